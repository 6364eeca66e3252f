// Stand-in for the framework's checkbox cell (com.novell.emframe.dev.dataTable.CheckboxTableCell): the value is the checked state; subclasses render the input.
package com.novell.emframe.dev.dataTable;

public abstract class CheckboxTableCell extends TableCell
{
	public CheckboxTableCell(String value)
	{
		super(value);
	}
}
