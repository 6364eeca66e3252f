/*
 * Wraps one logical volume for a management front end. It fetches the volume's property tree from
 * the server once through nssStorageMain.buildServerMessage and caches the basic,
 * enabled-attribute, salvage, compression and deleted-volume sub-elements in fields. Getters then
 * read tag text or TAG_VALUE attributes from those caches. Size getters combine these volume
 * numbers with pool properties that are also fetched lazily, and format them through NSS helpers
 * using a display unit computed once and kept in displayPower. Quota-dependent getters first call
 * isNoQuota, which resets unlimitedQuota from the fetched quota tag. A separate group of fields
 * holds requested values for creating or modifying a volume, which callers or request parsing set
 * and later read back.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * An instance keeps the fetched XML until clearLogicalVolProperties nulls it. Repeated getters
 * therefore cost one server request per data set: live properties, deleted-volume properties and
 * pool properties. The getters taking a server and storage main may trigger those requests, while
 * the no-argument deleted-volume variants read only what is already cached.
 */
public class NSSLogicalVolume {

	/**
	 * Inclusive bounds for backup priority; getBackupPriority returns a fixed 50, which lies
	 * inside them.
	 */
	public static final int MIN_BACKUP_PRIORITY = 1;
	public static final int MAX_BACKUP_PRIORITY = 100;
	/**
	 * Inclusive bounds checked by testDataShredCount: 0 and 8 fail, and 1 through 7 pass.
	 */
	public static final int MIN_DATA_SHRED = 1;
	public static final int MAX_DATA_SHRED = 7;

	/**
	 * Session handed to the NSS helpers for localized strings and size formatting, and to the
	 * pool-properties request.
	 */
	private NSSSession nssSession = null;
	/**
	 * Helper instance used for the getSizeString calls; both constructors build it from the same
	 * session they store.
	 */
	private NSS nss;

	/**
	 * Deleted-volume state codes compared against the TAG_DELETESTATE value. getDeleteVolState
	 * maps codes 0 to 7 to message keys and sends any other code, 8 included, to Unknown.
	 * canUnPauseDeletedVolume accepts only codes 2 and 3.
	 */
	private static final int ZVL_DS_SALVAGEABLE = 0;
	private static final int ZVL_DS_PURGEING = 1;
	private static final int ZVL_DS_PURGEING_PAUSED = 2;
	private static final int ZVL_DS_SALVAGEABLE_PAUSED = 3;
	private static final int ZVL_DS_PURGE_ERROR = 4;
	private static final int ZVL_DS_UNDELETE = 5;
	private static final int ZVL_DS_UNDELETE_ERROR = 6;
	private static final int ZVL_DS_SALVAGED = 7;
	private static final int ZVL_DS_UNKNOWN = 8;

	/**
	 * Uppercased by getVolumeName and getDefaultMountPoint and passed as-is in server requests.
	 * The session-only constructor leaves it null until setVolumeName is called, and isSYSVolume,
	 * getVolumeName and getDefaultMountPoint dereference it.
	 */
	private String volName = null;			// volume name
	private String volSalvageName;			// volume name if Salvage selected

	// NSS volume information
	public NSSXMLElement volInfoElement = null;
	/**
	 * Sub-elements cut from volInfoElement by getLogicalVolProperties. When one of them is null,
	 * the matching getValueStringFromXML helper triggers a load before reading.
	 */
	public NSSXMLElement basicInfoElement = null;
	public NSSXMLElement enabledAttrElement = null;
	public NSSXMLElement salvageInfoElement = null;
	public NSSXMLElement compressionInfoElement = null;
	/**
	 * Filled by getDeletedLogicalVolProperties from its own request, independent of volInfoElement
	 * and the live-volume sections.
	 */
	public NSSXMLElement deletedVolInfoElement = null;

	/**
	 * Display unit cached by getDisplayPower on first use. clearLogicalVolProperties does not
	 * reset it. The size-string getters read this field after calling getDisplayPower so that it
	 * is filled.
	 */
	private String displayPower = null;
	/**
	 * Set by setLogicalVolumePoolName, or overwritten with the server's value by getPoolName.
	 */
	private String poolName;
	/**
	 * Pool figures in bytes derived from poolProperties after a successful fetch; all three are
	 * set to zero when a pool request fails.
	 */
	private long poolSize;
	private long poolUsed;
	private long poolAvail;

	// New volume attributes
	private long volSize;				// size of volume on creation in bytes
	/**
	 * True means the volume has no quota. isNoQuota overwrites it from server data; for a new
	 * volume, getVolumeSpace reads it to decide what quota text to send.
	 */
	private boolean unlimitedQuota;
	/**
	 * Cached pool properties. Null means either not yet fetched or the last fetch failed, so the
	 * next pool getter tries again.
	 */
	private NSSPoolProperties poolProperties;

	// for volume modification
	private boolean activateOnCreation;
	private boolean mountOnCreation;
	/**
	 * Boxed so that null can mean no change requested; clearChangeVolumeQuota returns it to that
	 * state.
	 */
	private Long changeVolQuota;			// NSS volume size in bytes
	/**
	 * Null means no change to the unlimited setting; when true, it overrides changeVolQuota in
	 * getChangeVolumeSpace.
	 */
	private Boolean changeUnlimitedQuota; 		// Unlimited volume size
	/**
	 * Tag names of the attributes checked on a form, added in a fixed order by
	 * setModVolEnabledAttrs(HttpServletRequest).
	 */
	private ArrayList modVolEnabledAttrs;		// Flag to enable/disable enabled attributes
	/**
	 * Raw text from the request. It is not checked here against MIN_DATA_SHRED..MAX_DATA_SHRED;
	 * testDataShredCount is the range check.
	 */
	private String modDataShredCount;		// Number from 1 to 7 to modify data shred level

	/**
	 * Package-visible path set by setMountPoint and returned unchanged by getMountPoint, separate
	 * from the server's mount point.
	 */
	String mountPoint = null;
	/**
	 * Starts true and is replaced whenever getPropertiesMountPointRename manages to read the basic
	 * section.
	 */
	boolean mountPointRename = true;


	/**
	 * Wraps an existing named volume; nothing is fetched until a getter needs it. unlimitedQuota
	 * starts true here, unlike in the session-only constructor, and the creation flags both start
	 * true.
	 */
	public NSSLogicalVolume(NSSSession session, String volName) {
		this.nssSession = session;
		this.nss = new NSS(session);
		this.volName = volName;
		this.volInfoElement = null;
		this.basicInfoElement = null;
		this.enabledAttrElement = null;
		this.salvageInfoElement = null;
		this.compressionInfoElement = null;
		this.deletedVolInfoElement = null;
		this.poolName = null;
		this.volSize = 0;
		this.poolSize = 0;
		this.poolUsed = 0;
		this.poolAvail = 0;
		this.modVolEnabledAttrs = null;
		this.modDataShredCount = null;
		this.unlimitedQuota = true;
		this.poolProperties = null;
		this.changeVolQuota = null;
		this.changeUnlimitedQuota = null;
		this.activateOnCreation = true;
		this.mountOnCreation = true;
	}

	/**
	 * Intended for a volume that has no name yet. unlimitedQuota starts false, so getVolumeSpace
	 * reports volSize until a caller sets the flag; volName stays null until setVolumeName.
	 */
	public NSSLogicalVolume(NSSSession session) {
		this.nssSession = session;
		this.nss = new NSS(session);
		this.volName = null;
		this.volInfoElement = null;
		this.basicInfoElement = null;
		this.enabledAttrElement = null;
		this.salvageInfoElement = null;
		this.compressionInfoElement = null;
		this.deletedVolInfoElement = null;
		this.poolName = null;
		this.volSize = 0;
		this.poolSize = 0;
		this.poolUsed = 0;
		this.poolAvail = 0;
		this.modVolEnabledAttrs = null;
		this.modDataShredCount = null;
		this.unlimitedQuota = false;
		this.poolProperties = null;
		this.changeVolQuota = null;
		this.changeUnlimitedQuota = null;
		this.activateOnCreation = true;
		this.mountOnCreation = true;
	}

	/**
	 * clear logical volume properties
	 */
	public void clearLogicalVolProperties(NSSServer nssServer) {
		// Nulling volInfoElement matters most, because getLogicalVolProperties tests only that
		// field; the next getter will refetch. poolProperties, poolName, displayPower and
		// mountPointRename keep their values.
		this.volInfoElement = null;
		this.basicInfoElement = null;
		this.enabledAttrElement = null;
		this.salvageInfoElement = null;
		this.compressionInfoElement = null;
		this.deletedVolInfoElement = null;
	}
	
