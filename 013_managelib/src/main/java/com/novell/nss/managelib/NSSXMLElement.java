/*
 * Scans an XML string in place without building a tree. Each element object shares the whole
 * document string and marks its own tag name, attribute region, content range and closing '>' as
 * indexes into it. Navigation is cursor-based: getNextTag returns the next child after an
 * element's nextTagCursor and moves that cursor past it, while getTagElement searches forward from
 * the cursor and then restores it. Values are read as raw substrings with a leading CDATA wrapper
 * removed, and getTagContents fills a list of tag requests in one pass, throwing when a required
 * item is missing.
 */
package com.novell.nss.managelib;

public class NSSXMLElement 
{	
	/**
	 * The full document text, shared by every element derived from it.
	 */
	private String xml;
	private String tagName;	
	/**
	 * Index just past the tag name, where attribute scanning begins.
	 */
	private int startOfAttributes;	
	/**
	 * Index of the element's final '>'.
	 */
	private int elementEnd;	
	/**
	 * Where the next getNextTag search for a child begins.
	 */
	private int nextTagCursor;
	/**
	 * Content range between the start tag's '>' and its closing "</". A self-closing element has
	 * dataStart and dataEnd of -1 and dataLen 0.
	 */
	private int dataStart;
	private int dataEnd;
	private int dataLen;   	
	private int attributeValueStart;
	private int attributeValueEnd;
	private int attributeValueLen;	
	/**
	 * True only for an object from the buffer constructor until its first getNextTag, which then
	 * fills in this object itself instead of a clone.
	 */
	private boolean newElement;
	
	public NSSXMLElement( StringBuffer buffer)
	{
		xml = new String( buffer.toString());
		dataEnd = dataLen = xml.length();
		newElement = true;
		// The first tag in the buffer becomes this element. The search covers the whole string
		// because dataStart and nextTagCursor start at 0 and dataEnd at the string's length.
		NSSXMLElement element = getNextTag();
		if( element == null) tagName = null;			
	}
		
	/**
	 * The cursor argument also becomes dataStart; Clone passes dataStart there, so the copy's
	 * cursor is reset to its first child.
	 */
	public NSSXMLElement(	String _xml, 
							String _tagName, 
							int _startOfAttributes, 
							int _elementEnd, 
							int _nextTagCursor, 
							int _dataEnd, 
							int _dataLen, 
							int _attributeValueStart, 
							int _attributeValueEnd, 
							int _attributeValueLen )
	{		
		xml					= _xml;
		tagName				= _tagName;
		startOfAttributes	= _startOfAttributes;
		elementEnd			= _elementEnd;		
		nextTagCursor		= _nextTagCursor;
		dataStart			= _nextTagCursor;		
		dataEnd				= _dataEnd;
		dataLen				= _dataLen;
		attributeValueStart = _attributeValueStart;
		attributeValueEnd	= _attributeValueEnd;
		attributeValueLen	= _attributeValueLen;
		newElement			= false;
	}
	
	public Object Clone()
	{
		return new NSSXMLElement(	xml, 
									tagName, 
									startOfAttributes, 
									elementEnd, 
									dataStart, 
									dataEnd, 
									dataLen, 
									attributeValueStart, 
									attributeValueEnd, 
									attributeValueLen );
	}
		
	/**
	 * Returns the first non-whitespace index from idx through max, or max+1 when all of them are
	 * whitespace; max must be a valid index into xml.
	 */
	public int skipWhiteSpace(int idx, int max)
	{		
		int i = idx;				
		for( i = idx; 
			i <= max && Character.isWhitespace( xml.charAt( i));
			i++);
		
		return i;
	}
		
	/**
	 * Searches only the start tag, up to the '>' before the content or, for a self-closing tag, up
	 * to the "/>". A name matches only when whitespace precedes it and it is followed by optional
	 * spaces, '=', optional spaces and a double quote. For <size value="12">, asking for value
	 * returns "12" and also stores that value's bounds in the attributeValue fields. Anything else
	 * yields null.
	 */
	public String getTagAttribute( String tagName)
	{		
		int idx = startOfAttributes;
		int len = tagName.length();
		int j;
		int k;
		int n = 0;
		
		if( dataStart == -1)
			n = elementEnd - 1;
		else		
			n = dataStart - 1;		
				
        for (; idx <= n; idx++) 
        {
        	idx = skipWhiteSpace( idx, n);
        	if( idx > n) break;
        	
        	if( Character.isWhitespace( xml.charAt( idx-1)) && xml.startsWith( tagName, idx))
        	{
        		idx = skipWhiteSpace( idx+len, n);
        		if( idx > n) return null;

        		if( xml.charAt( idx) == '=')
        		{
                    k = skipWhiteSpace( ++idx, n);
                    if ((k > n) || (xml.charAt( k) != '"'))
                    {
                    	return null;
                    }
                    attributeValueStart = ++k;
                    if( (j = xml.indexOf( '"', k)) != -1) 
                    {
                    	attributeValueEnd = j;
                    	attributeValueLen = attributeValueEnd - attributeValueStart;
                    	return  xml.substring( attributeValueStart, attributeValueEnd);
                    }
                    else
                    {
                    	return null;
                    }
        		}
        	}
		}
		
		return null;	
	}	
		
