package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

public class BuildXMLCmd extends BuildNSSManageCmd
{

	/**
	 * This API returns a list of aggregate free spaces and traditional partition not in any sharedpools
	 */
	public ArrayList getServerFreeSpace(NSSSession session, NSSServer server, boolean ignoreShareState) throws NSSClientException, NSSException
	{
		ArrayList deviceList = new ArrayList();

		NSSXMLElement responseRootElement;
		NSSXMLTagList parentTagList[] = new NSSXMLTagList[8];
		NSSXMLTagList deviceInfoTagList[] = new NSSXMLTagList[3];

		parentTagList[0] = new NSSXMLTagList("TAG_OBJECTID", 5);
		parentTagList[1] = new NSSXMLTagList("TAG_MIRRORED", 1);
		parentTagList[2] = new NSSXMLTagList("TAG_NAME", 5);
		parentTagList[3] = new NSSXMLTagList("TAG_SIZE", 5);
		parentTagList[4] = new NSSXMLTagList("TAG_UNITSIZE", 5);
		parentTagList[5] = new NSSXMLTagList("TAG_FREESPACES", 1);
		parentTagList[6] = new NSSXMLTagList("TAG_SHARED", 1);
		parentTagList[7] = new NSSXMLTagList("TAG_RAID", 1);

		deviceInfoTagList[0] = new NSSXMLTagList("TAG_SIZE", 4);
		deviceInfoTagList[1] = new NSSXMLTagList("TAG_FREESPACEID", 4);
		deviceInfoTagList[2] = new NSSXMLTagList("TAG_OFFSET", 4);

		try
		{
			responseRootElement = getServerFreeSpaceXML(server, ignoreShareState);
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}

		NSSXMLElement getServerFreeSpaceTagElement;

		// TAG_GETSERVERFREESPACE
		if ((((getServerFreeSpaceTagElement = responseRootElement.getNextTag()) != null))
				&& (getServerFreeSpaceTagElement.getTagName().equals(NSS.getXMLTag("TAG_GETSERVERFREESPACE"))))
		{
			// TAG_DEVICESIMPLEINFO
			// A device may have partition in freespaces, or mirrorinfo
			NSSXMLElement deviceSimpleInfoTagElement;
			while ((deviceSimpleInfoTagElement = getServerFreeSpaceTagElement.getNextTag()) != null)
			{
				if (deviceSimpleInfoTagElement.getTagName().equals(NSS.getXMLTag("TAG_DEVICESIMPLEINFO")))
				{
					// Device Info
					try
					{
						// parentTagList is reused for every device, so each call must refill all
						// eight slots. Otherwise flags from the previous device could carry over.
						deviceSimpleInfoTagElement.getTagContents(parentTagList);
					}
					catch (NSSException e)
					{
						// If one device's contents cannot be read, the list built so far is
						// returned and the remaining devices are not read. The caller gets a
						// partial list and no exception.
						return deviceList;
					}

					String deviceName = null, deviceDiskName = null;
					if (parentTagList[0].tagFound() == true)
					{
						deviceDiskName = parentTagList[0].getTagContent();
					}

					boolean mirrored = false;
					// TAG_MIRRORED, TAG_SHARED and TAG_RAID count only by being present; their
					// content is never read.
					if (parentTagList[1].tagFound() == true)
					{
						mirrored = true;
					}

					if (parentTagList[2].tagFound() == true)
					{
						deviceName = parentTagList[2].getTagContent();
					}

					long deviceSize = 0;
					if (parentTagList[3].tagFound() == true)
					{
						// Long.parseLong throws an unchecked NumberFormatException on non-numeric
						// content. It is not caught here and ends the whole call.
						deviceSize = Long.parseLong(parentTagList[3].getTagContent());
					}

					long unitSize = 0;
					if (parentTagList[4].tagFound() == true)
					{
						unitSize = Long.parseLong(parentTagList[4].getTagContent());
					}

					boolean sharedDevice = false;
					if (parentTagList[6].tagFound() == true)
					{
						sharedDevice = true;
					}
					
					boolean deviceIsRaid = false;
					if (parentTagList[7].tagFound() == true)
					{
						deviceIsRaid = true;
					}
					
					String osType = session.getOSType();

					// TAG_FREESPACES
					if (parentTagList[5].tagFound() == true)
					{
						NSSXMLElement freespacesTagElement = parentTagList[5].getTagElement();

						// TAG_FREESPACEINFO
						NSSXMLElement deviceInfoTagElement;
						int freespaceIndex = 0;
						// freespaceIndex counts every TAG_FREESPACEINFO, including entries skipped
						// below, so names keep their position on the device. For example, if the
						// second of three entries fails to parse, the names end in 1 and 3.
						while ((deviceInfoTagElement = freespacesTagElement.getNextTag()) != null)
						{
							if (deviceInfoTagElement.getTagName().equals(NSS.getXMLTag("TAG_FREESPACEINFO")))
							{
								freespaceIndex++;
								
								try
								{
									deviceInfoTagElement.getTagContents(deviceInfoTagList);
								}
								catch (NSSException e)
								{
									// A bad free-space entry is skipped without ending the device
									// or the whole list.
									continue;
								}

								long freespaceSize = 0;
								if (deviceInfoTagList[0].tagFound() == true)
								{
									freespaceSize = Long.parseLong(deviceInfoTagList[0].getTagContent());
								}

								String uniqueID = null;
								if (deviceInfoTagList[1].tagFound() == true)
								{
									uniqueID = deviceInfoTagList[1].getTagContent();
								}

								long offset = 0;
								if (deviceInfoTagList[2].tagFound() == true)
								{
									offset = Long.parseLong(deviceInfoTagList[2].getTagContent());
								}

								// found the info
								NSSDeviceFree newFreespace = new NSSDeviceFree(deviceDiskName);
					
								newFreespace.setUnitSize(unitSize);
								newFreespace.setDeviceName(deviceName);
								newFreespace.setSizeInBytes(freespaceSize);
								newFreespace.setFreeSpaceID(uniqueID);
								newFreespace.setOffset(offset);
								newFreespace.setShared(sharedDevice);
								// On Linux the name is the disk ID, the separator and the 1-based
								// index. On other systems the disk ID is first converted with
								// NSS.toHexString.
								if (osType.equalsIgnoreCase("Linux"))
								{
									newFreespace.setName(deviceDiskName + NSS.getString(session, "separator") + freespaceIndex);
								}
								else
								{
									newFreespace.setName(NSS.toHexString(session, deviceDiskName) + NSS.getString(session, "separator") + freespaceIndex);
								}
								deviceList.add(newFreespace);
							}
						}
					}
					else
					{
						NSSDeviceFree newMirror = new NSSDeviceFree(deviceDiskName);
						// A mirrored device is shown under the localized RAID 1 name, not its own
						// device name.
						if (mirrored)
						{
							newMirror.setName(NSS.getString(session, "raidType1"));
						}
						else
						{
							newMirror.setName(deviceName);
						}
						newMirror.setSizeInBytes(deviceSize);
						newMirror.setShared(sharedDevice);
						newMirror.setMirrored(mirrored);
						newMirror.setRAID(deviceIsRaid);

						deviceList.add(newMirror);
					}
				}
			}
		}

		return deviceList;
	}

