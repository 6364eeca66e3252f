package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/*
 * Builds XML request strings for user space restrictions, volume and pool attributes,
 * devices and pool snapshots, sends them to the NSS server and checks the results.
 */
public class BuildXMLCmd extends BuildNSSManageCmd
{

	// user space restrictions
	
	public void setUserRestriction(NSSServer server, NSSUserRestriction restriction)
	throws NSSClientException, NSSException
	{
		 // build XML request
		StringBuffer xmlBuffer = new StringBuffer(
		       "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
		        "<" + NSS.getXMLTag("TAG_USERSPACERESTRICTIONS") + ">" +
		         "<" + NSS.getXMLTag("TAG_SET") + ">");
		       	// Names are escaped so that markup characters in them cannot change the structure
		       	// of the request.
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" + 
		       			escapeXml(restriction.getVolumeName()) + 
		       			"</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"); 
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_USERNAME") + ">" + 
		       			       	escapeXml(restriction.getUserName()) + 
		       			       	"</" + NSS.getXMLTag("TAG_USERNAME") + ">");
		        
		// quota
		        
		   boolean unlimitedQuota = restriction.getUnlimitedQuota();
		    // Exactly one of the no-quota and quota elements is sent. For an unlimited quota
		    // getQuota is not read at all, and otherwise a quota of 1048576 is written as the
		    // decimal text 1048576.
		    if(unlimitedQuota)
		        {
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_NOQUOTA") + "></" +
		        			 	    NSS.getXMLTag("TAG_NOQUOTA") + ">");
		        }
		        else
		        {
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_QUOTA") + ">" +
		        			 	      Long.toString(restriction.getQuota()) +  
		        			 	      "</" + NSS.getXMLTag("TAG_QUOTA") + ">" );
		        }                 
		        xmlBuffer.append("</" + NSS.getXMLTag("TAG_SET") + ">" +
		        "</" + NSS.getXMLTag("TAG_USERSPACERESTRICTIONS") + ">" +
		 	   "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
	     		
		// end build request
		// send it to the NSS server and get back reply
		try
		{
			 NSSXMLElement xml = 
				     XMLWriteThenRead(server, 1, xmlBuffer.toString());
				 
				 // check user space restrictions tag and result
			
			    String tag = NSS.getXMLTag("TAG_USERSPACERESTRICTIONS");
			    // The outer element is checked before getTagElement is called on it, then its
			    // child in turn. Keep this order when adding levels, since each lookup runs on the
			    // element checked just before.
			    NSSXMLElement usrMngE = xml.getTagElement(tag);
			    XMLCheckTagAndResult(tag, usrMngE);
			    
				 tag = NSS.getXMLTag("TAG_SET");
				    NSSXMLElement setE = usrMngE.getTagElement(tag);
				 XMLCheckTagAndResult(tag, setE);
			     
		}
		catch(NSSClientException cex)
			{
				throw cex;
			}
		catch(NSSException ncex)
		  {
			 throw ncex;
		  }
	}
		  
	/**
	 * Appends an element whose enabled attribute is "yes" or "no".
	 */
	private void addAttrEnabledTag(StringBuffer xmlBuffer, String tag, boolean enabled)
	{
	  String attrE;
	  if(enabled)
			attrE = new String("yes");
		else
			attrE = new String("no");
		xmlBuffer.append("<" + tag + " " + 
						 NSS.getXMLTag("ATR_ENABLED") + "=\"" + attrE + "\"/>"); 
	}

	/**
	 * Writes a self-closing element with a decimal count attribute. Negative values are written as
	 * given, so -1 becomes count="-1".
	 */
	private void addAttrCountTag(StringBuffer xmlBuffer, String tag, int count)
	{
		
		xmlBuffer.append("<" + tag + " " + 
						      NSS.getXMLTag("ATR_COUNT") + "=\"" + 
						      String.valueOf(count) + "\"/>"); 
	}

	/**
	 * Replaces the XML markup characters in a value written as element text or attribute value.
	 */
	private static String escapeXml(String value)
	{
		// A null value is returned as null, and the caller's string concatenation then writes the
		// text "null".
		if(value == null)
			return value;
		StringBuffer out = new StringBuffer(value.length());
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Example: "a<b & c" becomes "a&lt;b &amp; c". Each value must be escaped exactly
			// once, because a second pass turns "&amp;" into "&amp;amp;".
			switch(c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

			
	/** attrToModify is a bitfield of attributes to change.  attribtuesBitMask holds
	 *  their enabled states.  Only attributes in attrToModify are changed.
	 */
	public void modVolumeEnabledAttributes(NSSServer server, 
								   String volumeName,
								   long attribtuesBitMask,
								   long attrToModify,		   
								   int  numberOfShreds,
								   boolean setQuota,
								   String quota,
								   boolean newVolume,
								   String mountPoint,
								   boolean mountPointRenameEnabled) // rename mount point
	throws NSSClientException, NSSException
	
	{
		    		
		 // build XML request
		 StringBuffer xmlBuffer = new StringBuffer(
		        "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
		         "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
		          "<" + NSS.getXMLTag("TAG_MODIFYVOLUMEINFO") + ">");
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" + escapeXml(volumeName) +
		        "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
		       	
		        // quota
		        
		        if(setQuota)
		        {
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMEQUOTA") + " " +
		   		      NSS.getXMLTag("ATR_QUOTA") + "=\"" + escapeXml(quota) + "\"/>");
		        }
		        
				// A zero attrToModify leaves out the enabled attributes element entirely. A
				// nonzero value with no bit handled below still sends the element, empty. Children
				// are written in this fixed order, not in bit order. A bit of attribtuesBitMask is
				// read only where the same bit is set in attrToModify.
				if(attrToModify != 0)
		        {
				    xmlBuffer.append("<" + NSS.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");		  
				    
					if((attrToModify & 0x1L) != 0)
						    addAttrEnabledTag(xmlBuffer, 
						    		NSS.getXMLTag("TAG_SALVAGE"), 
						    		(attribtuesBitMask & 0x1L) != 0);
		   
					// compression is not sent for a new volume
						if(!newVolume)
						{
					         // When newVolume is true, bit 0x8 in attrToModify is dropped without
					         // any error.
					         if((attrToModify & 0x8L) != 0)
						         addAttrEnabledTag(xmlBuffer, 
			                                       NSS.getXMLTag("TAG_COMPRESSION"), 
			                                       (attribtuesBitMask & 0x8L) != 0);
						}
					
						if((attrToModify & 0x1000000L) != 0)
							addAttrEnabledTag(xmlBuffer, 
								   	                   NSS.getXMLTag("TAG_DIRECTORYQUOTA"), 
								   	                   (attribtuesBitMask & 0x1000000L) != 0);
					        					
						if((attrToModify & 0x2L) != 0)
							    addAttrEnabledTag(xmlBuffer, 
									              NSS.getXMLTag("TAG_USERQUOTA"), 
									              (attribtuesBitMask & 0x2L) != 0);
				        				     
						if((attrToModify & 0x8000000L) != 0)
						     addAttrEnabledTag(xmlBuffer, 
								                    NSS.getXMLTag("TAG_FLUSHFILES"), 
								                    (attribtuesBitMask & 0x8000000L) != 0);
					  				     
						if((attrToModify & 0x800000L) != 0)
							    addAttrEnabledTag(xmlBuffer,
					                                  NSS.getXMLTag("TAG_MFL"), 
					                                  (attribtuesBitMask & 0x800000L)!= 0);
						
						if((attrToModify & 0x40000L) != 0)					 
							    addAttrEnabledTag(xmlBuffer, 
								                      NSS.getXMLTag("TAG_SNAPSHOT"), 
				                                      (attribtuesBitMask & 0x40000L) != 0);
									
						// Worked example: with 0x400000 set in both attrToModify and
						// attribtuesBitMask, the backup element is sent with enabled="no". With
						// the bit set only in attrToModify, it is sent with enabled="yes".
						if((attrToModify & 0x400000L) != 0)
						    // the no-backup state is reversed and sent as the TAG_BACKUP value
						    addAttrEnabledTag(xmlBuffer,
	                                           NSS.getXMLTag("TAG_BACKUP"), 
	                                           (attribtuesBitMask & 0x400000L) == 0);
						
						   // a count of 0 turns shredding off
					     if((attrToModify & 0x2000000L) != 0)
					     {
					    	 // Example: with 0x2000000 set in both masks and numberOfShreds 3,
					    	 // count="3" is sent. With the bit set only in attrToModify, count="0"
					    	 // is sent whatever numberOfShreds holds. The count is not range
					    	 // checked.
					    	 int cnt = 0; // numberOfShreds is ignored if shredding is not enabled
					    	 if((attribtuesBitMask & 0x2000000L) != 0)
					    		cnt = numberOfShreds;
					    	 addAttrCountTag(xmlBuffer, NSS.getXMLTag("TAG_SHREDDING"), cnt);
					     }
				    			
				        if((attrToModify & 0x10000000L) != 0)
				        {
						    addAttrEnabledTag(xmlBuffer, 
	                                          NSS.getXMLTag("TAG_MIGRATION"), 
	                                          (attribtuesBitMask & 0x10000000L) != 0);
				        }
			           if((attrToModify & 0x100000L) != 0)
			           {
						    addAttrEnabledTag(xmlBuffer, 
	                                          NSS.getXMLTag("TAG_USERTRANSACTION"), 
	                                          (attribtuesBitMask & 0x100000L) != 0);
			           }
		               
						xmlBuffer.append("</" + NSS.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");
		} 	
				
		       	// A null mount point leaves out the element, while an empty string still sends an
		       	// empty one.
		       	if(mountPoint != null)
		        {
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">" + escapeXml(mountPoint) +
		                              "</" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">");
		        }
		        	    // The rename element is sent on every call, with or without a mount point,
		        	    // so mountPointRenameEnabled always reaches the server.
		        	    xmlBuffer.append("<" + NSS.getXMLTag("TAG_MOUNTPOINTRENAME") + " " +
		                                NSS.getXMLTag("ATR_ENABLED") + "=\"" +
		                                (mountPointRenameEnabled ? "yes" : "no") + "\"/>");
				xmlBuffer.append("</" + NSS.getXMLTag("TAG_MODIFYVOLUMEINFO") + ">" +
				     "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
					 "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		// done request
 
    	    // send it to the NSS server and get back reply
		try
		{
			 NSSXMLElement xml = 
				     XMLWriteThenRead(server, 1, xmlBuffer.toString());
			
		     // check volume tag and result
			 String tag = NSS.getXMLTag("TAG_VOLUME");
		     NSSXMLElement volume = xml.getTagElement(tag);
		     XMLCheckTagAndResult(tag, volume);
		     
			 tag = NSS.getXMLTag("TAG_MODIFYVOLUMEINFO");
			 NSSXMLElement modify = volume.getTagElement(tag);
			 XMLCheckTagAndResult(tag, modify);
		     
		}
		catch(NSSClientException cex)
		{
			throw cex;
		}
		catch(NSSException ncex)
		{
			 throw ncex;
		}
	}
	
	/**
	 * Modify pool attributes.  Only the shared attribute is handled.
	 */
	public void modPoolEnabledAttributes(NSSServer server, String poolName, long attribtuesBitMask,
	        long attrToModify) 
		throws NSSClientException, NSSException
	{

		// build XML request
		StringBuffer xmlBuffer = new StringBuffer(
		        "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
		         "<" + NSS.getXMLTag("TAG_POOL") + ">" +
		          "<" + NSS.getXMLTag("TAG_MODIFYPOOLINFO") + ">");
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + escapeXml(poolName) +
		        "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
		if(attrToModify != 0)
        {
		    xmlBuffer.append("<" + NSS.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");		  
		 
			// In this request bit 0x2 means shared, while in modVolumeEnabledAttributes the same
			// bit means user quota, so the two bit layouts are not interchangeable. Any other
			// nonzero bit in attrToModify still produces an empty enabled attributes element.
			if((attrToModify & 0x2L) != 0)					 
		        addAttrEnabledTag(xmlBuffer, 
			                      NSS.getXMLTag("TAG_SHARED"), 
		                          (attribtuesBitMask & 0x2L) != 0);
			
			xmlBuffer.append("</" + NSS.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");
			       
        } // end write attributes
		   
		       // now write rest of the request
				xmlBuffer.append("</" + NSS.getXMLTag("TAG_MODIFYPOOLINFO") + ">" +
				                   "</" + NSS.getXMLTag("TAG_POOL") + ">" +
				                 "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" );
				
				
				// done request			
		// send it to the NSS server and get back reply
				try
				{
					 NSSXMLElement xml = 
						     XMLWriteThenRead(server, 1, xmlBuffer.toString());
					 
					 // check pool tag and result
					 
					 String tag = NSS.getXMLTag("TAG_POOL");
				     NSSXMLElement pool = xml.getTagElement(tag);
				     XMLCheckTagAndResult(tag, pool);
				    
				     tag = NSS.getXMLTag("TAG_MODIFYPOOLINFO");
						 NSSXMLElement modify = pool.getTagElement(tag);
						 XMLCheckTagAndResult(tag, modify);
				     
				}
				catch(NSSClientException cex)
				{
					throw cex;
				}
				catch(NSSException ncex)
				{
					 throw ncex;
				}

	}

	
	  /**
	   * Mark a device as shared or not.
	   * @param deviceID The context for the modify is the ID of this Device.
	   * @param shared - the new value (true = "share this Device").
	   */
		public void modifyDevice(NSSServer server, String deviceID, boolean shared)
		 throws NSSClientException, NSSException
		{
			StringBuffer xmlBuffer = new StringBuffer(
				      "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
				       "<" + NSS.getXMLTag("TAG_DEVICE") + ">" +
				        "<" + NSS.getXMLTag("TAG_MODIFYDEVICE") + ">");
				       
			xmlBuffer.append("<" + NSS.getXMLTag("TAG_DEVICEID") + ">" + 
					         escapeXml(deviceID) + 
					         "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");

			// Device sharing is written with ATR_STATE rather than ATR_ENABLED, so
			// addAttrEnabledTag cannot be reused here.
			xmlBuffer.append("<" + NSS.getXMLTag("TAG_SHARED") + " " + 
       		      NSS.getXMLTag("ATR_STATE") + "=\"" +
       			  ((shared == true) ? "yes" : "no") + "\"/>");

			// done request					       
			xmlBuffer.append("</" + NSS.getXMLTag("TAG_MODIFYDEVICE") + ">" +
                              "</" + NSS.getXMLTag("TAG_DEVICE") + ">" +
                             "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		// send it to the NSS server and get back reply
			try
			{
						    
				 NSSXMLElement xml = 
					     XMLWriteThenRead(server, 1, xmlBuffer.toString());
				 
				 // check device tag and result
				 
				 String tag = NSS.getXMLTag("TAG_DEVICE");
				 NSSXMLElement device = xml.getTagElement(tag);
				     XMLCheckTagAndResult(tag, device);
				    
				     tag = NSS.getXMLTag("TAG_MODIFYDEVICE");
					 NSSXMLElement modify = device.getTagElement(tag);
					 XMLCheckTagAndResult(tag, modify);
			     
			}
			catch(NSSClientException cex)
			{
				throw cex;
			}
			catch(NSSException ncex)
			{
				 throw ncex;
			}
		
		}
		
	/*
	 * NSSpoolSnapshot support methods
	 */


	  /**
		    * Sends a list pool snapshots request and returns the pool element
		    * of the response.
		    */
		 public  NSSXMLElement listPoolSnapshotsXML(NSSServer server, String poolName,
		                                 boolean details)    
	     throws NSSClientException, NSSException
		 {
		 		// build XML request
		 		StringBuffer xmlBuffer = new StringBuffer(
		 		        "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" + 
		 		         "<" + NSS.getXMLTag("TAG_POOL") + ">" +
		 		          "<" + NSS.getXMLTag("TAG_LISTPOOLSNAPSHOTS") + ">");
		 	      	        	
		 		xmlBuffer.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
		 	        	             escapeXml(poolName) + 
		 	        	        "</" + NSS.getXMLTag("TAG_POOLNAME") + ">"); 
		 		// With details, an empty details element is added inside the command, and without
		 		// it the command holds only the pool name.
		 		if(details)
		 		{
			  		xmlBuffer.append("<" + NSS.getXMLTag("TAG_DETAILS") +
                        "/>");
		 			
		 		}
		 		
		 		// end request			          
		 		xmlBuffer.append("</" + NSS.getXMLTag("TAG_LISTPOOLSNAPSHOTS") + ">");	                   
				  		        
		 		xmlBuffer.append("</" + NSS.getXMLTag("TAG_POOL") + ">" + 
	                             "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		 		
		    // done request
		 try
		 {
			 // Only the pool level is checked here. The result of the list command element is left
			 // to the caller, which listPoolSnapshots checks before reading entries.
			 NSSXMLElement xml = 
				     XMLWriteThenRead(server, 1, xmlBuffer.toString());
			 
			 // check pool tag existence and result
			 
			 String tag = NSS.getXMLTag("TAG_POOL");
		     NSSXMLElement pool = xml.getTagElement(tag);
		     XMLCheckTagAndResult(tag, pool);
		     
			 return pool;
		 }
		 catch(NSSClientException cex)
		 {
			throw cex;
		 }
		 catch(NSSException ncex)
		 {
			 throw ncex;
		 }
	}
		 
	/**
	 *  NSSpoolSnapshot listpoolSnapshots
	 */
	 public ArrayList listPoolSnapshots(NSSSession session, NSSServer serverRef, String poolName, 
	                  boolean detail)
	 throws NSSClientException, NSSException
	 {
		 // The returned list is untyped. It holds NSSPoolSnapshotProperties objects when detail is
		 // true and the snapshot name contents otherwise.
		 ArrayList list = new ArrayList();
			 // build array of tags to search for
			 NSSXMLTagList [] tagList = new NSSXMLTagList[7];
		    
			 // One tagList array is reused for every snapshot entry, so its values must be read
			 // before the next getTagContents call. The index order must match the setter calls
			 // below: 0 name, 1 pool name, 2 stored-on name, 3 pool size, 4 time, 5 allocated
			 // size, 6 state.
			 tagList[0]= new NSSXMLTagList("TAG_SNAPNAME", 4);
			 
			 tagList[1]= new NSSXMLTagList("TAG_POOLNAME", 1);

			 tagList[2]= new NSSXMLTagList("TAG_SNAPPOOLNAME", 1);
			  
			 tagList[3]= new NSSXMLTagList("TAG_POOLSIZE", 1);
			 
			 tagList[4]= new NSSXMLTagList("TAG_TIME", 1);

			 tagList[5]= new NSSXMLTagList("TAG_ALLOCATEDSIZE", 1);
			 
			 tagList[6]= new NSSXMLTagList("TAG_STATE", 1);
			 
				NSSXMLElement xml = null;
				try
				{
					// get response
					xml = listPoolSnapshotsXML(serverRef, poolName, detail);			
				}
				catch(NSSClientException cex)
				{
					throw cex;
				}
				catch(NSSException ncex)
				{
					 throw ncex;
				}
				// parse for Snapshot results
				// command tag container
			    NSSXMLElement responseXML = null;
				// Only the element returned by this single getNextTag call is tested. If it is
				// missing or is not the list snapshots command, the empty list is returned without
				// an error.
				NSSXMLElement cmdXML = xml.getNextTag();
				//is there a command response?
				if(cmdXML != null && cmdXML.getTagName().equals(NSS.getXMLTag("TAG_LISTPOOLSNAPSHOTS")))
				{
					// get the command status and check if it is a success
					try
					{
						XMLCheckTagAndResult(NSS.getXMLTag("TAG_LISTPOOLSNAPSHOTS"), cmdXML);
					}
					catch(NSSException ncex)
					{
						 throw ncex;
					}
				
					while((responseXML = cmdXML.getNextTag()) != null)
					{
						// if detail is true then return a NSSPoolSnapshotProperties object
						if(detail)
						{						
							if(responseXML
								.getTagName().equals(NSS.getXMLTag("TAG_POOLSNAPSHOTINFO")))
							 {
								// parse the xml data into snapshot properties 
								try
								{
									// An entry whose contents cannot be read is skipped, so one
									// bad entry drops only that snapshot instead of failing the
									// whole list. Children that are not snapshot info elements are
									// ignored.
									responseXML.getTagContents(tagList);
								}
								catch(NSSException nex)
								{
									continue; // to next snapshot info
								}
							
								NSSPoolSnapshotProperties pprop = new NSSPoolSnapshotProperties(session);
								pprop.setSnapshotName(tagList[0].getTagContent());
								pprop.setSnapshotState(tagList[6].getTagContent());								
								pprop.setSnapshotCreation(tagList[4].getTagContent());								
								pprop.setSnapshotSpace(tagList[5].getTagContent());								
								pprop.setPoolName(tagList[1].getTagContent());								
								pprop.setPoolSpace(tagList[3].getTagContent());
								pprop.setStoredOnName(tagList[2].getTagContent());								
								
								// save in list
								list.add(pprop);
							}
							
						}
						else
						{
							// return name
							if(responseXML
									.getTagName().equals(NSS.getXMLTag("TAG_POOLSNAPSHOTINFO")))
								 {
									try
									{
										responseXML.getTagContents(tagList);
									}
									catch(NSSException nex)
									{
										continue; // to next snapshot info
									}							
									
									list.add(tagList[0].getTagContent());
								}
					 
						}
						
					}
				
				}
			    
			return list;
	 }

	/**
	 * Get properties for a snapshot of a Pool.
	 */	
	 public NSSPoolSnapshotProperties getPoolSnapshotProperties(NSSSession session, NSSServer serverRef, String snapshot)
	 throws NSSClientException, NSSException
	 {
		
			 // build array of tags to search for
			 NSSXMLTagList [] tagList = new NSSXMLTagList[7];
		    
			 tagList[0]= new NSSXMLTagList("TAG_SNAPNAME", 4);
			 tagList[1]= new NSSXMLTagList("TAG_POOLNAME", 4);

			 tagList[2]= new NSSXMLTagList("TAG_SNAPPOOLNAME", 4);
			  
			 tagList[3]= new NSSXMLTagList("TAG_POOLSIZE", 4);
			 
			 tagList[4]= new NSSXMLTagList("TAG_TIME", 4);

			 tagList[5]= new NSSXMLTagList("TAG_ALLOCATEDSIZE", 4);
			 
			 tagList[6]= new NSSXMLTagList("TAG_STATE", 4);
			 		 
				// A null or empty name is rejected before any request is built or sent.
				if(snapshot == null || snapshot.length() == 0)
				{
					throw new NSSException(30004);
				}
		 			// build XML 
		 			 StringBuffer xmlBuffer = new StringBuffer(
		 			        "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
		 			        "<" + NSS.getXMLTag("TAG_POOL") + ">" +
		 			         "<" + NSS.getXMLTag("TAG_GETPOOLSNAPSHOTINFO") + " " + ">");

		 		    	 // snapshot name
		 		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_SNAPNAME") + ">" +
		 		        			 				escapeXml(snapshot) + 
		 		        			 			  "</" + NSS.getXMLTag("TAG_SNAPNAME") + ">");
		 			        
		 			       // end request	
		 		    	 xmlBuffer.append("</" + NSS.getXMLTag("TAG_GETPOOLSNAPSHOTINFO") + ">" +
		 	                               "</" + NSS.getXMLTag("TAG_POOL") + ">" +
		 		                         "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		 		    
		    // done request
		 				NSSXMLElement xml = null;
		 				try
		 				{
		 					 xml = 
		 						     XMLWriteThenRead(serverRef, 1, xmlBuffer.toString());
		 					 
		 					 // check pool tag existence and result
		 					 String tag = NSS.getXMLTag("TAG_POOL");
		 					    NSSXMLElement poolE = xml.getTagElement(tag);
		 					 XMLCheckTagAndResult(tag, poolE);
		 						
		 					 tag = NSS.getXMLTag("TAG_GETPOOLSNAPSHOTINFO");
		 					 NSSXMLElement getpoolsnapshotE = poolE.getTagElement(tag);
		 					 XMLCheckTagAndResult(tag, getpoolsnapshotE);
			
		 					// Unlike listPoolSnapshots, a failure to read this snapshot info is
		 					// passed to the caller rather than skipped.
		 					tag = NSS.getXMLTag("TAG_POOLSNAPSHOTINFO");
		 					 NSSXMLElement snapshotE = getpoolsnapshotE.getTagElement(tag);
		 					 XMLCheckTagAndResult(tag, snapshotE);
		 					 
		 					// parse the xml data into snapshot properties 
									snapshotE.getTagContents(tagList);							
									
									// now assemble the return object
									NSSPoolSnapshotProperties pprop = new NSSPoolSnapshotProperties(session);
									pprop.setSnapshotName(tagList[0].getTagContent());
									pprop.setSnapshotState(tagList[6].getTagContent());								
									pprop.setSnapshotCreation(tagList[4].getTagContent());								
									pprop.setSnapshotSpace(tagList[5].getTagContent());								
									pprop.setPoolName(tagList[1].getTagContent());								
									pprop.setPoolSpace(tagList[3].getTagContent());
									pprop.setStoredOnName(tagList[2].getTagContent());								
			
									return pprop;
									
		 				}
		 				catch(NSSClientException cex)
		 				{
		 					throw cex;
		 				}
		 				catch(NSSException ncex)
		 				{
		 					 throw ncex;
		 				}
	 }


}
