package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Builds NSS management XML requests for devices and parses the replies into NSSDiskDrive objects
 * and partition id lists.
 */
public class BuildXMLCmd extends BuildNSSManageCmd
{
	/**
	 * Get the device information and returns an NSSDiskDrive object.
	 *
	 * @param  session  NSSSession object for which the client is trying to getDeviceInfo
	 * @param  server   NSSServer object upon which the client is trying getDeviceInfo on
	 * @param  deviceid device id which the client is issuing the getDeviceInfo for
	 *
	 * @return  NSSDiskDrive object containing information about the disk drive
	 *
	 * @throws  NSSClientException  if the client request fails
	 * @throws  NSSException        if errors returned from NSS method.
	 *
	 */
	public NSSDiskDrive getDeviceInfo(NSSSession session, NSSServer server, String deviceid) throws NSSClientException, NSSException
	{
		NSSXMLTagList deviceTag = new NSSXMLTagList("TAG_NAME", 4);
		NSSXMLTagList deviceSizeTag = new NSSXMLTagList("TAG_SIZE", 4);
		NSSXMLTagList deviceFreeSizeTag = new NSSXMLTagList("TAG_FREESIZE", 4);
		NSSXMLTagList deviceSegmentsTag = new NSSXMLTagList("TAG_PARTITIONS", 1);
		NSSXMLTagList deviceSharedTag = new NSSXMLTagList("TAG_SHARED", 1);
		NSSXMLTagList deviceHasDosTag = new NSSXMLTagList("TAG_HASDOS", 1);
		NSSXMLTagList deviceMultiPathTag = new NSSXMLTagList("TAG_MULTIPATH", 1);
		NSSXMLTagList driveIsRaidTag = new NSSXMLTagList("TAG_DEVICERAID", 1);
		NSSXMLTagList driveIsMirrorTag = new NSSXMLTagList("TAG_DEVICEMIRROR", 1);
		NSSXMLTagList driveMajorTag = new NSSXMLTagList("TAG_MAJORVERSION", 1);
		NSSXMLTagList driveMinorTag = new NSSXMLTagList("TAG_MINORVERSION", 1);
		NSSXMLTagList driveMirrorElementCountTag = new NSSXMLTagList("TAG_MIRRORED", 1);

		NSSXMLTagList[] XMLTagList = new NSSXMLTagList[] { deviceTag,
												deviceSizeTag,
												deviceFreeSizeTag,
												deviceSegmentsTag,
												deviceSharedTag,
												deviceHasDosTag,
												deviceMultiPathTag,
												driveIsRaidTag,
												driveIsMirrorTag,
												driveMajorTag,
												driveMinorTag,
												driveMirrorElementCountTag,
												};

		NSSXMLTagList segmentIDTag = new NSSXMLTagList("TAG_PARTITIONID", 4);
		NSSXMLTagList segmentTypeTag = new NSSXMLTagList("TAG_PARTITIONTYPE", 4);
		NSSXMLTagList segmentMPATag = new NSSXMLTagList("TAG_MOUNTPOINT", 1);
		NSSXMLTagList segmentHasSYSTag = new NSSXMLTagList("TAG_HASSYS", 1);
		NSSXMLTagList segmentIsBootable = new NSSXMLTagList("TAG_BOOTABLE", 1);

		NSSXMLTagList[] segmentXMLTagList = new NSSXMLTagList[] { segmentIDTag,
														segmentTypeTag,
														segmentMPATag,
														segmentHasSYSTag,
														segmentIsBootable,
														};

		NSSXMLTagList driveElementTypeTag = new NSSXMLTagList("TAG_RAIDTYPE", 4);
		NSSXMLTagList driveElementSizeTag = new NSSXMLTagList("TAG_ELEMENTSIZE", 4);
		NSSXMLTagList driveElementCountTag = new NSSXMLTagList("TAG_ELEMENTCOUNT", 1);
		NSSXMLTagList driveStripeSizeTag = new NSSXMLTagList("TAG_STRIPESIZE", 4);
		NSSXMLTagList driveRestripeTag = new NSSXMLTagList("TAG_RESTRIPEFLAG", 1);
		NSSXMLTagList driveSegmentInfoTag = new NSSXMLTagList("TAG_SEGMENTINFO", 1);

		NSSXMLTagList[] segmentInfoXMLTagList = new NSSXMLTagList[] { driveElementTypeTag,
																driveElementSizeTag,
																driveElementCountTag,
																driveStripeSizeTag,
																driveRestripeTag,
																driveSegmentInfoTag,
																};

		NSSXMLTagList segmentInfoDeviceTag = new NSSXMLTagList("TAG_DEVICENAME", 4);
		NSSXMLTagList segmentInfoSegmentTag = new NSSXMLTagList("TAG_SEGMENTNAME", 4);
		NSSXMLTagList segmentInfoDeviceIDTag = new NSSXMLTagList("TAG_DEVICEID", 4);
		NSSXMLTagList segmentInfoSegmentIDTag = new NSSXMLTagList("TAG_SEGMENTID", 4);
		NSSXMLTagList segmentInfoPercentTag = new NSSXMLTagList("TAG_MIRRORPERCENT", 1);

		NSSXMLTagList[] segmentXMLInfoTagList = new NSSXMLTagList[] { segmentInfoDeviceTag,
															segmentInfoSegmentTag,
															segmentInfoDeviceIDTag,
															segmentInfoSegmentIDTag,
															segmentInfoPercentTag,
															};


		NSSXMLTagList mirrorGroupStatusTag = new NSSXMLTagList("TAG_MIRRORGROUPSTATUS", 4);
		NSSXMLTagList mirrorGroupPercentTag = new NSSXMLTagList("TAG_MIRRORGROUPPERCENT", 4);
		NSSXMLTagList mirrorredCountTag = new NSSXMLTagList("TAG_NUMMIRRORS", 4);
		NSSXMLTagList mirrorNSSXMLTagsTag = new NSSXMLTagList("TAG_MIRRORINFO", 1);

		NSSXMLTagList[] mirrorInfoXMLTagList = new NSSXMLTagList[] { mirrorGroupStatusTag,
													mirrorGroupPercentTag,
													mirrorredCountTag,
													mirrorNSSXMLTagsTag,
													};


		NSSXMLElement tag = null;
		NSSXMLElement findthisTag = null;
		NSSXMLElement tagReturned = null;
		String osType;
		int	missingFreeSize = 0;
		int	missingMajor = 0;
		int	missingMinor = 0;
		int	missingPartitionsTag = 0;
		int	missingDosTag = 0;
		int	missingSegmentInfoTag = 0;
		String deviceName;
		NSSDiskDrive driveInfo = null;

		boolean driveHasDos = false;

		osType = session.getOSType();

		//--- initiate the XML request
		try
		{
			tag = getDeviceInfoXML(server, deviceid);
		}
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			throw e;
		}

