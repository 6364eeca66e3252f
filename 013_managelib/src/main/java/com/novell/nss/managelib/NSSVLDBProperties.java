/*
 * Wraps one VLDB-information reply that has already been parsed into NSSXMLElement form, and
 * exposes its fields as display strings or numeric codes. The constructor checks the reply and its
 * basic, statistics and repair sections through the manager's buildServerMessageDFS, then keeps
 * each section element. The getters read from those stored elements through getValueStringFromXML.
 * State, repair-state, repair-level and last-status getters map fixed keyword text from the reply
 * to localized strings through NSS.getString. The *Value and *Number variants map the same
 * keywords to the int constants declared here.
 */
package com.novell.nss.managelib;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;

public class NSSVLDBProperties
{
	/**
	 * Session used for localized labels and date formatting in the getters.
	 */
	private NSSSession nssSession=null;
	/**
	 * Whole reply element; the three section fields below are children found under it. Each stays
	 * null when the constructor gets a null reply or the section tag is absent, and the getters
	 * then return null, "", -1 or the Unknown text.
	 */
	private NSSXMLElement vldbInfoElement=null;
	private NSSXMLElement basicInfoElement=null;
	private NSSXMLElement statsInfoElement=null;
	private NSSXMLElement repairInfoElement=null;

	public static final int MIN_RUNNING_PROCESS_THREADS = 1;
	public static final int MAX_RUNNING_PROCESS_THREADS = 16;
	public static final int MAX_NUMBER_REPLICA_SERVERS = 2;
	public static final String VDQAD_BACKEND = "VDQAD";
	public static final int VLDB_CONFIG_FLAG_NUM_THREADS = 1;
    public static final String VDQAD_VLDB_DEFAULT_PATH = "sys:\\etc";

	/**
	 * Codes returned by getVLDBStatusValue for the keywords initializing, stopped, running, broken
	 * and underRepair; any other or missing state gives -1 instead.
	 */
	public static final int VLDB_STATE_INITIALIZING = 0;
	public static final int VLDB_STATE_STOPPED = 1;
	public static final int VLDB_STATE_RUNNING = 2;
	public static final int VLDB_STATE_BROKEN = 3;
	public static final int VLDB_STATE_UNDER_REPAIR = 4;

	public static final int VLDB_MSG_REPAIR_NONE = 0;
	public static final int VLDB_MSG_REPAIR_LOW_LEVEL = 1;
	public static final int VLDB_MSG_REPAIR_REFRESH = 2;
	public static final int VLDB_MSG_REPAIR_REBUILD = 3;

	/**
	 * Codes returned by getVLDBRepairStateNumber for notRepairing, repairing, complete and failed;
	 * other or missing values give -1.
	 */
	public static final int VLDB_REPAIR_STATE_NOT_REPAIRING = 0;
	public static final int VLDB_REPAIR_STATE_REPAIRING = 1;
	public static final int VLDB_REPAIR_STATE_COMPLETE = 2;
	public static final int VLDB_REPAIR_STATE_FAILED = 3;

	public static final int VLDB_REPAIR_STATUS_SUCCESS = 1;
	public static final int VLDB_REPAIR_STATUS_FAILED = 2;
	public static final int VLDB_REPAIR_STATUS_ABORTED = 3;

