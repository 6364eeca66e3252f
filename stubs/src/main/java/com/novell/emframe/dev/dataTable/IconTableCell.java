// Stand-in for the framework's icon cell (com.novell.emframe.dev.dataTable.IconTableCell): a value with an icon ("module/name.gif") and its alt text; subclasses render it.
package com.novell.emframe.dev.dataTable;

public abstract class IconTableCell extends TableCell
{
	private final String iconName;
	private final String iconAlt;

	public IconTableCell(String value, String iconName, String iconAlt)
	{
		super(value);
		this.iconName = iconName;
		this.iconAlt = iconAlt;
	}

	/** "module/name.gif" gives the module's image URL, the form the project's cells build for their second icon. */
	public String getIconUrl()
	{
		int slash = iconName.indexOf('/');
		return "/nps/portal/modules/" + iconName.substring(0, slash) + "/images" + iconName.substring(slash);
	}

	public String getIconAlt() { return iconAlt; }
}
