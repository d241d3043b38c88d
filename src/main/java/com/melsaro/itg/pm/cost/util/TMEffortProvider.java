package com.melsaro.itg.pm.cost.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * The effort that resources logged on time sheets for the tasks of a project, day by day (the
 * activities' time of the time sheet lines on the task; cancelled lines, state 5, left out).
 */
public class TMEffortProvider {

    private final Session session;
    private final Project project;

    public TMEffortProvider(Session session, Project project) {
        this.session = session;
        this.project = project;
    }

    /**
     * @return the resource's effort on the task as logged on time sheets, one component (hours)
     *         per day with effort, or null when none was logged
     */
    public ITGCalendar getEffortContour(Resource resource, Task task) {
        if (resource == null) {
            return null;
        }
        // Only detail rows (TOTALS_FLAG 'N') of lines on this task are read, and zero efforts are
        // dropped. Rows come ordered by period, then by day in it.
        List rows = session.createSQLQuery("SELECT ts.PERIOD_START, e.DAY_INDEX, e.EFFORT FROM TM_TIME_SHEETS ts, "
                + "TM_TIME_SHEET_LINES l, TM_TIME_ACTUALS a, TM_TIME_ACTUAL_EFFORTS e WHERE l.TIME_SHEET_ID = ts.TIME_SHEET_ID "
                + "AND a.TIME_SHEET_LINE_ID = l.TIME_SHEET_LINE_ID AND e.ACTUALS_ID = a.ACTUALS_ID AND a.TOTALS_FLAG = 'N' "
                + "AND l.WORK_ITEM_TYPE = 'TASK' AND l.WORK_ITEM_ID = ? AND l.STATE <> 5 AND ts.RESOURCE_ID = ? AND e.EFFORT <> 0 "
                + "ORDER BY ts.PERIOD_START, e.DAY_INDEX").setLong(0, task.getId().longValue())
                .setLong(1, resource.getId().longValue()).list();
        // With nothing logged the result is null, never an empty calendar.
        if (rows.isEmpty()) {
            return null;
        }
        ITGCalendar contour = new WorkCalendar();
        Calendar c = Calendar.getInstance();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // setTime resets the calendar on each row, because the add below moves it. Without the
            // reset, day offsets would pile up across rows.
            c.setTime((Date) row[0]);
            // The day is the period start plus DAY_INDEX days. For example, a period starting on
            // the 1st with DAY_INDEX 2 gives the 3rd.
            c.add(Calendar.DAY_OF_MONTH, ((Number) row[1]).intValue());
            Date day = c.getTime();
            // Each component covers exactly one day, with start and end equal, and holds that
            // day's effort.
            contour.addComponent(new BaseComponent(day, day, ((Number) row[2]).doubleValue()));
        }
        return contour;
    }
}
