<%@ page contentType="text/html; charset=UTF-8" import="com.solbevex.core.web.util.WebUtils" %>
<%-- Mapping a task to an ALM release. Each small form asks the ALM server (answers are JSON): test
     the user name and password, list domains, projects, releases, lookup fields and the requirement
     folders. The last form saves the mapping. --%>
<%
    String url = request.getContextPath() + "/integration/actionController/1300/qualityMappingController";
    String key = WebUtils.escapeForHTML(String.valueOf(request.getAttribute("qualityConfigurationKey")));
    String taskId = request.getParameter("taskId") == null ? "" : WebUtils.escapeForHTML(request.getParameter("taskId"));
    String workPlanId = request.getParameter("workPlanId") == null ? "" : WebUtils.escapeForHTML(request.getParameter("workPlanId"));
    String[][] asks = { {"auth", "Test user name and password"}, {"domain", "Domains"}, {"project", "Projects of the domain"},
        {"release", "Releases of the project"}, {"qcfields", "Lookup fields"}, {"requirementFolder", "Requirement folders"} };
%>
<html>
<head><title>ALM mapping</title></head>
<body>
<h1>Map task <%= taskId %> to an ALM release</h1>
<% for (String[] a : asks) { %>
<form method="post" action="<%= url %>" class="ask">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="<%= a[0] %>"/>
  <input type="hidden" name="subController" value="almMappingController"/>
  <input type="hidden" name="qualityConfigurationKey" value="<%= key %>"/>
  User <input name="qualityUsername"/> Password <input type="password" name="qualityPassword"/>
  Domain <input name="qualityDomain"/> Project <input name="qualityProject"/>
  <input type="submit" value="<%= a[1] %>"/>
</form>
<% } %>
<h2>Save the mapping</h2>
<form method="post" action="<%= url %>">
  <input type="hidden" name="act" value="confirm"/><input type="hidden" name="subController" value="almMappingController"/>
  <input type="hidden" name="qualityConfigurationKey" value="<%= key %>"/>
  <input type="hidden" name="taskId" value="<%= taskId %>"/><input type="hidden" name="workPlanId" value="<%= workPlanId %>"/>
  User <input name="qualityUsername"/> Password <input type="password" name="qualityPassword"/><br/>
  Domain <input name="qualityDomain"/> Project <input name="qualityProject"/><br/>
  Release (id;name) <input name="qualityRelease"/> Name of the mapping <input name="customizeReleaseName"/><br/>
  Defect filter (JSON) <input name="DEFECTCRITERIA" value="{}" size="60"/><br/>
  Requirement filter (JSON) <input name="REQUIREMENTCRITERIA" value="{}" size="60"/><br/>
  <input type="submit" value="Next"/>
</form>
</body>
</html>