	/**
	 * get logical volume properties
	 * 
	 * @param nssServer
	 * @param nssStorageMain
	 * @exception NSSClientException, NSSException
	 */
	public void getLogicalVolProperties(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException{
				
		// Only volInfoElement guards the fetch. Once it is set, later calls return at once, even
		// if a check below threw and left a sub-element null.
		if (this.volInfoElement == null) {
		try {
			// A single TAG_ALL request returns the whole tree, and the sections below are taken
			// from it.
			this.volInfoElement =
				nssStorageMain.buildServerMessage.getNSSVolumeProperties(nssServer, this.volName, NSS.getXMLTag("TAG_ALL"));

			// basic information (pool name, owner, volume state, namespace support, number of objects, number of files)
			String tagName = NSS.getXMLTag("TAG_BASICINFO");
			this.basicInfoElement = this.volInfoElement.getTagElement(tagName);
			// Each lookup is passed to XMLCheckTagAndResult before the next one runs. In
			// particular, the enabled-attributes lookup below dereferences attrInfoElement.
			nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, this.basicInfoElement);

			// Enabled attributes list
			tagName = NSS.getXMLTag("TAG_ATTRIBUTEINFO");
			NSSXMLElement attrInfoElement = this.volInfoElement.getTagElement(tagName);
			nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, attrInfoElement);

			tagName = NSS.getXMLTag("TAG_ENABLEDATTRIBUTES");
			// Enabled attributes sit one level deeper, under the attribute-info element, which is
			// used here but not kept in a field.
			this.enabledAttrElement = attrInfoElement.getTagElement(tagName);
			nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, this.enabledAttrElement);

			// Salvage information
			tagName = NSS.getXMLTag("TAG_SALVAGEINFO");
			this.salvageInfoElement = this.volInfoElement.getTagElement(tagName);
			nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, this.salvageInfoElement);

