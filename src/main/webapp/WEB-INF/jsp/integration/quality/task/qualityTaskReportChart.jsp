<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.melsaro.itg.integration.plugin.quality.foundation.report.*" %>
<%-- The three quality charts of a task (all its statistics). --%>
<%
    Map<String, QualityChartGenerator> charts = PluginQualityChartUtil.getProjectTaskQaulityChartDivs(pageContext,
            request.getParameter("taskId"), 0, 0);
    String[] keys = { "projectTaskQualityOpenDefectImage", "projectTaskQualityPriorityDefectImage", "projecTasktQualityRequirementImange" };
%>
<html><head><title>Quality charts</title></head><body>
<% for (String k : keys) { QualityChartGenerator g = charts.get(k); %>
<div id="<%= k %>"><%= g == null ? "" : g.getHTML() %></div>
<% } %>
</body></html>
