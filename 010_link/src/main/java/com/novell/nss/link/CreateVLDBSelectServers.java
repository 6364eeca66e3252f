/*
 * A wizard page where the user chooses one or two servers to hold VLDB replicas for the management
 * context. The constructor stores the tree, context, tree entry, title and LinkMain's current
 * replica server names in static fields. When onActivate receives 0, it empties both lists and
 * puts the existing replica names in the selected list. It then walks the containers under the
 * tree entry recursively, adding NCP Server objects that are not already selected to the available
 * list. nextPage checks the selected count and passes the names to LinkMain.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDualList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateVLDBSelectServers extends NWizardPage implements ActionListener {
	private static final NSSLinkTools linkRes = new NSSLinkTools();
	private static Shell theShell = null;
	private static NWizard wiz = null;

	private static ObjectEntry treeOE = null;
	private static ObjectEntry volOE = null;

	private static String treeName;
	private static String contextName;
	private static String titleString;
	private static Vector replicaList;
	/**
	 * Keys are server name strings from the target list. buildSourceList uses them to leave
	 * already selected servers out of the available list. The table is replaced on each rebuild.
	 */
	private Hashtable replicasAlreadyAdded = new Hashtable();

	private NDualList dualList;
	/**
	 * These vectors are passed to the NDualList constructor, then refilled and pushed in again
	 * through addSourceNodes and addTargetNodes on each rebuild.
	 */
	private Vector source = new Vector();
	private Vector target = new Vector();

	public CreateVLDBSelectServers(NWizard theWiz, Shell shell, String theTreeName,
			String aContextName, ObjectEntry theTreeOE, String wizTitleString) {
		super(theWiz);

		theShell = shell;
		wiz = theWiz;
		treeName = theTreeName;
		contextName = aContextName;
		treeOE = theTreeOE;
		titleString = wizTitleString;
		// Read once here. Each rebuild in onActivate uses this snapshot, not LinkMain's current
		// value.
		replicaList = LinkMain.getVLDBReplicaServers();
		initWindow();
	}

	private void initWindow() {
		setLayout(new BorderLayout());

		JPanel treePanel = new JPanel(new GridLayout(2, 2, 10, 0));
		add(treePanel, BorderLayout.NORTH);

		treePanel.add(new JLabel(Loc.removeHotChar(linkRes.getString("treeLabel"))));
		treePanel.add(new JLabel(treeName));

		treePanel.add(new JLabel(linkRes.getString("mgmtContext")));
		treePanel.add(new JLabel(contextName));

		JPanel labelPanel = new JPanel(new BorderLayout());
		add(labelPanel, BorderLayout.SOUTH);

		// add the info label describing the server selection for the context
		NWrapLabel intro = new NWrapLabel(MessageFormat.format(linkRes.getString("serverInfo"),
				contextName), false) {
			public Dimension getPreferredSize() {
				return new Dimension(350, 60);
			}
			
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};
		labelPanel.add(intro, BorderLayout.NORTH);

		dualList = new NDualList(source, target, linkRes.getString("availableTitle"), linkRes
				.getString("selectedTitle")) {
			public Dimension getPreferredSize() {
				return new Dimension(350, 150);
			}
			
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};

		dualList.setVisibleRowCount(15);
		dualList.addActionListener(this);

		labelPanel.add(dualList, BorderLayout.CENTER);

		dualList.setName("ServerList");
	}

	public void help() {
		theShell.launchHelp("novellnss", "dfsmcselectservers", wiz);
	}

	public int onActivate(int v) {
		// Only an argument of 0 rebuilds the lists. Other values keep the user's current
		// selection.
		if (v == 0) {
			dualList.clearLists();
			source.removeAllElements();
			target.removeAllElements();
			replicasAlreadyAdded = new Hashtable();

			// The target list must be built first so its names are in replicasAlreadyAdded before
			// the source walk checks them.
			buildTargetList();

			// Drops everything up to and including the first "/", for example "X/TREE" gives
			// "TREE". With no "/", indexOf returns -1 and substring(0) keeps the whole name.
			String treeOEFullName = treeOE.getFullName();
			int index = treeOEFullName.indexOf("/");
			String treeShortName = treeOEFullName.substring(index + 1);
			buildSourceList(treeOE, treeShortName);

			// When both lists are empty, the error is shown and 0 is returned before
			// super.onActivate and setTitle run.
			if (source.isEmpty() && target.isEmpty()) {
				// no servers available: display an error
				BuildLinkMessage.displayError(null, linkRes.getString("VLDBNoServersInMCError"));
				return 0;
			}

			dualList.addSourceNodes(source);
			dualList.addTargetNodes(target);
			dualList.refresh();
		}

		int retval = super.onActivate(v);

		wizard.setTitle(titleString + linkRes.getString("ServerTitle"));
		return retval;
	}

	/**
	 * Returns null when the lookup throws, which buildSourceList treats as having no children.
	 */
	private ObjectEntryEnumeration getChildObjects(ObjectEntry parent) {
		ResultModifier rm = new ResultModifier("");
		ObjectEntryEnumeration enu = null;

		try {
			enu = LinkMain.ndsNS.getChildContainers(parent, rm);
		} catch (SPIException e) {
			System.out.println("getChildObjects - exception");
			e.printStackTrace();
		}

		return enu;
	}

	//  get the replicas of namespace in target list so they are excluded from source
	private void buildTargetList() {
		if (replicaList == null) {
			return;
		}

		for (int ii = 0; ii < replicaList.size(); ++ii) {
			try {
				String tmp = (String) replicaList.elementAt(ii);
				NListNode addTmp = new NListNode(tmp);
				target.addElement(addTmp);
				replicasAlreadyAdded.put(tmp, addTmp);
			} catch (ArrayIndexOutOfBoundsException aioe) {
				System.out.println("buildTargetList");
				aioe.printStackTrace();
			}
		}
	}

	/**
	 * Each non-container child is considered only if it is an NCP Server. A container is searched
	 * recursively unless it has both DFS-VLDB-Hosts and VLDB-BackEnd-ID, in which case its whole
	 * subtree is skipped.
	 */
	private void buildSourceList(ObjectEntry parent, String treeName) {
		ObjectEntryEnumeration children = getChildObjects(parent);
		if (children == null) {
			return;
		}

		ObjectEntry addObject = null;
		try {
			while (children.hasMoreElements()) {
				try {
					addObject = children.next();

					// containers are searched recursively
					if (addObject.getObjectType().isContainer()) {

						NSObject nso = null;
						NDSNamespace ns = (NDSNamespace) addObject.getObjectType().getNamespace();

						try {
							// If getDetails throws, nso stays null, so the getAttribute call below
							// throws. The inner catch then skips that child.
							nso = ns.getDetails(addObject);
						} catch (SPIException spie) {
							System.out.println("buildSourceList - SPIException");
							spie.printStackTrace();
						}

						// skip containers that already carry both VLDB attributes
						NDSObjectAttribute attribute = (NDSObjectAttribute) nso
								.getAttribute("DFS-VLDB-Hosts");
						NDSObjectAttribute attribute1 = (NDSObjectAttribute) nso
								.getAttribute("VLDB-BackEnd-ID");
						if (attribute == null || attribute1 == null) {
							// add its children
							buildSourceList(addObject, treeName);
						}
					} else {
						NListNode addTmp = null;

						String shortTree = null;
						String fullTree = addObject.getFullName();
						fullTree = fullTree.substring(fullTree.indexOf("/", 0) + 1);

						// strip the tree name suffix from the object name
						int strindex = fullTree.indexOf("." + treeName);
						if (strindex != -1) // suffix found so chop it off
							shortTree = fullTree.substring(0, strindex);
						else
							// no suffix, use the name as is
							shortTree = fullTree;

						// ensure that the server is a valid server
						if (addObject.getObjectType().getName().equals("NCP Server")) {
							if (!replicasAlreadyAdded.containsKey(shortTree)) {
								addTmp = new NListNode(shortTree);
								source.addElement(addTmp);
							}
						}
					}
				} catch (Exception e) {
					System.out.println("getChildren - exception 2");
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			System.out.println("getChildren - exception 1");
			e.printStackTrace();
		}
	}

	/**
	 * The selected names are copied into a Vector. Zero names or more than two are each rejected
	 * with an error and -1. For example, three selected servers fail the size > 2 check.
	 */
	public int nextPage() {
		String[] finalList = dualList.getTargetItems();

		Vector replicas = new Vector();
		for (int ii = 0; ii < finalList.length; ++ii)
			replicas.addElement(finalList[ii]);

		if (replicas.isEmpty()) {
			BuildLinkMessage.displayError(null, linkRes.getString("VLDBNoServersError"));
			return -1;
		}

		if (replicas.size() > 2) {
			BuildLinkMessage.displayError(null, linkRes.getString("VLDBMaxServersError"));
			return -1;
		}

		LinkMain.setVLDBReplicaServersFromVector(replicas);

		return super.nextPage();
	}

	public void actionPerformed(ActionEvent e) {
	}
}
