package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/**
 * Create XMLElement to hold the NSS XML Command to be sent to the server, and 
 * Parses the XML Element inputed to this class to check for valid 
 * NSS XML command file and errors.
 * 
 */
public class BuildXMLCmd extends BuildNSSManageCmd {

	/**
	 * Replaces the characters that have a meaning in XML markup with their
	 * entity references, so the value is carried as element content only.
	 */
	private static String xmlEscape(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Rename a pool on the server
	 * 
	 * @param server
	 *            The server on which the pool will be renamed.
	 * @param pool
	 *            The current pool name.
	 * @param newPoolName
	 * 			       The new desired pool name.
	 * @param dontRenameNDSObject
	 * 			       Whether the NDS object is to be left with its name. 
	 * ChackXML Status will throw exception if tag invalid
	 */
	public void renamePool(NSSServer server, String pool, String newPoolName, boolean dontRenameNDSObject) throws NSSClientException, NSSException {
		
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_POOL") +"><" + NSS.getXMLTag("TAG_RENAMEPOOL") +">");
		// pool name
		command.append("<" + NSS.getXMLTag("TAG_POOLNAME") +">" + xmlEscape(pool) +
				"</" + NSS.getXMLTag("TAG_POOLNAME") +">" +
				"<" + NSS.getXMLTag("TAG_NEWPOOLNAME") +">" + xmlEscape(newPoolName) +
				"</" + NSS.getXMLTag("TAG_NEWPOOLNAME") +">" +
				"<" + NSS.getXMLTag("TAG_NEWNDSNAME") +"/>");

		if (dontRenameNDSObject) {
		command.append("<" + NSS.getXMLTag("TAG_DONTRENAMENDSOBJECT") + "/>");						
		}
		
		// end command and transact the command
		command.append("</" + NSS.getXMLTag("TAG_RENAMEPOOL") +">" +
			"</" + NSS.getXMLTag("TAG_POOL") +">" +
			"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");

		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_POOL");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = NSS.getXMLTag("TAG_RENAMEPOOL");
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		 } catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}

	/**
	 * Rename a Volume on the server
	 * 
	 * @param server
	 *            The server on which the volume will be renamed.
	 * @param volumeName
	 *            The current volume name.
	 * @param newVolumeName
	 * 			       The new desired volume name.
	 * @param dontRenameNDSObject
	 * 			       Whether the NDS object is to be left with its name. 
	 * ChackXML Status will throw exception if tag invalid
	 */
	public void renameVolume(NSSServer server, String volumeName, String newVolumeName, boolean dontRenameNDSObject) throws NSSClientException, NSSException {
		
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_VOLUME") +"><" + NSS.getXMLTag("TAG_RENAMEVOLUME") +">");
		// oldvolumename 
		command.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") +">" + xmlEscape(volumeName) +
				"</" + NSS.getXMLTag("TAG_VOLUMENAME") +">" +
				"<" + NSS.getXMLTag("TAG_NEWVOLUMENAME") +">" + xmlEscape(newVolumeName) +
				"</" + NSS.getXMLTag("TAG_NEWVOLUMENAME") +">" +
				"<" + NSS.getXMLTag("TAG_NEWNDSNAME") +"/>");

		if (dontRenameNDSObject) {
		command.append("<" + NSS.getXMLTag("TAG_DONTRENAMENDSOBJECT") + "/>");						
		}
		
		// update VLDB in the volume append
		command.append("<" + NSS.getXMLTag("TAG_UPDATEVLDB") + "/>");						
		
		// end command and transact the command
		command.append("</" + NSS.getXMLTag("TAG_RENAMEVOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_VOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");

		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_VOLUME");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = NSS.getXMLTag("TAG_RENAMEVOLUME");
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		 } catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	/**
	 * Remove a Volume from the server
	 * 
	 * @param server
	 *            The server from which the volume will be removed.
	 * @param volumeName
	 *            The current volume name.
	 * @param dontRemoveNDSObject
	 * 			       Whether the NDS object is to be kept. 
	 * ChackXML Status will throw exception if tag invalid
	 */
	public void deleteVolume(NSSServer server, String volumeName, boolean dontRemoveNDSObject) throws NSSClientException, NSSException {
		
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_VOLUME") +"><" + NSS.getXMLTag("TAG_REMOVEVOLUME") +">");
		// volume name
		command.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") +">" + xmlEscape(volumeName) +
				"</" + NSS.getXMLTag("TAG_VOLUMENAME") +">");

		if (dontRemoveNDSObject) {
		command.append("<" + NSS.getXMLTag("TAG_DONTREMOVENDSOBJECT") + "/>");						
		}
		
