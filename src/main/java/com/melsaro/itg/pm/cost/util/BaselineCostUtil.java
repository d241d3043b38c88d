/*
 * Builds a baseline's cumulative planned-cost curve and samples it at fiscal week or month ends,
 * optionally as JSON. The JSON entry calls the sampling entry, which calls
 * generateBaselineAccumulatedPlannedCostContour. That method loads the baseline work plan through
 * the Hibernate server session. It spreads each leaf task's planned total over days and turns the
 * daily totals into running sums. sample then picks the running sum at each fiscal period end
 * returned by queries on ppm_fiscal_periods, plus the contour's last day, and adds a zero point at
 * the start.
 */
package com.melsaro.itg.pm.cost.util;

import com.solbevex.core.arch.QueryRequest;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.QueryAgent;
import com.solbevex.core.util.StringUtils;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.calendar.util.CalendarUtil;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.impl.CostComponentImpl;
import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.cost.model.CostComponent;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.core.cost.util.CostUtils;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.QueryResultSet;

import java.math.BigDecimal;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import org.hibernate.Session;

public class BaselineCostUtil {
	
	private static Logger logger = LogManager.getLogger(BaselineCostUtil.class);
	
	public static List<SampleDateValue> sampleBaselineAccumulatedPlannedCostContour(long baselineId) {
		return sample(generateBaselineAccumulatedPlannedCostContour(baselineId));
	}

	public static String getBaselineName(long baselineId) {
		Session session = HibernateUtil.getServerSession();
		WorkPlan workplan = (WorkPlan) session.get(WorkPlanImpl.class, baselineId);
		return workplan.getName();		
	}

    /**
     * Shared JSON settings, filled in by the static block below and used for every serialization
     * in this class.
     */
    private static final JsonConfig serializerConfig = new JsonConfig();
    
    /**
     * The formatted date is substituted for :DATE and the period type is appended after the
     * trailing "=". So the string must keep ending with "period_type = ".
     */
    protected static String GET_PERIOD_ID = new StringBuffer().append(
    "SELECT fp.fiscal_period_id ").append(
    "  FROM ppm_fiscal_periods fp ").append(
    "  WHERE TO_DATE(':DATE', 'MM/DD/YY') between ").append(
    "fp.start_date and fp.end_date").append(
    "  AND fp.period_type = " ).toString();
    
    /**
     * Must stay in step with the 'MM/DD/YY' mask in GET_PERIOD_ID, since the formatted date is
     * parsed by that SQL TO_DATE.
     */
    protected static final String format = "MM/dd/yy";
    
    /**
     * A month is taken as 30 days, 2,592,000,000 ms, so the long literal is needed; six of them
     * (180 days) is the weekly/monthly switch in getSamplingDates.
     */
    static final long ONE_MONTH = 1000L*60*60*24*30; // ms*sec*min*hour*days
    static final long ONE_WEEK = 1000*60*60*24*7; // ms*sec*min*hour*days
    
    /**
     * Both placeholders are fiscal period ids; every period whose seq lies between theirs is
     * returned. As with GET_PERIOD_ID, the period type is appended to the end.
     */
    protected static String GET_PERIODS_IDS_WITH_DATES = new StringBuffer(2000).append(
    		" SELECT p.fiscal_period_id, p.start_date, p.end_date ").append(
        "   FROM ppm_fiscal_periods p ").append(
        "  WHERE p.seq BETWEEN (SELECT seq ").append(
        "                         FROM ppm_fiscal_periods ").append(
        "                        WHERE fiscal_period_id = ?) ").append(
        "                  AND (SELECT seq ").append(
        "                         FROM ppm_fiscal_periods ").append(
        "                        WHERE fiscal_period_id = ?) ").append(
        "    AND p.period_type = ").toString();
    
    static {
        // Dates are written as epoch milliseconds and Money as its local-currency BigDecimal, so
        // the JSON holds plain numbers with no currency code.
        serializerConfig.setIgnoreJPATransient(true);
        serializerConfig.registerJsonValueProcessor(Date.class, new JsonValueProcessor() {
            @Override
            public Object processArrayValue(Object value, JsonConfig jsonConfig) {
                Date[] dates = (Date[]) value;
                Long[] result = new Long[dates.length];
                for (int index = 0; index < dates.length; index ++) {
                    result[index] = dates[index].getTime();
                }
                return result;
            }
            
            @Override
            public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
                Date date = (Date) value;
                return date.getTime();
            }
            
        });

