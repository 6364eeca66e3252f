// Stand-in for the framework's sub-menu (com.novell.emframe.fw.Menu): a menu item holding items.
package com.novell.emframe.fw;

import java.util.ArrayList;
import java.util.List;

public class Menu extends MenuItem
{
	private final List<MenuItem> items = new ArrayList<MenuItem>();

	public Menu(String label, String id) { super(label, id); }

	public void add(MenuItem item) { items.add(item); }

	public List<MenuItem> getItems() { return items; }
}
