/*
 * Declares the contract for a task view's settings, together with constants that callers share.
 * These are int codes for view type, navigation, sort direction and position type, string view
 * names, a resource prefix, and the string names of task columns. An implementation holds the view
 * type, a filter, three column groups with a map of sizes, paging state (navigation type,
 * position, position type, page size) and a sort property and order. Most of these have a getter
 * and a setter; the combined column list has only a getter.
 */
package com.melsaro.itg.pm.loader;

import java.util.List;
import java.util.Map;

public interface View {

	//view types
	public static final int SCHEDULE = 0;
	/**
	 * Type codes run without gaps from 0 (SCHEDULE) to 10 (CUSTOM) and are the values meant for
	 * getType and setType, though the int parameter accepts any number.
	 */
	public static final int ACTUAL = 1;
	public static final int COSTING = 2;
	public static final int EARNED_VALUE = 3;
	public static final int GANTT = 4;
	public static final int MSP = 5;
	public static final int RESOURCE_ACTUALS = 6;
	public static final int EDIT_TASK = 7;
	
	public static final int PRINTING = 8;
	public static final int TEMPLATE = 9;
	public static final int CUSTOM = 10;
	
	//view names
    public static final String SCHEDULE_VIEW = "scheduleView";
    /**
     * Only eight view names exist for the eleven type codes: MSP, RESOURCE_ACTUALS and EDIT_TASK
     * have no name, and the ACTUAL code pairs with the plural ACTUALS_VIEW.
     */
    public static final String ACTUALS_VIEW = "actualsView";
    public static final String COSTING_VIEW = "costingView";
    public static final String EARNED_VALUE_VIEW = "earnedValueView";
    public static final String GANTT_VIEW = "ganttView";
    public static final String PRINTING_VIEW = "printingView";
    public static final String TEMPLATE_VIEW = "templateView";
    public static final String CUSTOM_VIEW = "customView";

    
	//navigation types
	public static final int NEXT = 1;
	/**
	 * Navigation codes start at 1, so 0 is not a valid navigation type.
	 */
	public static final int PREV = 2;
	public static final int GOTO = 3;
	
	//sorting types
	public static final int SORT_ASCENDING = 0;
	/**
	 * Sort codes reuse 0 and 1, the same values as the position type codes below, so an int's
	 * meaning depends on which property it is stored in.
	 */
	public static final int SORT_DESCENDING = 1;
	
	public static final int POSITION_TYPE_SEQ = 0;
	/**
	 * Position type codes go with getPositionType and setPositionType.
	 */
	public static final int POSITION_TYPE_TASK_ID = 1;
	
	/**
	 * The prefix ends in a dot, so appending a column name such as taskName gives
	 * vwp.prompt.taskName.
	 */
	public static final String PM_RESOURCE_PREFIX = "vwp.prompt.";

    //view columns
	
	public static final String taskId = "taskId";
	/**
	 * Each column constant's value is a plain string, and in most cases it equals the field's own
	 * name; the exceptions are marked below, and comparisons must use the value.
	 */
	public static final String taskSeq = "taskSeq";
    public static final String taskExternalUID = "taskExternalUID";
    public static final String rootTaskStatus = "rootTaskStatus";
    public static final String parentTaskStatus = "parentTaskStatus";
	public static final String taskVersion = "taskVersion";
    public static final String taskName = "taskName";
    public static final String outlineLevel = "outlineLevel";
    public static final String taskType = "taskType";
    public static final String isCollapsed = "isCollapsed";
    public static final String isContextSummary = "isContextSummary";
    public static final String projectId = "projectId";
    public static final String workplanId = "workplanId";
    public static final String autoEffortMode = "autoEffortMode";
    public static final String workplanSource = "workplanSource";
    public static final String scheduleHealth = "scheduleHealth";
    public static final String costHealth = "costHealth";
    public static final String costBaseline = "costBaseline";
    public static final String scheduleWarnings = "scheduleWarnings";
    public static final String scheduleWarningsSummary = "scheduleWarningsSummary";
    public static final String notifications = "notifications";
    public static final String notificationSetup = "notificationSetup";
    public static final String criticalPath = "criticalPath";
    public static final String slack = "slack";
    public static final String earlyStart = "earlyStart";
    public static final String earlyFinish = "earlyFinish";
    public static final String lateStart = "lateStart";
    public static final String lateFinish = "lateFinish";
    public static final String constraintType = "constraintType";
    public static final String constraintDate = "constraintDate";
    public static final String taskStatus = "taskStatus";
    
    public static final String resources = "resources";
    public static final String workUnits = "workUnits";
    /**
     * The field is plural but its value is the singular "owner", so matching on the string
     * "owners" will not find this column.
     */
    public static final String owners = "owner";
    public static final String role = "role";
    public static final String activity = "activity";
    public static final String service = "service";

    public static final String scheduledDuration = "scheduledDuration";
    public static final String scheduledStart = "scheduledStart";
    public static final String scheduledFinish = "scheduledFinish";
    public static final String scheduledEffort = "scheduledEffort";
    public static final String unassignedEffort = "unassignedEffort";
    public static final String predecessors = "predecessors";
    /**
     * Predecessors and successors are separate column names, each naming its own list of
     * dependencies on a task.
     */
    public static final String successors = "successors";
    public static final String actualDuration = "actualDuration";
    public static final String actualStart = "actualStart";
    public static final String actualFinish = "actualFinish";
    public static final String actualEffort = "actualEffort";
    public static final String percentComplete = "percentComplete";
    public static final String estimatedRemainingEffort = "estimatedRemainingEffort";
    public static final String estimatedFinish = "estimatedFinish";
    public static final String actualsAsOf = "actualsAsOf";
    
