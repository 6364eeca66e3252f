/*
 * Holds the four string properties of a junction, each set and read on its own, with no checks or
 * links between them.
 */
package com.novell.nss.managelib;

/**
 *   This class represents a junction on an NSS volume.
 */
public class NSSJunction
{
	/**
	 * All four fields start null, and the getters return them unchanged, so callers must handle
	 * null for any property never set.
	 */
	private String name						= null;
	private String targetVolume				= null;
	private String junctionDirectory		= null;
	private String targetServer				= null;

	public NSSJunction()
	{
	}

	public String getName()
	{
		return (name);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTargetVolume()
	{
		return (targetVolume);
	}

	public void setTargetVolume(String targetVolume)
	{
		this.targetVolume = targetVolume;
	}

	public String getJunctionDirectory()
	{
		return (junctionDirectory);
	}

	public void setJunctionDirectory(String junctionDirectory)
	{
		this.junctionDirectory = junctionDirectory;
	}

	public String getTargetServer()
	{
		return (targetServer);
	}

	public void setTargetServer(String targetServer)
	{
		this.targetServer = targetServer;
	}
}
