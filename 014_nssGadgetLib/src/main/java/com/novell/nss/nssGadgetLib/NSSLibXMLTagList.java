/*
 * Describes one XML tag to look for, pairing the tag's name and the caller's request flags with
 * result state: found flags, content text and a matching element. The constructor takes the name
 * as given or resolves it through NSSLib.getXMLTag with the resource bundle. Request flags stay
 * fixed after construction, while return flags start at zero and change only through the setters.
 */
package com.novell.nss.nssGadgetLib;

import java.util.ResourceBundle;

public class NSSLibXMLTagList
{
   private String tagName, content;
   private int reqFlags, retFlags;
   private NSSXMLElement element;

   // Tag request types
   public static final int TR_OPTIONAL = 0x00000001;
   public static final int TR_ATTRIBUTE = 0x00000002;
   public static final int TR_CONTENT_REQUIRED = 0x00000004;
   public static final int TR_NO_LOOKUP = 0x00000008;

   // Tag return flags
   public static final int TR_TAG_FOUND = 0x00000001;
   /**
    * Return flags reuse the request bit values, so TR_TAG_FOUND equals TR_OPTIONAL, but they are
    * kept in the separate retFlags field and never mix.
    */
   public static final int TR_CONTENT_FOUND = 0x00000002;

   public NSSLibXMLTagList(String name, ResourceBundle b, int flags)
   {
      // For example, flags 0x9 (TR_OPTIONAL | TR_NO_LOOKUP) keep the name unchanged, while flags
      // 0x1 look it up in the bundle.
      if ( 0 == (TR_NO_LOOKUP & flags) )
      {
         tagName = new String(NSSLib.getXMLTag(name, b));
      }
      else
      {
         tagName = name;
      }
      reqFlags = flags;
      content = null;
      element = null;
      retFlags = 0;
   }

   public String getTagName()
   {
      return(tagName);
   }

   public boolean tagOptional()
   {
      if ( 0 != (reqFlags & TR_OPTIONAL) )
      {
         return(true);
      }
      else
      {
         return(false);
      }
   }

   public boolean tagAttribute()
   {
      if ( 0 != (reqFlags & TR_ATTRIBUTE) )
      {
         return(true);
      }
      else
      {
         return(false);
      }
   }

   public boolean tagContentRequired()
   {
      if ( 0 != ( reqFlags & TR_CONTENT_REQUIRED ) )
      {
         return(true);
      }
      else
      {
         return(false);
      }
   }

   public String getTagContent()
   {
      return(content);
   }

   public void setTagContent(String cont)
   {
      content = cont;
   }

   public NSSXMLElement getTagElement()
   {
      return(element);
   }

   public void setTagElement(NSSXMLElement el)
   {
      element = el;
   }

   public boolean tagFound()
   {
      if ( 0 != (retFlags & TR_TAG_FOUND) )
      {
         return(true);
      }
      else
      {
         return(false);
      }
   }

   public void setTagFound()
   {
      // OR-ing keeps any TR_CONTENT_FOUND bit already set.
      retFlags |= TR_TAG_FOUND;
   }

   public boolean contentFound()
   {
      if ( 0 != (retFlags & TR_CONTENT_FOUND) )
      {
         return(true);
      }
      else
      {
         return(false);
      }
   }

   public void setContentFound()
   {
      retFlags |= TR_CONTENT_FOUND;
   }

   public int getRetFlags()
   {
      return(retFlags);
   }

   public void setRetFlags(int flags)
   {
      // Replaces both bits at once, so passing 0 clears the found state.
      retFlags = flags;
   }
}
