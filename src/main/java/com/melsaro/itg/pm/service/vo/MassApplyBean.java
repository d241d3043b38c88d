package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.pm.model.TaskStatus;

/**
 * The changes a mass apply makes to each task: with "mass apply status" set, the status.
 */
public class MassApplyBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it starts false; a status set on a new bean is not applied until this flag is
     * set as well.
     */
    private boolean massApplyStatus;
    private TaskStatus status;

    public boolean isMassApplyStatus() {
        return massApplyStatus;
    }

    public void setMassApplyStatus(boolean massApplyStatus) {
        this.massApplyStatus = massApplyStatus;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }


}
