/*
 * Table cell that keeps a display string and writes it as an HTML anchor, so a click runs the
 * script handler named by the render context with that cell's coordinates and window.tableData.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class NSSLinkTableCell extends TableCell {
    String text = null;
    public String getText() { return text; }

    /**
     * selectBoxName only goes to the superclass constructor; this class never reads it.
     */
    public NSSLinkTableCell(String text, String selectBoxName) {
        super(selectBoxName);
        this.text = text;
    }

    public void render(PrintWriter html, TableCellContext tableCellContext) {
        // Render the cell as a link that calls the table's link action handler with the cell coordinates.
        html.println("<td  nowrap>");
        html.println("\t<label>");
        // The text passes through eMFrameUtils.toDisplay before output; coordinates come from the
        // context at render time.
        html.println("\t\t&nbsp;<a href=\"#\" onClick=\"" + tableCellContext.getLinkActionHandler() + "(" + tableCellContext.getX() + ", " + tableCellContext.getY() + ", window.tableData)\">" + eMFrameUtils.toDisplay(getText()) + "</a>&nbsp;");
        html.println("\t</label>");
        html.println("</td>");
    }
}
