<%--
  How far each move or split job has come (nss:numberFormater). Included by page.jspf for VolumeJobControl.jsp.
--%><%@ page import="java.io.StringReader,java.util.Iterator,org.jdom.Element,org.jdom.filter.ElementFilter,org.jdom.input.SAXBuilder"
%><%@ taglib prefix="nss" uri="/nss-tags" %><%
	String nssXml = (String) request.getAttribute("NSSMgmt");
	if (nssXml != null && nssXml.trim().startsWith("<"))
		for (Iterator i = new SAXBuilder().build(new StringReader(nssXml)).getDescendants(new ElementFilter("pctComplete")); i.hasNext();) {
			Element nssPct = (Element) i.next();
			pageContext.setAttribute("nssPct", nssPct.getTextTrim());
%><div><%= com.novell.emframe.dev.eMFrameUtils.toDisplay(nssPct.getParentElement().getChildTextTrim("name")) %> &ndash; <nss:numberFormater value="nssPct"/> %</div>
<% } %>
