/*
 * Maps symbolic keys of the form TAG_... to the literal element, attribute and page names the
 * management gadget writes into and reads from its XML. They are packaged as a java.util resource
 * bundle, so callers fetch a name by key instead of hard-coding it. The standard ResourceBundle
 * machinery creates the class through its public no-argument constructor and asks getContents for
 * the key/value pairs. It then answers getString or getObject calls from its own lookup built from
 * those pairs. The only state is the static contents table, and no method here writes to it.
 */
package com.novell.nss.gadgets.NSSMgmt;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied; the base class turns the
 * returned pairs into a key lookup. It throws MissingResourceException when a key is absent, so a
 * misspelled key fails at lookup time instead of producing an empty or wrong tag. Keys are matched
 * exactly and case-sensitively. Values keep their own mixed case, for example TAG_BOOKED gives
 * "booked" while TAG_BOOKEDSIZE gives "BookedSize". That case matters because XML element and
 * attribute names are case-sensitive, so a value must not be re-cased when edited.
 */
public class NSSGadgetXmlTags extends ListResourceBundle
{
	/**
	 * ResourceBundle.getBundle creates bundle classes by reflection and needs a public constructor
	 * that takes no arguments. Adding parameters or narrowing its visibility would make loading
	 * this bundle by name fail. It does no work, because all the data lives in the static table
	 * below.
	 */
	public NSSGadgetXmlTags()
	{
	}

