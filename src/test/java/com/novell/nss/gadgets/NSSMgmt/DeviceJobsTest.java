package com.novell.nss.gadgets.NSSMgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import stubs.storage.StorageServer;

/**
 * Devices, multipath, scan, partitions, software RAID and iSCSI LUNs through the
 * web host: the gadget NSSMgmt and the tasks nss.Devices, nss.Partitions, nss.ScanForDevices.
 */
public class DeviceJobsTest
{
	private WebClient web;

	@Before
	public void selectServer() throws Exception
	{
		web = new WebClient();
		web.gadget("NPAction=DeviceSelectServer&NPState=DeviceMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	private String device(String id) throws Exception
	{
		return web.gadget("NPAction=DeviceMainPage&NPState=DeviceMainPage", "Devices=" + id);
	}

	private String raidPage(String id) throws Exception
	{
		return web.gadget("NPAction=VirtualDeviceMainPage&NPState=VirtualDeviceMainPage", id == null ? "" : "Devices=" + id);
	}

	/** Follows the first link of the page whose text starts with text. */
	private String follow(String page, String text) throws Exception
	{
		Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text)).matcher(page);
		assertTrue(text, m.find());
		return web.post(m.group(1).replace("&amp;", "&"), "");
	}

	private String createMirror(String name) throws Exception
	{
		return createRaid(name, "1");
	}

	/** Creates a RAID of the given type of 100 MB segments (on sdc and sdd, a RAID 5 on sda too) with the wizard; returns its id. */
	private String createRaid(String name, String type) throws Exception
	{
		web.gadget("NPAction=VirtualDeviceSelectServer&NPState=VirtualDeviceMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		web.gadget("NPAction=VirtualDeviceCleanup&NPState=VirtualDeviceWizardName", "");
		assertTrue(web.gadget("NPAction=VirtualDeviceWizardName&NPState=VirtualDeviceFreeSpace", "VirtualDeviceName=" + name + "&raidType=" + type)
			.contains("name=\"deviceCheckbox0x3-1\""));
		web.gadget("NPAction=VirtualDeviceFreeSpace&NPState=VirtualDeviceStripeSize", "deviceCheckbox0x3-1=on&deviceCheckbox0x4-1=on&RaidSegmentSize=100"
			+ (type.equals("5") ? "&deviceCheckbox0x2-1=on" : "")); // a RAID 5 also on the shared sdb
		assertTrue(web.gadget("NPAction=VirtualDeviceStripeSize&NPState=VirtualDeviceCreate", "stripeSize=64").contains("Done."));
		Matcher m = Pattern.compile("name=\"Devices\" value=\"(0x[0-9a-f]+)\"").matcher(raidPage(null));
		String id = null;
		while (m.find())
			if (id == null || Long.parseLong(m.group(1).substring(2), 16) > Long.parseLong(id.substring(2), 16))
				id = m.group(1);
		assertTrue(raidPage(id).contains("<span class=\"name\">" + name + "</span>"));
		return id;
	}

	@Test
	public void listDevicesAndDetails() throws Exception
	{
		String page = device("0x2");
		assertTrue(page.contains("name=\"Devices\" value=\"0x1\"") && page.contains("name=\"Devices\" value=\"0xa\""));
		assertTrue(page.contains("<span class=\"name\">sdb</span>") && page.contains("<span class=\"poolName\">SHARED</span>"));
		// each partition by its type and id
		assertTrue(device("0x1").contains("<span class=\"partitionName\">NSS - 103</span>"));
		assertTrue(web.task("nss.Devices", "nextState=DeviceSelectServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("value=\"0x4\""));
	}

	@Test
	public void initializeDeviceRemovesItsPools() throws Exception
	{
		String id = createMirror("W24R");
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new", "");
		web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=W24POOL");
		assertTrue(web.task("nss.Pools", "nextState=PoolCreate&nssWizardAction=finish", "device" + id + "=50").contains("Done."));
		assertTrue(device(id).contains("<span class=\"poolName\">W24POOL</span>"));
		web.gadget("NPState=DeviceInitialize", "Devices=" + id);
		String page = web.gadget("NPState=DeviceInitialize&nssContinue=true", "Devices=" + id);
		assertTrue(page, page.contains("Done."));
		assertFalse(device(id).contains("W24POOL"));
		// sdd holds a segment of the RAID 0 RAID0_1, which runs on all its segments: not initialized
		assertTrue(web.gadget("NPState=DeviceInitialize", "Devices=0x4").contains("Could not initialize this device"));
		assertTrue(raidPage("0xa").contains("<span class=\"numSegments\">2</span>"));
	}

	@Test
	public void markShareableAndBackAfterWarning() throws Exception
	{
		assertTrue(device("0x3").contains("<span class=\"shared\">0</span>"));
		assertTrue(web.gadget("NPState=DeviceUpdateShare&nssShareState=1", "Devices=0x3").contains("Done."));
		assertTrue(device("0x3").contains("<span class=\"shared\">1</span>"));
		// turning it off is confirmed first
		String warning = web.gadget("NPState=DeviceUpdateShare&nssShareState=0", "Devices=0x3");
		assertTrue(warning.contains("NPState=DeviceUpdateShareContinue") && warning.contains("NPAction=DeviceMainPage&amp;NPState=DeviceMainPage&amp;"));
		web.gadget("NPState=DeviceUpdateShareContinue&nssContinue=true", "");
		assertTrue(device("0x3").contains("<span class=\"shared\">0</span>"));
		// the pools on a device take its share state (sda holds DATA)
		web.gadget("NPState=DeviceUpdateShare&nssShareState=1", "Devices=0x1");
		web.gadget("NPState=DeviceUpdateShareContinue&nssContinue=true", "");
		web.gadget("NPAction=PoolSelectServer&NPState=PoolMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.gadget("NPAction=PoolMainPage&NPState=PoolMainPage", "nssPoolName=DATA").contains("<span class=\"shared\">Sharable for Clustering</span>"));
		web.gadget("NPState=DeviceUpdateShare&nssShareState=0", "Devices=0x1");
		web.gadget("NPState=DeviceUpdateShareContinue&nssContinue=true", "");
		assertTrue(web.gadget("NPAction=PoolMainPage&NPState=PoolMainPage", "nssPoolName=DATA").contains("<span class=\"shared\">Not Sharable for Clustering</span>"));
		// a RAID device cannot be shared: the page says so
		assertTrue(web.gadget("NPState=DeviceUpdateShare&nssShareState=1", "Devices=0xa").contains("RAID device"));
	}

