/*
 * Builds TaskBeans for the task details through BaseLoaderBuilder, which is given a private View
 * that asks for every detail column and names the tasks by id instead of by filter. load wraps
 * loadTasks for one id, and loadInternalTaskBySequence looks up a task of the same work plan by
 * its sequence number. Every method works on HibernateUtil's server session.
 */
package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.loader.BaseLoaderBuilder;
import com.melsaro.itg.pm.loader.Filter;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.Pair;

/**
 * Loads tasks for editing: task beans with every value the task details show. It runs on the
 * thread's session, inside the caller's unit of work.
 */
public final class EditTaskServiceDelegate {

    /**
     * Built eagerly; the class holds no state of its own, so all callers can share this one
     * instance.
     */
    private static final EditTaskServiceDelegate SINGLETON = new EditTaskServiceDelegate();

    /** The columns of the task details. */
    private static final List<String> COLUMNS = Arrays.asList(new String[] { View.taskId, View.taskSeq, View.taskVersion,
            View.taskName, View.outlineLevel, View.taskType, View.taskStatus, View.rootTaskStatus, View.parentTaskStatus,
            View.projectId, View.workplanId, View.description, View.priority, View.autoEffortMode, View.required,
            View.scheduledStart, View.scheduledFinish, View.scheduledDuration, View.scheduledEffort, View.constraintType,
            View.constraintDate, View.actualStart, View.actualFinish, View.actualDuration, View.actualEffort,
            View.percentComplete, View.estimatedRemainingEffort, View.estimatedFinish, View.majorMilestone,
            View.markedAsMilestone, View.autoCompleteMilestone, View.milestoneManualConversion, View.role, View.activity,
            View.service, View.workUnits, View.owners, View.predecessors, View.successors, View.ancestors, View.notes,
            View.userData, View.hasExceptions, View.slack, View.criticalPath });

    private EditTaskServiceDelegate() {
    }

    public static EditTaskServiceDelegate getSingleton() {
        return SINGLETON;
    }

    /**
     * @return the bean of the task, or null when it does not exist
     */
    public TaskBean load(Long taskId, Long userId) {
        // Goes through loadTasks with a one-element list; an empty result, as for an id with no
        // task, gives null.
        List l = loadTasks(Arrays.asList(new Long[] { taskId }), userId);
        return l.isEmpty() ? null : (TaskBean) l.get(0);
    }

    /**
     * @return the beans of the tasks that exist, in work-plan order
     */
    public List loadTasks(List taskIds, Long userId) {
        // Null or empty input returns a new empty list without touching the session.
        if (taskIds == null || taskIds.isEmpty()) {
            return new ArrayList();
        }
        try {
            BaseLoaderBuilder loader = new BaseLoaderBuilder(HibernateUtil.getServerSession(), new EditView());
            // The ids are copied, so the loader gets its own list rather than the caller's.
            loader.setIds(new ArrayList(taskIds));
            return loader.run().getRows();
        } catch (WarningException e) {
            // Warnings from the loader become an InfrastructureException; since the method
            // declares nothing, that exception is unchecked and reaches callers unannounced.
            throw new InfrastructureException(e);
        }
    }

    /**
     * @return the id and name of the task with the given sequence number in the work plan of the
     *         edited task, or null when there is none
     */
    public Pair loadInternalTaskBySequence(long editTaskId, long seq) {
        Session s = HibernateUtil.getServerSession();
        Task edited = (Task) s.get(Task.class, Long.valueOf(editTaskId));
        // An unknown edited task gives null before any query runs.
        if (edited == null) {
            return null;
        }
        // Only the edited task's work plan is searched; if several rows match, the first is used.
        List rows = s.createQuery("select t.id, t.taskInfo.name from Task t where t.workPlan.id = :wp and t.sequenceNumber = :seq")
                .setLong("wp", edited.getWorkPlan().getId().longValue()).setLong("seq", seq).list();
        if (rows.isEmpty()) {
            return null;
        }
        Object[] r = (Object[]) rows.get(0);
        // The id is returned as text: id 42 gives the pair of "42" and the task's name.
        return new Pair(String.valueOf(r[0]), (String) r[1]);
    }

    /**
     * The view of the task details: every column, no filter (the tasks are given by id).
     */
    private static class EditView implements View {
        /**
         * A copy of COLUMNS, so setBasicColumns can replace it; getColumns and getBasicColumns
         * return the same list.
         */
        private List<String> columns = new ArrayList<String>(COLUMNS);
        private Map sizes = new HashMap();

        /**
         * The type is fixed; this setter and the other empty setters below ignore their argument.
         */
        public int getType() {
            return View.EDIT_TASK;
        }

        public void setType(int type) {
        }

        /**
         * No filter, because the loader is given the task ids instead.
         */
        public Filter getFilter() {
            return null;
        }

        public void setFilter(Filter filter) {
        }

        public List<String> getColumns() {
            return columns;
        }

        public List<String> getBasicColumns() {
            return columns;
        }

        public void setBasicColumns(List<String> c) {
            columns = c;
        }

        /**
         * A new empty list on each call, so anything a caller adds to it is lost.
         */
        public List<String> getIndicatorColumns() {
            return new ArrayList<String>();
        }

        public void setIndicatorColumns(List<String> c) {
        }

        public List<String> getContentColumns() {
            return new ArrayList<String>();
        }

        public void setContentColumns(List<String> c) {
        }

        public Map getContentColumnSizes() {
            return sizes;
        }

        public void setContentColumnSizes(Map s) {
            sizes = s;
        }

        /**
         * Paging values are fixed: no position, page size or sort is set, since the tasks come by
         * id.
         */
        public int getNavigationType() {
            return View.NEXT;
        }

        public void setNavigationType(int navType) {
        }

        public Long getPosition() {
            return null;
        }

        public void setPosition(Long pos) {
        }

        public int getPositionType() {
            return View.POSITION_TYPE_TASK_ID;
        }

        public void setPositionType(int type) {
        }

        public Long getPageSize() {
            return null;
        }

        public void setPageSize(Long size) {
        }

        public String getSortProperty() {
            return null;
        }

        public void setSortProperty(String sortProperty) {
        }

        public Integer getSortOrder() {
            return null;
        }

        public void setSortOrder(Integer sortOrder) {
        }
    }
}
