<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.solbevex.core.web.util.WebUtils" %>
<%-- Confirms the ALM mapping entered on the previous page and saves it. --%>
<%
    String[] names = { "qualityConfigurationKey", "taskId", "workPlanId", "qualityUsername", "qualityPassword", "qualityDomain",
        "qualityProject", "qualityRelease", "customizeReleaseName", "DEFECTCRITERIA", "REQUIREMENTCRITERIA" };
%>
<html>
<head><title>Confirm the ALM mapping</title></head>
<body>
<h1>Confirm the ALM mapping</h1>
<form method="post" action="<%= request.getContextPath() %>/integration/actionController/1300/qualityMappingController">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="save"/>
  <table id="mapping">
<% for (String n : names) { String v = request.getParameter(n) == null ? "" : request.getParameter(n); %>
    <tr><td><%= n %></td><td><%= "qualityPassword".equals(n) ? "******" : WebUtils.escapeForHTML(v) %><input type="hidden" name="<%= n %>" value="<%= WebUtils.escapeForHTML(v) %>"/></td></tr>
<% } %>
  </table>
  <input type="submit" value="Save"/>
</form>
</body>
</html>
