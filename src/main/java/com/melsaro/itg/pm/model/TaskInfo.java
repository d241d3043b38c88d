package com.melsaro.itg.pm.model;

import java.util.BitSet;

import com.melsaro.itg.core.model.Activity;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.rm.staffing.model.Role;

/**
 * The descriptive part of a task (WP_TASK_INFO, keyed by the task id in OWNER_TASK_ID): name,
 * status, type, the unassigned work unit, activity, role, service and the flags the scheduler and
 * the screens set.
 */
public class TaskInfo extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private String name;
    private String description;
    private TaskStatus status;
    private TaskType taskType;
    private WorkUnit unassignedWorkUnit;
    private Activity activity;
    private boolean overrideActivity;
    private Role role;
    private String serviceId;
    private String serviceName;
    private boolean autoEffortMode;
    private boolean required;
    private boolean criticalPathTask;
    private boolean milestoneManualConversion;
    private Long priority;
    private Long slack;
    private Health scheduleHealth;
    /**
     * Starts at zero so a new task reports a count rather than null.
     */
    private Integer totalExceptionCount = Integer.valueOf(0);

    protected TaskInfo() {
    }

    /**
     * A new leaf task, ready to start (the status manager changes it when predecessors or
     * actuals say otherwise; a task that becomes a summary takes its parent's status).
     */
    public TaskInfo(Task task, String name) {
        this.task = task;
        this.name = name;
        this.taskType = TaskType.LEAF;
        this.status = TaskStatus.READY;
    }

    /**
     * @return a copy for the given task; its unassigned work unit is the one the new task already
     *         has (the task copy maps the source's onto it)
     */
    public TaskInfo copy(Task newTask, BitSet copyFields, int copyType) {
        // The constructor's LEAF and READY are overwritten just below with the source's type and
        // status.
        TaskInfo c = new TaskInfo(newTask, name);
        c.description = description;
        c.taskType = taskType;
        // Assigned to the field directly rather than through setStatus. No roll-up is triggered
        // for the new task, even when the copied status is COMPLETED or CANCELLED.
        c.status = status;
        c.activity = activity;
        c.overrideActivity = overrideActivity;
        c.role = role;
        c.serviceId = serviceId;
        c.serviceName = serviceName;
        c.autoEffortMode = autoEffortMode;
        c.required = required;
        c.priority = priority;
        // Read from newTask as it stands now. If newTask has no info yet, the copy gets no
        // unassigned work unit.
        c.unassignedWorkUnit = newTask.getTaskInfo() == null ? null : newTask.getTaskInfo().getUnassignedWorkUnit();
        // The critical-path flag, manual milestone conversion, slack and schedule health are not
        // copied and keep their defaults. The exception count starts at zero.
        return c;
    }

    public Task getTask() {
        return task;
    }

    protected void setTask(Task task) {
        this.task = task;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TaskStatus getStatus() {
        return status;
    }

    /**
     * A task closed (completed or cancelled) is rolled up again: it no longer holds back its
     * successors, and a cancelled task drops out of its parent's roll-ups.
     */
    public void setStatus(TaskStatus status) {
        // The old status is kept so the task is marked only on a real change. Setting COMPLETED
        // twice marks it once, and moving from COMPLETED back to another status does not mark it.
        TaskStatus old = this.status;
        this.status = status;
        if (old != status && (status == TaskStatus.COMPLETED || status == TaskStatus.CANCELLED) && task != null
                && task.getWorkPlan() != null) {
            // Runs after the field is set, so the roll-up sees the new status. Nothing is marked
            // while the task or its work plan is null.
            task.getWorkPlan().getRollupManager().markForRollup(task);
        }
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public WorkUnit getUnassignedWorkUnit() {
        return unassignedWorkUnit;
    }

    public void setUnassignedWorkUnit(WorkUnit unassignedWorkUnit) {
        this.unassignedWorkUnit = unassignedWorkUnit;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isOverrideActivity() {
        return overrideActivity;
    }

    public void setOverrideActivity(boolean overrideActivity) {
        this.overrideActivity = overrideActivity;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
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

    public boolean isAutoEffortMode() {
        return autoEffortMode;
    }

    public void setAutoEffortMode(boolean autoEffortMode) {
        this.autoEffortMode = autoEffortMode;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isCriticalPathTask() {
        return criticalPathTask;
    }

    public void setCriticalPathTask(boolean criticalPathTask) {
        this.criticalPathTask = criticalPathTask;
    }

    public boolean isMilestoneManualConversion() {
        return milestoneManualConversion;
    }

    public void setMilestoneManualConversion(boolean milestoneManualConversion) {
        this.milestoneManualConversion = milestoneManualConversion;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public Long getSlack() {
        return slack;
    }

    public void setSlack(Long slack) {
        this.slack = slack;
    }

    public Health getScheduleHealth() {
        return scheduleHealth;
    }

    public void setScheduleHealth(Health scheduleHealth) {
        this.scheduleHealth = scheduleHealth;
    }

    /**
     * @return the count of the exceptions of the task and of the tasks under it
     */
    public Integer getTotalExceptionCount() {
        return totalExceptionCount;
    }

    public void setTotalExceptionCount(Integer totalExceptionCount) {
        this.totalExceptionCount = totalExceptionCount;
    }
}
