/*
 * Stand-in for the storage server's partition modify request (label, grow, shrink) on the
 * partitions of the state section "devices".
 */
package stubs.storage;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Request {@code <partition><modifyPartition>{partitionID, label?, growSize?, shrinkSize?}}: sets
 * the label, grows the partition by growSize bytes into the free space behind it (547 when that is
 * too small) and shrinks it by shrinkSize bytes (20008 when nothing would be left); a server with the
 * older os (Model.netWare) changes only the label (its partitions do not grow or shrink). 8 no such partition.
 */
public class PartitionModifyGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("partition", "modifyPartition", call -> {
			Element p = PartitionGroup.find(call, call.need("partitionID"));
			boolean sized = !Model.netWare(call);
			long grow = sized && call.has("growSize") ? call.number("growSize") : 0;
			long shrink = sized && call.has("shrinkSize") ? call.number("shrinkSize") : 0;
			long size = Model.num(p, "size");
			if (grow > PartitionGroup.growSize(p))
			{
				throw new Fail(547);
			}
			if (shrink < 0 || grow < 0 || shrink >= size + grow)
			{
				throw new Fail(RaidGroup.INVALID);
			}
			if (call.has("label"))
			{
				p.setAttribute("label", call.text("label"));
			}
			p.setAttribute("size", String.valueOf(size + grow - shrink));
		});
	}
}