	@Test
	public void multipathSelectStatePriorityDefaultReset() throws Exception
	{
		device("0x1");
		assertTrue(web.gadget("NPAction=DeviceMultiPath&NPState=DeviceMultiPath", "").contains("Could not get multipath list on 0x1"));
		device("0x2");
		String page = web.gadget("NPAction=DeviceMultiPath&NPState=DeviceMultiPath", "nssPathID=0x2");
		assertTrue(page.contains("nssPathID=0x1") && page.contains("<span class=\"pathName\">[V358-A1-D1:0]</span>"));
		web.gadget("NPState=SelectMultiPath", "");
		assertTrue(web.gadget("NPState=DeviceMultiPath", "").contains("<span class=\"selected\">"));
		// the selected path set down hands the selection to the path that is up; a path that is down is not selected
		web.gadget("NPState=SetPathState", "nssPathState=down");
		assertTrue(web.gadget("NPState=SelectMultiPath", "").contains("Could not select path on 0x2"));
		// a priority outside 1-4000000 is refused
		assertTrue(web.gadget("NPState=SetPathPriority", "PathPriority=0").contains("Could not set path priority on 0x2"));
		assertTrue(web.gadget("NPState=SetPathPriority", "PathPriority=7").contains("Done."));
		page = web.gadget("NPState=DeviceMultiPath", "");
		assertTrue(page.contains("<span class=\"PathState\">down</span>") && page.contains("<span class=\"priority\">7</span>")
			&& !page.contains("<span class=\"selected\">"));
		web.gadget("NPState=SetDefaultPath", "");
		assertFalse(web.gadget("NPState=DeviceMultiPath", "").contains("<span class=\"selected\">"));
		web.gadget("NPState=ResetRegistry", "");
		assertTrue(web.gadget("NPState=DeviceMultiPath", "").contains("<span class=\"priority\">2</span>"));
		web.gadget("NPState=SetPathState", "nssPathState=up");
	}

