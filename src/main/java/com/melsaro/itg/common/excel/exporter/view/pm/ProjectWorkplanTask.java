/*
 * Holds one workplan task as a plain bean, and links tasks into a tree through a list of child
 * tasks. Most members only get and set fields. The few derived methods build the task's path from
 * its ancestors plus itself, decide whether it is assigned by scanning its work units, and
 * classify it by its type or its mapping code. getPath and getEntityPrimaryKey read id, so id must
 * be set before either is called, and getPath also needs ancestors set.
 */
package com.melsaro.itg.common.excel.exporter.view.pm;

import com.melsaro.itg.core.event.EventType;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.service.vo.RoleBean;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.service.vo.ScheduleWarningsSummaryBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectWorkplanTask  {

	
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 8534127140847940353L;

	/**
	 * Read by getPath and getEntityPrimaryKey, and both dereference it, so a null id makes either
	 * of them throw NullPointerException.
	 */
	protected Long id;

    protected Long seq;

    protected Long mspUID;

	protected String outlineNumber;

	protected Long slack;
	
    protected TaskType type;

	protected String name;

    protected String status;

	protected String health;
	
    protected String description;
    
	protected List ancestors; // Ancestor is a pair of task id and task name
	
	protected List owners;

	/**
	 * isAssigned casts each element to WorkUnitBean, so any other element type makes it throw
	 * ClassCastException.
	 */
	protected List workUnits;
		
	/**
	 * Package-private, unlike the fields around it, so classes in this package can also reach it
	 * without the accessors.
	 */
	WorkUnitBean unassignedEffort;

	protected Boolean autoEffortMode;
	
	protected Boolean activityOverridden;

	protected Long priority;
	
	protected boolean markAsMilestone;
	
	protected boolean isMajorMilestone;
	
	protected Long outlineLevel;
	
	
	/**
	 * Dates are kept as strings, both here and in actualStart and actualFinish, so any formatting
	 * must already be done before they are set.
	 */
	protected String scheduleStart;
	
	protected String scheduleFinish;
	
	private RoleBean roleBean;
	
    /**
     * Starts null, which isNonMappedTask reports as no mapping; isLinkedTask and isExternalTask
     * match the exact codes "L" and "E".
     */
    private String mappingType = null;
	
    protected String predecessors;
    
    protected Integer refPercentComplete;
    
    protected List pmReferences;
	
	private List exceptions;
	
	private List notes;
	
	private List references;
	
	private List scheduleWarnings;
	
	private UserData userData;

	private ScheduleWarningsSummaryBean scheduleWarningsSummary;
	
	/**
	 * Primitive, so an unset value reads as 0.0 rather than null, unlike the boxed numeric fields;
	 * the same holds for scheduleEffort.
	 */
	private double scheduleDuration ;
	
	private double scheduleEffort;
	
	private String resources;
	
	public String getResources() {
		return resources;
	}

	public void setResources(String resources) {
		this.resources = resources;
	}

	protected String actualStart;
	
	protected String actualFinish;

	public String getPredecessors() {
		return predecessors;
	}

	public void setPredecessors(String predecessors) {
		this.predecessors = predecessors;
	}
	
	public Boolean isActivityOverridden() {
		return activityOverridden;
	}

	public void setActivityOverridden(Boolean activityOverridden) {
		this.activityOverridden = activityOverridden;
	}

	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	public String getHealth() {
		return health;
	}
	
	public void setHealth(String health) {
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

	public List getPath() {
    	// Throws when ancestors was never set, rather than returning a path with no parents. An
    	// empty list is accepted and gives a path with one entry.
    	if (ancestors == null) {
    		throw new IllegalStateException("ancestor list not defined");
    	}
    	// Sized for every ancestor plus this task. For example, two ancestors give a path of three
    	// pairs: the ancestors in their stored order, then this task.
    	List path = new ArrayList(ancestors.size() + 1);
    	path.addAll(ancestors);
    	// The task appends itself as a Pair of its id in string form and its name, the same shape
    	// noted on the ancestors field; a null id throws here.
    	path.add(new Pair(this.id.toString(), this.name));
    	return path;
    }
    
    public Long getPriority() {
		return priority;
	}
	
    public void setPriority(Long priority) {
		this.priority = priority;
	}
	public Long getMspUID() {
		return mspUID;
	}
	public void setMspUID(Long mspUID) {
		this.mspUID = mspUID;
	}	
	
	public String getOutlineNumber()
	{
		return outlineNumber;
	}
	public void setOutlineNumber( String outlineNumber )
	{
		this.outlineNumber = outlineNumber;
	}
	public Long getSlack()
	{
		return slack;
	}
	public void setSlack( Long slack )
	{
		this.slack = slack;
	}
	public Long getSeq() {
		return seq;
	}
    public void setSeq(Long seq) {
        this.seq = seq;
    }
	
    public String getStatus() {
		return status;
	}

    public void setStatus(String status) {
        this.status = status;
    }

    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
    	return roleBean ;
	}

	public void setRoleBean( RoleBean val ) {
    	roleBean = val ;
	}

	
    public WorkUnitBean getUnassignedEffort() {
		return unassignedEffort;
	}

    public void setUnassignedEffort(WorkUnitBean unassignedEffort) {
		this.unassignedEffort = unassignedEffort;
	}

    public List getExceptions()
    {
		return exceptions;
	}
	public void setExceptions( List exceptions )
	{
		this.exceptions = exceptions;
	}
	public Boolean getAutoEffortMode()
	{
		return autoEffortMode;
	}
	public void setAutoEffortMode( Boolean autoEffortMode )
	{
		this.autoEffortMode = autoEffortMode;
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
    
	public Integer getEntityPrimaryKey() {
		// Narrows the Long id to int, so an id beyond the int range wraps around instead of
		// failing.
		return new Integer(this.getId().intValue());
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
	
	
	/**
	 * @return the refPercentComplete
	 */
	public Integer getRefPercentComplete() {
		return refPercentComplete;
	}

	/**
	 * @return the pmReferences
	 */
	public List getPmReferences() {
		return pmReferences;
	}
	
	/**
	 * @param pmReferences the pmReferences to set
	 */
	public void setPmReferences(List pmReferences) {
		this.pmReferences = pmReferences;
	}
	
	public boolean isMilestone() {
		// Decided by type alone; the markAsMilestone and isMajorMilestone flags are separate and
		// are not read here.
		return type == TaskType.MILESTONE;
	}

	/**
	 * Return true if at least one workunit is assigned to a resource with scheduled effort, else return False.
	 */
	public Boolean isAssigned() {
		// A task with no work-unit list counts as unassigned instead of failing.
		if (workUnits == null) {
			return Boolean.FALSE;
		}
		
		Iterator wuIt = workUnits.iterator();
		while (wuIt.hasNext()) {
			WorkUnitBean wu = (WorkUnitBean) wuIt.next();
			// A unit counts only when it has both a resource and a scheduled effort. For example,
			// a unit with a resource but a null effort is skipped, and an empty list ends in
			// FALSE.
			if (wu.getResource() != null && wu.getScheduledEffort() != null) {
				return Boolean.TRUE;
			}
		}
		
		return Boolean.FALSE;
	}
	
	
	public EventType.EntityType getEntityType() {
		// Fixed for every instance, whatever the task's type or mapping.
		return EventType.EntityType.Task;
	} 

	/**
     * @return Returns the mappingType.
     */
    public String getMappingType() {
        return mappingType;
    }
    /**
     * @param mappingType The mappingType to set.
     */
    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

	public boolean isLinkedTask(){
		// Putting the constant first keeps this null-safe, so an unmapped task returns false here
		// and in isExternalTask.
		return "L".equals(getMappingType());
	}
	
	public boolean isExternalTask(){
		return "E".equals(getMappingType());
	}
	
	public boolean isNonMappedTask(){
		return null==getMappingType();
	}
	
	/**
	 * Starts as an empty list so addChildren works on a new task. setChildren replaces this list,
	 * and passing null there makes later addChildren calls throw.
	 */
	private List<ProjectWorkplanTask> children=new ArrayList<ProjectWorkplanTask>();

	public List<ProjectWorkplanTask> getChildren() {
		return children;
	}

	public void setChildren(List<ProjectWorkplanTask> children) {
		this.children = children;
	}
	
	public void addChildren(ProjectWorkplanTask children) {
		// Appends to the list object currently held, which is the same one getChildren returns or
		// setChildren supplied, so callers holding it see the new child.
		this.children.add(children);
	}
	
	/**
	 * @return the scheduleStart
	 */
	public String getScheduleStart() {
		return scheduleStart;
	}

	/**
	 * @param scheduleStart the scheduleStart to set
	 */
	public void setScheduleStart(String scheduleStart) {
		this.scheduleStart = scheduleStart;
	}

	/**
	 * @return the scheduleFinish
	 */
	public String getScheduleFinish() {
		return scheduleFinish;
	}

	/**
	 * @param scheduleFinish the scheduleFinish to set
	 */
	public void setScheduleFinish(String scheduleFinish) {
		this.scheduleFinish = scheduleFinish;
	}

	/**
	 * @param refPercentComplete the refPercentComplete to set
	 */
	public void setRefPercentComplete(Integer refPercentComplete) {
		this.refPercentComplete = refPercentComplete;
	}
	

	public String getActualStart() {
		return actualStart;
	}

	public void setActualStart( String actualStart ) {
		this.actualStart = actualStart;
	}
	
	public String getActualFinish(){
		return actualFinish;
	}
	
	public void setActualFinish( String actualFinish ) {
		this.actualFinish = actualFinish;
	}

	public double getScheduleDuration() {
		return scheduleDuration;
	}

	public void setScheduleDuration(double scheduleDuration) {
		this.scheduleDuration = scheduleDuration;
	}

	public double getScheduleEffort() {
		return scheduleEffort;
	}

	public void setScheduleEffort(double scheduleEffort) {
		this.scheduleEffort = scheduleEffort;
	}



}
