/*
 * Checks that a request reaches the server chosen through nssC1LibMain.setServerName and that its
 * whole reply comes back parsed. It also checks that a server the directory lacks is reported
 * unavailable and gets a null reply.
 */
package com.novell.nss.c1common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The console's transport: requests written to the server's _ADMIN:Manage_NSS/manage.cmd through
 * the file-access client found by JNDI, the server named by the current selection.
 */
public class ConsoleTransportTest
{
	@After
	public void forgetServer()
	{
		// The server name is set through a static call, so clearing it after each test keeps one
		// test's selection out of the next.
		nssC1LibMain.setServerName(null);
	}

	@Test
	public void requestOnSelectedServerReadsWholeReply()
	{
		nssC1LibMain.setServerName("SRV1.ACME");
		// Availability is judged against the name just set, so it must come after setServerName.
		assertTrue(BuildC1ServerMessage.isNSSAvailable());

		xmlElement reply = new BuildC1ServerMessage().XMLWriteThenRead(
			"<nssRequest><device><listDevices/></device></nssRequest>", false);

		assertNotNull(reply);
		assertEquals("nssReply", reply.getTagName());
		xmlElement list = reply.getTagElement("device").getTagElement("listDevices");
		int devices = 0;
		// Each getNextTag call on list returns its next child, and the loop ends when it returns
		// null.
		for (xmlElement e = list.getNextTag(); e != null; e = list.getNextTag())
		{
			// The result child carries the status, not a device, so it is not counted.
			if (!e.getTagName().equals("result"))
				devices++;
		}
		assertTrue(devices > 1);
	}

	@Test
	public void serverMissingFromDirectoryIsNotReached()
	{
		nssC1LibMain.setServerName("NOSUCHSRV.ACME");
		assertFalse(BuildC1ServerMessage.isNSSAvailable());
		// An unreachable server gives a null reply rather than an exception.
		assertNull(new BuildC1ServerMessage().XMLWriteThenRead(
			"<nssRequest><device><listDevices/></device></nssRequest>", false));
	}
}
