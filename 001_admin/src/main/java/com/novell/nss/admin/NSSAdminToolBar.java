/*
 * Supplies the console toolbar button that matches the media page named by the instance data, and
 * opens that page on the server properties media tab when a button is clicked. initSnapin must run
 * before getToolBarItem, because it stores the shell, publishes this toolbar, the shell and the
 * NDS namespace through StorageMain's static fields, and then builds the eight buttons. The
 * buttons are static, so every instance shares them. setInstanceData picks which button
 * getToolBarItem returns, updateButtons enables or disables the seven page buttons together, and
 * actionPerformed maps a click back to its page string.
 */
package com.novell.nss.admin;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The same object is both the snapin and the action listener on its buttons, so actionPerformed
 * only sees clicks from buttons this instance is registered on.
 */
public final class NSSAdminToolBar
    implements ToolBarSnapin, ActionListener, Template
{
    // Reference to localizable resources
    private final NSSAdminTools          adminRes = 
                                              new NSSAdminTools();

    // class variables
    private Shell                        theShell;                          
    private ToolBarSnapinContext         theContext;
    /**
     * The seven page strings are loaded once, from the translated bundle, in the constructor.
     * getToolBarItem compares instanceData against them in a fixed order.
     */
    private final String                 deviceInstance;
    private final String                 raidInstance;
    private final String                 freeSpaceInstance;
    private final String                 partInstance;
    private final String                 poolInstance;
    private final String                 nssVolumeInstance;
    private final String                 oldVolumeInstance;
    
    /**
	 *  Default constructor
	 */
    public NSSAdminToolBar()
    {
    	super();
    	// adminRes.getString returns an empty string for a missing key. If two keys were missing,
    	// both fields would hold "" and the earlier branch in getToolBarItem would always win.
    	deviceInstance = adminRes.getString("deviceMedia");
    	raidInstance = adminRes.getString("raidMedia");
    	freeSpaceInstance = adminRes.getString("freeSpaceMedia");
    	partInstance = adminRes.getString("partitionMedia");
    	poolInstance = adminRes.getString("poolMedia");
    	nssVolumeInstance = adminRes.getString("nssVolumeMedia");
    	oldVolumeInstance = adminRes.getString("oldVolumeMedia");
    	
    	instanceData = null;
    }
    
    /**
     * Whichever instance first runs initButtons creates these static buttons, and every instance
     * then returns them. Only that first instance is added as a listener when they are created.
     */
    private static JButton                  deviceButton = null;
    private static JButton                  raidButton = null;
    private static JButton                  freeSpaceButton = null;
    private static JButton                  partButton = null;
    private static JButton                  poolButton = null;
    private static JButton                  nssVolumeButton = null;
    private static JButton                  oldVolumeButton = null;
    /**
     * Fallback for instance data that matches no page string. It gets no listener and no tooltip,
     * and updateButtons neither checks nor toggles it.
     */
    private static JButton                  whoKnowsButton = null;
    /**
     * Page string chosen by the console; it stays null until setInstanceData is called.
     */
    private String instanceData;

	public void setInstanceData(Object object) 
	{
		// The cast requires a String: any other type throws ClassCastException, and null is stored
		// as it is.
		this.instanceData = (String) object;
	}
    
    /**
     * Requires a non-null instanceData, since equals is called on it, and requires initButtons to
     * have run, or the chosen static button is still null. For example, instance data equal to the
     * poolMedia string returns poolButton, and an unmatched string returns whoKnowsButton.
     */
    public Component getToolBarItem()
    {   	
    	JButton   button = null;
    	
    	// if on device page then show device button.
    	// if on raid page then show raid button.
    	if (instanceData.equals(deviceInstance))
    	{
    		button = deviceButton;
    	}
    	else if (instanceData.equals(raidInstance))
    	{
    		button = raidButton;
    	}
    	else if (instanceData.equals(freeSpaceInstance))
    	{
    		button = freeSpaceButton;
    	}
    	else if (instanceData.equals(partInstance))
    	{
    		button = partButton;
    	}
    	else if (instanceData.equals(poolInstance))
    	{
    		button = poolButton;
    	}
    	else if (instanceData.equals(nssVolumeInstance))
    	{
    		button = nssVolumeButton;
    	}
    	else if (instanceData.equals(oldVolumeInstance))
    	{
    		button = oldVolumeButton;
    	}
    	else
    	{
    		button = whoKnowsButton;
    	}
      	
        return button;
    } 

    public String getSnapinName()
    {
        return adminRes.getString("NSSAdminToolBarName");
    }

    public String getSnapinDescription()
    {
        return adminRes.getString("NSSAdminToolBarDescription");
    }

    /**
     * Must run before initButtons and getToolBarItem, because initButtons uses theShell to get the
     * frame for loading icons.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        theShell = snapinInfo.getShell();
        // The cast assumes the shell hands a toolbar context to this snapin; any other context
        // type throws ClassCastException.
        theContext = (ToolBarSnapinContext)snapinInfo.getSnapinContext();

        theContext.getObjectCollection();

        // save a reference to the shell in a static location
        if (StorageMain.shell == null)
        {
            // Each StorageMain field is set only while it is null, so the first instance to
            // initialize fills it and later instances leave the earlier value in place.
            StorageMain.shell = theShell;
        }

        if (StorageMain.ndsNS == null) 
        { 
        	// Looks up the namespace snapin by NDSNamespace.name, and the cast assumes the result
        	// is an NDSNamespace.
        	StorageMain.ndsNS = 
                  (NDSNamespace) theShell.getNamespaceSnapin(NDSNamespace.name);
        } 

        if (StorageMain.nssAdminToolBar == null)
        { 
        	StorageMain.nssAdminToolBar = this;
        }
        
 		// create all buttons
        initButtons();       

        // Returns true whatever the lookups above produced.
        return true;
    }


    /**
     * Leaves the static buttons and StorageMain fields in place, so a later instance reuses the
     * existing buttons instead of building new ones.
     */
    public void shutdownSnapin()
    {
    }

    /**
     * Each button is created only while its static field is null. Repeated calls, or calls from
     * later instances, neither replace buttons nor add further listeners.
     */
    public void initButtons()
    {
        if (deviceButton == null)
        {
        	// Each button overrides its preferred size to a fixed 28 by 28 and sets its minimum
        	// size to match, so the toolbar layout cannot shrink it below that.
        	deviceButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "NSSDevice_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

        	// Registers only the creating instance. updateButtons(true) can later register
        	// whichever instance calls it.
        	deviceButton.addActionListener(this);
            deviceButton.setToolTipText(adminRes.getString("deviceToolTipName"));
        }
        if (raidButton == null)
        {
        	raidButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "NSSRaid_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  raidButton.addActionListener(this);
                  raidButton.setToolTipText(adminRes.getString("raidToolTipName"));
        }
        if (freeSpaceButton == null)
        {
        	freeSpaceButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "NSSFreeSpace_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  freeSpaceButton.addActionListener(this);
                  freeSpaceButton.setToolTipText(adminRes.getString("freeSpaceToolTipName"));
        }
        if (partButton == null)
        {
        	partButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "StdPartition_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  partButton.addActionListener(this);
                  partButton.setToolTipText(adminRes.getString("partitionToolTipName"));
        }
        if (poolButton == null)
        {
        	poolButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "NSSPool_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  poolButton.addActionListener(this);
                  poolButton.setToolTipText(adminRes.getString("poolToolTipName"));
        }
        if (nssVolumeButton == null)
        {
        	nssVolumeButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "NSSVolume_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  nssVolumeButton.addActionListener(this);
                  nssVolumeButton.setToolTipText(adminRes.getString("nssVolumeToolTipName"));
        }
        if (oldVolumeButton == null)
        {
        	oldVolumeButton = new JButton(adminRes.getIcon(this, theShell.getShellFrame(), "StdVolume_24.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };

                  oldVolumeButton.addActionListener(this);
                  oldVolumeButton.setToolTipText(adminRes.getString("oldVolumeToolTipName"));
        }
        if (whoKnowsButton == null)
        {
        	// The icon comes from uicommon rather than adminRes.getIcon, so this button does not
        	// depend on the shell frame.
        	whoKnowsButton = new JButton(uicommon.getImageIcon("Unknown.gif"))
                  {
		public Dimension getPreferredSize()
                      {
                          return new Dimension(28,28);
                      }

                      public Dimension getMinimumSize()
                      {
                          return getPreferredSize();
                      }
                  };
        }
    }

    /**
     * Enables or disables the seven page buttons as a group. It returns without changing anything
     * if initButtons has not yet created all seven, and it leaves whoKnowsButton as it is.
     */
    public void updateButtons(boolean bEnable)
    {
      if ((deviceButton == null) ||
           (raidButton == null) ||
           (freeSpaceButton == null) ||
           (partButton == null) ||
           (poolButton == null) ||
           (nssVolumeButton == null) ||
           (oldVolumeButton == null))
      {
        return;
      }
  
      deviceButton.setEnabled(bEnable);
      raidButton.setEnabled(bEnable);
      freeSpaceButton.setEnabled(bEnable);
      partButton.setEnabled(bEnable);
      poolButton.setEnabled(bEnable);
      nssVolumeButton.setEnabled(bEnable);
      oldVolumeButton.setEnabled(bEnable);
        
      // Swing keeps one listener entry per addActionListener call. Each true call leaves exactly
      // one registration for this instance, and each false call removes it.
      if (bEnable) 
      {
    	  deviceButton.removeActionListener(this);
    	  deviceButton.addActionListener(this);
          raidButton.removeActionListener(this);
          raidButton.addActionListener(this);
          freeSpaceButton.removeActionListener(this);
          freeSpaceButton.addActionListener(this);
          partButton.removeActionListener(this);
          partButton.addActionListener(this);
          poolButton.removeActionListener(this);
          poolButton.addActionListener(this);
          nssVolumeButton.removeActionListener(this);
          nssVolumeButton.addActionListener(this);
          oldVolumeButton.removeActionListener(this);
          oldVolumeButton.addActionListener(this);
      }
      else
      {
    	  // Disabling also detaches this instance, so a disabled button cannot reach its
    	  // actionPerformed. A registration made by another instance stays in place.
    	  deviceButton.removeActionListener(this);
          raidButton.removeActionListener(this);
          freeSpaceButton.removeActionListener(this);
          partButton.removeActionListener(this);
          poolButton.removeActionListener(this);
          nssVolumeButton.removeActionListener(this);
          oldVolumeButton.removeActionListener(this);
      }
    }    
    
    /**
     * Matches the event source by reference against the static buttons and also checks isEnabled,
     * so a click from a disabled button or an unknown source does nothing. Each branch opens the
     * MediaTabName tab and passes the page string fetched again with the constructor's key; for
     * example, a pool click passes the poolMedia string.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();
        String          name = "";
      
        if ((source == deviceButton) && deviceButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("deviceMedia"));
        }
        else if ((source == raidButton) && raidButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("raidMedia"));
        }
        else if ((source == freeSpaceButton) && freeSpaceButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("freeSpaceMedia"));
        }
        else if ((source == partButton) && partButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("partitionMedia"));
        }
        else if ((source == poolButton) && poolButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("poolMedia"));
        }
        else if ((source == nssVolumeButton) && nssVolumeButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("nssVolumeMedia"));
        }
        else if ((source == oldVolumeButton) && oldVolumeButton.isEnabled())
        {
    	    name = adminRes.getString("MediaTabName");
    	    StorageMain.displayServerProperties(name, adminRes.getString("oldVolumeMedia"));
        }
    }    
}
