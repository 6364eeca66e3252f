/*
 * Tests the volume pages end to end: a WebClient posts forms to the gadget and task endpoints of
 * the shared web host, and each test checks the returned HTML by substring. Before every test,
 * selectServer opens a fresh client and selects the server, which binds the cookie session to it.
 * volumePage then picks a volume, and later requests that name none act on that pick. createVolume
 * walks the task's creation wizard in its fixed step order. The host is shared across the JVM, and
 * each test creates its volumes under names no other test uses.
 */
package com.novell.nss.gadgets.NSSMgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import stubs.directory.Directory;

/** Volumes through the web host: the gadget NSSMgmt and the task nss.Volumes. */
public class VolumeJobsTest
{
	/**
	 * A new client per test, so each test has its own cookie session while the host behind it is
	 * shared.
	 */
	private WebClient web;

	/**
	 * Runs before each test; the later gadget and task requests rely on the server chosen here
	 * being held in the session.
	 */
	@Before
	public void selectServer() throws Exception
	{
		web = new WebClient();
		web.gadget("NPAction=VolumeSelectServer&NPState=VolumeMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	/**
	 * Selects the volume on the main page and returns that page; tests call it before properties
	 * or quota requests that name no volume, which then act on this one.
	 */
	private String volumePage(String volume) throws Exception
	{
		return web.gadget("NPAction=VolumeMainPage&NPState=VolumeMainPage", "Volumes=" + volume);
	}

	/**
	 * Matches the whole radio input, closing quote included, so listed(page, "VOL1") is false for
	 * a page that offers only "VOL10".
	 */
	private static boolean listed(String page, String volume)
	{
		return page.contains("name=\"Volumes\" value=\"" + volume + "\"");
	}

	/** The create-volume wizard of the task on pool DATA, started as the task's "New volume" button starts it. */
	private String createVolume(String name) throws Exception
	{
		// Each step posts the form of the page it leaves while the query names the next state, so
		// the steps must run in this order and must begin with nssWizardAction=start.
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=" + name);
		// Picks pool DATA by its checkbox name and asks for no quota instead of sending
		// VolumeSize.
		web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&UnlimitedQuota=on");
		// Returns the finish page so callers can check it for "Done.".
		return web.task("nss.Volumes", "nextState=VolumeCreate&nssWizardAction=finish", "activate=on&mount=on&salvage=on");
	}

	@Test
	public void listVolumesAndDetails() throws Exception
	{
		// VOL1, HOME and SHVOL must all be offered as choices, and VOL1's name and pool show in
		// its detail spans.
		String page = volumePage("VOL1");
		assertTrue(listed(page, "VOL1") && listed(page, "HOME") && listed(page, "SHVOL"));
		assertTrue(page.contains("<span class=\"nssVolumeName\">VOL1</span>") && page.contains("<span class=\"nssPoolName\">DATA</span>"));
		// VOL1 has no quota, and its other space is its used space less the 10 MB it can purge
		assertTrue(page, page.contains("<span class=\"volumeQuota\">None</span>"));
		// The quotaUsage view of the volume chosen above, VOL1.
		page = web.gadget("NPAction=SetVolumeProperties&NPState=VolumeProperties", "nssViewName=quotaUsage");
		assertTrue(page, page.contains("<span class=\"usedOtherBytes\">1600126976</span>"));
		// The task endpoint, after its own server selection, lists the same volumes as the gadget.
		assertTrue(listed(web.task("nss.Volumes", "nextState=VolumeSelectServer&nssConnect=true", "nssServerName=SRV1.ACME"), "VOL1"));
	}

	@Test
	public void createVolumeWizard() throws Exception
	{
		assertTrue(createVolume("W14VOL").contains("Done."));
		String page = volumePage("W14VOL");
		// activate and mount were both ticked at the finish step, so the new volume shows as
		// active and mounted.
		assertTrue(listed(page, "W14VOL") && page.contains("<span class=\"displayState\">Active, Mounted</span>"));
	}

	@Test
	public void gadgetRunsTheVolumeWizardItself() throws Exception
	{
		// The main page's New button posts to the gadget's own wizard and not to the task; the
		// ampersands appear HTML-escaped in the attribute.
		assertTrue(volumePage("VOL1").contains("formaction=\"gadget?GI_ID=NSSMgmt&amp;NPAction=VolumeWizardName&amp;NPState=VolumeWizardName&amp;nssAction=new"));
		// The name page carries nssAction=new forward in a field so that the next post repeats it.
		assertTrue(web.gadget("NPAction=VolumeWizardName&NPState=VolumeWizardName&nssAction=new", "").contains("name=\"nssAction\" value=\"new\""));
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeFreeSpace", "nssAction=new&VolumeName=W14GVOL");
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeAttribute", "DATA=on&UnlimitedQuota=on");
		// Unlike createVolume, salvage is not ticked here; the finish page must still report
		// "Done.".
		assertTrue(web.gadget("NPAction=VolumeAttribute&NPState=VolumeCreate", "activate=on&mount=on").contains("Done."));
		assertTrue(listed(volumePage("W14GVOL"), "W14GVOL"));
	}

	@Test
	public void newVolumeGadgetPoolChangedAfterBack() throws Exception
	{
		// the pool page after Back ticks no radio: a browser sends only the pool ticked there
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeWizardName&nssAction=new", "");
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeFreeSpace", "nssAction=new&VolumeName=W14BACK");
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeAttribute", "TEMP=on&VolumeSize=60");
		// Returns from the attributes step to the pool page; the page is checked for a pre-ticked
		// radio.
		String page = web.gadget("NPAction=VolumeAttribute&NPState=VolumeFreeSpace", "activate=on&mount=on");
		assertFalse(page, page.contains("value=\"on\" checked"));
		// The second pool choice is DATA, and the created volume must end up there and not on
		// TEMP.
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeAttribute", "DATA=on&VolumeSize=60");
		assertTrue(web.gadget("NPAction=VolumeAttribute&NPState=VolumeCreate", "activate=on&mount=on").contains("Done."));
		assertTrue(volumePage("W14BACK").contains("<span class=\"nssPoolName\">DATA</span>"));
	}

	@Test
	public void newVolumeShreddingWithItsCountAndQuota() throws Exception
	{
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=W14SHRED");
		// The shred count selector first offers 1 as selected.
		assertTrue(web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&VolumeSize=300").contains("<select name=\"shredCount\"><option value=\"1\" selected>"));
		// Shredding is ticked with a count of 3, replacing that default.
		assertTrue(web.task("nss.Volumes", "nextState=VolumeCreate&nssWizardAction=finish", "activate=on&mount=on&shredding=on&shredCount=3").contains("Done."));
		volumePage("W14SHRED");
		String page = web.gadget("NPAction=SetVolumeProperties&NPState=VolumeProperties&nssViewName=attributes", "");
		// The properties page must show count 3 and a quota of 300.00, which comes from the
		// VolumeSize=300 given at the pool step.
		assertTrue(page, page.contains("<option value=\"3\" selected>") && page.contains("<span class=\"quota\">300.00</span>"));
	}

	@Test
	public void volumeWizardLeftByTheTaskStartPage() throws Exception
	{
		// a wizard left at its attributes (shredding ticked) by the task's start page leaves nothing to the next one
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=W14LEFT");
		web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&VolumeSize=400");
		// Goes back from the attributes step while posting shredding=on with count 6; these values
		// must not survive.
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=back", "shredding=on&shredCount=6");
		// An empty query brings up the task's start page, which abandons the wizard.
		web.task("nss.Volumes", "", "");
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		String page = web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=W14NEXT");
		// Size 0 shows the 400 from the abandoned wizard was not carried over.
		assertTrue(page, page.contains("<span class=\"VolumeSize\">0</span>"));
		page = web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&UnlimitedQuota=on");
		// The count is back to 1, not the 6 posted before leaving.
		assertTrue(page, page.contains("<select name=\"shredCount\"><option value=\"1\" selected>"));
	}

	@Test
	public void renameVolume() throws Exception
	{
		createVolume("W15VOL");
		String junction = "nssConnect=true&nssServerName=SRV1.ACME&directory=VOL1:\\projects&name=w15";
		// A junction in VOL1 whose target is the new volume's directory object.
		assertTrue(web.gadget("NPState=JunctionCreate", junction + "&targetVolume=SRV1_W15VOL.ACME").contains("Done."));
		String inside = "nssConnect=true&nssServerName=SRV1.ACME&directory=W15VOL:\\&name=w15in&targetVolume=SRV1_HOME.ACME";
		// A second junction stored inside the new volume, pointing at HOME.
		assertTrue(web.gadget("NPState=JunctionCreate", inside).contains("Done."));
		assertTrue(web.gadget("NPState=VolumeRename", "nssVolumeName=W15VOL&VolumeName=W15NEW").contains("Done."));
		String page = volumePage("W15NEW");
		assertTrue(listed(page, "W15NEW") && !listed(page, "W15VOL"));
		// the junction to the volume names its renamed directory object
		page = web.gadget("NPState=JunctionModifyInfo", junction);
		// After the rename, the junction's target must be SRV1_W15NEW.ACME.
		assertTrue(page, page.contains("name=\"targetVolume\" value=\"SRV1_W15NEW.ACME\""));
		// Removes the junction made in VOL1 by this test.
		web.gadget("NPState=JunctionDelete", junction);
		// the junction kept in the volume is found under its new name
		page = web.gadget("NPState=JunctionModifyInfo", inside.replace("W15VOL", "W15NEW"));
		// Its target is unchanged because only the volume holding it was renamed.
		assertTrue(page, page.contains("name=\"targetVolume\" value=\"SRV1_HOME.ACME\""));
		web.gadget("NPState=JunctionDelete", inside.replace("W15VOL", "W15NEW"));
	}

	@Test
	public void deleteVolume() throws Exception
	{
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=W16VOL");
		web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&UnlimitedQuota=on");
		// userQuota=on creates the volume with user quotas on, before one is set for jdoe.
		web.task("nss.Volumes", "nextState=VolumeCreate&nssWizardAction=finish", "activate=on&mount=on&salvage=on&userQuota=on");
		volumePage("W16VOL");
		web.gadget("NPState=SetVolumeUserQuota", "userName=jdoe.ACME&userQuota=70&nssQuotaUnit=MB");
		String junction = "nssConnect=true&nssServerName=SRV1.ACME&directory=W16VOL:\\&name=w16in&targetVolume=SRV1_HOME.ACME";
		assertTrue(web.gadget("NPState=JunctionCreate", junction).contains("Done."));
		// Selecting the server on the CIFS main page returns its list of shares; the same post
		// serves both to select and to list.
		String cifs = "NPAction=CIFSSelectServer&NPState=CIFSMainPage&nssConnect=true";
		web.gadget(cifs, "nssServerName=SRV1.ACME");
		// The share's path lies on the volume about to be deleted.
		assertTrue(web.gadget("NPState=ShareCreate", "nssShareName=W16S&pathName=W16VOL:/s").contains("Done."));
		assertTrue(web.gadget("NPState=VolumeDelete", "Volumes=W16VOL").contains("Done."));
		assertFalse(listed(volumePage("VOL1"), "W16VOL"));
		// the share and the junction on the deleted volume are gone with it
		assertFalse(web.gadget(cifs, "nssServerName=SRV1.ACME").contains("value=\"W16S\""));
		// The junction lookup on the deleted volume must fail with a not-exists message.
		assertTrue(web.gadget("NPState=JunctionModifyInfo", junction).contains("The name does not exist"));
		// salvaged under another name, the volume has its user quota again
		web.gadget("NPAction=PoolMainPage&NPState=PoolMainPage", "nssPoolName=DATA");
		web.gadget("NPState=PoolDeletedVolumes", "");
		web.gadget("NPState=PoolSalvageName", "objCkbox-W16VOL=on");
		assertTrue(web.gadget("NPState=PoolSalvageVolume", "nssOrigVolumeName=W16SAL").contains("Done."));
		// Selects the salvaged volume so the restriction page below shows its user quotas.
		volumePage("W16SAL");
		String page = web.gadget("NPAction=SetVolumeUserRestriction&NPState=VolumeUserRestriction", "");
		assertTrue(page, page.contains("jdoe.ACME</a> rowNumber: 1 limitedSize: 70.00 MB"));
		// and its share and junction, on its new name
		web.gadget(cifs, "nssServerName=SRV1.ACME");
		page = web.gadget("NPAction=CIFSMainPage&NPState=CIFSMainPage&nextState=CIFSMainPageContent", "shares=W16S");
		assertTrue(page, page.contains("<span class=\"pathName\">W16SAL:/s</span>"));
		// The junction is looked up with its directory moved onto the new volume name.
		page = web.gadget("NPState=JunctionModifyInfo", junction.replace("W16VOL", "W16SAL"));
		assertTrue(page, page.contains("name=\"targetVolume\" value=\"SRV1_HOME.ACME\""));
	}

	@Test
	public void dismountMountDeactivateVolume() throws Exception
	{
		createVolume("W17VOL");
		web.gadget("NPState=VolumeChangeState&nssVolumeState=VolumeDismount", "Volumes=W17VOL");
		assertTrue(volumePage("W17VOL").contains("Active, Not Mounted"));
		web.gadget("NPState=VolumeChangeState&nssVolumeState=VolumeMount", "Volumes=W17VOL");
		assertTrue(volumePage("W17VOL").contains("Active, Mounted"));
		// Deactivation goes through the task endpoint, and the page then shows the state as
		// Deactive.
		web.task("nss.Volumes", "nextState=VolumeChangeState&nssVolumeState=VolumeDeactivate", "Volumes=W17VOL");
		assertTrue(volumePage("W17VOL").contains("<span class=\"state\">Deactive</span>"));
	}

	@Test
	public void serverErrorShowsAsMessage() throws Exception
	{
		// SHVOL's pool SHARED is deactive: the server refuses to change the volume's state.
		String page = web.gadget("NPState=VolumeChangeState&nssVolumeState=VolumeMount", "Volumes=SHVOL");
		// A refusal by the server comes back as an error page naming the volume.
		assertTrue(page, page.contains("<h2>error</h2>") && page.contains("Could not change state on SHVOL"));
	}

	@Test
	public void updateVolumeDirectoryObject() throws Exception
	{
		assertTrue(web.gadget("NPState=VolumeUpdateNDS", "Volumes=VOL1").contains("Done."));
		// the volume's new object holds its folders again and keeps its DFS-Volume-Guid
		String junction = "nssConnect=true&nssServerName=SRV1.ACME&directory=VOL1:\\shared&name=w18&targetVolume=SRV1_HOME.ACME";
		// A junction can be created in VOL1 again after its directory object was updated.
		assertTrue(web.gadget("NPState=JunctionCreate", junction).contains("Done."));
		// Reads the attribute straight from the directory stub rather than through the pages.
		assertEquals("1a2b3c4d-5e6f-11de-80-00-0c29a1b2c3e1", Directory.get().values("SRV1_VOL1.ACME", "DFS-Volume-Guid")[0]);
	}

	@Test
	public void volumePropertiesApplyAndSave() throws Exception
	{
		createVolume("W19VOL");
		volumePage("W19VOL");
		// Salvage was ticked when createVolume finished, so its box is shown checked.
		assertTrue(web.gadget("NPAction=SetVolumeProperties&NPState=VolumeProperties&nssViewName=attributes", "")
				.contains("name=\"salvage\" value=\"on\" checked"));
		// A single apply sets salvage, compression, shredding with count 4 and a 500 MB quota.
		assertTrue(web.gadget("NPState=ApplyVolumeProperties&nssViewName=attributes", "salvage=on&compression=on&shredding=on&shredCount=4&quota=500&nssQuotaUnit=MB").contains("Done."));
		String page = web.gadget("NPAction=SetVolumeProperties&NPState=VolumeProperties&nssViewName=attributes", "");
		assertTrue(page.contains("name=\"compression\" value=\"on\" checked") && page.contains("<span class=\"quota\">500.00</span>"));
		assertTrue(page, page.contains("name=\"shredding\" value=\"on\" checked") && page.contains("<option value=\"4\" selected>"));
		// backup was not posted, so its box stays unchecked.
		assertFalse(page.contains("name=\"backup\" value=\"on\" checked"));
		assertTrue(page.contains("name=\"nssQuotaUnit\" value=\"MB\""));
		// The main page shows the quota together with its unit.
		assertTrue(volumePage("W19VOL").contains("<span class=\"volumeQuota\">500.00 MB"));
		// Posting UnlimitedQuota=on through the task's properties step must remove the 500 MB
		// quota.
		web.task("nss.Volumes", "nextState=SetVolumeProperties&nssViewName=attributes", "salvage=on&UnlimitedQuota=on");
		assertFalse(volumePage("W19VOL").contains("<span class=\"volumeQuota\">500.00 MB"));
	}

	@Test
	public void emptyVolumeQuotaGetsAMessage() throws Exception
	{
		volumePage("VOL1");
		// An empty quota value with a unit yields an error page rather than "Done.".
		String page = web.gadget("NPState=ApplyVolumeProperties&nssViewName=attributes", "salvage=on&quota=&nssQuotaUnit=MB");
		assertTrue(page, page.contains("<h2>error</h2>"));
	}

	@Test
	public void newVolumeCompressionAfterAPropertiesPageLeftByTheTrail() throws Exception
	{
		// a properties page of a compressed volume, left by the trail, does not keep compression off the next new volume
		createVolume("W14CMPA");
		volumePage("W14CMPA");
		// Turns compression on for the first volume through the task, leaving its properties page
		// on the task's trail.
		web.task("nss.Volumes", "nextState=ApplyVolumeProperties&nssViewName=attributes", "salvage=on&compression=on&UnlimitedQuota=on");
		assertTrue(web.task("nss.Volumes", "nextState=VolumeProperties&nssViewName=attributes", "").contains("name=\"compression\" value=\"on\" checked"));
		// Returns to the main page without closing that properties page.
		web.task("nss.Volumes", "nextState=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=start&nssAction=new&nssFromGadget=VolumeMainPage", "");
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "nssAction=new&VolumeName=W14CMPB");
		web.task("nss.Volumes", "nextState=VolumeAttribute&nssWizardAction=next", "DATA=on&UnlimitedQuota=on");
		// The second volume asks for compression at its finish step.
		assertTrue(web.task("nss.Volumes", "nextState=VolumeCreate&nssWizardAction=finish", "activate=on&mount=on&compression=on").contains("Done."));
		volumePage("W14CMPB");
		String page = web.gadget("NPAction=SetVolumeProperties&NPState=VolumeProperties&nssViewName=attributes", "");
		assertTrue(page, page.contains("name=\"compression\" value=\"on\" checked"));
	}