	@Test
	public void scanForDevices() throws Exception
	{
		assertTrue(web.gadget("NPAction=ScanDeviceSelectServer&NPState=ScanDeviceMainPage&nssConnect=true", "nssServerName=SRV1.ACME")
			.contains("nextState=ScanDevices"));
		assertFalse(device("0x1").contains("name=\"Devices\" value=\"0x5\""));
		assertTrue(web.task("nss.ScanForDevices", "nextState=ScanDevices", "").contains("Done."));
		// the scan found the attached device sde
		assertTrue(device("0x5").contains("<span class=\"name\">sde</span>"));
		// the Storage task's main page offers Scan for devices too
		assertTrue(web.task("nss.Storage", "nextState=ScanDeviceSelectServer&nssConnect=true", "nssServerName=SRV2.Storage.ACME")
			.contains("nextState=ScanDevices"));
	}

	@Test
	public void partitionsInspectModifyDelete() throws Exception
	{
		// the server field's script names the page the selection is made from; the list comes at once
		Matcher from = Pattern.compile("elements\\[\"nssFromGadget\"\\]\\.value = \"(\\w*)\"").matcher(web.task("nss.Partitions", "", ""));
		assertTrue(from.find());
		String list = web.task("nss.Partitions", "", "nextState=PartitionSelectServer&nssConnect=true&nssServerName=SRV1.ACME&nssFromGadget=" + from.group(1));
		assertTrue(list, list.contains("name=\"objCkbox-0x67\""));
		assertTrue(web.task("nss.Partitions", "nextState=PartitionModify", "nssPartitionID=0x67").contains("name=\"label\""));
		web.task("nss.Partitions", "nextState=PartitionDoAction&nssAction=edit", "label=W28+label");
		assertTrue(web.task("nss.Partitions", "nextState=PartitionDetailsPage", "objCkbox-0x67=on").contains("<span class=\"label\">W28 label</span>"));
		// the list shows ticked the partition the session holds, the one Details / Delete act on when none is ticked
		assertTrue(web.task("nss.Partitions", "nextState=PartitionMainPage", "").contains("name=\"objCkbox-0x67\" value=\"on\" checked"));
		// a pool partition is not deleted
		assertTrue(web.task("nss.Partitions", "nextState=PartitionDoAction&nssAction=delete", "objCkbox-0x67=on").contains("DATA"));
	}

