<% request.setAttribute("nssSelectState", "DeviceSelectServer"); %><%@ include file="/nss/page.jspf" %>
