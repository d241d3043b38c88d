<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%-- A time sheet: its rows, and the open issues, risks and scope changes of its projects. --%>
<html>
<head><title>Time Sheet</title></head>
<body>
<h1>Time sheet <c:out value="${timeSheet.id}"/></h1>
<table id="rows" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Type</th><th>Work item</th><th>Set</th><th>Activity</th><th>Time per day</th></tr>
  <c:forEach var="wi" items="${ALL_WORK_ITEMS}">
    <tr class="row"><td><c:out value="${wi.type}"/></td><td><c:out value="${wi.name}"/></td><td><c:out value="${wi.setName}"/></td>
      <td><c:out value="${wi.activityName}"/></td><td><c:forEach var="e" items="${wi.bucketData}"><c:out value="${e}"/> </c:forEach></td></tr>
  </c:forEach>
</table>
<h2>Projects</h2>
<ul><c:forEach var="p" items="${all_projects}"><li class="project"><c:out value="${p.id}"/> <c:out value="${p.name}"/></li></c:forEach></ul>
<h2>Issues</h2>
<ul><c:forEach var="r" items="${project_issues_all}"><li class="issue"><c:forEach var="v" items="${r}"><c:out value="${v}"/>|</c:forEach></li></c:forEach></ul>
<h2>Risks</h2>
<ul><c:forEach var="r" items="${project_risks_all}"><li class="risk"><c:forEach var="v" items="${r}"><c:out value="${v}"/>|</c:forEach></li></c:forEach></ul>
<h2>Scope changes</h2>
<ul><c:forEach var="r" items="${project_scope_changes_all}"><li class="scopeChange"><c:forEach var="v" items="${r}"><c:out value="${v}"/>|</c:forEach></li></c:forEach></ul>
<h2>New</h2>
<p>Issue: <c:out value="${RTproject_issue_china_customs}"/> <c:out value="${encodedIssueRequestType}"/>;
   risk: <c:out value="${RTproject_risk_china_customs1}"/> <c:out value="${encodedRiskRequestType}"/>;
   scope change: <c:out value="${RTscope_change}"/> <c:out value="${encodedScopeChangeRequestType}"/></p>
<p>Issue priorities: <c:forEach var="l" items="${PROJECT_ISSUE_PRIORITIES}"><span class="priority"><c:out value="${l[1]}"/></span> </c:forEach></p>
<p>Risk impact: <c:forEach var="l" items="${PROJECT_RISK_IMPACT_LEVEL}"><c:out value="${l[1]}"/> </c:forEach>;
   risk probability: <c:forEach var="l" items="${PROJECT_RISK_PROBABILITY}"><c:out value="${l[1]}"/> </c:forEach>;
   CR level: <c:forEach var="l" items="${PROJECT_SCOPE_CHANGE_CR_LEVEL}"><c:out value="${l[1]}"/> </c:forEach>;
   severity: <c:forEach var="l" items="${PROJECT_SCOPE_CHANGE_SEVERITY}"><c:out value="${l[1]}"/> </c:forEach></p>
</body>
</html>
