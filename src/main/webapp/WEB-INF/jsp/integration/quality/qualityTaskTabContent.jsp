<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig,com.melsaro.itg.integration.plugin.quality.foundation.common.QualityTaskValidator,com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil,com.solbevex.core.web.util.WebUtils" %>
<%-- First step of mapping a task: the reasons the task cannot be mapped, if any, else the choice of
     the quality server. --%>
<%
    String taskId = request.getParameter("taskId");
    String workPlanId = request.getParameter("workPlanId");
    List<String> errors = taskId == null ? new ArrayList<String>() : QualityTaskValidator.validateTask(Long.valueOf(taskId));
%>
<div id="qualityTaskTabContent">
<% if (!errors.isEmpty()) { %>
<ul id="validationErrors"><% for (String e : errors) { %><li><%= WebUtils.escapeForHTML(e) %></li><% } %></ul>
<% } else { %>
<form method="get" action="<%= request.getContextPath() %>/integration/actionController/1300/qualityMappingController">
  <input type="hidden" name="act" value="specific"/>
  <input type="hidden" name="taskId" value="<%= WebUtils.escapeForHTML(taskId) %>"/>
  <input type="hidden" name="workPlanId" value="<%= workPlanId == null ? "" : WebUtils.escapeForHTML(workPlanId) %>"/>
  Quality server <select name="qualityConfigurationKey">
<% for (QualityIntegrationConfig c : QualityDaoUtil.getConfigurations(true)) { %>
    <option value="<%= WebUtils.escapeForHTML(c.getKey()) %>"><%= WebUtils.escapeForHTML(c.getServerName()) %> (<%= WebUtils.escapeForHTML(c.getProductName()) %>)</option>
<% } %>
  </select>
  <input type="submit" value="Next"/>
</form>
<% } %>
</div>
