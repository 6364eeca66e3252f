/*
 * Carries a single integer error code as a checked exception and defines the named codes that
 * callers compare with getErrorCode. The constants fall into groups by value range: DFSVOLMN
 * codes, ark codes, a few server errors, and user-interface messages that include OK. The
 * constructor stores the code as given and passes no message to Exception, so getMessage returns
 * null and the code is the only information the exception carries.
 */
package com.novell.nss.managelib;

public class NSSException extends Exception
{
	/**
	 * Any int is accepted; nothing checks that it is one of the constants below.
	 */
	private int errorCode;

	/**
	 * Written as 32-bit hex with the top bit set, these DFSVOLMN constants are negative int
	 * values, so code that compares, sorts or prints them must treat them as signed ints.
	 */
	public static final int ERR_DFSVOLMN_INVALID_PARAMETERS					= 0xFFFFD8EE;
	public static final int ERR_DFSVOLMN_REQUEST_WAS_ABORTED				= 0xFFFFD8ED;
	public static final int ERR_DFSVOLMN_INSUFFICIENT_RIGHTS				= 0xFFFFD8EB;
	public static final int ERR_DFSVOLMN_TRANSACTION_NOT_FOUND				= 0xFFFFD8EA;
	public static final int ERR_DFSVOLMN_COULD_NOT_CANCEL					= 0xFFFFD8E9;
	public static final int ERR_DFSVOLMN_NO_MORE_ENTRIES					= 0xFFFFD8E8;
	public static final int ERR_DFSVOLMN_ENTRY_NOT_FOUND					= 0xFFFFD8E7;
	public static final int ERR_DFSVOLMN_ENTRY_ALREADY_EXISTS				= 0xFFFFD8E6;
	public static final int ERR_DFSVOLMN_INVALID_OPCODE						= 0xFFFFD8E5;
	public static final int ERR_DFSVOLMN_OPERATION_NOT_SUPPORTED			= 0xFFFFD8E4;
	public static final int ERR_DFSVOLMN_INSUFFICIENT_RESOURCES				= 0xFFFFD8E3;
	public static final int ERR_DFSVOLMN_SERVICE_IS_STOPPED					= 0xFFFFD8E1;
	public static final int ERR_DFSVOLMN_GUID_ALREADY_SET					= 0xFFFFD8DF;
	public static final int ERR_DFSVOLMN_GUID_NOT_SET						= 0xFFFFD8DE;
	public static final int ERR_DFSVOLMN_IMPOSSIBLE							= 0xFFFFD8DD;
	public static final int ERR_DFSVOLMN_OPERATION_NOT_FOUND				= 0xFFFFD8DC;
	public static final int ERR_DFSVOLMN_OPERATION_NOT_PAUSABLE				= 0xFFFFD8DB;
	public static final int ERR_DFSVOLMN_OPERATION_NOT_PAUSED				= 0xFFFFD8DA;
	public static final int ERR_DFSVOLMN_CANT_MOVE_SYS_VOL					= 0xFFFFD8D9;
	public static final int ERR_DFSVOLMN_CONFLICTING_REQUEST				= 0xFFFFD8D8;
	public static final int ERR_DFSVOLMN_INVALID_SPLIT_PATH					= 0xFFFFD8D7;
	public static final int ERR_DFSVOLMN_NO_MANAGEMENT_CONTEXT				= 0xFFFFD8D6;
	// ark error codes
	public static final int ERR_ARK_SESSION_MANAGER_LOGIN_FAILED			= 0x00001f41;
	public static final int ERR_ARK_MAX_JOBS_EXCEEDED						= 0x00001f42;
	public static final int ERR_ARK_COPYING_LOCAL_FILE						= 0x00001f43;
	public static final int ERR_ARK_COPYING_TO_REMOTE_FILE					= 0x00001f44;
	public static final int ERR_ARK_CANNOT_AUTHENTICATE						= 0x00001f45;
	public static final int ERR_ARK_RMI_ERROR								= 0x00001f46;

	/**
	 * The ark codes sit in separate blocks, each starting at a new value range, with values
	 * skipped between blocks and within the first one.
	 */
	public static final int ERR_ARK_FILE_CREATE								= 0x00001f75;
	public static final int ERR_ARK_FILE_OPEN								= 0x00001f76;
	public static final int ERR_ARK_FILE_CLOSE								= 0x00001f77;
	public static final int ERR_ARK_FILE_READ								= 0x00001f78;
	public static final int ERR_ARK_FILE_WRITE								= 0x00001f79;
	public static final int ERR_ARK_FILE_GET_SIZE							= 0x00001f7a;
	public static final int ERR_ARK_FILE_SEEK								= 0x00001f7b;
	public static final int ERR_ARK_FILE_EXISTS								= 0x00001f7c;
	public static final int ERR_ARK_FILE_DOES_NOT_EXIST						= 0x00001f7d;
	public static final int ERR_ARK_DIRECTORY_DOES_NOT_EXIST				= 0x00001f7e;
	public static final int ERR_ARK_CANNOT_CREATE_DIRECTORY					= 0x00001f7f;
	public static final int ERR_ARK_INSUFFICIENT_RIGHTS						= 0x00001f80;
	public static final int ERR_ARK_FILE_GET_FILE_POINTER					= 0x00001f81;
	public static final int ERR_ARK_FILE_SET_SIZE							= 0x00001f82;

	public static final int ERR_ARK_CANNOT_START_SAX_PARSER					= 0x00001fa4;
	public static final int ERR_ARK_READING_XML_STREAM						= 0x00001fa5;
	public static final int ERR_ARK_MISSING_XML_TAG							= 0x00001fa6;
	public static final int ERR_ARK_BAD_XML_ELEMENT							= 0x00001fa7;

