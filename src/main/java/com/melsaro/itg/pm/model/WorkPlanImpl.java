/*
 * Persistent work plan that owns a tree of tasks under one root task and drives the bookkeeping
 * that must happen before Hibernate flushes it. Managers for rollup, status, warnings, exceptions,
 * audit and request references are created on first request, and beforeFlush runs them in a fixed
 * order: lock check, structure update, repeated status/rollup rounds, then warnings, request
 * references and audit. The private constructors build a new plan by bulk-loading a source plan's
 * tasks and copying its root, which backs the template, copy and baseline factory methods. An
 * application-level lock is kept in the lockReason and lockTimeout columns, set and cleared in
 * separate transactions and checked under a database row lock. Scheduling builds a new
 * CriticalPathMethod over the root task on each call.
 */
package com.melsaro.itg.pm.model;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.LocaleUtil;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.calendar.ITGCalendarHelper;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.persistency.MigratorVersionedObject;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.core.util.DateUtil;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WorkPlanLockedException;
import com.melsaro.itg.fm.model.FMCostContour;
import com.melsaro.itg.pm.StructureUpdater;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.engine.audit.AuditCreateState;
import com.melsaro.itg.pm.engine.audit.AuditEntityService;
import com.melsaro.itg.pm.engine.audit.AuditManager;
import com.melsaro.itg.pm.engine.audit.AuditTask;
import com.melsaro.itg.pm.engine.audit.AuditWorkPlan;
import com.melsaro.itg.pm.engine.exception.ExceptionsManager;
import com.melsaro.itg.pm.engine.scheduling.CriticalPathMethod;
import com.melsaro.itg.pm.engine.scheduling.SchedulerResult;
import com.melsaro.itg.pm.engine.scheduling.TaskSchedulingSet;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.pm.service.impl.CycleChecker;
import com.melsaro.itg.pm.service.impl.RequestReferenceUpdateManager;
import com.melsaro.itg.pm.service.impl.RollupManager;
import com.melsaro.itg.pm.service.impl.StatusManager;
import com.melsaro.itg.util.HibernateTemplate;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.FlushMode;
import org.hibernate.LockMode;
import org.hibernate.Query;

public class WorkPlanImpl extends MigratorVersionedObject implements WorkPlan {

    private static final long serialVersionUID = -1401378019743150483L;
    private static Logger logger = LogManager.getLogger(WorkPlanImpl.class);
    /**
     * Cached fallback calendar, filled only on the first getCalendar call that finds no region
     * calendar on the project.
     */
    private ITGSchedulingCalendar defaultCalendar;
    private Project project;
    /**
     * Top of the task tree; the building constructors each create it as a new Task tied to this
     * plan, and findTask, scheduling and copying all start from it.
     */
    private Task rootNode; // bi-directional
    /**
     * Not persisted; once setWPAsDeleted sets it, beforeFlush returns at once and skips the lock
     * check, structure update, rollup and audit.
     */
    private transient boolean _wasDeleted = false;
    private ITGCalendar costContour;
    /**
     * Starts as an empty set so addCostContour works on a new instance; setCostContours can
     * replace it, and removeCostContour checks for a null set.
     */
    private Set<FMCostContour> costContours = new HashSet<FMCostContour>();
    /**
     * Set by the constructors and setStructureChanged, cleared by updateStructure after
     * StructureUpdater runs; while true it also makes beforeFlush check the application lock.
     */
    protected boolean structureChanged = false;
    /**
     * Read and cleared by checkCycle, which beforeCommit calls, so a cycle check runs at most once
     * per request to check.
     */
    protected boolean requireCycleCheck = false;

    /**
     * getNextWorkPlanSeq pre-increments this value: with 41 stored, the next call stores and
     * returns 42.
     */
    private Long workPlanSeq;   // last assigned task sequence number
    // managers
    private RollupManager rollupManager;
    /**
     * Each manager field stays null until its getter creates it; beforeFlush reads the fields
     * directly, so a manager that was never requested adds no work at flush time.
     */
    private StatusManager statusManager;
    /**
     * A non-null value alone counts as pending work for the lock check in beforeFlush, which sets
     * it back to null after running it.
     */
    private WarningsManager warningsManager;
    private ExceptionsManager exceptionsManager;
    private AuditManager auditManager;
    private RequestReferenceUpdateManager requestReferenceUpdateManager;
    private boolean isMSPSync = false;

