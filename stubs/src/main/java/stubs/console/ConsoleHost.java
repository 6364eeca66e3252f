/*
 * Example host standing in for the desktop management console that loads the snap-ins: a Swing
 * window listing the directory stand-in's objects. It loads the registrators, and for the selected
 * object shows what they registered: menu items in the menu bar at their locations, toolbar items,
 * the popup menu, display icons, the view, and the property book with the registered pages.
 */
package stubs.console;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import stubs.directory.Directory;

public class ConsoleHost implements Shell
{
	/** The registrators loaded, by class name (the second is loaded only when it is built). */
	public static final String[] REGISTRATORS = { "com.novell.nss.admin.nssRegistrator",
			"com.novell.nss.link.NSSLinkRegistrator" };

	/** One registration with its snap-in, once the snap-in is loaded. */
	private static final class Reg
	{
		final Object type;
		final String namespace;
		final String objectType;
		final RegistrationItem item;
		Snapin snapin;

		Reg(RegistrationItem item)
		{
			this.item = item;
			Object scope = item.getScope();
			if (scope instanceof NamespaceTypeScope)
			{
				NamespaceTypeScope s = (NamespaceTypeScope) scope;
				type = s.getSnapinType();
				namespace = s.getNamespace();
				objectType = s.getObjectType();
			}
			else
			{
				type = ((GlobalScope) scope).getSnapinType();
				namespace = null;
				objectType = null;
			}
		}
	}

	static
	{
		// a plain font as wide as the console's 11 point one: the snap-ins' dialogs place their labels and buttons for it
		javax.swing.plaf.FontUIResource font = new javax.swing.plaf.FontUIResource("Dialog", java.awt.Font.PLAIN, 10);
		for (Object key : java.util.Collections.list(UIManager.getLookAndFeelDefaults().keys()))
			if (UIManager.getLookAndFeelDefaults().get(key) instanceof java.awt.Font)
				UIManager.put(key, font);
	}

	private final Directory directory = Directory.get();
	private final List<Reg> regs = new ArrayList<Reg>();
	private final List<ShellSelectionListener> listeners = new ArrayList<ShellSelectionListener>();
	private final JFrame frame = new JFrame("Console");
	private final JTree tree = new JTree();
	private final JToolBar toolBar = new JToolBar();
	private final JPanel viewPane = new JPanel(new BorderLayout());
	private ViewSnapin currentView;
	private ObjectEntry selection;

	/** The current selection, as the snap-ins' contexts hand it on. */
	private final ObjectEntryCollection selections = new ObjectEntryCollection()
	{
		public ObjectEntry getFirstElement()
		{
			return selection;
		}

		public boolean hasNoElements()
		{
			return selection == null;
		}
	};

