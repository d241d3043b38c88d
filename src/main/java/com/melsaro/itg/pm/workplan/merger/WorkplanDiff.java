package com.melsaro.itg.pm.workplan.merger;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * The difference of a changed work plan from a reference one: the tasks it added (in the changed
 * work plan only) and the tasks missing from it (in the reference work plan only).
 */
public class WorkplanDiff {

    /**
     * Both lists start empty and are handed out live, so the merger fills them through the
     * getters.
     */
    private final List<TaskBean> addedTasks = new ArrayList<TaskBean>();
    private final List<TaskBean> missingTasks = new ArrayList<TaskBean>();

    public List<TaskBean> getAddedTasks() {
        return addedTasks;
    }

    public List<TaskBean> getMissingTasks() {
        return missingTasks;
    }
}