        serializerConfig.registerJsonValueProcessor(Money.class, new JsonValueProcessor() {
            @Override
            public Object processArrayValue(Object value, JsonConfig jsonConfig) {
                Money[] moneys = (Money[]) value;
                BigDecimal[] result = new BigDecimal[moneys.length];
                for (int index = 0; index < moneys.length; index ++) {
                    result[index] = moneys[index].getLocalValue();
                }
                return result;
            }
            
            @Override
            public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
                Money money = (Money) value;
                return money.getLocalValue();
            }
            
        });
    }
	
    /**
     * Each element becomes an object with a date in milliseconds and a money amount in local
     * currency, in date order.
     */
    public static String sampleBaselineAccumulatedPlannedCostContourJson(long baselineId) {
    	List<SampleDateValue> result = sampleBaselineAccumulatedPlannedCostContour(baselineId);
        return JSONSerializer.toJSON(result, serializerConfig).toString();
    }    
    
	public static ITGCalendar generateBaselineAccumulatedPlannedCostContour(long baselineId) {
		Session session = HibernateUtil.getServerSession();
		WorkPlan workplan = (WorkPlan) session.get(WorkPlanImpl.class, baselineId);
		return generateBaselineAccumulatedPlannedCostContour(workplan);
	}
	
	public static ITGCalendar generateBaselineAccumulatedPlannedCostContour(WorkPlan baseline) {
		Calendar c = Calendar.getInstance();
		
		ITGCalendar contour = new WorkCalendar();
		// Both ends are cut to the day, so the contour's components start on date boundaries that
		// sample later matches against.
		Date startDate = CalUtils.clearNonDateFields(c, baseline.getRootNode().getSchedule().getScheduledStart());
		Date endDate = CalUtils.clearNonDateFields(c, baseline.getRootNode().getSchedule().getScheduledFinish());
		List<Date> dateList = CalendarUtil.getSubDateList(startDate, endDate);

		// One currency code for the whole contour; the running total below and each day's
		// component use it.
		String localCurrencyCode = ProjectCostUtil.getProjectCurrencyCode(baseline.getRootNode());
		
		for (Date d: dateList) {
			CostComponentImpl component = new CostComponentImpl(d, localCurrencyCode);
			contour.addComponent(component);
		}
		
		// Only leaf tasks carry cost here; summary tasks are walked through, not added, so no cost
		// is counted twice.
		List<Task> leafTasks = getAllLeafTasks(baseline.getRootNode());
		
		for (Task task : leafTasks) {
			// Each task's planned total is spread over its own scheduled span and then rolled into
			// the baseline-wide daily components.
			CostUtils.rollupCostToCalendar(contour, 
					splitIntoDailyCost(task, task.getSchedule().getScheduledStart(), 
							task.getSchedule().getScheduledFinish(), task.getTaskCost().getPlanned().getTotalCost()));
		}
	
		List<CostComponent> components = contour.getComponents();
		Money accumulatedPV = new MoneyImpl(BigDecimal.ZERO, BigDecimal.ZERO, localCurrencyCode);
		for (CostComponent current : components) {
			// The copy is taken before the add, so the accumulator receives this day's own amount
			// rather than the running total just written into the component. For daily values 10,
			// 20 and 5 the components become 10, 30 and 35.
			Money curretnPVCopy = current.getPlannedValue().copy();
			try {
				current.getPlannedValue().add(accumulatedPV);
				accumulatedPV.add(curretnPVCopy);
			} catch (CurrencyMismatchException e) {
				logger.error("Impossible", e);
			}
		}
		
		return contour;
	}
	
	/**
	 * Clears the time fields, then moves to the finish of that day. sample uses this one form both
	 * for map keys and for sampling dates, so equal days compare equal.
	 */
	private static Date normalizeFinishDate(Calendar c, Date d) {
		return CalendarUtil.getFinishOfDate(c, CalUtils.clearNonDateFields(c, d));
	}
	
	/**
	 * One point of the sampled curve: a date and the accumulated planned value at that date.
	 */
	public static class SampleDateValue {
		private Date date;
		private Money money;

		public SampleDateValue(Date date, Money money) {
			this.date = date;
			this.money = money;
		}

		public Date getDate() {
			return date;
		}

		public Money getMoney() {
			return money;
		}
	}

	/**
	 * Provides sampling of the baseline cost contour with weekly or monthly granularity. 
	 */
	public static List<SampleDateValue> sample(ITGCalendar calendar) {
		Calendar c = Calendar.getInstance();
		Map<Date, CostComponent> date2CostComponentMap = new HashMap<Date, CostComponent>();
		List<CostComponent> components = calendar.getComponents();
		for (CostComponent cc : components) {
			// Keyed by the end of each component's start day, so a sampling date (also a day end)
			// finds the component covering that day.
			date2CostComponentMap.put(normalizeFinishDate(c, cc.getStart()), cc);
		}

		// An empty contour has no currency or date range to work from, so no points are produced.
		if (components.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		
		String localCurrencyCode = components.get(0).getPlannedValue().getLocalCurrencyCode();
		
		Date startDate = components.get(0).getStart();
		Date endDate = normalizeFinishDate(c, components.get(components.size() -1).getFinish());
		
		List<SampleDateValue> samples = new ArrayList<SampleDateValue>();			
		// A zero point at the contour start gives the curve a baseline even when the first
		// sampling date is days later.
		samples.add(new SampleDateValue(startDate, new MoneyImpl(BigDecimal.ZERO, 
						BigDecimal.ZERO, localCurrencyCode)));

		// get sampeling dates
		List<Date> dateList = getSamplingDates(startDate, endDate);
		for (Date finishDate : dateList) {
			Date date = finishDate;
			// Sampling dates outside the contour's days have no component and are silently
			// skipped.
			if (date2CostComponentMap.containsKey(date)) {
				samples.add(new SampleDateValue(date, date2CostComponentMap.get(date).getPlannedValue()));
			}
		}
		
		Collections.sort(samples, new Comparator<SampleDateValue>() { // sort by date
			@Override
			public int compare(SampleDateValue v1, SampleDateValue v2) {
				return v1.getDate().compareTo(v2.getDate());
			}
		});
		
		return samples;
	}
	
	/**
	 * A new formatter per call, because SimpleDateFormat keeps mutable state and is not safe to
	 * share between threads.
	 */
	protected static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat(format);
	}
	
    /**
     * Reads one column as integers and boxes each as Long, one entry per row, in row order.
     */
    protected static List getSingleValueFromResultSet(QueryResultSet queryResult, int position) {
        List result = new ArrayList();
        for (int row = 0; row < queryResult.getRowCount(); row++) {
            Long val = new Long(queryResult.getInt(position, row));
            result.add(val);
        }
        return result;
    }
    
    /**
     * Finds the fiscal period of the given type whose start and end dates enclose the date.
     */
    public static Long getPeriodDateId(Connection conn, Date date, int periodType) {
        QueryRequest req = new QueryRequest();
        req.setMaxRows(-1);
        req.addSQL(StringUtils.replaceString (GET_PERIOD_ID, ":DATE", getDateFormat().format(date)) + periodType );
        QueryResultSet queryResult = null;
        try {
            queryResult = QueryAgent.executeQuery(conn, req);
            if (queryResult != null) {
                List list = getSingleValueFromResultSet(queryResult, 0);
                if (list != null && list.size() > 0) {
                	return (Long) list.get(0);
                }
            }
        } catch (AppException e) {
            logger.error(e);
        }
        // -1 signals both "no period found" and a query failure that was logged.
        return new Long(-1);
     }
    
    private static List<Date> getSamplingDates(Date startDate, Date endDate) {
		List<Date> dateList = new ArrayList<Date>();
		
		long minDiff = 0;
		int periodType = 8;
		// Spans up to 180 days are sampled weekly, and a gap must exceed a third of a week
		// (201,600,000 ms, 56 hours). Longer spans are sampled monthly, and a gap must exceed a
		// quarter month (648,000,000 ms, 7.5 days).
		long dateDiff = endDate.getTime() - startDate.getTime();

		// determine which sampling period is applicable for the baseline
		if (dateDiff <= (ONE_MONTH * 6)) {
			periodType = 8; // weekly
			minDiff = ONE_WEEK/3; // a third of a week
		} else {
			periodType = 4; // monthly
			minDiff = ONE_MONTH/4; // a quarter of a month
		}

		Session session = HibernateUtil.getServerSession();
		// get date boundaries at weekly interval
    	Long weeklyPeriodStartId = getPeriodDateId(session.connection(), startDate, periodType);
    	Long weeklyPeriodFinishId = getPeriodDateId(session.connection(), endDate, periodType);
    	
    	// get weekly dates for the baseline
    	List<List<Object>> periodsIdsWithDates = getPeriodsIdsWithDates(
    			session.connection(), weeklyPeriodStartId, weeklyPeriodFinishId, periodType);
    	
    	Calendar c = Calendar.getInstance();
    	// The last returned period is left out; endDate, appended after the loop, stands for the
    	// final point instead.
    	for (int i = 0; i < periodsIdsWithDates.size() - 1; i++) {
    		List<Object> row = periodsIdsWithDates.get(i);
    		Date date = normalizeFinishDate(c, (Date) row.get(2));
    		// Period ends within minDiff of the start are dropped, so no sample sits almost on top
    		// of the zero point at startDate.
    		if (( date.getTime() - startDate.getTime()) > minDiff) {
    			dateList.add(date);
    		}
    	}
    	dateList.add(endDate);
		return dateList;
	}

	/**
	 * The root itself is never included; children that are neither SUMMARY nor LEAF are ignored.
	 */
	private static List<Task> getAllLeafTasks(Task rootNode) {
		List<Task> allLeafTasks = new ArrayList<Task>();
		for (Task child : rootNode.getChildren()) {
			if (TaskType.SUMMARY.equals(child.getTaskInfo().getTaskType())) {
				allLeafTasks.addAll(getAllLeafTasks(child));
			} else if (TaskType.LEAF.equals(child.getTaskInfo().getTaskType())) {
				allLeafTasks.add(child);
			} 
			
		}
		return allLeafTasks;
	}
	
	/**
	 * Returns a calendar of per-day components whose planned values are totalPlanned scaled by
	 * each day's busy amount.
	 */
	private static ITGCalendar splitIntoDailyCost(Task task, Date start, Date finish, Money totalPlanned) {
		ITGCalendar contourCost = new WorkCalendar();
		
		// The task's work-plan calendar decides which days receive a share between start and
		// finish.
		List<BaseComponentInterface> dailyBreakdown = CalendarUtil.distributeBusyAmountByDay(task.getWorkPlan().getCalendar(), start, finish, 1.0);
		String localCurrencyCode = ProjectCostUtil.getProjectCurrencyCode(task);
		
		for (int i = 0; i < dailyBreakdown.size(); i++) {
			BaseComponentInterface comp = dailyBreakdown.get(i);
			BigDecimal splitAmount = new BigDecimal(comp.getBusyAmount());
			CostComponent costComp = new CostComponentImpl(comp.getStart(), localCurrencyCode);
			// The amount is built from totalPlanned and then scaled. With a total of 100 and a day
			// busy amount of 0.25, that day gets 25.
			Money splitPlannedValue = new MoneyImpl(totalPlanned);
			splitPlannedValue.multiply(splitAmount);
			costComp.setPlannedValue(splitPlannedValue);
			contourCost.addComponent((BaseComponentInterface) costComp);
		}
		
		return contourCost;
	}
	

	/**
	 * Each row becomes a list of Long id, Date start and Date end, in that index order.
	 * getSamplingDates reads index 2. A query error is logged and gives an empty list.
	 */
	public static List getPeriodsIdsWithDates(Connection conn, Long startPeriodId, Long endPeriodId, int periodType) {
        QueryRequest req = new QueryRequest();
        req.setMaxRows(-1);
        req.addSQL(GET_PERIODS_IDS_WITH_DATES + periodType );
        req.setParameter(1, startPeriodId);
        req.setParameter(2, endPeriodId);
        QueryResultSet queryResult = null;
        List result = new ArrayList();
        try {
            queryResult = QueryAgent.executeQuery(conn, req);
            if (queryResult != null) {
                for (int row = 0; row < queryResult.getRowCount(); row++) {
                    List rowList = new ArrayList();
                    Long fiscalPeriodId = new Long(queryResult.getInt(0, row));
                    Date periodStartDate = new Date(queryResult.getTimestamp(1, row).getTime());
                    Date periodEndDate = new Date(queryResult.getTimestamp(2, row).getTime());
                    rowList.add(fiscalPeriodId);
                    rowList.add(periodStartDate);
                    rowList.add(periodEndDate);
                    result.add(rowList);
                }
            }
        } catch (AppException e) {
            logger.error(e);
        }
        return result;
    }
}
