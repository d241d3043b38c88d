<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig,com.melsaro.itg.integration.plugin.quality.foundation.common.QualityConfigurationController,com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil,com.melsaro.itg.integration.plugin.quality.impl.IntegrationQualitySolutionDriver,com.solbevex.core.web.util.WebUtils" %>
<%-- The quality servers (ALM) of the quality integration: add one, rename or describe one; the name and
     availability checks answer true or false. --%>
<%
    String act = request.getParameter("act");
    if (act != null && act.startsWith("check")) {
        QualityConfigurationController.doExecute(request, response);
        return;
    }
    QualityConfigurationController.doExecute(request, response);
    IntegrationQualitySolutionDriver driver = new IntegrationQualitySolutionDriver();
    Map<String, String> versions = new TreeMap<String, String>(driver.getSupportedProductDriversInfo());
    String here = request.getContextPath() + "/integration/configuration/1300";
%>
<html>
<head><title><%= WebUtils.escapeForHTML(driver.getPreferences().getNavigationText()) %></title></head>
<body>
<h1><%= WebUtils.escapeForHTML(driver.getPreferences().getNavigationText()) %></h1>
<% if ("savedone".equals(request.getAttribute("act"))) { %>
<p id="saved">Saved the server with key <span id="savedKey"><%= WebUtils.escapeForHTML((String) request.getAttribute("qualityConfigurationKey")) %></span>.</p>
<% } %>
<table id="servers" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Name</th><th>URL</th><th>Version</th><th>Description</th><th>Key</th><th></th></tr>
<% for (QualityIntegrationConfig c : QualityDaoUtil.getConfigurations(false)) { %>
  <tr class="server">
    <form method="post" action="<%= here %>">
    <td><input name="serverName" value="<%= WebUtils.escapeForHTML(c.getServerName()) %>"/></td>
    <td><%= WebUtils.escapeForHTML(c.getServerURL()) %></td>
    <td><%= WebUtils.escapeForHTML(c.getProductName()) %></td>
    <td><input name="serverDescription" value="<%= c.getDescription() == null ? "" : WebUtils.escapeForHTML(c.getDescription()) %>"/></td>
    <td class="key"><%= WebUtils.escapeForHTML(c.getKey()) %></td>
    <td><input type="hidden" name="act" value="update"/><input type="hidden" name="qualityConfigurationKey" value="<%= WebUtils.escapeForHTML(c.getKey()) %>"/><input type="submit" value="Update"/></td>
    </form>
  </tr>
<% } %>
</table>
<h2>Add a server</h2>
<form method="post" action="<%= here %>">
  <input type="hidden" name="act" value="save"/>
  Name <input name="serverName"/>
  URL <input name="serverURL" size="40"/>
  Version <select name="driverClassName">
<% for (Map.Entry<String, String> v : versions.entrySet()) { %>
    <option value="<%= v.getKey() %>"><%= WebUtils.escapeForHTML(v.getValue()) %></option>
<% } %>
  </select>
  Description <input name="serverDescription"/>
  <input type="submit" value="Save"/>
</form>
<p>Checks: <a href="<%= here %>?act=checkServerNameExists&amp;serverName=">is a name taken</a> (add the name to the link).</p>
</body>
</html>
