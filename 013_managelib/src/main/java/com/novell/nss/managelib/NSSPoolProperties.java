/*
 * Wraps one storage pool's XML description and turns it into typed, formatted and localized values
 * for callers. The XML constructor splits the pool element into its basic, enabled-attribute,
 * salvage, volume, deleted-volume and segment sections, checking each through the manager's
 * message builder. Later getters read only from those cached sections. Size getters parse byte
 * counts, use zero when a tag is missing, and format through a shared display power computed once
 * from the total size. The booked and overbooked getters query each volume through a given server
 * and manager and set the unlimited-volume flag that getUnlimitedFlag reports, so that flag means
 * something only after one of them has run.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Objects come from one of two constructors: one takes the state and share flag directly and holds
 * no XML, the other reads everything from the pool element.
 */
public class NSSPoolProperties {
    /**
     * Whole pool element given to the XML constructor; the other element fields are its sections,
     * and all of them stay null when the first constructor is used or the element is null.
     */
    private NSSXMLElement poolInfoElement = null;
    private NSSXMLElement basicInfoElement = null;
    /**
     * Taken from inside the attribute-info section rather than directly from the pool element; its
     * TAG_VALUE attribute holds a numeric bit mask and its child tags mark single enabled
     * attributes.
     */
    private NSSXMLElement enabledAttrElement = null;
    private NSSXMLElement salvageInfoElement = null;
    private NSSXMLElement volInfoElement = null;
    private NSSXMLElement delVolInfoElement = null;
    private NSSXMLElement segmentInfoElement = null;
    private String poolName;
    /**
     * Power string derived from the total space by getDisplayPower; once set it is never
     * recomputed, so every formatted size in this object is scaled with the same power.
     */
    private String displayPower = null;
    /**
     * Raised by getBookedSize or getOverbookedSize when an active volume has an unlimited quota;
     * nothing sets it back to false.
     */
    private boolean containsUnlimitedVolumes = false;
    /**
     * Set only by the first constructor; getPoolState(false) returns it as given.
     */
    private String poolState;
    /**
     * Comes from the first constructor's argument, or in the XML constructor from the
     * enabled-attribute mask, where it is only ever raised to true.
     */
    private boolean poolShareState = false;
    /**
     * Override set by setMountPoint; while it is null or empty, getMountPoint falls back to the
     * XML value.
     */
    String mountPoint = null;
    private NSSSession nssSession = null;
    private NSS nss;

    /**
     * With no XML sections, the XML-backed getters here return their defaults: null strings, empty
     * volume lists, zero sizes and an unknown state, while the name, state and share flag come
     * straight from the arguments.
     */
    public NSSPoolProperties(NSSSession session, String pool, String ps,
                             boolean ph) throws NSSException {
        nssSession = session;
        nss = new NSS(session);
        poolName = pool;
        poolState = ps;
        poolShareState = ph;
    }

    public NSSPoolProperties(NSSSession session, String pool,
                             NSSXMLElement xmlElem) throws NSSException {
        // A null element returns before anything is assigned, so the name, session and NSS helper
        // stay null along with every section.
        if (xmlElem == null) {
            return;
        }
        poolName = pool;
        containsUnlimitedVolumes = false;
        nssSession = session;
        nss = new NSS(session);
        poolInfoElement = xmlElem;
        // The manager is needed to check each section; without a selected server the constructor
        // throws NSSException with code 30018 before reading any section.
        SelectServer selectServer = session.getSelectServer();
        if (selectServer == null)
            throw new NSSException(30018);
        NSSStorageMain mgr = selectServer.getManager();
        // Each section is looked up by its tag and passed with that tag to XMLCheckTagAndResult,
        // which can throw NSSException; the catch rethrows it unchanged, so one failed check
        // aborts construction.
        try {
            String str = NSS.getXMLTag("TAG_BASICINFO");
            basicInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, basicInfoElement);
            str = NSS.getXMLTag("TAG_ATTRIBUTEINFO");
            NSSXMLElement attrInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, attrInfoElement);
            // Enabled attributes sit one level deeper, under the attribute-info section, so that
            // section has to be fetched first.
            str = NSS.getXMLTag("TAG_ENABLEDATTRIBUTES");
            enabledAttrElement = attrInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, enabledAttrElement);

            str = NSS.getXMLTag("TAG_SALVAGEINFO");
            salvageInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, salvageInfoElement);
            str = NSS.getXMLTag("TAG_VOLUMEINFO");
            volInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, volInfoElement);
            str = NSS.getXMLTag("TAG_DELETEDVOLUMEINFO");
            delVolInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, delVolInfoElement);
            str = NSS.getXMLTag("TAG_SEGMENTINFO");
            segmentInfoElement = poolInfoElement.getTagElement(str);
            mgr.buildServerMessage.XMLCheckTagAndResult(str, segmentInfoElement);
        } catch (NSSException e) {
            throw e;
        }

        // A missing or non-numeric mask makes parseLong throw NumberFormatException, a null string
        // included; it is swallowed, so the mask stays 0 and the pool counts as not shared.
        // Example: mask 6 has that bit set and raises the flag, while mask 5 leaves it false.
        long longAttr = 0;
        if (enabledAttrElement != null) {
            try {
                String temp = enabledAttrElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
                longAttr = Long.parseLong(temp);
            } catch (NumberFormatException e) {
            }
            // bit 2 of the enabled attributes marks a shared pool
            if ((longAttr & 2L) != 0) {
                poolShareState = true;
            }
        }
    }
    //	
