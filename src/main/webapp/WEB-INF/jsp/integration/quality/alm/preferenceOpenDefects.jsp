<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,net.sf.json.*,com.melsaro.itg.integration.plugin.quality.alm.service.impl.*,com.melsaro.itg.integration.plugin.quality.foundation.common.*,com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil,com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping,com.solbevex.core.web.util.WebUtils" %>
<%-- The defect statuses counted as open (DEFECT.open), from the ALM status list. --%>
<%
    String taskId = request.getParameter("taskId");
    Mapping mapping = QualityDaoUtil.findMappingByTaskId(Long.valueOf(taskId));
    ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(mapping.getConfigurationKey());
    ALMMappingVO vo = (ALMMappingVO) connector.convertPOtoVO(mapping);
    List<String> values = connector.getDefectStatusFieldValue(vo);
    JSONObject pref = vo.getChartPreferrence() == null ? new JSONObject() : vo.getChartPreferrence();
    JSONObject part = new JSONObject();
    if (pref.containsKey("DEFECT")) {
        part.put("DEFECT", pref.get("DEFECT"));
    }
%>
<html><head><title>Open defects</title></head><body>
<h1>Open defects</h1>
<p>Values on the ALM server: <span id="values"><% for (String v : values) { %>"<%= WebUtils.escapeForHTML(v) %>" <% } %></span></p>
<form method="post" action="<%= request.getContextPath() %>/integration/actionController/1300/qualityMappingController">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="saveChartPreference"/>
  <input type="hidden" name="taskID" value="<%= WebUtils.escapeForHTML(taskId) %>"/>
  <textarea name="chartPreference" rows="10" cols="80"><%= WebUtils.escapeForHTML(part.toString(2)) %></textarea><br/>
  <input type="submit" value="Save"/>
</form>
</body></html>
