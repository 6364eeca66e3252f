package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/** 
 * This class contains methods to build XML requests specifically
 * for NSS and associated services.
 */
public class BuildXMLCmd extends BuildNSSManageCmd
{
	/**
	 * Encodes the XML markup characters of a value placed in element content.
	 */
	private static String xmlText(String value) {
		// A null value is returned as null. String concatenation then writes it into the request
		// as the four characters null.
		if (value == null)
			return null;
		// Only the three markup characters are replaced, which is enough for element content. For
		// example, a<b&c becomes a&lt;b&amp;c.
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') buf.append("&amp;");
			else if (c == '<') buf.append("&lt;");
			else if (c == '>') buf.append("&gt;");
			else buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * This method creates a NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the new snapshot name
	 * @param poolName string containing the pool name
	 * @param snapshotPoolName string containing the name of the snapshot pool
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void createPoolSnapshot(NSSServer server, String snapshotName, String poolName, String snapshotPoolName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT") + ">");
		// The children go in the order pool name, snapshot pool name, then snapshot name. This
		// differs from the parameter order.
		cmd.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">" + xmlText(poolName) + "</" +
				NSS.getXMLTag("TAG_POOLNAME") + "><" + NSS.getXMLTag("TAG_SNAPPOOLNAME") + ">" + xmlText(snapshotPoolName) + "</" +
				NSS.getXMLTag("TAG_SNAPPOOLNAME") + "><" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" + 
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			// Each reply element is checked before its child is looked up in it, so the lookup
			// never runs on an element that failed the check.
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_ADDPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method deletes an NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the snapshot name
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void deletePoolSnapshot(NSSServer server, String snapshotName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT") + ">");
		cmd.append("<" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
                NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_REMOVEPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method activates or deactivates an NSS snapshot of a pool.
	 * @param server server object
	 * @param snapshotName string containing the snapshot name
	 * @param operation string containing activate or deactivate
	 * @throws NSSClientException if a communication error occurs
 	 * @throws NSSException if a client error occurs
	*/
	public void changePoolSnapshotState( NSSServer server, String snapshotName, String operation)
			throws NSSClientException, NSSException
	{
		String doMethod;
		// operation is matched case-insensitively against the tag names themselves. Anything else
		// fails with 30013, and a null operation throws NullPointerException.
		if (operation.equalsIgnoreCase(NSS.getXMLTag("TAG_ACTIVATE")))
		{
			doMethod = (NSS.getXMLTag("TAG_ACTIVATEPOOLSNAPSHOT"));
		}
		else if (operation.equalsIgnoreCase(NSS.getXMLTag("TAG_DEACTIVATE")))
		{
			doMethod = (NSS.getXMLTag("TAG_DEACTIVATEPOOLSNAPSHOT"));
		}
		else
			throw new NSSException(30013);

		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + doMethod + ">");
		cmd.append("<" + NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(snapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">");
		cmd.append("</" + doMethod + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			// The reply element has the same name as the request element chosen above.
			String tagName2 = doMethod;
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}
	
	/**
	 * This method renames an NSS snapshot of a pool.
	 * @param server server object
	 * @param oldSnapshotName string containing the old snapshot name
	 * @param newSnapshotName string containing the new snapshot name
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void renamePoolSnapshot(NSSServer server, String oldSnapshotName, String newSnapshotName)
			throws NSSClientException, NSSException {
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_POOL") + "><" + NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT") + "><" +
				NSS.getXMLTag("TAG_SNAPNAME") + ">" + xmlText(oldSnapshotName) + "</" +
				NSS.getXMLTag("TAG_SNAPNAME") + "><" + NSS.getXMLTag("TAG_NEWSNAPNAME") + ">" + 
				xmlText(newSnapshotName) + "</" + NSS.getXMLTag("TAG_NEWSNAPNAME") + ">");
		cmd.append("</" + NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT") + "></" + NSS.getXMLTag("TAG_POOL") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_POOL");
			NSSXMLElement poolList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, poolList);
			String tagName2 = NSS.getXMLTag("TAG_RENAMEPOOLSNAPSHOT");
			NSSXMLElement cmdList = poolList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method creates a job for the specified volume operation.
	 * @param session reference to NSSSession
	 * @param server server object
	 * @param vmn reference to a DFSVolmn
	 * @param operation string naming the operation; "split" adds the source path
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void doVolmnOperation(NSSSession session, NSSServer server, DFSVolmn vmn, String operation)
			throws NSSClientException, NSSException {
		// vmn is checked, but session, server and operation are used without a null check.
		if (vmn == null)
			throw new NSSException(30014);

		/* vmnFromLogicalVolume is the source volume of the operation */
		NSSLogicalVolume vmnFromLogicalVolume = vmn.getOriginalVolume();
		String vmnToServerName = vmn.getNewLocation();
		String vmnToVolumeName = vmn.getNewVolumeName();
		StringBuffer mntSrcPath = new StringBuffer();
		String volmnTime = vmn.getOperationStartDateTime();
		String volmnFromVolumeName = vmnFromLogicalVolume.getVolumeName();
		boolean volmnImmPurge = vmn.getImmediatePurge();
	
		// The split path is read only for split. For every other operation mntSrcPath stays empty
		// and is never sent.
		if (operation.equalsIgnoreCase("split")) {
			mntSrcPath.append(vmn.getSplitPath());
		}
	
		byte[] unpwClear = null;
		// unpwProt[0] starts out null because unpwClear is still null here. Assigning unpwClear
		// below does not change the array slot, so only NSSProtect.protect fills unpwProt[0].
		byte[][] unpwProt = {unpwClear};
		String[] credInfo = session.getAuthBroker().getIdentity();
		String username = credInfo[0];
		String password = credInfo[1];
	
		// The cleartext is the user name and the password, each followed by a NUL character.
		// getBytes below uses the platform default charset.
		String unpwString = new String(username + '\0' + password +'\0');
		unpwClear = unpwString.getBytes();
		// Protect the username and password
		new NSSProtect();
		// Any nonzero result from protect aborts with 30260 before the hex loop reads unpwProt[0].
		if (NSSProtect.protect(unpwClear, unpwProt) != 0)
			throw new NSSException(30260);
	
		StringBuffer unpwBuf = new StringBuffer();
	
		// Convert unpwProt[0] into two char length hex chars
		for (int indx = 0; indx < unpwProt[0].length; indx++) {
			unpwBuf.append(NSS.byteToHex(unpwProt[0][indx]));
		}
			
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_CREATEJOB") + "><" +
				NSS.getXMLTag("TAG_SOURCEVOLUME")+ ">" + xmlText(volmnFromVolumeName) +
				"</" + NSS.getXMLTag("TAG_SOURCEVOLUME") + "><" + 
				NSS.getXMLTag("TAG_TARGETSERVER") + ">" + xmlText(vmnToServerName) +
				"</" + NSS.getXMLTag("TAG_TARGETSERVER") + "><" + 
				NSS.getXMLTag("TAG_TARGETVOLUME") + ">" + xmlText(vmnToVolumeName) + 
				"</" + NSS.getXMLTag("TAG_TARGETVOLUME") + "><" + 
				NSS.getXMLTag("TAG_TIME") + ">" + xmlText(volmnTime) +
				"</" + NSS.getXMLTag("TAG_TIME") + "><" + NSS.getXMLTag("TAG_UNP") + ">" + unpwBuf.toString()
				+ "</" + NSS.getXMLTag("TAG_UNP")+ ">");
				
		// Optional elements follow the credentials, with the source path before the purge flag.
		if (operation.equalsIgnoreCase("split")) {
			cmd.append("<" + NSS.getXMLTag("TAG_SOURCEPATH") + ">" + xmlText(mntSrcPath.toString()) + 
					"</" + NSS.getXMLTag("TAG_SOURCEPATH") + ">");
		}
		if (volmnImmPurge) {
			cmd.append("<" + NSS.getXMLTag("TAG_IMMEDIATEPURGE") + "/>");
		}
		cmd.append("</" + NSS.getXMLTag("TAG_CREATEJOB") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");
	
		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList);
			String tagName2 = NSS.getXMLTag("TAG_CREATEJOB");
			NSSXMLElement cmdList = volmnList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method returns an ArrayList that represents a list of the volume move
	 * jobs reported by the server.
	 * @param session reference to NSSSession
	 * @param server server object
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 * @return an ArrayList containing DFSVolmnJob's representing the volume move jobs.
	 */
	public ArrayList getDFSVolmnStatus(NSSSession session, NSSServer server) throws NSSClientException, NSSException
	{
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_GETJOBSTATUS") + ">");
		// The status request has no parameters, so the command element is empty.
		cmd.append("</" + NSS.getXMLTag("TAG_GETJOBSTATUS") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		NSSXMLElement tagList;
		NSSXMLElement cmdList;
		try {
			/* send the XML */
			tagList = XMLWriteThenRead( server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList1 = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList1);
			String tagName2 = NSS.getXMLTag("TAG_GETJOBSTATUS");
			cmdList = volmnList1.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

		/*
		** cmdList now contains the returned job entries of the volume move status call.
		*/
		ArrayList volmnStatusList = new ArrayList();
        // The setters below read these entries by index, so reordering this array means changing
        // every index used below. The same array is reused for every job entry.
        NSSXMLTagList[] tagList1 = new NSSXMLTagList[9];
        tagList1[0] = new NSSXMLTagList("TAG_ID", 4);
        tagList1[1] = new NSSXMLTagList("TAG_SOURCEPATH", 4);
        tagList1[2] = new NSSXMLTagList("TAG_JOBTYPE", 4);
        tagList1[3] = new NSSXMLTagList("TAG_STATE", 4);
        tagList1[4] = new NSSXMLTagList("TAG_PCTCOMPLETE", 4);
        tagList1[5] = new NSSXMLTagList("TAG_TIME", 4);
        tagList1[6] = new NSSXMLTagList("TAG_COMMENT", 1);
        tagList1[7] = new NSSXMLTagList("TAG_SKIPPEDFILECOUNT", 1);
        tagList1[8] = new NSSXMLTagList("TAG_TOTALFILES", 1);

        NSSXMLElement jobTag;
        // One DFSVolmnJob is created for each job entry, in the order the server returns them.
        while ((jobTag = cmdList.getNextTag()) != null)
        {
        // Any child element other than a job entry is skipped.
        if (jobTag.getTagName().equals(NSS.getXMLTag("TAG_JOB")) == true)
	        {
	        	try {
			        jobTag.getTagContents(tagList1);
		        } catch (NSSException ex) {
	        		// If one job entry fails to parse, the jobs collected so far are returned and
	        		// no exception is thrown.
	        		return volmnStatusList;
		        }
        		DFSVolmnJob dfs = new DFSVolmnJob(session);
        		if (tagList1[0].tagFound()) {
					dfs.setJobID(tagList1[0].getTagContent());
        		}
				if (tagList1[1].tagFound()) {
					// The source path of the job is stored as the job name.
					dfs.setJobName(tagList1[1].getTagContent());
				}
        		if (tagList1[2].tagFound()) {
					dfs.setJobType(tagList1[2].getTagContent());
        		}
        		if (tagList1[3].tagFound()) {
					dfs.setJobState(tagList1[3].getTagContent());
				}
        		if (tagList1[8].tagFound()) {
					dfs.setJobTotalFiles(tagList1[8].getTagContent());
				}
	        	if (tagList1[4].tagFound()) {
					dfs.setJobPercentComplete(tagList1[4].getTagContent());
				}
				if (tagList1[5].tagFound()) {
					dfs.setJobTime(tagList1[5].getTagContent());
				}
        		if (tagList1[6].tagFound()) {
					dfs.setJobComment(tagList1[6].getTagContent());
        		}
        		if (tagList1[7].tagFound()) {
					dfs.setJobSkippedFiles(tagList1[7].getTagContent());
        		}
				volmnStatusList.add(dfs);
        	}
        }

		return volmnStatusList;
	}

	/**
	 * This method is used to pause, resume, reschedule or delete a Volume Split (volume move) job.
	 * @param server server object
	 * @param vmn reference to a DFSVolmn
	 * @param jobID string containing a valid job id of a currently running job on the destination server of the volume move job 
	 * @param operation string containing pause, resume, reschedule, or delete
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	 */
	public void doVolmnJob(NSSServer server, DFSVolmn vmn, String jobID, String operation)
			throws NSSClientException, NSSException {
		
		if (server == null)
			throw new NSSException(30018);
		if (vmn == null)
			throw new NSSException(30014);
		// The checks run in a fixed order: server (30018), vmn (30014), a non-empty jobID (30050),
		// then one of the four operations (30051).
		if ((jobID == null) || 
		    (jobID != null && jobID.length() <= 0))
			throw new NSSException(30050);
		if ((operation == null) ||
		    (!operation.equalsIgnoreCase("pause") &&
		     !operation.equalsIgnoreCase("reschedule") &&
	         !operation.equalsIgnoreCase("resume") && 
	         !operation.equalsIgnoreCase("delete"))) 
			throw new NSSException(30051);

		String opTime = null;
		String comment = null;
		// Only reschedule needs a start time. A null or empty start time fails with 30052 before
		// any request is built.
		if (operation.equalsIgnoreCase("reschedule")) {
			opTime = vmn.getOperationStartTime();
			if (opTime == null || opTime.length() <= 0)
				throw new NSSException(30052);
		}
		if (operation.equalsIgnoreCase("pause"))
			comment = vmn.getComment();
	
		/* build XML tag stream */
		StringBuffer cmd = new StringBuffer("<" + NSS.getXMLTag("TAG_NSSREQUEST") + "><" + 
				NSS.getXMLTag("TAG_VOLMN") + "><" + NSS.getXMLTag("TAG_CHANGEJOBSTATE") + "><" +
				NSS.getXMLTag("TAG_ID") + ">" + xmlText(jobID) + "</" + NSS.getXMLTag("TAG_ID") + ">");

		// Delete is sent as an abort element. Resume is sent as an empty element.
		if (operation.equalsIgnoreCase("delete")) {
			cmd.append("<" + NSS.getXMLTag("TAG_ABORT") + "/>");
		} else if (operation.equalsIgnoreCase("resume")) {
			cmd.append("<" + NSS.getXMLTag("TAG_RESUME") + "/>");
		} else if (operation.equalsIgnoreCase("pause")) {
			// Pause sends the job comment, which may be null, as the content of the pause element.
			cmd.append("<" + NSS.getXMLTag("TAG_PAUSE") + ">" + xmlText(comment) +
					"</" + NSS.getXMLTag("TAG_PAUSE") + ">");
		} else if (operation.equalsIgnoreCase("reschedule")) {
			cmd.append("<" + NSS.getXMLTag("TAG_TIME") + ">" + xmlText(opTime) +
					"</" + NSS.getXMLTag("TAG_TIME") + ">");
		}
		cmd.append("</" + NSS.getXMLTag("TAG_CHANGEJOBSTATE") + "></" + NSS.getXMLTag("TAG_VOLMN") + "></" +
				NSS.getXMLTag("TAG_NSSREQUEST") + ">");

		try {
			/* send the XML */
			NSSXMLElement tagList = XMLWriteThenRead(server, 1, cmd.toString());
			String tagName1 = NSS.getXMLTag("TAG_VOLMN");
			NSSXMLElement volmnList = tagList.getTagElement(tagName1);
			this.XMLCheckTagAndResult(tagName1, volmnList);
			String tagName2 = NSS.getXMLTag("TAG_CHANGEJOBSTATE");
			NSSXMLElement cmdList = volmnList.getTagElement(tagName2);
			this.XMLCheckTagAndResult(tagName2, cmdList);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		return;
	}

	/**
	 * This method will return the version of NSS on the server.
	 * @return NSS version
	 * @param server server object
	 * @throws NSSClientException if a communication error occurs
	 * @throws NSSException if a client error occurs
	*/
	public String getNSSVersion(NSSServer server)
			throws NSSClientException, NSSException
	{
		/* version of the last module entry read */
		String nssVersionStr = null;
		NSSXMLElement nssMuVersions= null;

		/* tags read from each module entry */
        NSSXMLTagList[] nssVersionTagList = new NSSXMLTagList[3];
        nssVersionTagList[0] = new NSSXMLTagList("TAG_BUILD", 4);
        nssVersionTagList[1] = new NSSXMLTagList("TAG_VERSION", 4);
        nssVersionTagList[2] = new NSSXMLTagList("TAG_SNAPDATE", 4);

		try {
			// Read all the NSS Module versions installed on the server
			nssMuVersions = XMLRead(server, 4);
			NSSXMLElement moduleTag;
			while ((moduleTag = nssMuVersions.getNextTag()) != null) {
				if (moduleTag.getTagName().equals(NSS.getXMLTag("TAG_MODULE"))) {
					//read the <module> attributes, version is what we are looking for
					moduleTag.getTagContents(nssVersionTagList);
					// Each module entry overwrites the result, so the version of the last module
					// wins. If there is no module entry, null is returned.
					nssVersionStr = nssVersionTagList[1].getTagContent();
				}
			}
		}
        catch (NSSClientException ex) {
			int rc = ex.getErrorCode();
			// Error codes 30501 and 30506 are reported to the caller as 30516. All other client
			// errors are rethrown unchanged.
			if (rc == 30501		|| 
			    rc == 30506) {
				throw new NSSClientException(30516);
			}
			else
				throw ex;
		}
		catch (NSSException ex) {
			throw ex;
		}
		return nssVersionStr;
	}
}
