/*
 * Imports a Microsoft Project task list into an existing work plan inside one Hibernate session.
 * saveTasks first walks the current task tree into lookup maps: oldTasksMap keyed by task id,
 * oldUIDTaskMap from MSP UID to task id, and oldTypeMap. It then detaches the structure and
 * rebuilds it bean by bean through createTask, which reuses an old task when the bean's id or MSP
 * UID matches and otherwise creates a new child. createTask records each placed task in
 * outlineHash by outline number and in tasksMap by MSP UID. Only after every task exists does
 * updateTasks copy properties, predecessors, work units, activities and notes, because
 * predecessors are resolved through tasksMap. Old tasks left unmatched, rollup settings, the cycle
 * check and pending exceptions are handled last, and some steps depend on the integration mode.
 */
package com.melsaro.itg.pm.persister;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.dao.ActivityDAO;
import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.engine.audit.AuditTaskState;
import com.melsaro.itg.pm.engine.exception.PendingExceptions;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleService;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlanTracker;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.service.impl.RollupManager;
import com.melsaro.itg.pm.service.impl.RollupStrategyForActuals;
import com.melsaro.itg.pm.service.vo.ActivityBean;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.tm.service.impl.TMServiceFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.FlushMode;
import org.hibernate.Session;

/**
 * Import persister for MPP data; s, wp, cal, rootNode, the lookup maps, rootChdIndx, errors and
 * the other state used here are not declared in this class, so they come from
 * MicrosoftTaskPersister and are shared by all the private steps below.
 */
public class MPPPersister extends MicrosoftTaskPersister {

    /**
     * Expects beans in outline order with the root's bean at index 0, and a context that is an
     * MPPPersisterContext; a failed cast or any other non-infrastructure failure is logged and
     * rethrown as InfrastructureException.
     */
    public UpdateResult saveTasks(List beans, Session session, Object context)
            throws InfrastructureException {
        UpdateResult warnings = new UpdateResult();

        try {
            // Kept in a field because helpers such as setWorkUnits build their DAOs from s rather
            // than from a parameter.
            s = session;
            // flush only on commit or on explicit flush calls
            s.setFlushMode(FlushMode.COMMIT);

            // Timing start for the debug messages; each debug block resets it, so every message
            // reports only the step just before it.
            long start = System.currentTimeMillis();
            // get the persistent workPlan object
            wp = getWorkPlan(s, ((MPPPersisterContext) context)
                    .getProjectId());

            // Cached here so the per-task steps can read the project type's custom fields without
            // walking from the work plan again.
            customFieldsIdsMap = wp.getProject().getProjectType()
                    .getTypesCustomFields();

            // Raised for the whole import; the finally block lowers it again whether the import
            // succeeds or fails.
            wp.setMSPSync(true);

            cal = wp.getCalendar();
            rootNode = wp.getRootNode();
            // Snapshot of the root's status and type taken before the rebuild, so createTask and
            // the mode 3 check below can restore the root's status if rebuilding changes it.
            rootMicrosoftTask = new MicrosoftTask(rootNode, rootNode
                    .getStatus(), rootNode.getTaskType());

            // Mode 2 and mode 3 change status handling, rollups, the cycle check, notes, actuals
            // and work unit clean-up further down.
            integrationMode = ((MPPPersisterContext) context)
                    .getIntegrationMode();
            isCreatingWorkplan = ((MPPPersisterContext) context)
                    .isCreatingWorkplan();

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP creating workplan takes  " + (finish - start)
                        + " ms.");
                System.out.println("MSP creating workplan takes  "
                        + (finish - start) + " ms.");
                start = System.currentTimeMillis();
            }

