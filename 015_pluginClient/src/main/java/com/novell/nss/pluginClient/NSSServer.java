/*
 * Groups the management files of one named server. getFile turns a type code into a relative admin
 * path, opens it as a new VirtualFile and keeps the handle in a per-type field. closeFiles closes
 * whatever handles are held and clears them. Each VirtualFile makes its own connection from the
 * AuthenticationBroker passed in, so a broker is needed on every getFile call. The held handles
 * are the only state shared between getFile and closeFiles, and getFile replaces a held handle
 * without closing it.
 */
package com.novell.nss.pluginClient;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;

/*  NSSServer
 * 
 *	Convenience object that logically groups the open management files of one server
 * 
 */
public class NSSServer
{
	
	/**
	 * Type codes select which path getFile opens and are passed on to VirtualFile; 7 to 9 have no
	 * branch in getFile, so passing one ends in the invalid-file branch with code 30520.
	 */
	public final static int FILE_MANAGE_CMD = 1;
	public final static int FILE_NDS_CMD = 2;
	public final static int ARK_MANAGE_CMD = 3;	
	public final static int NSS_VERSION_FILE = 4;
	public final static int FILE_NSS_USER_CMD = 5;
	public final static int FILE_NSS_FILE_CMD = 6;
	public final static int NCS_CONFIG_CMD = 10;
	public final static int NCS_MANAGE_CMD = 11;
	public final static int NCS_REPORT_CMD = 12;
	public final static int NCS_VERSION_FILE = 13;
	public final static int BCC_VERSION_FILE = 14;
	public final static int BCC_CONFIG_CMD = 15;
	public final static int BCC_MANAGE_CMD = 16;

	public final static String nssMinVersion = "3.20";
	public final static String NCSXMLName = "Novell/Cluster/NCS.xml";
	public final static String ncsMinVersion = "271";
	public final static String BCCXMLName = "Novell/Cluster/BCC.xml";
	public final static String BCC_MIN_VERSION = "1.0.0";
	/**
	 * Paths are relative: VirtualFile prefixes them with /_admin/, /admin/ or _admin:/, whichever
	 * style opens on the server, so this one becomes /_admin/Manage_NSS/manage.cmd under the first
	 * style.
	 */
	public final static String manageCmdName = "Manage_NSS/manage.cmd";
	public final static String userCmdName = "Manage_NSS/user.cmd";
	public final static String ndsCmdName = "Manage_NSS/NDS.cmd";
	public final static String nssFileXMLName = "Manage_NSS/files.cmd";
	public final static String arkCmdName = "Novell/ArkManager/archiveAdmin.cmd";	
	public final static String nssXMLName = "Manage_NSS/Module/NSS.xml";
	public final static long NW_SP3_SNAPDATE = 20739;

	public final static String ncsManageCmdName = "Novell/Cluster/ClusterManage.cmd";
	public final static String ncsConfigCmdName = "Novell/Cluster/ClusterConfig.cmd";
	public final static String ncsReportCmdName = "Novell/Cluster/ClusterReport.cmd";
	public final static String BCCManageCmdName = "Novell/Cluster/BCC_Manage.cmd";
	public final static String BCCConfigCmdName = "Novell/Cluster/BCC_Config.cmd";
	
	/**
	 * These hold bare file names with no directory, unlike the relative paths above.
	 */
	public final static String ncsConfigCmdFileName = "ClusterConfig.cmd";
	public final static String ncsReportCmdFileName = "ClusterReport.cmd";
	public final static String bccReportCmdFileName = "BCC_Config.cmd";

	
	/**
	 * Passed to every VirtualFile opened here, which resolves it to an address through
	 * NSSClient.getServerIPAddress.
	 */
	private String	serverName = null;
	
	// Management file handles
	private VirtualFile manageCmd = null;
	/**
	 * Like manageCmd, each handle is null until getFile opens its type, is replaced by every later
	 * getFile for that type, and is set back to null by closeFiles.
	 */
	private VirtualFile fileCmd = null;
	private VirtualFile userCmd = null;
	private VirtualFile ndsCmd = null;
	private VirtualFile arkCmd = null;	
	private VirtualFile nssVersion = null;
	private VirtualFile ncsManageCmd = null;
	private VirtualFile ncsConfigCmd = null;
	private VirtualFile ncsReportCmd = null;
	private VirtualFile ncsVersion = null;
	private VirtualFile bccVersion = null;
	private VirtualFile bccManageCmd = null;
	private VirtualFile bccConfigCmd = null;
	
