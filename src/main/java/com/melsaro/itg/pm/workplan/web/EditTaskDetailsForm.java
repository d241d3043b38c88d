/*
 * Carries every field of the task-details edit page between the browser and the server. Most
 * values are kept as the text the user typed, beside parallel HV holders; repeating rows
 * (assignments, skills, predecessors, contributions, notes and the add lists) live in synchronized
 * maps whose keys end in a row index. Struts calls reset before it binds request parameters, so
 * the boolean and row-map fields start empty on each submit, and then calls validate. validate
 * first renumbers the assignment, skill and predecessor rows to a gap-free 0..n-1 sequence, then
 * checks the actuals rules per assignment and for unassigned work, and finally requires a zero
 * scheduled duration to be a milestone.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.util.mlu.DateFormatter;
import com.solbevex.core.util.mlu.NumberFormatter;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.UserDataValidatorForm;
import com.melsaro.itg.pm.model.ConstraintType;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.project.web.CostBean;
import com.melsaro.itg.pm.service.vo.WorkPlanFieldsAccessBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Extends UserDataValidatorForm and overrides both Struts hooks, reset and validate; validate
 * calls the parent first, so errors found there are kept and added to. Nearly every other member
 * is a plain bean accessor, and the page binds to those names, so renaming a getter or setter
 * changes which request parameter fills it.
 */
public class EditTaskDetailsForm extends UserDataValidatorForm {

	private static final long serialVersionUID = -5590968990173664549L;

	private String taskId;

	private String workPlanId;

	private Long projectId;

	private Long taskBeanVersionNumber;

	/**
	 * Starts at 0 and changes only through setTaskIndex; this class never reads it.
	 */
	private int taskIndex = 0;

	private String taskName;

	private String percentComplete;
	private Double percentCompleteHV;
	private String requestPercentComplete;
	/**
	 * validate tests this with Boolean.TRUE.equals, so a null value counts as "percent complete
	 * not required" and both zero-percent checks are skipped.
	 */
	private Boolean requirePC;

	public Boolean getRequirePC() {
		return requirePC;
	}

	public void setRequirePC(Boolean requirePC) {
		this.requirePC = requirePC;
	}

	private String resourceNames;

    /**
     * Starts as an empty list so clearProjectPathPath can run before any setter call;
     * setProjectPath replaces the reference rather than copying into it.
     */
    private List projectPath = new ArrayList();

    private boolean isActualEffortViewOnly;
    /**
     * When true, validate requires an estimated finish on every assignment and rejects an actual
     * start later than that estimated finish, both per assignment and for unassigned work.
     */
    private boolean isEFTracked;

    private double hoursPerDayProject;

    private String formLocation;

    private String updatedProperty;

    private String displayTab;

    private String switchToTab;

    private String editTaskAction;

    /**
     * isUpdate and showErrors both start false, and reset does not touch them, so a value set on
     * one request stays until a setter changes it.
     */
    private boolean isUpdate = false;

    private boolean showErrors = false;

    private boolean automaticEffortEntry;

    /**
     * Kept as the numeric status code. validate runs the assignment and unassigned-work checks
     * only when this is non-null and differs from TaskStatus.CANCELLED.getCode(); a null status
     * skips them all.
     */
    private Integer status;

    private String confidence;

    private String priority;

    private String department;

    private String resourceGroup;
	private String resourceGroupHV;

	/**
	 * reset sets this to null on every submit. The zero-duration check in validate treats null the
	 * same as false, so a non-summary task needs the value bound as true to be accepted with a
	 * zero duration.
	 */
	private Boolean milestone;

    private Boolean majormilestone;

    private Boolean autoCompleteMilestoneEnabled;

	private Boolean markedAsMilestoneManually;

	// Activity
	private Long activity;
	private String activityName;
	private List activities;

	private String acActivity;
	private String acActivityHV;
	private String service;
	private String serviceHV;
	/**
	 * Starts false and reset does not clear it.
	 */
	private boolean serviceRequired = false;
	private Boolean serviceChanged;
	private String serviceValidationId;

    private Boolean activityChanged;

    // Scheduling
    private String scheduledDuration;

    private String scheduledEffort;

    private String scheduledStart;
	/**
	 * Held as a Long beside the scheduledStart text; nothing in this class converts one into the
	 * other.
	 */
	private Long scheduledStartHV;

    private String scheduledFinish;
	private Long scheduledFinishHV;

    private String estimatedDuration;

    private String estimatedEffort;

    private String estimatedFinish;

    private String actualDuration;
    private String actualEffort;

    private String actualStart;
    private String actualFinish;

    private String resources;
	private String resourcesHV;
	/**
	 * The unassigned* fields describe work not tied to a resource, and validate checks them as one
	 * extra row. unassignedPC, the text, is used for the equals-100 checks; unassignedPCHV, a
	 * Double, is used for the greater-than-zero and equals-zero checks.
	 * clearUnassignedWorkUnitInfo nulls all eight, and reset calls it.
	 */
	private String unassignedSE;
	private String unassignedAE;
	private String unassignedERE;
    private String unassignedAS;
    private String unassignedAF;
    private String unassignedEF;
	private String unassignedPC;
	private Double unassignedPCHV;

	// HV for Report Status enabled
	private String reportStatusEnabled;

	// Predecessors
	private String predecessors;

	// constraints
	private String constraintType;
	private String constraintDate;
	/**
	 * Array of allowed choices filled by the caller; the selected choice arrives separately as the
	 * constraintType text.
	 */
	private ConstraintType[] allowedConstraintType;

	// Resources
	private final Map resourceAddList = Collections.synchronizedMap(new HashMap());

	/**
	 * Counter kept apart from the map; adding entries through setResourceAddListElem does not
	 * change it.
	 */
	private int numOfResourceAddList;

	// Predecessor
	private final Map predecessorAddList = Collections.synchronizedMap(new HashMap());
	private String predecessorAddElemList;

	/**
	 * Like numOfResourceAddList, only its setter changes it.
	 */
	private int numOfPredecessorAddList;

	/**
	 * Rows keyed predId_i, predType_i, predValue_i, predName_i, relationship_i and lag_i. reset
	 * clears it, and validate renumbers it through rearrangePredecessorValues.
	 */
	private final Map predecessorValues = Collections.synchronizedMap(new HashMap());
	private String predAction;
	private String predType;
	private String predValue;
	/**
	 * Integer, so it can be null. clearPredecessorValues and reset leave it unchanged even though
	 * both empty the map.
	 */
	private Integer numOfPredecessors;

	// Assignments
	private int numOfAssignments;

	/**
	 * Assignment rows keyed by field name plus index, such as resourceID_0, actualStart_0 and
	 * percentHV_0. Two keys, isTMTrackingNotEditable and isResourceLoggingTM, have no underscore
	 * before the index. rearrangeAssignments copies only the known keys, so any other key bound
	 * here is dropped during validate.
	 */
	private final Map assignments = Collections.synchronizedMap(new HashMap());

    private String assignmentAction;

	private String changedResources; // holding lookup return

	private String acAssignedRoleHV;

	private String acAssignedRole;

	private Long existingRoleId;

	private String assignedRoleResourceId;

	private String calculatedRoleName;

	private Integer rscSchedSetting;

    private String role;

	private String roleHV;

	/**
	 * Starts false; reset leaves it as it is.
	 */
	private boolean isAcAssignedRoleSetByUser = false;

	// Contributions
	private int numOfContributions;

	/**
	 * Cleared by reset but never renumbered, so its indexes stay as submitted.
	 */
	private final Map contributions = Collections.synchronizedMap(new HashMap());

	// Skills
	private int numOfSkill;

	/**
	 * Rows keyed skillId_i, skill_i and skillLevel_i; rearrangeSkillSets renumbers them during
	 * validate.
	 */
	private final Map skillSets = Collections.synchronizedMap(new HashMap());

	// Exceptions
	private int numExceptions;

	// Health
	private String scheduleHealth;
	/**
	 * A summary task is exempt from the rule that a zero scheduled duration must be a milestone.
	 */
	private boolean isSummaryTask;

	/**
	 * The only task-kind flag that starts true; isRequired and isAlternateTask start false.
	 */
	private boolean isTemplateTask = true;
	// Is the task required or optional?
	private boolean isRequired = false;
	/**
	 * reset forces isRequired back to false on each submit, but not isAlternateTask or
	 * isTemplateTask.
	 */
	private boolean isAlternateTask = false;

	// The status has been forced from ready to in progress
	private boolean isStateForcedToInProgress = false;

	private String updatedFormId;

	private Integer updatedFormOldValue;

	/**
	 * reset returns this to false on each submit, so a confirmation lasts only for the request
	 * that sends it.
	 */
	private boolean resetToReadyConfirmed = false;

    private boolean constraintViolationCheckInProgress = false;

    private boolean needToCheckConstraintViolations = false;

    private String constraintViolationOption;

	private boolean workplanUpgradedAndClosed;

	private String costHealth;

	/**
	 * Held for display only; no method here compares a cost against it.
	 */
	private String zeroCostStr;

	// cost
    private String plannedLabor;
    private String plannedNonLabor;
    private String plannedTotal;
    private String actualLabor;
    private String actualNonLabor;
    private String actualTotal;
    private String baselineLabor;
    private String baselineNonLabor;
    private String baselineTotal;
    private String costOverrun;
    private String percentOverrun;
    private String localeCurrencyCode;
    private CostBean plannedCostBean;
    private CostBean actualCostBean;
    /**
     * The three CostBean holders, the baseline strings and the overrun values are not cleared by
     * clearCost.
     */
    private CostBean baselineCostBean;

