<%@ page contentType="text/html; charset=UTF-8" import="org.ajaxanywhere.AAUtils" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%-- The work plan of a template: its task rows and the structure operations on them. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${ViewWorkPlanForm}"/>
<html>
<head>
<title>Work Plan Template - <c:out value="${navNameAttr}"/></title>
<script type="text/javascript" src="${ctx}/js/aa.js"></script>
<script type="text/javascript">
  function aaSubmit(form) { ajaxAnywhere.formName = form.name; ajaxAnywhere.submitAJAX(); return false; }
  function aaButton(button) { ajaxAnywhere.formName = button.form.name; ajaxAnywhere.submitAJAX(null, button); return false; }
</script>
</head>
<body>
<%= AAUtils.getZoneStartDelimiter("workPlanContext") %>
<h1>Work Plan Template: <span id="navName"><c:out value="${navNameAttr}"/></span></h1>
<p>template id <span id="templateId"><c:out value="${f.templateId}"/></span>,
  work plan id <span id="workPlanId"><c:out value="${f.workPlanId}"/></span>;
  <%= AAUtils.getZoneStartDelimiter("totalTasksTemplate") %>tasks <span id="totalTasks"><c:out value="${TOTAL_NUMBER_OF_TASKS}"/></span><%= AAUtils.getZoneEndDelimiter("totalTasksTemplate") %></p>
<c:if test="${not empty updateException}"><p class="error" id="updateException">${updateException}</p></c:if>
<%= AAUtils.getZoneEndDelimiter("workPlanContext") %>
<%= AAUtils.getZoneStartDelimiter("workPlanContent") %>
<%@ include file="WorkPlanRows.jspf" %>
<script type="application/json" id="jsonTasks">${jsonTasks}</script>
<%= AAUtils.getZoneEndDelimiter("workPlanContent") %>
<%= AAUtils.getZoneStartDelimiter("tableFooter") %><%= AAUtils.getZoneEndDelimiter("tableFooter") %>
<%= AAUtils.getZoneStartDelimiter("ajaxScript") %><%= AAUtils.getZoneEndDelimiter("ajaxScript") %>
</body>
</html>
<%@ include file="AjaxZones.jspf" %>
