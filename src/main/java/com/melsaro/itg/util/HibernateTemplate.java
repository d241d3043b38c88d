package com.melsaro.itg.util;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.Transaction;

import com.melsaro.itg.exceptions.InfrastructureException;

/**
 * A unit of work on the database: subclasses put the work in {@link #run()} and callers start it
 * with {@link #doRun()}.
 * <p>
 * Transaction attributes: {@link #TX_REQUIRED} (the default) runs on the thread's session, inside
 * its transaction when one is active, else in a transaction of its own that is committed at the
 * end; {@link #TX_REQUIRES_NEW} runs on a new session in its own transaction; {@link #TX_SUPPORTS}
 * runs on the thread's session and leaves transactions to the caller.
 * <p>
 * A flush mode {@code run()} sets on the thread's session (e.g. MANUAL for a read-only query)
 * holds for this unit only: the session's mode is restored when it ends.
 * <p>
 * Whatever {@code run()} throws reaches the caller as the cause of an
 * {@link InfrastructureException}; a failure of the commit itself reaches the caller as it is.
 */
public abstract class HibernateTemplate {

    public static final int TX_REQUIRED = 1;
    public static final int TX_REQUIRES_NEW = 2;
    public static final int TX_SUPPORTS = 3;

    private int txAttribute = TX_REQUIRED;
    private Session session;
    private Object result;

    protected abstract void run() throws Exception;

    public void setTxAttribute(int txAttribute) {
        this.txAttribute = txAttribute;
    }

    public Session getSession() {
        return session;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public void doRun() {
        // Any attribute other than TX_REQUIRES_NEW or TX_SUPPORTS behaves as TX_REQUIRED.
        boolean newSession = txAttribute == TX_REQUIRES_NEW;
        session = newSession ? HibernateUtil.getNewSession() : HibernateUtil.getServerSession();
        Transaction tx = null;
        // The flush mode is read before run() so that a change made by run() can be undone in the
        // finally block.
        FlushMode flushMode = session.getFlushMode();
        try {
            // A transaction already active is joined and left for its owner to commit. Only a
            // transaction begun here is committed here.
            if (txAttribute != TX_SUPPORTS && !session.getTransaction().isActive()) {
                tx = session.beginTransaction();
            }
            try {
                run();
            } catch (InfrastructureException e) {
                throw e;
            } catch (Exception e) {
                throw new InfrastructureException(e);
            }
            if (tx != null) {
                tx.commit();
                // tx is cleared only after a successful commit. If the commit throws, the finally
                // block still rolls back.
                tx = null;
            }
        } finally {
            HibernateUtil.rollbackTransaction(tx);
            // A new session is always closed. The thread's session stays open and gets its flush
            // mode back, if it is still open.
            if (newSession) {
                HibernateUtil.closeSession(session);
            } else if (session.isOpen()) {
                session.setFlushMode(flushMode);
            }
        }
    }
}
