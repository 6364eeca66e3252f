// Stand-in for the portal's named list of XSL stylesheets (com.novell.nps.gadgetManager.StylesheetSet).
package com.novell.nps.gadgetManager;

import java.util.ArrayList;
import java.util.List;

public class StylesheetSet
{
	private final String name;
	private final List<String> sheets = new ArrayList<String>();

	public StylesheetSet(String name) { this.name = name; }
	public void add(String xsl) { sheets.add(xsl); }
	public String getName() { return name; }
	public List<String> getStylesheets() { return sheets; }
}
