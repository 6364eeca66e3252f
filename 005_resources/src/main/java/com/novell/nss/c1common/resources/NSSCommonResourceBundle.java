/*
 * Supplies the shared display text and a few layout sizes for the NSS administration tools as a
 * Java ResourceBundle keyed by string. ListResourceBundle answers getObject, getString and getKeys
 * by reading the key/value pairs that getContents returns. Most values are user-facing strings and
 * three are Integer sizes. Many messages carry {0}, {1} or {2} argument slots in
 * java.text.MessageFormat syntax, which a caller fills in before display. The table is a static
 * final array, so every instance of the class serves the same pairs.
 */
package com.novell.nss.c1common.resources;

import java.util.ListResourceBundle;

/**
 * Because it extends ListResourceBundle, ResourceBundle.getBundle can load it by its fully
 * qualified class name as the base bundle. A locale-specific subclass named with a locale suffix
 * is searched first and falls back here for any key it lacks. A key found in no bundle of that
 * chain makes getObject and getString throw MissingResourceException rather than return null, so
 * each key a tool asks for must appear either here or in a locale bundle.
 */
public class NSSCommonResourceBundle extends ListResourceBundle
{
	/**
	 * Returns the static table itself, and ListResourceBundle builds its key lookup from these
	 * pairs on first use. Each inner array must therefore hold a String key at index 0 and a
	 * non-null value at index 1. Text values are read with getString. RIGHT_PANEL_WIDTH,
	 * RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold Integer objects, so a caller must read them
	 * with getObject and cast them, because getString on those keys throws ClassCastException.
	 */
	public Object[][] getContents() {
		// As an example, getString("ServerInitializationError") yields "Could not connect or
		// initialize to server, {0}.", and MessageFormat.format on that text with the argument
		// "SRV1" gives "Could not connect or initialize to server, SRV1.". Several values, such as
		// NotComplete, the volume-name rule messages and the unit strings like kbString, begin
		// with a space, so appending them to a number or another message needs no extra separator.
		// Labels and their mnemonics, such as treeLabel and treeLabelMnemonic, are separate keys
		// and must be looked up separately.
		return contents;
	}

	// Strings shared by multiple NSS tools
	private final static Object[][] contents =
	{	{"MYNSSLabel", "STRING TO DISPLAY"},
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"treeButton", "Tree"},
		{"contextButton", "Context"},
		{"serverButton", "Server"},

