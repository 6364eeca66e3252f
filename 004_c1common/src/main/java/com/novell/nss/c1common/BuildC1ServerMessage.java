/*
 * Shows localized error and warning dialogs for server result codes, and exchanges XML requests
 * with a server-side admin file found through a JNDI directory lookup. Request builders such as
 * isVolumeMounted or addPoolToNDS assemble nested XML from tag names held in the shared resources
 * object. They hand it to XMLWriteThenRead and walk the reply one element at a time with
 * XMLCheckTagAndResult. XMLWriteThenRead resolves the admin directory through buildWritePath and
 * getContextByName, whose static cache holds the last context found, then writes the command to
 * manage.cmd or NDS.cmd and reads the reply back from the same file. XMLCheckTagAndResult shows a
 * dialog whenever it returns 21702, so callers skip their own dialog for that code.
 */
package com.novell.nss.c1common;

import com.novell.java.io.DataAccessable;
import com.novell.service.file.nw.NRandomAccessFile;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The dialog helpers are static and need no instance. The XML request methods are instance
 * methods, but every field they touch is static and so is shared by all instances.
 */
public class BuildC1ServerMessage
{
	/**
	 * Shared source of localized strings (getString) and XML tag names (getXMLTag); every message
	 * text and every request or reply tag in this class is taken from it.
	 */
	static private NSSTools resources = new NSSTools();

	/**
	 * Holds the name given to the one-argument constructor; being static, the last constructed
	 * instance decides it for all of them.
	 */
	private static String myServerName = null;
	/**
	 * Cache for getContextByName: the last directory context it found, paired with the name in
	 * oldJndiContextStr. Both are set only after a lookup succeeds.
	 */
	private static javax.naming.Context oldJndiContext = null;
	private static String oldJndiContextStr = new String();
	public static final int VLDB_ADD_REPLICA = 0;
	public static final int VLDB_DELETE_REPLICA = 1;
	/**
	 * Size in bytes of each chunk read from the reply in XMLWriteThenRead.
	 */
	public final static int MAX_BUFFER_SIZE = 4096;
	public static final int MAX_LOADING = 20;
	/**
	 * The negative z codes are load states and outcomes; zNOTLOADED selects the load-again warning
	 * in displayServerWarningWithCancel.
	 */
	public static final int zNOTLOADED = -3;
	public static final int zLOADED = -2;
	public static final int zFAILURE = -1;
	public static final int zOK = 0;
	/**
	 * Codes 1 to 8 are volume-name and size validation failures, which the displayServerError
	 * overloads map to text; the two-argument overload also puts the offending name in front.
	 */
	public static final int ERR_UNKNOWN = 1;
	public static final int ERR_LENGTH = 2;
	public static final int ERR_UNDERSCORE = 3;
	public static final int ERR_MULTIPLE_UNDERSCORE = 4;
	public static final int ERR_RESERVED_NAME = 5;
	public static final int ERR_CHARS = 6;
	public static final int ERR_EXISTING_VOLUME = 7;
	public static final int ERR_VOLUME_SIZE = 8;
	/**
	 * Codes from 30 upward cover read, dialog, operation and pool failures; 93, 94 and 96 are the
	 * pool-deletion warnings that are offered with a Cancel choice.
	 */
	public static final int ERR_INVALID_READ_BUFFER = 30;
	public static final int ERR_BAD_DIALOG_PARAMETERS = 42 ;
	public static final int ERR_INVALID_OP_CODE = 52;
	public static final int ERR_NSS_VOLS_ACTION = 60;
	public static final int ERR_NSS_VOLS_SALVAGE = 61;
	public static final int ERR_NSS_VOLS_PURGE = 62;
	public static final int ERR_NSS_VOLS_PAUSE = 63;
	public static final int ERR_NSS_VOLS_CONTINUE = 64;
	public static final int ERR_ADD_POOL_FAILED = 85;
	public static final int ERR_POOL_GET_PROPERTIES = 86;
	public static final int ERR_POOL_DELETE_HAS_NSS_VOLS = 93;
	public static final int ERR_DEACTIVE_POOL_DELETE = 94;
	public static final int ERR_POOL_MAINTENANCE_DELETE = 96;
	public static final int ERR_MAX = 100;


	/**
 	* Constructor to create a BuildMessage to display friendly messages to the user
 	* @param  serverName  the server name
 	*/
	public BuildC1ServerMessage (String serverName)
	{
		myServerName = serverName;
	}


	/**
	 * Leaves the stored server name as it is; the XML request methods don't depend on it, because
	 * buildWritePath asks nssC1LibMain for the name.
	 */
	public BuildC1ServerMessage ()
	{
	}


