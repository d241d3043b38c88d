/*
 * Serializable bean of one row of the task mappings, filled column by column by
 * WorkplanMappingServiceImpl; all fields are boxed and start null.
 */
package com.hp.ppm.integration.model;

/**
 * A task of a work plan mapped to an outside work item.
 */
public class WorkplanMapping implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the row key. Query results are ordered by it, so the first mapping read for a task
     * is the one with the smallest ID.
     */
    private Long id;
    private Long workPlanId;
    private Long taskId;
    private String externalId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(Long workPlanId) {
        this.workPlanId = workPlanId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }


}