	/**
	 * ListResourceBundle calls this when it first needs to answer a lookup and builds its key map
	 * from the result. Each inner array must therefore hold exactly a String key followed by its
	 * value. Every value in the table is a String, which is what lets callers use getString here
	 * without a ClassCastException.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself rather than a copy. Because the base class builds its
		// lookup from whatever this returns, the table is the single place to add, rename or
		// remove a mapping.
		return contents;
	}

	/**
	 * Each row is a key followed by an XML name, and the name cannot be derived from the key by
	 * rule: TAG_OTHERSPACE yields "otherSize", TAG_UNCOMPRESSEDSIZE yields "UncompressSize" and
	 * TAG_SNAPSHOTNUMBER yields "NumberSnapshots". TAG_POOLSIZE occurs in two rows, both holding
	 * "PoolSize", so lookup returns "PoolSize" whichever row the map keeps. Some distinct keys
	 * share one value: TAG_NSSDELETEDVOLNAME and TAG_NSSDELVOLUMENAME both give
	 * "nssDelVolumeName". Likewise, TAG_DFSVOLMNSTATUSCLEANUP and TAG_VOLMNSTATUSCLEANUP both give
	 * "DFSVolMnStatusCleanup", so that name alone cannot show which key produced it.
	 */
	private static final Object[][] contents = {
	// XML TAGS
	{ "TAG_NOFROM", "noFrom" }, { "TAG_NEXTSTATE", "nextState" }, { "TAG_NSSACTION", "nssAction" },
			{ "TAG_NSSCALENDAR", "nssCalendar" }, { "TAG_NSSCANCELSTATE", "nssCancelState" },
			{ "TAG_NSSCLEANUP", "nssCleanup" }, { "TAG_NSSCLOSEREFRESHGADGET", "nssCloseRefreshGadget" },
			{ "TAG_NSSCLOSEREFRESHPARENT", "nssCloseRefreshParent" }, { "TAG_NSSCONNECT", "nssConnect" },
			{ "TAG_NSSCONTINUESTATE", "nssContinueState" }, { "TAG_NSSDELETEDVOLNAME", "nssDelVolumeName" },
			{ "TAG_NSSDEVICENAME", "nssDeviceName" }, { "TAG_NSSFROMGADGET", "nssFromGadget" },
			{ "TAG_NSSIMMEDIATEPURGE", "nssImmediatePurge" }, { "TAG_NSSISCSILUNNAME", "nssISCSILUNName" },
			{ "TAG_NSSJOBNAME", "nssJobName" }, { "TAG_NSSLASTACTION", "nssLastAction" },
			{ "TAG_NSSDELVOLUMENAME", "nssDelVolumeName" }, { "TAG_NSSMANAGEMENTCONTEXT", "nssManagementContext" },
			{ "TAG_NSSMESSAGE", "nssMessage" }, { "TAG_NSSMOUNTPOOLNAME", "nssMountPoolName" },
			{ "TAG_NSSNEWLOCATIONNAME", "nssNewLocationName" }, { "TAG_NSSNEXTSTATE", "nssNextState" },
                       { "TAG_NSSNUMOFENTRIES", "nssNumOfEntries" },{ "TAG_NSSNUMOFREPLICAS", "nssNumOfReplicas" },    
			{ "TAG_NSSORIGINALVOLNAME", "nssOrigVolumeName" }, { "TAG_NSSPARTITIONID", "nssPartitionID" },
			{ "TAG_NSSPATHID", "nssPathID" }, { "TAG_NSSPATHSTATE", "nssPathState" },
			{ "TAG_NSSPOOLNAME", "nssPoolName" }, { "TAG_NSSOS", "nssOS" }, { "TAG_NSSPOOLSTATE", "nssPoolState" },
			{ "TAG_NSSQUOTAUNIT", "nssQuotaUnit" }, { "TAG_NSSRAIDNAME", "nssRaidName" },
			{ "TAG_NSSREFRESHGADGET", "nssRefreshGadget" }, { "TAG_NSSREFRESHPAGE", "nssRefreshPage" },
			{ "TAG_NSSREFRESHPARENT", "nssRefreshParent" }, { "TAG_NSSREPAIRLEVEL", "nssRepairLevel" },
			{ "TAG_NSSREPLICASITE", "nssReplicaSite" }, { "TAG_NSSRETURNGADGET", "nssReturnGadget" },
			{ "TAG_NSSSEGMENTID", "nssSegmentID" }, { "TAG_NSSSELECTALL", "nssSelectedAll" },
			{ "TAG_NSSSELECTEDDAY", "nssSelectedDay" }, { "TAG_NSSSELECTEDMONTH", "nssSelectedMonth" },
			{ "TAG_NSSSELECTEDYEAR", "nssSelectedYear" }, { "TAG_NSSSERVERNAME", "nssServerName" },
			{ "TAG_NSSSEVERITY", "nssSeverity" }, { "TAG_NSSSHARENAME", "nssShareName" },
			{ "TAG_NSSSHARESTATE", "nssShareState" }, { "TAG_NSSSHOWMONTHCALENDAR", "nssShowMonthCalendar" },
			{ "TAG_NSSSHOWTIME", "nssShowTime" }, { "TAG_NSSSHOWYEARCALENDAR", "nssShowYearCalendar" },
			{ "TAG_NSSSNAPSHOTNAME", "nssSnapshotName" }, { "TAG_NSSSPACEUSED", "nssSpaceUsed" },
			{ "TAG_NSSSPLITPATH", "nssSplitPath" }, { "TAG_NSSSTARTDATE", "nssStartDate" },
			{ "TAG_NSSSTARTDATETIME", "nssStartDateTime" }, { "TAG_NSSSTARTTIME", "nssStartTime" },
			{ "TAG_NSSSTOREDONPOOLNAME", "nssStoredOnPoolName" }, { "TAG_NSSUSERNAME", "nssUserName" },
			{ "TAG_NSSUSERQUOTA", "nssUserQuota" }, { "TAG_NSSUSERTYPE", "nssUserType" },
			{ "TAG_NSSVIEWNAME", "nssViewName" }, { "TAG_NSSVIRTUALDEVICENAME", "nssVirtualDeviceName" },
			{ "TAG_NSSVLDBSTATE", "nssVLDBState" }, { "TAG_NSSVOLUMENAME", "nssVolumeName" },
			{ "TAG_NSSVOLUMESTATE", "nssVolumeState" }, { "TAG_NSSWIZARDACTION", "nssWizardAction" },

			{ "TAG_AVAILABLEBYTES", "availableBytes" }, { "TAG_AVAILABLESIZE", "availableSize" },
			{ "TAG_BOOKED", "booked" }, { "TAG_BOOKEDSIZE", "BookedSize" }, { "TAG_BREADCRUMB", "Breadcrumb" },
			{ "TAG_CANCELLED", "Cancelled" }, { "TAG_COMPRESSEDBYTES", "CompressedBytes" },
			{ "TAG_CONFIGURATION", "Configuration" }, { "TAG_CONTAINSSYS", "ContainsSys" },
			{ "TAG_DEFAULT", "default" }, { "TAG_DISPLAYNAME", "DisplayName" }, { "TAG_ENABLEEXPAND", "EnableExpand" },
			{ "TAG_ERROR", "ERROR" }, { "TAG_GI_ID", "GI_ID" }, { "TAG_HASBOOT", "hasBoot" },
			{ "TAG_HASMOUNTPOINT", "hasMountPoint" }, { "TAG_HASSWAP", "hasSwap" }, { "TAG_HASSYS", "hasSYS" },
			{ "TAG_INPROGRESS", "InProgress" }, { "TAG_JOBS", "Jobs" },
			{ "TAG_LASTBREADCRUMB", "LastBreadcrumb" }, { "TAG_LIMITEDSIZE", "limitedSize" }, { "TAG_LINK", "Link" },
			{ "TAG_MAJORNUMBER", "majorNumber" }, { "TAG_MESSAGE", "message" }, { "TAG_MINORNUMBER", "minorNumber" },
			{ "TAG_NSSBREADCRUMB", "nssBreadcrumb" }, { "TAG_NSSCANCELLED", "nssCancelled" },
			{ "TAG_NSSERROR", "nssError" }, { "TAG_NSSINPROGRESS", "nssInProgress" },
			{ "TAG_NSSLISTSELECT", "nssListSelection" }, { "TAG_NSSSTATUS", "nssStatus" },
			{ "TAG_NSSWARNING", "nssWarning" }, { "TAG_NSSWARNINGNOCLEANUP", "nssWarningNoCleanup" },
			{ "TAG_OTHERSPACE", "otherSize" }, { "TAG_OVERBOOKED", "overBooked" },
			{ "TAG_OVERBOOKEDBYTES", "overBookedBytes" }, { "TAG_PURGEABLEBYTES", "purgeableBytes" },
			{ "TAG_PURGEABLESIZE", "purgeableSize" }, { "TAG_ROWNUMBER", "rowNumber" }, { "TAG_SCANNING", "scanning" },
			{ "TAG_SHOWPARTITION", "ShowPartition" }, { "TAG_SHREDCOUNT", "shredCount" }, { "TAG_STATUS", "Status" },
			{ "TAG_TASKID", "taskId" }, { "TAG_UNCOMPRESSEDSIZE", "UncompressSize" },
			{ "TAG_UNLIMITEDQUOTA", "UnlimitedQuota" }, { "TAG_USEDBYTES", "usedBytes" },
			{ "TAG_USEDOTHER", "UsedOther" }, { "TAG_USEDOTHERBYTES", "usedOtherBytes" }, { "TAG_WARNING", "Warning" },

			// GADGET TAGS
			{ "TAG_NSSMAINPAGE", "NSSMainPage" }, { "TAG_NSSMGMT", "NSSMgmt" }, { "TAG_POOLMAINPAGE", "PoolMainPage" }, { "TAG_POOLMGMT", "PoolMgmt" },

			{ "TAG_DEACTIVATEPOOLSNAPSHOT", "DeactivatePoolSnapshot" }, { "TAG_MOUNTPOOL", "mountPool" },
			{ "TAG_MOUNTPOOLCLEANUP", "MountPoolCleanup" }, { "TAG_MOUNTPOOLLOCATIONWIZARD", "mountPoolLocationWizard" },
			{ "TAG_MOUNTPOOLNAMEWIZARD", "mountPoolNameWizard" }, { "TAG_POOLACTIVATE", "PoolActivate" },
			{ "TAG_POOLCHANGESTATE", "PoolChangeState" }, { "TAG_POOLCHANGESNAPSHOTSTATE", "PoolChangeSnapshotState" },
			{ "TAG_POOLCLEANUP", "PoolCleanup" }, { "TAG_POOLCLUSTERINFO", "PoolClusterInfo" },
			{ "TAG_POOLCREATE", "PoolCreate" }, { "TAG_POOLCREATESNAPSHOT", "PoolCreateSnapshot" },
			{ "TAG_POOLDEACTIVATE", "PoolDeactivate" }, { "TAG_POOLDELETE", "PoolDelete" },
			{ "TAG_POOLDELETEDVOLUMES", "PoolDeletedVolumes" }, { "TAG_POOLDELETEDVOLLIST", "PoolDeletedVolList" },
			{ "TAG_POOLDELETESNAPSHOT", "PoolDeleteSnapshot" }, { "TAG_POOLDETAILS", "PoolDetails" },
			{ "TAG_POOLEXPAND", "PoolExpand" }, { "TAG_POOLFREESPACE", "PoolFreeSpace" },
			{ "TAG_POOLLIST", "PoolList" }, { "TAG_POOLMODSIZE", "PoolModSize" }, { "TAG_POOLNAME", "PoolName" },
			{ "TAG_POOLNUMDELETEDVOLS", "PoolNumberDeletedVols" }, { "TAG_POOLNUMDEVICES", "PoolNumberDevices" },
			{ "TAG_POOLNUMVOLS", "PoolNumberVolumes" }, { "TAG_POOLPAUSEPURGEVOLS", "PoolPausePurgeVols" },
			{ "TAG_POOLPURGEVOLUMES", "PoolPurgeVolumes" }, { "TAG_POOLRENAME", "PoolRename" },
			{ "TAG_POOLRENAMESNAPSHOT", "PoolRenameSnapshot" }, { "TAG_POOLSALVAGENAME", "PoolSalvageName" },
			{ "TAG_POOLSALVAGEVOLUME", "PoolSalvageVolume" }, { "TAG_POOLSEGMENTS", "PoolSegments" },
			{ "TAG_POOLSELECTSERVER", "PoolSelectServer" }, { "TAG_POOLSIZEINFO", "PoolSizeInfo" },
			{ "TAG_POOLSNAPSHOT", "PoolSnapshot" }, { "TAG_POOLSNAPSHOTCHANGEPOOLSTATE", "PoolSnapshotChangePoolState" },
			{ "TAG_POOLSNAPSHOTCLEANUP", "PoolSnapshotCleanup" }, { "TAG_POOLSNAPSHOTWIZARD", "PoolSnapshotWizard" },
			{ "TAG_POOLUPDATENDS", "PoolUpdateNDS" }, { "TAG_POOLSIZE", "PoolSize" },
			{ "TAG_POOLUNPAUSEPURGEVOLS", "PoolUnPausePurgeVols" }, { "TAG_PROPERTIESONPOOL", "PropertiesOnPool" },
			{ "TAG_PROPERTIESONPOOLCLEANUP", "PropertiesOnPoolCleanup" }, { "TAG_POOLVOLUME", "PoolVolume" },
			{ "TAG_POOLWIZARDNAME", "PoolWizardName" }, { "TAG_REFRESH", "Refresh" },
			{ "TAG_SEGMENTLIST", "SegmentList" }, { "TAG_SHOWDEVICE", "ShowDevice" },
			{ "TAG_SHOWPOOLSEGMENTS", "ShowPoolSegments" }, { "TAG_SHOWVOLUME", "ShowVolume" },
			{ "TAG_SNAPSHOTLIST", "SnapshotList" }, { "TAG_SNAPSHOTOFPOOL", "SnapshotOfPool" },
			{ "TAG_SNAPSHOTONPOOL", "SnapshotOnPool" }, { "TAG_STATUSLIST", "StatusList" },
			{ "TAG_STOREONLIST", "StoreOnList" }, { "TAG_VOLUMELIST", "VolumeList" },

			// ATTRIBUTES
			{ "TAG_ACTIVATE", "activate" }, { "TAG_AFP", "AFP" }, { "TAG_CHECKED", "checked" },
			{ "TAG_CLOSEWIZARD", "closeWizard" }, { "TAG_CONTINUEWIZARD", "continueWizard" },
			{ "TAG_ENABLECLUSTER", "EnableCluster" }, { "TAG_CIFS", "CIFS" },
			{ "TAG_CIFSVIRTUALSERVERNAME", "cifsVirtualServerName" }, { "TAG_DELETEDVOLUMENAME", "deletedVolumeName" },
			{ "TAG_DEVICEDISABLED", "deviceDisabled" }, { "TAG_DEVICESELECTED", "deviceSelected" },
			{ "TAG_IPFIELD1", "IPField1" }, { "TAG_IPFIELD2", "IPField2" }, { "TAG_IPFIELD3", "IPField3" },
			{ "TAG_IPFIELD4", "IPField4" }, { "TAG_NCP", "NCP" }, { "TAG_POOLSIZE", "PoolSize" },
			{ "TAG_POOLUSAGE", "PoolUsage" }, { "TAG_POOLSWITHVOLS", "PoolsWithVols" },
			{ "TAG_SELECTED", "selected" }, { "TAG_SELECTEDPOOLS", "SelectedPools" },
			{ "TAG_SHAREENABLED", "shareEnabled" }, { "TAG_VIRTUALSERVERNAME", "virtualServerName" },
			{ "TAG_WIZARD", "wizard" },

			// SNAPSHOT ROOT TAGS
			{ "TAG_CLOSEDEFINESNAPSHOT", "CloseDefineSnapshot" }, { "TAG_HOSTPOOLSTATE", "HostPoolState" },
			{ "TAG_POOLDEFINESNAPSHOT", "PoolDefineSnapshot" }, { "TAG_SNAPSHOTNUMBER", "NumberSnapshots" },
			{ "TAG_SNAPSHOTNEWNAME", "SnapshotNewName" },

			// VOLUME ROOT TAGS
			{ "TAG_VOLUMES", "Volumes" }, { "TAG_VOLUMEMAINPAGE", "VolumeMainPage" },
			{ "TAG_VOLUMEMGMT", "VolumeMgmt" }, { "TAG_DISPLAYSTATE", "displayState" },
			{ "TAG_SELECTEDVOLUMES", "SelectedVolumes" }, { "TAG_CALENDARCHANGEDATE", "CalendarChangeDate" },
			{ "TAG_IMMEDIATEPURGE", "immediatePurge" }, { "TAG_MOVEVOLUME", "moveVolume" },
			{ "TAG_RENAMEMOUNTPOINT", "renameMountPoint" }, { "TAG_RENAMEVOLUME", "renameVolume" },
			{ "TAG_SETVOLUMEUSERQUOTA", "SetVolumeUserQuota" }, { "TAG_STARTNOW", "StartNow" },
			{ "TAG_USERQUOTACLEANUP", "UserQuotaCleanup" }, { "TAG_VOLUMEACTIVATE", "VolumeActivate" },
			{ "TAG_VOLUMEATTRIBUTE", "VolumeAttribute" }, { "TAG_VOLUMEAVAILSPACE", "VolAvailSpace" },
			{ "TAG_VOLUMECHANGESTATE", "VolumeChangeState" }, { "TAG_VOLUMECLEANUP", "VolumeCleanup" },
			{ "TAG_VOLUMECREATE", "VolumeCreate" }, { "TAG_VOLUMEDEACTIVATE", "VolumeDeactivate" },
			{ "TAG_VOLUMEDELETE", "VolumeDelete" }, { "TAG_VOLUMEDETAILS", "VolumeDetails" },
			{ "TAG_VOLUMEDISMOUNT", "VolumeDismount" }, { "TAG_VOLUMEFREESPACE", "VolumeFreeSpace" },
			{ "TAG_VOLUMELOCANDTIME", "VolumeLocAndTime" }, { "TAG_VOLUMEMOUNT", "VolumeMount" },
			{ "TAG_VOLUMENAME", "VolumeName" }, { "TAG_VOLUMEPROPERTIES", "VolumeProperties" },
			{ "TAG_VOLUMEPROPERTIESCLEANUP", "VolumePropertiesCleanup" },
			{ "TAG_VOLUMEPURGABLESPACE", "VolPurgableSpace" }, { "TAG_VOLUMERENAME", "VolumeRename" },
			{ "TAG_VOLUMESELECTSERVER", "VolumeSelectServer" }, { "TAG_VOLUMESIZE", "VolumeSize" },
			{ "TAG_VOLUMEUPDATENDS", "VolumeUpdateNDS" }, { "TAG_VOLUMEUSAGE", "VolumeUsage" },
			{ "TAG_VOLUMEUSERRESTRICTIONDELETE", "VolumeUserRestrictionDelete" },
			{ "TAG_VOLUMEUSEDSPACE", "VolUsedSpace" }, { "TAG_VOLUMEWIZARDNAME", "VolumeWizardName" },
			{ "TAG_VOLMNOPERATION", "VolmnOperation" }, { "TAG_VOLUMETESTMOVESIZE", "VolumeTestMoveSize" },

			// VOLUME USER INFO ROOT TAGS
			{ "TAG_QUOTAUNIT", "quotaUnit" }, { "TAG_QUOTAUSAGE", "quotaUsage" },
			{ "TAG_SETVOLUMEUSERRESTRICTION", "SetVolumeUserRestriction" },
			{ "TAG_UNLIMITEDBOOKEDMSG", "unlimitedBookedMsg" }, { "TAG_UNLIMITEDOVERBOOKEDMSG", "unlimitedOverbookedMsg" },
			{ "TAG_USERLIST", "userList" }, { "TAG_USERNAME", "userName" },
			{ "TAG_VOLUMEUSERQUOTA", "VolumeUserQuota" }, { "TAG_VOLUMEUSERRESTRICTION", "VolumeUserRestriction" },

			// WEEK CALENDAR ROOT TAGS
			{ "TAG_CALENDAR", "Calendar" }, { "TAG_DAYLIST", "DayList" }, { "TAG_DAYOFWEEK", "DayOfWeek" },
			{ "TAG_SHOWTIME", "ShowTime" }, { "TAG_WEEKLIST", "WeekList" },

			// DFS VOLUME MOUNT STATUS ROOT TAGS
			{ "TAG_DFSVOLMNSTATUSCLEANUP", "DFSVolMnStatusCleanup" },
			{ "TAG_DFSVOLMNSTATUSMAINPAGE", "DFSVolmnStatusMainPage" },
			{ "TAG_DFSVOLMNJOBOPERATION", "DFSVolMnJobOperation" },
			{ "TAG_DFSVOLMNSTATUSMGMT", "DFSVolMnStatusMgmt" },
			{ "TAG_DFSVOLMNSTATUSSELECTSERVER", "DFSVolmnStatusSelectServer" },
			{ "TAG_HASCOMMENTS", "HasComments" }, { "TAG_HASSKIPPEDFILES", "HasSkippedFiles" },
			{ "TAG_JOBLIST", "JobList" }, { "TAG_NEWPAUSECOMMENT", "newPauseComment" },
			{ "TAG_SETDFSVOLMNJOB", "SetDFSVolmnJob" }, { "TAG_SETDFSVOLMNSTATUSVIEWNAME", "SetDFSVolmnStatusViewName" },
			{ "TAG_SHOWVOLMNSTATUS", "ShowVolMnStatus" }, { "TAG_SHOWRESCHEDULEDLG", "showRescheduleDlg"},

			// VOLUME PROPERTIES ROOT TAGS
			{ "TAG_APPLYVOLUMEPROPERTIES", "ApplyVolumeProperties" }, { "TAG_SETVOLUMEPROPERTIES", "SetVolumeProperties" },

			// DEVICE ROOT TAGS
			{ "TAG_DEVICECLEANUP", "DeviceCleanup" }, { "TAG_DEVICEMAINPAGE", "DeviceMainPage" },
			{ "TAG_DEVICEINITIALIZE", "DeviceInitialize" }, { "TAG_DEVICELIST", "DeviceList" },
			{ "TAG_DEVICEPOOLNUMBER", "DeviceNumberPools" }, { "TAG_DEVICES", "Devices" },
			{ "TAG_DEVICESELECTSERVER", "DeviceSelectServer" }, { "TAG_DEVICEUPDATESHARE", "DeviceUpdateShare" },
			{ "TAG_DEVICEUPDATESHARECONTINUE", "DeviceUpdateShareContinue" },
			{ "TAG_DEVICEUPDATESHARECLOSE", "DeviceUpdateShareClose" },

			{ "TAG_DRIVENUMBER", "DriveNumber" }, { "TAG_MODULEID", "ModuleID" }, { "TAG_SHOWPOOL", "ShowPool" },

			// DEVICE ROOT MULTIPATH TAGS
			{ "TAG_DEVICEMULTIPATH", "DeviceMultiPath" },
			{ "TAG_DEVICEPATHPRIORITY", "DevicePathPriority" }, { "TAG_PARTITIONLIST", "PartitionList" },
			{ "TAG_PATHLIST", "PathList" }, { "TAG_PATHPRIORITY", "PathPriority" },
			{ "TAG_PATHSTATE", "PathState" }, { "TAG_RESETREGISTRY", "ResetRegistry" },
			{ "TAG_SETDEFAULTPATH", "SetDefaultPath" }, { "TAG_SETPATHPRIORITY", "SetPathPriority" },
			{ "TAG_SELECTMULTIPATH", "SelectMultiPath" }, { "TAG_SETPATHSTATE", "SetPathState" },

			// PARTITION ROOT TAGS
			{ "TAG_PARTITIONMAINPAGE", "PartitionMainPage" }, { "TAG_PARTITIONCLEANUP", "PartitionCleanup" },
			{ "TAG_PARTITIONDETAILSPAGE", "PartitionDetailsPage" }, { "TAG_PARTITIONDOACTION", "PartitionDoAction" },
			{ "TAG_PARTITIONMODIFY", "PartitionModify" }, { "TAG_PARTITIONNEW", "PartitionNew" },
			{ "TAG_PARTITIONSELECTSERVER", "PartitionSelectServer" }, { "TAG_PARTITIONSIZE", "PartitionSize" },
			{ "TAG_PARTITIONWIZARDPAGE", "PartitionWizardPage" },

			// SCAN DEVICE ROOT TAGS
			{ "TAG_SCANDEVICE", "ScanDevice" }, { "TAG_SCANDEVICEMAINPAGE", "ScanDeviceMainPage" },
			{ "TAG_SCANDEVICES", "ScanDevices" }, { "TAG_SCANDEVICESELECTSERVER", "ScanDeviceSelectServer" },

			// VIRTUAL DEVICE ROOT TAGS
			{ "TAG_RAIDSEGMENTSIZE", "RaidSegmentSize" }, { "TAG_SEGMENTNUMBER", "NumberSegments" },
			{ "TAG_SHOWVIRTUALDEVICEPOOL", "ShowVirtualDevicePool" },
			{ "TAG_VIRTUALDEVICECLEANUP", "VirtualDeviceCleanup" },
			{ "TAG_VIRTUALDEVICECREATE", "VirtualDeviceCreate" }, { "TAG_VIRTUALDEVICEDELETE", "VirtualDeviceDelete" },
			{ "TAG_VIRTUALDEVICEEXPAND", "VirtualDeviceExpand" },
			{ "TAG_VIRTUALDEVICEFREESPACE", "VirtualDeviceFreeSpace" },
			{ "TAG_VIRTUALDEVICEMAINPAGE", "VirtualDeviceMainPage" },
			{ "TAG_VIRTUALDEVICENAME", "VirtualDeviceName" },
			{ "TAG_VIRTUALDEVICERENAME", "VirtualDeviceRename" },
			{ "TAG_VIRTUALDEVICERESTRIPE", "VirtualDeviceRestripe" },
			{ "TAG_VIRTUALDEVICESELECTSERVER", "VirtualDeviceSelectServer" },
			{ "TAG_VIRTUALDEVICESTRIPESIZE", "VirtualDeviceStripeSize" },
			{ "TAG_VIRTUALDEVICEWIZARDNAME", "VirtualDeviceWizardName" },

			// ISCSI ROOT TAGS
			{ "TAG_ISCSILUNCLEANUP", "ISCSILUNCleanup" }, { "TAG_ISCSILUNFREESPACE", "ISCSILUNFreeSpace" },
			{ "TAG_ISCSILUNMAINPAGE", "ISCSILUNMainPage" }, { "TAG_ISCSILIST", "ISCSIList" },
			{ "TAG_ISCSILUNSELECTSERVER", "ISCSILUNSelectServer" }, { "TAG_SHOWISCSISEGMENTS", "ShowISCSISegments" },
			{ "TAG_ISCSILUNWIZARDNAME", "ISCSILUNWizardName" },

			// CIFS PROPERTIES ROOT TAGS
			{ "TAG_APPLYCIFSPROPERTIES", "ApplyCIFSProperties" }, { "TAG_AUTHIPFIELD1", "authIPField1" },
			{ "TAG_AUTHIPFIELD2", "authIPField2" }, { "TAG_AUTHIPFIELD3", "authIPField3" },
			{ "TAG_AUTHIPFIELD4", "authIPField4" }, { "TAG_CIFSCLEANUP", "CIFSCleanup" },
			{ "TAG_CIFSMAINPAGE", "CIFSMainPage" }, { "TAG_CIFSPROPERTIES", "CIFSProperties" },
			{ "TAG_CIFSSELECTSERVER", "CIFSSelectServer" }, { "TAG_CIFSWIZARDNAME", "CIFSWizardName" },
			{ "TAG_AFPENABLED", "afpEnabled" }, { "TAG_CIFSENABLED", "cifsEnabled" },
			{ "TAG_DFSENABLED", "dfsEnabled" }, { "TAG_OPLOCKSENABLED", "oplocksEnabled" },
			{ "TAG_LOGINSCRIPTSENABLED", "loginScriptsEnabled" }, { "TAG_MODIFYSHARE", "modifyShare" },
			{ "TAG_SETCIFSPROPERTIES", "SetCIFSProperties" }, { "TAG_SHAREDELETE", "ShareDelete" },
			{ "TAG_SHARELIST", "ShareList" }, { "TAG_SHARES", "Shares" }, { "TAG_SHARECOMMENT", "ShareComment" },
			{ "TAG_SHAREPATH", "SharePath" }, { "TAG_SRVIPFIELD1", "srvIPField1" }, { "TAG_SRVIPFIELD2", "srvIPField2" },
			{ "TAG_SRVIPFIELD3", "srvIPField3" }, { "TAG_SRVIPFIELD4", "srvIPField4" },

			// VLDB ROOT TAGS
			{ "TAG_VLDBMAINPAGE", "VLDBMainPage" }, { "TAG_VLDBSELECTSERVER", "VLDBSelectServer" },
			{ "TAG_VLDBSTATISTICS", "VLDBStatistics" }, { "TAG_REPAIRLEVEL", "repairLevel" },
			{ "TAG_REPLICASITES", "replicaSites" }, { "TAG_REPLICASITELIST", "replicaSiteList" },
			{ "TAG_VLDBCONTAINER", "vldbContainer" }, { "TAG_VLDBWIZARDDBLOC", "VLDBWizardDBLoc" },
			{ "TAG_VLDBWIZARDREPLICASITE", "VLDBWizardReplicaSite" },
			{ "TAG_VLDBWIZARDREPAIRLEVEL", "VLDBWizardRepairLevel" },
			{ "TAG_VLDBCREATEMANAGEMENTCONTEXT", "VLDBCreateManagementContext" },
			{ "TAG_VLDBCLEANUP", "VLDBCleanup" },

			// JUNCTION ROOT TAGS
			{ "TAG_CONTEXT", "context" }, { "TAG_DIRECTORY", "directory" }, { "TAG_JUNCTIONINFO", "JunctionInfo" },
			{ "TAG_JUNCTIONMAINPAGE", "JunctionMainPage" }, { "TAG_JUNCTIONMODIFYINFO", "JunctionModifyInfo" },
			{ "TAG_TARGETVOLUME", "targetVolume" },

			// ARK PAGES
			{ "TAG_ARKMAINPAGE", "ARKMainPage" }, { "TAG_ARKMGMT", "ARKMgmt" },

			// VIEW LOG ROOT TAGS
			{ "TAG_FILTERSELECTEDALL", "filterSelectedAll" }, { "TAG_ADD", "add" }, { "TAG_MODIFY", "modify" },
			{ "TAG_ARKCFGAPPLYCHANGES", "ARKCfgApplyChanges" }, { "TAG_ARKCFGCLEANUP", "ARKCfgCleanup" },
			{ "TAG_ARKCFGCREATEJOBPAGE", "ARKCfgCreateJob" }, { "TAG_ARKCFGMAINPAGE", "ARKCfgMainPage" },
			{ "TAG_ARKCFGPROPERTIESPAGE", "ARKCfgProperties" }, { "TAG_ARKCFGSELECTSERVER", "ARKCfgSelectServer" },
			{ "TAG_ARKCFGSETCHANGES", "ARKCfgSetChanges" }, { "TAG_ARKCFGSUMMARYPAGE", "ARKCfgSummary" },
			{ "TAG_ARKVOLUMENAME", "arkVolumeName" }, { "TAG_ARKVOLUMEPATH", "arkVolumePath" },
			{ "TAG_DBNEWPASSWD1", "dbNewPasswd1" }, { "TAG_DBNEWPASSWD2", "dbNewPasswd2" },
			{ "TAG_DBOLDPASSWD", "dbOldPasswd" }, { "TAG_DBPASSWDCHANGES", "dbPasswdChanges" }, { "TAG_DBPORT", "dbPort" },
			{ "TAG_DBUSER", "dbUser" }, { "TAG_DEFAULTFULLCOPY", "defaultFullCopy" },
			{ "TAG_DELPOLICYDEFAULTS", "DelPolicyUseDefaults" }, { "TAG_DELPOLICYUNIT", "delPolicyUnit" },
			{ "TAG_DELPOLICYVALUE", "delPolicyValue" }, { "TAG_EDIRNEWPASSWD1", "eDirNewPasswd1" },
			{ "TAG_EDIRNEWPASSWD2", "eDirNewPasswd2" }, { "TAG_EDIROLDPASSWD", "eDirOldPasswd" },
			{ "TAG_EDIRPASSWDCHANGES", "eDirPasswdChanges" }, { "TAG_EDIRUSER", "eDirUser" },
			{ "TAG_EXCLUDEEXT", "excludeExt" }, { "TAG_EXCLUDEPATH", "excludePath" },
			{ "TAG_EXCLUDEPATTERN", "excludePattern" }, { "TAG_FREQUENCYHOUR", "frequencyHour" },
			{ "TAG_FREQUENCYMINUTE", "frequencyMinute" }, { "TAG_FREQUENCYTIME", "frequencyTime" },
			{ "TAG_FREQUENCYUNIT", "frequencyUnit" }, { "TAG_FREQUENCYVALUE", "frequencyValue" },
			{ "TAG_INCLUDEEXT", "includeExt" }, { "TAG_INCLUDEPATH", "includePath" },
			{ "TAG_INCLUDEPATTERN", "includePattern" }, { "TAG_ISNEWJOB", "isNewJob" },
			{ "TAG_JOBCONTEXTNAME", "jobContextName" }, { "TAG_JOBCONTROLMAINPAGE", "JobControlMainPage" },
			{ "TAG_JOBCONTROLCLEANUP", "JobControlCleanup" }, { "TAG_JOBCONTROLSELECTSERVER", "JobControlSelectServer" },
			{ "TAG_JOBCONTROLSELECTEDJOBS", "JobControlSelectedJobs" }, { "TAG_JOBNAME", "jobName" },
			{ "TAG_JOBSERVERNAME", "jobServerName" }, { "TAG_JOBVOLUMENAME", "jobVolumeName" },
			{ "TAG_JOBVOLUMEPATH", "jobVolumePath" }, { "TAG_MAXKEEPCURRENTCOPY", "maxKeepCurrentCopy" },
			{ "TAG_MAXKEEPTIMEUNIT", "maxKeepTimeUnit" }, { "TAG_MAXKEEPTIMEVALUE", "maxKeepTimeValue" },
			{ "TAG_MAXKEEPVERSIONS", "maxKeepVersions" }, { "TAG_NUMOFLOGENTRIES", "NumOfLogEntries" },
			{ "TAG_OVERRIDEDEFAULT", "OverRideDefault" }, { "TAG_SETARKCFGJOBSTART", "SetARKCfgJobStart" },
			{ "TAG_SETARKCFGJOBSTOP", "SetARKCfgJobStop" }, { "TAG_SETARKCFGPROPERTIES", "SetARKCfgProperties" },
			{ "TAG_SETJOBCONTROLSTART", "SetJobControlStart" }, { "TAG_SETJOBCONTROLSTOP", "SetJobControlStop" },
			{ "TAG_SETVIEWLOGFILTERPAGE", "SetViewLogFilterPage" }, { "TAG_SETVIEWLOGMAINPAGE", "SetViewLogMainPage" },
			{ "TAG_SHOWLOG", "ShowLog" }, { "TAG_SORTTYPE", "sortType" }, { "TAG_VIEWLOGMAINPAGE", "ViewLogMainPage" },
			{ "TAG_VIEWLOGCLEANUP", "ViewLogCleanup" }, { "TAG_VIEWLOGFILTER", "ViewLogFilter" },
			{ "TAG_VIEWLOGFILTERPAGE", "ViewLogFilterPage" }, { "TAG_VIEWLOGSELECTSERVER", "ViewLogSelectServer" },
			// frame set contents and keys the gadget reads without an entry of their own
			{ "TAG_AFPMAINPAGECONTENT", "AFPMainPageContent" }, { "TAG_CIFSMAINPAGECONTENT", "CIFSMainPageContent" },
			{ "TAG_VOLMNMAINPAGECONTENT", "VolmnMainPageContent" }, { "TAG_REPLICASITESCONTENT", "ReplicaSitesContent" },
			{ "TAG_REPLICASITEDETAILS", "ReplicaSiteDetails" }, { "TAG_DFSWIZARDVLDB", "DFSWizardVLDB" },
			{ "TAG_NEWMGMTCXTCONTENT", "NewMgmtCxtContent" }, { "TAG_DELETEMGMTCXTCONTENT", "DeleteMgmtCxtContent" },
			{ "TAG_CIFSFREESPACE", "CIFSFreeSpace" }, { "TAG_SHOWSHARES", "ShowShares" },
			{ "TAG_VOLMNSTATUSCLEANUP", "DFSVolMnStatusCleanup" }, { "TAG_DFSVOLMNDETAILS", "DFSVolMnDetails" },

	};

}