	public NSSVLDBProperties( NSSSession nssSession, NSSXMLElement vldbInfoElement)throws NSSException
	{
		this.nssSession = nssSession;

		// The server check runs before the null-reply return, so a session with no selected server
		// throws NSSException 30018 even when there is nothing to parse.
		SelectServer selectServer = nssSession.getSelectServer();
		if(selectServer == null) throw new NSSException(30018);

		NSSStorageMain nssStorageMain = selectServer.getManager();

		// A null reply leaves every section element null, giving an object whose getters report
		// empty or unknown values.
		if(vldbInfoElement == null) return;

		this.vldbInfoElement = vldbInfoElement;

		try
		{
			String dfsTag = NSS.getXMLTag( "TAG_GETVLDBINFO");
			// The whole reply is checked under TAG_GETVLDBINFO before any section is read; each
			// section that is found is then checked the same way under its own tag, and an absent
			// section is simply left null.
			nssStorageMain.buildServerMessageDFS.XMLCheckTagAndResult( dfsTag, this.vldbInfoElement);
			// all the TAGS are good, grab vldbInfoElement pieces

			// TAG_BASICINFO
			String tag = NSS.getXMLTag( "TAG_BASICINFO");
			this.basicInfoElement = this.vldbInfoElement.getTagElement( tag);
			if( basicInfoElement != null)
			{
				nssStorageMain.buildServerMessageDFS.XMLCheckTagAndResult( tag, this.basicInfoElement);
			}

			//TAG_STATISTICSINFO
			tag = NSS.getXMLTag( "TAG_STATISTICSINFO");
			this.statsInfoElement = this.vldbInfoElement.getTagElement( tag);
			if( this.statsInfoElement != null)
			{
				nssStorageMain.buildServerMessageDFS.XMLCheckTagAndResult( tag, this.statsInfoElement);
			}

			//TAG_REPAIRINFO
			tag = NSS.getXMLTag( "TAG_REPAIRINFO");
			this.repairInfoElement = this.vldbInfoElement.getTagElement( tag);
			if( this.repairInfoElement != null)
			{
				nssStorageMain.buildServerMessageDFS.XMLCheckTagAndResult( tag, this.repairInfoElement);
			}
		}
		catch( NSSException nssException)
		{
			// Rethrown unchanged, so callers see the same error code the check raised.
			throw nssException;
		}
	} // end constructor

	/**
	 * Finds the first child with the named tag, searching from the parent's current cursor. It
	 * returns that child's text, or the value of its TAG_VALUE attribute when useAttribute is set.
	 * A null parent or a missing child gives null.
	 */
	private String getValueStringFromXML( NSSXMLElement xmlElement, String nssTag, boolean useAttribute)
	{
		if( xmlElement == null) return null;

		String tag = NSS.getXMLTag( nssTag);
		NSSXMLElement nssXMLElement = xmlElement.getTagElement( tag);
		if( nssXMLElement == null) return null;

		if( useAttribute == true)
		{
			tag = NSS.getXMLTag( "TAG_VALUE");
			return  nssXMLElement.getTagAttribute( tag);
		}

		return nssXMLElement.getTagValue();
	} // end getValueStringFromXML

	public String getManagementContext()
	{
		String tag = NSS.getXMLTag( "TAG_MANAGEMENTCONTEXT");

		// the following is set inside the constructor
		if( this.basicInfoElement == null) return "";

		NSSXMLElement nssMCElement = basicInfoElement.getTagElement(tag);
		// A missing basic section returns "", but a missing management-context child returns null,
		// so callers must handle both.
		if( nssMCElement == null) return null;

		// The context name is the text of the TAG_NDSOBJECT child nested inside the
		// management-context element.
		return getValueStringFromXML( nssMCElement, "TAG_NDSOBJECT", false);
	} // end getManagementContext

	public String getVLDBVersion()
	{
		String tag = NSS.getXMLTag( "TAG_VERSION");

		// the following is set inside the constructor
		if( this.basicInfoElement == null) return "";

		NSSXMLElement nssVersionElement = basicInfoElement.getTagElement(tag);
		if( nssVersionElement == null) return "";

		return getVersion( nssVersionElement);
	} // end getVLDBVersion

