/*
 * Serves the ALM mapping screens of the quality integration. executeAjax dispatches on the "act"
 * request parameter to loaders that ask the configured ALM server for domains, projects, releases,
 * field definitions or the requirement folder tree, and wraps each result or a localized error in
 * a ResponseStatus. Each loader first builds an ALMMappingVO through covertRequestMap2VO, which
 * takes server URL, proxy flag, ALM version and, when the request gives none, credentials from the
 * stored configuration. loadDomain also copies the server settings into the session.
 * prepareRequirementData, a separate static entry point, reads a task's saved mapping and chart
 * preferences and puts six JSON lists into request attributes for requirement charts.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.PasswordManager;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationActionControllerDefault;
import com.melsaro.itg.integration.plugin.quality.alm.model.QCField;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.beans.QualityTreeNode;
import com.melsaro.itg.integration.plugin.quality.beans.ResponseStatus;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityHelper;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.service.QCIntegrationServiceFactory;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Controller for both full-page requests (executeGeneral) and AJAX requests (executeAjax); it
 * keeps no per-request state in fields, so every value travels through the request, the session or
 * the mapping VO.
 */
public class ALMMappingController extends IntegrationActionControllerDefault {

	/**
	 * Written to only when authentication throws, to record the failure text and its message key.
	 */
	Logger logger = LogManager.getLogger(ALMMappingController.class);

	/**
	 * Handles only the "confirm" action by forwarding to the confirm JSP; any other action returns
	 * without writing a response.
	 */
	@Override
	public void executeGeneral(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		String act = request.getParameter("act");
		// A request attribute overrides the request parameter, so code that forwards here can
		// choose the action without changing the query string.
		if (null != request.getAttribute("act"))
			act = (String) request.getAttribute("act");
		if ("confirm".equals(act)) {
			loadConfirm(request, response);
		}
	}

