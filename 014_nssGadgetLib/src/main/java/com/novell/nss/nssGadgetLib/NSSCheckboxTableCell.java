/*
 * Renders one checkbox table cell as an HTML TD. The input's name and id come from the table id
 * and the cell's x/y position, and the input can be pre-checked, disabled and wired to client-side
 * click script. The constructors and setters fill the fields, and render reads them each time the
 * table draws the cell. When rowCheckbox is set, a click also calls toggleNSSCheckbox with the row
 * index, the table id and the total item count, after any custom handler.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.dataTable.CheckboxTableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

public class NSSCheckboxTableCell extends CheckboxTableCell {
	
	/**
	 * Both values are passed as they are into the toggleNSSCheckbox call in render; nothing here
	 * checks their range.
	 */
	int totTableItems = 0;
	int index = 0;

	boolean disabled = false;
	boolean rowCheckbox = true;
	/**
	 * Script text placed verbatim inside the onClick attribute; null or empty means no custom
	 * handler.
	 */
	String onClickFunction = null;

	/**
	 * Defaults to an enabled, row-toggling checkbox with no custom handler.
	 */
	public NSSCheckboxTableCell(String value, int index, int totTableItems) {
		super(value);
		this.index = index;
		this.totTableItems = totTableItems;
		this.disabled = false;
		this.rowCheckbox = true;
		this.onClickFunction =null;
	} // cb constructor

	public NSSCheckboxTableCell(String value, int index, int totTableItems, boolean disabled)
	{
		super(value);
		this.index = index;
		this.totTableItems = totTableItems;
		this.disabled = disabled;
		this.rowCheckbox = true;
		this.onClickFunction =null;
	} // cb constructor


	/**
	 * Only this constructor lets rowCheckbox start false; with false and no handler, render emits
	 * no onClick at all.
	 */
	public NSSCheckboxTableCell(String value, int index, int totTableItems, boolean disabled, boolean rowCheckbox, String onClickFunction)
	{
		super(value);
		this.index = index;
		this.totTableItems = totTableItems;
		this.disabled = disabled;
		this.onClickFunction = onClickFunction;
		this.rowCheckbox = rowCheckbox;
	}


	public int getIndex()
	{
		return this.index;
	}

	public int getTotTableItems()
	{
		return this.totTableItems;
	}

	public void setTotTableItems(int totTableItems)
	{
		this.totTableItems = totTableItems;
	}

	public boolean getDisabled() {
		return this.disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getOnClickMethod() {
		return this.onClickFunction;
	}

	public void setOnClickMethod(String onClickFunction) {
		this.onClickFunction = onClickFunction;
	}

	public boolean isRowCheckbox() {
		return this.rowCheckbox;
	}

	public void setRowCheckbox(boolean rowCheckbox) {
		this.rowCheckbox = rowCheckbox;
	}


	public void render(PrintWriter pw, TableCellContext context)
	{
		String tableId = context.getTableId();

		// For table "vols" at x=0, y=3 this gives "cb_vols_0_3"; it serves as both name and id, so
		// each cell position yields a distinct field.
		String cbFieldName = "cb_" + tableId + "_" + context.getX() + "_" + context.getY();

		pw.println("<TD nowrap>");
		pw.print("<input type=\"checkbox\" name=\"" + cbFieldName + "\" id=\"" + cbFieldName + "\" value=\"true\"");

		// Four cases: a handler with rowCheckbox gives the handler then the toggle call; a handler
		// alone gives just the handler; rowCheckbox alone gives just the toggle call; neither
		// gives no onClick.
		if (this.onClickFunction != null && this.onClickFunction.length() > 0)
		{
			if (this.rowCheckbox == false)
			{
				pw.print(" onClick=\"" + this.onClickFunction + "\" " );
			}
			else
			{
				// With handler "f()", index 2, table "t" and 5 items this prints onClick="f();
				// toggleNSSCheckbox(this, 2, 't', false, 5)"; the fourth argument is always the
				// literal false.
				pw.print(" onClick=\"" + this.onClickFunction + "; " + "toggleNSSCheckbox(this, " + index + ", '" + tableId + "', " + false + ", " + totTableItems + ")" + "\"");
			}

		}
		else if (this.rowCheckbox == true)
			pw.print(" onClick=\"" + "toggleNSSCheckbox(this, " + index + ", '" + tableId + "', " + false + ", " + totTableItems + ")" + "\"");



		// The comparison ignores case, so "TRUE" also checks the box; the value must be non-null
		// because equalsIgnoreCase is called on it.
		if (this.getValue().equalsIgnoreCase("true"))
		{
			pw.print(" checked");
		}

		if (getDisabled())
		{
			pw.print(" disabled");
		}

		pw.println(" />");

		pw.println("</TD>");

	} // render

} // class NSSCheckboxTableCell
