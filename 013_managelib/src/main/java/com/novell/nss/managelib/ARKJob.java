package com.novell.nss.managelib;

import java.util.ArrayList;

/**
 * The object ARKJob contains all the information of a particular job.
 * The job state, name and state, last, next and scheduled run dates
 * are stored in this object. Also the scheduled run time, scheduled run
 * days and the interval of the job is also stored.
 * <p>
 * 
 */
public class ARKJob {

	private String name;
	private String state;
	private String lastStartDate;
	private String nextStartDate;
	/**
	 * The run-days list is stored and returned by reference, so changes a caller makes to it show
	 * up in this job.
	 */
	private ArrayList schRunDays;
	private String schRunTime;
	private String intervalUnit;
	private String intervalValue; /* The interval value */
	private String sourceServer;
	private String sourceVolume;
	private NSSSession nssSession; /* The object to store the locale information */

	/**
	 * Constructs an object of class ARKJob and intializes the job name, state
	 * etc. fields to null.
	 *
	 * @param    nssSession  The object which holds locale information.
	 */
	public ARKJob(NSSSession nssSession) {
		// The session supplies the locale used to format dates, times and interval unit names.
		this.nssSession = nssSession;
		this.name = null;
		this.state = null;
		this.lastStartDate = null;
		this.nextStartDate = null;
		this.schRunDays = null;
		this.schRunTime = null;
		this.intervalUnit = null;
		this.intervalValue = null;
		this.sourceServer = null;
		this.sourceVolume = null;
	}

	/**
	 * Gets the name of job.
	 *
	 * @return      A string containing the name of job.
	 * 
	 * @see ARKJob#setName
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the job.
	 *
	 * @param	name  Name of job.
	 * 
	 * @see ARKJob#getName
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the state of the job.
	 *
	 * @return      A string containing the state of job.
	 * 
	 * @see ARKJob#setState
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the state of the job.
	 *
	 * @param	state  The status of job.
	 * 
	 * @see ARKJob#getState
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Gets the last start date of the job.
	 *
	 * @return      A string containing the last start date of job.
	 * 
	 * @see ARKJob#setLastStartDate
	 */
	public String getLastStartDate() {
		// Returns the stored text after passing it through NSS.changeToDateFormat with this
		// session, not the raw value given to the setter.
		return NSS.changeToDateFormat(this.nssSession, lastStartDate);
	}

	/**
	 * Sets the last start date of the job.
	 *
	 * @param	lastStartDate  Last start date of job.
	 * 
	 * @see ARKJob#getLastStartDate
	 */
	public void setLastStartDate(String lastStartDate) {
		this.lastStartDate = lastStartDate;
	}

	/**
	 * Gets the next start date of the job.
	 *
	 * @return      A string containing the next start date of job.
	 * 
	 * @see ARKJob#setNextStartDate
	 */
	public String getNextStartDate() {
		return NSS.changeToDateFormat(this.nssSession, nextStartDate);
	}

	/**
	 * Sets the next start date of the job.
	 *
	 * @param	nextStartDate  Next start date of job.
	 * 
	 * @see ARKJob#getNextStartDate
	 */
	public void setNextStartDate(String nextStartDate) {
		this.nextStartDate = nextStartDate;
	}

	/**
	 * Gets the scheduled run days of the job.
	 *
	 * @return      A array list containing the scheduled run days of job.
	 * 
	 * @see ARKJob#setScheduledRunDays
	 */
	public ArrayList getScheduledRunDays() {
		return schRunDays;
	}

	/**
	 * Sets the scheduled run days of the job.
	 *
	 * @param	schRunDays  Scheduled run days of job.
	 * 
	 * @see ARKJob#getScheduledRunDays
	 */
	public void setScheduledRunDays(ArrayList schRunDays) {
		this.schRunDays = schRunDays;
	}

	/**
	 * Gets the scheduled run time of the job.
	 *
	 * @return      A string containing the scheduled run time of job.
	 * 
	 * @see ARKJob#setScheduledRunTime
	 */
	public String getScheduledRunTime() {
		String schTime = null;
		// A null run time returns null without calling the formatter.
		if (schRunTime != null)
			schTime = NSS.changeToTimeFormat(this.nssSession, schRunTime, false);
		return schTime;
	}

	/**
	 * Sets the scheduled run time of the job.
	 *
	 * @param	schRunTime  Scheduled run time of job.
	 * 
	 * @see ARKJob#getScheduledRunTime
	 */
	public void setScheduledRunTime(String schRunTime) {
		this.schRunTime = schRunTime;
	}

	/**
	 * Gets the source server of the job.
	 *
	 * @return      A string containing the source server of job.
	 * 
	 * @see ARKJob#setSourceServer
	 */
	public String getSourceServer() {
		return sourceServer;
	}

