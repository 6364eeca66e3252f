<% request.setAttribute("nssSelectState", "deleteMgmtCxtSelServer"); %><%@ include file="/nss/page.jspf" %>