	//regular capitalized totals
	private String baselineLaborCapOpTotal;
	private String baselineNonLaborCapOpTotal;
	private String baselineLaborNonLaborCapOpTotal;
	private String acNonLaborCategoryHV;
	private String acNonLaborCategory;

	//floats
	private int slack;
	private String earlyStart;
	private String earlyFinish;
	private String lateStart;
	private String lateFinish;
	private boolean isOnCriticalPath;
	private List lateCriticalTasks;

	//capitalized/operating enabled
	private boolean capitalized;

	private List warnings;

	private List exceptions;

	/**
	 * Filled by the caller; validate does not check status against it.
	 */
	private TaskStatus[] allowedStatuses;

	private String acOwnersHV;
	private String acOwners;

	private String userFullName;

	private Long taskSeq;


	// Is the resource required to update the task before beginning work
	private Boolean resourcesBeforeTaskBegin = Boolean.FALSE;
	private Integer daysInAdvance;

	// Is the resource required to update the task or add a note if the task
	// runs late
	private Boolean resourcesTaskRunningLate = Boolean.FALSE;
	private String resourcesFrequency;

	// Should resources be notified if the task runs late
	private Boolean taskRunningLate;
	private Integer tasksLateBy;
	private String taskFrequency;

	// If resources are required to update the task or add a note if the task
	// runs late, who?
	private String taskLateResources;
	private String taskLateResourcesHV;
	private String existingTaskLateResources;
	private String runningLateSecurityGroup;
	private String existingRunningLateSecurityGroup;
	private String runningLateSecurityGroupHV;

	// Should resources be notified when the milestone has been reached
	private String milestoneSecurityGroup;
	private String existingMilestoneSecurityGroup;
	private String milestoneSecurityGroupHV;

	// Should resources be notified when an exception has been added to the task
	private String exceptionSecurityGroup;
	private String existingExceptionSecurityGroup;
	private String exceptionSecurityGroupHV;

	// Should resources be notified when the milestone has been reached
	private Boolean milestoneReached;
	private String milestoneResources;
	private String existingMilestoneResources;
	private String milestoneResourcesHV;

	// Should resources be notified if a exception has been added to the task
	private Boolean resourcesExceptions;
	private String exceptionResources;
	private String existingExceptionResources;
	private String exceptionResourcesHV;

	//Additional participants
	private String runningLateParticipants;
	private String runningLateParticipantsHV;

	private String milestoneParticipants;
	private String milestoneParticipantsHV;

	private String exceptionParticipants;
	private String exceptionParticipantsHV;

	private String description;
	private String notes;
	private int numOfNotes;
	/**
	 * Note rows keyed by string. clearNotes empties the map and zeroes numOfNotes together; reset
	 * clears neither.
	 */
	private final Map totNotes = Collections.synchronizedMap(new HashMap());
	private boolean editable;
	private boolean resourceLoggingTMForTask;
	private boolean resourceLoggingTMForProject;
	/**
	 * The only field with package access rather than private, and it starts as an empty string
	 * rather than null.
	 */
	String currencyId = "";
	private boolean temporary;

	/**
	 * Starts as Boolean.FALSE and reset does not change it.
	 */
	private Boolean hideDialog = Boolean.FALSE;
	private WorkPlanFieldsAccessBean workPlanFieldsAccess;
	/**
	 * Permission and navigation flags all start false and are set by the caller; reset leaves them
	 * as they are.
	 */
	private boolean canViewCost = false;
	private boolean canEditTask = false;
	private boolean canDeleteTask = false;
	private boolean ownTaskParent = false;
	private boolean userIsProjectManager = false;
	private boolean canEditTemplate = false;
	private boolean taskActualsRestricted = false;
	private boolean hasPrev = false;
	private boolean hasNext = false;
	private boolean hasUserData = false;
	private List references;
	private String pageName;
	/**
	 * sourceEntityType and sourceId are stored as text although their setters take numbers.
	 */
	private String sourceEntityType;
	private String sourceId;
	private String sourceStatusParameter;
	private boolean expanded;
	private String sectionName;
	private boolean sectionCollapsible;
	private boolean blockable;
	private boolean refUpdateable;
	private String pageEditable;
	private String exceptionCaught;
	private String tmpmSyncNextRunDate;

	//SM RFC parameters for RFC creation/update
	private boolean isCreateSmRfcChecked = false;
	private boolean isShowSmRfcTab = false;
	private String smRfcChangeType;
	private String smRfcChangeTemplate;
	private Long smRfcId;
	private String smRfcRemoteId;
	private String smRfcStatus;
	private String smRfcClosureCode;
	private String smRfcClosureMeaning;
	private String smRfcLastUpdatedBy;
	private String smRfcLastUpdateDate;
	private String smRfcServiceStatusCode;
	private String smRfcServiceMessage;

	public void setTaskSeq(Long val) {
		taskSeq = val;
	}

	public Long getTaskSeq() {
		return taskSeq;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public TaskStatus[] getAllowedStatuses() {
		return allowedStatuses;
	}

	public void setAllowedStatuses(TaskStatus[] val) {
		allowedStatuses = val;
	}

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String val) {
        taskId = val;
    }

    public String getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(String val) {
        workPlanId = val;
    }

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getTaskBeanVersionNumber() {
		return taskBeanVersionNumber;
	}

	public void setTaskBeanVersionNumber(Long taskBeanVersionNumber) {
		this.taskBeanVersionNumber = taskBeanVersionNumber;
	}

	public int getTaskIndex() {
		return taskIndex;
	}

	public void setTaskIndex(int taskIndex) {
		this.taskIndex = taskIndex;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getPercentComplete() {
		return percentComplete;
	}

	public void setPercentComplete(String val) {
		percentComplete = val;
	}

	public Double getPercentCompleteHV() {
		return percentCompleteHV;
	}

	public void setPercentCompleteHV(Double val) {
		percentCompleteHV = val;
	}

    public String getRequestPercentComplete() {
		return requestPercentComplete;
	}

	public void setRequestPercentComplete(String requestPercentComplete) {
		this.requestPercentComplete = requestPercentComplete;
	}

	public String getPredecessors() {
        return predecessors;
    }

    public void setPredecessors(String val) {
        predecessors = val;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer val) {
        status = val;
    }

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String val) {
        confidence = val;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String val) {
        priority = val;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String val) {
        department = val;
    }

    public String getResourceGroup() {
        return this.resourceGroup;
    }

    public void setResourceGroup(String val) {
		this.resourceGroup = val;
    }

	public String getResourceGroupHV() {
        return this.resourceGroupHV;
    }

    public void setResourceGroupHV(String val) {
		this.resourceGroupHV = val;
    }


	public String getRole() {
		return role;
	}

	public void setRole(String val) {
		this.role = val;
	}

	public String getRoleHV() {
		return roleHV;
	}

	public void setRoleHV(String val) {
		this.roleHV = val;
	}

	public void setExistingRoleId(Long l) {
		existingRoleId = l;
	}

	public Long getExistingRoleId() {
		return existingRoleId;
	}

	public Boolean getMilestone() {
		return milestone;
	}

	public void setMilestone(Boolean val) {
		milestone = val;
	}

	public Boolean getMajorMilestone() {
		return majormilestone;
	}

	public void setMajorMilestone(Boolean val) {
		this.majormilestone = val;
	}

    public Boolean getAutoCompleteMilestoneEnabled() {
        return autoCompleteMilestoneEnabled;
    }

    public void setAutoCompleteMilestoneEnabled(Boolean val) {
        this.autoCompleteMilestoneEnabled = val;
    }

	public Boolean getMarkedAsMilestoneManually() {
		return markedAsMilestoneManually;
	}

	public void setMarkedAsMilestoneManually(Boolean val) {
		this.markedAsMilestoneManually = val;
	}

    public Long getActivity() {
        return activity;
    }

    public void setActivity(Long val) {
        activity = val;
    }

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getServiceValidationId() {
		return serviceValidationId;
	}

	public void setServiceValidationId(String serviceValidationId) {
		this.serviceValidationId = serviceValidationId;
	}

	public String getServiceHV() {
		return serviceHV;
	}

	public void setServiceHV(String serviceHV) {
		this.serviceHV = serviceHV;
	}

	public boolean isServiceRequired() {
		return serviceRequired;
	}

	public void setServiceRequired(boolean serviceRequired) {
		this.serviceRequired = serviceRequired;
	}

	public Boolean getServiceChanged() {
		return serviceChanged;
	}

	public void setServiceChanged(Boolean serviceChanged) {
		this.serviceChanged = serviceChanged;
	}

    public Boolean getActivityChanged() {
        return activityChanged;
    }

    public void setActivityChanged(Boolean val) {
        activityChanged = val;
    }

    public List getActivities() {
        return activities;
    }

    public void setActivities(List val) {
        activities = val;
    }

    public String getScheduledDuration() {
        return scheduledDuration;
    }

    public void setScheduledDuration(String val) {
        scheduledDuration = val;
    }

    public String getScheduledEffort() {
        return scheduledEffort;
    }

    public void setScheduledEffort(String val) {
        scheduledEffort = val;
    }

    public String getScheduledStart() {
        return scheduledStart;
    }

    public void setScheduledStart(String val) {
        scheduledStart = val;
    }

    public String getScheduledFinish() {
        return scheduledFinish;
    }

    public void setScheduledFinish(String val) {
        scheduledFinish = val;
    }

	public Long getScheduledStartHV() {
		return scheduledStartHV;
	}

