/*
 * Wraps the XML element returned by a VLDB get-info request and exposes its fields as display
 * strings and numeric codes. The constructor records the result status of the top-level tag and
 * caches three child sections: basic, statistics and repair info. Every getter then reads one of
 * those cached sections through getValueStringFromXML, which yields null when a section or tag is
 * absent. Enumerated text values are turned either into small integer codes or into localized
 * strings from the NSSLinkTools resource. An object built from a null element keeps every section
 * null and its status at 0, so getters fall back to null, "", false, 0 or the Unknown string.
 */
package com.novell.nss.link;

import com.novell.nss.c1common.xmlElement;

import java.text.DecimalFormat;
import java.text.MessageFormat;

// ****************************************************************************
// VLDBProperties 
// ****************************************************************************

public class VLDBProperties {

	/**
	 * Static resource shared by all instances; it maps symbolic keys to XML tag names (getXMLTag)
	 * and to localized display text (getString).
	 */
	private final static NSSLinkTools linkRes = new NSSLinkTools();
	
	/**
	 * Stays null when the constructor receives null, and then all three section fields below stay
	 * null as well.
	 */
	private xmlElement vldbInfoElement = null;
	
	/**
	 * Cached child sections; each one stays null when its section is absent, so every getter
	 * reading a section has to tolerate null.
	 */
	private xmlElement basicInfoElement = null;
	private xmlElement statsInfoElement = null;
	private xmlElement repairInfoElement = null;
	
	/**
	 * Left at the int default of 0 when the constructor returns early on null input.
	 */
	private int vldbGetInfoReturnStatus;

	public VLDBProperties(xmlElement vldbInfo) {
		// Returning here leaves every element field null; the getters below then produce their
		// fallback values.
		if (vldbInfo == null) return;
		vldbInfoElement = vldbInfo;
		// Only this top-level check's result is stored; the checks run on each section below are
		// made but their results are not kept.
		vldbGetInfoReturnStatus = LinkMain.buildLinkMessage.XMLCheckTagAndResult(linkRes.getXMLTag("TAG_GETVLDBINFO"), vldbInfoElement);
		// strip off the basic info for this vldb object
        String tag = linkRes.getXMLTag("TAG_BASICINFO");
        // Sections are looked up by resource-mapped tag names, and the null test keeps the check
        // call from running on a section that is absent.
        basicInfoElement = vldbInfoElement.getTagElement(tag);
        if (basicInfoElement != null)
        	LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, basicInfoElement);

		// strip off the statistics info for this vldb object
        tag = linkRes.getXMLTag("TAG_STATISTICSINFO");
        statsInfoElement = vldbInfoElement.getTagElement(tag);
        if (statsInfoElement != null)
        	LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, statsInfoElement);
        
		// strip off the repair info for this vldb object
        tag = linkRes.getXMLTag("TAG_REPAIRINFO");
        repairInfoElement = vldbInfoElement.getTagElement(tag);
        if (repairInfoElement != null)
        	LinkMain.buildLinkMessage.XMLCheckTagAndResult(tag, repairInfoElement);
	}
	
	/**
	 * Resolves the symbolic tag through linkRes, finds that child of baseElement, and returns
	 * either its TAG_VALUE attribute or its text. It returns null when the base or the child is
	 * missing, leaving each caller to choose its own default.
	 */
	private String getValueStringFromXML(xmlElement baseElement, String tag, boolean isAttribute) {
		String vs = null;
		
		if (baseElement == null) return vs;
		xmlElement el = baseElement.getTagElement(linkRes.getXMLTag(tag));
		if (el == null) return vs;
		
		if (isAttribute) {
			// The attribute form is used by the build date, the load time and the repair start and
			// end times.
			vs = el.getTagAttribute(linkRes.getXMLTag("TAG_VALUE"));
		} else  {
			vs = el.getTagValue();										 
		}
		
		return vs;
	}
	
	
/*  *****************************************************
 *  Methods for vldbInfo                               *
 *  *****************************************************
 */	
	/**
	 * 
	 * @return VLDBGetInfo return status
	 */
	public int getVLDBReturnStatus() {
		return vldbGetInfoReturnStatus;
	}

    
