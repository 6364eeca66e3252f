package com.novell.nss.nssGadgetLib;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.nss.pluginClient.NSSClientException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds global values and utility methods shared by the
 * NSS gadget classes.
 */
public class NSSLib
{
    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    public final static int ONE_MB = 1048576;
    public final static int ONE_K = 1024;

    public final static String NSS = "NSS";
    public final static String MONDAY = "Monday";
    public final static String TUESDAY = "Tuesday";
    public final static String WEDNESDAY = "Wednesday";
    public final static String THURSDAY = "Thursday";
    public final static String FRIDAY = "Friday";
    public final static String SATURDAY = "Saturday";
    public final static String SUNDAY = "Sunday";

    public final static String DAYS = "days";
    public final static String HOURS = "hours";
    public final static String MINUTES = "minutes";
    public final static String SECONDS = "seconds";

    public static final String NOW = "NOW";

    /**
     * Refresh rates are in seconds, held as strings; "0" turns refresh off and "60" is one minute.
     */
    public static final String REFRESH_RATE_OFF = "0";
    public static final String REFRESH_RATE_5_SECOND = "5";
    public static final String REFRESH_RATE_15_SECOND = "15";
    public static final String REFRESH_RATE_30_SECOND = "30";
    public static final String REFRESH_RATE_1_MINUTE = "60";
    public static final String REFRESH_RATE_5_MINUTE = "300";
    public static final String REFRESH_RATE_15_MINUTE = "900";

    public final static String UNDEFINEDJOBNAME = "---UndefinedJobName---";

    public static String ATTR_NO = "no";
    public static String ATTR_YES = "yes";

    public static String NSS_ACTION = "nssAction";
    public static String NSS_VIEW_NAME = "nssViewName";

    public static String ADD_ACTION = "add";
    public static String APPLY_ACTION = "apply";
    public static String BACK_ACTION = "back";
    public static String COPY_ACTION = "copy";
    public static String DELETE_ACTION = "delete";
    public static String DISMOUNT_ACTION = "dismount";
    public static String EDIT_ACTION = "edit";
    public static String FINISH_ACTION = "finish";
    public static String LOOKUP_ACTION = "lookup";
    public static String MODIFY_ACTION = "modify";
    public static String MOUNT_ACTION = "mount";
    public static String NEW_ACTION = "new";
    public static String NEXT_ACTION = "next";
    public static String OK_ACTION = "ok";
    public static String ON_ACTION = "on";
    public static String SELECT_POOL_ACTION = "selectPool";
    public static String VIEW_ACTION = "view";
    public static String MOVE_ACTION = "move";

    public static final String DASH_SEPERATOR = " - ";
    public static final String ITEM_SEPARATOR = "+";
    public static String EMPTY_STRING = "";
    public static final String ASCENDING = "Ascending";
    public static final String DESCENDING = "Descending";
    public static final String DECREMENT = "decrement";

    /**
     * Length of YYYYMMDDHHMMSS; 6 is the length of the HHMMSS time-only form.
     */
    public final static int GENERALIZED_TIME_LENGTH = 14;
    public final static int GENERALIZED_TIME_ONLY_LENGTH = 6;

    public static final String LINUX_TYPE = "Linux";
    public static final String NETWARE_TYPE = "NetWare";

    public static final String DEFAULT_POOL_MOUNT_POINT = "/opt/novell/nss/mnt/.pools/";
    public static final String DEFAULT_VOL_MOUNT_POINT = "/media/nss/";

    public static final String ROOT_MOUNT_POINT = "/";
    public static final String SWAP_MOUNT_POINT = "swap";

    public static final int EVMS_MIN_ERROR = 1;
    public static final int EVMS_RUNNING_ERROR = 13;
    public static final int EVMS_MAX_ERROR = 124;
    public static final int NLVM_MIN_ERROR = 23300;
    public static final int NLVM_MAX_ERROR = 23499;

    public static final String NSSCLIENTERROR = "nssClientError.";
    public static final String EVMSERROR = "evmsError.";
    public static final String UNKNOWNERROR = "unknownError";
    public static final String NLVMERROR = "nlvmError.";

    /** Path to the Nss Gadget library xml resource bundle */
    public static final String LIB_XML_PATH = "com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags";

    /** Path to the Nss xml resource bundle */
    public static final String NSSXMLTagPath = "com.novell.nss.nssGadgetLib.NSSXmlTags";

    /** Path to the Nss Client string resource bundle */
    public static final String nssClientStringPath = "com.novell.nss.pluginClient.NSSClientStrings";

    /** Path to the Nss Gadget library string resource bundle */
    public static final String nssGadgetLibStringPath = "com.novell.nss.nssGadgetLib.NSSLibStrings";

    /**
     * Loaded when the class initializes. A missing bundle throws MissingResourceException there,
     * and the class then fails to load with ExceptionInInitializerError.
     */
    private static final ResourceBundle xmlTagRes = ResourceBundle.getBundle(LIB_XML_PATH);
    private static final ResourceBundle nssTagRes = ResourceBundle.getBundle(NSSXMLTagPath);

    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_LEFT = "left";
    public static final String ALIGN_RIGHT = "right";
    public static final String CURRENT_MESSAGE_TYPE = "currentMessageType";
    public static final String DEFAULT_RADIO_STATE = "defaultRadio";
    public static final String EMPTY_TABLE = "emptyTable";
    public static final String FILTER_SEVERITY_TABLE_DATA = "filterSeverityTableData";
    public static final String INITIAL_STATE = "initialState";
    public static final String INSTANCE_ID = "instanceID";

    public static final String LEFT_OBJ_LIST = "leftObjList";

    public static final String LINK_TITLE = "linkTitle";

    public static final String MAIN_JOBS_TABLE_DATA = "mainJobsTableData";
    public static final String MAIN_LOG_TABLE_DATA = "mainLogTableData";
    public static final String MODULE_ID = "moduleID";
    public static final String NAV_BUTTON_STATE = "navButtonState";
    public static final String NEXT_STATE = "nextState";
    public static final String NSS_BUTTON_STATES = "nssButtonStates";
    public static final String NSS_BUTTONS = "nssButtons";
    public static final String NSS_CLEANUP = "nssCleanup";
    public static final String NSS_CONNECT = "nssConnect";
    public static final String NSS_EDIR_VOL_NAME = "nssEDirVolName";
    public static final String NSS_LAST_ACTION = "nssLastAction";
    public static final String NSS_LIB_SESSION = "nssLibSession";
    public static final String NSS_MENU_NAME = "nssMenuName";
    public static final String NSS_MGMT = "NSSMgmt";
    public static final String NSS_REFRESH_RATE = "nssRefreshRate";
    public static final String NSS_SELECT_ALL_JOBS = "nssSelectAllJobs";
    public static final String RIGHT_OBJ_LIST = "rightObjList";

    public static final String SELECTED_OBJS = "selectedObjs";
    public static final String SELECTED_TYPES = "selectedTypes";
    public static final String SORT_JOBS_COLUMN = "sortJobsColumn";
    public static final String SORT_JOBS_DIRECTION = "sortJobsDirection";
    public static final String SWITCH_MENUS = "switchMenus";
    public static final String SWITCH_TABS = "switchTabs";

    public static final String ERROR = "error";
    public static final String FATAL = "fatal";
    public static final String SUCCESS = "success";
    public static final String CLEAR = "clear";
    public static final String ENCRYPT = "encrypt";

    // task id strings
    public static String NSS_TASK_PREFIX = "nss.";
    /**
     * Built once at class initialization; changing NSS_TASK_PREFIX later does not update these
     * IDs.
     */
    public static String NSS_CIFS_TASK_ID = NSS_TASK_PREFIX + "CIFS";
    public static String NSS_DEVICE_TASK_ID = NSS_TASK_PREFIX + "Devices";
    public static String NSS_iSCSILUN_TASK_ID = NSS_TASK_PREFIX + "iSCSILUNs";
    public static String NSS_PARTITION_TASK_ID = NSS_TASK_PREFIX + "Partitions";
    public static String NSS_POOL_TASK_ID = NSS_TASK_PREFIX + "Pools";
    public static String NSS_SCANDEVICE_TASK_ID = NSS_TASK_PREFIX + "ScanForDevices";
    public static String NSS_RAID_TASK_ID = NSS_TASK_PREFIX + "SoftwareRAIDs";
    public static String NSS_USER_QUOTAS_TASK_ID = NSS_TASK_PREFIX + "UserQuotas";
    public static String NSS_VOLUME_TASK_ID = NSS_TASK_PREFIX + "Volumes";

