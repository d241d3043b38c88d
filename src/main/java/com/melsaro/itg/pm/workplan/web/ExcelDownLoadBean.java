/*
 * Builds the column list and the typed cells of an Excel export of a work plan. setRequest must
 * run first: it fills the header, and getHeaderString and getExcelFormattedValue read the header
 * by column position, so their i must lie between 0 and the header size minus one. A cell's value
 * is chosen by matching the column key against the View constants, and the cell is then typed by
 * the value's class. Resource and dependency columns are flattened into text by two helpers.
 */
package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.common.excel.service.model.ExcelCell;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The columns and cells of a work plan exported to Excel as the user's view shows it: the columns
 * are those of the view settings in the session (WORK_PLAN_VIEW_SETTINGS) that the project type
 * lets be shown, the task name first.
 */
public class ExcelDownLoadBean {

    private final List<String> header = new ArrayList<String>();
    private List<TaskBean> tasks = new ArrayList<TaskBean>();

    public void setRequest(HttpServletRequest request, List<TaskBean> tasks, WorkPlanProjectFieldsAccess fields) {
        // A null list keeps the tasks already held, which start as an empty list.
        if (tasks != null) {
            this.tasks = tasks;
        }
        // Clearing first lets repeated calls rebuild the header rather than add columns twice.
        header.clear();
        header.add(View.taskName);
        // The session must hold the settings, because generateView reads attributes from them at
        // once and fails on null.
        WorkPlanViewSettings settings = (WorkPlanViewSettings) request.getSession().getAttribute("WORK_PLAN_VIEW_SETTINGS");
        View view = WorkPlanViewSettingsUtils.generateView(settings);
        for (Object column : view.getContentColumns()) {
            String key = (String) column;
            // The contains check keeps a column once, so a view that also lists the task name
            // still starts with just one name column; a null fields object keeps every column.
            if (!header.contains(key) && (fields == null || fields.isFieldVisible(key))) {
                header.add(key);
            }
        }
    }

    /** @return the column keys, in column order */
    public List<String> getHeader() {
        return header;
    }

    /** @return the shown header of the i-th column */
    public String getHeaderString(int i, HttpServletRequest request) {
        // The header text is looked up in the WorkPlanResources bundle under the view's resource
        // prefix joined to the column key.
        return I18NUtil.getResource(View.PM_RESOURCE_PREFIX + header.get(i), "WorkPlanResources", request);
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    /** @return the cell of the task in the i-th column */
    public ExcelCell getExcelFormattedValue(TaskBean task, int i, HttpServletRequest request) {
        String column = header.get(i);
        // Schedule and actuals may be null; their branches below test for that, so a missing bean
        // leaves the value null and gives an empty text cell.
        TaskSchedulingBean schedule = task.getSchedulingBean();
        TaskActualsBean actuals = task.getActuals();
        Object value = null;
        if (View.taskName.equals(column)) {
            value = task.getName();
        } else if (View.taskId.equals(column)) {
            value = task.getId();
        } else if (View.taskSeq.equals(column)) {
            value = task.getSeq();
        } else if (View.outlineLevel.equals(column)) {
            value = task.getOutlineLevel();
        } else if (View.taskExternalUID.equals(column)) {
            value = task.getExternalUID();
        } else if (View.taskStatus.equals(column)) {
            // A status is shown as its meaning text rather than its stored value.
            value = task.getStatus() == null ? null : TaskStatus.getMeaning(task.getStatus());
        } else if (View.description.equals(column)) {
            value = task.getDescription();
        } else if (View.priority.equals(column)) {
            value = task.getPriority();
        } else if (View.slack.equals(column)) {
            value = task.getSlack();
        } else if (View.activity.equals(column)) {
            value = task.getActivity() == null ? null : task.getActivity().getName();
        } else if (View.service.equals(column)) {
            value = task.getServiceName();
        } else if (View.scheduleHealth.equals(column)) {
            value = task.getScheduleHealth();
        } else if (View.resources.equals(column)) {
            value = resources(task.getWorkUnits());
        } else if (View.predecessors.equals(column)) {
            value = dependencies(task.getPredecessors());
        } else if (View.successors.equals(column)) {
            value = dependencies(task.getSuccessors());
        } else if (schedule != null && View.scheduledStart.equals(column)) {
            value = schedule.getScheduledStart();
        } else if (schedule != null && View.scheduledFinish.equals(column)) {
            value = schedule.getScheduledFinish();
        } else if (schedule != null && View.scheduledDuration.equals(column)) {
            value = schedule.getScheduledDuration();
        } else if (schedule != null && View.scheduledEffort.equals(column)) {
            value = schedule.getScheduledEffort();
        } else if (actuals != null && View.actualStart.equals(column)) {
            value = actuals.getActualStart();
        } else if (actuals != null && View.actualFinish.equals(column)) {
            value = actuals.getActualFinish();
        } else if (actuals != null && View.actualDuration.equals(column)) {
            value = actuals.getActualDuration();
        } else if (actuals != null && View.actualEffort.equals(column)) {
            value = actuals.getActualEffort();
        } else if (actuals != null && View.percentComplete.equals(column)) {
            value = actuals.getPercentComplete();
        } else if (actuals != null && View.estimatedRemainingEffort.equals(column)) {
            value = actuals.getEstimatedRemainingEffort();
        } else if (actuals != null && View.estimatedFinish.equals(column)) {
            value = actuals.getEstimatedFinish();
        }
        // The value's class picks the cell type: a Date gives a date cell, any Number is stored as
        // a double, and everything else goes in as its toString text.
        ExcelCell cell = new ExcelCell();
        if (value instanceof Date) {
            cell.setDateCellValue((Date) value);
        } else if (value instanceof Number) {
            cell.setNumericCellValue(((Number) value).doubleValue());
        } else {
            // Null becomes "" so every column still gets a cell.
            cell.setStringCellValue(value == null ? "" : value.toString());
        }
        return cell;
    }

    /** Full names of the task's resources, separated by ";". */
    private static String resources(List workUnits) {
        // Work units with no resource add nothing, and ";" goes only between names, so the text
        // has no leading or trailing separator.
        StringBuilder sb = new StringBuilder();
        if (workUnits != null) {
            for (Object o : workUnits) {
                WorkUnitBean wu = (WorkUnitBean) o;
                if (wu.getResource() != null) {
                    if (sb.length() > 0) {
                        sb.append(";");
                    }
                    sb.append(wu.getResource().getFullName());
                }
            }
        }
        return sb.toString();
    }

    /** Sequence numbers of the linked tasks with type and lag (in days), e.g. "3FS+2.0". */
    static String dependencies(List deps) {
        // Each link is written as sequence, then relationship code, then lag; a null relationship
        // adds no code.
        StringBuilder sb = new StringBuilder();
        if (deps != null) {
            for (Object o : deps) {
                DependencyBean dep = (DependencyBean) o;
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(dep.getTaskSeq());
                sb.append(dep.getRelationship() == null ? "" : dep.getRelationship().getCode());
                Double lag = dep.getLagInDays();
                // A zero or null lag is left out, so sequence 3 with code FS gives "3FS". Only a
                // positive lag gets an added "+", because Double.toString already writes the
                // minus, so a lag of -1.5 gives "3FS-1.5".
                if (lag != null && lag.doubleValue() != 0) {
                    sb.append(lag.doubleValue() > 0 ? "+" : "").append(lag);
                }
            }
        }
        return sb.toString();
    }
}
