<% request.setAttribute("nssSelectState", "VLDBSelectServer"); %><%@ include file="/nss/page.jspf" %>
