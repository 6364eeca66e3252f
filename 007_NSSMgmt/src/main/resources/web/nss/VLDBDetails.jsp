<% request.setAttribute("nssTagPage", "/nss/parts/RepairPercent.jsp"); %><%@ include file="/nss/page.jspf" %>