    public static String ARK_JOB_CONTROL_TASK_ID = "ark.JobControl";
    public static String ARK_SERVER_PROPS_TASK_ID = "ark.ServerProperties";

    // ncs task Ids
    public static String NCS_TASK_PREFIX = "ncs.";
    /**
     * Built once at class initialization; changing NCS_TASK_PREFIX later does not update these
     * IDs.
     */
    public static String NCS_OPTIONS_TASK_ID = NCS_TASK_PREFIX + "Configuration";
    public static String NCS_MANAGER_TASK_ID = NCS_TASK_PREFIX + "Monitoring";
    public static String BCC_MANAGER_TASK_ID = NCS_TASK_PREFIX + "BCCManager";
    public static String NCS_LOG_TASK_ID = NCS_TASK_PREFIX + "EventLog";

    public static final String STORAGE_PATH = "storage/";

    /**
     * Six unit strings, indexed by power. The index order must match getPowerInt and the
     * byte/kb/mb/gb/tb/pb keys.
     */
    private static String[] powerStrings = null;

    /**
     * Index of the last unit, not the unit count. powerStrings holds six entries (0 = bytes .. 5 =
     * PB), which is why the loops run to i <= maxPowers.
     */
    private final static int maxPowers = 5; // bytes, kb, mb, gb, tb, pb

    /**
     * Fills the static unit table from this session's bundle. Every instance shares it, so the
     * last NSSLib constructed decides the unit strings for all callers. The static methods that
     * read powerStrings need at least one instance to have been built.
     */
    public NSSLib(NSSLibSession session)
    {
        String[] tmpPowerStrings = { getString(session, "byteString"), getString(session, "kbString"),
                getString(session, "mbString"), getString(session, "gbString"), getString(session, "tbString"),
                getString(session, "pbString") };

        powerStrings = tmpPowerStrings;
    }

    static public ResourceBundle getNSSLibResouceBundle(NSSLibSession nssLibSession)
    {
        ResourceBundle res = null;
        Locale loc = null;
        TaskContext task = nssLibSession.getTaskContext();
        if (task != null)
        {
            loc = task.getLocale();
        }

        // With no task context or locale, the default-locale bundle is loaded.
        if (loc != null)
        {
            res = ResourceBundle.getBundle(nssGadgetLibStringPath, loc);
        }

        if (res == null)
        {
            res = ResourceBundle.getBundle(nssGadgetLibStringPath);
        }
        return res;
    }

    static public ResourceBundle getNSSClientResouceBundle(NSSLibSession nssLibSession)
    {
        ResourceBundle res = null;
        Locale loc = null;
        TaskContext task = nssLibSession.getTaskContext();
        if (task != null)
        {
            loc = task.getLocale();
        }

        if (loc != null)
        {
            res = ResourceBundle.getBundle(nssClientStringPath, loc);
        }

        if (res == null)
        {
            res = ResourceBundle.getBundle(nssClientStringPath);
        }
        return res;
    }

    static public String getString(NSSLibSession nssLibSession, String key)
    {
        return getString(getNSSLibResouceBundle(nssLibSession), key);
    }

    /**
     * A missing key gives "" rather than an exception, so callers cannot tell a missing key from
     * an empty value.
     */
    static public String getString(ResourceBundle res, String key)
    {
        String retStr = "";
        try
        {
            retStr = res.getString(key);
        }
        catch (MissingResourceException ex1)
        {
            // if we don't find a corresponding string, then we'll return an empty string
            // rather than throwing an exception.
        }
        return retStr;
    }

    // getClientProtocolString is a helper function used by getClientString.
    private static String getClientProtocolString(NSSLibSession nssLibSession)
    {
        String retStr = null;
        ResourceBundle res = getNSSClientResouceBundle(nssLibSession);
        int protocolType = nssLibSession.getProtocolType();

        try
        {
            // Protocol codes 1, 2 and 3 each have their own label; any other value uses the
            // unknown label. Returns null if the chosen key is missing.
            switch (protocolType)
            {
                case 1:
                    retStr = res.getString("protocolTypeCIMOM");
                    break;
                case 2:
                    retStr = res.getString("protocolTypeCIFS");
                    break;
                case 3:
                    retStr = res.getString("protocolTypeNJCL");
                    break;
                default:
                    retStr = res.getString("protocolTypeUnknown");
                    break;
            }
        }
        catch (MissingResourceException ex1)
        {
            // if we don't find a corresponding string, then we'll return null
            // rather than throwing an exception.
        }

        return retStr;
    }

    static public String getClientString(NSSLibSession nssLibSession, String key)
    {
        String retStr = "";
        String val = null;
        String protocolString = getClientProtocolString(nssLibSession);
        ResourceBundle res = getNSSClientResouceBundle(nssLibSession);
        try
        {
            retStr = res.getString(key);
            // The protocol label fills {0}. MessageFormat rules apply to the bundle text, so a
            // literal apostrophe must be written as ''.
            val = MessageFormat.format(retStr, protocolString);
            retStr = val;
        }
        catch (MissingResourceException ex1)
        {
            // if we don't find a corresponding string, then we'll return an empty string
            // rather than throwing an exception.
        }
        return retStr;
    }

    static public String getClientString(NSSLibSession nssLibSession, String key, int i)
    {
        // put the protocol type into a string
        String protocolString = getClientProtocolString(nssLibSession);
        // convert the i to a string
        String iString = String.valueOf(i);

        String retStr = "";
        String val = null;
        ResourceBundle res = getNSSClientResouceBundle(nssLibSession);
        try
        {
            retStr = res.getString(key);
            // {0} receives the protocol label and {1} the decimal form of i.
            val = MessageFormat.format(retStr, protocolString, iString);
            retStr = val;
        }
        catch (MissingResourceException ex1)
        {
            // if we don't find a corresponding string, then we'll return an empty string
            // rather than throwing an exception.
        }
        return retStr;
    }

    /**
     * Looks in the given bundle first, then in the gadget library tag bundle. If both lack the key
     * it logs to stdout and returns "".
     */
    static public String getXMLTag(String key, ResourceBundle res)
    {
        String retStr = "";
        try
        {
            retStr = res.getString(key);
        }
        catch (MissingResourceException ex1)
        {
            try
            {
                retStr = xmlTagRes.getString(key);
            }
            catch (MissingResourceException ex2)
            {
                System.out.println("NSSLib - getXMLTag -MissingResourceException - key = " + key);
            }
        }
        return retStr;
    }

    /**
     * Formats a double to a string with decimal point.
     * 
     * @param decimal double number to be formatted
     * @param isShortFormat set to true if we want the precision smaller
     * @return decimal as a string.
     */
    public static String formatDoubleToString(double decimal, boolean isShortFormat)
    {
        // The pattern has no grouping, so ',' can only be a decimal separator; replacing it gives
        // '.' in comma locales. Example: 2.5 gives "2.5" in short form and "2.50" in long form.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        String shortFormat = "#0.##";
        String longFormat = "#0.00";

        if (isShortFormat)
            df.applyPattern(shortFormat);
        else
            df.applyPattern(longFormat);

        // The format of the df depends on the default locale, but the
        // result always uses '.' as decimal point (ex. 0.03% as opposed to 0,03%)

        String stringNumber = df.format(decimal);
        stringNumber = stringNumber.replace(',', '.');

        return stringNumber;
    }

    /**
     * converts a given size into bytes using the power passed in
     * 
     * @return the size in bytes
     */
    public static long convertSizeToBytes(double actualSize, int power)
    {
        double byteCount = 0;
        // A negative power gives 0. Example: 1.5 at power 2 gives 1572864. The cast truncates any
        // fraction and saturates at Long.MAX_VALUE.
        if (power >= 0)
        {
            byteCount = actualSize;

            for (int i = power; i > 0; i--)
                byteCount *= ONE_K;
        }

        return ((long) byteCount);
    }

    /**
     * converts the size as it was displayed into a byte count
     * 
     * @return byte count
     * @throws Exception
     */
    public static long convertSizeToBytes(NSSLibSession session, double actualSize, String power) throws Exception
    {
        int powerInt = -1;

        for (int i = 0; i <= maxPowers; i++)
        {
            // Both sides are trimmed and compared ignoring case. An unknown unit throws with the
            // localized "invalidUnitPower" message.
            if (power.trim().equalsIgnoreCase(powerStrings[i].trim()))
            {
                powerInt = i;
                break;
            }
        }

        // if it is still -1, throw an exception
        if (powerInt == -1)
        {
            String fmt = getString(session, "invalidUnitPower");
            String msg = MessageFormat.format(fmt, new Object[] { power });
            throw new Exception(msg);
        }

        long retBytes = convertSizeToBytes(actualSize, powerInt);

        return (retBytes);
    }