	/**
	 * Returns null when "act" is missing or unknown, so callers must accept a null status.
	 */
	@Override
	public Object executeAjax(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {

		String act = request.getParameter("act");
		ResponseStatus responseStatus = null;
		if ("auth".equals(act)) {
			try {
				if (authenticateServer(request, response)) {
					responseStatus = ResponseStatus.OK(I18NUtil.getResource(
							"itg.integration.plugin.quality.tasktab.content.authentication.success",
							"IntegrationQualityALMPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(
							"itg.integration.plugin.quality.tasktab.content.authentication.error",
							"IntegrationQualityALMPlugin", request));
				}
			} catch (PluginQualityException ex) {
				logger.error("****************auth error: " + ex.getMessage() + "    message-key: "
						+ ex.getMessageKey());
				// The key carried by the exception is resolved against the
				// "IntegrationQualityPlugin" bundle, while the success and failure texts above
				// come from the "IntegrationQualityALMPlugin" bundle.
				responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(ex.getMessageKey(),
						"IntegrationQualityPlugin", request));
			}
		} else if ("domain".equals(act)) {
			/*
			 * This block loads domains.
			 */
			try {
				List<String> domains = loadDomain(request, response);
				responseStatus = ResponseStatus.OK(null);
				responseStatus.addData("domainList", domains);
			} catch (PluginQualityException e) {
				// An exception without a message key falls back to the generic network failure
				// text; the project, release, field and folder branches below repeat this rule.
				if (StringUtils.isEmpty(e.getMessageKey())) {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource("exception.network.fail",
							"IntegrationQualityPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(e.getMessageKey(),
							"IntegrationQualityPlugin", request));
				}
			}
		} else if ("project".equals(act)) {
			try {
				/*
				 * This block loads Projects.
				 */
				List<String> projectList = loadProject(request, response);
				responseStatus = ResponseStatus.OK(null);
				responseStatus.addData("projectList", projectList);
			} catch (PluginQualityException e) {
				if (StringUtils.isEmpty(e.getMessageKey())) {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource("exception.network.fail",
							"IntegrationQualityPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(e.getMessageKey(),
							"IntegrationQualityPlugin", request));
				}
			}
		} else if ("release".equals(act)) {
			try {
				/*
				 * This block loads Releases.
				 */
				List<Release> releaseList = loadRelease(request, response);
				responseStatus = ResponseStatus.OK(null);
				responseStatus.addData("releaseList", releaseList);
			} catch (PluginQualityException e) {
				if (StringUtils.isEmpty(e.getMessageKey())) {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource("exception.network.fail",
							"IntegrationQualityPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(e.getMessageKey(),
							"IntegrationQualityPlugin", request));
				}
			}
		} else if ("qcfields".equals(act)) {
			try {
				List<QCField> fieldList = loadQCFields(request, response);
				// Defect and requirement field lists are fetched together, so a failure in either
				// call discards both and the client gets only the error.
				List<QCField> requirementFieldList = loadQCRequirementFields(request, response);
				responseStatus = ResponseStatus.OK(null);
				responseStatus.addData("fieldList", fieldList);
				responseStatus.addData("requirementFieldList", requirementFieldList);
			} catch (PluginQualityException e) {
				if (StringUtils.isEmpty(e.getMessageKey())) {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource("exception.network.fail",
							"IntegrationQualityPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(e.getMessageKey(),
							"IntegrationQualityPlugin", request));
				}
			}
		} else if ("requirementFolder".equals(act)) {
			try {
				QualityTreeNode folder = loadRequirementFolder(request, response);
				// The tree is refreshed before it is flattened, so the list below is built from
				// the refreshed node state.
				folder.refesh();
				/*
				 * change fullName to name
				 */
				List<QualityTreeNode> folderList = folder.convertToList();
				// All full names are read before any name is changed, so renaming one node cannot
				// alter the full name read for a later node in the list.
				List<String> nameList = new ArrayList<String>();
				for (QualityTreeNode node : folderList) {
					nameList.add(node.getFullName());
				}
				int i = 0;
				for (QualityTreeNode node : folderList) {
					node.setName(nameList.get(i++));
				}
				for (QualityTreeNode node : folderList) {
					// Children are cleared so the JSON sent back is a flat list of folders named
					// by full path, not a nested tree repeated under each parent.
					node.setChildren(null);
				}

				responseStatus = ResponseStatus.OK(null);
				responseStatus.addData("folderList", folderList);
			} catch (PluginQualityException e) {
				if (StringUtils.isEmpty(e.getMessageKey())) {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource("exception.network.fail",
							"IntegrationQualityPlugin", request));
				} else {
					responseStatus = ResponseStatus.ERROR(I18NUtil.getResource(e.getMessageKey(),
							"IntegrationQualityPlugin", request));
				}
			}
		}
		return responseStatus;
	}

	/**
	 * Needs the domain and project parameters besides the credentials; a missing parameter makes
	 * the array lookup throw a NullPointerException rather than a PluginQualityException.
	 */
	private QualityTreeNode loadRequirementFolder(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);

		String domain = ((String[]) map.get("qualityDomain"))[0];
		String project = ((String[]) map.get("qualityProject"))[0];
		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);
		try {
			return connector.getRequirementFolder(mappingVO);
		} catch (QCRestWSException e) {
			// The REST failure is wrapped so executeAjax can turn it into an error status.
			throw new PluginQualityException(e);
		}
	}

	/**
	 * Runs first in the mapping flow: it records server URL, proxy flag, configuration key and
	 * driver class in the session before asking for the domain list.
	 */
	private List<String> loadDomain(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			PluginQualityException {
		Map map = request.getParameterMap();
		String[] keys = (String[]) map.get("qualityConfigurationKey");
		String configurationKey = keys[0];
		/*
		 * Store the server settings of the configuration in the session.
		 */
		QualityIntegrationConfig qualityIntegrationConfig = QualityDaoUtil.getConfig(configurationKey);
		String serverUrl = qualityIntegrationConfig.getServerURL();
		String driverClassName = qualityIntegrationConfig.getDriverClassName();
		boolean useQualityProxy = qualityIntegrationConfig.isUseProxy();

		request.getSession().setAttribute("qualityServerUrl", serverUrl);
		request.getSession().setAttribute("useQualityProxy", Boolean.toString(useQualityProxy));
		request.getSession().setAttribute("qualityConfigurationKey", configurationKey);
		request.getSession().setAttribute("driverClassName", driverClassName);
		ALMMappingVO mappingVO = covertRequestMap2VO(map);
		// The connector is looked up with the session key just stored, which equals the request's
		// configuration key.
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(request.getSession()
				.getAttribute("qualityConfigurationKey").toString());
		try {
			return connector.getDomainList(mappingVO);
		} catch (QCRestWSException e) {
			// Every REST failure is reported under the network failure key, so the client sees the
			// same message whatever the cause.
			throw new PluginQualityException("exception.network.fail", new String[] {}, e);
		}
	}

	/**
	 * Only the domain is needed to list projects; the project id stays unset on the VO.
	 */
	private List<String> loadProject(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);
		String domain = ((String[]) map.get("qualityDomain"))[0];
		mappingVO.setDomainId(domain);
		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);
		try {
			return connector.getProjectList(mappingVO);
		} catch (QCRestWSException e) {
			throw new PluginQualityException("exception.network.fail", new String[] {}, e);
		}
	}

	/**
	 * Unlike the domain and project loaders, this method has no catch block, so only exceptions
	 * the connector itself declares reach executeAjax.
	 */
	private List<Release> loadRelease(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);

		String domain = ((String[]) map.get("qualityDomain"))[0];
		String project = ((String[]) map.get("qualityProject"))[0];
		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);

		return connector.getReleases(mappingVO);
	}

	private List<QCField> loadQCFields(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);

		String domain = ((String[]) map.get("qualityDomain"))[0];
		String project = ((String[]) map.get("qualityProject"))[0];
		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);

		return connector.getQCFields(mappingVO);
	}

	/**
	 * A fieldType of "defect", in any letter case, reads the parameters and calls the string-based
	 * overload; any other value, including a missing one, goes to loadQCRequirementFieldValues.
	 */
	public static List<String> loadQCFieldValues(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		String fieldType = request.getParameter("fieldType");
		if ("defect".equalsIgnoreCase(fieldType)) {
			Map map = request.getParameterMap();
			String configurationKey = request.getParameter("qualityConfigurationKey");
			String domain = ((String[]) map.get("qualityDomain"))[0];
			String project = ((String[]) map.get("qualityProject"))[0];
			String listId = ((String[]) map.get("listId"))[0];
			String userName = ((String[]) map.get("qualityUsername"))[0];
			String password = ((String[]) map.get("qualityPassword"))[0];
			return loadQCFieldValues(configurationKey, userName, password, domain, project, listId, fieldType);
		} else {
			return loadQCRequirementFieldValues(request, response);
		}
	}

	/**
	 * Builds a three-entry parameter map so covertRequestMap2VO can be reused without an HTTP
	 * request; an empty username or password there still falls back to the stored configuration.
	 * listId must parse as an int, for example "12" gives list 12, or a NumberFormatException is
	 * thrown.
	 */
	public static List<String> loadQCFieldValues(String configurationKey, String userName, String password,
			String domain, String project, String listId, String entityType) throws PluginQualityException {
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);
		Map<String, String[]> parameterMap = new HashMap<String, String[]>();
		parameterMap.put("qualityConfigurationKey", new String[] { configurationKey });
		parameterMap.put("qualityUsername", new String[] { userName });
		parameterMap.put("qualityPassword", new String[] { password });
		ALMMappingVO mappingVO = covertRequestMap2VO(parameterMap);

		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		// The empty list is replaced in both branches below; an entityType other than "defect"
		// reads requirement field values.
		List<String> valueList = Collections.EMPTY_LIST;
		if ("defect".equalsIgnoreCase(entityType)) {
			valueList = connector.getQCFieldValues(mappingVO, Integer.parseInt(listId));
		} else {
			valueList = connector.getQCRequirementFieldValues(mappingVO, Integer.parseInt(listId));
		}
		return valueList;
	}

	/**
	 * Counterpart of loadQCFields for requirement entities, called right after it in the
	 * "qcfields" branch with the same request.
	 */
	@SuppressWarnings("unchecked")
	private List<QCField> loadQCRequirementFields(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);

		String domain = ((String[]) map.get("qualityDomain"))[0];
		String project = ((String[]) map.get("qualityProject"))[0];
		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);

		return connector.getQCRequirementFields(mappingVO);
	}

	/**
	 * Same parameters as the defect path, but the values come from the requirement field list
	 * named by listId.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> loadQCRequirementFieldValues(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, PluginQualityException {
		Map map = request.getParameterMap();
		ALMMappingVO mappingVO = covertRequestMap2VO(map);

		String domain = ((String[]) map.get("qualityDomain"))[0];
		String project = ((String[]) map.get("qualityProject"))[0];
		String listId = ((String[]) map.get("listId"))[0];
		mappingVO.setDomainId(domain);
		mappingVO.setProjectId(project);

		String configurationKey = request.getParameter("qualityConfigurationKey");
		ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);

		return connector.getQCRequirementFieldValues(mappingVO, Integer.parseInt(listId));
	}

	/**
	 * Uses the connector interface directly with no cast to ALMConnector; the result is true when
	 * the connector accepts the credentials.
	 */
	private boolean authenticateServer(HttpServletRequest request, HttpServletResponse response)
			throws PluginQualityException {
		String configurationKey = request.getParameter("qualityConfigurationKey");
		boolean valid = false;
		IQualityProductConnector connector = QualityHelper.getQualityProductConnnector(configurationKey);
		valid = connector.authenticateServer(covertRequestMap2VO(request.getParameterMap()));
		return valid;
	}

	private void loadConfirm(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/alm/almTaskTabConfirm.jsp").forward(request,
				response);
	}

	/**
	 * Expects qualityConfigurationKey, qualityUsername and qualityPassword in the map, each as a
	 * String array whose first entry is used. An empty username, say "", is replaced by the stored
	 * one. An empty password is replaced by the stored one: an encrypted stored value is decrypted
	 * before use, while a plain one is passed on as it is after encryptQCpassword is called.
	 */
	private static ALMMappingVO covertRequestMap2VO(Map map) {
		ALMMappingVO mappingVO = new ALMMappingVO();
		String[] keys = (String[]) map.get("qualityConfigurationKey");
		String configurationKey = keys[0];
		mappingVO.setConfigurationKey(configurationKey);
		String username = ((String[]) map.get("qualityUsername"))[0];
		String password = ((String[]) map.get("qualityPassword"))[0];
		QualityIntegrationConfig qualityIntegrationConfig = QualityDaoUtil.getConfig(configurationKey);

		String serverUrl = qualityIntegrationConfig.getServerURL();
		boolean useProxy = qualityIntegrationConfig.isUseProxy();
		int majorVersion = qualityIntegrationConfig.getALMMajorVersion();
		int minorVersion = qualityIntegrationConfig.getALMMinorVersion();
		mappingVO.setQualityServerURL(serverUrl);
		if (StringUtils.isEmpty(username)) {
			mappingVO.setUsername(qualityIntegrationConfig.getUsername());
		} else {
			mappingVO.setUsername(username);
		}
		if (StringUtils.isEmpty(password)) {
			password = qualityIntegrationConfig.getPassword();
			if (!(PasswordManager.isEncryptedPasswordString(password))) {
				QCIntegrationServiceFactory.encryptQCpassword();
			} else {
				password = PasswordManager.decryptPasswords(password);
			}
			mappingVO.setPassword(password);
		} else {
			mappingVO.setPassword(password);
		}

		mappingVO.setUseProxy(useProxy);
		mappingVO.setALMMajorVersion(majorVersion);
		mappingVO.setALMMinorVersion(minorVersion);
		return mappingVO;
	}

	@SuppressWarnings("unchecked")
	public static void prepareRequirementData(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String taskId = request.getParameter("taskId");
		// taskId must be a valid long, and a mapping must exist for it, because its configuration
		// key picks the connector.
		Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskId));
		IQualityProductConnector connector = QualityHelper
				.getQualityProductConnnector(mapping.getConfigurationKey());
		QualityMappingVO mappingVO = null;
		List<String> requirementStatusList = null;
		List<String> requirementReviewedList = null;
		JSONArray coveredList = null;
		JSONArray notCoveredList = null;
		JSONArray passedList = null;
		JSONArray notPassedList = new JSONArray();
		JSONArray reviewedList = null;
		JSONArray notReviewedList = new JSONArray();
		try {
			mappingVO = connector.convertPOtoVO(mapping);
			ALMConnector almConnector = (ALMConnector) connector;
			requirementStatusList = almConnector.getRequirementStatusFieldValue(mappingVO);
			requirementReviewedList = almConnector.getRequirementReviewedFieldValues(mappingVO);
		} catch (PluginQualityException e) {
			request.setAttribute("ALM_REQ_COVERED_LIST", coveredList);
			request.setAttribute("ALM_REQ_NOT_COVERED_LIST", notCoveredList);
			request.setAttribute("ALM_REQ_PASSED_LIST", passedList);
			request.setAttribute("ALM_REQ_NOT_PASSED_LIST", notPassedList);
			request.setAttribute("ALM_REQ_REVIEWED_LIST", reviewedList);
			request.setAttribute("ALM_REQ_NOT_REVIEWED_LIST", notReviewedList);
			return;
		}

		// A missing status list is treated as empty, so the complement steps below still run.
		if (requirementStatusList == null)
			requirementStatusList = new ArrayList<String>();

		ALMMappingVO almMappingVO = (ALMMappingVO) mappingVO;
		JSONObject requirementKpi = null;
		// Saved preferences hold a "REQUIREMENT" object with either a "covered" or a "notCovered"
		// array plus optional "passed" and "reviewed" arrays.
		if (null != almMappingVO.getChartPreferrence()) {
			requirementKpi = almMappingVO.getChartPreferrence().getJSONObject("REQUIREMENT");
		}
		boolean isNew = true;
		if (null != requirementKpi) {
			// "covered" wins when both are saved; isNew records which side was saved so the other
			// side can be derived from the status values.
			if (requirementKpi.containsKey("covered")) {
				isNew = true;
				coveredList = requirementKpi.getJSONArray("covered");
			} else if (requirementKpi.containsKey("notCovered")) {
				isNew = false;
				notCoveredList = requirementKpi.getJSONArray("notCovered");
			} else {
				isNew = true;
				coveredList = new JSONArray();
			}
			if (requirementKpi.containsKey("passed")) {
				passedList = requirementKpi.getJSONArray("passed");
			}
			if (requirementKpi.containsKey("reviewed")) {
				reviewedList = requirementKpi.getJSONArray("reviewed");
			}
		} else {
			isNew = true;
			coveredList = new JSONArray();
		}

		// Example: statuses [A, B, C] and saved covered [A, D] give notCovered [B, C] and covered
		// pruned to [A], because D is no longer a status value.
		if (isNew) {
			// the statuses not in coveredList go into the not-covered list
			notCoveredList = new JSONArray();
			filterRequirementData(notCoveredList, requirementStatusList, coveredList);
		} else {
			coveredList = new JSONArray();
			filterRequirementData(coveredList, requirementStatusList, notCoveredList);
		}
		if (null == passedList) {
			passedList = new JSONArray();
		}
		// Passed and not passed split the same status values as covered, while the reviewed split
		// below uses the reviewed field values.
		filterRequirementData(notPassedList, requirementStatusList, passedList);

		if (null == reviewedList) {
			reviewedList = new JSONArray();
		}
		filterRequirementData(notReviewedList, requirementReviewedList, reviewedList);

		request.setAttribute("ALM_REQ_COVERED_LIST", coveredList);
		request.setAttribute("ALM_REQ_NOT_COVERED_LIST", notCoveredList);
		request.setAttribute("ALM_REQ_PASSED_LIST", passedList);
		request.setAttribute("ALM_REQ_NOT_PASSED_LIST", notPassedList);
		request.setAttribute("ALM_REQ_REVIEWED_LIST", reviewedList);
		request.setAttribute("ALM_REQ_NOT_REVIEWED_LIST", notReviewedList);
	}

	/**
	 * Makes dest the values of total that are not in src, and removes from src any value total no
	 * longer has. With total [A, B] and src [B, X], dest gains [A] and src ends as [B]. The loop
	 * runs backwards so removing by index never skips an element.
	 */
	private static void filterRequirementData(JSONArray dest, List<String> total, JSONArray src) {
		dest.addAll(total);
		dest.removeAll(src);

		for (int i = src.size() - 1; i >= 0; i--) {
			if (!total.contains(src.get(i))) {
				src.remove(i);
			}
		}
	}
}
