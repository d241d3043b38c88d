package com.melsaro.itg.pm.workplan.web;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.pm.loader.Filter;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;

/**
 * Turns a user's work plan view settings into the {@link View} the task loader runs, and reads
 * and writes the serialized lists the settings keep: ids and column names are stored separated
 * by ";" ("12;15;19"), as the REST resource reads them, column sizes as the sizes of the listed
 * columns in the same order ("300;90;90").
 */
public final class WorkPlanViewSettingsUtils {

    /** Rows of a page of the work plan view. */
    public static final long PAGE_SIZE = 50;

    /** Width of a column the settings give no size for. */
    public static final int DEFAULT_COLUMN_SIZE = 100;

    /** The columns every row needs to be drawn, whatever the view shows. */
    private static final List<String> BASIC_COLUMNS = Arrays.asList(new String[] { View.taskId, View.taskSeq,
            View.taskVersion, View.taskName, View.outlineLevel, View.taskType, View.taskStatus, View.ancestors });

    /** The columns the Gantt bars are drawn from. */
    private static final List<String> GANTT_COLUMNS = Arrays.asList(new String[] { View.scheduledStart,
            View.scheduledFinish, View.actualStart, View.actualFinish, View.percentComplete, View.predecessors });

    private WorkPlanViewSettingsUtils() {
    }

    /**
     * @return the view of the settings, one page of {@link #PAGE_SIZE} rows
     */
    public static View generateView(WorkPlanViewSettings settings) {
        return generateView(settings, PAGE_SIZE);
    }

    /**
     * @param pageSize the rows of a page; -1 for all rows
     * @return the view of the settings: its type, columns and sizes, the indicator columns the
     *         show* settings turn on, the filter with the collapsed summary tasks, and the page
     *         starting at the stored sequence
     */
    public static View generateView(WorkPlanViewSettings settings, long pageSize) {
        GeneratedView view = new GeneratedView();
        // An unknown or missing view name gives View.SCHEDULE.
        view.setType(getViewType(settings.getAttribute("view")));

        List<String> contentColumns = parseSerializedColumnList(settings.getAttribute("contentColumns"));
        view.setContentColumns(contentColumns);
        view.setContentColumnSizes(parseSerializedColumnSizesMap(settings.getAttribute("contentColumnSizes"), contentColumns));
        // Copied so the view gets its own modifiable list, not the shared fixed-size constant.
        view.setBasicColumns(new ArrayList<String>(BASIC_COLUMNS));

        List<String> indicators = new ArrayList<String>();
        if ("true".equals(settings.getAttribute("showWorkPlanHealth"))) {
            indicators.add(View.scheduleHealth);
        }
        // Cost health needs both the setting and the user's right to view cost.
        if ("true".equals(settings.getAttribute("showCostHealth")) && settings.isCanViewCost()) {
            indicators.add(View.costHealth);
        }
        if ("true".equals(settings.getAttribute("showScheduleWarnings"))) {
            indicators.add(View.scheduleWarningsSummary);
        }
        if ("true".equals(settings.getAttribute("showNotifications"))) {
            indicators.add(View.notifications);
        }
        if ("true".equals(settings.getAttribute("showTaskCriticalPath"))) {
            indicators.add(View.criticalPath);
        }
        if ("true".equals(settings.getAttribute("showTaskConstraints"))) {
            indicators.add(View.constraintType);
        }
        // Always added, whatever the settings say.
        indicators.add(View.hasExceptions);
        view.setIndicatorColumns(indicators);

        Filter filter = new Filter(settings.getWorkPlanId(), settings.getAttribute("filter"));
        // An id that is not a number throws NumberFormatException.
        filter.setCollapsedTasks(parseSerializedLongList(settings.getAttribute("collapsedSummaryTaskIds")));
        view.setFilter(filter);

        view.setNavigationType(View.NEXT);
        view.setPositionType(View.POSITION_TYPE_SEQ);
        String sequence = settings.getAttribute("sequence");
        // A missing or empty sequence starts at the first row (0). Text that is not a number
        // throws NumberFormatException.
        view.setPosition(sequence == null || sequence.length() == 0 ? Long.valueOf(0) : Long.valueOf(sequence));
        view.setPageSize(Long.valueOf(pageSize));
        return view;
    }

