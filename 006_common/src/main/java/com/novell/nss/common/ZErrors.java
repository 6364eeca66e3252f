/*
 * Defines the integer status codes this package reports, as public static final constants that all
 * lie between ERR_NSS_FIRST_ERROR (20000) and ERR_NSS_LAST_ERROR (24999). Each code is written as
 * the base 20000 plus one or two offsets, so each is a compile-time constant expression. Callers
 * can use them in switch case labels, and the Java compiler copies their values into every class
 * that reads them. The codes sit in numbered groups that mostly start at a round hundred or fifty,
 * with unassigned values between groups, and the trailing block comments record each computed
 * value. The class holds no state and no methods, so no call order applies.
 */
package com.novell.nss.common;

/**
 * Only constants and the implicit public no-argument constructor are present, and instances carry
 * no data, so code reads the fields statically, as in ZErrors.zERR_NO_MEMORY.
 */
public class ZErrors {

	/**
	 * Lower bound of the range, and every other code below is computed from it, so changing it
	 * shifts all of them at once. The trailing numeric comments would then be stale, because the
	 * compiler does not check them. Since these are compile-time constants copied into the classes
	 * that use them, any class compiled against the old value keeps that value until it is
	 * recompiled.
	 */
	public static final int ERR_NSS_FIRST_ERROR = 20000;
	/**
	 * Upper bound, 24999, which equals zERR_GENERIC_NSS_ERROR at the end of the class. A test such
	 * as code >= ERR_NSS_FIRST_ERROR && code <= ERR_NSS_LAST_ERROR accepts every constant here,
	 * since the smallest is 20000 and the largest is 24999.
	 */
	public static final int ERR_NSS_LAST_ERROR = 24999;

/**
 * The first code reuses the base itself, so zERR_NO_MEMORY equals ERR_NSS_FIRST_ERROR, 20000.
 */
public static final int zERR_NO_MEMORY = ERR_NSS_FIRST_ERROR;
/**
 * Offsets 1 through 7 in this run give 20001 through 20007. The group after the comment continues
 * from offset 8, so the two runs together fill 20000 to 20012 without a gap.
 */
public static final int zERR_BAD_CONNECTION_ID = ERR_NSS_FIRST_ERROR + 1;
public static final int zERR_NOT_CONNECTED = ERR_NSS_FIRST_ERROR + 2;
public static final int zERR_XID_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 3;
public static final int zERR_BUFFER_TOO_SMALL = ERR_NSS_FIRST_ERROR + 4;
public static final int zERR_RETURN_PARA_NULL = ERR_NSS_FIRST_ERROR + 5;
public static final int zERR_QUAD_TOO_BIG_FOR_LONG = ERR_NSS_FIRST_ERROR + 6;
public static final int zERR_CONNECTION_NOT_LOGGED_IN = ERR_NSS_FIRST_ERROR + 7;

/* These are returns for invalid parameters to a CCI call */

public static final int zERR_BAD_PARAMETER_VALUE = ERR_NSS_FIRST_ERROR + 8;/* 20008 */
/**
 * The items keep counting from the run above: offsets 8 through 12 give 20008 to 20012, and from
 * here the trailing comments record each computed value.
 */
public static final int zERR_INVALID_SEMANTIC_AGENT_ID = ERR_NSS_FIRST_ERROR + 9;/* 20009 */
public static final int zERR_INVALID_STATE = ERR_NSS_FIRST_ERROR + 10;/* 20010 */
public static final int zERR_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 11;/* 20011 */
public static final int zERR_MEDIA_CORRUPTED = ERR_NSS_FIRST_ERROR + 12;/* 20012 */
/**
 * The offset jumps from 12 to 15, so no constant in this class takes 20013 or 20014. A new code
 * placed at either value would not collide with any value defined here.
 */
public static final int zERR_TIMEOUT = ERR_NSS_FIRST_ERROR + 15;/* 20015 */
public static final int zERR_EXCEEDED_MAX_ALERTS = ERR_NSS_FIRST_ERROR + 16;/* 20016 */
public static final int zERR_USER_ABORTED = ERR_NSS_FIRST_ERROR + 17;/* 20017 */

/**
 * From here on, most groups write the offset as two terms, a group base and an item number. For
 * this group 31 + 20 = 51 gives 20051, and the items run to 31 + 31 = 62, giving 20062.
 */
public static final int zERR_BAD_KEY = ERR_NSS_FIRST_ERROR + 31 + 20;/* 20051 */
public static final int zERR_BAD_METHOD = ERR_NSS_FIRST_ERROR + 31 + 21;/* 20052 */
public static final int zERR_BROKEN_DOOR = ERR_NSS_FIRST_ERROR + 31 + 22;/* 20053 */
public static final int zERR_NO_DUP = ERR_NSS_FIRST_ERROR + 31 + 23;/* 20054 */
public static final int zERR_NO_METHOD = ERR_NSS_FIRST_ERROR + 31 + 24;/* 20055 */
public static final int zERR_BROKEN_OBJECT = ERR_NSS_FIRST_ERROR + 31 + 25;/* 20056 */
/**
 * Item numbers skip 26 through 28, so 20057 to 20059 have no constant in this class, and the group
 * resumes at item 29, giving 20060.
 */
public static final int zERR_NO_TASK = ERR_NSS_FIRST_ERROR + 31 + 29;/* 20060 */
public static final int zERR_TASK_EXISTS = ERR_NSS_FIRST_ERROR + 31 + 30;/* 20061 */
public static final int zERR_NO_XACTION = ERR_NSS_FIRST_ERROR + 31 + 31;/* 20062 */

/**
 * A lone code whose offset is written as 41 + 29 = 70, placing it at 20070. Its base differs from
 * the group above, but the sum lands on the next multiple of ten.
 */
public static final int zERR_FINISHED_WITH_EXTENTS = ERR_NSS_FIRST_ERROR + 41 + 29;/* 20070 */

/**
 * Base 70 plus items 20 and 21 give 20090 and 20091.
 */
public static final int zERR_OBJECT_NOT_FOUND = ERR_NSS_FIRST_ERROR + 70 + 20;/* 20090 */
public static final int zERR_UNABLE_TO_IMPORT_NDS_PUBLICS = ERR_NSS_FIRST_ERROR + 70 + 21;/* 20091 */

/**
 * Base 80 plus items 20 to 26 give the consecutive codes 20100 through 20106.
 */
public static final int zERR_END_OF_FILE = ERR_NSS_FIRST_ERROR + 80 + 20;/* 20100 */
public static final int zERR_HARD_READ_ERROR = ERR_NSS_FIRST_ERROR + 80 + 21;/* 20101 */
public static final int zERR_HARD_WRITE_ERROR = ERR_NSS_FIRST_ERROR + 80 + 22;/* 20102 */
public static final int zERR_OUT_OF_SPACE = ERR_NSS_FIRST_ERROR + 80 + 23;/* 20103 */
public static final int zERR_PURGED_SPACE_UNAVAILABLE = ERR_NSS_FIRST_ERROR + 80 + 24;/* 20104 */
public static final int zERR_FILE_TOO_LARGE = ERR_NSS_FIRST_ERROR + 80 + 25;/* 20105 */
public static final int zERR_INVALID_BLOCK = ERR_NSS_FIRST_ERROR + 80 + 26;/* 20106 */

/**
 * Base 130 plus items 20 to 29 give 20150 through 20159, ten codes with no gaps.
 */
public static final int zERR_BAD_TRANSFORMATION = ERR_NSS_FIRST_ERROR + 130 + 20;/* 20150 */
public static final int zERR_SYMBOL_NAME_TOO_LONG = ERR_NSS_FIRST_ERROR + 130 + 21;/* 20151 */
public static final int zERR_SYMBOL_NOT_DEFINED = ERR_NSS_FIRST_ERROR + 130 + 22;/* 20152 */
public static final int zERR_XML_TOO_LONG = ERR_NSS_FIRST_ERROR + 130 + 23;/* 20153 */
public static final int zERR_DATASTREAM_NOT_FOUND = ERR_NSS_FIRST_ERROR + 130 + 24;/* 20154 */
public static final int zERR_BAD_FUNCTION_PTR = ERR_NSS_FIRST_ERROR + 130 + 25;/* 20155 */
public static final int zERR_BAD_FORMAT = ERR_NSS_FIRST_ERROR + 130 + 26;/* 20156 */
public static final int zERR_BAD_OFFSET = ERR_NSS_FIRST_ERROR + 130 + 27;/* 20157 */
public static final int zERR_NO_FUNCTION_DEFINED = ERR_NSS_FIRST_ERROR + 130 + 28;/* 20158 */
public static final int zERR_SYMBOL_NAME_MISSING = ERR_NSS_FIRST_ERROR + 130 + 29;/* 20159 */

/**
 * Base 180 plus items 20 to 33 give 20200 through 20213, with each code one above the previous
 * line.
 */
public static final int zERR_VOLUME_ALREADY_INITIALIZED = ERR_NSS_FIRST_ERROR + 180 + 20;/* 20200 */
public static final int zERR_QUEUE_READ_FAILURE = ERR_NSS_FIRST_ERROR + 180 + 21;/* 20201 */
public static final int zERR_QUEUE_WRITE_FAILURE = ERR_NSS_FIRST_ERROR + 180 + 22;/* 20202 */
public static final int zERR_READ_FAILURE = ERR_NSS_FIRST_ERROR + 180 + 23;/* 20203 */
public static final int zERR_WRITE_FAILURE = ERR_NSS_FIRST_ERROR + 180 + 24;/* 20204 */
public static final int zERR_VOLUME_DISABLING = ERR_NSS_FIRST_ERROR + 180 + 25;/* 20205 */
public static final int zERR_POOL_DISABLING = ERR_NSS_FIRST_ERROR + 180 + 26;/* 20206 */
public static final int zERR_POOL_NOT_ACCESSIBLE = ERR_NSS_FIRST_ERROR + 180 + 27;/* 20207 */
/**
 * This code and the two after it, 20208 to 20210, share a name prefix with zERR_READ_FAILURE at
 * 20203, and the write codes at 20211 to 20213 likewise share one with zERR_WRITE_FAILURE at
 * 20204. They are distinct values, so an equality test against 20203 or 20204 alone does not match
 * them.
 */
public static final int zERR_READ_FAILURE_UNKNOWN = ERR_NSS_FIRST_ERROR + 180 + 28;/* 20208 */
public static final int zERR_READ_FAILURE_MEDIA = ERR_NSS_FIRST_ERROR + 180 + 29;/* 20209 */
public static final int zERR_READ_FAILURE_POSTPONE = ERR_NSS_FIRST_ERROR + 180 + 30;/* 20210 */
public static final int zERR_WRITE_FAILURE_UNKNOWN = ERR_NSS_FIRST_ERROR + 180 + 31;/* 20211 */
public static final int zERR_WRITE_FAILURE_MEDIA = ERR_NSS_FIRST_ERROR + 180 + 32;/* 20212 */
public static final int zERR_WRITE_FAILURE_POSTPONE = ERR_NSS_FIRST_ERROR + 180 + 33;/* 20213 */

/**
 * Base 230 plus items 20 to 22 give 20250 to 20252.
 */
public static final int zERR_NO_ADMIN_VOLUME = ERR_NSS_FIRST_ERROR + 230 + 20;/* 20250 */
public static final int zERR_NO_PERSIST_ADMIN_VOLUME = ERR_NSS_FIRST_ERROR + 230 + 21;/* 20251 */
public static final int zERR_UNABLE_TO_INIT_ADMIN_VOL = ERR_NSS_FIRST_ERROR + 230 + 22;/* 20252 */

/**
 * Base 280 plus items 20 to 31 give 20300 through 20311, and each later code in the group follows
 * the previous one by one.
 */
public static final int zERR_INVALID_BEAST_ID = ERR_NSS_FIRST_ERROR + 280 + 20;/* 20300 */
public static final int zERR_BEAST_CLASS_ALREADY_DEFINED = ERR_NSS_FIRST_ERROR + 280 + 21;/* 20301 */
public static final int zERR_BEAST_CLASS_NOT_DEFINED = ERR_NSS_FIRST_ERROR + 280 + 22;/* 20302 */
public static final int zERR_BEAST_CLASS_ROUTINE_NOT_DEF = ERR_NSS_FIRST_ERROR + 280 + 23;/* 20303 */
public static final int zERR_BEAST_CLASS_ROUTINE_MULT_DEF = ERR_NSS_FIRST_ERROR + 280 + 24;/* 20304 */
public static final int zERR_COMN_OP_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 280 + 25;/* 20305 */
public static final int zERR_INHERITANCE_DEPTH_EXCEEDED = ERR_NSS_FIRST_ERROR + 280 + 26;/* 20306 */
public static final int zERR_BEAST_SIZE_CHANGED = ERR_NSS_FIRST_ERROR + 280 + 27;/* 20307 */
public static final int zERR_BAD_LENGTH_UNPACKING_BEAST = ERR_NSS_FIRST_ERROR + 280 + 28;/* 20308 */
public static final int zERR_UNSUPPORTED_OBJECT_LAYOUT= ERR_NSS_FIRST_ERROR + 280 + 29;/* 20309 */
public static final int zERR_BEAST_CORRUPTED  = ERR_NSS_FIRST_ERROR + 280 + 30;/* 20310 */
public static final int zERR_FILE_IN_USE = ERR_NSS_FIRST_ERROR + 280 + 31;/* 20311 */

/**
 * Base 380 plus items 20 to 66 give 20400 through 20446. At 47 values, this is the longest
 * unbroken run in the class.
 */
public static final int zERR_INVALID_HANDLE_PATH = ERR_NSS_FIRST_ERROR + 380 + 20;/* 20400 */
public static final int zERR_BAD_FILE_HANDLE = ERR_NSS_FIRST_ERROR + 380 + 21;/* 20401 */
public static final int zERR_BAD_CONTEXT_HANDLE = ERR_NSS_FIRST_ERROR + 380 + 22;/* 20402 */
public static final int zERR_INVALID_NAME = ERR_NSS_FIRST_ERROR + 380 + 23;/* 20403 */
public static final int zERR_INVALID_CHAR_IN_NAME = ERR_NSS_FIRST_ERROR + 380 + 24;/* 20404 */
public static final int zERR_INVALID_PATH = ERR_NSS_FIRST_ERROR + 380 + 25;/* 20405 */
public static final int zERR_RESERVED_NAME = ERR_NSS_FIRST_ERROR + 380 + 26;/* 20406 */
public static final int zERR_NAME_NOT_FOUND_IN_DIRECTORY = ERR_NSS_FIRST_ERROR + 380 + 27;/* 20407 */
public static final int zERR_NOT_DIRECTORY_FILE = ERR_NSS_FIRST_ERROR + 380 + 28;/* 20408 */
public static final int zERR_NO_NAMES_IN_PATH = ERR_NSS_FIRST_ERROR + 380 + 29;/* 20409 */
public static final int zERR_NO_MORE_NAMES_IN_PATH = ERR_NSS_FIRST_ERROR + 380 + 30;/* 20410 */
public static final int zERR_PATH_MUST_BE_FULLY_QUALIFIED = ERR_NSS_FIRST_ERROR + 380 + 31;/* 20411 */
public static final int zERR_FILE_ALREADY_EXISTS = ERR_NSS_FIRST_ERROR + 380 + 32;/* 20412 */
public static final int zERR_NAME_NO_LONGER_VALID = ERR_NSS_FIRST_ERROR + 380 + 33;/* 20413 */
public static final int zERR_BAD_SEARCHMAP_ID = ERR_NSS_FIRST_ERROR + 380 + 34;/* 20414 */
public static final int zERR_INVALID_TYPE_FILE = ERR_NSS_FIRST_ERROR + 380 + 35;/* 20415 */
public static final int zERR_INVALID_FILE_TYPE = ERR_NSS_FIRST_ERROR + 380 + 36;/* 20416 */
public static final int zERR_DIRECTORY_NOT_EMPTY = ERR_NSS_FIRST_ERROR + 380 + 37;/* 20417 */
public static final int zERR_BAD_SEARCH_OPTIONS = ERR_NSS_FIRST_ERROR + 380 + 38;/* 20418 */
public static final int zERR_INVALID_SEARCH_SEQ_NUM = ERR_NSS_FIRST_ERROR + 380 + 39;/* 20419 */
public static final int zERR_INTERNAL_DIRECTORY_ERROR = ERR_NSS_FIRST_ERROR + 380 + 40;/* 20420 */
public static final int zERR_INVALID_MODIFY_PARAMETER = ERR_NSS_FIRST_ERROR + 380 + 41;/* 20421 */
public static final int zERR_INVALID_USER_ID = ERR_NSS_FIRST_ERROR + 380 + 42;/* 20422 */
public static final int zERR_NOTHING_CHANGED = ERR_NSS_FIRST_ERROR + 380 + 43;/* 20423 */
public static final int zERR_NO_FILES_FOUND = ERR_NSS_FIRST_ERROR + 380 + 44;/* 20424 */
public static final int zERR_UNABLE_TO_RETURN_INFO = ERR_NSS_FIRST_ERROR + 380 + 45;/* 20425 */
public static final int zERR_FILE_DID_NOT_MATCH_ATTR = ERR_NSS_FIRST_ERROR + 380 + 46;/* 20426 */
public static final int zERR_FILE_DID_NOT_MATCH_TYPE = ERR_NSS_FIRST_ERROR + 380 + 47;/* 20427 */
public static final int zERR_FILE_DID_NOT_MATCH_TYPEATTR = ERR_NSS_FIRST_ERROR + 380 + 48;/* 20428 */
public static final int zERR_LINK_IN_PATH = ERR_NSS_FIRST_ERROR + 380 + 49;/* 20429 */
public static final int zERR_LINK_IN_DEST_PATH = ERR_NSS_FIRST_ERROR + 380 + 50;/* 20430 */
public static final int zERR_UNABLE_TO_OPEN_BEAST = ERR_NSS_FIRST_ERROR + 380 + 51;/* 20431 */
public static final int zERR_NSPACE_NAME_ALREADY_DEFINED = ERR_NSS_FIRST_ERROR + 380 + 52;/* 20432 */
public static final int zERR_NAME_NOT_FOUND_IN_BEAST = ERR_NSS_FIRST_ERROR + 380 + 53;/* 20433 */
public static final int zERR_PARENT_NOT_FOUND_IN_BEAST = ERR_NSS_FIRST_ERROR + 380 + 54; /*20434*/
public static final int zERR_DIR_CANNOT_BE_OPENED = ERR_NSS_FIRST_ERROR + 380 + 55; /*20435*/
public static final int zERR_INVALID_CONTEXT_HANDLE_TYPE = ERR_NSS_FIRST_ERROR + 380 + 56;/*20436*/
public static final int zERR_CONTAINER_NOT_FILE_BEAST = ERR_NSS_FIRST_ERROR + 380 + 57;/*20437*/
public static final int zERR_NO_OPEN_PRIVILEGE = ERR_NSS_FIRST_ERROR + 380 + 58;/*20438*/
public static final int zERR_NO_MORE_CONTEXT_HANDLE_IDS = ERR_NSS_FIRST_ERROR + 380 + 59;/*20439*/
public static final int zERR_PREV_DIR_AFTER_DATASTREAM = ERR_NSS_FIRST_ERROR + 380 + 60;/*20440*/
public static final int zERR_INVALID_PATH_FORMAT = ERR_NSS_FIRST_ERROR + 380 + 61; /*20441*/
public static final int zERR_CANT_WILDOPEN_A_DATASTREAM = ERR_NSS_FIRST_ERROR + 380 + 62;/*20442*/
public static final int zERR_NAMING_INCONSISTENCY = ERR_NSS_FIRST_ERROR + 380 + 63;/*20443*/
public static final int zERR_ZID_NOT_FOUND = ERR_NSS_FIRST_ERROR + 380 + 64;/*20444*/
public static final int zERR_LAST_STATE_UNKNOWN = ERR_NSS_FIRST_ERROR + 380 + 65;/*20445*/
/**
 * The last item, 66, gives 20446. Items up to 118 could still be appended at this base, ending at
 * 20498, before reaching 20499, which the next group already uses.
 */
public static final int zERR_BAD_PATH_FORMAT = ERR_NSS_FIRST_ERROR + 380 + 66;/*20446*/

/**
 * Base 480 with item 19 gives 20499, one below the 20500 reached by item 20 on the next line, so
 * this group begins one value before its round hundred.
 */
public static final int zERR_INVALID_NAME_TYPE = ERR_NSS_FIRST_ERROR + 480 + 19;/* 20499 */
/**
 * Items 20 to 31 give 20500 through 20511, so with the line above the group covers 20499 to 20511
 * without gaps.
 */
public static final int zERR_ALL_FILES_IN_USE = ERR_NSS_FIRST_ERROR + 480 + 20;/* 20500 */
public static final int zERR_SOME_FILES_IN_USE = ERR_NSS_FIRST_ERROR + 480 + 21;/* 20501 */
public static final int zERR_ALL_FILES_READ_ONLY = ERR_NSS_FIRST_ERROR + 480 + 22;/* 20502 */
public static final int zERR_SOME_FILES_READ_ONLY = ERR_NSS_FIRST_ERROR + 480 + 23;/* 20503 */
public static final int zERR_ALL_NAMES_EXIST = ERR_NSS_FIRST_ERROR + 480 + 24;/* 20504 */
public static final int zERR_SOME_NAMES_EXIST = ERR_NSS_FIRST_ERROR + 480 + 25;/* 20505 */
public static final int zERR_NO_RENAME_PRIVILEGE = ERR_NSS_FIRST_ERROR + 480 + 26;/* 20506 */
public static final int zERR_RENAME_DIR_INVALID = ERR_NSS_FIRST_ERROR + 480 + 27;/* 20507 */
public static final int zERR_RENAME_TO_OTHER_VOLUME = ERR_NSS_FIRST_ERROR + 480 + 28;/* 20508 */
public static final int zERR_CANT_RENAME_DATA_STREAMS = ERR_NSS_FIRST_ERROR + 480 + 29;/* 20509 */
public static final int zERR_FILE_RENAME_IN_PROGRESS = ERR_NSS_FIRST_ERROR + 480 + 30;/* 20510 */
public static final int zERR_CANT_RENAME_TO_DELETED = ERR_NSS_FIRST_ERROR + 480 + 31;/* 20511 */

/**
 * Base 530 plus items 20 and 21 give 20550 and 20551.
 */
public static final int zERR_INVALID_DATA_STREAM = ERR_NSS_FIRST_ERROR + 530 + 20;/* 20550 */
public static final int zERR_CANT_MOD_DATA_STREAM_METADATA = ERR_NSS_FIRST_ERROR + 530 + 21;/* 20551 */

/**
 * Item numbering here starts at 21, not 20, so the group holds 20601 and 20602, and no constant in
 * this class takes 20600.
 */
public static final int zERR_INVALID_SA_HANDLE = ERR_NSS_FIRST_ERROR + 580 + 21;/* 20601 */
public static final int zERR_SA_HANDLE_TOO_SMALL = ERR_NSS_FIRST_ERROR + 580 + 22;/* 20602 */

/**
 * Base 630 plus items 20 to 25 give 20650 through 20655.
 */
public static final int zERR_FILE_NOT_IN_DIO_MODE = ERR_NSS_FIRST_ERROR + 630 + 20; /*20650*/
public static final int zERR_HOLE_IN_DIO_FILE = ERR_NSS_FIRST_ERROR + 630 + 21; /*20651*/
public static final int zERR_BEYOND_EOF = ERR_NSS_FIRST_ERROR + 630 + 22; /*20652*/
public static final int zERR_FILE_IN_DIO_MODE = ERR_NSS_FIRST_ERROR + 630 + 23; /*20653*/
public static final int zERR_FILE_DETACHED = ERR_NSS_FIRST_ERROR + 630 + 24; /*20654*/
public static final int zERR_DIO_BAD_PARAMETER = ERR_NSS_FIRST_ERROR + 630 + 25; /*20655*/

/**
 * Base 680 plus items 20 to 25 give 20700 through 20705. The same base 680 appears again below
 * with much larger items, reaching 20833 and beyond.
 */
public static final int zERR_INVALID_NAMESPACE_ID = ERR_NSS_FIRST_ERROR + 680 + 20; /*20700*/
public static final int zERR_UNABLE_TO_FIND_NAMESPACE = ERR_NSS_FIRST_ERROR + 680 + 21; /*20701*/
public static final int zERR_INVALID_NAMESPACE_VERSION = ERR_NSS_FIRST_ERROR + 680 + 22; /*20702*/
public static final int zERR_NAMESPACE_ID_IN_USE = ERR_NSS_FIRST_ERROR + 680 + 23; /*20703*/
public static final int zERR_INVALID_PATH_SEPARATOR = ERR_NSS_FIRST_ERROR + 680 + 24; /*20704*/
public static final int zERR_VOLUME_SEPARATOR_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 680 + 25; /*20705*/

/**
 * Base 730 plus items 20 and 21 give 20750 and 20751.
 */
public static final int zERR_BAD_ASYNCIO_HANDLE = ERR_NSS_FIRST_ERROR + 730 + 20; /*20750*/
public static final int zERR_ASYNCIO_CANCELED = ERR_NSS_FIRST_ERROR + 730 + 21; /*20751*/

/**
 * Base 780 plus items 20 to 52 give 20800 through 20832. The blank lines before 20814 and 20820
 * only split the run visually; the item numbers continue without a gap.
 */
public static final int zERR_BAD_VOLUME_NAME = ERR_NSS_FIRST_ERROR + 780 + 20;/* 20800 */
public static final int zERR_VOLUME_NOT_FOUND = ERR_NSS_FIRST_ERROR + 780 + 21;/* 20801 */
public static final int zERR_DEACTIVATING_ADMINVOL = ERR_NSS_FIRST_ERROR + 780 + 22;/* 20802 */
public static final int zERR_VOLUME_STATE_CHANGE_ABORTED = ERR_NSS_FIRST_ERROR + 780 + 23;/* 20803 */
public static final int zERR_DATA_MIGRATION_NOT_ENABLED = ERR_NSS_FIRST_ERROR + 780 + 24;/* 20804 */
public static final int zERR_VOLUME_STATE_CHANGE_A_TO_M = ERR_NSS_FIRST_ERROR + 780 + 25;/* 20805 */
public static final int zERR_VOLUME_NOT_IN_MAINT_MODE = ERR_NSS_FIRST_ERROR + 780 + 26;/* 20806 */
public static final int zERR_VOLUME_STATE_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 780 + 27;/* 20807 */
public static final int zERR_DUPLICATE_VOLUME_NAME = ERR_NSS_FIRST_ERROR + 780 + 28;/* 20808 */
public static final int zERR_VOLUME_SCHEDULED_FOR_MAINT = ERR_NSS_FIRST_ERROR + 780 + 29;/* 20809 */
public static final int zERR_VOLUME_SHOULD_NOT_ACTIVATE = ERR_NSS_FIRST_ERROR + 780 + 30;/* 20810 */
public static final int zERR_VOLUME_NOT_IN_ACTIVE_STATE = ERR_NSS_FIRST_ERROR + 780 + 31;/* 20811 */
public static final int zERR_POOL_NOT_FOUND = ERR_NSS_FIRST_ERROR + 780 + 32;/* 20812 */
public static final int zERR_POOL_STATE_INCOMPATIBLE = ERR_NSS_FIRST_ERROR + 780 + 33;/* 20813 */

public static final int zERR_RESERVED_VOLUME_NAME = ERR_NSS_FIRST_ERROR + 780 + 34;/* 20814 */
public static final int zERR_BAD_VOLUME_NAME_CHARACTER = ERR_NSS_FIRST_ERROR + 780 + 35;/* 20815 */
public static final int zERR_BAD_VOLUME_NAME_SIZE_LONG = ERR_NSS_FIRST_ERROR + 780 + 36;/* 20816 */
public static final int zERR_BAD_VOLUME_NAME_SIZE_SHORT = ERR_NSS_FIRST_ERROR + 780 + 37;/* 20817 */
public static final int zERR_BAD_VOLUME_NAME_UNDERSCORE = ERR_NSS_FIRST_ERROR + 780 + 38;/* 20818 */
public static final int zERR_BAD_VOLUME_NAME_TWO_UNDERSCORES = ERR_NSS_FIRST_ERROR + 780 + 39;/* 20819 */

public static final int zERR_DUPLICATE_VOLUME_ID = ERR_NSS_FIRST_ERROR + 780 + 40;/* 20820 */
public static final int zERR_INVALID_VOLUME_ID = ERR_NSS_FIRST_ERROR + 780 + 41;/* 20821 */
public static final int zERR_VOLUME_NOT_IN_DEACTIVE_STATE = ERR_NSS_FIRST_ERROR + 780 + 42;/* 20822 */
public static final int zERR_VOLUME_DELETION_MODE = ERR_NSS_FIRST_ERROR + 780 + 43;/* 20823 */
public static final int zERR_VOLUME_CREATION_MODE = ERR_NSS_FIRST_ERROR + 780 + 44;/* 20824 */
public static final int zERR_VOLUME_INVALID_MODE = ERR_NSS_FIRST_ERROR + 780 + 45;/* 20825 */
public static final int zERR_VOLUME_STATE_CHANGE_REQUESTED = ERR_NSS_FIRST_ERROR + 780 + 46;/* 20826 */
public static final int zERR_VOLUME_STOP_REQUESTED = ERR_NSS_FIRST_ERROR + 780 + 47;/* 20827 */
public static final int zERR_VOLUME_ALREADY_UNLOADING = ERR_NSS_FIRST_ERROR + 780 + 48;/* 20828 */
public static final int zERR_VOLUME_RENAME_NOT_ALLOWED = ERR_NSS_FIRST_ERROR + 780 + 49;/* 20829 */
public static final int zERR_VOLUME_ACTIVE_ELSEWHERE = ERR_NSS_FIRST_ERROR + 780 + 50;/* 20830 */
public static final int zERR_VOLUME_READ_ONLY = ERR_NSS_FIRST_ERROR + 780 + 51;/* 20831 */
public static final int zERR_VOLUME_BUSY_WITH_REQUEST = ERR_NSS_FIRST_ERROR + 780 + 52;/* 20832 */

/**
 * The base switches to 680 while the values carry on from the volume group: 680 + 153 = 833 gives
 * 20833, the next number after 20832, and the items run to 157, giving 20837.
 */
public static final int zERR_POOL_SHARED_NO_BROKER = ERR_NSS_FIRST_ERROR + 680 + 153;/* 20833 */
public static final int zERR_POOL_SHARED_STATE_UNKNOWN = ERR_NSS_FIRST_ERROR + 680 + 154;/* 20834 */
public static final int zERR_DUPLICATE_POOL_NAME = ERR_NSS_FIRST_ERROR + 680 + 155;/* 20835 */
public static final int zERR_POOL_NOT_IN_ACTIVE_STATE = ERR_NSS_FIRST_ERROR + 680 + 156;/* 20836 */
public static final int zERR_POOL_RESERVATION_FAILED = ERR_NSS_FIRST_ERROR + 680 + 157;/* 20837 */

/**
 * The same base 680 with items 160 to 169 gives 20840 through 20849. This leaves 20838 and 20839
 * without a constant in this class and ends just below the group at 20850.
 */
public static final int zERR_IMPORT_DSI_SYMBOL_FAILED = ERR_NSS_FIRST_ERROR + 680 + 160;/* 20840 */
public static final int zERR_DSI_LOAD_FAILED = ERR_NSS_FIRST_ERROR + 680 + 161;/* 20841 */
public static final int zERR_DSIREG_RET2 = ERR_NSS_FIRST_ERROR + 680 + 162;/* 20842 */
public static final int zERR_DS_NOT_SETUP = ERR_NSS_FIRST_ERROR + 680 + 163;/* 20843 */
public static final int zERR_DSIREG_FAILED = ERR_NSS_FIRST_ERROR + 680 + 164;/* 20844 */
public static final int zERR_DSI_LOGIN_FAILED = ERR_NSS_FIRST_ERROR + 680 + 165;/* 20845 */
public static final int zERR_ADD_TO_NDS_FAILED = ERR_NSS_FIRST_ERROR + 680 + 166;/* 20846 */
public static final int zERR_DEL_TO_NDS_FAILED = ERR_NSS_FIRST_ERROR + 680 + 167;/* 20847 */
public static final int zERR_REN_TO_NDS_FAILED = ERR_NSS_FIRST_ERROR + 680 + 168;/* 20848 */
public static final int zERR_VOL_UNAVAILABLE = ERR_NSS_FIRST_ERROR + 680 + 169;/* 20849 */

/**
 * Base 830 plus items 20 to 41 give 20850 through 20871. Some lines below separate the operands
 * with a tab rather than a space, which does not change the value.
 */
public static final int zERR_NO_SET_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 20;/* 20850 */
public static final int zERR_NO_CREATE_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 21;/* 20851 */
public static final int zERR_INVALID_AUTHORIZE_SPACE = ERR_NSS_FIRST_ERROR + 830 + 22;/* 20852 */
public static final int zERR_INVALID_AUTHORIZE_MODEL = ERR_NSS_FIRST_ERROR + 830 + 23;/* 20853 */
public static final int zERR_INVALID_AUTHORIZE_OPERATION = ERR_NSS_FIRST_ERROR + 830 + 24;/* 20854 */
public static final int zERR_AUTHORIZE_LOAD_FAILED = ERR_NSS_FIRST_ERROR + 830 + 25;/* 20855 */
public static final int zERR_TRUSTEE_NOT_FOUND = ERR_NSS_FIRST_ERROR + 830 + 26;/* 20856 */
public static final int zERR_NO_TRUSTEES_FOUND = ERR_NSS_FIRST_ERROR + 830 + 27;/* 20857 */
public static final int zERR_NO_TRUSTEE_CHANGE_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 28;/* 20858 */
public static final int zERR_ACCESS_DENIED = ERR_NSS_FIRST_ERROR + 830 + 29;/* 20859 */
public static final int zERR_NO_WRITE_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 30;/* 20860 */
public static final int zERR_NO_READ_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 31;/* 20861 */
public static final int zERR_NO_DELETE_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 32;/* 20862 */
public static final int zERR_SOME_NO_DELETE_PRIVILEGE = ERR_NSS_FIRST_ERROR + 830 + 33;/* 20863 */
public static final int zERR_INVALID_AUTH_MODEL_VERSION  = ERR_NSS_FIRST_ERROR + 830 + 34;/* 20864 */
public static final int zERR_EXCEEDED_MAX_AUTH_SPACES  =ERR_NSS_FIRST_ERROR + 830 + 35;/* 20865 */
public static final int zERR_EXCEEDED_MAX_AUTH_MODELS = ERR_NSS_FIRST_ERROR + 830 + 36;/* 20866 */
public static final int zERR_NO_SUCH_OBJECT   = ERR_NSS_FIRST_ERROR + 830 + 37;/* 20867 */
public static final int zERR_CANT_DELETE_OPEN_FILE = ERR_NSS_FIRST_ERROR	+ 830 + 38;/* 20868 */
public static final int zERR_NO_CREATE_DELETE_PRIVILEGE = ERR_NSS_FIRST_ERROR	+ 830 + 39;/* 20869 */
public static final int zERR_NO_SALVAGE_PRIVILEGE = ERR_NSS_FIRST_ERROR	+ 830 + 40;/* 20870 */
public static final int zERR_NO_SCAN_PRIVILEGE = ERR_NSS_FIRST_ERROR	+ 830 + 41;/* 20871 */

/**
 * Written as 749 + 141 = 890, so items 141 to 149 give 20890 to 20898. Only the sums, not the
 * separate operands, line up with the spacing of the groups around them.
 */
public static final int zERR_NWCS_DUPLICATE_POOL_NAME = ERR_NSS_FIRST_ERROR + 749 + 141;/* 20890 */
public static final int zERR_NWCS_DUPLICATE_VOLUME_NAME = ERR_NSS_FIRST_ERROR + 749 + 142;/* 20891 */
public static final int zERR_NWCS_POOL_IS_ACTIVE = ERR_NSS_FIRST_ERROR + 749 + 143;/* 20892 */
public static final int zERR_NWCS_VOLUME_IS_ACTIVE = ERR_NSS_FIRST_ERROR + 749 + 144;/* 20893 */
public static final int zERR_NWCS_NOT_THE_OWNER = ERR_NSS_FIRST_ERROR + 749 + 145;/* 20894 */
public static final int zERR_NWCS_OPERATION_IN_PROGRESS = ERR_NSS_FIRST_ERROR + 749 + 146;/* 20895 */
public static final int zERR_NWCS_SHARE_VIOLATION = ERR_NSS_FIRST_ERROR + 749 + 147;/* 20896 */
public static final int zERR_NWCS_NOT_A_MEMBER = ERR_NSS_FIRST_ERROR + 749 + 148;/* 20897 */
public static final int zERR_NWCS_DUPLICATE_IP_ADDRESS = ERR_NSS_FIRST_ERROR + 749 + 149;/* 20898 */

/**
 * Base 799 plus items 101 to 109 give 20900 through 20908, since 799 + 101 = 900.
 */
public static final int zERR_IOLOCK_ERROR = ERR_NSS_FIRST_ERROR + 799 + 101;/* 20900 */
public static final int zERR_LOCK_ERROR = ERR_NSS_FIRST_ERROR + 799 + 102;/* 20901 */
public static final int zERR_LOCK_COLLISION = ERR_NSS_FIRST_ERROR + 799 + 103;/* 20902 */
public static final int zERR_LOCK_WAITING = ERR_NSS_FIRST_ERROR + 799 + 104;/* 20903 */
public static final int zERR_NONEXISTENT_LOCK = ERR_NSS_FIRST_ERROR + 799 + 105;/* 20904 */
public static final int zERR_FILE_READ_LOCKED = ERR_NSS_FIRST_ERROR + 799 + 106;/* 20905 */
public static final int zERR_FILE_WRITE_LOCKED = ERR_NSS_FIRST_ERROR + 799 + 107;/* 20906 */
public static final int zERR_CANT_DENY_READ_LOCK = ERR_NSS_FIRST_ERROR + 799 + 108;/* 20907 */
public static final int zERR_CANT_DENY_WRITE_LOCK = ERR_NSS_FIRST_ERROR + 799 + 109;/* 20908 */

/**
 * Base 849 plus items 101 to 106 give 20950 through 20955.
 */
public static final int zERR_UNICODE_INVALID_CONVERSION_TYPE = ERR_NSS_FIRST_ERROR + 849 + 101;/* 20950 */
public static final int zERR_UNICODE_CONVERSION_ERROR = ERR_NSS_FIRST_ERROR + 849 + 102;/* 20951 */
public static final int zERR_UNICODE_INIT = ERR_NSS_FIRST_ERROR + 849 + 103;/* 20952 */
public static final int zERR_UNICODE_NON_MAPPABLE_CHAR = ERR_NSS_FIRST_ERROR + 849 + 104;/* 20953 */
public static final int zERR_EXCEEDED_MAX_CONVERSION_TYPES = ERR_NSS_FIRST_ERROR + 849 + 105;/* 20954 */
public static final int zERR_INVALID_UTF8_CHAR = ERR_NSS_FIRST_ERROR + 849 + 106;/* 20955 */

/**
 * Base 899 plus items 101 to 106 give 21000 through 21005.
 */
public static final int zERR_INVALID_LINK_TYPE = ERR_NSS_FIRST_ERROR + 899 + 101;/* 21000 */
public static final int zERR_CANT_HARD_LINK_DATA_STREAMS = ERR_NSS_FIRST_ERROR + 899 + 102;/* 21001 */
public static final int zERR_CANT_HARD_LINK_TO_DIRECTORY = ERR_NSS_FIRST_ERROR + 899 + 103;/* 21002 */
public static final int zERR_MUST_HARD_LINK_FROM_DIRECTORY = ERR_NSS_FIRST_ERROR + 899 + 104; /*21003*/
public static final int zERR_CANT_HARD_LINK_TO_NON_FILE = ERR_NSS_FIRST_ERROR + 899 + 105;/* 21004 */
public static final int zERR_LINK_DEST_FILE_ALREADY_EXISTS = ERR_NSS_FIRST_ERROR + 899 + 106;/* 21005 */

/**
 * Base 949 plus items 101 to 109 give 21050 through 21058.
 */
public static final int zERR_MODULE_NAME_ALREADY_USED = ERR_NSS_FIRST_ERROR + 949 + 101;/* 21050 */
public static final int zERR_MODULE_NAME_NOT_FOUND = ERR_NSS_FIRST_ERROR + 949 + 102;/* 21051 */
public static final int zERR_INVALID_MODULE_VERSION = ERR_NSS_FIRST_ERROR + 949 + 103;/* 21052 */
public static final int zERR_INCOMPATIBLE_API_VERSION = ERR_NSS_FIRST_ERROR + 949 + 104;/* 21053 */
public static final int zERR_INCOMPATIBLE_DEBUG_STATE = ERR_NSS_FIRST_ERROR + 949 + 105;/* 21054 */
public static final int zERR_UNKNOWN_MODULE_TYPE = ERR_NSS_FIRST_ERROR + 949 + 106;/* 21055 */
public static final int zERR_INVALID_REGISTRATION_TYPE = ERR_NSS_FIRST_ERROR + 949 + 107;/* 21056 */
public static final int zERR_TYPE_ALREADY_REGISTERED = ERR_NSS_FIRST_ERROR + 949 + 108;/* 21057 */
public static final int zERR_INCOMPATIBLE_MP_FLAG = ERR_NSS_FIRST_ERROR + 949 + 109;/* 21058 */

/**
 * A single code at 1099 + 1 = 1100, that is 21100.
 */
public static final int zERR_MASV_LABEL_ALREADY_SET = ERR_NSS_FIRST_ERROR + 1099 + 1;/* 21100 */

/**
 * Base 1149 plus items 1 and 2 give 21150 and 21151.
 */
public static final int zERR_SOME_ATTRS_NOT_CHANGED = ERR_NSS_FIRST_ERROR + 1149 + 1;/* 21150 */
public static final int zERR_ALL_ATTRS_NOT_CHANGED = ERR_NSS_FIRST_ERROR + 1149 + 2;/* 21151 */

/**
 * Base 1199 plus items 1 to 14 give 21200 through 21213. The tabs between the operands only affect
 * layout.
 */
public static final int zERR_EXTENDED_ATTR_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 1;/* 21200 */
public static final int zERR_DATA_STREAMS_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 2;/* 21201 */
public static final int zERR_DOS_METADATA_NOT_ENABLED	= ERR_NSS_FIRST_ERROR + 1199	+ 3;/* 21202 */
public static final int zERR_NETWARE_METADATA_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 4;/* 21203 */
public static final int zERR_MAC_METADATA_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 5;/* 21204 */
public static final int zERR_UNIX_METADATA_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 6;/* 21205 */
public static final int zERR_HARD_LINKS_NOT_ENABLED		= ERR_NSS_FIRST_ERROR	+ 1199	+ 7;/* 21206 */
public static final int zERR_TRANSACTIONS_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 8;/* 21207 */
public static final int zERR_USER_SPACE_RESTRICT_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 9;/* 21208 */
public static final int zERR_COMPRESSION_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 10;/* 21209 */
public static final int zERR_SPARSE_FILES_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 11;/* 21210 */
public static final int zERR_PHYSICAL_EOF_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 12;/* 21211 */
public static final int zERR_DIRECT_IO_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 13;/* 21212 */
public static final int zERR_MFL_NOT_ENABLED	= ERR_NSS_FIRST_ERROR	+ 1199	+ 14;/* 21213 */

/**
 * Base 1249 plus items 51 to 55 give 21300 through 21304, since 1249 + 51 = 1300.
 */
public static final int zERR_ADDED_USER_TWICE = ERR_NSS_FIRST_ERROR + 1249 + 51;/* 21300 */
public static final int zERR_NO_SUCH_USER = ERR_NSS_FIRST_ERROR + 1249 + 52;/* 21301 */
public static final int zERR_USER_SPACE_NOT_ENABLED = ERR_NSS_FIRST_ERROR + 1249 + 53;/* 21302 */
public static final int zERR_NOT_ENOUGH_USER_SPACE = ERR_NSS_FIRST_ERROR + 1249 + 54;/* 21303 */
public static final int zERR_NEED_TO_REMOVE_USER = ERR_NSS_FIRST_ERROR + 1249 + 55;/* 21304 */

/**
 * Base 1299 plus items 101 to 109 give 21400 through 21408.
 */
public static final int zERR_CM_ABORTED = ERR_NSS_FIRST_ERROR + 1299 + 101;/* 21400 */
public static final int zERR_CM_INVALID_COMP_FILE_HEADER = ERR_NSS_FIRST_ERROR + 1299 + 102;/* 21401 */
public static final int zERR_CM_UNKNOWN_COMP_ALGO_VERSION = ERR_NSS_FIRST_ERROR + 1299 + 103;/* 21402 */
public static final int zERR_CM_COMP_ALGO_ALREADY_REGISTERED = ERR_NSS_FIRST_ERROR + 1299 + 104;/* 21403 */
public static final int zERR_CM_CANT_DECOMPRESS = ERR_NSS_FIRST_ERROR + 1299 + 105;/* 21404 */
public static final int zERR_CM_CANT_COMPRESS = ERR_NSS_FIRST_ERROR + 1299 + 106;/* 21405 */
public static final int zERR_CM_CORRUPT_COMPRESSED_FILE = ERR_NSS_FIRST_ERROR + 1299 + 107;/* 21406 */
public static final int zERR_CM_COMP_ALGO_ERROR = ERR_NSS_FIRST_ERROR + 1299 + 108;/* 21407 */
public static final int zERR_CM_COMP_ALGO_NOT_REGISTERED = ERR_NSS_FIRST_ERROR + 1299 + 109;/* 21408 */

/**
 * These two continue the same base with items 110 and 111, giving 21409 and 21410 directly after
 * 21408 above.
 */
public static final int zERR_CM_INVALID_STREAM_HANDLE = ERR_NSS_FIRST_ERROR + 1299 + 110;/* 21409 */
public static final int zERR_CM_INVALID_BUFFER_HANDLE = ERR_NSS_FIRST_ERROR + 1299 + 111;/* 21410 */

/**
 * Base 1349 plus items 151 to 156 give 21500 through 21505.
 */
public static final int zERR_ADDED_DIR_TWICE = ERR_NSS_FIRST_ERROR + 1349 + 151;/* 21500 */
public static final int zERR_NO_SUCH_DIR = ERR_NSS_FIRST_ERROR + 1349 + 152;/* 21501 */
public static final int zERR_DIR_QUOTAS_NOT_ENABLED = ERR_NSS_FIRST_ERROR + 1349 + 153;/* 21502 */
public static final int zERR_NOT_ENOUGH_DIR_SPACE = ERR_NSS_FIRST_ERROR + 1349 + 154;/* 21503 */
public static final int zERR_DIR_QUOTA_LATCH_ERROR = ERR_NSS_FIRST_ERROR + 1349 + 155;/* 21504 */
public static final int zERR_DIR_QUOTA_CACHE_ERROR = ERR_NSS_FIRST_ERROR + 1349 + 156;/* 21505 */

/**
 * Base 1399 plus items 201 to 207 give 21600 through 21606.
 */
public static final int zERR_TRANSACTION_DATA_TOO_LARGE = ERR_NSS_FIRST_ERROR + 1399 + 201; /* 21600 */
public static final int zERR_TRANSACTION_LOG_FILE_NOT_WRITTEN = ERR_NSS_FIRST_ERROR + 1399 + 202; /* 21601 */
public static final int zERR_NESTED_XACTIONS_NOT_IMPLIMENTED = ERR_NSS_FIRST_ERROR + 1399 + 203; /* 21602 */
public static final int zERR_TRANSACTION_LOG_FILE_OVERFLOW = ERR_NSS_FIRST_ERROR + 1399 + 204; /* 21603 */
public static final int zERR_VOLUME_NOT_TRANSACTIONED = ERR_NSS_FIRST_ERROR + 1399 + 205; /* 21604 */
public static final int zERR_TRANSACTION_INVALID_STATE = ERR_NSS_FIRST_ERROR + 1399 + 206; /* 21605 */
public static final int zERR_TRANSACTION_CROSSES_VOLUMES = ERR_NSS_FIRST_ERROR + 1399 + 207; /* 21606 */

/**
 * Base 1449 plus items 251 to 254 give 21700 through 21703.
 */
public static final int zERR_MODULE_NOT_FOUND = ERR_NSS_FIRST_ERROR + 1449 + 251;/* 21700 */
public static final int zERR_UNABLE_TO_GET_SET_PARAM_VALUE = ERR_NSS_FIRST_ERROR + 1449 + 252;/* 21701 */
public static final int zERR_XML_IS_BAD = ERR_NSS_FIRST_ERROR + 1449 + 253;/* 21702 */
public static final int zERR_XML_IS_INCOMPLETE = ERR_NSS_FIRST_ERROR + 1449 + 254;/* 21703 */

/**
 * A single code at 1999 + 1, which is 22000. It is the only constant in this class between 21703
 * and 22500.
 */
public static final int zERR_INVALID_OPENCREATE_MODE = ERR_NSS_FIRST_ERROR + 1999+ 1;/* 22000 */

/**
 * Base 2499 plus items 1 to 15 give 22500 through 22514.
 */
public static final int zERR_ISO_NO_VOLUME_TERMINATOR = ERR_NSS_FIRST_ERROR + 2499 + 1;/* 22500 */
public static final int zERR_ISO_NOT_AN_ISO_CD = ERR_NSS_FIRST_ERROR + 2499 + 2;/* 22501 */
public static final int zERR_ISO_NOT_A_RECOGNIZED_ISO_VERSION = ERR_NSS_FIRST_ERROR + 2499 + 3;/* 22502 */
public static final int zERR_ISO_NO_VALID_VOLUME_FOUND = ERR_NSS_FIRST_ERROR + 2499 + 4;/* 22503 */
public static final int zERR_ISO_CANT_READ_ROOT_DIRECTORY = ERR_NSS_FIRST_ERROR + 2499 + 5;/* 22504 */
public static final int zERR_ISO_CANT_ADD_VOLUME_TO_SYSTEM = ERR_NSS_FIRST_ERROR + 2499 + 6;/* 22505 */
public static final int zERR_ISO_CANT_ALLOCATE_MEMORY = ERR_NSS_FIRST_ERROR + 2499 + 7;/* 22506 */
public static final int zERR_ISO_NO_ROOT_DIRECTORY = ERR_NSS_FIRST_ERROR + 2499 + 8;/* 22507 */
public static final int zERR_ISO_ASSOCIATED_FILE = ERR_NSS_FIRST_ERROR + 2499 + 9;/* 22508 */
public static final int zERR_ISO_INVALID_DIRECTORY_PTR = ERR_NSS_FIRST_ERROR + 2499 + 10;/* 22509 */
public static final int zERR_ISO_FILE_NOT_FOUND = ERR_NSS_FIRST_ERROR + 2499 + 11;/* 22510 */
public static final int zERR_ISO_ROOTDIR_IS_NOT_LOADED = ERR_NSS_FIRST_ERROR + 2499 + 12;/* 22511 */
public static final int zERR_ISO_CANT_CREATE_BEAST = ERR_NSS_FIRST_ERROR + 2499 + 13;/* 22512 */
public static final int zERR_ISO_ZID_NOT_FOUND_IN_HASH = ERR_NSS_FIRST_ERROR + 2499 + 14;/* 22513 */
public static final int zERR_ISO_FEATURE_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 2499 + 15;/* 22514 */

/**
 * Base 2599 plus items 1 to 8 give 22600 through 22607.
 */
public static final int zERR_FAT_FILETYPE_NOT_SUPPORTED = ERR_NSS_FIRST_ERROR + 2599 + 1;/* 22600 */
public static final int zERR_FAT_CANT_INSTANTIATE_FILE = ERR_NSS_FIRST_ERROR + 2599 + 2;/* 22601 */
public static final int zERR_FAT_ZID_NOT_FOUND_IN_HASH = ERR_NSS_FIRST_ERROR + 2599 + 3;/* 22602 */
public static final int zERR_FAT_NOT_YET_IMPLEMENTED = ERR_NSS_FIRST_ERROR + 2599 + 4;/* 22603 */
public static final int zERR_FAT_INVALID_DIR_ENTRY = ERR_NSS_FIRST_ERROR + 2599 + 5;/* 22604 */
public static final int zERR_FAT_ROOT_DIR_FULL = ERR_NSS_FIRST_ERROR + 2599 + 6;/* 22605 */
public static final int zERR_FAT_INVALID_FAT_ENTRY = ERR_NSS_FIRST_ERROR + 2599 + 7;/* 22606 */
public static final int zERR_FAT_INVALID_CLUSTER_SIZE = ERR_NSS_FIRST_ERROR + 2599 + 8;/* 22607 */

/**
 * A single code written as 2840 + 61 = 2901, giving 22901.
 */
public static final int zERR_JAVA_JNI_ERROR = ERR_NSS_FIRST_ERROR + 2840 + 61;/* 22901 */

/**
 * Only the two ends of this range have constants, 23000 and 23024, a span of 25 values counting
 * both ends. A test for membership compares against both, and the values between them get no named
 * constant in this class.
 */
public static final int zERR_SMSTAPE_FIRST = ERR_NSS_FIRST_ERROR + 2999 + 1;/* 23000 */
public static final int zERR_SMSTAPE_LAST = ERR_NSS_FIRST_ERROR + 2999 + 25;/* 23024 */
/**
 * Likewise bounds only: 2999 + 101 = 3100 and 2999 + 200 = 3199, so the range 23100 to 23199 spans
 * 100 values, all below ERR_NSS_LAST_ERROR.
 */
public static final int zERR_NFSGATEWAY_FIRST = ERR_NSS_FIRST_ERROR + 2999 + 101;/* 23100 */
public static final int zERR_NFSGATEWAY_LAST = ERR_NSS_FIRST_ERROR + 2999 + 200;/* 23199 */

/**
 * Base 4799 plus items 1 to 5 give 24800 through 24804.
 */
public static final int zERR_NO_NODE = ERR_NSS_FIRST_ERROR + 4799 + 1;/* 24800 */
public static final int zERR_BAD_LOG_RECORD = ERR_NSS_FIRST_ERROR + 4799 + 2;/* 24801 */
public static final int zERR_BEAST_TOO_BIG = ERR_NSS_FIRST_ERROR + 4799 + 3;/* 24802 */
public static final int zERR_TREE_LEAF_CORRUPT = ERR_NSS_FIRST_ERROR + 4799 + 4;/* 24803 */
public static final int zERR_MISSING_BEAST = ERR_NSS_FIRST_ERROR + 4799 + 5;/* 24804 */

/**
 * Base 4819 plus items 1 to 12 give 24820 through 24831.
 */
public static final int zERR_ZLOG_BAD_CHECKSUM = ERR_NSS_FIRST_ERROR + 4819 + 1;/* 24820 */
public static final int zERR_ZLOG_FILE_TOO_SMALL = ERR_NSS_FIRST_ERROR + 4819 + 2;/* 24821 */
public static final int zERR_ZLOG_BAD_BLOCK_SIGNATURE = ERR_NSS_FIRST_ERROR + 4819 + 3;/* 24822 */
public static final int zERR_ZLOG_BAD_RECORD_COUNT = ERR_NSS_FIRST_ERROR + 4819 + 4;/* 24823 */
public static final int zERR_ZLOG_BAD_RECORD_SIZE = ERR_NSS_FIRST_ERROR + 4819 + 5;/* 24824 */
public static final int zERR_ZLOG_BAD_LSN = ERR_NSS_FIRST_ERROR + 4819 + 6;/* 24825 */
public static final int zERR_ZLOG_FILE_INIT_FAILED = ERR_NSS_FIRST_ERROR + 4819 + 7;/* 24826 */
public static final int zERR_ZLOG_BAD_BEAST_SIGNATURE = ERR_NSS_FIRST_ERROR + 4819 + 8;/* 24827 */
public static final int zERR_ZLOG_UNSUPPORTED_BEAST_VERSION = ERR_NSS_FIRST_ERROR + 4819 + 9;/* 24828 */
public static final int zERR_ZLOG_UNSUPPORTED_FILE_VERSION = ERR_NSS_FIRST_ERROR + 4819 + 10;/* 24829 */
public static final int zERR_ZLOG_FILE_FULL = ERR_NSS_FIRST_ERROR + 4819 + 11;/* 24830 */
public static final int zERR_ZLOG_NO_MORE_RECORDS = ERR_NSS_FIRST_ERROR + 4819 + 12;/* 24831 */

/**
 * Base 4829 with items starting at 9 gives 24838, and items 9 to 19 run to 24848. The values 24832
 * to 24837, between this group and the one above, have no constants.
 */
public static final int zERR_ZVL_UNSUPPORTED_BEAST_VERSION = ERR_NSS_FIRST_ERROR + 4829 + 9;/* 24838 */
public static final int zERR_ZVL_BAD_BEAST_SIGNATURE = ERR_NSS_FIRST_ERROR + 4829 + 10;/* 24839 */
public static final int zERR_ZFSVOL_BAD_CHECKSUM = ERR_NSS_FIRST_ERROR + 4829 + 11;/* 24840 */
public static final int zERR_ZFSVOL_AIPU_TOO_MANY_LVS = ERR_NSS_FIRST_ERROR + 4829 + 12;/* 24841 */
public static final int zERR_ZFSVOL_AIPU_LVDB_CORRUPTED = ERR_NSS_FIRST_ERROR + 4829 + 13;/* 24842 */
public static final int zERR_ZFSVOL_AIPU_PHYSICAL_POOL = ERR_NSS_FIRST_ERROR + 4829 + 14;/* 24843 */
public static final int zERR_ZFSVOL_NOT_A_ZLSS_VOLUME = ERR_NSS_FIRST_ERROR + 4829 + 15;/* 24844 */
public static final int zERR_ZLSSPOOL_NOT_A_ZLSS_POOL = ERR_NSS_FIRST_ERROR + 4829 + 16;/* 24845 */
public static final int zERR_ZFSVOL_AIPU_NOT_ACTIVE = ERR_NSS_FIRST_ERROR + 4829 + 17;/* 24846 */
public static final int zERR_ZLSSPOOL_UPGRADE_POOL_FIRST = ERR_NSS_FIRST_ERROR + 4829 + 18;/* 24847 */
public static final int zERR_ZLSSPOOL_NO_PHYSICAL_POOL = ERR_NSS_FIRST_ERROR + 4829 + 19;/* 24848 */

/**
 * Base 4839 plus items 11 to 14 give 24850 through 24853.
 */
public static final int zERR_CHECKPOINT_BAD_CHECKSUM = ERR_NSS_FIRST_ERROR + 4839 + 11;/* 24850 */
public static final int zERR_CHECKPOINT_BAD_BLOCK_SIGNATURE = ERR_NSS_FIRST_ERROR + 4839 + 12;/* 24851 */
public static final int zERR_CHECKPOINT_BAD_BLOCK_SIZE = ERR_NSS_FIRST_ERROR + 4839 + 13;/* 24852 */
public static final int zERR_CHECKPOINT_UNSUPPORTED_VERSION = ERR_NSS_FIRST_ERROR + 4839 + 14;/* 24853 */

/**
 * Base 4849 plus items 11 to 19 give 24860 through 24868.
 */
public static final int zERR_SUPERBLOCK_BAD_CHECKSUM = ERR_NSS_FIRST_ERROR + 4849 + 11;/* 24860 */
public static final int zERR_SUPERBLOCK_BAD_BLOCK_SIGNATURE = ERR_NSS_FIRST_ERROR + 4849 + 12;/* 24861 */
public static final int zERR_SUPERBLOCK_BAD_BLOCK_SIZE = ERR_NSS_FIRST_ERROR + 4849 + 13;/* 24862 */
public static final int zERR_SUPERBLOCK_UNSUPPORTED_VERSION = ERR_NSS_FIRST_ERROR + 4849 + 14;/* 24863 */
public static final int zERR_SUPERBLOCK_UNSUPPORTED_MEDIA = ERR_NSS_FIRST_ERROR + 4849 + 15;/* 24864 */
public static final int zERR_SUPERBLOCK_MISMATCH = ERR_NSS_FIRST_ERROR + 4849 + 16;/* 24865 */
public static final int zERR_SUPERBLOCK_UNDESIRED_LOCATION = ERR_NSS_FIRST_ERROR + 4849 + 17;/* 24866 */
public static final int zERR_SUPERBLOCK_NOT_ENOUGH = ERR_NSS_FIRST_ERROR + 4849 + 18;/* 24867 */
public static final int zERR_SUPERBLOCK_CORRUPTED = ERR_NSS_FIRST_ERROR + 4849 + 19;/* 24868 */

/* last needs to be greater than all others */
public static final int zERR_RECOVERY_TOO_MANY_UNCOMMITS = ERR_NSS_FIRST_ERROR + 4859 + 21;/* 24880 */
/**
 * 4859 + 140 = 4999 puts this code at 24999, exactly ERR_NSS_LAST_ERROR and the largest value in
 * the class. Any code added later must stay at or below it to keep the range test described for
 * ERR_NSS_LAST_ERROR true.
 */
public static final int zERR_GENERIC_NSS_ERROR = ERR_NSS_FIRST_ERROR + 4859 + 140;/* 24999 */

}
