<%-- The storage page: its areas are the storage task's states, whichever task shows the page. --%><% request.setAttribute("nssLinkTask", "nss.Storage"); %><%@ include file="/nss/page.jspf" %>
