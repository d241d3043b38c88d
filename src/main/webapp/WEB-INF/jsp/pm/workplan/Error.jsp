<%@ page contentType="text/html; charset=UTF-8" import="com.melsaro.itg.common.uiutil.I18NUtil,com.melsaro.itg.exceptions.WarningException,org.apache.struts.Globals" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%
    // The message of the exception the screen's action ended with: a warning's localized text,
    // else the exception's own message.
    Throwable error = (Throwable) request.getAttribute(Globals.EXCEPTION_KEY);
    String message = null;
    for (Throwable t = error; t != null && message == null; t = t.getCause()) {
        if (t instanceof WarningException && ((WarningException) t).getMessageKey() != null) {
            WarningException we = (WarningException) t;
            message = I18NUtil.getResource(we.getMessageKey(), "CoreResources", request, we.getMessageArgs());
        } else if (t.getCause() == null || t.getCause() == t) {
            message = String.valueOf(t.getMessage() != null ? t.getMessage() : t);
        }
    }
    request.setAttribute("errorMessage", message);
%>
<html>
<head><title>Error</title></head>
<body>
<h1>The request could not be done</h1>
<div id="errors"><html:errors/></div>
<c:if test="${not empty errorMessage}"><p id="message"><c:out value="${errorMessage}"/></p></c:if>
</body>
</html>
