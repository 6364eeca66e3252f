/*
 * Acts as the tests' browser: each client keeps one cookie session against a web host started on a
 * free port the first time any client is built. post sends a form body and returns the page text,
 * including error pages. gadget and task add the two endpoint prefixes.
 */
package com.novell.nss.gadgets.NSSMgmt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import stubs.web.WebHost;

/** A browser of the tests: one HTTP session on the web host, started once per JVM. */
class WebClient
{
	private static Server server;
	private static int port;
	private String cookie;

	/**
	 * Synchronized with a null check, so concurrent constructors start the host only once; port 0
	 * lets the system pick the port, read back from the first connector.
	 */
	static synchronized void startHost() throws Exception
	{
		if (server == null)
		{
			server = WebHost.start(0);
			port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		}
	}

	WebClient() throws Exception
	{
		startHost();
	}

	/** Posts form (name=value&...) to path (e.g. "gadget?NPState=..."), returns the page. */
	String post(String path, String form) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes(StandardCharsets.UTF_8));
		out.close();
		// Keeps only the name=value part before the first ';' and replaces the previous cookie
		// whenever a new one is sent.
		String set = c.getHeaderField("Set-Cookie");
		if (set != null)
			cookie = set.split(";")[0];
		// Statuses of 400 or more are read from the error stream, so error pages still come back
		// as text.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		// Copies the body in 8192-byte chunks until read stops returning bytes.
		for (int n; (n = in.read(b)) > 0;)
			page.write(b, 0, n);
		in.close();
		return page.toString("UTF-8");
	}

	String gadget(String query, String form) throws Exception
	{
		return post("gadget?GI_ID=NSSMgmt&" + query, form);
	}

	String task(String taskId, String query, String form) throws Exception
	{
		return post("frameservice?taskId=" + taskId + "&" + query, form);
	}
}
