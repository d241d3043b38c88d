/*
 * Static helpers for the quality plugin that combine two Spring-supplied DAOs, one for
 * task/workplan mappings and one for statistics rows, with Hibernate-template lookups of projects,
 * workplans and tasks. The DAOs are resolved once in the static initializer and can be replaced
 * through the setters, and every mapping or statistics method goes through those shared fields.
 * Quality server configurations do not use the database at all: they live in an integration
 * solution fetched from IntegrationServiceFactory, and every change is written into the solution,
 * then saved, then refreshed. The remaining methods flatten json-lib objects into nested HashMaps
 * of strings or string lists.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.dao;

import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConfigComparator;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;
import com.melsaro.itg.integration.service.IntegrationServiceFactory;
import com.melsaro.itg.integration.service.util.ConfigurationBean;
import com.melsaro.itg.integration.service.vo.IntegrationSolutionBean;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.util.HibernateTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class QualityDaoUtil {

	/**
	 * Shared by every mapping method; swapping it through setMappingDao affects all callers in the
	 * JVM.
	 */
	private static QualityMappingDAO mappingDao;
	private static QualityStatisticsDAO pluginQualityStatisticsDao;
	/**
	 * Built with a null session, unlike getProjectIdByTaskId which opens its own NodeDAO inside a
	 * HibernateTemplate; only getTaskById uses this instance.
	 */
	private static NodeDAO taskDAO = new NodeDAO(null);
	
	static {
		// Runs once, when the class is first used, so the DAOs are fetched by bean name before any
		// static method can run.
		mappingDao = (QualityMappingDAO) SpringContainerFactory.getBean("pluginQualityMappingDao");
		pluginQualityStatisticsDao=(QualityStatisticsDAO)SpringContainerFactory.getBean("pluginQualityStatisticsDao");
	}
	
	
	public static QualityMappingDAO getMappingDao() {
		return mappingDao;
	}

	public static void setMappingDao(QualityMappingDAO mappingDAO) {
		mappingDao = mappingDAO;
	}


	/**
	 * True only when the statistics DAO finds a row for this mapping's id on exactly this date; no
	 * row gives false.
	 */
	public static boolean isDataExist(Mapping mapping, Date date) {
		QualityStatistics data = pluginQualityStatisticsDao.find(Long.valueOf(mapping.getMappingId()), date);
		if(data != null){
			return true;
		}
		return false;
		
	}


	
	public static void saveOrUpdate(QualityStatistics entity) {
		pluginQualityStatisticsDao.saveOrUpdate(entity);
	}
	
	public static void saveOrUpdateMapping(Mapping entity){
		
		// The probe sets only the task and workplan ids, so an existing row for the same pair is
		// found whatever its other fields hold.
		Mapping example = new Mapping();
		example.setPpmTaskId(entity.getPpmTaskId());
		example.setPpmWorkplanId(entity.getPpmWorkplanId());
		Mapping mapping =mappingDao.findMapping(example);
		if(null == mapping )
		{
			mappingDao.saveOrUpdate(entity);
			return;
		}else{
			// Copying the stored id onto the incoming entity makes saveOrUpdate update that row
			// instead of inserting a second mapping. For example, task 5 and workplan 9 already
			// stored under id 42 means the entity is saved as id 42.
			entity.setMappingId(mapping.getMappingId());
			mappingDao.saveOrUpdate(entity);
		}
		
	}


	public static void removeDirtyDataInDB() {
		pluginQualityStatisticsDao.removeDirtyDataInDB();
	}


	public static Mapping findMapping(Long taskId, Long workplanId) {
		Mapping mapping=new Mapping();
		mapping.setPpmTaskId(taskId);
		mapping.setPpmWorkplanId(workplanId);
		return mappingDao.findMapping(mapping);
	}


	/**
	 * Only the task id is set, so this returns the first match across any workplan, or null.
	 */
	public static Mapping findMappingByTaskId(Long taskId) {
		Mapping mapping=new Mapping();
		mapping.setPpmTaskId(taskId);
		return mappingDao.findMapping(mapping);
	}
	
	/**
	 * Unlike the single-mapping finders, this returns every mapping tagged with the project id.
	 */
	public static List<Mapping> findMappingsByProjectId(Long projectId) {
		Mapping mapping=new Mapping();
		mapping.setPpmProjectId(projectId);
		return mappingDao.findMappingList(mapping);
	}


	public static Task getTaskById(long taskId) {
		return taskDAO.getById(taskId);
	}
	
	
	/**
	 * Save a configuration, generating a new unique key if it has none
	 * @param configuration the configuration object
	 * @throws ITGException the exception
	 */
	public static void saveConfiguration(QualityIntegrationConfig configuration)
			throws ITGException {
		IntegrationSolutionBean solution = IntegrationServiceFactory
				.getService().getSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		// With no configuration solution registered, the call returns silently and nothing is
		// saved.
		if (solution == null) {
			return;
		}
		String key = configuration.getKey();
		// A null key, or one that is only whitespace, counts as missing. New UUIDs are drawn until
		// getConfig finds no configuration already stored under the candidate.
		if (null == key || "".equals(key.trim())) {
			boolean done = false;
			while (!done) {
				key = UUID.randomUUID().toString();
				if (getConfig(key) == null) {
					done = true;
				}
			}
			configuration.setKey(key);
		}
		// The solution is updated in memory first, then saved and refreshed, so the refresh
		// reloads what was just saved.
		solution.updateConfiguration(configuration.getKey(), configuration);
		IntegrationServiceFactory.getService().saveSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		IntegrationServiceFactory.getService().refreshSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
	}
	
	/**
	 * Update an existing configuration
	 * @param configuration the configuration object
	 * @throws ITGException the exception
	 */
	public static void updateConfiguration(QualityIntegrationConfig configuration)
			throws ITGException {
		IntegrationSolutionBean solution = IntegrationServiceFactory
				.getService().getSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		if (solution == null) {
			return;
		}
		// No key is generated here: the configuration's current key decides which entry is
		// replaced or added.
		solution.updateConfiguration(configuration.getKey(), configuration);
		IntegrationServiceFactory.getService().saveSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		IntegrationServiceFactory.getService().refreshSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
	}
	
	/**
	 * Get an Quality configuration by key
	 * @param configurationKey the key (unique)
	 * @return the configuration
	 */
	public static QualityIntegrationConfig getConfig(String configurationKey) {
		// Returns null both when the solution is missing and when no configuration has this key.
		IntegrationSolutionBean solution = IntegrationServiceFactory
				.getService().getSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		if (solution != null) {
			QualityIntegrationConfig QualityIntegrationConfig = (QualityIntegrationConfig) solution
					.getConfiguration(configurationKey);
			return QualityIntegrationConfig;
		}

		return null;
	}

	/**
	 * Get the Quality integration configurations
	 * @param enabled true = only enabled configurations
	 * @return the list of Quality configurations
	 */
	public static List<QualityIntegrationConfig> getConfigurations(boolean enabled) {
		List<QualityIntegrationConfig> configList = new ArrayList<QualityIntegrationConfig>();
		IntegrationSolutionBean solution = IntegrationServiceFactory
				.getService().getSolution(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
		if (solution != null) {
			HashMap<String, ConfigurationBean> beanMap = solution
					.getConfigurations();
			Iterator<ConfigurationBean> iter = beanMap.values().iterator();
			while (iter.hasNext()) {
				// Every value in the solution is cast to QualityIntegrationConfig. When enabled is
				// false the list also holds disabled entries.
				QualityIntegrationConfig config = (QualityIntegrationConfig) iter.next();
				if (enabled) {
					if (config.isEnalbed()) {
						configList.add(config);
					}
				} else {
					configList.add(config);
				}
			}
		}
		// Default sort
		Collections.sort(configList, new QualityIntegrationConfigComparator());
		// The list is empty, not null, when the solution is missing, and it is ordered by
		// QualityIntegrationConfigComparator either way.
		return configList;
	}
	
	public static boolean isServerNameExists(String serverName){
		// Disabled configurations are included, and the match below is an exact, case-sensitive
		// equals.
		List<QualityIntegrationConfig> configList = QualityDaoUtil.getConfigurations(false);
		for(QualityIntegrationConfig conf:configList){
			if(conf.getServerName().equals(serverName)){
				return true;
			}
		}
		return false;
	}


	public static void deleteMapping(Mapping entity) {
		mappingDao.delete(entity);
	}


	public static Project getProjectByID(final Long projectId) {
		HibernateTemplate templ=new HibernateTemplate() {
			public void run() throws AuthorizationException {
				ProjectDAO projectDAO = new ProjectDAO(getSession());
				Project project = projectDAO.getProjectById(projectId);
				// For an unknown id, setResult is never called.
				if (project == null){
					return;
				}
				ProjectType projectType = project.getProjectType();
				if (projectType != null){
					// The integration mode is read while this template's run is in progress,
					// before the project is handed back; the value itself is not used.
					projectType.getIntegrationMode();
				}
				setResult(project);
			}
			
		};
		templ.doRun();
		return (Project) templ.getResult();
	}


	public static WorkPlan getWorkPlanByID(final Long wpId) {
		HibernateTemplate templ=new HibernateTemplate() {
			public void run() throws AuthorizationException {
				WorkPlanDAO workPlanDAO=new WorkPlanDAO(getSession());
				WorkPlan workPlan=workPlanDAO.getWorkPlanById(wpId);
				setResult(workPlan);
			}
		};
		templ.doRun();
		return (WorkPlan) templ.getResult();
	}


	public static Long getProjectIdByTaskId(final Long taskId) {
		HibernateTemplate templ=new HibernateTemplate() {
			public void run() throws AuthorizationException {
				NodeDAO dao=new NodeDAO(getSession());
				Task t=dao.getById(taskId);
				// Walks task to workplan to project and returns only the project id.
				setResult(t.getWorkPlan().getProject().getId());
			}
		};
		templ.doRun();
		return (Long) templ.getResult();
	}
	

	public static QualityStatisticsDAO getPluginQualityStatisticsDao() {
		return pluginQualityStatisticsDao;
	}


	public static void setPluginQualityStatisticsDao(
			QualityStatisticsDAO pluginQualityStatisticsDAO) {
		pluginQualityStatisticsDao = pluginQualityStatisticsDAO;
	}


	public static HashMap<String, String> convsertJsonToHashMap(JSONObject json) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		Iterator<String> keys = json.keys();
		
		while(keys.hasNext()){
	        String key = keys.next();
			// Each value is stored through toString, so {"a":1} yields "a" mapped to "1", and a
			// nested object or array is kept as its text.
			map.put(key, json.get(key).toString());
		}
		return map;
	}
	
	public static HashMap<String,HashMap<String, String>> convsertJsonToDualHashMap(JSONObject json){
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();

		Iterator<String> keys = json.keys();

		while(keys.hasNext()){
			String key = keys.next();
			// Every top-level value must be a JSONObject; its members are flattened by
			// convsertJsonToHashMap.
			JSONObject value =(JSONObject) json.get(key);
			
			HashMap<String, String> valueAsHashMap = convsertJsonToHashMap(value);
			
			map.put(key, valueAsHashMap);
		}

		return map;
	}
	

	public static HashMap<String, ArrayList<String>> convsertJsonToHashMapContainArrayList(
			JSONObject json) {
		
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		
		Iterator<String> keys = json.keys();
		
		while(keys.hasNext()){
			String key = keys.next();
			 // Every value must be a JSONArray, turned into a String array by json-lib. It is
			 // copied into an ArrayList because Arrays.asList alone is fixed-size. {"k":["x","y"]}
			 // yields k mapped to [x, y].
			 String[] array =(String[]) JSONArray.toArray((JSONArray) json.get(key), String.class);
			 ArrayList<String> list = new ArrayList<String>(Arrays.asList(array));
			map.put(key, list);
		}
		return map;
	}
	

	public static HashMap<String, HashMap<String, ArrayList<String>>> convsertJsonToDualHashMapContainArrayList(
		JSONObject json) {
		HashMap<String, HashMap<String, ArrayList<String>>> map = new HashMap<String,HashMap<String, ArrayList<String>>>();

		Iterator<String> keys = json.keys();

		while(keys.hasNext()){
			String key = keys.next();
			// Two levels: each top-level value must be a JSONObject whose members are arrays,
			// flattened by convsertJsonToHashMapContainArrayList.
			JSONObject value =(JSONObject) json.get(key);
			
			HashMap<String, ArrayList<String>> valueAsHashMap = convsertJsonToHashMapContainArrayList(value);
			
			map.put(key, valueAsHashMap);
		}
		return map;
	}
	

	
	
}
