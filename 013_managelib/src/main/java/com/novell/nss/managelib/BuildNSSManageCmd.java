/*
 * Builds XML management requests for NSS servers, sends them through a virtual file on the server
 * and turns the reply into an NSSXMLElement. XMLWriteThenRead writes a request and collects the
 * reply in blocks until end of file, and XMLRead only reads. The XMLCheck methods turn a reply's
 * result status into an NSSException. The add/remove methods for volumes and pools each build a
 * nested request, escape every text value with escapeXMLText and send it through XMLWriteThenRead.
 * They then check the outer reply element and then the inner one. The session set by setNSSSession
 * is the shared state: it supplies the authentication broker and receives the protocol type of
 * each file opened.
 */
package com.novell.nss.managelib;

import java.io.ByteArrayOutputStream;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.nss.pluginClient.NSSAdminPluginClient;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSReadPackage;
import com.novell.nss.pluginClient.NSSServer;
import com.novell.nss.pluginClient.VirtualFile;

public class BuildNSSManageCmd {
    /**
     * Must be called before XMLWriteThenRead or XMLRead, because both take the authentication
     * broker from this session and write the protocol type back into it.
     */
    public void setNSSSession(NSSSession session) {
        nssSession = session;
    }

    /**
     * Sends cmdString on the virtual file chosen by fileUsed and returns the whole reply, parsed.
     * The status in the reply's top element has already been checked, so a non-zero status arrives
     * as an NSSException and not as a return value.
     */
    public NSSXMLElement XMLWriteThenRead(NSSServer server, int fileUsed, String cmdString) throws NSSClientException, NSSException {
        StringBuffer incomingXMLStringBuff = new StringBuffer();
        NSSXMLElement xmlReply = null;
        AuthenticationBroker tempAuthBroker = nssSession.getAuthBroker();
        VirtualFile file = null;
        try {
            file = server.getFile(tempAuthBroker, fileUsed);
        } catch (NSSClientException cmdExcep) {
            System.out.println("Unable to get/open file in XMLWriteThenRead\n");
            int clientType = cmdExcep.getClientType();
            // Even when the file cannot be opened, the client type carried by the exception is
            // stored in the session as the protocol type before the exception is thrown again.
            nssSession.setProtocolType(clientType);
            throw cmdExcep;
        }

        int protocolType = file.getProtocolType();
        // When the open succeeds, the file's own protocol type replaces whatever the session held
        // before.
        nssSession.setProtocolType(protocolType);
        String xmlHeader = new String("<virtualIO><datastream name=\"command\"/></virtualIO>");
        try {
            // The datastream header is written before the command, and the position is then reset
            // to 0 so that the reads below start at the beginning of the reply.
            file.write(xmlHeader, 0);
            file.write(cmdString, 0);
            file.setPosition(0);
            // The 4096-byte array only holds a place; each pass of the loop replaces it with the
            // buffer returned by the read.
            byte[] bufferBlock = new byte[4096];
            boolean eofOccured = false;

            long incommingXMLPos = 0;
            ByteArrayOutputStream incomingXMLBytes = new ByteArrayOutputStream();

            // The file position advances with each read; the difference gives the valid length of the block
            while (eofOccured == false) {
                NSSReadPackage readPackage = file.read();
                if (readPackage == null) {
                    System.out.println("NSSAdminPluginClient returned a null readReturnPackage object");
                    throw new NSSClientException(30604);
                }

                int retCode = readPackage.getRetCode();

                // The read that reports EOF may still carry data, so its block is appended below
                // before the loop ends.
                if (retCode == NSSAdminPluginClient.READ_EOF) {
                    eofOccured = true;
                }

                bufferBlock = readPackage.getBuffer();

                long localIncommingXMLPos = file.getPosition();

                // How many bytes of the block are valid comes from how far the file position
                // moved. For example, positions 0 then 4096 give 4096 bytes, and a next position
                // of 6000 gives 1904. The cast to int assumes that a single read never moves the
                // position by more than an int can hold.
                int trueLength = (int) (localIncommingXMLPos - incommingXMLPos);
                incomingXMLBytes.write(bufferBlock, 0, trueLength);
                incommingXMLPos = localIncommingXMLPos;
            }
            // The bytes are decoded as UTF-8 only after every block is collected, so a multi-byte
            // character split across two reads is still decoded whole.
            incomingXMLStringBuff.append(new String(incomingXMLBytes.toByteArray(), "UTF8"));
            file.close();
            // Setting file to null after the normal close keeps the finally block from closing it
            // a second time.
            file = null;
            xmlReply = new NSSXMLElement(incomingXMLStringBuff);
            // Passing the reply's own tag name makes the tag comparison match by construction, so
            // this call in effect checks only the reply's result status.
            XMLCheckTagAndResult(xmlReply.getTagName(), xmlReply);
        } catch (NSSException cmdExcep) {
            System.out.println("writeThenRead - Error NSSException\n");

            cmdExcep.printStackTrace();
            throw cmdExcep;
        } catch (Exception e) {
            System.out.println("writeThenRead - Error Exception");

            e.printStackTrace();
            // Any exception other than an NSSException is reported as client error 30509, after
            // its stack trace is printed.
            throw new NSSClientException(30509);
        } finally {
            // On every failure path the file is closed here, and errors from that close are
            // swallowed so that the original exception is the one that propagates.
            if (file != null) {
                try {
                    file.close();
                } catch (Exception closeExcep) {
                }
            }
        }
        return xmlReply;

    }