    public static final String plannedLabor = "plannedLabor";
    public static final String plannedNonLabor = "plannedNonLabor";
    public static final String plannedCost = "plannedCost";
    public static final String actualLabor = "actualLabor";
    public static final String actualNonLabor = "actualNonLabor";
    public static final String actualCost = "actualCost";
    public static final String plannedCapitalExpense = "plannedCapitalExpense";
    public static final String plannedOperatingExpense = "plannedOperatingExpense";
    public static final String actualCapitalExpense = "actualCapitalExpense";
    public static final String actualOperatingExpense = "actualOperatingExpense";
    public static final String plannedValue = "plannedValue";
    public static final String earnedValue = "earnedValue";
    public static final String costVariance = "costVariance";
    public static final String scheduleVariance = "scheduleVariance";    
    public static final String cpi = "cpi";
    public static final String spi = "spi";
    public static final String workUnitActuals = "workUnitActuals";
    public static final String description = "description";
    public static final String hasExceptions = "hasExceptions";
    public static final String exceptions = "exceptions";
    public static final String skillProficiencies = "skillProficiencies";
    public static final String ancestors = "ancestors";
    public static final String priority = "priority";
    
    // notes and references
    public static final String notes = "notes";
    public static final String references = "references";
    public static final String referencesDependencies = "referencesDependencies";

    // baseline properties
    public static final String baseLineTask = "baselineTask";
    /**
     * The baseline fields are spelled baseLine with a capital L, while their values use a
     * lower-case l, for example baseLineScheduledStart gives "baselineScheduledStart".
     */
    public static final String baseLineScheduledStart = "baselineScheduledStart";
    public static final String baseLineScheduledFinish = "baselineScheduledFinish";
    public static final String baseLineScheduledEffort = "baselineScheduledEffort";    
    public static final String baseLineActualStart = "baselineActualStart";
    public static final String baseLineActualFinish = "baselineActualFinish";    
    public static final String baseLineActualEffort = "baselineActualEffort";
    
    // Configurable User defined attributes.
    public static final String userData = "userData";
    /**
     * After the bare userData name come twenty numbered names, userData1 through userData20, each
     * value equal to its field name.
     */
    public static final String userData1 = "userData1";
    public static final String userData2 = "userData2";
    public static final String userData3 = "userData3";
    public static final String userData4 = "userData4";
    public static final String userData5 = "userData5";
    public static final String userData6 = "userData6";
    public static final String userData7 = "userData7";
    public static final String userData8 = "userData8";
    public static final String userData9 = "userData9";
    public static final String userData10 = "userData10";
    public static final String userData11 = "userData11";
    public static final String userData12 = "userData12";
    public static final String userData13 = "userData13";
    public static final String userData14 = "userData14";
    public static final String userData15 = "userData15";
    public static final String userData16 = "userData16";
    public static final String userData17 = "userData17";
    public static final String userData18 = "userData18";
    public static final String userData19 = "userData19";
    public static final String userData20 = "userData20";

	// Milestone fields
	public static final String milestoneManualConversion = "milestoneManualConversion";
    public static final String autoCompleteMilestone = "autoCompleteMilestone"; 
	public static final String majorMilestone = "majorMilestone";
	public static final String markedAsMilestone = "markedAsMilestone";
	public static final String required = "required";
	public static final String milestone = "milestone";
	public static final String cost = "cost";
		
	/**
	 * Meant to return one of the int type codes above, from SCHEDULE to CUSTOM.
	 */
	public int getType();
	public void setType(int type);
	
	public Filter getFilter();
	public void setFilter(Filter filter);
	
	/**
	 * This combined column list has no setter here, unlike the basic, indicator and content
	 * groups, so it can only be changed through those groups or through the implementation.
	 */
	public List<String> getColumns();
	
    /**
     * The three column groups each have their own getter and setter and hold column name strings.
     */
    public List<String> getBasicColumns();
	public void setBasicColumns(List<String> columns);
	
	public List<String> getIndicatorColumns();
	public void setIndicatorColumns(List<String> columns);
	
	public List<String> getContentColumns();
	public void setContentColumns(List<String> columns);
	
	/**
	 * The map is raw, so the key and value types are not fixed by this interface.
	 */
	public Map getContentColumnSizes();
	public void setContentColumnSizes(Map sizes);
	
	public int getNavigationType();
	public void setNavigationType(int navType);
	
	/**
	 * The position is a Long, not a long, so it can be null when no position is set.
	 */
	public Long getPosition();
	public void setPosition(Long pos);
	
	public int getPositionType();
	public void setPositionType(int type);
	
	/**
	 * Page size is also a boxed Long and can be null.
	 */
	public Long getPageSize();
	public void setPageSize(Long size);
	
	/**
	 * sort property corresponds to column name
	 */
	public String getSortProperty();
	public void setSortProperty(String sortProperty);
	
	/**
	 * The sort order is an Integer meant to hold SORT_ASCENDING (0) or SORT_DESCENDING (1);
	 * because it is boxed it can also be null.
	 */
	public Integer getSortOrder();
	public void setSortOrder(Integer sortOrder);
	
}
