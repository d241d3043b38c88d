<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.melsaro.itg.integration.plugin.quality.foundation.report.*" %>
<%-- The three quality charts of a task over the project's overview period. --%>
<%
    Map<String, QualityChartGenerator> charts = PluginQualityChartUtil.getProjectTaskQaulityDataSets(pageContext,
            request.getParameter("taskId"), 0, 0);
    String[] keys = { "projectTaskQualityOpenDefectImage", "projectTaskQualityPriorityDefectImage", "projecTasktQualityRequirementImange" };
%>
<div class="qualityTaskChart">
<% for (String k : keys) { QualityChartGenerator g = charts.get(k); %>
<div id="<%= k %>"><%= g == null ? "" : g.getHTML() %></div>
<% } %>
</div>
