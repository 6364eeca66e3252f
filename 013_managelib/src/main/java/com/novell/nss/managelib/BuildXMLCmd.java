package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/**
 * Builds NSS management requests as XML, sends them to a server and reads
 * back the version, device, and volume information from the XML replies.
 */
public class BuildXMLCmd extends BuildNSSManageCmd {
    public static final int zVOL_LV_DELETE_ACTION_SALVAGE = 1;
    public static final int zVOL_LV_DELETE_ACTION_PAUSE = 2;
    public static final int zVOL_LV_DELETE_ACTION_CONTINUE = 3;
    public static final int zVOL_LV_DELETE_ACTION_PURGE = 4;

    /**
     * Reads the version reply and records the server OS on the session. Returns the TAG_VERSION
     * content of the last TAG_MODULE in the reply, or null if there is none.
     */
    public String getNSSVersion(NSSSession session, NSSServer server)
            throws NSSClientException, NSSException {
        String ret = null;
        String os = null;
        NSSXMLElement element = null;
        NSSXMLElement module = null;
        // The index order matters: index 1 (TAG_VERSION) and index 3 (TAG_OS) are read back by
        // position below.
        NSSXMLTagList[] taglist = new NSSXMLTagList[]{
                new NSSXMLTagList("TAG_BUILD", 4),
                new NSSXMLTagList("TAG_VERSION", 4),
                new NSSXMLTagList("TAG_SNAPDATE", 4),
                new NSSXMLTagList("TAG_OS", 1)
        };

        try {
            element = XMLRead(server, 4);
            // Each TAG_MODULE refills the same taglist, so a later module overwrites ret and any
            // OS found earlier.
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
            // The OS name is matched ignoring case and stored as the reply spelled it. Any other
            // OS is rejected with 30523.
            if (os.equalsIgnoreCase("Linux")
                    || os.equalsIgnoreCase("NetWare"))
                session.setOSType(os);
            else
                throw new NSSClientException(30523);
        } catch (NSSClientException ex) {
            // The 30523 thrown above is also caught here and leaves unchanged through the default
            // branch.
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

        return ret;
    }

    /***********************************************************************
     * NSS Commands
     **********************************************************************/
    public NSSXMLElement getDevices(NSSServer server)
            throws NSSClientException, NSSException {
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
        xmlcmd = sbXml.toString();

        try {
            ele = XMLWriteThenRead(server, 1, xmlcmd);
            String tag = NSS.getXMLTag("TAG_DEVICE");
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
     * Returns the TAG_VOLUMENAME values of NSS-type volumes in reply order. The list is empty, not
     * null, when nothing is listed.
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
            ele = XMLWriteThenRead(server, 1, xmlcmd);
            String tag = NSS.getXMLTag("TAG_VOLUME");
            ele = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, ele);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }
        // Only the first child of TAG_VOLUME is examined. If that child is not TAG_LISTVOLUMES,
        // the reply counts as having no volumes.
        ele = ele.getNextTag();
        if (ele == null || !ele.getTagName().equals(NSS.getXMLTag("TAG_LISTVOLUMES"))) {
            return volumeAL;
        }
        // get <VOLUMENAME>
        while ((volName = ele.getNextTag()) != null) {
            // Children other than TAG_VOLUMENAME are skipped.
            if (volName.getTagName().equals(NSS.getXMLTag("TAG_VOLUMENAME"))) {
                volumeAL.add(volName.getTagValue());
            }
        }

        return volumeAL;
    }

    /**
     * Returns the checked TAG_LISTDEVICES element, or the TAG_SERVER element when the reply has no
     * device list. Callers iterate the children of whichever element comes back.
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
            ele = XMLWriteThenRead(server, 1, xmlcmd);
            String tag = NSS.getXMLTag("TAG_SERVER");
            serverEle = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, serverEle);

            tag = NSS.getXMLTag("TAG_LISTDEVICES");
            ele = serverEle.getTagElement(tag);
            // no <LISTDEVICES> in the reply: hand back the <SERVER> element
            if (ele == null || !ele.getTagName().equals(tag)) {
                return serverEle;
            }
            XMLCheckTagAndResult(tag, ele);
        } catch (NSSClientException ex) {
            throw ex;
        } catch (NSSException ex) {
            throw ex;
        }
        return ele;
    }

    /**
     * Returns the TAG_OBJECTID values of the TAG_SERVERDEVICEINFO entries of the given device
     * type.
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
                try {
                    // The same tagnames array is refilled for each device entry.
                    devInfo.getTagContents(tagnames);
                } catch (NSSException ex) {
                    // If one entry cannot be parsed, the scan stops and returns the IDs collected
                    // so far instead of throwing.
                    return objectIDAL;
                }
                // Entries without an object ID are left out, so the list can be shorter than the
                // number of devices.
                if (tagnames[0].tagFound()) {
                    objectIDAL.add(tagnames[0].getTagContent());
                }
            }
        }
        return objectIDAL;
    }

    /**
     * Returns the checked simple-info element for one device.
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
            ele = XMLWriteThenRead(server, 1, xmlcmd);
            String tag = NSS.getXMLTag("TAG_DEVICE");
            deviceEle = ele.getTagElement(tag);
            XMLCheckTagAndResult(tag, deviceEle);

            // The reply may carry the info under TAG_GETDEVICEINFOSIMPLE or TAG_DEVICESIMPLEINFO.
            // The first is tried before the second.
            tag = NSS.getXMLTag("TAG_GETDEVICEINFOSIMPLE");
            ele = deviceEle.getTagElement(tag);
            if (ele != null && ele.getTagName().equals(tag)) {
                XMLCheckTagAndResult(tag, ele);
            } else {
                // When the first tag is absent, the second is checked without a presence test, so
                // its absence is left to XMLCheckTagAndResult.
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


}
