package com.novell.nss.c1common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The reply parser of c1common (joined with the library parser): getTagContents reports the
 * first missing required tag or value as a code, and leaves an optional tag unfound.
 */
public class XmlElementTest
{
	private static xmlElement reply(String xml)
	{
		return new xmlElement(new StringBuffer(xml));
	}

	@Test
	public void tagContentsReportMissingTagsAndValues()
	{
		xmlTagList[] tags = { new xmlTagList("TAG_NUMMIRRORS", 4), new xmlTagList("TAG_MAXPARTITIONS", 1) };
		xmlElement stats = reply("<getPartitionMirrorStats><numMirrors>2</numMirrors></getPartitionMirrorStats>");
		assertEquals(0, stats.getTagContents(tags));
		assertEquals("2", tags[0].getTagContent());
		assertFalse(tags[1].tagFound());

		assertEquals(30103, reply("<getPartitionMirrorStats><other/></getPartitionMirrorStats>").getTagContents(tags));
		assertEquals(30104, reply("<getPartitionMirrorStats><numMirrors></numMirrors></getPartitionMirrorStats>").getTagContents(tags));
		assertNull(stats.getTagElement("missing"));
	}
}
