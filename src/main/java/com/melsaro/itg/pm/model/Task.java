package com.melsaro.itg.pm.model;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.arch.Home;
import com.solbevex.core.db.DBConstants;
import com.solbevex.core.field.bean.Field;
import com.solbevex.core.field.bean.ParameterSetContext;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.util.DBUtil;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.PromptWarningException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.engine.audit.AuditCreateState;
import com.melsaro.itg.pm.engine.audit.AuditTask;
import com.melsaro.itg.pm.engine.notification.NotificationRuleResult;
import com.melsaro.itg.pm.exceptionRules.ExceptionRuleResult;
import com.melsaro.itg.pm.impl.TaskNotificationSetupImpl;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.impl.SkillProficiencyImpl;
import com.melsaro.itg.rm.staffing.model.Skill;
import com.melsaro.itg.rm.staffing.model.SkillProficiency;
import com.melsaro.itg.tm.dao.TimeSheetLineDAO;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.Pair;
import com.melsaro.itg.util.integration.ReferencesUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.Hibernate;
import org.hibernate.Session;

public class Task extends VersionedHibernatedObject {
   private static final long serialVersionUID = -135188297618910744L;


   /**
    * Returned by getEntityID as the numeric identifier of this entity type.
    */
   public static final int ENTITY_ID =59;

   /**
    * Mapping type value tested by isLinkedTask; a null mapping type makes isNonMappedTask true.
    */
   public static final String LINKED_TASK_MAPPING_TYPE_VALUE = "L";

   /**
    * Mapping type value tested by isExternalTask. Any mapping type other than this,
    * LINKED_TASK_MAPPING_TYPE_VALUE or null makes all three mapping predicates return false.
    */
   public static final String EXTERNAL_TASK_MAPPING_TYPE_VALUE = "E";

   /**
    * Used only in copyStandAloneTask, where a failed reference copy is logged at debug level and
    * then ignored.
    */
   private static Logger logger = LogManager.getLogger( "com.melsaro.itg.pm.model.Task" );

   /**
	 * Reference to notificationSetup record
	 */
	private TaskNotificationSetup notificationSetup;

   /** A reference to the enclosing task; if null, this means this is the root node */
   private Task parent;

   /** A list of the subtasks (children) */
   private List<Task> children = new ArrayList<Task>();

   /** A number indicating index among siblings... to create order */
   private Long index;

   /** A set of {@link Dependency} objects for ... */
   private Set<Dependency> predecessors = new HashSet<Dependency>();

   /** A set of {@link Dependency} objects */
   private Set<Dependency> successors = new HashSet<Dependency>();

   /** A set of {@link Reference} objects */
   private final Set<Reference> references = new HashSet<Reference>();

   /** The level of this node in the tree */
   private Long outlineLevel;

   /** A list of the ancestorIds */
   private String ancestorIdList;

   /** A sequence number indicating order within all siblings */
   private Long sequenceNumber;

   /** A reference to the {@link TaskInfo} object */
   private TaskInfo taskInfo;

   /** A set of {@link WorkUnit} objects */
   private Set<WorkUnit> workUnits = new HashSet<WorkUnit>();

   /** A reference to CalendarConstraint object */
   private CalendarConstraint calendarConstraint;

   /** A reference to the {@link Milestone} object */
   private Milestone milestone;

   /**Reference to the List of owners*/
   private List<Resource> owners = new ArrayList<Resource>();

   /**Reference to the List of notes**/
   private List<Note> notes = new ArrayList<Note>();

   /**Reference to the Set of exception rule results**/
   private Set<ExceptionRuleResult> exceptions = new HashSet<ExceptionRuleResult>();

   /**
    * Rule results exposed raw by getNotifications; they are replaced only through the private
    * setNotifications and are not copied by copyStandAloneTask.
    */
   private Set<NotificationRuleResult> notifications = new HashSet<NotificationRuleResult>();

   /** Reference to the set of {@link SkillProficiency} */
   private Set<SkillProficiency> skillProficiencies = new HashSet<SkillProficiency>();

   /**A reference to userData for this task**/
   private UserData userData;
	/**
	 * Created in init and replaceable through setTaskCost or createTaskCost; convertToLeafTask
	 * zeros all eight of its planned and actual cost parts.
	 */
	private TaskCost taskCost;

   /**
    * The work plan this task belongs to
    */
   private WorkPlanImpl workPlan;


   /**
    * Created in init; copyStandAloneTask may replace it with copy, copyForWorkPlan or
    * copyForTemplate variants depending on copy flags and copy type.
    */
   private TaskSchedule schedule;

   /** Reference to the {@link TaskActuals} object */
   private TaskActuals actuals;

   /**
    * Stored and returned unchanged; copyStandAloneTask does not carry it to copies.
    */
   private Long mspUID;

   /**
    * Holds LINKED_TASK_MAPPING_TYPE_VALUE, EXTERNAL_TASK_MAPPING_TYPE_VALUE or null, as read by
    * the three mapping predicates at the end of the class; it is not copied by copyStandAloneTask.
    */
   private String mappingType;

   /**
    * Package-private raw set, set to an empty set in init and handed out unwrapped by
    * getScheduleWarnings, so callers can modify it directly.
    */
   Set scheduleWarnings;

   /**
    * Left null until getScheduleWarningsManager creates it on first use, so code in this class
    * always reaches it through that getter rather than the field.
    */
   ScheduleWarningsManager scheduleWarningsManager;

   /**
    * Copy type used by cloneRoot and copyChildrenForBaseline; it never matches the creating or
    * import branches in copyStandAloneTask.
    */
   public static final int COPY_BASELINE = 1;

   /**
    * Copy type that, when schedules are not copied, makes copyStandAloneTask use
    * getSchedule().copyForWorkPlan. When assignments are not copied, it also sets the copy's
    * unassigned effort from its schedule.
    */
   public static final int COPY_CREATING_WP = 2;

   /**
    * Behaves like COPY_CREATING_WP, and additionally gives a non-summary copy with no work units a
    * fresh resource-less unassigned work unit.
    */
   public static final int COPY_IMPORT_WP = 3;

   /**
    * Not tested in this class; it reaches TaskInfo.copy only through the copyType argument.
    */
   public static final int COPY_TO_TEMPLATE = 4;

   /**
    * Not tested in this class; it reaches TaskInfo.copy only through the copyType argument.
    */
   public static final int COPY_FROM_TEMPLATE = 5;

   /**
    * Default copy type; it triggers none of the copy-type branches in copyStandAloneTask.
    */
   public static final int COPY_OTHER = 0;

   /**
    * copyStandAloneTask sets a copy's value to the source task's id as text, or to an empty string
    * when the source has no id yet.
    */
   private String businessUID;

   /** The id of the task in an imported file (Excel, Microsoft Project) */
   private String externalUID;

   /**
    * Skips init, so taskInfo, schedule, actuals, taskCost, userData and workPlan stay null until
    * set through the setters; only the collection fields hold their declared empty instances.
    */
   protected Task() {
      // nothing to do here
   }

   /**
    * Creates a root task for a workplan
    */
   private Task(WorkPlan wp, String name, boolean checkRoot) {
      // Checked before the cast and before init, which needs the work plan to flag a structure
      // change.
      if(wp == null) {
         throw new NullPointerException("work plan cannot be null");
      }
      // Rejects a second root when checkRoot is set; the public constructor always sets it.
      if(checkRoot && wp.getRootNode() != null) {
         throw new NullPointerException("parent-less constructor can only be used for a root task");
      }
      // Any WorkPlan that is not a WorkPlanImpl fails here with a ClassCastException.
      this.workPlan = (WorkPlanImpl) wp;
      // init must run first because initilizeRootNode writes into the TaskSchedule that init
      // creates.
      init(name);
      // Sets the root's dates only when the work plan has a project; otherwise the schedule keeps
      // its defaults.
      initilizeRootNode();
   }

   /**
    * Public entry for creating a root; it always enforces that the work plan has no root yet.
    */
   public Task(WorkPlan wp, String name) {
      this(wp, name, true);
   }

   /**
    * Creates a child task below the given parent, at the end of the child list
    * @param parent a not-null task reference
    * @param name the name for this task
    */
   private Task(Task parent, String name ) {
      // The new task records its parent but is not yet in the parent's child list; callers either
      // pass it to addChildAt, as the createNewChild methods do, or append it directly, as
      // copyChildrenForBaseline does.
      if(parent == null) {
         throw new NullPointerException("parent cannot be null for a non-root task");
      }
      // The parent must be set before init, because init creates an unassigned work unit only when
      // parent is non-null.
      this.parent = parent;
      this.workPlan = (WorkPlanImpl)parent.getWorkPlan();
      init(name);
   }

   /**
    * Initializes common fields
    */
   private void init(String name) {
      // TaskInfo comes first because the later steps store the unassigned work unit and the auto
      // effort mode on it.
      taskInfo = new TaskInfo(this, name);
      this.actuals = new TaskActuals(this);
      this.schedule = new TaskSchedule(this);
      taskCost  = new TaskCost(this);
      userData = new UserData(this);
      // Relies on workPlan having been assigned; both constructors do that before calling init.
      this.workPlan.setStructureChanged(true);
      // Returns an empty list when the thread context has no legacy connection or global task user
      // data is disabled, so no defaults are written in those cases.
      List fields = getTaskUserDataFields();
      if(!fields.isEmpty()) {
    	Iterator i = fields.iterator();
    	while(i.hasNext()) {
    		Field field = (Field)i.next();
    		// Each field's default and visible default are written into the user data column given
    		// by that field's parameter column number.
    		userData.setDatum(field.getParameterColumnNumber().getCodeAsInteger(),
    				field.getDefaultConstValue(),
    				field.getVisibleDefaultConstValue());
    	}
      }
      // Only non-root tasks receive an unassigned work unit; a root built by the work plan
      // constructor has none.
      if( this.parent != null ) {
    	  initUnassignedWorkUnit();
      }

	  //set the auto effort mode based on project type
	   Project proj = getWorkPlan().getProject();
	   // Without a project, auto effort mode is forced on; with a project but no project type, the
	   // mode keeps TaskInfo's own default.
	   if(proj!=null){
		   ProjectType pt = proj.getProjectType();
		   if(pt !=null)
			   this.taskInfo.setAutoEffortMode(pt.isFieldOn("field.autoMode"));
	   }
	   else {
		   //tasks without a project start in auto mode
		   this.taskInfo.setAutoEffortMode(true);
	   }
	   // Replaces the declared child list with a new empty list, initialises the schedule warnings
	   // set and starts the ancestor id list as an empty string.
	   children = new ArrayList<Task>();
	   scheduleWarnings = new HashSet<Object>();
	   ancestorIdList ="";
   }

   /**
    * Creates the resource-less unit only when TaskInfo holds none, so repeated calls keep the
    * existing unit. The unit is recorded on TaskInfo here and is not added to workUnits by this
    * method.
    */
   private void initUnassignedWorkUnit(){
	   WorkUnit unassignedWorkUnit = getTaskInfo().getUnassignedWorkUnit();
  	   if ( unassignedWorkUnit ==  null  ){
  		   unassignedWorkUnit = new WorkUnit( this, null );
  		   getTaskInfo().setUnassignedWorkUnit( unassignedWorkUnit );
  	   }
   }

   /**
    * {@inheritDoc}
    */
   public Long getId() {
      return super.getId();
   }

   /**
    * Returns the identifier for this entity type
    * @return an integer ID for this entity object
    */
   public Integer getEntityID() {
          // ENTITY_ID is autoboxed to an Integer.
          return ENTITY_ID;
      }


   /**
 * @return the actuals
 */
public TaskActuals getActuals() {
	return actuals;
}

public void setActuals(TaskActuals actuals){

	this.actuals = actuals;
}

	public CalendarConstraint getCalendarConstraint(){
		return calendarConstraint;
	}

	/**
	 * Replaces any existing constraint by assigning the field directly, which bypasses
	 * setCalendarConstraint and its cleanup of dependencies. The warnings manager is then told
	 * about the new constraint.
	 */
	public CalendarConstraint createCalendarConstraint( ConstraintType constraintType ){
		calendarConstraint = new CalendarConstraint( this, constraintType );
		getWorkPlan().getWarningsManager().taskCalendarConstraintChanged(calendarConstraint);
		return calendarConstraint;
	}

	/**
	 * Clears the constraint's schedule warnings, then clears the field through
	 * setCalendarConstraint, which drops its warning dependencies on this task and, for summaries,
	 * on the children. The constraint is deleted last in the given session; the old reference is
	 * kept in cc because the setter nulls the field. With no constraint the call does nothing.
	 */
	public void removeCalendarConstraint( Session s ){
		if( calendarConstraint != null ){
			calendarConstraint.removeAssociatedScheduleWarnings();
			CalendarConstraint cc = calendarConstraint;
			setCalendarConstraint( null );
			s.delete( cc );
		}
	}

	public Set<SkillProficiency> getSkillProficiencies() {
		return skillProficiencies;
	}

	protected void setSkillProficiencies( Set<SkillProficiency> skillProficiencies ) {
		this.skillProficiencies = skillProficiencies;
	}


	/**
	 * A null skill is rejected; the proficiency value is stored as given without a range check, in
	 * a new SkillProficiencyImpl tagged "TASK".
	 */
	public void addSkillProficiency( Skill skill, int proficiency ) {
		if( skill == null ) {
			throw new IllegalArgumentException( "skill can't be null" );
		}

		SkillProficiencyImpl impl = new SkillProficiencyImpl( skill, proficiency, "TASK" );
		((Set) skillProficiencies).add( impl );
	}

	public void removeSkillProficiency( SkillProficiency skill  ) {
		skillProficiencies.remove( skill );
	}

	/**
	 * Linear scan that returns the first proficiency whose skill id equals skillId, or null; a
	 * null skillId never matches and so yields null.
	 */
	public SkillProficiency getSkillProficiencyForSkill( Long skillId ){
		Iterator<SkillProficiency> iter = skillProficiencies.iterator();
		while( iter.hasNext() ){
			SkillProficiency sp = iter.next();
			if( sp.getSkill().getId().equals( skillId )){
				return sp;
			}
		}
		return null;
	}

	public TaskCost getTaskCost(){
		return taskCost;
	}

	public void setTaskCost(TaskCost cost){
		taskCost = cost;
	}

	/**
	 * Discards any existing cost object and replaces it with a fresh one.
	 */
	public TaskCost createTaskCost(){
		taskCost = new TaskCost(this);
		return taskCost;
	}

	/**
    * Returns the exceptions on this task
    * @return the exceptions
    */
   public Set<ExceptionRuleResult> getExceptions() {
	   return exceptions;
   }

   /**
    * Retrieves all the notifications.
    * @return NotificationRuleResult
    */
 public Set<NotificationRuleResult> getNotifications() {
	   return notifications;
   }

