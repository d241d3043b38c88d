package com.melsaro.itg.pm.model;

/**
 * A reference from a task to another entity (e.g. a request that is its predecessor).
 */
public interface Reference {

    /**
     * Compared by int value against the DBConstants relationship ids when a task's dependencies
     * are summarised.
     */
    Integer getRefRelationshipId();

    String getTargetTypeCode();

    String getReferenceStatusCode();
}
