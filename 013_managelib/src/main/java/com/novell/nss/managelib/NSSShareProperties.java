/*
 * Holds a share's comment and path, fixed by the constructor, and looks up single values in
 * sharePropsElement, which callers must assign first.
 */
package com.novell.nss.managelib;

import com.novell.nss.nssGadgetLib.NSSXMLElement;
import com.novell.nss.pluginClient.NSSServer;

public class NSSShareProperties
{
	public NSSXMLElement sharePropsElement = null;
	private String shareComment = null;
	private String sharePath = null;

	public NSSShareProperties(NSSServer server, String shareName)
	throws NSSException
	{

	    shareComment = "Sys Volume";
	    sharePath = "SYS:\\";

	}

	public String getShareComment()
	{
		return ( shareComment );
	}

	public String getSharePath()
	{

	    return ( sharePath );

	}

	/**
	 * Returns null when no element is set or the tag is missing; otherwise the TAG_VALUE attribute
	 * if tagValueAttribute is true, else the element text.
	 */
	public String getValueStringFromXMLConfiguration(NSSServer server, String tagIDString, boolean tagValueAttribute)
	throws NSSException
	{
		if (this.sharePropsElement == null)
		    return null;

		String tagName = NSS.getXMLTag(tagIDString);
		NSSXMLElement element = sharePropsElement.getTagElement(tagName);
		if (element == null)
				return null;

		String result = null;
		if (tagValueAttribute == true)
			result = element.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
		else result = element.getTagValue();

		return result;
	}

}
