package com.novell.nss.nssGadgetLib;

/**
 * 
 * @description
 * This class is the contract between a class that will take some XML that
 * is passed from the NSSLibManageCmd.ProcessCmd() and do whatever is from 
 * within that class and return it to NSSLibManageCmd.ProcessCmd().
 * 
 */
public abstract class NSSLibProcessXMLCmd {
    /**
     * Returns the payload written after the command header.
     */
    public abstract String buildRequestBuffer() throws Exception;
    /**
     * Receives the response root after its tag and result were checked.
     */
    public abstract void processReply(NSSXMLElement nssxmlResponse) throws Exception, NSSLibException;
}
