<%@ page contentType="text/html; charset=UTF-8" import="org.ajaxanywhere.AAUtils" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%-- The preview of a template's work plan, with the form that creates the project's work plan from the
     template or from the tasks picked in it. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${ViewWorkPlanForm}"/>
<html>
<head><title>Template Preview - <c:out value="${navNameAttr}"/></title></head>
<body>
<%= AAUtils.getZoneStartDelimiter("workPlanContext") %>
<h1>Template: <span id="navName"><c:out value="${navNameAttr}"/></span></h1>
<p>template id <span id="templateId"><c:out value="${templateId}"/></span>;
  <%= AAUtils.getZoneStartDelimiter("totalTasksTemplate") %>tasks <span id="totalTasks"><c:out value="${TOTAL_NUMBER_OF_TASKS}"/></span><%= AAUtils.getZoneEndDelimiter("totalTasksTemplate") %></p>
<%= AAUtils.getZoneEndDelimiter("workPlanContext") %>
<%= AAUtils.getZoneStartDelimiter("workPlanContent") %>
<table id="tasks" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Task id</th><th>#</th><th>Task</th><c:forEach var="col" items="${contentColumns}"><th><c:out value="${col}"/></th></c:forEach></tr>
  <c:forEach var="t" items="${taskList}">
    <c:if test="${t.taskId > 0}">
      <tr class="task" id="task${t.taskId}">
        <td><c:out value="${t.taskId}"/></td><td><c:out value="${t.taskSeq}"/></td>
        <td style="padding-left:${t.outlineLevel}em"><span class="name"><c:out value="${t.taskName}"/></span></td>
        <c:forEach var="col" items="${contentColumns}"><td class="${col}"><c:out value="${t[col]}"/></td></c:forEach>
      </tr>
    </c:if>
  </c:forEach>
</table>
<script type="application/json" id="jsonTasks">${jsonTasks}</script>
<%= AAUtils.getZoneEndDelimiter("workPlanContent") %>
<%= AAUtils.getZoneStartDelimiter("tableFooter") %><%= AAUtils.getZoneEndDelimiter("tableFooter") %>
<%= AAUtils.getZoneStartDelimiter("ajaxScript") %><%= AAUtils.getZoneEndDelimiter("ajaxScript") %>
<h2>Create the project's work plan from this template</h2>
<form method="post" action="${ctx}/workplan/CreateWorkPlan.do">
  <input type="hidden" name="option" value="3">
  <input type="hidden" name="templateId" value="<c:out value='${templateId}'/>">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  <input type="submit" value="Create work plan">
</form>
<h2>... or from some of its tasks</h2>
<form method="post" action="${ctx}/workplan/CreateWorkPlan.do">
  <input type="hidden" name="option" value="3">
  <input type="hidden" name="templateId" value="<c:out value='${templateId}'/>">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  Task ids (comma separated) <input name="selectedTaskIds">
  <input type="submit" value="Create work plan from these tasks">
</form>
</body>
</html>
<%@ include file="AjaxZones.jspf" %>
