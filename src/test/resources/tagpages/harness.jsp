<%@ page isELIgnored="true" import="java.util.ArrayList,com.novell.emframe.dev.*,com.novell.emframe.dev.dataTable.TableCell,com.novell.nss.nssGadgetLib.*" %>
<%@ taglib prefix="nss" uri="/nss-tags" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<fmt:setBundle basename="com.novell.nss.nssGadgetLib.NSSLibStrings"/>
<%-- Test page of the 008 tags: sets up what a task and the portal hand a page, then shows the tag named by ?tag= --%>
<%
	com.novell.nps.gadgetManager.BaseGadgetInstance task = new com.novell.nps.gadgetManager.BaseGadgetInstance() {};
	task.setUp("nss.Pools", new ManagementServiceSet(null), null, java.util.Locale.ENGLISH);
	request.setAttribute(eMFrameFactory.CONTEXT_KEY, eMFrameFactory.createTaskContext(request, task));
	session.setAttribute("ContextPath", request.getContextPath());
	request.setAttribute("ModulesPath", request.getContextPath() + "/portal/modules");
	NSSLibSession lib = new NSSLibSession(task.getManagementServiceSet());
	lib.setServer(request.getParameter("server"));
	ArrayList crumbs = new ArrayList();
	for (String c : request.getParameterValues("crumb") == null ? new String[0] : request.getParameterValues("crumb"))
		crumbs.add(new Breadcrumb(c, "&nextState=" + c, "nss.Pools"));
	lib.setBreadcrumbs(crumbs);
	request.setAttribute("nssLibSession", lib);
	int n = Integer.parseInt(request.getParameter("rows") == null ? "2" : request.getParameter("rows"));
	TableCell[][] rows = new TableCell[n][];
	for (int i = 0; i < n; i++)
		rows[i] = new TableCell[] { new NSSRadioTableCell(i == 0 ? "true" : "false", i), new NSSLinkTableCell("POOL" + i, "POOL" + i), new NSSTextTableCell(i + " GB", "" + i) };
	request.setAttribute("rows", rows);
	pageContext.setAttribute("size", request.getParameter("size"));
	String tag = request.getParameter("tag");
%>
<form name="f">
<% if ("breadcrumb".equals(tag)) { %><nss:breadcrumb/><% } %>
<% if ("button".equals(tag)) { %><nss:button name="apply" key="btnApply" altText="propertiesTitle" onClick="doApply()" imanButton="true" disabled="true"/><% } %>
<% if ("image".equals(tag)) { %><nss:image name="img" key="btnOK" altKey="propertiesTitle" location="iman" type="" height="16"/><% } %>
<% if ("os".equals(tag)) { %><nss:os tagType="<%= request.getParameter(\"type\") %>" form="f" nextState="poolMainPage" fromGadget="nss.Pools" displayProperties="true"/><% } %>
<% if ("dataTable".equals(tag)) { %><nss:dataTable id="pools" tableData="${rows}" titleKey="nameTitle" menuActionHandler="doMenu" linkActionHandler="doLink">
	<nss:menuItem textKey="editTitle" id="edit"/>
	<nss:menuItem textKey="propertiesTitle" id="more"><nss:menuItem textKey="editDotsTitle" id="editMore" selectedItem="Edit..."/></nss:menuItem>
</nss:dataTable><% } %>
<% if ("radioTable".equals(tag)) { %><nss:radioTable id="pick" tableData="${rows}" form="f" titleKey="nameTitle"> </nss:radioTable><% } %>
<% if ("numberFormater".equals(tag)) { %>[<nss:numberFormater value="size" precision="<%= Integer.parseInt(request.getParameter(\"precision\")) %>"/>]<% } %>
</form>
