<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The actuals of a task's assignments as the edit task details form checks them. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="e" value="${EditTaskDetailsForm}"/>
<html>
<head><title>Edit Task Details</title></head>
<body>
<h1>Edit task details</h1>
<div id="errors"><html:errors/></div>
<form method="post" action="${ctx}/workplan/EditTaskDetails.do">
  <input type="hidden" name="taskId" value="<c:out value='${empty e ? param.taskId : e.taskId}'/>">
  <c:set var="st" value="${empty e ? param.status : e.status}"/>
  Status <select name="status">
    <c:forEach var="s" items="1:in planning,9:ready,8:in progress,5:active,6:completed,7:cancelled">
      <c:set var="code" value="${s.split(':')[0]}"/>
      <option value="${code}" ${code == st ? 'selected' : ''}>${s.split(':')[1]}</option>
    </c:forEach>
  </select>
  <input type="hidden" name="numOfAssignments" value="1">
  Scheduled duration <input name="scheduledDuration" value="<c:out value='${e.scheduledDuration}'/>">
  Milestone <input type="checkbox" name="milestone" value="true" ${e.milestone ? 'checked' : ''}>
  <h2>Assignment</h2>
  Resource id <input name="assignmentValue(resourceID_0)" value="<c:out value='${e.assignments.resourceID_0}'/>">
  Actual effort <input name="assignmentValue(actualEffort_0)" value="<c:out value='${e.assignments.actualEffort_0}'/>">
  % complete <input name="assignmentValue(percentHV_0)" value="<c:out value='${e.assignments.percentHV_0}'/>">
  Actual start <input name="assignmentValue(actualStart_0)" value="<c:out value='${e.assignments.actualStart_0}'/>">
  Actual finish <input name="assignmentValue(actualFinish_0)" value="<c:out value='${e.assignments.actualFinish_0}'/>">
  <input type="submit" value="Save">
</form>
</body>
</html>