	/**
	 * Stored and returned as given by the accessors below; nothing in this class reads or parses
	 * it.
	 */
	private String snapDate = null;
	
	/**
	 * Only records the name; nothing is opened or connected until getFile.
	 */
	public NSSServer(String theName)
	{
		serverName = theName;
	}

	/**
	 * Opens a fresh VirtualFile on each call and touches no cached field. The constructor tries
	 * CIM/XML and then CIFS, each with several filename styles, so an exception here means no
	 * combination opened. The catch rethrows unchanged, so other exception types pass straight
	 * through to getFile.
	 */
	public VirtualFile openManagementFile(AuthenticationBroker theBroker, String theFilename, int theFileType) throws NSSClientException
	{
		VirtualFile myFile = null;
		
		try 
		{
			myFile = new VirtualFile(theBroker, serverName, theFilename, theFileType);
		}
		catch (NSSClientException	nce)
		{
			throw nce;
		}
		
		return myFile;
	}
	

	/**
	 * Maps the type code to its path, opens it through openManagementFile, caches the handle in
	 * that type's field and returns it. NSSClientException is logged and rethrown as is. Any other
	 * exception is logged and wrapped with a per-type code, e.g. a runtime failure opening
	 * ClusterConfig.cmd (type 10) becomes 30552. A handle already cached for the type is
	 * overwritten, not closed, so call closeFiles first if it must be released.
	 */
	public VirtualFile getFile(AuthenticationBroker theBroker, int	theFileType) throws NSSClientException
	{
		if(theFileType == FILE_MANAGE_CMD)
		{	
			try 
			{
				manageCmd = openManagementFile(theBroker, manageCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ manageCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ manageCmdName +"):"+ e);
				throw new NSSClientException(30502, e);
			}

			return manageCmd;
		}
		else if (theFileType == FILE_NDS_CMD)
		{
			try
			{
				ndsCmd = openManagementFile(theBroker, ndsCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ ndsCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ ndsCmdName +"):"+ e);
				throw new NSSClientException(30503, e);
			}

			return ndsCmd;			
		}
		else if (theFileType == FILE_NSS_USER_CMD)
		{
			try
			{
				userCmd = openManagementFile(theBroker, userCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ userCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ userCmdName +"):"+ e);
				// The user and file command types are wrapped here with 30527 and 30529. If the
				// VirtualFile constructor fails on every protocol, it reports 30520 for these two
				// types instead, so callers can see either code.
				throw new NSSClientException(30527, e);
			}

			return userCmd;			
		}		
		else if (theFileType == FILE_NSS_FILE_CMD)
		{
			try
			{
				fileCmd = openManagementFile(theBroker, nssFileXMLName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ nssFileXMLName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ nssFileXMLName +"):"+ e);
				throw new NSSClientException(30529, e);
			}

			return fileCmd;			
		}				
		else if (theFileType == ARK_MANAGE_CMD)
		{
			try
			{
				arkCmd = openManagementFile(theBroker, arkCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ arkCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ arkCmdName +"):"+ e);
				throw new NSSClientException(30530, e);
			}

			return arkCmd;			
		}		
		else if (theFileType == NSS_VERSION_FILE)
		{
			try
			{
				nssVersion = openManagementFile(theBroker, nssXMLName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ nssXMLName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ nssXMLName +"):"+ e);
				throw new NSSClientException(30516, e);
			}

			return nssVersion;			
		}			
		else if (theFileType == NCS_MANAGE_CMD)
		{
			try
			{
				ncsManageCmd = openManagementFile(theBroker, ncsManageCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ ncsManageCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ ncsManageCmdName +"):"+ e);
				throw new NSSClientException(30553, e);
			}

			return ncsManageCmd;			
		}			
		else if (theFileType == NCS_CONFIG_CMD)
		{
			try
			{
				ncsConfigCmd = openManagementFile(theBroker, ncsConfigCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ ncsConfigCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ ncsConfigCmdName +"):"+ e);
				throw new NSSClientException(30552, e);
			}

			return ncsConfigCmd;			
		}		
		else if (theFileType == NCS_REPORT_CMD)
		{
			try
			{
				ncsReportCmd = openManagementFile(theBroker, ncsReportCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ ncsReportCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ ncsReportCmdName +"):"+ e);
				throw new NSSClientException(30554, e);
			}

			return ncsReportCmd;			
		}
		else if (theFileType == NCS_VERSION_FILE)
		{
			try
			{
				ncsVersion = openManagementFile(theBroker, NCSXMLName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ NCSXMLName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ NCSXMLName +"):"+ e);
				throw new NSSClientException(30550, e);
			}

			return ncsVersion;			
		}
		else if (theFileType == BCC_VERSION_FILE)
		{
			try
			{
				bccVersion = openManagementFile(theBroker, BCCXMLName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ BCCXMLName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ BCCXMLName +"):"+ e);
				throw new NSSClientException(30556, e);
			}

			return bccVersion;			
		}
		else if (theFileType == BCC_MANAGE_CMD)
		{
			try
			{
				bccManageCmd = openManagementFile(theBroker, BCCManageCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ BCCManageCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ BCCManageCmdName +"):"+ e);
				throw new NSSClientException(30559, e);
			}

			return bccManageCmd;			
		}		
		else if (theFileType == BCC_CONFIG_CMD)
		{
			try
			{
				bccConfigCmd = openManagementFile(theBroker, BCCConfigCmdName, theFileType);
			}
			catch (NSSClientException nce)
			{
				D.log("*** NSSServer - NSSClientException caught in GetFile("+ BCCConfigCmdName +"):"+ nce);
				throw nce;
			}
			catch (Exception e)
			{
				D.log("*** NSSServer - Exception caught in GetFile("+ BCCConfigCmdName +"):"+ e);
				throw new NSSClientException(30558, e);
			}

			return bccConfigCmd;			
		}
		else
		{
			// Any code without a branch, such as 0, a negative value or 7 to 9, lands here;
			// nothing is opened or cached.
			D.log("*** NSSServer - getFile - invalid management file");
			throw new NSSClientException(30520);
		}
	}
	
