/*
 * Serves the work plan view page: it first decides whether the user's selected view is the quick
 * view and, if so, redirects to a path built from the work plan id. Otherwise it requires the work
 * plan to have an entity type, stores that type on the request and lets the delegate process the
 * request, and the delegate's answer and the request kind choose the forward. The session
 * attribute WORK_PLAN_VIEW_SETTINGS is written by the quick-view check and read by the redirect.
 * Only delete actions are timed for the progress bar service.
 */
package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.core.service.impl.ProgressBarService;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.util.HibernateTemplate;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.ajaxanywhere.AAUtils;

/**
 * 
 * Action class for the view work plan page. Request processing is delegated to
 * {@link ViewWorkPlanDelegate}.
 *
 * @see	ViewWorkPlanDelegate
 * @see	ViewWorkPlanForm
 *
 */
public class ViewWorkPlanAction extends BaseWorkPlanAction
{
    /**
     * View name that marks the quick view as selected.
     */
    private static final String QUICK_VIEW = "quickView";

    public ActionForward doExecute(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
 
        // The quick-view check runs before the entity-type lookup, so a redirect happens without
        // loading the entity type.
        if (shouldGotoQuickView(request, response, form)) {
            return forwardToQuickView(request);
        }

    	ActionForward result = null;

    	ViewWorkPlanForm frm = (ViewWorkPlanForm)form;
    	String entityType = getWorkplanEntityType(((ViewWorkPlanForm) form).getWorkPlanId());
    	// A work plan that is not found, or has no entity type, raises a warning instead of
    	// rendering the page.
    	if (entityType == null) 
    		throw new WarningException("exception.workPlanBaseLineAccess");
    	request.setAttribute("entityType", entityType);
    	progressBarStart(frm);
    	
    	ViewWorkPlanDelegate viewWorkPlanDelegate = new ViewWorkPlanDelegate(frm, request);
    	boolean redirectBack = viewWorkPlanDelegate.processRequest();
    	
    	// Forward choice: redirectBack gives "done"; otherwise an AJAX request refreshes the
    	// delegate's zones and gives "ajax"; an isTemplate of FALSE gives "success"; TRUE or null
    	// gives "successTemplate".
    	if (redirectBack) {
        	result = new ActionForward(mapping.findForward("done"));
    	} else {
        	if(AAUtils.isAjaxRequest(request)){
    			AAUtils.addZonesToRefresh(request, viewWorkPlanDelegate.getZonesToRefresh());
    			result = mapping.findForward("ajax");    		
    		} else if (Boolean.FALSE.equals(frm.getIsTemplate())) {
    			result = mapping.findForward("success");		
    		} else {
    			result = mapping.findForward("successTemplate");
    		}
    	}
    	// Reports only when progressBarStart set pgId to 1, i.e. for deleteWorkPlan.
    	progressBarEnd();
    	return result;
	}

    /**
     * Redirects to the quick view of the work plan stored in the session view settings.
     * @param request	HttpServletRequest
     * @return	ActionForward
     */
    private ActionForward forwardToQuickView(HttpServletRequest request) {
        WorkPlanViewSettings workPlanViewSettings = (WorkPlanViewSettings) request.getSession().getAttribute("WORK_PLAN_VIEW_SETTINGS");
        // Relies on shouldGotoQuickView having stored the settings; for work plan 42 the path is
        // "../workplan-ng/42", and the true flag makes Struts send a redirect.
        String forwardToQuickViewPath = "../workplan-ng/" + workPlanViewSettings.getWorkPlanId();
        return new ActionForward(forwardToQuickViewPath, true);
    }

