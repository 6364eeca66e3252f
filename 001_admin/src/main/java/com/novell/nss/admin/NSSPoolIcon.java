package com.novell.nss.admin;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

import javax.swing.Icon;

/**
 *  class NSSPoolIcon is a simple class that provides the icon used
 *  to represent the nss pool place holder object in the tree (and
 *  everywhere else).
 */
public class NSSPoolIcon
    implements DisplayIconSnapin, ShellSelectionListener
{
    // Reference to localizable resources
    private final static NSSAdminTools   adminRes = 
                                          new NSSAdminTools();

    // class variables
    private Icon                     theIcon = null;
    /**
     * The icon is loaded once in initSnapin and returned for every entry and class name.
     */
    private Shell                    theShell = null;

    public boolean doesIconChangePerEntry(ObjectType objType)
    {
        // False because every pool entry shows the same icon.
        return false;
    }

    /**
     *  method getDisplayIcon() is required by DisplayIconSnapin and returns
     *  the image used in the tree.
     */
    public Icon getDisplayIcon(String className, String path)
    {
        return theIcon;
    }

    public Icon getDisplayIcon(ObjectEntry objEntry)
    {
        return theIcon;
    }

    /**
     *  method getSnapinDescription() is required by all Snapins and returns
     *  the description of this Snapin.
     */
    public String getSnapinDescription()
    {
        return adminRes.getString("PoolIconSnapin");
    }

    /**
     *  method getSnapinName() is required by all Snapins and returns
     *  the name of this Snapin.
     */
    public String getSnapinName()
    {
        return adminRes.getString("PoolIconSnapinDescription");
    }


    /**
     *  method initSnapin() is required by all Snapins.  This method is
     *  called one time during Snapin initialization.  This method is also
     *  where the shell is obtained from the passed in InitSnapin object
     *  and the icon is loaded.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        // The shell must be stored first, because the icon load needs its frame.
        theShell = snapinInfo.getShell();
        theShell.addShellSelectionListener(this);

        theIcon = adminRes.getIcon(this, theShell.getShellFrame(), "NSSPool_16.gif");

        // A failed icon load returns false, so the shell sees the snapin as not initialized.
        return (theIcon != null);
    }

    /**
     *  method shutdownSnapin() is required by all Snapins.  This method is
     *  called when the shell is shutting down, and a Snapin is removed.
     */
    public void shutdownSnapin()
    {
    }

    /**
     *  method selectionChanged() is required by ShellSelectionListener.
     */
    public void selectionChanged(ShellSelectionEvent shellSelectionEvent)
    {
    }
}
