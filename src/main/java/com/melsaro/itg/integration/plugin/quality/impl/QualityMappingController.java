/*
 * Serves the quality-integration pages and actions for project tasks. execute hands a request to a
 * product-specific sub-controller when both routing parameters are present and otherwise to the
 * inherited execute. executeGeneral picks a page action from "act" and mostly forwards to a JSP,
 * while executeAjax runs save actions and returns a ResponseStatus. Most handlers first load the
 * task's Mapping through QualityDaoUtil and resolve a driver or connector from that mapping's
 * configuration key, so a mapping must already exist for the task. Chart preferences are kept
 * inside the mapping's project JSON, and the overview period is kept through
 * ProjectOverviewQualitySet.
 */
package com.melsaro.itg.integration.plugin.quality.impl;

import com.solbevex.core.util.Message;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationActionControllerDefault;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.beans.ResponseStatus;
import com.melsaro.itg.integration.plugin.quality.beans.Unit;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductDriver;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityHelper;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityProductDriversManager;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.ProjectOverviewQualitySet;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.rm.rsc.model.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.lang.StringUtils;

public class QualityMappingController extends IntegrationActionControllerDefault {
    public QualityMappingController() {
    }

    @Override
    public void execute(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Delegation happens only when subController and qualityConfigurationKey are both
        // non-empty; if either is missing or empty, the request goes to the superclass instead, so
        // a half-filled request never reaches a product controller.
        String subController = request.getParameter("subController");
        String configurationKey = request.getParameter("qualityConfigurationKey");
        if (!StringUtils.isEmpty(subController) && !StringUtils.isEmpty(configurationKey)) {
            QualityHelper.getQualityProductDriver(configurationKey).getQualityProductActionContoller(subController).execute(request, response);
        } else {
            super.execute(request, response);
        }

    }

    public void executeGeneral(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // A request attribute named "act" overrides the parameter of the same name, so a caller
        // that forwards here can choose the action without changing the request parameters.
        String act = request.getParameter("act");
        if (null != request.getAttribute("act")) {
            act = (String) request.getAttribute("act");
        }

        // A missing or empty act is treated as "start".
        if (StringUtils.isEmpty(act) || "start".equals(act)) {
            this.startMapping(request, response);
        } else if ("load".equals(act)) {
            // "load" matches but does nothing, and an act that matches no branch also falls
            // through; in both cases this method writes no response.
            ;
        } else if ("specific".equals(act)) {
            this.loadSpecificProduct(request, response);
        } else if ("delete".equals(act)) {
            this.deleteMapping(request, response);
        } else if ("content".equals(act)) {
            this.showContent(request, response);
        } else if ("wizard".equals(act)) {
            this.showWizard(request, response);
        } else if ("report".equals(act)) {
            this.loadReport(request, response);
        } else if ("qualityChart".equals(act)) {
            this.loadQualityChart(request, response);
        } else if ("loadScoreCardReport".equals(act)) {
            this.loadScoreCardReport(request, response);
        } else if ("loadConsolidateChart".equals(act)) {
            request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/project/qualityProjectChart.jsp").forward(request, response);
        } else if ("loadSubProjectChart".equals(act)) {
            request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskChart.jsp").forward(request, response);
        }else if("viewProjectTab".equals(act)) {
        	viewProjectTab(request, response);
        }
         else if ("chartPerferenceSet".equals(act)) {
            this.loadChartPerferenceSet(request, response);
        } else if ("loadPreferenceGeneralSetting".equals(act)) {
            this.loadPreferenceGeneralSetting(request, response);
        } else if ("loadPreferenceOpenDefectSetting".equals(act)) {
            this.loadPreferenceOpenDefects(request, response);
        } else if ("loadPreferencePriorityDefectSetting".equals(act)) {
            this.loadPreferencePriorityDefectSetting(request, response);
        } else if ("loadPreferenceRequirementsSetting".equals(act)) {
            this.loadPreferenceRequirementsSetting(request, response);
        }

    }

