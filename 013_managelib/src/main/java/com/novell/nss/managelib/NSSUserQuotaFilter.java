package com.novell.nss.managelib;

/**
 * Paging state for user quota queries. It records the GUID to start from, the number of entries
 * per request (5000 by default), and the select-all and user-file flags.
 */
public class NSSUserQuotaFilter
{
    /* The GUID a user quota query starts from: all zeros, with dashes. */
    public static final String INITIAL_QUOTA_GUID = "00000000-0000-0000-00-00-000000000000";
    public static final int DEFAULT_QUOTA_NUM_ENTRIES = 5000;
    
    private String previousGUID;

    private String lastGUID;
    
    private int numEntries;
    private boolean selectAll;
    private boolean userFileSupport;
       
    
    
    
    
    
    
    public NSSUserQuotaFilter()
    {
        lastGUID = INITIAL_QUOTA_GUID;
        previousGUID = lastGUID;
        selectAll = false;
        userFileSupport = true;
        numEntries = DEFAULT_QUOTA_NUM_ENTRIES;
    }


    public boolean getUserFileSupport()
    {
      return userFileSupport;
    }
    public void setUserFileSupport(boolean val)
    {
      this.userFileSupport = val;
    }
    
    
    
    public boolean getSelectAll()
    {
        return selectAll;
    }
    public void setSelectAll(boolean selectAll)
    {
        this.selectAll = selectAll;
    }


    
    public void setNumEntries(int numEntries)
    {
    	this.numEntries = numEntries;
    }
    public int getNumEntries()
    {
    	return numEntries;
    }
    
    
    
    
    /* The last GUID seen is the starting point of the next query. The GUID seen before it is
     * tracked as well, so that resetLastGUID() can go back to it. */
    public void resetLastGUID()
    {
    	lastGUID = previousGUID;
    }
    public void setLastGUID(String val)
    {
    	if(val != null)
    	{
    	  // previousGUID moves forward only when the new value differs, ignoring case. Setting the
    	  // same GUID twice therefore keeps the earlier one for resetLastGUID.
    	  if(!lastGUID.equalsIgnoreCase(val))
    	  {
    		previousGUID = lastGUID;
    	  }
    	  lastGUID = val;
    	}
    	else
    	{
    		// A null value restarts paging from the initial GUID but leaves previousGUID as it
    		// was.
    		lastGUID = INITIAL_QUOTA_GUID;
    	}
    }
    public String getLastGUID()
    {
        return lastGUID;
    }
}