    /**
     * @return the view type (View.SCHEDULE, View.GANTT, ...) of a view name; SCHEDULE for a name
     *         it does not know
     */
    static int getViewType(String viewName) {
        // Comparing from the constant side lets a null name fall through to SCHEDULE.
        if (View.ACTUALS_VIEW.equals(viewName)) {
            return View.ACTUAL;
        } else if (View.COSTING_VIEW.equals(viewName)) {
            return View.COSTING;
        } else if (View.EARNED_VALUE_VIEW.equals(viewName)) {
            return View.EARNED_VALUE;
        } else if (View.GANTT_VIEW.equals(viewName)) {
            return View.GANTT;
        } else if (View.PRINTING_VIEW.equals(viewName)) {
            return View.PRINTING;
        } else if (View.TEMPLATE_VIEW.equals(viewName)) {
            return View.TEMPLATE;
        } else if (View.CUSTOM_VIEW.equals(viewName)) {
            return View.CUSTOM;
        }
        return View.SCHEDULE;
    }

    /**
     * @return the columns the Gantt chart of the settings' work plan is drawn from
     */
    public static List getGanttColumns(WorkPlanViewSettings settings) {
        // A copy is needed because GANTT_COLUMNS comes from Arrays.asList and is fixed-size;
        // adding to it would throw UnsupportedOperationException.
        List<String> columns = new ArrayList<String>(GANTT_COLUMNS);
        if ("true".equals(settings.getAttribute("showTaskCriticalPath"))) {
            columns.add(View.criticalPath);
        }
        return columns;
    }

    /**
     * @return the text the page shows for the filter: the filter's own text, or the name of its
     *         type
     */
    public static String getFilterDescription(Filter filter, HttpServletRequest request) {
        return I18NUtil.getResource("filter.type." + filter.getType(), "WorkPlanResources", request);
    }

    /**
     * @return the ids of a serialized list, as Longs; an empty list for null or ""
     */
    public static List parseSerializedLongList(String serialized) {
        List ids = new ArrayList();
        for (String item : split(serialized)) {
            ids.add(Long.valueOf(item));
        }
        return ids;
    }

    /**
     * @return the column names of a serialized list; an empty list for null or ""
     */
    public static List parseSerializedColumnList(String serialized) {
        return new ArrayList<String>(split(serialized));
    }

