package com.novell.nss.gadgets.NSSMgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import stubs.directory.Directory;

/**
 * CIFS shares, CIFS / AFP properties, AFP on / off, junctions and VLDB through the web
 * host: the gadget NSSMgmt and the tasks nss.CIFS, nss.AFP, nss.DFSReplicaSites, nss.NewDFSMgmtContext.
 */
public class ProtocolJobsTest
{
	private WebClient web;

	@Before
	public void selectServer() throws Exception
	{
		web = new WebClient();
		web.gadget("NPAction=CIFSSelectServer&NPState=CIFSMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	private String share(String name) throws Exception
	{
		return web.gadget("NPAction=CIFSMainPage&NPState=CIFSMainPage", "shares=" + name);
	}

	private static boolean listed(String page, String share)
	{
		return page.contains("name=\"Shares\" value=\"" + share + "\"");
	}

	@Test
	public void sharesListDetailsCreateDelete() throws Exception
	{
		String page = share("DATA");
		assertTrue(listed(page, "DATA") && page.contains("<span class=\"pathName\">VOL1:/</span>"));
		assertTrue(web.gadget("NPState=CIFSWizardName", "").contains("name=\"pathName\""));
		assertTrue(web.gadget("NPState=ShareCreate", "nssShareName=W32&pathName=HOME:/w32&comment=Team").contains("Done."));
		page = share("W32");
		assertTrue(listed(page, "W32") && page.contains("<span class=\"comment\">Team</span>"));
		// the same name again: the server's error is the page's message
		assertTrue(web.gadget("NPState=ShareCreate", "nssShareName=W32&pathName=HOME:/w32").contains("The CIFS share name already exists."));
		assertTrue(web.gadget("NPState=CIFSDelete", "Shares=W32").contains("Done."));
		web.gadget("NPAction=CIFSCleanup&NPState=CIFSMainPage", "");
		assertFalse(listed(share("DATA"), "W32"));
		// the task
		String task = web.task("nss.CIFS", "nextState=CIFSSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(listed(task, "DATA"));
		assertTrue(web.task("nss.CIFS", "nextState=CIFSFinishWizard", "nssShareName=W32T&pathName=VOL1:/t").contains("Done."));
		assertTrue(listed(web.task("nss.CIFS", "nextState=CIFSMainPageContent", ""), "W32T"));
	}

	@Test
	public void serverPropertiesApplyAndSave() throws Exception
	{
		String page = web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=server");
		assertTrue(page.contains("<span class=\"cifsServerName\">SRV1-W</span>") || page.contains("name=\"cifsServerName\""));
		web.gadget("NPState=ApplyCIFSProperties", "cifsEnabled=on&afpEnabled=on&cifsServerName=W33-CIFS&comment=W33"
			+ "&srvIPField1=127&srvIPField2=0&srvIPField3=0&srvIPField4=2&dfsEnabled=on");
		page = web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=server");
		assertTrue(page.contains("<span class=\"cifsServerName\">W33-CIFS</span>") && page.contains("<span class=\"dfsEnabled\">checked</span>"));
		assertFalse(page.contains("<span class=\"oplocksEnabled\">"));
		web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=authentication");
		assertTrue(web.gadget("NPState=SetCIFSProperties", "authMode=local&groupName=W33GROUP&loginScriptsEnabled=on").contains("Done."));
		page = web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=authentication");
		assertTrue(page.contains("<span class=\"groupName\">W33GROUP</span>") && page.contains("<span class=\"loginScriptsEnabled\">checked</span>"));
		// CIFS off: the share list is empty, the page still shows; on again
		web.gadget("NPAction=SetCIFSProperties&NPState=ApplyCIFSProperties", "nssViewName=server&afpEnabled=on");
		page = web.gadget("NPAction=CIFSSelectServer&NPState=CIFSMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(page.contains("<h2>CIFSMainPage</h2>") && !listed(page, "DATA") && !page.contains("cifsEnabled"));
		web.gadget("NPState=ApplyCIFSProperties", "cifsEnabled=on&afpEnabled=on&cifsServerName=SRV1-W&srvIPField1=127&srvIPField2=0&srvIPField3=0&srvIPField4=1");
		assertTrue(listed(share("DATA"), "DATA"));
		// the server view's saves leave the login scripts of the authentication view as they were
		page = web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=authentication");
		assertTrue(page.contains("<span class=\"loginScriptsEnabled\">checked</span>"));
		// the task's tab links switch the view
		web.task("nss.CIFS", "nextState=CIFSSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.task("nss.CIFS", "nextState=CIFSProperties", "nssViewName=server").contains("name=\"cifsServerName\""));
		assertTrue(web.task("nss.CIFS", "nextState=CIFSProperties", "nssViewName=authentication").contains("name=\"groupName\""));
	}

	@Test
	public void afpOffAndOn() throws Exception
	{
		assertTrue(web.task("nss.AFP", "", "").contains("nextState=AFPMainPageContent"));
		String page = web.task("nss.AFP", "nextState=AFPSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(page.contains("<span class=\"afpEnabled\">true</span>"));
		assertTrue(web.task("nss.AFP", "nextState=AFPSaveProperties&nssAction=apply", "").contains("Done."));
		assertTrue(web.task("nss.AFP", "nextState=AFPMainPageContent", "").contains("<span class=\"afpEnabled\">false</span>"));
		web.task("nss.AFP", "nextState=AFPSaveProperties&nssAction=apply", "afpEnabled=on");
		assertTrue(web.task("nss.AFP", "nextState=AFPMainPageContent", "").contains("<span class=\"afpEnabled\">true</span>"));
		// the trail's Storage crumb: the storage page's areas are the storage task's
		page = web.task("nss.AFP", "nextState=NSSMainPage", "");
		assertTrue(page.contains("formaction=\"frameservice?taskId=nss.Storage&amp;nextState=PoolSelectServer"));
		assertTrue(web.task("nss.Storage", "nextState=PoolSelectServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("TEMP"));
	}

	@Test
	public void junctionCreateModifyDelete() throws Exception
	{
		assertTrue(web.gadget("NPState=JunctionInfo&nssAction=JunctionCreate", "").contains("name=\"targetVolume\""));
		String server = "nssConnect=true&nssServerName=SRV1.ACME&directory=VOL1:\\projects";
		assertTrue(web.gadget("NPState=JunctionCreate", server + "&name=w35&targetVolume=SRV1_HOME.ACME").contains("Done."));
		String page = web.gadget("NPState=JunctionModifyInfo", server + "&name=w35");
		assertTrue(page.contains("name=\"targetVolume\" value=\"SRV1_HOME.ACME\"") && page.contains("name=\"nssServerName\" value=\"SRV1.ACME\""));
		assertTrue(web.gadget("NPState=JunctionModify", server + "&name=w35b&targetVolume=SRV1_VOL1.ACME").contains("Done."));
		assertTrue(web.gadget("NPState=JunctionDelete", server + "&name=w35b").contains("Done."));
		assertTrue(web.gadget("NPState=JunctionDelete", server + "&name=w35b").contains("<h2>error</h2>"));
		// a new session: the server typed on the storage page is the one the junction pages show
		WebClient own = new WebClient();
		own.gadget("NPAction=&NPState=JunctionMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(own.gadget("NPAction=&NPState=JunctionInfo&nssAction=JunctionModify", "").contains("name=\"nssServerName\" value=\"SRV1.ACME\""));
	}

	@Test
	public void vldbConfigurationServiceAndWizard() throws Exception
	{
		String page = web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(page.contains("<span class=\"nssReplicaSite\">SRV1.ACME</span>"));
		// the trail: links of this gadget; the storage crumb's action has no handler and is passed over
		assertTrue(page.contains("<a href=\"gadget?GI_ID=NSSMgmt&amp;NPAction=NSSMainPage&amp;NPState=NSSMainPage\">Storage</a>"));
		assertTrue(web.gadget("NPAction=NSSMainPage&NPState=NSSMainPage", "").contains("<h2>Storage</h2>"));
		String site = "nssReplicaSite=SRV1.ACME";
		String stats = web.gadget("NPState=VLDBStatistics", site);
		assertTrue(stats.indexOf("<b>vldbModifyCount</b>") == stats.lastIndexOf("<b>vldbModifyCount</b>")
			&& stats.contains("<span class=\"repairStatus\">Successful</span>") && stats.contains("<span class=\"repairCompletionCode\"></span>"));
		assertTrue(web.gadget("NPState=VLDBUpdate", site + "&backEndDatabasePath=VOL1:\\w36&numProcessThreads=6&autoLoadVLDB=true").contains("Done."));
		page = web.gadget("NPState=VLDBMainPage", "");
		assertTrue(page.contains("<span class=\"numProcessThreads\">6</span>") && page.contains("name=\"autoLoadVLDB\" value=\"true\" checked"));
		// out of range: the page says so
		assertTrue(web.gadget("NPState=VLDBUpdate", site + "&backEndDatabasePath=VOL1:\\w36&numProcessThreads=17").contains("<h2>error</h2>"));
		assertTrue(web.gadget("NPState=VLDBStatistics", site).contains("vldbTotalRequests"));
		web.gadget("NPState=VLDBStopService", site);
		assertTrue(web.gadget("NPState=VLDBMainPage", "").contains("<span class=\"vldbState\">Stopped</span>"));
		web.gadget("NPState=VLDBStartService", site);
		assertTrue(web.gadget("NPState=VLDBMainPage", "").contains("<span class=\"vldbState\">Running</span>"));
		assertTrue(web.gadget("NPState=VLDBStartRepair", site).contains("name=\"nssRepairLevel\""));
		assertTrue(web.gadget("NPState=VLDBRepair", "nssRepairLevel=3").contains("Done."));
		assertTrue(web.gadget("NPState=VLDBWizardReplicaSite", "nssManagementContext=ACME").contains("name=\"replicaSites\""));
		// the task
		assertTrue(web.task("nss.DFSReplicaSites", "nextState=VLDBSelectServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("nextState=VLDBDoEdit"));
		web.task("nss.DFSReplicaSites", "nextState=VLDBDoEdit", site + "&backEndDatabasePath=VOL1:\\w36t&numProcessThreads=5");
		assertTrue(web.task("nss.DFSReplicaSites", "nextState=ReplicaSitesContent", "").contains("<span class=\"numProcessThreads\">5</span>"));
	}

	@Test
	public void vldbTaskDetailsUnloadAndManagementContextWizard() throws Exception
	{
		String site = "nssReplicaSite=SRV1.ACME";
		web.task("nss.DFSReplicaSites", "nextState=VLDBSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.task("nss.DFSReplicaSites", "nextState=ReplicaSiteDetails", site).contains("<h2>VLDBStatistics</h2>"));
		// unloaded, the page still shows the site and offers to load it again
		web.task("nss.DFSReplicaSites", "nextState=VLDBShutDown", site);
		assertTrue(web.task("nss.DFSReplicaSites", "nextState=ReplicaSitesContent", "").contains("<span class=\"vldbState\">Not loaded</span>"));
		web.task("nss.DFSReplicaSites", "nextState=VLDBStartUp", site);
		assertTrue(web.task("nss.DFSReplicaSites", "nextState=ReplicaSitesContent", "").contains("<span class=\"vldbState\">Running</span>"));
		// the wizard task on its own: its server field, an error's OK to a state it has; replica sites and container,
		// then the database path it creates with
		WebClient own = new WebClient();
		String wizard = "nss.NewDFSMgmtContext";
		assertTrue(own.task(wizard, "nextState=NewMgmtCxtContent", "").contains("name=\"nextState\" value=\"VLDBSelectServer\""));
		assertTrue(own.task(wizard, "nextState=DFSWizardVLDB", "replicaSites=SRV1.ACME").contains("&amp;nextState=initialState\">OK"));
		assertTrue(own.task(wizard, "nextState=VLDBSelectServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("nextState=NewMgmtCxtContent"));
		assertTrue(own.task(wizard, "nextState=NewMgmtCxtContent", "").contains("<h2>VLDBWizardReplicaSite</h2>"));
		assertTrue(own.task(wizard, "nextState=DFSWizardVLDB", "replicaSites=SRV1.ACME&vldbContainer=Storage.ACME").contains("<h2>VLDBWizardDBLoc</h2>"));
		assertTrue(own.task(wizard, "nextState=CreateMgmtContext", "backEndDatabasePath=VOL1:\\w36mc&autoLoadVLDB=true").contains("Done."));
		String page = web.task("nss.DFSReplicaSites", "nextState=ReplicaSitesContent", "");
		assertTrue(page.contains("<span class=\"backEndDatabasePath\">VOL1:\\w36mc</span>") && page.contains("<span class=\"managementContext\">Storage.ACME</span>"));
		// the page's own crumb is no link, a site's link asks for the page; the statistics' trail leads back
		assertTrue(!page.contains("nextState=ReplicaSitesContent\">") && page.contains("nextState=ReplicaSitesContent&amp;ReplicaSites=SRV1.ACME"));
		assertTrue(own.task(wizard, "nextState=ReplicaSiteDetails", site).contains("<a href=\"frameservice?taskId=nss.NewDFSMgmtContext&amp;nextState=ReplicaSitesContent\">"));
		// delete the context: the module stays loaded; unloaded, the server, holding no replica now, loads it
		// and takes a new context typed into the gadget's main page field
		String delete = "nss.DeleteDFSMgmtContext";
		assertTrue(web.task(delete, "nextState=deleteMgmtCxtSelServer&nssConnect=true", "nssServerName=SRV1.ACME").contains("nextState=dfsRemoveMgmtContext"));
		assertTrue(web.task(delete, "nextState=dfsRemoveMgmtContext", site).contains("Done."));
		// the server left ACME for Storage.ACME: it is in no context now
		assertFalse(web.task(delete, "nextState=DeleteMgmtCxtContent", "").contains("managementContext"));
		page = web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(page.contains("name=\"vldbContainer\"") && page.contains("NPAction=VLDBWizardReplicaSite&amp;NPState=VLDBWizardReplicaSite"));
		// no site is listed: the page's Load / Unload act on the server itself (and its statistics show no "null")
		assertTrue(page, page.contains("name=\"nssReplicaSite\" value=\"SRV1.ACME\""));
		assertFalse(web.gadget("NPState=VLDBStatistics", site).contains("null"));
		assertTrue(web.gadget("NPState=VLDBShutDown", site).contains("Done."));
		assertTrue(web.gadget("NPState=VLDBStartUp", site).contains("Done."));
		page = web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardReplicaSite", "vldbContainer=Storage.ACME");
		assertTrue(page.contains("name=\"vldbContainer\" value=\"Storage.ACME\""));
		web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=SRV1.ACME&vldbContainer=Storage.ACME");
		assertTrue(web.gadget("NPAction=VLDBWizardDBLoc&NPState=VLDBCreateManagementContext", "backEndDatabasePath=VOL1:\\w36g").contains("Done."));
		page = web.gadget("NPState=VLDBMainPage", "");
		assertTrue(page.contains("<span class=\"backEndDatabasePath\">VOL1:\\w36g</span>") && page.contains("<span class=\"managementContext\">Storage.ACME</span>"));
		// a second context, Sales.ACME, while the server is in Storage.ACME: refused, the message names that context
		web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardReplicaSite", "vldbContainer=Sales.ACME");
		page = web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=SRV1.ACME&vldbContainer=Sales.ACME");
		assertTrue(page.contains("child container. Storage.ACME") && !page.contains("{1}"));
		// the context it is in again: refused as existing
		page = web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=SRV1.ACME&vldbContainer=Storage.ACME");
		assertTrue(page, page.contains("Could not create the management context for SRV1.ACME"));
	}

	@Test
	public void vldbServerWithoutReplicaLoadsAndTakesAContext() throws Exception
	{
		// SRV1's page saves 7 threads: SRV2's module keeps its own 4
		web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.gadget("NPState=VLDBUpdate", "nssReplicaSite=SRV1.ACME&numProcessThreads=7").contains("Done."));
		// SRV2 (in Storage, below ACME's context) holds no replica: no site listed, Load acts on SRV2 itself
		String page = web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV2.Storage.ACME");
		assertTrue(page, page.contains("name=\"nssReplicaSite\" value=\"SRV2.Storage.ACME\"") && !page.contains("ReplicaSites=SRV1.ACME"));
		String site = "nssReplicaSite=SRV2.Storage.ACME";
		assertTrue(web.gadget("NPState=VLDBStartUp", site).contains("Done."));
		// New management context hands the wizard this page's server as its replica site
		assertTrue(page.contains("name=\"replicaSites\" value=\"SRV2.Storage.ACME\""));
		page = web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardReplicaSite", "replicaSites=SRV2.Storage.ACME&vldbContainer=Sales.ACME");
		assertTrue(page.contains("name=\"replicaSites\" value=\"SRV2.Storage.ACME\""));
		assertTrue(web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=SRV2.Storage.ACME&vldbContainer=Sales.ACME").contains("<h2>VLDBWizardDBLoc</h2>"));
		assertTrue(web.gadget("NPAction=VLDBWizardDBLoc&NPState=VLDBCreateManagementContext", "backEndDatabasePath=VOL1:\\w36s").contains("Done."));
		page = web.gadget("NPState=VLDBMainPage", "");
		assertTrue(page.contains("<span class=\"managementContext\">Sales.ACME</span>") && page.contains("<span class=\"numProcessThreads\">4</span>"));
		// Remove replica: SRV2 holds none again; unloaded and loaded, it takes a new context as on a fresh host
		assertTrue(web.gadget("NPState=VLDBRemoveReplica", site).contains("Done."));
		assertTrue(web.gadget("NPState=VLDBShutDown", site).contains("Done.") && web.gadget("NPState=VLDBStartUp", site).contains("Done."));
		web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardReplicaSite", "vldbContainer=Sales.ACME");
		web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=SRV2.Storage.ACME&vldbContainer=Sales.ACME");
		assertTrue(web.gadget("NPAction=VLDBWizardDBLoc&NPState=VLDBCreateManagementContext", "backEndDatabasePath=VOL1:\\w36r").contains("Done."));
		assertTrue(web.gadget("NPState=VLDBMainPage", "").contains("<span class=\"backEndDatabasePath\">VOL1:\\w36r</span>"));
	}

	@Test
	public void vldbTaskWizardCancelDropsTheWizard() throws Exception
	{
		// the task's wizard Cancel clears the wizard, as the gadget's does: a later wizard starts without its container
		String task = "nss.DFSReplicaSites";
		web.task(task, "nextState=VLDBSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		String page = web.task(task, "nextState=NewMgmtCxtContent", "replicaSites=SRV1.ACME&vldbContainer=Sales.ACME");
		assertTrue(page.contains("nextState=ReplicaSitesContent&amp;nssWizardAction=&amp;nssCleanup=DFSWizardCleanup"));
		web.task(task, "nextState=ReplicaSitesContent&nssWizardAction=&nssCleanup=DFSWizardCleanup", "replicaSites=SRV1.ACME&vldbContainer=Sales.ACME");
		assertFalse(web.task(task, "nextState=NewMgmtCxtContent", "replicaSites=SRV1.ACME&vldbContainer=").contains("Sales.ACME"));
	}

	@Test
	public void vldbWizardWithNoReplicaSiteSaysSo() throws Exception
	{
		// the Replica sites field left empty (the task's own start offers it so): Finish names the missing site
		web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		web.gadget("NPAction=VLDBWizardReplicaSite&NPState=VLDBWizardDBLoc", "replicaSites=&vldbContainer=Storage.ACME");
		String page = web.gadget("NPAction=VLDBWizardDBLoc&NPState=VLDBCreateManagementContext", "backEndDatabasePath=VOL1:\\w36e");
		assertTrue(page, page.contains("there is not a selected replica site"));
		web.task("nss.NewDFSMgmtContext", "nextState=VLDBSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		web.task("nss.NewDFSMgmtContext", "nextState=DFSWizardVLDB", "replicaSites=&vldbContainer=Storage.ACME");
		page = web.task("nss.NewDFSMgmtContext", "nextState=CreateMgmtContext", "backEndDatabasePath=VOL1:\\w36e");
		assertTrue(page, page.contains("there is not a selected replica site"));
	}

	@Test
	public void serverPropertiesKeepMarkupCharactersAsTyped() throws Exception
	{
		// a comment and a group name holding markup characters reach the server as typed
		assertTrue(web.gadget("NPState=ApplyCIFSProperties", "cifsEnabled=on&afpEnabled=on&cifsServerName=SRV1-W&comment=R%26D+%3Clab%3E"
			+ "&srvIPField1=127&srvIPField2=0&srvIPField3=0&srvIPField4=1&oplocksEnabled=on").contains("Done."));
		web.gadget("NPAction=SetCIFSProperties&NPState=CIFSProperties", "nssViewName=authentication");
		assertTrue(web.gadget("NPState=SetCIFSProperties", "authMode=local&groupName=R%26D&loginScriptsEnabled=on").contains("Done."));
		org.jdom.Element config = stubs.storage.StorageServer.get().state().getChild("cifs").getChild("config");
		assertTrue("R&D <lab>".equals(config.getChildText("comment")) && "R&D".equals(config.getChildText("groupName")));
	}

	@Test
	public void vldbSiteWhoseNameBeginsWithTheServersIsAnotherServer() throws Exception
	{
		// ACME's sites: SRV1.ACME and SRV1.ACMEWEST, a server this host cannot reach
		Directory d = Directory.get();
		String[] hosts = d.values("ACME", "DFS-VLDB-Hosts");
		d.setValues("ACME", "DFS-VLDB-Hosts", new String[] { "SRV1.ACME", "SRV1.ACMEWEST" });
		try
		{
			web.gadget("NPAction=VLDBSelectServer&NPState=VLDBMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
			String page = web.gadget("NPAction=VLDBMainPage&NPState=VLDBMainPage", "ReplicaSites=SRV1.ACMEWEST");
			assertTrue(page, page.contains("Could not get VLDB information for SRV1.ACMEWEST.") && !page.contains("VOL1:\\vldb"));
		}
		finally
		{
			d.setValues("ACME", "DFS-VLDB-Hosts", hosts);
		}
	}
}
