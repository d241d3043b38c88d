package com.melsaro.itg.pm.engine.exception;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultImpl;

/**
 * An exception raised on a task because of other tasks, which it lists.
 */
public class MTExceptionRuleResultImpl extends ExceptionRuleResultImpl {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null. setAffectingTasks keeps the list it is given, not a copy, so
     * later changes to that list show here.
     */
    private List affectingTasks = new ArrayList();

    /**
     * @return the {@link MTAffectingTask}s of the exception
     */
    public List getAffectingTasks() {
        return affectingTasks;
    }

    public void setAffectingTasks(List affectingTasks) {
        this.affectingTasks = affectingTasks;
    }
}
