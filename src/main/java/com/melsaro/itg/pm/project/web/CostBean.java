package com.melsaro.itg.pm.project.web;

import java.io.Serializable;

/**
 * The planned, actual or baseline costs of a task as the edit task details page shows them.
 */
public class CostBean implements Serializable {

    /**
     * Kept at 1L; change it only when old serialized forms should be rejected.
     */
    private static final long serialVersionUID = 1L;
}
