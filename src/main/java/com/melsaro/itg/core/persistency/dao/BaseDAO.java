package com.melsaro.itg.core.persistency.dao;

import org.hibernate.Session;

/**
 * Base of the data-access objects: each works on the Hibernate session it is given.
 */
public class BaseDAO {

    private final Session session;

    public BaseDAO(Session session) {
        this.session = session;
    }

    /**
     * @return the session the DAO was given, or the thread's session when it was given none.
     */
    public Session getSession() {
        // Resolved on every call, so a DAO built without a session follows the thread's current
        // session.
        return session != null ? session : com.melsaro.itg.util.HibernateUtil.getServerSession();
    }
}
