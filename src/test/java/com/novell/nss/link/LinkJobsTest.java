/*
 * Drives the Swing console host the way a user would, through Ui helpers that run on the event
 * dispatch thread. Each test then checks the effect on the StorageServer stub's XML state and the
 * Directory stub's attributes. Both stubs are shared by all tests, so before each test start
 * removes every vldb element except SRV1's, resets SRV1's service and repair attributes, and sets
 * the directory hosts and back-end ID of ACME and Storage.ACME; it then opens a new shell frame.
 * After each test, stop cancels any open property book and disposes every window. The private
 * helpers find labels, fields and menu items by walking component trees recursively.
 */
package com.novell.nss.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.novell.application.console.widgets.NWrapLabel;

import stubs.console.ConsoleHost;
import stubs.directory.Directory;
import stubs.storage.StorageServer;

/**
 * Junction and VLDB jobs through NSSLinkRegistrator's page, menu, toolbar and popup items as the console host
 * joins them, against the storage server and directory stand-ins.
 */
public class LinkJobsTest
{
	/**
	 * A new console host is built for each test in start and used by select, open and the popup
	 * holder.
	 */
	private ConsoleHost host;

	@Before
	public void start() throws Exception
	{
		// Iterates over a copy because detach removes the element from the live child list that is
		// being walked.
		for (Object o : new ArrayList<Object>(StorageServer.get().state().getChildren("vldb")))
			if (!"SRV1".equals(((Element) o).getAttributeValue("server")))
				((Element) o).detach();
		Element v = vldb();
		v.setAttribute("loaded", "yes").setAttribute("created", "yes").setAttribute("service", "running");
		v.setAttribute("threads", "4").setAttribute("databasePath", "VOL1:\\vldb").setAttribute("autoLoad", "true");
		v.getChild("repair").setAttribute("state", "complete");
		Directory d = Directory.get();
		d.setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV1.ACME" });
		d.setValues("ACME", "VLDB-BackEnd-ID", new String[] { "VDQAD" });
		d.setValues("Storage.ACME", "DFS-VLDB-Hosts", null);
		d.setValues("Storage.ACME", "VLDB-BackEnd-ID", null);
		// The frame is built and shown on the event dispatch thread; Ui.edt hands back the
		// callable's result to this thread.
		host = Ui.edt(new Callable<ConsoleHost>()
		{
			public ConsoleHost call()
			{
				ConsoleHost h = new ConsoleHost();
				h.getShellFrame().setVisible(true);
				return h;
			}
		});
	}

