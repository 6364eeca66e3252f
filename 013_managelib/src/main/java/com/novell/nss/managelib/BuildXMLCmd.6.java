package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

public class BuildXMLCmd extends BuildNSSManageCmd {
	/**
	 * Change name of the RAID enabled storage. You can change the name of the RAID enabled storage if it
	 * has been created.
	 * 
	 * @param server
	 *            An open connection to the NetWare NSS server on which to perform the operation.
	 * @param raidID
	 *            The device name of the RAID enabled storage object you want to change.
	 * @param newName
	 *            Is the name you want to replace the old RAID enabled storage name.
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public void renameRaidDevice(NSSServer server, String raidID, String newName)
			throws NSSClientException, NSSException {
		StringBuffer request = new StringBuffer();
		request.append( "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_RAID") + ">");
		request.append("<" + NSS.getXMLTag("TAG_RENAMERAID") + ">");

		// Caller-supplied names are escaped so characters such as < or & stay text instead of
		// becoming markup.
		request.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeText(raidID) 
				+ "</" + NSS.getXMLTag("TAG_RAIDID") + ">");
		request.append("<" + NSS.getXMLTag("TAG_NAME") + ">" + escapeText(newName) 
				+ "</" + NSS.getXMLTag("TAG_NAME") + ">");

		request.append("</" + NSS.getXMLTag("TAG_RENAMERAID") + ">");
		request.append("</" + NSS.getXMLTag("TAG_RAID") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		try
		{
			// Each level of the response is checked before its child is looked up, in the same
			// nesting the request was built with: RAID first, then rename.
			NSSXMLElement response = XMLWriteThenRead(server, 1, request.toString());
			String tagRAID = NSS.getXMLTag("TAG_RAID");
			NSSXMLElement tagRAIDElement = response.getTagElement(tagRAID);
			XMLCheckTagAndResult(tagRAID, tagRAIDElement);
			String tagRename = NSS.getXMLTag("TAG_RENAMERAID");
			NSSXMLElement tagRenameElement = tagRAIDElement.getTagElement(tagRename);
			XMLCheckTagAndResult(tagRename, tagRenameElement);
		}
		catch(NSSClientException e)
		{
			throw e;	//re-throw
		}
		catch(NSSException e)
		{
			throw e;	//re-throw
		}
	}

	/**
	 * Obtain an NSSXMLElement element with the information of LSS session.
	 * 
	 * @param server	
	 *            An open connection to the server on which to perform the operation.
	 * @return NSSXML element with information of LSS session.
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public NSSXMLElement getLSSInfo(NSSServer server)
			throws NSSClientException, NSSException {
		//make the request for the LSS information
		StringBuffer request = new StringBuffer();
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("<" + NSS.getXMLTag("TAG_GETLSSINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_GETLSSINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			NSSXMLElement response = XMLWriteThenRead(server, 1,
					request.toString());

			// check internal return codes
			String tagLSS2 = NSS.getXMLTag("TAG_LSS2");
			NSSXMLElement tagLSS2Element = response.getTagElement(tagLSS2);
			XMLCheckTagAndResult(tagLSS2, tagLSS2Element);

			String tagGetLSSInfo = NSS.getXMLTag("TAG_GETLSSINFO");
			NSSXMLElement tagGetLSSInfoElement = tagLSS2Element
					.getTagElement(tagGetLSSInfo);
			XMLCheckTagAndResult(tagGetLSSInfo, tagGetLSSInfoElement);
			// Callers receive the get-info element itself, not the whole response, and read its
			// children directly.
			return tagGetLSSInfoElement;
		} catch (NSSClientException e) {
			throw e;// re-throw
		} catch (NSSException e) {
			throw e;// re-throw
		}
	}

	/**
	 * Query XML associated with the logical volume supported information.
	 * 
	 * @param name
	 *            The name of the logical storage volume.
	 * @param server	
	 *            An open connection to the server on which to perform the operation.
	 * @return NSSXML element with information of the logical volume supported.
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public NSSXMLElement getLSSVolumeInfoXML(String name, NSSServer server)
			throws NSSClientException, NSSException {
		//make the request for the logical storage volume information
		StringBuffer request = new StringBuffer();
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("<" + NSS.getXMLTag("TAG_GETLSSVOLUMEINFO") + ">");

		request.append("<" + NSS.getXMLTag("TAG_LSSNAME") + ">" + escapeText(name) + "</"
				+ NSS.getXMLTag("TAG_LSSNAME") + ">");
		request.append("</" + NSS.getXMLTag("TAG_GETLSSVOLUMEINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			NSSXMLElement response = XMLWriteThenRead(server, 1,
					request.toString());

			// check internal return codes
			String tagLSS2 = NSS.getXMLTag("TAG_LSS2");
			NSSXMLElement tagLSS2Element = response.getTagElement(tagLSS2);
			XMLCheckTagAndResult(tagLSS2, tagLSS2Element);

			String tagGetLSSVolInfo = NSS.getXMLTag("TAG_GETLSSVOLUMEINFO");
			NSSXMLElement tagGetLSSVolInfoElement = tagLSS2Element
					.getTagElement(tagGetLSSVolInfo);
			XMLCheckTagAndResult(tagGetLSSVolInfo, tagGetLSSVolInfoElement);
			// The returned element is the get-volume-info element; getLSSVolumeInfo expects its
			// first child to be the volume info tag.
			return tagGetLSSVolInfoElement;
		} catch (NSSClientException e) {
			throw e;// re-throw
		} catch (NSSException e) {
			throw e;// re-throw
		}
	}

	/**
	 * Retrieve the NSSLSSFeature object containing feature support information for the specified
	 * logical storage path.
	 * 
	 * @param name
	 *            The name of the logical storage path.
	 * @param server
	 *            An open connection to a server on which to perform the operation
	 * @return Object containing the logical volume supported information.
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public NSSLSSFeature getLSSVolumeInfo(String name, NSSServer server)
			throws NSSClientException, NSSException {
		NSSXMLElement xmlResponse = null;		
		ArrayList volumeSupportedFeatures = null;
		ArrayList volumeDefaultFeatures = null;
		ArrayList volumeChangeableFeatures = null;
		
		//keep track of which feature settings are found
		ArrayList foundFeatures = new ArrayList();
		// These are the xml tags we're looking for in the response
		NSSXMLTagList tagList[] = new NSSXMLTagList[12];
		// Each index here must match the index tested below when filling foundFeatures.
		tagList[0] = new NSSXMLTagList("TAG_READONLY", 1);
		tagList[1] = new NSSXMLTagList("TAG_SALVAGE", 1);
		tagList[2] = new NSSXMLTagList("TAG_COMPRESSION", 1);
		tagList[3] = new NSSXMLTagList("TAG_DIRECTORYQUOTA",
				1);
		tagList[4] = new NSSXMLTagList("TAG_USERQUOTA", 1);
		tagList[5] = new NSSXMLTagList("TAG_FLUSHFILES", 1);
		tagList[6] = new NSSXMLTagList("TAG_MFL", 1);
		tagList[7] = new NSSXMLTagList("TAG_SNAPSHOT", 1);
		tagList[8] = new NSSXMLTagList("TAG_SHREDDING", 1);
		tagList[9] = new NSSXMLTagList("TAG_USERTRANSACTION",
				1);
		tagList[10] = new NSSXMLTagList("TAG_MIGRATION", 1);
		tagList[11] = new NSSXMLTagList("TAG_BACKUP", 1);

		try {
			xmlResponse = getLSSVolumeInfoXML(name, server);
		} catch (NSSClientException e) {
			throw e; // re-throw
		} catch (NSSException e) {
			throw e; // re-throw
		}

		//volume information offset in the element hierarchy
		NSSXMLElement start = xmlResponse.getNextTag();

		//make sure we got the right starting point in the xml data
		if (start.getTagName().equals(NSS.getXMLTag("TAG_LSSVOLUMEINFO"))) {
			//walk the feature groups and read the contents of each
			NSSXMLElement next;

			while ((next = start.getNextTag()) != null) {
				// One list is shared by all groups, so it is cleared for each group and cloned
				// when stored. Without the clone, all three results would be the same list holding
				// only the last group's features.
				foundFeatures.clear();
				String tagType = next.getTagName();
				try {
					next.getTagContents(tagList); // get the tag contents,
													// exception if none
				} catch (NSSException e) {
					throw e; // re-throw
				}

				//keep up with which feature settings were found
				if (tagList[0].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_READONLY"));
				if (tagList[1].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_SALVAGE"));
				if (tagList[2].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_COMPRESSION"));
				if (tagList[3].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_DIRECTORYQUOTA"));
				if (tagList[4].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_USERQUOTA"));
				if (tagList[5].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_FLUSHFILES"));
				if (tagList[6].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_MFL"));
				if (tagList[7].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_SNAPSHOT"));
				if (tagList[8].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_SHREDDING"));
				if (tagList[9].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_USERTRANSACTION"));
				if (tagList[10].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_MIGRATION"));
				if (tagList[11].tagFound())
					foundFeatures.add(NSS.getXMLTag("TAG_BACKUP"));

				// Groups with any other tag name are read but ignored. A group that never appears
				// leaves its list null, and NSSLSSFeature receives that null.
				if (tagType.equals(NSS.getXMLTag("TAG_VOLSUPPORTEDFEATURES"))) {
					volumeSupportedFeatures = (ArrayList) foundFeatures
							.clone();
				} else if (tagType
						.equals(NSS.getXMLTag("TAG_VOLDEFAULTFEATURES"))) {
					volumeDefaultFeatures = (ArrayList) foundFeatures
							.clone();
				} else if (tagType
						.equals(NSS.getXMLTag("TAG_VOLCHANGEABLEFEATURES"))) {
					volumeChangeableFeatures = (ArrayList) foundFeatures
							.clone();
				}
			}
		}

		// Only the name and the three feature lists come from the response; the other arguments
		// are fixed at false and zero.
		return new NSSLSSFeature(name, false, 0, 0, 0,
				volumeSupportedFeatures, volumeDefaultFeatures,
				volumeChangeableFeatures);
	}

	/**
	 * Create a pool on a NetWare NSS server.
	 * 
	 * @param server
	 *            An open connection to the server on which to perform the operation
	 * @param pool
	 *            An NSSPool object
	 * @param ignoreShareState
	 *            Specify true or false
	 * @param freeDevices
	 *            List of devices with free space
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public void createPool(NSSServer server, NSSPool pool,
			boolean ignoreShareState, ArrayList freeDevices)
			throws NSSClientException, NSSException {
		// state is "deactive" unless the pool is to be activated now
		String state;
		if (pool.getActivateNow())
			state = new String("active");
		else
			state = new String("deactive");

		// build the request buffer
		StringBuffer request = new StringBuffer();
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_POOL") + ">");
		request
				.append("<"
						+ NSS.getXMLTag("TAG_ADDPOOLSIMPLE")
						+ " "
						+ NSS.getXMLTag("ATR_STATE")
						+ "=\""
						+ state
						+ "\""
						+ ">");

		// add the pool name
		request.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"
				+ escapeText(pool.getPoolName()) + "</" + NSS.getXMLTag("TAG_POOLNAME")
				+ ">");

		// add empty ndsname and context elements
		request.append("<" + NSS.getXMLTag("TAG_NDSNAME") + "/>");
		request.append("<" + NSS.getXMLTag("TAG_CONTEXT") + "/>");

		// add the type of logical storage volume
		request.append("<" + NSS.getXMLTag("TAG_LSSTYPE") + ">"
				+ pool.getPoolLSSType() + "</" + NSS.getXMLTag("TAG_LSSTYPE")
				+ ">");

		// add the list of free devices
		request.append("<" + NSS.getXMLTag("TAG_DEVICES") + ">");

		NSSDeviceFree deviceFree;

		// Each free device contributes its object id and its used size in bytes. An empty list
		// still sends an empty devices element.
		for (int index = 0; index < freeDevices.size(); index++) {
			deviceFree = (NSSDeviceFree) freeDevices.get(index);
			request.append("<" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">");
			request.append("<" + NSS.getXMLTag("TAG_OBJECTID") + ">"
					+ deviceFree.getID() + "</"
					+ NSS.getXMLTag("TAG_OBJECTID") + ">");
			request.append("<" + NSS.getXMLTag("TAG_SIZE") + ">"
					+ deviceFree.getUsedSizeInBytes() + "</"
					+ NSS.getXMLTag("TAG_SIZE") + ">");
			request.append("</" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">");
		}
		request.append("</" + NSS.getXMLTag("TAG_DEVICES") + ">");
		// add the shared state to the request if set
		if (ignoreShareState)
			request.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");

		// add shared volume information to request
		if (pool.getClusterEnable()&& !ignoreShareState) {
			request.append("<" + NSS.getXMLTag("TAG_CLUSTER") + ">");

			String VirtualServer = pool.getClusterVirtualServer();
			// Each cluster name or address is sent only when set; a null value omits its element
			// rather than sending it empty.
			if (VirtualServer != null) {
				request.append("<"
						+ NSS.getXMLTag("TAG_VIRTUALSERVERNAME")
						+ ">"
						+ escapeText(VirtualServer)
						+ "</"
						+ NSS.getXMLTag("TAG_VIRTUALSERVERNAME")
						+ ">");
			}

			String CIFSVirtualServer = pool.getClusterCIFSVirtualServer();
			if (CIFSVirtualServer != null) {
				request.append("<"
						+ NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME")
						+ ">"
						+ escapeText(CIFSVirtualServer)
						+ "</"
						+ NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME")
						+ ">");
			}

			String IPAddress = pool.getClusterIPAddress();
			if (IPAddress != null) {
				request.append("<" + NSS.getXMLTag("TAG_IPADDRESS") + ">"
						+ escapeText(IPAddress) + "</" + NSS.getXMLTag("TAG_IPADDRESS")
						+ ">");
			}

			request
					.append("<"
							+ NSS.getXMLTag("TAG_ADVERTISINGPROTOCOLS")
							+ ">");
			// Protocols are space separated with a trailing space, so NCP and AFP give "NCP AFP ".
			// With none selected the element is sent empty.
			if (pool.getClusterNCP())
				request.append("NCP ");
			if (pool.getClusterCIFS())
				request.append("CIFS ");
			if (pool.getClusterAFP())
				request.append("AFP ");

			request.append("</"
					+ NSS.getXMLTag("TAG_ADVERTISINGPROTOCOLS") + ">");
			request.append("</" + NSS.getXMLTag("TAG_CLUSTER") + ">");
		}

		request.append("</" + NSS.getXMLTag("TAG_ADDPOOLSIMPLE") + ">");
		request.append("</" + NSS.getXMLTag("TAG_POOL") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		// now get the response of the request and check for errors
		try {
			NSSXMLElement response = XMLWriteThenRead(server, 1,
					request.toString());
			String tagPool = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement tagPoolElement = response.getTagElement(tagPool);
			XMLCheckTagAndResult(tagPool, tagPoolElement);

			String tagAddPool = NSS.getXMLTag("TAG_ADDPOOLSIMPLE");
			NSSXMLElement tagAddPoolElement = tagPoolElement
					.getTagElement(tagAddPool);
			XMLCheckTagAndResult(tagAddPool, tagAddPoolElement);
		} catch (NSSClientException e) {
			throw e; // re-throw
		} catch (NSSException e) {
			throw e; // re-throw
		}
	}

	/**
	 * Asks the server for the default cluster virtual server and CIFS virtual server names of the
	 * pool and stores both on the pool object; nothing is returned. Only the pool name is read
	 * from the pool to build the request.
	 */
	public void getPoolDefaultVirtualServer(NSSServer server, NSSPool pool)
			throws NSSClientException, NSSException {
		// build the request buffer
		StringBuffer request = new StringBuffer();
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_POOL") + ">");
		request.append("<"
				+ NSS.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES") + ">");

		// add the pool name
		request.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"
				+ escapeText(pool.getPoolName()) + "</" + NSS.getXMLTag("TAG_POOLNAME")
				+ ">");

		request.append("</" + NSS.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES") + ">");
		request.append("</" + NSS.getXMLTag("TAG_POOL") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		// now get the response of the request and check for errors
		try {
			NSSXMLElement response = XMLWriteThenRead(server, 1,
					request.toString());
			String tagPool = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement tagPoolElement = response.getTagElement(tagPool);
			XMLCheckTagAndResult(tagPool, tagPoolElement);

			String tagGet = NSS.getXMLTag("TAG_GETDEFAULTCLUSTERNAMES");
			NSSXMLElement tagGetElement = tagPoolElement
					.getTagElement(tagGet);
			XMLCheckTagAndResult(tagGet, tagGetElement);

			String tagVirtualServer = NSS.getXMLTag("TAG_VIRTUALSERVERNAME");
			NSSXMLElement tagVirtualServerElement = tagGetElement
					.getTagElement(tagVirtualServer);
			XMLCheckTagAndResult(tagVirtualServer, tagVirtualServerElement);
			// The virtual server name is stored on the pool before the CIFS name is looked up. An
			// exception in that later lookup leaves the pool holding the new virtual server name
			// but its old CIFS name.
			pool.setClusterVirtualServer(tagVirtualServerElement
					.getTagValue());

			String tagCIFSVirtualServer = NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME");
			NSSXMLElement tagCIFSVirtualServerElement = tagGetElement
					.getTagElement(tagCIFSVirtualServer);
			XMLCheckTagAndResult(tagCIFSVirtualServer, tagCIFSVirtualServerElement);
			pool.setClusterCIFSVirtualServer(tagCIFSVirtualServerElement
					.getTagValue());
		} catch (NSSClientException e) {
			throw e; // re-throw
		} catch (NSSException e) {
			throw e; // re-throw
		}
	}

	/**
	 * Get a list of devices used in a pool.
	 * 
	 * @param session
	 *            An open NSSSession object.
	 * @param server
	 *            An open connection to the server on which to perform the operation.
	 * @param poolName
	 *            The name of the pool to query.
	 * @return devList A list of the devices used by a pool.
	 * @throws NSSClientException
	 *             There are problems on the client side.
	 * @throws NSSException
	 *             The server reported an error for the request.
	 */
	public ArrayList getPoolDevices(NSSSession session, NSSServer server,
			String poolName) throws NSSClientException, NSSException {
		ArrayList devList = new ArrayList();

		NSSXMLTagList tagList[] = new NSSXMLTagList[7];
		tagList[0] = new NSSXMLTagList("TAG_OBJECTID", 5);
		tagList[1] = new NSSXMLTagList("TAG_MIRRORED", 1);
		tagList[2] = new NSSXMLTagList("TAG_NAME", 5);
		tagList[3] = new NSSXMLTagList("TAG_SIZE", 5);
		tagList[4] = new NSSXMLTagList("TAG_UNITSIZE", 5);
		tagList[5] = new NSSXMLTagList("TAG_FREESPACES", 1);
		tagList[6] = new NSSXMLTagList("TAG_SHARED", 1);

		// build the request buffer
		StringBuffer request = new StringBuffer();
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_POOL") + ">");
		request.append("<" + NSS.getXMLTag("TAG_GETPOOLDEVICES") + ">");

		request.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + escapeText(poolName)
				+ "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");

		request.append("</" + NSS.getXMLTag("TAG_GETPOOLDEVICES") + ">");
		request.append("</" + NSS.getXMLTag("TAG_POOL") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		NSSXMLElement response;
		NSSXMLElement getPoolDevices;

		// now get the response of the request and check for errors
		try {
			response = XMLWriteThenRead(server, 1,
					request.toString());
			String tagPool = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement tagPoolElement = response.getTagElement(tagPool);
			XMLCheckTagAndResult(tagPool, tagPoolElement);

			String tagGetPoolDevices = NSS.getXMLTag("TAG_GETPOOLDEVICES");
			getPoolDevices = tagPoolElement.getTagElement(tagGetPoolDevices);
			XMLCheckTagAndResult(tagGetPoolDevices, getPoolDevices);
		} catch (NSSClientException e) {
			throw e; // re-throw
		} catch (NSSException nsse) {
			throw nsse;
		}
		String osType = session.getOSType();
		NSSXMLElement start = getPoolDevices;
		NSSXMLElement next;

		String tagType;

		while ((next = start.getNextTag()) != null) {
			tagType = next.getTagName();
			// Only device info children are examined; other children of the reply are passed over.
			if (tagType.equals(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"))) {
				// A device entry whose contents cannot be read ends the walk. The devices gathered
				// before it are returned, later entries are skipped, and no exception reaches the
				// caller.
				try {
					next.getTagContents(tagList); // get the tag
					// contents,
					// exception if none
				} catch (NSSException e) {
					// return what has been collected so far
					return devList;
				}
				if (tagList[0].tagFound()) {
					String contents = tagList[0].getTagContent();
					// Add it to the device list
					// on Linux it is the untouched string,
					// otherwise it is converted to hex
					if (osType.equalsIgnoreCase("Linux")) {
						// On Linux the id text is kept exactly as the server sent it.
						devList.add(contents);
					} else {
						// Outside Linux the object id arrives as decimal text and is stored in the
						// form NSS.toHexString gives. For example, "255" is first parsed to the
						// long 255. Text that is not a decimal long throws NumberFormatException
						// out of this method.
						long deviceID = Long.parseLong(contents);
						devList.add(NSS.toHexString(session, deviceID));
					}
				}
			}
		}
		return devList;
	}

	public void createLogicalVolume(NSSServer server, NSSLogicalVolume newLV)
	throws NSSClientException, NSSException {
		// Delegates to the three-argument overload with false as the last argument.
		createLogicalVolume(server, newLV, false);
	}

	/**
	 * Replaces the five XML special characters with entity references so a value can sit inside
	 * element text or an attribute value. For example, a&b<c> becomes a&amp;b&lt;c&gt;. A null
	 * value returns null.
	 */
	private static String escapeText(String value) {
		if (value == null)
			return null;
		// The buffer starts at the input length and grows when entities make the text longer.
		StringBuffer sb = new StringBuffer(value.length());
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

}
