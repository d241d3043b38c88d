/*
 * Serializable bean pairing a task with free text on how it affects another task's exception, plus
 * an id; it holds no logic, and every field stays null until its setter is called.
 */
package com.melsaro.itg.pm.engine.exception;

import java.io.Serializable;

import com.melsaro.itg.pm.model.Task;

/**
 * A task that affects another task's exception, with details of how.
 */
public class MTAffectingTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Task task;
    private String details;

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
