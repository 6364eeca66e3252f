<% request.setAttribute("nssSelectState", "AFPSelectServer"); %><%@ include file="/nss/page.jspf" %>
