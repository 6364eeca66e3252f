package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class defines several values that are
 * used for various NSS operations.
 */
public class NSS {

	public static final int ONE_MB		= 1024 * 1024;	// One megabyte
	public static final int ONE_K		= 1024;			// One kilobyte

    public static final int MIN_POOL_SIZE_IN_MB = 10;	// Minimum pool size (in megabytes)

    public static final int MIN_NAME_SIZE	= 2;		// Minimum number of characters in a
                                                        // volume/pool name
    public static final int MAX_NAME_SIZE	= 15;		// Maximum number of characters in a
                                                        // volume/pool name
    
    // The following are characters that may be used in volume and pool names (letters, digits
    // and the following: _!@#$%&())
    public static final String TRADITIONAL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_!@#$%&()";
    
    /**
     * validNameSyntax parses this list on spaces and commas and compares names without regard to
     * case.
     */
    public static final String RESERVED_VOLUME_NAMES = "PIPE, CON, _ADMIN, NUL, AUX, PRN, COM1, " +
    													"COM2, COM3, COM4, LPT1, LPT2, LPT3, NETQ, CLOCK";
        													
    public static final String NONE_STR				= "none";
    
    public static final String ACTIVE_STATE = "Active";
    public static final String DEACTIVE_STATE = "Deactive";
    public static final String DISMOUNTED_STATE = "Dismounted";
    public static final String MAINTENANCE_STATE = "Maintenance";
    public static final String MOUNTED_STATE = "Mounted";
    public static final String NOT_MOUNTED_STATE = "Not Mounted";
    public static final String RUNNING = "running";
    public static final String SCHEDULED = "scheduled";
    public static final String STOPPED = "stopped";
    public static final String UNKNOWN_STATE = "Unknown";
    
    public static final String MONDAY = "Monday";
    public static final String TUESDAY = "Tuesday";
    public static final String WEDNESDAY = "Wednesday";
    public static final String THURSDAY = "Thursday";
    public static final String FRIDAY = "Friday";
    public static final String SATURDAY = "Saturday";
    public static final String SUNDAY = "Sunday";
    public static final String DAYS = "days";
    public static final String HOURS = "hours";
    public static final String MINUTES = "minutes";
    public static final String SECONDS = "seconds";
    public static final String ALL = "all";
    public static final String ATTRIBUTES = "attributes";
    public static final String BASIC = "basic";
    public static final String DECREMENT = "decrement";
    public static final String DELETE = "delete";
    public static final String DETAIL = "detail";
    public static final String DOWN = "down";
    public static final String LOCAL = "local";
    public static final String NOW = "NOW";
    public static final String PAUSE = "pause";
    public static final String PAUSE_PURGING = "Purging Paused";
    public static final String PAUSE_SALVAGE = "Auto-purging Paused";
    public static final String RESCHEDULE = "reschedule";
    public static final String RESUME = "resume";
    public static final String SHARED = "shared";
    public static final String SPLIT = "split";
    public static final String START = "start";
    public static final String SYS_POOL = "sys_pool";
    public static final String SYS_VOLUME = "sys";
    public static final String STOP = "stop";
    public static final String UP = "up";
    public static final String VIRTUAL = "virtual";
    public static final String VOLUMES = "volumes";

	private static final String MOVE_TYPE = "MOVE";
    private static final String SPLIT_TYPE = "SPLIT";
    private static final String CANCELLED_STATE = "Cancelled";
    private static final String CANCELLING_STATE = "Cancelling";
    private static final String CLEANUP_STATE = "Cleanup";
    private static final String CLEANUP_FAILED_STATE = "CleanupFailed";
    private static final String COMPLETED_STATE = "Completed";
    private static final String CREATE_JUNCTION_STATE = "CreateJunc";
    private static final String FAILED_STATE = "Failed";
    private static final String FAILED_BEGIN_BACKUP_STATE = "FailedBeginBackup";
    private static final String FAILED_FILE_READ_STATE = "FailedFileRead";
    private static final String FAILED_FILE_RESTORE_STATE = "FailedFileRestore";
    private static final String FAILED_LOG_FILE_STATE = "FailedLogFile";
    private static final String FAILED_LOGIN_STATE = "FailedLogin";
    private static final String FAILED_NO_MGMT_CONTEXT_STATE = "FailedNoManagementContext";
    private static final String FAILED_WRONG_MGMT_CONTEXT = "FailedNotSameManagementContext";
    private static final String FAILED_TARGET_VERSION_STATE = "FailedTargetVersion";
    private static final String FILES_SKIPPED_STATE = "FilesSkipped";
    private static final String INVALID_STATE = "Invalid";
    private static final String MOVE_TRUSTEES_STATE = "MoveTrustees";
    private static final String NAME_SELECT_STATE = "NameSelect";
    private static final String PAUSED_STATE = "Paused";
    private static final String PAUSING_STATE = "Pausing";
    private static final String RENAMING_STATE = "Renaming";
    private static final String RENAME_LOG_FILE_STATE = "RenameLogfile";
    private static final String REPLAYING_LOG_STATE = "ReplayingLog";
    private static final String RETRY_CLEANUP_STATE = "RetryCleanup";
    private static final String RETRY_CREATE_JUNCTION_STATE = "RetryCreateJunc";
    private static final String RETRY_MOVE_TRUSTEES_STATE = "RetryMoveTrustees";
    private static final String RETRY_NAME_SELECT_STATE = "RetryNameSelect";
    private static final String RETRY_NEW_LOG_FILE_STATE = "RetryNewLogfile";
    private static final String RETRY_RENAMING_STATE = "RetryRenaming";
    private static final String RETRY_RENAME_LOG_FILE_STATE = "RetryRenameLogfile";
    private static final String RETRY_REPLAY_STATE = "RetryReplay";
    private static final String RETRY_UPDATING_STATE = "RetryUpdating";
    private static final String RUNNING_STATE = "Running";
    private static final String SCANNING = "Scanning";
    private static final String SCHEDULED_STATE = "Scheduled";
    private static final String STARTING_STATE = "Starting";
    private static final String SUSPENDING_STATE = "Suspending";
    private static final String UPDATING_STATE = "Updating";
    public static final String KEEPCURRENTCOPY = "keepCurrentCopy";
    public static final String OVERRIDE_DEFAULT = "overrideDefault";
    private static final String STOPPED_STATE = "Stopped";
    
    public static final String ADD = "add";
    public static final String JOBSTATUS = "jobStatus";
    public static final String MODIFY = "modify";
    public static final String UNIT = "unit";
	
	// This will be used to formulate paths
    public static final String pathSeparator = "\\";
    
    // Time values are in the following format: yyyymmddhhmmss
    // which is also known as Generalized Time. This is the format used by CIM.
    private static final int GENERALIZED_TIME_LENGTH 	= 14;
    /**
     * This is the length of the hhmmss part alone, as changeToTimeFormat requires.
     */
    private static final int GENERALIZED_TIME_ONLY_LENGTH 	= 6;

	public static final String LINUX_TYPE = "Linux";

    public static final String NETWARE_TYPE = "NetWare";
    
    public static final String DEFAULT_POOL_MOUNT_POINT = "/opt/novell/nss/mnt/.pools/";
    public static final String DEFAULT_VOL_MOUNT_POINT = "/media/nss/";
    public static final String ROOT_MOUNT_POINT = "/";
	public static final String SWAP_MOUNT_POINT = "swap";