    /**
     * Checks whether the quick view is the selected view, storing the view settings in the session if so.
     * @param request	HttpServletRequest
     * @param response	HttpServletResponse
     * @param form	ActionForm
     * @return boolean
     */
    private boolean shouldGotoQuickView(HttpServletRequest request, HttpServletResponse response, ActionForm form) {

        ViewWorkPlanForm viewWorkPlanForm = (ViewWorkPlanForm)form;
        long workplanId = viewWorkPlanForm.getWorkPlanId();
        String viewName = viewWorkPlanForm.getViewName();

        /* For templates workplan details workplan view is used */
        if(isTemplate(workplanId)){
        	return false;
        }        
        WorkPlanViewSettings workPlanViewSettings = (WorkPlanViewSettings) request.getSession().getAttribute("WORK_PLAN_VIEW_SETTINGS");
        // Cached settings are reused only for the same work plan and view name; e.g. settings
        // cached for plan 7 are reloaded for the current user when plan 8 is requested.
        if (workPlanViewSettings == null || 
        			workplanId != workPlanViewSettings.getWorkPlanId().longValue() ||
           			! workPlanViewSettings.getViewName().equals(viewName))
        	workPlanViewSettings = PmServiceFactory.getWorkPlanService().loadWorkPlanViewSettings(getCurrentUser(), workplanId, viewName);
        
        if (QUICK_VIEW.equals(workPlanViewSettings.getViewName())) {
            // Only an explicit changeView action persists quick view as the selected view;
            // otherwise the choice lives in the session alone.
            if ("changeView".equals(viewWorkPlanForm.getAction())) {
                workPlanViewSettings.setAttribute("selectedViewName", QUICK_VIEW);
                PmServiceFactory.getWorkPlanService().saveWorkPlanViewSettings(workPlanViewSettings);
            }
            // Stored in the session so forwardToQuickView can read the work plan id from it.
            request.getSession().setAttribute("WORK_PLAN_VIEW_SETTINGS", workPlanViewSettings);
            return true;
        }
        return false;
    }

    /*
     *For templates workplan details workplan view is used.
     */
    private boolean isTemplate(final long workplanId){
    	// The anonymous template loads the work plan inside its own session and hands it back
    	// through setResult, read after doRun.
    	HibernateTemplate templ = new HibernateTemplate() {
				public void run() throws Exception
			{
				WorkPlanDAO wpDAO  = new WorkPlanDAO(getSession());
				WorkPlan wp = wpDAO.getWorkPlanById(workplanId);
				setResult(wp);
			}
		};
		templ.doRun();
		WorkPlan wp = (WorkPlan)templ.getResult();
		// A work plan counts as a template if it has a template id or no project; a missing work
		// plan gives false.
		if(wp != null && (wp.getWorkPlanTemplateId() != null || wp.getProject() == null)){
			return true;
		}
		return false;
    }
    
    private int pgId = 0;
    private long pgCount = 0;
    private long startTime = 0;

    private void progressBarStart(	ViewWorkPlanForm frm)
    {
    	// Reset on every request so progressBarEnd stays silent unless this request deletes a work
    	// plan.
    	pgId = 0;
    	if ("deleteWorkPlan".equals(frm.getAction()))
    	{
    		startTime = System.currentTimeMillis();
    		pgId = 1;
    		// The item count for the estimate comes from the form.
    		pgCount = frm.getPgCount();
    	}
    } 

	private void progressBarEnd()
	{
		if (pgId == 1)
		{
			ProgressBarService.getService().updateEstimation( pgId, pgCount, System.currentTimeMillis() - startTime);
		}
	}
	
	/**
	 * Returns the work plan's entity type, or null when no work plan has this id.
	 */
	private String getWorkplanEntityType(final long workplanId){
    	HibernateTemplate templ = new HibernateTemplate() {
				public void run() throws Exception
			{
				WorkPlanDAO wpDAO  = new WorkPlanDAO(getSession());
				WorkPlan wp = wpDAO.getWorkPlanById(workplanId);
				setResult(wp);
			}
		};
		templ.doRun();
		WorkPlan wp = (WorkPlan)templ.getResult();
		String entityType = null;
		if(wp != null){
			entityType = wp.getEntityType();
		}
		return entityType;
    }
	
}
