package com.novell.nss.managelib;

public class DFSVolmnJob
{
    //  Declaring variable
    private String id = null;
    private String name = null;
    private String type = null;
    private String time = null;
    private String state = null;
    private String percentComplete = null;
    private String comment = null;
    private String skippedFiles = null;
    private String totalFiles = null;
    private NSSSession nssSession;

    //  Creates a new instance of DFSVolmnJob
    public DFSVolmnJob(NSSSession nssSession)
    {
        this.nssSession = nssSession;
    }

    //  Gets job ID
    public String getJobID()
    {
        return id;
    }

    //  Sets job ID
    public void setJobID(String id)
    {
        this.id = id;
    }
    //  Gets job name
    public String getJobName()
    {
        return name;
    }

    //  Sets job name
    public void setJobName(String name)
    {
        this.name = name;
    }

    //  Gets job type
    public String getJobType()
    {
        return type;
    }

    //  Sets job type
    public void setJobType(String type)
    {
        this.type = type;
    }

    //  Gets job state
    public String getJobState()
    {
        return state;
    }

    //  Sets job state
    public void setJobState(String state)
    {
        this.state = state;
    }

    //  Gets job Total Files
    public String getJobTotalFiles()
    {
        return totalFiles;
    }

    //  Sets job Total Files
    public void setJobTotalFiles(String totalFiles)
    {
        this.totalFiles = totalFiles;
    }
    
    //  Gets job Time
    public String getJobTime()
    {
        if (time == null)
        {
            time = "0";
        }
        String tempNow = null;
        if (!time.equalsIgnoreCase("NOW") && !time.equalsIgnoreCase("0"))
        {
            tempNow = NSS.changeToDateFormat(nssSession, time, 3, 3, false);
        }
        else
        {
            tempNow = NSS.getCurrentDateTime(3, 3);
        }

        return tempNow;
       
    }

    //  Sets job Time
    public void setJobTime(String time)
    {
        this.time = time;
    }

    //  Gets job Percent Complete
    public String getJobPercentComplete()
    {
        return percentComplete;
    }

    //  Sets job Percent Complete
    public void setJobPercentComplete(String percentComplete)
    {
        this.percentComplete = percentComplete;
    }

    //  Gets job comment
    public String getJobComment()
    {
        return comment;
    }

    //  Sets job comment
    public void setJobComment(String comment)
    {
        this.comment = comment;
    }

    //  Gets job Skipped Files
    public String getJobSkippedFiles()
    {
        return skippedFiles;
    }

    //  Sets job Skipped Files
    public void setJobSkippedFiles(String skippedFiles)
    {
        this.skippedFiles = skippedFiles;
    }
  
}
