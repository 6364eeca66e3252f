package com.novell.nss.managelib;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Container for the data associated with a specific Incremental Backup job.
 *                  Contains get and set methods for the data.
 * 
*/

public class ARKCfgJob {

    /**
     * These are the selectors for getIntervalUnitString and getIntervalUnitAndValue.
     */
    public static final int FREQUENCY_INTERVAL = 0;

    public static final int DELETION_INTERVAL = 1;

    // Used to look up localized strings and time formats.
    private NSSSession nssSession;
    /**
     * These bundles are static, so every constructor call reloads them for all instances.
     */
    private static ResourceBundle arkXMLTagRes;
    private static ResourceBundle xmlTagRes;

    private String jobName;
    private String serverName;
    private String serverContext;
    private String volumeName;
    private String volumePath;
    private String snapshotName;

    private ArrayList includePaths;
    private ArrayList includeExts;
    private ArrayList includePatterns;

    private ArrayList excludePaths;
    private ArrayList excludeExts;
    private ArrayList excludePatterns;

    private ArrayList schRunDays;
    private String schRunHour;
    private String schRunMinutes;

    private String frequencyIntervalUnit;	// Seconds, minutes, etc.
    private String frequencyIntervalValue;	// Actual interval value.

    private String maxKeepTimeUnit;	// Seconds, minutes, etc.
    private String maxKeepTimeValue;	// Actual interval value.
    private String maxKeepTimeVersions;

    private boolean deletePolicyUseDefaults;

    private String deleteIntervalUnit;	// Seconds, minutes, etc.
    private String deleteIntervalValue;	// Actual interval value.

    private boolean isDefault;		// False if Job, True if Profile.
    private boolean isNewJob;		// False if originally existed, True otherwise.

    private boolean jobStopped;
    private boolean defaultFullCopy;
    private boolean copyAllFiles;
    private boolean startNow;
    private boolean maxKeepTimeKeepCurrentCopy;
    private boolean overRideDefault;

    private boolean changedMembers;


    /**
     * Explicit constructor.
    */
    public ARKCfgJob(NSSSession nssSession) {
	//
	// Store the NSSSession var so we can use it to look up localized
	// strings.
	//
	this.nssSession = nssSession;

	// Set up the XML tag resource bundles.
	arkXMLTagRes = NSS.setUpARKResourceBundle();
	xmlTagRes = NSS.setUpGadgetResourceBundle();

        jobName = null;

        serverName = null;
        serverContext = null;
        volumeName = null;
        volumePath = null;

        snapshotName = null;

        schRunDays = null;
        schRunHour = null;
        schRunMinutes = null;

        frequencyIntervalUnit = null;
        frequencyIntervalValue = null;

        maxKeepTimeUnit = null;
        maxKeepTimeValue = null;
        maxKeepTimeVersions = null;

        deleteIntervalUnit = null;
        deleteIntervalValue = null;

        includePaths = null;
        includeExts = null;
        includePatterns = null;

        excludePaths = null;
        excludeExts = null;
        excludePatterns = null;

        isDefault = false;
        jobStopped = false;
        defaultFullCopy = false;
        copyAllFiles = false;
        startNow = false;
        maxKeepTimeKeepCurrentCopy = false;

        overRideDefault = false;

	changedMembers = false;
    }


    /**
     * Get this jobs name.
     * @return the jobs name.
    */
    public String getJobName() {
	return(jobName);
    }
    

    /**
     * Set this jobs name.
     * @param jobName the jobs name.
    */
    public void setJobName(String jobName) {
	this.jobName = jobName;
    }
    

    /**
     * Set this jobs name from the http request.
     * @param req - The http request.
    */
    public void setJobName(HttpServletRequest req) {
	jobName = req.getParameter(NSS.getXMLTag("TAG_JOBNAME", xmlTagRes));
    }
    

    /**
     * Get this jobs source server name.
     * @return the jobs source server name.
    */
    public String getServerName() {
	return(serverName);
    }
    

    /**
     * Set this jobs source server name.
     * @param server the jobs source server.
    */
    public void setServerName(String server) {
	this.serverName = server;
    }
    

    /**
     * Get this jobs source server context.
     * @return the jobs source server context.
    */
    public String getServerContext() {
	return(serverContext);
    }
    

    /**
     * Set this jobs source server context.
     * @param context the jobs source server context.
    */
    public void setServerContext(String context) {
	this.serverContext = context;
    }
    

    /**
     * Get this jobs source server name and context.
     * @return the jobs source server name.context.
    */
    public String getServerNameAndContext() {
      String ret = null;

      // A context without a name yields null, because the name is required for any result.
      if (serverName != null) {
         if (serverContext != null)
            ret = serverName + "." + serverContext;
         else
            ret = serverName;
      }
      return(ret);
    }
    

    /**
     * Set this jobs source server name and context.
     * @param name the jobs source server name.context.
    */
    public void setServerNameAndContext(String name) {
      int dotIndex;

      if (name == null) {
          serverName = null;
          serverContext = null;
          return;
      }

      // The name is split at the first dot only, so "SRV1.OU.ORG" gives name "SRV1" and context
      // "OU.ORG". getServerNameAndContext joins them back with a dot.
      dotIndex = name.indexOf(".");
      if (dotIndex != -1) {
	  serverName = name.substring(0, dotIndex);
	  serverContext = name.substring(dotIndex+1);
      } else {
	  serverName = name;
	  serverContext = null;
      }
    }
    

    /**
     * Set this jobs source server name and context from the http request.
     * @param req - The http request.
    */
    public void setServerNameAndContext(HttpServletRequest req) {
	setServerNameAndContext(req.getParameter(NSS.getXMLTag("TAG_JOBSERVERNAME", xmlTagRes)));
    }
    