	/**
	 * Joins the parts in the order major, separator, minor, separator, release, build label,
	 * build, with the separator and label taken from localized strings. For example, parts 1, 2, 3
	 * and 45 produce "1", separator, "2", separator, "3", label, "45". A null version gives "".
	 */
	public String getVersion( NSSXMLElement version)
	{
		StringBuffer versionStr = new StringBuffer();

		String versionSeparator = NSS.getString( nssSession, "versionSeparator");
		String versionBuildLabel = NSS.getString( nssSession, "versionBuildNumber");

		if( version != null)
		{
			versionStr.append( getValueStringFromXML( version, "TAG_MAJORVERSION", false)+ versionSeparator +
					  getValueStringFromXML( version, "TAG_MINORVERSION", false) + versionSeparator +
					  getValueStringFromXML( version, "TAG_RELEASENUMBER", false) + versionBuildLabel +
					  getValueStringFromXML( version, "TAG_BUILDNUMBER", false));
		}

		return versionStr.toString();
	} // end getVersion

	public ArrayList getReplicaSites()
	{
		ArrayList list = new ArrayList();

		// the following is set inside the constructor
		if( this.basicInfoElement == null) return list;

		// Iterates a clone because getNextTag advances the cursor of the element it is called on.
		// The clone starts at the first child of the basic section, while the stored
		// basicInfoElement keeps its cursor, so later getTagElement lookups start from the same
		// place.
		NSSXMLElement clone = (NSSXMLElement)this.basicInfoElement.Clone();
		NSSXMLElement elementClone = null;

		// Walks the children in document order until getNextTag returns null and collects the text
		// of each TAG_SERVERNAME child, so the list keeps server order and any repeats.
		while( (elementClone = clone.getNextTag()) != null)
		{
			// if the next tag is a TAG_SERVERNAME then add to the list
			if( elementClone.getTagName().equals(NSS.getXMLTag( "TAG_SERVERNAME")) == true)
			{
				list.add( elementClone.getTagValue());
			}
		}

		return list;
	} // end getReplicaSites

	public int getVLDBStatusValue()
	{
		// Unlike getVLDBStatus, notLoaded has no constant here and yields -1 along with unknown or
		// missing states.
		int vldbStatus = -1;
		String status = getValueStringFromXML( basicInfoElement, "TAG_VLDBSTATE", false);
		if( status == null)
		{
			return vldbStatus;
		}
		else if( status.equals( "initializing") == true)
		{
			vldbStatus = VLDB_STATE_INITIALIZING;
		}
		else if( status.equals( "stopped") == true)
		{
			vldbStatus = VLDB_STATE_STOPPED;
		}
		else if( status.equals( "running") == true)
		{
			vldbStatus = VLDB_STATE_RUNNING;
		}
		else if( status.equals( "broken") == true)
		{
			vldbStatus = VLDB_STATE_BROKEN;
		}
		else if( status.equals( "underRepair") == true)
		{
			vldbStatus = VLDB_STATE_UNDER_REPAIR;
		}
		 
		return ( vldbStatus);
	}// end getVLDBStatusValue

	public String getVLDBStatus()
	{
		String vldbStatus;
		// The notLoaded keyword gets its own label; a null state and any unrecognized keyword both
		// fall back to the Unknown text.
		String status = getValueStringFromXML( basicInfoElement, "TAG_VLDBSTATE", false);

		if( status == null)
		{
			vldbStatus = NSS.getString( nssSession, "Unknown");
		}
		else if( status.equals( "initializing") == true)
		{
			vldbStatus = NSS.getString( nssSession, "initializeState");
		}
		else if( status.equals( "stopped") == true)
		{
			vldbStatus = NSS.getString( nssSession, "stopState");
		}
		else if( status.equals( "running") == true)
		{
			vldbStatus = NSS.getString( nssSession, "runState");
		}
		else if( status.equals( "broken") == true)
		{
			vldbStatus = NSS.getString( nssSession, "brokenState");
		}
		else if( status.equals( "underRepair") == true)
		{
			vldbStatus = NSS.getString( nssSession, "repairState");
		}
		else if( status.equals( "notLoaded") == true)
		{
			vldbStatus = NSS.getString( nssSession, "notLoadedState");
		}
		else
		{
			vldbStatus = NSS.getString( nssSession, "Unknown");
		}
		 
		return ( vldbStatus);
	}// end getVLDBStatus