		// update VLDB in the volume append
		command.append("<" + NSS.getXMLTag("TAG_UPDATEVLDB") + "/>");						
		
		// end command and transact the command
		command.append("</" + NSS.getXMLTag("TAG_REMOVEVOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_VOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");

		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_VOLUME");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = NSS.getXMLTag("TAG_REMOVEVOLUME");
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		 } catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	/**
	 * Change the size of a logical volume
	 * 
	 * @param server
	 *            The server on which the volume resides.
	 * @param changedVolume
	 *            The volume holding the requested space change.
	 */
	public void changeLogicalVolumeSize(NSSServer server,
			NSSLogicalVolume changedVolume) throws NSSClientException, NSSException {

		String volumeName = changedVolume.getVolumeName();
		StringBuffer returnXMLStr = changedVolume.getChangeVolumeSpace();
		if (returnXMLStr == null) {
			throw new NSSException(30003);
		}
		
		try {
			modVolumeEnabledAttributes(server, volumeName, 0, 0, 0,true, returnXMLStr.toString(), false, null, false);
			
		} catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	
	/**
	 * salvage a deleted logical volume object
	 * 
	 * @param server
	 *            The server on which the volume will be salvaged.
	 * @param name
	 *            The name of the Deleted Volume.
	 * @param destName
	 *             The name of the Volume on the Server, that will be created.
	 * @param destPoolName
	 * 			   The name of pool on the Server, where the volume will be created.
	 * ChackXML Status will throw exception if tag invalid
	 */
	
	public void SalvageDeletedVolume(NSSServer server, String name, String destName, String destPoolName) throws NSSClientException, NSSException {
	
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_DELETEDVOLUME") +"><" + NSS.getXMLTag("TAG_SALVAGEVOLUME") +" " + NSS.getXMLTag("ATR_STATE") + "=\"mounted\">");
		// Salvage the Deleted Volume
		command.append("<" + NSS.getXMLTag("TAG_DELETEDVOLUMENAME") +">" + xmlEscape(name) +
				"</" + NSS.getXMLTag("TAG_DELETEDVOLUMENAME") +">" +
				"<" + NSS.getXMLTag("TAG_VOLUMENAME") +">" + xmlEscape(destName) +
				"</" + NSS.getXMLTag("TAG_VOLUMENAME") +">" +
				"<" + NSS.getXMLTag("TAG_POOLNAME") +">" + xmlEscape(destPoolName) +
				"</" + NSS.getXMLTag("TAG_POOLNAME") +">" +
				"<" + NSS.getXMLTag("TAG_NDSNAME") +"/>" +
				"<" + NSS.getXMLTag("TAG_CONTEXT") +"/>" +
				"<" + NSS.getXMLTag("TAG_NDSPOOLNAME") +"/>");
		
		// Update VLDB
		command.append("<" + NSS.getXMLTag("TAG_UPDATEVLDB") + "/>");
		
		command.append("</" + NSS.getXMLTag("TAG_SALVAGEVOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_DELETEDVOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");
	
		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_DELETEDVOLUME");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = NSS.getXMLTag("TAG_SALVAGEVOLUME");
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		 } catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	
	/**
	 * Purge or Pause or Continue a deleted logical volume object
	 * 
	 * @param server
	 *            The server on which the deleted volume resides.
	 * @param deletedVolumeName
	 *            Name of the NSS Deleted Volume
	 * @param action
	 *            2 = Pause, 3 = Continue, 4 = Purge
	 * ChackXML Status will throw exception if tag invalid
	 */
		
	public void LogicalVolumeDeleteAction(NSSServer server,
			String deletedVolumeName, int action) throws NSSClientException, NSSException {
	
		String actionTag = null;
		
		switch(action) {
		case 2:
			actionTag = NSS.getXMLTag("TAG_PAUSESTATE");
			break;
		case 3:
			actionTag = NSS.getXMLTag("TAG_CONTINUESTATE");
			break;
		case 4:
			actionTag = NSS.getXMLTag("TAG_PURGEVOLUME");
			break;
		default:
			throw new NSSException(30001);
		}
		
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_DELETEDVOLUME") +"><" + actionTag +">");
		// VolumeName
		command.append("<" + NSS.getXMLTag("TAG_DELETEDVOLUMENAME") +">" + xmlEscape(deletedVolumeName) +
				"</" + NSS.getXMLTag("TAG_DELETEDVOLUMENAME") +">");
		
		command.append("</" + actionTag +">" +
			"</" + NSS.getXMLTag("TAG_DELETEDVOLUME") +">" +
			"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");
	
		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_DELETEDVOLUME");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = actionTag;
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		 } catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	
	/**
	 * Delete a Pool from the server
	 * 
	 * @param server
	 * 				The server from which the pool will be deleted.
	 * @param poolName
	 * 				The name of the Pool on the Server, that will be deleted.
	 * @param detach
	 * 				Whether the shared state of the pool is to be ignored.
	 */
	
	public void deletePool(NSSServer server, String poolName, boolean detach) throws NSSClientException, NSSException {
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_REMOVEPOOLSIMPLE") + ">");
		
		 // get the poolname to be removed
		
		command.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + xmlEscape(poolName) +
				"</" + NSS.getXMLTag("TAG_POOLNAME") +">");
		
		 // TAG_IGNORESHARESTATE
		if (detach) {
			command.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");
		}
		 
		// end command and transact the command
		command.append("</" + NSS.getXMLTag("TAG_REMOVEPOOLSIMPLE") + ">" +
					   "</" + NSS.getXMLTag("TAG_POOL") + ">" +
				"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");

		NSSXMLElement resultXMLRoot = null;
		 try {
		 	resultXMLRoot = XMLWriteThenRead(server, 1,
		 		command.toString());
		 	String tagName = NSS.getXMLTag("TAG_POOL");
		 	NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
		 	XMLCheckTagAndResult(tagName, rootXMLElement);
		 	// check tag's request and result
		 	tagName = NSS.getXMLTag("TAG_REMOVEPOOLSIMPLE");
		 	XMLCheckTagAndResult(tagName, rootXMLElement.getTagElement(tagName)); 			
		 	
		} catch (NSSClientException e) {			
		 	throw e;
		} catch (NSSException e) {			
		 	throw e;
		}
	}
	
