package com.novell.nss.pluginClient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;

import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * One open management file on a server, reached through either a CIM/XML or a CIFS client. Which
 * protocol and path style worked last is kept in static fields, so it is shared by every instance
 * and every server.
 */
public class VirtualFile
{
	private transient AdminPluginClient client = null;

	// Protocol and filename types
	public final static int PROTOCOL_TYPE_UNKNOWN = 0;
	public final static int PROTOCOL_TYPE_CIMOM = 1;
	public final static int PROTOCOL_TYPE_CIFS = 2;
	public final static int PROTOCOL_TYPE_NCP = 3;
	/**
	 * Static, so a protocol that worked for one file is tried first for the next, even on another
	 * server. A failed attempt sets it back to UNKNOWN.
	 */
	private static int protocolType = PROTOCOL_TYPE_UNKNOWN;
	
	private final static int FILENAME_TYPE_UNKNOWN = 0;
	private final static int FILENAME_TYPE_LINUX = 1;
	private final static int FILENAME_TYPE_NETWARE = 2;
	/**
	 * Static like protocolType. Set by openVirtualFile to the path style that last opened
	 * successfully.
	 */
	private static int filenameType = FILENAME_TYPE_UNKNOWN;	
	
	/**
	 * read() asks for at most 4096 bytes per call. query() asks for up to 1048576 bytes (1 MiB).
	 */
	public final static int MAX_BUFFER_SIZE = 4096;
	public final static int LARGE_BUFFER = 1048576;
	
	public final static String NSS = "NSS";
	public final static String LINUX_ADMIN = "/_admin/";
	public final static String LINUX_ADMIN2 = "/admin/";
	public final static String NETWARE_ADMIN = "_admin:/";	
	
	/**
	 * Order: resolve the server address, get the NDS entry, look up the broker's user, build
	 * credentials, then try the protocols. A null broker fails at once with 30650, before any
	 * network access.
	 */
	public VirtualFile(AuthenticationBroker theBroker, String theServerName, String theFileName, int theFileType) throws NSSClientException
	{
		if (theBroker == null)
		{
			throw new NSSClientException(30650, 0);
		}	
		
		// Open file on the server

		NSSAdminPluginClient cimomClient = null;
		
		// Determine the IP address to connect on
		String theServerIPAddress = NSSClient.getServerIPAddress(theBroker, theServerName);
		
		// Determine the credentials to use
		// Get NDS Namespace so we can get NDS name from the broker
		ObjectEntry entry = (ObjectEntry)theBroker.getAPIObject("NDSNamespace");
		if (entry == null)
		{
			throw new NSSClientException(30652, 0);
		}
		NDSNamespace ndsNamespace = (NDSNamespace)entry.getNamespace();
		if (ndsNamespace == null)
		{
			throw new NSSClientException(30653, 0);
		}
		// Convert the NDS name
		String dn = entry.getName();
		if (dn == null)
		{
			throw new NSSClientException(30658, 0);
		}

		// Trims a leading period from the root DN
		if (dn.substring(0, 1).compareTo(".") == 0)
		{
			dn = dn.substring(1);
		}
		int length = dn.length();
		if (dn.substring(length - 1, length).compareTo(".") == 0)
		{
			dn.substring(0, dn.length() - 1);
		}	
		
		// Get the NSS authentication information from the broker
		String[] data = theBroker.getIdentity();
		// Index 0 is taken as the user id and index 1 as the password.
		String theUserId = data[0];
		String thePassword = data[1];
		
		// Now look up the entry
		ObjectEntry userEntry = null;
		String userId = null;
		try
		{
			// Both a lookup exception and a null result map to 30657. The entry's name, not the
			// raw broker id, is what both protocols log in with.
			userEntry = ndsNamespace.getObjectEntry(entry, theUserId);
		}
		catch (SPIException spiException)
		{
			throw new NSSClientException(30657, 0);
		}
		if (userEntry == null)
		{
			throw new NSSClientException(30657, 0);
		}
		// Get object entry's name
		userId = userEntry.getName();

		// Construct the NSS UserPrincipal and PasswordCredential
		UserPrincipal cimUserPrinciple = new UserPrincipal(userId);
		PasswordCredential cimCredential = new PasswordCredential(thePassword);
		
		// Log onto the server and open control file
		// When we attempt to connect via a protocol, save the exception if it fails. At the end, use the last protocol exception for reporting
		NSSClientException cimomProtocolException = null;
		Throwable ncpC6ProtocolException = null;
		NSSClientException jCIFSProtocolException = null;
		
		// Example: starting UNKNOWN, CIM fails and CIFS fails, so the type is still UNKNOWN,
		// equals the cached value, and the loop ends. Starting CIFS, the CIM block is skipped and
		// CIFS fails, so UNKNOWN differs from CIFS and a second pass tries both. There are never
		// more than two passes.
		while(true)
		{
			// Cache the protocolType so can check and see if changes - if it changes, then we got a different connection and can exit the while
			int currentProtocolType = protocolType;

			// Try CIM/XML
			if(protocolType == PROTOCOL_TYPE_CIMOM || protocolType == PROTOCOL_TYPE_UNKNOWN )
			{
				D.log("Trying CIM/XML protocol\n");
				try
				{
					cimomClient = new NSSAdminPluginClient(theServerIPAddress, cimUserPrinciple, cimCredential);
					this.client = cimomClient;
					openVirtualFile(theFileName, theFileType);
					// Recorded only after openVirtualFile has succeeded over this client.
					protocolType = PROTOCOL_TYPE_CIMOM;
					D.log("Connected using CIM/XML\n");
					break;
				}
				catch (NSSClientException nce1)
				{
					cimomProtocolException = nce1;
					protocolType = PROTOCOL_TYPE_UNKNOWN;

					int cimErrorCode = nce1.getErrorCode();

					D.log("Exception caught trying CIMOM protocol: " + cimErrorCode + "\n");
					
					// File access is required: no other protocol is tried
					if(cimErrorCode == 30602)
					{
						throw nce1;
					}		

				}
			}

			// Try CIFS
			if(protocolType == PROTOCOL_TYPE_CIFS || protocolType == PROTOCOL_TYPE_UNKNOWN )
			{
				D.log("Trying CIFS protocol\n");
				try
				{
					// CIFS uses the user name and password strings, not the CIM principal and
					// credential objects.
					jCIFSAdminPluginClient jclient = new jCIFSAdminPluginClient(theServerIPAddress, userId, thePassword);
					this.client = jclient;
					openVirtualFile(theFileName, theFileType);
					protocolType = PROTOCOL_TYPE_CIFS;

					D.log("Connected using CIFS");
					break;
				}
				catch (NSSClientException nce2)
				{
					jCIFSProtocolException = nce2;
					protocolType = PROTOCOL_TYPE_UNKNOWN;

					D.log("Exception caught trying CIFS protocol: " + nce2.getErrorCode() + "\n");
				}
			}	

			// We got through both protocols without a connection, so exit the endless while loop
			if(protocolType == currentProtocolType)
			{
				break;
			}
		}

		

		// If we failed to connect with each protocol accumulate the most recent exception for each protocol into one exception that we will report	
		if(protocolType == PROTOCOL_TYPE_UNKNOWN && filenameType == FILENAME_TYPE_UNKNOWN)
		{
			int errorCode = determineErrorTypeFromFileToUse(theFileType);
			NSSClientProtocolException pe = new NSSClientProtocolException(errorCode, VirtualFile.protocolType);
			pe.setCimomError(cimomProtocolException);
			pe.setNcpError(ncpC6ProtocolException); // not currently used
			pe.setCifsError(jCIFSProtocolException);
		
			throw pe;
		}	
		else if(protocolType == PROTOCOL_TYPE_UNKNOWN)
		{
			throw new NSSClientException(30501);
		}
	}

