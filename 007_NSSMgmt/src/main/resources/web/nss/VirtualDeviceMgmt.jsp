<% request.setAttribute("nssSelectState", "VirtualDeviceSelectServer"); %><%@ include file="/nss/page.jspf" %>
