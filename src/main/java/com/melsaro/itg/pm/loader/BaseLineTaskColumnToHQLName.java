/*
 * A separate-query column that loads its own rows: runCustomQuery finds, in the work plan set
 * through setBaseLineId, the tasks whose businessUID equals a loaded task's id and returns rows
 * pairing that id with the baseline task. setValue, registered as the column's own value setter,
 * turns one such row into a TaskBean with the baseline task's name, schedule and actuals.
 * setBaseLineId must be called before runCustomQuery.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.util.HQLUtils;

/**
 * Loads the task of the active baseline that each task was copied to (the baseline task whose
 * business UID is the task's id), as the task bean's baseline task with its schedule and actuals.
 */
public class BaseLineTaskColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    private Long baseLineId;

    public BaseLineTaskColumnToHQLName(String columnName) {
        // The HQL parts are empty because the rows come from runCustomQuery; true marks the column
        // as loaded apart from the main task query.
        super(columnName, "", "", "", null, true);
        setValueSetter(this);
    }

    public void setBaseLineId(Long baseLineId) {
        this.baseLineId = baseLineId;
    }

    public boolean isCustomQuery() {
        return true;
    }

    /**
     * @return rows of the task id and its baseline task
     */
    public List runCustomQuery(List ids, Session session) {
        List rows = new ArrayList();
        // Ids are queried in buckets of at most 1000 so that each IN list stays bounded; the rows
        // from all buckets go into one list.
        for (Iterator b = HQLUtils.splitLongListIntoBuckets(ids, 1000).iterator(); b.hasNext();) {
            List uids = new ArrayList();
            for (Iterator it = ((List) b.next()).iterator(); it.hasNext();) {
                // The ids are matched as text against businessUID, so id 42 becomes "42".
                uids.add(String.valueOf(it.next()));
            }
            List tasks = session.createQuery("select bt from Task bt where bt.workPlan.id = :bl and bt.businessUID in (:uids)")
                    .setLong("bl", baseLineId.longValue()).setParameterList("uids", uids).list();
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                Task bt = (Task) it.next();
                // Parsing businessUID back to a Long makes the row's first element equal the
                // loaded task's id, so "42" gives 42.
                rows.add(new Object[] { Long.valueOf(bt.getBusinessUID()), bt });
            }
        }
        return rows;
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        Task bt = (Task) ((Object[]) value)[1];
        TaskBean b = new TaskBean();
        b.setId(bt.getId());
        b.setName(bt.getTaskInfo().getName());
        TaskSchedulingBean s = new TaskSchedulingBean();
        s.setScheduledStart(bt.getSchedule().getScheduledStart());
        s.setScheduledFinish(bt.getSchedule().getScheduledFinish());
        s.setScheduledEffort(Double.valueOf(bt.getSchedule().getScheduledEffort()));
        s.setScheduledDuration(Double.valueOf(bt.getSchedule().getScheduledDuration()));
        b.setSchedulingBean(s);
        TaskActualsBean a = new TaskActualsBean();
        a.setActualStart(bt.getActuals().getActualStart());
        a.setActualFinish(bt.getActuals().getActualFinish());
        a.setActualEffort(Double.valueOf(bt.getActuals().getActualEffort()));
        b.setActuals(a);
        taskBean.setActiveBaseLineTask(b);
    }
}
