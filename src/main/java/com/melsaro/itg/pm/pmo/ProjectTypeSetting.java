/*
 * Defines the keys of project type settings, sorts them into numbered policies, and controls how
 * those settings pass from a project type to its projects. Two static maps hold the shared state.
 * POLICY_TO_OVERRIDE gives each policy its override flag, and ATTRIBUTE_TO_POLICY_MAP lists the
 * keys each policy owns. getPolicy reads the second map to place a key, and setAttribute uses that
 * policy's flag to decide whether a project may change the key. The copy methods and
 * initializeProjectSettings move the values of a set of policies between two context paths without
 * the override flags, and updateProjectIssuePriorities rewrites the issue policy's key list at run
 * time.
 */
package com.melsaro.itg.pm.pmo;

import com.melsaro.itg.core.lookup.model.Lookup;
import com.melsaro.itg.core.settings.Attribute;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.settings.GenericSetting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is used only through its static members. The unqualified context-path calls to
 * setAttribute, getAttribute, getAttributes and setAttributes below are neither declared here nor
 * statically imported, so they resolve to members inherited from GenericSetting.
 */
public class ProjectTypeSetting extends GenericSetting
{
    public static final String DEFAULT_CONTEXT_PATH = "pt=projectType";


    /**
     * Every sched.* key is listed under SCHEDULE_POLICY, so on a project each one is written only
     * when sched.overridable is true, apart from the flag itself. sched.defaultStart is the one
     * key that setAttribute passes through without that check.
     */
    public static final String SCHEDULE_OVERRIDABLE = "sched.overridable";
    public static final String SCHEDULE_DEFAULT_START = "sched.defaultStart";
    public static final String SCHEDULE_USE_ACTUALS = "sched.useActuals";
    public static final String SCHEDULE_CODE = "sched.scheduleCode";
    public static final String SCHEDULE_THRESHOLD = "sched.threshold";
    public static final String SCHEDULE_WARNING_PROJECT_DATE_CONFLICT = "sched.projectDateConflict";
    public static final String SCHEDULE_WARNING_DEPENDENCY_VIOLATION = "sched.dependencyViolation";
    public static final String SCHEDULE_WARNING_TASK_CONSTRAINT_NOT_MET = "sched.taskConstraintNotMet";
    public static final String SCHEDULE_WARNING_INHERITANCE_CONFLICT = "sched.inheritanceConflict";
    public static final String SCHEDULE_WARNING_RESOURCE_NOT_SCHEDULED = "sched.resourceNotScheduled";
    public static final String SCHEDULE_WARNING_PARTIALLY_SCHEDULED_WP = "sched.partiallySchedWP";
    public static final String SCHEDULE_WARNING_TASK_ERE_THRESHOLD_TRACKED = "sched.taskEREThresholdTracked";
    public static final String SCHEDULE_WARNING_TASK_ERE_THRESHOLD = "sched.taskEREThreshold";

    /**
     * Override flag for EXCEPTION_RULE_POLICY. That policy owns the shared yellow and red
     * thresholds, the task rule keys other than the TPCR ones, and every tiny-project key
     * including field.tinyIndicator.
     */
    public static final String EXCEPTION_OVERRIDABLE = "ex.overridable";

    /**
     * All twelve cost health keys belong to COST_HEALTH_POLICY. CPI and SPI each have green,
     * yellow and red thresholds, while OPC has only yellow and red. getPolicy matches these keys
     * by exact, case-sensitive name, so CPI.enabled resolves to policy 12 but cpi.enabled resolves
     * to none.
     */
    public static final String COST_HEALTH_SETTINGS_OVERRIDABLE = "costHealth.overridable";
    public static final String COST_HEALTH_CPI_ENABLED = "CPI.enabled";
    public static final String COST_HEALTH_CPI_YELLOW_THRESHOLD = "CPIYellowRule.threshold";
    public static final String COST_HEALTH_CPI_RED_THRESHOLD = "CPIRedRule.threshold";
    public static final String COST_HEALTH_SPI_ENABLED = "SPI.enabled";
    public static final String COST_HEALTH_SPI_YELLOW_THRESHOLD = "SPIYellowRule.threshold";
    public static final String COST_HEALTH_SPI_RED_THRESHOLD = "SPIRedRule.threshold";
    public static final String COST_HEALTH_OPC_ENABLED = "OPC.enabled";
    public static final String COST_HEALTH_OPC_YELLOW_THRESHOLD = "OPCYellowRule.threshold";
    public static final String COST_HEALTH_OPC_RED_THRESHOLD = "OPCRedRule.threshold";
    public static final String COST_HEALTH_CPI_GREEN_THRESHOLD = "CPIGreenRule.threshold";
    public static final String COST_HEALTH_SPI_GREEN_THRESHOLD = "SPIGreenRule.threshold";

    /**
     * These are the shared thresholds of EXCEPTION_RULE_POLICY, and both are also collected in
     * THRESHOLD_SETTINGS. They are separate from the per-rule TUR.threshold-style keys and the
     * cost health thresholds.
     */
    public static final String YELLOW_THRESHOLD = "yellowRule.threshold";
    public static final String RED_THRESHOLD = "redRule.threshold";

    /**
     * All five keys belong to HEALTH_POLICY, but only health.settingsOverridable is its override
     * flag. health.summaryConditionOverridable is an ordinary member, so the copy methods carry it
     * to the target like any other value, and on a project it is gated by
     * health.settingsOverridable.
     */
    public static final String HEALTH_SCHEDULE_WEIGHT = "health.scheduleWeight";
    public static final String HEALTH_COST_WEIGHT = "health.costWeight";
    public static final String HEALTH_ISSUE_WEIGHT = "health.issueWeight";
    public static final String HEALTH_SUMMARY_CONDITION_OVERRIDABLE = "health.summaryConditionOverridable";
    public static final String HEALTH_SETTINGS_OVERRIDABLE = "health.settingsOverridable";

    /**
     * A task rule has up to four keys sharing a prefix: class, enabled, threshold and
     * includeInCalc. The enabled, threshold and includeInCalc keys of most rules are gathered in
     * EXCEPTION_RULES_SETTINGS below, but the class keys never are.
     */
    public static final String TASK_UNASSIGNED_CLASS = "TUR.class";
    public static final String TASK_UNASSIGNED_ENABLED = "TUR.enabled";
    public static final String TASK_UNASSIGNED_THRESHOLD = "TUR.threshold";
    public static final String TASK_UNASSIGNED_INCLUDED_CALC = "TUR.includeInCalc";

    public static final String TASK_EFFORT_UNASSIGNED_CLASS = "TEUR.class";
    public static final String TASK_EFFORT_UNASSIGNED_ENABLED = "TEUR.enabled";
    public static final String TASK_EFFORT_UNASSIGNED_THRESHOLD = "TEUR.threshold";
    public static final String TASK_EFFORT_UNASSIGNED_INCLUDED_CALC = "TEUR.includeInCalc";

    /**
     * The TPCR keys appear in no policy array and in neither key list. getPolicy therefore returns
     * null for them, so setAttribute writes them on a project with no override check, and neither
     * copy method carries them from a project type to a project.
     */
    public static final String TASK_PERCENT_COMPLETE_CLASS = "TPCR.class";
    public static final String TASK_PERCENT_COMPLETE__ENABLED = "TPCR.enabled";
    public static final String TASK_PERCENT_COMPLETE__THRESHOLD = "TPCR.threshold";
    public static final String TASK_PERCENT_COMPLETE_INCLUDED_CALC = "TPCR.includeInCalc";