	/**
	 * This API will delete a NSS partition or remove a volume from a NSS partition
	 * In case of a partition can be a shared partition and we need a tag to pass this
	 * condition to server. When volume and partiton use the same tag name, server cannot
	 * tell if we delete a volume or a partition
	 */
	public void deletePartition(NSSServer server, String deletePartitionID, boolean ignoreShareState) throws NSSClientException,
					NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_PARTITION") + "><"
				+ NSS.getXMLTag("TAG_REMOVEPARTITION") + ">");
		nssRequest.append("<" + NSS.getXMLTag("TAG_PARTITIONID") + ">" + escapeXml(deletePartitionID) + "</"
				+ NSS.getXMLTag("TAG_PARTITIONID") + ">");
		
		// The share-state flag is sent as an empty element only when requested; otherwise it is
		// left out.
		if (ignoreShareState)
		{
			nssRequest.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");
		}
				
		nssRequest.append("</" + NSS.getXMLTag("TAG_REMOVEPARTITION") + "></" + NSS.getXMLTag("TAG_PARTITION") + "></"
				+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			// The reply is checked from the outside in: first the TAG_PARTITION wrapper, then the
			// TAG_REMOVEPARTITION result inside it.
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());
			String tag_partition = NSS.getXMLTag("TAG_PARTITION");
			prevElement = responseRootElement.getTagElement(tag_partition);
			XMLCheckTagAndResult(tag_partition, prevElement);
			String tag_removepartition = NSS.getXMLTag("TAG_REMOVEPARTITION");
			XMLCheckTagAndResult(tag_removepartition, prevElement.getTagElement(tag_removepartition));

		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}
	}

	/**
	 * This API will get information of NSS partitions on partition devices
	 */
	public NSSXMLElement getPartitions(NSSServer server) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement = null;
		
		StringBuffer sb1 = new StringBuffer().append("<").append(NSS.getXMLTag("TAG_NSSREQUEST")).append("><").append(
				NSS.getXMLTag("TAG_PARTITION")).append("><").append(NSS.getXMLTag("TAG_LISTPARTITIONS")).append("/></")
				.append(NSS.getXMLTag("TAG_PARTITION")).append("></").append(NSS.getXMLTag("TAG_NSSREQUEST")).append(
						">");
		
		String nssRequest = new String(sb1);
		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest);
			String tag_partition = NSS.getXMLTag("TAG_PARTITION");
			prevElement = responseRootElement.getTagElement(tag_partition);
			XMLCheckTagAndResult(tag_partition, prevElement);
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}

		// Returns the checked TAG_PARTITION element, so the caller reads the partition list from
		// its children.
		return prevElement;
	}

	/**
	 * This API scans for the new disks
	 */
	public void scanDevice(NSSServer server) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_DEVICE") + "><"
				+ NSS.getXMLTag("TAG_SCANDEVICES") + ">");

		// TAG_SCANDEVICES is sent empty; the request carries no parameters.
		nssRequest.append("</" + NSS.getXMLTag("TAG_SCANDEVICES") + "></" + NSS.getXMLTag("TAG_DEVICE") + "></"
				+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());
			String tag_device = NSS.getXMLTag("TAG_DEVICE");
			prevElement = responseRootElement.getTagElement(tag_device);
			XMLCheckTagAndResult(tag_device, prevElement);
			String tag_scandevices = NSS.getXMLTag("TAG_SCANDEVICES");
			XMLCheckTagAndResult(tag_scandevices, prevElement.getTagElement(tag_scandevices));
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}
	}
	
	/**
	 * This API initializes a managed device
	 */
	public void initializeDevice(NSSServer server, String deviceID) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_DEVICE") + "><"
				+ NSS.getXMLTag("TAG_INITIALIZEDEVICE") + ">");
		
		nssRequest.append("<" + NSS.getXMLTag("TAG_DEVICEID") + ">" + escapeXml(deviceID) + "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_INITIALIZEDEVICE") + "></" + NSS.getXMLTag("TAG_DEVICE") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());
			String tag_device = NSS.getXMLTag("TAG_DEVICE");
			prevElement = responseRootElement.getTagElement(tag_device);
			XMLCheckTagAndResult(tag_device, prevElement);
			String tag_initializedevice = NSS.getXMLTag("TAG_INITIALIZEDEVICE");
			XMLCheckTagAndResult(tag_initializedevice, prevElement.getTagElement(tag_initializedevice));
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}

	}

	/**
	 * This API creates a RAID device
	 */
	public String createRaidDevice(NSSSession session, NSSServer server, NSSDiskDrive raidInfo) throws NSSClientException, NSSException
	{
		// With no RAID info, or no segment list, nothing is sent to the server and null is
		// returned.
		if (raidInfo == null)
		{
			return null;
		}
		
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
			
		// add the segments to the raid
		ArrayList segmentList = raidInfo.getSegmentList();
		if (segmentList == null)
		{
			return null;
		}
		
		String osType = session.getOSType();

		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_ADDRAIDSIMPLE") + ">");
		
		// stripe size is not sent for RAID type 1
		if (raidInfo.getRaidType() != 1L)
		{
			nssRequest.append("<"+NSS.getXMLTag("TAG_STRIPESIZE")+">"+raidInfo.getRaidStripeSize()+"</" +
                            NSS.getXMLTag("TAG_STRIPESIZE") + ">");
		}
		// A null or empty RAID name is left out of the request.
		if ((raidInfo.getRaidName() != null) && (raidInfo.getRaidName().length() != 0))
		{
			nssRequest.append("<"+NSS.getXMLTag("TAG_RAIDNAME")+">"+escapeXml(raidInfo.getRaidName())+"</" +
                            NSS.getXMLTag("TAG_RAIDNAME") + ">");
		}
		nssRequest.append("<"+NSS.getXMLTag("TAG_RAIDTYPE")+">"+String.valueOf(raidInfo.getRaidType())+"</" +
                            NSS.getXMLTag("TAG_RAIDTYPE") + ">");
		nssRequest.append("<"+NSS.getXMLTag("TAG_NUMSECTORS")+">"+String.valueOf(raidInfo.getRaidSegmentSector())+"</"+
				  NSS.getXMLTag("TAG_NUMSECTORS")+">");
		// The segment count is sent only when the session OS type is Linux.
		if (osType.equalsIgnoreCase("Linux"))
		{
			nssRequest.append("<"+NSS.getXMLTag("TAG_NUMSEGMENTS")+">"+String.valueOf(segmentList.size())+"</"+
					  NSS.getXMLTag("TAG_NUMSEGMENTS")+">");
		}

		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");
		// Segments are sent in list order, each with its device ID and free-space ID. The elements
		// must be NSSDeviceFree, or the cast fails.
		for (int i = 0; i < segmentList.size(); i++)
		{
			NSSDeviceFree segment = (NSSDeviceFree) segmentList.get(i);
			// each segment
			nssRequest.append("<" + NSS.getXMLTag("TAG_SEGMENT") + "><" + NSS.getXMLTag("TAG_DEVICEID") + ">"
					+ escapeXml(segment.getID()) + "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");
			nssRequest.append("<" + NSS.getXMLTag("TAG_FREESPACEID") + ">" + escapeXml(segment.getFreeSpaceID()) + "</"
					+ NSS.getXMLTag("TAG_FREESPACEID") + ">");
			nssRequest.append("</" + NSS.getXMLTag("TAG_SEGMENT") + ">");
		}
		nssRequest.append("</" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_ADDRAIDSIMPLE") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_RAID") + ">" + "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());

			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_addraidsimple = NSS.getXMLTag("TAG_ADDRAIDSIMPLE");
			// prevElement is moved to the TAG_ADDRAIDSIMPLE result so the new RAID ID is read from
			// inside it.
			prevElement = prevElement.getTagElement(tag_addraidsimple);
			XMLCheckTagAndResult(tag_addraidsimple, prevElement);
						
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}

		NSSXMLElement raidIDElement;
		raidIDElement = prevElement.getTagElement(NSS.getXMLTag("TAG_RAIDID"));
		// If the reply has no TAG_RAIDID, the RAID request still succeeded, but null is returned.
		if (raidIDElement != null)
		{
			String newRaidID = raidIDElement.getTagValue();

			return newRaidID;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * This API will expand a RAID device
	 */
	public void expandRaidDevice(NSSServer server, NSSDiskDrive raidInfo) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		NSSDeviceFree segment;

		ArrayList segmentList;
		StringBuffer nssRequest = new StringBuffer();
		// add request line
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_EXPANDRAID") + ">");
		// RAID id
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">"
				+ escapeXml(raidInfo.getDriveID()) + "</" + NSS.getXMLTag("TAG_RAIDID") + ">");
		// add the segments to the raid
		segmentList = raidInfo.getSegmentList();
		int numSegments = 0;
		// With a null segment list, TAG_NUMSEGMENTS is left out and TAG_RAIDSEGMENTS is sent
		// empty.
		if (segmentList != null)
		{
			numSegments = segmentList.size();
			nssRequest.append("<" + NSS.getXMLTag("TAG_NUMSEGMENTS") + ">" + String.valueOf(numSegments) + "</"
					+ NSS.getXMLTag("TAG_NUMSEGMENTS") + ">");
		}

		// raid segments
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");

		for (int i = 0; i < numSegments; i++)
		{
			segment = (NSSDeviceFree) segmentList.get(i);
			// each segment
			nssRequest.append("<" + NSS.getXMLTag("TAG_SEGMENT") + "><" + NSS.getXMLTag("TAG_DEVICEID") + ">"
					+ escapeXml(segment.getID()) + "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");
			// free space id
			nssRequest.append("<" + NSS.getXMLTag("TAG_FREESPACEID") + ">" + escapeXml(segment.getFreeSpaceID()) + "</"
					+ NSS.getXMLTag("TAG_FREESPACEID") + ">");
			nssRequest.append("</" + NSS.getXMLTag("TAG_SEGMENT") + ">");
		}

		// close raid segments
		nssRequest.append("</" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");
		// close expand raid
		nssRequest.append("</" + NSS.getXMLTag("TAG_EXPANDRAID") + ">");
		// close raid and request
		nssRequest.append("</" + NSS.getXMLTag("TAG_RAID") + ">" + "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());

			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_expandraid = NSS.getXMLTag("TAG_EXPANDRAID");
			prevElement = prevElement.getTagElement(tag_expandraid);
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}
	}

	/**
	 * This API will delete a RAID
	 */
	public void deleteRaidDevice(NSSServer server, String raidID) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_REMOVERAIDSIMPLE") + ">");
		
		// The RAID ID is escaped because it is placed directly inside element text.
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeXml(raidID) + "</" + NSS.getXMLTag("TAG_RAIDID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_REMOVERAIDSIMPLE") + "></" + NSS.getXMLTag("TAG_RAID") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());
			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_removeraidsimple = NSS.getXMLTag("TAG_REMOVERAIDSIMPLE");
			XMLCheckTagAndResult(tag_removeraidsimple, prevElement.getTagElement(tag_removeraidsimple));
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}

	}

	/**
	 * This API will restripe a RAID
	 */
	public void restripeRaidDevice(NSSServer server, String raidID) throws NSSClientException, NSSException
	{
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_RESTRIPERAID") + ">");
				
		// Restriping is addressed only by RAID ID; no segments are sent.
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeXml(raidID) + "</" + NSS.getXMLTag("TAG_RAIDID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_RESTRIPERAID") + "></" + NSS.getXMLTag("TAG_RAID") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		try
		{
			responseRootElement = XMLWriteThenRead(server, 1, nssRequest.toString());
			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_restriperaid = NSS.getXMLTag("TAG_RESTRIPERAID");
			XMLCheckTagAndResult(tag_restriperaid, prevElement.getTagElement(tag_restriperaid));
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}
	}

	/**
	 * Escapes only &, < and >, which is enough because every value is written as element text and
	 * never inside an attribute. A null value becomes the text "null", as String.valueOf gives;
	 * for example "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String escapeXml(Object value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	
}
