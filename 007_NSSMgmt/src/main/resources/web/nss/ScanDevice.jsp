<% request.setAttribute("nssSelectState", "ScanDeviceSelectServer"); %><%@ include file="/nss/page.jspf" %>