	// NSS Volume attributes
    public static final int zATTR_SALVAGE                           = 0x001;
    /**
     * Each attribute in this list, starting with zATTR_SALVAGE above, is a distinct single bit.
     * Values combine with | and are tested with &.
     */
    public static final int zATTR_USER_SPACE_RESTRICTIONS           = 0x002;
    public static final int zATTR_READONLY                          = 0x004;
    public static final int zATTR_COMPRESSION                       = 0x008;
    public static final int zATTR_EXTENDED_ATTRIBUTES               = 0x010;
    public static final int zATTR_DATA_STREAMS                      = 0x020;
    public static final int zATTR_DOS_METADATA                      = 0x040;
    public static final int zATTR_NETWARE_METADATA                  = 0x080;
    public static final int zATTR_MAC_METADATA                      = 0x100;
    public static final int zATTR_UNIX_METADATA                     = 0x200;
    public static final int zATTR_HARD_LINKS                        = 0x400;

    public static final int zATTR_TRANSACTION                       = 0x0800;
    public static final int zATTR_SPARSE_FILES                      = 0x1000;
    public static final int zATTR_PHYSICAL_EOF                      = 0x2000;
    public static final int zATTR_DIRECT_IO                         = 0x4000;
    public static final int zATTR_PERSISTENT_ATTRIBUTES             = 0x8000;

    public static final int zATTR_VERIFY                            = 0x0001_0000;
    public static final int zATTR_REBUILD                           = 0x0002_0000;
    public static final int zATTR_COW                               = 0x0004_0000;
    public static final int zATTR_VIRTUAL_FILES                     = 0x0008_0000;
    public static final int zATTR_USER_TRANSACTION                  = 0x0010_0000;
    public static final int zATTR_USER_TRANSACTION_ACTIVE           = 0x0020_0000;
    public static final int zATTR_DONT_BACKUP                       = 0x0040_0000;
    public static final int zATTR_MFL                               = 0x0080_0000;

    public static final int zATTR_DIR_QUOTAS                        = 0x0100_0000;
    public static final int zATTR_SHRED_DATA                        = 0x0200_0000;
	public static final int zATTR_SHARED							= 0x0400_0000;
	public static final int zATTR_HIGH_INTEGRITY					= 0x0800_0000;
   	public static final int zATTR_MIGRATION							= 0x1000_0000;

   /* Logical Storage System types */
    public static final int zLSS_ID_INVALID        = -1;
    public static final int zLSS_ID_ADMIN          = 10;
    public static final int zLSS_ID_ZLSS           = 20;
    public static final int zLSS_ID_FAT            = 30;
    public static final int zLSS_ID_ISO9660        = 40;
    public static final int zLSS_ID_HFSCD          = 50;
    public static final int zLSS_ID_UDFCD          = 60;
    public static final int zLSS_ID_FAT32          = 70;
    public static final int zLSS_ID_SMSTAPE        = 90;
    public static final int zLSS_ID_NWSHRFLD       = 100;
    public static final int zLSS_ID_NFSGATEWAY     = 110;

	/* NameSpaces the above attributes can be stored on */
    public static final int zNSPACE_DOS			= 0;
    public static final int zNSPACE_MAC			= 1;
    public static final int zNSPACE_UNIX		= 2;
    public static final int zNSPACE_LONG		= 4;
    public static final int zNSPACE_DATA_STREAM		= 6;
    public static final int zNSPACE_EXTENDED_ATTRIBUTE	= 7;

	/* Possible Pool features */
    public static final long zPOOL_FEATURE_PERSISTENT_FEATURES		= 0x0000_0001;
    public static final long zPOOL_FEATURE_SHARED_CLUSTER			= 0x0000_0002;
    public static final long zPOOL_FEATURE_READ_ONLY				= 0x0000_0004;
    public static final long zPOOL_FEATURE_VERIFY					= 0x0000_0008;
    public static final long zPOOL_FEATURE_REBUILD					= 0x0000_0010;
    public static final long zPOOL_FEATURE_MULTIPLE_VOLUMES			= 0x0000_0020;

    public static final int	zVOLSTATE_UNKNOWN		= (0);
    public static final int	zVOLSTATE_DEACTIVE		= (2);
    public static final int	zVOLSTATE_MAINTENANCE	= (3);
    public static final int	zVOLSTATE_ACTIVE		= (6);

    // xml tag resource bundle loaded statically
	private static final ResourceBundle xmlTagRes = ResourceBundle.getBundle("com.novell.nss.nssGadgetLib.NSSXmlTags");

    /**
     * The constructor fills this in the order byte, kilo, mega, giga, tera, and getPowerInt and
     * the size methods rely on that order.
     */
    private String[] powerStrings = null;
    /**
     * This is the index of the largest unit, so powerStrings has maxPowers + 1 entries.
     */
    private static final int maxPowers = 4;

	// Partition types.
    public static final int FREE_SPACE		= 0x00;
    public static final int DOS_1			= 0x01; // 12-bit FAT
    public static final int DOS_4			= 0x04; // 16-bit FAT
    public static final int DOS_5			= 0x05; // Extended Partition
    public static final int DOS_6			= 0x06; // Logical Volume
	public static final int DOS_TYPES		= 0x0A; // All DOS Types are
													// represented by this

    public static final int NETWARE_TRADITIONAL	= 0x65; //NETWARE TRADITIONAL
	public static final int SMS					= 0x66;	// SMS Target Service Area
    public static final int NETWARE_NSS			= 0x69;	//NETWARE NSS
	public static final int NETWARE_ISCSI			= 0x7F; // Partition has been pre-reserved for 
														// the iSCSI target software to use
    public static final int LINUX_SWAP				= 0x82; //Linux swap
    public static final int LINUX					= 0x83; //Linux native
    public static final int ORION_SBD			 	= 0xAD; //NETWARE SBD
    public static final int REMOTE_DEVICE			= 0xAE; //Remote Device
    public static final int VIRTUAL_DEVICE			= 0xCF; //Virtual Device

	// EVMS error codes.
    public static final int EVMS_MIN_ERROR = 1;
    public static final int EVMS_RUNNING_ERROR = 13;
    public static final int EVMS_MAX_ERROR = 124;

    // These identify different resource bundles where EVMS error messages reside.
    public static final String NSSCLIENTERROR = "nssClientError.";
    public static final String NSSERROR = "nssError.";
    public static final String EVMSERROR = "evmsError.";

    // Generic unknown error message.
    public static final String UNKNOWNERROR = "unknownError";

    /**
     * Constructs a NSS instance.
     * @param session The NSSSession for which this NSS instance has been
     * instantiated.
     */
    public NSS(NSSSession session) {
        // Let's represent the power strings by a vector of strings.
        // The to-be-supported powers are BYTE, KILO, MEGA, GIGA, & TERA
        
    	powerStrings = new String[] { 	getString(session, "byteString"),
        					getString(session, "kbString"),
        					getString(session, "mbString"),
        					getString(session, "gbString"),
        					getString(session, "tbString") };
    }

	
	/**
     * Returns the string that represents a partition type.
     * @param session The URL <code>NSSession</code>.
     * @param partType The partition type (as an integer, e.g. <code>NETWARE_NSS</code>).
     * @return The partition type as a string.
     */
    public static String getPartitionTypeStr(NSSSession session, int partType) {
        StringBuffer sbPartType = new StringBuffer();
        
        // Only the listed types have a label, and the four DOS codes share one. Other values,
        // including SMS, NETWARE_ISCSI and DOS_TYPES, give an empty string.
        switch (partType) {
			case DOS_1:
			case DOS_4:
			case DOS_5:
			case DOS_6:
				sbPartType.append(getString(session, "DOSString"));
				break;
			case NETWARE_NSS:
				sbPartType.append(getString(session, "NSSString"));
				break;
			case FREE_SPACE:
				sbPartType.append(getString(session, "FreeString"));
				break;
			case NETWARE_TRADITIONAL:
				sbPartType.append(getString(session, "TraditionalString"));
				break;
			case LINUX_SWAP:
				sbPartType.append(getString(session, "LinuxSwapString"));
				break;
			case LINUX:
				sbPartType.append(getString(session, "LinuxString"));
				break;
			case ORION_SBD:
				sbPartType.append(getString(session, "OrionString"));
				break;
			case REMOTE_DEVICE:
				sbPartType.append(getString(session, "RemoteString"));
				break;
			case VIRTUAL_DEVICE:
				sbPartType.append(getString(session, "VirtualString"));
				break;
		}
		
		return sbPartType.toString();
 	}


	 
	/**
     * Returns a localized string.
     * @param session The URL <code>NSSession</code>.
     * @param id The resource ID.
     * @return The localized string.
     */
    public static String getString(NSSSession session, String id)
    {
        String text = "";
		ResourceBundle res = session.getNSSResouceBundle();

        try
        {
            // A missing key returns an empty string, because MissingResourceException is
            // swallowed.
            text = res.getString(id);
        } catch (MissingResourceException e)
        { }
        
        return text;
    }
 
