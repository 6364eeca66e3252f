/*
 * Sends XML command requests to a server through a VirtualFile opened with the session's
 * authentication broker, and parses replies into NSSXMLElement trees. XMLWriteThenRead writes a
 * request and reads the reply, either in chunked reads or with a single query call that falls back
 * to reads. XMLRead only reads, and ProcessCmd chains a command object's buildRequestBuffer, the
 * round trip and processReply. Each open stores the file's protocol type, or the exception's
 * client type on failure, in the shared NSSLibSession, and the file is closed in finally. A
 * session must be set before any I/O call, since the no-argument constructor leaves it null.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.nss.pluginClient.NSSAdminPluginClient;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSReadPackage;
import com.novell.nss.pluginClient.NSSServer;
import com.novell.nss.pluginClient.VirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class NSSLibManageCmd
{
	/**
	 * Supplies the authentication broker and receives the protocol type after each open.
	 */
	private NSSLibSession nssLibSession;

	/* constructor */
	public NSSLibManageCmd(NSSLibSession pcSession)
	{
		nssLibSession = pcSession;
	}

	public NSSLibManageCmd()
	{
		nssLibSession = null;
	}

	/**
	 * Uses the chunked read path rather than query.
	 */
	public NSSXMLElement XMLWriteThenRead(NSSServer server, int openFlags, String requestString)
	throws NSSClientException, NSSLibException
	{
		return XMLWriteThenRead(server, openFlags, requestString, false);
	}

	public NSSXMLElement XMLWriteThenRead(NSSServer server, int openFlags, String requestString, boolean useQuery)
	throws NSSClientException, NSSLibException
	{
		StringBuffer xmlResponse = new StringBuffer();
		VirtualFile insfile = null;
		NSSXMLElement incomingObj = null;

		AuthenticationBroker authBroker = nssLibSession.getAuthBroker();

		try
		{
			insfile = server.getFile(authBroker, openFlags);
		}
		catch (NSSClientException cmde)
		{
			System.out.println("Unable to get/open file in XMLWriteThenRead\n");

			// Even when the open fails, the client type from the exception is recorded before
			// rethrowing.
			int protocolType = cmde.getClientType();

			nssLibSession.setProtocolType(protocolType);
			throw cmde;
		}

		int protocolType = insfile.getProtocolType();

		nssLibSession.setProtocolType(protocolType);

		try
		{
			if (useQuery == true)
			{
				D.log("DEBUGSTORAGE : calling query");
				try
				{
					// doQuery appends nothing before its query call or null check can throw, so
					// xmlResponse is still empty if the read fallback below runs.
					doQuery(requestString, xmlResponse, insfile);
				}
				catch (Exception ex)
				{
					D.log("Exception with doQuery : " + ex.getMessage());
					// The exception text picks the outcome: CIM_ERR_NOT_SUPPORTED or
					// CIM_ERR_METHOD_NOT_FOUND retries with doRead, and CIM_ERR_FAILED becomes the
					// fixed code 30677. Any other exception is rethrown, and the outer handler
					// wraps it unless it is a client or library exception.
					if (ex.toString().contains("CIM_ERR_NOT_SUPPORTED") || ex.toString().contains("CIM_ERR_METHOD_NOT_FOUND"))
					{
						D.log("CIM_ERR_NOT_SUPPORTED, may be oes2 server, trying doRead instead of doReadLarge");
						doRead(requestString, xmlResponse, insfile);
					}
					else if (ex.toString().contains("CIM_ERR_FAILED"))
					{
						throw new NSSClientException(30677);
					}
					else
					{
						throw ex;
					}

				}
			}
			else
			{
				doRead(requestString, xmlResponse, insfile);
			}

			// The parsed reply is validated through NSSLib before it is returned.
			incomingObj = new NSSXMLElement(xmlResponse);
			NSSLib.XMLCheckTagAndResult(incomingObj.getTagName(), incomingObj);
		}
		catch (NSSClientException cmde)
		{
			System.out.println("writeThenRead - Error NSSClientException\n");
			cmde.printStackTrace();
			throw cmde;
		}
		catch (NSSLibException libe)
		{
			System.out.println("writeThenRead - Error NSSLibException\n");
			libe.printStackTrace();
			throw libe;
		}
		catch (Exception ex)
		{
			System.out.println("writeThenRead - Error Exception");
			ex.printStackTrace();
			// Client and library exceptions pass through unchanged; any other exception becomes
			// the fixed code 30509.
			throw new NSSClientException(30509);
		}
		finally
		{
			// insfile is non-null here because a failed open already threw before this try.
			insfile.close();
		}
		return incomingObj;
	}

	/**
	 * Writes a virtualIO header declaring a "command" datastream and then the request, both at
	 * offset 0. It then rewinds and collects read packages until READ_EOF.
	 */
	private void doRead(String requestString, StringBuffer xmlResponse, VirtualFile insfile) throws NSSClientException,
					UnsupportedEncodingException
	{
		// write the request to the virtual file
		insfile.write(new String("<virtualIO><datastream name=\"command\"/></virtualIO>"), 0);
		insfile.write(requestString, 0);

		insfile.setPosition(0);

		byte[] buf;
		long prevPosition = 0;
		boolean done = false;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		while (!done)
		{
			buf = new byte[0x1000];
			NSSReadPackage nssrp = insfile.read();
			if (nssrp == null)
			{
				System.out.println("NSSAdminPluginClient returned a null readReturnPackage object");
				throw new NSSClientException(30604);
			}
			// The EOF package's buffer is still appended, because the loop body continues after
			// done is set.
			if (nssrp.getRetCode() == NSSAdminPluginClient.READ_EOF)
			{
				done = true;
			}
			buf = nssrp.getBuffer();
			long temp = insfile.getPosition();

			bytes.write(buf, 0, buf.length);
			prevPosition = temp;
		}
		// The bytes are decoded once at the end, so a UTF-8 character split across two packages
		// still decodes correctly.
		xmlResponse.append(new String(bytes.toByteArray(), "UTF8"));
	}

	/**
	 * A single query call returns the whole reply in one package.
	 */
	private void doQuery(String requestString, StringBuffer xmlResponse, VirtualFile insfile)
					throws NSSClientException, UnsupportedEncodingException
	{

		byte[] buf = new byte[0x100000];
		NSSReadPackage nssrp = insfile.query(requestString);

		if (nssrp == null)
		{
			System.out.println("NSSAdminPluginClient returned a null readReturnPackage object");
			throw new NSSClientException(30604);
		}
		D.log("DEBUGSTORAGE : read something from query");
		buf = nssrp.getBuffer();
		xmlResponse.append(new String(buf, "UTF8"));
	}

	/**
	 * Uses the same open and read loop as doRead but writes nothing. It does not check the result
	 * tag, and it wraps unexpected exceptions as code 30508.
	 */
	public NSSXMLElement XMLRead(NSSServer server, int openFlags) throws NSSClientException

	{
		StringBuffer xmlResponse = new StringBuffer();
		VirtualFile insfile = null;
		NSSXMLElement incomingObj = null;
		AuthenticationBroker authBroker = nssLibSession.getAuthBroker();

		try
		{
			insfile = server.getFile(authBroker, openFlags);
		}
		catch (NSSClientException cmde)
		{
			System.out.println("Unable to get/open file in XMLRead\n");

			int protocolType = cmde.getClientType();

			nssLibSession.setProtocolType(protocolType);
			throw cmde;
		}

		int protocolType = insfile.getProtocolType();

		nssLibSession.setProtocolType(protocolType);

		try
		{
			insfile.setPosition(0);

			byte[] buf;
			long prevPosition = 0;
			boolean done = false;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while (!done)
			{
				buf = new byte[0x1000];
				NSSReadPackage nssrp = insfile.read();
				if (nssrp == null)
				{
					System.out.println("NSSAdminPluginClient returned a null readReturnPackage object");
					throw new NSSClientException(30604);
				}
				if (nssrp.getRetCode() == NSSAdminPluginClient.READ_EOF)
				{
					done = true;
				}
				buf = nssrp.getBuffer();

				long temp = insfile.getPosition();

				bytes.write(buf, 0, buf.length);
				prevPosition = temp;
			}
			xmlResponse.append(new String(bytes.toByteArray(), "UTF8"));
			incomingObj = new NSSXMLElement(xmlResponse);
		}
		catch (NSSClientException cmde)
		{
			System.out.println("XMLRead - Error NSSLibException\n");
			cmde.printStackTrace();
			throw cmde;
		}
		catch (Exception ex)
		{
			System.out.println("XMLRead - Error Exception");
			ex.printStackTrace();
			throw new NSSClientException(30508);
		}
		finally
		{
			insfile.close();
		}
		return incomingObj;
	}

	/**
	 * The root tag must equal name, and a missing result element counts as success. A non-numeric
	 * or missing value gives 30105, because parseInt throws NumberFormatException even for null.
	 * Any nonzero result gives 21702, so "5" also yields 21702.
	 */
	public void XMLCheckOptionalTagAndResult(String name, NSSXMLElement incomingObj)
			throws NSSLibException
	{
		if ((incomingObj == null) || (incomingObj.getTagName() == null)
				|| !incomingObj.getTagName().equals(name))
		{
			throw new NSSLibException(21702);
		}

		// a reply without a result tag is treated as success
		NSSXMLElement result = incomingObj.getTagElement(NSSLib
				.getXMLTag("TAG_RESULT"));

		if (result == null)
		{
			return;
		}

		String resultValue = result.getTagAttribute(NSSLib
				.getXMLTag("TAG_VALUE"));

		int resultInt = 0;
		try
		{
			resultInt = Integer.parseInt(resultValue);

		}
		catch (java.lang.NumberFormatException ex)
		{
			throw new NSSLibException(30105);
		}

		if (resultInt != 0)
		{
			throw new NSSLibException(21702);
		}

	}

	/**
	 * Same checks as the optional variant, except that a nonzero result is thrown as its own code:
	 * value "5" yields NSSLibException(5).
	 */
	public void XMLCheckTagAndResult(String name, NSSXMLElement incomingObj)
			throws NSSLibException
	{
		if ((incomingObj == null) || (incomingObj.getTagName() == null)
				|| !incomingObj.getTagName().equals(name))
		{
			throw new NSSLibException(21702);
		}

		// a reply without a result tag is treated as success
		NSSXMLElement result = incomingObj.getTagElement(NSSLib
				.getXMLTag("TAG_RESULT"));

		if (result == null)
		{
			return;
		}

		String resultValue = result.getTagAttribute(NSSLib
				.getXMLTag("TAG_VALUE"));

		int resultInt = 0;
		try
		{
			resultInt = Integer.parseInt(resultValue);

		}
		catch (java.lang.NumberFormatException ex)
		{
			throw new NSSLibException(30105);
		}

		if (resultInt != 0)
		{
			throw new NSSLibException(resultInt);
		}

	}

	/**
	 * Builds the request, runs the round trip, then hands the reply to processReply; each
	 * exception is rethrown unchanged.
	 */
	public void ProcessCmd(int openFlags, NSSServer server,
			NSSLibProcessXMLCmd processCmd) throws NSSClientException,
			NSSLibException, Exception
	{
		try
		{
			String requestString = processCmd.buildRequestBuffer();
			NSSXMLElement incomingObj = XMLWriteThenRead(server, openFlags, requestString);
			processCmd.processReply(incomingObj);
		}
		catch (NSSClientException cmde)
		{
			throw cmde;
		}
		catch (NSSLibException cmde)
		{
			throw cmde;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	public NSSLibSession getNSSLibSession()
	{
		return nssLibSession;
	}

	public void setNSSLibSession(NSSLibSession pcSession)
	{
		this.nssLibSession = pcSession;
	}

}
