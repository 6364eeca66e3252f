<%--
  The pools the new volume can go to, in a radio table (nss:radioTable): the pool chosen there is the one
  the wizard's form sends (its field named after the pool). Included by page.jspf for VolumeSpaceWizard.jsp.
--%><%@ page isELIgnored="true" import="java.io.StringReader,java.util.ArrayList,java.util.Iterator,java.util.List,org.jdom.Element,org.jdom.filter.ElementFilter,org.jdom.input.SAXBuilder,com.novell.emframe.dev.dataTable.TableCell,com.novell.nss.nssGadgetLib.NSSRadioTableCell,com.novell.nss.nssGadgetLib.NSSTextTableCell"
%><%@ taglib prefix="nss" uri="/nss-tags" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><fmt:setBundle basename="com.novell.nss.nssGadgetLib.NSSLibStrings"/><%
	List<Element> nssRows = new ArrayList<Element>();
	String nssXml = (String) request.getAttribute("NSSMgmt");
	if (nssXml != null && nssXml.trim().startsWith("<"))
		for (Iterator i = new SAXBuilder().build(new StringReader(nssXml)).getDescendants(new ElementFilter("PoolSizeInfo")); i.hasNext();)
			nssRows.add((Element) i.next());
	TableCell[][] nssPools = new TableCell[nssRows.size()][];
	for (int r = 0; r < nssPools.length; r++) {
		Element p = nssRows.get(r);
		nssPools[r] = new TableCell[] { new NSSRadioTableCell(p.getChildTextTrim("selected"), r, false, "nssPoolChosen"),
			new NSSTextTableCell(p.getChildTextTrim("PoolName"), p.getChildTextTrim("PoolName")),
			new NSSTextTableCell(p.getChildTextTrim("size") + " MB", p.getChildTextTrim("size")) };
	}
	request.setAttribute("nssPools", nssPools);
%>
<script>
	function nssPoolChosen()
	{
		var chosen = getRadioSelectedRow()[0];
		for (var i = 0; i < volumePoolsData.length; i++)
		{
			var field = document.getElementsByName(volumePoolsData[i][1]);
			if (field.length > 0)
				field[0].checked = (volumePoolsData[i][1] == chosen);
		}
	}
</script>
<form name="nssPoolChoice">
<nss:radioTable id="volumePools" tableData="${nssPools}" form="nssPoolChoice" titleKey="poolTitle"> </nss:radioTable>
</form>