		//--- Parsing through the xml looking for errors
		try
		{
			// Each pre-check below only records a flag when XMLCheckTagAndResult throws, so one
			// failed section degrades that field instead of failing the whole call. A tag that is
			// simply absent leaves its flag at 0.
			String xmlTag = NSS.getXMLTag("TAG_FREESIZE");
			tagReturned = tag.getTagElement(xmlTag);
			if (tagReturned != null)
			{
				XMLCheckTagAndResult(xmlTag, tagReturned);
			}
		}
		catch(NSSException e)
		{
			// we got an error on free size so return a free size of -1
			missingFreeSize = 1;
		}

		if (osType.equalsIgnoreCase("Linux"))
		{
			try
			{
				String xmlTag = NSS.getXMLTag("TAG_MAJORNUMBER");
				tagReturned = tag.getTagElement(xmlTag);
				if (tagReturned != null)
				{
					XMLCheckTagAndResult(xmlTag, tagReturned);
				}
			}
			catch(NSSException e)
			{
				// we got an error on major number so the major number is not set
				missingMajor = 1;
			}

			try
			{
				String xmlTag = NSS.getXMLTag("TAG_MINORNUMBER");
				tagReturned = tag.getTagElement(xmlTag);
				if (tagReturned != null)
				{
					XMLCheckTagAndResult(xmlTag, tagReturned);
				}
			}
			catch(NSSException e)
			{
				// we got an error on minor number so the minor number is not set
				missingMinor = 1;
			}
		}

		try
		{
			String xmlTag = NSS.getXMLTag("TAG_PARTITIONS");
			tagReturned = tag.getTagElement(xmlTag);
			if (tagReturned != null)
			{
				XMLCheckTagAndResult(xmlTag, tagReturned);
			}
		}
		catch(NSSException e)
		{
			// we got an error on partitions, so set flag
			missingPartitionsTag = 1;
		}