	public String getVLDBNumProcessThreads()
	{
		return getValueStringFromXML( basicInfoElement, "TAG_NUMPROCESSTHREADS", false);
	} // end getVLDBNumProcessThreads()

	public String getVLDBNumRunningThreads()
	{
		return getValueStringFromXML( basicInfoElement, "TAG_NUMRUNNINGTHREADS", false);
	} // end getVLDBNumRunningThreads()

	public String getVLDBBackEndName()
	{
		return getValueStringFromXML( basicInfoElement, "TAG_BACKENDDB", false);
	}// end getVLDBBackEndName()

	public String getVLDBBackEndVersion()
	{
		String tag = NSS.getXMLTag( "TAG_BACKENDVERSION");

		// the following is set inside the constructor
		if( this.basicInfoElement == null) return "";

		// The backend version uses the same major, minor, release and build layout as the VLDB
		// version, and a missing child gives "".
		NSSXMLElement nssBackEndVersionElement = basicInfoElement.getTagElement(tag);
		if( nssBackEndVersionElement == null) return "";
		
		return getVersion( nssBackEndVersionElement);
	} // end getVLDBBackEndVersion()

	public String getVLDBBackEndDBLocation()
	{
		return getValueStringFromXML( basicInfoElement, "TAG_BACKENDDATABASEPATH", false);
	} // end getVLDBBackEndDBLocation()

	public boolean getVLDBAutoNLMLoad()
	{
		boolean autoNLMLoad = false;
		// Only the exact, case-sensitive text "true" yields true; a missing section or tag, or any
		// other text, gives false.
		String autoload = getValueStringFromXML( basicInfoElement, "TAG_AUTOLOADVLDB", false);
		if( autoload != null)
		{
			autoNLMLoad = autoload.equals("true");
		}

		return autoNLMLoad;
	} // end getVLDBAutoNLMLoad()

	// getBuildDate
	public String getBuildDate()
	{
		String buildDateStr = getValueStringFromXML( this.basicInfoElement, "TAG_VLDBBUILDDATE", true);
		if( buildDateStr == null) return "";
		// The build date comes from the TAG_VALUE attribute as a decimal integer; non-numeric text
		// makes Integer.parseInt throw NumberFormatException, which is not caught here.
		int buildDate = Integer.parseInt( buildDateStr);
		// The "00" pattern pads month and day to two digits while the year prints unpadded; for
		// example 66051 (0x00010203) gives year 1, month 2, day 3, printed as "1-02-03".
		DecimalFormat dateFormat = new DecimalFormat( "00");
		// the year is in the high 16 bits, followed by one byte each for month and day

		return (((buildDate >> 16 ) & 0xFFFF)+"-"+dateFormat.format(((buildDate >> 8) & 0xFF))
			+"-"+ dateFormat.format((buildDate & 0xFF)));
	}// end getBuildDate()

	// getLoadTime
	public String getLoadTime()
	{
		// The load time is read from the TAG_VALUE attribute, and turning it into display text is
		// left to NSS.changeToDateFormat.
		String loadDate = getValueStringFromXML( basicInfoElement, "TAG_VLDBLOADTIME", true);
		return NSS.changeToDateFormat( nssSession, loadDate, false);
	} // end getLoadTime()

	// getVLDBCreateCount
	public String getVLDBCreateCount()
	{
		// The statistics getters return the raw counter text, or null when the statistics section
		// or that counter's tag is absent.
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBCREATECOUNT", false);
	} // end getVLDBCreateCount()

	// getVLDBDeleteCount
	public String getVLDBDeleteCount()
	{
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBDELETECOUNT", false);
	} // end getVLDBDeleteCount()

	// getVLDBModifyCount
	public String getVLDBModifyCount()
	{
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBMODIFYCOUNT", false);
	} // end getVLDBModifyCount()

	// getVLDBLookupCount
	public String getVLDBLookupCount()
	{
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBLOOKUPCOUNT", false);
	} // end getVLDBLookupCount()