    public static final String TASK_STARTING_LATE_CLASS = "TSLR.class";
    public static final String TASK_STARTING_LATE_ENABLED = "TSLR.enabled";
    public static final String TASK_STARTING_LATE_THRESHOLD = "TSLR.threshold";
    public static final String TASK_STARTING_LATE_INCLUDED_CALC = "TSLR.includeInCalc";

    public static final String TASK_FINISH_LATE_CLASS = "TFLR.class";
    public static final String TASK_FINISH_LATE_ENABLED = "TFLR.enabled";
    public static final String TASK_FINISH_LATE_THRESHOLD = "TFLR.threshold";
    public static final String TASK_FINISH_LATE_INCLUDED_CALC = "TFLR.includeInCalc";

    public static final String TASK_LATE_ESTIMATE_CLASS = "TLEFR.class";
    public static final String TASK_LATE_ESTIMATE_ENABLED = "TLEFR.enabled";
    public static final String TASK_LATE_ESTIMATE_THRESHOLD = "TLEFR.threshold";
    public static final String TASK_LATE_ESTIMATE_INCLUDED_CALC = "TLEFR.includeInCalc";

    /**
     * The critical path, predecessor-exception and external-predecessor rules have no threshold
     * key. Only their class, enabled and includeInCalc keys exist, and only the last two reach
     * EXCEPTION_RULES_SETTINGS.
     */
    public static final String TASK_CRITICAL_PATH_CLASS = "CPLR.class";
    public static final String TASK_CRITICAL_PATH_ENABLED = "CPLR.enabled";
    public static final String TASK_CRITICAL_PATH_INCLUDED_CALC = "CPLR.includeInCalc";

    public static final String TASK_PREDECESSOR_HAS_EXCEPTION_CLASS = "PHER.class";
    public static final String TASK_PREDECESSOR_HAS_EXCEPTION_ENABLED = "PHER.enabled";
    public static final String TASK_PREDECESSOR_HAS_EXCEPTION_INCLUDED_CALC = "PHER.includeInCalc";

    public static final String TASK_EXTERNAL_PREDECESSOR_CLASS = "EPR.class";
    public static final String TASK_EXTERNAL_PREDECESSOR_ENABLED = "EPR.enabled";
    public static final String TASK_EXTERNAL_PREDECESSOR_INCLUDED_CALC = "EPR.includeInCalc";

    /**
     * RL.overridable is the only member of RESOURCE_LOAD_POLICY. Override flags are skipped when
     * copying, so copying that policy moves no values. The RL.resourceLoadSetting and
     * RL.resourceLoadCategory keys further down belong to COST_EFFORT_POLICY instead.
     */
    public static final String RESOURCE_LOAD_OVERRIDABLE = "RL.overridable";

    /**
     * All twenty-one MSP keys belong to MSP_POLICY under msp.overridable, including the actuals,
     * mapping, notes, direction and external predecessor keys below.
     */
    public static final String MSP_OVERRIDABLE = "msp.overridable";
    public static final String MSP_MPPFILE_MODE = "msp.mppfileMode";
    public static final String MSP_INTEGRATION_MODE = "msp.integrationMode";
    public static final String MSP_RESOURCE_NAME_DETERMINED_BY = "msp.resourceNameDeterminedBy";
    public static final String MSP_TRANSFER_FIELDS = "msp.transferFields";
    public static final String MSP_TASK_INFO_FIELD_1 = "msp.taskInfoField1";
    public static final String MSP_RESOURCE_INFO_FIELD_1 = "msp.resourceInfoField1";
    public static final String MSP_ASSIGNMENT_INFO_FIELD_1 = "msp.assignmentInfoField1";

    public static final String MSP_ACTUALS_DATE = "msp.actualsDate";
    public static final String MSP_ACTUALS_CHANGED_FLAG = "msp.actualsChangedFlag";
    public static final String MSP_ACTUALS_CHANGED_COLOR = "msp.actualsChangedColor";
    public static final String MSP_ACTUALS_IMPACTED_FLAG = "msp.actualsImpactedFlag";
    public static final String MSP_ACTUALS_IMPACTED_COLOR = "msp.actualsImpactedColor";

    public static final String MSP_CUSTOM_FIELDS_MAPPING_FILENAME = "msp.customFieldsMappingFilename";

    public static final String MSP_ACTIVITY_SYNC_ENABLED = "msp.activitySyncEnabled";
    public static final String MSP_ACTIVITY_MAPPING = "msp.activityMapping";
    public static final String MSP_EXTERNAL_PREDECESSOR_MAPPING = "msp.externalPredecessor";
    public static final String MSP_EXTERNAL_SUCCESSOR_MAPPING = "msp.externalSuccessor";
    
    public static final String MSP_SYNC_NOTES = "msp.syncNotes";
    public static final String MSP_SYNC_DIRECTION = "msp.syncDirection";
    public static final String MSP_PRESERVE_EXTERNAL_PREDECESSORS = "msp.preserveExternalPredecessors";

    // Constants pertaining to the MSP OOTB Baseline Mapping 
    public static final int MSP_OOTB_BASELINE_START_MAPPING_INDEX = 1000;
    /**
     * These int indices are not setting keys and appear in neither policy map.
     */
    public static final int MSP_OOTB_BASELINE_FINISH_MAPPING_INDEX = 1001;
    public static final int MSP_OOTB_BASELINE_DURATION_MAPPING_INDEX = 1002;
    public static final int MSP_OOTB_BASELINE_WORK_MAPPING_INDEX = 1003;
    
    /**
     * The field.* keys are split across policies. field.AD, field.EFD, activity, service,
     * servicerequired, role, majorMilestone and isServiceFieldGroupRequestType belong to
     * FIELD_POLICY. field.SE, field.AE, field.PC and field.ERE, like field.autoMode further down,
     * belong to COST_EFFORT_POLICY, so on a project they are gated by CE.overridable rather than
     * field.overridable.
     */
    public static final String FIELD_OVERRIDABLE = "field.overridable";
    public static final String FIELD_SCHEDULED_EFFORT = "field.SE";
    public static final String FIELD_ACTUAL_DURATION = "field.AD";
    public static final String FIELD_ACTUAL_EFFORT = "field.AE";
    public static final String FIELD_PERCENT_COMPLETE_REQUIRED = "field.PC";
    public static final String FIELD_EST_REMAINING_EFFORT = "field.ERE";
    public static final String FIELD_ESTIMATED_FINISH = "field.EFD";
    public static final String FIELD_ACTIVITY = "field.activity";
    public static final String FIELD_SERVICE = "field.service";
    public static final String IS_SERVICE_FIELD_GROUP_REQUESTTYPE = "field.isServiceFieldGroupRequestType";
    public static final String FIELD_SERVICE_REQUIRED = "field.servicerequired";
    public static final String FIELD_ROLE  = "field.role"; 
    public static final String FIELD_MAJOR_MILESTONE  = "field.majorMilestone";
    public static final String TEMPLATE_OVERRIDABLE  = "template.overridable";
    /**
     * The three WP.* keys belong to TEMPLATE_POLICY, so on a project their writes depend on
     * template.overridable.
     */
    public static final String USE_WORKPLAN = "WP.useWorkPlan";
    public static final String WP_VIEW_SETTINGS = "WP.viewSettings";
    public static final String WP_TASK_ACTUALS_RESTRICTED = "WP.taskActualsRestricted";
    