	@Test
	public void userSpaceQuotas() throws Exception
	{
		volumePage("VOL1");
		// Sets a 300 MB restriction for admin on VOL1, the volume chosen just above.
		web.gadget("NPState=SetVolumeUserQuota", "userName=admin.ACME&userQuota=300&nssQuotaUnit=MB");
		String page = web.gadget("NPAction=SetVolumeUserRestriction&NPState=VolumeUserRestriction", "");
		assertTrue(page, page.contains("admin.ACME</a> rowNumber: 1 limitedSize: 300.00 MB"));
		// Deletes that restriction; admin must then be gone from the list.
		web.gadget("NPState=VolumeUserRestrictionDelete", "nssUserName=admin.ACME");
		assertFalse(web.gadget("NPAction=SetVolumeUserRestriction&NPState=VolumeUserRestriction", "").contains("admin.ACME"));
		// a user the directory does not hold is refused
		page = web.gadget("NPState=SetVolumeUserQuota", "userName=nobody.NOWHERE&userQuota=300&nssQuotaUnit=MB");
		// A user the directory lacks gets this message, and no row is added for him.
		assertTrue(page, page.contains("Could not set the user restriction for nobody.NOWHERE. The user ID is not valid."));
		assertFalse(web.gadget("NPAction=SetVolumeUserRestriction&NPState=VolumeUserRestriction", "").contains("nobody.NOWHERE"));
		// an empty quota gets an error page
		page = web.gadget("NPState=SetVolumeUserQuota", "userName=admin.ACME&userQuota=&nssQuotaUnit=MB");
		assertTrue(page, page.contains("<h2>error</h2>"));
		// a user typed by the full name is the same user: his one restriction changes
		web.gadget("NPState=SetVolumeUserQuota", "userName=.jdoe.ACME.NSS_TREE.&userQuota=600&nssQuotaUnit=MB");
		page = web.gadget("NPAction=SetVolumeUserRestriction&NPState=VolumeUserRestriction", "");
		// The list shows jdoe under his short name at row 2 with 600.00 MB, and the tree name
		// appears nowhere.
		assertTrue(page, page.contains("jdoe.ACME</a> rowNumber: 2 limitedSize: 600.00 MB") && !page.contains("NSS_TREE"));
	}
}
