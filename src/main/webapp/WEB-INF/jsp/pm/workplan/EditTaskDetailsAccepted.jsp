<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Task Details Accepted</title></head>
<body>
<p id="accepted">The details of task <c:out value="${EditTaskDetailsForm.taskId}"/> passed the checks.</p>
</body>
</html>
