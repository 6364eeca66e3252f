/*
 * Resource bundle that maps symbolic keys to the exact XML element and attribute names used in
 * management requests and replies, so code looks names up by key instead of spelling them out.
 * Lookups go through the standard ResourceBundle methods, which build their table from
 * getContents.
 */
package com.novell.nss.nssGadgetLib;

import java.util.ListResourceBundle;

public class NSSLibGadgetXmlTags extends ListResourceBundle {
	/**
	 * Each row is a {key, name} pair. Keys must be distinct and neither a key nor a value may be
	 * null, or ListResourceBundle throws NullPointerException when it loads the table. The names
	 * are case-sensitive and are compared with equals when replies are checked. Some keys differ
	 * from their names: TAG_NSSSELECTALL maps to "nssSelectedAll" and TAG_NSSDIRPATH to
	 * "nssDirectoryPath". Related keys can also differ in case, as TAG_BREADCRUMB "Breadcrumb"
	 * does against TAG_NSSBREADCRUMB "nssBreadcrumb".
	 */
	private static final Object[][] contents = {
		{ "TAG_BREADCRUMB", "Breadcrumb" },
		{ "TAG_BUTTON", "button" },
		{ "TAG_CALENDAR", "Calendar" },
		{ "TAG_CLOSEWIZARD", "closeWizard" },
		{ "TAG_CONTINUEWIZARD", "continueWizard" },
		{ "TAG_DAYLIST", "DayList" },
		{ "TAG_DAYOFWEEK", "dayOfWeek" },
		{ "TAG_ERROR", "error" },
		{ "TAG_FSTRIMPOOL", "fsTrimPool" },
		{ "TAG_JOBSSELECTALL", "jobsSelectAll" },
		{ "TAG_NAME", "name" },
		{ "TAG_NCSCLUSTERNAME", "ncsClusterName" },
		{ "TAG_NSSACTION", "nssAction" },
		{ "TAG_NSSCANCELSTATE", "nssCancelState" },
		{ "TAG_NSSCLOSEREFRESHPARENT", "nssCloseRefreshParent" },
		{ "TAG_NSSCONTINUESTATE", "nssContinueState" },
		{ "TAG_NSSFILENAME", "nssFileName" },
		{ "TAG_NSSDIRPATH", "nssDirectoryPath" },
		{ "TAG_NSSLASTACTION", "nssLastAction" },
		{ "TAG_NSSMESSAGE", "nssMessage" },
		{ "TAG_NSSMGMT", "NSSMgmt" },
		{ "TAG_NSSNEXTSTATE", "nssNextState" },
		{ "TAG_NSSNUMOFENTRIES", "nssNumOfEntries" },
		{ "TAG_NSSOS", "nssOS" },
		{ "TAG_NSSPOOLNAME", "nssPoolName" },
		{ "TAG_POOLTYPE", "poolType" },
		{ "TAG_NSSREFRESHPAGE", "nssRefreshPage" },
		{ "TAG_NSSREFRESHRATE", "nssRefreshRate" },
		{ "TAG_NSSSELECTALL", "nssSelectedAll" },
		{ "TAG_NSSSERVERNAME", "nssServerName" },
		{ "TAG_DEVICEFORMAT", "deviceFormat" },
		{ "TAG_NSSSTARTDATE", "nssStartDate" },
		{ "TAG_NSSSTARTDATETIME", "nssStartDateTime" },
		{ "TAG_NSSVIEWNAME", "nssViewName" },
		{ "TAG_NSSVOLUMENAME", "nssVolumeName" },
		{ "TAG_POOLNAME", "poolName" },
		{ "TAG_RESULT", "result" },
		{ "TAG_ROWNUMBER", "rowNumber" },
		{ "TAG_SELECTED", "selected" },
		{ "TAG_SEVERITYSELECTALL", "severitySelectAll" },
		{ "TAG_SHOWLOGMESSAGES", "ShowLogMessages" },
		{ "TAG_STARTNOW", "startNow" },
		{ "TAG_STATE", "state" },
		{ "TAG_STATUS", "Status" },
		{ "TAG_TASKID", "taskId" },
		{ "TAG_TYPE", "type" },
		{ "TAG_WARNING", "warning" },
		{ "TAG_VALUE", "value" },
		{ "TAG_WEEKLIST", "WeekList" },
		{ "TAG_NCSBREADCRUMB", "ncsBreadcrumb" },
		{ "TAG_NCSREFRESHPARENT", "ncsRefreshParent" },
		{ "TAG_NSSBREADCRUMB", "nssBreadcrumb" },
		{ "TAG_NSSERROR", "nssError" },
		{ "TAG_NSSREFRESHGADGET", "nssRefreshGadget" },
		{ "TAG_NSSREFRESHPARENT", "nssRefreshParent" },
		{ "TAG_NSSRETURNGADGET", "nssReturnGadget" },
		{ "TAG_NSSWARNING", "nssWarning" },
		{ "TAG_DISPLAYNAME", "DisplayName" },
		{ "TAG_GI_ID", "GI_ID" },
		{ "TAG_LASTBREADCRUMB", "LastBreadcrumb" },
		{ "TAG_LINK", "Link" },
		{ "TAG_NSSFROMGADGET", "nssFromGadget" },
		{ "TAG_MESSAGE", "message" },
		{ "TAG_WIZARD", "wizard" }
	};

	/**
	 * ListResourceBundle calls this to build its key lookup; it returns the shared static array.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