    /**
     * lock sets lockReason and a lockTimeout 30 minutes ahead; unlock clears both and stamps
     * unlockTime; checkAppLock reads the first two from the database.
     */
    private Date lockTimeout;
    private String lockReason;
    private Date unlockTime;

    @Override
    public Long getId() {
        // The id field is not declared in this class, so it comes from MigratorVersionedObject.
        return id;
    }

    public Long getMasterWorkPlanId() {
        return masterWorkPlanId;
    }

    public void setMasterWorkPlanId(Long masterWorkPlanId) {
        this.masterWorkPlanId = masterWorkPlanId;
    }

    /**
     * Returns the workPlanTemplateId if the workplan was created from a template
     *
     * @return the workPlanTemplateId
     */
    @Override
    public Long getWorkPlanTemplateId() {
        return workPlanTemplateId;
    }

    /**
     * @param workPlanTemplateId the workPlanTemplateId to set
     */
    public void setWorkPlanTemplateId(Long workPlanTemplateId) {
        this.workPlanTemplateId = workPlanTemplateId;
    }

    /**
     * Leaves project and rootNode unset; other fields keep their declared defaults, such as
     * active, not obsolete and an empty cost contour set.
     */
    public WorkPlanImpl() {

    }

    /**
     * Builds a new plan with only a root task; the root's creation goes through saveAlways before
     * setEnabled(false) turns off auditing of the plan itself, and the structure is flagged so the
     * first flush runs StructureUpdater.
     */
    public WorkPlanImpl(Project project) {
        this.project = project;
        this.setIsCopy(Boolean.FALSE);
        // With a project named "Alpha" the root task is named "Alpha"; with no project it is named
        // "root".
        rootNode = new Task(this, (project == null) ? "root" : project.getName());
        getAuditManager().saveAlways(new AuditCreateState(new AuditTask(rootNode)));
        setStructureChanged(true);
        getAuditManager().setEnabled(false); // does not audit the work plan itself, for now only tasks

    }

    /**
     * The rollup manager learns the copy type first, before any task is created, so rollups
     * triggered while copying can see whether the source is a template or another plan;
     * selectedTaskIds is passed on to Task.copy.
     */
    private WorkPlanImpl(Task root, String[] selectedTaskIds, BitSet copyFields, Project p, int copyType) throws WarningException {
        getRollupManager().setCreatingWPFromTemplate(copyType == Task.COPY_FROM_TEMPLATE);
        getRollupManager().setCreatingWPFromAnotherWP(copyType == Task.COPY_CREATING_WP);
        this.project = p;
        // Reads the project field, so this.project must be assigned on the line above before this
        // call.
        List validResources = this.getValidResources(root.getWorkPlan().getId());
        getAuditManager().setEnabled(false); // does not audit the work plan itself, for now only tasks
        if (root != null) {
            this.setName(root.getWorkPlan().getName());
            this.setDescription(root.getWorkPlan().getDescription());
            this.setIsActive(true);
            rootNode = new Task(this, root.getTaskInfo().getName());
            getAuditManager().saveAlways(new AuditCreateState(new AuditTask(rootNode)));
            // Loading the source plan's tasks and associations into the session first lets the
            // recursive copy below read initialised objects instead of loading each task's data
            // one at a time.
            prefetchWorkPlan(root);
            root.copy(copyFields, this, selectedTaskIds, copyType, true, validResources);
            setIsCopy(Boolean.TRUE);
            // The root of every copy made here ends up IN_PLANNING, whatever the source root's
            // status was.
            rootNode.updateStatus(TaskStatus.IN_PLANNING);

        }
        setStructureChanged(true);
    }

