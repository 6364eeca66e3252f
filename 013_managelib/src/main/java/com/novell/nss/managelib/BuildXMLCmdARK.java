/*
 * Runs the ARK management exchange with an NSS server. Each public method assembles a request as a
 * string of nested elements whose names come from NSS.getXMLTag, and sends it with
 * XMLWriteThenRead on NSSServer.ARK_MANAGE_CMD. It then passes the expected reply wrapper to
 * XMLCheckTagAndResult and walks the children into ARKJob, ARKLog, ARKCfg or ARKCfgJob objects,
 * strings, or a raw element. Both tag bundles sit in static fields that the constructor fills, so
 * an instance must exist before any method runs. NSSSession carries state between calls: queryLog
 * stores and reuses a paging cookie, and getCfgInformation stores the ARKCfg that
 * saveCfgInformation's basic view reads.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

/*
 * This class is used to build XML archive requests for ARK, send to the NSS
 * server, and parse the returned XML response.
 */
public class BuildXMLCmdARK extends BuildNSSManageCmd {
    /**
     * Attribute name that getCfgInformationXML puts on the getInfo element; FULL and SIMPLE below
     * are the only two values it writes there.
     */
    private static final String ATR_TYPE    = "type";
    /**
     * Sent as the type attribute value when getCfgInformation is called with simpleView false.
     */
    public static final String  FULL        = "full";
    /**
     * Sent as the type attribute value when simpleView is true.
     */
    public static final String  SIMPLE      = "simple";

    /**
     * Static, so every instance shares one copy and each constructor call reassigns it; here it
     * serves the view-name comparisons, the fixed default job name and the add and modify job
     * status values.
     */
    private static ResourceBundle xmlTagRes = null;
    /**
     * Bundle for nearly every tag lookup in requests and replies; also static and shared, so all
     * instance methods depend on some constructor having run first.
     */
    private static ResourceBundle arkXMLTagRes = null;

    
    /**
     * Fills both shared static fields, so the instance methods, which all read arkXMLTagRes, only
     * work after at least one instance has been constructed.
     */
    public BuildXMLCmdARK() {
        xmlTagRes = NSS.setUpGadgetResourceBundle();
        arkXMLTagRes = NSS.setUpARKResourceBundle();
    }
    
