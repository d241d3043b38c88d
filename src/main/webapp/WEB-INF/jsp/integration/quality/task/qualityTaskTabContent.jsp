<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The content of the quality task tab: the mapping steps. --%>
<jsp:include page="/WEB-INF/jsp/integration/quality/qualityTaskTabContent.jsp"/>
