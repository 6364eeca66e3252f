package com.novell.nss.pluginClient;

import com.novell.emframe.dev.D;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Holds at most one admin session at a time. open must succeed before read, write, seek,
 * getPosition or query, because they all address the session through cop. close also closes the
 * CIM client, so the object cannot be used again afterwards.
 */
public class NSSAdminPluginClient extends AdminPluginClient {
	private CIMObjectPath cop = null;
	private CIMClient client;
	private CIMObjectPath adminVolCop;
	private CIMClass nssClass;
	private String ADMIN_VOLUME_CIM_CLASS = "Novell_NSS_AdminSession";
        private static String HTTPS_STRING = "https://";
        private static String HTTPS_PORT = ":5989";

	/** connects to the CIMOM of the given server over HTTPS and
	loads the admin session class definition.
	*/ 
	public NSSAdminPluginClient(String serverAddress, UserPrincipal authUser, PasswordCredential cred) throws NSSClientException
	{
                // Identify CIMOM as the source of the exception
		clientType = CLIENT_TYPE_CIMOM;

		// Construct the namespace
		CIMNameSpace cns =
			new CIMNameSpace( HTTPS_STRING + serverAddress + HTTPS_PORT);

                // Create the client
		try {
			client = new CIMClient( cns, authUser, cred );

			// Setup the CIMOM adminSession pathname
			adminVolCop = new CIMObjectPath(ADMIN_VOLUME_CIM_CLASS);

			// grab the class definition for the adminvolume and store it
			nssClass = client.getClass(adminVolCop);
		}
		catch(CIMException e) {
			// Appends the namespace and client to the exception's parameters for the log and the
			// cause. client is still null if its constructor threw, and addParam then skips it.
			addParam(e, cns);
			addParam(e, client);
			D.log("NSSAdminPluginClient constructor - CIM Exception: " + e + "\n" );

			int error;
			// Known CIM error IDs map to specific codes; any other ID becomes
			// ERR_INVALID_CIMOM_ERROR.
			if (e.getID().equals("NO_SUCH_PRINCIPAL")) {
				error = NSSClientException.ERR_INVALID_USER;
			}
	                else if (e.getID().equals("INVALID_CREDENTIAL")) {
				 error = NSSClientException.ERR_INVALID_CREDENTIALS;
			}
	                else if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
	                else {
				error = NSSClientException.ERR_INVALID_CIMOM_ERROR;
			}

			// Release the connection if it was opened; the original error is reported.
			if (client != null) {
				try {
					client.close();
				}
				catch(CIMException ce) {
				}
			}

			throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
		}
	}

	/**
	 * Adds param after any existing exception parameters and keeps their order, e.g. [a] becomes
	 * [a, param]. A null exception or null param changes nothing.
	 */
	private void addParam(CIMException e, Object param) {

		if (e == null || param == null) {
			return;
		}

		/* Resolve string parameter */
		Object paramArray[] = e.getParams();
		if (paramArray == null || paramArray.length == 0) {
			Object params[] = new Object[]{ param };
			e.setParams(params);
		} else {
			Object paramArrayResized[] = new Object[paramArray.length + 1];

			System.arraycopy(paramArray,0,paramArrayResized,0,paramArray.length);

			paramArrayResized[paramArrayResized.length - 1] = param;

			e.setParams(paramArrayResized);
		}
	}

	/**
	 *	opens a file on the server.
	 */
	public void open(String fileName) throws NSSClientException
	{
		CIMObjectPath instanceCop;
		CIMProperty keyID;
		int error = 0;

		// Only one session per object; a second open fails without contacting the server.
		if (cop != null)
		{
			// NSSAdminSession - file already open
			throw new NSSClientException(NSSClientException.ERR_FILE_ALREADY_OPEN,
							 CLIENT_TYPE_CIMOM);
		}

		// create an instance
		try {
			instanceCop = createNSSAdminVolumeInstance(fileName);
		}
		catch(CIMException e) {	

			// The constant is compared first, so a null ID maps to ERR_OPEN_FILE.
			if ("CIM_ERR_ACCESS_DENIED".equals(e.getID())) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else {
		        	error = NSSClientException.ERR_OPEN_FILE;
			}
			throw new NSSClientException(error,CLIENT_TYPE_CIMOM, e);
		}

		// fetch the ID
		keyID = instanceCop.getKey( "ID" );
		// The created path must carry the ID key. Its UnsignedInt32 value rebuilds cop, which
		// addresses the session in every later call.
		if (keyID == null) {
			// NSSAdminSession - failed to create instance
			throw new NSSClientException(NSSClientException.ERR_NULL_KEY,
							 CLIENT_TYPE_CIMOM);
		}

		// Set up the cop object that will be used by all of the referenced functions
		cop = getAdminVolumePath(((UnsignedInt32)keyID.getValue().getValue()).longValue());
	}

