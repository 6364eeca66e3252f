package com.novell.nss.managelib;

import com.novell.nss.nssGadgetLib.NSSLibException;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

/**
 * Describes a volume operation that may target a server other than the session's own.
 * SelectServer.getSelectServer uses it to choose which SelectServer serves a task.
 */
public interface VolumeInterface {
	public String getDFSAction();
	public void setDFSAction(HttpServletRequest req);
	public void setDFSAction(String dfsAction);
	/**
	 * The start time can be set from a Calendar, a string or form parameters.
	 */
	public Calendar getStartCalendar();
	public String getStartDateTime();
	public void setStartDateTime(HttpServletRequest req);
	public void setStartDateTime(String startDateTime);
	public void setStartCalendar(Calendar startCal);
	public void setStartCalendar(HttpServletRequest req);
	public void setStartCalendar(String startCal);
	/**
	 * Indicates whether the operation runs now rather than at the scheduled start.
	 */
	public boolean getStartNow();
	public void setStartNow(HttpServletRequest req);		// params will come in from a form
	public void setStartNow(boolean startNow);
	public String getOperationStartTime();
	public String getOperationStartDateTime();
	public String getStartDate();
	public String getStartTime();
	public void setStartTime(HttpServletRequest req);	// params will come in from a form
	public void setStartTime(String startTime);
	public String getNewVolumeName();
	public void setNewVolumeName(String newVolumeName);
	/**
	 * A null or empty location makes SelectServer.getSelectServer return null when no NSS
	 * SelectServer is available.
	 */
	public String getNewLocation();
	public void setNewLocation(HttpServletRequest req, String location);			// params will come in from a form
	// remove only the DFS SelectServer from the session.
	public void clearNewDFSSelectServer();
	// remove only the NSS SelectServer from the session.
	public void clearNewNSSSelectServer();
	// get the manager instance for the object in the newLocation String field.
	public NSSStorageMain getNewNSSManage() throws Exception;
	// get the server object for the current newLocation string 
	public NSSServer getNewServer() throws Exception;
	// When doing a DFS operation we want to use a different NSS SelectServer instance for the NSS
	// part of the operation.
	public SelectServer getNewNSSSelectServer(HttpServletRequest req) throws NSSClientException, NSSLibException, NSSException;
	// connect to whatever server is in the 'newLocation' field.
	public void connectToNewLocation(HttpServletRequest req) throws NSSClientException, NSSException;
	// If making the junction from the DFS plugin, use this method to get the server connection.
	public void connectToNewDFSLocaton(HttpServletRequest req) throws NSSClientException, NSSException;
	// If manipulating the source NSS volume for a DFS source, use this method to get the server connection.
	public void connectToNewNSSLocaton(HttpServletRequest req) throws NSSClientException, NSSException;
	// namespace path of the selection
	public String getSplitPath();
	public void setSplitPath(String splitPath);
	public String gettgtSplitPath();
	public void settgtSplitPath(String tgtSplitPath);
	// name of the original volume
	public String getOriginalVolumeName();
	// When changing data in a volume we need to reference the original volume.  This
	// method returns the original volume for that purpose.
	public NSSLogicalVolume getOriginalVolume();
	/**
	 * Keeps the volume as it was before editing, so changes can be applied against it.
	 */
	public void setOriginalVolume(NSSLogicalVolume origVol);
	// the comment string to be associated with a DFS operation
	public String getComment();
	public void setComment(HttpServletRequest req);
	public void setComment(String comment);
	// a flag to be associated with the delete of a DFS connection.
	public boolean getImmediatePurge();
	public void setImmediatePurge(boolean immediatePurge);
	// returns true if this is a DFS task, false otherwise
	public boolean isDfsTask();
	// create a new SelectServer instance that will be loaded with the original server
	// that is selected in dfs.
	public void setOrigDFSSelectServer();
	// returns the NSSServer used for the original source of the operation.
	public NSSServer getOrigNSSServer();
	/**
	 * Sets the server returned by getOrigNSSServer for the source side of the operation.
	 */
	public void setOrigNSSServer(NSSServer server);
	public DFSmanage getDFSmanagementInterface(); 
}
