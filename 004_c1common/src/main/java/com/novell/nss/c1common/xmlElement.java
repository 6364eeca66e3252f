package com.novell.nss.c1common;

import com.novell.nss.nssGadgetLib.NSSLibException;
import com.novell.nss.nssGadgetLib.NSSXMLElement;

/**
 * An element of a server reply, read by the library parser NSSXMLElement; the elements it hands
 * out are xmlElements too. A missing element, attribute or value gives null.
 */
public class xmlElement
{
	private final NSSXMLElement element;

	public xmlElement(StringBuffer buffer)
	{
		element = new NSSXMLElement(buffer);
	}

	private xmlElement(NSSXMLElement element)
	{
		this.element = element;
	}

	private static xmlElement wrap(NSSXMLElement e)
	{
		return (e == null) ? null : new xmlElement(e);
	}

	public String getTagName()
	{
		return element.getTagName();
	}

	public xmlElement getTagElement(String tagName)
	{
		return wrap(element.getTagElement(tagName));
	}

	public String getTagAttribute(String name)
	{
		return element.getTagAttribute(name);
	}

	public String getTagValue()
	{
		return element.getTagValue();
	}

	public xmlElement getNextTag()
	{
		return wrap(element.getNextTag());
	}

	public void resetNextTagCursor()
	{
		element.resetNextTagCursor();
	}

	/**
	 * Fills each entry of the list from this element's children or attributes; returns 0 when
	 * every required tag and value was found, else the parser's error code.
	 */
	public int getTagContents(xmlTagList[] tagArray)
	{
		try
		{
			element.getTagContents(tagArray);
		}
		catch (NSSLibException e)
		{
			return e.getErrorCode();
		}
		return 0;
	}
}
