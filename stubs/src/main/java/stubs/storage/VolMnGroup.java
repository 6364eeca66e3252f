/*
 * Stand-in for the storage server's volume move / split jobs, kept in the state section "volMn".
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Requests under {@code <volMn>}: createJob, getJobStatus, changeJobState. State:
 * {@code <volMn nextID="n">} holding {@code <job id srcPath jobType state pctComplete time
 * comment tgtServer tgtVol/>}*. A new job is scheduled at its time; pause, resume and reschedule
 * change its state, abort removes it. An unknown job id fails with 20060.
 */
public class VolMnGroup implements StorageServer.Group
{
	static final int NO_SUCH_JOB = 20060;

	public void register(StorageServer s)
	{
		s.on("volMn", "createJob", call -> {
			String srcVol = call.need("srcVol");
			String tgtServer = call.need("tgtServer");
			String tgtVol = call.need("tgtVol");
			String time = call.need("time");
			call.need("unp");
			Element jobs = call.section("volMn");
			int id = Integer.parseInt(jobs.getAttributeValue("nextID", "1"));
			jobs.setAttribute("nextID", String.valueOf(id + 1));
			String split = call.text("srcPath");
			jobs.addContent(new Element("job").setAttribute("id", String.valueOf(id))
				.setAttribute("srcPath", srcVol + ":" + (split == null ? "" : split))
				.setAttribute("jobType", split == null ? "MOVE" : "SPLIT")
				.setAttribute("state", "Scheduled").setAttribute("pctComplete", "0")
				.setAttribute("time", time).setAttribute("comment", "")
				.setAttribute("tgtServer", tgtServer).setAttribute("tgtVol", tgtVol));
		});
		s.on("volMn", "getJobStatus", call -> {
			for (Iterator i = call.section("volMn").getChildren("job").iterator(); i.hasNext();)
			{
				Element job = (Element) i.next();
				Element out = Call.add(call.out, "job", null);
				Call.add(out, "id", job.getAttributeValue("id"));
				Call.add(out, "srcPath", job.getAttributeValue("srcPath"));
				Call.add(out, "jobType", job.getAttributeValue("jobType"));
				Call.add(out, "state", job.getAttributeValue("state"));
				Call.add(out, "pctComplete", job.getAttributeValue("pctComplete"));
				Call.add(out, "time", job.getAttributeValue("time"));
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
				job.setAttribute("state", "Running");
			}
			else if (call.has("pause"))
			{
				job.setAttribute("state", "Paused").setAttribute("comment", call.text("pause"));
			}
			else
			{
				job.setAttribute("time", call.need("time")).setAttribute("state", "Scheduled");
			}
		});
	}
}
