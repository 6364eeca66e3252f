// Stand-in for the framework's data-table tag (com.novell.emframe.tags.iManDataTableTag): holds the table attributes the
// container sets, and the column-header list that tags and code in its body fill (request attribute "fw.columnHeaders").
package com.novell.emframe.tags;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManDataTableTag extends BodyTagSupport
{
	private static final long serialVersionUID = 1L;
	public static final String COLUMN_HEADERS_KEY = "fw.columnHeaders";

	/** The handler attributes default to "" (none): the tags hand each to the expression evaluator, which takes no null. */
	private String tableData, sortHandler = "", sortedColumn = "", sortedDirection = "", linkActionHandler = "", menuActionHandler = "", titleKey;
	private List columnHeadersList = new ArrayList();

	public int doStartTag() throws JspException
	{
		columnHeadersList = new ArrayList();
		pageContext.getRequest().setAttribute(COLUMN_HEADERS_KEY, columnHeadersList);
		return EVAL_BODY_BUFFERED;
	}

	public List getColumnHeadersList() { return columnHeadersList; }

	public String getTableData() { return tableData; }
	public void setTableData(String tableData) { this.tableData = tableData; }
	public String getSortHandler() { return sortHandler; }
	public void setSortHandler(String sortHandler) { this.sortHandler = sortHandler; }
	public String getSortedColumn() { return sortedColumn; }
	public void setSortedColumn(String sortedColumn) { this.sortedColumn = sortedColumn; }
	public String getSortedDirection() { return sortedDirection; }
	public void setSortedDirection(String sortedDirection) { this.sortedDirection = sortedDirection; }
	public String getLinkActionHandler() { return linkActionHandler; }
	public void setLinkActionHandler(String linkActionHandler) { this.linkActionHandler = linkActionHandler; }
	public String getMenuActionHandler() { return menuActionHandler; }
	public void setMenuActionHandler(String menuActionHandler) { this.menuActionHandler = menuActionHandler; }
	public String getTitleKey() { return titleKey; }
	public void setTitleKey(String titleKey) { this.titleKey = titleKey; }
}
