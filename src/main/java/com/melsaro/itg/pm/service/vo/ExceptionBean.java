/*
 * Carries one task exception to callers as a serializable bean of independent properties. It has
 * only getters and setters, and nothing checks the values that are set. The owning task is given
 * by id and name, and the exception by its name, type, subtype, description and details. The
 * dates, the unassigned effort and the overdue day counts describe the task's schedule position.
 */
package com.melsaro.itg.pm.service.vo;

import java.util.Date;
import java.util.List;

/**
 * An exception of a task, as carried by the task beans.
 */
public class ExceptionBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private String taskName;
    /**
     * A primitive, so it defaults to false, while every other field defaults to null.
     */
    private boolean affectsScheduleHealth;
    private String exceptionName;
    private String type;
    private String subType;
    private String description;
    private String details;
    private Date scheduledStart;
    private Date scheduledFinish;
    private Date estimatedFinish;
    /**
     * Boxed, so null (no value set) stays distinct from an effort of zero.
     */
    private Double unassignedEffort;
    /**
     * These three counts are boxed Longs, so a count that was never set reads as null, not 0.
     */
    private Long numDaysStartOverdue;
    private Long numDaysFinishOverdue;
    private Long numDaysEstimatedFinishOverdue;
    /**
     * A raw list; the bean neither copies nor type-checks what is put in it.
     */
    private List affectingTasks;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean isAffectsScheduleHealth() {
        return affectsScheduleHealth;
    }

    public void setAffectsScheduleHealth(boolean affectsScheduleHealth) {
        this.affectsScheduleHealth = affectsScheduleHealth;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Date getScheduledStart() {
        return scheduledStart;
    }

    public void setScheduledStart(Date scheduledStart) {
        this.scheduledStart = scheduledStart;
    }

    public Date getScheduledFinish() {
        return scheduledFinish;
    }

    public void setScheduledFinish(Date scheduledFinish) {
        this.scheduledFinish = scheduledFinish;
    }

    public Date getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(Date estimatedFinish) {
        this.estimatedFinish = estimatedFinish;
    }

    public Double getUnassignedEffort() {
        return unassignedEffort;
    }

    public void setUnassignedEffort(Double unassignedEffort) {
        this.unassignedEffort = unassignedEffort;
    }

    public Long getNumDaysStartOverdue() {
        return numDaysStartOverdue;
    }

    public void setNumDaysStartOverdue(Long numDaysStartOverdue) {
        this.numDaysStartOverdue = numDaysStartOverdue;
    }

    public Long getNumDaysFinishOverdue() {
        return numDaysFinishOverdue;
    }

    public void setNumDaysFinishOverdue(Long numDaysFinishOverdue) {
        this.numDaysFinishOverdue = numDaysFinishOverdue;
    }

    public Long getNumDaysEstimatedFinishOverdue() {
        return numDaysEstimatedFinishOverdue;
    }

    public void setNumDaysEstimatedFinishOverdue(Long numDaysEstimatedFinishOverdue) {
        this.numDaysEstimatedFinishOverdue = numDaysEstimatedFinishOverdue;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this bean.
     */
    public List getAffectingTasks() {
        return affectingTasks;
    }

    /**
     * Keeps the caller's list reference as it is, with no copy made; null is accepted.
     */
    public void setAffectingTasks(List affectingTasks) {
        this.affectingTasks = affectingTasks;
    }


}