	/**
     * Returns a localized client error string.
     * @param session The URL <code>NSSession</code>.
     * @param id The resource ID.
     * @return The localized string.
     */
    public static String getClientString(NSSSession session, String id)
    {
		// params is declared Object[] but created as String[]. Only strings can be stored in it;
		// any other type throws ArrayStoreException.
		Object[] params = new String[1];
        String text = "";
		
		// The protocol name is the first message parameter.
		params[0] = getClientProtocolString(session);
		ResourceBundle res = session.getNSSClientResouceBundle();

        try
        {
            text = MessageFormat.format(res.getString(id), params);
        } catch (MissingResourceException e)
        { }
        
        return text;
    }
	
	/**
     * Returns a localized client error string.
     * @param session The URL <code>NSSession</code>.
     * @param id The resource ID.
     * @param error The error code passed as the second message parameter.
     * @return The localized string.
     */
    public static String getClientString(NSSSession session, String id, int error)
    {
		Object[] params = new String[2];
        String text = "";
		
		// The protocol name and the error code are the message parameters.
		params[0] = getClientProtocolString(session);
		// The error code is passed as a string so MessageFormat prints its plain digits. An int
		// argument would get locale grouping, for example 30015 as "30,015".
		params[1] = String.valueOf(error);
		ResourceBundle res = session.getNSSClientResouceBundle();

        try
        {
            text = MessageFormat.format(res.getString(id), params);
        } catch (MissingResourceException e)
        { }
        
        return text;
    }
 
	/**
     * Returns a protocol string based on NSSSession protocol type.
     * @param session The URL <code>NSSession</code>.
     * @return The protocol string.
     */
    private static String getClientProtocolString(NSSSession session)
    {
        // Unlike getString, a missing key here leaves null, and MessageFormat prints a null
        // argument as "null".
        String protocol = null;
		ResourceBundle res = session.getNSSClientResouceBundle();
		int type = session.getProtocolType();

		// 1 = CIMOM, 2 = CIFS, 3 = NJCL, anything else is unknown

        try
        {
			switch(type)
			{
				case 1:	protocol = res.getString("protocolTypeCIMOM"); break;
				case 2:	protocol = res.getString("protocolTypeCIFS"); break;
				case 3:	protocol = res.getString("protocolTypeNJCL"); break;
				default: protocol = res.getString("protocolTypeUnknown"); break;
			}
        } catch (MissingResourceException e)
        { }
        
        return protocol;
    }
 
	/**
     * Returns an XML tag string.
     * @param id The lookup key.
     * @return The XML tag.
     */
    public static String getXMLTag(String id) {
        String text = "";
        try {
            // xmlTagRes is loaded when the class initializes, so a missing bundle makes class
            // initialization fail. A missing key here only yields an empty string.
            text = xmlTagRes.getString(id);
        } catch (MissingResourceException e) { }
        return text;
    }


     /**
     * Returns an XML tag string.
     * @param id The lookup key.
     * @param res The resource bundle from which the tag comes from.
     * @return The XML tag.
     */
    public static String getXMLTag(String id, ResourceBundle res)
    {
        String text = "";

        try
        {
            text = res.getString(id);
        } catch (MissingResourceException e)
        { }
        
        return text;
    }

	/**
     * Formats a double value to a string.
     * @param dbl The double value.
     * @param shortFormat Whether trailing zeros after the decimal point may be dropped.
     * @return The string representation.
     */
    public static String formatDoubleToString(double dbl, boolean shortFormat)
    {
        // Looks like, in general, we try to limit the precision for
        // converting the double to a string to 2 decimal places. So - all
        // values are some multiple of .01 digits.
        // But for situtations like listing the volume quota for all volumes, any
        // values less than .01 will show up as 0, misleading us to assume that no
        // quota has been set for a volume. Therefore, the boolean arg indicates if we
        // are to return a 2 decimal place precision (most fo the cases) or not.
        DecimalFormat nf = (DecimalFormat)NumberFormat.getInstance();
        
        // "#0.##" drops trailing zeros (1.5 stays "1.5", 2.0 becomes "2"), while "#0.00" always
        // shows two places ("1.50", "2.00"). Both round to two places, and the separators follow
        // the default locale.
        if( shortFormat )
            nf.applyPattern("#0.##");
        else
            nf.applyPattern("#0.00");
            
        return nf.format(dbl);
    }

    /**
     * Converts the given size value to bytes.
     * @param sizeValue The size value.
     * @param sizePower The power assigned to <code>sizeValue</code>.
     * @return The size expressed in bytes.
     */
    public static long convertSizeToBytes(double sizeValue, int sizePower) {
		double result = 0;
		
		// Each power step multiplies by 1024, so 1.5 at power 2 gives 1572864. A negative power
		// gives 0. The cast truncates any fraction and caps results beyond the long range at
		// Long.MAX_VALUE.
		if (sizePower >= 0) {
			result = sizeValue;
			// Byte=0, Kilo=1, Mega=2, Giga=3, Tera=4
			for (int i=sizePower; i>0; i--)
					result *= ONE_K;
		}
        return (long)result;
    }

    /**
     * Returns the size using the new unit from the given size value.
     * @param session The URL <code>NSSSession</code>.
     * @param sizeValue The size value.
     * @param oldPower The string that represents the current power of <code>sizeValue</code>.
     * @param newPower The string that represents the new power to be used.
     * @return The size of the new unit as a double
     */
    public static double getSizeFromPower(NSSSession session, long sizeValue,
    									String oldPower, String newPower) {
		double result = 0;
		int oldPowerInt = getPowerInt(session, oldPower);
		int newPowerInt = getPowerInt(session, newPower);
		
		// Only conversion to an equal or larger unit is done; an unknown unit or a smaller target
		// returns 0. 5242880 bytes converted to megabytes gives 5.0.
		if ((oldPowerInt >= 0) && (newPowerInt >= 0) && (oldPowerInt <= newPowerInt)) {
			result = sizeValue;
			// Byte=0, Kilo=1, Mega=2, Giga=3, Tera=4
			for (int i=oldPowerInt; (i<maxPowers)&&(i<newPowerInt); i++) {
				result /= ONE_K;
			}
		}
		
		return (result);
    }
    
    /**
     * Returns the size in the largest fitting unit.
     * @param session The <code>NSSSession</code>.
     * @param sizeValueStr The size value as a string.
     * @param oldPower The string that represents the current power of the size value.
     * @return The size of the new unit as a string
     *
     */
        