    /**
     * Get this jobs source volume name.
     * @return the jobs source volume name.
    */
    public String getVolumeName() {
	return(volumeName);
    }
    

    /**
     * Set this jobs source volume name from the http request.
     * @param req - The http request.
    */
    public void setVolumeName(HttpServletRequest req) {
	String tempVol;

	tempVol = req.getParameter(NSS.getXMLTag("TAG_JOBVOLUMENAME", xmlTagRes));
	// Everything from the first dot on is dropped, so "VOL1.ctx" is stored as "VOL1".
	if (tempVol != null) {
	    if (tempVol.indexOf(".") != -1)
	        tempVol = tempVol.substring(0, tempVol.indexOf("."));
	}
	setVolumeName(tempVol);
    }
    

    /**
     * Set this jobs source volume name.
     * @param name - The volume name
    */
    public void setVolumeName(String name) {
	volumeName = name;
    }
    

    /**
     * Get this jobs source volume path.
     * @return the jobs source volume path.
    */
    public String getVolumePath() {
	return(volumePath);
    }
    

    /**
     * Set this jobs source volume path.
     * @param path the jobs source volume path.
    */
    public void setVolumePath(String path) {
	this.volumePath = path;
    }
    

    /**
     * Get this jobs source volume name and path.
     * @return the jobs source volume name.path.
    */
    public String getVolumeNameAndPath() {
      StringBuffer sb = new StringBuffer();

      // A path without a volume name is dropped, and an empty result is returned as null rather
      // than as an empty string.
      if (volumeName != null && volumeName.length() > 0) {
         sb.append(volumeName);
         if (volumePath != null && volumePath.length() > 0)
            sb.append(volumePath);
      }
      return(sb.length() > 0 ? sb.toString() : null);
    }
    

    /**
     * Set this jobs source volume name and path.
     * @param name - The volume name and path
    */
    public void setVolumeNameAndPath(String name) {
	int colonIndex;

	if (name == null) {
	   volumeName = null;
	   volumePath = null;
	   return;
        }

	// The name is split at the first colon and the colon stays in the path, so "VOL1:dir/sub"
	// gives "VOL1" and ":dir/sub". getVolumeNameAndPath appends the path directly and gets the
	// input back.
	colonIndex = name.indexOf(":");
        if (colonIndex != -1) {
           volumeName = name.substring(0, colonIndex);
           volumePath = name.substring(colonIndex);
        } else {
           volumeName = name;
           volumePath = null;
        }
    }
    

    /**
     * Get this jobs source snapshot.
     * @return the jobs source snapshot path.
    */
    public String getSnapshotName() {
	return(snapshotName);
    }
    

    /**
     * Set this jobs source snapshot from the http request.
     * @param req - The http request.
    */
    public void setSnapshotName(HttpServletRequest req) {
	setSnapshotName(req.getParameter(NSS.getXMLTag("TAG_SNAPSHOTPOOL", arkXMLTagRes)));
    }
    

    /**
     * Set this jobs source snapshot.
     * @param name - The snapshot name
    */
    public void setSnapshotName(String name) {
	snapshotName = name;
    }
    

    /**
     * Get this jobs file include paths.
     * @return the jobs file include paths.
    */
    public ArrayList getIncludePath() {
	return(includePaths);
    }
    

    /**
     * Sets this jobs file include paths.
     * @param paths the jobs file include paths.
    */
    public void setIncludePath(ArrayList paths) {
	// Null or empty input is ignored and the previous list is kept, so a filter with no entries of
	// this kind never clears an earlier one. The caller's list object itself is stored, so later
	// changes to it show through the getter.
	if (paths == null  ||  paths.size() <= 0)
	    return;
	
	this.includePaths = paths;
    }
    

    /**
     * Get this jobs file include extensions.
     * @return the jobs file include extensions.
    */
    public ArrayList getIncludeExt() {
	return(includeExts);
    }
    

    /**
     * Sets this jobs file include extensions.
     * @param exts the jobs file include extensions.
    */
    public void setIncludeExt(ArrayList exts) {
	// The same rule as setIncludePath applies: null or empty input keeps the previous list.
	if (exts == null  ||  exts.size() <= 0)
	    return;
	
	this.includeExts = exts;
    }


    /**
     * Get this jobs file include patterns.
     * @return the jobs file include patterns.
    */
    public ArrayList getIncludePattern() {
	return(includePatterns);
    }

    /**
     * Sets this jobs file include patterns.
     * @param patterns the jobs file include patterns.
    */
    public void setIncludePattern(ArrayList patterns) {
	// The same rule as setIncludePath applies: null or empty input keeps the previous list.
	if (patterns == null  ||  patterns.size() <= 0)
	    return;
	
	this.includePatterns = patterns;
    }


    /**
     * Get this jobs file exclude paths.
     * @return the jobs file exclude paths.
    */
    public ArrayList getExcludePath() {
	return(excludePaths);
    }
    

    /**
     * Sets this jobs file exclude paths.
     * @param paths the jobs file exclude paths.
    */
    public void setExcludePath(ArrayList paths) {
	// The same rule as setIncludePath applies: null or empty input keeps the previous list.
	if (paths == null  ||  paths.size() <= 0)
	    return;
	
	this.excludePaths = paths;
    }
    

    /**
     * Get this jobs file exclude extensions.
     * @return the jobs file exclude extensions.
    */
    public ArrayList getExcludeExt() {
	return(excludeExts);
    }
    