//  PRIVATE helper
//
    private String getValueStringFromXMLBasic(String tag, boolean isAttr) {
        if (basicInfoElement == null) {
            return null;
        }
        NSSXMLElement tmpElement;
        String str = NSS.getXMLTag(tag);
        tmpElement = basicInfoElement.getTagElement(str);
        if (tmpElement == null)
            return null;
        else if (isAttr) {
            return tmpElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
        } else {
            return tmpElement.getTagValue();
        }
    }

    /**
     * Tests only whether the named child exists under the enabled attributes; its value is never
     * read, so an empty tag still counts as enabled.
     */
    public boolean getEnabledAttr(String tag) {
        if (enabledAttrElement == null) {
            return false;
        }
        NSSXMLElement tmpElement;
        String str = NSS.getXMLTag(tag);
        tmpElement = enabledAttrElement.getTagElement(str);
        if (tmpElement == null)
            return false;
        else {
            return true;
        }
    }

    /**
     * Same lookup as the basic-info helper, but against the enabled-attribute section.
     */
    private String getValueStringFromXMLAttr(String tag, boolean isAttr) {
        if (enabledAttrElement == null) {
            return null;
        }
        NSSXMLElement tmpElement;
        String str = NSS.getXMLTag(tag);
        tmpElement = enabledAttrElement.getTagElement(str);
        if (tmpElement == null)
            return null;
        else if (isAttr) {
            return tmpElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
        } else {
            return tmpElement.getTagValue();
        }
    }

    /**
     * Same lookup against the salvage section, where the purgeable size is kept.
     */
    private String getValueStringFromXMLSalvage(String tag, boolean isAttr) {
        if (salvageInfoElement == null) {
            return null;
        }
        NSSXMLElement tmpElement;
        String str = NSS.getXMLTag(tag);
        tmpElement = salvageInfoElement.getTagElement(str);
        if (tmpElement == null)
            return null;
        else if (isAttr) {
            return tmpElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
        } else {
            return tmpElement.getTagValue();
        }
    }

    //	
