package com.melsaro.itg.pm.workplan.gantt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Lays out the Gantt chart of the work plan page: one bar per task, placed on a time scale whose
 * zoom level (the view setting timeScaleZoomLevel) gives the pixels of a day. The bars go in the
 * request attribute {@link #GANTT_BARS}, each a map of taskId, left, width (pixels from the
 * earliest start), start, finish and percentComplete.
 */
public class ViewWorkPlanGanttRenderer {

    public static final String GANTT_BARS = "GANTT_BARS";
    public static final String GANTT_START = "GANTT_START";
    public static final String GANTT_ZOOM_LEVEL = "GANTT_ZOOM_LEVEL";

    /** Pixels of a day at each zoom level: days, weeks, months, quarters, years. */
    private static final double[] PIXELS_PER_DAY = { 30d, 10d, 3d, 1d, 0.3d };

    /** The zoom level when the settings give none. */
    private static final int DEFAULT_ZOOM_LEVEL = 1;

    /** The width of the chart when the page gives none. */
    private static final long DEFAULT_GANTT_WIDTH = 800L;

    /**
     * Milliseconds in a 24-hour day. days() returns fractional days, so a 36-hour span gives 1.5.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final HttpServletRequest request;

    private final WorkPlanViewSettings settings;

    public ViewWorkPlanGanttRenderer(HttpServletRequest request, WorkPlanViewSettings settings) {
        this.request = request;
        this.settings = settings;
    }

    /**
     * Puts the bars of the tasks in the request; a task with no scheduled dates gets no bar.
     */
    public void renderGantt(List taskBeans) {
        // Always a valid index into PIXELS_PER_DAY, because getZoomLevel falls back to the default
        // for values out of range.
        int zoomLevel = getZoomLevel();
        double pixelsPerDay = PIXELS_PER_DAY[zoomLevel];
        // The earliest scheduled start of all tasks, including tasks with no finish. It is
        // non-null whenever a bar is made, because every task that gets a bar has a start that was
        // seen here.
        Date origin = null;
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            TaskSchedulingBean sb = ((TaskBean) it.next()).getSchedulingBean();
            if (sb != null && sb.getScheduledStart() != null && (origin == null || sb.getScheduledStart().before(origin))) {
                origin = sb.getScheduledStart();
            }
        }
        List<Map<String, Object>> bars = new ArrayList<Map<String, Object>>();
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            TaskBean bean = (TaskBean) it.next();
            TaskSchedulingBean sb = bean.getSchedulingBean();
            if (sb == null || sb.getScheduledStart() == null || sb.getScheduledFinish() == null) {
                continue;
            }
            Map<String, Object> bar = new HashMap<String, Object>();
            bar.put("taskId", bean.getId());
            bar.put("start", sb.getScheduledStart());
            bar.put("finish", sb.getScheduledFinish());
            // Pixels from the origin. For example, a start two days after the origin at zoom level
            // 1 (10 px a day) gives 20.
            bar.put("left", Long.valueOf(Math.round(days(origin, sb.getScheduledStart()) * pixelsPerDay)));
            // A bar is at least 1 pixel wide, so a zero-length task or a finish before its start
            // still shows. For example, 3.5 days at zoom level 2 (3 px a day) is 10.5, which
            // rounds to 11.
            bar.put("width", Long.valueOf(Math.max(1L,
                    Math.round(days(sb.getScheduledStart(), sb.getScheduledFinish()) * pixelsPerDay))));
            bar.put("percentComplete", bean.getActuals() == null ? null : bean.getActuals().getPercentComplete());
            bars.add(bar);
        }
        request.setAttribute(GANTT_BARS, bars);
        // Null when no task has a scheduled start.
        request.setAttribute(GANTT_START, origin);
        request.setAttribute(GANTT_ZOOM_LEVEL, Integer.valueOf(zoomLevel));
    }

    private int getZoomLevel() {
        String level = settings.getAttribute("timeScaleZoomLevel");
        if (level == null || level.length() == 0) {
            return DEFAULT_ZOOM_LEVEL;
        }
        // A non-numeric setting throws NumberFormatException. A number out of range falls back to
        // the default level.
        int l = Integer.parseInt(level);
        return l < 0 || l >= PIXELS_PER_DAY.length ? DEFAULT_ZOOM_LEVEL : l;
    }

    private static double days(Date from, Date to) {
        return (double) (to.getTime() - from.getTime()) / DAY;
    }

    /**
     * @param ganttWidth the pixels the chart has on the page, or null
     * @return the finest zoom level at which the work plan's scheduled span fits in the chart
     */
    public static Integer getZoomFitFromWP(final Long workPlanId, Long ganttWidth, HttpServletRequest request) {
        // A result is set only when the root node's schedule has both a start and a finish;
        // otherwise the default level is returned.
        HibernateTemplate templ = new HibernateTemplate() {
            protected void run() throws Exception {
                WorkPlan wp = new WorkPlanDAO(getSession()).getWorkPlanById(workPlanId);
                if (wp != null && wp.getRootNode() != null && wp.getRootNode().getSchedule() != null) {
                    TaskSchedule schedule = wp.getRootNode().getSchedule();
                    if (schedule.getScheduledStart() != null && schedule.getScheduledFinish() != null) {
                        setResult(Double.valueOf(days(schedule.getScheduledStart(), schedule.getScheduledFinish())));
                    }
                }
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        templ.doRun();
        Double span = (Double) templ.getResult();
        if (span == null) {
            return Integer.valueOf(DEFAULT_ZOOM_LEVEL);
        }
        long width = ganttWidth == null ? DEFAULT_GANTT_WIDTH : ganttWidth.longValue();
        // Levels run from most to fewest pixels a day, so the first level that fits is the finest.
        // For example, 100 days in 800 px: level 0 needs 3000 and level 1 needs 1000, but level 2
        // needs 300, so 2 is returned.
        for (int level = 0; level < PIXELS_PER_DAY.length; level++) {
            if (span.doubleValue() * PIXELS_PER_DAY[level] <= width) {
                return Integer.valueOf(level);
            }
        }
        // When even the coarsest level overflows the width, the coarsest is used anyway.
        return Integer.valueOf(PIXELS_PER_DAY.length - 1);
    }
}