	/**
	 * Fills the content range and end of a newly named element, scanning from just after its tag
	 * name. Any '>' beyond the dataEnd the element carries from its parent is refused. A '/'
	 * before the first '>' marks a self-closing tag. Otherwise the content runs to the first
	 * "</name" followed by optional spaces and '>', so "</nameX>" is passed over and the search
	 * goes on. Returns false when the element is not terminated.
	 */
	public boolean findEndOfElement(NSSXMLElement xmlElement, int idx)
	{
		int j = idx;						
		int k;		
		int m = xmlElement.dataEnd;   

		if( 	(j = xmlElement.xml.indexOf('>',j)) == -1 ) 
			return false;			
		if( 	(j > m)) return false;
		if( 	xmlElement.xml.charAt(j-1) == '/') 
		{
			xmlElement.dataStart = -1;
			xmlElement.dataEnd = -1;
			xmlElement.dataLen = 0;
			xmlElement.elementEnd = j;   
			
			return true;
		}		
    	
		xmlElement.dataStart = k = ++j;    			
    	
		while( j+1 < m) 
		{    		
    		String str = new StringBuffer(2).append("</").append(xmlElement.tagName).toString();
    		if((k = xmlElement.xml.indexOf( str ,j)) == -1 ) return false;

    		xmlElement.dataEnd = k;
			
    		j = skipWhiteSpace( k += ( 2 + xmlElement.tagName.length()), m);
    		if( j > m) return false;
    		
    		if( xml.charAt( j) == '>')
    		{
    			xmlElement.dataLen = xmlElement.dataEnd - xmlElement.dataStart;
    			xmlElement.elementEnd = j;    			
    			return true;
    		}
    		j++;
		}
		
		return false;	
	}	
	
	// restores the cursor after searching
	public NSSXMLElement getTagElement( String tagName)
	{	
		// Finds the next child with exactly this tag name at or after the cursor, so a child lying
		// before the cursor is not found; the cursor is restored afterwards, so lookups do not
		// disturb each other.
		int idx = this.nextTagCursor;		
		NSSXMLElement element = getNextTag();
		
		while( element != null && !element.tagName.equals( tagName))
			element = getNextTag();
								
		this.nextTagCursor = idx;
		
		return element;		
	}
		
	public void resetNextTagCursor()
	{
		// Moves the cursor back to the first child, so getNextTag and getTagElement see every
		// child again.
		nextTagCursor = dataStart;
	}
			
	// moves cursor
	public NSSXMLElement getNextTag()
	{		
		// Returns null for a self-closing element, when no '<' follows, or when the child is not
		// closed within this element's content, and in those cases the cursor does not move. On
		// success the cursor moves just past the child's closing '>', and the child's own cursor
		// starts at its content.
		int idx = nextTagCursor;		
		int tagNameStartAt;						
		NSSXMLElement element;
				
		if( dataStart == -1) return null;    	
    		
		if( newElement== true)
		{
			element = this;       	
			newElement = false;
		}
		else
			element = (NSSXMLElement) this.Clone();
   		
		// A '<' beyond this element's content, such as its own closing tag, makes findEndOfElement
		// fail, which ends iteration.
		if( (idx = 1 + element.xml.indexOf('<',idx)) == 0 ) 
			return null;   	    	

		tagNameStartAt = idx;

		// The tag name runs up to the first '>', '/', whitespace or the end of the content range.
		while( idx < element.dataEnd 
					&& element.xml.charAt( idx) != '>'
					&& element.xml.charAt( idx) != '/' 
					&& ! Character.isWhitespace( element.xml.charAt(idx)))
		{
			idx++;
		}
		
		element.startOfAttributes  = idx;
		element.tagName			 = element.xml.substring(tagNameStartAt, idx);		
						
		if( ! findEndOfElement( element, idx))
		{
			return null;
		}
    		
		this.nextTagCursor = element.elementEnd + 1;
		element.nextTagCursor = element.dataStart;
		
		return element;    	
	}
	
