/*
 * Parses a mirror group's status from an XML task element once, in the constructor, and then
 * serves it as localized text. The group status bits, group percent and member count come from
 * three tags, and each valid mirror-info child adds a partition ID and a formatted percent string
 * at the same index of two parallel lists. getGroupStatus and getGroupStatusVector turn the status
 * bit mask into labels in one fixed order, either as one separated string or as a Vector.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;
import com.novell.nss.c1common.xmlTagList;

import java.text.MessageFormat;
import java.util.Vector;

public class MirrorStatus {
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	public static final int MM_MIRROR_GROUP_IN_SYNC = 0x0001;
	public static final int MM_MIRROR_ALL_PRESENT = 0x0002;
	public static final int MM_MIRROR_OPERATIONAL = 0x0004;
	public static final int MM_MIRROR_PARTIAL_SYNC = 0x0010;
	public static final int MM_MIRROR_REMIRRORING = 0x0040;
	public static final int MM_MIRROR_OBJECT_ORPHANED = 0x0080;
	
	// member variables
	private Partition partition;
	private int readIdx = 0;
	private long mirrorGroupStatus = 0;
	private long mirrorGroupPercent = 0;
	private long numMirrorMembers = 0;
	private Vector partitionList = null;
	private Vector percentList = null;

	/**
	 * If the three group tags cannot be read, the constructor returns early, leaving status,
	 * percent and count at 0 and both lists empty.
	 */
	public MirrorStatus(Partition partition, xmlElement tskElement) {
		xmlTagList[] mirrorGroupTags = new xmlTagList[3];
		mirrorGroupTags[0] = new xmlTagList("TAG_MIRRORGROUPSTATUS", 4);
		mirrorGroupTags[1] = new xmlTagList("TAG_MIRRORGROUPPERCENT", 4);
		mirrorGroupTags[2] = new xmlTagList("TAG_NUMMIRRORS", 4);
		
		xmlTagList[] mirrorInfoTags = new xmlTagList[2];
		mirrorInfoTags[0] = new xmlTagList("TAG_HOTFIXID", 4);
		mirrorInfoTags[1] = new xmlTagList("TAG_MIRRORPERCENT", 4);
		
		this.partition = partition;
		partitionList = new Vector();
		percentList = new Vector();
	
		if ( tskElement.getTagContents(mirrorGroupTags) != 0 ) {
			return;
		}
		mirrorGroupStatus = StorageMain.statStorage.stringToLong(mirrorGroupTags[0].getTagContent());
		mirrorGroupPercent = StorageMain.statStorage.stringToLong(mirrorGroupTags[1].getTagContent());
		numMirrorMembers = StorageMain.statStorage.stringToLong(mirrorGroupTags[2].getTagContent());
		
		// Rewinds the tag cursor so that the walk over child tags starts from the first child.
		tskElement.resetNextTagCursor();
		xmlElement currXMLElement;
		String currentXMLTag;
	
		// A mirror-info element that fails its result check or lacks either tag is skipped before
		// anything is added, which keeps partitionList and percentList aligned by index.
		while ((currXMLElement = tskElement.getNextTag()) != null) {
			currentXMLTag = currXMLElement.getTagName();
			if (currentXMLTag.equals(adminRes.getXMLTag("TAG_MIRRORINFO"))) {
				if (StorageMain.buildServerMessage.XMLCheckTagAndResult(adminRes.getXMLTag("TAG_MIRRORINFO"), currXMLElement) != 0) {
					continue;
				}
	
			if ((currXMLElement.getTagContents(mirrorInfoTags)) != 0 ){
				continue;
				}
			Long partitionID = new Long(StorageMain.statStorage.stringToLong(mirrorInfoTags[0].getTagContent()));
			partitionList.addElement(partitionID);
			
			Long mirrorPercent = new Long(StorageMain.statStorage.stringToLong(mirrorInfoTags[1].getTagContent()));
			// The percent is passed as a String so MessageFormat inserts the digits as they are,
			// rather than formatting them as a number.
			percentList.addElement(MessageFormat.format(adminRes.getString("RemirroringLabel"),String.valueOf(mirrorPercent)));
			}
		}


	}

	/**
	 * Labels follow a fixed order (in sync, partial sync, remirroring, operational, all present,
	 * orphaned) with the "coma" separator before every label but the first. Example: status 0x0005
	 * gives the in-sync label, a separator, then the operational label. A status of 0 gives the
	 * Unknown label, and a status with only unlisted bits set gives an empty string.
	 */
	public String getGroupStatus()
		{
			boolean isUnknown = true;
			StringBuffer mirrorStatus = new StringBuffer("");
	
		if (mirrorGroupStatus == 0x0000) {
				mirrorStatus.append(adminRes.getString("Unknown"));
			}
	
			if ((mirrorGroupStatus&MM_MIRROR_GROUP_IN_SYNC) != 0) {
				mirrorStatus.append(adminRes.getString("InsyncLabel"));
				isUnknown = false;
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_PARTIAL_SYNC) != 0) {
				if (!isUnknown)
					mirrorStatus.append(adminRes.getString("coma"));
				mirrorStatus.append(adminRes.getString("GroupPartialSyncLabel"));
				isUnknown = false;
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_REMIRRORING) != 0) {
				// Tell if remirroring object exists
				if (!isUnknown)
					mirrorStatus.append(adminRes.getString("coma"));
				mirrorStatus.append(adminRes.getString("GroupRemirroringLabel"));
				isUnknown = false;
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_OPERATIONAL) != 0) {
				if (!isUnknown)
					mirrorStatus.append(adminRes.getString("coma"));
				mirrorStatus.append(adminRes.getString("GroupOperationalLabel"));
				isUnknown = false;
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_ALL_PRESENT) != 0) {
				if (!isUnknown)
					mirrorStatus.append(adminRes.getString("coma"));
				mirrorStatus.append(adminRes.getString("GroupPresentLabel"));
				isUnknown = false;
			}
	
	
			if ((mirrorGroupStatus & MM_MIRROR_OBJECT_ORPHANED) != 0) {
				if (!isUnknown)
					mirrorStatus.append(adminRes.getString("coma"));
				mirrorStatus.append(adminRes.getString("GroupOrphanLabel"));
				isUnknown = false;
			}
			return mirrorStatus.toString();
		}
	
	/**
	 * Uses the same labels and order as getGroupStatus, one label per element and no separators.
	 */
	public Vector getGroupStatusVector()
		{                                                                                                            
			Vector mirrorStatus = new Vector();
	
			if (mirrorGroupStatus == 0x0000) {

				mirrorStatus.addElement(adminRes.getString("Unknown"));
			}
	
			if ((mirrorGroupStatus&MM_MIRROR_GROUP_IN_SYNC) != 0) {
				mirrorStatus.addElement(adminRes.getString("InsyncLabel"));
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_PARTIAL_SYNC) != 0) {
	
	
				mirrorStatus.addElement(adminRes.getString("GroupPartialSyncLabel"));
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_REMIRRORING) != 0) {
				// Tell if remirroring object exists

				mirrorStatus.addElement(adminRes.getString("GroupRemirroringLabel"));
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_OPERATIONAL) != 0) {

				mirrorStatus.addElement(adminRes.getString("GroupOperationalLabel"));
			}
	
			if ((mirrorGroupStatus & MM_MIRROR_ALL_PRESENT) != 0) {

				mirrorStatus.addElement(adminRes.getString("GroupPresentLabel"));
			}
	
	
			if ((mirrorGroupStatus & MM_MIRROR_OBJECT_ORPHANED) != 0) {


				mirrorStatus.addElement(adminRes.getString("GroupOrphanLabel"));

			}
			return mirrorStatus;
		}

	public String getGroupPercent()
		{
			return MessageFormat.format(adminRes.getString("RemirroringLabel"),String.valueOf(mirrorGroupPercent));
		}

	public long getNumMirrorMembers()
		{
			return numMirrorMembers;
		}
	
	/**
	 * Entries are Long partition IDs; the entry at the same index in getPercentList is that
	 * member's formatted percent.
	 */
	public Vector getPartitionList()
		{
			Vector partitionVector = new Vector();
			partitionVector = (Vector) partitionList.clone();
			return partitionVector;
		}
        
        public Vector getPercentList()
		{
			Vector percentVector = new Vector();
			percentVector = (Vector) percentList.clone();
			return percentVector;
		}
}
