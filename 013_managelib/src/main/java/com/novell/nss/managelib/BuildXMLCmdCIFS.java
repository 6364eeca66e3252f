/*
 * Builds CIFS management requests as XML strings, sends each one to the server through the
 * inherited XMLWriteThenRead with NSSServer.FILE_MANAGE_CMD, and checks the reply. Each public
 * method follows the same path: it opens an NSSREQUEST element that wraps a CIFS element, which
 * wraps one command element, then appends any child elements, closes the three levels in reverse
 * order, sends the request, and walks down the reply to the CIFS element and the command element,
 * passing each to XMLCheckTagAndResult. Every tag name comes from an NSS.getXMLTag lookup by key.
 * The class keeps no fields, so calls do not depend on one another. In each method a 22100 error
 * code is replaced by a new exception with code 30400.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;

/**
 * <li> Builds XML commands
 * <li> Sends commands to *NSSD
 * <li> Checks returned XML and maintains any XML tag lists
 * <li> Passes data to the appropriate data object
 */
public class BuildXMLCmdCIFS extends BuildNSSManageCmd
{
	// a tag that has attribute = value
	private void addAttrEnabledTag(StringBuffer xmlBuffer,
									String xmlTagName,
									boolean enabled)
	{
		String value;
		

		// Chooses the text written into the attribute: true gives yes and false gives no. The text
		// is picked here so that every flag element in setServerConfiguration is written the same
		// way.
		if (enabled == true)
		{
			value = new String("yes");
		}
		else
		{
			value = new String("no");
		}
		// Appends one self-closed element whose only attribute is named by the ATR_ENABLED key.
		// For a tag name T, an attribute name A and enabled true, this appends <T A="yes"/>. There
		// is no closing tag because the element has no content.
		xmlBuffer.append(("<" +
				xmlTagName +
				" " +
				NSS.getXMLTag("ATR_ENABLED") +
				"=\"" +
				value +
				"\"/>"));
	}
	

