package com.novell.nss.managelib;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The an object of ARKLogFilter is used when displaying
 * the ARK logs.  It determines which and how many ARK logs
 * are shown.
 * 
 * <p>
 * 
 */
public class ARKLogFilter  {

   /**
    * Number of log entries used when no count has been set.
    */
   public static final int 	defaultNumOfEntries = 10;

   private boolean				startNow;
   private Calendar				startCalendar = null;
   private String 				startTime = null;
   private ArrayList 			jobNames;
   private ArrayList 			selectedJobNames;
   private ArrayList 			severity;
   private boolean 			selectAllJobs;			/* Should select all jobs */
   private boolean 			olderEntry;             /* Look for older entries. */
   private boolean 			selectAllSeverity;      /* Should select all 
                                                         * severity levels */
   private int 				numOfEntries;
   private String 				startHere;
   private String 				startHereCookie;

   /**
    * Defaults are all jobs, all severities, older entries and starting now. startCalendar and
    * startTime stay null, and getLogStartTime needs both.
    */
   public ARKLogFilter() {
		severity = new ArrayList();
		jobNames = new ArrayList();
		selectedJobNames = new ArrayList();
		selectAllJobs = true;
		this.selectAllSeverity = true;
		this.olderEntry = true;
		this.numOfEntries = defaultNumOfEntries;
		this.startHere = null;
		startHereCookie = null;
		this.startNow = true;
	}

	public boolean getStartNow() {
		return startNow;
	}

	public void setStartNow(boolean startNow) {
		this.startNow = startNow;
	}
	
	public Calendar getStartCalendar() {
		return startCalendar;
	}

	public void setStartCalendar(Calendar startCalendar) {
		this.startCalendar = startCalendar;
	}

	
/**
 * Set the start date
 * @param startDate
 */

	public void setStartCalendar(String startDate) {
		// Parses with the default-locale date format. Null, empty or unparseable input falls back
		// to the current date; a parse failure is only printed.
		DateFormat dateFormat = DateFormat.getDateInstance();
	
	    Date aDate = null;
	    if ((startDate != null) && (startDate.length() > 0)) {
	       try {
		      aDate = dateFormat.parse(startDate);
	       } catch (ParseException parseException) {
		      parseException.printStackTrace();
	       }
	    }
	    Calendar calendar = Calendar.getInstance();
	    if (aDate != null) {
		   /* set the start date, otherwise keep the current date */
		   calendar.setTime(aDate);
	    }
	    startCalendar = calendar;
	}
	
/**
 * Get the start date and time as yyyyMMddHHmmss.
 * 
 * @return A string containing the start date and time.
 */
	public String getLogStartTime() {
		StringBuffer sb = new StringBuffer();
		Calendar date = startCalendar;
	    int year = date.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, hence the +1.
	    int month = date.get(Calendar.MONTH)+1;
	    int day = date.get(Calendar.DAY_OF_MONTH);
	    // startTime needs a colon followed by at least two minute digits, or substring throws. The
	    // hour is zero-padded, so "9:05" gives "0905".
	    int colonIndex = startTime.indexOf(':', 0);
	    String hour = startTime.substring(0, colonIndex);
	    if (hour.length() < 2) /* Append a 0 before the hour */
	       hour = "0" + hour;
	    String min = startTime.substring(colonIndex +1, colonIndex +3);
	    // Seconds are always "00"; month 3, day 7 and time "14:30" yield ...0307143000.
	    String sec = "00";
	    
	    sb.append(String.valueOf(year));
	    if (month < 10) /* Append a 0 before the month */
	       sb.append("0" + String.valueOf(month));
	    else
	       sb.append(String.valueOf(month));
	    if (day < 10) /* Append a 0 before the day */
	       sb.append("0" + String.valueOf(day));
	    else
	       sb.append(String.valueOf(day));
	    sb.append(String.valueOf(hour) + String.valueOf(min) + sec);
	    return sb.toString();
	}

	public String getStartDate() {
		String startDateStr = null;
		if (startCalendar != null) {
			Date date = startCalendar.getTime();
			// Long date style in the default locale; null when no start calendar is set.
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
			startDateStr = dateFormat.format(date);
		}
		return startDateStr;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}



	// Get the jobs list
	public ArrayList getJobNames() {
		return jobNames;
	}

	// Set the jobs list
	public void setJobNames(ArrayList jobNames) {
		// The setters copy lists via clone and throw on null. getJobNames and getSelectedJobNames
		// return the live list, but getSeverity returns a copy.
		this.jobNames = (ArrayList)jobNames.clone();
	}

	public ArrayList getSelectedJobNames() {
		return selectedJobNames;
	}

	public void setSelectedJobNames(ArrayList names) {
		this.selectedJobNames = (ArrayList)names.clone();
	}

	// Get a copy of the message severity list
	public ArrayList getSeverity() {
		return (ArrayList)severity.clone();
	}

	// Set the message severity list
	public void setSeverity(ArrayList severity) {
		this.severity = (ArrayList)severity.clone();
	}

	public boolean getSelectAllSeverity() {
		return selectAllSeverity;
	}

	public void setSelectAllSeverity(boolean sel) {
		this.selectAllSeverity = sel;
	}

	public boolean getSelectAllJobs() {
		return selectAllJobs;
	}

	public void setSelectAllJobs(boolean sel) {
		this.selectAllJobs = sel;
	}

	public void setOlderEntry(boolean older) {
		this.olderEntry = older;
	}

	public boolean getOlderEntry() {
		return this.olderEntry;
	}

	public void setNumOfEntries(int numOfEntries) {
		this.numOfEntries = numOfEntries;
	}

	public int getNumOfEntries() {
		return this.numOfEntries;
	}

	public String getStartHere() {
		return this.startHere;
	}

	public void setStartHere(String startHereStr) {
		this.startHere = startHereStr;
	}

	public void setCookie(String cookie) {
	    startHereCookie = cookie;
	}

	public String getCookie() {
		return startHereCookie;
	}
}
