/*
 * Carries one user's quota restriction on a volume: names, GUID, quota, used size and an unlimited
 * flag, with available space derived from them.
 */
package com.novell.nss.managelib;

public class NSSUserRestriction implements Cloneable
{
	private String volumeName;
	private String userName;
	private String guid;
	private long quota;
	/**
	 * When true, quota is ignored by getAvailableSize.
	 */
	private boolean unlimitedQuota = false;
	private long usedSize = 0;

	public String getVolumeName()
	{
		return volumeName;
	}

	public void setVolumeName(String volumeName)
	{
		this.volumeName = volumeName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getGUID()
	{
		return guid;
	}

	public void setGUID(String guid)
	{
		this.guid = guid;
	}

	public long getQuota()
	{
		return quota;
	}

	public void setQuota(long quota)
	{
		this.quota = quota;
	}

	public long getUsedSize()
	{
		return usedSize;
	}

	public void setUsedSize(long usedSize)
	{
		this.usedSize = usedSize;
	}

	/**
	 * Returns 0 for an unlimited quota, not a large number; otherwise quota minus used, e.g. 100 -
	 * 30 = 70, negative when usage exceeds quota.
	 */
	public long getAvailableSize()
	{
		if (unlimitedQuota == true)
			return (0);
		else return (this.quota - this.usedSize);
	}

	public boolean getUnlimitedQuota()
	{
		return unlimitedQuota;
	}

	public void setUnlimitedQuota(boolean unlimitedQuota)
	{
		this.unlimitedQuota = unlimitedQuota;
	}

}
