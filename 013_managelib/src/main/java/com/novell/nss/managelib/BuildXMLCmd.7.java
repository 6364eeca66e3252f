package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;
import java.util.ArrayList;

/**
 * Builds NSS management requests as XML strings, with every tag name taken from NSS.getXMLTag.
 * Each request is sent with XMLWriteThenRead, and the response is expected to nest the same tags
 * as the request.
 */
public class BuildXMLCmd extends BuildNSSManageCmd
{   
    /**
     * Sends one add-volume request for the volume in the pool it names, with a state taken from
     * its mount and activate flags. The method returns nothing and fails by exception.
     */
    public void createLogicalVolume(
            NSSServer server,
            NSSLogicalVolume volume,
            boolean nonDsObject) 
    throws
            NSSClientException,
            NSSException 
    {
        NSSXMLElement aLVXMLElement;
        NSSXMLElement aAddVolumeXMLElement;

        String xmlTag;
        String     volumeState;
        // Mounting takes precedence over activation. When both flags are set only "mounted" is
        // sent, and when neither is set the state is "deactive".
        if (volume.getMountOnCreation()) { 	// Mounts a logical volume
            volumeState=new String("mounted");
        }
        else {
            if (volume.getActivateOnCreation()) {
                volumeState=new String("active");   // Activates a logical volume
            } 
            else {
                volumeState=new String("deactive");  // Does not activate a logical volume
            }
        }
        // The state goes in as an attribute of the add-volume tag, not as a child element.
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_ADDVOLUME") + " " +
                NSS.getXMLTag("ATR_STATE") + "=\"" + volumeState+ "\">");
        // Names are appended as given, so they must already be text that can stand inside an XML
        // element.
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                volume.getVolumeName()+
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                volume.getLogicalVolumePoolName()+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");

        // Include settings for non-dsobject volumes
        if (nonDsObject) {
            // TAG_NONDSOBJECT is added only when nonDsObject is true. The empty name, context and
            // pool-name tags that follow are sent either way.
            xmlStr.append("<" + NSS.getXMLTag("TAG_NONDSOBJECT")+
                    "/>");
        }
        
        //Include settings for dsobject volumes.    
        xmlStr.append("<" + NSS.getXMLTag("TAG_NDSNAME") +
                "/><" + NSS.getXMLTag("TAG_CONTEXT") +
                "/><" + NSS.getXMLTag("TAG_NDSPOOLNAME") + "/>");

        //Update VLDB
        xmlStr.append("<" + NSS.getXMLTag("TAG_UPDATEVLDB") + "/>");

