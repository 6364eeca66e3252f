package com.novell.nss.managelib;

/**
 * The object ARKCfg contains all the user input for configuring Archive and Restore.
 * The user login(e.g Administrator) and credentials(e.g password) of eDirectory
 * as well as Archive and Restore are stored in this object. Also the eDirectory tree
 * name, archive volume(e.g vol1) and path(e.g ASD/EFERF) of the Archive and Restore
 * is also stored.
 * <p>
 * 
 */
public class ARKCfg {

	private String eDirUserName;
	private String eDirOldPass;
	/**
	 * The first and second new passwords are stored separately and never compared here; checking
	 * that they match is up to the caller.
	 */
	private String eDirNewPass1;
	private String eDirNewPass2;
	private String eDirTreeName;
	private String dbUserName;
	private String dbOldPass;
	private String dbNewPass1;
	private String dbNewPass2;
	/**
	 * The port is kept as entered text; this class does no numeric check on it.
	 */
	private String dbPort;
	private String volumeName;
	private String path;
	private boolean displayLog; /* True means the log file is displayed, false in contrast */
	private boolean arkRunning; /* True means the ARK is running, false in contrast */
	/**
	 * The eDirectory and database change flags are independent; each changes only through its own
	 * setter.
	 */
	private boolean eDirAuthChanged;
	private boolean dbAuthChanged;
	private NSSSession nssSession; /* The object to store the locale information */

	/**
	 * Constructs an object of class ARKCfg and intializes the user name, passwords
	 * etc. fields to null and the flags indicating if the log file is displayed and
	 * the ARK is running to false.
	 *
	 * @param    nssSession  The object which holds locale information.
	 */
	public ARKCfg(NSSSession nssSession) {
		// Every string starts as null, so getters return null until set and
		// getArchiveVolumeAndPath returns an empty string.
		this.nssSession = nssSession;
		this.eDirUserName = null;
		this.eDirOldPass = null;
		this.eDirNewPass1 = null;
		this.eDirNewPass2 = null;
		this.dbUserName = null;
		this.dbOldPass = null;
		this.dbNewPass1 = null;
		this.dbNewPass2 = null;
		this.dbPort = null;
		this.eDirTreeName = null;
		this.volumeName = null;
		this.path = null;
		this.displayLog = false;
		this.arkRunning = false;
		this.eDirAuthChanged = false;
		this.dbAuthChanged = false;
	}

	/**
	 * Gets the user name which is to be used by Archive and Restore to login to
	 * the eDirectory tree.
	 *
	 * @return      A string containing the user name.
	 * 
	 * @see ARKCfg#setEDirUserName
	 */
	public String getEDirUserName() {
		return eDirUserName;
	}

	/**
	 * Sets the user name which is to be used by ARK to login to the eDirectory tree.
	 *
	 * @param	eDirUserName  Login user name of eDirectory tree.
	 * 
	 * @see ARKCfg#getEDirUserName
	 */
	public void setEDirUserName(String eDirUserName) {
		// The user name is stored as given, with no trimming or null check.
		this.eDirUserName = eDirUserName;
	}

	/**
	 * Gets the current password of the eDirectory login user.
	 *
	 * @return      A string containing the current password.
	 * 
	 * @see ARKCfg#setEDirOldPass
	 */
	public String getEDirOldPass() {
		return eDirOldPass;
	}

	/**
	 * Sets the password for the Old dialog in the Authentication tab for eDirectory.
	 *
	 * @param	newEDirOldPass  The password(">>>>") in Old dialog when we click
	 * the "Apply" button in the Authentication tab.
	 * @see ARKCfg#getEDirOldPass
	 */
	public void setEDirOldPass(String newEDirOldPass) {
		// Passwords are kept as plain strings exactly as passed in.
		this.eDirOldPass = newEDirOldPass;
	}

	/**
	 * Gets the new password of the eDirectory login user.
	 *
	 * @return      A string containing the new password.
	 * 
	 * @see ARKCfg#setEDirNewPass1
	 */
	public String getEDirNewPass1() {
		return eDirNewPass1;
	}

	/**
	 * Sets the password for the New dialog in the Authentication tab for eDirectory.
	 *
	 * @param	newEDirNewPass1   The password(">>>>") in New dialog when we click
	 * the "Apply" button in the Authentication tab.
	 * @see ARKCfg#getEDirNewPass1
	 */
	public void setEDirNewPass1(String newEDirNewPass1) {
		this.eDirNewPass1 = newEDirNewPass1;
	}

