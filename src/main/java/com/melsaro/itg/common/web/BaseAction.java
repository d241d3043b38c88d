package com.melsaro.itg.common.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hibernate.Session;
import org.hibernate.Transaction;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Base of the server's Struts actions: the work goes in {@link #doExecute}; the statics give the
 * signed-in user and a transaction on the thread's Hibernate session.
 */
public abstract class BaseAction extends Action {

    /**
     * A Hibernate session with the transaction begun on it.
     */
    public static class HibSessionData {
        /**
         * Public fields, filled by beginTransaction and read by the other statics.
         */
        public Session session;
        public Transaction transaction;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // No extra handling: exceptions from doExecute go straight to Struts.
        return doExecute(mapping, form, request, response);
    }

    protected abstract ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception;

    public static User getCurrentUser() {
        // Read from the thread's context, so it is valid only on the thread serving the request.
        return (User) ContextFactory.getThreadContext().get("USER");
    }

    public static AccessGrantBean getAccessGrants() {
        return (AccessGrantBean) ContextFactory.getThreadContext().get("ACCESS_GRANTS");
    }

    /**
     * Begins a transaction on the thread's session.
     */
    public static HibSessionData beginTransaction() {
        HibSessionData sd = new HibSessionData();
        // The thread's server session, not a new one.
        sd.session = HibernateUtil.getServerSession();
        sd.transaction = sd.session.beginTransaction();
        return sd;
    }

    public static void commitTransaction(HibSessionData sd) {
        // Null-safe, so a finally block can call it even if beginTransaction never returned.
        if (sd != null) {
            HibernateUtil.commitTransaction(sd.transaction);
        }
    }

    /**
     * Rolls back the transaction unless it was committed (null-safe).
     */
    public static void rollbackTransaction(HibSessionData sd) {
        if (sd != null) {
            HibernateUtil.rollbackTransaction(sd.transaction);
        }
    }

    public static void closeSession(HibSessionData sd) {
        if (sd != null) {
            // After this, neither the session nor the transaction in sd can be used.
            HibernateUtil.closeSession(sd.session);
        }
    }

    /**
     * Ends the transaction with a commit and keeps the session open for the rest of the request.
     */
    public static void storeSession(HibSessionData sd) {
        // Same as commitTransaction; nothing here closes the session.
        commitTransaction(sd);
    }
}
