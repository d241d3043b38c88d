package com.melsaro.itg.pm.engine.scheduling;

import java.util.LinkedHashSet;
import java.util.Set;

import com.melsaro.itg.pm.model.Task;

/**
 * The tasks a scheduling run covers: each task given stands for itself and its descendants.
 */
public class TaskSchedulingSet {

    /**
     * Keeps insertion order and ignores repeats. getTasks returns this set itself.
     */
    private final Set<Task> tasks = new LinkedHashSet<Task>();

    public void addTask(Task task) {
        tasks.add(task);
    }

    public Set<Task> getTasks() {
        return tasks;
    }
}