    public String getSizeString(NSSSession session, String sizeValueStr, String oldPower){
	    // Double.valueOf throws NumberFormatException on a non-numeric string and
	    // NullPointerException on null.
	    double sizeValue = Double.valueOf(sizeValueStr).doubleValue();
		
		String result = "";
		int oldPowerInt = getPowerInt(session, oldPower);
		
		// An unrecognized unit gives an empty result instead of an exception.
		if (oldPowerInt < 0) {
			return (result);
		}
		
		// Byte=0, Kilo=1, Mega=2, Giga=3, Tera=4
		int i;
		// The value is divided by 1024 while it is at least 1024, stopping at index 4 (maxPowers)
		// so powerStrings[i] stays within its five entries. "1536" in bytes gives 1.5 with the
		// kilobyte string, formatted as "1.50".
		for (i=oldPowerInt; (i<maxPowers) && (sizeValue >= ONE_K); i++) {
			sizeValue /= ONE_K;
		}
		
		return(formatDoubleToString(sizeValue,false) + 
	   		powerStrings[i]); 
	}
	
	/**
     * Returns the size in the largest fitting unit, up to the given new unit.
     * @param session The <code>NSSSession</code>.
     * @param sizeValueStr The size value as a string.
     * @param oldPower The string that represents the current power of the size value.
     * @param newPower The string that represents the largest power to be used.
     * @return The size of the new unit as a string
     *
     */
        
    public String getSizeString(NSSSession session, String sizeValueStr,String oldPower, String newPower){
	    double sizeValue = Double.valueOf(sizeValueStr).doubleValue();
		
		String result = "";
		int oldPowerInt = getPowerInt(session, oldPower);
		
		if (oldPowerInt < 0) {
			return (result);
		}
		int newPowerInt = getPowerInt(session, newPower);		
		if (newPowerInt < 0) {
			return (result);
		}
		
		// Byte=0, Kilo=1, Mega=2, Giga=3, Tera=4
		int i;
		// This is the same scaling, except that it also stops at newPower. When newPower is not
		// above oldPower, the value stays in its original unit.
		for (i=oldPowerInt; (i<maxPowers) && (sizeValue >= ONE_K) && (i< newPowerInt); i++) {
			sizeValue /= ONE_K;
		}
		
		// A zero value is labeled with newPower instead of the unit reached. "0" bytes asked up to
		// gigabytes prints as "0.00" with the gigabyte string.
		return(formatDoubleToString(sizeValue,false) + 
	   		powerStrings[sizeValue != 0 ? i : newPowerInt]); 
	}
	
    /**
     * Returns the string that represents the power of the given size value.
     * @param session The URL <code>NSSSession</code>.
     * @param sizeValue The size value.
     * @return The power of the given size value.
     *
     */

    public static String getStringPower(NSSSession session, String sizeValue) {
		String result = "";
		
	    // The first matching suffix wins, so this order decides the result when one unit string
	    // ends with another. No match gives an empty string.
	    if (sizeValue.endsWith(getString(session, "byteString"))) {
	        result = getString(session, "byteString");
        }
        else if (sizeValue.endsWith(getString(session, "kbString"))) {
            result = getString(session, "kbString");
        }
        else if (sizeValue.endsWith(getString(session, "mbString"))) {
            result = getString(session, "mbString");
        }
        else if (sizeValue.endsWith(getString(session, "gbString"))) {
            result = getString(session, "gbString");
        }
        else if (sizeValue.endsWith(getString(session, "tbString"))) {
            result = getString(session, "tbString");
        }
			
		return (result);
    }
    
	/**
     * Returns a string that represents a percentage.
     * @param numerator The numerator.
     * @param denominator The denominator.
     * @return A percentage string for numerator/denominator.
     */
    public static String getPercentString(long numerator, long denominator) {
        double value = 0;
        String result = "";

        if (denominator != 0) // Not a divide by zero
            value = (100 * ((double)numerator)) / denominator;

        // A zero denominator yields "0.00" instead of a division result. 1 of 3 gives "33.33".
        result = formatDoubleToString(value, false);

        return (result);
    }

    /**
     * Changes the given string to an "international" date format.
     * @param session The URL <code>NSSSession</code>.
     * @param timeStr The string to change to an "international" date format.
     * @param nullOK Whether a zero value means the date was never set.
     * @return The string in the new date format.
     */
    public static String changeToDateFormat(NSSSession session, String timeStr, boolean nullOK) {
        String retVal = "";
        try {
            // The value is seconds since the epoch, and Date expects milliseconds, hence the
            // multiplication by 1000. A null or non-numeric string lands in the catch and gives
            // DateInvalid. The default locale and time zone are used.
            long value = Long.parseLong(timeStr);

                // need to convert the time to a date
            if (value != 0) {
                Date time = new Date(value * 1000);
		 		DateFormat dbtf = DateFormat.getDateTimeInstance();    
		 		retVal = dbtf.format(time);
            }
            else {      // no date/time has ever been set,
                // Zero means the time was never set; nullOK chooses between the NeverDate and
                // DateInvalid strings.
                if (nullOK)
                    retVal = getString(session, "NeverDate");
                else
                    retVal = getString(session, "DateInvalid");
            }
        }
        catch (NumberFormatException e) {
            retVal = getString(session, "DateInvalid");
        }
            
        return (retVal);
    }

