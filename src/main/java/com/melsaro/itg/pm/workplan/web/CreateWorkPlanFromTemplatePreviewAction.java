/*
 * Previews a work plan template. The template id comes from the form's template_TFHV_Value code
 * string, falling back to the form's templateId, and the template is fetched through
 * WorkPlanTemplateService. The template's work plan id is put on the form, and
 * ViewWorkPlanDelegate processes the request. Its result picks the forward: done for a redirect
 * back, ajax with zones to refresh for AjaxAnywhere requests, and otherwise success or
 * successTemplate. progressBarStart and progressBarEnd share pgId, pgCount and startTime to time
 * deleteWorkPlan actions.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.util.CodeString;
import com.melsaro.itg.common.uiutil.parseUtils;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.core.service.impl.ProgressBarService;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanTemplateService;
import com.melsaro.itg.pm.service.vo.WorkPlanTemplateBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.ajaxanywhere.AAUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateWorkPlanFromTemplatePreviewAction extends BaseWorkPlanAction {
	
	@Override
	public ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ViewWorkPlanForm tForm = (ViewWorkPlanForm)form;
		CodeString wpTemplateId = parseUtils.getCodeString(tForm.getTemplate_TFHV_Value()); 
		
		tForm.getProjectId();
 
		Long workplanTemplateId = null;
		// When parseUtils returns no code string, the form's own templateId is used instead.
		if(wpTemplateId== null){
			workplanTemplateId = tForm.getTemplateId();	
		}else{
			workplanTemplateId = wpTemplateId.getCodeAsLong();
		}

		progressBarStart(tForm);
		WorkPlanTemplateService workPlanService = PmServiceFactory.getWorkPlanTemplateService();
		WorkPlanTemplateBean bean = workPlanService.getWorkPlanTemplate(workplanTemplateId, BaseAction.getCurrentUser());
		
		//get workPlanId from Template
		tForm.setWorkPlanId(bean.getWorkPlan().getId());
		
		ActionForward result = null;
		// The delegate receives the form with workPlanId already replaced by the template's work
		// plan id.
		ViewWorkPlanDelegate viewWorkPlanDelegate = new ViewWorkPlanDelegate(tForm, request);
		boolean redirectBack = viewWorkPlanDelegate.processRequest();
		request.setAttribute("projectId", tForm.getProjectId());
		request.setAttribute("templateId", tForm.getTemplateId());
		if (redirectBack) {
			result = new ActionForward(mapping.findForward("done") );
		} else {
			if( AAUtils.isAjaxRequest(request)) {
				AAUtils.addZonesToRefresh(request, viewWorkPlanDelegate.getZonesToRefresh());
				result = mapping.findForward("ajax");
			} else {
				// Only an explicit false goes to success; true or null goes to successTemplate.
				if(Boolean.FALSE.equals(tForm.getIsTemplate())) {
					result = mapping.findForward("success");
				} else {
					result  = mapping.findForward("successTemplate");
				}
			}
		}
		progressBarEnd();
		return result;
	}	
	
	// progress bar support
	private int pgId = 0;
	private long pgCount = 0;
	private long startTime = 0;

	/**
	 * Times only the deleteWorkPlan action, taking pgCount from the form; for every other action
	 * pgId is reset to 0 and nothing is reported.
	 */
	private void progressBarStart(ViewWorkPlanForm frm){
		pgId = 0;
		if ("deleteWorkPlan".equals(frm.getAction())) {
			startTime = System.currentTimeMillis();
			pgId = 1;
			pgCount = frm.getPgCount();
		}
	}
	private void progressBarEnd(){
		// Sends the count and elapsed milliseconds as an estimation sample for progress bar 1;
		// skipped if an earlier step throws.
		if(pgId == 1){
			ProgressBarService.getService().updateEstimation(pgId, pgCount, System.currentTimeMillis() - startTime);
		}
	}

	

}
