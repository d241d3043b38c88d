/*
 * Serializable bean recording which rule, by name, raised a notification on which task and when,
 * under an id; it holds no logic.
 */
package com.melsaro.itg.pm.engine.notification;

import java.io.Serializable;
import java.util.Date;

import com.melsaro.itg.pm.model.Task;

/**
 * A notification raised on a task by a notification rule.
 */
public class NotificationRuleResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Task task;
    private String ruleName;
    /**
     * Stays null until setCreationDate is called; nothing here defaults it to the current time.
     */
    private Date creationDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
