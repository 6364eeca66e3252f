package com.novell.nss.c1common;

import com.novell.nss.nssGadgetLib.NSSLibXMLTagList;

/**
 * One expected tag of a reply for xmlElement.getTagContents. The key (e.g. "TAG_POOLNAME") is
 * resolved through c1common's tag bundle; flags are those of NSSLibXMLTagList (1 optional,
 * 2 attribute, 4 content required).
 */
public class xmlTagList extends NSSLibXMLTagList
{
	private static final NSSTools resources = new NSSTools();

	public xmlTagList(String tagKey, int flags)
	{
		super(resources.getXMLTag(tagKey), null, flags | TR_NO_LOOKUP);
	}
}
