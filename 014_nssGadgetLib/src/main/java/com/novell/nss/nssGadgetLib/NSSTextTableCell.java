/*
 * Renders one table cell as an HTML td holding a label with display text. The value passed to the
 * base TableCell is kept apart from the text that is shown. Width, alignment and a CSS class on
 * the label are written only when they are non-null. Width can only be set through setWidth, and
 * align through setAlign or the five-argument constructor, so either must be set before render for
 * its attribute to appear.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class NSSTextTableCell extends TableCell {
    String text = null;
    String useClassName = null;
    String align = null;
    String width = null;
    /**
     * False unless the constructor taking rM sets it; both branches of render print the same
     * nowrap attribute.
     */
    boolean useInReport;

    public String getText() {return text;}

    public String getAlign() {return align;}
    public void setAlign(String alignment) {align = alignment;}
    public String getWidth() {return width;}
    public void setWidth(String wd) {width = wd;}

    public NSSTextTableCell(String text, String value){
        super(value);
        this.text = text;
        useInReport = false;
    }

    public NSSTextTableCell(String text, String value, boolean rM){
        super(value);
        this.text = text;
        useInReport = rM;
    }

    public NSSTextTableCell(String text, String value, String useClassName){
        super(value);
        this.text = text;
        this.useClassName = useClassName;
        useInReport = false;
    }

    public NSSTextTableCell(String text, String value, String useClassName, String align, boolean rM){
        super(value);
        this.text = text;
        this.useClassName = useClassName;
        this.align = align;
        useInReport = rM;
    }

    public void render(PrintWriter out, TableCellContext context) {
        if (!useInReport)
            out.print("<td " + " nowrap");
        else
            out.print("<td nowrap");
        
        // Width and align are written verbatim into attributes, for example setWidth("20%") gives
        // width="20%".
        if(width != null)
        	out.print(" width=\"" + width + "\"");
        if(align != null)
        	out.print(" align=\"" + align + "\"");

        out.println(" >");

        // The nobr wrapper together with nowrap keeps the label text on a single line.
        out.println("\t<nobr>");
        out.print("\t\t<label ");
        if(useClassName != null)
        	out.print("class=\"" + useClassName + "\" ");
        out.println(">");

        // The text is padded with a non-breaking space on each side and passed through
        // eMFrameUtils.toDisplay before output.
        out.println("\t\t\t&nbsp;"+ eMFrameUtils.toDisplay(getText()) + "&nbsp;");
    out.println("\t\t</label>");
    out.println("\t</nobr>");
        out.println("</td>");
    }
}