    public static final String COST_EFFORT_OVERRIDABLE  = "CE.overridable";
    public static final String RESOURCE_LOAD_SETTING  = "RL.resourceLoadSetting";
    public static final String RESOURCE_LOAD_CATEGORY  = "RL.resourceLoadCategory";
    public static final String COST_EFFORT_ROLLUP_TO_SP = "CE.rollupToSP";
    public static final String FIELD_AUTOMATIC_EFFORT_ENTRY = "field.autoMode";
    public static final String COST_EFFORT_EFFORT_CALC_OVERRIDE = "CE.effortCalcOverride";
    public static final String COST_EFFORT_USE_TM = "CE.useTM";
    public static final String COST_EFFORT_TRACK_TIME_LEVEL = "CE.trackTimeLevel";
    public static final String COST_EFFORT_SUMMARY_TASK_LEVEL = "CE.summaryTaskLevel";
    public static final String COST_EFFORT_ALLOW_REPORT_TIME = "CE.allowReportTime";
    public static final String COST_EFFORT_APPROVED_BY_PM = "CE.approvedByPM";
    public static final String COST_EFFORT_APPROVER_TYPE = "CE.approverType";
    public static final String COST_EFFORT_SECURITY_GROUP_ID = "CE.securityGroupId";
    public static final String COST_EFFORT_SECURITY_GROUP_NAME = "CE.securityGroupName";
    public static final String COST_EFFORT_PARTICIPANT_GROUP_ID = "CE.participantGroupId";
    public static final String COST_EFFORT_TIME_AFTER_TASK_CLOSURE = "CE.timeAfterTaskClosure";
    public static final String COST_EFFORT_DAYS_AFTER_TASK_CLOSURE = "CE.daysAfterTaskClosure";
    public static final String COST_EFFORT_PERIODS_AFTER_TASK_CLOSURE = "CE.periodsAfterTaskClosure";
    public static final String COST_EFFORT_ENABLE_FM = "CE.enableFM";
    public static final String COST_EFFORT_PLANNED_COST_AUTO = "CE.plannedCostAuto";
    public static final String COST_EFFORT_ACTUAL_COST_AUTO = "CE.actualCostAuto";
    public static final String COST_EFFORT_IS_CAPITALIZED = "CE.isCapitalized";
    public static final String COST_EFFORT_ROLLUP_COSTS_TO_BUDGET = "CE.rollupCostsToBudget";
    public static final String COST_FS_SP_LABOR = "CFS.forecastedSPLaborCosts";
    public static final String COST_FS_ACT_LABOR_WP_TM = "CFS.actualLaborFromWPTM";
    public static final String COST_FS_ACT_LABOR_WP_TM_MANUAL = "CFS.actLaborFromWPAndTMManual";
    public static final String COST_FS_ACT_NON_LABOR_WP = "CFS.actualNonLaborFromWP";
    public static final String COST_FS_ACT_NON_LABOR_WP_MANUAL = "CFS.actNonLaborFromWPManual";
    
    /**
     * Every issue policy key starts with this prefix. getPolicy maps any name beginning with it to
     * PROJECT_ISSUE_POLICY, and updateProjectIssuePriorities builds per-priority keys by appending
     * a lookup code to it.
     */
    public static final String PROJECT_ISSUE = "PI.";
    public static final String PROJECT_ISSUE_JSP = "PI_";
    /**
     * These four priority keys are the ones with default weights in
     * defaultProjectIssuePriorityWeights. Other priority codes get the fallback weight from
     * getPriorityIssueDefaultValue.
     */
    public static final String PROJECT_ISSUE_CRITICAL = "PI.CRITICAL"; 
    public static final String PROJECT_ISSUE_HIGH = "PI.HIGH"; 
    public static final String PROJECT_ISSUE_NORMAL = "PI.NORMAL"; 
    public static final String PROJECT_ISSUE_LOW = "PI.LOW"; 
    
    /**
     * These are the four fixed members of PROJECT_ISSUE_POLICY. updateProjectIssuePriorities adds
     * them back on every rebuild, next to the per-priority keys.
     */
    public static final String PROJECT_ISSUE_OVERRIDABLE = "PI.overridable";
    public static final String PROJECT_ISSUE_YELLOW_THRESHOLD = "PI.yellowThreshold";
    public static final String PROJECT_ISSUE_RED_THRESHOLD = "PI.redThreshold";    
    public static final String PROJECT_ISSUE_TRACK_HEALTH = "PI.trackIssuesHealth";
    
    /**
     * All twenty TA.* keys belong to TASK_AUDITING_POLICY under TA.overridable.
     */
    public static final String TASK_AUDITING_OVERRIDABLE = "TA.overridable";
    public static final String TASK_AUDITING_PERCENT_COMPLETE = "TA.percentComplete";
    public static final String TASK_AUDITING_ACTIVITY = "TA.activity";
    public static final String TASK_AUDITING_SERVICE = "TA.service";
    public static final String TASK_AUDITING_ACTUAL_DURATION = "TA.actualDuration";
    public static final String TASK_AUDITING_ACTUAL_EFFORT = "TA.actualEffort";
    public static final String TASK_AUDITING_ACTUAL_FINISH = "TA.actualFinish";
    public static final String TASK_AUDITING_ACTUAL_START = "TA.actualStart";
    public static final String TASK_AUDITING_DESCRIPTION = "TA.description";
    public static final String TASK_AUDITING_ESTIMATED_FINISH = "TA.estimatedFinish";
    public static final String TASK_AUDITING_ESTIMATED_REMAINING = "TA.estimatedRemaining";
    public static final String TASK_AUDITING_MAJOR_MILESTONE = "TA.majorMilestone";
    public static final String TASK_AUDITING_PREDECESSORS = "TA.predecessors";
    public static final String TASK_AUDITING_PRIORITY = "TA.priority";
    public static final String TASK_AUDITING_PROJECT_MANAGER = "TA.projectManager";
    public static final String TASK_AUDITING_ROLE = "TA.role";
    public static final String TASK_AUDITING_SCHEDULED_DURATION = "TA.scheduledDuration";
    public static final String TASK_AUDITING_SCHEDULED_EFFORT = "TA.scheduledEffort";
    public static final String TASK_AUDITING_SCHEDULED_FINISH = "TA.scheduledFinish";
    public static final String TASK_AUDITING_SCHEDULED_START = "TA.scheduledStart";

    /**
     * PM_FORMULA_POLICY holds only this pair. Because FOR.overridable is its override flag,
     * copying the policy moves just FOR.viewSetting.
     */
    public static final String PM_FORMULA_OVERRIDABLE= "FOR.overridable";
    public static final String FORMULA_VIEW_SETTING = "FOR.viewSetting";
    
    /**
     * SECURITY_POLICY owns these four keys, including CE.costViewSetting despite its CE prefix. As
     * a result, a project's cost view setting is gated by SEC.overridable and not by
     * CE.overridable.
     */
    public static final String SECURITY_OVERRIDABLE= "SEC.overridable";
    public static final String SECURITY_VIEW_SETTING= "SEC.viewSetting"; 
    public static final String COST_EFFORT_VIEW_SETTING = "CE.costViewSetting";
    public static final String SUMMARY_TASK_OWNER = "SEC.summaryTaskOwner";
    
    /**
     * SM_INT_POLICY holds this pair, so copying it carries only smInt.enableRFCCreation.
     */
    public static final String SM_INT_OVERRIDABLE = "smInt.overridable";
    public static final String SM_INT_ENABLE_RFC_CREATION = "smInt.enableRFCCreation";
    
    // Hybrid project
    public static final String FIELD_HYBRID_INDICATOR  = "field.hybridIndicator"; 
    /**
     * HYBRID_PROJECT_POLICY owns both hybrid field keys together with its own override flag, so
     * these field.* keys are not part of FIELD_POLICY.
     */
    public static final String FIELD_HYBRID_ROLLUP = "field.hybridRollup";
    public static final String HYBRID_PROJECT_OVERRIDABLE = "hybridProject.overridable";
    