/*  *****************************************************
 *  Methods for vldbInfo->BasicInfo                   *
 *  *****************************************************
 */	
	
    /**
     * 
     * @return VLDBVersion 
     */
    public String getVLDBVersion() {
    	String tag = linkRes.getXMLTag("TAG_VERSION");
    	// A missing basic section or version element gives "" here, not null.
    	if (basicInfoElement == null) return "";
    	xmlElement element = basicInfoElement.getTagElement(tag);
    	if (element == null) return "";
    	return getVersion(element);
	}


    /**
     * 
     * @param versionElement is the XML element describing the version of the VLDB we have
     * @return String representation of the version 
     */
    
    public String getVersion(xmlElement versionElement) {
    	// Builds major, separator, minor, separator, release, build text, build number. For
    	// example, with separator S and build text B, values 1, 2, 3 and 45 give "1S2S3B45". A
    	// missing sub-tag is appended as the text "null", because StringBuffer appends a null
    	// String that way.
    	StringBuffer sb = new StringBuffer();
    	
    	String versionSeparator = linkRes.getString("versionSeparator");
    	String versionBuildNumber = linkRes.getString("versionBuildNumber");

    	// A null element yields an empty string.
    	if (versionElement!= null) {
    		String version = new StringBuffer()
    		.append(this.getValueStringFromXML(versionElement, "TAG_MAJORVERSION", false)).append(versionSeparator)
    		.append(this.getValueStringFromXML(versionElement, "TAG_MINORVERSION", false)).append(versionSeparator)
    		.append(this.getValueStringFromXML(versionElement, "TAG_RELEASENUMBER", false))
    		.append(versionBuildNumber)
    		.append(this.getValueStringFromXML(versionElement, "TAG_BUILDNUMBER", false))
    		.toString();
    		sb.append(version);
    	}
    	return sb.toString();
    }
    

    
    /**
     * Gets the vldb status value:
     * 0 initializing, 1 stopped, 2 running, 3 broken, 4 under repair,
     * -1 unknown
     */
    public int getVLDBStatusValue() {
    	// The comparisons are exact and case-sensitive; absent or unrecognized text gives -1. Its
    	// mapping matches getVLDBStatus, so the code and the display text agree.
    	int sv = -1;
    	String vs = getValueStringFromXML(basicInfoElement,"TAG_VLDBSTATE", false);

    	if (vs == null) {
    		sv = -1;
    	} else if (vs.equals("initializing")) {
    		sv = 0;
    	} else if (vs.equals("stopped")) {
    		sv = 1;
    	} else if (vs.equals("running")) {
    		sv = 2;
    	} else if (vs.equals("broken")) {
    		sv = 3;
    	} else if (vs.equals("underRepair")) {
    		sv = 4;
    	} else {
    		sv = -1;
    	}
    	return sv;
    }
    

    /**
     * Gets readable VLDB status 
     * 
     */
    public String getVLDBStatus() {
    	String status;
    	// Reads the same state text as getVLDBStatusValue but returns localized text; null or
    	// unrecognized text shows as Unknown.
    	String vs = getValueStringFromXML(basicInfoElement,"TAG_VLDBSTATE", false);

    	if (vs == null) {
    		status = linkRes.getString("Unknown");
    	} else if (vs.equals("initializing")) {
    		status = linkRes.getString("initializeState");
    	} else if (vs.equals("stopped")) {
    		status = linkRes.getString("stopState");
    	} else if (vs.equals("running")) {
    		status = linkRes.getString("runState");
    	} else if (vs.equals("broken")) {
    		status = linkRes.getString("brokenState");
    	} else if (vs.equals("underRepair")) {
    		status = linkRes.getString("underRepairState");
    	} else {
    		status = linkRes.getString("Unknown");
    	}
    	return status;
    }
    
    
    
    /**
     * Gets the number of VLDB process threads
     * 
     */
    public String getVLDBNumProcessThreads() {
    	// Returned as raw element text, so it is null when the section or tag is missing.
    	return  getValueStringFromXML(basicInfoElement,"TAG_NUMPROCESSTHREADS", false);
    }    
    
    /**
     * Gets the number of running VLDB process threads
     * 
     */
    public String getVLDBNumRunningThreads() {
    	return  getValueStringFromXML(basicInfoElement,"TAG_NUMRUNNINGTHREADS", false);
    }
    /**
     * 
     * @return backend version 
     */
    public String getVLDBBackEndVersion() {
    	// The backend version has the same major, minor, release and build layout, so it is
    	// formatted with getVersion.
    	String tag = linkRes.getXMLTag("TAG_BACKENDVERSION");
    	if (basicInfoElement == null) return "";
    	xmlElement element = basicInfoElement.getTagElement(tag);
    	if (element == null) return "";
    	return getVersion(element);
	}


    /**
     * 
     * @return backend database location  
     */
    public String getVLDBBackEndDBLocation() {
    	// Raw path text, which is null when the section or tag is missing.
    	return getValueStringFromXML(basicInfoElement, "TAG_BACKENDDATABASEPATH", false);
	}

    /**
     * Gets the binary build date value for this VLDB
  	 *
     */
    public String getBuildDate() {
    	String date = null;
    	// The date comes from the value attribute, not the element text.
    	String vs = getValueStringFromXML(basicInfoElement,"TAG_VLDBBUILDDATE", true);

    	// The value packs the year in bits 16 to 31, the month in bits 8 to 15 and the day in bits
    	// 0 to 7. For example, 66051 = 1*65536 + 2*256 + 3 gives "1-02-03". Non-numeric text makes
    	// parseInt throw NumberFormatException to the caller.
    	if (vs == null) {
    		return "";
    	} else { 
    		// packed as year in the high 16 bits, then month and day bytes
    		int buildDate = Integer.parseInt(vs);
    		// The pattern "00" pads month and day to two digits; the year is not padded.
    		DecimalFormat twoDigits = new DecimalFormat("00");
    		String year = String.valueOf((buildDate >> 16) & 0xFFFF);
    		String month = twoDigits.format((buildDate >> 8) & 0xFF);
    		String day = twoDigits.format(buildDate & 0xFF);
    		date = new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString();
    	}
    	return date;
    }

    /**
     * Gets load time of this VLDB
  	 *
     */
    public String getLoadTime() {
    	String vs = getValueStringFromXML(basicInfoElement,"TAG_VLDBLOADTIME", true);
    	// The attribute is passed on unchanged, null included, with false as the second argument,
    	// the same way the repair times are formatted.
    	return LinkMain.changeToDateFormat(vs, false);
    }

    /**
     * Gets Auto NLM load property value 
  	 *
     */
    public boolean getVLDBAutoNLMLoad() {
    	boolean autoLoad = false;
    	// Only the exact lowercase text "true" gives true; an absent value or any other text gives
    	// false.
    	String vs = getValueStringFromXML(basicInfoElement,"TAG_AUTOLOADVLDB" , false);
    	if (vs != null)
       		autoLoad = (vs.equals("true")) ? true : false;
    	return autoLoad;
    }
