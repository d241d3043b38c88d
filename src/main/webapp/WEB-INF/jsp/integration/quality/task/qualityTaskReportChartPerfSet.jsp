<%@ page contentType="text/html; charset=UTF-8" import="net.sf.json.*,com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil,com.solbevex.core.web.util.WebUtils" %>
<%-- The chart preferences of a task's mapping: which ALM values count as open, priority, covered,
     passed, reviewed; the period; the score card URL. --%>
<%
    String taskId = request.getParameter("taskId");
    JSONObject projectJson = (JSONObject) JSONSerializer.toJSON(QualityDaoUtil.findMappingByTaskId(Long.valueOf(taskId)).getProjectJson());
    String pref = projectJson.containsKey("CHART_PREFERRENCE") ? projectJson.getJSONObject("CHART_PREFERRENCE").toString(2) : "{}";
    String url = request.getContextPath() + "/integration/actionController/1300/qualityMappingController";
    String[][] pages = { {"loadPreferenceGeneralSetting", "General"}, {"loadPreferenceOpenDefectSetting", "Open defects"},
        {"loadPreferencePriorityDefectSetting", "Priority defects"}, {"loadPreferenceRequirementsSetting", "Requirements"} };
%>
<html><head><title>Chart preferences</title></head><body>
<h1>Chart preferences of task <%= WebUtils.escapeForHTML(taskId) %></h1>
<p><% for (String[] p : pages) { %><a href="<%= url %>?act=<%= p[0] %>&amp;taskId=<%= WebUtils.escapeForHTML(taskId) %>"><%= p[1] %></a> <% } %></p>
<form method="post" action="<%= url %>">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="saveChartPreference"/>
  <input type="hidden" name="taskID" value="<%= WebUtils.escapeForHTML(taskId) %>"/>
  <textarea id="chartPreference" name="chartPreference" rows="20" cols="80"><%= WebUtils.escapeForHTML(pref) %></textarea><br/>
  <input type="submit" value="Save"/>
</form>
</body></html>
