package com.melsaro.itg.util;

import java.util.LinkedList;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.model.WorkPlanTracker;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Holds the Hibernate session factory of the server and the session bound to the current thread
 * (the "server session" of the request or job being run). A session opened with
 * {@link #getNewSession()} is the thread's session until it is closed, the one before it
 * becoming the thread's session again.
 */
public final class HibernateUtil {

    private static final Logger logger = LogManager.getLogger(HibernateUtil.class);

    private static SessionFactory sessionFactory;

    /** The sessions bound to each thread, the newest last. */
    private static final ThreadLocal<LinkedList<Session>> SESSIONS = new ThreadLocal<LinkedList<Session>>();

    private HibernateUtil() {
    }

    /**
     * Builds the session factory from {@code hibernate.cfg.xml} and the database settings of the
     * server on first use.
     */
    public static synchronized SessionFactory getSessionFactory() {
        // If building fails, the field stays null and the next call tries again.
        if (sessionFactory == null) {
            ServerConnectionImpl.ensureSchema();
            try {
                Configuration cfg = new Configuration().configure("/hibernate.cfg.xml");
                cfg.setProperty("hibernate.connection.driver_class", Server.getStringServerProperty("DB_DRIVER"));
                cfg.setProperty("hibernate.connection.url", Server.getStringServerProperty("DB_URL"));
                cfg.setProperty("hibernate.connection.username", Server.getStringServerProperty("DB_USER"));
                String password = Server.getStringServerProperty("DB_PASSWORD");
                // A null cannot be stored as a property value, so a missing password becomes an
                // empty one.
                cfg.setProperty("hibernate.connection.password", password == null ? "" : password);
                // runs the work plans' flush pipeline (see WorkPlanTracker)
                cfg.setInterceptor(WorkPlanTracker.getSingleton());
                sessionFactory = cfg.buildSessionFactory();
            } catch (HibernateException e) {
                logger.error("cannot build the session factory", e);
                throw new InfrastructureException(e);
            }
        }
        return sessionFactory;
    }

    /**
     * @return the session bound to the current thread, opened on first use: the newest session
     *         opened with {@link #getNewSession()} and not closed yet, else the thread's own one
     */
    public static Session getServerSession() {
        LinkedList<Session> stack = stack();
        // Closed sessions on top are dropped first, including one closed with close() instead of
        // closeSession. Closed sessions beneath an open one stay until they reach the top.
        while (!stack.isEmpty() && !stack.getLast().isOpen()) {
            stack.removeLast();
        }
        if (stack.isEmpty()) {
            // A session is opened only when none is open. It then becomes the bottom of the
            // thread's list.
            stack.add(getSessionFactory().openSession());
        }
        return stack.getLast();
    }

    /**
     * The list is created once per thread and stays bound. closeServerSession empties it but does
     * not unbind it.
     */
    private static LinkedList<Session> stack() {
        LinkedList<Session> stack = SESSIONS.get();
        if (stack == null) {
            stack = new LinkedList<Session>();
            SESSIONS.set(stack);
        }
        return stack;
    }

    /**
     * @return the session bound to the current thread, opened on first use.
     */
    public static Session getSession() {
        // This is the same as getServerSession and opens a session when none is open.
        return getServerSession();
    }

    /**
     * @return the session bound to the current thread, or null when none is open.
     */
    public static Session getExistingSession() {
        LinkedList<Session> stack = stack();
        // Unlike getServerSession, this never opens a session or removes entries. It skips closed
        // ones, newest first: for [A open, B closed] it returns A.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).isOpen()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Opens a new session, which is the thread's session until it is closed with
     * {@link #closeSession(Session)}, so that the units of work run inside (those of the entities
     * of the session among them) run on it; the caller closes it.
     */
    public static Session getNewSession() {
        Session s = getSessionFactory().openSession();
        // The session goes on top, so getServerSession returns it until it is closed.
        stack().add(s);
        return s;
    }

    /**
     * Closes a session (null-safe); closing a session bound to the thread unbinds it.
     */
    public static void closeSession(Session s) {
        if (s == null) {
            return;
        }
        // The session is removed wherever it sits, so closing out of order keeps the others bound.
        // A session that was never bound is just closed.
        stack().remove(s);
        if (s.isOpen()) {
            s.close();
        }
    }

    /**
     * Closes the sessions bound to the current thread, if any.
     */
    public static void closeServerSession() {
        LinkedList<Session> stack = stack();
        // Sessions are closed newest first and removed even when already closed.
        while (!stack.isEmpty()) {
            Session s = stack.removeLast();
            if (s.isOpen()) {
                s.close();
            }
        }
    }

    public static void commitTransaction(Transaction tx) {
        // Only an active transaction is committed. A failed commit reaches the caller.
        if (tx != null && tx.isActive()) {
            tx.commit();
        }
    }

    /**
     * Rollback failures are logged and swallowed. Callers use this in finally blocks, where a
     * throw would hide the exception already under way.
     */
    public static void rollbackTransaction(Transaction tx) {
        if (tx != null && tx.isActive()) {
            try {
                tx.rollback();
            } catch (HibernateException e) {
                logger.error("rollback failed", e);
            }
        }
    }

    /**
     * @return whether the entity has changes the session has not written yet (a new entity counts
     *         as changed)
     */
    public static boolean isDirty(com.melsaro.itg.core.persistency.HibernatedObject entity,
            org.hibernate.engine.SessionImplementor session) {
        org.hibernate.engine.EntityEntry entry = session.getPersistenceContext().getEntry(entity);
        // No entry means the session does not hold the entity, for example a new one. No loaded
        // state means nothing to compare against. Both count as dirty.
        if (entry == null || entry.getLoadedState() == null) {
            return true;
        }
        org.hibernate.persister.entity.EntityPersister persister = entry.getPersister();
        Object[] current = persister.getPropertyValues(entity, session.getEntityMode());
        int[] dirty = persister.findDirty(current, entry.getLoadedState(), entity, session);
        // findDirty returns null when no property differs from the loaded state.
        return dirty != null && dirty.length > 0;
    }

    /**
     * @return whether the collection has changes the session has not written yet (a collection the
     *         session does not manage counts as changed)
     */
    public static boolean isDirty(java.util.Collection collection, org.hibernate.engine.SessionImplementor session) {
        // A collection Hibernate does not wrap, such as a plain ArrayList set on a property,
        // counts as dirty.
        return !(collection instanceof org.hibernate.collection.PersistentCollection)
                || ((org.hibernate.collection.PersistentCollection) collection).isDirty();
    }

    /**
     * @return whether the collection property of the entity has changes the session has not
     *         written yet
     */
    public static boolean isCollectionDirty(com.melsaro.itg.core.persistency.HibernatedObject entity, String property,
            org.hibernate.engine.SessionImplementor session) {
        org.hibernate.engine.EntityEntry entry = session.getPersistenceContext().getEntry(entity);
        // An entity the session does not hold counts as dirty.
        if (entry == null) {
            return true;
        }
        Object value = entry.getPersister().getPropertyValue(entity, property, session.getEntityMode());
        // A null or non-collection value counts as dirty.
        return !(value instanceof java.util.Collection) || isDirty((java.util.Collection) value, session);
    }
}