    /**
     * Sets this jobs file exclude extensions.
     * @param exts the jobs file exclude extensions.
    */
    public void setExcludeExt(ArrayList exts) {
	// The same rule as setIncludePath applies: null or empty input keeps the previous list.
	if (exts == null  ||  exts.size() <= 0)
	    return;
	
	this.excludeExts = exts;
    }


    /**
     * Get this jobs file exclude patterns.
     * @return the jobs file exclude patterns.
    */
    public ArrayList getExcludePattern() {
	return(excludePatterns);
    }
    

    /**
     * Sets this jobs file exclude patterns.
     * @param patterns the jobs file exclude patterns.
    */
    public void setExcludePattern(ArrayList patterns) {
	// The same rule as setIncludePath applies: null or empty input keeps the previous list.
	if (patterns == null  ||  patterns.size() <= 0)
	    return;
	
	this.excludePatterns = patterns;
    }


    /**
     * Get this jobs scheduled run days.
     * @return the jobs scheduled run days.
    */
    public ArrayList getScheduledRunDays() {
	return(schRunDays);
    }
    

    /**
     * Sets this jobs scheduled run days.
     * @param days the jobs scheduled run days.
    */
    public void setScheduledRunDays(ArrayList days) {
	// Unlike the filter lists, a null or empty list here replaces the stored days.
	this.schRunDays = days;
    }


    /**
     * Get this jobs scheduled run time.
     * @return the jobs scheduled run time.
    */
    public String getScheduledRunTime() {
      String runTime = null;
      String runTimeDigits;

      // Null is returned unless both hour and minute are set.
      if (schRunHour != null  &&  schRunMinutes != null) {
           // Single-digit fields are padded in place, so the stored hour and minute stay two
           // digits after this getter runs. Hour "7" and minute "5" give the digits "070500".
           if (schRunHour.length() == 1)
               schRunHour = "0" + schRunHour;
           if (schRunMinutes.length() == 1)
               schRunMinutes = "0" + schRunMinutes;

	   // Digits as hhmmss, seconds always zero.
	   runTimeDigits = schRunHour + schRunMinutes + "00";

	   runTime = NSS.changeToTimeFormat(nssSession, runTimeDigits, false);
      }
      return(runTime);
    }
    

    /**
     * Sets this jobs scheduled run time.
     * @param time the jobs scheduled run time - format xx:xx
    */
    public void setScheduledRunTime(String time) {
      String hour;
      String minute;
      String[] splitTime;

      // Only strings of at least five characters that contain a colon are taken, so a bare
      // five-character hh:mm is accepted. Anything else leaves the hour and minute as they were.
      // For example, "13:45:00" is cut to "13:45" and split into "13" and "45".
      if (time != null  &&  time.length() >= 5  &&  time.indexOf(":") != -1) {
          time = time.substring(0, 5);
          splitTime = time.split(":");
          hour = splitTime[0];
          minute = splitTime[1];
          setScheduledRunHour(hour);
          setScheduledRunMinute(minute);
      }
    }
    

    /**
     * Get this jobs scheduled run hour.
     * @return the jobs scheduled run hour.
    */
    public String getScheduledRunHour() {
	return(schRunHour);
    }
    

    /**
     * Sets this jobs scheduled run hour.
     * @param hour the jobs scheduled run hour.
    */
    public void setScheduledRunHour(String hour) {
	this.schRunHour = hour;
    }
    

    /**
     * Get this jobs scheduled run minute.
     * @return the jobs scheduled run minute.
    */
    public String getScheduledRunMinute() {
	return(schRunMinutes);
    }
    

    /**
     * Sets this jobs scheduled run minute.
     * @param minutes the jobs scheduled run minute.
    */
    public void setScheduledRunMinute(String minutes) {
	this.schRunMinutes = minutes;
    }
    

    /**
     * Get this jobs Frequency Interval unit.
     * @return the jobs Frequency Interval unit.
    */
    public String getFrequencyIntervalUnit() {
	return(frequencyIntervalUnit);
    }
    

    /**
     * Sets this jobs Frequency Interval unit.
     * @param unit the jobs Frequency Interval unit.
    */
    public void setFrequencyIntervalUnit(String unit) {
	frequencyIntervalUnit = unit;
    }


    /**
     * Get this jobs Frequency Interval value as an int.
     * @return the jobs Frequency Interval value.
    */
    public int getIntFrequencyIntervalValue() {
	int intInterval;
	int return_val;

	intInterval = -1;
	return_val = -1;

	// -1 is returned both when no value is stored and when the value is not a valid int, so a
	// stored "-1" cannot be told apart from those cases.
	if (frequencyIntervalValue != null) {
	    try {
		intInterval = Integer.parseInt(frequencyIntervalValue);
		return_val = intInterval;
	    } catch (NumberFormatException e) {
		return_val = -1;
	    }
	}
	return(return_val);
    }
    

    /**
     * Get this jobs Frequency Interval value.
     * @return the jobs Frequency Interval value.
    */
    public String getFrequencyIntervalValue() {
	return(frequencyIntervalValue);
    }
    

    /**
     * Set this jobs Frequency Interval value.
     * @param value the jobs Frequency Interval value.
    */
    public void setFrequencyIntervalValue(String value) {
	frequencyIntervalValue = value;
    }
    

    /**
     * Get this jobs Deletion Interval unit.
     * @return the jobs Deletion Interval unit.
    */
    public String getDeleteIntervalUnit() {
	return(deleteIntervalUnit);
    }
    

