/*
 * Flags not-yet-started leaf tasks, and milestones with a positive scheduled duration, whose
 * scheduled start falls before a threshold. getParentEntities picks active work plans with such a
 * start past now; per work plan, evaluate sets thresholdDate via applyThreshold, then getNew loads
 * the subtree's matches and re-checks each with isRuleSatisfied. getDetails reports the working
 * days since the start.
 */
package com.melsaro.itg.pm.engine.exception.rules;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.engine.exception.ExceptionProperties;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;

/**
 * Flags leaf tasks and milestones (with a duration) that are still waiting to start (READY or
 * PENDING_PREDECESSOR) while their scheduled start lies more than the threshold (in working days
 * of the work plan's calendar) in the past.
 */
public class TaskOverdueStartExceptionRule extends TaskExceptionRule {

    /**
     * Registers the short "TSLR." names of the rule's property keys.
     */
    static {
        // Same pattern as the finish rule under the "TSLR." prefix; a repeated key replaces its
        // earlier value in the shared map.
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueStartExceptionRule.class", "TSLR.class");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueStartExceptionRule.enabled", "TSLR.enabled");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueStartExceptionRule.threshold", "TSLR.threshold");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueStartExceptionRule.includeInScheduleHealthIndicator", "TSLR.includeInCalc");
    }

    /**
     * Unlike getNew, this query does not filter on task type, so it may return a work plan whose
     * only late starts are on tasks getNew skips.
     */
    public List getParentEntities(Session s) {
        Query parentQuery = s.createQuery("select distinct tk.workPlan.id from Task tk "
                + " left outer join tk.parent.taskInfo pi"
                + " where (tk.taskInfo.status = 9 or tk.taskInfo.status = 11) and (pi is null or pi.status = 5)"
                + " and tk.workPlan.isActive='Y' and tk.schedule.scheduledStart < :now");
        // Now is the cut-off here; the working-day threshold is applied only later, in getNew.
        parentQuery.setTimestamp("now", new Date());
        return parentQuery.list();
    }

    /**
     * The threshold is the number of working days (default 0) before now.
     */
    protected void applyThreshold(String settingThreshold, ITGSchedulingCalendar cal) {
        // A null setting means zero days, so thresholdDate is now; non-numeric text makes
        // parseFloat throw. With "2", cal.add(now, -2.0f) steps two working days back.
        float days = settingThreshold == null ? 0 : Float.parseFloat(settingThreshold);
        thresholdDate = cal.add(new Date(), -days);
    }

    /**
     * @return the number of working days (after its own day) the task's start lies in the past
     */
    public String getDetails(ExceptionRuleResult result) {
        Task task = result.getNewTask();
        // Counts from the scheduled start rather than the finish; one is subtracted and the result
        // floored at zero, so a count of 4 gives "3".
        return String.valueOf(Math.max(0, task.getWorkPlan().getCalendar().getNumOfWorkDays(
                task.getSchedule().getScheduledStart(), new Date()) - 1));
    }

    protected boolean isRuleSatisfied(Task task) {
        TaskStatus status = task.getTaskInfo().getStatus();
        TaskStatus parentStatus = task.getParent() == null ? null : task.getParent().getTaskInfo().getStatus();
        Date start = task.getSchedule().getScheduledStart();
        // A zero-duration milestone fails here just as in the query, and a null start fails before
        // before() is called.
        return (task.getTaskInfo().getTaskType() == TaskType.LEAF
                || (task.getMilestone() != null && task.getSchedule().getScheduledDuration() > 0))
                && (status == TaskStatus.READY || status == TaskStatus.PENDING_PREDECESSOR)
                && (parentStatus == null || parentStatus == TaskStatus.ACTIVE)
                && start != null && start.before(thresholdDate);
    }

    protected List getNew(Task summaryTask) {
        // Binds :id, :idList and :taskId through selectPartialWorkPlan and :threshold below; all
        // four must be bound before list() runs.
        Query query = s.createQuery("select tk from Task tk "
                + " left outer join tk.milestone m left outer join tk.parent.taskInfo pi"
                + " where tk.workPlan.id = :id and (tk.ancestorIdList like :idList or tk.id = :taskId)"
                + " and (tk.taskInfo.taskType = 'L' or (m.id is not null and tk.schedule.scheduledDuration > 0))"
                + " and ((tk.taskInfo.status = 9 or tk.taskInfo.status = 11) and (pi is null or pi.status = 5))"
                + " and tk.schedule.scheduledStart < :threshold");
        selectPartialWorkPlan(query, summaryTask);
        query.setTimestamp("threshold", thresholdDate);
        List result = new LinkedList();
        for (Iterator it = query.list().iterator(); it.hasNext();) {
            Task task = (Task) it.next();
            if (isRuleSatisfied(task)) {
                result.add(task);
            }
        }
        return result;
    }
}
