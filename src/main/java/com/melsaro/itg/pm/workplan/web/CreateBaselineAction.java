/*
 * Handles a request that either creates a new baseline for a work plan or renames and re-describes
 * an existing one, all inside one Hibernate transaction. doExecute reads the work plan id and
 * update flag from the form, opens the transaction and calls createBaseline. createBaseline
 * rejects a duplicate name, then finds the project's baseline by id or creates a fresh one, sets
 * its name and description, and queues a pending cost rollup for new baselines only. Warning,
 * duplicate-name and cycle failures become request attributes or action messages, and each sends
 * the user back to the input page.
 */
package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.core.service.impl.ProgressBarService;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.NameAlreadyExistsException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.util.HibernateUtil;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.validator.DynaValidatorForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;

public class CreateBaselineAction extends BaseWorkPlanAction
{
        /**
         * Request attribute key under which a localized error text is placed for the input page to
         * display.
         */
        public static final String CREATION_ERROR = "CREATION_ERROR";

        public ActionForward doExecute(ActionMapping mapping,
                        ActionForm form, HttpServletRequest request,
                        HttpServletResponse response) throws Exception {
                
            BaseAction.HibSessionData sd = null;
            ActionForward result = null;

            try {
                DynaValidatorForm frm = (DynaValidatorForm)form;
                // The timer starts before the transaction opens, so the reported time covers
                // lookup, creation and commit.
                progressBarStart((Long)frm.get("workPlanId"));
                
                DynaValidatorForm dynaForm = (DynaValidatorForm) form;
                Long workPlanId = (Long) dynaForm.get("workPlanId");
                Boolean isUpdate = (Boolean) dynaForm.get("isUpdate");
                sd = beginTransaction();

                createBaseline((DynaValidatorForm) form, workPlanId, isUpdate, sd.session);
                // Flushing before the commit makes pending baseline changes reach the database
                // inside this transaction.
                sd.session.flush();

                commitTransaction(sd);
                result = mapping.findForward("success");
                // Only the success path reaches this call, so a failed creation never updates the
                // progress estimate.
                progressBarEnd();
            }
        catch (WarningException we) {
        
            // A warning carries its own message key and arguments, which are resolved against
            // CoreResources for the current request.
            request.setAttribute(CREATION_ERROR, I18NUtil.getResource(we.getMessageKey(),"CoreResources",request,we.getMessageArgs()));                
            return mapping.getInputForward();
        } catch (NameAlreadyExistsException e)
            {
                ActionMessages messages = new ActionMessages();
                // The error is attached to the name field, with the localized word for baseline
                // and the submitted name as its two arguments.
                messages.add("name", new ActionMessage ("error.duplicateName",
                		I18NUtil.getResource("baseline", "WorkPlanResources", request), ((DynaValidatorForm)form).get("name")));
                addErrors(request, messages);
                return mapping.getInputForward();
            }
            catch(CycleException e)
            {
               	request.setAttribute(CREATION_ERROR, I18NUtil.getResource("exception.workPlanHasCycleForBaseline","CoreResources",request));
                return mapping.getInputForward();
            }
            
            finally {
                // The finally block runs after the commit and after each catch's return, so the
                // session is closed on every path.
                rollbackTransaction(sd);
                closeSession(sd);
            }
            return result;
        }

