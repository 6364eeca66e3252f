<% request.setAttribute("nssSelectState", "DFSVolmnSelectServer"); %><% request.setAttribute("nssTagPage", "/nss/parts/JobProgress.jsp"); %><%@ include file="/nss/page.jspf" %>
