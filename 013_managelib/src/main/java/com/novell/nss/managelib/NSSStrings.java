/*
 * Supplies the English display text, unit and date words, button and image file names, help page
 * paths and numbered error messages that storage and archive management pages look up by key,
 * packaged as a java.util.ListResourceBundle. The one static table of key/value rows reaches the
 * JDK bundle machinery through getContents. On first use that table is turned into a hash lookup,
 * and each later getString or getObject call on the bundle is a map read. The class holds no other
 * state and needs no call order beyond what ResourceBundle itself imposes.
 */
package com.novell.nss.managelib;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle with the base name com.novell.nss.managelib.NSSStrings resolves to this
 * class when no locale-specific variant matches. A subclass named with a locale suffix, such as
 * NSSStrings_fr, would be searched first and would fall back to this class for any key it lacks,
 * so this class is the base set in which every key needs to exist. A key found neither here nor in
 * a variant makes getString throw MissingResourceException.
 */
public class NSSStrings extends ListResourceBundle
{
      /**
       * ListResourceBundle calls getContents once per bundle instance, when it first builds its
       * lookup map, not on every lookup. Each row must hold a key String at index 0 and its value
       * at index 1, and a null key or value makes that build throw NullPointerException. Every
       * value here is a String, so getString's cast succeeds for each key. Keys are matched as
       * exact, case-sensitive text, so sizeLabel and SizeLabel are separate entries. A numeric
       * error code is found by its decimal text with any minus sign, so code -10007 is read
       * through the key nssError.-10007.
       */
      public Object[][] getContents() {
          // Hands back the static array itself, so every instance of this bundle builds its map
          // from the same rows.
          return contents;
      }
      /**
       * Row order matters only where a key repeats. The lookup map is filled from top to bottom
       * with HashMap.put, so the later row replaces the earlier one. For example, raidDeleteError
       * first holds the partition-page text but resolves to "{0}: Could not delete this RAID
       * device. Error Number: {1}". deviceNameTitle resolves to "Device Name" without the trailing
       * space, usedTitle resolves to "Used " with one, and nssError.-7 takes "Could not cancel."
       * from the later NDS block. nssError.-3009 appears only in that later block.
       */
      private static final Object[][] contents = {
        {"NSSInstallDisplayName", "Storage Content"},
        {"NSSInstallDescription", "This defines all of the base Roles and Tasks for Storage Management."},
        {"NSSMgmtDisplayName", "Storage"},
        {"NSSMgmtDescription", "Storage description"},

        {"DFSMgmtDisplayName", "DFS Management"},
        {"DFSMgmtDescription", "DFS Management description"},

        {"DevicesDisplayName", "Devices"},
        {"DevicesDescription", "Devices description"},

        {"FileProtocolsDisplayName", "File Protocols"},
        {"FileProtocolsDescription", "File Protocols description"},

        {"iSCSILUNDisplayName", "iSCSI LUNs"},
        {"iSCSILUNDescription", "iSCSI LUNs description"},

        {"PartitionsDisplayName", "Partitions"},
        {"PartitionsDescription", "Partition description"},

        {"PoolsDisplayName", "Pools"},
        {"PoolsDescription", "Pools description"},

        {"ScanDeviceDisplayName", "Scan Devices"},
        {"ScanDeviceDescription", "Scan Devices description"},

        {"SoftwareRAIDsDisplayName", "Software RAIDS"},
        {"SoftwareRAIDsDescription", "Software RAIDS description"},

        {"VolumesDisplayName", "Volumes"},
        {"VolumesDescription", "Volumes description"},

        {"CreateJunctionDisplayName", "Create Junction"},
        {"CreateJunctionDescription", "Create Junction description"},

        {"DFSVLDBDisplayName", "Volume Location Database"},
        {"DFSVLDBDescription", "Volume Location Database description"},

        {"DFSVolmnStatusDisplayName", "Volume Job Control"},
        {"DFSVolmnStatusDescription", "Volume Job Control Management"},

        {"DFSJunctionsDisplayName", "DFS Junctions"},

        {"DFSMgmtContextDisplayName", "DFS Management Context"},

        {"ARKInstallDisplayName", "Archive Versioning Content"},
        {"ARKInstallDescription", "This defines all of the base Roles and Tasks for Archive Versioning."},

        {"ARKMgmtDisplayName", "Archive Versioning"},
        {"ARKMgmtDescription", "Archive Versioning description"},

	    {"ARKNoArchivePathWarning", "The job definition is incomplete. Click Archive Server Information, then specify the volume (mandatory) and path on the archive server where you want to store file versions."},

        {"ARKConfigurationDisplayName", "Archive Options"},
        {"ARKConfigurationDescription", "Archive Options"},

        {"JobControlDisplayName", "Archive Job Control"},
        {"JobControlDescription", "Archive Job Control"},

        {"ViewLogDisplayName", "Archive Log"},
        {"ViewLogDescription", "Archive Log"},

        {"CIFSAFPDisplayName", "CIFS / AFP"},

        {"CIFSDescription", "CIFS description"},

        {"byteString", " Bytes"},
        {"kbString", " KB   "},
        {"mbString", " MB   "},
        {"gbString", " GB   "},
        {"tbString", " TB   "},

        {"byteUnit", "Bytes"},
	    {"kbUnit", "KB"},
	    {"mbUnit", "MB"},
	    {"gbUnit", "GB"},
	    {"tbUnit", "TB"},

        {"partTypeDOS", "DOS"},
        {"partTypeFreeSpace", "Free Space"},
        {"partTypeISCSI", "iSCSI"},
        {"partTypeLegacy", "Traditional"},          /* NetWare partition type definitions */
        {"partTypeLinux", "Linux"},                 /* Linux partition type definitions */
        {"partTypeLinuxSwap", "Linux Swap"},        /* Linux partition type definitions */
        {"partTypeNSS", "NSS"},
        {"partTypeUnknown", "Unknown"},
        {"partTypeRemote", "Remote Device"},        /* partition type on iSCSI */
        {"partTypeSMS", "SMS"},                     /* Storage Management Service */
        {"partTypeVirtual", "Virtual Device"},      /* partition type on virtual device */
        {"partTypeOrionSBD", "Clustering"},         /* Cluster Segment (SBD Partition) */
        {"unpartType", "Unpartitioned"},

        {"comma", ","},
        {"decimalPoint", "."},
        {"hexStart", "0x"},
        {"separator", "-"},
        {"itemSeparator", "+"},
        {"spaceSeparator", " "},
        {"openingParen", "("},
        {"closingParen", ")"},

        {"AMString", " AM"},
        {"PMString", " PM"},

        {"Jan", "January "},
        {"Feb", "February "},
        {"Mar", "March "},
        {"Apr", "April "},
        {"May", "May "},
        {"Jun", "June "},
        {"Jul", "July "},
        {"Aug", "August "},
        {"Sept", "September "},
        {"Oct", "October "},
        {"Nov", "November "},
        {"Dec", "December "},
        {"Monday", "Monday"},
        {"Tuesday", "Tuesday"},
        {"Wednesday", "Wednesday"},
        {"Thursday", "Thursday"},
        {"Friday", "Friday"},
        {"Saturday", "Saturday"},
        {"Sunday", "Sunday"},

        {"deleteString", "delete"},
        {"moveString", "move"},
        {"nowString", "NOW"},
        {"pauseString", "pause"},
        {"rescheduleString", "reschedule"},
        {"resumeString", "resume"},
        {"splitString", "split"},

        {"timeSeparator", ":"},
        {"closingBracket", "]"},
        /*
        *   These strings are used elsewhere and should NOT be translated.  They return domain values.
        */
        {"DOSNameSpace", "DOS"},
        {"MacNameSpace", "Mac"},
        {"NfsNameSpace", "NFS"},
        {"FtamNameSpace", "Ftam"},
        {"UnixNameSpace", "Unix"},
        {"LongNameSpace", "Long"},
        {"NtNameSpace", "NT"},
        {"DataStreamNameSpace", "Data Stream"},
        {"EANameSpace", "Extended Attributes"},
        /*
         *   These strings are used elsewhere and should NOT be translated.  They return domain values.
         */
        {"FieldSeparator", ", "},
        {"ldapSeparator", ","},

        {"Dismounted", "Dismounted"},
        {"Mounted", "Mounted"},
        {"NotMounted", "Not Mounted"},
        {"NotMirrored", "Not Mirrored"},

        /*
        * The following fields are used for pool and volume type fields.
        */
        {"OrionString", "Cluster"},
        {"DOSString", "DOS"},
        {"FreeString", "Free"},
        {"LinuxString", "Linux"},
        {"LinuxSwapString", "Linux Swap"},
        {"NSSString", "NSS"},
        {"RemoteString", "Remote"},
        {"TraditionalString", "Traditional"},
        {"VirtualString", "Virtual"},

        {"nssCIFS"  , "CIFS / AFP"},
        {"nssCIFSProperties"  , "CIFS / AFP Properties"},
        {"nssCreateJunction", "Create Junction"},
        {"nssDeleteJunction", "Delete Junction"},
        {"nssDeletedVolumes", "Deleted Volumes"},
        {"nssDetails", "Details"},
        {"nssDevices", "Devices"},
        {"nssISCSILUNs", "iSCSILUNs"},
        {"nssJunctionActions", "Junction Actions"},
        {"nssManagement", "Storage"},
        {"nssModifyJunction", "Modify Junction"},
        {"nssMountPool", "Mount Pool"},
        {"nssMoveSplitStatus", "Volume Job Control"},
        {"nssMultiPath", "Multipath"},
        {"nssPartitions", "Partitions"},
        {"nssProperties", "Properties"},
        {"nssPools", "Pools"},
        {"nssFileProtocols", "File Protocols"},
        {"nssSalvageVolumeName", "Salvage Volume Name"},
        {"nssScanDevices", "Scan Devices"},
        {"nssShowPartitions", "Show Partitions"},
        {"nssShowSegments", "Show Partitions"},
        {"nssSnapshot", "Snapshot"},
        {"nssUserRestriction", "User Quotas"},
        {"nssVirtualDevices", "Software RAIDS"},
        {"nssVLDBs", "Volume Location Databases  "},
        {"nssVLDBStatistics", "VLDB Statistics"},
        {"nssVolumes", "Volumes"},

        {"nssManagementDescription", "The NSS file storage and management system provides an easy, reliable, and secure way to organize, consolidate, and manage data for your enterprise. To organize storage in ways that make sense to users, you can create virtual devices, storage pools, and logical volumes in a mixed-media environment. Use this storage management interface to manage the physical, virtual, and logical storage infrastructures for each server." },

        {"manageDevicesTitle", "Manage Devices"},
        {"manageDevicesDescription", "Configure, mount, and maintain a wide selection of storage devices, including direct attached storage devices, networked storage devices in a Fibre Channel or iSCSI storage area network (SAN), and hardware device arrays. Other device management options include the following:" },
        {"manageDevicesBullet1", "Initialize devices"},
        {"manageDevicesBullet2", "Scan for devices not automatically found by the media manager (NetWare 6.5)"},
        {"manageDevicesBullet3", "Enable device sharing to support high-availability server clusters"},
        {"manageDevicesBullet4", "Manage priorities for connection path failover, where available"},

        {"manageDFS", "Manage Distributed File Services (DFS)"},
        {"manageDFSBullet1", "Create one or more DFS management context(s) where servers can host the VLDB"},
        {"manageDFSBullet2", "Create, maintain, and monitor active VLDB services"},
        {"manageDFSBullet3", "Create and manage DFS junctions"},
        {"manageDFSDescription", "DFS junctions use a Volume Location Database (VLDB) service to locate and transparently redirect traffic to volumes. DFS management includes the following options:"},
        {"manageDFSMoveSplit", "Manage Volume Job Control (NetWare 6.5)"},
        {"manageDFSMoveSplitDesc", "View status reports and logs. Reschedule, suspend, restart, and delete jobs."},

        {"managePartitionDescription", "View, modify, or delete partitions manually. NSS automatically creates, modifies, or deletes partitions for actions initiated on other pages, such as the Software RAIDs, Pools, and Volumes pages." },
        {"managePartitions", "Manage Partitions"},

        {"managePoolDescription", "Create and manage storage pools to efficiently use all free space. Use pool snapshots (NetWare 6.5) to preserve point-in-time views of data pools and to support data recovery and backup."},
        {"managePools", "Manage Pools"},

        {"manageRAIDDescription", "Create and manage software RAID devices to improve storage performance and reliability."},
        {"manageRAIDs", "Manage Software RAIDs"},

        {"manageVolumeDescription", "Create and manage logical volumes, including: "},
        {"manageVolumes", "Manage Volumes"},
        {"manageVolumesBullet1", "Compressing volumes to extend storage capacity"},
        {"manageVolumesBullet2", "Data shredding to scramble any data that end users delete to prevent subsequent access to the information via a disk reader"},
        {"manageVolumesBullet3", "Moving and splitting volumes (NetWare 6.5) to reorganize and redistribute storage on the same or different server in response to changing business needs"},
        {"manageVolumeEncryption", "Encryption is available for NetWare 6.5 NSS volumes. To configure and manage encryption, use NSSMU."},

        /*
         *   These strings are used elsewhere and should NOT be translated.  They return domain values.
         */
        {"StateActive", "Active"},
        {"StateDeactive", "Deactive"},
        {"StateMaintenance", "Maintenance"},
        {"StateMount", "Mount"},
        {"StateDismount", "Dismount"},
        {"StateUnknown", "Unknown"},

        {"attributes", "attributes"},
        {"basic", "basic"},
        {"volumes", "volumes"},
        {"detail", "detail"},
        {"all", "all"},

        {"physical", "physical"},
        {"raid", "raid"},
        {"mirror", "mirror"},
        {"virtual", "virtual"},

        {"down", "Down"},
        {"up", "Up"},
        {"ShareState", "Sharable for Clustering"},
        {"NoShareState", "Not Sharable for Clustering"},
        {"shared", "shared"},
        {"local", "local"},

        /*
         *   These strings are used elsewhere and should NOT be translated.  They return domain values.
         */
        {"CDROMType", "CD-ROM"},
        {"NoneType", "None"},
        {"ZLSSType", "ZLSS"},
        {"ZFSType", "ZFS"},

        {"DateInvalid", "Invalid Date"},
        {"NeverDate", "Never "},
        {"TimeInvalid", "Invalid Time"},

        {"noQuotaSize", "None"},
        {"noQuota", "Allow volume quota to grow to the pool size."},

        {"sysVolume", "sys"},
        {"sysPool", "sys_pool"},

        /******
         * Volume Status messages
         */
        {"volCurrentlyUnDeleting", "Currently un-deleting this volume."},
        {"volDeleteStatePausePurging", "Purging Paused"},
        {"volDeleteStatePauseSalvage", "Auto-purging Paused"},
        {"volDeleteStatePurging", "Purging"},
        {"volDeleteStateSalvage", "Salvageable"},
        {"volPausePurgeInfo", "This volume's purge process has been paused. To resume purging this volume, click Restart Purge."},
        {"volPauseSalvageInfo", "This volume's auto-purge process has been paused. To allow auto purging of this volume, press Restart Purge."},
        {"volPauseTime", "Unknown due to Paused state"},
        {"volPurgeError", "An error occurred during the purge process of this volume."},
        {"volNoDeletedVolsPurge", "No deleted volumes were selected; cannot continue the purge process."},
        {"volMultiSalvageVols", "Cannot salvage more than one volume at a time."},
        {"volSalvaged", "This volume was salvaged successfully."},
        {"volUndeleteError", "An error occurred during the undelete process of this volume."},

        /******
         *  The following fields are used on the View Partitions pages
         */
        {"availableSizeTitle", "Available Size (MB) "},
        {"deleteRaidWarning", "This action will destroy all of the storage structures (partitions, pools, and volumes) for this RAID device.\n\nPlease be certain this is what you want to do before continuing.\n\n"},
        {"deviceNameTitle", "Device Name "},
        {"GroupPartialSyncLabel", "Partial Sync"},
        {"GroupPresentLabel", "All Present"},
        {"GroupOperationalLabel", "Operational"},
        {"GroupRemirroringLabel", "Remirroring"},
        {"GroupOrphanLabel", "Object Orphaned"},
        {"InsyncLabel", "In Sync"},
        {"localTitle", "Local"},
        {"MirrorStatusLabel", "Partition Status: "},
        {"MirrorStatusNotMirrored", "Not Mirrored"},
        {"OfflineMirrorPart", "Offline"},
        {"raidDeleteError", "There were problems deleting the RAID device or the partitions in the RAID device. Check the RAID device and its partitions to delete them manually."},
        {"RaidInformation", " RAID Information "},
        {"raidType0", "RAID 0"},
        {"raidType1", "RAID 1 Mirroring"},
        {"raidType5", "RAID 5"},
        {"RemirroringLabel", "{0}% Remirrored"},
        {"RemoveMirrorConfirm", "This will remove Partition {0} from the mirror group. The data on this partition will be destroyed. "},
        {"RemoveOfflineMirrorConfirm", "This will remove the selected offline partition from the mirror group, but will not destroy its data. If the offline partition is ever returned to online status, problems may arise. "},
        {"sharedTitle", "Shared"},
        {"storageTitle", "Storage"},
        {"StripingLabel", "Currently Restriping "},

        /*****
         * The following fields are for the DFS Volume Manager page
         */
        {"cleanup", "Cleaning up"},
        {"cleanupFailed", "Cleanup Failed"},
        {"completed", "Completed"},
        {"createJunction", "Creating Junction"},
        {"deleted", "Deleted"},
        {"deleting", "Deleting"},
        {"failed", "Failed"},
        {"failedBeginBackup", "Could not start backup"},
        {"failedFileRead", "Failed File Read"},
        {"failedFileRestore", "Failed File Restore"},
        {"failedLogFile", "Log File Problem"},
        {"failedLogin", "Failed Login"},
        {"failedTargetVersion", "Invalid Target Version"},
        {"filesSkipped", "Files Skipped"},
        {"invalid", "Invalid"},
        {"move", "Move"},
        {"moveTrustees", "Moving Trustees"},
        {"nameSelect", "Name Select"},
        {"noMgmtContext", "No Management Context"},
        {"paused", "Paused"},
        {"pausing", "Pausing"},
        {"renaming", "Renaming"},
        {"renameLogFile", "Renaming Log File"},
        {"replayingLog", "Replaying Log"},
        {"retryCleanup", "Retry Cleanup"},
        {"retryCreateJunction", "Retry Junction Creation"},
        {"retryMovesTrustees", "Retry Moving Trustees"},
        {"retryNameSelect", "Retry Name Select"},
        {"retryNewLogFile", "Retry Log File Creation"},
        {"retryRenameLogFile", "Retry Log File Rename"},
        {"retryRenaming", "Retry Renaming"},
        {"retryReplay", "Retry Replay"},
        {"retryUpdating", "Retry Updating"},
        {"running", "Running"},
        {"scanning", "Scanning"},
        {"scheduled", "Scheduled"},
        {"split", "Split"},
        {"start", "start"},
        {"starting", "Starting"},
        {"stop", "stop"},
        {"stopped", "Stopped"},
        {"suspending", "Suspending"},
        {"updating", "Updating"},
        {"wrongMgmtContext", "Wrong Management Context"},

        /*****
         * The following fields are for the ARK Management page
         */
        {"arkConfiguration", "Configuration"},
        {"arkProperties", "Properties"},
        {"arkSummary", "Summary"},

        {"brokenState", "Unknown Problem"},
        {"initializeState", "Initializing"},
        {"notLoadedState", "Not loaded"},
        {"repairState", "Repair in process"},
        {"runState", "Running"},
        {"stopState", "Stopped"},
        {"Unknown", "Unknown"},

        {"repairNoneLevel", "None"},  // status of repair option drop down
        {"repairStateNone", "No repair in progress"},  // status of repair in status
        {"repairStateRepairing", "Repair in progress ({0}% complete)"},// 0 is the amount completed
        {"repairStateComplete", "Repair complete"}, // status of repair in status field
        {"repairFailed", "Repair Failed"},  // status of repair initiation in option field
        {"repairFailedError", "Last repair failed with error {0}"}, // 0 is the error code
        {"repairStatusSuccess", "Successful"},  // Return status of repair  dialog
        {"repairStatusAborted", "Canceled by user"},  // Return status of repair initiation  dialog
        {"repairLowLevel", "Low Level"},// repair option dropdown
        {"repairMidLevel", "Get database from another replica"},// option drop down
        {"repairHiLevel", "Rebuild database"},//option drop down
        {"repairNoneLevel", "None"},  // status of repair option drop down
        {"versionSeparator", "."},       // Version number separator
        {"versionBuildNumber", "    Build: "},       // Version Number
        {"arkManagement", "Archive Versioning"},

        {"arkJobControl", "Archive Job Control"},
        {"days", "Days"},
        {"hours", "Hours"},
        {"minutes", "Minutes"},
        {"notRunning", "Not Running"},
        {"running", "Running"},
        {"scheduled", "Scheduled"},
        {"seconds", "Seconds"},
        {"stopped", "Stopped"},
        {"Unknown", "Unknown"},

        {"arkViewLog", "Archive Log"},     // ARK View Log Page, Report Title

        {"arkgFilter", "Filter"},

       /******
        *  The following fields are labels used throughout
        */
        {"activateTitle", "Activate"},
        {"attributesTitle", "Attributes"},
        {"availableSizeInMBTitle", "Available Size (MB)"},
        {"availableSpaceLabel", "Available Space: "},
        {"backupTitle", "Backup"},
        {"cancelledLabel", "Cancelled: "},
        {"compressionTitle", "Compression"},
        {"creationDateLabel", "Creation Date: "},
        {"dayLabel", "Day: "},
        {"dataShreddingTitle", "Data Shredding"},
        {"decreaseSizeMBLabel", "Decrease Size (MB) by: "},
        {"deleteTitle", "Delete"},
        {"descriptionLabel", "Description: "},
        {"detailsLabel", "Details: "},
        {"detailsTitle", "Details"},
        {"deviceIDLabel", "Device ID: "},
        {"deviceIDTitle", "Device ID"},
        {"deviceLabel", "Device: "},
        {"deviceNameLabel", "Device Name: "},
        {"deviceNameTitle", "Device Name"},
        {"devicesLabel", "Devices: "},
        {"directoryQuotasTitle", "Directory Quotas"},
        {"editTitle", "Edit"},
        {"errorLabel", "Error: "},
        {"flushFilesTitle", "Flush Files Immediately"},
        {"freeLabel", "Free: "},
        {"freeSizeInMBTitle", "Free Size (MB) "},
        {"freeSpaceLabel", "Free Space: "},
        {"freeTitle", "Free"},
        {"GUIDLabel", "GUID: "},
        {"hostPoolLabel", "Host Pool: "},
        {"idLabel", "ID:"},
        {"idTitle", "ID"},
        {"increaseSizeMBLabel", "Increase Size (MB) by: "},
        {"inProgressLabel", "In Progress: "},
        {"labelLabel", "Label: "},
        {"lastArchiveLabel", "Last Archive: "},
        {"lastUpdateLabel", "Last Update: "},
        {"localTitle", "Local"},
        {"majorLabel", "Major Number: "},
        {"mflTitle", "Modified File List(MFL)"},
        {"migrationTitle", "Migration"},
        {"minorLabel", "Minor Number: "},
        {"mountPointLabel", "Mount Point: "},
        {"mountTitle", "Mount"},
        {"nameLabel", "Name: "},
        {"nameSpaceLabel", "Name Space(s): "},
        {"nameTitle", "Name"},
        {"newLocationLabel", "New Location: "},
        {"newTitle", "New"},
        {"newVolumeLabel", "New Volume: "},
        {"numDataShredLabel", "Number of shredding cycles: "},
        {"numFilesLabel", "Number of Files: "},
        {"numObjectsLabel", "Number of Objects: "},
        {"numPartitionsLabel", "Number of Partitions: "},
        {"numPoolsLabel", "Number of Pools: "},
        {"ownerLabel", "Owner:"},
        {"partitionsLabel", "Partitions: "},
        {"partitionsOnTitle", "Partitions on: "},
        {"partitionSizeLabel", "Partition Size: "},
        {"partitionSizeMBLabel", "Partition Size (MB): "},
        {"partitionsTitle", "Partitions "},
        {"pausePurgeTitle", "Pause Purge"},
        {"poolNameLabel", "Pool Name: "},
        {"poolNameTitle", "Pool Name"},
        {"poolsTitle", "Pools: "},
        {"poolSizeLabel", "Pool Size: "},
        {"poolSizeMBTitle", "Pool Size (MB)"},
        {"propertiesLabel", "Properties: "},
        {"ProcessingMessage", "Processing... Please wait."},
        {"purgeTitle", "Purge"},
        {"purgeableLabel", "Purgeable: "},
        {"purgeSpaceLabel", "Purgeable Space: "},
        {"quotaLabel", "Quota: "},
        {"quotaUsageTitle", "Quota Usage"},
        {"raidNameLabel", "RAID Name: "},
        {"raidNameTitle", "RAID Name"},
        {"renameMountPointTitle", "Allow Mount Point to be Renamed"},
        {"restartPurgeTitle", "Restart Purge"},
        {"salvageTitle", "Salvage"},
        {"selectStartTimeTitle", "Select Start Date and Time "},
        {"serverLabel", "Server: "},
        {"sharedTitle", "Shared"},
        {"sizeLabel", "Size: "},
        {"sizeTitle", "Size"},
        {"sizeInMBLabel", "Size (MB): "},
        {"snapshotTitle", "Snapshot - File Level"},
        {"sortByDeviceNameTitle", "Sort by Device Name"},
        {"sortByIDTitle", "Sort by ID"},
        {"sortByNameTitle", "Sort by Name"},
        {"sortByPoolNameTitle", "Sort by Pool Name"},
        {"sortByRaidNameTitle", "Sort by Software RAID Name"},
        {"sortByStateTitle", "Sort by State"},
        {"sortByStatusTitle", "Sort by Status"},
        {"sortByTypeTitle", "Sort by Type"},
        {"startNowTitle", "Start Now"},
        {"startOffsetLabel", "Starting Offset: "},
        {"stateLabel", "State: "},
        {"stateTitle", "State"},
        {"statisticsTitle", "Statistics"},
        {"statusLabel", "Status: "},
        {"statusTitle", "Status"},
        {"storageTitle", "Storage"},
        {"targetLabel", "Target: "},
        {"timeLabel", "Time: "},
        {"totalQuotasTitle", "Total Quotas"},
        {"typeLabel", "Type: "},
        {"typeTitle", "Type"},
        {"unknownLabel", "Unknown: "},
        {"usedLabel", "Used: "},
        {"usedSizeInMBTitle", "Used Size (MB)"},
        {"usedSpaceLabel", "Used Space: "},
        {"usedTitle", "Used"},
        {"userQuotaTitle", "User Space Quotas"},
        {"usersTitle", "Users: "},
        {"usersTitle", "Users: "},
        {"userTransactionTitle", "User-level Transaction Model"},
        {"warningLabel", "Warning: "},
        {"viewPartitionDetails", "View Partition Details"},
        {"viewPoolDetails", "View Pool Details"},

         /*****
          * These are the alternate text values to buttons.
          */
         {"altButtonActivate", "Activate"},
         {"altButtonAdd", "Add"},
         {"altButtonAddReplica", "Add Replica"},
         {"altButtonBack", "Back"},
         {"altButtonCancel", "Cancel"},
         {"altButtonClose", "Close"},
         {"altButtonCreateNewPool", "New Pool"},
         {"altButtonDeactivate", "Deactivate"},
         {"altButtonDelete", "Delete"},
         {"altButtonDeletedVolumes", "Delete Volumes"},
         {"altButtonDismount", "Dismount"},
         {"altButtonDown", "Down"},
         {"altButtonFinish", "Finish"},
         {"altButtonIncreaseSize", "Increase Size"},
         {"altButtonInitializeHardDisk", "Initialize Hard Disk"},
         {"altButtonModify", "Modify"},
         {"altButtonMount", "Mount"},
         {"altButtonMove", "Move"},
         {"altButtonMultipath", "Multipath"},
         {"altButtonNew", "New"},
         {"altButtonNewPool", "New Pool"},
         {"altButtonNext", "Next"},
         {"altButtonOffline", "Offline"},
         {"altButtonOnline", "Online"},
         {"altButtonPause", "Pause"},
         {"altButtonPausePurge", "Pause Purge"},
         {"altButtonPriority", "Priority"},
         {"altButtonProperties", "Properties"},
         {"altButtonPurge", "Purge"},
         {"altButtonRemoveReplica", "Remove Replica"},
         {"altButtonRemoveSegment", "Remove Partition"},
         {"altButtonRename", "Rename"},
         {"altButtonRepair", "Repair"},
         {"altButtonReschedule", "Reschedule"},
         {"altButtonResetRegistry", "Reset Registry"},
         {"altButtonRestartPurge", "Restart Purge"},
         {"altButtonRestripe", "Restripe"},
         {"altButtonResume", "Resume"},
         {"altButtonSalvage", "Salvage"},
         {"altButtonSelectPath", "Select Path"},
         {"altButtonSetDefaultPath", "Set Default Path"},
         {"altButtonShutDown", "Shut Down"},
         {"altButtonSnapshot", "Snapshot"},
         {"altButtonSplit", "Split"},
         {"altButtonStartService", "Start Service"},
         {"altButtonStart", "Start"},
         {"altButtonStatistics", "Statistics"},
         {"altButtonStopService", "Stop Service"},
         {"altButtonUp", "Up"},
         {"altButtonUpdateNDS", "Update eDirectory"},
         {"altButtonUserQuotas", "User Quotas"},
         {"altButtonViewDetails", "View Details"},

         /*****
          *  The following fields are used on Device Management page
          */
        {"adaptorLabel", "Adaptor: "},
        {"capacityLabel", "Capacity: "},
        {"DevicePageInfo", "Manage and initialize a wide selection of physical and logical storage devices for the selected server. Enable device sharing for those devices that you plan to use in a high-availability cluster. Manage priorities for connection path failover, where available."},
        {"DeviceManagementTitle", "Devices"},
        {"InitializeDeviceWarning", "This action will destroy everything on this device. This should only be used as a LAST RESORT.\n\nNOTE: If a pool on this device has partitions on other devices, that entire pool is also deleted from those devices!\n\nPlease be certain this is what you want to do before continuing.\n\nContinue initializing the device?" },
        {"InitializeDeviceSharedWarning", "This device is used by clustering.  If you initialize this device you will destroy your cluster!" },
        {"moduleIDLabel", "Module ID:"},
        {"SetClusteringTitle", " Shareable for Clustering"},

        /*****
         *  The following fields are used on the View Partitions page
         */
        {"ShowPartitionError", "Cannot complete this operation because there are no partitions." },
        {"ShowPoolError", "Cannot complete this operation because there are no pools." },

        {"ShowPartitionTitle", "Partition Information"},
        {"DeviceIDLabel", "Device ID: "},
        {"DeviceNameLabel", "Device Name: "},
        {"LabelLabel", "Label: "},
        {"PartitionIDLabel", "Partition ID: "},
        {"PartitionNameLabel", "Partition Name: "},
        {"SizeLabel", "Size: "},
        {"StartOffsetLabel", "Starting Offset: "},

        /*****
         *  The following fields are used and reused on multiple pages
         */
        {"AdapterIDLabel", "Adapter ID: "},
        {"AvailableLabel", "Available: "},
        {"DeviceMultiPathTitle", "Multipath"},
        {"MultiPathTitle", "Failover Device Paths: "},
        {"NoString", "No"},
        {"PathNameLabel", "Path Name:"},
        {"PortLabel", "Port: "},
        {"PriorityLabel", "Priority: "},
        {"SelectedLabel", "Selected: "},
        {"StatusLabel", "Status: "},
        {"YesString", "Yes"},

        /*****
         *  The following fields are used on the Set Priority page
         */
        {"DeviceMultiPathInfo", "Set priorities for each connection path on the selected device. Select a  path to serve as the device's primary connection. Bring selected paths up or down to manage their availability." },
        {"MultiPathPriorityWizardTitle", "Set a path priority" },
        {"MultiPathPriorityWizardSubTitle", "Enter a priority" },
        {"MultiPathPriorityInfo", "Specify a path priority level as an integer decimal value between 1 (highest) and 4000000 (lowest)."},

        /*****
         *  The following fields are used on the Partition Details page
         */
        {"PartitionDetailsPageInfo", "View information about the selected partition. View details about the device where the partition resides. If a partition is assigned to an NSS pool, view details about the pool." },
        {"PartitionDeleteNonNWError", "{0}: A non-NetWare partition was not deleted because it contains unknown content and storage structures. Use YaST to manage non-NetWare partitions." },
        {"PartitionDeleteNWSYSError", "{0}: A NetWare partition was not deleted because it contains your operating system. Reinstall NetWare to initialize the drive with a new system partition." },
        {"PartitionDeleteNWError", "Could not delete this partition {0}. {1}" },
        {"PartitionDeletePoolError", "{0}: A NetWare partition was not deleted because it contains the {1} pool. You cannot shrink the size of a pool. Use the Pools page to delete the pool." },
        {"PartitionDeleteRAIDError", "{0}: A NetWare partition was not deleted because it is part of the {1} software RAID. Use the Software RAIDs page to access and delete its partitions." },
        {"PartitionDeleteRAIDRAIDError", "{0}: A partition in the {1} software RAID was not deleted. You can delete all but one partition of a RAID 1 (mirror) and only one partition at a time for a RAID 5. To delete this partition, use the Software RAIDs page to delete its RAID." },
        {"PartitionDeletionWarning", "Deleting a partition destroys all of its data. It can also disrupt services for clusters or iSCSI targets that use it. If you are not sure about which partitions to delete, you should delete the cluster or iSCSI target directly from its management interface.\n\nPlease be certain this is what you want to do before continuing.\n\nContinue deleting the partitions?" },

        /*****
         *  The following fields are used on the Modify Partition page
         */
        {"PartitionEditFreeSpaceError", "Cannot edit free space partitions." },
        {"PartitionEditLabel", "Edit Partition: "},
        {"PartitionEditNonNWError", "Cannot edit non-NetWare partitions. Use YaST to manage non-NetWare partitions." },
        {"PartitionLinuxEditInfo", "Partition labels can have 2 to 128 characters and contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." + " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores)."},
        {"PartitionLinuxEditSubTitle", "Edit the label"},
        {"PartitionNetWareEditInfo", "Partition labels can have 2 to 128 characters and contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." + " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores)."},
        {"PartitionNetWareEditSubTitle", "Edit the label"},

        /*****
         *  The following fields are used and reused on the Partition Management page
         */
        {"PartitionManagementTitle", "Partitions"},
  
        /*****
         *  The following fields are used on the New Partition page
         */
        {"PartitionNewInfo", "Select one or more devices that you want to contribute space to a new NSS partition. Next to each, specify how much space to use. A default partition name is provided if you do not specify a name." },
        {"PartitionNewSubTitle", "Select device, size and optionally enter a label"},
        {"PartitionNewTitle", "New Partition"}, 
        {"PartitionNoNameWarning", "Could not complete this operation because we were unable to get the partition ID." },
        {"PartitionNoNewWarning", "NSS creates partitions for you when you create a pool. Do you want to create a pool now?" },
        {"PartitionNoSelection", "You must select one partition to continue this operation." },
        {"PartitionsNoSelection", "You must select one or more partitions to continue this operation." },
        {"PartitionOneSelection", "Only one partition can be selected to continue this operation." },

        /*****
         *  The following fields are used and reused on the Partition Management page
         */
        {"PartitionPageDeviceInfo", "View all partitions on the selected device. Select the check box next to the partition you want to manage, then click Details." },
        {"PartitionPageInfo", "View all partitions in all devices on the selected server. Select the check box next to the partition you want to manage, then click New, Edit, Delete, or Details. NSS creates partitions automatically whenever you create pools. Deleting a partition typically results in data loss." },
        {"PartitionPagePoolInfo", "View all partitions on the selected pool. Select the check box next to the partition you want to manage, then click Details." },
        {"PartitionPageRAIDInfo", "View all partitions on the selected RAID device. Select the check box next to the partition you want to manage, then click Delete or Details. For RAID 0 devices, removing a partition destroys the RAID and results in data loss. For RAID 5 devices, remove only one partition at a time to avoid data loss." },

        /*****
         *  The following fields are used and reused when resizing partitions on the Pools and RAID pages
         */
        {"ResizePartitionLabel", "Resize Partition: "},
        {"availableTitle", "Available"},
        {"inUseTitle", "In Use"},

        /*****
         *  The following fields are used and reused on the Pool Management page
         */
        {"PoolManagementTitle", "Pools"},
        {"PoolPageInfo", "Create and manage storage pools. Increase the storage space assigned to the pool to meet demand. For NetWare 6.5, use snapshots to preserve point-in-time views of data pools and to support data recovery and backup." },
        {"PoolSnapshotTitle", "Pool Snapshot"},
        {"PoolSnapshotInfo", "Create and manage snapshots for any pool on this server. All snapshots for a given pool reside on the pool you select as the Stored on Pool when you create its first snapshot. Activate a snapshot to access data on it." },

        /*****
         *  The following fields are used and reused on the Snapshot pages
         */
        {"activeSnapshotTitle", " (snapshot)"},

        /*****
         *  The following fields are used and reused on the New, Head Properties, and Expand Pool pages
         */
        {"activateOnCreationLabel", "Activate On Creation "},
        {"advertiseProtocolsLabel", "Advertising Protocols:"},
        {"afpProtocolLabel", "AFP"},
        {"cifsProtocolLabel", "CIFS"},
        {"cifsSServerNameLabel", "CIFS Virtual Server Name:"},
        {"clusterEnableOnCreationLabel", "Cluster Enable on Creation"},
        {"clusterParameterLabel", "Shared Pool Clustering Parameters:"},
        {"deletedVolumesLabel", "Deleted Volumes: "},
        {"deletedVolumesOnPoolLabel", "Deleted Volumes on Pool: "},
        {"deletedVolumesTitle", "Deleted Volumes"},
        {"deletionDateTitle", "Deletion Date"},
        {"expandPoolFreeSpaceInfo", "Select the devices you want to contribute space to the pool. For each, specify how much of the available storage space to add  to the selected pool."},
        {"expandPoolTitle", "Expand a Pool"},
        {"lssTypeLabel", "LSS Type: "},
        {"mountOnCreationLabel", "Mount  On Creation "},
        {"ncpProtocolLabel", "NCP"},
        {"newPoolLabel", "New Pool: "},
        {"newPoolFreeSpaceInfo", "Select one or more devices and specify how much space each contributes. Activate (mount) the pool on creation to make it immediately available. Enable a clustered pool on creation so it can be failed over."},
        {"newPoolTitle", "New Pool"},

        /*****
         *  The following fields are used and reused on the Pool > Snapshot pages
         */
        {"newPoolSubTitle", "Enter a name"},
        {"newSnapshotSubTitle", "Enter a snapshot name and select the pool to store it on"},
        {"newSnapshotTitle", "New Snapshot"},
        {"newSnapshotWizardInfo", "Accept the suggested snapshot name, or specify a name that is 2 to 15 characters, applying the same naming conventions as for pool names. If this is the first snapshot of the original pool, select the pool where you want to store the pool's snapshots. Destination pools must reside on NetWare 6.5 servers."},
        {"noDeletedVolSelectionError", "You must select one deleted volume to continue this operation." },
        {"noDeletedVolsSelectionError", "You must select one or more deleted volumes to continue this operation." },
        {"noPoolNameError", "You must enter a pool name to continue." },
        {"noSnapshotNameError", "You must enter a snapshot name to continue." },
        {"numDevicesLabel", "Number of Devices: "},
        {"numPartitionsLabel", "Number of Partitions: "},
        {"numVolumesLabel", "Number of Volumes: "},
        {"inceaseSizeError", "Only one pool can be selected when the increase size button is clicked." },

        /*****
         *  The following fields are used and reused on the Pool > Cluster Information page
         */
        {"ipAddressLabel", "IP Address:"},
        {"poolClusterInfoSubTitle", "Cluster Information"},
        {"poolChangeStateWarning", "This operation will cause open files to be closed for all of the volumes on the pool(s)." },
        {"poolFreeSpaceSubTitle", "Select device and space"},
        {"poolMountLocationTitle", "Pool Mount Location "},

        {"poolMountNamePageInfo", "Specify the name of the NSS pool you want to mount." },
        {"poolMountPointPageInfo", "Accept the default device, or from the available devices, select the device where you want to mount the pool."},
        {"poolNameInfo", "Pool names can have 2 to 15 characters and contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." + " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores)."},
        {"poolRenameWarning", "If you rename a pool on a Linux server, NSS immediately dismounts its volumes. Click OK to rename the pool."},
        {"poolSizeError", "The pool size should be at least 10 MB." },
        {"poolsLabel", "Pools: "},
        {"poolLabel", "Pool: "},
        {"poolMountLabel", "Mount Pool: "},
        {"poolMountLocationSubTitle", "Enter the mount device and point"},
        {"poolMountTitle", "Mount Pool "},
        {"poolOneSelection", "Only one pool can be selected to continue this operation." },
        {"poolPropertiesLabel", "Pool Properties : "},
        {"poolSnapshotChangeStateWarning", "This operation will cause open files to be closed for all of the volumes on the snapshot(s)." },
        {"renamePoolSubTitle", "Enter a new name"},
        {"renamePoolTitle", "Rename Pool"},
        {"renameSnapshotSubTitle", "Enter the new name"},
        {"renameSnapshotTitle", "Rename Snapshot"},
        {"renameSnapshotWizardInfo", "Specify a name that is 2 to 15 characters. Apply the same naming conventions as for pool names."},
        {"salvageNameRequirdedError", "Please enter a volume name before submitting this request." },
        {"salvageSelectionError", "You can only salvage one volume at a time." },
        {"salvageVolumesOnPoolLabel", "Salvage Volume on Pool: "},
        {"scheduledPurgeDateTitle", "Scheduled Purge Date"},
        {"showPartitionsError", "Cannot complete this operation because there are no partitions." },
        {"showVolumeError", "Cannot complete this operation because there are no volumes." },
        {"showDeviceError", "Cannot complete this operation because there are no devices." },
        {"snapshotOfPoolLabel", "Snapshot of Pool: "},
        {"snapshotNameLabel", "Snapshot name: "},
        {"snapshotsLabel", "Snapshots: "},
        {"storedOnPoolLabel", "Stored on Pool: "},
        {"virtualDeviceWarning", "Some of the pool partitions are on the virtual device, and others are not. Do you want to continue to create the pool that way?"},
        {"virtualServerNameLabel", "Virtual Server Name:"},

        /*****
         *  The following fields are used on the Scan Device page
         */
        {"ScanDeviceTitle", "Scan Devices"},
        {"ScanDeviceInfo", "Scan devices attached to this server, if not found automatically by the media manager. Scanning can take several minutes to complete. Allow an elapsed time of about 30 seconds for each adapter, depending on the number of devices on the adapter." },

        /*****
         *  The following fields are used on the Create Raid page
         */
        {"createRaidWizardTitle", "Create Raid Device"},
        {"createRaidWizardNameInfo", "RAID 0 and 5 device names can have 2 to 128 characters; RAID 1 device names can have 2 to 80 characters. " +
            "" +
            "Names can contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." +
            "" +
            " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores). A default RAID name is provided if you do not specify a name."},
        {"createRaidWizardLinuxNameInfo", "RAID 0 names can have 2 to 128 characters; RAID 1 device names can have 2 to 80 characters. " +
            "" +
            "Names can contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." +
            "" +
            " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores). A default RAID name is provided if you do not specify a name."},
        {"createRaidWizardNameSubTitle", "Enter a name and type"},

        {"createRaidFreeSpaceInfo", "Specify the partition size in MB that each member device contributes. From the available devices, select at least 2 devices for RAIDs 0 and 1, or at least 3 devices for RAID 5, up to the maximum number allowed. The type of RAID determines its capacity. For RAID 1, it equals the partition size. For RAID 0, it equals the sum of space in member partitions. For RAID 5, it equals the sum of space in member partitions, minus the space in one partition." },
        {"createRaidFreeSpaceSubTitle", "Select device and space"},
        {"createRaidStripeSizeSubTitle", "Enter the stripe size"},
        {"createRaidStripeSizeInfo", "For RAID 0 and 5 devices, the stripe size determines the way data is broken into chunks and sent to the various disks. Specify the stripe size in KB. The default stripe size is 64 KB." },

        /*****
         *  The following fields are used and reused on the Expand Raid page
         */
        {"expandRaidWizardTitle", "Expand Raid Device" },
        {"expandRaidFreeSpaceInfo", "From the available devices, select one or more devices, up to the maximum number allowed. The new partitions are the same size as the RAID's existing partitions." },

        /*****
         *  The following fields are used on the Rename Raid page
         */
        {"raidNameError", "The name of a RAID device cannot begin with a number." },
        {"renameRaidWizardTitle", "Rename Raid Device"},
        {"renameRaidWizardNameSubTitle", "Enter a name"},

        {"renameRaidWizardNameInfo", "RAID 0 and 5 device names can have 2 to 128 characters; RAID 1 device names can have 2 to 80 characters. " +
            "" +
            "Names can contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." +
            "" +
            " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores)."},

        /*****
         *  The following fields are used and reused on the Virtual Device Management
         */
        {"VirtualDeviceManagementTitle", "Software RAIDS"},
        /*
         *   These strings are used elsewhere and should NOT be translated.  They return domain values.
         */
        {"raid0", "RAID 0"},
        {"raid1", "RAID 1 Mirroring"},
        {"raid5", "RAID 5"},

        {"raidStripeSizeLabel", "Stripe Size (KB): "},
        {"shareStateLabel", "Share State: "},

        /*
         *   These strings are used elsewhere and should NOT be translated.  They return domain values.
         */
        {"stripeSize4", "4"},
        {"stripeSize8", "8"},
        {"stripeSize16", "16"},
        {"stripeSize32", "32"},
        {"stripeSize64", "64"},
        {"stripeSize128", "128"},
        {"stripeSize256", "256"},

        {"VirtualDeviceTitle", "Software RAID Management"},
        {"VirtualDevicePageInfo", "Create and manage software RAID 0, 1, and 5 devices. RAIDs can improve read and write performance. RAIDs 1 and 5 also improve reliability. RAID 0 stripes data across 2 to 14 partitions. RAID 1 mirrors data on 2 to 4 redundant partitions. RAID 5 stripes data with parity across 3 to 14 partitions." },
        {"VirtualDeviceLinuxPageInfo", "Create and manage software RAID 0 and 1 devices. RAIDs can improve read and write performance. RAIDs 1 improve reliability. RAID 0 stripes data across 2 to 14 partitions. RAID 1 mirrors data on 2 to 4 redundant partitions." },
        {"virtualDevicesLabel", "Software RAIDs: "},

        /*****
         *  These fields are used and reused for creating and deleting RAIDs
         */
        {"morePartitionWarningRaid0", "Need at least two device partitions to create a RAID 0 device." },
        {"morePartitionWarningRaid1", "Need at least two device partitions to create a RAID 1 Mirror group." },
        {"morePartitionWarningRaid5", "Need at least three device partitions to create a RAID 5 device." },
        {"raidDeleteWarning", "This operation will remove all of the data on the Software RAID device(s). Do you want to continue this operation?" },

        /*****
         *  The following fields are used and reused throughout the single Volume Management page
         */
        {"VolumeManagementTitle", "Volumes"},
        {"AvailableTitle", "Available"},
        {"blockSizeLabel", "Block Size: "},
        {"bookedLabel", "Booked: "},
        {"compressedLabel", "Compressed: "},
        {"compressedSpaceLabel", "Compressed Space: "},
        {"compressedTitle", "Compressed"},

        {"deletedFilesLabel", "Deleted Files: "},
        {"deletedLabel", "Deleted: "},
        {"filesLabel", "Files: "},
        {"highWaterMarkLabel", "High Water Mark: "},
        {"infoAllUsers", "View all users for the selected volume. Select New to specify space quotas for users with rights for this volume. Select one or more users from the list to modify or delete their existing space quotas."},
        {"infoUsersWithQuotas", "View only the users with assigned quotas for the selected volume. Select New to specify space quotas for users with access rights for this volume. Select one or more users from the list to modify or delete their existing space quotas."},
        {"lowWaterMarkLabel", "Low Water Mark: "},
        {"maximumKeepSecondLabel", "Maximum Keep Seconds: "},
        {"minimumKeepSecondLabel", "Minimum Keep Seconds: "},

        /*****
         *  The following fields are used throughout Volume Move
         */
        {"missingNewLocationError", "Enter the new location before you can continue. This is the server where you want the volume to reside." },
        {"missingSplitPathError", "Enter the split path before you can continue. This is the directory where you want to split the volume." },
        {"missingStartDateError", "Enter a start date. This is the date that you want the volume move or split operation to begin." },

        /*****
         *  The following fields are used throughout the Users with Quotas of the Single Volume Management page
         */
        {"modifyUserQuotasTitle", "Modify User Quotas"},
        {"mountPointVolDismountWarning", "If you modify the volume mount point, NSS immediately dismounts the volume and then re-mounts it at the new mount point. Are you sure you want to change the volume mount point?" },

        /*****
         *  The following fields are used throughout all of the Volume Move and Split pages
         */
        {"moveLocSubTitle", "Enter location, start date and time"},
        {"moveSplitVolAttrsSubTitle", "Create a new volume, select the attributes for the volume"},
        {"moveSplitVolumeSubTitle", "Create a new volume, enter volume name"},
        {"moveVolumeTitle", "Move Volume"},

        /*****
         *  The following fields are used throughout the single Volume Management page
         */
        {"newVolumeNameInfo", "Volume names can have 2 to 15 characters and contain characters A to Z, 0 to 9, _, !, @, #, $, %, &, (, and )." + " Names cannot begin or end with the _ (underscore) character, nor contain __ (multiple underscores)."},
        {"newVolumeSubTitle", "Enter a name"},
        {"newLocationLabel", "New Location: "},
        {"newVolumeTitle", "New Volume"},
        {"nextScheduledPurgeLabel", "Next Scheduled Purge: "},
        {"noPoolSelectedError", "You must select a pool to continue." },
        {"notDeletedLabel", "Not Deleted: "},
        {"noVolSelectionWarning", "You must select at least one volume to complete this operation." },
        {"noVolumeNameError", "You must enter a volume name to continue." },
        {"noUserRestriciton", "No Quota"},
        {"oldestDeletedTimeLabel", "Oldest Deleted Time: "},
        {"onCreationTitle", "On Creation"},
        {"originalVolumeLabel", "Original Volume: "},
        {"otherTitle", "Other"},
        {"otherInUseSpaceLabel", "Other in-use space: "},
        {"overbookedTitle", "Overbooked"},
        {"poolUsageLabel", "Pool Usage: "},
        {"poolUsageTitle", "Pool Usage "},
        {"purgeableSpaceLabel", "Purgeable Space: "},
        {"purgeableTitle", "Purgeable"},
        {"quotaTitle", "Quota"},
        {"renameVolumeSubTitle", "Enter a new name"},
        {"renameVolumeTitle", "Rename Volume"},
        {"shredCountError", "Invalid shred count entered. Valid entries are 1 to 7 inclusive." },

        /*****
         *  The following fields are used throughout all of the Volume Split pages
         */
        {"splitLocSubTitle", "Enter location, split path, start date and time"},
        {"splitVolumeTitle", "Split Volume"},

        /*****
         *  The following fields are used on the single Volume Management tab pages
         */
        {"tabAllUsers", "All Users"},
        {"tabUsersWithQuotas", "Users with Quotas"},
        {"totalSpaceLabel", "Total Space: "},
        {"unlimited", "Unlimited"},
        {"unlimitedBookedMsg", "This pool contains logical volumes with no quotas. They were not used to calculate the booking."},
        {"unlimitedOverbookedMsg", "This pool contains logical volumes with no quotas. They were not used to calculate the overbooking."},
        {"unlimitedQuotaTitle", " Allow volume quota to grow to the pool size"},
        {"uncompressedLabel", "Uncompressed: "},
        {"unpurgeableSpaceLabel", "Unpurgeable Space: "},
        {"usedTitle", "Used "},
        {"userNoSelection", "You must select at least one user to continue this operation." },
        {"userRestrictionTitle", "User Quotas"},

        /*****
         *  These fields are used and reused on all of the Volume Pages when setting the attributes of the mount point
         */
        {"VolAttributeInfo", "Select the desired attributes for the volume. Once set, Compression persists for the life of the volume. For Linux, specify the mount point's path, such as /mnt/nss/volumes/volumename. Enable the mount point to be renamed to allow updates to the volume name or its path."},
        {"VolAttributeSubTitle", "Attribute information"},
        {"volChangeStateWarning", "This operation will cause all of the open files on the volume(s) to be closed." },

        /*****
         *  These fields are used and reused on all of the over booked NSS pool Management page
         */
        {"VolFreespacePageInfo", "Select the pool where you want to create the volume. Create a new pool to use, if desired. Specify how much space in MB to use for the volume quota, or specify whether you want to allow the volume quota to grow to the pool size."},
        {"VolFreespaceSubTitle", "Select a pool and volume quota"},
        {"VolImmediatePurgeTitle", "Purge Data from Original Volume Immediately"},
        {"VolMoveFreespaceSubTitle", "Create a new volume, enter pool to create volume on"},
        {"VolMoveInfo", "Before you move a volume, make sure to configure a Distributed File Services context and Volume Location Database, using ConsoleOne. The destination NSS volume must reside on a NetWare 6.5 server. Use Volume Job Control to manage the job."},
        {"VolSplitInfo", "Before you split a volume, make sure to configure a Distributed File Services context and Volume Location Database, using ConsoleOne. The destination NSS volume must reside on a NetWare 6.5 server. Use Volume Job Control to manage the job."},
        {"volSplitPathLabel", "Split volume at: "},
        {"volumeDeleteWarning", "If you delete a volume, NSS removes it from the pool and places it in salvage. You can use Pools > Deleted Volumes to restore or immediately purge a deleted volume before its purge-delay time elapses. Purging destroys the volume's data and frees space in the pool for reassignment. Click OK to delete the volume."},
        {"VolumePageInfo", "Create and manage NSS volumes. For NetWare, you can also move and split volumes and activate or deactivate volumes."},
        {"volumePropertiesAttrsInfo", "Select the desired attributes for the volume. Once set, Compression persists for the life of the volume. For Linux, specify the mount point's path, such as /mnt/nss/volumes/volumename. Enable the mount point to be renamed to allow updates to the volume name or its path."},
        {"volumePropertiesTitle", "Volume Properties"},
        {"volumeQuotaMBLabel", "Volume Quota (MB): "},
        {"volumeQuotaError", "Invalid volume quota entered. The volume quota must be a number." },
        {"volumesLabel", "Volumes: "},
        {"volumeUsageLabel", "Volume Usage: "},

        /*****
         *  The following fields are used and reused throughout the Single Volume Management page
         */
        {"volumeAddUserNameError", "You have to select a user." },
        {"volumeAddUserQuotaInfo", "Specify the distinguished user name (userid.context), or browse to select one or more users. Specify the upper limit of storage space to allow each of the selected users. Space is allocated to each user as it is needed."},
        {"volumeModifyUserQuotaInfo", "Specify the upper limit of storage space to allow each of the users you selected on the Users with Quotas page. Space is allocated to each user as it is needed. If a user's data exceeds the new quota, the user can access files on the volume, but cannot write to it until the user's data no longer exceeds the new quota."},
        {"volumeUserQuotaAddUserSubTitle", "Add User Quota" },
        {"volumeUserQuotaEditUserSubTitle", "Edit User Quota" },
        {"volumeUserQuotaWizardTitle", "User Space Quota" },

        /*****
         * Archive and Versioning messages
         */
        {"cfgChangesMadeWarning", "Changes were make to the ARK Configuration page. Do you want to save the changes, before you continue?" },
        {"jobSelectionError", "Cannot continue because there is either no jobs selected or more than one jobs selected." },
        {"jobListError", "Could not get successfully read or parse the ARKConfig.xml file." },
	    {"MissingViewLogError", "The View Log Filter session variable is missing." },

        /*****
         * Warning and error messages
         */
        {"ClusterSharePoolsWarning", "Device {0} contains existing pools. This will set all of the pools on this device to sharable. If any of these pools span multiple devices, you must make sure that each device is set to the same share state as this one or the pool may become unusable." },
        {"ClusterShareUncheckWarning", "Turning off Sharable exposes you to the risk of data corruption. All cluster nodes will have unprotected access to the data on this pool." },
        {"CreatePoolClusterWarning", "The pool is marked Shared but no cluster/broker software is loaded. Do you want to continue to create the pool?"},
        {"VLDBManagementContextWarning", "The manangement context {0} already exists" },
        {"continuePurgeNSSVolumeErr", "{0}: Could not continue the purge process for this volume. {1}" },
        {"createJunctionError", "Cound not create the junction. {0}" },
        {"createRAIDError", "Cannot create the RAID." },
        {"deactivateSysVolumeError", "You cannot use iManager to deactivate a SYS: volume because it makes the server unusable. Use your system console to shut down the server gracefully." },
        {"deleteSysPoolError", "The SYS pool cannot be deleted using iManager. Deleting the SYS pool removes the operating system. You would have to reinstall NetWare to access data on other pools." },
        {"deleteSysVolumeError", "The SYS volume cannot be deleted using iManager. Deleting the SYS volume removes the operating system. You would have to reinstall NetWare to access data on other volumes." },
        {"detailsError", "Could not get details on {0}. {1}" },
        {"deviceInfoError", "Could not get device information on {0}." },
        {"devicePartitionInfoError", "Could not get partition information on partition {0}." },
        {"deviceShowPartitionError", "Could not get partition information on device {0}." },
        {"invalidSegmentNumberError", "{0} is an invalid Partition number." },
        {"cifsGetPropertyError", "Could not get CIFS properties on {0}." },
        {"cifsDeleteError", "{0}: Could not delete this share. Error Number: {1}" },
        {"invalidRAIDTypeError", "Could not create the RAID because the type has not been set correctly." },
        {"iSCSILUNDeleteError", "{0}: Could not delete this iSCSI LUN. Error Number: {1}" },
        {"iSCSITargetDeleteError", "{0}: Could not delete this iSCSI Target. Error Number: {1}" },
        {"deletedVolListError", "Could not get the list of deleted volumes. {0}" },
        {"deletePoolSnapshotError", "Cannot delete a pool snapshot from the pool main page. Please go to the pool snapshot page to delete snapshots." },
        {"deviceInitializeError", "{0}: Could not initialize this device. Error Number: {1}" },
        {"deviceInitializeBootError", "{0}: Unable to initialize this device because this device has a Boot partition." },
        {"deviceInitializeDOSError", "{0}: Unable to initialize this device because this device has a DOS partition." },
        {"deviceInitializeMirroredError", "{0}: Unable to initialize this device because this is a mirrored device." },
        {"deviceInitializeSwapError", "{0}: Unable to initialize this device because this device has a Swap partition." },
        {"deviceInitializeSYSError", "{0}: Unable to initialize this device because this device contains the SYS volume." },
        {"deviceInitMountPointError", "{0}: Unable to initialize this device because this device has a mount point partition." },
        {"deviceMultiPathError", "Could not get multipath list on {0}." },
        {"deviceModifyError", "{0}: Unable to set cluster share state. {1}" },
        {"deviceModifyMirroredError", "{0}: Unable to set cluster share state because this is a mirrored device." },
        {"deviceModifyRAIDError", "{0}: Unable to set cluster share state because this is a RAID device." },
        {"deviceModifySYSError", "{0}: Unable to set cluster share state because this device contains the SYS volume." },

        {"missingPoolRenamePoolErr", "Cannot continue because there was problems getting the re-named pool name." },
        {"missingVolRenameVolError", "Cannot continue because there was problems getting the re-named volume name." },
        {"noDeletedVolumeError", "Cannot continue because there is not a deleted volume name." },
        {"noDeviceError", "Cannot continue because there is not a selected device." },
        {"noJunctionActionError", "Cannot continue because did not receive a junction action." },
        {"noJunctionObjectError", "Cannot continue because did not receive an valid junction object." },
        {"noNewVolumeError", "Cannot continue because could not get the session new volume object." },
        {"noPartitionError", "Cannot continue because there is not a selected partition." },
        {"noPathIDError", "Cannot continue because there is not a selected device multi-path ID." },
        {"noPoolError", "Cannot continue because there is not a selected pool." },
        {"noPoolMountNameError", "Cannot continue - please enter the pool name that you wish to mount." },
        {"noNSSSessionError", "Cannot continue because there is not an NSS session." },
        {"noManagerError", "Cannot continue because there is not a session manager." },
        {"noNewManagementContextError", "Cannot continue because there is not a selected management context." },
        {"noNSSActionError", "Cannot continue because there is not a selected nssAction." },
        {"noReplicaSiteError", "Cannot continue because there is not a selected replica site." },
        {"noServerError", "Cannot continue because there is not a selected server." },
        {"noPoolPropertiesError", "Cannot continue because there was problems getting the selected pool properties." },
        {"noVolumeError", "Cannot continue because there is not a selected volume." },

        {"PartitionDetailsError", "Could not get partition information on {0}." },
        {"pausePurgeNSSVolumeErr", "{0}: Could not pause the purge process for this volume. {1}" },
        {"poolChangeStateError", "{0}: Cannot change state for this pool. Error Number: {1}" },
        {"poolDeleteError", "{0}: Could not delete this pool. Error Number: {1}" },
        {"poolDeleteNDSError", "{0}: Could not delete NDS objects for this pool. Error Number: {1}" },
        {"poolDismountError", "{0}: Cannot dismount this pool. Error Number: {1}" },
        {"poolGetPropertyError", "Could not get pool properties on {0}." },
        {"poolMountError", "{0}: Cannot mount this pool. Error Number: {1}" },
        {"poolShowSegmentsError", "Could not get pool partition information on {0}." },
        {"poolUpdateNDSError", "{0}: Cannot update eDirectory for this pool. Error Number: {1}" },
        {"poolDeletedVolumesError", "Could not get pool deleted volume information on {0}." },
        {"purgeNSSVolumeErr", "{0}: Could not purge this volume. {1}" },

        {"raidAddError", "Could not add one or more of the partitions to the RAID device. These partitions have been deleted." },
        {"raidAddDeleteError", "Could not add one or more of the partitions to the RAID device. There was also a problem deleting some of these partitions. Check to see if there are any Software RAID partitions that do not belong the RAID device - if so, delete them manually." },
        {"raidCreateAddDeleteError", "There were problems creating the partitions for the RAID device; adding partitions to the RAID device; and deleting the partitions that were not added. Check the RAID device and the Software RAID partitions and correct manually." },
        {"raidCreateAddError", "There were problems creating the partitions for the RAID device, and adding partitions to the RAID device. Check the RAID device and the Software RAID partitions and correct manually." },
        {"raidCreateError", "Could not create one or more of the RAID device partitions. Check the RAID device to see what piece that you need to re-add." },
        {"raidDeleteError", "{0}: Could not delete this RAID device. Error Number: {1}" },
        {"raidMaxError", "Could not increase the RAID device because the RAID device has reached its maximum number of partitions." },
        {"raidPartialFailure", "The RAID device was created, but there was an unknown partial failure.  Check the RAID device and the Software RAID partitions and correct manually." },
        {"raidRestripeError", "{0}: Could not restripe this RAID device. Error Number: {1}" },
        {"raidShowSegmentsError", "Could not get raid partition information on {0}." },
        {"readJunctionError", "Could not get information for {0}." },
        {"resetRegistryError", "Could not reset registry" },
        {"salvageNSSVolumeErr", "Could not salvage {0}. {1}" },
        {"salvageRenameNSSVolumeErr", "The volume was salvaged using its deleted name {0}. However, the rename to the requested name {1} failed." },
        {"selectPathError", "Could not select path on {0}." },
        {"serverNotRunningError", "Could not perform this operation because the server is not running" },
        {"setDefaultPathError", "Could not set default path on {0}." },
        {"setPathPriorityError", "Could not set path priority on {0}." },
        {"setPathStateError", "Could not set path state on {0}." },
        {"snapshotChangeStateError", "{0}: Cannot change state for this pool snapshot. Error: {1}" },
        {"snapshotDeleteError", "{0}: Could not delete this pool snapshot. Error: {1}" },
        {"unpausePurgeNSSVolumeErr", "{0}: Could not restart the purge process for this volume. {1}" },
        {"updateMointPointError", "Could not update the volume properties on {0} because the mount point field is empty." },
        {"userRestrictionDeleteError", "Could not delete the user restriction for {0}. {1}" },
        {"userRestrictionSetError", "Could not set the user restriction for {0}. {1}" },
        {"vldbCreateManagementContextError", "Could not create the management context for {0}, the management context already exists." },
        {"vldbAddReplicaSiteError", "Could not add replica site {0} to the management context. {1}" },
        {"vldbGetInfoError", "Could not get VLDB information for {0}." },
        {"vldbManagementContextExistError", "Could not continue because there is a management context in the child container. {1}" },
        {"vldbRemoveReplicaError", "Could not remove replica site {0} from the management context. {1}" },
        {"vldbRepairError", "Could not repair VLDB on server {0}. {1}" },
        {"vldbStartServiceError", "Could not start the VLDB service on server {0}. {1}" },
        {"vldbStopServiceError", "Could not stop the VLDB service on server {0}. {1}" },
        {"vldbStartUpError", "Could not load VLDB nlm on server {0}. {1}" },
        {"vldbShutDownError", "Could not unload VLDB nlm on server {0}. {1}" },
        {"volumeChangeStateError", "Could not change state on {0}. {1}" },
        {"volumeDeleteError", "Could not delete this volume {0}. {1}" },
        {"volumeGetPropertyError", "Could not get volume properties on {0}." },
        {"volumeGetUserRestrictionError", "Could not get volume user restriction information on {0}." },
        {"volumeLinuxDismountError", "Volume {0} was not dismounted. The device is busy. If NCP Services is running, open the NCP Console to dismount the volume from NCP and then retun to iManager to dismount the volume." },
        {"volumeUpdateNDSError", "Could not update eDirectory for {0}. {1}" },

        /*****
         * Invalid Operation Doman message
         */
        {"invalidOperationError", "{0}: This is an invalid operation." },
        {"InvalidPoolNumber", "The number of pools is invalid."},


        /*****
         * DFS Volume Mananger Job messages
         */
        {"DFSMoveVolumeSizeWarning", "The volume that you want to move, {0}, has the size of {1}. The volume you are creating, {2} has the size of {3}. If you continue, the move operation will not be successful because {4}'s available size is too small. Do you want to continue?" },
        {"DFSVolmnJobActionError", "{0} - Could not {1} this DFS Volmn Job. Error: {2}" },

        /*****
         * ARK Mgmt messages
         */
		{"ARKJobActionError", "{0} - Could not {1} this archive job. Error: {2}" },
        {"ARKWriteError", "Could not write to the Archive Management file on server {0}. The Archive / Version software may not currently be running on this server." },

        /*****
         * NSS error messages, keyed by error number
         */
        {"nssError.20000", "Server memory is not sufficient to complete the request. Too many NLM programs and applications have been loaded for the available memory. Possible actions include: 1) Unload an NLM program or an application that does not need to be used. 2) Lower the percentage of memory used by NSS for caching. 3) Add more memory."},
        {"nssError.20001", "Corruption occurred in the connection structures stored on the client or the server. Log out and log in to NetWare again."},
        {"nssError.20002", "The workstation does not have a connection to the server, because the connection timed out. Log in to NetWare again."},
        {"nssError.20003", "An internal programming error occurred because the transaction ID is not equal to null. If a Loadable Storage Subsystem (LSS) chose not to support a transaction semantic for NSS, this error will be returned for transaction related requests. Contact a Novell support provider."},
        {"nssError.20004", "The given buffer is too small. An NLM program passed in a buffer that was too small to perform the requested operation. Contact the provider of the NLM program."},
        {"nssError.20005", "An NLM program passed in a null parameter where NSS expected a non-null parameter. Contact the provider of the NLM program."},
        {"nssError.20006", "A programming error occurred in an NLM program: the upper 32 bits of a 64-bit number are not zero. Contact the provider of the NLM program."},
        {"nssError.20007", "NSS sent an NCP packet to the server that requires the user be logged in, but the user’s connection has not been logged in to the server. Make sure the user is logged in to the server, then try again."},
        {"nssError.20008", "An NLM program or NCP packet called an NSS routine with an invalid parameter. Contact the provider of the NLM program"},
        {"nssError.20009", "The user tried to load an NLM program that claimed to be a semantic agent that does not have a valid semantic agent ID for this version of NSS. Upgrade NSS to a version that recognizes this NLM program as a semantic agent."},
        {"nssError.20010", "An internal programming error occurred because an invalid state was requested. Reboot the server. If the error persists, contact a Novell support provider."},
        {"nssError.20011", "A client or an NLM program made an API call that is not supported by NSS. Contact a Novell support provider to let them know which API is not supported."},
        {"nssError.20012", "The media is corrupted because a hardware failure occurred, a disk media failure occurred, or invalid data was written to the disk. Check the hardware and disk media for failure. Otherwise, restore the backup data to the disk."},
        {"nssError.20015", "An event failed because the timeout limit expired before the event occurred. If you are unable to resolve the problem, contact a Novell support provider."},
        {"nssError.20016", "This action resulted in alerts that exceeded the maximum number of outstanding alerts allowed. Address the alerts, then try again."},
        {"nssError.20017", "The action in progress was stopped by user request."},
        {"nssError.20018", "A bad user space (ring 3) address."},

        {"nssError.20051", "There were message, user transaction, and task errors."},
        {"nssError.20052", "The method number is out of range."},
        {"nssError.20053", "This given key is still valid, but the object no longer exists."},
        {"nssError.20054", "The given key cannot be duplicated."},
        {"nssError.20055", "This number does not have a method."},
        {"nssError.20056", "The object is already broken."},
        {"nssError.20057", "trying to send too much data."},

        {"nssError.20060", "Could not find the given task."},
        {"nssError.20061", "The given task already exits."},
        {"nssError.20062", "The user transaction ID does not exist."},

        {"nssError.20070", "Finished processing user's number of extents."},

        {"nssError.20090", "The object not found in eDirectory™"},
        {"nssError.20091", "There was a problem importing the eDirectory publics."},
        {"nssError.20092", "error getting distinguished name from NDS."},
        {"nssError.20093", "looking up the NDS object by GUID did not succeed."},

        {"nssError.20100", "An attempt was made to read past the end of a file. If programming an application, make sure the application stops reading the file at the EOF marker. If this error occurs in a program you are running and it persists, contact a Novell support provider."},
        {"nssError.20101", "A media read error occurred. If a disk controller failed, reset the hardware, then try again. If a disk sector is bad on the disk, determine what file is affected and try to work around it. Or, restore the data from a backup."},
        {"nssError.20102", "A media write error occurred. A failure occurred on the hardware, disk controller, or the media. Stop any further operations on the affected component, and repair it."},
        {"nssError.20103", "There is no more disk space available. The disk is full of active or deleted files. If salvage is enabled, purge deleted files from the salvage area. Delete the files that are no longer needed. Use move and split options to expand the storage area."},
        {"nssError.20104", "Purgeable space exists, but it is not yet free. Wait until the purge completes, then try again."},
        {"nssError.20105", "The file is too large for the given pool. This error applies only to the NSS _ADMIN volume and should not happen. Unload and reload NSS, or reboot the server."},
        {"nssError.20106", "A read was requested on an invalid block."},
        {"nssError.20107", "requested amount of contiguous blocks unavailable."},
        {"nssError.20108", "We have run out of lower ZIDS."},
        {"nssError.20150", "Bad transformation in a virtual file."},
        {"nssError.20151", "The symbol name in a virtual file is too long."},
        {"nssError.20152", "The symbol for a virtual request is not defined."},
        {"nssError.20153", "The generated XML string is too long."},
        {"nssError.20154", "The data stream was found in a virtual file."},
        {"nssError.20155", "A virtual file has a bad function pointer."},
        {"nssError.20156", "A virtual file has a bad format type."},
        {"nssError.20157", "A read or write offset is invalid."},
        {"nssError.20158", "No function is present."},
        {"nssError.20159", "A virtual file's symbol name is missing."},

        {"nssError.20200", "An attempt was made to initialize a volume that is already set up."},
        {"nssError.20201", "Unable to queue a read request. The disk driver is no longer accepting read requests. Reduce the load on the server, or reboot the server."},
        {"nssError.20202", "Unable to queue a write request. A disk driver is no longer accepting write requests. Reduce the load on the server, or reboot the server."},
        {"nssError.20203", "An attempt to read a low-level asynchronous block failed. A media failure occurred, such as one or more sectors on the disk cannot be read. Retry the operation. If the error persists, reboot the server. If necessary, replace or reformat the disk, then restore the affected data from backup."},
        {"nssError.20204", "An attempt to write a low-level asynchronous block failed. Reboot the server. If the error persists,  failure occurred in the disk controller, hardware, or media. Check the components, and repair the affected component. Then, restore the data from backup."},
        {"nssError.20205", "The volume is being disabled. I/O is not allowed."},
        {"nssError.20206", "The pool is being disabled. I/O is not allowed."},
        {"nssError.20207", "The pool is not accessible. I/O is not allowed."},
        {"nssError.20208", "Unknown read error occurred."},
        {"nssError.20209", "Media read error occurred."},
        {"nssError.20210", "Postpone read error occurred."},
        {"nssError.20211", "Unknown write error occurred."},
        {"nssError.20212", "Media write error occurred."},
        {"nssError.20213", "Postpone write error occurred."},

        {"nssError.20250", "No admin volume exists."},
        {"nssError.20251", "No persistent admin volume exists."},
        {"nssError.20252", "Could not start NSS_ADMIN volume."},

        {"nssError.20300", "An invalid file or directory ID was specified. If you are programming, make sure the application uses a valid ID number. Otherwise, run the application again. If the error persists, contact a Novell support provider."},
        {"nssError.20301", "An internal programming error occurred because a given beast class ID is already in use. Unload and reload NSS, then reboot the server."},
        {"nssError.20302", "An internal programming error occurred because a given beast class ID is not defined. Unload and reload NSS, then reboot the server. Check any recently installed NLM programs."},
        {"nssError.20303", "An internal programming error occurred because a required beast class routine is missing. Contact a Novell support provider."},
        {"nssError.20304", "The beast class routine is defined multiple times because the server memory is corrupted or because an internal programming error occurred. Unload and reload NSS, then reboot the server. If the problem persists, contact a Novell support provider."},
        {"nssError.20305", "The given common layer operation in NSS is not supported. If attempting to run an application from the NSS _ADMIN volume, do not use the NSS _ADMIN volume for general application use. If a conflict with the operating system occurred, unload and reload NSS, then reboot the server."},
        {"nssError.20306", "An internal programming error occurred because the maximum inheritance depth has been exceeded. Reboot the server. If the error persists, contact a Novell support provider."},
        {"nssError.20307", "A beast's size changed when it should not have. Either a programming error occurred or the versions of the NSS modules and the disk might not be synchronized. Unload and reload NSS, then reboot the server. If the problem persists, contact a Novell support provider."},
        {"nssError.20308", "An internal programming error occurred because the system detected an inconsistent length while unpacking a beast. Unload and reload NSS, then reboot the system."},
        {"nssError.20309", "The object's layout on disk is in a format not supported by the given version of NSS. Migrate the data to a volume that is compatible."},
        {"nssError.20310", "The beast object is corrupted. The Loadable Storage Subsystem (ZLSS) rebuild should repair the beast object, if repair is possible. However, if the rebuild cannot repair the beast object, then it can delete the beast object."},
        {"nssError.20311", "The beast object has a use count greater than zero."},
        {"nssError.20312", "The beast was in a state of being purged, rebuild will delete the beast. If possible, rebuild will repair the beast, otherwise it will delete the beast."},

        {"nssError.20400", "The path handle passed in by a NetWare® Loadable Module™ (NLM) program or a NetWare Core Protocol™ (NCP) packet is invalid. The handle might be released or was never initialized. Acquire the path handle again, and make sure the directory is valid."},
        {"nssError.20401", "The file handle is out of range, is an invalid instance, or does not exist. The file handle has been closed and is no longer valid, or the file handle was not initialized. Get a new file handle by opening the file again."},
        {"nssError.20402", "The context for a context handle is invalid. A directory in the path name has been deleted. Restore the directory or change the path name."},
        {"nssError.20403", "The path name is invalid because the incorrect syntax was used. An internal programming error occurred because the name space must match the syntax of the name being used. Contact a Novell support provider."},
        {"nssError.20404", "The path name has an invalid character. For the selected name space, at least one character in the path name is invalid. Change the character or the name space."},
        {"nssError.20405", "The path is syntactically incorrect. One of the following problems exists in the path name: an invalid name space or name type, a wildcard character in the volume name, a volume in the path name when one was not expected, or a path name that requires a volume name. Fix the path name."},
        {"nssError.20406", "A request was made using a filename that is reserved for DOS use only and cannot be used by any other requests. Use a different filename."},
        {"nssError.20407", "The name does not exist in the directory being searched. A file or directory has been deleted, or moved, or the name has been mistyped. Make sure the specified file exists and that the name has been typed correctly."},
        {"nssError.20408", "The name was found; however, it referred to an object that was not a directory. Correct the name in the path."},
        {"nssError.20409", "A null file name was given. The request required a path name but one was not supplied. Supply a path name, or change the request to one that does not require a path name."},
        {"nssError.20410", "While doing a search for a wildcard pattern, NSS ran out of names to search. This is a normal status error indicating that all names matching the wildcard pattern have been returned. Terminate the search."},
        {"nssError.20411", "The path name must be fully qualified in this context. The path name must include volume name in this context. Change the path name or change the context."},
        {"nssError.20412", "The given file already exists. An attempt was made to create a file in a directory where a file by that name already exists. Change the name of the file being created or delete the file that is already there."},
        {"nssError.20413", "The directory or file name is no longer valid. The file or directory was deleted in the middle of an operation."},
        {"nssError.20414", "The searchMapID is invalid. When scanning, the search maps keep the current location in a directory. The request passed in an old or uninitialized search map ID. Get a new search map ID, and restart the directory scan."},
        {"nssError.20415", "The file type is wrong for the requested operation. An attempt was made to open a directory for normal file read/write operations or to do a directory scan on a file. Retry the operation using the correct file or directory names."},
        {"nssError.20416", "An invalid file type was specified. Corrupted data exists in the name database. Unload and reload NSS or reboot the server. If problem persists, rebuild NSS using the REBUILD tool in the Utilities menu. If the problem persists, contact a Novell support provider."},
        {"nssError.20417", "The directory still has files in it. An attempt was made to delete a directory that still contains files or directories. Delete any remaining contents of the directory, and then try to delete it again."},
        {"nssError.20418", "An invalid search option was specified. A NetWare® Loadable Module™ (NLM) program or client supplied a bad option in a search request. Contact the developer of the NLM™ program or client."},
        {"nssError.20419", "An invalid search sequence number was given. A NetWare® Loadable Module™ (NLM) program or application used a stale (old) sequence number in a search request. Restart the NLM™ program or application."},
        {"nssError.20420", "An internal error has occurred accessing a directory. NSS does not currently use this error code. Report the error code problem to Novell Technical Support."},
        {"nssError.20421", "There is an invalid parameter to modify information. The ID could not be found in NDS® or Novell eDirectory™. Verify that the ID being used is in NDS or eDirectory."},
        {"nssError.20422", "The user ID is not valid. An attempt was made to use a user ID that is not valid, or the ID is not propagated to the replica that NSS is using. Make sure the ID is valid and propagated."},
        {"nssError.20423", "An attempt was made to modify an object, and nothing changed. An attempt was made to rename a file to the name it already had. If this was not the desired result, check the source and destination names."},
        {"nssError.20424", "No files matched the given wildcard pattern. The directory is empty, or the wildcard pattern does not match any filename in the directory. Make sure the wildcard pattern is valid. If this error occurs in a program you are running and it persists, contact a Novell support provider. If programming, make sure the application stops scanning the directory."},
        {"nssError.20425", "The build information routines could not complete. An invalid request was made for information about a file. Make sure the request code is correct."},
        {"nssError.20426", "The file did not match the matchFileAttrSet/Clear criteria. The file found did not match the attributes that were included in the search criterion. Change attributes for the search."},
        {"nssError.20427", "The file did not match the matchFileType criteria. NSS does not currently use this error code. Report this error code problem to Novell Technical Support."},
        {"nssError.20428", "The file did not match the matchTypeAttrSet/Clear criteria. NSS does not currently use this error code. Report this error code problem to Novell Technical Support."},
        {"nssError.20429", "The source path parsing was suspended because a volume change occurred. NSS does not currently use this error code. Report this error code problem to Novell Technical Support."},
        {"nssError.20430", "The destination path parsing was suspended because a volume change occurred. NSS does not currently use this error code. Report this error code problem to Novell Technical Support."},
        {"nssError.20431", "NSS is unable to open a beast (any NSS file-like object). When NSS tried to look up a particular Z-ID, it could not find the object referenced by that Z-ID. NSS should clean up the reference to that Z-ID."},
        {"nssError.20432", "A name for the given name space is already defined. An internal programming error occurred. NSS is trying to load two name spaces that claimed the same name space, such as LONG and MAC. Contact a Novell support provider."},
        {"nssError.20433", "The name requested was not found in the beast object (file or directory). NSS does not currently use this error code. Report this error code problem to Novell Technical Support."},
        {"nssError.20434", "The parent (directory) requested was not found in the specified beast (file or directory). The beast (file or directory) tried to access its parent, but the parent directory could not be found. Rebuild the volume using REBUILD in the Utilities menu."},
        {"nssError.20435", "The directory specified in the request cannot be opened. While resolving a path name, one of the directories in the path could not be opened. Figure out why the directory could not be opened and try the operation again."},
        {"nssError.20436", "The type of context handle specified is invalid. The type of context handle specified is used to protect the \"Z\" interfaces for NSS that have not been released yet. Contact a Novell support provider."},
        {"nssError.20437", "The container for a beast object (file or directory) must be a File_s beast. Only file beasts, which include many types of beast objects including file and directory beasts, can be used as parents for other beasts. An internal programming error occurred. Reload NSS. If the error persists, contact a Novell support provider."},
        {"nssError.20438", "An attempt was made to open a file without the access privileges being assigned to the requestor. Rights have not be granted for the user trying to access the beast (file or directory). Change the rights on the beast, or give the user the rights to access the beast object."},
        {"nssError.20439", "No more context handle IDs are available. Each connection is limited to 126 context handles. This number has been exceeded. The connection might be failing to clean up context handles. Reset the connection."},
        {"nssError.20440", "The PrevDir operation is not allowed after a data stream is processed. A \"..\" exists after a data stream separator (\"::\", \":\"). Remove the \"..\" from the path name."},
        {"nssError.20441", "The pathFormat is either invalid or unsupported. The format of a path name for the given name space was incorrect. Make sure that only legal characters for that name space are being used and that only one volume name is in the path name."},
        {"nssError.20442", "It is illegal to do a zWildOpen call on a data stream. An attempt was made to access a normal file as if it were a directory. Try the operation on a directory."},
        {"nssError.20443", "An internal naming inconsistency has occurred. The volume needs recovery. It is possible that the media is corrupted or a hardware failure occurred. Make sure the hardware is functioning properly and that the media is not corrupted, and then rebuild the volume.  If the media and hardware are functioning properly, a programming error might have occurred. If the error persists, contact a Novell support provider."},
        {"nssError.20444", "The Z-ID is not found in the given directory. An internal consistency error occurred in the NSS databases. If NSS does not automatically fix this problem, rebuild the volume."},
        {"nssError.20445", "The last consistent state of this file was that it did not exist."},
        {"nssError.20446", "Path format specification is incorrect."},
        {"nssError.20499", "An invalid name type was specified. An internal programming error occurred. The name types are set only by the semantic agent, so this indicates an error in the code or some other corruption. Reboot the server. If this fails, contact a Novell support provider."},

        {"nssError.20500", "all files were in use."},
        {"nssError.20501", "An attempt was made to rename some files when one or more of them were still in use. Another user or application has the files open. When doing the rename, make sure none of the files are in use."},
        {"nssError.20502", "An attempt was made to rename all files, and the files are labeled with a read-only attribute. Read-only files cannot be renamed. If appropriate, do the following to the files that need to be renamed: 1.\tRemove the read-only attribute from the files to be renamed. 2. Rename the files. 3. Restore the read-only attribute."},
        {"nssError.20503", "An attempt was made to rename some files, and one or more of the files are labeled with a read-only attribute. Read-only files cannot be renamed. If appropriate, do the following to the files that need to be renamed: 1. Remove the read-only attribute from the files to be renamed. 2. Rename the files. 3. Restore the read-only attribute."},
        {"nssError.20504", "An attempt was made to change the names of all files to filenames that are already being used. Remove the files that already exist, or change the name to which the files are being renamed."},
        {"nssError.20505", "An attempt was made to change the names of some files to filenames that are already being used. Remove the files that already exist, or change the name to which the files are being renamed."},
        {"nssError.20506", "An attempt was made to rename the file without the appropriate access privileges. The user does not have the necessary security equivalence to rename the file. Give the user the necessary security equivalence, or add a trustee which is security equivalent to the user."},
        {"nssError.20507", "The selected directory cannot be renamed. The directory is a root directory, and a root directory cannot be renamed. Or, an attempt was made to rename a directory to its parent. For example, rename \\abc\\def  \\abc. Make sure the directory is not a root directory. Make sure the new directory name has the complete path including the parent."},
        {"nssError.20508", "A rename or move operation may not move the file or directory (beast) to a different volume. Rename does not work across volumes. Make sure the volumes for the source and destination are the same."},
        {"nssError.20509", "An attempt was made to rename a data stream. NSS is not allowed to rename a data stream, because data streams do not have names. An internal programming error occurred. Contact a Novell support provider."},
        {"nssError.20510", "The file is already being renamed by a different process. An attempt was made to rename a file at the same time as another rename operation was being done. Wait for the other rename to finish."},
        {"nssError.20511", "Only deleted files may be renamed to a deleted state. An internal programming error occurred. The name type was set incorrectly. Contact a Novell support provider."},
        {"nssError.20512", "a file may not be rename from one namespace to another."},

        {"nssError.20550", "Data stream is invalid. A data stream, such as a Macintosh* resource fork, was never created for this file. Make sure the file has the types of data streams the application is expecting."},
        {"nssError.20551", "The meta-data for the data stream cannot be modified. NSS contains many types of beast objects such as files, directories, volumes, resources forks, or extended attributes. Some of these beast objects, such as extended attributes, do not allow their stream meta-data to be directly modified. Perform the modification on a type that is allowed."},
        {"nssError.20601", "The handle for the semantic agent (SA) is invalid. A NetWare® Loadable Module™ (NLM) program is incorrectly registered as a semantic agent. Contact the provider of the NLM program."},
        {"nssError.20602", "An attempt was made to allocate a handle for a semantic agent (SA) that was too small. As part of the request, a buffer big enough to hold a semantic agent data structure must be passed to it. Change the request to pass in a bigger buffer."},

        {"nssError.20650", "The file was not switched to Direct File System (DFS) mode or Direct I/O. A programming error occurred. Before a file can be accessed using Direct I/O, it must be changed into that mode. If the error occurs in the program you are using, contact a Novell support provider. If you are debugging a program, call the \"SwitchToDirectFileSystemMode\" function before trying Direct I/O."},
        {"nssError.20651", "The Direct File System (DFS) files or Direct I/O cannot have holes. An attempt was made to convert a file to Direct I/O access that is a sparce file. A sparce file is a file that does not have disk blocks assigned to every offset in the file. If the error occurs in the program you are using, contact a Novell support provider. If you are debugging a program, fill in the holes of the file."},
        {"nssError.20652", "The Direct File System (DFS) files or Direct I/O cannot be read beyond the end of the file (EOF). An attempt was made to use Direct I/O to access an offset beyond the end-of-file. You might need to make the file larger."},
        {"nssError.20653", "The Direct File System (DFS) file is in Direct I/O mode."},
        {"nssError.20654", "The Direct File System (DFS) file is detached."},
        {"nssError.20655", "The Direct I/O returned an invalid parameter: the unit count is zero."},

        {"nssError.20700", "A Network Support Protocol (NSP) or a NetWare® Loadable Module™ (NLM) program request passed in a name space ID that was out of the legal range. A programming error occurred. Contact a Novell support provider."},
        {"nssError.20701", "The code for the given name space could not be located. A request was made for a name space that is not loaded. Make sure the NetWare® Core Protocol™ (NCP) or a NetWare Loadable Module™ (NLM) program is using the correct name space."},
        {"nssError.20702", "The version number for the name space is invalid. An internal programming error occurred. Contact a Novell support provider."},
        {"nssError.20703", "The given name space ID is already in use. An internal programming error occurred. Contact a Novell support provider."},
        {"nssError.20704", "The name space does not support the requested type of path separator. If this error occurs in the program you are using, contact a Novell support provider."},
        {"nssError.20705", "The name space does not support volume separators. If this error occurs in the program you are using, contact a Novell support provider."},

        {"nssError.20750", "The AsyncIOHandle ID is invalid. This error is not currently used by NSS. Contact Novell Technical Support."},
        {"nssError.20751", "The asynchronous I/O is cancelled. This error is not currently used by NSS. Contact Novell Technical Support."},

        {"nssError.20800", "The given volume name or pool name is syntactically incorrect. This error is not currently used by NSS. Contact Novell Technical Support."},
        {"nssError.20801", "The given volume name could not be found on the specified server."},
        {"nssError.20802", "NSS cannot deactivate the NSS_ADMIN volume. An internal NSS error occurred. Unload and reload NSS."},
        {"nssError.20803", "NSS had to abort the change of the volume state. NSS could not change the state of a volume, so it aborted the change. In some cases, the administrator is prompted to answer whether they want to continue the change in volume state. If the administrator responds negatively, then this error is returned to the operating system. If the administrator wants to change the state of the volume but cannot, unload NSS and load it again."},
        {"nssError.20804", "NSS does not support data migration. The user tried to invoke data migration on an NSS volume. The NetWare® 5 release of NSS does not support data migration. Contact Novell Technical Support."},
        {"nssError.20805", "A problem was detected in the volume, and NSS changed the volume from the Active state to the Maintenance state. Try dismounting and remounting the volume. If the error persists, try rebuilding or restoring the volume."},
        {"nssError.20806", "The given volume is not in Maintenance mode. The user tried to verify or repair a volume that was not in the Maintenance state. Take one of the following actions: 1. Make sure nothing is accessing the volume, and then try the request again. 2. Dismount and remount the volume. 3. Unload NSS, and load it again."},
        {"nssError.20807", "The volume does not support the state change requested. Some volumes, such as CD-ROM only support one state, so they do not handle any state changes. Check the volume name and type, and make sure you can change its state. If the volume can support the state change, an internal NSS error occurred. Unload NSS, and load it again."},
        {"nssError.20808", "The volume name already exists. The user tried to create or rename a volume using a name that is already being used by another volume. Pick a different name for the volume. Warning: Not all volume name conflicts are caught immediately."},
        {"nssError.20809", "The volume is already scheduled for Maintenance. The user tried to change a volume to the Maintenance mode when it is already in the Maintenance mode. Make sure one operation on a volume is completed before beginning another."},
        {"nssError.20810", "The volume should not be activated. (LSS can return if corrupt or rebuilding."},
        {"nssError.20811", "The given volume is not in the active state."},
        {"nssError.20812", "The given pool name could not be found."},
        {"nssError.20813", "A Volume change STATE has failed, because the volume's pool is not in a compatible state."},
        {"nssError.20814", "The given volume name is a reserved name."},
        {"nssError.20815", "Volume name contains invalid character."},
        {"nssError.20816", "Volume name is too long."},
        {"nssError.20817", "Volume name is too short."},
        {"nssError.20818", "Volume name can not start or end with an underscore."},
        {"nssError.20819", "Volume name cannot have two consecutive underscores."},
        {"nssError.20820", "The volume ID already exists."},
        {"nssError.20821", "The volume ID is invalid."},
        {"nssError.20822", "The given volume is not in the deactive state."},
        {"nssError.20823", "The given volume is currently being deleted."},
        {"nssError.20824", "The given volume is currently being created."},
        {"nssError.20825", "The given volume is in an unknown mode."},
        {"nssError.20826", "The volume that an operation is running on is switching state."},
        {"nssError.20827", "The volume that an operation is running on has detected that it must stop."},
        {"nssError.20828", "The volume is already being unloaded."},
        {"nssError.20829", "The volume can not be renamed.  For example, _ADMIN can not be renamed."},
        {"nssError.20830", "The volume is active on another server in the cluster."},
        {"nssError.20831", "Update operation failed on a read-only volume."},
        {"nssError.20832", "Operation cannot be completed because of a competing request."},
        {"nssError.20833", "The pool is marked as Shared, but no cluster/broker software is loaded. It is unsafe to do operation because the pool may be in Active or Maintenance state on another server."},
        {"nssError.20834", "Unable to detect if the pool is marked as Shared, and no cluster/broker software is loaded. It is unsafe to do operation because the pool may be in Active or Maintenance state on another server."},
        {"nssError.20835", "The pool name already exists on the server."},
        {"nssError.20836", "The given pool is not in Active state."},
        {"nssError.20837", "When activating the pool, it failed to get a MAL reservation."},
        {"nssError.20838", "The operation could not be completed because the volume is deactive."},
        {"nssError.20839", "The operation could not be completed because the pool is deactive."},
        {"nssError.20840", "Operation failed while importing the DSI symbol."},
        {"nssError.20841", "The DSI load failed."},
        {"nssError.20842", "DSI reg ret2."},
        {"nssError.20843", "DS is not setup."},
        {"nssError.20844", "The DSI reg failed."},
        {"nssError.20845", "The DSI login failed."},
        {"nssError.20846", "The Add to NDS operation failed."},
        {"nssError.20847", "The Delete to NDS operation failed."},
        {"nssError.20848", "The Rename to NDS operation failed."},
        {"nssError.20849", "The Volume is not available."},

        {"nssError.20850", "An attempt was made to modify meta-data without the appropriate access rights. The user does not have sufficient rights to make the change. Change the access rights on the object being changed, or give the user more access rights. Or, an attempt was made to add space restrictions to a directory in NSS. Adding space restrictions to an NSS directory is not allowed. Do not add space restrictions."},
        {"nssError.20851", "An attempt was made to create an object without the appropriate access rights. The user does not have the create rights in the requested directory. Give the user more rights or change the trustees of the directory. Or, the user tried to create a file or directory on a read-only volume. Creating files or directories on a CD-ROM or any read-only volume is not allowed. Create the file or directory on a volume that can be written to."},
        {"nssError.20852", "The authorization space is invalid. An internal programming error occurred. Unload NSS, and load it again. If the problem persists, contact your Novell support provider."},
        {"nssError.20853", "The authorization model is invalid. An internal programming error occurred. Unload NSS, and load it again. If the problem persists, contact your Novell support provider."},
        {"nssError.20854", "An authorization model sent an invalid operation to an operation or function.  A default operation was supplied. If the problem persists, contact your Novell support provider."},
        {"nssError.20855", "NSS failed to load part of the authorization system. An internal error occurred. Unload NSS, and load it again. If the problem persists, contact your Novell support provider."},
        {"nssError.20856", "NSS is unable to find the specified trustee ID (the beast object) in the trustee list. If this error occurs in the program you are using, contact a Novell support provider. If programming, you could assign trustees to the beast object, but it is only necessary if different access rights are needed."},
        {"nssError.20857", "NSS is unable to find any trustees. This is typical of most files and directories. If this error occurs in the program you are using, contact a Novell support provider."},
        {"nssError.20858", "An attempt was made to change the trustees on the beast object (file, directory, or volume) without the appropriate access rights. If appropriate, assign the user the rights needed."},
        {"nssError.20859", "The user tried to open a file in a mode without sufficient rights. If appropriate, assign the user the rights necessary to access the file."},
        {"nssError.20860", "A file or directory was opened in a mode that does not allow writing. An attempt was made to write to a file or directory that had only been opened for read access, or an attempt was made to modify the meta-data of a file that the user only had read access to. To modify a file, open the file for write access."},
        {"nssError.20861", "A file or directory was opened in a mode that does not allow reading. An attempt was made to read a file or directory that was opened for write access only. Open the file or directory for read/write access."},
        {"nssError.20862", "An attempt was made to delete data from media without the appropriate access rights. The user does not have the necessary rights to delete the file. If appropriate, assign the user the rights necessary to delete the file."},
        {"nssError.20863", "If a user tries to delete multiple files using one request with a wildcard command in it, and the user does not have rights to delete some of the files, this error is returned. If appropriate, grant the user the rights needed to delete the files."},
        {"nssError.20864", "Version being registered is not correct. An internal programming error occurred that was caused by an invalid authorization model version. Contact a Novell support provider."},
        {"nssError.20865", "An internal programming error occurred that exceeded the maximum number of authorization spaces. Contact a Novell support provider."},
        {"nssError.20866", "An internal programming error occurred that exceeded the maximum number of authorization models. Contact a Novell support provider."},
        {"nssError.20867", "NDS® or Novell eDirectory™ could not find the given object in the naming services. Make sure that the object exists in NDS or eDirectory and that all replicas have been synchronized."},
        {"nssError.20868", "A user tried to delete a file that is open, which is not allowed in the DOS semantics for files. Close the file that needs to be deleted."},
        {"nssError.20869", "When creating a file that already exists, the user does not have rights to delete the existing file before recreating. If appropriate, change the rights on the file or give the user the appropriate rights."},
        {"nssError.20870", "The user does not have sufficient rights to salvage a file (recover a deleted file from deleted pool). If appropriate, assign the user the applicable rights to salvage a file."},
        {"nssError.20871", "The user does not have sufficient rights to scan the given directory or file. If appropriate, assign the user the applicable rights to scan the directory or file."},

        {"nssError.20890", "The pool name already exists within the cluster. Indicates that a local pool on one of the servers already is using the requested shared pool name."},
        {"nssError.20891", "The volume name already exists within the cluster. Indicates that a local volume on one of the servers already is using the requested shared volume name."},
        {"nssError.20892", "The pool is active elsewhere in the cluster."},
        {"nssError.20893", "The volume is active elsewhere in the cluster."},
        {"nssError.20894", "For attribute changing."},
        {"nssError.20895", "Operation in progress on another cluster."},
        {"nssError.20896", "General (non-specific) NWCS error occurred."},
        {"nssError.20897", "Server is not a member of the cluster, but it is trying to access one of the shared resources."},
        {"nssError.20898", "Server is not a member of the cluster, but it is trying to access one of the shared resources."},

        {"nssError.20900", "Multiple users are accessing this file, and one of the users tried to read or write a portion of the file that was locked by another user. Wait for the lock to be released."},
        {"nssError.20901", "A general lock error occurred. Report this error code problem to Novell Technical Support."},
        {"nssError.20902", "Multiple users are accessing this file, and one of the users tried to lock a portion of the file that was locked by another user. Wait for the locks to be released."},
        {"nssError.20903", "A user was waiting to acquire a lock but the length of time to wait expired before the lock was granted. A user was waiting to acquire a lock but time ran out before the lock was granted."},
        {"nssError.20904", "An attempt was made to unlock a byte range lock, and one of the following occurred: an incorrect start and length for the lock was specified, the lock had already been unlocked, the lock had never been set, or the timer had expired on the lock before it was granted. Make sure the code is releasing the correct lock."},
        {"nssError.20905", "A user requested read access, but at least one other user has requested exclusive access to the file. You can use the console to search all the connections and find out which connections have the file open. Otherwise, wait until the other user closes the file."},
        {"nssError.20906", "A user requested write access, but at least one other user has requested exclusive access or read access to the file. You can use the console to search all the connections and find out which connections have the file open. Otherwise, wait until the other user closes the file."},
        {"nssError.20907", "An attempt to deny read access to the file failed; someone else is already accessing this file. You can use the console to search all the connections and find out which connections have the file open. Otherwise, wait until the other user closes the file."},
        {"nssError.20908", "An attempt to deny write access to the file failed; someone else is already accessing this file. You can use the console to search all the connections and find out which connections have the file open. Otherwise, wait until the other user closes the file."},
        {"nssError.20909", "already have this lock."},
        {"nssError.20910", "already waiting for this lock."},
        {"nssError.20911", "cant wait because of deadlock is detected."},
        {"nssError.20912", "client declined to break the oplock."},
        {"nssError.20913", "oplock doesn't exist."},
        {"nssError.20914", "need to wait for oplock to break."},
        {"nssError.20915", "failed to get oplock."},
        {"nssError.20916", "don't break the oplock."},

        {"nssError.20940", "Freeze already in progress on this pool."},
        {"nssError.20941", "App could not make its data consistent."},
        {"nssError.20942", "Freeze did not complete before timeout."},
        {"nssError.20943", "Bad key passed to freeze related routine."},
        {"nssError.20944", "Pool has already been thawed."},

        {"nssError.20950", "An attempt was made to convert a string to Unicode* or Unicode to ASCII, but the type of the conversion was invalid. An internal programming error occurred. Contact a Novell support provider."},
        {"nssError.20951", "A Unicode* conversion error occurred. One or more of the following problems could cause this error: an unknown Unicode conversion error occurred, the wrong code pages could be loaded on the machine, the Unicode libraries are having a problem, or a bad string was passed to the Unicode libraries. Check any strings that are being used as files or path names."},
        {"nssError.20952", "An error occurred on attempting to initialize the Unicode* subsystem. If a resource limit was reached, reboot the server. If the wrong Unicode modules were loaded, reload the Unicode NetWare® Loadable Module™ (NLM) program."},
        {"nssError.20953", "A character that could not be mapped was encountered when converting the Unicode*. The wrong code pages are on the server. Make sure that all code pages needed are provided."},
        {"nssError.20954", "An attempt was made to register more Unicode* conversion types than the built-in table had room for, due to an internal programming error in NSS. Contact a Novell support provider."},
        {"nssError.20955", "An invalid utf8 sequence occurred when converting utf8 to Unicode."},

        {"nssError.21000", "A request was made for a link that is not supported by NSS. The current APIs cannot expose these features. If this error occurs in the program you are running, contact a Novell support provider. If you are programming an application, make sure the application requests a supported link type."},
        {"nssError.21001", "NSS is not allowed to create hard links to or from a data stream. If this error occurs in the program you are running, contact a Novell support provider."},
        {"nssError.21002", "NSS is not allowed to create hard links to a directory or container because it might create cycles in the directory tree. If this error occurs in the program you are running, contact a Novell support provider. If you are programming, do not attempt to hard link to a directory."},
        {"nssError.21003", "NSS is not allowed to create hard links from a non-directory or container. Because a hard link creates a new name for the object, the destination must be a directory. If this error occurs in the program you are running, contact a Novell support provider. If you are programming, change the destination for the link to a directory."},
        {"nssError.21004", "NSS is not allowed to create hard links to beast object types (such as a data stream) not derived from a file. If this error occurs in the program you are running, contact a Novell support provider. If you are programming, only link files into directories."},
        {"nssError.21005", "The new name for the link already exists. If a beast (file) with the requested name already exists in the destination directory, the link request cannot override the existing name. If this error occurs in the program you are running, contact a Novell support provider. If you are programming, delete the unwanted name in the destination directory and try the link again."},

        {"nssError.21050", "The given NSS module name is already in use. Unload the module that conflicts with NSS."},
        {"nssError.21051", "The given NSS module name could not be found. Make sure that all the NSS modules are in a directory that can be found from the search path."},
        {"nssError.21052", "The given NSS module has an invalid version number. Modules from different versions of NSS are loaded on the server. Make sure all the NSS modules are from the same release of NSS."},
        {"nssError.21053", "The given NSS module has an incompatible API version number. Make sure all the NSS modules are from the same release of NSS."},
        {"nssError.21054", "The given NSS module has an incompatible debug version state. Some of the NSS modules are debug versions and some are non-debug versions. Because of the state kept by the debug version of some routines, debug and non-debug NSS modules cannot be intermixed. Get a released version of NSS that has been tested and released as product."},
        {"nssError.21055", "The given NSS module has an unknown module type. The type of the module is unknown to the current version of NSS. Get a consistent set of NSS modules."},
        {"nssError.21056", "The given item type is invalid for the item being registered. In the beast structure, there is an area that is a variable length. Different subsystems can register for this area and supply the size for their variable section. Contact a Novell support provider."},
        {"nssError.21057", "The given item type is already registered. A particular section of the variable beast data has already been claimed. Contact a Novell support provider."},
        {"nssError.21058", "The NSS module has an incompatible MP state."},

        {"nssError.21100", "The MASV label is already set."},
        {"nssError.21150", "Some of the pool or volume enabled attributes were not changed during the modify operation."},
        {"nssError.21151", "The pool or volume enabled attributes were not changed during the modify operation."},
        {"nssError.21200", "Attempted to create an extended attributes on a volume where the feature is not enabled."},
        {"nssError.21201", "Attempted to create a named data stream on a volume where the feature is not enabled."},
        {"nssError.21202", "Attempted to write DOS metadata on a volume where the feature is not enabled."},
        {"nssError.21203", "Attempted to write NetWare® metadata on a volume where the feature is not enabled."},
        {"nssError.21204", "Attempted to write Macintosh* metadata on a volume where the feature is not enabled."},
        {"nssError.21205", "Attempted to write UNIX metadata on a volume where the feature is not enabled."},
        {"nssError.21206", "Attempted to create hard links on a volume where the feature is not enabled."},
        {"nssError.21207", "Attempted to create user-level transactions on a volume where the feature is not enabled."},
        {"nssError.21208", "Attempted to create user space restrictions on a volume where the feature is not enabled."},
        {"nssError.21209", "Attempted to compress on a volume where the feature is not enabled."},
        {"nssError.21210", "Attempted to modify the end of file marker on a file without modifying the physical size of the file."},
        {"nssError.21211", "Attempted to extend physical size of a file independently of its logical size."},
        {"nssError.21212", "Attempted to use Direct IO on a volume where it is not enabled."},
        {"nssError.21213", "Attempted to use MFL on a volume where it is not enabled."},
        {"nssError.21214", "Attempted to use EFL on a volume where it is not enabled."},
        {"nssError.21300", "Tried to add the same user twice."},
        {"nssError.21301", "The requested user was not found in the tree."},
        {"nssError.21302", "User space restrictions are not enabled."},
        {"nssError.21303", "Tried to allocate more than the restruction would allow."},
        {"nssError.21304", "The user entry should be removed."},

        {"nssError.21350", "Name not found for a GUID."},
        {"nssError.21351", "A negative entry was found in the cache."},

        {"nssError.21400", "Compression/decompression aborted."},
        {"nssError.21401", "The header of the give compressed file is invalid."},
        {"nssError.21402", "Unknown minor version specified for compression algorithm."},
        {"nssError.21403", "Compression algorithm is already registered."},
        {"nssError.21404", "Cannot decompress the given file."},
        {"nssError.21405", "Cannot compress the given file."},
        {"nssError.21406", "The given compressed file is corrupt."},
        {"nssError.21407", "An compression algorithm-specific error occurred."},
        {"nssError.21408", "The compression algorithm is not registered."},
        {"nssError.21409", "The data stream handle is invalid."},
        {"nssError.21410", "The buffer handle is invalid."},

        {"nssError.21500", "Tried to add the same directory twice."},
        {"nssError.21501", "The requested directory was not found in the tree."},
        {"nssError.21502", "Directory quotas are not enabled."},
        {"nssError.21503", "Tried to allocate more than the quota would allow."},
        {"nssError.21504", "Could not latch a cache entry."},
        {"nssError.21505", "Error occurred during a cache add or lookup operation."},

        {"nssError.21600", "Trying to transaction too much data at once."},
        {"nssError.21601", "Could not write the log file."},
        {"nssError.21602", "Tried to use a nested transaction."},
        {"nssError.21603", "The log file is full."},
        {"nssError.21604", "Transactions are not supported on this volume."},
        {"nssError.21605", "Transaction is not in correct state for this operation."},
        {"nssError.21606", "Single transactions that operate on multiple volumes are not allowed."},

        {"nssError.21700", "a module looked for is not found."},
        {"nssError.21701", "Error occurred when getting the value of a 'Set' parameter."},
        {"nssError.21702", "Bad XML found during parsing."},
        {"nssError.21703", "Invalid XML: XML found without a terminating tag."},
        {"nssError.21704", "The actual size created or expanded is less than amount requested."},

        {"nssError.22100", "CIFS is not currently enabled."},
        {"nssError.22101", "Missing or invalid directory path for the CIFS share."},
        {"nssError.22102", "The CIFS share name is either missing or invalid."},
        {"nssError.22103", "The server's eDirectory distinguished name is invalid or doesn't represent an NCP Server object."},
        {"nssError.22104", "The CIFS share name already exists."},
        {"nssError.22105", " The CIFS share name already exists in eDirectory."},
        {"nssError.22106", " The CIFS share name was not found."},
        {"nssError.22107", " The CIFS share name was not found in eDirectory."},
        {"nssError.22108", " The CIFS configuration information is not stored in eDirectory."},
        {"nssError.22109", " The CIFS share configuration information is invalid."},
        {"nssError.22110", " The parameters to CIFS_SetServerConfiguration are not valid for this server type."},
        {"nssError.22111", " Could not disable CIFS."},

        {"nssError.22200", "AFP is not currently enabled."},
        {"nssError.22201", "The parameters to AFP_SetServerConfiguration are not valid for this server type."},
        {"nssError.22202", "Could not disable AFP."},

        {"nssError.21800", "Demigration function has already been registered."},
        {"nssError.21801", "No demigration function has been registered."},
        {"nssError.21802", "Could not demigrate a file."},
        {"nssError.21803", "Not allowed to migrate this file."},
        {"nssError.21810", "Cluster File System object not found."},
        {"nssError.21900", "The state of an event log entry is illegal."},
        {"nssError.21901", "EFL tree doesn't have unused epoch available."},
        {"nssError.21902", "EFL epoch is not found in the eTree."},
        {"nssError.22000", "An invalid mode passed in NCP 87 (create/open)."},
        {"nssError.22500", "No volume terminator found."},
        {"nssError.22501", "Not an ISO CD."},
        {"nssError.22502", "Not a recognized ISO version."},
        {"nssError.22503", "No valid volume found."},
        {"nssError.22504", "Cannot read the root directory."},
        {"nssError.22505", "Cannot add given volume to the system."},
        {"nssError.22506", "Cannot allocate memory."},
        {"nssError.22507", "No root directory was found."},
        {"nssError.22508", "A file is an ISO-associated file type and should not be exposed to the user. If this error occurs in the program you are using, contact a Novell support provider. If you are programming, examine the Loadable Storage Subsystem (LSS) and correct the code."},
        {"nssError.22509", "Invalid directory pointer."},
        {"nssError.22510", "File not found."},
        {"nssError.22511", "Root directory is not loaded."},
        {"nssError.22512", "NSS cannot create the given beast (file or directory) on the given volume. If the problem persists, contact a Novell support provider."},
        {"nssError.22513", "NSS cannot find the given ISO Z-ID in the hash. If the problem persists, contact a Novell support provider."},
        {"nssError.22514", "The feature is not supported."},
        {"nssError.22530", "UDF ZID not found in hash."},
        {"nssError.22531", "UDF feature not supported."},
        {"nssError.22532", "UDF invalid partition map."},
        {"nssError.22534", "UDF can't read disc."},
        {"nssError.22535", "UDF invalid descriptor tag."},
        {"nssError.22536", "UDF invalid LVID."},
        {"nssError.22537", "UDF invalid file set."},
        {"nssError.22538", "UDF invalid ICB tag."},
        {"nssError.22539", "UDF invalid info length."},
        {"nssError.22540", "UDF can't find VAT ICB."},
        {"nssError.22550", "CDDVD can't read disc."},
        {"nssError.22551", "CDDVD invalid disc."},
        {"nssError.22552", "CDDVD invalid directory pointer."},
        {"nssError.22553", "CDDVD invalid HFS Btree node."},
        {"nssError.22554", "CDDVD invalid info length."},
        {"nssError.22555", "CDDVD ZID not found in hash."},
        {"nssError.22556", "CDDVD associated file."},
        {"nssError.22557", "CDDVD can't read root directory."},
        {"nssError.22558", "CDDVD invalid descriptor tag."},
        {"nssError.22559", "CDDVD can't find VAT ICB."},
        {"nssError.22560", "CDDVD invalid partition map."},
        {"nssError.22561", "CDDVD invalid LVID."},
        {"nssError.22562", "CDDVD invalid ICB tag."},

        {"nssError.22600", "The given file type is not supported."},
        {"nssError.22601", "Unable to export the file to NSS."},
        {"nssError.22602", "Failed to find file in file-allocation table (FAT) hash."},
        {"nssError.22603", "The file-allocation table (FAT) function was not implemented."},
        {"nssError.22604", "The file-allocation table (FAT) directory entry is invalid."},
        {"nssError.22605", "The root directory is full."},
        {"nssError.22606", "The file-allocation table (FAT) entry is invalid."},
        {"nssError.22607", "The cluster Size is not a power of 2 (such as 2, 4, 8)."},

        {"nssError.22700", "Entry cannot be found in the fstab."},
        {"nssError.22701", "Entry in Linux mount table not found for volume."},
        {"nssError.22702", "The volume cannot be unmounted."},
        {"nssError.22703", "The volume cannot be mounted."},
        {"nssError.22704", "The volume is not mounted."},

        {"nssError.22901", "Java JNI error."},
        {"nssError.22902", "The JNI method returned no buffer."},
        {"nssError.22903", "The JNI method did not return a valid string."},
        {"nssError.22904", "The JNI thread is not in sync with the requests."},

        {"nssError.23000", "SMS tape first."},
        {"nssError.23024", "SMS tape last."},

        {"nssError.23100", "NFS Gateway first."},
        {"nssError.23199", "NFS Gateway last."},

        {"nssError.23200", "Cannot change the volume state because new the state would conflict with the master volume state."},
        {"nssError.23224", "XLSS LSS last."},

        {"nssError.24800", "While attempting to verify or rebuild the file system, NSS could not find the given node at the requested block location because data blocks are corrupted. If the file system did not get completely restored by the rebuild, restore the data from a backup."},
        {"nssError.24801", "An invalid log record was found.This error is not currently used by NSS. Contact Novell Technical Support to report this error."},
        {"nssError.24802", "The file system object (beast) is too big to fit in the balanced tree (B-tree) because it has too much variable data associated with it or there are too many names associated with it. The given object cannot  be saved persistently, which will result in data corruption. Contact a Novell support provider."},
        {"nssError.24803", "A leaf object in an NSS balanced tree (B-tree) is corrupted. The free size stored in a B-tree does not agree with the size of all the free chunks in the leaf. Rebuild the affected NSS volume using the REBUILD tool in the Utilities menu."},
        {"nssError.24804", "The required volume (beast) is missing. Verify the volume before continuing."},
        {"nssError.24820", "A check sum error occurred in a record in the journaling file system because the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24821", "The NSS volume does not have enough available space to create a log for journaling the file system. Create a larger NSS volume."},
        {"nssError.24822", "A log block signature for the journaling file system is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24823", "The log record count for the journaling file system is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24824", "The record size for the journaling file system is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24825", "A log record LSN for the journaling file system is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24826", "The journaling file system could not create a journal file during a pool initialize command. This error isnot currently used by NSS. Contact Novell Technical Support to report this error."},
        {"nssError.24827", "The signature for the journaling file system’s file object (beast) is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24828", "The journaling file system’s code does not support a zlog beast version in persistent storage. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24829", "The journaling file system’s code does not support a zlog file version in persistent storage. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the file system."},
        {"nssError.24830", "A journaling file system’s zlog file is full. The file too small for the transaction rate. This error is not currently used by NSS. Contact Novell Technical Support to report this error."},
        {"nssError.24831", "There is no more recovery information in the journaling file system’s zlog file; the recovery program can stop reading the file. This is not a user error. Contact your Novell service provider."},

        {"nssError.24838", "ZLSS Volume Locator code does not support ZVL Beast version in persistent storage."},
        {"nssError.24839", "ZLSS Volume Locator (ZVL) beast's signature is invalid."},
        {"nssError.24840", "A data checksum error occurred for a ZFS volume.Either the media is corrupted or a hardware failure occurred. Run VERIFY on the volume, and, if necessary, run REBUILD."},
        {"nssError.24841", "Too many logical volumes were found during an automatic in-place upgrade. More logical volumes exist than were expected."},
        {"nssError.24842", "The logged volume data block number was incorrect during AIPU."},
        {"nssError.24843", "Physical pool went away during AIPU."},
        {"nssError.24844", "The given volume is a ZFS volume, not a ZLSS volume."},
        {"nssError.24845", "The given pool is a ZFS pool, not a ZLSS pool."},
        {"nssError.24846", "Volume did not activate during logical volume AIPU."},
        {"nssError.24847", "The ZLSS pool must be upgraded before the operation can be done."},
        {"nssError.24848", "Could not find the physical pool."},

        {"nssError.24850", "A checkpoint checksum error occurred. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24851", "A checkpoint block signature is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24852", "A checkpoint block size is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24853", "The checkpoint code does not support the version in checkpoint. A newer version of NSS that is not backward compatible has been put on the server. The log file was created with an older version. If the error persists, restore the file system from a backup."},

        {"nssError.24860", "A superblock checksum error occurred. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24861", "A superblock signature is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24862", "A superblock block size is invalid. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24863", "The superblock code does not support version in superblock header. A newer version of NSS that is not backward compatible has been put on the server. Restore all the data on NSS volumes from backup copies."},
        {"nssError.24864", "The version of the media specified is not supported. A newer version of NSS that is not backward compatible has been put on the server. The layout of the disk format has changed in the newer version. Restore all the data on NSS volumes from backup copies."},
        {"nssError.24865", "Two or more valid superblock headers do not match each other. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24866", "A superblock is not in desired mathematical location. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24867", "Not enough valid superblock headers exist. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},
        {"nssError.24868", "A valid superblock header has bad information in it. Either the media is corrupted or a hardware failure occurred. Try rebuilding the volume. If the error persists, restore the volume from a backup."},

        {"nssError.24880", "The recovery could not uncommit all transactions that are needed before it reaches the last checkpoint. The file system is in an unstable state. If the error persists, restore the file system from a backup."},
        {"nssError.24881", "Slot in use when it should have been free."},
        {"nssError.24882", "Slot user does not match requestor."},

        {"nssError.24999", "An FSHooks error occurred. Contact a Novell support provider."},


        {"nssError.1", "Media Manager error occurred; An invalid object was found."},
        {"nssError.2", "Media Manager error occurred; Message is postponed."},
        {"nssError.3", "Media Manager error occurred; Aborted unclean."},
        {"nssError.4", "Media Manager error occurred; Memory allocation error occurred."},
        {"nssError.5", "Media Manager error occurred; The mode is invalid."},
        {"nssError.6", "Media Manager error occurred; The objectID is already reserved and a reservation was not granted."},
        {"nssError.8", "Media Manager error occurred; Object was not found."},
        {"nssError.9", "Media Manager error occurred; The given attribute is not settable."},
        {"nssError.10", "Media Manager error occurred; The message was aborted before being submitted to a device."},
        {"nssError.11", "Media Manager error occurred; The outstanding I/O is not aborted."},

        {"nssError.16", "Media Manager error occurred; Corrected media error occurred."},
        {"nssError.17", "Media Manager error occurred; Media error occurred."},
        {"nssError.18", "Media Manager error occurred; Device error occurred."},
        {"nssError.19", "Media Manager error occurred; Adapter error occurred."},
        {"nssError.20", "Media Manager error occurred; Function not supported by device."},
        {"nssError.21", "Media Manager error occurred; Function not supported by driver."},
        {"nssError.22", "Media Manager error occurred; Parameter error occurred."},
        {"nssError.23", "Media Manager error occurred; Media is not present."},
        {"nssError.24", "Media Manager error occurred; Media changed."},
        {"nssError.25", "Media Manager error occurred; Previously written."},
        {"nssError.26", "Media Manager error occurred; Media is not formatted."},
        {"nssError.27", "Media Manager error occurred; Media is blank."},
        {"nssError.28", "Media Manager error occurred; End of media."},
        {"nssError.29", "Media Manager error occurred; File mark detected."},
        {"nssError.30", "Media Manager error occurred; Set mark detected."},
        {"nssError.31", "Media Manager error occurred; Write protected."},
        {"nssError.32", "Media Manager error occurred; OK early warning."},
        {"nssError.33", "Media Manager error occurred; Beginning of media."},
        {"nssError.34", "Media Manager error occurred; The media was not found."},
        {"nssError.35", "Media Manager error occurred; The media was not removed."},
        {"nssError.36", "Media Manager error occurred; Completion is unknown."},
        {"nssError.37", "Media Manager error occurred; Function data is missing."},
        {"nssError.38", "Media Manager error occurred; A hotfix error occurred."},
        {"nssError.39", "Media Manager error occurred; A hotfix update error occurred."},
        {"nssError.40", "Media Manager error occurred; An I/O error occurred."},
        {"nssError.41", "Media Manager error occurred; The changer source is empty."},
        {"nssError.42", "Media Manager error occurred; The changer destination is full."},
        {"nssError.43", "Media Manager error occurred; The changer is jammed."},
        {"nssError.45", "Media Manager error occurred; The magazine is not present."},
        {"nssError.46", "Media Manager error occurred; The magazine source is empty."},
        {"nssError.47", "Media Manager error occurred; The magazine destination is full."},
        {"nssError.48", "Media Manager error occurred; The magazine is jammed."},
        {"nssError.49", "Media Manager error occurred; Abort caused by prior error."},
        {"nssError.50", "Media Manager error occurred; A changer error occurred."},
        {"nssError.51", "Media Manager error occurred; A magazine error occurred."},
        {"nssError.52", "Media Manager error occurred; A block size error occurred."},
        {"nssError.53", "Media Manager error occurred; The decompression algorithm is mismatched."},
        {"nssError.54", "Media Manager error occurred; An HJ error occurred."},

        {"nssError.257", "Media Manager error occurred; Data is missing."},
        {"nssError.258", "Media Manager error occurred; The given application is invalid."},
        {"nssError.259", "Media Manager error occurred; The resource tag is invalid."},
        {"nssError.261", "Media Manager error occurred; The object is not active."},
        {"nssError.263", "Media Manager error occurred; The requested function is not supported."},
        {"nssError.267", "Media Manager error occurred; The database is full."},

        /*
        Media Manager error occurred; DSM internal errors.
        */
        {"nssError.512", "Media Manager error occurred; A database error occurred."},
        {"nssError.513", "Media Manager error occurred; An attribute is invalid."},
        {"nssError.514", "Media Manager error occurred; The reservation handle is invalid."},
        {"nssError.515", "Media Manager error occurred; An attribute name collision occurred."},
        {"nssError.516", "Media Manager error occurred; An attribute ID collision occurred."},
        {"nssError.517", "Media Manager error occurred; The given media is not loaded."},
        {"nssError.518", "Media Manager error occurred; The object manager is invalid."},
        {"nssError.519", "Media Manager error occurred; The given class is invalid."},
        {"nssError.521", "Media Manager error occurred; Could not unregister."},
        {"nssError.522", "Media Manager error occurred; The handle is invalid."},
        {"nssError.523", "Media Manager error occurred; The buffer is too small."},
        {"nssError.524", "Media Manager error occurred; The lock is invalid."},
        {"nssError.525", "Media Manager error occurred; The partition is invalid."},
        {"nssError.526", "Media Manager error occurred; The partition table is invalid."},
        {"nssError.527", "Media Manager error occurred; The partition table is full."},
        {"nssError.528", "Media Manager error occurred; No partition table was found."},
        {"nssError.529", "Media Manager error occurred; The geometry is inconsistent."},
        {"nssError.530", "Media Manager error occurred; The given media was not identified."},
        {"nssError.531", "Media Manager error occurred; The clone object is in sync."},
        {"nssError.532", "Media Manager error occurred; The attribute type is invalid."},
        {"nssError.533", "Media Manager error occurred; A shared reserve is denied."},
        {"nssError.534", "Media Manager error occurred; A questionable unload occurred."},
        {"nssError.535", "Media Manager error occurred; The given data path is incomplete."},
        {"nssError.536", "Media Manager error occurred; The given application key is invalid."},
        {"nssError.537", "Media Manager error occurred; The shared reserve is granted."},
        {"nssError.538", "Media Manager error occurred; The Hotfix table is full."},
        {"nssError.539", "Media Manager error occurred; The requester is not the owner of the media."},
        {"nssError.540", "Media Manager error occurred; The partitions selected exceed the maximum number of RAID partitions."},
        {"nssError.541", "Media Manager error occurred; The RAID is restriping."},
        {"nssError.542", "Media Manager error occurred; The GUID is invalid."},
        {"nssError.543", "Media Manager error occurred; The mirror capacity is mismatched."},
        {"nssError.544", "Media Manager error occurred; The mirror is not in sync."},
        {"nssError.545", "Media Manager error occurred; The mirror is already checking."},
        {"nssError.546", "Media Manager error occurred; The mirror is not checking."},
        {"nssError.547", "Media Manager error occurred; The device is full."},
        {"nssError.548", "Media Manager error occurred; block not mapped in."},
        {"nssError.549", "Media Manager error occurred; block not mapped not set."},
        {"nssError.550", "Media Manager error occurred; block transfer not set."},
        {"nssError.551", "Media Manager error occurred; block transfer set."},
        {"nssError.552", "Media Manager error occurred; no blocks available."},
        {"nssError.553", "Media Manager error occurred; new block."},
        {"nssError.554", "Media Manager error occurred; unsupported version."},
        {"nssError.555", "Media Manager error occurred; incorrect object type."},
        {"nssError.556", "Media Manager error occurred; pool not active."},
        {"nssError.557", "Media Manager error occurred; shared object error."},
        {"nssError.558", "Media Manager error occurred; raid element missing."}, // The RAID is missing a partition.

        /*
         *   EVMS specific error codes
         */
        {"evmsError.1", "EVMS error occurred; The operation is not permitted."},
        {"evmsError.2", "EVMS error occurred; No such file or directory."},
        {"evmsError.3", "EVMS error occurred; No such process."},
        {"evmsError.4", "EVMS error occurred; Interrupted system call."},
        {"evmsError.5", "EVMS error occurred; I/O error."},
        {"evmsError.6", "EVMS error occurred; No such device or address."},
        {"evmsError.7", "EVMS error occurred; Argument list is too long."},
        {"evmsError.8", "EVMS error occurred; Exec format error"},
        {"evmsError.9", "EVMS error occurred; Bad file number"},
        {"evmsError.10", "EVMS error occurred; No child processes."},
        {"evmsError.11", "EVMS error occurred; Try again"},
        {"evmsError.12", "EVMS error occurred; Out of memory."},
        {"evmsError.13", "EVMS error occurred; Permission denied."},
        {"evmsError.14", "EVMS error occurred; Bad address"},
        {"evmsError.15", "EVMS error occurred; Block device required."},
        {"evmsError.16", "EVMS error occurred; Device or resource is busy."},
        {"evmsError.17", "EVMS error occurred; File exists"},
        {"evmsError.18", "EVMS error occurred; Cross-device link"},
        {"evmsError.19", "EVMS error occurred; No such device."},
        {"evmsError.20", "EVMS error occurred; Not a directory."},
        {"evmsError.21", "EVMS error occurred; Is a directory."},
        {"evmsError.22", "EVMS error occurred; Invalid argument"},
        {"evmsError.23", "EVMS error occurred; File table overflow"},
        {"evmsError.24", "EVMS error occurred; Too many open files."},
        {"evmsError.25", "EVMS error occurred; Not a typewriter."},
        {"evmsError.26", "EVMS error occurred; Text file is busy."},
        {"evmsError.27", "EVMS error occurred; File is too large."},
        {"evmsError.28", "EVMS error occurred; No space left on the device."},
        {"evmsError.29", "EVMS error occurred; Illegal seek"},
        {"evmsError.30", "EVMS error occurred; Read-only file system"},
        {"evmsError.31", "EVMS error occurred; Too many links"},
        {"evmsError.32", "EVMS error occurred; Broken pipe"},
        {"evmsError.33", "EVMS error occurred; The math argument is out of the domain of the function."},
        {"evmsError.34", "EVMS error occurred; The math result is not representable."},
        {"evmsError.35", "EVMS error occurred; A resource deadlock would occur."},
        {"evmsError.36", "EVMS error occurred; The file name is too long."},
        {"evmsError.37", "EVMS error occurred; No record locks are available."},
        {"evmsError.38", "EVMS error occurred; The function is not implemented."},
        {"evmsError.39", "EVMS error occurred; The directory is not empty."},
        {"evmsError.40", "EVMS error occurred; Too many symbolic links were encountered."},
        {"evmsError.41", "EVMS error occurred; Try again"},
        {"evmsError.42", "EVMS error occurred; No message of the desired type."},
        {"evmsError.43", "EVMS error occurred; Identifier removed"},
        {"evmsError.44", "EVMS error occurred; The channel number is out of range."},
        {"evmsError.45", "EVMS error occurred; Level 2 is not synchronized."},
        {"evmsError.46", "EVMS error occurred; Level 3 halted"},
        {"evmsError.47", "EVMS error occurred; Level 3 reset"},
        {"evmsError.48", "EVMS error occurred; The link number is out of range."},
        {"evmsError.49", "EVMS error occurred; The protocol driver is not attached."},
        {"evmsError.50", "EVMS error occurred; No CSI structure is available."},
        {"evmsError.51", "EVMS error occurred; Level 2 halted"},
        {"evmsError.52", "EVMS error occurred; Invalid exchange"},
        {"evmsError.53", "EVMS error occurred; Invalid request descriptor"},
        {"evmsError.54", "EVMS error occurred; Exchange full"},
        {"evmsError.55", "EVMS error occurred; No anode"},
        {"evmsError.56", "EVMS error occurred; Invalid request code"},
        {"evmsError.57", "EVMS error occurred; Invalid slot"},
        {"evmsError.58", "EVMS error occurred; A resource deadlock would occur."},
        {"evmsError.59", "EVMS error occurred; Bad font file format"},
        {"evmsError.60", "EVMS error occurred; The device is not a stream."},
        {"evmsError.61", "EVMS error occurred; No data is available."},
        {"evmsError.62", "EVMS error occurred; The timer has expired."},
        {"evmsError.63", "EVMS error occurred; Out of streams resources."},
        {"evmsError.64", "EVMS error occurred; The machine is not on the network."},
        {"evmsError.65", "EVMS error occurred; The package is not installed."},
        {"evmsError.66", "EVMS error occurred; The object is remote."},
        {"evmsError.67", "EVMS error occurred; The link has been severed."},
        {"evmsError.68", "EVMS error occurred; Advertise error"},
        {"evmsError.69", "EVMS error occurred; Srmount error"},
        {"evmsError.70", "EVMS error occurred; There was a communication error on the send."},
        {"evmsError.71", "EVMS error occurred; Protocol error"},
        {"evmsError.72", "EVMS error occurred; Multihop attempted"},
        {"evmsError.73", "EVMS error occurred; RFS specific error"},
        {"evmsError.74", "EVMS error occurred; Not a data message."},
        {"evmsError.75", "EVMS error occurred; The value is too large for defined data type."},
        {"evmsError.76", "EVMS error occurred; The name is not unique on the network."},
        {"evmsError.77", "EVMS error occurred; The file descriptor is in a bad state."},
        {"evmsError.78", "EVMS error occurred; The remote address changed."},
        {"evmsError.79", "EVMS error occurred; Cannot access a required shared library."},
        {"evmsError.80", "EVMS error occurred; Accessing a corrupted shared library."},
        {"evmsError.81", "EVMS error occurred; The \".lib\" section in \"a.out\" is corrupted."},
        {"evmsError.82", "EVMS error occurred; Attempting to link in too many shared libraries."},
        {"evmsError.83", "EVMS error occurred; Cannot exec a shared library directly."},
        {"evmsError.84", "EVMS error occurred; Illegal byte sequence"},
        {"evmsError.85", "EVMS error occurred; Interrupted system call should be restarted."},
        {"evmsError.86", "EVMS error occurred; Streams pipe error"},
        {"evmsError.87", "EVMS error occurred; Too many users."},
        {"evmsError.88", "EVMS error occurred; Socket operation on a non-socket."},
        {"evmsError.89", "EVMS error occurred; A destination address is required."},
        {"evmsError.90", "EVMS error occurred; The message is too long."},
        {"evmsError.91", "EVMS error occurred; The protocol is using a wrong type for the socket."},
        {"evmsError.92", "EVMS error occurred; The protocol is not available."},
        {"evmsError.93", "EVMS error occurred; The protocol is not supported."},
        {"evmsError.94", "EVMS error occurred; The socket type is not supported."},
        {"evmsError.95", "EVMS error occurred; The operation is not supported on transport endpoint."},
        {"evmsError.96", "EVMS error occurred; The protocol family is not supported."},
        {"evmsError.97", "EVMS error occurred; The address family is not supported by the protocol."},
        {"evmsError.98", "EVMS error occurred; The address is already in use."},
        {"evmsError.99", "EVMS error occurred; Cannot assign the requested address."},
        {"evmsError.100", "EVMS error occurred; The network is down."},
        {"evmsError.101", "EVMS error occurred; Cannot reach the network."},
        {"evmsError.102", "EVMS error occurred; The network dropped the connection because of a reset."},
        {"evmsError.103", "EVMS error occurred; Software caused a connection abort."},
        {"evmsError.104", "EVMS error occurred; The connection was reset by a peer."},
        {"evmsError.105", "EVMS error occurred; No available buffer space."},
        {"evmsError.106", "EVMS error occurred; The transport endpoint is already connected."},
        {"evmsError.107", "EVMS error occurred; The transport endpoint is not connected."},
        {"evmsError.108", "EVMS error occurred; Cannot send after a transport endpoint shutdown."},
        {"evmsError.109", "EVMS error occurred; Cannot splice because there are too many references."},
        {"evmsError.110", "EVMS error occurred; The connection timed out."},
        {"evmsError.111", "EVMS error occurred; The connection was refused."},
        {"evmsError.112", "EVMS error occurred; The host is down."},
        {"evmsError.113", "EVMS error occurred; Cannot route to the host."},
        {"evmsError.114", "EVMS error occurred; The operation is already in progress."},
        {"evmsError.115", "EVMS error occurred; The operation is now in progress."},
        {"evmsError.116", "EVMS error occurred; The NFS file handle is stale."},
        {"evmsError.117", "EVMS error occurred; The structure needs cleaning."},
        {"evmsError.118", "EVMS error occurred; Not a XENIX named type file."},
        {"evmsError.119", "EVMS error occurred; No XENIX semaphores are available."},
        {"evmsError.120", "EVMS error occurred; This is a named type file."},
        {"evmsError.121", "EVMS error occurred; Remote I/O error"},
        {"evmsError.122", "EVMS error occurred; The quota was exceeded."},
        {"evmsError.123", "EVMS error occurred; No medium found"},
        {"evmsError.124", "EVMS error occurred; Wrong medium type"},

        {"nssError.-2", "Invalid parameters."},
        {"nssError.-3", "Request was aborted."},
        {"nssError.-4", "Database is corrupt."},
        {"nssError.-5", "Insufficient rights."},
        {"nssError.-6", "Transaction not found."},
        {"nssError.-7", "Cound not cancel."},
        {"nssError.-8", "No more entries."},
        {"nssError.-9", "Entry not found."},
        {"nssError.-10", "Entry already exists."},
        {"nssError.-11", "Invalid opcode."},
        {"nssError.-12", "Operation not supported."},
        {"nssError.-13", "Insufficient resource."},
        {"nssError.-14", "Maximum servers exceeded."},
        {"nssError.-15", "Service is stopped."},
        {"nssError.-16", "Service is not stopped."},
        {"nssError.-17", "Database is under repair."},
        {"nssError.-18", "Database is not under repair."},
        {"nssError.-19", "Impossible."},
        {"nssError.-20", "Not all entries are deleted."},
        {"nssError.-1000", "No management context."},
        {"nssError.-1001", "Cannot connect."},
        {"nssError.-1002", "Cannot disconnect."},
        {"nssError.-1003", "NDS error."},
        {"nssError.-1004", "Cannot login as a server."},
        {"nssError.-1005", "Request timed out."},
        {"nssError.-1006", "Service is not running."},
        {"nssError.-2000", "Cannot connect to higher level VLDB."},
        {"nssError.-2001", "Cannot read higher level VLDB."},
        {"nssError.-3000", "No such database."},
        {"nssError.-3001", "Out of disk space."},
        {"nssError.-3002", "Record is locked."},
        {"nssError.-3003", "Record is not locked."},
        {"nssError.-3004", "Database is open."},
        {"nssError.-3005", "No memory."},
        {"nssError.-3008", "Repair level is not supported."},
        {"nssError.-3010", "Primary database is open."},
        {"nssError.-3011", "Maximum replicas is defined."},
        {"nssError.-3012", "Record was deleted."},
        {"nssError.-3013", "No replica."},

        {"nssError.-10002", "Invalid parameters."},
        {"nssError.-10003", " Request was aborted."},
        {"nssError.-10005", "Insufficient rights to complete this operation."},
        {"nssError.-10006", "Transaction not found."},
        {"nssError.-10007", "Could not cancel this operation."},
        {"nssError.-10008", "No more entries were found."},
        {"nssError.-10009", "Could not find the entry."},
        {"nssError.-10010", "This entry already exists."},
        {"nssError.-10011", "Invalid opcode."},
        {"nssError.-10012", "This operation is not supported."},
        {"nssError.-10013", "Insufficient resources."},
        {"nssError.-10015", "This service is currently stopped."},
        {"nssError.-10017", "The GUID is already been set."},
        {"nssError.-10018", "The GUID has not been set."},
        {"nssError.-10020", "Operation not found."},
        {"nssError.-10021", "This operation cannot currently be paused."},
        {"nssError.-10022", "This operation was not paused."},
        {"nssError.-10023", "Cannot move the SYS volume."},
        {"nssError.-10024", "Conflicting request."},
        {"nssError.-10025", "The split path is invalid."},
        {"nssError.-10026", "No management context."},

        {"nssError.8001", "The ARK session manger login failed."},
        {"nssError.8002", "Maximum number of jobs in the ARK manger has been exceeded."},
        {"nssError.8003", "The ARK manger received an error while copying a local file."},
        {"nssError.8004", "The ARK manger received an error while copying a remote file."},
        {"nssError.8005", "The ARK manger cannot authenticate."},
        {"nssError.8006", "The ARK manger encountered an RMI error."},

        {"nssError.8053", "The ARK manger encountered an error while creating a file."},
        {"nssError.8054", "The ARK manger encountered an error while opening a file."},
        {"nssError.8055", "The ARK manger encountered an error while closing a file."},
        {"nssError.8056", "The ARK manger encountered an error while reading a file."},
        {"nssError.8057", "The ARK manger encountered an error while writing a file."},
        {"nssError.8058", "The ARK manger encountered an error while getting a file's size."},
        {"nssError.8059", "The ARK manger encountered an error on a file seek."},
        {"nssError.8060", "The ARK manger encountered an error - file already exists."},
        {"nssError.8061", "The ARK manger encountered an error - file does not exist."},
        {"nssError.8062", "The ARK manger encountered an error - directory does not exist."},
        {"nssError.8063", "The ARK manger encountered an error - cannot create a directory."},
        {"nssError.8064", "The ARK manger does not have sufficient rights to continue."},
        {"nssError.8065", "The ARK manger encountered an error - get file pointer."},
        {"nssError.8066", "The ARK manger encountered an error while setting a file's size."},

        {"nssError.8100", "The ARK manger cannot start the SAX parser."},
        {"nssError.8101", "The ARK manger cannot read the XML stream."},
        {"nssError.8102", "The ARK manger - missing XML tag."},
        {"nssError.8103", "The ARK manger - bad XML element."},

        {"nssError.8200", "The ARK manger - bad filename format."},
        {"nssError.8201", "The ARK manger could not find the job."},
        {"nssError.8202", "The ARK manger job is already running."},
        {"nssError.8203", "The ARK manger job is already defined."},

        {"nssError.8300", "The ARK manger encountered an error in teh history link loop."},

        {"nssError.8400", "The ARK manger could not find the SQL drive."},
        {"nssError.8401", "The ARK manger encountered a general SQL error."},
        {"nssError.8402", "The ARK manger encountered an SQL invalid table type SQL error."},
        {"nssError.8403", "The ARK manger SQL could not prepare the statement."},
        {"nssError.8999", "Unknown ARK manger error."},

	    /****
	     *  The following NSS Error codes apply to The DFS Volume Manager
	     */
	    {"nssError.30001", "The given volume action is invalid."},
	    {"nssError.30002", "The requested operation is not supported."},
	    {"nssError.30003", "The given volume size is invalid."},
	    {"nssError.30004", "The given pool name is invalid."},
	    {"nssError.30005", "The given volume name already exists."},
	    {"nssError.30006", "The given volume name is invalid."},
	    {"nssError.30007", "The given pool name already exists."},
	    {"nssError.30008", "The length of pool name is invalid."},
	    {"nssError.30009", "Some characters in the pool name are invalid."},
	    {"nssError.30010", "Some underscores in the pool name are invalid."},
	    {"nssError.30011", "You cannot use this name; it is a reserved name."},
	    {"nssError.30013", "Invalid state."},
	    {"nssError.30014", "The DFS Volume Manger session variable is missing."},
	    {"nssError.30015", "Some characters in the name are invalid."},
	    {"nssError.30016", "Some underscores in the name are invalid."},
	    {"nssError.30017", "The length of the name is invalid."},
	    {"nssError.30018", "Cannot find the server object."},
	    {"nssError.30019", "Cannot find the manage object."},
 	    {"nssError.30020", "This task is currently available only on NetWare servers."},

	    /****
	     *  The following NSS Error codes apply to The DFS Volume Manager Job Control
	     */
	    {"nssError.30050", "The DFS Volume Manager job is invalid."},
	    {"nssError.30051", "The DFS Volume Manager job operation is invalid."},
	    {"nssError.30052", "The DFS Volume Manager job's time is invalid."},

        /****
         *  The following NSS Error codes apply to the web services
         */
        {"nssError.30100", "The XML buffer is invalid."},
        {"nssError.30101", "The XML buffer is missing."},
        {"nssError.30102", "The XML is missing one or more required attributes."},
        {"nssError.30103", "The XML is missing one or more required tags."},
        {"nssError.30104", "The XML is missing required content."},
        {"nssError.30105", "The XML result value is invalid."},

        {"nssError.30230", "The pool name is missing."},
        {"nssError.30231", "The volume name is missing."},

        {"nssError.30260", "Could not complete this operation because the user name and password could not be encrypted."},


        /****
         *  The following NSS Error codes apply to ARK's update web service.
         */
        {"nssError.30300", "The job name is invalid."},
	    {"nssError.30301", "The Archive / version operation is invalid."},
        {"nssError.30302", "The Archive / version operation is not supported."},
        {"nssError.30303", "Could not complete the operation because the Archive Configuration object was not accessible."},
	    {"nssError.30304", "Could not complete the operation because the Archive Configuration Job object was not accessible."},

        {"nssError.30380", "Cannot open the management file on server {0}. The Archive / Version software may not be running on this server."},

        {"nssError.30600", "Could not get the session PlugIn Context, so we cannot authenticate to the CIMOM client."},

        /****
         *  The following NSS Error codes apply to the CIFS and AFP web services
         */
        {"nssError.30400", "CIFS is not currently enabled. CIFS and AFP protocols can be enabled on the CIFS/AFP Properties page."},


	    /*****
         * If any other errors occur, then this message will be used with the Error Number included.
         * The {0} here will be replaced with the Error Number returned.
         */
        {"nssError.unknownError", "Unknown error with error code: {0}."},


        /*****
         * NDS error messages
          */
        {"nssError.-1", "Invalid incarnation number."},
        {"nssError.-2", "Invalid parameters."},
        {"nssError.-3", "Request was aborted."},
        {"nssError.-4", "Database is corrupt."},
        {"nssError.-5", "Insufficient rights."},
        {"nssError.-6", "Transaction not found."},
        {"nssError.-7", "Could not cancel."},
        {"nssError.-8", "No more entries."},
        {"nssError.-9", "Entry not found."},
        {"nssError.-10", "Entry already exists."},
        {"nssError.-11", "Invalid opcode."},
        {"nssError.-12", "Operation is not supported."},
        {"nssError.-13", "Insufficient resources."},
        {"nssError.-14", "Maximum servers exceeded."},
        {"nssError.-15", "Service is stopped."},
        {"nssError.-16", "Service is not stopped."},
        {"nssError.-17", "Database is under repair."},
        {"nssError.-18", "Database is not under repair."},
        {"nssError.-19", "Impossible."},
        {"nssError.-20", "Not all entries are deleted."},
        {"nssError.-1000", "No management context."},
        {"nssError.-1001", "Cannot connect."},
        {"nssError.-1002", "Cannot disconnect."},
        {"nssError.-1003", "NDS error."},
        {"nssError.-1004", "Cannot login as server."},
        {"nssError.-1005", "Request is timed out."},
        {"nssError.-1006", "Service is not running."},
        {"nssError.-2000", "Cannot connect to higher level VLDB."},
        {"nssError.-2001", "Cannot read highter level VLDB."},
        {"nssError.-3000", "No such database."},
        {"nssError.-3001", "Out of disk space."},
        {"nssError.-3002", "Record is locked."},
        {"nssError.-3003", "Record is not locked."},
        {"nssError.-3004", "Database is open."},
        {"nssError.-3005", "No memory."},
        {"nssError.-3008", "Repair level is not supported."},
        {"nssError.-3009", "Cannot stop repair."},
        {"nssError.-3010", "Primary database is open."},
        {"nssError.-3011", "Maximum replicas is defined."},
        {"nssError.-3012", "Record was deleted."},
        {"nssError.-3013", "No replica."},

        /*****
          * The following fields are used in MSG dialog messages throughout
          */
        {"ActivatePoolSharedErr1", "{0}: Cannot activate pools on a shared device because the clustering software is either not loaded or is not operational. " },
        {"ActivatePoolSharedErr2", "Do you want to activate anyway? "},
        {"deletePoolWithVolWarn", "{0}: Contains logical volumes. If you continue this delete operation, all of the data on the logical volumes will be destroyed. Do you want to continue?" },
        {"DelPoolSharedErr1", "{0}: Cannot delete pool(s) on a shared device because the clustering software is either not loaded or it is not operational. "},
        {"DelPoolSharedErr2", "Do you want to delete anyway? "},
        {"deleteSysVolumeWarning", "You have selected the SYS logical volume to be deleted. If you continue, you will need to reinstall your server." },

        /*****
         * The following fields are used for the buttons throughout NSS pages
         */
        {"actionSeperator", " | "},
        {"btnActivate", "btnactivate104"},
        {"btnAdd", "btnadd104"},
        {"btnClose2", "btnclose104"},
        {"btnDeactivate", "btndeactivate"},
        {"btnDelete", "btndelete104"},

        {"btnDeletedVolumes", "btndeletedvolumes"},

        {"btnDisActivate", "btnactivate104_dis"},
        {"btnDisDeactivate", "btndeactivate_dis"},
        {"btnDisDelete", "btndelete104_dis"},

        {"btnDisDeletedVolumes", "btndeletedvolumes_dis"},
        {"btnDisDown", "btndown104_dis"},
        {"btnDisIncreaseSize", "btnincreasesize_dis"},

        {"btnDisInitializeHardDisk", "btninitializedisk104_dis"},
        {"btnDisModify", "btnmodify_dis"}, /* single volume page */
        {"btnDisMount", "btnmount104_dis"},
        {"btnDisMove", "btnmove104_dis"},
        {"btnDisMultipath", "btnmultipath104_dis"},
        {"btnDisNew", "btnnew104_dis"},
        {"btnDisOffline", "btnoffline_dis"},
        {"btnDisOnline", "btnonline_dis"},
        {"btnDisPriority", "btnpriority104_dis"},
        {"btnDisProperties", "btnproperties104_dis"},
        {"btnDisRename", "btnrename104_dis"},
        {"btnDisResetRegistry", "btnresetregistry104_dis"},
        {"btnDisRestripe", "btnrestripe104_dis"},
        {"btnDisSelectPath", "btnselectpath104_dis"},

        {"btnDisSetDefaultPath", "btnsetdefaultpath104_dis"},
        {"btnDisSnapshot", "btnsnapshot104_dis"},

        {"btnDisSplit", "btnsplit104_dis"},
        {"btnDisUnmount", "btndismount104_dis"},

        {"btnDisUp", "btnup104_dis"},
        {"btnDisUpdateNDS", "btnupdateeDir_dis"},
        {"btnDisUserQuotas", "btnuserquotas_dis"},
        {"btnDown", "btndown104"},
        {"btnIncreaseSize", "btnincreasesize"},

        {"btnInitializeHardDisk", "btninitializedisk104"},
        {"btnModify", "btnmodify"}, /* single volume page */
        {"btnMount", "btnmount104"},
        {"btnMove", "btnmove104"},
        {"btnMultipath", "btnmultipath104"},
        {"btnNew", "btnnew104"},
        {"btnNewPool", "btnnewpool104"},
        {"btnOffline", "btnoffline"},
        {"btnOnline", "btnonline"},
        {"btnPriority", "btnpriority104"},
        {"btnProperties", "btnproperties104"},
        {"btnRename", "btnrename104"},
        {"btnRestripe", "btnrestripe104"},
        {"btnResetRegistry", "btnresetregistry104"},


        {"btnSetDefaultPath", "btnsetdefaultpath104"},
        {"btnSnapshot", "btnsnapshot104"},
        {"btnSplit", "btnsplit104"},
        {"btnUnmount", "btndismount104"},
        {"btnUp", "btnup104"},

        {"btnUpdateNDS", "btnupdateeDir"},
        {"btnUserQuotas", "btnuserquotas"},

        {"btnApply", "btnapply"},
        {"btnContinue", "btncontinue"},
        {"btnOK", "btnok"},

        /*****
         * The following fields are used for the plugin wizard buttons
         */
        {"btnBack", "btnback2"},
        {"btnCancel", "btncancel"},
        {"btnFinish", "btnfinish"},
        {"btnNext", "btnnext2"},

        /*****
         * The following fields are used for the images used in NSS pages
         */
        {"breadcrumb", "breadspace.gif"},
        {"buttonDottedLine", "dotline_400.gif"},
        {"buttonDoubleLeftArrow", "doubleleftarrow.gif"},
        {"buttonDoubleRightArrow", "doublerightarrow.gif"},
        {"buttonDownArrow", "arrow_down.gif"},
        {"buttonLeftArrow", "leftarrow.gif"},
        {"buttonRightArrow", "rightarrow.gif"},
        {"buttonSortColumn", "sortbycolumn16.gif"},
        {"buttonSpacer", "1px_spacer.gif"},
        {"buttonUpArrow", "arrow_up.gif"},
        {"buttonViewDetails", "ViewDetails_16.gif"},
        {"buttonWizard", "wizard_on.gif"},
        {"dateTime", "date.gif"},

        {"firstLeftOff", "first_left_off.gif"},
        {"firstLeftOn", "first_left_on.gif"},
        {"lastRightOff", "last_right_off.gif"},
        {"lastRightOn", "last_right_on.gif"},
        {"overlapOffOff", "overlap_off_off.gif"},
        {"overlapOffOn", "overlap_off_on.gif"},
        {"overlapOnOff", "overlap_on_off.gif"},

        {"cancelled", "cancelled32.gif"},
        {"error", "error32.gif"},
        {"inProgress", "In-progress_framed32.gif"},
        {"notice", "notice32.gif"},

        /*****
         * These are the NSS help strings
         */


        /*****
         * The Help mapped linked to the Storage Management Overview page
         */
        {"nssOverviewHelp", "nss/nss_overview.html"},


        /*****
         * The Help mapped linked to the CIFS and Management pages
         */
        {"CIFSMgmtHelp", "nss/CIFS_Management.html"},
        {"CIFSPropServerHelp", "nss/CIFS_Server_Config.html"},
        {"CIFSPropAuthHelp", "nss/CIFS_Authentication.html"},
        {"CIFSWizardHelp", "nss/CIFSShare.html"},


        /*****
         * The Help mapped linked to the Device Management pages
         */
        {"deviceMgmtHelp", "nss/devs_001main.html"},
        {"deviceMultiPathHelp", "nss/devs_007multipath.html"},
        {"devicePathPriorityHelp", "nss/devs_008multipathpriority.html"},


        /*****
         * The Help mapped linked to the Partitions Management pages
         */
        {"partitionMgmtHelp", "nss/parts_001main.html"},
        {"devicePartitionMgmtHelp", "nss/parts_009devices.html"},
        {"poolPartitionMgmtHelp", "nss/parts_005pools.html"},
        {"raidPartitionMgmtHelp", "nss/parts_007raids.html"},
        {"newPartitionHelp", "nss/parts_003labels.html"},
        {"modifyPartitionHelp", "nss/parts_003labels.html"},
        {"partitionDetailsHelp", "nss/parts_002details.html"},


        /*****
         * The Help mapped linked to the Scan Devices pages
         */
        {"scanDeviceHelp", "nss/scan_001main.html"},


        /*****
         * The Help mapped linked to the Software Raids Management
         */
        {"expandRaidHelp", "nss/raids_005incrsize.html"},
        {"nameRaidHelp", "nss/raids_002nametype.html"},
        {"newRaidStorageHelp", "nss/raids_003storobjs.html"},
        {"newRaidStripeSizeHelp", "nss/raids_004stripe.html"},
        {"renameRaidHelp", "nss/raids_006rename.html"},
        {"raidMgmtHelp", "nss/raids_001main.html"},


        /*****
         * The Help mapped linked to the Pools Management
         */
        {"increasePoolSizeHelp", "nss/pools_005incrsize.html"},
        {"wizardNamePoolHelp", "nss/pools_002namestorobjs.html"},
        {"newPoolStorageHelp", "nss/pools_003storobjs.html"},
        {"poolClusterInfoHelp", "nss/pools_006clusterinfo.html"},
        {"poolDeletedVolumeHelp", "nss/pools_009deletedvols.html"},
        {"poolMgmtHelp", "nss/pools_001main.html"},
        {"poolNewSnapshotHelp", "nss/pools_007snapshot.html"},
        {"poolPropertiesHelp", "nss/pools_010propusage.html"},
        {"poolRenameSnapshotHelp", "nss/pools_007snapshot.html"},
        {"poolSalvageVolumeHelp", "nss/pools_009deletedvols.html"},
        {"poolSnapshotHelp", "nss/pools_007snapshot.html"},


        /*****
         * The Help mapped linked to the Single Volume Management
      	 */

        {"addUserResHelp", "nss/vols_010adduserres.html"},
        {"allUsersHelp", "nss/vols_011allusers.html"},

        {"modifyUserResHelp", "nss/vols_012modifyuserres.html"},

        {"nameNewVolumeHelp", "nss/vols_002namestorobjs.html"},
        {"newVolStorageHelp", "nss/vols_003storinfo.html"},
        {"newVolAttribHelp", "nss/vols_004attribinfo.html"},
        {"userWithResHelp", "nss/vols_009userres.html"},
        {"volPropAttribHelp", "nss/vols_005propattrib.html"},
        {"volPropStatsHelp", "nss/vols_006propstats.html"},
        {"volPropQuotaHelp", "nss/vols_007propquota.html"},

        {"volMoveHelp", "nss/vols_015move.html"},
        {"volMoveAttribHelp", "nss/vols_020movevolattribinfo.html"},
        {"volMoveNewNameHelp", "nss/vols_016movenamevol.html"},
        {"volMoveSelectPoolHelp", "nss/vols_017moveselectpool.html"},

        {"volSplitHelp", "nss/vols_025split.html"},
        {"volSplitAttribHelp", "nss/vols_028splitvolattribinfo.html"},
        {"volSplitNewNameHelp", "nss/vols_026splitnamevol.html"},
        {"volSplitSelectPoolHelp", "nss/vols_027splitselectpool.html"},

        {"volumeMgmtHelp", "nss/vols_001main.html"},

        {"volMnStatusMgmtHelp", "nss/movesplitjob_001main.html"},

        /*****
         * End Help strings
         */

    };
}