    /**
     * Reads the current contents of the chosen virtual file from position 0 and returns them as
     * XML, without writing anything first. It uses the same block loop and position arithmetic as
     * XMLWriteThenRead. No result status is checked here; callers have to do that themselves.
     */
    public NSSXMLElement XMLRead(NSSServer server, int fileUsed) throws NSSClientException {
        StringBuffer incomingXMLStringBuff = new StringBuffer();

        VirtualFile file = null;
        AuthenticationBroker tempAuthBroker = nssSession.getAuthBroker();
        try {
            file = server.getFile(tempAuthBroker, fileUsed);
        } catch (NSSClientException cmdExcep) {
            System.out.println("Unable to get/open file in XMLRead\n");
            int clientType = cmdExcep.getClientType();
            nssSession.setProtocolType(clientType);
            throw cmdExcep;
        }

        int protocolType = file.getProtocolType();
        nssSession.setProtocolType(protocolType);
        try {
            file.setPosition(0);
            byte[] bufferBlock = new byte[4096];
            boolean eofOccured = false;

            long incommingXMLPos = 0;
            ByteArrayOutputStream incomingXMLBytes = new ByteArrayOutputStream();

            while (eofOccured == false) {
                NSSReadPackage readPackage = file.read();
                if (readPackage == null) {
                    System.out.println("NSSAdminPluginClient returned a null readReturnPackage object");
                    throw new NSSClientException(30604);
                }

                int retCode = readPackage.getRetCode();

                if (retCode == NSSAdminPluginClient.READ_EOF) {
                    eofOccured = true;
                }

                bufferBlock = readPackage.getBuffer();

                long localIncommingXMLPos = file.getPosition();

                int trueLength = (int) (localIncommingXMLPos - incommingXMLPos);

                incomingXMLBytes.write(bufferBlock, 0, trueLength);
                incommingXMLPos = localIncommingXMLPos;
            }
            incomingXMLStringBuff.append(new String(incomingXMLBytes.toByteArray(), "UTF8"));
            file.close();
            file = null;
            return new NSSXMLElement((incomingXMLStringBuff));
        } catch (NSSClientException cmdExcep) {
            System.out.println("XMLRead - Error NSSException\n");

            cmdExcep.printStackTrace();
            throw cmdExcep;
        } catch (Exception e) {
            System.out.println("XMLRead - Error Exception");
            e.printStackTrace();
            // Exceptions that are not NSSClientException are mapped to client error 30508 here,
            // where XMLWriteThenRead uses 30509.
            throw new NSSClientException(30508);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception closeExcep) {
                }
            }
        }
    }

    /**
     * Checks that recXML has the expected tag and, if it holds a result element, that the
     * element's value is 0. A null element or a different tag throws 21702. A missing result
     * element counts as success. A value that is not numeric throws 30105. For example, value "0"
     * returns normally and value "23" throws NSSException(23).
     */
    public void XMLCheckTagAndResult(String expectedTagName, NSSXMLElement recXML) throws NSSException {
        if ((recXML != null) && (recXML.getTagName().equals(expectedTagName)) == true) {
            NSSXMLElement resultTag = recXML.getTagElement(NSS.getXMLTag("TAG_RESULT"));
            if (resultTag == null)
                return;
            String retStatusString = resultTag.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
            int retStatus = 0;
            try {
                retStatus = Integer.parseInt(retStatusString);
            } catch (NumberFormatException e) {
                throw new NSSException(30105);
            }
            if (retStatus != 0) {
                throw new NSSException(retStatus);
            }
            return;
        } else {
            throw new NSSException(21702);
        }
    }

    /**
     * Behaves like XMLCheckTagAndResult except for the non-zero status: every non-zero result is
     * reported as 21702 and not as the server's own code.
     */
    public void XMLCheckOptionalTagAndResult(String expectedTagName, NSSXMLElement recXML) throws NSSException {
        if ((recXML != null) && (recXML.getTagName().equals(expectedTagName)) == true) {
            NSSXMLElement resultTag = recXML.getTagElement(NSS.getXMLTag("TAG_RESULT"));
            if (resultTag == null)
                return;
            String retStatusString = resultTag.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
            int retStatus = 0;
            try {
                retStatus = Integer.parseInt(retStatusString);
            } catch (NumberFormatException e) {
                throw new NSSException(30105);
            }
            if (retStatus != 0) {
                throw new NSSException(21702);
            }
            return;
        } else {
            throw new NSSException(21702);
        }
    }

    /**
     * Registers a volume object by sending an add-volume request on the NDS command file. A null
     * poolName sends a volume marked with type "traditional" and no pool elements. A non-null
     * poolName adds the pool name and an empty pool-name marker element. The GUID element is
     * always sent, and it is empty when poolGUID is null.
     */
    public void addVolumeToNDS(NSSServer server, String objectName, String volContext, String volName, String poolName, String poolGUID)
            throws NSSClientException, NSSException {
        StringBuffer localNSSStringBuff = new StringBuffer("<" + NSS.getXMLTag("TAG_NDSREQUEST") + ">" + "<" + NSS.getXMLTag("TAG_NDSVOLUME")
                + "><" + NSS.getXMLTag("TAG_ADDVOLUME"));
        if (poolName == null)
            localNSSStringBuff.append(" " + NSS.getXMLTag("ATR_TYPE") + "=\"traditional\"");
        localNSSStringBuff.append(">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_VOLUMENAME")
                + ">"
                + escapeXMLText(volName)
                + "</"
                + NSS.getXMLTag("TAG_VOLUMENAME")
                + ">");
        if (poolName != null) {
            localNSSStringBuff.append("<"
                    + NSS.getXMLTag("TAG_POOLNAME")
                    + ">"
                    + escapeXMLText(poolName)
                    + "</"
                    + NSS.getXMLTag("TAG_POOLNAME")
                    + ">");
        }
        localNSSStringBuff.append("<" + NSS.getXMLTag("TAG_DFSGUID") + ">");
        // Only the GUID is tested for null here; the other text values are passed straight to
        // escapeXMLText.
        if (poolGUID != null)
            localNSSStringBuff.append(escapeXMLText(poolGUID));
        localNSSStringBuff.append("</" + NSS.getXMLTag("TAG_DFSGUID") + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_NAME")
                + ">"
                + escapeXMLText(objectName)
                + "</"
                + NSS.getXMLTag("TAG_NAME")
                + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">"
                + escapeXMLText(volContext)
                + "</"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">");

        if (poolName != null) {
            localNSSStringBuff.append("<" + NSS.getXMLTag("TAG_NDSPOOLNAME") + "/>");
        }

        localNSSStringBuff.append("</" + NSS.getXMLTag("TAG_ADDVOLUME") + ">" + "</" + NSS.getXMLTag("TAG_NDSVOLUME") + ">" + "</"
                + NSS.getXMLTag("TAG_NDSREQUEST") + ">");
        NSSXMLElement xmlReply;
        try {
            xmlReply = XMLWriteThenRead(server, NSSServer.FILE_NDS_CMD, localNSSStringBuff.toString());
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        String tempTagName = NSS.getXMLTag("TAG_NDSVOLUME");
        NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
        // The outer element is checked before the inner lookup, because the check throws on a null
        // element and so stops getTagElement from being called on null.
        XMLCheckTagAndResult(tempTagName, reprocessXML);

        tempTagName = NSS.getXMLTag("TAG_ADDVOLUME");
        reprocessXML = reprocessXML.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);
    }

    /**
     * Sends a remove-volume request naming only the object and its context, then checks the outer
     * volume element and the inner remove element in that order.
     */
    public void removeVolumeFromNDS(NSSServer server, String objectName, String volContext) throws NSSClientException, NSSException {
        StringBuffer localNSSStringBuff = new StringBuffer("<" + NSS.getXMLTag("TAG_NDSREQUEST") + ">" + "<" + NSS.getXMLTag("TAG_NDSVOLUME")
                + "><" + NSS.getXMLTag("TAG_REMOVEVOLUME") + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_NAME")
                + ">"
                + escapeXMLText(objectName)
                + "</"
                + NSS.getXMLTag("TAG_NAME")
                + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">"
                + escapeXMLText(volContext)
                + "</"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">");

        localNSSStringBuff.append("</" + NSS.getXMLTag("TAG_REMOVEVOLUME") + ">" + "</" + NSS.getXMLTag("TAG_NDSVOLUME") + ">" + "</"
                + NSS.getXMLTag("TAG_NDSREQUEST") + ">");
        NSSXMLElement xmlReply;
        try {
            xmlReply = XMLWriteThenRead(server, NSSServer.FILE_NDS_CMD, localNSSStringBuff.toString());
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        String tempTagName = NSS.getXMLTag("TAG_NDSVOLUME");
        NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);

        tempTagName = NSS.getXMLTag("TAG_REMOVEVOLUME");
        reprocessXML = reprocessXML.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);
    }

    /**
     * Sends an add-pool request. It always includes an empty link-volumes element and, only when
     * sharedPool is true, an empty shared element. The reply is checked in the same
     * outer-then-inner order as the volume methods.
     */
    public void addPoolToNDS(NSSServer server, String objectName, String poolContext, String poolName, boolean sharedPool) throws 
            NSSClientException, NSSException {
        StringBuffer localNSSStringBuff = new StringBuffer("<" + NSS.getXMLTag("TAG_NDSREQUEST") + ">" + "<" + NSS.getXMLTag("TAG_NDSPOOL")
                + "><" + NSS.getXMLTag("TAG_ADDPOOL") + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_POOLNAME")
                + ">"
                + escapeXMLText(poolName)
                + "</"
                + NSS.getXMLTag("TAG_POOLNAME")
                + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_NAME")
                + ">"
                + escapeXMLText(objectName)
                + "</"
                + NSS.getXMLTag("TAG_NAME")
                + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">"
                + escapeXMLText(poolContext)
                + "</"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">");
        if (sharedPool) {
            localNSSStringBuff.append("<" + NSS.getXMLTag("TAG_SHARED") + "/>");
        }
        localNSSStringBuff.append("<" + NSS.getXMLTag("TAG_LINKVOLUMES") + "/>");

        localNSSStringBuff.append("</" + NSS.getXMLTag("TAG_ADDPOOL") + ">" + "</" + NSS.getXMLTag("TAG_NDSPOOL") + ">" + "</"
                + NSS.getXMLTag("TAG_NDSREQUEST") + ">");

        NSSXMLElement xmlReply;
        try {
            xmlReply = XMLWriteThenRead(server, NSSServer.FILE_NDS_CMD, localNSSStringBuff.toString());
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        String tempTagName = NSS.getXMLTag("TAG_NDSPOOL");
        NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);

        tempTagName = NSS.getXMLTag("TAG_ADDPOOL");
        reprocessXML = reprocessXML.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);
    }

    /**
     * Pool counterpart of removeVolumeFromNDS: it sends the object name and context and checks the
     * pool element, then the remove-pool element.
     */
    public void removePoolFromNDS(NSSServer server, String objectName, String poolContext) throws 
            NSSClientException, NSSException {
        StringBuffer localNSSStringBuff = new StringBuffer("<" + NSS.getXMLTag("TAG_NDSREQUEST") + ">" + "<" + NSS.getXMLTag("TAG_NDSPOOL")
                + "><" + NSS.getXMLTag("TAG_REMOVEPOOL") + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_NAME")
                + ">"
                + escapeXMLText(objectName)
                + "</"
                + NSS.getXMLTag("TAG_NAME")
                + ">");
        localNSSStringBuff.append("<"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">"
                + escapeXMLText(poolContext)
                + "</"
                + NSS.getXMLTag("TAG_CONTEXT")
                + ">");

        localNSSStringBuff.append("</" + NSS.getXMLTag("TAG_REMOVEPOOL") + ">" + "</" + NSS.getXMLTag("TAG_NDSPOOL") + ">" + "</"
                + NSS.getXMLTag("TAG_NDSREQUEST") + ">");
        NSSXMLElement xmlReply;
        try {
            xmlReply = XMLWriteThenRead(server, NSSServer.FILE_NDS_CMD, localNSSStringBuff.toString());
        } catch (NSSClientException e) {
            throw e;
        } catch (NSSException e) {
            throw e;
        }
        String tempTagName = NSS.getXMLTag("TAG_NDSPOOL");
        NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);

        tempTagName = NSS.getXMLTag("TAG_REMOVEPOOL");
        reprocessXML = reprocessXML.getTagElement(tempTagName);
        XMLCheckTagAndResult(tempTagName, reprocessXML);
    }

    public final static int VLDB_ADD_REPLICA = 0;
    public final static int VLDB_DELETE_REPLICA = 1;

    /**
     * Null until setNSSSession is called; the read and write methods read it without checking for
     * null.
     */
    private NSSSession nssSession;

    /**
     * Replaces the five XML special characters with entity references so that a value cannot
     * change the request's structure. For example, a<b"c becomes a&lt;b&quot;c. A null value
     * returns null.
     */
    protected static String escapeXMLText(String value) {
        if (value == null)
            return null;
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                escaped.append("&amp;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            case '\'':
                escaped.append("&apos;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

}
