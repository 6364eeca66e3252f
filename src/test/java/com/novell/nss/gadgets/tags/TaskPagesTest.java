/*
 * Tests the tags as they appear on real task pages, requesting frameservice URLs from the web host
 * that WebHost starts once per class. Tests that walk several steps of one task keep one HTTP
 * session by passing the same one-element array to get. That array holds the session cookie the
 * first response set. read is also used by TagPagesTest to turn a response body into text.
 */
package com.novell.nss.gadgets.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.web.WebHost;

/** The tags on the task pages the web host serves, on the request and session the task set up. */
public class TaskPagesTest
{
	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception
	{
		server = WebHost.start(0);
		// The port is read back from the first connector after start, which must be a
		// ServerConnector for the cast to hold.
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception
	{
		server.stop();
	}

	static String get(String path) throws Exception
	{
		// Each call gets a fresh array, so any cookie the response sets is dropped and the next
		// call starts without a session.
		return get(path, new String[1]);
	}

	/** GET in the HTTP session held in session[0] (made by the first request when null). */
	static String get(String path, String[] session) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		if (session[0] != null)
			c.setRequestProperty("Cookie", session[0]);
		assertEquals(path, 200, c.getResponseCode());
		if (c.getHeaderField("Set-Cookie") != null)
			session[0] = c.getHeaderField("Set-Cookie").split(";")[0];
		return read(c);
	}

	/** The body of a response, as the page's text. */
	static String read(HttpURLConnection c) throws Exception
	{
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		// read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192 bytes is
		// appended in order.
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		in.close();
		// The body is decoded as UTF-8 whatever charset the response declares.
		return out.toString("UTF-8");
	}

	@Test
	public void poolPageShowsTrailServerFieldAndPoolTable() throws Exception
	{
		String html = get("frameservice?taskId=nss.Pools&nextState=PoolSelectServer&nssServerName=SRV1.ACME&nssConnect=true");
		assertTrue(html, html.contains("<div class=\"breadcrumb\">"));
		assertTrue(html, html.contains("name=\"objectName\" id=\"objectName\" onChange=\"SelectServer()\" value=\"SRV1.ACME\""));
		assertTrue(html, html.contains("elements[\"nextState\"].value = \"PoolSelectServer\";"));
		assertTrue(html, html.contains("<input type=image onClick=\"SelectServer(); return false;\"class=\"margin2\" src=\"/portal/modules/nss/images/en/btnok_en.gif\""));
		// (?s) lets .* cross newlines. The pool data must begin with a row of the form
		// ["false","<word>"].
		assertTrue(html, html.matches("(?s).*var poolsData = \\[\n\\[\"false\",\"\\w+\"\\].*"));
		assertTrue(html, html.contains("onClick=\"nssPoolMenu('PropertiesOnPool', getSelectedRows('pools', false), window.tableData)\">&nbsp;Properties&nbsp;</a>"));
		// The button image the page points to must also be served by the same host.
		assertEquals(200, ((HttpURLConnection) new URL(base + "portal/modules/nss/images/en/btnok_en.gif").openConnection()).getResponseCode());
	}

	@Test
	public void volumeWizardOffersThePoolsInARadioTable() throws Exception
	{
		// One session runs through three steps: connect to SRV1, start the new-volume wizard, then
		// move to the free-space page with the name NEWVOL. Only that third page is checked.
		String[] session = new String[1];
		get("frameservice?taskId=nss.Volumes&nextState=VolumeSelectServer&nssServerName=SRV1.ACME&nssConnect=true", session);
		get("frameservice?taskId=nss.Volumes&nextState=VolumeWizardName&nssWizardAction=start&nssAction=new", session);
		String html = get("frameservice?taskId=nss.Volumes&nextState=VolumeFreeSpace&nssWizardAction=next&nssAction=new&VolumeName=NEWVOL", session);
		assertTrue(html, html.contains("<input type=\"radio\" value=\"cb_volumePools_0_0\" name=\"radio_volumePools\" id=\"cb_volumePools_0_0\" onClick=\"nssPoolChosen()\""));
		assertTrue(html, html.matches("(?s).*var volumePoolsData = \\[\n\\[\"(true|false)\",\"\\w+\",\"\\d+\"\\].*"));
	}

	@Test
	public void jobPagesShowProgressAndLoadTheDateTimeScripts() throws Exception
	{
		String[] session = new String[1];
		String html = get("frameservice?taskId=nss.VolumeMoveSplit&nextState=DFSVolmnSelectServer&nssServerName=SRV1.ACME&nssConnect=true", session);
		// The progress line has the form "<name> &ndash; 12.34 %", with exactly two decimals.
		assertTrue(html, html.matches("(?s).*<div>[^<]+ &ndash; \\d+\\.\\d\\d %</div>.*"));
		html = get("frameservice?taskId=nss.VolumeMoveSplit&nextState=DFSVolMnReschedule&jobCheckbox2=on", session);
		assertTrue(html, html.contains("<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/portal/modules/storage/javascripts/nssDateTimeScripts.js\"></SCRIPT>"));
	}

	@Test
	public void messagePageShowsTheErrorIcon() throws Exception
	{
		// Connecting to a server name the host does not know must produce the error message page.
		String html = get("frameservice?taskId=nss.Pools&nextState=PoolSelectServer&nssServerName=NOSUCH&nssConnect=true");
		assertTrue(html, html.contains("src=\"/portal/modules/nss/images/error_icon32.gif\" alt=\"Error: \""));
	}
}
