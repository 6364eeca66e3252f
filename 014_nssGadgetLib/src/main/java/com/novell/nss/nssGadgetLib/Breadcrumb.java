/*
 * Holds three strings for one breadcrumb entry: a display name, a link and an instance ID. Each
 * starts as null and can be filled by the three-argument constructor or by its setter at any time,
 * and no field is checked or derived from another.
 */
package com.novell.nss.nssGadgetLib;

public class Breadcrumb {

	 /***********************************************************************
		 * member data
		 ***********************************************************************/
	 
	 private String m_sDisplayName = null;
	 private String m_sLink = null;
	 private String m_sInstanceID = null;
	 
	 /***********************************************************************
		 * constructors
		 ***********************************************************************/
	 public Breadcrumb(){		
	 }
	
	 /**
	  * Arguments are stored as given, in display name, link, instance ID order, so passing them in
	  * another order silently swaps the fields.
	  */
	 public Breadcrumb(String sDisplayName, String sLink, String sInstanceID){
		 this.m_sDisplayName = sDisplayName;
		 this.m_sLink = sLink;
		 this.m_sInstanceID = sInstanceID;
	 }
	 
	 /***********************************************************************
		 * Get/Set functions for member data
		 ***********************************************************************/
	 public String getDisplayName() {
		 return m_sDisplayName;
	 }
	
	 public void setDisplayName( String sDisplayName) {
		 this.m_sDisplayName = sDisplayName;
	 }
	
	 public String getLink(){
		 return m_sLink;
	 }
	
	 public void setLink(String sLink){
		 this.m_sLink = sLink;
	 }
	
	 public String getInstanceID(){
		 return m_sInstanceID;	
	 }
	
	 public void setInstanceID(String sInstanceID){
		 this.m_sInstanceID = sInstanceID;
	 }
}
