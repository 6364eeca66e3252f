/*
 * Drives the volume move and split wizard, its calendar and the move/split job pages through a
 * WebClient session. It checks the outcome both in the returned HTML and in the stub storage
 * server's volMn job elements. Each test gets a fresh client whose server is selected first, and
 * the wizard fields and calendar choice are kept in that client's session between calls. The
 * wizard steps must be called in order, each posting the fields of the panel it leaves. Job ids
 * are read back from the job list by job(), and later calls tick them as jobCheckbox<id>.
 */
package com.novell.nss.gadgets.NSSMgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.junit.Before;
import org.junit.Test;

import stubs.storage.StorageServer;

/**
 * The volume move / split wizard with its calendar, and move / split jobs, through the web
 * host: the gadget NSSMgmt, the tasks nss.Volumes and nss.VolumeMoveSplit.
 */
public class MoveSplitJobsTest
{
	/**
	 * There is one client per test, so two tests never share session state.
	 * moveJobGoneMeanwhileIsTheServersMessage makes a second client to act as another user.
	 */
	private WebClient web;

	@Before
	public void selectServer() throws Exception
	{
		web = new WebClient();
		// The volume pages act on the server held in the session, so it is selected before any
		// test step.
		web.gadget("NPAction=VolumeSelectServer&NPState=VolumeMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	private String jobs() throws Exception
	{
		// Reconnects to the job status page on every call, so the list is read again from the
		// server each time.
		return web.gadget("NPAction=DFSVolmnStatusSelectServer&NPState=DFSVolmnStatusMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
	}

	/** The id of the job whose line holds text, or null. */
	private static String job(String page, String text)
	{
		// Group 1 is the id from the checkbox name and group 2 is the job's text up to the next
		// tag. The first line whose text contains the given text wins, so an empty text returns
		// the first job.
		Matcher m = Pattern.compile("name=\"jobCheckbox(\\d+)\" value=\"on\">([^<]*)").matcher(page);
		while (m.find())
			if (m.group(2).contains(text))
				return m.group(1);
		// A null result is how the tests check that a job is gone.
		return null;
	}

	@Test
	public void moveCalendarPicksTheStartDay() throws Exception
	{
		assertTrue(web.gadget("NPState=VolumeLocAndTime&nssAction=move", "nssVolumeName=HOME").contains("name=\"nssNewLocationName\""));
		// the start time set on the page (06:45 today), then the calendar
		String cal = web.gadget("NPAction=VolumeLocAndTime&NPState=ShowCalendar", "nssAction=move&StartNow=false&nssNewLocationName=SRV1.ACME"
			+ "&nssImmediatePurge=false&nssStartDateTime=" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "064500");
		// The calendar is checked for a link to day 28, which every month has.
		assertTrue(cal.contains("<h2>nssShowMonthCalendar</h2>") && cal.contains("nssSelectedDay=28"));
		// Replaces the whole page with the span's content, leaving only the shown month name.
		String month = cal.replaceAll("(?s).*<span class=\"nssSelectedMonth\">([^<]*)<.*", "$1");
		String next = web.gadget("NPState=CalendarChangeMonth", "nssAction=increment&nssFromGadget=VolumeLocAndTime");
		assertFalse(next.contains("<span class=\"nssSelectedMonth\">" + month + "<"));
		// The year is read after the month increment because going forward from December also
		// moves the year.
		String year = next.replaceAll("(?s).*<span class=\"nssSelectedYear\">([^<]*)<.*", "$1");
		web.gadget("NPState=CalendarChangeYear", "nssAction=decrement&nssFromGadget=VolumeLocAndTime");
		assertTrue(web.gadget("NPState=CalendarChangeDate", "nssSelectedDay=9").contains("Done."));
		cal = web.gadget("NPState=ShowCalendar", "");
		assertTrue(cal.contains("<span class=\"nssSelectedDay\">9</span>"));
		// The expected year is the one read after the increment, minus the single decrement.
		assertTrue(cal.contains("<span class=\"nssSelectedYear\">" + (Integer.parseInt(year) - 1) + "</span>"));
		// the page now holds the chosen day at the time set, and the job made from it starts then
		Calendar day = Calendar.getInstance();
		// Repeats the calendar steps in the same order: the month first, so a December rollover
		// lands in the year before one is taken away. For example, Dec 15 2024 becomes Jan 15
		// 2025, then Jan 15 2024, then Jan 9 2024, giving 20240109064500.
		day.add(Calendar.MONTH, 1);
		day.add(Calendar.YEAR, -1);
		day.set(Calendar.DAY_OF_MONTH, 9);
		String start = new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "064500";
		// The panel keeps the 06:45 time posted before the calendar opened and combines it with
		// the chosen day.
		assertTrue(web.gadget("NPState=VolumeLocAndTime", "").contains("name=\"nssStartDateTime\" value=\"" + start + "\""));
		web.gadget("NPAction=VolumeLocAndTime&NPState=VolumeWizardName",
			"nssAction=move&nssNewLocationName=SRV1.ACME&StartNow=false&nssImmediatePurge=false&nssStartDateTime=" + start);
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeFreeSpace", "nssAction=move&VolumeName=W21CAL");
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeTestMoveSize", "DATA=on&UnlimitedQuota=on");
		assertTrue(web.gadget("NPAction=VolumeAttribute&NPState=VolmnOperation", "salvage=on&activate=on&mount=on").contains("Done."));
		// The job is found in the stub's state by its target volume.
		Element job = StorageServer.Call.find(StorageServer.get().state().getChild("volMn"), "job", "tgtVol", "W21CAL");
		// The stub stores the start as epoch seconds; it is parsed in the local time zone, then
		// the milliseconds are divided by 1000.
		long seconds = new SimpleDateFormat("yyyyMMddHHmmss").parse(start).getTime() / 1000;
		assertTrue(job != null && job.getAttributeValue("time").equals(String.valueOf(seconds)));
		String line = jobs().replaceAll("(?s).*name=\"jobCheckbox" + job.getAttributeValue("id") + "\" value=\"on\">([^<]*).*", "$1");
		// The job list shows the start as M/d/yy, H:mm, for example 1/9/24, 6:45.
		assertTrue(line, line.contains("time: " + new SimpleDateFormat("M/d/yy").format(day.getTime()) + ", 6:45"));
	}

	@Test
	public void splitVolumeMakesAJob() throws Exception
	{
		web.task("nss.Volumes", "nextState=VolumeSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.task("nss.Volumes", "nextState=VolumeLocAndTime&nssAction=split", "nssVolumeName=VOL1").contains("name=\"nssSplitPath\""));
		// Eight seconds ahead, so the job is still Scheduled when the list is first read.
		long start = System.currentTimeMillis() + 8000; // the job waits for this time
		web.task("nss.Volumes", "nextState=VolumeWizardName&nssWizardAction=next",
			"nssAction=split&nssNewLocationName=SRV1.ACME&nssSplitPath=/shared&StartNow=false&nssImmediatePurge=false&nssStartDateTime="
			+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(start)));
		web.task("nss.Volumes", "nextState=VolumeFreeSpace&nssWizardAction=next", "VolumeName=W21SPLIT");
		assertTrue(web.task("nss.Volumes", "nextState=VolumeTestMoveSize&nssWizardAction=next", "DATA=on&UnlimitedQuota=on").contains("<h2>VolumeAttribute</h2>"));
		String done;
		try
		{
			// Cleanup runs in finally, so the task's wizard state is cleared even if this request
			// throws.
			done = web.task("nss.Volumes", "nextState=VolmnOperation", "salvage=on&activate=on&mount=on");
		}
		finally
		{
			web.task("nss.Volumes", "nextState=VolumeMainPage&nssCleanup=VolumeCleanup", "");
		}
		assertTrue(done, done.contains("Done."));
		String page = jobs();
		String id = job(page, "VOL1:/shared");
		// Before its start time the split job is only Scheduled.
		assertTrue(page, page.contains("id: " + id + " type: Split state: Scheduled"));
		// once its start time has come, the job runs
		Thread.sleep(Math.max(0, start + 1000 - System.currentTimeMillis()));
		assertTrue(jobs().contains("id: " + id + " type: Split state: Running"));
		// The split's new volume shows up on the volume page.
		assertTrue(web.gadget("NPAction=VolumeMainPage&NPState=VolumeMainPage", "nssVolumeName=W21SPLIT").contains("name=\"Volumes\" value=\"W21SPLIT\""));
	}

	@Test
	public void movePoolChangedAfterTheSizeWarning() throws Exception
	{
		web.task("nss.Pools", "nextState=PoolWizardName&nssWizardAction=start&nssAction=new", "");
		web.task("nss.Pools", "nextState=PoolFreeSpace&nssWizardAction=next", "PoolName=W21SMALL");
		// Creates a pool on device 0x4 to serve as a target too small for SCRATCH.
		web.task("nss.Pools", "nextState=PoolCreate&nssWizardAction=finish", "device0x4=100&activate=on");
		web.gadget("NPState=VolumeLocAndTime&nssAction=move", "nssVolumeName=SCRATCH");
		web.gadget("NPAction=VolumeLocAndTime&NPState=VolumeWizardName", "nssAction=move&nssNewLocationName=SRV2.Storage.ACME&StartNow=true&nssImmediatePurge=true");
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeFreeSpace", "nssAction=move&VolumeName=W21BIG");
		// Choosing the small pool gets a size warning instead of the attribute panel.
		assertTrue(web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeTestMoveSize", "W21SMALL=on&UnlimitedQuota=on").contains("<h2>warning</h2>"));
		// Returns to the free space panel and clears its state so a different pool can be chosen.
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeFreeSpace&nssCleanup=VolumeFreeSpace", "");
		// DATA chosen instead: its size is weighed, not the small pool's read before
		String page = web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeTestMoveSize", "DATA=on&UnlimitedQuota=on");
		// Cleanup runs before the assertion so a failure does not leave the wizard open in the
		// session.
		web.gadget("NPAction=VolumeCleanup&NPState=VolumeMainPage&nssCleanup=VolumeCleanup", "");
		assertTrue(page, page.contains("<h2>VolumeAttribute</h2>"));
	}

	@Test
	public void moveToAServerTheDirectoryLacksIsRefused() throws Exception
	{
		web.gadget("NPState=VolumeLocAndTime&nssAction=move", "nssVolumeName=HOME");
		// NOSRV.ACME is a location the directory does not hold.
		web.gadget("NPAction=VolumeLocAndTime&NPState=VolumeWizardName", "nssAction=move&nssNewLocationName=NOSRV.ACME&StartNow=true&nssImmediatePurge=true");
		web.gadget("NPAction=VolumeWizardName&NPState=VolumeFreeSpace", "nssAction=move&VolumeName=W21NOSRV");
		web.gadget("NPAction=VolumeFreeSpace&NPState=VolumeTestMoveSize", "DATA=on&UnlimitedQuota=on");
		String page = web.gadget("NPAction=VolumeAttribute&NPState=VolmnOperation", "salvage=on&activate=on&mount=on");
		assertTrue(page, page.contains("<h2>error</h2>") && page.contains("The object not found in eDirectory"));
		// The refused move leaves no job behind in the stub.
		assertTrue(StorageServer.Call.find(StorageServer.get().state().getChild("volMn"), "job", "tgtVol", "W21NOSRV") == null);
	}

	@Test
	public void pauseResumeRescheduleDeleteMoveJobs() throws Exception
	{
		String page = jobs();
		// VOL1:/projects is an existing split job; its id drives every later step of the test.
		String id = job(page, "VOL1:/projects");
		assertTrue(page.contains("type: Split"));
		// The + in the comment is decoded as a space, as the next assertion shows.
		web.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation", "nssAction=pause&newPauseComment=backup+first&jobCheckbox" + id + "=on");
		assertTrue(jobs().contains("state: Paused totalFiles: 0 time:"));
		assertTrue(jobs().contains("comment: backup first"));
		// the task does the same
		web.task("nss.VolumeMoveSplit", "nextState=DFSVolmnSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(web.task("nss.VolumeMoveSplit", "nextState=DFSVolMnJobOperation", "nssAction=resume&jobCheckbox" + id + "=on").contains("Done."));
		// Reloads the gadget's job page after the task step, before the gadget reschedules.
		jobs();
		web.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation",
			"nssAction=reschedule&StartNow=false&nssStartDate=Jan+5,+2031&nssStartTime=06:30&jobCheckbox" + id + "=on");
		// Jan 5, 2031 at 06:30 is listed as 1/5/31, 6:30.
		assertTrue(jobs().contains("1/5/31, 6:30"));
		// an hour of one digit, as the clock shows it
		web.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation",
			"nssAction=reschedule&StartNow=false&nssStartDate=Jan+5,+2031&nssStartTime=7:05&jobCheckbox" + id + "=on");
		// A one-digit hour such as 7:05 is accepted and listed unchanged.
		assertTrue(jobs().contains("1/5/31, 7:05"));
		web.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation", "nssAction=delete&jobCheckbox" + id + "=on");
		assertTrue(job(jobs(), "VOL1:/projects") == null);
	}

	@Test
	public void moveJobTaskDetailsAndPausePages() throws Exception
	{
		String list = web.task("nss.VolumeMoveSplit", "nextState=DFSVolmnSelectServer&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(list, list.contains("nextState=DFSVolMnDetails&"));
		// An empty text picks the first job in the list.
		String id = job(jobs(), "");
		String page = web.task("nss.VolumeMoveSplit", "nextState=DFSVolMnDetails", "jobCheckbox" + id + "=on");
		// the one job chosen, not the list
		assertTrue(page.contains("<h2>DFSVolMnDetails</h2>") && page.contains("<span class=\"id\">" + id + "</span>"));
		// Splitting on the name span gives two parts only when the span occurs exactly once.
		assertTrue(page.split("<span class=\"name\">").length == 2 && !page.contains("jobCheckbox"));
		// the trail as task links: the storage task, then this task's job page
		assertTrue(page.contains("<a href=\"frameservice?taskId=nss.Storage&amp;nextState=NSSMainPage\">Storage</a> &gt; "
			+ "<a href=\"frameservice?taskId=nss.VolumeMoveSplit&amp;nextState=DFSVolmnStatusMainPage\">Volume Job Control</a>"));
		// The pause page asks for a comment for the chosen job.
		assertTrue(web.task("nss.VolumeMoveSplit", "nextState=DFSVolMnPause", "jobCheckbox" + id + "=on").contains("name=\"newPauseComment\""));
	}

	@Test
	public void moveJobGoneMeanwhileIsTheServersMessage() throws Exception
	{
		String id = job(jobs(), "HOME:");
		// another user deletes it
		WebClient other = new WebClient();
		other.gadget("NPAction=DFSVolmnStatusSelectServer&NPState=DFSVolmnStatusMainPage&nssConnect=true", "nssServerName=SRV1.ACME");
		assertTrue(other.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation", "nssAction=delete&jobCheckbox" + id + "=on").contains("Done."));
		// The pause is sent for a job that no longer exists, with a start time that should survive
		// for a retry.
		String page = web.gadget("NPAction=SetDFSVolmnJob&NPState=DFSVolmnJobOperation", "nssAction=pause&nssStartTime=06:30&jobCheckbox" + id + "=on");
		assertTrue(page, page.contains("Could not find the given task."));
		// OK goes back to the jobs, the time set still in the form for a retry
		assertTrue(web.gadget("NPState=DFSVolmnStatusMainPage", "").contains("name=\"nssStartTime\" value=\"06:30\""));
	}
}
