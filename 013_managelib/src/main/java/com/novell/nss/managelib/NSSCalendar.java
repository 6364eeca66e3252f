/*
 * Drives a month-view date picker. changeYear and changeMonth shift the start calendar of either
 * the log filter or the DFS volume operation stored in the session, chosen by a request parameter.
 * buildMonth writes one month as XML weeks of day cells. Tag names come from the gadget resource
 * bundle held in the static xmlTagRes. Each constructor reloads that bundle, so all instances
 * share it.
 */
package com.novell.nss.managelib;

import com.novell.nps.gadgetManager.XmlUtil;

import java.util.Calendar;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * NSS Calendar
 * 
 */
public class NSSCalendar {

    private static ResourceBundle xmlTagRes;
    private NSSSession nssSession;
    /**
     * Localized month names in calendar order, with index 0 for January, read from the session's
     * string resources.
     */
    public String[] months = null;
    
    /**
     * Indexed by zero-based month. leapDaysInMonth differs only in February.
     */
    int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    int[] leapDaysInMonth = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     * Constructor
     */
    public NSSCalendar(NSSSession nssSession) {
        xmlTagRes = NSS.setUpGadgetResourceBundle();
        this.nssSession = nssSession;
        months = new String[] { NSS.getString(nssSession, "Jan"), NSS.getString(nssSession, "Feb"), 
        	NSS.getString(nssSession, "Mar"), NSS.getString(nssSession, "Apr"),
        	NSS.getString(nssSession, "May"), NSS.getString(nssSession, "Jun"), 
        	NSS.getString(nssSession, "Jul"), NSS.getString(nssSession, "Aug"),
        	NSS.getString(nssSession, "Sept"), NSS.getString(nssSession, "Oct"), 
        	NSS.getString(nssSession, "Nov"), NSS.getString(nssSession, "Dec") };
    }
    
   //  Change Year method
    public void changeYear(HttpServletRequest aReq) {
        // Any action value other than "decrement" (case ignored) moves forward one year. A missing
        // parameter makes equalsIgnoreCase throw.
        String adjust = aReq.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
        String gadget = aReq.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
        int yearIncrement = 1; // yearIncrement
        if (adjust.equalsIgnoreCase("decrement")) {
            yearIncrement = -1;
        }
        // The gadget parameter selects whose calendar moves, and an unmatched value changes
        // nothing. The calendar is shifted in place and stored back into the session. The DFS
        // branch needs a start calendar to be set already, since getStartCalendar returns null
        // otherwise.
        if (gadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIEWLOGFILTERPAGE", xmlTagRes))) {
            ARKLogFilter aFilter = nssSession.getARKLogFilter();
            if (aFilter != null) {
                Calendar calendar = aFilter.getStartCalendar();
                calendar.add(Calendar.YEAR, yearIncrement);
                aFilter.setStartCalendar(calendar);
                nssSession.setARKLogFilter(aFilter);
            }
            
        } else if (gadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMELOCANDTIME", xmlTagRes))) {
            DFSVolmn aDFSVolume = nssSession.getDFSVolumeOperation();
            if (aDFSVolume != null) {
                Calendar calendar = aDFSVolume.getStartCalendar();
                calendar.add(Calendar.YEAR, yearIncrement);
                aDFSVolume.setStartCalendar(calendar);
                nssSession.setDFSVolumeOperation(aDFSVolume);
            }
        }
       
    }

