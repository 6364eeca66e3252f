/*
 * Wizard page that gathers a database location and an auto-load choice for a VLDB service, then
 * sets it up on the listed replica servers when the wizard finishes. With direction 0, onActivate
 * refills the fields from LinkMain's replica server list. The browse button asks LinkMain to pick
 * a location on the selected server. finish runs four stages in order: it checks every replica
 * server for NSS, adds trustees, writes DFS attributes, then logs on to each server to create the
 * service. In create mode it ends by repairing the VLDB on the first server.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page for the VLDB database location and replica settings.
 */
public class CreateVLDBSettings extends NWizardPage implements ActionListener
{
	/**
	 * Source of the localized labels, titles and error messages used throughout the page.
	 */
	private static final NSSLinkTools linkRes = new NSSLinkTools();

	/**
	 * These fields are static, so each constructor call overwrites them for every instance of the
	 * page, and finish and onActivate read the values of the most recently built page.
	 */
	private static Shell theShell;
	private static NWizard wiz;
	private static String titleString;
	private static ObjectEntry containerOE = null;
	private static ObjectEntry volOE = null;
	private static String treeName;
	private static String contextName;
	/**
	 * True from the first constructor, where the container gets a new management context and
	 * servers are looked up under it. False from the second constructor, which extends an existing
	 * context with newReplicaList.
	 */
	private static boolean createMC;
	/**
	 * Null in create mode and read only when createMC is false.
	 */
	private static Vector newReplicaList = null;

