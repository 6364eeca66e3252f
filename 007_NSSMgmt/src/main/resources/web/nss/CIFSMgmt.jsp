<% request.setAttribute("nssSelectState", "CIFSSelectServer"); %><%@ include file="/nss/page.jspf" %>
