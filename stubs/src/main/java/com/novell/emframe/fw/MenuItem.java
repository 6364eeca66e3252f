// Stand-in for the framework's menu item (com.novell.emframe.fw.MenuItem).
package com.novell.emframe.fw;

public class MenuItem
{
	private final String label;
	private final String href;

	public MenuItem(String label, String href)
	{
		this.label = label;
		this.href = href;
	}

	public String getText() { return label; }
	public String getId() { return href; }
}
