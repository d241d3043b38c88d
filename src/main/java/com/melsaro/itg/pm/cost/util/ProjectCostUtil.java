package com.melsaro.itg.pm.cost.util;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.Server;
import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.calendar.util.CalendarUtil;
import com.melsaro.itg.core.cost.CostEngine;
import com.melsaro.itg.core.cost.CostInput;
import com.melsaro.itg.core.cost.CostRollupService;
import com.melsaro.itg.core.cost.CurrencyMismatchException;
import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.cost.dao.PendingCostRollupDAO;
import com.melsaro.itg.core.cost.impl.CostComponentImpl;
import com.melsaro.itg.core.cost.impl.CostImpl;
import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.CostComponent;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.core.cost.rollup.ProjectRollupService;
import com.melsaro.itg.core.cost.util.CostUtils;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.util.DateUtil;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.fm.model.FMCostContour;
import com.melsaro.itg.fm.service.FMService;
import com.melsaro.itg.fm.service.FMServiceFactory;
import com.melsaro.itg.fm.util.FSUtil;
import com.melsaro.itg.pgm.model.Program;
import com.melsaro.itg.pm.cost.CostHealth;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProgramDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.Health;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskCost;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.util.PMTMUtil;
import com.melsaro.itg.pm.util.PMUtils;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.PendingStaffProfPeriodSum;
import com.melsaro.itg.rm.staffing.dao.PendingStaffProfPeriodSumDAO;
import com.melsaro.itg.rm.staffing.dao.StaffingProfileDAO;
import com.melsaro.itg.tm.dao.TimeSheetLineDAO;
import com.melsaro.itg.tm.model.TimeSheetLine;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Every member of this class is static. Per-thread baseline data lives in a ThreadLocal. The
 * nested visitors receive settings, engine and TM provider once at construction and reuse them for
 * every node of one traversal.
 */
public class ProjectCostUtil
{

	public static final int PV_SERVICE = 1;
	public static final int EV_SERVICE = 2;
	public static final int COST_ROLLUP_SERVICE = 3;       

	private static Logger logger   = LogManager.getLogger( ProjectCostUtil.class );    
	
	//Per-thread map of baseline tasks used during the cost rollup
	private static ThreadLocal costRollupBaselineMapContainer = new ThreadLocal();
	
	private static Map evBaselineMap = new HashMap();
	private static Map pvBaselineMap = new HashMap();
    
	private static Long workplanId = null;
    
	/**
	 * Snapshot of a project type's CPI and SPI health settings, read once per recalculation and
	 * shared by every visit of the traversal. The enabled flags are true only when the attribute
	 * is exactly Boolean.TRUE. Each threshold is the raw attribute cast to Double, so it is null
	 * when not configured, and a stored non-Double value throws ClassCastException here.
	 */
	public static class CostHealthSettingsContainer
	{        
		public boolean CPIEnabled;
		public boolean SPIEnabled;
		public Double CPIYellow;
		public Double CPIRed;
		public Double CPIGreen;
		public Double SPIYellow;
		public Double SPIRed;
		public Double SPIGreen;
        
		public CostHealthSettingsContainer( ProjectType projectType )
		{         
			CPIEnabled = Boolean.TRUE.equals( projectType.getSettingAttribute( "CPI.enabled" ) );
			SPIEnabled = Boolean.TRUE.equals( projectType.getSettingAttribute( "SPI.enabled" ) );
			// setCostHealth compares CPI and SPI against these thresholds through
			// Double.compareTo, so an enabled rule needs all three of its thresholds set; a null
			// threshold reaching compareTo throws NullPointerException.
			CPIYellow = ( Double ) projectType.getSettingAttribute( "CPIYellowRule.threshold" );
			CPIRed = ( Double ) projectType.getSettingAttribute( "CPIRedRule.threshold" );
			SPIYellow = ( Double ) projectType.getSettingAttribute( "SPIYellowRule.threshold" );
			SPIRed = ( Double ) projectType.getSettingAttribute( "SPIRedRule.threshold" );
			CPIGreen = ( Double ) projectType.getSettingAttribute( "CPIGreenRule.threshold" );
			SPIGreen = ( Double ) projectType.getSettingAttribute( "SPIGreenRule.threshold" );
		}
	}

    
	/**
	 * Recalculates the costs for a project work plan's task and all its children.
	 * 
	 * @param task Parent task.
	 * @param calculatePVDate Date used to calculate the plan value( PV ).
	 * @param costEngine Engine used to perform the cost calculations.
	 * 
	 */
	public static void recalculateCost( Task task, Date calculatePVDate, CostEngine costEngine, boolean needCalculateLeaf, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, boolean calculateSummary, Map baselineTaskMap) throws Exception		
	{
		// Builds a TMEffortProvider only when the project type's CE.useTM attribute is Boolean
		// true; without it the visitors give time-management work units an empty effort contour.
		// The settings and provider are created once here and reused for every node the traversal
		// reaches below the given task.
		WorkPlan workPlan = task.getWorkPlan();
		TMEffortProvider tmEffortProvider = null;
		if( workPlan.getProject().getProjectType() != null &&
		 workPlan.getProject().getProjectType().getSettingAttribute( "CE.useTM" ) != null && 
		 ((Boolean)workPlan.getProject().getProjectType().getSettingAttribute( "CE.useTM" )).booleanValue() == true) 
			{
				tmEffortProvider = new TMEffortProvider( HibernateUtil.getServerSession(), workPlan.getProject() );
			}
		CostHealthSettingsContainer settings = new CostHealthSettingsContainer( workPlan.getProject().getProjectType() );
		// isBaseline is false, so summary tasks at the rollup subtree level also load their
		// baseline subtree into baselineTaskMap before their children are visited. The visitor
		// computes EV and PV against calculatePVDate.
		ProjectCostUtil.postOrderTraverse( task, new WorkPlanRollupVisitor( settings, 
																			costEngine, 
																			tmEffortProvider,
																			calculatePVDate ), false, needCalculateLeaf, calculateSC, calculateAC, calculateEVM, calculateHealth, calculateSummary, baselineTaskMap );		
	}

	/**
	 * Baseline variant: the baseline's root node is traversed with isBaseline true, so no baseline
	 * subtrees are added to the map. The Boolean flags are unboxed when passed on to
	 * postOrderTraverse and must not be null. BaseLineRollupVisitor ignores the EVM and health
	 * flags, so a baseline only gets its planned and actual costs recomputed.
	 */
	public static void recalculateCost( BaseLine baseLine, Date calculatePVDate, CostEngine costEngine, boolean needCalculateLeaf, Boolean calculateSC, Boolean calculateAC, Boolean calculateEVM, Boolean calculateHealth, Boolean calculateSummary, Map baselineTaskMap) throws Exception		
	{
		TMEffortProvider tmEffortProvider = null;
		if( baseLine.getProject().getProjectType() != null &&
		 baseLine.getProject().getProjectType().getSettingAttribute( "CE.useTM" ) != null && 
		 ((Boolean)baseLine.getProject().getProjectType().getSettingAttribute( "CE.useTM" )).booleanValue() == true) 
			{
				tmEffortProvider = new TMEffortProvider( HibernateUtil.getServerSession(), baseLine.getProject() );
			}
		CostHealthSettingsContainer settings = new CostHealthSettingsContainer( baseLine.getProject().getProjectType() );
		ProjectCostUtil.postOrderTraverse( baseLine.getRootNode(), new BaseLineRollupVisitor( settings, 
																								costEngine, 											
																								tmEffortProvider), true, 
																								 needCalculateLeaf, 
																								 calculateSC, 
																								 calculateAC, 
																								 calculateEVM, 
																								 calculateHealth, 
																								 calculateSummary, 
																								 baselineTaskMap);		
	}
	
