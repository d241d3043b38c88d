/*
 * Creates a work plan for a project from a submitted CreateWorkPlanForm. The form's option,
 * template id, selected task ids and service choice go to WorkPlanTemplateService. The new plan's
 * root node is then stored as the session's task selection. The action then runs the cost rollup
 * steps and redirects to the new plan. progressBarStart and progressBarEnd share the pgId, pgCount
 * and startTime fields, so within one request start must run before end.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.server.Server;
import com.solbevex.core.util.CodeString;
import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.common.uiutil.parseUtils;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.common.web.CannotLoadEntityException;
import com.melsaro.itg.core.service.impl.ProgressBarService;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanTemplateService;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateWorkPlanAction extends BaseAction{

	@Override
	public ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// get form values
		CreateWorkPlanForm tForm = (CreateWorkPlanForm)form;
		Long projId = tForm.getProjectId();
		int flag = tForm.getOption();
		// A non-numeric template id makes Long.parseLong throw NumberFormatException; a null id
		// leaves wptId null, which skips both the progress timing and insertCostRollup below.
		Long wptId = (tForm.getTemplateId() != null)
				   ? Long.parseLong(tForm.getTemplateId()) : null;
		String selectedTaskIds = tForm.getSelectedTaskIds();
		String[] selectedTaskIdList = null;
		if (selectedTaskIds != null) {
			// No trimming is done: "10, 11" yields "10" and " 11", and an empty string yields one
			// empty element.
			selectedTaskIdList = selectedTaskIds.split(",");
		}
		final boolean enableProjectCostRollup =
			Server.getBooleanServerProperty("ENABLE_PROJECT_COST_ROLLUP", Boolean.FALSE.booleanValue());

		progressBarStart(flag, wptId);
		
		ServiceEntry service = new ServiceEntry();
		// The entry stays empty unless a non-blank serviceHV parses to a CodeString, whose code
		// and meaning become the service id and name.
		if(tForm.getServiceHV() != null && !"".equals(tForm.getServiceHV())){
			CodeString serviceCs = parseUtils.getCodeString(tForm.getServiceHV());
			if (serviceCs != null){
				service.setServiceId(serviceCs.getCodeAsString());
				service.setServiceName(serviceCs.getMeaning());
			}
		}
		
		// call service
		WorkPlanTemplateService workPlanService = PmServiceFactory.getWorkPlanTemplateService();
		Long wid;
		try {
			wid = workPlanService.createWorkplanFromWorkPlanTemplate(
				projId, flag, wptId, selectedTaskIdList, getCurrentUser(), service);
		} catch (InfrastructureException ie) {
			// A missing project arrives as a wrapped ObjectNotFoundException and is reported as a
			// project that cannot be loaded; any other infrastructure failure is rethrown
			// unchanged.
			if(ie.getCause() instanceof ObjectNotFoundException) {
				throw new CannotLoadEntityException("project", projId);
			} else {
				throw ie;
			}
		}
		HibSessionData sd = null;
		try {
			sd = beginTransaction();
			WorkPlanDAO wpDao = new WorkPlanDAO(sd.session);
			WorkPlan wp = wpDao.getWorkPlanById(wid);
			// The root node id is negated before storing, e.g. root id 57 is stored as -57.
			WorkPlanWebUtils.storeSelectedTasks(
				Arrays.asList(new Long[]{ new Long( wp.getRootNode().getId().longValue()*(-1)) }),
				request.getSession());
		} finally {
			// The session is only read here, so it is rolled back and closed in every case,
			// including when the lookup throws.
			rollbackTransaction(sd);
			closeSession(sd);
		}
		if (wptId != null) {
			ProjectCostUtil.insertCostRollup(projId);
		}
		String appendWindoidParam = "";
		if(request.getParameter("IS_WINDOID") != null) {
			appendWindoidParam = "&IS_WINDOID=" + request.getParameter("IS_WINDOID");
		}
		// ENABLE_PROJECT_COST_ROLLUP defaults to false when the server property is absent.
		if(enableProjectCostRollup){
			ProjectCostUtil.runCostRollupWithProjectId(projId, true, true, true, false, false, false);
		}
		progressBarEnd();
		if("true".equals(request.getParameter("dialog"))) {
			request.setAttribute("URL", "/itg/workplan/ViewWorkPlan.do?workPlanId=" + wid + appendWindoidParam);
			return mapping.findForward("redirectClient");
		} else {
			ActionForward success = mapping.findForward("success");
			// The true flag makes this a redirect; e.g. id 1234 with IS_WINDOID=Y appends
			// "1234&IS_WINDOID=Y" to the success path.
			return new ActionForward(success.getPath() + wid + appendWindoidParam, true);
		}
	}
	
	// progress bar
	private int pgId = 0;
	private long pgCount = 0;
	private long startTime = 0;

	/**
	 * Only CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE with a positive template id sets pgId to 2 and
	 * records the start time and the template's task count; pgId is reset to 0 first, so any other
	 * case makes progressBarEnd report nothing.
	 */
	private void progressBarStart(int flag, Long wptId){
		pgId = 0;
		if (wptId == null) return;
		if (flag == CreateWorkPlanForm.CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE
				&& wptId > 0) {
			startTime = System.currentTimeMillis();
			pgId = 2;
			pgCount = ProgressBarService.getService().getWorkPlanTemplateTaskCount(wptId);
		} 
	}
	/**
	 * Sends the task count and elapsed milliseconds to ProgressBarService as an estimation sample;
	 * skipped if an earlier step throws.
	 */
	private void progressBarEnd(){
		if(pgId == 2){
			ProgressBarService.getService().updateEstimation(pgId, pgCount, System.currentTimeMillis() - startTime);
		}
	}

}
