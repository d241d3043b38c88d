package com.melsaro.itg.pm.engine.exception.rules;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultImpl;
import com.melsaro.itg.pm.model.Task;

/**
 * An exception rule on the tasks of work plans. The engine asks the rule for the work plans it
 * may hold exceptions in ({@link #getParentEntities}), then, per work plan, sets the threshold
 * from the project type's setting ({@link #applyThreshold}) and asks for the tasks of a subtree
 * that break the rule ({@link #getNew}).
 */
public abstract class TaskExceptionRule {

    /** The session the rule queries on. */
    protected Session s;

    /** The limit set by {@link #applyThreshold}: what lies before it is overdue. */
    protected Date thresholdDate;

    /**
     * @return the ids of the work plans in which the rule may find exceptions
     */
    public abstract List getParentEntities(Session s);

    /**
     * Sets {@link #thresholdDate} from the project type's threshold setting.
     */
    protected abstract void applyThreshold(String settingThreshold, ITGSchedulingCalendar cal);

    /**
     * @return the tasks of the summary task's subtree that break the rule
     */
    protected abstract List getNew(Task summaryTask);

    /**
     * @return the details of an exception the rule raised
     */
    public abstract String getDetails(ExceptionRuleResult result);

    /**
     * @return the rule's name (the simple class name), the name of its exceptions
     */
    public String getName() {
        // Renaming a subclass changes this name, and with it the name of every exception the rule
        // creates.
        return getClass().getSimpleName();
    }

    /**
     * Evaluates the rule on a subtree.
     *
     * @return the tasks of the subtree that break the rule
     */
    public List evaluate(Session session, Task summaryTask, String settingThreshold) {
        // The order matters: getNew reads s and thresholdDate, which the two lines before it set.
        // Because both are fields, an instance serves one evaluation at a time.
        this.s = session;
        applyThreshold(settingThreshold, summaryTask.getWorkPlan().getCalendar());
        return getNew(summaryTask);
    }

    /**
     * Builds the exception to store on a task that breaks the rule.
     */
    public ExceptionRuleResultImpl createResult(Task task, boolean includeInScheduleHealth) {
        ExceptionRuleResultImpl result = new ExceptionRuleResultImpl(task, getName(), "SCHEDULE", getName(), getName(),
                includeInScheduleHealth);
        // Details are set only after the result exists, because getDetails reads the task back
        // from the result.
        result.setDetails(getDetails(result));
        return result;
    }

    /**
     * Binds :id (the work plan), :idList (the tasks below the summary task, by their ancestor id
     * lists ":id:id:") and :taskId (the summary task itself).
     */
    protected void selectPartialWorkPlan(Query query, Task summaryTask) {
        // For summary task id 42 the pattern is "%:42:%", which matches any task whose ancestor
        // list contains 42. The summary task and its work plan must have ids, or longValue throws.
        query.setLong("id", summaryTask.getWorkPlan().getId().longValue());
        query.setString("idList", "%:" + summaryTask.getId() + ":%");
        query.setLong("taskId", summaryTask.getId().longValue());
    }
}
