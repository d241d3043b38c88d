/*
 * Holds a project's persisted fields and ties them to its work plans, baselines, staffing
 * profiles, rollup health data, access and cost security, and a stored MPP file. initProject
 * copies the given project type for this project, and that copy supplies participants, health
 * weights, audit switches and service flags. The work plan list keeps its active plan at index 0,
 * which getActiveWorkPlan, getStartDate, getFinishDate and getPercentComplete rely on, while each
 * baseline carries its own active flag. Health values are read and written through the rollup
 * container, and ACE and authorization calls are routed to one of two securables. MPP file content
 * is read and written with direct SQL inside HibernateTemplate runs keyed on the project id.
 */
package com.melsaro.itg.pm.model;

import com.solbevex.core.db.DBConstants;
import com.solbevex.core.server.AppException;
import com.solbevex.core.web.util.FileUpload;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.audit.service.impl.AuditServiceFactory;
import com.melsaro.itg.core.audit.service.model.AuditEntityDescription;
import com.melsaro.itg.core.conf.ServerConfigFactory;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.security.model.Securable;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pfm.model.LifecycleParentEntity;
import com.melsaro.itg.pgm.model.Program;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;
import com.melsaro.itg.pm.security.authorization.BaseTrustee;
import com.melsaro.itg.pm.security.authorization.ProjectProgramManagerParticipantsImpl;
import com.melsaro.itg.pm.security.authorization.ResourceParticipantsImpl;
import com.melsaro.itg.pm.security.authorization.SummaryTaskOwnerParticipantsImpl;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.ReferencesUtils;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * The no-arg constructor leaves projectType and rollupContainer null, so initProject or their
 * setters must run before health, participant, context path or service methods are called.
 */
public class ProjectImpl extends VersionedHibernatedObject implements Project {
	private static final long serialVersionUID = -4657351329325031737L;
	private String name;
	private String description;
	private String associatedMspProject;
	private User projectManager;
	private String displayedProjectManagers;
	private FiscalPeriod startDatePeriod;
	private FiscalPeriod finishDatePeriod;
	private Region region;
	
	private boolean costEnabled = false;

	private boolean costManuallyEntered = false;
	/**
	 * Raw set of StaffingProfile objects; getActiveStaffingProfile casts each element to that
	 * type.
	 */
	private Set staffingProfiles = new HashSet();
	
	/**
	 * Status code; values 2 and 3 make getCalculatedOverallHealth return NONE, and setStatus
	 * audits changes to it.
	 */
	private int status;
	private String displayedStatus;
	private boolean statusesSynced;
	
    public final static String PRIORITY_CRITICAL = "CRITICAL";
    public final static String PRIORITY_HIGH = "HIGH";
    public final static String PRIORITY_MEDIUM = "MEDIUM";
    public final static String PRIORITY_NORMAL = "NORMAL";
    protected LifecycleParentEntity lifecycleEntity;
    private ProjectAccessSecurable accessSecurable = new ProjectAccessSecurable();
    private ProjectCostSecurable costSecurable = new ProjectCostSecurable();
    /**
     * Index 0 holds the active work plan; addWorkPlan and makeWorkPlanActive keep that order, and
     * getActiveWorkPlan reads it.
     */
    private List/*WorkPlan*/ workPlans = new ArrayList();
    /**
     * addBaseLine inserts at the front; which baseline is active is tracked by each baseline's own
     * flag, not by its position.
     */
    private List baseLines = new ArrayList();
    private ProjectRollupContainer rollupContainer;
    /**
     * Null is reported as 0 by the getter without being stored.
     */
    private Integer requestPercentComplete;
    private static final String PHASE_CODE_PROJECT = "PROJECT";
    private static final String PHASE_CODE_PROPOSAL = "PROPOSAL";	
    private static final String ProjectResourceBundle = "ProjectResources";
    private static final String PHASE_MEANING_KEY_PROJECT = "phase.project";
    private static final String PHASE_MEANING_KEY_PROPOSAL = "phase.proposal";
    
    /**
     * Stored as given; getPhaseCode reduces it to one of the two phase constants.
     */
    private String phaseCode; 
    private String  mppFileName;

    private ProjectType projectType;
	
    /**
     * Exposed both as an Integer through getPFMRequestId and as a String through getRequestId.
     */
    private Integer requestId;

	
    public ProjectImpl(){
	}
	
	public ProjectImpl(ProjectType projectType){
		initProject(projectType);		
	}
	
	/**
	 * The type is copied for this project rather than shared, then a fresh rollup container bound
	 * to this project is built; calling this again replaces both.
	 */
	public void initProject(ProjectType projectType){
		this.setProjectType(createProjectTypeForProject(projectType)); 
		this.rollupContainer = new ProjectRollupContainer(this);		
	}
	
	public Long getId() {
		return id;
	}

