<%@ page contentType="text/html; charset=UTF-8" import="net.sf.json.JSONObject,com.melsaro.itg.integration.plugin.quality.foundation.common.*,com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil,com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping,com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO,com.solbevex.core.web.util.WebUtils" %>
<%-- The score card (graph analysis) of a task's mapping: what the ALM server answers at the mapping's
     SCORECARD_URL chart preference. --%>
<%
    String taskId = request.getParameter("taskId");
    Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.valueOf(taskId));
    IQualityProductConnector connector = QualityHelper.getQualityProductConnnector(mapping.getConfigurationKey());
    QualityMappingVO vo = connector.convertPOtoVO(mapping);
    JSONObject pref = vo.getChartPreferrence();
    String scoreCardUrl = pref == null ? null : pref.optString("SCORECARD_URL", null);
    String text = null;
    String error = null;
    try {
        text = connector.getGraphAnalysis(vo, scoreCardUrl);
    } catch (PluginQualityException e) {
        error = e.getMessageKey();
    }
%>
<html><head><title>Score card</title></head><body>
<h1>Score card</h1>
<% if (error != null) { %><p id="error"><%= WebUtils.escapeForHTML(error) %></p><% } %>
<% if (scoreCardUrl == null) { %><p id="noScoreCard">No score card URL is set in the chart preferences.</p><% } %>
<pre id="scoreCard"><%= text == null ? "" : WebUtils.escapeForHTML(text) %></pre>
</body></html>
