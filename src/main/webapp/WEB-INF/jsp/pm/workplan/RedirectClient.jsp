<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Work Plan Created</title></head>
<body>
<p>The work plan was created: <a id="url" href="<c:out value='${URL}'/>"><c:out value="${URL}"/></a></p>
</body>
</html>
