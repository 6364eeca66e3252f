package com.novell.nss.admin;

/**
 * One row of the storage tables in the create and expand wizards: a device, a free space or a
 * pool, the sizes shown for it and whether the user chose it. The user object is the index of
 * the row's entry in the wizard's own list.
 */
public class NSSListData
{
	private String name;
	private String deviceName;
	private boolean useThis;
	private long totalSize;
	private long freeSize;
	private long usedSize;
	private long bookedSize;
	private int type;
	private Integer userObject;

	public NSSListData(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public void setUseThis(boolean useThis)
	{
		this.useThis = useThis;
	}

	public boolean getUseThis()
	{
		return useThis;
	}

	public void setTotalSize(long totalSize)
	{
		this.totalSize = totalSize;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public void setFreeSize(long freeSize)
	{
		this.freeSize = freeSize;
	}

	public long getFreeSize()
	{
		return freeSize;
	}

	public void setUsedSize(long usedSize)
	{
		this.usedSize = usedSize;
	}

	public long getUsedSize()
	{
		return usedSize;
	}

	public void setBookedSize(long bookedSize)
	{
		this.bookedSize = bookedSize;
	}

	public long getBookedSize()
	{
		return bookedSize;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public void setUserObject(Integer userObject)
	{
		this.userObject = userObject;
	}

	public Integer getUserObject()
	{
		return userObject;
	}
}
