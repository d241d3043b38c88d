<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,net.sf.json.*,com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingController,com.solbevex.core.web.util.WebUtils" %>
<%-- The requirement statuses counted as covered and passed and the req-reviewed values counted as
     reviewed, next to the ALM values that are not. --%>
<%
    ALMMappingController.prepareRequirementData(request, response);
    String[] lists = { "ALM_REQ_COVERED_LIST", "ALM_REQ_NOT_COVERED_LIST", "ALM_REQ_PASSED_LIST", "ALM_REQ_NOT_PASSED_LIST",
        "ALM_REQ_REVIEWED_LIST", "ALM_REQ_NOT_REVIEWED_LIST" };
    JSONObject req = new JSONObject();
    req.put("covered", request.getAttribute("ALM_REQ_COVERED_LIST") == null ? new JSONArray() : request.getAttribute("ALM_REQ_COVERED_LIST"));
    req.put("passed", request.getAttribute("ALM_REQ_PASSED_LIST") == null ? new JSONArray() : request.getAttribute("ALM_REQ_PASSED_LIST"));
    req.put("reviewed", request.getAttribute("ALM_REQ_REVIEWED_LIST") == null ? new JSONArray() : request.getAttribute("ALM_REQ_REVIEWED_LIST"));
    JSONObject part = new JSONObject();
    part.put("REQUIREMENT", req);
%>
<html><head><title>Requirements</title></head><body>
<h1>Requirements</h1>
<table id="lists">
<% for (String l : lists) { %><tr><td><%= l %></td><td id="<%= l %>"><%= request.getAttribute(l) == null ? "" : WebUtils.escapeForHTML(String.valueOf(request.getAttribute(l))) %></td></tr><% } %>
</table>
<form method="post" action="<%= request.getContextPath() %>/integration/actionController/1300/qualityMappingController">
  <input type="hidden" name="ajax" value="true"/><input type="hidden" name="act" value="saveChartPreference"/>
  <input type="hidden" name="taskID" value="<%= WebUtils.escapeForHTML(request.getParameter("taskId")) %>"/>
  <textarea name="chartPreference" rows="10" cols="80"><%= WebUtils.escapeForHTML(part.toString(2)) %></textarea><br/>
  <input type="submit" value="Save"/>
</form>
</body></html>
