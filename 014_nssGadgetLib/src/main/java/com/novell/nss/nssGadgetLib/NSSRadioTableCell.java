/*
 * Renders one table cell as an HTML radio button, drawing the checkbox cell's string value as its
 * checked state. Each cell's id and value come from the table id plus the cell's x and y position,
 * read from the render context. The constructors store an index, a disabled flag and an optional
 * JavaScript function name to call on click.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.dataTable.CheckboxTableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

public class NSSRadioTableCell extends CheckboxTableCell {
    /**
     * Index is set by the constructors and read back through getIndex; render does not use it.
     */
    int index = 0;
    boolean disabled = false;
    String callBack;

    public NSSRadioTableCell(String s, int idx)
    {
        super(s);

        index = idx;

        callBack = null;
    }

    public NSSRadioTableCell(String s, int idx, boolean dis)
    {
        super(s);

        index = idx;
        disabled = dis;

        callBack = null;
    }

    public NSSRadioTableCell(String s, int idx, boolean dis, String cb)
    {
        super(s);

        index = idx;
        disabled = dis;

        callBack = cb;
    }

    public int getIndex() { return index; }
    public boolean getDisabled() {return disabled;}
    public void setDisabled(boolean d) {disabled = d;}

    public void render(PrintWriter out, TableCellContext context) {
        String tableId = context.getTableId();
        // The id (also the value) is unique per cell, for example "cb_t1_2_3" for table t1, x 2, y 3;
        // enableNSSRadioTable finds the radios of column 0 by it.
        String id = "cb_" + tableId + "_" + context.getX() + "_" + context.getY();
        // Every cell of one table shares this name, so the browser keeps at most one of them
        // selected.
        String name = "radio_" + tableId;

        out.println("<td nowrap>");
        out.print("<input type=\"radio\" value=\"" + id + "\"");
        out.print(" name=\"" + name + "\" id=\"" + id + "\"");

        // A null or empty callBack adds no handler; "refresh" gives onClick="refresh()", called
        // with no arguments.
        if (callBack != null && callBack.length() > 0)
        	out.print(" onClick=\"" + callBack + "()\"");

        // Only "true" in any letter case marks the radio checked; any other value leaves it
        // unchecked.
        if (getValue().equalsIgnoreCase("true")){
            out.print(" checked");
        }

        if(getDisabled())
        	out.print(" disabled");

        out.println(" />");
        out.println("</td>");
    }
}
