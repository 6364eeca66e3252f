// Stand-in for the framework's text cell (com.novell.emframe.dev.dataTable.TextTableCell): a cell showing a text,
// which the table tags lay out themselves when it is the last of a row.
package com.novell.emframe.dev.dataTable;

public abstract class TextTableCell extends TableCell
{
	public TextTableCell(String value)
	{
		super(value);
	}

	public abstract String getText();
}