	/**
	 * Shortcut for type NSS_VERSION_FILE; like any getFile call it opens and caches a fresh
	 * handle.
	 */
	public VirtualFile getNssVersion(AuthenticationBroker theBroker) throws NSSClientException
	{
		return getFile(theBroker, NSS_VERSION_FILE);
	}

	
	/**
	 * Closes and nulls each handle that is set, so a repeat call, or one made before any getFile,
	 * does nothing. VirtualFile.close logs an NSSClientException from its client instead of
	 * throwing it, so one failing close does not stop the rest.
	 */
	public void closeFiles()
	{
		if (manageCmd != null)
		{
			manageCmd.close();
			manageCmd = null;
		}
		
		if (userCmd != null)
		{
			userCmd.close();
			userCmd = null;
		}
		
		if (fileCmd != null)
		{
			fileCmd.close();
			fileCmd = null;
		}		
		
		if (ncsManageCmd != null)
		{
			ncsManageCmd.close();
			ncsManageCmd = null;
		}
		
		if (ncsConfigCmd != null)
		{
			ncsConfigCmd.close();
			ncsConfigCmd = null;
		}
		
		if (ncsReportCmd != null)
		{
			ncsReportCmd.close();
			ncsReportCmd = null;
		}
		
		if (bccManageCmd != null)
		{
			bccManageCmd.close();
			bccManageCmd = null;
		}
		if (bccConfigCmd != null)
		{
			bccConfigCmd.close();
			bccConfigCmd = null;
		}
		
		if (arkCmd != null)
		{
			arkCmd.close();
			arkCmd = null;
		}
		
		if (ndsCmd != null)
		{
			ndsCmd.close();
			ndsCmd = null;
		}
		
		if (nssVersion != null)
		{
			nssVersion.close();
			nssVersion = null;
		}			
		
		if (ncsVersion != null)
		{
			ncsVersion.close();
			ncsVersion = null;
		}			
		
		if (bccVersion != null)
		{
			bccVersion.close();
			bccVersion = null;
		}			
		
	}
	
	public String getServerName()
	{
		return serverName;
	}
	
	public String getSnapDate() {
		return snapDate;
	}
	public void setSnapDate(String snapDate) {
		this.snapDate = snapDate;
	}


}
