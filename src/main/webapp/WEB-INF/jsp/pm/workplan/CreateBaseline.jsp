<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="b" value="${CreateBaselineForm.map}"/>
<html>
<head><title>Baseline</title></head>
<body>
<h1>Baseline of work plan <c:out value="${b.workPlanId}"/></h1>
<div id="errors"><html:errors/>
  <c:if test="${not empty CREATION_ERROR}"><p class="error" id="creationError"><c:out value="${CREATION_ERROR}"/></p></c:if>
</div>
<h2>Create a baseline</h2>
<form method="post" action="${ctx}/workplan/CreateBaseline.do">
  <input type="hidden" name="workPlanId" value="<c:out value='${b.workPlanId}'/>">
  Name <input name="name" value="<c:out value='${b.name}'/>">
  Description <input name="description" value="<c:out value='${b.description}'/>">
  <input type="submit" value="Create baseline">
</form>
<h2>Rename a baseline</h2>
<form method="post" action="${ctx}/workplan/CreateBaseline.do">
  <input type="hidden" name="workPlanId" value="<c:out value='${b.workPlanId}'/>">
  <input type="hidden" name="isUpdate" value="true">
  Baseline id <input name="baselineId" value="<c:out value='${b.baselineId}'/>">
  Old name <input name="oldName" value="<c:out value='${b.oldName}'/>">
  New name <input name="name">
  Description <input name="description">
  <input type="submit" value="Rename baseline">
</form>
<p><a href="${ctx}/workplan/ViewWorkPlan.do?workPlanId=${b.workPlanId}">Back to the work plan</a></p>
</body>
</html>