	/**
	 * The lists, staffing set and referenced objects are shared by reference with src, so later
	 * changes to them show in both projects. The rollup container is filled through its own
	 * _cloneFrom, so this object's container must already exist. Project type, phase, lifecycle
	 * entity, securables and request fields are left as they are.
	 */
	protected void _cloneFrom(ProjectImpl src){
		this.id = src.id;
		this.name = src.name;
		this.description = src.description;
		this.associatedMspProject = src.associatedMspProject;
		this.projectManager = src.projectManager;
		this.startDatePeriod = src.startDatePeriod;
		this.finishDatePeriod = src.finishDatePeriod;
		this.region = src.region;
		this.staffingProfiles = src.staffingProfiles;
		this.costEnabled = src.costEnabled;
		this.costManuallyEntered = src.costManuallyEntered;
		this.workPlans = src.workPlans;
		this.baseLines= src.baseLines;
		this.status = src.status;
		this.displayedStatus = src.displayedStatus;
		this.rollupContainer._cloneFrom(src.rollupContainer);
		
	}
	
	public ProjectRollupContainer getRollupContainer() {
		return rollupContainer;
	}
	
	public void setRollupContainer(ProjectRollupContainer rollupContainer) {	 
		this.rollupContainer = rollupContainer ;
	}

	/**
	 * Reads the same name field as getName; setHName likewise writes it.
	 */
	public String getHName() {
		return this.name;
	}

	public void setHName(String val) {
		this.name = val;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String val) {
		this.name = val;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		// Longer descriptions are cut to 650 characters, so a 700-character text keeps characters
		// 0 to 649; null is stored unchanged.
		if(description != null && description.length() > 650)
			description = description.substring(0, 650);
		
		this.description = description;
	}

	public String getAssociatedMspProject() {
		return this.associatedMspProject;
	}
	
	public void setAssociatedMspProject(String val) {
		// Every branch ends with the field equal to val: a different value is copied, an equal one
		// is already there, and a null on either side is assigned directly.
		if (val != null && this.associatedMspProject != null) {
			if (this.associatedMspProject.compareTo(val) != 0) {
				this.associatedMspProject = val;
			}
		} else {
			this.associatedMspProject = val;
		}
	}
	
	public void logMspIntegrationAuditMessage(String val) {
		auditMessage(5, val);
	}

	
	public Set getStaffingProfiles() {
		// A null set is replaced by an empty HashSet, so callers can always add to the returned
		// live set.
		if(this.staffingProfiles == null) this.staffingProfiles = new HashSet();
		return this.staffingProfiles;
	}

	public void setStaffingProfiles(Set staffingProfiles) {
		this.staffingProfiles = staffingProfiles;
	}
	
	/**
	 * Returns the first profile whose isActive is true in the set's iteration order, or null when
	 * the set is null or no profile is active.
	 */
	public StaffingProfile getActiveStaffingProfile(){
		if(this.staffingProfiles == null)
			return null;
		StaffingProfile forecast;
		Iterator i = this.staffingProfiles.iterator();
		while(i.hasNext()){
			forecast = (StaffingProfile)i.next();
			if(forecast.isActive())
				return forecast;
		}
		return null;
	}

	/**
	 * Every baseline is visited: the one whose id matches is switched on and any other active one
	 * is switched off, so at most one stays active; if no id matches, all end up inactive. A
	 * pending cost rollup row is queued only when the matching baseline was not already active.
	 */
	public void setActiveBaseline(Long activeBaselineId,Session session) throws Exception
	{
		List baselines = getBaseLines();
		
		Iterator it = baselines.iterator();
		while(it.hasNext())
		{
			BaseLine baseline = (BaseLine)it.next();
			if(baseline.getId().equals(activeBaselineId))
			{
				if(!baseline.getIsActive()){					
				    baseline.setIsActive(true);
				    //Adding the code to enqueue the Pending_Cost_Rollup row in order to handle the 'set active Baseline' scinario
				    PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO(HibernateUtil.getServerSession());
				    // Uses the same entity type and conditions value that removeBaseLine queues,
				    // keyed by this project's id.
				    PendingCostRollup projectPendingCostRollup = new PendingCostRollup(this.getId(),new Integer(PendingCostRollup.PROJECT_ENTITY_ID));
				    projectPendingCostRollup.setConditions(41);
				    pendingCostRollupDAO.persist(projectPendingCostRollup);
				}
			}
			else if (baseline.getIsActive())
				baseline.setIsActive(false);
		}
	}

	/**
	 * Removes only the first baseline whose id matches and returns at once, so the iterator is not
	 * advanced over a list that has just been changed, which could throw
	 * ConcurrentModificationException.
	 */
	public void deleteBaseline(Long deletedBaselineId) {
		List baselines = getBaseLines();
		Iterator it = baselines.iterator();
		while(it.hasNext())
		{
			BaseLine baseline = (BaseLine)it.next();
			if(baseline.getId().equals(deletedBaselineId))
			{
				removeBaseLine(baseline);
				return;
			}
		}
	}

	public void removeBaseLine(BaseLine baseline) {
		this.baseLines.remove(baseline);
		// When the removed baseline was active, the one now at index 0 is switched on, and a cost
		// rollup row is queued even when no baselines remain.
		if(baseline.getIsActive())
		{
			if(baseLines.size() > 0)
				((BaseLine)baseLines.get(0)).setIsActive(true);
			//Adding the code to enqueue the Pending_Cost_Rollup row in order to handle the 'remove activeBaseline' scinario
			PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO(HibernateUtil.getServerSession());
		    PendingCostRollup projectPendingCostRollup = new PendingCostRollup(this.getId(),new Integer(PendingCostRollup.PROJECT_ENTITY_ID));
		    projectPendingCostRollup.setConditions(41);
		    pendingCostRollupDAO.persist(projectPendingCostRollup);		    
		}
	}
	