	@Test
	public void listRaidDevices() throws Exception
	{
		web.gadget("NPAction=VirtualDeviceSelectServer&NPState=VirtualDeviceMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		String page = raidPage("0xa");
		assertTrue(page.contains("<span class=\"name\">RAID0_1</span>") && page.contains("<span class=\"numSegments\">2</span>"));
		// the list's link shows the clicked device, not the one shown before
		createMirror("W29R");
		assertTrue(follow(raidPage(null), "0xa").contains("<span class=\"name\">RAID0_1</span>"));
	}

	@Test
	public void createRaidWizard() throws Exception
	{
		String id = createMirror("W30R");
		assertTrue(raidPage(id).contains("<span class=\"numSegments\">2</span>"));
	}

	@Test
	public void expandRenameRestripeDeleteRaid() throws Exception
	{
		String id = createMirror("W31R");
		web.gadget("NPAction=VirtualDeviceCleanup&NPState=VirtualDeviceFreeSpace", "nssDeviceName=" + id);
		assertTrue(web.gadget("NPAction=VirtualDeviceFreeSpace&NPState=VirtualDeviceExpand", "deviceCheckbox0x1-1=on&deviceCheckbox0x2-1=on&RaidSegmentSize=100").contains("Done."));
		assertTrue(raidPage(id).contains("<span class=\"numSegments\">3</span>")
			|| raidPage(id).contains("<span class=\"numSegments\">4</span>"));
		// the rename field names the device shown, the one Rename acts on (not one ticked in the list)
		assertTrue(raidPage(id).contains("New name of W31R: <input type=\"text\" name=\"VirtualDeviceName\""));
		assertTrue(web.gadget("NPState=VirtualDeviceRename", "nssVirtualDeviceName=" + id + "&VirtualDeviceName=W31NEW").contains("Done."));
		assertTrue(raidPage(id).contains("<span class=\"name\">W31NEW</span>"));
		web.gadget("NPState=VirtualDeviceRestripe", "Devices=0xa");
		assertTrue(raidPage("0xa").contains("Restriping"));
		// a RAID device that holds a pool is not deleted; the server's error is the page's message
		assertTrue(web.gadget("NPState=VirtualDeviceDelete", "Devices=0xa").contains("Could not delete this RAID device"));
		assertTrue(web.gadget("NPState=VirtualDeviceDelete", "Devices=" + id).contains("Done."));
		assertFalse(raidPage(null).contains("name=\"Devices\" value=\"" + id + "\""));
	}

	@Test
	public void deleteSegmentFromTheRaidPage() throws Exception
	{
		String id = createRaid("W31S", "5");
		// the gadget's segment link opens the task's page of the device, whose segment link lists its segments
		String page = follow(follow(raidPage(id), "<span class=\"segmentID\">"), "<span class=\"segmentID\">");
		Matcher m = Pattern.compile("objCkbox-0x[0-9a-f]+").matcher(page);
		assertTrue(page, m.find() && page.contains("raidID: " + id));
		assertTrue(web.task("nss.SoftwareRAIDs", "nextState=PartitionDoAction&nssAction=delete", m.group() + "=on").contains("Done."));
		// a RAID 5 runs without one of its segments, not without a second
		assertTrue(m.find() && web.task("nss.SoftwareRAIDs", "nextState=PartitionDoAction&nssAction=delete", m.group() + "=on").contains("was not deleted"));
		assertTrue(raidPage(id).contains("<span class=\"numSegments\">2</span>"));
		// the server keeps a RAID 0's segments
		m = Pattern.compile("objCkbox-0x[0-9a-f]+").matcher(follow(follow(raidPage("0xa"), "<span class=\"segmentID\">"), "<span class=\"segmentID\">"));
		assertTrue(m.find() && web.task("nss.SoftwareRAIDs", "nextState=PartitionDoAction&nssAction=delete", m.group() + "=on").contains("Could not delete this partition"));
		assertTrue(raidPage("0xa").contains("<span class=\"numSegments\">2</span>"));
	}

	@Test
	public void expandRaidOffersNoSpaceOfTheRaidItself() throws Exception
	{
		String id = createRaid("W31X", "0");
		String page = web.gadget("NPAction=VirtualDeviceCleanup&NPState=VirtualDeviceFreeSpace", "nssDeviceName=" + id);
		assertTrue(page.contains("name=\"deviceCheckbox0x1-1\"") && !page.contains("name=\"deviceCheckbox" + id + "-"));
		// Finish with no space ticked: the server's refusal is the page's message (it said Done.), the RAID keeps its segments
		assertTrue(web.gadget("NPAction=VirtualDeviceFreeSpace&NPState=VirtualDeviceExpand", "RaidSegmentSize=100").contains("<h2>error</h2>"));
		assertTrue(raidPage(id).contains("<span class=\"numSegments\">2</span>"));
		// nor does the server take the RAID's own space as a segment of it
		String raid = String.valueOf(Long.parseLong(id.substring(2), 16));
		assertTrue(StorageServer.get().execute("Manage_NSS/manage.cmd", "command", "<nssRequest><raid><expandRAID><raidID>" + raid
			+ "</raidID><raidSegments><segment><deviceID>" + raid + "</deviceID><freeSpaceID>2048</freeSpaceID></segment></raidSegments>"
			+ "</expandRAID></raid></nssRequest>", "SRV1").contains("<result value=\"20008\"/>"));
	}

	/** Presses the page's button of the given label (its formaction), sending form. */
	private String press(String page, String label, String form) throws Exception
	{
		Matcher m = Pattern.compile("value=\"" + Pattern.quote(label) + "\" formaction=\"([^\"]*)\"").matcher(page);
		assertTrue(label, m.find());
		return web.post(m.group(1).replace("&amp;", "&"), form);
	}

	@Test
	public void raidTaskWizardLeftByAnotherWayThanCancel() throws Exception
	{
		String id = createRaid("W31L", "1");
		// the task's Expand left by the Storage link: New RAID then offers every free space (sdc too), not the expand's
		String page = web.task("nss.SoftwareRAIDs", "nextState=VirtualDeviceMainPage", "Devices=" + id);
		assertTrue(press(page, "Expand", "").contains("<span class=\"VirtualDeviceExpand\">"));
		page = press(web.task("nss.SoftwareRAIDs", "nextState=VirtualDeviceMainPage", ""), "New RAID", "");
		page = press(page, "Next", "VirtualDeviceName=W31N&raidType=0");
		assertTrue(page, page.contains("name=\"deviceCheckbox0x3-1\"") && !page.contains("<span class=\"RaidSegmentSize\">100</span>"));
		// and New RAID left there: Expand is the expand of the RAID shown
		page = press(web.task("nss.SoftwareRAIDs", "nextState=VirtualDeviceMainPage", "Devices=" + id), "Expand", "");
		assertTrue(page, page.contains("<span class=\"VirtualDeviceExpand\">") && page.contains("<span class=\"nssVirtualDeviceName\">" + id + "</span>"));
		web.task("nss.SoftwareRAIDs", "nextState=VirtualDeviceMainPage&nssCleanup=VirtualDeviceCleanup", "");
		web.gadget("NPState=VirtualDeviceDelete", "Devices=" + id);
	}

	@Test
	public void iscsiLunPage() throws Exception
	{
		String page = web.gadget("NPAction=ISCSILUNSelectServer&NPState=ISCSILUNMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(page.contains("<span class=\"nssServerName\">SRV1.ACME</span>"));
		assertTrue(page.contains("nssISCSILUNName=sdd2") && !page.contains("nssISCSILUNName=sda3"));
		page = web.gadget("NPAction=ISCSILUNMainPage&NPState=ISCSILUNMainPage", "nssISCSILUNName=sdd2");
		assertTrue(page.contains("<span class=\"nssISCSILUNName\">sdd2</span>"));
		web.gadget("NPAction=ISCSILUNCleanup&NPState=NSSMainPage", "");
		assertFalse(web.gadget("NPState=ISCSILUNMainPage", "").contains("<span class=\"nssISCSILUNName\">sdd2"));
	}

