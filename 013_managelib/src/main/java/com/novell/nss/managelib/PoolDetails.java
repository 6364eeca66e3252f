/*
 * Holds one pool's discard and trim details: a name fixed at construction, two boolean flags that
 * start false, and text fields for trim status, last trim time, last trimmed bytes and
 * auto-discard, which stay null until their setters run. Instances sort by pool name.
 */
package com.novell.nss.managelib;

public class PoolDetails implements Comparable<PoolDetails> {
	
	private String poolName = null;
	private boolean adEnabledMedia = false;
	private boolean discardSupported = false;
	private String status = null;
	private String lastTrimmedTime = null;
	private String lastTrimmedByte = null;
	private String autoDiscard = null;

	public PoolDetails(String poolName) {
		this.poolName = poolName;
		return;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public boolean isAdEnabledMedia() {
		return adEnabledMedia;
	}

	public void setAdEnabledMedia(boolean adEnabledMedia) {
		this.adEnabledMedia = adEnabledMedia;
	}

	public boolean getDiscardSupported() {
		return discardSupported;
	}

	public void setDiscardSupported(boolean discardSupported) {
		this.discardSupported = discardSupported;
	}

	public String getFstrimStatus() {
		return status;
	}
	
	public void setFstrimStatus(String status) {
		this.status = status;
	}

	public String getLastTrimmedTime() {
		return lastTrimmedTime;
	}
	
	public void setLastTrimmedTime(String lastTrimmedTime) {
		this.lastTrimmedTime = lastTrimmedTime;
	}

	public String getLastTrimmedBytes() {
		return lastTrimmedByte;
	}
	
	public void setLastTrimmedBytes(String lastTrimmedByte) {
		this.lastTrimmedByte = lastTrimmedByte;
	}

	/**
	 * Orders by case-sensitive String comparison of pool names, so "POOL1" sorts before "pool1". A
	 * null name on either side throws NullPointerException.
	 */
	public int compareTo ( PoolDetails pool )	{
		return this.poolName.compareTo(pool.poolName);
	}

	public String getAutoDiscard() {
		return autoDiscard;
	}

	public void setAutoDiscard(String autoDiscard) {
		this.autoDiscard = autoDiscard;
	}
}