    /**
     * Parses the submitted chartPreference JSON and merges it into the CHART_PREFERRENCE object
     * stored in the task mapping's project JSON, then saves the mapping. A missing or non-numeric
     * taskID makes Long.parseLong throw NumberFormatException before anything is saved.
     */
    public void saveChartPreference(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String chartPreferenceAsString = request.getParameter("chartPreference");
        JSONObject chartPreference = (JSONObject) JSONSerializer.toJSON(chartPreferenceAsString);
        String taskID = request.getParameter("taskID");
        Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskID));
        String projJsonAsString = mapping.getProjectJson();
        JSONObject projJson = (JSONObject) JSONSerializer.toJSON(projJsonAsString);
        // When preferences are already stored they are merged key by key, so stored keys absent
        // from the submission survive; for example, stored {a:1,b:{c:2,d:3}} with submitted
        // {b:{c:5}} becomes {a:1,b:{c:5,d:3}}. Otherwise the submission is stored whole.
        if (projJson.containsKey("CHART_PREFERRENCE")) {
            JSONObject persistChartPreferrence = projJson.getJSONObject("CHART_PREFERRENCE");
            // Both top-level arguments are JSONObjects here, so the first call takes the recursive
            // branch and the null parent and key are not used at this level.
            this.copyPreference(chartPreference, persistChartPreferrence, (JSONObject) null, (Object) null);
        } else {
            projJson.put("CHART_PREFERRENCE", chartPreference);
        }

        // The merged JSON is written back as a string because the mapping holds its project JSON
        // as text; without this step the merge would be lost.
        mapping.setProjectJson(projJson.toString());
        QualityDaoUtil.saveOrUpdateMapping(mapping);
    }

    /**
     * Stores the overview period for a project by converting the raw "unit" parameter with
     * Unit.getUnitByValue and saving it under the parsed projectId.
     */
    public void changePeriod(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException{
    	String unit=request.getParameter("unit");
    	String  projectID = request.getParameter("projectId");
    	ProjectOverviewQualitySet.saveOverViewQualitySet(Long.parseLong(projectID), Unit.getUnitByValue(unit));
    	
    }
    /**
     * Recursively merges orignal into target. When both are JSON objects it walks each key of
     * orignal and passes along the target's value for that key, or null when the target lacks it.
     * Any other pairing, such as a leaf value, a type mismatch or a missing target, replaces
     * targetParent[targetKey] with the original value. Keys that exist only in the target are left
     * untouched.
     */
    private void copyPreference(Object orignal, Object target, JSONObject targetParent, Object targetKey) {
        JSONObject targetTemp;
        if (orignal instanceof JSONObject && target instanceof JSONObject && null != target) {
            JSONObject orignalTemp = (JSONObject) orignal;
            targetTemp = (JSONObject) target;
            Set<Object> keys = orignalTemp.keySet();
            Iterator<Object> keyIterator = keys.iterator();

            while (keyIterator.hasNext()) {
                Object key = keyIterator.next();
                this.copyPreference(orignalTemp.get(key), targetTemp.containsKey(key) ? targetTemp.get(key) : null, targetTemp, key);
            }

        } else {
            targetParent.put(targetKey, orignal);
        }
    }


    /**
     * Builds one QualityMappingVO for each mapping of the project, fills in task and server
     * details, and puts the list, the project and the period unit into request attributes. It
     * forwards nowhere itself.
     */
    public void viewProjectTab(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    	
    	
    	String  projectId = request.getParameter("projectId").toString();
    	List<Mapping>mappingList = QualityDaoUtil.findMappingsByProjectId(Long.parseLong(projectId));
    	List<QualityMappingVO> mappingVOList = new ArrayList<QualityMappingVO>();  	
    	for(Mapping mapping: mappingList)
    	{
    	    String cfgKey = mapping.getConfigurationKey();
    	    QualityIntegrationConfig qualityConfig = QualityDaoUtil.getConfig(cfgKey);
    		QualityMappingVO mappingVO;
			IQualityProductConnector connector = QualityHelper.getQualityProductConnnector(cfgKey);
			// A mapping whose connector conversion fails is logged and skipped, so one bad record
			// does not stop the rest of the list.
			try {
				mappingVO = connector.convertPOtoVO(mapping);
			} catch (PluginQualityException e) {
				e.printStackTrace();
				continue;
			}
			Task task = QualityDaoUtil.getTaskById(mapping.getPpmTaskId());
			// record was failed to load and force contimue
			if(task == null)
			{
			   continue;
			}
			mappingVO.setPpmTaskName(task.getTaskInfo().getName());
			mappingVO.setQualityServerName(qualityConfig.getServerName());
			mappingVO.setQualityServerURL(qualityConfig.getServerURL());
			// Owners are concatenated as usernames, each followed by a semicolon; for owners u1
			// and u2 the result is "u1;u2;", and a task with no owners gives "".
			String ppmTaskOwners = "";
			for(Resource owner:task.getOwners())
			{
				ppmTaskOwners += owner.getUser().getUsername() + ";";
			}
			mappingVO.setPpmTaskOwner(ppmTaskOwners);
			mappingVO.setPpmTaskStartDate(task.getSchedule().getScheduledStart());
			mappingVO.setPpmTaskEndDate(task.getSchedule().getScheduledFinish());
			mappingVO.setPpmWorkplanId(task.getWorkPlan().getId());
			mappingVO.setPpmTaskStatus(task.getStatus().getMeaning());	   
			mappingVOList.add(mappingVO);
    	}
    	Project project = QualityDaoUtil.getProjectByID(Long.parseLong(projectId));
    	request.setAttribute("project", project);
    	request.setAttribute("mappingVOList", mappingVOList);
    	Unit unit = ProjectOverviewQualitySet.getOverViewQualitySet(Long.parseLong(projectId));
    	// peroidUnitValue is always set to 9, whatever unit is stored for the project.
    	int unitValue = 9;
    	request.setAttribute("peroidUnit", unit);
    	request.setAttribute("peroidUnitValue", unitValue);
    	
    }
    private void loadScoreCardReport(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskScoreCardChart.jsp").forward(request, response);
    }

    private void loadQualityChart(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskReportChart.jsp").forward(request, response);
    }

    /**
     * Returns null when act matches none of the handled values. Only "save" turns ITGException
     * into an ERROR status; exceptions from the other actions propagate to the caller.
     */
    public Object executeAjax(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String act = request.getParameter("act");
        ResponseStatus responseStatus = null;
        if ("save".equals(act)) {
            try {
                this.saveMapping(request, response);
                //save.success
                responseStatus = ResponseStatus.OK(ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.save.success").getMessage());
            } catch (ITGException e) {
                //save.fail
                responseStatus = ResponseStatus.ERROR(ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.save.fail").getMessage(e.getMessage()));
            }
        } else if ("saveChartPreference".equals(act)) {
            this.saveChartPreference(request, response);
            responseStatus = ResponseStatus.OK(ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.save.success").getMessage());
        } 
        // Save the project overview period unit
        if ("changePeriod".equals(act)) {
            this.changePeriod(request, response);
            responseStatus = ResponseStatus.OK(ResourceUtil.getMessage("IntegrationQualityPlugin", "itg.integration.plugin.quality.tasktab.save.success").getMessage());
        } 

        
        return responseStatus;
    }

    private void showWizard(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskTab.jsp").forward(request, response);
    }

    private void showContent(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskTabContent.jsp").forward(request, response);
    }

    /**
     * Deletes the mapping for the given task id and writes no response body.
     */
    private void deleteMapping(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String taskId = request.getParameter("taskId");
        Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskId));
        QualityDaoUtil.deleteMapping(mapping);
    }

    private void startMapping(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/qualityTaskTabContent.jsp").forward(request, response);
    }

    /**
     * Scans the configurations returned by getConfigurations(true) for the one whose key equals
     * the requested key, then forwards to that product driver's task-tab content JSP. The
     * requested key is also placed in a request attribute for the JSP.
     */
    private void loadSpecificProduct(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String configurationKey = request.getParameter("qualityConfigurationKey");
        request.setAttribute("qualityConfigurationKey", configurationKey);
        QualityIntegrationConfig qualityCfg = null;
        List<QualityIntegrationConfig> configList = null;
        configList = QualityDaoUtil.getConfigurations(true);
        Iterator<QualityIntegrationConfig> configIterator = configList.iterator();

        while (configIterator.hasNext()) {
            QualityIntegrationConfig cfg = configIterator.next();
            if (cfg.getKey().equals(configurationKey)) {
                qualityCfg = cfg;
                break;
            }
        }

        // If no configuration key matched, qualityCfg is still null at this point and this call
        // throws NullPointerException.
        IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(qualityCfg.getDriverClassName());
        String contentJsp = productDriver.getTaskTabContentJsp();
        request.getRequestDispatcher(contentJsp).forward(request, response);
    }

    private void loadReport(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The task id comes from the session rather than the request, so a task id must already
        // have been stored in the session before the report is requested.
        String taskId = (String) request.getSession().getAttribute("taskId");
        Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskId));

        try {
            QualityMappingVO vo = QualityHelper.getQualityProductConnnector(mapping.getConfigurationKey()).convertPOtoVO(mapping);
            IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(QualityDaoUtil.getConfig(mapping.getConfigurationKey()).getDriverClassName());
            productDriver.getReleaseInfoHTML(vo);
            String criteriaName = productDriver.getCustomizeReleaseName(vo);
            // mappingControllerUrl is passed to the report JSP as a request attribute.
            String mappingControllerUrl = "/itg/integration/actionController/1300/qualityMappingController";
            request.setAttribute("releaseInfo", vo);
            request.setAttribute("criteriaName", criteriaName);
            request.setAttribute("mappingControllerUrl", mappingControllerUrl);
            request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskReport.jsp").forward(request, response);
        } catch (PluginQualityException e) {
            // PluginQualityException is wrapped in IOException so that it fits this method's
            // declared exceptions.
            throw new IOException(e);
        }
    }

    /**
     * Builds a Mapping from the full request parameter map for the given configuration key and
     * saves or updates it. Any ITGException reaches executeAjax, which reports it as a failed
     * save.
     */
    private void saveMapping(HttpServletRequest request, HttpServletResponse response) throws ITGException {
        String configurationKey = request.getParameter("qualityConfigurationKey");
        Mapping entity = QualityHelper.convertRequestToMapping(configurationKey, request.getParameterMap());
        QualityDaoUtil.saveOrUpdateMapping(entity);
    }

    /**
     * Converts the task's mapping with its product connector before forwarding. A
     * PluginQualityException is rethrown as ServletException, so the preference page is forwarded
     * only when the conversion succeeds.
     */
    private void loadChartPerferenceSet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            String taskId = request.getParameter("taskId");
            Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskId));
            IQualityProductConnector connector = QualityHelper.getQualityProductConnnector(mapping.getConfigurationKey());
            connector.convertPOtoVO(mapping);
        } catch (PluginQualityException e) {
            e.printStackTrace();
            throw new ServletException(e);
        }

        request.getRequestDispatcher("/WEB-INF/jsp/integration/quality/task/qualityTaskReportChartPerfSet.jsp").forward(request, response);
    }

    private void loadPreferenceGeneralSetting(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IQualityProductDriver productDriver = this.getQualityProductDriver(request);
        request.getRequestDispatcher(productDriver.getPreferenceGeneralSettingJsp()).forward(request, response);
    }

    private void loadPreferenceOpenDefects(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IQualityProductDriver productDriver = this.getQualityProductDriver(request);
        request.getRequestDispatcher(productDriver.getPreferenceOpenDefectsJsp()).forward(request, response);
    }

    private void loadPreferencePriorityDefectSetting(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IQualityProductDriver productDriver = this.getQualityProductDriver(request);
        request.getRequestDispatcher(productDriver.getPreferencePriorityDefectsJsp()).forward(request, response);
    }

    private void loadPreferenceRequirementsSetting(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IQualityProductDriver productDriver = this.getQualityProductDriver(request);
        request.getRequestDispatcher(productDriver.getPreferenceRequirementsJsp()).forward(request, response);
    }

    /**
     * Shared by the four preference loaders: reads taskId from the request, loads that task's
     * mapping, and returns the driver registered for the mapping's configuration key.
     */
    private IQualityProductDriver getQualityProductDriver(HttpServletRequest request) throws ServletException, IOException {
        String taskId = request.getParameter("taskId");
        Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.parseLong(taskId));
        return QualityHelper.getQualityProductDriver(mapping.getConfigurationKey());
    }
}
