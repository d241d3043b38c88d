package com.melsaro.itg.pm.service.vo;

/**
 * Which work-plan fields a user may see and edit.
 */
public class WorkPlanFieldsAccessBean implements java.io.Serializable {

    /**
     * Declares no fields, so every instance serializes the same.
     */
    private static final long serialVersionUID = 1L;



}
