/*
 * Renders a table cell holding a primary icon, an optional secondary icon and, optionally, the
 * cell's text shown either plain or as a link to the table's link handler. The constructor turns a
 * "module/file" secondary icon spec into a portal image path once, and render writes the HTML from
 * the stored fields. Both images share the same alt and title text.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class NSSIconTableCell extends IconTableCell {
	// add in support for secondary icon
	
	String secondaryIconUrl = null;
	/**
	 * Controls whether the cell text is shown; useLink only has an effect when this is true.
	 */
	boolean displayValue = false;
	/**
	 * Selects between the two td openings in render.
	 */
	boolean useInReport = false;
	boolean useLink = false;

	public String getSecondaryIconUrl() {
		return secondaryIconUrl;
	}

	public boolean getDisplayValue() {
		return displayValue;
	}

	public NSSIconTableCell(String value, String iconName, String secondaryIconUrl, String iconAlt, boolean displayValue, boolean useInReport, boolean useLink) {
	
		super(value, iconName, iconAlt);
		String secIcon = null;
		
		// The caller enters the secondary icon info as module/icon.gif, which is turned into the full image path here
		if (secondaryIconUrl != null)
		{
			// For "storage/warn.gif" the module is "storage" and the name keeps its slash,
			// "/warn.gif", giving "/nps/portal/modules/storage/images/warn.gif". A spec without a
			// slash makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String imageModule = secondaryIconUrl.substring(0, secondaryIconUrl.indexOf("/"));
			String secImageName = secondaryIconUrl.substring(secondaryIconUrl.indexOf("/"), secondaryIconUrl.length());
			secIcon = "/nps/portal/modules/" + imageModule + "/images" + secImageName;
		}

		this.secondaryIconUrl = secIcon;
		this.displayValue = displayValue;
		this.useInReport = useInReport;
		this.useLink = useLink;
	}

	public void render(PrintWriter pw, TableCellContext context) {
		String alt = getIconAlt();
		String secIcon = getSecondaryIconUrl();
		
		if(!useInReport)
			pw.println("<td  nowrap>");
		else
			pw.println("<td nowrap>");
			
		pw.println("\t<nobr>");
				
			// The primary icon URL comes from the superclass; the alt text fills both title and
			// alt.
			pw.println("\t\t&nbsp;<img class=\"margin5r\" src=\"" + getIconUrl() + "\"" + " title=\"" + alt + "\" " + "alt=\"" + alt + "\"" + " align=\"absmiddle\" />&nbsp;");
		
			// Omitted when no secondary spec was given, because the constructor leaves the path
			// null.
			if (secIcon != null)
				pw.println("\t\t<img class=\"margin5r\" src=\"" + secIcon + "\"" + " title=\"" + alt + "\" " + "alt=\"" + alt + "\"" + " align=\"absmiddle\" />&nbsp;");
		
			// if displayValue is true, then let's display the actual value of the cell
			if (getDisplayValue() == true)
			{
				pw.println("\t\t<label>");
				if (useLink == true)
				{
					// With handler "h" at x=1, y=4 this prints onClick="h(1, 4,
					// window.tableData)". The href is "#", and the value goes through
					// eMFrameUtils.toDisplay before output.
					pw.println("\t\t\t&nbsp;<a href=\"#\" onClick=\"" + context.getLinkActionHandler() + "(" + context.getX() + ", " + context.getY() + ", window.tableData)\">" +
						   eMFrameUtils.toDisplay(getValue()) + "</a>&nbsp;");
				}
				else
					pw.println("\t\t\t" + eMFrameUtils.toDisplay(this.getValue()) +"&nbsp;");
				
				pw.println("\t\t</label>");
			}
				 
		pw.println("</nobr></td>");
	}
}
