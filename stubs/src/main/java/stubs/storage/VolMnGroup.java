/*
 * Stand-in for the storage server's volume move / split jobs, kept in the state section "volMn".
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.directory.Directory;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Requests under {@code <volMn>}: createJob, getJobStatus, changeJobState. State:
 * {@code <volMn nextID="n">} holding {@code <job id srcPath jobType state pctComplete time
 * comment tgtServer tgtVol/>}*, times in seconds since 1970. Requests give a time as "NOW" or
 * yyyymmddhhmmss (local time); a job runs from its time on, until then it is scheduled. Pause,
 * resume and reschedule change its state, abort removes it. An unknown job id fails with 20060;
 * a time that is neither, with 21702; credentials (unp: hex of "user\0password\0", as the
 * stand-in of the nssPr library hands them on) without a user and password, with 20007; a target
 * server the directory does not hold as a server, with 20090.
 */
public class VolMnGroup implements StorageServer.Group
{
	static final int NO_SUCH_JOB = 20060;
	static final int NOT_LOGGED_IN = 20007;
	static final int NOT_IN_DIRECTORY = 20090;

	public void register(StorageServer s)
	{
		s.on("volMn", "createJob", call -> {
			String srcVol = call.need("srcVol");
			Model.volume(call, srcVol);
			String tgtServer = call.need("tgtServer");
			if (!"NCP Server".equalsIgnoreCase(Directory.get().typeOf(VldbGroup.dn(tgtServer))))
			{
				throw new Fail(NOT_IN_DIRECTORY);
			}
			String tgtVol = call.need("tgtVol");
			String time = seconds(call.need("time"));
			String user = user(call.need("unp"));
			Element jobs = call.section("volMn");
			int id = Integer.parseInt(jobs.getAttributeValue("nextID", "1"));
			jobs.setAttribute("nextID", String.valueOf(id + 1));
			String split = call.text("srcPath");
			jobs.addContent(new Element("job").setAttribute("id", String.valueOf(id))
				.setAttribute("srcPath", srcVol + ":" + (split == null ? "" : split.startsWith("/") ? split : "/" + split))
				.setAttribute("jobType", split == null ? "MOVE" : "SPLIT")
				.setAttribute("state", state(time)).setAttribute("pctComplete", "0")
				.setAttribute("time", time).setAttribute("comment", "")
				.setAttribute("tgtServer", tgtServer).setAttribute("tgtVol", tgtVol).setAttribute("user", user));
		});
		s.on("volMn", "getJobStatus", call -> {
			for (Iterator i = call.section("volMn").getChildren("job").iterator(); i.hasNext();)
			{
				Element job = (Element) i.next();
				if ("Scheduled".equals(job.getAttributeValue("state")))
				{
					job.setAttribute("state", state(job.getAttributeValue("time"))); // its time may have come
				}
				Element out = Call.add(call.out, "job", null);
				Call.add(out, "id", job.getAttributeValue("id"));
				Call.add(out, "srcPath", job.getAttributeValue("srcPath"));
				Call.add(out, "jobType", job.getAttributeValue("jobType"));
				Call.add(out, "state", job.getAttributeValue("state"));
				Call.add(out, "pctComplete", job.getAttributeValue("pctComplete"));
				Call.add(out, "time", job.getAttributeValue("time"));
				Call.add(out, "totalFiles", job.getAttributeValue("totalFiles", "0"));
				Call.add(out, "skippedFileCount", job.getAttributeValue("skippedFiles", "0"));
				String comment = job.getAttributeValue("comment");
				if (comment != null && comment.length() > 0)
				{
					Call.add(out, "comment", comment);
				}
			}
		});
		s.on("volMn", "changeJobState", call -> {
			Element job = Call.find(call.section("volMn"), "job", "id", call.need("id"));
			if (job == null)
			{
				throw new Fail(NO_SUCH_JOB);
			}
			if (call.has("abort"))
			{
				job.detach();
			}
			else if (call.has("resume"))
			{
				job.setAttribute("state", state(job.getAttributeValue("time")));
			}
			else if (call.has("pause"))
			{
				job.setAttribute("state", "Paused").setAttribute("comment", call.text("pause"));
			}
			else
			{
				String time = seconds(call.need("time"));
				job.setAttribute("time", time).setAttribute("state", state(time));
			}
		});
	}

	/** A request time ("NOW" or yyyymmddhhmmss) in seconds since 1970. */
	static String seconds(String time) throws Fail
	{
		if (time.equalsIgnoreCase("NOW"))
		{
			return String.valueOf(System.currentTimeMillis() / 1000);
		}
		try
		{
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
			f.setLenient(false);
			return String.valueOf(f.parse(time).getTime() / 1000);
		}
		catch (java.text.ParseException e)
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
	}

	/** Running once its time has come, else Scheduled. */
	static String state(String seconds)
	{
		return Long.parseLong(seconds) <= System.currentTimeMillis() / 1000 ? "Running" : "Scheduled";
	}

	/** The user of the job's credentials; fails with 20007 unless they are "user\0password\0". */
	static String user(String unp) throws Fail
	{
		StringBuffer clear = new StringBuffer();
		try
		{
			for (int i = 0; i + 1 < unp.length(); i += 2)
			{
				clear.append((char) Integer.parseInt(unp.substring(i, i + 2), 16));
			}
		}
		catch (NumberFormatException e)
		{
			throw new Fail(NOT_LOGGED_IN);
		}
		String[] parts = clear.toString().split("\0", -1);
		if (parts.length != 3 || parts[0].length() == 0 || parts[1].length() == 0 || parts[2].length() != 0)
		{
			throw new Fail(NOT_LOGGED_IN);
		}
		return parts[0];
	}
}