	/**
	 *	deletes the admin session instance and closes the client.
	 */
	public void close() throws NSSClientException
	 {
		// The client is closed in finally even when deleting the session fails. If both steps
		// fail, the exception from client.close replaces the first one.
		try {
			try {
				client.deleteInstance(cop);
			}
			catch(CIMException e) {
				throw new NSSClientException(NSSClientException.ERR_CLOSE_FILE,
								 CLIENT_TYPE_CIMOM, e);
			}
		}
		finally {
			try {
				client.close();
			}
			catch(CIMException e) {
				throw new NSSClientException(NSSClientException.ERR_CLOSE_FILE,
								 CLIENT_TYPE_CIMOM, e);
			}
		}
		return;
	 }

	 /**
	 *reads a certain amount of bytes from the file starting at the
	 *GetPositon of the file.
	 */
	public NSSReadPackage read(long length) throws NSSClientException {

		// create an array to hold the input
		CIMArgument in[] = new CIMArgument[1];

		// create a value to hold the value
		CIMValue value = new CIMValue(new UnsignedInt32(length), new CIMDataType(CIMDataType.UINT32));

		// create some arguments.
		in[0] = new CIMArgument("length", value);

		// create an array to hold ouput
		CIMArgument out[] = new CIMArgument[1];

		// create a value to hold the value
		CIMValue buf = new CIMValue(null,new CIMDataType(CIMDataType.STRING));

		// create some arguments.
		out[0] = new CIMArgument("buf", buf);

        	CIMValue expRetVal = new CIMValue(new UnsignedInt32(1), new CIMDataType(CIMDataType.UINT32));
		CIMValue retVal = null;
		NSSReadPackage readPackage = null;

		// length travels as a UINT32. The server fills out[0] ("buf") with the data read.
		try { 
			retVal =
				client.invokeMethod(cop , "read", in, out);
		}	
		catch(CIMException e) {

			int error;
			if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else { 
		        	error = NSSClientException.ERR_READ_FILE;
			}

			throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
		}

		// otherwise, we have a valid entry...
		try {
			// The method's return value and the buf string, encoded as UTF-8 bytes, form the
			// package. If UTF8 is unsupported, a message is printed and null is returned.
			readPackage = new NSSReadPackage(((UnsignedInt32)retVal.getValue()).longValue(),
								((String)out[0].getValue().getValue()).getBytes("UTF8"));
		}
		catch(java.io.UnsupportedEncodingException e) {
		
			System.out.println("Error: Unsupported encoding!" + e);
		}

		return readPackage;
	}

        /**
         *writes the given string to the file starting at the
         *GetPositon of the file.
         */
        public void write(String toWrite) throws NSSClientException {

                // create an array to hold the input
                CIMArgument in[] = new CIMArgument[1];

                // create a value to hold the value
                CIMValue value = new CIMValue(toWrite, new CIMDataType(CIMDataType.STRING));

                // create some arguments.
                in[0] = new CIMArgument("toWrite", value);

		// no out array

                CIMValue expRetVal = new CIMValue(new UnsignedInt32(1), new CIMDataType(CIMDataType.UINT32));
		CIMValue retVal = null;

		try {
 			retVal =
				client.invokeMethod(cop , "write", in, null);
		}
                catch(CIMException e) {
		
			int error;
			if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else {
		                error = NSSClientException.ERR_WRITE_FILE;
			}

			throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
		}

		// Any nonzero return code from the server counts as a failed write; it carries no cause.
		if (((UnsignedInt32)retVal.getValue()).longValue() != 0)
		{
			throw new NSSClientException(NSSClientException.ERR_WRITE_FILE,
							 CLIENT_TYPE_CIMOM);
		}
	}

       /**
         *Sets the file pointer at the indicated position
         */
        public void seek(long offset) throws NSSClientException
	{

		// create an array to hold the input
		CIMArgument in[] = new CIMArgument[1];

		// create a value to hold the value
		CIMValue value = new CIMValue(new UnsignedInt64(new Long(offset).toString()), new CIMDataType(CIMDataType.UINT64));

		// create some arguments.
		in[0] = new CIMArgument("offset", value);

		// no out array

		CIMValue expRetVal = new CIMValue(new UnsignedInt32(1), new CIMDataType(CIMDataType.UINT32));
		CIMValue retVal = null;

		// offset travels as a UINT64 built from its decimal text.
		try {
			retVal =
				client.invokeMethod( cop, "seek", in, null);
		}
		catch(CIMException e) {

			int error;
			if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else {
		                error = NSSClientException.ERR_FILE_SEEK;
			}

			throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
		}

		// Any nonzero return code from the server counts as a failed seek.
		if (((UnsignedInt32)retVal.getValue()).longValue() != 0)
		{
			throw new NSSClientException(NSSClientException.ERR_FILE_SEEK,
							 CLIENT_TYPE_CIMOM);
		}
	}

	/**
	 *Returns the current offset in this file, in bytes, from the
	 *beginning of the file.
	 */

