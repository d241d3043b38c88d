/*
 * Loads the tasks that a view asks for and turns each one into a TaskBean. The static filterToHQL
 * map ties each view column name to a ColumnToHQLName. Each entry gives a select expression, a
 * join fragment, an extra where fragment and a setter that copies one value into the bean. run
 * gets the task ids from the filter builder, then builds one main query from the columns that are
 * not separate queries and runs each separate-query column on its own. buildBeans reads the main
 * rows by position, looks up service names, and merges the separate rows by task id. postProcess
 * then fills in ancestor task names. buildSelect must run before buildFrom, buildWhereClause and
 * runSeparateQueries, because it fills the sets and the list those methods read.
 */
package com.melsaro.itg.pm.loader;

import com.solbevex.core.db.DBConstants;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.lookup.dao.LookupDAO;
import com.melsaro.itg.core.lookup.model.Lookup;
import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.core.model.Datum;
import com.melsaro.itg.core.service.vo.RoleBean;
import com.melsaro.itg.core.service.vo.SkillBean;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.engine.exception.MTAffectingTask;
import com.melsaro.itg.pm.engine.exception.MTExceptionRuleResultImpl;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResultImpl;
import com.melsaro.itg.pm.loader.filter.FilterBuilderFactory;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.ConstraintType;
import com.melsaro.itg.pm.model.Health;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskCost;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.service.vo.ActivityBean;
import com.melsaro.itg.pm.service.vo.AffectingTaskBean;
import com.melsaro.itg.pm.service.vo.ExceptionBean;
import com.melsaro.itg.pm.service.vo.SkillProficiencyBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskCostBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.pm.util.HQLUtils;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.rm.staffing.model.Skill;
import com.melsaro.itg.rm.staffing.model.SkillProficiency;
import com.melsaro.itg.util.Pair;
import com.melsaro.itg.util.SQLTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * One instance serves one run. buildSelect adds to fromClause, whereInCol and separateQueries, and
 * the setters add to resolveTaskNames, and nothing shown here clears any of them.
 */
public class BaseLoaderBuilder implements LoaderBuilder {

	// String literals
	protected static String SELECT = "select ";
	protected static String FROM = "\nfrom ";
	protected static String WHERE = "\nwhere 1=1 ";
	protected static String ORDERBYHQL = "\norder by ";
	/**
	 * Default ordering by task sequence number, returned by getOrderByClause. A subclass can
	 * supply a different order by overriding that method.
	 */
	protected static String ORDERBY = ORDERBYHQL
			+ " t.sequenceNumber ";
	protected static String ASC = " asc ";
	protected static String DESC = " desc ";

	
	/**
	 * The generated HQL is written to this logger only when debug is enabled, formatted through
	 * SQLTracker.pretty.
	 */
	protected static final Logger log = LogManager.getLogger("com.melsaro.itg.sql.view");
		
	/**
	 * The task ids to load. run replaces the list with the filter builder's result when there is
	 * one; otherwise it is whatever setIds gave. When it is empty, run skips every query and
	 * isFilteredByID returns false.
	 */
	List idsToLoad = new ArrayList();		
	Session session;
	/**
	 * View column names, in the order buildSelect emits their select expressions. buildBeans
	 * relies on that same order to read values out of each result array.
	 */
	List columns ;
	/**
	 * Stays null when no view is given. Then run uses the ids from setIds and leaves the count and
	 * paging fields of Result unset.
	 */
	FilterBuilder filterBuilder;
	
	/**
	 * Kept as a Set so a join that many columns share is emitted once, for example the "left outer
	 * join t.taskInfo ti" fragment used by every ti column. Deduplication needs the strings to
	 * match exactly, so columns that share an alias must use an identical fragment. The empty
	 * fragments of plain t columns also land here, as one "" entry.
	 */
	Set fromClause = new HashSet();
	/**
	 * Extra where fragments from the selected columns. Empty strings are collected too, but
	 * buildWhereClause skips them.
	 */
	Set whereInCol = new HashSet();
	 
	/**
	 * Filled once by the static block below and then only read. It is shared by every instance and
	 * subclass.
	 */
	protected static Map filterToHQL = new HashMap();
	
