package com.melsaro.itg.pm.persister;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.engine.audit.AuditTaskState;
import com.melsaro.itg.pm.engine.exception.PendingExceptions;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleService;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.tm.service.impl.TMServiceFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.FlushMode;
import org.hibernate.Session;

/**
 * Used in import of tasks ,where user want to create the full work plan(replacing existing)
 * 
 */
public class ExcelPersister extends MicrosoftTaskPersister {

	
	/**
	 * Rebuilds the work plan structure of the project from the given task beans.
	 * @param tbs
	 * @param session
	 * @param persisterContext
	 * @return the update result
	 * @throws InfrastructureException 
	 */
	public UpdateResult saveTasks(List tbs,Session session,Object persisterContext) throws InfrastructureException {
		// The returned result is never filled here; problems surface as exceptions instead.
		UpdateResult warnings = new UpdateResult();
		try{
		s = session;
		// Commit-only flushing stops queries in the rebuild from flushing a half-built tree; the
		// explicit flushes below decide when changes reach the database.
		s.setFlushMode(FlushMode.COMMIT);
		long start = System.currentTimeMillis();
		
		//Set the basic objects like rootNode ,RootMicrosoftTask,wp,cal etc.
		wp =getWorkPlan(s, ((ExcelPersisterContext)persisterContext).getProjectId());
		// Must run after wp is loaded; a missing project or project type fails here as a wrapped
		// InfrastructureException.
		this.customFieldsIdsMap=wp.getProject().getProjectType().getTypesCustomFields();
		// The flag stays set for the whole rebuild and the finally block always clears it, even on
		// failure.
		wp.setMSPSync(true);
		cal = wp.getCalendar();
		rootNode = wp.getRootNode();
		rootMicrosoftTask = new MicrosoftTask(rootNode,rootNode.getStatus(),rootNode.getTaskType());
		
		integrationMode = ((ExcelPersisterContext)persisterContext).getIntegrationMode();
		isCreatingWorkplan = ((ExcelPersisterContext)persisterContext).isCreatingWorkplan();
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL creating workplan takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
	
		//load the old tasks in hash maps.
		loadWorkPlanTasks(rootNode);
		
		//clear the work plan structure.
		clearWorkPlanStructure();
		// Flush the cleared structure before tasks are re-added so the old parent and child links
		// are written first.
		s.flush();
		
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL Loading old WorkPlan takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		// The root is never matched, re-created or left over, so it is dropped from the old tasks
		// before beans are processed.
		oldTasksMap.remove(rootNode.getId());
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL Setting up root node takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		
		NodeDAO nDao = new NodeDAO(s);
		/****
		 * Manage the TaskBean and UpdateResult;  ----- START 
		 */
		for (int i = 0; i < tbs.size(); i++) {
			TaskBean tb = (TaskBean)tbs.get(i);
			// Beans must come in outline order: a child finds its parent in outlineHash only if
			// the parent's bean was processed earlier.
			createTask(tb,nDao);
		}
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL creating ITG tasks takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		//check task with actuals.
		checkTaskWithActuals();
		// Runs after every bean is matched, so requiredTasksList is complete.
		handleRequiredTasks();
		//set task properties
		updateTasks(tbs);
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL updating tasks takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		
		//handle the old tasks that are left over.
		handleOldTasks(s);
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL handling old task takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		/****
		 * Manage the TaskBean and UpdateResult;  -----END
		 */
		//explicity flush here.
		s.flush();
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL persister session final flush takes  "+(finish-start)+" ms.");
			start = System.currentTimeMillis();
		}
		//apply exception rule.
		ExceptionRuleService.updatePendingException(wp,PendingExceptions.ALL);
		if(debugOn){
			long finish = System.currentTimeMillis();
			logger.debug("EXCEL applying exception rule takes  "+(finish-start)+" ms.");
		}
		}catch(InfrastructureException e){
			// Rethrown as is so it is not wrapped twice by the general handler below.
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new InfrastructureException(e);
		}finally{
		
		//reset the MSP sync flag.
		wp.setMSPSync(false);
		}
		return warnings;
	}

	
	/**
	 * Matches a bean to an old task by id, or else by external UID, and places it under its parent
	 * by outline number. Creates a new task when nothing matches. Returns null for a null bean, a
	 * missing root, or the root bean with sequence 0.
	 */
	private Task createTask(TaskBean tb, NodeDAO nDao) throws InfrastructureException {
		Task t = null;
		try{
		if (tb == null || rootNode == null)
			return null;
		
		MicrosoftTask excelTask = null;
		
		//try to get the task in following manner.
		if(oldTasksMap.size()> 0  && tb.getId()!=null && tb.getId()>0 ){
			excelTask = oldTasksMap.get(tb.getId());
			if(excelTask==null){
				if(tb.getExternalUID() != null && !tb.getExternalUID().isEmpty()){
					excelTask = getExcelTaskByUID(tb.getExternalUID());
					if(excelTask!=null){
						t= excelTask.getTask();
					}
				}
			}
			else{
				//check out external uid of old task and new task.
				t = excelTask.getTask();
				if(t!=null && t.getExternalUID()!=null && !t.getExternalUID().isEmpty()){
					// The bean's id and UID point to different old tasks. If the UID matches
					// another task, that task wins. If it matches nothing, a new task is created.
					// If it matches the same task, the id match stays.
					if(tb.getExternalUID()!=null && !tb.getExternalUID().isEmpty() && !(t.getExternalUID().equals(tb.getExternalUID())))
					{
						//user might updated external uid of tasks.
						//get the task with new ExternalUID
						MicrosoftTask failedSyncExcelTask = getExcelTaskByUID(tb.getExternalUID());
						Task failedSyncTask = null;
						if(failedSyncExcelTask !=null){
							 failedSyncTask = failedSyncExcelTask.getTask();
						}
						
						//check that new UID point to same task or something different.
						if(failedSyncTask!=null && !(failedSyncTask.getId().equals(tb.getId())))
						{
							excelTask = failedSyncExcelTask;
							t = failedSyncTask;
						}else if(failedSyncTask==null)
						{
							t = null;
							excelTask = null;
						}
					}
				}
			}
		}
		else if(oldTasksMap.size()> 0  && (tb.getId()==null || tb.getId()==-1) && tb.getExternalUID() != null && !tb.getExternalUID().isEmpty())
		{
			excelTask = getExcelTaskByUID(tb.getExternalUID());
			if(excelTask!=null){
				t = excelTask.getTask();
			}
		}
		
		if(t!=null){
			if(t.getTaskInfo().isRequired()){
				requiredTasksList.add(excelTask);
			}
			// Removing the match keeps it from being treated as a left-over and stops a second
			// bean from claiming it.
			oldTasksMap.remove(t.getId());
		}
		
		// The root bean still goes through matching above, but is never re-attached.
		if(tb.getSeq()==0){
			//this remove root node. Root node is only case when sequence number is 0.
			tasksMap.put(tb.getExternalUID(), rootNode);
			return null;
		}
		
		StringBuilder ancesterList = new StringBuilder();
		int lastDot = -1;
		String ol = tb.getOutlineNumber();
		if(ol!=null)
			lastDot = ol.lastIndexOf('.');
		if(  lastDot> -1){
			String parentLevel = ol.substring(0, lastDot);
			String currentLevel = ol.substring(lastDot+1, ol.length());
			
			int currentLevel1 =0;
			if(currentLevel!=null)
				currentLevel1 =Integer.parseInt(currentLevel)-1;
			//get parent from hash.
			MicrosoftTask excelTaskParent = outlineHash.get(parentLevel);
			
			Task parent = null;
			if(excelTaskParent!=null)
				parent = excelTaskParent.getTask();
			if(parent!=null){
				if(t==null){
					t = parent.createNewChildAt(tb.getName(),currentLevel1);
					nDao.persist(t);
					changeEvmToNull(t);
					excelTask = new MicrosoftTask(t,t.getStatus(),t.getTaskType());
				}
				else
				{
					parent.addChildAt(t, currentLevel1);
				}
				
				// Puts back the parent's status from before the rebuild, when its type is
				// unchanged, because adding children may have altered it.
				if(excelTaskParent.getTaskType().equals(parent.getTaskType())){
					if(!(excelTaskParent.getTaskStatus().equals(parent.getTaskInfo().getStatus())))
						parent.getTaskInfo().setStatus(excelTaskParent.getTaskStatus());
				}
				//update ancestorList
				ancesterList.append(parent.getAncestorIdList()+parent.getId()+ ANCESTER_SPERATOR);
			}else { 
				if(t==null){
					// A parent outline missing from outlineHash makes the task a root child,
					// appended in order.
					t = rootNode.createNewChildAt(tb.getName(),++rootChdIndx);
					nDao.persist(t);
					changeEvmToNull(t);
					excelTask = new MicrosoftTask(t,t.getStatus(),t.getTaskType());
				}else{
					rootNode.addChildAt(t,++rootChdIndx);
					
				}//check the status 
				if(rootMicrosoftTask.getTaskType().equals(rootNode.getTaskType())){
					if(!rootMicrosoftTask.getTaskStatus().equals(rootNode.getTaskInfo().getStatus()))
						rootNode.getTaskInfo().setStatus(rootMicrosoftTask.getTaskStatus());
				}
				//update ancestorList
				ancesterList.append(ANCESTER_SPERATOR+rootNode.getId()+ANCESTER_SPERATOR);
			}
			
		}
		else 
		{ 
			if(t==null){
				t = rootNode.createNewChildAt(tb.getName(),++rootChdIndx);
				nDao.persist(t);
				changeEvmToNull(t);
				excelTask = new MicrosoftTask(t,t.getStatus(),t.getTaskType());
			}
			else
			{
				rootNode.addChildAt(t,++rootChdIndx);
			}
			
			if(rootMicrosoftTask.getTaskType().equals(rootNode.getTaskType())){
				if(!rootMicrosoftTask.getTaskStatus().equals(rootNode.getTaskInfo().getStatus()))
					rootNode.getTaskInfo().setStatus(rootMicrosoftTask.getTaskStatus());
			}
			//update ancestorList
			ancesterList.append(ANCESTER_SPERATOR+rootNode.getId()+ANCESTER_SPERATOR);
		}
		
		//update the ancestorList
		t.setAncestorIdList(ancesterList.toString());
		
		
		//update hashes.
		this.outlineHash.put(ol, excelTask);
		// Keyed by external UID, so beans with the same or a null UID overwrite each other;
		// updateTasks and setPredecessors look tasks up by this key.
		tasksMap.put(tb.getExternalUID(), t);
		
		}catch(WarningException e){
			throw new InfrastructureException(e);
		}
		catch(InfrastructureException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new InfrastructureException(e);
		}
		return t;
	}

	/**
	 * Update the tasks with required data.
	 * Such as predecessors, workunits.
	 * @param tbs
	 * @throws InfrastructureException 
	 */
	private void updateTasks(List tbs) throws InfrastructureException {
		try{
		// Always true here, so old predecessors outside the import are passed to clearPredecessor
		// with preservation on.
		boolean preserveExternalPredecessors =true;
		for (int i = 0; i < tbs.size(); i++) {
			TaskBean tb = (TaskBean)tbs.get(i);
			//get the task.
			Task t= tasksMap.get(tb.getExternalUID());
			// Every bean was registered in createTask; a miss means its key was never stored or
			// was overwritten.
			if(t ==null)
				{throw new WarningException("excel.importExport.error.errorMessage22", new String[]{tb.getExternalUID(), tb.getName()});}
			
			//audit the task change
			AuditTaskState as = new AuditTaskState(t);
			
			//set basic task properties.
			setTaskProperties(t, tb);
			
			// set Predecessors
			setPredecessors(t, tb,preserveExternalPredecessors);
			setUserData(t, tb);
			if (wp.getProject().isServiceEnabled()) {
				setService(t, tb);
			}
			
			// set other resource information
			if (t.getChildren().size() > 0) {
				setTaskOwner(t, tb);
			}else {
				setWorkUnits(t, tb);
				setUnAssignedEffort(t,tb);
			}
			
			//perform the force update....
			t.forceDirty();
			
			//write the history info.
			as.auditChange();
			
		}
		}catch(InfrastructureException e){
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * Loads the existing tasks into hash map.(processed linear).
	 * This include task in all level of work plan.
	 * 
	 * The base logic is that we have had the microsoft extensible tasks in hash map as 
	 * against the microsoft tasks. 
	 * @param task
	 */
	private void loadWorkPlanTasks(Task task) {
		if(task!=null){
			// External tasks, and their subtrees, are left out of the maps, so they are never
			// matched or left over.
			if(task.isExternalTask())
				return;
			MicrosoftTask excelTask = new MicrosoftTask(task,task.getStatus(),task.getTaskType());
			oldTasksMap.put(task.getId(), excelTask);
			oldTypeMap.put(task,task.getTaskType());
			if(task.getExternalUID()!=null && !task.getExternalUID().isEmpty())
				oldUIDTaskMap.put(task.getExternalUID(), task.getId());
			else
				oldUIDTaskMap.put("EXCEL-TASK-"+task.getId(), task.getId());
			List children = task.getChildren();
			for(int i = 0;i < children.size(); i++){
				loadWorkPlanTasks((Task)children.get(i));
			}
		}
	}


	private void setPredecessors(Task t, TaskBean tb,boolean preserveExternalPredecessors) throws InfrastructureException {
		try {
			if (t != null && tb != null) {
				//get the copy of all old predecessors.
				Set oldPreds = null;
				// Snapshot copy, so matched dependencies can be removed while the task's live set
				// stays unchanged. Whatever remains was not in the import and is cleared.
				if(t.getPredecessors().size()>0)
					oldPreds = new HashSet(t.getPredecessors());
				//add the new predecessors to the task.
				List pdbs = tb.getPredecessors();
				if (pdbs != null) {
					DependencyBean pdb;
					for (int i = 0; i < pdbs.size(); i++) {
						pdb = (DependencyBean)pdbs.get(i);
						Task predTask = tasksMap.get(pdb.getExternalUID());
						if(predTask ==null)
							{throw new WarningException("excel.importExport.error.errorMessage22", new String[]{pdb.getExternalUID(), tb.getName()});}
						
						Dependency dp = t.createPredecessorDependencyFor(
								predTask);
						if (oldPreds != null) {
							// Relies on dependency equality to match an existing dependency with
							// the one just returned for the same predecessor.
							oldPreds.remove(dp);
						}
						dp.setExternal(false);
						dp.setLag(pdb.getLagInDays());
						dp.setLagFormat(pdb.getLagFormat());
						dp.setType(pdb.getRelationship());
					}
				}
				if (oldPreds != null && !oldPreds.isEmpty()) {
					clearPredecessor(t, oldPreds,preserveExternalPredecessors);
				}
			}
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}

	}
	
	private void setWorkUnits(Task t, TaskBean tb) throws InfrastructureException {
		try {
			if (t != null && tb != null) {
				// get the copy of all WorkUnits
				Set<WorkUnit> existingWus = null;
				if (t.getWorkUnits().size() > 0)
					existingWus = new HashSet<WorkUnit>(t.getWorkUnits());
				// add the new WorkUnits to the task.
				List wubs = tb.getWorkUnits();
				if (wubs != null) {
					WorkUnitBean wub;
					for (int i = 0; i < wubs.size(); i++) {
						wub = (WorkUnitBean) wubs.get(i);
						WorkUnit wu = null;
						ResourceBean rb = wub.getResource();
						if (rb.getId() != null) {
							Resource r = null;
							ResourceDAO rscDAO = new ResourceDAO(s);
							r = rscDAO.getResourceById(rb.getId());
							if (r != null) {
								// Reuse an existing unit so its actuals and history are kept.
								if (existingWus != null && !existingWus.isEmpty()) {
									wu = getExistingWorkUnit(wub, existingWus);
								}
								if (wu == null) {
									wu = t.addWorkUnit(r);
									wu.setResource(r);
								}
								else if(wu.isContribution()){
									//These are team members.
									//make an assignment
									wu.makeAssignment(wub.getScheduledEffort());
									List<WorkUnitBean> workUnitBeans = new ArrayList<WorkUnitBean>(1);
									WorkUnitBean workUnitBean = new WorkUnitBean(wu);
									workUnitBeans.add(workUnitBean);
									//update the timesheet actuals when the task is on timesheets.
									if(PMTMUtil.isTaskAssociatedWithTimesheets(t.getId())){
										TMServiceFactory.getService().updateTMActuals(workUnitBeans);
									}
								}
								//update effort.
								wu.setScheduledEffort(wub.getScheduledEffort());
								ITGSchedulingCalendar resCal = r.getResourceCalendar();
								ITGSchedulingCalendar cal1 = resCal;
								// Falls back to the work plan calendar when the resource has none.
								if (cal1== null)
									cal1= cal;
								checkAndSetAutoEffortMode(t, wu, cal1);
							}

						}
					}
				}
				// Only mode 3 removes work units that are absent from the import; other modes keep
				// them.
				if(integrationMode==3 && existingWus!=null)
				{	
					//remove the remaining work units.
					
					clearWorkUnits(t, existingWus);
				}
			}
		} catch (InfrastructureException e) {
			throw e;
		}catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}

	}
	/**
	 * Get the Ms Task object from hash map based on ExternalUID .
	 * @param externalUID -ExternalUID which is unique in work plan
	 * @return -MicrosoftTask object ,else null.
	 */
	private MicrosoftTask getExcelTaskByUID(String externalUID) {
		// Finds only tasks still in oldTasksMap, so a task already claimed by an earlier bean is
		// not returned again.
		MicrosoftTask excelTask = null;
		if(externalUID !=null && !externalUID.isEmpty())
		{
			Long excelTaskId = oldUIDTaskMap.get(externalUID);
			if(excelTaskId!=null){
				excelTask = oldTasksMap.get(excelTaskId);
			}
			
		}
		return excelTask;
	}


}
