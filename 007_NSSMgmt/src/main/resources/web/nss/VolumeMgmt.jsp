<% request.setAttribute("nssSelectState", "VolumeSelectServer"); %><%@ include file="/nss/page.jspf" %>
