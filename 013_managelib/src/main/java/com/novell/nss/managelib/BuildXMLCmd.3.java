package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/**
 * Builds the multipath and partition XML requests, sends each with XMLWriteThenRead and walks the
 * reply. Every request is nested as NSSREQUEST, then the object tag, then the command tag, and
 * every reply is checked at the object level and again at the command level.
 */
public class BuildXMLCmd extends BuildNSSManageCmd {

    /**
     * Returns null when the first tag under the getpathinfo reply is not TAG_PATHINFO. pathID must
     * be a decimal number, because it is parsed with Long.parseLong for the NSSMultiPath
     * constructor.
     */
    public NSSMultiPath getPathInfo (NSSSession session,
              NSSServer server, String deviceID, String pathID)
                throws NSSClientException, NSSException {
       NSSXMLElement pathInfo;
       NSSXMLElement element;
       NSSXMLElement deviceElement;

       NSSMultiPath multiPath = null;

       // The array positions are read back by index below, so reordering these entries changes
       // which field each value lands in.
       NSSXMLTagList[] pathInfoTags = new NSSXMLTagList[6];
       pathInfoTags[0] = new NSSXMLTagList("TAG_DEVICENAME", 4);
       pathInfoTags[1] = new NSSXMLTagList("TAG_PATHNAME", 4);
       pathInfoTags[2] = new NSSXMLTagList("TAG_PRIORITY", 4);
       pathInfoTags[3] = new NSSXMLTagList("TAG_ADAPTERID", 4);
       pathInfoTags[4] = new NSSXMLTagList("TAG_PORT", 4);
       pathInfoTags[5] = new NSSXMLTagList("TAG_STATUS", 1);

       // These tags are looked up inside the TAG_STATUS element. Each one is treated as a flag
       // that counts when it is present, whatever its content.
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
       if (element.getTagName().equals(NSS.getXMLTag ("TAG_PATHINFO"))) {
          try {
             element.getTagContents(pathInfoTags);
          } catch (NSSException n) {
                throw n;
          }
          String deviceName = pathInfoTags[0].getTagContent();
          String pathName = pathInfoTags[1].getTagContent();
          // Priority, port and adapter ID are parsed as decimal longs, so a reply with a missing
          // or non-numeric value throws NumberFormatException here. Index 4 is the port and index
          // 3 is the adapter, which is why they are read out of array order.
          long priority = Long.parseLong(pathInfoTags[2].getTagContent());
          long port = Long.parseLong(pathInfoTags[4].getTagContent());
          long adapterID = Long.parseLong(pathInfoTags[3].getTagContent());
          // The constructor takes the adapter ID before priority and port, unlike the tag order
          // above.
          multiPath = new NSSMultiPath(session, Long.parseLong(pathID),
                                        adapterID, priority, port);
          multiPath.setPathName (pathName);
          multiPath.setDeviceName (deviceName);
          // Without a status element the three flags are left as the constructor set them, because
          // this method only ever sets them to true.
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
     * Selects the path, checking the result on the device tag and on the selectpath tag. A failed
     * result surfaces as an NSSException from XMLCheckTagAndResult.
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
                    1, xmlCmd.toString());
            element = deviceElement.getTagElement(NSS
                    .getXMLTag("TAG_DEVICE"));
            XMLCheckTagAndResult(NSS.getXMLTag("TAG_DEVICE"),
                    element);

            // The reply is expected to nest device, multipath and then the command tag, so the two
            // getNextTag calls step down to the command element.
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
     * When override is set, an empty TAG_INSERT element is sent along with the priority.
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
            // TAG_INSERT must be appended before the closing SETPATHPRIORITY tag so that it stays
            // inside the command element.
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
                    1, xmlCmd.toString());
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
     * The state is sent as the literal text "up" or "down" inside TAG_STATE.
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
                    1, xmlCmd.toString());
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
    * Returns an empty list when the reply holds no TAG_MULTIPATHS element. Each entry is the
    * decimal path value from the reply passed through NSS.toHexString.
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
         pathsElement = XMLWriteThenRead(server, 1, xmlCmd.toString());
         element = pathsElement.getTagElement(com.novell.nss.managelib.NSS
                     .getXMLTag("TAG_DEVICE"));
         XMLCheckTagAndResult(com.novell.nss.managelib.NSS
                                     .getXMLTag("TAG_DEVICE"), element);
         // Steps from the device tag to multipath and then to listmultipaths. The result is
         // checked on both the device tag and the listmultipaths tag.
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
      if (pathsElement != null &&
          pathsElement.getTagName().equals(NSS.getXMLTag ("TAG_MULTIPATHS"))) {
         pathInfo = pathsElement.getNextTag();
         // Repeated getNextTag calls on pathsElement step through its children one at a time until
         // null. A child value that is not a decimal long throws NumberFormatException.
         while  (pathInfo != null) {
               multiPathIDs.add(com.novell.nss.managelib.NSS.toHexString(session,
                        Long.parseLong(pathInfo.getTagValue())));
               pathInfo = pathsElement.getNextTag();
         }
      }
      return (multiPathIDs);
   } // getDeviceMultiPaths

   /**
    * Returns the checked getpathinfo element. getPathInfo reads its first child, which it expects
    * to be TAG_PATHINFO.
    */
   public NSSXMLElement getPathInfoXML (NSSServer server, String deviceID,
              String pathID) throws NSSClientException, NSSException {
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
           deviceElement = XMLWriteThenRead(server, 1, xmlCmd.toString());
           // tag is reassigned before each check so that it always names the element being
           // validated.
           tag = com.novell.nss.managelib.NSS.getXMLTag("TAG_DEVICE");
           element = deviceElement.getTagElement(tag);
           XMLCheckTagAndResult(tag, element);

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

   /**
    * Returns a segment with only the session set when the reply has nothing after TAG_PARTITION,
    * or when the next tag is neither TAG_GETPARTITIONINFO nor TAG_PARTITIONINFO. The segment ID is
    * stored exactly as passed in, not as read from the reply.
    */
   public NSSSegment getPartitionInfo  (NSSSession session,
            NSSServer server, String SegmentID)
            throws NSSClientException, NSSException {
        StringBuffer xmlCmd = new StringBuffer("");
        NSSXMLElement pstition;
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
            pstition =
                XMLWriteThenRead(server, 1, xmlCmd.toString());
            tag = com.novell.nss.managelib.NSS.getXMLTag("TAG_PARTITION");
            element = pstition.getTagElement(tag);
            XMLCheckTagAndResult(tag, element);
        } catch (NSSClientException n) {
                throw n;
        } catch (NSSException n) {
                throw n;
        }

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
        // State and label stay null when their tags are absent, and that null is passed to the
        // setters.
        state = null;
        if (segmentInfoTags[3].tagFound()) {
            state = segmentInfoTags[3].getTagContent();
        }
        label = null;
        if (segmentInfoTags[6].tagFound()) {
            label = segmentInfoTags[6].getTagContent();
        }
        // The starting sector and sector count are required numeric fields, and parsing throws
        // NumberFormatException if either is missing or not a decimal long.
        sectorStart = Long.parseLong(segmentInfoTags[7].getTagContent());
        numSectors = Long.parseLong(segmentInfoTags[8].getTagContent());
        // lValue stays 0 when TAG_PARTITIONTYPE is absent, and 0 means the type setter is skipped
        // below.
        if (segmentInfoTags[4].tagFound()) {
            lValue = Integer.parseInt(segmentInfoTags[4].getTagContent());
        }
        if (segmentInfoTags[10].tagFound()) {
            growable = Boolean.toString(false);
        } else {
            growable = Boolean.toString(true);
        }
        if (segmentInfoTags[12].tagFound()) {
            shrinkable = Boolean.toString(false);
        } else {
            shrinkable = Boolean.toString(true);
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
        // Sector values are converted to bytes at 512 bytes per sector. For example, a start of
        // 2048 becomes an offset of 1048576 and a count of 4096 becomes a size of 2097152.
        segment.setSegmentOffset(Long.toString(sectorStart * 512));
        segment.setSegmentSize(Long.toString(numSectors * 512));
        segment.setGrowable(Boolean.parseBoolean(growable));
        segment.setShrinkable(Boolean.parseBoolean(shrinkable));
        // An empty RAID ID is treated the same as none, so the segment's RAID ID setter is not
        // called.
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

   /**
    * Sends only the fields that are set: the label when it is non-empty, the grow size only when
    * the segment is growable, and the shrink size only when it is shrinkable. The partition ID is
    * required.
    */
   public void modifyPartition (NSSSession session,
          NSSServer server, NSSSegment segment)
          throws NSSClientException, NSSException {

      NSSXMLElement partition;
      NSSXMLElement element;
      String tag = null;

      // A null segment and a missing or empty segment ID are both rejected with the same
      // NSSException code before anything is sent.
      if (segment == null) {
          throw new NSSException(30250);
      }
      String osType = session.getOSType();

      String SegmentID = segment.getSegmentID();
      if ((SegmentID == null) || (SegmentID.length() < 1)) {
          throw new NSSException(30250);
      }

      // On NetWare the segment ID, compared case-insensitively, is converted from hex to a decimal
      // string before sending. On other OS types the ID is sent as held.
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

      String tmpValue = segment.getSegmentLabel();
      if (tmpValue != null && tmpValue.length() > 0) {
          xmlCmd.append("<"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LABEL")
                  + ">" + tmpValue + "</"
                  + com.novell.nss.managelib.NSS.getXMLTag("TAG_LABEL") + ">");
      }

      // check if the segment is growable and if so set the grow value
      if (segment.getGrowable()) {
         // String.valueOf never returns null, so the null check below only guards the length test.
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
                XMLWriteThenRead(server, 1, xmlCmd.toString());
          tag = NSS.getXMLTag ("TAG_PARTITION");
          element = partition.getTagElement(tag);
          XMLCheckTagAndResult(tag, element);
          // Unlike the multipath commands, the modifypartition element is located with
          // getTagElement on the partition element rather than with getNextTag.
          tag = NSS.getXMLTag ("TAG_MODIFYPARTITION");
          element = element.getTagElement(tag);
          XMLCheckTagAndResult(tag, element);
      } catch (NSSClientException n) {
              throw n;
      } catch (NSSException n) {
              throw n;
      }
   } // modifyPartition

} // BuildXMLCmd class
