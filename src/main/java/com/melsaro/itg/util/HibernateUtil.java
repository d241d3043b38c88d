package com.melsaro.itg.util;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Holds the Hibernate session factory of the server and the session bound to the current thread
 * (the "server session" of the request or job being run).
 */
public final class HibernateUtil {

    private static final Logger logger = LogManager.getLogger(HibernateUtil.class);

    private static SessionFactory sessionFactory;

    private static final ThreadLocal<Session> SERVER_SESSION = new ThreadLocal<Session>();

    private HibernateUtil() {
    }

    /**
     * Builds the session factory from {@code hibernate.cfg.xml} and the database settings of the
     * server on first use.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            ServerConnectionImpl.ensureSchema();
            try {
                Configuration cfg = new Configuration().configure("/hibernate.cfg.xml");
                cfg.setProperty("hibernate.connection.driver_class", Server.getStringServerProperty("DB_DRIVER"));
                cfg.setProperty("hibernate.connection.url", Server.getStringServerProperty("DB_URL"));
                cfg.setProperty("hibernate.connection.username", Server.getStringServerProperty("DB_USER"));
                String password = Server.getStringServerProperty("DB_PASSWORD");
                cfg.setProperty("hibernate.connection.password", password == null ? "" : password);
                sessionFactory = cfg.buildSessionFactory();
            } catch (HibernateException e) {
                logger.error("cannot build the session factory", e);
                throw new InfrastructureException(e);
            }
        }
        return sessionFactory;
    }

    /**
     * @return the session bound to the current thread, opened on first use.
     */
    public static Session getServerSession() {
        Session s = SERVER_SESSION.get();
        if (s == null || !s.isOpen()) {
            s = getSessionFactory().openSession();
            SERVER_SESSION.set(s);
        }
        return s;
    }

    /**
     * @return the session bound to the current thread, opened on first use.
     */
    public static Session getSession() {
        return getServerSession();
    }

    /**
     * @return the session bound to the current thread, or null when none is open.
     */
    public static Session getExistingSession() {
        Session s = SERVER_SESSION.get();
        return s != null && s.isOpen() ? s : null;
    }

    /**
     * @return a new session, not bound to the thread; the caller closes it.
     */
    public static Session getNewSession() {
        return getSessionFactory().openSession();
    }

    /**
     * Closes a session (null-safe); closing the thread's session unbinds it.
     */
    public static void closeSession(Session s) {
        if (s == null) {
            return;
        }
        if (s == SERVER_SESSION.get()) {
            SERVER_SESSION.remove();
        }
        if (s.isOpen()) {
            s.close();
        }
    }

    /**
     * Closes the session bound to the current thread, if any.
     */
    public static void closeServerSession() {
        closeSession(SERVER_SESSION.get());
    }

    public static void commitTransaction(Transaction tx) {
        if (tx != null && tx.isActive()) {
            tx.commit();
        }
    }

    public static void rollbackTransaction(Transaction tx) {
        if (tx != null && tx.isActive()) {
            try {
                tx.rollback();
            } catch (HibernateException e) {
                logger.error("rollback failed", e);
            }
        }
    }
}