	/**
	 * Get the properties of a pool.
	 * 
	 * @param session
	 *            The current session.
	 * @param server
	 *            The Server to be used by this request.
	 * @param name
	 *            The name of the pool that should be retrieved.
	 * @return The properties of the pool
	 */
	
	public NSSPoolProperties getPoolProperties(NSSSession session,
			NSSServer server, String name) throws NSSClientException, NSSException
	{
			return getPoolProperties(session, server, name, NSS.getXMLTag("TAG_ALL"));
	}

	/**
	 * Get the properties of a pool.
	 * 
	 * @param session
	 *            The current session.
	 * @param server
	 *            The Server to be used by this request.
	 * @param name
	 *            The name of the pool that should be retrieved.
	 * @param type
	 *            The name of the type that should be returned
	 * @return The properties of the pool
	 */
	public NSSPoolProperties getPoolProperties(NSSSession session,
			NSSServer server, String name, String type) throws NSSClientException, NSSException
	{
		NSSXMLElement poolElement;
		if (name == null || name.length() == 0) {
			throw new NSSException(30004);
		}
		 
		StringBuffer xmlStr = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_GETPOOLINFO")
				+ " " + NSS.getXMLTag("ATR_TYPE") + "=" + type + ">");

		xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + xmlEscape(name) + "</" +
				NSS.getXMLTag("TAG_POOLNAME") + ">");

		xmlStr.append("</" + NSS.getXMLTag("TAG_GETPOOLINFO") + ">" +
					  "</" + NSS.getXMLTag("TAG_POOL") + ">" +
					  "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		NSSXMLElement resultXMLRoot = null;
		try {
			resultXMLRoot = XMLWriteThenRead(server, 1,
					xmlStr.toString());
			
			String tagName = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement xmlElement = resultXMLRoot.getTagElement(tagName);
			// check tag's request and result
			XMLCheckTagAndResult(tagName, xmlElement);
			
			String childName = NSS.getXMLTag("TAG_GETPOOLINFO");
			poolElement = xmlElement.getTagElement(childName);
			XMLCheckTagAndResult(childName, poolElement);

		} catch (NSSClientException e) {			
			throw e;
		} catch (NSSException e) {			
			 throw e;
		}
		return new NSSPoolProperties(session, name,
				poolElement);
		
	}
	
	/**
	 * Get the properties of a NSS volume.
	 * 
	 * @param server
	 *            The Server to be used by this request.
	 * @param name
	 *            The name of the volume that should be retrieved.
	 * @param type
	 *            The name of the type that should be returned
	 * @return The element holding the volume information
	 */
	public NSSXMLElement getNSSVolumeProperties(NSSServer server, String name, String type) throws NSSClientException, NSSException
	{
 		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_VOLUME") +"><" + NSS.getXMLTag("TAG_GETVOLUMEINFO") + " " +
				NSS.getXMLTag("ATR_TYPE") + "=\"" + xmlEscape(type) + "\">");
		
		// get the volume name to be queried

		command.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
				xmlEscape(name) + "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
		
		command.append("</" + NSS.getXMLTag("TAG_GETVOLUMEINFO") +">" +
					 "</" + NSS.getXMLTag("TAG_VOLUME") + ">" + 
					"</" + NSS.getXMLTag("TAG_NSSREQUEST") +">");

		NSSXMLElement resultXMLRoot = null;
		try {
			resultXMLRoot = XMLWriteThenRead(server, 1,
					command.toString());
			String tagName = NSS.getXMLTag("TAG_VOLUME");
			
			NSSXMLElement rootXMLElement = resultXMLRoot.getTagElement(tagName);
			
			// check tag's request and result
			XMLCheckTagAndResult(tagName, rootXMLElement);
			tagName = NSS.getXMLTag("TAG_GETVOLUMEINFO");
			NSSXMLElement volumeElement = rootXMLElement.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, volumeElement); 
			return volumeElement;
			
		} catch (NSSClientException e) {			
		 	throw e;
		 } catch (NSSException e) {			
		 	throw e;
		 }
	}
	
	/**
	 * Get the details of volume quota/usage of the 
	 * users by filling out the XML elements needed for the Manage request. 
	 * 
	 * @param server 		server to be queried on
	 * 
	 * @param volumeName		name of the volume to be queried on
	 * 
	 * @param includeAllUsers	whether all users are to be queried
	 * 
	 * @return list of NSSUserRestriction per user for the volume
	 */
	public ArrayList listVolumeUserRestrictions(NSSServer server, String volumeName, boolean includeAllUsers)
		throws NSSClientException, NSSException {
		// set up the list of XML Tag elements
		NSSXMLTagList[] xmlTagLists = new NSSXMLTagList[5];
		ArrayList userRestrictions = new ArrayList<>();
		xmlTagLists[0] = new NSSXMLTagList("TAG_USERNAME", 4);
		xmlTagLists[1] = new NSSXMLTagList("TAG_QUOTA", 1);
		xmlTagLists[2] = new NSSXMLTagList("TAG_NOQUOTA", 1);
		xmlTagLists[3] = new NSSXMLTagList("TAG_FULLYRESTRICTED", 1);
		xmlTagLists[4] = new NSSXMLTagList("TAG_SPACEUSED", 4);
		
		StringBuffer command = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") +"><" + 
				NSS.getXMLTag("TAG_USERSPACERESTRICTIONS") +"><" + NSS.getXMLTag("TAG_BROWSE") +">" +
				"<" + NSS.getXMLTag("TAG_VOLUMENAME") +">" + xmlEscape(volumeName) + 
				"</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");

		// determine whether quota/usage of all users are to be queried 
		if (includeAllUsers) {
			command.append("<" + NSS.getXMLTag("TAG_ALLUSERS") +"/>");
		}
		
		command.append("</" + NSS.getXMLTag("TAG_BROWSE") + ">" + 
					   "</" + NSS.getXMLTag("TAG_USERSPACERESTRICTIONS") + ">" +
					  "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		// transact the command		
		NSSXMLElement rootXMLElement;
		try {
			NSSXMLElement resultXMLRoot = XMLWriteThenRead(server, 1,
					command.toString());
			// check tag's request and result
 			String tagName = NSS.getXMLTag("TAG_USERSPACERESTRICTIONS");
			NSSXMLElement restrictionsElement = resultXMLRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, restrictionsElement);
			
			tagName = NSS.getXMLTag("TAG_BROWSE");
			rootXMLElement = restrictionsElement.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, rootXMLElement); 
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		
		// get to the entry point for the user list
		NSSXMLElement userListElement = rootXMLElement.getNextTag();
		
		if (userListElement.getTagName().equals(NSS.getXMLTag("TAG_USERLIST"))) {
			// browse thru the users
			NSSXMLElement userTag;
			while ((userTag = userListElement.getNextTag()) != null) {
				if (userTag.getTagName().equals(NSS.getXMLTag("TAG_USER"))) {
					try {
						userTag.getTagContents(xmlTagLists);
					} catch (NSSException e) {
						return userRestrictions;
					}
					NSSUserRestriction u = new NSSUserRestriction();
					u.setUserName(xmlTagLists[0].getTagContent());
					u.setVolumeName(volumeName);
					if (xmlTagLists[1].tagFound())
						u.setQuota(Long.parseLong(xmlTagLists[1].getTagContent()));
					if (xmlTagLists[2].tagFound())
						u.setUnlimitedQuota(true);
					if (xmlTagLists[3].tagFound())
						u.setQuota(0L);
					u.setUsedSize(Long.parseLong(xmlTagLists[4].getTagContent()));
					userRestrictions.add(u);
				}
			}
		}
		return userRestrictions;
	}
}
