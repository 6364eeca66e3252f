/*
 * Turns the state of one NSS logical volume, named by the session, into XML for a properties page,
 * and applies quota edits from a submitted form. buildPropertiesXML reads the volume and view
 * names from the session and refreshes the volume from the server and manager. It stores the
 * volume back in the session, then writes one of three views: attribute flags, statistics, or
 * volume and pool space. The two buildSetPropertiesXML overloads parse the quota fields of a
 * request, hand the volume to VolumeWizard to apply, and return refresh XML; when showMainPage is
 * set they first call cleanup, which clears the volume and view name from the session. Each caught
 * failure returns error-message XML in place of the normal output.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLogicalVolume;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Build XML to display properties of selected NSS logical volume.
 *
 */
public class VolumeProperties {
	/**
	 * Source of the volume name, view name and OS type for every build, and target of setNSSVolume
	 * and cleanup; the constructor stores it as given, so it may be null, and only
	 * buildPropertiesXML checks for that.
	 */
	private NSSSession nssSession;
	/**
	 * Used only to turn the compressed byte count into a display size string, in the statistics
	 * and quota views.
	 */
	private NSS nss;
	/**
	 * Static, so it is shared by all instances and replaced by each constructor call; tag lookups
	 * that pass it read names from this bundle, while one-argument getXMLTag calls do not receive
	 * it.
	 */
	private static ResourceBundle	xmlTagRes ;
	
