package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.D;

/**
 * Class to represent an XML element in the nss gadget library
 */
public class NSSXMLElement
{
	
   // all the attributes that defines an XML Element  	
   private String xml;
   private String tagName;
   private int startOfAttributes;
   private int elementEnd;
   private int nextTagCursor;
   private int dataStart;
   private int dataEnd;
   private int dataLen;
   private int attributeValueStart;
   private int attributeValueEnd;
   private int attributeValueLen;
   private boolean newElement;
 
   // constants 
   public static final String CDATA_START = "<![CDATA["; //$NON-NLS-1$
   public static final String CDATA_END = "]]>"; //$NON-NLS-1$
   /**
    * Constructs an NSSXMLElement 
    *
    * @param buffer a StringBuffer object that contains the XML
    *        data.
    */
   public NSSXMLElement(StringBuffer buffer)
   {
      xml = new String(buffer.toString());
      dataLen = xml.length();
      dataEnd = dataLen;
      newElement = true;
      // Running getNextTag here turns this object into the first element of the buffer. Because e
      // is this, it also leaves the cursor at the element's own data start, so later getNextTag
      // calls walk its children.
      if (getNextTag() == null)
      {
         tagName = null;  // set an identifier that lets caller know this is
         // not a real tag element
      }
   }

   /**
    * Used by Clone. The copy starts with newElement false, so getNextTag on it always returns new
    * objects.
    */
   public NSSXMLElement(	   
		   String xml,
	       String tagName,
	       int startOfAttributes,
	       int elementEnd,
	       int nextTagCursor,
	       int dataEnd,
	       int dataLen,
	       int attributeValueStart,
	       int attributeValueEnd,
	       int attributeValueLen) 
   {
      this.xml = xml;
      this.tagName = tagName;
      this.startOfAttributes = startOfAttributes;
      this.elementEnd = elementEnd;
      this.nextTagCursor = nextTagCursor;
      // The data start is taken from the cursor argument. Clone relies on this to rebuild
      // dataStart.
      this.dataStart = nextTagCursor;
      this.dataEnd = dataEnd;
      this.dataLen = dataLen;
      this.attributeValueStart = attributeValueStart;
      this.attributeValueEnd = attributeValueEnd;
      this.attributeValueLen = attributeValueLen;
      newElement = false;
   }
   
   /** 
    * Clones an XML element
    */
   public Object Clone()
   {
	   // dataStart is passed in the cursor slot, so the copy's cursor and data start both equal
	   // this element's data start.
	   return new NSSXMLElement( xml,
			   tagName,
		       startOfAttributes,
		       elementEnd,
		       dataStart,
		       dataEnd,
		       dataLen,
		       attributeValueStart,
		       attributeValueEnd,
		       attributeValueLen);
   }

   /**
    * Finds the next non-white space in the XML.
    *<p>
    * 
    * @param start    the current cursor position.
    * @param limit	  the upper limit of the search.
    * @return         the position of the next non-white space character,
    *                 or a value greater than limit if none was found.
    */
   public int skipWhiteSpace(int start, int limit)
   {
      int i;

      // The limit is inclusive. If everything up to limit is white space, the result is limit + 1.
      for (i=start; i<=limit && Character.isWhitespace(xml.charAt(i)); i++)
         ;
      return (i);
   }

