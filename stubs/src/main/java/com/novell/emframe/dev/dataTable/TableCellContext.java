// Stand-in for the framework's data-table cell context (com.novell.emframe.dev.dataTable.TableCellContext): table id, handlers and the cell's column (x) and row (y).
package com.novell.emframe.dev.dataTable;

public class TableCellContext
{
	private final String tableId;
	private final String linkActionHandler;
	private final int x;
	private final int y;

	public TableCellContext(String tableId, String linkActionHandler, String menuActionHandler, int x, int y)
	{
		this.tableId = tableId;
		this.linkActionHandler = linkActionHandler;
		this.x = x;
		this.y = y;
	}

	public String getTableId() { return tableId; }
	public String getLinkActionHandler() { return linkActionHandler; }
	public int getX() { return x; }
	public int getY() { return y; }
}