	// getVLDBTotalRequests
	public String getVLDBTotalRequests()
	{
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBTOTALREQUESTS", false);
	} // end getVLDBTotalRequests()

	// getVLDBInvalidRequests
	public String getVLDBInvalidRequests()
	{
		// The invalid-request count is read from the TAG_VLDBERRORCOUNT tag.
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBERRORCOUNT", false);
	} // end getVLDBInvalidRequests()

	// getVLDBAuthErrors
	public String getVLDBAuthErrors()
	{
		return getValueStringFromXML( statsInfoElement, "TAG_VLDBAUTHERRORCOUNT", false);
	} // end getVLDBAuthErrors()

	// getVLDBRepairStateNumber
	public int getVLDBRepairStateNumber()
	{
		int vldbRepairState = -1;
		String repairState = getValueStringFromXML( repairInfoElement, "TAG_REPAIRSTATE", false);
		if( repairState == null)
		{
			return vldbRepairState;
		}
		else if( repairState.equals( "notRepairing") == true )
		{
			vldbRepairState = VLDB_REPAIR_STATE_NOT_REPAIRING;
		}
		else if( repairState.equals( "repairing") == true)
		{
			vldbRepairState = VLDB_REPAIR_STATE_REPAIRING;
		}
		else if( repairState.equals( "complete") == true)
		{
			vldbRepairState = VLDB_REPAIR_STATE_COMPLETE;
		}
		else if( repairState.equals( "failed") == true)
		{
			vldbRepairState = VLDB_REPAIR_STATE_FAILED;
		}
		 
		return vldbRepairState;
	}// end getVLDBRepairStateNumber()


	// getVLDBRepairState
	public String getVLDBRepairState()
	{
		String vldbRepairState = "";
		String repairState = getValueStringFromXML( repairInfoElement, "TAG_REPAIRSTATE", false);

		if( repairState == null)
		{
			vldbRepairState = NSS.getString( nssSession, "Unknown");
		}
		else if( repairState.equals( "notRepairing") == true)
		{
			vldbRepairState = NSS.getString( nssSession, "repairStateNone");
		}
		else if( repairState.equals( "repairing") == true)
		{
			// The repairing label embeds the percent complete as a MessageFormat argument.
			// Producing it parses the percentage, so a missing or non-numeric percentage tag
			// throws NumberFormatException out of this method.
			vldbRepairState =  MessageFormat.format( NSS.getString( nssSession, "repairStateRepairing"), String.valueOf(getVLDBRepairPercentComplete()));
		}
		else if( repairState.equals( "complete") == true)
		{
			vldbRepairState = NSS.getString( nssSession, "repairStateComplete");
		}
		else if( repairState.equals( "failed" ) == true )
		{
			// The failed label embeds the raw completion-code text from
			// getVLDBRepairLastErrorNumber, not its translated message.
			vldbRepairState = MessageFormat.format(NSS.getString( nssSession, "repairFailedError"), getVLDBRepairLastErrorNumber());
		}
		else
		{
			vldbRepairState = NSS.getString( nssSession, "Unknown"); 
		}
		 
		return vldbRepairState;
	}// end getVLDBRepairState

	// getVLDBRepairPercentComplete
	public long getVLDBRepairPercentComplete()
	{
		String percentage = getValueStringFromXML( repairInfoElement, "TAG_REPAIRPERCENTCOMPLETE", false);
		// new Long parses the text as a signed decimal, so a missing section or tag (null) or
		// non-numeric text throws NumberFormatException instead of returning a default.
		return (new Long( percentage).longValue());
	}// end getVLDBRepairPercentComplete()


