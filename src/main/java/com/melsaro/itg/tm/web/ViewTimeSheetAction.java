package com.melsaro.itg.tm.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.pm.project.web.LoadProjectIssuesRisksScopeChangesDelegateForTimeSheet;
import com.melsaro.itg.tm.impl.TimeSheetImpl;
import com.melsaro.itg.tm.model.TimeSheet;

/**
 * The time sheet screen (request parameter timeSheetId): the time sheet's rows as a flat list
 * ("ALL_WORK_ITEMS") and, for the projects worked on, their open issues, risks and scope changes
 * with the lookups and request types to create new ones.
 */
public class ViewTimeSheetAction extends BaseAction {

    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        HibSessionData sd = beginTransaction();
        try {
            // A missing or non-numeric timeSheetId throws NumberFormatException. An unknown id
            // makes session.get return null.
            TimeSheet timeSheet = (TimeSheet) sd.session.get(TimeSheetImpl.class, Long.valueOf(request.getParameter("timeSheetId")));
            request.setAttribute("timeSheet", timeSheet);
            request.setAttribute("ALL_WORK_ITEMS", TMWebUtil.getWorkItemFlatList(timeSheet, null));
        } finally {
            // The transaction only reads, so it is always rolled back, also when the lookups above
            // fail.
            rollbackTransaction(sd);
        }
        // This runs after the transaction above has ended, with the time sheet and flat list
        // already in the request.
        new LoadProjectIssuesRisksScopeChangesDelegateForTimeSheet(request).processRequest();
        return mapping.findForward("success");
    }
}