    /**
     * Same steps as the constructor above, except that null is passed as the task selection to
     * Task.copy.
     */
    private WorkPlanImpl(Task root, BitSet copyFields, Project p, int copyType) throws WarningException {

        getRollupManager().setCreatingWPFromTemplate(copyType == Task.COPY_FROM_TEMPLATE);
        getRollupManager().setCreatingWPFromAnotherWP(copyType == Task.COPY_CREATING_WP);

        this.project = p;
        List validResources = this.getValidResources(root.getWorkPlan().getId());
        getAuditManager().setEnabled(false); // does not audit the work plan itself, for now only tasks
        if (root != null) {
            this.setName(root.getWorkPlan().getName());
            this.setDescription(root.getWorkPlan().getDescription());
            this.setIsActive(true);
            rootNode = new Task(this, root.getTaskInfo().getName());
            getAuditManager().saveAlways(new AuditCreateState(new AuditTask(rootNode)));
            prefetchWorkPlan(root);
            root.copy(copyFields, this, null, copyType, true, validResources);
            setIsCopy(Boolean.TRUE);
            rootNode.updateStatus(TaskStatus.IN_PLANNING);
        }
        setStructureChanged(true);
    }

    /**
     * Runs seven queries, each in its own HibernateTemplate, for every task of the plan that owns
     * the given task; each query fetch-joins a different set of associations, and the results are
     * discarded because only the objects left in the session matter.
     */
    private void prefetchWorkPlan(final Task task) {
        HibernateTemplate templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select tk from Task tk "
                        + "     left join fetch tk.actuals "
                        + "     left join fetch tk.schedule "
                        + "     left join fetch tk.taskCost "
                        + "     left join fetch tk.taskInfo "
                        + "     left join fetch tk.userData "
                        + "     left join fetch tk.calendarConstraint where tk.workPlan.id = :id ");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                // The list is not used; running the query is enough to initialise the fetched
                // associations.
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select t from Task t left join fetch t.owners where t.workPlan.id = :id");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select ti from TaskInfo ti "
                        + "     left join fetch ti.unassignedWorkUnit where ti.task.workPlan.id = :id ");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                // An inner join fetch returns only tasks that have at least one child; tasks with
                // none do not appear, unlike the left joins above.
                Query query = getSession().createQuery("select t from Task t join fetch t.children where t.workPlan.id = :id");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select t from Task t left join fetch t.notes where t.workPlan.id = :id");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select t from Task t join fetch t.exceptions where t.workPlan.id = :id");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
        templ = new HibernateTemplate() {

            public void run() throws WarningException {
                Query query = getSession().createQuery("select t from Task t join fetch t.workUnits where t.workPlan.id = :id");
                query.setLong("id", task.getWorkPlan().getId().longValue());
                query.list();
            }
        };
        templ.doRun();
    }

    /**
     * Builds a template copy: the template id is set first and no project is assigned; the root is
     * put ON_HOLD before the copy, and Task.copy gets no task selection and no resource list.
     */
    private WorkPlanImpl(Task root, BitSet copyFields, Long templateId) throws WarningException {
        // Any non-null value makes beforeFlush return before warnings, request references and
        // audit run.
        this.workPlanTemplateId = templateId;
        getAuditManager().setEnabled(false); // does not audit the work plan itself, for now only tasks

        if (root != null) {
            this.setName(root.getWorkPlan().getName());
            this.setDescription(root.getWorkPlan().getDescription());
            this.setIsActive(true);
            rootNode = new Task(this, root.getTaskInfo().getName());
            getAuditManager().saveAlways(new AuditCreateState(new AuditTask(rootNode)));
            rootNode.updateStatus(TaskStatus.ON_HOLD);
            prefetchWorkPlan(root);
            root.copy(copyFields, this, null, 4, false, null);
            setIsCopy(Boolean.TRUE);
        }
        setStructureChanged(true);
    }

    /**
     * Returns the valid resources of the project for the current user.
     */
    private List getValidResources(final Long wpId) {
        // Looks up the USER entry of the thread context and asks ProjectDAO for the resources
        // valid for that single user on this plan's project and the given plan id.
        HibernateTemplate templ = new HibernateTemplate() {

            public void run() {
                ProjectDAO pDao = new ProjectDAO(getSession());
                Context ctx = ContextFactory.getThreadContext();
                User user = (User) ctx.get("USER");
                Set users = new HashSet();
                users.add(user);
                List resources = pDao.getValidResourcesForProjectUsers(project, users, wpId);
                setResult(resources);
            }
        };
        templ.doRun();
        return (List) templ.getResult();
    }

    /**
     * Unlike setName, setHName stores the value without the 300-character cut.
     */
    public String getHName() {
        return name;
    }

    public void setHName(String val) {
        name = val;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String val) {
        // A 350-character name keeps its first 300 characters; null and shorter values are stored
        // as given.
        if (val != null && val.length() > 300) {
            val = val.substring(0, 300);
        }
        name = val;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getHDescription() {
        return description;
    }

    /**
     * Unlike setDescription, stores the value without the 650-character cut.
     */
    public void setHDescription(String desc) {
        this.description = desc;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        // A 700-character description keeps its first 650 characters; null passes through
        // unchanged.
        if (desc != null && desc.length() > 650) {
            desc = desc.substring(0, 650);
        }
        this.description = desc;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean val) {
        isActive = val;
    }

    public boolean isObsolete() {
        return obsolete;
    }

    public void setObsolete(boolean obsolete) {
        this.obsolete = obsolete;
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public void setProject(Project val) {
        project = val;
    }

    long getWorkPlanOrder() {
        return workPlanOrder;
    }

    void setWorkPlanOrder(long val) {
        workPlanOrder = val;

    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }


    /**
     * getCriticalNodes swaps a null for an empty list, so callers never get null; setCriticalNodes
     * may store null again, which the next get replaces.
     */
    private List criticalNodes = null;
    /**
     * Both maps are final and are only cleared, in handleStructuralChange, each time the plan's
     * structure changes.
     */
    final private Hashtable seqToTaskMap = new Hashtable();
    final private Hashtable idToSeqMap = new Hashtable();
    /**
     * Held for callers through the get and set methods below; schedule and getScheduleImpact
     * create their own CriticalPathMethod and do not store it here.
     */
    protected CriticalPathMethod scheduler;

    /**
     * True after this instance's lock call succeeds; isLocked and checkAppLock then ignore the
     * lock, and the background thread in unlock resets it.
     */
    private boolean lockedByUs;


    public List getCriticalNodes() {
        if (criticalNodes == null) {
            criticalNodes = new ArrayList(0);
        }
        return criticalNodes;
    }

    public void setCriticalNodes(List val) {
         criticalNodes = val;
    }

    /**
     * Does not read this instance; copies wp's root into a new plan with template id -1, so the
     * result counts as a template in beforeFlush; the copied name is then replaced by
     * templateName.
     */
    public WorkPlan createWorkplanTemplateFromWorkPlan(WorkPlan wp, String templateName, BitSet copyFields) throws WarningException {
        WorkPlan wpt = new WorkPlanImpl(wp.getRootNode(), copyFields, new Long(-1));
        wpt.setName(templateName);
        return wpt;
    }

    /**
     * Copies this plan's root, limited to selectedTaskIds, with the template copy fields, then
     * clears any unassigned work unit copied onto the new root before setting the name.
     */
    public WorkPlan createWorkplanFromWorkPlanTemplate(String workPlanName, String[] selectedTaskIds, Project p) throws WarningException {
        BitSet copyFields = WorkPlanTemplateImpl.getCopyFieldsFromTemplate();
        WorkPlan wp = new WorkPlanImpl(this.getRootNode(), selectedTaskIds, copyFields, p, Task.COPY_FROM_TEMPLATE);

        if (wp.getRootNode().getTaskInfo().getUnassignedWorkUnit() != null) {
            wp.getRootNode().getTaskInfo().setUnassignedWorkUnit(null);
        }

        wp.setName(workPlanName);
        return wp;
    }

    /**
     * Copies this plan's whole root with the given fields into a new plan for project p, then
     * replaces the copied name.
     */
    public WorkPlan createWorkplanFromAnotherWorkPlan(String workPlanName, BitSet copyFields, Project p) throws WarningException {
        WorkPlan wp = new WorkPlanImpl(this.getRootNode(), copyFields, p, Task.COPY_CREATING_WP);
        wp.setName(workPlanName);
        return wp;
    }

    /**
     * Drops both sequence maps; an active plan with a project also asks the project to make its
     * alternate work plan obsolete.
     */
    public void handleStructuralChange() {
        this.seqToTaskMap.clear();
        this.idToSeqMap.clear();

        if (isActive && project != null) {
            project.makeAlternateWorkplanObsolete();
        }
    }

    public Long getWorkPlanSeq() {
        return workPlanSeq;
    }

    /**
     * @return the isCopy
     */
    public Boolean getIsCopy() {
        return isCopy;
    }

    /**
     * @param val
     *            the isCopy to set
     */
    public void setIsCopy(Boolean val) {
        this.isCopy = val;
    }

    public BaseLine createBaseLine() throws AuthorizationException, CurrencyMismatchException {
        // Prefetching loads this plan's tasks and associations before copyForBaseLine walks the
        // tree.
        prefetchWorkPlan(rootNode);
        // For a plan named "Q3 Rollout", both the name and the description become "Base line of Q3
        // Rollout"; getId() is unboxed to long here.
        return createBaseline(getProject(), getId(), rootNode, "Base line of " + getName(),
                "Base line of " + getName());

    }

    /**
     * Creates the baseline, copies rootTask into it, records workplanId as its master, and adds it
     * to the project when one is given.
     */
    public static BaseLine createBaseline(Project project, long workplanId, Task rootTask, String name, String description) {
        BaseLineImpl baseLine = BaseLineImpl.create(project);
        baseLine.setName(name);
        baseLine.setDescription(description);
        baseLine.setMasterWorkPlanId(workplanId);
        try {
            baseLine.setRootNode(rootTask.copyForBaseLine(baseLine));
        } catch (WarningException e) {
            // A WarningException from the copy is wrapped in the unchecked
            // InfrastructureException, so callers of this method declare nothing for it.
            throw new InfrastructureException(e);
        }
        baseLine.setBaseLineType(0);

        if (project != null) {
            project.addBaseLine(baseLine);
        }
        return baseLine;
    }

    public void setWorkPlanSeq(Long workPlanSeq) {
        this.workPlanSeq = workPlanSeq;
    }

    /**
     * Synchronized so that concurrent calls on the same instance each get a distinct number.
     */
    private synchronized long getNextWorkPlanSeq() {
        return ++workPlanSeq;
    }


    @Override
    public Task getRootNode() {
        return rootNode;
    }

    public void setRootNode(Task val) {
        rootNode = val;
    }

    public ITGCalendar getCostContour() {
        return costContour;
    }

    public void setCostContour(ITGCalendar costContour) {
        this.costContour = costContour;
    }

    public Set<FMCostContour> getCostContours() {
        return costContours;
    }

    public void setCostContours(Set<FMCostContour> costContours) {
        this.costContours = costContours;
    }

    /**
     * Rejects null with IllegalArgumentException instead of adding it to the set.
     */
    public void addCostContour(FMCostContour costContour) {
        if (costContour == null) {
            throw new IllegalArgumentException("costContour can't be null");
        }
        costContours.add(costContour);
    }

    /**
     * Rejects a null argument, and does nothing when the set itself is null.
     */
    public void removeCostContour(FMCostContour costContour) {
        if (costContour == null) {
            throw new IllegalArgumentException("costContour can't be null");
        }
        if (costContours != null) {
            costContours.remove(costContour);
        }
    }

    // Entity management
    public void setStructureChanged(boolean changed) {
        structureChanged = changed;
    }

    /**
     * StructureUpdater runs only while the flag is set; if it throws, the flag stays true and the
     * next call runs it again.
     */
    public void updateStructure() {
        if (structureChanged) {
            StructureUpdater s = new StructureUpdater(this);

            s.run();
            structureChanged = false;
        }
    }


    @Override
    public void setRequireCycleCheck(boolean requireCycleCheck) {
        this.requireCycleCheck = requireCycleCheck;
    }

    /**
     * TX_SUPPORTS runs the check in the caller's transaction when there is one; the flag is
     * cleared only after CycleChecker returns, so if the check throws, it stays set.
     */
    public void checkCycle() throws CycleException {
        if (requireCycleCheck) {
            HibernateTemplate templ = new HibernateTemplate() {

                public void run() {
                    CycleChecker check = new CycleChecker();
                    check.run(getSession(), getId());
                }
            };
            templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
            templ.doRun();
            requireCycleCheck = false;
        }
    }

    /**
     * Takes an UPGRADE lock on this plan's row, then reads lockReason and lockTimeout fresh from
     * the database instead of using the in-memory fields.
     */
    public void checkAppLock() {
        // runs in its own template, holding an upgrade lock on the object
        HibernateTemplate templ = new HibernateTemplate() {

            public void run() {
                getSession().lock(WorkPlanImpl.this, LockMode.UPGRADE);
                // force the manual flush mode, so that we do not save anything, just check the lock
                getSession().setFlushMode(FlushMode.MANUAL);
                Query q = getSession().createQuery("select wp.lockReason, wp.lockTimeout from WorkPlanImpl wp where wp.id = ?");
                q.setLong(0, id.longValue());
                List x = q.list();
                // When no row matches the id, no lock check is made.
                if (x.size() == 1) {
                    Object[] row = (Object[]) x.get(0);
                    String lr = (String) row[0];
                    Date lt = (Date) row[1];
                    // With a non-blank reason and a timeout of 10:30, a check at 10:15 throws; at
                    // 10:45 the lock has expired and the check passes.
                    if (!lockedByUs && lr != null && lr.trim().length() > 0 && !lt.before(new Date())) {
                        throw new WorkPlanLockedException(lr, getRootNode().getTaskInfo().getName());
                    }
                }
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        templ.doRun();
    }

    public void beforeCommit() {
        checkCycle();
    }

    /**
     * Order matters: deleted plans stop first, the lock is checked before any change is computed,
     * the structure is updated before rollups, and audit runs last so it follows every status and
     * rollup change.
     */
    public void beforeFlush() {
        if (_wasDeleted) {

            return;
        }
        // the lock is only checked when there is pending work
        if (this.getProject() != null && (structureChanged || statusManager != null && statusManager.hasWork() ||
                rollupManager != null && rollupManager.hasWork() ||
                warningsManager != null)) {
            checkAppLock();
        }

        updateStructure();

        // run status and rollup until neither has work left, at most 20 rounds
        boolean done = false;
        int count = 0;

        // Each round runs whichever manager reports work; for example, round 1 runs both (count 1)
        // and round 2 finds neither, which ends the loop with count 2.
        while (!done) {
            done = true;
            if (statusManager != null && statusManager.hasWork()) {
                statusManager.run();
                done = false;
            }
            if (rollupManager != null && rollupManager.hasWork()) {
                rollupManager.rollup();
                done = false;
            }
            count++;
            if (done || count >= 20) {
                break;
            }
        }

        // The exception is raised whenever the loop reached 20 rounds, including when the 20th
        // round itself found no work.
        if (count == 20) {
            throw new InfrastructureException("rollup/status iteration not done after 20 cycles, giving up");
        }

        // Template plans stop here, so warnings, request references and audit never run for them.
        if (getWorkPlanTemplateId() != null) {

            /* Do not propagate signals for templates */
            return;
        }

        if (warningsManager != null) {
            warningsManager.run();
            // Dropping the manager after it runs means the next flush neither runs warnings again
            // nor treats them as pending work, unless getWarningsManager is called again.
            warningsManager = null;
        }

        if (requestReferenceUpdateManager != null) {
            requestReferenceUpdateManager.run();
        }

        getAuditManager().run();
    }

    @Override
    public ITGSchedulingCalendar getCalendar() {

        // The region calendar is checked first on every call, so it wins once the project gets
        // one, even after the default calendar has been cached.
        if (getProject() != null && getProject().getRegion() != null && getProject().getRegion().getCalendar() != null) {

            return getProject().getRegion().getCalendar();
        } else {

            if (defaultCalendar == null) {
                defaultCalendar = ITGCalendarHelper.getDefaultRegionalCalendar();
            }

            return defaultCalendar;
        }
    }

    /**
     * Marks every task for rollup and runs the whole flush sequence at once, including the lock
     * check when a project is set and the rollup manager reports work.
     */
    public void forceRollup() {
        getRollupManager().markAllForRollup();
        beforeFlush();
    }

    @Override
    public RollupManager getRollupManager() {
        // Each manager getter creates one instance per plan on first use and returns it
        // afterwards; creation is not synchronized.
        if (rollupManager == null) {
            rollupManager = new RollupManager(this);
        }
        return rollupManager;
    }

    @Override
    public StatusManager getStatusManager() {
        if (statusManager == null) {
            statusManager = new StatusManager(this);
        }
        return statusManager;
    }

    @Override
    public WarningsManager getWarningsManager() {
        if (warningsManager == null) {
            warningsManager = new WarningsManager(this);
        }
        return warningsManager;
    }

    @Override
    public ExceptionsManager getExceptionsManager() {
        if (exceptionsManager == null) {
            exceptionsManager = new ExceptionsManager(this);
        }
        return exceptionsManager;
    }

    @Override
    public AuditManager getAuditManager() {
        if (auditManager == null) {
            auditManager = new AuditManager(this);
        }
        return auditManager;
    }

    public RequestReferenceUpdateManager getRequestReferenceUpdateManager() {
        if (this.requestReferenceUpdateManager == null) {
            requestReferenceUpdateManager = new RequestReferenceUpdateManager(this);
        }
        return requestReferenceUpdateManager;
    }

    /**
     * Walks down from the root by child name; StringTokenizer skips empty segments, so
     * "/Design/Build" and "Design/Build" resolve alike, and an empty path returns the root.
     */
    public Task findTask(String path) {
        StringTokenizer tokens = new StringTokenizer(path, "/");
        Task current = rootNode;
        while (tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            current = current.getChildByName(name);
        }
        return current;
    }

    /**
     * Compares only year, month and day: a project running 1 March to 30 June with a root
     * scheduled 28 February to 15 June returns true because the start is earlier.
     */
    public boolean isOutOfProjectRange() {
        // is this workplan completely within dates of this project?
        Date projectStart = getProject().getStartDatePeriod().getStartDate();
        Date projectFinish = getProject().getFinishDatePeriod().getEndDate();
        TaskSchedule s = getRootNode().getSchedule();
        return DateUtil.compareYMD(s.getScheduledStart(), projectStart) < 0
                || DateUtil.compareYMD(s.getScheduledFinish(), projectFinish) > 0;
    }

    public CriticalPathMethod getCurrentlyActiveScheduler() {
        return scheduler;
    }

    public void setCurrentlyActiveScheduler(CriticalPathMethod scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Builds a new forward-scheduling CriticalPathMethod over the root with the given set and
     * threshold; an audit message carrying the start date in medium format and the formatter
     * locale is written before scheduling runs.
     */
    public SchedulerResult schedule(Date startDate, TaskSchedulingSet schedulingSet, Date snetConstraintDate,
                                    long criticalPathThreshold) {


        final CriticalPathMethod m = new CriticalPathMethod();
        m.setRoot(rootNode);
        m.setCriticalPathThreshold(criticalPathThreshold);
        m.setTaskSchedulingSet(schedulingSet);
        m.setDirectionForward(true);
        m.setBeginDate(startDate);

        AuditEntityService.auditMessage(new AuditWorkPlan(WorkPlanImpl.this),
                10, DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtil.getFormatterLocale()).format(startDate));

        return m.schedule();

    }

    /**
     * Sets no begin date and no threshold, unlike schedule, and writes no audit message.
     */
    public List getScheduleImpact(TaskSchedulingSet schedulingSet) {
        final CriticalPathMethod m = new CriticalPathMethod();
        m.setRoot(rootNode);
        m.setTaskSchedulingSet(schedulingSet);
        m.setDirectionForward(true);

        return m.getScheduleImpact();

    }


    public String getLockReason() {
        return lockReason;
    }

    protected void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    protected Date getLockTimeout() {
        return lockTimeout;
    }

    protected void setLockTimeout(Date lockTimeout) {
        this.lockTimeout = lockTimeout;
    }

    protected Date getUnlockTime() {
        return unlockTime;
    }

    protected void setUnlockTime(Date unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * Same rule as checkAppLock, but read from this instance's fields rather than the database.
     */
    public boolean isLocked() {

        return !lockedByUs && lockReason != null && lockReason.trim().length() > 0
                && !lockTimeout.before(new Date());

    }

    /**
     * Runs in a new transaction that commits on its own, loads the row with an UPGRADE lock,
     * throws when another holder's lock is still valid, and otherwise stores the reason with a
     * timeout 30 minutes ahead.
     */
    public void lock(final String reason) {
        HibernateTemplate templ = new HibernateTemplate() {

            public void run() {
                WorkPlanImpl wp = (WorkPlanImpl) getSession().get(WorkPlanImpl.class, id, LockMode.UPGRADE);
                if (wp != null) {
                    if (wp.isLocked()) {
                        throw new WorkPlanLockedException(wp.getLockReason(), wp.getRootNode().getTaskInfo().getName());
                    }
                    // 30 * 60 * 1000 is 1,800,000 milliseconds, which is 30 minutes.
                    wp.setLockTimeout(new Date(System.currentTimeMillis() + 30 * 60 * 1000));
                    wp.setLockReason(reason);
                }
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        templ.doRun();
        // Set only after the transaction returns; if it throws WorkPlanLockedException this line
        // is not reached.
        lockedByUs = true;
    }

    public void unlock() {
        // The unlock runs on a new thread in its own transaction, so this method returns before
        // the lock is cleared and never sees a failure. lockedByUs is reset once the background
        // unlock completes.
        Thread t = new Thread() {

            @Override
            public void run() {
                HibernateTemplate templ = new HibernateTemplate() {

                    public void run() {
                        // Unlike lock, this load takes no UPGRADE lock; both lock fields are
                        // cleared and the unlock time is stamped.
                        WorkPlanImpl wp = (WorkPlanImpl) getSession().get(WorkPlanImpl.class, id);
                        wp.lockReason = null;
                        wp.lockTimeout = null;
                        wp.unlockTime = new Date();
                    }
                };
                templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
                templ.doRun();
                lockedByUs = false;
            }
        };
        t.start();
    }

    @Override
    public void setWPAsDeleted() {
        // Only marks the plan; beforeFlush reads this flag and skips all its work.
        this._wasDeleted = true;

    }


	@Override
	public boolean isMSPSync() {
		return isMSPSync;
	}

	public void setMSPSync(boolean isMSPSync) {
		this.isMSPSync = isMSPSync;
	}


	/**
	 * Id of the work plan this one was copied from
	 */
    private Long masterWorkPlanId;
    /**
     * Holds -1 for plans made by createWorkplanTemplateFromWorkPlan; any non-null value sends
     * beforeFlush back early.
     */
    private Long workPlanTemplateId;

    /**
     * The name of the work plan
     */
    private String name;


    /**
     * Owner of the work plan
     */
    private User owner;

    /**
     * description of the work plan
     */
    private String description;

    /**
     * Defaults to true; handleStructuralChange reads it to decide whether to make the project's
     * alternate work plan obsolete.
     */
    private boolean isActive = true;


    /**
     * This flag is set for a workplan to indicate it is copied from any other WP
     */
    private Boolean isCopy;

    /**
     * Whether this work plan is obsolete
     */
    private boolean obsolete = false;

    /**
     * The order of the workplan
     */
    private long workPlanOrder;


    /**
     * The entity type
     */
    private String entityType;
}
