// Stand-in for the framework's data-table cell (com.novell.emframe.dev.dataTable.TableCell): a value that renders itself as table cells.
package com.novell.emframe.dev.dataTable;

import java.io.PrintWriter;

public abstract class TableCell
{
	private final String value;

	public TableCell(String value)
	{
		this.value = value;
	}

	public String getValue() { return value; }

	/** Writes this cell's HTML (one or more td elements) for the table and position in context. */
	public abstract void render(PrintWriter out, TableCellContext context);
}