    //  Change month
    public void changeMonth(HttpServletRequest aReq) {
        int monthIncrement = 1; // monthIncrement
        String adjust = aReq.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
        // Uses the same action and gadget handling as changeYear. Calendar.add carries over into
        // the year, so decrementing from January gives December of the previous year.
        if (adjust.equalsIgnoreCase("decrement")) {
            monthIncrement = -1;
        }
        String gadget = aReq.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
        if (gadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIEWLOGFILTERPAGE", xmlTagRes))) {
            ARKLogFilter aFilter = nssSession.getARKLogFilter();
            if (aFilter != null) {
                Calendar calendar = aFilter.getStartCalendar();
                calendar.add(Calendar.MONTH, monthIncrement);
                aFilter.setStartCalendar(calendar);
                nssSession.setARKLogFilter(aFilter);
            }
            
        } else if (gadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMELOCANDTIME", xmlTagRes))) {
            DFSVolmn aDFSVolume = nssSession.getDFSVolumeOperation();
            if (aDFSVolume != null) {
                Calendar calendar = aDFSVolume.getStartCalendar();
                calendar.add(Calendar.MONTH, monthIncrement);
                aDFSVolume.setStartCalendar(calendar);
                nssSession.setDFSVolumeOperation(aDFSVolume);
            }
        }
        
       
    }
        // days per month
    private int getDaysInMonth(int month, int year) {
        // month is zero-based (0 to 11). The Gregorian rule applies: 1900 is divisible by 4 and by
        // 100 but not by 400, so its February has 28 days, while 2000 gets 29.
        int dayInMonth = 0;
        // Check Leap year
        boolean leapYear = false;
        if (year % 4 == 0) {
            leapYear = true;
        }
        if (leapYear && year % 100 == 0 && year % 400 != 0) {
            leapYear = false;
        }
        if (leapYear) {
            dayInMonth = leapDaysInMonth[month];
        } else {
            dayInMonth = daysInMonth[month];
        }
        return dayInMonth;
    }

    // first day of month
    private int getFirstDayOfMonth(Calendar cal) {
        // Moves the passed calendar to day 1 in place and returns its weekday, 1 for Sunday
        // through 7 for Saturday.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int days = cal.get(Calendar.DAY_OF_WEEK);
        return days;
    }
    
    /**
     * Build Month for calendar
     */
    public String buildMonth(Calendar cal, int month, int year) {
        StringBuffer months = new StringBuffer();
        boolean done = false;
        int day = 1;
        int start = 0;
        // Cloned so the caller's calendar keeps its day. The first weekday comes from cal while
        // the day count comes from month and year, so both must describe the same month.
        Calendar calendar = (Calendar) cal.clone();
        start = getFirstDayOfMonth(calendar);
        int day31 = getDaysInMonth(month, year);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_CALENDAR", xmlTagRes), months);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_WEEKLIST", xmlTagRes), months);
        // empty cells before the first day of the month
        for (int i = 1; i < start; i++) {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_VALUE"), "-1", months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_DAYOFWEEK", xmlTagRes), String.valueOf(i), months);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
        }
        // Fills the rest of the first week and leaves day as the next date. With a Wednesday start
        // it writes days 1 to 4.
        while (start <= 7) {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_VALUE"), String.valueOf(day), months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_DAYOFWEEK", xmlTagRes), String.valueOf(start), months);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
            day++;
            start++;
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_WEEKLIST", xmlTagRes), months);
        int j;
        // Writes up to five more weeks, six in total, which is enough for any month. After the
        // last date it breaks before closing the week, so the trailing padding lands in that week,
        // with start holding the last date's weekday.
        for (j = 2; j < 7; j++) {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_WEEKLIST", xmlTagRes), months);
            for (int i = 1; i <= 7; i++) {
                XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
                XmlUtil.writeTag(NSS.getXMLTag("TAG_VALUE"), String.valueOf(day), months);
                XmlUtil.writeTag(NSS.getXMLTag("TAG_DAYOFWEEK", xmlTagRes), String.valueOf(i), months);
                XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
                start = i;
                day++;
                if (day > day31) {
                    done = true;
                    break;
                }
            }
            if (done) {
                break;
            }
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_WEEKLIST", xmlTagRes), months);
        }
        // empty cells after the last day of the month
        int k;
        // Pads the final week with -1 cells through Saturday. A 31-day month starting on Wednesday
        // ends on Friday (6) and gets one cell for weekday 7, while a month ending on Saturday
        // gets none.
        for (k = 1; k <= 7 - start; k++) {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_VALUE"), "-1", months);
            XmlUtil.writeTag(NSS.getXMLTag("TAG_DAYOFWEEK", xmlTagRes), String.valueOf(start + k), months);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DAYLIST", xmlTagRes), months);
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_WEEKLIST", xmlTagRes), months);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_CALENDAR", xmlTagRes), months);
        return months.toString(); // returning built string
    }

}