	/**
	 * Sets the source server of the job.
	 *
	 * @param	sourceServer  Source server of job.
	 * 
	 * @see ARKJob#getSourceServer
	 */
	public void setSourceServer(String sourceServer) {
		this.sourceServer = sourceServer;
	}

	/**
	 * Gets the source volume of the job.
	 *
	 * @return      A string containing the source volume of job.
	 * 
	 * @see ARKJob#setSourceVolume
	 */
	public String getSourceVolume() {
		return sourceVolume;
	}

	/**
	 * Sets the source volume of the job.
	 *
	 * @param	sourceVolume  Source volume of job.
	 * 
	 * @see ARKJob#getSourceVolume
	 */
	public void setSourceVolume(String sourceVolume) {
		this.sourceVolume = sourceVolume;
	}

	/**
	 * Gets the interval unit of the job.
	 *
	 * @return      A string containing the interval unit of job.
	 * 
	 * @see ARKJob#setIntervalUnit
	 */
	public String getIntervalUnit() {
		return intervalUnit;
	}

	/**
	 * Sets the interval unit of the job.
	 *
	 * @param	intervalUnit  Interval unit of job.
	 * 
	 * @see ARKJob#getIntervalUnit
	 */
	public void setIntervalUnit(String intervalUnit) {
		this.intervalUnit = intervalUnit;
	}

	/**
	 * Gets the interval value of the job.
	 *
	 * @return      The interval value of the job. If it is not an integer,
	 * return value shall be -1
	 * 
	 * @see ARKJob#setIntervalValue
	 */
	public int getIntIntervalValue() {
		// -1 marks a missing or non-integer value: "15" gives 15, while "15m" or null give -1. A
		// stored "-1" cannot be told apart from these.
		int retVal = -1;
		if (this.intervalValue != null) {
			try {
				retVal = Integer.parseInt(this.intervalValue);
			} catch (NumberFormatException nfe) {
				/* Not an integer; keep -1. */
			}
		}
		return retVal;
	}

	/**
	 * Gets the interval value of the job.
	 *
	 * @return      The interval value string of the job. If it is not an integer,
	 * return value shall be either null or non integer string
	 * 
	 * @see ARKJob#setIntervalValue
	 */
	public String getIntervalValue() {
		return intervalValue;
	}

	/**
	 * Sets the interval value of the job.
	 *
	 * @param	intervalValue  Interval value of job.
	 * 
	 * @see ARKJob#getIntervalValue
	 */
	public void setIntervalValue(String intervalValue) {
		this.intervalValue = intervalValue;
	}

	/**
	 * Gets the interval value and unit of the job.
	 *
	 * @return      A string containing the interval value and unit of the job.
	 * 
	 * @see ARKJob#setIntervalValue
	 */
	public String getIntervalUnitAndValue() {
		// Same result as getIntervalUnitString.
		return getIntervalUnitString();
	}

	/**
	 * Gets the interval unit and value of the job. 
	 *
	 * @return      A string containing the interval value and unit of the job.
	 * 
	 * @see ARKJob#setIntervalUnit
	 */
	public String getIntervalUnitString() {
		String intervalUnitStr = null;	
		// Both value and unit must be set; otherwise the localized "NoneType" text is returned.
		if (intervalValue != null && intervalUnit != null) {
			// Units match case-insensitively; an unrecognised unit gives the localized
			// "StateUnknown" text instead of an error.
			if (intervalUnit.equalsIgnoreCase("seconds")) {   /* $NON-NLS-1$ */
				intervalUnitStr=NSS.getString(this.nssSession, "spaceSeparator") + NSS.getString(this.nssSession, "seconds");
			} else if (intervalUnit.equalsIgnoreCase("minutes")) {   /* $NON-NLS-1$ */
					intervalUnitStr=NSS.getString(this.nssSession, "spaceSeparator") + NSS.getString(this.nssSession, "minutes");
			} else if (intervalUnit.equalsIgnoreCase("hours")) {   /* $NON-NLS-1$ */
				intervalUnitStr=NSS.getString(this.nssSession, "spaceSeparator") + NSS.getString(this.nssSession, "hours");
			} else if (intervalUnit.equalsIgnoreCase("days")) {   /* $NON-NLS-1$ */
				intervalUnitStr=NSS.getString(this.nssSession, "spaceSeparator") + NSS.getString(this.nssSession, "days");
			} else {
				intervalUnitStr=NSS.getString(this.nssSession, "spaceSeparator") + NSS.getString(this.nssSession, "StateUnknown");
			}
		// The result is the value, then the localized separator and unit, e.g. "30" with
		// "minutes". Only the else branch reaches the final return.
		return ("" + intervalValue + intervalUnitStr);
		} else {
			intervalUnitStr=NSS.getString(this.nssSession, "NoneType");
		}
		return intervalUnitStr;
	}
}