	/**
	 * Gets the new password of the eDirectory login user after re-type.
	 *
	 * @return      A string containing the new password after re-type.
	 * 
	 * @see ARKCfg#setEDirNewPass2
	 */
	public String getEDirNewPass2() {
		return eDirNewPass2;
	}

	/**
	 * Sets the password for the Retype dialog in the Authentication tab for eDirectory.
	 *
	 * @param	newEDirNewPass2   The password(">>>>") in Retype dialog when we click 
	 * 									the "Apply" button in the Authentication tab.
	 * 
	 * @see ARKCfg#getEDirNewPass2
	 */
	public void setEDirNewPass2(String newEDirNewPass2) {
		this.eDirNewPass2 = newEDirNewPass2;
	}

	/**
	 * Gets the user name which is to be used by Archive and Restore to login to
	 * the database.
	 *
	 * @return      A string containing the user name.
	 * 
	 * @see ARKCfg#setDBUserName
	 */
	public String getDBUserName() {
		return dbUserName;
	}

	/**
	 * Sets the user name which is to be used by ARK to login to the database.
	 *
	 * @param	dbUserName  Login user name of the database.
	 * 
	 * @see ARKCfg#getDBUserName
	 */
	public void setDBUserName(String dbUserName) {
		this.dbUserName = dbUserName;
	}

	/**
	 * Gets the current password of the database login user.
	 *
	 * @return      A string containing the current password.
	 * 
	 * @see ARKCfg#setDBOldPass
	 */
	public String getDBOldPass() {
		return dbOldPass;
	}

	/**
	 * Sets the password for the Old dialog in the Authentication tab for the database.
	 *
	 * @param	newDBOldPass  The password(">>>>") in Old dialog when we click
	 * the "Apply" button in the Authentication tab.
	 * @see ARKCfg#getDBOldPass
	 */
	public void setDBOldPass(String newDBOldPass) {
		this.dbOldPass = newDBOldPass;
	}

	/**
	 * Gets the new password of the database login user.
	 *
	 * @return      A string containing the new password.
	 * 
	 * @see ARKCfg#setDBNewPass1
	 */
	public String getDBNewPass1() {
		return dbNewPass1;
	}

	/**
	 * Sets the password for the New dialog in the Authentication tab for the database.
	 *
	 * @param	newDBNewPass1   The password(">>>>") in New dialog when we click
	 * the "Apply" button in the Authentication tab.
	 * @see ARKCfg#getDBNewPass1
	 */
	public void setDBNewPass1(String newDBNewPass1) {
		this.dbNewPass1 = newDBNewPass1;
	}

	/**
	 * Gets the new password of the database login user after re-type.
	 *
	 * @return      A string containing the new password after re-type.
	 * 
	 * @see ARKCfg#setDBNewPass2
	 */
	public String getDBNewPass2() {
		return dbNewPass2;
	}

	/**
	 * Sets the password for the Retype dialog in the Authentication tab for the database.
	 *
	 * @param	newDBNewPass2   The password(">>>>") in Retype dialog when we click 
	 * 									the "Apply" button in the Authentication tab.
	 * 
	 * @see ARKCfg#getDBNewPass2
	 */
	public void setDBNewPass2(String newDBNewPass2) {
		this.dbNewPass2 = newDBNewPass2;
	}

	/**
	 * Gets the port of the database.
	 *
	 * @return      A string containing the database port.
	 * 
	 * @see ARKCfg#setDBPort
	 */
	public String getDBPort() {
		return dbPort;
	}

	/**
	 * Sets the port of the database.
	 *
	 * @param	dbPort  Port of the database.
	 * 
	 * @see ARKCfg#getDBPort
	 */
	public void setDBPort(String dbPort) {
		this.dbPort = dbPort;
	}

	/**
	 * Gets the eDirectory tree name which is to be used by ARK to login user.
	 *
	 * @return      A string containing the eDirectory tree name.
	 * 
	 * @see ARKCfg#setEDirTreeName
	 */
	public String getEDirTreeName() {
		return eDirTreeName;
	}

	/**
	 * Sets the eDirectory tree name which is to be used by ARK to login user.
	 *
	 * @param	eDirTreeName  eDirectory tree name.
	 * 
	 * @see ARKCfg#getEDirTreeName
	 */
	public void setEDirTreeName(String eDirTreeName) {
		this.eDirTreeName = eDirTreeName;
	}

	/**
	 * Gets the name of the volume where arcive and restore is done.
	 *
	 * @return      A string containing the volume name.
	 * 
	 * @see ARKCfg#setVolumeName
	 */
	public String getVolumeName() {
		return volumeName;
	}