   /**
    * Finds the next value in an XML attribute.
    *<p>
    * 
    * @param name     the name of the XML attribute.
    * @return         the value of the XML attribute specified by the name 
    *                 parameter.     
    */
   public String getTagAttribute(String name)
   {
      int start = startOfAttributes;
      int encName = name.length();
      int boundary;
      // The boundary is the start tag's closing '>', or the '/' of "/>" for an element without
      // data.
      if (dataStart == -1)
      {
         boundary = elementEnd - 1;
      }
      else
      {
         boundary = dataStart - 1;
      }

      for (; start <= boundary; start++)
      {
         start = skipWhiteSpace(start, boundary);
         if (start > boundary)
         {
            break;
         }
         // get the attribute name
         if (Character.isWhitespace(xml.charAt(start - 1)) && xml.startsWith(name, start))
         {
            
            // skip over the name and trailing white spaces
            start = skipWhiteSpace(start + encName, boundary);
            if (start > boundary)
            {
               return null;
            }
            
            // check for =
            if (xml.charAt(start) != '=')
            {
               continue;
            }
            
            // skip over the = and trailing white spaces
            start = skipWhiteSpace(start + 1, boundary);
            // Only values in double quotes are accepted.
            if (start > boundary || xml.charAt(start) != '"')
            {
               return null;
            }
            
            // set the value start that follows the quote
            attributeValueStart = start + 1;
            
            // find the trailing quote
            int elementStart = xml.indexOf('"', attributeValueStart);
            if (elementStart == -1) 
            {
               return null;
            }
            
            // set the ending boundary for the value and the length
            attributeValueEnd = elementStart;
            // The value bounds stay in fields, so the last successful lookup can still be read
            // after return.
            attributeValueLen = attributeValueEnd - attributeValueStart;
            
            // return the value
            return xml.substring(attributeValueStart, attributeValueEnd);
         }
      }
      return null;
   }

   /**
    * Finds the end of an XML element.
    *<p>This method processes the element name passed to it in the element
    * parameter to find the limits of the data found around the <element>
    * element</element> a "<elementname>datafound</elementname>".  If the tag 
    * is followed by a '/', then no data is found.
    * @param element    the current XML element.
    * @param firstSpace the position from which to search for the closing '>'
    *                   of the element start tag.
    * @return           a boolean indicating whether the end of the XML element
    *                   was found.
    */
   public boolean findEndOfElement(NSSXMLElement element, int firstSpace)
   {
      // dataLevel counts open elements with the same name. The element ends when a close tag
      // brings it back to zero.
      int dataLevel = 1;
      // limit is the parent's data end (the whole buffer for the root). This keeps a child from
      // ending past its parent's close tag.
      int limit = element.dataEnd;
      int elementEnd;
      if ((elementEnd = element.xml.indexOf('>', firstSpace)) == -1)
      {
         return false;
      }

      if (elementEnd > limit)
      {
         return false;
      }

      // check if the attribute ends with a ".../>" - no additional data
      if (element.xml.charAt(elementEnd - 1) == '/')
      {
          // A -1 data start tells getNextTag, getTagValue and getTagAttribute that this element
          // has no data.
          element.dataStart = -1;
          element.dataEnd = -1;
          element.dataLen = 0;
          element.elementEnd = elementEnd;
          return true;
      }
      
      // set the start of data
      element.dataStart = elementEnd + 1;
      
      // search from the end of the element to the limit for element start tags
      // and element close identifiers
      while (dataLevel > 0 && elementEnd < limit)
      {
         int elementStart;
         int elementClose;

         // look for the start of another of the same elements
         elementStart = xml.indexOf("<" + element.tagName + ">", elementEnd + 1);   //$NON-NLS-1$//$NON-NLS-2$

         // look for another start of the same element that has attributes
         int attributedStart = xml.indexOf("<" + element.tagName + " ", elementEnd + 1);   //$NON-NLS-1$//$NON-NLS-2$
         if (-1 == elementStart || (-1 != attributedStart && attributedStart < elementStart))
         {
            // The earlier of the two openers is used.
            elementStart = attributedStart;
         }

         // look for an end to the same element
         elementClose = xml.indexOf("</" + element.tagName + ">", elementEnd + 1);   //$NON-NLS-1$//$NON-NLS-2$
         
         if (-1 == elementClose) 
         {
            return false;
         }
         else if ( -1 == elementStart)
         {
            dataLevel--;
            elementEnd = elementClose;
         }
         else if (elementStart < elementClose)
         {
            String startString = "<" + element.tagName; //$NON-NLS-1$
            // if there is a / after the element start, then we have an
            // empty XML element
            int openerEnd = element.xml.indexOf('>', elementStart);
            if ( '/' == element.xml.charAt(elementStart + startString.length())
                  || (openerEnd != -1 && '/' == element.xml.charAt(openerEnd - 1)))
            {
               elementEnd = elementStart;
               continue;
            }
            dataLevel++;
            elementEnd = elementStart;
         }
         else
         {
            dataLevel--;
            elementEnd = elementClose;
         }
      }
      
      if (elementEnd > limit)
      {
         return false;
      }
      // elementEnd is now the '<' of the matching close tag. For xml "<a>x</a>": dataStart 3,
      // dataEnd 4, dataLen 1, and the element end becomes 4 + 3 = 7, the close tag's '>'.
      element.dataEnd = elementEnd;
      element.dataLen = element.dataEnd - element.dataStart;
      element.elementEnd = elementEnd + ("</" + element.tagName).length();   //$NON-NLS-1$
      D.log("Tag (" + element.tagName + ") data: " + element.xml.substring(element.dataStart, element.dataEnd)); //$NON-NLS-1$ //$NON-NLS-2$
      return true;
   }