	public static final int ERR_ARK_BAD_FILE_NAME_FORMAT					= 0x00002008;
	public static final int ERR_ARK_JOB_NOT_FOUND							= 0x00002009;
	public static final int ERR_ARK_JOB_ALREADY_RUNNING						= 0x0000200a;
	public static final int ERR_ARK_JOB_ALREADY_DEFINED						= 0x0000200b;

	public static final int ERR_ARK_HISTORY_LINK_LOOP						= 0x0000206c;

	public static final int ERR_ARK_SQL_DRIVE_NOT_FOUND						= 0x000020d0;
	public static final int ERR_ARK_SQL_GENERAL_ERROR						= 0x000020d1;
	public static final int ERR_ARK_SQL_INVALID_TABLE_TYPE					= 0x000020d2;
	public static final int ERR_ARK_SQL_CANT_PREPARE_STMT					= 0x000020d3;

	/**
	 * The highest ark value, kept apart from the blocks above it.
	 */
	public static final int ERR_ARK_OTHER									= 0x00002327;


	//
	// Server Errors
	//
	public static final int ERR_VOLUME_NOT_FOUND               = 0x00005141;
	public static final int ERR_DUPLICATE_VOLUME_NAME          = 0x00005148;
	public static final int ERR_POOL_SHARED_NO_BROKER          = 0x00005161;
	public static final int ERR_NWCS_SHARE_VIOLATION           = 0x000051A0;
	public static final int ERR_XML_IS_BAD                     = 0x000054C6;


	//
	// User Interface Messages
	//
	public static final int OK                                 = 0x00007530;
	/**
	 * OK, declared just above, takes the first value of this user-interface range, so a code from
	 * this range is not a failure by itself; only a comparison with OK tells success apart.
	 */
	public static final int ERR_NSS_VOLS_ACTION                = 0x00007531;
	public static final int ERR_NOT_IMPLEMENTED                = 0x00007532;
	public static final int ERR_BAD_VOLUME_SIZE                = 0x00007533;
	public static final int ERR_BAD_POOL_NAME                  = 0x00007534;
	public static final int ERR_EXISTING_VOLUME                = 0x00007535;
	public static final int ERR_BAD_VOLUME_NAME                = 0x00007536;
	public static final int ERR_EXISTING_POOL                  = 0x00007537;
	public static final int ERR_POOL_NAME_LENGTH               = 0x00007538;
	public static final int ERR_POOL_NAME_CHARS				   = 0x00007539;
	public static final int ERR_POOL_NAME_UNDERSCORE		   = 0x0000753A;
	public static final int ERR_RESERVED_NAME				   = 0x0000753B;
	/**
	 * 0x753C, between ERR_RESERVED_NAME and ERR_BAD_STATE, is not assigned to any constant here.
	 */
	public static final int ERR_BAD_STATE 					   = 0x0000753D;
	public static final int ERR_MISSING_DFSVOLMGR_SESSION_VAR  = 0x0000753E;
	public static final int ERR_OBJECT_NAME_CHARS    		   = 0x0000753F;
	public static final int ERR_OBJECT_NAME_UNDERSCORE  	   = 0x00007540;
	public static final int ERR_OBJECT_NAME_LENGTH  		   = 0x00007541;
	public static final int ERR_MISSING_SERVER                 = 0x00007542;
	public static final int ERR_MISSING_MANAGE                 = 0x00007543;
	public static final int ERR_UNSUPPORTED_OS_TYPE            = 0x00007544;

	/**
	 * Job-related codes start a new block rather than continuing the sequence above, and the later
	 * blocks in this range are spaced the same way.
	 */
	public static final int ERR_MISSING_DFSVOLMN_JOB           = 0x00007562;
	public static final int ERR_BAD_DFSVOLMN_JOB_ACTION        = 0x00007563;
	public static final int ERR_BAD_DFSVOLMN_JOB_TIME          = 0x00007564;
	public static final int ERR_NO_BUFFER_TO_PARSE 			   = 0x00007595;
	public static final int ERR_MISSING_REQUIRED_ATTRIBUTE     = 0x00007596;
	public static final int ERR_MISSING_REQUIRED_TAG		   = 0x00007597;
	public static final int ERR_MISSING_REQUIRED_CONTENT	   = 0x00007598;
	public static final int ERR_BAD_RESULT_VALUE               = 0x00007599;

	public static final int ERR_MISSING_POOL_NAME 			   = 0x00007616;
	public static final int ERR_MISSING_VOLUME_NAME 		   = 0x00007617;
	public static final int ERR_INVALID_PARTITION 			   = 0x0000762A;
	public static final int ERR_ENCRYPTION 	    			   = 0x00007634;

	public static final int ERR_CANNOT_GET_DETAILS  		   = 0x00007648;

	public static final int ERR_INVALID_JOB_NAME    		   = 0x0000765C;
	public static final int ERR_INVALID_ARK_OPERATION    	   = 0x0000765D;
	public static final int ERR_ARK_OPERATION_NOT_SUPPORTED    = 0x0000765E;
	public static final int ERR_ARKCFG_OBJECT_MISSING		   = 0x0000765F;
	public static final int ERR_ARKCFGJOB_OBJECT_MISSING	   = 0x00007660;

	// cifs was not loaded
	public static final int ERR_CIFS_NOT_LOADED      	   	   = 0x000076C0;	// 30400

	/**
	 * Constructs a new <code>NSSException</code> with the specified error
	 * code.
	 */
	public NSSException(int errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * Returns the stored code unchanged, including the negative DFSVOLMN values, so callers tell
	 * errors apart by comparing it with the constants.
	 */
	public int getErrorCode()
	{
		return (errorCode);
	}
}
