<%@ page contentType="text/html; charset=UTF-8" import="org.ajaxanywhere.AAUtils" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<fmt:setBundle basename="WorkPlanResources"/>
<%-- The work plan page: what ViewWorkPlanAction put in the request and session (the page's task rows,
     its columns, paging, messages) and a form for each operation the action handles. The parts the
     action names for an AjaxAnywhere request are marked as zones. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${ViewWorkPlanForm}"/>
<html>
<head>
<title>Work Plan - <c:out value="${navNameAttr}"/></title>
<script type="text/javascript" src="${ctx}/js/aa.js"></script>
<script type="text/javascript">
  // Sends the form through AjaxAnywhere: the action answers with the page's zones, which replace
  // the page's own; the view settings stay in the session between such requests.
  function aaSubmit(form) { ajaxAnywhere.formName = form.name; ajaxAnywhere.submitAJAX(); return false; }
  function aaButton(button) { ajaxAnywhere.formName = button.form.name; ajaxAnywhere.submitAJAX(null, button); return false; }
</script>
</head>
<body>
<%= AAUtils.getZoneStartDelimiter("workPlanContext") %>
<h1>Work Plan: <span id="navName"><c:out value="${navNameAttr}"/></span></h1>
<p>
  Project <c:out value="${f.projectName}"/> (id <span id="projectId"><c:out value="${f.projectId}"/></span>),
  status <c:out value="${f.projectStatus}"/>;
  work plan id <span id="workPlanId"><c:out value="${f.workPlanId}"/></span>,
  <span id="entityType"><c:out value="${entityType}"/></span>;
  view <%= AAUtils.getZoneStartDelimiter("viewName") %><span id="viewName"><c:out value="${f.viewName}"/></span><%= AAUtils.getZoneEndDelimiter("viewName") %>;
  <%= AAUtils.getZoneStartDelimiter("totalTasks") %>tasks <span id="totalTasks"><c:out value="${TOTAL_NUMBER_OF_TASKS}"/></span><%= AAUtils.getZoneEndDelimiter("totalTasks") %>;
  <%= AAUtils.getZoneStartDelimiter("filterZone") %>filter <span id="filter"><c:out value="${WORK_PLAN_VIEW_SETTINGS.filterDescription}"/></span><%= AAUtils.getZoneEndDelimiter("filterZone") %>
</p>
<div id="messages">
  <c:if test="${not empty updateException}"><p class="error" id="updateException">${updateException}</p></c:if>
  <c:if test="${not empty STALE_DELETE}"><p class="error" id="staleDelete"><c:out value="${STALE_DELETE}"/></p></c:if>
  <c:if test="${not empty LEVEL_CHANGE_WARNING_S2L}"><p class="warning">Summary tasks that become leaf tasks: <c:out value="${LEVEL_CHANGE_WARNING_S2L}"/></p></c:if>
  <c:if test="${not empty LEVEL_CHANGE_WARNING_L2S}"><p class="warning">Leaf tasks that become summary tasks: <c:out value="${LEVEL_CHANGE_WARNING_L2S}"/></p></c:if>
  <c:if test="${not empty LEVEL_CHANGE_WARNING_S2L or not empty LEVEL_CHANGE_WARNING_L2S}">
    <form method="post" action="${ctx}/workplan/ViewWorkPlan.do" name="confirmLevelChange" onsubmit="return aaSubmit(this)">
      <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="<c:out value='${f.action}'/>">
      <input type="hidden" name="selectedTaskIds" value="<c:out value='${f.selectedTaskIds}'/>">
      <input type="hidden" name="selectedTaskVersions" value="<c:out value='${f.selectedTaskVersions}'/>">
      <input type="hidden" name="checkForConversion" value="false"><input type="submit" value="Go ahead">
    </form>
  </c:if>
  <c:forEach var="m" items="${PENDING_MESSAGES}"><p class="info"><c:out value="${m}"/></p></c:forEach>
  <c:if test="${outDatedCost}"><p class="info">Costs are not rolled up for work plans longer than <c:out value="${costDuration}"/> days.</p></c:if>
</div>
<%= AAUtils.getZoneEndDelimiter("workPlanContext") %>

