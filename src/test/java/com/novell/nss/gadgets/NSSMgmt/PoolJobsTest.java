/*
 * JUnit tests that drive the storage-pool pages over a WebClient session, calling the gadget
 * NSSMgmt with NPAction/NPState parameters and the task nss.Pools with nextState parameters, then
 * checking the returned HTML for fixed fragments. Each test gets a fresh session with SRV1.ACME
 * selected, and the session carries the selected pool and any wizard or pending warning from one
 * call to the next, so the order of calls within a test is part of what it checks. Helpers build
 * the pool page, test whether a pool is listed, run the create wizard and read a button's form
 * action. Two tests also edit the StorageServer stub's state directly, and each test uses its own
 * pool names.
 */
package com.novell.nss.gadgets.NSSMgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jdom.Element;
import org.junit.Before;
import org.junit.Test;

import stubs.storage.StorageServer;

/** The storage page and pools through the web host: the gadget NSSMgmt and the task nss.Pools. */
public class PoolJobsTest
{
	private WebClient web;

	@Before
	public void selectServer() throws Exception
	{
		web = new WebClient();
		// Connects to SRV1.ACME through the gadget, so every test starts with a server chosen.
		// storageMainPage builds its own clients instead.
		web.gadget("NPAction=PoolSelectServer&NPState=PoolMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	/**
	 * Selects the pool through nssPoolName and returns the main page. Tests call it before gadget
	 * actions that name no pool, such as rename at 100, so that those actions have a selected
	 * pool.
	 */
	private String poolPage(String pool) throws Exception
	{
		return web.gadget("NPAction=PoolMainPage&NPState=PoolMainPage", "nssPoolName=" + pool);
	}

	private static boolean listed(String page, String pool)
	{
		// The value is matched with its closing quote, so W6POOL is not counted as listed just
		// because a name such as W6POOLX appears.
		return page.contains("name=\"Pools\" value=\"" + pool + "\"");
	}

	/** The create-pool wizard of the task, started as the gadget's "New pool" button starts it. */
	private String createPool(String name, String device, int mb) throws Exception
	{
		// The three steps must run in this order: start the wizard, give the name, then finish
		// with the device's form key set to the size in MB, for example device0x4=100, with
		// activate on.
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=PoolMainPage", "");
		web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=" + name);
		return web.task("nss.Pools", "nextState=PoolCreate&nssWizardAction=finish", device + "=" + mb + "&activate=on");
	}

	@Test
	public void storageMainPage() throws Exception
	{
		// Uses fresh clients with no server selected, so this checks the storage page that comes
		// before the connection.
		String page = new WebClient().gadget("NPState=NSSMainPage", "");
		assertTrue(page.contains("name=\"nssServerName\""));
		assertTrue(page.contains("NPAction=PoolSelectServer"));
		assertTrue(new WebClient().task("nss.Storage", "", "").contains("nextState=PoolSelectServer"));
	}

	@Test
	public void listPoolsAndDetails() throws Exception
	{
		String page = poolPage("DATA");
		assertTrue(listed(page, "DATA") && listed(page, "SHARED") && listed(page, "TEMP"));
		assertTrue(page.contains("<span class=\"name\">VOL1</span>"));
		// The task's own server-select step lists the stub's pools as well, TEMP among them.
		assertTrue(web.task("nss.Pools", "nextState=PoolSelectServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("value=\"TEMP\""));
	}

	@Test
	public void createPoolWizardNextBackFinish() throws Exception
	{
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new", "");
		assertTrue(web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=W3POOL").contains("name=\"device0x3\""));
		// Going back from the free-space step with 400 MB given returns to the name step; the name
		// then has to be given again at 67 before finish.
		assertTrue(web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=back", "device0x3=400").contains("<h2>PoolWizardName</h2>"));
		assertTrue(web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=W3POOL").contains("<h2>PoolFreeSpace</h2>"));
		assertTrue(web.task("nss.Pools", "nextState=PoolCreate&nssWizardAction=finish", "device0x3=400&activate=on").contains("Done."));
		// Worked result: 400 MB on device0x3 must show as 400.00 MB in the size span at 70.
		assertTrue(listed(poolPage("W3POOL"), "W3POOL"));
		assertTrue(poolPage("W3POOL").contains("<span class=\"size\">400.00 MB"));
	}

	@Test
	public void newPoolNameInUseIsRejected() throws Exception
	{
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new", "");
		String page = web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=DATA");
		// DATA already exists in the stub, so the name step stays on the page with the server's
		// message.
		assertTrue(page.contains("<p class=\"message\">The given pool name already exists.</p>"));
	}

	@Test
	public void newPoolOnSharedDeviceTakesTheClusterStep() throws Exception
	{
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=PoolMainPage", "");
		String page = web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=W3SHARED");
		// Unlike the plain wizard, the free-space step's button leads to PoolClusterInfo, not
		// PoolCreate.
		assertTrue(page.contains("formaction=\"frameservice?taskId=nss.Pools&amp;nextState=PoolClusterInfo&amp;nssWizardAction=next&amp;\""));
		// no cluster software runs: a warning offers to create the pool anyway, or to cancel and clean up
		page = web.task("nss.Pools", "nextState=PoolClusterInfo&nssWizardAction=next", "device0x2=100&activate=on&EnableCluster=on");
		assertTrue(page, page.contains("value=\"Continue\" formaction=\"frameservice?taskId=nss.Pools&amp;nextState=PoolCreate&amp;"));
		assertTrue(page.contains("nssCleanup=PoolCleanup\">Cancel"));
		// An empty nssWizardAction on PoolCreate answers the warning's Continue and creates the
		// pool.
		assertTrue(web.task("nss.Pools", "nextState=PoolCreate&nssWizardAction=", "").contains("Done."));
		assertTrue(poolPage("W3SHARED").contains("<span class=\"shared\">Sharable for Clustering</span>"));
	}

	@Test
	public void renamePool() throws Exception
	{
		createPool("W4POOL", "device0x4", 100);
		poolPage("W4POOL");
		// The rename names only the new name and acts on the pool selected at 99.
		assertTrue(web.gadget("NPState=PoolRename", "PoolName=W4NEW").contains("Done."));
		String page = poolPage("W4NEW");
		assertTrue(listed(page, "W4NEW"));
		assertFalse(listed(page, "W4POOL"));
	}

	@Test
	public void expandPool() throws Exception
	{
		createPool("W5POOL", "device0x4", 100);
		poolPage("W5POOL");
		assertTrue(web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=start&nssAction=resize", "").contains("expandPool"));
		web.task("nss.Pools", "nextState=PoolExpand&nssWizardAction=finish", "device0x4=200");
		// Worked result: 100 MB at creation plus 200 MB from the expand gives 300.00 MB.
		assertTrue(poolPage("W5POOL").contains("<span class=\"size\">300.00 MB"));
	}

	@Test
	public void deletePool() throws Exception
	{
		createPool("W6POOL", "device0x4", 100);
		// The gadget's delete takes the pool from the Pools field; 121 checks that it is gone from
		// DATA's page.
		assertTrue(web.gadget("NPState=PoolDelete", "Pools=W6POOL").contains("Done."));
		assertFalse(listed(poolPage("DATA"), "W6POOL"));
	}

	@Test
	public void deactivateAndActivatePool() throws Exception
	{
		createPool("W7POOL", "device0x4", 100);
		// The gadget deactivates and the task at 130 activates, so both paths are checked on one
		// pool.
		web.gadget("NPState=PoolChangeState&nssPoolState=PoolDeactivate", "Pools=W7POOL");
		assertTrue(poolPage("W7POOL").contains("<span class=\"state\">Deactive</span>"));
		web.task("nss.Pools", "nextState=PoolChangeState&nssPoolState=PoolActivate", "Pools=W7POOL");
		assertTrue(poolPage("W7POOL").contains("<span class=\"state\">Active</span>"));
	}

	@Test
	public void deactivateSharedPoolWarningOffersOnlyItsAnswers() throws Exception
	{
		// no link leaves the warning with SHARED still pending; Cancel clears it, so TEMP is the one activated
		String page = web.gadget("NPState=PoolChangeState&nssPoolState=PoolActivate", "Pools=SHARED");
		// The warning page must offer only its form buttons, with no href links out of it.
		assertTrue(page, page.contains("Do you want to activate anyway?") && !page.contains("href="));
		// The gadget's cleanup clears the pending activation of SHARED before the task's delete
		// warning at 141.
		web.gadget("NPAction=PoolCleanup&NPState=PoolMainPage&nssCleanup=PoolCleanup", "");
		page = web.task("nss.Pools", "nextState=PoolDelete", "Pools=SHARED");
		assertTrue(page, page.contains("Do you want to continue?") && !page.contains("href="));
		web.task("nss.Pools", "nextState=PoolMainPage&nssCleanup=PoolCleanup", "");
		web.task("nss.Pools", "nextState=PoolChangeState&nssPoolState=PoolActivate", "Pools=TEMP");
		// TEMP is activated while SHARED stays deactive, showing the pending SHARED request was
		// not reused.
		assertTrue(poolPage("TEMP").contains("<span class=\"state\">Active</span>") && poolPage("SHARED").contains("<span class=\"state\">Deactive</span>"));
	}

	@Test
	public void deactivateWarningLeftByAnotherPage() throws Exception
	{
		// the warning is left by the task's start page, then by the gadget: each Activate takes the pool ticked there
		assertTrue(web.task("nss.Pools", "nextState=PoolChangeState&nssPoolState=PoolActivate", "Pools=SHARED").contains("activate anyway?"));
		// Empty parameters show the task's start page, leaving the activate warning for SHARED
		// behind.
		assertTrue(web.task("nss.Pools", "", "").contains("value=\"TEMP\""));
		// Activate with nssCleanup drops the pending SHARED request and acts on the ticked TEMP,
		// as 155 confirms.
		web.task("nss.Pools", "nextState=PoolChangeState&nssWizardAction=&nssPoolState=PoolActivate&nssCleanup=PoolCleanup", "Pools=TEMP");
		assertTrue(poolPage("SHARED").contains("<span class=\"state\">Deactive</span>"));
		assertTrue(web.task("nss.Pools", "nextState=PoolChangeState&nssPoolState=PoolActivate", "Pools=SHARED").contains("activate anyway?"));
		// The gadget's cleanup action combined with Activate likewise acts on TEMP only.
		web.gadget("NPAction=PoolCleanup&NPState=PoolChangeState&nssPoolState=PoolActivate", "Pools=TEMP");
		assertTrue(poolPage("TEMP").contains("<span class=\"state\">Active</span>") && poolPage("SHARED").contains("<span class=\"state\">Deactive</span>"));
	}

	/** The form action of the button labelled label on page. */
	private static String formaction(String page, String label)
	{
		// Expects the value attribute immediately followed by formaction and captures up to the
		// next quote; the label is inserted into the pattern as given.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("value=\"" + label + "\" formaction=\"([^\"]*)\"").matcher(page);
		// Fails with the label as its message when the page has no such button.
		assertTrue(label, m.find());
		// Entities are decoded so the action can be posted back as a plain query.
		return m.group(1).replace("&amp;", "&");
	}

	@Test
	public void deactivateWarningLeftByTheBrowsersBack() throws Exception
	{
		// the task's pool page shown again from the browser's cache: its Deactivate acts on the pool ticked, not SHARED
		createPool("W7BACK", "device0x4", 100);
		// This page is kept and its buttons are reused after the warning, as when the browser
		// shows it again from cache.
		String page = web.task("nss.Pools", "nextState=PoolSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.post(formaction(page, "Activate"), "Pools=SHARED").contains("activate anyway?"));
		// Deactivate from the kept page must act on W7BACK. Both pools end deactive at 177, SHARED
		// because it was never activated.
		web.post(formaction(page, "Deactivate"), "Pools=W7BACK");
		assertTrue(poolPage("W7BACK").contains("<span class=\"state\">Deactive</span>") && poolPage("SHARED").contains("<span class=\"state\">Deactive</span>"));
	}

	@Test
	public void deletePoolGadgetWarningLeftByTheBrowsersBack() throws Exception
	{
		// the gadget's pool page shown again from the browser's cache: its Delete deletes the pool ticked, not SHARED
		createPool("W6BACK", "device0x4", 100);
		String page = poolPage("DATA");
		// The first Delete, on SHARED, stops at its confirmation warning.
		assertTrue(web.post(formaction(page, "Delete"), "Pools=SHARED").contains("Do you want to continue?"));
		// The second Delete from the same kept page deletes W6BACK outright, not the pending
		// SHARED.
		assertTrue(web.post(formaction(page, "Delete"), "Pools=W6BACK").contains("Done."));
		page = poolPage("DATA");
		assertTrue(page, !listed(page, "W6BACK") && listed(page, "SHARED"));
	}

	@Test
	public void poolWizardLeftByAnotherWayThanCancel() throws Exception
	{
		// a new pool's wizard left by the task's start page (name and 300 MB given): the next New pool and TEMP's Increase size start empty
		String page = web.task("nss.Pools", "nextState=PoolSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		// Inner post: New pool from the start page; outer post: Next with the name W3LEFT.
		web.post(formaction(web.post(formaction(page, "New pool"), ""), "Next"), "PoolName=W3LEFT");
		// Goes back with 300 MB entered, then leaves the wizard through the start page at 199.
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=back", "device0x3=300&activate=on");
		page = web.post(formaction(web.task("nss.Pools", "", ""), "New pool"), "");
		// The restarted wizard's name span is empty, so the abandoned W3LEFT was not kept.
		assertTrue(page, page.contains("<span class=\"PoolName\"></span>"));
		page = web.post(formaction(web.task("nss.Pools", "nextState=PoolMainPage&nssPoolName=TEMP", ""), "Increase size"), "");
		// Increase size on TEMP shows TEMP and does not carry over the 300 MB from the abandoned
		// wizard.
		assertTrue(page, page.contains("<span class=\"nssPoolName\">TEMP</span>") && !page.contains("<span class=\"PoolSize\">300</span>"));
	}

	@Test
	public void mountWizardLeftByAnotherWayThanClose() throws Exception
	{
		// the mount wizard left by the trail after its name page: the next Mount does not offer that name again
		web.task("nss.Pools", "nextState=mountPoolLocationWizard&nssWizardAction=next", "nssMountPoolName=W10LEFT");
		String page = web.post(formaction(web.task("nss.Pools", "", ""), "Mount"), "");
		// The mount name field is offered again, but without the earlier W10LEFT.
		assertTrue(page, page.contains("name=\"nssMountPoolName\"") && !page.contains("W10LEFT"));
	}

	@Test
	public void deletePoolWarningLeftByOpeningTheGadgetAgain() throws Exception
	{
		// the gadget opened again (no state named) shows its first page instead of building the warning's state again
		assertTrue(web.gadget("NPAction=PoolCleanup&NPState=PoolDelete", "Pools=SHARED").contains("Do you want to continue?"));
		// With no state given, the gadget shows its first page, still listing SHARED.
		assertTrue(web.gadget("", "").contains("name=\"Pools\" value=\"SHARED\""));
		// SHARED still exists, so the delete warning was never confirmed.
		assertTrue(listed(poolPage("SHARED"), "SHARED"));
	}

	@Test
	public void updatePoolDirectoryObject() throws Exception
	{
		// Updates DATA's directory object through the gadget; only the Done. page is checked.
		assertTrue(web.gadget("NPState=PoolUpdateNDS", "Pools=DATA").contains("Done."));
	}

	@Test
	public void poolProperties() throws Exception
	{
		String page = web.task("nss.Pools", "nextState=PropertiesOnPool", "nssPoolName=DATA");
		// DATA's size in the stub shows as 10.00 GB.
		assertTrue(page.contains("<h2>PropertiesOnPool</h2>") && page.contains("<span class=\"poolSize\">10.00 GB"));
	}

	@Test
	public void poolGoneMeanwhileIsTheServersMessage() throws Exception
	{
		String page = web.task("nss.Pools", "nextState=PropertiesOnPool", "nssPoolName=W9GONE");
		// W9GONE was never created, so the error page carries the server's message naming it.
		assertTrue(page, page.contains("<h2>error</h2>") && page.contains("Could not get pool properties on W9GONE."));
	}

	@Test
	public void mountPoolWizard() throws Exception
	{
		// The first mount step offers the old pool's name field; the second at 247 echoes the name
		// and lists devices.
		assertTrue(web.task("nss.Pools", "nextState=mountPoolNameWizard", "").contains("name=\"nssMountPoolName\""));
		String page = web.task("nss.Pools", "nextState=mountPoolLocationWizard", "nssMountPoolName=OLDPOOL");
		assertTrue(page.contains("<span class=\"nssMountPoolName\">OLDPOOL</span>") && page.contains("DeviceList"));
	}

	@Test
	public void poolSnapshots() throws Exception
	{
		createPool("W11POOL", "device0x4", 100);
		poolPage("W11POOL");
		// The snapshot is stored on its own pool, W11POOL, selected at 255.
		web.gadget("NPState=PoolCreateSnapshot", "nssPoolName=W11POOL&SnapshotNewName=W11SNAP&nssStoredOnPoolName=W11POOL");
		String list = web.gadget("NPAction=PoolSnapshot&NPState=PoolSnapshot", "");
		// The new snapshot appears both as a checkbox value and as a Snapshots parameter in a
		// link.
		assertTrue(list.contains("value=\"W11SNAP\"") && list.contains("&amp;Snapshots=W11SNAP\""));
		web.gadget("NPState=PoolChangeSnapshotState&state=activate&nssFromGadget=PoolSnapshot", "Snapshots=W11SNAP");
		assertTrue(web.gadget("NPAction=PoolSnapshot&NPState=PoolSnapshot", "").contains("<span class=\"state\">Active</span>"));
		// The rename names no snapshot. Since 264 finds neither name after deleting W11REN at 262,
		// the rename must have acted on W11SNAP.
		web.gadget("NPState=PoolRenameSnapshot", "newSnapName=W11REN");
		web.gadget("NPState=PoolDeleteSnapshot", "Snapshots=W11REN");
		String page = web.gadget("NPAction=PoolSnapshot&NPState=PoolSnapshot", "");
		assertFalse(page.contains("W11SNAP") || page.contains("W11REN"));
	}

	@Test
	public void snapshotOfAPoolWithoutOneIsStoredOnItByDefault() throws Exception
	{
		poolPage("SHARED");
		String page = web.gadget("NPAction=PoolSnapshot&NPState=PoolSnapshot", "");
		// SHARED's snapshot page fills the stored-on field with SHARED itself.
		assertTrue(page, page.contains("name=\"nssStoredOnPoolName\" value=\"SHARED\""));
		web.gadget("NPState=PoolCreateSnapshot", "nssPoolName=SHARED&SnapshotNewName=W11SHSNAP&nssStoredOnPoolName=SHARED");
		page = web.gadget("NPAction=PoolSnapshot&NPState=PoolSnapshot", "");
		assertTrue(page, page.contains("value=\"W11SHSNAP\""));
		page = web.gadget("NPState=PoolChangeSnapshotState&state=activate&nssFromGadget=PoolSnapshot", "Snapshots=W11SHSNAP");
		// SHARED is deactive in the stub, so activating its snapshot returns the server's error.
		assertTrue(page, page.contains("Error: The given pool is not in Active state."));
		// Deletes the snapshot created at 273.
		web.gadget("NPState=PoolDeleteSnapshot", "Snapshots=W11SHSNAP");
	}

	@Test
	public void gadgetOpensTheTaskOnThePoolBeforeItsWizard() throws Exception
	{
		// the task clears the selection when it starts, so the gadget opens it on the pool first
		assertTrue(poolPage("SHARED").contains("formaction=\"frameservice?taskId=nss.Pools&amp;nextState=PoolMainPage&amp;nssPoolName=SHARED\""));
		// The task is opened on SHARED first; the resize wizard at 287 then shows SHARED as its
		// pool (288).
		web.task("nss.Pools", "nextState=PoolMainPage&nssPoolName=SHARED", "");
		String page = web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=start&nssAction=resize", "");
		assertTrue(page, page.contains("<span class=\"nssPoolName\">SHARED</span>"));
	}

	@Test
	public void deletedVolumes() throws Exception
	{
		// DATA reports 50.00 MB freeable from the stub's deleted volume OLDVOL.
		assertTrue(poolPage("DATA").contains("<span class=\"freeableSize\">50.00 MB"));
		assertTrue(web.gadget("NPState=PoolDeletedVolumes", "").contains("name=\"objCkbox-OLDVOL\""));
		// Pause and unpause are checked through the status text, Paused at 297 and Salvageable at
		// 299.
		web.gadget("NPState=PoolPausePurgeVols", "objCkbox-OLDVOL=on");
		assertTrue(web.gadget("NPState=PoolDeletedVolumes", "").contains("Paused"));
		web.gadget("NPState=PoolUnPausePurgeVols", "objCkbox-OLDVOL=on");
		assertTrue(web.gadget("NPState=PoolDeletedVolumes", "").contains("Salvageable"));
		assertTrue(web.gadget("NPState=PoolSalvageName", "objCkbox-OLDVOL=on").contains("name=\"nssOrigVolumeName\""));
		// Salvages OLDVOL under its original name, taken from the name page at 300.
		web.gadget("NPState=PoolSalvageVolume", "nssOrigVolumeName=OLDVOL");
		String page = poolPage("DATA");
		// the salvaged volume's space is no longer purgeable
		assertTrue(page.contains("<span class=\"name\">OLDVOL</span>") && !page.contains("<span class=\"freeableSize\">50.00 MB"));
		// a deleted volume whose purge time has passed is purged, unless its purge is paused
		for (String name : new String[] { "W12DUE", "W12HELD" })
		{
			// Adds two deleted volumes straight into the stub's state; only deleteState differs
			// between them.
			StorageServer.get().state().getChild("deletedVolumes").addContent(new Element("deletedVolume").setAttribute("name", name + "_1")
				.setAttribute("original", name).setAttribute("pool", "DATA").setAttribute("deleted", "1263427200").setAttribute("purge", "1264032000")
				.setAttribute("deleteState", name.equals("W12HELD") ? "3" : "0").setAttribute("used", "0"));
		}
		page = web.gadget("NPState=PoolDeletedVolumes", "");
		// The list skips W12DUE as purged and still shows W12HELD.
		assertTrue(page, !page.contains("W12DUE") && page.contains("W12HELD"));
		// Purges W12HELD through the gadget.
		web.gadget("NPState=PoolPurgeVolumes", "objCkbox-W12HELD=on");
	}

	@Test
	public void purgeOfADeletedVolumeGoneMeanwhileSaysWhy() throws Exception
	{
		// Built as a detached element so 325 can remove it after the page has listed it.
		Element gone = new Element("deletedVolume").setAttribute("name", "W12GONE_1").setAttribute("original", "W12GONE").setAttribute("pool", "DATA")
			.setAttribute("deleted", "1263427200").setAttribute("purge", "4102444800").setAttribute("deleteState", "0").setAttribute("used", "0");
		StorageServer.get().state().getChild("deletedVolumes").addContent(gone);
		poolPage("DATA");
		// The listing shows W12GONE as a checkbox, so it is not yet purged.
		assertTrue(web.gadget("NPState=PoolDeletedVolumes", "").contains("name=\"objCkbox-W12GONE\""));
		// Removes the volume from the stub while the page still offers it.
		gone.detach();
		String page = web.gadget("NPState=PoolPurgeVolumes", "objCkbox-W12GONE=on");
		// The purge then shows the server's reason instead of Done.
		assertTrue(page, page.contains("Could not purge this volume."));
	}
}