 	/**
 	 * Builds a warning for a pool or module code, shows it with a Cancel choice and returns what
 	 * NMsgBox.getPressedButton reports, so the caller decides whether to go on. A code not listed
 	 * shows the generic poolErrorUnknown text and ignores addData.
 	 */
 	public static int displayServerWarningWithCancel(int errCode, String addData)
	{
		String mess = null;

		switch (errCode)
		{
 			// The module name in addData fills the LoadNLMWarning pattern, and the newLine
 			// resource separates it from the prompt to try loading again.
 			case zNOTLOADED:
				StringBuffer unloadedMess = new StringBuffer();
				unloadedMess.append(MessageFormat.format(resources.getString("LoadNLMWarning"), addData));
				unloadedMess.append(resources.getString("newLine")).append(resources.getString("TryLoadAgainWarning"));

				mess = unloadedMess.toString();
				break;
	
			// In the three pool-deletion cases, addData is the pool name and is inserted as {0} of
			// the pattern.
			case ERR_POOL_DELETE_HAS_NSS_VOLS:
				mess = MessageFormat.format(resources.getString("deletePoolWithVolWarn"), addData);
				break;
			case ERR_DEACTIVE_POOL_DELETE:
				mess = MessageFormat.format(resources.getString("deleteDeactivePoolWarn"), addData);
				break;
			case ERR_POOL_MAINTENANCE_DELETE:
				mess = MessageFormat.format(resources.getString("deleteMaintenancePoolWarn"), addData);
				break;
			default:
				mess = resources.getString("poolErrorUnknown");
				break;
		}

		// A null client prefix leaves the title as just the WarningTitle text.
		return displayWarningWithCancel(null, mess);
	}
 

