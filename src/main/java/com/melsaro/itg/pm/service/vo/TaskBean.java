/*
 * Holds one task of a work plan as a serializable value object and moves part of its state to and
 * from XML through the JiBX runtime. Callers fill it either through the setters or through
 * JiBX_jibx_unmarshal_1_0, which reads child elements in any order into fields and nested beans.
 * JiBX_jibx_marshal_1_0 writes those same elements back in a fixed order. getValidStatuses builds
 * the statuses offered for the task from type, status, seq and the root and parent node statuses,
 * so those must be set before it is called. getPath needs ancestors, id and name, and the entity
 * key methods need id. Fields such as type, health, projectId, workPlanId, version, slack and
 * successors are never read or written by the two XML methods.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.model.UserDataEntity;
import com.melsaro.itg.core.service.vo.RoleBean;
import com.melsaro.itg.core.service.vo.UserDataBean;
import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import com.melsaro.itg.pm.model.Health;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * getEntityID, getEntityPrimaryKey, getEntityType and getUserData identify the bean as a task
 * entity. Their results come from ENTITY_ID, id and userData, not from any derived state.
 */
public class TaskBean implements Serializable, UserDataEntity, com.melsaro.itg.core.event.Eventable {
    /**
     * Kept fixed so that instances serialized earlier still deserialize after compatible changes
     * to the class. Changing the value makes those earlier streams fail with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8534127140847940535L;
    protected Long id;
    /**
     * Read and written as the required taskSequence element. In getValidStatuses a value of 0 lets
     * a SUMMARY task in an open state offer ACTIVE and IN_PLANNING whatever the root and parent
     * statuses are.
     */
    protected Long seq;
    protected Long mspUID;
    protected String externalUID;
    protected String outlineNumber;
    protected Long slack;
    /**
     * SUMMARY selects the first branch of getValidStatuses, and every other value, null included,
     * selects the second. MILESTONE alone makes isMilestone true. Neither XML method reads or
     * writes this field.
     */
    protected TaskType type;
    protected String name;
    /**
     * The single input from which getValidStatuses picks its branch results. On XML it travels as
     * the meaning string from TaskStatus.getMeaning, and it is omitted when null.
     */
    protected TaskStatus status;
    /**
     * May stay null. getHealth substitutes Health.NONE, so callers of getHealth and
     * getScheduleHealth never see the null.
     */
    protected Health health;
    protected String description;
    /**
     * getPath copies this list and appends this task to it, and getPath throws when it is null.
     * Not bound to XML, so an unmarshalled bean needs setAncestors before getPath is called.
     */
    protected List ancestors;
    private Long projectId;
    private Long workPlanId;
    private Long version;
    /**
     * When XML unmarshalling meets an activity element while this field is already set, that
     * existing instance is passed to its own unmarshal method and the return value is stored. A
     * new instance is made only when the field is null.
     */
    protected ActivityBean activity;
    protected List owners;
    protected List workUnits;
    WorkUnitBean unassignedEffort; // Effort not allocated
    protected Boolean autoEffortMode;
    protected Boolean activityOverridden;
    protected Long priority;
    /**
     * Independent of type: isMilestone tests only type, so this flag can be true on a task whose
     * type is not MILESTONE. It is written as isMileStone only when true.
     */
    protected boolean markAsMilestone;
    protected boolean isMajorMilestone;
    protected boolean milestoneAutomaticallyCompletes;
    protected boolean milestoneManualConversion;
    protected Long outlineLevel;
    /**
     * Required in both directions. Unmarshalling rejects a document without a schedulingBean
     * element, and marshalling calls into this bean with no null check, so it must be set before
     * marshalling.
     */
    protected TaskSchedulingBean schedulingBean;
    protected TaskActualsBean actuals;
    protected TaskCostBean costBean;
    private RoleBean roleBean;
    protected String serviceId;
    protected String serviceName;
    protected Boolean serviceOverridden;

    private boolean roleExplicitelySet;
    boolean isCriticalPathNode;

    /**
     * "L" makes isLinkedTask true, "E" makes isExternalTask true, and null makes isNonMappedTask
     * true. Any other string leaves all three false.
     */
    private String mappingType = null;
    protected List predecessors;
    protected List successors;

    protected List dependencyReferences;
    protected Integer refPercentComplete;

    protected List pmReferences;

    protected List skillProficiencies;

    private boolean editable;
    private boolean hasExceptions;
    private boolean hasNotifications;
    private TaskNotificationSetupBean notificationSetupBean;
    private List exceptions;
    private List notes;
    private List references;
    private UserData userData;
    private boolean required;

    /**
     * Read only by getValidStatuses on SUMMARY tasks whose seq is not 0. Left null, it compares
     * unequal to every status, so the root and parent tests pass and only the task's own status
     * decides.
     */
    private TaskStatus rootNodeStatus;
    private TaskStatus parentNodeStatus;

    private List scheduleWarnings;
    private ScheduleWarningsSummaryBean scheduleWarningsSummary;
    /**
     * Boxed once from Task.ENTITY_ID, so getEntityID hands back the same Integer instance on every
     * call.
     */
    private final static Integer ENTITY_ID = new Integer(Task.ENTITY_ID);

    private String workplanSource;
    private boolean atTrackLevel;

    private com.melsaro.itg.core.service.vo.SmRfcBean smRfc;

