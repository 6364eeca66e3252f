/*
 * Tests each tag on its own by GETting harness.jsp with a tag parameter from one embedded Jetty
 * server, then checks fragments of the returned HTML. The server serves the classpath folders
 * /tagpages/ and /web/ merged together. start fills the static server and base URL once for the
 * whole class, every test reads them through get, and stop shuts the server down after the last
 * test. get reuses TaskPagesTest.read to turn the response body into text.
 */
package com.novell.nss.gadgets.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 008 tags through the container's tag life cycle: Jetty's JSP engine serves tagpages/harness.jsp (beside the
 * web host's pages), which sets up the request and session a task and the portal give a page and shows one tag.
 */
public class TagPagesTest
{
	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception
	{
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		// Inserts AnnotationConfiguration ahead of JettyWebXmlConfiguration in the server's
		// default configuration list, so annotations and container initializers in the scanned
		// jars are processed when the web app starts.
		Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		WebAppContext web = new WebAppContext();
		web.setContextPath("/");
		// A ResourceCollection serves a path from the first of its resources that holds it. A page
		// in /tagpages/ therefore takes precedence over one with the same path in /web/.
		web.setBaseResource(new ResourceCollection(Resource.newResource(TagPagesTest.class.getResource("/tagpages/")),
				Resource.newResource(TagPagesTest.class.getResource("/web/"))));
		// The parent class loader is asked first, so the web app sees the same tag and stub
		// classes as the test's own classpath.
		web.setParentLoaderPriority(true);
		// Limits the container classpath entries scanned for TLDs and annotations to entries whose
		// path ends in a jstl-….jar name or in a classes directory. Any other jar on the test
		// classpath is skipped.
		web.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/jstl-[^/]*\\.jar$|.*/classes/?$");
		// The JSP engine needs a scratch directory to compile pages into. Each run gets a fresh
		// temporary one.
		web.setAttribute("javax.servlet.context.tempdir", Files.createTempDirectory("tagpages").toFile());
		server.setHandler(web);
		server.start();
		// base ends in "/", so the paths passed to get carry no leading slash.
		base = "http://localhost:" + connector.getLocalPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception
	{
		server.stop();
	}

	static String get(String path) throws Exception
	{
		// No Cookie header is sent, so a session that one request creates is not carried to the
		// next.
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// A status other than 200 fails the test, with the requested path as the assertion
		// message.
		assertEquals(path, 200, c.getResponseCode());
		return TaskPagesTest.read(c);
	}

	@Test
	public void breadcrumbLinksEveryCrumbButTheLast() throws Exception
	{
		// Three crumbs: "Storage", "<b>" (sent URL-encoded as %3Cb%3E) and "POOL1". The first must
		// become a link to its state, the markup in the second must come back escaped, and the
		// last one's text must not appear at all.
		String html = get("harness.jsp?tag=breadcrumb&crumb=Storage&crumb=%3Cb%3E&crumb=POOL1");
		assertTrue(html, html.contains("<div class=\"breadcrumb\">"));
		assertTrue(html, html.contains("href=\"frameservice?taskId=nss.Pools&amp;nextState=Storage\" >"));
		assertTrue(html, html.contains("&lt;b&gt;"));
		assertTrue(html, html.contains("&nbsp;&gt;&nbsp;"));
		assertFalse(html, html.contains("POOL1"));
		// With a single crumb the tag writes no breadcrumb markup.
		assertFalse(get("harness.jsp?tag=breadcrumb&crumb=Storage").contains("breadcrumb"));
	}

	@Test
	public void disabledFrameworkButtonShowsTheDisabledImage() throws Exception
	{
		String html = get("harness.jsp?tag=button");
		assertTrue(html, html.contains("<A href=\"#\" onClick=\"doApply()\" ><IMG class=\"margin2\" name=\"apply\" ID=\"apply\" disabled=\"true\" "
				+ "src=\"/portal/modules/dev/images/en/btnapply_en_dis.gif\" alt=\"Properties\" title=\"Properties\" border=\"0\"/></A>"));
	}

	@Test
	public void imageFromTheFrameworkFolder() throws Exception
	{
		String html = get("harness.jsp?tag=image");
		assertTrue(html, html.contains("<IMG class=\"img_padding\" align=\"absmiddle\" name=\"img\" "
				+ "src=\"/portal/modules/dev/images/en/btnok_en.gif\" alt=\"Properties\" title=\"Properties\" height=\"16\" border=\"0\"/>"));
	}

	@Test
	public void serverSelectorShowsTheSessionServer() throws Exception
	{
		String html = get("harness.jsp?tag=os&type=server&server=SRV1");
		assertTrue(html, html.contains("function SelectServer()"));
		assertTrue(html, html.contains("setOSTagType(\"server\");"));
		// The expected text includes a newline between the id and value attributes, so this check
		// depends on the tag's exact line layout.
		assertTrue(html, html.contains("name=\"nssServerName\" id=\"nssServerName\" \n value=\"SRV1\""));
		assertTrue(html, html.contains("<label>Server: </label>"));
		assertTrue(html, html.contains("name=\"objectName\" id=\"objectName\" onChange=\"SelectServer()\" value=\"SRV1\""));
		assertTrue(html, html.contains("src=\"/portal/modules/storage/images/en/btnproperties_en.gif\" alt=\"Properties\""));
		// With a session server set, nothing on the page may be marked disabled.
		assertFalse(html, html.contains("disabled"));
		// without a server the Properties button is disabled
		html = get("harness.jsp?tag=os&type=server");
		assertTrue(html, html.contains("btnproperties_dis_en.gif"));
		assertTrue(html, html.contains("onClick=\"doProperties()\" disabled=\"true\""));
	}

	@Test
	public void userSelectorAfterAServerSelectorShowsNoServer() throws Exception
	{
		get("harness.jsp?tag=os&type=server&server=SRV1");
		String html = get("harness.jsp?tag=os&type=user");
		assertFalse(html, html.contains("SRV1"));
	}

	@Test
	public void fileSelectorSetsTheFileField() throws Exception
	{
		String html = get("harness.jsp?tag=os&type=file");
		// The expected script fragment includes the tag's newlines and tab indentation verbatim.
		assertTrue(html, html.contains("if (osType == \"file\")\n\t\t{\n\t\t\thiddenField = \"nssFileName\";"));
		assertTrue(html, html.contains("<label>File: </label>"));
	}

	@Test
	public void dataTableRowsAndData() throws Exception
	{
		String html = get("harness.jsp?tag=dataTable");
		assertTrue(html, html.contains("<tr class=\"tablehead1\">"));
		assertTrue(html, html.contains("colspan=\"3\">Name</td>"));
		// With no rows parameter, the harness table holds the two pools POOL0 and POOL1.
		assertTrue(html, html.contains("2 items"));
		assertTrue(html, html.contains("<tr id=\"table_row_pools_1\" >"));
		assertTrue(html, html.contains("id=\"table_cb_pools_1\" name=\"plugin_cb_1\" onClick=\"toggleNSSCheckbox(this, 1, 'pools', true, 2)\""));
		assertTrue(html, html.contains("onClick=\"doLink(1, 0, window.tableData)\">POOL0</a>&nbsp;\n\t</label>\n</td>"));
		assertTrue(html, html.contains("var poolsData = [\n[\"true\",\"POOL0\",\"0\"],\n[\"false\",\"POOL1\",\"1\"]\n];"));
		// rows=0 gives an empty table, so the "No items" text is shown and no row markup is
		// written.
		html = get("harness.jsp?tag=dataTable&rows=0");
		assertTrue(html, html.contains("No items"));
		assertFalse(html, html.contains("table_row_pools_0"));
	}

	@Test
	public void menuItemsBecomeTheTableMenu() throws Exception
	{
		String html = get("harness.jsp?tag=dataTable");
		assertTrue(html, html.contains("onClick=\"doMenu('edit', getSelectedTableRows('pools'), window.tableData)\">&nbsp;Edit&nbsp;</a>"));
		assertTrue(html, html.contains("onClick=\"showNSSSubMenu(event, 1, 'pools')\" >&nbsp;Properties"));
		assertTrue(html, html.contains("menu_pools_1 =\n      [\n      [\"Edit...\", \"doMenu('editMore', getSelectedTableRows('pools'), window.tableData)\", \"true\"]"));
	}

	@Test
	public void radioTableIdsMatchItsScripts() throws Exception
	{
		String html = get("harness.jsp?tag=radioTable");
		assertTrue(html, html.contains("document.getElementById(\"cb_\" + tableId + \"_0_\" + i)"));
		assertTrue(html, html.contains("<input type=\"radio\" value=\"cb_pick_0_0\" name=\"radio_pick\" id=\"cb_pick_0_0\" checked />"));
		assertTrue(html, html.contains("id=\"cb_pick_0_1\" />"));
		assertTrue(html, html.contains("list[list.length] = pickData[selNum][1];"));
		assertTrue(html, html.contains("var pickData = [\n[\"true\",\"POOL0\",\"0\"],\n[\"false\",\"POOL1\",\"1\"]\n];"));
	}

	@Test
	public void numbersAreCutToThePrecision() throws Exception
	{
		// The size is formatted to exactly the given number of decimals and printed between
		// brackets by the harness. For example, 3.14159 at 2 gives [3.14], 5 at 2 gives [5.00] and
		// 2.5 at 3 gives [2.500].
		assertTrue(get("harness.jsp?tag=numberFormater&size=3.14159&precision=2").contains("[3.14]"));
		assertTrue(get("harness.jsp?tag=numberFormater&size=5&precision=2").contains("[5.00]"));
		assertTrue(get("harness.jsp?tag=numberFormater&size=2.5&precision=3").contains("[2.500]"));
	}
}