   /**
    * Finds the element in the XML document that matches the name parameter.
    * <p>
    * @param name    the name of the XML data element to find in the XML
    *                document.
    * @return        the element or null if the element wasn't found.
    */
   public NSSXMLElement getTagElement(String name)
   {
      NSSXMLElement e;
      int savedNextTagCursor;
      // The cursor is saved and restored, so a lookup never moves the caller's iteration.
      savedNextTagCursor = nextTagCursor;
      
      // The search starts at the current cursor, not the data start, so children before the cursor
      // are not found. Each step skips a whole element, so only siblings at one level are
      // compared.
      e = this.getNextTag();
      while (e != null)
      {
         if (e.tagName.equals(name))
         {
            break;
         }

         // find the next element
         e = this.getNextTag();
      }
      // return the cursor to its original position
      nextTagCursor = savedNextTagCursor;

      return (e);
   }

   public void resetNextTagCursor()
   {
      // Rewinds iteration to the first child, which lets getTagElement search all children again.
      nextTagCursor = this.dataStart;
   }
   
   /**
    * Gets the next valid element of the caller's XML document. The first
    * element will be the caller itself; later elements are new
    * NSSXMLElement objects.
    * <p>
    * @return    the next element if found, null if there are no more elements.
    */
   public NSSXMLElement getNextTag()
   {
      if (dataStart == -1)
      {
         return (null);
      }

      NSSXMLElement e;
      // The first call hands back this object itself. Every later call returns a copy.
      if (newElement)
      {
         newElement = false;
         e = this;
      }
      else
      {
       e = (NSSXMLElement)this.Clone();
      }
      
     int elementStart;
      
      
      // Start the search at the beginning of the next element.
      int start = nextTagCursor;
      
      // Find the beginning of the element.
      if ((elementStart = e.xml.indexOf('<', start)) == -1)
      {
         return (null);
      }
      // elementStart now points just past the '<'.
      elementStart++;
      // check for an xml tag at the beginning
      if (e.xml.substring(elementStart, elementStart+4).equals("?xml")) //$NON-NLS-1$
      {
         if ((elementStart = e.xml.indexOf('<', elementStart)) == -1)
         {
            return (null);
         }
         elementStart++;
      }
     
      int end = elementStart;
      while (true)
      {
         // The name scan stops at dataEnd, so it stays inside the parent's data.
         if (end >= e.dataEnd)
         {
            break;
         }
         
         // Get a char. Check if the char is one of the environments
         // that the element name can end in.
         char c = e.xml.charAt(end);
         if ((c == '>')   ||   (c == '/')   || Character.isWhitespace(c))
         {
            break;
         }
         end++;
      }
      
      // set the end of the attributes
      e.startOfAttributes = end;
      
      e.tagName = e.xml.substring(elementStart, end);
      if (false == findEndOfElement(e, end))
      {
         return (null);
      }

      // position the cursor at the end of the element tag end
      nextTagCursor = e.elementEnd + 1;
      
      // reset the cursor on the new element
      e.nextTagCursor = e.dataStart;
      return (e);
   }

   /**
    * Returns the tag name of the caller.
    * <p>
    * @return    the tag name of the caller.
    */
   public String getTagName()
   {
      return (tagName);
   }

