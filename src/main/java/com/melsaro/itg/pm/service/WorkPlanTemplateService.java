package com.melsaro.itg.pm.service;

import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.NameAlreadyExistsException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.service.vo.WorkPlanTemplateBean;

import java.util.BitSet;
import java.util.List;
import java.util.Set;

public interface WorkPlanTemplateService 
{
	
	/**
	 * Values for the creationType argument of createWorkplanFromWorkPlanTemplate; the four codes
	 * are distinct ints, so a new mode needs a new unused number.
	 */
	int CREATE_WORKPLAN_FROM_REQUIRED_TEMPLATE=1;
	/**
	 * The constant name is spelled CEATE, not CREATE; callers must use it exactly as written.
	 */
	int CEATE_BLANK_WORK_PLAN=2;
	int CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE=3;
	int CREATE_WORKPLAN_FROM_ANOTHER_PROJECT = 4;
	/**
	 * 
	 * @param workPlanTemplateBean
	 * @return id of the workplan template created.
	 * @throws AuthorizationException if user is not authorized.
	 * @throws NameAlreadyExistsException 
	 */
	public Long createWorkPlanTemplate(WorkPlanTemplateBean workPlanTemplateBean) throws AuthorizationException, NameAlreadyExistsException;
	
	/**
	 * Returns workplan template bean for supplied id.
	 * @param workPlanTemplateId
	 * @param user
	 * @throws WarningException
	 */
	public WorkPlanTemplateBean getWorkPlanTemplate(Long workPlanTemplateId,User user) throws WarningException;
	
	/**
	 * Updates work plan template. 
	 * @param workPlanTemplateId
	 * @param workPlanTemplateBean
	 * @throws WarningException
	 */
	public void updateWorkPlanTemplate(Long workPlanTemplateId, WorkPlanTemplateBean workPlanTemplateBean) throws WarningException;
	
	
	/**
	 * Deletes work plan template for supplied Id.
	 * @param workPlanTemplateId
	 * @throws AuthorizationException
	 * @throws WarningException
	 */

	public void deleteWorkPlanTemplate(Long workPlanTemplateId) throws AuthorizationException, WarningException;

	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List getProjectTypeByTemplateId(Long id);

	public List listWorkPlanTemplate();
	
	/**
	 * 
	 * @param workPlanId
	 * @param selectedInstanceRows
	 * @param workPlanTemplateBean
	 * @throws AuthorizationException
	 * @throws NameAlreadyExistsException
	 * @throws InfrastructureException
	 * @throws WarningException
	 */
	public WorkPlanTemplateBean createWorkplanTemplateFromWorkPlan(Long workPlanId,BitSet selectedInstanceRows, WorkPlanTemplateBean workPlanTemplateBean)
			throws AuthorizationException, NameAlreadyExistsException, InfrastructureException, WarningException;

	/**
	 * creationType takes one of the CREATE_ constants above; selectedInstanceRows is a String
	 * array here, while template creation from a work plan takes a BitSet.
	 */
	public Long createWorkplanFromWorkPlanTemplate(Long workPlanTemplateId,
			int creationType, Long projectId,String selectedInstanceRows[],User user,ServiceEntry serviceEntry) throws AuthorizationException, WarningException;
	
	/**
	 * Overload without row selection or ServiceEntry, for callers that copy the template as a
	 * whole.
	 */
	public Long createWorkplanFromWorkPlanTemplate(Long workPlanTemplateId,
			int creationType, Long projectId,User user) throws AuthorizationException, WarningException;

	/**
	 * Adds requiredOnly to the six-argument overload; the other overloads do not take this flag.
	 */
	public Long createWorkplanFromWorkPlanTemplate(Long workPlanTemplateId,
			int creationType, Long projectId,String selectedInstanceRows[],User user,ServiceEntry serviceEntry,boolean requiredOnly) throws AuthorizationException, WarningException;
	
	public Set getUser(String name);
	
	/**
	 * Unlike createWorkPlanTemplate, this takes no User and declares no AuthorizationException.
	 */
	public Long copyWorkPlanTemplate(Long id,String subject,String desc) throws NameAlreadyExistsException, WarningException;
}
