<%@ include file="/nss/page.jspf" %>
