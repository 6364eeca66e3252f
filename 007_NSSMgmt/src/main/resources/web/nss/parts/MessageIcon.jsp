<%--
  The icon of the message a task shows (nss:image): the error icon, or the warning icon for a warning.
  Included by page.jspf for DisplayMessage.jsp.
--%><%@ page import="java.io.StringReader,java.util.Iterator,org.jdom.Element,org.jdom.filter.ElementFilter,org.jdom.input.SAXBuilder"
%><%@ taglib prefix="nss" uri="/nss-tags" %><%
	String nssType = "error";
	String nssXml = (String) request.getAttribute("NSSMgmt");
	if (nssXml != null && nssXml.trim().startsWith("<"))
		for (Iterator i = new SAXBuilder().build(new StringReader(nssXml)).getDescendants(new ElementFilter("type")); i.hasNext();)
			nssType = ((Element) i.next()).getTextTrim();
	if (nssType.equals("warning")) {
%><nss:image key="warn_32" altKey="warningLabel"/><% } else { %><nss:image key="error_32" altKey="errorLabel"/><% } %>