	/**
	 * Sets the name of the volume where arcive and restore is done.
	 *
	 * @param	volName  Name of the volume where the archive and restore is
	 * done.
	 * 
	 * @see ARKCfg#getVolumeName
	 */
	public void setVolumeName(String volName) {
		// volName must not be null, because indexOf would throw NullPointerException.
		int index= volName.indexOf(".");
		if (index != -1) /* Need to strip off the domain name. */
			volName = volName.substring(0, index);
		this.volumeName = volName;
	}

	/**
	 * Gets the path to the location where arcive and restore is done.
	 *
	 * @return      A string containing the path.
	 * 
	 * @see ARKCfg#setPath
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Gets the volume and path of the location where arcive and restore is done.
	 *
	 * @return      A string containing the volume name followed by ":" and the path,
	 * or an empty string if no volume is set.
	 * 
	 * @see ARKCfg#setPath
	 */
	public String getArchiveVolumeAndPath() {
		StringBuffer sb = new StringBuffer();
		
		// With no volume the result is empty even if a path is set.
		if (volumeName != null && volumeName.length() > 0) {
			sb.append(volumeName);
			// A colon is added only when the volume lacks one, so "VOL1" and "VOL1:" both give
			// "VOL1:ARK/DATA" with path "ARK/DATA".
			if (volumeName.indexOf(":") == -1)
				sb.append(":");
			// The path is appended directly with no separator; a null or empty path leaves just
			// "VOL1:".
			if ((path != null) && path.length() > 0)
				sb.append(path);
		}
		return sb.toString();
	}

	/**
	 * Sets the path to the location where arcive and restore is done.
	 *
	 * @param	path  Path of the location where the archive and restore is
	 * done.
	 * 
	 * @see ARKCfg#getPath
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Gets the boolean value indicating whether to display a log file.
	 *
	 * @return      boolean value  indicating whether to display log file.
	 *							A true means displaying the log file, while 
	 *							a false means not.
	 * 
	 * @see ARKCfg#setDisplayLog
	 */
	public boolean getDisplayLog() {
		return displayLog;
	}

	/**
	 * Sets the boolean value indicating whether to display a log file.
	 *
	 * @param	dispLog  boolean indicating whether to display a log file.
	 * 
	 * @see ARKCfg#getDisplayLog
	 */
	public void setDisplayLog(boolean dispLog) {
		this.displayLog = dispLog;
	}

	/**
	 * Gets the boolean value indicating whether ARK is running.
	 *
	 * @return      boolean value  indicating whether ARK is running.
	 *							A true means ARK is running, while 
	 *							a false means not.
	 * 
	 * @see ARKCfg#setArkRunning
	 */
	public boolean getArkRunning () {
		return this.arkRunning;
	}

	/**
	 * Sets the boolean value indicating whether ARK is running.
	 *
	 * @param	arkRunning  boolean indicating whether ARK is running.
	 * 
	 * @see ARKCfg#getArkRunning
	 */
	public void setArkRunning(boolean arkRunning) {
		this.arkRunning = arkRunning;
	}

	/**
	 * Gets the boolean value indicating whether the authentication has been
	 * changed.
	 *
	 * @return      boolean value  indicating whether the authentication has been
	 *							changed.
	 *				A true means authentication has been changed, while
	 *				a false means not.
	 * 
	 * @see ARKCfg#setEDirAuthenticationChanged
	 */
	public boolean getEDirAuthenticationChanged() {
		return eDirAuthChanged;
	}

	/**
	 * Sets the boolean value indicating whether the authentication has been
	 * changed.
	 *
	 * @param	authenticationChanged  boolean indicating whether the authentication has been changed.
	 * 
	 * @see ARKCfg#getEDirAuthenticationChanged
	 */
	public void setEDirAuthenticationChanged(boolean authenticationChanged) {
		this.eDirAuthChanged = authenticationChanged;
	}

	/**
	 * Gets the boolean value indicating whether the authentication has been
	 * changed.
	 *
	 * @return      boolean value  indicating whether the authentication has been
	 *							changed.
	 *				A true means authentication has been changed, while
	 *				a false means not.
	 * 
	 * @see ARKCfg#setDBAuthenticationChanged
	 */
	public boolean getDBAuthenticationChanged() {
		return dbAuthChanged;
	}

	/**
	 * Sets the boolean value indicating whether the authentication has been
	 * changed.
	 *
	 * @param	authenticationChanged  boolean indicating whether the authentication has been changed.
	 * 
	 * @see ARKCfg#getDBAuthenticationChanged
	 */
	public void setDBAuthenticationChanged(boolean authenticationChanged) {
		this.dbAuthChanged = authenticationChanged;
	}
}