	// getVLDBRepairLevel
	public String getVLDBRepairLevel()
	{
		String vldbRepairLevel = "";
		String repairLevel = getValueStringFromXML( repairInfoElement, "TAG_REPAIRLEVEL", false);

		if( repairLevel == null)
		{
			vldbRepairLevel = NSS.getString( nssSession, "Unknown");
		}
		else if( repairLevel.equals( "none" ) == true )
		{
			vldbRepairLevel = NSS.getString( nssSession, "repairNoneLevel");
		}
		else if( repairLevel.equals( "lowLevel") == true)
		{
			// The three levels lowLevel, refresh and rebuild map to the low, mid and high level
			// labels.
			vldbRepairLevel = NSS.getString( nssSession, "repairLowLevel");
		}
		else if( repairLevel.equals( "refresh") == true)
		{
			vldbRepairLevel = NSS.getString( nssSession, "repairMidLevel"); 
		}
		else if( repairLevel.equals( "rebuild") == true)
		{
			vldbRepairLevel = NSS.getString( nssSession, "repairHiLevel");
		}
		else
		{
			vldbRepairLevel = NSS.getString( nssSession, "Unknown");
		} 

		return vldbRepairLevel;

	} // end getVLDBRepairLevel()

	// getVLDBRepairStartTime
	public String getVLDBRepairStartTime()
	{
		// Start and end times are read from TAG_VALUE attributes and formatted by
		// NSS.changeToDateFormat.
		String startDate = getValueStringFromXML( repairInfoElement, "TAG_REPAIRSTARTTIME", true);
		return NSS.changeToDateFormat( nssSession, startDate, false);
	} // end getVLDBRepairStartTime()

	// getVLDBRepairEndTime
	public String getVLDBRepairEndTime()
	{
		String endDate = getValueStringFromXML( repairInfoElement, "TAG_REPAIRENDTIME", true);
		return NSS.changeToDateFormat( nssSession, endDate, false);
	} // end getVLDBRepairEndTime()

	// getVLDBRepairLastStatus
	public String getVLDBRepairLastStatus()
	{
		String lastStatus = "";
		String repairStatus = getValueStringFromXML( repairInfoElement, "TAG_REPAIRSTATUS", false);
		if( repairStatus == null)
		{
			
			lastStatus = NSS.getString( nssSession, "Unknown");
		}
		else if( repairStatus.equals( "success") == true)
		{
			lastStatus =  NSS.getString( nssSession, "repairStatusSuccess");
		}
		else if( repairStatus.equals( "failed") == true)
		{
			lastStatus =  NSS.getString( nssSession, "repairFailed");
		}
		else if( repairStatus.equals( "aborted") == true)
		{
			lastStatus =  NSS.getString( nssSession, "repairStatusAborted");
		}
		else
		{
			lastStatus = NSS.getString( nssSession, "Unknown");
		}
		 
		return lastStatus;
	}// end getVLDBRepairLastStatus()


	// getVLDBRepairLastErrorNumber
	public String getVLDBRepairLastErrorNumber()
	{
		// Returns the completion code as raw text, or null when the repair section or the code tag
		// is absent.
		return getValueStringFromXML( repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
	} // end getVLDBRepairLastErrorNumber()


	// getVLDBRepairLastError
	public String getVLDBRepairLastError()
	{
		StringBuffer errStrBuf = new StringBuffer();
		String repLastErr = getValueStringFromXML( repairInfoElement, "TAG_REPAIRCOMPLETIONCODE", false);
		int errVal = -1;
		// Returns "" when there is no completion code or it is 0 (no error). A non-numeric code is
		// looked up as -1.
		if( repLastErr != null && !repLastErr.trim().equals("0"))
		{
			try
			{
				// The zero test trims the code but this parse does not. So " 5" fails to parse and
				// is looked up as -1, while " 0 " counts as no error; a plain "5" gives
				// Utils.getErrorString(session, 5).
				errVal = (new Integer(repLastErr)).intValue();
			}
			catch( NumberFormatException nfe)
			{
				errVal = -1;
			}
			errStrBuf.append(Utils.getErrorString( nssSession, errVal));
		}

		return errStrBuf.toString();
	} // end getVLDBRepairLastError()
}
