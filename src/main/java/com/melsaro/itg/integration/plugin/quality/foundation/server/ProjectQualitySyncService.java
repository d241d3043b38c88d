/*
 * Pulls daily quality KPI data for every project-level mapping from an external quality product,
 * stores it, and records a status string on each mapping plus integration events for progress and
 * errors. runService drives the work. It loads the event DAO with init, sets up the thread context
 * user, then for each mapping runs canSync, gets a connector through getProductConnector, and
 * skips the mapping if today's data already exists or its release is missing or ended; otherwise
 * it fetches and saves the statistics. canSync can delete mappings, with their statistics, whose
 * project, work plan or task is gone. Each mapping's failures are caught on their own, so one bad
 * mapping does not stop the others.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.server;

import com.solbevex.core.logging.LogLevel;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.AuthenticationException;
import com.solbevex.core.server.ISIntegrityServerAwareMDService;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.server.ServerDeploymentException;
import com.solbevex.core.util.LicenseException;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.rmi.RemoteException;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.dao.IntegrationEventDAO;
import com.melsaro.itg.integration.model.IntegrationEvent;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductDriver;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityProductDriversManager;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.integration.PMLogonHandler;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ProjectQualitySyncService extends ISIntegrityServerAwareMDService {
    
	/**
	 * Stored as the mapping status only after the statistics have been both fetched and saved.
	 */
	public static final String SYNC_SUCCESS="SYNC_SUCCESS";
	public static final String AGM_RELEASE_NOT_FOUND="AGM_RELEASE_NOT_FOUND";	
	/**
	 * Prefix for statuses that stop a mapping, followed by a reason such as "Release=OVERTIME" or
	 * "TaskStatus=COMPLETED".
	 */
	public static final String STOP_SYNC_BY_REASON = "STOP_SYNC_BY_REASON:";
	
    private Logger logger = LogManager.getLogger(ProjectQualitySyncService.class);
	/**
	 * Stays null until init runs; logEvent dereferences it, so calling logEvent before init throws
	 * a NullPointerException that its NumberFormatException catch does not handle.
	 */
	public IntegrationEventDAO integrationEventDao = null;

    /** date format used for log output */
    public static final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Looks up the Spring bean named "integrationEventDao". runService calls it first on every run
	 * so that the later logEvent calls have a DAO.
	 */
	public void init()
	{
		integrationEventDao = (IntegrationEventDAO) SpringContainerFactory.getBean("integrationEventDao");
	}
	
    public void runService(String jobID, Long entityType, Long entityId)
    {
        try
        {
            logger.log(LogLevel.DEBUG,"ProjectQualitySyncService is running!");
			init();
			// The returned user ID is what canSync passes to the work plan service when it loads
			// each mapping's task.
			Long userId = setupContextUser();
			List<Long> ppmProjectIds = QualityDaoUtil.getMappingDao().getDistinctProjectId();
			// Returning here also skips removeDirtyDataInDB at the end, so cleanup runs only when
			// at least one project has mappings.
			if(ppmProjectIds == null || ppmProjectIds.size()==0)
			{
				// no mapping in project level
				return;
			}
			
			// loop each project
			for(Long projectId : ppmProjectIds)
			{
				List<Mapping> mappings = QualityDaoUtil.getMappingDao().getMappingByProjectId(projectId);
				if(mappings == null || mappings.size()==0)
				{
					// no mapping in task level for this project
					continue;
				}

	            for (Mapping mapping : mappings) 
	            {
					// An exception from this event log or from canSync skips only this mapping and
					// leaves its status unchanged.
					try
					{
					logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(),
										"qualitysolution.sync.service.running",
										"qualitysolution.sync.service.running.at.mapping", ""+mapping.getMappingId(), false);
					// to skip some mappings because of deleting or closing in either PPM or IC/AGM				
					if(!this.canSync(mapping, userId)) continue;
					}
					catch(Exception e)
					{
						logger.error("Sync service error while checking mapping: " + mapping.getMappingId(), e);
						continue;
					}
	
					try
					{
						// The start time is used only for the debug line and the start event
						// argument.
						Long startTime = System.currentTimeMillis();
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(startTime);
						logger.debug("start:"+dateformat.format(cal.getTime()));
						logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
												"qualitysolution.sync.service.running",
												"qualitysolution.sync.service.running.start.sync.at.time",
												dateformat.format(cal.getTime()), false);	
		
						// A failed connector lookup throws ITGException, which lands in the outer
						// catch and is recorded as this mapping's status.
						IQualityProductConnector conn = this.getProductConnector(mapping);							
						if(logger.isDebugEnabled())
							logger.debug("run schedule service with conn:" +conn.getClass().getCanonicalName());	
						QualityMappingVO mappingVO = conn.convertPOtoVO(mapping);
						
						// check if there is already a KPI record which belongs to today (measurementDate) in DB, if yes, do NOT insert another KPI again.
						if(QualityDaoUtil.isDataExist(mapping,this.getCurrentTime()))
						{
			 				if(logger.isDebugEnabled())
			 					logger.debug("There is already a KPI record of "+ this.getCurrentTime() + " in DB. [Mapping ID: " + mapping.getMappingId() +"]. Do NOT insert KPI into DB again!");

							continue;
						}
		
						// A null release is stored as the literal status "RELEASE_NOT_FOUND", and
						// the mapping is tried again on the next run.
						Release release = conn.getReleaseInfo(mappingVO);
						if(release == null)
						{
			 				if(logger.isDebugEnabled())
								logger.debug("can not get Release, give up this round of sync serive on mapping[" + mapping.getMappingId() +"]");
							logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
														"qualitysolution.sync.service.running",
														"qualitysolution.sync.service.running.no.get.release.stop.mapping.sync",
														""+mapping.getMappingId(), false);							

							// update status
							saveMappingStatusId(mapping,"RELEASE_NOT_FOUND");
							continue;
						}	
						
						Date today = this.getCurrentTime();
						// skip releases that have already ended
						if(release.getEndDate().before(today)){
							if(logger.isDebugEnabled())
								logger.debug("release is overtime, skip sync KPI; release.getEndDate()="+dateformat.format(release.getEndDate()) + " before CurrentTime="+dateformat.format(this.getCurrentTime()));
		
							// update mapping status
							saveMappingStatusId(mapping,ProjectQualitySyncService.STOP_SYNC_BY_REASON+"Release=OVERTIME");
							logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
										"qualitysolution.sync.service.running",
										"qualitysolution.sync.service.running.release.overtime.complete",
										dateformat.format(release.getEndDate()), false);							
							continue;
						}					
						// Only failures from getData and saveOrUpdate reach this inner catch;
						// failures in the earlier steps go to the outer catch, which handles them
						// the same way.
						try
						{
							QualityStatistics data = conn.getData(mappingVO);
							QualityDaoUtil.saveOrUpdate(data);
							saveMappingStatusId(mapping,ProjectQualitySyncService.SYNC_SUCCESS);
						}
						catch(Exception e)
						{
								// A PluginQualityException contributes its message key as the
								// status; any other exception contributes its message, which
								// saveMappingStatusId stores as "Null" when absent.
								if(e instanceof PluginQualityException)
								{
									saveMappingStatusId(mapping,((PluginQualityException)e).getMessageKey());															
									logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
											"qualitysolution.sync.service.running.error",
											"qualitysolution.sync.service.running.error.message",
											""+((PluginQualityException)e).getMessageKey(), true);							
								}
								else
								{
									saveMappingStatusId(mapping,e.getMessage());
									logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
											"qualitysolution.sync.service.running.error",
											"qualitysolution.sync.service.running.error.message",
											""+e.getMessage(), true);							
								}
							logger.error("run schedule service failure at get/save QualityStatistics:" , e);
						}
					}				
					catch(Exception e)
					{
							if(e instanceof PluginQualityException)
							{
								saveMappingStatusId(mapping,((PluginQualityException)e).getMessageKey());
								logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
											"qualitysolution.sync.service.running.error",
											"qualitysolution.sync.service.running.error.message",
											""+((PluginQualityException)e).getMessageKey(), true);							
							}						
							else
							{
								saveMappingStatusId(mapping,e.getMessage());
								logEvent(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION, mapping.getConfigurationKey(), 
											"qualitysolution.sync.service.running.error",
											"qualitysolution.sync.service.running.error.message",
											""+e.getMessage(), true);							
							}
							logger.error("Sync service error with IQualityProductConnector: " , e);
					}
					
				}// end for mapping				
			}
            // Runs once after every project has been processed. It is not reached if an exception
            // escapes the loop, for example from getMappingByProjectId; that exception goes to the
            // Throwable catch.
            QualityDaoUtil.removeDirtyDataInDB();
			
        }
        catch(Throwable e)
        {
 
            logger.error("run schedule service failure", e );
        }
    }
    /**
     * Writes the status and saves the mapping at once, so each status change is its own DAO write.
     * For example, a 200-character exception message keeps only characters 0 to 124.
     */
    public void saveMappingStatusId(Mapping mapping, String msg){
    	if(msg==null)
    		msg="Null";
    	// truncate the status to 125 characters
    	if(msg.length()>125)
    		msg = msg.substring(0, 125);
	    mapping.setStatusId(msg);							
	    QualityDaoUtil.getMappingDao().saveOrUpdate(mapping);
    }
    /**
     * Grants access on the current thread's context for the service connection's user key. It
     * returns that connection's user ID as a Long built from its int value.
     */
    public Long setupContextUser() throws RemoteException, AuthenticationException, AppException, LicenseException, ServerDeploymentException, SQLException
    {
        ServerConnectionImpl serverCon =  Server.getServerImpl().getITGServiceServerCon();
        Context ctx = ContextFactory.getThreadContext();
        PMLogonHandler.setupAccessGrants(ctx, serverCon.getUserKey());	
		return new Long(serverCon.getUserID().intValue());
    }

    /**
     * Returns false for a null mapping without deleting anything. A missing project, work plan or
     * task deletes the mapping, while a closed project or task only stops it with a
     * STOP_SYNC_BY_REASON status. The project checks run first, so a closed project never reaches
     * the work plan or task lookups.
     */
    public boolean canSync( Mapping mapping ,Long userId)
    {
    	if(mapping == null) return false;
    	
		Long projectId = mapping.getPpmProjectId();
		Long workplanId = mapping.getPpmWorkplanId();
		Long taskId = mapping.getPpmTaskId();
		
		// Both IDs are required; the task ID is checked only through getTaskBean below.
		if(projectId != null && workplanId != null)
		{
			// check if Project/Task deleted 
			Project prj = QualityDaoUtil.getProjectByID(projectId);
			
			if(prj == null )
			{
				if(logger.isInfoEnabled())
					logger.warn("the mapping has none of project for ID=" + projectId);
				removeMapping(mapping);
				return false;
			}			
			// check if Project cancelled
			if(prj.getStatus() == 3)
			{
				saveMappingStatusId(mapping,ProjectQualitySyncService.STOP_SYNC_BY_REASON+"Project Status="+"STATUS_CANCELLED");
				return false;
			}
			// check if Project completed
			if(prj.getStatus() == 2)
			{
				saveMappingStatusId(mapping,ProjectQualitySyncService.STOP_SYNC_BY_REASON+"Project Status="+"STATUS_COMPLETE");
				return false;
			}		
			
			WorkPlan wp = QualityDaoUtil.getWorkPlanByID(workplanId);
			if(wp == null )
			{
				if(logger.isInfoEnabled())
					logger.warn("the mapping has none of workplan for ID=" + workplanId);
				removeMapping(mapping);
				return false;
			}
			// A taskId that is null or names no task gives null here, and the mapping is then removed;
			// a task that fails to load throws, and the mapping stays for the next run.
			TaskBean taskBean = this.getTaskBean(taskId, userId);
			if(taskBean == null )
			{
				if(logger.isInfoEnabled())
					logger.warn("the mapping has none of task for ID=" + taskId);
				removeMapping(mapping);
				return false;
			}
			
			// if Task completed or cancelled, do not sync any jobs for that mapping(project/task)
			TaskStatus status = taskBean.getStatus();
			// Statuses are compared by code, so any task status other than these two returns true.
			if(TaskStatus.CANCELLED.getCode() == status.getCode())
			{
				saveMappingStatusId(mapping,ProjectQualitySyncService.STOP_SYNC_BY_REASON+"TaskStatus="+"CANCELLED");
				return false;
			}
			
			if(TaskStatus.COMPLETED.getCode() == status.getCode())
			{
				saveMappingStatusId(mapping,ProjectQualitySyncService.STOP_SYNC_BY_REASON+"TaskStatus="+"COMPLETED");
				return false;
			}
			return true;
		}
		else
		{
			
			if(logger.isInfoEnabled())
				logger.warn("the mapping has either null of [projectId == " + projectId + " , workplanId == " + workplanId+"], remove mapping.");
			
			// remove this mapping because there are none of corresponding project and workplan.
			removeMapping(mapping);
			return false;
		}

    }
    
    /**
     * get task by taskId
     * @param taskId
     * @return TaskBean
     */
    public TaskBean getTaskBean(Long taskId,Long userId)
    {
    	// Logs the failing task ID and rethrows. In runService the exception reaches the
    	// per-mapping catch around canSync, so that mapping is skipped for this run only.
    	try
    	{
			return PmServiceFactory.getWorkPlanService().loadTask(taskId, userId);
    	}
    	catch(Exception e)
    	{
    		logger.error("loadTask("+taskId+")", e);
    		throw e;
    	}
    }
    
    /**
     * Remove the mapping and the KPI belong to this mapping
     * @param mapping
     */
    public void removeMapping(Mapping mapping)
    {
    	// Deletes the mapping's statistics one at a time before deleting the mapping itself, so no
    	// KPI rows are left referring to a removed mapping ID.
    	List<QualityStatistics> qList = QualityDaoUtil.getPluginQualityStatisticsDao().getByMappingId(mapping.getMappingId());
    	if(qList != null && qList.size() > 0)
    	{
        	for(QualityStatistics q : qList)
        	{
        		QualityDaoUtil.getPluginQualityStatisticsDao().delete(q);
        	}
    	}
    	QualityDaoUtil.getMappingDao().delete(mapping);
    }
 
 	/**
	* get IQualityProductConnector of corresponding mapping
	*
	* @param mapping
	*/
	public IQualityProductConnector getProductConnector(Mapping mapping) throws ITGException
	{	
		// If no configuration exists for the key, the getDriverClassName call inside the try
		// fails. That failure is wrapped in the ITGException, and the error log guards against the
		// null config.
		QualityIntegrationConfig config = QualityDaoUtil.getConfig(mapping.getConfigurationKey());
		
		//Get the driver for implementation
		IQualityProductDriver productDriver;
		try {
			productDriver = QualityProductDriversManager.getPluginQualityProductDriver(config.getDriverClassName());
			if(logger.isDebugEnabled())
						logger.debug("run schedule service with DriverClassName:" +config.getDriverClassName());

			// The driver is chosen by the class name stored in the configuration; the connector it
			// returns does the release lookup and data fetch.
			return productDriver.getConnector();
		} catch (Exception e) {
			logger.error("getProductConnector error with mapping.getConfigurationKey():" + mapping.getConfigurationKey() + "  , DriverClassName:" + (config==null?null:config.getDriverClassName()));
			throw new ITGException("getProductConnector error.",e);
		}

	}

    /**
	 * Save Error/Warning to integration app
	 * @param solutionId
	 * @param configurationKey
	 * @param subject
	 * @param message
	 * @param messageArg
	 */
	@Transactional(propagation= Propagation.REQUIRES_NEW)
	public void logEvent(long solutionId,String configurationKey, String subject, String message, String messageArg, boolean isError)
	{
		try
		{
			IntegrationEvent event = new IntegrationEvent();
			event.setSolutionId(solutionId);
			// Subject and message are resource keys resolved from the "IntegrationQualityPlugin"
			// bundle; messageArg fills the message's single placeholder.
			event.setEventSubject(ResourceUtil.getMessage("IntegrationQualityPlugin",subject)
												.getMessage());
			// String.valueOf turns a null configuration key into the text "null" instead of
			// failing.
			event.setConfigurationKey(String.valueOf(configurationKey));
			event.setError(isError);
			message =  ResourceUtil.getMessage("IntegrationQualityPlugin",message)
												.getMessage(new String[]{messageArg});
			// Messages longer than 4000 characters are cut to their first 4000.
			event.setEvent(message.length()>4000?message.substring(0,4000):message);
			event.setEventTime(new Timestamp(System.currentTimeMillis()));
			event.setNotificationStatus("READY");
			integrationEventDao.makePersistent(event);
		}
		catch(NumberFormatException e)
		{
			logger.error("logEvent error:", e);
		}
	}    
    
    /**
     * Includes the time of day. Each call reads the clock again, so the value used for the
     * daily-data check and the one used for the release end-date check can differ slightly.
     */
    public Date getCurrentTime()
    {
    	Calendar cal = Calendar.getInstance();		
    	return cal.getTime();
    }    
}