		// Snapin collection information
		{"Snapin-Collection-Name", "Examplesoft Storage Services"},
		{"Snapin-Collection-Description", "Disk Management for Partitions, Pools, Logical Volumes and Traditional Volumes."},
		{"Snapin-Collection-Copyright", "Copyright(c) 1999-2001 Examplesoft,Inc. All Rights Reserved."},
		{"Snapin-Collection-Vendor-Name", "Examplesoft, Inc."},
		{"Snapin-Collection-Vendor-Address", "100 Example Street, SPRINGFIELD, XX 00000-0000"},
		{"Snapin-Collection-Vendor-Support-URL", "www.examplesoft.example/products/nss"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
		
		{"DateInvalid", "Invalid Date"},
		{"Unknown", "Unknown"},
		{"CantAccessPool", "Unable to Access Pool"},

		{"NeverDate", "Never "},
		{"ModifiedDate", "Modified"},
		{"ArchivedDate", "Archived"},
		{"UpdatedDate", "Updated"},

	// Tree, context and server labels
		{"treeLabel", "NDS &Tree: "},
		{"treeLabelMnemonic", "D"},
		{"contextLabel", "NDS &Context: "},
		{"contextLabelMnemonic", "x"},
		{"serverLabel", "&Server: "},
		{"serverLabelMnemonic", "v"},

	// Bottom buttons --- OK, Cancel, Close
		{"OKButton", "OK"},
		{"CancelButton", "Cancel"},
		{"CloseButton", "Close"},
		{"CloseButtonMnemonic", "C"},
		{"HelpButton", "Help"},
		{"HelpButtonMnemonic", "h"},
		{"SupportedServicesTabName", "Supported Services"},
		{"MediaTabName", "Media"},
		{"newButton", "New..."},
		{"newButtonMnemonic", "w"},

	// NSS namespaces
		{"DOSNameSpace", "DOS"},
		{"MacNameSpace", "Mac"},
		{"NfsNameSpace", "NFS"},
		{"FtamNameSpace", "Ftam"},
		{"UnixNameSpace", "Unix"},
		{"LongNameSpace", "Long"},
		{"NtNameSpace", "NT"},
		{"DataStreamNameSpace", "Data Stream"},
		{"EANameSpace", "Extended Attributes"}, 

		{"byteString", " Bytes"},
		{"kbString", " KB"},
		{"mbString", " MB"},
		{"gbString", " GB"},
		{"tbString", " TB"},

		{"InvalidVolume", "Invalid Volume"},
		{"InvalidDirectory", "Invalid Directory"},

		{"nameLabel", "Na&me: "},
		{"versionLabel", "Version: "},
		{"statusLabel", "Status: "},


		{"percent", "%"},
		{"hexStart", "0x"},
		{"None", "None"},
		{"newLine", "\n"},
		{"Unknown", "Unknown"},

	// Tree and server selection strings
		{"SelectTreeAndServerTitle", "NSS Disk Administration"},
		{"SelectTreeAndServerError", "Could not bring up the SelectTreeAndServer dialog."},
		{"SelectTreeAndServerInfo", "To use the NSS disk management tools, you need to select an NDS tree and server."},
		{"SelectTreeAndServerInfoError", "You must enter a tree, a context and a server before you press the OK button."},
		{"SelectContextError", "You must enter a tree before you can select its context."},
		{"SelectServerError", "You must enter a tree, and a context before you can select a server."},
		{"ServerInitializationError", "Could not connect or initialize to server, {0}."},
		{"MulipleServerWarning", "NSS disk administration can only operate on one server at a time. The NSS information will not be shown for these server properties. If you want to see the NSS information, please close the server properties."},
		{"TreePickerTitle", "Select an NDS tree"},

		{"NDSAddErrorTitle", "NDS Addition "},
		{"NDSRenameErrorTitle", "NDS Rename "},
		{"NDSDeleteErrorTitle", "NDS Delete "},
		{"NDSGetAttribsErrorTitle", "NDS Getting Attributes "},
		{"AddDuplicateNDS1", "NDS already contains an object named {0} at the selected context."},
		{"AddDuplicateNDS2", "Do you want to delete the old NDS object and re-add a new NDS object?"},
		{"VolumeNotInNDS", "The NDS volume object for this volume was not found. If an NDS object for this volume exists somewhere else in the NDS tree then please create, in the server's context, an ALIAS object which references that NDS volume object.  Otherwise, please re-create an NDS volume object for this volume."},
		{"VolumePoolNotInNDS", "The NDS pool object for the pool containing this volume was not found. Please make sure the NDS pool object is added, and then re-add this volume to NDS."},


		{"ChangeNameError", "Could not rename the volume."},
		{"ChangeSizeError", "Change volume size failed"},


		{"SPIException", "SPIException - error:"},
		{"NamespaceException", "NamespaceException - error:"},
		{"VetoException", "SnapinVetoException - Creation Vetoed msg:"},


		{"GetHostResourceError", "Could not get the host resource for {0} - error: {1}"},
		{"nssPoolIDError", "There were problems defining the NSS Pool ID attribute. Error: {0} - {1}"},
		{"coma", ", "},

		{"BadXMLReplyFromServer", "The XML reply from the server was malformed or missing required fields. The tag being looked for was: {0}"},
		{"BadXMLRequestToServer", "The XML request to the server was malformed or missing required fields."},
		{"BadXMLResultFromServer", "The server returned an error on an XML reply - error: {0}"},

		{"BadDeviceWarning", "The server was unable to return device information on one or more devices."},
		{"BadPartitionWarning", "The server was unable to return partition information on one or more partitions."},
		{"ClusterShareWarning", "Unchecking this box exposes you to the risk of data corruption. All cluster nodes will have unprotected access to the data on this pool.\n\nDo you wish to continue with this action?"},

		{"OkCancelWarningTitle", "Warning"},
		{"ErrorTitle", "Error"},
		{"ConfirmMessageTitle", "Confirmation"},
		{"ConfirmContinue", "Do you want to continue?"},

		{"unknownError", "Unknown Error"},
		{"NotComplete", " The operation was not completed."},
		{"ErrorCode", "Error code: {0}"},

		{"LengthError", "Something wrong with a length."},
		{"sizeError", " The size must be at least 10 MB and less than or equal to the available size."},
		{"MountFailed", "The volume could not be mounted."},
		{"MemoryError", "The server did not have enough memory to complete this operation."},
		{"InvalidReadBuffer", "Did not get a valid response from the server."},

	// Init Disk device messages
		{"InitDiskWarning1", "This action will delete all of the partitions on this device. This should only be used as a LAST RESORT. "},
		{"InitDiskWarning2", "NOTE: This action will destroy all of this device's partitions, NSS Pools and Traditional Volumes! If an NSS Pool or Traditional Volume on this device has segments on other devices, that entire NSS Pool or Traditional Volume is deleted from those devices too! "},
		{"InitDiskWarning3", "Please be certain this is what you want to do before continuing. If you decide to continue, a new partition table will be created. "},
		{"InitDiskWarning4", "Continue initializing the device?"},
		{"InitDiskWarningSBD", "This device contains the clustering management partition.  If you initialize this device you will destroy your cluster! "},
		{"InitDeviceError", "The device was initialized, but there was some problem removing NSS Pools or Traditional Volumes from either the server or NDS. Please investigate and fix the problem."},

	// Delete Remote Storage Device messages
		{"DeleteRemoteWarning1", "This action will delete a Remote Storage Device Partition.  "},
		{"DeleteRemoteWarning2", "If this partition is currently used by a Remote Storage Device, then deleting this partition will destroy all data on that Remote Storage Device. "},
		{"DeleteRemoteWarning3", "Please be certain this is what you want to do before continuing.  "},
		{"DeleteRemoteWarning4", "Continue deleting the Remote Storage Device Partition?"},

	// Misc informational message
		{"CreateImplicitPartWarning1", "A partition is about to be created which contains a minimal 100K hotfix space and a mirror object."},
		{"CreateImplicitPartWarning2", "If you do not want hotfix and mirroring enabled on this partition, then you will need to create the partition manually using the New button on the Partition screen."},
		{"CreateImplicitPartWarning3", "Continue creating the partition?"},

		{"LoadNLMWarning", "There were problems initializing the NSS Administration snapins. Check to see if NSS is running on {0}."},
		{"TryLoadAgainWarning", "Do you want to try to initialize the NSS Administration snapin again?"},
		{"creatLegacyVolumeError", "Could not create {0} on the server {1} because of error {2}."},

		{"InvalidPartitionSizeError", "{0} is an invalid partition size. Valid entries are {1} to {2} inclusive."},
		{"InvalidHotFixSizeError", "{0} is an invalid hotfix size. Valid entries are {1} to {2} inclusive."},
		{"deletePartitionWithVolWarn", "This partition contains volumes. If you continue this delete operation, all of the data on the volumes will be destroyed. Do you want to continue?"},

	// Volume name validation messages
		{"InvalidVolumeNameError", "Invalid Volume name: {0}. "},
		{"VolumeNameLengthError", " Volume name must be at least two characters and no more than fifteen characters."},
		{"VolumeNameUnderscoreError", " Volume name cannot start or end with the underscore character."},
		{"VolumeNameMultiUnderscore", " Volume name cannot have adjacent underscore characters."},
		{"ReservedName", " The name you entered is a reserved name."},
		{"InvalidCharacters", " Volume names can contain characters: A through Z, 0 through 9, and _!@#$%&()"},
		{"ExistingVolume", " The volume name you entered already exists on this server."},
		{"PressBackError", "Press the Back button to change the volume name."},

		{"VolumeAdd1", "Unable to add volume {0}."},
		{"ModVolAttribError", "Could not update attributes for {0}."},
		{"SomeAttribError", "Could not change some of the attributes."},
		{"AllAttribError", "Could not change the attributes."},

		{"VolDataShredCountError", "{0} is an invalid number of times to shred the data. Valid entries are 1 to 7 inclusive."},
		{"ModifyVolumeAttribsErr", "The volume attributes were not updated."},
		{"volumeNotFoundError", "The volume, {0}, was not found."},
		{"nssAdminVolumeDeactivateErr", "Cannot deactivate the NSS_ADMIN volume."},
		{"changeVolumeStateError", "Could not change the state on {0}."},
		{"volumeExistsError", "The name, {0} already exists."},
		{"poolNotFoundError", "Pool {0} could not be located. If the pool does exist, check to make sure it is currently in an Active state."},
		{"poolStateIncompatibleError", "The volume, {0},could not change state because the it's pool is not in a compatible state."},
		{"AddPool", "Could not create the pool."},
		{"CreatePoolError", "Could not create a pool named {0} on server {1} because of error code {2}."},
		{"DuplicateClusterIPAddress", "Could not create a pool named {0} on server {1} because the Cluster IP Address is already in use. Please enter a new IP Address and try again."},
		{"DeletePoolError", "Could not delete the pool named {0} from server {1}."},
		{"PoolAccessError", "There are problems accessing {0} on the server {1}."},
		{"createPoolAccessError", "There were problems ({0}) finishing the creation process for pool {1} on the server {2}."},
		{"deletePoolAccessError", "Cannot currently delete the pool. There are problems accessing {0} on the server {1}."},
		{"deletePoolWithVolWarn", "Pool {0} contains logical volumes. If you continue this delete operation, all of the data on the logical volumes will be destroyed. Do you want to continue?"},
		{"deleteDeactivePoolWarn", "Pool {0} is currently in a Deactive state. It may contain logical volumes. If you continue this delete operation, all of the data on the logical volumes will be destroyed. You will have to manually delete the NDS logical volume entries. Click Yes to continue the delete operation. Otherwise, click No and then Activate the pool to see what logical volumes it contains."},
		{"deleteMaintenancePoolWarn", "Pool {0} is currently in a Maintenance state. It may contain logical volumes. If you continue this delete operation, all of the data on the logical volumes will be destroyed. You will have to manually delete the NDS logical volume entries. Click Yes to continue the delete operation. Otherwise, click No and then Activate the pool to see what logical volumes it contains."},
		{"poolErrorUnknown", "The pool operation failed with an unknown error."},

		{"delPartitionWithPoolWarn1", "This partition contains a pool. If you continue this delete operation, all of the pool data will be destroyed. "},
		{"delPartitionWithPoolWarn2", "NOTE: If this pool spans multiple partitions, you must delete all of the partitions that this pool occupies."},

		{"delPartitionWithVolumeWarn1", "This partition contains volumes. If you continue this delete operation, all of the data on the volumes will be destroyed."},
		{"delPartitionWithVolumeWarn2", "NOTE: If any volume spans multiple partitions, you must delete all of the partitions that the volume occupies. Do you want to continue?"},

		// Pool Cluster strings
		{"ClusterPoolMissingNameError", "The new pool's virtual server name for Clustering must be entered."},
		{"ClusterPoolCIFSNameError", "With CIFS selected, the CIFS virtual server name must be less than or equal to 16 characters in length, and must not be the same as the virtual server name."},
		{"ClusterPoolIPAddressError", "The new pool's virtual server IP address for Clustering must be entered."},
		{"ClusterPoolNoSoftware","This pool is on a shared device, but it cannot be auto cluster enabled because the cluster software is not loaded."},

		{"salvageNSSVolumeErr", "Could not salvage the logical volume."},
		{"salvageRenameNSSVolumeErr", "The logical volume was salvaged using its deleted name {0}. However, the rename to the requested name {1} failed."},
		{"purgeNSSVolumeErr", "Could not purge the logical volume."},
		{"pausePurgeNSSVolumeErr", "Could not pause the purge process for this logical volume."},
		{"continuePurgeNSSVolumeErr", "Could not continue the purge process for this logical volume."},

		// Shared device cluster strings
		{"AddPartitionErrTitle", "Add Partition "},		
		{"AddPartitionSharedErr1", "Could not create the partition on a shared device because the clustering software is either not loaded or it is not operational. "},
		{"AddPartitionSharedErr2", "Do you want to create the partition anyway? "},
		{"DelPartitionErrTitle", "Delete Partition "},
		{"DelPartitionSharedErr1", "Could not delete the partition on a shared device because the clustering software is either not loaded or it is not operational. "},
		{"DelPartitionSharedErr2", "Do you want to delete the partition anyway? "},
		{"AddPoolErrTitle", "Add Pool "},
		{"AddPoolSharedErr1", "Could not create the pool on a shared device because the clustering software is either not loaded or it is not operational. "},
		{"AddPoolSharedErr2", "Do you want to create the pool anyway? "},
		{"DelPoolErrTitle", "Delete Pool "},
		{"DelPoolSharedErr1", "Could not delete the pool on a shared device because the clustering software is either not loaded or it is not operational. "},
		{"DelPoolSharedErr2", "Do you want to delete the pool anyway? "},
		{"ActivatePoolErrTitle", "Activate Pool "},
		{"ActivatePoolSharedErr1", "Could not activate the pool on a shared device because the clustering software is either not loaded or it is not operational. "},
		{"ActivatePoolSharedErr2", "Do you want to activate the pool anyway? "},
		{"ShareSoftwareNotLoaded", "The operation was attempted on a device that is flagged as shared, and the clustering software is either not loaded or it is not operational. "},
		{"DelPoolNDSNotDeleted", "The pool was deleted, but the NDS object was not deleted. You should find the pool object in the NDS tree and delete it manually. "},
		{"DeletePartition", "The partition could not be deleted."},
		{"PartitionFullTable", "Cannot create this partition because the partition table is full. "},
		{"InvalidPartition", "The partition information did not match the server's information."},
		{"DeletePartitionError", "The partition was deleted, but there was some problem removing NSS Pools or Traditional Volumes from either the server or NDS. Please investigate and fix the problem."},
		{"PropertyPageError", "Could not bring up the properties for {0}."},
		{"stateChangeErr", "Could not change the state for {0}."},
		{"sharedActivateFailure", "This is a shared pool and either the clustering software is not loaded on this server, or it is not configured correctly."},

		{"SnapinResourceString", "NSS snapin: "},
		{"MissingResourceString", "Could not find the resource bundle string for {0}."},

		{"RemoveMirrorFailed", "Failed to successfully remove the partition from the mirror group."},

		{"ScanDevicesFailed", "Failed while scanning for new devices."},
		{"InitDeviceFailed", "Failed while initializing the device."},

		// Server cannot be managed: incompatible version, insufficient rights or no access
		{"ServerVersionError", "Unable to manage server {0}. The ConsoleOne storage snapin is designed to run with NetWare 6 and later.  You can only run this snapin if you are the Admin user or have Admin equivalence.  Either this server is not running a compatible version of NetWare, you do not have sufficient rights, or there is a communication problem preventing access to the server management files."},
		{"IncreasePoolMaxSizeError", "Selecting this storage object makes the total pool size exceed the maximum size of 8 terabytes."},
		{"SetDFSAttributesError", "Could not add DFS host attributes to NDS object - try again later."},
		{"SetDFSTrusteesError", "Could not add DFS trustees to Management Context container object - try again later."},

		{"SysShareError", "This device cannot be set to a shared state because it contains the SYS volume."},
		{"IncreaseShareError", "The NSS Pool being increased is flagged as \"Sharable for Clustering\" and the selected segment is not sharable."},
		{"IncreaseNonShareError", "The NSS Pool being increased is flagged as \"Not Sharable for Clustering\" and the selected segment is sharable."},

		{"CreateShareError", "When creating an NSS Pool, all segments must have the same \"Sharable for Clustering\" state. The previously selected segments are flagged as \"Sharable for Clustering\" and this one is not sharable."},
		{"CreateNonShareError", "When creating an NSS Pool, all segments must have the same \"Sharable for Clustering\" state. The previously selected segments are flagged as \"Not Sharable for Clustering\" and this one is sharable."},
		{"TraditionalShareError", "Traditional NetWare volumes and partitions may only be created on devices that are not \"Sharable for Clustering\"."},
		{"DeviceTradShareError", "This device may not be marked \"Sharable for Clustering\" because it contains one or more Traditional NetWare partitions and / or volumes."},

		// Partition and pool operations rejected by the Clustering software
		{"PartitionClusterCreateError", "The Clustering software rejected this partition's creation operation."},
		{"PartitionClusterDeleteError", "The Clustering software rejected this partition's deletion operation."},
		{"PartitionClusterResizeError", "The Clustering software rejected this partition's resize operation."},
		{"PoolClusterCreateError", "The Clustering software rejected this pool's creation operation."},
		{"PoolClusterDeleteError", "The Clustering software rejected this pool's deletion operation."},
		{"PoolClusterResizeError", "The Clustering software rejected this pool's resize operation."},
		{"PoolClusterRenameError", "The Clustering software rejected this pool's rename operation."},
		{"PoolClusterShareError", "The Clustering software will not let you change the pool's sharable status."},


		// Logical volume operations rejected by the Clustering software
		{"NSSVolumeClusterCreateError", "The Clustering software rejected this logical volume's creation operation."},
		{"NSSVolumeClusterDeleteError", "The Clustering software rejected this logical volume's deletion operation."},
		{"NSSVolumeClusterResizeError", "The Clustering software rejected this logical volume's resize operation."},
		{"NSSVolumeClusterRenameError", "The Clustering software rejected this logical volume's rename operation."},

		{"ErrTitle", "Error"},
		{"WarningTitle", "Warning"},
		{"JunctionNovellServerErr", "You can only create a junction from a Examplesoft network directory. This directory,{0}, is not on a Examplesoft network server."},
		{"NDSTreeErr", "You must enter an NDS tree."},
		{"NDSContextErr", "You must enter a context."},
		{"JunctionTargetErr", "You must enter the junction's target volume."},
		{"JunctionNameErr", "You must enter the junction's name."},
		{"JunctionNDSVolErr", "The volume, {0}, does not exist in the {1} NDS tree. The volume must exist and be recognized by NDS before you can create a junction."},
		{"JunctionVolNotAccessErr", "The target volume, {0}, is not accessible. Do you still want to create the junction {1}?"},
		{"InvalidNameSpaceErr", "The junction, {0}, was not created because the {1} name space is not recognized by NSS."},
		{"AddVolToVLDBErr", "{0} was not added to the VLDB. The return status was {1}."},
		{"LinkMissingDSAttributeErr", "The junction, {0} could not be created because {1} does not contain the DFS attribute."},
		{"VLDBRunningThreadsError", "{0} is an invalid value for the number of VLDB running threads. Valid entries are {1} to {2} inclusive."},
		{"VLDBDBLocation", "The database location field must be a valid path on the server where the database will be located."},
		{"VLDBDBUpdateConfigError", "Some or all of the VLDB configurations were not updated."},
		{"VLDBNewMgmtContextWarning", "The selected NDS context is not currently an VLDB management context. Do you want to create it?"},
		{"VLDBNoServersError", "You must have at least one active VLDB server in a management context."},
		{"VLDBMaxServersError", "The maximum numbers of active VLDB server in a management context is two."},
		{"VLDBRepairServiceUpError", "This repair operation cannot be run because the VLDB service is running. Please stop the VLDB service and retry this operation."},
		{"VLDBStatisticsDialogError", "Could not bring up the VLDB Statistics dialog."},
		{"VLDBRepairLevelDialogError", "Could not bring up the VLDB Repair Level dialog."},
		{"VLDBNoServersInMCError", "There are no servers in the management context available to act as VLDB servers."},

    };
}
