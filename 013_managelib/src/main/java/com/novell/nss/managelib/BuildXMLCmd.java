/*
 * Turns each storage operation on devices, partitions, RAID sets, multipath, pools, volumes,
 * snapshots, user quotas and volume-move jobs into one XML request, whose tag names all come from
 * NSS.getXMLTag. The request is sent with the inherited XMLWriteThenRead to
 * NSSServer.FILE_MANAGE_CMD, and the reply is walked with getTagElement and getNextTag, each
 * expected level going through the inherited XMLCheckTagAndResult before any value is read. The
 * two getNSSVersion methods read NSSServer.NSS_VERSION_FILE with XMLRead instead, and only the
 * session form stores the OS string that later methods read back through getOSType. Many
 * operations come as a pair: an ...XML method returns a checked reply element, and a sibling turns
 * it into lists or NSSDiskDrive, NSSSegment, NSSDeviceFree and similar objects. Five private
 * helpers escape text and two write attribute-only elements; the only fields are four constants,
 * so calls share no state beyond the session.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Builds NSS management requests as XML, sends them to a server and reads
 * back the version, device, and volume information from the XML replies.
 */
public class BuildXMLCmd extends BuildNSSManageCmd {
    /**
     * Action codes for a deleted volume. LogicalVolumeDeleteAction switches on the literals 2, 3
     * and 4, which equal PAUSE, CONTINUE and PURGE here, and throws NSSException 30001 for any
     * other value, SALVAGE's 1 included. Salvaging goes through SalvageDeletedVolume instead.
     */
    public static final int zVOL_LV_DELETE_ACTION_SALVAGE = 1;
    public static final int zVOL_LV_DELETE_ACTION_PAUSE = 2;
    public static final int zVOL_LV_DELETE_ACTION_CONTINUE = 3;
    public static final int zVOL_LV_DELETE_ACTION_PURGE = 4;

    /**
     * Reads the server's version file rather than sending a manage request. It returns the
     * TAG_VERSION text of the last TAG_MODULE entry and records the server OS in the session,
     * which getDeviceInfo, getServerFreeSpace, getPoolDevices, modifyPartition and
     * createRaidDevice later read through getOSType. No TAG_OS gives "NetWare", an OS other than
     * "Linux" or "NetWare" throws NSSClientException 30523, and client errors 30501 and 30506 are
     * turned into 30516.
     */
    public String getNSSVersion(NSSSession session, NSSServer server)
            throws NSSClientException, NSSException {
        String ret = null;
        String os = null;
        NSSXMLElement element = null;
        NSSXMLElement module = null;
        // Read below by index: slot 1 supplies the returned version and slot 3 the OS string. The
        // same four list objects are refilled for every module entry the loop meets.
        NSSXMLTagList[] taglist = new NSSXMLTagList[]{
                new NSSXMLTagList("TAG_BUILD", 4),
                new NSSXMLTagList("TAG_VERSION", 4),
                new NSSXMLTagList("TAG_SNAPDATE", 4),
                new NSSXMLTagList("TAG_OS", 1)
        };

        try {
            element = XMLRead(server, NSSServer.NSS_VERSION_FILE);
            // Tags other than TAG_MODULE are passed over. Every module overwrites ret, so with
            // several modules the last one decides the version; os is assigned only when the OS
            // tag is reported found, so a module without it leaves os as it was.
            while ((module = element.getNextTag()) != null) {
                if (module.getTagName().equals(NSS.getXMLTag("TAG_MODULE"))) {
                    module.getTagContents(taglist);
                    ret = taglist[1].getTagContent();
                    if (taglist[3].tagFound())
                        os = taglist[3].getTagContent();
                }
            }
            if (os == null)
                os = "NetWare"; // no OS tag in the reply means NetWare
            // The string is stored as the server spelled it, since the test ignores case: "LINUX"
            // passes and is saved as "LINUX". The readers of getOSType in this class also compare
            // with equalsIgnoreCase, so either spelling works for them.
            if (os.equalsIgnoreCase("Linux")
                    || os.equalsIgnoreCase("NetWare"))
                session.setOSType(os);
            else
                throw new NSSClientException(30523);
        } catch (NSSClientException ex) {
            // Only client errors 30501 and 30506 are remapped. Every other client code, and every
            // NSSException from reading or parsing, reaches the caller unchanged.
            switch (ex.getErrorCode()) {
                case 30501:
                case 30506:
                    // The server returned a reply, but its XML format was
                    // not recognized.
                    throw new NSSClientException(30516);
                default:
                    throw ex;
            }
        } catch (NSSException ex) {
            throw ex;
        }

        // Null when the file held no TAG_MODULE element, even though the session OS was still set,
        // to "NetWare" in that case.
        return ret;
    }