        xmlStr.append("</" + NSS.getXMLTag("TAG_ADDVOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        NSSXMLElement retXMLElement = null;
        // Every request in this class asks XMLWriteThenRead for output version 1.
        int outputVersion = 1;
        
        try {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,
                    xmlStr.toString());
            // get the first tag that we expect to have.
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            // The response is walked one level at a time. Each element is passed to
            // XMLCheckTagAndResult before its child is looked up, so the volume level is checked
            // before the add-volume level.
            aLVXMLElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, aLVXMLElement);
            
            xmlTag = NSS.getXMLTag("TAG_ADDVOLUME");
            aAddVolumeXMLElement = aLVXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, aAddVolumeXMLElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            // Both exception types are rethrown unchanged, so the catches add no handling.
            throw nse; 
        }    
    }
    
    /**
     * Sends one simple expand-pool request that adds the given free devices to the named pool.
     */
    public void changePoolSize(
            NSSServer server,
            String poolName,
            ArrayList devices)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlExpandPoolElement;

        String xmlTag;

        // Create the XML for the expand pool request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE") + ">" +
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                poolName +
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                "<" + NSS.getXMLTag("TAG_DEVICES") + ">");
        
        // One entry per device: its object id and the size to use
        for(int i=0;i < devices.size();i++)
        {
            // Every element of devices must be an NSSDeviceFree, or this cast throws
            // ClassCastException. Devices are written in list order, each with its ID and its used
            // size in bytes. An empty list sends an empty devices element.
            NSSDeviceFree device = (NSSDeviceFree)devices.get(i);
            xmlStr.append( 
                    "<" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">" +
                    "<" + NSS.getXMLTag("TAG_OBJECTID") + ">" +
                    device.getID() +
                    "</" + NSS.getXMLTag("TAG_OBJECTID") + ">" +
                    "<" + NSS.getXMLTag("TAG_SIZE") + ">" +
                    device.getUsedSizeInBytes() +
                    "</" + NSS.getXMLTag("TAG_SIZE") + ">" +
                    "</" + NSS.getXMLTag("TAG_ADDPOOLDEVICEINFO") + ">");
        }
        
        xmlStr.append(
                "</" + NSS.getXMLTag("TAG_DEVICES") + ">" +
                "</" + NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_POOL");
            // The pool level is checked first, and the expand-pool result is looked up only inside
            // it.
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlPoolElement);

            xmlTag = NSS.getXMLTag("TAG_EXPANDPOOLSIMPLE");
            xmlExpandPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlExpandPoolElement);
        }                
        catch(NSSClientException nce) 
        {      throw nce;        
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }        	
    
    /**
     * Sends one modify-state request for the named pool. The state string is passed through as
     * given.
     */
    public void changePoolState(
            NSSServer server,
            String poolName,
            String poolState,
            boolean ignoreShareState)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlModStateElement;

        String xmlTag;

        // Create the XML for the modify pool state request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">");
        
        xmlStr.append(
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                poolName +
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLSTATE") + ">" +
                poolState +
                "</" + NSS.getXMLTag("TAG_POOLSTATE") + ">");
        
        // The ignore-share-state tag is added only when the flag is true, and it comes after the
        // pool state.
        if (ignoreShareState) {
            xmlStr.append("<" + NSS.getXMLTag("TAG_IGNORESHARESTATE") + "/>");
        }        
        
        xmlStr.append(
                "</" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_POOL");
            // The pool level is checked first, and the modify-state result is looked up only
            // inside it.
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlPoolElement);

            xmlTag = NSS.getXMLTag("TAG_MODIFYSTATE");
            xmlModStateElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlModStateElement);
        }                
        catch(NSSException nse) 
        {
            // Only NSSException is caught here; NSSClientException is declared in throws and
            // leaves the method as it is.
            throw nse; 
        }    
    }        	
    
    /**
     * Sends one mount-pool request carrying the device ID, pool name and mount point, in that
     * order.
     */
    public void mountPool(
            NSSServer server,
            String deviceId,
            String name,
            String mountPoint)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlMountPoolElement;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_MOUNTPOOL") + ">" +
                
                "<" + NSS.getXMLTag("TAG_DEVICEID") + ">" +
                deviceId+
                "</" + NSS.getXMLTag("TAG_DEVICEID") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                name+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">"+
                mountPoint+
                "</" + NSS.getXMLTag("TAG_MOUNTPOINT") + ">" +
                
                "</" + NSS.getXMLTag("TAG_MOUNTPOOL") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            // The mount result counts only when both the pool level and the mount-pool level pass
            // their checks.
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_MOUNTPOOL");
            xmlMountPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlMountPoolElement);
        }   
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
    }
    
    /**
     * Sends one dismount-pool request that names only the pool.
     */
    public void dismountPool(
            NSSServer server,
            String name)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;
        NSSXMLElement xmlDismountPoolElement;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_DISMOUNTPOOL") + ">" +
                
                "<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                name+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">" +               
                
                "</" + NSS.getXMLTag("TAG_DISMOUNTPOOL") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            // The dismount result counts only when both the pool level and the dismount-pool level
            // pass their checks.
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_DISMOUNTPOOL");
            xmlDismountPoolElement = xmlPoolElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlDismountPoolElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }        	
    }        	
    
    /**
     * Asks the server for the directory name of a pool and returns it as a DN string, or null.
     */
    public String getPoolNameFromNDS(
            NSSSession session,
            NSSServer server,
            String poolName)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;        
        NSSXMLElement xmlGetNDSNameElement;
        
        String outputDN;
        
        NSSXMLTagList[] tags =
        { new NSSXMLTagList("TAG_NDSNAME",1),
          new NSSXMLTagList("TAG_CONTEXT",1)
        };
        
        outputDN = null;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_GETNDSNAME") + ">");
        
        // pool name
        xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                poolName+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETNDSNAME") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            // get the top level pool tag
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETNDSNAME");
            xmlGetNDSNameElement = xmlPoolElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetNDSNameElement);
            
            // getTagContents fills both tag entries in place, and tagFound reports whether each
            // one was present in the response.
            xmlGetNDSNameElement.getTagContents(tags);
            // the name, followed by the context when one is returned
            if (tags[0].tagFound())        // ndsname
            {
                outputDN = tags[0].getTagContent();                
            }        
            if (tags[1].tagFound())        // context
            {
                // The result is the name, then the session's "ldapSeparator" string, then the
                // context. For name P and context C the result is P, separator, C. When neither
                // tag comes back, null is returned.
                outputDN= outputDN + NSS.getString(session,"ldapSeparator") + tags[1].getTagContent();
            }      
        }                
        catch(NSSClientException nce) 
        {      throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
        return outputDN;
    }
    
    /**
     * Asks the server for the directory name of a volume and returns it as a DN string, or null.
     */
    public String getVolumeNameFromNDS(
            NSSSession session,
            NSSServer server,
            String volName)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;        
        NSSXMLElement xmlGetNDSNameElement;
        
        String outputDN;
        
        NSSXMLTagList[] tags =
        { new NSSXMLTagList("TAG_NDSNAME",1),
          new NSSXMLTagList("TAG_CONTEXT",1)
        };
        
        outputDN = null;
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_GETNDSNAME") + ">");
        
        // volume name
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"+
                volName +
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETNDSNAME") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            // get the top level volume tag
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlVolumeElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETNDSNAME");
            xmlGetNDSNameElement = xmlVolumeElement.getTagElement(xmlTag);
            
            XMLCheckTagAndResult(xmlTag, xmlGetNDSNameElement);
            
            xmlGetNDSNameElement.getTagContents(tags);
            // the name, followed by the context when one is returned
            if (tags[0].tagFound()) 
            {
                outputDN = tags[0].getTagContent();
            }            
            if (tags[1].tagFound()) 
            {                          
                // The name is joined to the context in the same way as for pools: name, then the
                // session's "ldapSeparator" string, then the context. Null is returned when
                // neither tag is present.
                outputDN += NSS.getString(session,"ldapSeparator") + tags[1].getTagContent();          
            }    
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }	
        return outputDN;
    }        	
    
    /**
     * Asks the server for the state of the named pool. The state element must be present under the
     * get-state element, or the check throws.
     */
    public String getPoolState(
            NSSServer server,
            String poolName)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlPoolElement;        
        NSSXMLElement xmlGetStateElement;                                        
        NSSXMLElement xmlPoolStateElement;
                
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_POOL") + ">" +
                "<" + NSS.getXMLTag("TAG_GETSTATE") + ">");
        
        // pool name
        xmlStr.append("<" + NSS.getXMLTag("TAG_POOLNAME") + ">"+
                poolName+
                "</" + NSS.getXMLTag("TAG_POOLNAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_POOL") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            xmlTag = NSS.getXMLTag("TAG_POOL");
            xmlPoolElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlPoolElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETSTATE");
            xmlGetStateElement = xmlPoolElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetStateElement);
            
            // The response goes one level deeper than the others: the state element sits inside
            // the get-state element.
            xmlTag=NSS.getXMLTag("TAG_POOLSTATE");
            xmlPoolStateElement = xmlGetStateElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlPoolStateElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    	
        // This line is reached only when every check above has passed. It returns the text of the
        // pool-state element as the server sent it.
        return xmlPoolStateElement.getTagValue();
    }        	
        
    /**
     * Sends one modify-state request for the named volume. The state string is passed through as
     * given.
     */
    public void changeVolumeState(
            NSSServer server,
            String volumeName,
            String volumeState)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;
        NSSXMLElement xmlModStateElement;

        // Create the XML for the modify state request
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") +  ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">");
        
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                volumeName +
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">" +
                
                "<" + NSS.getXMLTag("TAG_VOLUMESTATE") + ">"+
                volumeState +
                "</" + NSS.getXMLTag("TAG_VOLUMESTATE") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_MODIFYSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        
        try 
        {
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            // the first tag we always expect
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);                
            XMLCheckTagAndResult(xmlTag,xmlVolumeElement);

            xmlTag = NSS.getXMLTag("TAG_MODIFYSTATE");
            xmlModStateElement = xmlVolumeElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlModStateElement);
        }                
        catch(NSSClientException nce) 
        {      throw nce;        
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    
    }        	
    
    /**
     * Asks the server for the state of the named volume. It mirrors getPoolState, using the volume
     * tags.
     */
    public String getVolumeState(
            NSSServer server,
            String volumeName)
    throws NSSClientException,
            NSSException 
    {
        NSSXMLElement retXMLElement;
        String xmlTag;
        NSSXMLElement xmlVolumeElement;        
        NSSXMLElement xmlGetStateElement;                                        
        NSSXMLElement xmlVolumeStateElement;
                
        
        StringBuffer xmlStr = new StringBuffer(
                "<" + NSS.getXMLTag("TAG_NSSREQUEST") + ">" +
                "<" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "<" + NSS.getXMLTag("TAG_GETSTATE") + ">");
        
        // volume name
        xmlStr.append("<" + NSS.getXMLTag("TAG_VOLUMENAME") + ">"+
                volumeName+
                "</" + NSS.getXMLTag("TAG_VOLUMENAME") + ">");
        
        xmlStr.append("</" + NSS.getXMLTag("TAG_GETSTATE") + ">" +
                "</" + NSS.getXMLTag("TAG_VOLUME") + ">" +
                "</" + NSS.getXMLTag("TAG_NSSREQUEST") + ">");
        
        int outputVersion = 1;
        try 
        {
            // Write the request and read the results
            retXMLElement = XMLWriteThenRead(server,outputVersion,xmlStr.toString());
            
            xmlTag = NSS.getXMLTag("TAG_VOLUME");
            xmlVolumeElement = retXMLElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag, xmlVolumeElement);
            
            xmlTag = NSS.getXMLTag("TAG_GETSTATE");
            xmlGetStateElement = xmlVolumeElement.getTagElement(xmlTag);            
            XMLCheckTagAndResult(xmlTag, xmlGetStateElement);
            
            xmlTag=NSS.getXMLTag("TAG_VOLUMESTATE");
            xmlVolumeStateElement = xmlGetStateElement.getTagElement(xmlTag);
            XMLCheckTagAndResult(xmlTag,xmlVolumeStateElement);
        }                
        catch(NSSClientException nce) 
        {        throw nce;  
        }
        catch(NSSException nse) 
        {
            throw nse; 
        }    	
        // This line is reached only when all three levels passed their checks. It returns the
        // volume-state text as the server sent it.
        return xmlVolumeStateElement.getTagValue();
    }        	
}