   /**
    * Returns a reference to the milestone object for this task if it exists; otherwise returns null.
    * @return a milestone or null
    */
   public Milestone getMilestone() {
      return milestone;
   }

   /**
    * Marks the task as a MILESTONE type even when the argument is null.
    */
   public void setMilestone( Milestone milestone ) {
	   this.milestone = milestone;
	   this.getTaskInfo().setTaskType(TaskType.MILESTONE);
   }

   /**
    * Replaces any existing milestone object without deleting it and sets the task type to
    * MILESTONE.
    */
   public Milestone createMileStone() {
      this.milestone = new Milestone(this);
      this.getTaskInfo().setTaskType(TaskType.MILESTONE);
      return this.milestone;
   }

   /**
    * Only childless tasks can become milestones.
    */
   public boolean canConvertToMilestone(){

	   if (getChildren().size() > 0 ) {
		   return false;
	   }
	   else return true;
   }

   /**
    * A task already of MILESTONE type returns its current milestone object unchanged. Otherwise
    * the conversion is refused for tasks with children, and a milestone is created and marked for
    * actuals rollup.
    */
   public Milestone convertToMilestone(){
	   if( getTaskInfo().getTaskType() == TaskType.MILESTONE )
	   {
		  return milestone;
	   }
	   if( !canConvertToMilestone() ){
		   throw new InfrastructureException("cannot convert to a milestone");
	   }

      createMileStone();
      getWorkPlan().getRollupManager().markForActualsRollup(this);
      return milestone;
   }

   /**
    * Returns false and changes nothing when there is no milestone. Otherwise it deletes the
    * milestone inside a HibernateTemplate run with TX_SUPPORTS, nulling the field before the
    * delete. It then always resets the type to LEAF and marks the task for actuals rollup.
    */
   public boolean removeMilestone(){
	    if( milestone != null ){
	    	HibernateTemplate templ = new HibernateTemplate() {
				public void run() throws WarningException {
					Milestone old = milestone;
					milestone = null;
					getSession().delete(old);
				}
			};
			templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
			templ.doRun();
	        getTaskInfo().setTaskType( TaskType.LEAF );
	        getWorkPlan().getRollupManager().markForActualsRollup(this);
	        return true;
	    }
	    return false;
   }

   public List<Note> getNotes(){
	   return notes;
   }

   public void addNote(Note note){
	   notes.add(note);
   }

	public TaskNotificationSetup getNotificationSetup() {
		return notificationSetup;
	}

	public void setNotificationSetup( TaskNotificationSetup val ) {
		notificationSetup = val;
	}

	public TaskNotificationSetup createNotificationSetup() {
		if( notificationSetup == null ) {
			notificationSetup = new TaskNotificationSetupImpl(this);
		}
		return notificationSetup;
	}

   public Long getOutlineLevel() {
      return outlineLevel;
   }

   public void setOutlineLevel(Long outlineLevel) {
      this.outlineLevel = outlineLevel;
   }

   /**
    * Returns a list of user details references for the user which are owners of this task
    * @return List
    */
   public List<Resource> getOwners(){
	   // Read-only view; changes go through addOwner, removeOwner, clearOwners or setOwners.
	   return Collections.unmodifiableList(owners);
   }

   public void clearOwners() {
      getOwnersInternal().clear();
   }

   /**
    * Stores the given list itself, so later changes by the caller to that list also change this
    * task's owners.
    */
   public void setOwners( List<Resource> owners ) {
	   this.owners = owners;
   }

   protected List<Resource> getOwnersInternal() {
	   return owners;
   }

   /**
    * Sets the owner of a task
    */
   public void addOwner( Resource res ){
	   // Adds without checking for duplicates; convertToSummaryTask checks indexOf before adding
	   // owners from work units.
	   getOwnersInternal().add(res);
   }

   public void removeOwner(Resource res){
	   getOwnersInternal().remove(res);
   }


   /**
    * resourceId must be non-null because equals is called on it; the first owner with that id is
    * returned, or null.
    */
   public Resource getOwnerById(Long resourceId){
	   for(Resource res:getOwnersInternal()){
		   if(resourceId.equals(res.getId()))
			   return res;
	   }
	   return null;
   }

   /**
    * Returns a reference to the parent node in the heirarchy. May return <code>null</code>, which
    * indicates this is the root note.
    * @return the parent node
    */
   public Task getParent() {
      return parent;
   }

   private void setParent(Task parent) {
      this.parent = parent;
   }

   /**
    * Tests whether the given task is an ancestor of this task.
    * @param other the task to test against this task
    * @return <code>true</code> if the given task is an ancestor of this task
    */
   public boolean isDescendantOf( Task other ) {
      // Walks up the parent chain by identity comparison. For root, A under root and B under A,
      // B.isDescendantOf(root) finds B's parent A is not root, recurses into A, whose parent is
      // root, and returns true. A task is never its own descendant.
      if( other == null ) {
         return false;
      }
      if( getParent() == other ) {
         return true;
      }
      if( getParent() == null ) {
         return false;
      }
      return getParent().isDescendantOf( other );
   }

   /**
    * other must be non-null.
    */
   public boolean isAncestorOf( Task other ) {
      return other.isDescendantOf(this);
   }

   /**
    * init starts this as an empty string; parseAncestorIdList expects colon-separated task ids.
    */
   public String getAncestorIdList(){
	   return ancestorIdList;
   }

   public void setAncestorIdList(String ancestorIdList){
	   this.ancestorIdList = ancestorIdList;
   }



   public TaskSchedule getSchedule() {
	      return this.schedule;
   }

   public Long getSequenceNumber() {
      return sequenceNumber;
   }

   public void setSequenceNumber(Long sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
   }

   public TaskInfo getTaskInfo() {
      return taskInfo;
   }

   public UserData getUserData(){
	   return this.userData;
   }

   public UserData createUserData(){
	   userData = new UserData(this);
	   return userData;
   }

   /**
    * Read-only view; additions and removals go through addWorkUnit, removeWorkUnit and
    * clearWorkUnits.
    */
   public Set<WorkUnit> getWorkUnits() {
	  return Collections.unmodifiableSet(workUnits);
   }

   /**
    * Also drops TaskInfo's unassigned work unit reference, so a later initUnassignedWorkUnit
    * creates a new one.
    */
   public void clearWorkUnits(){
      getWorkUnitsInternal().clear();
      getTaskInfo().setUnassignedWorkUnit(null);
   }



protected Set<WorkUnit> getWorkUnitsInternal() {
	   return workUnits;
   }

   /**
    * Searches this task's work units for the one with the given resource id.
    * @param resourceId resource id, which can be <code>null</code>
    * @return the WorkUnit associated to this resource id, or <code>null</code> if not found
    */
   public WorkUnit getWorkUnit(Long resourceId) {

      // A null resourceId matches the first work unit without a resource; otherwise it matches the
      // first unit whose resource id equals resourceId.
      for (WorkUnit workUnit : getWorkUnits()) {
          Resource resource = workUnit.getResource();
          if ((resourceId == null && resource == null)
              || (resource != null && resource.getId().equals(resourceId))) {
              return workUnit;
          }
      }
      return null;
   }

   /**
    * Creates a new Work Unit for the given resource. In the case that a work unit
    * for this resource already exists, an exception is raised.
    * @param resource the resource
    * @return the newly created Work Unit for the given resource.
    */
   public WorkUnit addWorkUnit(Resource resource) {
      // The resource must be non-null; a second work unit for the same resource id is refused, and
      // a successful add marks the task for rollup.
      if (getWorkUnit(resource.getId()) != null) {
          throw new IllegalArgumentException("Work unit for this resource already exists");
      }
      WorkUnit workUnit = new WorkUnit(this, resource);
      getWorkUnitsInternal().add(workUnit);
      getWorkPlan().getRollupManager().markForRollup(this);
      return workUnit;
   }

   /**
    * If a work unit exists for the given resource, remove it from this task, otherwise this method
    * will exit silently.
    */
   public void removeWorkUnit(Resource resource) {
	   // A null resource removes the resource-less unit, but TaskInfo's unassigned reference is
	   // left as it was; with no match the method changes nothing and skips the rollup mark.
	   Long id = null;
	   if( resource != null )
		   id = resource.getId();
      WorkUnit toRemove = getWorkUnit(id);
      if (toRemove != null) {
         getWorkUnitsInternal().remove(toRemove);
         getWorkPlan().getRollupManager().markForRollup( this );
      }
   }

   /**
    * Units to drop are gathered in a separate set first, so the live set is not modified while it
    * is iterated. The unassigned reference is cleared even when the unassigned unit was a
    * contribution and stayed in the set.
    */
   private void removeNonContributionWorkUnits(){
	   Set<WorkUnit> wuInternal = getWorkUnitsInternal();
	   Set<WorkUnit> wuToRemove = new HashSet<WorkUnit>();
	   Iterator<WorkUnit> iter = wuInternal.iterator();
	   while( iter.hasNext() ){
		   WorkUnit wu = iter.next();
		   if( !wu.isContribution() )
			   wuToRemove.add( wu );
	   }

	   getWorkUnitsInternal().removeAll( wuToRemove );
	   getTaskInfo().setUnassignedWorkUnit( null );
   }
   /**
    * Read-only view of the live list; it reflects later structural changes, which outdent relies
    * on while moving siblings.
    */
   public List<Task> getChildren() {
      return Collections.unmodifiableList(children);
   }

   /**
    * Exact, case-sensitive name match; the first matching child wins, and null is returned when
    * none matches.
    */
   public Task getChildByName(String name){
	   for ( Task child : children){
		   if ( child.getTaskInfo().getName().equals(name))
			   return child;
	   }
	   return null;
   }

   /**
    * Mutable live list for subclasses and for the structure methods of this class.
    */
   protected List<Task> getChildrenInternal() {
      return children;
   }

   protected void setChildren(List<Task> children) {
      this.children = children;
   }

   /**
    * Computes the position from the parent's current child list and does not read the index field
    * written by setIndex. It fails on the root because there is no parent, and returns -1 when
    * this task is missing from its parent's list.
    */
   public Long getIndex() {
      return new Long(getParent().getChildren().indexOf(this));
   }
   public void setIndex(Long index) {
      this.index = index;
   }

   /**
    * Exposed raw and never reassigned; in this class it is read only by updateDependencySummary.
    */
   public Set getReferences() {
      return references;
   }

   public Set<Dependency> getPredecessors() {
      return Collections.unmodifiableSet(predecessors);
   }

   protected void setPredecessors(Set<Dependency> predecessors) {
      this.predecessors = predecessors;
   }

   /**
    * Returns the Dependency object corresponding to the predecessor task given by the task id.
    * If no relationship exists, null is returned
    * @param predecessorTaskId the ID of predecessor task
    * @return a Dependecy object or null
    */
   public Dependency getPredecessorDependencyFor(Long predecessorTaskId) {
      // Compares predecessor task ids with equals, giving the same result as
      // getPredecessorDependencyForTask.
      Iterator<Dependency> iter = predecessors.iterator();
      while( iter.hasNext() ){
         Dependency dep = iter.next();
         if( dep.getPredecessor().getId().equals(predecessorTaskId) ){
            return dep;
         }
      }
      return null;
   }

   /**
    * Returns the Dependency object corresponding to the predecessor task given by the task.
    * If no relationship exists, null is returned
    * @param predecessorTask the predecessor task
    * @return a Dependecy object or null
    */
   public Dependency getPredecessorDependencyFor(Task predecessorTask) {
      // predecessorTask must be non-null.
      return getPredecessorDependencyFor(predecessorTask.getId());
   }

   /**
    * Returns the Dependency object corresponding to the predecessor task given by the task.
    * If no relationship exists, a new dependency is created.
    * @param predecessorTask the predecessor task
    * @return a Dependecy object
    */
   public Dependency createPredecessorDependencyFor(Task predecessorTask) {
      // Reuses an existing dependency whose predecessor has the same id; otherwise creates a
      // finish-to-start link with zero lag.
      Dependency dep = null;

      Iterator<Dependency> iter = predecessors.iterator();
      while( iter.hasNext() ){
         dep = iter.next();
         if( dep.getPredecessor().getId().equals(predecessorTask.getId()) ){
            return dep;
         }
      }

      dep = new Dependency(predecessorTask, this, DependencyType.FS);
      dep.setLag(new Double(0.0));

      dep.setLagFormat(new Long(7));//in hours

      // External when the predecessor belongs to a different work plan object, compared by
      // identity.
      dep.setExternal( predecessorTask.getWorkPlan() != getWorkPlan() );

      // The link is registered on both ends so that getPredecessors of this task and getSuccessors
      // of the predecessor stay consistent.
      predecessors.add(dep);
      predecessorTask.addSuccessorDependency(dep);

      // Only links inside the same work plan request a cycle check.
      if( !dep.isExternal() )
         getWorkPlan().setRequireCycleCheck(true);

      // The predecessor task, not this task, is marked with the status manager.
      getWorkPlan().getStatusManager().markTask( predecessorTask );

      return dep;
   }

   /**
    * Returns the predecessor tasks whose ids are not in taskIds, which must hold Long values for
    * contains to match. With predecessors 5 and 8 and taskIds {5}, the result holds only task 8.
    */
   public Set<Task> getObsoletePredecessors( Set taskIds )
   {
      Set<Task> obsolete = new HashSet<Task>();
      Iterator<Dependency> iter = predecessors.iterator();
      while( iter.hasNext() )
      {
         Dependency dep = iter.next();
         if( !taskIds.contains( dep.getPredecessor().getId() ) )
         {
            obsolete.add( dep.getPredecessor() );
         }
      }
      return obsolete;
   }

   /**
    * Collects the obsolete tasks first, then removes them, so predecessors is not changed while it
    * is being iterated.
    */
   public void removeObsoletePredecessors( Set taskIds )
   {
      Set<Task> obsolete = getObsoletePredecessors( taskIds );
      Iterator<Task> iter = obsolete.iterator();
      while( iter.hasNext() )
      {
         Task oldTask = iter.next();
         removePredecessor( oldTask );
      }
   }

   /**
    * Looks the link up by predecessor id and, when found, removes its warnings and unlinks it from
    * both tasks. Status is then reevaluated from the successor, which is this task; unlike
    * creation, no cycle check is requested.
    */
   public void removePredecessor(Task predecessorTask) {
        Dependency dep = getPredecessorDependencyForTask( predecessorTask.getId() );
        if (dep != null) {
            dep.removeAssociatedWarnings();
            predecessors.remove(dep);
            // The dependency is also dropped from the predecessor task's successor set.
            dep.getPredecessor().removeSuccessorDependency(dep);
            dep.getSuccessor().getWorkPlan().getStatusManager().reevalTree(dep.getSuccessor());
        }
   }

