/*
 * Provides the ALM (Application Lifecycle Management) product plug-in for the quality integration.
 * The constructor wires a shared ALMConnector and REST client and registers the single mapping
 * action controller. parseTaskTabContent turns a submitted task-tab form into an ALMMappingVO.
 * getReleaseInfoHTML renders such a VO back as a read-only HTML summary of server, domain,
 * project, release and filter criteria. The remaining methods hand the host fixed JSP paths, a
 * bundle name, the product name and version numbers. The three fields are set once at construction
 * and are not reassigned by anything in the class.
 */
package com.melsaro.itg.integration.plugin.quality.alm.driver;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.Message;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.util.WebUtils;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationActionController;
import com.melsaro.itg.integration.plugin.quality.alm.service.QCIntegrationRESTClient;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMConnector;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingController;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImpl;
import com.melsaro.itg.integration.plugin.quality.alm.util.QualityALMIntegrationConstants;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductDriver;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityCommonUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;
import com.melsaro.itg.integration.service.util.ConfigurationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

public class QualityALMDriver implements IQualityProductDriver {
	
	/**
	 * Used only by checkParams to report a missing or empty required request parameter.
	 */
	private Logger logger = LogManager.getLogger(QualityALMDriver.class);

	/** Quality ALM Connector object */
	protected ALMConnector connector;

	/** Quality REST Client object */
	protected QCIntegrationRESTClient client;

	/** Quality ALM action controller. Key is the controller name; value is the controller. */
	private Map<String, IntegrationActionController> actionControllersMap = new HashMap<String, IntegrationActionController>();

	/**
	 * The client is created before it is handed to the connector, so the connector's REST calls go
	 * through this same client instance. The controller map is filled here and read only by
	 * getQualityProductActionContoller.
	 */
	public QualityALMDriver() {
		connector = new ALMConnector();
		client = new QCIntegrationRESTClientImpl();
		connector.setQcIntegrationRESTClient(client);
		actionControllersMap.put(QualityALMIntegrationConstants.ALM_MAPPING_CONTROLLER, new ALMMappingController());
	}

	@Override
	public IQualityProductConnector getConnector() {
		return connector;
	}

	@Override
	public ConfigurationBean composeConfiguration(Map<String, String> parameterMap) {
		// The ALM driver builds no configuration bean from request parameters, so callers get null
		// here.
		return null;
	}

	/**
	 * This bundle name differs from the "IntegrationQualityALMPlugin" base name that the methods
	 * below use for their own messages.
	 */
	public String getPropertiesFileName() {
		return "IntegrationQualityPlugin";
	}

