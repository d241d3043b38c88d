<%@ page contentType="text/html; charset=UTF-8" import="com.melsaro.itg.pm.workplan.web.LoadProgressBean" %><%
  // Waiting page of a polled work plan export: reloads itself until the data is loaded, then
  // offers the download.
  LoadProgressBean bean = new LoadProgressBean();
  bean.setRequest(request);
  bean.setWorkPlanId(request.getParameter("workPlanId"));
  bean.setFrom(request.getParameter("from") == null ? "excel" : request.getParameter("from"));
  bean.setViewName(request.getParameter("viewName") == null ? "" : request.getParameter("viewName"));
  bean.setIsNewExcel(request.getParameter("isNewExcel") == null ? "false" : request.getParameter("isNewExcel"));
  bean.setWaiting("Y");
  boolean loaded = bean.isDownLoaded();
  String ctx = request.getContextPath();
  String poll = ctx + "/workplan" + bean.getWindowAction() + "&waiting=Y&workPlanId=" + bean.getWorkPlanId()
      + "&viewName=" + bean.getViewName() + "&isNewExcel=" + bean.getIsNewExcel();
  String download = bean.getURL() + "&WAIT_FOR_REAL_DOWNLOAD=Y";
%><html>
<head>
<title><%= bean.getTitle() %></title>
<% if (!loaded) { %><meta http-equiv="refresh" content="<%= bean.getSeconds() %>;url=<%= poll %>"><% } %>
</head>
<body>
<h1><%= bean.getTitle() %></h1>
<p><%= bean.getStartTime() %></p>
<% if (loaded) { %>
<p><a id="download" href="<%= download %>"><%= bean.getTitle() %></a></p>
<% } else { %>
<p id="waiting"><%= bean.getTimingMessage() %></p>
<% } %>
</body>
</html>
