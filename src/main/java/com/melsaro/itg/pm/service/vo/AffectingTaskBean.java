/*
 * Holds a serializable value bean with plain getters and setters for the id, sequence, name and
 * details of a task that affects another task's exception. It has no logic, and no field is
 * checked or given a default.
 */
package com.melsaro.itg.pm.service.vo;

/**
 * A task that affects another task's exception.
 */
public class AffectingTaskBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private Long sequence;
    private String taskName;
    private String details;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }


}