<%= AAUtils.getZoneStartDelimiter("workPlanContent") %>
<%@ include file="WorkPlanRows.jspf" %>
<c:if test="${not empty GANTT_BARS}">
<h2>Gantt (zoom level <c:out value="${GANTT_ZOOM_LEVEL}"/>)</h2>
<div id="gantt">
  <c:forEach var="b" items="${GANTT_BARS}">
    <div style="position:relative;height:1.2em"><div class="bar" data-task="${b.taskId}" style="position:absolute;left:${b.left}px;width:${b.width}px;background:#68c;height:1em"></div></div>
  </c:forEach>
</div>
</c:if>
<script type="application/json" id="jsonTasks">${jsonTasks}</script>
<%= AAUtils.getZoneEndDelimiter("workPlanContent") %>

<%= AAUtils.getZoneStartDelimiter("tableFooter") %>
<div id="paging">
  <c:if test="${HAS_PREVIOUS}">
    <form method="post" action="${ctx}/workplan/ViewWorkPlan.do" name="prevForm" onsubmit="return aaSubmit(this)">
      <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="prev">
      <button type="submit">Previous page</button>
    </form>
  </c:if>
  <c:if test="${HAS_NEXT}">
    <form method="post" action="${ctx}/workplan/ViewWorkPlan.do" name="nextForm" onsubmit="return aaSubmit(this)">
      <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="next">
      <input type="hidden" name="endSeq" value="${f.endSeq}">
      <button type="submit">Next page</button>
    </form>
  </c:if>
  <form method="post" action="${ctx}/workplan/ViewWorkPlan.do" name="gotoForm" onsubmit="return aaSubmit(this)">
    <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="goto">
    Go to task # <input name="userEnteredSeq" size="4"> <button type="submit">Go</button>
  </form>
</div>
<%= AAUtils.getZoneEndDelimiter("tableFooter") %>
<%= AAUtils.getZoneStartDelimiter("ajaxScript") %><%= AAUtils.getZoneEndDelimiter("ajaxScript") %>

<h2>View settings</h2>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="changeView">
  View <select name="viewName">
    <c:forEach var="v" items="scheduleView,actualsView,costingView,earnedValueView,ganttView,quickView">
      <option value="${v}" ${v == f.viewName ? 'selected' : ''}>${v}</option>
    </c:forEach>
  </select>
  <button type="submit">Change view</button>
</form>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do" onsubmit="return aaSubmit(this)" name="filterForm">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="filter">
  Filter <select name="filter">
    <c:forEach var="ft" items="0,1,2,3">
      <option value="${ft}" ${ft == f.filter ? 'selected' : ''}><fmt:message key="filter.type.${ft}"/></option>
    </c:forEach>
  </select>
  <button type="submit">Filter</button>
</form>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do" onsubmit="return aaSubmit(this)" name="levelForm">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="expandToLevel">
  Expand to level <input name="expandLevel" size="3"> <button type="submit">Expand</button>
</form>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do" onsubmit="return aaSubmit(this)" name="zoomForm">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="zoom">
  <input type="hidden" name="ganttWidth" value="800">
  Gantt zoom <select name="zoomLevel"><option value="-1">fit</option><option value="0">days</option><option value="1">weeks</option><option value="2">months</option><option value="3">quarters</option><option value="4">years</option></select>
  <button type="submit">Zoom</button>
</form>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do" onsubmit="return aaSubmit(this)" name="columnsForm">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="load">
  <input type="hidden" name="isColumnStateDirty" value="true">
  Columns <input name="contentColumns" size="60" value="<c:out value='${f.contentColumns}'/>">
  sizes <input name="contentColumnSizes" size="30" value="<c:out value='${f.contentColumnSizes}'/>">
  <button type="submit">Set columns</button>
</form>

<c:if test="${f.hasEditAccess}">
<h2>Baseline</h2>
<form method="post" action="${ctx}/workplan/CreateBaseline.do">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}">
  Name <input name="name"> Description <input name="description"> <button type="submit">Create baseline</button>
</form>
<h2>Work plan</h2>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do">
  <input type="hidden" name="workPlanId" value="${f.workPlanId}"><input type="hidden" name="action" value="deleteWorkPlan">
  <button type="submit">Delete work plan</button>
</form>
</c:if>
<p><a href="${ctx}/workplan/ViewCalendarGraph.do?workPlanId=${f.workPlanId}">Calendar graph</a></p>
</body>
</html>
<%@ include file="AjaxZones.jspf" %>
