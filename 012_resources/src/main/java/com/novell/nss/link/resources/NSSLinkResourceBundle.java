package com.novell.nss.link.resources;

import java.util.ListResourceBundle;

/**
 * This is a resource bundle for NSS Link snapin
 * This class defines the default resource strings that are displayed on the user
 * interface. A translator to local language may derive from this class
 * and translate all of these strings.
 *
 * @see 		java.util.ListResourceBundle
 */

public class NSSLinkResourceBundle extends ListResourceBundle{

    /**
     * ListResourceBundle calls this to build its key lookup, so every key a caller asks for must
     * appear in the returned array as a {String key, value} pair. No key or value may be null:
     * building the lookup throws a NullPointerException at the first null. Keys are matched
     * exactly and are case sensitive, so "vldbMenuName" and "VLDBMenuName" are separate entries
     * that do not collide. A key that is absent here, and absent from any bundle this one falls
     * back to, makes getString or getObject throw a MissingResourceException. A localized
     * subclass, such as one with a locale suffix on this class name, needs to list only the keys
     * it translates; lookups for the other keys fall back to this bundle through the parent chain.
     */
    public Object[][] getContents(){
        // The pairs go into a map in array order, so a key listed twice keeps only its later
        // value. The layout entries hold Integer
        // objects, not strings. Read them with getObject and cast; getString on them throws a
        // ClassCastException. Every other entry is a String and can be read with getString.
        // Entries containing {0} or {1}, such as "removeReplicaRemoveVLDBConfirm" or
        // "repairStateRepairing", expect their arguments in that index order. Changing the
        // placeholder numbers changes which argument lands where in the message. A translation may
        // reorder the placeholders within its sentence but must keep each one. The same array
        // object is returned on every call.
        return contents;
    }

