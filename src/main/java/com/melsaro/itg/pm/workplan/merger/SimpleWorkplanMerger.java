package com.melsaro.itg.pm.workplan.merger;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Finds the tasks added to and missing from a work plan, pairing each task of the changed work
 * plan with the first unpaired match the matches finder gives in the reference work plan.
 */
public class SimpleWorkplanMerger {

    private final TaskBeanEqualityChecker equalityChecker;
    private final TaskBeanMatchesFinder matchesFinder;

    public SimpleWorkplanMerger(TaskBeanEqualityChecker equalityChecker, TaskBeanMatchesFinder matchesFinder) {
        this.equalityChecker = equalityChecker;
        this.matchesFinder = matchesFinder;
    }

    public WorkplanDiff computeWorkplanDiff(List<TaskBean> modifiedWorkplan, List<TaskBean> referenceWorkplan) {
        WorkplanDiff diff = new WorkplanDiff();
        // This is a copy, so pairing never changes the caller's list. findMatches still searches
        // the full reference list, and candidates that are already paired are skipped here.
        List<TaskBean> unpaired = new ArrayList<TaskBean>(referenceWorkplan);
        for (TaskBean task : modifiedWorkplan) {
            TaskBean match = null;
            for (TaskBean candidate : matchesFinder.findMatches(task, referenceWorkplan, equalityChecker)) {
                // contains and remove go by TaskBean.equals, not by the equality checker.
                if (unpaired.contains(candidate)) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                diff.getAddedTasks().add(task);
            } else {
                unpaired.remove(match);
            }
        }
        // Every reference task left unpaired is missing from the changed work plan.
        diff.getMissingTasks().addAll(unpaired);
        return diff;
    }
}