    /**
     * converts a byteCount given in fromPower units into a number of toPower units
     * 
     * @return a the size in the toPower unit passed in
     */
    public static double getSizeFromPower(NSSLibSession session, long byteCount, String fromPower, String toPower)
    {
        double printSize = 0;

        int from = getPowerInt(session, fromPower);

        int to = getPowerInt(session, toPower);
        // Only scales down from a smaller to a larger unit. If either unit is unknown or from is
        // larger than to, it returns 0. Example: 3145728 from bytes to MB gives 3.0.
        if (((from < 0) || (to < 0)) || (from > to))
            return printSize;

        printSize = byteCount;

        for (int i = from; ((i < maxPowers) && (i < to)); i++)
            printSize = printSize / ONE_K;

        return printSize;
    }

    public String getSizeString(NSSLibSession session, String sizeInKb, String power)
    {
        // Scales up until the value is below 1024 or PB is reached. Example: "2048" in KB gives
        // "2.00" plus the MB string. Non-numeric input throws NumberFormatException; an unknown
        // unit gives "".
        double size = Double.valueOf(sizeInKb).doubleValue();
        String retStr = "";

        int from = getPowerInt(session, power);
        if (from < 0)
            return retStr;
        int i;
        for (i = from; ((i < maxPowers) && (size >= ONE_K)); i++)
            size /= ONE_K;

        return (formatDoubleToString(size, false) + powerStrings[i]);
    }

    public String getSizeString(NSSLibSession session, String size, String from, String to)
    {
        double powerSize = Double.valueOf(size).doubleValue();
        String retStr = "";

        int fromInt = getPowerInt(session, from);
        if (fromInt < 0)
            return retStr;

        int toInt = getPowerInt(session, to);
        if (toInt < 0)
            return retStr;

        // scale size up through the powers, no further than the to power
        int i;
        // Never scales past the to unit, and never converts down when from is larger than to.
        for (i = fromInt; ((i < maxPowers) && (powerSize >= ONE_K) && (i < toInt)); i++)
            powerSize /= ONE_K;

        // re-adjust power if it goes to zero before the i count adjusts
        if (powerSize == 0)
            i = toInt;
        return (formatDoubleToString(powerSize, false) + powerStrings[i]);

    }

    public static String getStringPower(NSSLibSession session, String sizeStr)
    {
        String power = "";

        // The first unit whose localized string is a suffix of sizeStr wins. If one unit string
        // ends another, the earlier check in this order is returned. An empty (missing) unit
        // string matches every input.
        if (sizeStr.endsWith(getString(session, "byteString")))
            power = getString(session, "byteString");

        else if (sizeStr.endsWith(getString(session, "kbString")))
            power = getString(session, "kbString");

        else if (sizeStr.endsWith(getString(session, "mbString")))
            power = getString(session, "mbString");

        else if (sizeStr.endsWith(getString(session, "gbString")))
            power = getString(session, "gbString");

        else if (sizeStr.endsWith(getString(session, "tbString")))
            power = getString(session, "tbString");

        else if (sizeStr.endsWith(getString(session, "pbString")))
            power = getString(session, "pbString");

        return (power);
    }

    public static String getPercentString(long numerator, long denominator)
    {
        double percent = 0;
        String percentStr = "";

        // A zero denominator gives "0.00". Multiplying by 100.0 makes the arithmetic double, so
        // large longs do not overflow. Example: 1 of 3 gives "33.33".
        if (denominator != 0)
            percent = (numerator * 100.0) / denominator;

        return formatDoubleToString(percent, false);

    }