    /**
     * Another TaskBean held by reference. Java serialization of this bean therefore also writes
     * that task and whatever it references.
     */
    private TaskBean activeBaseLineTask;

    /**
     * Builds the statuses offered for this task, in a fixed order, from type, status, seq,
     * rootNodeStatus and parentNodeStatus. Neither branch can return an empty array: summaries
     * always get CANCELLED or COMPLETED, and other tasks always get one of PENDING_PREDECESSOR,
     * PENDING_REQUEST or READY.
     */
    public TaskStatus[] getValidStatuses() {
        List statuses = new ArrayList();
        // Summary branch. Candidates are tested in the order ACTIVE, CANCELLED, COMPLETED,
        // IN_PLANNING, ON_HOLD, and the array keeps that order.
        if (type == TaskType.SUMMARY) {
            // ACTIVE is offered only from ACTIVE, IN_PLANNING or ON_HOLD, and then only if seq is
            // 0 or the root is not IN_PLANNING, the parent is not ON_HOLD and the task itself is
            // not IN_PLANNING. Example: seq 5, status ACTIVE, root ACTIVE, parent ACTIVE passes
            // every test, so ACTIVE is added.
            if ((status == TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status == TaskStatus.ON_HOLD)
                    && ((seq != null && seq.intValue() == 0)
                    || (rootNodeStatus != TaskStatus.IN_PLANNING && parentNodeStatus != TaskStatus.ON_HOLD && status != TaskStatus.IN_PLANNING))) {
                statuses.add(TaskStatus.ACTIVE);
            }

            // The test reduces to "status is not COMPLETED", so a null status also gets CANCELLED.
            // A COMPLETED summary gets only COMPLETED back.
            if (status == TaskStatus.CANCELLED || status != TaskStatus.COMPLETED) {
                statuses.add(TaskStatus.CANCELLED);
            }

            // COMPLETED is offered for every status except CANCELLED. With the previous test,
            // every summary receives at least one of the two.
            if (status != TaskStatus.CANCELLED) {
                statuses.add(TaskStatus.COMPLETED);
            }

            // Mirrors the ACTIVE test, with ACTIVE in place of IN_PLANNING for the root and the
            // task itself. Continuing the example (seq 5, root ACTIVE), root != ACTIVE fails, so
            // IN_PLANNING is not added and the result is ACTIVE, CANCELLED, COMPLETED, ON_HOLD.
            if ((status == TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status == TaskStatus.ON_HOLD)
                    && ((seq != null && seq.intValue() == 0)
                    || (rootNodeStatus != TaskStatus.ACTIVE && parentNodeStatus != TaskStatus.ON_HOLD && status != TaskStatus.ACTIVE))) {
                statuses.add(TaskStatus.IN_PLANNING);
            }

            // ON_HOLD is offered from the same three open states, with no dependence on seq or on
            // the root and parent.
            if (status == TaskStatus.ACTIVE || status == TaskStatus.IN_PLANNING || status == TaskStatus.ON_HOLD) {
                statuses.add(TaskStatus.ON_HOLD);
            }
        } else {

            // Non-summary branch, also taken when type is null. As in the summary branch, this
            // test reduces to "status is not COMPLETED".
            if (status != TaskStatus.COMPLETED || status == TaskStatus.CANCELLED) {
                statuses.add(TaskStatus.CANCELLED);
            }

            // Reduces to "status is neither CANCELLED nor COMPLETED_PENDING_PREDECESSOR". A task
            // waiting on a predecessor to complete is not offered a direct COMPLETED.
            if ((status != TaskStatus.CANCELLED && status != TaskStatus.COMPLETED_PENDING_PREDECESSOR) || status == TaskStatus.COMPLETED) {
                statuses.add(TaskStatus.COMPLETED);
            }

            // COMPLETED_PENDING_PREDECESSOR, COMPLETED_PENDING_REQUEST and IN_PLANNING are each
            // offered only to a task that already has that status. The list can keep them but
            // never moves into them.
            if (status == TaskStatus.COMPLETED_PENDING_PREDECESSOR) {
                statuses.add(TaskStatus.COMPLETED_PENDING_PREDECESSOR);
            }

            if (status == TaskStatus.COMPLETED_PENDING_REQUEST) {
                statuses.add(TaskStatus.COMPLETED_PENDING_REQUEST);
            }

            if (status == TaskStatus.IN_PLANNING) {
                statuses.add(TaskStatus.IN_PLANNING);
            }

            // IN_PROGRESS is offered from IN_PROGRESS, READY, the two pending states and
            // CANCELLED, but not from COMPLETED, IN_PLANNING or the completed-pending states.
            if (status == TaskStatus.IN_PROGRESS || status == TaskStatus.READY || status == TaskStatus.PENDING_PREDECESSOR || status == TaskStatus.CANCELLED ||
                    status == TaskStatus.PENDING_REQUEST) {

                statuses.add(TaskStatus.IN_PROGRESS);
            }

            // Exactly one of these three is always added. A pending task keeps its own pending
            // status, and every other status, COMPLETED and null included, gets READY. Example:
            // READY yields CANCELLED, COMPLETED, IN_PROGRESS, READY. COMPLETED yields COMPLETED,
            // READY.
            if (status == TaskStatus.PENDING_PREDECESSOR) {
                statuses.add(TaskStatus.PENDING_PREDECESSOR);
            } else if (status == TaskStatus.PENDING_REQUEST) {
                statuses.add(TaskStatus.PENDING_REQUEST);
            } else {
                statuses.add(TaskStatus.READY);
            }
        }

        // Copies into a TaskStatus array sized exactly to the list, keeping the order in which the
        // candidates were added.
        TaskStatus[] statusArray = new TaskStatus[statuses.size()];
        statuses.toArray(statusArray);
        return statusArray;
    }


