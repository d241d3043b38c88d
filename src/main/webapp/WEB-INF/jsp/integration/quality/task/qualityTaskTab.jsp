<%@ page contentType="text/html; charset=UTF-8" import="com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil" %>
<%-- The quality tab of a task: the mapped release's report, or the steps to map the task (also after
     removing the mapping, act=delete). --%>
<%
    String taskId = request.getParameter("taskId");
    if (taskId != null) {
        session.setAttribute("taskId", taskId);
    }
    if ("delete".equals(request.getParameter("act"))) {
%><jsp:include page="/integration/actionController/1300/qualityMappingController"/><%
    }
    boolean mapped = taskId != null && QualityDaoUtil.findMappingByTaskId(Long.valueOf(taskId)) != null;
    if (mapped) {
%><jsp:forward page="/integration/actionController/1300/qualityMappingController"><jsp:param name="act" value="report"/></jsp:forward><%
    }
%>
<html>
<head><title>Quality</title></head>
<body>
<h1>Quality of task <span id="taskId"><%= taskId == null ? "" : com.solbevex.core.web.util.WebUtils.escapeForHTML(taskId) %></span></h1>
<jsp:include page="/WEB-INF/jsp/integration/quality/qualityTaskTabContent.jsp"/>
</body>
</html>
