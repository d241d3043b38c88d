package com.melsaro.itg.pm.persister;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.model.Datum;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.dao.ExceptionRuleResultDAO;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.engine.audit.AuditEntityService;
import com.melsaro.itg.pm.engine.audit.AuditTask;
import com.melsaro.itg.pm.impl.NoteImpl;
import com.melsaro.itg.pm.model.CalendarConstraint;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskActuals;
import com.melsaro.itg.pm.model.TaskInfo;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.service.vo.NoteBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.rm.rsc.impl.ResourceImpl;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

public abstract class MicrosoftTaskPersister implements TaskBeanPersister {

	protected static String ANCESTER_SPERATOR = ":";

	/**
	 * Integration Mode to indicate that the task is controlled by ITG.
	 */
	public static final int ITG_CONTROLLED = 1;

	/**
	 * Integration Mode to indicate that the task is controlled by the external
	 * tool.
	 */
	public static final int EXTERNAL_TOOL_CONTROLLED = 2;

	/**
	 * Integration Mode to indicate that the task is controlled by both ITG and
	 * the external tool.
	 */
	public static final int SHARED_CONTROLLED = 3;

	protected static int BATCH_SIZE = 500;

	protected static final String CDATA_START = "<![CDATA[";
	protected static final String CDATA_END = "]]>";

	protected static int NOTES_SIZE_LIMIT = Server
			.getIntServerProperty("MSP_NOTES_SIZE_LIMIT", "1500");

	protected static Logger logger = LogManager
			.getLogger(MicrosoftTaskPersister.class);

	protected boolean debugOn = logger.isDebugEnabled();

	protected Task rootNode = null;
	protected MicrosoftTask rootMicrosoftTask = null;

	protected Session s = null;
	protected WorkPlan wp = null;

	/**
	 * collection used to store the outline tree information, used to locate
	 * parent of current task NOTE: the key is ':' separated string of the
	 * outline(from the ancestor to node to task)
	 */
	protected final HashMap<String, MicrosoftTask> outlineHash = new HashMap<String, MicrosoftTask>();

	/** collection of PMO tasks */
	@SuppressWarnings("unchecked")
	protected final HashMap<Object, Task> tasksMap = new HashMap<Object, Task>();

	/** existing MSP tasks */
	@SuppressWarnings("unchecked")
	protected final HashMap<Long, MicrosoftTask> oldTasksMap = new HashMap<Long, MicrosoftTask>();

	/** existing MSP task type */
	@SuppressWarnings("unchecked")
	protected final HashMap<Task, TaskType> oldTypeMap = new HashMap<Task, TaskType>();

	/** existing MSP tasks by uid */
	@SuppressWarnings("unchecked")
	protected final HashMap<Object, Long> oldUIDTaskMap = new HashMap<Object, Long>();

	/** required MSP tasks */
	@SuppressWarnings("unchecked")
	protected final ArrayList requiredTasksList = new ArrayList();

	protected int rootChdIndx = -1;

	/**
	 * This field determines if the operation performed by this persister is
	 * Create workplan (true) or Edit workplan (false)
	 */
	protected boolean isCreatingWorkplan = false;

	/** Integration Mode indicates whether task is controlled by ITG or EXT App */
	protected int integrationMode = 0;

	protected ITGSchedulingCalendar cal = null;

	protected final HashSet errors = new HashSet();

	protected Map<Integer, Integer> customFieldsIdsMap;

	/**
	 * Not implemented; returns an empty result.
	 */
	public UpdateResult boardcaseEventOfTasks(List tasks) {
		return new UpdateResult();
	}

	/**
	 * Collects a warning for every task with actual values that was converted
	 * to a summary task, unless the external tool controls the tasks.
	 */
	protected void checkTaskWithActuals() throws WarningsException {
		WarningsException we = new WarningsException();
		// Only tasks recorded with their old type are checked, so tasks new in this import never
		// raise this warning.
		for (Task t : oldTypeMap.keySet()) {
			TaskType oldType = oldTypeMap.get(t);
			if (oldType != t.getTaskType()
					&& t.getTaskType() == TaskType.SUMMARY
					&& t.hasActualValues()
					&& integrationMode != EXTERNAL_TOOL_CONTROLLED) {
				we.add(new WarningException(
						"exception.cannotConvertTaskToSummary",
						new String[] { t.getTaskInfo().getName() }));
			}
		}
		// All warnings are collected first and thrown together, so the user sees every blocked
		// task at once.
		if (we.getWarnings().size() > 0) {
			throw we;
		}
	}