	/**
	 * Constructor for building properties XML.
	 *
	 * @param NSSSession nssSession      
	 */
	public VolumeProperties(NSSSession nssSession){
		this.nssSession = nssSession; 
		// Reloads the shared bundle on every construction, so instances created earlier also see
		// the newly loaded bundle.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nss =  new NSS(nssSession);
	}
	/**
	 * Method buildPropertiesXML to build the properties XML of the selected NSS logical volume.
	 *
	 * @param HttpServletRequest request         
	 * @param NSSStorageMain main       
	 * @param NSSServer server          
	 */
	public String buildPropertiesXML(HttpServletRequest request, NSSStorageMain main, NSSServer server){
		// Collects the output; each early return sends whatever is in it, which before the
		// property refresh below is only the error message.
		StringBuffer strBuffer = new StringBuffer();
		String size = null;
		// No session data is found, send back failure message.
		if (nssSession == null){
			// Checked before any session read, since every later step reads the volume name, view
			// name or OS type from the session.
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noNSSSessionError"),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
		// Get necessary data from session.
		String volumeName = nssSession.getVolumeName();
		
		// Check database manager or server objects, send back failure message if any of them is null.
		if (main == null){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noManagerError"),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
		   
		if (server == null){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noServerError"),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
		   
		// Check volume name, send back failure message if it is empty.
		if (volumeName == null || volumeName.length() == 0){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noVolumeError"),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
		   
		// Create local volume object.
		NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, volumeName);
		
		// Display different volume properties according to different view names.
		// See which tab (view) is active.
		String viewName = nssSession.getViewName();
		   
		// Normalized to the exact tag text, because the branch that writes the view body compares
		// with case-sensitive equals; a session view name that differs from a tag only in letter
		// case becomes that exact tag, and a missing or unmatched view name falls back to
		// attributes.
		String nssViewName = "";
		   
		// Set view name in XML.
		if (viewName != null && viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_ATTRIBUTES"))){
			nssViewName = NSS.getXMLTag("TAG_ATTRIBUTES");
		}else if (viewName != null && viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_STATISTICS"))){
			nssViewName = NSS.getXMLTag("TAG_STATISTICS");
		}else if (viewName != null && viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_QUOTAUSAGE",xmlTagRes))){
			nssViewName = NSS.getXMLTag("TAG_QUOTAUSAGE",xmlTagRes);
		}else{
			nssViewName = NSS.getXMLTag("TAG_ATTRIBUTES");
		}     
		
		// Update NSS volume properties in the session.
		try{                                    		  
			// Fetches the volume's properties before anything is written, so a failure here
			// returns only an error message; on success the refreshed volume is stored in the
			// session, where cleanup can later clear it.
			volume.getLogicalVolProperties(server, main);
			// Update this volume property in session.
			nssSession.setNSSVolume(volume);
		}catch(NSSClientException ncex){  
			// Both exception types produce the same message: the localized volumeGetPropertyError
			// text with the volume name as argument 0 and the error-code text as argument 1.
			String errorMsg = Utils.getErrorString(nssSession, ncex.getErrorCode());
			strBuffer.append(Utils.displayMessage("error", 
					MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}catch(NSSException nex){
			String errorMsg = Utils.getErrorString(nssSession, nex.getErrorCode());
			strBuffer.append(Utils.displayMessage("error", 
					MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
		
		// Build properties XML.
		// <nssMgmt>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), strBuffer);
		// <volume_properties>   
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), strBuffer);
		// <nssOS>                              
		String osType = nssSession.getOSType();  
		// The OS type written here also decides, in the attributes view, whether mount point data
		// follows; that check calls equalsIgnoreCase on it, so it has to be non-null there.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS",xmlTagRes), osType, strBuffer);
		// <nssVolumeName>                              
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVOLUMENAME",xmlTagRes), volumeName, strBuffer);
		// <nssViewName>                  
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIEWNAME",xmlTagRes), nssViewName, strBuffer);
		
		// Display different volume properties according to different view names.
		if (nssViewName.equals(NSS.getXMLTag("TAG_ATTRIBUTES"))){  
			//<nssAttributes>
			try{
				// <backup>
				if (volume.getEnabledAttr(server,main,"TAG_BACKUP")){         
					// Each attribute element is written only when that attribute is enabled, with
					// the checked text as its value; a disabled attribute leaves no element, so
					// absence means unchecked in the output.
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKUP"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}
				// </backup>
				// <compression>
				if (volume.getEnabledAttr(server,main,"TAG_COMPRESSION")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSION"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}
				// </compression>
				// <shredding>
				if (volume.getEnabledAttr(server,main,"TAG_SHREDDING")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHREDDING"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
					// <shredCount>
					int numShred = volume.getDataShredCount(server,main);
					String stringSize = Integer.toString(numShred);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHREDCOUNT",xmlTagRes), stringSize, strBuffer);
					// </shredCount>
				}
				// </shredding>
				// <directoryQuota>
				if (volume.getEnabledAttr(server,main,"TAG_DIRECTORYQUOTA")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DIRECTORYQUOTA"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}
				// </directoryQuota>
				// <flushOnClose>
				if (volume.getEnabledAttr(server,main,"TAG_FLUSHFILES")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FLUSHFILES"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}
				// </flushOnClose>
				// <migration>
				if (volume.getEnabledAttr(server,main,"TAG_MIGRATION")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MIGRATION"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}
				// </migration>
				// <mfl>
				if (volume.getEnabledAttr(server,main,"TAG_MFL")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MFL"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </mfl>
				// <readOnly>
				if (volume.getEnabledAttr(server,main,"TAG_READONLY")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_READONLY"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </readOnly>
				// <salvage>
				if (volume.getEnabledAttr(server,main,"TAG_SALVAGE")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SALVAGE"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </salvage>
				// <snapshot>
				if (volume.getEnabledAttr(server,main,"TAG_SNAPSHOT")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOT"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </snapshot>
				// <userQuota>
				if (volume.getEnabledAttr(server,main,"TAG_USERQUOTA")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USERQUOTA"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </userQuota>
				// <userTransaction>
				if (volume.getEnabledAttr(server,main,"TAG_USERTRANSACTION")){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USERTRANSACTION"), NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);
				}// </userTransaction>   
				// <noQuota>
				volume.isNoQuota(server, main);
				// An unlimited quota writes only the checked unlimited element; otherwise a number
				// and its unit are split out of the quota text.
				if (volume.getVolumeUnlimitedQuota()){
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_UNLIMITEDQUOTA",xmlTagRes), 
							NSS.getXMLTag("TAG_CHECKED",xmlTagRes), strBuffer);		                  
				}
				else{
					String quota = new String();
					// Stays the byte unit when none of the kbUnit, mbUnit, gbUnit or tbUnit
					// strings occurs in the quota text; in that case iUnit ends at -1 and the
					// quota element is written empty.
					String unit = NSS.getString(this.nssSession, "byteUnit");
					String tempStr = volume.getQuotaSpace(server, main);
					int iUnit = 0;
					// Unit strings are tried in the order kbUnit, mbUnit, gbUnit, tbUnit, and the
					// first one found wins; iUnit keeps the position of the match for the
					// substring below.
					iUnit = tempStr.indexOf(NSS.getString(nssSession, "kbUnit"));
					if (iUnit != -1){
						unit = NSS.getString(nssSession, "kbUnit");		                    	
					}
					else{
						iUnit = tempStr.indexOf(NSS.getString(nssSession, "mbUnit"));
						if (iUnit != -1){
							unit = NSS.getString(nssSession, "mbUnit");		                    	
						}
						else{
							iUnit = tempStr.indexOf(NSS.getString(nssSession, "gbUnit"));
							if (iUnit != -1){
								unit = NSS.getString(nssSession, "gbUnit");		                    	
							}
							else{
								iUnit = tempStr.indexOf(NSS.getString(nssSession, "tbUnit"));
								if (iUnit != -1){
									unit = NSS.getString(nssSession, "tbUnit");		                    	
								}
							}
						}
					}		                    
					if (iUnit != -1){
						// Keeps only the text before the character that precedes the unit: with
						// quota text "500 MB" and an mbUnit of "MB", iUnit is 4 and the quota
						// becomes "500".
						quota = tempStr.substring(0, iUnit-1);
					}
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_QUOTA"), quota, strBuffer);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_QUOTAUNIT",xmlTagRes), unit, strBuffer);
				}
				// </noQuota>     		
			}catch(NSSClientException ncex){
				// A failure in any attribute lookup returns the opening tags and elements written
				// so far, followed by the error message; the closing tags at the end of the method
				// are not written on this path.
				String errorMsg = Utils.getErrorString(nssSession, ncex.getErrorCode());
				strBuffer.append(Utils.displayMessage("error", 
						MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
						NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
				return (strBuffer.toString());
			}catch(NSSException nex){
				String errorMsg = Utils.getErrorString(nssSession, nex.getErrorCode());
				strBuffer.append(Utils.displayMessage("error", 
						MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
						NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
				return (strBuffer.toString());
			}
			 
			// Check OS, if it is linux, we display mount point and path data.
			if (osType.equalsIgnoreCase("Linux")){
				String mountPoint=null;
				boolean rename=true;
				try{
					mountPoint = volume.getPropertiesMountPoint(server,main);
					// rename starts true but is always reassigned here before use, since a failure
					// in either call returns; it is written as the text "true" or "false".
					rename = volume.getPropertiesMountPointRename(server,main);
				}catch(NSSClientException ncex){
					String errorMsg = Utils.getErrorString(nssSession, ncex.getErrorCode());
					strBuffer.append(Utils.displayMessage("error", 
							MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
							NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
					return (strBuffer.toString());
				}catch(NSSException nex){
					String errorMsg = Utils.getErrorString(nssSession, nex.getErrorCode());
					strBuffer.append(Utils.displayMessage("error", 
							MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
							NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
					return (strBuffer.toString());
				}
				 
				// <mountPoint>
				if (mountPoint != null && mountPoint.length() > 0){              	     
					// Omitted when the mount point is null or empty.
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MOUNTPOINT"), mountPoint, strBuffer);
				}
				// </mountPoint>
				// <rename>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RENAMEMOUNTPOINT",xmlTagRes), String.valueOf(rename), strBuffer);
				// </rename>
			}
			// </nssAttributes>
		}else if (nssViewName.equals(NSS.getXMLTag("TAG_STATISTICS"))){ 
			// <nssStatistics>            
			try{
				// The compressed size is reported in bytes, so it is converted to a size string for display.
				size = volume.getCompressedBytes(server,main);
				// <compressedBytes> 
				String stringSize = nss.getSizeString(nssSession, size, NSS.getString(nssSession, "byteString"));
				// Only the compressed size goes through getSizeString; the other statistics below
				// are written as the volume returns them.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSEDBYTES"), stringSize, strBuffer);
				// </compressedBytes>
				// <compressedFileNum>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSEDFILES"), volume.getCompressNumFiles(server,main), strBuffer);
				// </compressedFileNum>
				// <compressedDeletedFileNum> 
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSEDDELETEDFILES"), volume.getCompressDelFiles(server,main), strBuffer);
				// </compressedDeletedFileNum>
				// <uncompressibleFiles>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_UNCOMPRESSIBLEFILES"), volume.getCompressNotFiles(server,main), strBuffer);
				// </uncompressibleFiles>
				// <minKeepTime>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MINKEEPTIME"), volume.getMinKeepSeconds(server,main), strBuffer);
				// </minKeepTime>
				// <maxKeepTime>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MAXKEEPTIME"), volume.getMaxKeepSeconds(server,main), strBuffer);
				// </maxKeepTime>
				// <lowWaterMark>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LOWWATERMARK"), volume.getLowWaterMark(server,main), strBuffer);
				// </lowWaterMark>
				// <highWaterMark>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_HIGHWATERMARK"), volume.getHighWaterMark(server,main), strBuffer);
				// </highWaterMark>
				// <freeableSize>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREEABLESIZE"), volume.getPurgeableSpace(server,main), strBuffer);
				// </freeableSize>
				// <nonFreeableSize>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NONFREEABLESIZE"), volume.getNonPurgeableSpace(server,main), strBuffer);
				// </nonFreeableSize>
				// <deletedFileNum> 
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETEDFILES"), volume.getNumberDeletedFiles(server,main), strBuffer);
				// </deletedFileNum> 
				// <deletedFileTime>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OLDESTDELETEDTIME"), volume.getOldestDeletedTime(server,main), strBuffer);
				// </deletedFileTime>
				// <volumeID>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VOLUMEGUID"), volume.getNSSVolGUID(server,main), strBuffer);
				// </volumeID>
				// <blocksize>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BLOCKSIZE"), volume.getBlockSize(server,main), strBuffer);
				// </blocksize>
			}catch(NSSClientException ncex){  
				// As in the attributes view, a failure returns the statistics written so far plus
				// the error message, without closing tags.
				String errorMsg = Utils.getErrorString(nssSession, ncex.getErrorCode());
				strBuffer.append(Utils.displayMessage("error", 
						MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
						NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
				return (strBuffer.toString());
			}catch(NSSException nex){
				String errorMsg = Utils.getErrorString(nssSession, nex.getErrorCode());
				strBuffer.append(Utils.displayMessage("error", 
						MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
						NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
				return (strBuffer.toString());
			}                    
			// </nssStatistics>   
		}// Default is quota view
		else{
		// Reached when the normalized view is the quota usage tag.
		try{
			// <quotaUsage>
			// <volumeSpace>
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMEUSAGE",xmlTagRes), strBuffer);
				// Display-formatted volume sizes come first, then raw byte counts as decimal
				// strings; each raw count except available bytes is written only when greater than
				// zero.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VOLUMEQUOTA"), volume.getTotalSpace(server,main), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), volume.getUsedSpace(server,main), strBuffer);
				
				size = volume.getCompressedBytes(server,main);
				// <compressedBytes> 
				String stringSize = nss.getSizeString(nssSession, size, NSS.getString(nssSession, "byteString"));
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSEDBYTES"), stringSize, strBuffer);
				// </compressedBytes>
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDOTHER",xmlTagRes), volume.getOtherSpace(server,main), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLESIZE",xmlTagRes), volume.getPurgeableSpace(server,main), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AVAILABLESIZE",xmlTagRes), volume.getAvailableSpace(server,main), strBuffer);
				
				// The getter is called once for the test and again to produce the written value;
				// the same pattern repeats for the counts below.
				if (volume.getOtherSize(server,main) > 0){		                    
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDOTHERBYTES",xmlTagRes), 
						Long.toString(volume.getOtherSize(server,main)), strBuffer);
				}
				
				if (volume.getPurgeableSize(server, main) > 0){		                    
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLEBYTES",xmlTagRes), 
						Long.toString(volume.getPurgeableSize(server,main)), strBuffer);
				}
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AVAILABLEBYTES",xmlTagRes), 
					Long.toString(volume.getAvailableSize(server,main)), strBuffer);
				if (volume.getOverBookedSize(server, main) > 0){		                    
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OVERBOOKEDBYTES",xmlTagRes), 
						Long.toString(volume.getOverBookedSize(server,main)), strBuffer);
				}
				if (volume.getCompressSize(server, main) > 0){		                    
					// Written with the tag looked up through xmlTagRes, unlike the display-size
					// compressed element above, which uses the one-argument lookup.
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMPRESSEDBYTES",xmlTagRes), 
						Long.toString(volume.getCompressSize(server,main)), strBuffer);
				}
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMEUSAGE",xmlTagRes), strBuffer);
			// </volumeSpace>
			// <poolSpace>
			NSSPoolProperties lvPool = volume.getLVPoolProperties(server,main);
			// The pool name is written between the volume usage and pool usage blocks, outside
			// both.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME"), lvPool.getPoolName(), strBuffer);
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLUSAGE",xmlTagRes), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AVAILABLESIZE",xmlTagRes), lvPool.getAvailableSpace(), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREESIZE"), lvPool.getFreeSpace(), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLESIZE",xmlTagRes), lvPool.getPurgeSpace(), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSIZE"), lvPool.getTotalSpace(), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), lvPool.getUsedSpace(), strBuffer);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BOOKEDSIZE",xmlTagRes), 
					lvPool.getBookedSpace(server,main), strBuffer);
				// With the unlimited flag set, exactly one empty marker element is written: the
				// overbooked one when the pool's overbooked size is nonzero, otherwise the booked
				// one; nothing is written when the flag is clear.
				if (lvPool.getUnlimitedFlag()){
					if (lvPool.getOverbookedSize(server, main) != 0){		                  	 
						XmlUtil.writeStartTag(NSS.getXMLTag("TAG_UNLIMITEDOVERBOOKEDMSG",xmlTagRes), strBuffer);
						XmlUtil.writeEndTag(NSS.getXMLTag("TAG_UNLIMITEDOVERBOOKEDMSG",xmlTagRes), strBuffer);
					}
					else{
						XmlUtil.writeStartTag(NSS.getXMLTag("TAG_UNLIMITEDBOOKEDMSG",xmlTagRes), strBuffer);
						XmlUtil.writeEndTag(NSS.getXMLTag("TAG_UNLIMITEDBOOKEDMSG",xmlTagRes), strBuffer);
					}		            	
				}            
				// Free bytes are always written; purgeable, used and overbooked bytes only when
				// greater than zero.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREEBYTES"), Long.toString(lvPool.getFreeSize()), strBuffer);
				if (lvPool.getPurgeSize() > 0){		                    
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLEBYTES",xmlTagRes), 
						Long.toString(lvPool.getPurgeSize()), strBuffer);
				}
				if (lvPool.getUsedSize() > 0){		                    
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDBYTES",xmlTagRes), 
							Long.toString(lvPool.getUsedSize()), strBuffer);
				}
				if (lvPool.getOverbookedSize(server, main) > 0){		                  	 
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OVERBOOKEDBYTES",xmlTagRes), 
							Long.toString(lvPool.getOverbookedSize(server, main)), strBuffer);
				}
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLUSAGE",xmlTagRes), strBuffer);
			//</poolSpace>
		}catch(NSSClientException ncex){  
			// A failure here also returns partial output, which may end inside an unclosed volume
			// or pool usage element.
			String errorMsg = Utils.getErrorString(nssSession, ncex.getErrorCode());
			strBuffer.append(Utils.displayMessage("error", 
					MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}catch(NSSException nex){
			String errorMsg = Utils.getErrorString(nssSession, nex.getErrorCode());
			strBuffer.append(Utils.displayMessage("error", 
					MessageFormat.format(NSS.getString(nssSession, "volumeGetPropertyError"), volumeName, errorMsg),    
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
			return (strBuffer.toString());
		}
	}            
	// </quotaUsage>         	
	// </volume_properties>
	XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), strBuffer);
	// </nssMgmt>
	XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), strBuffer);
	   
	// Reached only when the chosen view completed; the properties and root elements were closed
	// just above.
	return (strBuffer.toString());
	}
	/**
	 * Method buildSetPropertiesXML to modify quota space for the selected NSS logical volume.
	 *
	 * @param HttpServletRequest request   
	 * @param NSSServer server                        
	 * @param NSSStorageMain main        
	 * @param boolean showMainPage                          
	 */
	public String buildSetPropertiesXML(HttpServletRequest request, NSSServer server,	NSSStorageMain main, boolean showMainPage)
	{
		// Unlike the overload that takes main before server, this one checks neither main nor
		// server for null before handing them to VolumeWizard.
		StringBuffer strBuffer = new StringBuffer();
		// Get necessary data from session.
		String volumeName = nssSession.getVolumeName();
		   
		// An empty or missing session volume name returns an error message tagged for the
		// properties page.
		if (volumeName == null || volumeName.length() == 0){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noVolumeError"),    
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
			return (strBuffer.toString());
		}
		NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, volumeName);
		// Check if the unlimited quota property is checked or not. If not, get volume quota from webpage.
		if (request.getParameter(NSS.getXMLTag("TAG_UNLIMITEDQUOTA",xmlTagRes)) != null){
			volume.setVolumeUnlimitedQuota(true);
		}        
		else{
			volume.setVolumeUnlimitedQuota(false);
			String quota = request.getParameter(NSS.getXMLTag("TAG_QUOTA"));
			String unit = request.getParameter(NSS.getXMLTag("TAG_NSSQUOTAUNIT",xmlTagRes));
			// Convert string to long integer.
			long lquota = 0L;
			int decimalIndex = -1;
			// Cut at the first decimalPoint string, so the fraction is dropped, not rounded: with
			// a decimalPoint of ".", "12.7" becomes "12" and "0.9" becomes "0".
			decimalIndex = (quota == null) ? -1 : quota.indexOf(NSS.getString(nssSession, "decimalPoint"));
			if (decimalIndex != -1){
				// Round to the number before decimal point.
				quota = quota.substring(0, decimalIndex);
			}
			// An empty, non-numeric or missing quota throws NumberFormatException, which sends back
			// an error message.
			try{
				lquota = Long.parseLong(quota);
			}catch(NumberFormatException nfex){
				// The exception's own message is returned as the error text, with no localized
				// wording around it.
				strBuffer.append(Utils.displayMessage("error", 
						nfex.getMessage(),    
						NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
				return (strBuffer.toString());
			}
			// Each step above bytes multiplies by 1024, e.g. 5 with gbUnit gives 5*1024*1024*1024
			// = 5368709120; long multiplication wraps without error, so a TB value above 8388607
			// overflows. A unit matching none of the five keys leaves the quota unset on the
			// volume.
			if (unit.equalsIgnoreCase(NSS.getString(nssSession, "byteUnit"))){
				volume.setVolumeQuota(lquota);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "kbUnit"))){
				volume.setVolumeQuota(lquota*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "mbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "gbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "tbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L*1024L*1024L);
			}
		}

		VolumeWizard wizard = new VolumeWizard(nssSession);
		try{
			// Applies the volume and its quota settings along with whatever the wizard reads from
			// the request; its errors are turned into message XML by error code.
			wizard.updateLogicalVolumeAttributes(request, server, main, volume); 
		}catch(NSSClientException ncex){  
			return (Utils.displayMessage(nssSession, ncex.getErrorCode(), "error", 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), true));
		}catch(NSSException nex){
			return (Utils.displayMessage(nssSession, nex.getErrorCode(), "error", 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), true));
		}    
		// Reload view tab properties page if showMainPage is true. Reload logical volume properties page otherwise.
		if (showMainPage){
			// Clean up session data
			cleanup();
			// cleanup runs only on this path, so returning to the main page drops the volume and
			// view name from the session, while the properties-page refresh keeps them.
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
		}
		else{
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
		}    
	}
	/**
	 * Method buildSetPropertiesXML to modify quota space for the selected NSS logical volume,
	 * after checking the manager and server objects.
	 *
	 * @param HttpServletRequest request   
	 * @param NSSStorageMain main         
	 * @param  NSSServer server                   
	 * @param boolean showMainPage                          
	 */
	public String buildSetPropertiesXML(HttpServletRequest request, NSSStorageMain main, NSSServer server, boolean showMainPage){
		// Same flow as the other overload, except that main and server are checked for null before
		// the volume name.
		StringBuffer strBuffer = new StringBuffer();
		// Get necessary data from session.   
		String volumeName = nssSession.getVolumeName();

		// Check database manager, send back failure message if it is null.
		if (main == null){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noManagerError"),    
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
			return (strBuffer.toString());
		}
		   
		// Check server, send back failure message if it is null.
		if (server == null){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noServerError"),    
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
			return (strBuffer.toString());
		}
		   
		if (volumeName == null || volumeName.length() == 0){
			strBuffer.append(Utils.displayMessage("error", 
					NSS.getString(nssSession, "noVolumeError"),    
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
			return (strBuffer.toString());
		}
		NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, volumeName);

		// Check if the unlimited quota property is checked or not. If not, get volume quota from webpage.
		if (request.getParameter(NSS.getXMLTag("TAG_UNLIMITEDQUOTA",xmlTagRes)) != null){
			volume.setVolumeUnlimitedQuota(true);
		}
		else{
			volume.setVolumeUnlimitedQuota(false);
			String quota = request.getParameter(NSS.getXMLTag("TAG_QUOTA"));
			String unit = request.getParameter(NSS.getXMLTag("TAG_NSSQUOTAUNIT",xmlTagRes));
			// Convert string to long integer.
			long lquota = 0L;
			int decimalIndex = -1;
			// Same truncation as in the other overload: everything from the first decimalPoint
			// string on is dropped before parsing.
			decimalIndex = (quota == null) ? -1 : quota.indexOf(NSS.getString(nssSession, "decimalPoint"));
			if (decimalIndex != -1){
				// Round to the number before decimal point.
				quota = quota.substring(0, decimalIndex);
			}
			try{
				lquota = Long.parseLong(quota);
			}catch(NumberFormatException nfex){
				// As in the other overload, a NumberFormatException message becomes the error
				// text.
				strBuffer.append(Utils.displayMessage("error", 
						nfex.getMessage(),    
						NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
				return (strBuffer.toString());
			}
			// Same 1024-based scaling, e.g. 3 with mbUnit gives 3*1024*1024 = 3145728.
			if (unit.equalsIgnoreCase(NSS.getString(nssSession, "byteUnit"))){
				volume.setVolumeQuota(lquota);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "kbUnit"))){
				volume.setVolumeQuota(lquota*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "mbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "gbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L*1024L);
			}
			else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "tbUnit"))){
				volume.setVolumeQuota(lquota*1024L*1024L*1024L*1024L);
			}
		}        

		VolumeWizard wizard = new VolumeWizard(nssSession);
		try{
			wizard.updateLogicalVolumeAttributes(request, server, main, volume);
		}catch(NSSClientException ncex){  
			return (Utils.displayMessage(nssSession, ncex.getErrorCode(), "error", 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), true));
		}catch(NSSException nex){
			return (Utils.displayMessage(nssSession, nex.getErrorCode(), "error", 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes), true));
		}      
		// Reload top level properties page if showMainPage is true. Reload logical volume properties page otherwise.
		if (showMainPage){
			// Clean up session data
			cleanup();
			// Clears the session volume and view name before sending the refresh to the main page.
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes))); 
		}
		else{
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))); 
		}   
	}
	/**
	 * Method setViewName to set viewName to the selected view.
	 *
	 * @param NSSSession nssSession     
	 * @param HttpServletRequest request                             
	 */
	public void setViewName(NSSSession nssSession, HttpServletRequest request){
		// Uses the session passed in, not the field given to the constructor; reading the view
		// from the request is left to the session.
		nssSession.setViewName(request);	
	}
	
	/**
	 * Clears the volume that buildPropertiesXML stored with setNSSVolume and the view name that
	 * picks which tab is built.
	 */
	public void cleanup(){
		nssSession.clearNSSVolume();
		nssSession.clearViewName();		
	}
}// end VolumeProperties class
