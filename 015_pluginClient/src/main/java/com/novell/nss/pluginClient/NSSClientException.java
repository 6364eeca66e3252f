/*
 * Checked exception that carries a numeric error code, the client type of the transport that
 * raised it, and an optional cause. Codes are int constants in blocks within 30500 to 30699: file
 * and management errors from 30500, the ncs block from 30550, the bcc block from 30556,
 * authentication from 30600, broker lookups from 30650, and a few from 30675. Four constructors
 * cover each mix of cause and client type, and those without a client type record
 * CLIENT_TYPE_GENERIC.
 */
package com.novell.nss.pluginClient;

public class NSSClientException extends Exception 
{
    private int errorCode = 0; // one of NSS_ERRS

    /**
     * Holds one of AdminPluginClient's CLIENT_TYPE_ values. NSSAdminPluginClient passes
     * CLIENT_TYPE_CIMOM, so callers can tell which transport failed.
     */
    private int clientType = AdminPluginClient.CLIENT_TYPE_GENERIC;

    /**
     * Inclusive bounds of the code range. Every code declared below, up to 30677, lies between
     * them, so new codes belong inside these limits.
     */
    public final static int MINUMUM_EXCEPTION = 30500;
    public final static int MAXIMUM_EXCEPTION = 30699;
    
    public final static int ERR_NAMESPACES_NOT_SETUP = 30500;
    public final static int ERR_CANNOT_OPEN_FILE = 30501;
    public final static int ERR_CANNOT_OPEN_NSS_MANAGE = 30502;
    public final static int ERR_CANNOT_OPEN_NDS_MANAGE = 30503;
    public final static int ERR_BAD_FILE_TO_USE = 30504;
    public final static int ERR_BAD_CONTEXT = 30505;
    public final static int ERR_OPEN_FILE = 30506;
    public final static int ERR_CLOSE_FILE = 30507;
    public final static int ERR_READ_FILE = 30508;
    public final static int ERR_WRITE_FILE = 30509;
    public final static int ERR_MANAGEMENT_PATH_NOT_FOUND = 30510;
    public final static int ERR_CANNOT_ACCESS_MANAGEMENT_FILE = 30511;
    public final static int ERR_CANNOT_CLOSE_MANAGEMENT_FILE = 30512;
    public final static int ERR_CANNOT_ACCESS_RMI_SERVER = 30513;
    public final static int ERR_CANNOT_GET_TREE_NAME = 30514;
    public final static int ERR_SESSION_LOGOUT_FAILED = 30515;
    public final static int ERR_CANNOT_OPEN_NSS_VERSION_FILE =  30516;
    public final static int ERR_INVALID_NSS_VERSION = 30517;
    public final static int ERR_FILE_SEEK = 30518;
    public final static int ERR_FILE_GET_POSITION = 30519;
    public final static int ERR_INVALID_MANAGEMENT_FILE = 30520;
    public final static int ERR_BAD_SERVER_NAME = 30521;
    public final static int ERR_MISSING_OS_TYPE = 30522;
    public final static int ERR_UNSUPPORTED_OS_TYPE = 30523;
    public final static int ERR_FILE_ALREADY_OPEN = 30524;
    public final static int ERR_UNSUPPORTED_ENCODING = 30525;
    public final static int ERR_BAD_VOLUME_NAME = 30526;
    public final static int ERR_CANNOT_OPEN_NSS_USER = 30527;
    public final static int ERR_MISSING_SERVER_NAME = 30528;
    public final static int ERR_CANNOT_OPEN_NSS_FILES = 30529;
    public final static int ERR_CANNOT_OPEN_ARK_MANAGE = 30530;

    // ncs errors
    public final static int ERR_CANNOT_OPEN_NCS_VERSION_FILE =  30550;
    public final static int ERR_INVALID_NCS_VERSION = 30551;
    public final static int ERR_CANNOT_OPEN_NCS_CONFIG_FILE = 30552;
    public final static int ERR_CANNOT_OPEN_NCS_MANAGE_FILE = 30553;
    public final static int ERR_CANNOT_OPEN_NCS_REPORT_FILE = 30554;
    public final static int ERR_CANNOT_OPEN_NCS_MANAGE = 30555;

    // bcc errors
    public final static int ERR_CANNOT_OPEN_BCC_VERSION_FILE =  30556;
    public final static int ERR_INVALID_BCC_VERSION = 30557;
    public final static int ERR_CANNOT_OPEN_BCC_CONFIG_FILE = 30558;
    public final static int ERR_CANNOT_OPEN_BCC_MANAGE_FILE = 30559;

    // authentication errors
    public final static int ERR_INVALID_USER = 30600;
    public final static int ERR_INVALID_CREDENTIALS = 30601;
    public final static int ERR_ACCESS_DENIED = 30602;
    public final static int ERR_INVALID_CIMOM_ERROR = 30603;
    public final static int ERR_INVALID_READ_RETURN_PKG_ERROR = 30604;
    public final static int ERR_UNABLE_TO_SETUP_AUTHENTICATION = 30605;

	// authentication broker errors
	public final static int ERR_MISSING_AUTH_BROKER = 30650;	 
	public final static int ERR_MISSING_PLUGIN_BROKER = 30651;
	public final static int ERR_INVALID_NAMESPACE_OBJECT = 30652;	 
	public final static int ERR_INVALID_PLUGIN_NAMESPACE = 30653;
	public final static int ERR_INVALID_SERVER_OBJECT = 30654;
	public final static int ERR_INVALID_OBJECT_TYPE = 30655;
	public final static int ERR_MISSING_IPADDRESS = 30656;
	public final static int ERR_INVALID_USER_OBJECT = 30657;
	public final static int ERR_INVALID_TREE_OBJECT = 30658;
	public final static int ERR_INVALID_VOLUME_OBJECT = 30659;

	// OS unsupported protocol errors
	public final static int ERR_UNSECURE_PROTOCOL = 30675;

	public final static int ERR_NULL_KEY = 30676;

	public final static int ERR_NOMEM = 30677;

	/**
	 * Used for failures found locally, such as NSSClient's argument and lookup checks, where there
	 * is no lower-level exception to wrap.
	 */
	public NSSClientException(int error_) 
	{
		super();

		errorCode = error_;
		clientType = AdminPluginClient.CLIENT_TYPE_GENERIC;
	}

	/**
	 * Wraps a cause but still tags the failure as generic.
	 */
	public NSSClientException(int error_, Throwable exception_) 
	{
		super(exception_);

		errorCode = error_;
		clientType = AdminPluginClient.CLIENT_TYPE_GENERIC;
	}

        public NSSClientException(int error_, int clientType_)
        {
                super();

                errorCode = error_;
                clientType = clientType_;
        }

	/**
	 * NSSAdminPluginClient uses this form when it maps a CIMException to a code, so the CIM error
	 * stays available as the cause in stack traces.
	 */
	public NSSClientException(int error_, int clientType_, Throwable exception_) 
	{
		super(exception_);

		errorCode = error_;
		clientType = clientType_;
	}

	/**
	 * Returns the code given at construction. Only a caller that passes 0 gets 0, and no constant
	 * here has that value.
	 */
	public int getErrorCode()
	{
		return(errorCode);
	}

	/**
	 * Defaults to CLIENT_TYPE_GENERIC unless one of the two-int constructors supplied another
	 * value.
	 */
	public int getClientType()
	{
		return(clientType);
	}
}
