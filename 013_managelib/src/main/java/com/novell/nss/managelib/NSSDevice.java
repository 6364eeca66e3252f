package com.novell.nss.managelib;

public class NSSDevice
{
    //  Declaring variable
    private String id = "0";
    private long size = 0;
    private String name = null;
    private boolean shared = false;
    private boolean mirrored = false;
    private boolean isRAID = false;

    //  Creates a new instance of Device
    public NSSDevice(String id)
    {
        this.id = id;
    }

    //  Gets ID
    public String getID()
    {
        return id;
    }

    // size
    //  getSizeInBytes
    public long getSizeInBytes()
    {
        return size;
    }

    // SetUp Size (bytes)
    public void setSizeInBytes(long aSize)
    {
        this.size = aSize;
    }

    //  getSizeInMB
    public long getSizeInMB()
    {
        return size / (1024 * 1024);
    }

    // SetUp Size (MB)
    public void setSizeInMB(long mb)
    {
        this.size = mb * (1024 * 1024);
    }

    // Gets Name
    public String getName()
    {
        return name;
    }
    
    // SetUp Name 
    public void setName(String name)
    {
        this.name = name;
    }

    // getShared
    public boolean getShared()
    {
        return shared;
    }

    // Sets up Shared
    public void setShared(boolean aShared)
    {
        this.shared = aShared;
    }

    // getMirrored
    public boolean getMirrored()
    {
        return mirrored;
    }

    // SetUp Mirrored
    public void setMirrored(boolean isMirrored)
    {
        this.mirrored = isMirrored;
    }

    // Gets in RAID
    public boolean getRAID() 
    {
        return isRAID;
    }
    
    // Sets up in RAID
    public void setRAID(boolean isRAID) 
    {
        this.isRAID = isRAID;
    }
    
    //Print Dev attributes
    public void printInfo()
    {
        System.out.println("Device id = " + this.id);
        System.out.println("       size: " + this.size);
        System.out.println("       name: " + this.name);
        System.out.println("       shared: " + this.shared);
        System.out.println("       mirrored: " + this.mirrored);
        System.out.println("       isRAID: " + this.isRAID);
    }
}
