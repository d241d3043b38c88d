package com.solbevex.core.db;

import java.math.BigDecimal;

/**
 * Constants of the database: entity ids, reference relationships and fixed row ids.
 */
public final class DBConstants {

    private DBConstants() {
    }

    /** The entity id of projects. */
    public static final Integer PROJECT_ENTITY_INTEGER_ID = Integer.valueOf(6);

    /** Reference relationship: the request is a (finish-start) predecessor of the task. */
    public static final Integer REF_REQUEST_IS_PRED_OF_TASK = Integer.valueOf(34);

    /** Reference relationship: the request is a finish-finish predecessor of the task. */
    public static final Integer REF_REQUEST_IS_FF_PRED_OF_TASK = Integer.valueOf(35);

    /** The parameter set context of the global task user data. */
    public static final Integer TASK_GLOBAL_USER_DATA_CONTEXT_ID = Integer.valueOf(904);

    /** The service validation that means no validation: service names come from the lookups. */
    public static final Integer DEFAULT_SERVICE_VALIDATION_ID = Integer.valueOf(1);

    /**
     * This is the same instance as BigDecimal.ZERO, so either can be used.
     */
    public static final BigDecimal BIG_DECIMAL_ZERO = BigDecimal.ZERO;
}
