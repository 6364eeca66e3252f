/*
 * Stand-in for the storage server's software RAID actions: create, expand, rename, delete and
 * restripe a RAID device, on the devices and partitions of the state section "devices".
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Requests under {@code <raid>}: addRAID2, expandRAID, renameRAID, removeRAID2, restripeRAID. A
 * RAID device is a {@code <device raid="0|1|5">}; its segments are type-207 partitions naming it
 * in {@code raid}, cut from the free extents the request names (freeSpaceID = starting sector).
 * Codes: 8 no such device, 547 extent too small, 20008 bad RAID type or segment count or a segment
 * on the RAID device itself,
 * 20412 name taken, 20207 a pool still lives on the RAID device.
 */
public class RaidGroup implements StorageServer.Group
{
	static final String SEGMENT = "207";
	static final int INVALID = 20008;
	static final int NAME_TAKEN = 20412;
	static final int IN_USE = 20207;

	public void register(StorageServer s)
	{
		s.on("raid", "addRAID2", call -> {
			String type = call.need("raidType");
			long segSize = call.number("numSectors") * Model.SECTOR;
			List extents = extents(call, segSize);
			int n = extents.size();
			if (!(type.equals("0") && n >= 2 || type.equals("1") && n >= 2 && n <= 4 || type.equals("5") && n >= 3))
			{
				throw new Fail(INVALID);
			}
			long id = Model.newDeviceId(call);
			String name = call.text("raidName");
			if (name == null || name.length() == 0)
			{
				name = "RAID" + type + "_" + id;
			}
			nameFree(call, name);
			Element raid = new Element("device").setAttribute("id", String.valueOf(id)).setAttribute("name", name)
				.setAttribute("unitSize", "512").setAttribute("shared", "no").setAttribute("raid", type)
				.setAttribute("stripeSize", type.equals("1") ? "0" : call.text("stripeSize") == null ? "65536" : call.text("stripeSize"))
				.setAttribute("restripe", "0");
			call.section("devices").addContent(raid);
			cut(call, raid, extents, segSize);
			Call.add(call.out, "raidID", String.valueOf(id));
		});
		s.on("raid", "expandRAID", call -> {
			Element raid = raid(call);
			List segs = Model.segments(call, raid);
			long segSize = segs.isEmpty() ? 0 : Model.num((Element) segs.get(0), "size");
			List extents = extents(call, segSize);
			if (extents.isEmpty() || raid.getAttributeValue("raid").equals("1") && segs.size() + extents.size() > 4)
			{
				throw new Fail(INVALID);
			}
			for (Iterator i = extents.iterator(); i.hasNext();)
			{
				if (((Object[]) i.next())[0] == raid)
				{
					throw new Fail(INVALID); // a RAID's own space is no segment of it
				}
			}
			cut(call, raid, extents, segSize);
			if (!raid.getAttributeValue("raid").equals("1"))
			{
				raid.setAttribute("restripe", "1");
			}
		});
		s.on("raid", "renameRAID", call -> {
			Element raid = raid(call);
			String name = call.need("name");
			nameFree(call, name);
			raid.setAttribute("name", name);
		});
		s.on("raid", "removeRAID2", call -> {
			Element raid = raid(call);
			for (Iterator i = raid.getChildren("partition").iterator(); i.hasNext();)
			{
				if (((Element) i.next()).getAttributeValue("pool") != null)
				{
					throw new Fail(IN_USE);
				}
			}
			for (Iterator i = Model.segments(call, raid).iterator(); i.hasNext();)
			{
				((Element) i.next()).detach();
			}
			raid.detach();
		});
		s.on("raid", "restripeRAID", call -> raid(call).setAttribute("restripe", "1"));
	}

	/** The RAID device named by raidID. */
	private static Element raid(Call call) throws Fail
	{
		Element d = Model.device(call, call.need("raidID"));
		if (!Model.isRaid(d))
		{
			throw new Fail(8);
		}
		return d;
	}

	private static void nameFree(Call call, String name) throws Fail
	{
		if (Call.find(call.section("devices"), "device", "name", name) != null)
		{
			throw new Fail(NAME_TAKEN);
		}
	}

	/** The requested segments as {device, offset}, each checked to hold segSize bytes. */
	private static List extents(Call call, long segSize) throws Fail
	{
		List out = new ArrayList();
		Element segments = call.in.getChild("raidSegments");
		if (segments == null)
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
		for (Iterator i = segments.getChildren("segment").iterator(); i.hasNext();)
		{
			Element seg = (Element) i.next();
			Element device = Model.device(call, seg.getChildTextTrim("deviceID"));
			long offset;
			try
			{
				offset = Long.parseLong(seg.getChildTextTrim("freeSpaceID")) * Model.SECTOR;
			}
			catch (NumberFormatException e)
			{
				throw new Fail(StorageServer.INVALID_REQUEST);
			}
			boolean fits = false;
			for (Iterator f = Model.freeSpaces(device).iterator(); f.hasNext();)
			{
				long[] free = (long[]) f.next();
				fits |= offset >= free[0] && offset + segSize <= free[0] + free[1];
			}
			if (!fits || segSize <= 0)
			{
				throw new Fail(547);
			}
			out.add(new Object[] { device, Long.valueOf(offset) });
		}
		return out;
	}

	/**
	 * Cuts the segments and sets the RAID device's size and element count (elements) from its segment
	 * count; a segment deleted later leaves both, the RAID runs without it.
	 */
	private static void cut(Call call, Element raid, List extents, long segSize)
	{
		for (Iterator i = extents.iterator(); i.hasNext();)
		{
			Object[] e = (Object[]) i.next();
			Model.addPartition(call, (Element) e[0], SEGMENT, ((Long) e[1]).longValue(), segSize)
				.setAttribute("raid", raid.getAttributeValue("id"));
		}
		int n = Model.segments(call, raid).size();
		String type = raid.getAttributeValue("raid");
		long size = type.equals("1") ? segSize : type.equals("5") ? (n - 1) * segSize : n * segSize;
		raid.setAttribute("size", String.valueOf(size)).setAttribute("elements", String.valueOf(n));
	}
}