            // The maps must be filled from the intact tree before clearWorkPlanStructure runs,
            // because createTask finds old tasks only through these maps.
            loadWorkPlanTasks(rootNode);
            clearWorkPlanStructure();
            // With COMMIT flush mode nothing is written automatically, so this explicit flush
            // pushes the cleared structure before tasks are re-attached.
            s.flush();

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP Loading old WorkPlan takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP Loading old WorkPlan takes  "
                        + (finish - start) + " ms.");
                start = System.currentTimeMillis();
            }

            // The root is taken out so it cannot be matched as an ordinary task by id and is not
            // left among the unmatched old tasks.
            oldTasksMap.remove(rootNode.getId());

            // The first bean stands for the root, so its MSP UID is mapped straight to rootNode;
            // without this, predecessors and updateTasks could not resolve the root's UID.
            tasksMap.put(((TaskBean) beans.get(0)).getMspUID(), rootNode);

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP Setting up root node takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP Setting up root node takes  "
                        + (finish - start) + " ms.");
                start = System.currentTimeMillis();
            }

            NodeDAO nDao = new NodeDAO(s);
            // Starts at 1 because bean 0 is the root; the order matters because a child's parent
            // is found in outlineHash only if the parent bean was processed earlier.
            for (int i = 1; i < beans.size(); i++) {
                TaskBean tb = (TaskBean) beans.get(i);
                Task t = null;
                t = createTask(tb, nDao);
            }

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP creating ITG tasks takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP creating ITG tasks takes  "
                        + (finish - start) + " ms.");
                start = System.currentTimeMillis();
            }

            // Runs after all beans are placed; handleRequiredTasks below works on
            // requiredTasksList, which createTask fills with matched required tasks.
            checkTaskWithActuals();

            handleRequiredTasks();

            // Must follow the creation loop, since updateTasks fails on any bean whose MSP UID is
            // not yet in tasksMap.
            updateTasks(session, beans);

            // handle the new master task status regarding the integration
            // mode
            // Normally, the master task getStatus() is calculated from sub
            // tasks status,
            // no need to do extra change, unless
            // 1) MSP import comes as the first sync up,
            // 2) ITG is acting as the master
            // for both of the above scenarios, we need to use the
            // rootMicrosoftTask as the master task status.
            if (integrationMode == 2
                    && rootNode.getTaskInfo().getStatus() == TaskStatus.IN_PLANNING) {
                // for scenario 1
                rootNode.updateStatus(TaskStatus.ACTIVE);
            } else if (integrationMode == 3 && !rootMicrosoftTask.getTaskStatus()
                    .equals(rootNode.getTaskInfo().getStatus())) {
                // for scenario 2
                rootNode.updateStatus(rootMicrosoftTask.getTaskStatus());
            }

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP updating tasks takes  " + (finish - start)
                        + " ms.");
                System.out.println("MSP updating tasks takes  "
                        + (finish - start) + " ms.");

                start = System.currentTimeMillis();
            }
            // if a task exists in the old work plan but not in the MPP file,
            // we should try to remove that task.
            handleOldTasks(s);

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP handling old task takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP handling old tasks take "
                        + (finish - start) + " ms.");

                start = System.currentTimeMillis();
            }
            // turn off rollup strategy 1 for integration modes 2 and 3
            if (integrationMode == 2 || integrationMode == 3) {

                // In modes 2 and 3 the rollup strategy at index 1 is switched off for this work
                // plan before the final flush.
                wp.getRollupManager().setRollupStrategyEnabled(
                        1, false);
            }
            // in mode 2 the actuals rollup only updates status
            if (integrationMode == 2) {
                // In mode 2 the actuals rollup, at index 0, is cast to RollupStrategyForActuals
                // and limited to updating status.
                RollupManager rm = wp.getRollupManager();
                RollupStrategyForActuals ru = (RollupStrategyForActuals) rm
                        .getRollupStrategy(0);
                ru.setOnlyUpdateStatus(true);
            }
            // Second explicit flush; with COMMIT mode this is what writes the rebuilt tree and
            // task updates before the cycle check and exception rules run.
            s.flush(); // flush the work plan updates

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP persister session final flush takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP persister final session flush takes  "
                        + (finish - start) + " ms.");
                start = System.currentTimeMillis();
            }
            // cycle check is skipped for integration modes 2 and 3
            if (integrationMode != 2 && integrationMode != 3) {
                // Only modes other than 2 and 3 run the cycle check on the flushed dependencies.
                WorkPlanTracker.getSingleton().checkCycle(s);
            }
            // recalculate pending exceptions for the whole work plan
            ExceptionRuleService.updatePendingException(wp,
                    PendingExceptions.ALL);

            if (debugOn) {
                long finish = System.currentTimeMillis();
                logger.debug("MSP applying exception rule takes  "
                        + (finish - start) + " ms.");
                System.out.println("MSP applying exception rule takes  "
                        + (finish - start) + " ms.");

                start = System.currentTimeMillis();
            }
        }
        catch (InfrastructureException e) {
            // Infrastructure failures pass through unchanged; everything else is logged and
            // wrapped in the catch below.
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new InfrastructureException(e);
        }
        finally {
            // Runs on success and failure alike, so the sync flag set at the start never stays
            // raised.
            wp.setMSPSync(false);
        }

        return warnings;
    }

    /**
     * Finds or creates the task for one bean and attaches it under its outline parent. The old
     * task is looked up first by bean id, with the MSP UID as fallback, and a UID match wins over
     * an id match when the two point at different tasks. It returns null for a null bean, a null
     * root or a bean with seq 0; otherwise it returns the placed task, also registered in
     * outlineHash and tasksMap.
     */
    private Task createTask(TaskBean tb, NodeDAO nDao)
            throws InfrastructureException {
        Task t = null;
        try {
            System.currentTimeMillis();
            // Guard clause: nothing can be attached without a root, so a null bean or root simply
            // yields null.
            if ((tb == null) || (rootNode == null)) {
                return null;
            }
            MicrosoftTask mspTask = null;
            // If we have a list of old tasks, try to match the new updated
            // tasks
            // to the old ones using the "ID" field
            if ((oldTasksMap.size() > 0) && (tb.getId() != null)
                    && (tb.getId() > 0L)) {
                // Task can be found by internal ID
                mspTask = oldTasksMap.get(tb.getId());
                // The id is not among the old tasks, for example a deleted task's id; the bean's
                // MSP UID is tried next.
                if (mspTask == null) {
                    // ID not found. In this case, it is possible that
                    // the import is trying to match old deleted task id with
                    // the new id.
                    // Second, try to match with MSP UID
                    if ((tb.getMspUID() != null) && (tb.getMspUID() > 0L)) {
                        mspTask = getMSPTaskByUID(tb.getMspUID());
                        if (mspTask != null) {
                            t = mspTask.getTask();
                        }
                    }
                }
                else {
                    // Found task lookup by ID
                    t = mspTask.getTask();
                    if (t != null) {
                        // The task found by id carries a different positive MSP UID than the bean,
                        // so the UID is checked for a competing match.
                        if ((t.getMspUID() != null) && (tb.getMspUID() != null)
                                && (t.getMspUID() > 0L)
                                && (tb.getMspUID() > 0L)
                                && t.getMspUID().longValue() != tb.getMspUID()
                                        .longValue()) {
                            // MSP UID is not matching. Try lookup by MSP UID
                            Task failedSyncTask;
                            MicrosoftTask failedSyncMSPTask = getMSPTaskByUID(tb
                                    .getMspUID());
                            if (failedSyncMSPTask != null) {
                                failedSyncTask = failedSyncMSPTask.getTask();
                            }
                            else {
                                failedSyncTask = null;
                            }

                            // If the UID belongs to another old task, that task is used; if it
                            // points back to the id match, t stays; if no task has the UID, t is
                            // cleared and a new task will be created.
                            if ((failedSyncTask != null)
                                    && !failedSyncTask.getId().equals(
                                            tb.getId())) {
                                // A task was found by UID. ITG places highest
                                // importance
                                // with UID so assume old task is the one
                                // mapped with UID
                                mspTask = failedSyncMSPTask;
                                t = failedSyncTask;
                            }
                            else if (failedSyncTask == null) {
                                t = null;
                                mspTask = null;
                            }
                        }

                    }
                }
            }
            else if ((oldTasksMap.size() > 0)
                    && ((tb.getId() == null) || (tb.getId() == -1L))
                    && (tb.getMspUID() != null) && (tb.getMspUID() > 0L)) {
                // This must be a new insert. Make sure we try to map
                // by MSP UID
                mspTask = getMSPTaskByUID(tb.getMspUID());
                if (mspTask != null) {
                    t = mspTask.getTask();
                }
            }

            // A matched task leaves oldTasksMap here, so whatever is still in the map after the
            // loop is an old task the file no longer contains; required ones are queued for
            // handleRequiredTasks.
            if (t != null) {
                if (t.getTaskInfo().isRequired()) {
                    requiredTasksList.add(mspTask);
                }
                oldTasksMap.remove(t.getId());
            }

            // A seq of 0 stops here, after matching, so a matched task is already out of
            // oldTasksMap but is not placed in the tree or in tasksMap.
            if (tb.getSeq() == 0) {
                return null;
            }

            Task parent;
            StringBuffer ancesterList = new StringBuffer();
            int lastDot = -1;
            String parentLevel;
            String currentLevel;
            // Outline number such as "1.3.2": the text before the last dot names the parent, the
            // part after it gives the position among siblings.
            String outlineLevel = tb.getOutlineNumber();
            int childPosition;
            if (outlineLevel != null) {
                lastDot = outlineLevel.lastIndexOf('.');
            }

            // A dot means a nested task; a number with no dot, such as "4", or a null outline
            // falls through to the top-level branch below.
            if (lastDot > -1) {
                // It has parent node
                parentLevel = outlineLevel.substring(0, lastDot);
                currentLevel = outlineLevel.substring(lastDot + 1, outlineLevel
                        .length());
                if (currentLevel != null) {
                    // The position is zero-based, so "1.3.2" gives parent "1.3" and childPosition
                    // 1; a non-numeric segment throws NumberFormatException, which the catch
                    // wraps.
                    childPosition = Integer.parseInt(currentLevel) - 1;
                }
                else {
                    childPosition = 0;
                }

                // The parent must already be in outlineHash; if the parent's bean came later or
                // was skipped, the task is placed under the root instead.
                MicrosoftTask mspTaskParent = outlineHash.get(parentLevel);
                parent = null;
                if (mspTaskParent != null) {
                    parent = mspTaskParent.getTask();
                }
                if (parent != null) {

                    if (t == null) {
                        // New tasks are created at the parsed position, persisted, and have their
                        // EVM values cleared through changeEvmToNull.
                        t = parent.createNewChildAt(tb.getName(), childPosition);
                        nDao.persist(t);
                        changeEvmToNull(t);

                        // The snapshot is taken right after creation, so later children of this
                        // task can restore its status from it.
                        mspTask = new MicrosoftTask(t, t.getStatus(), t
                                .getTaskType());

                    }
                    else {
                        // A reused task keeps its identity and is moved to the parsed position
                        // under the new parent.
                        parent.addChildAt(t, childPosition);
                    }

                    // re-adjust the parent node status according to the
                    // mspTaskParent
                    if (mspTaskParent.getTaskType().equals(parent.getTaskType())
                            && !mspTaskParent.getTaskStatus().equals(
                                    parent.getTaskInfo().getStatus())) {
                        // Restores the parent's status to the value snapshotted when it was loaded
                        // or created, but only when the parent's type still equals the snapshot's
                        // type.
                        parent.getTaskInfo().setStatus(
                                mspTaskParent.getTaskStatus());
                    }
                    // when parent node is found, we can get the ancestor
                    // hierachy from the node itself, no need to create it

                    ancesterList.append(parent.getAncestorIdList()
                            + parent.getId() + ANCESTER_SPERATOR);
                }
                else {

                    // Top-level fallback: rootChdIndx is pre-incremented, so each root-level task
                    // takes the next index after the previous one.
                    if (t == null) {
                        t = rootNode.createNewChildAt(tb.getName(),
                                ++rootChdIndx);
                        nDao.persist(t);

                        changeEvmToNull(t);

                        mspTask = new MicrosoftTask(t, t.getStatus(), t
                                .getTaskType());

                    }
                    else {
                        rootNode.addChildAt(t, ++rootChdIndx);
                    }

                    // re-adjust the parent node status according to the
                    // rootMicrosoftTask
                    if (rootMicrosoftTask.getTaskType().equals(
                            rootNode.getTaskType())
                            && !rootMicrosoftTask.getTaskStatus().equals(
                                    rootNode.getTaskInfo().getStatus())) {
                        // Same restoration as for a nested parent, using the root snapshot taken
                        // in saveTasks.
                        rootNode.getTaskInfo().setStatus(
                                rootMicrosoftTask.getTaskStatus());
                    }

                    // root was parent so ancestor is root
                    ancesterList.append(ANCESTER_SPERATOR + rootNode.getId()
                            + ANCESTER_SPERATOR);
                }
            }
            else {

                // Top-level task, placed under the root at the next root child index.
                if (t == null) {
                    t = rootNode.createNewChildAt(tb.getName(), ++rootChdIndx);
                    nDao.persist(t);

                    changeEvmToNull(t);

                    mspTask = new MicrosoftTask(t, t.getStatus(), t
                            .getTaskType());

                }
                else {
                    rootNode.addChildAt(t, ++rootChdIndx);
                }

                // re-adjust the parent node status according to the
                // rootMicrosoftTask
                if (rootMicrosoftTask.getTaskType().equals(rootNode.getTaskType())
                        && !rootMicrosoftTask.getTaskStatus().equals(
                                rootNode.getTaskInfo().getStatus())) {
                    rootNode.getTaskInfo().setStatus(
                            rootMicrosoftTask.getTaskStatus());
                }

                // root is parent so ancestor is root
                ancesterList.append(ANCESTER_SPERATOR + rootNode.getId()
                        + ANCESTER_SPERATOR);
            }
            // With separator S and root id 10, a root child gets S10S; a child of task 42 whose
            // list is S10S gets S10S42S.
            t.setAncestorIdList(ancesterList.toString());

            // Registered under its outline number so later children can find it as their parent.
            outlineHash.put(outlineLevel, mspTask);
            // Keyed by MSP UID, which updateTasks and setPredecessors use to find every task.
            tasksMap.put(tb.getMspUID(), t);

            return t;
        }
        catch (WarningException e) {
            // Warnings raised during placement are turned into infrastructure failures, so the
            // whole import stops.
            throw new InfrastructureException(e);
        }
        catch (InfrastructureException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new InfrastructureException(e);
        }
    }

    /**
     * Second pass over all beans, the root included, copying the file's data onto the tasks
     * already placed by createTask. Project type settings are read once before the loop.
     */
    private void updateTasks(Session session, List beans)
            throws InfrastructureException {
        try {
            boolean isSyncActivity = false;
            Integer activityMappingField = null;
            boolean isSyncNotes = false;
            Integer notesSyncDirection = null;
            boolean preserveExternalPredecessors = true;
            ProjectType pt = wp.getProject().getProjectType();

            isSyncActivity = pt.getBooleanSetting("msp.activitySyncEnabled");
            activityMappingField = pt.getIntegerSetting("msp.activityMapping");
            isSyncNotes = pt.getBooleanSetting("msp.syncNotes");
            notesSyncDirection = pt.getIntegerSetting("msp.syncDirection");
            preserveExternalPredecessors = pt
                    .getBooleanSetting("msp.preserveExternalPredecessors");

            for (int i = 0; i < beans.size(); i++) {
                TaskBean tb = (TaskBean) beans.get(i);
                Task t = tasksMap.get(tb.getMspUID());

                // Every bean must have been placed; a bean missing from tasksMap, for example one
                // with seq 0, aborts the update with a warning naming the task.
                if (t == null) {
                    throw new WarningException(
                            "msp.importExport.errorMessage22",
                            new String[] { tb.getName() });
                }

                // State captured before any setter runs, so auditChange at the end of the loop can
                // record what this import changed.
                AuditTaskState auditState = new AuditTaskState(t);

                setTaskProperties(t, tb);

                // Predecessors can be resolved here because all tasks, including later beans, were
                // placed in the first pass.
                setPredecessors(t, tb, session, preserveExternalPredecessors);

                setUserData(t, tb);

                // Activity sync needs both the enabled setting and a mapping field; setActivity
                // queues validation problems in errors instead of throwing.
                if (isSyncActivity && activityMappingField != null) {
                    setActivity(session, t, tb);
                }

                if (wp.getProject().isServiceEnabled()) {
                    setService(t, tb);
                }

                // Save the Notes
                if (isSyncNotes) {

                    // In mode 3 the notes are not updated when the sync
                    // direction is 1
                    if ((integrationMode != 3)
                            || ((integrationMode == 3) && (notesSyncDirection != 1))) {

                        // When updating notes for an existing task, we need
                        // to clear the notes first.
                        if ((t.getNotes() != null) && (t.getNotes().size() > 0)) {
                            // Existing notes are cleared before setTaskNotes adds the file's
                            // notes, so a repeated import does not keep the old ones.
                            t.getNotes().clear();
                        }

                        // Retrieve the note fields from the task
                        setTaskNotes(t, tb);
                    }
                }

                // Tasks with children only get an owner; work units and unassigned effort are set
                // only on tasks without children.
                if (t.getChildren().size() > 0) {
                    setTaskOwner(t, tb);
                }
                else {
                    setWorkUnits(t, tb);
                    setUnAssignedEffort(t, tb);
                }

                t.forceDirty();
                auditState.auditChange();
            }

            // Activity errors from every task are collected first and thrown together once the
            // loop ends, so all bad activities are reported in one exception.
            if (errors.size() > 0) {
                throw new MSPActivityValidationException(errors);
            }
        }
        catch (InfrastructureException e) {
            // Infrastructure failures pass through; anything else is logged and wrapped.
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new InfrastructureException(e);
        }
    }

    /**
     * Pre-order walk that registers each task under its id, records its type, and maps its
     * positive MSP UID to its id. An external task returns immediately, so it and its whole
     * subtree stay out of the maps.
     */
    private void loadWorkPlanTasks(Task root) {

        if (root != null) {
            if (root.isExternalTask()) {
                // In case that t is an external task
                // this task should neither be handled(delete) nor assigned a ID
                return;
            }

            MicrosoftTask mspTask = new MicrosoftTask(root, root.getStatus(),
                    root.getTaskType());

            oldTasksMap.put(root.getId(), mspTask);
            oldTypeMap.put(root, root.getTaskType());
            if ((root.getMspUID() != null) && (root.getMspUID() > 0L)) {
                oldUIDTaskMap.put(root.getMspUID(), root.getId());
            }

            List children = root.getChildren();
            for (int i = 0; i < children.size(); i++) {

                loadWorkPlanTasks((Task) children.get(i));
            }

        }
    }

    /**
     * Rebuilds the task's predecessors from the bean. Each dependency named in the file is created
     * or reused and taken out of a copy of the old set. The old dependencies left in that copy are
     * passed to clearPredecessor together with the preserveExternalPredecessors flag.
     */
    private void setPredecessors(Task t, TaskBean tb, Session session,
            boolean preserveExternalPredecessors)
            throws InfrastructureException {
        try {
            if ((t != null) && (tb != null)) {

                Set oldPreds = null;
                if (t.getPredecessors().size() > 0) {
                    // A copy, so removing matched entries does not change the task's own
                    // predecessor set while it is being rebuilt.
                    oldPreds = new HashSet(t.getPredecessors());
                }

                List pdbs = tb.getPredecessors();
                if (pdbs != null) {

                    for (int i = 0; i < pdbs.size(); i++) {
                        DependencyBean pdb = (DependencyBean) pdbs.get(i);

                        Task predTask = tasksMap.get(pdb.getMspUID());
                        // A predecessor whose UID is not in tasksMap ends the import; the warning
                        // is wrapped as InfrastructureException by the catch below.
                        if (predTask == null) {
                            throw new WarningException(
                                    "msp.importExport.errorMessage22",
                                    new String[] { tb.getName() });

                        }
                        // all tasks already exist at this point, so the
                        // dependency can be created directly
                        Dependency dp = t
                                .createPredecessorDependencyFor(predTask);
                        // dependencies still present in the file are kept
                        if (oldPreds != null) {
                            // Removal only keeps an old dependency if dp equals the stored one;
                            // those not removed are treated as gone from the file.
                            oldPreds.remove(dp);
                        }

                        // Dependencies that came from the file are marked internal, and their lag,
                        // lag format and type are copied from the bean.
                        dp.setExternal(Boolean.FALSE);
                        dp.setLag(pdb.getLagInDays());
                        dp.setLagFormat(pdb.getLagFormat());
                        dp.setType(pdb.getRelationship());
                    }
                }
                if ((oldPreds != null) && (oldPreds.size() > 0)) {
                    // clear predecessors that are no longer in the file
                    clearPredecessor(t, oldPreds, preserveExternalPredecessors);
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
            throw new InfrastructureException(e);
        }
    }

    /**
     * Syncs a leaf task's resource assignments with the bean's work units. Each bean work unit is
     * tied to a resource by id, and the resource's MSP UIDs are moved onto it. An existing work
     * unit is reused or a new one is added, then effort and, depending on mode, actuals are
     * copied. Modes 2 and 3 hand the existing set to clearWorkUnits afterwards.
     */
    private void setWorkUnits(Task t, TaskBean tb)
            throws InfrastructureException {
        try {

            if ((t != null) && (tb != null)) {

                Set existingWus = null;
                if (t.getWorkUnits().size() > 0) {
                    existingWus = new HashSet(t.getWorkUnits());
                }

                List wubs = tb.getWorkUnits();

                if (wubs != null) {

                    for (int i = 0; i < wubs.size(); i++) {
                        WorkUnitBean wub = (WorkUnitBean) wubs.get(i);
                        WorkUnit wu = null;
                        ResourceBean rb = wub.getResource();
                        rb.getFirstName();

                        // ITG allows multiple resources with the same name
                        // on one task, so each assignment is tracked by
                        // resource id
                        if (rb.getId() != null) {
                            Resource r = null;
                            ResourceDAO rscDAO = new ResourceDAO(s);
                            // A negative id triggers a clean-up step: resources holding the
                            // incoming enterprise or custom MSP UID have it cleared before the
                            // lookup by id below.
                            if (rb.getId() < 0L) {
                                // intermediate state of resource matching
                                // to set mspUIDs of any resources with
                                // incoming id's to null
                                if (rb.getMspEUID() != null) {
                                    r = rscDAO.getResourceByMspEUID(rb
                                            .getMspEUID());
                                    if (r != null) {
                                        r.setMspEUID(null);
                                    }
                                }
                                if (rb.getMspCUID() != null) {
                                    r = rscDAO.getResourceByMspCUID(rb
                                            .getMspCUID());
                                    if (r != null) {
                                        r.setMspCUID(null);
                                    }
                                }

                                if (r != null) {
                                    rscDAO.persist(r);
                                }
                            }

                            r = rscDAO.getResourceById(rb.getId());
                            if (r != null) {

                                // The resource takes the bean's MSP UID; the enterprise and custom
                                // UIDs below are first cleared from any other resource holding
                                // them, so each such UID ends up on one resource only.
                                r.setMspUID(rb.getMspUID());

                                if (rb.getMspEUID() != null) {
                                    Resource tmp = rscDAO
                                            .getResourceByMspEUID(rb
                                                    .getMspEUID());
                                    if ((tmp != null) && !tmp.equals(r)) {
                                        tmp.setMspEUID(null);
                                        rscDAO.persist(tmp);
                                    }
                                    r.setMspEUID(rb.getMspEUID());
                                }

                                if (rb.getMspCUID() != null) {
                                    Resource tmp = rscDAO
                                            .getResourceByMspCUID(rb
                                                    .getMspCUID());
                                    if ((tmp != null) && !tmp.equals(r)) {
                                        tmp.setMspCUID(null);
                                        rscDAO.persist(tmp);
                                    }
                                    r.setMspCUID(rb.getMspCUID());
                                }

                                if ((existingWus != null)
                                        && (existingWus.size() > 0)) {
                                    // Existing work units are searched only if the task had any at
                                    // the start of this method.
                                    wu = getExistingWorkUnit(wub, existingWus);
                                }

                                // A new assignment is created when no existing work unit matches;
                                // a matched contribution is converted into an assignment with the
                                // file's scheduled effort.
                                if (wu == null) {
                                    wu = t.addWorkUnit(r);
                                    wu.setResource(r);
                                }
                                else if (wu.isContribution()) {
                                    wu.makeAssignment(wub.getScheduledEffort());
                                    // keep the timesheet actuals in line with
                                    // the converted assignment
                                    List<WorkUnitBean> workUnitBeans = new ArrayList<WorkUnitBean>(1);
                                    workUnitBeans.add(new WorkUnitBean(wu));
                                    // Timesheet actuals are updated only when the task is tied to
                                    // timesheets, passing a one-element list built from the
                                    // converted work unit.
                                    if (PMTMUtil.isTaskAssociatedWithTimesheets(t.getId()))
                                        TMServiceFactory.getService().updateTMActuals(workUnitBeans);
                                }
                                // Roles are filled in only while creating a work plan, and setRole
                                // keeps any role the task already has.
                                if (isCreatingWorkplan) {
                                    setRole(t, r);
                                }
                                wu.setScheduledEffort(wub.getScheduledEffort());
                                wu.setMspUID(wub.getMspUID());
                                ITGSchedulingCalendar resCal = r
                                        .getResourceCalendar();
                                // A resource without its own calendar falls back to the work plan
                                // calendar for the auto-effort check.
                                if (resCal == null) {
                                    resCal = cal;
                                }
                                checkAndSetAutoEffortMode(t, wu, resCal);

                                // For reverse sync, never need to set
                                // actual
                                // duration. It is calculated.
                                if ((integrationMode != 3) || isCreatingWorkplan) {

                                    // Setting null to actual duration
                                    // doesn't
                                    // make sense. If null replace with zero
                                    if (wub.getActualDuration() != null) {
                                        wu
                                                .setActualDuration(wub
                                                        .getActualDuration());
                                    }
                                    else {
                                        // A missing actual duration is stored as 0 rather than
                                        // null.
                                        wu.setActualDuration(new Double(0));
                                    }

                                    wu.setActualEffort(wub.getActualEffort());
                                    wu.setActualFinish(wub.getActualFinish());
                                    wu.setActualStart(wub.getActualStart());

                                    wu
                                            .setEstimatedRemainingEffort(wub
                                                    .getEstimatedRemainingEffort());

                                    // Fallback order for the estimated finish: the bean's
                                    // estimate, else its actual finish, else the task's scheduled
                                    // finish; a unit with neither estimate nor actual finish takes
                                    // the task's scheduled finish.
                                    if (wub.getEstimatedFinish() != null) {
                                        wu.setEstimatedFinish(wub
                                                .getEstimatedFinish());
                                    }
                                    else if (wub.getActualFinish() != null) {
                                        wu.setEstimatedFinish(wub
                                                .getActualFinish());
                                    }
                                    else {
                                        wu.setEstimatedFinish(tb
                                                .getSchedulingBean()
                                                .getScheduledFinish());
                                    }

                                    wu.setPercentComplete(wub
                                            .getPercentComplete());
                                }
                            }
                        }
                    }
                }

                // In modes 2 and 3 the work units not matched from the file
                // are cleared from the task
                if (((integrationMode == 2) || (integrationMode == 3))
                        && (existingWus != null)) {
                    // Modes 2 and 3 only: the set of work units the task had on entry is handed to
                    // clearWorkUnits.
                    clearWorkUnits(t, existingWus);
                }
            }
        }
        catch (InfrastructureException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new InfrastructureException(e);
        }
    }

    /**
     * Sets a task's role from the resource's first role; a task that already has a role, or a
     * resource with no roles, is left unchanged.
     */
    private void setRole(Task t, Resource r) {

        if (t.getTaskInfo().getRole() != null) {
            return;
        }

        List roles = r.getRoles();
        if (roles.size() > 0) {
            Role role = (Role) roles.get(0);
            t.getTaskInfo().setRole(role);
        }
    }

    /**
     * Two-step lookup from MSP UID to old task id to MicrosoftTask; it returns null for a null or
     * negative UID, for an unknown UID, and for a task already taken out of oldTasksMap.
     */
    private MicrosoftTask getMSPTaskByUID(Long mspUID) {
        MicrosoftTask mspTask = null;
        if (mspUID != null && mspUID >= 0L) {
            Long mspTaskId = oldUIDTaskMap.get(mspUID);
            if (mspTaskId != null) {
                mspTask = oldTasksMap.get(mspTaskId);
            }
        }
        return mspTask;
    }

    /**
     * Holder pairing a task with a status and type recorded alongside it; each of the three values
     * can be read and replaced.
     */
    public class MSPTask {
        private Task t = null;
        private TaskStatus ts = null;
        private TaskType tt = null;

        public MSPTask(Task t, TaskStatus ts, TaskType tt) {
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

    /**
     * Decides a task's activity. An empty bean activity inherits the parent task's activity or
     * becomes null. A named activity is looked up by name and must exist, be enabled and be usable
     * for tasks; otherwise an error is added to errors, which updateTasks throws after the loop.
     */
    private void setActivity(Session session, Task t, TaskBean tb)
            throws InfrastructureException {

        if (isEmpty(tb.getActivity())) {

            // Inheritance reads the parent's activity as it is at this moment, so a parent updated
            // earlier in the bean order passes on its new value.
            Task parent = t.getParent();
            if ((parent != null)
                    && !(isEmpty(parent.getTaskInfo().getActivity()))) {

                t.getTaskInfo().setActivity(parent.getTaskInfo().getActivity());

            }
            else {
                t.getTaskInfo().setActivity(null);
            }

        }

        if (!isEmpty(tb.getActivity())) {

            ActivityDAO dao = new ActivityDAO(session);

            // Get activity by name
            Activity activity = dao.getActivityByName(tb.getActivity()
                    .getName());
            String params[] = { tb.getActivity().getName(), tb.getName() };

            // Each failed check queues its own message with the activity and task names and
            // returns, leaving the task's activity as set above.
            if (activity == null) {

                errors
                        .add(new MSPActivityValidationException(
                                "Task",
                                "msp.importExport.messageSummary27",
                                "msp.importExport.errorMessage26",
                                params));
                return;
            }
            else if (!activity.isEnabled()) {

                errors
                        .add(new MSPActivityValidationException(
                                "Task",
                                "msp.importExport.messageSummary27",
                                "msp.importExport.errorMessage27",
                                params));
                return;
            }
            else if (!activity.isUsedForTask()) {

                errors
                        .add(new MSPActivityValidationException(
                                "Task",
                                "msp.importExport.messageSummary27",
                                "msp.importExport.errorMessage28",
                                params));
                return;
            }
            else {
                if (activity != null) {
                    // A valid activity is stored and flagged as an override on the task.
                    t.getTaskInfo().setActivity(activity);
                    t.getTaskInfo().setOverrideActivity(true);

                }
            }
        }

    }

    /**
     * Treats a null bean or one with a null or zero-length name as no activity.
     */
    private boolean isEmpty(ActivityBean activity) {
        if (activity == null) {
            return true;
        }

        if (((activity.getName() == null) || (activity.getName().length() == 0))) {
            return true;
        }

        return false;
    }

    /**
     * Same rule as for the bean, applied to a persistent Activity: null or a null or empty name
     * counts as empty.
     */
    private boolean isEmpty(Activity activity) {
        if (activity == null) {
            return true;
        }

        if (((activity.getName() == null) || (activity.getName().length() == 0))) {
            return true;
        }

        return false;
    }

}