/*  *****************************************************
 *  Methods for vldbInfo->StatisticsInfo               *
 *  *****************************************************
 */	
    /**
     * 
     * @return VLDBCreateCount 
     */
    public String getVLDBCreateCount() {
    	// Each statistics getter returns the raw element text, which is null when the statistics
    	// section or the tag is missing.
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBCREATECOUNT", false);
    }


    /**
     * 
     * @return VLDBDeleteCount 
     */
    public String getVLDBDeleteCount() {
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBDELETECOUNT", false);
    }


    /**
     * 
     * @return VLDBModifyCount 
     */
    public String getVLDBModifyCount() {
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBMODIFYCOUNT", false);
    }    


    /**
     * 
     * @return VLDBLookupCount 
     */
    public String getVLDBLookupCount() {
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBLOOKUPCOUNT", false);
    }


    /**
     * 
     * @return VLDBTotalRequests 
     */
    public String getVLDBTotalRequests() {
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBTOTALREQUESTS", false);
    }


    /**
     * 
     * @return VLDBInvalidRequests 
     */
    public String getVLDBInvalidRequests() {
    	// The invalid-request count is read from the error count tag.
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBERRORCOUNT", false);
    }


    /**
     * 
     * @return VLDBAuthErrors 
     */
    public String getVLDBAuthErrors() {
    	return getValueStringFromXML(statsInfoElement, "TAG_VLDBAUTHERRORCOUNT", false);
    }


