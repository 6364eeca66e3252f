// Stand-in for the framework's text cell (com.novell.emframe.dev.dataTable.TextTableCell): a cell showing its text.
package com.novell.emframe.dev.dataTable;

import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class TextTableCell extends TableCell
{
	public TextTableCell(String text)
	{
		super(text);
	}

	public String getText() { return getValue(); }

	public void render(PrintWriter out, TableCellContext context)
	{
		out.println("<td nowrap><label>&nbsp;" + eMFrameUtils.toDisplay(getText()) + "&nbsp;</label></td>");
	}
}