	/**
	 * Builds a name no existing plan uses by appending 2, 3 and so on: with plans named Plan and
	 * Plan2, asking for Plan gives Plan3. The new plan becomes active only if it is the first one,
	 * through addWorkPlan(WorkPlan).
	 */
	public WorkPlan addWorkPlan(String workPlanName){
	 // need to check if the workPlanName already exists
		WorkPlanImpl wp = new WorkPlanImpl(this);
		HashSet names = new HashSet();
		Iterator it = workPlans.iterator();
		while ( it.hasNext() )
			names.add( ((WorkPlan)it.next()).getName() );
		// Suffixes start at 2, so the first duplicate of X becomes X2, never X1.
		int i = 2;
		String wpName = workPlanName;
		while ( names.contains( wpName ) )
			wpName = new StringBuffer(workPlanName).append(i++).toString();
		wp.setName( wpName );
		addWorkPlan(wp);
		return wp;
	}

	@Deprecated
	public User getProjectManager() {
		return this.projectManager;
	}

	public void setProjectManager(User val) {
		this.projectManager = val;
	}

	public FiscalPeriod getHStartDatePeriod() {
		return this.startDatePeriod;
	}

	public void setHStartDatePeriod(FiscalPeriod val) {
		this.startDatePeriod = val;
	}

	public FiscalPeriod getStartDatePeriod() {
		return this.startDatePeriod;
	}

	public void setStartDatePeriod(FiscalPeriod val) {
		this.startDatePeriod = val;
	}

	public FiscalPeriod getFinishDatePeriod() {
		return this.finishDatePeriod;
	}

	public void setFinishDatePeriod(FiscalPeriod val) {
		this.finishDatePeriod = val;
	}

	/**
	 * Returns the scheduled start of the active work plan's root task,
	 * falling back to the start of the start date period.
	 * @return Date project start date can be null
	 */
	public Date getStartDate() {
		// The active plan is the one at index 0 of workPlans.
		WorkPlan wp = getActiveWorkPlan();
		if(wp == null) {
			if(startDatePeriod != null) {
				return startDatePeriod.getStartDate();
			}
			return null;
		}
		Task rootTask = wp.getRootNode();
		// A missing root task or an unscheduled start falls back to the start of the start date
		// period.
		if(rootTask != null && rootTask.getSchedule().getScheduledStart() != null) {
			return rootTask.getSchedule().getScheduledStart();
		}
		if(startDatePeriod != null) {
			return startDatePeriod.getStartDate();
		}
		return null;
	}
	
	/**
	 * Returns the scheduled finish of the active work plan's root task,
	 * falling back to the end of the finish date period.
	 * @return Date project finish date can be null
	 */
	public Date getFinishDate() {
		WorkPlan wp = getActiveWorkPlan();
		if(wp == null) {
			if(finishDatePeriod != null) {
				return finishDatePeriod.getEndDate();
			}
			return null;
		}
		Task rootTask = wp.getRootNode();
		// Same fallback as getStartDate, using the end of the finish date period.
		if(rootTask != null && rootTask.getSchedule().getScheduledFinish() != null) {
			return rootTask.getSchedule().getScheduledFinish();
		}
		if(finishDatePeriod != null) {
			return finishDatePeriod.getEndDate();
		}
		return null;
	}

	public Region getRegion() {
		return this.region;
	}

	public void setRegion(Region val) {
		this.region = val;
	}
	
	/**
	 * The copy is built with the no-arg constructor, so it has no project type or rollup
	 * container, and only name, manager, periods and region are carried over.
	 */
	public Project copy() throws WarningException {
        ProjectImpl copyProject = new ProjectImpl();
        copyProject.setHName(getName());
        copyProject.setProjectManager(getProjectManager());
        copyProject.setStartDatePeriod(getStartDatePeriod());
        copyProject.setFinishDatePeriod(getFinishDatePeriod());
        copyProject.setRegion(getRegion());
        List workPlans = getWorkPlans();
        if (workPlans !=null && workPlans.size()>0) {
        	int size = workPlans.size();
        	copyProject.getWorkPlans();
        	for(int i=0; i<size; i++) {
        	}
        }
       return copyProject;
    }

    /**
     * These health and override accessors all delegate to rollupContainer, which must be non-null.
     */
    public String getOverallHealth() {
    	return rollupContainer.getOverallHealth();
    }
    public void setOverallHealth(String val) {
    	rollupContainer.setOverallHealth(val);
    }
    public String getScheduleHealth() {
    	return rollupContainer.getScheduleHealth();
    }
    public void setScheduleHealth(String val) {
    	rollupContainer.setScheduleHealth(val);
    }
    public String getCostHealth() {
    	return rollupContainer.getCostHealth();
    }
    public void setCostHealth(String val) {
    	rollupContainer.setCostHealth(val);
    }
    public void calculateIssueHealth() {
    	rollupContainer.calculateIssueHealth(); 
    }
    public String getIssueHealth() {   
    	return rollupContainer.getIssueHealth();
    }
    public Date getOverrideDate() {
    	return rollupContainer.getOverrideDate();
    }
    public void setOverrideDate(Date val) {
    	rollupContainer.setOverrideDate(val);
    }
    public String getOverrideDescription() {
    	return rollupContainer.getOverrideDescription();
    }
    public void setOverrideDescription(String val) {
    	rollupContainer.setOverrideDescription(val);
    }
    public float getBudgetOverrun() {
        return rollupContainer.getBudgetOverrun();
    }
    public void setBudgetOverrun(float overrun) {
        rollupContainer.setBudgetOverrun(overrun);
    }
    
   
	public ProjectType getProjectType() {
		return projectType;
	}