			// Compression information
			tagName = NSS.getXMLTag("TAG_COMPRESSIONINFO");
			this.compressionInfoElement = this.volInfoElement.getTagElement(tagName);
			nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, this.compressionInfoElement);

		} catch (NSSClientException cle) {
			// Both catch blocks only rethrow, so callers see the original exception types
			// unchanged.
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		}
	}

	/**
	 * get logical deleted volume properties
	 * 
	 * @param nssServer
	 * @param nssStorageMain
	 * @exception NSSClientException, NSSException
	 */
	public void getDeletedLogicalVolProperties(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException{

		// Guards on the cached element. For a volume whose reply has no deleted-volume info the
		// field stays null, so each call repeats the request.
		if (this.deletedVolInfoElement == null) {
		NSSXMLElement deletedVolInfoElement = null;
		try {
			// Scoped by TAG_DELETEDVOLUME instead of TAG_ALL, so this request leaves
			// volInfoElement and its sections untouched.
			deletedVolInfoElement =
				nssStorageMain.buildServerMessage.getNSSVolumeProperties(nssServer, this.volName, NSS.getXMLTag("TAG_DELETEDVOLUME"));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Deleted logical volume information
		String tagName = NSS.getXMLTag("TAG_DELETEDVOLUMEINFO");
		this.deletedVolInfoElement = deletedVolInfoElement.getTagElement(tagName);
		// The result check runs only when the info element exists; an absent element is not
		// treated as an error here and simply leaves the cache null.
		if (this.deletedVolInfoElement != null) {
			try {
				nssStorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, this.deletedVolInfoElement);
			} catch (NSSException nnce) {
				throw nnce;
			}
		}
		}
	}

	//---------- Volume Information --------------------------//
	// get NSS volume name
	public String getVolumeName() {
		// Returns an uppercased copy; volName itself keeps the case the caller gave.
		return this.volName.toUpperCase();
	}

	// set NSS volume name
	public void setVolumeName(String volumeName) {
		this.volName = volumeName;
	}

	// set salvage volume name
	public void setVolumeSalvageName(String volumeName) {
		this.volSalvageName = volumeName;
	}

	public String getVolumeSalvageName() {
		return this.volSalvageName;
	}

	//---------- Logical Volume Pool Information --------------------//
	// get NSS logical volume pool name
	public String getLogicalVolumePoolName() {
		return this.poolName;
	}

	// set NSS logical volume pool name
	public void setLogicalVolumePoolName(String pName) {
		// another pool's properties were read for the pool named before
		if (pName == null || !pName.equals(this.poolName))
			this.poolProperties = null;
		// The name is stored after the comparison above, so that comparison sees the old name.
		this.poolName = pName;
	}

	//// get logical logical volume pool properties
	private void getLogicalVolumePoolProperties(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		// Uses poolName exactly as the caller set it, unlike getPoolProperties, which asks the
		// server for the volume's pool name first.
		if (this.poolProperties != null)
			return;

		try {
			String logicalVolumePoolName = this.getLogicalVolumePoolName();
			this.poolProperties =
				nssStorageMain.buildServerMessage.getPoolProperties(nssSession, nssServer, logicalVolumePoolName);
		} catch (NSSClientException cle) {
			// A failed request sets the sizes to zero and leaves poolProperties null, so the next
			// call retries instead of keeping the failure.
			this.poolSize = 0;
			this.poolUsed = 0;
			this.poolAvail = 0;
			return;
		} catch (NSSException nnce) {
			this.poolSize = 0;
			this.poolUsed = 0;
			this.poolAvail = 0;
			return;
		}
		this.poolSize = poolProperties.getTotalSize();
		// Used bytes are total minus free: for example, 1000 total and 400 free give 600.
		// Available bytes come straight from the pool and may differ from free.
		this.poolUsed = this.poolProperties.getTotalSize() - this.poolProperties.getFreeSize();
		this.poolAvail = this.poolProperties.getAvailableSize();
	}

	// get NSS logical volume pool size in bytes
	public long getLogicalVolumePoolSize(NSSServer nssServer, NSSStorageMain nssStorageMain) {
		// Fetches only when nothing is cached; after a failed fetch this returns the zeroed size.
		if (this.poolProperties == null) {
			this.getLogicalVolumePoolProperties(nssServer, nssStorageMain);
		}
		return this.poolSize;
	}

	// get NSS logical volume Pool Size in MB
	public String getLogicalVolumePoolSpace(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		if (this.poolProperties == null) {
			this.getLogicalVolumePoolProperties(nssServer, nssStorageMain);
		}
		// Still null here means the fetch failed, so the zero size is formatted in bytes instead
		// of using the pool's own text.
		if (this.poolProperties == null) {
			return nss.getSizeString(nssSession, String.valueOf(this.poolSize), NSS.getString(this.nssSession, "byteString"));
		}
		return this.poolProperties.getTotalSpace();
	}

	//------------------ New/Modified Logical Volume Attributes
	// get new NSS logical volume size in bytes
	public String getVolumeSpace() {
		String volQuota;
		// An unlimited quota is sent as the literal none; otherwise the value is the byte count as
		// decimal text, such as 1073741824.
		if (this.unlimitedQuota)
			volQuota = "none";
		else {
			long tmp = this.volSize;
			volQuota = new String(String.valueOf(tmp));
		}
		return volQuota;
	}

	// get NSS logical volume size in bytes
	public long getVolumeSize() {
		return this.volSize;
	}

	// get NSS logical volume size in MB
	public long getVolumeMBSize() {
		// Integer division truncates: 3221225472 bytes give 3072, and 1572864 bytes give 1.
		return this.volSize/(1024*1024);
	}

	// set new NSS logical volume size in bytes
	public void setVolumeQuota(long volSize) {
		// Stores the requested quota; it is used by getVolumeSpace only while unlimitedQuota is
		// false.
		this.volSize = volSize;
	}

	// get create unlimited volume quota
	public boolean getVolumeUnlimitedQuota() {
		return this.unlimitedQuota;
	}

	// set create unlimited volume quota
	public void setVolumeUnlimitedQuota(boolean mode) {
		// Also changed later by isNoQuota whenever a quota-dependent getter runs, so a value set
		// here for creation can be overwritten by server data.
		this.unlimitedQuota = mode;
	}
	
	// clear change logical volume size in bytes
	public void clearChangeVolumeQuota() {
		this.changeVolQuota = null;		
	}
	
	// get change logical volume size in bytes
	public Long getChangeVolumeSize() {
		return this.changeVolQuota;
	}

	// set change logical volume size in bytes
	public void setChangeVolumeQuota(long volSize) {
		// Boxing turns the primitive into a pending request; getChangeVolumeSpace treats null as
		// no size change.
		this.changeVolQuota = new Long(volSize);
	}
	
	// clear change unlimited volume quota
	public void clearChangeVolumeUnlimitedQuota() {
		this.changeUnlimitedQuota = null;
	}

	// get change unlimited volume quota
	public Boolean getChangeVolumeUnlimitedQuota() {
		return this.changeUnlimitedQuota;
	}

	// set change unlimited volume quota
	public void setChangeVolumeUnlimitedQuota(boolean mode) {
		this.changeUnlimitedQuota = new Boolean(mode);
	}

	// get change logical volume size as string
	public StringBuffer getChangeVolumeSpace() {
		/* return the character form of the long integer volume quota
		 */
		StringBuffer newQuota = null;
		// Unlimited takes precedence. With changeUnlimitedQuota true and changeVolQuota 500 the
		// result is none; with the flag null or false it is 500; with both null it is null.
		if ((this.changeUnlimitedQuota != null) && (this.changeUnlimitedQuota)) {
		 	newQuota = new StringBuffer("none");
		} else if (this.changeVolQuota != null)  {		
			newQuota = new StringBuffer(String.valueOf(this.changeVolQuota.longValue()));
		}
		return newQuota;
	}


	// NSS Volume information stringBuffer
	private String getValueStringFromXMLBasic(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag, boolean attrFlag)
		throws NSSClientException, NSSException {

		// Lazy load: a null section triggers the full fetch. If the section is still null
		// afterwards, the caller gets null instead of an exception.
		if (this.basicInfoElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.basicInfoElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		// Looks up the child element by the tag name resolved from the symbolic key; a missing
		// child gives null.
		NSSXMLElement basicInfoSubElement = this.basicInfoElement.getTagElement(tag);
		if (basicInfoSubElement == null) {
			return null;
		}

		String basicInfoSubElementString;

		// attrFlag selects the TAG_VALUE attribute instead of the element text. Namespace masks
		// and the creation, modification and archive times are read this way.
		if (attrFlag) {
			String attrTag = NSS.getXMLTag("TAG_VALUE");
			basicInfoSubElementString = basicInfoSubElement.getTagAttribute(attrTag);
		} else {
			basicInfoSubElementString = basicInfoSubElement.getTagValue();
		}

		return basicInfoSubElementString;
	}

	// NSS Volume enabled attributes stringBuffer
	private String getValueStringFromXMLAttr(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag, boolean attrFlag)
	throws NSSClientException, NSSException {

		// Same lazy-load and lookup pattern as getValueStringFromXMLBasic, applied to the
		// enabled-attributes section.
		if (this.enabledAttrElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.enabledAttrElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		NSSXMLElement XMLElement = this.enabledAttrElement.getTagElement(tag);
		if (XMLElement == null) {
			return null;
		}
		String XMLElementString;

		if (attrFlag) {
			String attrTag = NSS.getXMLTag("TAG_VALUE");
			XMLElementString = XMLElement.getTagAttribute(attrTag);
		} else {
			XMLElementString = XMLElement.getTagValue();
		}

		return XMLElementString;
	}

	/**
	 * Presence test: an attribute counts as enabled when its child element exists, whatever that
	 * element contains.
	 */
	public boolean getEnabledAttr(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag)
		throws NSSClientException, NSSException {

		if (this.enabledAttrElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.enabledAttrElement == null){
					return false;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		NSSXMLElement basicInfoSubElement = this.enabledAttrElement.getTagElement(tag);
		if (basicInfoSubElement == null) {
			return false;
		}

		return true;
	}
	// NSS volume salvage information stringBuffer
	private String getValueStringFromXMLSalvage(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag, boolean attrFlag)
		throws NSSClientException, NSSException {

		// Same lazy-load and lookup pattern as getValueStringFromXMLBasic, applied to the salvage
		// section.
		if (this.salvageInfoElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.salvageInfoElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		NSSXMLElement basicInfoSubElement = this.salvageInfoElement.getTagElement(tag);
		if (basicInfoSubElement == null) {
			return null;
		}

		String basicInfoSubElementString;

		if (attrFlag) {
			String attrTag = NSS.getXMLTag("TAG_VALUE");
			basicInfoSubElementString = basicInfoSubElement.getTagAttribute(attrTag);
		} else {
			basicInfoSubElementString = basicInfoSubElement.getTagValue();
		}

		return basicInfoSubElementString;
	}

	// NSS volume Compression information stringBuffer
	private String getValueStringFromXMLCompression(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag, boolean attrFlag)
		throws NSSClientException, NSSException {

		// Same lazy-load and lookup pattern, applied to the compression section.
		if (this.compressionInfoElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.compressionInfoElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		NSSXMLElement basicInfoSubElement = this.compressionInfoElement.getTagElement(tag);
		if (basicInfoSubElement == null) {
			return null;
		}

		String basicInfoSubElementString;

		if (attrFlag) {
			String attrTag = NSS.getXMLTag("TAG_VALUE");
			basicInfoSubElementString = basicInfoSubElement.getTagAttribute(attrTag);
		} else {
			basicInfoSubElementString = basicInfoSubElement.getTagValue();
		}

		return basicInfoSubElementString;
	}

	// NSS deleted volume information stringBuffer
	private String getValueStringFromXMLDeletedVol(
		NSSServer nssServer, NSSStorageMain nssStorageMain, String basicInfoTag, boolean attrFlag)
		throws NSSClientException, NSSException {

		// Deleted-volume variant: it loads through getDeletedLogicalVolProperties, so it works
		// without the live-volume fetch.
		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
				if (this.deletedVolInfoElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag(basicInfoTag);
		NSSXMLElement basicInfoSubElement = this.deletedVolInfoElement.getTagElement(tag);
		if (basicInfoSubElement == null) {
			return null;
		}

		String basicInfoSubElementString;

		if (attrFlag) {
			String attrTag = NSS.getXMLTag("TAG_VALUE");
			basicInfoSubElementString = basicInfoSubElement.getTagAttribute(attrTag);
		} else {
			basicInfoSubElementString = basicInfoSubElement.getTagValue();
		}

		return basicInfoSubElementString;
	}

	//----------- Pool Name --------------------------------------//
	// Get pool name value
	public String getPoolName(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		try {
			// The server value replaces whatever setLogicalVolumePoolName stored, without clearing
			// poolProperties.
			this.poolName =
				this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_POOLNAME", false);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nee) {
			throw nee;
		}

		// Second attempt for an empty name. getLogicalVolProperties does nothing when data is
		// already cached, so the re-read returns the same text; a null name ends as an empty
		// string.
		if (this.poolName == null || this.poolName.length() == 0) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.poolName == null){
					this.poolName = "";
				} else {
					this.poolName =
						this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_POOLNAME", false);
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}
		return this.poolName;
	}

	//----------- Owner Name --------------------------------------//
	// Get owner name value
	public String getOwnerName(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer ownerName = new StringBuffer();

		try {
			// get owner name
			ownerName.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_OWNER", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// The owner text is returned as stored in the basic section, with no default applied.
		return ownerName.toString();
	}

	//----------- Volume State --------------------------------------//
	// Get volume state value
	public String getVolumeState(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		String volState = null;

		try {
		 	// get volume state
			volState =
				this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMESTATE", false);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		String returnState;

		// Maps the server's state text case-insensitively to four English keys. Active or Mounted
		// give Active, Deactive and Maintenance pass through, and anything else, including a
		// missing state, gives Unknown.
		if (volState == null) {
		 	returnState = "Unknown";
		} else {
			if ((volState.equalsIgnoreCase("Active")) || (volState.equalsIgnoreCase("Mounted"))) {
				returnState = "Active";
			} else if (volState.equalsIgnoreCase("Deactive")) {
				returnState = "Deactive";
			} else if (volState.equalsIgnoreCase("Maintenance")) {
				returnState = "Maintenance";
			} else {
				returnState = "Unknown";
			}
		}

		return returnState;
	}

	// Get the display volume state value
	public String getDisplayVolumeState(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		String volState = null;

		try {
		 	// get volume state
			volState =
				this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMESTATE", false);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		String returnState;

		// Same mapping as getVolumeState, but each result is a localized string looked up through
		// the session.
		if (volState == null) {
		 	returnState = NSS.getString(this.nssSession, "StateUnknown");
		} else {
			if ((volState.equalsIgnoreCase("Active")) || (volState.equalsIgnoreCase("Mounted"))) {
				returnState = NSS.getString(this.nssSession, "StateActive");
			} else if (volState.equalsIgnoreCase("Deactive")) {
				returnState = NSS.getString(this.nssSession, "StateDeactive");
			} else if (volState.equalsIgnoreCase("Maintenance")) {
				returnState = NSS.getString(this.nssSession, "StateMaintenance");
			} else {
				returnState = NSS.getString(this.nssSession, "StateUnknown");
			}
		}

		return returnState;
	}


	//---------- Volume Mount State  ---------//
	public String getVolMountStateString(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		StringBuffer volMountState = new StringBuffer();

		// Exceptions become the text Unknown, so this getter does not throw.
		try {
			if (this.getVolumeMountState(nssServer, nssStorageMain)) {
				volMountState.append("Mounted");
			} else {
				volMountState.append("Not Mounted");
			}
		} catch (NSSClientException cle) {
			volMountState.append("Unknown");
		} catch (NSSException nnce) {
			volMountState.append("Unknown");
		}

		return volMountState.toString();
	}

	public boolean getVolumeMountState(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();
		boolean volMountState = false;

		try {
			 valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMESTATE", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Only the text Mounted, in any case, counts as mounted; Active and every other state
		// return false.
		if (valStr.length() == 0) {
			volMountState = false;
		} else if (valStr.toString().equalsIgnoreCase("Mounted")) {
			volMountState = true;
		}

		return volMountState;
	}

	//----------- Name Space Support --------------------------------------//
	// Get name space support value - 0 - DOS, 1 - MAC, 2 - UNIX, 4 - LONG
	public boolean getNameSpaceSupport(NSSServer nssServer, NSSStorageMain nssStorageMain, int nsMask)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get name space support value
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_NAMESPACES", true));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Empty text is treated as 0, which reports no namespace support.
		if (valStr.length() == 0) {
			valStr.append("0");
		}
		int supportVal = 0;
		int intval = Integer.parseInt(valStr.toString());

		// Bit test on the mask. With value 5 (binary 101), nsMask 2 checks 5 & 4 = 4 and returns
		// true, while nsMask 1 checks 5 & 2 = 0 and returns false. Integer.parseInt throws
		// NumberFormatException for non-numeric text.
		supportVal = intval & (1 << nsMask);

		return supportVal != 0;
	}

	//----------- Number of Objects on Volume --------------------------------------//
	// Get number of objects on volume
	public String getNumberObjects(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get number of objects on volume
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_TOTALOBJECTS", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Missing counts default to the text 0 rather than an empty string.
		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	//----------- Number of Files on Volume --------------------------------------//
	// Get number of files on volume
	public String getNumberFiles(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get number of files on volume
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_TOTALFILES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		// Returned as raw text and not parsed, so callers get the count exactly as the server sent
		// it.
		return valStr.toString();
	}

	//----------- Creation Date --------------------------------------//
	// Get creation date
	public String getCreationDate(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get creation time
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_CREATEDTIME", true));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Empty text becomes 0 before conversion. The time is read from the TAG_VALUE attribute
		// and passed to NSS.changeToDateFormat with false as its last argument, while modification
		// and archive dates pass true.
		if (valStr.length() == 0) {
			valStr.append("0");
		}

		return NSS.changeToDateFormat(this.nssSession, valStr.toString(), false);
	}

	//----------- Modification Date --------------------------------------//
	// Get modification date
	public String getModificationDate(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get modification date
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_MODIFIEDTIME", true));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		// Passes true as the last argument to changeToDateFormat, like getArchiveDate and unlike
		// getCreationDate.
		return NSS.changeToDateFormat(this.nssSession, valStr.toString(), true);
	}

	//----------- Archive Date --------------------------------------//
	// Get date volume was last archived
	public String getArchiveDate(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get volume last archive date
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_ARCHIVEDTIME", true));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return NSS.changeToDateFormat(this.nssSession, valStr.toString(), true);
	}

	//---------- Returns list of Enabled Attributes --------------------//
	// Get enabled attributes list
	public String getEnabledAttributes(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		// Reads the TAG_VALUE attribute of the enabled-attributes element itself, not of a child.
		// The result is null if the section could not be loaded.
		if (this.enabledAttrElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.enabledAttrElement == null){
					return null;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String attrTag = NSS.getXMLTag("TAG_VALUE");
		String attrString = this.enabledAttrElement.getTagAttribute(attrTag);
		return attrString;
	}

	//---------- Returns various salvage information --------------------//
	// Get purgeable space as a display size string
	public String getPurgeableSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {
		long size = 0;
		try {
			// getDisplayPower must run before formatting, because the getSizeString call below
			// reads the displayPower field that it fills.
			size = getPurgeableSize(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get purgeable space value in bytes
	public long getPurgeableSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get space freeable in bytes
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_FREEABLESIZE", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		// A parse failure is logged and leaves the Long.MAX_VALUE start value; negative values are
		// clamped to 0 below.
		long purgeableSpace = Long.MAX_VALUE;

		try {
			purgeableSpace = Long.valueOf(valStr.toString()).longValue();
		} catch (NumberFormatException nfe) {
			System.out.println("NSSLogicalVolume - getPurgeableSize - NumberFormatException - purgeableSpace = " + valStr.toString());
		}
		if (purgeableSpace < 0) purgeableSpace = 0;

		return purgeableSpace;
	}

	// Get none purgeable space as a display size string
	public String getNonPurgeableSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get space non-freeable in bytes
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_NONFREEABLESIZE", false));
			// The display unit is resolved inside the try, so its exceptions reach the caller the
			// same way as the salvage lookup's.
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		long nonPurgeableSpace = Long.MAX_VALUE;

		try {
			nonPurgeableSpace = Long.valueOf(valStr.toString()).longValue();
		} catch (NumberFormatException nfe) {
			System.out.println("NSSLogicalVolume - getNonPurgeableSpace - NumberFormatException - nonPurgeableSpace = " + valStr.toString());
		}
		if (nonPurgeableSpace < 0) nonPurgeableSpace = 0;

		// Formatted in the volume's display unit, so purgeable and non-purgeable figures share the
		// same scale.
		return nss.getSizeString(nssSession, String.valueOf(nonPurgeableSpace), NSS.getString(this.nssSession, "byteString"), this.displayPower);
	}

	// Get number of deleted files on volume
	public String getNumberDeletedFiles(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get deleted file count
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_DELETEDFILES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get oldest deleted time value
	public String getOldestDeletedTime(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		// Returns the raw TAG_VALUE attribute text, not a formatted date; empty text becomes 0.
		StringBuffer valStr = new StringBuffer();

		try {
		 	// get oldest deleted file time
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_OLDESTDELETEDTIME", true));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get the minimum seconds to keep deleted files on the volume
	public String getMinKeepSeconds(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		// Raw seconds text from the salvage section; empty becomes 0. The max-keep and water-mark
		// getters below follow the same pattern.
		StringBuffer valStr = new StringBuffer();

		try {
		 	// get min keep seconds
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_MINKEEPTIME", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get the maximum seconds to keep deleted files on the volume
	public String getMaxKeepSeconds(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get max keep seconds
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_MAXKEEPTIME", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get the salvage low water mark value
	public String getLowWaterMark(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get low water mark
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_LOWWATERMARK", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get the salvage high water mark value
	public String getHighWaterMark(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get high water Mark
			valStr.append(this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_HIGHWATERMARK", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}


	//---------- Returns various logical volume information --------------------//
	// Get used space value in bytes
	public long getUsedSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		String valStr = null;
		String usedSpace = null;

		try {
			// get used space in bytes
			valStr = this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_USEDSIZE", false);

			// A missing used-size element counts as zero before the purgeable amount is
			// subtracted.
			if (valStr == null) {
				valStr = "0";
			}

			if (valStr.length() > 0) {
				usedSpace = valStr;
			} else {
				usedSpace = "0";
			}

		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Purgeable bytes are subtracted, so the result excludes the salvage section's freeable
		// size: for example, 5000 used and 1200 purgeable give 3800.
		long purgeableSpace = this.getPurgeableSize(nssServer, nssStorageMain);

		long used = Long.MAX_VALUE;
		try {
			used =  Long.valueOf(usedSpace).longValue() - purgeableSpace;
		} catch (NumberFormatException nfe) {
			System.out.println("NSSLogicalVolume - getUsedSize - NumberFormatException - used = " + usedSpace);
		}
		// Clamped at zero: 100 used and 300 purgeable give 0. A parse failure leaves
		// Long.MAX_VALUE, which passes the clamp.
		return (used>0 ? used:0);
	}

	// Get used space as a display size string
	public String getUsedSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {
		long size = 0;
		try {
			size = getUsedSize(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Formats the net used size from getUsedSize, not the raw TAG_USEDSIZE value.
		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get the compressed size as a display size string
	public String getCompressSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {
		long size = 0;
		try {
			size = getCompressSize(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get the compressed size in bytes
	public long getCompressSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
			// get compressed space in bytes
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_COMPRESSEDBYTES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		long compressedSpace = Long.MAX_VALUE;
		try {
			// Same parse-and-clamp rule as getPurgeableSize: empty gives 0, unparsable keeps
			// Long.MAX_VALUE, negative gives 0.
			compressedSpace =  Long.valueOf(valStr.toString()).longValue();
		} catch (NumberFormatException nfe) {
			System.out.println("NSSLogicalVolume - getCompressSize - NumberFormatException - valStr = " + valStr.toString());
		}
		if (compressedSpace < 0) compressedSpace = 0;

		return compressedSpace;
	}

	// Get available space value in bytes
	public long getAvailableSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long totalSpace = 0;
		long usedSpace = 0;

		long available = 0;
		try {
			// isNoQuota refreshes unlimitedQuota from server data before the next line reads it.
			this.isNoQuota(nssServer, nssStorageMain);

			if (unlimitedQuota) {
		 		this.getPoolProperties(nssServer, nssStorageMain);
		 		usedSpace = this.getUsedSize(nssServer, nssStorageMain);
				// Without a quota the volume is bounded by its pool, taking the smaller of pool
				// size minus used and the pool's available bytes. With pool 1000, used 300 and
				// pool available 500, the result is 500.
				if (poolSize - usedSpace < poolAvail)
					available = poolSize - usedSpace;
				else
					available = poolAvail;
			} else {
		 		// With a quota, available is quota minus used: 2000 - 300 = 1700. A negative
		 		// result is clamped to 0 below.
		 		totalSpace = this.getTotalSize(nssServer, nssStorageMain);
		 		usedSpace = this.getUsedSize(nssServer, nssStorageMain);
				available =  totalSpace - usedSpace;
			}
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			System.out.println("+++ getAvailableSize -  NSSException - e = " +nnce.getErrorCode());
			throw nnce;
		}
		
		if (available < 0) available = 0;
		return available;
	}

	// Get available space as a display size string
	public String getAvailableSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long size = 0;
		try {
			size = getAvailableSize(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		String returnVal = nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);

		// An empty formatted string is replaced by 0 so callers have text to show.
		if (returnVal.length() <= 0) {
			returnVal = "0";
		}

		return returnVal;
	}

	// Get overbooked space value in bytes
	public long getOverBookedSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long overBooked = 0;

		// Reads unlimitedQuota as it stands before this call; the two getters below each refresh
		// it through isNoQuota.
		if (!this.unlimitedQuota) {
			try {
				// Remaining minus available. With a quota, both compute quota minus used, but
				// available is clamped at zero. For example, quota 1000 and used 1200 give -200 -
				// 0 = -200, while quota 1000 and used 300 give 0.
				overBooked = this.getRemainingSize(nssServer, nssStorageMain) -
							this.getAvailableSize(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		return overBooked;
	}

	// Get overbooked space as a display size string
	public String getOverBookedSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long size = 0;
		try {
			size = getOverBookedSize(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get free space as a display size string
	public String getFreeSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {
		long size = 0;
		try {
			size = getFreeSize(nssServer, nssStorageMain);
			getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get free space value in bytes
	public long getFreeSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long totalSpace = 0;

		try {
			// Not clamped: used above total gives a negative value. Without a quota, getTotalSize
			// returns the pool size.
			return this.getTotalSize(nssServer, nssStorageMain) - this.getUsedSize(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
	}
	
	// Get other space as a display size string
	public String getOtherSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {
		long size = 0;
		try {
			size = this.getOtherSize(nssServer, nssStorageMain);
			getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		return nss.getSizeString(nssSession, String.valueOf(size), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get other space value in bytes
	public long getOtherSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer usedSpace = new StringBuffer();
		StringBuffer compressSpace = new StringBuffer();
		StringBuffer purgeableSpace = new StringBuffer();

		try {
		 	// get used space in bytes
			usedSpace.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_USEDSIZE", false));

			// get compressed space in bytes
			String compressStr = this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_COMPRESSEDBYTES", false);
			// A missing compression or salvage section leaves its buffer empty, so that figure
			// counts as zero.
			if (compressStr != null) compressSpace.append(compressStr);

			// get salvageable space in bytes
			String purgeableStr = this.getValueStringFromXMLSalvage(nssServer, nssStorageMain, "TAG_FREEABLESIZE", false);
			if (purgeableStr != null) purgeableSpace.append(purgeableStr);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		long used = 0;
		long compressed = 0;
		long purgeable = 0;

		// Each figure is parsed separately. A parse failure leaves Long.MAX_VALUE, and negatives
		// become 0.
		if (usedSpace.length() != 0) {
			used = Long.MAX_VALUE;
			try {
				used = Long.valueOf(usedSpace.toString()).longValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getOtherSize - usedSize - NumberFormatException - usedSpace = " + usedSpace.toString());
			}
			if (used < 0) used = 0;
		}

		if (compressSpace.length() != 0) {
			compressed = Long.MAX_VALUE;
			try {
				compressed = Long.valueOf(compressSpace.toString()).longValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getOtherSize - compressSize - NumberFormatException - compressSpace = " + compressSpace.toString());
			}
			if (compressed < 0) compressed = 0;
		}

		if (purgeableSpace.length() != 0) {
			purgeable = Long.MAX_VALUE;
			try {
				purgeable = Long.valueOf(purgeableSpace.toString()).longValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getOtherSize - purgeableSize - NumberFormatException - purgeableSpace = " + purgeableSpace.toString());
			}
			if (purgeable < 0) purgeable = 0;
		}

		// Uses the raw TAG_USEDSIZE value, not getUsedSize. For example, 9000 - 2000 - 1000 =
		// 6000; a result below zero is clamped to 0.
		long other = used - compressed -  purgeable;
		if (other < 0) other = 0;
		return other;
	}

	// Get remaining space in bytes
	public long getRemainingSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {
		
		long totalSpace = 0;
		long usedSpace = 0;
		long poolUsedAdj = 0;
				
		try {
			// isNoQuota must run first so that the branch below reflects the current quota tag.
			this.isNoQuota(nssServer, nssStorageMain);
			
			if (this.unlimitedQuota) {
		 		this.getPoolProperties(nssServer, nssStorageMain);
		 		usedSpace = this.getUsedSize(nssServer, nssStorageMain);
		 		// Takes the larger of the pool's used bytes and this volume's used bytes. Pool
		 		// 1000, pool used 400 and volume used 250 give 1000 - 400 = 600. Neither branch is
		 		// clamped.
		 		if (poolUsed > usedSpace) {
		 			poolUsedAdj = poolUsed;
		 		} else {
			 		poolUsedAdj = usedSpace;
		 		}
		 		return (poolSize - poolUsedAdj);
			} else {
		 		totalSpace = this.getTotalSize(nssServer, nssStorageMain);	 		
		 		usedSpace = this.getUsedSize(nssServer, nssStorageMain);
		 		return (totalSpace - usedSpace);
			}	 		
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}		
	}

	// Get remaining space as a display size string (empty when there is no quota)
	public String getRemainingSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {
		long totalSpace = 0;
		long usedSpace = 0;
		String remainingSpace = new String();
		
		try {
			this.isNoQuota(nssServer, nssStorageMain);
			
			// With no quota, the result stays the empty string created above.
			if (!this.unlimitedQuota) {
		 		totalSpace = this.getTotalSize(nssServer, nssStorageMain);	 		
		 		usedSpace = this.getUsedSize(nssServer, nssStorageMain);
				this.getDisplayPower(nssServer, nssStorageMain);
				remainingSpace = nss.getSizeString(nssSession, String.valueOf(totalSpace - usedSpace), NSS.getString(this.nssSession, "byteString"), displayPower);
			}
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		
		return remainingSpace;
	}

	//----------- Returns volume quota in bytes --------------------------------------//
	public long getTotalSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get volume quota
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMEQUOTA", false));
			// The quota text and isNoQuota read the same cached basic section, so the branch below
			// agrees with valStr.
			this.isNoQuota(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (this.unlimitedQuota) {
		 	// With no quota, the pool size stands in for the total, or 0 if the pool fetch failed.
		 	this.getPoolProperties(nssServer, nssStorageMain);
			return this.poolSize;
		}


		long totalSpace = 0;
		if (valStr.length() != 0) {
			totalSpace = Long.MAX_VALUE;
			try {
				totalSpace =  Long.valueOf(valStr.toString()).longValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getTotalSize -NumberFormatException - totalSpace = " + valStr.toString());
			}
			if (totalSpace < 0) totalSpace = 0;
		}

		return totalSpace;
	}

	//---------- Returns Total Space ----------------------//
	// Get total space as a size string, or "none" when there is no quota
	public String getTotalSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		try {
			// Only NSSException is caught and rethrown here; NSSClientException propagates through
			// the throws clause.
			this.isNoQuota(nssServer, nssStorageMain);
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (this.unlimitedQuota) {
			// getDisplayPower checks for this literal none to choose the megabyte unit.
			return "none";
		}

		long totalSpace = 0;
		try {
	 		totalSpace = this.getTotalSize(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Uses the getSizeString overload without a display unit; getDisplayPower calls this
		// method and derives its unit from the returned text.
		String totalSpaceString = nss.getSizeString(nssSession, String.valueOf(totalSpace), NSS.getString(this.nssSession, "byteString"));
		return totalSpaceString;
	}

	//-------------- Volume Quota ----------------------//
	// Get volume quota as a display size string
	public String getQuotaSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		long diskSize = 0;
		try {
			// getQuotaSize reads the raw quota, and isNoQuota then decides between the formatted
			// size and the localized no-quota text.
			diskSize = getQuotaSize(nssServer, nssStorageMain);
			this.isNoQuota(nssServer, nssStorageMain);
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		StringBuffer returnVal = new StringBuffer();

		if (!this.unlimitedQuota) {
			returnVal.append(nss.getSizeString(nssSession, String.valueOf(diskSize), NSS.getString(this.nssSession, "byteString"), this.displayPower));
		} else {
			returnVal.append(NSS.getString(this.nssSession, "noQuotaSize"));
		}

		return returnVal.toString();
	}

	// Get volume quota value in bytes (0 when there is no quota)
	public long getQuotaSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get volume quota
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMEQUOTA", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		long quotaSpace = 0;

		// Both none and empty leave 0. Other text is parsed, keeping Long.MAX_VALUE on a parse
		// failure and clamping negatives to 0.
		if ((valStr.length() != 0) && (!valStr.toString().equalsIgnoreCase("none"))) {
			quotaSpace = Long.MAX_VALUE;
			try {
				quotaSpace =  Long.valueOf(valStr.toString()).longValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getQuotaSize -NumberFormatException = quotaSpace = " + valStr.toString());
			}
			if (quotaSpace < 0) quotaSpace = 0;
		}

		return quotaSpace;
	}

	//------------ Returns base value of logical volume ----------------//
	// get the size unit used for displaying sizes of this volume
	public String getDisplayPower(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		// Computed once per instance from the total space: none gives the megabyte string,
		// otherwise NSS.getStringPower picks a unit from the formatted total.
		if (this.displayPower == null) {
			StringBuffer totalSpace = new StringBuffer();

			try {
		 		totalSpace.append(this.getTotalSpace(nssServer, nssStorageMain));
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}

			if (totalSpace.toString().equalsIgnoreCase("none")) {
			 	this.displayPower = NSS.getString(this.nssSession, "mbString");
			} else {
				this.displayPower = NSS.getStringPower(this.nssSession, totalSpace.toString());
			}
		}
		return this.displayPower;
	}

	//---------- Returns Compression information values ----------------//
	// Get number of compressed files
	public String getCompressNumFiles(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get number of compressed files
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_COMPRESSEDFILES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get number of compressed deleted files
	public String getCompressDelFiles(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get number of compressed deleted files
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_COMPRESSEDDELETEDFILES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get number of uncompressable files
	public String getCompressNotFiles(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get number of uncompressable files
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_UNCOMPRESSIBLEFILES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get size before compression occurred
	public String getPreCompressedBytes(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get files size before compression
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_PRECOMPRESSIONBYTES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}

	// Get files size after compression
	public String getCompressedBytes(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get files size after compression
			valStr.append(this.getValueStringFromXMLCompression(nssServer, nssStorageMain, "TAG_COMPRESSEDBYTES", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}
		return valStr.toString();
	}


	//------------- IDs --------------------//
	// get NDS logical volume name
	public String getVolNDSName(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get NDS logical volume NDS name
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_NDSVOLUMENAME", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return valStr.toString();
	}

	// get NSS logical volume GUID
	public String getNSSVolGUID(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get logical volume GUID
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMEGUID", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return valStr.toString();
	}

	// get NSS unformatted logical volume GUID
	public StringBuffer getNSSUnFormattedGUID(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get logical volume GUID
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMEGUID", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		StringBuffer guid = null;
		if (valStr.length() > 0) {
			// An empty GUID returns null instead of an empty buffer; otherwise the text is
			// converted by NSS.getNSSUnFormattedGUID.
			guid = NSS.getNSSUnFormattedGUID(valStr.toString());
		}

		return guid;
	}

	// get NDS logical volume GUID
	public String getNDSVolGUID(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get logical volume GUID
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_NDSVOLUMEGUID", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return valStr.toString();
	}

	//------------ Returns Enabled Attributes Values ----------------//
	// Get the backup priority value
	public int getBackupPriority() {
		// A fixed value; no server data is consulted.
		return 50;
	}

	// Get data shred Count
	public int getDataShredCount(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {

		int intVal = 0;
		StringBuffer valStr = new StringBuffer();

		try {
		 	// get data shred count
			valStr.append(this.getValueStringFromXMLAttr(nssServer, nssStorageMain, "TAG_SHREDDING", false));
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Empty or non-numeric text leaves 0, which lies outside MIN_DATA_SHRED..MAX_DATA_SHRED.
		if (valStr.length() != 0) {
			try {
				intVal =  Integer.valueOf(valStr.toString()).intValue();
			} catch (NumberFormatException nfe) {
				System.out.println("NSSLogicalVolume - getDataShredCount -NumberFormatException - valStr = " + valStr.toString());
			}
		}

		return intVal;
	}

	//------------ Returns miscellaneous volume values ----------------//
	// Get the block size of the logical volume
	public String getBlockSize(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		StringBuffer valStr = new StringBuffer();

		try {
		 	// get the block size
			valStr.append(this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_BLOCKSIZE", false));
			// The block size is formatted in the volume's display unit, so getDisplayPower runs
			// first.
			this.getDisplayPower(nssServer, nssStorageMain);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		if (valStr.length() == 0) {
			valStr.append("0");
		}

		return nss.getSizeString(nssSession, valStr.toString(), NSS.getString(this.nssSession, "byteString"), displayPower);
	}

	// Get supported volume namespaces
	public String getVolumeNameSpace(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		String nsStr = new String();
		int nameSpaceCount = 0;

		try {
			// Bits 0, 1, 2, 4, 6 and 7 are tested in that order, and the separator goes only
			// before the second and later names. A value of 21 (bits 0, 2 and 4) gives the
			// DOSNameSpace, UnixNameSpace and LongNameSpace strings joined by FieldSeparator. Each
			// test re-reads the cached section without a new request.
			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 0)) {
				nsStr = NSS.getString(this.nssSession, "DOSNameSpace");
				nameSpaceCount++;
			}

			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 1)) {
				if (nameSpaceCount > 0) {
					nsStr += NSS.getString(this.nssSession, "FieldSeparator");
				}
				nsStr += NSS.getString(this.nssSession, "MacNameSpace");
				nameSpaceCount++;
			}

			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 2)) {
				if (nameSpaceCount > 0) {
					nsStr += NSS.getString(this.nssSession, "FieldSeparator");
				}
				nsStr += NSS.getString(this.nssSession, "UnixNameSpace");
				nameSpaceCount++;
			}

			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 4)) {
				if (nameSpaceCount > 0) {
					nsStr += NSS.getString(this.nssSession, "FieldSeparator");
				}
				nsStr += NSS.getString(this.nssSession, "LongNameSpace");
				nameSpaceCount++;
			}

			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 6)) {
				if (nameSpaceCount > 0) {
					nsStr += NSS.getString(this.nssSession, "FieldSeparator");
				}
				nsStr += NSS.getString(this.nssSession, "DataStreamNameSpace");
				nameSpaceCount++;
			}

			if (this.getNameSpaceSupport(nssServer, nssStorageMain, 7)) {
				if (nameSpaceCount > 0) {
					nsStr += NSS.getString(this.nssSession, "FieldSeparator");
				}
				nsStr += NSS.getString(this.nssSession, "EANameSpace");
				nameSpaceCount++;
			}

		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		return nsStr;
	}

	//------------ Deleted Logical Volume Attributes    ----------------//
	// Get deleted name
	public String getDeleteVolumeName(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		// Loads deleted-volume data on first use; null comes back when the original-name tag is
		// absent.
		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		return this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_ORIGINALVOLUMENAME", false);
	}

	/**
	 * Cache-only variant: it makes no server request and returns an empty string when nothing was
	 * loaded or the tag is missing.
	 */
	public String getDeleteVolumeName() {
		NSSXMLElement deleteNameElement = null;

		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_ORIGINALVOLUMENAME");
			deleteNameElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String deleteName = "";
		if (deleteNameElement != null) {
			deleteName = deleteNameElement.getTagValue();
		}
		return deleteName;
	}

	// Get deleted NSS volume GUID
	public String getDeleteNSSVolumeGUID(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		return this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_ORIGINALVOLUMEGUID", false);
	}

	/**
	 * Cache-only variant of the GUID lookup; it returns an empty string when nothing is cached.
	 */
	public String getDeleteNSSVolumeGUID() {
		NSSXMLElement deleteGUIDElement = null;

		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_ORIGINALVOLUMEGUID");
			deleteGUIDElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String deleteGUID = "";
		if (deleteGUIDElement != null) {
			deleteGUID = deleteGUIDElement.getTagValue();
		}
		return deleteGUID;
	}

	// Get deleted volume delete date
	public String getDeleteVolDeleteDate(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tmpStr = this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_DELETEDTIME", true);
	 	// A missing time reaches changeToDateFormat as null.
	 	return NSS.changeToDateFormat(this.nssSession, tmpStr, false);
	}

	/**
	 * Cache-only: a missing element passes an empty string to changeToDateFormat.
	 */
	public String getDeleteVolDeleteDate() {
		NSSXMLElement deleteDateElement = null;

		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_DELETEDTIME");
			deleteDateElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String deleteDate = "";
		if (deleteDateElement != null) {
			String tagName = NSS.getXMLTag("TAG_VALUE");
			deleteDate = deleteDateElement.getTagAttribute(tagName);
		}
		return NSS.changeToDateFormat(this.nssSession, deleteDate, false);
	}

	// Get deleted volume scheduled purge date
	public String getDeleteVolPurgeDate(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String volState = this.getDeleteVolState(nssServer, nssStorageMain);

		String purgeDateStr = null;

		// Compares the text from getDeleteVolState against two fixed phrases; on a match, the
		// localized pause-time text replaces the purge date.
		if (volState.equalsIgnoreCase("Purging Paused") || volState.equalsIgnoreCase("Auto-purging Paused")) {
			purgeDateStr = NSS.getString(this.nssSession, "volPauseTime");
		} else {
			String tmpStr = this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_SCHEDULEDPURGETIME", true);
			purgeDateStr = NSS.changeToDateFormat(this.nssSession, tmpStr, false);
		}

		return purgeDateStr;
	}

	/**
	 * Cache-only version of the purge-date logic, using getDeleteVolState() on the cached element.
	 */
	public String getDeleteVolPurgeDate() {
		NSSXMLElement purgeDateElement = null;

		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_SCHEDULEDPURGETIME");
			purgeDateElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String volState = this.getDeleteVolState();

		String purgeDateStr = null;
		if (volState.equalsIgnoreCase("Purging Paused") || volState.equalsIgnoreCase("Auto-purging Paused")) {
			purgeDateStr = NSS.getString(this.nssSession, "volPauseTime");
		} else {
			String purgeDate = "";
			if (purgeDateElement != null) {
				String tagName = NSS.getXMLTag("TAG_VALUE");
				purgeDate = purgeDateElement.getTagAttribute(tagName);
			}
			purgeDateStr = NSS.changeToDateFormat(this.nssSession, purgeDate, false);
		}
		return purgeDateStr;
	}

	// determines if the deleted volume can be unpaused
	public boolean canUnPauseDeletedVolume(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		int volState = -1;
		boolean unPause = false;

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tmpStr = this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_DELETESTATE", true);

		// A missing state keeps -1, which matches no case. Non-numeric text makes the Integer
		// constructor throw NumberFormatException.
		if (tmpStr != null) {
			volState = (new Integer(tmpStr)).intValue();
		}

		// Only the two paused codes, 2 and 3, allow unpausing; the braces around the assignment do
		// not change the fall-through.
		switch (volState) {
			case ZVL_DS_PURGEING_PAUSED:
			case ZVL_DS_SALVAGEABLE_PAUSED:  {
				unPause = true;
			}
			break;
		}

		return unPause;
	}

	/**
	 * Cache-only variant: empty or missing state keeps -1 and returns false.
	 */
	public boolean canUnPauseDeletedVolume() {
		NSSXMLElement volStateElement = null;
		int stateVal = -1;
		boolean returnVal = false;

		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_DELETESTATE");
			volStateElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String volState = "";
		if (volStateElement != null) {
			volState = volStateElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
		}

		if (volState != null && volState.length() != 0) {
			stateVal = (new Integer(volState)).intValue();
		}

		switch (stateVal) {
			case ZVL_DS_PURGEING_PAUSED:
			case ZVL_DS_SALVAGEABLE_PAUSED:  {
				returnVal = true;
			}
			break;
		}
		return returnVal;
	}

	// Get deleted NSS Volume state
	public String getDeleteVolState(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}
		// Delegates to the cache-only variant once the data is loaded.
		return this.getDeleteVolState();
	}

	public String getDeleteVolState() {

		NSSXMLElement volStateElement = null;
		String stateVal = null;
		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_DELETESTATE");
			volStateElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String volState = "";
		if (volStateElement != null) {
			volState = volStateElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
		}

		// Empty or missing state maps to the localized Unknown text.
		if (volState == null || volState.length() == 0) {
		 	stateVal = NSS.getString(this.nssSession, "Unknown");
		} else {
			// For example, state text 1 selects volDeleteStatePurging; 8 or any unlisted code
			// falls to the default.
			int volStateFlag = (new Integer(volState)).intValue();
			switch (volStateFlag) {
				case ZVL_DS_SALVAGEABLE:
					stateVal = NSS.getString(this.nssSession, "volDeleteStateSalvage");
				break;
				case ZVL_DS_PURGEING:
					stateVal = NSS.getString(this.nssSession, "volDeleteStatePurging");
				break;
				case ZVL_DS_PURGEING_PAUSED:
					stateVal = NSS.getString(this.nssSession, "volDeleteStatePausePurging");
				break;
				case ZVL_DS_SALVAGEABLE_PAUSED:
					stateVal = NSS.getString(this.nssSession, "volDeleteStatePauseSalvage");
				break;
				case ZVL_DS_PURGE_ERROR:
					stateVal = NSS.getString(this.nssSession, "volPurgeError");
				break;
				case ZVL_DS_UNDELETE:
					stateVal = NSS.getString(this.nssSession, "volCurrentlyUnDeleting");
				break;
				case ZVL_DS_UNDELETE_ERROR:
					stateVal = NSS.getString(this.nssSession, "volUndeleteError");
				break;
				case ZVL_DS_SALVAGED:
					stateVal = NSS.getString(this.nssSession, "volSalvaged");
				break;
				default:
					stateVal = NSS.getString(this.nssSession, "Unknown");
			}
		}
		return stateVal;
	}

	// Get deleted volume last error status
	public int getDeleteVolLastStatus(NSSServer nssServer, NSSStorageMain nssStorageMain)
		throws NSSClientException, NSSException {

		if (this.deletedVolInfoElement == null) {
			try {
				this.getDeletedLogicalVolProperties(nssServer, nssStorageMain);
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tmpStr = this.getValueStringFromXMLDeletedVol(nssServer, nssStorageMain, "TAG_LASTSTATUS", false);
		// A missing status counts as 0; non-numeric text throws NumberFormatException.
		if (tmpStr == null) {
			return 0;
		}

		return (new Integer(tmpStr)).intValue();
	}

	public String getDeleteVolLastStatus() {
		NSSXMLElement statusElement = null;
		if (this.deletedVolInfoElement != null) {
			String tagName = NSS.getXMLTag("TAG_LASTSTATUS");
			statusElement = this.deletedVolInfoElement.getTagElement(tagName);
		}

		String status = "";
		if (statusElement != null) {
			status = statusElement.getTagValue();
		}

		String statusString = null;
		int statusVal;
		if (status == null || status.length() == 0) {
			statusVal = 0;
			statusString = NSS.getString(this.nssSession, "Unknown");
		} else {
			// Nonzero codes are turned into text by Utils.getErrorString. For zero, the result is
			// a pause message only when the text matches one of two phrases; otherwise it stays
			// null.
			statusVal = (new Integer(status)).intValue();		 	
			if (statusVal != 0) {
				statusString = Utils.getErrorString(nssSession, statusVal);
			} else {
				if (status.equalsIgnoreCase("Purging Paused")) {
					statusString = NSS.getString(this.nssSession, "volPausePurgeInfo");
				} else if (status.equalsIgnoreCase("Auto-purging Paused")) {
					statusString = NSS.getString(this.nssSession, "volPauseSalvageInfo");	
				}
			}
		}
		return statusString;
	}


	//------------- Pool Methods --------------------//
	// get NSS logical volume pool properties
	public NSSPoolProperties getLVPoolProperties(NSSServer nssServer, NSSStorageMain nssStorageMain) {
		// May return null when the pool fetch failed.
		if (this.poolProperties == null) {
			this.getPoolProperties(nssServer, nssStorageMain);
		}

		return this.poolProperties;
	}

	// get NSS logical volume pool properties
	private void getPoolProperties(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		if (this.poolProperties != null)
			return;

		try {
			// Asks the volume data for its pool name, which also loads the volume properties if
			// needed, then fetches that pool.
			String logicalVolumePoolName = this.getPoolName(nssServer, nssStorageMain);
			this.poolProperties =
				nssStorageMain.buildServerMessage.getPoolProperties(nssSession, nssServer, logicalVolumePoolName);

		} catch (NSSClientException cle) {
			// Same failure handling as getLogicalVolumePoolProperties: the sizes are zeroed and
			// the cache is left null.
			this.poolSize = 0;
			this.poolUsed = 0;
			this.poolAvail = 0;
			return;
		} catch (NSSException nnce) {
			this.poolSize = 0;
			this.poolUsed = 0;
			this.poolAvail = 0;
			return;
		}
		this.poolSize = poolProperties.getTotalSize();
		this.poolUsed = this.poolProperties.getTotalSize() - this.poolProperties.getFreeSize();
		this.poolAvail = this.poolProperties.getAvailableSize();
	}

	// get NSS logical volume pool size in bytes
	public long getPoolSize(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		if (this.poolProperties == null) {
			this.getPoolProperties(nssServer, nssStorageMain);
		}

		return this.poolSize;
	}

	// get NSS logical volume Pool Size in MB
	public String getPoolSpace(NSSServer nssServer, NSSStorageMain nssStorageMain) {

		if (this.poolProperties == null) {
			this.getPoolProperties(nssServer, nssStorageMain);
		}
		if (this.poolProperties == null) {
			// Fallback formatting of the zero size when the pool could not be read.
			return nss.getSizeString(nssSession, String.valueOf(this.poolSize), NSS.getString(this.nssSession, "byteString"));
		}
		return this.poolProperties.getTotalSpace();
	}

	// determine whether the volume is the SYS volume
	public boolean isSYSVolume() {
		// Case-insensitive match on two names; volName must be non-null.
		if ((volName.equalsIgnoreCase("sys")) ||
			(volName.equalsIgnoreCase("sys_pool"))) {
			return true;
		}
		return false;
	}

	// determine if space quotas are enabled on the volume
	public void isNoQuota(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {
		StringBuffer valStr = new StringBuffer();

		try {
		 	// get volume quota
			String quota = this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_VOLUMEQUOTA", false);
			// A null quota is not appended, so a missing tag counts as no quota.
			if (quota != null) valStr.append(quota);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}

		// Any quota text other than none, such as 1073741824, means a quota exists; empty text or
		// none means unlimited.
		if ((valStr.length() != 0) &&
			(!valStr.toString().equalsIgnoreCase("none"))) {
			this.unlimitedQuota = false;
		} else {
			this.unlimitedQuota = true;
		}
	}

	//--------------------- Volume Attribute Methods --------------------------------------------//
	//---------- UTILITIES ---------------//
	public static boolean testDataShredCount(int cnt) {
		boolean testVal = true;
		// For example, 0 and 8 fail and are passed to DataShredError, while 1 and 7 pass.
		if ((cnt < MIN_DATA_SHRED) || (cnt > MAX_DATA_SHRED)) {
			DataShredError(String.valueOf(cnt));
			testVal = false;
		}

		return testVal;
	}

	/**
	 * Empty hook: a failing count has no effect besides the false result.
	 */
	public static void DataShredError(String cnt) {
	// no error reporting is done here
	}

	// get flag to activate the NSS volume on creation
	public boolean getActivateOnCreation() {
		return this.activateOnCreation;
	}
	// get flag to mount the NSS volume on activation
	public boolean getMountOnCreation() {
		return this.mountOnCreation;
	}

	// set flag to activate the NSS volume on creation
	public void setActivateOnCreation(boolean value) {
		this.activateOnCreation = value;
	}

	// set flag to mount the NSS volume on activation
	public void setMountOnCreation(boolean value) {
		this.mountOnCreation = value;
	}

	// get array list of enabled/disabled Attributes
	public ArrayList getModVolEnabledAttrs() {
		return this.modVolEnabledAttrs;
	}

	// set array list of enabled/disabled Attributes
	public void setModVolEnabledAttrs(ArrayList attrsList) {
		this.modVolEnabledAttrs = attrsList;
	}

	// set array list of enabled/disabled Attributes from jsp request
	public void setModVolEnabledAttrs(HttpServletRequest request) {
		// The gadget bundle is used only to resolve the shred-count parameter name.
		ResourceBundle gadget = NSS.setUpGadgetResourceBundle();

		// List of attributes from jsp page
		this.modVolEnabledAttrs = new ArrayList();

		if (request.getParameter(NSS.getXMLTag("TAG_BACKUP")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_BACKUP"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_COMPRESSION")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_COMPRESSION"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_SHREDDING")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_SHREDDING"));
			// The shred count is read only when shredding is checked; otherwise the previous
			// modDataShredCount stays.
			this.modDataShredCount = request.getParameter(NSS.getXMLTag("TAG_SHREDCOUNT",gadget));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_DIRECTORYQUOTA")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_DIRECTORYQUOTA"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_FLUSHFILES")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_FLUSHFILES"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_MIGRATION")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_MIGRATION"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_MFL")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_MFL"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_SALVAGE")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_SALVAGE"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_SNAPSHOT")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_SNAPSHOT"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_USERQUOTA")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_USERQUOTA"));
		}

		if (request.getParameter(NSS.getXMLTag("TAG_USERTRANSACTION")) != null) {
			this.modVolEnabledAttrs.add(NSS.getXMLTag("TAG_USERTRANSACTION"));
		}
	}

	public String getModDataShredCount() {
		return this.modDataShredCount;
	}

	public void setModDataShredCount(String count) {
		this.modDataShredCount = count;
	}

	//--------------- Mount Points -------------------------------//
	public String getPropertiesMountPoint(NSSServer nssServer, NSSStorageMain nssStorageMain) 
	throws NSSClientException, NSSException {
		String mountPoint = null;
		
		try {
			// Raw mount point from the server, or null when absent; the mountPoint field is not
			// updated.
			mountPoint = this.getValueStringFromXMLBasic(nssServer, nssStorageMain, "TAG_MOUNTPOINT", false);
		} catch (NSSClientException cle) {
			throw cle;
		} catch (NSSException nnce) {
			throw nnce;
		}
		
		return mountPoint;
	}
	
	public String getMountPoint(NSSServer nssServer)
	throws NSSClientException, NSSException {
		
		// Returns the value set by setMountPoint, not server data.
		return mountPoint;
	}
	
	public String getDefaultMountPoint() {
		
		// Builds a path from a fixed media directory and the uppercased name; for example, volume
		// name data ends in /DATA.
		return "/media/nss/" + this.volName.toUpperCase();
	}
	
	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}
	
	public boolean getPropertiesMountPointRename(NSSServer nssServer, NSSStorageMain nssStorageMain)
	throws NSSClientException, NSSException {
		
		
		// If the basic section cannot be loaded, the current flag is returned unchanged.
		if (basicInfoElement == null) {
			try {
				this.getLogicalVolProperties(nssServer, nssStorageMain);
				if (this.basicInfoElement == null){
					return mountPointRename;
				}
			} catch (NSSClientException cle) {
				throw cle;
			} catch (NSSException nnce) {
				throw nnce;
			}
		}

		String tag = NSS.getXMLTag("TAG_MOUNTPOINTRENAME");
		NSSXMLElement mountPointRenameElement = this.basicInfoElement.getTagElement(tag);
		// Presence of the rename element gives true and absence gives false; the result is stored
		// in the field for getMountPointRename.
		if (mountPointRenameElement != null) {
			mountPointRename = true;
		} else {
			mountPointRename = false;
		}
		
		return mountPointRename;
	}
	
	public boolean getMountPointRename() {	
		
		return mountPointRename;
	}
	
	public void setMountPointRename(boolean flag) {	
		
		mountPointRename = flag;
	}

}
