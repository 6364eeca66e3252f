package com.novell.nss.pluginClient;

/**
 * One block read from a management file: the status of the read (READ_OK, READ_EOF or
 * READ_ERROR of AdminPluginClient) and the bytes that came back.
 */
public class NSSReadPackage
{
	private int retCode;
	private byte[] buffer;

	public NSSReadPackage(long retCode, byte[] buffer)
	{
		this.retCode = (int) retCode;
		this.buffer = buffer;
	}

	public int getRetCode()
	{
		return retCode;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}
}