    /**
     * Sets this jobs Deletion Interval unit.
     * @param unit the jobs Deletion Interval unit.
    */
    public void setDeleteIntervalUnit(String unit) {
      // A null unit falls back to "seconds". The other unit setters store null as given.
      if (unit != null)
          deleteIntervalUnit = unit;
      else
          deleteIntervalUnit = "seconds";
    }


    /**
     * Get this jobs Deletion Interval value as an int.
     * @return the jobs Deletion Interval value.
    */
    public int getIntDeleteIntervalValue() {
	int intInterval;
	int return_val;

	intInterval = -1;
	return_val = -1;

	// -1 is returned both when no value is stored and when the value is not a valid int, so a
	// stored "-1" cannot be told apart from those cases.
	if (deleteIntervalValue != null) {
	    try {
		intInterval = Integer.parseInt(deleteIntervalValue);
		return_val = intInterval;
	    } catch (NumberFormatException e) {
		return_val = -1;
	    }
	}
	return(return_val);
    }
    

    /**
     * Get this jobs Deletion Interval value.
     * @return the jobs Deletion Interval value.
    */
    public String getDeleteIntervalValue() {
	return(deleteIntervalValue);
    }
    

    /**
     * Set this jobs Deletion Interval value.
     * @param value the jobs Deletion Interval value.
    */
    public void setDeleteIntervalValue(String value) {
	deleteIntervalValue = value;
    }
    

    /**
     * Get this jobs Deletion Policy.
     * @return the jobs use defaults flag.
    */
    public boolean getDeletePolicyUseDefaults() {
	return(deletePolicyUseDefaults);
    }

    /**
     * Sets this Deletion Policy is using defaults.
     * @param doDefault is this policy use defaults.
    */
    public void setDeletePolicyUseDefaults(boolean doDefault) {
	deletePolicyUseDefaults = doDefault;
    }


    /**
     * Gets this jobs interval unit and value.
     * @param which - 0 for the Frequency Interval, 1 for the Deletion Interval.
     * @return the jobs interval value as: xx minutes for example.
    */
    public String getIntervalUnitAndValue(int which) {
	return(getIntervalUnitString(which));
    }


    /**
     * Gets this jobs interval unit internationalized name for the unit string.
     * @param which - 0 for the Frequency Interval, 1 for the Deletion Interval.
     * @return the display name string for the unit.
    */
    public String getIntervalUnitString(int which) {
      String intervalValue;
      String intervalUnit;
      StringBuffer intervalUnitString = null;
      String returnValue = null;
      String spaceSeparator;
      String numericValue = null;

      // Any value of which other than FREQUENCY_INTERVAL selects the deletion interval.
      intervalValue = (which == FREQUENCY_INTERVAL) ? 
		getFrequencyIntervalValue() : getDeleteIntervalValue();
      intervalUnit = (which == FREQUENCY_INTERVAL) ? 
		getFrequencyIntervalUnit() : getDeleteIntervalUnit();

      // If either the value or the unit is missing, the localized "NoneType" string is returned
      // instead of a value.
      if (intervalValue == null  ||  intervalUnit == null) {
	  returnValue = NSS.getString(nssSession, "NoneType");
	  return(returnValue);
      }

      spaceSeparator = NSS.getString(nssSession, "spaceSeparator");
      numericValue = intervalValue;
      if (intervalUnit.equalsIgnoreCase("seconds"))
          intervalUnitString = new StringBuffer(spaceSeparator + 
				NSS.getString(nssSession, "seconds"));
      else if (intervalUnit.equalsIgnoreCase("minutes"))
          intervalUnitString = new StringBuffer(spaceSeparator + 
				NSS.getString(nssSession, "minutes"));
      else if (intervalUnit.equalsIgnoreCase("hours"))
          intervalUnitString = new StringBuffer(spaceSeparator + 
				NSS.getString(nssSession, "hours"));
      else if (intervalUnit.equalsIgnoreCase("days"))
          intervalUnitString = new StringBuffer(spaceSeparator + 
				NSS.getString(nssSession, "days"));
      else {
          // An unrecognized unit still shows the number, followed by the separator and the
          // localized "StateUnknown" text. A known unit is matched in any case, so "15" with
          // "Minutes" gives "15" plus the separator and the localized minutes text.
          intervalUnitString = new StringBuffer(spaceSeparator + 
				NSS.getString(nssSession, "StateUnknown"));
      }

      returnValue = numericValue + intervalUnitString.toString();
      return(returnValue);
    }


    /**
     * Get this jobs is Default.
     * @return the jobs Is Default flag.
    */
    public boolean getIsDefault() {
	return(isDefault);
    }

    /**
     * Sets this jobs is Default.
     * @param newProfile the jobs Is Default flag.
    */
    public void setIsDefault(boolean newProfile) {
	isDefault = newProfile;
    }
    

    /**
     * Sets this jobs isNewJob flag.
     * @param newJob is this a newly created job.
    */
    public void setIsNewJob(boolean newJob) {
	isNewJob = newJob;
    }


    /**
     * Get this jobs isNewJob flag.
     * @return the jobs newly created flag.
    */
    public boolean getIsNewJob() {
	return(isNewJob);
    }
    

    /**
     * Get this jobs job stopped.
     * @return the jobs job stopped flag.
    */
    public boolean getJobStopped() {
	return(jobStopped);
    }

    /**
     * Sets this jobs job stopped.
     * @param stopped the jobs Job Stopped flag.
    */
    public void setJobStopped(boolean stopped) {
	jobStopped = stopped;
    }
    

    /**
     * Get this jobs defaultFullCopy.
     * @return the jobs Default Full Copy flag.
    */
    public boolean getDefaultFullCopy() {
	return(defaultFullCopy);
    }

