/*
 * Flags leaf tasks, and milestones with a scheduled duration above zero, that have not started
 * although their start time is more than a set number of minutes ago. That start time is the
 * scheduled start date plus a clock time taken from user datum 19. applyThreshold must set
 * thresholdDate first. getNew then prefilters by date, type and status in the database,
 * isRuleSatisfied applies the exact time check to each task, and getDetails reports the minutes
 * elapsed since the start time.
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

public class TinyTaskOverdueStartExceptionRule extends TaskOverdueStartExceptionRule{
	
	public static final String TINY_TASK_OVERDUE_START_RULE = "TinyTaskOverdueStartExceptionRule";

    protected Logger logger = LogManager.getLogger(TinyTaskOverdueStartExceptionRule.class);
	
    static
    {
    	// Runs once at class load and registers the TTSLR short keys in the shared map in
    	// ExceptionProperties; the project type web actions use these same names.
    	ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueStartExceptionRule.class", 
                                                 "TTSLR.class");

        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueStartExceptionRule.enabled", 
                                                 "TTSLR.enabled");
        
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueStartExceptionRule.threshold", 
                                                 "TTSLR.threshold");
        
        ExceptionProperties.propertyKeyNames.put("com.melsaro.itg.pm.engine.exception.rules.TinyTaskOverdueStartExceptionRule.includeInScheduleHealthIndicator", 
                                                 "TTSLR.includeInCalc");
    }

	protected void applyThreshold(String settingThreshold, ITGSchedulingCalendar cal) {
        // A missing setting is logged and treated as 30 minutes; text that is not a number makes
        // parseInt throw.
        if (settingThreshold == null) {
            logger.log(LogLevel.ERROR, "setting threshold is null ");
            settingThreshold = "30"; // default to 30 minutes -- unlikely thie value would change but we'll trap the error anyway
        }
        // no need to update date - unlike tinyTaskRules - we just go by minutes - no business calendar just a straight minutes
            int thresholdMins = Integer.parseInt(settingThreshold);
            // The calendar argument is ignored. A setting of 15 read at 14:00 makes thresholdDate
            // 13:45 today.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, -thresholdMins);
            thresholdDate = c.getTime();
	}
	
	protected boolean isRuleSatisfied(Task task) {
		
		TaskSchedule taskSchedule = task.getSchedule();
		TaskStatus status = task.getTaskInfo().getStatus();
		TaskType taskType = task.getTaskInfo().getTaskType();
		TaskStatus parentStatus = null;
		if (task.getParent() != null) {
			parentStatus = task.getParent().getTaskInfo().getStatus();
		}
		// This is null when datum 19 has no time, so such tasks never satisfy the rule.
		Date scheduleStartDate = getScheduleStartDateWithTime(task);
		
		
		// Only READY or PENDING_PREDECESSOR tasks count, and a milestone also needs a duration
		// above zero. A start at 13:30 today passes a thresholdDate of 13:45.
		if( ( taskType== TaskType.LEAF || 
			( task.getMilestone() != null && taskSchedule.getScheduledDuration() > 0.0)) && 
		    ( status == TaskStatus.READY ||  status == TaskStatus.PENDING_PREDECESSOR) && 
		    (parentStatus == null || parentStatus == TaskStatus.ACTIVE)  && 
		    scheduleStartDate != null &&
		    scheduleStartDate.compareTo(thresholdDate)<0) {
			
			return true;
		}
		return false;
	}

	public String getDetails(ExceptionRuleResult result) {
		Task tsk = ((ExceptionRuleResultImpl)result).getNewTask();
		Date start = getScheduleStartDateWithTime(tsk);

		if (start != null) {
			// Integer division truncates: a start at 13:30 read at 14:00:40 reports 30. A start
			// still ahead gives a negative number.
			long minutesAgo = (Calendar.getInstance().getTimeInMillis()-start.getTime())/60000;
			return String.valueOf(minutesAgo);
		} else {
			// Without a time in datum 19 the detail is an empty string.
			return "";
		}
    }
	
	protected List getNew(Task summaryTask) {
		// The fetch join loads each task's exceptions in the same query. trunc on the start date
		// lets through tasks starting later on the threshold's own day, so the clock time is left
		// for isRuleSatisfied to decide.
		Query taskDataQuery = s.createQuery("select tk from Task tk " +
		         "     left outer join tk.milestone m " +
		         "     left outer join tk.parent.taskInfo " +
		         "     left outer join fetch tk.exceptions" +
		         " where tk.workPlan.id = :id " +
		         "  and (tk.ancestorIdList like :idList or tk.id = :taskId) " +
		         "  and (tk.taskInfo.taskType = 'L' or (m.id is not null and tk.schedule.scheduledDuration > 0)) " +
		         "  and ((tk.taskInfo.status = 9 or tk.taskInfo.status = 11) and (tk.parent is null or tk.parent.taskInfo.status = 5)) " +
		         "  and trunc(tk.schedule.scheduledStart) < :threshold");
		
		// Only :threshold is set here, and the other named parameters are left to
		// selectPartialWorkPlan, so this call must precede list().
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
	
	private Date getScheduleStartDateWithTime(Task task) {
		Date startDate = null;
		TaskSchedule taskSchedule = task.getSchedule();
		
		Datum startTimeDatum = task.getUserData().getDatum19();
		if (startTimeDatum != null && startTimeDatum.getCode() != null) {
			// Takes the first whitespace-prefixed hh:mm:ss in the code: "x 08:00:00" gives
			// 08:00:00 on the scheduled start date, while no match or no datum leaves the result
			// null.
			Pattern pattern = Pattern.compile("\\s(\\d{2}):(\\d{2}):(\\d{2})");
			Matcher matcher = pattern.matcher(startTimeDatum.getCode());
			
			if (matcher.find()) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(taskSchedule.getScheduledStart());
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
				cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
				cal.set(Calendar.SECOND, Integer.parseInt(matcher.group(3)));
				cal.set(Calendar.MILLISECOND, 0);
				startDate = cal.getTime();				
			}
		}
		
		return startDate;
	}

}
