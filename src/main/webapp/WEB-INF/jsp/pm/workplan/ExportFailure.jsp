<%@ page contentType="text/html; charset=UTF-8" import="com.melsaro.itg.common.uiutil.I18NUtil" %><html>
<body>
<p id="failure"><%= I18NUtil.getResource("export.downloadFail", "WorkPlanResources", request) %></p>
</body>
</html>