    public List getPredecessors() {
        return predecessors;
    }

    public void setPredecessors(List predecessors) {
        this.predecessors = predecessors;
    }

    public List getSuccessors() {
        return successors;
    }

    public void setSuccessors(List successors) {
        this.successors = successors;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public Boolean isActivityOverridden() {
        return activityOverridden;
    }

    public void setActivityOverridden(Boolean overridden) {
        this.activityOverridden = overridden;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Health getHealth() {
        // A missing health is reported as Health.NONE instead of null. This keeps
        // getScheduleHealth from dereferencing null.
        if (health == null) {
            return Health.NONE;
        }
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    public boolean isMajorMilestone() {
        return isMajorMilestone;
    }

    public void setMajorMilestone(boolean isMajorMilestone) {
        this.isMajorMilestone = isMajorMilestone;
    }

    public boolean isMarkAsMilestone() {
        return markAsMilestone;
    }

    public void setMarkAsMilestone(boolean markAsMilestone) {
        this.markAsMilestone = markAsMilestone;
    }

    public boolean isMilestoneManualConversion() {
        return milestoneManualConversion;
    }

    public void setMilestoneManualConversion(boolean milestoneManualConvert) {
        this.milestoneManualConversion = milestoneManualConvert;
    }

    public boolean isMilestoneAutomaticallyCompletes() {
        return milestoneAutomaticallyCompletes;
    }

    public void setMilestoneAutomaticallyCompletes(boolean miletoneAutomaticallyCompletes) {
        this.milestoneAutomaticallyCompletes = miletoneAutomaticallyCompletes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getAncestors() {
        return ancestors;
    }

    public void setAncestors(List ancestors) {
        this.ancestors = ancestors;
    }

    /**
     * Returns a new list holding the ancestor entries followed by an entry for this task. The
     * ancestors list itself is not modified.
     */
    public List getPath() {
        if (ancestors == null)
            throw new IllegalStateException("ancestor list not defined");
        // Capacity is one more than the ancestor count because exactly one entry is appended.
        List path = new ArrayList(ancestors.size() + 1);
        path.addAll(ancestors);
        // The task's entry is a Pair of id as a string and name, so id must be non-null or this
        // line throws a NullPointerException. Example: ancestors [p1, p2] with id 42 and name
        // "Build" gives [p1, p2, ("42", "Build")].
        path.add(new Pair(id.toString(), name));
        return path;
    }


    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(Long workPlanId) {
        this.workPlanId = workPlanId;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public TaskSchedulingBean getSchedulingBean() {
        return schedulingBean;
    }

    public void setSchedulingBean(TaskSchedulingBean schedulingBean) {
        this.schedulingBean = schedulingBean;
    }

    public Long getMspUID() {
        return mspUID;
    }

    public void setMspUID(Long mspUID) {
        this.mspUID = mspUID;
    }

    public String getOutlineNumber() {
        return outlineNumber;
    }

    public void setOutlineNumber(String outlineNumber) {
        this.outlineNumber = outlineNumber;
    }

    public Long getSlack() {
        return slack;
    }

    public void setSlack(Long slack) {
        this.slack = slack;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public Long getOutlineLevel() {
        return outlineLevel;
    }

    public void setOutlineLevel(Long outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    public TaskCostBean getCostBean() {
        return costBean;
    }

    public void setCostBean(TaskCostBean costBean) {
        this.costBean = costBean;
    }

    public TaskActualsBean getActuals() {
        return actuals;
    }

    public void setActuals(TaskActualsBean actuals) {
        this.actuals = actuals;
    }

    public List getOwners() {
        return owners;
    }

    public void setOwners(List owners) {
        this.owners = owners;
    }

    public List getWorkUnits() {
        return workUnits;
    }

    public void setWorkUnits(List workUnits) {
        this.workUnits = workUnits;
    }

    public RoleBean getRoleBean() {
        return roleBean;
    }

    public void setRoleBean(RoleBean val) {
        this.roleBean = val;
    }

    public boolean isRoleExplicitelySet() {
        return roleExplicitelySet;
    }

    public void setRoleExplicitelySet(boolean roleExplicitelySet) {
        this.roleExplicitelySet = roleExplicitelySet;
    }

    public boolean isCriticalPathNode() {
        return isCriticalPathNode;
    }

    public void setIsCriticalPathNode(boolean val) {
        isCriticalPathNode = val;
    }

    public String getScheduleHealth() {
        if (getHealth() == null) {
            return null;
        }
        // Returns the code of the health value, which is the code of Health.NONE when no health
        // was set.
        return getHealth().getCode();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public WorkUnitBean getUnassignedEffort() {
        return unassignedEffort;
    }

    public void setUnassignedEffort(WorkUnitBean unassignedEffort) {
        this.unassignedEffort = unassignedEffort;
    }

    public boolean isHasExceptions() {
        return hasExceptions;
    }

    public void setHasExceptions(boolean hasExceptions) {
        this.hasExceptions = hasExceptions;
    }

    public boolean isHasNotifications() {
        return hasNotifications;
    }

    public void setHasNotifications(boolean hasNotifications) {
        this.hasNotifications = hasNotifications;
    }

    public List getExceptions() {
        return exceptions;
    }

    public void setExceptions(List exceptions) {
        this.exceptions = exceptions;
    }

    public List getSkillProficiencies() {
        return skillProficiencies;
    }

    public void setSkillProficiencies(List skillProficiencies) {
        this.skillProficiencies = skillProficiencies;
    }

    public Boolean getAutoEffortMode() {
        return autoEffortMode;
    }

    public void setAutoEffortMode(Boolean autoEffortMode) {
        this.autoEffortMode = autoEffortMode;
    }

    public TaskNotificationSetupBean getNotificationSetupBean() {
        return notificationSetupBean;
    }

    public void setNotificationSetupBean(TaskNotificationSetupBean notificationSetupBean) {
        this.notificationSetupBean = notificationSetupBean;
    }

    public List getNotes() {
        return notes;
    }

    public void setNotes(List notes) {
        this.notes = notes;
    }

    public List getReferences() {
        return references;
    }


    public void setReferences(List references) {
        this.references = references;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;

    }

    public Integer getEntityID() {
        // The same boxed constant on every call, independent of any instance state.
        return ENTITY_ID;
    }

    public Integer getEntityPrimaryKey() {
        // Narrows id to int, so id must be set and ids beyond the int range wrap. Example:
        // 4294967297 becomes 1.
        return new Integer(getId().intValue());
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List getScheduleWarnings() {
        return scheduleWarnings;
    }

    public void setScheduleWarnings(List scheduleWarnings) {
        this.scheduleWarnings = scheduleWarnings;
    }

    public ScheduleWarningsSummaryBean getScheduleWarningsSummary() {
        return scheduleWarningsSummary;
    }

    public void setScheduleWarningsSummary(ScheduleWarningsSummaryBean scheduleWarningsSummary) {
        this.scheduleWarningsSummary = scheduleWarningsSummary;
    }

    public boolean isAtTrackLevel() {
        return atTrackLevel;
    }

    public void setAtTrackLevel(boolean atTrackLevel) {
        this.atTrackLevel = atTrackLevel;
    }


    public TaskStatus getRootNodeStatus() {
        return rootNodeStatus;
    }

    public void setRootNodeStatus(TaskStatus rootNodeStatus) {
        this.rootNodeStatus = rootNodeStatus;
    }

    public TaskStatus getParentNodeStatus() {
        return parentNodeStatus;
    }

    public void setParentNodeStatus(TaskStatus parentNodeStatus) {
        this.parentNodeStatus = parentNodeStatus;
    }

    public List getDependencyReferences() {
        return dependencyReferences;
    }

    public void setDependencyReferences(List dependencyReferences) {
        this.dependencyReferences = dependencyReferences;
    }

    public Integer getRefPercentComplete() {
        return refPercentComplete;
    }

    public void setReferencePercentComplete(Integer refPercentComplete) {
        this.refPercentComplete = refPercentComplete;
    }

    public List getPmReferences() {
        return pmReferences;
    }

    public void setPmReferences(List pmReferences) {
        this.pmReferences = pmReferences;
    }

    public String getWorkplanSource() {
        return workplanSource;
    }

    public void setWorkplanSource(String workplanSource) {
        this.workplanSource = workplanSource;
    }

    public boolean isMilestone() {
        // Depends on type alone; markAsMilestone and isMajorMilestone have no effect here.
        return type == TaskType.MILESTONE;
    }


    /**
     * Returns true if at least one work unit of the task has a resource and a scheduled effort.
     * Returns null if no work units were retrieved.
     */
    public Boolean isAssigned() {
        // A null list means the work units were never loaded, which is reported as null rather
        // than FALSE. An empty list yields FALSE.
        if (workUnits == null) {
            return null;
        }
        Iterator wuIt = workUnits.iterator();
        while (wuIt.hasNext()) {
            // Every element must be a WorkUnitBean or the cast fails. The loop returns on the
            // first unit that has both a resource and a scheduled effort, so later units are not
            // inspected.
            WorkUnitBean wu = (WorkUnitBean) wuIt.next();
            if (wu.getResource() != null && wu.getScheduledEffort() != null) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public com.melsaro.itg.core.service.vo.SmRfcBean getSmRfc() {
        return smRfc;
    }

    public void setSmRfc(com.melsaro.itg.core.service.vo.SmRfcBean smRfc) {
        this.smRfc = smRfc;
    }

    public com.melsaro.itg.core.event.EventType.EntityType getEntityType() {
        return com.melsaro.itg.core.event.EventType.EntityType.Task;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Boolean getServiceOverridden() {
        return serviceOverridden;
    }

    public void setServiceOverridden(Boolean serviceOverridden) {
        this.serviceOverridden = serviceOverridden;
    }

    public TaskBean getActiveBaseLineTask() {
        return activeBaseLineTask;
    }

    public void setActiveBaseLineTask(TaskBean activeBaseLineTask) {
        this.activeBaseLineTask = activeBaseLineTask;
    }

    public String getMappingType() {
        return mappingType;
    }

    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

    public boolean isLinkedTask() {
        // Constant-first equals keeps a null mappingType from throwing. It simply yields false.
        return "L".equals(getMappingType());

    }

    public boolean isExternalTask() {
        return "E".equals(getMappingType());
    }

    public boolean isNonMappedTask() {
        // True only for null. An empty or unknown string counts as mapped here while also failing
        // the L and E checks.
        return null == getMappingType();
    }

    public String getExternalUID() {
        return externalUID;
    }

    public void setExternalUID(String externalUID) {
        this.externalUID = externalUID;
    }


    /**
     * The JiBX runtime looks up this static field to find the binding factory class listed between
     * the bar delimiters. Renaming or removing it breaks binding lookup for this class.
     */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";
    
    /**
     * Fills this bean from the child elements at the current parse position and returns this same
     * instance. Elements may come in any order, each at most once. Reading stops at the first
     * element it does not recognise, and taskName, taskSequence, outlineLevel and schedulingBean
     * must have been seen by then.
     */
    public final TaskBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext context) throws JiBXException {
    IUnmarshallingContext ibContext = context;
    // Registers this bean as the object being built, so nested unmarshal calls run with it on the
    // context stack. It is popped only after the required-element checks pass.
    context.pushTrackedObject(this);
    // One seen-flag per recognised element, from taskId at slot 0 to pmReferences at slot 24. The
    // flags detect duplicates and, at the end, missing required elements.
    boolean[] ibSeen = new boolean[25];
    // Each pass compares the current element with every recognised name. An unknown element or the
    // parent's end tag falls through to the break that leaves the loop.
    while (true) {
        if (context.isAt("http://melsaro.com/ppm/pm/1.0","taskId")) {
            // A second taskId element raises a name exception instead of silently overwriting the
            // first. The same pattern guards every element below.
            if (ibSeen[0]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","taskId");
            }
            ibSeen[0] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","taskId");
            // Numeric text is turned into a Long by the Long constructor, so text such as "12a"
            // throws a NumberFormatException out of the unmarshal call.
            id = ibValue == null ? null : new Long(ibValue);
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","taskName")) {
            if (ibSeen[1]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","taskName");
            }
            ibSeen[1] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","taskName");
            name = ibValue == null ? null : ibValue;
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","taskSequence")) {
            if (ibSeen[2]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","taskSequence");
            }
            ibSeen[2] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","taskSequence");
            seq = ibValue == null ? null : new Long(ibValue);
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","outlineLevel")) {
            if (ibSeen[3]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","outlineLevel");
            }
            ibSeen[3] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","outlineLevel");
            outlineLevel = ibValue == null ? null : new Long(ibValue);
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","taskStatus")) {
            if (ibSeen[4]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","taskStatus");
            }
            ibSeen[4] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","taskStatus");
            // The element text is turned back into a status with TaskStatus.decodeMeaning, while
            // marshalling writes TaskStatus.getMeaning. The two must agree for a status to survive
            // a round trip.
            status = ibValue == null ? null : TaskStatus.decodeMeaning(ibValue);
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","description")) {
            if (ibSeen[5]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","description");
            }
            ibSeen[5] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","description");
            description = ibValue == null ? null : ibValue;
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","priority")) {
            if (ibSeen[6]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","priority");
            }
            ibSeen[6] = true;
            String ibValue = context.parseElementText("http://melsaro.com/ppm/pm/1.0","priority");
            priority = ibValue == null ? null : new Long(ibValue);
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isMileStone")) {
            if (ibSeen[7]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","isMileStone");
            }
            ibSeen[7] = true;
            // Boolean text goes through the JiBX boolean parser. When the element is absent the
            // field keeps its prior value, which is false on a fresh bean and matches the writer's
            // habit of emitting these flags only when true.
            markAsMilestone = context.parseElementBoolean("http://melsaro.com/ppm/pm/1.0","isMileStone");
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isMajorMilestone")) {
            if (ibSeen[8]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","isMajorMilestone");
            }
            ibSeen[8] = true;
            isMajorMilestone = context.parseElementBoolean("http://melsaro.com/ppm/pm/1.0","isMajorMilestone");
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isMilestoneAutomaticallyCompletes")) {
            if (ibSeen[9]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","isMilestoneAutomaticallyCompletes");
            }
            ibSeen[9] = true;
            milestoneAutomaticallyCompletes = context.parseElementBoolean("http://melsaro.com/ppm/pm/1.0","isMilestoneAutomaticallyCompletes");
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","ismilestoneManualConversion")) {
            if (ibSeen[10]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","ismilestoneManualConversion");
            }
            ibSeen[10] = true;
            milestoneManualConversion = context.parseElementBoolean("http://melsaro.com/ppm/pm/1.0","ismilestoneManualConversion");
        } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isRequired")) {
            if (ibSeen[11]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","isRequired");
            }
            ibSeen[11] = true;
            required = context.parseElementBoolean("http://melsaro.com/ppm/pm/1.0","isRequired");
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","activity")) {
            if (ibSeen[12]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","activity");
            }
            ibSeen[12] = true;
            // Consumes the activity start tag, lets the nested bean read its own children, then
            // requires the matching end tag. A malformed or unbalanced nested element fails the
            // whole unmarshal.
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","activity")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","activity");
                ActivityBean ibValue = activity;
                if (ibValue == null) {
                    ibValue = ActivityBean.JiBX_jibx_newinstance_1_0(context);
                }
                activity = ibValue.JiBX_jibx_unmarshal_1_0(context);
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","activity");
            } else {
                activity = (ActivityBean)null;
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","owners")) {
            if (ibSeen[13]) {
                // For list-valued elements the duplicate error reports the position in the binding
                // instead of the element name.
                context.throwNameException("Duplicate element ",null,"(unknown name, position 13 in binding structure)");
            }
            ibSeen[13] = true;
            // Inside this branch the element test is true, so the existing owners list is reused
            // when set. Only a null field gets a fresh list from JiBX_MungeAdapter before the
            // adapter reads the items into it.
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","owners") ? null : (ArrayList)owners;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            owners = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_86((ArrayList)ibValue,context);
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","workUnits")) {
            if (ibSeen[14]) {
                context.throwNameException("Duplicate element ",null,"(unknown name, position 14 in binding structure)");
            }
            ibSeen[14] = true;
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","workUnits") ? null : (ArrayList)workUnits;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            workUnits = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_87((ArrayList)ibValue,context);
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actuals")) {
            if (ibSeen[15]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","actuals");
            }
            ibSeen[15] = true;
            // After the start tag, the first child is matched against the names TaskActualsBean
            // can start with. Only a match leads to unmarshalling, into the existing actuals
            // instance when one is set.
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actuals")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","actuals");
                TaskActualsBean ibValue = null;
                boolean ibFlag = false;
                if (context.isAt("http://melsaro.com/ppm/pm/1.0","actualDuration")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","percentComplete")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","actualEffort")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","estimatedRemainingEffort")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","actualStart")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","estimatedFinish")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","actualFinish")) {
                    ibFlag = true;
                }
                // With no recognised first child, as in an empty actuals wrapper, actuals is set
                // to null even if it held a value before. A new leading element in
                // TaskActualsBean's content would have to be added to the list above, or it would
                // be left unread when the end tag is expected.
                if (ibFlag) {
                    ibValue = actuals;
                    if (ibValue == null) {
                        ibValue = TaskActualsBean.JiBX_jibx_newinstance_1_0(context);
                    }
                    ibValue = ibValue.JiBX_jibx_unmarshal_1_0(context);
                }
                actuals = ibValue;
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","actuals");
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","roleBean")) {
            if (ibSeen[16]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","roleBean");
            }
            ibSeen[16] = true;
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","roleBean")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","roleBean");
                RoleBean ibValue = roleBean;
                if (ibValue == null) {
                    ibValue = RoleBean.JiBX_jibx_newinstance_1_0(context);
                }
                roleBean = ibValue.JiBX_jibx_unmarshal_1_0(context);
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","roleBean");
            } else {
                roleBean = (RoleBean)null;
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","schedulingBean")) {
            if (ibSeen[17]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","schedulingBean");
            }
            ibSeen[17] = true;
            // Unlike the optional nested beans, schedulingBean has no inner presence test. Its
            // content is always handed to TaskSchedulingBean, reusing the current instance when
            // set.
            context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","schedulingBean");
            TaskSchedulingBean ibValue = schedulingBean;
            if (ibValue == null) {
                ibValue = TaskSchedulingBean.JiBX_jibx_newinstance_1_0(context);
            }
            schedulingBean = ibValue.JiBX_jibx_unmarshal_1_0(context);
            context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","schedulingBean");
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","costBean")) {
            if (ibSeen[18]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","costBean");
            }
            ibSeen[18] = true;
            // Same first-child test as actuals, using the eight cost amount element names. An
            // empty costBean wrapper leaves costBean null.
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","costBean")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","costBean");
                TaskCostBean ibValue = null;
                boolean ibFlag = false;
                if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actualCapLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actualCapNonLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actualOpLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","actualOpNonLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","plannedCapLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","plannedCapNonLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","plannedOpLaborMoney")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","plannedOpNonLaborMoney")) {
                    ibFlag = true;
                }
                if (ibFlag) {
                    ibValue = costBean;
                    if (ibValue == null) {
                        ibValue = TaskCostBean.JiBX_jibx_newinstance_1_0(context);
                    }
                    ibValue = ibValue.JiBX_jibx_unmarshal_1_0(context);
                }
                costBean = ibValue;
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","costBean");
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","predecessors")) {
            if (ibSeen[19]) {
                context.throwNameException("Duplicate element ",null,"(unknown name, position 19 in binding structure)");
            }
            ibSeen[19] = true;
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","predecessors") ? null : (ArrayList)predecessors;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            predecessors = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_88((ArrayList)ibValue,context);
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notificationSetupBean")) {
            if (ibSeen[20]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","notificationSetupBean");
            }
            ibSeen[20] = true;
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notificationSetupBean")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","notificationSetupBean");
                // Starts as null, so an empty notificationSetupBean wrapper clears any previous
                // value. Only one of the listed notification element names arriving first causes
                // the bean to be read.
                TaskNotificationSetupBean ibValue = null;
                boolean ibFlag = false;
                if (context.isAt("http://melsaro.com/ppm/pm/1.0","isNotifyResourcesIfLate")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isNotifyResourcesBeforeStart")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isNotifyIfLate")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isNotifyOnMilestone")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","isNotifyOnException")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","notifyResourcesDaysBeforeStart")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","notifyResourcesIfLateFrequency")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","notifyIfLateByDays")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","notifyIfLateFrequency")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyIfLateResources")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyIfLateSecurityGroups")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnMilestoneResources")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnMilestoneSecurityGroups")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyIfLateParticipants")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnMilestoneParticipants")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnExceptionParticipants")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnExceptionResources")) {
                    ibFlag = true;
                } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notifyOnExceptionSecurityGroups")) {
                    ibFlag = true;
                }
                if (ibFlag) {
                    ibValue = notificationSetupBean;
                    if (ibValue == null) {
                        ibValue = TaskNotificationSetupBean.JiBX_jibx_newinstance_1_0(context);
                    }
                    ibValue = ibValue.JiBX_jibx_unmarshal_1_0(context);
                }
                notificationSetupBean = ibValue;
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","notificationSetupBean");
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","userData")) {
            if (ibSeen[21]) {
                context.throwNameException("Duplicate element ","http://melsaro.com/ppm/pm/1.0","userData");
            }
            ibSeen[21] = true;
            if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","userData")) {
                context.parsePastStartTag("http://melsaro.com/ppm/pm/1.0","userData");
                UserData ibValue = null;
                boolean ibFlag = false;
                if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData1")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData2")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData3")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData4")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData5")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData6")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData7")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData8")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData9")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData10")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData11")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData12")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData13")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData14")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData15")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData16")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData17")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData18")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData19")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","userData20")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData1")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData2")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData3")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData4")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData5")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData6")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData7")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData8")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData9")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData10")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData11")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData12")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData13")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData14")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData15")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData16")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData17")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData18")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData19")) {
                    ibFlag = true;
                } else if (context.isAt("http://melsaro.com/ppm/pm/1.0","visUserData20")) {
                    ibFlag = true;
                }
                if (ibFlag) {
                    // The stored UserData is cast to UserDataBean before reuse, so a field holding
                    // another UserData implementation makes this cast fail.
                    ibValue = (UserDataBean)userData;
                    if (ibValue == null) {
                        ibValue = UserDataBean.JiBX_jibx_newinstance_1_0(context);
                    }
                    // userData goes through the JiBX_jibx_unmarshal_1_3 entry point of
                    // UserDataBean, while marshalling uses JiBX_jibx_marshal_1_1.
                    ibValue = (UserData)((UserDataBean)ibValue).JiBX_jibx_unmarshal_1_3(context);
                }
                userData = ibValue;
                context.parsePastCurrentEndTag("http://melsaro.com/ppm/pm/1.0","userData");
            }
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","skillProficiencies")) {
            if (ibSeen[22]) {
                context.throwNameException("Duplicate element ",null,"(unknown name, position 22 in binding structure)");
            }
            ibSeen[22] = true;
            // Same reuse rule as owners. The field must be an ArrayList or null, since the cast
            // would otherwise fail.
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","skillProficiencies") ? null : (ArrayList)skillProficiencies;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            skillProficiencies = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_98((ArrayList)ibValue,context);
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notes")) {
            if (ibSeen[23]) {
                context.throwNameException("Duplicate element ",null,"(unknown name, position 23 in binding structure)");
            }
            ibSeen[23] = true;
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","notes") ? null : (ArrayList)notes;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            notes = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_99((ArrayList)ibValue,context);
        } else if (ibContext.isAt("http://melsaro.com/ppm/pm/1.0","pmReferences")) {
            if (ibSeen[24]) {
                context.throwNameException("Duplicate element ",null,"(unknown name, position 24 in binding structure)");
            }
            ibSeen[24] = true;
            List ibValue = !ibContext.isAt("http://melsaro.com/ppm/pm/1.0","pmReferences") ? null : (ArrayList)pmReferences;
            if (ibValue == null) {
                ibValue = JiBX_MungeAdapter.JiBX_jibx_newinstance_1_0(context);
            }
            pmReferences = JiBX_MungeAdapter.JiBX_jibx_unmarshal_1_78((ArrayList)ibValue,context);
        } else {
            // Stopping at an unknown element instead of failing leaves that element, and anything
            // after it, for the caller's context to handle.
            break;
        }
    }
    // taskId and all other elements are optional. A document that lacks taskName, taskSequence,
    // outlineLevel or schedulingBean is rejected even if every element it does contain parsed
    // cleanly.
    if (!ibSeen[1]) {
        context.throwNameException("Missing required element ","http://melsaro.com/ppm/pm/1.0","taskName");
    }
    if (!ibSeen[2]) {
        context.throwNameException("Missing required element ","http://melsaro.com/ppm/pm/1.0","taskSequence");
    }
    if (!ibSeen[3]) {
        context.throwNameException("Missing required element ","http://melsaro.com/ppm/pm/1.0","outlineLevel");
    }
    if (!ibSeen[17]) {
        context.throwNameException("Missing required element ","http://melsaro.com/ppm/pm/1.0","schedulingBean");
    }
    // Balances the earlier push. On the exception paths above the pop is not reached, and the
    // exception ends the whole unmarshal.
    context.popObject();
    return this;
    }

    /**
     * Writes this bean's elements in a fixed order that matches the set of elements the unmarshal
     * method accepts, so its output can be read back.
     */
    public final void JiBX_jibx_marshal_1_0(MarshallingContext context) throws JiBXException {
    // Pushes this bean as the current object for nested marshal calls, balanced by the pop at the
    // end.
    context.pushObject(this);
    MarshallingContext ibContext = context;
    // taskId is written only for a bean that has an id, matching its optional status on read.
    if (id != null) {
        ibContext = ibContext.element(3,"taskId",id.toString());
    }
    
    // These three are written with no null check, so seq and outlineLevel must be set or toString
    // throws a NullPointerException. They are also required on read.
    ibContext = ibContext.element(3,"taskName",name).element(3,"taskSequence",seq.toString())
            .element(3,"outlineLevel",outlineLevel.toString());
    
    // The status is written as its meaning string and omitted when null. Reading such output
    // leaves status unchanged.
    if (status != null) {
        String value = TaskStatus.getMeaning(status);
        ibContext = ibContext.element(3,"taskStatus",value);
    }
    
    if (description != null) {
        ibContext = ibContext.element(3,"description",description);
    }
    
    if (priority != null) {
        ibContext = ibContext.element(3,"priority",priority.toString());
    }
    
    // Each milestone flag and isRequired is written only when true. Reading the output into a
    // fresh bean gives false for every absent flag, so the values survive the round trip.
    boolean value = markAsMilestone;
    if (value) {
        ibContext = ibContext.element(3,"isMileStone",Utility.serializeBoolean(value));
    }
    
    value = isMajorMilestone;
    if (value) {
        ibContext = ibContext.element(3,"isMajorMilestone",Utility.serializeBoolean(value));
    }
    
    value = milestoneAutomaticallyCompletes;
    if (value) {
        ibContext = ibContext.element(3,"isMilestoneAutomaticallyCompletes",Utility.serializeBoolean(value));
    }
    
    value = milestoneManualConversion;
    if (value) {
        ibContext = ibContext.element(3,"ismilestoneManualConversion",Utility.serializeBoolean(value));
    }
    
    value = required;
    if (value) {
        ibContext.element(3,"isRequired",Utility.serializeBoolean(value));
    }
    
    // activity and roleBean are written as wrapped elements only when set. When they are absent on
    // read, the fields keep whatever value they already had.
    if (activity != null) {
        ActivityBean item = activity;
        context.startTag(3,"activity");
        item.JiBX_jibx_marshal_1_0(context);
        context.endTag(3,"activity");
    }
    
    // Each list is written by its own JiBX_MungeAdapter method and skipped when null. A non-null
    // list must be an ArrayList or the cast throws a ClassCastException.
    List item = owners;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_100((ArrayList)item,context);
    }
    
    item = workUnits;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_101((ArrayList)item,context);
    }
    
    // The actuals wrapper is always written, empty when actuals is null. Reading an empty wrapper
    // sets actuals back to null, so null survives the round trip.
    context.startTag(3,"actuals");
    
    TaskActualsBean item2 = actuals;
    if (item2 != null) {
        item2.JiBX_jibx_marshal_1_0(context);
    }
    
    context.endTag(3,"actuals");
    
    if (roleBean != null) {
        RoleBean item3 = roleBean;
        context.startTag(3,"roleBean");
        item3.JiBX_jibx_marshal_1_0(context);
        context.endTag(3,"roleBean");
    }
    
    // schedulingBean's start tag also declares namespace prefixes, one of them empty, for the
    // nested content. closeStartContent ends the start tag before the children are written.
    context.startTagNamespaces(3,"schedulingBean",new int[] {3,4,5},new String[] {"","common","service"}).closeStartContent();
    
    TaskSchedulingBean item4 = schedulingBean;
    // No null check here: a bean without schedulingBean throws at this call, after part of the
    // output has already been written.
    item4.JiBX_jibx_marshal_1_0(context);
    context.endTag(3,"schedulingBean");
    
    // costBean, notificationSetupBean and userData follow the same always-written wrapper rule as
    // actuals, so each null value comes back as null after unmarshalling.
    context.startTag(3,"costBean");
    
    TaskCostBean item7 = costBean;
    if (item7 != null) {
        item7.JiBX_jibx_marshal_1_0(context);
    }
    
    context.endTag(3,"costBean");
    
    item = predecessors;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_102((ArrayList)item,context);
    }
    
    context.startTag(3,"notificationSetupBean");
    
    TaskNotificationSetupBean item5 = notificationSetupBean;
    if (item5 != null) {
        item5.JiBX_jibx_marshal_1_0(context);
    }
    
    context.endTag(3,"notificationSetupBean");
    
    context.startTag(3,"userData");
    
    // userData must be a UserDataBean when set, or this cast throws before anything is written
    // inside the wrapper.
    UserDataBean item6 = (UserDataBean)userData;
    if (item6 != null) {
        item6.JiBX_jibx_marshal_1_1(context);
    }
    
    context.endTag(3,"userData");
    
    item = skillProficiencies;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_112((ArrayList)item,context);
    }
    
    item = notes;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_113((ArrayList)item,context);
    }
    
    item = pmReferences;
    if (item != null) {
        JiBX_MungeAdapter.JiBX_jibx_marshal_1_84((ArrayList)item,context);
    }
    
    // Pops this bean off the marshalling context's object stack, pairing with the push at the
    // start.
    context.popObject();
    }
}