   /**
    * Adds without the checks, status marking and cycle-check request of
    * createPredecessorDependencyFor; used by copyDependencies.
    */
   private void addPredecessorDependency( Dependency dep ) {
      predecessors.add(dep);
   }

   /**
    * Used by createPredecessorDependencyFor and copyDependencies to record the successor end of a
    * link.
    */
   private void addSuccessorDependency( Dependency dep ) {
      successors.add(dep);
   }

   private void removeSuccessorDependency( Dependency dep ) {
      successors.remove(dep);
   }

   /**
    * Returns the first predecessor link whose predecessor id equals taskId, or null.
    */
   public Dependency getPredecessorDependencyForTask( Long taskId ) {
      Dependency dep;
      Iterator<Dependency> iter = predecessors.iterator();
      while (iter.hasNext()) {
          dep = iter.next();
          if (dep.getPredecessor().getId().equals(taskId)) {
              return dep;
          }
      }
      return null;
   }

   /**
    * Read-only view; links are added and removed through the predecessor-side methods.
    */
   public Set<Dependency> getSuccessors() {
	  return Collections.unmodifiableSet(successors);
   }
   protected void setSuccessors(Set<Dependency> successors) {
      this.successors = successors;
   }

   /**
    * Add a new subtask to this task.
    * @param name the name of the new task
    * @return a new Task object, which is the child of this one
    */
   public Task createNewChild(String name	)
      throws WarningException
   {
      // The audit entry is saved before addChildAt runs its checks. isNewTask is true because the
      // constructor already set the parent, so no detach or status reevaluation takes place.
      Task child = new Task(this, name);

      getWorkPlan().getAuditManager().saveAlways( new AuditCreateState( new AuditTask( child ) ) );
      addChildAt(child, getChildrenInternal().size(), true);
      return child;
   }

   public Task createNewChildAfter(String name, Task task)
	        throws WarningException {
		  Task newChild = new Task(this, name);

	      getWorkPlan().getAuditManager().saveAlways( new AuditCreateState( new AuditTask( newChild ) ) );
		   // Locates the sibling and inserts one place after it: with children A, B, C and task B,
		   // i goes from 1 to 2 and the new task lands between B and C. A task that is not a child
		   // raises an exception after the audit entry was saved.
		   int i = getChildrenInternal().indexOf(task);
	        if (i < 0) {
	            throw new IllegalArgumentException("Task " + task.getId() + " is not a child of task " + getId());
	        }
	        i++;
	      addChildAt(newChild, i, true);
	      return newChild;
	  }

   /**
    * An index past the end is clamped to append inside addChildAt; a negative index fails in
    * List.add.
    */
   public Task createNewChildAt(String name, int index)
      throws WarningException
   {
      Task newChild = new Task(this, name);

      getWorkPlan().getAuditManager().saveAlways( new AuditCreateState( new AuditTask( newChild ) ) );
      addChildAt( newChild, index, true );
      return newChild;
   }

   /**
    * Appends an existing task, detaching it from its current parent first.
    */
   public void addChild(Task child)
   	throws WarningException
   {
      addChildAt(child, getChildrenInternal().size());
   }

   /**
    * Treats the child as an existing task, so it is moved from any current parent and the status
    * tree is reevaluated.
    */
   public void addChildAt(Task child, int index)
      throws WarningException
   {
      addChildAt(child, index, false);
   }

   /**
    * Add a new subtask to this task at the specified index location.
    * @param child the new child task
    */
   private void addChildAt(Task child, int index, boolean isNewTask)
      throws WarningException
   {
      // Adding under a COMPLETED task is refused unless the work plan reports isMSPSync; this
      // check and the structure flag come before any change to the tree.
      if( !getWorkPlan().isMSPSync() && isTaskComplete() )
         throw new WarningException("exception.cannotAddTaskToCompleteTask", new String[]{getTaskInfo().getName()});
      ((WorkPlanImpl)getWorkPlan()).setStructureChanged(true);

      //inherit activity ID from parent
      if( !child.getTaskInfo().isOverrideActivity() )
         child.getTaskInfo().setActivity( getTaskInfo().getActivity() );

      // By now the child has taken this task's activity unless it overrides it. An existing task
      // is detached from its old parent with removeChild, which can turn that parent into a leaf
      // or throw, and then points to this task.
      if( !isNewTask ) {
         Task existingParent = child.getParent();
         if( existingParent != null )
         {
             existingParent.removeChild(child);
         }
         child.setParent(this);
      }

      // Indices past the end append: with three children and index 10, the child is inserted at
      // position 3.
      if (index > (getChildrenInternal().size())) {
          index = getChildrenInternal().size();
      }
      getChildrenInternal().add(index, child);

      // A leaf that gains its first child becomes a summary; that conversion can throw after the
      // child has already been inserted.
      if( getTaskInfo().getTaskType() == TaskType.LEAF ){
         convertToSummaryTask();
      }

      // A parent on hold puts an incoming child that is in planning or active on hold as well.
      if( getStatus() == TaskStatus.ON_HOLD && (child.getStatus() == TaskStatus.IN_PLANNING || child.getStatus() == TaskStatus.ACTIVE)){
    	  child.updateStatus(TaskStatus.ON_HOLD);
      }

      // Rollup is always marked, status is reevaluated only for moved tasks, warnings are
      // revalidated from the child, and a cycle check is requested.
      getWorkPlan().getRollupManager().markForRollup(this);
      if (!isNewTask)
    	 getWorkPlan().getStatusManager().reevalTree(this);
      getWorkPlan().getWarningsManager().revalidateTree(child);

      getWorkPlan().setRequireCycleCheck(true);
   }

   /**
    * Adds the tasks at consecutive positions in list order: index 2 with tasks X, Y puts X at 2
    * and Y at 3. Each goes through the public addChildAt as an existing task.
    */
   public void addChildrenAt(List newTasks, int index)
      throws WarningException
   {
      Iterator i = newTasks.iterator();
      while( i.hasNext() )
      {
         addChildAt( (Task)i.next(), index++ );
      }
   }

   /**
    * Snaps the project's start to the region calendar's best work day start and gives the root
    * zero duration, with finish equal to start. It does nothing without a project and is also used
    * when the root loses its last child.
    */
   public void initilizeRootNode(){
	   Project project = getWorkPlan().getProject();
	   if (project != null ) {
	   Date date = project.getStartDatePeriod().getStartDate();
	   ITGSchedulingCalendar cal =  project.getRegion().getCalendar();

	   TaskSchedule s = getSchedule();
	   date = cal.getBestWorkDayStart( date );
	   s.setScheduledStart( date );
	   s.setScheduledDuration(0D);
	   s.setScheduledFinish( date );
	   }
   }

   /**
    * Clears the child's schedule warnings, detaches it and flags rollup, structure change and
    * cycle check. When this task has no children left, it turns back into a leaf, optionally
    * checks grandparent ownership, and resets a root's dates.
    */
   public void removeChild(Task child, Long userId, boolean checkForConversion)
   	throws WarningException
   {
	   // getScheduleWarningsManager creates the child's manager on demand if it has none yet.
	   child.getScheduleWarningsManager().clearAllDeep();
      getChildrenInternal().remove(child);
      child.setParent(null);
      getWorkPlan().getRollupManager().markForRollup(this);
      ((WorkPlanImpl)getWorkPlan()).setStructureChanged(true);
      getWorkPlan().setRequireCycleCheck(true);
      // An empty child list means this task can no longer be a summary; convertToLeafTask may
      // throw after the child has already been removed.
      if( getChildrenInternal().size() == 0 ) {
         convertToLeafTask();
         if( checkForConversion ){
            Task grandparent = getParent();
            // The grandparent's owners come from the read-only getOwners view.
            List<Resource> grandParentOwner = grandparent == null ? null : grandparent.getOwners();
            // The owner check runs only after the leaf conversion, so a thrown warning leaves the
            // removal and conversion already applied. A task without a grandparent skips the
            // owner check. userId is a user id, matched against the owner resources' users.
            boolean isGrandParentOwner = false;
            if( grandParentOwner != null ){
               for( Resource owner : grandParentOwner )
                  isGrandParentOwner |= owner.getUser() != null && userId.equals(owner.getUser().getId());
            }
            if( grandParentOwner != null && !isGrandParentOwner )
            {
               throw new WarningException("exception.taskOwner.cannotDeleteTask", new String[]{getTaskInfo().getName()});
            }

         }
         // Comparison uses equals with the work plan's root; a root that became childless gets its
         // start, duration and finish reset.
         if(equals(getWorkPlan().getRootNode()))
         {
            initilizeRootNode();
         }
      }
   }

   /**
    * Uses user id 0 and no conversion check, so no ownership warning can be raised from here.
    */
   public void removeChild(Task child)
   	throws WarningException
   {
      removeChild(child, new Long(0), false);
   }

   /**
    * return the index number of the child task; if no child found with
    * that task, return -1
    */
   public int getIndex( Task aChild ) {
      if( aChild == null )
         throw new IllegalArgumentException("argument is null");

      return getChildrenInternal().indexOf(aChild);
   }

   /**
    * Returns 0 for the root, the same value as for a first child.
    */
   public int getMyIndex( ) {
      if(getParent() == null) {
         return 0;
      }
      return getParent().getChildrenInternal().indexOf(this);
   }

   /**
    * Returns all descedants of this tasks as a flat list (depth first).
    * If this task is a leaf task, a list with zero elements is returned.
    * @return a list of descendants
    */
   public List<Task> getDescendants(){
	   // Depth-first pre-order walk: children are pushed to the front of the work list. For A with
	   // children B and C, where B has child D, the list goes [A], then [B, C], then [D, C]. The
	   // result A, B, D, C loses its first entry and becomes B, D, C.
	   List<Task> retval = new ArrayList<Task>();
	   List<Task> toHandle = new ArrayList<Task>();

	   toHandle.add( this );
	   while( toHandle.size() > 0 ){
		   Task t = toHandle.remove( 0 );
		   retval.add( t );
		   List<Task> children = t.getChildren();
		   toHandle.addAll( 0, children );
	   }
	   //remove root node - which is "this"
	   retval.remove( 0 );
	   return retval;
   }

   /**
    * Same traversal as getDescendants, but collecting ids, so unsaved tasks contribute null
    * entries.
    */
   public List<Long> getDescendantsIds(){
	   List<Long> retval = new ArrayList<Long>();
	   List<Task> toHandle = new ArrayList<Task>();

	   toHandle.add( this );
	   while( toHandle.size() > 0 ){
		   Task t = toHandle.remove( 0 );
		   retval.add(t.getId());
		   List<Task> children = t.getChildren();
		   toHandle.addAll( 0, children );
	   }
	   //remove root node - which is "this"
	   retval.remove( 0 );
	   return retval;
   }

   public WorkPlan getWorkPlan() {
	   return this.workPlan;
   }

   /**
    * Casts to WorkPlanImpl, so any other WorkPlan implementation fails here.
    */
   protected void setWorkPlan(WorkPlan workPlan) {
      this.workPlan = (WorkPlanImpl)workPlan;
   }
   public Long getMspUID() {
       return mspUID;
   }

   public void setMspUID(Long value) {
       this.mspUID = value;
   }
   public String getMappingType() {
	   return mappingType;
   }

   public void setMappingType(String value) {
	   this.mappingType = value;
   }


 /**
	 * @return the businessUID
	 */
	public String getBusinessUID() {
		return businessUID;
	}

	/**
	 * @param val the businessUID to set
	 */
	public void setBusinessUID(String val) {
		this.businessUID = val;
	}

	public String getExternalUID() {
		return externalUID;
	}

	public void setExternalUID(String val) {
		this.externalUID = val;
	}

   public Set getScheduleWarnings() {
	   return scheduleWarnings;
   }

   /**
    * Counters filled by updateDependencySummary. FS and SS links have both total and pending
    * counts, FF and SF links only pending counts, and request references both totals and
    * unfinished counts for FS and FF.
    */
   public class DependencySummary {


	      public int unfinishedFSPredecessors;
	      public int unfinishedFFPredecessors;
	      public int unstartedSSPredecessors;
	      public int unstartedSFPredecessors;
	      public int numOfFSPredecessors;
	      public int numOfSSPredecessors;
	      public int unfinishedFSReferences;
	      public int unfinishedFFReferences;
	      public int numOfFSReferences;
	      public int numOfFFReferences;

	      /**
	       * The explicit zeros match Java's defaults for int fields.
	       */
	      public DependencySummary() {
	         unfinishedFSPredecessors = 0;
	         unfinishedFFPredecessors = 0;
	         unstartedSSPredecessors = 0;
	         unstartedSFPredecessors = 0;
	         numOfFSPredecessors = 0;
	         numOfSSPredecessors = 0;
	         unfinishedFSReferences = 0;
	         unfinishedFFReferences = 0;
	         numOfFSReferences = 0;
	         numOfFFReferences = 0;
	      }

	      /**
	       * Only unfinished FS and unstarted SS predecessors block; FF and SF counts are not
	       * considered.
	       */
	      public boolean pendingPredecessors() {
	         return unfinishedFSPredecessors > 0 || unstartedSSPredecessors > 0;
	      }

	      /**
	       * Only unfinished FS references count as pending.
	       */
	      public boolean pendingReferencePredecessors() {
	          return unfinishedFSReferences > 0;
	      }
	   }

	   /**
	    * Passes this task as both the task and the first dependency provider, so the recursion
	    * covers this task and all of its ancestors.
	    */
	   public DependencySummary getDependencySummary() {
	      DependencySummary s = new DependencySummary();
	      updateDependencySummary(this,this,s);
	      return s;
	   }

