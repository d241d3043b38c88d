<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Work Plan Deleted</title></head>
<body>
<p id="deleted">The work plan <c:out value="${ViewWorkPlanForm.workPlanId}"/> was deleted.</p>
<p><a href="${ctx}/workplan/NewWorkPlan.do?projectId=${ViewWorkPlanForm.projectId}">Create a work plan for the project</a></p>
</body>
</html>
