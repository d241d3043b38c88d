/*
 * Prepares the work plan page for one request: it loads the work plan or template, checks access,
 * applies any structural edit the form asks for, runs the task query, and fills the request,
 * session and form with rows, columns and flags for rendering. A delegate is built per request
 * around the form and the request, and processRequest drives the flow. It calls getProjectInfo
 * first because that method fills the instance fields (isTemplate, projectId, hasActiveBaseLine,
 * allowSummaryTaskOwner) that later steps read. View settings are cached in the session under
 * WORK_PLAN_VIEW_SETTINGS and updated from the form's action before each query. Structural edits
 * report warnings, cycles and authorization failures as localized request attributes instead of
 * throwing, using the public static handle* methods.
 */
package com.melsaro.itg.pm.workplan.web;

import com.hp.ppm.integration.model.WorkplanMapping;
import com.hp.ppm.integration.service.api.WorkplanMappingService;
import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.component.DefaultContainer;
import com.solbevex.core.db.DBConstants;
import com.solbevex.core.field.bean.Field;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConfigAgent;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.CodeString;
import com.solbevex.core.util.LocaleUtil;
import com.solbevex.core.web.util.SessionData;
import com.solbevex.core.web.util.WebUtils;
import com.solbevex.rmi.RemoteException;
import com.solbevex.sc.server.UserDataAgent;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.common.web.CannotLoadEntityException;
import com.melsaro.itg.common.web.TaskUserDataHelper;
import com.melsaro.itg.common.web.UserDataHelper;
import com.melsaro.itg.core.cost.CostRollupService;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.scheduler.service.model.BackgroundServiceService;
import com.melsaro.itg.core.settings.UserSettingsService;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.PromptWarningException;
import com.melsaro.itg.exceptions.StaleTaskException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.dao.PendingActualRollupDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.pm.engine.exception.PendingExceptions;
import com.melsaro.itg.pm.loader.Result;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.persister.MicrosoftTaskPersister;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.project.web.ProjectUtils;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanService;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.pm.web.PMConstants;
import com.melsaro.itg.pm.workplan.gantt.ViewWorkPlanGanttRenderer;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.Pair;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;

