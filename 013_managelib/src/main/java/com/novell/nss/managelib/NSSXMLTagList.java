/*
 * Describes one XML tag that a parser is asked to look for. The constructor turns the caller's key
 * into the real tag name through NSS.getXMLTag. The caller's requirement bits say whether the tag
 * is optional, an attribute or must carry text. The parser records what it found by setting return
 * bits and storing the text or nested element. Requirement bits stay fixed after construction,
 * while the return bits and results change as parsing goes on.
 */
package com.novell.nss.managelib;

import java.util.ResourceBundle;

// ********************************************************************************************
// Class for building list of XML tags that should be returned during the parsing process.
//
// ********************************************************************************************
public class NSSXMLTagList {
   private String		tagName;		// XML Tag name
   /**
    * Holds any OR of the TR_ requirement constants; for example TR_OPTIONAL | TR_CONTENT_REQUIRED
    * is 0x05, so tagOptional and tagContentRequired both return true while tagAttribute returns
    * false.
    */
   private int   		reqFlags;		// Requirement flag: required or optional
   private String		content;			// Text content of element  
   private NSSXMLElement	element;			// XML Element included in this element
   /**
    * Starts at 0 and gains bits only through setTagFound and setContentFound; setRetFlags replaces
    * the whole value, so passing 0 clears both results.
    */
   private int			retFlags;		// Return flag: tag found
   
   // Tag requirement flags
   public static final int	TR_OPTIONAL		= 0x01;
   public static final int	TR_ATTRIBUTE		= 0x02;
   public static final int	TR_CONTENT_REQUIRED  	= 0x04;
   
   // Return flags
   public static final int	TR_TAG_FOUND	 	= 0x01;
   public static final int	TR_CONTENT_FOUND	= 0x02;
   
public NSSXMLTagList(String tag, int flags)
{		
   this.tagName = new String (NSS.getXMLTag(tag));	
   this.reqFlags = flags;
   this.content = null;
   this.element = null;
   this.retFlags = 0;
}

/**
 * Same as the other constructor, except that the tag key is looked up in the given bundle.
 */
public NSSXMLTagList(String tag, ResourceBundle	taglist, int flags)
{	
   this.tagName = new String (NSS.getXMLTag(tag, taglist));	
   this.reqFlags = flags;
   this.content = null;
   this.element = null;
   this.retFlags = 0;
}

public String getTagName()
{
   return this.tagName;
}

public boolean tagOptional()
{
	if ((this.reqFlags & NSSXMLTagList.TR_OPTIONAL) != 0)
		return true;
	else
		return false;
}

public boolean tagAttribute()
{
	if ((this.reqFlags & NSSXMLTagList.TR_ATTRIBUTE) != 0)
		return true;
	else
		return false;
}

public boolean tagContentRequired()
{
	if ((this.reqFlags & NSSXMLTagList.TR_CONTENT_REQUIRED) != 0)
		return true;
	else
		return false;
}

public String getTagContent()
{
   return this.content;
}

public void setTagContent(String content)
{
   this.content = content;
}	

public NSSXMLElement getTagElement()
{
   return this.element;
}

public void setTagElement(NSSXMLElement element)
{
	this.element = element;
}	

public boolean tagFound()
{
	if ((this.retFlags & NSSXMLTagList.TR_TAG_FOUND) != 0)
		return true;
	else
		return false;
}

public void setTagFound()
{
	this.retFlags |= NSSXMLTagList.TR_TAG_FOUND;
}

public boolean contentFound()
{
	if ((this.retFlags & NSSXMLTagList.TR_CONTENT_FOUND) != 0)
		return true;
	else
		return false;
}

public void setContentFound()
{
	this.retFlags |= NSSXMLTagList.TR_CONTENT_FOUND;
}

public int getRetFlags()
{
   return this.retFlags;
}

public void setRetFlags(int retFlags)
{
   this.retFlags = retFlags;
}

}