	public void setProjectType(ProjectType projectType) {
		this.projectType = projectType;
	}
	
	public Integer getPFMRequestId() {
		return this.requestId;
	}
	
	public void setPFMRequestId(Integer value) {
		this.requestId = value;
	}
	
	public String getRequestId() {
		// Unlike getPFMRequestId, this needs requestId to be set, since toString is called on it.
		return this.requestId.toString();
	}
	
	public Set<BaseTrustee> getParticipants() {
		// Participants come from this project's own copy of the project type, bound to this
		// project by createProjectTypeForProject.
		return projectType.getParticipants();
	}
	
	
	/**
	 * Recalculates the issue health and then the overall health.
	 */
	public void updateOverallHealth() {
		// Issue health is recalculated before the container's overall update runs.
		calculateIssueHealth();
		rollupContainer.updateOverallHealth();
		
	}
	
    /**
     * self-explanatory
     * @return true if the project's overall health was overriden, else false
     */
    public boolean isHealthOverriden() {
    	return rollupContainer.isHealthOverriden();
    }

	/**
	 * Calculates the overall health of the project as the weighted average of
	 * the schedule, cost and issue health factors, using the weights of the
	 * project type.
	 * 
	 * An indicator that is null or NONE is ignored (weight 0); the cost
	 * indicator is also ignored when financial management is disabled.
	 * 
	 * The average is mapped to GREEN below 1/3, YELLOW below 2/3 and RED
	 * otherwise. If all weights are 0, or the project has status 2 or 3,
	 * the result is NONE.
	 */

	public String getCalculatedOverallHealth() {
		String calculatedHealth = "NONE";
		if (
				getStatus() != 3 && getStatus() != 2
			) {
			// A missing weight setting is read as 0, so that factor never counts towards the
			// average.
			double scheduleWeightSetting = projectType
					.getDoubleSetting("health.scheduleWeight") == null ? 0 : projectType
					.getDoubleSetting("health.scheduleWeight").doubleValue();
			double costWeightSetting = projectType
					.getDoubleSetting("health.costWeight") == null ? 0 : projectType
					.getDoubleSetting("health.costWeight").doubleValue();
			double issueWeightSetting = projectType
					.getDoubleSetting("health.issueWeight") == null ? 0 : projectType
					.getDoubleSetting("health.issueWeight").doubleValue();

			double scheduleWeight = (getScheduleHealth() != null && !"NONE"
						.equals(getScheduleHealth()))? 
						scheduleWeightSetting : 0;
			// CE.enableFM must be present in the type settings, since booleanValue is called on it
			// without a null check.
			double costWeight = (getProjectType()
					.getBooleanSetting("CE.enableFM").booleanValue()
				&& getCostHealth() != null && !"NONE".equals(getCostHealth())) ? 
						costWeightSetting : 0;
			double issueWeight = (getIssueHealth() != null && !"NONE"
							.equals(getIssueHealth())) ? 
						issueWeightSetting : 0;

			// Calc new overall health
			double weightSum = scheduleWeight + costWeight + issueWeight;
			if (weightSum != 0) {
				// Example: schedule GREEN weight 1, cost RED weight 1, issue YELLOW weight 2 gives
				// (1/6 + 5/6 + 2 * 0.5) / 4 = 0.5, which is below 2/3 and so YELLOW.
				double healthCalculation = (getHealthFactor(getScheduleHealth())
						* scheduleWeight + getHealthFactor(getCostHealth())
						* costWeight + getHealthFactor(getIssueHealth())
						* issueWeight)
						/ weightSum;
				// A single counted factor maps back to its own colour: GREEN gives 1/6, below 1/3;
				// YELLOW gives 0.5, below 2/3; RED gives 5/6.
				if (healthCalculation < 1.0d / 3.0d)
					calculatedHealth = "GREEN";
				else if (healthCalculation < 2.0d / 3.0d)
					calculatedHealth = "YELLOW";
				else
					calculatedHealth = "RED";
			}
		}
		return calculatedHealth;
	}

	/**
	 * Matches colours ignoring case; any other value, including null and NONE, gives 0.
	 */
	public double getHealthFactor(String health) {
		double healthFactor = 0;
		if ("GREEN".equalsIgnoreCase(health))
			healthFactor = 1.0d / 6.0d;
		else if ("YELLOW".equalsIgnoreCase(health))
			healthFactor = 0.5d;
		else if ("RED".equalsIgnoreCase(health))
			healthFactor = 5.0d / 6.0d;
		return healthFactor;
	}
	
