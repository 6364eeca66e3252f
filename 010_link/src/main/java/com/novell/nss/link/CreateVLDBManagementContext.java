/*
 * A wizard page that collects the NDS tree and management context for a new VLDB. The constructor
 * seeds the tree name, context name and tree entry from LinkMain. onActivate shows these values in
 * the two text fields. The two picker buttons go through actionPerformed to either a tree picker
 * dialog or an object selector limited to Organization and Organization Unit entries. nextPage
 * stops on a blank field, otherwise hands the tree entry and context to LinkMain. The fields are
 * static, so every instance and the static accessors share one tree name, context name and tree
 * entry.
 */
package com.novell.nss.link;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.TreePickerDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateVLDBManagementContext extends NWizardPage implements ActionListener {
	private static final NSSLinkTools linkRes = new NSSLinkTools();
	private static Shell theShell = null;
	private static NWizard wiz = null;
	private static String wizTitle = null;

	private static ObjectEntry treeOE = null;
	private static ObjectEntry volOE = null;
	private static String treeName;
	private static String contextName;

	/**
	 * Preferred and minimum sizes are both 170x20, so the layout cannot shrink the field below
	 * that width.
	 */
	private JTextField treeText = new JTextField() {
		public Dimension getPreferredSize() {
			return new Dimension(170, 20);
		}
		
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}
	};

	private JTextField contextText = new JTextField() {
		public Dimension getPreferredSize() {
			return new Dimension(170, 20);
		}
		
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}
	};

	/**
	 * Returning the same 20x20 Dimension for preferred, minimum and maximum keeps the icon button
	 * square whatever space the BorderLayout gives it.
	 */
	private JButton treeButton = new JButton() {
		public Dimension getPreferredSize() {
			return new Dimension(20, 20);
		}
		
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}
		
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}
	};

	private JButton contextButton = new JButton() {
		public Dimension getPreferredSize() {
			return new Dimension(20, 20);
		}
		
		public Dimension getMinimumSize() {
			return getPreferredSize();
		}
		
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}
	};

	/**
	 * shell and theWiz go into static fields that help() reads later. The LinkMain values are
	 * copied before initWindow, and onActivate later puts them into the fields.
	 */
	public CreateVLDBManagementContext(NWizard theWiz, Shell shell) {
		super(theWiz);

		theShell = shell;
		wiz = theWiz;
		treeName = LinkMain.myTreeName;
		contextName = LinkMain.myContextName;
		treeOE = LinkMain.currentOE;
		initWindow();
	}

	private void initWindow() {
		setLayout(new BorderLayout());

		// add the info label describing the management context
		NWrapLabel intro = new NWrapLabel(linkRes.getString("mgmtContextInfo"), false) {
			public Dimension getPreferredSize() {
				return new Dimension(350, 80);
			}
			
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};

		add(intro, BorderLayout.NORTH);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		add(bottomPanel, BorderLayout.CENTER);

		// A 2x2 grid with a 10 pixel vertical gap. Cells fill in the order they are added: the
		// tree label and tree panel form row one, and the context label and context panel form row
		// two.
		JPanel labelPanel = new JPanel(new GridLayout(2, 2, 0, 10));
		bottomPanel.add(labelPanel, BorderLayout.NORTH);

		JLabel label = new JLabel(Loc.removeHotChar(linkRes.getString("treeLabel")));
		labelPanel.add(label);

		// Add the text field and picker button for the NDS tree
		NConeFactory.makeRelation(label, treeText);
		JPanel treePanel = new JPanel(new BorderLayout(10, 0));
		labelPanel.add(treePanel);
		treePanel.add(treeText, BorderLayout.CENTER);
		treePanel.add(treeButton, BorderLayout.EAST);

		ImageIcon treeIcon = uicommon.getImageIcon("Trees.gif");
		if (treeIcon == null)
			System.out.println("create junction - did not get the icon");

		treeButton.setIcon(treeIcon);
		NConeFactory.novellJButton(treeButton, linkRes.getString("treeButton"), "");
		treeButton.addActionListener(this);

		label = new JLabel(linkRes.getString("mgmtContext"));
		labelPanel.add(label);

		// Add the text field for the mgmt context
		NConeFactory.makeRelation(label, contextText);

		JPanel eaPanel = new JPanel(new BorderLayout(10, 0));
		labelPanel.add(eaPanel);
		eaPanel.add(contextText, BorderLayout.CENTER);
		eaPanel.add(contextButton, BorderLayout.EAST);

		// Make a browse button
		NConeFactory.makeRelation(label, contextText);
		ImageIcon browseIcon = uicommon.getImageIcon("Browser.gif");
		if (browseIcon == null)
			System.out.println("create junction - did not get the browseIcon");

		contextButton.setIcon(browseIcon);
		NConeFactory.novellJButton(contextButton, linkRes.getString("browseButton"), "");
		contextButton.addActionListener(this);

		// Component names
		treeText.setName("treeText");
		treeButton.setName("treeButton");
		contextText.setName("contextText");
		contextButton.setName("contextButton");
	}

	public void help() {
		theShell.launchHelp("novellnss", "Create VLDB Management Context wizard Help", wiz);
	}

	/**
	 * The title is the concatenation of two resource strings. Both text fields are reloaded from
	 * the static names on every activation, so text typed but not yet accepted by nextPage is
	 * replaced.
	 */
	public int onActivate(int v) {
		int retval = super.onActivate(v);

		StringBuffer sb = new StringBuffer();
		wizTitle = sb.append(linkRes.getString("CreateVLDBTitle")).append(
				linkRes.getString("ManagementContextTitle")).toString();

		wizard.setTitle(wizTitle);

		// display the selected tree name
		treeText.setText(treeName);
		contextText.setText(contextName);
		treeText.requestFocus();

		return retval;
	}

	/**
	 * Both checks run before anything is stored; either failure returns -1 without calling
	 * super.nextPage. The tree entry passed to LinkMain comes from the constructor, setTreeName or
	 * the tree picker, not from the typed tree text.
	 */
	public int nextPage() {

		String aTreeName = treeText.getText();
		String aContextName = contextText.getText();

		// compareTo("") == 0 is true only for the empty string, so a name made only of spaces
		// passes.
		if (aTreeName == null || aTreeName.compareTo("") == 0) {
			BuildLinkMessage.displayError(linkRes.getString("CreateVLDBTitle"), linkRes
					.getString("NDSTreeErr"));
			return -1;
		}

		if (aContextName == null || aContextName.compareTo("") == 0) {
			BuildLinkMessage.displayError(linkRes.getString("CreateVLDBTitle"), linkRes
					.getString("NDSContextErr"));
			return -1;
		}

		treeName = aTreeName;
		contextName = aContextName;
		LinkMain.setNewTreeOE(treeOE);
		LinkMain.setNewContextName(contextName);
		
		return super.nextPage();
	}

	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();

		// A wait cursor is set before the picker is built and reset after it is disposed. The name
		// and entry are taken only when getButtonPressed returns 1. An empty returned name still
		// replaces treeName and treeOE but leaves the text field unchanged.
		if (obj == treeButton) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			TreePickerDlg treePicker = new TreePickerDlg(LinkMain.shell, treeName);
			int buttonPressed = treePicker.getButtonPressed();
			if (buttonPressed == 1) {
				treeName = treePicker.getTreeName();
				treeOE = treePicker.getTreeOE();

				if (treeName.length() > 0)
					treeText.setText(treeName);
			}
			treePicker.dispose();
			setCursor(Cursor.getDefaultCursor());
		} else if (obj == contextButton) {

			String[] classes = new String[2];
			classes[0] = "Organization";
			classes[1] = "Organization Unit";

			// The selector is rooted at the current tree entry, so the picker button should be
			// used first if a different tree is wanted.
			ObjectEntrySelector oes = new ObjectEntrySelector(null, treeOE);
			oes.setFilter("", classes);
			oes.show();

			ObjectEntry[] selObjs = oes.getSelectedObjectEntries();

			// Only the first selected entry is used, and it is converted to an unrooted name. If
			// nothing is selected, contextName and the field keep their values.
			if (selObjs != null && selObjs.length > 0) {
				contextName = LinkMain.ndsNS.getUnrootedName(selObjs[0]);
				contextText.setText(contextName);
			}
		}
	}

	/**
	 * Changes the shared static state. The next onActivate on any instance shows the new name.
	 */
	public static void setTreeName(String t, ObjectEntry oe) {
		treeName = t;
		treeOE = oe;
	}

	public static String getTreeName() {
		return treeName;
	}

	public static ObjectEntry getTreeOE() {
		return treeOE;
	}

	public static String getContextName() {
		return contextName;
	}
}