	@After
	public void stop() throws Exception
	{
		Window book = Ui.edt(new Callable<Window>()
		{
			public Window call()
			{
				return Ui.find("Properties of");
			}
		});
		// A property book a test left open is closed with its Cancel button, and the teardown
		// waits until it is gone before disposing the other windows.
		if (book != null)
		{
			Ui.click(book, "Cancel");
			Ui.closed(book);
		}
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// Disposes every window of the JVM, including dialogs a failed test left open, so
				// none of them carry over into the next test.
				for (Window w : Window.getWindows())
					w.dispose();
				return null;
			}
		});
	}

	/** SRV1's VLDB service. */
	private static Element vldb()
	{
		return vldb("SRV1");
	}

	private static Element vldb(String server)
	{
		return StorageServer.Call.find(StorageServer.get().state(), "vldb", "server", server);
	}

	private static Element junction(String path)
	{
		// Looks up a junction by its path among the children of the stub's junctions element.
		// Several tests assert null from this lookup to mean that no such junction exists.
		return StorageServer.Call.find(StorageServer.get().state().getChild("junctions"), "junction", "path", path);
	}

	private void select(final String fullName) throws Exception
	{
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				host.select(fullName);
				return null;
			}
		});
	}

	/** Opens the server's property book at the "Supported Services" page; returns the page. */
	private Container page(String server) throws Exception
	{
		select(server);
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				host.showProperties();
				return null;
			}
		});
		final Window book = Ui.window("Properties of");
		return Ui.edt(new Callable<Container>()
		{
			public Container call() throws Exception
			{
				JTabbedPane tabs = Ui.first(book, JTabbedPane.class);
				tabs.setSelectedIndex(tabs.indexOfTab("Supported Services"));
				java.lang.reflect.Field active = book.getClass().getDeclaredField("active");
				active.setAccessible(true);
				return (Container) active.get(book);
			}
		});
	}

	private static List<String> labels(final Container c) throws Exception
	{
		return Ui.edt(new Callable<List<String>>()
		{
			public List<String> call()
			{
				List<String> out = new ArrayList<String>();
				collect(c, out);
				return out;
			}
		});
	}

	/**
	 * Walks the tree depth first and collects a label's text when the label itself is visible. A
	 * label inside a hidden panel is still collected, because only the label's own visibility is
	 * checked.
	 */
	private static void collect(Container c, List<String> out)
	{
		for (Component k : c.getComponents())
		{
			if (k instanceof JLabel && k.isVisible())
				out.add(((JLabel) k).getText());
			if (k instanceof Container)
				collect((Container) k, out);
		}
	}

	/**
	 * Returns the text of the first text field with that component name. If there is none, it
	 * returns the text of the button with that name; for example, ServerVLDBStart reads "Shut
	 * Down" or "Start Up".
	 */
	private static String text(final Container c, final String name) throws Exception
	{
		return Ui.edt(new Callable<String>()
		{
			public String call()
			{
				for (JTextField f : fields(c))
					if (name.equals(f.getName()))
						return f.getText();
				return Ui.button(c, name).getText();
			}
		});
	}

	private static List<JTextField> fields(Container c)
	{
		List<JTextField> out = new ArrayList<JTextField>();
		for (Component k : c.getComponents())
		{
			if (k instanceof JTextField)
				out.add((JTextField) k);
			else if (k instanceof Container)
				out.addAll(fields((Container) k));
		}
		return out;
	}

	private static void type(final Container c, final String name, final String text) throws Exception
	{
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				for (JTextField f : fields(c))
					if (name.equals(f.getName()))
					{
						f.setText(text);
						// setText fires no key events. The extra KEY_PRESSED for the End key lets
						// the field's key listeners react as they would after real typing.
						f.dispatchEvent(new java.awt.event.KeyEvent(f, java.awt.event.KeyEvent.KEY_PRESSED,
								System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_END, java.awt.event.KeyEvent.CHAR_UNDEFINED));
					}
				return null;
			}
		});
	}

	/** Every showing label and button of the window shows its whole text (if it has one) and ends inside the window's right edge. */
	private static void fits(final Window w) throws Exception
	{
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				fits(w, w);
				return null;
			}
		});
	}

	/**
	 * For each showing label (other than an NWrapLabel) or button, there are two checks. First,
	 * its preferred width must fit in its actual width; for example, preferred 80 against actual
	 * 70 fails as "cut". Labels and buttons with null or empty text skip this first check. Second,
	 * its right edge, converted into window coordinates, must lie left of the window's width.
	 */
	private static void fits(Window w, Container c)
	{
		for (Component k : c.getComponents())
		{
			if (k.isShowing() && (k instanceof JLabel && !(k instanceof NWrapLabel) || k instanceof AbstractButton))
			{
				String text = k instanceof JLabel ? ((JLabel) k).getText() : ((AbstractButton) k).getText();
				String what = text + " " + k.getName();
				assertTrue(what + " cut", text == null || text.length() == 0 || k.getPreferredSize().width <= k.getWidth());
				assertTrue(what + " at the edge", SwingUtilities.convertPoint(c, k.getX() + k.getWidth(), 0, w).x < w.getWidth());
			}
			if (k instanceof Container)
				fits(w, (Container) k);
		}
	}

	/** Clicks the item at that path (menu texts, then the item) of a menu bar or popup menu. */
	private static void menu(final MenuElement top, final String... path) throws Exception
	{
		final JMenuItem item = Ui.edt(new Callable<JMenuItem>()
		{
			public JMenuItem call()
			{
				// Each name in the path picks one level. For a JMenu its popup menu's items are
				// searched, otherwise the element's own sub-elements. If several items carry the
				// same text, the last one wins, and a missing name fails the test.
				MenuElement m = top;
				for (String name : path)
				{
					MenuElement next = null;
					MenuElement[] kids = m instanceof JMenu ? ((JMenu) m).getPopupMenu().getSubElements() : m.getSubElements();
					for (MenuElement k : kids)
						if (k instanceof JMenuItem && name.equals(((JMenuItem) k).getText()))
							next = k;
					assertNotNull("no menu item " + name, next);
					m = next;
				}
				return (JMenuItem) m;
			}
		});
		// The click is posted and not waited for. If the click opens a modal dialog, a waiting
		// call would block until that dialog closed, while the test still has to handle it.
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				item.doClick();
			}
		});
	}

	private static List<String> replicaSites(final Container page) throws Exception
	{
		return Ui.edt(new Callable<List<String>>()
		{
			public List<String> call()
			{
				// The first combo box on the page is taken to be the replica site list.
				// String.valueOf turns a null item into "null".
				JComboBox sites = Ui.first(page, JComboBox.class);
				List<String> out = new ArrayList<String>();
				for (int i = 0; i < sites.getItemCount(); i++)
					out.add(String.valueOf(sites.getItemAt(i)));
				return out;
			}
		});
	}

	private static String dbPath(final Container page) throws Exception
	{
		return Ui.edt(new Callable<String>()
		{
			public String call()
			{
				return fields(page).get(0).getText();
			}
		});
	}

	// ---- the "Supported Services" page of a server ----

	@Test
	public void supportedServicesPageShowsServerAndDirectoryData() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		List<String> shown = labels(page);
		// "1.2.0    Build: 5" must match the label's text exactly, including the four spaces.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("ACME", "Running", "VDQAD", "1.2.0    Build: 5")));
		assertEquals("VOL1:\\vldb", dbPath(page));
		assertEquals("4", text(page, "ServerThreadNumber"));
		assertEquals(Arrays.asList("SRV1"), replicaSites(page));
		Ui.shot("supported-services");
	}

	@Test
	public void replicaSitesComeFromTheDirectory() throws Exception
	{
		Directory.get().setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV1.ACME", "SRV2.Storage.ACME" });
		Container page = page("NSS_TREE/SRV1.ACME");
		assertEquals(Arrays.asList("SRV1", "SRV2.Storage"), replicaSites(page));
	}

	@Test
	public void shutDownAndStartUpTheModule() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Shut Down");
		assertEquals("no", vldb().getAttributeValue("loaded"));
		assertEquals("Start Up", text(page, "ServerVLDBStart"));
		Ui.click(page, "Start Up");
		assertEquals("yes", vldb().getAttributeValue("loaded"));
		assertEquals("Shut Down", text(page, "ServerVLDBStart"));
		assertTrue(labels(page).contains("Running"));
	}

	@Test
	public void stopAndStartTheService() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Stop Service");
		assertEquals("stopped", vldb().getAttributeValue("service"));
		assertTrue(labels(page).contains("Stopped"));
		Ui.click(page, "Start Service");
		assertEquals("running", vldb().getAttributeValue("service"));
		assertEquals("Stop Service", text(page, "ServerVLDBStop"));
	}

	@Test
	public void saveConfigurationTakesOneToSixteenThreads() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Window book = Ui.window("Properties of");
		// A value of 17 is out of range: Apply must show a message naming 17 and leave the stub's
		// threads at "4".
		type(page, "ServerThreadNumber", "17");
		Ui.click(book, "Apply");
		assertTrue(Ui.message("OK").contains("17"));
		assertEquals("4", vldb().getAttributeValue("threads"));

		type(page, "ServerThreadNumber", "16");
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// The first text field found is the database path field (see dbPath).
				fields(page).get(0).setText("HOME:\\vldb");
				return null;
			}
		});
		Ui.click(page, "ServerAutoStart");
		Ui.click(book, "Apply");
		assertEquals("16", vldb().getAttributeValue("threads"));
		assertEquals("HOME:\\vldb", vldb().getAttributeValue("databasePath"));
		assertEquals("false", vldb().getAttributeValue("autoLoad"));
	}

	@Test
	public void editAfterLeavingThePageAndComingBackIsSaved() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		final Window book = Ui.window("Properties of");
		type(page, "ServerThreadNumber", "8");
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				JTabbedPane tabs = Ui.first(book, JTabbedPane.class);
				int here = tabs.indexOfTab("Supported Services");
				// Switches to a different tab and back: if the services tab is at 0 it goes to 1,
				// otherwise to 0. The value typed after returning must still be saved by Apply.
				tabs.setSelectedIndex(here == 0 ? 1 : 0);
				tabs.setSelectedIndex(here);
				return null;
			}
		});
		type(page, "ServerThreadNumber", "8");
		Ui.click(book, "Apply");
		assertEquals("8", vldb().getAttributeValue("threads"));
	}

	@Test
	public void browseForTheDatabaseLocation() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Browse");
		Window browser = Ui.window("Select Object");
		Ui.pick(browser, "ACME", "SRV1_HOME", "users", "jdoe");
		Ui.shot("browse");
		Ui.click(browser, "OK");
		Ui.closed(browser);
		assertEquals("HOME:\\users\\jdoe", dbPath(page));
		Ui.click(Ui.window("Properties of"), "Apply");
		assertEquals("HOME:\\users\\jdoe", vldb().getAttributeValue("databasePath"));
	}

	/** Chooses a level in the repair dialog and presses OK. */
	private static void repairAt(String level) throws Exception
	{
		// level names the control to click in the repair dialog. One test passes the localized
		// text from linkText instead of a name.
		Window levels = Ui.window("VLDB Repair Levels for Server SRV1");
		Ui.click(levels, level);
		Ui.click(levels, "OKVLDBRepair");
	}

	@Test
	public void repairAtChosenLevelShowsItsProgress() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		fits(SwingUtilities.getWindowAncestor(page));
		Ui.click(page, "Repair...");
		// Per the checks in these tests, HiRepairLevel leads to repair level "rebuild",
		// MidRepairLevel to "refresh", and the repairLowLevel choice to "lowLevel".
		repairAt("HiRepairLevel");
		Window stats = Ui.window("VLDB Statistics for Server SRV1");
		assertEquals("repairing", vldb().getChild("repair").getAttributeValue("state"));
		assertEquals("rebuild", vldb().getChild("repair").getAttributeValue("level"));
		assertTrue(labels(stats).toString(), labels(stats).toString().contains("Repair in progress ("));
		// The statistics window must not show the date that LinkMain formats from "0".
		assertFalse(labels(stats).toString(), labels(stats).contains(LinkMain.changeToDateFormat("0", false)));
		fits(stats);
		Ui.shot("repair-statistics");
		Ui.click(stats, "CloseVLDBStats");
		Ui.closed(stats);
		assertEquals("Stop Repair", text(page, "ServerVLDBRepair"));
		assertTrue(labels(page).contains("Repair in process"));
	}

	@Test
	public void stopARunningRepair() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Repair...");
		repairAt("HiRepairLevel");
		Ui.click(Ui.window("VLDB Statistics for Server SRV1"), "CloseVLDBStats");
		Ui.click(page, "Stop Repair");
		assertEquals("aborted", vldb().getChild("repair").getAttributeValue("status"));
		assertEquals("Repair...", text(page, "ServerVLDBRepair"));
		assertTrue(labels(page).contains("Running"));
		Ui.click(page, "Statistics...");
		Window stats = Ui.window("VLDB Statistics for Server SRV1");
		assertTrue(labels(stats).toString(), labels(stats).containsAll(Arrays.asList("No repair in progress", "Canceled by user")));
		Ui.shot("stopped-repair");
		Ui.click(stats, "CloseVLDBStats");
		Ui.closed(stats);
	}

	@Test
	public void repairNeedingAStoppedServiceStopsItAfterAsking() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Repair...");
		repairAt(linkText("repairLowLevel"));
		assertTrue(Ui.message("OK").length() > 0);
		Ui.click(Ui.window("VLDB Statistics for Server SRV1"), "CloseVLDBStats");
		assertEquals("stopped", vldb().getAttributeValue("service"));
		assertEquals("lowLevel", vldb().getChild("repair").getAttributeValue("level"));
		assertEquals("repairing", vldb().getChild("repair").getAttributeValue("state"));
	}

	@Test
	public void repairNeedingARunningServiceStartsItAfterAsking() throws Exception
	{
		Directory.get().setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV1.ACME", "SRV2.Storage.ACME" });
		vldb().setAttribute("service", "stopped");
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Repair...");
		repairAt("MidRepairLevel");
		assertTrue(Ui.message("OK").length() > 0);
		Ui.click(Ui.window("VLDB Statistics for Server SRV1"), "CloseVLDBStats");
		assertEquals("running", vldb().getAttributeValue("service"));
		assertEquals("refresh", vldb().getChild("repair").getAttributeValue("level"));
	}

	@Test
	public void statisticsDialogShowsTheServersCounts() throws Exception
	{
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Statistics...");
		Window stats = Ui.window("VLDB Statistics for Server SRV1");
		List<String> shown = labels(stats);
		// The expected lookup count is read from the stub's statistics element, so the check
		// follows whatever value the stub holds.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
			vldb().getChild("statistics").getAttributeValue("lookup"), "2009-11-20", "Repair complete")));
		Ui.shot("statistics");
		Ui.click(stats, "CloseVLDBStats");
		Ui.closed(stats);
	}

	@Test
	public void statisticsDialogClosedByItsTitleBarStopsRefreshing() throws Exception
	{
		Ui.click(page("NSS_TREE/SRV1.ACME"), "Statistics...");
		final Window stats = Ui.window("VLDB Statistics for Server SRV1");
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// WINDOW_CLOSING is the event the title bar's close box sends, not a press of the
				// dialog's own close button.
				stats.dispatchEvent(new java.awt.event.WindowEvent(stats, java.awt.event.WindowEvent.WINDOW_CLOSING));
				return null;
			}
		});
		Ui.closed(stats);
		// the dialog refreshes every 10 s while it is open: closed, it asks the server no more
		java.lang.reflect.Field timer = stats.getClass().getDeclaredField("refreshTimer");
		timer.setAccessible(true);
		assertFalse(((javax.swing.Timer) timer.get(stats)).isRunning());
	}

	private static String linkText(String key)
	{
		return NSSLinkTools.getString(key);
	}

	// ---- junctions from the volume, directory and file objects ----

	private static String request(String xml)
	{
		return request("SRV1", xml);
	}

	private static String request(String server, String xml)
	{
		// Sends an XML request straight to the stub's manage.cmd on the given server, without
		// going through the console. The tests use it to set up or clear junctions and services
		// before driving the UI.
		return StorageServer.get().execute("Manage_NSS/manage.cmd", "command", xml, server);
	}

	/** Selects an object by opening the console's tree down the names given. */
	private void open(String... names) throws Exception
	{
		Ui.pick(host.getShellFrame(), names);
	}

	@Test
	public void newJunctionOnADirectory() throws Exception
	{
		// Deletes LINK12 first so the wizard can create it again on every run.
		request("<nssRequest><junction><deleteJunction><junctionPath>VOL1:/projects/LINK12</junctionPath>"
			+ "</deleteJunction></junction></nssRequest>");
		open("NSS_TREE", "ACME", "SRV1_VOL1", "projects");
		Ui.click(host.getShellFrame(), "Create Junction");
		Window wizard = Ui.window("Create a New Junction");
		Ui.click(wizard, "Browse");
		Window browser = Ui.window("Select Object");
		Ui.pick(browser, "NSS_TREE", "ACME", "SRV1_HOME");
		Ui.click(browser, "OK");
		Ui.shot("junction-target");
		Ui.click(wizard, "Next >");
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				JTextField name = null;
				// On the wizard's second page, the last showing text field is taken as the name
				// field. If no field is showing, name stays null and setText throws.
				for (JTextField f : fields(Ui.find("Create a New Junction")))
					if (f.isShowing())
						name = f;
				name.setText("LINK12");
				return null;
			}
		});
		Ui.shot("junction-name");
		Ui.click(wizard, "Finish");
		Ui.closed(wizard);
		Element j = junction("VOL1:/projects/LINK12");
		assertNotNull(j);
		assertEquals("SRV1_HOME.ACME", j.getAttributeValue("target"));
		assertEquals("4", j.getAttributeValue("nameSpace"));
	}

	/** Types into the wizard's showing, enabled text field. */
	private static void typeShowing(final String text) throws Exception
	{
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// Sets the text of every showing, enabled field of the wizard, not just the first
				// one.
				for (JTextField f : fields(Ui.find("Create a New Junction")))
					if (f.isShowing() && f.isEnabled())
						f.setText(text);
				return null;
			}
		});
	}

	@Test
	public void newJunctionToAVolumeTypedByNameTakesThatVolumesGuid() throws Exception
	{
		request("<nssRequest><junction><deleteJunction><junctionPath>VOL1:/projects/LINK12T</junctionPath>"
			+ "</deleteJunction></junction></nssRequest>");
		open("NSS_TREE", "ACME", "SRV1_VOL1", "projects");
		Ui.click(host.getShellFrame(), "Create Junction");
		Window wizard = Ui.window("Create a New Junction");
		typeShowing("SRV1_SCRATCH.ACME");
		Ui.click(wizard, "Next >");
		typeShowing("LINK12T");
		Ui.click(wizard, "Finish");
		assertTrue(Ui.message("OK").contains("SRV1_SCRATCH.ACME"));
		Ui.closed(wizard);
		Element j = junction("VOL1:/projects/LINK12T");
		assertNotNull(j);
		// The junction must record the GUID the stub holds for the volume that was typed by name,
		// since no GUID is entered in the wizard.
		assertEquals("708192a3-b4c5-11de-80-00-0c29a1b2c3e7", j.getAttributeValue("guid"));
	}

	/** Whether the wizard's Next and Finish buttons are enabled. */
	private static List<Boolean> nextFinish(final Window wizard) throws Exception
	{
		return Ui.edt(new Callable<List<Boolean>>()
		{
			public List<Boolean> call()
			{
				return Arrays.asList(Ui.button(wizard, "Next >").isEnabled(), Ui.button(wizard, "Finish").isEnabled());
			}
		});
	}

	@Test
	public void junctionWizardFinishesOnlyOnItsLastPage() throws Exception
	{
		open("NSS_TREE", "ACME", "SRV1_VOL1", "projects");
		Ui.click(host.getShellFrame(), "Create Junction");
		Window wizard = Ui.window("Create a New Junction");
		typeShowing("SRV1_HOME.ACME");
		// The first page allows Next but not Finish; after Next, the last page allows Finish but
		// not Next.
		assertEquals(Arrays.asList(true, false), nextFinish(wizard));
		Ui.click(wizard, "Next >");
		assertEquals(Arrays.asList(false, true), nextFinish(wizard));
		Ui.click(wizard, "Cancel");
		Ui.closed(wizard);
	}

	@Test
	public void newJunctionOnAVolumeOfADeactivatedPoolShowsTheServersErrorAndKeepsTheWizard() throws Exception
	{
		// Precondition: the stub's pool SHARED, which holds SHVOL, is in state "Deactive".
		assertEquals("Deactive", StorageServer.Call.find(StorageServer.get().state().getChild("pools"), "pool", "name", "SHARED")
			.getAttributeValue("state"));
		open("NSS_TREE", "ACME", "SRV1_SHVOL");
		Ui.click(host.getShellFrame(), "Create Junction");
		Window wizard = Ui.window("Create a New Junction");
		typeShowing("SRV1_HOME.ACME");
		Ui.click(wizard, "Next >");
		typeShowing("LINK12S");
		Ui.click(wizard, "Finish");
		// The server's error code must reach the message, and the wizard must stay open so the
		// user can change the input.
		assertTrue(Ui.message("OK").contains("20801"));
		assertTrue(wizard.isShowing());
		Ui.click(wizard, "Cancel");
		Ui.closed(wizard);
		assertNull(junction("SHVOL:/LINK12S"));
	}

	@Test
	public void newJunctionToAVolumeNamedInAContextThatDoesNotHoldItFindsNoSuchObject() throws Exception
	{
		open("NSS_TREE", "ACME", "SRV1_VOL1", "projects");
		Ui.click(host.getShellFrame(), "Create Junction");
		Window wizard = Ui.window("Create a New Junction");
		typeShowing("SRV1_HOME.Storage.ACME");
		Ui.click(wizard, "Next >");
		typeShowing("LINK12W");
		Ui.click(wizard, "Finish");
		// Four messages are dismissed in a row; the text of the second one is not checked.
		assertTrue(Ui.message("OK").contains("no such object: SRV1_HOME"));
		Ui.message("OK");
		assertTrue(Ui.message("OK").contains("is not accessible"));
		assertTrue(Ui.message("OK").contains("no such object"));
		assertTrue(wizard.isShowing());
		Ui.click(wizard, "Cancel");
		Ui.closed(wizard);
		assertNull(junction("VOL1:/projects/LINK12W"));
	}

	@Test
	public void deleteJunctionFromTheFilesPopupMenu() throws Exception
	{
		// Creates the junction through a direct request only when it is missing, so the test also
		// works after an earlier run has deleted it.
		if (junction("VOL1:/shared/TOHOME") == null)
			request("<nssRequest><junction><createJunction><junctionPath>VOL1:/shared</junctionPath><junctionName>TOHOME"
				+ "</junctionName><junctionDefinition>/../junction/.SRV1_HOME.ACME.NSS_TREE./0x3c4d5e6f</junctionDefinition>"
				+ "<nameSpace>4</nameSpace></createJunction></junction></nssRequest>");
		open("NSS_TREE", "ACME", "SRV1_VOL1", "shared", "TOHOME");
		JPopupMenuHolder popup = new JPopupMenuHolder();
		menu(popup.get(), "Delete Shortcut", "Junction");
		// The menu click is posted without waiting (see menu), so the test polls up to 50 × 100
		// ms, 5 s in all, for the junction to disappear.
		for (int i = 0; i < 50 && junction("VOL1:/shared/TOHOME") != null; i++)
			Thread.sleep(100);
		assertNull(junction("VOL1:/shared/TOHOME"));
	}

	@Test
	public void deleteJunctionOnAFileThatIsNoJunctionShowsTheServersError() throws Exception
	{
		open("NSS_TREE", "ACME", "SRV1_VOL1", "projects", "plan.txt");
		menu(new JPopupMenuHolder().get(), "Delete Shortcut", "Junction");
		assertTrue(Ui.message("OK").contains("20407"));
	}

	/**
	 * Fetches the host's current popup menu on the event dispatch thread. It is an inner class
	 * because it reads the test's host field.
	 */
	private final class JPopupMenuHolder
	{
		javax.swing.JPopupMenu get() throws Exception
		{
			return Ui.edt(new Callable<javax.swing.JPopupMenu>()
			{
				public javax.swing.JPopupMenu call()
				{
					return host.popupMenu();
				}
			});
		}
	}

	// ---- replicas and management contexts ----

	private static List<String> hosts(String container)
	{
		String[] h = Directory.get().values(container, "DFS-VLDB-Hosts");
		// A container without the attribute gives an empty list rather than null. The list from
		// Arrays.asList is fixed-size.
		return h == null ? new ArrayList<String>() : Arrays.asList(h);
	}

	@Test
	public void addThisServerAsAReplica() throws Exception
	{
		Container page = page("NSS_TREE/SRV2.Storage.ACME");
		assertTrue(labels(page).contains("Not configured as a VLDB server"));
		Ui.click(page, "Add Replica...");
		Window wizard = Ui.window("Add Server to DFS Management Context");
		Ui.shot("add-replica");
		fits(wizard);
		// the replica site "SRV2.Storage" is named relative to the management context above the server;
		// the browse opens at SRV2's container, in the whole tree, and a volume chosen is its root
		Ui.click(wizard, "browseButton");
		Window browser = Ui.window("Select Object");
		Ui.pick(browser, "ACME", "SRV1_SCRATCH");
		Ui.click(browser, "OK");
		Ui.closed(browser);
		Ui.click(wizard, "Finish");
		Ui.closed(wizard);
		// Finishing the wizard appends SRV2 to ACME's hosts. Picking the SRV1_SCRATCH volume
		// itself gives its root, SCRATCH:\, as the database path.
		assertEquals(Arrays.asList("SRV1.ACME", "SRV2.Storage.ACME"), hosts("ACME"));
		assertEquals("SCRATCH:\\", vldb("SRV2").getAttributeValue("databasePath"));
		assertEquals("running", vldb("SRV2").getAttributeValue("service"));
		assertTrue(labels(page).contains("Running"));
		assertEquals(Arrays.asList("SRV1", "SRV2.Storage"), replicaSites(page));
		assertFalse(Ui.edt(new Callable<Boolean>()
		{
			public Boolean call()
			{
				// Once the server is a replica, its Add Replica button must be disabled.
				return Ui.button(page, "ServerVLDBAddReplica").isEnabled();
			}
		}));
	}

	@Test
	public void browseForTheDatabaseLocationOfANewReplica() throws Exception
	{
		Directory.get().setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV2.Storage.ACME" });
		Container page = page("NSS_TREE/SRV1.ACME");
		Ui.click(page, "Add Replica...");
		Window wizard = Ui.window("Add Server to DFS Management Context");
		Ui.click(wizard, "browseButton");
		Window browser = Ui.window("Select Object");
		Ui.pick(browser, "ACME", "SRV1_VOL1", "projects");
		Ui.shot("replica-browse");
		Ui.click(browser, "OK");
		Ui.closed(browser);
		Ui.click(wizard, "Finish");
		Ui.closed(wizard);
		assertEquals("VOL1:\\projects", vldb().getAttributeValue("databasePath"));
	}

	@Test
	public void removeThisServerAsAReplica() throws Exception
	{
		Directory.get().setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV1.ACME", "SRV2.Storage.ACME" });
		// Gives SRV2 a VLDB service directly in the stub, so the page has a running replica to
		// remove.
		request("SRV2", "<nssRequest><vldb><createNewService><databasePath>VOL1:\\v2</databasePath></createNewService></vldb></nssRequest>");
		Container page = page("NSS_TREE/SRV2.Storage.ACME");
		Ui.click(page, "Remove Replica...");
		assertTrue(Ui.message("OK").contains("SRV2"));
		assertEquals(Arrays.asList("SRV1.ACME"), hosts("ACME"));
		// Removing the replica unloads SRV2's module and leaves SRV1's loaded.
		assertEquals("no", vldb("SRV2").getAttributeValue("loaded"));
		assertEquals("yes", vldb().getAttributeValue("loaded"));
		assertEquals(Arrays.asList("SRV1"), replicaSites(page));
	}

	@Test
	public void newManagementContextOnAnOrganizationalUnit() throws Exception
	{
		select("NSS_TREE/Storage.ACME");
		menu(((javax.swing.JFrame) host.getShellFrame()).getJMenuBar(), "File", "New", "DFS Management Context...");
		final Window wizard = Ui.window("Create a New DFS Management Context");
		Ui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// Selects the first server in the list; the ">>" click then moves it into the
				// chosen servers.
				Ui.first(wizard, javax.swing.JList.class).setSelectedIndex(0);
				return null;
			}
		});
		Ui.click(wizard, ">>");
		Ui.shot("select-servers");
		Ui.click(wizard, "Next >");
		Ui.shot("settings");
		Ui.click(wizard, "Finish");
		Ui.closed(wizard);
		assertEquals(Arrays.asList("SRV2.Storage.ACME"), hosts("Storage.ACME"));
		// The new context must carry the back-end ID VDQAD, the same value ACME holds. Creating it
		// must also start a "rebuild" repair on SRV2.
		assertEquals("VDQAD", Directory.get().values("Storage.ACME", "VLDB-BackEnd-ID")[0]);
		assertEquals("rebuild", vldb("SRV2").getChild("repair").getAttributeValue("level"));
		assertEquals("repairing", vldb("SRV2").getChild("repair").getAttributeValue("state"));
	}
}