	// maps every view column name to its HQL select/from/where parts and the setter filling the task bean
	static {
			
		// buildBeans keys idToBean by tb.getId(), and the service lookup loads the first row's
		// task by that id. Without this column, separate-query rows cannot be matched to beans.
		filterToHQL.put("taskId", new ColumnToHQLName("taskId", "t.id", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setId((Long) val);
			}
		}));
		filterToHQL.put("taskSeq", new ColumnToHQLName("taskSeq", "t.sequenceNumber", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setSeq((Long) val);
			}
		}));
		filterToHQL.put("taskExternalUID", new ColumnToHQLName("taskExternalUID", "t.externalUID", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setExternalUID((String) val);
			}
		}));
		filterToHQL.put("taskVersion", new ColumnToHQLName("taskVersion", "t.version", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setVersion((Long) val);
			}
		}));
		// The count comes through an outer join, so a task without a taskInfo row yields null,
		// which is read as no exceptions. A count of 3 gives true and a count of 0 gives false.
		filterToHQL.put("hasExceptions", new ColumnToHQLName("hasExceptions", "ti.totalExceptionCount", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val == null) {
					tb.setHasExceptions(false);
				} else {
					tb.setHasExceptions(((Integer) val).intValue() > 0);
				}
			}
		}));
		// All the ti columns below use the identical join string, so fromClause keeps a single
		// join to taskInfo however many of them the view holds.
		filterToHQL.put("taskName", new ColumnToHQLName("taskName", "ti.name", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setName((String) val);
			}
		}));
		filterToHQL.put("autoEffortMode", new ColumnToHQLName("autoEffortMode", "ti.autoEffortMode", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setAutoEffortMode((Boolean) val);
			}
		}));
		filterToHQL.put("priority", new ColumnToHQLName("priority", "ti.priority", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setPriority((Long) val);
			}
		}));
		filterToHQL.put("description", new ColumnToHQLName("description", "ti.description", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setDescription((String) val);
			}
		}));
		filterToHQL.put("taskType", new ColumnToHQLName("taskType", "ti.taskType", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setType((TaskType) val);
			}
		}));
		// The dotted path is joined implicitly by HQL, so no from fragment is needed and "" is
		// recorded instead.
		filterToHQL.put("projectId", new ColumnToHQLName("projectId", "t.workPlan.project.id", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setProjectId((Long) val);
			}
		}));
		filterToHQL.put("workplanId", new ColumnToHQLName("workplanId", "t.workPlan.id", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setWorkPlanId((Long) val);
			}
		}));
		// Boolean.TRUE.equals turns both a null value and a missing milestone row into false.
		filterToHQL.put("milestoneManualConversion", new ColumnToHQLName("milestoneManualConversion", "ti.milestoneManualConversion", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setMilestoneManualConversion(Boolean.TRUE.equals(val));
			}
		}));
		// The alias m is shared with the other milestone columns through the same join string.
		filterToHQL.put("autoCompleteMilestone", new ColumnToHQLName("autoCompleteMilestone", "m.autoComplete", "left outer join t.milestone m", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setMilestoneAutomaticallyCompletes(Boolean.TRUE.equals(val));
			}
		}));
		filterToHQL.put("majorMilestone", new ColumnToHQLName("majorMilestone", "m.majorMilestone", "left outer join t.milestone m", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setMajorMilestone(Boolean.TRUE.equals(val));
			}
		}));
		// Selects the same expression as majorMilestone but only tests it for null. Any non-null
		// flag, true or false, marks the task as a milestone, while a null from the outer join
		// leaves it unmarked.
		filterToHQL.put("markedAsMilestone", new ColumnToHQLName("markedAsMilestone", "m.majorMilestone", "left outer join t.milestone m", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setMarkAsMilestone(val != null);
			}
		}));
		filterToHQL.put("outlineLevel", new ColumnToHQLName("outlineLevel", "t.outlineLevel", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setOutlineLevel((Long) val);
			}
		}));
		// Sets the flag only on a non-null id and never clears it, so the bean's default stands
		// when no notification setup is joined.
		filterToHQL.put("notifications", new ColumnToHQLName("notifications", "tn.id", "left outer join t.notificationSetup tn", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val != null) {
					tb.setHasNotifications(true);
				}
			}
		}));
		// The scheduling bean is created on first use and then reused. That lets every scheduling
		// column in the view fill the same TaskSchedulingBean in whatever order the columns come.
		filterToHQL.put("constraintType", new ColumnToHQLName("constraintType", "cc.type", "left outer join t.calendarConstraint cc", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setSchedulingConstraintType((ConstraintType) val);
			}
		}));
		filterToHQL.put("constraintDate", new ColumnToHQLName("constraintDate", "cc.date", "left outer join t.calendarConstraint cc", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setSchedulingConstraintDate((Date) val);
			}
		}));
		filterToHQL.put("notificationSetup", new ColumnToHQLName("notificationSetup", "t.notificationSetup", "left outer join t.notificationSetup", "", new NotificationSetupValueSetter()));
		filterToHQL.put("scheduleHealth", new ColumnToHQLName("scheduleHealth", "ti.scheduleHealth", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setHealth((Health) val);
			}
		}));
		
		// cost
		filterToHQL.put("costHealth", new ColumnToHQLName("costHealth", "cost.health", "left outer join t.taskCost cost", "", new TaskEditBeanValueSetter() {
			// The cost bean is created only for a non-null health, so a task without a cost row
			// keeps a null cost bean unless the cost column creates one.
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val != null) {
					TaskCostBean cb;
					if (tb.getCostBean() == null) {
						cb = new TaskCostBean();
						tb.setCostBean(cb);
					} else {
						cb = tb.getCostBean();
					}
					cb.setHealth((Health) val);
				}
			}
		}));
		filterToHQL.put("costBaseline", new ColumnToHQLName("costBaseline", "cost.health", "left outer join t.taskCost cost", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
			}
		}));
		
		filterToHQL.put("criticalPath", new ColumnToHQLName("criticalPath", "ti.criticalPathTask", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setIsCriticalPathNode((Boolean) val);
			}
		}));
		filterToHQL.put("slack", new ColumnToHQLName("slack", "ti.slack", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setSlack((Long) val);
			}
		}));
		// The early and late dates join t.schedule under alias ts, while the scheduled* columns
		// join the same association under alias sched. The two join strings differ, so a view
		// holding both groups gets two joins in the from clause.
		filterToHQL.put("earlyStart", new ColumnToHQLName("earlyStart", "ts.earlyStart", "left outer join t.schedule ts", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb = tb.getSchedulingBean();
				if (sb == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				}
				sb.setEarlyStart((Date) val);
			}
		}));
		filterToHQL.put("earlyFinish", new ColumnToHQLName("earlyFinish", "ts.earlyFinish", "left outer join t.schedule ts", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb = tb.getSchedulingBean();
				if (sb == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				}
				sb.setEarlyFinish((Date) val);
			}
		}));
		filterToHQL.put("lateStart", new ColumnToHQLName("lateStart", "ts.lateStart", "left outer join t.schedule ts", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb = tb.getSchedulingBean();
				if (sb == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				}
				sb.setLateStart((Date) val);
			}
		}));
		filterToHQL.put("lateFinish", new ColumnToHQLName("lateFinish", "ts.lateFinish", "left outer join t.schedule ts", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb = tb.getSchedulingBean();
				if (sb == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				}
				sb.setLateFinish((Date) val);
			}
		}));
		filterToHQL.put("taskStatus", new ColumnToHQLName("taskStatus", "ti.status", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setStatus((TaskStatus) val);
			}
		}));
		// Reaches the root node's taskInfo through the work plan. The value is the root task's
		// status, not this task's own status.
		filterToHQL.put("rootTaskStatus", new ColumnToHQLName("rootTaskStatus", "tri.status", "left outer join t.workPlan.rootNode.taskInfo tri", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setRootNodeStatus((TaskStatus) val);
			}
		}));
		filterToHQL.put("parentTaskStatus", new ColumnToHQLName("parentTaskStatus", "tpi.status", "left outer join t.parent.taskInfo tpi", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setParentNodeStatus((TaskStatus) val);
			}
		}));
		filterToHQL.put("workplanSource", new ColumnToHQLName("workplanSource", "t.workPlan.source", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				tb.setWorkplanSource((String) val);
			}
		}));
		// A null from the outer join is stored as not required rather than passed on as a null
		// Boolean.
		filterToHQL.put("required", new ColumnToHQLName("required", "ti.required", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val == null) {
					tb.setRequired(false);
				} else {
					tb.setRequired((Boolean) val);
				}
			}
		}));
		
		// The setter receives a whole Object[] row whose element 1 is a Resource. That is the row
		// shape buildBeans passes for separate-query results, with element 0 holding the task id.
		// Each non-null resource adds one WorkUnitBean to the task's list, and rows with a null
		// resource are ignored.
		filterToHQL.put("resources", new ResourceColumnToHQLName("resources", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				Object[] row = (Object[]) val;
				Resource res = (Resource) row[1];
				if (res != null) {
					WorkUnitBean wub = new WorkUnitBean();
					ResourceBean rb = new ResourceBean();
					rb.setId(res.getId());
					rb.setMspUID(res.getMspUID());
					if (res.getMspEUID() != null) {
						rb.setMspEUID(res.getMspEUID());
					}
					if (res.getMspCUID() != null) {
						rb.setMspCUID(res.getMspCUID());
					}
					rb.setFirstName(res.getIdentity().getFirstName());
					rb.setLastName(res.getIdentity().getLastName());
					rb.setFullName(res.getIdentity().getFullName());
					wub.setResource(rb);
					List wul = tb.getWorkUnits();
					if (wul == null) {
						wul = new ArrayList();
					}
					wul.add(wub);
					tb.setWorkUnits(wul);
				}
			}
		}));
		
		// The select yields [task id, WorkUnit] rows, which match the merge in buildBeans. The
		// bucketed where on wu.task.id limits them to the loaded ids through the "ids" buckets.
		// The :resourceId placeholder needs a binding besides the ids buckets that setParamateres
		// binds here. A work unit with no resource is still added to the list and also becomes the
		// task's unassigned effort.
		filterToHQL.put("workUnitActuals", new ColumnToHQLName("workUnitActuals", "wu.task.id, wu", "WorkUnit wu", "and wu.resource.id=:resourceId ", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				Object[] row = (Object[]) val;
				WorkUnit workUnit = (WorkUnit) row[1];
				WorkUnitBean wub = new WorkUnitBean();
				wub.setId(workUnit.getId());
				wub.setVersion(new Long(workUnit.getVersion()));
				wub.setScheduledEffort(workUnit.getScheduledEffort());
				wub.setActualStart(workUnit.getActualStart());
				wub.setActualFinish(workUnit.getActualFinish());
				wub.setActualDuration(workUnit.getActualDuration());
				wub.setEstimatedFinish(workUnit.getEstimatedFinish());
				wub.setActualEffort(workUnit.getActualEffort());
				wub.setEstimatedRemainingEffort(workUnit.getEstimatedRemainingEffort());
				wub.setPercentComplete(workUnit.getPercentComplete());
				wub.setTimeManagementOrigin(workUnit.isTimeManagementOrigin());
				Resource r = workUnit.getResource();
				if (r != null) {
					ResourceBean res = new ResourceBean();
					res.setId(r.getId());
					res.setFirstName(r.getUser().getIdentity().getFirstName());
					res.setLastName(r.getUser().getIdentity().getLastName());
					res.setFullName(r.getIdentity().getFullName());
					wub.setResource(res);
				} else {
					wub.setResource(null);
					tb.setUnassignedEffort(wub);
				}
				List wul = tb.getWorkUnits();
				if (wul == null) {
					wul = new ArrayList();
					tb.setWorkUnits(wul);
				}
				wul.add(wub);
			}
		}, true).addBucketedWhere("wu.task.id", "ids"));
		// Rows are [task id, Resource]. Each non-null resource appends an owner, so a task with
		// several owners gets one ResourceBean per row.
		filterToHQL.put("owner", new OwnerColumnToHQLName("owner", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				Object[] row = (Object[]) val;
				Resource res = (Resource) row[1];
				if (res != null) {
					List owners = tb.getOwners();
					if (owners == null) {
						owners = new ArrayList();
						tb.setOwners(owners);
					}
					ResourceBean rb = new ResourceBean();
					rb.setId(res.getId());
					rb.setFirstName(res.getIdentity().getFirstName());
					rb.setLastName(res.getIdentity().getLastName());
					rb.setFullName(res.getIdentity().getFullName());
					owners.add(rb);
				}
			}
		}));
		// The joined Role entity itself is selected. A RoleBean is attached only when the outer
		// join found a role.
		filterToHQL.put("role", new ColumnToHQLName("role", "role", "left outer join t.taskInfo.role role", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				RoleBean rb = new RoleBean();
				Role role = (Role) val;
				if (role != null) {
					rb.setDescription(role.getDescription());
					rb.setPrimary(role.getPrimary());
					rb.setEnabled(role.getEnabled());
					rb.setRoleId(role.getId());
					rb.setName(role.getName());
					tb.setRoleBean(rb);
				}
			}
		}));
		filterToHQL.put("activity", new ColumnToHQLName("activity", "activity", "left outer join t.taskInfo.activity activity", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				Activity activity = (Activity) val;
				if (activity != null) {
					ActivityBean activityBean = new ActivityBean();
					activityBean.setName(activity.getName());
					activityBean.setId(activity.getId());
					activityBean.setCapitalized(activity.isCapitalized());
					activityBean.setEnabled(activity.isEnabled());
					tb.setActivity(activityBean);
				}
			}
		}));
		
		// service id and name are selected as one string separated by "#@#"
		filterToHQL.put("service", new ColumnToHQLName("service", "ti.serviceId || '#@#' || ti.serviceName", "left outer join t.taskInfo ti", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val != null && !"".equals(String.valueOf(val))) {
					String[] tokens = val.toString().split("#@#");
					if (tokens.length >= 1) {
						String serviceId = tokens[0];
						tb.setServiceId(serviceId);
					}
					if (tokens.length >= 2) {
						String serviceName = tokens[1];
						tb.setServiceName(serviceName);
					}
				}
			}
		}));
		
		// scheduling
		filterToHQL.put("scheduledDuration", new ColumnToHQLName("scheduledDuration", "sched.scheduledDuration", "left outer join t.schedule sched", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setScheduledDuration((Double) val);
			}
		}));
		filterToHQL.put("scheduledStart", new ColumnToHQLName("scheduledStart", "sched.scheduledStart", "left outer join t.schedule sched", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setScheduledStart((Date) val);
			}
		}));
		filterToHQL.put("scheduledFinish", new ColumnToHQLName("scheduledFinish", "sched.scheduledFinish", "left outer join t.schedule sched", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setScheduledFinish((Date) val);
			}
		}));
		filterToHQL.put("scheduledEffort", new ColumnToHQLName("scheduledEffort", "sched.scheduledEffort", "left outer join t.schedule sched", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskSchedulingBean sb;
				if (tb.getSchedulingBean() == null) {
					sb = new TaskSchedulingBean();
					tb.setSchedulingBean(sb);
				} else {
					sb = tb.getSchedulingBean();
				}
				sb.setScheduledEffort((Double) val);
			}
		}));
		// Reuses an unassigned bean that is already present and copies only the scheduled effort
		// into it.
		filterToHQL.put("unassignedEffort", new ColumnToHQLName("unassignedEffort", "unassignedEffort", "left outer join t.taskInfo.unassignedWorkUnit unassignedEffort", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val != null) {
					WorkUnitBean wub;
					if (tb.getUnassignedEffort() == null) {
						wub = new WorkUnitBean();
						tb.setUnassignedEffort(wub);
					} else {
						wub = tb.getUnassignedEffort();
					}
					WorkUnit wu = (WorkUnit) val;
					wub.setScheduledEffort(wu.getScheduledEffort());
				}
			}
		}));
		// Rows are [task id, WorkUnit], and every row appends a bean. A unit without a resource
		// also becomes the unassigned effort. Separate queries are merged after the main columns,
		// so this replaces any bean that the unassignedEffort column set.
		filterToHQL.put("workUnits", new WorkUnitsColumnToHQLName("workUnits", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				List list = tb.getWorkUnits();
				if (list == null) {
					list = new ArrayList();
					tb.setWorkUnits(list);
				}
				Object[] row = (Object[]) val;
				WorkUnitBean wb = new WorkUnitBean();
				WorkUnit wu = (WorkUnit) row[1];
				wb.setActualDuration(wu.getActualDuration());
				wb.setActualEffort(wu.getActualEffort());
				wb.setActualFinish(wu.getActualFinish());
				wb.setActualStart(wu.getActualStart());
				wb.setScheduledEffort(wu.getScheduledEffort());
				wb.setEstimatedFinish(wu.getEstimatedFinish());
				wb.setEstimatedRemainingEffort(wu.getEstimatedRemainingEffort());
				wb.setId(wu.getId());
				wb.setMspUID(wu.getMspUID());
				wb.setPercentComplete(wu.getPercentComplete());
				wb.setVersion(new Long(wu.getVersion()));
				wb.setTimeManagementOrigin(wu.isTimeManagementOrigin());
				Resource r = wu.getResource();
				if (r != null) {
					ResourceBean res = new ResourceBean();
					res.setId(r.getId());
					res.setFirstName(r.getUser().getIdentity().getFirstName());
					res.setLastName(r.getUser().getIdentity().getLastName());
					res.setFullName(r.getIdentity().getFullName());
					res.setMspUID(r.getMspUID());
					if (r.getMspEUID() != null) {
						res.setMspEUID(r.getMspEUID());
					}
					if (r.getMspCUID() != null) {
						res.setMspCUID(r.getMspCUID());
					}
					wb.setResource(res);
				} else {
					tb.setUnassignedEffort(wb);
				}
				list.add(wb);
			}
		}));
		// Each [task id, ExceptionRuleResultImpl] row becomes one ExceptionBean. Dates come from
		// the exception's new task. For the overdue rules, details is parsed with new Long, which
		// throws NumberFormatException on text that is not a whole number.
		filterToHQL.put("exceptions", new ExceptionsColumnToHQLName("exceptions", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				List list = tb.getExceptions();
				if (list == null) {
					list = new ArrayList();
					tb.setExceptions(list);
				}
				Object[] row = (Object[]) val;
				ExceptionRuleResultImpl e = (ExceptionRuleResultImpl) row[1];
				ExceptionBean eb = new ExceptionBean();
				eb.setTaskId(e.getNewTask().getId());
				eb.setTaskName(e.getNewTask().getTaskInfo().getName());
				eb.setAffectsScheduleHealth(e.isAffectsScheduleHealth());
				eb.setExceptionName(e.getExceptionName());
				eb.setType(e.getType());
				eb.setSubType(e.getExceptionSubtype());
				eb.setDescription(e.getDescriptionType());
				eb.setDetails(e.getDetails());
				eb.setScheduledStart(e.getNewTask().getSchedule().getScheduledStart());
				eb.setScheduledFinish(e.getNewTask().getSchedule().getScheduledFinish());
				eb.setEstimatedFinish(e.getNewTask().getActuals().getEstimatedFinish());
				WorkUnit uwu = e.getNewTask().getTaskInfo().getUnassignedWorkUnit();
				if (uwu != null) {
					eb.setUnassignedEffort(uwu.getScheduledEffort());
				}
				if (e.getExceptionName().equals("TaskOverdueStartExceptionRule")) {
					eb.setNumDaysStartOverdue(e.getDetails() == null ? null : new Long(e.getDetails()));
				} else if (e.getExceptionName().equals("TaskOverdueFinishExceptionRule")) {
					eb.setNumDaysFinishOverdue(e.getDetails() == null ? null : new Long(e.getDetails()));
				} else if (e.getExceptionName().equals("TaskPredictedLateFinishExceptionRule")) {
					eb.setNumDaysEstimatedFinishOverdue(e.getDetails() == null ? null : new Long(e.getDetails()));
				} else if (e.getExceptionName().equals("TinyTaskOverdueStartExceptionRule")) {
					// the start time of day is kept in user data 19
					Task t = e.getNewTask();
					Date scheduleStart = t.getSchedule().getScheduledStart();
					Datum startTimeUserData = t.getUserData().getDatum19();
					if (startTimeUserData != null && startTimeUserData.getCode() != null) {
						// Looks for whitespace followed by HH:mm:ss. For a code ending in "
						// 08:30:00", the scheduled start keeps its date and gets 08:30:00.000 in
						// the default time zone. When nothing matches, the start copied from the
						// schedule is left as it is.
						Pattern pattern = Pattern.compile("\\s(\\d{2}):(\\d{2}):(\\d{2})");
						Matcher matcher = pattern.matcher(startTimeUserData.getCode());
						if (matcher.find()) {
							Calendar cal = Calendar.getInstance();
							cal.setTime(scheduleStart);
							cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
							cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
							cal.set(Calendar.SECOND, Integer.parseInt(matcher.group(3)));
							cal.set(Calendar.MILLISECOND, 0);
							eb.setScheduledStart(cal.getTime());
						}
					}
					eb.setNumDaysStartOverdue(e.getDetails() == null ? null : new Long(e.getDetails()));
				} else if (e.getExceptionName().equals("TinyTaskOverdueFinishExceptionRule")) {
					// the finish time of day is kept in user data 20
					Task t = e.getNewTask();
					Date scheduleFinish = t.getSchedule().getScheduledFinish();
					Datum finishTimeUserData = t.getUserData().getDatum20();
					if (finishTimeUserData != null && finishTimeUserData.getCode() != null) {
						// Same parsing as the start case, applied to the scheduled finish date.
						Pattern pattern = Pattern.compile("\\s(\\d{2}):(\\d{2}):(\\d{2})");
						Matcher matcher = pattern.matcher(finishTimeUserData.getCode());
						if (matcher.find()) {
							Calendar cal = Calendar.getInstance();
							cal.setTime(scheduleFinish);
							cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
							cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
							cal.set(Calendar.SECOND, Integer.parseInt(matcher.group(3)));
							cal.set(Calendar.MILLISECOND, 0);
							eb.setScheduledFinish(cal.getTime());
						}
					}
					eb.setNumDaysFinishOverdue(e.getDetails() == null ? null : new Long(e.getDetails()));
				}
				// The cast to Object lets the instanceof and the cast compile whatever the
				// declared relationship between the two classes is.
				if ((Object) e instanceof MTExceptionRuleResultImpl) {
					List atList = eb.getAffectingTasks();
					if (atList == null) {
						atList = new ArrayList();
						eb.setAffectingTasks(atList);
					}
					MTExceptionRuleResultImpl mte = (MTExceptionRuleResultImpl) (Object) e;
					// Each affecting task contributes its id, sequence number, name and details to
					// the exception's affecting-task list.
					for (Iterator it = mte.getAffectingTasks().iterator(); it.hasNext();) {
						MTAffectingTask at = (MTAffectingTask) it.next();
						AffectingTaskBean atb = new AffectingTaskBean();
						atb.setTaskId(at.getTask().getId());
						atb.setSequence(at.getTask().getSequenceNumber());
						atb.setTaskName(at.getTask().getTaskInfo().getName());
						atb.setDetails(at.getDetails());
						atList.add(atb);
					}
				}
				list.add(eb);
			}
		}));
		// Rows are [task id, Task] from a separate "Task tx" query limited by a bucketed where on
		// tx.id. Every skill proficiency of the task is appended to the bean's list.
		filterToHQL.put("skillProficiencies", new ColumnToHQLName("skillProficiencies", "tx.id, tx", "Task tx", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				List list = tb.getSkillProficiencies();
				if (list == null) {
					list = new ArrayList();
					tb.setSkillProficiencies(list);
				}
				Object[] row = (Object[]) val;
				Task t = (Task) row[1];
				for (Iterator iter = t.getSkillProficiencies().iterator(); iter.hasNext();) {
					SkillProficiency sp = (SkillProficiency) iter.next();
					Skill s = sp.getSkill();
					SkillProficiencyBean spb = new SkillProficiencyBean();
					SkillBean sb = new SkillBean();
					sb.setCategory(s.getCategory());
					sb.setDescription(s.getDescription());
					sb.setEnabled(s.isEnabled());
					sb.setId(s.getId());
					sb.setName(s.getName());
					spb = new SkillProficiencyBean();
					spb.setId(sp.getId());
					spb.setProficiencyLevel(sp.getProficiencyLevel());
					spb.setSkill(sb);
					list.add(spb);
				}
			}
		}, true).addBucketedWhere("tx.id", "ids"));

		// dependencies 1 level
		filterToHQL.put("predecessors", new PredecessorColumnToHQLName("predecessors"));
		filterToHQL.put("successors", new SuccessorsColumnToHQLName("successors"));
		
		// actuals
		filterToHQL.put("actualDuration", new ColumnToHQLName("actualDuration", "act.actualDuration", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setActualDuration((Double) val);
			}
		}));
		filterToHQL.put("actualStart", new ColumnToHQLName("actualStart", "act.actualStart", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setActualStart((Date) val);
			}
		}));
		filterToHQL.put("actualFinish", new ColumnToHQLName("actualFinish", "act.actualFinish", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setActualFinish((Date) val);
			}
		}));
		filterToHQL.put("actualEffort", new ColumnToHQLName("actualEffort", "act.actualEffort", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setActualEffort((Double) val);
			}
		}));
		filterToHQL.put("percentComplete", new ColumnToHQLName("percentComplete", "act.percentComplete", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setPercentComplete((Double) val);
			}
		}));
		filterToHQL.put("estimatedRemainingEffort", new ColumnToHQLName("estimatedRemainingEffort", "act.estimatedRemainingEffort", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setEstimatedRemainingEffort((Double) val);
			}
		}));
		filterToHQL.put("estimatedFinish", new ColumnToHQLName("estimatedFinish", "act.estimatedFinish", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				ab.setEstimatedFinish((Date) val);
			}
		}));

		// dependencies - all levels
		filterToHQL.put("references", new ReferencesColumnToHQLName("references"));
		filterToHQL.put("referencesDependencies", new ReferenceColumnToHQLName("referencesDependencies"));
		
		filterToHQL.put("userData", new UserDataColumnToHQLName("userData"));
		
		// Reads the actual start from the actuals bean, which the constructor guarantees is filled
		// first. It moves actualStart ahead of actualsAsOf, and appends actualStart even when the
		// view lacked it.
		filterToHQL.put("actualsAsOf", new ColumnToHQLName("actualsAsOf", "act.lastUpdateDate", "left outer join t.actuals act", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskActualsBean ab;
				if (tb.getActuals() == null) {
					ab = new TaskActualsBean();
					tb.setActuals(ab);
				} else {
					ab = tb.getActuals();
				}
				// only meaningful once the task has actually started
				if (ab.getActualStart() != null) {
					ab.setActualLastUpdateDate((Date) val);
				}
			}
		}));
		
		// Example: "12:34" gives Pair("12","") and Pair("34",""), each registered through
		// context.resolveTaskNameLater. postProcess fills in their names after all rows are built.
		// A token that is not a number throws NumberFormatException when it is registered. A null
		// value gives an empty list.
		filterToHQL.put("ancestors", new ColumnToHQLName("ancestors", "t.ancestorIdList", "", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				if (val == null) {
					tb.setAncestors(new ArrayList());
					return;
				}
				// ':' separated ancestor ids; names are resolved after all rows are built
				List ancestors = new ArrayList();
				StringTokenizer tokens = new StringTokenizer((String) val, ":");
				while (tokens.hasMoreTokens()) {
					Pair p = new Pair(tokens.nextToken(), "");
					ancestors.add(p);
					context.resolveTaskNameLater(p);
				}
				tb.setAncestors(ancestors);
			}
		}));
		filterToHQL.put("notes", new NotesColumnToHQLName("notes"));
	    filterToHQL.put("scheduleWarnings", new ScheduleWarningsColumnToHQLName("scheduleWarnings"));
	    filterToHQL.put("scheduleWarningsSummary", new ScheduleWarningsSummaryColumnToHQLName("scheduleWarningsSummary"));
		// This single column stands for every cost column the constructor collapses, and fills the
		// whole TaskCostBean from the TaskCost entity. An exception while copying actual costs
		// stops the copy, leaving the rest of the actual fields unset. Either variance exception
		// leaves both variances unset, and the value fields after them are still copied.
		filterToHQL.put("cost", new ColumnToHQLName("cost", "cost", "left outer join t.taskCost cost", "", new TaskEditBeanValueSetter() {
			@Override
			public void setValue(Object val, TaskBean tb, BaseLoaderBuilder context) {
				TaskCost cost = (TaskCost) val;
				if (cost == null) {
					return;
				}
				TaskCostBean cb;
				if (tb.getCostBean() == null) {
					cb = new TaskCostBean();
					tb.setCostBean(cb);
				} else {
					cb = tb.getCostBean();
				}
				if (cost.getPlanned() != null) {
					cb.setPlannedCapLaborCost(cost.getPlanned().getCapitalizedLaborCost());
					cb.setPlannedCapNonLaborCost(cost.getPlanned().getCapitalizedNonLaborCost());
					cb.setPlannedOpLaborCost(cost.getPlanned().getOperationalLaborCost());
					cb.setPlannedOpNonLaborCost(cost.getPlanned().getOperationalNonLaborCost());
					cb.setPlannedTotalLaborCost(cost.getPlanned().getTotalLaborCost());
					cb.setPlannedTotalNonLaborCost(cost.getPlanned().getTotalNonLaborCost());
					cb.setPlannedTotalCost(cost.getPlanned().getTotalCost());
					cb.setPlannedTotalCapitalizedCost(cost.getPlanned().getTotalCapitalizedCost());
					cb.setPlannedTotalOperationalCost(cost.getPlanned().getTotalOperationalCost());
				}
				if (cost.getActual() != null) {
					try {
						cb.setActualCapLaborCost(cost.getActual().getCapitalizedLaborCost());
						cb.setActualCapNonLaborCost(cost.getActual().getCapitalizedNonLaborCost());
						cb.setActualOpLaborCost(cost.getActual().getOperationalLaborCost());
						cb.setActualOpNonLaborCost(cost.getActual().getOperationalNonLaborCost());
						cb.setActualTotalLaborCost(cost.getActual().getTotalLaborCost());
						cb.setActualTotalNonLaborCost(cost.getActual().getTotalNonLaborCost());
						cb.setActualTotalCost(cost.getActual().getTotalCost());
						cb.setActualTotalCapitalizedCost(cost.getActual().getTotalCapitalizedCost());
						cb.setActualTotalOperationalCost(cost.getActual().getTotalOperationalCost());
					} catch (Exception e) {
					}
				}
				try {
					MoneyImpl costVariance = ProjectCostUtil.getCostVariance(cost.getTask());
					cb.setCostVariance(costVariance);
					MoneyImpl scheduleVariance = ProjectCostUtil.getScheduleVariance(cost.getTask());
					cb.setScheduledVariance(scheduleVariance);
				} catch (InfrastructureException e) {
				} catch (CurrencyMismatchException e) {
				}
				cb.setPlannedValue(cost.getPlannedValue());
				cb.setEarnedValue(cost.getEarnedValue());
				cb.setCPI(cost.getCPI());
				cb.setSPI(cost.getSPI());
				cb.setLastUpdateDate(cost.getLastUpdateDate());
				cb.setNonLaborCategoryCode(cost.getNonLaborCategoryCode());
			}
		}));
		// runSeparateQueries gives this column the active baseline id before running it, and skips
		// it when there is none.
		filterToHQL.put("baselineTask", new BaseLineTaskColumnToHQLName("baselineTask"));
		
	}
	
	
	/**
	 * Returns null for a column name that has no mapping.
	 */
	public static ColumnToHQLName getFilterToHQLByName(String name) {
		return (ColumnToHQLName) filterToHQL.get(name);
	}
	
		
	/**
	 * Changes are made directly on the list returned by view.getColumns(). The constructor
	 * reorders the actuals columns and collapses cost and user-data columns into single "cost" and
	 * "userData" entries.
	 */
	public BaseLoaderBuilder(Session session, View view) throws WarningException{
		super();
		this.session = session;
		if (view != null) {
			columns = view.getColumns();
			// actualsAsOf needs actualStart to be set first, so both are moved to the end in that order
			if (columns.contains("actualsAsOf")){
				columns.remove("actualStart");
				columns.remove("actualsAsOf");
				columns.add("actualStart");
				columns.add("actualsAsOf");
			}

			filterBuilder = FilterBuilderFactory.createFilterBuilder(view,session);
			int passedColSize = columns.size();
			// removeAll removes every listed cost name. Example: [taskName, plannedCost,
			// actualCost] shrinks from 3 to 1, so "cost" is appended, giving [taskName, cost].
			columns.removeAll(costColumnsToRemove);
			if (passedColSize > columns.size()) {
				// a cost column is in the schema - just add it once
				columns.add("cost");
			}
			passedColSize = columns.size();
			// Same collapse for userData1 through userData20, which are replaced by one "userData"
			// entry served by a single mapping.
			columns.removeAll(userDataColumnsToRemove);
			if (passedColSize > columns.size()) {
				// a user data column is in the schema - just add it once
				columns.add("userData");
			}
		} else {
			// Without a view there are no columns and no filter builder, so ids must come from
			// setIds.
			columns = new ArrayList();
		}
		// Filled by buildSelect with the mappings that run as their own queries.
		separateQueries = new ArrayList();
	}
	
	
	
	/**
	 * Takes effect only without a filter builder, because run otherwise overwrites idsToLoad.
	 */
	public void setIds(List ids) {
		idsToLoad = ids;
	}
	
	/**
	 * The ids split into buckets of at most 1000 by the call in run. The same buckets are bound as
	 * "ids" parameters in both the main query and the separate queries.
	 */
	private List idsBuckets;
	
	/**
	 * Flow: get the ids, stop early when there are none, build and run the main query, run the
	 * separate queries, build the beans with merged results, then resolve ancestor names.
	 */
	public Result run() {

		Result res = new Result();
		if (filterBuilder != null) {
			idsToLoad = filterBuilder.run();
			idsBuckets = HQLUtils.splitLongListIntoBuckets(idsToLoad,1000);
		
			res.setHasNext(filterBuilder.isHasNext());
			res.setCollapsedTasks(filterBuilder.getCollapsedTasks());
			res.setFilteredTasks(filterBuilder.getFilteredTasks());
			NodeDAO nodeDAO = new NodeDAO(session);
			Integer taskCount = nodeDAO.getTaskCountInWorkPlan(filterBuilder.getWorkPlanId());
			res.setTotalTasks(taskCount);
		} else {
			idsBuckets = HQLUtils.splitLongListIntoBuckets(idsToLoad,1000);	
		}
		// dont run query if there is nothing to query
		if (idsToLoad.size() == 0){
			return res;
		}
	    // buildSelect has to come first because it fills fromClause, whereInCol and
	    // separateQueries. Java evaluates the appends left to right, so buildFrom runs before
	    // buildWhereClause.
	    StringBuffer sql = buildSelect(columns);
	    sql.append(buildFrom(fromClause)).append(buildWhereClause().append(getOrderByClause()));
	    if (log.isDebugEnabled()) {
	    	log.debug("BaseLoaderBuilder.sql -> \n" + SQLTracker.pretty(sql.toString()));
	    }
	    Query query = session. createQuery(sql.toString());
	    setParamateres(query,false);

		List results = query.list();
        
		// collect and deal with separate queries
		runSeparateQueries();
					
		res.setRows(buildBeans(results));

		// Runs after buildBeans because the ancestors setter registers pairs in resolveTaskNames
		// while the beans are being built.
		postProcess(res.getRows());
		
		return res;
	}
	
	/**
	 * A hook a subclass can override to change how the main query's rows are ordered.
	 */
	protected String getOrderByClause() {
		return ORDERBY;
	}

	/**
	 * Task id → list of Pairs waiting for that task's name. Several beans can share an ancestor,
	 * so one query serves all of them.
	 */
	protected Map resolveTaskNames = new HashMap();
	
	/**
	 * The Pair's string id is parsed to a Long key so it matches the Long ids the name query
	 * returns. Example: ancestor "5" in two beans gives {5: [p1, p2]}.
	 */
	protected void resolveTaskNameLater(Pair p) {
		Long id = Long.valueOf(p.getId());
		List list = (List) resolveTaskNames.get(id);
		if (list == null) {
			list = new ArrayList(2);
			resolveTaskNames.put(id,list);
		}
		list.add(p);
		
	}
	
	/**
	 * A hook run after the beans are built. The base version only resolves the pending ancestor
	 * names.
	 */
	protected void postProcess(List results) {
		resolveTaskNames(session,resolveTaskNames);
	}
	
	/**
	 * One query over the map's keys, split into buckets of 1000 ids, returns [id, name] rows, and
	 * every Pair waiting on an id receives that name. Ids with no matching task keep their
	 * existing name. The keys must be Longs so that pairs.get(row[0]) finds them.
	 */
	private static void resolveTaskNames(Session session,Map pairs) {
		if (pairs != null && pairs.size() > 0) {
			StringBuffer hql = new StringBuffer(" select t.id, t.taskInfo.name from com.melsaro.itg.pm.model.Task as t where 1=1 ");
			List ids = HQLUtils.splitLongListIntoBuckets(pairs.keySet(),1000);
			
			HQLUtils.buildBucketedWherePart(hql,"t.id","ids",ids.size());

			Query query = session.createQuery(hql.toString());
			HQLUtils.setBucketedParameters(query,ids,"ids");
			
			List result =query.list();
			for (Iterator iter = result.iterator(); iter.hasNext();) {
				Object [] row = (Object [] ) iter.next();
				List list = (List) pairs.get(row[0]);
				if (list != null) {
					for (Iterator liter = list.iterator(); liter.hasNext();) {
						Pair p = (Pair) liter.next();
						p.setName((String) row[1]);
					}
				}
			}
			
			
		} 
		
	}
	
	/**
	 * Groups the set's Pairs by parsed task id, then delegates to the map version. Distinct Pair
	 * objects with the same id end up in the same list and all get the name.
	 */
	public static void resolveTaskNames(Session session,Set pairs) {
		if (pairs != null && pairs.size() > 0) {
			Map map = new HashMap(pairs.size());
			for (Iterator iter = pairs.iterator(); iter.hasNext();) {
				Pair p  = (Pair) iter.next();
				Long id = Long.valueOf(p.getId());
				List list = (List) map.get(id);
				if (list == null) {
					list = new ArrayList();
					map.put(id,list);
				}
				list.add(p);
			}
			resolveTaskNames(session,map);
		} 
	}
	
	
	
	/**
	 * Column name → rows whose element 0 is a task id. buildBeans reads it when merging.
	 */
	protected Map separateQueryResultsMap = new HashMap();
	protected List separateQueries; 
	
	/**
	 * Each queued column either runs its own custom query with the id list, or has its HQL built
	 * from the ids and bound to the "ids" buckets. The results are stored under the column's name,
	 * so a later run for the same name replaces the earlier one.
	 */
	protected void runSeparateQueries() {
		log.debug("running separate queries");
		log.debug("task id list: " + idsToLoad);
		
		for (int i = 0; i < separateQueries.size(); i++) {
			ColumnToHQLName columnToHQLName = (ColumnToHQLName) separateQueries.get(i);
			
			// check in case we have a base line task column
			if (columnToHQLName instanceof BaseLineTaskColumnToHQLName) {
				Long baseLineId = getActiveBaseLineWPId();
				// Without an active baseline the column is skipped. It gets no entry in the
				// results map, so no bean gets baseline data.
				if (baseLineId == null) {
					// no active base line
					continue;
				}
				((BaseLineTaskColumnToHQLName)columnToHQLName).setBaseLineId(baseLineId);
			}
			
			if (log.isDebugEnabled())
				log.debug("running separate query for '" + columnToHQLName.getColumnName() + "'");
			
			List res = null;
			if (columnToHQLName.isCustomQuery()) {
				res = columnToHQLName.runCustomQuery(idsToLoad,session);
			} else {
				String hql = columnToHQLName.getHQL(idsToLoad).toString();
				if (log.isDebugEnabled())
					log.debug("HQL is " + hql);
				Query query = session.createQuery(hql);
				setParamateres(query,true);
				
				
				res = query.list();
			}
			separateQueryResultsMap.put(columnToHQLName.getColumnName(),res);
		}
	}
	
	/**
	 * resultIndex advances only for mapped columns that are not separate queries, the same ones
	 * buildSelect put in the select. With columns [taskId, X, taskName], where X runs separately,
	 * taskId reads index 0 and taskName reads index 1. Unmapped names advance nothing on either
	 * side.
	 */
	protected List buildBeans(List resultSet) {
		// Chunk size for the service-code IN list passed to the lookup DAO.
		final int oracleINLimitation = 1000; 
		
		List rows = new ArrayList();
		Map idToBean = new HashMap();
		List<String> serviceCodes = new ArrayList<String>(); 
		for (int i = 0; i < resultSet.size(); i++) {
			TaskBean tb = new TaskBean();
			int resultIndex = 0;
			Object [] columnsVal = (Object []) resultSet.get(i);
			for (int j = 0; j < columns.size(); j++) {
				String column = (String) columns.get(j);
				ColumnToHQLName mapper = (ColumnToHQLName) filterToHQL.get(column);
				if (mapper != null && ! mapper.isSeparateQuery()) {
					if (mapper.getValueSetter() != null) {
						mapper.getValueSetter().setValue(columnsVal[resultIndex],tb,this);
					}
					resultIndex++;
				}
			}
			idToBean.put(tb.getId(),tb);
			// Distinct service ids across all rows. A null id is collected too when a task has
			// none.
			if (!serviceCodes.contains(tb.getServiceId())) {
				serviceCodes.add(tb.getServiceId());
			}
			
			rows.add(tb);
		}
		
		
		//perform service lookup
		Map<String,String>lookupsMap = new HashMap<String,String>();
		// The project is read from the first row's task only, and its settings decide the lookup
		// for every row.
		if (rows!=null && rows.size()>0 && serviceCodes!=null && serviceCodes.size()>0) {
			TaskBean tb = (TaskBean)rows.get(0);
			NodeDAO nodeDao = new NodeDAO(session);
			Task task = nodeDao.getById(tb.getId());
			Project taskProject = task.getWorkPlan().getProject();
			
			ProjectDAO projectDao = new ProjectDAO(session);
			if (taskProject != null && taskProject.isServiceEnabled()) {	
				//if service enable check service validation
				Integer serviceValidationId = projectDao.getServiceValidationId(taskProject);
				if (DBConstants.DEFAULT_SERVICE_VALIDATION_ID.equals(serviceValidationId)){
					//Service validation is 'None'/disabled. Get Meaning from lookup data.
					LookupDAO dao = new LookupDAO(session);
					List<String> serviceCodesChunked = new ArrayList<String>();
					for (int i=0; i < serviceCodes.size();){
						// Example: 2500 codes are looked up as subLists [0,1000), [1000,2000) and
						// [2000,2500).
						serviceCodesChunked = serviceCodes.subList(i,(serviceCodes.size() < (i+oracleINLimitation)?serviceCodes.size():(i+oracleINLimitation)));
						i+=oracleINLimitation;	
					
						List lookups = dao.findServiceLookups("Service List Data",true,serviceCodesChunked);
						for (int j=0;j<lookups.size();j++){
							Lookup serviceLookup = (Lookup) lookups.get(j);
							lookupsMap.put(serviceLookup.getLookupCode(), serviceLookup.getMeaning());							
						}
					}
				}
			}
		}
		
		// A lookup meaning replaces the name parsed from the service column. Tasks whose id has no
		// meaning keep the parsed name.
		if (lookupsMap!=null && lookupsMap.size()>0) {
			//set service name from lookup
			for(int i=0; i < rows.size();i++) {
				TaskBean tb = (TaskBean)rows.get(i);
				if (lookupsMap.get(tb.getServiceId())!= null) {
					tb.setServiceName(lookupsMap.get(tb.getServiceId()));
				}
			}
		}
		
		
		//merge results!
		for (Iterator iterator = separateQueryResultsMap.keySet().iterator(); iterator.hasNext();) {
			String column = (String) iterator.next();
			
			ColumnToHQLName mapper = (ColumnToHQLName) filterToHQL.get(column);
			
			List res = (List) separateQueryResultsMap.get(column);
			for (int i = 0; i < res.size(); i++) {
				Object [] row = (Object []) res.get(i);
				Long id = (Long) row[0];
				TaskBean tb = (TaskBean) idToBean.get(id);
				
				if (tb == null) {
					log.error("could not find task bean for id: " + id);
					continue;
				}

				mapper.getValueSetter().setValue(row,tb,this);
			}
			
		}
		

		return rows;
	}
	

	
	
	/**
	 * Binds the "ids" buckets whenever ids are present. The main query and every generated
	 * separate query use it.
	 */
	protected void setParamateres(Query query,boolean separateQuery) {
		if (isFilteredByID()) {
			HQLUtils.setBucketedParameters(query,idsBuckets,"ids");
		}
	}
		
	/**
	 * For each mapped column that is not a separate query, it appends the HQL name plus a comma
	 * and records the column's from and where fragments. A separate-query column is queued
	 * instead. An unmapped name is logged and left out.
	 */
	protected StringBuffer buildSelect(List columns) {
		StringBuffer select = new StringBuffer(SELECT);
		for (int i = 0; i < columns.size(); i++) {
			String columnName = (String) columns.get(i);
			ColumnToHQLName columnToHQLName = (ColumnToHQLName) filterToHQL.get(columnName);
			if (columnToHQLName == null) {
				log.error("Column not mapped to hibernate : " + columnName);
			} else {
				if (!columnToHQLName.isSeparateQuery()) {
	
					if (columnToHQLName.getHqlName().length() == 0) {
						log.error("no hql name defined for "+columnToHQLName.getColumnName());
					}
					
					select.append(columnToHQLName.getHqlName()).append(",");
					fromClause.add(columnToHQLName.getHqlFrom());
					whereInCol.add(columnToHQLName.getHqlWhere());
				} else {
					separateQueries.add(columnToHQLName);
				}
			}
		}
		
		// Drops the trailing comma. Example: "select t.id,ti.name," becomes "select t.id,ti.name
		// \n".
		if (columns.size() > 0) {
			select.deleteCharAt(select.length() - 1).append(" \n");
		}
		
		if(log.isDebugEnabled())
			log.debug(SQLTracker.pretty(select.toString()));
		
		
		return select;
	}
	/**
	 * Every mapped expression refers to the root alias t. The joins that start from t need no
	 * particular order, so iterating the Set is fine. An empty fragment adds only a line break.
	 */
	protected StringBuffer buildFrom(Set fromClause) {
		StringBuffer from = new StringBuffer(FROM);
		from.append(" Task t ");
		for (Iterator iterator = fromClause.iterator(); iterator.hasNext();) {
			String className = (String) iterator.next();
			from.append(className).append(" \n");
		}
		return from;
	}

	protected boolean isFilteredByID() {
		return idsToLoad != null && idsToLoad.size() > 0;
	}
	
	/**
	 * When ids are present, the clause starts with the bucketed t.id part. Each non-empty fragment
	 * is then joined with "and", except when the clause holds only HQLUtils.WHERE_STR. A clause
	 * that is empty or holds only WHERE_STR comes back as an empty buffer.
	 */
	protected StringBuffer buildWhereClause() {
		StringBuffer whereClause = new StringBuffer();
		if (isFilteredByID()) {
		
			HQLUtils.buildBucketedWherePart(whereClause, "t.id", "ids", idsBuckets.size());
		}
		
		for (Iterator iterator = whereInCol.iterator(); iterator.hasNext();) {
			String where = (String) iterator.next();
			if (where != null && !where.equals("")) {
				if (whereClause.toString().equals("")) {
					whereClause.append(HQLUtils.WHERE_STR);
					whereClause.append(where).append("\n");
				} else {
					if (whereClause.toString().equals(HQLUtils.WHERE_STR)) {
						whereClause.append(where).append("\n");
					}  else {
						whereClause.append("and ").append(where).append("\n");
					}
				}
			}
			
		}
		
		if (whereClause.toString().equals("") || whereClause.toString().equals(HQLUtils.WHERE_STR)) {
			whereClause = new StringBuffer();
		}
		return whereClause;
	}
	
	/**
	 * Every cost column a view can name is served by the single "cost" mapping. Its setter fills
	 * the whole TaskCostBean, so the constructor replaces these names with it.
	 */
	protected static List costColumnsToRemove;
	
	static {
		costColumnsToRemove = new ArrayList();
		costColumnsToRemove.add("plannedLabor");
		costColumnsToRemove.add("plannedNonLabor");
		costColumnsToRemove.add("plannedCost");
		costColumnsToRemove.add("actualLabor");
		costColumnsToRemove.add("actualNonLabor");
		costColumnsToRemove.add("actualCost");
		costColumnsToRemove.add("plannedCapitalExpense");
		costColumnsToRemove.add("plannedOperatingExpense");
		costColumnsToRemove.add("actualCapitalExpense");
		costColumnsToRemove.add("actualOperatingExpense");
		costColumnsToRemove.add("plannedValue");
		costColumnsToRemove.add("earnedValue");
		costColumnsToRemove.add("costVariance");
		costColumnsToRemove.add("scheduleVariance");
		costColumnsToRemove.add("cpi");
		costColumnsToRemove.add("spi");
	}
	
	/**
	 * The twenty user-data column names the constructor folds into one "userData" column.
	 */
	protected static List userDataColumnsToRemove;

	static{
		userDataColumnsToRemove = new ArrayList();
		userDataColumnsToRemove.add("userData1");
		userDataColumnsToRemove.add("userData2");
		userDataColumnsToRemove.add("userData3");
		userDataColumnsToRemove.add("userData4");
		userDataColumnsToRemove.add("userData5");
		userDataColumnsToRemove.add("userData6");
		userDataColumnsToRemove.add("userData7");
		userDataColumnsToRemove.add("userData8");
		userDataColumnsToRemove.add("userData9");
		userDataColumnsToRemove.add("userData10");
		userDataColumnsToRemove.add("userData11");
		userDataColumnsToRemove.add("userData12");
		userDataColumnsToRemove.add("userData13");
		userDataColumnsToRemove.add("userData14");
		userDataColumnsToRemove.add("userData15");
		userDataColumnsToRemove.add("userData16");
		userDataColumnsToRemove.add("userData17");
		userDataColumnsToRemove.add("userData18");
		userDataColumnsToRemove.add("userData19");
		userDataColumnsToRemove.add("userData20");
	}

	
	/**
	 * Returns the id of the active baseline of the filtered work plan's project, or null if there is none.
	 */
	protected Long getActiveBaseLineWPId() {
		// Needs a filter builder, because the work plan id is read from its "WorkPlanID" filter
		// parameter. The work plan is loaded on each call.
		Long wpId = (Long) filterBuilder.getFilterParams().get("WorkPlanID");
		WorkPlanDAO wpDao = new WorkPlanDAO(session);
		WorkPlan wp = wpDao.getWorkPlanById(wpId);
		BaseLine baseline = wp.getProject().getActiveBaseLine();
 		if (baseline != null) {
 			return baseline.getId(); 	
 		}			
		return null;
	}
}
