<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.melsaro.itg.integration.plugin.quality.foundation.report.*" %>
<%-- The three quality charts of a project (its mapped tasks added up) over its overview period. --%>
<%
    Map<String, QualityChartGenerator> charts = PluginQualityChartUtil.getProjectQaulityChartDataSets(pageContext,
            request.getParameter("projectId"), 0, 0);
    String[] keys = { "projectQualityOpenDefectImage", "projectQualityPriorityDefectImage", "projectQualityRequirementImange" };
%>
<div class="qualityProjectChart">
<% for (String k : keys) { QualityChartGenerator g = charts.get(k); %>
<div id="<%= k %>"><%= g == null ? "" : g.getHTML() %></div>
<% } %>
</div>
