package com.melsaro.itg.pm.model;

import java.io.Serializable;

/**
 * The type of a task: type-safe constants, compared by identity; the code is stored in
 * WP_TASK_INFO.TASK_TYPE_CODE ('S' summary, 'L' leaf, 'M' milestone).
 */
public final class TaskType implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final TaskType SUMMARY = new TaskType("S");
    public static final TaskType LEAF = new TaskType("L");
    public static final TaskType MILESTONE = new TaskType("M");

    private final String code;

    private TaskType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static TaskType decode(String code) {
        // The match is exact and case-sensitive, so "s" or null ends in the exception.
        if (SUMMARY.code.equals(code)) {
            return SUMMARY;
        }
        if (LEAF.code.equals(code)) {
            return LEAF;
        }
        if (MILESTONE.code.equals(code)) {
            return MILESTONE;
        }
        throw new IllegalArgumentException("code: " + code);
    }

    /**
     * Returns the matching constant, so identity comparison still works after deserialization.
     */
    private Object readResolve() {
        return decode(code);
    }

    public String toString() {
        return code;
    }
}