    /**
     * Sets this jobs defaultFullCopy.
     * @param full the jobs Default Full Copy flag.
    */
    public void setDefaultFullCopy(boolean full) {
	defaultFullCopy = full;
    }
    

    /**
     * Get this jobs Copy all Files in a Version.
     * @return the jobs Copy All Files in a Version flag.
    */
    public boolean getCopyAllFiles() {
	return(copyAllFiles);
    }

    /**
     * Sets this jobs Copy all Files in a Version.
     * @param copyAll the jobs Copy All Files in a Version flag.
    */
    public void setCopyAllFiles(boolean copyAll) {
	copyAllFiles = copyAll;
    }


    /**
     * Get this jobs Start Running Now.
     * @return the jobs Start Running Now flag.
    */
    public boolean getStartNow() {
	return(startNow);
    }

    /**
     * Sets this jobs Start Running Now.
     * @param now the jobs Start Running Now flag.
    */
    public void setStartNow(boolean now) {
	startNow = now;
    }
    

    /**
     * Get this jobs maxKeepTime unit.
     * @return the jobs maxKeepTime unit.
    */
    public String getMaxKeepTimeUnit() {
	return(maxKeepTimeUnit);
    }
    

    /**
     * Sets this jobs maxKeepTime unit.
     * @param unit the jobs maxKeepTime unit.
    */
    public void setMaxKeepTimeUnit(String unit) {
	maxKeepTimeUnit = unit;
    }
    

    /**
     * Get this jobs maxKeepTime value.
     * @return the jobs maxKeepTime value.
    */
    public String getMaxKeepTimeValue() {
	return(maxKeepTimeValue);
    }
    

    /**
     * Set this jobs maxKeepTime value.
     * @param value the jobs maxKeepTime value.
    */
    public void setMaxKeepTimeValue(String value) {
	maxKeepTimeValue = value;
    }


    /**
     * Sets this jobs maxKeepTime value and unit.
     * @param value the maxKeepTime value.
     * @param unit the maxKeepTime unit.
    */
    public void setMaxKeepTimeValueAndUnit(String value, String unit) {
      int maxKeepTime = -1;
      String maxKeepTimeObject = "seconds";
      int timeSlice = 60;
      int timeValue;

      try {
         maxKeepTime = Integer.parseInt(value);
      } catch(NumberFormatException e) {
         maxKeepTime = -1;
      }
      timeValue = maxKeepTime;

      // This is the same seconds-to-larger-unit conversion as convertValueAndUnit, but it always
      // writes the max keep time fields. The unit must not be null. For example, 3600 seconds
      // gives 60 minutes, then "1" and "hours".
      if (unit.equalsIgnoreCase("seconds")) {
        for (int counter = 0; counter < 3; counter++) {
          timeValue /= timeSlice;
	  if (timeValue <= 0)
	      break;

	  if (counter == 1) timeSlice = 24;
	  maxKeepTime = timeValue;
	  switch (counter) {
	      case 0: maxKeepTimeObject = "minutes";
		      break;
	      case 1: maxKeepTimeObject = "hours";
		      break;
	      case 2: maxKeepTimeObject = "days";
		      break;
	  } // switch
        } // for
      } else
	maxKeepTimeObject = unit;

      maxKeepTimeValue = String.valueOf(maxKeepTime);
      maxKeepTimeUnit = maxKeepTimeObject;
    }


    /**
     * Get this jobs maxKeepTime versions.
     * @return the jobs maxKeepTime versions.
    */
    public String getMaxKeepTimeVersions() {
	return(maxKeepTimeVersions);
    }
    

    /**
     * Sets this jobs maxKeepTime versions.
     * @param versions the jobs maxKeepTime versions.
    */
    public void setMaxKeepTimeVersions(String versions) {
	maxKeepTimeVersions = versions;
    }
    

    /**
     * Get this jobs Keep Current Copy setting.
     * @return the jobs Keep Current Copy setting.
    */
    public boolean getKeepCurrentCopy() {
	return(maxKeepTimeKeepCurrentCopy);
    }
    

    /**
     * Sets this jobs Keep Current Copy setting.
     * @param current the jobs Keep Current Copy setting.
    */
    public void setKeepCurrentCopy(boolean current) {
	maxKeepTimeKeepCurrentCopy = current;
    }
    

    /**
     * Sets this jobs Keep Current Copy setting from the http request.
     * @param req - The http request.
    */
    public void setKeepCurrentCopy(HttpServletRequest req) {
	// The parameter's presence alone sets the flag, so any value, even an empty one, counts as
	// true.
	maxKeepTimeKeepCurrentCopy = (req.getParameter(NSS.getXMLTag("TAG_MAXKEEPCURRENTCOPY", xmlTagRes)) != null);
    }
    

    /**
     * Gets this jobs overRideDefault setting.
     * @return the object is to override defaults.
    */
    public boolean getOverRideDefault() {
	return(overRideDefault);
    }

    /**
     * Sets this jobs overRideDefault to do or not do.
     * @param override should objects In or on group override defaults.
    */
    public void setOverRideDefault(boolean override) {
	overRideDefault = override;
    }

    /**
     * Sets this jobs changedMembers set.
     * @param changed has the group been changed in Group info.
    */
    public void setChangedMembers(boolean changed) {
	changedMembers = changed;
    }