    // Tiny project management
    public static final String TINY_TASK_FINISH_LATE_ENABLED = "TTFLR.enabled";
    /**
     * The tiny-project rule keys and field.tinyIndicator belong to EXCEPTION_RULE_POLICY and are
     * gated by ex.overridable. None of them is in EXCEPTION_RULES_SETTINGS.
     */
    public static final String TINY_TASK_FINISH_LATE_THRESHOLD = "TTFLR.threshold";
    public static final String TINY_TASK_FINISH_LATE_INCLUDED_CALC = "TTFLR.includeInCalc";
    public static final String TINY_TASK_STARTING_LATE_ENABLED = "TTSLR.enabled";
    public static final String TINY_TASK_STARTING_LATE_THRESHOLD = "TTSLR.threshold";
    public static final String TINY_TASK_STARTING_LATE_INCLUDED_CALC = "TTSLR.includeInCalc";
    public static final String FIELD_TINY_PROJECT_INDICATOR = "field.tinyIndicator"; 
    
    // Project Overview Layout
    public static final String POL_OVERRIDABLE = "POL.overridable";
    /**
     * Every POL.* key, including POL.overridable, belongs to PROJECT_OVERVIEW_LAYOUT_POLICY and
     * has an entry in PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.
     */
    public static final String POL_WORKPLAN_COUNT = "POL.workplanCount";
    public static final String POL_MILESTONE_COUNT = "POL.milestoneCount";
    public static final String POL_TSL_COUNT = "POL.tslCount";
    public static final String POL_ISSUE_COUNT = "POL.issueCount"; 
    public static final String POL_RISK_COUNT = "POL.riskCount";
    public static final String POL_SCOPE_CHANGE_COUNT = "POL.scopeChangeCount";
    public static final String POL_STAFFING_PROFILE_COUNT = "POL.staffingProfileCount";
    public static final String POL_WORKPLAN_PRINT_COUNT = "POL.workplanPrintCount";
    public static final String POL_MILESTONE_PRINT_COUNT = "POL.milestonePrintCount";
    public static final String POL_ISSUE_PRINT_COUNT = "POL.issuePrintCount";
    public static final String POL_RISK_PRINT_COUNT = "POL.riskPrintCount";
    public static final String POL_SCOPE_CHANGE_PRINT_COUNT = "POL.scopeChangePrintCount";
    public static final String POL_STAFFING_PROFILE_PRINT_COUNT = "POL.staffingProfilePrintCount";
    public static final String POL_DEFAULT_TAB = "POL.defaultTab";
    public static final String POL_USE_PROJECT_TYPE_AS_TITLE = "POL.useProjectTypeAsTitle";
    public static final String POL_SHOW_OVERALL_HEALTH = "POL.showOverallHealth";
    public static final String POL_SHOW_ISSUES_HEALTH = "POL.showIssuesHealth";
    public static final String POL_SHOW_SCHEDULE_HEALTH = "POL.showScheduleHealth";
    public static final String POL_SHOW_COST_INFO = "POL.showCostInfo";
    public static final String POL_SHOW_CLOSED_ISSUES = "POL.showClosedIssues";
    public static final String POL_SHOW_CLOSED_RISKS = "POL.showClosedRisks";
    public static final String POL_SHOW_CLOSED_SCOPE_CHANGE = "POL.showClosedScopeChanges";
    public static final String POL_SHOW_DATE_SUMMARY = "POL.showDateSummary";
    public static final String POL_SHOW_STAFFING_PROFILE_BASELINES = "POL.showStaffingProfileBaselines";
    public static final String POL_SHOW_WORKPLAN_BASELINES = "POL.showWorkPlanBaselines";
    public static final String POL_SHOW_PROJECT_MANAGERS = "POL.showProjectManagers";
    public static final String POL_SHOW_STAKEHOLDERS = "POL.showStakeholders";
    public static final String POL_SHOW_RESOURCES = "POL.showResources";
    public static final String POL_SHOW_SUMMARY_TASK_OWNERS = "POL.showSummaryTaskOwners";