		try
		{
			String xmlTag = NSS.getXMLTag("TAG_HASDOS");
			tagReturned = tag.getTagElement(xmlTag);
			if (tagReturned != null)
			{
				XMLCheckTagAndResult(xmlTag, tagReturned);
			}
		}
		catch(NSSException e)
		{
			missingDosTag = 1;
		}

		try
		{
			String xmlTag = NSS.getXMLTag("TAG_SEGMENTINFO");
			tagReturned = tag.getTagElement(xmlTag);
			if (tagReturned != null)
			{
				XMLCheckTagAndResult(xmlTag, tagReturned);
			}
		}
		catch(NSSException e)
		{
			missingSegmentInfoTag = 1;
		}



		//--- Now get the parts of this tag
		try
		{
			// Unlike the pre-checks, an NSSException while filling the top-level tags propagates
			// to the caller.
			tag.getTagContents(XMLTagList);
		}
		catch (NSSException e)
		{
			throw e;
		}

		deviceName = deviceTag.getTagContent();
		try
		{
			long	sectorSize;
			long	freeSize;

			sectorSize = Long.parseLong(deviceSizeTag.getTagContent());

			// A failed free size check reports -1 rather than parsing a value that may be absent.
			if (missingFreeSize == 1)
			{
				freeSize = (long)-1;
			}
			else
			{
				freeSize = Long.parseLong(deviceFreeSizeTag.getTagContent());
			}

			// Every later setter depends on driveInfo, so a non-numeric size ends the call here
			// with NSSException(21702), the code used for every parse failure in this method.
			driveInfo = new NSSDiskDrive(session, deviceName, deviceid, sectorSize, freeSize);
		}
		catch (NumberFormatException nfe)
		{
			throw new NSSException(21702);
		}

		// A failed partitions check yields one placeholder segment and a count of -1. If the tag
		// neither failed nor was found, neither branch runs and the partition list is never set.
		if (missingPartitionsTag == 1)
		{
			// a single placeholder segment marks the partitions as unknown
			ArrayList segmentList = new ArrayList();
			NSSSegment segmentUnknown = new NSSSegment(session);
			segmentUnknown.setSegmentID(NSS.getString(session, "StateUnknown"));
			segmentList.add(segmentUnknown);

			driveInfo.setPartitionList(segmentList);
			driveInfo.setNumberOfPartitions((int)-1);
		}
		else if (deviceSegmentsTag.tagFound() == true)
		{
			int iterations;

			ArrayList segmentList = new ArrayList();
			iterations = 0;

			NSSSegment segmentInfo;
			findthisTag = deviceSegmentsTag.getTagElement();
			// This reassigns tag, so after the loop it no longer refers to the response root.
			// Later sections start again from their own tag lists' elements.
			while ((tag = findthisTag.getNextTag()) != null)
			{
				if (tag.getTagName().equals(NSS.getXMLTag("TAG_PARTITION")))
				{
					try
					{
						// The same NSSXMLTagList objects are refilled for every partition, so each
						// field is read right after the fill, before the next iteration overwrites
						// it.
						tag.getTagContents(segmentXMLTagList);
					}
					catch (NSSException e)
					{
						throw e;
					}

					// Set the drives segment type string
					int segmentType = Integer.parseInt(segmentTypeTag.getTagContent());

					segmentInfo = new NSSSegment(session);
					segmentInfo.setType(segmentType);

					// DOS partition types mark the drive as having DOS
					if ( ( segmentType == 0x01 ) || ( segmentType == 0x04 ) || ( segmentType == 0x05 ) || ( segmentType == 0x06 ) )
					{
						driveHasDos = true;
					}

					String segmentID = null;
					// On Linux the partition id is kept as sent. Elsewhere it goes through
					// NSS.hexToDecimal and is stored as a decimal string.
					if (osType.equalsIgnoreCase("Linux"))
					{
						segmentID = segmentIDTag.getTagContent();
					}
					else
					{
						segmentID = Long.toString(NSS.hexToDecimal(session, segmentIDTag.getTagContent()));
					}
					segmentInfo.setSegmentID(segmentID);

					String typeStr = NSS.getPartitionTypeStr(session, segmentType);
					String text = NSS.getString(session, "separator");

					// The display name is the type string, the localized separator and the id,
					// joined by single spaces.
					String displayName = typeStr + " " + text + " " + segmentID;
					segmentInfo.setDisplayName(displayName);

					if (segmentMPATag.tagFound() == true)
					{
						String cnt = segmentMPATag.getTagContent();
						segmentInfo.setMountPoint(cnt);

						// The swap flag needs the exact mount point "swap" and the mount point
						// flag needs exactly "/", both compared case-insensitively. Any other
						// mount point leaves both false.
						boolean isSwap = cnt.equalsIgnoreCase("swap") == true;
						segmentInfo.setHasSwap(isSwap);

						boolean isMP = cnt.equalsIgnoreCase("/") == true;
						segmentInfo.setHasMountPoint(isMP);
					}

					segmentInfo.setHasBoot(segmentIsBootable.tagFound());
					segmentInfo.setHasSYS(segmentHasSYSTag.tagFound());

					segmentList.add(segmentInfo);

					iterations++;
				}
			}
			driveInfo.setPartitionList(segmentList);
			driveInfo.setNumberOfPartitions(iterations);
		}