	public double getPercentComplete() {
		WorkPlan wp = getActiveWorkPlan();
		// 0 when there is no active plan; otherwise the actual percent of the active plan's root
		// node, which must then exist.
		return wp == null ? 0.0d : getActiveWorkPlan().getRootNode().getActuals().getPercentComplete();
	}
	
	public Integer getRequestPercentComplete() {
	   return this.requestPercentComplete != null ? 
			   this.requestPercentComplete : new Integer(0);
    }
    
    public void setRequestPercentComplete(Integer rpc) {
       this.requestPercentComplete = rpc;
    }

    /**
     * Copies the type for this project, then sets this project on each participant whose type code
     * is 3, 4 or 7, casting it to the resource, summary task owner or project and program manager
     * participant class; other participants are left as copied.
     */
    private ProjectType createProjectTypeForProject(ProjectType projectType) {
    	User currentUser = (User)ContextFactory.getThreadContext().get("USER");
    	ProjectType retval = ((ProjectTypeImpl)projectType).copyProjectType(this);
    	// bind the project-dependent participant entities to this project
    	Iterator i = ((ProjectTypeImpl)retval).getHParticipants().iterator();
    	BaseTrustee trustee;
    	while (i.hasNext()){
    		trustee = (BaseTrustee) i.next();
    		if (trustee.getType()== 3){
    			((ResourceParticipantsImpl)trustee).setProject(this);
    		}else if (trustee.getType()==4){
    			((SummaryTaskOwnerParticipantsImpl)trustee).setProject(this);
    		}else if (trustee.getType()==7){
    			((ProjectProgramManagerParticipantsImpl)trustee).setProject(this);
    		}
    	}
    	return retval;
    }

	public String getDisplayedStatus() {
		return displayedStatus;
	}

	public void setDisplayedStatus(String displayedStatus) {
		this.displayedStatus = displayedStatus;
	}

	public LifecycleParentEntity getLifecycleEntity() {
		return lifecycleEntity;
	}

	public void setLifecycleEntity(LifecycleParentEntity lce) {
		this.lifecycleEntity = lce;
	}

	/**
	 * An empty set when there is no lifecycle entity, otherwise the set the lifecycle entity
	 * returns.
	 */
	public Set<Program> getPrograms() {
		Set<Program> result = new HashSet<Program>();
		
		if (getLifecycleEntity() != null) {
			result = getLifecycleEntity().getPrograms();
		}
			
		return result;
	}

	public void associate(Program program) {
		// The link is made on the program's side through this project's lifecycle entity.
		program.addContent(getLifecycleEntity());
	}

	public void disassociate(Program program) {
		program.removeContent(getLifecycleEntity());
	}

	/**
	 * Needs a lifecycle entity, since its programs are read without a null check.
	 */
	public void disassociateAll() {
		LifecycleParentEntity lce = getLifecycleEntity();
		for (Program program : lce.getPrograms()) {
			program.removeContent(lce);
		}		
	}

	/**
	 * getHStatus and setHStatus read and write status directly; only setStatus records an audit
	 * entry.
	 */
	public int getHStatus() {
		return this.status;
	}

	public void setHStatus(int val) {
		this.status = val;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int val) {
		// audit the event
		if (status != val) {
			auditFieldChange("status", status, val);
		}
		// update the status
		this.status = val;
	}
	
	public boolean isSyncedWithRequestStatus() {
		return statusesSynced;
	}

	public void setSyncedWithRequestStatus(boolean statusesSynced) {
		this.statusesSynced = statusesSynced;
	}

    /**
     * Users of the first participant with type code 2, or a new empty set when there is none.
     */
    public Set<User> getProjectManagers() {
        Set<BaseTrustee> participants = getParticipants();
        Iterator<BaseTrustee> it = participants.iterator();
        BaseTrustee trustee;

        while (it.hasNext()) {
            trustee = it.next();
            if (trustee.getType() == 2) {
                return trustee.getUsers();
            }
        }

        return new HashSet<User>();
    }
	
	/**
	 * The ACE's privileges pick the securable; an ACE matching neither securable raises
	 * IllegalArgumentException.
	 */
	public void removeACE(ACE ace) {
		Securable s = getSecurableFromACE(ace);
		if (s == null) {
			throw new IllegalArgumentException("unknown ace");
		}
		s.removeACE(ace);
	}

	/**
	 * Action ids outside 1 to 7 have no securable and raise IllegalArgumentException.
	 */
	public boolean isAuthorized(User user, int actionId) {
		Securable s = getSecurableFromAction(actionId);
		if (s == null) {
			throw new IllegalArgumentException("unknown actionId");
		}
		return s.isAuthorized(user, actionId);
	}


	/**
	 * Always throws; ACEs are read per securable through getProgramAccessACEs and
	 * getCostAccessACEs.
	 */
	public List getACEs() {
		throw new IllegalArgumentException("use getACEs of cost or access");
	}
	public boolean ACEsAreDirty() {
		throw new IllegalArgumentException("use ACEsAreDirty of cost or access");
		
	}

	/**
	 * Returns the access securable's ACEs.
	 */
	public List getProgramAccessACEs() {
		return accessSecurable.getACEs();
	}

