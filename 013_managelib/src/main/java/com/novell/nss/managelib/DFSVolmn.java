/*
 * Holds the choices a user makes for a DFS volume operation: the action, the original volume, the
 * new name, the location and split path, the start schedule, a comment and a purge flag. It turns
 * those choices into the strings and the server connection that the operation needs. The start
 * schedule is kept in three pieces: startNow, startCalendar for the date and startTime for the
 * clock text. getOperationStartTime joins those pieces into a compact timestamp, or into the
 * literal NOW. The connection to the target server is cached in newSelectServer.
 * getNewSelectServer fills it on demand and reuses the session's own server when the location
 * names that server, and setNewLocation drops the cache when it no longer matches.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class DFSVolmn
{
   
	/**
	 * Each constructor builds this from localized strings. With a ':' separator and a "PM" string
	 * it reads "20:00 (8:00PM)". It also seeds startTime, whose text getOperationStartTime later
	 * splits around a ':'.
	 */
	public String defaultStartTime = null;
	/**
	 * Literal returned in place of a timestamp when the operation should run immediately.
	 */
	private final String nowTimeString = "NOW";
    
	/**
	 * Start date, null until it is set. While it is null, getStartDate falls back to the current
	 * date, and getOperationStartTime yields NOW.
	 */
	private Calendar startCalendar;
    private String startDateTime;
    private String newVolumeName;
    private String newLocation;
    private String newSplitPath;
    private String dfsAction;
    private NSSLogicalVolume origVolume;
    private String startTime;
    private boolean startNow;
    private String comment;
    /**
     * Connection to the server named by newLocation, cached by getNewSelectServer. It may be the
     * session's own SelectServer rather than a separate connection.
     */
    private SelectServer newSelectServer;
    private boolean immediatePurge;
    private NSSSession nssSession;
    
    /**
     * Starts with run-now and immediate purge switched on and with the default start time. Every
     * other setting is null. The session is kept for localized strings and for server lookups.
     */
    public DFSVolmn(NSSSession nssSession, NSSLogicalVolume origVolume)
    {
        super();
        
        defaultStartTime = "20" + NSS.getString(nssSession, "timeSeparator") + "00" + " (" + "8" + NSS.getString(nssSession, "timeSeparator") + "00" + NSS.getString(nssSession, "PMString") + ")";
        startCalendar = null;
        startNow = true;
        startTime = defaultStartTime;
        startDateTime = null;
        newLocation = null;
        newVolumeName = null;
        this.origVolume = origVolume;
        dfsAction = null;
        newSelectServer = null;
        comment = null;
        immediatePurge = true;
        this.nssSession = nssSession;      
    }

    /**
     * Uses the same defaults as the two-argument constructor but has no original volume, so
     * getOriginalVolumeName returns null until setOriginalVolume is called.
     */
    public DFSVolmn(NSSSession nssSession)
    {
        super();
        defaultStartTime = "20" + NSS.getString(nssSession, "timeSeparator") + "00" + " (" + "8" + NSS.getString(nssSession, "timeSeparator") + "00" + NSS.getString(nssSession, "PMString") + ")";
        startCalendar = null;
        startNow = true;
        startTime = defaultStartTime;
        startDateTime = null;
        newLocation = null;
        newVolumeName = null;
        origVolume = null;
        dfsAction = null;
        newSelectServer = null;
        comment = null;
        immediatePurge = true;
        this.nssSession = nssSession;
       
    }

    //  Gets DFS Operation
    public String getDFSAction()
    {
        return dfsAction;
    }
    //  Sets DFS Operation
    public void setDFSAction(String aDFSAction)
    {
        this.dfsAction = aDFSAction;
    }

    //  Gets The Start Calendar
    public Calendar getStartCalendar()
    {
        return startCalendar;
    }

    //  Gets The Start Date Time
    public String getStartDateTime()
    {
        if (startDateTime == null)
        {
            // Lazily defaults to the current moment in generalized time form and caches it, so
            // later calls return that same value even as time passes.
            startDateTime = NSS.getGeneralizedTimeString(Calendar.getInstance());
        }
        return startDateTime;
    }

    //  Sets The Start Date Time
    public void setStartDateTime(String aStartDateTime)
    {
        startDateTime = aStartDateTime;
    }

    //  Sets The Start Calendar
    public void setStartCalendar(Calendar aStartCalendar)
    {
        startCalendar = aStartCalendar;
    }

    //  Sets The Start Date
    public void setStartCalendar(String startDate)
    {
        // Parses with the default-locale date style. A null, empty or unparseable string leaves
        // starDate null, so the calendar below stays at the current time.
        DateFormat df = DateFormat.getDateInstance();
        Date starDate = null;
        if (startDate != null && startDate.length() > 0)
        {
            try
            {
                starDate = df.parse(startDate);
            }
            catch (ParseException pe)
            {
                pe.printStackTrace();
            }
        }
        Calendar cal = Calendar.getInstance();
        if (starDate != null)
        {
            cal.setTime(starDate);
        }
        startCalendar = cal;
        getStartDate();
    }
    
    //  Gets The Start Now flag
    public boolean getStartNow()
    {
        return startNow;
    }
    //  Sets The Start Now
    public void setStartNow(boolean aStartNow)
    {
        this.startNow = aStartNow;
    }

    //  Gets The Operation Start Time
    public String getOperationStartTime()
    {
        StringBuffer operationStartTime = new StringBuffer();
        String PMString = null;
        if (startNow)
        {
            operationStartTime.append(nowTimeString);
        }
        else
        {
            if (startCalendar != null)
            {
                int year = startCalendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so one is added to give 01 through 12.
                int monthInt = startCalendar.get(Calendar.MONTH) + 1;
                int dayInt = startCalendar.get(Calendar.DAY_OF_MONTH);
                int startColon = 0;
                // startTime must hold a ':' followed by at least two characters, or the substring
                // calls throw. For example, "8:30" gives the hour "08" and the minute "30".
                startColon = startTime.indexOf(':', 0);
                String hourString = startTime.substring(0, startColon);
                if (hourString.length() < 2)
                {
                    hourString = "0" + hourString;
                }
                String minuteString = startTime.substring(startColon + 1, startColon + 3);
                PMString = "00"; 

                operationStartTime.append(String.valueOf(year));
                if (monthInt < 10)
                {
                    operationStartTime.append("0" + String.valueOf(monthInt));
                }
                else
                {
                    operationStartTime.append(String.valueOf(monthInt));
                }
                if (dayInt < 10)
                {
                    operationStartTime.append("0" + String.valueOf(dayInt));
                }
                else
                {
                    operationStartTime.append(String.valueOf(dayInt));
                }
                // The result is the year, a two-digit month, a two-digit day, the hour, the minute
                // and a fixed "00". Month index 2, day 5 and "8:30" give the year followed by
                // "0305083000".
                operationStartTime.append(String.valueOf(hourString) + String.valueOf(minuteString) + String.valueOf(PMString));
               
            }
        }
        // The buffer is still empty only when startNow is false and no start calendar is set, so
        // the operation falls back to NOW.
        if (operationStartTime.length() <= 0)
        {
            operationStartTime.append(nowTimeString);
        }
        
        return operationStartTime.toString();
    }

    //  Gets The Operation Start Date Time
    public String getOperationStartDateTime()
    {
        // Unlike getStartDateTime, this returns the raw field, which stays null if no start date
        // time was ever set or read.
        if (startNow)
        {
            return nowTimeString;
        }
        else
        {
            return startDateTime;
        }

    }
    
    //  Gets The Operation Start Date
    public String getStartDate()
    {
        String startDate = null;
        if (startCalendar != null)
        {
            Date date = startCalendar.getTime();
            // Uses the long date style of the default locale. Without a calendar, the current date
            // from NSS is used instead.
            DateFormat df1 = DateFormat.getDateInstance(DateFormat.LONG);
            startDate = df1.format(date);
        }
        else
        {
            startDate = NSS.getCurrentDate();
        }
        
        
        return startDate;
    }
    //  Gets The Operation Start Time
    public String getStartTime()
    {
        return startTime;
    }

    //  Sets The Operation Start Time
    public void setStartTime(String aStartTime)
    {
        this.startTime = aStartTime;
    }

    //  Gets The New Volume Name
    public String getNewVolumeName()
    {
        return newVolumeName;
    }
    
    //  Sets The New Volume Name
    public void setNewVolumeName(String newVolumeName)
    {
        this.newVolumeName = newVolumeName;
    }
    
    //  Gets The New Location
    public String getNewLocation()
    {
        return newLocation;
    }
    
    //  Sets The New Location
    public void setNewLocation(HttpServletRequest aReq, String newLocation)
    {
        // Changing the location drops any cached connection that no longer matches it. The request
        // argument is not used.
        this.newLocation = newLocation;
        clearNewSelectServer();
    }
    
    //  Clears The New Select Server
    public void clearNewSelectServer()
    {
        // Keeps the cached server only when the location is null or names the session's current
        // server, and the cache is the session's own SelectServer. Otherwise it cleans up the
        // cache's manager and clears the cache, so the next getNewSelectServer call reconnects.
        if (newSelectServer != null)
        {
            String currentServer = nssSession.getServer();
            if (newLocation != null && !newLocation.equalsIgnoreCase(currentServer))
            {
                newSelectServer.getManager().cleanup();
                newSelectServer = null;
            }
            else if (newSelectServer != nssSession.getSelectServer())
            {
                newSelectServer.getManager().cleanup();
                newSelectServer = null;
            }
        }
    }
    
    //  Gets The New Select Server
    public SelectServer getNewSelectServer(HttpServletRequest aReq)
    {
        // Returns the cache first. Next, it reuses the session's own SelectServer when the
        // location matches that server's name, ignoring case. Otherwise it opens a new connection.
        // With a null location and no cache, it returns null.
        if (newSelectServer != null)
        {
            return newSelectServer;
        }
        else
        {
            String currentServer = nssSession.getServer();
            if (newLocation != null && newLocation.equalsIgnoreCase(currentServer))
            {
                newSelectServer = nssSession.getSelectServer();
                return newSelectServer;
            }
        }
        if (newLocation != null)
        {
            connectToNewLocation(aReq);
        }
        return newSelectServer;
    }
    
    //  Connect To The New Location
    public void connectToNewLocation(HttpServletRequest aReq)
    {
        // On either a client or an NSS failure the field is reset to null, so callers detect a
        // failed connection by a null result rather than by an exception.
        newSelectServer = new SelectServer(nssSession);
        try
        
        {
            newSelectServer.connectToServer(aReq, newLocation, false);
        }
        catch (NSSClientException pe)
        {
            newSelectServer = null;
        }
        catch (NSSException ne)
        {
            newSelectServer = null;

        }
    }
    
    //  Gets The Split Path
    public String getSplitPath()
    {
        
        return newSplitPath;
    }

    //  Sets The Split Path
    public void setSplitPath(String aNewSplitPath)
    {
        newSplitPath = aNewSplitPath;
    }

    //  Gets The Original Volume Name
    public String getOriginalVolumeName()
    {
        if (origVolume != null)
        {
            return origVolume.getVolumeName();
        }
        return null;
    }
    
    public NSSLogicalVolume getOriginalVolume()
    {
        return origVolume;
    }

    //  Sets The Original Volume
    public void setOriginalVolume(NSSLogicalVolume aOrigVolume)
    {
        this.origVolume = aOrigVolume;
    }

    //  Gets The Comment
    public String getComment()
    {
        // Never returns null: an unset comment comes back as an empty string.
        String returnString = null;
        returnString = comment;
        if (returnString == null)
        {
            returnString = "";
        }
        return returnString;
    }
    //  Sets The Comment
    public void setComment(String aComment)
    {
        this.comment = aComment;
    }
    
    //  Gets The Immediate Purge
    public boolean getImmediatePurge()
    {
        return immediatePurge;
    }
    
    //  Sets The Immediate Purge
    public void setImmediatePurge(boolean aImmediatePurge)
    {
        this.immediatePurge = aImmediatePurge;
    }
}
