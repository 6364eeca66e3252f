package com.novell.nss.managelib;

public class NSSDeviceFree extends NSSDevice 
{
    //  Declaring variable
    private long usedSize = 0;
    private String freespaceID = "0";
    private long unitSize = 512;
    private long offset = 0;
    private boolean disableThis = false;
    private boolean useThis = false;   
    private String deviceName = null;
 
    //  Creates a new instance of DeviceFree
    public NSSDeviceFree(String id) 
    {
        super(id);
    }
    
    // Sets up Device Name
    public void setDeviceName(String aDeviceName)
    {
        deviceName = aDeviceName;
    }
    
    //  Gets Device Name
    public String getDeviceName()
    {
        return deviceName;
    }
    
    //  Sets Used Size (Bytes)
    public void setUsedSizeInBytes(long usedSize) 
    {
        this.usedSize = usedSize;
    }
    
   //  Gets Used Size (Bytes)
    public long getUsedSizeInBytes() 
    {
        return usedSize;
    }
    
    //  Sets Used Size (MB)
    public void setUsedSizeInMB(long usedSize) 
    {
        this.usedSize = usedSize * (1024 * 1024);
    }
    
    //  Gets Used Size (MB)
    public long getUsedSizeInMB() 
    {
        return usedSize / (1024 * 1024);
    }
    
    //  Gets Free Space ID
    public String getFreeSpaceID() 
    {
        return freespaceID;
    }
    
    //  Sets Free Space ID
    public void setFreeSpaceID(String freespaceID) 
    {
        this.freespaceID = freespaceID;
    }
    
    //  Gets Unit Size
    public long getUnitSize() 
    {
        return unitSize;
    }
    
    // Sets up Unit Size
    public void setUnitSize(long unitSize) 
    {
        this.unitSize = unitSize;
    }
    
    // getOffset
    public long getOffset() 
    {
        return offset;
    }
    
    //  Set Offset
    public void setOffset(long offset) 
    {
        this.offset = offset;
    }
    
    // Set Disable This
    public void setDisableThis(boolean aDisableThis) 
    {
        this.disableThis = aDisableThis;
    }

    //  get Disable This
    public boolean getDisableThis() 
    {
        return disableThis;
    }
    
    //  Sets Use This
    public void setUseThis(boolean aUseThis)
    {
        this.useThis = aUseThis;
    } 

    //  Gets Use This
    public boolean getUseThis()
    {
        return useThis;
    } 
    
}
