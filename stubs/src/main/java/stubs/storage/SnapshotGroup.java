/*
 * Part of the storage server stand-in: pool snapshot requests (<pool> in manage.cmd): list,
 * info, create, remove, activate / deactivate, rename.
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * pool/listPoolSnapshots, getPoolSnapshotInfo, addPoolSnapshot, removePoolSnapshot,
 * activatePoolSnapshot, deactivatePoolSnapshot, renamePoolSnapshot. A snapshot is named like a
 * pool: 20812 when there is none, 20835 when the name is taken; it is activated only while its
 * pool and the pool it is stored on are Active (else 20836).
 */
final class SnapshotGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("pool", "listPoolSnapshots", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				for (Iterator i = call.section("snapshots").getChildren("snapshot").iterator(); i.hasNext();)
				{
					Element snap = (Element) i.next();
					if (pool.getAttributeValue("name").equalsIgnoreCase(snap.getAttributeValue("pool")))
					{
						info(call, call.out, snap);
					}
				}
			}
		});
		s.on("pool", "getPoolSnapshotInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				info(call, call.out, find(call, call.need("snapName")));
			}
		});
		s.on("pool", "addPoolSnapshot", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String name = call.need("snapName").toUpperCase();
				Element pool = Model.pool(call, call.need("poolName"));
				Element snapPool = Model.pool(call, call.need("snapPoolName"));
				Model.poolNameFree(call, name);
				Element snap = new Element("snapshot");
				snap.setAttribute("name", name);
				snap.setAttribute("pool", pool.getAttributeValue("name"));
				snap.setAttribute("snapPool", snapPool.getAttributeValue("name"));
				snap.setAttribute("time", Model.now());
				snap.setAttribute("allocated", "0");
				snap.setAttribute("state", "Deactive");
				call.section("snapshots").addContent(snap);
			}
		});
		s.on("pool", "removePoolSnapshot", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				find(call, call.need("snapName")).detach();
			}
		});
		s.on("pool", "activatePoolSnapshot", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element snap = find(call, call.need("snapName"));
				if (!Model.active(Model.pool(call, snap.getAttributeValue("pool"))) || !Model.active(Model.pool(call, snap.getAttributeValue("snapPool"))))
				{
					throw new Fail(20836);
				}
				snap.setAttribute("state", "Active");
			}
		});
		s.on("pool", "deactivatePoolSnapshot", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				find(call, call.need("snapName")).setAttribute("state", "Deactive");
			}
		});
		s.on("pool", "renamePoolSnapshot", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element snap = find(call, call.need("snapName"));
				String name = call.need("newSnapName").toUpperCase();
				Model.poolNameFree(call, name);
				snap.setAttribute("name", name);
			}
		});
	}

	private static Element find(Call call, String name) throws Fail
	{
		Element snap = Call.find(call.section("snapshots"), "snapshot", "name", name);
		if (snap == null)
		{
			throw new Fail(20812);
		}
		return snap;
	}

	private static void info(Call call, Element parent, Element snap)
	{
		Element e = Call.add(parent, "poolSnapshotInfo", null);
		Call.add(e, "snapName", snap.getAttributeValue("name"));
		Call.add(e, "poolName", snap.getAttributeValue("pool"));
		Call.add(e, "snapPoolName", snap.getAttributeValue("snapPool"));
		Element pool = Call.find(call.section("pools"), "pool", "name", snap.getAttributeValue("pool"));
		Call.add(e, "poolSize", String.valueOf(pool == null ? 0 : Model.poolSize(call, pool)));
		Call.add(e, "time", snap.getAttributeValue("time"));
		Call.add(e, "allocatedSize", snap.getAttributeValue("allocated"));
		Call.add(e, "state", snap.getAttributeValue("state"));
	}
}