    /**
     * Gets this jobs changedMembers setting.
     * @return has changed been set.
   */
    public boolean getChangedMembers() {
	return(changedMembers);
    }

    
    /**
     * Sets up the source information of the IncrementalJobConfig structure.
     * @param sourceElmt - The XML element with the source data in it.
     * @param optVolume - Is the volume option (true if optional).
    */
    public void setCfgSourceInformation (NSSXMLElement sourceElmt, boolean optVolume)
                                        throws NSSException {

	NSSXMLTagList tagArray[] = new NSSXMLTagList[5];

	tagArray[0] = new NSSXMLTagList("TAG_SERVERCONTEXT", arkXMLTagRes, 1);
	tagArray[1] = new NSSXMLTagList("TAG_SERVER", arkXMLTagRes, 1);
	tagArray[2] = new NSSXMLTagList("TAG_VOLUME", arkXMLTagRes, 1);
	tagArray[3] = new NSSXMLTagList("TAG_SNAPSHOTPOOL", arkXMLTagRes, 1);
	tagArray[4] = new NSSXMLTagList("TAG_FILTER", arkXMLTagRes, 1);

	// An element with a different tag name is ignored without error, and nothing is changed.
	if (!sourceElmt.getTagName().equals(NSS.getXMLTag("TAG_SOURCE", arkXMLTagRes))) {
	    return;
	}

	try {
	    sourceElmt.getTagContents(tagArray);
	} catch(NSSException e) {
	    throw e;
	}


	if (tagArray[0].tagFound())
	    setServerContext(tagArray[0].getTagContent());
	if (tagArray[1].tagFound())
	    setServerName(tagArray[1].getTagContent());

	// The volume tag is required unless optVolume is true; a volume tag that is present is read
	// either way.
	if (tagArray[2].tagFound()) {
	    setVolumeName(tagArray[2].getTagContent());
	} else if (!optVolume) {
	    throw new NSSException(30231);
	}

	if (tagArray[3].tagFound())
	    setSnapshotName(tagArray[3].getTagContent());

	try {
	    // Filter entries are read last, after the server, volume and snapshot are set, so a
	    // failure here leaves those fields already changed.
	    if (tagArray[4].tagFound()) {
		setCfgFilterInformation(tagArray[4].getTagElement());
	    }
	} catch(NSSException e) {
	    throw e;
	}

    }


    /**
     * Sets up the scheduling frequency info of the IncrementalJobConfig structure.
     * @param frequencyElmt - The XML element with the schedule frequency data in it.
    */
    public void setCfgFrequencyInformation (NSSXMLElement frequencyElmt)
                                        throws NSSException {

	NSSXMLTagList tagArray[] = new NSSXMLTagList[3];

	tagArray[0] = new NSSXMLTagList("TAG_NOW", arkXMLTagRes, 1);
	tagArray[1] = new NSSXMLTagList("TAG_TIME", arkXMLTagRes, 1);
	tagArray[2] = new NSSXMLTagList("TAG_INTERVAL", arkXMLTagRes, 1);

	if (!frequencyElmt.getTagName().equals(NSS.getXMLTag("TAG_FREQUENCY", arkXMLTagRes))) {
	    return;
	}

	// As in the other parsers, a failure reading the children is passed on and leaves every
	// field unchanged.
	try {
	    frequencyElmt.getTagContents(tagArray);
	} catch(NSSException e) {
	    throw e;
	}

	// startNow depends only on whether the now tag is present, not on its content.
	setStartNow(tagArray[0].tagFound());

	boolean isTimeFound = tagArray[1].tagFound();
	boolean isIntervalFound = tagArray[2].tagFound();

	// Exactly one of time or interval must be present; both or neither is rejected.
	if ((isTimeFound && isIntervalFound) || (!isTimeFound && !isIntervalFound)) {
	    throw new NSSException(30103);
	} else if (isTimeFound) {
	    try {
		setCfgTimeInfomation(tagArray[1].getTagElement());
	    } catch(NSSException e) {
		throw e;
	    }
	  } else {
	      // The unit attribute is stored as given, possibly null. The frequency interval gets no
	      // seconds conversion.
	      setFrequencyIntervalUnit(tagArray[2].getTagElement().getTagAttribute("unit"));
	      setFrequencyIntervalValue(tagArray[2].getTagContent());
	  }
    }