    /**
     * @param serialized the sizes of the columns, in their order
     * @param columns the columns
     * @return column name to Integer size, in the columns' order; a column with no size gets
     *         {@link #DEFAULT_COLUMN_SIZE}
     */
    public static Map parseSerializedColumnSizesMap(String serialized, List columns) {
        List<String> sizes = split(serialized);
        Map<String, Integer> result = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < columns.size(); i++) {
            // Sizes are matched to columns by position. Extra sizes are ignored, and missing ones
            // get DEFAULT_COLUMN_SIZE: columns [a, b, c] with "300;90" give a=300, b=90, c=100. A
            // size that is not an integer throws NumberFormatException.
            Integer size = i < sizes.size() ? Integer.valueOf(sizes.get(i)) : Integer.valueOf(DEFAULT_COLUMN_SIZE);
            result.put((String) columns.get(i), size);
        }
        return result;
    }

    /**
     * Same as serializeList(list, null): no length limit.
     */
    public static String serializeList(List list) {
        return serializeList(list, null);
    }

    /**
     * @param maxLength the most characters the text may have (the settings store keeps 3999), or
     *        null; the items past it are left out
     * @return the items separated by ";"
     */
    public static String serializeList(List list, Integer maxLength) {
        StringBuffer result = new StringBuffer();
        // A null list gives "", the same as an empty one.
        if (list == null) {
            return "";
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            String item = String.valueOf(it.next());
            // This is the length the text would reach with this item and its separator: "12;15"
            // (5) plus "19" gives 5 + 1 + 2 = 8.
            int length = result.length() + (result.length() > 0 ? 1 : 0) + item.length();
            if (maxLength != null && length > maxLength.intValue()) {
                // Stops at the first item that does not fit, rather than skipping it, so the
                // stored text is always a prefix of the list. Later, shorter items are dropped
                // too.
                break;
            }
            if (result.length() > 0) {
                result.append(';');
            }
            result.append(item);
        }
        return result.toString();
    }

    /**
     * @return the sizes of the columns, in their order, separated by ";"
     */
    public static String serializeColumnSizesMap(Map sizes, List columns) {
        List<Object> list = new ArrayList<Object>();
        for (Iterator it = columns.iterator(); it.hasNext();) {
            // A column with no size gets DEFAULT_COLUMN_SIZE, so the text holds exactly one size
            // per column and stays aligned with the columns when parsed back.
            Object size = sizes.get(it.next());
            list.add(size == null ? Integer.valueOf(DEFAULT_COLUMN_SIZE) : size);
        }
        // No length limit is applied to the sizes.
        return serializeList(list);
    }

    private static List<String> split(String serialized) {
        List<String> items = new ArrayList<String>();
        if (serialized != null) {
            // String.split drops trailing empty strings, and blank items are skipped and the rest
            // trimmed: "12;;15 ;" gives [12, 15].
            String[] parts = serialized.split(";");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].trim().length() > 0) {
                    items.add(parts[i].trim());
                }
            }
        }
        return items;
    }

    /**
     * The view generated from settings; its columns are the basic, indicator and content columns
     * as they stand when asked for.
     */
    private static class GeneratedView implements View {
        private int type;
        private Filter filter;
        private List<String> basicColumns = new ArrayList<String>();
        private List<String> indicatorColumns = new ArrayList<String>();
        private List<String> contentColumns = new ArrayList<String>();
        private Map contentColumnSizes = new LinkedHashMap();
        private int navigationType = View.NEXT;
        private Long position;
        private int positionType = View.POSITION_TYPE_SEQ;
        private Long pageSize;
        private String sortProperty;
        private Integer sortOrder;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public Filter getFilter() { return filter; }
        public void setFilter(Filter filter) { this.filter = filter; }

        public List<String> getColumns() {
            // Basic columns come first, then indicators, then content. Each name appears once, at
            // its first place, so a content column that is also basic is not repeated. The list is
            // rebuilt on every call.
            List<String> columns = new ArrayList<String>(basicColumns);
            for (String c : indicatorColumns) {
                if (!columns.contains(c)) {
                    columns.add(c);
                }
            }
            for (String c : contentColumns) {
                if (!columns.contains(c)) {
                    columns.add(c);
                }
            }
            return columns;
        }

        public List<String> getBasicColumns() { return basicColumns; }
        public void setBasicColumns(List<String> columns) { this.basicColumns = columns; }
        public List<String> getIndicatorColumns() { return indicatorColumns; }
        public void setIndicatorColumns(List<String> columns) { this.indicatorColumns = columns; }
        public List<String> getContentColumns() { return contentColumns; }
        public void setContentColumns(List<String> columns) { this.contentColumns = columns; }
        public Map getContentColumnSizes() { return contentColumnSizes; }
        public void setContentColumnSizes(Map sizes) { this.contentColumnSizes = sizes; }
        public int getNavigationType() { return navigationType; }
        public void setNavigationType(int navType) { this.navigationType = navType; }
        public Long getPosition() { return position; }
        public void setPosition(Long pos) { this.position = pos; }
        public int getPositionType() { return positionType; }
        public void setPositionType(int type) { this.positionType = type; }
        public Long getPageSize() { return pageSize; }
        public void setPageSize(Long size) { this.pageSize = size; }
        public String getSortProperty() { return sortProperty; }
        public void setSortProperty(String sortProperty) { this.sortProperty = sortProperty; }
        public Integer getSortOrder() { return sortOrder; }
        public void setSortOrder(Integer sortOrder) { this.sortOrder = sortOrder; }
    }
}