	/**
	 * Returns a generalized time string, which is in the format:
	 * YYYYMMDDHHMMSS as per CIM specification.
	 */
	public static String getGeneralizedTimeString(Calendar cal)
	{
		StringBuffer time = new StringBuffer();

		// A null Calendar gives null, not an empty string.
		if (cal != null)
		{
			// Get the data that we need from the Calendar object
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so 1 is added to give 01-12.
			int month = cal.get(Calendar.MONTH) + 1;
			int date = cal.get(Calendar.DATE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			int second = cal.get(Calendar.SECOND);

			// The year is written unpadded while every later field is padded to two digits. Only a
			// four-digit year gives the 14 characters that convertToCalendar accepts.
			time.append(String.valueOf(year));

			if(month < 10)
				time.append("0" + String.valueOf(month));
			else
				time.append(String.valueOf(month));

			if(date < 10)
				time.append("0" + String.valueOf(date));
			else
				time.append(String.valueOf(date));

			if(hour < 10)
				time.append("0" + String.valueOf(hour));
			else
				time.append(String.valueOf(hour));

			if(minute < 10)
				time.append("0" + String.valueOf(minute));
			else
				time.append(String.valueOf(minute));

			if(second < 10)
				time.append("0" + String.valueOf(second));
			else
				time.append(String.valueOf(second));

			return time.toString();
		}
		else
			return null;
	}

    /**
     * Changes the given string to a date format of the NSSSession's locale.
     * @param session The URL <code>NSSSession</code>.
     * @param timeStr The string to change to an "international" date format.
     * @param dateStyle The date style to use.
     * @param timeStyle The time style to use.
     * @param nullOK Whether a zero value means the date was never set.
     * @return The string in the new date format.
     */
    public static String changeToDateFormat(NSSSession session, String timeStr,
    					 						int dateStyle, int timeStyle, boolean nullOK) {
        String retVal = "";
        try {
            // As in the shorter overload, the value is in seconds, and null or non-numeric input
            // gives DateInvalid. Only the date and time styles differ here.
            long value = Long.parseLong(timeStr);

                // need to convert the time to a date
            if (value != 0) {
                Date time = new Date(value * 1000);
		 		DateFormat dbtf = DateFormat.getDateTimeInstance(dateStyle, timeStyle);    
		 		retVal = dbtf.format(time);
            }
            else {      // no date/time has ever been set
                if (nullOK) {
                    retVal = getString(session, "NeverDate");
                }
                else {
                    retVal = getString(session, "DateInvalid");
                }
            }
        }
        catch (NumberFormatException e) {
            retVal = getString(session, "DateInvalid");
        }
            
        return (retVal);
    }

	/**
	 * Converts a string in a generalized time format (yyyymmddhhmmss), as
	 * specified by the CIM spec, into a calendar object.
	 */
	public static Calendar convertToCalendar(String gTime) {

		if(gTime == null)
			return null;

		// Only the exact 14-character form is accepted; any other length returns null.
		if(gTime.length() != GENERALIZED_TIME_LENGTH)
			return null;

        String yearStr, monthStr, dayOfMonthStr,hourStr, minuteStr, secondStr;
			
		// Initialize time components with defaults.
		int year, month, dayOfMonth, hour, minute, second;
		// A field that fails to parse keeps 0, and the conversion goes on with the other fields.
		year = month = dayOfMonth = hour = minute = second = 0;

		yearStr = gTime.substring(0,4);
       	monthStr = gTime.substring(4,6);
		dayOfMonthStr = gTime.substring(6,8);
		hourStr = gTime.substring(8,10);
       	minuteStr = gTime.substring(10,12);
		secondStr = gTime.substring(12);

        // Convert strings into ints.
        try {
            year = Integer.parseInt(yearStr);
        }
        catch (NumberFormatException e) { }
		
        try {
            month = Integer.parseInt(monthStr);
			// Calendar object uses 0-11 for month and NSS gives 1-12,
			// so subtract 1.
			month -= 1;
			// A month field of 00 is clamped to January after the shift to 0-11.
			if(month < 0)
				month = 0;
        }
        catch (NumberFormatException e) { }

        try {
            dayOfMonth = Integer.parseInt(dayOfMonthStr);
        }
        catch (NumberFormatException e) { }

        try {
            hour = Integer.parseInt(hourStr);
        }
        catch (NumberFormatException e) { }

        try {
            minute = Integer.parseInt(minuteStr);
        }
        catch (NumberFormatException e) { }

        try {
            second = Integer.parseInt(secondStr);
        }
        catch (NumberFormatException e) { }

		// Calendar.getInstance starts from the current time and is lenient. The milliseconds of
		// now remain, and out-of-range fields roll over, so a day of 00 becomes the last day of
		// the previous month.
		Calendar time = Calendar.getInstance();

		time.set(Calendar.YEAR, year);
		time.set(Calendar.MONTH, month);
		time.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, second);

		return time;
	}

	/**
	 * Changes a generalized time string (yyyymmddhhmmss), as specified
	 * in the CIM spec, to a short localized date/time string.
	 */
    public static String changeToDateFormat(NSSSession session, String gTime)
	{
		if(gTime == null)
			return getString(session, "StateUnknown");

		// The length check must stay ahead of convertToCalendar, which returns null for any other
		// length and would make cal.getTime() throw.
		if(gTime.length() != GENERALIZED_TIME_LENGTH)
			return getString(session, "DateInvalid");
	
		// An all-zero value would otherwise convert to a real Calendar date, so it is reported as
		// invalid.
		if(gTime.equalsIgnoreCase("00000000000000"))
			return getString(session, "DateInvalid");

		Calendar cal = convertToCalendar(gTime);
		Date date = cal.getTime();

		DateFormat dbtf = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

		return dbtf.format(date);
	}

	/**
	 * Returns a formatted time string from a date/time string.
	 */
	public static String getTimeFormat(NSSSession session, String dateStr)
	{
		// This takes everything after the yyyymmdd part, so a 14-character generalized time yields
		// hhmmss. A string shorter than 8 characters throws StringIndexOutOfBoundsException.
		String hhmmss = dateStr.substring(8);

		String formattedTime = null;

		if(hhmmss != null)
			formattedTime = changeToTimeFormat(session, hhmmss, false);

		return formattedTime;
	}

    /**
     * Changes the time format from an unformatted (just numbers)
     * hhmmss string to a 24-hour and 12-hour time string.
     * @param session The URL <code>NSSSession</code>.
     * @param timeStr The numbers that represent the time.
     * @param showSeconds Whether the seconds are included in the result.
     * @return The formatted time string.
     */
    public static String changeToTimeFormat(NSSSession session, String timeStr,
    											boolean showSeconds)
	{
		// The input must be exactly hhmmss. A null argument throws NullPointerException here.
		if (timeStr.length() != GENERALIZED_TIME_ONLY_LENGTH) {
            return (getString(session, "TimeInvalid"));
        }

        String hrs, mins, secs;
        String retVal = "";
        
		int nHrs = -1, nMins = - 1, nSecs = -1;
		
		hrs = timeStr.substring(0,2);
        mins = timeStr.substring(2,4);
        secs = timeStr.substring(4);

        try {
            nHrs = Integer.parseInt(hrs);
        }
        catch (NumberFormatException e) { }

        try {
            nMins = Integer.parseInt(mins);
        }
        catch (NumberFormatException e) { }

        try {
            nSecs = Integer.parseInt(secs);
        }
        catch (NumberFormatException e) { }

		// A field that failed to parse is still -1, so it is rejected here along with out-of-range
		// values.
		if ((nHrs < 0) || (nHrs > 23) || (nMins < 0) || (nMins > 59) ||
			(nSecs < 0) || (nSecs > 59)) {
            return (getString(session, "TimeInvalid"));
        }

		// Check if time is am or pm.
		int convertedHrs = nHrs;
		
		// This converts to the 12-hour clock: 13 becomes 1, 12 stays 12 and is marked PM below,
		// and 0 becomes 12 AM.
		if (nHrs > 12) {
			convertedHrs = nHrs - 12;
        }

		// Need to treat '0' as 12 (for 12am).
		if (convertedHrs == 0) {
			convertedHrs = 12;
        }

		String convertedHrsStr;
		
		if (convertedHrs < 10) {
			convertedHrsStr = "0" + String.valueOf(convertedHrs);
        }
		else {
			convertedHrsStr = String.valueOf(convertedHrs);
        }

		
		String amOrPm;
		
		if (nHrs < 12) {
			amOrPm = getString(session, "AMString");
        }
		else {
			amOrPm = getString(session, "PMString");
        }

		// The 24-hour part reuses the original two-digit strings, and the bracketed 12-hour part
		// follows. "134500" gives 13 and 45, then 01 and 45 with the PM string.
		StringBuffer timeBuf = new StringBuffer(hrs + getString(session, "timeSeparator") +									mins);

		if (showSeconds) {
			timeBuf.append(getString(session, "timeSeparator") + secs);
        }

		timeBuf.append(getString(session, "spaceSeparator") +						
							getString(session, "openingParen") + convertedHrsStr + 
							getString(session, "timeSeparator") + mins);
		
		if (showSeconds) {
			timeBuf.append(getString(session, "timeSeparator") + secs);
        }

		timeBuf.append(getString(session, "spaceSeparator") +						
							amOrPm + getString(session, "closingParen"));

		return (timeBuf.toString());
	}
    
	/**
	 * Returns a string for the current date and time.
	 * @param dateStyle The date style as an integer.
     * @param timeStyle The time style as an integer.
	 * @return The current date and time as a string.
	 */
	public static String getCurrentDateTime(int dateStyle, int timeStyle) {
		Calendar rightNow = Calendar.getInstance();
		Date time = rightNow.getTime();
		DateFormat dbtf = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
		
		return (dbtf.format(time));
	}

