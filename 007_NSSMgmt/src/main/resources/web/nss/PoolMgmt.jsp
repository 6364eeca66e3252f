<% request.setAttribute("nssSelectState", "PoolSelectServer"); %><% request.setAttribute("nssTagPage", "/nss/parts/PoolTable.jsp"); %><%@ include file="/nss/page.jspf" %>
