/*
 * Adds to the framework MenuItem a selection marker kept as a String, set by the constructor and
 * replaceable later.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.fw.MenuItem;

public class NSSMenuItem extends MenuItem 
{
	/**
	 * Stored as given, without checks; it may be null.
	 */
	String isSelected = null;
	
	public NSSMenuItem(String label, String href, String isSelected) 
	{
		super(label, href);
		this.isSelected = isSelected;
	}
	
	public String getSelected() 
	{
		return isSelected;
	}
	
	public void setSelected(String isSelected) 
	{
		this.isSelected = isSelected;
	}
}