    /**
     * Gets an ArrayList of ARKJob objects with job control information.
     * 
     * @param session The NSS.getSession session.
     * @param server The NSS.getServer server.
     * @return ArrayList with ARKJob objects
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     * @see com.novell.nss.managelib.ARKJob
     */
    public ArrayList getJobControlInfo(NSSSession session, NSSServer server) throws NSSClientException, NSSException {
        
        // getJobInfo ends up holding the GETJOBINFO element of the reply, which
        // parseJobControlInfoReply walks once the network part has finished.
        NSSXMLElement getJobInfo = null;
        NSSXMLElement jobControl = null;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;

        // Request is three empty nested elements, ARCHIVEADMINREQUEST > JOBCONTROL > GETJOBINFO,
        // closed in reverse order; no job name is sent, so the reply is not filtered by job.
        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETJOBINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETJOBINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();
        
        try {
		    // One round trip: the request string goes out on the ARK management command and the
		    // parsed reply comes back as the root that the lookups below search.
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            // jobControl tag
            xmlTagString = NSS.getXMLTag("TAG_JOBCONTROL",arkXMLTagRes);
            // The reply is checked level by level, JOBCONTROL first and then GETJOBINFO inside it,
            // so the inner lookup only runs on an element that has already gone through the outer
            // check.
            jobControl = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,jobControl);
            
            xmlTagString = NSS.getXMLTag("TAG_GETJOBINFO",arkXMLTagRes);
            getJobInfo = jobControl.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,getJobInfo);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }

        // Parsing sits outside the try; parseJobControlInfoReply declares no checked exceptions
        // and drops malformed job entries itself instead of throwing.
        ArrayList returnList = parseJobControlInfoReply(session, getJobInfo);
        
        return returnList;
        
        
    }   
    
    /*
     * Parses the reply from the NSS server for a return getJobInfoList().
     * @param session          The NSS.getSession session.
     * @param getJobInfo       XML reply from NSS Server.
     * @return                 ArrayList with ARKJob objects.
     * @see com.novell.nss.managelib.ARKJob
     */
    public ArrayList parseJobControlInfoReply(NSSSession session, NSSXMLElement getJobInfo)
    {
        
        // Holds each direct child of getJobInfo in turn; only children named TAG_JOB are parsed,
        // any other child is passed over without error.
        NSSXMLElement getTag = null;

        // ================ TagLists for job information =================================
        NSSXMLTagList getTags[] = new NSSXMLTagList[7];
        // Each index variable ties a slot in getTags to the key it was built from, and the reads
        // further down use the same index; a new field needs both a larger array and a new index.
        int jobNameIndex = 0;
        getTags[jobNameIndex] = new NSSXMLTagList("TAG_NAME",arkXMLTagRes,4);
        int jobLastStartDate = 1;
        getTags[jobLastStartDate] = new NSSXMLTagList("TAG_LASTSTARTDATE",arkXMLTagRes,1);
        int jobNextStartDate = 2;
        getTags[jobNextStartDate] = new NSSXMLTagList("TAG_NEXTSTARTDATE",arkXMLTagRes,1);
        int jobSrcServer = 3;
        getTags[jobSrcServer] = new NSSXMLTagList("TAG_SRCSERVER",arkXMLTagRes,4);
        int jobSrcVol = 4;
        getTags[jobSrcVol] = new NSSXMLTagList("TAG_SRCVOLUME",arkXMLTagRes,4);
        int jobState = 5;
        getTags[jobState] = new NSSXMLTagList("TAG_STATE",arkXMLTagRes,4);
        int jobIntervals = 6;
        getTags[jobIntervals] = new NSSXMLTagList("TAG_SCHEDULEDINTERVAL",arkXMLTagRes,4);
        
        // List for the states tag.
        NSSXMLTagList getStates[] = new NSSXMLTagList[3];
        // Running, scheduled and stopped are treated as alternatives: the checks below take the
        // first one found, in that order.
        int stateRunningIndex = 0;
        getStates[stateRunningIndex] = new NSSXMLTagList("TAG_RUNNING",arkXMLTagRes,1);
        int stateScheduledIndex = 1;
        getStates[stateScheduledIndex] = new NSSXMLTagList("TAG_SCHEDULED",arkXMLTagRes,1);
        int stateStoppedIndex = 2;
        getStates[stateStoppedIndex] = new NSSXMLTagList("TAG_STOPPED",arkXMLTagRes,1);
        
        // List for the frequency tag
        NSSXMLTagList getJobIntervals[] = new NSSXMLTagList[2];
        // A frequency element can carry a day-of-week schedule, an interval, or both, and each
        // gets its own nested list.
        int freqDayOfWeek = 0;
        getJobIntervals[freqDayOfWeek] = new NSSXMLTagList("TAG_DAYOFWEEK",arkXMLTagRes,1);
        int freqInterval = 1;
        getJobIntervals[freqInterval] = new NSSXMLTagList("TAG_INTERVAL",arkXMLTagRes,1);
        
        // List for the day Of Week tag
        NSSXMLTagList getDaysTimeInfo[] = new NSSXMLTagList[2];
        // TAG_DAYS here matches the days child of a day-of-week block; the unit list further down
        // reuses the same key, which does not clash because each list is matched only against its
        // own parent element.
        int freqDays = 0;
        getDaysTimeInfo[freqDays] = new NSSXMLTagList("TAG_DAYS",arkXMLTagRes,1);
        int freqTime = 1;
        getDaysTimeInfo[freqTime] = new NSSXMLTagList("TAG_TIME",arkXMLTagRes,1);
        
        // List for the days values
        NSSXMLTagList getDayList[] = new NSSXMLTagList[8];
        // Seven named days plus TAG_ALL; the order of these indices, not the order in the reply,
        // decides the order in which day names are added to the list.
        int monday = 0;
        getDayList[monday] = new NSSXMLTagList("TAG_MONDAY",arkXMLTagRes,1);
        int tuesday = 1;
        getDayList[tuesday] = new NSSXMLTagList("TAG_TUESDAY",arkXMLTagRes,1);
        int wednesday = 2;
        getDayList[wednesday] = new NSSXMLTagList("TAG_WEDNESDAY",arkXMLTagRes,1);
        int thursday = 3;
        getDayList[thursday] = new NSSXMLTagList("TAG_THURSDAY",arkXMLTagRes,1);
        int friday = 4;
        getDayList[friday] = new NSSXMLTagList("TAG_FRIDAY",arkXMLTagRes,1);
        int saturday = 5;
        getDayList[saturday] = new NSSXMLTagList("TAG_SATURDAY",arkXMLTagRes,1);
        int sunday = 6;
        getDayList[sunday] = new NSSXMLTagList("TAG_SUNDAY",arkXMLTagRes,1);
        int all = 7;
        getDayList[all] = new NSSXMLTagList("TAG_ALL",arkXMLTagRes,1);
        
        // List for the interval tag
        NSSXMLTagList getIntervals[] = new NSSXMLTagList[2];
        // The interval unit arrives as a child element to be classified, while the interval value
        // is read as plain text content.
        int unit = 0;
        getIntervals[unit] = new NSSXMLTagList("TAG_UNIT",arkXMLTagRes,1);
        int intervalValue = 1;
        getIntervals[intervalValue] = new NSSXMLTagList("TAG_VALUE",arkXMLTagRes,1);
        
        // List for the unit tag
        NSSXMLTagList getUnitList[] = new NSSXMLTagList[4];
        // Units are checked with first-found priority from seconds up to days.
        int seconds = 0;
        getUnitList[seconds] = new NSSXMLTagList("TAG_SECONDS",arkXMLTagRes,1);
        int minutes = 1;
        getUnitList[minutes] = new NSSXMLTagList("TAG_MINUTES",arkXMLTagRes,1);
        int hours = 2;
        getUnitList[hours] = new NSSXMLTagList("TAG_HOURS",arkXMLTagRes,1);
        int days = 3;
        getUnitList[days] = new NSSXMLTagList("TAG_DAYS",arkXMLTagRes,1);
        // ================================================================================

        ArrayList arkJobList = new ArrayList();

        // The tag lists above are built once and filled again by getTagContents for every TAG_JOB
        // element, so each job's values come from the call made for that job.
        while ((getTag = getJobInfo.getNextTag()) != null) {
            if (getTag.getTagName().equals(NSS.getXMLTag("TAG_JOB", arkXMLTagRes))) {
                try {
                    // A job whose contents cannot be matched is dropped: continue skips both the
                    // ARKJob construction and the add at the bottom of the loop.
                    getTag.getTagContents(getTags);
                } catch (NSSException e) {
                    continue;
                }

                // Every field is optional; an absent tag leaves that ARKJob setter uncalled, so
                // the object keeps whatever its constructor set.
                ARKJob job = new ARKJob(session);
                if (getTags[jobNameIndex].tagFound()) {
                    // Name, both dates, source server and source volume are copied as text,
                    // exactly as the server wrote them, with no parsing or conversion.
                    job.setName(getTags[jobNameIndex].getTagContent());
                }
                if (getTags[jobLastStartDate].tagFound()) {
                    job.setLastStartDate(getTags[jobLastStartDate].getTagContent());
                }
                if (getTags[jobNextStartDate].tagFound()) {
                    job.setNextStartDate(getTags[jobNextStartDate].getTagContent());
                }
                if (getTags[jobSrcServer].tagFound()) {
                    job.setSourceServer(getTags[jobSrcServer].getTagContent());
                }
                if (getTags[jobSrcVol].tagFound()) {
                    job.setSourceVolume(getTags[jobSrcVol].getTagContent());
                }
                if (getTags[jobState].tagFound()) {
                    // Example: a state element containing both running and stopped tags yields
                    // "running", and one containing none of the three yields "Unknown".
                    NSSXMLElement jobStates = getTags[jobState].getTagElement();
                    try {
                        jobStates.getTagContents(getStates);
                    } catch (NSSException e1) {
                        // Like every nested continue in this loop, this drops the whole job even
                        // though name, dates, server and volume were already set on it.
                        continue;
                    }
                    if (getStates[stateRunningIndex].tagFound()) {
                        job.setState("running");
                    } else if (getStates[stateScheduledIndex].tagFound()) {
                        job.setState("scheduled");
                    } else if (getStates[stateStoppedIndex].tagFound()) {
                        job.setState("stopped");
                    } else {
                        job.setState("Unknown");
                    }
                }
                // Day-of-week and interval are parsed independently, so a reply carrying both sets
                // scheduled days, run time, interval unit and interval value on the same job.
                if (getTags[jobIntervals].tagFound()) {
                    NSSXMLElement jobIntervalsTag = getTags[jobIntervals].getTagElement();
                    try {
                        jobIntervalsTag.getTagContents(getJobIntervals);
                    } catch (NSSException e1) {
                        continue;
                    }
                    if (getJobIntervals[freqDayOfWeek].tagFound()) {
                        NSSXMLElement dayTime = getJobIntervals[freqDayOfWeek].getTagElement();
                        try {
                            dayTime.getTagContents(getDaysTimeInfo);
                        } catch (NSSException e2) {
                            continue; // try the next job in the list
                        }
                        if (getDaysTimeInfo[freqDays].tagFound()) {
                            NSSXMLElement daysOfWeek = getDaysTimeInfo[freqDays].getTagElement();
                            try {
                                daysOfWeek.getTagContents(getDayList);
                            } catch (NSSException e3) {
                                continue;
                            }
                            // Example: a days element holding wednesday and monday tags gives
                            // [Monday, Wednesday]; with TAG_ALL present all seven names are added
                            // in week order and the single-day tags are not looked at.
                            ArrayList daysList = new ArrayList();

                            if (getDayList[all].tagFound()) {
                                daysList.add("Monday");
                                daysList.add("Tuesday");
                                daysList.add("Wednesday");
                                daysList.add("Thursday");
                                daysList.add("Friday");
                                daysList.add("Saturday");
                                daysList.add("Sunday");
                                
                            } else {
                                if (getDayList[monday].tagFound()) {
                                    daysList.add("Monday");
                                }
                                if (getDayList[tuesday].tagFound()) {
                                    daysList.add("Tuesday");
                                }
                                if (getDayList[wednesday].tagFound()) {
                                    daysList.add("Wednesday");
                                }
                                if (getDayList[thursday].tagFound()) {
                                    daysList.add("Thursday");
                                }
                                if (getDayList[friday].tagFound()) {
                                    daysList.add("Friday");
                                }
                                if (getDayList[saturday].tagFound()) {
                                    daysList.add("Saturday");
                                }
                                if (getDayList[sunday].tagFound()) {
                                    daysList.add("Sunday");
                                }
                            }
                            // An empty days element leaves the job's scheduled days unset rather
                            // than setting an empty list.
                            if (daysList.size() > 0) {
                                job.setScheduledRunDays(daysList);
                            }
                        }
                        // Run time is read even when the days child was absent, since it is a
                        // sibling of days under the day-of-week block.
                        if (getDaysTimeInfo[freqTime].tagFound()) {
                            job.setScheduledRunTime(getDaysTimeInfo[freqTime].getTagContent());
                        }
                    }
                    
                    if (getJobIntervals[freqInterval].tagFound()) {
                        NSSXMLElement interval = getJobIntervals[freqInterval].getTagElement();
                        try {
                            interval.getTagContents(getIntervals);
                        } catch (NSSException e4) {
                            continue;
                        }
                        if (getIntervals[unit].tagFound()) {
                            NSSXMLElement intervalUnit = getIntervals[unit].getTagElement();
                            try {
                                intervalUnit.getTagContents(getUnitList);
                            } catch (NSSException e5) {
                                continue;
                            }
                            // Units are stored as lowercase words while the day names above are
                            // capitalized; code that compares these strings has to match that
                            // case.
                            if (getUnitList[seconds].tagFound()) {
                                job.setIntervalUnit("seconds");
                            } else if (getUnitList[minutes].tagFound()) {
                                job.setIntervalUnit("minutes");
                            } else if (getUnitList[hours].tagFound()) {
                                job.setIntervalUnit("hours");
                            } else if (getUnitList[days].tagFound()) {
                                job.setIntervalUnit("days");
                            } else {
                                job.setIntervalUnit("Unknown");
                            }
                        }
                        // The interval value is passed through as text; no numeric check happens
                        // here.
                        if (getIntervals[intervalValue].tagFound()) {
                            job.setIntervalValue(getIntervals[intervalValue].getTagContent());
                        }
                    }
                }
                // add this job to the job list
                arkJobList.add(job);
            }
        }
        // Jobs appear in the order of their TAG_JOB elements in the reply; a reply with no jobs
        // gives an empty list, never null.
        return arkJobList;
    }
    
    /**
     * Starts a specific job defined by jobName.
     * 
     * @param server The NSS.getServer server.
     * @param jobName string containing job name.
     * @param startNow boolean if true, start job now, else start job on next schedule time or interval.
     * @param copyAll boolean if true, does a full copy of all files, else does a differential copy of only files that changed.
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     */
    public void startARKJob(NSSServer server, String jobName, boolean startNow, boolean copyAll) throws NSSClientException, NSSException {
        
        // getJobInfo receives the STARTJOB element of the reply; it serves only the result check,
        // since this method returns nothing.
        NSSXMLElement getJobInfo = null;
        NSSXMLElement jobControl = null;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;
        
        // make sure we have a reasonable server and jobName.
        if (server == null) {
            throw new NSSException(30018);
        }
        // A null server was rejected just above with its own code; a null or empty name is
        // rejected here, both before any request text is built or sent.
        if ((jobName == null) || (jobName.length() <= 0)) {
            throw new NSSException(30300);
        }

        // Request shape: ARCHIVEADMINREQUEST > JOBCONTROL > STARTJOB, holding NAME with the job
        // name, then optional empty NOW and COPYALL elements.
        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTJOB", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
        xmlSendBuffer.append(">");
        // The job name goes through escapeXMLText, as does every free-text value in this class,
        // while element names from the bundle are appended unchanged.
        xmlSendBuffer.append(escapeXMLText(jobName));
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
        xmlSendBuffer.append(">");
        
        // NOW and COPYALL are flags expressed only by the presence of an empty element; a false
        // argument omits the element, and no false value is ever written.
        if (startNow) {
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_NOW", arkXMLTagRes));
            xmlSendBuffer.append("></");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_NOW", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        
        if (copyAll) {
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_COPYALL", arkXMLTagRes));
            xmlSendBuffer.append("></");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_COPYALL", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        
        // Closing tags mirror the opening order exactly, so any new child of STARTJOB has to be
        // appended before this point.
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTJOB", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();
        
        try {
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            xmlTagString = NSS.getXMLTag("TAG_JOBCONTROL",arkXMLTagRes);
            jobControl = nssXMLBlock.getTagElement(xmlTagString);
            // Same two-level result check as getJobControlInfo, here on JOBCONTROL and then
            // STARTJOB.
            XMLCheckTagAndResult(xmlTagString,jobControl);
            
            xmlTagString = NSS.getXMLTag("TAG_STARTJOB",arkXMLTagRes);
            getJobInfo = jobControl.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,getJobInfo);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
    }    
    /**
     * Stops a specific job defined by jobName.
     * 
     * @param server The NSS.getServer server.
     * @param jobName string containing job name.
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     */
    public void stopARKJob(NSSServer server, String jobName) throws NSSClientException, NSSException {
        
        // Same request pattern as startARKJob but with STOPJOB and a NAME child only; stopping
        // takes no flags.
        NSSXMLElement stopJobInfo = null;
        NSSXMLElement jobControl = null;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;
        
        // make sure we have a reasonable server and jobName.
        if (server == null) {
            throw new NSSException(30018);
        }
        // Same validation and the same error codes as startARKJob, done before any request text
        // exists.
        if ((jobName == null) || (jobName.length() <= 0)) {
            throw new NSSException(30300);
        }

        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_STOPJOB", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
        xmlSendBuffer.append(">");
        xmlSendBuffer.append(escapeXMLText(jobName));
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_STOPJOB", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBCONTROL", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();
        
        try {
		    // The method returns nothing, so the checks on JOBCONTROL and STOPJOB are its only
		    // outcome apart from an exception.
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            xmlTagString = NSS.getXMLTag("TAG_JOBCONTROL",arkXMLTagRes);
            jobControl = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,jobControl);
            
            xmlTagString = NSS.getXMLTag("TAG_STOPJOB",arkXMLTagRes);
            stopJobInfo = jobControl.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,stopJobInfo);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
    }
    
    /**
     * List all the defined ARK job names on the NSS server
     * 
     * @param server The NSS.getServer server.
     * @return returns ArrayList with ARK job names.
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     */
    public ArrayList listJobNames(NSSServer server) throws NSSClientException, NSSException {

        // xmlElement becomes the ARCHIVELOG element of the reply; the job names sit two levels
        // below it.
        NSSXMLElement xmlElement = null;
        NSSXMLElement jobnamesRoot;
        NSSXMLElement jobnamesTag;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;
        ArrayList<String> jobList = new ArrayList();
        
        // Job names are requested under ARCHIVELOG, not under JOBCONTROL as in the start and stop
        // calls.
        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_LISTJOBNAMES", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_LISTJOBNAMES", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();

        // then write the required tags
        try {
		    // Unlike the job-control calls, only the ARCHIVELOG level passes through
		    // XMLCheckTagAndResult here.
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            xmlTagString = NSS.getXMLTag("TAG_ARCHIVELOG",arkXMLTagRes);
            xmlElement = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,xmlElement);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        // Only the first child of ARCHIVELOG and that child's first child are examined; the latter
        // must be TAG_JOBNAMES, whose NAME children are collected in order, and any other shape
        // returns an empty list.
        if ((jobnamesRoot = xmlElement.getNextTag()) != null) {
            if ((jobnamesTag = jobnamesRoot.getNextTag()) != null) {
                if (jobnamesTag.getTagName().equals(NSS.getXMLTag("TAG_JOBNAMES", arkXMLTagRes))) {
                    NSSXMLElement jobNames;
                    while ((jobNames = jobnamesTag.getNextTag()) != null) {
                        // Children other than NAME inside JOBNAMES are skipped without error.
                        if (jobNames.getTagName().equals(NSS.getXMLTag("TAG_NAME", arkXMLTagRes))) {
                            jobList.add(jobNames.getTagValue());
                        }
                    }
                }
            }
        }
        
        return jobList;
    }
    
    /**
     * Gets the job log time range of the newest and oldest job log entries.
     * 
     * @param session the NSS.getSession() session.
     * @param server the NSS.getServer() server.
     * @return String containing the newest and oldest log time seperated by the system itemSeparator property.
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     */
    public String getLogTimeRange(NSSSession session, NSSServer server) throws NSSClientException, NSSException {
        
        // xmlElement is reused: first the ARCHIVELOG element, later its first child, which must be
        // GETLOGTIMERANGE for any time to be read.
        NSSXMLElement xmlElement = null;
        NSSXMLElement getTag;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;
        String newestLogTime = null;
        String oldestLogTime = null;
        
        // Request shape: ARCHIVEADMINREQUEST > ARCHIVELOG > empty GETLOGTIMERANGE.
        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETLOGTIMERANGE", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETLOGTIMERANGE", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();
        
        try {
		    // Only ARCHIVELOG is result-checked; GETLOGTIMERANGE is matched by name afterwards and
		    // silently skipped if it is not first.
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.     
            xmlTagString = NSS.getXMLTag("TAG_ARCHIVELOG",arkXMLTagRes);
            xmlElement = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,xmlElement);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }

        // If NEWESTTIME or OLDESTTIME appears more than once, the last occurrence wins, because
        // each match overwrites the variable.
        if ((xmlElement = xmlElement.getNextTag()) != null) {
            if (xmlElement.getTagName().equals(NSS.getXMLTag("TAG_GETLOGTIMERANGE", arkXMLTagRes))) {
                while ((getTag = xmlElement.getNextTag()) != null) {
                    if (getTag.getTagName().equals(NSS.getXMLTag("TAG_NEWESTTIME", arkXMLTagRes))) {
                        newestLogTime = getTag.getTagValue();
                    } else if (getTag.getTagName().equals(NSS.getXMLTag("TAG_OLDESTTIME", arkXMLTagRes))) {
                        oldestLogTime = getTag.getTagValue();
                    }
                }
            }
        }
        
        // Java string concatenation turns an absent time into the text "null"; for example, a
        // reply with only a newest time X returns X, the separator, then null. The separator is
        // the session's itemSeparator string, which callers split on.
        return newestLogTime + NSS.getString(session, "itemSeparator") + oldestLogTime;
    }

    
    /**
     * Queries the system for filtered ARK job log entries and returns an ArrayList with ARKLog entries.
     * 
     * @param server the NSS.getServer() server.
     * @param arkFilter the ARKLogFilter object which describes the filtering.
     * @param session the NSS.getSession() session.
     * @return ArrayList of ARKLog objects.
     * @see com.novell.nss.managelib.ARKLog
	 * @exception NSSClientException handles problems doing the request
	 * @exception NSSException handles problems parsing the reply
     */
    public ArrayList queryLog(NSSServer server, ARKLogFilter arkFilter, NSSSession session) throws NSSClientException, NSSException  {  

        // The same getTags slots are filled again for every log entry while the reply is parsed.
        NSSXMLElement xmlElement = null;
        NSSXMLElement getTag;
        String xmlTagString;
        StringBuffer xmlSendBuffer = null;
        ArrayList<ARKLog> logList = new ArrayList();
        
        // ============ TagLists for queryLog return ===========================
        NSSXMLTagList getTags[] = new NSSXMLTagList[4];
        // Each log entry is matched on date, job name, severity and message; job name and severity
        // are containers whose first child carries the value.
        int logTimeIndex = 0;
        getTags[logTimeIndex] = new NSSXMLTagList("TAG_DATE",arkXMLTagRes,4);
        int jobNameIndex = 1;
        getTags[jobNameIndex] = new NSSXMLTagList("TAG_JOBNAME",arkXMLTagRes,4);
        int severityIndex = 2;
        getTags[severityIndex] = new NSSXMLTagList("TAG_SEVERITY",arkXMLTagRes,4);
        int messageIndex = 3;
        getTags[messageIndex] = new NSSXMLTagList("TAG_MESSAGE",arkXMLTagRes,4);
        // ======================================================================
        
        xmlSendBuffer = new StringBuffer("<");
        // QUERYLOG body parts follow in fixed order: JOBNAME filter, SEVERITY, DIRECTION,
        // STARTHERE, NUMOFENTRIES; JOBNAME and STARTHERE are optional, while DIRECTION and
        // NUMOFENTRIES are always written.
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_QUERYLOG", arkXMLTagRes));
        xmlSendBuffer.append(">");
        
        // JOBNAME handle the jobname tags
        if (!arkFilter.getSelectAllJobs()) {
            
            // A job filter is sent only when select-all is off and the list has entries; otherwise
            // the request carries no JOBNAME element, exactly as when select-all is on.
            ArrayList jobNameList = arkFilter.getSelectedJobNames();
            if ((jobNameList != null) && (jobNameList.size() != 0)) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
                xmlSendBuffer.append(">");
                
                for (int i=0; i<jobNameList.size(); i++) {
                    xmlSendBuffer.append("<");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                    // The cast requires every entry to be a String; any other type raises
                    // ClassCastException while the request is being built.
                    xmlSendBuffer.append(escapeXMLText((String)(jobNameList.get(i))));
                    xmlSendBuffer.append("</");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                }
                xmlSendBuffer.append("</");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
                xmlSendBuffer.append(">");
            }
        }
        
        // SEVERITY handle the severity tags
        if (!arkFilter.getSelectAllSeverity()) {
            
            // With select-all off and a null or empty severity list no SEVERITY element is sent,
            // unlike the select-all case, which lists all three levels.
            ArrayList severity = arkFilter.getSeverity();
            if ((severity != null) && (severity.size() != 0)) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_SEVERITY", arkXMLTagRes));
                xmlSendBuffer.append(">");

                for (int i=0; i<severity.size(); i++) {
                    xmlSendBuffer.append("<");
                    // Each entry is appended as an element name, not as text, so the list must
                    // hold the names NSS.getXMLTag gives for TAG_ERROR, TAG_WARNING or TAG_NORMAL.
                    xmlSendBuffer.append((String)(severity.get(i)));
                    xmlSendBuffer.append("/>");
                }

                xmlSendBuffer.append("</");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_SEVERITY", arkXMLTagRes));
                xmlSendBuffer.append(">");
            }
        }
        else {
            // if select all severities, send all the tags.
            xmlSendBuffer.append("<");
            // Select-all spells out the three levels as empty elements rather than leaving
            // SEVERITY out.
            xmlSendBuffer.append(NSS.getXMLTag("TAG_SEVERITY", arkXMLTagRes));
            xmlSendBuffer.append(">");
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_ERROR", arkXMLTagRes));
            xmlSendBuffer.append("/>");
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_WARNING", arkXMLTagRes));
            xmlSendBuffer.append("/>");
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_NORMAL", arkXMLTagRes));
            xmlSendBuffer.append("/>");
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_SEVERITY", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        
        // DIRECTION handle the DIRECTION tag
        if (!arkFilter.getOlderEntry()) {
            // getOlderEntry false selects NEWER and true selects OLDER; exactly one direction
            // element is always written.
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DIRECTION", arkXMLTagRes));
            xmlSendBuffer.append("><");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_NEWER", arkXMLTagRes));
            xmlSendBuffer.append("/></");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DIRECTION", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        else {
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DIRECTION", arkXMLTagRes));
            xmlSendBuffer.append("><");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_OLDER", arkXMLTagRes));
            xmlSendBuffer.append("/></");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DIRECTION", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        
        // STARTHERE handle the STARTHERE tags
        String startHere = arkFilter.getStartHere();
        // Only a non-empty startHere adds STARTHERE; its value is compared case-insensitively with
        // the bundle names for OLDEST, NEWEST, COOKIE and STARTDATE, and an unmatched value leaves
        // STARTHERE empty.
        if ((startHere != null) && (startHere.length() != 0)) {
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTHERE", arkXMLTagRes));
            xmlSendBuffer.append(">");
            
            if (startHere.equalsIgnoreCase(NSS.getXMLTag("TAG_OLDEST",arkXMLTagRes))) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_OLDEST", arkXMLTagRes));
                xmlSendBuffer.append("/>");                
            }
            else if (startHere.equalsIgnoreCase(NSS.getXMLTag("TAG_NEWEST",arkXMLTagRes))) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_NEWEST", arkXMLTagRes));
                xmlSendBuffer.append("/>");
            }
            else if (startHere.equalsIgnoreCase(NSS.getXMLTag("TAG_COOKIE", arkXMLTagRes))) {
                // The cookie comes from the session, where the reply loop below stores it, so
                // paging means calling queryLog again with startHere set to the COOKIE name; a
                // stored value of "1" sends an empty STARTHERE instead.
                String cookie = session.getARKStartHere();
                if (!cookie.equalsIgnoreCase("1")) {
                    xmlSendBuffer.append("<");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_COOKIE", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                    xmlSendBuffer.append(escapeXMLText(cookie));
                    xmlSendBuffer.append("</");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_COOKIE", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                }
            }
            else if (startHere.equalsIgnoreCase(NSS.getXMLTag("TAG_STARTDATE", arkXMLTagRes))) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTDATE", arkXMLTagRes));
                xmlSendBuffer.append(">");
                // STARTDATE takes its text from the filter's log start time, not from the
                // startHere string itself.
                xmlSendBuffer.append(escapeXMLText(arkFilter.getLogStartTime()));
                xmlSendBuffer.append("</");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTDATE", arkXMLTagRes));
                xmlSendBuffer.append(">");
            }
            
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_STARTHERE", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        
        // NUMOFENTRIES handle the NUMOFENTRIES tag
        xmlSendBuffer.append("<");
        // The entry count is always sent, written by Integer.toString; for example 50 becomes the
        // text 50, and no range check is made here.
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NUMOFENTRIES", arkXMLTagRes));
        xmlSendBuffer.append(">");
        xmlSendBuffer.append(Integer.toString(arkFilter.getNumOfEntries()));
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_NUMOFENTRIES", arkXMLTagRes));
        xmlSendBuffer.append(">");
        
        //done building xml to send
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_QUERYLOG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVELOG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();
    
        // then write XML and get reply
        try {
		    // As in the other log calls, only ARCHIVELOG passes through the result check before
		    // parsing starts.
		    NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.     
            xmlTagString = NSS.getXMLTag("TAG_ARCHIVELOG",arkXMLTagRes);
            xmlElement = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,xmlElement);

        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        
        //parse the XML into ArrayList objects
        if ((xmlElement = xmlElement.getNextTag()) != null) {
            // Nothing is parsed unless the first child of ARCHIVELOG is QUERYLOG; any other first
            // child returns the empty list.
            if (xmlElement.getTagName().equals(NSS.getXMLTag("TAG_QUERYLOG", arkXMLTagRes))) {
                while ((getTag = xmlElement.getNextTag()) != null) {
                    if (getTag.getTagName().equals(NSS.getXMLTag("TAG_LOGINFO", arkXMLTagRes))) {
                        try {
                            // Returning here also means any STARTHERE element later in the reply
                            // is never read, so the session cookie keeps its earlier value.
                            getTag.getTagContents(getTags);
                        } catch (NSSException e) {
                            return logList; // if parsing fails return what was already parsed.
                        }
                        
                        // Date and message are taken as direct content; job name and severity are
                        // read from their first child element only.
                        String logTime = getTags[logTimeIndex].getTagContent();
                        String jobName = null;
                        String severity = null;
                        String message = null;
                        
                        // If the first child of the job name container is not NAME, the entry's
                        // job name stays null.
                        NSSXMLElement jobNameTag = getTags[jobNameIndex].getTagElement();
                        if ((jobNameTag = jobNameTag.getNextTag()) != null) {
                            if (jobNameTag.getTagName().equals(NSS.getXMLTag("TAG_NAME",arkXMLTagRes))) {
                                jobName = jobNameTag.getTagValue();
                            }
                        }
                        NSSXMLElement severityTag = getTags[severityIndex].getTagElement();
                        if ((severityTag = severityTag.getNextTag()) != null) {
                            // Severity is normalized to the bundle name of the matched level; an
                            // unrecognized first child leaves it null.
                            if (severityTag.getTagName().equals(NSS.getXMLTag("TAG_ERROR",arkXMLTagRes))) {
                                severity = NSS.getXMLTag("TAG_ERROR",arkXMLTagRes);
                            }
                            else if (severityTag.getTagName().equals(NSS.getXMLTag("TAG_WARNING",arkXMLTagRes))) {
                                severity = NSS.getXMLTag("TAG_WARNING",arkXMLTagRes);
                            }
                            else if (severityTag.getTagName().equals(NSS.getXMLTag("TAG_NORMAL",arkXMLTagRes))) {
                                severity = NSS.getXMLTag("TAG_NORMAL",arkXMLTagRes);
                            }
                        }
                        message = getTags[messageIndex].getTagContent();
                        
                        ARKLog arkLog = new ARKLog();
                        arkLog.setLogTime(logTime);
                        arkLog.setJobName(jobName);
                        arkLog.setSeverity(severity);
                        arkLog.setMessage(message);
                        
                        logList.add(arkLog); // Add to the log list
                    }
                    // STARTHERE in the reply carries the position for the next page; the value of
                    // its COOKIE child replaces the session's ARK start-here value.
                    if (getTag.getTagName().equals(NSS.getXMLTag("TAG_STARTHERE", arkXMLTagRes))) {
                        NSSXMLElement cookie;
                        String cookieValue = null;
                        if ((cookie = getTag.getNextTag()) != null) {
                            if (cookie.getTagName().equals(NSS.getXMLTag("TAG_COOKIE",arkXMLTagRes))) {
                                cookieValue = cookie.getTagValue();
                            }
                        }
                        // A STARTHERE without a COOKIE first child leaves the session value
                        // unchanged.
                        if (cookieValue != null) {
                            session.setARKStartHere(cookieValue);
                        }
                    }
                }
            }
        }
        
        // Entries keep reply order; the list is empty, never null, when nothing matched.
        return logList;
    }
    
    /**
     * Retrieves the ARK configuration from the NSS Server and stores it into the session.
     * 
     * @param session The NSS.getSession session.
     * @param server The NSS.getServer server.
     * @param list ArrayList with one or more ARKCfgJob objects to get configuration for
     * @param viewName String with the name of the view to get.
     * @param simpleView True on return with the simple view, otherwise the full view is returned
	 * @exception NSSClientException handles network/stream I/O problems
	 * @exception NSSException handles problems parsing the reply from the server 	 
     * @see com.novell.nss.managelib.ARKCfgJob
     * @see com.novell.nss.managelib.ARKCfg
     */
    public void getCfgInformation(NSSSession session, NSSServer server, ArrayList list, String viewName, boolean simpleView) 
        throws NSSClientException,  NSSException {    
        
        // Holds the ARKCONFIG element returned by getCfgInformationXML; everything below reads
        // from it and writes into the session.
        NSSXMLElement arkCfgInformation = null;
        
        try {
            arkCfgInformation = getCfgInformationXML(server,list,viewName,simpleView);
        } catch (NSSClientException e1) {
            throw e1;
        } catch (NSSException e) {
            throw e;
        }
        
        NSSXMLElement arkBasic;
        NSSXMLElement arkDefaults;
        
        // ================ TagLists for cfg return  =================================
        NSSXMLTagList getCfgTags[] = new NSSXMLTagList[2];
        // BASIC and DEFAULTS are each read once through these slots; TAG_JOB children are handled
        // by the loop at the end.
        int arkInfoBasicIndex = 0;
        getCfgTags[arkInfoBasicIndex] = new NSSXMLTagList("TAG_BASIC",arkXMLTagRes,1);
        int arkInfoDefaultIndex = 1;
        getCfgTags[arkInfoDefaultIndex] = new NSSXMLTagList("TAG_DEFAULTS",arkXMLTagRes,1);
        // ============================================================================
        
        // Verify we have ARKCONFIG element
        if (!arkCfgInformation.getTagName().equals(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes))) {
            // A reply element not named ARKCONFIG leaves the session untouched and returns without
            // error.
            return;
        }
        
        try {
            arkCfgInformation.getTagContents(getCfgTags);
        } catch (NSSException e1) {
            throw e1;
        }

        // setCfgBasicInformation replaces the session's ARKCfg each time it runs, while
        // setCfgJobInformation appends to the session's job list.
        if ((arkBasic = getCfgTags[arkInfoBasicIndex].getTagElement()) != null) {
            setCfgBasicInformation(arkBasic,session);    
        }
        
        if ((arkDefaults = getCfgTags[arkInfoDefaultIndex].getTagElement()) != null) {
            // Passing the TAG_DEFAULTS label makes setCfgJobInformation treat this entry as the
            // default job.
            setCfgJobInformation(arkDefaults, session, NSS.getXMLTag("TAG_DEFAULTS", arkXMLTagRes));   
        }

        NSSXMLElement jobTags;
        
        // Job entries follow the defaults entry in reply order and are added to whatever job list
        // the session already holds, not to a fresh one; the TAG_JOBS label marks them as
        // non-default.
        while ((jobTags = arkCfgInformation.getNextTag()) != null) {
            if (jobTags.getTagName().equals(NSS.getXMLTag("TAG_JOB", arkXMLTagRes))) {
                setCfgJobInformation(jobTags,session, NSS.getXMLTag("TAG_JOBS", arkXMLTagRes));
            }
        }
    }
    
    /*
     * This method sets the basic ARK configuration into the session ARKCfg object.
     * @param basic    This is an XML content element containing the basic archive configuration
     * @param session  This is the session for which the archive configuration will be set.
     */
    private void setCfgBasicInformation(NSSXMLElement basic, NSSSession session) throws NSSException {
        // getTag is reused to step down from AUTHENTICATION into its two sub-blocks before their
        // contents are read.
        NSSXMLElement getTag;
        
        // ================ TagLists for basic information =============================
        NSSXMLTagList getLCBasics[] = new NSSXMLTagList[3];
        
        // displayLog is a presence flag: the later setDisplayLog call uses tagFound, not the
        // element text.
        int displayLog = 0;
        getLCBasics[displayLog] = new NSSXMLTagList("TAG_DISPLAYLOG",arkXMLTagRes,1);
        int authentication = 1;
        getLCBasics[authentication] = new NSSXMLTagList("TAG_AUTHENTICATION",arkXMLTagRes,4);
        int archivePath = 2;
        getLCBasics[archivePath] = new NSSXMLTagList("TAG_ARCHIVEPATH",arkXMLTagRes,1);
        
        //xsd:choice for authenticaion information.
        NSSXMLTagList getAuthenTags[] = new NSSXMLTagList[2];
        
        // Authentication holds two sub-blocks, TAG_EDIRECTORY and TAG_DATABASE, and both are read
        // unconditionally below.
        int eDirectoryTag = 0;
        getAuthenTags[eDirectoryTag] = new NSSXMLTagList("TAG_EDIRECTORY",arkXMLTagRes,4);
        int databaseTag = 1;
        getAuthenTags[databaseTag] = new NSSXMLTagList("TAG_DATABASE",arkXMLTagRes,4);
        
        NSSXMLTagList getAuthTags[] = new NSSXMLTagList[2];
        
        // Tags for the eDirectory
        int user = 0;
        getAuthTags[user] = new NSSXMLTagList("TAG_USER",arkXMLTagRes,4);
        int tree = 1;
        getAuthTags[tree] = new NSSXMLTagList("TAG_TREE",arkXMLTagRes,4);
        // ===================================================================
        NSSXMLTagList getDBTags[] = new NSSXMLTagList[2];
        
        // Tags for the database of ARK
        int dbAdmin = 0;
        // TAG_USER appears in both the directory and database lists; each list is matched only
        // inside its own parent, so the two user names do not clash.
        getDBTags[dbAdmin] = new NSSXMLTagList("TAG_USER",arkXMLTagRes,4);
        int dbPort = 1;
        getDBTags[dbPort] = new NSSXMLTagList("TAG_PORTNUMBER",arkXMLTagRes,4);     
        
        // ================ End TagLists for basic information =========================
        
        if (!basic.getTagName().equals(NSS.getXMLTag("TAG_BASIC", arkXMLTagRes))) {
            // An element not named BASIC is ignored, and the session's ARKCfg is left as it was.
            return;
        }
        
        /* Create and set the ARKCfg object block */      
        try {
            basic.getTagContents(getLCBasics);
        } catch (NSSException e) {
            throw e;
        }
        
        // Any NSSException in these steps propagates before the ARKCfg is built, so the session
        // keeps its previous ARKCfg.
        try {
            getTag = getLCBasics[authentication].getTagElement();
            getTag.getTagContents(getAuthenTags);
        } catch (NSSException e) {
            throw e;
        }
        
        try {
            getTag = getAuthenTags[eDirectoryTag].getTagElement();
            getTag.getTagContents(getAuthTags);
        } catch (NSSException e) {
            throw e;
        }
        
        try {
            getTag = getAuthenTags[databaseTag].getTagElement();
            getTag.getTagContents(getDBTags);
        } catch (NSSException e) {
            throw e;
        }
             
        /* This is all aquired. Now create the ARKCfg object instance and set it in the session. */       
        ARKCfg arkCfg = new ARKCfg(session);
                
        // Set true unconditionally: any path that gets a parsed BASIC block records ARK as
        // running.
        arkCfg.setArkRunning(true);
        arkCfg.setEDirUserName(getAuthTags[user].getTagContent());
        arkCfg.setEDirTreeName(getAuthTags[tree].getTagContent());
        arkCfg.setDBUserName(getDBTags[dbAdmin].getTagContent());
        arkCfg.setDBPort(getDBTags[dbPort].getTagContent());
        arkCfg.setDisplayLog(getLCBasics[displayLog].tagFound());
        if (getLCBasics[archivePath].tagFound()) {
            String vPath = getLCBasics[archivePath].getTagContent();
            if ((vPath != null) && (vPath.length() > 0)) {
                String volumeName = null;
                String path = null;
                // Splits at the first colon. Examples: VOL1:dir/sub gives volume VOL1: with the
                // colon kept and path dir/sub; VOL1: with nothing after the colon gives volume
                // VOL1: and no path; VOL1 gives volume VOL1; the literal text null, in any case,
                // sets neither.
                int seperatorIndex = vPath.indexOf(':');
                if ((seperatorIndex != -1) && (seperatorIndex < vPath.length() - 1)) {
                    volumeName = vPath.substring(0, seperatorIndex + 1);
                    path = vPath.substring(seperatorIndex + 1);
                }
                else {
                    if (!vPath.equalsIgnoreCase("null")) {
                        volumeName = vPath;
                    }
                }
                
                if ((volumeName != null) && (volumeName.length() > 0)) {
                    arkCfg.setVolumeName(volumeName);
                }
                if (path != null) {
                    arkCfg.setPath(path);
                }
            }
        }
        
        // Stored last, so this call leaves the session with either the complete new ARKCfg or its
        // old one.
        session.setARKCfg(arkCfg);
    }
    
    /*
     * This method sets the job specific ARK configuration data into the session ARKJobCfg object.
     * @param jobCfg   This is an XML content element containing the basic archive configuration.
     * @param session  This is the session for which the ARK job configuration will be set.
     * @param label    This is a string either Defaults or Job used for some error checking.
     */
    private void setCfgJobInformation(NSSXMLElement jobCfg, NSSSession session, String label) throws NSSException {
        // Only the TAG_DEFAULTS label marks the defaults entry; getCfgInformation passes TAG_JOBS
        // for real jobs, which takes the non-default branch.
        boolean isDefaults = label.equalsIgnoreCase(NSS.getXMLTag("TAG_DEFAULTS", arkXMLTagRes));
        
        // ================ TagLists for job information =============================
        NSSXMLTagList getArkJobInfo[] = new NSSXMLTagList[7];
        
        // NAME, NOFULLCOPY and STOPPED are presence-checked, while the SOURCE, FREQUENCY and
        // DELETEPOLICY elements are handed to ARKCfgJob to parse.
        int name = 0;
        getArkJobInfo[name] = new NSSXMLTagList("TAG_NAME",arkXMLTagRes,1);
        
        int fullCopy = 1;
        getArkJobInfo[fullCopy] = new NSSXMLTagList("TAG_FULLCOPY",arkXMLTagRes,1);
        
        int noFullCopy = 2;
        getArkJobInfo[noFullCopy] = new NSSXMLTagList("TAG_NOFULLCOPY",arkXMLTagRes,1);
        
        int source = 3;
        getArkJobInfo[source] = new NSSXMLTagList("TAG_SOURCE",arkXMLTagRes,4);
        
        int frequency = 4;
        getArkJobInfo[frequency] = new NSSXMLTagList("TAG_FREQUENCY",arkXMLTagRes,1);
        
        int deletePolicy = 5;
        getArkJobInfo[deletePolicy] = new NSSXMLTagList("TAG_DELETEPOLICY",arkXMLTagRes,1);
        
        int stopped = 6;
        getArkJobInfo[stopped] = new NSSXMLTagList("TAG_STOPPED",arkXMLTagRes,1);
        // =========================================================================
        
        ArrayList jobList = session.getARKCfgJobs();
        // A session with no job list yet gets a new one, which is stored back at the end of this
        // method.
        if (jobList == null) {
            jobList = new ArrayList();
        }
        
        /* Create and set the ARKCfgJob object block */      
        try {
            jobCfg.getTagContents(getArkJobInfo);
        } catch (NSSException e) {
            // The trace is printed and the exception still propagates, so no job is added for this
            // element.
            e.printStackTrace();
            throw e;
        }
        
        ARKCfgJob job = new ARKCfgJob(session);
        
        if (!isDefaults) { // this is a job so it should have a name, if not throw an exception.
            if (getArkJobInfo[name].tagFound()) {
                job.setJobName(getArkJobInfo[name].getTagContent());
            }
            else {
                throw new NSSException(30300);
            }
        }
        else {
            // Defaults always get the fixed name from the gadget bundle's TAG_DEFAULT, whatever
            // NAME the element carries.
            job.setJobName(NSS.getXMLTag("TAG_DEFAULT", xmlTagRes));
        }
        job.setIsDefault(isDefaults);   
        // copyAllFiles is true unless NOFULLCOPY is present; only NOFULLCOPY decides, whether or
        // not FULLCOPY was found.
        job.setCopyAllFiles(!(getArkJobInfo[noFullCopy].tagFound()));
        
        // The source element is passed on whether or not SOURCE was found, together with the
        // defaults flag.
        NSSXMLElement jobSource = getArkJobInfo[source].getTagElement();
        try {
            job.setCfgSourceInformation(jobSource,isDefaults);
        } catch (NSSException e1) {
            throw e1;
        }
        
        // Frequency and delete policy, unlike source, are handed to ARKCfgJob only when their
        // element is present.
        if (getArkJobInfo[frequency].tagFound()) {
            NSSXMLElement jobFreqElement = getArkJobInfo[frequency].getTagElement(); {
                try {
                    job.setCfgFrequencyInformation(jobFreqElement);
                } catch (NSSException e) {
                    throw e;
                }
            }
        }
        
        if (getArkJobInfo[deletePolicy].tagFound()) {
            NSSXMLElement jobDeletePolicyElement = getArkJobInfo[deletePolicy].getTagElement(); {
                try {
                    job.setCfgDeletePolicyInfomation(jobDeletePolicyElement);
                } catch (NSSException e2) {
                    throw e2;
                }
            }
        }
        else { // if the delete policy tags are missing the job uses defaults.
            // Only real jobs get the use-defaults flag; a defaults entry without DELETEPOLICY is
            // left as constructed.
            if (!isDefaults) {
                job.setDeletePolicyUseDefaults(true);
            }
        }
        
        // STOPPED only turns the flag on; its absence never calls setJobStopped(false).
        if (getArkJobInfo[stopped].tagFound()) {
            job.setJobStopped(true);
        }
               
        // add this new job to the existing jobs.
        jobList.add(job);
        // Stored back after every job, so a list created above reaches the session.
        session.setARKCfgJobs(jobList);
    }
    
    /**
     * Issues the getInfo command for ARK Configuration, gets the response, and returns the config element.
     * @param server The NSS.getServer server.
     * @param jobList ArrayList containing ARKCfgJob object(s) that is used as the job name filter
     * @param viewName String with the name of the View to get from the NSS Archive&Version kernel.
     * @param simpleView boolean True if simple view was requested.
     * @return The ARKCfg XML element
     * @exception NSSClientException handles network/stream I/O problems
     * @exception NSSException handles problems parsing the reply from the server 
     */
    private NSSXMLElement getCfgInformationXML(NSSServer server, ArrayList jobList, String viewName, boolean simpleView) 
        throws NSSClientException,  NSSException {
    
        // defaultView asks for the defaults entry only and selectedJobsView names each job;
        // defaultView wins when both are set, and with neither set no JOBNAME filter is sent.
        boolean defaultView = false;
        boolean selectedJobsView = false;
        
        String request;
        
        if (simpleView) {
            request = SIMPLE;
        }
        else {
            request = FULL;
        }

        // viewName must not be null; it is compared case-insensitively with view names from the
        // gadget bundle.
        if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_DEFAULT", xmlTagRes))) {
            defaultView = true;
        }
        else if ((viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_ARKCFGPROPERTIESPAGE", xmlTagRes))) || 
                 (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_ARKCFGSUMMARYPAGE", xmlTagRes)))) {
            // Properties and summary pages filter by job only when the caller passed at least one
            // job.
            if ((jobList != null) && (jobList.size() > 0)) {
                selectedJobsView = true;
            }
        }
        
        StringBuffer xmlSendBuffer = null;
        NSSXMLElement getCfgInfo = null;
        String xmlTagString;
    
        /* Issue getInfo */
        
        xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETINFO", arkXMLTagRes));
        xmlSendBuffer.append(" ");
        xmlSendBuffer.append(ATR_TYPE);
        // For a full request this writes the getInfo start tag followed by type= "full"; the space
        // after the equals sign is still valid XML.
        xmlSendBuffer.append("= \"");
        xmlSendBuffer.append(request);
        xmlSendBuffer.append("\">");
    
        // A list of exactly one default job forces the defaults request even when viewName named a
        // properties or summary page; that job's own name is not sent, only the DEFAULTS name.
        if ((jobList != null) && (jobList.size() == 1)) {
            ARKCfgJob job = (ARKCfgJob) jobList.get(0);
            if ((job != null) && job.getIsDefault()) {
                defaultView = true;
            }
        }
       
        // The DEFAULTS bundle name is sent as text inside JOBNAME, not as an element.
        if (defaultView) {
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
            xmlSendBuffer.append(">");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DEFAULTS", arkXMLTagRes));
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
            xmlSendBuffer.append(">");
        }
        else if (selectedJobsView) {
            // Null entries are skipped; each remaining job name is escaped and sent in list order.
            for (int i=0; i<jobList.size(); i++) {
                ARKCfgJob job = (ARKCfgJob) jobList.get(i);
                if (job != null) {
                    xmlSendBuffer.append("<");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                    xmlSendBuffer.append(escapeXMLText(job.getJobName()));
                    xmlSendBuffer.append("</");
                    xmlSendBuffer.append(NSS.getXMLTag("TAG_JOBNAME", arkXMLTagRes));
                    xmlSendBuffer.append(">");
                }
            }
        }
        
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_GETINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();

        try {
            
            NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            xmlTagString = NSS.getXMLTag("TAG_ARKCONFIGINFO",arkXMLTagRes);
            getCfgInfo = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,getCfgInfo);
            
            // Walks reply ARKCONFIGINFO > GETINFO > ARKCONFIG; only the outer level goes through
            // XMLCheckTagAndResult before this chained lookup.
            return getCfgInfo.getTagElement(NSS.getXMLTag("TAG_GETINFO", arkXMLTagRes)).
                getTagElement(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes));
            
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
    }
    
    /**
     * Deletes one or more ARK jobs.
     * 
     * @param session  The NSS.getSession session.
     * @param server The NSS.getServer server.
     * @exception NSSClientException handles network/stream I/O problems
     * @exception NSSException handles problems parsing the reply from the server 
     * @see com.novell.nss.managelib.ARKCfg
     */
    public void deleteARKCfgJob(NSSSession session, NSSServer server) throws NSSClientException,  NSSException {
        /* build delete job XML for each selected job */
        ArrayList selectedJobs = session.getARKSelectedCfgJobs();
        
        // The selection comes from the session, not a parameter, so the caller must store the
        // chosen ARKCfgJob objects there first; an empty or null selection raises 30304.
        if ((selectedJobs == null) || (selectedJobs.size() == 0)) {
            throw new NSSException(30304);
        }
        
        StringBuffer xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_SETINFO", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes));
        xmlSendBuffer.append(">"); 
        
        // Job elements go into a separate buffer so that a selection holding only nulls can be
        // detected by its length before the request is finished.
        StringBuffer xmlSendJobsBuffer = new StringBuffer();

        for (int i=0; i<selectedJobs.size(); i++) {
            ARKCfgJob job = (ARKCfgJob) selectedJobs.get(i);
            if (job != null) {
                xmlSendJobsBuffer.append("<");
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOB", arkXMLTagRes));  
                xmlSendJobsBuffer.append(" ");
                xmlSendJobsBuffer.append("jobStatus");
                xmlSendJobsBuffer.append("=\"");
                // Each job becomes a JOB element with attribute jobStatus set to delete and a NAME
                // child; the attribute name and value are literals here, unlike in buildSetJobXML.
                xmlSendJobsBuffer.append("delete");
                xmlSendJobsBuffer.append("\"><");
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                xmlSendJobsBuffer.append(">");
                xmlSendJobsBuffer.append(escapeXMLText(job.getJobName()));
                xmlSendJobsBuffer.append("</");
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                xmlSendJobsBuffer.append("></");
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOB", arkXMLTagRes));
                xmlSendJobsBuffer.append(">");
            }
        }
        
        // Example: a selection of two null entries passes the size check above but produces no
        // text, and is rejected here with the same code.
        if (xmlSendJobsBuffer.length() == 0) {
            throw new NSSException(30304);
        }

        xmlSendBuffer.append(xmlSendJobsBuffer.toString());
        
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_SETINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();

        /* Send setInfo */
        try {
            
            NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            NSSXMLElement getCfgRoot;
            NSSXMLElement getCfgInfo;
            NSSXMLElement jobCfg;
            String xmlTagString;
            
            xmlTagString = NSS.getXMLTag("TAG_ARKCONFIGINFO",arkXMLTagRes);
            getCfgRoot = nssXMLBlock.getTagElement(xmlTagString);
            // Success is judged by the ARKCONFIGINFO result check; nothing from the reply is
            // returned to the caller.
            XMLCheckTagAndResult(xmlTagString,getCfgRoot);
            
            xmlTagString = NSS.getXMLTag("TAG_SETINFO",arkXMLTagRes);
            getCfgInfo = getCfgRoot.getTagElement(xmlTagString);

            xmlTagString = NSS.getXMLTag("TAG_ARKCONFIG",arkXMLTagRes);
            jobCfg = getCfgInfo.getTagElement(xmlTagString);
            
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }

    }
    
    /**
     * Sends the set configuration information for ARK to update the configuration on the NSS server.
     * 
     * @param session The NSS.getSession session.
     * @param server The NSS.getServer server.
     * @param list ArrayList containing ARKCfgJob object(s)/
     * @return the ARKCONFIG element of the reply.
 	 * @exception NSSClientException handles network/stream I/O problems
 	 * @exception NSSException handles problems parsing the reply from the server 	
     * @see com.novell.nss.managelib.ARKCfgJob
     */
    public NSSXMLElement saveCfgInformation(NSSSession session, NSSServer server, ArrayList list) throws NSSClientException, NSSException {

        // The session's current view name decides the body: TAG_BASIC sends only basic settings,
        // any other view sends job or defaults entries built from list; the view name must be set
        // in the session.
        String viewName = session.getViewName();
        StringBuffer xmlSendBuffer = new StringBuffer("<");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_SETINFO", arkXMLTagRes));
        xmlSendBuffer.append("><");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes));
        xmlSendBuffer.append(">");
        
        // The BASIC comparison uses the ARK bundle, while the default-view comparison further down
        // uses the gadget bundle.
        if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_BASIC",arkXMLTagRes))) {           
            // get the configuration basic information
            ARKCfg arkCfg = session.getARKCfg();
            if (arkCfg == null) {
                // Basic settings come from the session's ARKCfg, which setCfgBasicInformation
                // stores during getCfgInformation; without one, 30303 is raised before anything is
                // sent.
                throw new NSSException(30303);
            }
            
            /* Create basic configuration XML data */ 
            // <BASIC>
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_BASIC", arkXMLTagRes));
            xmlSendBuffer.append(">");
            
            // The archive path is always written, as the ARKCfg's combined volume and path text
            // passed through escapeXMLText.
            String arcVolumePath = arkCfg.getArchiveVolumeAndPath();
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEPATH", arkXMLTagRes));
            xmlSendBuffer.append(">");
            xmlSendBuffer.append(escapeXMLText(arcVolumePath));
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEPATH", arkXMLTagRes));
            xmlSendBuffer.append(">");
            // DisplayLog
            boolean displayLog = arkCfg.getDisplayLog();
            // Display log is sent as the text true or false from String.valueOf, whereas on read
            // it comes from the mere presence of the element.
            xmlSendBuffer.append("<");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DISPLAYLOG", arkXMLTagRes));
            xmlSendBuffer.append(">");
            xmlSendBuffer.append(String.valueOf(displayLog));
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_DISPLAYLOG", arkXMLTagRes));
            xmlSendBuffer.append(">");

            String portNumber = arkCfg.getDBPort();
            // The port element is written only when the port is set; a null port omits it
            // entirely.
            if (portNumber != null) {
                xmlSendBuffer.append("<");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_PORTNUMBER", arkXMLTagRes));
                xmlSendBuffer.append(">");
                xmlSendBuffer.append(escapeXMLText(portNumber));
                xmlSendBuffer.append("</");
                xmlSendBuffer.append(NSS.getXMLTag("TAG_PORTNUMBER", arkXMLTagRes));
                xmlSendBuffer.append(">");
            }
            // </BASIC>
            xmlSendBuffer.append("</");
            xmlSendBuffer.append(NSS.getXMLTag("TAG_BASIC", arkXMLTagRes));
            xmlSendBuffer.append(">");   
        }
        else {
            boolean isDefaultView = false;
            // The default view is recognized through the gadget bundle's TAG_DEFAULT, the same
            // name getCfgInformationXML compares against.
            if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_DEFAULT", xmlTagRes))) {
                isDefaultView = true;
            }
            
            /* Create XML data */ 
            String xmlSendJobsString = null;

            // An empty result, which comes from an empty list or one holding only null entries,
            // raises 30304 instead of sending an empty ARKCONFIG.
            xmlSendJobsString = buildSetJobXML(list,isDefaultView);
            
            if ((xmlSendJobsString != null) && (xmlSendJobsString.length() != 0)) {
                xmlSendBuffer.append(xmlSendJobsString);
            }
            else {
                throw new NSSException(30304);
            }
        }
        
        xmlSendBuffer.append("</");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIG", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_SETINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARKCONFIGINFO", arkXMLTagRes));
        xmlSendBuffer.append("></");
        xmlSendBuffer.append(NSS.getXMLTag("TAG_ARCHIVEADMINREQUEST", arkXMLTagRes));
        xmlSendBuffer.append(">");
        String sendTags = xmlSendBuffer.toString();

        /* Send setInfo */
        try {
            
            NSSXMLElement nssXMLBlock = XMLWriteThenRead(server, NSSServer.ARK_MANAGE_CMD, sendTags);
            
            // Check for reply XML errors.  Throws exceptions if it finds any errors.
            NSSXMLElement getCfgRoot;
            NSSXMLElement getCfgInfo;
            NSSXMLElement jobCfg;
            String xmlTagString;
            
            xmlTagString = NSS.getXMLTag("TAG_ARKCONFIGINFO",arkXMLTagRes);
            getCfgRoot = nssXMLBlock.getTagElement(xmlTagString);
            XMLCheckTagAndResult(xmlTagString,getCfgRoot);
            
            xmlTagString = NSS.getXMLTag("TAG_SETINFO",arkXMLTagRes);
            // Only ARKCONFIGINFO goes through the result check; SETINFO and ARKCONFIG are looked
            // up directly beneath it.
            getCfgInfo = getCfgRoot.getTagElement(xmlTagString);
            
            xmlTagString = NSS.getXMLTag("TAG_ARKCONFIG",arkXMLTagRes);
            jobCfg = getCfgInfo.getTagElement(xmlTagString);
            
            // job status will be returned in jobCfg XML element
            return jobCfg;
            
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
    }
    
    private String buildSetJobXML(ArrayList list, boolean isDefaultView) {
        // Builds the job or defaults elements that saveCfgInformation wraps; null entries add
        // nothing, an empty string means nothing to save, and list must not be null.
        StringBuffer xmlSendJobsBuffer = new StringBuffer();

        for (int i=0; i<list.size(); i++) {
            ARKCfgJob job = (ARKCfgJob) list.get(i);
            if (job != null) {
                boolean isDefault = job.getIsDefault();
                // A job is written as DEFAULTS when the view is the default view or the job is
                // itself the default one; that branch never writes NAME or STOPPED, and only
                // NOFULLCOPY can precede SOURCE.
                if (isDefaultView || isDefault){
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DEFAULTS", arkXMLTagRes));
                    xmlSendJobsBuffer.append(" ");
                    // The attribute name comes from the ARK bundle's TAG_JOBSTATUS; the defaults
                    // entry always carries modify.
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOBSTATUS", arkXMLTagRes));
                    xmlSendJobsBuffer.append("=\"modify\"");
                    xmlSendJobsBuffer.append(">");
                    if (!job.getCopyAllFiles()) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NOFULLCOPY", arkXMLTagRes));
                        xmlSendJobsBuffer.append("/>");
                    }
                }
                else {
                    // <JOB bits>
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOB", arkXMLTagRes));
                    xmlSendJobsBuffer.append(" ");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOBSTATUS", arkXMLTagRes));
                    xmlSendJobsBuffer.append("=\"");
                    String jobStatus = null;
                    // New jobs are sent with the gadget bundle's add status and existing ones with
                    // its modify status, chosen by getIsNewJob.
                    if (job.getIsNewJob()) {
                        jobStatus = NSS.getXMLTag("TAG_ADD", xmlTagRes);
                    }
                    else {
                        jobStatus = NSS.getXMLTag("TAG_MODIFY", xmlTagRes);
                    }
                    xmlSendJobsBuffer.append(jobStatus);
                    xmlSendJobsBuffer.append("\"");
                    xmlSendJobsBuffer.append(">");

                    // <NAME>jobName</NAME>
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    xmlSendJobsBuffer.append(escapeXMLText(job.getJobName()));
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NAME", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    // ==================== STOPPED ======================== 
                    if (job.getJobStopped()) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_STOPPED", arkXMLTagRes));
                        xmlSendJobsBuffer.append("/>");
                    }
                    // ===================================================
                    
                    // ==================== NOFULLCOPY ( copy all files)======================== 
                    if (!job.getDefaultFullCopy()) {
                        if (job.getCopyAllFiles() == false) {
                            xmlSendJobsBuffer.append("<");
                            xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NOFULLCOPY", arkXMLTagRes));
                            xmlSendJobsBuffer.append("/>");
                        }
                    }
                    // ======================================================================
                }
                
                // <SOURCE>
                xmlSendJobsBuffer.append("<");
                // SOURCE is always written, even when every child is skipped, which leaves an
                // empty SOURCE element.
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SOURCE", arkXMLTagRes));
                xmlSendJobsBuffer.append(">");
                
                // NSS server context
                String serverContext = job.getServerContext();
                // Server context and server name are optional and escaped; empty strings are
                // treated the same as null.
                if ((serverContext != null) && (serverContext.length() > 0)) {
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SERVERCONTEXT", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    xmlSendJobsBuffer.append(escapeXMLText(serverContext));
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SERVERCONTEXT", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                
                // NSS server name
                String serverName = job.getServerName();
                if ((serverName != null) && (serverName.length() > 0)) {
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SERVER", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    xmlSendJobsBuffer.append(escapeXMLText(serverName));
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SERVER", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                
                // Only add the volume when it is a job, not defaults
                if (!isDefaultView && !isDefault){
                    // volumeName/path
                    String volumeName = job.getVolumeNameAndPath();
                    // Volume goes only on real jobs; its tag name comes from the one-argument
                    // NSS.getXMLTag rather than the ARK bundle used for the other tags here.
                    if ((volumeName != null) && (volumeName.length() > 0)) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_VOLUME"));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append(escapeXMLText(volumeName));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_VOLUME"));
                        xmlSendJobsBuffer.append(">");
                    }
                }
                
                // snapshot pool name
                String poolName = job.getSnapshotName();
                if ((poolName != null) && (poolName.length() > 0)) {
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SNAPSHOTPOOL", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    xmlSendJobsBuffer.append(escapeXMLText(poolName));
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SNAPSHOTPOOL", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                
                // Six filter lists, any of which may be null, feed an optional FILTER element.
                ArrayList includePath = job.getIncludePath();
                ArrayList includeExt = job.getIncludeExt();
                ArrayList includePattern = job.getIncludePattern();
                
                ArrayList excludePath = job.getExcludePath();
                ArrayList excludeExt = job.getExcludeExt();
                ArrayList excludePattern = job.getExcludePattern();
                boolean overRideDefault = job.getOverRideDefault();
                
                // put the filter block in if there are any exclude or include settings
                if (((includePath != null) && (includePath.size() > 1)) ||
                        ((includeExt != null) && (includeExt.size() > 1)) ||
                        ((includePattern != null) && (includePattern.size() > 1)) ||
                        ((excludePath != null) && (excludePath.size() > 1)) ||
                        ((excludeExt != null) && (excludeExt.size() > 1)) ||
                        ((excludePattern != null) && (excludePattern.size() > 1))) {
                    
                    // Filter block
                    xmlSendJobsBuffer.append("<");
                    // FILTER appears only if some list has more than one entry; for example a
                    // single include path with every other list null or single-entry writes no
                    // FILTER, while two include paths write FILTER > INCLUDE with both.
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_FILTER", arkXMLTagRes));
                    // This test looks at isDefaultView only, not at the job's own default flag;
                    // overrideDefault="true" is added only when the job's flag is set.
                    if (!isDefaultView){
                        if (overRideDefault) {
                            xmlSendJobsBuffer.append(" overrideDefault=\"true\"");
                            xmlSendJobsBuffer.append(">");
                        }
                        else {
                            xmlSendJobsBuffer.append(">");
                        }
                    }
                    else {
                        xmlSendJobsBuffer.append(">");
                    }
                    // include block of filter
                    if (((includePath != null) && (includePath.size() > 1)) ||
                            ((includeExt != null) && (includeExt.size() > 1)) ||
                            ((includePattern != null) && (includePattern.size() > 1))) {

                        // Within INCLUDE, paths, then extensions, then patterns are written in
                        // list order, skipping null or empty entries; once the block is entered
                        // even a single-entry list adds its entry.
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INCLUDE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");

                        // include path of filter
                        if (includePath != null) {
                            for (int j=0; j<includePath.size(); j++) {
                                String includePathElement = (String) includePath.get(j);
                                if ((includePathElement != null) && (includePathElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATH", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(includePathElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATH", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        if (includeExt != null) {
                            for (int j=0; j<includeExt.size(); j++) {
                                String includeExtElement = (String) includeExt.get(j);
                                if ((includeExtElement != null) && (includeExtElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXTENSION", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(includeExtElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXTENSION", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        if (includePattern != null) {
                            for (int j=0; j<includePattern.size(); j++) {
                                String includePatternElement = (String) includePattern.get(j);
                                if ((includePatternElement != null) && (includePatternElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATTERN", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(includePatternElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATTERN", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INCLUDE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    } // exclude block of filter
                    if (((excludePath != null) && (excludePath.size() > 1)) ||
                            ((excludeExt != null) && (excludeExt.size() > 1)) ||
                            ((excludePattern != null) && (excludePattern.size() > 1))) {

                        // EXCLUDE follows the same rules as INCLUDE and always comes after it
                        // inside FILTER.
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXCLUDE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        // exclude path of filter
                        if (excludePath != null) {
                            for (int j=0; j<excludePath.size(); j++) {
                                String excludePathElement = (String) excludePath.get(j);
                                if ((excludePathElement != null) && (excludePathElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATH", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(excludePathElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATH", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        if (excludeExt != null) {
                            for (int j=0; j<excludeExt.size(); j++) {
                                String excludeExtElement = (String) excludeExt.get(j);
                                if ((excludeExtElement != null) && (excludeExtElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXTENSION", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(excludeExtElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXTENSION", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        if (excludePattern != null) {
                            for (int j=0; j<excludePattern.size(); j++) {
                                String excludePatternElement = (String) excludePattern.get(j);
                                if ((excludePatternElement != null) && (excludePatternElement.length() > 0)) {
                                    xmlSendJobsBuffer.append("<");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATTERN", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                    xmlSendJobsBuffer.append(escapeXMLText(excludePatternElement));
                                    xmlSendJobsBuffer.append("</");
                                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_PATTERN", arkXMLTagRes));
                                    xmlSendJobsBuffer.append(">");
                                }
                            }
                        }
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_EXCLUDE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    }
                    // Filter block
                    xmlSendJobsBuffer.append("</");
                    // FILTER closes inside SOURCE, after whichever of INCLUDE and EXCLUDE were
                    // written.
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_FILTER", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                // </SOURCE>
                xmlSendJobsBuffer.append("</");
                xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_SOURCE", arkXMLTagRes));
                xmlSendJobsBuffer.append(">");

                // <FREQUENCY>
                
                // === Frequency ===  get the frequency data first, then add it if we have a valid frequency
                // schedule
                String scheduledRunHour = job.getScheduledRunHour();
                // A schedule needs hour, minute and days all non-null, and an interval needs value
                // and unit non-null; empty strings count as present here, unlike in the delete
                // policy checks below.
                String scheduledRunMinute = job.getScheduledRunMinute();
                ArrayList scheduledRunDays = job.getScheduledRunDays();
                // interval
                String intervalValue = job.getFrequencyIntervalValue();
                String intervalUnit = job.getFrequencyIntervalUnit();
                
                boolean addtotalTime = (((scheduledRunHour != null) && (scheduledRunMinute != null)) &&
                                        (scheduledRunDays != null));
                boolean addInterval = ((intervalValue != null) && (intervalUnit != null));
                
                // FREQUENCY, and with it NOW, is written only when a schedule or interval is
                // complete; a job set to start now with neither gets no NOW element.
                if (addtotalTime || addInterval) {

                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_FREQUENCY", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                    // ==================== NOW ====================
                    if (job.getStartNow() == true) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NOW", arkXMLTagRes));
                        xmlSendJobsBuffer.append("></");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_NOW", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    }
                    // Add schedule values
                    
                    if (addtotalTime) { // add schedule if the values are acquired to do this
                        // A complete schedule takes precedence: when both schedule and interval
                        // are complete, only TIME is sent and the interval is left out.
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_TIME", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_START", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_HOUR", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append(escapeXMLText(scheduledRunHour));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_HOUR", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MINUTE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append(escapeXMLText(scheduledRunMinute));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MINUTE", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_START", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DAILY", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        // Seven days collapse to ALL; otherwise each entry of the days list is
                        // appended as the name of an empty element, so entries must already be tag
                        // names, and an empty list writes an empty DAILY element.
                        if (scheduledRunDays.size() == 7) {
                            xmlSendJobsBuffer.append("<");
                            xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_ALL", arkXMLTagRes));
                            xmlSendJobsBuffer.append("/>");
                        }
                        else {
                            for (int k=0; k<scheduledRunDays.size(); k++) {
                                String day = (String) scheduledRunDays.get(k);
                                xmlSendJobsBuffer.append("<");
                                xmlSendJobsBuffer.append(day);
                                xmlSendJobsBuffer.append("/>");
                            }
                        }
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DAILY", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_TIME", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    } // end schedule
                    else {
                        if (addInterval) {
                            // The interval unit goes into a unit attribute and the value into
                            // element text, both escaped.
                            xmlSendJobsBuffer.append("<");
                            xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INTERVAL", arkXMLTagRes));
                            xmlSendJobsBuffer.append(" ");
                            xmlSendJobsBuffer.append("unit");
                            xmlSendJobsBuffer.append("=\"");
                            xmlSendJobsBuffer.append(escapeXMLText(intervalUnit));
                            xmlSendJobsBuffer.append("\">");
                            xmlSendJobsBuffer.append(escapeXMLText(intervalValue));
                            xmlSendJobsBuffer.append("</");
                            xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INTERVAL", arkXMLTagRes));
                            xmlSendJobsBuffer.append(">");
                        }
                    }
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_FREQUENCY", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                } // end if addTotalTime || addInterval
                
                // </FREQUENCY>
                
                // DeletePolicy
                String maxKeepTimeVal = job.getMaxKeepTimeValue();
                String maxKeepTimeUnit = job.getMaxKeepTimeUnit();
                String maxKeepVersions = job.getMaxKeepTimeVersions();
                // interval
                String deleteIntervalValue = job.getDeleteIntervalValue();
                String deleteIntervalUnit = job.getDeleteIntervalUnit();
                
                // DELETEPOLICY opens if a keep-time value, a keep-versions value or a
                // delete-interval value is non-empty, and units are checked only inside; example:
                // keep-time 30 with an empty unit and nothing else writes an empty DELETEPOLICY.
                boolean addMaxKeepTime = (((maxKeepTimeVal != null) && (maxKeepTimeVal.length()>0)) ||
                        ((maxKeepVersions != null) && (maxKeepVersions.length()>0)) ||
                        ((deleteIntervalValue != null) && (deleteIntervalValue.length()>0)));
                
                if (addMaxKeepTime)   {
                    // <DELETEPOLICY>
                    xmlSendJobsBuffer.append("<");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DELETEPOLICY", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");

                    if (((maxKeepTimeVal != null) && (maxKeepTimeVal.length()>0)) && 
                            ((maxKeepTimeUnit != null) && (maxKeepTimeUnit.length() > 0))) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MAXKEEPTIME", arkXMLTagRes));
                        xmlSendJobsBuffer.append(" ");
                        xmlSendJobsBuffer.append("unit");
                        xmlSendJobsBuffer.append("=");
                        xmlSendJobsBuffer.append("\"");
                        xmlSendJobsBuffer.append(escapeXMLText(maxKeepTimeUnit));
                        xmlSendJobsBuffer.append("\"");
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append(escapeXMLText(maxKeepTimeVal));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MAXKEEPTIME", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    }
                    if ((maxKeepVersions != null) && (maxKeepVersions.length()>0)) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MAXKEEPVERSIONS", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                        xmlSendJobsBuffer.append(escapeXMLText(maxKeepVersions));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_MAXKEEPVERSIONS", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    }
                    
                    // keepCurrentCopy is read for every policy but written only as an attribute of
                    // the delete INTERVAL, as true or false.
                    boolean keepCurrentCopy = job.getKeepCurrentCopy();
                    
                    if (((deleteIntervalValue != null) && (deleteIntervalValue.length()>0)) && 
                            ((deleteIntervalUnit != null) && (deleteIntervalUnit.length()>0))) {
                        xmlSendJobsBuffer.append("<");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INTERVAL", arkXMLTagRes));
                        xmlSendJobsBuffer.append(" ");
                        xmlSendJobsBuffer.append("keepCurrentCopy");
                        xmlSendJobsBuffer.append("=\"");
                        xmlSendJobsBuffer.append(Boolean.toString(keepCurrentCopy));
                        xmlSendJobsBuffer.append("\" ");
                        xmlSendJobsBuffer.append("unit");
                        xmlSendJobsBuffer.append("=\"");
                        xmlSendJobsBuffer.append(escapeXMLText(deleteIntervalUnit));
                        xmlSendJobsBuffer.append("\">");
                        xmlSendJobsBuffer.append(escapeXMLText(deleteIntervalValue));
                        xmlSendJobsBuffer.append("</");
                        xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_INTERVAL", arkXMLTagRes));
                        xmlSendJobsBuffer.append(">");
                    }
                    
                    // </DELETEPOLICY>
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DELETEPOLICY", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                
                // ===============================================================
                
                if (isDefaultView || isDefault) {
                    // Add 'default'
                    xmlSendJobsBuffer.append("</");
                    // The closing tag is chosen by the same test as the opening one, so each entry
                    // is closed as DEFAULTS or JOB to match.
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_DEFAULTS", arkXMLTagRes));
                    xmlSendJobsBuffer.append(">");
                }
                else {
                    // Add ending job tag
                    xmlSendJobsBuffer.append("</");
                    xmlSendJobsBuffer.append(NSS.getXMLTag("TAG_JOB", arkXMLTagRes));  
                    xmlSendJobsBuffer.append(">");
                }
            } // job != null
        } // for loop for job array

        // Entries are concatenated in list order with no separator between them.
        return xmlSendJobsBuffer.toString();
    }

}
