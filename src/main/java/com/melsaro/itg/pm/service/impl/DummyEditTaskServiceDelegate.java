/*
 * Loads, inside a HibernateTemplate run, the activities usable for tasks and turns each into an
 * ActivityBean; the single instance is reached through getSingleton.
 */
package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.pm.service.vo.ActivityBean;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Task-edit lookups that need no task: the activities a task can have.
 */
public final class DummyEditTaskServiceDelegate {

    private static final DummyEditTaskServiceDelegate SINGLETON = new DummyEditTaskServiceDelegate();

    private DummyEditTaskServiceDelegate() {
    }

    public static DummyEditTaskServiceDelegate getSingleton() {
        return SINGLETON;
    }

    /**
     * @return the beans of the enabled activities that can be used for tasks, by name
     */
    public List loadActivities() {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                List beans = new ArrayList();
                // The query returns the activities sorted by name, and the filter below keeps that
                // order.
                for (Iterator it = getSession().createQuery("from Activity a order by a.name").list().iterator(); it.hasNext();) {
                    Activity a = (Activity) it.next();
                    // Disabled activities and those not used for tasks are dropped, which is why
                    // every bean is marked enabled.
                    if (a.isEnabled() && a.isUsedForTask()) {
                        ActivityBean b = new ActivityBean();
                        b.setId(a.getId());
                        b.setName(a.getName());
                        b.setCapitalized(Boolean.valueOf(a.isCapitalized()));
                        b.setEnabled(Boolean.TRUE);
                        beans.add(b);
                    }
                }
                setResult(beans);
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        // The list set in run is read only after doRun has finished.
        return (List) t.getResult();
    }
}
