package com.melsaro.itg.pm.exceptionRules;

import com.melsaro.itg.pm.model.Task;

/**
 * An exception that a rule raised on a task.
 */
public interface ExceptionRuleResult {

    Long getId();

    /**
     * @return the task the exception is on
     */
    Task getNewTask();

    /**
     * @return the simple class name of the rule that raised it
     */
    String getExceptionName();

    /**
     * getType and getExceptionSubtype are copied into the exception bean's type and subtype, and
     * getDescriptionType into its description.
     */
    String getType();

    String getExceptionSubtype();

    String getDescriptionType();

    /**
     * @return what the rule tells about the exception (for the overdue rules: how late)
     */
    String getDetails();

    boolean isAffectsScheduleHealth();
}
