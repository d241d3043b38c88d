package com.melsaro.itg.tm.model;

/**
 * An item of another system a time sheet line relates to.
 */
public interface ExternalRelatedItems {

    /**
     * The items built by TMServiceFactory always answer "TASK".
     */
    String getTaskType();

    String getWorkItemId();
}
