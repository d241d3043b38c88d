/*
 * Mutable persistent form of ExceptionRuleResult: the empty constructor plus one setter per field
 * let the object be filled field by field, while the six-argument constructor builds a fresh
 * exception for a task from a rule. Reads go through the ExceptionRuleResult getters, and the
 * loaders group these results by the id of newTask.
 */
package com.melsaro.itg.pm.exceptionRules;

import java.io.Serializable;

import com.melsaro.itg.pm.model.Task;

/**
 * An exception on a task (table WP_TASK_EXCEPTIONS).
 */
public class ExceptionRuleResultImpl implements ExceptionRuleResult, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * The task the exception sits on; ExceptionsColumnToHQLName selects and limits rows by this
     * task's id.
     */
    private Task newTask;
    private String exceptionName;
    private String type;
    private String exceptionSubtype;
    private String descriptionType;
    private String details;
    private boolean affectsScheduleHealth;

    /**
     * Every field starts null, or false for affectsScheduleHealth, until a setter fills it.
     */
    public ExceptionRuleResultImpl() {
    }

    /**
     * Sets everything except id and details: id stays null until setId is called, and details
     * stays null unless setDetails is called, so getDetails returns null for a result built only
     * through this constructor.
     */
    public ExceptionRuleResultImpl(Task newTask, String exceptionName, String type, String exceptionSubtype,
            String descriptionType, boolean affectsScheduleHealth) {
        this.newTask = newTask;
        this.exceptionName = exceptionName;
        this.type = type;
        this.exceptionSubtype = exceptionSubtype;
        this.descriptionType = descriptionType;
        this.affectsScheduleHealth = affectsScheduleHealth;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Task getNewTask() {
        return newTask;
    }

    public void setNewTask(Task newTask) {
        this.newTask = newTask;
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

    public String getExceptionSubtype() {
        return exceptionSubtype;
    }

    public void setExceptionSubtype(String exceptionSubtype) {
        this.exceptionSubtype = exceptionSubtype;
    }

    public String getDescriptionType() {
        return descriptionType;
    }

    public void setDescriptionType(String descriptionType) {
        this.descriptionType = descriptionType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public boolean isAffectsScheduleHealth() {
        return affectsScheduleHealth;
    }

    public void setAffectsScheduleHealth(boolean affectsScheduleHealth) {
        this.affectsScheduleHealth = affectsScheduleHealth;
    }
}
