/*
 * Builds the XML that a gadget page uses to show per-user quotas on the session's current volume,
 * and applies quota updates or removals that the gadget sends back. The listing path goes from the
 * request through a server query on manager.buildServerMessage, then through sortJobs and one of
 * four inner comparators, and ends in XML rows. Updates and removals split a separated list of
 * user names and send one NSSUserRestriction per user through the same manager. Failures from the
 * manager become localized error-message XML through Utils.displayMessage. The session supplies
 * the volume name, localized strings and the user type that setUserType stores and cleanup clears.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.NSSUserRestriction;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/** 
 * Create the user quotas XML response for the gadget and process requests to delete or update a volume's user quotas.
 *
 */
public class VolumeUserRestriction {
	/**
	 * Static, yet assigned in every constructor, so all instances share the bundle loaded by the
	 * most recently built one.
	 */
	private static ResourceBundle xmlTagRes; 
	/**
	 * The four sort keys sortJobs compares, ignoring case, against the sort-type request
	 * parameter; "name" is also the fallback for a missing or unknown key.
	 */
	static private String jobSortbyAvailable = "available";
	static private String jobSortbyName = "name";
	static private String jobSortbyQuota = "quota";
	static private String jobSortbyUsed = "used";
	/**
	 * The session supplies the volume name, the user type and localized strings; nss turns byte
	 * counts into display sizes.
	 */
	private NSSSession nssSession;
	private NSS nss;

	public VolumeUserRestriction(NSSSession session) {
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
		nss = new NSS(session);
	}

	/** 
	 * Builds the user quotas main page XML for gadget display
	 * 
	 *  @param req servlet request
	 *  @param manager NSSStorageMain 
	 *  @param server NSS server
	 *  @return XML String to response writer
	 */
	public String buildMainPageXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
		// Output goes into this buffer only after every check passes; each early exit instead
		// returns a standalone error message tagged for the volume main page.
		StringBuffer xml = new StringBuffer();
		String key = null;
		boolean allUsers = false;
		
		if (nssSession == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noNSSSessionError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}

		// The volume name is read here but only validated after the manager and server checks, so
		// a missing manager or server is reported first.
		String volumeName = nssSession.getVolumeName();

		if (manager == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noManagerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}

		if (server == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}


