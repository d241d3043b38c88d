/*
 * Implements the work plan service on top of Hibernate. Most public operations put their database
 * work in an anonymous HibernateTemplate whose run method stores its answer with setResult, and
 * the caller reads it back with getResult after doRun. The structural edits (indent, outdent,
 * move, copy) instead open a session from HibernateUtil themselves, begin a transaction, commit on
 * success, roll back in each listed catch block and close the session in finally. Before changing
 * anything, these operations call checkTaskVersions to compare client bean versions with the
 * database. Permission checks go through PMSecurityUtils, using the user and access grants held in
 * the thread Context. The instance holds no state besides the static logger, so its methods need
 * no particular call order.
 */
package com.melsaro.itg.pm.service.impl;

import com.hp.ppm.integration.model.WorkplanMapping;
import com.hp.ppm.integration.service.api.WorkplanMappingService;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.cost.util.CostRollupServiceUtils;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.exceptions.StaleTaskException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.exceptions.WorkPlanLockedException;
import com.melsaro.itg.fm.dao.FinancialSummaryDAO;
import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.fm.service.FMServiceFactory;
import com.melsaro.itg.fm.util.FinancialSummaryParentType;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.pm.engine.exception.ExRulesEngineITGException;
import com.melsaro.itg.pm.engine.exception.ExceptionEngine;
import com.melsaro.itg.pm.engine.scheduling.SchedulerResult;
import com.melsaro.itg.pm.engine.scheduling.TaskSchedulingSet;
import com.melsaro.itg.pm.loader.BaseLoaderBuilder;
import com.melsaro.itg.pm.loader.ResourceUsageLoader;
import com.melsaro.itg.pm.loader.Result;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.loader.WorkPlanViewSettingsLoader;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ScheduleWarning;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.model.WorkPlanTracker;
import com.melsaro.itg.pm.persister.AddTaskBeanPersister;
import com.melsaro.itg.pm.persister.TaskBeanPersister;
import com.melsaro.itg.pm.persister.TaskBeanPersisterFactory;
import com.melsaro.itg.pm.persister.WorkPlanViewSettingsPersister;
import com.melsaro.itg.pm.search.TaskSearchPreferences;
import com.melsaro.itg.pm.search.TaskSearchPreferencesImpl;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanService;
import com.melsaro.itg.pm.service.vo.MassApplyBean;
import com.melsaro.itg.pm.service.vo.ResourceExternalLoadBean;
import com.melsaro.itg.pm.service.vo.ResourceLoadBreakdownBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageFilter;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.pm.workplan.merger.SimpleWorkplanMerger;
import com.melsaro.itg.pm.workplan.merger.TaskBeanEqualityChecker;
import com.melsaro.itg.pm.workplan.merger.TaskBeanMatchesFinder;
import com.melsaro.itg.pm.workplan.merger.WorkplanDiff;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.Pair;
import com.melsaro.itg.util.SpringHibernateTemplate;
import com.melsaro.itg.util.integration.AccessGrantBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.transform.Transformers;

/**
 * The Class WorkPlanServiceImpl.
 */
public class WorkPlanServiceImpl implements WorkPlanService
{
	private static final Logger log = LogManager.getLogger(WorkPlanServiceImpl.class.getName());
	/**
	 * @param user
	 * @param workPlanId
	 * @param viewName
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadWorkPlanViewSettings(com.melsaro.itg.core.user.model.User,
	 *      java.lang.Long, java.lang.String)
	 */
	public WorkPlanViewSettings loadWorkPlanViewSettings(final User user, final Long workPlanId,
	        final String viewName)
	{
		// A null or empty view name selects the loader's overload without a view name. Any other
		// string, including one made only of spaces, is passed on as a view name.
		if (viewName == null || "".equals(viewName))
		{
			return (new WorkPlanViewSettingsLoader()).load(user, workPlanId);
		}
		else
		{
			return (new WorkPlanViewSettingsLoader()).load(user, workPlanId, viewName);
		}
	}
	
	/**
	 * Save work plan view settings.
	 * 
	 * @param workPlanViewSettings
	 *            the work plan view settings
	 * @see com.melsaro.itg.pm.service.WorkPlanService#saveWorkPlanViewSettings(com.melsaro.itg.pm.service.vo.WorkPlanViewSettings)
	 */
	public void saveWorkPlanViewSettings(final WorkPlanViewSettings workPlanViewSettings)
	{
		HibernateTemplate templ = new HibernateTemplate(){
			public void run() throws WarningException
			{
				Session session = getSession();
				// COMMIT flush mode means the session is written only at commit and not before the
				// work plan query. A work plan id with no matching row raises
				// exception.workPlanDoesNotExists carrying that id.
				session.setFlushMode(FlushMode.COMMIT);
				WorkPlanDAO workPlanDao = new WorkPlanDAO(session);
				WorkPlan workPlan = workPlanDao.getWorkPlanById(workPlanViewSettings.getWorkPlanId());
				if (workPlan == null)
				{
					throw new WarningException("exception.workPlanDoesNotExists",new String[]{String.valueOf(workPlanViewSettings.getWorkPlanId())});
				}
				// Baseline work plans (entity type BASE_LINE) keep their settings: run returns
				// without saving, and the caller gets no sign that nothing was persisted.
				if(workPlan.getEntityType().equals("BASE_LINE"))
				{
					return;
				}
				
				(new WorkPlanViewSettingsPersister()).save(workPlanViewSettings);
				
			}
		};
		// A StaleObjectStateException, which Hibernate raises when another session has changed the
		// same versioned row, is logged as a warning and not rethrown, so the caller sees the save
		// as completed.
		try
		{
			templ.doRun();
		}
		catch(StaleObjectStateException e)
		{
		    log.warn("Caugth exception ",e);
		}
	}

	/**
	 * @param taskId
	 * @param userId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadTask(java.lang.Long, java.lang.Long)
	 */
	public TaskBean loadTask(final Long taskId, final Long userId)
	{
		// The delegate is called inside run, so it executes during doRun. The stored value is then
		// cast to TaskBean after doRun returns.
		HibernateTemplate templ = new HibernateTemplate(){
			public void run()
			{
				setResult(EditTaskServiceDelegate.getSingleton().load(taskId, userId));
			}
		};
		templ.doRun();
		return (TaskBean)templ.getResult();
	}
	
	/*
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadTasks(java.util.List, java.lang.Long)
	 */
	/**
	 * Load tasks.
	 * 
	 * @param taskIds
	 *            the task ids
	 * @param userId
	 *            the user id
	 * @return the list
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadTasks(java.util.List, java.lang.Long)
	 */
	public List loadTasks(final List taskIds, final Long userId)
	{
		// Same shape as loadTask, applied to a list of ids. The delegate's list is returned as is,
		// with no reordering or filtering here.
		HibernateTemplate templ = new HibernateTemplate(){
			public void run()
			{
				setResult(EditTaskServiceDelegate.getSingleton().loadTasks(taskIds, userId));
			}
		};
		templ.doRun();
		return (List)templ.getResult();
	}

	/**
	 * Save tasks.
	 * 
	 * @param beans
	 *            the beans
	 * @param type
	 *            the type
	 * @param context
	 *            the context
	 * @return the update result
	 * @see com.melsaro.itg.pm.service.WorkPlanService#saveTasks(java.util.List, int,
	 *      java.lang.Object)
	 */
	public UpdateResult saveTasks(final List beans, final int type, final Object context)
	{
		// The save happens in two steps. First the persister chosen by type writes the beans with
		// the template's session and the given context. Then, after doRun has returned, a second
		// persister from the same factory broadcasts events for the same beans. Because the
		// broadcast comes after doRun, it is reached only when the save threw nothing.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws WarningsException, AuthorizationException
			{
				TaskBeanPersister p = TaskBeanPersisterFactory.get(type);
				setResult(p.saveTasks(beans, getSession(), context));
			}
		};
		
		// Persist the tasks in beans to the database
		templ.doRun();
		UpdateResult result = (UpdateResult) templ.getResult();
		
		// Broadcast the events of the saved tasks
		TaskBeanPersister p = TaskBeanPersisterFactory.get(type);
		// The event step's UpdateResult is appended to the save result, so one object carries the
		// outcome of both steps back to the caller.
		UpdateResult resultEvent = p.boardcaseEventOfTasks(beans);
		result.append(resultEvent);
		
