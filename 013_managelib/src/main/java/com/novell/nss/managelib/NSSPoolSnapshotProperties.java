package com.novell.nss.managelib;

/**
 * Class NssPoolSnapshotProperties contains properties of an NSS pool snapshot
 * object.
 *
 *
 */

public class NSSPoolSnapshotProperties {
	private String snapshotName;

	private String poolName;
	private String storedOnName;

	private String snapshotSize;
	private String poolSize;
	private String snapshotState;

	// following are set by setter methods
	private String creationDate;
        private long creationUTC;

	private NSSSession nssSession = null;
	private NSS nss;

	/**
	 * NssPoolSnapshotProperties constructor
	 */
	public NSSPoolSnapshotProperties (NSSSession nssSession) {
		this.nssSession = nssSession;
		// Each object gets its own NSS instance for size formatting, while state and date text
		// come from static NSS calls.
		nss = new NSS(nssSession);
	}


	/**
	 * Get the snapshot name.
	 * @return Returns the snapshot name.
	 */
	public String getSnapshotName() {
		return snapshotName;
	}

	/**
	 * Set the snapshot name.
	 * @param snapshotName The snapshot name to set.
	 */
	public void setSnapshotName(String snapshotName) {
		this.snapshotName = snapshotName;
	}

	/**
	 * Get the pool name.
	 * @return Returns the pool name.
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * Set the pool name.
	 * @param poolName The pool name to set.
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * Get the store on name.
	 * @return Returns the storeOnName.
	 */
	public String getStoredOnName() {
		return storedOnName;
	}

	/**
	 * Set the store on name.
	 * @param storedOnName The storeOnName to set.
	 */
	public void setStoredOnName(String storedOnName) {
		this.storedOnName = storedOnName;
	}

	/**
	 * Get the snapshot state.
	 * @return Returns the snapshot state.
	 */
	public String getSnapshotState() {
		return snapshotState;
	}

	/**
	 * Set the snapshot state.
	 * @param state The state attribute reported by the server.
	 */
	public void setSnapshotState(String state) {

		// Maps the server's state to a localized label, ignoring case, and "Active" and "Mounted"
		// both show as active. A null state uses the "PoolStateUnknown" key, while any other
		// unmatched text uses "StateUnknown".
		if (state == null) {
			snapshotState = NSS.getString(nssSession, "PoolStateUnknown");
		} else if(state.equalsIgnoreCase("Active") || state.equalsIgnoreCase("Mounted")) {
			snapshotState = NSS.getString(nssSession, "StateActive");
		} else if(state.equalsIgnoreCase("Deactive")) {
			snapshotState = NSS.getString(nssSession, "StateDeactive");
		} else if(state.equalsIgnoreCase("Maintenance")) {
			snapshotState = NSS.getString(nssSession, "StateMaintenance");
		} else {
			snapshotState = NSS.getString(nssSession, "StateUnknown");
		}
	}

	/**
	 * Get the snapshot creation date for display on GUI
	 * @return Returns the snapshot creation date.
	 */
	public String getSnapshotCreation() {
		return creationDate;
	}

	/**
	 * Set the snapshot creation date.
	 * @param date The date when snapshot is created
	 */
	public void setSnapshotCreation(String date) throws NSSException {
		// A null date is treated as "0" for both the display text and the numeric value.
		if (date == null) {
			date = "0";
		}

		// Convert the date into a readable format for display
		creationDate = NSS.changeToDateFormat (nssSession, date, false);

		try {
			creationUTC = Long.parseLong(date);
		} catch (NumberFormatException e) {
			throw new NSSException(21702);
		}
	}

        /**
         * Get the snapshot creation date in UTC.
         * @return Returns the snapshot creation date in UTC.
         */
        public long getSnapshotCreationUTC() {
                // Stays 0 until setSnapshotCreation parses a date successfully.
                return creationUTC;
        }


	/**
	 * Get the pool size.
	 * @return Returns the pool size for display.
	 */
	public String getPoolSpace() {
		return poolSize;
	}

	/**
	 * Set the pool size.
	 * @param size The pool size in bytes.
	 */
	public void setPoolSpace(String size) {
		// A null size is formatted as "0". The string is passed on unparsed, so it is expected to
		// hold a byte count.
		if (size == null)
			size = "0";

		poolSize = nss.getSizeString(nssSession, size, NSS.getString(nssSession, "byteString"));
	}

	/**
	 * Get the snapshot size.
	 * @return Returns the snapshot size for display.
	 */
	public String getSnapshotSpace() {
		return snapshotSize;
	}

	/**
	 * Set the snapshot size.
	 * @param size The snapshot size in bytes.
	 */
	public void setSnapshotSpace(String size) {
		if (size == null)
			size = "0";

		snapshotSize = nss.getSizeString(nssSession, size, NSS.getString(nssSession, "byteString"));
	}
}
