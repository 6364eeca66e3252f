<% request.setAttribute("nssSelectState", "PartitionSelectServer"); %><%@ include file="/nss/page.jspf" %>