	public ConsoleHost()
	{
		for (String name : REGISTRATORS)
		{
			try
			{
				Registration r = (Registration) Class.forName(name).newInstance();
				for (RegistrationItem item : r.getRegistration())
					regs.add(new Reg(item));
			}
			catch (ClassNotFoundException e)
			{
				System.out.println("ConsoleHost - registrator not built: " + name);
			}
			catch (Exception e)
			{
				throw new IllegalStateException("cannot load " + name, e);
			}
		}
		for (Reg r : regs)
			if (r.objectType == null || r.type == SNAPIN_DISPLAYICON)
				r.snapin = load(r, context(r.type, selections));

		tree.setModel(new DefaultTreeModel(node(directory.treeEntry())));
		fill((DefaultMutableTreeNode) tree.getModel().getRoot());
		tree.addTreeWillExpandListener(new TreeWillExpandListener()
		{
			public void treeWillExpand(TreeExpansionEvent e)
			{
				fill((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
			}

			/** A closed node is read anew when it is opened again, so that changes show. */
			public void treeWillCollapse(TreeExpansionEvent e)
			{
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
				n.removeAllChildren();
				n.add(new DefaultMutableTreeNode("..."));
			}
		});
		tree.setCellRenderer(new DefaultTreeCellRenderer()
		{
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf,
					int row, boolean focus)
			{
				super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
				Object o = ((DefaultMutableTreeNode) value).getUserObject();
				if (o instanceof ObjectEntry)
					setText(((ObjectEntry) o).getName());
				Icon icon = (o instanceof ObjectEntry) ? displayIcon((ObjectEntry) o) : null;
				if (icon != null)
					setIcon(icon);
				return this;
			}
		});
		tree.addTreeSelectionListener(e -> {
			TreePath p = tree.getSelectionPath();
			Object o = (p == null) ? null : ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
			selected(o instanceof ObjectEntry ? (ObjectEntry) o : null);
		});
		tree.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				popup(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				popup(e);
			}
		});

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), viewPane);
		split.setDividerLocation(280);
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
		frame.getContentPane().add(split, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				for (Reg r : regs)
					if (r.snapin != null)
						r.snapin.shutdownSnapin();
				if (currentView != null)
					currentView.shutdownSnapin();
			}
		});
		frame.setSize(900, 600);
		tree.setSelectionRow(0);
	}

	/** A context for a menu, toolbar or popup snap-in. */
	private static Object context(Object type, ObjectEntryCollection entries)
	{
		if (type == SNAPIN_MENU)
			return new MenuSnapinContext(entries);
		if (type == SNAPIN_TOOLBARITEM)
			return new ToolBarSnapinContext(entries);
		if (type == SNAPIN_POPUP_MENU)
			return new PopupMenuSnapinContext(entries);
		return null;
	}

	/** The menu, toolbar and popup snap-ins registered for the selected object's type are loaded for it. */
	private void loadScoped(ObjectEntry e)
	{
		for (Reg r : regs)
			if (r.objectType != null && r.type != SNAPIN_PAGE && r.type != SNAPIN_VIEW && r.type != SNAPIN_DISPLAYICON)
				reload(r, e);
	}

	/** Loads the registration's snap-in anew for the entry (none when it does not apply). */
	private void reload(Reg r, ObjectEntry e)
	{
		com.novell.application.console.snapin.DefaultObjectEntryCollection one =
			new com.novell.application.console.snapin.DefaultObjectEntryCollection();
		if (e != null)
			one.addEntry(e, true);
		if (r.snapin != null)
			r.snapin.shutdownSnapin();
		r.snapin = applies(r, e) ? load(r, context(r.type, one)) : null;
	}

	/** Creates and initializes the registration's snap-in; null when it declines. */
	private Snapin load(Reg r, Object context)
	{
		Snapin s = create(r);
		if (s == null)
			return null;
		if (!s.initSnapin(new InitSnapinInfo(this, r.type, context)))
		{
			System.out.println("ConsoleHost - snap-in declined: " + r.item.getClassName());
			return null;
		}
		return s;
	}

	private Snapin create(Reg r)
	{
		try
		{
			Snapin s = (Snapin) Class.forName(r.item.getClassName()).newInstance();
			if (s instanceof Template)
				((Template) s).setInstanceData(r.item.getInstanceData());
			return s;
		}
		catch (Exception e)
		{
			System.out.println("ConsoleHost - cannot load snap-in " + r.item.getClassName() + ": " + e);
			return null;
		}
	}

	/** Whether the registration applies to the entry (global, or its namespace and object type). */
	private boolean applies(Reg r, ObjectEntry e)
	{
		if (r.objectType == null)
			return true;
		return e != null && r.objectType.equalsIgnoreCase(e.getTypeName())
				&& directory.namespace(r.namespace) == e.getObjectType().getNamespace();
	}

	// ---- the tree ----

	private DefaultMutableTreeNode node(ObjectEntry e)
	{
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(e);
		if (!directory.children(e).isEmpty())
			n.add(new DefaultMutableTreeNode("..."));
		return n;
	}

	/** Reads the children of a node when it is opened (once until it is closed again). */
	private void fill(DefaultMutableTreeNode n)
	{
		if (n.getChildCount() > 0 && ((DefaultMutableTreeNode) n.getChildAt(0)).getUserObject() instanceof ObjectEntry)
			return;
		n.removeAllChildren();
		for (ObjectEntry c : directory.children((ObjectEntry) n.getUserObject()))
			n.add(node(c));
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(n);
	}

	private Icon displayIcon(ObjectEntry e)
	{
		for (Reg r : regs)
			if (r.type == SNAPIN_DISPLAYICON && r.snapin != null && applies(r, e))
				return ((DisplayIconSnapin) r.snapin).getDisplayIcon(e);
		return null;
	}

	/** Selects the object of that full name ("TREE/SRV1.ACME"), opening the tree down to it. */
	public void select(String fullName)
	{
		DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getModel().getRoot();
		while (n != null && !((ObjectEntry) n.getUserObject()).getFullName().equalsIgnoreCase(fullName))
		{
			fill(n);
			DefaultMutableTreeNode next = null;
			for (int i = 0; i < n.getChildCount(); i++)
			{
				DefaultMutableTreeNode c = (DefaultMutableTreeNode) n.getChildAt(i);
				if (isAbove((ObjectEntry) c.getUserObject(), fullName))
					next = c;
			}
			n = next;
		}
		if (n == null)
			throw new IllegalArgumentException("no object " + fullName);
		TreePath p = new TreePath(n.getPath());
		tree.expandPath(p.getParentPath());
		tree.setSelectionPath(p);
		tree.scrollPathToVisible(p);
	}

	private static boolean isAbove(ObjectEntry e, String fullName)
	{
		for (ObjectEntry x = directory(fullName); x != null; x = x.getParent())
			if (x.equals(e))
				return true;
		return false;
	}

	private static ObjectEntry directory(String fullName)
	{
		return Directory.get().entry(fullName);
	}

	/** A new selection: toolbar, menus and view follow it; the listeners hear of it. */
	private void selected(ObjectEntry e)
	{
		selection = e;
		loadScoped(e);
		buildMenus();
		buildToolBar();
		buildView();
		ShellSelectionEvent ev = new ShellSelectionEvent(this);
		for (ShellSelectionListener l : new ArrayList<ShellSelectionListener>(listeners))
			l.selectionChanged(ev);
	}

	// ---- menus, toolbar, popup menu, view ----

	/** The menu at a '%'-separated location below the top, created when missing. */
	private static JComponent menuAt(JComponent top, String location)
	{
		JComponent m = top;
		for (String part : location.split("%"))
		{
			if (part.length() == 0)
				continue;
			JMenu found = null;
			Component[] items = (m instanceof JMenu) ? ((JMenu) m).getMenuComponents() : m.getComponents();
			for (Component c : items)
				if (c instanceof JMenu && part.equals(((JMenu) c).getText()))
					found = (JMenu) c;
			if (found == null)
			{
				found = new JMenu(part);
				m.add(found);
			}
			m = found;
		}
		return m;
	}

	private JMenuItem commandItem(final AbstractToolBarMenuSnapin s)
	{
		JMenuItem item = new JMenuItem();
		com.novell.utility.localization.Loc.setText(item, s.getMenuName());
		item.addActionListener(e -> s.execute());
		return item;
	}

	private void buildMenus()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		JMenuItem details = new JMenuItem("Properties...");
		details.addActionListener(e -> showProperties());
		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(e -> frame.dispose());
		file.add(details);
		file.add(exit);
		bar.add(file);
		for (Reg r : regs)
		{
			if (r.type != SNAPIN_MENU || r.snapin == null || !applies(r, selection))
				continue;
			if (r.snapin instanceof MenuSnapin)
			{
				MenuSnapin m = (MenuSnapin) r.snapin;
				JComponent at = menuAt(bar, m.getMenuLocation());
				for (JMenuItem item : m.getMenuItems())
					if (item != null && !(item instanceof JMenu && at instanceof JMenu && hasMenu((JMenu) at, item.getText())))
						at.add(item);
			}
			else
			{
				AbstractToolBarMenuSnapin c = (AbstractToolBarMenuSnapin) r.snapin;
				menuAt(bar, c.getMenuLocation()).add(commandItem(c));
			}
		}
		frame.setJMenuBar(bar);
		frame.validate();
	}

	private static boolean hasMenu(JMenu menu, String text)
	{
		for (Component c : menu.getMenuComponents())
			if (c instanceof JMenu && ((JMenu) c).getText().equals(text))
				return true;
		return false;
	}

	private void buildToolBar()
	{
		toolBar.removeAll();
		JButton details = new JButton("Properties");
		details.addActionListener(e -> showProperties());
		toolBar.add(details);
		toolBar.addSeparator();
		for (Reg r : regs)
		{
			if (r.type != SNAPIN_TOOLBARITEM || r.snapin == null || !applies(r, selection))
				continue;
			if (r.snapin instanceof ToolBarSnapin)
			{
				Component c = ((ToolBarSnapin) r.snapin).getToolBarItem();
				if (c != null)
					toolBar.add(c);
			}
			else
			{
				final AbstractToolBarMenuSnapin c = (AbstractToolBarMenuSnapin) r.snapin;
				JButton b = new JButton(c.getIcon());
				b.setToolTipText(c.getToolTip());
				b.addActionListener(e -> c.execute());
				toolBar.add(b);
			}
		}
		toolBar.revalidate();
		toolBar.repaint();
	}

	/** The popup menu for the selected object: Properties, then the registered items. */
	public JPopupMenu popupMenu()
	{
		JPopupMenu popup = new JPopupMenu();
		JMenuItem details = new JMenuItem("Properties...");
		details.addActionListener(e -> showProperties());
		popup.add(details);
		for (Reg r : regs)
		{
			if (r.type == SNAPIN_POPUP_MENU && r.objectType != null)
				reload(r, selection); // set up each time the menu opens, for the object as it is now
			if (r.type != SNAPIN_POPUP_MENU || r.snapin == null || !applies(r, selection))
				continue;
			PopupMenuSnapin p = (PopupMenuSnapin) r.snapin;
			JComponent at = menuAt(popup, p.getMenuLocation());
			for (JMenuItem item : p.getMenuItems())
				if (item != null)
					at.add(item);
		}
		return popup;
	}

	private void popup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
			return;
		TreePath p = tree.getPathForLocation(e.getX(), e.getY());
		if (p != null)
			tree.setSelectionPath(p);
		popupMenu().show(tree, e.getX(), e.getY());
	}

	private void buildView()
	{
		if (currentView != null)
			currentView.shutdownSnapin();
		currentView = null;
		viewPane.removeAll();
		for (Reg r : regs)
		{
			if (r.type == SNAPIN_VIEW && applies(r, selection))
			{
				currentView = (ViewSnapin) load(r, null);
				if (currentView != null)
				{
					viewPane.add(new JLabel(currentView.getMenuName()), BorderLayout.NORTH);
					viewPane.add(currentView.getView(), BorderLayout.CENTER);
					break;
				}
			}
		}
		if (currentView == null && selection != null)
			viewPane.add(new JLabel(selection.getName() + " (" + selection.getTypeName() + ")"), BorderLayout.NORTH);
		viewPane.revalidate();
		viewPane.repaint();
	}

	/** Opens the property book of the selected object. */
	public void showProperties()
	{
		if (selection == null)
			return;
		Snapin[] snapins = loadPageSnapins(selection);
		PageSnapin[] pages = new PageSnapin[snapins.length];
		for (int i = 0; i < snapins.length; i++)
			pages[i] = (PageSnapin) snapins[i];
		ObjectEntryCollection one = new com.novell.application.console.snapin.DefaultObjectEntryCollection();
		((com.novell.application.console.snapin.DefaultObjectEntryCollection) one).addEntry(selection, true);
		showDetails(one, pages, false);
	}

	// ---- the property book ----

	/** A property book: one tab per tab name, a sheet chooser where a tab holds several pages. */
	private final class Book extends JDialog implements PropertyBook
	{
		private final Vector<PageSnapin> pages = new Vector<PageSnapin>();
		private final JTabbedPane tabs = new JTabbedPane();
		private final Map<String, JComboBox> sheets = new LinkedHashMap<String, JComboBox>();
		private final Map<String, JPanel> cards = new LinkedHashMap<String, JPanel>();
		private PageSnapin active;
		private final List<PageSnapin> shown = new ArrayList<PageSnapin>();
		private boolean switching;

		Book(String title)
		{
			super(frame, title, false);
			// closing the window is Cancel: the pages are shut down
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					close();
				}
			});
		}

		void add(PageSnapin page)
		{
			pages.addElement(page);
			String tab = page.getTabName();
			JPanel card = cards.get(tab);
			if (card == null)
			{
				final JPanel c = new JPanel(new CardLayout());
				final JComboBox choose = new JComboBox();
				JPanel holder = new JPanel(new BorderLayout());
				holder.add(choose, BorderLayout.NORTH);
				holder.add(c, BorderLayout.CENTER);
				cards.put(tab, c);
				sheets.put(tab, choose);
				tabs.addTab(tab, holder);
				choose.addActionListener(e -> {
					if (!switching && choose.getSelectedIndex() >= 0)
						showThisPage(pageOf(tab, choose.getSelectedIndex()));
				});
				card = c;
			}
			card.add((Component) page, String.valueOf(sheets.get(tab).getItemCount()));
			switching = true;
			sheets.get(tab).addItem(page.getMenuName());
			switching = false;
		}

		private PageSnapin pageOf(String tab, int index)
		{
			int i = 0;
			for (PageSnapin p : pages)
				if (p.getTabName().equals(tab) && i++ == index)
					return p;
			return null;
		}

		void open()
		{
			tabs.addChangeListener(e -> {
				if (switching)
					return;
				String tab = tabs.getTitleAt(tabs.getSelectedIndex());
				showThisPage(pageOf(tab, Math.max(0, sheets.get(tab).getSelectedIndex())));
			});
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			String[] names = { "OK", "Cancel", "Apply", "Help" };
			for (final String name : names)
			{
				JButton b = new JButton(name);
				b.addActionListener(e -> press(name));
				buttons.add(b);
			}
			getContentPane().add(tabs, BorderLayout.CENTER);
			getContentPane().add(buttons, BorderLayout.SOUTH);
			setSize(660, 520); // the sheet holds a page 640 wide (Supported Services places its controls so)
			setLocationRelativeTo(frame);
			setVisible(true);
			if (!pages.isEmpty())
				showThisPage(pages.firstElement());
		}

		/** OK and Apply save the shown pages that were changed; OK and Cancel close the book. */
		void press(String name)
		{
			if (name.equals("Help"))
			{
				if (active != null && active.hasHelp())
					active.showHelp();
				return;
			}
			if (name.equals("OK") || name.equals("Apply"))
				for (PageSnapin p : new ArrayList<PageSnapin>(shown))
				{
					boolean page = p instanceof AbstractPageSnapin;
					if (p.canSave() && (!page || ((AbstractPageSnapin) p).isModified()) && p.saveData() && page)
						((AbstractPageSnapin) p).setModified(false, p);
				}
			if (!name.equals("Apply"))
				close();
		}

		void close()
		{
			setVisible(false);
			for (PageSnapin p : pages)
				p.shutdownSnapin();
			dispose();
		}

		public void showThisPage(PageSnapin page)
		{
			if (page == null || page == active || !pages.contains(page))
				return;
			if (active != null && !active.killActive())
				return;
			switching = true;
			String tab = page.getTabName();
			tabs.setSelectedIndex(tabs.indexOfTab(tab));
			int index = 0;
			for (PageSnapin p : pages)
				if (p.getTabName().equals(tab))
				{
					if (p == page)
						break;
					index++;
				}
			sheets.get(tab).setSelectedIndex(index);
			((CardLayout) cards.get(tab).getLayout()).show(cards.get(tab), String.valueOf(index));
			switching = false;
			active = page;
			if (!shown.contains(page))
				shown.add(page);
			page.setActive(true);
		}

		public Component getComponent()
		{
			return this;
		}

		public Enumeration getPages()
		{
			return pages.elements();
		}
	}

	// ---- Shell ----

	public Object getNamespaceSnapin(String name)
	{
		return directory.namespace(name);
	}

	public Frame getShellFrame()
	{
		return frame;
	}

	public void addShellSelectionListener(ShellSelectionListener l)
	{
		listeners.add(l);
	}

	/** Help is the console's service; this host shows the help set and topic asked for. */
	public void launchHelp(String helpSet, String topic, Component owner)
	{
		// Help here is only a small dialog with a label naming the topic, and the help set appears
		// only in its title. No help content is loaded, unlike the console, whose help service
		// displays the topic's page.
		java.awt.Window w = (owner == null) ? frame : SwingUtilities.getWindowAncestor(owner);
		if (owner instanceof java.awt.Window)
			w = (java.awt.Window) owner;
		JDialog help = new JDialog(w, "Help - " + helpSet);
		help.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		help.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		help.getContentPane().add(new JLabel("  Help topic: " + topic + "  "), BorderLayout.CENTER);
		help.pack();
		help.setLocationRelativeTo(w);
		help.setVisible(true);
	}

	public void refreshEntireTree()
	{
		String keep = (selection == null) ? null : selection.getFullName();
		tree.setModel(new DefaultTreeModel(node(directory.treeEntry())));
		fill((DefaultMutableTreeNode) tree.getModel().getRoot());
		if (keep != null && directory(keep) != null)
			select(keep);
		else
			tree.setSelectionRow(0);
	}

	public Snapin[] loadPageSnapins(ObjectEntry entry)
	{
		List<Snapin> pages = new ArrayList<Snapin>();
		for (Reg r : regs)
			if (r.type == SNAPIN_PAGE && applies(r, entry))
			{
				Snapin s = create(r);
				if (s != null)
					pages.add(s);
			}
		return pages.toArray(new Snapin[pages.size()]);
	}

	/** Opens the book and initializes its pages in order (a page that declines is left out); returns while it is open. */
	public void showDetails(ObjectEntryCollection entries, PageSnapin[] pages, boolean readOnly)
	{
		Book book = new Book("Properties of " + entries.getFirstElement().getName());
		for (PageSnapin p : pages)
			if (p.initSnapin(new InitSnapinInfo(this, SNAPIN_PAGE, new PageSnapinContext(entries, book, book))))
				book.add(p);
		book.open();
	}

	public ObjectEntry getTreeSelection()
	{
		return selection;
	}

	public ObjectEntryCollection getCurrentSelections()
	{
		// Holds at most the one object selected in the tree, as the single selection field backs
		// it. The console can pass on a multiple selection.
		return selections;
	}

	public Locale getLocale()
	{
		// Always the JVM's default locale; this host offers no way to choose another.
		return Locale.getDefault();
	}

	public static void main(String[] args) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ConsoleHost host = new ConsoleHost();
			host.frame.setVisible(true);
			if (args.length > 0)
				host.select(args[0]);
		});
	}
}
