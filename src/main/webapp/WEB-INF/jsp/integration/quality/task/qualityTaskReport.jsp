<%@ page contentType="text/html; charset=UTF-8" import="com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO,com.solbevex.core.web.util.WebUtils" %>
<%-- The release a task is mapped to, the state of its synchronization and the ways on: charts,
     chart preferences, score card, removing the mapping. --%>
<%
    ALMMappingVO vo = (ALMMappingVO) request.getAttribute("releaseInfo");
    String url = request.getContextPath() + "/integration/actionController/1300/qualityMappingController";
    String taskId = String.valueOf(vo.getPpmTaskId());
%>
<html><head><title>Quality</title></head><body>
<div id="qualityTaskReport">
<h2 id="criteriaName"><%= WebUtils.escapeForHTML((String) request.getAttribute("criteriaName")) %></h2>
<table>
  <tr><td>Server</td><td id="server"><%= WebUtils.escapeForHTML(vo.getQualityServerName()) %></td></tr>
  <tr><td>Domain</td><td id="domain"><%= WebUtils.escapeForHTML(vo.getDomainId()) %></td></tr>
  <tr><td>Project</td><td id="project"><%= WebUtils.escapeForHTML(vo.getProjectId()) %></td></tr>
  <tr><td>Release</td><td id="release"><%= WebUtils.escapeForHTML(vo.getReleaseName()) %> (<%= WebUtils.escapeForHTML(vo.getReleaseId()) %>)</td></tr>
  <tr><td>Synchronization</td><td id="status"><%= vo.getStatusId() == null ? "" : WebUtils.escapeForHTML(vo.getStatusId()) %></td></tr>
</table>
<p>
  <a href="<%= url %>?act=qualityChart&amp;taskId=<%= taskId %>">Charts</a> |
  <a href="<%= url %>?act=chartPerferenceSet&amp;taskId=<%= taskId %>">Chart preferences</a> |
  <a href="<%= url %>?act=loadScoreCardReport&amp;taskId=<%= taskId %>">Score card</a>
</p>
<form method="post" action="<%= request.getContextPath() %>/integration/taskTab/qualityTaskTab"><input type="hidden" name="act" value="delete"/><input type="hidden" name="taskId" value="<%= taskId %>"/><input type="hidden" name="workPlanId" value="<%= vo.getPpmWorkplanId() %>"/><input type="submit" value="Remove the mapping"/></form>
</div>
</body></html>