		return result;
	}
	
	/**
	 * @param tasks
	 * @param taskId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#addTasksAfter(java.util.List, java.lang.Long)
	 */
	public List addTasksAfter(final List tasks, final Long taskId)
	{
		// No template is used here. AddTaskBeanPersister inserts the beans after the task with the
		// given id and its list is returned unchanged.
		return (new AddTaskBeanPersister()).addTasks(tasks, taskId);
	}

	/**
	 * @param tasks
	 * @param topAnchor
	 * @param bottomAnchor
	 * @param adjacentTasksView
	 * @param userId
	 * @return the list returned by addTasksAfter
	 * @see com.melsaro.itg.pm.service.WorkPlanService#addTasksBetween(java.util.List, com.melsaro.itg.pm.service.vo.TaskBean, com.melsaro.itg.pm.service.vo.TaskBean, com.melsaro.itg.pm.loader.View)
	 */
	public List addTasksBetween(final List tasks, final TaskBean topAnchor, 
			final TaskBean bottomAnchor, final View adjacentTasksView, final Long userId) throws WarningException, WorkPlanLockedException
	{
		// Before inserting, the method confirms that the client's view of the insertion point is
		// still current. The anchors must still match the rows that adjacentTasksView loads now;
		// otherwise an exception.workplanStaleness warning is raised and nothing is added.
		HibernateTemplate templ = new HibernateTemplate(){
			
			public void run() throws WarningException{
				TaskBean tb1 = null, tb2 = null;
				// A missing top anchor counts as stale client state and raises a warning.
				// Identical anchors, meaning the same object or the same non-null id, raise
				// IllegalArgumentException instead.
				if (topAnchor == null)
				{
					throw new WarningException("exception.workplanStaleness", new String [] {});
				}
				if (bottomAnchor != null && (bottomAnchor == topAnchor || (bottomAnchor.getId() != null && 
						bottomAnchor.getId().equals(topAnchor.getId()))))
				{
					throw new IllegalArgumentException("top anchor and bottom anchor have the same id");
				}
				
				// The work plan is looked up by the top anchor's work plan id, and a missing work
				// plan is reported as staleness. checkAppLock is called before any tasks are
				// loaded or added.
				WorkPlanImpl wp = (WorkPlanImpl)getSession().get(WorkPlanImpl.class, topAnchor.getWorkPlanId());
				if (wp == null)
				{
					throw new WarningException("exception.workplanStaleness", new String [] {});
				}
				wp.checkAppLock();
				
				// loadTasks(View, Long) runs its own template. Zero rows raises staleness. With
				// one row, tb2 stays null, so checkAnchor then requires the bottom anchor to be
				// null or to have no id. With three or more rows, both tb1 and tb2 stay null, so a
				// top anchor that has an id is reported as stale.
				List adjacentTasksRows = loadTasks(adjacentTasksView, userId).getRows();
				if (adjacentTasksRows.size() == 0)
				{
					throw new WarningException("exception.workplanStaleness", new String [] {});
				}
				else if (adjacentTasksRows.size() == 1)
				{
					tb1 = (TaskBean)adjacentTasksRows.get(0);
				}
				else if (adjacentTasksRows.size() == 2)
				{
					tb1 = (TaskBean)adjacentTasksRows.get(0);
					tb2 = (TaskBean)adjacentTasksRows.get(1);
				}

				checkAnchor(topAnchor, tb1);
				checkAnchor(bottomAnchor, tb2);
				
				// The insert uses only the top anchor's id; the bottom anchor takes part only in
				// the staleness check.
				setResult(addTasksAfter(tasks, topAnchor.getId()));
			}
		};
		templ.doRun();
		return (List)templ.getResult();
	}

	/**
	 * @param tasktoCheck
	 * @param currentTask
	 * @throws WarningException
	 */
	private void checkAnchor(TaskBean tasktoCheck, TaskBean currentTask) throws WarningException
	{
		// Compares a client anchor with the row loaded just now. If no row, or a row without an
		// id, was loaded, the client anchor must have no id either. If a row exists, the client
		// must carry the same id and the same outline level. Example: client id 42 at level 3
		// against loaded id 42 at level 2 raises exception.workplanStaleness.
		if (currentTask == null || currentTask.getId() == null)
		{
			if (tasktoCheck != null && tasktoCheck.getId() != null)
			{
				throw new WarningException("exception.workplanStaleness", new String [] {});
			}
		}
		else
		{
			if (tasktoCheck == null || tasktoCheck.getId() == null)
			{
				throw new WarningException("exception.workplanStaleness", new String [] {});
			}
			else if (!currentTask.getId().equals(tasktoCheck.getId()))
			{
				throw new WarningException("exception.workplanStaleness", new String [] {});
			}
			else if (!currentTask.getOutlineLevel().equals(tasktoCheck.getOutlineLevel()))
			{
				throw new WarningException("exception.workplanStaleness", new String [] {});
			}
		}
	}

	/**
	 * @param view
	 * @param userId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadTasks(com.melsaro.itg.pm.loader.View, java.lang.Long)
	 */
	public Result loadTasks(final View view, final Long userId)
	{
		// MANUAL flush mode keeps this read from writing pending session changes. TaskLoader
		// builds the Result for the view and user on the template's session.
		HibernateTemplate templ = new HibernateTemplate(){
			public void run() throws AuthorizationException, WarningException
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				TaskLoader taskLoader = new TaskLoader(getSession());
				setResult(taskLoader.loadTasks(view, userId));
			}
		};
		templ.doRun();
		return (Result)templ.getResult();
	}
	
	/**
	 * @param level
	 * @param wpId
	 * @param userId
	 * @return the list of expanded tasks
	 */
	public List expandToLevel(final Long level, final Long wpId, final Long userId)
	{
		// A fresh HibernateUtil session is used without a transaction. Any exception is printed
		// and turned into a null return, so a null result means failure and an empty list means no
		// tasks. The finally block closes the session on both paths.
		Session s = null;
		List result = new ArrayList();
		try
		{
			s = HibernateUtil.getNewSession();
			TaskLoader taskLoader = new TaskLoader(s);
			result = taskLoader.expandToLevel(level, wpId, userId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			HibernateUtil.closeSession(s);
		}
		
		return result;
		
	}

	/**
	 * @param taskBeans
	 * @param userId
	 * @param checkForConversion 
	 * @see com.melsaro.itg.pm.service.WorkPlanService#indent(java.util.List, java.lang.Long)
	 */
	public void indent(final List taskBeans, final Long userId, final boolean checkForConversion) throws WarningException, AuthorizationException
	{
		// Runs in a hand-managed transaction. Task versions are checked first, and any stale or
		// deleted task stops the indent before TaskLoader changes anything. On success the
		// transaction is committed; each listed exception type is rolled back and rethrown
		// unchanged. The finally block closes the session.
		Session s = null;
		Transaction transaction = null;
		try
		{
			s = HibernateUtil.getNewSession();
			transaction = s.beginTransaction();
			WarningsException we = new WarningsException();
			// checkTaskVersions adds warnings to we instead of throwing them, so every stale and
			// every deleted task is reported in one exception, thrown before TaskLoader runs.
			List taskIds = checkTaskVersions(taskBeans, s, "exception.updateStaleTasks", we);
			if (we.getWarnings().size() > 0)
			{
				throw we;
			}
			TaskLoader taskLoader = new TaskLoader(s);
			taskLoader.indent(taskIds, userId, checkForConversion);
			HibernateUtil.commitTransaction(transaction);
		}
		catch(HibernateException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(AuthorizationException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(WarningException e)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(InfrastructureException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch (CycleException ce)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw ce;
		}
		finally
		{
			HibernateUtil.closeSession(s);
		}
	}

	/**
	 * @param s
	 * @throws WarningException
	 */
	private void checkIndentToMappedTasks(final List taskIds, final Session s) throws WarningException
	{
		// Rejects the operation when any task already has a mapped task among its ancestors. It
		// walks each task's parent chain up to the root and throws ERROR_MAPPED_TASK_INDENT with
		// the task id at the first mapped ancestor. The mapped ids are taken only from the work
		// plan of the first id in the list. A null or empty list returns at once.
		if (taskIds == null || taskIds.size() == 0)
		{
			return;
		}
		NodeDAO nodeDao = new NodeDAO(s);
		Set<Long> mappedTaskIds = getMappedTaskIds((Long)taskIds.get(0), nodeDao);
		for(Object taskIdObj : taskIds)
		{			
			Task task = nodeDao.getById((Long)taskIdObj);
			Task parentTask = task;
			while((parentTask = parentTask.getParent()) != null)
			{
				if(mappedTaskIds.contains(parentTask.getId()))
				{
					throw new WarningException("ERROR_MAPPED_TASK_INDENT", new String[]{String.valueOf(taskIdObj)});
				}
			}
		}
	}
	
	/**
	 * Collects the task id of every workplan mapping that the mapping service returns for the work
	 * plan owning the given task. Duplicate ids collapse in the HashSet.
	 */
	private Set<Long> getMappedTaskIds(Long taskId, NodeDAO nodeDao)
	{
		WorkplanMappingService workplanMappingService = getWMPService();
		Task task = nodeDao.getById(taskId);
		Long workplanId = task.getWorkPlan().getId();
		List<WorkplanMapping> workplanMapping = workplanMappingService.getWorkplanMappingsByWorkPlan(workplanId);
		Set<Long> mappingTaskIds = new HashSet<Long>();
		for(WorkplanMapping mapping : workplanMapping)
		{
			mappingTaskIds.add(mapping.getTaskId());
		}
		return mappingTaskIds;
	}
	
	/**
	 * @param taskBeans
	 * @param userId
	 * @param checkForConversion
	 * @see com.melsaro.itg.pm.service.WorkPlanService#outdent(java.util.List, java.lang.Long, boolean)
	 */
	public void outdent(final List taskBeans, final Long userId, final boolean checkForConversion) throws AuthorizationException, WarningException
	{
		// Same transaction shape as indent: the version check comes first, then
		// TaskLoader.outdent, then commit. Each listed exception type is rolled back and rethrown,
		// and the session is closed in finally.
		Session s = null;
		Transaction transaction = null;
		try
		{
			s = HibernateUtil.getNewSession();
			transaction = s.beginTransaction();
			
			WarningsException we = new WarningsException();
			List taskIds = checkTaskVersions(taskBeans, s, "exception.updateStaleTasks", we);
			if(we.getWarnings().size() > 0)
			{
				throw we;
			}
			TaskLoader taskLoader = new TaskLoader(s);
			taskLoader.outdent(taskIds, userId, checkForConversion);
			HibernateUtil.commitTransaction(transaction);
		}
		catch(HibernateException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(AuthorizationException e)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(WarningException e)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(InfrastructureException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(CycleException ce)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw ce;
		}
		finally
		{
			HibernateUtil.closeSession(s);
		}
	}
	
	/**
	 * Records how many children each mapped task has before a change, so
	 * postCheckOutdentForMappingTask can compare afterwards. Unmapped tasks get -1, which the
	 * post-check skips. Example: ids [7, 9], where only 9 is mapped and has 2 children, gives
	 * {7=-1, 9=2}.
	 */
	protected Map<Long, Integer> preCheckOutdentForMappingTask(final List<Long> taskIds, final Session session)
	{
		Map<Long, Integer> preChildrenCount = new HashMap<Long, Integer>(taskIds.size());
		for(Long taskId : taskIds)
		{
			int childrenCount = -1;
			WorkplanMapping wm = getWMPService().getWorkplanMappingByTask(taskId);
			if(wm != null)
			{
				childrenCount = ((Task)session.get(Task.class, taskId)).getChildren().size();
			}
			preChildrenCount.put(taskId, childrenCount);
		}
		return preChildrenCount;
	}
	
	protected void postCheckOutdentForMappingTask(final Map<Long, Integer> preCount, final Session session) throws WarningException
	{
		for(Long taskId : preCount.keySet())
		{
			// The map values are Integer objects, so both == -1 here and != below unbox and
			// compare numerically, not by reference.
			if(preCount.get(taskId) == -1)
			{
				continue;
			}
			Task task = (Task)session.get(Task.class, taskId);
			if(task.getChildren().size() != preCount.get(taskId))
			{
				throw new WarningException("ERROR_MAPPED_TASK_OUTDENT", new String[]{task.getTaskInfo().getName()});
			}
		}
	}

	/**
	 * @param taskIds
	 * @param userId
	 * @throws AuthorizationException
	 * @throws WarningException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#delete(java.util.List, java.lang.Long)
	 */
	public void delete(final List taskIds, final Long userId)
	    throws AuthorizationException, WarningException
	{
		HibernateTemplate templ = new HibernateTemplate(){
			public void run() throws WarningException
			{
				// With COMMIT flush mode, queries issued inside TaskLoader.delete do not first
				// flush pending changes; the deletions are written at commit.
				getSession().setFlushMode(FlushMode.COMMIT);
				TaskLoader taskLoader = new TaskLoader(getSession());
				taskLoader.delete(taskIds, userId);
			}
		};
		// Transaction attribute TX_REQUIRED here, versus TX_REQUIRES_NEW in deleteTasks; their
		// meaning lies in HibernateTemplate.
		templ.setTxAttribute(HibernateTemplate.TX_REQUIRED);
		templ.doRun();
	}
	
	/**
	 * Clears a task's subtree using three separate templates, in this order. First, SQL resets
	 * actuals and removes work units. Next, the non-summary descendants are mass-set to READY.
	 * Last, the direct children are deleted through doDeleteTasks without the exception check. The
	 * parent task itself is kept. The status step reads its task list after the SQL step, and
	 * deletion runs last, so the status step still finds the descendants.
	 */
	public void deleteTasks(final long parentTaskId, final Long userId, final boolean checkForConversion) throws AuthorizationException, WarningException 
	{
		deleteWorkUnits(parentTaskId);
		updateLeafTasksStatusToReady(parentTaskId);
		forceDeleteChildrenTasks(parentTaskId, userId, checkForConversion);			
	}

	private void deleteWorkUnits(final long parentTaskId) {
		// Each statement uses a CONNECT BY subquery that selects the given task and all of its
		// descendants through PARENT_TASK_ID, so the parent is included. The order matters:
		// actuals are zeroed first, then WP_TASK_INFO references to the subtree's work units are
		// set to null, and only then are the work units deleted, so no task info row is left
		// pointing at a removed work unit.
		String removeActuals = 
			  "update WP_TASK_ACTUALS set ACT_DURATION = 0, "
			+ "ACT_EFFORT = 0, ACT_FINISH_DATE = null, " 
			+ "ACT_START_DATE = null, EST_REM_EFFORT = 0, "
			+ "PERC_COMPLETE = 0 "
			+ " where OWNER_TASK_ID IN  "
			+ "      (select TASK_ID from WP_TASKS t start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID)";
	
		String removeUnassignedWorkUnit =
			"update WP_TASK_INFO set UNASSIGNED_WORK_UNIT_ID = null "
			+ " where UNASSIGNED_WORK_UNIT_ID in  (select work_unit_id from WP_WORK_UNITS WHERE TASK_ID IN "
			+ "      (select TASK_ID from WP_TASKS t start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID) ) ";
		
		String deleteWorkUnit =
			"delete from WP_WORK_UNITS wu where wu.TASK_ID in (select TASK_ID from WP_TASKS t start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID) ";
		
		HibernateTemplate deleteWorkUnitAction = new HibernateTemplate() 
		{
			public void run() throws Exception 
			{
				Session session = getSession();

				SQLQuery sqlRemoveActuals = session.createSQLQuery(removeActuals);
				sqlRemoveActuals.setLong("taskID", parentTaskId);
				sqlRemoveActuals.executeUpdate();
				
				SQLQuery sqlRemoveUnassignedWU = session.createSQLQuery(removeUnassignedWorkUnit);
				sqlRemoveUnassignedWU.setLong("taskID", parentTaskId);
				sqlRemoveUnassignedWU.executeUpdate();

				SQLQuery sqlDeleteWU = session.createSQLQuery(deleteWorkUnit);
				sqlDeleteWU.setLong("taskID", parentTaskId);
				sqlDeleteWU.executeUpdate();				
	
				// The native updates execute when executeUpdate is called. The flush additionally
				// writes any entity changes pending in the session.
				session.flush();
			}
		};
		
		deleteWorkUnitAction.doRun();
	}
	
	private void updateLeafTasksStatusToReady(final long parentTaskId) throws AuthorizationException {
		// The MassApplyBean carries only a status change to READY. It is applied through the
		// WorkPlanService that PmServiceFactory returns, to the beans getLeafTaskBeans finds.
		// getLeafTaskBeans runs its own nested template. Nothing is applied when it finds no
		// tasks.
		HibernateTemplate template = new HibernateTemplate() {
			public void run() throws Exception {
				final MassApplyBean massApplyBean = new MassApplyBean();
				massApplyBean.setMassApplyStatus(true);
				massApplyBean.setStatus(TaskStatus.READY);
				final List<TaskBean> taskBeans = getLeafTaskBeans(parentTaskId);
				if(null != taskBeans && !taskBeans.isEmpty()) {
					PmServiceFactory.getWorkPlanService().massApply(massApplyBean, taskBeans);
				}
			}
		};
		template.doRun();
	}
	
	private List<TaskBean> getLeafTaskBeans(final long parentTaskId) {
		HibernateTemplate template = new HibernateTemplate() {
			public void run() throws WarningException {
				Session session = getSession();
			
				// Selects the descendants of the parent whose TASK_TYPE_CODE is not 'S', excluding
				// the parent itself, ordered by SEQUENCE_NUMBER. ALIAS_TO_ENTITY_MAP turns each
				// row into a map keyed by column alias.
				String sql = "select t.TASK_ID from WP_TASKS t " + 
				"inner join WP_TASK_INFO ti on ti.OWNER_TASK_ID = t.TASK_ID " +
				"where ti.TASK_TYPE_CODE <> 'S' and t.TASK_ID <> :parentTaskId " + 
				"start with t.TASK_ID = :parentTaskId " +
				"connect by prior t.TASK_ID = t.PARENT_TASK_ID " + 
				"order by t.SEQUENCE_NUMBER";
			
				List ids  = session.createSQLQuery(sql)
					.setLong("parentTaskId", parentTaskId)
					.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
					.list();
				
				List<TaskBean> result = new ArrayList<TaskBean>();
				for(Object o: ids)
				{
					// The native query delivers TASK_ID as a BigDecimal, which is narrowed to
					// long. Each bean carries only its id.
					Long id =  new Long(((BigDecimal) ((Map) o).get("TASK_ID")).longValue());
					TaskBean taskBean = new TaskBean();
					taskBean.setId(id);
					result.add(taskBean);
				}
			
				setResult(result);
			}
		};
		template.doRun();
		return (List<TaskBean>)template.getResult();
	}
	
	/**
	 * Deletes only the parent's direct children, passing false for checkForExceptions and reusing
	 * this template's session. A parent with no children, or a null children list, leaves nothing
	 * to delete.
	 */
	private void forceDeleteChildrenTasks(final long parentTaskId, final Long userId, final boolean checkForConversion) {
		HibernateTemplate templete = new HibernateTemplate() {
			public void run() throws Exception {
				Session session = getSession();
				Task parentTask = (Task)session.get(Task.class, parentTaskId);
				List<Task> childrenTasks = parentTask.getChildren();
				if(null != childrenTasks && childrenTasks.size() > 0) {
					List<TaskBean> childrenTaskBeans = new ArrayList<TaskBean>(childrenTasks.size());
					for(Task childTask : childrenTasks) {
						TaskBean taskBean = new TaskBean();
						taskBean.setId(childTask.getId());
						childrenTaskBeans.add(taskBean);
					}
					doDeleteTasks(childrenTaskBeans, userId, checkForConversion, false, getSession());					
				}				
			}
		};
		templete.doRun();
	}
	
	
	

	/**
	 * @param taskBeans
	 * @param checkForConversion
	 * @throws WarningException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#deleteTasks(java.util.List, java.lang.Long, boolean)
	 */
	public void deleteTasks(final List taskBeans, final Long userId, final boolean checkForConversion) throws AuthorizationException, WarningException
	{
		// Runs under TX_REQUIRES_NEW with COMMIT flush mode. checkForExceptions is true here,
		// unlike the child deletion in forceDeleteChildrenTasks.
		HibernateTemplate templ = new HibernateTemplate(){
			public void run() throws WarningException
			{
				getSession().setFlushMode(FlushMode.COMMIT);
				doDeleteTasks(taskBeans, userId, checkForConversion, true, getSession());
			}
		};
		templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
		templ.doRun();
	}

	/**
	 * @param taskBeans
	 * @param userId
	 * @param checkForConversion
	 * @throws WarningsException
	 */
	private void doDeleteTasks(final List taskBeans, final Long userId,
			final boolean checkForConversion, 
			final boolean checkForExceptions, final Session session) throws WarningsException 
	{
		// Gathers problems into one WarningsException: version and deletion warnings from
		// checkTaskVersions, warnings that TaskLoader.deleteTasks adds to we, and any single
		// WarningException thrown along the way. Unlike indent and outdent, version warnings do
		// not stop the call to TaskLoader.deleteTasks; the collected warnings are thrown only
		// after it returns.
		WarningsException we = new WarningsException();
		try
		{
			List taskIds = checkTaskVersions(taskBeans, session, "exception.deleteTaskStaleness", we);
			TaskLoader taskLoader = new TaskLoader(session);
			taskLoader.deleteTasks(taskIds, userId, we, checkForConversion, checkForExceptions);
		}
		catch(WarningException e)
		{
			we.add(e);
		}
		if(we.getWarnings().size() > 0)
		{
			throw we;
		}
	}

	/**
	 * @param parentTaskId
	 * @param taskBeans
	 * @throws AuthorizationException
	 * @throws WarningException
	 */
	public void replaceChildrenTasks(final Long parentTaskId, final List<TaskBean> taskBeans, final Long userId, final boolean checkForConversion) throws AuthorizationException, WarningException
	{
		// Replaces all children of the parent. The current children are read through
		// HibernateUtil.getServerSession, and deletion goes through TaskLoader on the template's
		// session. Deletion warnings are collected and thrown together.
		HibernateTemplate templ = new HibernateTemplate(){
			public void run() throws WarningException
			{
				WarningsException we = new WarningsException();
				try
				{
					Task parentTask = (Task)HibernateUtil.getServerSession().get(Task.class, parentTaskId);
					List<Task> childrenTasks = parentTask.getChildren();
					List<Long> childrenTaskIds = new ArrayList<Long>(childrenTasks.size());
					for(Task childTask : childrenTasks)
					{
						childrenTaskIds.add(childTask.getId());
					}
					
					TaskLoader taskLoader = new TaskLoader(getSession());
					taskLoader.deleteTasks(childrenTaskIds, userId, we, checkForConversion, true);
				}
				catch(WarningException e)
				{
					we.add(e);
				}
				if(we.getWarnings().size() > 0)
				{
					throw we;
				}
			}
		};
		// The new beans are inserted after doRun returns, through AddTaskBeanPersister with the
		// parent id as anchor, so they are added only when the deletion threw nothing.
		templ.doRun();
		(new AddTaskBeanPersister()).addTasks(taskBeans, parentTaskId);
	}

	/**
	 * Shorthand with no anchor and version checking switched on.
	 */
	private List checkTaskVersions(final List taskBeans, final Session s, final String staleTasksMessageKey, final WarningsException we)
	{
		return checkTaskVersions(null, taskBeans, s, staleTasksMessageKey, we, false);
	}
	
	/**
	 * 
	 * @param anchor A task which shouldn't be a part of taskBeans list
	 * @param taskBeans The list of task beans to check
	 * @param s Hibernate session
	 * @param staleTasksMessageKey Param key supplied to WarningsException on staleness violation
	 * @param we Warnings exception object onto which warnings should be added
	 * @param ignoreVersions Do not check for version staleness
	 * @return The list of task ids retrieved from supplied beans
	 */
	private List checkTaskVersions(final TaskBean anchor, final List taskBeans, final Session s, final String staleTasksMessageKey, final WarningsException we, final boolean ignoreVersions)
	{
		// A null list returns null, not an empty list, and callers pass that value straight on to
		// TaskLoader.
		if(taskBeans == null)
		{
			return null;
		}
		// taskIds keeps the input order for the return value, and beanMap lets each database row
		// be matched to its bean. A duplicate id appears twice in taskIds but only once in
		// beanMap.
		List taskIds = new ArrayList();
		Map beanMap = new HashMap();
		Iterator it = taskBeans.iterator();
		while(it.hasNext())
		{
			TaskBean bean = (TaskBean)it.next();
			beanMap.put(bean.getId(), bean);
			taskIds.add(bean.getId());
		}
		// With ignoreVersions set, the database is not queried at all, so neither deleted nor
		// stale tasks are detected; only the id list is built.
		if(!ignoreVersions)
		{
			// One query fetches id, version and name for every requested task and, when an anchor
			// is given, for the anchor too, so the anchor's staleness is checked in the same pass.
			String hqlQuery = "select t.id, t.version, t.taskInfo.name from com.melsaro.itg.pm.model.Task t where t.id in (:ids)";
			if(anchor != null)
			{
				hqlQuery += " or t.id = :anchorId";
			}
			Query query = s.createQuery(hqlQuery);
			// checkTaskStaleness passes an empty list. In that case the IN list holds only the
			// placeholder, and the anchor clause supplies the row to check.
			if(taskIds.isEmpty())
			{
				// bind a placeholder id so the IN list is never empty
				List param = new ArrayList(1);
				param.add(new Long(-1));
				query.setParameterList("ids", param);
			}
			else
			{
				query.setParameterList("ids", taskIds);
			}
			if(anchor != null)
			{
				query.setLong("anchorId", anchor.getId());
			}
			List rows = query.list();
			boolean hasDirtyTask = false;
			StringBuffer dirtyTasks = new StringBuffer();
			it = rows.iterator();
			while(it.hasNext())
			{
				Object[] row = (Object[])it.next();
				Long id = (Long)row[0];
				Long version = (Long)row[1];
				String name = (String)row[2];
				// Removing each matched bean from beanMap leaves behind exactly the requested ids
				// that no longer exist in the database. A row whose id is not in beanMap is
				// resolved to the anchor.
				TaskBean bean = (TaskBean)beanMap.remove(id);
				if(bean == null) // if the bean was absent from the dataset then it is the anchor
				{
					if(anchor != null && id.equals(anchor.getId()))
					{
						bean = anchor;	
					}
				}
				// A bean is stale only when it carries a version lower than the database version.
				// A null version skips the check, and a higher version is not flagged. Example:
				// bean version 4 against row version 5 for a task named Design gives 'Design'; a
				// second stale task named Build makes it 'Design, Build'.
				if(bean.getVersion() != null && bean.getVersion() < version)
				{
					if(!hasDirtyTask)
					{
						dirtyTasks.append(name);
						hasDirtyTask = true;
					}
					else
					{
						dirtyTasks.append(", ").append(name);
					}
				}
			}
			// Every bean still left in beanMap gets its own exception.updateDeletedTasks warning
			// with its id, whatever key the caller passed. The caller's key is used only for the
			// single StaleTaskException that lists all stale names.
			if(!beanMap.isEmpty())
			{
				it = beanMap.values().iterator();
				while(it.hasNext())
				{
					TaskBean bean = (TaskBean)it.next();
					we.add(new WarningException("exception.updateDeletedTasks", new String[]{bean.getId().toString()}));
				}
			}
			if(hasDirtyTask)
			{
				we.add(new StaleTaskException(staleTasksMessageKey, new String[]{dirtyTasks.toString()}));
			}
		}
		return taskIds;
	}


	/**
	 * @param wpId
	 * @param projectId
	 * @param userId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#deleteWorkplan(java.lang.Long, java.lang.Long)
	 */
	public void deleteWorkplan(final Long wpId, final Long userId, final Long projectId)
	    throws AuthorizationException, WarningException
	{	
		// Deletes a work plan in two TX_REQUIRES_NEW templates. The first checks edit permission,
		// timesheet lines and actuals, and returns whether synchronized costs in the financial
		// summary must be cleaned up. The second deletes the work plan through WorkPlanDAO. The
		// financial summary cleanup runs last, in a SpringHibernateTemplate, and only when both
		// templates returned normally.
		try
		{
			HibernateTemplate templ = new HibernateTemplate(){
				public void run() throws AuthorizationException, WarningException
				{
						// Initialize the result to false
					setResult(Boolean.FALSE);
					getSession().setFlushMode(FlushMode.MANUAL);
					WorkPlanDAO workPlanDAO = new WorkPlanDAO(
					    getSession());
					UserDAO uDAO = new UserDAO(getSession());
					Context ctx = ContextFactory.getThreadContext();
					// The access grants come from the thread context under ACCESS_GRANTS and are
					// passed to the permission check together with the user loaded by id.
					AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
					if (!PMSecurityUtils.canEditWorkplan(projectId, uDAO.getUserById(userId), accessGrants))
					{
						throw new AuthorizationException();
					}
			
					WorkPlanDAO wpDAO = new WorkPlanDAO(getSession());
					WorkPlan wp = wpDAO.getWorkPlanById(wpId);
					workPlanDAO.checkTimesheetLines(wpId);
					// The project's associated Msp project reference is cleared in this first
					// template, before the delete template runs.
					wp.getProject().setAssociatedMspProject(null);
					Task root = wp.getRootNode();
					// Actuals on the root block deletion unless the server property
					// ALLOW_DELETE_WORK_PLAN_WITH_ACTUALS is true; the property defaults to false.
					// When it is true, deletion goes ahead and the TRUE result triggers the cost
					// cleanup afterwards.
					if(root != null && (root.hasActualValues() || root.hasActualCostValues()))
					{
                        if (!Server.getBooleanServerProperty("ALLOW_DELETE_WORK_PLAN_WITH_ACTUALS", false))
                        {
                            throw new WarningException(
                                "exception.wpContainsActuals", null);
                        }
                        else
                        {
                            //Flag we have financial summary to edit
                            setResult(Boolean.TRUE);
                        }
					}
				}
			};
			templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
			templ.doRun();
            // run sets FALSE before any check, so when doRun returns normally this holds a Boolean
            // that unboxes without trouble in the if below.
            Boolean mustCleanUpSyncCostsInFS = (Boolean)templ.getResult();
            templ = new HibernateTemplate()
            {
                public void run() throws AuthorizationException,
                    WarningException
                {
                    WorkPlanDAO wpDAO = new WorkPlanDAO(
                        getSession());
                    wpDAO.deleteWorkplan(wpId, userId, projectId);
                }
            };
            templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
            templ.doRun();
            if (mustCleanUpSyncCostsInFS)
            {
                //Cleanup synchronized costs and forecasts
                SpringHibernateTemplate sht = new SpringHibernateTemplate()
                {
                    protected void run() throws Exception
                    {
                        FinancialSummaryDAO fsDao = (FinancialSummaryDAO) SpringContainerFactory
                            .getBean("fsDao");
                        List<Long> fsIds = fsDao.getFinancialSummaryId(
                            FinancialSummaryParentType.PROJECT, projectId);
                        // Only the first financial summary id found for the project is used. Its
                        // forecast actual lines are deleted with the "P" argument, and then
                        // savePeriodSum runs for that summary.
                        if (fsIds != null && !fsIds.isEmpty())
                        {
                            try
                            {
                                Long fsId = fsIds.get(0);
                                FinancialSummary fs = fsDao.findByFSId(fsId);
                                fs.getForecast()
                                    .getForecastActualLines();
                                CostRollupServiceUtils.deleteForecstActualLines(
                                    fs, "P");
                                FMServiceFactory.getService().savePeriodSum(
                                    fs.getId());
                            }
                            catch (Exception e)
                            {
                                // Failures in the cost cleanup are logged and not rethrown, so the
                                // method returns normally even when this step fails.
                                log
                                    .error(
                                        "Error while trying to delete Financial Summary forecast actuals rolled up  from work plan",
                                        e);
                            }

                        }
                    }
                };
                sht.doRun();
            }
		}
		catch(InfrastructureException ex)
		{
			// A template failure reported as an InfrastructureException whose cause is a
			// WarningException is unwrapped, so the caller receives the warning itself. Any other
			// cause leaves the InfrastructureException as it was thrown.
			if(ex.getCause() instanceof WarningException)
				throw (WarningException)ex.getCause();
			throw ex;
		}
		
	}
	
	/**
	 * @return
	 * @see com.melsaro.itg.pm.service.WorkPlanService#loadActivities()
	 */
	public List loadActivities()
	{
		return DummyEditTaskServiceDelegate.getSingleton().loadActivities();
	}
	
	public Pair loadInternalTaskBySequence(long editTaskId, long seq)
	{		
		return EditTaskServiceDelegate.getSingleton().loadInternalTaskBySequence(editTaskId, seq);
	}
	
	public void moveTasksBefore(final List taskBeans, final TaskBean taskBean, final Long userId, final boolean ignoreVersion) 
		throws WarningException
	{
		
		// Checks versions with an anchor: taskBean, the task the others move in front of, is
		// checked together with the moved tasks unless ignoreVersion is set. Any warning aborts
		// before TaskLoader.moveTaskBefore runs. Commit, rollback and closing follow the indent
		// pattern.
		Session s = null;
		Transaction transaction = null;
		try
		{
			s = HibernateUtil.getNewSession();
			transaction = s.beginTransaction();
			
			WarningsException we = new WarningsException();
			List taskIds = checkTaskVersions(taskBean, taskBeans, s, "exception.updateStaleTasks", we, ignoreVersion);
			if(we.getWarnings().size() > 0)
			{
				throw we;
			}
			
			TaskLoader taskLoader = new TaskLoader(s);
			taskLoader.moveTaskBefore(taskIds, taskBean.getId(), userId);
			HibernateUtil.commitTransaction(transaction);
		}
		catch(WarningException e)
		{
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		catch(HibernateException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}

		catch(InfrastructureException e)
		{
			e.printStackTrace();
			HibernateUtil.rollbackTransaction(transaction);
			throw e;
		}
		finally
		{
			HibernateUtil.closeSession(s);
		}
	}
	
	/**
	 * @param taskBeans
	 * @param taskBean
	 * @param copyFields
	 * @throws WarningException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#copyTasksBefore(java.util.List, com.melsaro.itg.pm.service.vo.TaskBean)
	 */
    public void copyTasksBefore(final List taskBeans,
        final TaskBean taskBean, final BitSet copyFields, 
        final boolean ignoreVersion) throws WarningException
    {

        // Like moveTasksBefore, but copies the tasks. copyFields selects what is copied. The last
        // catch rolls back any other exception: runtime exceptions are rethrown as they are, and
        // checked ones are wrapped in InfrastructureException with the message prefixed.
        Session s = null;
        Transaction transaction = null;
        try
        {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();

            WarningsException we = new WarningsException();
            List taskIds = checkTaskVersions(taskBean, taskBeans, s,
                "exception.updateStaleTasks", we, ignoreVersion);
            if (we.getWarnings().size() > 0)
            {
                throw we;
            }

            TaskLoader taskLoader = new TaskLoader(s);
            // The resources the current user may use are resolved for the anchor's project. They
            // are passed to copyTaskBefore with copy type 0 and resource checking switched on.
            List validResources = getCurrentUserValidResourcesForProjectId(s,
                taskIds, taskBean);
            taskLoader.copyTaskBefore(taskIds, taskBean.getId(),
                getCurrentUser().getId(), copyFields, 0, true, validResources);
            HibernateUtil.commitTransaction(transaction);
        }
        catch (WarningException e)
        {
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        }
        catch (HibernateException e)
        {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        }
        catch (InfrastructureException e)
        {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            if (ex instanceof RuntimeException)
                throw (RuntimeException) ex;
            throw new InfrastructureException("Exception while copying tasks: " + ex.getMessage(), ex);
        }
        finally
        {
            HibernateUtil.closeSession(s);
        }
    }

	/**
	 * @param taskBean
	 * @param templateId
	 * @param copyFields
	 * @throws WarningException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#importTemplateBefore(com.melsaro.itg.pm.service.vo.TaskBean,
	 *      java.lang.Long, java.util.BitSet)
	 */
	public void importTemplateBefore(final TaskBean taskBean,
	    final Long templateId, final BitSet copyFields) throws WarningException
	{
		// Imports a template by passing its work plan's root node id to importTasksBefore with
		// copy type 5. A user without usage access on the template gets AuthorizationException
		// before anything is copied.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws WarningException, AuthorizationException
			{
				TaskLoader taskLoader = new TaskLoader(getSession());
				WorkPlanTemplateDAO wpTemplateDAO = new WorkPlanTemplateDAO(
				    getSession());
				WorkPlanTemplate workPlanTemplate = wpTemplateDAO.getWorkPlanTemplateById(templateId);
				if (!workPlanTemplate.isUsableBy(getCurrentUser()))
				{
					throw new AuthorizationException("User has no usage access for template.");
				}
				Task rootNode = workPlanTemplate.getWorkPlan().getRootNode();
				List taskIds = new ArrayList();
				taskIds.add(rootNode.getId());
				importTasksBefore(getSession(), taskBean, taskIds, copyFields,
				    5);
			}
		};
		// Unlike importWorkPlanBefore, which keeps the template's default transaction attribute,
		// this import runs under TX_REQUIRES_NEW.
		templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
		templ.doRun();
	}
	
	/**
	 * @see com.melsaro.itg.pm.service.WorkPlanService#importWorkPlanBefore(
	 * com.melsaro.itg.pm.service.vo.TaskBean, java.lang.Long, java.util.BitSet)
	 */
    public void importWorkPlanBefore(final TaskBean taskBean,
	    final Long sourceProjectId, final BitSet copyFields)
	    throws WarningException
	{
		// Validates the source project before copying: it must exist, have an active work plan, be
		// viewable by the current user and differ from the project of the destination task. Then
		// the active work plan's root node id is passed to importTasksBefore with copy type 3.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws WarningException, AuthorizationException
			{
				//Get source project and validate it
				ProjectDAO projDAO = new ProjectDAO(getSession());
				Project sourceProject = projDAO.getProjectById(sourceProjectId);
				if (sourceProject == null)
					throw new WarningException(
					    "exception.cpwp.notExistSourceProject",
					    new String[] { String.valueOf(sourceProjectId) });
				if (sourceProject.getActiveWorkPlan() == null)
					throw new WarningException(
					    "exception.cpwp.notExistSourceWorkPlan",
					    new String[] { sourceProject.getName() });
				WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(
				    getSession(), getCurrentUser(), sourceProject);

				Context ctx = ContextFactory.getThreadContext();
				AccessGrantBean accessGrants = (AccessGrantBean) ctx
				    .get("ACCESS_GRANTS");
				if (!PMSecurityUtils.canViewProject(wpSL, accessGrants))
				{
					throw new AuthorizationException(sourceProject.getName());
				}
				if (sourceProjectId.equals(taskBean.getProjectId()))
				{
					throw new WarningException(
					    "exception.cpwp.canNotCopyToSameProject", new String[] {});
				}
				
				WorkPlan wp = sourceProject.getActiveWorkPlan();
				Task sourceRootNode = wp.getRootNode();
				NodeDAO dao = new NodeDAO(getSession());
				Integer count = dao.getTaskCountInWorkPlan(wp.getId());
				// A count of exactly 1 raises exception.cpwp.noTasksInWorkPlan; any other count
				// passes this check.
				if (count.intValue() == 1)
				{
					throw new WarningException(
					    "exception.cpwp.noTasksInWorkPlan",
					    new String[] { sourceProject.getName() });
				}
				List taskIds = new ArrayList();
				taskIds.add(sourceRootNode.getId());
				importTasksBefore(getSession(), taskBean, taskIds, copyFields,
				    3);

			}
		};
		templ.doRun();
	}
	
	
	
	/**
	 * Checks only the anchor bean. The empty list makes checkTaskVersions query the anchor alone,
	 * and any collected warning is thrown at once.
	 */
	private void checkTaskStaleness(TaskBean tb, Session s, final WarningsException we) throws WarningsException
	{
		checkTaskVersions(tb, new ArrayList(), s, "exception.updateStaleTasks", we, false);		
		if (we.getWarnings().size() > 0)
		{
			throw we;
		}
	}
	
	/**
	 * Shared by both import methods. The destination anchor's version is checked first.
	 */
	private void importTasksBefore(final Session s, final TaskBean taskBean, final List taskIds, final BitSet copyFields, final int copyType) throws WarningException
	{
		WarningsException we = new WarningsException();
		checkTaskStaleness(taskBean, s, we);
		
		TaskLoader taskLoader = new TaskLoader(s);
		//Get the valid resources of the current user for the destination project
		List validResources = null;
		boolean isCheckingResources = false;
		// Resources are looked up only when the RESOURCE_ASSIGNMENTS bit is set in copyFields.
		// Otherwise copyTaskBefore receives null resources with checking switched off.
		if (copyFields.get(Task.CopyField.RESOURCE_ASSIGNMENTS.intValue()))
		{
			isCheckingResources = true;
			validResources = getCurrentUserValidResourcesForProjectId(s,
			    taskIds, taskBean);
		}
		
		taskLoader.copyTaskBefore(taskIds, taskBean.getId(), getCurrentUser()
		    .getId(), copyFields, copyType, isCheckingResources, validResources);
	}
	
	/**
	 * Returns null for an empty id list. Otherwise the destination is the anchor bean's project,
	 * and the work plan is that of the first task id. Valid resources are requested for a set that
	 * holds only the current user.
	 */
	private List getCurrentUserValidResourcesForProjectId(final Session s,
	    List taskIds, TaskBean taskBean)
	{
		if(taskIds.size() == 0)
			return null;
		ProjectDAO projDao = new ProjectDAO(s);
		Long projectId = taskBean.getProjectId();
		Project destProj = projDao.getProjectById(projectId);
		NodeDAO taskDAO = new NodeDAO(s);
		Task task = taskDAO.getById((Long)taskIds.get(0));
		Long wpId = task.getWorkPlan().getId();
		Set users = new HashSet();
		users.add(getCurrentUser());
		return (projDao.getValidResourcesForProjectUsers(destProj, users, wpId));
	}
	
	/**
	 * @param workplanId
	 * @param filter
	 * @param periodId
	 * @param startDate
	 * @param finishDate
	 * @return
	 * @throws AuthorizationException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getResourcesLoadAndCapacity(java.lang.Long; com.melsaro.itg.pm.service.vo.ResourceUsageFilter)
	 */
	public ResourceUsageBean [] getResourcesLoadAndCapacity(final Long workplanId,
			final ResourceUsageFilter filter, final Long periodId, Date startDate, Date finishDate, final Locale locale) 
		throws AuthorizationException
	{
		// The read-only resource queries share one shape: MANUAL flush mode, a call to the
		// ResourceUsageLoader singleton with this template's session, and a cast of the stored
		// result.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws AuthorizationException
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				setResult(ResourceUsageLoader.getSingleton().getResourcesLoadAndCapacity(getSession(), workplanId, filter, periodId , startDate, finishDate, locale));
			}
		};
		templ.doRun();
		return (ResourceUsageBean[])templ.getResult();
	}
	
	
	/**
	 * @param workplanId
	 * @param resourceIds
	 * @param periodTypeId
	 * @param startDate
	 * @param finishDate
	 * @return
	 * @throws AuthorizationException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getResourcesLoadBreakdown(java.lang.Long, java.util.List, java.lang.Long, java.util.Date, java.util.Date)
	 */
	public ResourceLoadBreakdownBean [] getResourcesLoadBreakdown(final Long workplanId, final List resourceIds, final Long periodTypeId, final Date startDate, Date finishDate, Locale locale) throws AuthorizationException
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws AuthorizationException
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				setResult(ResourceUsageLoader.getSingleton().getResourcesLoadBreakdown(getSession(), workplanId, resourceIds, periodTypeId , startDate, finishDate, locale));
			}
		};
		templ.doRun();
		return (ResourceLoadBreakdownBean[])templ.getResult();
	}
	
	/**
	 * @param projectId
	 * @param workplanId
	 * @param resourceIds
	 * @param periodTypeId
	 * @param startDate
	 * @param finishDate
	 * @return
	 * @throws ITGException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getResourcesExternalLoad(java.lang.Long, java.lang.Long, java.util.List, java.lang.Long, java.util.Date, java.util.Date)
	 */
	public ResourceExternalLoadBean getResourcesExternalLoad(final Long projectId, 
			final Long workplanId, final List resourceIds, final Long periodTypeId, final Date startDate, 
			final Date finishDate, Locale locale) throws ITGException
	{
		try
		{
			HibernateTemplate templ = new HibernateTemplate()
			{
				public void run()
				{
					getSession().setFlushMode(FlushMode.MANUAL);
					setResult(ResourceUsageLoader.getSingleton().getResourcesExternalLoad(getSession(), projectId, workplanId, resourceIds, periodTypeId, startDate, finishDate, locale));
				}
			};
			
			templ.doRun();
			return (ResourceExternalLoadBean)templ.getResult();
		}
		catch(InfrastructureException e)
		{
			// In this method an InfrastructureException from doRun is printed and rethrown as an
			// ITGException with key exception.infrastructure, keeping the original as its cause.
			e.printStackTrace();
			throw new ITGException("exception.infrastructure", e);
		}
	}

	/**
	 * @param workPlanId
	 * @param schedulingSet
	 * @return
	 * @throws AuthorizationException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getScheduleImpact(long,
	 *      java.util.Set)
	 */
	public List getScheduleImpact( final long workPlanId, final Set schedulingSet) throws AuthorizationException
	{
		try
		{
			// A missing work plan raises exception.missingWorkPlan with the id. Each id in the set
			// is fetched with session.get and added to the TaskSchedulingSet, and the work plan
			// computes the impact on that set.
			HibernateTemplate templ = new HibernateTemplate()
			{
				public void run() throws AuthorizationException, WarningException
				{
					WorkPlan wp = (new WorkPlanDAO(getSession())).getWorkPlanById(new Long(workPlanId));
					if(wp == null)
					{
						throw new WarningException("exception.missingWorkPlan", 
								new String[]{Long.toString(workPlanId)});
					}
					TaskSchedulingSet tasks = new TaskSchedulingSet();
					
					// if no set of tasks is given, 
					// then use the whole workplan
					if(schedulingSet == null) 
					{
						tasks.addTask(wp.getRootNode());
					}
					else
					{
						Iterator iter = schedulingSet.iterator();
						while(iter.hasNext())
						{
							Long taskId = (Long)iter.next();
							tasks.addTask((Task)getSession().get(Task.class, taskId));
						}
					}
					
					List impacts = wp.getScheduleImpact(tasks);
					
					
					setResult(impacts);
				}
			};
			templ.doRun();
			return (List)templ.getResult();
		}
		catch (InfrastructureException ex)
		{
			// An AuthorizationException wrapped in an InfrastructureException is unwrapped, so the
			// checked exception the method declares reaches the caller.
			if (ex.getCause() instanceof AuthorizationException)
			{
				throw(AuthorizationException) ex.getCause();
			}
			throw ex;
		}
	}


	/**
	 * @param taskId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#deleteScheduleChangedWarningForTask(java.lang.Long)
	 */
	public void deleteScheduleChangedWarningForTask(final Long taskId) throws AuthorizationException
	{
		// Raises exception.missingTask when the task is gone. Edit rights on the task are
		// required, checked through a security loader built for its work plan's project. Only the
		// schedule-changed warning is removed, and the template runs under TX_REQUIRES_NEW.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws AuthorizationException, ObjectNotFoundException, WarningException
			{
				Task task = (Task) getSession().get(Task.class, taskId);
				if(task == null)
				{
					throw new WarningException("exception.missingTask",
							new String [] {taskId.toString()});
				}
				WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(
			    getSession(), getCurrentUser(), task.getWorkPlan().getProject());

				if (!PMSecurityUtils.canEditTask(wpSL, task))
				{
					throw new AuthorizationException();
				}
				task.getScheduleWarningsManager().removeScheduleChangedWarning();
			}
		};
		templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
		templ.doRun();
	}
	
	public void deletePartialScheduleWarningForTask(long taskId) throws AuthorizationException {
		// intentionally empty
	}
	
	public void deleteScheduleChangedWarningForWorkPlan(long wpId) throws AuthorizationException {
		// intentionally empty
	}

	public void deletePartialScheduleWarningForWorkPlan(long wpId) throws AuthorizationException {
		// intentionally empty

	}
	
	public void deleteEREWarningForTask(long taskId) throws AuthorizationException {
		// intentionally empty
	}
	
	public void deleteEREWarningForWorkPlan(long wpId) throws AuthorizationException {
		// intentionally empty
	}

	/**
	 * @param wpId
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getOwnedTasks(java.lang.Long)
	 */
	public List getOwnedTasks(final Long wpId) 
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws AuthorizationException, ObjectNotFoundException, WarningException
			{
				// A null id becomes an exception.nullWorkPlanId warning inside run instead of
				// reaching the query.
				if (wpId == null)
				{
					throw new WarningException("exception.nullWorkPlanId",
							new String [] {});
				}
					
				Session s = getSession();
				s.setFlushMode(FlushMode.MANUAL);
				WorkPlanDAO wpDao = new WorkPlanDAO(s);
				List ownedTaskIds = wpDao.getTasksOwnedByCurrentUser(wpId);
				setResult(ownedTaskIds);
			}
		};
		templ.doRun();
		return (List)templ.getResult();
	}
	
	/**
	 * @param startDate
	 * @param workPlanId
	 * @param schedulingSet
	 * @param criticalPathThreshold
	 * @throws AuthorizationException
	 * @throws CycleException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#schedule(long, java.util.Set)
	 */
	public SchedulingResult schedule(final Date startDate, final long workPlanId, final Set schedulingSet, final Date snetConstraintDate, final long criticalPathThreshold) throws AuthorizationException, CycleException, WorkPlanLockedException
	{
		try
		{
			// A null start date is rejected before any template runs.
			if (startDate == null)
				throw new IllegalArgumentException("start date");
			HibernateTemplate templ = new HibernateTemplate()
			{
				public void run() throws AuthorizationException, ExRulesEngineITGException
				{
					WorkPlan wp = (new WorkPlanDAO(getSession())).getWorkPlanById(new Long(workPlanId));
					// The work plan is locked first. The finally block below unlocks it whether
					// scheduling, the permission check or rule evaluation succeeds or throws.
					wp.lock("scheduling");
					WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(
			    getSession(), getCurrentUser(), wp.getProject());

					
					try
					{
						// check "schedule tasks" permission
						
						TaskSchedulingSet tasks = new TaskSchedulingSet();
						
						// if no set of tasks is given, 
						// then schedule the whole workplan
						if(schedulingSet == null) 
						{
							tasks.addTask(wp.getRootNode());
						}
						else
						{
							Iterator it = schedulingSet.iterator();
							while(it.hasNext())
							{
								Task t = (new NodeDAO(getSession()).getById((Long)it.next()));
								tasks.addTask(t);
							}
						}
						
						// Permission is checked on the full task set before scheduling.
						// preFetchData then runs three fetch-join queries over the whole plan in
						// its own template.
						checkCanScheduleTasks(wpSL, tasks.getTasks());
						preFetchData(wp.getId());
						SchedulerResult result = wp.schedule(startDate, tasks, snetConstraintDate, criticalPathThreshold);
						result = wp.schedule(startDate, tasks, snetConstraintDate, criticalPathThreshold);
						
						// The scheduler result is converted to beans and stored before the flush.
						// The flush writes the new schedule, so ExceptionEngine.applyRulesOnTask,
						// starting at the root, works with the updated rows.
						setResult(translateResult(getSession(), result));
						
						getSession().flush();
						// apply rules starting from root node
						ExceptionEngine.applyRulesOnTask(wp.getRootNode(), getSession());
					}
					finally // let's be sure we always do this
					{
						wp.unlock();						
					}
				}
			};
			templ.doRun();
			return (SchedulingResult)templ.getResult();
		}
		catch (InfrastructureException ex)
		{
			if (ex.getCause() instanceof AuthorizationException)
			{
				throw(AuthorizationException) ex.getCause();
			}
			throw ex;
		}
		catch (RuntimeException ex)
		{
			// wrap any other runtime exception in an InfrastructureException
			if (!(ex instanceof InfrastructureException))
				throw new InfrastructureException("Runtime exception in Hibernate: " + ex.getMessage(), ex);
			throw ex;
		}
				
	}

	/**
	 * @param workplanId
	 */
	private void preFetchData(final Long workplanId)
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() 
			{
				// The query results are discarded. Each list call only loads actuals with schedule
				// and task info, work units, and exceptions into the session for every task of the
				// work plan.
				Query query;
				query = getSession().createQuery("select ta from com.melsaro.itg.pm.model.TaskActuals as ta left outer join fetch ta.task t " +
						"left outer join fetch t.schedule left outer join fetch t.taskInfo where t.workPlan.id = :workPlanId");
				query.setLong("workPlanId", workplanId.longValue());
				query.list();
				query = getSession().createQuery("select t from com.melsaro.itg.pm.model.Task as t left outer join fetch t.workUnits where t.workPlan.id = :workPlanId");
				query.setLong("workPlanId", workplanId.longValue());
				query.list();
				query = getSession().createQuery("select t from com.melsaro.itg.pm.model.Task as t left outer join fetch t.exceptions where t.workPlan.id = :workPlanId");
				query.setLong("workPlanId", workplanId.longValue());
				query.list();
			}
		};
		templ.doRun();
	}

	/**
	 * @param wpSL
	 * @param tasks
	 * @throws AuthorizationException
	 */
	private void checkCanScheduleTasks(WorkPlanSecurityLoader wpSL, Set tasks) throws AuthorizationException
	{
		if (!PMSecurityUtils.canScheduleTasks(wpSL, tasks))
		{
			throw new AuthorizationException();
		}
	}

	/**
	 * @return the user of the current thread context, or null
	 */
	private User getCurrentUser()
	{
		// Both the context and its USER entry may be absent, and either case yields null.
		User user = null;
		Context context = ContextFactory.getThreadContext();
		if (context != null)
		{
			user = (User)context.get("USER");		
		}
		return user;
	}

	/**
	 * @param result
	 */
	private SchedulingResult translateResult(final Session session, final SchedulerResult result)
	{
		// Copies the count of scheduled tasks. Each ScheduleWarning the scheduler result iterates
		// over is turned into its bean and appended to the warnings list that SchedulingResult
		// already holds.
		SchedulingResult s = new SchedulingResult();
		s.setTasksScheduled(result.getTasksScheduled());
		
		List warnings = s.getWarnings();
		for (Iterator iter = result.iterator(); iter.hasNext();)
		{
			ScheduleWarning w = (ScheduleWarning) iter.next();
			warnings.add(w.createBean());
		}
	
		return s;
	}
	
	/**
	 * @param preferences
	 * @param startRow
	 * @param maxResult
	 * @return
	 * @throws AuthorizationException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#searchTasks(com.melsaro.itg.pm.search.TaskSearchPreferences, int, int)
	 */
	public SearchResults searchTasks(final TaskSearchPreferences preferences, final int startRow, final int maxResult) throws AuthorizationException
	{
		// Because of the cast, only TaskSearchPreferencesImpl instances are accepted; any other
		// implementation fails with ClassCastException before a session is used.
		final TaskSearchPreferencesImpl searchPreferences = (TaskSearchPreferencesImpl)preferences;
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run()
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				setResult(searchPreferences.search(startRow, maxResult, getSession()));
			}
		};
		templ.doRun();
		return (SearchResults)templ.getResult();
	}

	/**
	 * @param taskId
	 * @return
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getPredecessorInfo(java.lang.Long)
	 */
	public TaskBean getPredecessorInfo(final Long taskId)
	{
		// Single-id form of the set version. It returns null when no task has that id, because the
		// map then has no entry for it.
		Set taskIds = new HashSet(1);
		taskIds.add(taskId);
		Map map = getPredecessorInfo(taskIds);
		return (TaskBean)map.get(taskId);
	}
	
	private List parseAncestorIdList(final String ids)
	{
		// Splits a colon-separated ancestor id string into Pairs of (id string, empty string),
		// leaving the second element for resolveTaskNames. Example: "3:17:42" gives ('3',''),
		// ('17',''), ('42',''). StringTokenizer skips empty tokens, so "3::17" gives two pairs. A
		// null or empty string gives an empty list.
		if (ids == null || ids.length() == 0)
			return new ArrayList(0);
		List list = new ArrayList();
		StringTokenizer tokens = new StringTokenizer(ids, ":");
		while (tokens.hasMoreTokens())
		{
			list.add(new Pair(tokens.nextToken(),""));
		}
		return list;
	}

	/**
	 * @param taskIds
	 * @return
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getPredecessorInfo(java.util.Set)
	 */
	public Map getPredecessorInfo(final Set taskIds)
	{
		// Null or empty input returns an empty map without running a template.
		if (taskIds == null || taskIds.size() == 0)
			return new HashMap(0);
		
		HibernateTemplate templ = new HibernateTemplate()
		{
			/**
			 * @see com.melsaro.itg.util.HibernateTemplate#run()
			 */
			public void run()
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				Query q = getSession().createQuery("select t.id, t.taskInfo.name, t.workPlan.id, t.sequenceNumber, t.ancestorIdList, " +
						"t.taskInfo.taskType from Task t where t.id in (:ids)");
				q.setParameterList("ids", taskIds);
				List result = q.list();
				// The ancestor pairs of all rows are gathered, so names are resolved in one call
				// after the loop. The beans hold the same Pair objects that are passed for
				// resolution.
				Set toResolve = new HashSet();
				Map map = new HashMap();
				for (Iterator iter = result.iterator(); iter.hasNext();)
				{
					Object [] row = (Object [])iter.next();
					TaskBean bean = new TaskBean();
					bean.setId((Long)row[0]);
					bean.setName((String)row[1]);
					bean.setWorkPlanId((Long)row[2]);
					bean.setSeq((Long)row[3]);
					List pairs = parseAncestorIdList((String)row[4]);
					toResolve.addAll(pairs);
					bean.setAncestors(pairs);
					bean.setType((TaskType)row[5]);
					map.put(bean.getId(), bean);
				}
				
				// resolve ancestor task names
				BaseLoaderBuilder.resolveTaskNames(getSession(), toResolve);
				setResult(map);
			}
		};
		templ.doRun();
		return (Map)templ.getResult();
	}

	/**
	 * Get workplan task predecessors.
	 * 
	 * @param workPlanId
	 *            Workplan Id
	 * @param taskSeq
	 *            Set of Task sequence numbers to fetch.
	 */
	public Map getPredecessorInfo(final Long workPlanId, final Set taskSeq)
	{
		// Same as the id form, but tasks are matched by sequence number within one work plan, and
		// the returned map is keyed by sequence number instead of id.
		if (taskSeq == null || taskSeq.size() == 0)
			return new HashMap(0);

		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run()
			{
				getSession().setFlushMode(FlushMode.MANUAL);
				Query q = getSession()
				    .createQuery(
				        "select t.id, t.taskInfo.name, "
				            + "t.workPlan.id, t.sequenceNumber, t.ancestorIdList, "
				            + "t.taskInfo.taskType from Task t "
				            + "where t.sequenceNumber in (:seqNumbers) and t.workPlan.id = :wp");
				q.setParameterList("seqNumbers", taskSeq);
				q.setLong("wp", workPlanId);
				List result = q.list();
				Set toResolve = new HashSet();
				Map map = new HashMap();
				for (Iterator iter = result.iterator(); iter.hasNext();)
				{
					Object[] row = (Object[]) iter.next();
					TaskBean bean = new TaskBean();
					bean.setId((Long) row[0]);
					bean.setName((String) row[1]);
					bean.setWorkPlanId((Long) row[2]);
					bean.setSeq((Long) row[3]);
					List pairs = parseAncestorIdList((String) row[4]);
					toResolve.addAll(pairs);
					bean.setAncestors(pairs);
					bean.setType((TaskType) row[5]);
					map.put(bean.getSeq(), bean);
				}

				// resolve ancestor task names
				BaseLoaderBuilder.resolveTaskNames(getSession(), toResolve);
				setResult(map);
			}
		};
		templ.doRun();
		return (Map) templ.getResult();
	}

	/**
	 * @param projectId
	 * @param majorMilestonesOnly
	 * @return
	 * @see com.melsaro.itg.pm.service.WorkPlanService#getMilestones(java.lang.Long, boolean)
	 */
	public List getMilestones(final Long projectId, final boolean majorMilestonesOnly)
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run()
			{
				// Two queries cover milestone tasks in the project's active WORK_PLAN work plans.
				// The first builds one bean per task in sequence order; the second adds one
				// resource entry per work unit.
				Map map = new HashMap();
				List beans = new ArrayList();
				getSession().setFlushMode(FlushMode.MANUAL);
				Query q = getSession().createQuery("select t.id, " +
						"       t.taskInfo.name, " +
						"       t.exceptions.size, " +
						"       t.schedule.scheduledFinish, " +
						"       t.actuals.actualFinish, " +
						"       t.taskInfo.status, " +
						"       t.milestone.majorMilestone " +
						"from Task t where t.workPlan.project.id = :projectid " +
						"and t.workPlan.entityType = 'WORK_PLAN' " +
						"and t.workPlan.isActive = 'Y' " +
						"and t.milestone != null " +
						"and (:onlyMajor = 'N' or t.milestone.majorMilestone = 'Y') " +
						"order by t.sequenceNumber");
				q.setParameter("projectid", projectId);
				// The onlyMajor parameter switches the major-milestone filter inside the HQL: 'N'
				// makes the condition always true, and 'Y' keeps only major milestones.
				q.setParameter("onlyMajor", majorMilestonesOnly ? "Y" : "N");
				List list = q.list();
				for(Iterator iter = list.iterator(); iter.hasNext();)
				{
					Object [] row = (Object [])iter.next();
					TaskBean bean = new TaskBean();
					bean.setId((Long)row[0]);
					bean.setName((String)row[1]);  
					// exceptions.size arrives as a Number, and any count above zero sets
					// hasExceptions.
					bean.setHasExceptions(((Number)row[2]).intValue() > 0);
					bean.setSchedulingBean(new TaskSchedulingBean());
					bean.getSchedulingBean().setScheduledFinish((Date)row[3]);
					bean.setActuals(new TaskActualsBean());
					bean.getActuals().setActualFinish((Date)row[4]);
					bean.setStatus((TaskStatus)row[5]);
					bean.setWorkUnits(new ArrayList());
					map.put(bean.getId(), bean);
					beans.add(bean);
				}
				
				// now query for work units
				q = getSession().createQuery("select wu.task.id, " +
						"       wu.resource.id, " + 
						"       wu.resource.user.firstName, " +
						"       wu.resource.user.lastName from WorkUnit wu " +
						"where wu.task.workPlan.project.id = :projectid " +
						"and wu.task.workPlan.entityType = 'WORK_PLAN' " +
						"and wu.task.workPlan.isActive = 'Y' " +
						"and wu.task.milestone != null " +
						"and (:onlyMajor = 'N' or wu.task.milestone.majorMilestone = 'Y') " +
						"order by wu.task.sequenceNumber");
				q.setParameter("projectid", projectId);
				q.setParameter("onlyMajor", majorMilestonesOnly ? "Y" : "N");
				list = q.list();
				for(Iterator iter = list.iterator(); iter.hasNext();)
				{
					Object [] row = (Object [])iter.next();
					// Both queries use the same filters, so each work unit row's task id is
					// expected to be a key in map.
					TaskBean bean = (TaskBean)map.get(row[0]);
					List workUnits = bean.getWorkUnits();
					if (workUnits == null)
					{
						workUnits = new ArrayList();
						bean.setWorkUnits(workUnits);
					}
					WorkUnitBean wub = new WorkUnitBean();
					ResourceBean rb = new ResourceBean();
					rb.setId((Long)row[1]);
					rb.setFirstName((String)row[2]);
					rb.setLastName((String)row[3]);
					wub.setResource(rb);
					workUnits.add(wub);
				}
				setResult(beans);
			}
		};
		templ.doRun();
		return (List)templ.getResult();
	}
	
	/**
	 * @param massApplyBean
	 * @param taskBeans
	 * @return
	 * @throws AuthorizationException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#massApply(com.melsaro.itg.pm.service.vo.MassApplyBean,
	 *      java.util.List)
	 */
	public UpdateResult massApply(final MassApplyBean massApplyBean, final List taskBeans)
	    throws AuthorizationException
	{
		// MassApplyService does the work on this template's session, and its UpdateResult is
		// returned as is.
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws AuthorizationException
			{
				setResult(( new MassApplyService(getSession()) ).run(massApplyBean, taskBeans));
			}
		};
		templ.doRun();
		return (UpdateResult)templ.getResult();
	}
	
	/**
	 * @param workPlanId
	 * @param newStatus
	 * @see com.melsaro.itg.pm.service.WorkPlanService#updateWorkPlanStatus(java.lang.Long, java.lang.String)
	 */
	public void updateWorkPlanStatus(final Long workPlanId, final String newStatus)
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws WarningException, ObjectNotFoundException
			{
				// A missing work plan raises ObjectNotFoundException. The status text is mapped to
				// a status meaning and applied to the root node only when getValidStatuses allows
				// it; exceptions are then evaluated through WorkPlanTracker.
				WorkPlan wp = (new WorkPlanDAO(getSession())).getWorkPlanById(workPlanId);
				if (wp == null)
					throw new ObjectNotFoundException("WorkPlan", new String [] {workPlanId.toString() });
				Task rootNode = wp.getRootNode();
				TaskStatus status = null;
				try
				{
				  String meaning;
				  // The comparison ignores case, so 'IN PROGRESS' and 'in-progress' both become
				  // in-progress, and 'Complete' becomes completed. Any other value, such as
				  // 'Cancelled', is only lower-cased to 'cancelled' before decodeMeaning.
				  if ((newStatus.compareToIgnoreCase("In Progress")==0) || (newStatus.compareToIgnoreCase("in-progress")==0)) 
				  		meaning = "in-progress";
				  else
				  {
				  	if ((newStatus.compareToIgnoreCase("In Planning")==0) || (newStatus.compareToIgnoreCase("in-planning")==0))
				  			meaning = "in-planning";
				  	else
				  	{
				  		if ((newStatus.compareToIgnoreCase("On Hold")==0) || (newStatus.compareToIgnoreCase("on-hold")==0))
				  				meaning = "on-hold";
				  		else
				  		{
				  			if ((newStatus.compareToIgnoreCase("Complete")==0) || (newStatus.compareToIgnoreCase("completed")==0))
				  				meaning = "completed";
				  			else 
				  				meaning = newStatus.toLowerCase();
				  		}
				  	}
				  		
				  }
					status = TaskStatus.decodeMeaning(meaning);
				}
				catch (IllegalArgumentException iae)
				{
					// The warning is raised here only when the message equals 'meaning: ' followed
					// by the raw input. Otherwise status stays null. getValidStatuses never adds
					// null, so the else branch below then raises the same invalidWPStatus warning.
					if (iae.getMessage().equals("meaning: " + newStatus))
						throw new WarningException("invalidWPStatus", 
								new String [] {wp.getProject().getName(),
								newStatus});
				}
				// The valid statuses are computed for the root node, which getValidStatuses treats
				// as a summary task when its type is SUMMARY.
				List validStatus = getValidStatuses(rootNode);
				if (validStatus.contains(status))
				{
					rootNode.updateStatus(status);
					WorkPlanTracker.getSingleton().evaluateExceptions(getSession());
				}
				else
	    	{
	    		throw new WarningException("invalidWPStatus", 
	    				new String [] {wp.getProject().getName(), newStatus});
	    	}
			}
		};
		templ.doRun();
	}

	/**
	 * @param t
	 * @return
	 */
	private List getValidStatuses(Task t)
	{
    // Builds the statuses a task may move to from its own current status and, for summary tasks,
    // also from its parent's and the root's status. Summary tasks and all other tasks follow
    // separate rules.
    List list = new ArrayList();
    TaskStatus status = t.getTaskInfo().getStatus();
    TaskStatus rootNodeStatus = t.getWorkPlan().getRootNode().getTaskInfo().getStatus();
    TaskStatus parentNodeStatus = null;
    if (t.getParent() != null)
    	parentNodeStatus = t.getParent().getTaskInfo().getStatus(); 
    Long seq = t.getSequenceNumber();
    
    // For summary tasks, ACTIVE and IN_PLANNING are offered only from ACTIVE, IN_PLANNING or
    // ON_HOLD, and then only at sequence number 0 or when neither the root nor the task is in the
    // opposite state and the parent is not ON_HOLD. CANCELLED is offered from every status except
    // COMPLETED. Example: an ACTIVE summary at sequence 5 under an ACTIVE root and an ACTIVE
    // parent gets ACTIVE, CANCELLED, COMPLETED and ON_HOLD, but not IN_PLANNING.
    if (t.getTaskType() == TaskType.SUMMARY)
    {
      //active
    	if ((status==TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status ==TaskStatus.ON_HOLD) && 
    			((seq!= null && seq.intValue()==0) || 
        		(rootNodeStatus != TaskStatus.IN_PLANNING && parentNodeStatus != TaskStatus.ON_HOLD && status != TaskStatus.IN_PLANNING)))
        list.add(TaskStatus.ACTIVE);
    	
    	//cancelled
    	if (status == TaskStatus.CANCELLED || status != TaskStatus.COMPLETED)
    		list.add(TaskStatus.CANCELLED);
    	
    	//completed
    	if (status != TaskStatus.CANCELLED)
    		list.add(TaskStatus.COMPLETED);

    	//in-planning
    	if ((status==TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status ==TaskStatus.ON_HOLD) && 
    			((seq!= null && seq.intValue()==0) || 
        		(rootNodeStatus != TaskStatus.ACTIVE && parentNodeStatus != TaskStatus.ON_HOLD && status != TaskStatus.ACTIVE)))
        list.add(TaskStatus.IN_PLANNING);
    	
    	// ON_HOLD is offered from the same three statuses, with no condition on the parent or the
    	// root.
    	if(status == TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status ==TaskStatus.ON_HOLD)
    		list.add(TaskStatus.ON_HOLD);
    }
    else
    {
    	// This condition holds for every status except COMPLETED.
    	if (status != TaskStatus.COMPLETED || status== TaskStatus.CANCELLED)
    		list.add(TaskStatus.CANCELLED);
    	
    	// This condition holds for every status except CANCELLED and
    	// COMPLETED_PENDING_PREDECESSOR.
    	if ((status != TaskStatus.CANCELLED && status != TaskStatus.COMPLETED_PENDING_PREDECESSOR) || status == TaskStatus.COMPLETED)
    		list.add(TaskStatus.COMPLETED);
     
    	// The two pending-completion statuses are offered only to a task already in them, so a
    	// task can stay in them but cannot move into them here.
    	if (status == TaskStatus.COMPLETED_PENDING_PREDECESSOR)
    		list.add(TaskStatus.COMPLETED_PENDING_PREDECESSOR);
  		
    	if (status == TaskStatus.COMPLETED_PENDING_REQUEST)
    		list.add(TaskStatus.COMPLETED_PENDING_REQUEST);
    	
    	// Example: a READY task gets CANCELLED, COMPLETED, IN_PROGRESS and READY.
    	if (status == TaskStatus.IN_PROGRESS || status == TaskStatus.READY 
    			|| status == TaskStatus.PENDING_PREDECESSOR || status == TaskStatus.CANCELLED
    			|| status == TaskStatus.PENDING_REQUEST)
    		list.add(TaskStatus.IN_PROGRESS);
    	
    	// Exactly one of PENDING_PREDECESSOR, PENDING_REQUEST or READY ends the list. A task in
    	// any other status, such as IN_PROGRESS or COMPLETED, is offered READY.
    	if (status == TaskStatus.PENDING_PREDECESSOR)
    		list.add(TaskStatus.PENDING_PREDECESSOR);
    	else
    	{
    		if(status == TaskStatus.PENDING_REQUEST)
    			list.add(TaskStatus.PENDING_REQUEST);
    		else
    			list.add(TaskStatus.READY);
    	}
    }
    return list;
	}
	
	private void populateDefaultService(WorkPlan wp, ServiceEntry service)
	{
		// Writes the service id and name on the root and on every task getDescendants returns. A
		// null service or a work plan without a root leaves everything unchanged.
		if (service != null)
		{
			Task root = wp.getRootNode();
			if (root != null)
			{
				root.getTaskInfo().setServiceId(service.getServiceId());
				root.getTaskInfo().setServiceName(service.getServiceName());
				List<Task> descendants = root.getDescendants();
				for (Task t : descendants)
				{
					t.getTaskInfo().setServiceId(service.getServiceId());
					t.getTaskInfo().setServiceName(service.getServiceName());
				}
			}
		}
	}

	public Long createWorkplanFromAnotherProject(Long sourceProjId,
	    Long destinationProjId, BitSet copyFields)
	    throws AuthorizationException, WarningException
	{
		// Passing null as the default service makes a service-enabled destination fall back to the
		// project default from ProjectDAO.
		return createWorkplanFromAnotherProject(sourceProjId, destinationProjId, copyFields, null);
	}
	
	/**
	 * @param sourceProjId
	 * @param destinationProjId
	 * @param copyFields
	 * @throws AuthorizationException
	 * @throws WarningException
	 * @see com.melsaro.itg.pm.service.WorkPlanService#createWorkplanFromAnotherProject(java.lang.Long,
	 *      java.lang.Long, java.util.BitSet)
	 */
	public Long createWorkplanFromAnotherProject(final Long sourceProjId,
	    final Long destinationProjId, final BitSet copyFields, final ServiceEntry defaultService)
	    throws AuthorizationException, WarningException
	{
		HibernateTemplate templ = new HibernateTemplate()
		{
			public void run() throws WarningException, AuthorizationException
			{
				WorkPlan wp;
				ProjectDAO projDAO = new ProjectDAO(getSession());
				Project sourceProj = projDAO.getProjectById(sourceProjId);
				// The checks run in order: the source exists and has an active work plan, the
				// destination exists and has none, the two projects differ, and then permissions
				// are checked. Copying a project onto itself therefore reports
				// wpAlreadyExistInDestinationProject, because the active work plan check comes
				// before the same-project check.
				if (sourceProj == null)
					throw new WarningException(
					    "exception.cpwp.notExistSourceProject",
					    new String[] { sourceProjId.toString() });
				if (sourceProj.getActiveWorkPlan() == null)
					throw new WarningException(
					    "exception.cpwp.notExistSourceWorkPlan",
					    new String[] { sourceProj.getName() });

				Project destinationProj = projDAO
				    .getProjectById(destinationProjId);

				if (destinationProj == null)
					throw new WarningException(
					    "exception.cpwp.notExistDestinationProject",
					    new String[] { String.valueOf(destinationProjId) });
				if (destinationProj.getActiveWorkPlan() != null)
					throw new WarningException(
					    "exception.cpwp.wpAlreadyExistInDestinationProject",
					    new String[] { destinationProj.getName() });

				if (sourceProjId.equals(destinationProjId))
				{
					throw new WarningException(
					    "exception.cpwp.canNotCopyToSameProject", new String[] {});
				}

				String projectName = destinationProj.getName();

				// The permission checks run in a nested template. Edit rights on the destination
				// are required as well as view rights on the source.
				checkCanCopyProject(sourceProj, destinationProj);

				WorkPlanDAO wpDao = new WorkPlanDAO(getSession());
				wp = wpDao.createWorkplanFromAnotherProject(projectName,
				    copyFields, sourceProj, destinationProj);
				
				// A non-empty defaultService takes precedence. Otherwise the destination's default
				// from ProjectDAO is used, and populateDefaultService ignores a null result.
				if(destinationProj.isServiceEnabled())
				{
					ServiceEntry service = null;
					if(defaultService != null && !defaultService.isEmpty())
					{
						service = defaultService;
					}
					else
					{
						service = projDAO.getDefaultService(destinationProj);
					}
					populateDefaultService(wp, service);
				}
						
				// The root's owners are reconciled with the destination's managers. A manager's
				// resource that was already a copied owner is kept, a manager not yet an owner is
				// added, and afterwards every copied owner that is not a manager is removed.
				// Example: copied owners {A, B} and managers {B, C} end up as owners {B, C}.
				Set managers = destinationProj.getProjectManagers();
				Task root = wp.getRootNode();
				// The copied root is always reset to IN_PLANNING, and below it is renamed to the
				// destination project's name.
				root.getTaskInfo().setStatus(TaskStatus.IN_PLANNING);

				Set copiedOwners = new HashSet(root.getOwners());
				ResourceDAO resDAO = new ResourceDAO(getSession());
				if (managers != null)
				{
					Iterator mgrIt = managers.iterator();
					while (mgrIt.hasNext())
					{
						User curMgr = (User) mgrIt.next();
						Resource resource = resDAO.getResourceByUser(curMgr.getId());
						if (copiedOwners != null && copiedOwners.contains(resource))
						{
							copiedOwners.remove(resource);
						}
						else
						{
							root.addOwner(resource);
						}
					}
				}

				if (copiedOwners != null && copiedOwners.size() > 0)
				{
					Iterator itr = copiedOwners.iterator();
					while (itr.hasNext())
					{
						Resource resource = (Resource) itr.next();
						root.removeOwner(resource);
					}
				}
				root.getTaskInfo().setName(projectName);
				// The explicit service is also saved as the destination's default, but only when
				// it was supplied non-empty and the project is service-enabled.
				if(defaultService != null && !defaultService.isEmpty() && destinationProj.isServiceEnabled())
				{
					projDAO.setDefaultService(destinationProj, defaultService);
				}
				setResult(wp.getId());
			}
		};
		templ.doRun();
		return (Long) templ.getResult();
	}
	
	public void updateTaskStatus(final long taskId, final TaskStatus newStatus)
	{
		HibernateTemplate templ = new HibernateTemplate ()
		{
			public void run() throws WarningException, ObjectNotFoundException
			{
				// The requested status must be one of the statuses getValidStatuses returns for
				// the task; otherwise invalidTaskStatus names the task id and the requested
				// status.
				Task task = (Task) getSession().load(Task.class, taskId);
				if (task == null)
					throw new ObjectNotFoundException("Task", new String [] {Long.toString(taskId)});
				List validStatus = getValidStatuses(task);
				if (validStatus.contains(newStatus))
				{
					task.updateStatus(newStatus);
				}
				else
	    	{
	    		throw new WarningException("invalidTaskStatus", 
	    				new String [] {Long.toString(taskId), newStatus.toString()});
	    	}
			}
		};
		templ.doRun();
	}

	private void checkCanCopyProject(final Project sourceProject,
	    final Project destinationProject)
	{
		// Edit rights on the destination are checked before view rights on the source. Either
		// failure raises an AuthorizationException without a message.
		HibernateTemplate templ = new HibernateTemplate()
		{

			public void run() throws AuthorizationException
			{
				Context ctx = ContextFactory.getThreadContext();
				AccessGrantBean accessGrants = (AccessGrantBean) ctx
				    .get("ACCESS_GRANTS");
				WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(
				    getSession(), getCurrentUser(), destinationProject);
				if (!PMSecurityUtils.canEditProject(wpSL, accessGrants))
				{
					throw new AuthorizationException();
				}
				wpSL = new WorkPlanSecurityLoader(getSession(),
				    getCurrentUser(), sourceProject);
				if (!PMSecurityUtils.canViewProject(wpSL, accessGrants))
				{
					throw new AuthorizationException();
				}
			}

		};
		templ.doRun();

	}
		


  /**
   * Looks the mapping service up in the Spring container by bean name on each call. The method is
   * protected, so a subclass can override it.
   */
  protected WorkplanMappingService getWMPService()
  {
    return (WorkplanMappingService) SpringContainerFactory
        .getBean("workplanMappingService");
  }
  
  /**
   * In case of a de-synchronized workplan, finds which tasks are missing or added.
   * @param modifiedWorkplan - the list of {@link TaskBean} representing the de-synchronized workplan.
   * @param referenceWorkplan - the list of {@link TaskBean} representing the workplan where some tasks are missing or have been added.
   * @param equalityChecker - the {@link TaskBeanEqualityChecker} used to decide if two tasks are the same task.
   * @param matchFinder - the {@link TaskBeanMatchesFinder} passed to the merger.
   * @return the {@link WorkplanDiff} computed by a {@link SimpleWorkplanMerger}.
   */
  public WorkplanDiff computeWorkplansDiff(final List<TaskBean> modifiedWorkplan,
  	final List<TaskBean> referenceWorkplan, TaskBeanEqualityChecker equalityChecker,
  	TaskBeanMatchesFinder matchFinder)
  {
  	// Outline numbers are written into both input lists in place before the merger compares them.
  	computeOutlineNumbers(modifiedWorkplan);
  	computeOutlineNumbers(referenceWorkplan);
  	
  	SimpleWorkplanMerger merger = new SimpleWorkplanMerger(
  			equalityChecker, matchFinder);
		return merger.computeWorkplanDiff(modifiedWorkplan, referenceWorkplan);
  }
  
  /**
   * Calculates the outline number for each task in the list, and sets them.
   * The input list is modified. It calculates the following: 1, 1.1, 1.1.1, 1.1.2, 1.2, 1.2.1, 1.3, etc.
   * The outline number are generated based on the outline level of each task.
   * @param wp - a list of tasks ordered by task sequence number.
   */
  private void computeOutlineNumbers(final List<TaskBean> wp) {
  	if((wp == null) || wp.isEmpty()) {
  		return;
  	}
  	// outlineNumber works as a stack holding one child index per level, starting from the first
  	// task's level. The first task always gets "1", and later levels are measured relative to the
  	// previous task. Example: levels 1, 2, 3, 3, 2 give 1, 1.1, 1.1.1, 1.1.2, 1.2.
  	List<Integer> outlineNumber = new ArrayList<Integer>();
  	outlineNumber.add(1);
  	TaskBean rootTask = wp.get(0);
  	rootTask.setOutlineNumber("1");
  	long currentLevel = rootTask.getOutlineLevel();
  	int currentChildIndex = 1;
  	for(int i = 1 ; i < wp.size(); i++) {
  		TaskBean tb = wp.get(i);
    	long levelDiff = tb.getOutlineLevel() - currentLevel;
    	// A drop of more than one level is rejected, because the stack would have no index for the
    	// skipped level.
    	if(levelDiff > 1) {
    		throw new RuntimeException("Two following tasks in the list of TaskBean have an outline level increment over 1");
    	}
    	else if (levelDiff == 1) {
    		// create new level
    		currentChildIndex = 1;
    		outlineNumber.add(currentChildIndex);
    	}
    	else if(levelDiff == 0) {
    		// increment outline number; e.g. from 3.2 to 3.3
    		currentChildIndex += 1;
    		outlineNumber.set(outlineNumber.size() - 1, currentChildIndex);
    	}
    	else
    		// we are going up a level (outdent)
    		// e.g. from 3.2.1 to 3.2 or from 3.2.5.1.1 to 3.3
    	{
    		// Going up pops one index per level and then increments the index now on top. Going
    		// above the first task's level empties the stack, and the get below then throws
    		// IndexOutOfBoundsException, so the first task must have the lowest outline level.
    		while(levelDiff < 0) {
    			levelDiff += 1;
    			outlineNumber.remove(outlineNumber.size() - 1);
    		}
    		currentChildIndex = 1 + outlineNumber.get(outlineNumber.size() - 1);
    		outlineNumber.set(outlineNumber.size() - 1, currentChildIndex);
    	}
  		tb.setOutlineNumber(StringUtils.join(outlineNumber, "."));
  		currentLevel = tb.getOutlineLevel();
  	}
  }
  
}