   /**
    * Returns the tag value, if any, of the caller.
    * <p>
    * @return    the tag value of the caller, null if the caller has no tag value.
    */
   public String getTagValue()
   {
      String tValue;
      if (dataStart == -1 && this.dataEnd == -1)
      {
         return null;
      }
      tValue = skipCDATA();
      return tValue;
   }

   private String skipCDATA()
   {
      // Elements written as "<x/>" have no value and give null.
      if (dataStart == -1 && this.dataEnd == -1)
      {
         return null;
      }
      String s = xml.substring(dataStart, dataEnd);
      int start;
      start = s.indexOf(CDATA_START, 0);
      // A CDATA wrapper is removed only when it starts the data. For "<![CDATA[a<b]]>" the result
      // is "a<b". With leading white space or no terminator, the raw text is returned.
      if (start == 0)
      {
         // found a CDATA tag - look for terminator
         int end = s.indexOf(CDATA_END, start);
         if (end != -1 && end < dataEnd)
         {
             s = s.substring(CDATA_START.length(), end);
         }
      }
      return s;
   }
   /**
    * Retrieves the XML data tags and stores the data (if any) in the list
    * entries. If a tag or attribute is missing and is not marked optional, or
    * required content is missing, a message describing it is displayed and an
    * exception is thrown.
    *
    * @param taglist a list of XML tags.
    * @exception com.novell.nss.nssGadgetLib.NSSLibException XML is invalid format, 
    */
   public void getTagContents(NSSLibXMLTagList[] taglist) throws NSSLibException
   {
      for (int i = 0; i < taglist.length; i++)
      {
         NSSLibXMLTagList tag = taglist[i];
         // Each entry is cleared first, so results from an earlier call never stay behind.
         tag.setTagContent(null);
         tag.setTagElement(null);
         tag.setRetFlags(0);
         String name = tag.getTagName();
           
         // Entries without a name are skipped and stay cleared.
         if ((name == null) || (name.length() == 0))
         {
            continue;
         }
         if (tag.tagAttribute()){
        	 //  get the content of the attribute
        	 String value = getTagAttribute(name);
        	 if (value == null)  //  attribute was not found
             {
                if (!tag.tagOptional())
                {
                   System.out.println("getTagContents: Missing required attribute: " + name);   //$NON-NLS-1$
                   throw new NSSLibException(30102);
                }
             }
             else  // attribute was found
             {
                tag.setTagFound();
                tag.setTagContent(value);
             }
        	 
         }else{
         
	         NSSXMLElement e = getTagElement(name);
	         String data;
	         if (e == null)
	         {  // not found - if not optional print message and throw
	            if (!tag.tagOptional())
	            {
	               System.out.println("getTagContents: Missing required tag: " + name);   //$NON-NLS-1$
	               throw new NSSLibException(30103);
	
	            }
	         }
	         else  // all is well - get the data and set the tag content
	         {
	            tag.setTagFound();
	            tag.setTagElement(e);
	            if (e != null)
	            {
	               data = e.getTagValue();
	               if (data == null)
	               {
	                  data = new String(""); //$NON-NLS-1$
	               }
	            }
	            else
	            {
	               data = new String(""); //$NON-NLS-1$
	            }
	            tag.setTagContent(data);
	            // The data is not trimmed, so white space alone counts as content.
	            if (data.length() == 0)
	            { // didn't find any data...
	               if (tag.tagContentRequired())
	               {
	                  System.out.println("getTagContents: Missing required tag content: " + name);   //$NON-NLS-1$
	                  throw new NSSLibException(30104);
	               }
	               // A tag found with empty content ends with null content but is still marked
	               // found.
	               tag.setTagContent(null);
	            }
	            else
	            {
	               tag.setContentFound();
	            }
	         }
         }
      }
   }

   public void printXMLElement()
   {
      System.out.println(xml);
   }

   public void printTagValue()
   {
      String s = getTagValue();
      System.out.println(s);
   }
   public String getXMLElementString()
   {
      return(xml);
   }
}