    /**
     * Used to change the given String long into a date format depending on user's locale.
     */
    public static String changeToDateFormat(NSSLibSession nssLibSession, String str, boolean showNever)
    {
        String returnStr = "";
        try
        {
            // str is seconds since the epoch, hence the * 1000. A value of 0 shows "NeverDate" or
            // "DateInvalid" depending on showNever; a non-numeric value always shows
            // "DateInvalid".
            long tempLong = Long.parseLong(str);
            if (tempLong != 0)
            {
                Locale loc = null;
                TaskContext task = nssLibSession.getTaskContext();
                if (task != null)
                {
                    loc = task.getLocale();
                }

                Date tempDate = new Date(tempLong * 1000l);
                if (loc != null)
                {
                    returnStr = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, loc).format(tempDate);
                }
                else
                {
                    returnStr = DateFormat.getDateTimeInstance().format(tempDate);
                }
            }

            if (returnStr == null || returnStr.length() == 0)
            {
                if (showNever)
                {
                    returnStr = getString(nssLibSession, "NeverDate");
                }
                else
                {
                    returnStr = getString(nssLibSession, "DateInvalid");
                }
            }
        }
        catch (NumberFormatException e)
        {
            returnStr = getString(nssLibSession, "DateInvalid");
        }
        return returnStr;
    }

    /**
     * This method is used to convert the given Calendar time and generate a GeneralizedTime string. <br>
     * GeneralizedTime is defined based on ISO 8601. This method generates the following format: <br>
     * YYYYMMDDHHMMSS <br>
     * Y - Year in 4 digits<br>
     * M - Month in 2 digits (01 - January; 12 - December) <br>
     * D - Day in 2 digits <br>
     * H - Hour in 2 digits <br>
     * M - Minute in 2 digits <br>
     * S - Second in 2 digits <br>
     * 
     * @param pcal Calendar object which contains the time value need to be converted to the GeneralizedTime
     * @return GeneralizedTime string. Return null if pcal is not set.
     */
    public static String getGeneralizedTimeString(Calendar pcal)
    {
        StringBuffer gTimeBfr = new StringBuffer();

        if (pcal != null)
        {
            // Each field is read in the calendar's own time zone. The year is appended without
            // padding, so only four-digit years give the 14-character form that convertToCalendar
            // accepts.
            int year = pcal.get(Calendar.YEAR);
            int month = pcal.get(Calendar.MONTH) + 1;
            int day = pcal.get(Calendar.DATE);
            int hour = pcal.get(Calendar.HOUR_OF_DAY);
            int minutes = pcal.get(Calendar.MINUTE);
            int seconds = pcal.get(Calendar.SECOND);

            gTimeBfr.append(String.valueOf(year));

            if (month < 10)
                gTimeBfr.append("0" + String.valueOf(month));
            else
                gTimeBfr.append(String.valueOf(month));

            if (day < 10)
                gTimeBfr.append("0" + String.valueOf(day));
            else
                gTimeBfr.append(String.valueOf(day));

            if (hour < 10)
                gTimeBfr.append("0" + String.valueOf(hour));
            else
                gTimeBfr.append(String.valueOf(hour));

            if (minutes < 10)
                gTimeBfr.append("0" + String.valueOf(minutes));
            else
                gTimeBfr.append(String.valueOf(minutes));

            if (seconds < 10)
                gTimeBfr.append("0" + String.valueOf(seconds));
            else
                gTimeBfr.append(String.valueOf(seconds));

            return (gTimeBfr.toString());
        }
        else
        {
            return null;
        }
    }

    /**
     * Used to change the given String long into a date format depending on user's locale. The date format is based on
     * the parameter format setting.
     */
    public static String changeToDateFormat(NSSLibSession nssLibSession, String str, int dateFormat, int timeFormat,
            boolean showNever)
    {
        String returnStr = "";
        try
        {
            // Same seconds-since-epoch input as above, but the date and time styles come from the
            // caller as DateFormat constants.
            long tempLong = Long.parseLong(str);
            if (tempLong != 0)
            {
                Locale loc = null;
                TaskContext task = nssLibSession.getTaskContext();
                if (task != null)
                {
                    loc = task.getLocale();
                }

                Date tempDate = new Date(tempLong * 1000l);
                if (loc != null)
                {
                    returnStr = DateFormat.getDateTimeInstance(dateFormat, timeFormat, loc).format(tempDate);
                }
                else
                {
                    returnStr = DateFormat.getDateTimeInstance(dateFormat, timeFormat).format(tempDate);
                }
            }
            else
            {
                if (showNever == true)
                {
                    returnStr = getString(nssLibSession, "NeverDate");
                }
                else
                {
                    returnStr = getString(nssLibSession, "DateInvalid");
                }
            }
        }
        catch (NumberFormatException e)
        {
            returnStr = getString(nssLibSession, "DateInvalid");
        }
        return returnStr;
    }

    /**
     * Convert from GeneralizedTime to a Calendar object.
     * This method is used to parse the given str and convert it to a Calendar object. <br>
     * The Generalized string str is defined based on ISO 8601. This method expects the following string format: <br>
     * YYYYMMDDHHMMSS <br>
     * Y - Year in 4 digits<br>
     * M - Month in 2 digits (01 - January; 12 - December) <br>
     * D - Day in 2 digits <br>
     * H - Hour in 2 digits <br>
     * M - Minute in 2 digits <br>
     * S - Second in 2 digits <br>
     * 
     * @param str GeneralizedTime string
     * @return Calendar object. Return null if the GeneralizedTime is not in the expected format
     */
    public static Calendar convertToCalendar(String str)
    {
        String yearStr;
        String monthStr;
        String dayStr;
        String hourStr;
        String minuteStr;
        String secondStr;

        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;

        if (str == null)
        {
            return null;
        }

        if (str.length() != GENERALIZED_TIME_LENGTH)
        {
            return null;
        }
        // A field that fails to parse makes the method return null. Beyond the total length,
        // only that each field parses as a number is checked.
        year = month = day = hour = minute = second = 0;

        yearStr = str.substring(0, 4);
        monthStr = str.substring(4, 6);
        dayStr = str.substring(6, 8);
        hourStr = str.substring(8, 10);
        minuteStr = str.substring(10, 12);
        secondStr = str.substring(12);

        try
        {
            year = Integer.parseInt(yearStr);
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        try
        {
            // Month "00" clamps to January. Calendar.getInstance is lenient, so out-of-range
            // values roll over; for example, day 32 moves into the next month.
            month = Integer.parseInt(monthStr);
            month = month - 1;
            if (month < 0)
            {
                month = 0;
            }
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        try
        {
            day = Integer.parseInt(dayStr);
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        try
        {
            hour = Integer.parseInt(hourStr);
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        try
        {
            minute = Integer.parseInt(minuteStr);
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        try
        {
            second = Integer.parseInt(secondStr);
        }
        catch (NumberFormatException e)
        {
            return null;
        }

        // Starts from the current time in the default time zone. MILLISECOND is not reset, so it
        // keeps the current instant's milliseconds.
        Calendar pcal = Calendar.getInstance();

        pcal.set(Calendar.YEAR, year);
        pcal.set(Calendar.MONTH, month);
        pcal.set(Calendar.DATE, day);
        pcal.set(Calendar.HOUR_OF_DAY, hour);
        pcal.set(Calendar.MINUTE, minute);
        pcal.set(Calendar.SECOND, second);

        return (pcal);
    }

    /**
     * This method is used to convert the given str and generate a date time string. <br>
     * The input str is defined based on ISO 8601. This method expects the following string format: <br>
     * YYYYMMDDHHMMSS <br>
     * Y - Year in 4 digits<br>
     * M - Month in 2 digits (01 - January; 12 - December) <br>
     * D - Day in 2 digits <br>
     * H - Hour in 2 digits <br>
     * M - Minute in 2 digits <br>
     * S - Second in 2 digits <br>
     * 
     * @param str GeneralizedTime string. The following is a valid string s = "20030131183020"
     * @return date string. Return the "StateUnknown" string if str is null. <br>
     *         Return the "DateInvalid" string if the format is not correct or the date is all zeros.
     */
    public static String changeToDateFormat(NSSLibSession nssLibSession, String str)
    {
        if (str == null)
        {
            return getString(nssLibSession, "StateUnknown");
        }

        if (str.length() != GENERALIZED_TIME_LENGTH)
        {
            return getString(nssLibSession, "DateInvalid");
        }

        // An all-zero string is rejected here because convertToCalendar would turn it into a
        // lenient, real-looking date.
        if (str.equalsIgnoreCase("00000000000000"))
        {
            return getString(nssLibSession, "DateInvalid");
        }

        Calendar pcal = convertToCalendar(str);
        if (pcal == null)
        {
            return getString(nssLibSession, "DateInvalid");
        }

        Date d = pcal.getTime();

        // force the datestring to be SHORT format
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(d);
    }

    public static String changeToDateFormat(String str, int style)
    {
        // str must be 14 characters long; for any other length convertToCalendar returns null.
        Calendar pcal = convertToCalendar(str);

        Date d = pcal.getTime();

        // style allowed is defined in java.text.DateFormat
        return DateFormat.getDateTimeInstance(style, style).format(d);
    }

    public static String getTimeFormat(NSSLibSession nssLibSession, String pDateTimeStr)
    {
        // Takes the HHMMSS part of a YYYYMMDDHHMMSS string. The input needs at least 8 characters
        // or substring throws.
        String timeStr = pDateTimeStr.substring(8);
        String retTime = null;

        if (timeStr != null)
        {
            retTime = changeToTimeFormat(nssLibSession, timeStr, false);
        }
        return retTime;
    }

    /**
     * This method is used to convert the given pTimeStr and generate a time string. <br>
     * This method accepts Time string defined based on ISO 8601. <br>
     * The following string format is expected: <br>
     * HHMMSS <br>
     * H - Hour in 2 digits (00 - 23) <br>
     * M - Minute in 2 digits <br>
     * S - Second in 2 digits <br>
     * The output shows the 24 hour time followed by the 12 hour time with the AM/PM string in parentheses. <br>
     * The separators and the AM/PM strings come from the resource bundle.
     * 
     * @param pTimeStr Accepts Time string defined based on ISO 8601 in HHMMSS format.
     * @param showSeconds set to true to include the seconds in the output
     * @return Time in the format "HH24:MI[:SS] (HH:MI[:SS] AM/PM)" or the "TimeInvalid" string if pTimeStr is not in
     *         the expected format.
     */

    public static String changeToTimeFormat(NSSLibSession nssLibSession, String pTimeStr, boolean showSeconds)
    {
        String tempStr = "";
        String newStr = "";
        String hourStr = "";
        String minutesStr = "";
        String secStr = "";
        String endStr = "";
        int hour12 = -1;
        int hour = -1;
        int minutes = -1;
        int seconds = -1;

        if (pTimeStr.length() != GENERALIZED_TIME_ONLY_LENGTH)
        {
            tempStr = getString(nssLibSession, "TimeInvalid");
            return tempStr;
        }

        hourStr = pTimeStr.substring(0, 2);
        minutesStr = pTimeStr.substring(2, 4);
        secStr = pTimeStr.substring(4);
        try
        {
            // On a parse failure the field stays at -1, and the range check below rejects it.
            hour = Integer.parseInt(hourStr);
        }
        catch (NumberFormatException e)
        {
        }

        try
        {
            minutes = Integer.parseInt(minutesStr);
        }
        catch (NumberFormatException e)
        {
        }

        try
        {
            seconds = Integer.parseInt(secStr);
        }
        catch (NumberFormatException e)
        {
        }

        // Test whether pTimeStr is in the correct format.
        if ((hour < 0 || hour > 23) || (minutes < 0 || minutes > 59) || (seconds < 0 || seconds > 59))
        {
            tempStr = getString(nssLibSession, "TimeInvalid");
            return tempStr;
        }

        // convert the hour to a 12 hour clock
        hour12 = hour;
        if (hour > 12)
        {
            hour12 = hour - 12;
        }

        if (hour12 == 0)
            hour12 = 12;

        if (hour12 < 10)
        {
            newStr = "0" + String.valueOf(hour12);
        }
        else
        {
            newStr = String.valueOf(hour12);
        }

        if (hour < 12)
        {
            endStr = getString(nssLibSession, "AMString");
        }
        else
        {
            endStr = getString(nssLibSession, "PMString");
        }

        // tempStr is only the time in form in format 24 hours
        StringBuffer xBuffers = new StringBuffer(hourStr + getString(nssLibSession, "timeSeparator") + minutesStr);

        //if we need seconds as well, then append it
        if (showSeconds)
        {
            xBuffers.append(getString(nssLibSession, "timeSeparator") + secStr);
        }

        xBuffers.append(getString(nssLibSession, "spaceSeparator") + getString(nssLibSession, "openingParen") + newStr
                + getString(nssLibSession, "timeSeparator") + minutesStr);

        //if we need seconds as well, then append it
        if (showSeconds)
        {
            xBuffers.append(getString(nssLibSession, "timeSeparator") + secStr);
        }

        xBuffers.append(getString(nssLibSession, "spaceSeparator") + endStr + getString(nssLibSession, "closingParen"));

        tempStr = xBuffers.toString();
        return tempStr;
    }

    /**
     * Gets the current date and time with format from nssLibSession and style.
     * Uses the DateFormat.getDateTimeInstance routine.
     */
    public static String getCurrentDateTime(NSSLibSession nssLibSession, int dateStyle, int timeStyle)
    {
        Calendar cal = Calendar.getInstance();
        Date d = cal.getTime();
        // Unlike the other date helpers, this one requires a non-null task context.
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle, nssLibSession.getTaskContext().getLocale()).format(
                d);
    }

    /**
     * Gets the current date and time with format and style.
     * Uses the DateFormat.getDateTimeInstance routine.
     */
    public static String getCurrentDateTime(int dateStyle, int timeStyle)
    {
        Calendar cal = Calendar.getInstance();
        Date d = cal.getTime();
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle).format(d);
    }

    /**
     * Used to obtain a string generated based on DateFormat.LONG.
     */
    public static String getCurrentDate()
    {
        Calendar cal = Calendar.getInstance();
        Date d = cal.getTime();
        return DateFormat.getDateInstance(DateFormat.LONG).format(d);
    }

    /**
     * Converts a DOS time into UTC seconds.
     */
    public static String changeDOSToUTCTime(String inTime)
    {
        // Unpacks a packed DOS date/time held in an int: seconds/2 in bits 0-4, minute in bits
        // 5-10, hour in bits 11-15, day in bits 16-20, month in bits 21-24 and the year field from
        // bit 25 up. Example: 2113 (0x0841) has no date bits, so it gives hour 1, minute 2, second
        // 2, which is "3722". A non-numeric string throws NumberFormatException.
        int product;
        // Days in the year before each month, indexed by month 1..12. Index 0 is unused and
        // January adds 0. leapDay is one higher from March on.
        int day[] =
        { 0, 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
        int leapDay[] =
        { 0, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 };

        int myint = Integer.parseInt(inTime);
        if (myint == 0)
            return "0";

        // The field counts two-second steps, so shifting left by one gives seconds and the result
        // is always even.
        int second = (myint & 0x1f) << 1;
        int minute = (myint >> 5) & 0x3f;
        int hour = (myint >> 11) & 0x1f;

        // With no date bits set, only the time of day is converted, so the result is seconds since
        // midnight rather than a full timestamp.
        if ((myint & 0xFFFF0000) == 0)
            product = 0;
        else
        {
            int mday = (myint >> 16) & 0x1f;
            int month = (myint >> 21) & 0x0f;
            int year = myint >> 25;

            // (year + 3) / 4 counts the leap years before this year, treating year field 0 as a
            // leap year; year % 4 below follows the same rule.
            product = year * 365 + ((year + 3) / 4);
            product += 3651;
            product += mday + ((year % 4 != 0) ? day[month] : leapDay[month]);
        }

        // Days become hours, then minutes, then seconds. The total is an int, so it wraps once it
        // passes Integer.MAX_VALUE (2147483647).
        product *= 24;
        product += hour;
        product *= 60;
        product += minute;
        product *= 60;
        product += second;

        return (new Integer(product)).toString();
    }

    /**
     * Used to convert a UTC String (seconds) into a generalized 14 string.
     * The output is defined based on ISO 8601 in the following string format: <br>
     * YYYYMMDDHHMMSS <br>
     * Y - Year in 4 digits<br>
     * M - Month in 2 digits (01 - January; 12 - December) <br>
     * D - Day in 2 digits <br>
     * H - Hour in 2 digits <br>
     * M - Minute in 2 digits <br>
     * S - Second in 2 digits <br>
     */
    public static String changeUTCToGeneralizedTime(String inputUTC)
    {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The formatter is never used; the result comes from getGeneralizedTimeString, in the
        // Calendar's default time zone.
        SimpleDateFormat simpleformat = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        simpleformat.setTimeZone(tz);

        Date date_time = null;
        try
        {
            long dateLong = Long.parseLong(inputUTC);
            date_time = new Date(dateLong * 1000l);
        }
        catch (NumberFormatException ne)
        {
            D.log("*** changeUTCToGeneralizedTime - NumberFormatException - " + ne.getMessage());
        }

        // An unparsable input falls through to the current time instead of an error.
        Calendar cal = Calendar.getInstance();
        if (date_time != null)
        {
            cal.setTime(date_time);
        }

        return getGeneralizedTimeString(cal);
    }

    /**
     * Converts a number to hex with selected prepended string.
     * 
     * @param input the number to be converted
     * @param session
     * @return a String that represents a hex conversion
     */
    public static String toHexString(NSSLibSession session, long input)
    {
        String retStr = "";

        try
        {
            retStr = getString(session, "hexStart");
        }
        catch (java.lang.Exception e)
        {
        }

        // Negative inputs come out as 16-digit two's complement. Example: 255 gives the hexStart
        // prefix followed by "ff".
        return retStr + Long.toHexString(input);
    }

    /**
     * Converts a string of digits to hex with selected prepended string.
     * 
     * @param input is in string form but needs to be a number
     * @param session
     * @return a String that represents a hex conversion
     */
    public static String toHexString(NSSLibSession session, String input)
    {
        return toHexString(session, Long.parseLong(input));

    }

    /**
     * Converts an hexadecimal string to decimal.
     * removes the strings set in the property file (ex. removes 0x)
     * 
     * @param session
     * @param hexStr hexadecimal string of the number
     * @return a decimal value.
     */
    public static long hexToDecimal(NSSLibSession session, String hexStr)
    {
        NSSLibSession nssLibSession = session.getNSSLibSession();

        long retVal = 0;
        if (hexStr != null)
        {
            String hexStart = "";

            try
            {
                hexStart = getString(nssLibSession, "hexStart");
            }
            catch (java.lang.Exception e)
            {
            }

            // If hexStart is missing from the bundle it is "", which matches everywhere, so the
            // whole string is parsed. The prefix is searched for anywhere but always stripped from
            // the front, so it must lead the string.
            if (hexStr.indexOf(hexStart) != -1)
                retVal = Long.parseLong(hexStr.substring(hexStart.length()), 16);
        }

        return retVal;
    }

    public Vector getPowerStrings()
    {
        Vector retVect = new Vector();
        for (int i = 0; i <= maxPowers; i++)
            retVect.addElement(powerStrings[i]);

        return retVect;
    }

    /**
     * Case-insensitive match against the localized unit strings. Returns -1 when nothing matches.
     * A missing bundle key yields "", so an empty power then matches that unit.
     */
    public static int getPowerInt(NSSLibSession session, String power)
    {
        int toInt = -1;
        if (power.equalsIgnoreCase(getString(session, "byteString")))
            toInt = 0;
        else if (power.equalsIgnoreCase(getString(session, "kbString")))
            toInt = 1;
        else if (power.equalsIgnoreCase(getString(session, "mbString")))
            toInt = 2;
        else if (power.equalsIgnoreCase(getString(session, "gbString")))
            toInt = 3;
        else if (power.equalsIgnoreCase(getString(session, "tbString")))
            toInt = 4;
        else if (power.equalsIgnoreCase(getString(session, "pbString")))
            toInt = 5;

        return (toInt);
    }

    /**
     * changes the guid string from a formattedGUID back to the non formatted way
     */
    public static StringBuffer getNSSUnFormattedGUID(String formattedGUID)
    {
        StringBuffer returnGUID = null;
        // need to check for validity
        if (formattedGUID.length() != 37 || formattedGUID.charAt(8) != '-' || formattedGUID.charAt(13) != '-'
                || formattedGUID.charAt(18) != '-' || formattedGUID.charAt(21) != '-' || formattedGUID.charAt(24) != '-')
        {
            returnGUID = null;
        }
        else
        {
            returnGUID = new StringBuffer();
            // We need to do a few reversals
            returnGUID.append(formattedGUID.substring(6, 8));
            returnGUID.append(formattedGUID.substring(4, 6));
            returnGUID.append(formattedGUID.substring(2, 4));
            returnGUID.append(formattedGUID.substring(0, 2));

            returnGUID.append(formattedGUID.substring(11, 13));
            returnGUID.append(formattedGUID.substring(9, 11));
            returnGUID.append(formattedGUID.substring(16, 18));
            returnGUID.append(formattedGUID.substring(14, 16));

            // The middle pieces are OK...
            returnGUID.append(formattedGUID.substring(19, 21));
            returnGUID.append(formattedGUID.substring(22, 24));

            // The last one is OK...
            returnGUID.append(formattedGUID.substring(25, 37));
        }
        return returnGUID;
    }

    /**
     * converts iManager NSSMU raw GUID to proper display GUID
     * 
     * @param originalGUID The original GUID string to be changed
     * @return The formatted GUID string
     */
    public static String FormatGUID(String originalGUID)
    {
        StringBuffer sb = new StringBuffer();

        // The first three groups reverse their byte order. The two single-byte groups and the last
        // 12 characters are copied as they are.
        sb.append(originalGUID.substring(6, 8));// leftmost 4 byte change byte order
        sb.append(originalGUID.substring(4, 6));
        sb.append(originalGUID.substring(2, 4));
        sb.append(originalGUID.substring(0, 2));
        sb.append("-");

        sb.append(originalGUID.substring(10, 12));// second 2 byte change byte order
        sb.append(originalGUID.substring(8, 10));
        sb.append("-");

        sb.append(originalGUID.substring(14, 16));// third 2 byte change byte order
        sb.append(originalGUID.substring(12, 14));
        sb.append("-");

        sb.append(originalGUID.substring(16, 18));// no change
        sb.append("-");

        sb.append(originalGUID.substring(18, 20));// no change
        sb.append("-");

        sb.append(originalGUID.substring(20, 32));

        return sb.toString();
    }

    /**
     * Converts a Byte to the hex form without any separation.
     * 
     * @param b - The byte to be converted.
     * @return The hex string equivalent of the byte.
     */
    public static String byteToHex(byte b)
    {
        char[] array =
        { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        // Masking after the shift drops the sign extension of byte. Example: (byte) 0xA5 gives
        // "a5", not a negative index.
        char[] buf =
        { array[(b >> 4) & 0x0f], array[b & 0x0f] };
        return new String(buf);
    }

    /**
     * Converts a character to the hex format (by byte). The format contains no
     * separation for the bytes of the hex format.
     * 
     * @param c - The character to be converted.
     * @return The hex string equivalent of the character.
     */
    public static String charToHex(char c)
    {
        // The Java implementation treats unicode and is 2 bytes.
        String sRetStr = byteToHex((byte) (c >>> 8));
        sRetStr += byteToHex((byte) (c & (char) 0xff));
        return sRetStr;
    }

    /**
     * Loads the resource bundle for the gadget. Returns null if the
     * resource bundle cannot be loaded.
     */
    public static ResourceBundle setUpGadgetResourceBundle(String strPrm)
    {
        ResourceBundle bundleSelection = null;

        try
        {
            // Returns null when the bundle cannot be loaded, so callers must check for null.
            bundleSelection = ResourceBundle.getBundle(strPrm);
        }
        catch (Exception err)
        {
            System.err.println(err.toString());
            err.printStackTrace();
        }

        return bundleSelection;
    }

    /**
     * For debug purposes. Prints out the xml request for tracking.
     */
    public static void printXMLRequestString(String method, String request)
    {
        StringBuffer b = new StringBuffer(200);
        b.append("*** " + method);
        b.append(" xml request:\n");
        b.append(request);
        D.log(b.toString());
    }

    /**
     * For debug purposes. Prints out the xml reply for tracking.
     */
    public static void printXMLReplyString(String method, NSSXMLElement reply)
    {
        StringBuffer b = new StringBuffer(200);
        b.append("*** " + method);
        b.append(" xml reply:\n");
        b.append(reply != null ? reply.getXMLElementString() : "null");
        D.log(b.toString());
    }

    /**
     * xmlCheckTagAndResult checks the tag name and result found in the NSSXMLElement.
     * Most commands reply with a plain result tag with a value attribute in it.
     * This routine is a generic tests for.
     * A return without an exception means that the tag was successful.
     * 
     * @exception NSSLibException thrown if the tag is missing or the result value is not zero
     */
    public static void XMLCheckTagAndResult(String methodName, NSSXMLElement reply) throws NSSLibException
    {
        // Fails when the reply's tag does not equal methodName exactly (case-sensitive).
        if ((reply == null) || (reply.getTagName() == null) || (!reply.getTagName().equals(methodName)))
        {
            printXMLReplyString("XMLCheckTagAndResult - Missing tag - ", reply);
            throw new NSSLibException(21702);
        }
        NSSXMLElement resultElement = reply.getTagElement(getXMLTag("TAG_RESULT", xmlTagRes));
        // A reply without a result element counts as success.
        if (resultElement == null)
        {
            return;
        }

        String result = resultElement.getTagAttribute(getXMLTag("TAG_VALUE", xmlTagRes));
        int retCode = 0;
        try
        {
            retCode = Integer.parseInt(result);
        }
        catch (NumberFormatException nfe)
        {
            printXMLReplyString("XMLCheckTagAndResult - NumberFormatException - ", reply);
            throw new NSSLibException(30105);
        }

        // A non-zero result code is passed on unchanged as the exception code.
        if (retCode != 0)
        {
            printXMLReplyString("XMLCheckTagAndResult - resultValue = " + retCode + " - ", reply);
            throw new NSSLibException(retCode);
        }
    }

    /**
     * This routine adds a breadcrumb to the list in the session and creates a
     * corresponding breadcrumb to be displayed on the jsp.
     * 
     * @param nssLibSession NSSLibSession object
     * @param linkTitle name of the last gadget
     * @param nextState current state of the gadget
     * @param nssCleanup string if any cleanup is to be done, null otherwise
     * @param instanceID instance id of the gadget
     */
    public static void addBreadcrumb(NSSLibSession nssLibSession, String linkTitle, 
                                      String nextState, String nssCleanup, String instanceID) 
    {        
        ArrayList breadCrumbList = nssLibSession.getBreadCrumbList();
        if (breadCrumbList == null) 
        {
            breadCrumbList = new ArrayList();
        }
        
        // See if one of the items on the list has the same next state.
        Hashtable breadCrumbListElement = null;
        
        int breadCrumbListSize = breadCrumbList.size();
        int nextStateEqualsIndex = -1;
        for (int i = 0; i < breadCrumbListSize; i++) 
        {
            breadCrumbListElement = (Hashtable)breadCrumbList.get(i);
            
            if (breadCrumbListElement != null) 
            {
                String nextStateOfElement = 
                    (String)breadCrumbListElement.get(NEXT_STATE);
                
                if (nextStateOfElement != null &&
                    nextStateOfElement.equalsIgnoreCase(nextState)) 
                {
                    nextStateEqualsIndex = i;
                    break;
                }
            }
        }
        
        // When the state is already in the trail, the trail is cut back to that entry and nothing
        // new is added, so the existing entry's title and instance ID are kept. Matching is
        // case-insensitive, and a null nextState never matches.
        if (nextStateEqualsIndex != -1) 
        {
            // There's something there with the same nextState, so
            // everything after this "nextState equals" item is removed.

            if (nextStateEqualsIndex != (breadCrumbListSize - 1)) 
            {
                // We're somewhere in the bread crumbs. We have to clean
                // up the list.
                for (int i = breadCrumbListSize - 1; 
                     i > nextStateEqualsIndex; 
                     i--) 
                {
                    // Each call removes the last entry from the list held in the session. The loop
                    // removes exactly the entries after the matching index.
                    removeBreadcrumb(nssLibSession);
                }
            }
        }
        else 
        {
            // nothing exists that has the same nextState attached
            // So, we should add this one.
                
            Hashtable newBreadCrumb = new Hashtable();
            newBreadCrumb.put(LINK_TITLE, linkTitle);

            newBreadCrumb.put(NEXT_STATE, nextState);
            newBreadCrumb.put(INSTANCE_ID, instanceID);

            // Add the cleanup string, if it exists.
            if (nssCleanup != null) 
                newBreadCrumb.put(NSS_CLEANUP, nssCleanup);

            breadCrumbList.add(newBreadCrumb);
            // The list is stored back only when an entry is added. A newly created list reaches
            // the session only through this call.
            nssLibSession.setBreadCrumbList(breadCrumbList);
        }
    }

    /**
     * removeBreadcrumb removes the last item from the session breadcrumb
     * data if there is any. 
     *
     * @param nssLibSession NSSLibSession object
     */
    public static void removeBreadcrumb(NSSLibSession nssLibSession) 
    {
        ArrayList breadCrumbList = nssLibSession.getBreadCrumbList();
        // Remove the last item (unless the list is empty).
        if (breadCrumbList != null) 
        {
            int breadCrumbListSize = breadCrumbList.size();

            if (breadCrumbListSize > 0)
                breadCrumbList.remove(breadCrumbListSize - 1);

            // The list is written back even when it was already empty.
            nssLibSession.setBreadCrumbList(breadCrumbList);
        }
    }

    /**
     * <p>Creates the breadcrumb data to be displayed on the jsp based on
     * the bread crumb data stored in the gadget session.</p>
     * 
     * @param nssLibSession NSS gadget session object
     */
    public static void createBreadcrumbs(NSSLibSession nssLibSession) 
    {    
        ArrayList breadCrumbList = nssLibSession.getBreadCrumbList();
        // A trail of fewer than two entries produces no breadcrumbs. Any breadcrumbs already in
        // the session are left as they are.
        if (breadCrumbList == null || breadCrumbList.size() <= 1) 
        {
            // This is the first time we're in this gadget (or it's been
            // switched off of and back) so, don't create a breadcrumb.
            return;
        }
    
        ResourceBundle xmlTagBundle = xmlTagRes;
        
        // fall back to the locale resource bundle if xmlTagRes is null
        if (xmlTagBundle == null)
        {
            xmlTagBundle = getNSSLibResouceBundle(nssLibSession);
        }
        
        ArrayList newBreadcrumbs = new ArrayList();
        for (int i = 0; i < breadCrumbList.size(); i++) 
        {
            Hashtable breadCrumbElement = (Hashtable)breadCrumbList.get(i);
            
            String linkTitle = (String)breadCrumbElement.get(LINK_TITLE);
            String nextState = (String)breadCrumbElement.get(NEXT_STATE);
            String instanceID = (String)breadCrumbElement.get(INSTANCE_ID);
            String cleanupString = (String)breadCrumbElement.get(NSS_CLEANUP);
           
            String link = "";
            if (cleanupString != null && cleanupString.length() >= 1) 
            {
                // Values are concatenated without URL encoding. Example: state "vol" with cleanup
                // "x" gives "&nextState=vol&nssCleanup=x".
                link = "&nextState=" + nextState +
                    "&" + NSS_CLEANUP + "=" + cleanupString;
            }
            else 
            {
                link = "&nextState=" + nextState;
            }

            newBreadcrumbs.add(new Breadcrumb(linkTitle, link, instanceID));
        }
        
        nssLibSession.setBreadcrumbs(newBreadcrumbs);
    }

    /**
     * Method to obtain the state of the gadget from where the current gadget is being launched. <br>
     * This is obtained from the nextState of the last item on the breadcrumb's stack. <br>
     * @param nssLibSession gadget session <br>
     * @return Gadget state. The return value will be <code>null</code> if there are no breadcrumb data stored in <br>
     * nssLibSession.
     */
    public static String getFromGadget(NSSLibSession nssLibSession) 
    {
        String fromGadget = null;

        ArrayList breadCrumbList = nssLibSession.getBreadCrumbList();
        if (breadCrumbList != null && breadCrumbList.size() > 0) 
        {
            // Returns the next state of the most recently added breadcrumb.
            fromGadget = (String)((Hashtable)(breadCrumbList.get(breadCrumbList.size() - 1))).get(NEXT_STATE);
        }
        
        return fromGadget;
    }

    /**
     * <p>
     * Method to obtain the host server of a NSS Volume from the specified
     * NSS Volume Name. Both the NSS EDirectory Volume Name and the file system name
     * are stored in the passed in gadget session for later access if needed.
     * </p>
     *
     * @param nssLibSession gadget session
     * @return host server of the NSS Volume. 
     * @exception <code> NSSClientException</code>.
     */
    public static String getVolumesServer(NSSLibSession nssLibSession)
    throws NSSClientException 
    {
        return getVolumesServer(nssLibSession, nssLibSession.getNSSEDirVolumeName(), true);
    }

    /**
     * <p>
     * Method to obtain the host server of a NSS Volume from the specified <br>
     * NSS EDirectory Volume Name. <br>
     * An optional boolean can be set to false so that the NSS EDirectory Volume Name <br>
     * and the file system name are not stored in the gadget session in order to prevent <br>
     * the loss of previously stored information if necessary.<br>
     * <code>NSSLibSession</code> contains the Authentication Broker that is necessary for <br> 
     * obtaining the host server.
     * </p>
     *
     * @param nssLibSession gadget session<br>
     * @param eDirVolumeName NSS EDirectory Volume name <br>
     * @param storeNames if true, this method will store the NSS EDirectory Volume Name <br>
     *  		   and the file system name in the <code>nssLibSession</code>. <br>
     *  		   If false, this method will not store the NSS EDirectory Volume Name <br>
     *  		   and the file system name in the <code>nssLibSession</code> in order to <br>
     *  		   prevent the loss of previously stored information.
     * @return host server of the specified NSS EDirectory Volume Name. 
     * @exception <code>NSSClientException</code>.
     */
    public static String getVolumesServer(NSSLibSession nssLibSession, String eDirVolumeName, boolean storeNames)
    throws NSSClientException 
    {
        // Names are cleared before the lookup, so if any later step throws, the session is left
        // with no volume names rather than the old ones.
        if ( storeNames == true )
        {
            nssLibSession.clearVolumeName();
            nssLibSession.clearNSSEDirVolumeName();  
        }
        
        AuthenticationBroker authBroker = 
            nssLibSession.getAuthBroker();
            
        if (authBroker == null)
            throw new 
            NSSClientException(30651);
            
        if (eDirVolumeName == null || eDirVolumeName.length() < 1)
        {
            throw new NSSClientException(30526);
        }
        
        // get the nds namespace
        ObjectEntry ndsObj = 
            (ObjectEntry) authBroker.getAPIObject("NDSNamespace");
        if( ndsObj == null ) 
            throw new
            NSSClientException(30652);
            
        NDSNamespace ns = (NDSNamespace) ndsObj.getNamespace();
        if( ns == null ) 
            throw new
            NSSClientException(30653);
            
        ObjectEntry ent = null;
        String hostServer = null;
        String hostResource = null;
        
        // get the edir volume name
        try
        {
            ent = ns.getObjectEntry(ndsObj, eDirVolumeName);
        }
        catch (SPIException spie)
        {
            throw new
            NSSClientException(30659);
        }
        
        // make sure that it is really a volume
        if( DirUtils.isOfType( ent.getObjectType(), 
            "Volume", true) == false )
        {
            throw new 
                NSSClientException(30655);
        }
    
        // get the server
        try 
        {
            ObjectAttribute serverAttr = ns.getAttribute(ent, "Host server");
            
            if( serverAttr != null ) 
            {
                Enumeration serverAttrEnum = 
                    serverAttr.getValueComponents();
                    
                // Only the first value of the attribute is used.
                if( serverAttrEnum.hasMoreElements() )
                    hostServer = serverAttrEnum.nextElement().toString();
            }
            
            if ( storeNames == true )
            {               
               // get the resource name
               ObjectAttribute resourceNameAttr = ns.getAttribute(ent, " Host resource name");
               if( resourceNameAttr != null ) 
                {
                    Enumeration resourceNameEnum = 
                        resourceNameAttr.getValueComponents();
                    
                    if( resourceNameEnum.hasMoreElements() )
                        hostResource = resourceNameEnum.nextElement().toString();
                }
            }
        } 
        catch(SPIException ex) 
        {
            // if an exception occurrs it means that the host server attribute
            // is not defined. This doesn't mean that it wasn't returned, it 
            // means that it is not defined on the object...
            throw new NSSClientException(30528); 
        }
        
        // A volume object with no Host server value is reported the same way as an unreadable
        // attribute.
        if (hostServer == null)
        {
            throw new NSSClientException(30528);   
        }
      
        if ( storeNames == true )
        {
            // store the NSSEDirVolumeName
            nssLibSession.setNSSEDirVolumeName(eDirVolumeName);

            // store the FS Vol Name
            if (hostResource != null)
                nssLibSession.setVolumeName(hostResource);
            else
                nssLibSession.setVolumeName(eDirVolumeName);
        }

        return hostServer;
    }

    /**
     * <p>
     * Method to obtain the file system name from the specified<br>
     * NSS EDirectory volume name. <br>
     * <code>NSSLibSession</code> contains the Authentication Broker that is necessary for obtaining<br> the file system name.
     * </p>
     *
     * @param nssLibSession gadget session<br>
     * @param eDirVolumeName NSS EDirectory Volume name
     * @return file system name of the specified NSS EDirectory Volume Name<br>
     * @exception <code>NSSClientException</code>.
     */
    public static String getNSSVolumeName(NSSLibSession nssLibSession, String eDirVolumeName)
    throws NSSClientException 
    {
        AuthenticationBroker authBroker = 
            nssLibSession.getAuthBroker();
            
        if (authBroker == null)
            throw new 
            NSSClientException(30651);
            
        if (eDirVolumeName == null || eDirVolumeName.length() < 1)
        {
            throw new NSSClientException(30526);
        }
        
        // get the nds namespace
        ObjectEntry ndsObj = 
            (ObjectEntry) authBroker.getAPIObject("NDSNamespace");
        if( ndsObj == null ) 
            throw new
            NSSClientException(30652);
            
        NDSNamespace ns = (NDSNamespace) ndsObj.getNamespace();
        if( ns == null ) 
            throw new
            NSSClientException(30653);
            
        ObjectEntry ent = null;
        String hostResource = null;
        
        // get the edir volume name
        try
        {
            ent = ns.getObjectEntry(ndsObj, eDirVolumeName);
        }
        catch (SPIException spie)
        {
            throw new
            NSSClientException(30659);
        }
        
        // make sure that it is really a volume
        if( DirUtils.isOfType( ent.getObjectType(), 
            "Volume", true) == false )
        {
            throw new 
                NSSClientException(30655);
        }
    
        try 
        {
           // get the resource name
           ObjectAttribute resourceNameAttr = ns.getAttribute(ent, " Host resource name");
           if( resourceNameAttr != null ) 
            {
                Enumeration resourceNameEnum = 
                    resourceNameAttr.getValueComponents();
                
                if( resourceNameEnum.hasMoreElements() )
                    hostResource = resourceNameEnum.nextElement().toString();
            }
        } 
        catch(SPIException ex) 
        {
            // the host resource name attribute could not be read
            throw new NSSClientException(30528);
        }
    
        // Returns null, without an exception, when the volume has no host resource name.
        return hostResource;
    }

    /**
     * <p>
     * Method to obtain the NSS EDirectory volume name 
     * from the specified server name and file system name.
     * <code>NSSLibSession</code> contains the Authentication Broker that is necessary for
     * obtaining the NSS EDirectory volume name.
     * </p>
     *
     * @param nssLibSession gadget session<br>
     * @param hostServer host server name <br>
     * @param volName volume name <br>
     * @return NSS EDirectory Volume Name of the specified<br>
     * NSS Volume name and the server name<br>
     * @exception <code>NSSClientException</code>.
     */
    public static String getVolumeObjectName(NSSLibSession nssLibSession, String hostServer, String volName)
    throws NSSClientException 
    {        
        // ends with container
        
        int indexOfPeriod = hostServer.indexOf('.');
        // The container is everything after the first '.'. Example: "srv1.ou=a.o=b" gives
        // "ou=a.o=b". Without a '.', indexOf gives -1 and the whole string is used.
        String contNamePlusAttributes = hostServer.substring(indexOfPeriod + 1);

        AuthenticationBroker authBroker = 
            nssLibSession.getAuthBroker();
        
        if (authBroker == null)
            throw new 
            NSSClientException(30651);

        NDSNamespace nsNDS = null;

        // get the nds namespace
        ObjectEntry ndsObj = 
            (ObjectEntry) authBroker.getAPIObject("NDSNamespace");
        if( ndsObj == null ) 
            throw new
            NSSClientException(30652);

        nsNDS = (NDSNamespace) ndsObj.getNamespace();
        if( nsNDS == null ) 
            throw new
            NSSClientException(30653);

        ObjectEntryEnumeration enumeraEntries;
        ObjectEntry eachEntry;
        ObjectEntry parent;

        parent = null;
        eachEntry = null;
        enumeraEntries = null;

        // get the parent container based on the name of the server
        try 
        {
            parent = nsNDS.getObjectEntry(ndsObj, contNamePlusAttributes);
        }
        catch (SPIException ignore) 
        {
            throw new 
                NSSClientException(30659);
        }

        enumeraEntries = null;
        try 
        {
            // get the child volumes of the parent container
            enumeraEntries = nsNDS.getChildren(parent, null);
        }
        catch (SPIException ex) 
        {
            throw new 
                NSSClientException(30659);
        }

        eachEntry = enumeraEntries.next();

        while (eachEntry != null)
        {
            // ask if it is a volume
            if (eachEntry.getObjectType().getName().equalsIgnoreCase("volume"))
            {
                String serverName = null;
                String names = null;

                // get the host server attribute
                ObjectAttribute serverObj;

                try 
                {
                    serverObj = 
                        nsNDS.getAttribute(eachEntry, "Host server");
	 	
	            if (serverObj != null)
		        {
                        Enumeration numDisks = 
                            serverObj.getValueComponents();
		            if (numDisks.hasMoreElements())
		                serverName = numDisks.nextElement().toString();
                    }
                }
                catch (SPIException ex) {
                  throw
                      new NSSClientException(30659);
                }

                // if we found the right server
                if (null != serverName && serverName.equalsIgnoreCase(hostServer))
                {
                    // get the host resource name
 
                    try {
                        serverObj = 
                            nsNDS.getAttribute(eachEntry, "Host resource name");
   
                        if (serverObj != null)
    		            {
                            Enumeration numDisks = 
                                serverObj.getValueComponents();
    		                if (numDisks.hasMoreElements())
		                        names = numDisks.nextElement().toString();
	                    }
                    }
                    catch (SPIException ex) 
                    {
                          throw
                              new NSSClientException(30659);
                    }

                    // if we found the right volume
                    if (null != names && names.equalsIgnoreCase(volName))
                        break;
                }
            }
            eachEntry = enumeraEntries.next();
        }
    
        if (eachEntry == null)
            throw new NSSClientException(30659);

        return eachEntry.getFullName();
    }

    /**
     * <p>
     * Method to obtain the encryption type needed based on the protocol 
     * type and the OS type of the host server side.
     * </p>
     *
     * @param nssLibSession gadget session<br>
     * @return encryption type<br>
     * @exception <code>NSSClientException</code>.
     */
    public static String getEncryptionType(NSSLibSession nssLibSession)
    throws NSSClientException
    {
        String encryption = null;
        String osType = nssLibSession.getOSType();
        // decide if we need to encrypt the password or not
        int protocol = nssLibSession.getProtocolType();                    
        // Protocol 1 always uses clear text, whatever the OS. Otherwise NetWare gets encryption,
        // Linux throws, and any other or unknown OS returns null.
        if (protocol == 1)
            encryption = CLEAR;
        else if (osType != null && osType.equalsIgnoreCase(NETWARE_TYPE))
            encryption = NSSLib.ENCRYPT;
        else if (osType != null && osType.equalsIgnoreCase(LINUX_TYPE))
            throw new NSSClientException(30675);
        return encryption;
    }

    /**
     * Method to define an empty table to be used in the <code>TABLE_TAG</code> xml.
     * Setup an empty table cell [ 0 ] [ 0 ] so that the variable is never null.
     * @param request <code>HttpServletRequest</code>.
     */
    public static void defineEmptyTable(HttpServletRequest request)
    {
        TableCell[][] emptyTableData = null;

        // A 0-by-0 array, so the request attribute is empty but never null.
        emptyTableData = new TableCell[0][0];
        request.setAttribute(EMPTY_TABLE, emptyTableData);
    }

    /**
     * <p>
     * Removes the EDir types in the name parameter passed in.
     * <br>e.g., toRemove.cn=users.cn=xxx.cn=yyy comes out as <br>
     * toRemove.users.xxx.yyy. <br>
     * Removes the type= part and just gives the . separated elements.</p>
     *
     * @param name EDirectory object name
     * @return EDirectory object name with no EDir types.
     */
    public static String removeEDirTypes(String name)
    {
        if (name == null)
            return null;

        // get the index of the .
        int index = name.indexOf(".");
        // get the index of the = if we have it
        int equalIndex = name.indexOf("=");
        // Each pass keeps the text up to and including the current '.' and drops the text from
        // there to the next '=', so each '=' is expected after the '.' at index. Example:
        // "toRemove.cn=users.cn=xxx" becomes "toRemove.users.xxx".
        while (equalIndex != -1)
        {
            // this means that we have an equal sign

            // lets yank the second part of the element name
            if (index != -1 && equalIndex != -1)
            {
                // add in the first part in if we need it
                String adder = name.substring(0, index + 1);
                adder += name.substring(equalIndex + 1);

                name = adder;
            }

            // get the index of the = if we have it
            equalIndex = name.indexOf("=");
            index = name.indexOf(".", index+1);
            
        }
        // need to get rid of the leading .
        if (name.substring(0, 1).compareTo(".") == 0)
            name = name.substring(1);

        // we need to get rid of the trailing .
        int nameLength = name.length();
        if (name.substring(nameLength - 1, nameLength).compareTo(".") == 0)
            name = name.substring(0, nameLength - 1);

        return name;
    }
    
    /**
     * Getter method for <code>nssTagRes</code>.
     * 
     * @param tag name of the tag.
     * @return value of the tag.
     */
    public static String getXMLTag(String tag)
    {
        // NSS tags take priority; keys missing there fall back to the library tag bundle.
        return getXMLTag(tag, nssTagRes);
    }
    
}
