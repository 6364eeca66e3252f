<% request.setAttribute("nssTagPage", "/nss/parts/MessageIcon.jsp"); %><%@ include file="/nss/page.jspf" %>