	@Override
	public String getTaskTabContentJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/almTaskTabContent.jsp";
	}

	@Override
	public String getTaskTabConfirmJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/almTaskTabConfirm.jsp";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public QualityMappingVO parseTaskTabContent(Map params) throws ITGException {
		// The VO is created first so that a failed parameter check can still return an object,
		// with every field left at its default.
		ALMMappingVO vo = new ALMMappingVO();
		// A missing required parameter is only logged by checkParams, and the caller gets the
		// empty VO instead of an exception.
		if (!checkParams(params)) {
			return vo;
		}

		String baseName = "IntegrationQualityALMPlugin";

		// Request parameters arrive as String arrays, and only the first element of each is used.
		// A non-numeric task id makes Long.parseLong throw NumberFormatException.
		String taskId[] = (String[]) params.get("taskId");
		String taskIdLong = taskId[0];
		// The PPM project is looked up from the task id through the DAO rather than read from the
		// form.
		Long projectId = QualityDaoUtil.getProjectIdByTaskId(Long.parseLong(taskIdLong));
		vo.setPpmProjectId(projectId);
		vo.setPpmTaskId(Long.parseLong(taskIdLong));

		String[] workplans = (String[]) params.get("workPlanId");
		vo.setPpmWorkplanId(Long.parseLong(workplans[0]));

		vo.setConfigurationKey(((String[]) params.get("qualityConfigurationKey"))[0]);

		// Every mapping parsed here starts with status id "1".
		vo.setStatusId("1");
		vo.setUsername(((String[]) params.get("qualityUsername"))[0]);
		String passwordValue = ((String[]) params.get("qualityPassword"))[0];
		vo.setPassword(passwordValue);
		vo.setDomainId(((String[]) params.get("qualityDomain"))[0]);
		vo.setProjectId(((String[]) params.get("qualityProject"))[0]);

		// release parameter has the form "<releaseId>;<releaseName>"
		String release = ((String[]) params.get("qualityRelease"))[0];
		// For example, "1001;Release A" gives pos 4, release id "1001" and release name "Release
		// A". If the value has no ';', indexOf returns -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int pos = release.indexOf(";");
		vo.setReleaseId(release.substring(0, pos));
		vo.setReleaseName(release.substring(pos+1));
		
		String customizeReleaseName = ((String[]) params.get("customizeReleaseName"))[0];
		// A null, empty or whitespace-only custom release name is rejected with the localized
		// "empty" message before any length check.
		if (null == customizeReleaseName || customizeReleaseName.trim().length() == 0) {
			Message message = ResourceUtil.getMessage(baseName, "itg.integration.plugin.quality.alm.tasktab.customizeReleaseName.error.empty");
			throw new ITGException(message.getMessage());
		}
		customizeReleaseName = customizeReleaseName.trim();
		// The limit applies after trimming: 200 characters pass and 201 fail with the localized
		// "length" message.
		if(customizeReleaseName.length() > 200) {
			Message message = ResourceUtil.getMessage(baseName, "itg.integration.plugin.quality.alm.tasktab.customizeReleaseName.error.length");
			throw new ITGException(message.getMessage());
		}
		vo.setCustomizeReleaseName(customizeReleaseName);
		
		String defectCriteriaAsJsonString = ((String[]) params.get("DEFECTCRITERIA"))[0];
		String requirementCriteriaAsJsonString = ((String[]) params.get("REQUIREMENTCRITERIA"))[0];
		// Both criteria strings must be JSON objects. The cast fails with ClassCastException if
		// the text parses to a JSON array.
		JSONObject defectCriteriaAsJson = (JSONObject) JSONSerializer.toJSON(defectCriteriaAsJsonString);
		JSONObject requirementCriteriaAsJson = (JSONObject) JSONSerializer.toJSON(requirementCriteriaAsJsonString);
		// The converted nested maps are what getReleaseInfoHTML later walks, and each inner value
		// is expected to be the text of a JSON array.
		vo.setDefectCriteria(QualityCommonUtil.convsertJsonToDualHashMap(defectCriteriaAsJson));
		vo.setRequirementCriteria(QualityCommonUtil.convsertJsonToDualHashMap(requirementCriteriaAsJson));
		
		return vo;
	}

	/**
	 * this method use to check whether param map is valid.<br/>
	 * if a required parameter is missing or has no values then print error log in log files.
	 */
	@SuppressWarnings("rawtypes")
	private boolean checkParams(Map params) {
		// Returns false on the first required name whose value is absent or has zero elements, so
		// only that one name is logged.
		for (String paramName : QualityIntegrationConstants.REQ_MAPPING_PARAMS) {
			String[] values = (String[]) params.get(paramName);
			if (null == values || values.length < 1) {
				logger.error("Please input valid parameter: " + "[" + paramName + "]");
				return false;
			}
		}
		return true;
	}

	@Override
	public IntegrationActionController getQualityProductActionContoller(String controllerName) {
		// Only the mapping controller is registered, so any other name yields null.
		return actionControllersMap.get(controllerName);
	}

	public String getReleaseId(QualityMappingVO mappingVO) {
		// The cast assumes the VO came from parseTaskTabContent. Any other QualityMappingVO
		// subtype throws ClassCastException.
		ALMMappingVO vo = (ALMMappingVO) mappingVO;
		return vo.getReleaseId();
	}

	@Override
	public String getReleaseInfoHTML(QualityMappingVO mappingVO) {
		ALMMappingVO vo = (ALMMappingVO) mappingVO;
		// Every VO value is HTML-escaped before it is placed in markup. Resource labels are
		// appended without escaping.
		String qualityServerName = WebUtils.escapeForHTML(vo.getQualityServerName());
		String domainId = WebUtils.escapeForHTML(vo.getDomainId());
		String projectId = WebUtils.escapeForHTML(vo.getProjectId());
		String releaseName = WebUtils.escapeForHTML(vo.getReleaseName());
		String customizeReleaseNAME = WebUtils.escapeForHTML(vo.getCustomizeReleaseName());
		HashMap<String, HashMap<String, String>> defectCriteriaAsMap = vo.getDefectCriteria();
		HashMap<String, HashMap<String, String>> requirementCriteriaAsMap = vo.getRequirementCriteria();

		String baseName = "IntegrationQualityALMPlugin";
		String serverKey = "itg.integration.plugin.quality.alm.tasktab.server";
		String domainKey = "itg.integration.plugin.quality.alm.tasktab.domain";
		String projectKey = "itg.integration.plugin.quality.alm.tasktab.project";
		String releaseKey = "itg.integration.plugin.quality.alm.tasktab.release";
		String customizeReleaseNAMEKey = "itg.integration.plugin.quality.alm.tasktab.customerCustomizedReleaseName";
		String customizedDefectFilterKey = "itg.integration.plugin.quality.alm.tasktab.customizedDefectFilter";
		String customizedReqFilterKey = "itg.integration.plugin.quality.alm.tasktab.customizedReqFilter";
		String angKey = "itg.integration.plugin.quality.alm.tasktab.criteria.and";
		String creteriaFieldKey = "itg.integration.plugin.quality.alm.tasktab.criteria.field";
		String creteriaValueKey = "itg.integration.plugin.quality.alm.tasktab.criteria.value";

		// The info map is a HashMap and has no order, so the separate keys list fixes the display
		// order: server, domain, project, release, then custom release name.
		List<String> keys = new ArrayList<String>();
		Map<String, String> info = new HashMap<String, String>();

		keys.add(serverKey);
		info.put(serverKey, qualityServerName);
		keys.add(domainKey);
		info.put(domainKey, domainId);
		keys.add(projectKey);
		info.put(projectKey, projectId);
		keys.add(releaseKey);
		info.put(releaseKey, releaseName);
		keys.add(customizeReleaseNAMEKey);
		info.put(customizeReleaseNAMEKey, customizeReleaseNAME);

		StringBuffer detailHtml = new StringBuffer(" <div class=\"quality-release-detail\" style=\"overflow: auto;\"> ");
		// Each key becomes one row: the localized label, or the key itself when no message exists,
		// followed by its escaped value.
		for (String key : keys) {
			detailHtml.append("<div style=\"margin:5px 0px 5px;\">");
			detailHtml.append("<div style=\"height: 20px; width: 190px; display:inline-block; *display:inline;\" class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, key));
			detailHtml.append("</div>");
			detailHtml.append("<div style=\"width: 200px; height: 20px;display:inline-block; *display:inline;\" class=\"quality-release-detail-normal-text\">");
			detailHtml.append(info.get(key));
			detailHtml.append("</div>");
			detailHtml.append("</div>");
		}

		// The defect filter table is emitted only when there is at least one criteria group, and a
		// null or empty map adds nothing.
		if (null != defectCriteriaAsMap && !defectCriteriaAsMap.isEmpty()) {
			detailHtml.append("<div style=\"margin: 20px 0px 5px; height: 20px; width: 190px;\" class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, customizedDefectFilterKey));
			detailHtml.append("</div>");

			detailHtml.append("<table>");
			detailHtml.append("<tr>");
			detailHtml.append("<th width=120px; height=25px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, creteriaFieldKey));
			detailHtml.append("</th>");

			detailHtml.append("<th height=25px; width=70px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append("&nbsp;");
			detailHtml.append("</th>");

			detailHtml.append("<th height=25px; width=150px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, creteriaValueKey));
			detailHtml.append("</th>");
			detailHtml.append("</tr>");

			Set<String> keySet = defectCriteriaAsMap.keySet();
			// index counts outer criteria groups, not rows. It lets the AND separator be skipped
			// for every entry of the first group visited.
			int index = 0;
			// Groups are visited in HashMap key order, which may differ from the order the user
			// entered them.
			for (String key : keySet) {

				index++;
				HashMap<String, String> value = defectCriteriaAsMap.get(key);
				Set<String> valueKeys = value.keySet();
				for (String name : valueKeys) {
					String filterValueAsString = value.get(name);
					// The stored value is parsed as a JSON array, for example ["Open","New"]. A
					// value that parses to anything else makes this cast throw ClassCastException.
					JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(filterValueAsString);
					List<String> valueArray = new ArrayList<String>();
					for (int i = 0; i < jsonArray.size(); i++) {
						valueArray.add(jsonArray.getString(i));
					}

					String printFieldValue = "";
					// Elements are joined with commas and no trailing comma, so ["Open","New"]
					// becomes "Open,New" and an empty array becomes "".
					for (int i = 0; i < valueArray.size(); i++) {
						if (i == valueArray.size() - 1) {
							printFieldValue = printFieldValue + valueArray.get(i);
						} else {
							printFieldValue = printFieldValue + valueArray.get(i) + ",";
						}
					}
					// For example, group A with one entry and group B with two entries render as:
					// A entry, AND, B first entry, AND, B second entry. The separator is added
					// once per entry of every group after the first.
					if (index != 1) {
						detailHtml.append("<tr class=\"content line-height label-title\">");
						detailHtml.append("<td>");
						detailHtml.append(getResourceMessage(baseName, angKey));
						detailHtml.append("</td>");

						detailHtml.append("<td>");
						detailHtml.append("&nbsp;");
						detailHtml.append("</td>");

						detailHtml.append("<td>");
						detailHtml.append("&nbsp;");
						detailHtml.append("</td>");
						detailHtml.append("</tr>");
					}

					// Each entry is one row of field name, an "=" sign and the joined values, with
					// the name and values escaped.
					detailHtml.append("<tr>");
					detailHtml.append("<td width=120px; height=100%; style=\"zoom:1; white-space: normal; vertical-align:middle; display: table-cell;\" class=\"quality-release-detail-normal-text\">");
					detailHtml.append(WebUtils.escapeForHTML(name));
					detailHtml.append("</td>");

					detailHtml.append("<td height=100%; width=70px; style=\"text-align:center; zoom:1; white-space: normal; font-weight: normal; display: table-cell; vertical-align: middle; font-size:25px;\">");
					detailHtml.append("=");
					detailHtml.append("</td>");

					detailHtml.append("<td width=150px; height=100%; style=\"zoom:1; white-space: normal; display: table-cell;\" class=\"quality-release-detail-normal-text\">");
					detailHtml.append(WebUtils.escapeForHTML(printFieldValue));
					detailHtml.append("</td>");
					detailHtml.append("</tr>");
				}
			}
			detailHtml.append("</table>");
		}

		// The requirement filter table follows the same layout and AND-separator rule as the
		// defect table above, using its own map.
		if (null != requirementCriteriaAsMap && !requirementCriteriaAsMap.isEmpty()) {
			detailHtml.append("<div style=\"margin: 20px 0px 5px; height: 20px; width: 190px;\" class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, customizedReqFilterKey));
			detailHtml.append("</div>");

			detailHtml.append("<table>");
			detailHtml.append("<tr>");
			detailHtml.append("<th width=120px; height=25px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, creteriaFieldKey));
			detailHtml.append("</th>");

			detailHtml.append("<th height=25px; width=70px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append("&nbsp;");
			detailHtml.append("</th>");

			detailHtml.append("<th height=25px; width=150px; class=\"quality-release-detail-bold-text\">");
			detailHtml.append(getResourceMessage(baseName, creteriaValueKey));
			detailHtml.append("</th>");
			detailHtml.append("</tr>");

			Set<String> keySet = requirementCriteriaAsMap.keySet();
			// The counter starts again at zero here, so the first requirement group also gets no
			// leading AND row.
			int index = 0;
			for (String key : keySet) {

				index++;
				HashMap<String, String> value = requirementCriteriaAsMap.get(key);
				Set<String> valueKeys = value.keySet();
				for (String name : valueKeys) {
					String filterValueAsString = value.get(name);
					// The same JSON-array expectation and ClassCastException apply to requirement
					// criteria values.
					JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(filterValueAsString);
					List<String> valueArray = new ArrayList<String>();
					for (int i = 0; i < jsonArray.size(); i++) {
						valueArray.add(jsonArray.getString(i));
					}

					String printFieldValue = "";
					for (int i = 0; i < valueArray.size(); i++) {
						if (i == valueArray.size() - 1) {
							printFieldValue = printFieldValue + valueArray.get(i);
						} else {
							printFieldValue = printFieldValue + valueArray.get(i) + ",";
						}
					}
					if (index != 1) {
						detailHtml.append("<tr class=\"content line-height label-title\">");
						detailHtml.append("<td>");
						detailHtml.append(getResourceMessage(baseName, angKey));
						detailHtml.append("</td>");

						detailHtml.append("<td>");
						detailHtml.append("&nbsp;");
						detailHtml.append("</td>");

						detailHtml.append("<td>");
						detailHtml.append("&nbsp;");
						detailHtml.append("</td>");
						detailHtml.append("</tr>");
					}

					detailHtml.append("<tr>");
					detailHtml.append("<td width=120px; height=100%; style=\"zoom:1; white-space: normal; vertical-align:middle; display: table-cell;\" class=\"quality-release-detail-normal-text\">");
					detailHtml.append(WebUtils.escapeForHTML(name));
					detailHtml.append("</td>");

					detailHtml.append("<td height=100%; width=70px; style=\"text-align:center; zoom:1; white-space: normal; font-weight: normal; display: table-cell; vertical-align: middle; font-size:25px;\">");
					detailHtml.append("=");
					detailHtml.append("</td>");

					detailHtml.append("<td width=150px; height=100%; style=\"zoom:1; white-space: normal; display: table-cell;\" class=\"quality-release-detail-normal-text\">");
					detailHtml.append(WebUtils.escapeForHTML(printFieldValue));
					detailHtml.append("</td>");
					detailHtml.append("</tr>");
				}
			}
			detailHtml.append("</table>");
		}
		// A hidden block with fixed height is appended after the tables, then the outer detail div
		// opened at the start is closed.
		detailHtml.append("<div style=\"visibility: hidden; height: 10px; zoom:1; white-space: normal; font-weight: normal; vertical-align: middle; display: inline-block; *display:inline;\">");
		detailHtml.append("this tr is for layout");
		detailHtml.append("</div>");
		detailHtml.append("</div>");

		return detailHtml.toString();
	}

	/**
	 * <p>
	 * This method is used to get the resource property message by the property
	 * name and baseName.
	 * </p>
	 * 
	 * @param bundleName
	 *            the name of the properties file(baseName)
	 * @param key
	 *            the property name
	 * @return the Resource message of baseName and property name. If no message
	 *         is found, the key itself is returned.
	 */
	private String getResourceMessage(String bundleName, String key) {
		Message message = ResourceUtil.getMessage(bundleName, key);
		// Starting from the key means a missing bundle entry shows the raw property name instead
		// of null.
		String title = key;
		if (null != message) {
			title = message.getMessage();
		}
		return title;
	}

	@Override
	public String getProductName() {
		// The product name the host uses for this driver is the fixed string "ALM".
		return "ALM";
	}

	@Override
	public String getCustomizeReleaseName(QualityMappingVO mappingVO) {
		// The same cast rule as getReleaseId applies: a non-ALM VO throws ClassCastException.
		ALMMappingVO vo = (ALMMappingVO) mappingVO;
		return vo.getCustomizeReleaseName();
	}

	@Override
	public String getPreferenceGeneralSettingJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/preferenceGeneralSetting.jsp";
	}

	@Override
	public String getPreferenceOpenDefectsJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/preferenceOpenDefects.jsp";
	}

	@Override
	public String getPreferencePriorityDefectsJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/preferencePriorityDefects.jsp";
	}

	@Override
	public String getPreferenceRequirementsJsp() {
		return "/WEB-INF/jsp/integration/quality/alm/preferenceRequirements.jsp";
	}

	@Override
	public int getMajorVersion() {
		// Together with getMinorVersion this reports version 11.0.
		return 11;
	}
	
	@Override
	public int getMinorVersion() {
		return 0;
	}
}
