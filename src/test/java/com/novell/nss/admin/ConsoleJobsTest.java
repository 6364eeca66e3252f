/*
 * Drives a console shell through its menus, popup menu, toolbar, tree and property books, and
 * checks what the snap-in pages show from the storage server's replies. One host is built once, on
 * the event thread, and shared by every test. closeWindows runs after each test so the next one
 * starts with no book or dialog open. Clicks are posted with invokeLater and results are awaited
 * by polling on the event thread, so a modal dialog opened by a click never blocks the test
 * thread. Components are found by type and text through recursive searches, and private fields of
 * pages and dialogs are read by reflection.
 */
package com.novell.nss.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.PieChart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.console.ConsoleHost;

/**
 * The console host loads the registrators, the user works its menus, toolbar, popup
 * menu, tree and property books, and the snap-ins reach the storage server stand-in.
 */
public class ConsoleJobsTest
{
	/**
	 * Tree path of the server object that sheet() selects; volumePage builds volume paths in the
	 * same tree/name.context form.
	 */
	private static final String SERVER = "NSS_TREE/SRV1.ACME";
	private static ConsoleHost host;

	@BeforeClass
	public static void start() throws Exception
	{
		// Swing components are created and shown on the event thread; every test reuses this host.
		SwingUtilities.invokeAndWait(() -> {
			host = new ConsoleHost();
			host.getShellFrame().setVisible(true);
		});
	}