	   /**
	    * @param task the task that we will query for status
	    * @param dependencyProvider the task that provides dependencies for the task to query...
	    */
	   private static void updateDependencySummary(Task task, Task dependencyProvider, DependencySummary summary)  {
	      // The recursion stops above the root, whose parent is null.
	      if( dependencyProvider == null )
	      {
	         return;
	      }

	      // Ancestors are processed first, so links on every enclosing summary task count toward
	      // this task. If summary S has an uncompleted FS predecessor P and T sits under S, T's
	      // summary shows one unfinished FS predecessor.
	      updateDependencySummary(task, dependencyProvider.getParent(), summary);
	      Dependency dep;
	      Task pred;

	      for (Iterator<Dependency> iter = dependencyProvider.getPredecessors().iterator(); iter.hasNext(); ) {
	         dep = iter.next();
	         pred = dep.getPredecessor();

	         // FS links count toward the total and are unfinished unless the predecessor is
	         // CANCELLED or COMPLETED.
	         if( dep.getType() == DependencyType.FS )
	         {
	            summary.numOfFSPredecessors++;
	            if( pred.getStatus() != TaskStatus.CANCELLED && pred.getStatus() != TaskStatus.COMPLETED )
	            {
	               summary.unfinishedFSPredecessors++;
	            }
	         }
	         else if( dep.getType() == DependencyType.FF )
	         {
	            // FF links count only when the predecessor is neither CANCELLED nor COMPLETED.
	            if( pred.getStatus() != TaskStatus.CANCELLED && pred.getStatus() != TaskStatus.COMPLETED )
	            {
	               summary.unfinishedFFPredecessors++;
	            }
	         }
	         else if ( dep.getType() == DependencyType.SF )
	         {
	            // For SF links a cancelled predecessor is ignored; otherwise it counts as
	            // unstarted while it has no actual start date.
	            if( pred.getStatus() != TaskStatus.CANCELLED )
	            {
		            if(pred.getActuals().getActualStart() == null) summary.unstartedSFPredecessors++;
	            }
	         }
	         else if( dep.getType() == DependencyType.SS )
	         {
	            summary.numOfSSPredecessors++;
	            // SS links follow the same rule as SF, and are also counted in
	            // numOfSSPredecessors.
	            if( pred.getStatus() != TaskStatus.CANCELLED )
	            {
		            if(pred.getActuals().getActualStart() == null) summary.unstartedSSPredecessors++;
	            }
	         }
	      }

	      //references of summary tasks are not counted
	      if (dependencyProvider.getTaskType() == TaskType.SUMMARY )
	      {
	         // References are read only from non-summary providers, so ancestors of SUMMARY type
	         // contribute links but no references.
	         return;
	      }

	      Iterator iter = dependencyProvider.getReferences().iterator();
	      Reference ref;
	      while( iter.hasNext() )
	      {
	         ref = (Reference) iter.next();
	         // Only references with one of these two relationship ids and a target type code of
	         // "20" are counted. Any reference status outside the four closing codes counts as
	         // unfinished.
	         if (ref.getRefRelationshipId().intValue() == DBConstants.REF_REQUEST_IS_PRED_OF_TASK.intValue())
	         {
	            if (ref.getTargetTypeCode().equalsIgnoreCase(Integer.toString(20)))
	            {
	               summary.numOfFSReferences++;
	               //not completed
	               if (!(ref.getReferenceStatusCode().equalsIgnoreCase("CLOSED_SUCCESS")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("CLOSED_FAILURE")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("COMPLETE")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("CANCELLED")))
	               {
	                  summary.unfinishedFSReferences++;
	               }
	            }
	         }
	         else if (ref.getRefRelationshipId().intValue() == DBConstants.REF_REQUEST_IS_FF_PRED_OF_TASK.intValue())
	         {
	            if (ref.getTargetTypeCode().equalsIgnoreCase(Integer.toString(20)))
	            {
	               summary.numOfFFReferences++;
	               //not completed
	               if (!(ref.getReferenceStatusCode().equalsIgnoreCase("CLOSED_SUCCESS")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("CLOSED_FAILURE")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("COMPLETE")) &&
	                   !(ref.getReferenceStatusCode().equalsIgnoreCase("CANCELLED")))
	               {
	                  summary.unfinishedFFReferences++;
	               }
	            }
	         }
	      }
	   }


   /**
    * An external method for updating the {@link TaskInfo} objects status property. The method will call the
    * more complex overload, and pass the {@link TaskInfo} status as the fall back, initial status.
    * When updating summary tasks, the status will flow down to all children (depth first) only if the initial
    * status has not been set. This default behavior is wanted when changing the status of a summary task
    * to IN_PLANNING (as initiated from the engine, when adding children) or for force updating (see parm below)
    * @param status the target status to change to.
    * @param force if (force && control on summary) flow down; if (force && control on leaf) set; update
    * all tasks
    */
   public void updateStatus(TaskStatus status, boolean force){
	   // The task's current status serves as the initial status passed down the tree.
	   updateStatus(status,  getTaskInfo().getStatus(), force);
   }

   public void updateStatus(TaskStatus status){
     updateStatus(status, false);
   }

   /**
    * Sets the task IN_PROGRESS directly, without the status rules of updateStatus. Resource units
    * get the scheduled start and 99 percent complete; the resource-less unit is updated only when
    * it is the only unit. The task's own actuals get 99 percent and the same start.
    */
   public void updateZeroDurationMilestone() {
      getTaskInfo().setStatus( TaskStatus.IN_PROGRESS );

      Set<WorkUnit> wus = getWorkUnits();

      if (wus.size() > 0) {
    	  WorkUnit wu = null;
         Iterator<WorkUnit> it = wus.iterator();
         while( it.hasNext()) {
            wu = it.next();
            if (wu.getResource() == null) {
            	// With units {unassigned, R1} only R1 is updated; with {unassigned} alone that
            	// unit is updated.
            	if (wus.size() == 1) {
            		wu.setActualStart(getSchedule().getScheduledStart());
            		wu.setPercentComplete(new Double(99));
            	}
            }
            else {
                wu.setActualStart(getSchedule().getScheduledStart());
                wu.setPercentComplete(new Double(99));
            }
         }
      }
      getActuals().setPercentComplete(99D);
      getActuals().setActualStart(getSchedule().getScheduledStart());
   }

   /**
    * Updates the {@link TaskInfo} objects status property. The method will call itself on its children if this task is a summary task, and if the initial status has been set.
    * The method allows indicating a fall back, initial status -- informative, when updating child tasks of summary tasks.
    * @param status
    * @param initialStatus
    */
   public void updateStatus(TaskStatus status, TaskStatus initialStatus){
     updateStatus(status, initialStatus, false);

   }

   /**
    * see updateStatus
    * 	* @param status
    * @param initialStatus
    * @param force
    */
   public void updateStatus(TaskStatus status, TaskStatus initialStatus, boolean force) {
       //Setting the status of the current task!
       TaskInfo info = getTaskInfo();
       // The branch depends on the stored task type, not on whether the task currently has
       // children.
       TaskType type = info.getTaskType();

       if(type == TaskType.SUMMARY){
    	   // Forced requests set the summary's status and push the same request, still forced, to
    	   // every child.
    	   if (force) {
    		   info.setStatus(status);
    		   updateStatus(children, status, initialStatus, force);
    	   }
    	   else {
    		   // For CANCELLED and COMPLETED the summary's own status is not written here; only
    		   // its children are updated, and only when the summary is not already cancelled or
    		   // completed.
    		   if (status == TaskStatus.CANCELLED) {
    			   if (info.getStatus() != TaskStatus.CANCELLED && info.getStatus() != TaskStatus.COMPLETED){
    				   updateStatus(children, status, initialStatus);
    			   }
    		   }else if (status == TaskStatus.COMPLETED) {
    			   if (info.getStatus() != TaskStatus.CANCELLED && info.getStatus() != TaskStatus.COMPLETED) {
    				   updateStatus(children, status, initialStatus);
    			   }
    		   }else if (status == TaskStatus.ON_HOLD) {
                   // ON_HOLD, IN_PLANNING and ACTIVE each move a summary only from the other two
                   // of these statuses, then pass the request down. Requests such as IN_PROGRESS
                   // or READY leave a summary and its children untouched.
                   if (info.getStatus() == TaskStatus.IN_PLANNING || info.getStatus() == TaskStatus.ACTIVE) {
                	   info.setStatus(TaskStatus.ON_HOLD);
                	   updateStatus(children, status, initialStatus);
                   }
               }else if (status == TaskStatus.IN_PLANNING) {
                   if (info.getStatus() == TaskStatus.ON_HOLD || info.getStatus()==TaskStatus.ACTIVE) {
                	   info.setStatus(TaskStatus.IN_PLANNING);
                	   updateStatus(children, status, initialStatus);
                   }
               }else if (status == TaskStatus.ACTIVE) {
                   if (info.getStatus() == TaskStatus.ON_HOLD || info.getStatus()==TaskStatus.IN_PLANNING) {
                	   info.setStatus(TaskStatus.ACTIVE);
                	   updateStatus(children, status, initialStatus);
                   }
               }
    	   }
       }else{ //if this is a leaf node - set the status doesnt matter what it is...

    	   // A forced request sets a leaf's status directly, with no work unit side effects.
    	   if (force) {
    		   info.setStatus(status);
    	   }
    	   else {
    		   // Requests with no branch here, such as ON_HOLD, IN_PLANNING or ACTIVE, leave a
    		   // leaf unchanged; the PENDING_PREDECESSOR branch below is empty.
    		   if (status == TaskStatus.CANCELLED) {
    			   // Cancelling works only from a non-terminal status and touches no work units.
    			   if (info.getStatus() != TaskStatus.CANCELLED && info.getStatus() != TaskStatus.COMPLETED){
    				   info.setStatus(TaskStatus.CANCELLED);

    			   }
    		   }
    		   else if (status == TaskStatus.COMPLETED) {
    			   // Completes a task that is not terminal, and also re-runs completion on an
    			   // already completed milestone marked auto-complete. If completeTask leaves
    			   // COMPLETED_PENDING_REQUEST, it is replaced by COMPLETED.
    			   if ((info.getStatus() != TaskStatus.CANCELLED && info.getStatus() != TaskStatus.COMPLETED) ||
    					   (info.getStatus()==TaskStatus.COMPLETED &&
    						(getMilestone()!=null && this.getMilestone().isAutoComplete()) ) ){
    				   completeTask();
    				   if(info.getStatus()==TaskStatus.COMPLETED_PENDING_REQUEST){
    					   info.setStatus(TaskStatus.COMPLETED);
    				   }
    			   }
    		   }
    		   else if (status == TaskStatus.IN_PROGRESS) {
    			   // Starting is refused for tasks already in progress or completed; missing
    			   // actual starts are filled with the scheduled start, or with the current time
    			   // when there is none.
    			   if (info.getStatus() != TaskStatus.IN_PROGRESS && info.getStatus() != TaskStatus.COMPLETED) {
    				   Date scheduleStartDate = getSchedule().getScheduledStart();
    				   if( scheduleStartDate == null ) {
    	           		   scheduleStartDate = new Date();
    	           	   }

    				   // Without assignments, only the unassigned unit gets a start, and only if
    				   // it lacks one; with assignments, each assignment unit without a start gets
    				   // one.
    				   if( !hasAssignments() ){
    		  	           if( getTaskInfo().getUnassignedWorkUnit() != null && getTaskInfo().getUnassignedWorkUnit().getActualStart() == null )
    		  	           {
    		  	        	   getTaskInfo().getUnassignedWorkUnit().setActualStart(scheduleStartDate);
    		  	           }
    		  	       } else {
    		  	    	   Iterator<WorkUnit> it = getWorkUnits().iterator();
    		  	    	   while( it.hasNext() ){
    		  	    		   WorkUnit wu = it.next();
    		  	    		   if( wu.isAssignment() && wu.getActualStart() == null )
    		  	    		   {
    		  	    			   wu.setActualStart(scheduleStartDate);
    		  	    		   }
    		  	    	   }
    		  	       }
    		  	       info.setStatus(TaskStatus.IN_PROGRESS);
    			   }
    		   }
    		   else if(status == TaskStatus.READY){
    			   // A READY request never sets READY directly. The task is reset to
    			   // PENDING_PREDECESSOR and the status manager reevaluates it from there.
    			   if(info.getStatus() != TaskStatus.READY){
    				   resetTask();
    				   info.setStatus(TaskStatus.PENDING_PREDECESSOR);
    				   getWorkPlan().getStatusManager().reevalTree(this);
    			   }
    		   }
    		   else if( status == TaskStatus.PENDING_PREDECESSOR ){
    		   }
    	   }
      }
   }

   /**
    * Non-forced variant used by the summary branches of updateStatus.
    */
   private static void updateStatus(List<Task> children, TaskStatus status, TaskStatus initialStatus){
	   updateStatus( children, status, initialStatus, false);
   }

   /**
    * The initial status of the top-level call is passed unchanged to every level, not each child's
    * own status.
    */
   private static void updateStatus(List<Task> children, TaskStatus status, TaskStatus initialStatus, boolean force) {
       Iterator<Task> iter = children.iterator();
       while (iter.hasNext()) {
           Task child = iter.next();
           TaskInfo childInfo = child.getTaskInfo();
           TaskStatus childStatus = childInfo.getStatus();
           TaskType childType = childInfo.getTaskType();

           // Since initialStatus must differ from ON_HOLD here, the test reduces to a summary
           // child already ON_HOLD. Such a child is skipped unless the request is ON_HOLD,
           // CANCELLED or COMPLETED, so a parent moving from ACTIVE to IN_PLANNING leaves a held
           // sub-summary held. Leaf children are never skipped.
           if(childType == TaskType.SUMMARY &&
                   status != TaskStatus.ON_HOLD &&
                   initialStatus != TaskStatus.ON_HOLD &&
                   ( initialStatus == TaskStatus.ON_HOLD || childStatus == TaskStatus.ON_HOLD ) &&
                   status != TaskStatus.CANCELLED && status != TaskStatus.COMPLETED)
           {
                   continue;
           }
           child.updateStatus(status, initialStatus, force);
       }
   }

   /**
    * True as soon as any work unit reports isAssignment; the resource-less unit alone does not
    * make it true unless it reports so itself.
    */
   public boolean hasAssignments(){
	   Iterator<WorkUnit> iter = workUnits.iterator();
	   while( iter.hasNext() ) {
		   WorkUnit wu = iter.next();
		   if( wu.isAssignment() )
			   return true;
	   }
	   return false;
   }

   /**
    * With assignments, every unit that has a resource is force-reset and the unassigned unit is
    * left alone; otherwise only the unassigned unit is reset, if present.
    */
   private void resetTask(){
	   if( hasAssignments() ) {
	      Iterator<WorkUnit> iter = workUnits.iterator();
	      while( iter.hasNext() ) {
		      WorkUnit wu = iter.next();
		      if( wu.getResource() != null ) {
			      wu.forceReset();
		      }
	      }
       }
       else if( getTaskInfo().getUnassignedWorkUnit() != null )
       {
          getTaskInfo().getUnassignedWorkUnit().forceReset();
       }
   }

   /**
    * A cancelled task is first moved back to PENDING_PREDECESSOR with its actual finish cleared,
    * so completion starts from an open state.
    */
   private void completeTask(){
	   if(getStatus()== TaskStatus.CANCELLED){
		   getTaskInfo().setStatus(TaskStatus.PENDING_PREDECESSOR);
		   getActuals().setActualFinish(null);
	   }

	   // With assignments, resource units are force-completed, and the unassigned unit only when
	   // its scheduled effort is above zero. Other resource-less units are skipped.
	   if( hasAssignments() ) {
	      Iterator<WorkUnit> iter = workUnits.iterator();
	      while( iter.hasNext() ) {
		      WorkUnit wu = iter.next();
		      // unassigned wu is also completed if it has effort recorded
		      if( wu.getResource() == null &&
		          (wu == taskInfo.getUnassignedWorkUnit() && wu.getScheduledEffort() > 0) )
		      {
		    	  wu.forceComplete();
		    	  continue;
		      }

		      if( wu.getResource() != null ) {
			      wu.forceComplete();
		      }
	      }
       }
       else if( getTaskInfo().getUnassignedWorkUnit() != null )
       {
          // Without assignments the unassigned unit is completed; a task with no units at all has
          // its status set to COMPLETED directly.
          getTaskInfo().getUnassignedWorkUnit().forceComplete();
       }
       else
       {
          getTaskInfo().setStatus( TaskStatus.COMPLETED );
       }
   }

