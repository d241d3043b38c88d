/*
 * Flags open leaf and milestone tasks finishing before a threshold. getParentEntities picks active
 * work plans holding a task past its scheduled finish; per work plan, evaluate sets thresholdDate
 * via applyThreshold, then getNew loads the subtree's matches and re-checks each with
 * isRuleSatisfied. getDetails turns an exception into its working days overdue.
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
 * Flags open leaf tasks and milestones whose scheduled finish lies more than the threshold (in
 * working days of the work plan's calendar) in the past.
 */
public class TaskOverdueFinishExceptionRule extends TaskExceptionRule {

    /**
     * Registers the short "TFLR." names of the rule's property keys.
     */
    static {
        // Runs once on class load; each put adds a full-to-short key pair to the shared map, and a
        // repeated key replaces its value.
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueFinishExceptionRule.class", "TFLR.class");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueFinishExceptionRule.enabled", "TFLR.enabled");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueFinishExceptionRule.threshold", "TFLR.threshold");
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TaskOverdueFinishExceptionRule.includeInScheduleHealthIndicator", "TFLR.includeInCalc");
    }

    public List getParentEntities(Session s) {
        Query parentQuery = s.createQuery("select distinct tk.workPlan.id from Task tk "
                + " left outer join tk.parent.taskInfo pi"
                + " where (tk.taskInfo.status != 6 and tk.taskInfo.status != 7 and (pi is null or pi.status = 5))"
                + " and tk.workPlan.isActive='Y' and tk.schedule.scheduledFinish < :now");
        // The cut-off here is now, not thresholdDate, so a returned work plan may yield no tasks
        // from getNew once a positive threshold applies.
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
     * @return the number of working days (after its own day) the task's finish lies in the past
     */
    public String getDetails(ExceptionRuleResult result) {
        Task task = result.getNewTask();
        // One is taken off the calendar's count and the result floored at zero, so a count of 3
        // gives "2" and a count of 0 or 1 gives "0".
        return String.valueOf(Math.max(0, task.getWorkPlan().getCalendar().getNumOfWorkDays(
                task.getSchedule().getScheduledFinish(), new Date()) - 1));
    }

    protected boolean isRuleSatisfied(Task task) {
        TaskStatus status = task.getTaskInfo().getStatus();
        TaskStatus parentStatus = task.getParent() == null ? null : task.getParent().getTaskInfo().getStatus();
        Date finish = task.getSchedule().getScheduledFinish();
        // A null finish fails the test instead of reaching before(), and a task with no parent
        // passes the parent check.
        return (task.getTaskInfo().getTaskType() == TaskType.LEAF || task.getMilestone() != null)
                && status != TaskStatus.COMPLETED && status != TaskStatus.CANCELLED
                && (parentStatus == null || parentStatus == TaskStatus.ACTIVE)
                && finish != null && finish.before(thresholdDate);
    }

    protected List getNew(Task summaryTask) {
        // The outer join on the parent's info keeps top-level tasks (pi is null), and the like on
        // ancestorIdList plus tk.id = :taskId covers the subtree and the summary task itself.
        Query query = s.createQuery("select tk from Task tk "
                + " left outer join tk.milestone m left outer join tk.parent.taskInfo pi"
                + " where tk.workPlan.id = :id and (tk.taskInfo.taskType = 'L' or m.id is not null)"
                + " and (tk.ancestorIdList like :idList or tk.id = :taskId)"
                + " and (tk.taskInfo.status != 6 and tk.taskInfo.status != 7 and (pi is null or pi.status = 5))"
                + " and tk.schedule.scheduledFinish < :threshold");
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
