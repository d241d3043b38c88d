package com.melsaro.itg.pm.project.web;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.scheduler.service.model.BackgroundServiceService;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Helpers of the project screens: the service field's validation of a project and the banners
 * that tell the user a background job (actuals roll-up, exception rules, cost roll-up, time sheet
 * sync) has not yet run on what the page shows.
 */
public final class ProjectUtils {

    /** Request attribute: the list of banner texts of the page. */
    public static final String PENDING_MESSAGES = "PENDING_MESSAGES";

    /**
     * The class has no instances; all its helpers are static.
     */
    private ProjectUtils() {
    }

    /**
     * @return the validation id of the service field set in the project's type, or null when the
     *         type sets none
     */
    public static Integer getServiceValidationId(final Long projectId) {
        // The lookup runs inside the template's session; for an unknown project id no result is
        // set.
        HibernateTemplate templ = new HibernateTemplate() {
            protected void run() throws Exception {
                ProjectDAO dao = new ProjectDAO(getSession());
                Project project = dao.getProjectById(projectId);
                if (project != null) {
                    setResult(dao.getServiceValidationId(project));
                }
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        templ.doRun();
        // This is null both when no project has this id and when the project's type sets no
        // validation.
        return (Integer) templ.getResult();
    }

    /**
     * Actuals of the page's tasks are waiting for the actuals roll-up service.
     *
     * @param asOfDate the oldest actuals not rolled up
     * @param pageType the page the banner is on (3: work plan)
     * @param section the part of the page it is shown in
     */
    public static void setActualsRollupMsgParameters(Date asOfDate, int pageType, int section,
            HttpServletRequest request, BackgroundServiceService schedSvc) {
        // The date is the only argument of the banner text.
        addMessage(request, I18NUtil.getResource("msg.pendingActualsRollup", "WorkPlanResources", request, asOfDate));
    }

    /**
     * Exception rules of the page's tasks wait for the exception rule service.
     */
    public static void setExceptionRuleMsgParameters(Date asOfDate, int pageType, int section,
            HttpServletRequest request, BackgroundServiceService schedSvc) {
        addMessage(request, I18NUtil.getResource("msg.pendingExceptionRules", "WorkPlanResources", request, asOfDate));
    }

    /**
     * The project's costs wait for the cost roll-up service.
     *
     * @param pendingCostRollup the earliest roll-up queued for the project
     */
    public static void setCostRollupMessage(PendingCostRollup pendingCostRollup, int pageType, int section,
            HttpServletRequest request, BackgroundServiceService schedSvc) {
        // pendingCostRollup must not be null; its creation date is the date the banner shows.
        addMessage(request, I18NUtil.getResource("msg.pendingCostRollup", "WorkPlanResources", request,
                pendingCostRollup.getCreationDate()));
    }

    /**
     * Time sheet actuals of the work plan wait for the time sheet to work plan sync service.
     */
    public static void setTMPMSyncMsgParameters(int pageType, int section, HttpServletRequest request,
            BackgroundServiceService schedSvc) {
        // This banner text takes no date.
        addMessage(request, I18NUtil.getResource("msg.pendingTMPMSync", "WorkPlanResources", request));
    }

    /**
     * The list is created by the first banner of a request and put under PENDING_MESSAGES. Later
     * calls append to it, so banners show in call order and repeats are kept.
     */
    private static void addMessage(HttpServletRequest request, String message) {
        List messages = (List) request.getAttribute(PENDING_MESSAGES);
        if (messages == null) {
            messages = new ArrayList();
            request.setAttribute(PENDING_MESSAGES, messages);
        }
        messages.add(message);
    }
}