   public TaskType getTaskType(){
	   return getTaskInfo().getTaskType();
   }

   public TaskStatus getStatus(){
	   return getTaskInfo().getStatus();
   }

   /**
    * Indents this task, where it is the immediate successor of previous sibling task.
    * @param checkForConversion a flag, which indicates if this task should check for task summary conversion;
    * if this is set and if a conversion had taken place, a {@link WarningsException} is raised.
    * @throws WarningException if an indenting operation cannot take place, or checkForConversion is set to true and the
    * previous leaf is converted to a summary task. The end result here is that the indent operation did in fact take place.
    * Clients should first get all warnings, then repeatedly retry actions.
    */
   public void indent(boolean checkForConversion)
      throws WarningException {

       // Warnings are collected and thrown only after the move, so a thrown WarningsException
       // means the indent has already been applied.
       WarningsException we = new WarningsException();
      List<Task> taskMovedItems = new ArrayList<Task>();
      Task parentNode = getParent();
      if (parentNode != null){
         int nodeIndex = parentNode.getIndex(this);
         // Only a task with a previous sibling can indent: with children A and B, B moves under A,
         // while A is refused.
         if (nodeIndex > 0){
            Task prevNode = parentNode.getChildren().get(nodeIndex - 1);
            // Leaf-ness is judged by the sibling's child count, not by its task type.
            boolean wasLeafTask = prevNode.getChildren() == null || prevNode.getChildren().size() == 0;
            if (wasLeafTask){

               //Make prevNode a summary task when indenting!
               prevNode.convertToSummaryTask();
               // The prompt is added only when a conversion happened and the caller asked for it.
               if( checkForConversion ){
            	   we.add(new PromptWarningException("exception.taskWillBeConvertedToSummary", new String[]{prevNode.getTaskInfo().getName()}));
               }
            }

            // addChild goes through the public addChildAt, which removes this task from its
            // current parent and appends it as the last child of prevNode.
            prevNode.addChild(this);

            getWorkPlan().getRollupManager().markForRollup(prevNode);
            getWorkPlan().setRequireCycleCheck( true );
            getWorkPlan().getWarningsManager().taskIndented(this);
            getWorkPlan().getExceptionsManager().taskIndented(this);
            if( we.getWarnings().size() != 0 )
            	throw we;
         }
         else{
            throw new WarningException("exception.cannotIndentTask", new String[]{getTaskInfo().getName(), parentNode.getTaskInfo().getName() });
         }
      }
      else{
         // The root has no parent and cannot be indented.
         throw new WarningException("exception.cannotIndentRootTask", new String[]{getTaskInfo().getName()});
      }
   }

   /**
    * Outdents this task.
    * @throws WarningException if task cannot be outdented
    */
   public void outdent(boolean checkForConversion)
      throws WarningException
   {
      // Requires a grandparent, so children of the root cannot be outdented. Warnings are
      // collected and thrown only after the move is complete.
      WarningsException we = new WarningsException();
      boolean wasSummaryTask = isSummaryTask();
      Task parentNode	 = getParent();
      Task grandParentNode	 = null;
      if (parentNode != null) {
         grandParentNode = parentNode.getParent();
      }
      if (grandParentNode != null) {
         List<Task> parentChildren = parentNode.getChildren();
         int nodeIndex = parentChildren.indexOf(this);

         //If this is the first child, the parent is left without children and becomes a leaf.
         if( nodeIndex == 0 )
         {
            // This check runs before anything moves, so a refusal leaves the tree unchanged.
            parentNode.ensureCanConvertToLeafTask();
         }

         //Make this a summary task if it isn't and there are following siblings to adopt.
         if( !wasSummaryTask && (nodeIndex + 1 < parentChildren.size()) )
         {
            // A conversion that throws here also leaves the tree unchanged, because no sibling has
            // been moved yet.
            convertToSummaryTask();
            if( checkForConversion ){
            	we.add(new PromptWarningException("exception.taskWillBeConvertedToSummary", new String[]{getTaskInfo().getName()}));
            }
         }

         // Each addChild removes the sibling from the parent's live list, so the next sibling
         // shifts into nodeIndex + 1. For parent children A, B, C, D and outdenting B, C and then
         // D move under B, and the parent keeps A and B.
         while( nodeIndex + 1 < parentChildren.size() ) {
        	addChild( parentChildren.get(nodeIndex + 1) );
         }
         // This task is then inserted directly after its old parent in the grandparent, which also
         // detaches it from the old parent.
         int parentIndex = grandParentNode.getChildren().indexOf(parentNode);
         grandParentNode.addChildAt(this, parentIndex+1);
         // By now removeChild has already run convertToLeafTask on the emptied parent; this branch
         // adds the leaf-conversion prompt when requested.
         if (parentNode.getChildren().size() <= 0){
            parentNode.convertToLeafTask();
            if( checkForConversion )
            	we.add(new PromptWarningException("exception.taskWillBeConvertedToLeaf", new String[]{parentNode.getTaskInfo().getName()}));
         }
         getWorkPlan().getRollupManager().markForRollup(this);
         getWorkPlan().getWarningsManager().taskOutdented(this, parentNode);
         getWorkPlan().getExceptionsManager().taskOutdented(this, parentNode);
         if( we.getWarnings().size() != 0 )
         	throw we;
      }
      else
      {
         throw new WarningException("exception.cannotOutdent", new String[]{getTaskInfo().getName()});
      }
   }

   /**
    * Changes the type of this {@link Task} to {@link TaskType#SUMMARY}.
    * @throws WarningException if this task cannot be converted to a summary task
    */
   private void convertToSummaryTask()
      throws WarningException
   {
      // Returns at once for a task that is already a summary; ensureCanConvertToSummaryTask may
      // throw before any state changes.
      if( getTaskInfo().getTaskType().equals(TaskType.SUMMARY) )
         return;

      ensureCanConvertToSummaryTask();

      if( getParent() != null ){
    	  // A converted task takes its parent's status; the root starts IN_PLANNING.
    	  getTaskInfo().setStatus(getParent().getTaskInfo().getStatus());
         }
      else {
    	  getTaskInfo().setStatus(TaskStatus.IN_PLANNING);
      }

      //clear Role for summary tasks
      getTaskInfo().setRole(null);

      // removeMilestone resets the type to LEAF, which the SUMMARY assignment below overwrites.
      removeMilestone();

      // if this is a leaf task, then it has reference connected to its task id
      // now its task type is changed from leaf to summary. Hence we should clear
      // the task id from reference and replace it with corresponding summary task
      ReferencesUtils.UpdateReferenceRelationship(getId());


      // The type changes before the owner and work unit handling and before the constraint
      // validation that checks it.
      getTaskInfo().setTaskType(TaskType.SUMMARY);
      if( !equals( getWorkPlan().getRootNode() ) ){
    	  Set<WorkUnit> workUnits = getWorkUnitsInternal();
    	  // Owners are rebuilt from the distinct resources of the task's work units, skipping the
    	  // resource-less unit. Units for R1 and R2 plus an unassigned unit yield owners R1 and
    	  // R2.
    	  if( workUnits != null && workUnits.size() > 0 ) {
    		  //change the owner to match what the work units had associated.
    		  getOwnersInternal().clear();
    		  Iterator<WorkUnit> iterator = workUnits.iterator();
    		  while( iterator.hasNext() ) {
    			  WorkUnit workUnit = iterator.next();
    			  if( getOwnersInternal().indexOf(workUnit.getResource()) < 0 ) {
				      //the unassigned work unit has no resource and must not be added as owner
				      Resource resource = workUnit.getResource();
				      if ( resource != null ) {
					      addOwner( resource );
				      }
				  }
    	      }

    		  //as this is a change in hierarchy, all WUs in binary timesheet must become non-contributional.
    		  List timeSheetLines = getTimeSheetLines(false);

    		  Project proj = getWorkPlan().getProject();

  			  // Contribution units are kept only when the task has time sheet lines, the project
  			  // type's msp.integrationMode setting is 3 and CE.trackTimeLevel is "hierarchyLevel".
  			  // Otherwise every work unit is cleared. Both paths drop the unassigned reference.
  			  if( proj != null && timeSheetLines != null && timeSheetLines.size() > 0 &&
                      proj.getProjectType().getIntegerSetting("msp.integrationMode").intValue() == 3 &&
                      "hierarchyLevel".equals(proj.getProjectType().getStringSetting("CE.trackTimeLevel")) ) {
  				  removeNonContributionWorkUnits();
  			  }
  			  else {
  				  clearWorkUnits();
  			  }

    		getWorkPlan().getRollupManager().markForRollup(this);
    	  }
      }
      // Runs after the type change so that constraints not valid for a summary are removed.
      validateAndUpdateCalendarConstraints();

		// Exception rule results held by the former leaf are discarded.
		exceptions.clear();
   }

   /**
    * Revalidates calendar constraints on this task, ensuring that badly
    * placed constraints (as dictated by {@link ConstraintType#isValidFor(TaskType)} are removed.
    */
   protected void validateAndUpdateCalendarConstraints(){
	   // A constraint is removed only when its type reports it invalid for the current task type;
	   // the removal runs in a HibernateTemplate session with TX_SUPPORTS.
	   if( getCalendarConstraint() != null && !getCalendarConstraint().getType().isValidFor(getTaskInfo().getTaskType()) )
	   {
		   HibernateTemplate templ = new HibernateTemplate() {
				public void run() throws WarningException {
					Task.this.removeCalendarConstraint(getSession());
				}
			};
			templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
			templ.doRun();
	   }
   }

   /**
    * Changes the type of this {@link Task} from {@link TaskType#SUMMARY} to {@link TaskType#LEAF}.
    * @throws WarningException if this task cannot be converted to a leaf task
    */
   private void convertToLeafTask()
      throws WarningException
   {
      // Only a summary is converted; ensureCanConvertToLeafTask may throw before any change.
      if( !getTaskInfo().getTaskType().equals(TaskType.SUMMARY) )
         return;

      ensureCanConvertToLeafTask();

      double scheduledDuration = getSchedule().getScheduledDuration();
      ITGSchedulingCalendar cal = getWorkPlan().getCalendar();
      // The finish is recomputed as start plus the scheduled duration on the work plan calendar.
      getSchedule().setScheduledFinish( cal.add( getSchedule().getScheduledStart(), (float)scheduledDuration ) );
      boolean isAutomatic = getTaskInfo().isAutoEffortMode();

      getTaskInfo().setTaskType(TaskType.LEAF);
      if( !equals( getWorkPlan().getRootNode() ) ){
    	  // Non-root leaves get an unassigned unit, created only if none exists.
    	  initUnassignedWorkUnit();

    	  List<Resource> taskOwners = getOwnersInternal();
    	  if(taskOwners != null && taskOwners.size()>0){
    		  //create a WU for each owner
    		  for(int i=0 ; i< taskOwners.size(); i++){
    			  // Each owner without a unit gets one. In auto mode its effort is duration times
    			  // the resource calendar's day hours, so duration 3 with 8 hours gives 24; in
    			  // manual mode it is zero.
    			  Resource resource = taskOwners.get(i);
    			  if(resource !=null && getWorkUnit(resource.getId()) == null){
    				  WorkUnit workUnit = addWorkUnit(resource);

    				  if(!isAutomatic){
    					  workUnit.setScheduledEffort(new Double(0));
    				  }
    				  else{
    					  workUnit.setScheduledEffort(new Double( scheduledDuration *
    					                                          workUnit.getResource().getResourceCalendar().getWorkDayNumHours()) );
    				  }
    				  boolean isResourceTMSetting = false;

    				  if(workUnit.getResource() != null && workUnit.getResource().getUser()!=null
    					&& workUnit.getResource().getUser().getId() !=null)
    				  {
    					   // The time management origin is looked up per user and project;
    					   // resources without a user id get false.
    					   isResourceTMSetting = PMTMUtil.isResourceLoggingTMForProject(workUnit.getResource().getUser().getId(), workPlan.getProject());
    				  }
    				  workUnit.setTimeManagementOrigin(isResourceTMSetting);

    			  }
    		  }
    		  // the owners' work units carry the effort
    		  getTaskInfo().getUnassignedWorkUnit().setScheduledEffort(new Double(0));
    	  }
    	  //else if there is no owner, the work unit should show the scheduled effort
    	  else{
    		  // Without owners, only auto mode sets the unassigned effort, to work plan day hours
    		  // times duration; manual mode leaves its effort as it was.
    		  if(isAutomatic){
    			  WorkUnit unassignedWorkUnit = getTaskInfo().getUnassignedWorkUnit();
    			  unassignedWorkUnit.setScheduledEffort(new Double(getWorkPlan().getCalendar().getWorkDayNumHours() * scheduledDuration));
    		  }
    	  }
    	  // Owners are cleared once their work units exist, the reverse of convertToSummaryTask,
    	  // which rebuilds owners from work units.
    	  taskOwners.clear();
      }
      validateAndUpdateCalendarConstraints();

      // All planned and actual labor and non-labor costs, capitalized and operational, are zeroed
      // for the new leaf.
      if( getTaskCost() != null ){
         getTaskCost().getPlanned().getCapitalizedNonLaborCost().resetToZero();
         getTaskCost().getPlanned().getOperationalNonLaborCost().resetToZero();
         getTaskCost().getPlanned().getCapitalizedLaborCost().resetToZero();
         getTaskCost().getPlanned().getOperationalLaborCost().resetToZero();
         getTaskCost().getActual().getCapitalizedNonLaborCost().resetToZero();
         getTaskCost().getActual().getOperationalNonLaborCost().resetToZero();
         getTaskCost().getActual().getCapitalizedLaborCost().resetToZero();
         getTaskCost().getActual().getOperationalLaborCost().resetToZero();
      }

      getWorkPlan().getRollupManager().markForRollup(this);
   }

   /**
    * Judged by the child count, not by the stored task type.
    */
   protected boolean isSummaryTask(){
      if ( getChildren() == null || getChildren().size() == 0 ){
         return false;
      }else{
         return true;
      }
   }

