<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%-- The settings of a project type: the CPI/SPI green thresholds and the tiny-task rules. --%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="f" value="${ProjectTypeSettingsForm.map}"/>
<html>
<head><title>Project Type Settings</title></head>
<body>
<h1>Settings of project type <c:out value="${projectType.name}"/></h1>
<form method="post" action="${ctx}/project/SaveProjectType.do">
  <input type="hidden" name="projectTypeId" value="<c:out value='${f.projectTypeId}'/>"/>
  <table>
    <tr><td>CPI green threshold</td><td><input name="cpiGreenThreshold" value="<c:out value='${f.cpiGreenThreshold}'/>"/></td></tr>
    <tr><td>SPI green threshold</td><td><input name="spiGreenThreshold" value="<c:out value='${f.spiGreenThreshold}'/>"/></td></tr>
    <tr><td>Tiny indicator</td><td><input type="checkbox" name="tinyIndicator" <c:if test="${f.tinyIndicator == 'true'}">checked</c:if>/></td></tr>
    <tr><td>Tiny tasks or milestones finishing late</td>
        <td><input type="checkbox" name="tinyTasksOrMilestonesFinishLateEnabled" <c:if test="${f.tinyTasksOrMilestonesFinishLateEnabled == 'true'}">checked</c:if>/>
            after <input name="tinyTasksOrMilestonesFinishLateThreshold" value="<c:out value='${f.tinyTasksOrMilestonesFinishLateThreshold}'/>"/> minutes;
            in the schedule health <input type="checkbox" name="tinyTasksOrMilestonesFinishLateInclSummary" <c:if test="${f.tinyTasksOrMilestonesFinishLateInclSummary == 'true'}">checked</c:if>/></td></tr>
    <tr><td>Tiny tasks or milestones starting late</td>
        <td><input type="checkbox" name="tinyTasksOrMilestonesStartingLateEnabled" <c:if test="${f.tinyTasksOrMilestonesStartingLateEnabled == 'true'}">checked</c:if>/>
            after <input name="tinyTasksOrMilestonesStartingLateThreshold" value="<c:out value='${f.tinyTasksOrMilestonesStartingLateThreshold}'/>"/> minutes;
            in the schedule health <input type="checkbox" name="tinyTasksOrMilestonesStartingLateInclSummary" <c:if test="${f.tinyTasksOrMilestonesStartingLateInclSummary == 'true'}">checked</c:if>/></td></tr>
  </table>
  <input type="submit" value="Save"/>
</form>
</body>
</html>
