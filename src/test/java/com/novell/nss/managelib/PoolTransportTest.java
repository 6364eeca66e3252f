/*
 * Tests pool management end to end against a server chosen from the directory. Before each test, a
 * session built from the directory's identity and tree entry selects server SRV1.ACME and supplies
 * the manager that every test calls. Tests that create pools delete them in finally blocks, even
 * when an assertion fails. Pool creation needs free space, which someFreeSpace takes from the
 * first device that is large enough.
 */
package com.novell.nss.managelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import stubs.directory.Directory;

/**
 * The web front end's transport: the server found in the directory, its management file reached
 * through the CIM client, requests built and replies parsed by the library.
 */
public class PoolTransportTest
{
	private NSSStorageMain manager;
	private NSSServer server;

	@Before
	public void selectServer() throws Exception
	{
		Directory dir = Directory.get();
		AuthenticationBroker broker = new AuthenticationBroker(dir.identity(), "secret");
		broker.putAPIObject("NDSNamespace", dir.treeEntry());
		NSSSession session = new NSSSession(new ManagementServiceSet(broker));
		session.setAuthBroker(broker);
		SelectServer select = new SelectServer(session);
		server = select.getServer("SRV1.ACME");
		session.setSelectServer(select);
		manager = select.getManager();
	}

	@Test
	public void listPoolsAndReadOnePool() throws Exception
	{
		ArrayList pools = manager.listServerPools(server, false);
		// At least two pools must exist, and get(0) below relies on the list not being empty.
		assertTrue(pools.size() > 1);

		String name = (String) pools.get(0);
		NSSPoolProperties pool = manager.getPoolDetails(server, name);
		assertEquals(name, pool.getPoolName());
		assertTrue(pool.getTotalSize() > 0);
	}

	@Test
	public void createdPoolIsInNextList() throws Exception
	{
		manager.createPool(server, newPool("NEWPOOL"), false, someFreeSpace(64));
		try
		{
			assertTrue(manager.listServerPools(server, false).contains("NEWPOOL"));
		}
		finally
		{
			// Runs even when the assertion fails, so NEWPOOL does not stay on the server.
			manager.buildServerMessage.deletePool(server, "NEWPOOL", false);
		}
	}

	@Test
	public void poolNameInUseIsRejectedWithServerCode() throws Exception
	{
		// Reuses an existing pool's name so that createPool must reject it, and the catch expects
		// the server's error code 20835.
		String existing = (String) manager.listServerPools(server, false).get(0);
		try
		{
			manager.createPool(server, newPool(existing), false, someFreeSpace(64));
			fail("a second pool of the same name was created");
		}
		catch (NSSException e)
		{
			assertEquals(20835, e.getErrorCode());
		}
	}

	@Test
	public void replyLongerThanOneReadIsReadWhole() throws Exception
	{
		ArrayList<String> added = new ArrayList<String>();
		try
		{
			// Sixty pools of 16 MB each lengthen the list reply. A name is added only after
			// createPool returns, so the finally block deletes only pools that were created.
			while (added.size() < 60)
			{
				String name = "LONGLIST_POOL" + added.size();
				manager.createPool(server, newPool(name), false, someFreeSpace(16));
				added.add(name);
			}
			ArrayList pools = manager.listServerPools(server, false);
			assertTrue(pools.containsAll(added));
		}
		finally
		{
			for (String name : added)
				manager.buildServerMessage.deletePool(server, name, false);
		}
		// Runs after the finally block and checks that the deletion took effect.
		assertFalse(manager.listServerPools(server, false).contains("LONGLIST_POOL0"));
	}

	@Test
	public void serverMissingFromDirectoryGivesClientError() throws Exception
	{
		// Built by name alone, with no matching directory object, so the call ends in
		// ERR_INVALID_SERVER_OBJECT.
		NSSServer missing = new NSSServer("NOSUCHSRV.ACME");
		try
		{
			manager.listServerPools(missing, false);
			fail("a server that is not in the directory was reached");
		}
		catch (NSSClientException e)
		{
			assertEquals(NSSClientException.ERR_INVALID_SERVER_OBJECT, e.getErrorCode());
		}
	}

	private NSSPool newPool(String name)
	{
		NSSPool pool = new NSSPool(server, name);
		pool.setPoolLSSType("ZLSS");
		pool.setActivateNow(true);
		return pool;
	}

	/** The first device with free space, set to give size MB to the new pool. */
	private ArrayList someFreeSpace(long sizeMB) throws Exception
	{
		ArrayList chosen = new ArrayList();
		for (Object o : manager.getServerFreeSpace(server))
		{
			NSSDeviceFree free = (NSSDeviceFree) o;
			// Compares bytes with MB: a request of 64 MB needs at least 64 * 1024 * 1024 =
			// 67,108,864 bytes. Only this one device is returned, with its used size set to the
			// request.
			if (free.getSizeInBytes() >= sizeMB * 1024 * 1024)
			{
				free.setUsedSizeInMB(sizeMB);
				chosen.add(free);
				return chosen;
			}
		}
		// fail throws AssertionError, so the return after it is never reached.
		fail("no free space on the server");
		return chosen;
	}
}
