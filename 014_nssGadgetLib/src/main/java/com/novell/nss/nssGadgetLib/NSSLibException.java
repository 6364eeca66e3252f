/*
 * A checked exception whose only payload is an integer error code, fixed at construction and read
 * back through getErrorCode. The public constants name known codes, 21702 and 30101 through 30105.
 */
package com.novell.nss.nssGadgetLib;

public class NSSLibException extends Exception {
	/***********************************************************************
	 * member data 
	 ***********************************************************************/
	protected int errorCode;

	
	// Define codes that the client can set
	
	public final static int ERR_XML_IS_BAD		           = 21702;

	/***********************************************************************
	 * codes that are valid from methods in the base NSSXMLElement 
	 ***********************************************************************/
	public final static int ERR_NO_BUFFER_TO_PARSE            = 30101;
	public final static int ERR_MISSING_REQUIRED_ATTRIBUTE    = 30102;
	public final static int ERR_MISSING_REQUIRED_TAG          = 30103;
    public final static int ERR_MISSING_REQUIRED_CONTENT      = 30104;
    public final static int ERR_BAD_RESULT_VALUE              = 30105;
	
	/***********************************************************************
	 * constuctor
	 ***********************************************************************/
	public NSSLibException (int errorCode) {
		// The no-argument super() leaves the message null, so printing this exception shows only
		// its class name unless getErrorCode is read.
		super();
        // Any int is stored unchecked, not only the listed constants.
        this.errorCode = errorCode;
	}
	
	/***********************************************************************
	 * accessors
	 ***********************************************************************/
	public int getErrorCode() {
		return errorCode;
	}
}
