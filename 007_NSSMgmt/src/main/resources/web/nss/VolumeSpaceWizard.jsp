<% request.setAttribute("nssTagPage", "/nss/parts/PoolChoice.jsp"); %><%@ include file="/nss/page.jspf" %>
