/*
 * Supplies the default English text for the plug-in client through the java.util.ResourceBundle
 * mechanism. A static two-column table maps string keys to messages, and getContents hands that
 * table to ListResourceBundle, which builds its lookup map from it on first use. The keys are
 * protocol display names, error messages named nssClientError followed by a code, and one fallback
 * for codes that have no entry of their own. Messages carry positional placeholders: {0} names the
 * client or protocol, as the wording around it reads, and {1} in the fallback carries the code.
 * Callers fill these with java.text.MessageFormat or similar before display. Locale variants such
 * as the _cs class override entries by key and fall back to this class for any key they lack.
 */
package com.novell.nss.pluginClient;

import java.util.ListResourceBundle;

/**
 * This class has no locale suffix, so it is the root of the parent chain. ResourceBundle.getBundle
 * ends here when no locale-specific class matches, and getString throws MissingResourceException
 * for a key that is absent both here and in the chosen variant.
 */
public class NSSClientStrings extends ListResourceBundle {

	/**
	 * Each row is a key and its value. Lookup is by exact key string, so row order has no effect,
	 * including 30400 placed after the 306xx codes. ListResourceBundle rejects a null key or value
	 * with a NullPointerException when it loads, and a repeated key keeps the later row. A doubled
	 * apostrophe, as in server''s, becomes one apostrophe only when the text passes through
	 * MessageFormat; a lone apostrophe would start a quoted section there and hide any placeholder
	 * after it. The unknownError entry with arguments "CIFS" and the string "31000" gives: Unknown
	 * CIFS Client error with error code: 31000.
	 */
	static private final Object contents[][] = {
			{"protocolTypeUnknown", "File Protocol"},
			{"protocolTypeCIMOM", "CIMOM"},
			{"protocolTypeCIFS", "CIFS"},
			{"protocolTypeNJCL", "NCP"},
			{"nssClientError.30500", "{0} error occurred: the namespace is not set up."},
			{"nssClientError.30501", "{0} error occurred: cannot open the given file."},
			{"nssClientError.30502", "{0} error occurred: cannot open the NSS management file."},
			{"nssClientError.30503", "{0} error occurred: cannot open the eDirectory management file."},
			{"nssClientError.30504", "{0} error occurred: the given file is invalid to use."},
			{"nssClientError.30505", "{0} error occurred: the given context is invalid."},
			{"nssClientError.30506", "{0} error occurred: cannot open the given file."},
			{"nssClientError.30507", "{0} error occurred: cannot close the given file."},
			{"nssClientError.30508", "{0} error occurred: cannot read the given file."},
			{"nssClientError.30509", "{0} error occurred: cannot write to the given file."},
			{"nssClientError.30510", "{0} error occurred: could not find the given management path."},
			{"nssClientError.30511", "{0} error occurred: could not access the given management file."},
			{"nssClientError.30512", "{0} error occurred: could not close the management file."},
			{"nssClientError.30513", "{0} error occurred: could not access the given RMI server."},
			{"nssClientError.30514", "{0} error occurred: could not get the given eDirectory tree name."},
			{"nssClientError.30515", "{0} error occurred: the session close failed."},
			{"nssClientError.30516", "{0} error occurred: cannot open the NSS version file on the selected server. The NSS software may not currently be running on this server."},
			{"nssClientError.30517", "{0} error occurred: this iManager plug-in is valid for Netware 6.5 and later. The selected server does not meet that requirement. To manage this server, please use either the console-based NSSMU or the browser-based Novell Remote Manager."},
			{"nssClientError.30518", "{0} error occurred: could not seek in the management file."},
			{"nssClientError.30519", "{0} error occurred: could not get a position in the management file."}, 
			{"nssClientError.30520", "{0} error occurred: invalid management file."},
			{"nssClientError.30521", "{0} error occurred: the given server name is invalid."},
			{"nssClientError.30522", "{0} error occurred: the server''s operating type was missing from the version file."},
			{"nssClientError.30523", "{0} error occurred: the server''s operating type is invalid from the version file."},
			{"nssClientError.30524", "{0} error occurred: the file we are trying to open has already been opened elsewhere."},
			{"nssClientError.30525", "{0} error occurred: unable to encode text to utf8."},
			{"nssClientError.30526", "{0} error occurred: invalid volume name."},
			{"nssClientError.30527", "{0} error occurred: cannot open the NSS user file."},
			{"nssClientError.30528", "{0} error occurred: the given server name is missing."},
			{"nssClientError.30529", "{0} error occurred: cannot open the NSS files.cmd file."},
			{"nssClientError.30530", "{0} error occurred: could not open the ARK management file."},
			{"nssClientError.30550", "{0} error occurred: cannot open the NCS version file on the selected cluster. The Cluster software may still be running on this server."},
			{"nssClientError.30551", "{0} error occurred: this iManager plug-in is valid for Netware 6.5 SP1 and later. The selected server does not meet that requirement. To manage this server, please use either Console One or the browser-based Novell Remote Manager."},
			{"nssClientError.30552", "{0} error occurred: cannot open the NCS config file."},
			{"nssClientError.30553", "{0} error occurred: cannot open the NCS manage file."},
			{"nssClientError.30554", "{0} error occurred: cannot open the NCS report file."},
			{"nssClientError.30555", "{0} error occurred: cannot open the NCS management file."},
			{"nssClientError.30556", "{0} error occurred: cannot open the BCC version file on the selected cluster."},
			{"nssClientError.30557", "{0} error occurred: this iManager plug-in is valid for Netware 6.5 SP1 and later. The selected server does not meet that requirement. To manage this server, please use either Console One or the browser-based Novell Remote Manager."},
			{"nssClientError.30558", "{0} error occurred: cannot open the BCC config file."},
			{"nssClientError.30559", "{0} error occurred: cannot open the BCC manage file."},
			{"nssClientError.30600", "The user is invalid so we cannot authenticate to the {0} client."},
			{"nssClientError.30601", "The credentials are invalid so we cannot authenticate to the {0} client."},
			{"nssClientError.30602", "This user does not have the correct credentials to authenticate to the {0} client."},
			{"nssClientError.30603", "Could not authenticate to the {0} client due to an error."},
			{"nssClientError.30604", "The {0} read did not return valid information."},
			{"nssClientError.30605", "{0} error occurred: unable to set up authentication information"},
			{"nssClientError.30650", "Could not get the session AuthenticationBroker object, so we cannot authenticate to the {0} client."},
			{"nssClientError.30651", "Could not get the AuthenticationBroker object, so we cannot authenticate to the {0} client."},
			{"nssClientError.30652", "Could not get the root ObjectEntry from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30653", "Could not get the eDirectory Namespace from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30654", "Could not get the server ObjectEntry from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30655", "{0} error occurred: invalid object entry type."},
			{"nssClientError.30656", "Invalid or missing IP Address from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30657", "Could not get the user ObjectEntry from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30658", "Could not get the tree ObjectEntry from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30659", "Could not get the volume ObjectEntry from iManager, so we cannot authenticate to the {0} client."},
			{"nssClientError.30675", "Cannot complete this operation: The connection is insecure. Make sure CIMOM is running on the server you want to manage, then try again."},
			{"nssClientError.30400", "{0} error occurred: CIFS is not currently enabled. CIFS and AFP protocols can be enabled on the CIFS/AFP Properties page."},
			{"nssClientError.unknownError", "Unknown {0} Client error with error code: {1}."},
	};
	
	/**
	 * ListResourceBundle calls this when the bundle is first queried and copies the rows into its
	 * own map. The returned array is therefore read once per bundle instance rather than on every
	 * lookup.
	 */
	@Override
	public Object[][] getContents() {
		// The shared static array is returned without a copy. A caller that changes it alters what
		// any bundle instance loads afterwards, while lookups in an already loaded bundle keep the
		// old values.
		return contents;
	}
}