   /**
    * Test if this task can be converted to a summary task (for adding one child)
    */
   private void ensureCanConvertToSummaryTask()
      throws WarningException
   {
      // No check applies to a task that is already a summary, or at all when the work plan reports
      // isMSPSync.
      if( getTaskInfo().getTaskType().equals(TaskType.SUMMARY) )
         return;

      if( !getWorkPlan().isMSPSync() )  //meaning we are not working
                                          //with the msp project
      {
         // Refused for a non-root task with actual values, a non-root task whose parent is
         // COMPLETED, a required task in a plan with a project, and a task with any SF or FF
         // predecessor. Successor links are not checked.
         if(  getParent() != null && hasActualValues() )
            throw new WarningException("exception.cannotConvertTaskToSummary", new String[]{getTaskInfo().getName()});
         if (   getParent() != null && getParent().getTaskInfo().getStatus() == TaskStatus.COMPLETED ){
            throw new WarningException("exception.cannotConvertTaskToSummary", new String[]{getTaskInfo().getName()});
         }
         if( getTaskInfo().isRequired() && getWorkPlan().getProject() != null )//if WP, do not raise error
            throw new WarningException("exception.cannotConvertToSummaryRequiredTask",new String[]{getTaskInfo().getName()});
         Iterator<Dependency> iter = getPredecessors().iterator();
         while(iter.hasNext()){
            Dependency dep = iter.next();
            if( dep.getType().equals(DependencyType.SF) || dep.getType().equals(DependencyType.FF) ){
				throw new WarningException("exception.cannotConvertTaskToSummaryBecauseOfDependencies", new String[]{getTaskInfo().getName()});
            }
         }
      }
   }

   /**
    * Refused for a COMPLETED summary and for a required summary in a plan with a project, unless
    * the work plan reports isMSPSync.
    */
   public void ensureCanConvertToLeafTask()
      throws WarningException
   {
      if( !getTaskInfo().getTaskType().equals(TaskType.SUMMARY) )
         return;

      if( !getWorkPlan().isMSPSync() )
      {
	      if( getTaskInfo().getStatus() == TaskStatus.COMPLETED )
	      {
	         throw new WarningException("exception.cannotConvertTaskToLeaf", new String[]{getTaskInfo().getName()});
	      }
	      if( getTaskInfo().isRequired() && getWorkPlan().getProject() != null )
	      {
	         throw new WarningException("exception.cannotConvertToLeafRequiredTask", new String[]{getTaskInfo().getName()});
	      }
      }
   }

