package com.melsaro.itg.pm.model;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * The milestone data of a milestone task (WP_MILESTONES): whether it is a major milestone and
 * whether it completes by itself when its date is reached.
 */
public class Milestone extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private boolean majorMilestone;
    /**
     * autoComplete has no setter here; it is set only by copy or by loading.
     */
    private boolean autoComplete;

    protected Milestone() {
    }

    public Milestone(Task task) {
        this.task = task;
    }

    /**
     * Carries both flags over to the milestone of newTask.
     */
    public Milestone copy(Task newTask) {
        Milestone c = new Milestone(newTask);
        c.majorMilestone = majorMilestone;
        c.autoComplete = autoComplete;
        return c;
    }

    public Task getTask() {
        return task;
    }

    public boolean isMajorMilestone() {
        return majorMilestone;
    }

    public void setMajorMilestone(boolean majorMilestone) {
        this.majorMilestone = majorMilestone;
    }

    public boolean isAutoComplete() {
        return autoComplete;
    }

}
