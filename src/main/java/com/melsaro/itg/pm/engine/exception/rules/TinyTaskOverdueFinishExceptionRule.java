/*
 * Flags leaf tasks and milestones that are still open although their finish time lies more than a
 * set number of minutes in the past; that finish time is the scheduled finish date plus a clock
 * time taken from user datum 20. applyThreshold turns the minute setting into thresholdDate, which
 * getNew and isRuleSatisfied both read, so it has to run first. getNew narrows candidates by date
 * in the database, then isRuleSatisfied checks each one to the second. getDetails reports how many
 * minutes ago the finish time was.
 */
package com.melsaro.itg.pm.engine.exception.rules;

import com.solbevex.core.logging.LogLevel;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.model.Datum;
import com.melsaro.itg.pm.engine.exception.ExceptionProperties;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Query;
import org.hibernate.Session;

public class TinyTaskOverdueFinishExceptionRule extends TaskOverdueFinishExceptionRule{
	
	public static final String TINY_TASK_OVERDUE_FINISH_RULE = "TinyTaskOverdueFinishExceptionRule";

    protected Logger logger = LogManager.getLogger(TinyTaskOverdueFinishExceptionRule.class);
	
    static
    {
    	// Runs once when the class loads and adds the TTFLR short keys to the shared static map in
    	// ExceptionProperties; the project type web actions map these same names to form fields.
    	ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueFinishExceptionRule.class", 
                                                 "TTFLR.class");

        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueFinishExceptionRule.enabled", 
                                                 "TTFLR.enabled");
        
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueFinishExceptionRule.threshold", 
                                                 "TTFLR.threshold");
        
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueFinishExceptionRule.includeInScheduleHealthIndicator", 
                                                 "TTFLR.includeInCalc");
    }

	@Override
	public List getParentEntities(Session s) {
		// This query compares against the database's current time rather than thresholdDate, and
		// trunc drops the time of day. Any open task in an active plan whose finish date is today
		// or earlier therefore counts, and distinct returns each work plan id once.
		Query parentQuery = s.createQuery("select distinct tk.workPlan.id from Task tk " +
		         "     left outer join tk.parent.taskInfo pi" +
		         " where (tk.taskInfo.status != 6 and tk.taskInfo.status != 7 " +
		         "and (pi is null or pi.status = 5)) " +
		         " and tk.workPlan.isActive='Y' " +
		         " and trunc(tk.schedule.scheduledFinish) < sysdate");
		return parentQuery.list();
	}
	
	protected void applyThreshold(String settingThreshold, ITGSchedulingCalendar cal) {
        // A null setting is logged and then treated as 30 minutes; text that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        if (settingThreshold == null) {
            logger.log(LogLevel.ERROR, "setting threshold is null ");
            settingThreshold = "30"; // default to 30 minutes -- unlikely thie value would change but we'll trap the error anyway
        }
        // no need to update date - unlike tinyTaskRules - we just go by minutes - no business calendar just a straight minutes
            int thresholdMins = Integer.parseInt(settingThreshold);
            // The calendar argument is not used. A setting of 30 read at 10:00 sets thresholdDate
            // to 09:30 the same day.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, -thresholdMins);
            thresholdDate = c.getTime();
    }

	public String getDetails(ExceptionRuleResult result) {
		// The cast requires the result to be an ExceptionRuleResultImpl.
		Task tsk = ((ExceptionRuleResultImpl)result).getNewTask();
		Date finish = getScheduleFinishDateWithTime(tsk);

		if (finish != null) {
			// Integer division truncates to whole minutes: a finish at 09:15 read at 10:00:50
			// gives 45. A finish still ahead gives a negative number.
			long minutesAgo = (Calendar.getInstance().getTimeInMillis()-finish.getTime())/60000;
			
			return String.valueOf(minutesAgo);
		} else {
			return "";
		}
    }
	
	protected boolean isRuleSatisfied(Task task) {
		
		TaskSchedule taskSchedule = task.getSchedule();
		TaskStatus status = task.getTaskInfo().getStatus();
		TaskType taskType = task.getTaskInfo().getTaskType();
		TaskStatus parentStatus = null;
		if (task.getParent() != null) {
			parentStatus = task.getParent().getTaskInfo().getStatus();
		}
		// This is null when datum 20 holds no time, so such a task fails the rule even when its
		// finish date is long past.
		Date scheduleFinishDate = getScheduleFinishDateWithTime(task);
		
		
		// Repeats the type and parent checks on the loaded task and adds the exact time test: a
		// finish at 09:15 today passes a thresholdDate of 09:30, while 09:45 does not.
		if ((taskType == TaskType.LEAF || task.getMilestone() != null) && 
		    status != TaskStatus.COMPLETED && status != TaskStatus.CANCELLED && 
		    (parentStatus == null || parentStatus == TaskStatus.ACTIVE)  && 
		    scheduleFinishDate != null &&
		    scheduleFinishDate.compareTo(thresholdDate)<0) {
			
			return true;
		}
		return false;
	}

	protected List getNew(Task summaryTask) {
		
		// The date-only filter trunc(scheduledFinish) < :threshold also keeps tasks that finish
		// later on the threshold's own day, because that day's midnight is earlier than 09:30.
		// Those tasks are then dropped by the clock-time check in isRuleSatisfied.
		Query taskDataQuery = s.createQuery("select tk from Task tk " +
		         "     left outer join tk.milestone m " +
		         "     left outer join tk.parent.taskInfo pi" +
		         " where tk.workPlan.id = :id " +
		         "  and (tk.taskInfo.taskType = 'L' or m.id is not null) " +
		         "  and (tk.ancestorIdList like :idList or tk.id = :taskId) " +
		         "  and (tk.taskInfo.status != 6 and tk.taskInfo.status != 7 " +
		         "and (pi is null or pi.status = 5)) " +
		         "  and trunc(tk.schedule.scheduledFinish) < :threshold");
		// Only :threshold is bound in this method, and :id, :idList and :taskId are left to
		// selectPartialWorkPlan, so this call has to come before list().
		selectPartialWorkPlan(taskDataQuery,summaryTask);
		
		taskDataQuery.setTimestamp("threshold",thresholdDate);
		
		List<Task> result = new LinkedList<Task>();
		
		Iterator iter = taskDataQuery.list().iterator();
		while (iter.hasNext()) {
			Task task = (Task)iter.next();
			
			if (isRuleSatisfied(task)) {
				result.add(task);
			}
		}
				
		return result;
	}
	
	/**
	 * Builds the finish instant from the date part of scheduledFinish and the "HH:mm:ss" found
	 * after whitespace in datum 20's code. Returns null when the datum is missing or has no match.
	 */
	private Date getScheduleFinishDateWithTime(Task task) {
		Date finishDate = null;
		TaskSchedule taskSchedule = task.getSchedule();
		Datum finishTimeDatum = task.getUserData().getDatum20();
		if (finishTimeDatum != null && finishTimeDatum.getCode() != null) {
			// The first whitespace-prefixed hh:mm:ss match is used, so a code such as "x 07:05:00"
			// gives 07:05:00 on the scheduled finish date. A single-digit hour does not match.
			Pattern pattern = Pattern.compile("\\s(\\d{2}):(\\d{2}):(\\d{2})");
			Matcher matcher = pattern.matcher(finishTimeDatum.getCode());
			
			if (matcher.find()) {
				// Uses the default time zone. Zeroing the milliseconds makes the minute arithmetic
				// in getDetails start from a whole second.
				Calendar cal = Calendar.getInstance();
				cal.setTime(taskSchedule.getScheduledFinish());
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
				cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
				cal.set(Calendar.SECOND, Integer.parseInt(matcher.group(3)));
				cal.set(Calendar.MILLISECOND, 0);
				finishDate = cal.getTime();
				
			}
		}
		
		return finishDate;
	}
	
}