	/**
	 * Returns a string for the current date.
	 * @return The current date as a string.
	 */
	public static String getCurrentDate() {
		Calendar rightNow = Calendar.getInstance();
		Date time = rightNow.getTime();
		DateFormat dbtf = DateFormat.getDateInstance(DateFormat.LONG);
		
		return (dbtf.format(time));
	}
	
	/**
	 * Converts a DOS time to a unix string.
	 */
	public static String changeDOSToUTCTime( String time ) {
		int tmp;
		int hours;
		int minutes;
		int seconds;
		int date;
		int month;
		int year;

		// This fixed day offset is added to every dated value. The tables hold the days before
		// each month, and slots 0 and 1 are both zero so a month field of 1 to 12 indexes them
		// directly.
		final int days98Plus = 3651;
		final int[] daysPrior = { 0, 0, 31, 59, 90, 120, 151, 181, 212, 243, 
														273, 304, 334 };
		// This is the same table with one extra day from March on. It is used when the year field
		// is a multiple of 4.
		final int[] daysPriorLeap = { 0, 0, 31, 60, 91, 121, 152, 182, 213, 
														244, 274, 305, 335 };
		// Integer.parseInt throws NumberFormatException on non-numeric input, and nothing here
		// catches it.
		tmp = Integer.parseInt(time);

		// Zero is returned as "0" directly, without going through the day arithmetic.
		if ( tmp == 0 ) {
			return("0");
		}
    
		// The low 16 bits hold the DOS time. Bits 0-4 are seconds halved, so that field is doubled
		// back; bits 5-10 are minutes and bits 11-15 hours. For tmp 28074 (hours 13, minutes 45,
		// seconds field 10) with no date part, the result is 13*3600 + 45*60 + 20 = 49520.
		seconds = ( tmp & 0x001F ) << 1;
		minutes = ( ( tmp >> 5 ) & 0x003F );
		hours = ( ( tmp >> 11 ) & 0x001F );

		int days;

		// No date part in the upper 16 bits.
		if ((tmp & ~0xFFFF) == 0 ) {
			// With only the time half set, the count starts at day 0, so the result is seconds
			// into the day.
			days = 0;
		}
		else {
			// The high 16 bits are the DOS date: bits 16-20 are the day, bits 21-24 the month, and
			// bits 25 and up the year offset.
			date = ( ( tmp >> 16 ) & 0x001F );
			month = ( ( tmp >> 21 ) & 0x000F );
			year = ( tmp >> 25 );

			if (year % 4 == 0 ) {
				// (year + 3) / 4 counts the multiples of 4 below year, adding one day for each
				// earlier leap year. Year 0 adds 0, year 1 adds 1 and year 5 adds 2.
				days = year * 365 + (year + 3) / 4 + days98Plus + date + 
								daysPriorLeap[month];
			}
			else {
				days = year * 365 + (year + 3) / 4 + days98Plus + date + 
								daysPrior[month];
			}
		}

		// The sum uses int arithmetic and is returned as a decimal string of seconds.
		return new Integer(days * 86400 + hours * 3600 + minutes * 60 + 
							seconds).toString(); 
	}

	/**
	 * Converts a long value to a hexadecimal string.
	 * @param session The URL <code>NSSSession</code>.
	 * @param decValue The long value.
	 * @return The long value as a hexadecimal string.
	 */
	public static String toHexString(NSSSession session, long decValue)
	{
		// Long.toHexString writes negative values as 16 two's-complement digits.
		return getString(session, "hexStart") + Long.toHexString(decValue);
	}

	/**
	 * Converts a decimal string to a hexadecimal string.
	 * @param session The URL <code>NSSSession</code>.
	 * @param decAttr The decimal string.
	 * @return The hexadecimal string.
	 */
	public static String toHexString(NSSSession session, String decAttr)
	{
		// A string that is not a decimal number throws NumberFormatException.
		long decValue = Long.parseLong(decAttr);
		return toHexString(session, decValue);
	}

	/**
	 * Converts a hexadecimal string (with prefix) to a long.
	 * @param session The URL <code>NSSSession</code>.
	 * @param hexAttr The hexadecimal string.
	 * @return The long value.
	 */
	public static long hexToDecimal(NSSSession session, String hexAttr)
	{
		long longVal = 0;

		// The prefix may be found anywhere, but only its length is cut from the front, so it is
		// expected at position 0. Without the prefix, or for null, the result is 0. Long.parseLong
		// with radix 16 throws for digits beyond the positive long range.
		if((hexAttr != null) && (hexAttr.indexOf(getString(session, "hexStart")) != -1))
		{			
			hexAttr = hexAttr.substring(getString(session, "hexStart").length());
			longVal = Long.parseLong(hexAttr, 16);
		}

		return longVal;
	}

    /**
     * Returns the power this NSS instance sports.
     * @return The vector containing the power strings.
     */
    public Vector getPowerStrings() {
        Vector vec = new Vector();
        
        // The bound is inclusive, so all five unit strings, byte through tera, are returned.
        for (int i=0; i<=maxPowers; i++)
            vec.addElement(powerStrings[i]);

        return (vec);
    }

	/**
     * Returns the power as an internal identifier.
     * @param powerName The power as a string.
     * @return An integer identifying the power.
     */
    public static int getPowerInt(NSSSession session, String powerName)
	{
        // The indices 0 to 4 must follow the order of powerStrings built in the constructor,
        // because the size methods use this result to index that array. Matching ignores case.
        int retVal = -1;
        
        if (powerName.equalsIgnoreCase(getString(session, "byteString")))
            retVal = 0;
        else if (powerName.equalsIgnoreCase(getString(session, "kbString")))
            retVal = 1;
        else if (powerName.equalsIgnoreCase(getString(session, "mbString")))
            retVal = 2;
        else if (powerName.equalsIgnoreCase(getString(session, "gbString")))
            retVal = 3;
        else if (powerName.equalsIgnoreCase(getString(session, "tbString")))
            retVal = 4;
            
        return (retVal);
    }

	/**
	 * Returns a string as an unformatted NSS GUID (32 characters with no dashes).
	 * The GUID string looks like this: 2ade1e84-0083-4069-f4-05-3abc97742a83.
	 * @param formattedGUID The formatted GUID string.
	 * @return An unformatted NSS GUID string.
	 */
	public static StringBuffer getNSSUnFormattedGUID(String formattedGUID)
	{
		// The dashed form is 8-4-4-2-2-12 hex characters, 37 in all, with dashes at 8, 13, 18, 21
		// and 24. Any other shape returns null, and a null argument throws NullPointerException.
		if((formattedGUID.length() != 37) || (formattedGUID.charAt(8) != '-') ||
		   (formattedGUID.charAt(13) != '-') || (formattedGUID.charAt(18) != '-') ||
		   (formattedGUID.charAt(21) != '-') || (formattedGUID.charAt(24) != '-'))
		{
				return null;
		}

		// Within each swapped group the byte pairs are emitted last to first. "2ade1e84" becomes
		// "841ede2a" and "0083" becomes "8300".
		StringBuffer unFormattedGUID = new StringBuffer();
		
		// The first set of 4 bytes is nibble swapped(reverse bytes).
		unFormattedGUID.append(formattedGUID.substring(6,8));
		unFormattedGUID.append(formattedGUID.substring(4,6));
		unFormattedGUID.append(formattedGUID.substring(2,4));
		unFormattedGUID.append(formattedGUID.substring(0,2));

		// The next two sets of 2 bytes are byte swapped as well.
		unFormattedGUID.append(formattedGUID.substring(11,13));
		unFormattedGUID.append(formattedGUID.substring(9,11));
		unFormattedGUID.append(formattedGUID.substring(16,18));
		unFormattedGUID.append(formattedGUID.substring(14,16));

		// The last three groups are copied unchanged, which gives 32 characters in total with no
		// dashes.
		unFormattedGUID.append(formattedGUID.substring(19,21));
		unFormattedGUID.append(formattedGUID.substring(22,24));
		unFormattedGUID.append(formattedGUID.substring(25,37));

		return unFormattedGUID;
	}

