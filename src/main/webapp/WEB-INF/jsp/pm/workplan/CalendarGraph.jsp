<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%-- The calendar graph of a work plan: the user's tasks (those of the Gantt view) with their dates. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Calendar Graph</title></head>
<body>
<h1>Calendar graph of work plan <c:out value="${ViewCalendarGraphForm.map.workPlanId}"/></h1>
<table id="tasks" border="1" cellspacing="0" cellpadding="2">
  <tr><th>#</th><th>Task</th><th>Scheduled start</th><th>Scheduled finish</th><th>% complete</th></tr>
  <c:forEach var="t" items="${CALENDAR_GRAPH_TASKS}">
    <tr class="task" id="task${t.id}">
      <td><c:out value="${t.seq}"/></td>
      <td style="padding-left:${t.outlineLevel}em"><span class="name"><c:out value="${t.name}"/></span></td>
      <td><fmt:formatDate value="${t.schedulingBean.scheduledStart}" pattern="yyyy-MM-dd"/></td>
      <td><fmt:formatDate value="${t.schedulingBean.scheduledFinish}" pattern="yyyy-MM-dd"/></td>
      <td><c:out value="${t.actuals.percentComplete}"/></td>
    </tr>
  </c:forEach>
</table>
<p><a href="${ctx}/workplan/ViewWorkPlan.do?workPlanId=${ViewCalendarGraphForm.map.workPlanId}">Back to the work plan</a></p>
</body>
</html>