		if (volumeName == null || volumeName.length() == 0) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noVolumeError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}


		// find out if this is an All Users page version
		key = nssSession.getUserType();
		// Only a user type equal to the all-users tag, ignoring case, turns on the all-users
		// listing; null or any other value keeps the default listing.
		if (key != null && key.equalsIgnoreCase(NSS.getXMLTag("TAG_ALLUSERS"))) {
			allUsers = true;
		}

		// get the volume user restrictions information
		ArrayList<NSSUserRestriction> jobList = null;
		try {
			// The allUsers flag is passed through to the server query; a null or empty result is
			// allowed and later yields no rows.
			jobList = manager.buildServerMessage.listVolumeUserRestrictions(server, volumeName, allUsers);
		}
		catch (NSSClientException ex) {
			// Both exception types are handled the same way: the error code is mapped to localized
			// text and, together with the volume name, filled into the template's MessageFormat
			// placeholders.
			String message = Utils.getErrorString(nssSession, ex.getErrorCode());
			message = MessageFormat.format(NSS.getString(nssSession,"volumeGetUserRestrictionError"), volumeName, message);
			xml.append(Utils.displayMessage("error", message, NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)));
			return xml.toString();
		}
		catch (NSSException ex) {
			String message = Utils.getErrorString(nssSession, ex.getErrorCode());
			message = MessageFormat.format(NSS.getString(nssSession,"volumeGetUserRestrictionError"), volumeName, message);
			xml.append(Utils.displayMessage("error", message, NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)));
			return xml.toString();
		}


		// Output nests as the NSSMGMT wrapper, then VOLUMEUSERRESTRICTION, then the volume name,
		// an optional user-type marker and one USERLIST element per restriction.
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes), xml);

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVOLUMENAME", xmlTagRes), volumeName, xml);
		if (allUsers) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSUSERTYPE", xmlTagRes), NSS.getXMLTag("TAG_ALLUSERS"), xml);
	
		}
		
		key = NSS.getXMLTag("TAG_SORTTYPE", xmlTagRes);
		// A missing or empty sort parameter is resolved to name order inside sortJobs.
		String sortType = req.getParameter(key);
		NSSUserRestriction[] jobArray = sortJobs(jobList, sortType);

		// sortJobs returns null when there are no restrictions, so only the wrappers, the volume
		// name and the optional marker are written.
		if (jobArray != null) {
			String tagSize = null;
			for (int i=0; i < jobArray.length; i++) {
				NSSUserRestriction jobEntry = jobArray[i];
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_USERLIST", xmlTagRes), xml);
						
				// The row number is the 1-based position after sorting, so three entries always
				// get 1, 2 and 3, whatever order the server returned them in.
				XmlUtil.writeTag(NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes), String.valueOf(i+1), xml);

				String userName = jobEntry.getUserName();
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), userName, xml);
				
				boolean unlimited = jobEntry.getUnlimitedQuota();
				long quotaSize = jobEntry.getQuota();
				// An unlimited entry gets an empty marker element and a blank unit, and no
				// limited-size or available-size element; a limited entry gets all three of those
				// elements.
				if (unlimited) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_UNLIMITEDQUOTA", xmlTagRes), xml);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_UNLIMITEDQUOTA", xmlTagRes), xml);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_QUOTAUNIT", xmlTagRes), "  ", xml);
				}
				else {
					// The quota in bytes goes to getSizeString as text along with the localized
					// byte label; the unit is everything after the first space of the result, so
					// "1.5 GB" gives "GB", and a result without a space gives a single space.
					tagSize = nss.getSizeString(nssSession, Long.toString(quotaSize), NSS.getString(nssSession,"byteString"));
					String units = null;
					int index = -1;
					index = tagSize.indexOf(" ");
					if (index != -1) {
						units = tagSize.substring(index).trim();
					}
					else units = " ";

					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LIMITEDSIZE", xmlTagRes), tagSize, xml);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_QUOTAUNIT", xmlTagRes), units, xml);	
	
					tagSize = nss.getSizeString(nssSession, Long.toString(jobEntry.getAvailableSize()), NSS.getString(nssSession,"byteString"));
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AVAILABLESIZE", xmlTagRes), tagSize, xml);
				}

				// The used size is written for both unlimited and limited entries.
				tagSize = nss.getSizeString(nssSession, Long.toString(jobEntry.getUsedSize()), NSS.getString(nssSession,"byteString"));
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), tagSize, xml);

				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_USERLIST", xmlTagRes), xml);
			}
		}

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes), xml);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
	
		return xml.toString();
	}

	/** 
	 * Builds the User Quotas Add User XML with the user names, quota and quota unit
	 * for the Add page form.
	 * 
	 *  @param req servlet request
	 *  @return XML String of Add User page info to response writer
	 */
	public String buildAddUserQuotasXML(HttpServletRequest req) {
		String userNames = req.getParameter(NSS.getXMLTag("TAG_NSSUSERNAME", xmlTagRes));
		String userQuota = new String("");
		// Defaults of an empty quota and the MB unit are sent whenever no user names were posted
		// or no unit label appears in the quota parameter.
		String unitString = NSS.getString(nssSession,"mbUnit");
	
		if (userNames != null && userNames.length() != 0) {
			String quotaParameter = req.getParameter(NSS.getXMLTag("TAG_NSSUSERQUOTA", xmlTagRes));

			// find out which units are being used
			int index = quotaParameter.indexOf(NSS.getString(nssSession,"kbUnit"));
			if (index != -1)
				unitString = NSS.getString(nssSession,"kbUnit");
			else {
				index = quotaParameter.indexOf(NSS.getString(nssSession,"mbUnit"));
				if (index != -1)
					unitString = NSS.getString(nssSession,"mbUnit");
				else {
					index = quotaParameter.indexOf(NSS.getString(nssSession,"gbUnit"));
					if (index != -1)
						unitString = NSS.getString(nssSession,"gbUnit");
					else {
						index = quotaParameter.indexOf(NSS.getString(nssSession,"tbUnit"));
						if (index != -1)
							unitString = NSS.getString(nssSession,"tbUnit");
					}
				}
			}

			if (index != -1) {
				userQuota = quotaParameter.substring(0, index-1);
			}
		}

		StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMEUSERQUOTA", xmlTagRes), xml);

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes), xml);

		if (userNames != null && userNames.length() != 0) {
			// The posted names are re-joined with the item separator that the update and delete
			// methods split on; replaceAll treats the spaceSeparator string as a regular
			// expression.
			String itemSeparator = userNames.replaceAll(NSS.getString(nssSession,"spaceSeparator"), NSS.getString(nssSession,"itemSeparator"));
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSUSERNAME", xmlTagRes), itemSeparator, xml);
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USERQUOTA"), userQuota, xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_QUOTAUNIT", xmlTagRes), unitString, xml);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMEUSERQUOTA", xmlTagRes), xml);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);

		return xml.toString();
	}

	/**
	 * Applies one quota, built from the posted number and unit, to every user named in the
	 * request. It returns either the collected error messages or a command that closes the form
	 * and refreshes the parent page.
	 */
	public String buildUpdateUserQuotaXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
		StringBuffer xml = new StringBuffer();
		String message = new String();
		ArrayList<String> messageList = new ArrayList<String>();

		
		// Runs the same checks, in the same order, as the main page, but the errors are tagged for
		// this page.
		if (nssSession == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noNSSSessionError"), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}

		String volumeName = nssSession.getVolumeName();

		if (manager == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noManagerError"), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}


		if (server == null) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noServerError"), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}

		if (volumeName == null || volumeName.length() == 0) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noVolumeError"), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}


		String userNames = req.getParameter(NSS.getXMLTag("TAG_USERNAME", xmlTagRes));
		String sizeString = req.getParameter(NSS.getXMLTag("TAG_USERQUOTA"));
		String unit = req.getParameter(NSS.getXMLTag("TAG_NSSQUOTAUNIT", xmlTagRes));

		// A single entry is reused for every user; only the user name changes between server
		// calls, so the volume and the quota are the same for all of them.
		NSSUserRestriction quotaEntry = new NSSUserRestriction();

		// set the volume name which will apply to all the user names
		quotaEntry.setVolumeName(volumeName);

		// set the quota based upon the user input, using only the integer part
		int decimalIndex = sizeString.indexOf(NSS.getString(nssSession, "decimalPoint"));
		// Only the digits before the decimal point are kept, so "12.7" becomes 12. Text up to that
		// point that does not parse as a long sends back an error message.
		long tagQuota = 0L;
		try {
		if (decimalIndex != -1) {
			StringBuffer sbuf = new StringBuffer(sizeString.substring(0, decimalIndex));			
			tagQuota = Long.parseLong(sbuf.toString());
		}
		else tagQuota = Long.parseLong(sizeString);
		} catch (NumberFormatException nfex) {
			// Text before the decimal point that is not a valid long, including an empty string,
			// is returned as the parser's own message.
			return Utils.displayMessage("error", nfex.getMessage(), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}

		// Units are powers of 1024, so 5 with the GB unit gives 5 × 1024³ = 5,368,709,120 bytes. A
		// unit matching none of the labels means setQuota is never called. With TB, any number of
		// 8,388,608 or more overflows the long product.
		if (unit.equalsIgnoreCase(NSS.getString(nssSession, "byteUnit"))) {
			quotaEntry.setQuota(tagQuota);
		}
		else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "kbUnit"))) {
			quotaEntry.setQuota(tagQuota*1024L);
		}
		else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "mbUnit"))) {
			quotaEntry.setQuota(tagQuota*1024L*1024L);
		}
		else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "gbUnit"))) {
			quotaEntry.setQuota(tagQuota*1024L*1024L*1024L);
		}
		else if (unit.equalsIgnoreCase(NSS.getString(nssSession, "tbUnit"))) {
			quotaEntry.setQuota(tagQuota*1024L*1024L*1024L*1024L);
		}
		
		// Each pass takes the text before the separator as one user name and moves the remainder
		// past exactly one character. The next separator is searched for before the server call,
		// but the call uses the current name. For names A and B joined by the separator, A is sent
		// here, the loop then ends, and B is left for the block below.
		int separatorIndex = userNames.indexOf(NSS.getString(nssSession,"itemSeparator"));
		String userString = new String();
		while (separatorIndex != -1) {
			userString = userNames.substring(0,separatorIndex);
			// process the user restriction for this user
			quotaEntry.setUserName(userString);
			userNames = userNames.substring(separatorIndex+1);

			separatorIndex = userNames.indexOf(NSS.getString(nssSession,"itemSeparator"));

			// A failure for one user is recorded and the loop goes on, so the other users are
			// still updated.
			try {
				manager.buildServerMessage.setUserRestriction(server, quotaEntry);
			}
			catch (NSSClientException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionSetError"), userString, message);
				messageList.add(message);
			}
			catch (NSSException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionSetError"), userString, message);
				messageList.add(message);
			}


		}
		// This test always holds once the loop exits, so the last or only name is always sent; an
		// empty trailing segment is sent as an empty user name.
		if (separatorIndex == -1) {
			userString = userNames;
			// process the restriction for the last user in the list
			quotaEntry.setUserName(userString);
			try {
				manager.buildServerMessage.setUserRestriction(server, quotaEntry);
			}
			catch (NSSClientException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionSetError"), userString, message);
				messageList.add(message);
			}
			catch (NSSException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionSetError"), userString, message);
				messageList.add(message);
			}
		}

		// display any error message(s) rather than refreshing the main page
		if (messageList.size() > 0) {
			xml.append(Utils.displayMessage("error", messageList, NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes)));
			return xml.toString();
		}
		
		// send the refresh parent and close windows command back to the gadget
		xml.append(Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes)));
		return xml.toString();
	}

	/**
	 * Removes quotas by setting an unlimited quota for each listed user, splitting the names the
	 * same way as the update. Only the volume name is checked before the server calls.
	 */
	public String buildDeleteUserQuotasXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
		String volumeName = nssSession.getVolumeName();

		if (volumeName == null || volumeName.length() == 0) {
			return Utils.displayMessage("error", NSS.getString(nssSession,"noVolumeError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}

		String message = new String();
		ArrayList<String> messageList = new ArrayList<String>();

		// Reads the same parameter that buildAddUserQuotasXML writes, where names are joined by
		// the item separator.
		String userNames = req.getParameter(NSS.getXMLTag("TAG_NSSUSERNAME", xmlTagRes));

		NSSUserRestriction deleteEntry = new NSSUserRestriction();

		// set the volume name which will apply to all the user names
		deleteEntry.setVolumeName(volumeName);

		// deleting a restriction means setting an unlimited quota
		deleteEntry.setUnlimitedQuota(true);
	
		// Each name before a separator is sent here; the remainder after the last separator is
		// handled by the block below.
		int separatorIndex = userNames.indexOf(NSS.getString(nssSession,"itemSeparator"));
		String userString = new String();
		while (separatorIndex != -1) {
			userString = userNames.substring(0,separatorIndex);
			// process the delete restriction for this user
			deleteEntry.setUserName(userString);
			userNames = userNames.substring(separatorIndex+1);

			separatorIndex = userNames.indexOf(NSS.getString(nssSession,"itemSeparator"));

			try {
				manager.buildServerMessage.setUserRestriction(server, deleteEntry);
			}
			catch (NSSClientException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionDeleteError"), userString, message);
				messageList.add(message);
			}
			catch (NSSException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionDeleteError"), userString, message);
				messageList.add(message);
			}

		}
		// This test always holds after the loop, so the last or only name gets its unlimited quota
		// here.
		if (separatorIndex == -1) {
			userString = userNames;
			// process the delete restriction for the last user in the list
			deleteEntry.setUserName(userString);
			try {
				manager.buildServerMessage.setUserRestriction(server, deleteEntry);
			}
			catch (NSSClientException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionDeleteError"), userString, message);
				messageList.add(message);
			}
			catch (NSSException ex) {
				message = Utils.getErrorString(nssSession,ex.getErrorCode());
				message  = MessageFormat.format(NSS.getString(nssSession,"userRestrictionDeleteError"), userString, message);
				messageList.add(message);
			}
		}

		// display any error message(s) rather than refreshing the main page
		if (messageList.size() > 0) {
			// Errors are tagged for this page, while the empty-volume error above is tagged for
			// the main page.
			return Utils.displayMessage("error", messageList, NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}
		
		// refresh the gadget's main page
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
	}
	
	/** 
	 * Stores the user type from the request in the session.
	 * 
	 *  @param req servlet request
	 */
	public void setUserType(HttpServletRequest req) {
		// Stores the user type in the session; buildMainPageXML reads it back through getUserType
		// to choose the all-users listing.
		nssSession.setUserType(req);
	}

	/**
	 * Undoes setUserType by clearing the session's user type.
	 */
	public void cleanup() {
		nssSession.clearUserType();
	}


	/**
	 * Copies the list into an array, sorts it in place and returns it, or returns null for a null
	 * or empty list. A ClassCastException from a comparator's casts is swallowed, and the array is
	 * returned in whatever order it reached. Arrays.sort on objects is stable.
	 */
	private NSSUserRestriction[] sortJobs(ArrayList<NSSUserRestriction> jobList, String sortType) {
		NSSUserRestriction[] jobArray = null;

		if (jobList == null || jobList.size() <= 0)
			return null;

		jobArray = jobList.toArray(new NSSUserRestriction[0]);

		if (sortType == null || sortType.length() <= 0) {
			sortType = jobSortbyName;
		}
		
		try {
			if (sortType.equalsIgnoreCase(jobSortbyName)) {
				Arrays.sort(jobArray, new NameComparator());
			}
			else if (sortType.equalsIgnoreCase(jobSortbyQuota)) {
				Arrays.sort(jobArray, new QuotaNameComparator());
			}
			else if (sortType.equalsIgnoreCase(jobSortbyUsed)) {
				Arrays.sort(jobArray, new UsedSizeNameComparator());
			}
			else if (sortType.equalsIgnoreCase(jobSortbyAvailable)) {
				Arrays.sort(jobArray, new AvailableSizeNameComparator());
			}
			else {
				Arrays.sort(jobArray, new NameComparator());
			}
		}
		catch (ClassCastException ex) {
		}

		return jobArray;
	}


	/**
	 * Orders by String.compareTo on user names, which is case-sensitive and compares UTF-16 code
	 * units, and narrows the result to -1, 0 or 1.
	 */
	class NameComparator implements Comparator { 
		public int compare(Object o1, Object o2) {
			NSSUserRestriction t1 = (NSSUserRestriction) o1;
			NSSUserRestriction t2 = (NSSUserRestriction) o2;
			int b = 0;
			String user1 = t1.getUserName();
			String user2 = t2.getUserName();
			
			int result = user1.compareTo(user2);
			if (result < 0)
				b = -1;
			else if (result > 0)
				b = 1;
			
			return b;
		}
		 
		public boolean equals(Object obj) { 
			return obj.equals(this); 
		} 
	}


	/**
	 * Orders by quota in ascending order and breaks ties by user name, so two entries with the
	 * same quota for "bob" and "amy" put "amy" first.
	 */
	class QuotaNameComparator implements Comparator { 
		public int compare(Object o1, Object o2) {
			NSSUserRestriction t1 = (NSSUserRestriction) o1;
			NSSUserRestriction t2 = (NSSUserRestriction) o2;
			int b = 0;
			long quota1 = t1.getQuota();
			long quota2 = t2.getQuota();
			String user1 = t1.getUserName();
			String user2 = t2.getUserName();
			int result = user1.compareTo(user2);
			
			if (quota1 < quota2)
				b = -1;
			else if (quota1 > quota2)
				b = 1;
			else {
				if (result < 0)
					b = -1;
				else if (result > 0)
					b = 1;
			}
			
			return b;
		}
		 
		public boolean equals(Object obj) { 
			return obj.equals(this); 
		} 
	}


	/**
	 * Orders by used size in ascending order and breaks ties by user name, in the same way as the
	 * quota comparator.
	 */
	class UsedSizeNameComparator implements Comparator { 
		public int compare(Object o1, Object o2) {
			NSSUserRestriction t1 = (NSSUserRestriction) o1;
			NSSUserRestriction t2 = (NSSUserRestriction) o2;
			int b = 0;
			long used1 = t1.getUsedSize();
			long used2 = t2.getUsedSize();
			String user1 = t1.getUserName();
			String user2 = t2.getUserName();
			int result = user1.compareTo(user2);
			
			if (used1 < used2)
				b = -1;
			else if (used1 > used2)
				b = 1;
			else {
				if (result < 0)
					b = -1;
				else if (result > 0)
					b = 1;
			}
			
			return b;
		}
		 
		public boolean equals(Object obj) { 
			return obj.equals(this); 
		} 
	}


	/**
	 * Orders by available size in ascending order and breaks ties by user name.
	 */
	class AvailableSizeNameComparator implements Comparator { 
		public int compare(Object o1, Object o2) {
			NSSUserRestriction t1 = (NSSUserRestriction) o1;
			NSSUserRestriction t2 = (NSSUserRestriction) o2;
			int b = 0;
			long available1 = t1.getAvailableSize();
			long available2 = t2.getAvailableSize();
			String user1 = t1.getUserName();
			String user2 = t2.getUserName();
			int result = user1.compareTo(user2);
			
			if (available1 < available2)
				b = -1;
			else if (available1 > available2)
				b = 1;
			else {
				if (result < 0)
					b = -1;
				else if (result > 0)
					b = 1;
			}
			
			return b;
		}
		 
		public boolean equals(Object obj) { 
			return obj.equals(this); 
		} 
	}

}