 	/**
 	 * Shows an error dialog for a validation or server code, with addData (a volume or pool name)
 	 * placed into the message. Codes 2 to 7 share the InvalidVolumeNameError lead-in followed by a
 	 * reason; the five-digit codes each have their own pattern.
 	 */
 	public static void displayServerError(int errCode, String addData)
	{
		String mess = null;
		
		switch (errCode)
		{
  		
 			// Each validation case formats the name into the shared lead-in and appends the reason
 			// text directly, so any spacing between them has to come from the resource strings.
 			case ERR_LENGTH:
				StringBuffer err = new StringBuffer();
				err.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err.append(resources.getString("VolumeNameLengthError"));
				mess = err.toString();
				break;
 			case ERR_UNDERSCORE:
				StringBuffer err2 = new StringBuffer();
				err2.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err2.append(resources.getString("VolumeNameUnderscoreError"));
				mess = err2.toString();
				break;
 			case ERR_MULTIPLE_UNDERSCORE:
				StringBuffer err3 = new StringBuffer();
				err3.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err3.append(resources.getString("VolumeNameMultiUnderscore"));
				mess = err3.toString();
				break;
 			case ERR_RESERVED_NAME:
				StringBuffer err4 = new StringBuffer();
				err4.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err4.append(resources.getString("ReservedName"));
				mess = err4.toString();
				break;
 			case ERR_CHARS:
				StringBuffer err5 = new StringBuffer();
				err5.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err5.append(resources.getString("InvalidCharacters"));
				mess = err5.toString();
				break;
 			case ERR_EXISTING_VOLUME:
				StringBuffer err6 = new StringBuffer();
				err6.append(MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData));
				err6.append(resources.getString("ExistingVolume"));
				mess = err6.toString();
				break;
 		 	// Only the lead-in is shown for this code, with no reason appended.
 		 	case 20800:
 		 		mess = MessageFormat.format(resources.getString("InvalidVolumeNameError"), addData);
  				break;
 		 	case 20808:
 		 		mess = MessageFormat.format(resources.getString("volumeExistsError"), addData);
  				break;
 		 	case 20813:
 		 		mess = MessageFormat.format(resources.getString("poolStateIncompatibleError"), addData);
  				break;
 		 	case 20801:
 		 		mess = MessageFormat.format(resources.getString("volumeNotFoundError"), addData);
  				break;
 		 	// This message takes no argument, so addData does not appear in it.
 		 	case 20802:
 		 		mess = resources.getString("nssAdminVolumeDeactivateErr");
  				break;
 		 	case 20803:
 		 		mess = MessageFormat.format(resources.getString("changeVolumeStateError"), addData);
  				break;
 		 	case 20833:
 		 		mess = MessageFormat.format(resources.getString("sharedActivateFailure"), addData);
  				break;
 		 	case 20812:
 		 		mess = MessageFormat.format(resources.getString("poolNotFoundError"), addData);
  				break;
			default:
				// The code is turned into a String before formatting, so a plain {0} in the
				// ErrorCode pattern receives text such as 20899 rather than a locale-grouped
				// number such as 20,899, which MessageFormat would produce from an Integer.
				String errCodeStr = new Integer(errCode).toString();
				StringBuffer temp = new StringBuffer();
				// NotComplete comes first and the formatted code follows, with no separator added
				// here.
				temp.append(resources.getString("NotComplete")).append(MessageFormat.format(resources.getString("ErrorCode"), errCodeStr.toString() ));
				mess = temp.toString();
				break;
		}
		displayError( null, mess );
	}


 	/**
 	 * Same dialog as the two-argument overload but with no name to insert, so the messages give
 	 * only the reason. It also covers the size, pool-add, salvage and purge failures, which the
 	 * other overload sends to its default branch.
 	 */
 	public static void displayServerError(int errCode)
	{
		String mess = null;
		
		switch (errCode)
		{
 			case ERR_LENGTH:
				mess = resources.getString("VolumeNameLengthError");
				break;

			case ERR_UNDERSCORE:
				mess = resources.getString("VolumeNameUnderscoreError");
				break;

			case ERR_MULTIPLE_UNDERSCORE:
				mess = resources.getString("VolumeNameMultiUnderscore");
				break;

			case ERR_VOLUME_SIZE:
				mess = resources.getString("sizeError");
				break;
 
 			// Unlike the other cases, the reserved-name reason is followed by the NotComplete
 			// text.
 			case ERR_RESERVED_NAME:
				StringBuffer err4 = new StringBuffer();
				err4.append(resources.getString("ReservedName"));
				err4.append(resources.getString("NotComplete"));
				mess = err4.toString();
				break;

 			case ERR_CHARS:
				mess = resources.getString("InvalidCharacters");
				break;

 			case ERR_EXISTING_VOLUME:
				mess = resources.getString("ExistingVolume");
				break;

 			case ERR_ADD_POOL_FAILED:
				mess = resources.getString("AddPool");
				break;

 		 	case ERR_NSS_VOLS_SALVAGE:
 		 		mess = resources.getString("salvageNSSVolumeErr");
 		 		break;

 		 	case ERR_NSS_VOLS_PURGE:
 		 		mess = resources.getString("purgeNSSVolumeErr");
 		 		break;
 
 		 	case ERR_NSS_VOLS_PAUSE:
 		 		mess = resources.getString("pausePurgeNSSVolumeErr");
 		 		break;
 
 		 	case ERR_NSS_VOLS_CONTINUE:
 		 		mess = resources.getString("continuePurgeNSSVolumeErr");
 		 		break;
 
  			case ERR_INVALID_READ_BUFFER:
				mess = resources.getString("InvalidReadBuffer");
				break;

  			// 20896 is the only five-digit code this overload maps to its own text; other server
  			// codes fall to the default branch.
  			case 20896:
				mess = resources.getString("ShareSoftwareNotLoaded");
				break;

			// As in the two-argument overload, the number is formatted into the ErrorCode pattern
			// as {0}.
			default:
				StringBuffer temp = new StringBuffer();
				temp.append(resources.getString("NotComplete")).append(MessageFormat.format(resources.getString("ErrorCode"), String.valueOf(errCode)));
				mess = temp.toString();
				break;
		}
		displayError( null,  mess );	
	}
	/**
	 * Shows an error box whose title is the optional clientMessage followed by the ErrTitle text.
	 * The caller gets no result back from it.
	 */
	public static void displayError(String clientMessage, String mess)
	{		

		StringBuffer title = new StringBuffer();
		if(clientMessage != null)
		    title.append(clientMessage);
		title.append(resources.getString("ErrTitle"));
 		
		NMsgBox mb = new NMsgBox(null, title.toString(), mess, 3, null);
		mb.launch();
	}


	/**
	 * Same title rule as displayError, but built with WarningTitle; no result is handed back.
	 */
	public static void displayWarning(String clientMessage, String mess)
	{
		StringBuffer title = new StringBuffer();
		if(clientMessage != null)
		    title.append(clientMessage);
		title.append(resources.getString("WarningTitle"));

		NMsgBox mb = new NMsgBox(null, title.toString(), mess, 1, null);
		mb.launch();
	}


 	/**
 	 * Same title rule as displayWarning. It reads getPressedButton right after launch() and
 	 * returns that value unchanged.
 	 */
 	public static int displayWarningWithCancel(String clientMessage, String mess)
	{

		StringBuffer title = new StringBuffer();
		if(clientMessage != null)
		    title.append(clientMessage);
		title.append(resources.getString("WarningTitle"));
 
		NMsgBox mb = new NMsgBox(null,title.toString(), mess, 0, null);
		mb.launch();
		int pressedButton = mb.getPressedButton();

 		return pressedButton;
	}
 

	/**
	 * Only 21150 and 21151 select a text; any other code leaves the buffer empty, and the warning
	 * is shown with an empty body.
	 */
	public  static void displayServerWarning(int errCode ) 
	{
		StringBuffer mess = new StringBuffer();
		
		if( errCode == 21150 )
			mess.append(resources.getString("SomeAttribError"));			
		else if( errCode == 21151 )
  			mess.append(resources.getString("AllAttribError"));			
		
		displayWarning( null, mess.toString() );	
 	}
 

 	/**
 	 * Probes whether the admin file can be opened: it resolves the Manage_NSS directory, opens
 	 * manage.cmd there and closes it at once, writing nothing. It returns true only when both the
 	 * lookup and the open succeed; every failure is logged to standard output and reported as
 	 * false.
 	 */
 	public static boolean isNSSAvailable()
	{
		boolean success = false;

		DataAccessable fileP = null;
		String  path;
		String mapfileName ;
		path = buildWritePath("Manage_NSS");
		mapfileName = "manage.cmd";
		
 		// When the path matches the previous call, the static cache in getContextByName supplies
 		// the context without a new lookup.
 		fileP = (DataAccessable)getContextByName(path);
		System.out.println("isNSSAvailable - Looking for: " + path);
		if (fileP != null)
		{
			try
			{
				// Both an IOException and a NullPointerException from this open or close are
				// caught and leave success false.
				NRandomAccessFile outFile = new NRandomAccessFile(mapfileName, fileP, 3);
				outFile.close();
				success = true;
			}
			catch(IOException ioe)
			{
				System.out.println("isNSSAvailable - Error IOException - path was " + path + ", file was " + mapfileName);
			}
			catch(NullPointerException npe)
			{
				System.out.println("isNSSAvailable - Error NullPointerException");
			}
		}
		else
		{
			System.out.println("isNSSAvailable - Could not locate: " + path);
		}
		return success;
	}


	/**
	 * Sends one XML command and returns the parsed reply, or null on any failure. With ndsTest
	 * true the command goes through NDS.cmd and the reply root must be TAG_NDSREPLY; otherwise
	 * manage.cmd and TAG_NSSREPLY are used. A non-zero root result is shown unless it is 21702,
	 * which has already been shown, and it turns the return value into null. Callers therefore
	 * only get replies whose top-level result is 0 or absent.
	 */
	public xmlElement XMLWriteThenRead( String cmdPath, boolean ndsTest )
	{
		String  path;
		String mapfileName ;
		StringBuffer sb = new StringBuffer();
		
		DataAccessable fileP = null;
		byte[] buffer = null;
		path = buildWritePath("Manage_NSS");
		if( ndsTest )  
		{
			mapfileName = "NDS.cmd";
		}
		else
		{
			mapfileName = "manage.cmd";
		}
 		
 		// A failed lookup returns null from here before any file is opened, and no dialog is
 		// shown.
 		fileP = (DataAccessable)getContextByName(path);

		if (fileP != null)
		{
			NRandomAccessFile inFile = null;
			try
			{
				inFile = new NRandomAccessFile(mapfileName, fileP, 3);
				// Write the virtual IO header, then the command itself
				StringBuffer sb1 = new StringBuffer("<virtualIO><datastream name=\"command\"/></virtualIO>");
				// Bytes use the platform default charset, and the write length is the header's
				// character count, which equals its byte count only because the header is ASCII.
				buffer = sb1.toString().getBytes();
				inFile.write(buffer, 0, sb1.length());

				// The position is reset so the command also starts at offset 0, like the header,
				// instead of following it.
				inFile.setPosition(0);
				// The command's full byte length is written here, so multi-byte characters in
				// cmdPath are not cut short.
				buffer= cmdPath.getBytes();
				inFile.write(buffer, 0, buffer.length);

				// Read back the reply
				inFile.setPosition(0);
				// Reads in MAX_BUFFER_SIZE chunks until readFully throws EOFException. The pass
				// that reaches the end still appends whatever the position advanced by before the
				// loop stops.
				boolean done = false;
				int bytesToRead = MAX_BUFFER_SIZE;
				buffer = new byte[bytesToRead];
				long prePosition = 0;
				while (done == false)
				{
					try
					{
						inFile.readFully(buffer, 0, buffer.length);
					}
					catch(EOFException eof)
					{
						done = true;
					}
					long pos;
					pos = inFile.getPosition();
					// The chunk length comes from the file position, not the buffer size. With
					// positions 4096 and then 5000, the two passes append 4096 and 904 bytes.
					// Bytes are decoded with the platform default charset.
					sb.append(new String(buffer, 0, (int)pos-(int)prePosition));
					prePosition = pos;
				}
				// Setting inFile to null after a normal close keeps the finally block from closing
				// it a second time.
				inFile.close();
				inFile = null;
			}
			catch(IOException ioe)
			{
				System.out.println("writeThenRead - Error IOException - path was " + path + ", file was " + mapfileName);
				ioe.printStackTrace();
			}
			catch(NullPointerException npe)
			{
				System.out.println("writeThenRead - Error NullPointerException");
				npe.printStackTrace();
			}
			finally
			{
				// Runs when an exception left the file open; an IOException while closing is
				// ignored.
				if (inFile != null)
				{
					try
					{
						inFile.close();
					}
					catch(IOException closeEx)
					{
					}
				}
			}
		}
		else
		{
			System.out.println("writeThenRead - fileP is null - path was " + path);
			return null;
		}
		// The reply is parsed even after a caught exception, from whatever text was read, and the
		// tag check below decides whether it is kept.
		xmlElement reply = new xmlElement(sb);

		// Only the root element is checked here; each caller then checks the nested elements it
		// needs.
		int err = 0;
		if( ndsTest )
		{
			err = XMLCheckTagAndResult( resources.getXMLTag("TAG_NDSREPLY"), reply );
 		}
		else
		{
			err = XMLCheckTagAndResult( resources.getXMLTag("TAG_NSSREPLY"), reply );
		}
		if( err != 0 )
		{
			if( err != 21702 ) //we should have caught this error already
			{
				String errCodeStr = new Integer( err ).toString();
				displayError( null,  MessageFormat.format( resources.getString("BadXMLResultFromServer"), errCodeStr) );
			}
			// force a null return on any non zero
			reply = null;
		}
		return reply;
	}
	


    /**
     * Checks one reply element and returns its result code. The element must be non-null and named
     * checkTag; otherwise a BadXMLReplyFromServer dialog naming the expected tag is shown and
     * 21702 is returned. A matching element with no TAG_RESULT child counts as success (0).
     * Otherwise its TAG_VALUE attribute is parsed: value="0" gives 0, value="20801" gives 20801,
     * and a non-numeric value gives -1. A parsed 21702 shows BadXMLRequestToServer before it is
     * returned.
     */
    public int XMLCheckTagAndResult( String checkTag, xmlElement testXML )
	{
		int errCode = 0;
		int result = -1;

		if( testXML != null && testXML.getTagName().equals(checkTag) )
		{
 			xmlElement testXMLResult = testXML.getTagElement( resources.getXMLTag("TAG_RESULT") );

			if( testXMLResult == null )
			{
 				return 0; //no tag no error, 0 means everything is ok
			}
			else
			{
				String value = testXMLResult.getTagAttribute( resources.getXMLTag("TAG_VALUE") );

				try
				{
					result = Integer.parseInt(value);
				}
				catch(NumberFormatException e)
				{
					result = -1;
				}
			}
			if( result == 21702 )   //invalid request
			{
				displayError( null,  resources.getString("BadXMLRequestToServer") );
				errCode = result;
			}
			else
			{
				errCode = result;
			}
		}
		else
		{
			displayError( null,  MessageFormat.format(resources.getString("BadXMLReplyFromServer"), checkTag) );
			errCode = 21702;
		}

		return errCode;
	}

    /**
     * Same checks and return codes as XMLCheckTagAndResult, but it never shows a dialog, so a
     * missing or misnamed element quietly yields 21702, and callers can test for that code to
     * treat the element as absent.
     */
    public int XMLCheckOptionalTagAndResult( String checkTag, xmlElement testXML )
	{
		int errCode = 0;
		int result = -1;

		if( testXML != null && testXML.getTagName().equals(checkTag) )
		{
 			xmlElement testXMLResult = testXML.getTagElement( resources.getXMLTag("TAG_RESULT") );

			if( testXMLResult == null )
			{
 				return 0; //no tag no error, 0 means everything is ok
			}
			else
			{
				String value = testXMLResult.getTagAttribute( resources.getXMLTag("TAG_VALUE") );

				try
				{
					result = Integer.parseInt(value);
				}
				catch(NumberFormatException e)
				{
					result = -1;
				}
			}
			if( result == 21702 )   //invalid request
			{
				//no complaining here because it is an optional tag
				errCode = result;
			}
			else
			{
				errCode = result;
			}
		}
		else
		{
			errCode = 21702;
		}
		return errCode;
	}



	/**
	 * Builds the directory path of the admin file from the server name reported by nssC1LibMain,
	 * keeping only the part before the first dot. For the server name FS1.SALES.CORP and filePath
	 * Manage_NSS the result is Servers/FS1/FileSystem/_ADMIN/Manage_NSS; a name without a dot is
	 * used whole.
	 */
	private static String buildWritePath( String filePath )
	{
		// strip any context from the server name
		StringBuffer filePathSB = new StringBuffer();
		String server = nssC1LibMain.getServerName();
		String dn = "";
		int result = server.indexOf(".");
		if (result != -1)
		{
			dn = server.substring(result);
			server = server.substring(0, result);
		}

		filePathSB.append("Servers/").append(server).append("/FileSystem/_ADMIN/").append(filePath);

		return (filePathSB.toString());
	}


	/**
	 * Resolves a directory name to a JNDI Context through an InitialContext built with the factory
	 * class named below, and returns null when the lookup throws NamingException. The result is
	 * cached statically together with the name. Every request in this class asks for the same
	 * Manage_NSS path, so repeated calls skip the lookup. A failed lookup leaves the previous
	 * cache entry in place.
	 */
	private static javax.naming.Context getContextByName(String name)
	{
		// if we are seeking the same context as last time
		// just return the stored context;
		// otherwise, lookup by directory name.
		if (name.equals(oldJndiContextStr)
			&& oldJndiContext != null)
			return oldJndiContext;

		// Set up properties for NetWare IO Directory Context
		Hashtable env = new Hashtable();

		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");

		InitialContext initCtx=null;
		Object objRef = null;

		try
		{
			// A new InitialContext is created for each lookup that misses the cache; it is neither
			// kept nor closed here.
			initCtx = new InitialContext(env);

			// Call lookup() on the InitialContext instance
			objRef = initCtx.lookup(name);
			
			// if we got here without error, save the name
			oldJndiContextStr = name;
			oldJndiContext = (javax.naming.Context)objRef;
			return ((javax.naming.Context)objRef);
		}
		catch (NamingException e)
		{
		}
		return null;
	}

 
	/**
	 * Asks for the state of one volume and returns true only when the TAG_VOLUMESTATE text equals
	 * "mounted" exactly, case included. The request nests TAG_NSSREQUEST, TAG_VOLUME, TAG_GETSTATE
	 * and TAG_VOLUMENAME. The reply is walked through the matching TAG_VOLUME, TAG_GETSTATE and
	 * TAG_VOLUMESTATE elements, and any missing element or non-zero result gives false.
	 */
	public boolean 
	isVolumeMounted(String volName)
	{
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_GETSTATE")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_GETSTATE")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");

		xmlElement reply;
		// false selects manage.cmd and a reply root of TAG_NSSREPLY.
		reply = XMLWriteThenRead( cmdPath.toString(), false );
		if(reply == null)
			return false;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_VOLUME");
		xmlElement volume = reply.getTagElement( tag );
		// Each level is checked before its child is read; a missing element makes the check return
		// 21702, so the walk stops instead of using a null element.
		if(  (errCode = XMLCheckTagAndResult( tag, volume ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return false;
		}

		tag = resources.getXMLTag("TAG_GETSTATE");
		xmlElement getstate = volume.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, getstate ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return false;
		}

		tag = resources.getXMLTag("TAG_VOLUMESTATE");
		xmlElement volumeState = getstate.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, volumeState ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return false;
		}

		String status =  volumeState.getTagValue();

		return status.equals("mounted");
	}
 
	//////////////////////////////////////////////////////////////////////////
	//  addVolumeToNDS()
	//////////////////////////////////////////////////////////////////////////
	public int
	addVolumeToNDS(String volName  , String poolName ,  String DFSGUID)
	{
		// Registers a volume in the directory service through NDS.cmd. It returns the
		// TAG_ADDVOLUME result (0 on success, the server's code on failure), or -1 when no reply
		// came back or the TAG_NDSVOLUME level failed. A null poolName marks the volume with
		// ATR_TYPE="traditional" and leaves out both pool elements; otherwise TAG_POOLNAME carries
		// the pool and an empty TAG_NDSPOOLNAME is added.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSVOLUME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_ADDVOLUME"));
		if(null  == poolName)
		{
			cmdPath.append(" ");
 			cmdPath.append(resources.getXMLTag("ATR_TYPE"));
			cmdPath.append("=\"traditional\"");
		}
		cmdPath.append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		if(poolName != null)
		{
			cmdPath.append("<").append(resources.getXMLTag("TAG_POOLNAME")).append(">");
			cmdPath.append(poolName);
			cmdPath.append("</").append(resources.getXMLTag("TAG_POOLNAME")).append(">");
		}

		// TAG_DFSGUID is sent in every case; a null DFSGUID leaves the element empty.
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		if( DFSGUID != null )
    		{
			cmdPath.append(  DFSGUID );
		}
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFSGUID")).append(">");

		cmdPath.append("<").append(resources.getXMLTag("TAG_NAME")).append("/>");
		cmdPath.append("<").append(resources.getXMLTag("TAG_CONTEXT")).append("/>");

		if(poolName != null)
		{
			cmdPath.append("<").append(resources.getXMLTag("TAG_NDSPOOLNAME")).append("/>");
		}
		cmdPath.append("</").append(resources.getXMLTag("TAG_ADDVOLUME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSVOLUME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");

		xmlElement reply;
		// true sends the request through NDS.cmd and requires a TAG_NDSREPLY root.
		reply = XMLWriteThenRead( cmdPath.toString(), true );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_NDSVOLUME");
		xmlElement nssreq = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, nssreq ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return -1;
		}
		else
		{

			tag = resources.getXMLTag("TAG_ADDVOLUME");
			xmlElement volume = nssreq.getTagElement( tag );
			// The inner result is returned as it is, so a misnamed or missing TAG_ADDVOLUME
			// returns 21702 after its dialog rather than -1.
			errCode = XMLCheckTagAndResult( tag, volume );

		}

		return errCode;
	}

	//////////////////////////////////////////////////////////////////////////
	//  removeVolumeFromNDS()
	//////////////////////////////////////////////////////////////////////////
	public int
	removeVolumeFromNDS(String volName )
	{
		// Removes a volume's directory object, with the name sent in TAG_NAME and an empty
		// TAG_CONTEXT. It returns -1 when there is no reply or the TAG_NDSVOLUME level fails;
		// otherwise it returns the TAG_REMOVEVOLUME result, where 0 means success.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSVOLUME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_REMOVEVOLUME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_CONTEXT")).append("/>");
		cmdPath.append("</").append(resources.getXMLTag("TAG_REMOVEVOLUME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSVOLUME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), true );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_NDSVOLUME");
		xmlElement nssreq = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, nssreq ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return -1;
		}
		else
		{

			tag = resources.getXMLTag("TAG_REMOVEVOLUME");
			xmlElement volume = nssreq.getTagElement( tag );
			errCode = XMLCheckTagAndResult( tag, volume );

		}

		return errCode;
	}

	//////////////////////////////////////////////////////////////////////////
	//  addPoolToNDS()
	//////////////////////////////////////////////////////////////////////////
	public int
	addPoolToNDS(String poolName,  boolean isShared)
	{
		// Creates a pool's directory object through NDS.cmd. isShared adds an empty TAG_SHARED
		// element, and TAG_LINKVOLUMES is included in every case. Return values follow
		// addVolumeToNDS: -1 for no reply or a failed TAG_NDSPOOL level, else the TAG_ADDPOOL
		// result.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSPOOL")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_ADDPOOL")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_POOLNAME")).append(">");
		cmdPath.append(poolName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_POOLNAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NAME")).append("/>");
		cmdPath.append("<").append(resources.getXMLTag("TAG_CONTEXT")).append("/>");
		if( isShared )
		{
			cmdPath.append("<").append(resources.getXMLTag("TAG_SHARED")).append("/>");
		}
		cmdPath.append("<").append(resources.getXMLTag("TAG_LINKVOLUMES")).append("/>");
		cmdPath.append("</").append(resources.getXMLTag("TAG_ADDPOOL")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSPOOL")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), true );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_NDSPOOL");
		xmlElement nssreq = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, nssreq ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return -1;
		}
		else
		{

			tag = resources.getXMLTag("TAG_ADDPOOL");
			xmlElement volume = nssreq.getTagElement( tag );
			errCode = XMLCheckTagAndResult( tag, volume );

		}

		return errCode;
	}

	//////////////////////////////////////////////////////////////////////////
	//  removePoolFromNDS()
	//////////////////////////////////////////////////////////////////////////
	public int
	removePoolFromNDS(String poolName )
	{
		// Removes a pool's directory object by name, with the same request shape and return codes
		// as removeVolumeFromNDS but under TAG_NDSPOOL and TAG_REMOVEPOOL.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSPOOL")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_REMOVEPOOL")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append(poolName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_CONTEXT")).append("/>");
		cmdPath.append("</").append(resources.getXMLTag("TAG_REMOVEPOOL")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSPOOL")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), true );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_NDSPOOL");
		xmlElement nssreq = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, nssreq ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return -1;
		}
		else
		{

			tag = resources.getXMLTag("TAG_REMOVEPOOL");
			xmlElement volume = nssreq.getTagElement( tag );
			errCode = XMLCheckTagAndResult( tag, volume );

		}

		return errCode;
	}

	//////////////////////////////////////////////////////////////////////////
	//  GetNDSAttribute()
	//////////////////////////////////////////////////////////////////////////
	public String
	GetNDSAttribute(String context, String name, String attribute)
	{
		// Reads one attribute of a directory object named by context and name, and returns the
		// text of TAG_NDSATTRIBUTE or null. Only a failed TAG_NDSOBJECT level adds the
		// BadXMLResultFromServer dialog. Failures at TAG_GETATTRIBUTE or TAG_NDSATTRIBUTE return
		// null with only whatever dialog XMLCheckTagAndResult itself shows.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSOBJECT")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_GETATTRIBUTE")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append(name);
		cmdPath.append("</").append(resources.getXMLTag("TAG_NAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_CONTEXT")).append(">");
		cmdPath.append(context);
		cmdPath.append("</").append(resources.getXMLTag("TAG_CONTEXT")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_ATTRIBUTENAME")).append(">");
		cmdPath.append(attribute);
		cmdPath.append("</").append(resources.getXMLTag("TAG_ATTRIBUTENAME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_GETATTRIBUTE")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSOBJECT")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), true );
		if(reply == null)
			return null;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_NDSOBJECT");
		xmlElement object = reply.getTagElement( tag );

		if(  (errCode = XMLCheckTagAndResult( tag, object ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return null;
		}

		tag = resources.getXMLTag("TAG_GETATTRIBUTE");
		xmlElement getAttribute = object.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, getAttribute ) ) != 0 )
		{
			return null;
		}

		tag = resources.getXMLTag("TAG_NDSATTRIBUTE");
		xmlElement NDSattribute = getAttribute.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, NDSattribute ) ) != 0 )
		{
			return null;
		}


		String value =  NDSattribute.getTagValue();

		return value;
	}


	//////////////////////////////////////////////////////////////////////////
	//  GetVolumeDFSGuid()
	//////////////////////////////////////////////////////////////////////////
	public String
	GetVolumeDFSGuid(String volName )
	{
		// Fetches a volume's DFS GUID through manage.cmd by walking TAG_DFS, TAG_GETDFSGUID and
		// TAG_DFSGUID. It returns the TAG_DFSGUID text, or null at the first level that fails,
		// with the same dialog behaviour as GetNDSAttribute.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFS")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_GETDFSGUID")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_GETDFSGUID")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFS")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), false );
		if(reply == null)
			return null;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_DFS");
		xmlElement DFS = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFS ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return null;
		}

		tag = resources.getXMLTag("TAG_GETDFSGUID");
		xmlElement DFSgetDFSguid = DFS.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFSgetDFSguid ) ) != 0 )
		{
			return null;
		}

		tag = resources.getXMLTag("TAG_DFSGUID");
		xmlElement DFSGuid = DFSgetDFSguid.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFSGuid ) ) != 0 )
		{
			return null;
		}


		String value =  DFSGuid.getTagValue();

		return value;
	}


	//////////////////////////////////////////////////////////////////////////
	//  SetVolumeDFSGuid()
	//////////////////////////////////////////////////////////////////////////
	public String
	SetVolumeDFSGuid(String volName, String dfsGuid)
	{
		// Sends a new GUID for a volume and returns the TAG_DFSGUID text taken from the reply, not
		// the value passed in, or null on any failure. A null dfsGuid is sent as an empty element.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFS")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_SETDFSGUID")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		if( dfsGuid != null )
    		{
			cmdPath.append(  dfsGuid );
		}
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_SETDFSGUID")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFS")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), false );
		if(reply == null)
			return null;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_DFS");
		xmlElement DFS = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFS ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return null;
		}

		tag = resources.getXMLTag("TAG_SETDFSGUID");
		xmlElement DFSsetDFSguid = DFS.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFSsetDFSguid ) ) != 0 )
		{
			return null;
		}

		tag = resources.getXMLTag("TAG_DFSGUID");
		xmlElement DFSGuid = DFSsetDFSguid.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFSGuid ) ) != 0 )
		{
			return null;
		}


		String value =  DFSGuid.getTagValue();

		return value;
	}



	//////////////////////////////////////////////////////////////////////////
	// AddVolumeToVLDB()
	//////////////////////////////////////////////////////////////////////////
	public int
	AddVolumeToVLDB(String DFSGuid, String netWareServerNDSName, String volName)
	{
		// Adds a volume to the VLDB by GUID, server directory name and volume name, and returns 0
		// on success. Unlike the NDS methods, a failed TAG_VLDB level returns the server's code
		// rather than -1. -1 comes back when XMLWriteThenRead returns null, or when a result value
		// is not numeric.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VLDB")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_ADDVOLUMETOVLDB")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		// Each argument is appended as given; StringBuffer.append turns a null String into the
		// text null.
		cmdPath.append(DFSGuid);
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_NDSSERVERNAME")).append(">");
		cmdPath.append(netWareServerNDSName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_NDSSERVERNAME")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append(volName);
		cmdPath.append("</").append(resources.getXMLTag("TAG_VOLUMENAME")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_ADDVOLUMETOVLDB")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_VLDB")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), false );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_VLDB");
		xmlElement DFS = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFS ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return errCode;
		}

		tag = resources.getXMLTag("TAG_ADDVOLUMETOVLDB");
		xmlElement VLDBAddVolumeToVLDB = DFS.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, VLDBAddVolumeToVLDB ) ) != 0 )
		{
			return errCode;
		}

		return errCode;
	}
 

	//////////////////////////////////////////////////////////////////////////
	// DeleteVolumeFromVLDB()
	//////////////////////////////////////////////////////////////////////////
	public int
	DeleteVolumeFromVLDB(String DFSGuid)
	{
		// Removes a volume from the VLDB by GUID alone, with the same return rules as
		// AddVolumeToVLDB; the inner level checked is TAG_REMOVEVOLUMEFROMVLDB.
		StringBuffer cmdPath = new StringBuffer();
		cmdPath.append("<").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_VLDB")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_REMOVEVOLUMEFROMVLDB")).append(">");
		cmdPath.append("<").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		// As in AddVolumeToVLDB, a null DFSGuid is sent as the text null.
		cmdPath.append(DFSGuid);
		cmdPath.append("</").append(resources.getXMLTag("TAG_DFSGUID")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_REMOVEVOLUMEFROMVLDB")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_VLDB")).append(">");
		cmdPath.append("</").append(resources.getXMLTag("TAG_NSSREQUEST")).append(">");

		xmlElement reply;
		reply = XMLWriteThenRead( cmdPath.toString(), false );
		if(reply == null)
			return -1;
			
		int errCode ;
		String tag = resources.getXMLTag("TAG_VLDB");
		xmlElement DFS = reply.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, DFS ) ) != 0 )
		{
			if( errCode != 21702 ) //we should have caught this error already
			{
				Integer _errCode = new Integer( errCode );
				displayError(null, MessageFormat.format(resources.getString("BadXMLResultFromServer"), _errCode.toString()));
			}
			return errCode;
		}

		tag = resources.getXMLTag("TAG_REMOVEVOLUMEFROMVLDB");
		xmlElement VLDBAddVolumeToVLDB = DFS.getTagElement( tag );
		if(  (errCode = XMLCheckTagAndResult( tag, VLDBAddVolumeToVLDB ) ) != 0 )
		{
			return errCode;
		}

		return errCode;
	}



}