    /**
     * Sets up the scheduled time info in the IncrementalJobConfig structure.
     * @param timeElmt - The XML element with the schedule time data in it.
    */
    public void setCfgTimeInfomation (NSSXMLElement timeElmt)
                                        throws NSSException {

	NSSXMLElement startElmt;
	NSSXMLElement dailyElmt;
	ArrayList days;

	NSSXMLTagList tagArray[] = new NSSXMLTagList[2];

	tagArray[0] = new NSSXMLTagList("TAG_START", arkXMLTagRes, 4);
	tagArray[1] = new NSSXMLTagList("TAG_DAILY", arkXMLTagRes, 1);

	if (!timeElmt.getTagName().equals(NSS.getXMLTag("TAG_TIME", arkXMLTagRes))) {
	    return;
	}

	try {
	    timeElmt.getTagContents(tagArray);
	} catch(NSSException e) {
	    throw e;
	}

	startElmt = tagArray[0].getTagElement();
	dailyElmt = tagArray[1].getTagElement();

	NSSXMLTagList tagList[] = new NSSXMLTagList[2];

	tagList[0] = new NSSXMLTagList("TAG_HOUR", arkXMLTagRes, 4);
	tagList[1] = new NSSXMLTagList("TAG_MINUTE", arkXMLTagRes, 4);

	NSSXMLTagList dayList[] = new NSSXMLTagList[8];

	dayList[0] = new NSSXMLTagList("TAG_ALL", arkXMLTagRes, 1);
	dayList[1] = new NSSXMLTagList("TAG_SUNDAY", arkXMLTagRes, 1);
	dayList[2] = new NSSXMLTagList("TAG_MONDAY", arkXMLTagRes, 1);
	dayList[3] = new NSSXMLTagList("TAG_TUESDAY", arkXMLTagRes, 1);
	dayList[4] = new NSSXMLTagList("TAG_WEDNESDAY", arkXMLTagRes, 1);
	dayList[5] = new NSSXMLTagList("TAG_THURSDAY", arkXMLTagRes, 1);
	dayList[6] = new NSSXMLTagList("TAG_FRIDAY", arkXMLTagRes, 1);
	dayList[7] = new NSSXMLTagList("TAG_SATURDAY", arkXMLTagRes, 1);

	try {
	    startElmt.getTagContents(tagList);
	} catch(NSSException e) {
	    throw e;
	}

	// Hour and minute are stored as read, without padding; getScheduledRunTime pads them later.
	setScheduledRunHour(tagList[0].getTagContent());
	setScheduledRunMinute(tagList[1].getTagContent());

	// Without a daily tag the stored run days are left as they were.
	if (tagArray[1].tagFound()) {
	    try {
		dailyElmt.getTagContents(dayList);
	    } catch(NSSException e) {
		throw e;
	    }

	    days = new ArrayList();
	    // The all tag overrides any single-day tags. In both branches days are added Monday
	    // through Saturday and then Sunday, regardless of their order in the document.
	    if (dayList[0].tagFound()) {
		days.add(NSS.getXMLTag("TAG_MONDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_TUESDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_WEDNESDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_THURSDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_FRIDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_SATURDAY", arkXMLTagRes));
		days.add(NSS.getXMLTag("TAG_SUNDAY", arkXMLTagRes));
	    } else {
		if (dayList[2].tagFound())
		    days.add(NSS.getXMLTag("TAG_MONDAY", arkXMLTagRes));
		if (dayList[3].tagFound())
		    days.add(NSS.getXMLTag("TAG_TUESDAY", arkXMLTagRes));
		if (dayList[4].tagFound())
		    days.add(NSS.getXMLTag("TAG_WEDNESDAY", arkXMLTagRes));
		if (dayList[5].tagFound())
		    days.add(NSS.getXMLTag("TAG_THURSDAY", arkXMLTagRes));
		if (dayList[6].tagFound())
		    days.add(NSS.getXMLTag("TAG_FRIDAY", arkXMLTagRes));
		if (dayList[7].tagFound())
		    days.add(NSS.getXMLTag("TAG_SATURDAY", arkXMLTagRes));

		if (dayList[1].tagFound())
		    days.add(NSS.getXMLTag("TAG_SUNDAY", arkXMLTagRes));
	    }

	    setScheduledRunDays(days);
	} // if daily tag found.
    }


    /**
     * Sets up the Delete Policy info in the IncrementalJobConfig structure.
     * @param dpElmt - The XML element with the Delete Policy data in it.
    */
    public void setCfgDeletePolicyInfomation (NSSXMLElement dpElmt)
                                                throws NSSException {

	NSSXMLTagList tagArray[] = new NSSXMLTagList[3];
	NSSXMLElement elmt;
	String value;
	String unit;
	String storeCurCopy;

	tagArray[0] = new NSSXMLTagList("TAG_MAXKEEPTIME", arkXMLTagRes, 1);
	tagArray[1] = new NSSXMLTagList("TAG_MAXKEEPVERSIONS", arkXMLTagRes, 1);
	tagArray[2] = new NSSXMLTagList("TAG_INTERVAL", arkXMLTagRes, 1);

	if (!dpElmt.getTagName().equals(NSS.getXMLTag("TAG_DELETEPOLICY", arkXMLTagRes))) {
	    return;
	}

	try {
	    dpElmt.getTagContents(tagArray);
	} catch(NSSException e) {
	    throw e;
	}

	if (tagArray[0].tagFound()) {
	    value = tagArray[0].getTagContent();
	    elmt = tagArray[0].getTagElement();
	    // The unit attribute must be present, because convertValueAndUnit calls equalsIgnoreCase
	    // on it.
	    unit = elmt.getTagAttribute("unit");
	    convertValueAndUnit(value, unit, true);
	    storeCurCopy = elmt.getTagAttribute("keepCurrentCopy");
	    // Keep current copy defaults to true. Only a keepCurrentCopy attribute equal to "false",
	    // in any case, turns it off.
	    setKeepCurrentCopy((storeCurCopy == null  ||
		(!storeCurCopy.equalsIgnoreCase("false"))));
	}
	if (tagArray[1].tagFound()) {
	    setMaxKeepTimeVersions(tagArray[1].getTagContent());
	}

	// This interval is the deletion interval, stored through the same seconds conversion as max
	// keep time. Its unit attribute must also be present.
	if (tagArray[2].tagFound()) {
	    elmt = tagArray[2].getTagElement();
	    unit = elmt.getTagAttribute("unit");
	    value = tagArray[2].getTagContent();
	    convertValueAndUnit(value, unit, false);
	}
    }


