<%--
  The pools of the pool main page in a data table (nss:dataTable), whose menu (nss:menuItem) opens the
  properties of the pool checked. Included by page.jspf for PoolMgmt.jsp.
--%><%@ page isELIgnored="true" import="java.io.StringReader,java.util.ArrayList,java.util.Iterator,java.util.List,org.jdom.Element,org.jdom.filter.ElementFilter,org.jdom.input.SAXBuilder,com.novell.emframe.dev.dataTable.TableCell,com.novell.nss.nssGadgetLib.NSSCheckboxTableCell,com.novell.nss.nssGadgetLib.NSSTextTableCell"
%><%@ taglib prefix="nss" uri="/nss-tags" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><fmt:setBundle basename="com.novell.nss.nssGadgetLib.NSSLibStrings"/><%
	List<String> nssPoolNames = new ArrayList<String>();
	String nssXml = (String) request.getAttribute("NSSMgmt");
	if (nssXml != null && nssXml.trim().startsWith("<"))
		for (Iterator i = new SAXBuilder().build(new StringReader(nssXml)).getDescendants(new ElementFilter("PoolList")); i.hasNext();)
			nssPoolNames.add(((Element) i.next()).getChildTextTrim("name"));
	TableCell[][] nssPools = new TableCell[nssPoolNames.size()][];
	for (int r = 0; r < nssPools.length; r++)
		nssPools[r] = new TableCell[] { new NSSCheckboxTableCell("false", r, nssPools.length), new NSSTextTableCell(nssPoolNames.get(r), nssPoolNames.get(r)) };
	request.setAttribute("nssPools", nssPools);
%>
<script>
	function nssPoolMenu(state, rows)
	{
		if (rows.length > 0)
			location.href = "frameservice?taskId=<%= com.novell.emframe.dev.eMFrameFactory.getTaskContext(request).getTaskId() %>&nextState=" + state + "&nssPoolName=" + encodeURIComponent(poolsData[rows[0]][1]);
	}
</script>
<nss:dataTable id="pools" tableData="${nssPools}" titleKey="poolTitle" rowCheckBox="false" menuActionHandler="nssPoolMenu">
	<nss:menuItem textKey="propertiesTitle" id="PropertiesOnPool"/>
</nss:dataTable>
