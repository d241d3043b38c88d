package com.melsaro.itg.core.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.core.persistency.dao.BaseDAO;

/**
 * Data access for activities (KNTA_ACTIVITIES).
 */
public class ActivityDAO extends BaseDAO {

    public ActivityDAO(Session session) {
        super(session);
    }

    /**
     * @return the activity of the given name, or null
     */
    public Activity getActivityByName(String name) {
        // With several activities of the same name, which one comes first is up to the database,
        // because the query sets no order.
        List list = getSession().createQuery("from Activity a where a.name = :name").setString("name", name).list();
        return list.isEmpty() ? null : (Activity) list.get(0);
    }
}