//  BASIC INFO
//
    public String getPoolName() {
        return poolName;
    }

    /**
     * Walks the volume section from its first child, keeping the text of TAG_VOLUMENAME entries in
     * document order; it returns an empty list, never null, when the section is absent.
     */
    public ArrayList getVolumeList() {
        ArrayList volList = new ArrayList();
        if (volInfoElement == null) {
            return volList;
        }
        // The cursor stays on the element between walks, so resetting here makes each call start
        // at the first child instead of where the last walk stopped.
        volInfoElement.resetNextTagCursor();
        NSSXMLElement subElement;
        while ((subElement = volInfoElement.getNextTag()) != null) {
            if (subElement.getTagName().equals(NSS.getXMLTag("TAG_VOLUMENAME"))) {
                String str = subElement.getTagValue();
                if (str != null) {
                    volList.add(str);
                }
            }
        }
        return volList;
    }

    /**
     * Same walk as getVolumeList but returns a Vector; both reset the same cursor, so calling
     * either during another walk over the volume section restarts that walk.
     */
    public Vector getVolList() {
        Vector volList = new Vector();
        if (volInfoElement == null) {
            return volList;
        }
        volInfoElement.resetNextTagCursor();
        NSSXMLElement subElement;
        while ((subElement = volInfoElement.getNextTag()) != null) {
            if (subElement.getTagName().equals(NSS.getXMLTag("TAG_VOLUMENAME"))) {
                String str = subElement.getTagValue();
                if (str != null) {
                    volList.addElement(str);
                }
            }
        }
        return volList;
    }

    /**
     * Compares case-insensitively with every current volume name, so with VOL1 present both vol1
     * and Vol1 return false. Deleted volumes are not checked, and name must be non-null whenever
     * the pool has volumes.
     */
    public boolean isUniqueName(String name) {
        Vector volList = getVolList();
        for (int i = 0; volList != null && i < volList.size(); i++) {
            if (name.equalsIgnoreCase((String) volList.elementAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the deleted-volume section rather than the volume section, giving the names of deleted
     * volumes.
     */
    public Vector getPurgeVolList() {
        Vector volList = new Vector();
        if (delVolInfoElement == null) {
            return volList;
        }
        delVolInfoElement.resetNextTagCursor();
        NSSXMLElement subElement;
        while ((subElement = delVolInfoElement.getNextTag()) != null) {
            if (subElement.getTagName().equals(NSS.getXMLTag("TAG_VOLUMENAME"))) {
                String str = subElement.getTagValue();
                if (str != null) {
                    volList.addElement(str);
                }
            }
        }
        return volList;
    }

    /**
     * Maps the basic-info state text, ignoring case: Active or Mounted give 6, Deactive gives 2,
     * Maintenance gives 3, and a missing or other value gives 0. Example: MOUNTED returns 6.
     */
    public int getPoolStateInt() {
        String str = getValueStringFromXMLBasic("TAG_POOLSTATE", false);
        if (str == null)
            return 0;
        else if (str.equalsIgnoreCase("Active") || str.equalsIgnoreCase("Mounted"))
            return 6;
        else if (str.equalsIgnoreCase("Deactive"))
            return 2;
        else if (str.equalsIgnoreCase("Maintenance"))
            return 3;
        else
            return 0;
    }

    /**
     * Same case-insensitive matching as getPoolStateInt but returns a fixed canonical word, so
     * Mounted is reported as Active and an unmatched or missing value as Unknown.
     */
    public String getPoolState() {
        String str = getValueStringFromXMLBasic("TAG_POOLSTATE", false);
        if (str == null)
            return "Unknown";
        else if (str.equalsIgnoreCase("Active") || str.equalsIgnoreCase("Mounted"))
            return "Active";
        else if (str.equalsIgnoreCase("Deactive"))
            return "Deactive";
        else if (str.equalsIgnoreCase("Maintenance"))
            return "Maintenance";
        else
            return "Unknown";
    }

    /**
     * Same matching, returning the session's localized string; a missing state and an unrecognized
     * state use different resource keys.
     */
    public String getDisplayPoolState() {
        String str = getValueStringFromXMLBasic("TAG_POOLSTATE", false);
        if (str == null)
            return NSS.getString(nssSession, "PoolStateUnknown");
        else if (str.equalsIgnoreCase("Active") || str.equalsIgnoreCase("Mounted"))
            return NSS.getString(nssSession, "StateActive");
        else if (str.equalsIgnoreCase("Deactive"))
            return NSS.getString(nssSession, "StateDeactive");
        else if (str.equalsIgnoreCase("Maintenance"))
            return NSS.getString(nssSession, "StateMaintenance");
        else
            return NSS.getString(nssSession, "StateUnknown");
    }

    /**
     * false returns the state given to the first constructor, which is null for objects built from
     * XML; true reads the localized state from the XML.
     */
    public String getPoolState(boolean flag) {
        if (!flag)
            return poolState;
        else
            return getDisplayPoolState();
    }

    public String getLSSType() {
        return getValueStringFromXMLBasic("TAG_LSSTYPE", false);
    }

    /**
     * Only codes 20 and 40 have names; any other code gives the localized Unknown string.
     */
    public String getLSSType(int type) {
        try {
            switch (type) {
                case 20:
                    return NSS.getString(nssSession, "ZLSSType");
                case 40:
                    return NSS.getString(nssSession, "CDROMType");
                default:
                    return NSS.getString(nssSession, "Unknown");
            }
        } catch (NumberFormatException e) {
            return NSS.getString(nssSession, "Unknown");
        }
    }

    /**
     * Reverses getLSSType(int) by comparing str exactly, case included, with the localized names,
     * giving 20 or 40, or -1 for anything else, the Unknown string included. str must be non-null.
     */
    public int getLSSType(String str) {
        int lssType;
        if (str.compareTo(NSS.getString(nssSession, "ZLSSType")) == 0)
            lssType = 20;
        else if (str.compareTo(NSS.getString(nssSession, "CDROMType")) == 0)
            lssType = 40;
        else
            lssType = -1;
        return lssType;
    }

    /**
     * Reads the mask live from the enabled-attribute section instead of the cached flag; a null or
     * non-numeric value parses as 0 and so reports not shared.
     */
    public String getPoolShareState() {
        String str = null;
        long longAttr = 0;
        try {
            str = getEnabledAttributes();
            longAttr = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        if ((longAttr & 2L) != 0)
            return NSS.getString(nssSession, "ShareState");
        else
            return NSS.getString(nssSession, "NoShareState");
    }

    /**
     * Returns the flag fixed at construction, which for the first constructor is whatever the
     * caller passed and need not agree with getPoolShareState.
     */
    public boolean getPoolShareStateValue() {
        return poolShareState;
    }

    /**
     * A missing block size formats as zero, and the value is scaled by the pool's display power,
     * not by its own magnitude.
     */
    public String getPoolBlockSize() {
        String valueString = getValueStringFromXMLBasic("TAG_BLOCKSIZE", false);
        if (valueString == null) {
            valueString = "0";
        }
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, valueString,
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    public String getPoolCreated() {
        // Creation time is read from the TAG_VALUE attribute, not the element text; when it is
        // missing the string 0 goes to the date formatter.
        String valueString = getValueStringFromXMLBasic("TAG_CREATEDTIME", true);
        if (valueString == null) {
            valueString = "0";
        }
        return NSS.changeToDateFormat(nssSession, valueString, false);
    }

    public StringBuffer getNSSUnFormattedGUID() {
        // Returns null when the GUID tag is missing or empty, otherwise the result of
        // NSS.getNSSUnFormattedGUID on its text.
        String str = getValueStringFromXMLBasic("TAG_POOLGUID", false);
        StringBuffer unFormatStrBuf = null;
        if (str != null && str.length() > 0) {
            unFormatStrBuf = NSS.getNSSUnFormattedGUID(str);
        }
        return unFormatStrBuf;
    }

    public String getPoolLastUpdated() {
        // Same attribute lookup and 0 default as getPoolCreated, for the modified time.
        String valueString = getValueStringFromXMLBasic("TAG_MODIFIEDTIME", true);
        if (valueString == null) {
            valueString = "0";
        }
        return NSS.changeToDateFormat(nssSession, valueString, false);
    }

    //
//  SPACE INFO
//
    public long getTotalSize() {
        // A missing size gives 0, but non-numeric text is logged and Long.MAX_VALUE is returned,
        // so callers can tell a bad value from a missing one only by that sentinel.
        String valueString = getValueStringFromXMLBasic("TAG_SIZE", false);
        long totalSize = Long.MAX_VALUE;
        if (valueString == null) {
            valueString = "0";
        }
        try {
            totalSize = Long.valueOf(valueString);
        } catch (NumberFormatException e) {
            System.out.println("NSSPoolProperties - getTotalSize - NumberFormatException - valueString = " + valueString);
        }
        return totalSize;
    }

    public String getTotalSpace() {
        // Formats the raw size without a display power; getDisplayPower derives the power from
        // this string, so using displayPower here would make the two methods call each other
        // endlessly.
        String valueString = getValueStringFromXMLBasic("TAG_SIZE", false);
        if (valueString == null) {
            valueString = "0";
        }
        return nss.getSizeString(nssSession, valueString,
                NSS.getString(nssSession, "byteString"));
    }

    public String getDisplayPower() {
        // The power is computed on the first call from the formatted total space and cached; every
        // later call, from any size getter, reuses it.
        if (displayPower == null) {
            String str = getTotalSpace();
            displayPower = NSS.getStringPower(nssSession, str);
        }
        return displayPower;
    }

    public String getOtherSpace() {
        // Space taken by data other than purgeable files: used minus purgeable. Example: used 600
        // and purgeable 100 give 500. Non-numeric input is logged and Long.MAX_VALUE is formatted
        // instead.
        String usedStr = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
        if (usedStr == null) {
            usedStr = "0";
        }
        String purgeable = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);
        if (purgeable == null) {
            purgeable = "0";
        }
        long otherSpace = Long.MAX_VALUE;
        try {
            otherSpace = Long.valueOf(usedStr).longValue() - Long.valueOf(purgeable).longValue();
        } catch (NumberFormatException e) {
            System.out.println("NSSPoolProperties - getOtherSpace - NumberFormatException - usedSpace = " + usedStr + ", purgeable = " + purgeable);
        }
        String valueStr = String.valueOf(otherSpace);
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, valueStr,
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    public long getPurgeSize() {
        // A missing salvage section or tag gives 0; non-numeric text is logged and Long.MAX_VALUE
        // is returned.
        String valueStr = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);
        if (valueStr == null) {
            valueStr = "0";
        }
        long purgeSize = Long.MAX_VALUE;
        try {
            purgeSize = Long.valueOf(valueStr);
        } catch (NumberFormatException e) {
            System.out.println("NSSPoolProperties - getPurgeSize - NumberFormatException - valueStr = " + valueStr);
        }
        return purgeSize;
    }

    public String getPurgeSpace() {
        long purgableSize = getPurgeSize();
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(purgableSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    public long getUsedSize() {
        // Same parsing rules as getTotalSize, applied to the used size.
        String valueStr = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
        long usedSize = Long.MAX_VALUE;
        if (valueStr == null) {
            valueStr = "0";
        }
        try {
            usedSize = Long.valueOf(valueStr);
        } catch (NumberFormatException e) {
            System.out.println("NSSPoolProperties - getUsedSize - NumberFormatException - valueStr = " + valueStr);
        }
        return usedSize;
    }

    public String getUsedSpace() {
        long usedSize = getUsedSize();
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(usedSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    /**
     * Same as getFreeSize, which already includes purgeable space.
     */
    public long getAvailableSize() {
        return getFreeSize();
    }

    public String getAvailableSpace() {
        // Formats the same value as getFreeSpace.
        long availableSize = getFreeSize();
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(availableSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    public long getFreeSize() {
        // Free space counts purgeable bytes as reclaimable: total minus used plus purgeable.
        // Example: total 1000, used 600 and purgeable 100 give 500. If the total or used text is
        // non-numeric, the result stays Long.MAX_VALUE.
        String freeStr = getValueStringFromXMLBasic("TAG_SIZE", false);
        long freeSize = Long.MAX_VALUE;
        if (freeStr == null) {
            freeStr = "0";
        }
        String usedStr = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
        if (usedStr == null) {
            usedStr = "0";
        }
        long purgableSize = getPurgeSize();
        try {
            freeSize = Long.valueOf(freeStr).longValue()
                    - Long.valueOf(usedStr).longValue() + purgableSize;
        } catch (NumberFormatException e) {
            System.out.println("NSSPoolProperties - getFreeSize - NumberFormatException - freeStr = " + freeStr + ", usedStr = " + usedStr);
        }
        return freeSize;
    }

    public String getFreeSpace() {
        long freeSize = getFreeSize();
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(freeSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    /**
     * Sums the total sizes of active volumes that have a quota, building a volume object for each
     * name and querying it through the given server and manager, so the work grows with the volume
     * count. Volumes in other states add nothing; active volumes with unlimited quota add nothing
     * but raise the unlimited flag. Any client or NSS exception stops the loop and propagates.
     */
    public long getBookedSize(NSSServer server, NSSStorageMain mgr)
            throws NSSClientException, NSSException {
        Vector volList = getVolList();
        long bookedSize = 0;
        for (int i = 0; i < volList.size(); i++) {
            String currentVolumeString = (String) volList.elementAt(i);
            NSSLogicalVolume currentVolume = new NSSLogicalVolume(nssSession,
                    currentVolumeString);
            try {
                currentVolume.getLogicalVolProperties(server, mgr);
                String volState = currentVolume.getVolumeState(server, mgr);
                if (volState.equalsIgnoreCase("Active")) {
                    // isNoQuota runs before getVolumeUnlimitedQuota, whose answer is then read
                    // from the volume object.
                    currentVolume.isNoQuota(server, mgr);
                    if (currentVolume.getVolumeUnlimitedQuota()) {
                        containsUnlimitedVolumes = true;
                    } else {
                        bookedSize += currentVolume.getTotalSize(server, mgr);
                    }
                }
            } catch (NSSClientException e) {
                throw e;
            } catch (NSSException e) {
                throw e;
            }
        }
        return bookedSize;
    }

    /**
     * Integer division truncates: 3,145,728 bytes give 3, and 1,048,575 bytes give 0.
     */
    public long getBookedSizeInMB(NSSServer server, NSSStorageMain mgr)
            throws NSSClientException, NSSException {
        long bookedSize = 0;
        try {
            bookedSize = getBookedSize(server, mgr);
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        return (bookedSize / (1024 * 1024));
    }

    /**
     * Formats the booked total with the same cached display power as the other size strings.
     */
    public String getBookedSpace(NSSServer server, NSSStorageMain mgr)
            throws NSSClientException, NSSException {
        long bookedSize = 0;
        try {
            bookedSize = getBookedSize(server, mgr);
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(bookedSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    /**
     * Repeats the booked-size walk, then reports only the excess over the pool's total size.
     * Example: total 1000 and booked 1300 give 300, while booked 800 gives 0. If the total size
     * text was non-numeric, the total is Long.MAX_VALUE and the result is 0.
     */
    public long getOverbookedSize(NSSServer server, NSSStorageMain mgr)
            throws NSSClientException, NSSException {
        Vector volList = getVolList();
        long bookedSize = 0;
        long totalSize = getTotalSize();
        long overBookedSize = 0;
        for (int i = 0; i < volList.size(); i++) {
            String currentVolumeString = (String) volList.elementAt(i);
            NSSLogicalVolume currentVolume = new NSSLogicalVolume(nssSession,
                    currentVolumeString);
            try {
                currentVolume.getLogicalVolProperties(server, mgr);
                String volState = currentVolume.getVolumeState(server, mgr);
                if (volState.equalsIgnoreCase("Active")) {
                    currentVolume.isNoQuota(server, mgr);
                    if (currentVolume.getVolumeUnlimitedQuota()) {
                        containsUnlimitedVolumes = true;
                    } else {
                        bookedSize += currentVolume.getTotalSize(server, mgr);
                    }
                }
            } catch (NSSClientException e) {
                throw e;
            } catch (NSSException e) {
                throw e;
            }
        }
        // A booked size equal to or below the total leaves the result at 0, never negative.
        if (bookedSize > totalSize)
            overBookedSize = bookedSize - totalSize;
        return overBookedSize;
    }

    public String getOverbookedSpace(NSSServer server, NSSStorageMain mgr)
            throws NSSClientException, NSSException {
        long bookedSize = 0;
        try {
            bookedSize = getOverbookedSize(server, mgr);
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        // Uses the cached display power so the overbooked amount is scaled like the pool's other
        // sizes.
        displayPower = getDisplayPower();
        return nss.getSizeString(nssSession, String.valueOf(bookedSize),
                NSS.getString(nssSession, "byteString"), displayPower);
    }

    /**
     * Stays false until getBookedSize or getOverbookedSize, or a getter built on them, has met an
     * active volume with unlimited quota.
     */
    public boolean getUnlimitedFlag() {
        return containsUnlimitedVolumes;
    }

    /**
     * Returns the raw mask text, or null if the section or attribute is missing; callers parse it
     * themselves.
     */
    public String getEnabledAttributes() {
        String str = null;
        if (enabledAttrElement == null) {
            return str;
        }
        str = enabledAttrElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
        return str;
    }

    /**
     * Counts only TAG_SEGMENT children, so other tags in the section affect neither the count nor
     * the indexes used by getSegment(int).
     */
    public int getSegmentNumber() {
        int number = 0;
        if (segmentInfoElement == null) {
            return number;
        }
        segmentInfoElement.resetNextTagCursor();
        NSSXMLElement subElement = null;
        while ((subElement = segmentInfoElement.getNextTag()) != null) {
            if (subElement.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT"))) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * Returns null, not an empty list, when there is no segment section. Segment ids that are
     * missing or empty are skipped. On a session whose OS type is Linux the id text is kept as is,
     * otherwise it goes through NSS.toHexString; getOSType must be non-null here.
     */
    public ArrayList getSegmentList() {
        ArrayList list = null;
        if (segmentInfoElement != null) {
            segmentInfoElement.resetNextTagCursor();
            NSSXMLElement subElement = null;
            String hex = nssSession.getOSType();
            list = new ArrayList();
            while ((subElement = segmentInfoElement.getNextTag()) != null) {
                if (subElement.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT"))) {
                    String str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SEGMENTID"), false);
                    if (str != null && str.length() >= 1) {
                        if (hex.equalsIgnoreCase("Linux")) {
                            list.add(str);
                        } else {
                            String test = NSS.toHexString(nssSession, str);
                            list.add(test);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * num is a zero-based index counted over TAG_SEGMENT children only; a negative or too large
     * index returns null. Example: num 1 picks the second segment even if other tags come between
     * the two.
     */
    public NSSSegment getSegment(int num) {
        NSSSegment segment = null;
        int count = 0;
        if (segmentInfoElement != null) {
            segmentInfoElement.resetNextTagCursor();
            NSSXMLElement subElement = null;
            while ((subElement = segmentInfoElement.getNextTag()) != null) {
                if (subElement.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT"))) {
                    if (count == num) {
                        segment = new NSSSegment(nssSession);
                        if (segment != null) {
                            String str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_DEVICENAME"), false);
                            segment.setDeviceName(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SEGMENTNAME"), false);
                            segment.setSegmentName(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_DEVICEID"), false);
                            segment.setDeviceID(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SEGMENTID"), false);
                            segment.setSegmentID(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_LABEL"), false);
                            if (str != null && str.length() > 0) {
                                segment.setSegmentOffset(str);
                            }
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_OFFSET"), false);
                            segment.setSegmentOffset(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SIZE"), false);
                            segment.setSegmentSize(str);
                            break;
                        }
                    }
                    count++;
                }
            }
        }
        return segment;
    }

    /**
     * Matches id exactly against the raw segment id text, before any hex conversion done by
     * getSegmentList, and returns the first match or null; id must be non-null.
     */
    public NSSSegment getSegment(String id) {
        NSSSegment segment = null;
        if (segmentInfoElement != null) {
            segmentInfoElement.resetNextTagCursor();
            NSSXMLElement subElement = null;
            while ((subElement = segmentInfoElement.getNextTag()) != null) {
                if (subElement.getTagName().equals(NSS.getXMLTag("TAG_SEGMENT"))) {
                    String str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SEGMENTID"), false);
                    if (id.equals(str)) {
                        segment = new NSSSegment(nssSession);
                        if (segment != null) {
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_DEVICENAME"), false);
                            segment.setDeviceName(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SEGMENTNAME"), false);
                            segment.setSegmentName(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_DEVICEID"), false);
                            segment.setDeviceID(str);
                            // The argument is stored directly, since it equals the text that
                            // matched.
                            segment.setSegmentID(id);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_LABEL"), false);
                            if (str != null && str.length() > 0) {
                                segment.setSegmentOffset(str);
                            }
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_OFFSET"), false);
                            segment.setSegmentOffset(str);
                            str = getValueStringFromNSSXMLElement(subElement, NSS.getXMLTag("TAG_SIZE"), false);
                            segment.setSegmentSize(str);
                            break;
                        }
                    }
                }
            }
        }
        return segment;
    }

    /**
     * A value set through setMountPoint takes precedence; null or an empty string falls back to
     * the mount point in the basic-info section.
     */
    public String getMountPoint() {
        if (mountPoint == null || mountPoint.length() == 0) {
            return getValueStringFromXMLBasic("TAG_MOUNTPOINT", false);
        }
        return mountPoint;
    }

    public void setMountPoint(String point) {
        mountPoint = point;
    }

    /**
     * Unlike the section helpers, tag is an already resolved XML tag name, so callers pass the
     * result of NSS.getXMLTag; a null element or a missing child gives null.
     */
    private String getValueStringFromNSSXMLElement(NSSXMLElement element, String tag, boolean isAttr) {
        if (element == null) {
            return null;
        }
        NSSXMLElement tmpElement;
        tmpElement = element.getTagElement(tag);
        if (tmpElement == null)
            return null;
        else if (isAttr) {
            return tmpElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
        } else {
            return tmpElement.getTagValue();
        }
    }

}