        /**
         * Returns the baseline it named and described; doExecute ignores the returned value and
         * relies only on the changes made through the session.
         */
        private BaseLine createBaseline(DynaValidatorForm form, Long workPlanId, Boolean isUpdate, Session session) throws Exception
        {
        	String name = form.getString("name");
        	String oldName = form.getString("oldName");
        	if (name != null)
        	{
        		name = name.trim(); 
        	}
        	String desc = form.getString("description");

        	
            WorkPlanDAO workPlanDAO = new WorkPlanDAO(session);            
            WorkPlan workPlan = workPlanDAO.getWorkPlanById(workPlanId);
            // The existence check is skipped when the trimmed name equals the old name, e.g.
            // oldName "Q1" and submitted " Q1 " gives "Q1", so saving a baseline under its own
            // name is not reported as a duplicate.
            if(!name.equals(oldName) && workPlanDAO.exists(workPlanId,name)){
            	session.flush();
            	throw new NameAlreadyExistsException("Baseline : " + name + " already exists");
            }        	

            BaseLine baseline = null;
            
            // Boolean.TRUE.equals treats a null flag as false, so a missing isUpdate takes the
            // create branch.
            if (Boolean.TRUE.equals(isUpdate))
            {				
            	Project proj = workPlan.getProject();
            	List lBaselines = proj.getBaseLines();            	
            	Long baselineId = (Long)form.get("baselineId");
            	
            	// Linear scan of the project's baselines, stopping at the first one whose id
            	// matches the submitted baselineId.
            	for (int i = 0; i < lBaselines.size(); i++)
            	{
            		BaseLine bl = (BaseLine) lBaselines.get(i);
            		if (baselineId.longValue() == bl.getId().longValue())
            		{
    	        		baseline = bl;
            			break;
            		}
            	}
            }
            else
            {    		
	            try
	            {  
            		// No baseline may be created if the project or work plan is closed.
	        		if(isClosedForBaseline(workPlan)){
				            throw new WarningException("exception.projectOrWorkPlanClosedForBaseline");
	        		}
	            	baseline = workPlan.createBaseLine();
	            } catch (NullPointerException npe)
	            {
					// Rethrown as an infrastructure error so that the session gets rolled back.
	            	throw new InfrastructureException(new WarningException("exception.workPlanNotExist"));
	            }
        	}		
            
            baseline.setName(name);
            baseline.setDescription(desc);
            session.flush();
                
			// Only newly created baselines queue a cost rollup; renaming an existing baseline does
			// not.
			if (!Boolean.TRUE.equals(isUpdate)) {
	               // The pending cost rollup is persisted through a separate server session, outside this transaction.
	               PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO(HibernateUtil.getServerSession());
	               PendingCostRollup baselinePendingCostRollup = new PendingCostRollup(baseline);
	               baselinePendingCostRollup.setConditions(34);
	               pendingCostRollupDAO.persist(baselinePendingCostRollup);
			}

              ((WorkPlanImpl) baseline).setStructureChanged(true);
              ((WorkPlanImpl) baseline).beforeFlush();

            return baseline;
        }
        
    	/**
    	 * 
    	 * This method will check whether workPlan or project is closed or not for baseline.
    	 * @param wp - WorkPlan instance; its project must exist and its status must not be 2 or 3
    	 * @return true if workplan or project is closed.
    	 */
        private static boolean isClosedForBaseline (WorkPlan wp) 
        {

        	// A completed or cancelled root task closes the work plan without the project being
        	// consulted.
        	if (wp.getRootNode().getStatus() == TaskStatus.COMPLETED ||
        			wp.getRootNode().getStatus() == TaskStatus.CANCELLED)
        	{
        		return true;
        	} else
        	{
        		Project p = wp.getProject();
        		// A work plan with no project also counts as closed, as do the two project status
        		// codes tested here.
        		if (null == p 
        				|| p.getStatus() == 2 
        				|| p.getStatus() == 3)
        		{
        			return true;
        		}
        	}
        	return false;
        }
        
    	/**
    	 * Instance state shared by progressBarStart and progressBarEnd within one doExecute call.
    	 */
    	private int pgId = 0;
    	private long pgCount = 0;
    	private long startTime = 0;

    	private void progressBarStart(long workPlanId)
    	{
    		startTime = System.currentTimeMillis();
    		pgId = 3;
    		// The work plan's task count is the item count against which the elapsed time is
    		// estimated.
    		pgCount = ProgressBarService.getService().getWorkPlanTaskCount(workPlanId);
    	}    	
    	
    	private void progressBarEnd()
    	{
    		// Reports the progress id, task count and elapsed milliseconds since progressBarStart.
    		ProgressBarService.getService().updateEstimation( pgId, pgCount, System.currentTimeMillis() - startTime);
    	}
    }