	/**
	 * Recalculates all costs of a baseline, with every calculation enabled.
	 * 
	 * @param baseLine
	 * @param calculatePVDate
	 * @param costEngine
	 * @param baselineTaskMap
	 * @throws Exception
	 */
	public static void recalculateCost( BaseLine baseLine, Date calculatePVDate, CostEngine costEngine, Map baselineTaskMap ) throws Exception
	{
		// Convenience overload that leaves every calculation switched on, for leaf and summary
		// tasks alike.
		recalculateCost( baseLine, calculatePVDate, costEngine, true, Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), baselineTaskMap );
	}

	/**
	 * Refreshes only EV, PV, SPI and CPI over the whole work plan without recomputing stored
	 * costs. WorkPlanPVRollupVisitor has no cost engine and acts only when calculateEVM is true,
	 * so calculateSC, calculateAC and calculateHealth have no effect through this path. Leaves
	 * without an entry in baselineTaskMap end up with null EV and PV.
	 */
	public static void recalculatePlannedValue( WorkPlan workPlan, Date calculatePVDate, boolean needaCalculateLeaf, Boolean calculateSC, Boolean calculateAC, Boolean calculateEVM, Boolean calculateHealth, Boolean calculateSummary, Map baselineTaskMap) throws Exception		
	{
		CostHealthSettingsContainer settings = new CostHealthSettingsContainer( workPlan.getProject().getProjectType() );
		ProjectCostUtil.postOrderTraverse( workPlan.getRootNode(), new WorkPlanPVRollupVisitor( settings,                                                                                     
                                                                calculatePVDate ), false, needaCalculateLeaf, calculateSC, calculateAC, calculateEVM, calculateHealth, calculateSummary, baselineTaskMap );		
	}

	public static void recalculatePlannedValue( WorkPlan workPlan, Date calculatePVDate, Map baselineTaskMap) throws Exception		
	{
		// Same refresh with every flag true, so both leaves and summaries are visited.
		recalculatePlannedValue( workPlan, calculatePVDate, true, Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), Boolean.valueOf( true ), baselineTaskMap);		
	}
	

    
	/**
	 * Performs a post order traversal of the task tree.
	 * 
	 * @param task Node in the tree.
	 * @param visitor Visitor used to process the nodes.
	 * @param isBaseline Whether the tree belongs to a baseline.
	 */
	public static void postOrderTraverse( Task task, CostRollupVisitor visitor, boolean isBaseline, boolean needCalculateLeaf, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, boolean calculateSummary, Map baselineTaskMap) throws Exception		
	{            
		// A summary here means a non-empty child list (isSummaryTask), not the task type. Children
		// are traversed first, so a parent's visit sums costs its children already recomputed in
		// this pass. Example: root R with summary S holding leaves L1 and L2 gives the visit order
		// L1, L2, S, R.
		if( isSummaryTask( task ) == true )
		{                    
			// At the outline level equal to CostRollupService.ROLLUP_SUBTREE_LEVEL the whole
			// descendant subtree is loaded in one query, so the recursive visits below can find
			// those tasks already held in the Hibernate session.
			if( task.getOutlineLevel().longValue() == CostRollupService.ROLLUP_SUBTREE_LEVEL.longValue() )
			{
		    	final Session session = HibernateUtil.getServerSession();
		    	final NodeDAO nodeDAO = new NodeDAO( session );
		    	List descendantIds = nodeDAO.getTaskDescendentIDs( task.getId() );
		    	//hold items in Hibernate Session
		    	nodeDAO.getRollupTasksByWorkplanSubTree(descendantIds, false); 
		    	
		        // Baseline subtrees are fetched only for work-plan trees of projects with an
		        // active work plan, and only when this task has an entry in baselineTaskMap. The
		        // fetched baseline tasks go into the same map object the caller passed in, because
		        // updateBaselineMap changes the map in place and returns it.
		        if ( isBaseline == false && task.getWorkPlan().getProject().getActiveWorkPlan() != null ){
		        	Task baselineTask = findTaskBaseline( task, baselineTaskMap );
		        	if( baselineTask != null )
		        	{
				        List baselineDescendantIds = nodeDAO.getTaskDescendentIDs( baselineTask.getId() );   				        
		        		List baselineDescendantTasks = nodeDAO.getRollupTasksByWorkplanSubTree( baselineDescendantIds, true);
		        		//Add the baseline subtree tasks to the baselineTaskMap
		        		baselineTaskMap = updateBaselineMap( baselineDescendantTasks, baselineTaskMap );					    		        		
		        	}
		        }	    				    	
		    }                   			                   
            
			// Each child is traversed with the same flags and map, so entries added at one subtree
			// level stay visible to later siblings and to ancestors.
			Iterator iter = task.getChildren().iterator();                    
			while( iter.hasNext() )
			{
				postOrderTraverse( ( ( Task ) iter.next() ), visitor, isBaseline, needCalculateLeaf, calculateSC, calculateAC, calculateEVM, calculateHealth, calculateSummary, baselineTaskMap );
			}
            
			// Summary tasks are visited only when calculateSummary is set, and leaves only when
			// needCalculateLeaf is set. With both false the traversal still walks the tree and
			// preloads baseline data but computes nothing.
			if( calculateSummary )
				visitor.visit( task, calculateSC, calculateAC, calculateEVM, calculateHealth, baselineTaskMap );                
		}            
		else if( needCalculateLeaf )
		{
			visitor.visit( task, calculateSC, calculateAC, calculateEVM, calculateHealth, baselineTaskMap );    		    
		}
	}
    

    /**
     * Shared calculation code for the visitors. It keeps the health settings, the cost engine and
     * the optional TM effort provider for one traversal. It provides cost recomputation, EV/PV and
     * health steps, which each subclass combines in its own visit method.
     */
    private static abstract class BaseCostRollupVisitor
    {            
    	protected CostHealthSettingsContainer settings;
    	protected CostEngine costEngine;    	
    	protected TMEffortProvider tmEffortProvider;
        
        BaseCostRollupVisitor( CostHealthSettingsContainer settings, 
        					   CostEngine costEngine,         					   
        					   TMEffortProvider tmEffortProvider )
        {
            this.settings               = settings;
            this.costEngine             = costEngine;            
            this.tmEffortProvider		= tmEffortProvider;
        }
        
        
    	/**
    	 * Decides whether actual cost is recomputed for a leaf. Tasks that are neither linked nor
    	 * external always qualify. Linked or external tasks qualify unless field.hybridRollup is
    	 * explicitly false, so a missing setting allows it.
    	 */
    	private boolean mustCalculateAC ( Task task )
    	{
    		if( task.isLinkedTask() == false && task.isExternalTask() == false )
    			return true;
    		
    		//This setting says that we want to allow hybrid rollup for linked and external
    		//tasks
    		Object fieldHybridRollup = task.getWorkPlan().getProject().getProjectType().getSettingAttribute( "field.hybridRollup" );
    		if( fieldHybridRollup != null && ((Boolean) fieldHybridRollup).booleanValue() == false )
    			return false;   
    		else
    			return true;
    	}
    	
    	/**
    	 * Recalculate cost information for a given task and all its children.
    	 */
    	protected void updateTaskCosts( Task task, boolean isBaseline, Boolean calculateSC, Boolean calculateAC ) throws Exception        
    	{
    		// Clears the cached cost contour, then either sums the children into this summary task
    		// or recomputes the leaf's own planned and actual costs. The summing relies on the
    		// children having been processed first, which postOrderTraverse ensures. The Boolean
    		// flags are unboxed and must not be null.
    		if( logger.isDebugEnabled() ) logger.debug( "updating cost for task "+ task.getId() );
            
    		if( task == null )             
    		{
    			throw new NullPointerException( "task can't be null" );           
    		}
            
    		// Replaces the previous cost contour with an empty WorkCalendar, so a contour cached
    		// from an earlier calculation is dropped before the costs change.
    		task.getTaskCost().setCostContour( new WorkCalendar() );
    		
    		if( isSummaryTask( task ) == true )             
    		{                
    			sumChildrenCosts( task, isBaseline, calculateSC, calculateAC );                
    		}            
            
    		else             
    		{                                    
    			if( calculateSC )
    				updateTaskPlannedCost( task );
                // Actual cost for a leaf also needs mustCalculateAC, which can exclude linked and
                // external tasks.
                if( calculateAC && mustCalculateAC( task ) )
    				updateTaskActualCost( task, isBaseline );
            }		
    	}            
    	

    	/**
    	 * This method in particular is used to handle TM projects.
    	 */
    	protected void updateTaskCostsInTime( Task task, boolean isUseTM ) throws Exception        
    	{
    		// Time-management-aware variant used by visitInTime. With isUseTM false it recomputes
    		// everything, as updateTaskCosts does with both flags on. With isUseTM true, summary
    		// tasks only sum planned costs and leaves skip actual costs, so actual figures stay as
    		// stored.
    		if( logger.isDebugEnabled() ) logger.debug( "updating cost for task "+ task.getId() );
            
    		if( task == null )             
    		{
    			throw new NullPointerException( "task can't be null" );           
    		}
            
    		task.getTaskCost().setCostContour( new WorkCalendar() );
    		
    		if( isSummaryTask( task ) == true )             
    		{                
                if( !isUseTM )
                	sumChildrenCosts( task, false, true, true );
                else
                	sumChildrenPlannedCosts( task );
    		}            
            
    		else             
    		{                                    
    			updateTaskPlannedCost( task );
    			if( !isUseTM )
    				updateTaskActualCost( task, false );
            }		
    	}            
    	
    	
        /**
         * Calculates EV, PV, SPI and CPI given a task.
         * 
         * @param task
         * @param calculatePVDate
         */
        protected void calculateTaskEV( Task task, Date calculatePVDate, Map baselineTaskMap ) throws CurrencyMismatchException 
        {
	    	// EV and PV are stored before SPI and CPI are computed, because both index methods
	    	// read EV and PV back from the task cost; swapping these lines would base the indexes
	    	// on the previous values.
	    	task.getTaskCost().setEarnedValue( getEarnedValue( task, baselineTaskMap ) );
	    	task.getTaskCost().setPlannedValue( getPlannedValue( task, calculatePVDate, baselineTaskMap ) );
	    	task.getTaskCost().setSPI( getSchedulePerformanceIndex( task ) );
	    	task.getTaskCost().setCPI( getCostPerformanceIndex( task ) );
        }
        
        
        
        /**
         * Determines the health of a given task, based on its cost information and the
         * settings for CPI and SPI.
         * 
         * @param task Task.
         */
        protected void setCostHealth( Task task )
    	{
    		// Starts at GREEN and can only get worse. A CPI or SPI below its red threshold gives
    		// RED and returns at once; a value below yellow or above green gives YELLOW. Example
    		// with CPI thresholds red 0.8, yellow 0.9 and green 1.2: a CPI of 0.85 gives YELLOW,
    		// and a later SPI of 0.7 against an SPI red of 0.8 still turns it RED. If CPI or SPI
    		// is null the health is NONE.
    		if( task.getTaskCost().getCPI() != null && task.getTaskCost().getSPI() != null )
    		{
    			task.getTaskCost().setHealth( Health.GREEN );
    			
	    		if( settings.CPIEnabled )
	    		{
	    			if( lessThan( task.getTaskCost().getCPI(), settings.CPIRed ))
	    			{
	    				task.getTaskCost().setHealth( Health.RED );
	    				// Returning here skips the SPI rules once CPI is red; RED is the worst
	    				// outcome, so SPI could not change it.
	    				return;
	    			}
	    			else if( lessThan( task.getTaskCost().getCPI(), settings.CPIYellow ))
	    			{
	    				task.getTaskCost().setHealth( Health.YELLOW );
	    			}
	    			else if( greaterThan( task.getTaskCost().getCPI(), settings.CPIGreen ))
	    			{
	    				task.getTaskCost().setHealth( Health.YELLOW );
	    			}
	    		}
	    
	    		// SPI is checked after CPI and can only move the result from GREEN to YELLOW, or
	    		// to RED; it never restores GREEN.
	    		if( settings.SPIEnabled )
	    		{
	    			if( lessThan( task.getTaskCost().getSPI(), settings.SPIRed ))
	    			{
	    				task.getTaskCost().setHealth( Health.RED );
	    				return;
	    			}
	    			else if( lessThan( task.getTaskCost().getSPI(), settings.SPIYellow ))
	    			{
	    				task.getTaskCost().setHealth( Health.YELLOW );
	    			}
	    			else if( greaterThan( task.getTaskCost().getSPI(), settings.SPIGreen ))
	    			{
						task.getTaskCost().setHealth( Health.YELLOW );
	    			}
	    		}
    		}
    		else
    			task.getTaskCost().setHealth( Health.NONE );
    	}
        
        /**
         * Aggregates the cost information of the children tasks of a given task.         
         * 
         * @param parent Parent task.
         */
        private void sumChildrenCosts( Task parent, boolean isBaseline, Boolean calculateSC, Boolean calculateAC ) throws Exception
        {
            // When both flags are false nothing is reset or summed, and the parent's existing
            // figures stay as stored.
            if (!calculateSC && !calculateAC) return;
        	if( logger.isDebugEnabled() ) logger.debug( "calculating task "+ parent.getId() +" cost, summing the costs of its children" );
            
            // The parent buckets are zeroed before the children are added back in below. The adds
            // work in place, so skipping the reset would add each child on top of the previous
            // rollup and inflate the totals on every run.
            if( calculateSC ){
            	resetPlannedLaborCost( parent.getTaskCost() );
            	parent.getTaskCost().getPlanned().getCapitalizedNonLaborCost().resetToZero();
            	parent.getTaskCost().getPlanned().getOperationalNonLaborCost().resetToZero();
            	
            }
            	
            
            if( calculateAC){
            	resetActualLaborCost( parent.getTaskCost() );
            	parent.getTaskCost().getActual().getCapitalizedNonLaborCost().resetToZero();
                parent.getTaskCost().getActual().getOperationalNonLaborCost().resetToZero();
            }
            
            
            // Time-management work units attached to the summary task itself are costed here.
            // Their cost goes into the actual labor bucket that matches the task's capitalization,
            // and the children's actual costs are added on top of it afterwards. Other work units
            // on a summary task are not costed here.
            if( isAutoCalculateActualLaborCost( parent ) && calculateAC )
            {
            	Money cost      = getZeroCost( parent );
            	String  projectCurrencyCode = getProjectCurrencyCode( parent );
            	boolean isCapex = isCapitalized( parent );          
            	// The category starts as "NA" and only work units with a resource replace it, so a
            	// unit without a resource keeps the previous unit's category.
            	String costCategory = "NA";
                for( final Iterator it = parent.getWorkUnits().iterator(); it.hasNext(); )
                {
                	final WorkUnit workUnit = ( WorkUnit ) it.next();
                	//only work units with resources will be used to determine the labor category
                	if( workUnit.getResource() != null )
                	{
	                    String laborCategory = workUnit.getResource().getUser().getLaborCategory();
	                    if( laborCategory != null )
	                        costCategory = laborCategory;
	                    else
	                        costCategory = "NA";
	                }
               		if (workUnit.isTimeManagementOrigin()) {
               			ITGCalendar effortContour = null;
               			// Without a provider, or when the provider returns no contour, an empty
               			// WorkCalendar is passed to the engine instead.
               			if( tmEffortProvider != null ){
               			   effortContour = tmEffortProvider.getEffortContour(workUnit.getResource(), workUnit.getTask());
               			}
               			if (effortContour == null) 
               				effortContour = new WorkCalendar();
                        final CostInput input           = buildCostInput    ( parent, effortContour, workUnit.getResource(), projectCurrencyCode );                        
                        final CostEngine.CostsHolder holder = costEngine.calculateCostAndContour( input );
                        cost.add( holder.totalCost );
                        // Zero amounts are not added to the financial contours. Because
                        // getContourFromRootContourSet creates a contour when none matches, this
                        // also avoids adding empty contours to the root.
                        if( ! isZeroMoney( holder.totalCost ) ) {
                        	// The contours live on the work plan's root node, not on this task, so
                        	// all tasks of the plan feed one set of contours per category, labor
                        	// type and expense type.
                        	final FMCostContour faContour = getContourFromRootContourSet( parent.getWorkPlan().getRootNode(), costCategory, true, isCapex );                        	
                            CostUtils.addCostToFMContour( faContour, holder.costContour, true );
                        }
               		}
               	}
                
                // Replaces the actual labor figure rather than adding to it; setActualLaborCost
                // zeroes the other labor bucket.
                setActualLaborCost( parent, cost );
                
            }
            
                    
            for( final Iterator it = parent.getChildren().iterator(); it.hasNext(); )
            {               
            	final Task child = ( Task ) it.next();
                if( logger.isDebugEnabled() ) 
                    logger.debug( "Adding child task "+ child.getId() +"cost to parent task "+ parent.getId() +" cost."  );
                if( calculateSC ){
                	// Every child's planned costs are added to all four planned buckets of the
                	// parent.
                	aggregatePlannedCostForSummaryTask(parent.getTaskCost(), child.getTaskCost());
                }
                // A linked parent receives its children's actual costs only when
                // field.hybridRollup is explicitly true. Here, unlike in mustCalculateAC, a
                // missing setting counts as disabled.
                Object fieldHybridRollup = parent.getWorkPlan().getProject().getProjectType().getSettingAttribute( "field.hybridRollup" );
                if( parent.isLinkedTask() == false || ( fieldHybridRollup != null && ((Boolean) fieldHybridRollup).booleanValue() == true ) )
                	if( calculateAC )
                		aggregateActualCostForSummaryTask(parent.getTaskCost(), child.getTaskCost());
                	
                // Once a child has been added to its parent, the child's entry (keyed by its id as
                // a string) is removed from the thread's baseline map if a map exists. The map is
                // null when none was stored for the current thread.
                if( getCostRollupBaselineMap() != null )
                	getCostRollupBaselineMap().remove( String.valueOf ( child.getId() ) );
            }
        }
        
        
        //This method in particular is used for TM-enabled projects 
        private void sumChildrenPlannedCosts( Task parent ) throws Exception
        {
            // Planned-only summing for time-management projects: the planned buckets are reset and
            // rebuilt from the children, while the parent's actual figures are left untouched.
            if( logger.isDebugEnabled() ) logger.debug( "calculating task "+ parent.getId() +" cost, summing the costs of its children" );
            
            resetPlannedLaborCost( parent.getTaskCost() );
            parent.getTaskCost().getPlanned().getCapitalizedNonLaborCost().resetToZero();
            parent.getTaskCost().getPlanned().getOperationalNonLaborCost().resetToZero();
            
            for( final Iterator it = parent.getChildren().iterator(); it.hasNext(); )
            {               
            	final Task child = ( Task ) it.next();
                if( logger.isDebugEnabled() ) 
                    logger.debug( "Adding child task "+ child.getId() +"cost to parent task "+ parent.getId() +" cost."  );
    			aggregatePlannedCostForSummaryTask(parent.getTaskCost(), child.getTaskCost());
                	
                if( getCostRollupBaselineMap() != null )
                	getCostRollupBaselineMap().remove( String.valueOf ( child.getId() ) );
            }
        }        

        
        /**
         * Adds each of the child's four planned buckets into the matching parent bucket in place.
         * A child in another currency can raise CurrencyMismatchException, which propagates out of
         * the rollup.
         */
        private static void aggregatePlannedCostForSummaryTask( TaskCost parentCost, TaskCost childCost ) 
        throws CurrencyMismatchException
		{
        	parentCost.getPlanned().getCapitalizedLaborCost().add( childCost.getPlanned().getCapitalizedLaborCost() );
        	parentCost.getPlanned().getOperationalLaborCost().add( childCost.getPlanned().getOperationalLaborCost() );
        	parentCost.getPlanned().getCapitalizedNonLaborCost().add( childCost.getPlanned().getCapitalizedNonLaborCost() );
        	parentCost.getPlanned().getOperationalNonLaborCost().add( childCost.getPlanned().getOperationalNonLaborCost() );
		}            	
        
        /**
         * Same in-place addition, for the four actual buckets.
         */
        private static void aggregateActualCostForSummaryTask( TaskCost parentCost, TaskCost childCost ) 
        throws CurrencyMismatchException
		{        	
        	parentCost.getActual().getCapitalizedLaborCost().add( childCost.getActual().getCapitalizedLaborCost() );
        	parentCost.getActual().getOperationalLaborCost().add( childCost.getActual().getOperationalLaborCost() );
        	parentCost.getActual().getCapitalizedNonLaborCost().add( childCost.getActual().getCapitalizedNonLaborCost() );
        	parentCost.getActual().getOperationalNonLaborCost().add( childCost.getActual().getOperationalNonLaborCost() );
		}            
        
        
        /**
         * Recalculates the planned costs, for labor and non-labor, of a given task.
         * 
         * @param task Task.
         */
        private void updateTaskPlannedCost( Task task ) throws Exception
        {
        	// Recomputes a leaf's planned costs in three steps. First, capital and operating
        	// amounts are folded into the one side that matches the task's capitalization. Next,
        	// labor is recomputed, either from work units through the cost engine or by converting
        	// the stored manual amount to base currency. Last, non-labor is converted to base
        	// currency. After the labor and non-labor steps, a non-zero amount is spread over the
        	// schedule into the root's financial contours.
        	boolean plannedAutoCalculated = isAutoCalculatePlannedLaborCost( task );        	
        	final String  projectCurrencyCode = getProjectCurrencyCode  ( task );
        	final boolean isCapex = isCapitalized( task ); 
        
            String costCategory="NA";
        	if( logger.isDebugEnabled() ) logger.debug( "updating task cost for "+task.getId()+" due to activity change" );

        	//If this is not capitalized, add the capex cost to the 
            //opex cost for labor and non-labor (and the other way round). 
        	if( !isCapex ){
        		task.getTaskCost().getPlanned().getOperationalLaborCost().add( task.getTaskCost().getPlanned().getCapitalizedLaborCost() );
        		task.getTaskCost().getPlanned().getOperationalNonLaborCost().add( task.getTaskCost().getPlanned().getCapitalizedNonLaborCost() );
        		task.getTaskCost().getPlanned().setCapitalizedLaborCost( getZeroCost( task ) );
        		task.getTaskCost().getPlanned().setCapitalizedNonLaborCost( getZeroCost( task ) );
        	}
        	else{
        		task.getTaskCost().getPlanned().getCapitalizedLaborCost().add( task.getTaskCost().getPlanned().getOperationalLaborCost() );
        		task.getTaskCost().getPlanned().getCapitalizedNonLaborCost().add( task.getTaskCost().getPlanned().getOperationalNonLaborCost() );
        		task.getTaskCost().getPlanned().setOperationalLaborCost( getZeroCost( task ) );
        		task.getTaskCost().getPlanned().setOperationalNonLaborCost( getZeroCost( task ) );
        	}
        	
        	// With CE.plannedCostAuto on, planned labor becomes the sum of engine costs over the
        	// task's work units, and setPlannedLaborCost overwrites any manually entered planned
        	// labor.
        	if( plannedAutoCalculated )
        	{
				if( logger.isDebugEnabled() ) logger.debug( "recalculate task cost for "+task.getId()+" due to scheduled value changes" );
        		
        		Money cost = getZeroCost( task );        		
                for( final Iterator it = task.getWorkUnits().iterator(); it.hasNext(); )
                {
                	final WorkUnit workUnit = ( WorkUnit ) it.next();
                	// A resource without a user leaves the category unchanged, so it can carry
                	// over from the previous work unit.
                	if( workUnit.getResource() != null && workUnit.getResource().getUser() != null )
                	{
                	    String laborCategory = workUnit.getResource().getUser().getLaborCategory();
                	    if( laborCategory != null )
                	        costCategory = laborCategory;
                	    else
                	        costCategory = "NA";
                	}
                	// Contribution work units add no planned cost.
                	if( !workUnit.isContribution() ) {
	                    // The effort contour spreads the unit's scheduled effort between the
	                    // task's scheduled start and finish. Unassigned units use the work plan
	                    // calendar; other units use the resource's own calendar.
	                    final CostInput input           = buildCostInput    ( task, 
																				PMUtils.calcScheduledEffortContour( 
																															workUnit.getScheduledEffort(), 
																															task.getSchedule().getScheduledStart(), 
																															task.getSchedule().getScheduledFinish(), 
																															(workUnit.isUnAssigned()) ? task.getWorkPlan().getCalendar() : workUnit.getResource().getResourceCalendar()), 
																															workUnit.getResource(), 
																															projectCurrencyCode );                        
	                    // The engine returns both a total and its contour: the total feeds the
	                    // task figure, and the contour feeds the root's financial contour.
	                    final CostEngine.CostsHolder holder = costEngine.calculateCostAndContour( input );
	                    cost.add( holder.totalCost );
	                    
	                    //Updates the cost contour for the resource on the task
	                    if( !isZeroMoney( holder.totalCost ) ) {	                    	
	            			FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, true, isCapex );
	                        // The last argument is false here for planned cost and true in the
	                        // actual-cost paths.
	                        CostUtils.addCostToFMContour( faContour, holder.costContour, false );
	                    }
                	}
                }
                setPlannedLaborCost( task, cost );
        	}
            else
            {
            	if( logger.isDebugEnabled() ) logger.debug( "recalculate planned labor cost in base currency for "+task.getId() );
            	// For manual planned labor, a single-component effort calendar over the scheduled
            	// dates with the scheduled effort serves only as conversion input for the stored
            	// amounts.
            	final ITGCalendar defaultEffortCalendar = createSimpleEffortCalendar( task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), task.getSchedule().getScheduledEffort() );
            	final CostInput   input                 = buildCostInput    ( task, defaultEffortCalendar, null, projectCurrencyCode );
            	
            	
            	// Both labor buckets are converted, although after the fold above one of them is
            	// zero.
            	task.getTaskCost().getPlanned().setCapitalizedLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getPlanned().getCapitalizedLaborCost() ) );
            	task.getTaskCost().getPlanned().setOperationalLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getPlanned().getOperationalLaborCost() ) );
            	//Updates the cost contour for the labor cost on the task
                if( !isZeroCost( task.getTaskCost().getPlanned(), isCapex, true ) ) {	                    	
        			// The manual amount is spread day by day over the scheduled dates by
        			// splitIntoDailyCost, using the work plan calendar's working-time
        			// distribution.
        			FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, true, isCapex );
        			CostUtils.rollupCostToFMContour( faContour, splitIntoDailyCost( task, task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), task.getTaskCost().getPlanned(), null, false, true ), false );
                }
            }
        	

        	if( logger.isDebugEnabled() ) logger.debug( "recalculate planned non labor cost in base currency for "+task.getId() );
			// Non-labor amounts go into the contour for the task's non-labor category code, or
			// "NA" when that code is empty or null.
			costCategory="NA";
			if( !StringUtils.isEmpty( task.getTaskCost().getNonLaborCategoryCode() ) )
				costCategory= task.getTaskCost().getNonLaborCategoryCode();
        	ITGSchedulingCalendar schedule=task.getWorkPlan().getProject().getRegion().getCalendar();
        	// The conversion input for non-labor uses the project region's calendar and a window
        	// whose start and finish are both the working-day start of the scheduled start date.
        	final CostInput   input                 = new CostInput(schedule.getWorkDayStart(task.getSchedule().getScheduledStart()),schedule.getWorkDayStart( task.getSchedule().getScheduledStart() ), 
        																			schedule ,getProjectCurrencyCode(task));
        	
        	task.getTaskCost().getPlanned().setCapitalizedNonLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getPlanned().getCapitalizedNonLaborCost() ) );
        	task.getTaskCost().getPlanned().setOperationalNonLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getPlanned().getOperationalNonLaborCost() ) );
        	//Updates the cost contour for the NonLaborCost on the task
            if( !isZeroCost( task.getTaskCost().getPlanned(), isCapex, false ) ) {	                    	
    			FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, false, isCapex );
    			CostUtils.rollupCostToFMContour( faContour, splitIntoDailyCost( task, task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), task.getTaskCost().getPlanned(), null, false, false ), false );
            }
        }
        
        /**
         * Recalculates the actual costs, for labor and non-labor, of a given task.
         * 
         * @param task Task.
         */
        private void updateTaskActualCost( Task task, boolean isBaseline ) throws Exception
        {
        	// Mirrors updateTaskPlannedCost for actual costs. It folds capital and operating
        	// amounts, recomputes labor from work units or converts the manual amount, then
        	// converts non-labor. Non-zero amounts are spread over the actual dates into the root
        	// contours with the actual flag set.
        	boolean actualsAutoCalculated = isAutoCalculateActualLaborCost( task );        	
        	final String  projectCurrencyCode = getProjectCurrencyCode  ( task );

            ITGCalendar defaultEffortCalendar = null;
            //If this is NOT capitalized, add the capex cost to the 
            //opex cost for labor and non-labor (and the other way round). 
        	boolean isCapex = isCapitalized( task );
            // Applies the same capital/operating fold to the actual buckets as was applied to the
            // planned ones.
            if( !isCapitalized( task ) ) {
        		task.getTaskCost().getActual().getOperationalLaborCost().add( task.getTaskCost().getActual().getCapitalizedLaborCost() );
        		task.getTaskCost().getActual().getOperationalNonLaborCost().add( task.getTaskCost().getActual().getCapitalizedNonLaborCost() );
                task.getTaskCost().getActual().setCapitalizedLaborCost( getZeroCost( task ) );
        		task.getTaskCost().getActual().setCapitalizedNonLaborCost( getZeroCost( task ) );
            }
        	else{
        		task.getTaskCost().getActual().getCapitalizedLaborCost().add( task.getTaskCost().getActual().getOperationalLaborCost() );
        		task.getTaskCost().getActual().getCapitalizedNonLaborCost().add( task.getTaskCost().getActual().getOperationalNonLaborCost() );
        		task.getTaskCost().getActual().setOperationalLaborCost( getZeroCost( task ) );
        		task.getTaskCost().getActual().setOperationalNonLaborCost( getZeroCost( task ) );
        	}
        	String costCategory="NA";
        	
        	if( actualsAutoCalculated )
        	{
				if( logger.isDebugEnabled() ) logger.debug( "recalculate task cost for "+task.getId()+" due to actual value changes" );
                
                // Actual labor is zeroed first, then replaced by the summed engine cost of all
                // work units.
                ProjectCostUtil.resetActualLaborCost( task.getTaskCost() );
        		Money cost = getZeroCost( task );        		
	            for( final Iterator it = task.getWorkUnits().iterator(); it.hasNext(); )
	            {
	                final WorkUnit workUnit = ( WorkUnit ) it.next();
					if (workUnit.getResource() != null) {
					    String laborCategory = workUnit.getResource().getUser().getLaborCategory();
					    if (laborCategory != null)
					        costCategory = laborCategory; 
					    else 
					        costCategory = "NA";
					}
	                ITGCalendar effortContour = null;
	                // Unlike the planned path, contribution units are costed here too.
	                // Time-management units take their effort from the TM provider, falling back
	                // to an empty calendar; other units use their recorded actual effort contour
	                // from PMUtils.
	                if (workUnit.isTimeManagementOrigin()) {
	                    if( tmEffortProvider != null )
	                        effortContour = tmEffortProvider.getEffortContour(workUnit.getResource(), workUnit.getTask());
	                    if (effortContour == null) 
	                    	effortContour = new WorkCalendar();
	                } else {
	                    effortContour = PMUtils.getActualEffortContour(workUnit);
	                }
	                final CostInput input           = buildCostInput    ( task, effortContour, workUnit.getResource(), projectCurrencyCode );
	                
	                final CostEngine.CostsHolder holder = costEngine.calculateCostAndContour( input );
	                cost.add( holder.totalCost );
	                //Updates the cost contour for the actual Cost on the task
	                if( !isZeroMoney( holder.totalCost ) ) {	                    	
	        			FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, true, isCapex );
	                    CostUtils.addCostToFMContour( faContour, holder.costContour, true );
	                }
	            }
	            
	            setActualLaborCost( task, cost );
        	}
            else
            {
            	if( logger.isDebugEnabled() ) logger.debug( "recalculate actual labor cost in base currency for "+task.getId() );
            	if( defaultEffortCalendar == null ) 
            	{
                	defaultEffortCalendar = getDefaultActualEffortCalendar( task );            		
            	}

            	CostInput   input = buildCostInput    ( task, defaultEffortCalendar, null, projectCurrencyCode );
            	
            	ITGSchedulingCalendar schedule=task.getWorkPlan().getProject().getRegion().getCalendar();
            	// The conversion input for manual actual labor is a window collapsed to the
            	// working-day start of the scheduled start date, in the project region's calendar.
            	input=new CostInput(schedule.getWorkDayStart( task.getSchedule().getScheduledStart() ),schedule.getWorkDayStart( task.getSchedule().getScheduledStart() ), 
            								schedule ,getProjectCurrencyCode(task));
            	
            	task.getTaskCost().getActual().setCapitalizedLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getActual().getCapitalizedLaborCost() ) );
            	task.getTaskCost().getActual().setOperationalLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getActual().getOperationalLaborCost() ) );               
                //Updates the cost contour for the actual Cost on the task
	            Date actualStart = task.getActuals().getActualStart();
	            Date actualFinish = task.getActuals().getActualFinish(); 
	            // The spreading window runs from actual start to actual finish. With no actual
	            // start the scheduled dates are used, and a started task without an actual finish
	            // runs up to the current time.
	            if( actualStart == null )
	            {
	            	actualStart = task.getSchedule().getScheduledStart();
	                actualFinish = task.getSchedule().getScheduledFinish();
	            }
	            else if( actualFinish == null )
                    actualFinish = new Date();
                if( !isZeroCost( task.getTaskCost().getActual(), isCapex, true ) ) {
                    FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, true, isCapex );
                    CostUtils.rollupCostToFMContour( faContour, splitIntoDailyCost( task, actualStart, actualFinish, task.getTaskCost().getActual(), null, true, true ), true );                    
                }
            	
            }
        	
            if( logger.isDebugEnabled() ) logger.debug( "recalculate actual non labor cost in base currency for "+task.getId() );
            // The category is reset to "NA" before the task's non-labor code is read, so a labor
            // category left over from the loop above never reaches the non-labor contour.
            costCategory="NA";
            if( !StringUtils.isEmpty( task.getTaskCost().getNonLaborCategoryCode() ) )
                costCategory= task.getTaskCost().getNonLaborCategoryCode();

         
            ITGSchedulingCalendar schedule=task.getWorkPlan().getProject().getRegion().getCalendar();
            // Non-labor conversion uses the working-day start of the actual start, or of the
            // scheduled start if the task has not started.
            Date start=task.getActuals().getActualStart();
            if(start== null)
                start=task.getSchedule().getScheduledStart();
        	final CostInput input=new CostInput(schedule.getWorkDayStart(start),schedule.getWorkDayStart(start), 
    											schedule ,getProjectCurrencyCode(task));
        	
        	task.getTaskCost().getActual().setCapitalizedNonLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getActual().getCapitalizedNonLaborCost() ) );
        	task.getTaskCost().getActual().setOperationalNonLaborCost( CostEngine.calculateExchangeToBase( input, task.getTaskCost().getActual().getOperationalNonLaborCost() ) );
        	
        	//Updates the cost contour for the actual NonLaborCost on the task
            Date actualStart = task.getActuals().getActualStart();
            Date actualFinish = task.getActuals().getActualFinish(); 
            if( actualStart == null )
            {
            	actualStart = task.getSchedule().getScheduledStart();
                actualFinish = task.getSchedule().getScheduledFinish();
            }
            else if( actualFinish == null )
                actualFinish = new Date();            
            // Only the non-labor bucket that matches the task's capitalization is checked before
            // spreading.
            if( !isZeroCost( task.getTaskCost().getActual(), isCapex, false ) ) {
				FMCostContour faContour = getContourFromRootContourSet( task.getWorkPlan().getRootNode(), costCategory, false, isCapex );
				CostUtils.rollupCostToFMContour( faContour, splitIntoDailyCost( task, actualStart, actualFinish, task.getTaskCost().getActual(), null, true, false ), true );
            }
        }
        
        
    	/**
    	 * Returns the root's contour for one category, labor type (LABOR or NON_LABOR) and expense
    	 * type (CAPITAL or OPERATING), matching all three case-insensitively. When none matches it
    	 * creates and attaches a new contour, so later calls in the same rollup reuse it. Example:
    	 * labor true, capitalized false and a null category give LABOR, NA, OPERATING.
    	 */
    	private FMCostContour getContourFromRootContourSet( Task task, String costCategory, boolean islabor, boolean isCap )
        {
    		String laborType = null;
    		String expenseType = null;
    		Set<FMCostContour> contourSet = task.getTaskCost().getCostContours();
    		if( islabor == true )
    			laborType = "LABOR";
    		else
    			laborType = "NON_LABOR";
    		if( isCap == true )
    			expenseType = "CAPITAL";
    		else
    			expenseType = "OPERATING";
    		if( costCategory == null )
    			costCategory = "NA";
    		for( FMCostContour contour : contourSet ){
    			if( contour.getCategoryCode().equalsIgnoreCase( costCategory ) ){
    				if( contour.getExpenseTypeCode().equalsIgnoreCase( expenseType ) ){
    					if( contour.getLaborTypeCode().equalsIgnoreCase( laborType ) ){
    						return contour;
    					}
    				}
    			}
    		}
    		FMCostContour newContour = new FMCostContour( laborType, costCategory, expenseType );
    		task.getTaskCost().addCostContour( newContour );
    		return newContour;
        }
        
        
    }
    
    
    /**
     * Checks one of the four buckets of a Cost, chosen by the capitalization and labor flags, with
     * isZeroMoney.
     */
    private static boolean isZeroCost( Cost cost, boolean isCap, boolean isLabor )
    {
    	boolean result = false; 
		if( isCap == true )
		{
			if( isLabor == true )
			{
				return isZeroMoney( cost.getCapitalizedLaborCost() );
			}
			else
			{
				return isZeroMoney( cost.getCapitalizedNonLaborCost() );
			}
		}
		else
		{
			if( isLabor == true )
			{
				return isZeroMoney( cost.getOperationalLaborCost() );
			}
			else
			{
				return isZeroMoney( cost.getOperationalNonLaborCost() );
			}
		}
    }


	/**
	 * Counts as zero only when both the base and the local value compare equal to zero, so an
	 * amount with a zero base value but a non-zero local value is non-zero.
	 */
	private static boolean isZeroMoney( Money money )
	{
		if( BigDecimal.ZERO.compareTo( money.getBaseValue() ) == 0 && BigDecimal.ZERO.compareTo( money.getLocalValue() ) == 0 )
		{
			return true;
		}
		else return false;
	}
    
    
    /**
     * Visitor for work-plan rollups. It recomputes costs, optionally EV/PV/SPI/CPI and health,
     * then evicts the task's actuals, schedule, info and work units from the session.
     */
    public static class WorkPlanRollupVisitor extends BaseCostRollupVisitor implements CostRollupVisitor 
    {    	
    	public WorkPlanRollupVisitor( CostHealthSettingsContainer settings, 
    								  CostEngine costEngine,          								  
    								  TMEffortProvider tmEffortProvider, Date calculatePVDate )
    	{
    		super( settings, costEngine, tmEffortProvider );
    		this.calculatePVDate = calculatePVDate;
    	}    	
    	
    	public void visit( Task task, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, Map baselineTaskMap) throws Exception
        {
    		updateTaskCosts( task, false, calculateSC, calculateAC );
    		if( calculateEVM )
    			calculateTaskEV( task, calculatePVDate, baselineTaskMap );
    		if( calculateHealth )
    			setCostHealth( task );    
    		
    		//evict persistent objects from hibernate session cache
    		Session session = HibernateUtil.getServerSession();
    		// Evicting per task keeps the session from holding every node of a large tree. The
    		// task itself and its task cost are not evicted here.
    		session.evict( task.getActuals() );
    		session.evict( task.getSchedule() );
    		session.evict( task.getTaskInfo() );
    		for( Iterator wuIter = task.getWorkUnits().iterator(); wuIter.hasNext(); )
    		{
    			session.evict( wuIter.next() );
    		}
        }

    	/**
    	 * Entry point for time-management-aware recalculation of a single task. It does no EV, PV
    	 * or health work, and it evicts only when isEvict is true.
    	 */
    	public void visitInTime( Task task, boolean isEvict ) throws Exception
        {
    		Project project = task.getWorkPlan().getProject();
    		updateTaskCostsInTime( task, PMTMUtil.isProjectTMEnabled( project ) );
    		
    		if (isEvict) {
    			//evict persistent objects from hibernate session cache    		
	    		Session session = HibernateUtil.getServerSession();
	    		session.evict( task.getActuals() );
	    		session.evict( task.getSchedule() );
	    		session.evict( task.getTaskInfo() );
	    		for( Iterator wuIter = task.getWorkUnits().iterator(); wuIter.hasNext(); ) {
	    			session.evict( wuIter.next() );
	    		}
    		}
        }
    	
    	
    	/**
    	 * Defaults to the visitor's creation time; the constructor then overwrites it with the
    	 * caller's date, which may be null.
    	 */
    	Date calculatePVDate = new Date();
        
        public Date getCalculatePVDate()
        {
        	return calculatePVDate;
        }
        
        public void setCalculatePVDate( Date calculatePVDate )
        {
        	this.calculatePVDate = calculatePVDate;
        }        
    }
    
    /**
     * Baseline visitor: recomputes planned and actual costs with isBaseline true, ignores the EVM
     * and health flags, then evicts the same task parts as the work-plan visitor.
     */
    private static class BaseLineRollupVisitor extends BaseCostRollupVisitor implements CostRollupVisitor 
    {        
    	BaseLineRollupVisitor( CostHealthSettingsContainer settings, 
    							      CostEngine costEngine, 
    							      TMEffortProvider tmEffortProvider )
    	{    		
            super( settings, costEngine, tmEffortProvider );            
    	}
    	
    	public void visit( Task task, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, Map baselineTaskMap ) throws Exception
        {
    		updateTaskCosts( task, true, calculateSC, calculateAC );    		
            
    		//evict persistent objects from hibernate session cache
    		Session session = HibernateUtil.getServerSession();
    		session.evict( task.getActuals() );
    		session.evict( task.getSchedule() );
    		session.evict( task.getTaskInfo() );
            for( Iterator wuIter = task.getWorkUnits().iterator(); wuIter.hasNext(); )
    		{
    			session.evict( wuIter.next() );
    		}
        }
    } 
    
    /**
     * PV/EV-only visitor built without a cost engine or TM provider, so its visit never calls the
     * cost recomputation methods; with calculateEVM false it does nothing.
     */
    private static class WorkPlanPVRollupVisitor extends BaseCostRollupVisitor implements CostRollupVisitor 
    {
    	WorkPlanPVRollupVisitor( CostHealthSettingsContainer settings,                                                                                 
                             Date calculatePVDate )
    	{
    		super( settings, null, null );
    		this.calculatePVDate = calculatePVDate;
    	}    	
    	
    	public void visit( Task task, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, Map baselineTaskMap) throws CurrencyMismatchException
        {
    		if( calculateEVM )
    			calculateTaskEV( task, calculatePVDate, baselineTaskMap );
        }

    	Date calculatePVDate = new Date();
        
        public Date getCalculatePVDate()
        {
        	return calculatePVDate;
        }
        
        public void setCalculatePVDate( Date calculatePVDate )
        {
        	this.calculatePVDate = calculatePVDate;
        }        
    }
   
    
    /**
     * Returns true if a given task is a summary task.
     * 
     * @param task Task.
     * @return Whether this task is a summary task.
     */
    public static boolean isSummaryTask( Task task )
	{
		// True for a task with a non-empty child list. A task whose children collection is null or
		// empty counts as a leaf whatever its task type.
		return ( ( task.getChildren() != null ) && ( task.getChildren().isEmpty() == false ) );
	}
    
	/**
	 * Builds a daily cost calendar for a task and stores it as the task's cost contour. Tasks of
	 * type SUMMARY combine the costs of their own time-management work units with their children's
	 * contours, generating any missing child contour first. Other tasks combine work-unit contours
	 * with their stored amounts spread over their dates, optionally adding EV and baseline PV
	 * spreads.
	 */
	public static void generateCostContour( Task task, CostEngine costEngine, boolean bCalculateEVContour, TMEffortProvider tmEffortProvider, Map baselineTaskMap) throws Exception 
	{
	    ITGCalendar costContour = new WorkCalendar();
	    boolean plannedAutoCalculated = isAutoCalculatePlannedLaborCost( task );
	    boolean actualsAutoCalculated = isAutoCalculateActualLaborCost( task );
	    Session session = HibernateUtil.getServerSession();
	    
	    // The branch is chosen by the SUMMARY task type, not by the child list that isSummaryTask
	    // checks.
	    if( TaskType.SUMMARY.equals( task.getTaskInfo().getTaskType() ) )
	    {
	        Money cost      = getZeroCost( task );
	        String projectCurrencyCode = getProjectCurrencyCode( task );
	        //Only Time Management origin work units are costed on the summary task itself
	        for( final Iterator it = task.getWorkUnits().iterator(); it.hasNext(); )
	        {
	            final WorkUnit workUnit = ( WorkUnit ) it.next();
           		// Only time-management work units are costed on the summary task itself; their
           		// contour is added with the capitalization of the unit's task.
           		if (workUnit.isTimeManagementOrigin()) {
           			ITGCalendar effortContour = null;
           			if( tmEffortProvider != null ){
           			   effortContour = tmEffortProvider.getEffortContour(workUnit.getResource(), workUnit.getTask());
           			}
           			if (effortContour == null) 
           				effortContour = new WorkCalendar();
                    final CostInput input           = buildCostInput    ( task, effortContour, workUnit.getResource(), projectCurrencyCode );
                    
                    final CostEngine.CostsHolder holder = costEngine.calculateCostAndContour( input );
                    cost.add( holder.totalCost );
                    CostUtils.addCostToCalendar( costContour, holder.costContour, isCapitalized( workUnit.getTask() ), true );
           		}
           	}
	        for( final Iterator it = task.getChildren().iterator(); it.hasNext(); )
	        {
	            final Task child = ( Task ) it.next();
	            if (child.getTaskCost().getCostContour() == null)
	                generateCostContour(child, costEngine, bCalculateEVContour, tmEffortProvider, baselineTaskMap);
	            CostUtils.rollupCostToCalendar( costContour, child.getTaskCost().getCostContour() );
	            // A child keeps its contour only when EV contours are requested, the child is of
	            // type SUMMARY and its outline level is below 4. Otherwise the contour is cleared
	            // and the child evicted once it has been rolled up. Example: with EV contours on,
	            // a summary at level 3 keeps its contour, while a summary at level 4 or a leaf
	            // loses it.
	            if ((bCalculateEVContour && (TaskType.SUMMARY.equals(child.getTaskInfo().getTaskType())) && (child.getOutlineLevel().intValue() < 4)) == false) {
		            child.getTaskCost().setCostContour(null);	            
		            session.evict( child );
		    	}
	        }
	    }
	    else
	    {
		    // Same actual window as in the rollup: the scheduled dates when the task has not
		    // started, and the current time as finish when it has started but not finished.
		    Date actualStart = task.getActuals().getActualStart();
		    Date actualFinish = task.getActuals().getActualFinish(); 
		    if( actualStart == null )
		    {
		    	actualStart = task.getSchedule().getScheduledStart();
		        actualFinish = task.getSchedule().getScheduledFinish();
		    }
		    else if( actualFinish == null )
		        actualFinish = new Date();
		    
	    	// Work-unit contours carry the auto-calculated labor costs, actual and planned,
	    	// according to the project settings.
	    	for( Iterator it = task.getWorkUnits().iterator(); it.hasNext(); )
	    	{
	    		WorkUnit wu = ( WorkUnit ) it.next();
	    	    CostUtils.rollupCostToCalendar( costContour, getWorkUnitCostContour( wu, actualsAutoCalculated, plannedAutoCalculated, costEngine, tmEffortProvider ) );
	    	}
	    	// Manual planned labor is spread here only when planned labor is not auto-calculated,
	    	// since otherwise the work-unit contours already hold it; the same applies to actual
	    	// labor below.
	    	if( ! plannedAutoCalculated )
	            CostUtils.rollupCostToCalendar( costContour, 
	            											splitIntoDailyCost( task, task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), task.getTaskCost().getPlanned(), null, false, true ) );
	    		
	    	if( ! actualsAutoCalculated )
	            CostUtils.rollupCostToCalendar( costContour, 
	            											splitIntoDailyCost( task, actualStart, actualFinish, task.getTaskCost().getActual(), null, true, true ) );
	    	// Non-labor planned and actual amounts are always spread, over the scheduled and the
	    	// actual window respectively.
	    	CostUtils.rollupCostToCalendar( costContour, 
				splitIntoDailyCost( task, task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), task.getTaskCost().getPlanned(), null, false, false ) );
	    	CostUtils.rollupCostToCalendar( costContour, 
				splitIntoDailyCost( task, actualStart, actualFinish, task.getTaskCost().getActual(), null, true, false ) );

	    	if( bCalculateEVContour ) 
	    	{
				// Slot 0 carries EV and slot 1 carries baseline PV. splitIntoDailyCost uses slot 0
				// when it is set and only otherwise slot 1, so slot 0 is cleared before the PV
				// spread.
				Money evValues[] = new MoneyImpl[2];
				evValues[0] = task.getTaskCost().getEarnedValue();
				evValues[1] = null;
				CostUtils.rollupCostToCalendar( costContour, 
					splitIntoDailyCost( task, actualStart, actualFinish, null, evValues, false, false ) );

				// Baseline PV is spread over the task's current scheduled dates, while EV above is
				// spread over the actual window.
				Task baselineTask = findTaskBaseline( task, baselineTaskMap );
				if( baselineTask != null )
				{
					evValues[1] = baselineTask.getTaskCost().getPlanned().getTotalCost();
					evValues[0] = null;
					CostUtils.rollupCostToCalendar( costContour, 
						splitIntoDailyCost( task, task.getSchedule().getScheduledStart(), task.getSchedule().getScheduledFinish(), null, evValues, false, false ) );
				}
	    	}
	    	
	    }
	    task.getTaskCost().setCostContour( costContour );
	}
    
    /**
     * Builds the cost calendar for one work unit. The actual part is added when actuals are
     * auto-calculated; the planned part is added when planned labor is auto-calculated and the
     * unit is not a contribution. The last argument to addCostToCalendar is true for the actual
     * part and false for the planned part.
     */
    private static ITGCalendar getWorkUnitCostContour( WorkUnit workUnit, boolean actualsAutoCalculated, boolean plannedAutoCalculated, CostEngine costEngine, TMEffortProvider tmEffortProvider ) throws Exception
    {
        ITGCalendar costCalendar = new WorkCalendar();
        
        if( actualsAutoCalculated )
        {
            ITGCalendar effortContour = null;
            if (workUnit.isTimeManagementOrigin()) {
            	if( tmEffortProvider != null ){
            	   effortContour = tmEffortProvider.getEffortContour(workUnit.getResource(), workUnit.getTask());
            	}else{
            		// A missing provider for a time-management unit is logged, and the unit is
            		// costed with an empty effort contour.
            		logger.error(" TMEffortProvider is unexpectedly null, work Unit: "+workUnit.getId());
            	}
            	if (effortContour == null) 
            		effortContour = new WorkCalendar();
            } else {
                effortContour = PMUtils.getActualEffortContour(workUnit);
            }
            final CostInput input = buildCostInput( workUnit.getTask(), effortContour, workUnit.getResource(), getProjectCurrencyCode( workUnit.getTask() ) );
            
            CostUtils.addCostToCalendar( costCalendar, costEngine.calculateContourCost( input ), isCapitalized( workUnit.getTask() ), true );
        }
        
        if( plannedAutoCalculated && !workUnit.isContribution() )
        {
            final ITGCalendar planEffortContour=PMUtils.calcScheduledEffortContour( 
							                		workUnit.getScheduledEffort(), 
																workUnit.getTask().getSchedule().getScheduledStart(), 
																workUnit.getTask().getSchedule().getScheduledFinish(), 
																(workUnit.isUnAssigned()) ? workUnit.getTask().getWorkPlan().getCalendar() : workUnit.getResource().getResourceCalendar());
            final CostInput input = buildCostInput( workUnit.getTask(), planEffortContour, workUnit.getResource(), getProjectCurrencyCode( workUnit.getTask() ) );
            
            CostUtils.addCostToCalendar( costCalendar, costEngine.calculateContourCost( input ), isCapitalized( workUnit.getTask() ), false );
        }
        
        return costCalendar;
    }

	/**
	 * Spreads an amount over the days between start and finish in the work plan calendar. A total
	 * of 1.0 is distributed over those days, evenly for actuals and by working time otherwise, and
	 * each day's share multiplies either the given cost or one EV/PV value. Example: if three days
	 * get a third each, labor of 300 gives 100 per day. Only the labor or only the non-labor part
	 * is kept, as isLabor selects.
	 */
	private static ITGCalendar splitIntoDailyCost( Task task, Date start, Date finish, Cost cost, Money[] evValues, boolean isActual, boolean isLabor )
	{
		ITGCalendar contourCost = new WorkCalendar();

		List dailyBreakdown;
		if( isActual == true )
		{
			dailyBreakdown = CalendarUtil.distributeBusyAmountByDayEvenly( task.getWorkPlan().getCalendar(), start, finish, 1.0 );
		}
		else
		{
			dailyBreakdown = CalendarUtil.distributeBusyAmountByDay( task.getWorkPlan().getCalendar(), start, finish, 1.0 );			
		}
		
		String localCurrencyCode = getProjectCurrencyCode( task );
		
		for( int i = 0; i < dailyBreakdown.size(); i++ )
		{
			BaseComponentInterface comp = (BaseComponentInterface)dailyBreakdown.get( i );					
			// new BigDecimal(double) keeps the exact binary value of the share, so a third becomes
			// a long decimal expansion rather than 0.333.
			BigDecimal splitAmount = new BigDecimal( comp.getBusyAmount() );

			// One cost component per day, dated at that day's start and in the project currency.
			CostComponent costComp = new CostComponentImpl( comp.getStart(), localCurrencyCode );
			if( evValues != null )
			{
				if( evValues[0] != null )
				{
					Money splitEValue = new MoneyImpl( evValues[0] );
					splitEValue.multiply( splitAmount );					
					costComp.setEarnedValue( splitEValue );
				}
				else if( evValues[1] != null )
				{
					Money splitPlannedValue = new MoneyImpl( evValues[1] );
					splitPlannedValue.multiply( splitAmount );		
					costComp.setPlannedValue( splitPlannedValue );
				}
			}
			else
			{
				// Each day scales a clone rather than the given cost itself. In the copy, the part
				// not selected by isLabor is zeroed.
				Cost splitCost = ( Cost )cost.clone();				
				if( isLabor == true )
				{
					splitCost.getCapitalizedLaborCost().multiply( splitAmount );
					splitCost.getOperationalLaborCost().multiply( splitAmount );	
					splitCost.getCapitalizedNonLaborCost().resetToZero();
					splitCost.getOperationalNonLaborCost().resetToZero();
				}
				else
				{
					splitCost.getCapitalizedNonLaborCost().multiply( splitAmount );
					splitCost.getOperationalNonLaborCost().multiply( splitAmount );	
					splitCost.getCapitalizedLaborCost().resetToZero();
					splitCost.getOperationalLaborCost().resetToZero();
				}
				// The scaled copy is stored as the day's actual or planned cost, according to
				// isActual.
				if( isActual == true )
				{
					costComp.setActualCost( splitCost );
				}
				else
				{
					costComp.setPlannedCost( splitCost );
				}
			}						
			contourCost.addComponent( costComp );
		}
		return contourCost;
	}
    
    /**
     * A new money value in the project currency, used as the starting point for sums.
     */
    public static Money getZeroCost( Task task )
    {
        return new MoneyImpl( getProjectCurrencyCode( task ) );
    }
    
    /**
     * Loads the task by id in a template run and delegates. An unknown id gives a null task and
     * therefore "USD".
     */
    public static String getProjectCurrencyCode( final Long taskId )
    {
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                final Task t=(Task)getSession().get(Task.class,taskId);
                setResult(getProjectCurrencyCode( t ));
            }
        };
        templ.doRun();
        return (String)templ.getResult();
    }
    
    /**
     * The currency comes from the project's region. With no task, or no work plan, project or
     * region, it logs and falls back to "USD".
     */
    public static String getProjectCurrencyCode( Task task )
    {
        Region projectRegion = null;
        
        if( task == null )
        {
        	if( logger.isInfoEnabled() ) logger.info( "task is null, use USD" );
            return "USD";
        }
        
        if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
        {
            projectRegion = task.getWorkPlan().getProject().getRegion();
        }
        
        if( projectRegion != null )
            return projectRegion.getCurrency().getCurrencyCode();
        else
        {
            logger.error( "no currency code found for task "+task.getId() +", using default - USD" );
            return "USD";
        }
        
    }
    
    
    
	/**
	 * Reads the project type's cost-enabled flag. A null task throws IllegalArgumentException; a
	 * task without work plan or project gives false.
	 */
	public static boolean isCostEnabled( Task task )
	{
		boolean retval = false;
		
		if( task == null )
		{
			throw new IllegalArgumentException( "task to check cost setting cannot be null." );
		}
		if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
		{
			ProjectType pt = task.getWorkPlan().getProject().getProjectType();
			retval = pt.isCostEnabled();
		}
		else
		{
            logger.error( "Cannot find cost setting through work plan and project, returning false for enable cost" );       
		}
			
		return retval;
	}

	/**
	 * By-id variant; an unknown id throws InfrastructureException wrapping a WarningException with
	 * the key exception.taskNotExist.
	 */
	public static boolean isCostEnabled( final Long taskId )
	{
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                final Task task=(Task)getSession().get(Task.class,taskId);
                if( task == null )
                {
                    throw new InfrastructureException( new WarningException( "exception.taskNotExist", new String[0] ) );
                }
                setResult(isCostEnabled( task )==true? Boolean.TRUE:Boolean.FALSE);
            }
        };
        templ.doRun();
        return ((Boolean)templ.getResult()).booleanValue();
	}

		
	/**
	 * CE.plannedCostAuto switches planned labor between engine calculation from work units and
	 * manually entered amounts. A missing attribute or a missing project counts as false.
	 */
	public static boolean isAutoCalculatePlannedLaborCost( Task task )
	{
		boolean retval = false;
		
		if( task == null )
		{
			throw new IllegalArgumentException( "task to check cost setting cannot be null." );
		}
		if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
		{
			ProjectType pt = task.getWorkPlan().getProject().getProjectType();
			Boolean planCostAutoSetting = (Boolean)pt.getSettingAttribute( "CE.plannedCostAuto" );
			if( planCostAutoSetting != null )
			{
				retval = planCostAutoSetting.booleanValue();
			}
		}
		else
		{
            logger.error( "Cannot find cost setting through work plan and project, returning false for auto calculating planned labor cost" );       
		}
			
		return retval;
	}

	
	/**
	 * Same check by id, in its own template run. An unknown id throws IllegalArgumentException,
	 * and a missing setting yields false.
	 */
	public static boolean isAutoCalculatePlannedLaborCost( final Long taskId )
	{
		HibernateTemplate templ = new HibernateTemplate( )
		{
			public void run()
			{
				final Task task=(Task)getSession().get(Task.class,taskId);
				if( task == null )
				{
					throw new IllegalArgumentException( "task to check cost setting cannot be null." );
				}
				if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
				{
					ProjectType pt = task.getWorkPlan().getProject().getProjectType();
					Boolean planCostAutoSetting = (Boolean)pt.getSettingAttribute( "CE.plannedCostAuto" );				
					setResult(planCostAutoSetting);
				}
				else
				{
		            ProjectCostUtil.logger.error( "Cannot find cost setting through work plan and project, returning false for auto calculating actual labor cost" );				
					setResult(Boolean.FALSE);
				}
			}
		};
		
        templ.doRun();
        Boolean planCostAutoSetting = ((Boolean)templ.getResult());
        boolean retval = planCostAutoSetting != null && planCostAutoSetting.booleanValue();

        return retval;
	}
	/**
	 * CE.actualCostAuto switches actual labor between engine calculation and stored manual
	 * amounts, with the same null handling as the planned check.
	 */
	public static boolean isAutoCalculateActualLaborCost( Task task )
	{
		boolean retval = false;
		
		if( task == null )
		{
			throw new IllegalArgumentException( "task to check cost setting cannot be null." );
		}
		if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
		{
			ProjectType pt = task.getWorkPlan().getProject().getProjectType();
			Boolean planCostAutoSetting = (Boolean)pt.getSettingAttribute( "CE.actualCostAuto" );				
			if( planCostAutoSetting != null )
			{
				retval = planCostAutoSetting.booleanValue();
			}
		}
		else
		{
            logger.error( "Cannot find cost setting through work plan and project, returning false for auto calculating actual labor cost" );				
		}
			
		return retval;
	}

	/**
	 * By-id variant of the actual check, with the same unknown-id and missing-setting handling as
	 * the planned one.
	 */
	public static boolean isAutoCalculateActualLaborCost( final Long taskId )
	{
		HibernateTemplate templ = new HibernateTemplate( )
		{
			public void run()
			{
				final Task task = (Task)getSession().get(Task.class,taskId);
				if( task == null )
				{
					throw new IllegalArgumentException( "task to check cost setting cannot be null." );
				}
				if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
				{
					ProjectType pt = task.getWorkPlan().getProject().getProjectType();
					Boolean planCostAutoSetting = (Boolean)pt.getSettingAttribute( "CE.actualCostAuto" );				
					setResult(planCostAutoSetting);
				}
				else
				{
		            ProjectCostUtil.logger.error( "Cannot find cost setting through work plan and project, returning false for auto calculating actual labor cost" );				
					setResult(Boolean.FALSE);
				}
			}
		};
		
        templ.doRun();
        Boolean planCostAutoSetting = ((Boolean)templ.getResult());
        boolean retval = planCostAutoSetting != null && planCostAutoSetting.booleanValue();

        return retval;
	}
	

	
	/**
	 * Reads only the project-level capitalization setting; unlike isCapitalized(Task) it ignores
	 * the task's activity. A work plan without a project yields true.
	 */
	public static boolean isProjectForTaskCapitalized(final Long taskId)
	{
		HibernateTemplate templ = new HibernateTemplate( )
		{
			public void run()
			{
				final Task t=(Task)getSession().get(Task.class,taskId);
				Project p=t.getWorkPlan().getProject();
				if( p != null )
				{
					ProjectType pt = t.getWorkPlan().getProject().getProjectType();
					setResult(pt.getSettingAttribute( "CE.isCapitalized" ));
				}
				else
				{
		            ProjectCostUtil.logger.error( "Cannot find cost setting through work plan and project, setting true for is capitalized cost setting" );				
					setResult(Boolean.TRUE);
				}
			}
		};
		
        templ.doRun();
        Boolean planCostAutoSetting = ((Boolean)templ.getResult());
        boolean retval = planCostAutoSetting != null && planCostAutoSetting.booleanValue();


        return retval;		
	}

	
	/**
	 * Delegates to isCapitalized(Task) inside a template; Boolean.TRUE.equals turns a missing
	 * result into false.
	 */
	public static boolean isCapitalized( Long taskId )
	{
		HibernateTemplate templ = new HibernateTemplate( )
		{
			public void run()
			{
				final Task t = ( Task )getSession().get( Task.class, taskId );				
				// The transaction attribute TX_SUPPORTS is passed through to the template unchanged.
				setResult( isCapitalized( t ) == true ? Boolean.TRUE : Boolean.FALSE );
			}
		};
		templ.setTxAttribute( HibernateTemplate.TX_SUPPORTS );
		templ.doRun();

        return Boolean.TRUE.equals( templ.getResult() );		
	}
	
	/**
	 * Check if the program financial summary cost is capitalized.
	 */
	public static boolean isProgramFinancialSummaryCapitalized( Long programId )
	{
		// Capitalized only when capitalization is enabled and the program financial summary's
		// forecast/actual capex flag is set. An unknown program id logs an error and reports true.
		final Long pgmId = programId;
		
		HibernateTemplate templ = new HibernateTemplate( )
		{
			public void run()
			{
				ProgramDAO programDAO = new ProgramDAO( getSession() );
				Program pgm = programDAO.getProgramById( pgmId );
				if( null != pgm )
				{
					Long programFSId = pgm.getFinancialSummary().getId();
					setResult( FSUtil.isCapitalizationEnabled() && FMServiceFactory.getService().getCapexFlagForForecastActual( programFSId ));
				}
				else
				{
		            ProjectCostUtil.logger.error( "Cannot find Program with ID:" + pgmId + ", setting true for is capitalized cost setting." );				
					setResult(Boolean.TRUE);
				}
			}
		};
		
        templ.doRun();
        return ((Boolean)templ.getResult()).booleanValue();		
	}
	
	
	/**
	 * Capitalized needs both the project type's CE.isCapitalized setting and a capitalized
	 * activity on the task. A task without work plan or project treats the project setting as true
	 * but still needs the activity, and a task with no activity is never capitalized. Example:
	 * project setting true and activity null give false.
	 */
	public static boolean isCapitalized( Task task )
	{		
		boolean isCapitalizedProjectSetting;
		
		if( task.getWorkPlan() != null && task.getWorkPlan().getProject() != null )
		{
			ProjectType pt = task.getWorkPlan().getProject().getProjectType();
			Boolean planCostAutoSetting = (Boolean)pt.getSettingAttribute( "CE.isCapitalized" );
			isCapitalizedProjectSetting = planCostAutoSetting != null && planCostAutoSetting.booleanValue();
		}
		else
		{
            logger.error( "Cannot find cost setting through work plan and project, setting true for is capitalized cost setting" );				
			isCapitalizedProjectSetting = true;
		}
			
		return isCapitalizedProjectSetting && task.getTaskInfo().getActivity() != null && task.getTaskInfo().getActivity().isCapitalized();
	}

	
    /**
     * One component spanning start to finish that carries the whole effort.
     */
    private static ITGCalendar createSimpleEffortCalendar( Date start, Date finish, double effort )
    {
        final ITGCalendar effortCalendar= new WorkCalendar();
        
        final BaseComponent effortComp =new BaseComponent( start, finish, effort );
        effortCalendar.addComponent( effortComp );
        
        return effortCalendar;
    }
    
    
    /**
     * Effort calendar for manual actual labor: one component with the task's actual effort over
     * the actual window, or over the scheduled window before the task starts. A started but
     * unfinished task ends at the working-day finish of today in the project region's calendar.
     */
    private static ITGCalendar getDefaultActualEffortCalendar( Task task )
    {
        final ITGCalendar effortCalendar= new WorkCalendar();
        
        Date start = task.getActuals().getActualStart();
        Date finish = task.getActuals().getActualFinish(); 
        if( start == null )
        {
        	start = task.getSchedule().getScheduledStart();
            finish = task.getSchedule().getScheduledFinish();
        }
        else if( finish == null )
            finish = task.getWorkPlan().getProject().getRegion().getCalendar().getWorkDayFinish( Calendar.getInstance().getTime() );
        
        final BaseComponent effortComp = new BaseComponent(  start, finish, task.getActuals().getActualEffort() );
        effortCalendar.addComponent( effortComp );
        
        return effortCalendar;
    }
    
    
    /**
     * Builds the cost engine input from an effort calendar, the project region's calendar and the
     * currency code, then fills numbered cost-factor slots. Slot 1 gets the project id. For a
     * resource with an id, slot 8 gets that id, 7 its department, 5 its resource category, 6 its
     * primary role, 0 its region and 9 its user's primary org unit.
     */
    public static CostInput buildCostInput( Task task, ITGCalendar workCal, Resource resource, String projectCurrencyCode )
    {
        Project project = task.getWorkPlan().getProject();
        
        if( project == null )
        {
            throw new IllegalArgumentException( "Project for the task "+task.getId()+" can't be null" );
        }
        
        final CostInput input;
        
        input = new CostInput( workCal, project.getRegion().getCalendar(),  projectCurrencyCode );
        
        if( project.getId() != null )
        {
            input.setCostFactorValue( 1, project.getId().toString() );
        }
        
        if( resource != null && resource.getId() != null )
        {
            input.setCostFactorValue( 8, resource.getId().toString() );
            input.setCostFactorValue( 7, resource.getIdentity().getDepartment() );
            input.setCostFactorValue( 5, resource.getIdentity().getResourceCategory() );
            
            if( resource.getPrimaryRole() != null )
            {
                input.setCostFactorValue( 6, resource.getPrimaryRole().getId().toString() );
            }
            
            if( resource.getRegion() != null )
            {
                input.setCostFactorValue( 0, resource.getRegion().getRegionId().toString() );
            }
            
            if( resource.getUser() != null && resource.getUser().getPrimaryOrgUnit() != null )
            {
                input.setCostFactorValue( 9, resource.getUser().getPrimaryOrgUnit().getId().toString() );
            }
        }
        
        // Slot 0 falls back to the project region when the resource gave none.
        if( input.getCostFactorValue( 0 ) == null && project.getRegion() != null )
        {
        	input.setCostFactorValue( 0, project.getRegion().getRegionId().toString() );
        }
        
        // The task's role fills slot 6 when no resource role was set, or overrides it when the
        // server property USE_ROLE_OF_TASK_FOR_WP_COSTS is true (default false).
        if( task.getTaskInfo().getRole() != null && ( input.getCostFactorValue( 6 ) == null || Server.getBooleanServerProperty( "USE_ROLE_OF_TASK_FOR_WP_COSTS", false ) ) )
        {
            input.setCostFactorValue( 6, task.getTaskInfo().getRole().getId().toString() );
        }
        
        return input;
    }
    
    
    /**
     * Zeroes both planned labor buckets in place and leaves non-labor untouched.
     */
    private static void resetPlannedLaborCost( TaskCost taskCost )
    {
    	taskCost.getPlanned().getCapitalizedLaborCost().resetToZero();
    	taskCost.getPlanned().getOperationalLaborCost().resetToZero();
    }
    
    private static void resetActualLaborCost( TaskCost taskCost )
    {
    	taskCost.getActual().getCapitalizedLaborCost().resetToZero();
    	taskCost.getActual().getOperationalLaborCost().resetToZero();
    }    
    
    
    
	/**
	 * Returns the time-sheet lines for the given resources on one task. It returns an empty list
	 * without querying when there are no resources, no task id, or no resource with an id.
	 */
	private static List getTimeSheetLines( Set resources, Task task )
	{
		List retval = new ArrayList();
		if( resources == null || resources.size() == 0 || task == null || task.getId() == null )
			return retval;
		else
		{
			List resourceIds = new ArrayList();
			for( Iterator rIter = resources.iterator(); rIter.hasNext(); )
			{
				Long rId = ( ( Resource ) rIter.next() ).getId();
				if( rId != null ) resourceIds.add( rId );
			}

			if (resourceIds.size() == 0) 
				return retval;
				
			final TimeSheetLineDAO timeSheetLineDAO = new TimeSheetLineDAO( HibernateUtil.getServerSession() );
			retval = timeSheetLineDAO.getTimeSheetLinesByResourceAndTask( resourceIds, task.getId() );
			return retval;
		}
	}

	
	/**
	 * Loads the time-sheet lines of a whole project in a template run; when project is null, no
	 * result is set.
	 */
	private static List getTimeSheetLines( Project project )
	{        
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
            	if( project != null )
            	{
					TimeSheetLineDAO tsLineDAO = new TimeSheetLineDAO( getSession() );                
					setResult(tsLineDAO.getTimeSheetLinesByProject( project.getId() ));
            	}
            }
        };
        templ.doRun();
        return (List)templ.getResult();
	}
	
	
	/**
	 * Sums the costs of the matching time-sheet lines into a new Cost in the project currency;
	 * with no lines the sum stays empty.
	 */
	private static Cost getTMCost( Set resources, Task task, CostEngine costEngine ) throws Exception
	{
		Cost cost = new CostImpl( ProjectCostUtil.getProjectCurrencyCode( task ) );
		List timeSheetLines = getTimeSheetLines( resources, task );
		
		for( int i = 0; i < timeSheetLines.size(); i ++ )
		{
			TimeSheetLine tml = ( ( TimeSheetLine ) timeSheetLines.get( i ) );
			cost.add( tml.getCost( costEngine ) );
		}
		return cost;
	}
	
	/**
	 * When resources are given, adds their time-sheet cost to the task's actual cost and returns
	 * false; otherwise returns the incoming flag unchanged.
	 */
	private static boolean calculateTMCost( Set resources, Task task, boolean bCalculateTaskLevel, CostEngine costEngine ) throws Exception
	{
		if( resources != null && resources.isEmpty() == false )
		{
			bCalculateTaskLevel = false;
			
			task.getTaskCost().getActual().add( getTMCost( resources, task, costEngine ) );
		}
		return bCalculateTaskLevel;
	}
	
	
	
    /**
     * Plain Double.compareTo comparisons; a null value or limit throws NullPointerException.
     */
    protected static boolean lessThan( Double value, Double limit )
    {
        return value.compareTo( limit ) < 0;
    }
    
    protected static boolean greaterThan( Double value, Double limit )
    {
        return value.compareTo( limit ) > 0;
    }
	
	
	/**
	 * Looks only at the base value and ignores the local value.
	 */
	public static boolean isZeroBase( Money money )
	{
		return money.getBaseValue().compareTo( Money.ZERO ) == 0;
	}
	
	
	/**
	 * CPI is earned value divided by the actual total cost, both in base currency, and is null
	 * without EV. With zero actual cost it is 1.0 when EV is also zero, and 0 otherwise.
	 */
	public static Double getCostPerformanceIndex( Task task )
	{
		Money earnedValue = task.getTaskCost().getEarnedValue();
		if( earnedValue == null )
		{
			return null;
		}
		else
		{                
			Money actualCost = task.getTaskCost().getActual().getTotalCost();                
			if( !isZeroBase( actualCost ) )
			{
				// divide with a rounding mode keeps the earned value's scale and rounds up.
				// Example: EV 150.00 over actual 100.00 gives 1.50, while EV 150 at scale 0 over
				// 100 gives 2.
				return new Double( earnedValue.getBaseValue().divide( actualCost.getBaseValue(), BigDecimal.ROUND_UP ).doubleValue() );
			}
			else
			{
	            if( isZeroBase( earnedValue ) ) return new Double( 1.0 );
	            else return new Double( 0d );
			}
		}		
	}

	/**
	 * Cost variance is EV minus the actual total cost, computed on a new MoneyImpl built from EV;
	 * it is null when no EV is stored.
	 */
	public static MoneyImpl getCostVariance( Task task ) throws CurrencyMismatchException
	{
		MoneyImpl result = null;
		
		if( task.getTaskCost().getEarnedValue() != null )
		{
			result = new MoneyImpl( task.getTaskCost().getEarnedValue() );                    
			result.substract( task.getTaskCost().getActual().getTotalCost() );
		}
		
		return result;
	}

	
	/**
	 * A summary task's EV is the sum of its children's stored EV, already refreshed by the
	 * post-order traversal, and is null when no child has one. A leaf without a baseline
	 * counterpart also gets null.
	 */
	public static MoneyImpl getEarnedValue( Task task, Map baselineTaskMap ) throws CurrencyMismatchException
	{
		//Obtain EV, if the current task is summary, it's EV will be the 
		//sum of its children EV's. Otherwise, it will be the prorated 
		//baseline planned cost. 		
		if( isSummaryTask( task ) == true )
		{
			MoneyImpl retval = null;
	    	List childrenList = task.getChildren();
	    	Iterator iterChildren = childrenList.iterator();
	    	while( iterChildren.hasNext() )
	    	{
	    		Money childValue = ( ( Task ) iterChildren.next() ).getTaskCost().getEarnedValue();
	    		if( childValue != null )
	    		{
	    			if( retval == null ) retval = (MoneyImpl)getZeroCost( task );
	    			retval.add( childValue );
	    		}
	    	}
	    	return retval;
		}
		else
		{
	    	Task taskBaseline = findTaskBaseline( task, baselineTaskMap );
	    	
	    	if( taskBaseline == null )
	    	{
	    		return null;
	    	}
	    	else
	    	{
				// Leaf EV prorates the baseline's total planned cost by this task's actual percent
				// complete.
				return getEarnedValue( taskBaseline.getTaskCost().getPlanned().getTotalCost(), task.getActuals().getPercentComplete(), task );
	    	}
		}
	}
        
	/**
	 * With EV_ALLOW_PRORATING on (default true), EV is the baseline cost times percent complete
	 * over 100; for example 2000 at 40 percent gives 800. With it off, EV is all or nothing: the
	 * full baseline cost from 100 percent, zero below.
	 */
	public static MoneyImpl getEarnedValue( Money baselineTotalCost, double actualPercentComplete, Task task )
	{
		if( Server.getBooleanServerProperty( "EV_ALLOW_PRORATING", true ) )
		{
			MoneyImpl retval = new MoneyImpl( baselineTotalCost );
			retval.multiply( new BigDecimal( actualPercentComplete/100D ) );
			return retval;
		}
		else
		{
			if( actualPercentComplete >= 100D )
			{
				return new MoneyImpl( baselineTotalCost );
			}
			else
			{
				return (MoneyImpl)getZeroCost( task );
			}
			
		}
		
	}
        
        
	/**
	 * EV for a period is the task's stored EV scaled by the share of the task's working days that
	 * fall inside the period. The task window runs from actual start to actual finish, or to the
	 * last update date while unfinished. Cancelled, unstarted or non-overlapping tasks give zero,
	 * and so does a task without stored EV.
	 */
	public static MoneyImpl getEarnedValueForPeriod( Task task, Date periodStartDate, Date periodFinishDate )
	{  
		//EV should be proportional to the amount of days elapsed so far.
		MoneyImpl retval = (MoneyImpl)getZeroCost( task );
		Date taskActualStartDate = task.getActuals().getActualStart();
		Date taskEffectiveFinishDate = task.getActuals().getActualFinish() == null? task.getLastUpdateDate() : 
			task.getActuals().getActualFinish();
        
		//If this is a cancelled task, return zero.
		if( ( task.getTaskInfo().getStatus() == TaskStatus.CANCELLED ) || 
				taskActualStartDate == null ||
				taskActualStartDate.after( periodFinishDate ) || 
				taskEffectiveFinishDate.before( periodStartDate ) )
		{
			return retval;
		}     
		else
		{
			if( task.getTaskCost().getEarnedValue() != null )
			{
				retval = new MoneyImpl( task.getTaskCost().getEarnedValue() );

				Date periodEffectiveStart = periodStartDate;
				Date periodEffectiveFinish = periodFinishDate;
				// Clips the period to the task window: the later of the two starts and the earlier
				// of the two finishes. Example: a task of 10 working days with 4 of them inside
				// the period gets 40 percent of its EV. A task window with zero working days gives
				// zero.
				if( periodStartDate.after( taskActualStartDate ) == false )
				{
					periodEffectiveStart = taskActualStartDate;
				}
				if( periodFinishDate.after( taskEffectiveFinishDate ) )
				{
					periodEffectiveFinish = taskEffectiveFinishDate;
				}
				
				ITGSchedulingCalendar calendar = task.getWorkPlan().getProject().getRegion().getCalendar();   
				double elapsedDays = calendar.getNumOfWorkDays( periodEffectiveStart, periodEffectiveFinish );
				double totalDays   = calendar.getNumOfWorkDays( taskActualStartDate, taskEffectiveFinishDate );
				if( totalDays == 0 )
				{
					retval.multiply( new BigDecimal( 0 ) );
				}
				else
				{
					retval.multiply( new BigDecimal( elapsedDays / totalDays ) );
				}
			}                
		}
		return retval;
	}
        
        
	/**
	 * The PV start date is the baseline's scheduled start when PV_USE_ACTIVE_BASELINE_DATES is on
	 * (default true) and a baseline counterpart exists; otherwise it is the task's own scheduled
	 * start.
	 */
	public static MoneyImpl getPlannedValue( Task task, Date calculatePVDate, Map baselineTaskMap  ) throws CurrencyMismatchException
	{
		//Obtain PV, if the current task is summary, it's PV will be the 
		//sum of its children PV's. Otherwise, it will be the prorated 
		//baseline planned cost.
		Date startDate = task.getSchedule().getScheduledStart();
		
		if( Server.getBooleanServerProperty( "PV_USE_ACTIVE_BASELINE_DATES", true ) )
		{
			Task taskBaseline = findTaskBaseline( task, baselineTaskMap );						
			if( taskBaseline != null )
				startDate = taskBaseline.getSchedule().getScheduledStart();
		}
		// Cancelled tasks, tasks without a scheduled start and tasks whose start day lies after
		// the PV date get zero if they have a baseline counterpart, and null if not. This check
		// comes before the summary branch, so it applies to summary tasks as well.
		if( ( task.getTaskInfo().getStatus() == TaskStatus.CANCELLED ) ||                
		    task.getSchedule().getScheduledStart() == null ||
		    DateUtil.compareYMD( startDate, calculatePVDate ) > 0 )
		{
			Task taskBaseline = findTaskBaseline( task, baselineTaskMap );
	    	
	    	if( taskBaseline == null )
	    	{
	    		return null;
	    	}
	    	else
	    	{
				return (MoneyImpl)getZeroCost( task );
	    		 
			}
		}		
		else if( isSummaryTask( task ) == true )
		{
			// Summary PV is the sum of the children's stored PV, and is null when none of them has
			// one.
			MoneyImpl retval = null;
	    	List childrenList = task.getChildren();
	    	Iterator iterChildren = childrenList.iterator();
	    	while( iterChildren.hasNext() )
	    	{
	    		Money childValue = ( ( Task ) iterChildren.next() ).getTaskCost().getPlannedValue();
	    		if( childValue != null )
	    		{
	    			if( retval == null ) retval = (MoneyImpl)getZeroCost( task );
	    			retval.add( childValue );
	    		}
	    	}
	    	return retval;
		}        
		else
		{
	    	Task taskBaseline = findTaskBaseline( task, baselineTaskMap );
	    	
	    	if( taskBaseline == null )
	    	{
	    		return null;
	    	}
	    	else
	    	{
				Date schedStart =  task.getSchedule().getScheduledStart();
				Date schedFinish =  task.getSchedule().getScheduledFinish();
				// Under the same server property the proration window uses the baseline's
				// scheduled dates, otherwise the task's current dates; the amount is always the
				// baseline's total planned cost.
				boolean pvUseBaselineSchedule = Server.getBooleanServerProperty( "PV_USE_ACTIVE_BASELINE_DATES", true );
				if( pvUseBaselineSchedule )
				{
					schedStart =  taskBaseline.getSchedule().getScheduledStart();
					schedFinish =  taskBaseline.getSchedule().getScheduledFinish();
				}
				
				Money baseLineTotalCost = taskBaseline.getTaskCost().getPlanned().getTotalCost();

				return getPlannedValueForTask( calculatePVDate, baseLineTotalCost, task, schedStart, schedFinish );
	    	}
		}
	}
        
	/**
	 * Prorates a baseline total by working days: zero before the start, the full amount after the
	 * finish, and otherwise the days from start to the PV date over the days from start to finish.
	 * Example: 1000 over a 10-working-day window with 4 days elapsed gives 400. A window with zero
	 * working days gives zero.
	 */
	public static MoneyImpl getPlannedValueForTask( Date calculatePVDate, Money baseLineTotalCost, Task task, Date startDate, Date finishDate ) throws CurrencyMismatchException
	{                
		StringBuffer debugStr = new StringBuffer( "EV_ALLOW_PRORATING:"+ Server.getBooleanServerProperty( "EV_ALLOW_PRORATING", true ) +
                                					", %complete:"+ task.getActuals().getPercentComplete() );
		MoneyImpl retval = new MoneyImpl( baseLineTotalCost );            
		try
		{
			int startDateNowCompare = DateUtil.compareYMD( startDate, calculatePVDate );
			
			// Not started means the PV date is before the start both as an instant and as a
			// calendar day; on the start day itself the middle branch runs.
			if( ( calculatePVDate.before( startDate ) ) && startDateNowCompare > 0 )
			{
				// This task hasn't started yet, return 0
				debugStr.append( "\nTask:"+ task.getId() +" has not started yet" );
				return (MoneyImpl)retval.multiply( new BigDecimal( 0 ) );
			}            
			else if( ( DateUtil.compareYMD( finishDate, calculatePVDate ) == -1 ) && calculatePVDate.after( finishDate ))
			{
				// This task should have finished, return 100%
				debugStr.append( "\nTask:"+ task.getId() +" is already past." );
				// Past means the PV date is after the finish both as a calendar day and as an
				// instant.
				return retval;
			}
			else
			{
				ITGSchedulingCalendar calendar = task.getWorkPlan().getProject().getRegion().getCalendar();
				
				// When the PV date falls on the start day but before the start time, one elapsed
				// day is counted instead of the calendar's count.
				double a = ( startDateNowCompare== 0 && calculatePVDate.before( startDate ) )?
								1 : calendar.getNumOfWorkDays( startDate, calculatePVDate );
				double b = calendar.getNumOfWorkDays( startDate, finishDate );
				debugStr.append( "startdate to now:"+ a +", start to finish:"+ b );
				if( b == 0 )
				{
					retval.multiply( new BigDecimal( 0 ) );
				}
				else
				{
					retval.multiply( new BigDecimal( a / b ) );
				}
				return retval;
			}
		}
		finally
		{
			debugStr.append( "\n retval:"+ retval.toString() +", baselinecost:"+ baseLineTotalCost.toString() +"\n-------------------------" );
			logger.debug( debugStr.toString() );
		}            
	}
        
	/**
	 * Planned value that falls inside a period. Cancelled, unscheduled or non-overlapping tasks
	 * give zero. A summary sums its children, each prorated from its own baseline total. A leaf
	 * gets the full baseline total when it lies wholly inside the period, otherwise the share of
	 * its working days inside it.
	 */
	public static MoneyImpl getTaskPlannedValueForPeriod( Money baselineTotalCost, Task task, Date periodStartDate, Date periodFinishDate, Map baselineTaskMap ) throws CurrencyMismatchException
	{       
		Date taskStartDate =  task.getSchedule().getScheduledStart();
		Date taskFinishDate =  task.getSchedule().getScheduledFinish();
		if( ( task.getTaskInfo().getStatus() == TaskStatus.CANCELLED ) ||
				( taskStartDate == null ) ||               
				taskStartDate.after( periodFinishDate ) ||
				taskFinishDate.before( periodStartDate ) )
		{
			return (MoneyImpl)getZeroCost( task );
			
		}
		else
		{
			MoneyImpl retval = new MoneyImpl( baselineTotalCost );
			
			if( isSummaryTask( task ) )
			{
				retval = (MoneyImpl)getZeroCost( task );
	    		List childrenList = task.getChildren();
	    		Iterator iterChildren = childrenList.iterator();
	    		while( iterChildren.hasNext() )
	    		{
	    			//Call this method recursively with the children
	    			task = ( ( Task ) iterChildren.next() );
					Task taskBaseline = findTaskBaseline( task, baselineTaskMap );
					
					// A child without a baseline counterpart ends the loop, and the call returns
					// zero.
					if( taskBaseline == null )
					{
						return (MoneyImpl)getZeroCost( task );
						
					}
					else
					{
						baselineTotalCost = taskBaseline.getTaskCost().getPlanned().getTotalCost();
		    			retval.add( getTaskPlannedValueForPeriod( baselineTotalCost, task, periodStartDate, periodFinishDate, baselineTaskMap ) );
					}
	    		}
				return retval;
			}
			
			if( !taskStartDate.before( periodStartDate ) && ! taskFinishDate.after( periodFinishDate ))
			{
				// The task lies entirely within the period, return 100% of the baseline cost.
				return retval;
			}
			ITGSchedulingCalendar calendar = task.getWorkPlan().getProject().getRegion().getCalendar();
			
			// The overlap runs from the later of the task and period starts to the earlier of
			// their finishes. Example: a task of 10 working days with 3 inside the period gets 30
			// percent of the baseline total.
			double a = calendar.getNumOfWorkDays( 	! taskStartDate.before( periodStartDate ) ? 
					taskStartDate : periodStartDate,
												! taskFinishDate.before( periodFinishDate ) ? 
					periodFinishDate : taskFinishDate );
			double b = calendar.getNumOfWorkDays( taskStartDate, taskFinishDate );
			if( b == 0 )
			{
				retval.multiply( new BigDecimal( 0 ) );
			}
			else
			{
				retval.multiply( new BigDecimal( a / b ) );
			}
			return retval;
		}
	}                
	
		
	/**
	 * EV inside a period, with the same window rules as getEarnedValueForPeriod. Summary tasks sum
	 * their children recursively, and a child without a baseline counterpart ends the loop with
	 * the sum gathered up to that child.
	 */
	public static MoneyImpl getTaskEarnedValueForPeriod( Task task, Date periodStartDate, Date periodFinishDate, Map baselineTaskMap ) throws CurrencyMismatchException
	{
		Date taskActualStartDate     = task.getActuals().getActualStart();
		Date taskEffectiveFinishDate = task.getActuals().getActualFinish() == null?
		        task.getLastUpdateDate() : task.getActuals().getActualFinish();
            
		//If this is a cancelled or not-started task, return zero
		if ( (task.getTaskInfo().getStatus() == TaskStatus.CANCELLED) ||
			taskActualStartDate == null || 
			taskActualStartDate.after( periodFinishDate ) || 			
			taskEffectiveFinishDate.before( periodStartDate ) )			
		{
		  return (MoneyImpl)getZeroCost( task );
		}     
		else
		{
	    	if( isSummaryTask( task ) )
			{
	    		MoneyImpl retval = (MoneyImpl)getZeroCost( task );
		    	List childrenList = task.getChildren();
		    	Iterator iterChildren = childrenList.iterator();
		    	while( iterChildren.hasNext() )
		    	{          
		    		//Call this method recursively with the children                    
		    		task = ( ( Task ) iterChildren.next() );
					Task taskBaseline = findTaskBaseline( task, baselineTaskMap );
					
					if( taskBaseline == null )
					{
						return retval;
						
					}
					else
					{
		    			retval.add( getTaskEarnedValueForPeriod( task, periodStartDate, periodFinishDate, baselineTaskMap ) );
					}
					            			
		    	}
		    	return retval;                
			}
	    	else
	    	{
				ITGSchedulingCalendar calendar = task.getWorkPlan().getProject().getRegion().getCalendar();                
				// A leaf without stored EV contributes zero.
				if( task.getTaskCost().getEarnedValue() == null ) return (MoneyImpl)getZeroCost( task );
				MoneyImpl retval = new MoneyImpl( task.getTaskCost().getEarnedValue() );                
	
				Date periodEffectiveStart = periodStartDate;
				Date periodEffectiveFinish = periodFinishDate;
				if( periodStartDate.after( taskActualStartDate ) == false )
				{
					periodEffectiveStart = taskActualStartDate;
				}
				if( periodFinishDate.after( taskEffectiveFinishDate ) )
				{
					periodEffectiveFinish = taskEffectiveFinishDate;
				}   
				
				double a = calendar.getNumOfWorkDays( periodEffectiveStart, periodEffectiveFinish );                                
				double b = calendar.getNumOfWorkDays( taskActualStartDate, taskEffectiveFinishDate );            
				if( b == 0 )
				{
					retval.multiply( new BigDecimal( 0 ) );
				}
				else
				{
					retval.multiply( new BigDecimal( a / b ) );
				}
	    		return retval;
	    	}                
		}
	}
        
        
	/**
	 * SPI is EV divided by PV in base currency, using the same round-up division as CPI; it is
	 * null when either value is missing. With zero PV it is 1.0 when EV is also zero, else 0.
	 * Example: EV 80.00 and PV 100.00 give 0.80.
	 */
	public static Double getSchedulePerformanceIndex( Task task )
	{
		Money earnedValue = task.getTaskCost().getEarnedValue();
		if( earnedValue == null )
		{
			return null;
		}
		
		Money plannedValue = task.getTaskCost().getPlannedValue();
		if( plannedValue == null )
		{
			return null;
		}
		
		if( !isZeroBase( plannedValue ) )
		{                                
			return new Double( earnedValue.getBaseValue().divide( plannedValue.getBaseValue(), BigDecimal.ROUND_UP ).doubleValue() );
		}
		else
		{                
			if( isZeroBase( earnedValue ) ) return new Double( 1.0 );
			else return new Double( 0d );
		}
	}        
        
	/**
	 * Schedule variance is EV minus PV, and null when no EV is stored.
	 */
	public static MoneyImpl getScheduleVariance( Task task ) throws CurrencyMismatchException
	{
		MoneyImpl result = null;
		                
		if( task.getTaskCost().getEarnedValue() != null )
		{
			result = new MoneyImpl( task.getTaskCost().getEarnedValue() );                    
			result.substract( task.getTaskCost().getPlannedValue() );
		}
		
		return result;
	}
        
    /**
     * Adds each baseline task to the map keyed by its business UID; a later task replaces an
     * earlier one with the same key. The given map is changed in place and returned.
     */
    public static Map updateBaselineMap( List baselineTasks, Map baselineMap)
    {
    	Task t;
    	for( Iterator iter = baselineTasks.iterator(); iter.hasNext(); )
    	{
    		t = (Task)iter.next();
    		baselineMap.put( t.getBusinessUID(), t );
    	}

		return baselineMap;    	
    }
    
    
    /**
     * Looks up the baseline counterpart by the task's id converted to a string, and returns null
     * when the map has no entry.
     */
    public static Task findTaskBaseline( Task task, Map baselineTaskMap )
    {
    	Task baseline = null;
		baseline = (Task)baselineTaskMap.get( String.valueOf( task.getId() ) );
		return baseline;
    }
    
    /**
     * Recalculates nothing itself. When the project has an active work plan with a root node, it
     * queues a PendingCostRollup for the project through the thread's server session, without
     * opening a transaction here.
     */
    public static void updateCapexOpexCategory( Project project ) throws CurrencyMismatchException
    {
		Session session = HibernateUtil.getServerSession();
		
		if (project.getActiveWorkPlan() != null && project.getActiveWorkPlan().getRootNode() != null) {
			PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO( session );							
			PendingCostRollup pendingCostRollup = new PendingCostRollup( project );		
			pendingCostRollupDAO.persist( pendingCostRollup );
		}
    }
    
	/**
	 * Puts the whole planned labor value into the capital or operating bucket according to
	 * isCapitalized(Task) and zeroes the other, so the two buckets sum to the given value.
	 */
	public static void setPlannedLaborCost( Task task, Money value )
	{
		if( isCapitalized( task ) )
		{
			task.getTaskCost().getPlanned().setCapitalizedLaborCost( value );
			task.getTaskCost().getPlanned().getOperationalLaborCost().resetToZero();
		}
		else
		{
			task.getTaskCost().getPlanned().setOperationalLaborCost( value );
			task.getTaskCost().getPlanned().getCapitalizedLaborCost().resetToZero();
		}
	}

	/**
	 * Same capital/operating split, applied to planned non-labor.
	 */
	public static void setPlannedNonLaborCost( Task task, Money value )
	{
		if( isCapitalized( task ) )
		{
			task.getTaskCost().getPlanned().setCapitalizedNonLaborCost( value );
			task.getTaskCost().getPlanned().getOperationalNonLaborCost().resetToZero();
		}
		else
		{
			task.getTaskCost().getPlanned().setOperationalNonLaborCost( value );
			task.getTaskCost().getPlanned().getCapitalizedNonLaborCost().resetToZero();
		}
	}

	/**
	 * Same split for actual labor; the rollup uses it for engine-calculated actual labor.
	 */
	public static void setActualLaborCost( Task task, Money value )
	{
		if( isCapitalized( task ) )
		{
			task.getTaskCost().getActual().setCapitalizedLaborCost( value );
			task.getTaskCost().getActual().getOperationalLaborCost().resetToZero();
		}
		else
		{
			task.getTaskCost().getActual().setOperationalLaborCost( value );
			task.getTaskCost().getActual().getCapitalizedLaborCost().resetToZero();
		}
	}

	/**
	 * Same split for actual non-labor.
	 */
	public static void setActualNonLaborCost( Task task, Money value )
	{
		if( isCapitalized( task ) )
		{
			task.getTaskCost().getActual().setCapitalizedNonLaborCost( value );
			task.getTaskCost().getActual().getOperationalNonLaborCost().resetToZero();
		}
		else
		{
			task.getTaskCost().getActual().setOperationalNonLaborCost( value );
			task.getTaskCost().getActual().getCapitalizedNonLaborCost().resetToZero();
		}
	}	
	
	
	/**
	 * Generates the task's contour on first use, without EV spreads, and keeps it on the task so
	 * later period queries reuse it. The slice is returned in the project currency.
	 */
	public static CostComponent getCostForPeriod( Task task, Date from, Date until, CostEngine costEngine,TMEffortProvider tmEffortProvider, Map baselineTaskMap  ) throws Exception
	{
		if( task.getTaskCost().getCostContour() == null )
		{
			generateCostContour( task, costEngine, false, tmEffortProvider, baselineTaskMap );
		}
		return CostUtils.getCostForPeriod( task.getTaskCost().getCostContour(), from, until, ProjectCostUtil.getProjectCurrencyCode( task ) );
	}
	
	/**
	 * Queues a PendingCostRollup row for every project id returned by findNonClosedProjectIds, in
	 * one new session and transaction. Any failure rolls back the whole batch, so either all rows
	 * are queued or none. The session is closed in every case.
	 */
	public static void recalculateCostsForAllProjects()
	{
		Session session = HibernateUtil.getNewSession();
		Transaction tx = null;
		Project project = null;
		try
		{
			tx = session.beginTransaction();
			
			ProjectDAO projectDAO = new ProjectDAO( session );
			PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO( session );
	
			for( Iterator it = projectDAO.findNonClosedProjectIds().iterator(); it.hasNext(); )
			{       			
			    // Ids go through toString, so any numeric type the query returns is accepted.
			    Long projectId = Long.valueOf( it.next().toString() );
				
                PendingCostRollup pendingCostRollup = new PendingCostRollup( projectId.longValue() );
				
				pendingCostRollupDAO.persist( pendingCostRollup );                
			}
			
			HibernateUtil.commitTransaction( tx );
		}
		catch ( Exception e )
		{
			logger.error( "Error while placing project "+ ( ( project == null )? "(project was null)" : "(project id = "+ project.getId() + ")" )
					        +" onto the cost rollup queue, rolling back transaction", e);
			HibernateUtil.rollbackTransaction( tx );
			return;
		}
		finally
		{
			HibernateUtil.closeSession( session );
		}
	}
	
	/**
	 * Queues non-closed programs the same way, with the "Program" type and no time-sheet line;
	 * programId keeps the last id tried so the error log can name it.
	 */
	public static void recalculateCostsForAllPrograms()
	{
		Session session = HibernateUtil.getNewSession();
		Transaction tx = null;
		Long programId = null;
		try
		{
			tx = session.beginTransaction();
			
			ProgramDAO programDAO = new ProgramDAO( session );
			PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO( session );
	
			for( Iterator it = programDAO.findNonClosedProgramIds().iterator(); it.hasNext(); )
			{       			
				programId = Long.valueOf( it.next().toString() );
				
                PendingCostRollup pendingCostRollup = new PendingCostRollup( programId.longValue(), "Program", Integer.valueOf( 78 ), null );
				
				pendingCostRollupDAO.persist( pendingCostRollup );                
			}
			
			HibernateUtil.commitTransaction( tx );
		}
		catch ( Exception e )
		{
			logger.error( "Error while placing program "+ ( ( programId == null )? "(program id was null)" : "(program id = "+ programId + ")" )
					        +" onto the cost rollup queue, rolling back transaction", e);
			HibernateUtil.rollbackTransaction( tx );
			return;
		}
		finally
		{
			HibernateUtil.closeSession( session );
		}
	}
	
	/**
	 * Queues a rollup for one project in a template set to TX_REQUIRES_NEW. A null id is logged
	 * together with a stack trace and then ignored.
	 */
	public static void insertCostRollup( final Long projectId )
	{
		if( projectId == null )
		{
			logger.error( "project id is null, cannot insert row into the cost rollup queue", new Exception() );
			return;
		}
			
		HibernateTemplate t = new HibernateTemplate()
		{
			public void run()
			{
				PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO( getSession() );
				pendingCostRollupDAO.persist( new PendingCostRollup( projectId, new Integer( 6 ) ) );
			}
		};
		t.setTxAttribute( HibernateTemplate.TX_REQUIRES_NEW );
		t.doRun();
	}        
	
	/**
	 * Closed when the project status is 2 or 3, or when the active work plan's root task is
	 * completed or cancelled.
	 */
	public static boolean isClosed( Project project, Session session )
	{
		if( project.getStatus() == 3 ||
				project.getStatus() == 2 )
		{
			return true;
		}
		if( project.getActiveWorkPlan() != null )
		{
			TaskStatus rootStatus = project.getActiveWorkPlan().getRootNode().getStatus();
			if( rootStatus.equals( TaskStatus.COMPLETED ) || rootStatus.equals( TaskStatus.CANCELLED ) )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * For an asset request, a pending rollup is added for the request and time-sheet line unless
	 * the request's forecast/actual rollup code is MANUAL (case-insensitive). A pending
	 * staffing-profile period sum row for the request's staffing profile is persisted either way.
	 * The request id must parse as a long, otherwise NumberFormatException is thrown; a null id is
	 * logged and ignored.
	 */
	public static void insertAssetCostRollup( final String requestId,  final Long timeSheetLineId ) throws AppException
	{
		if( requestId == null )
		{
			logger.error( "request id is null, cannot insert row into the cost rollup queue", new Exception() );
			return;
		}
			
		HibernateTemplate t = new HibernateTemplate()
		{
			public void run() throws Exception
			{
				FMService fmSvc = FMServiceFactory.getService();
				String actualsRollupCode = fmSvc.getForecastActualRollupCode( new Long(requestId) );
				if( !"MANUAL".equalsIgnoreCase(actualsRollupCode) )
					CostUtils.addPendingRollupForRequest( new Long( requestId ), 
															new Integer( 78 ),
															timeSheetLineId,
															"Asset" );

				StaffingProfileDAO spDao = new StaffingProfileDAO( getSession() );
				Long spId = spDao.getStaffingProfileIdByRequestId( new Long( requestId ) );
				PendingStaffProfPeriodSumDAO pendingStaffDAO = new PendingStaffProfPeriodSumDAO( getSession() );
				pendingStaffDAO.persist( new PendingStaffProfPeriodSum(  new Integer( 78 ), timeSheetLineId, new Integer( 309 ), spId ) );
			}
		};
		t.setTxAttribute( HibernateTemplate.TX_REQUIRES_NEW );
		t.doRun();

	}
	
	/**
	 * Same as the asset variant, but with the "Proposal" type.
	 */
	public static void insertProposalCostRollup( final String requestId,  final Long timeSheetLineId ) throws AppException
	{
		if( requestId == null )
		{
			logger.error( "request id is null, cannot insert row into the cost rollup queue", new Exception() );
			return;
		}
			
		HibernateTemplate t = new HibernateTemplate()
		{
			public void run() throws Exception
			{
				FMService fmSvc = FMServiceFactory.getService();
				String actualsRollupCode = fmSvc.getForecastActualRollupCode( new Long(requestId) );
				if( !"MANUAL".equalsIgnoreCase(actualsRollupCode) )
					CostUtils.addPendingRollupForRequest( new Long( requestId ), 
															new Integer( 78 ),
															timeSheetLineId,
															"Proposal" );

				StaffingProfileDAO spDao = new StaffingProfileDAO( getSession() );
				Long spId = spDao.getStaffingProfileIdByRequestId( new Long( requestId ) );
				PendingStaffProfPeriodSumDAO pendingStaffDAO = new PendingStaffProfPeriodSumDAO( getSession() );
				pendingStaffDAO.persist( new PendingStaffProfPeriodSum(  new Integer( 78 ), timeSheetLineId, new Integer( 309 ), spId ) );
			}
		};
		t.setTxAttribute( HibernateTemplate.TX_REQUIRES_NEW );
		t.doRun();
	}
	
	
	/**
	 * Queues a program rollup for the time-sheet line in a TX_REQUIRES_NEW template; programId
	 * must parse as a long.
	 */
	public static void insertProgramCostRollup( final String programId , final Long timeSheetLineId ) throws AppException 
	{
		if( programId == null )
		{
			logger.error( "program id is null, cannot insert row into the cost rollup queue", new Exception() );
			return;
		}
			

		HibernateTemplate t = new HibernateTemplate()
		{
			public void run() throws Exception
			{
				PendingCostRollupDAO pendingCostRollupDAO = new PendingCostRollupDAO( getSession() );
                PendingCostRollup pendingCostRollup = new PendingCostRollup( Long.parseLong( programId ), "Program", Integer.valueOf( 78 ), timeSheetLineId );
				pendingCostRollupDAO.persist( pendingCostRollup );                

			}
		};
		t.setTxAttribute( HibernateTemplate.TX_REQUIRES_NEW );
		t.doRun(); 
	}
	
	/**
	 * Finds the request behind the financial summary and the project created from that request,
	 * then refreshes that project's cost health. It returns quietly when either one is missing.
	 */
	public static void updateProjectCostHealth( long financialSummaryId )
    {
        FMService fmService = FMServiceFactory.getService();
        final Long requestId = fmService.getParentRequestId( financialSummaryId );					    	              	          	      
        if(requestId==null)
        {
            return;
        }
        HibernateTemplate template=new HibernateTemplate(){
            public void run() {
                ProjectDAO projectDAO = new ProjectDAO( getSession() );
                Project project = projectDAO.getProjectByPFMRequest(requestId.toString());
                if(project==null){
                    return;
                }
                CostHealth.setProjectCostHealth(project);
            }
        };
        template.doRun();
    }
	
	/**
	 * Runs the cost rollup for a given work plan.
	 */
	public static void runCostRollup( Long workPlanId,  Boolean needCalculateLeaf, Boolean calculateSC, Boolean calculateAC, Boolean calculateEVM, Boolean calculateHealth, Boolean calculateSummary ) {
	
		// Loads the work plan through the thread's server session, then runs ProjectRollupService
		// from the root task inside a transaction on the rollup session. A failure is logged and
		// rolled back but not rethrown.
		if ( null == workPlanId ) return;
	
		WorkPlan workPlan = (new WorkPlanDAO( HibernateUtil.getServerSession() )).getWorkPlanById( new Long( workPlanId.longValue() ) ); 
	
		if ( null != workPlan ) {
	
			Task rootNode = workPlan.getRootNode(); 
			if ( null != rootNode ) {
	
				Long taskId = rootNode.getId();
				
				ProjectRollupService service = new ProjectRollupService();
				// The rollup runs on a new session rather than the thread-bound one
				final Session session = HibernateUtil.getNewSession();
				final Transaction transaction = session.beginTransaction();			
				service.doInit( session );
				try {
					service.calculateTaskCost( 	session, 
												taskId, 
												needCalculateLeaf, 
												calculateSC, 
												calculateAC, 
												calculateEVM, 
												calculateHealth, 
												calculateSummary);
					// Flushes before the commit so pending changes are written inside the
					// transaction.
					session.flush();
					HibernateUtil.commitTransaction( transaction );
				} catch ( Exception e ) {
					logger.error("Error when flush data", e);
					HibernateUtil.rollbackTransaction( transaction );
				} finally {
					if (null != session)
						HibernateUtil.closeSession(session);
				}
									
			}
	
		}
	
	}
	/**
	 * Runs the cost rollup for the active work plan of a given project.
	 * 
	 */ 
	public static void runCostRollupWithProjectId( Long projectId, Boolean needCalculateLeaf,  Boolean calculateSC, Boolean calculateAC, Boolean calculateEVM, Boolean calculateHealth, Boolean calculateSummary ) {
		// Resolves the project's active work plan and delegates. A null id, an unknown project or
		// a missing active work plan makes it do nothing.
		if ( null == projectId) return;
		
		Project targetProject = ((new ProjectDAO(HibernateUtil.getServerSession())).getProjectById(projectId));
		if ( null != targetProject ) {
			WorkPlan activeWorkPlan = targetProject.getActiveWorkPlan();
			if ( null != activeWorkPlan ) {
				Long workPlanId = activeWorkPlan.getId();
				runCostRollup( workPlanId, needCalculateLeaf, calculateSC, calculateAC, calculateEVM, calculateHealth, calculateSummary );
			}
		}
	}
	
	/**
	 * ORs the integer parts of all values into one bit mask; intValue drops fractions and an empty
	 * list gives 0. Example: 1, 4 and 16 give 21.
	 */
	public static int generateConditions(List<BigDecimal> conditions) {
		Integer result = 0;
		for (BigDecimal condition : conditions)
		{
			result = result | condition.intValue();
		}
		return result;
	}
	
	/**
	 * Turns a bit mask into six flags, with the lowest bit at index 0. The flag's binary digits
	 * are read as a decimal number and zero-padded to six digits, then each '0' clears the
	 * matching flag; null leaves all six true. Example: 45 is 101101, giving true, false, true,
	 * true, false, true. A '0' beyond the sixth digit, as in 128, targets a missing index and
	 * throws IndexOutOfBoundsException; from 1024, or for negative values, Integer.valueOf throws
	 * NumberFormatException.
	 */
	public static List<Boolean> generateRollupServiceParam( final Integer flag) {
		List<Boolean> result = new ArrayList<Boolean>(Arrays.asList(true, true, true, true, true, true));
		if( null == flag ) return result;
		
		final String param = String.format("%06d",  Integer.valueOf(Integer.toBinaryString(flag)));
		final char[] fp = param.toCharArray();
		
		for (int i = 1; i <= fp.length; i ++) {			
			if (fp[fp.length - i] ==  '0') {
				result.set(i -1, false);
			}
		}

		return result;
	}
	
	/**
	 * Returns the current thread's rollup baseline map, or null when nothing was stored for this
	 * thread. sumChildrenCosts removes aggregated children from it.
	 */
	public static HashMap getCostRollupBaselineMap()
	{
		return ( HashMap )costRollupBaselineMapContainer.get();
	}
	
	/**
	 * Contract that postOrderTraverse calls once per task it processes, passing the calculation
	 * flags and the baseline map.
	 */
	private static interface CostRollupVisitor
	{    	
		void visit( Task task, boolean calculateSC, boolean calculateAC, boolean calculateEVM, boolean calculateHealth, Map baselineTaskMap) throws Exception;
	}
    
}