	public List getCostAccessACEs() {
		return costSecurable.getACEs();
	}
	protected ProjectAccessSecurable getAccessSecurable() {
		return accessSecurable;
	}

	protected void setAccessSecurable(ProjectAccessSecurable accessSecurable) {
		this.accessSecurable = accessSecurable;
	}


	protected ProjectCostSecurable getCostSecurable() {
		return costSecurable;
	}

	protected void setCostSecurable(ProjectCostSecurable costSecurable) {
		this.costSecurable = costSecurable;
	}
	public void addACE(ACE ace) {
		Securable s =  getSecurableFromACE(ace);
		if (s == null) {
			throw new IllegalArgumentException("unknown ace");
		}
		s.addACE(ace);
	}

	// actions 1-2 are access actions, 3-7 are cost actions
	private Securable getSecurableFromAction(int action) {
		switch (action) {
			case 1: 
			case 2:
				return accessSecurable;
				
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				return costSecurable;
	
			default:
				return null;
		}
	}

	private Securable getSecurableFromACE(ACE ace) {
		// Access privileges are checked first, so an ACE privileged for both kinds goes to the
		// access securable.
		for (int i = 0; i < ProjectAccessSecurable.getValues().length; i++) {
			if (ace.isPrivileged(ProjectAccessSecurable.getValues()[i]))
				return accessSecurable;

		}
		for (int i = 0; i < ProjectCostSecurable.getValues().length; i++) {
			if (ace.isPrivileged(ProjectCostSecurable.getValues()[i]))
				return costSecurable;
		}
		return null;

	}

	/**
	 * @see com.melsaro.itg.core.audit.service.model.AuditableEntity#getEntityDescription()
	 */
	public AuditEntityDescription getEntityDescription() {
		// Unsaved projects without an id have no audit description.
		if (id == null)
			return null;
		return AuditServiceFactory.createEntityDescription(name, id, PendingCostRollup.PROJECT_ENTITY_ID);
	}

	public String getContextPath() {
		return projectType.getContextPath();
	}

	public List getWorkPlans() {
		// A null list is replaced by an empty one, so the returned live list is never null.
		if(this.workPlans == null) this.workPlans = new ArrayList();
		return this.workPlans;
	}

	public void setWorkPlans(List val) {
		this.workPlans = val;
	}

	public List getBaseLines() {
		if(this.baseLines == null) this.baseLines = new ArrayList();
		return this.baseLines;
	}

	public void setBaseLines(List val) {
		this.baseLines = val;
	}

	public List getWorkPlansList() {
		if(this.workPlans == null)
			this.workPlans = new ArrayList();
		// The view cannot be modified but still shows later changes to the underlying list.
		return Collections.unmodifiableList(this.workPlans);
	}

	public List getBaseLinesList() {
		if(this.baseLines == null)
			this.baseLines = new ArrayList();
		return Collections.unmodifiableList(this.baseLines);
	}

	public void addWorkPlan(WorkPlan wp) {
		wp.setProject(this);
		
		if (this.workPlans == null) this.workPlans = new ArrayList();
		// Only the first plan added becomes active; later ones are appended inactive, keeping the
		// active plan at index 0.
		if(workPlans.size() == 0)
			wp.setIsActive(true);
		else
			wp.setIsActive(false);
		this.workPlans.add(wp);
	}
	
	/**
	 * Baselines are passed as WorkPlan objects, always stored inactive and inserted at the front
	 * of the list.
	 */
	public void addBaseLine(WorkPlan bl) {
		bl.setProject(this);
		if (this.baseLines == null) this.baseLines = new ArrayList();
		bl.setIsActive(false);
		this.baseLines.add(0,bl);
	}	
	
	public void makeWorkPlanActive( WorkPlan wp ) {
		int i = workPlans.indexOf( wp );
		// Index -1 (plan not in the list) or 0 (already active) leaves everything unchanged.
		if ( i <= 0 )
			return;
		// deactivate the current active workplan and activate the workplan
		((WorkPlan)workPlans.get( 0 )).setIsActive( false );
		wp.setIsActive( true );
		// move the wp so that it becomes the first element in the list
		workPlans.remove( i );
		// Example: plans [A, B, C] with C given become [C, A, B], with A switched off and C
		// switched on.
		workPlans.add( 0, wp );
	}

	public WorkPlan getActiveWorkPlan() {
		WorkPlan activeWorkPlan = null;
		if(workPlans.size() > 0)
			activeWorkPlan = (WorkPlan)workPlans.get(0);
		return activeWorkPlan;
	}
	
	/**
	 * Returns the first baseline with its active flag set, in list order, or null.
	 */
	public BaseLine getActiveBaseLine() {
		List baselines = getBaseLines();
		BaseLine baseline;
		Iterator it = baselines.iterator();
		while(it.hasNext())
		{
			baseline = (BaseLine)it.next();
			if(baseline.getIsActive())
				return baseline;
		}
		return null;
	}

	public boolean removeWorkPlan(WorkPlan wp) {
		// Whether or not wp was in the list, schedule and cost health are reset to empty strings
		// and overall health is recalculated; the method always returns true.
		if (wp == null) throw new IllegalArgumentException();
		getWorkPlans().remove(wp);
		setScheduleHealth("");
		setCostHealth("");
		updateOverallHealth();
		return true;
	}