    /***********************************************************************
     * NSS Commands
     **********************************************************************/
    public NSSXMLElement getDevices(NSSServer server)
            throws NSSClientException, NSSException {
        // Sends an empty list-devices command nested in the device section and returns the checked
        // TAG_DEVICE element of the reply. The device entries inside it are left for the caller to
        // walk with getNextTag.
        String xmlcmd = null;
        StringBuffer sbXml = new StringBuffer();
        NSSXMLElement ele = null;

        // <NSSREQUEST>
        sbXml.append("<").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">")
                // <DEVICE>
                .append("<").append(NSS.getXMLTag("TAG_DEVICE"))
                .append(">")
                // list devices
                .append("<").append(NSS.getXMLTag("TAG_LISTDEVICES")).append("/>")
                // </DEVICE>
                .append("</").append(NSS.getXMLTag("TAG_DEVICE"))
                .append(">")
                // </NSSREQUEST>
                .append("</").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">");
        // The finished request nests, outside in, the request tag, the device tag and the
        // self-closing list-devices tag, each name resolved through NSS.getXMLTag.
        xmlcmd = sbXml.toString();

        try {
            ele = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlcmd);
            String tag = NSS.getXMLTag("TAG_DEVICE");
            // The reply must echo the device section at its top level; whatever getTagElement
            // returns goes straight into the check, so a reply without that section fails there
            // and never reaches the caller as a value.
            ele = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, ele);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }

        return ele;
    }

    /**
     * Lists volume names. The request asks the volume section for volumes whose type attribute is
     * "nss", and the names come back in reply order as the text of each TAG_VOLUMENAME child.
     * Duplicates are kept, and entries with another tag name are ignored.
     */
    public ArrayList listServerVolumes(NSSServer server)
            throws NSSClientException, NSSException {
        ArrayList volumeAL = new ArrayList();
        StringBuffer sbXml = new StringBuffer();
        String xmlcmd = null;
        NSSXMLElement ele = null;
        NSSXMLElement volName = null;

        NSSXMLTagList[] taglist = new NSSXMLTagList[]{
                new NSSXMLTagList("TAG_VOLUMENAME", 4)};

        // <NSSREQUEST>
        sbXml.append("<").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">")
                // <VOLUME>
                .append("<").append(NSS.getXMLTag("TAG_VOLUME"))
                .append(">")
                // list NSS volumes
                .append("<").append(NSS.getXMLTag("TAG_LISTVOLUMES")).append(" ")
                .append(NSS.getXMLTag("ATR_TYPE")).append("=\"nss\"")
                .append("></").append(NSS.getXMLTag("TAG_LISTVOLUMES"))
                .append(">")
                // </VOLUME>
                .append("</").append(NSS.getXMLTag("TAG_VOLUME"))
                .append(">")
                // </NSSREQUEST>
                .append("</").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">");
        xmlcmd = sbXml.toString();

        try {
            ele = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlcmd);
            String tag = NSS.getXMLTag("TAG_VOLUME");
            ele = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, ele);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }
        // The first child after the checked volume section must be the list-volumes element. If
        // there is no child, or another tag comes first, the method returns the empty list rather
        // than failing.
        ele = ele.getNextTag();
        if (ele == null || !ele.getTagName().equals(NSS.getXMLTag("TAG_LISTVOLUMES"))) {
            return volumeAL;
        }
        // get <VOLUMENAME>
        while ((volName = ele.getNextTag()) != null) {
            if (volName.getTagName().equals(NSS.getXMLTag("TAG_VOLUMENAME"))) {
                volumeAL.add(volName.getTagValue());
            }
        }

        return volumeAL;
    }

    /**
     * Lists the server's devices filtered by type. The type string is copied between quotes into
     * the type attribute, so "foo" gives type="foo". Returns the checked TAG_LISTDEVICES element,
     * or the checked TAG_SERVER element when the reply has no such child.
     */
    public NSSXMLElement listServerDevicesXML(NSSServer server, String type)
            throws NSSClientException, NSSException {
        String xmlcmd = null;
        StringBuffer sbXml = new StringBuffer();
        NSSXMLElement ele = null;
        NSSXMLElement serverEle = null;

        // <NSSREQUEST>
        sbXml.append("<").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">")
                // <SERVER>
                .append("<").append(NSS.getXMLTag("TAG_SERVER"))
                .append(">")
                // list devices
                .append("<").append(NSS.getXMLTag("TAG_LISTDEVICES")).append(" ")
                .append(NSS.getXMLTag("ATR_TYPE")).append("=\"")
                .append(type).append("\"")
                .append("></").append(NSS.getXMLTag("TAG_LISTDEVICES"))
                .append(">")
                // </SERVER>
                .append("</").append(NSS.getXMLTag("TAG_SERVER"))
                .append(">")
                // </NSSREQUEST>
                .append("</").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">");
        xmlcmd = sbXml.toString();

        try {
            ele = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlcmd);
            String tag = NSS.getXMLTag("TAG_SERVER");
            serverEle = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, serverEle);

            // Both levels are checked: the server section first, then its list-devices child when
            // present.
            tag = NSS.getXMLTag("TAG_LISTDEVICES");
            ele = serverEle.getTagElement(tag);
            // no <LISTDEVICES> in the reply: hand back the <SERVER> element
            if (ele == null || !ele.getTagName().equals(tag)) {
                return serverEle;
            }
            // Only a list element that is present and correctly named is result-checked.
            // listServerDevices walks the children of whichever element comes back.
            XMLCheckTagAndResult(tag, ele);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }
        return ele;
    }

    /**
     * Collects the TAG_OBJECTID text of every TAG_SERVERDEVICEINFO entry returned by
     * listServerDevicesXML for the given type, in reply order. The name slot is filled alongside
     * the ID but only the ID goes into the result.
     */
    public ArrayList listServerDevices(NSSSession session, NSSServer server, String type)
            throws NSSClientException, NSSException {
        ArrayList objectIDAL = new ArrayList();
        NSSXMLElement ele = null;
        NSSXMLElement devInfo = null;
        NSSXMLTagList[] tagnames = new NSSXMLTagList[]{
                new NSSXMLTagList("TAG_OBJECTID", 4),
                new NSSXMLTagList("TAG_NAME", 4)};

        // get all the devices
        try {
            ele = listServerDevicesXML(server, type);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }

        // get <SERVERDEVICEINFO> objectID and name
        while ((devInfo = ele.getNextTag()) != null) {
            if (devInfo.getTagName().equals(NSS.getXMLTag("TAG_SERVERDEVICEINFO"))) {
                // A parse failure on one entry ends the scan and returns the IDs gathered so far
                // instead of throwing.
                try {
                    devInfo.getTagContents(tagnames);
                } catch (NSSException ex) {
                    return objectIDAL;
                }
                // Entries without an object ID are skipped; the loop stops when getNextTag returns
                // null.
                if (tagnames[0].tagFound()) {
                    objectIDAL.add(tagnames[0].getTagContent());
                }
            }
        }
        return objectIDAL;
    }

    /**
     * Requests the simple info of one device by object ID and returns the element that holds it.
     * The device section is checked first; then a TAG_GETDEVICEINFOSIMPLE child is preferred, and
     * if it is missing or named otherwise the method falls back to TAG_DEVICESIMPLEINFO. Whichever
     * element is chosen is result-checked and returned to getDeviceInfo.
     */
    public NSSXMLElement getDeviceInfoXML(NSSServer server, String objectID)
            throws NSSClientException, NSSException {
        String xmlcmd = null;
        StringBuffer sbXml = new StringBuffer();
        NSSXMLElement ele = null;
        NSSXMLElement deviceEle = null;

        // <NSSREQUEST>
        sbXml.append("<").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">")
                // <DEVICE>
                .append("<").append(NSS.getXMLTag("TAG_DEVICE"))
                .append(">")
                // get device simple info
                .append("<").append(NSS.getXMLTag("TAG_GETDEVICEINFOSIMPLE")).append(">")
                .append("<").append(NSS.getXMLTag("TAG_OBJECTID")).append(">")
                .append(objectID)
                .append("</").append(NSS.getXMLTag("TAG_OBJECTID"))
                .append(">")
                .append("</").append(NSS.getXMLTag("TAG_GETDEVICEINFOSIMPLE"))
                .append(">")
                // </DEVICE>
                .append("</").append(NSS.getXMLTag("TAG_DEVICE"))
                .append(">")
                // </NSSREQUEST>
                .append("</").append(NSS.getXMLTag("TAG_NSSREQUEST"))
                .append(">");
        xmlcmd = sbXml.toString();

        // reach to <GETDEVICEINFOSIMPLE> or <DEVICESIMPLEINFO>
        try {
            ele = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlcmd);
            String tag = NSS.getXMLTag("TAG_DEVICE");
            deviceEle = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, deviceEle);

            tag = NSS.getXMLTag("TAG_GETDEVICEINFOSIMPLE");
            ele = deviceEle.getTagElement(tag);
            // The name comparison as well as the null test guards the first branch, so any other
            // element returned in its place also sends control to the fallback.
            if (ele != null && ele.getTagName().equals(tag)) {
                XMLCheckTagAndResult(tag, ele);
            } else {
                tag = NSS.getXMLTag("TAG_DEVICESIMPLEINFO");
                ele = deviceEle.getTagElement(tag);
                XMLCheckTagAndResult(tag, ele);
            }
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }

        return ele;
    }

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
		// Top-level fields of the device element. One getTagContents call fills all twelve, and
		// later code asks each for tagFound or for its content.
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

		// Fields of each TAG_PARTITION child of TAG_PARTITIONS; the same five list objects are
		// refilled for every partition in the loop below.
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

		// Fields of the TAG_DEVICERAID element, read only when the device reports it. Type,
		// element size and stripe size are parsed unconditionally, so they must be present and
		// numeric.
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

		// Fields of each TAG_SEGMENT entry. The same list is refilled by both the RAID segment
		// loop and the mirror segment loop further down.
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


		// Fields of the TAG_DEVICEMIRROR element: group status, group percent, mirror count and
		// the nested TAG_MIRRORINFO segment list.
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
		// The missing* flags hold 0 or 1 and record which per-field result checks failed. Each
		// failure degrades one value to a default, such as -1 free size or an unknown partition
		// list, instead of failing the whole call.
		int	missingFreeSize = 0;
		int	missingMajor = 0;
		int	missingMinor = 0;
		int	missingPartitionsTag = 0;
		int	missingDosTag = 0;
		int	missingSegmentInfoTag = 0;
		String deviceName;
		NSSDiskDrive driveInfo = null;

		boolean driveHasDos = false;

		// Read once up front. The "Linux" branches below need the session OS set by
		// getNSSVersion(session, server); any other OS string takes the non-Linux path.
		osType = session.getOSType();

		//--- initiate the XML request
		try
		{
			// The element returned here is the device-info element chosen by getDeviceInfoXML, and
			// all lookups below are made inside it.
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
			// Each probe looks up one child and runs the result check only if it exists. An absent
			// element is not an error; only a present one whose check throws NSSException sets its
			// flag.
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

		// The major and minor number probes run only for a "Linux" session, so on other systems
		// both flags stay 0 but the numbers are never read either.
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
			// A failed partitions check replaces the partition list with a single unknown marker
			// further down.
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
			// A failed DOS check later makes the drive report DOS, the same outcome as the
			// TAG_HASDOS tag being present.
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
			// This flag is consulted only inside the RAID branch, where a failure replaces the
			// RAID segment list with one unknown entry.
			missingSegmentInfoTag = 1;
		}



		//--- Now get the parts of this tag
		try
		{
			// Unlike the probes above, a failure while filling the twelve top-level fields aborts
			// the call with its NSSException.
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

			// Size must parse as a decimal long. Free size is parsed only when its check passed,
			// and -1 marks it unknown; non-numeric text in either becomes NSSException 21702.
			sectorSize = Long.parseLong(deviceSizeTag.getTagContent());

			if (missingFreeSize == 1)
			{
				freeSize = (long)-1;
			}
			else
			{
				freeSize = Long.parseLong(deviceFreeSizeTag.getTagContent());
			}

			driveInfo = new NSSDiskDrive(session, deviceName, deviceid, sectorSize, freeSize);
		}
		catch (NumberFormatException nfe)
		{
			throw new NSSException(21702);
		}

		// A failed partitions check gives a one-element list whose segment ID is the localized
		// StateUnknown string, plus a partition count of -1, so callers can tell "unknown" apart
		// from zero partitions.
		if (missingPartitionsTag == 1)
		{
			// a single placeholder segment marks the partitions as unknown
			ArrayList segmentList = new ArrayList();
			NSSSegment segmentUnknown = new NSSSegment(session);
			segmentUnknown.setSegmentID(NSS.getString(session, "StateUnknown"));
			segmentList.add(segmentUnknown);

			driveInfo.setPartitionList(segmentList);
			driveInfo.setNumberOfPartitions(-1);
		}
		else if (deviceSegmentsTag.tagFound() == true)
		{
			int iterations;

			ArrayList segmentList = new ArrayList();
			iterations = 0;

			NSSSegment segmentInfo;
			findthisTag = deviceSegmentsTag.getTagElement();
			// tag is reused as the loop cursor; the device element it held earlier is not read
			// again after getTagContents.
			while ((tag = findthisTag.getNextTag()) != null)
			{
				if (tag.getTagName().equals(NSS.getXMLTag("TAG_PARTITION")))
				{
					try
					{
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
					// On a "Linux" session the partition ID is kept as sent. Otherwise it goes
					// through NSS.hexToDecimal and the returned long is stored as a decimal
					// string.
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

					// The display name is the localized partition-type label, the localized
					// separator and the ID, joined by single spaces.
					String displayName = typeStr + " " + text + " " + segmentID;
					segmentInfo.setDisplayName(displayName);

					// Mount data is read only when present. "swap" sets the swap flag and "/" the
					// mount-point flag, both compared ignoring case; any other path is stored but
					// sets neither flag here.
					if (segmentMPATag.tagFound() == true)
					{
						String cnt = segmentMPATag.getTagContent();
						segmentInfo.setMountPoint(cnt);

						boolean isSwap = cnt.equalsIgnoreCase("swap") == true;
						segmentInfo.setHasSwap(isSwap);

						boolean isMP = cnt.equalsIgnoreCase("/") == true;
						segmentInfo.setHasMountPoint(isMP);
					}

					// Boot and SYS come from the mere presence of their tags, not from their text.
					segmentInfo.setHasBoot(segmentIsBootable.tagFound());
					segmentInfo.setHasSYS(segmentHasSYSTag.tagFound());

					segmentList.add(segmentInfo);

					// Only TAG_PARTITION children are counted, so iterations ends equal to the
					// size of segmentList.
					iterations++;
				}
			}
			driveInfo.setPartitionList(segmentList);
			driveInfo.setNumberOfPartitions(iterations);
		}

		// Shared, multipath and mirror-device are only ever set to true here; an absent tag leaves
		// whatever NSSDiskDrive holds by default.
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

		// TAG_MIRRORED alone marks the drive as a mirror device, even when no TAG_DEVICEMIRROR
		// details follow.
		if (driveMirrorElementCountTag.tagFound() == true)
		{
			driveInfo.setIsMirrorDevice(true);
		}

		// The strings come from the TAG_MAJORVERSION and TAG_MINORVERSION slots of the main tag
		// list, gated by the flags set from the number probes above.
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
			// RAID details live inside the TAG_DEVICERAID element itself, so its element becomes
			// the new cursor before its fields are filled.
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

				// Element count and restripe flag default to 0 when their tags are absent; type,
				// element size and stripe size have no default.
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
				// The restripe flag is true for any nonzero number, so "2" gives true and "0"
				// gives false.
				driveInfo.setRaidRestripeFlag(restripeFlag != 0);
			}
			catch (NumberFormatException nfe)
			{
				throw new NSSException(21702);
			}

			// Unlike the partition case, the unknown marker here is the localized string itself
			// rather than an NSSSegment, and the segment count is set to -1.
			if (missingSegmentInfoTag == 1)
			{
				ArrayList segmentList = new ArrayList();
				segmentList.add(NSS.getString(session, "StateUnknown"));
				// The drive receives a shallow copy, so later changes to the local list do not
				// reach it.
				driveInfo.setSegmentList((ArrayList)segmentList.clone());
				driveInfo.setNumberOfSegments(-1);
			}
			else if (driveSegmentInfoTag.tagFound() == true)
			{
				ArrayList segmentList2 = new ArrayList();

				NSSSegment segmentInfoPtr2;
				findthisTag = driveSegmentInfoTag.getTagElement();
				// Children of TAG_SEGMENTINFO are a TAG_NUMSEGMENTS count, parsed as an int and
				// stored directly, or TAG_SEGMENT entries turned into NSSSegment objects. Other
				// tags are ignored, and the stored count is the server's figure, not the list
				// size.
				while ((tag = findthisTag.getNextTag()) != null)
				{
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
							// Every RAID segment gets type 0xCF whatever the server sent; mirror
							// segments below receive the same value.
							segmentInfoPtr2.setType(0xCF);

							// Add segment to the list
							segmentList2.add(segmentInfoPtr2);
						}
					}
				}
			    // A list set here can still be replaced by the mirror branch below, since both use
			    // setSegmentList.
			    driveInfo.setSegmentList((ArrayList)(segmentList2.clone()));
			}
		}

		// Check if the Drive is a mirrored drive
		if (driveIsMirrorTag.tagFound() == true)
		{
			// The mirror container becomes the cursor, and status, percent and mirror count must
			// then parse as numbers or the call throws 21702.
			tag = driveIsMirrorTag.getTagElement();
			try
			{
				tag.getTagContents(mirrorInfoXMLTagList);
			}
			catch (NSSException e)
			{
				throw e;
			}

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

			// When mirror segment info is present it replaces the segment list, including any list
			// the RAID branch just set.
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
							// Each segment's percent must be a decimal long; its value is only
							// used in the label below.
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
						// MessageFormat puts the percent text in place of the {0} argument of the
						// localized RemirroringLabel pattern, so percent 40 appears as "40" inside
						// that label.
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
			// For a mirror the RAID segment size is set to the drive's total size, overwriting any
			// value stored by the RAID branch.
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
		// Returns the partition IDs as the server sent them, with no hex or decimal conversion,
		// which differs from getDeviceInfo on non-Linux sessions. The device ID is placed inside
		// TAG_DEVICEID under the list-partitions command.
		NSSXMLTagList partitionIDTag = new NSSXMLTagList("TAG_PARTITIONID", 4);
		NSSXMLTagList partitionTYPETag = new NSSXMLTagList("TAG_PARTITIONTYPE", 4);

		NSSXMLTagList[] partitionsTag = new NSSXMLTagList[] { partitionIDTag,
														partitionTYPETag,
														};

	    NSSXMLElement tag = null;
		NSSXMLElement tagElem = null;
	    NSSXMLElement tagReturned = null;
		ArrayList	partitionsList = new ArrayList();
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
			// The reply is checked at the device section and at its list-partitions child before
			// any partition is read.
			tag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, buff.toString());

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

		// The list element's first child must be TAG_PARTITIONS, otherwise the empty list comes
		// back. Partitions without an ID are skipped, and a parse failure on any one throws its
		// NSSException.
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

					if (partitionIDTag.tagFound() == true)
					{
						partitionsList.add(partitionIDTag.getTagContent());
					}
				}
		    }
		}
	    return(partitionsList);
	}


    /**
     * Builds an NSSMultiPath from the element returned by getPathInfoXML. An object is created
     * only when the first child is TAG_PATHINFO; otherwise null is returned. pathID must parse as
     * a decimal long because it becomes the object's path number.
     */
    public NSSMultiPath getPathInfo (NSSSession session,
              NSSServer server, String deviceID, String pathID)
                throws NSSClientException, NSSException {
       NSSXMLElement pathInfo;
       NSSXMLElement element;
       NSSXMLElement deviceElement;

       NSSMultiPath multiPath = null;

       // Slots: 0 device name, 1 path name, 2 priority, 3 adapter ID, 4 port, 5 the status
       // container read separately.
       NSSXMLTagList[] pathInfoTags = new NSSXMLTagList[6];
       pathInfoTags[0] = new NSSXMLTagList("TAG_DEVICENAME", 4);
       pathInfoTags[1] = new NSSXMLTagList("TAG_PATHNAME", 4);
       pathInfoTags[2] = new NSSXMLTagList("TAG_PRIORITY", 4);
       pathInfoTags[3] = new NSSXMLTagList("TAG_ADAPTERID", 4);
       pathInfoTags[4] = new NSSXMLTagList("TAG_PORT", 4);
       pathInfoTags[5] = new NSSXMLTagList("TAG_STATUS", 1);

       // Path status is signalled by the presence of empty child tags rather than by values.
       NSSXMLTagList[] statusTags = new NSSXMLTagList[3];
       statusTags[0] = new NSSXMLTagList("TAG_UP", 1);
       statusTags[1] = new NSSXMLTagList("TAG_SELECTED", 1);
       statusTags[2] = new NSSXMLTagList("TAG_LOADBALANCE", 1);

       try {
          pathInfo = getPathInfoXML(server, deviceID, pathID);
       } catch (NSSClientException n) {
               throw n;
       } catch (NSSException n) {
               throw n;
       }

       // get the device name, path name, priority, adapter ID, port
       // and status
       element = pathInfo.getNextTag();
       // The result check by getPathInfoXML covers only the get-path-info level; this test guards
       // the path-info level below it.
       if (element.getTagName().equals(NSS.getXMLTag ("TAG_PATHINFO"))) {
          try {
             element.getTagContents(pathInfoTags);
          } catch (NSSException n) {
                throw n;
          }
          String deviceName = pathInfoTags[0].getTagContent();
          String pathName = pathInfoTags[1].getTagContent();
          // Priority, port and adapter ID are parsed as decimal longs. The constructor takes path,
          // adapter, priority, port, an order different from the tag slots.
          long priority = Long.parseLong(pathInfoTags[2].getTagContent());
          long port = Long.parseLong(pathInfoTags[4].getTagContent());
          long adapterID = Long.parseLong(pathInfoTags[3].getTagContent());
          multiPath = new NSSMultiPath(session, Long.parseLong(pathID),
                                        adapterID, priority, port);
          multiPath.setPathName (pathName);
          multiPath.setDeviceName (deviceName);
          // The status block is read only when slot 5 reports content. The three flags are only
          // ever set to true here.
          if (pathInfoTags[5].contentFound()) {
              deviceElement = pathInfoTags[5].getTagElement();
              try {
                 deviceElement.getTagContents(statusTags);
              } catch (NSSException n) {
                    throw n;
              }
              if (statusTags[0].tagFound()) {
                  multiPath.setPathUp (true);
              }
              if (statusTags[1].tagFound()) {
                  multiPath.setSelected (true);
              }
              if (statusTags[2].tagFound()) {
                  multiPath.setLoadBalanced (true);
              }
          }
       }
       return (multiPath);
    } // getPathInfo


    /**
     * Makes pathID the selected path, sending it as a decimal long. The reply is checked at
     * TAG_DEVICE and then at the element reached by two getNextTag steps, which assumes the
     * multipath element is the device section's first child and the command its first child.
     */
    public void selectPath (NSSServer server, long pathID)
                throws NSSClientException, NSSException {
        NSSXMLElement deviceElement;
        NSSXMLElement element;
        NSSXMLElement pathElement;

        StringBuffer xmlCmd = null;

        xmlCmd = new StringBuffer("<"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + NSS.getXMLTag("TAG_DEVICE")
                + "><"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "><"
                + NSS.getXMLTag("TAG_SELECTPATH")
                + "><"
                + NSS.getXMLTag("TAG_PATHID")
                + ">"
                + Long.toString(pathID)
                + "</"
                + NSS.getXMLTag("TAG_PATHID")
                + "></"
                + NSS.getXMLTag("TAG_SELECTPATH")
                + "></"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "></"
                + NSS.getXMLTag("TAG_DEVICE")
                + "></"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + ">");

        try {
            deviceElement = XMLWriteThenRead(server,
                    NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
            element = deviceElement.getTagElement(NSS
                    .getXMLTag("TAG_DEVICE"));
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_DEVICE"),
                    element);

            element = element.getNextTag();  // Get multipath tag
            pathElement = element.getNextTag();  // Get selectpath tag
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_SELECTPATH"),
                    pathElement);
        } catch (NSSClientException n) {
            throw n;
        } catch (NSSException n) {
            throw n;
        }

    } // selectPath

    /**
     * Sets a path's priority, both numbers sent in decimal. When override is true an empty
     * TAG_INSERT element follows TAG_PRIORITY inside the command. The reply is checked with the
     * same two-step walk as selectPath.
     */
    public void setPathPriority (NSSServer server, long pathID,
             long priority, boolean override)
                throws NSSClientException, NSSException {
        NSSXMLElement deviceElement;
        NSSXMLElement element;
        NSSXMLElement pathElement;

        StringBuffer xmlCmd = null;

        xmlCmd = new StringBuffer("<"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + NSS.getXMLTag("TAG_DEVICE")
                + "><"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "><"
                + NSS.getXMLTag("TAG_SETPATHPRIORITY")
                + "><"
                + NSS.getXMLTag("TAG_PATHID")
                + ">"
                + Long.toString(pathID)
                + "</"
                + NSS.getXMLTag("TAG_PATHID")
                + "><"
                + NSS.getXMLTag("TAG_PRIORITY")
                + ">"
                + Long.toString(priority)
                + "</"
                + NSS.getXMLTag("TAG_PRIORITY")
                + ">");

        if (override) {
            xmlCmd.append("<" + NSS.getXMLTag("TAG_INSERT") + "></"
                    + NSS.getXMLTag("TAG_INSERT") + ">");
        }
        xmlCmd.append("</"
                + NSS.getXMLTag("TAG_SETPATHPRIORITY")
                + "></"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "></"
                + NSS.getXMLTag("TAG_DEVICE")
                + "></"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + ">");

        try {
            deviceElement = XMLWriteThenRead(server,
                    NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
            element = deviceElement.getTagElement(NSS
                    .getXMLTag("TAG_DEVICE"));
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_DEVICE"),
                    element);

            element = element.getNextTag();  // Get multipath tag
            pathElement = element.getNextTag();  // Get setpathpriority tag
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_SETPATHPRIORITY"),
                    pathElement);
        } catch (NSSClientException n) {
            throw n;
        } catch (NSSException n) {
            throw n;
        }

    } // setPathPriority

    /**
     * Sets one path up or down by sending the literal word "up" or "down" in TAG_STATE. The reply
     * check walks device, multipath and then the set-path-state element.
     */
    public void setPathState (NSSServer server, long pathID,
             boolean up)
                throws NSSClientException, NSSException {
        NSSXMLElement deviceElement;
        NSSXMLElement element;
        NSSXMLElement pathElement;

        StringBuffer xmlCmd = null;

        xmlCmd = new StringBuffer("<"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + NSS.getXMLTag("TAG_DEVICE")
                + "><"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "><"
                + NSS.getXMLTag("TAG_SETPATHSTATE")
                + "><"
                + NSS.getXMLTag("TAG_PATHID")
                + ">"
                + Long.toString(pathID)
                + "</"
                + NSS.getXMLTag("TAG_PATHID")
                + ">");

        if (up) {
            xmlCmd.append("<" + NSS.getXMLTag("TAG_STATE") + ">"
                  + "up"
                  + "</" + NSS.getXMLTag("TAG_STATE") + ">");
        } else {
            xmlCmd.append("<" + NSS.getXMLTag("TAG_STATE") + ">"
                  + "down"
                  + "</" + NSS.getXMLTag("TAG_STATE") + ">");
        }
        xmlCmd.append("</"
                + NSS.getXMLTag("TAG_SETPATHSTATE")
                + "></"
                + NSS.getXMLTag("TAG_MULTIPATH")
                + "></"
                + NSS.getXMLTag("TAG_DEVICE")
                + "></"
                + NSS.getXMLTag("TAG_NSSREQUEST")
                + ">");

        try {
            deviceElement = XMLWriteThenRead(server,
                    NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
            element = deviceElement.getTagElement(NSS
                    .getXMLTag("TAG_DEVICE"));
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_DEVICE"),
                    element);

            element = element.getNextTag();  // Get multipath tag
            pathElement = element.getNextTag();  // Get setpathstate tag
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_SETPATHSTATE"),
                    pathElement);
        } catch (NSSClientException n) {
            throw n;
        } catch (NSSException n) {
            throw n;
        }

    } // setPathState

   /**
    * Lists a device's path IDs as the strings NSS.toHexString makes from each child value parsed
    * as a decimal long. Every child of the multipaths element is read, whatever its tag name.
    */
   public ArrayList getDeviceMultiPaths (NSSSession session,
              NSSServer server, String deviceID)
      throws NSSClientException, NSSException {
      NSSXMLElement element;
      NSSXMLElement listMultiPathsElement;
      NSSXMLElement pathsElement;
      NSSXMLElement pathInfo;

      ArrayList multiPathIDs = new ArrayList();

      StringBuffer xmlCmd = null;

      // setup xmlCmd
      xmlCmd = new StringBuffer("<"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                  + "><"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE")
                  + "><"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_MULTIPATH")
                  + "><"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LISTMULTIPATHS")
                  + "><"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICEID")
                  + ">" + deviceID + "</"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICEID")
                  + "></"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LISTMULTIPATHS")
                  + "></"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_MULTIPATH")
                  + "></"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE")
                  + "></"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                  + ">");

      try {
         pathsElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
         element = pathsElement.getTagElement(com.novell.nss.managelib.NSS
                     .getXMLTag("TAG_DEVICE"));
         XMLCheckTagAndResult(com.novell.nss.managelib.NSS
                                     .getXMLTag("TAG_DEVICE"), element);
         // Two getNextTag steps reach list-multipaths, relying on it being the first child of the
         // first child of the device section.
         listMultiPathsElement = element.getNextTag(); // multipath tag
         listMultiPathsElement =
               listMultiPathsElement.getNextTag(); // listmultipaths
         XMLCheckTagAndResult(com.novell.nss.managelib.NSS
                     .getXMLTag("TAG_LISTMULTIPATHS"), listMultiPathsElement);

      } catch (NSSClientException n) {
              throw n;
      } catch (NSSException n) {
              throw n;
      }

      // get back the multipaths element
      pathsElement = listMultiPathsElement.getNextTag();
      // A missing or differently named multipaths element gives an empty list.
      if (pathsElement != null &&
          pathsElement.getTagName().equals(NSS.getXMLTag ("TAG_MULTIPATHS"))) {
         pathInfo = pathsElement.getNextTag();
         while  (pathInfo != null) {
               multiPathIDs.add(com.novell.nss.managelib.NSS.toHexString(session,
                        Long.parseLong(pathInfo.getTagValue())));
               pathInfo = pathsElement.getNextTag();
         }
      }
      return (multiPathIDs);
   } // getDeviceMultiPaths

   public NSSXMLElement getPathInfoXML (NSSServer server, String deviceID,
              String pathID) throws NSSClientException, NSSException {
        // Requests the info of one path of one device, both IDs placed in the request as given,
        // and returns the checked TAG_GETPATHINFO element, whose first child getPathInfo expects
        // to be TAG_PATHINFO.
        StringBuffer xmlCmd = new StringBuffer("");
        NSSXMLElement deviceRequestElement;
        NSSXMLElement deviceElement;
        NSSXMLElement element;
        String tag;

        tag = "";
        xmlCmd = new StringBuffer("<"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_MULTIPATH")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_GETPATHINFO")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICEID")
                + ">"
                + deviceID
                + "</"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICEID")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PATHID")
                + ">"
                + pathID
                + "</"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PATHID")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_GETPATHINFO")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_MULTIPATH")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                + ">");

        try {
           deviceElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
           tag = com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE");
           element = deviceElement.getTagElement(tag);
           XMLCheckTagAndResult(tag, element);

           // The tag is set before the walk so the check names get-path-info, reached by two
           // getNextTag steps from the device section.
           tag = com.novell.nss.managelib.NSS.getXMLTag("TAG_GETPATHINFO");
           element = element.getNextTag();  // get multipath tag
           element = element.getNextTag();  // get getpathinfo tag
           XMLCheckTagAndResult(tag, element);
        } catch (NSSClientException n) {
                throw n;
        } catch (NSSException n) {
                throw n;
        }
        return (element);
   } // getPathInfoXML

   public NSSSegment getPartitionInfo  (NSSSession session,
            NSSServer server, String SegmentID)
            throws NSSClientException, NSSException {
        // Fetches one partition by ID and converts the reply into an NSSSegment. If the partition
        // section has no child, or the child is neither TAG_GETPARTITIONINFO nor
        // TAG_PARTITIONINFO, a new NSSSegment with nothing set comes back instead of an error.
        StringBuffer xmlCmd = new StringBuffer("");
        NSSXMLElement partition;
        NSSXMLElement element;
        NSSSegment segment = null;
        String tag = null;
        String deviceName;
        String deviceID;
        String segmentName;
        String state;
        String label;
        long sectorStart;
        long numSectors;
        String poolName;
        String growable;
        String shrinkable;
        String raidID;
        String mirrorID;
        String growSize;
        int lValue = 0;

        segment = new NSSSegment(session);

        // partition info tags to read from the reply
        NSSXMLTagList[] segmentInfoTags = new NSSXMLTagList[15];
        // Slot use below: 0 device name, 1 partition name, 2 device ID, 3 state, 4 type, 6 label,
        // 7 start, 8 length, 9 pool, 10 growable, 11 grow size, 12 shrinkable, 13 mirror ID, 14
        // RAID ID. The stored segment ID is the argument, not a slot.
        segmentInfoTags[0] = new NSSXMLTagList("TAG_DEVICENAME", 1);
        segmentInfoTags[1] = new NSSXMLTagList("TAG_PARTITIONNAME", 1);
        segmentInfoTags[2] = new NSSXMLTagList("TAG_DEVICEID", 4);
        segmentInfoTags[3] = new NSSXMLTagList("TAG_STATE", 1);
        segmentInfoTags[4] = new NSSXMLTagList("TAG_PARTITIONTYPE", 4);
        segmentInfoTags[5] = new NSSXMLTagList("TAG_PARTITIONID", 4);
        segmentInfoTags[6] = new NSSXMLTagList("TAG_LABEL", 1);
        segmentInfoTags[7] = new NSSXMLTagList("TAG_STARTINGSECTOR", 4);
        segmentInfoTags[8] = new NSSXMLTagList("TAG_NUMSECTORS", 4);
        segmentInfoTags[9] = new NSSXMLTagList("TAG_POOLNAME", 1);
        segmentInfoTags[10] = new NSSXMLTagList("TAG_GROWABLE", 1);
        segmentInfoTags[11] = new NSSXMLTagList("TAG_GROWSIZE", 1);
        segmentInfoTags[12] = new NSSXMLTagList("TAG_SHRINKABLE", 1);
        segmentInfoTags[13] = new NSSXMLTagList("TAG_MIRRORID", 1);
        segmentInfoTags[14] = new NSSXMLTagList("TAG_RAIDID", 1);

        // build xml request command
        xmlCmd = new StringBuffer("<"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_GETPARTITIONINFO")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITIONID")
                + ">"
                + SegmentID
                + "</"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITIONID")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_GETPARTITIONINFO")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION")
                + "></"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                + ">");

        try {
            partition =
                XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
            tag = com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION");
            element = partition.getTagElement(tag);
            XMLCheckTagAndResult(tag, element);
        } catch (NSSClientException n) {
                throw n;
        } catch (NSSException n) {
                throw n;
        }

        // The check above covered the partition section; only its first child is examined here.
        element = element.getNextTag();
        if (element != null) {
            // get the partition info tags
            if (!(element.getTagName().equals(NSS.getXMLTag("TAG_GETPARTITIONINFO")) ||
                   element.getTagName().equals(NSS.getXMLTag("TAG_PARTITIONINFO")))) {
                return segment;
            }
        } else {
            return segment;
        }
        try {
            element.getTagContents(segmentInfoTags);
        } catch (NSSException n) {
            throw n;
        }

        deviceName = segmentInfoTags[0].getTagContent();
        segmentName = segmentInfoTags[1].getTagContent();
        deviceID = segmentInfoTags[2].getTagContent();
        state = null;
        if (segmentInfoTags[3].tagFound()) {
            state = segmentInfoTags[3].getTagContent();
        }
        label = null;
        if (segmentInfoTags[6].tagFound()) {
            label = segmentInfoTags[6].getTagContent();
        }
        // Start and length are in sectors and must parse as decimal longs.
        sectorStart = Long.parseLong(segmentInfoTags[7].getTagContent());
        numSectors = Long.parseLong(segmentInfoTags[8].getTagContent());
        // lValue stays 0 when no type arrives, and 0 is then treated as "no type" and not passed
        // to setType.
        if (segmentInfoTags[4].tagFound()) {
            lValue = Integer.parseInt(segmentInfoTags[4].getTagContent());
        }
        // Growable and shrinkable pass through "true"/"false" strings and back; the result is
        // simply whether each tag was present.
        if (segmentInfoTags[10].tagFound()) {
            growable = Boolean.toString(true);
        } else {
            growable = Boolean.toString(false);
        }
        if (segmentInfoTags[12].tagFound()) {
            shrinkable = Boolean.toString(true);
        } else {
            shrinkable = Boolean.toString(false);
        }
        growSize = null;
        if (segmentInfoTags[11].tagFound()) {
           growSize = segmentInfoTags[11].getTagContent();
        }
        poolName = null;
        if (segmentInfoTags[9].tagFound()) {
            poolName = segmentInfoTags[9].getTagContent();
        }
        // check for an mirror id and then for a RAID id
        raidID = null;
        // A mirror ID of "0" is ignored, and a RAID ID, when present, overwrites the mirror ID
        // because it is assigned second.
        if (segmentInfoTags[13].tagFound() &&
               !segmentInfoTags[13].getTagContent().equals("0")) {
            raidID = segmentInfoTags[13].getTagContent();
        }
        if (segmentInfoTags[14].tagFound()) {
            raidID = segmentInfoTags[14].getTagContent();
        }

        segment.setDeviceName(deviceName);
        segment.setSegmentName(segmentName);
        segment.setDeviceID(deviceID);
        segment.setSegmentID(SegmentID);
        segment.setStatus(state);
        segment.setSegmentLabel(label);
        // Offset and size are stored as strings of sectors times 512: start 2048 and 4096 sectors
        // give "1048576" and "2097152". A product beyond Long.MAX_VALUE wraps to a negative
        // number.
        segment.setSegmentOffset(Long.toString(sectorStart * 512));
        segment.setSegmentSize(Long.toString(numSectors * 512));
        segment.setGrowable(Boolean.parseBoolean(growable));
        segment.setShrinkable(Boolean.parseBoolean(shrinkable));
        // Optional values are set only when present, so NSSSegment keeps its defaults for the
        // rest; an empty RAID ID counts as absent.
        if (raidID != null && raidID.length() != 0) {
           segment.setRAIDID(raidID);
        }
        if (growSize != null) {
           segment.setGrowSize(growSize);
        }
        if (lValue != 0) {
           segment.setType(lValue);
        }
        if (poolName != null) {
           segment.setPoolName(poolName);
        }
        return segment;
   } // getPartitionInfo

   public void modifyPartition (NSSSession session,
          NSSServer server, NSSSegment segment)
          throws NSSClientException, NSSException {

      // Sends label, grow-size and shrink-size changes for one partition. A null segment or a null
      // or empty segment ID throws NSSException 30250 before anything is sent.
      NSSXMLElement partition;
      NSSXMLElement element;
      String tag = null;

      if (segment == null) {
          throw new NSSException(30250);
      }
      String osType = session.getOSType();

      String SegmentID = segment.getSegmentID();
      if ((SegmentID == null) || (SegmentID.length() < 1)) {
          throw new NSSException(30250);
      }

      // A "NetWare" session sends the ID through NSS.hexToDecimal; any other OS string sends it
      // unchanged.
      if (osType.equalsIgnoreCase ("NetWare")) {
          SegmentID = Long.toString(com.novell.nss.managelib.NSS.hexToDecimal
                    (session, SegmentID));
      }

      // build xml request command
      StringBuffer xmlCmd = new StringBuffer("<"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_MODIFYPARTITION")
                + "><"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITIONID")
                + ">"
                + SegmentID
                + "</"
                + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITIONID")
                + ">");

      // A null or empty label is left out, so this request never sets a label to the empty string.
      String tmpValue = segment.getSegmentLabel();
      if (tmpValue != null && tmpValue.length() > 0) {
          xmlCmd.append("<"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LABEL")
                  + ">" + tmpValue + "</"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LABEL") + ">");
      }

      // check if the segment is growable and if so set the grow value
      if (segment.getGrowable()) {
         // Sent only when getGrowable is true, as the String.valueOf text of getGrowSize.
         tmpValue = String.valueOf(segment.getGrowSize());
         if (tmpValue != null && tmpValue.length() > 0) {
             xmlCmd.append("<"
                     + com.novell.nss.managelib.NSS.getXMLTag("TAG_GROWSIZE")
                     + ">"
                     + tmpValue
                     + "</"
                     + com.novell.nss.managelib.NSS.getXMLTag("TAG_GROWSIZE")
                     + ">");
         }
      }
                
      // check if the segment is shrinkable and if so set the shrinkable value
      if (segment.getShrinkable()) {
         // Sent only when getShrinkable is true, as the String.valueOf text of getShrinkSize.
         tmpValue = String.valueOf(segment.getShrinkSize());
         if (tmpValue != null && tmpValue.length() > 0) {
             xmlCmd.append("<"
                     + com.novell.nss.managelib.NSS.getXMLTag("TAG_SHRINKSIZE")
                     + ">"
                     + tmpValue
                     + "</"
                     + com.novell.nss.managelib.NSS.getXMLTag("TAG_SHRINKSIZE")
                     + ">");
         }
      }

      xmlCmd.append("</"
              + com.novell.nss.managelib.NSS.getXMLTag("TAG_MODIFYPARTITION")
              + "></"
              + com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION")
              + "></"
              + com.novell.nss.managelib.NSS.getXMLTag("TAG_NSSREQUEST")
              + ">");
      try {
          partition =
                XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlCmd.toString());
          tag = NSS.getXMLTag ("TAG_PARTITION");
          element = partition.getTagElement(tag);
          XMLCheckTagAndResult(tag, element);
          // Both the partition section and its modify-partition child are checked; nothing else is
          // read from the reply.
          tag = NSS.getXMLTag ("TAG_MODIFYPARTITION");
          element = element.getTagElement(tag);
          XMLCheckTagAndResult(tag, element);
      } catch (NSSClientException n) {
              throw n;
      } catch (NSSException n) {
              throw n;
      }
   } // modifyPartition


	/**
	 * Asks the server to choose the default path for a device, sending the device ID as a decimal
	 * long inside the select-default-path command.
	 */
	public void setDefaultPath(NSSServer nssServer, long deviceID)
		throws NSSClientException, NSSException
	{
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICEID"));
		requestBuf.append(">");
		requestBuf.append(Long.toString(deviceID));
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICEID"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		// Only requestStr is used from here on; the buffer reference is cleared.
		requestBuf = null;
		
		String tagName;

		try {
			returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD,
												requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "selectDefaultPath"
			
			NSSXMLElement xcg = deviceElement.getNextTag().getNextTag();
			XMLCheckTagAndResult(NSS.getXMLTag("TAG_SELECTDEFAULTPATH"), xcg);
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}
	}
	
	
	/**
	 * Sends an empty reset-registry command under device and multipath. It takes no arguments, and
	 * success means both checks below pass.
	 */
	public void resetRegistry(NSSServer nssServer)
		throws NSSClientException, NSSException
	{
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
						
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_RESETREGISTRY"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_RESETREGISTRY"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_MULTIPATH"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");

		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		try {
			returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD, requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "resetRegistry"
			NSSXMLElement xcg = deviceElement.getNextTag().getNextTag();
			XMLCheckTagAndResult(NSS.getXMLTag("TAG_RESETREGISTRY"), xcg);
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
	}

	
	/**
	 * Returns the TAG_POOLNAME text of each TAG_POOLSIMPLEINFO in the device's pool list, the
	 * device named by object ID. If the device section's first child is not the list-device-pools
	 * element, the list stays empty.
	 */
	public ArrayList getDevicePools(NSSServer nssServer, String deviceID)
		throws NSSClientException, NSSException
	{
		ArrayList poolList = new ArrayList();
		NSSXMLElement returnRoot = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
				
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_LISTDEVICEPOOLS"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_OBJECTID"));
		requestBuf.append(">");
		requestBuf.append(deviceID);
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_OBJECTID"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_LISTDEVICEPOOLS"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_DEVICE"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");

		requestStr = requestBuf.toString();
		requestBuf = null;
		
		NSSXMLElement xcg = null;
		
		
		String tagName;
		NSSXMLElement devicePoolsElement = null;

		try {
			returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD, requestStr);
			tagName = NSS.getXMLTag("TAG_DEVICE");
			NSSXMLElement deviceElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deviceElement);
			
			// check tag and result for data element "devicePools"
			xcg = deviceElement.getNextTag();
			if( xcg != null && xcg.getTagName().equals( NSS.getXMLTag("TAG_LISTDEVICEPOOLS") ) ){
				devicePoolsElement = xcg;
			}
			
			// Get the individual pools, reading each pool's tag contents
			//    at one step.		
						
			NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_POOLNAME", 4)
			};
			
			String pool;
			NSSXMLElement simplePoolInfoElement = null;
			// Children with other tag names are skipped, entries without a pool name add nothing,
			// and a parse failure returns the names collected so far.
			if( devicePoolsElement != null ) {
				while( true ) {
					simplePoolInfoElement = devicePoolsElement.getNextTag();
			        if( simplePoolInfoElement == null ) {
						break;
					}
					if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO") ) ) {
						try {
							simplePoolInfoElement.getTagContents(tagLists);
						}
						catch( NSSException ex ){
							return poolList;
						}
						if( tagLists[0].tagFound() ) {
							pool = tagLists[0].getTagContent();
							poolList.add( pool );
						}				
					}
				}
			}
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return( poolList );
	}


	
	/**
	 * Returns the checked TAG_SERVER element of a list-pools reply, not the list itself, so
	 * callers step one getNextTag to reach TAG_LISTPOOLS. With simple false the list-pools element
	 * carries an empty TAG_NOSNAPSHOT child.
	 */
	public NSSXMLElement listServerPoolsXML(NSSServer nssServer, boolean simple)
		throws NSSClientException, NSSException
	{
		NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		//  <nssRequest><server><listPools/></server></nssRequest>
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append(">");
		if( simple ) {
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append("/>");
		}
		else{

			// list pools with the no-snapshot flag set
			
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_NOSNAPSHOT"));
			requestBuf.append("/></");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPOOLS"));
			requestBuf.append(">");
		}
		
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		try {
			NSSXMLElement returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD, requestStr);
			tagName = NSS.getXMLTag("TAG_SERVER");
			NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, serverElement);
			
			// callers step from the server element to the "listPools" element
			xcg = serverElement;
			
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}

		return( xcg );
	}
	

	/**
	 * Returns pool names, requesting with simple set to true. With showActive only pools whose
	 * TAG_POOLSTATE equals "Active", ignoring case, are kept.
	 */
	public ArrayList listServerPools(NSSServer nssServer, boolean showActive)
		throws NSSClientException, NSSException
	{
		ArrayList serverPoolList = new ArrayList();
	
		NSSXMLElement xcg = null;
		
		// ArrayList of pool names that this method will return
		
		NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
				new NSSXMLTagList("TAG_POOLNAME", 4),
				new NSSXMLTagList("TAG_POOLSTATE", 4),
				new NSSXMLTagList("TAG_SHARED", 1)
		};
		
		try {
			xcg = listServerPoolsXML(nssServer,true);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}
						
		String pool, poolState;
		NSSXMLElement simplePoolInfoElement = null;
		
		//  at this point should have tag content in xcg
		xcg = xcg.getNextTag();
		// A missing or differently named first child of the server section gives an empty list.
		if( xcg != null && xcg.getTagName().equals(NSS.getXMLTag("TAG_LISTPOOLS")) ) {
			while( true ){
				simplePoolInfoElement = xcg.getNextTag();
				if( simplePoolInfoElement == null ) {
					break;
				}
				if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO") ) ) {
					try {
						simplePoolInfoElement.getTagContents(tagLists);
					}
					catch( NSSException ex ){
						// A parse failure on one entry returns the pools found so far.
						return( serverPoolList );
					}
					
					// An entry without a pool name is skipped in both modes; with showActive a
					// null state also leaves the pool out.
					if( tagLists[0].tagFound() ) {
						if( showActive ) {
							poolState = tagLists[1].getTagContent();
							if( poolState != null ){
								if( poolState.equalsIgnoreCase( "Active" ) ) {
									pool = tagLists[0].getTagContent();
									serverPoolList.add( pool );
								}
							}
						}
						else{
							pool = tagLists[0].getTagContent();
							serverPoolList.add( pool );							
						}
					}
				}
			}
		}
		
		return( serverPoolList );
	}

	
	/**
	 * Sends the list-pools request with the no-snapshot flag, simple false. With poolProperties
	 * false it returns pool names; with true it returns one NSSPoolProperties per entry carrying
	 * name, state and whether TAG_SHARED was present.
	 */
	public ArrayList listServerPools(NSSSession nssSession, NSSServer nssServer, boolean poolProperties)
		throws NSSClientException, NSSException
	{
		ArrayList serverPoolList = new ArrayList();

		NSSXMLElement xcg = null;
						
		String pool;
			
		NSSXMLTagList[] tagLists = new NSSXMLTagList[] {
				new NSSXMLTagList("TAG_POOLNAME", 4),
				new NSSXMLTagList("TAG_POOLSTATE", 4),
				new NSSXMLTagList("TAG_SHARED", 1)
		};

		try {
			xcg = listServerPoolsXML(nssServer, false);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		

		NSSXMLElement simplePoolInfoElement;
		
		//  at this point should have tag content in xcg
		xcg = xcg.getNextTag();
		// A null first child of the server section gives an empty list, as does a first child that
		// is not TAG_LISTPOOLS.
		if( xcg != null ) {
			NSSPoolProperties nssPoolProperties;
			
			if( xcg.getTagName().equals( NSS.getXMLTag("TAG_LISTPOOLS") ) ){
				while(true) {
					simplePoolInfoElement = xcg.getNextTag();
			        if( simplePoolInfoElement == null ) {
						break;
					}
					if( simplePoolInfoElement.getTagName().equals( NSS.getXMLTag("TAG_POOLSIMPLEINFO")) ) {
						try {
							simplePoolInfoElement.getTagContents(tagLists);
						}
						catch( NSSException ex ){
							// A parse failure returns what has been collected so far.
							return( serverPoolList );
						}
						
						// if only the pool names are requested
						if( poolProperties == false ) {
							if( tagLists[0].tagFound() ) {
								pool = tagLists[0].getTagContent();
								serverPoolList.add( pool );
							}
						}
						else{
							String poolName, poolState;
							boolean poolShareable = false;
							
							poolName = tagLists[0].getTagContent();
							poolState = tagLists[1].getTagContent();
							
							if( tagLists[2].tagFound() ) {
								poolShareable = true;
							}
							nssPoolProperties = new NSSPoolProperties(nssSession, poolName, poolState, poolShareable );
							serverPoolList.add( nssPoolProperties );
						}
					}
				}
			}
		}
		
		return( serverPoolList );
	}

	
	/**
	 * Lists every partition on the server as NSSSegment objects. getProperties asks for the detail
	 * type; replies then carry TAG_DETAILS, whose fields fill name, state, device, pool, size,
	 * grow and shrink data and label.
	 */
	public ArrayList listServerPartitions(NSSSession nssSession, NSSServer nssServer, boolean getProperties)
		throws NSSClientException, NSSException
	{
		ArrayList serverPartitionList = new ArrayList();
		NSSXMLElement returnRoot = null;
        NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		NSSXMLTagList[] tagLists;				
		NSSSegment nssPartition;

			// <nssRequest><server><listPartitions type=""></listPartitions></server></nssRequest>

			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
			requestBuf.append("><");
			requestBuf.append(NSS.getXMLTag("TAG_LISTPARTITIONS"));
			// The type attribute is "detail" or the empty string, and the list-partitions element
			// is written with an explicit close tag either way.
			if( getProperties ){
				requestBuf.append(" type=\"detail\"></");
			}
			else{
				requestBuf.append(" type=\"\"></");
			}
			requestBuf.append(NSS.getXMLTag("TAG_LISTPARTITIONS"));
			requestBuf.append("></");
			requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
			requestBuf.append("></");
			requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
			requestBuf.append(">");

			requestStr = requestBuf.toString();
			requestBuf = null;
										
			String tagName;
			try {
				returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD, requestStr);
				tagName = NSS.getXMLTag("TAG_SERVER");
				NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
				XMLCheckTagAndResult(tagName, serverElement);
				
				// check tag and result for data element "listPartitions"
				tagName = NSS.getXMLTag("TAG_LISTPARTITIONS");
				// Unlike getPartitions, this asks the server section and checks its
				// list-partitions child.
				xcg = serverElement.getTagElement(tagName);
				XMLCheckTagAndResult(tagName, xcg);
				
			}
			catch( NSSClientException ex ){
				throw( ex );
			}
			catch( NSSException ex ){
				throw( ex );
			}		
			
			// each partition element holds its ID, its type and optional details
						
			tagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_PARTITIONID", 4),
					new NSSXMLTagList("TAG_TYPE", 4),
					new NSSXMLTagList("TAG_DETAILS", 1)					
			};
			
			NSSXMLTagList[] detailTagLists;
			detailTagLists = new NSSXMLTagList[] {
					new NSSXMLTagList("TAG_PARTITIONNAME", 1),
					new NSSXMLTagList("TAG_STATE", 4),
					new NSSXMLTagList("TAG_DEVICEID", 4),
					new NSSXMLTagList("TAG_DEVICENAME", 1),
					new NSSXMLTagList("TAG_POOLNAME", 1),
					new NSSXMLTagList("TAG_SIZE", 4),
					new NSSXMLTagList("TAG_GROWABLE", 1),
					new NSSXMLTagList("TAG_GROWSIZE", 1),
					new NSSXMLTagList("TAG_SHRINKABLE", 1),
					new NSSXMLTagList("TAG_MIRRORID", 1),
					new NSSXMLTagList("TAG_RAIDID", 1),
					new NSSXMLTagList("TAG_LABEL", 1)
			};
									
			NSSXMLElement partitionElement;
			while( true ) {
				partitionElement = xcg.getNextTag();
		        if( partitionElement == null ) {
					break;
				}
				if( partitionElement.getTagName().equals( NSS.getXMLTag("TAG_PARTITION") ) ){
					try {
						partitionElement.getTagContents(tagLists);
					}
					catch( NSSException ex ){
						throw( ex );
					}
					
					nssPartition = new NSSSegment(nssSession);
					nssPartition.setSegmentID( tagLists[0].getTagContent() );
					// The type must parse as a decimal int.
					nssPartition.setType( Integer.parseInt( tagLists[1].getTagContent()) );

					if( tagLists[2].tagFound() ){
						NSSXMLElement xmlDetailsElement = tagLists[2].getTagElement();
						try {
							xmlDetailsElement.getTagContents(detailTagLists);
						}
						catch( NSSException ex ){
							throw( ex );
						}
						
						if( detailTagLists[0].tagFound() ){
							nssPartition.setSegmentName( detailTagLists[0].getTagContent() );
						}
						nssPartition.setStatus( detailTagLists[1].getTagContent() );
						nssPartition.setDeviceID( detailTagLists[2].getTagContent() );
						if( detailTagLists[3].tagFound() ){
							nssPartition.setDeviceName( detailTagLists[3].getTagContent() );
						}
						if( detailTagLists[4].tagFound() ){
							nssPartition.setPoolName( detailTagLists[4].getTagContent() );
						}
						
						// a RAID ID takes precedence over a mirror ID
						String raidID = null;
						if( detailTagLists[9].tagFound() ){
							raidID = detailTagLists[9].getTagContent();
						}
						if( detailTagLists[10].tagFound() ){
							raidID = detailTagLists[10].getTagContent();
						}
						if( raidID != null ){
							nssPartition.setRAIDID( raidID );
						}
						
						// Size is stored as the text the server sent, with no sector conversion,
						// unlike getPartitionInfo.
						nssPartition.setSegmentSize( detailTagLists[5].getTagContent() );
						
						if( detailTagLists[6].tagFound() ){
							nssPartition.setGrowable( true );
						}
						if( detailTagLists[7].tagFound() ){
							nssPartition.setGrowSize( detailTagLists[7].getTagContent() );
						}
						if( detailTagLists[8].tagFound() ){
							nssPartition.setShrinkable( true );
						}
						if( detailTagLists[11].tagFound() ){
							nssPartition.setSegmentLabel( detailTagLists[11].getTagContent() );
						}
					}
					// Every TAG_PARTITION becomes one entry, with or without details; a parse
					// failure throws rather than truncating the list as the pool listings do.
					serverPartitionList.add(nssPartition);						
				}
			}				
					
				
		return( serverPartitionList );
	}


	
	
	public NSSXMLElement getServerFreeSpaceXML(NSSServer nssServer, boolean detail)
		throws NSSClientException, NSSException
	{
		// Sends get-server-free-space, with a type attribute of "detail" when detail is true, and
		// returns the checked TAG_SERVER element; callers step to its first child for the
		// free-space data.
		NSSXMLElement returnRoot = null;
		NSSXMLElement xcg = null;
		String requestStr;
		StringBuffer requestBuf = new StringBuffer();
		
		requestBuf.append("<");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append("><");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append(">");
		if( detail ) {
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_GETSERVERFREESPACE"));
			requestBuf.append(" ");
			requestBuf.append(NSS.getXMLTag("ATR_TYPE"));
			requestBuf.append("=\"");
			requestBuf.append("detail");
			requestBuf.append("\"/>");
		}
		else{
			requestBuf.append("<");
			requestBuf.append(NSS.getXMLTag("TAG_GETSERVERFREESPACE"));
			requestBuf.append("/>");
		}
		requestBuf.append("</");
		requestBuf.append(NSS.getXMLTag("TAG_SERVER"));
		requestBuf.append("></");
		requestBuf.append(NSS.getXMLTag("TAG_NSSREQUEST"));
		requestBuf.append(">");
		
		requestStr = requestBuf.toString();
		requestBuf = null;
		
		String tagName;
		
		try {
			returnRoot = XMLWriteThenRead(nssServer, NSSServer.FILE_MANAGE_CMD, requestStr);
			tagName = NSS.getXMLTag("TAG_SERVER");
			NSSXMLElement serverElement = returnRoot.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, serverElement);
			
			xcg = serverElement;
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return( xcg );
	}
	
	
	public ArrayList getServerFreeSpace(NSSSession nssConnection, NSSServer nssServer)
		throws NSSClientException, NSSException
	{
		// Shorthand for the three-argument form with false.
		ArrayList aList = null;
		
		try{
			aList = getServerFreeSpace(nssConnection, nssServer, false);
		}
		catch( NSSClientException ex ){
			throw( ex );
		}
		catch( NSSException ex ){
			throw( ex );
		}		
		
		return(aList);
	}


	/**
	 * This API returns a list of aggregate free spaces and traditional partition not in any sharedpools
	 */
	public ArrayList getServerFreeSpace(NSSSession session, NSSServer server, boolean ignoreShareState) throws NSSClientException, NSSException
	{
		// ignoreShareState is passed on as the detail flag of getServerFreeSpaceXML, so true asks
		// for the detail form of the request.
		ArrayList deviceList = new ArrayList();

		NSSXMLElement responseRootElement;
		// Device-level slots: 0 object ID, 1 mirrored, 2 name, 3 size, 4 unit size, 5 free-space
		// list, 6 shared, 7 RAID. Per free-space slots: size, free-space ID and offset.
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
			// Each TAG_DEVICESIMPLEINFO gives one NSSDeviceFree per TAG_FREESPACEINFO when
			// TAG_FREESPACES is present, or a single whole-device entry otherwise.
			while ((deviceSimpleInfoTagElement = getServerFreeSpaceTagElement.getNextTag()) != null)
			{
				if (deviceSimpleInfoTagElement.getTagName().equals(NSS.getXMLTag("TAG_DEVICESIMPLEINFO")))
				{
					// Device Info
					try
					{
						deviceSimpleInfoTagElement.getTagContents(parentTagList);
					}
					catch (NSSException e)
					{
						// A device that fails to parse ends the scan, returning the entries
						// collected so far.
						return deviceList;
					}

					String deviceName = null, deviceDiskName = null;
					if (parentTagList[0].tagFound() == true)
					{
						deviceDiskName = parentTagList[0].getTagContent();
					}

					boolean mirrored = false;
					if (parentTagList[1].tagFound() == true)
					{
						mirrored = true;
					}

					if (parentTagList[2].tagFound() == true)
					{
						deviceName = parentTagList[2].getTagContent();
					}

					// Missing size and unit size default to 0; present ones must parse as decimal
					// longs.
					long deviceSize = 0;
					if (parentTagList[3].tagFound() == true)
					{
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
						// freespaceIndex counts free-space entries from 1 within each device,
						// including ones that then fail to parse, so names can skip a number.
						int freespaceIndex = 0;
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
									// A bad free-space entry is skipped rather than ending the
									// scan.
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
								// The name is the device object ID, the localized separator and
								// the index; on non-Linux sessions the ID is first run through
								// NSS.toHexString. A Linux device sdb therefore gives sdb, the
								// separator and 1 for its first free space.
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
						// Without a free-space list the entry covers the whole device: a mirrored
						// one is named with the localized raidType1 string, others by device name,
						// and the mirrored and RAID flags are copied.
						NSSDeviceFree newMirror = new NSSDeviceFree(deviceDiskName);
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
		// The partition ID passes through the String overload of escapeXml, and with
		// ignoreShareState an empty TAG_IGNORESHARESTATE element follows it. The reply is checked
		// at the partition section and at its remove-partition child.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_PARTITION") + "><"
				+ NSS.getXMLTag("TAG_REMOVEPARTITION") + ">");
		nssRequest.append("<" + NSS.getXMLTag("TAG_PARTITIONID") + ">" + escapeXml(deletePartitionID) + "</"
				+ NSS.getXMLTag("TAG_PARTITIONID") + ">");
		
		if (ignoreShareState)
		{
			nssRequest.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");
		}
				
		nssRequest.append("</" + NSS.getXMLTag("TAG_REMOVEPARTITION") + "></" + NSS.getXMLTag("TAG_PARTITION") + "></"
				+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());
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
		// Returns the checked TAG_PARTITION element of a list-partitions request made under the
		// partition section, whereas listServerPartitions asks the server section.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement = null;
		
		StringBuffer sb1 = new StringBuffer().append("<").append(NSS.getXMLTag("TAG_NSSREQUEST")).append("><").append(
				NSS.getXMLTag("TAG_PARTITION")).append("><").append(NSS.getXMLTag("TAG_LISTPARTITIONS")).append("/></")
				.append(NSS.getXMLTag("TAG_PARTITION")).append("></").append(NSS.getXMLTag("TAG_NSSREQUEST")).append(
						">");
		
		String nssRequest = new String(sb1);
		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest);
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

		return prevElement;
	}

	/**
	 * This API scans for the new disks
	 */
	public void scanDevice(NSSServer server) throws NSSClientException, NSSException
	{
		// Sends an empty scan-devices command and checks the device section and its scan-devices
		// child; nothing is returned.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_DEVICE") + "><"
				+ NSS.getXMLTag("TAG_SCANDEVICES") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_SCANDEVICES") + "></" + NSS.getXMLTag("TAG_DEVICE") + "></"
				+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());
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
		// Same shape as scanDevice, with the device ID escaped inside TAG_DEVICEID within the
		// initialize-device command.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_DEVICE") + "><"
				+ NSS.getXMLTag("TAG_INITIALIZEDEVICE") + ">");
		
		nssRequest.append("<" + NSS.getXMLTag("TAG_DEVICEID") + ">" + escapeXml(deviceID) + "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_INITIALIZEDEVICE") + "></" + NSS.getXMLTag("TAG_DEVICE") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());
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
		// Builds an add-RAID request from raidInfo and returns the new RAID ID from the reply, or
		// null when the reply carries none. A null raidInfo or a null segment list returns null
		// without contacting the server.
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
			// For every other type the stripe size is written as the string form of
			// getRaidStripeSize.
			nssRequest.append("<"+NSS.getXMLTag("TAG_STRIPESIZE")+">"+raidInfo.getRaidStripeSize()+"</" +
                            NSS.getXMLTag("TAG_STRIPESIZE") + ">");
		}
		if ((raidInfo.getRaidName() != null) && (raidInfo.getRaidName().length() != 0))
		{
			nssRequest.append("<"+NSS.getXMLTag("TAG_RAIDNAME")+">"+escapeXml(raidInfo.getRaidName())+"</" +
                            NSS.getXMLTag("TAG_RAIDNAME") + ">");
		}
		nssRequest.append("<"+NSS.getXMLTag("TAG_RAIDTYPE")+">"+String.valueOf(raidInfo.getRaidType())+"</" +
                            NSS.getXMLTag("TAG_RAIDTYPE") + ">");
		// TAG_NUMSECTORS carries getRaidSegmentSector, and only "Linux" sessions also send the
		// segment count.
		nssRequest.append("<"+NSS.getXMLTag("TAG_NUMSECTORS")+">"+String.valueOf(raidInfo.getRaidSegmentSector())+"</"+
				  NSS.getXMLTag("TAG_NUMSECTORS")+">");
		if (osType.equalsIgnoreCase("Linux"))
		{
			nssRequest.append("<"+NSS.getXMLTag("TAG_NUMSEGMENTS")+">"+String.valueOf(segmentList.size())+"</"+
					  NSS.getXMLTag("TAG_NUMSEGMENTS")+">");
		}

		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");
		// Each element must be an NSSDeviceFree, the type getServerFreeSpace produces; its ID and
		// free-space ID are escaped, and another type throws ClassCastException.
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
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());

			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_addraidsimple = NSS.getXMLTag("TAG_ADDRAIDSIMPLE");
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

		// prevElement now holds the checked add-RAID element, and the new ID is the value of its
		// TAG_RAIDID child.
		NSSXMLElement raidIDElement;
		raidIDElement = prevElement.getTagElement(NSS.getXMLTag("TAG_RAIDID"));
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
		// Adds free-space segments to the RAID named by raidInfo.getDriveID. With a null segment
		// list the count tag is omitted and an empty segment list is sent.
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
		if (segmentList != null)
		{
			numSegments = segmentList.size();
			nssRequest.append("<" + NSS.getXMLTag("TAG_NUMSEGMENTS") + ">" + String.valueOf(numSegments) + "</"
					+ NSS.getXMLTag("TAG_NUMSEGMENTS") + ">");
		}

		// raid segments
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDSEGMENTS") + ">");

		// numSegments stays 0 when the list is null, so the loop never touches it.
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
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());

			String tag_raid = NSS.getXMLTag("TAG_RAID");
			prevElement = responseRootElement.getTagElement(tag_raid);
			XMLCheckTagAndResult(tag_raid, prevElement);
			String tag_expandraid = NSS.getXMLTag("TAG_EXPANDRAID");
			XMLCheckTagAndResult(tag_expandraid, prevElement.getTagElement(tag_expandraid));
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
		// Removes a RAID by ID; the reply is checked at the RAID section and at its remove-RAID
		// child.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_REMOVERAIDSIMPLE") + ">");
		
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeXml(raidID) + "</" + NSS.getXMLTag("TAG_RAIDID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_REMOVERAIDSIMPLE") + "></" + NSS.getXMLTag("TAG_RAID") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());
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
		// Asks the server to restripe one RAID, then checks the RAID section and its restripe
		// child.
		NSSXMLElement responseRootElement;
		NSSXMLElement prevElement;
		StringBuffer nssRequest = new StringBuffer();
		nssRequest.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + NSS.getXMLTag("TAG_RAID") + "><"
				+ NSS.getXMLTag("TAG_RESTRIPERAID") + ">");
				
		nssRequest.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeXml(raidID) + "</" + NSS.getXMLTag("TAG_RAIDID") + ">");

		nssRequest.append("</" + NSS.getXMLTag("TAG_RESTRIPERAID") + "></" + NSS.getXMLTag("TAG_RAID") + "></" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		try
		{
			responseRootElement = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, nssRequest.toString());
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
		// Calls whose argument has static type String bind to the String overload further down, so
		// this version only receives arguments declared with another type.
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
		// Both values go through escapeText, which also escapes quotes; a null value yields null
		// and the concatenation then writes "null".
		StringBuffer request = new StringBuffer();
		request.append( "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_RAID") + ">");
		request.append("<" + NSS.getXMLTag("TAG_RENAMERAID") + ">");

		request.append("<" + NSS.getXMLTag("TAG_RAIDID") + ">" + escapeText(raidID) 
				+ "</" + NSS.getXMLTag("TAG_RAIDID") + ">");
		request.append("<" + NSS.getXMLTag("TAG_NAME") + ">" + escapeText(newName) 
				+ "</" + NSS.getXMLTag("TAG_NAME") + ">");

		request.append("</" + NSS.getXMLTag("TAG_RENAMERAID") + ">");
		request.append("</" + NSS.getXMLTag("TAG_RAID") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		
		try
		{
			NSSXMLElement response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, request.toString());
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
		// Returns the checked TAG_GETLSSINFO element for the caller to read.
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("<" + NSS.getXMLTag("TAG_GETLSSINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_GETLSSINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			NSSXMLElement response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
					request.toString());

			// check internal return codes
			String tagLSS2 = NSS.getXMLTag("TAG_LSS2");
			NSSXMLElement tagLSS2Element = response.getTagElement(tagLSS2);
			XMLCheckTagAndResult(tagLSS2, tagLSS2Element);

			String tagGetLSSInfo = NSS.getXMLTag("TAG_GETLSSINFO");
			NSSXMLElement tagGetLSSInfoElement = tagLSS2Element
					.getTagElement(tagGetLSSInfo);
			XMLCheckTagAndResult(tagGetLSSInfo, tagGetLSSInfoElement);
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
		// The name is escaped with escapeText inside TAG_LSSNAME; the reply is checked at the
		// section level and at the get-volume-info level.
		request.append("<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		request.append("<" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("<" + NSS.getXMLTag("TAG_GETLSSVOLUMEINFO") + ">");

		request.append("<" + NSS.getXMLTag("TAG_LSSNAME") + ">" + escapeText(name) + "</"
				+ NSS.getXMLTag("TAG_LSSNAME") + ">");
		request.append("</" + NSS.getXMLTag("TAG_GETLSSVOLUMEINFO") + ">");
		request.append("</" + NSS.getXMLTag("TAG_LSS2") + ">");
		request.append("</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			NSSXMLElement response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
					request.toString());

			// check internal return codes
			String tagLSS2 = NSS.getXMLTag("TAG_LSS2");
			NSSXMLElement tagLSS2Element = response.getTagElement(tagLSS2);
			XMLCheckTagAndResult(tagLSS2, tagLSS2Element);

			String tagGetLSSVolInfo = NSS.getXMLTag("TAG_GETLSSVOLUMEINFO");
			NSSXMLElement tagGetLSSVolInfoElement = tagLSS2Element
					.getTagElement(tagGetLSSVolInfo);
			XMLCheckTagAndResult(tagGetLSSVolInfo, tagGetLSSVolInfoElement);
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
		// Reduces the reply to three lists of feature tag names, supported, default and
		// changeable, wrapped in an NSSLSSFeature.
		NSSXMLElement xmlResponse = null;		
		ArrayList volumeSupportedFeatures = null;
		ArrayList volumeDefaultFeatures = null;
		ArrayList volumeChangeableFeatures = null;
		
		//keep track of which feature settings are found
		ArrayList foundFeatures = new ArrayList();
		// These are the xml tags we're looking for in the response
		NSSXMLTagList tagList[] = new NSSXMLTagList[12];
		// The twelve flags are presence-only, and each found one adds its tag name to
		// foundFeatures below.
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

			// Every child of TAG_LSSVOLUMEINFO is parsed with the same list, but only the three
			// feature-group tags keep a result, and a later group of the same kind replaces an
			// earlier one. A group missing from the reply leaves its list null.
			while ((next = start.getNextTag()) != null) {
				// Cleared for each group and cloned when kept, so the three kept lists are
				// independent.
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

		// Only the three lists carry reply data; the other constructor arguments are fixed.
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
		// The state attribute of the add-pool element carries the "active" or "deactive" chosen
		// above.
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

		// Each device contributes its ID and getUsedSizeInBytes as the size to use. freeDevices
		// must not be null and must hold NSSDeviceFree objects.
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
			// Cluster data goes in only when clustering is enabled and the share state is not
			// ignored; each name and the address are optional and escaped.
			request.append("<" + NSS.getXMLTag("TAG_CLUSTER") + ">");

			String VirtualServer = pool.getClusterVirtualServer();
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
			// Protocols form a space-separated list with a trailing space, so NCP and CIFS give
			// "NCP CIFS ".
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
			NSSXMLElement response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
					request.toString());
			String tagPool = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement tagPoolElement = response.getTagElement(tagPool);
			XMLCheckTagAndResult(tagPool, tagPoolElement);

			// Both the pool section and its add-pool child must pass the check.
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
	 * Asks for a pool's default cluster names and writes them into the same NSSPool: first the
	 * virtual server name, then the CIFS virtual server name. Each element must be present and
	 * pass its check, so a failure on the second leaves the first already stored.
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
			NSSXMLElement response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		// Devices are listed by object ID: a "Linux" session keeps the ID text, others parse it as
		// a decimal long and convert it with NSS.toHexString.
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
			response = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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

		// Only TAG_DEVICESIMPLEINFO children are read, and a parse failure returns the partial
		// list.
		while ((next = start.getNextTag()) != null) {
			tagType = next.getTagName();
			if (tagType.equals(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"))) {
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
						devList.add(contents);
					} else {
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
		// Passes nonDsObject false, so no TAG_NONDSOBJECT element is sent.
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
		// The buffer starts at the input length, the smallest possible result; each replaced
		// character makes it grow.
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
   
    public void createLogicalVolume(
            NSSServer server,
            NSSLogicalVolume volume,
            boolean nonDsObject) 
    throws
            NSSClientException,
            NSSException 
    {
        // Creates a volume in a pool. The state attribute is "mounted" when mount-on-creation is
        // set, otherwise "active" or "deactive" from activate-on-creation; mounting wins when both
        // are set.
        NSSXMLElement aLVXMLElement;
        NSSXMLElement aAddVolumeXMLElement;

        String xmlTag;
        String     volumeState;
        if (volume.getMountOnCreation()) { 	// Mounts a logical volume
            volumeState=new String("mounted");
        }
        else {
            if (volume.getActivateOnCreation()) {
                volumeState=new String("active");   // Activates a logical volume
            } 
            else {
                volumeState=new String("deactive");  // Does not activate a logical volume
            }
        }
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_ADDVOLUME") + " " +
                NSS.getXMLTag("ATR_STATE") + "=\"" + volumeState+ "\">");
        // Volume and pool names go in as the NSSLogicalVolume getters return them.
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                volume.getVolumeName()+
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                volume.getLogicalVolumePoolName()+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");

        // Include settings for non-dsobject volumes
        if (nonDsObject) {
            xmlStr.append("<" + NSS.getXMLTag("TAG_NONDSOBJECT")+
                    "/>");
        }
        
        //Include settings for dsobject volumes.    
        xmlStr.append("<" + NSS.getXMLTag("TAG_NDSNAME") +
                "/><" + NSS.getXMLTag("TAG_CONTEXT") +
                "/><" + NSS.getXMLTag("TAG_NDSPOOLNAME") + "/>");

        //Update VLDB
        xmlStr.append("<" + NSS.getXMLTag("TAG_UPDATEVLDB") + "/>");

        xmlStr.append("</" + NSS.getXMLTag("TAG_ADDVOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        NSSXMLElement retXMLElement = null;
        
        try {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,
                    xmlStr.toString());
            // get the first tag that we expect to have.
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            // Both the volume section and its add-volume child must pass the check.
            aLVXMLElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, aLVXMLElement);
            
            xmlTag = NSS.getXMLTag("TAG_ADDVOLUME");
            aAddVolumeXMLElement = aLVXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, aAddVolumeXMLElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }
    
    public void changePoolSize(
            NSSServer server,
            String poolName,
            ArrayList devices)
    throws NSSClientException,
            NSSException 
    {
        // Expands a pool with extra devices, one TAG_ADDPOOLDEVICEINFO per NSSDeviceFree carrying
        // its ID and used size, the same device entries createPool sends.
        NSSXMLElement retXMLElement;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlExpandPoolElement;

        String xmlTag;

        // Create the XML for the expand pool request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE") + ">" +
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                poolName +
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                "<" + NSS.getXMLTag("TAG_DEVICES") + ">");
        
        // One entry per device: its object id and the size to use
        for(int i=0;i < devices.size();i++)
        {
            NSSDeviceFree device = (NSSDeviceFree)devices.get(i);
            xmlStr.append( 
                    "<" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">" +
                    "<" + NSS.getXMLTag("TAG_OBJECTID") + ">" +
                    device.getID() +
                    "</" + NSS.getXMLTag("TAG_OBJECTID") + ">" +
                    "<" + NSS.getXMLTag("TAG_SIZE") + ">" +
                    device.getUsedSizeInBytes() +
                    "</" + NSS.getXMLTag("TAG_SIZE") + ">" +
                    "</" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">");
        }
        
        xmlStr.append(
                "</" + NSS.getXMLTag("TAG_DEVICES") + ">" +
                "</" + NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlPoolElement);

            xmlTag = NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE");
            xmlExpandPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlExpandPoolElement);
        }                
        catch(NSSClientException nce) 
        {      throw nce;        
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }        	
    
    public void changePoolState(
            NSSServer server,
            String poolName,
            String poolState,
            boolean ignoreShareState)
    throws NSSClientException,
            NSSException 
    {
        // Sets a pool state to the given string, adding TAG_IGNORESHARESTATE when asked. Only
        // NSSException is caught and rethrown; NSSClientException passes through the throws
        // clause.
        NSSXMLElement retXMLElement;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlModStateElement;

        String xmlTag;

        // Create the XML for the modify pool state request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">");
        
        xmlStr.append(
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                poolName +
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLSTATE") + ">" +
                poolState +
                "</" + NSS.getXMLTag("TAG_POOLSTATE") + ">");
        
        if (ignoreShareState) {
            xmlStr.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");
        }        
        
        xmlStr.append(
                "</" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlPoolElement);

            xmlTag = NSS.getXMLTag("TAG_MODIFYSTATE");
            xmlModStateElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlModStateElement);
        }                
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }        	
    
    public void mountPool(
            NSSServer server,
            String deviceId,
            String name,
            String mountPoint)
    throws NSSClientException,
            NSSException 
    {
        // Mounts a pool by device ID and name at the given mount point, then checks the pool
        // section and its mount-pool child.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlMountPoolElement;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_MOUNTPOOL") + ">" +
                
                "<" + NSS.getXMLTag("TAG_DEVICEID") + ">" +
                deviceId+
                "</" + NSS.getXMLTag("TAG_DEVICEID") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                name+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">"+
                mountPoint+
                "</" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">" +
                
                "</" + NSS.getXMLTag("TAG_MOUNTPOOL") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_MOUNTPOOL");
            xmlMountPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlMountPoolElement);
        }   
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
    }
    
    public void dismountPool(
            NSSServer server,
            String name)
    throws NSSClientException,
            NSSException 
    {
        // Dismounts a pool by name; the reply is checked at the pool section and its dismount-pool
        // child.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlDismountPoolElement;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_DISMOUNTPOOL") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                name+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +               
                
                "</" + NSS.getXMLTag("TAG_DISMOUNTPOOL") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_DISMOUNTPOOL");
            xmlDismountPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlDismountPoolElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }        	
    }        	
    
    public String getPoolNameFromNDS(
            NSSSession session,
            NSSServer server,
            String poolName)
    throws NSSClientException,
            NSSException 
    {
        // Returns the name built from TAG_NDSNAME, followed by the localized ldapSeparator and the
        // TAG_CONTEXT text when a context is present; null when neither is present. Name N with
        // context C gives N, separator, C.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;        
        NSSXMLElement xmlGetNDSNameElement;
        
        String outputDN;
        
        NSSXMLTagList[] tags =
        { new NSSXMLTagList("TAG_NDSNAME",1),
          new NSSXMLTagList("TAG_CONTEXT",1)
        };
        
        outputDN = null;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_GETNDSNAME") + ">");
        
        // pool name
        xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                poolName+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETNDSNAME") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETNDSNAME");
            xmlGetNDSNameElement = xmlPoolElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetNDSNameElement);
            
            // getTagContents runs inside the try, so its NSSException propagates like the check
            // failures.
            xmlGetNDSNameElement.getTagContents(tags);
            // the name, followed by the context when one is returned
            if (tags[0].tagFound())        // ndsname
            {
                outputDN = tags[0].getTagContent();                
            }        
            if (tags[1].tagFound())        // context
            {
                outputDN= outputDN + NSS.getString(session,"ldapSeparator") + tags[1].getTagContent();
            }      
        }                
        catch(NSSClientException nce) 
        {      throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
        return outputDN;
    }
    
    public String getVolumeNameFromNDS(
            NSSSession session,
            NSSServer server,
            String volName)
    throws NSSClientException,
            NSSException 
    {
        // Same assembly as getPoolNameFromNDS, for a volume under the volume section.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;        
        NSSXMLElement xmlGetNDSNameElement;
        
        String outputDN;
        
        NSSXMLTagList[] tags =
        { new NSSXMLTagList("TAG_NDSNAME",1),
          new NSSXMLTagList("TAG_CONTEXT",1)
        };
        
        outputDN = null;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_GETNDSNAME") + ">");
        
        // volume name
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"+
                volName +
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETNDSNAME") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            // get the top level volume tag
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlVolumeElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETNDSNAME");
            xmlGetNDSNameElement = xmlVolumeElement.getTagElement(xmlTag);
            
            XMLCheckTagAndResult(xmlTag, xmlGetNDSNameElement);
            
            xmlGetNDSNameElement.getTagContents(tags);
            // the name, followed by the context when one is returned
            if (tags[0].tagFound()) 
            {
                outputDN = tags[0].getTagContent();
            }            
            if (tags[1].tagFound()) 
            {                          
                outputDN += NSS.getString(session,"ldapSeparator") + tags[1].getTagContent();          
            }    
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
        return outputDN;
    }        	
    
    public String getPoolState(
            NSSServer server,
            String poolName)
    throws NSSClientException,
            NSSException 
    {
        // Returns the text of TAG_POOLSTATE nested in the get-state element, after checking all
        // three levels.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;        
        NSSXMLElement xmlGetStateElement;                                        
        NSSXMLElement xmlPoolStateElement;
                
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_GETSTATE") + ">");
        
        // pool name
        xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                poolName+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETSTATE");
            xmlGetStateElement = xmlPoolElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetStateElement);
            
            xmlTag=NSS.getXMLTag("TAG_POOLSTATE");
            xmlPoolStateElement = xmlGetStateElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlPoolStateElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    	
        return xmlPoolStateElement.getTagValue();
    }        	
        
    public void changeVolumeState(
            NSSServer server,
            String volumeName,
            String volumeState)
    throws NSSClientException,
            NSSException 
    {
        // Sets a volume's state to the given string inside the modify-state command; both reply
        // levels are checked.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;
        NSSXMLElement xmlModStateElement;

        // Create the XML for the modify state request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">");
        
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                volumeName +
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_VOLUMESTATE") + ">"+
                volumeState +
                "</" + NSS.getXMLTag("TAG_VOLUMESTATE") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlVolumeElement);

            xmlTag = NSS.getXMLTag("TAG_MODIFYSTATE");
            xmlModStateElement = xmlVolumeElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlModStateElement);
        }                
        catch(NSSClientException nce) 
        {      throw nce;        
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }        	
    
    public String getVolumeState(
            NSSServer server,
            String volumeName)
    throws NSSClientException,
            NSSException 
    {
        // Returns the text of TAG_VOLUMESTATE under the get-state element once all three levels
        // pass their checks.
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;        
        NSSXMLElement xmlGetStateElement;                                        
        NSSXMLElement xmlVolumeStateElement;
                
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_GETSTATE") + ">");
        
        // volume name
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"+
                volumeName+
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,xmlStr.toString());
            
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlVolumeElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETSTATE");
            xmlGetStateElement = xmlVolumeElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetStateElement);
            
            xmlTag=NSS.getXMLTag("TAG_VOLUMESTATE");
            xmlVolumeStateElement = xmlGetStateElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlVolumeStateElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    	
        return xmlVolumeStateElement.getTagValue();
    }


	/**
	 * Replaces the characters that have a meaning in XML markup with their
	 * entity references, so the value is carried as element content only.
	 */
	private static String xmlEscape(String value) {
		if (value == null) {
			return null;
		}
		// Used by the rename, delete and property methods; O'Brien becomes O&apos;Brien.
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
		
		// An empty TAG_NEWNDSNAME is always sent, and TAG_DONTRENAMENDSOBJECT only when the flag
		// is true.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		
		// Same request as renamePool plus an empty TAG_UPDATEVLDB, which every volume rename
		// carries.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		
		// Removes a volume by name; the keep flag adds TAG_DONTREMOVENDSOBJECT, and TAG_UPDATEVLDB
		// is always sent.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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

		// The volume supplies a ready XML fragment from getChangeVolumeSpace, and null throws
		// NSSException 30003 before sending. Otherwise the fragment becomes the quota attribute of
		// modVolumeEnabledAttributes with setQuota true and no attribute bits, so only the quota
		// and a mount-point-rename of "no" are sent.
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
	
		// Salvages into destName on destPoolName with the state fixed to "mounted"; empty name,
		// context and pool-name elements and TAG_UPDATEVLDB are always included.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
	
		// Every action other than 2, 3 or 4 throws NSSException 30001 before a request is built.
		// The chosen tag serves as both the command element and the reply child that is checked.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		// detach maps to an empty TAG_IGNORESHARESTATE element.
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
		 	resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
			// Asks for the TAG_ALL type.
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
		// A null or empty name throws 30004 before sending; the checked get-pool-info element is
		// handed to NSSPoolProperties to parse.
		NSSXMLElement poolElement;
		if (name == null || name.length() == 0) {
			throw new NSSException(30004);
		}
		 
		StringBuffer xmlStr = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_GETPOOLINFO")
				+ " " + NSS.getXMLTag("ATR_TYPE") + "=\"" + xmlEscape(type) + "\">");

		xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + xmlEscape(name) + "</" +
				NSS.getXMLTag("TAG_POOLNAME") + ">");

		xmlStr.append("</" + NSS.getXMLTag("TAG_GETPOOLINFO") + ">" +
					  "</" + NSS.getXMLTag("TAG_POOL") + ">" +
					  "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		NSSXMLElement resultXMLRoot = null;
		try {
			resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
 		// type fills the type attribute; returns the checked TAG_GETVOLUMEINFO element.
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
			resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		// Each TAG_USER becomes an NSSUserRestriction. A TAG_QUOTA value is stored, TAG_NOQUOTA
		// sets unlimited, and TAG_FULLYRESTRICTED forces quota 0, overriding any quota read just
		// before. Space used must be a decimal long.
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
			NSSXMLElement resultXMLRoot = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD,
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
		
		// The browse element's first child must be TAG_USERLIST, or the empty list comes back.
		if (userListElement.getTagName().equals(NSS.getXMLTag("TAG_USERLIST"))) {
			// browse thru the users
			NSSXMLElement userTag;
			while ((userTag = userListElement.getNextTag()) != null) {
				if (userTag.getTagName().equals(NSS.getXMLTag("TAG_USER"))) {
					try {
						userTag.getTagContents(xmlTagLists);
					} catch (NSSException e) {
						// A parse failure on one user returns the users read so far.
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


	// user space restrictions
	
	public void setUserRestriction(NSSServer server, NSSUserRestriction restriction)
	throws NSSClientException, NSSException
	{
		 // build XML request
		StringBuffer xmlBuffer = new StringBuffer(
		       "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
		        "<" + NSS.getXMLTag("TAG_USERSPACERESTRICTIONS") + ">" +
		         "<" + NSS.getXMLTag("TAG_SET") + ">");
		       	// Volume and user names go through the String overload of escapeXml.
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" + 
		       			escapeXml(restriction.getVolumeName()) + 
		       			"</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"); 
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_USERNAME") + ">" + 
		       			       	escapeXml(restriction.getUserName()) + 
		       			       	"</" + NSS.getXMLTag("TAG_USERNAME") + ">");
		        
		// quota
		        
		   boolean unlimitedQuota = restriction.getUnlimitedQuota();
		    // Unlimited sends an empty TAG_NOQUOTA; otherwise the quota long is sent in decimal.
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
				     XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
				 
				 // check user space restrictions tag and result
			
			    String tag = NSS.getXMLTag("TAG_USERSPACERESTRICTIONS");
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
	  // Writes a self-closing element, so tag T with true gives T with the ATR_ENABLED attribute
	  // set to "yes".
	  String attrE;
	  if(enabled)
			attrE = new String("yes");
		else
			attrE = new String("no");
		xmlBuffer.append("<" + tag + " " + 
						 NSS.getXMLTag("ATR_ENABLED") + "=\"" + attrE + "\"/>"); 
	}

	private void addAttrCountTag(StringBuffer xmlBuffer, String tag, int count)
	{
		
		// Count 3 gives the attribute value "3"; modVolumeEnabledAttributes uses this for
		// shredding.
		xmlBuffer.append("<" + tag + " " + 
						      NSS.getXMLTag("ATR_COUNT") + "=\"" + 
						      String.valueOf(count) + "\"/>"); 
	}

	/**
	 * Replaces the XML markup characters in a value written as element text or attribute value.
	 */
	private static String escapeXml(String value)
	{
		// Null comes back as null here, whereas the Object overload turns it into the text "null".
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
		       	// Builds one modify-volume-info request. Each attribute is sent only when its bit
		       	// is set in attrToModify, its enabled state taken from the same bit in
		       	// attribtuesBitMask. attrToModify 0x3 with mask 0x1 sends salvage "yes" and user
		       	// quota "no", and nothing else.
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" + escapeXml(volumeName) +
		        "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
		       	
		        // quota
		        
		        if(setQuota)
		        {
		        	 // The quota text is escaped as an attribute value.
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_VOLUMEQUOTA") + " " +
		   		      NSS.getXMLTag("ATR_QUOTA") + "=\"" + escapeXml(quota) + "\"/>");
		        }
		        
				// With attrToModify 0 the enabled-attributes element is left out entirely.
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
									
						// A set 0x400000 bit in the mask therefore sends backup "no".
						if((attrToModify & 0x400000L) != 0)
						    // the no-backup state is reversed and sent as the TAG_BACKUP value
						    addAttrEnabledTag(xmlBuffer,
	                                           NSS.getXMLTag("TAG_BACKUP"), 
	                                           (attribtuesBitMask & 0x400000L) == 0);
						
						   // a count of 0 turns shredding off
					     if((attrToModify & 0x2000000L) != 0)
					     {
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
				
		       	// The mount point goes in only when not null, but the mount-point-rename element
		       	// is written on every call, so false always asks for "no".
		       	if(mountPoint != null)
		        {
		        	 xmlBuffer.append("<" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">" + escapeXml(mountPoint) +
		                              "</" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">");
		        }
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
				     XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			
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
		       	// Only bit 0x2 is handled, sending TAG_SHARED enabled from bit 0x2 of the mask;
		       	// any other nonzero value adds an empty enabled-attributes element.
		       	xmlBuffer.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + escapeXml(poolName) +
		        "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
		if(attrToModify != 0)
        {
		    xmlBuffer.append("<" + NSS.getXMLTag("TAG_ENABLEDATTRIBUTES") + ">");		  
		 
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
						     XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
					 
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
			// Sets the device's shared state through the state attribute of TAG_SHARED, "yes" or
			// "no".
			StringBuffer xmlBuffer = new StringBuffer(
				      "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
				       "<" + NSS.getXMLTag("TAG_DEVICE") + ">" +
				        "<" + NSS.getXMLTag("TAG_MODIFYDEVICE") + ">");
				       
			xmlBuffer.append("<" + NSS.getXMLTag("TAG_DEVICEID") + ">" + 
					         escapeXml(deviceID) + 
					         "</" + NSS.getXMLTag("TAG_DEVICEID") + ">");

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
					     XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
				 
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
		 	      	        	
		 		// details adds an empty TAG_DETAILS; the checked TAG_POOL element is returned, and
		 		// listPoolSnapshots expects the list-snapshots element as its first child.
		 		xmlBuffer.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
		 	        	             escapeXml(poolName) + 
		 	        	        "</" + NSS.getXMLTag("TAG_POOLNAME") + ">"); 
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
			 NSSXMLElement xml = 
				     XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			 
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
		 // With detail, each snapshot info becomes an NSSPoolSnapshotProperties; without it, only
		 // its name. Entries that fail to parse are skipped.
		 ArrayList list = new ArrayList();
			 // build array of tags to search for
			 NSSXMLTagList [] tagList = new NSSXMLTagList[7];
		    
			 // Slots: 0 name, 1 pool, 2 stored-on pool, 3 pool size, 4 time, 5 allocated size, 6
			 // state.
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
				// If the first child is not list-snapshots, the empty list comes back; otherwise
				// it is result-checked before its children are read.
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
		    
			 // Reads one snapshot by name, and a null or empty name throws 30004. The reply is
			 // checked at pool, get-info and snapshot-info levels, then all seven slots are read.
			 tagList[0]= new NSSXMLTagList("TAG_SNAPNAME", 4);
			 tagList[1]= new NSSXMLTagList("TAG_POOLNAME", 4);

			 tagList[2]= new NSSXMLTagList("TAG_SNAPPOOLNAME", 4);
			  
			 tagList[3]= new NSSXMLTagList("TAG_POOLSIZE", 4);
			 
			 tagList[4]= new NSSXMLTagList("TAG_TIME", 4);

			 tagList[5]= new NSSXMLTagList("TAG_ALLOCATEDSIZE", 4);
			 
			 tagList[6]= new NSSXMLTagList("TAG_STATE", 4);
			 		 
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
		 						     XMLWriteThenRead(serverRef, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
		 					 
		 					 // check pool tag existence and result
		 					 String tag = NSS.getXMLTag("TAG_POOL");
		 					    NSSXMLElement poolE = xml.getTagElement(tag);
		 					 XMLCheckTagAndResult(tag, poolE);
		 						
		 					 tag = NSS.getXMLTag("TAG_GETPOOLSNAPSHOTINFO");
		 					 NSSXMLElement getpoolsnapshotE = poolE.getTagElement(tag);
		 					 XMLCheckTagAndResult(tag, getpoolsnapshotE);
			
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

	/**
	 * Encodes the XML markup characters of a value placed in element content.
	 */
	private static String xmlText(String value) {
		if (value == null)
			return null;
		// Only the three markup characters are replaced, which is enough for element content. For
		// example, a<b&c becomes a&lt;b&amp;c.
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') buf.append("&amp;");
			else if (c == '<') buf.append("&lt;");
			else if (c == '>') buf.append("&gt;");
			else buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * This method creates a NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the new snapshot name
	 * @param poolName string containing the pool name
	 * @param snapshotPoolName string containing the name of the snapshot pool
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void createPoolSnapshot(NSSServer server, String snapshotName, String poolName, String snapshotPoolName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT") + ">");
		// Names are escaped with xmlText and sent in the order pool, snapshot pool, snapshot name.
		cmd.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + xmlText(poolName) + "</" +
				NSS.getXMLTag("TAG_POOLNAME") + "><" + NSS.getXMLTag("TAG_SNAPPOOLNAME") + ">" + xmlText(snapshotPoolName) + "</" +
				NSS.getXMLTag("TAG_SNAPPOOLNAME") + "><" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" + 
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method deletes an NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the snapshot name
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void deletePoolSnapshot(NSSServer server, String snapshotName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT") + ">");
		// Removes a snapshot by name; the reply is checked at the pool section and its remove
		// child.
		cmd.append("<" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
                NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method activates or deactivates an NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the snapshot name
	 * @param operation string containing activate or deactivate
	 * @throws NSSClientException if a communication error occurs
 	 * @throws NSSException if a client error occurs
	*/
	public void changePoolSnapshotState( NSSServer server, String snapshotName, String operation)
			throws NSSClientException, NSSException
	{
		// operation is matched, ignoring case, against the activate and deactivate tag names, and
		// any other value throws 30013. The chosen command tag is reused for the reply check.
		String doMethod;
		if (operation.equalsIgnoreCase(NSS.getXMLTag("TAG_ACTIVATE")))
		{
			doMethod = (NSS.getXMLTag("TAG_ACTIVATEPOOLSNAPSHOT"));
		}
		else if (operation.equalsIgnoreCase(NSS.getXMLTag("TAG_DEACTIVATE")))
		{
			doMethod = (NSS.getXMLTag("TAG_DEACTIVATEPOOLSNAPSHOT"));
		}
		else
			throw new NSSException(30013);

		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + doMethod + ">");
		cmd.append("<" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + doMethod + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = doMethod;
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}
	
	/**
	 * This method renames an NSS snapshot of a pool.
	 * @param server server object
	 * @param oldSnapshotName string containing the old snapshot name
	 * @param newSnapshotName string containing the new snapshot name
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void renamePoolSnapshot(NSSServer server, String oldSnapshotName, String newSnapshotName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT") + "><" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(oldSnapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + "><" + NSS.getXMLTag("TAG_NEWSNAPNAME") + ">" + 
				xmlText(newSnapshotName) + "</" + NSS.getXMLTag("TAG_NEWSNAPNAME") + ">");
		// Closes the rename command, which carries the old name in TAG_SNAPNAME and the new one in
		// TAG_NEWSNAPNAME.
		cmd.append("</" + NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method creates a job for the specified volume operation.
	 * @param session reference to NSSSession
	 * @param server server object
	 * @param vmn reference to a DFSVolmn
	 * @param operation string naming the operation; "split" adds the source path
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void doVolmnOperation(NSSSession session, NSSServer server, DFSVolmn vmn, String operation)
			throws NSSClientException, NSSException {
		// A null vmn throws 30014. Only "split" (ignoring case) changes the request, adding the
		// source path; any other value builds the same job without it.
		if (vmn == null)
			throw new NSSException(30014);

		/* vmnFromLogicalVolume is the source volume of the operation */
		NSSLogicalVolume vmnFromLogicalVolume = vmn.getOriginalVolume();
		String vmnToServerName = vmn.getNewLocation();
		String vmnToVolumeName = vmn.getNewVolumeName();
		StringBuffer mntSrcPath = new StringBuffer();
		String volmnTime = vmn.getOperationStartDateTime();
		String volmnFromVolumeName = vmnFromLogicalVolume.getVolumeName();
		boolean volmnImmPurge = vmn.getImmediatePurge();
	
		if (operation.equalsIgnoreCase("split")) {
			mntSrcPath.append(vmn.getSplitPath());
		}
	
		// unpwProt starts with null in slot 0; a nonzero return from NSSProtect.protect throws
		// 30260, and the code then reads slot 0, relying on protect having filled it.
		byte[] unpwClear = null;
		byte[][] unpwProt = {unpwClear};
		String[] credInfo = session.getAuthBroker().getIdentity();
		String username = credInfo[0];
		String password = credInfo[1];
	
		// Username and password each get a NUL terminator, and getBytes uses the platform default
		// charset.
		String unpwString = new String(username + '\0' + password +'\0');
		unpwClear = unpwString.getBytes();
		// Protect the username and password
		new NSSProtect();
		if (NSSProtect.protect(unpwClear, unpwProt) != 0)
			throw new NSSException(30260);
	
		StringBuffer unpwBuf = new StringBuffer();
	
		// Convert unpwProt[0] into two char length hex chars
		for (int indx = 0; indx < unpwProt[0].length; indx++) {
			unpwBuf.append(NSS.byteToHex(unpwProt[0][indx]));
		}
			
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_CREATEJOB") + "><" +
				NSS.getXMLTag("TAG_SOURCEVOLUME")+ ">" + xmlText(volmnFromVolumeName) +
				"</" + NSS.getXMLTag("TAG_SOURCEVOLUME") + "><" + 
				NSS.getXMLTag("TAG_TARGETSERVER") + ">" + xmlText(vmnToServerName) +
				"</" + NSS.getXMLTag("TAG_TARGETSERVER") + "><" + 
				NSS.getXMLTag("TAG_TARGETVOLUME") + ">" + xmlText(vmnToVolumeName) + 
				"</" + NSS.getXMLTag("TAG_TARGETVOLUME") + "><" + 
				NSS.getXMLTag("TAG_TIME") + ">" + xmlText(volmnTime) +
				"</" + NSS.getXMLTag("TAG_TIME") + "><" + NSS.getXMLTag("TAG_UNP") + ">" + unpwBuf.toString()
				+ "</" + NSS.getXMLTag("TAG_UNP")+ ">");
				
		if (operation.equalsIgnoreCase("split")) {
			cmd.append("<" + NSS.getXMLTag("TAG_SOURCEPATH") + ">" + xmlText(mntSrcPath.toString()) + 
					"</" + NSS.getXMLTag("TAG_SOURCEPATH") + ">");
		}
		// Immediate purge is an empty flag element.
		if (volmnImmPurge) {
			cmd.append("<" + NSS.getXMLTag("TAG_IMMEDIATEPURGE") + "/>");
		}
		cmd.append("</" + NSS.getXMLTag("TAG_CREATEJOB") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
	
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList);
			String tagName2 = NSS.getXMLTag("TAG_CREATEJOB");
			NSSXMLElement cmdList = volmnList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method returns an ArrayList that represents a list of the volume move
	 * jobs reported by the server.
	 * @param session reference to NSSSession
	 * @param server server object
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 * @return an ArrayList containing DFSVolmnJob's representing the volume move jobs.
	 */
	public ArrayList getDFSVolmnStatus(NSSSession session, NSSServer server) throws NSSClientException, NSSException
	{
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_GETJOBSTATUS") + ">");
		// Lists volume-move jobs from the checked get-job-status element.
		cmd.append("</" + NSS.getXMLTag("TAG_GETJOBSTATUS") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		NSSXMLElement tagList;
		NSSXMLElement cmdList;
		try {
			/* send the XML */
			tagList = XMLWriteThenRead( server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList1 = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList1);
			String tagName2 = NSS.getXMLTag("TAG_GETJOBSTATUS");
			cmdList = volmnList1.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

		/*
		** cmdList now contains the returned job entries of the volume move status call.
		*/
		ArrayList volmnStatusList = new ArrayList();
        // Slots: 0 ID, 1 source path, 2 type, 3 state, 4 percent, 5 time, 6 comment, 7 skipped, 8
        // total. The source path is stored as the job name.
        NSSXMLTagList[] tagList1 = new NSSXMLTagList[9];
        tagList1[0] = new NSSXMLTagList("TAG_ID", 4);
        tagList1[1] = new NSSXMLTagList("TAG_SOURCEPATH", 4);
        tagList1[2] = new NSSXMLTagList("TAG_JOBTYPE", 4);
        tagList1[3] = new NSSXMLTagList("TAG_STATE", 4);
        tagList1[4] = new NSSXMLTagList("TAG_PCTCOMPLETE", 4);
        tagList1[5] = new NSSXMLTagList("TAG_TIME", 4);
        tagList1[6] = new NSSXMLTagList("TAG_COMMENT", 1);
        tagList1[7] = new NSSXMLTagList("TAG_SKIPPEDFILECOUNT", 1);
        tagList1[8] = new NSSXMLTagList("TAG_TOTALFILES", 1);

        NSSXMLElement jobTag;
        while ((jobTag = cmdList.getNextTag()) != null)
        {
        if (jobTag.getTagName().equals(NSS.getXMLTag("TAG_JOB")) == true)
	        {
	        	try {
			        jobTag.getTagContents(tagList1);
		        } catch (NSSException ex) {
	        		// A parse failure returns the jobs read so far.
	        		return volmnStatusList;
		        }
        		DFSVolmnJob dfs = new DFSVolmnJob(session);
        		if (tagList1[0].tagFound()) {
					dfs.setJobID(tagList1[0].getTagContent());
        		}
				if (tagList1[1].tagFound()) {
					dfs.setJobName(tagList1[1].getTagContent());
				}
        		if (tagList1[2].tagFound()) {
					dfs.setJobType(tagList1[2].getTagContent());
        		}
        		if (tagList1[3].tagFound()) {
					dfs.setJobState(tagList1[3].getTagContent());
				}
        		if (tagList1[8].tagFound()) {
					dfs.setJobTotalFiles(tagList1[8].getTagContent());
				}
	        	if (tagList1[4].tagFound()) {
					dfs.setJobPercentComplete(tagList1[4].getTagContent());
				}
				if (tagList1[5].tagFound()) {
					dfs.setJobTime(tagList1[5].getTagContent());
				}
        		if (tagList1[6].tagFound()) {
					dfs.setJobComment(tagList1[6].getTagContent());
        		}
        		if (tagList1[7].tagFound()) {
					dfs.setJobSkippedFiles(tagList1[7].getTagContent());
        		}
				volmnStatusList.add(dfs);
        	}
        }

		return volmnStatusList;
	}

	/**
	 * This method is used to pause, resume, reschedule or delete a Volume Split (volume move) job.
	 * @param server server object
	 * @param vmn reference to a DFSVolmn
	 * @param jobID string containing a valid job id of a currently running job on the destination server of the volume move job 
	 * @param operation string containing pause, resume, reschedule, or delete
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void doVolmnJob(NSSServer server, DFSVolmn vmn, String jobID, String operation)
			throws NSSClientException, NSSException {
		
		// Checks run in order: null server 30018, null vmn 30014, empty job ID 30050, unknown
		// operation 30051, and reschedule without a start time 30052.
		if (server == null)
			throw new NSSException(30018);
		if (vmn == null)
			throw new NSSException(30014);
		if ((jobID == null) || 
		    (jobID != null && jobID.length() <= 0))
			throw new NSSException(30050);
		if ((operation == null) ||
		    (!operation.equalsIgnoreCase("pause") &&
		     !operation.equalsIgnoreCase("reschedule") &&
	         !operation.equalsIgnoreCase("resume") && 
	         !operation.equalsIgnoreCase("delete"))) 
			throw new NSSException(30051);

		String opTime = null;
		String comment = null;
		if (operation.equalsIgnoreCase("reschedule")) {
			opTime = vmn.getOperationStartTime();
			if (opTime == null || opTime.length() <= 0)
				throw new NSSException(30052);
		}
		if (operation.equalsIgnoreCase("pause"))
			comment = vmn.getComment();
	
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_CHANGEJOBSTATE") + "><" +
				NSS.getXMLTag("TAG_ID") + ">" + xmlText(jobID) + "</" + NSS.getXMLTag("TAG_ID") + ">");

		// delete sends TAG_ABORT, resume TAG_RESUME, pause the comment text and reschedule the
		// start time.
		if (operation.equalsIgnoreCase("delete")) {
			cmd.append("<" + NSS.getXMLTag("TAG_ABORT") + "/>");
		} else if (operation.equalsIgnoreCase("resume")) {
			cmd.append("<" + NSS.getXMLTag("TAG_RESUME") + "/>");
		} else if (operation.equalsIgnoreCase("pause")) {
			cmd.append("<" + NSS.getXMLTag("TAG_PAUSE") + ">" + xmlText(comment) +
					"</" + NSS.getXMLTag("TAG_PAUSE") + ">");
		} else if (operation.equalsIgnoreCase("reschedule")) {
			cmd.append("<" + NSS.getXMLTag("TAG_TIME") + ">" + xmlText(opTime) +
					"</" + NSS.getXMLTag("TAG_TIME") + ">");
		}
		cmd.append("</" + NSS.getXMLTag("TAG_CHANGEJOBSTATE") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList);
			String tagName2 = NSS.getXMLTag("TAG_CHANGEJOBSTATE");
			NSSXMLElement cmdList = volmnList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method will return the version of NSS on the server.
	 * @return NSS version
	 * @param server server object
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	*/
	public String getNSSVersion(NSSServer server)
			throws NSSClientException, NSSException
	{
		/* version of the last module entry read */
		String nssVersionStr = null;
		NSSXMLElement nssMuVersions= null;

		/* tags read from each module entry */
        NSSXMLTagList[] nssVersionTagList = new NSSXMLTagList[3];
        nssVersionTagList[0] = new NSSXMLTagList("TAG_BUILD", 4);
        nssVersionTagList[1] = new NSSXMLTagList("TAG_VERSION", 4);
        nssVersionTagList[2] = new NSSXMLTagList("TAG_SNAPDATE", 4);

		try {
			// Read all the NSS Module versions installed on the server
			nssMuVersions = XMLRead(server, NSSServer.NSS_VERSION_FILE);
			NSSXMLElement moduleTag;
			// The last TAG_MODULE wins; this form reads no TAG_OS and changes no session.
			while ((moduleTag = nssMuVersions.getNextTag()) != null) {
				if (moduleTag.getTagName().equals(NSS.getXMLTag("TAG_MODULE"))) {
					//read the <module> attributes, version is what we are looking for
					moduleTag.getTagContents(nssVersionTagList);
					nssVersionStr = nssVersionTagList[1].getTagContent();
				}
			}
		}
        catch (NSSClientException ex) {
			// Client errors 30501 and 30506 map to 30516, as in the session overload.
			int rc = ex.getErrorCode();
			if (rc == 30501		|| 
			    rc == 30506) {
				throw new NSSClientException(30516);
			}
			else
				throw ex;
		}
		catch (NSSException ex) {
			throw ex;
		}
		return nssVersionStr;
	}
}