	// multipath and RAID wizard input

	@Test
	public void multipathPageOfADeviceWithNoPaths() throws Exception
	{
		org.jdom.Element sdc = StorageServer.Call.find(StorageServer.get().state().getChild("devices"), "device", "id", "3");
		sdc.setAttribute("multiPath", "yes");
		try
		{
			device("0x3");
			String page = web.gadget("NPAction=DeviceMultiPath&NPState=DeviceMultiPath", "");
			assertTrue(page, page.contains("<h2>DeviceMultiPath</h2>") && page.contains("<span class=\"nssDeviceName\">0x3</span>"));
		}
		finally
		{
			sdc.removeAttribute("multiPath");
		}
	}

	@Test
	public void pathPriorityNotANumberGetsAMessage() throws Exception
	{
		device("0x2");
		web.gadget("NPAction=DeviceMultiPath&NPState=DeviceMultiPath", "nssPathID=0x2");
		assertTrue(web.gadget("NPState=SetPathPriority", "PathPriority=abc").contains("<h2>error</h2>"));
		assertTrue(web.gadget("NPState=SetPathPriority", "PathPriority=").contains("<h2>error</h2>"));
		assertTrue(web.gadget("NPState=DeviceMultiPath", "").contains("<span class=\"priority\">2</span>"));
	}

	/** Starts the RAID 0 wizard for name on 100 MB of sdc and sdd; returns its stripe size panel. */
	private String stripeSizePanel(String name) throws Exception
	{
		web.gadget("NPAction=VirtualDeviceCleanup&NPState=VirtualDeviceWizardName", "");
		web.gadget("NPAction=VirtualDeviceWizardName&NPState=VirtualDeviceFreeSpace", "VirtualDeviceName=" + name + "&raidType=0");
		return web.gadget("NPAction=VirtualDeviceFreeSpace&NPState=VirtualDeviceStripeSize", "deviceCheckbox0x3-1=on&deviceCheckbox0x4-1=on&RaidSegmentSize=100");
	}

	/** The stripe size panel is in KB: revisited it shows what was given, and a field left empty gives the RAID the 64 KB default. */
	@Test
	public void raidStripeSizeInKilobytes() throws Exception
	{
		web.gadget("NPAction=VirtualDeviceSelectServer&NPState=VirtualDeviceMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(stripeSizePanel("W33K").contains("name=\"stripeSize\" value=\"64\""));
		assertTrue(web.gadget("NPAction=VirtualDeviceStripeSize&NPState=VirtualDeviceStripeSize", "stripeSize=128").contains("name=\"stripeSize\" value=\"128\""));
		stripeSizePanel("W33D");
		assertTrue(web.gadget("NPAction=VirtualDeviceStripeSize&NPState=VirtualDeviceCreate", "stripeSize=").contains("Done."));
		org.jdom.Element raid = StorageServer.Call.find(StorageServer.get().state().getChild("devices"), "device", "name", "W33D");
		assertTrue(raid != null && "65536".equals(raid.getAttributeValue("stripeSize")));
		web.gadget("NPState=VirtualDeviceDelete", "Devices=0x" + Long.toHexString(Long.parseLong(raid.getAttributeValue("id"))));
	}
}
