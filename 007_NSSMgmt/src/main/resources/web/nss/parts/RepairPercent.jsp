<%--
  How far the repair of the VLDB has come (nss:numberFormater). Included by page.jspf for VLDBDetails.jsp.
--%><%@ page import="java.io.StringReader,java.util.Iterator,org.jdom.Element,org.jdom.filter.ElementFilter,org.jdom.input.SAXBuilder"
%><%@ taglib prefix="nss" uri="/nss-tags" %><%
	String nssXml = (String) request.getAttribute("NSSMgmt");
	if (nssXml != null && nssXml.trim().startsWith("<"))
		for (Iterator i = new SAXBuilder().build(new StringReader(nssXml)).getDescendants(new ElementFilter("repairPercentComplete")); i.hasNext();)
			pageContext.setAttribute("nssRepairPercent", ((Element) i.next()).getTextTrim());
	if (pageContext.getAttribute("nssRepairPercent") != null && ((String) pageContext.getAttribute("nssRepairPercent")).length() > 0) {
%><p>repairPercentComplete: <nss:numberFormater value="nssRepairPercent"/> %</p><% } %>
