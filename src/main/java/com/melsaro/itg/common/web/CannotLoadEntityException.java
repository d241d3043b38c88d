package com.melsaro.itg.common.web;

/**
 * Thrown by a screen when the entity it was asked to show (a project, a work plan) cannot be
 * loaded for the current user.
 */
public class CannotLoadEntityException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param entityName what was to be loaded, e.g. "project" or "workplan"
     * @param entityId its id, as the caller has it
     */
    public CannotLoadEntityException(String entityName, Object entityId) {
        // For example, "Cannot load project 42". A null id reads "null".
        super("Cannot load " + entityName + " " + entityId);
    }
}