	/**
	 * Minimum size equals the preferred 170x20, so a layout that honours minimum sizes cannot
	 * shrink the field below that.
	 */
	private JTextField beDBLocation = new JTextField()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(170, 20);
		}
		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}
	};
	private JComboBox beReplicaSites = new JComboBox();

	/**
	 * Preferred, minimum and maximum sizes are all 20x20, which keeps the icon button square and
	 * fixed in size.
	 */
	private JButton browseButton = new JButton()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(20, 20);
		}
		public Dimension getMaximumSize()
		{
			return getPreferredSize();
		}
		public Dimension getMinimumSize()
		{
			return getPreferredSize();
		}
	};
	private JCheckBox autoNLMLoadCheckBox = new JCheckBox();

	/**
	 * Create-mode constructor: the title comes from resources and no replica list is kept.
	 */
	public CreateVLDBSettings(NWizard wiz, Shell theShell, String tree, String context, ObjectEntry containerOE)
	{
		super(wiz);

		this.theShell = theShell;
		this.wiz = wiz;
		this.treeName = tree;
		this.contextName = context;
		this.containerOE = containerOE;
		this.titleString = this.linkRes.getString("CreateVLDBTitle");
		createMC = true;
		newReplicaList = null;

		initWindow();
	}

	/**
	 * Constructor used to add replicas to an existing context: the caller supplies the title and
	 * the new replica list.
	 */
	public CreateVLDBSettings(NWizard wiz, Shell theShell, String tree,
			String context, ObjectEntry containerOE, Vector newReplicaList,
			String title)
	{
		super(wiz);

		this.theShell = theShell;
		this.wiz = wiz;
		this.treeName = tree;
		this.contextName = context;
		this.containerOE = containerOE;
		this.titleString = title;
		this.createMC = false;
		this.newReplicaList = newReplicaList;

		initWindow();
	}

	/**
	 * Lays out a three-row label/value grid in the north. The center holds four rows: a blank
	 * spacer, the info text, the location row and the auto-load checkbox.
	 */
	private void initWindow()
	{
		this.setLayout(new BorderLayout());

		// create house panel for context, tree, and replica information
		JPanel northPanel = new JPanel(new GridLayout(3, 2, 10, 0));
		add(northPanel, BorderLayout.NORTH);
		northPanel.add(new JLabel(Loc
				.removeHotChar(this.linkRes.getString("treeLabel"))));
		northPanel.add(new JLabel(treeName));
		northPanel.add(new JLabel(this.linkRes.getString("mgmtContext")));
		northPanel.add(new JLabel(contextName));
		JLabel replLabel = new JLabel(this.linkRes.getString("replicaSites"));
		NConeFactory.makeRelation(replLabel, this.beReplicaSites);
		northPanel.add(replLabel);
		northPanel.add(beReplicaSites);

		JPanel southPanel = new JPanel(new GridLayout(4, 1));
		add(southPanel, BorderLayout.CENTER);
		southPanel.add(new JLabel(""));
		NWrapLabel wiz1information = new NWrapLabel(this.linkRes
				.getString("SettingInfo"), false);
		southPanel.add(wiz1information);

		JPanel sourcePanel = new JPanel(new BorderLayout());
		southPanel.add(sourcePanel);
		JPanel locPanel = new JPanel(new GridLayout(1, 2));
		sourcePanel.add(locPanel, BorderLayout.NORTH);

		JLabel jl2 = new JLabel(this.linkRes.getString("dbLocation"));
		NConeFactory.makeRelation(jl2, beDBLocation);
		locPanel.add(jl2);
		JPanel dirPanel = new JPanel(new BorderLayout(10, 0));
		locPanel.add(dirPanel);
		dirPanel.add(beDBLocation, BorderLayout.CENTER);
		dirPanel.add(browseButton, BorderLayout.EAST);
		// When the icon is missing, only a console message is printed, and the button is left with
		// a null icon.
		ImageIcon image = uicommon.getImageIcon("Browser.gif");
		if (image == null)
			System.out.println("create VLDB dbloc - did not get the icon");
		browseButton.setIcon(image);
		// The page listens to both the button and the checkbox, but actionPerformed acts only on
		// the button.
		browseButton.addActionListener(this);

		JPanel loadPanel = new JPanel(new GridLayout(1, 1));
		southPanel.add(loadPanel);
		this.autoNLMLoadCheckBox.setText(this.linkRes.getString("autoNLMLoad"));
		NConeFactory.novellJCheckBox(this.autoNLMLoadCheckBox, Loc
				.removeHotChar(this.linkRes.getString("autoNLMLoad")), "");
		Loc.setText(this.autoNLMLoadCheckBox, this.linkRes
				.getString("autoNLMLoad"));
		loadPanel.add(this.autoNLMLoadCheckBox);
		this.autoNLMLoadCheckBox.addActionListener(this);

		beDBLocation.setName("beDBLocation");
		browseButton.setName("browseButton");
		autoNLMLoadCheckBox.setName("autoNLMLoadCheckBox");
	}

	/**
	 * Reloads the replica combo from LinkMain each time it runs, resets the location to sys:\etc
	 * and checks auto-load, which discards any earlier edits.
	 */
	private void updateFields()
	{
		beReplicaSites.removeAllItems();
		Vector vec = LinkMain.getVLDBReplicaServers();
		if (vec != null)
		{
			for (int i = 0; i < vec.size(); i++)
			{
				String tmp = (String) vec.elementAt(i);
				beReplicaSites.addItem(tmp);
			}
		}
		beDBLocation.setText("sys:\\etc");
		autoNLMLoadCheckBox.setSelected(true);
	}

	public void help()
	{
		theShell.launchHelp("novellnss", "dfsmcsettings", wiz);
	}

	/**
	 * In the non-create mode this page is the last one, so Next is disabled and Finish enabled.
	 * Only direction 0 refreshes the fields; any other direction keeps the current values.
	 */
	public int onActivate(int direction)
	{
		if (!createMC)
		{
			wiz.setNextButton(false);
			wiz.setFinishButton(true);
		}

		if (direction == 0)
		{
			updateFields();
		}

		int index = super.onActivate(direction);

		wizard.setTitle(titleString + this.linkRes.getString("BackEndTitle"));

		return index;
	}

	/**
	 * Each failing stage shows an error, restores the saved cursor and returns false before any
	 * later stage runs.
	 */
	public boolean finish()
	{
		int retval = -1;
		ObjectEntry oe = null;
		ObjectEntry vloe = null;
		boolean result = false;

		Cursor saveCursor = this.getCursor();
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String whichLoc = beDBLocation.getText();

		// An empty location is rejected before any server is contacted.
		if (whichLoc.length() <= 0)
		{
			BuildLinkMessage.displayError(null, this.linkRes
					.getString("VLDBDBLocation"));
			this.setCursor(saveCursor);
			return false;
		}

		Vector replicas = LinkMain.getVLDBReplicaServers();

		for (int i = 0; i < replicas.size(); i++)
		{
			try
			{
				// if the API wizard is being run from object windows then the
				// collection
				// only contains a single item. If using the wizard from the
				// left panel
				// then get a list of servers from the replicas vector.
				String hostserver = (String) replicas.elementAt(i);
				// Object-windows mode strips everything from the first dot, so "SRV1.ou.o" becomes
				// "SRV1", and uses the container entry itself instead of a looked-up server entry.
				if (!createMC) // object windows
				{
					int index = hostserver.indexOf(".");
					if (index != -1)
						hostserver = hostserver.substring(0, index);
					oe = containerOE;
				}
				else
				{
					oe = LinkMain.ndsNS.getObjectEntry(containerOE,
							hostserver);
				}
				// This call sets LinkMain.isNSSAvailable, which is read next. A single server
				// without NSS aborts the whole finish.
				LinkMain.CheckIfServerRunningNSS(oe);
				if (!LinkMain.isNSSAvailable)
				{
					BuildLinkMessage.displayError(null, this.linkRes
							.getString("PleaseMapDrives"));
					this.setCursor(saveCursor);
					return false;
				}
			}
			catch (SPIException e)
			{
				BuildLinkMessage.displayError(null, this.linkRes
						.getString("PleaseMapDrives"));
				System.out.println("finish - SPIException");
				e.printStackTrace();
				this.setCursor(saveCursor);
				return false;
			}
			catch (Throwable t)
			{
				BuildLinkMessage.displayError(null, this.linkRes
						.getString("PleaseMapDrives"));
				System.out.println("finish - Unexpected Exception");
				t.printStackTrace();
				this.setCursor(saveCursor);
				return false;
			}
		}

		// add DFS trustees

		for (int i = 0; i < 2; i++)
		{
			// Up to two attempts: the first success breaks out. After two failures the error below
			// is shown.
			if (result == true)
				break;
			if (createMC)
			{
				// Create mode grants trustees for every replica server on the container. The other
				// mode looks up the management context by contextName under the tree root and uses
				// newReplicaList.
				result = LinkMain.addTrusteesToMC(replicas, containerOE);
			}
			else
			{
				try
				{
					ObjectEntry mcOE = LinkMain.ndsNS.getObjectEntry(
							containerOE.getRoot(), contextName);
					result = LinkMain.addTrusteesToMC(newReplicaList, mcOE);
				}
				catch (SPIException e)
				{
					System.out.println("finish - SPIException");
					e.printStackTrace();
					result = false;
				}
			}
		}
		if (result != true)
		{
			System.out
					.println("finish - did not add trustees to container object");
			BuildLinkMessage.displayError(null, this.linkRes
					.getString("SetDFSTrusteesError"));
			this.setCursor(saveCursor);
			return false;
		}

		// set management context and DFS attributes

		boolean bRC = false;
		// Also up to two attempts. Create mode first records the container's unrooted name as the
		// management context, then writes the DFS attributes listing the replicas.
		for (int i = 0; i < 2; i++)
		{
			if (createMC)
			{
				LinkMain.setManagementContext(LinkMain.ndsNS
						.getUnrootedName(containerOE));
				bRC = LinkMain.setDFSAttributes(containerOE, replicas,
						"VDQAD");
				if (bRC == true)
					break;
			}
			else
			{
				bRC = LinkMain.modifyDFSHostsAttribute(containerOE,
						newReplicaList);
				if (bRC == true)
					break;
			}
		}
		if (bRC != true)
		{
			System.out
					.println("finish - did not add dfs attributes to nds object");
			BuildLinkMessage.displayError(null, this.linkRes
					.getString("SetDFSAttributesError"));
			this.setCursor(saveCursor);
			return false;
		}

		// create VLDB service

		for (int i = 0; i < replicas.size(); i++)
		{
			// Reset per server, so a failed logon or an exception leaves -1 and ends the loop.
			retval = -1;
			try
			{
				// if the API wizard is being run from object windows then the
				// collection
				// only contains a single item. If using the wizard from the
				// left panel
				// then get a list of servers from the replicas vector.
				String hostserver = (String) replicas.elementAt(i);
				if (!createMC) // object windows
				{
					int index = hostserver.indexOf(".");
					if (index != -1)
						hostserver = hostserver.substring(0, index);
					oe = containerOE;
				}
				else
				{
					oe = LinkMain.ndsNS.getObjectEntry(containerOE,
							hostserver);
				}
				// logOnToServer only replaces the connection when none exists, the server is new,
				// or no message object is held. The cleanup after each server clears that state,
				// so the next iteration connects afresh.
				LinkMain.logOnToServer(oe, hostserver);
				if (LinkMain.getConnectedFlag())
				{
					// pause for a few seconds before creating the service
					for (int j = 10; j > 0; j--)
					{
						// Ten one-second sleeps give a pause of about ten seconds. An interrupt is
						// swallowed and the countdown continues.
						try
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException ex)
						{
						}
					}
					// Receives the full replica name from the vector, not the dot-trimmed
					// hostserver.
					retval = LinkMain.buildLinkMessage.CreateVLDBService((String) replicas.elementAt(i),
							whichLoc, autoNLMLoadCheckBox.isSelected());
					LinkMain.cleanup();
				}
			}
			catch (SPIException e)
			{
				System.out.println("finish - SPIException");
				e.printStackTrace();
			}
			catch (Throwable t)
			{
				System.out.println("finish - Unexpected Exception");
				t.printStackTrace();
			}
			// The first nonzero result stops the loop, so later servers get no service. Failures
			// in this stage are only logged to the console.
			if (retval != 0)
				break;
		}

		// if the vldb service was created, then repair the VLDB on the
		// first server
		try
		{
			// retval is 0 here only if every server returned 0. With an empty replica list it
			// stays -1, so the repair is skipped.
			if ((retval == 0) && createMC)
			{
				String hostserver = (String) replicas.elementAt(0);
				oe = LinkMain.ndsNS
						.getObjectEntry(containerOE, hostserver);
				LinkMain.logOnToServer(oe, hostserver);
				if (LinkMain.getConnectedFlag())
				{
					LinkMain.buildLinkMessage.RepairVLDB(3);
					LinkMain.cleanup();
				}
			}
		}
		catch (SPIException e)
		{
			System.out.println("CreateVLDBService - SPIException");
			e.printStackTrace();
		}

		this.setCursor(saveCursor);
		return true;
	}

	/**
	 * Checkbox events reach this method but fall through without action.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		if (e.getSource() == browseButton)
		{
			browseForDatabaseLocation();
		}
	}

	/**
	 * Browses on the server currently chosen in the combo. LinkMain returns "resource:\path" or an
	 * empty string, and an empty result leaves the existing location unchanged.
	 */
	private void browseForDatabaseLocation()
	{
		String hostname = (String) beReplicaSites.getSelectedItem();
		String result = LinkMain.browseForDatabaseLocation(hostname);

		if (result.length() > 0)
			beDBLocation.setText(result);
		return;
	}

}