	/**
	 * Types without a case, including FILE_NSS_USER_CMD and FILE_NSS_FILE_CMD, give 30520.
	 */
	private int determineErrorTypeFromFileToUse(int theFileType)
	{
		int myErrorCode;
		
		switch(theFileType)
		{
			case NSSServer.FILE_MANAGE_CMD:
				myErrorCode = 30502; 
				break;
				
			case NSSServer.FILE_NDS_CMD:
				myErrorCode = 30503;
				break;
				
			case NSSServer.ARK_MANAGE_CMD:
				myErrorCode = 30530;
				break;

			case NSSServer.NSS_VERSION_FILE:
				myErrorCode = 30516;
				break;
				
			case NSSServer.NCS_CONFIG_CMD:
				myErrorCode = 30552;
				break;
				
			case NSSServer.NCS_MANAGE_CMD:
				myErrorCode = 30553;
				break;
				
			case NSSServer.NCS_REPORT_CMD:
				myErrorCode = 30554;
				break;
				
			case NSSServer.NCS_VERSION_FILE:
				myErrorCode = 30550;
				break;
				
			case NSSServer.BCC_VERSION_FILE:
				myErrorCode = 30556;
				break;
				
			case NSSServer.BCC_CONFIG_CMD:
				myErrorCode = 30558;
				break;
				
			case NSSServer.BCC_MANAGE_CMD:
				myErrorCode = 30559;
				break;
				
			default:
				myErrorCode = 30520;
				
				break;	
		}
			
		return myErrorCode;	
	}	
	