   /**
    * Any actual start or finish date, positive actual effort or positive percent complete counts.
    */
   public boolean hasActualValues(){
      if( getActuals() != null ) {
	      return
	         (getActuals().getActualStart() != null
	             || getActuals().getActualEffort() > 0
	             || getActuals().getActualFinish() != null
	             || getActuals().getPercentComplete() > 0);
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns true if this task has actual cost values
    * @return true if this task has actual cost values
    */
   public boolean hasActualCostValues(){
      // Either a local or a base actual total above zero counts; zero or negative totals do not.
      TaskCost taskCost = getTaskCost();
      if( taskCost == null ) return false;

      return   taskCost.getActual().getTotalCost().getLocalValue().compareTo( BigDecimal.ZERO ) > 0
            || taskCost.getActual().getTotalCost().getBaseValue().compareTo( BigDecimal.ZERO ) > 0;
   }


   /**
    * Returns a list of timesheetline objects for this task
    * @return list of object
    */
   public List getTimeSheetLines( final boolean checkDescendants ){
	   // The query runs in a HibernateTemplate with TX_SUPPORTS; the result is passed out through
	   // setResult and getResult. The task is held in a final local so that the anonymous class
	   // can use it.
	   final Task taskToCheck = this;
	   HibernateTemplate templ = new HibernateTemplate() {
			public void run() throws WarningException {
				TimeSheetLineDAO timeSheetLineDAO = new TimeSheetLineDAO(getSession());
				List retval;
				if( checkDescendants ){
					 retval = timeSheetLineDAO.getTimeSheetLinesByTaskAndDescendants( taskToCheck );
				} else {
					retval = timeSheetLineDAO.getTimeSheetLinesByTask(taskToCheck.getId());
				}
				setResult(retval);
			}
		};
		templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
		templ.doRun();
		return (List)templ.getResult();
   }
   /**
    * True when the DAO returns at least one line for this task, or for this task and its
    * descendants when asked.
    */
   public boolean hasTimeSheetLines( boolean checkDescendants ){
	   List tsl = getTimeSheetLines( checkDescendants );
	   return tsl.size() > 0;
   }

   public boolean isTaskComplete(){
      return ( getTaskInfo().getStatus() == TaskStatus.COMPLETED);
   }


   /**
    * True only for a unit with positive actual effort that also came from time management.
    */
   public boolean hasTMActuals(){
      WorkUnit wu;

      Iterator<WorkUnit> wuIt = workUnits.iterator();

      while(wuIt.hasNext()){
         wu = wuIt.next();
         if( wu.getActualEffort() != null && wu.getActualEffort() > 0 && wu.isTimeManagementOrigin() )
            return true;
      }
      return false;
   }

   /**
    * Used by copyStandAloneTask to install copied actuals.
    */
   private void setTaskActuals(TaskActuals taskActuals)
   {
      this.actuals = taskActuals;
   }

   /**
    * Used by copyStandAloneTask for each of the schedule copy variants.
    */
   private void setTaskSchedule(TaskSchedule taskSchedule) {
      this.schedule = taskSchedule;
   }

   /**
    * Used by copyStandAloneTask to replace the whole work unit set with the copied units.
    */
   private void setWorkUnits( Set<WorkUnit> workUnits )
   {
      this.workUnits = workUnits;
   }

   /**
    * Used by copyStandAloneTask to install the copied TaskInfo.
    */
   private void setTaskInfo( TaskInfo taskInfo )
   {
      this.taskInfo = taskInfo;
   }

   /**
    * Used by copyStandAloneTask to install the newly copied notes list.
    */
   private void setNotes(List<Note> notes)
   {
      this.notes = notes;
   }

   private void setExceptions(Set<ExceptionRuleResult> exceptions)
   {
      this.exceptions = exceptions;
   }

   private void setNotifications(Set<NotificationRuleResult> notifications) {
      this.notifications = notifications;
   }

   /**
    * Used by copyStandAloneTask to install copied user data.
    */
   private void setUserData( UserData userData )
   {
      this.userData = userData;
   }

   /**
    * Replacing a different existing constraint first removes that old constraint's warning
    * dependencies; setting the same object again skips the cleanup.
    */
   private void setCalendarConstraint( CalendarConstraint calendarConstraint )
   {
      if( this.calendarConstraint != null && calendarConstraint != this.calendarConstraint )
      {
         removeCalendarConstraintDependencies( this.calendarConstraint );
      }
      this.calendarConstraint = calendarConstraint;
   }

   /**
    * The cleanup reaches children only when this task is a summary, and recurses through nested
    * summaries.
    */
   private void removeCalendarConstraintDependencies( CalendarConstraint cc )
   {
      getScheduleWarningsManager().removeCalendarConstraintDependencies( cc );

      if ( getTaskType() == TaskType.SUMMARY )
      {
         for( Task child : children ){
            child.removeCalendarConstraintDependencies( cc );
         }
      }
   }


   /**
    * Creates the manager on first request.
    */
   public ScheduleWarningsManager getScheduleWarningsManager() {
      if( scheduleWarningsManager == null )
      {
         scheduleWarningsManager = new ScheduleWarningsManager( this );
      }

      return scheduleWarningsManager;
   }

   /*
    * Deep copies this task tree into the root node of the given baseline.
    */
   public Task copyForBaseLine(BaseLine baseLine) throws WarningException {

	      // Nine copy flags are set; references, exceptions, external predecessors and the
	      // template schedule are not copied into a baseline.
	      BitSet copyFields = new BitSet();
	      copyFields.set(CopyField.ACTUALS.intValue());
	      copyFields.set(CopyField.SCHEDULES.intValue());
	      copyFields.set(CopyField.NOTIFICATIONS.intValue());
	      copyFields.set(CopyField.DEPENDENCIES.intValue());
	      copyFields.set(CopyField.RESOURCE_ASSIGNMENTS.intValue());
	      copyFields.set(CopyField.NOTES.intValue());
	      copyFields.set(CopyField.USERDATA.intValue());
	      copyFields.set(CopyField.CONSTRAINTS.intValue());
	      copyFields.set(CopyField.TASK_COST.intValue());

	      Map<Long, Task> oldToCopyTaskMap = new HashMap<Long, Task>();

	      // The baseline's existing root receives this task's fields, then the children are copied
	      // under it. Dependencies are rebuilt last, once the map holds every copied task.
	      Task copiedTask = cloneRoot(copyFields, baseLine,  oldToCopyTaskMap);
	      copyChildrenForBaseline(copyFields, this, copiedTask, oldToCopyTaskMap);
	      copyDependencies(oldToCopyTaskMap, copyFields);

	      return copiedTask;
	   }

   /**
    * Creates an audited child under parent and copies this task's fields and subtree into it.
    * Dependencies among the copied tasks are rebuilt, and the copy is inserted at index as a new
    * task. The map and flags come from the caller.
    */
   public Task copy( Task parent,  int index, Map<Long, Task> oldToCopyTaskMap, BitSet copyFields,
		   int copyType, boolean isCheckingResources, List validResources) throws WarningException {

	  Task newTask = new Task(parent, this.getTaskInfo().getName());
	  this.getWorkPlan().getAuditManager().saveAlways( new AuditCreateState( new AuditTask( newTask ) ) );
	  this.copyStandAloneTask(copyFields, newTask,  null, oldToCopyTaskMap, copyType,
		        isCheckingResources, validResources);

	  if( newTask.getTaskInfo().getTaskType() == TaskType.SUMMARY ) {
		  Task ancestorNotCompleted = null;
		  // Walks up to the nearest ancestor that is not COMPLETED. With a completed parent and an
		  // active grandparent, the new summary becomes ACTIVE; a READY ancestor gives IN_PLANNING
		  // instead. If every ancestor is completed, the copied status stays.
		  for( ancestorNotCompleted = parent;
			   ancestorNotCompleted != null && ancestorNotCompleted.isTaskComplete();
			   ancestorNotCompleted = ancestorNotCompleted.getParent() )
		  {
			  //empty loop
		  }

		  if( ancestorNotCompleted != null ) {
			  if(!(TaskStatus.READY.equals(ancestorNotCompleted.getTaskInfo().getStatus()))){
			  newTask.getTaskInfo().setStatus( ancestorNotCompleted.getTaskInfo().getStatus() );
			  } else{
				  newTask.getTaskInfo().setStatus( TaskStatus.IN_PLANNING );
			  }
		  }
	  }

	  copyChildren(copyFields, this, null, newTask, oldToCopyTaskMap, copyType,
		        isCheckingResources, validResources);
	  copyDependencies(oldToCopyTaskMap, copyFields);
	  // Inserted only after its children and dependencies have been copied, with isNewTask true,
	  // so no detach or status reevaluation runs.
	  parent.addChildAt(newTask, index, true);
	  newTask.getWorkPlan().getWarningsManager().revalidateTree(newTask);

	  return newTask;
   }



   /**
    * Reads every link touching this task or a descendant and rebuilds it between the mapped
    * copies. Links whose ends are not both mapped are dropped. An external link is kept only with
    * the external predecessor flag, and then falls back to the original predecessor when that end
    * is not mapped.
    */
   protected void copyDependencies( Map<Long, Task> oldToCopyTaskMap, BitSet copyFields )
   {
      Set<Dependency> depSet = getDependencies();
      Iterator<Dependency> it = depSet.iterator();
	      while( it.hasNext() ) {
	         Dependency dep = it.next();
	         Long predId = dep.getPredecessor().getId();
	         Long succId = dep.getSuccessor().getId();
	         Task newPred = oldToCopyTaskMap.get(predId);
	         Task newSucc = oldToCopyTaskMap.get(succId);

	         if( dep.isExternal() )
	         {
	            if( !copyFields.get(CopyField.EXT_PREDECESSORS.intValue()) )
	            {
	               continue;
	            }
	            else
	            {
	               if( newPred == null ) {
	                  newPred = dep.getPredecessor();
	               }
	            }
	         }
	         if (newPred != null && newSucc != null){

	            Dependency newDep = new Dependency(newPred, newSucc,
	                                               dep.getType());
	            // External is recomputed by comparing the copies' work plans, so a kept external
	            // link inside one plan is no longer external.
	            newDep.setExternal( !newPred.getWorkPlan().equals(newSucc.getWorkPlan()) );
	            newDep.setLag(dep.getLag());
	            Long lagFormat = dep.getLagFormat();
	            if (lagFormat == null) {
	                newDep.setLagFormat(new Long(7)); //hours
	            } else {
	                newDep.setLagFormat(lagFormat);
	            }

	            // Links are attached through the private helpers, bypassing the cycle check and
	            // status marking of createPredecessorDependencyFor.
	            newPred.addSuccessorDependency(newDep);
	            newSucc.addPredecessorDependency(newDep);
	         }
	      }
   }

   /**
    * A link between two tasks of the subtree is added from both ends, but the set holds the same
    * object only once, so it is copied once.
    */
   private Set<Dependency> getDependencies(){
      Set<Dependency> depSet = new HashSet<Dependency>();
      Set<Dependency> preds = getPredecessors();
      if( preds.size() > 0 ) depSet.addAll( preds );
      Set<Dependency> succs = getSuccessors();
      if( succs.size() > 0 ) depSet.addAll( succs );
      List<Task> descendents = getDescendants();
      Iterator<Task> it = descendents.iterator();
      while( it.hasNext() ) {
         Task task = it.next();
         Set<Dependency> depList = task.getPredecessors();
         if( depList.size() > 0 ) depSet.addAll( depList );
         depList = task.getSuccessors();
         if( depList.size() > 0 ) depSet.addAll( depList );
      }
      return depSet;
   }

   /*
    * Copies this task onto the root node of the given work plan.
    */
   private Task cloneRoot(BitSet copyFields, WorkPlan wPlan,  Map<Long, Task> oldToCopyTaskMap) {



      // No task is created here; this task's fields are copied onto the given plan's existing
      // root.
      Task copiedTask = wPlan.getRootNode();
      copyStandAloneTask(copyFields, copiedTask, null, oldToCopyTaskMap, COPY_BASELINE, false, null);
      return copiedTask;
}

   /**
    * Copy the Tasks based on the selected taskIds.
    * The selected taskIds is an array of taskId in string format.
    */
   private void copyChildren(BitSet copyFields, Task parent, String[] selectedTaskIds, Task newParent,
		   Map<Long, Task> oldToCopyTaskMap, int copyType, boolean isCheckingResources, List validResources)
	   throws WarningException
   {
	   // With a selection, a child whose id is not listed is skipped together with its whole
	   // subtree. If child 7 is unselected, its selected grandchild 9 is never reached.
	   List<Task> tasksList = parent.getChildren();
	   for( int i = 0; i < tasksList.size(); i++ ) {
		   Task task = tasksList.get(i);
		   boolean existFlag = false;
		   if(selectedTaskIds != null) {
			   for(String taskId : selectedTaskIds) {
				   if(taskId.equals(task.getId().toString())) {
					   existFlag = true;
				   }
			   }
			   if(!existFlag){
				   continue;
			   }
		   }

		   // createNewChild audits the copy and inserts it through addChildAt before its fields
		   // are copied.
		   Task newTask = newParent.createNewChild(task.getTaskInfo().getName());
		   task.copyStandAloneTask(copyFields, newTask, selectedTaskIds, oldToCopyTaskMap, copyType,
			        isCheckingResources, validResources);

		   if (task.getChildren().size() > 0) {
			   copyChildren(copyFields, task, selectedTaskIds, newTask, oldToCopyTaskMap, copyType, isCheckingResources, validResources);
		   }
      }
   }
   /*
    * This method deep copies the Tasks duplicating the entire tree into the given parent.
    */
   private void copyChildrenForBaseline(BitSet copyFields, Task parent, Task newParent, Map<Long, Task> oldToCopyTaskMap) throws WarningException
   {
      // Copies are appended straight into the child list, with no audit entry, rollup, status or
      // warning processing.
      List<Task> tasksList = parent.getChildren();
      for( int i = 0; i < tasksList.size(); i++ ) {
    	  Task task = tasksList.get(i);
    	  Task newTask = new Task(newParent, task.getTaskInfo().getName());

	      newParent.getChildrenInternal().add(newParent.getChildrenInternal().size(), newTask);
	      task.copyStandAloneTask(copyFields, newTask, null, oldToCopyTaskMap, COPY_BASELINE, false, null);
	      if( task.getChildren().size() > 0 ){
	    	  copyChildrenForBaseline(copyFields, task, newTask, oldToCopyTaskMap);
	      }
      }
   }
   /*
    * Tells whether a work plan task is being copied into a template.
    */
   protected boolean isConvertToTemplate( Task templateTask ){
       //converting from WP to Template
       if( templateTask.getWorkPlan().getWorkPlanTemplateId() != null
           && getWorkPlan().getWorkPlanTemplateId() == null)
       {
          // True when the target plan has a template id and this task's plan does not, that is,
          // copying from a work plan into a template.
          return true;
       }
       return false;
   }

   /**
    * The reverse of isConvertToTemplate: true when this task's plan has a template id and the
    * target plan does not.
    */
   protected boolean isConvertToWorkPlan( Task workPlanTask ){
      //converting template to WP
      if( workPlanTask.getWorkPlan().getWorkPlanTemplateId() == null
          && getWorkPlan().getWorkPlanTemplateId() != null)
      {
         return true;
      }
      return false;
   }

	   /**
	    * Names bit positions in the copyFields BitSet. The private constructor limits values to
	    * the constants below, whose positions are 0 to 8, 11 and 13 to 15.
	    */
	   public static class CopyField  {

		   private final String _field;
		   private final int _index;

		   private CopyField(final String name, final int index) {
		      super();
		      _field = name;
		      _index = index;
		   }

		   public String toString() {
		      return _field;
		   }

		   public int intValue()
		   {
		      return _index;
		   }

		   /**
		    * Each constant's index is the bit tested by copyStandAloneTask and copyDependencies;
		    * toString returns its name string.
		    */
		   public static final CopyField ACTUALS = new CopyField("copy_actuals", 4);
		   public static final CopyField NOTIFICATIONS = new CopyField("copy_notifications", 3);
		   public static final CopyField DEPENDENCIES = new CopyField("copy_dependencies", 11);
		   public static final CopyField RESOURCE_ASSIGNMENTS = new CopyField("copy_assignments", 6);
		   public static final CopyField NOTES = new CopyField("copy_notes", 0);
		   public static final CopyField USERDATA = new CopyField("copy_userdata", 1);
		   public static final CopyField REFERENCES = new CopyField("copy_references", 2);
		   public static final CopyField CONSTRAINTS = new CopyField("copy_constraints", 7);
		   public static final CopyField EXT_PREDECESSORS = new CopyField("copy_external_predecessors", 5);
		   public static final CopyField SCHEDULES = new CopyField("copy_schedules", 13);
		   public static final CopyField TASK_COST = new CopyField("copy_taskcost", 14);
		   public static final CopyField EXCEPTIONS = new CopyField("copy_exceptions", 8);
		   public static final CopyField SCHEDULE_FOR_TEMPLATE = new CopyField("copy_schedule_for_template",15);
		}

	   /**
	    * Copies into the new plan's existing root, filtering children by selectedTaskIds, then
	    * rebuilds dependencies between the copied tasks and returns that root.
	    */
	   public Task copy( BitSet copyFields, WorkPlan newWP, String[] selectedTaskIds, int copyType,
			   boolean isCheckingResources, List validResources) throws WarningException {

		  Task newRootNode = newWP.getRootNode();
		  Map<Long, Task> oldToCopyTaskMap = new HashMap<Long, Task>();
		  copyStandAloneTask(copyFields, newRootNode, selectedTaskIds, oldToCopyTaskMap, copyType,
			        isCheckingResources, validResources);
		  copyChildren(copyFields, this, selectedTaskIds, newRootNode, oldToCopyTaskMap, copyType,
			        isCheckingResources, validResources);
		  copyDependencies(oldToCopyTaskMap, copyFields);
		  return newRootNode;
	   }

	   private void copyStandAloneTask(BitSet copyFields, Task copiedTask, String[] selectedTaskIds,
			   Map<Long, Task> oldToCopyTaskMap, int copyType, boolean isCheckingResources, List validResources) {

		  // Set before the selection check, so even an unselected source, such as a root, passes
		  // its id to the copy.
		  copiedTask.setBusinessUID(this.getId()!=null? this.getId().toString() : "");
	      boolean existFlag = false;
	      // With a selection, a task whose id is not listed copies nothing further and is not
	      // entered in the map.
	      if(selectedTaskIds != null) {
			   for(String taskId : selectedTaskIds) {
				   if(taskId.equals((this.getId()!=null? this.getId().toString() : ""))) {
				      existFlag = true;
				   }
			   }
			   if(!existFlag){
				   return;
			   }
		   }
	      copiedTask.setOutlineLevel(getOutlineLevel());
	      copiedTask.setTaskInfo( getTaskInfo().copy( copiedTask, copyFields, copyType ) );

	      copiedTask.setSequenceNumber(getSequenceNumber());
	      // Keyed by the source id; a source without an id is stored under a null key.
	      oldToCopyTaskMap.put(this.getId(), copiedTask);
              copiedTask.setWorkPlan(copiedTask.getWorkPlan());

	      //copy skill sets
	      Iterator<SkillProficiency> it = getSkillProficiencies().iterator();
	      // Each proficiency is recreated on the copy from its skill and level.
	      while( it.hasNext() )
	      {
	    	  SkillProficiency skillProf = it.next();
	    	  copiedTask.addSkillProficiency( skillProf.getSkill(), skillProf.getProficiencyLevel() );
	      }

	      boolean copyTaskOwner = true;
	      // When copying into a template, owners of summary tasks are left out.
	      if( isConvertToTemplate( copiedTask) ){
	             //converting from WP to Template
				if(this.getTaskType()==TaskType.SUMMARY) {
					copyTaskOwner = false;
				}
		  }
	      if(copyTaskOwner){
				List<Resource> list = this.getOwnersInternal();
				if (list != null) {
					Iterator<Resource> itr = list.iterator();
					while (itr.hasNext()) {
						copiedTask.addOwner(itr.next());

					}
				}
	      }
	     // The milestone is copied whenever present, independent of the copy flags.
	     if (this.milestone != null) { //copy milestone regardless of actual values
	    	copiedTask.setMilestone(this.getMilestone().copy(copiedTask));
	     }
	     if( copyFields.get( CopyField.ACTUALS.intValue()) && this.getActuals() != null)
	     {
	    	 copiedTask.setTaskActuals( this.getActuals().copy( copiedTask ) );
	     }
        // Full schedules win. Otherwise creating or importing a plan uses copyForWorkPlan, and any
        // other copy keeps the schedule the copy's constructor made.
        if( copyFields.get( CopyField.SCHEDULES.intValue()) && this.getSchedule() != null ) {
	      copiedTask.setTaskSchedule( this.getSchedule().copy( copiedTask ) );
        }
        else if( copyType == COPY_CREATING_WP || copyType == COPY_IMPORT_WP ) {
           copiedTask.setTaskSchedule( this.getSchedule().copyForWorkPlan( copiedTask ) );
        }

	     if (copyFields.get( CopyField.NOTIFICATIONS.intValue()) &&
	    		 this.getNotificationSetup() != null ) {
	    	 copiedTask.setNotificationSetup(this.getNotificationSetup().copy());
	     }

	     WorkUnit unassignedWorkUnit = getTaskInfo().getUnassignedWorkUnit();
	     // The source's unassigned unit maps to the copy's own unassigned unit, and units with
	     // null scheduled effort are skipped. With resource checking, units of resources outside
	     // validResources are dropped and their effort summed. R1 with 8 valid and R2 with 5
	     // invalid copies R1 and carries 5 to the unassigned unit.
	     if( copyFields.get(CopyField.RESOURCE_ASSIGNMENTS.intValue()) )
	     {
	       	 boolean hasWorkUnitCopied = false;
            double unCopiedSE=0;
	    	 Iterator<WorkUnit> wUnits = getWorkUnits().iterator();
	    	 HashSet<WorkUnit> newWUnits = new HashSet<WorkUnit>();
	    	 while( wUnits.hasNext() )
	    	 {
	    		 WorkUnit wUnit = wUnits.next();
	    		 WorkUnit newWUnit = null;
	    		 if( wUnit.equals( unassignedWorkUnit ) ){
	    			 newWUnit = copiedTask.getTaskInfo().getUnassignedWorkUnit();
	    		 }
	    		 //skip work units without scheduled effort
	    		 else if( wUnit.getScheduledEffort() != null ) {
			    	  if(isCheckingResources ){
	                  Resource wuResource=wUnit.getResource();
			    		  if(validResources!=null&&validResources.contains(wuResource))
			    		  {
			    			  newWUnit = wUnit.copy( copiedTask, copyFields );
				    		  hasWorkUnitCopied = true;
			    		  }
			    		  else
			    		  {
                        unCopiedSE+=wUnit.getScheduledEffort();
			    		  }
			    	  }
			    	  else
			    	  {
			    		  newWUnit = wUnit.copy( copiedTask, copyFields );
			    		  hasWorkUnitCopied = true;
			    	  }
	    		 }
	    		 if( newWUnit != null )
	    			 newWUnits.add( newWUnit );
	    	 }
	    	 // The copied set replaces the copy's work units, including any created by its
	    	 // constructor.
	    	 copiedTask.setWorkUnits( newWUnits );
           // When no unit was copied, or effort was dropped, the copy's unassigned unit is set
           // through SetCopiedUnassignedWorkUnit.
           if( !hasWorkUnitCopied || unCopiedSE>0 ) //auto effort mode switch off if unassigned WU is not copied
           {
              SetCopiedUnassignedWorkUnit(copiedTask, new Double(unCopiedSE));
           }
	     }
        else  if( copyType == COPY_CREATING_WP || copyType == COPY_IMPORT_WP ) {
           // Without assignment copying, creating or importing a plan sets the unassigned effort
           // from the copy's schedule.
           SetCopiedUnassignedWorkUnit(copiedTask,null);

           // On import, a non-summary copy with no work units gets a fresh resource-less unit as
           // its unassigned unit.
           if( copyType == COPY_IMPORT_WP && copiedTask.taskInfo.getTaskType()!= TaskType.SUMMARY &&
               copiedTask.getWorkUnits().size()==0 ) {
              WorkUnit unassignedWrkUnit = new WorkUnit(copiedTask,null);
              copiedTask.taskInfo.setUnassignedWorkUnit(unassignedWrkUnit);
           }
        }

	     if( copyFields.get( CopyField.NOTES.intValue()) ) {
	    	//Copy Notes
		    	 Iterator<Note> nots = getNotes().iterator();
		    	 // Notes are copied one by one into a new list, which replaces the copy's notes.
		    	 ArrayList<Note> newNots = new ArrayList<Note>();
		    	 while( nots.hasNext() ) {
		    		 Note note = nots.next();
		    		 Note newNote = note.copy();
		    		 newNots.add(newNote);
		    	 }
		    		 copiedTask.setNotes( newNots );
	     }

	     // User data, constraint and cost copies replace the objects the copy received in init.
	     if( copyFields.get( CopyField.USERDATA.intValue()) &&
	    	 this.getUserData() != null ) {
	    	 copiedTask.setUserData( this.getUserData().copy( copiedTask ) );
	     }

	     if( copyFields.get( CopyField.CONSTRAINTS.intValue() ) &&
	    	 this.getCalendarConstraint() != null )
	     {
	    	 copiedTask.setCalendarConstraint(this.getCalendarConstraint().copy(copiedTask));
	     }

	      if( copyFields.get( CopyField.TASK_COST.intValue() ) &&
		    	 this.getTaskCost() != null )
		     {
		    	 copiedTask.setTaskCost( this.getTaskCost().copy(copiedTask) );
		     }

	     // Reference copy failures are logged at debug level and do not stop the rest of the copy.
	     if( copyFields.get( CopyField.REFERENCES.intValue()) )
	     {
	    	    try
	    	    {
	    	    	ReferencesUtils.copyReferences( this.getId(), copiedTask );
	    	    }
	    	    catch( Exception ex )
	    	    {
	    	    	if(logger != null)
	    	    		logger.debug("Reference Copy:" + ex.getMessage());
	    	    }
	     }

        // Runs after the earlier schedule step, so a template schedule replaces any schedule set
        // above.
        if( copyFields.get( CopyField.SCHEDULE_FOR_TEMPLATE.intValue() ) && this.getSchedule() != null ) {
           copiedTask.setTaskSchedule( this.getSchedule().copyForTemplate(copiedTask) );
        }

	     //Converting template task to WP
	     //Assuming WP have only one unassigned work unit
	     if( isConvertToWorkPlan( copiedTask ) ){

	           // Only a root leaf source whose unassigned unit is null gets one created on the
	           // copy before the schedule is recomputed.
	           if( unassignedWorkUnit == null //for project copied from template, unassignedWorkUnit could be non-null
	               && equals( getWorkPlan().getRootNode() ) && this.getTaskInfo().getTaskType() == TaskType.LEAF ){
	              //create the unassigned work unit in copiedTask
                  copiedTask.initUnassignedWorkUnit();
	           }

		     copiedTask.recomputeWhenConvertToWorkPlan();
	     }

	  }

   /**
    * Does nothing when the copy has no unassigned unit. Positive dropped effort is assigned and
    * switches auto effort off; otherwise the effort comes from the schedule. The estimated finish
    * follows the scheduled finish.
    */
   private void SetCopiedUnassignedWorkUnit( Task copiedTask,Double seVal ) {
      WorkUnit copiedTaskUnassigedWU = copiedTask.getTaskInfo().getUnassignedWorkUnit();
      if( copiedTaskUnassigedWU!=null ) {
         //in case where all assigned WU were not copied and copied task has no work units
         //auto effort mode sheld be off
         if( seVal!=null && seVal>0 ) {
            copiedTaskUnassigedWU.setScheduledEffort(seVal);
            copiedTask.getTaskInfo().setAutoEffortMode(false);
         }
         else {
            copiedTaskUnassigedWU.setScheduledEffort(new Double(copiedTask.getSchedule().getScheduledEffort()));
         }
         copiedTaskUnassigedWU.setEstimatedFinish( copiedTask.getSchedule().getScheduledFinish() );
      }
   }


     /**
      * Needs a project. When the project type forbids overriding the effort calculation, the auto
      * effort mode is forced to the type's field.autoMode; in every case the schedule is realigned
      * to the project's start date.
      */
     private void recomputeWhenConvertToWorkPlan() {


	    	 if(this.getWorkPlan().getProject()==null) return;

	    	 boolean allowEffortCalcOverride = true;
	    	 Boolean convertToEffortMode = null;

	    	 allowEffortCalcOverride = this.getWorkPlan().getProject().getProjectType().getBooleanSetting("CE.effortCalcOverride");

	    	 if( !allowEffortCalcOverride ){
	    		 convertToEffortMode = this.getWorkPlan().getProject().getProjectType().getBooleanSetting("field.autoMode");
	    	 }

	    	 Date projectStart =  this.getWorkPlan().getProject().getStartDate();

	    	 recomputeScheduledInfo( projectStart, allowEffortCalcOverride, convertToEffortMode);
	     }

     /**
      * Summaries are skipped. A leaf starts at the calendar's best work day start on or from the
      * project start, and finishes at start plus duration.
      */
     private void recomputeScheduledInfo(  Date projectStart, boolean allowEffortCalcOverride, Boolean convertToEffortMode){
    	         if( !TaskType.SUMMARY.equals( getTaskType() ) ) {
	               double duration = getSchedule().getScheduledDuration();
	               ITGSchedulingCalendar cal = getWorkPlan().getCalendar();
	               Date start = cal.getBestWorkDayStart( projectStart );
	               getSchedule().setScheduledStart( start );

	               Date finish = cal.add( start, (float)duration );
	               getSchedule().setScheduledFinish( finish );
	               if( !allowEffortCalcOverride && convertToEffortMode != null ){
	            	   getTaskInfo().setAutoEffortMode( convertToEffortMode );
	               }
	               recomputeWorkUnitScheduledInfo();
	         }
    }


     /**
      * Only auto-mode tasks get new efforts; units with null effort are skipped, and every other
      * unit's estimated finish is updated.
      */
     private void recomputeWorkUnitScheduledInfo() {
	         if( TaskType.SUMMARY.equals( getTaskType() ) || getWorkUnits()== null ){
	               return;
	            }

     	        boolean hasAssignments = hasAssignments();

	            ITGSchedulingCalendar cal = getWorkPlan().getCalendar();
	            Iterator<WorkUnit> wuIt = getWorkUnits().iterator();
	            while( wuIt.hasNext() )
	            {
	               WorkUnit wu = wuIt.next();

	               if (wu.getScheduledEffort() == null)
	                  continue;

	               if( getTaskInfo().isAutoEffortMode() )
        		      {
	            	  double duration = wu.getTask().getSchedule().getScheduledDuration();
	            	  Double scheduledEffort;

	            	  // Resource-less units get plan day hours times duration only when there are
	            	  // no assignments, otherwise zero. Resource units use their own calendar, so
	            	  // duration 2 with 7.5 hours gives 15.
	            	  if ( wu.getResource() == null ) {
	            		  // if there is no resource work units just use the standard wp calendar.
	            		  if (!hasAssignments)
	            			  scheduledEffort = new Double( duration * cal.getWorkDayNumHours());
	            		  else
	            			  scheduledEffort = new Double ( 0 );
	            	  }
	            	  else {
	            		  ITGSchedulingCalendar resCal = wu.getResource().getResourceCalendar();
	            		  scheduledEffort = new Double( duration * resCal.getWorkDayNumHours());
	            	  }
	            	  wu.setScheduledEffort( scheduledEffort );
	            	  wu.setEstimatedRemainingEffort( scheduledEffort );
        		      }
	               wu.setEstimatedFinish( getSchedule().getScheduledFinish() );
	            }
	         }

     /**
      * Returns the ids of those given tasks that have qualifying time sheet lines, as a set of
      * Long values; an empty input returns an empty set without querying.
      */
     private Set getTimeSheetDescriptionsForTasks( List tasks ){
    	 HashSet taskIDtimesheetDescription = new HashSet();
    	 if( tasks.size() == 0 )
    		 return taskIDtimesheetDescription;

    	 ArrayList taskIDs = new ArrayList();
    	 for( int i = 0; i < tasks.size(); i++ ){
    		 taskIDs.add( ((Task)tasks.get(i)).getId() );
    	 }

    	 // ids of the given tasks that have time sheet lines not in state 5
    	 StringBuffer query = new StringBuffer();
    	 query.append("SELECT wpt.task_id as task_id ");
    	 query.append("  FROM wp_tasks wpt ");
    	 query.append(" WHERE EXISTS (SELECT * ");
    	 query.append("                 FROM tm_time_sheet_lines tsl ");
    	 query.append("                  WHERE tsl.work_item_type = 'TASK' ");
    	 query.append("                  AND tsl.state <> 5 ");
    	 query.append("                  AND tsl.work_item_id = wpt.task_id) ");
    	 query.append("  AND ");
    	 // DBUtil builds the IN condition for the collected task ids.
    	 query.append(DBUtil.createInClause("wpt.task_id", taskIDs));

    	 // The query runs in the server session from HibernateUtil, outside any HibernateTemplate.
    	 Session s = HibernateUtil.getServerSession();
    	 List results = s.createSQLQuery(query.toString()).addScalar("task_id", Hibernate.LONG).list();
    	 Iterator it = results.iterator();
    	 while( it.hasNext() ){
    		 Long taskID = (Long)it.next();
    		 taskIDtimesheetDescription.add( taskID );
    	 }
    	 return taskIDtimesheetDescription;
     }

     /**
      * Checks this task and every ancestor. FF predecessors count in any listed open status; SF
      * predecessors count in the listed statuses, or when ACTIVE without an actual start.
      * Completed and cancelled predecessors never count.
      */
     public boolean hasActiveSForFFPredecessors(){
    	 for( Task t = this; t != null; t = t.getParent() ){
    		 for( Dependency dep : t.getPredecessors() ){
    			 if( dep.getType() == DependencyType.FF ){
    				 Task pred = dep.getPredecessor();
    				 if( pred.getStatus() == TaskStatus.ACTIVE || pred.getStatus() == TaskStatus.IN_PLANNING
    						 || pred.getStatus() == TaskStatus.IN_PROGRESS || pred.getStatus() == TaskStatus.ON_HOLD
    						 || pred.getStatus() == TaskStatus.PENDING_PREDECESSOR
    						 || pred.getStatus() == TaskStatus.READY )
    					 return true;
    			 }
    			 else if( dep.getType() == DependencyType.SF ){
    				 Task pred = dep.getPredecessor();
    				 if( pred.getStatus() == TaskStatus.IN_PLANNING || pred.getStatus() == TaskStatus.IN_PROGRESS
    						 || pred.getStatus() == TaskStatus.ON_HOLD
    						 || pred.getStatus() == TaskStatus.PENDING_PREDECESSOR
    						 || pred.getStatus() == TaskStatus.READY
    						 || (pred.getStatus() == TaskStatus.ACTIVE && pred.getActuals().getActualStart() == null) )
    					 return true;
    			 }
    		 }
    	 }
    	 return false;
     }


	/**
	 * Ownership means the owned list contains the task id, or the id of any ancestor. An empty or
	 * null list is always false, and contains needs Long values to match.
	 */
	public static boolean isCurrentUserOwningTheTask(List currentUserOwnedTasks, Long taskId,List<Pair> ancestors){

    	   //first check if the user is the owner of the task himself.
    	   //if thats still false then check if the user is the owner of any of the parent tasks of this
    	   //leaf level task!
    	   //if thats still false then this task should NOT be editable for this current user.
    	   if( currentUserOwnedTasks == null || currentUserOwnedTasks.size() == 0 )
    	   {
    		   return false;
    	   }

    	   if( currentUserOwnedTasks.contains( taskId )) // primary check
    		   return true;

            if( ancestors != null && ancestors.size() != 0){
     			  //loop through the parent tasks to see if the current user is the owner of that parent.
     			  //stop if we find this
            	 	for( int i = 0; i < ancestors.size(); i++ ){
            			// Each ancestor id is converted to Long before the lookup.
            			Long ancestorId = new Long(ancestors.get( i ).getId());
            			if ( currentUserOwnedTasks.contains(ancestorId ))
            				return true;
            		}

            }

            else{
            	 return false;
             }

    	   return false;

       }

	  /**
	   * Splits the colon-separated ancestor ids, then applies the list-based check.
	   */
	  public static boolean isCurrentUserOwningTheTask(List currentUserOwnedTasks, Long taskId,String ancestorIds
			  ){
   //first parse the list of parents and get the parent tasks
   		List<Pair> ancestors = parseAncestorIdList( ancestorIds );
   		return isCurrentUserOwningTheTask( currentUserOwnedTasks, taskId, ancestors );
	  }

    /**
     * Null or empty input gives an empty list. StringTokenizer skips empty tokens, so "12:40:7"
     * gives three pairs built from "12", "40" and "7", each with an empty second value.
     */
    public static List<Pair> parseAncestorIdList(String ids){

    	if ( ids == null || ids.length() == 0)
    		return new ArrayList<Pair>(0);

    	List<Pair> list= new ArrayList<Pair>();
    	StringTokenizer tokens = new StringTokenizer(ids,":");
    	while(tokens.hasMoreTokens())
    	list.add(new Pair(tokens.nextToken(), ""));
    	return list;
    }

     /**
      * Only leaves and milestones in a plan with a project can get the warning; other task types
      * have it removed. Leaves and milestones in a plan without a project are left unchanged.
      */
     public static void checkAndAddEREOutOfThresholdWarning(Task task){
    	 if( task.getTaskType()==TaskType.LEAF || task.getTaskType()==TaskType.MILESTONE ) {

    		   //ERE_OUT_OF_THRESHOLD_WARNING
             if( task.getWorkPlan().getProject() != null )
             {
	    		 if (  task.getWorkPlan().getProject().getProjectType().isFieldOn( "field.ERE" ) )
	    		 {
	    			   double se = task.getSchedule().getScheduledEffort();
	    			   double ae =  task.getActuals().getActualEffort();
	    			   double ereVal=0;
	    			   Double ere =  task.getActuals().getEstimatedRemainingEffort();
	    			   // A missing estimate counts as zero.
	    			   if( ere==null )
	    				   ereVal=0;
	    			   else
	    				   ereVal = ere.doubleValue();

	    			   // Zero scheduled effort or no actuals removes the warning. Scheduled 100,
	    			   // actual 60 and remaining 20 give |100 - 80| / 100 * 100 = 20 percent,
	    			   // which raises it at threshold 15 and clears it at 25.
	    			   if( se > 0 && task.hasActualValues() )
	    			   {
	    				   double ereDeviationPercent = (Math.abs( se - (ae + ereVal)) / se) * 100D;
	    				   Integer settingThreshold = task.getWorkPlan().getProject().getProjectType().getIntegerSetting("sched.taskEREThreshold");
	    				   // Without a threshold setting the warning is removed.
	    				   if( settingThreshold != null )
	    				   {
	    					   double settingThresholdVal = settingThreshold.doubleValue();
	    					   if( ereDeviationPercent >= settingThresholdVal  )
	    					   {
	    						   task.getScheduleWarningsManager().addEREOutOfThresholdWarning();
	    					   }
	    					   else
	    					   {
	    						   task.getScheduleWarningsManager().removeEREOutOfThreshHoldWarning();
	    					   }
	    				   }
	    				   else
	    				   {
	    					   task.getScheduleWarningsManager().removeEREOutOfThreshHoldWarning();
	    				   }
	    			   }
	    			   else
	    			   {
	    				   task.getScheduleWarningsManager().removeEREOutOfThreshHoldWarning();
	    			   }
	    		 } else {
	    			  task.getScheduleWarningsManager().removeEREOutOfThreshHoldWarning();
	    		 }
             }
         }
    	 else {
    		 task.getScheduleWarningsManager().removeEREOutOfThreshHoldWarning();
    	 }
     }

     /**
      * Returns an empty list when the thread context holds no legacy connection or the global task
      * parameter set is missing or disabled. Otherwise it keeps only enabled, displayed,
      * non-workbench-only fields. AppException is rethrown unchecked, so init can fail with it.
      */
     public static List getTaskUserDataFields() {
    	 List fieldsList = new ArrayList();
    	 try {
    		 Context ctx = ContextFactory.getThreadContext();
    		 ServerConnectionImpl serverCon = (ServerConnectionImpl)ctx.get("LEGACY_ITG_CONNECTION");
    		 if(null == serverCon)
    			return fieldsList;
    		 ParameterSetContext paramSet = (ParameterSetContext)Home.load(ParameterSetContext.class,
                /*Parameter Set Context for Global*/DBConstants.TASK_GLOBAL_USER_DATA_CONTEXT_ID,serverCon);
    		 boolean udEnabled = (paramSet == null ? false : Boolean.TRUE.equals(paramSet.getEnabledFlag()));

    		 BizBeanCollection fields = null;
    		 if(udEnabled) fields = paramSet.getFields();

    		 if(fields != null && fields.size() > 0) {
    			 for(int i=0;i<fields.size();i++) {
    				 Field f = (Field)fields.get(i);
    				 if(f.isEnabled() && !f.isWorkbenchOnly() && f.isDisplay()) {
    					 fieldsList.add(f);
    				 }
    			 }
    		 }
    		 return fieldsList;
    	 }catch(AppException ae) {
 			throw new RuntimeException(ae.getMessage(),ae);
 		  }
     }


     /**
      * Exact match on the stored value; null gives false.
      */
     public boolean isLinkedTask()
     {
    	 return LINKED_TASK_MAPPING_TYPE_VALUE.equals(getMappingType());
     }

     public boolean isExternalTask()
     {
    	 return EXTERNAL_TASK_MAPPING_TYPE_VALUE.equals(getMappingType());
     }

     public boolean isNonMappedTask()
     {
    	 // True only when no mapping type is stored.
    	 return null == getMappingType();
     }

    }
