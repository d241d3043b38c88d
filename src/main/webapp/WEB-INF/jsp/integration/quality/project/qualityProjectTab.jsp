<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,java.text.SimpleDateFormat,com.melsaro.itg.integration.plugin.quality.impl.QualityMappingController,com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO,com.solbevex.core.web.util.WebUtils" %>
<%-- The quality tab of a project: its mapped tasks, the period the charts cover and the charts. --%>
<%
    new QualityMappingController().viewProjectTab(request, response);
    String projectId = request.getParameter("projectId");
    List<QualityMappingVO> mappings = (List<QualityMappingVO>) request.getAttribute("mappingVOList");
    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");
    String url = request.getContextPath() + "/integration/actionController/1300/qualityMappingController";
%>
<html><head><title>Quality</title></head><body>
<h1>Quality of project <%= WebUtils.escapeForHTML(projectId) %></h1>
<table id="mappings" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Task</th><th>Owners</th><th>Start</th><th>Finish</th><th>Status</th><th>Server</th><th>Mapping</th><th>Synchronization</th></tr>
<% for (QualityMappingVO m : mappings) { %>
  <tr class="mapping">
    <td><a href="<%= request.getContextPath() %>/integration/taskTab/qualityTaskTab?taskId=<%= m.getPpmTaskId() %>"><%= WebUtils.escapeForHTML(m.getPpmTaskName()) %></a></td>
    <td><%= WebUtils.escapeForHTML(m.getPpmTaskOwner()) %></td>
    <td><%= m.getPpmTaskStartDate() == null ? "" : df.format(m.getPpmTaskStartDate()) %></td>
    <td><%= m.getPpmTaskEndDate() == null ? "" : df.format(m.getPpmTaskEndDate()) %></td>
    <td><%= WebUtils.escapeForHTML(m.getPpmTaskStatus()) %></td>
    <td><%= WebUtils.escapeForHTML(m.getQualityServerName()) %></td>
    <td><%= WebUtils.escapeForHTML(m.getCustomizeReleaseName()) %></td>
    <td><%= m.getStatusId() == null ? "" : WebUtils.escapeForHTML(m.getStatusId()) %></td>
  </tr>
<% } %>
</table>
<form method="post" action="<%= url %>">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="changePeriod"/>
  <input type="hidden" name="projectId" value="<%= WebUtils.escapeForHTML(projectId) %>"/>
  Period: last <span id="periodValue"><%= request.getAttribute("peroidUnitValue") %></span>
  <select name="unit">
<% for (com.melsaro.itg.integration.plugin.quality.beans.Unit u : com.melsaro.itg.integration.plugin.quality.beans.Unit.values()) { %>
    <option value="<%= u.getValue() %>"<%= u == request.getAttribute("peroidUnit") ? " selected=\"selected\"" : "" %>><%= u.getValue() %></option>
<% } %>
  </select>
  <input type="submit" value="Change"/>
</form>
<jsp:include page="/WEB-INF/jsp/integration/quality/project/qualityProjectChart.jsp"/>
</body></html>