	public long getPosition() throws NSSClientException
	{

		CIMValue expRetVal = new CIMValue(new UnsignedInt64("1"), new CIMDataType(CIMDataType.UINT64));
		CIMValue retVal = null;
 
		try {
 			// No input or output arguments; the position comes back as the UINT64 return value,
 			// read as a long.
 			retVal = client.invokeMethod(cop, "getPosition", null, null);
		}
		catch(CIMException e) {
			
			int error;
			if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else {
		        	error = NSSClientException.ERR_FILE_GET_POSITION;
			}

			throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
		}

		return ((UnsignedInt64)retVal.getValue()).longValue();
	}

	/** sets up the volume path
	 **/
	private CIMObjectPath getAdminVolumePath(long id) 
	{
		// Rebuilds the path from the class name plus the ID key, so it names the instance the
		// server created. id must fit in 32 bits unsigned.
		CIMValue value = new CIMValue(new UnsignedInt32(id), new CIMDataType(CIMDataType.UINT32));
		CIMObjectPath cop = new CIMObjectPath(ADMIN_VOLUME_CIM_CLASS);
		cop.addKey("ID", value);

		return(cop);
	}

	/** creates an instance for NSS' remote management
	**/
	private CIMObjectPath createNSSAdminVolumeInstance(String fileName)
	   throws CIMException
	{
		// the ID is always sent as 0
		long id = 0;

		CIMObjectPath nCop;

		// grab a new instance based on the previous class definition
		CIMInstance newInst = nssClass.newInstance();

		// A failure to set filename or ID is only printed; the instance is still submitted.
		CIMValue value = new CIMValue(fileName, new CIMDataType(CIMDataType.STRING));
		try {
			newInst.setProperty("filename", value);
		} catch (CIMException e) {
			System.err.println("Exception in createNSSAdminVolumeInstance: " + e);
		}

		// The real ID is taken from the key of the returned path in open, not from this value.
		value = new CIMValue(new UnsignedInt32(id), new CIMDataType(CIMDataType.UINT32));
		try {
			newInst.setProperty("ID", value); 
		} catch (CIMException e) {
			System.err.println("Exception in createNSSAdminVolumeInstance: " + e);
		}

		nCop = new CIMObjectPath();

		// Create the object and return the path to it!
		return(client.createInstance(adminVolCop, newInst));
	}

	/**
	 * Submits a read-only query for processing and returns the result.
	 */
	public NSSReadPackage query(String toWrite, long length) throws NSSClientException {

		// create an array to hold the input
		CIMArgument in[] = new CIMArgument[2];

		// create a value to hold the value
		CIMValue value = new CIMValue(toWrite, new CIMDataType(CIMDataType.STRING));

		// The query text and the maximum result length are sent together; the result arrives in
		// out[0] as in read.
		CIMValue length_val = new CIMValue(new UnsignedInt32(length), new CIMDataType(CIMDataType.UINT32));

		// create the first argument
		in[0] = new CIMArgument("toWrite", value);

		in[1] = new CIMArgument("length", length_val);

                // create an array to hold ouput
                CIMArgument out[] = new CIMArgument[1];

                // create a value to hold the value
                CIMValue buf = new CIMValue(null,new CIMDataType(CIMDataType.STRING));

                // create the output argument
                out[0] = new CIMArgument("buf", buf);

                CIMValue expRetVal = new CIMValue(new UnsignedInt32(1), new CIMDataType(CIMDataType.UINT32));
                CIMValue retVal = null;
                NSSReadPackage readPackage = null;

                try {
                        retVal =
                                client.invokeMethod(cop , "query", in, out);
                }
                catch(CIMException e) {
			D.log("Exception while in invokeMethod : " + e.getMessage());

			int error;

			// Access denied is checked by ID. A message containing CIM_ERR_FAILED becomes
			// ERR_NOMEM; anything else becomes ERR_WRITE_FILE.
			if (e.getID().equals("CIM_ERR_ACCESS_DENIED")) {
				error = NSSClientException.ERR_ACCESS_DENIED;
			}
			else if (e.getMessage().contains("CIM_ERR_FAILED")) {
				error = NSSClientException.ERR_NOMEM;
			}
			else {
		                error = NSSClientException.ERR_WRITE_FILE;
			}
                        throw new NSSClientException(error, CLIENT_TYPE_CIMOM, e);
                }

                // otherwise, we have a valid entry...
                try {
                        // Packaged like read. If UTF8 is unsupported, a message is printed and
                        // null is returned.
                        readPackage = new NSSReadPackage(((UnsignedInt32)retVal.getValue()).longValue(),
                                                                ((String)out[0].getValue().getValue()).getBytes("UTF8"));
                }
                catch(java.io.UnsupportedEncodingException e) {

                        System.out.println("Error: Unsupported encoding!" + e);
                }

                return readPackage;
	}
}
