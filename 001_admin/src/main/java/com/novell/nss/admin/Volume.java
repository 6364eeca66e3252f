/*
 * Models one storage volume as a name, a type code, an ordered list of VolumeSegment objects and a
 * set of flags and pool attributes that the admin tools read and set. Sizes, partitions and disk
 * drives are all derived by walking the segment list, and the first-segment helpers assume it
 * holds at least one entry. getVolumeProperties fetches an XML description through
 * StorageMain.buildServerMessage and caches it. The name-space and date getters then parse that
 * cached element, so they return empty strings until it has been loaded. cloneVolume copies every
 * field into a new instance, while isUniqueName checks a candidate name against the list held by
 * StorageMain.statStorage.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.util.Vector;

public class Volume
{

	/**
	 * Shared by every instance; it resolves both localized display strings and the symbolic XML
	 * tag names used by getValueStringFromXML.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	private String volumeName = null;
	private int volumeType = 0;
	/**
	 * Segments are kept in insertion order. Element 0 is what getFirstSegPartType,
	 * getFirstSegOffsetInBytes and getSharable read, and those calls throw
	 * ArrayIndexOutOfBoundsException when the list is empty.
	 */
	private Vector volumeSegmentList = new Vector(10);
	/**
	 * Null until getVolumeProperties runs; while null, every XML-backed getter takes its not-found
	 * path.
	 */
	private xmlElement volInfoElement = null;
	
	private int volumeBlockSize = 0;
	private boolean bCompress = false;
	private boolean bSubAlloc = false;
	private boolean bMigrate = false;
	private boolean bMounted = false;
	private boolean ignoreShareState = false;
	private boolean audit = false;
	private boolean readOnly  = false;
	private boolean salvage   = false;
	private boolean spaceRestrict = false;
	
	private boolean poolActivateNow = false;
	/**
	 * Holds a mask and a value word as a pair; this class only stores and returns them and never
	 * combines them.
	 */
	private long modPoolEnabledAttrsMask = 0;
	private long modPoolEnabledAttrs = 0;
	/**
	 * Defaults to the localized "NoneType" string rather than null.
	 */
	private String lssType = adminRes.getString("NoneType");
	/** constructor */
	Volume(){}
	
	/**
	 * Leaves the segment list empty and every flag false; the default constructor also leaves
	 * volumeName null, and getVolumeName then throws NullPointerException.
	 */
	Volume(String volumeName, int volumeType)
	{
		this.volumeName = volumeName;
		this.volumeType = volumeType;
	}
	
	public void clearVolumeSegment()
	{
		volumeSegmentList.removeAllElements();
	}
	
	public void addVolumeSegment(VolumeSegment volseg)
	{
		volumeSegmentList.addElement(volseg);
	}
	
	/**
	 * Vector.clone is shallow, so the copy gets its own list holding the same VolumeSegment
	 * objects. Adding or removing segments on either volume does not affect the other, but changes
	 * made inside a shared segment are seen by both. The cached XML element is also shared by
	 * reference.
	 */
	public Volume cloneVolume()
	{
		Volume volume = new Volume(volumeName, volumeType);

		volume.volumeSegmentList = (Vector)this.volumeSegmentList.clone();
		
		// copy all settings
		volume.volInfoElement = volInfoElement;
		volume.volumeBlockSize = volumeBlockSize;
		volume.bCompress = bCompress;
		volume.bSubAlloc = bSubAlloc;
		volume.bMigrate = bMigrate;
			
		volume.bMounted = bMounted;
		volume.ignoreShareState = ignoreShareState;
		volume.audit = audit;
		volume.readOnly = readOnly;
		volume.salvage = salvage;
		
		volume.spaceRestrict = spaceRestrict;
		volume.poolActivateNow = poolActivateNow;
		volume.modPoolEnabledAttrsMask = modPoolEnabledAttrsMask;
		volume.modPoolEnabledAttrs = modPoolEnabledAttrs;
		volume.lssType = lssType;
		volume.clusterVirtualServer = clusterVirtualServer;
		volume.clusterCIFSVirtualServer = clusterCIFSVirtualServer;
		volume.clusterIPAddress = clusterIPAddress;
		volume.clusterCIFS = clusterCIFS;
		volume.clusterAFP = clusterAFP;
		volume.clusterNCP = clusterNCP;
		volume.clusterEnable = clusterEnable;
		
		return volume;
	}
	
	/**
	 * Sums getSizeInMB over all segments and returns 0 for an empty list; for example, segments of
	 * 100 and 250 MB give 350.
	 */
	public long getVolumeSize()
	{
		long volume_size = 0;
		
		int segcount = volumeSegmentList.size();
		for(int inx=0; inx < segcount; inx++)
		{
			VolumeSegment seg = (VolumeSegment)volumeSegmentList.elementAt(inx);
			
			volume_size = volume_size+seg.getSizeInMB();
		}
		return volume_size;
	}
	
	/**
	 * Same walk as getVolumeSize, but totals byte counts in a long, so there is no rounding to
	 * whole megabytes.
	 */
	public long getVolumeSizeInBytes()
	{
		long volume_size = 0;
		
		int segcount = volumeSegmentList.size();
		for(int inx=0; inx < segcount; inx++)
		{
			VolumeSegment seg = (VolumeSegment)volumeSegmentList.elementAt(inx);
			
			volume_size = volume_size + seg.getSizeInBytes();
		}
		return volume_size;
	}
	
	/**
	 * Replaces the cached element, then refreshes four fields, overwriting any values set earlier
	 * through their setters. A missing block size becomes 0, and non-numeric text makes
	 * Integer.parseInt throw NumberFormatException. Mounted is true only for the exact,
	 * case-sensitive text "mounted". Compression, sub-allocation and migration are true whenever
	 * their tag is present, whatever its content.
	 */
	public void getVolumeProperties()
	{
		volInfoElement = StorageMain.buildServerMessage.getTraditionalVolumeProperties(volumeName);

		// get block size
		String bsize = getValueStringFromXML("TAG_BLOCKSIZE", false /* get element value */);
		if(bsize == null)
			bsize = "0";
		volumeBlockSize = Integer.parseInt(bsize);
	
		// get if mounted
		String volstate = getValueStringFromXML ("TAG_VOLUMESTATE", false /* get element value */);
		if(volstate != null)
			bMounted = volstate.equals("mounted");
		else
			bMounted = false;
		
		// get if compression
		if(getValueStringFromXML ("TAG_COMPRESSION", false /* get element value */) != null)
			bCompress = true;
		else
			bCompress = false;

		// get if sub allocation
		if(getValueStringFromXML ("TAG_SUBALLOCATION", false /* get element value */) != null)
			bSubAlloc = true;
		else
			bSubAlloc = false;
		
		// get if migration
		if(getValueStringFromXML ("TAG_MIGRATION", false /* get element value */) != null)
			bMigrate = true;
		else
			bMigrate = false;
	}
	
	// bGetAttribValue - true get value else element value
	private String getValueStringFromXML (String tag, boolean bGetAttribValue)
	{
		// Returns null either when nothing has been loaded or when the tag is absent. Callers
		// treat both cases the same way. The symbolic tag is first mapped to its real XML name. A
		// true flag reads the element's TAG_VALUE attribute; false reads the element's text.
		if(volInfoElement == null)
			return null;
		
		xmlElement element = volInfoElement.getTagElement (adminRes.getXMLTag(tag));
		
		if (element == null) 
			return null;
		
		if(bGetAttribValue == true)
			return element.getTagAttribute (adminRes.getXMLTag("TAG_VALUE"));
		else
			return element.getTagValue();
	}
	
	public String getVolumeName()
	{
		// Always uppercase, which isUniqueName relies on for its comparison; getDescription
		// returns the name as stored.
		return volumeName.toUpperCase();
	}
	
	public void setVolumeName(String name)
	{
		volumeName = name;
	}
	
	/**
	 * Returns an empty string when there is no cached element or no name-space attribute.
	 * Otherwise it decodes the attribute as a bitmask whose bits 0 to 5 each enable one name
	 * space. For example, a value of 17 sets bits 0 and 4 and yields the DOS and long names joined
	 * by the "coma" separator.
	 */
	public String getVolumeNameSpace()
	{
		xmlElement element = null;
		String	ns="";
		int DOS_NAME_SPACE = 0;
		int MAC_NAME_SPACE = 1;
		int NFS_NAME_SPACE = 2;
		int FTAM_NAME_SPACE =3; 
		int LONG_NAME_SPACE = 4;
		int NT_NAME_SPACE = 5;
		// NSS name spaces
		int DOS_NSS_NAME_SPACE = 0;
		int MAC_NSS_NAME_SPACE = 0;
		int NFS_NSS_NAME_SPACE = 0;
		int FTAM_NSS_NAME_SPACE = 0;
		int LONG_NSS_NAME_SPACE = 0;
		int NT_NSS_NAME_SPACE = 0;
		
		String strval = getValueStringFromXML ("TAG_NAMESPACES", true);
		if(strval == null)
			return "";
		// The attribute is parsed as a decimal integer; non-numeric text throws
		// NumberFormatException.
		int nsval = Integer.parseInt(strval);
		
		
						
		boolean ldos=false, lmac = false, lnfs = false, lftam = false, llong = false, lnt = false;
		// each bit of the attribute flags one name space
		ldos = ((nsval & (1 << DOS_NAME_SPACE)) != 0 ?true:false);
		lmac = ((nsval & (1 << MAC_NAME_SPACE)) != 0 ?true:false);
		lnfs = ((nsval & (1 << NFS_NAME_SPACE)) != 0 ?true:false);
		lftam = ((nsval & (1 << FTAM_NAME_SPACE)) != 0 ?true:false);
		llong = ((nsval & (1 << LONG_NAME_SPACE)) != 0 ?true:false);
		lnt = ((nsval & (1 << NT_NAME_SPACE)) != 0 ?true:false);
		if(ldos) 
		{
			// The separator is added only once ns already holds at least two characters, so the
			// first name in the list gets no leading separator.
			if (ns.length() < 2)
				ns += adminRes.getString("DOSNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("DOSNameSpace");
		}
		if(lmac)
		{
			if (ns.length() < 2)
				ns += adminRes.getString("MacNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("MacNameSpace");
		}
		if(lnfs)
		{	
			if (ns.length() < 2)
				ns += adminRes.getString("NfsNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("NfsNameSpace");
		}
		if(lftam)
		{
			if (ns.length() < 2)
				ns += adminRes.getString("FtamNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("FtamNameSpace");
		}
		if(llong)
		{
			if (ns.length() < 2)
				ns += adminRes.getString("LongNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("LongNameSpace");
		}
		if(lnt)
		{
			if (ns.length() < 2)
				ns += adminRes.getString("NtNameSpace");
			else
				ns += adminRes.getString("coma") + adminRes.getString("NtNameSpace");
		}
		return ns;
	}
	
	/**
	 * Reads the creation-time attribute, converts it with changeDOSToUTCTime, then formats it.
	 * Yields an empty string when the attribute is missing or the conversion returns null.
	 */
	public String getVolumeCreateDate()
	{
		String strDate = new String("");
		
		String datestr = getValueStringFromXML("TAG_CREATEDTIME", true /* get value from XML_ATTRIBUTE */);
		if(datestr != null)
		{
			datestr = StorageMain.changeDOSToUTCTime(datestr);
			if(datestr != null)
				strDate = StorageMain.changeToDateFormat(datestr, false);
		}
		return strDate;
	}
	
	/**
	 * Same conversion path as getVolumeCreateDate, applied to the modified-time attribute.
	 */
	public String getVolumeModDate()
	{
		String strDate = new String("");
		
		String datestr = getValueStringFromXML("TAG_MODIFIEDTIME", true /* get value from XML_ATTRIBUTE */);
		if(datestr != null)
		{
			datestr = StorageMain.changeDOSToUTCTime(datestr);
			if(datestr != null)
				strDate = StorageMain.changeToDateFormat(datestr, false);
		}
		return strDate;
	}
	
	/**
	 * Same conversion path as getVolumeCreateDate, applied to the archived-time attribute.
	 */
	public String getVolumeArchiveDate()
	{
		String strDate = new String("");
		
		String datestr = getValueStringFromXML("TAG_ARCHIVEDTIME", true /* get value from XML_ATTRIBUTE */);
		if(datestr != null)
		{
			datestr = StorageMain.changeDOSToUTCTime(datestr);
			if(datestr != null)
				strDate = StorageMain.changeToDateFormat(datestr, false);
		}
		return strDate;
	}
	
	public String getDescription()
	{
		return volumeName;
	}
	
	public void setVolumeType(int type)
	{
		volumeType = type;
	}
	
	public int getVolumeType()
	{
		return volumeType;
	}
	
	public void setSubAlloc(boolean suballoc)
	{
		bSubAlloc = suballoc;
	}
	
	public boolean getSubAlloc()
	{
		return bSubAlloc;
	}
	
	public void setReadOnly(boolean readonly)
	{
		readOnly  = readonly;
	}
	
	public boolean getReadOnly()
	{
		return readOnly ;
	}
	
	public void setSalvage(boolean salv)
	{
		salvage  = salv;
	}
	
	public boolean getSalvage()
	{
		return salvage ;
	}
	
	public void setSpaceRestrictions(boolean spacerestrict)
	{
		spaceRestrict  = spacerestrict;
	}
	
	public boolean getSpaceRestrictions()
	{
		return spaceRestrict ;
	}
	
	public void setCompress(boolean compress)
	{
		bCompress = compress;
	}
	
	public boolean getCompress()
	{
		return bCompress;
	}
	
	public void setAuditing(boolean auditing)
	{
		audit = auditing;
	}
	
	public boolean getAuditing()
	{
		return audit;
	}
	
	public void setMigrate(boolean migrate)
	{
		bMigrate = migrate;
	}
	
	public boolean getMigrate()
	{
		return bMigrate;
	}
	
	public void setVolumeBlockSize(int size)
	{
		volumeBlockSize = size;
	}
	
	public int getVolumeBlockSize()
	{
		return volumeBlockSize;
	}
	
	public void setMounted(boolean mount)
	{
		bMounted = mount;
	}
	
	public boolean getMounted()
	{
		return bMounted;
	}
	
	public void setIgnoreShareState(boolean ignorestate)
	{
		ignoreShareState = ignorestate;
	}
	
	public boolean getIgnoreShareState()
	{
		return ignoreShareState;
	}
	
	public void setActivateNow(boolean activate)
	{
		poolActivateNow = activate;
	}
	
	public boolean getActivateNow()
	{
		return poolActivateNow;
	}
	
	/**
	 * Stored as given; no masking is applied here or in setPoolAttribsMask.
	 */
	public void setPoolAttribs(long poolattribs)
	{
		modPoolEnabledAttrs = poolattribs;
	}
	
	public void setPoolAttribsMask(long poolattribs)
	{
		modPoolEnabledAttrsMask = poolattribs;
	}
	
	public long getPoolAttribs()
	{
		return modPoolEnabledAttrs;
	}
	
	public long getPoolAttribsMask()
	{
		return modPoolEnabledAttrsMask;
	}
	
	public void setPoolLSSType(String lsstype)
	{
		lssType = lsstype;
	}
	
	public String getPoolLSSType()
	{
		return lssType;
	}
	    
	/**
	 * Reads only the first segment's partition; throws when no segment has been added.
	 */
	public int getFirstSegPartType()
	{
		VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(0);
		return vseg.getPartition().getPartitionType();
	}
	
	public long getFirstSegOffsetInBytes()
	{
		VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(0);
		return vseg.getOffsetInBytes();
	}
    
	public Partition[] getPartitionList()
	{
		// The array has one slot per segment, filled in segment order.
		Partition[] partition = new Partition[volumeSegmentList.size()];
		
		for(int inx=0; inx < volumeSegmentList.size(); inx++)
		{
			VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(inx);
			partition[inx] = vseg.getPartition();
		}
		return partition;
	}

    /**
     * Adds one entry per segment in order, so a drive holding several segments appears several
     * times.
     */
    public Vector getDiskDriveList()
    {
    	Vector ddlist = new Vector(10);
	
	    for(int inx=0; inx < volumeSegmentList.size(); inx++)
	    {
		    VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(inx);
		    
		    ddlist.addElement(vseg.getPartition().getDiskDrive());
	    }
	    return ddlist;
    }
	
	public Vector getVolumeSegmentList()
	{
		// Callers get a shallow copy, so changes to the returned vector do not alter this volume's
		// segments.
		return (Vector)volumeSegmentList.clone();
	}

	public boolean isSYSVolume()
	{
		// Matches "SYS" or "SYS_POOL" ignoring case; any other name returns false.
		if(volumeName.equalsIgnoreCase("SYS") || volumeName.equalsIgnoreCase("SYS_POOL"))
			return true;
		else
			return false;
	}

	/**
	 * Compares the candidate, ignoring case, with the name of each volume from the stored list. On
	 * the first match it shows server error 7 and returns false. A null or empty list returns
	 * true. A null candidate throws NullPointerException only when at least one volume is listed.
	 */
	public static boolean isUniqueName(String str)
	{
		Vector volList = StorageMain.statStorage.getVolumeList(false);
		Volume existedVol = null;
		for(int inx=0; volList != null && inx < volList.size(); inx++) 
		{
			Volume diskVol = (Volume)volList.elementAt(inx);

			if(str.equalsIgnoreCase(diskVol.getVolumeName()) == true)
			{
				BuildServerMessage.displayServerError(7);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The cluster settings below are declared beside their accessors; cloneVolume copies every one
	 * of them.
	 */
	private String clusterVirtualServer = null;
	public String getClusterVirtualServer()
	{
		return clusterVirtualServer;
	}
	public void setClusterVirtualServer(String vserver)
	{
		clusterVirtualServer = vserver;
	}
	
	private String clusterCIFSVirtualServer = null;
	public String getClusterCIFSVirtualServer()
	{
		return clusterCIFSVirtualServer;
	}
	public void setClusterCIFSVirtualServer(String vserver)
	{
		clusterCIFSVirtualServer = vserver;
	}

	private String clusterIPAddress = null;
	public String getClusterIPAddress()
	{
		return clusterIPAddress;
	}
	public void setClusterIPAddress(String ipaddress)
	{
		clusterIPAddress = ipaddress;
	}

	private boolean clusterCIFS = false;
	public void setClusterCIFS(boolean cifs)
	{
		clusterCIFS = cifs;
	}
	public boolean getClusterCIFS()
	{
		return clusterCIFS;
	}

	private boolean clusterAFP = false;
	public void setClusterAFP(boolean afp)
	{
		clusterAFP = afp;
	}
	public boolean getClusterAFP()
	{
		return clusterAFP;
	}

	private boolean clusterNCP = false;
	public void setClusterNCP(boolean ncp)
	{
		clusterNCP = ncp;
	}
	public boolean getClusterNCP()
	{
		return clusterNCP;
	}

	private boolean clusterEnable = false;
	public void setClusterEnable(boolean enable)
	{
		clusterEnable = enable;
	}
	public boolean getClusterEnable()
	{
		return clusterEnable;
	}

	public boolean getSharable()
	{
		// Sharability is taken only from the first segment's disk drive, so the list must not be
		// empty.
		VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(0);

		return vseg.getPartition().getDiskDrive().getSharable();
	}

	/**
	 * Writes the name, type, total size in megabytes and segment count to standard output, then
	 * prints each segment with its index.
	 */
	public void printInfo()
	{	
		System.out.println("This volume has name " + volumeName);
		System.out.println("                type " + volumeType);
		System.out.println("                size " + getVolumeSize());
		System.out.println("              segments: " + volumeSegmentList.size());
		for(int inx=0; inx < volumeSegmentList.size(); inx++)
		{
			VolumeSegment vseg = (VolumeSegment)volumeSegmentList.elementAt(inx);
			
			System.out.println("Number " + inx + "  segment:");
			vseg.printInfo();
		}
	}
}