	/**
	 * Formats an unformatted 32-character GUID into its dashed form.
	 * @param inputGUID The GUID string
	 * @return The formatted GUID string.
	 */
	public static String FormatGUID(String inputGUID)
	{
		// This reverses getNSSUnFormattedGUID. The input needs at least 32 characters or substring
		// throws. The result is the 37-character dashed form, and passing that back to
		// getNSSUnFormattedGUID gives the same 32 characters.
		StringBuffer convertedGUID = new StringBuffer();

		// The first set of 4 bytes is nibble swapped(reverse bytes).
		convertedGUID.append(inputGUID.substring(6,8));
		convertedGUID.append(inputGUID.substring(4,6));
		convertedGUID.append(inputGUID.substring(2,4));
		convertedGUID.append(inputGUID.substring(0,2));
		convertedGUID.append("-");

		// The next set of 2 bytes is byte swapped.
		convertedGUID.append(inputGUID.substring(10,12));
		convertedGUID.append(inputGUID.substring(8,10));
		convertedGUID.append("-");

		// The next set of 2 bytes is byte swapped.
		convertedGUID.append(inputGUID.substring(14,16));
		convertedGUID.append(inputGUID.substring(12,14));
		convertedGUID.append("-");

		// The next 2 characters and so on till the end...
		convertedGUID.append(inputGUID.substring(16,18));
		convertedGUID.append("-");
		convertedGUID.append(inputGUID.substring(18,20));
		convertedGUID.append("-");
		convertedGUID.append(inputGUID.substring(20,32));

		return convertedGUID.toString();
	}

	/**
	 * Masking with 0xf after the shift drops the sign bits a negative byte carries, so (byte)0xA5
	 * gives "a5" instead of a negative index. The output is always two lowercase digits.
	 */
	public static String byteToHex(byte b)
	{		
		char hexDigit[]=
		{
			'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
		};

		char[] c =
		{
			 hexDigit[(b >> 4) & 0xf],
			 hexDigit[b & 0xf]
		};

		return new String(c);
	}

	public static String charToHex(char c)
	{
		// The char is split into its high and low byte, high first, so 'A' (0x0041) gives "0041".
		byte hi = (byte) (c >>> 8);
		byte lo = (byte) (c & 0xff);

		return byteToHex(hi) + byteToHex(lo);
	}

    /**
     * Checks the syntax of a new volume or pool name.
     * @param newName The name we are about to create.
     * @return Returns 30000 if the syntax of the name is ok.
     * 			Otherwise, an error code is returned.
     *			EVolumeNameIsReserved	30011
     *			EInvalidCharInPool		30015
     *			EInvalidConcsecUnderscores	30016
     *			EVolNameIsUsedInOtherContext	30017 (name too short or too long)
     */
     public static int validNameSyntax(String newName) {
        // Uppercasing first lets TRADITIONAL_CHARS list only capitals and makes every later check
        // case-insensitive. Trim runs before the length check, so " AB " counts as "AB". The
        // checks run in this order, and the first failing rule decides the code: "a" gives 30017,
        // "MY VOL" 30015, "_AB" 30016 and "con" 30011.
        String volumeName = newName.toUpperCase().trim();
		
        // make sure that the name is of allowed length
        if ((volumeName.length() < MIN_NAME_SIZE) || (volumeName.length() > MAX_NAME_SIZE)) {
            return 30017; // EVolNameIsUsedInOtherContext
		}
		
        // check for valid characters
        for (int i=0; i<volumeName.length(); i++) {
            if (TRADITIONAL_CHARS.indexOf(volumeName.charAt(i)) < 0)
                return 30015; // EInvalidCharInPool;
		}
		
		// Check for consecutive underscores and if underscores are at the beginning or end.
		if((volumeName.indexOf("__") >= 0) || volumeName.startsWith("_") || volumeName.endsWith("_"))
			return 30016; // EInvalidConcsecUnderscores;

        // check for reserved words
        StringTokenizer st = new StringTokenizer(RESERVED_VOLUME_NAMES, " ,", false);
        // Tokens are split on spaces and commas, so RESERVED_VOLUME_NAMES entries must stay
        // separated by those characters.
        while (st.hasMoreTokens()) {
            if (st.nextToken().equalsIgnoreCase(volumeName))
                return 30011; //EVolumeNameIsReserved;
        }
        return 30000; // Success
    }
	
	/**
     * This method is used check whether a proposed pool name can be used (i.e. there are
     * no pools on this server that already have this name).
     * @param poolName The name of the pool the user is trying to create.
     * @param server The server the pool will be created on.
     * @param tnss The NSSStorageMain object used to list the server's pools.
     * @return true if the name is available, false if name is already used.
     */
    public static boolean isUniquePoolName(String poolName, NSSServer server, NSSStorageMain tnss)
    {
        // Check if there is another pool with the same name on the current server
		
        ArrayList poolList;

        try
        {
            // Any listing failure counts as "not unique", so a server that cannot be queried never
            // reports a name as free.
            poolList = tnss.listServerPools(server, false);
        } catch (NSSClientException cce) {
            return false;
        } catch (NSSException ccme) {
            return false;
        }

		// A null list counts as no pools. Entries are cast to String and compared ignoring case.
		if (poolList != null)
		{
            for (int index = 0; index < poolList.size(); index++)
            {
                String poolNameOnServer = (String)poolList.get(index);

                if (poolName.equalsIgnoreCase(poolNameOnServer))
                    return false;
            }
        }

        // No other pool with the same name on this server.
        return true;
    }
	
	  /**
     * This method is used to get all of the key value pairs
     * that are required by the NSS gadgets.
     * @return A ResourceBundle object that contains all of the key
     * value pairs required by the NSS gadgets.
     */
    public static ResourceBundle setUpGadgetResourceBundle() {
        ResourceBundle gadgetRes = null;
        // A load failure is printed to standard error and null is returned, so callers must handle
        // null.
        try
        {
            gadgetRes = ResourceBundle.getBundle("com.novell.nss.gadgets.NSSMgmt.NSSGadgetXmlTags");
        }
        catch (Exception e)
        {
            System.err.println(e.toString());
            e.printStackTrace();
        }
        return gadgetRes;
    }
	
    /**
     * This method is used to get all of the key value pairs
     * that are required by the ARK gadgets.
     * @return A ResourceBundle object that contains all of the key
     * value pairs required by the ARK gadgets.
     */
    public static ResourceBundle setUpARKResourceBundle() {
        ResourceBundle arkRes = null;
        // A load failure is printed to standard error and null is returned, so callers must handle
        // null.
        try
        {
            arkRes = ResourceBundle.getBundle("com.novell.ark.gadgets.ARKXmlTags");
        }
        catch (Exception e)
        {
            System.err.println(e.toString());
            e.printStackTrace();
        }
        return arkRes;
    }
	