	public void setScheduledStartHV(Long val) {
		scheduledStartHV = val;
	}

	public Long getScheduledFinishHV() {
		return scheduledFinishHV;
	}

	public void setScheduledFinishHV(Long val) {
		scheduledFinishHV = val;
	}

    public String getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setEstimatedDuration(String val) {
        estimatedDuration = val;
    }

    public String getEstimatedEffort() {
        return estimatedEffort;
    }

    public void setEstimatedEffort(String val) {
        estimatedEffort = val;
    }

    public String getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(String val) {
        estimatedFinish = val;
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(String val) {
        actualDuration = val;
    }

    public String getActualEffort() {
        return actualEffort;
    }

    public void setActualEffort(String val) {
        actualEffort = val;
    }

    public String getActualStart() {
        return actualStart;
    }

    public void setActualStart(String val) {
        actualStart = val;
    }

    public String getActualFinish() {
        return actualFinish;
    }

    public void setActualFinish(String val) {
        actualFinish = val;
    }

    public String getResourceNames() {
        return resourceNames;
    }

    public void setResourceNames(String val) {
        resourceNames = val;
    }

	public String getReportStatusEnabled() {
		return reportStatusEnabled;
	}

	public void setReportStatusEnabled(String val) {
		reportStatusEnabled = val;
	}

	public ConstraintType[] getAllowedConstraintType() {
		return allowedConstraintType;
	}

	public void setAllowedConstraintType(ConstraintType[] val) {
		allowedConstraintType = val;
	}

    public String getConstraintType() {
        return constraintType;
    }

    public void setConstraintType(String val) {
        constraintType = val;
    }

    public String getConstraintDate() {
        return constraintDate;
    }

    public void setConstraintDate(String val) {
        constraintDate = val;
    }

    /**
     * Empties the skill rows and zeroes numOfSkill in one step, keeping the count and the map in
     * agreement.
     */
    public void clearSkillSets() {
        skillSets.clear();
        numOfSkill = 0;
    }

    public int getNumOfSkill() {
        return numOfSkill;
    }

    public void setNumOfSkill(int numOfSkill) {
        this.numOfSkill = numOfSkill;
    }

    /**
     * Returns the live synchronized map, not a copy, so changes made by the caller show up in the
     * form.
     */
    public Map getSkillSets() {
        return skillSets;
    }

    /**
     * Mapped-property accessor: a page field named skillValue(skillId_0) reads and writes the
     * skillSets entry whose key is skillId_0. Returns null for an absent key.
     */
    public Object getSkillValue(String key) {
        return skillSets.get(key);
    }

    public void setSkillValue(String key, Object value) {
        skillSets.put(key, value);
    }

    public Map getAssignments() {
        return assignments;
    }

    /**
     * Reads one assignment cell. validate casts the result to String, so these entries are
     * expected to be text, except isTMTrackingNotEditable, which rearrangeAssignments replaces
     * with a Boolean.
     */
    public Object getAssignmentValue(String key) {
        return assignments.get(key);
    }

    /**
     * Mapped-property setter for a page field such as assignmentValue(actualStart_0). The error
     * keys in validate use the same naming, so messages attach to the matching input.
     */
    public void setAssignmentValue(String key, Object value) {
        assignments.put(key, value);
    }

    /**
     * Clears the rows and zeroes numOfAssignments, which sets the validate loop to run zero times.
     */
    public void clearAssignments(){
        assignments.clear();
        numOfAssignments = 0;
    }

    public int getNumOfAssignments() {
        return numOfAssignments;
    }

    public void setNumOfAssignments(int numOfAssignments) {
        this.numOfAssignments = numOfAssignments;
    }

    public Map getContributions() {
        return contributions;
    }

    public Object getContributionValue(String key) {
        return contributions.get(key);
    }

    /**
     * Does not update numOfContributions; the caller keeps the counter in step with the map.
     */
    public void setContributionValue(String key, Object value) {
        contributions.put(key, value);
    }

    public int getNumOfContributions() {
        return numOfContributions;
    }

    public void setNumOfContributions(int numOfContributions) {
        this.numOfContributions = numOfContributions;
    }

    public void setNumExceptions(int val) {
        numExceptions = val;
    }

    public int getNumExceptions() {
        return numExceptions;
    }

    public void setScheduleHealth(String val) {
        scheduleHealth = val;
    }

    public String getScheduleHealth() {
        return scheduleHealth;
    }

    public void setIsSummaryTask(boolean val) {
        isSummaryTask = val;
    }

    public boolean getIsSummaryTask() {
        return isSummaryTask;
    }

    public String getFormLocation() {
        return formLocation;
    }

    public void setFormLocation(String val) {
        formLocation = val;
    }

	public void setExceptions(List val) {
		exceptions = val;
	}

	public List getExceptions() {
		return exceptions;
	}

	/**
	 * Nulls the health, planned and actual cost strings and the non-labor category HV. Baseline
	 * values, overrun values and the CostBean holders keep their contents.
	 */
	public void clearCost(){
		costHealth = null;
		plannedLabor = null;
		plannedNonLabor = null;
		actualLabor = null;
		actualNonLabor = null;
		plannedTotal = null;
		actualTotal = null;
		acNonLaborCategoryHV = null;
	}

    public String getCostHealth() {
        return costHealth;
    }

    public void setCostHealth(String val) {
        costHealth = val;
    }

    public String getPlannedLabor() {
        return plannedLabor;
    }

    public void setPlannedLabor(String val) {
        plannedLabor = val;
    }

    public String getPlannedNonLabor() {
        return plannedNonLabor;
    }

    public void setPlannedNonLabor(String val) {
        plannedNonLabor = val;
    }

    public String getPlannedTotal() {
        return plannedTotal;
    }

    public void setPlannedTotal(String val) {
        plannedTotal = val;
    }

    public String getActualLabor() {
        return actualLabor;
    }

    public void setActualLabor(String val) {
        actualLabor = val;
    }

    public String getActualNonLabor() {
        return actualNonLabor;
    }

    public void setActualNonLabor(String val) {
        actualNonLabor = val;
    }

    public String getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(String val) {
        actualTotal = val;
    }

    public String getBaselineNonLabor() {
        return baselineNonLabor;
    }

    public void setBaselineNonLabor(String val) {
        baselineNonLabor = val;
    }

    public String getBaselineLabor() {
        return baselineLabor;
    }

    public void setBaselineLabor(String val) {
        baselineLabor = val;
    }

    public CostBean getActualCostBean() {
        return actualCostBean;
    }

    public void setActualCostBean(CostBean actualCostBean) {
        this.actualCostBean = actualCostBean;
    }

    public CostBean getBaselineCostBean() {
        return baselineCostBean;
    }

    public void setBaselineCostBean(CostBean baselineCostBean) {
        this.baselineCostBean = baselineCostBean;
    }

    public CostBean getPlannedCostBean() {
        return plannedCostBean;
    }

    public void setPlannedCostBean(CostBean plannedCostBean) {
        this.plannedCostBean = plannedCostBean;
    }

    public String getBaselineTotal() {
        return baselineTotal;
    }

    public void setBaselineTotal(String baselineTotal) {
        this.baselineTotal = baselineTotal;
    }

    public String getCostOverrun() {
        return costOverrun;
    }

    public void setCostOverrun(String val) {
        costOverrun = val;
    }

    public String getPercentOverrun() {
        return percentOverrun;
    }

    public void setPercentOverrun(String val) {
        percentOverrun = val;
    }

    public boolean isCapitalized(){
        return capitalized;
    }

    public void setCapitalized(boolean val){
        capitalized = val;
    }

	public boolean isTemplateTask() {
		return isTemplateTask;
	}

	public void setTemplateTask(boolean b) {
		this.isTemplateTask = b;
	}

	public boolean isRequired() {
		return isRequired;
	}

	public void setRequired(boolean b) {
		this.isRequired = b;
	}

	public boolean isAlternateTask() {
		return isAlternateTask;
	}

	public void setAlternateTask(boolean alternateTask) {
		this.isAlternateTask = alternateTask;
	}

	public String getUpdatedProperty() {
		return updatedProperty;
	}

	public void setUpdatedProperty(String updatedProperty) {
		this.updatedProperty = updatedProperty;
	}

	public boolean isStateForcedToInProgress() {
		return isStateForcedToInProgress;
	}

	public void setStateForcedToInProgress(boolean val) {
		isStateForcedToInProgress = val;
	}

	/**
	 * Reflects only the current request, because reset sets the field back to false before
	 * binding.
	 */
	public boolean getResetToReadyConfirmed() {
		return resetToReadyConfirmed;
	}

	public void setResetToReadyConfirmed( boolean val ) {
		resetToReadyConfirmed = val;
	}

	public boolean isConstraintViolationCheckInProgress() {
		return constraintViolationCheckInProgress;
	}

	public void setConstraintViolationCheckInProgress(boolean val) {
		constraintViolationCheckInProgress = val;
	}

	public boolean getNeedToCheckConstraintViolations() {
		return needToCheckConstraintViolations;
	}

	public void setNeedToCheckConstraintViolations(boolean val) {
		needToCheckConstraintViolations = val;
	}

    public String getConstraintViolationOption() {
		return constraintViolationOption;
	}

	public void setConstraintViolationOption(String val) {
		constraintViolationOption = val;
	}

	public String getUpdatedFormId() {
		return updatedFormId;
	}

	public void setUpdatedFormId(String val) {
		updatedFormId = val;
	}

	public Integer getUpdatedFormOldValue() {
		return updatedFormOldValue;
	}

	public void setUpdatedFormOldValue(Integer val) {
		updatedFormOldValue = val;
	}

	public String getDisplayTab() {
		return displayTab;
	}

	public void setDisplayTab(String displayTab) {
		this.displayTab = displayTab;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate( boolean isUpdate ) {
		this.isUpdate = isUpdate;
	}

	public boolean getShowErrors() {
		return showErrors;
	}

	public void setShowErrors( boolean _showErrors ) {
		showErrors = _showErrors;
	}

	public String getSwitchToTab() {
		return switchToTab;
	}

	public void setSwitchToTab( String switchToTab ) {
		this.switchToTab = switchToTab;
	}

	public String getEditTaskAction() {
		return editTaskAction;
	}

	public void setEditTaskAction(String action) {
		this.editTaskAction = action;
	}

	public String getAssignmentAction() {
		return assignmentAction;
	}

	public void setAssignmentAction(String assignmentAction) {
		this.assignmentAction = assignmentAction;
	}

	public String getAcAssignedRoleHV() {
		return acAssignedRoleHV;
	}

	public void setAcAssignedRoleHV(String acAssignedRoleHV) {
		this.acAssignedRoleHV = acAssignedRoleHV;
	}

	public String getAssignedRoleResourceId() {
		return assignedRoleResourceId;
	}

	public void setAssignedRoleResourceId(String assignedRoleResourceId) {
		this.assignedRoleResourceId = assignedRoleResourceId;
	}

	public String getAcAssignedRole() {
		return acAssignedRole;
	}

	public void setAcAssignedRole(String val) {
		acAssignedRole = val;
	}

	public String getCalculatedRoleName() {
		return calculatedRoleName;
	}

	public void setCalculatedRoleName(String calculatedRoleName) {
		this.calculatedRoleName = calculatedRoleName;
	}

	public boolean getIsAcAssignedRoleSetByUser() {
		return isAcAssignedRoleSetByUser;
	}

	public void setIsAcAssignedRoleSetByUser(boolean isAcAssignedRoleSetByUser) {
		this.isAcAssignedRoleSetByUser = isAcAssignedRoleSetByUser;
	}

	public Integer getRscSchedSetting() {
		return rscSchedSetting;
	}

	public void setRscSchedSetting(Integer rscSchedSetting) {
		this.rscSchedSetting = rscSchedSetting;
	}

	public String getChangedResources() {
		return changedResources;
	}

	public void setChangedResources( String changedResources ) {
		this.changedResources = changedResources;
	}

	public Map getResourceAddList() {
		return resourceAddList;
	}

	public Object getResourceAddListElem(String key) {
		return resourceAddList.get(key);
	}

	public void setResourceAddListElem(String key, Object value) {
		resourceAddList.put(key, value);
	}

	public int getNumOfResourceAddList() {
		return numOfResourceAddList;
	}

	public void setNumOfResourceAddList(int num) {
		numOfResourceAddList = num;
	}

	public Map getPredecessorAddList() {
		return predecessorAddList;
	}

	public Object getPredecessorAddListElem(String key) {
		return predecessorAddList.get(key);
	}

	public void setPredecessorAddListElem(String key, Object value) {
		predecessorAddList.put(key, value);
	}

	public int getNumOfPredecessorAddList() {
		return numOfPredecessorAddList;
	}

	public void setNumOfPredecessorAddList(int num) {
		numOfPredecessorAddList = num;
	}

	public Map getPredecessorValues() {
		return predecessorValues;
	}

	public Object getPredecessorValue(String key) {
		return predecessorValues.get(key);
	}

	public void setPredecessorValue(String key, Object value) {
		predecessorValues.put(key, value);
	}

	/**
	 * Empties the predecessor rows; numOfPredecessors keeps its value.
	 */
	public void clearPredecessorValues() {
		predecessorValues.clear();
	}

	public List getProjectPath() {
		return projectPath;
	}

	/**
	 * Stores the caller's list itself, so a later clearProjectPathPath empties that same list
	 * wherever else it is held.
	 */
	public void setProjectPath(List projectPath) {
		this.projectPath = projectPath;
	}

	/**
	 * Clears whichever list is currently held, either the initial empty list or the one last given
	 * to setProjectPath.
	 */
	public void clearProjectPathPath() {
		projectPath.clear();
	}

	public String getPredType() {
		return predType;
	}

	public void setPredType( String predType ) {
		this.predType = predType;
	}

	public Integer getNumOfPredecessors() {
		return numOfPredecessors;
	}

	public void setNumOfPredecessors(Integer predCount) {
		this.numOfPredecessors = predCount;
	}

	public String getPredValue() {
		return predValue;
	}

	public void setPredValue(String predValue) {
		this.predValue = predValue;
	}

	public String getPredAction() {
		return predAction;
	}

	public void setPredAction(String predAction) {
		this.predAction = predAction;
	}

	/**
	 * Struts runs this before copying request parameters into the form. Boolean and list fields
	 * that a submitted page may leave out are nulled so they do not keep a value from an earlier
	 * request. The skill, predecessor-value, assignment and contribution maps are emptied so only
	 * rows present in this request remain, and the unassigned-work fields are cleared. The row
	 * counters, the add-list maps and the notes map are not touched.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		milestone = null;
		majormilestone = null;
		autoCompleteMilestoneEnabled = null;
		resourcesBeforeTaskBegin = null;
		resourcesTaskRunningLate = null;
		taskRunningLate = null;
		milestoneReached = null;
		resourcesExceptions = null;
		taskLateResources = null;
		runningLateParticipants = null;
		runningLateSecurityGroup = null;
		milestoneResources = null;
		milestoneParticipants = null;
		milestoneSecurityGroup = null;
		exceptionResources = null;
		exceptionParticipants = null;
		exceptionSecurityGroup = null;
		this.isRequired = false;
		this.resetToReadyConfirmed = false;
		activity = null;
		skillSets.clear();
		predecessorValues.clear();
		assignments.clear();
		contributions.clear();
        clearUnassignedWorkUnitInfo();
    }

	/**
	 * The Task argument is not read; the only effect is to null editTaskAction, so the next render
	 * starts with no pending action.
	 */
	public void refresh(Task t) {
		editTaskAction = null;
	}

	public String getEarlyFinish() {
		return earlyFinish;
	}

	public void setEarlyFinish(String earlyFinish) {
		this.earlyFinish = earlyFinish;
	}

	public String getEarlyStart() {
		return earlyStart;
	}

	public void setEarlyStart(String earlyStart) {
		this.earlyStart = earlyStart;
	}

	public String getLateFinish() {
		return lateFinish;
	}

	public void setLateFinish(String lateFinish) {
		this.lateFinish = lateFinish;
	}

	public String getLateStart() {
		return lateStart;
	}

	public void setLateStart(String lateStart) {
		this.lateStart = lateStart;
	}

	public int getSlack() {
		return slack;
	}

	public void setSlack(int slack) {
		this.slack = slack;
	}

	public String getAcOwnersHV(){
		return acOwnersHV;
	}

	public void setAcOwnersHV(String acOwnersHV){
		this.acOwnersHV = acOwnersHV;
	}

	public String getAcOwners(){
		return acOwners;
	}

	public void setAcOwners(String val){
		acOwners = val;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String val) {
		this.userFullName = val;
	}

	public String getLocaleCurrencyCode() {
		return localeCurrencyCode;
	}

	public void setLocaleCurrencyCode(String localeCurrencyCode) {
		this.localeCurrencyCode = localeCurrencyCode;
	}

	public String getUnassignedSE() {
		return unassignedSE;
	}

	public void setUnassignedSE(String unassignedSE) {
		this.unassignedSE = unassignedSE;
	}

	public String getUnassignedAE() {
		return unassignedAE;
	}

	public void setUnassignedAE(String unassignedAE) {
		this.unassignedAE = unassignedAE;
	}

	public String getUnassignedERE() {
		return unassignedERE;
	}

	public void setUnassignedERE(String unassignedERE) {
		this.unassignedERE = unassignedERE;
	}

	public String getUnassignedAS() {
		return unassignedAS;
	}

	public void setUnassignedAS(String unassignedAS) {
		this.unassignedAS = unassignedAS;
	}

    public String getUnassignedAF() {
		return unassignedAF;
	}

	public void setUnassignedAF(String unassignedAF) {
		this.unassignedAF = unassignedAF;
	}

	public String getUnassignedEF() {
		return unassignedEF;
	}

	public void setUnassignedEF(String unassignedEF) {
		this.unassignedEF = unassignedEF;
	}

	public String getUnassignedPC() {
		return unassignedPC;
	}

	public void setUnassignedPC(String unassignedPC) {
		this.unassignedPC = unassignedPC;
	}

	public Double getUnassignedPCHV() {
		return unassignedPCHV;
	}

	public void setUnassignedPCHV(Double unassignedPCHV) {
		this.unassignedPCHV = unassignedPCHV;
	}

	public boolean getAutomaticEffortEntry() {
		return automaticEffortEntry;
	}

	public void setAutomaticEffortEntry(boolean automaticEffortEntry) {
		this.automaticEffortEntry = automaticEffortEntry;
	}

	public List getWarnings(){
		return warnings;
	}

	public void setWarnings(List warnings) {
		this.warnings = warnings;
	}

	public String getResources() {
		return resources;
	}

	public void setResources(String resources) {
		this.resources = resources;
	}

	public String getResourcesHV() {
		return resourcesHV;
	}

	public void setResourcesHV(String resourcesHV) {
		this.resourcesHV = resourcesHV;
	}

	public void setIsOnCriticalPath(boolean val) {
		isOnCriticalPath = val;
	}

	public boolean getIsOnCriticalPath() {
		return isOnCriticalPath;
	}

	/**
	 * Keeps numOfNotes at 0 whenever the notes map is emptied.
	 */
	public void clearNotes() {
		totNotes.clear();
		numOfNotes = 0;
	}

	public Map getTotNotes() {
		return totNotes;
	}

	public Object getNotesValue(String key) {
		return totNotes.get(key);
	}

	public void setNotesValue(String key, Object value) {
		totNotes.put(key, value);
	}

	public int getNumOfNotes() {
		return numOfNotes;
	}

	public void setNumOfNotes(int numOfNotes) {
		this.numOfNotes = numOfNotes;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setIsActualEffortViewOnly(boolean isActualEffortViewOnly){
		this.isActualEffortViewOnly = isActualEffortViewOnly;
	}

	public boolean getIsActualEffortViewOnly(){
    	return isActualEffortViewOnly;
    }

	public void setIsEFTracked(boolean isEFTracked){
		this.isEFTracked = isEFTracked;
	}

	public boolean getIsEFTracked(){
    	return isEFTracked;
    }

	public void setResourceLoggingTMForTask(boolean resourceLoggingTMForTask) {
		this.resourceLoggingTMForTask = resourceLoggingTMForTask;
	}

	public boolean isResourceLoggingTMForTask() {
		return this.resourceLoggingTMForTask;
	}

	public void setResourceLoggingTMForProject(boolean resourceLoggingTMForTaskOrParent) {
		this.resourceLoggingTMForProject = resourceLoggingTMForTaskOrParent;
	}

	public boolean isResourceLoggingTMForProject() {
		return this.resourceLoggingTMForProject;
	}

	public Boolean getResourcesBeforeTaskBegin() {
		return resourcesBeforeTaskBegin;
	}

	public void setResourcesBeforeTaskBegin(Boolean resourcesBeforeTaskBegin) {
		this.resourcesBeforeTaskBegin = resourcesBeforeTaskBegin;
	}

	public Integer getDaysInAdvance() {
		return daysInAdvance;
	}

	public void setDaysInAdvance(Integer daysInAdvance) {
		this.daysInAdvance = daysInAdvance;
	}

	public Boolean getResourcesTaskRunningLate() {
		return resourcesTaskRunningLate;
	}

	public void setResourcesTaskRunningLate(Boolean resourcesTaskRunningLate) {
		this.resourcesTaskRunningLate = resourcesTaskRunningLate;
	}

	public Integer getTasksLateBy() {
		return tasksLateBy;
	}

	public void setTasksLateBy(Integer tasksLateBy) {
		this.tasksLateBy = tasksLateBy;
	}

	public String getResourcesFrequency() {
		return resourcesFrequency;
	}

	public void setResourcesFrequency(String resourcesFrequency) {
		this.resourcesFrequency = resourcesFrequency;
	}

	public Boolean getTaskRunningLate() {
		return taskRunningLate;
	}

	public void setTaskRunningLate(Boolean taskRunningLate) {
		this.taskRunningLate = taskRunningLate;
	}

	public String getTaskFrequency() {
		return taskFrequency;
	}

	public void setTaskFrequency(String taskFrequency) {
		this.taskFrequency = taskFrequency;
	}

	public String getTaskLateResources() {
		return taskLateResources;
	}

	/**
	 * Writes taskLateResources, the field the getter above returns, whatever the parameter is
	 * called.
	 */
	public void setTaskLateResources(String taskLateResourcesHV) {
		this.taskLateResources = taskLateResourcesHV;
	}

	public String getExistingTaskLateResources() {
		return existingTaskLateResources;
	}

	/**
	 * Writes the existing-value holder, kept apart from taskLateResources so both the stored and
	 * the newly chosen resources are available.
	 */
	public void setExistingTaskLateResources(String taskLateResourcesHV) {
		this.existingTaskLateResources = taskLateResourcesHV;
	}

	public String getTaskLateResourcesHV() {
		return taskLateResourcesHV;
	}

	public void setTaskLateResourcesHV(String taskLateResourcesHV) {
		this.taskLateResourcesHV = taskLateResourcesHV;
	}

	public String getRunningLateSecurityGroup() {
		return runningLateSecurityGroup;
	}

	public void setRunningLateSecurityGroup(String runningLateSecurityGroup) {
		this.runningLateSecurityGroup = runningLateSecurityGroup;
	}

	public String getExistingRunningLateSecurityGroup() {
		return existingRunningLateSecurityGroup;
	}

	/**
	 * Each Existing* setter writes only its existing-value field, never the matching current or HV
	 * field.
	 */
	public void setExistingRunningLateSecurityGroup(String runningLateSecurityGroup) {
		this.existingRunningLateSecurityGroup = runningLateSecurityGroup;
	}

	public String getRunningLateSecurityGroupHV() {
		return runningLateSecurityGroupHV;
	}

	public void setRunningLateSecurityGroupHV(String runningLateSecurityGroupHV) {
		this.runningLateSecurityGroupHV = runningLateSecurityGroupHV;
	}

	public String getExceptionSecurityGroup() {
		return exceptionSecurityGroup;
	}

	public void setExceptionSecurityGroup(String exceptionSecurityGroup) {
		this.exceptionSecurityGroup = exceptionSecurityGroup;
	}

	public String getExistingExceptionSecurityGroup() {
		return existingExceptionSecurityGroup;
	}

	public void setExistingExceptionSecurityGroup(String exceptionSecurityGroup) {
		this.existingExceptionSecurityGroup = exceptionSecurityGroup;
	}
	public String getExceptionSecurityGroupHV() {
		return exceptionSecurityGroupHV;
	}

	public void setExceptionSecurityGroupHV(String exceptionSecurityGroupHV) {
		this.exceptionSecurityGroupHV = exceptionSecurityGroupHV;
	}

	public String getMilestoneSecurityGroup() {
		return milestoneSecurityGroup;
	}

	public void setMilestoneSecurityGroup(String milestoneSecurityGroup) {
		this.milestoneSecurityGroup = milestoneSecurityGroup;
	}

	public String getExistingMilestoneSecurityGroup() {
		return existingMilestoneSecurityGroup;
	}

	public void setExistingMilestoneSecurityGroup(String milestoneSecurityGroup) {
		this.existingMilestoneSecurityGroup = milestoneSecurityGroup;
	}

	public String getMilestoneSecurityGroupHV() {
		return milestoneSecurityGroupHV;
	}

	public void setMilestoneSecurityGroupHV(String milestoneSecurityGroupHV) {
		this.milestoneSecurityGroupHV = milestoneSecurityGroupHV;
	}

	public Boolean getMilestoneReached() {
		return milestoneReached;
	}

	public void setMilestoneReached(Boolean milestoneReached) {
		this.milestoneReached = milestoneReached;
	}

	public String getMilestoneResources() {
		return milestoneResources;
	}

	public void setMilestoneResources(String milestoneResources) {
		this.milestoneResources = milestoneResources;
	}

	public String getExistingMilestoneResources() {
		return existingMilestoneResources;
	}

	public void setExistingMilestoneResources(String milestoneResources) {
		this.existingMilestoneResources = milestoneResources;
	}

	public String getMilestoneResourcesHV() {
		return milestoneResourcesHV;
	}

	public void setMilestoneResourcesHV(String milestoneResourcesHV) {
		this.milestoneResourcesHV = milestoneResourcesHV;
	}

	public String getExceptionResourcesHV() {
		return exceptionResourcesHV;
	}

	public void setExceptionResourcesHV(String exceptionResourcesHV) {
		this.exceptionResourcesHV = exceptionResourcesHV;
	}

	public String getExceptionResources() {
		return exceptionResources;
	}

	public void setExceptionResources(String exceptionResources) {
		this.exceptionResources = exceptionResources;
	}

	public String getExistingExceptionResources() {
		return existingExceptionResources;
	}

	public void setExistingExceptionResources(String exceptionResources) {
		this.existingExceptionResources = exceptionResources;
	}

	public Boolean getResourcesExceptions() {
		return resourcesExceptions;
	}

	public void setResourcesExceptions(Boolean resourcesExceptions) {
		this.resourcesExceptions = resourcesExceptions;
	}

	public String getRunningLateParticipants() {
		return runningLateParticipants;
	}

	public void setRunningLateParticipants(String runningLateParticipants) {
		this.runningLateParticipants = runningLateParticipants;
	}

	public String getRunningLateParticipantsHV() {
		return runningLateParticipantsHV;
	}

	public void setRunningLateParticipantsHV(String runningLateParticipantsHV) {
		this.runningLateParticipantsHV = runningLateParticipantsHV;
	}

	public String getExceptionParticipants() {
		return exceptionParticipants;
	}

	public void setExceptionParticipants(String exceptionParticipants) {
		this.exceptionParticipants = exceptionParticipants;
	}

	public String getExceptionParticipantsHV() {
		return exceptionParticipantsHV;
	}

	public void setExceptionParticipantsHV(String exceptionParticipantsHV) {
		this.exceptionParticipantsHV = exceptionParticipantsHV;
	}

	public String getMilestoneParticipants() {
		return milestoneParticipants;
	}

	public void setMilestoneParticipants(String milestoneParticipants) {
		this.milestoneParticipants = milestoneParticipants;
	}

	public String getMilestoneParticipantsHV() {
		return milestoneParticipantsHV;
	}

	public void setMilestoneParticipantsHV(String milestoneParticipantsHV) {
		this.milestoneParticipantsHV = milestoneParticipantsHV;
	}

	public void setTemporary(boolean val){
	   	temporary = val;
	   }

	public boolean isTemporary(){
	   	return temporary;
	   }

	public void setHideDialog(Boolean val){
		hideDialog = val;
	}

	public Boolean getHideDialog(){
		return hideDialog;
	}

	public List getLateCriticalTasks() {
		return lateCriticalTasks;
	}

	public void setLateCriticalTasks(List lateCriticalTasks) {
		this.lateCriticalTasks = lateCriticalTasks;
	}

	public WorkPlanFieldsAccessBean getWorkPlanFieldsAccess() {
		return workPlanFieldsAccess;
	}

	public void setWorkPlanFieldsAccess(WorkPlanFieldsAccessBean workPlanFieldsAccess) {
		this.workPlanFieldsAccess = workPlanFieldsAccess;
	}

	public double getHoursPerDayProject() {
		return hoursPerDayProject;
	}

	public void setHoursPerDayProject(double hoursPerDayProject) {
		this.hoursPerDayProject = hoursPerDayProject;
	}

    /**
     * Nulls all eight unassigned-work fields, including the Double unassignedPCHV, so validate
     * sees no unassigned actuals until the request binds new values.
     */
    public void clearUnassignedWorkUnitInfo(){
        unassignedAE = null;
        unassignedAF = null;
        unassignedAS = null;
        unassignedEF = null;
        unassignedERE = null;
        unassignedPC = null;
		unassignedPCHV = null;
        unassignedSE = null;
    }

    public void setCanViewCost(boolean val){
    	canViewCost = val;
    }

    public boolean getCanViewCost(){
    	return canViewCost;
    }

    public void setCanEditTask(boolean val){
    	canEditTask = val;
    }

    public boolean getCanEditTask(){
    	return canEditTask;
    }

    public void setCanDeleteTask(boolean val) {
        canDeleteTask = val;
    }

    public boolean getOwnTaskParent(){
    	return ownTaskParent;
    }

    public void setOwnTaskParent(boolean val) {
        ownTaskParent = val;
    }

    public boolean getUserIsProjectManager() {
		return userIsProjectManager;
	}

	public void setUserIsProjectManager(boolean val) {
        userIsProjectManager = val;
    }

    public boolean getCanDeleteTask(){
    	return canDeleteTask;
    }

     public void setCanEditTemplate(boolean val) {
        canEditTemplate = val;
    }

    public boolean getCanEditTemplate(){
        return canEditTemplate;
    }

    public void setHasPrev(boolean val) {
        hasPrev = val;
    }

    public boolean getHasPrev(){
        return hasPrev;
    }

     public void setHasNext(boolean val) {
        hasNext = val;
    }

    public boolean getHasNext(){
        return hasNext;
    }

    public void setHasUserData(boolean val) {
        hasUserData = val;
    }

    public boolean getHasUserData(){
        return hasUserData;
    }

    public void setReferences(List references) {
        this.references = references;
    }

    public List getReferences(){
        return references;
    }

    public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}
	
    /**
     * Stores the number as decimal text; for example, 12 is stored as "12".
     */
    public void setSourceEntityType(int sourceEntityType) {
		this.sourceEntityType = sourceEntityType+"";
	}

	public String getSourceEntityType() {
		return sourceEntityType;
	}
    
    public void setPageEditable(String isPageEditable) {
		this.pageEditable = isPageEditable;
	}
	
	public String getPageEditable() {
		return pageEditable;
	}

	/**
	 * Same conversion as setSourceEntityType: a long such as 345 is stored as "345".
	 */
	public void setSourceId(long sourceId) {
		this.sourceId = sourceId+"";
	}
	
	public String getSourceId() {
		return sourceId;
	}
	
	public void setSourceStatusParameter(String sourceStatusParameter){
		this.sourceStatusParameter = sourceStatusParameter;
	}
	
	public String getSourceStatusParameter() {
		return sourceStatusParameter;
	}
	
	public void setExpanded(boolean isExpanded) {
		this.expanded = isExpanded;
	}
	
	public boolean getExpanded() {
		return expanded;
	}
	
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	
	public String getSectionName(){
		return sectionName;
	}
	
	public void setSectionCollapsible(boolean isSectionCollapsible) {
		this.sectionCollapsible = isSectionCollapsible;
	}
	
	public boolean getSectionCollapsible(){
		return sectionCollapsible;
	}
	
	public void setBlockable(boolean isBlockable) {
		this.blockable = isBlockable;
	}
	
	public boolean getBlockable(){
	    return blockable;
	}
	
	public void setRefUpdateable(boolean isRefUpdateable) {
		this.refUpdateable = isRefUpdateable;
	}
	
	public boolean getRefUpdateable(){
	    return refUpdateable;
	}

	public String getExceptionCaught() {
		return exceptionCaught;
	}

	public void setExceptionCaught(String errMsg) {
		this.exceptionCaught = errMsg;
	}

	public void setPredecessorAddElemList(String val) {
		predecessorAddElemList = val;
	}

	public String getPredecessorAddElemList() {
		return predecessorAddElemList;
	}

	/**
	 * Runs after reset and request binding. Rows must be renumbered before any check, because the
	 * checks read keys such as actualStart_0 up to numOfAssignments - 1, and submitted rows may
	 * have gaps after a row is removed on the page. Each check that fails adds an error under the
	 * name of the field it concerns.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Parent errors are gathered first; everything below adds to this same collection, which
		// is also the return value.
		ActionErrors errors = super.validate(mapping, request);
		// Renumbers skills, predecessors and assignments in place. The form keeps the compacted
		// rows afterwards, so later reads see indexes 0..n-1.
		rearrangeSkillSets();
		rearrangePredecessorValues();
		rearrangeAssignments();
		// The session holds the project settings. Checks that involve actual effort apply only
		// when the "field.AE" setting equals Boolean true.
		WorkPlanViewSettings workPlanViewSettings = (WorkPlanViewSettings)
		request.getSession().getAttribute("WORK_PLAN_VIEW_SETTINGS");

                // No actuals rules apply to a cancelled task or when no status was bound.
                if (this.status != null && this.status.intValue() != TaskStatus.CANCELLED.getCode()) {
                	// One pass per assignment row, using the compacted indexes.
                	for (int i = 0; i < numOfAssignments; i++) {

				// If any parse in this block throws, the remaining checks for this row are skipped
				// without an error of their own; errors already added for the row stay, and the
				// loop moves to the next row.
				try {
//1. Actual Start cannot be empty if Actual Effort or Actual % Complete is entered.
					if ((getAssignmentValue("actualStart_"+i) == null || ((String)getAssignmentValue("actualStart_"+i)).trim().length()== 0 ) &&
		    			( (new Boolean(true).equals(workPlanViewSettings.getProjectSetting("field.AE")) && getAssignmentValue("actualEffort_"+i) != null && ((String)getAssignmentValue("actualEffort_"+i)).trim().length() > 0 &&
      					NumberFormatter.parseNumber((String)getAssignmentValue("actualEffort_"+i)).doubleValue() > 0 ) ||
      					 (getAssignmentValue("percentHV_"+i)!= null && ((String)getAssignmentValue("percentHV_"+i)).trim().length() > 0 && Double.valueOf((String)getAssignmentValue("percentHV_"+i)) > 0) ) ){
							// Fires when the actual start is empty and either actual effort is
							// counted and parses above 0, or percentHV parses above 0 through
							// Double.valueOf. Example: actualStart_1 empty, "field.AE" true and
							// actualEffort_1 "8" gives this error on row 1.
							errors.add( "assignmentValue(actualStart_"+i+")",
									new ActionMessage("errors.actualStartRequiredWhenActualEffortOrPercentCompleteExist") );
					}
					// Read once here and used again by the date-order checks further down.
					String actualStart = ((String)getAssignmentValue("actualStart_"+i));
// 3. Actual Finish cannot be empty if Resource Percent Complete = 100%
					String actualFinish = ((String)getAssignmentValue("actualFinish_"+i));
//4. Estimated Finish cannot be empty if Track Estimated Finish='Y'
					String estimatedFinish = ((String)getAssignmentValue("estimateFinish_"+i));
					// With estimated-finish tracking on, an empty estimateFinish_i is reported
					// through the generic required message, naming the field by its label from
					// WorkPlanResources.
					if(isEFTracked && (estimatedFinish == null || estimatedFinish.trim().length()==0)){
						errors.add( "assignmentValue(estimateFinish_"+i+")", new ActionMessage("errors.required", I18NUtil.getResource("mytasks.column.estimatedFinish", "WorkPlanResources", request) ) );
					}

					// percentHV_i is the number the 100% and zero-percent rules test; percent_i is
					// only copied by rearrangeAssignments.
					String resourcePC = ((String)getAssignmentValue("percentHV_"+i));
					String resourceEffort = ((String)getAssignmentValue("actualEffort_"+i));
					// Only an exact value of 100 triggers this rule. Example: percentHV_0 "100"
					// with actualFinish_0 empty gives an error, while "99.5" gives none.
					if (resourcePC != null && resourcePC.trim().length() > 0 && NumberFormatter.parseNumber(resourcePC).doubleValue() == 100
							&& (actualFinish == null || actualFinish.trim().length() == 0)) {
						errors.add( "assignmentValue(actualFinish_"+i+")",
								new ActionMessage("errors.actualFinishRequiredWhenPercentComplete100") );
					}

//5. Actual Effort cannot be empty or 0 if Resource Percent Complete = 100%
					if (resourcePC != null && resourcePC.trim().length() > 0 && NumberFormatter.parseNumber(resourcePC).doubleValue() == 100 &&
              			( resourceEffort == null || resourceEffort.trim().length()==0 || NumberFormatter.parseNumber(resourceEffort).doubleValue() == 0)){
		          
						// Same 100% condition as the finish rule; the effort may be empty or parse
						// to exactly 0. A row at 100% with neither finish nor effort gets both
						// errors.
						errors.add( "assignmentValue(actualEffort_"+i+")",
							new ActionMessage("errors.actualEffortRequiredWhenPercentComplete100") );
                    }

//6.Actual Finish cannot be before Actual Start
					if(actualStart != null && actualStart.trim().length() > 0){
						// Parsed with the request's locale handling, and only when an actual start
						// exists; without one the date-order checks are skipped.
						Date actualStartDate = DateFormatter.parseDateTime(actualStart, request);
						// Uses strict after, so equal start and finish values pass. A start later
						// than the finish fails.
						if(actualFinish != null && actualFinish.trim().length() > 0 &&
							actualStartDate.after( DateFormatter.parseDateTime(actualFinish, request) )){
		                     		errors.add("assignmentValue(actualFinish_"+i+")",
		                        		new ActionMessage("errors.actualFinishBeforeActualStart"));
		                  	}
//7.ActualStart cannot after Estimated Finish if Enable Estimated Finish = Yes

						if(isEFTracked && estimatedFinish!=null && estimatedFinish.trim().length() > 0  &&
							actualStartDate.after( DateFormatter.parseDateTime(estimatedFinish, request) )){
							// Estimated finish is compared only when tracking is on and a value
							// exists. A start equal to the estimated finish is allowed.
							errors.add("assignmentValue(actualStart_"+i+")",
								new ActionMessage("errors.actualStartAfterEstimatedFinish"));
						}
					}
                                        
//8.percentComplete cannot be 0 if Required Percent Complete = Yes and Actual Effort exists

					String actualEffort = ((String)getAssignmentValue("actualEffort_"+i));
					// percentHV_i again, this time for the zero-percent rule.
					String percentComplete = ((String)getAssignmentValue("percentHV_"+i));
					// All three must hold: percent complete is required, the percent is empty or
					// parses to 0, and counted actual effort parses above 0. Here the percent is
					// parsed with Double.valueOf, the effort with NumberFormatter.
					if (Boolean.TRUE.equals(requirePC) &&
							(( percentComplete == null || percentComplete.trim().length() == 0 || Double.valueOf(percentComplete).doubleValue() == 0) )&&
                        (new Boolean(true).equals(workPlanViewSettings.getProjectSetting("field.AE")) && actualEffort != null && actualEffort.trim().length() > 0 && NumberFormatter.parseNumber(actualEffort).doubleValue() > 0)){
							// Reported against percent_i, the visible field, although percentHV_i
							// was tested.
							errors.add("assignmentValue(percent_"+i+")",
								new ActionMessage("cannotEnter0PercentCompleteWithActualEffort"));
					}
				} catch (Exception e) {}
			}

			// The unassigned-work checks mirror the per-row rules for a single row, and share one
			// exception guard: a parse failure here skips the rest of these checks.
			try {
//1. Unassigned Actual Start cannot be empty if Actual Effort or Actual % Complete is entered.
				if( (unassignedAS == null || unassignedAS.trim().length() == 0) &&
                   		((new Boolean(true).equals(workPlanViewSettings.getProjectSetting("field.AE")) && unassignedAE != null && unassignedAE.trim().length() > 0 && NumberFormatter.parseNumber(unassignedAE).doubleValue() > 0) ||
                  	(unassignedPCHV!= null && unassignedPCHV > 0) )){
			      	// Uses unassignedPCHV directly, so no parsing is needed on the percent side.
			      	// Example: unassignedAS empty and unassignedPCHV 25.0 gives this error.
			      	errors.add( "unassignedAS",
                         		new ActionMessage("errors.actualStartRequiredWhenActualEffortOrPercentCompleteExist") );
                 	}
//2. Unassigned Percent Complete cannot be 0 if Required Percent Complete = Yes and Actual Effort exists
			 	if( Boolean.TRUE.equals(requirePC) &&
                       		(unassignedPCHV == null || unassignedPCHV.doubleValue() == 0) &&
                       		(new Boolean(true).equals(workPlanViewSettings.getProjectSetting("field.AE")) && unassignedAE != null && unassignedAE.trim().length() > 0 && NumberFormatter.parseNumber(unassignedAE).doubleValue() > 0)){
				 	// A null unassignedPCHV counts as zero here, so requiring percent complete
				 	// with counted effort above 0 and no percent value is an error.
				 	errors.add( "unassignedPC",
                              		new ActionMessage("cannotEnter0PercentCompleteWithActualEffort"));
			 	}

//4. Unassigned Actual Finish cannot be before Actual Start
				 if (unassignedAS != null && unassignedAS.trim().length() > 0){
					// The date-order checks run only when an unassigned actual start was given.
					Date actualStartDate = DateFormatter.parseDateTime(unassignedAS, request);
					if(unassignedAF != null && unassignedAF.trim().length() > 0 &&
                               	actualStartDate.after( DateFormatter.parseDateTime(unassignedAF, request) )){
                      		errors.add("unassignedAF",
                              		new ActionMessage("errors.actualFinishBeforeActualStart"));
                 	}
//5. Unassigned Actual Start cannot be after Estimated Finish if Enable Estimated Finish = Yes
				    if(isEFTracked && unassignedEF != null && unassignedEF.trim().length() > 0 &&
                               	 actualStartDate.after( DateFormatter.parseDateTime(unassignedEF, request) )){
				    // As in the per-row rule, a start equal to the estimated finish passes; only a
				    // later start fails.
				    errors.add("unassignedAS",
                              		new ActionMessage("errors.actualStartAfterEstimatedFinish"));
                	 }
                	}

//6. Unassigned Actual Finish cannot be empty if Unassigned Percent Complete = 100%
               if (unassignedPC != null && unassignedPC.trim().length() > 0 &&
                       NumberFormatter.parseNumber(unassignedPC).doubleValue() == 100 &&
                        (unassignedAF == null || unassignedAF.trim().length()==0)){
                       // Tests the unassignedPC text, not unassignedPCHV, so the rule depends on
                       // the display value parsing to exactly 100.
                       errors.add("unassignedAF",
                           new ActionMessage("errors.actualFinishRequiredWhenPercentComplete100"));
               }
 //7. Unassigned Actual Effort cannot be empty or 0 if Resource Percent Complete = 100%
                if (unassignedPC != null && unassignedPC.trim().length() > 0 && NumberFormatter.parseNumber(unassignedPC).doubleValue() == 100 &&
                        (unassignedAE == null || unassignedAE.trim().length()==0 || NumberFormatter.parseNumber(unassignedAE).doubleValue() == 0)){
                        // Fires at exactly 100% when unassigned effort is empty or parses to 0; it
                        // can be reported together with the missing-finish error.
                        errors.add("unassignedAE",
                        new ActionMessage("errors.actualEffortRequiredWhenPercentComplete100"));
                }

			 } catch (Exception e) {}
                }

// If scheduledDuration is 0, this should be a milestone.
try {
	// Runs for every status, outside the cancelled guard. Example: scheduledDuration "0" with
	// milestone null on a non-summary task gives the error; with milestone true it passes. If
	// parsing throws, the check is skipped.
	if(!isSummaryTask && NumberFormatter.parseNumber(this.scheduledDuration).doubleValue() == 0.0 && (milestone == null || !milestone.booleanValue())) {
			errors.add("scheduledDuration",new ActionMessage("errors.nonZeroScheduledDurationNotMilestone"));
	}
} catch (java.lang.Exception e){}
				    
        // An empty collection tells Struts the form passed; any entry sends the user back to the
        // input page.
        return errors;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Rebuilds skillSets so rows are numbered from 0 without gaps. Each index in the list returned
     * by BaseEditTaskAction.getIndexFromHashmap becomes the next position. Example: a list of [2,
     * 5] moves skillId_2, skill_2 and skillLevel_2 to index 0, and the index 5 entries to index 1.
     */
    private void rearrangeSkillSets() {
    	// A snapshot is taken before clearing, because the loop reads old keys while writing new
    	// ones into the same map.
    	HashMap newSkillSets = new HashMap( this.skillSets );
    	this.skillSets.clear();
    	List indexList = BaseEditTaskAction.getIndexFromHashmap( newSkillSets, "skillId_" );

       	// Any key under a prefix other than skillId_, skill_ or skillLevel_ is not copied back,
       	// and a missing old entry is copied as a null value.
       	for ( int i = 0; i < indexList.size(); i++ ){
    		this.skillSets.put( "skillId_"+i, newSkillSets.get( "skillId_"+indexList.get(i) ) );
    		this.skillSets.put( "skill_"+i, newSkillSets.get( "skill_"+indexList.get(i)  ) );
    		this.skillSets.put( "skillLevel_"+i, newSkillSets.get( "skillLevel_"+indexList.get(i) ) );
		}
    }

    /**
     * Same renumbering for assignment rows, led by the resourceID_ keys; every other field of a
     * row moves with its resourceID_ index.
     */
    private void rearrangeAssignments() {
    	HashMap newAssignments = new HashMap( this.assignments );

    	// Clearing before the copy means rows whose resourceID_ key is absent disappear from the
    	// form.
    	this.assignments.clear();
    	List indexList = BaseEditTaskAction.getIndexFromHashmap( newAssignments, "resourceID_" );

		for ( int i = 0; i < indexList.size(); i++ ) {
			this.assignments.put( "resourceID_"+i, newAssignments.get( "resourceID_"+indexList.get(i) ) );
			this.assignments.put( "resourceName_"+i, newAssignments.get( "resourceName_"+indexList.get(i) ) );
			this.assignments.put( "resourceHrsPerDay_"+i, newAssignments.get( "resourceHrsPerDay_"+indexList.get(i) ) );
			this.assignments.put( "scheduleEffort_"+i, newAssignments.get( "scheduleEffort_"+indexList.get(i) ) );
			this.assignments.put( "actualEffort_"+i, newAssignments.get( "actualEffort_"+indexList.get(i) ) );
			// The text is turned into a Boolean through the Boolean(String) constructor. An absent
			// entry or any text other than "true" (case ignored) becomes false, so this key always
			// holds a Boolean after renumbering.
			this.assignments.put( "isTMTrackingNotEditable"+i, new Boolean((String)newAssignments.get( "isTMTrackingNotEditable"+indexList.get(i)) ) );
			this.assignments.put( "estRemainingEffort_"+i, newAssignments.get( "estRemainingEffort_"+indexList.get(i)));
			this.assignments.put( "actualStart_"+i, newAssignments.get( "actualStart_"+indexList.get(i) ) );
			this.assignments.put( "actualFinish_"+i, newAssignments.get( "actualFinish_"+indexList.get(i) ) );
			this.assignments.put( "estimateFinish_"+i, newAssignments.get( "estimateFinish_"+indexList.get(i) ) );
			this.assignments.put( "percent_"+i, newAssignments.get( "percent_"+indexList.get(i) ) );
			this.assignments.put( "percentHV_"+i, newAssignments.get( "percentHV_"+indexList.get(i) ) );
			this.assignments.put("isResourceLoggingTM"+i, newAssignments.get("isResourceLoggingTM"+indexList.get(i)));
			this.assignments.put( "needsSync"+i, newAssignments.get( "needsSync"+indexList.get(i) ) );
			// The first-entry, last-entry and version keys are copied only when the old row has
			// them, so the new row either lacks the key or holds a non-null value.
			if(newAssignments.get( "firstEntryDate_"+indexList.get(i) ) != null)
				this.assignments.put( "firstEntryDate_"+i, newAssignments.get( "firstEntryDate_"+indexList.get(i) ));
			if(newAssignments.get( "lastEntryDate_"+indexList.get(i) ) != null)
				this.assignments.put( "lastEntryDate_"+i, newAssignments.get( "lastEntryDate_"+indexList.get(i) ));
			if(newAssignments.get( "assignmentVersion_"+indexList.get(i) ) != null )
				this.assignments.put( "assignmentVersion_"+i, newAssignments.get( "assignmentVersion_"+indexList.get(i) ));
    	}
    }

    /**
     * Same renumbering for predecessor rows, led by the predId_ keys; type, value, name,
     * relationship and lag move with their predId_ index.
     */
    private void rearrangePredecessorValues() {
    	HashMap newPredecessorValues = new HashMap( this.predecessorValues );
    	this.predecessorValues.clear();
    	List indexList = BaseEditTaskAction.getIndexFromHashmap( newPredecessorValues, "predId_" );

    	for ( int i = 0; i < indexList.size(); i++ ){
    		this.predecessorValues.put( "predId_"+i, newPredecessorValues.get( "predId_"+indexList.get(i) ) );
    		this.predecessorValues.put( "predType_"+i, newPredecessorValues.get( "predType_"+indexList.get(i) ) );
    		this.predecessorValues.put( "predValue_"+i, newPredecessorValues.get( "predValue_"+indexList.get(i) ) );
    		this.predecessorValues.put( "predName_"+i, newPredecessorValues.get( "predName_"+indexList.get(i) ) );
    		this.predecessorValues.put( "relationship_"+i, newPredecessorValues.get( "relationship_"+indexList.get(i) ) );
    		this.predecessorValues.put( "lag_"+i, newPredecessorValues.get( "lag_"+indexList.get(i) ) );
    	}
    }

	public boolean isWorkplanUpgradedAndClosed() {
		return workplanUpgradedAndClosed;
	}

	public void setWorkplanUpgradedAndClosed(boolean workplanUpgradedAndClosed) {
		this.workplanUpgradedAndClosed = workplanUpgradedAndClosed;
	}

	public String getBaselineLaborCapOpTotal() {
		return baselineLaborCapOpTotal;
	}

	public void setBaselineLaborCapOpTotal(String val) {
		baselineLaborCapOpTotal = val;
	}

	public String getBaselineNonLaborCapOpTotal() {
		return baselineNonLaborCapOpTotal;
	}

	public void setBaselineNonLaborCapOpTotal(String val) {
		baselineNonLaborCapOpTotal = val;
	}

	public String getBaselineLaborNonLaborCapOpTotal() {
		return baselineLaborNonLaborCapOpTotal;
	}

	public void setBaselineLaborNonLaborCapOpTotal(String val) {
		baselineLaborNonLaborCapOpTotal = val;
	}

	public String getZeroCostStr() {
		return zeroCostStr;
	}

	public void setZeroCostStr(String zeroCostStr) {
		this.zeroCostStr = zeroCostStr;
	}

	public String getAcNonLaborCategory() {
		return acNonLaborCategory;
	}

	public void setAcNonLaborCategory(String acNonLaborCategory) {
		this.acNonLaborCategory = acNonLaborCategory;
	}

	public String getAcNonLaborCategoryHV() {
		return acNonLaborCategoryHV;
	}

	public void setAcNonLaborCategoryHV(String acNonLaborCategoryHV) {
		this.acNonLaborCategoryHV = acNonLaborCategoryHV;
	}

	public String getTmpmSyncNextRunDate() {
		return tmpmSyncNextRunDate;
	}

	public void setTmpmSyncNextRunDate(String tmpmSyncNextRunDate) {
		this.tmpmSyncNextRunDate = tmpmSyncNextRunDate;
	}
	
	public boolean isShowSmRfcTab() {
		return isShowSmRfcTab;
	}

	public void setShowSmRfcTab(boolean show) {
		this.isShowSmRfcTab = show;
	}
	
	public boolean isCreateSmRfcChecked() {
		return isCreateSmRfcChecked;
	}

	public void setCreateSmRfcChecked(boolean isCreateSmRfcChecked) {
		this.isCreateSmRfcChecked = isCreateSmRfcChecked;
	}
	
	public String getSmRfcChangeTemplate() {
		return smRfcChangeTemplate;
	}

	public void setSmRfcChangeTemplate(String smRfcChangeTemplate) {
		this.smRfcChangeTemplate = smRfcChangeTemplate;
	}
	
	public String getSmRfcChangeType() {
		return smRfcChangeType;
	}

	public void setSmRfcChangeType(String smRfcChangeType) {
		this.smRfcChangeType = smRfcChangeType;
	}
	
	public Long getSmRfcId() {
		return smRfcId;
	}

	public void setSmRfcId(Long smRfcId) {
		this.smRfcId = smRfcId;
	}
	
	public String getSmRfcRemoteId() {
		return smRfcRemoteId;
	}

	public void setSmRfcRemoteId(String smRfcRemoteId) {
		this.smRfcRemoteId = smRfcRemoteId;
	}
	
	public String getSmRfcClosureCode() {
		return smRfcClosureCode;
	}

	public void setSmRfcClosureCode(String smRfcClosureCode) {
		this.smRfcClosureCode = smRfcClosureCode;
	}

	public String getSmRfcClosureMeaning() {
		return smRfcClosureMeaning;
	}

	public void setSmRfcClosureMeaning(String smRfcClosureMeaning) {
		this.smRfcClosureMeaning = smRfcClosureMeaning;
	}

	public String getSmRfcLastUpdatedBy() {
		return smRfcLastUpdatedBy;
	}

	public void setSmRfcLastUpdatedBy(String smRfcLastUpdatedBy) {
		this.smRfcLastUpdatedBy = smRfcLastUpdatedBy;
	}

	public String getSmRfcLastUpdateDate() {
		return smRfcLastUpdateDate;
	}

	public void setSmRfcLastUpdateDate(String smRfcLastUpdateDate) {
		this.smRfcLastUpdateDate = smRfcLastUpdateDate;
	}
	
	public String getSmRfcStatus() {
		return smRfcStatus;
	}

	public void setSmRfcStatus(String smRfcStatus) {
		this.smRfcStatus = smRfcStatus;
	}
	
	public String getSmRfcServiceStatusCode() {
		return smRfcServiceStatusCode;
	}

	public void setSmRfcServiceStatusCode(String smRfcServiceStatusCode) {
		this.smRfcServiceStatusCode = smRfcServiceStatusCode;
	}
	
	public String getSmRfcServiceMessage() {
		return smRfcServiceMessage;
	}

	public void setSmRfcServiceMessage(String smRfcServiceMessage) {
		this.smRfcServiceMessage = smRfcServiceMessage;
	}

	public boolean getTaskActualsRestricted() {
		return taskActualsRestricted;
	}

	public void setTaskActualsRestricted(boolean taskActualsRestricted) {
		this.taskActualsRestricted = taskActualsRestricted;
	}
	public String getAcActivityHV(){
		return acActivityHV;
	}

	public void setAcActivityHV(String acActivityHV){
		this.acActivityHV = acActivityHV;
	}
	
    public String getAcActivity(){
		return acActivity;
	}

	/**
	 * Writes acActivity; the Long activity field is a different value and is not changed here.
	 */
	public void setAcActivity(String activity){
		this.acActivity = activity;
	}
}
