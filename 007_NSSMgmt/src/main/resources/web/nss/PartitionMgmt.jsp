<% request.setAttribute("nssSelectState", "PartitionSelectServer"); %><% request.setAttribute("nssFromGadget", "PartitionMainPage"); %><%@ include file="/nss/page.jspf" %>