		if (deviceSharedTag.tagFound() == true)
		{
			driveInfo.setSharable(true);
		}

		// Set drive as having a DOS partition if the TAG_HASDOS check failed or the tag is present
		if ( ( missingDosTag == 1 ) || ( deviceHasDosTag.tagFound() == true ) )
		{
			driveHasDos = true;
		}

		// update the device
		driveInfo.setHasDOS(driveHasDos);

		if (deviceMultiPathTag.tagFound() == true)
		{
			driveInfo.setMultiPath(true);
		}

		if (driveMirrorElementCountTag.tagFound() == true)
		{
			driveInfo.setIsMirrorDevice(true);
		}

		// Major and minor numbers are only filled on Linux, and only when their pre-check did not
		// throw. On other systems they stay unset.
		if (osType.equalsIgnoreCase("Linux"))
		{
			// Get the drives major number only if the TAG_MAJORNUMBER check did not fail
			if (missingMajor == 0)
			{
				driveInfo.setMajorNumber(driveMajorTag.getTagContent());
			}

			// Get the drives minor number only if the TAG_MINORNUMBER check did not fail
			if (missingMinor == 0)
			{
				driveInfo.setMinorNumber(driveMinorTag.getTagContent());
			}
		}

		// Check if the Drive is a raided drive
		if (driveIsRaidTag.tagFound() == true)
		{
			tag = driveIsRaidTag.getTagElement();
			try
			{
				tag.getTagContents(segmentInfoXMLTagList);
			}
			catch (NSSException e)
			{
				throw e;
			}

			try
			{
				long ElementType = Long.parseLong(driveElementTypeTag.getTagContent());
				long ElementSize = Long.parseLong(driveElementSizeTag.getTagContent());

				// The element count and restripe flag are optional and default to 0. Any nonzero
				// restripe value means true.
				long segmentCount = 0;
				if (driveElementCountTag.tagFound() == true)
				{
					segmentCount = Long.parseLong(driveElementCountTag.getTagContent());
				}

				long StripeSize = Long.parseLong(driveStripeSizeTag.getTagContent());

				long restripeFlag = 0;
				if (driveRestripeTag.tagFound() == true)
				{
					restripeFlag = Long.parseLong(driveRestripeTag.getTagContent());
				}

				driveInfo.setIsRaidDevice(true);
				driveInfo.setRaidType(ElementType);
				driveInfo.setRaidElementCount(segmentCount);
				driveInfo.setRaidSegmentSize(ElementSize);
				driveInfo.setRaidStripeSize(StripeSize);
				driveInfo.setRaidRestripeFlag(restripeFlag != 0);
			}
			catch (NumberFormatException nfe)
			{
				throw new NSSException(21702);
			}

			// This placeholder list holds a String, not an NSSSegment, unlike the partition
			// placeholder above. Readers of the segment list must accept both, and a count of -1
			// means unknown.
			if (missingSegmentInfoTag == 1)
			{
				ArrayList segmentList = new ArrayList();
				segmentList.add(NSS.getString(session, "StateUnknown"));
				driveInfo.setSegmentList((ArrayList)segmentList.clone());
				driveInfo.setNumberOfSegments((int)-1);
			}
			else if (driveSegmentInfoTag.tagFound() == true)
			{
				ArrayList segmentList2 = new ArrayList();

				NSSSegment segmentInfoPtr2;
				findthisTag = driveSegmentInfoTag.getTagElement();
				while ((tag = findthisTag.getNextTag()) != null)
				{
					// The segment count comes only from TAG_NUMSEGMENTS, not from counting
					// TAG_SEGMENT entries, so it stays unset if that tag is absent.
					if (tag.getTagName().equals(NSS.getXMLTag("TAG_NUMSEGMENTS")))
					{
						try
						{
							int cv = Integer.parseInt(tag.getTagValue());
							driveInfo.setNumberOfSegments(cv);
						}
						catch(NumberFormatException e)
						{
							throw new NSSException(21702);
						}
					}
					else
					{
						if (tag.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT")))
						{
							// this is where we put the elements in to a tag to be added to the list for that drive (driveInfo)
							try
							{
								tag.getTagContents(segmentXMLInfoTagList);
							}
							catch (NSSException e)
							{
								throw e;
							}

							String deviceNamePtr2 = segmentInfoDeviceTag.getTagContent();
							String segmentNamePtr2 = segmentInfoSegmentTag.getTagContent();
							String deviceIDPtr2 = segmentInfoDeviceIDTag.getTagContent();
							String segmentIDPtr2 = segmentInfoSegmentIDTag.getTagContent();

							// Add the segment to the list
							segmentInfoPtr2 = new NSSSegment(session);

							segmentInfoPtr2.setDeviceName(deviceNamePtr2);
							segmentInfoPtr2.setDeviceID(deviceIDPtr2);
							segmentInfoPtr2.setSegmentName(segmentNamePtr2);
							segmentInfoPtr2.setSegmentID(segmentIDPtr2);
							segmentInfoPtr2.setType(0xCF);

							// Add segment to the list
							segmentList2.add(segmentInfoPtr2);
						}
					}
				}
			    // The drive receives a shallow copy: a separate list object with the same
			    // NSSSegment elements.
			    driveInfo.setSegmentList((ArrayList)(segmentList2.clone()));
			}
		}

		// Check if the Drive is a mirrored drive
		if (driveIsMirrorTag.tagFound() == true)
		{
			tag = driveIsMirrorTag.getTagElement();
			try
			{
				tag.getTagContents(mirrorInfoXMLTagList);
			}
			catch (NSSException e)
			{
				throw e;
			}

			// A mirror tag with a non-numeric status, percent or count fails the whole call rather
			// than being left at these defaults.
			long status = 0;
			long percent = 0;
			int nummirrors = 0;
			try
			{
				status = Long.parseLong(mirrorGroupStatusTag.getTagContent());
				percent = Long.parseLong(mirrorGroupPercentTag.getTagContent());
				nummirrors = Integer.parseInt(mirrorredCountTag.getTagContent());
			}
			catch (NumberFormatException nfe)
			{
				throw new NSSException(21702);
			}

			if (mirrorNSSXMLTagsTag.tagFound() == true)
			{
				ArrayList segmentList3 = new ArrayList();
				findthisTag = mirrorNSSXMLTagsTag.getTagElement();
				while ((tag = findthisTag.getNextTag()) != null)
				{
					if (tag.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT")))
					{
						// this is where we put the elements in to a tag to be added to the list for that drive (driveInfo)
						try
						{
							tag.getTagContents(segmentXMLInfoTagList);
						}
						catch (NSSException e)
						{
							throw e;
						}

						String deviceNamePtr4 = segmentInfoDeviceTag.getTagContent();
						String segmentNamePtr4 = segmentInfoSegmentTag.getTagContent();
						String deviceIDPtr4 = segmentInfoDeviceIDTag.getTagContent();
						String segmentIDPtr4 = segmentInfoSegmentIDTag.getTagContent();

						long segmentPercent = 0;
						try
						{
							segmentPercent = Long.parseLong(segmentInfoPercentTag.getTagContent());
						}
						catch (NumberFormatException nfe)
						{
							throw new NSSException(21702);
						}

						// Add the segment to the list
						NSSSegment segmentInfo4 = new NSSSegment(session);
						segmentInfo4.setDeviceName(deviceNamePtr4);
						segmentInfo4.setDeviceID(deviceIDPtr4);
						segmentInfo4.setSegmentName(segmentNamePtr4);
						segmentInfo4.setSegmentID(segmentIDPtr4);
						segmentInfo4.setType(0xCF);
						// Passing the percent as a String keeps MessageFormat from applying locale
						// number formatting to it.
						String percentStr = MessageFormat.format(NSS.getString(session, "RemirroringLabel"), String.valueOf(segmentPercent));
						segmentInfo4.setMirrorPercent(percentStr);

						// Add segment to the list
						segmentList3.add(segmentInfo4);
					}
				}
			    driveInfo.setSegmentList((ArrayList)(segmentList3.clone()));
			}

			driveInfo.setNumberOfMirrors(nummirrors);
			driveInfo.setMirrorGroupStatus(status);
			driveInfo.setMirrorGroupPercent(percent);
			// The mirror branch runs after the RAID branch, so for a drive with both tags this
			// overwrites the RAID segment size with the drive size. The segment list set at the
			// clone below also replaces the RAID one.
			driveInfo.setRaidSegmentSize(driveInfo.getDriveSize());
		}

		return driveInfo;
	}


	/**
	 * Returns a list of partitions in a device
	 *
	 * @param  session  the NSSSession of the client
	 * @param  server   the NSSServer to execute against
	 * @param  deviceid the device to be queried for partition list
	 *
	 * @return  an ArrayList of partition id strings
	 *
	 * @throws  NSSClientException  if the client request fails.
	 * @throws  NSSException  if any XML errors occur.
	 *
	 */
	public ArrayList
		listDevicePartitions(NSSSession session, NSSServer server, String deviceid) throws NSSClientException, NSSException
	{
		NSSXMLTagList partitionIDTag = new NSSXMLTagList("TAG_PARTITIONID", 4);
		NSSXMLTagList partitionTYPETag = new NSSXMLTagList("TAG_PARTITIONTYPE", 4);

		NSSXMLTagList[] partitionsTag = new NSSXMLTagList[] { partitionIDTag,
														partitionTYPETag,
														};

	    NSSXMLElement tag = null;
		NSSXMLElement tagElem = null;
	    NSSXMLElement tagReturned = null;
		ArrayList	partitionsList = new ArrayList();
		// The request nests TAG_NSSREQUEST, TAG_DEVICE, TAG_LISTDEVICEPARTITIONS and TAG_DEVICEID,
		// with deviceid inserted as given between the id tags.
		StringBuffer buff = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" +
										NSS.getXMLTag("TAG_DEVICE") + "><" +
										NSS.getXMLTag("TAG_LISTDEVICEPARTITIONS") + "><" +
										NSS.getXMLTag("TAG_DEVICEID") + ">" + deviceid + "</" +
										NSS.getXMLTag("TAG_DEVICEID") + "></" +
										NSS.getXMLTag("TAG_LISTDEVICEPARTITIONS") + "></" +
										NSS.getXMLTag("TAG_DEVICE") + "></" +
										NSS.getXMLTag("TAG_NSSREQUEST") + ">");


		//--- initiate the XML request
		try
		{
			// Here a failed check on TAG_DEVICE or TAG_LISTDEVICEPARTITIONS always propagates,
			// unlike getDeviceInfo's tolerant pre-checks.
			tag = XMLWriteThenRead(server, 1, buff.toString());

			String xmlTag = NSS.getXMLTag("TAG_DEVICE");
			tagElem = tag.getTagElement(xmlTag);
			XMLCheckTagAndResult(xmlTag, tagElem);

			xmlTag = NSS.getXMLTag("TAG_LISTDEVICEPARTITIONS");
			tag = tagElem.getTagElement(xmlTag);
			XMLCheckTagAndResult(xmlTag, tag);
		}
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			throw e;
		}

		// Only the element getNextTag first returns is checked for TAG_PARTITIONS. If it is
		// anything else, an empty list is returned.
		tagReturned = tag.getNextTag();
		if ((tagReturned != null) &&
			(tagReturned.getTagName().equals(NSS.getXMLTag("TAG_PARTITIONS"))))
		{
			while ((tag = tagReturned.getNextTag()) != null)
			{
				if (tag.getTagName().equals(NSS.getXMLTag("TAG_PARTITION")))
				{
					try
					{
						tag.getTagContents(partitionsTag);
					}
					catch (NSSException e)
					{
						throw e;
					}

					// A partition without an id tag is skipped, so the list can be shorter than
					// the number of partitions reported.
					if (partitionIDTag.tagFound() == true)
					{
						partitionsList.add(partitionIDTag.getTagContent());
					}
				}
		    }
		}
	    return(partitionsList);
	}

}
