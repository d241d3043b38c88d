package com.melsaro.itg.util;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.InfrastructureException;

/**
 * A unit of work on the database for Spring-managed DAOs, which take their session from the
 * thread: it runs like a {@link HibernateTemplate} of transaction attribute "required" on the
 * thread's session.
 */
public abstract class SpringHibernateTemplate {

    private Object result;

    private boolean rollback;

    protected abstract void run() throws Exception;

    /**
     * @return the session the unit of work runs on
     */
    public Session getSession() {
        // This is the thread's session, the same one the inner template runs on under the default
        // attribute.
        return HibernateUtil.getServerSession();
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Marks the unit of work to be rolled back instead of committed at its end.
     */
    public void setRollback(boolean rollback) {
        this.rollback = rollback;
    }

    public void doRun() {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() throws Exception {
                SpringHibernateTemplate.this.run();
                // The flag is read after run(), so run() itself can still ask for a rollback.
                if (rollback) {
                    // Throwing stops the template from committing, and it rolls back the
                    // transaction it began. A joined caller's transaction is not rolled back here.
                    throw new RollbackMark();
                }
            }
        };
        try {
            t.doRun();
        } catch (InfrastructureException e) {
            // The marker is swallowed, so a requested rollback ends normally. Any other failure is
            // passed on.
            if (!(e.getCause() instanceof RollbackMark)) {
                throw e;
            }
        }
    }

    /** Ends a unit of work marked for roll-back (the template rolls back on any exception). */
    private static class RollbackMark extends Exception {

        private static final long serialVersionUID = 1L;
    }
}
