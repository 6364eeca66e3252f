/*
 * Part of the storage server stand-in: the requests only the console snap-ins send (traditional
 * volumes, mirror groups), and the console's feature bits of a logical storage system.
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * volume/getTraditionalVolumeInfo (state section traditionalVolumes: a volume of type 101
 * partitions, times as packed date/time words); partition/getPartitionMirrorStats (state section
 * mirrors: mirror groups of partitions). Unknown volume: 20801; unknown partition: 8.
 */
final class ConsoleGroup implements StorageServer.Group
{
	/** The console's attribute bits of the feature names in the lssTypes section. */
	private static final String[] FEATURES = { "salvage", "userQuota", "readOnly", "compression", "snapshot",
		"userTransaction", "backup", "mfl", "directoryQuota", "shredding", "flushFiles", "migration" };
	private static final long[] BITS = { 0x1L, 0x2L, 0x4L, 0x8L, 0x40000L, 0x100000L, 0x400000L, 0x800000L,
		0x1000000L, 0x2000000L, 0x8000000L, 0x10000000L };

	/** The bit mask of a space-separated list of feature names. */
	static long mask(String names)
	{
		long mask = 0;
		for (String n : names.split(" "))
			for (int i = 0; i < FEATURES.length; i++)
				if (FEATURES[i].equals(n))
					mask |= BITS[i];
		return mask;
	}

	public void register(StorageServer s)
	{
		s.on("volume", "getTraditionalVolumeInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Call.find(call.section("traditionalVolumes"), "traditionalVolume", "name",
					call.need("volumeName").toUpperCase());
				if (v == null)
				{
					throw new Fail(20801);
				}
				Call.add(call.out, "blockSize", v.getAttributeValue("blockSize"));
				Call.add(call.out, "volumeState", v.getAttributeValue("state"));
				for (String f : new String[] { "compression", "suballocation", "migration" })
				{
					if ("yes".equals(v.getAttributeValue(f)))
					{
						Call.add(call.out, f, "yes");
					}
				}
				Call.valued(call.out, "nameSpaces", v.getAttributeValue("nameSpaces"));
				Call.valued(call.out, "createdTime", v.getAttributeValue("created"));
				Call.valued(call.out, "modifiedTime", v.getAttributeValue("modified"));
				Call.valued(call.out, "archivedTime", v.getAttributeValue("archived"));
			}
		});
		s.on("partition", "getPartitionMirrorStats", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String id = call.need("partitionID");
				if (Model.partition(call, id) == null)
				{
					throw new Fail(8);
				}
				Element group = null;
				for (Iterator i = call.section("mirrors").getChildren("mirror").iterator(); i.hasNext();)
				{
					Element m = (Element) i.next();
					if (Call.find(m, "member", "partition", id) != null)
					{
						group = m;
					}
				}
				// in sync, all members present, operational
				Call.add(call.out, "mirrorGroupStatus", "7");
				Call.add(call.out, "mirrorGroupPercent", "100");
				Call.add(call.out, "numMirrors", String.valueOf(group == null ? 1 : group.getChildren("member").size()));
				if (group == null)
				{
					member(call.out, id);
				}
				else
				{
					for (Iterator i = group.getChildren("member").iterator(); i.hasNext();)
					{
						member(call.out, ((Element) i.next()).getAttributeValue("partition"));
					}
				}
			}
		});
	}

	private static void member(Element out, String partition)
	{
		Element info = Call.add(out, "mirrorInfo", null);
		Call.add(info, "hotFixID", partition);
		Call.add(info, "mirrorPercent", "100");
	}
}