    /**
     * Holds defaults for all thirty POL.* keys in a raw map of autoboxed Boolean and Integer
     * values, so readers must cast what they get. Count keys ending in PrintCount default to 15
     * and the other count keys to 5; for example, POL.issueCount gives 5 and POL.issuePrintCount
     * gives 15.
     */
    public static final Map PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS = new HashMap();
    static
    {
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_OVERRIDABLE, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_WORKPLAN_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_MILESTONE_COUNT, 5); 
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_TSL_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_RISK_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_ISSUE_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SCOPE_CHANGE_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_STAFFING_PROFILE_COUNT, 5);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_WORKPLAN_PRINT_COUNT, 15);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_MILESTONE_PRINT_COUNT, 15);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_RISK_PRINT_COUNT, 15);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_ISSUE_PRINT_COUNT, 15);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SCOPE_CHANGE_PRINT_COUNT, 15);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_STAFFING_PROFILE_PRINT_COUNT, 15);
        // POL.defaultTab is the only Integer default here that is not a row count.
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_DEFAULT_TAB, 1);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_USE_PROJECT_TYPE_AS_TITLE, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_OVERALL_HEALTH, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_ISSUES_HEALTH, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_SCHEDULE_HEALTH, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_COST_INFO, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_CLOSED_ISSUES, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_CLOSED_RISKS, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_CLOSED_SCOPE_CHANGE, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_DATE_SUMMARY, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_STAFFING_PROFILE_BASELINES, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_WORKPLAN_BASELINES, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_PROJECT_MANAGERS, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_STAKEHOLDERS, true);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_RESOURCES, false);
        PROJECT_OVERVIEW_LAYOUT_DEFAULT_SETTINGS.put(POL_SHOW_SUMMARY_TASK_OWNERS, true);                         
    }
    
    /**
     * Policy ids are boxed Integers used as HashMap keys, so lookups match by value: a caller
     * passing Integer.valueOf(3) finds RESOURCE_LOAD_POLICY. Sixteen of these ids appear in both
     * maps below. TM_POLICY appears in neither, so getPolicy never returns it and copying it
     * changes nothing.
     */
    public static final Integer SCHEDULE_POLICY = new Integer(0);
    public static final Integer TM_POLICY = new Integer(1);
    public static final Integer EXCEPTION_RULE_POLICY = new Integer(2);
    public static final Integer RESOURCE_LOAD_POLICY = new Integer(3);
    public static final Integer MSP_POLICY = new Integer(4);
    public static final Integer FIELD_POLICY = new Integer(5);
    public static final Integer HEALTH_POLICY = new Integer(6);
    public static final Integer TEMPLATE_POLICY = new Integer(7);
    public static final Integer COST_EFFORT_POLICY = new Integer(8);
    public static final Integer PROJECT_ISSUE_POLICY = new Integer(9);
    public static final Integer TASK_AUDITING_POLICY = new Integer(10);
    public static final Integer SECURITY_POLICY = new Integer(11);
    public static final Integer COST_HEALTH_POLICY = new Integer(12);
    public static final Integer PROJECT_OVERVIEW_LAYOUT_POLICY = new Integer(13);
    public static final Integer SM_INT_POLICY = new Integer(14);
    public static final Integer PM_FORMULA_POLICY = new Integer(15);
    public static final Integer HYBRID_PROJECT_POLICY  = new Integer(16);
    
    // Time management approver types
    public static String TM_APPROVER_TYPE_PARTICIPANT_GROUP = "participantGroup";
    public static String TM_APPROVER_TYPE_SECURITY_GROUP = "securityGroup";
    
    // Work plan view settings
    public static final String PROJECT_VIEW_WP_ALL_USERS = "allUsers";
    public static final String PROJECT_VIEW_WP_RESTRICTED_USERS = "restrictedUsers";
    public static final String PROJECT_VIEW_WP_PM_USERS = "onlyProjectManagers";

    /**
     * Nothing in the class creates an instance, and all callers use the static members.
     */
    private ProjectTypeSetting()
    {
    }

    /**
     * Maps each policy id to the name of its override flag. The same sixteen ids key
     * ATTRIBUTE_TO_POLICY_MAP, so every policy getPolicy can return has an entry here.
     * setAttribute depends on that when it calls equals on the looked-up name. The values of this
     * map are also the set of keys the copy methods skip.
     */
    public final static HashMap POLICY_TO_OVERRIDE = new HashMap();
    /**
     * Maps each policy id to the String array of keys it owns. getPolicy searches these arrays to
     * go from a key back to its policy. updateProjectIssuePriorities replaces the issue entry at
     * run time, so this map is shared, changing state.
     */
    public final static HashMap ATTRIBUTE_TO_POLICY_MAP = new HashMap();


    /**
     * Each override flag put into POLICY_TO_OVERRIDE is also a member of its own policy's array,
     * so getPolicy maps a flag back to the same policy. setAttribute then recognises the flag by
     * name and lets it be written.
     */
    static
    {
        POLICY_TO_OVERRIDE.put(SCHEDULE_POLICY, SCHEDULE_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(EXCEPTION_RULE_POLICY, EXCEPTION_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(RESOURCE_LOAD_POLICY, RESOURCE_LOAD_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(MSP_POLICY, MSP_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(FIELD_POLICY, FIELD_OVERRIDABLE);        
        POLICY_TO_OVERRIDE.put(HEALTH_POLICY, HEALTH_SETTINGS_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(COST_HEALTH_POLICY, COST_HEALTH_SETTINGS_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(TEMPLATE_POLICY, TEMPLATE_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(COST_EFFORT_POLICY, COST_EFFORT_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(PROJECT_ISSUE_POLICY, PROJECT_ISSUE_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(TASK_AUDITING_POLICY, TASK_AUDITING_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(SECURITY_POLICY, SECURITY_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(PM_FORMULA_POLICY, PM_FORMULA_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(PROJECT_OVERVIEW_LAYOUT_POLICY, POL_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(SM_INT_POLICY, SM_INT_OVERRIDABLE);
        POLICY_TO_OVERRIDE.put(HYBRID_PROJECT_POLICY, HYBRID_PROJECT_OVERRIDABLE);

        // The order inside each array does not affect getPolicy. It only sets the order in which
        // the per-policy copy visits keys and in which batchCopyAttributes lists them.
        ATTRIBUTE_TO_POLICY_MAP.put(SCHEDULE_POLICY,
            new String[]
            {
                SCHEDULE_OVERRIDABLE,
                SCHEDULE_USE_ACTUALS,
                SCHEDULE_CODE,
                SCHEDULE_DEFAULT_START,
                SCHEDULE_THRESHOLD,
                SCHEDULE_WARNING_INHERITANCE_CONFLICT,
                SCHEDULE_WARNING_RESOURCE_NOT_SCHEDULED,
                SCHEDULE_WARNING_DEPENDENCY_VIOLATION,
                SCHEDULE_WARNING_PARTIALLY_SCHEDULED_WP,
                SCHEDULE_WARNING_PROJECT_DATE_CONFLICT,
                SCHEDULE_WARNING_TASK_CONSTRAINT_NOT_MET, 
                SCHEDULE_WARNING_TASK_ERE_THRESHOLD_TRACKED,
                SCHEDULE_WARNING_TASK_ERE_THRESHOLD
            });

             
        // Besides the shared thresholds, this array lists the class, enabled, threshold and
        // includeInCalc keys of the rules, followed by the tiny-project keys. The TPCR keys are
        // not included.
        ATTRIBUTE_TO_POLICY_MAP.put(EXCEPTION_RULE_POLICY,
            new String[]
            {
                EXCEPTION_OVERRIDABLE,
                YELLOW_THRESHOLD,
                RED_THRESHOLD,
                TASK_UNASSIGNED_CLASS,
                TASK_UNASSIGNED_ENABLED,
                TASK_UNASSIGNED_THRESHOLD,
                TASK_UNASSIGNED_INCLUDED_CALC,
                TASK_STARTING_LATE_CLASS,
                TASK_STARTING_LATE_ENABLED,
                TASK_STARTING_LATE_THRESHOLD,
                TASK_STARTING_LATE_INCLUDED_CALC,
                TASK_FINISH_LATE_CLASS,
                TASK_FINISH_LATE_ENABLED,
                TASK_FINISH_LATE_THRESHOLD,
                TASK_FINISH_LATE_INCLUDED_CALC,
                TASK_LATE_ESTIMATE_CLASS,
                TASK_LATE_ESTIMATE_ENABLED,
                TASK_LATE_ESTIMATE_THRESHOLD,
                TASK_LATE_ESTIMATE_INCLUDED_CALC,
                TASK_CRITICAL_PATH_CLASS,
                TASK_CRITICAL_PATH_ENABLED,
                TASK_CRITICAL_PATH_INCLUDED_CALC,
                TASK_PREDECESSOR_HAS_EXCEPTION_CLASS,
                TASK_PREDECESSOR_HAS_EXCEPTION_ENABLED,
                TASK_PREDECESSOR_HAS_EXCEPTION_INCLUDED_CALC,
                TASK_EXTERNAL_PREDECESSOR_CLASS,
                TASK_EXTERNAL_PREDECESSOR_ENABLED,
                TASK_EXTERNAL_PREDECESSOR_INCLUDED_CALC,
                TASK_EFFORT_UNASSIGNED_CLASS,
                TASK_EFFORT_UNASSIGNED_ENABLED,
                TASK_EFFORT_UNASSIGNED_THRESHOLD,
                TASK_EFFORT_UNASSIGNED_INCLUDED_CALC,
                TINY_TASK_STARTING_LATE_ENABLED,
                TINY_TASK_STARTING_LATE_THRESHOLD,
                TINY_TASK_STARTING_LATE_INCLUDED_CALC,
                FIELD_TINY_PROJECT_INDICATOR,
                TINY_TASK_FINISH_LATE_ENABLED,
                TINY_TASK_FINISH_LATE_THRESHOLD,
                TINY_TASK_FINISH_LATE_INCLUDED_CALC
            });

        ATTRIBUTE_TO_POLICY_MAP.put(RESOURCE_LOAD_POLICY,
            new String[]
            {
                RESOURCE_LOAD_OVERRIDABLE                
            });


        ATTRIBUTE_TO_POLICY_MAP.put(MSP_POLICY,
            new String[]
            {
                MSP_OVERRIDABLE,
                MSP_MPPFILE_MODE,
                MSP_INTEGRATION_MODE,
                MSP_RESOURCE_NAME_DETERMINED_BY,
                MSP_TRANSFER_FIELDS,
                MSP_TASK_INFO_FIELD_1,
                MSP_RESOURCE_INFO_FIELD_1,
                MSP_ASSIGNMENT_INFO_FIELD_1,
                MSP_ACTUALS_DATE,
                MSP_ACTUALS_CHANGED_FLAG,
                MSP_ACTUALS_CHANGED_COLOR,
                MSP_ACTUALS_IMPACTED_FLAG,
                MSP_ACTUALS_IMPACTED_COLOR,
                MSP_CUSTOM_FIELDS_MAPPING_FILENAME,
                MSP_ACTIVITY_SYNC_ENABLED,
                MSP_ACTIVITY_MAPPING,
                MSP_EXTERNAL_PREDECESSOR_MAPPING,
                MSP_EXTERNAL_SUCCESSOR_MAPPING,
                MSP_SYNC_NOTES,
                MSP_SYNC_DIRECTION,
                MSP_PRESERVE_EXTERNAL_PREDECESSORS
            });



        ATTRIBUTE_TO_POLICY_MAP.put(FIELD_POLICY,
            new String[]
            {
                FIELD_OVERRIDABLE,
                FIELD_ESTIMATED_FINISH,
                FIELD_ACTUAL_DURATION,
                FIELD_ACTIVITY,
                FIELD_SERVICE,
                IS_SERVICE_FIELD_GROUP_REQUESTTYPE,
                FIELD_SERVICE_REQUIRED,
                FIELD_ROLE,
                FIELD_MAJOR_MILESTONE
            });       

        ATTRIBUTE_TO_POLICY_MAP.put(HEALTH_POLICY,
            new String[]
            {
                HEALTH_SETTINGS_OVERRIDABLE,
                HEALTH_SCHEDULE_WEIGHT,
                HEALTH_COST_WEIGHT,
                HEALTH_ISSUE_WEIGHT,
                HEALTH_SUMMARY_CONDITION_OVERRIDABLE
            });
            
        ATTRIBUTE_TO_POLICY_MAP.put(COST_HEALTH_POLICY,
            new String[]
            {
                COST_HEALTH_SETTINGS_OVERRIDABLE,
                COST_HEALTH_CPI_ENABLED,
                COST_HEALTH_CPI_YELLOW_THRESHOLD,
                COST_HEALTH_CPI_RED_THRESHOLD,
                COST_HEALTH_SPI_ENABLED,
                COST_HEALTH_SPI_YELLOW_THRESHOLD,
                COST_HEALTH_SPI_RED_THRESHOLD,
                COST_HEALTH_OPC_ENABLED,
                COST_HEALTH_OPC_YELLOW_THRESHOLD,
                COST_HEALTH_OPC_RED_THRESHOLD,
                COST_HEALTH_CPI_GREEN_THRESHOLD,
                COST_HEALTH_SPI_GREEN_THRESHOLD
            });

        ATTRIBUTE_TO_POLICY_MAP.put(TEMPLATE_POLICY,
                new String[]
                {
                    TEMPLATE_OVERRIDABLE,
                    USE_WORKPLAN,
                    WP_VIEW_SETTINGS,
                    WP_TASK_ACTUALS_RESTRICTED
                });                       

        // This array mixes prefixes, but getPolicy returns COST_EFFORT_POLICY (8) for every entry,
        // for example RL.resourceLoadCategory, field.ERE or CFS.actualNonLaborFromWP. On a
        // project, all of them are therefore written only while CE.overridable is true.
        ATTRIBUTE_TO_POLICY_MAP.put(COST_EFFORT_POLICY,
                new String[]
                {
                    COST_EFFORT_OVERRIDABLE,
                    COST_EFFORT_ROLLUP_TO_SP,
                    RESOURCE_LOAD_SETTING,
                    RESOURCE_LOAD_CATEGORY,
                    FIELD_SCHEDULED_EFFORT,
                    FIELD_AUTOMATIC_EFFORT_ENTRY,
                    COST_EFFORT_EFFORT_CALC_OVERRIDE,
                    FIELD_ACTUAL_EFFORT,
                    FIELD_PERCENT_COMPLETE_REQUIRED,
                    FIELD_EST_REMAINING_EFFORT,
                    COST_EFFORT_USE_TM,
                    COST_EFFORT_TRACK_TIME_LEVEL,
                    COST_EFFORT_SUMMARY_TASK_LEVEL,
                    COST_EFFORT_ALLOW_REPORT_TIME,
                    COST_EFFORT_APPROVED_BY_PM,
                    COST_EFFORT_APPROVER_TYPE,
                    COST_EFFORT_SECURITY_GROUP_ID,
                    COST_EFFORT_SECURITY_GROUP_NAME,
                    COST_EFFORT_PARTICIPANT_GROUP_ID,
                    COST_EFFORT_TIME_AFTER_TASK_CLOSURE,
                    COST_EFFORT_DAYS_AFTER_TASK_CLOSURE,
                    COST_EFFORT_PERIODS_AFTER_TASK_CLOSURE,
                    COST_EFFORT_ENABLE_FM,
                    COST_EFFORT_PLANNED_COST_AUTO,
                    COST_EFFORT_ACTUAL_COST_AUTO,
                    COST_EFFORT_IS_CAPITALIZED,
                    COST_EFFORT_ROLLUP_COSTS_TO_BUDGET,
                    COST_FS_SP_LABOR,
                    COST_FS_ACT_LABOR_WP_TM,
                    COST_FS_ACT_NON_LABOR_WP,
                    COST_FS_ACT_LABOR_WP_TM_MANUAL,
                    COST_FS_ACT_NON_LABOR_WP_MANUAL
                });
        
        // This fixed list of four issue keys is used until updateProjectIssuePriorities replaces
        // the array. getPolicy does not rely on this list for issue keys, because it checks the
        // PI. prefix first.
        ATTRIBUTE_TO_POLICY_MAP.put(PROJECT_ISSUE_POLICY,
            new String[]
            {
                PROJECT_ISSUE_OVERRIDABLE,
                PROJECT_ISSUE_YELLOW_THRESHOLD, 
                PROJECT_ISSUE_RED_THRESHOLD,
                PROJECT_ISSUE_TRACK_HEALTH
                //The issue priorities are attributes too, but they vary depending on the 
                //list of lookups.  
                //They will be assigned when that list is changed
            });

        ATTRIBUTE_TO_POLICY_MAP.put(TASK_AUDITING_POLICY,
            new String[]
            {
                TASK_AUDITING_OVERRIDABLE,   
                TASK_AUDITING_PERCENT_COMPLETE,
                TASK_AUDITING_ACTIVITY,
                TASK_AUDITING_SERVICE,
                TASK_AUDITING_ACTUAL_DURATION,
                TASK_AUDITING_ACTUAL_EFFORT,
                TASK_AUDITING_ACTUAL_FINISH,
                TASK_AUDITING_ACTUAL_START,
                TASK_AUDITING_DESCRIPTION,
                TASK_AUDITING_ESTIMATED_FINISH,
                TASK_AUDITING_ESTIMATED_REMAINING,
                TASK_AUDITING_MAJOR_MILESTONE,
                TASK_AUDITING_PREDECESSORS,
                TASK_AUDITING_PRIORITY,
                TASK_AUDITING_PROJECT_MANAGER,
                TASK_AUDITING_ROLE,
                TASK_AUDITING_SCHEDULED_DURATION,
                TASK_AUDITING_SCHEDULED_EFFORT,
                TASK_AUDITING_SCHEDULED_FINISH,
                TASK_AUDITING_SCHEDULED_START,
                TASK_AUDITING_MAJOR_MILESTONE,
            });     
        
        ATTRIBUTE_TO_POLICY_MAP.put(SECURITY_POLICY,
                new String[]
                {
                    SECURITY_OVERRIDABLE,
                    SUMMARY_TASK_OWNER,
                    SECURITY_VIEW_SETTING,
                    COST_EFFORT_VIEW_SETTING
                });    
        
        ATTRIBUTE_TO_POLICY_MAP.put(PROJECT_OVERVIEW_LAYOUT_POLICY,
                new String[]
                {
                    POL_OVERRIDABLE,
                    POL_WORKPLAN_COUNT,
                    POL_MILESTONE_COUNT,
                    POL_TSL_COUNT,
                    POL_ISSUE_COUNT,
                    POL_RISK_COUNT,
                    POL_SCOPE_CHANGE_COUNT,
                    POL_STAFFING_PROFILE_COUNT,
                    POL_WORKPLAN_PRINT_COUNT,
                    POL_MILESTONE_PRINT_COUNT,
                    POL_ISSUE_PRINT_COUNT,
                    POL_RISK_PRINT_COUNT,
                    POL_SCOPE_CHANGE_PRINT_COUNT,
                    POL_STAFFING_PROFILE_PRINT_COUNT,
                    POL_DEFAULT_TAB,
                    POL_SHOW_CLOSED_ISSUES,
                    POL_SHOW_CLOSED_RISKS,
                    POL_SHOW_CLOSED_SCOPE_CHANGE,
                    POL_SHOW_DATE_SUMMARY,
                    POL_SHOW_STAFFING_PROFILE_BASELINES,
                    POL_SHOW_WORKPLAN_BASELINES,
                    POL_SHOW_PROJECT_MANAGERS,
                    POL_SHOW_STAKEHOLDERS,
                    POL_SHOW_RESOURCES,
                    POL_SHOW_SUMMARY_TASK_OWNERS,
                    POL_USE_PROJECT_TYPE_AS_TITLE,
                    POL_SHOW_OVERALL_HEALTH,
                    POL_SHOW_ISSUES_HEALTH,
                    POL_SHOW_SCHEDULE_HEALTH,
                    POL_SHOW_COST_INFO
                });        
        
        ATTRIBUTE_TO_POLICY_MAP.put(PM_FORMULA_POLICY,
                new String[]
                {
                    PM_FORMULA_OVERRIDABLE,                    
                    FORMULA_VIEW_SETTING
                });

        ATTRIBUTE_TO_POLICY_MAP.put(SM_INT_POLICY,
                new String[]
                {
                    SM_INT_OVERRIDABLE,
                    SM_INT_ENABLE_RFC_CREATION
                });   
        
        ATTRIBUTE_TO_POLICY_MAP.put(HYBRID_PROJECT_POLICY,
        		new String[]
                        {
                          HYBRID_PROJECT_OVERRIDABLE,
                          FIELD_HYBRID_INDICATOR,
                          FIELD_HYBRID_ROLLUP
                        });
    }

    public static List THRESHOLD_SETTINGS = new ArrayList();
    public static List EXCEPTION_RULES_SETTINGS = new ArrayList();

    /**
     * Both lists are ArrayLists, so insertion order is kept. Red comes before yellow, and the
     * rules follow the order unassigned, effort unassigned, finish late, starting late, late
     * estimate, predecessor exception, critical path, external predecessor.
     */
    static
    {
        THRESHOLD_SETTINGS.add(RED_THRESHOLD);
        THRESHOLD_SETTINGS.add(YELLOW_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_UNASSIGNED_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_UNASSIGNED_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_UNASSIGNED_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_EFFORT_UNASSIGNED_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_EFFORT_UNASSIGNED_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_EFFORT_UNASSIGNED_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_FINISH_LATE_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_FINISH_LATE_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_FINISH_LATE_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_STARTING_LATE_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_STARTING_LATE_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_STARTING_LATE_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_LATE_ESTIMATE_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_LATE_ESTIMATE_THRESHOLD);
        EXCEPTION_RULES_SETTINGS.add(TASK_LATE_ESTIMATE_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_PREDECESSOR_HAS_EXCEPTION_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_PREDECESSOR_HAS_EXCEPTION_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_CRITICAL_PATH_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_CRITICAL_PATH_INCLUDED_CALC);
        EXCEPTION_RULES_SETTINGS.add(TASK_EXTERNAL_PREDECESSOR_ENABLED);
        EXCEPTION_RULES_SETTINGS.add(TASK_EXTERNAL_PREDECESSOR_INCLUDED_CALC);
    }

    /**
     * This method finds the policy that has been assigned to the given attribute
     * @param attributeName the attribute
     * @return a policy object OR null if no policy has the given attribute
     */
    public static Integer getPolicy(String attributeName)
    {
        // A null name has no policy. Returning early also keeps startsWith from throwing
        // NullPointerException.
        if(attributeName == null) return null;
        // Any name with the PI. prefix resolves to PROJECT_ISSUE_POLICY without scanning,
        // including PI.overridable and per-priority keys such as PI.HIGH that no array may list
        // yet.
        if(attributeName.startsWith(PROJECT_ISSUE))
        {
            return PROJECT_ISSUE_POLICY;
        }
        // This is a linear scan over every policy's array. For CE.useTM the scan reaches the cost
        // effort array and returns 8. For a key that no array lists, such as TPCR.enabled, every
        // array is searched and the method returns null.
        Iterator keys = ATTRIBUTE_TO_POLICY_MAP.keySet().iterator();
        while(keys.hasNext())
        {
            Integer policy = (Integer) keys.next();
            // The cast holds because every value is stored as a String array, including the one
            // updateProjectIssuePriorities builds with toArray.
            String[] attributeNames = (String[]) ATTRIBUTE_TO_POLICY_MAP.get(policy);
            for(String str:attributeNames)
            {
                if(attributeName.equals(str))
                {
                    return policy;
                }
            }
        }
        return null;
    }
    
    /**
     * Given a project type setting, we will check if it should be set from the project
     * Based on a "overridable" flag or other settings
     * @param pt
     * @param name
     * @param value
     */    
    public static void setAttribute(ProjectType pt, String name, Object value)
    {
        // Null passes this check. Any other value must be Serializable, since both write paths
        // below cast it to Serializable before passing it on.
        if(value != null && !(value instanceof Serializable))
        {
            throw new IllegalArgumentException("Object must be serializable!");
        }

        //Setting default Value of Schedule  if Scope is Project Type
        if(name.equals(ProjectTypeSetting.SCHEDULE_DEFAULT_START))
        {
            // sched.defaultStart is written straight to the settings container and skips the
            // override check below, even when the settings belong to a project.
            ProjectTypeSetting.setAttribute(pt.getSettingsContainer(), name, (Serializable)value);
        }else
        {
        // The cast throws ClassCastException for any ProjectType that is not a ProjectTypeImpl.
        ProjectTypeImpl projectType = (ProjectTypeImpl) pt;
        //if it's a project type object, we can automatically set the attribute
        if(projectType.getProject() != null)
        {
            //the type is a project, if it's not overridable then no-op
            Integer policy = getPolicy(name);
            // A key with no policy, such as a TPCR key, is written without any override check.
            if(policy != null)
            {
                //we have a policy
                String overrideAttributeName = (String) POLICY_TO_OVERRIDE.get(policy);
                // On a project, setting sched.threshold looks up SCHEDULE_POLICY, whose flag is
                // sched.overridable. If the flag itself is being set, the write goes ahead.
                // Otherwise the write happens only when getBooleanSetting reports the flag as
                // true; if not, the method returns with nothing written and no error.
                if(overrideAttributeName.equals(name))
                {
                    //this IS the override
                }
                else if(pt.getBooleanSetting(overrideAttributeName))
                {
                    //this is NOT the override, but it is overridable
                }
                else
                {
                    //the overridable is not set, or not set to true, so this is a no-op
                    return;
                }
            }
        }
        // This write is reached for project type settings (getProject() null), for keys without a
        // policy, and for project keys that passed the override check.
        ProjectTypeSetting.setAttribute(pt.getSettingsContainer(), name, (Serializable)value);
        }
    }
    
    /**
     * This method copies all of settings defined by the given Policies from the given source
     * to the given target.
     * @param sourceContextPath the source
     * @param targetContextPath the target
     * @param policies the Policies that should be copied
     */
    public static void copyAttributes(String sourceContextPath, String targetContextPath, Set policies)
    {
        // The target is first handed to the inherited setter with a null name and value, before
        // any policy is processed. batchCopyAttributes begins the same way.
        setAttribute(targetContextPath, null, null);
        // Policies are copied one at a time through the per-policy overload, so the source is read
        // once for each key. A null policies set throws NullPointerException here, after that
        // first call.
        Iterator it = policies.iterator();
        while(it.hasNext())
        {
            Integer policy = (Integer) it.next();
            copyAttributes(sourceContextPath, targetContextPath, policy);
        }
    }

    /**
     * This will copy the value from the source settings to the target settings -- Policy
     * based BUT WILL NOT COPY the OVERRIDABLE fields
     * @param sourceContextPath 
     * @param targetContextPath 
     * @param policy
     */
    public static void copyAttributes(String sourceContextPath,
                                      String targetContextPath, Integer policy)
    {
        // Ids with no array, including TM_POLICY, return without touching the target.
        String[] attributes = (String[]) ATTRIBUTE_TO_POLICY_MAP.get(policy); // get all the attributes
        if(attributes == null)
        {
            return; // this policy is empty!
        }
        for(String attribute : attributes)
        {
            //do not copy the OVERRIDABLE setting!
            if(!POLICY_TO_OVERRIDE.values().contains(attribute))
            {
                Object value = null;
                Attribute a = (Attribute) getAttribute(sourceContextPath,
                                                             attribute, true);
                // When the source has no such attribute, nothing is written for that key. A found
                // attribute whose value is null still has that null passed to the target.
                if(a != null)
                {
                    value = a.getValue();
                    setAttribute(targetContextPath, attribute, (Serializable)value);
                }
            }
        }

    }
    
    /**
     * This method copies all of settings defined by the given Policies from the given source
     * to the given target in a single batch.
     * @param sourceContextPath the source
     * @param targetContextPath the target
     * @param policies the Policies that should be copied
     */
    public static void batchCopyAttributes(String sourceContextPath, String targetContextPath, Set policies)
    {
        setAttribute(targetContextPath, null, null);
        
        // Collects the non-override keys of all requested policies first. It then reads the whole
        // source once and writes the target once, instead of reading and writing once per key as
        // copyAttributes does.
        List settingNames = new ArrayList();
        Iterator it = policies.iterator();
        while(it.hasNext())
        {
            Integer policy = (Integer) it.next();
            String[] attributes = (String[]) ATTRIBUTE_TO_POLICY_MAP.get(policy); // get all the attributes
            // An id without an array is skipped rather than ending the loop, so an unknown id
            // among valid ones is ignored.
            if(attributes == null)
            {
                continue; // this policy is empty!
            }
            for(String attribute : attributes)
            {
                //do not copy the OVERRIDABLE setting!
                if(!POLICY_TO_OVERRIDE.values().contains(attribute))
                {
                    settingNames.add(attribute); 
                }
            }
        }
        // The full source map goes to setAttributes together with the collected names. The
        // inherited setAttributes decides which of those entries reach the target.
        Map allAttributes = getAttributes(sourceContextPath);
        setAttributes(targetContextPath, settingNames, allAttributes);
    }
    
    /**
     * This method initializes the settings on the <code>Project</code>
     * based on the settings of the associated <code>ProjectType</code>
     * <p/>
     * This should be called during the creation of a new <code>Project</code>
     * @param project
     */
    public static void initializeProjectSettings(ProjectType projectType, Project project)
    {
        ((ProjectTypeImpl)projectType).updateContextPath();
        // updateContextPath on the project type runs before projectType.getContextPath() is read
        // on the next line, so the copy uses the updated path. Both casts require the Impl
        // classes, or ClassCastException is thrown.
        String projectContext=((ProjectImpl)project).getContextPath();
        // Passing the key set of POLICY_TO_OVERRIDE copies all sixteen policies in one batch.
        // Override flags are left out, so none of the type's override flags is written to the
        // project's context.
        batchCopyAttributes(projectType.getContextPath(),projectContext, POLICY_TO_OVERRIDE.keySet());                       
       
    }
    
    /**
     * This method updates the Project Issue Priorities, based on the
     * given lookup list, creating new mappings from 
     * Policies to Attributes
     * WARNING: this modifies static vars
     */
    public static void updateProjectIssuePriorities(List issuePriorities)
    {
        // The set is rebuilt from scratch on each call: the four fixed issue keys plus one
        // PI.<code> key per lookup. A priority that drops out of the list therefore also drops out
        // of the policy.
        Set projectIssuePolicyAttributeList = new HashSet();
        projectIssuePolicyAttributeList.add(PROJECT_ISSUE_OVERRIDABLE);
        projectIssuePolicyAttributeList.add(PROJECT_ISSUE_YELLOW_THRESHOLD);
        projectIssuePolicyAttributeList.add(PROJECT_ISSUE_RED_THRESHOLD);
        projectIssuePolicyAttributeList.add(PROJECT_ISSUE_TRACK_HEALTH);
        // With lookups coded HIGH and LOW, this adds PI.HIGH and PI.LOW, giving six keys. A
        // repeated code adds nothing because the set ignores duplicates, and an empty list leaves
        // only the four fixed keys. A null list throws NullPointerException, and an element that
        // is not a Lookup fails the cast.
        Iterator iter = issuePriorities.iterator();
        while(iter.hasNext())
        {
            Lookup i = (Lookup)iter.next();
            projectIssuePolicyAttributeList.add(PROJECT_ISSUE + i.getLookupCode());
        }
        // The array order follows HashSet iteration, not the lookup order, so per-policy copies
        // visit issue keys in no fixed order. The put replaces the entry in the shared static map,
        // and every later copy in the process sees the new list.
        ATTRIBUTE_TO_POLICY_MAP.put(PROJECT_ISSUE_POLICY,
                projectIssuePolicyAttributeList.toArray(new String[projectIssuePolicyAttributeList.size()]));
    }
    
    //this is a shared hashmap
    private static HashMap defaultProjectIssuePriorityWeights = new HashMap();
    /**
     * Keys carry the full PI. prefix, so lookups must use keys such as PI.HIGH and not the bare
     * lookup code.
     */
    static 
    {
        defaultProjectIssuePriorityWeights.put(PROJECT_ISSUE_CRITICAL, new Integer(5));
        defaultProjectIssuePriorityWeights.put(PROJECT_ISSUE_HIGH, new Integer(3));
        defaultProjectIssuePriorityWeights.put(PROJECT_ISSUE_NORMAL, new Integer(1));
        defaultProjectIssuePriorityWeights.put(PROJECT_ISSUE_LOW, new Integer(0));
    };
    
    /**
     * This method retrieves the default value for any attribute in PM Project Settings issue priority flags.
     * WARNING THIS IS SHARED BETWEEN ALL THREADS - DO NOT MODIFY
     * @param attributeKey - the attribute path
     * @return the default weight, or 1 if the attribute has none
     */ 
    public static Integer getPriorityIssueDefaultValue(String attributeKey)
    {
        // Unknown keys fall back to 1, the same weight as PI.NORMAL. For example, PI.HIGH returns
        // 3 and PI.LOW returns 0, while a bare HIGH or a code without a default returns 1. A null
        // key also returns 1, because HashMap accepts null in containsKey.
        Integer val = null;
        if(defaultProjectIssuePriorityWeights.containsKey(attributeKey))
        {
            val = (Integer) defaultProjectIssuePriorityWeights.get(attributeKey);
        }
        else
        {
           // Each fallback creates a new Integer, so results should be compared with equals rather
           // than ==.
           val = new Integer(1);
        }
        return val;
    } 
}
