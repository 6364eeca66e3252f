// Stand-in for the framework's data-table column header (com.novell.emframe.fw.TableColumnHeader).
package com.novell.emframe.fw;

public class TableColumnHeader
{
	private final String text;
	private final boolean sortable;

	public TableColumnHeader(String text, boolean sortable)
	{
		this.text = text;
		this.sortable = sortable;
	}

	public String getText() { return text; }
	public boolean isSortable() { return sortable; }
}