/*  *****************************************************
 *  Methods for vldbInfo->RepairInfo                 *
 *  *****************************************************
 */	

    public int getVLDBRepairStateNumber() {
    	// Absent or unrecognized state text gives -1; the mapping matches the branches of
    	// getVLDBRepairState.
    	int vsn = -1;
    	String vs = getValueStringFromXML(repairInfoElement,"TAG_REPAIRSTATE", false);

    	if (vs == null) {
    		vsn = -1;
    	} else if (vs.equals("notRepairing")) {
    		vsn = 0;
    	} else if (vs.equals("repairing")) {
    		vsn = 1;
    	} else if (vs.equals("complete")) {
    		vsn = 2;
    	} else if (vs.equals("failed")) {
    		vsn = 3;
    	} else {
    		vsn = -1;
    	}
    	return vsn;
    }

    /**
     * Gets Repair State String 
     * 
     * 
     */
    public String getVLDBRepairState() {
    	String state = null;
    	String vs = getValueStringFromXML(repairInfoElement,"TAG_REPAIRSTATE", false);

    	if (vs == null) {
    		state = linkRes.getString("Unknown");
    	} else if (vs.equals("notRepairing")) {
    		state = linkRes.getString("repairStateNone");
    	} else if (vs.equals("repairing")) {
    		// While repairing, the percent is formatted into the message; passing it as a String
    		// stops MessageFormat from applying number formatting to it. A failed repair embeds
    		// the raw completion code string.
    		state = MessageFormat.format(linkRes.getString("repairStateRepairing"),String.valueOf(getVLDBRepairPercentComplete()));
    	} else if (vs.equals("complete")) {
    		state = linkRes.getString("repairStateComplete");
    	} else if (vs.equals("failed")) {
    		state = MessageFormat.format(linkRes.getString("repairFailedError"),getVLDBRepairLastErrorNumber());
    	} else {
    		state = linkRes.getString("Unknown");
    	}
    	return state;
    }

    /**
     * Gets VLDB Repair Percent complete
     * 
     *  
     */
    public long getVLDBRepairPercentComplete() {
    	long pc = 0;
    	String vs = null;
    	
    	vs = getValueStringFromXML(repairInfoElement, "TAG_REPAIRPERCENTCOMPLETE", false);
    	try {
    		// new Long parses decimal text; null or non-numeric text throws NumberFormatException,
    		// so an absent value reads as 0 percent.
    		pc = new Long(vs);
    	} catch (NumberFormatException e) {
    		pc = 0;
    	}
    	return pc;
    }

    /**
     * Gets Repair Level
     * 
     * 
     */
    public String getVLDBRepairLevel() {
    	String level = null;
    	// "refresh" is shown with the mid-level text and "rebuild" with the high-level text;
    	// absent or other text gives Unknown.
    	String vs = getValueStringFromXML(repairInfoElement,"TAG_REPAIRLEVEL", false);
    	
    	if (vs == null) {
    		level = linkRes.getString("Unknown");
    	} else if (vs.equals("none")) {
    		level = linkRes.getString("repairNoneLevel");
    	} else if (vs.equals("lowLevel")) {
    		level = linkRes.getString("repairLowLevel");
    	} else if (vs.equals("refresh")) {
    		level = linkRes.getString("repairMidLevel");
    	} else if (vs.equals("rebuild")) {
    		level = linkRes.getString("repairHiLevel");
    	} else {
    		level = linkRes.getString("Unknown");
    	}
    	return level;
    }

    /**
     * Gets start time of last repair of this VLDB
  	 *
     */
    public String getVLDBRepairStartTime() {
    	// Both repair times come from value attributes and are formatted the same way as the load
    	// time.
    	String vs = getValueStringFromXML(repairInfoElement,"TAG_REPAIRSTARTTIME", true);
    	return LinkMain.changeToDateFormat(vs, false);
    }

    /**
     * Gets ending time of last repair of this VLDB
  	 *
     */
    public String getVLDBRepairEndTime() {
    	String vs = getValueStringFromXML(repairInfoElement, "TAG_REPAIRENDTIME", true);
    	return LinkMain.changeToDateFormat(vs, false);
    }


    /**
     * Gets Repair Last Status String 
     * 
     * 
     */
    public String getVLDBRepairLastStatus() {
    	String status = null;
    	// Absent or unrecognized status text gives Unknown.
    	String vs = getValueStringFromXML(repairInfoElement,"TAG_REPAIRSTATUS", false);
    	
    	if (vs == null) {
    		status = linkRes.getString("Unknown");
    	} else if (vs.equals("success")) {
    		status = linkRes.getString("repairStatusSuccess");
    	} else if (vs.equals("failed")) {
    		status = linkRes.getString("repairFailed");
    	} else if (vs.equals("aborted")) {
    		status = linkRes.getString("repairStatusAborted");
    	} else {
    		status = linkRes.getString("Unknown");
    	}
    	return status;
    }

    /**
     * Gets Repair Last Error Code 
     * 
     * 
     */
    public String getVLDBRepairLastErrorNumber() {
    	String error = null;
    	// Returns the completion code as raw text, possibly null; getVLDBRepairLastError gives its
    	// localized meaning.
    	error = getValueStringFromXML(repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
    	return error;
    }

    /**
     * Gets Repair Last Error Code string
     * 
     * 
     */
    public String getVLDBRepairLastError() {
    	// An absent code gives "", while non-numeric text becomes -1 and falls to the default
    	// branch. 0 maps to None, each listed negative code maps to its own message, and any other
    	// value, such as -3006, shows as Unknown.
    	StringBuffer error = new StringBuffer();
    	String vs = null;
    	int value = -1;
     	vs = getValueStringFromXML(repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
    	if (vs != null) {
    		try {
    			// Integer.valueOf returns an Integer, which is auto-unboxed into the int used by
    			// the switch.
    			value = Integer.valueOf(vs);
    		} catch (NumberFormatException e) {
    			value = -1;
    		}
           	switch (value) {
           	case 0:
           		error.append(linkRes.getString("None"));
           		break;
        	case -3000:
        		error.append(linkRes.getString("repairErrNoDatabase"));
        		break;
        	case -3001:
        		error.append(linkRes.getString("repairErrNoSpace"));
        		break;
        	case -3002:
        		error.append(linkRes.getString("repairErrRecordLocked"));
        		break;
        	case -3003:
        		error.append(linkRes.getString("repairErrRecordNotLocked"));
        		break;
        	case -3004:
        		error.append(linkRes.getString("repairErrDatabaseOpen"));
        		break;
        	case -3005:
        		error.append(linkRes.getString("repairErrNoMemory"));
        		break;
        	case -3008:
        		error.append(linkRes.getString("repairErrUnsupportedLevel"));
        		break;
        	case -3009:
        		error.append(linkRes.getString("repairErrCannotStopRepair"));
        		break;
        	case -3010:
        		error.append(linkRes.getString("repairErrPrimaryDatabaseOpen"));
        		break;
           	case -3011:
    			error.append(linkRes.getString("repairErrMaxReplicaDefined"));
    			break;
           	case -3012:
           		error.append(linkRes.getString("repairErrDeletedRecord"));
           		break;
           	case -3013:
        		error.append(linkRes.getString("repairErrNoReplica"));
        		break;
           	default:
        		error.append(linkRes.getString("Unknown"));
        		break;
           	}
    	}
    	return error.toString();
    }
    
}