	/** Closes what a test left open: property books by Cancel, other dialogs. */
	@After
	public void closeWindows() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Visible property books are cancelled first so nothing is saved. A second pass over a
			// fresh window list then disposes any dialog still visible, such as help windows or
			// pickers.
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof PropertyBook)
					button((Container) w, "Cancel").doClick();
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof Dialog)
					w.dispose();
		});
	}

	// ---- helpers ----

	private static void edt(Runnable r) throws Exception
	{
		// An assertion that fails inside r comes back from invokeAndWait as an
		// InvocationTargetException, which fails the test.
		SwingUtilities.invokeAndWait(r);
	}

	/** Polls (on the event thread) until the value is there; fails naming the open windows. */
	private static <T> T await(String what, Callable<T> c) throws Exception
	{
		// The lambda cannot assign a local, so a non-null result is passed out through this list.
		// There are 100 tries 100 ms apart, about 10 seconds in all, before giving up.
		final List<T> box = new ArrayList<T>();
		for (int i = 0; i < 100; i++)
		{
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					T v = c.call();
					if (v != null)
						box.add(v);
				}
				catch (Exception e)
				{
					// Rethrown unchecked so that invokeAndWait reports it and the wait ends at
					// once instead of retrying.
					throw new IllegalStateException(e);
				}
			});
			if (!box.isEmpty())
				return box.get(0);
			Thread.sleep(100);
		}
		// The failure message names each visible window, by title for dialogs and by name
		// otherwise, plus any option-pane messages inside it, so an unexpected error box shows in
		// the report.
		StringBuffer open = new StringBuffer();
		for (Window w : Window.getWindows())
			if (w.isVisible())
				open.append(" [").append(w instanceof Dialog ? ((Dialog) w).getTitle() : w.getName()).append(texts(w)).append("]");
		throw new AssertionError("no " + what + "; open:" + open);
	}

	private static String texts(Container c)
	{
		// Collects the messages of option panes nested at any depth.
		StringBuffer b = new StringBuffer();
		for (Component k : c.getComponents())
		{
			if (k instanceof JOptionPane)
				b.append(" ").append(((JOptionPane) k).getMessage());
			if (k instanceof Container)
				b.append(texts((Container) k));
		}
		return b.toString();
	}

	private static Window window(String title)
	{
		// Matches the first visible dialog whose title contains the text. It returns null when
		// there is none, which is the value await keeps polling on.
		for (Window w : Window.getWindows())
			if (w.isVisible() && w instanceof Dialog && ((Dialog) w).getTitle().contains(title))
				return w;
		return null;
	}

	private static <T extends Component> List<T> find(Container c, Class<T> type, List<T> out)
	{
		// Depth-first, in component order, collecting every descendant of the type, not just
		// direct children.
		for (Component k : c.getComponents())
		{
			if (type.isInstance(k))
				out.add(type.cast(k));
			if (k instanceof Container)
				find((Container) k, type, out);
		}
		return out;
	}

	private static JButton button(Container c, String text)
	{
		// Tooltips are matched too, so toolbar buttons that show only an icon can be found.
		for (JButton b : find(c, JButton.class, new ArrayList<JButton>()))
			if (text.equals(b.getText()) || text.equals(b.getToolTipText()))
				return b;
		return null;
	}

	private static JMenuItem item(MenuElement m, String... path)
	{
		// A matching item consumes one step of the path, while elements that are not items are
		// searched through with the path unchanged. For Tools, Disk Management, Devices: the menu
		// Tools matches, leaving two steps; its popup menu is not an item, so it is searched with
		// those two steps; Disk Management matches, and so on down to Devices. Only the first item
		// with the matching text is followed; if the rest of the path fails below it, null is
		// returned without trying later siblings.
		for (MenuElement e : m.getSubElements())
		{
			if (!(e instanceof JMenuItem))
			{
				JMenuItem r = item(e, path);
				if (r != null)
					return r;
			}
			else if (path[0].equals(((JMenuItem) e).getText()))
			{
				String[] rest = new String[path.length - 1];
				System.arraycopy(path, 1, rest, 0, rest.length);
				return rest.length == 0 ? (JMenuItem) e : item(e, rest);
			}
		}
		return null;
	}

	private static Object field(Object o, String name) throws Exception
	{
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass
		// raises NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static String text(Object page, String label) throws Exception
	{
		return ((JLabel) field(page, label)).getText();
	}

	private static void click(AbstractButton b)
	{
		// Posted rather than run, so the test thread never waits inside a click that opens a modal
		// dialog.
		SwingUtilities.invokeLater(b::doClick);
	}

	private static <P> P page(Class<P> type) throws Exception
	{
		return await(type.getSimpleName(), () -> type.isInstance(activePage()) ? type.cast(activePage()) : null);
	}

	/** The shown page of the open property book. */
	private static Object activePage() throws Exception
	{
		// Reads the private field active of the first visible property book owned by the shell
		// frame. It returns null while no book is open, so page() keeps polling.
		for (Window w : host.getShellFrame().getOwnedWindows())
			if (w.isVisible() && w instanceof PropertyBook)
				return field(w, "active");
		return null;
	}

	/** Selects the server and opens its book at a sheet from the menu Tools > Disk Management. */
	private static <P> P sheet(String sheet, Class<P> type) throws Exception
	{
		// The server must be selected first so that the menu action applies to it.
		edt(() -> host.select(SERVER));
		click(item(((JFrame) host.getShellFrame()).getJMenuBar(), "Tools", "Disk Management", sheet));
		return page(type);
	}

	private static <P> P volumePage(Class<P> type) throws Exception
	{
		return volumePage("SRV1_VOL1", type);
	}

	private static <P> P volumePage(String volume, Class<P> type) throws Exception
	{
		// Runs as one event-thread task. The book is found by its title containing the volume
		// name, and each page of the wanted type is shown in turn, so the last match stays shown.
		edt(() -> {
			host.select("NSS_TREE/" + volume + ".ACME");
			host.showProperties();
			PropertyBook book = (PropertyBook) window(volume);
			for (Enumeration e = book.getPages(); e.hasMoreElements();)
			{
				PageSnapin p = (PageSnapin) e.nextElement();
				if (type.isInstance(p))
					book.showThisPage(p);
			}
		});
		return page(type);
	}

	// ---- the jobs ----

	@Test
	public void menuPopupAndToolbarOpenTheServerBookAtTheirSheet() throws Exception
	{
		serverPartitionPage partitions = sheet("Partitions", serverPartitionPage.class);
		// Compared with a fresh page's menu name to confirm the book opened at the Partitions
		// sheet.
		assertEquals(new serverPartitionPage().getMenuName(), partitions.getMenuName());
		closeWindows();

		edt(() -> host.select(SERVER));
		click(item(host.popupMenu(), "Disk Management", "RAID Devices"));
		page(serverRaidPage.class);
		closeWindows();

		edt(() -> host.select(SERVER));
		// Takes the first toolbar in the content pane; its pool button is found by the tooltip
		// text from the resource bundle.
		JToolBar bar = find(((JFrame) host.getShellFrame()).getContentPane(), JToolBar.class, new ArrayList<JToolBar>()).get(0);
		click(button(bar, NSSAdminTools.getString("poolToolTipName")));
		page(serverPoolPage.class);
	}

	@Test
	public void withNoServerSelectedTheTreeAndServerAreChosenFirst() throws Exception
	{
		// Selecting the tree-level object leaves no server selected, so the action must first ask
		// for a tree and a server.
		edt(() -> host.select("NSS_TREE/ACME"));
		click(item(((JFrame) host.getShellFrame()).getJMenuBar(), "Tools", "Disk Management", "Devices"));
		Window select = await("select dialog", () -> window("NSS Disk Administration"));
		edt(() -> {
			// Every label except a wrapping one must be at least as wide as its preferred width;
			// otherwise its text is cut.
			for (JLabel l : find((Container) select, JLabel.class, new ArrayList<JLabel>()))
				assertTrue(l.getText() + " cut", l instanceof NWrapLabel || l.getPreferredSize().width <= l.getWidth());
		});

		click((JButton) field(select, "treeButton"));
		Window trees = await("tree picker", () -> window(NSSAdminTools.getString("TreePickerTitle")));
		click(button((Container) trees, "OK"));
		// The empty string is only a non-null marker that ends the wait once the field reads
		// NSS_TREE.
		await("tree name", () -> ((JTextField) field(select, "treeText")).getText().equals("NSS_TREE") ? "" : null);

		// field0 is used because a Runnable lambda cannot throw the checked exceptions of field.
		edt(() -> ((JTextField) field0(select, "contextText")).setText("ACME"));
		click((JButton) field(select, "serverButton"));
		Window browse = await("object selector", () -> window("Select Object"));
		edt(() -> {
			// Selects the root child named SRV1 in the object browser before pressing its OK.
			JTree tree = find((Container) browse, JTree.class, new ArrayList<JTree>()).get(0);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				if (((ObjectEntry) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).getName().equals("SRV1"))
					tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath()));
			button((Container) browse, "OK").doClick();
		});
		await("server name", () -> ((JTextField) field(select, "serverText")).getText().equals("SRV1") ? "" : null);

		click(button((Container) select, "OK"));
		serverDevicePage devices = page(serverDevicePage.class);
		// After OK, the chosen server becomes StorageMain's current server.
		assertEquals("SRV1", StorageMain.getServerName());
		assertTrue(((DefaultListModel) field(devices, "listmodel")).contains("0x1"));
	}

	/**
	 * Wraps field's checked exceptions unchecked so it can be used inside event-thread lambdas.
	 */
	private static Object field0(Object o, String name)
	{
		try
		{
			return field(o, name);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void poolObjectsShowThePoolIcon() throws Exception
	{
		edt(() -> host.select("NSS_TREE/SRV1_DATA_POOL.ACME"));
		edt(() -> {
			JTree tree = find(((JFrame) host.getShellFrame()).getContentPane(), JTree.class, new ArrayList<JTree>()).get(0);
			Object pool = tree.getSelectionPath().getLastPathComponent();
			// Renders the selected node unselected, expanded, as a leaf at row 0; the icon must be
			// 16 pixels wide and not the default leaf icon.
			JLabel shown = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, pool, false, false, true, 0, false);
			Icon icon = shown.getIcon();
			assertEquals(16, icon.getIconWidth());
			assertNotSame(UIManager.getIcon("Tree.leafIcon"), icon);
		});
	}

	@Test
	public void poolObjectsHaveThePoolView() throws Exception
	{
		edt(() -> host.select("NSS_TREE/SRV1_TEMP_POOL.ACME"));
		edt(() -> {
			List<JLabel> labels = find(((JFrame) host.getShellFrame()).getContentPane(), JLabel.class, new ArrayList<JLabel>());
			boolean view = false, message = false;
			for (JLabel l : labels)
			{
				// Both must appear: a label with the pool view's menu name and a wrapping label
				// carrying the message.
				view |= NSSAdminTools.getString("NSSPoolMenuName").equals(l.getText());
				message |= l instanceof NWrapLabel && l.getText().contains(NSSAdminTools.getString("useOtherMgmtMultiMessage"));
			}
			assertTrue(view && message);
		});
	}

	@Test
	public void devicesSheetListsTheDevices() throws Exception
	{
		serverDevicePage p = sheet("Devices", serverDevicePage.class);
		assertTrue(((DefaultListModel) field(p, "listmodel")).contains("0xa"));
		assertEquals(" sda", text(p, "deviceName"));
		assertEquals("40.00 GB", text(p, "capacity"));
	}

	@Test
	public void raidSheetListsTheRaidDevices() throws Exception
	{
		serverRaidPage p = sheet("RAID Devices", serverRaidPage.class);
		assertEquals("[0xa]", field(p, "listmodel").toString());
		assertEquals(NSSAdminTools.getString("raidType0"), text(p, "raidType"));
	}

	@Test
	public void freeSpaceSheetListsUnpartitionedSpace() throws Exception
	{
		serverFreeSpacePage p = sheet("Free Space", serverFreeSpacePage.class);
		assertTrue(field(p, "listmodel").toString().contains(NSSAdminTools.getString("unpartType")));
		assertEquals("18.00 GB", text(p, "freeSize"));
	}

	@Test
	public void partitionSheetListsThePartitions() throws Exception
	{
		serverPartitionPage p = sheet("Partitions", serverPartitionPage.class);
		DefaultListModel list = (DefaultListModel) field(p, "listmodel");
		// Partition entries are listed as type name followed by the partition id, e.g. NSS -
		// P:0x67.
		assertTrue(list.toString(), list.contains("NSS - P:0x67") && list.contains("Traditional - P:0x68"));
	}

	@Test
	public void poolSheetShowsPoolDetails() throws Exception
	{
		serverPoolPage p = sheet("NSS Pools", serverPoolPage.class);
		assertTrue(((DefaultListModel) field(p, "listmodel")).contains("TEMP"));
		assertEquals(NSSAdminTools.getString("PoolStateActive"), text(p, "poolState"));
		assertEquals("10.00 GB", text(p, "totalSpace"));
	}

	@Test
	public void nssVolumeSheetShowsVolumeDetails() throws Exception
	{
		serverNSSVolumesPage p = sheet("NSS Logical Volumes", serverNSSVolumesPage.class);
		assertTrue(((DefaultListModel) field(p, "listmodel")).contains("SCRATCH"));
		assertEquals("DATA", text(p, "hostpool"));
		assertEquals("1250", text(p, "numObjects"));
	}

	@Test
	public void traditionalVolumeSheetShowsTheVolume() throws Exception
	{
		serverLegacyVolumesPage p = sheet("Traditional Volumes", serverLegacyVolumesPage.class);
		assertEquals("[LEGACY]", field(p, "listmodel").toString());
		assertEquals("2.00 GB", text(p, "volSize"));
	}

	@Test
	public void volumeAttributesLoadAndOkSavesThem() throws Exception
	{
		NSSVolAttributesPage p = volumePage(NSSVolAttributesPage.class);
		assertNotNull(field(p, "thePool"));
		assertTrue(((JCheckBox) field(p, "salvageCheckBox")).isSelected());
		assertTrue(((JCheckBox) field(p, "userSpaceRestrictionsCheckBox")).isSelected());
		assertFalse(((JCheckBox) field(p, "compressionCheckBox")).isSelected());

		// OK saves the pages; the wait ends once the book's window is gone.
		click(button((Container) window("SRV1_VOL1"), "OK"));
		await("book closed", () -> window("SRV1_VOL1") == null ? "" : null);
	}

	@Test
	public void volumeAttributesLoadThePoolsSharedStateAndSaveReadOnly() throws Exception
	{
		NSSVolAttributesPage p = volumePage("SRV1_SHVOL", NSSVolAttributesPage.class);
		assertTrue(((JCheckBox) field(p, "poolShareCheckBox")).isSelected());
		closeWindows();

		NSSVolAttributesPage home = volumePage("SRV1_HOME", NSSVolAttributesPage.class);
		JCheckBox readOnly = (JCheckBox) field(home, "readOnlyCheckBox");
		edt(() -> {
			// Setting the selection alone fires no action, so actionPerformed is called directly
			// with the checkbox as source so that the page records the change.
			readOnly.setSelected(true);
			home.actionPerformed(new java.awt.event.ActionEvent(readOnly, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
		});
		click(button((Container) window("SRV1_HOME"), "OK"));
		await("book closed", () -> window("SRV1_HOME") == null ? "" : null);
		// The saved value is checked in the server state itself, then again by reopening the page,
		// which must load the box as checked.
		for (Object v : stubs.storage.StorageServer.get().state().getChild("volumes").getChildren())
			if ("HOME".equals(((org.jdom.Element) v).getAttributeValue("name")))
				assertEquals("5", ((org.jdom.Element) v).getAttributeValue("attributes"));
		assertTrue(((JCheckBox) field(volumePage("SRV1_HOME", NSSVolAttributesPage.class), "readOnlyCheckBox")).isSelected());
	}

	@Test
	public void volumeAttributesChangeThePoolByThePoolsOwnMask() throws Exception
	{
		// These tests change shared server state; the finally block restores it for later tests.
		org.jdom.Element state = stubs.storage.StorageServer.get().state();
		org.jdom.Element zlss = state.getChild("lssTypes").getChild("lss");
		String changeable = zlss.getAttributeValue("volChangeableFeatures");
		org.jdom.Element data = (org.jdom.Element) state.getChild("pools").getChildren().get(0);
		try
		{
			// Removes userQuota from the first LSS type's changeable features, then re-initializes
			// the inventory so the page reads the changed mask.
			zlss.setAttribute("volChangeableFeatures", changeable.replace("userQuota ", ""));
			edt(() -> {
				if (StorageMain.statStorage != null)
					StorageMain.statStorage.initialize();
			});
			NSSVolAttributesPage p = volumePage(NSSVolAttributesPage.class);
			JCheckBox share = (JCheckBox) field(p, "poolShareCheckBox");
			// Posted without waiting; the test then polls until the box stays selected before
			// clicking the book's OK.
			SwingUtilities.invokeLater(() -> {
				share.setSelected(true);
				p.actionPerformed(new java.awt.event.ActionEvent(share, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
			});
			click(await("pool change taken", () -> share.isSelected() ? button((Container) window("SRV1_VOL1"), "OK") : null));
			await("book closed", () -> window("SRV1_VOL1") == null ? "" : null);
			assertEquals("2", data.getAttributeValue("attributes"));
		}
		finally
		{
			zlss.setAttribute("volChangeableFeatures", changeable);
			// Restores the mask and the first pool's attributes, then reloads the inventory;
			// statStorage is expected to exist by then.
			data.setAttribute("attributes", "0");
			edt(() -> StorageMain.statStorage.initialize());
		}
	}

	@Test
	public void volumeStatisticsPageShowsTheStatistics() throws Exception
	{
		NSSVolStatisticsPage p = volumePage(NSSVolStatisticsPage.class);
		assertEquals("12", text(p, "numberDeletedFiles"));
		assertEquals("1a2b3c4d-5e6f-11de-80-00-0c29a1b2c3e1", text(p, "nssGUID"));
	}

	@Test
	public void volumeQuotaPageShowsBothPieCharts() throws Exception
	{
		NSSVolStatsQuotaPage p = volumePage(NSSVolStatsQuotaPage.class);
		assertEquals("10.00 GB", text(p, "poolTotalSpace"));
		// Each chart's angles vector gets its slices when the chart is drawn from data, so a
		// non-empty vector means the chart was filled.
		assertFalse(((Vector) field(field(p, "volPieChart"), "angles")).isEmpty());
		assertFalse(((Vector) field(field(p, "poolPieChart"), "angles")).isEmpty());
	}

	@Test
	public void helpOfPagesAndDialogsReachesTheHelpService() throws Exception
	{
		volumePage(NSSVolStatisticsPage.class);
		click(button((Container) window("SRV1_VOL1"), "Help"));
		// Help from a book page must open the help window on the nssstats topic; help from the
		// select dialog must open diskadmin.
		Window help = await("help", () -> window("Help - novellnss"));
		assertTrue(find((Container) help, JLabel.class, new ArrayList<JLabel>()).get(0).getText().contains("nssstats"));
		closeWindows();

		edt(() -> host.select("NSS_TREE/ACME"));
		click(item(((JFrame) host.getShellFrame()).getJMenuBar(), "Tools", "Disk Management", "Devices"));
		Window select = await("select dialog", () -> window("NSS Disk Administration"));
		click(button((Container) select, "Help"));
		help = await("help", () -> window("Help - novellnss"));
		assertTrue(find((Container) help, JLabel.class, new ArrayList<JLabel>()).get(0).getText().contains("diskadmin"));
		// Cancel closes the select dialog, which closeWindows would not click.
		click(button((Container) select, "Cancel"));
	}

	@Test
	public void inventoryIsBuiltFromTheServerReplies() throws Exception
	{
		// Opening a sheet loads the inventory into StorageMain.statStorage, which is read here.
		sheet("Devices", serverDevicePage.class);
		StorageConfiguration inv = StorageMain.statStorage;
		DiskDrive sda = null, raid = null;
		for (Object o : inv.getDiskDriveList())
		{
			DiskDrive d = (DiskDrive) o;
			if (d.getDriveID() == 1)
				sda = d;
			if (d.getDriveID() == 10)
				raid = d;
		}
		assertTrue(raid.getIsRaidDevice());
		assertEquals(2, raid.getRaidSegmentList().size());
		assertEquals(65536, raid.getRaidStripeSize());

		List<String> held = new ArrayList<String>();
		for (Object v : sda.getVolumeList())
			held.add(((Volume) v).getVolumeName() + ":" + ((Volume) v).getVolumeType());
		assertTrue(held.toString(), held.contains("DATA:105") && held.contains("LEGACY:101"));
		Partition free = (Partition) sda.getfreeSpaceList().elementAt(0);
		// (21475885056 + 2147483648) / 512 = 46139392, so the first free-space entry must start at
		// sector 46139392, and its size must run from there to the end of the drive in 512-byte
		// sectors.
		assertEquals((21475885056L + 2147483648L) / 512, free.getOffset());
		assertEquals(sda.getDriveSizeInBytes() / 512 - free.getOffset(), free.getPartitionSize());

		assertEquals("DATA", inv.findLogicalVolume("home").getLogicalVolumePoolName());
		// The LSS type with id 20 must have bit 0x1 set in its supported volume features.
		assertTrue((inv.findLSSFeature(20).getVolSupportedFeatures() & 0x1) != 0);
	}
}
