package com.novell.nss.admin;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The view of a pool object ("nssfsPool"). Like the media pages of this version it shows the
 * message that points to the other storage management tools.
 */
public class NSSPoolViewSnapin implements ViewSnapin
{
	private final static NSSAdminTools adminRes = new NSSAdminTools();

	private JPanel view = null;

	public String getSnapinName()
	{
		return adminRes.getString("PoolViewSnapin");
	}

	public String getSnapinDescription()
	{
		return adminRes.getString("PoolViewSnapinDescription");
	}

	public String getMenuName()
	{
		return adminRes.getString("NSSPoolMenuName");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (StorageMain.shell == null)
			StorageMain.shell = info.getShell();
		view = new JPanel(new BorderLayout());
		view.add(new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage")), BorderLayout.NORTH);
		return true;
	}

	public Component getView()
	{
		return view;
	}

	public void shutdownSnapin()
	{
		view = null;
	}
}
