package com.melsaro.itg.pm.workplan.web;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;

import com.melsaro.itg.common.web.UserDataHelper;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.solbevex.core.component.DefaultContainer;
import com.solbevex.core.field.bean.Field;

/**
 * Helpers of the work plan page: the tasks selected on the page (kept in the HTTP session), the
 * task beans the structure operations take, and the rows the page and its JSON data are drawn
 * from.
 */
public final class WorkPlanWebUtils {

    /** HTTP-session attribute: the ids of the tasks selected on the page. */
    public static final String SELECTED_TASKS = "SELECTED_TASKS";

    /** Where each column's value is read in a task bean. */
    private static final Map<String, String> COLUMN_PROPERTIES = new HashMap<String, String>();

    static {
        COLUMN_PROPERTIES.put(View.taskId, "id");
        COLUMN_PROPERTIES.put(View.taskSeq, "seq");
        COLUMN_PROPERTIES.put(View.taskVersion, "version");
        COLUMN_PROPERTIES.put(View.taskName, "name");
        COLUMN_PROPERTIES.put(View.outlineLevel, "outlineLevel");
        COLUMN_PROPERTIES.put(View.taskType, "type");
        COLUMN_PROPERTIES.put(View.taskStatus, "status");
        COLUMN_PROPERTIES.put(View.description, "description");
        COLUMN_PROPERTIES.put(View.priority, "priority");
        COLUMN_PROPERTIES.put(View.scheduleHealth, "scheduleHealth");
        COLUMN_PROPERTIES.put(View.slack, "slack");
        COLUMN_PROPERTIES.put(View.scheduledDuration, "schedulingBean.scheduledDuration");
        COLUMN_PROPERTIES.put(View.scheduledStart, "schedulingBean.scheduledStart");
        COLUMN_PROPERTIES.put(View.scheduledFinish, "schedulingBean.scheduledFinish");
        COLUMN_PROPERTIES.put(View.scheduledEffort, "schedulingBean.scheduledEffort");
        COLUMN_PROPERTIES.put(View.actualDuration, "actuals.actualDuration");
        COLUMN_PROPERTIES.put(View.actualStart, "actuals.actualStart");
        COLUMN_PROPERTIES.put(View.actualFinish, "actuals.actualFinish");
        COLUMN_PROPERTIES.put(View.actualEffort, "actuals.actualEffort");
        COLUMN_PROPERTIES.put(View.percentComplete, "actuals.percentComplete");
        COLUMN_PROPERTIES.put(View.estimatedRemainingEffort, "actuals.estimatedRemainingEffort");
        COLUMN_PROPERTIES.put(View.estimatedFinish, "actuals.estimatedFinish");
        COLUMN_PROPERTIES.put(View.service, "serviceName");
        COLUMN_PROPERTIES.put(View.scheduleWarningsSummary, "scheduleWarningsSummary.warningsInfo");
    }

    private WorkPlanWebUtils() {
    }

    /**
     * Keeps the tasks selected on the page for the next request of the page.
     */
    public static void storeSelectedTasks(List taskIds, HttpSession session) {
        // Stores a copy, so later changes to the caller's list do not change the stored selection.
        session.setAttribute(SELECTED_TASKS, new ArrayList(taskIds));
    }

    /**
     * Drops from the selected tasks those not on the page now shown (a negative id selects the
     * row of the task with the positive id).
     */
    public static void validateSelectedTasks(List taskIdList, HttpSession session) {
        // Null when no selection was ever stored; there is nothing to check.
        List selected = (List) session.getAttribute(SELECTED_TASKS);
        if (selected == null) {
            return;
        }
        List valid = new ArrayList();
        for (Iterator it = selected.iterator(); it.hasNext();) {
            Long id = (Long) it.next();
            // A stored id is kept when it is on the page itself or when its absolute value is; for
            // example, -15 stays while task 15 is shown. An element that is not a Long throws
            // ClassCastException.
            if (taskIdList.contains(id) || taskIdList.contains(Long.valueOf(Math.abs(id.longValue())))) {
                valid.add(id);
            }
        }
        session.setAttribute(SELECTED_TASKS, valid);
    }

    /**
     * @param ignoreVersions TRUE to send no versions (the operation then does not check that the
     *        tasks are unchanged since the page was drawn)
     * @return a bean with id and version for each task
     */
    public static List buildTaskBeanList(List ids, List versions, Boolean ignoreVersions) {
        List beans = new ArrayList();
        for (int i = 0; i < ids.size(); i++) {
            // The version is null when ignoreVersions is TRUE, when versions is null, or when the
            // versions list is shorter: ids [3, 4, 5] with versions [7, 8] leave task 5 without a
            // version.
            Long version = Boolean.TRUE.equals(ignoreVersions) || versions == null || i >= versions.size() ? null
                    : (Long) versions.get(i);
            beans.add(buildTaskBean((Long) ids.get(i), version));
        }
        return beans;
    }

    public static TaskBean buildTaskBean(Long id, Long version) {
        TaskBean bean = new TaskBean();
        bean.setId(id);
        bean.setVersion(version);
        return bean;
    }

    public static TaskBean buildTaskBean(Long projectId, Long id, Long version) {
        TaskBean bean = buildTaskBean(id, version);
        bean.setProjectId(projectId);
        return bean;
    }

