<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="b" value="${CreateBaselineForm.map}"/>
<html>
<head><title>Baseline Saved</title></head>
<body>
<p id="saved">Baseline "<span id="name"><c:out value="${b.name}"/></span>" of work plan <c:out value="${b.workPlanId}"/> was
  <c:out value="${b.isUpdate ? 'renamed' : 'created'}"/>.</p>
<p><a href="${ctx}/workplan/ViewWorkPlan.do?workPlanId=${b.workPlanId}">Back to the work plan</a></p>
</body>
</html>