	public void promoteWorkPlan( WorkPlan wp ) throws CurrencyMismatchException {
	}

	/**
	 * Every plan not flagged active is marked obsolete; a null list is left alone.
	 */
	public void makeAlternateWorkplanObsolete() {
		if (workPlans == null) {
			return;
		}
		Iterator i = workPlans.iterator();
		WorkPlan wp;
		while (i.hasNext()) {
			wp = (WorkPlan) i.next();
			
			if (!wp.getIsActive()) {
				wp.setObsolete(true);
			}
		}
	}

	/**
	 * Caches references after the first call to getReferences.
	 */
	private List references = null;

	public List getReferences() throws AppException
	{
		// Loads only once per instance and only when the project has an id; if the load yields
		// null, or there is no id, an empty list is cached, so a later id does not trigger a load
		// on this instance.
		if ((references == null) && getId() != null) {
			references = ReferencesUtils.loadReferences(DBConstants.PROJECT_ENTITY_INTEGER_ID, getId());
		}
		if (references == null) {
			references = new ArrayList();
		}
		return Collections.unmodifiableList(references);
	}

	public String getDisplayedProjectManagers() {
		// The string is built once and cached, so later changes to the project managers are not
		// reflected. Example: users A and B give "A, B"; a user without an identity adds no name
		// but still gets a separator, so it and B give ", B".
		if(this.displayedProjectManagers == null) {
			Set pm = getProjectManagers();
			if (pm != null) {
				StringBuffer sb = new StringBuffer();
				int size = pm.size();
		        User user;
		        int i = 0;
		        for (Iterator it = pm.iterator(); it.hasNext();) {
		        	user = (User) it.next();
		        	if(user != null && 
		        			user.getIdentity() != null) {
		        		sb.append(user.getIdentity().getFullName());
		        	}

		        	if (i + 1 < size) {
		        		sb.append( ", " );
		        	}
		           i++;
		        }
		        this.displayedProjectManagers = sb.toString();
			} 
		}
		return this.displayedProjectManagers;
	}


	  // Helper method to get a comma-separated list of a collection of users and/or
	  // security groups.
	  private String usersToString( Collection coll ) {
		  StringBuffer str = new StringBuffer();
		  Iterator it = coll.iterator();
		  while ( it.hasNext() ) {
			  Object next = it.next();
			  if (next instanceof User) {
				  User usr = (User) next;
				  str.append( usr.getIdentity().getFullName() );
			  }
			  else if (next instanceof SecurityGroup) {
				  SecurityGroup grp = (SecurityGroup) next;
				  str.append( grp.getName() );
			  }
			  else {
				  // Not one of these
				  continue;
			  }
			  if ( it.hasNext() )
				  str.append(", ");
		  }
		  return str.toString();
	  }

	  // Helper method to audit a change to a set of users/groups if the field
	  // isn't being excluded.
	  private void auditSetChange( String setName, String auditField, Set oldVal, Set newVal ) {
		  // Get the old and new values.
		  String oldValStr = usersToString( oldVal );
		  String newValStr = usersToString( newVal );

		  // Check if we're auditing
		  ProjectType pt = getProjectType();
		  if ( pt != null && Boolean.TRUE.equals(pt.getBooleanSetting(auditField)) ) {
			  auditFieldChange( setName, oldValStr, newValStr );
		  }
	  }

	  public void updateProjectManagers( Set oldManagers, Set managers ) {
		  // The set name labels the audit entry and TA.projectManager is the switch read from the
		  // project type.
		  auditSetChange( "project.audit.projectManagers", "TA.projectManager", oldManagers, managers );
	  }

	  public void updateStakeholders( Set oldStakeholders, Set stakeholders ) {
		  // Uses the same TA.projectManager switch as updateProjectManagers.
		  auditSetChange( "project.audit.stakeholders", "TA.projectManager", oldStakeholders, stakeholders );
	  }	
	
	public String getPhaseCode() {
		// Trimmed, case-insensitive match, so " proposal " gives PROPOSAL; anything else, null
		// included, gives PROJECT.
		if(phaseCode != null && phaseCode.trim().equalsIgnoreCase(PHASE_CODE_PROPOSAL)) {
			return PHASE_CODE_PROPOSAL;
		} else {
			return PHASE_CODE_PROJECT;
		}
	}
	

	public void setPhaseCode(String phaseCode) {
		this.phaseCode = phaseCode;
	}

	
	public String getPhaseMeaning() {
		
		// The reference comparison picks the right key because getPhaseCode always returns one of
		// the constant objects itself.
		String key = (getPhaseCode() == PHASE_CODE_PROJECT) ? PHASE_MEANING_KEY_PROJECT : PHASE_MEANING_KEY_PROPOSAL;
			
		String val = ServerConfigFactory.getInstance().getServerProperty("INSTALLATION_LOCALE");
		
		Locale locale = getLocaleFromCode(val);
		
		try {
			// A missing bundle or key throws MissingResourceException, turned into a visible "???
			// key ???" placeholder instead of an error.
			ResourceBundle bundle = ResourceBundle.getBundle(ProjectResourceBundle, locale);
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return "??? " + key + " ???";
		}		

	}
	
