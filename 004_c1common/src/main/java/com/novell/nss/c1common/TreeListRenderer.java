package com.novell.nss.c1common;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the entries of the tree list in TreePickerDlg: each tree name with the tree icon.
 */
public class TreeListRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setIcon(uicommon.getImageIcon("Trees.gif"));
		return this;
	}
}