	/**
	 * Adds a context to the list of contexts
	 * <p>
	 * 
	 * @param	server		The NetWare server connection information
	 * @param	context		The context to add
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
		 and the problem is that the NSS server may be down
	 * 
	 */
	public void addContext(NSSServer server, String context)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		
		// Opens the three nested levels: request, CIFS and the ADDCONTEXT command. The closers are
		// appended after the payload in reverse order, so the payload ends up inside the command
		// element.
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_ADDCONTEXT") +
									">"));
		// The single CONTEXT child carries the context text, which passes through escapeXMLText
		// before it is placed between the tags.
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_CONTEXT") +
					">" +
					escapeXMLText(context) +
					"</" +
					NSS.getXMLTag("TAG_CONTEXT") +
					">"));
		// Closes ADDCONTEXT, then CIFS, then NSSREQUEST. Any other order would leave the request
		// badly nested.
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_ADDCONTEXT") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// Sends the finished string and gets back the parsed root of the reply. Any
			// NSSException raised from here up to the return is handled by the catch below.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			String topTagName = NSS.getXMLTag("TAG_CIFS");
			
			// The reply is checked level by level, first the CIFS element and then the ADDCONTEXT
			// element inside it. The method reports success only by reaching the return without an
			// exception.
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			NSSXMLElement addcontextTag = cifsTag.getTagElement(NSS.getXMLTag("TAG_ADDCONTEXT"));
			XMLCheckTagAndResult(NSS.getXMLTag("TAG_ADDCONTEXT"), addcontextTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			// Client-side errors are rethrown unchanged, so only NSSException goes through the
			// error-code mapping below.
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			// A 22100 code is turned into a new exception with code 30400, and the original
			// exception object is not passed on. Any other code, for example 22103, is rethrown as
			// it came.
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end addContext

	
	/** Create the context list.
	 * 
	 */
	public void createContextList(NSSServer server)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// The command element is written self-closed, so this request carries no parameters and
		// only CIFS and NSSREQUEST still need closing tags.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_CREATECONTEXTLIST") +
										"/>"));
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// Same send-and-check path as addContext, but the reply is checked for the
			// CREATECONTEXTLIST command.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			// topTagName is reused for the command name, so the name passed to the check is the
			// same one used for the lookup.
			topTagName = NSS.getXMLTag("TAG_CREATECONTEXTLIST");
			NSSXMLElement createContextListTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, createContextListTag);

			// Nothing from the reply is returned; the caller only learns that neither level raised
			// an exception.
			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end createContextList()

	
	/**
	 * Creates a share
	 * <p>
	 * 
	 * @param	server		The NetWare server connection information.
	 * @param	serverNameX	For a cluster, the name of the cluster file server
	 *							that has the share. null if not a cluster.
	 * @param	shareName	The name of the share
	 * @param	path		The path
	 * @param	comment		The comment
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
		 and the problem is that the NSS server may be down

	 */
	public void createShare(NSSServer server, String serverNameX, String shareName, String path, String comment)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;

		// Opens request, CIFS and ADDSHARE. The children that follow must stay inside ADDSHARE,
		// before its closer is appended.
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_ADDSHARE") +
									">"));

		// The SERVER element is added only for a non-null, non-empty name. Both null and an empty
		// string leave it out of the request.
		if ( (serverNameX != null) && (serverNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
						NSS.getXMLTag("TAG_SERVER") +
						">" +
						serverNameX +
						"</" +
						NSS.getXMLTag("TAG_SERVER") +
						">"));
		}
		
		// Share name and path are written every time, after the optional SERVER element and before
		// the optional COMMENT, and both pass through escapeXMLText.
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">" +
					escapeXMLText(shareName) +
					"</" +
					NSS.getXMLTag("TAG_SHARENAME") +
					"><" +
					NSS.getXMLTag("TAG_PATHNAME") +
					">" +
					escapeXMLText(path) +
					"</" +
					NSS.getXMLTag("TAG_PATHNAME") +
					">"));
		
		// A null or empty comment leaves out the COMMENT element entirely instead of sending an
		// empty one.
		if ( (comment != null) && (comment.length() > 0) )
		{
			xmlBuffer.append(("<" +
						NSS.getXMLTag("TAG_COMMENT") +
						">" +
						escapeXMLText(comment) +
						"</" +
						NSS.getXMLTag("TAG_COMMENT") +
						">"));
		}
		
		// Closes the three levels in reverse order of opening.
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_ADDSHARE") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// The reply root is searched for CIFS, and CIFS is then searched for ADDSHARE.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			String cifsTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(cifsTagName);
			XMLCheckTagAndResult(cifsTagName, cifsTag);

			// Both levels go through XMLCheckTagAndResult, the CIFS element and the ADDSHARE
			// element under it, before the method returns.
			topTagName = NSS.getXMLTag("TAG_ADDSHARE");
			NSSXMLElement addShareTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, addShareTag);
			
			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			// Same mapping as the other commands: 22100 becomes a new 30400 exception, and every
			// other code is rethrown.
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end createShare()

	
	/**
	 * To delete a context from the list of contexts
	 * <p>
	 *  
	 * @param	server		The NetWare server connection information
	 * 
	 * @param	context		The context to delete
	 * 
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
		 and the problem is that the NSS server may be down
	 * 
	 */
	public void deleteContext(NSSServer server, String context)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Same request shape as addContext, but the REMOVECONTEXT command wraps the CONTEXT
		// element.
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_REMOVECONTEXT") +
									">"));
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_CONTEXT") +
					">" +
					context +
					"</" +
					NSS.getXMLTag("TAG_CONTEXT") +
					">"));
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_REMOVECONTEXT") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// The reply is checked at the CIFS level first, then at REMOVECONTEXT.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_REMOVECONTEXT");
			NSSXMLElement removeContextTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, removeContextTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			// Connection failures are reported with code 30400, and other codes are rethrown
			// unchanged.
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end deleteContext()

	
	/**
	 * Delete the share
	 * <p>
	 * 
	 * @param	server		The NetWare server connection information
	 * @param	serverNameX	For a cluster, the name of the cluster file server
	 *							that has the share. null if not a cluster.
	 * @param	shareName	The share name
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
		 and the problem is that the NSS server may be down
	 */
	public void deleteShare(NSSServer server, String serverNameX, String shareName)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Opens request, CIFS and REMOVESHARE. The optional SERVER element and the share name go
		// between these opening tags and their closers.
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_REMOVESHARE") +
									">"));
		// SERVER is sent only for a non-null, non-empty name, the same rule as in createShare.
		if ( (serverNameX != null) && (serverNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SERVER") +
					">" +
					serverNameX +
					"</" +
					NSS.getXMLTag("TAG_SERVER") +
					">"));
		}
		// Only the share name says what to remove; no path or comment is sent with this command.
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">" +
					shareName +
					"</" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">"));
		
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_REMOVESHARE") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// Sends the request, then checks CIFS and REMOVESHARE in that order.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_REMOVESHARE");
			NSSXMLElement removeShareTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, removeShareTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end deleteShare()

	
	/** Get the status of the context list creation.
	 * 
	 */
	public NSSXMLElement getCreateContextListStatus(NSSServer server)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// A parameterless status query: the command element is self-closed, so only CIFS and
		// NSSREQUEST get closing tags.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_GETCREATECONTEXTLISTSTATUS") +
										"/>"));
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// The reply goes through the same two-level lookup and check as the other commands.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_GETCREATECONTEXTLISTSTATUS");
			NSSXMLElement getCreateContextListStatusTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, getCreateContextListStatusTag);

			// Returns the checked command element itself, and the caller reads whatever status
			// data the reply placed inside it.
			return getCreateContextListStatusTag;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end getCreateContextListStatus()

	
	/** Determine the import Windows users status
	 * 
	 */
	public NSSXMLElement getImportWindowsUsersStatus(NSSServer server)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Same self-closed, parameterless shape as getCreateContextListStatus, with the
		// GETIMPORTWINDOWSUSERSSTATUS command.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_GETIMPORTWINDOWSUSERSSTATUS") +
										"/>"));
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_GETIMPORTWINDOWSUSERSSTATUS");
			NSSXMLElement getImportWindowsUsersStatusTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, getImportWindowsUsersStatusTag);

			// Returns the checked command element for the caller to read.
			return getImportWindowsUsersStatusTag;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end getImportWindowsUsersStatus()

	
	/** Determine the CIFS configuration
	 * 
	 */
	public NSSXMLElement getServerConfiguration(NSSServer server, String cifsServerNameX)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// The command element is opened rather than self-closed, so an optional SERVER child can
		// be placed inside it.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_GETSERVERCONFIGURATION") +
										">"));
		// With a null or empty name no SERVER child is sent, and the command element stays empty
		// between its tags.
		if ( (cifsServerNameX != null) && (cifsServerNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
						NSS.getXMLTag("TAG_SERVER") +
						">" +
						cifsServerNameX +
						"</" +
						NSS.getXMLTag("TAG_SERVER") +
						">"));
		}
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_GETSERVERCONFIGURATION") +
					"></" +
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") + ">"));
		
		try
		{
			// Sends the request, then checks CIFS and GETSERVERCONFIGURATION in that order.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_GETSERVERCONFIGURATION");
			NSSXMLElement getServerConfigurationTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, getServerConfigurationTag);

			// Returns the checked command element, which holds the configuration data from the
			// reply.
			return getServerConfigurationTag;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end getServerConfiguration()

	
	/**
	 * Determine the share's properties
	 * <p>
	 * 
	 * @param	server		The NetWare server connection information.
	 * @param	serverNameX	For a cluster, the name of the cluster file server
	 *							that has the share. null if not a cluster.
	 * @param	shareName	The name of the share
	 * @return	The properties of the share
	 */
	public NSSXMLElement getShareProperties(NSSServer server, String serverNameX, String shareName)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Opens request, CIFS and GETSHAREPROPERTIES. The SERVER and SHARENAME children follow
		// inside the command element.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_GETSHAREPROPERTIES") +
										">"));
		// SERVER is added only for a non-null, non-empty name.
		if ( (serverNameX != null) && (serverNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
						NSS.getXMLTag("TAG_SERVER") +
						">" +
						serverNameX +
						"</" +
						NSS.getXMLTag("TAG_SERVER") +
						">"));
		}
		// The share name is written every time and names the share whose properties are requested.
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">" +
					shareName +
					"</" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">"));

		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_GETSHAREPROPERTIES") +
					"></" +
					NSS.getXMLTag("TAG_CIFS") +
					"></" + 
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_GETSHAREPROPERTIES");
			NSSXMLElement getShareProperiesTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, getShareProperiesTag);

			// Goes one level deeper than the other getters: the SHAREINFO element inside
			// GETSHAREPROPERTIES is checked and returned, not the command element.
			topTagName = NSS.getXMLTag("TAG_SHAREINFO");
			NSSXMLElement shareInfoTag = getShareProperiesTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, shareInfoTag);
			return shareInfoTag;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end getShareProperties()

	/** Import the Windows users
	 * 
	 */
	public void importWindowsUsers(NSSServer server)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Self-closed command with no parameters, like the other parameterless CIFS requests.
		xmlBuffer = new StringBuffer(("<" +
										NSS.getXMLTag("TAG_NSSREQUEST") +
										"><" +
										NSS.getXMLTag("TAG_CIFS") +
										"><" +
										NSS.getXMLTag("TAG_IMPORTWINDOWSUSERS") +
										"/>"));
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_IMPORTWINDOWSUSERS");
			NSSXMLElement ImportWindowsUsersTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, ImportWindowsUsersTag);

			// Returns nothing once the CIFS and IMPORTWINDOWSUSERS levels have both passed their
			// checks.
			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end importWindowsUsers()

	
	/**
	 * Lists the Contexts
	 * <p>
	 * 
	 * @param	server		The NetWare server connection information..
	 * @return	A list(ArrayList) of Context names(String)
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
	 	 and the problem is that the NSS server may be down
	 */
	public ArrayList listContexts(NSSServer server)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		NSSXMLElement cifsTag;
		// The list starts empty and is returned as it is when the reply holds no matching
		// elements, so callers get an empty list and never null.
		ArrayList list = new ArrayList ();
		NSSXMLTagList tagList[] = new NSSXMLTagList[]
		{
			new NSSXMLTagList ("TAG_CONTEXT", 4)
		};
		
		// The whole request is built in one expression because it has no parameters, and the
		// LISTCONTEXTS element is self-closed.
		xmlBuffer = (new StringBuffer("<"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ "><"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "><"
									+ NSS.getXMLTag("TAG_LISTCONTEXTS")
									+ "/></"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "></"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ ">"));
		
		try
		{
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			// cifsTag is declared outside the try so that its children can be read after the error
			// handling has finished.
			cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			// Only the lookup and check sit inside the try. Errors while reading the list further
			// down are not mapped.
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
		
		// The tag returned by cifsTag.getNextTag() is used only if it is named LISTCONTEXTS; if it
		// is null or has another name, the empty list is returned. This element is matched by name
		// and is not passed to XMLCheckTagAndResult.
		NSSXMLElement listContextsTag = cifsTag.getNextTag();
		if (listContextsTag != null)
		{
			if (listContextsTag.getTagName().equals(NSS.getXMLTag("TAG_LISTCONTEXTS")) == true)
			{
				NSSXMLElement itemTag;
				// Calls getNextTag repeatedly until it returns null. Each CONTEXT element adds its
				// text value, and elements with any other name are skipped. For children CONTEXT
				// a, X b and CONTEXT c the result is [a, c].
				while ((itemTag = listContextsTag.getNextTag()) != null)
				{
					if (itemTag.getTagName().equals(NSS.getXMLTag("TAG_CONTEXT")) == true)
						list.add(itemTag.getTagValue());
				}
			}
		}
		
		return list;
	} // end listContexts()
	
	/**	returns list of users that have been imported.
	 * 
	 */
	public ArrayList listImportedUsers(NSSServer server)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		NSSXMLElement cifsTag;
		// The list starts empty and is returned unchanged when nothing matches.
		ArrayList list = new ArrayList ();
		NSSXMLTagList tagList[] = new NSSXMLTagList[]
		{
			new NSSXMLTagList ("TAG_USERNAME", 4)
		};
		
		// Single-expression request with a self-closed LISTIMPORTEDUSERS command.
		xmlBuffer = (new StringBuffer("<"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ "><"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "><"
									+ NSS.getXMLTag("TAG_LISTIMPORTEDUSERS")
									+ "/></"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "></"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ ">"));
		
		try
		{
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			// cifsTag stays in scope after the try, so the user names can be read below it.
			cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
		
		// The tag from cifsTag.getNextTag() is read only if it is named LISTIMPORTEDUSERS;
		// otherwise, or when it is null, the empty list is returned.
		NSSXMLElement listImportedUsersTag = cifsTag.getNextTag();
		if (listImportedUsersTag != null)
		{
			if (listImportedUsersTag.getTagName().equals(NSS.getXMLTag("TAG_LISTIMPORTEDUSERS")) == true)
			{
				NSSXMLElement itemTag;
				// Each USERNAME element adds its text value, and other names are skipped. For
				// children USERNAME u1, X, USERNAME u2 the result is [u1, u2].
				while ((itemTag = listImportedUsersTag.getNextTag()) != null)
				{
					if (itemTag.getTagName().equals(NSS.getXMLTag("TAG_USERNAME")) == true)
						list.add(itemTag.getTagValue());
				}
			}
		}
		
		return list;
	} // end listImportedUsers()
	
	/**
	 * Lists the CIFS shares on a particular NSS Server
	 * <p>
	 * 
	 * @param	session		The session whose connection state is cleared if the service does not exist.
	 * @param	server		The NetWare server connection information.
	 * @param	cifsServerNameX	the name of the share server
	 * @return	A list(ArrayList) of CIFS Share names(String)
	 * @exception	NSSClientException If an internal error occurs
	 * @exception	NSSException If the errorCode = 22100
		 and the problem is that the NSS server may be down
	 */
	public ArrayList listServerShares(NSSSession session, NSSServer server, String cifsServerNameX)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		NSSXMLElement listSharesTag;
		// Collects share names and is returned even when no SHAREINFO elements arrive.
		ArrayList list = new ArrayList ();
		NSSXMLTagList tagList[] = new NSSXMLTagList[]
		{
			new NSSXMLTagList ("TAG_SHARENAME", 4)
		};
		
		xmlBuffer = (new StringBuffer("<"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ "><"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "><"
									+ NSS.getXMLTag("TAG_LISTSHARES")
									+ ">"));
		// SERVER is sent only for a non-null, non-empty name, and LISTSHARES is opened rather than
		// self-closed so that it can hold it.
		if ( (cifsServerNameX != null) && (cifsServerNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SERVER") +
					">" +
					cifsServerNameX +
					"</" +
					NSS.getXMLTag("TAG_SERVER") +
					">"));
		}	
		xmlBuffer.append(("</" +
			NSS.getXMLTag("TAG_LISTSHARES") + 
			"></" +
			NSS.getXMLTag("TAG_CIFS") +
			"></" +
			NSS.getXMLTag("TAG_NSSREQUEST") +
			">"));
		
		try
		{
			// Sends the request, then checks the CIFS level.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			// Unlike listContexts, the LISTSHARES element is looked up with getTagElement and
			// passed through XMLCheckTagAndResult before its children are read.
			topTagName = NSS.getXMLTag("TAG_LISTSHARES");
			listSharesTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, listSharesTag);

		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else if (errorCode == 22103) // SERVICE_DONT_EXIST
			{
				// Clears the session's connect state, its selected server and its server, in that
				// order, then rethrows the original exception unchanged.
				session.clearConnect();
				session.clearSelectServer();
				session.clearServer();
				throw (e);
			}
			else
				throw (e);
		}
		
		NSSXMLElement tag;
		// Each SHAREINFO element gives at most one name: the tag returned by getNextTag on that
		// SHAREINFO is added only if it is named SHARENAME. For example, SHAREINFO holding
		// SHARENAME docs first adds docs, while a SHAREINFO whose first returned tag has another
		// name adds nothing.
		while ((tag = listSharesTag.getNextTag()) != null)
		{
			if (tag.getTagName().equals(NSS.getXMLTag("TAG_SHAREINFO")) == true)
			{
				tag = tag.getNextTag();
				if (tag.getTagName().equals(NSS.getXMLTag("TAG_SHARENAME")) == true)
				{
					list.add(tag.getTagValue());
				}
			}
		}
		
		return list;
	} // end listServerShares()
	
	/** Modify a context in the list of contexts
	 * 
	 */
	public void modContext(NSSServer server, String find, String replace)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// The CONTEXT element here wraps a FIND and REPLACE pair instead of holding text, so four
		// levels are open before the payload.
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_MODIFYCONTEXT") +
									"><" +
									NSS.getXMLTag("TAG_CONTEXT") +
									">"));
		// FIND is written first and REPLACE second, and both are written every time and pass
		// through escapeXMLText.
		xmlBuffer.append(("<" + NSS.getXMLTag("TAG_FIND") + ">" + escapeXMLText(find) + "</" + NSS.getXMLTag("TAG_FIND") + ">" +
					"<" + NSS.getXMLTag("TAG_REPLACE") + ">" + escapeXMLText(replace) + "</" + NSS.getXMLTag("TAG_REPLACE") + ">"));
		// Closes CONTEXT, MODIFYCONTEXT, CIFS and NSSREQUEST, the reverse of the opening order.
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_CONTEXT") +
					"></" + 
					NSS.getXMLTag("TAG_MODIFYCONTEXT") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// The reply is checked at the CIFS level and then at MODIFYCONTEXT.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_MODIFYCONTEXT");
			NSSXMLElement modifyContextTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, modifyContextTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end modContext()


	
	/**
	 * 
	 * Modify the share
	 *  
	 */
	public void modShare(NSSServer server, String serverNameX, String shareName, String newShareNameX,
						String pathNameX, String commentX)
	throws NSSClientException, NSSException
	{
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		xmlBuffer = new StringBuffer(("<" + 
									NSS.getXMLTag("TAG_NSSREQUEST") +
									"><" + 
									NSS.getXMLTag("TAG_CIFS") +
									"><" +
									NSS.getXMLTag("TAG_MODIFYSHARE") +
									">"));
		// SERVER is added only for a non-null, non-empty name.
		if ( (serverNameX != null) && (serverNameX.length() > 0) )
		{
			xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SERVER") +
					">" +
					serverNameX +
					"</" +
					NSS.getXMLTag("TAG_SERVER") +
					">"));
		}
		// shareName picks out the share and is sent every time. The three optional fields after it
		// carry only the values that were supplied.
		xmlBuffer.append(("<" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">" +
					escapeXMLText(shareName) +
					"</" +
					NSS.getXMLTag("TAG_SHARENAME") +
					">"));
		
		// Only null leaves an element out here. An empty string still sends an empty NEWSHARENAME,
		// unlike SERVER, which is dropped when it is empty.
		if (newShareNameX != null)
		{
			xmlBuffer.append(("<" +
				NSS.getXMLTag("TAG_NEWSHARENAME") +
				">" +
				newShareNameX +
				"</" +
				NSS.getXMLTag("TAG_NEWSHARENAME") +
				">"));

		}
		
		// A non-null path, even an empty one, is sent as PATHNAME.
		if (pathNameX != null)
		{
			xmlBuffer.append(("<" +
				NSS.getXMLTag("TAG_PATHNAME") +
				">" +
				pathNameX +
				"</" +
				NSS.getXMLTag("TAG_PATHNAME") +
				">"));

		}
		
		// A non-null commentX, including an empty string, is sent as COMMENT, while null leaves it
		// out. In createShare, by contrast, an empty comment is dropped.
		if ( commentX != null )
		{
			xmlBuffer.append(("<" +
						NSS.getXMLTag("TAG_COMMENT") +
						">" +
						commentX +
						"</" +
						NSS.getXMLTag("TAG_COMMENT") +
						">"));
		}
		
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_MODIFYSHARE") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// Sends the request, then checks CIFS and MODIFYSHARE in that order.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_MODIFYSHARE");
			NSSXMLElement modifyShareTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, modifyShareTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end modShare()

	/** Set the CIFS configuration
	 * 
	 */
	public void setServerConfiguration(NSSServer server, String cifsServerNameX,
										String cifsServerNamex, String commentX, String winsIpAddressX,
										String authModeX, String groupNameX, String pdcNameX,
										String pdcIpAddressX,
										int iDfs, int iOplocks, int iLoginScripts, int iServerStatus)
	throws NSSClientException, NSSException
	{	
		StringBuffer xmlBuffer;
		NSSXMLElement topTag;
		String topTagName;
		
		// Opens request, CIFS and SETSERVERCONFIGURATION. Every setting below is appended inside
		// the command element.
		xmlBuffer = new StringBuffer(("<"
									+ NSS.getXMLTag("TAG_NSSREQUEST")
									+ "><"
									+ NSS.getXMLTag("TAG_CIFS")
									+ "><"
									+ NSS.getXMLTag("TAG_SETSERVERCONFIGURATION")
									+ ">"));
		
		// Two parameters differ only in case: cifsServerNameX goes into SERVER, and
		// cifsServerNamex into CIFSSERVERNAME further down.
		if ( (cifsServerNameX != null) && (cifsServerNameX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_SERVER")
								+ ">"
								+ cifsServerNameX
								+ "</"
								+ NSS.getXMLTag("TAG_SERVER")
								+ ">"));
		}
		
		if ( (cifsServerNamex != null) && (cifsServerNamex.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_CIFSSERVERNAME")
								+ ">"
								+ escapeXMLText(cifsServerNamex)
								+ "</"
								+ NSS.getXMLTag("TAG_CIFSSERVERNAME")
								+ ">"));
		}

		// Each string setting from here on is sent only if it is non-null and non-empty, so null
		// or an empty string leaves that setting out of the request.
		if ( (commentX != null) && (commentX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_COMMENT")
								+ ">"
								+ escapeXMLText(commentX)
								+ "</"
								+ NSS.getXMLTag("TAG_COMMENT")
								+ ">"));
		}

		if ( (winsIpAddressX != null) && (winsIpAddressX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_WINSIPADDRESS")
								+ ">"
								+ escapeXMLText(winsIpAddressX)
								+ "</"
								+ NSS.getXMLTag("TAG_WINSIPADDRESS")
								+ ">"));
		}
		
		// The auth mode is lowercased before escaping, so authModeX ABC is sent as abc.
		if ( (authModeX != null) && (authModeX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_AUTHMODE")
								+ ">"
								+ escapeXMLText(authModeX.toLowerCase())
								+ "</"
								+ NSS.getXMLTag("TAG_AUTHMODE")
								+ ">"));
		}
		
		if ( (groupNameX != null) && (groupNameX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_GROUPNAME")
								+ ">"
								+ escapeXMLText(groupNameX)
								+ "</"
								+ NSS.getXMLTag("TAG_GROUPNAME")
								+ ">"));
		}

		if ( (pdcNameX != null) && (pdcNameX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_PDCNAME")
								+ ">"
								+ escapeXMLText(pdcNameX)
								+ "</"
								+ NSS.getXMLTag("TAG_PDCNAME")
								+ ">"));
		}

		if ( (pdcIpAddressX != null) && (pdcIpAddressX.length() > 0) )
		{
			xmlBuffer.append(("<"
								+ NSS.getXMLTag("TAG_PDCIPADDRESS")
								+ ">"
								+ escapeXMLText(pdcIpAddressX)
								+ "</"
								+ NSS.getXMLTag("TAG_PDCIPADDRESS")
								+ ">"));
		}

		// Each int flag has three states: 1 writes the element with yes, 0 writes it with no, and
		// any other value such as -1 leaves the element out, so that setting is not sent.
		if ( iDfs == 1 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_DFS"), true);
		}
		else if ( iDfs == 0 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_DFS"), false);
		}
		
		// The flags are written in the order DFS, login scripts, oplocks, online status. This
		// differs from the parameter order, where oplocks comes before login scripts.
		if ( iLoginScripts == 1 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_LOGINSCRIPTS"), true);
		}
		else if ( iLoginScripts == 0 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_LOGINSCRIPTS"), false);
		}
		
		if ( iOplocks == 1 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_OPLOCKS"), true);
		}
		else if ( iOplocks == 0 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_OPLOCKS"), false);
		}
		
		// iServerStatus is written as the ISONLINE element, using the same three-state rule.
		if ( iServerStatus == 1 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_ISONLINE"), true);
		}
		else if ( iServerStatus == 0 )
		{
			addAttrEnabledTag(xmlBuffer, NSS.getXMLTag("TAG_ISONLINE"), false);
		}
		
		// Closes the command, CIFS and request levels after all the optional settings.
		xmlBuffer.append(("</" + 
					NSS.getXMLTag("TAG_SETSERVERCONFIGURATION") +
					"></" + 
					NSS.getXMLTag("TAG_CIFS") +
					"></" +
					NSS.getXMLTag("TAG_NSSREQUEST") +
					">"));
		
		try
		{
			// Sends the request, then checks CIFS and SETSERVERCONFIGURATION. Nothing is returned
			// on success.
			topTag = XMLWriteThenRead(server, NSSServer.FILE_MANAGE_CMD, xmlBuffer.toString());
			topTagName = NSS.getXMLTag("TAG_CIFS");
			
			NSSXMLElement cifsTag = topTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, cifsTag);

			topTagName = NSS.getXMLTag("TAG_SETSERVERCONFIGURATION");
			NSSXMLElement setServerConfigurationTag = cifsTag.getTagElement(topTagName);
			XMLCheckTagAndResult(topTagName, setServerConfigurationTag);

			return;
		} // endtry
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException e)
		{
			int errorCode = e.getErrorCode();
			if (errorCode == 22100)		// SERVICE_CONNECT_FAILED
				throw (new NSSException(30400));	// NSS_SERVER_NOT_ACTIVE
			else
				throw (e);
		}
	} // end setServerConfiguration

} // end class BuildXMLCmdCIFS
