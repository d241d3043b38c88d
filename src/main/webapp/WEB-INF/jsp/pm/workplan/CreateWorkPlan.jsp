<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>Create Work Plan</title></head>
<body>
<h1>Create Work Plan</h1>
<div id="errors"><html:errors/></div>
<c:set var="projectId" value="${empty CreateWorkPlanForm.projectId ? param.projectId : CreateWorkPlanForm.projectId}"/>

<h2>Blank work plan</h2>
<form method="post" action="${ctx}/workplan/CreateWorkPlan.do">
  <input type="hidden" name="option" value="2">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  <button type="submit">Create blank work plan</button>
</form>

<h2>From the project type's required template</h2>
<form method="post" action="${ctx}/workplan/CreateWorkPlan.do">
  <input type="hidden" name="option" value="1">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  <button type="submit">Create from required template</button>
</form>

<h2>From a template</h2>
<form method="post" action="${ctx}/workplan/CreateWorkPlan.do">
  <input type="hidden" name="option" value="3">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  Template id <input name="templateId" value="<c:out value='${CreateWorkPlanForm.templateId}'/>">
  <button type="submit">Create from template</button>
</form>

<h2>Preview a template (to create from some of its tasks)</h2>
<form method="get" action="${ctx}/workplan/CreateWorkPlanFromTemplatePreview.do">
  Project id <input name="projectId" value="<c:out value='${projectId}'/>">
  Template id <input name="templateId">
  <button type="submit">Preview template</button>
</form>
</body>
</html>