import org.ajaxanywhere.AAUtils;
import org.hibernate.Session;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ViewWorkPlanDelegate {
	/**
	 * Session attribute keys; processRequest stores the view settings, the ids of the rows on the
	 * current page and the two paging flags under these.
	 */
	public static final String WORK_PLAN_VIEW_SETTINGS = "WORK_PLAN_VIEW_SETTINGS";
	public static final String TASK_ID_LIST = "TASK_ID_LIST";
	public static final String HAS_NEXT = "HAS_NEXT";
	public static final String HAS_PREVIOUS = "HAS_PREVIOUS";
	public static final String TABLE_SCROLL_TOP = "TABLE_SCROLL_TOP";
	public static final String IS_READ_ONLY = "IS_READ_ONLY";

	/**
	 * Request attribute keys that processRequest fills for the page; JSON_TASKS and
	 * JSON_TASKS_USERDATA hold the same rows and user data prompts as TASK_LIST and USERDATA,
	 * serialized as JSON array text.
	 */
	public static final String TASK_LIST = "taskList";
	public static final String OWNER_TASK_LIST = "ownerTaskList";
	public static final String USERDATA = "userData";
	public static final String JSON_TASKS = "jsonTasks";
	public static final String JSON_TASKS_USERDATA = "jsonTasksUserData";

	/**
	 * More request attribute keys; UPDATE_EXCEPTION carries the localized warning text from a
	 * failed structural edit, and CAN_VIEW_COST is set on every call of getWorkPlanViewSettings,
	 * to FALSE for templates.
	 */
	public static final String CONTENT_COLUMNS = "contentColumns";
	public static final String INDICATOR_COLUMNS = "indicatorColumns";
	public static final String CONTENT_COLUMN_SIZES = "contentColumnSizes";
	public static final String FILTER_TYPE = "filterType";
	public static final String CONTENT_TABLE_WIDTH = "contentTableWidth";
	public static final String UPDATE_EXCEPTION = "updateException";
	public static final String CAN_VIEW_COST = "canViewCost";

	/**
	 * STALE_DELETE and the two LEVEL_CHANGE_WARNING keys are filled by handleDeleteException and
	 * handleLevelChangeException; S2L holds the task arguments of convert-to-leaf prompts and L2S
	 * those of convert-to-summary prompts.
	 */
	public static final String TOTAL_NUMBER_OF_TASKS = "TOTAL_NUMBER_OF_TASKS";
	public static final String CAN_EDIT_TEMPLATES = "CAN_EDIT_TEMPLATES";
	public static final String STALE_DELETE = "STALE_DELETE";
	public static final String LEVEL_CHANGE_WARNING_S2L = "LEVEL_CHANGE_WARNING_S2L";
	public static final String LEVEL_CHANGE_WARNING_L2S = "LEVEL_CHANGE_WARNING_L2S";

	// Action names
	public static final String LOAD = "load";
	/**
	 * Values of the form's action field. isStructureChange groups indent, outdent, paste, delete,
	 * deleteWorkPlan, importTemplate and copyWorkPlan, which handleStructureChange applies before
	 * the query; the others only change the cached settings or the paging position.
	 */
	public static final String EXPAND = "expand";
	public static final String COLLAPSE = "collapse";
	public static final String EXPAND_TO_LEVEL = "expandToLevel";
	public static final String FILTER = "filter";
	public static final String CHANGE_VIEW = "changeView";
	public static final String ZOOM = "zoom";
	public static final String GOTO = "goto";
	public static final String PREV = "prev";
	public static final String NEXT = "next";
	public static final String CUT = "cut";
	public static final String COPY = "copy";
	public static final String PASTE = "paste";
	public static final String DELETE = "delete";
	public static final String INDENT = "indent";
	public static final String OUTDENT = "outdent";
	public static final String DELETE_WORK_PLAN = "deleteWorkPlan";
	public static final String IMPORT_TEMPLATE = "importTemplate";
	public static final String COPY_WORKPLAN = "copyWorkPlan";

    /**
     * Shared static instance; the trailing placeholder row of each request is a separate
     * object.
     */
    public static TaskBean DUMMY_TASK = new TaskBean();
    
	private static final Logger log = LogManager.getLogger(ViewWorkPlanAction.class);

	/**
	 * Request attribute holding the task id of each workplan mapping found for this work plan.
	 */
	public static final String MAPPED_TASK_IDS = "MAPPED_TASK_IDS";
	
	/**
	 * Per-request state: the form and request the delegate was built with, and the user captured
	 * at construction.
	 */
	private ViewWorkPlanForm viewWorkPlanForm;
	private HttpServletRequest request;
	private User user;

	/**
	 * Overwritten by getProjectInfo: from the project type's SEC.summaryTaskOwner setting for
	 * projects, false for templates; it gates isSummaryTaskOwner in
	 * setupSummaryTaskListOwnerAncestor.
	 */
	private boolean allowSummaryTaskOwner = true; // default to true
	/**
	 * Set true in getProjectInfo when the current user is among the project managers; for
	 * templates checkAccessSecurity sets it to the template edit right.
	 */
	private boolean userIsProjectManager = false;

	/**
	 * These fields are filled by getProjectInfo (canViewCost by getWorkPlanViewSettings), so any
	 * method reading them depends on processRequest having called getProjectInfo first; projectId
	 * stays null for templates.
	 */
	private boolean isTemplate;
	private boolean canViewCost;
	private Long projectId;
	private boolean isServiceEnabled;
	private boolean hasActiveBaseLine;
	
	/**
	 * Read once when the class loads and false when the server property is absent; it gates the
	 * cost rollups run after indent, outdent and template import.
	 */
	private static final boolean enableProjectCostRollup = com.solbevex.core.server.Server.getBooleanServerProperty("ENABLE_PROJECT_COST_ROLLUP", Boolean.FALSE.booleanValue());
	
	public ViewWorkPlanForm getViewWorkPlanForm() {
		return viewWorkPlanForm;
	}

	public void setViewWorkPlanForm(ViewWorkPlanForm viewWorkPlanForm) {
		this.viewWorkPlanForm = viewWorkPlanForm;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * The user is captured here once; checkAccessSecurity, getProjectInfo and processRequest still
	 * ask BaseAction.getCurrentUser on their own.
	 */
	public ViewWorkPlanDelegate(ViewWorkPlanForm viewWorkPlanForm, HttpServletRequest request) {
		this.viewWorkPlanForm = viewWorkPlanForm;
		this.request = request;
		user = BaseAction.getCurrentUser();
	}

	/**
	 * Builds the comma separated list of page zones the Ajax response redraws: four base zones
	 * always, the template or project task total zone, and the view name zone on changeView or the
	 * filter zone on filter. Example: a template with action filter gives
	 * "workPlanContext,workPlanContent,tableFooter,ajaxScript,totalTasksTemplate,filterZone".
	 */
	public String getZonesToRefresh() {
		StringBuffer result = new StringBuffer();
		
		String action = viewWorkPlanForm.getAction();
		
		result.append("workPlanContext,workPlanContent,tableFooter,ajaxScript");
		
		if(Boolean.TRUE.equals(viewWorkPlanForm.getIsTemplate())){
			result.append(",totalTasksTemplate");
		}
		else{
			result.append(",totalTasks");
		}
		
		//if changeView is issued
		if(CHANGE_VIEW.equals(action)){
			result.append(",viewName");			
		}
		else if(FILTER.equals(action)){
			result.append(",filterZone");			
		}
		
		return result.toString();
	}
	
	/**
	 * Builds the lookups the page uses for summary task ownership from the given rows. For each
	 * row it records its ancestor ids, adds summary rows and every ancestor to summaryTaskSet, and
	 * appends the row to the list of each ancestor in parentChildren, so that map holds all
	 * descendants of a summary task, not only its direct children. Example: row 30 whose ancestors
	 * are 20 and 10 lands in both parentChildren[10] and parentChildren[20].
	 */
	private void setupSummaryTaskListOwnerAncestor(List taskBeanList, Long workPlanId){
		WorkPlanService wpService = PmServiceFactory.getWorkPlanService();
		List ownerTaskList = wpService.getOwnedTasks(workPlanId);		
		//Key: TaskId, Value: ancestor task ids
		Map<Long, List<Long>> ancestor = new HashMap<Long, List<Long>>();
		//Key: ParentId, Value: Children task ids
		Map<Long, List<Long>> parentChildren = new HashMap<Long, List<Long>>();		
		
		//summary task id list in the "filtered list (with context)"
		Set<Long> summaryTaskSet = new HashSet<Long>();			
		
		for (int i = 0; i < taskBeanList.size(); i++) {
			TaskBean taskBean = (TaskBean) taskBeanList.get(i);
			if(TaskType.SUMMARY.equals(taskBean.getType()) ){
				summaryTaskSet.add(taskBean.getId());
			}
			
			List<Long> anceList = new ArrayList<Long>();
			List ance = taskBean.getAncestors();
			
			//the ancenstor is always a Summary Task
			//reverse order, go from upper level to lower level
			for(int j=ance.size()-1;j>=0;j--) {
				// Entries are read from last to first, so anceList holds getAncestors' order
				// reversed; null entries are skipped and add nothing to any lookup.
				Pair ancestorPair = (Pair) ance.get(j);
				if (ancestorPair != null) {
					Long id = Long.valueOf(ancestorPair.getId());
					anceList.add(id);
					summaryTaskSet.add(id);
					
					// The first descendant seen for an ancestor creates its list; later ones are
					// appended in row order.
					if(parentChildren.get(id) == null){
						List<Long> childrenList = new ArrayList<Long>();
						childrenList.add(taskBean.getId());						
						parentChildren.put(id, childrenList);
					}
					else{
						parentChildren.get(id).add(taskBean.getId());
					}
					
				}
	        }
			ancestor.put(taskBean.getId(), anceList);
		}				

		
		// Owning any task of the work plan counts here; together with the project type flag and
		// the edit-projects grant this decides isSummaryTaskOwner.
		boolean userIsSummaryTaskOwner = false;
		if(ownerTaskList.size() >=1){ 
			userIsSummaryTaskOwner = true;
		}
		
		boolean isSummaryTaskOwner = 
			this.allowSummaryTaskOwner && 
			userIsSummaryTaskOwner && 
			com.melsaro.itg.common.web.BaseAction.getAccessGrants().isCanEditProjects(); 
				
		//set the owner task list
		request.setAttribute(OWNER_TASK_LIST, ownerTaskList);		
		//set the ancestor cache
		request.setAttribute("taskAncestor", ancestor);
		//set summaryTask
		request.setAttribute("summaryTaskSet", summaryTaskSet);		
		//set isSummaryTaskOwner
		request.setAttribute("isSummaryTaskOwner", isSummaryTaskOwner);		
		//set parentChildrenMap
		request.setAttribute("parentChildren", parentChildren);
		
	}
	
	/**
	 * Runs the page flow and returns true only when the work plan was deleted, so the caller
	 * leaves the page; otherwise it returns false with request, session and form filled. Order
	 * matters: getProjectInfo sets the instance fields, getWorkPlanViewSettings reads isTemplate,
	 * checkAccessSecurity throws before any edit is applied, and the structural edit runs before
	 * the query so the loaded rows already reflect it. A query with a null or zero task total
	 * raises CannotLoadEntityException.
	 */
	public boolean processRequest() throws AuthorizationException, WarningException, com.solbevex.core.server.AppException,
	        com.solbevex.rmi.RemoteException {
		Long workPlanId = viewWorkPlanForm.getWorkPlanId();

		this.getProjectInfo();
		// to add the serviceValidationId attrib qs
		String validationId = DBConstants.DEFAULT_SERVICE_VALIDATION_ID.toString();
		if (this.isServiceEnabled && this.projectId != null) {
			Integer valId = ProjectUtils.getServiceValidationId(this.projectId);
			if (valId != null)
				validationId = valId.toString();
		}
		request.setAttribute("serviceValidationIdAtt", validationId);
		viewWorkPlanForm.setServiceValidationId(validationId);
		// Navigation label: the template name for templates, the project name otherwise, both put
		// on the form by getProjectInfo.
		if (isTemplate) {
			request.setAttribute("navNameAttr", getViewWorkPlanForm().getTemplateName());
		} else {
			request.setAttribute("navNameAttr", getViewWorkPlanForm().getProjectName());
		}
		WorkPlanViewSettings workPlanViewSettings = this.getWorkPlanViewSettings(workPlanId);

		this.checkAccessSecurity(workPlanViewSettings);

		// HANDLE CHANGES THAT REQUIRE RELOADING THE PAGE
		if (this.handleStructureChange())
			return true;

		// CREATE VIEW
		View view = WorkPlanViewSettingsUtils.generateView(workPlanViewSettings);

		// SET FILTER DESCRIPTION
		// Always recalculate the filter description when
		// FILTER is selected.
		if (workPlanViewSettings.getFilterDescription() == null || FILTER.equals(viewWorkPlanForm.getAction())) {
			// The description is stored in the settings, so other actions reuse the cached text.
			workPlanViewSettings.setFilterDescription(WorkPlanViewSettingsUtils.getFilterDescription(view.getFilter(), request));
		}

		// SET NAVIGATION
		this.setViewNavigation(view);

		// Helper columns added only for the query, so rows also carry owner data when resources
		// are shown and reference data when status or predecessors are shown; both are removed
		// again after loading so they never render as columns.
		if (view.getContentColumns().contains("resources")) {
			view.getContentColumns().add("owner");
		}
		if (view.getContentColumns().contains("taskStatus") || view.getContentColumns().contains("predecessors")) {
			view.getContentColumns().add("referencesDependencies");
		}
		
		// hide the baseline related fields if there is no active baseline
		// mark baseline related fields and insert the static field "baselineTask"
		ArrayList<Object[]> baseLineFields = null;
		// Strips the six baseline columns from the view and records their positions, adding the
		// single "baselineTask" column in their place when the project has an active baseline; the
		// columns are put back after the query.
		baseLineFields = preProcessBaseLineFields(view);

		// RUN THE QUERY
		WorkPlanService wpService = PmServiceFactory.getWorkPlanService();
		// The result gives one page of rows together with the total count, the collapsed and
		// filtered task ids and whether a next page exists, all read below.
		Result workPlanResult = wpService.loadTasks(view, this.user.getId());
		if (workPlanResult.getTotalTasks() == null || workPlanResult.getTotalTasks().intValue() == 0) {
			// Cannot load workplan for current user
			throw new CannotLoadEntityException("workplan", workPlanId);
		}
		else{
			view.getContentColumns().remove("owner");
			view.getContentColumns().remove("referencesDependencies");
	
			// FOR BASELINE RELATED FIELDS, ADDING FIELD BACK ("BASELINESCHEDULESTART", "baselineScheduledFinish","baselineScheduledEffort", "baselineActualStart", "baselineActualFinish",
			// "baselineActualEffort")
			if (baseLineFields != null) {
				// Reinserts each baseline column at its recorded index in ascending order, which
				// restores the original order. Example: [name, baselineScheduledStart, start,
				// baselineActualFinish] was reduced to [name, start]; adding at 1 and then at 3
				// gives back the original four. The list from preProcessBaseLineFields is never
				// null, so this runs every time and does nothing when the list is empty.
				view.getContentColumns().remove("baselineTask");
				for (int i = 0; i < baseLineFields.size(); i++) {
					Object[] fieldPair = baseLineFields.get(i);
					view.getContentColumns().add(((Integer) fieldPair[1]).intValue(), (String) fieldPair[0]);
				}
			}
	
			// UPDATE THE SETTINGS AND FORM
			workPlanViewSettings.setAttribute("collapsedSummaryTaskIds", WorkPlanViewSettingsUtils.serializeList(workPlanResult
			        .getCollapsedTasks(), new Integer(3999)));
	
			// PREPARE DATA
			List taskBeanList = workPlanResult.getRows();
	
			// For templates the ownership lookups come from a second query with no collapsed
			// tasks, so ancestors and descendants hidden by collapsing are still included.
			// viewWithoutFilter is the same object as view, so the collapsed list is saved and
			// restored afterwards; without the restore markTasks below would see no collapsed
			// tasks.
			if(isTemplate){	
				//reload the tasks with no collapsed tasks to set up the summary task ownership
				View viewWithoutFilter = view;			
				List idList = new ArrayList();
				List collapsedTasks = view.getFilter().getCollapsedTasks();
				//clear the collapsed tasks
				viewWithoutFilter.getFilter().setCollapsedTasks(idList);
				Result workPlanResultWithoutFilter = wpService.loadTasks(viewWithoutFilter, this.user.getId());
				List taskBeanListWithoutFileter = workPlanResultWithoutFilter.getRows();
				//put back the list
				view.getFilter().setCollapsedTasks(collapsedTasks);	
				setupSummaryTaskListOwnerAncestor(taskBeanListWithoutFileter, workPlanId);
			}else{
				setupSummaryTaskListOwnerAncestor(taskBeanList, workPlanId);
			}
			
			// FILTER SCHEDULE WARNINGS OBJECT BASED ON PROJECT CONFIGURATION
			if (taskBeanList != null && !taskBeanList.isEmpty()) {
				// Zeroes warning kinds the project does not enable, then takes the page's start
				// and end sequence from the first and last row; the start is also written to the
				// settings so the next request reloads from this page.
				this.filterScheduleWarnings(taskBeanList, workPlanViewSettings);
				viewWorkPlanForm.setStartSeq(((TaskBean) taskBeanList.get(0)).getSeq());
				workPlanViewSettings.setAttribute("sequence", String.valueOf(viewWorkPlanForm.getStartSeq()));
				viewWorkPlanForm.setEndSeq(((TaskBean) taskBeanList.get(taskBeanList.size() - 1)).getSeq());
	
				// load the first task user data prompts into the
				// request so fields initially appear correctly
				request.getSession().setAttribute("SESSION_TASK", taskBeanList.get(0));
				UserDataHelper userDataHelper = new TaskUserDataHelper(((TaskBean) taskBeanList.get(0)).getId().toString(), false);
				userDataHelper.loadUserData(request, null);
			}

			// add dummy task for last row userdata
			if (!workPlanResult.isHasNext() && taskBeanList != null && !taskBeanList.isEmpty()) {
				TaskBean dummyTask = new TaskBean();
				dummyTask.setId(new Long(-1 * ((TaskBean) taskBeanList.get(taskBeanList.size() - 1)).getId().longValue()));
				dummyTask.setOutlineLevel(new Long(1));
				taskBeanList.add(dummyTask);
			}
	
			// prepare the task data
			DefaultContainer userDataContainer = (DefaultContainer) request.getAttribute("DP_CONTAINER");
			List<Map<String, Serializable>> taskList = WorkPlanWebUtils.convertTaskBeanListToHashMapList(taskBeanList, view.getColumns(),
			        LocaleUtil.getLanguageLocale(), LocaleUtil.getFormatterLocale(), com.melsaro.itg.common.uiutil.I18NUtil
			                .getClientTimeZone(request), userDataContainer);
			this.markTasks(taskList, view.getFilter().getCollapsedTasks(), workPlanResult.getFilteredTasks());
	
			// Gantt bars are rendered only for the Gantt view, from the bean rows including the
			// placeholder.
			if (view.getType() == View.GANTT) {
				ViewWorkPlanGanttRenderer ganttRenderer = new ViewWorkPlanGanttRenderer(request, workPlanViewSettings);
				ganttRenderer.renderGantt(taskBeanList);
			}
	
			request.setAttribute(TOTAL_NUMBER_OF_TASKS, workPlanResult.getTotalTasks());
			request.setAttribute(TASK_LIST, taskList);
	
			Map userDataMap = WorkPlanWebUtils.getTasksUserDataPrompts(request);
			request.setAttribute(USERDATA, userDataMap);
	
			request.setAttribute(INDICATOR_COLUMNS, view.getIndicatorColumns());
			request.setAttribute(JSON_TASKS, net.sf.json.JSONArray.fromObject(taskList).toString());
			request.setAttribute(JSON_TASKS_USERDATA, net.sf.json.JSONArray.fromObject(userDataMap).toString());
	
			request.setAttribute(CONTENT_COLUMNS, view.getContentColumns());
			request.setAttribute(CONTENT_COLUMN_SIZES, view.getContentColumnSizes());
			viewWorkPlanForm.setContentColumns(WorkPlanViewSettingsUtils.serializeList(view.getContentColumns()));
			viewWorkPlanForm.setContentColumnSizes(WorkPlanViewSettingsUtils.serializeColumnSizesMap(view.getContentColumnSizes(), view.getContentColumns()));
	
			request.setAttribute(FILTER_TYPE, new Integer(view.getFilter().getType()));
	
			// Table width is the sum of the content column sizes (not used for the Gantt view)
			if (view.getType() != View.GANTT) {
				// Table width is the sum of the column sizes, e.g. sizes 120, 200 and 80 give 400.
				long contentTableWidth = 0;
				Iterator contentColumnSizesIt = view.getContentColumnSizes().values().iterator();
				while (contentColumnSizesIt.hasNext()) {
					contentTableWidth += ((Integer) contentColumnSizesIt.next()).longValue();
				}
	
				request.setAttribute(CONTENT_TABLE_WIDTH, new Long(contentTableWidth));
			}
	
			// The ids shown on this page replace TASK_ID_LIST in the session after
			// validateSelectedTasks checks the selection against them; HAS_PREVIOUS is true
			// whenever the page does not start at sequence 0.
			List taskIdList = WorkPlanWebUtils.getTaskIdList(taskBeanList);
			com.melsaro.itg.pm.workplan.web.WorkPlanWebUtils.validateSelectedTasks(taskIdList, request.getSession());
			request.getSession().setAttribute(TASK_ID_LIST, taskIdList);
			request.getSession().setAttribute(HAS_NEXT, new Boolean(workPlanResult.isHasNext()));
			request.getSession().setAttribute(
			        HAS_PREVIOUS,
			        new Boolean(viewWorkPlanForm.getStartSeq() != null && viewWorkPlanForm.getStartSeq().longValue() != 0));
			// Storing the settings here lets the next Ajax request for the same work plan and view
			// reuse them in getWorkPlanViewSettings instead of loading them again.
			request.getSession().setAttribute(WORK_PLAN_VIEW_SETTINGS, workPlanViewSettings);
	
			String disabledScheduledField = UserSettingsService.getScheduleFieldOption(BaseAction.getCurrentUser().getId());
			viewWorkPlanForm.setDisabledScheduledField(disabledScheduledField);
			// Adds banner message parameters for background work still pending on this work plan.
			this.checkPendingMessages(view);
			//lookup workplan mapping for the workplan
			WorkplanMappingService workplanMappingService = (WorkplanMappingService) SpringContainerFactory
	        .getBean("workplanMappingService");
			// Every mapping contributes its task id, so the list may repeat an id when several
			// mappings share a task.
			List<WorkplanMapping> workplanMapping = workplanMappingService.getWorkplanMappingsByWorkPlan(workPlanId);
			List<Long> mappingTaskIds = new ArrayList<Long>();
			for (WorkplanMapping mapping : workplanMapping) {
				mappingTaskIds.add(mapping.getTaskId());
			}
			request.setAttribute(MAPPED_TASK_IDS, mappingTaskIds);
			return false;
		}
	}

	/**
	 * Each check adds request attributes only when its background service is enabled and work is
	 * pending; checkPendingCostRollup also needs the rootTaskDuration attribute that
	 * getProjectInfo set.
	 */
	private void checkPendingMessages(View view) {
		checkPendingActualRollup();
		checkPendingExceptions();
		checkPendingCostRollup(view);
		checkPendingTMPMSync();
	}

	/**
	 * A non-null as-of date from the DAO means a rollup is pending for this work plan and adds the
	 * message parameters; null means nothing is pending.
	 */
	private void checkPendingActualRollup() {
		WebApplicationContext applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(request.getSession()
		        .getServletContext());
		BackgroundServiceService schedSvc = (BackgroundServiceService) applicationContext.getBean("backgroundServiceService");
		if (schedSvc.isServiceEnabled("_TASK_ACTUAL_ROLLUP_SERVICE")) {
			Date asOfDate = PendingActualRollupDAO.isWorkPlanPendingRollup(this.getViewWorkPlanForm().getWorkPlanId());
			if (asOfDate != null) {
				ProjectUtils.setActualsRollupMsgParameters(asOfDate, 3, 1, request, schedSvc);
			}
		}
	}

	/**
	 * Checked only for costing, earned value and printing views. The limit comes from
	 * PROJ_COST_ROLL_UP_DURATION_IN_DAYS, 3650 when unset, and is compared with the root task's
	 * scheduled duration. At or above the limit cost is flagged as outdated, e.g. limit 3650 and
	 * duration 4000 give outDatedCost true; below it the earliest pending cost rollup for the
	 * project is looked up when the rollup service is enabled.
	 */
	private void checkPendingCostRollup(View view) {
		double duration = ((com.solbevex.core.server.Server.getIntegerServerProperty("PROJ_COST_ROLL_UP_DURATION_IN_DAYS") == null) ? 3650
		        : com.solbevex.core.server.Server.getIntegerServerProperty("PROJ_COST_ROLL_UP_DURATION_IN_DAYS").intValue());
		// getProjectInfo put this attribute in the request; without it the toString call here
		// would fail.
		double rootTaskDuration = Double.parseDouble(request.getAttribute("rootTaskDuration").toString());
		if (view.getType() == View.COSTING || view.getType() == View.EARNED_VALUE || view.getType() == View.PRINTING) 
		{
			if (rootTaskDuration < duration) 
			{
				WebApplicationContext applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(request
				        .getSession().getServletContext());
				BackgroundServiceService schedSvc = (BackgroundServiceService) applicationContext.getBean("backgroundServiceService");
				if (schedSvc.isServiceEnabled(CostRollupService.REFERENCE_CODE)) 
				{
					BaseAction.HibSessionData sd = null;
					PendingCostRollup pendingCostRollup = null;
					try 
					{
						// The transaction is used only to read and is rolled back and closed in
						// finally either way; a failed lookup leaves pendingCostRollup null, so no
						// message is set.
						sd = BaseAction.beginTransaction();
						PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO(sd.session);
						pendingCostRollup = pendingCostRollupDAO.findEarliestRollupAffectingProject(this.viewWorkPlanForm.getProjectId()); 
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					} 
					 finally 
					 {
						BaseAction.rollbackTransaction(sd);
						BaseAction.closeSession(sd);
					}
					// outDatedCost is set to false only when a pending rollup is found; otherwise
					// this branch leaves it unset.
					if (pendingCostRollup != null) 
					{
						ProjectUtils.setCostRollupMessage(pendingCostRollup, 3, 1, request, schedSvc);
						request.setAttribute("outDatedCost", false);
					}

				}
			} 
			else 
			{
				request.setAttribute("outDatedCost", true);
				request.setAttribute("costDuration", duration);
			}
		}
	}

	/**
	 * A non-null as-of date from PendingExceptions means exception rules are still being
	 * calculated for this work plan and adds the message parameters.
	 */
	private void checkPendingExceptions() {
		WebApplicationContext applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(request.getSession()
		        .getServletContext());
		BackgroundServiceService schedSvc = (BackgroundServiceService) applicationContext.getBean("backgroundServiceService");
		// check to see if there is a conditional exception calculation in process for this workplan
		if (schedSvc.isServiceEnabled("_EXCEPTION_RULE_SERVICE")) {
			Date asOfDate = PendingExceptions.checkPendingCalculations(this.viewWorkPlanForm.getWorkPlanId());
			if (asOfDate != null) {
				ProjectUtils.setExceptionRuleMsgParameters(asOfDate, 3, 1, request, schedSvc);
			}
		}
	}
	
	/**
	 * Adds the sync message only when the TM PM sync service is enabled and PMTMUtil reports that
	 * this work plan's actuals need syncing.
	 */
	private void checkPendingTMPMSync() {
		WebApplicationContext applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(request.getSession()
		        .getServletContext());
		BackgroundServiceService schedSvc = (BackgroundServiceService) applicationContext.getBean("backgroundServiceService");

		if (schedSvc.isServiceEnabled("_TM_PM_SYNC_SERVICE")) {
			if (PMTMUtil.actualsNeedSync(this.viewWorkPlanForm.getWorkPlanId())) {
				ProjectUtils.setTMPMSyncMsgParameters(3, 1, request, schedSvc);
			}
		}
	}

	/**
	 * Hides schedule warning kinds the project settings do not enable by setting that kind's count
	 * to zero in each row's warnings summary; rows without a summary are left as they are. A
	 * setting counts as enabled only when it is Boolean.TRUE, so a missing setting hides its
	 * warnings too.
	 */
	public static void filterScheduleWarnings(List taskBeanList, WorkPlanViewSettings workPlanViewSettings) {

		if (taskBeanList == null || taskBeanList.isEmpty()) {
			return;
		}
		Integer zero = new Integer(0);
		Iterator it = taskBeanList.iterator();
		while (it.hasNext()) {
			TaskBean taskBean = (TaskBean) it.next();
			if (taskBean.getScheduleWarningsSummary() != null) {
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.projectDateConflict"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("PC", zero);
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("OP", zero);
				}
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.dependencyViolation"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("DV", zero);
				}
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.partiallySchedWP"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("PS", zero);
				}
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.resourceNotScheduled"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("RU", zero);
				}
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.inheritanceConflict"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("IC", zero);
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("CC", zero);
				}
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.taskConstraintNotMet"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("SV", zero);
				}
				// The ERE count survives only when both the tracking setting and the field.ERE
				// setting are TRUE.
				if (!Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("sched.taskEREThresholdTracked"))
						|| !Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("field.ERE"))) {
					taskBean.getScheduleWarningsSummary().setWarningsInfoForType("ERE", zero);
				}
			}
		}
	}

	/**
	 * Returns the settings for this work plan, preferring the session copy. If the cached copy
	 * belongs to this work plan the form's changes are applied first; if the form also names a
	 * different view, that updated copy is saved before switching. A fresh copy is loaded when the
	 * request is not Ajax, nothing is cached, the cached copy is for another work plan, or the
	 * view changed. Example: an Ajax expand on the same work plan and view updates the session
	 * copy without loading.
	 */
	public WorkPlanViewSettings getWorkPlanViewSettings(Long workPlanId) {

		WorkPlanViewSettings workPlanViewSettings = (WorkPlanViewSettings) request.getSession().getAttribute(WORK_PLAN_VIEW_SETTINGS);
		if (workPlanViewSettings != null && workPlanId.equals(workPlanViewSettings.getWorkPlanId())) {
			this.updateSettings(workPlanViewSettings);
		}

		if (workPlanViewSettings != null && workPlanId.equals(workPlanViewSettings.getWorkPlanId())
		        && viewWorkPlanForm.getViewName() != null && !workPlanViewSettings.getAttribute("view").equals(viewWorkPlanForm.getViewName())) {
			WorkPlanService wpService = PmServiceFactory.getWorkPlanService();
			wpService.saveWorkPlanViewSettings(workPlanViewSettings);
		}

		if (!AAUtils.isAjaxRequest(request) || workPlanViewSettings == null
		        || !workPlanId.equals(workPlanViewSettings.getWorkPlanId())
		        || (viewWorkPlanForm.getViewName() != null && !workPlanViewSettings.getAttribute("view").equals(viewWorkPlanForm.getViewName()))) {

			workPlanViewSettings = PmServiceFactory.getWorkPlanService().loadWorkPlanViewSettings(this.user, workPlanId,
			        viewWorkPlanForm.getViewName());
		}

		// Cost permission is checked only for projects; templates always get canViewCost false.
		// Without it a requested costingView or earnedValueView is replaced by scheduleView on the
		// form; updateForm below then sets the form's view name from the settings' view attribute.
		if (!isTemplate) {
			// Check permissions for the Costing and Earned Value views
			boolean canViewCost = PMSecurityUtils.canViewCost(viewWorkPlanForm.getProjectId());
			if (!canViewCost
			        && ("costingView".equals(viewWorkPlanForm.getViewName()) || "earnedValueView"
			                .equals(viewWorkPlanForm.getViewName()))) {
				// Default to schedule view.
				viewWorkPlanForm.setViewName("scheduleView");

			}

			request.setAttribute(CAN_VIEW_COST, new Boolean(canViewCost));
			this.canViewCost = canViewCost;
		} else {
			request.setAttribute(CAN_VIEW_COST, Boolean.FALSE);
			this.canViewCost = false;
		}

		// After the settings are final, the form is filled from them and the Microsoft Project
		// field settings go into the request.
		this.updateForm(workPlanViewSettings);
		this.setMspInfoInRequest(workPlanViewSettings);
		return workPlanViewSettings;
	}

	/**
	 * Decides view and edit rights and the Microsoft Project sync options. Templates use template
	 * rights, never sync and always use ITG_CONTROLLED; projects use project rights and take the
	 * mode from msp.integrationMode. Syncing a project needs the
	 * ENABLE_PROJECT_LAUNCH_FROM_ACTION_MENU server property, the sync grant and the edit right.
	 * Without the view right an AuthorizationException is thrown before the form is touched.
	 */
	private void checkAccessSecurity(WorkPlanViewSettings workPlanViewSettings) throws AuthorizationException, WarningException {
		boolean canEditWorkPlan = false;
		boolean canViewWorkPlan = false;
		Integer mspIntegrationMode = new Integer(MicrosoftTaskPersister.ITG_CONTROLLED);

		boolean canSync = true;

		if (isTemplate) {
			canEditWorkPlan = PMSecurityUtils.canEditTheWorkPlanTemplate(viewWorkPlanForm.getTemplateId(), BaseAction.getCurrentUser(),
			        BaseAction.getAccessGrants());
			canViewWorkPlan = canEditWorkPlan || PMSecurityUtils.canViewTemplates(BaseAction.getAccessGrants());
			mspIntegrationMode = new Integer(MicrosoftTaskPersister.ITG_CONTROLLED);
			canSync = false;
			this.userIsProjectManager = canEditWorkPlan;
		} else {
			canEditWorkPlan = PMSecurityUtils.canEditWorkplan(viewWorkPlanForm.getProjectId(), com.melsaro.itg.common.web.BaseAction
			        .getCurrentUser(), com.melsaro.itg.common.web.BaseAction.getAccessGrants());
			canViewWorkPlan = canEditWorkPlan
			        || PMSecurityUtils.canViewWorkplan(viewWorkPlanForm.getProjectId(), com.melsaro.itg.common.web.BaseAction
			                .getCurrentUser(), com.melsaro.itg.common.web.BaseAction.getAccessGrants());
			mspIntegrationMode = (Integer) workPlanViewSettings.getProjectSetting("msp.integrationMode");
			if (!Server.getBooleanServerProperty("ENABLE_PROJECT_LAUNCH_FROM_ACTION_MENU")
					|| !PMSecurityUtils.canSyncWorkPlan(com.melsaro.itg.common.web.BaseAction.getAccessGrants())
					|| !canEditWorkPlan)
				canSync = false;
		}

		if (!canViewWorkPlan) {
			throw new com.melsaro.itg.exceptions.AuthorizationException();
		}
		viewWorkPlanForm.setHasEditAccess(new Boolean(canEditWorkPlan));
		viewWorkPlanForm.setMspIntegrationMode(mspIntegrationMode);
		// Try to determine if the project has any External tasks
		try {
			// A lookup failure of either kind is treated as having no external tasks, so the page
			// still loads.
			viewWorkPlanForm.setHasExternalTasks(com.melsaro.itg.util.integration.ProjectUtils.hasExternalTasks(this.projectId));
		} catch (AppException e) {
			viewWorkPlanForm.setHasExternalTasks(false);
		} catch (SQLException e) {
			viewWorkPlanForm.setHasExternalTasks(false);
		}
		viewWorkPlanForm.setCanSyncToMSP(new Boolean(canSync));

		request.setAttribute(CAN_EDIT_TEMPLATES, PMSecurityUtils.canEditTemplates(BaseAction.getAccessGrants()));

	}

	/**
	 * Reads the work plan in a Hibernate session and fills the instance fields, form and request
	 * from it; a work plan with a project is handled as a project, one without as a template. A
	 * missing work plan raises CannotLoadEntityException, which the catch below unwraps when it
	 * arrives as the cause of an InfrastructureException, so callers get it directly; other
	 * infrastructure failures are rethrown unchanged.
	 */
	private void getProjectInfo() {
		HibernateTemplate templ = new HibernateTemplate() {
			public void run() throws java.lang.Exception {

				Session session = getSession();
				WorkPlanDAO wpDAO = new WorkPlanDAO(session);
				WorkPlan wp = wpDAO.getWorkPlanById(viewWorkPlanForm.getWorkPlanId());

				if (wp == null) {
					throw new CannotLoadEntityException("workplan", viewWorkPlanForm.getWorkPlanId());
				}
				Project project = null;

				if (wp != null) {
					project = wp.getProject();
					// Stored for checkPendingCostRollup, which reads it back as text.
					request.setAttribute("rootTaskDuration", wp.getRootNode().getSchedule().getScheduledDuration());
					if (project != null) {

						ProjectDAO prjctDAO = new ProjectDAO(session);
						List ids = new ArrayList();
						ids.add(project.getId());
						projectId = project.getId();
						isServiceEnabled = project.isServiceEnabled();

						// The status map is keyed by the project id as an Integer; its value is a
						// two-element list whose second element is the displayed status, with null
						// shown as an empty string.
						Map result = prjctDAO.getDisplayedStatusForProject(ids);

						if (result != null && !result.isEmpty()) {
							List retStatus = (List) result.get(new Integer(project.getId().intValue()));
							if (retStatus != null && retStatus.size() == 2) {
								String displayStatus = (String) retStatus.get(1);
								viewWorkPlanForm.setProjectStatus(displayStatus != null ? displayStatus : "");
							}
						}

						ProjectType pt = project.getProjectType();
						isTemplate = false;
						viewWorkPlanForm.setIsTemplate(Boolean.FALSE);
						viewWorkPlanForm.setProjectName(project.getName());
						viewWorkPlanForm.setProjectId(project.getId());
						viewWorkPlanForm.setProjectHealth(project.getOverallHealth());
						ProjectType pType = project.getProjectType();
						// Only Boolean.TRUE enables summary task owners; a missing setting
						// disables them.
						allowSummaryTaskOwner = Boolean.TRUE.equals(pType.getBooleanSetting("SEC.summaryTaskOwner"));
						Set pm = project.getProjectManagers();
						User currentUser = com.melsaro.itg.common.web.BaseAction.getCurrentUser();
						// Membership uses Set.contains, so it depends on how User defines
						// equality.
						if (pm.contains(currentUser)) {
							userIsProjectManager = true;
						}
						hasActiveBaseLine = project.getActiveBaseLine() != null;
						request.setAttribute("projectFullName", project.getAssociatedMspProject());
						request.setAttribute("customFieldsMapping", getMSPCustomFieldsMapping(pt));
						request.setAttribute("userIsProjectManager", userIsProjectManager);
						
						// Stays false unless the project type holds a value for msp.mppfileMode,
						// which must then be a Boolean.
						Boolean mppfileMode = false;
						Object obj = project.getProjectType().getSettingAttribute("msp.mppfileMode");
						if(obj!=null) {
							mppfileMode = (Boolean) obj;						
						}
						viewWorkPlanForm.setMppfileMode(mppfileMode);
						viewWorkPlanForm.setMppFileName(project.getMppFileName());
						viewWorkPlanForm.setCanUploadMSP(PMSecurityUtils.canUploadMSP(BaseAction.getAccessGrants(), currentUser, project));
						viewWorkPlanForm.setCanDownloadMSP(PMSecurityUtils.canDownloadMSP(BaseAction.getAccessGrants(), currentUser, project));
					} else {
						//this is template view
						viewWorkPlanForm.setViewName("templateView");
						isTemplate = true;
						viewWorkPlanForm.setIsTemplate(Boolean.TRUE);

						// The template name is set only when the template is found; the template
						// id is recorded either way.
						WorkPlanTemplateDAO workPlanTemplateDao = new WorkPlanTemplateDAO(getSession());
						WorkPlanTemplate workPlanTemplate = workPlanTemplateDao.getWorkPlanTemplateById(wp.getWorkPlanTemplateId());
						if (workPlanTemplate != null) {
							viewWorkPlanForm.setTemplateName(workPlanTemplate.getName());
						}
						viewWorkPlanForm.setTemplateId(wp.getWorkPlanTemplateId());

						allowSummaryTaskOwner = false;
						request.setAttribute("canSummaryTaskOwnerEditTasks", false);
						hasActiveBaseLine = false;
					}
				} else {
					// Cannot load workplan for current user
					throw new CannotLoadEntityException("workplan", viewWorkPlanForm.getWorkPlanId());
				}
			}
		};

		// doRun wraps failures from run in InfrastructureException, so the real cause is inspected
		// here.
		try {
			templ.doRun();
		} catch (InfrastructureException ie) {
			if (ie.getCause() instanceof CannotLoadEntityException) {
				throw (CannotLoadEntityException) ie.getCause();
			}
			throw ie;
		}
		
	}

	/**
	 * Runs only when msp.taskInfoField1 is set. The three info field settings are 1-based
	 * positions in the PMConstants field arrays, e.g. setting 1 selects element 0; the resource
	 * and assignment settings are read without a null check, so they must be set whenever the task
	 * field is.
	 */
	private void setMspInfoInRequest(WorkPlanViewSettings workPlanViewSettings) {
		Integer mspTaskField = (Integer) workPlanViewSettings.getProjectSetting("msp.taskInfoField1");
		if (mspTaskField != null) {
			int pjTask = PMConstants.MSP_TASK_PJFIELDS[mspTaskField.intValue() - 1];
			Integer mspRscField = (Integer) workPlanViewSettings.getProjectSetting("msp.resourceInfoField1");
			int pjResource = PMConstants.MSP_RSC_PJFIELDS[mspRscField.intValue() - 1];
			Integer mspAssgField = (Integer) workPlanViewSettings.getProjectSetting("msp.assignmentInfoField1");
			int pjAssignment = PMConstants.MSP_ASSG_PJFIELDS[mspAssgField.intValue() - 1];
			request.setAttribute("pjTask", String.valueOf(pjTask));
			request.setAttribute("pjRsc", String.valueOf(pjResource));
			request.setAttribute("pjAssign", String.valueOf(pjAssignment));
			request.setAttribute("userName", user.getIdentity().getUsername());
			request.setAttribute("integrationMode", workPlanViewSettings.getProjectSetting("msp.integrationMode"));
			// Transfer setting is mapped to a code: "PC" gives "1", "PCAD" gives "2", any other
			// value "3", and an absent setting "1".
			if (workPlanViewSettings.getProjectSetting("msp.transferFields") != null) {
				String transferMode = workPlanViewSettings.getProjectSetting("msp.transferFields").toString();
				if (transferMode.equals("PC")) {
					transferMode = "1";
				} else {
					if (transferMode.equals("PCAD")) {
						transferMode = "2";
					} else {
						transferMode = "3";
					}
				}
				request.setAttribute("optionalActuals", WebUtils.escapeForJSStringLiteral(transferMode));
			} else {
				request.setAttribute("optionalActuals", "1");
			}
			String projectCustomField = ServerConfigAgent.getServerProperty("MSP_PROJECT_CUSTOM_FIELD");
			request.setAttribute("projectLinkField", projectCustomField);
		}
	}

	/**
	 * Applies the structural edit the form's action asks for and returns true only for
	 * deleteWorkPlan. Warnings, cycles and authorization failures, thrown directly or as the cause
	 * of an InfrastructureException, become request messages instead of propagating, so the page
	 * still loads and shows them; other infrastructure failures propagate. After any branch
	 * finishes, project work plans get ProjectCostUtil.insertCostRollup; templates do not.
	 */
	private boolean handleStructureChange() {
		boolean redirectBack = false;
		String action = viewWorkPlanForm.getAction();
		if (isStructureChange(action)) {
			try {
				// Conversion warnings are checked only when the form asks for it and the user has
				// not turned off the dialog. Warnings from indent or outdent go to
				// handleLevelChangeException, which lists the affected tasks; since they are
				// caught here, the shared cost rollup call below still runs.
				if (INDENT.equals(action) || OUTDENT.equals(action)) {
					try {
						if (INDENT.equals(action)) {
							PmServiceFactory.getWorkPlanService().indent(
							        WorkPlanWebUtils.buildTaskBeanList(WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
							                .getSelectedTaskIds()), WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
							                .getSelectedTaskVersions()), viewWorkPlanForm.getIgnoreVersionsForSave()),
							        this.user.getId(), viewWorkPlanForm.getCheckForConversion() && this.isWarnEnabledOnIndent());
							if (this.enableProjectCostRollup)
								com.melsaro.itg.pm.cost.util.ProjectCostUtil.runCostRollupWithProjectId(this.projectId, true, true, true,
								        false, false, false);
						} else {
							PmServiceFactory.getWorkPlanService().outdent(
							        WorkPlanWebUtils.buildTaskBeanList(WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
							                .getSelectedTaskIds()), WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
							                .getSelectedTaskVersions()), viewWorkPlanForm.getIgnoreVersionsForSave()),
							        this.user.getId(), viewWorkPlanForm.getCheckForConversion() && this.isWarnEnabledOnOutdent());
							if (this.enableProjectCostRollup)
								com.melsaro.itg.pm.cost.util.ProjectCostUtil.runCostRollupWithProjectId(this.projectId, true, true, true,
								        false, false, false);
						}
					} catch (WarningException e) {
						handleLevelChangeException(e, request);
					} catch (InfrastructureException ie) {
						if (ie.getCause() instanceof WarningException) {
							handleLevelChangeException((WarningException) ie.getCause(), request);
						} else {
							throw ie;
						}
					}
				} else if (PASTE.equals(action) && CUT.equals(viewWorkPlanForm.getCutOrCopy())) {
					// Cut then paste moves the cut tasks before the selected task. A negative
					// selected id carries no version; otherwise the selected version must parse as
					// a long. The cut list on the form is cleared afterward.
					Long selectedTaskId = Long.valueOf(viewWorkPlanForm.getSelectedTaskIds());
					Long selectedTaskVersion = selectedTaskId.longValue() < 0 ? null : Long.valueOf(viewWorkPlanForm
					        .getSelectedTaskVersions());
					PmServiceFactory.getWorkPlanService().moveTasksBefore(
					        WorkPlanWebUtils.buildTaskBeanList(WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
					                .getCutOrCopiedTaskIds()), WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm
					                .getCutOrCopiedTaskVersions()), viewWorkPlanForm.getIgnoreVersionsForSave()),
					        WorkPlanWebUtils.buildTaskBean(selectedTaskId, selectedTaskVersion), this.user.getId(), viewWorkPlanForm
					                .getIgnoreVersionsForSave());
					viewWorkPlanForm.setCutOrCopiedTaskIds(null);
				} else if (PASTE.equals(action) && COPY.equals(viewWorkPlanForm.getCutOrCopy())) {
					// Copy then paste copies the listed tasks before the selected task with a
					// fixed set of field flags; unlike a cut, the copied list stays on the form.
					Long selectedTaskId = Long.valueOf(viewWorkPlanForm.getSelectedTaskIds());
					Long selectedTaskVersion = selectedTaskId.longValue() < 0 ? null : Long.valueOf(viewWorkPlanForm
					        .getSelectedTaskVersions());
					Long projectId = viewWorkPlanForm.getProjectId();

					BitSet copyFields = new BitSet();
					copyFields.set(13);
					copyFields.set(3);
					copyFields.set(11);
					copyFields.set(6);
					copyFields.set(0);
					copyFields.set(1);
					copyFields.set(7);
					copyFields.set(14);
					PmServiceFactory.getWorkPlanService().copyTasksBefore(
					    WorkPlanWebUtils.buildTaskBeanList(
						        WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm.getCutOrCopiedTaskIds()),
						        WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm.getCutOrCopiedTaskVersions()),
						        viewWorkPlanForm.getIgnoreVersionsForSave()),
						WorkPlanWebUtils.buildTaskBean(projectId, selectedTaskId, selectedTaskVersion),
								copyFields, viewWorkPlanForm.getIgnoreVersionsForSave());
				} else if (DELETE.equals(action)) {
					// Pairs each id with the version at the same position; versions are read only
					// when ignoreVersions is not TRUE, and the version list must then be at least
					// as long as the id list. Warnings from the delete go to
					// handleDeleteException.
					List taskBeans = new ArrayList();

					List taskIds = WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm.getSelectedTaskIds());
					List taskVersions = WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm.getSelectedTaskVersions());

					Iterator idIt = taskIds.iterator();
					Iterator versionIt = taskVersions.iterator();
					while (idIt.hasNext()) {
						TaskBean tb = new TaskBean();
						tb.setId((Long) idIt.next());
						if (!Boolean.TRUE.equals(viewWorkPlanForm.getIgnoreVersions()))
							tb.setVersion((Long) versionIt.next());
						else
							tb.setVersion(null);
						taskBeans.add(tb);
					}
					try {
						PmServiceFactory.getWorkPlanService().deleteTasks(taskBeans, this.user.getId(),
						        viewWorkPlanForm.getCheckForConversion());
					} catch (InfrastructureException ie) {
						if (ie.getCause() instanceof WarningException) {
							handleDeleteException((WarningException) ie.getCause(), request);
						} else {
							throw ie;
						}
					}
				} else if (DELETE_WORK_PLAN.equals(action)) {
					// Deleting the whole work plan also clears the session's cached settings and
					// returns true, so processRequest stops before building a view.
					PmServiceFactory.getWorkPlanService().deleteWorkplan(viewWorkPlanForm.getWorkPlanId(), this.user.getId(),
					        viewWorkPlanForm.getProjectId());
					redirectBack = true;
					request.getSession().setAttribute(WORK_PLAN_VIEW_SETTINGS, null);

				} else if (IMPORT_TEMPLATE.equals(action)) {
					// Import needs exactly one selected task; otherwise nothing is imported,
					// though insertCostRollup below still runs for projects. The template id is
					// decoded from a CodeString, and the copy flags are those of copy and paste
					// plus one more bit.
					List taskIds = WorkPlanViewSettingsUtils.parseSerializedLongList(viewWorkPlanForm.getSelectedTaskIds());
					if (taskIds != null && taskIds.size() == 1) {
						Long selectedTaskId = (Long) taskIds.get(0);
						Long selectedTaskVersion = selectedTaskId.longValue() < 0 ? null : Long.valueOf(viewWorkPlanForm
						        .getSelectedTaskVersions());
						Long templateId = CodeString.decode(viewWorkPlanForm.getImportTemplateCs()).getCodeAsLong();
						Long projectId = viewWorkPlanForm.getProjectId();

						BitSet copyFields = new BitSet();
						copyFields.set(13);
						copyFields.set(3);
						copyFields.set(11);
						copyFields.set(6);
						copyFields.set(0);
						copyFields.set(1);
						copyFields.set(7);
						copyFields.set(14);
						copyFields.set(2);

					   	PmServiceFactory.getWorkPlanService().importTemplateBefore(
							WorkPlanWebUtils.buildTaskBean(projectId, selectedTaskId, selectedTaskVersion),
							templateId, copyFields);
						if (this.enableProjectCostRollup)
							com.melsaro.itg.pm.cost.util.ProjectCostUtil.runCostRollupWithProjectId(projectId, true, true, true, false,
							        false, false);
					}

				}
				// Also reached by copyWorkPlan, which counts as a structure change but has no
				// branch above.
				if (!isTemplate)
					com.melsaro.itg.pm.cost.util.ProjectCostUtil.insertCostRollup(viewWorkPlanForm.getProjectId());
			} catch (InfrastructureException ie) {
				if (ie.getCause() instanceof WarningException) {
					this.handleStructureChangeException((WarningException) ie.getCause(), request);
				} else if (ie.getCause() instanceof CycleException) {
					this.handleCycleException((CycleException) ie.getCause(), request);
				} else {
					throw ie;
				}
			} catch (WarningException e) {
				this.handleStructureChangeException(e, request);
			} catch (AuthorizationException e) {
				String updateException = I18NUtil.getResource(e.getMessageKey(), "CoreResources", request, e.getMessageArgs());
				request.setAttribute(UPDATE_EXCEPTION, updateException);
			} catch (CycleException e) {
				this.handleCycleException(e, request);
			}
		}
		return redirectBack;
	}

	/**
	 * The indent warning stays on unless TURNED_OFF_DIALOGS contains key "8"; no map means nothing
	 * was turned off.
	 */
	private boolean isWarnEnabledOnIndent() {
		Map turnedOffDialogs = (Map) request.getSession().getAttribute("TURNED_OFF_DIALOGS");
		return turnedOffDialogs == null || !turnedOffDialogs.containsKey("8");
	}

	/**
	 * The outdent warning stays on unless all three keys "8", "9" and "10" are present; e.g. with
	 * only "8" and "9" turned off it still returns true.
	 */
	private boolean isWarnEnabledOnOutdent() {
		Map turnedOffDialogs = (Map) request.getSession().getAttribute("TURNED_OFF_DIALOGS");
		return turnedOffDialogs == null
		        || (!turnedOffDialogs.containsKey("8")
		                || !turnedOffDialogs.containsKey("9") || !turnedOffDialogs
		                .containsKey("10"));
	}

	/**
	 * Shows one fixed localized cycle message; the exception's own details are not used.
	 */
	public static void handleCycleException(CycleException e, HttpServletRequest request) {
		String updateException = I18NUtil.getResource("exception.cycle", "CoreResources", request);
		request.setAttribute(UPDATE_EXCEPTION, updateException);
	}

	/**
	 * A delete failing only on one stale task sets STALE_DELETE to that task's message. Otherwise
	 * every stale-task warning is removed from the exception's own list and the rest are shown
	 * under UPDATE_EXCEPTION; if all were stale the message ends up empty.
	 */
	public static void handleDeleteException(WarningException e, HttpServletRequest request) {
		if (e instanceof WarningsException) {
			WarningsException we = (WarningsException) e;
			if (we.getWarnings().size() == 1 && we.getWarnings().get(0) instanceof StaleTaskException) {
				String staleException = I18NUtil.getResource(((StaleTaskException) we.getWarnings().get(0)).getMessageKey(),
				        "CoreResources", request, ((StaleTaskException) we.getWarnings().get(0)).getMessageArgs());
				request.setAttribute(STALE_DELETE, staleException.toString());
			} else {
				removeExceptionType(we, StaleTaskException.class);
				handleStructureChangeException(we, request);
			}
		} else {
			handleStructureChangeException(e, request);
		}
	}

	/**
	 * Collects the first message argument of each convert-to-leaf prompt into S2L and of each
	 * convert-to-summary prompt into L2S, comma separated; e.g. two leaf prompts for "Design" and
	 * "Build" give "Design, Build" and an empty L2S. Other prompt keys are ignored. At the first
	 * warning that is not a prompt, all prompts are removed and the rest are reported through
	 * handleStructureChangeException, returning at once so the iterator is not used after the list
	 * changes.
	 */
	public static void handleLevelChangeException(WarningException e, HttpServletRequest request) {
		if (e instanceof WarningsException) {
			WarningsException we = (WarningsException) e;
			StringBuffer paramS2L = new StringBuffer();
			StringBuffer paramL2S = new StringBuffer();
			Iterator it = we.getWarnings().iterator();
			while (it.hasNext()) {
				WarningException curEx = (WarningException) it.next();
				if (curEx instanceof PromptWarningException) {
					if ("exception.taskWillBeConvertedToLeaf".equals(curEx.getMessageKey())) {
						if (paramS2L.length() > 0) {
							paramS2L.append(", ");
						}
						paramS2L.append(curEx.getMessageArgs()[0]);
					} else if ("exception.taskWillBeConvertedToSummary".equals(curEx.getMessageKey())) {
						if (paramL2S.length() > 0) {
							paramL2S.append(", ");
						}
						paramL2S.append(curEx.getMessageArgs()[0]);
					}
				} else {
					removeExceptionType(we, PromptWarningException.class);
					handleStructureChangeException(we, request);
					return;
				}
			}
			request.setAttribute(LEVEL_CHANGE_WARNING_S2L, paramS2L.toString());
			request.setAttribute(LEVEL_CHANGE_WARNING_L2S, paramL2S.toString());

		} else
			handleStructureChangeException(e, request);
	}

	/**
	 * Puts the given text under UPDATE_EXCEPTION unchanged.
	 */
	public static void handleEditableWorkplanExceptions(String exceptions, HttpServletRequest request) {
		request.setAttribute(UPDATE_EXCEPTION, exceptions.toString());
	}

	/**
	 * Collects first and removes afterwards so the list is not changed while it is iterated; the
	 * exception's own warnings list is modified in place.
	 */
	private static void removeExceptionType(WarningsException we, Class clazz) {
		List toRemove = new ArrayList();
		Iterator it = we.getWarnings().iterator();
		while (it.hasNext()) {
			Object e = it.next();
			if (clazz.isInstance(e)) {
				toRemove.add(e);
			}
		}

		we.getWarnings().removeAll(toRemove);
	}

	/**
	 * Localizes each warning against CoreResources and joins them with "</br>", with no separator
	 * after the last; a single warning gives just its message.
	 */
	private static void handleStructureChangeException(WarningException e, HttpServletRequest request) {
		StringBuffer updateException = new StringBuffer();
		if (e instanceof WarningsException) {
			WarningsException we = (WarningsException) e;

			Iterator it = we.getWarnings().iterator();
			while (it.hasNext()) {
				WarningException ec = (WarningException) it.next();
				updateException.append(I18NUtil.getResource(ec.getMessageKey(), "CoreResources", request, ec.getMessageArgs()));
				if (it.hasNext()) {
					updateException.append("</br>");
				}
			}
		} else {
			updateException.append(I18NUtil.getResource(e.getMessageKey(), "CoreResources", request, e.getMessageArgs()));
		}
		request.setAttribute(UPDATE_EXCEPTION, updateException.toString());
	}

	/**
	 * copyWorkPlan counts here, so it reaches handleStructureChange's shared tail.
	 */
	private boolean isStructureChange(String action) {
		return INDENT.equals(action) || OUTDENT.equals(action) || PASTE.equals(action) || DELETE.equals(action)
		        || DELETE_WORK_PLAN.equals(action) || IMPORT_TEMPLATE.equals(action) || COPY_WORKPLAN.equals(action);
	}

	/**
	 * Applies the form's changes to cached settings of the same work plan: column order and sizes
	 * and curtain position when the form marks them dirty, then the action. Expand removes the
	 * task from the collapsed list and collapse adds it once; e.g. [5, 9] after collapsing 12 is
	 * [5, 9, 12], collapsing 9 again leaves it unchanged, and expanding 5 gives [9, 12].
	 * expandToLevel replaces the list with the service's computed one.
	 */
	public void updateSettings(WorkPlanViewSettings workPlanViewSettings) {
		String action = viewWorkPlanForm.getAction();

		if (viewWorkPlanForm.getIsColumnStateDirty())
			this.updateColumnState(workPlanViewSettings);
		if (viewWorkPlanForm.getIsCurtainPositionDirty()) {
			workPlanViewSettings.setAttribute("curtainPosition", String.valueOf(viewWorkPlanForm.getCurtainPosition()));
		}

		if (EXPAND.equals(action)) {
			List collapsedTaskIds = WorkPlanViewSettingsUtils.parseSerializedLongList(workPlanViewSettings
			        .getAttribute("collapsedSummaryTaskIds"));
			collapsedTaskIds.remove(viewWorkPlanForm.getEcTaskId());
			workPlanViewSettings.setAttribute("collapsedSummaryTaskIds", WorkPlanViewSettingsUtils.serializeList(collapsedTaskIds,
			        new Integer(3999)));
		} else if (COLLAPSE.equals(action)) {
			List collapsedTaskIds = WorkPlanViewSettingsUtils.parseSerializedLongList(workPlanViewSettings
			        .getAttribute("collapsedSummaryTaskIds"));

			if (!collapsedTaskIds.contains(viewWorkPlanForm.getEcTaskId())) {
				collapsedTaskIds.add(viewWorkPlanForm.getEcTaskId());
			}
			workPlanViewSettings.setAttribute("collapsedSummaryTaskIds", WorkPlanViewSettingsUtils.serializeList(collapsedTaskIds,
			        new Integer(3999)));
		}

		if (FILTER.equals(action)) {
			// filter
			String filterString = viewWorkPlanForm.getFilter();
			// A new filter resets the paging sequence to 0 so results start from the first page.
			workPlanViewSettings.setAttribute("sequence", String.valueOf("0"));
			workPlanViewSettings.setAttribute("filter", filterString);
		}

		if (EXPAND_TO_LEVEL.equals(action)) {
			List collapsedTaskIds = PmServiceFactory.getWorkPlanService().expandToLevel(viewWorkPlanForm.getExpandLevel(),
			        viewWorkPlanForm.getWorkPlanId(), this.user.getId());
			workPlanViewSettings.setAttribute("collapsedSummaryTaskIds", WorkPlanViewSettingsUtils.serializeList(collapsedTaskIds,
			        new Integer(3999)));
		}

		if (CHANGE_VIEW.equals(action)) {
			workPlanViewSettings.setAttribute("selectedViewName", viewWorkPlanForm.getViewName());
		}

		if (ZOOM.equals(action)) {
			// Zoom level -1 asks for a fit; the level is computed from the work plan and the Gantt
			// width before being stored.
			if (new Integer(-1).equals(viewWorkPlanForm.getZoomLevel())) {
				viewWorkPlanForm.setZoomLevel(ViewWorkPlanGanttRenderer.getZoomFitFromWP(viewWorkPlanForm.getWorkPlanId(), viewWorkPlanForm
				        .getGanttWidth(), request));
			}
			workPlanViewSettings.setAttribute("timeScaleZoomLevel", String.valueOf(viewWorkPlanForm.getZoomLevel()));
		}
	}

	/**
	 * Reconciles the form's column list with the columns in the stored settings. Form columns
	 * unknown to the settings are dropped, and settings columns the form omits are appended at the
	 * end with their stored sizes. Example: stored [a, b, c, d] and form [b, x, a] give [b, a, c,
	 * d], keeping the form's sizes for b and a.
	 */
	private void updateColumnState(WorkPlanViewSettings workPlanViewSettings) {
		List oldColumns = WorkPlanViewSettingsUtils.parseSerializedColumnList(workPlanViewSettings.getAttribute("contentColumns"));
		Map oldColumnSizes = WorkPlanViewSettingsUtils.parseSerializedColumnSizesMap(workPlanViewSettings.getAttribute("contentColumnSizes"),
		        oldColumns);

		// Use the columns from the submitted form and preserve the hidden columns on the bottom
		List newColumns = WorkPlanViewSettingsUtils.parseSerializedColumnList(viewWorkPlanForm.getContentColumns());
		Map newColumnSizes = WorkPlanViewSettingsUtils
		        .parseSerializedColumnSizesMap(viewWorkPlanForm.getContentColumnSizes(), newColumns);

		/*
		 * The columns from the form are validated against the columns in the user setting: columns unknown to the user setting
		 * are dropped, and columns of the user setting missing from the form are appended at the end.
		 */
		Set<String> newColumnsToRemove = new HashSet<String>();
		Iterator newColIt = newColumns.iterator();
		while (newColIt.hasNext()) {
			String columnCode = (String) newColIt.next();
			if (oldColumns.contains(columnCode)) {
				oldColumns.remove(columnCode);
				oldColumnSizes.remove(columnCode);
			} else {
				newColumnsToRemove.add(columnCode);
			}
		}
		for (String columnCode : newColumnsToRemove) {
			newColumns.remove(columnCode);
			newColumnSizes.remove(columnCode);
		}
		if (!oldColumns.isEmpty()) {
			newColumns.addAll(oldColumns);
			newColumnSizes.putAll(oldColumnSizes);
		}

		workPlanViewSettings.setAttribute("contentColumns", WorkPlanViewSettingsUtils.serializeList(newColumns));
		workPlanViewSettings.setAttribute("contentColumnSizes", WorkPlanViewSettingsUtils.serializeColumnSizesMap(newColumnSizes,
		        newColumns));
	}

	/**
	 * Copies the settings into the form; each show flag is TRUE only when its attribute is the
	 * string "true", and missing attributes leave the sequence, zoom and curtain fields as they
	 * were.
	 */
	private void updateForm(WorkPlanViewSettings workPlanViewSettings) {
		if (workPlanViewSettings.getAttribute("sequence") != null) {
			viewWorkPlanForm.setStartSeq(Long.valueOf(workPlanViewSettings.getAttribute("sequence")));
		}
		if (workPlanViewSettings.getAttribute("timeScaleZoomLevel") != null) {
			viewWorkPlanForm.setZoomLevel(Integer.valueOf(workPlanViewSettings.getAttribute("timeScaleZoomLevel")));
		}
		viewWorkPlanForm.setViewName(workPlanViewSettings.getAttribute("view"));
		viewWorkPlanForm.setFilter(workPlanViewSettings.getAttribute("filter"));
		if (workPlanViewSettings.getAttribute("curtainPosition") != null) {
			viewWorkPlanForm.setCurtainPosition(Long.valueOf(workPlanViewSettings.getAttribute("curtainPosition")));
		}
		if ("true".equals(workPlanViewSettings.getAttribute("showWorkPlanHealth"))) {
			viewWorkPlanForm.setShowWorkPlanHealth(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowWorkPlanHealth(Boolean.FALSE);
		}

		// Show cost health only when financial management is enabled and cost can be viewed
		if ("true".equals(workPlanViewSettings.getAttribute("showCostHealth"))
		        && Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("CE.enableFM"))
				&& workPlanViewSettings.isCanViewCost()) {
			viewWorkPlanForm.setShowCostHealth(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowCostHealth(Boolean.FALSE);
		}

		if ("true".equals(workPlanViewSettings.getAttribute("showScheduleWarnings"))) {
			viewWorkPlanForm.setShowScheduleWarnings(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowScheduleWarnings(Boolean.FALSE);
		}

		if ("true".equals(workPlanViewSettings.getAttribute("showNotifications"))) {
			viewWorkPlanForm.setShowNotifications(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowNotifications(Boolean.FALSE);
		}

		if ("true".equals(workPlanViewSettings.getAttribute("showTaskCriticalPath"))) {
			viewWorkPlanForm.setShowTaskCriticalPath(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowTaskCriticalPath(Boolean.FALSE);
		}

		if ("true".equals(workPlanViewSettings.getAttribute("showTaskConstraints"))) {
			viewWorkPlanForm.setShowTaskConstraints(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowTaskConstraints(Boolean.FALSE);
		}
		
		if (!isTemplate && Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("field.role"))) {
			viewWorkPlanForm.setShowRole(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowRole(Boolean.FALSE);
		}
		
		if (!isTemplate && Boolean.TRUE.equals(workPlanViewSettings.getProjectSetting("field.service"))) {
			viewWorkPlanForm.setShowService(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setShowService(Boolean.FALSE);
		}
		
		// Scheduled effort is editable only for project work plans whose field.autoMode is exactly
		// FALSE; a missing setting keeps it read-only.
		if (!isTemplate && Boolean.FALSE.equals(workPlanViewSettings.getProjectSetting("field.autoMode"))) {
			viewWorkPlanForm.setCanEditScheduledEffort(Boolean.TRUE);
		} else {
			viewWorkPlanForm.setCanEditScheduledEffort(Boolean.FALSE);
		}
		
	}

	/**
	 * Sets where the query starts. Example: prev with start sequence 40 asks for 39 going
	 * backwards, next with end sequence 89 asks for 90, goto uses the sequence the user typed,
	 * expandToLevel restarts at 0, and any other action reloads from the current start sequence.
	 */
	private void setViewNavigation(View view) {
		String action = viewWorkPlanForm.getAction();

		if (GOTO.equals(action)) {
			view.setNavigationType(View.GOTO);
			view.setPosition(viewWorkPlanForm.getUserEnteredSeq());
		} else if (PREV.equals(action)) {
			view.setNavigationType(View.PREV);
			view.setPosition(new Long(viewWorkPlanForm.getStartSeq().longValue() - 1));
		} else if (NEXT.equals(action)) {
			view.setNavigationType(View.NEXT);
			view.setPosition(new Long(viewWorkPlanForm.getEndSeq().longValue() + 1));
		} else if (EXPAND_TO_LEVEL.equals(action)) {
			view.setNavigationType(View.NEXT);
			view.setPosition(new Long(0));
		} else {
			view.setNavigationType(View.NEXT);
			view.setPosition(viewWorkPlanForm.getStartSeq());
		}
	}

	/**
	 * 
	 * @param taskList
	 *            a list of map object
	 * @param collapsedTasks
	 *            List of ids of collapsed tasks
	 * @param filteredTasks
	 *            Set of ids of filtered tasks
	 */
	private void markTasks(List taskList, List collapsedTasks, Set filteredTasks) {
		if (taskList == null || taskList.isEmpty()) {
			return;
		}
		if (collapsedTasks == null) {
			collapsedTasks = new ArrayList();
		}
		if (filteredTasks == null) {
			filteredTasks = new HashSet();
		}

		for (Iterator taskIt = taskList.iterator(); taskIt.hasNext();) {
			Map task = (Map) taskIt.next();
			if (collapsedTasks.contains(task.get("taskId"))) {
				task.put("isCollapsed", Boolean.TRUE);
			} else {
				task.put("isCollapsed", Boolean.FALSE);
			}
			if (!filteredTasks.isEmpty() && !filteredTasks.contains(task.get("taskId"))) {
				task.put("isContextSummary", Boolean.TRUE);
			} else {
				task.put("isContextSummary", Boolean.FALSE);
			}
		}
	}

	/**
	 * Builds a "ppm:msp;" string for each project type custom field whose matching global context
	 * field is enabled; e.g. field 3 mapped to 12 gives "3:12;". The first context field with the
	 * same parameter column decides, and a disabled one skips the mapping. The session is fetched
	 * with getSession(false), so it must already exist.
	 */
	private String getMSPCustomFieldsMapping(ProjectType pt) throws Exception {
		StringBuilder sb = new StringBuilder();
		HttpSession httpSession = request.getSession(false);
		RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(httpSession);
		ServerConnectionImpl serverCon = plugin.getServerConnection();
		BizBeanCollection beans = UserDataAgent.getGlobalContextFields(serverCon, new Integer(904));
		for (Object entry : pt.getTypesCustomFields().entrySet()) {
			Map.Entry entryCasted = (Map.Entry) entry;
			Integer ppmField = (Integer) entryCasted.getKey();
			Integer mspField = pt.getCustomField(ppmField);

			for (Object bean : beans.toList()) {
				Field field = (Field) bean;
				if (field.getParameterColumnNumber().getCode().equals(ppmField)) {
					if (field.getEnabledFlag()) {
						sb.append(ppmField.toString() + ":" + mspField.toString() + ";");
					}
					break;
				}

			}
		}
		return sb.toString();
	}

	/**
	 * Returns (name, index) pairs for the baseline columns in ascending index order, never null
	 * and empty when there are none. Columns are removed by name only after all pairs are
	 * collected, so the recorded indices refer to the original list.
	 */
	private ArrayList<Object[]> preProcessBaseLineFields(View view) {
		ArrayList<Object[]> baseLineFields = new ArrayList<Object[]>();
		boolean showBaselineFields = false;
		for (int i = 0; i < view.getContentColumns().size(); i++) {
			String name = view.getContentColumns().get(i);
			if ("baselineScheduledStart".equals(name) || "baselineScheduledFinish".equals(name)
			        || "baselineScheduledEffort".equals(name) || "baselineActualStart".equals(name)
			        || "baselineActualFinish".equals(name) || "baselineActualEffort".equals(name)) {
				showBaselineFields = true;
				Object[] fieldPair = new Object[2];
				fieldPair[0] = name;
				fieldPair[1] = Integer.valueOf(i);
				baseLineFields.add(fieldPair);
			}
		}

		if (showBaselineFields) {
			for (int i = 0; i < baseLineFields.size(); i++) {
				Object[] fieldPair = baseLineFields.get(i);
				view.getContentColumns().remove(fieldPair[0]);
			}
		}
		// filter and replace the baseline fields with "baseline task"
		if (hasActiveBaseLine && showBaselineFields) {
			view.getContentColumns().add("baselineTask");
		}
		return baseLineFields;

	}
}