    /**
     * Returns a localized string for an DFS type.
     * @param session The <code>NSSSession</code>.
     * @param dfstype the DFS Type to lookup the translated string.
     * @return The DFS type in a localized string.
     */
    public static String getDFSTypeString(NSSSession session, String dfstype)
	{   
		String dfstypeString = null;
		// Matching ignores case, and any other type gives StateUnknown. A null argument throws
		// NullPointerException.
		if (dfstype.equalsIgnoreCase (MOVE_TYPE)) { 
			dfstypeString =getString(session, "move");
		}
		else if (dfstype.equalsIgnoreCase (SPLIT_TYPE)) {
			dfstypeString = getString(session, "split");
		}
		else {
			dfstypeString = getString(session, "StateUnknown");
		}
        
        return dfstypeString;
    }

	/**
     * Returns the state string.
     * @param session The <code>NSSSession</code>.
     * @param state The state.
     * @return The state as a string.
     */
    public static String getDFSStateString(NSSSession session, String state)
	{
	String dfsstateString = null;
		// Matching ignores case. Cancelled and Cancelling map to the "deleted" and "deleting"
		// keys, and any unlisted value gives StateUnknown. A null state throws
		// NullPointerException.
		if (state.equalsIgnoreCase(RUNNING_STATE)) {
			dfsstateString = getString(session, "running");
		}
		else if (state.equalsIgnoreCase(COMPLETED_STATE)) {
			dfsstateString = getString(session, "completed");
		}
		else if (state.equalsIgnoreCase(CANCELLED_STATE)) {
			dfsstateString = getString(session, "deleted");
		}
		else if (state.equalsIgnoreCase(PAUSED_STATE)) {
			dfsstateString = getString(session, "paused");
		}
		else if (state.equalsIgnoreCase(SCANNING)) {
			dfsstateString = getString(session, "scanning");
		}
		else if (state.equalsIgnoreCase(SCHEDULED_STATE)) {
			dfsstateString = getString(session, "scheduled");
		}
		else if (state.equalsIgnoreCase(UPDATING_STATE)) {
			dfsstateString = getString(session, "updating");
		}
		else if (state.equalsIgnoreCase(NAME_SELECT_STATE)) {
			dfsstateString = getString(session, "nameSelect");
		}
		else if (state.equalsIgnoreCase(RENAMING_STATE)) {
			dfsstateString = getString(session, "renaming");
		}
		else if (state.equalsIgnoreCase(CREATE_JUNCTION_STATE)) {
			dfsstateString = getString(session, "createJunction");
		}
		else if (state.equalsIgnoreCase(CLEANUP_STATE)) {
			dfsstateString = getString(session, "cleanup");
		}
		else if (state.equalsIgnoreCase(REPLAYING_LOG_STATE)) {
			dfsstateString = getString(session, "replayingLog");
		}
		else if (state.equalsIgnoreCase(RENAME_LOG_FILE_STATE)) {
			dfsstateString = getString(session, "renameLogFile");
		}
		else if (state.equalsIgnoreCase(MOVE_TRUSTEES_STATE)) {
			dfsstateString = getString(session, "moveTrustees");
		}
		else if (state.equalsIgnoreCase(STARTING_STATE)) {
			dfsstateString = getString(session, "starting");
		}
		else if (state.equalsIgnoreCase(CANCELLING_STATE)) {
			dfsstateString = getString(session, "deleting");
		}
		else if (state.equalsIgnoreCase(PAUSING_STATE)) {
			dfsstateString = getString(session, "pausing");
		}
		else if (state.equalsIgnoreCase(SUSPENDING_STATE)) {
			dfsstateString = getString(session, "suspending");
		}
		else if (state.equalsIgnoreCase(RETRY_UPDATING_STATE)) {
			dfsstateString = getString(session, "retryUpdating");
		}
		else if (state.equalsIgnoreCase(RETRY_NAME_SELECT_STATE)) {
			dfsstateString = getString(session, "retryNameSelect");
		}
		else if (state.equalsIgnoreCase(RETRY_RENAMING_STATE)) {
			dfsstateString = getString(session, "retryRenaming");
		}
		else if (state.equalsIgnoreCase(RETRY_CREATE_JUNCTION_STATE)) {
			dfsstateString = getString(session, "retryCreateJunction");
		}
		else if (state.equalsIgnoreCase(RETRY_CLEANUP_STATE)) {
			dfsstateString = getString(session, "retryCleanup");
		}
		else if (state.equalsIgnoreCase(RETRY_REPLAY_STATE)) {
			dfsstateString = getString(session, "retryReplay");
		}
		else if (state.equalsIgnoreCase(RETRY_RENAME_LOG_FILE_STATE)) {
			dfsstateString = getString(session, "retryRenameLogFile");
		}
		else if (state.equalsIgnoreCase(RETRY_NEW_LOG_FILE_STATE)) {
			dfsstateString = getString(session, "retryNewLogFile");
		}
		else if (state.equalsIgnoreCase(RETRY_MOVE_TRUSTEES_STATE)) {
			dfsstateString = getString(session, "retryMovesTrustees");
		}
		else if (state.equalsIgnoreCase(FILES_SKIPPED_STATE)) {
			dfsstateString = getString(session, "filesSkipped");
		}
		else if (state.equalsIgnoreCase(CLEANUP_FAILED_STATE)) {
			dfsstateString = getString(session, "cleanupFailed");
		}
		else if (state.equalsIgnoreCase(FAILED_STATE)) {
			dfsstateString = getString(session, "failed");
		}
		else if (state.equalsIgnoreCase(FAILED_FILE_READ_STATE)) {
			dfsstateString = getString(session, "failedFileRead");
		}
		else if (state.equalsIgnoreCase(FAILED_FILE_RESTORE_STATE)) {
			dfsstateString = getString(session, "failedFileRestore");
		}
		else if (state.equalsIgnoreCase(FAILED_BEGIN_BACKUP_STATE)) {
			dfsstateString = getString(session, "failedBeginBackup");
		}
		else if (state.equalsIgnoreCase(FAILED_LOGIN_STATE)) {
			dfsstateString = getString(session, "failedLogin");
		}
		else if (state.equalsIgnoreCase(FAILED_TARGET_VERSION_STATE)) {
			dfsstateString = getString(session, "failedTargetVersion");
		}
		else if (state.equalsIgnoreCase(FAILED_NO_MGMT_CONTEXT_STATE)) {
			dfsstateString = getString(session, "noMgmtContext");
		}
		else if (state.equalsIgnoreCase(FAILED_WRONG_MGMT_CONTEXT)) {
			dfsstateString = getString(session, "wrongMgmtContext");
		}
		else if (state.equalsIgnoreCase(FAILED_LOG_FILE_STATE)) {
			dfsstateString = getString(session, "failedLogFile");
		}
		else if (state.equalsIgnoreCase(INVALID_STATE)) {
			dfsstateString = getString(session, "invalid");
		}
		else {
			dfsstateString = getString(session, "StateUnknown");
		}
		return dfsstateString;
    }
     /**
     * Returns the ARK job state string.
     * @param session The <code>NSSSession</code>.
     * @param state The state.
     * @return The state as a string.
     */
    public static String getARKJobStateString(NSSSession session, String state)
	{
	String arkstateString = null;
		// Only Stopped, Scheduled and Running are recognized; anything else gives StateUnknown.
		if (state.equalsIgnoreCase(STOPPED_STATE)) {
			arkstateString = getString(session, "stopped");
		}
		else if (state.equalsIgnoreCase(SCHEDULED_STATE)) {
			arkstateString = getString(session, "scheduled");
		}
		else if (state.equalsIgnoreCase(RUNNING_STATE)) {
			arkstateString = getString(session, "running");
		}
		else {
			arkstateString = getString(session, "StateUnknown");
		}
		return arkstateString;
    }
 
}