    /**
     * Sets up the filter info in the IncrementalJobConfig structure.
     * @param filterElmt - The XML element with the filter data in it.
    */
    public void setCfgFilterInformation (NSSXMLElement filterElmt)
                                    	throws NSSException {

	NSSXMLElement elmt;
	String override;

	if (!filterElmt.getTagName().equals(NSS.getXMLTag("TAG_FILTER", arkXMLTagRes))) {
	    return;
	}

	override = filterElmt.getTagAttribute("overrideDefault");
	// Override is off unless the attribute reads "true", in any case.
	setOverRideDefault((override != null  &&
		override.equalsIgnoreCase("true")));

	NSSXMLTagList includeTagArray[] = new NSSXMLTagList[3];

	includeTagArray[0] = new NSSXMLTagList("TAG_PATH", arkXMLTagRes, 1);
	includeTagArray[1] = new NSSXMLTagList("TAG_EXTENSION", arkXMLTagRes, 1);
	includeTagArray[2] = new NSSXMLTagList("TAG_PATTERN", arkXMLTagRes, 1);

	NSSXMLTagList excludeTagArray[] = new NSSXMLTagList[3];

	excludeTagArray[0] = new NSSXMLTagList("TAG_PATH", arkXMLTagRes, 1);
	excludeTagArray[1] = new NSSXMLTagList("TAG_EXTENSION", arkXMLTagRes, 1);
	excludeTagArray[2] = new NSSXMLTagList("TAG_PATTERN", arkXMLTagRes, 1);

	ArrayList includePath = new ArrayList();
	ArrayList includeExts = new ArrayList();
	ArrayList includePattern = new ArrayList();

	ArrayList excludePath = new ArrayList();
	ArrayList excludeExts = new ArrayList();
	ArrayList excludePattern = new ArrayList();

	// Child elements other than include and exclude are skipped.
	while ((elmt = filterElmt.getNextTag()) != null) {

	    if (elmt.getTagName().equals(NSS.getXMLTag("TAG_INCLUDE", arkXMLTagRes))) {

		try {
		    elmt.getTagContents(includeTagArray);
		} catch(NSSException e) {
                    throw e;
		}

		// Each include element adds at most one entry: a path wins over an extension, and an
		// extension wins over a pattern.
		if (includeTagArray[0].tagFound()) {
		    includePath.add(includeTagArray[0].getTagContent());

		} else if (includeTagArray[1].tagFound()) {
		    includeExts.add(includeTagArray[1].getTagContent());

		} else if (includeTagArray[2].tagFound()) {
		    includePattern.add(includeTagArray[2].getTagContent());
		}

	    } else if (elmt.getTagName().equals(NSS.getXMLTag("TAG_EXCLUDE", arkXMLTagRes))) {

		try {
		    elmt.getTagContents(excludeTagArray);
		} catch(NSSException e) {
                    throw e;
		}

		// Each exclude element adds at most one entry, with the same precedence as include: path,
		// then extension, then pattern.
		if (excludeTagArray[0].tagFound()) {
		    excludePath.add(excludeTagArray[0].getTagContent());

		} else if (excludeTagArray[1].tagFound()) {
		    excludeExts.add(excludeTagArray[1].getTagContent());

		} else if (excludeTagArray[2].tagFound()) {
		    excludePattern.add(excludeTagArray[2].getTagContent());
		}
	    }

	} // while elmt != null.

	// The setters ignore empty lists, so a filter with no entries of a kind keeps any list of that
	// kind already set.
	setIncludePath(includePath);
	setIncludeExt(includeExts);
	setIncludePattern(includePattern);
	setExcludePath(excludePath);
	setExcludeExt(excludeExts);
	setExcludePattern(excludePattern);
    }


    /**
     * Converts value and unit to more appropriate times.
     * @param value - The time interval value.
     * @param unit - The time interval unit of the value.
     * @param isMaxKeepTime - Is this the Max Keep Time value.
    */
    public void convertValueAndUnit(String value, String unit,
				    boolean isMaxKeepTime) {

      int maxKeepTime = -1;
      String maxKeepTimeObject = "seconds";
      int timeSlice = 60;
      int timeValue;

      // A value that does not parse as an int, including null, becomes -1. Since -1/60 is 0, the
      // loop stops at once and the result is "-1" and "seconds".
      try {
         maxKeepTime = Integer.parseInt(value);
      } catch(NumberFormatException e) {
         maxKeepTime = -1;
      }
      timeValue = maxKeepTime;

      // The unit must not be null. A unit other than seconds, in any case, is stored as given with
      // the value unchanged. Values under 60 seconds stay in seconds.
      if (unit.equalsIgnoreCase("seconds")) {
        // Each pass divides by the current slice and keeps the result only while it stays above
        // zero, so the value ends in the largest unit it reaches. For 7200 seconds: 7200/60 = 120
        // minutes, 120/60 = 2 hours, then 2/24 = 0 stops the loop, giving "2" and "hours". Integer
        // division drops any remainder, so 90 seconds becomes 1 minutes.
        for (int counter = 0; counter < 3; counter++) {

          timeValue /= timeSlice;
	  if (timeValue <= 0)
	      break;

	  // The slice switches to 24 only after the minutes-to-hours division, so the third pass turns
	  // hours into days. For example, 172800 seconds gives 2880 minutes, then 48 hours, then 2
	  // days.
	  if (counter == 1) timeSlice = 24;
	  maxKeepTime = timeValue;

	  switch (counter) {
	      case 0: maxKeepTimeObject = "minutes";
		      break;
	      case 1: maxKeepTimeObject = "hours";
		      break;
	      case 2: maxKeepTimeObject = "days";
		      break;
	  } // switch
        } // for
      } else
	maxKeepTimeObject = unit;

      // The same conversion feeds either the max keep time pair or the deletion interval pair,
      // chosen by isMaxKeepTime.
      if (isMaxKeepTime) {
          maxKeepTimeValue = String.valueOf(maxKeepTime);
          maxKeepTimeUnit = maxKeepTimeObject;
      } else {
          deleteIntervalValue = String.valueOf(maxKeepTime);
          deleteIntervalUnit = maxKeepTimeObject;
      }
    }


}