	/**
	 * Tries the prefixes "/_admin/", "/admin/" and "_admin:/" in that order, and stops trying
	 * styles once one opens. Both Linux prefixes record LINUX, so a server reached only through
	 * "/admin/" still has "/_admin/" tried first on every open.
	 */
	public void openVirtualFile(String theFileName, int theFileType) throws NSSClientException
	{				
		NSSClientException nssExcp = null;

		// Check: LINUX style filename
		if (filenameType == FILENAME_TYPE_LINUX || filenameType == FILENAME_TYPE_UNKNOWN )
		{
			nssExcp = null;

			try
			{
				client.open(VirtualFile.LINUX_ADMIN + theFileName);
				filenameType = FILENAME_TYPE_LINUX;
			}
			catch (NSSClientException nssExcp1)
			{
				// Reset the filenameType to UNKNOWN so the other styles are tried
				filenameType = FILENAME_TYPE_UNKNOWN;
				nssExcp = nssExcp1;
				D.log("Exception caught in open with Linux style file name: " + nssExcp1.getErrorCode() + "\n");
			}
		}

		// Check: LINUX2 style filename

		// Only check if nssExcp != null and filenameType == LINUX OR UNKNOWN
		if (nssExcp != null && (filenameType == FILENAME_TYPE_LINUX || filenameType == FILENAME_TYPE_UNKNOWN ))
		{
			D.log("openVirtualFile -Trying open with Linux2 style file name");

			try
			{	D.log("openVirtualFile - before client.open for Linux2\n");
				client.open(VirtualFile.LINUX_ADMIN2 + theFileName);
				// Mark Linux style as worthy
				filenameType = FILENAME_TYPE_LINUX;
				D.log("Opened using Linux2 style file name");
			}
			catch (NSSClientException nssExcp2)
			{
				// Mark file names as unknown and next time try a different name style
				filenameType = FILENAME_TYPE_UNKNOWN;
				nssExcp = nssExcp2;
				D.log("Exception caught in open with Linux2 style file name: " + nssExcp2.getErrorCode() + "\n");
			}
		}


		// Check: Netware style filename
		if (filenameType == FILENAME_TYPE_NETWARE || filenameType == FILENAME_TYPE_UNKNOWN )
		{
			// Clearing nssExcp means the 30602 check below sees only the NetWare attempt's error.
			// A Linux failure ahead of it is not reported.
			nssExcp = null;
			try
			{
				client.open(VirtualFile.NETWARE_ADMIN + theFileName);
				filenameType = FILENAME_TYPE_NETWARE;
			}
			catch (NSSClientException nce3)
			{
				filenameType = FILENAME_TYPE_UNKNOWN;
				nssExcp = nce3;
				D.log("openVirtualFile -Exception caught in open with NetWare style file name: " + nssExcp.getErrorCode());
			}
		}
		
		// File access is required: report it to the caller
		if (client instanceof NSSAdminPluginClient && 
			nssExcp != null && 	nssExcp.getErrorCode() == 30602)
		{
			throw nssExcp;
		}		

		// No file name style could be opened
		if (filenameType == FILENAME_TYPE_UNKNOWN )	
		{	
			throw new NSSClientException(30501); 
		}
	}	

	
	/**
	 * Close errors are logged and not thrown, so callers cannot tell whether the close succeeded.
	 */
	public void close()
	{
		try
		{
			client.close();
		}
		catch (NSSClientException e)
		{
			D.log("Virtual File - close - NSSClientException");
		}
	}
	
	
	/**
	 * One call returns at most MAX_BUFFER_SIZE bytes. Larger files need repeated calls until the
	 * EOF status.
	 */
	public NSSReadPackage read() throws NSSClientException
	{
		NSSReadPackage package1 = null;

		try
		{
			package1 = client.read((long)MAX_BUFFER_SIZE);
		}
		catch (NSSClientException e)
		{
			D.log("Exception caught in read: " + e + "\n");
			throw e;
		}
		
		return package1;
	}
	
	
	public void write(String theData) throws NSSClientException
	{
		client.write(theData);
	}
	
	
	/**
	 * If the seek fails, the write is not attempted.
	 */
	public void write(String theData, long thePosition) throws NSSClientException
	{
		setPosition(thePosition);
		
		// Perform write
		write(theData);
	}
	
	public NSSReadPackage query(String partnerData) throws NSSClientException
	{
		D.log("DEBUGSTORAGE : query is called");
		NSSReadPackage package1 = null;

		try
		{
			D.log("write buffer : " + LARGE_BUFFER+ "\n" + partnerData);

			package1 = client.query(partnerData, (long)LARGE_BUFFER);
		}
		catch (NSSClientException e)
		{
			D.log("Exception caught in query: " + e + "\n");
			throw e;
		}
		
		return package1;
	}

	
	public void setPosition(long position) throws NSSClientException
	{
		try
		{
			client.seek(position);
		}
		catch (NSSClientException e)
		{
			D.log("Exception caught in setPosition: "+ e+ "\n");
			throw e;
		}
	}
	
	
	public long getPosition() throws NSSClientException
	{
		long offset = -1;
		
		try
		{
			offset = client.getPosition();
		}
		catch (NSSClientException e)
		{
			D.log("Exception caught in getPosition: "+ e+ "\n");
			throw e;
		}
		
		return offset;
	}

	public int getProtocolType() 
	{
		return protocolType;
	}

	/**
	 * Static, so this changes the protocol tried first by every VirtualFile, not only this one.
	 */
	public void setProtocolType(int protocolType) 
	{
		VirtualFile.protocolType = protocolType;
	}		

}