    /**
     * @return the ids of the task beans, in order
     */
    public static List getTaskIdList(List taskBeans) {
        List ids = new ArrayList();
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            ids.add(((TaskBean) it.next()).getId());
        }
        return ids;
    }

    /**
     * @return the rows of the page: for each task a map from column name to the task's value as
     *         the page shows it (dates and numbers formatted for the user; ids, levels and flags
     *         as they are)
     */
    public static List<Map<String, Serializable>> convertTaskBeanListToHashMapList(List taskBeans, List<String> columns,
            Locale languageLocale, Locale formatterLocale, TimeZone timeZone, DefaultContainer userDataContainer) {
        // Formats are made per call because DateFormat and NumberFormat are not thread-safe. Dates
        // are shown in the user's time zone.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, formatterLocale);
        dateFormat.setTimeZone(timeZone);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(formatterLocale);
        // Rounds to at most two decimals: 2.456 is shown as "2.46" in an English locale.
        numberFormat.setMaximumFractionDigits(2);

        List<Map<String, Serializable>> rows = new ArrayList<Map<String, Serializable>>();
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            TaskBean bean = (TaskBean) it.next();
            Map<String, Serializable> row = new LinkedHashMap<String, Serializable>();
            // These columns are written first, in this order, for every row, whatever columns were
            // asked for; the loop below skips them.
            row.put(View.taskId, bean.getId());
            row.put(View.taskSeq, bean.getSeq());
            row.put(View.taskVersion, bean.getVersion());
            row.put(View.outlineLevel, bean.getOutlineLevel());
            row.put(View.taskName, bean.getName());
            row.put(View.taskType, bean.getType() == null ? null : bean.getType().toString());
            for (String column : columns) {
                // Also skips a name listed twice in columns, so the first value stands.
                if (row.containsKey(column)) {
                    continue;
                }
                // matches() must match the whole name, so "userData12" is read as user data, while
                // "userDataX" is read as a bean property.
                Object value = column.matches("userData\\d+")
                        ? readUserData(bean, column, userDataContainer) : readColumn(bean, column);
                if (value instanceof Date) {
                    row.put(column, dateFormat.format((Date) value));
                } else if (value instanceof Double || value instanceof Float) {
                    row.put(column, numberFormat.format(value));
                } else if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String
                        || value instanceof Map) {
                    row.put(column, (Serializable) value);
                } else if (value instanceof Collection) {
                    // A collection is sent as its size: three items give 3.
                    row.put(column, Integer.valueOf(((Collection) value).size()));
                } else {
                    row.put(column, value.toString());
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * @return the visible value of a user data column ("userData" + its number) of the task, when
     *         the column's field is among those loaded for the page
     */
    private static String readUserData(TaskBean bean, String column, DefaultContainer userDataContainer) {
        // Null when the task has no user data, no container was loaded, or the column's field is
        // not among those loaded for the page.
        if (bean.getUserData() == null || userDataContainer == null || userDataContainer.getComponent(column) == null) {
            return null;
        }
        // The number after "userData" is the field number: "userData12" reads field 12.
        return bean.getUserData().getVisibleUserData(Integer.parseInt(column.substring("userData".length())));
    }

    private static Object readColumn(TaskBean bean, String column) {
        if (View.resources.equals(column)) {
            // the full names of the resources the task's work is assigned to, as the export shows them
            StringBuilder names = new StringBuilder();
            // Null work units are treated as none.
            for (Object o : bean.getWorkUnits() == null ? new ArrayList() : bean.getWorkUnits()) {
                WorkUnitBean wu = (WorkUnitBean) o;
                if (wu.getResource() != null) {
                    // Names are joined with ";". Work units with no resource are skipped.
                    names.append(names.length() == 0 ? "" : ";").append(wu.getResource().getFullName());
                }
            }
            return names.length() == 0 ? null : names.toString();
        }
        if (View.predecessors.equals(column) || View.successors.equals(column)) {
            // the linked tasks' row numbers with type and lag, as the Excel export writes them ("1FS")
            String links = ExcelDownLoadBean.dependencies(View.predecessors.equals(column) ? bean.getPredecessors()
                    : bean.getSuccessors());
            // An empty text becomes null, so a task without links shows the same as one whose
            // links were not loaded.
            return links.length() == 0 ? null : links;
        }
        String property = COLUMN_PROPERTIES.get(column);
        if (property == null) {
            // A column not in the map is read as the bean property of the same name.
            property = column;
        }
        try {
            // A dotted path reads through nested beans: "actuals.actualStart" reads
            // getActuals().getActualStart().
            return PropertyUtils.getNestedProperty(bean, property);
        } catch (Exception e) {
            // the bean has no such property, or a bean on the way to it was not loaded
            return null;
        }
    }

    /**
     * @return the prompts of the user data fields the page loaded (see {@link UserDataHelper}):
     *         "userData" + column number to the field's prompt
     */
    public static Map getTasksUserDataPrompts(HttpServletRequest request) {
        Map prompts = new LinkedHashMap();
        DefaultContainer container = (DefaultContainer) request.getAttribute(UserDataHelper.DP_CONTAINER);
        if (container != null) {
            for (String name : container.getComponentNames()) {
                if (name.startsWith("userData")) {
                    // Each "userData" component is cast to Field; any other type throws
                    // ClassCastException.
                    prompts.put(name, ((Field) container.getComponent(name)).getPrompt());
                }
            }
        }
        return prompts;
    }
}