    /**
     * Instead of reading resource strings from a property file, which is loaded
     * on demand, these strings are fixed and loaded at the very beginning.
     *
     * Note: Do not use Java's '{' and '}' symbols in the values, unless it's
     * a substitute parameter.  If you want to include those symbols in the
     * value strings, you must precede them with a single quote, like ''{'',
     * so that the MessageFormat class interprets them correctly.  Otherwise, the
     * MessageFormat class will throw an exception for ''{''.
     */
    private static final Object[][] contents = {
        { "MYNSSLabel",			"STRING TO DISPLAY" },	// sample

        // The following 3 numbers are layout related
        { "RIGHT_PANEL_WIDTH",  	new Integer(350) },
        { "RIGHT_PANEL_HEIGHT", 	new Integer(20)  },
        { "DESCRIPTION_HEIGHT", 	new Integer(50)  },

        //////////////////////////// The following series are the SnapinCollection info ////////////////////////////
        { "Snapin-Collection-Name",      				"Novell Storage Services" },
        { "Snapin-Collection-Description",            "Manages the NSS VLDB." },
        { "Snapin-Collection-Copyright",              "Copyright(c) 1999-2002 Example Software Ltd. All Rights Reserved." },
        { "Snapin-Collection-Vendor-Name",            "Example Software Ltd." },
        { "Snapin-Collection-Vendor-Address",         "100 Example Street, Springfield, ST 00000" },
        { "Snapin-Collection-Vendor-Support-URL",     "www.vendor.example/products/nss" },
        { "Snapin-Collection-Vendor-Support-Phone",   "1-800-555-0100" },


        //////////////////////////// The following series are the Menu/PopUpMenu location item names ////////////////////////////
        { "vldbMenuName",             				"NSS VLDB" },


        //////////////////////////// The following series are the items seen on a RightPanel  ////////////////////////////
        { "browseButton",                     "Browse" },
        { "treeButton",                       "Tree" },
        // this is for the StartUp Page
        { "startUpButton",                    "Start Up" },
        { "startUpButtonMnemonic",            "S" },
        // this is for the Shut Down Page
        { "shutDownButton",                   "Shut Down" },
        { "shutDownButtonMnemonic",           "S" },
        // these are the left over buttons
        { "stopButton",                      "Stop Service" },
        { "stopButtonMnemonic",              "t" },
        { "startButton",                    "Start Service" },
        { "startButtonMnemonic",              "t" },
        { "repairStartButton",               "Repair..." },
        { "repairStopButton",                "Stop Repair" },
        { "repairButtonMnemonic",             "e" },
        { "addReplicaButton",                "Add Replica..." },
        { "addReplicaButtonMnemonic",         "c" },
        { "removeReplicaButton",              "Remove Replica..." },
        { "removeReplicaButtonMnemonic",      "v" },
        { "refreshButton",                   "Refresh" },
        { "refreshButtonMnemonic",            "R" },
        { "statisticsButton",                "Statistics..." },
        { "statisticsButtonMnemonic",         "a" },

        // for the VLDB Start Page
        { "mgmtContext",						"Management Context: "},
        { "backEnd",							"Back End: "},
        { "replicaSites",						"Rep&lica Site(s): "},
        { "dbLocation",							"&Database Location: "},
        { "autoStart",							"Auto Start"},
        { "autoNLMLoad",					"Load &NLMs automatically when the server restarts" },
        { "genericConfig",						"Generic Configuration"},
        { "processThreads",						"Nu&mber of Requested Threads: "},
        { "versionSeparator",					"."},
        { "versionBuildNumber",					"    Build: "},
        { "buildDate",							"Build Date: "},


        { "corruptDBError",						"Could not complete the operation, the database appears to be corrupt." },

		{ "removeReplicaHeader",				"Remove VLDB Replica - " },
        {"removeReplicaRemoveVLDBConfirm",		"Are you sure you want to remove server {0} as a VLDB replica for management context {1}?" },
        {"removeReplicaLastVLDBConfirm",		"This is the only VLDB server in management context {0}. Removing it will delete the management context. Are you sure you want to do this?" },

		{ "VLDBStatisticsTitle",			 	"VLDB Statistics for Server {0}"},	// this server-name parameter is collected and passed in.
		{ "loadTime",							"Service Load Time: "},

		{ "errorLabel",							" Errors " },
		{ "vldbEntries",						" Entries " },
		{ "createCount",						"Creation: " },
		{ "deleteCount",						"Deletion: " },
		{ "modifyCount",						"Modification: "},

		{ "vldbRequests",						" Requests " },
		{ "lookupCount",						"Successful Lookup: " },
		{ "totalCount",							"Total: " },
		{ "errorCount",							"Total Invalid: " },
		{ "authError",							"Invalid Authentication: " },

		{ "initializeState",					"Initializing" },
		{ "stopState",							"Stopped" },
		{ "runState",							"Running" },
        { "brokenState",                        "Unknown Problem" },
        { "underRepairState",                   "Repair in process" },
		{ "notAVLDBServer",						"Not configured as a VLDB server" },

		{ "vldbThreads",						" Threads " },
		{ "running",							"Running: " },
		{ "processing",							"Requested: " },

        { "repairStatistics",                   " Repair Information " },
        { "repairState",                        "State:" },
        { "repairPercentComplete",              "Percent Complete:" },
        { "repairLastRepair",                   "Last Repair Information:" },
        { "repairLevel",                        "Level:" },
        { "repairLastStartTime",                "Start Time:" },
        { "repairLastEndTime",                  "End Time:" },
        { "repairStatus",                       "Status:" },
        { "repairError",                        "Error:" },

		{ "noManagementContext",				"(none)" },
		{ "noBackEnd",							"(n/a)" },		// n/a means not applicable

		{"VLDBRepairLevelTitle",			 	"VLDB Repair Levels for Server {0} "},	// this server-name parameter is collected and passed in.
        // Note... The mnemonic is on the button, not the label, so the mnemonic
        // MUST be the same as the (underlined) first letter in these strings.

        { "repairLowLevel",                     "Low Level" },
        { "repairLowLevelMnemonic",             "L" },
        { "repairLowLevelInfo",                 "This option will try to fix the local VLDB database." },

        { "repairMidLevel",                     "Get database from another replica" },
        { "repairMidLevelMnemonic",             "G" },
        { "repairMidLevelInfo",                 "This option will copy the VLDB database from another replica server." },

        { "repairHiLevel",                      "Rebuild database" },
        { "repairHiLevelMnemonic",              "R" },
        { "repairHiLevelInfo",                  "This option will rebuild the VLDB database by walking the NDS tree. This level will take the most time of the three options." },


        { "vldbRepairServiceUpWarning",             "This repair operation cannot be run because the VLDB service is running. Press \"Yes\" to stop the VLDB service and retry this operation." },
        { "vldbRepairServiceNotUpWarning",          "This repair operation cannot be run because the VLDB service is not running. Press \"Yes\" to start the VLDB service and retry this operation." },
        { "vldbRepairNoDBError",                    "The requested repair operation cannot be performed because there is no backup copy of the database available to restore from." },
        { "vldbRepairAlreadyRunningError",          "The database is already being repaired." },


        { "repairNoneLevel",                    "None" },           // Use when repair operation has not been done.
        { "repairStateNone",                    "No repair in progress" },           // Use when repair operation has not been done.
        { "repairStateRepairing",               "Repair in progress ({0}% complete)" },
        { "repairStateComplete",                "Repair complete" },
        { "repairFailed",                       "Repair Failed" },                    // Use when repair operation error occurs.
        { "repairFailedError",                  "Last repair failed with error {0}" }, // Use when repair operation error occurs.

        { "repairStatusSuccess",                "Successful" },         // Use when repair operation was successful.
        { "repairStatusAborted",                "Canceled by user" },   // Use when repair operation was aborted by user.

        { "repairErrNoDatabase",                "No such database" },
        { "repairErrNoSpace",                   "Out of disk space" },
        { "repairErrRecordLocked",              "Record Locked" },
        { "repairErrRecordNotLocked",           "Record Not Locked" },
        { "repairErrDatabaseOpen",              "Database Open" },
        { "repairErrPrimaryDatabaseOpen",       "Primary Database is Open" },
        { "repairErrNoMemory",                  "Not enough memory to complete operation" },
        { "repairErrUnsupportedLevel",          "Unsupported Repair Level" },
        { "repairErrCannotStopRepair",          "Cannot stop the repair" },
        { "repairErrMaxReplicaDefined",         "Maximum Replicas already defined" },
        { "repairErrDeletedRecord",             "Record was deleted" },
        { "repairErrNoReplica",                 "No Replica defined or running" },

        //////////////////////////// The following series are the items seen on a AbstractToolBarMenu ////////////////////////////
        { "NSSAbsToolBarMenuName",                    		"NSS's AbstractToolBarMenu" },
        { "NSSAbsToolBarMenuDescription",               	"NSS's AbstractToolBarMenu contains menu items and tool bar buttons." },

        //////////////////////////// The following series are the items seen on a PopupMenu  ////////////////////////////
        { "NSSPopupMenuName",                    "NSS's PopupMenu" },
        { "NSSPopupMenuDescription",               "NSS's PopupMenu contains popup menu items." },

        //////////////////////////// The following series are the items seen on the Junction Information Page ////////////////////////////
        { "NSSJunctionInfoPageName",                    	"NSS's Junction Information" },
        { "NSSJunctionInfoPageDesc",               		"NSS's Junction Information property page." },


        //////////////////////////// The following series are the Menu/PopUpMenu location item names ////////////////////////////
        { "fileNewMenuLoc",               				"File%New" },
        { "fileNewShortcutMenuLoc",               "File%New%Shortcut" },
        { "fileDeleteShortcutMenuLoc",            "File%Delete Shortcut" },
        { "newPopupLocation",                     "New" },
        { "shortcutNewPopupLocation",             "New%Shortcut" },
        { "shortcutDeletePopupLocation",          "Delete Shortcut" },

        { "hardlinkMenuName",                     "&Hard Link" },
        { "symbolicMenuName",                     "S&ymbolic Link" },
        { "junctionMenuName",                     "&Junction" },
        { "VLDBMenuName",                    "DFS Management Context..." },


		{ "VLDBPopupName",                      "DFS Management Context..." },
        { "VLDBPopupNameMnemonic",              "M" },
		{ "hardlinkPopupName",                  "Hard Link" },
        { "hardlinkPopupNameMnemonic",          "H" },
		{ "symbolicPopupName",                  "Symbolic Link" },
        { "symbolicPopupNameMnemonic",          "Y" },
		{ "junctionPopupName",                  "Junction" },
        { "junctionPopupNameMnemonic",          "J" },

        //////////////////////////// The StorageRightPanel toolTips for icons ///////////////////////

        { "createHardlinkToolTip",                  "Create Hard Link" },
        { "createJunctionToolTip",                  "Create Junction" },
        { "createSymLinkToolTip",                   "Create Symbolic Link" },
        { "deleteJunctionToolTip",                  "Delete Junction" },
        { "createVLDBToolTip",                  "Create DFS Management Context" },


        //////////////////////////// The following series are the items seen on the Supported Services Page ////////////////////////////
        { "SupportedServicesTabName",                     "Supported Services" },
        //////////////////////////// The following series are the items seen on the Shortcut Page ////////////////////////////
        { "ShortCutTabName",                     "Shortcut" },

		{ "coma",											", " },

        { "CreateVLDBTitle",						"Create a New DFS Management Context - " },
        { "AddVLDBTitle",						    "Add Server to DFS Management Context - " },
        { "ManagementContextTitle",					"Select the Container " },
        { "mgmtContextInfo",						"Select the NDS tree and one of its containers where you want to create the DFS management context." },
        { "ServerTitle",							"Select the Servers " },
        { "serverInfo",							    "Select the active VLDB servers in the management context, {0}." },
        { "BackEndTitle",							"Specify Database Location " },
        { "SettingInfo",							"Specify the directory where the database file will be stored." },
        { "availableTitle",							" Available " },
        { "selectedTitle",							" Selected " },



        { "CreateJunctionTitle",							"Create a New Junction - " },
        { "CreateJunctionTargetTitle",						"Target Information" },
        { "CreateJunctionNameTitle",							"Name and Primary Namespace Information" },
        { "JunctionTargetInfo",							    "To create a junction, enter the fully qualified NDS volume name of the target volume." },
        { "JunctionNameInfo",						"Enter a name for the junction." },
        { "JunctionNameSpaceInfo",							"Initially this will be the server's native namespace." },
        { "dirLabel",						      "Create a junction in directory: " },
        { "junctionNameLabel",						    "&Junction Name: " },
        { "junctionVolumeLabel",							"Target volume: " },
        { "onlineLabel",						  "Check to see if the volume is online." },
        { "onlineLabelMnemonic",					      "C" },
        { "volLabel",				 	"&Volume:" },
		{ "primaryNamespace", 			"&Primary Namespace:" },

        { "DeleteJunctionTitle",							"Delete a Junction - " },

        { "vldbPageName",                     "Server Supported Services VLDB Property Book Page" },
        { "vldbPageDescription",                     "PropertyBook Page for VLDB operations." },

		{ "vldbNoMgmtContext",						"This server, {0}, does not have a DFS management context." },
		{ "vldbConnectionError",					"Could not connect to the VLDB on server, {0}." },
		{ "vldbDisconnectionError",					"Could not disconnect from the VLDB on server, {0}." },
		{ "vldbNDSError",							"Could not complete the VLDB operation on server, {0}, because of an NDS error." },
		{ "vldbServerLoginError",					"The VLDB had problems logging into another server." },
		{ "vldbServerTimeOutError",					"Could not complete the VLDB operation on server, {0}, because the server timed out." },
		{ "vldbServiceNotRunningError",				"The VLDB service is not currently running on server, {0}, because the server timed out." },
		{ "vldbRepairServiceUpError",				"This repair operation cannot be run because the VLDB service is running. Please stop the VLDB service and retry this operation." },
		{ "vldbRepairNoReplicaError",				"There is no replica defined, or the replica is not currently running." },

		{ "PleaseMapDrives",						"You must map a drive to each of the servers that you want to be a VLDB server before attempting to create the management context.  Restart ConsoleOne after mapping the drives." },


        { "createHardLinkInstance",                        "Create Hard Link" },
        { "createJunctionInstance",                        "Create Junction" },
        { "createSymbolicLinkInstance",                        "Create Symbolic Link" },
        { "deleteHardLinkInstance",                        "Delete Hard Link" },
        { "deleteJunctionInstance",                        "Delete Junction" },
        { "deleteSymbolicLinkInstance",                        "Delete Symbolic Link" },
        { "createVLDBInstance",                        "Create VLDB" }
    };

}