	/**
	 * Splits at the first underscore, so "fr_CA" gives language fr and country CA and "de" gives
	 * language only. The result is used only when Locale.getAvailableLocales lists an equal
	 * locale; null or unlisted codes fall back to en_US.
	 */
	private static Locale getLocaleFromCode(String val){
		Locale locale = null;
		if(val != null){
			if(val.indexOf("_") != -1)
				locale = new Locale(val.substring(0, val.indexOf("_")) , val.substring(val.indexOf("_") + 1));
			else
				locale = new Locale(val);
		}
		Locale[] locales = Locale.getAvailableLocales();
		for(int i = 0; i < locales.length; i++) {
			if(locales[i].equals(locale))
				return locale;
		}
		return new Locale("en", "US");
	}

	/**
	 * Removes the given staffing profile from this project.
	 */
	public void removeStaffingProfile(StaffingProfile sp){
		//The StaffingProfile should be removed even if isServiceEnabled is false.
		staffingProfiles.remove(sp);
	}
	
	
	/* (non-Javadoc)
	 * @see com.melsaro.itg.pm.model.Project#isServiceRequired()
	 */
	public boolean isServiceRequired() {
		// True only when the service is enabled and the project type also requires it.
		if(!isServiceEnabled()){
			return false;
		}
		return projectType.isServiceRequired();
	}	

	
	/* (non-Javadoc)
	 * @see com.melsaro.itg.pm.model.Project#isServiceEnabled()
	 */
	public boolean isServiceEnabled() {
		return projectType.isServiceEnabled();
	}
	
	/**
	 * Reads the MPP_FILE blob for this project's id, which must be set; returns null when no row
	 * exists, otherwise the blob's binary stream, with any SQLException from opening it wrapped in
	 * a RuntimeException.
	 */
	public InputStream getMppFile() {
		HibernateTemplate t = new HibernateTemplate() {
			public void run() throws Exception {
				Connection conn = getSession().connection();
				PreparedStatement stmt = null;
				ResultSet rset = null;
				try {
					stmt = conn.prepareStatement("SELECT MPP_FILE FROM PM_MPP_FILE WHERE PROJECT_ID = ?");
					stmt.setLong(1, ProjectImpl.this.getId().longValue());
					rset = stmt.executeQuery();
					if(rset.next()) {
						Blob contentBlob = rset.getBlob("MPP_FILE");
						// The blob is handed out through the template result, and its stream is
						// opened after doRun returns.
						setResult(contentBlob);
						rset.close();
					} 
				} finally {
					if(stmt != null) stmt.close();
					if(rset != null) rset.close();
				}
			}
		};
		t.doRun();
		Object obj = t.getResult();
		if(obj == null) return null;
		try {
			return ((Blob)obj).getBinaryStream();
		} catch(SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Makes sure a row exists for this project, then writes the upload's content with its stated
	 * length into MPP_FILE; the connection is committed after the insert and again after the
	 * update.
	 */
	public void setMppFile(final FileUpload fileUpload) {
		HibernateTemplate t = new HibernateTemplate() {
			public void run() throws Exception {
				Connection conn = getSession().connection();
				PreparedStatement stmt = null;				
				try {
					// If it's the first time, we need to insert an empty LOB
					
					if(!ProjectImpl.this.hasMppFile()) {
						stmt = conn.prepareStatement("INSERT INTO PM_MPP_FILE(PROJECT_ID) VALUES(?)");
						stmt.setLong(1, ProjectImpl.this.getId().longValue());
						stmt.executeUpdate();
						stmt.close();
						stmt = null;
						conn.commit();
					}
					
					stmt = conn.prepareStatement("UPDATE PM_MPP_FILE SET MPP_FILE = ? WHERE PROJECT_ID = ?");
					InputStream is = fileUpload.getContents();
					stmt.setBinaryStream(1, is, fileUpload.getLength());
					stmt.setLong(2, ProjectImpl.this.getId().longValue());
					stmt.executeUpdate();
					// The upload stream is closed quietly once the update has run.
					IOUtils.closeQuietly(is);
					stmt.close();
					stmt = null;
					conn.commit();
				} finally {
					if(stmt != null) stmt.close();
				}
			}
		};
		t.doRun();
	}
	
	/**
	 * True when a row exists for this project's id, even one whose MPP_FILE is still empty after
	 * setMppFile's insert.
	 */
	public boolean hasMppFile() {
		HibernateTemplate t = new HibernateTemplate() {
			@SuppressWarnings("deprecation")
			public void run() throws Exception {
				SQLQuery sql = getSession().createSQLQuery("SELECT PROJECT_ID FROM PM_MPP_FILE WHERE PROJECT_ID = ?");
				// Hibernate SQLQuery parameters are numbered from 0, unlike the JDBC statements
				// above, which start at 1.
				sql.setLong(0, ProjectImpl.this.getId().longValue());
				setResult(sql.uniqueResult() != null);
			}
		};
		t.doRun();
		return (Boolean) t.getResult();
	}
	
	/**
	 * The file name is kept as a plain field, separate from the MPP file table.
	 */
	public String getMppFileName(){
		return mppFileName;
	}
	
	public void setMppFileName(String mppFileName) {
		this.mppFileName = mppFileName;
	}
}
