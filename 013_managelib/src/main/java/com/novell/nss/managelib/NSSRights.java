/*
 * Holds one set of access rights as ten independent boolean flags, all false at first, plus an int
 * type tag that starts at UNDEFINED. Getter/setter pairs read and write each flag and the tag one
 * at a time, with no link between them. clone() builds a separate copy that carries every flag and
 * the tag.
 */
package com.novell.nss.managelib;

public class NSSRights implements Cloneable
{
	boolean supervisor = false;
	boolean read = false;
	boolean write = false;
	boolean create = false;
	boolean erase = false;
	boolean modify = false;
	boolean fileScan = false;
	boolean accessControl = false;
	boolean salvage = false;
	boolean secure = false;
	
	/**
	 * Meant to hold one of the constants declared below; setType accepts any int without checking
	 * it against them.
	 */
	private int type = -1;
	
	/**
	 * Only -1 lies outside the 0 to 5 range that the other constants use, so it marks a type that
	 * was never set.
	 */
	public static final int UNDEFINED = -1;
	public static final int DEFINED_TRUSTEE = 0;
	public static final int DEFINED_INHERITED = 1;
	public static final int DEFINED_EFFECTIVE = 2;
	public static final int DEFINED_VISIBILTY = 3;
	public static final int NEW_TRUSTEE = 4;
	public static final int DELETE_TRUSTEE = 5;

    public boolean isAccessControl()
    {
        return accessControl;
    }
    public void setAccessControl(boolean accessControl)
    {
        this.accessControl = accessControl;
    }
    public boolean isCreate()
    {
        return create;
    }
    public void setCreate(boolean create)
    {
        this.create = create;
    }
    public boolean isErase()
    {
        return erase;
    }
    public void setErase(boolean erase)
    {
        this.erase = erase;
    }
    public boolean isFileScan()
    {
        return fileScan;
    }
    public void setFileScan(boolean fileScan)
    {
        this.fileScan = fileScan;
    }
    public boolean isModify()
    {
        return modify;
    }
    public void setModify(boolean modify)
    {
        this.modify = modify;
    }
    public boolean isRead()
    {
        return read;
    }
    public void setRead(boolean read)
    {
        this.read = read;
    }
    public boolean isSalvage()
    {
        return salvage;
    }
    public void setSalvage(boolean salvage)
    {
        this.salvage = salvage;
    }
    public boolean isSecure()
    {
        return secure;
    }
    public void setSecure(boolean secure)
    {
        this.secure = secure;
    }
    public boolean isSupervisor()
    {
        return supervisor;
    }
    public void setSupervisor(boolean supervisor)
    {
        this.supervisor = supervisor;
    }
    public boolean isWrite()
    {
        return write;
    }
    public void setWrite(boolean write)
    {
        this.write = write;
    }
    
    public int getType()
    {
    	return type;
    }
    
    public void setType(int val)
    {
    	type = val;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	// Builds the copy through the constructor and setters, not super.clone(), so the declared
    	// CloneNotSupportedException is never thrown here. Callers must cast the returned Object
    	// back to NSSRights.
    	NSSRights cloneRights = new NSSRights();
    	cloneRights.setAccessControl(this.accessControl);
    	cloneRights.setCreate(this.create);
    	cloneRights.setErase(this.erase);
    	cloneRights.setFileScan(this.fileScan);
    	cloneRights.setModify(this.modify);
    	cloneRights.setRead(this.read);
    	cloneRights.setWrite(this.write);
    	cloneRights.setSalvage(this.salvage);
    	cloneRights.setSecure(this.secure);
    	cloneRights.setSupervisor(this.supervisor);
    	// The type tag is copied too, so a clone of a DEFINED_TRUSTEE object (0) also reports 0
    	// until setType changes it.
    	cloneRights.setType(this.type);
    	return cloneRights;
    }
}
