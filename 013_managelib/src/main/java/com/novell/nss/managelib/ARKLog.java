package com.novell.nss.managelib;

/**
 * One entry of the ARK job log, as returned by BuildXMLCmdARK.queryLog.
 */
public class ARKLog  {

   private String 				logTime;
   private String 				jobName;
   private String 				severity;
   private String 				message;

   public void setLogTime(String logTime) {
      this.logTime = logTime;
   }

   public void setJobName(String jobName) {
      this.jobName = jobName;
   }

   public void setSeverity(String severity) {
      this.severity = severity;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
