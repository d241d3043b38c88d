<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%-- The quick view of a work plan (/workplan-ng/<work plan id>): the work plan's task headers come
     from the REST API; the work plan page is reached again by choosing another view. --%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="workPlanId" value="${fn:substringAfter(pageContext.request.pathInfo, '/')}"/>
<html>
<head><title>Quick View</title></head>
<body>
<h1>Quick view of work plan <span id="workPlanId"><c:out value="${workPlanId}"/></span></h1>
<p><a id="taskHeaders" href="${ctx}/rest/pm/workplans/<c:out value='${workPlanId}'/>/taskHeaders">Task headers</a></p>
<form method="post" action="${ctx}/workplan/ViewWorkPlan.do">
  <input type="hidden" name="workPlanId" value="<c:out value='${workPlanId}'/>">
  <input type="hidden" name="action" value="changeView">
  <select name="viewName">
    <c:forEach var="v" items="scheduleView,actualsView,costingView,earnedValueView,ganttView"><option>${v}</option></c:forEach>
  </select>
  <input type="submit" value="Change view">
</form>
</body>
</html>