	public class MicrosoftTask {

		private Task t = null;
		private TaskStatus ts = null;
		private TaskType tt = null;

		public MicrosoftTask(Task t, TaskStatus ts, TaskType tt) {
			this.t = t;
			this.ts = ts;
			this.tt = tt;
		}

		public Task getTask() {
			return t;
		}

		public void setTask(Task t) {
			this.t = t;
		}

		public TaskStatus getTaskStatus() {
			return ts;
		}

		public void setTaskStatus(TaskStatus ts) {
			this.ts = ts;
		}

		public TaskType getTaskType() {
			return tt;
		}

		public void setTaskType(TaskType tt) {
			this.tt = tt;
		}
	}

	protected WorkPlan getWorkPlan(Session s, Long projectId)
			throws InfrastructureException {
		try {
			// get the workplan
			ProjectDAO projectDAO = new ProjectDAO(s);
			Project project = projectDAO.getProjectById(projectId);
			WorkPlan workPlan = project.getActiveWorkPlan();

			// valid check
			if (workPlan == null) {
				throw new RuntimeException(
						"MPPPersister couldn't retrieve work plan for project ID "
								+ projectId);
			}

			return workPlan;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * Deletes the old tasks that are no longer present. Linked tasks, and
	 * required tasks under external tool control, cannot be deleted.
	 */
	protected void handleOldTasks(Session s) throws InfrastructureException {
		try {
			NodeDAO nDAO = new NodeDAO(s);
			if (oldTasksMap.size() > 0) {
				Iterator it = oldTasksMap.values().iterator();
				MicrosoftTask task;
				Task toDelete;
				while (it.hasNext()) {
					task = (MicrosoftTask) it.next();
					toDelete = task.getTask();
					// External tasks are never deleted by an import and are skipped before any
					// other check.
					if (toDelete.isExternalTask())
						continue;
					if (toDelete.isLinkedTask()) {
						// messages :You cannot delete {0}, because it is a
						// task in a linked project. Please input a new name for
						// this task in order to continue.
						throw new WarningException(
								"msp.importExport.errorMessage34",
								new String[] { toDelete.getTaskInfo()
										.getName() });
					} else {
						// An unassigned work unit that has no id yet has never been saved; it is
						// cut loose before deletion.
						if (toDelete.getTaskInfo().getUnassignedWorkUnit() != null
								&& toDelete.getTaskInfo()
										.getUnassignedWorkUnit().getId() == null) {
							toDelete.getTaskInfo().setUnassignedWorkUnit(null);
						}
						// Remove the associated assignments
						toDelete.clearWorkUnits();
						// Under external control the dependencies, rule exceptions, cross-project
						// references and parent link are cleared before the delete, so nothing is
						// left pointing at the removed task. Under ITG control old tasks are left
						// in place.
						if (integrationMode == EXTERNAL_TOOL_CONTROLLED) {
							// Cannot delete a task, if its required and
							// controlled by an External App.
							if (toDelete.getTaskInfo().isRequired()) {
								throw new WarningException(
										"exception.cannotDeleteRequiredTask",
										new String[] { toDelete.getTaskInfo()
												.getName() });
							}
							// Now remove the dependencies
							nDAO.removeDeletedTaskAndAncestorsDependencies(toDelete);
							// Remove rule exceptions for the task being deleted
							ExceptionRuleResultDAO.removeExceptions(s, toDelete);
							// Remove crossproject dependencies references for
							// the task being deleted
							nDAO.removeReferencesForTask(toDelete);
							// Remove the task from its parent
							Task parent = toDelete.getParent();
							if (parent != null) {
								parent.removeChild(toDelete);
							}
							// Audit the deletion
							AuditEntityService.auditDelete(new AuditTask(toDelete));
							// Finally remove the task from db
							s.delete(toDelete);
						} else if (integrationMode == SHARED_CONTROLLED) {
							// Under shared control deletion goes through the node DAO by id, so a
							// task that was never saved is simply skipped.
							Long delTaskId = null;
							if (toDelete != null) {
								delTaskId = toDelete.getId();
							}
							if (delTaskId != null) {
								nDAO.delete(delTaskId);
							}
						}
					}
				}
			}
		} catch (InfrastructureException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * Required tasks may not switch between summary and leaf or milestone. The stored type is the
	 * type from before the import, and the task holds the new one.
	 */
	protected void handleRequiredTasks() throws InfrastructureException {
		try {
			for (int i = 0; i < requiredTasksList.size(); i++) {
				MicrosoftTask requiredTask = (MicrosoftTask) requiredTasksList
						.get(i);
				// List entries may be null and are skipped.
				if (requiredTask != null) { // some tasks may be null
					TaskType oldTT = requiredTask.getTaskType();
					if (oldTT == TaskType.SUMMARY
							&& (requiredTask.getTask().getTaskType() == TaskType.LEAF || requiredTask
									.getTask().getTaskType() == TaskType.MILESTONE)) {
						throw new WarningException(
								"msp.importExport.errorCanNotConvertRequiredLeafTask",
								new String[] { requiredTask.getTask()
										.getTaskInfo().getName() });
					} else if ((oldTT == TaskType.LEAF || oldTT == TaskType.MILESTONE)
							&& requiredTask.getTask().getTaskType() == TaskType.SUMMARY) {
						throw new WarningException(
								"msp.importExport.errorCanNotConvertRequiredSummaryTask",
								new String[] { requiredTask.getTask()
										.getTaskInfo().getName() });
					}
				}
			}
		} catch (InfrastructureException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * set task properties according the info from the import bean
	 * 
	 * @param t
	 * @param tb
	 * @throws InfrastructureException
	 */
	protected void setTaskProperties(Task t, TaskBean tb)
			throws InfrastructureException {
		try {
			// set task uid and sequence number
			if (tb.getMspUID() != null) {
				t.setMspUID(tb.getMspUID());
			} else if (tb.getExternalUID() != null
					&& !tb.getExternalUID().isEmpty()) {
				t.setExternalUID(tb.getExternalUID());
			}
			t.setOutlineLevel(tb.getOutlineLevel());
			t.setSequenceNumber(tb.getSeq());

			TaskInfo ti = t.getTaskInfo();

			boolean isLinkedTask = t.isLinkedTask();

			// set task information
			if (ti != null) {
				// A required task cannot be renamed by an import; the check is made before the
				// name is overwritten.
				if (ti.getName() != null && !ti.getName().equals(tb.getName())
						&& ti.isRequired()) {
					throw new WarningException("msp.importExport.errorMessage20",
							new String[] { tb.getName(), ti.getName() });
				}
				ti.setName(tb.getName());
				// When editing, a linked task name like "[! x !] Name" keeps only the text after
				// the last " !]", trimmed, giving "Name".
				if (!isCreatingWorkplan && t.isLinkedTask()
						&& ti.getName().startsWith("[! ")
						&& ti.getName().contains(" !]")) {
					ti.setName(ti.getName()
							.substring(
									ti.getName().lastIndexOf(" !]")
											+ " !]".length()).trim());
				}
				// Auto effort mode: off if the bean says so, otherwise the
				// project type setting
				if (tb.getAutoEffortMode() != null
						&& tb.getAutoEffortMode().equals(Boolean.FALSE)) {
					ti.setAutoEffortMode(false);
				} else if (wp.getProject() != null
						&& wp.getProject().getProjectType() != null) {
					boolean bAutoEffort = wp.getProject().getProjectType()
							.getBooleanSetting("field.autoMode");
					ti.setAutoEffortMode(bAutoEffort);
				}
				if (tb.getDescription() != null
						&& tb.getDescription().length() > 0) {
					ti.setDescription(tb.getDescription());
				}			
				if (tb.getPriority() != null && tb.getPriority() > 0) {
					ti.setPriority(tb.getPriority());
				}
				if (tb.getSlack() != null && tb.getSlack() > 0) {
					ti.setSlack(tb.getSlack());
				}
				// Use the bean status if given, otherwise a default status
				// when creating the workplan
				if (tb.getStatus() != null) {
					ti.setStatus(tb.getStatus());
				} else if (isCreatingWorkplan) {
					// Without a bean status, a new workplan gives summary tasks ACTIVE, or
					// IN_PLANNING under ITG control, and leaf tasks IN_PROGRESS; other types keep
					// their status.
					if (ti.getTaskType().equals(TaskType.SUMMARY)) {
						if (integrationMode != ITG_CONTROLLED) {
							ti.setStatus(TaskStatus.ACTIVE);
						} else {
							ti.setStatus(TaskStatus.IN_PLANNING);
						}
					} else if (ti.getTaskType().equals(TaskType.LEAF)) {
						ti.setStatus(TaskStatus.IN_PROGRESS);
					}
				}

				if (tb.isMarkAsMilestone()) {
					// A milestone is only created on a task without children; a marked parent is
					// left as it is.
					if (t.getChildren().size() == 0) {
						if (integrationMode == EXTERNAL_TOOL_CONTROLLED
								|| integrationMode == SHARED_CONTROLLED) {
							ti.setMilestoneManualConversion(true);
						}

						// Create the Milestone if it does not exist yet
						if (t.getMilestone() == null) {
							t.createMileStone();
						}
					}
				} else { // Milestone is not checked and Milestones exists,
							// remove milestone
					if (t.getMilestone() != null) {
						t.removeMilestone();
					}
				}
				if (tb.isCriticalPathNode()) {
					ti.setCriticalPathTask(true);
				} else {
					ti.setCriticalPathTask(false);
				}

			}

			// set task scheduling information
			TaskSchedule ts = t.getSchedule();
			TaskSchedulingBean tsb = tb.getSchedulingBean();
			// Linked tasks keep their schedule when editing; only a new workplan or a task that is
			// not linked takes the imported dates.
			if (ts != null && tsb != null
					&& (isCreatingWorkplan || !isLinkedTask)) {
				ts.setScheduledStart(tsb.getScheduledStart());
				ts.setScheduledFinish(tsb.getScheduledFinish());
				// make sure duration is not null
				if (tsb.getScheduledDuration() != null) {
					ts.setScheduledDuration(tsb.getScheduledDuration());
				} else {
					ts.setScheduledDuration(0.0);
				}

				// make sure work is not null
				double work = 0;
				if (tsb.getScheduledEffort() != null) {
					work = tsb.getScheduledEffort().doubleValue();
				}
				ts.setScheduledEffort(work);
			}

			// set task calendar constraint information
			// must check this on every import, even if this task originally had
			// no contraint, so we know if we need to delete an existing
			// constraint
			CalendarConstraint cc = t.getCalendarConstraint();
			// A task bean with no scheduling bean leaves any existing constraint
			// as it is.
			if (tsb != null && tsb.getSchedulingConstraintType() != null) {
				// create constraint if necessary
				if (cc == null) {
					cc = t.createCalendarConstraint(tsb
							.getSchedulingConstraintType());
				}
				// if the constraint type is different from the one we have in
				// bean, we have to
				// delete the entire contraint and create a new one
				else if (cc.getType() != tsb.getSchedulingConstraintType()) {
					t.removeCalendarConstraint(s);
					cc = t.createCalendarConstraint(tsb
							.getSchedulingConstraintType());
				}

				// update the constraint
				if (cc != null) {
					cc.setDate(tsb.getSchedulingConstraintDate());
				}
			}
			// there is an existing constraint, and it was not returned in the
			// bean, so we should remove it...
			else if (cc != null && tsb != null) {
				t.removeCalendarConstraint(s);

			}

			// set task Actuals information
			TaskActuals ta = t.getActuals();
			TaskActualsBean tab = tb.getActuals();
			// Actuals are written when creating the workplan, or for a task that is not linked,
			// and never when editing in shared mode, which keeps actuals entered there.
			if (ta != null && tab != null
					&& (isCreatingWorkplan || !isLinkedTask)
					&& !(integrationMode == SHARED_CONTROLLED && !isCreatingWorkplan)) {

				// make sure duration is not null
				if (tab.getActualDuration() != null) {
					ta.setActualDuration(tab.getActualDuration());
				} else {
					ta.setActualDuration(0.0);
				}

				// make sure actual work is not null
				if (tab.getActualEffort() != null) {
					ta.setActualEffort(tab.getActualEffort().doubleValue());
				} else {
					ta.setActualEffort(0.0);
				}

				// make sure percent complete is not null
				if (tab.getPercentComplete() != null) {
					ta.setPercentComplete(tab.getPercentComplete());
				} else {
					ta.setPercentComplete(0.0);
				}

				// set the other fileds, some may be null
				ta.setEstimatedRemainingEffort(tab
						.getEstimatedRemainingEffort());

				ta.setActualStart(tab.getActualStart());
				ta.setActualFinish(tab.getActualFinish());

				// If estimated finish date is null and actual finish has a
				// value,
				// set estimated finish = actual finish
				if (tab.getEstimatedFinish() != null) {
					ta.setEstimatedFinish(tab.getEstimatedFinish());
				} else if (tab.getActualFinish() != null) {
					ta.setEstimatedFinish(tab.getActualFinish());
				} else if (tsb != null) {
					ta.setEstimatedFinish(tsb.getScheduledFinish());
				}
			}
		} catch (InfrastructureException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * set task notes according to the task bean
	 * 
	 * @param t
	 * @param tb
	 * @throws InfrastructureException
	 */
	@SuppressWarnings("unchecked")
	protected void setTaskNotes(Task t, TaskBean tb)
			throws InfrastructureException {

		List noteList = tb.getNotes();

		// The configured limit is capped at 1500 characters, so a larger MSP_NOTES_SIZE_LIMIT has
		// no effect; a smaller one still applies.
		int finalLimit = NOTES_SIZE_LIMIT > 1500 ? 1500 : NOTES_SIZE_LIMIT;

		if (noteList != null && !noteList.isEmpty()) {
			String notesText = ((NoteBean) noteList.get(0)).getText();
			// Only the first note bean is read. Its text is unwrapped only when the whole string
			// both starts with the CDATA opener and ends with the closer; a partial wrapper is
			// kept as it stands.
			if (null != notesText && !"".equals(notesText.trim())
					&& notesText.startsWith(CDATA_START)
					&& notesText.endsWith(CDATA_END)) {
				notesText = notesText.substring(
						notesText.indexOf(CDATA_START)
								+ CDATA_START.length(),
						notesText.indexOf(CDATA_END));
			}
			// A note that is blank, or blank once unwrapped, is ignored and existing notes stay as
			// they are.
			if (null == notesText || "".equals(notesText.trim())) {
				return;
			}
			// Truncate notes exceeding the size limit
			if (notesText.length() > finalLimit) {
				// A text longer than the limit keeps its first finalLimit characters plus "...",
				// so with a limit of 1500 the stored text is 1503 characters long.
				notesText = notesText.substring(0, finalLimit) + "...";
			}
			NoteBean tmp = new NoteBean();

			tmp.setText(notesText);

			// A note is only added when the task has none yet; an import never replaces or appends
			// to existing notes.
			if (t.getNotes() == null || t.getNotes().size() == 0) {
				NoteImpl note = new NoteImpl();
				// A new NoteImpl is compared with the text before its description is set, so this
				// check only skips the add when that fresh description already equals the text.
				if (!notesText.equals(note.getDescription())) {
					note.setDescription(tmp.getText());
					// Note type is fixed to task notes.
					note.setNoteType("TASK");
					t.addNote(note);
				}
			}
		}
	}

	/**
	 * Clears the earned and planned values of the task.
	 * 
	 * @param task
	 */
	protected void changeEvmToNull(Task task) {
		task.getTaskCost().setEarnedValue(null);
		task.getTaskCost().setPlannedValue(null);
	}

	/**
	 * Removes the children of the old tasks that are marked as non-mapped.
	 */
	protected void clearWorkPlanStructure() {
		MicrosoftTask oldTask;
		Iterator it = oldTasksMap.values().iterator();
		while (it.hasNext()) {
			oldTask = (MicrosoftTask) it.next();
			if (oldTask.getTask().isNonMappedTask())
				clearNodeStructure(oldTask.getTask());
		}
	}

	private void clearNodeStructure(Task t) throws InfrastructureException {
		try {
			// The children are copied before removal so that removeChild does not change the list
			// being iterated.
			List children = new ArrayList(t.getChildren());
			for (int i = 0; i < children.size(); i++) {
				t.removeChild((Task) children.get(i));
			}
		} catch (InfrastructureException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * Clear the predecessors of the task given by the old dependencies,
	 * optionally keeping the external ones.
	 * 
	 * @param t
	 * @param oldPreds
	 * @param preserveExternalPredecessors
	 */
	protected void clearPredecessor(Task t, Set oldPreds,
			boolean preserveExternalPredecessors) throws InfrastructureException {
		try {
			Iterator it = oldPreds.iterator();
			Dependency oldDp;
			while (it.hasNext()) {
				oldDp = (Dependency) it.next();
				// External dependencies are kept only when the caller asks; every other old
				// predecessor is removed.
				if (oldDp.isExternal() && preserveExternalPredecessors) {
					continue;
				} else {
					t.removePredecessor(oldDp.getPredecessor());
				}
			}

		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected void setUserData(Task t, TaskBean tb) throws InfrastructureException {
		try {
			if (t != null && tb != null) {
				UserData udSource = tb.getUserData();
				if (udSource != null) {
					com.melsaro.itg.pm.model.UserData ud = t.getUserData();
					// Every mapped custom field column is written. A column with no visible value
					// in the bean is cleared, not left as it was.
					for (Integer ppmColumnIndex : customFieldsIdsMap.keySet()) {
						if (udSource.getVisibleUserData(ppmColumnIndex) != null) {
							ud.setDatum(ppmColumnIndex.intValue(), new Datum(udSource
									.getUserData(ppmColumnIndex.intValue()),
									udSource.getVisibleUserData(ppmColumnIndex.intValue())));
						} else {
							ud.setDatum(ppmColumnIndex.intValue(), null);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	protected void clearWorkUnits(Task t, Set toDeleteWus)
			throws InfrastructureException {
		try {
			WorkUnit wu;
			Resource r;
			Iterator it = toDeleteWus.iterator();
			while (it.hasNext()) {
				wu = (WorkUnit) it.next();
				r = wu.getResource();
				// Work units with no resource or no scheduled effort are left on the task.
				if (r != null && wu.getScheduledEffort() != null) {
					// Work units with actuals may only be removed when the
					// external tool controls the tasks
					boolean zeroActuals = (wu.getActualEffort() == null || wu
							.getActualEffort().doubleValue() == 0)
							&& (wu.getActualFinish() == null)
							&& (wu.getActualStart() == null);
					if (!zeroActuals
							&& integrationMode != EXTERNAL_TOOL_CONTROLLED) {
						throw new WarningException(
								"msp.importExport.errorMessage24",
								new String[] { t.getTaskInfo().getName() });
					}
					t.removeWorkUnit(r);
				}
			}
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	private void clearTaskOwners(Task t, Set oldOwners)
			throws InfrastructureException {
		try {
			Iterator it = oldOwners.iterator();
			Resource r;
			while (it.hasNext()) {
				r = (Resource) it.next();
				if (r != null) {
					t.removeOwner(r);
				}
			}

		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	protected WorkUnit getExistingWorkUnit(WorkUnitBean wb, Set existingWus)
			throws InfrastructureException {
		try {
			WorkUnit wu = null;
			Iterator it = existingWus.iterator();
			while (it.hasNext()) {
				wu = (WorkUnit) it.next();
				// The first work unit whose resource id matches is taken out of the given set, so
				// the work units left in it afterwards are the unmatched ones still to be cleared.
				if (wu.getResource() != null
						&& wu.getResource().getId()
								.equals(wb.getResource().getId())) {
					existingWus.remove(wu);
					return wu;
				}
			}

		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
		return null;
	}

	/**
	 * Sets the Owner for this task. Only will add the owner if he/she was not
	 * already an owner. In external tool or shared controlled mode, also
	 * removes the old owners that are no longer in the task bean.
	 * 
	 * @param t
	 *            task
	 * @param tb
	 *            the task bean
	 * 
	 */
	protected void setTaskOwner(Task t, TaskBean tb)
			throws InfrastructureException {
		Resource r;
		try {
			if (t != null && tb != null) {
				List wubs = tb.getWorkUnits();
				Set oldOwners = null;
				// Owners are snapshotted before the loop; every owner found again in the bean is
				// removed from the snapshot, so what remains are owners the bean no longer lists.
				if (t.getOwners().size() > 0) {
					oldOwners = new HashSet(t.getOwners());
				}
				if (wubs != null) {
					WorkUnitBean wub;
					ResourceBean rb;
					for (int i = 0; i < wubs.size(); i++) {
						wub = (WorkUnitBean) wubs.get(i);
						rb = wub.getResource();
						if (rb.getId() != null) {
							// Owners are loaded by id in the current session; a bean resource with
							// no id or with no stored row is skipped.
							r = (Resource) s.get(ResourceImpl.class, rb.getId());
							if (r != null) {

								if (oldOwners == null
										|| !oldOwners.contains(r)) {
									t.addOwner(r);
								} else {
									oldOwners.remove(r);
								}

							}
						}
					}
				}

				// Only external or shared control removes stale owners; under ITG control, owners
				// are only ever added.
				if ((integrationMode == EXTERNAL_TOOL_CONTROLLED || integrationMode == SHARED_CONTROLLED)
						&& oldOwners != null) {
					clearTaskOwners(t, oldOwners);
				}
			}
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/*
	 * Turns auto effort mode off when the work unit effort differs from the
	 * scheduled duration times the working hours per day.
	 */
	protected void checkAndSetAutoEffortMode(Task t, WorkUnit wu,
			ITGSchedulingCalendar cal) {
		if (t != null && t.getSchedule() != null && wu != null && cal != null) {
			// Expected effort is duration times work hours per day, for example 5 days times 8
			// hours giving 40. Any exact mismatch with the work unit effort turns auto effort mode
			// off, and nothing ever turns it back on here.
			double calculatedEffort = t.getSchedule().getScheduledDuration()
					* cal.getWorkDayNumHours();

			if (wu.getScheduledEffort() != null) {
				if (wu.getScheduledEffort().compareTo(calculatedEffort) != 0) {
					if (t.getTaskInfo().isAutoEffortMode()) {
						t.getTaskInfo().setAutoEffortMode(false);
					}
				}
			}
		}
	}

	/**
	 * this is used to set the unassigned effort for the task.
	 * 
	 * @param t
	 *            - the task the associated with the unassigned effort.
	 * @param tb
	 *            - the task bean that holds the unassigned effort and the
	 *            actuals.
	 * 
	 */
	protected void setUnAssignedEffort(Task t, TaskBean tb)
			throws InfrastructureException {
		try {
			if (t != null && tb != null) {

				WorkUnitBean wub = tb.getUnassignedEffort();
				// When the bean carries unassigned effort it is copied as given; auto effort stays
				// on only with a single work unit whose effort matches the calculation.
				if (wub != null) {
					t.getTaskInfo().getUnassignedWorkUnit()
							.setScheduledEffort(wub.getScheduledEffort());
					if (wub.getScheduledEffort() != null
							&& wub.getScheduledEffort() > 0) {
						if (t.getWorkUnits().size() > 1) {
							if (t.getTaskInfo().isAutoEffortMode()) {
								t.getTaskInfo().setAutoEffortMode(false);
							}
						} else {
							checkAndSetAutoEffortMode(t, t.getTaskInfo()
									.getUnassignedWorkUnit(), cal);
						}
					}
					// Editing in shared mode never overwrites actuals on the unassigned work unit.
					if (!(integrationMode == SHARED_CONTROLLED && !isCreatingWorkplan)) {
						t.getTaskInfo()
								.getUnassignedWorkUnit()
								.setActualEffort(wub.getActualEffort());
						t.getTaskInfo()
								.getUnassignedWorkUnit()
								.setEstimatedRemainingEffort(
										wub.getEstimatedRemainingEffort());
						t.getTaskInfo()
								.getUnassignedWorkUnit()
								.setPercentComplete(wub.getPercentComplete());
						if (tb.getActuals() != null) {
							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setActualStart(
											tb.getActuals().getActualStart());
							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setActualFinish(
											tb.getActuals().getActualFinish());
							// Actual duration is only taken once the work is finished; otherwise
							// it is zero.
							if (t.getTaskInfo().getUnassignedWorkUnit()
									.getActualFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setActualDuration(
												tb.getActuals()
														.getActualDuration());
							} else {
								t.getTaskInfo().getUnassignedWorkUnit()
										.setActualDuration(new Double(0));
							}
							if (tb.getActuals().getEstimatedFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getActuals()
														.getEstimatedFinish());
							} else if (tb.getActuals().getActualFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getActuals()
														.getActualFinish());
							} else if (tb.getSchedulingBean() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getSchedulingBean()
														.getScheduledFinish());
							}
						}
					}
				} else if (t.getWorkUnits().size() == 1) {
					if (tb.getSchedulingBean() != null) {
						t.getTaskInfo()
								.getUnassignedWorkUnit()
								.setScheduledEffort(
										tb.getSchedulingBean()
												.getScheduledEffort());
					}

					checkAndSetAutoEffortMode(t, t.getTaskInfo()
							.getUnassignedWorkUnit(), cal);

					if (!(integrationMode == SHARED_CONTROLLED && !isCreatingWorkplan)) {
						if (tb.getActuals() != null) {
							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setActualEffort(
											tb.getActuals().getActualEffort());
							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setEstimatedRemainingEffort(
											tb.getActuals()
													.getEstimatedRemainingEffort());
							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setPercentComplete(
											tb.getActuals()
													.getPercentComplete());

							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setActualStart(
											tb.getActuals().getActualStart());

							t.getTaskInfo()
									.getUnassignedWorkUnit()
									.setActualFinish(
											tb.getActuals().getActualFinish());

							if (tb.getActuals().getEstimatedFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getActuals()
														.getEstimatedFinish());
							} else if (tb.getActuals().getActualFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getActuals()
														.getActualFinish());
							} else if (tb.getSchedulingBean() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setEstimatedFinish(
												tb.getSchedulingBean()
														.getScheduledFinish());
							}

							if (t.getTaskInfo().getUnassignedWorkUnit()
									.getActualFinish() != null) {
								t.getTaskInfo()
										.getUnassignedWorkUnit()
										.setActualDuration(
												tb.getActuals()
														.getActualDuration());
							} else {
								t.getTaskInfo().getUnassignedWorkUnit()
										.setActualDuration(new Double(0));
							}
						}
					}
				} else if (t.getWorkUnits().size() > 1) {
					// Reset the unassigned work unit values
					if ((t.getTaskInfo().getUnassignedWorkUnit()
							.getScheduledEffort() != null)
							&& (t.getTaskInfo().getUnassignedWorkUnit()
									.getScheduledEffort() > 0)) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setScheduledEffort(new Double(0));
					}
					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getActualEffort() != null
							&& (t.getTaskInfo().getUnassignedWorkUnit()
									.getActualEffort() > 0)) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setActualEffort(new Double(0));
					}
					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getEstimatedRemainingEffort() != null
							&& (t.getTaskInfo().getUnassignedWorkUnit()
									.getEstimatedRemainingEffort() > 0)) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setEstimatedRemainingEffort(new Double(0));
					}
					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getPercentComplete() != null
							&& (t.getTaskInfo().getUnassignedWorkUnit()
									.getPercentComplete() > 0)) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setPercentComplete(new Double(0));
					}

					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getActualStart() != null) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setActualStart(null);
					}

					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getActualFinish() != null) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setActualFinish(null);
					}

					if (t.getTaskInfo().getUnassignedWorkUnit()
							.getActualDuration() != null) {
						t.getTaskInfo().getUnassignedWorkUnit()
								.setActualDuration(new Double(0));
					}
				}
			}
		} catch (InfrastructureException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new InfrastructureException(e);
		}
	}

	/**
	 * This method updates the PMO services attributed to a Task from the task
	 * bean.
	 */
	protected void setService(Task task, TaskBean bean) {
		// The service update is delegated so it matches the edit persister's behaviour.
		EditTaskBeanPersister.updateService(task, bean);
	}
}
