// Stand-in for the portal's stylesheet-set map (com.novell.nps.gadgetManager.StylesheetSetMap).
package com.novell.nps.gadgetManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class StylesheetSetMap
{
	private final Map<String, StylesheetSet> sets = new LinkedHashMap<String, StylesheetSet>();

	public void put(StylesheetSet set) { sets.put(set.getName(), set); }
	public Collection<StylesheetSet> values() { return sets.values(); }
}