	public String getTagName()
	{
		return tagName;
	}	
	
	public String getTagValue()
	{
		// A self-closing element returns null, while an element with empty content returns "".
		if(  this.dataStart == -1 && this.dataEnd == -1)
		{
			return null;
		}
		return skipCDATA();
	}

	public static final String CDATA_START = "<![CDATA[";
	public static final String CDATA_END = "]]>";
	
	private String skipCDATA()
	{
		if(  this.dataStart == -1 && this.dataEnd == -1)
		{
			return null;
		}
		String tagVal =  xml.substring( this.dataStart, this.dataEnd);
		// search for CDATA string
		int cDataStart = tagVal.indexOf( CDATA_START, 0);
		// The wrapper is removed only when the content starts exactly with "<![CDATA[" and its
		// first '>' is the one in "]]>". So "<![CDATA[a<b]]>" gives "a<b", while "<![CDATA[a>b]]>"
		// and content with leading spaces come back unchanged. When the wrapper is removed, text
		// after "]]>" is dropped.
		if( cDataStart == 0)
		{
			// found CDATA_START, need to get index of the ">" string
			int gtIndex = tagVal.indexOf( ">");

			// now get index of the "]]>" string
			int cDataEnd = tagVal.indexOf( CDATA_END, cDataStart);
			if( cDataEnd != -1)
			{
				// if we found "]]>" then strip the end tag
				if( cDataEnd < gtIndex)
				{
					tagVal = tagVal.substring( CDATA_START.length(), cDataEnd);
				}
			}
		}

		return( tagVal);
	}

	// bulk getTagValue in one call.  
	public void getTagContents( NSSXMLTagList[] tagArray) throws NSSException
	{
		NSSXMLElement element;
		int i;
		String value;
		
		// Each entry is reset first, so nothing lingers from an earlier call. Entries are filled
		// in array order, and a missing required item throws partway through, leaving the earlier
		// entries filled. Attributes come from this element's start tag; tags come through
		// getTagElement, which leaves the cursor unchanged.
		for( i=0; i < tagArray.length; i++)
		{
			NSSXMLTagList tagList = tagArray[i];

			// Initialize current values:
			tagList.setTagContent( null);
			tagList.setTagElement( null);
			tagList.setRetFlags( 0);
			
			String tagName = tagList.getTagName();
			
			if( tagName == null || tagName.length() == 0)
				continue;   // entries without a tag name are skipped
			
			if( tagList.tagAttribute())
			{
				String tagAttribute = getTagAttribute( tagName);
				// A missing required attribute throws 30102 and a missing required tag throws
				// 30103; an optional one is left unmarked with null content.
				if( tagAttribute == null)
				{
					if( ! tagList.tagOptional())
					{
						System.out.println("getTagContents: Missing required attribute: " + tagName);

						throw new NSSException(30102);
					}
				}
				else
				{
					tagList.setTagFound();
					tagList.setTagContent( tagAttribute);
				}
			}
			else
			{
				element = getTagElement( tagName);
				if( element == null)
				{
					if( ! tagList.tagOptional())
					{
						System.out.println("getTagContents: Missing required tag: " + tagName);

						throw new NSSException(30103);
					}
				}
				else
				{
					tagList.setTagFound();
					tagList.setTagElement( element);
					
					if( element != null)
					{
						value = element.getTagValue();
						if( value == null)
						{
							value = new String("");
						}
					}
					else
					{
						value = new String("");
					}
						
					tagList.setTagContent( value);

					// Empty text, including that of a self-closing tag, throws 30104 only when
					// content is required; otherwise the content is set to null while the tag
					// stays marked as found.
					if( value.length() == 0)
					{
						if( tagList.tagContentRequired())
						{
							System.out.println("getTagContents: Missing required tag content: " + tagName);

							throw new NSSException(30104);
						}
						else
						{
							tagList.setTagContent( null);
						}
					}
					else
					{
						tagList.setContentFound();
					}
				}
			}
		}
	}
	
	public void printXMLElement()
	{
		// Prints the whole shared document string, not just this element's range.
		System.out.println( xml);
	}
	
	public void printTagValue()
	{
		System.out.println( this.getTagValue());
	}

}
