package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDeviceFree;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPool;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * iSCSILUNWizard builds the XML pages for the pool wizard and performs the
 * create, rename and expand pool operations, keeping the wizard state in the NSSSession.
 */
public class iSCSILUNWizard
{
 private static ResourceBundle xmlTagRes = null;
 private NSSSession nssSession = null;
 private String lssType = "ZLSS";

 public static final String device = "device";
 public static final String deviceCheckbox = "deviceCheckbox";

 public iSCSILUNWizard(NSSSession sess)
 {
  // The bundle is static, so every new wizard reloads it for all instances.
  xmlTagRes = NSS.setUpGadgetResourceBundle();
  this.nssSession = sess;
 }

 public String wizardNameXML(HttpServletRequest req)
 {
  String poolName = new String();
  NSSPool poolCreate = nssSession.getPoolCreate();
  ArrayList devs = nssSession.getPoolsFreeSpace();

  // Set from to know where the invocation came from so that we know where to end after the wizard is complete
  nssSession.setFromGadget(req);
  
  String nssPoolNameFromReq = null;
  // A pool name from the request is only read while the session holds no devices, which is the
  // first entry into the wizard.
  if (null == devs)
   nssPoolNameFromReq = req.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes));

  if (null != poolCreate)
   poolName = poolCreate.getPoolName();

  StringBuffer xmlBuff = new StringBuffer();
  XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);
  XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), xmlBuff);
  XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME", xmlTagRes), poolName, xmlBuff);
  XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xmlBuff);

  // An empty element is written when there is no name, so the page always receives the tag.
  if ((null == nssPoolNameFromReq) || (0 == nssPoolNameFromReq.length()))
  {
   XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), xmlBuff);
   XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), xmlBuff);
  }
  else
  {
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), nssPoolNameFromReq, xmlBuff);
  }
  XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), xmlBuff);
  XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);
  return xmlBuff.toString();
 }

 public void createNewPool(HttpServletRequest req, NSSServer nssServer, NSSStorageMain nssStorage) throws NSSException
 {
  String poolName = req.getParameter(NSS.getXMLTag("TAG_POOLNAME", xmlTagRes));

  // check if name is unique.  If it is not unique or does not pass naming syntax an NSSException is thrown
  try
  {
   validatePoolName(poolName, nssServer, nssStorage);
  }
  catch (NSSException nssex)
  {
   throw nssex;
  }
  NSSPool poolCreate = nssSession.getPoolCreate();
  
  // An existing pool object is reused so that earlier choices survive when the user comes back and
  // changes the name. A new pool defaults to ZLSS and activate now.
  if (null == poolCreate)
  {
   poolCreate = new NSSPool(nssServer, poolName);
   poolCreate.setPoolLSSType(lssType);
   poolCreate.setActivateNow(true);
  }
  else
   poolCreate.setPoolName(poolName);
  nssSession.setPoolCreate(poolCreate);
 }

 /**
  * Reads the per-device used sizes and the per-pool checkboxes (activate now and cluster)
  * from the request and stores them in the session.
  * @param req Contains the parameters for the used Size input.
  */
 public void setUsedSize(HttpServletRequest req)
 {
  // This requires the session to already hold the free-space list from getServerFreeSpace. A null
  // list throws NullPointerException here.
  ArrayList devs = nssSession.getPoolsFreeSpace();
  long lamUsedSize = 0;
  String sUsedSize = null;
 
  // mirrored devices are taken whole when checked, others use the entered size
  for (int i=0; i < devs.size(); i++)
  {
   NSSDeviceFree devFree = (NSSDeviceFree)devs.get(i);
   // This is reset for each device, so a missing or unparsable field leaves the device at 0, which
   // means unselected. It never carries over the previous device's value.
   lamUsedSize = 0;
   try
   {
    // Mirrored devices are posted as a checkbox named deviceCheckbox plus the hex ID and are taken
    // whole. Other devices are posted as a text field named device plus the hex ID, holding a size
    // in MB.
    if (devFree.getMirrored())
    {
     String sbDevice = new StringBuffer(deviceCheckbox).append(NSS.toHexString(nssSession, devFree.getID())).toString(); 
     if (null != req.getParameter(sbDevice))
      lamUsedSize = devFree.getSizeInMB();
    }
    else
    {
     String sbDevice = new StringBuffer(device).append(NSS.toHexString(nssSession, devFree.getID())).toString(); 
     sUsedSize = req.getParameter(sbDevice);
     if (null != sUsedSize)
      lamUsedSize = Long.parseLong(sUsedSize);
    }
   }
   catch (NumberFormatException nfex)
   {
    nfex.printStackTrace();
   }
   devFree.setUsedSizeInMB(lamUsedSize);
  }
 
  NSSPool poolCreate = nssSession.getPoolCreate();
  if (null != poolCreate)
  {
   // A checkbox is posted only when it is checked, so any non-empty value means on and absence
   // means off. The tag name must match the one written for TAG_ACTIVATE in serverFreeSpaceXML.
   sUsedSize = req.getParameter(NSS.getXMLTag("TAG_ACTIVATE"));
   if ((null != sUsedSize) && (0 != sUsedSize.length()))
    poolCreate.setActivateNow(true);
   else
    poolCreate.setActivateNow(false);
   sUsedSize = req.getParameter(NSS.getXMLTag("TAG_ENABLECLUSTER", xmlTagRes));
   if ((null != sUsedSize) && (0 != sUsedSize.length()))
    poolCreate.setClusterEnable(true);
   else
    poolCreate.setClusterEnable(false);
   nssSession.setPoolCreate(poolCreate);
  }
  // The device objects were changed in place; this stores the same list back in the session.
  nssSession.setPoolsFreeSpace(devs);
 }

 /**
  * getServerFreeSpace obtains the free space devices of the server (filtered by share state
  * when expanding a pool) and returns them as XML.
  */
 public String getServerFreeSpace(HttpServletRequest req, NSSServer nssServer, NSSStorageMain nssStorage) 
                                                                   throws NSSClientException, NSSException
 {
  String nssPoolNameFromReq = null;
  NSSPoolProperties nssPoolProps = null;
  long size = 0;
  ArrayList devs = nssSession.getPoolsFreeSpace();

  // A null list means this is the first visit. The devices are fetched from the server, and the
  // request decides between expanding and creating. On later visits the session list is reused and
  // size becomes the sum of the sizes chosen so far. nssPoolNameFromReq stays null then, so the
  // page is built in create mode.
  if (null == devs)
  {
   try
   {
    devs = nssStorage.getServerFreeSpace(nssServer);
   }
   catch (NSSClientException nssex)
   {
    cleanup(req);
    throw nssex;
   }
   catch (NSSException nssex)
   {
    cleanup(req);
    throw nssex;
   }

   // a pool name in the request means an existing pool is being expanded
   nssPoolNameFromReq = req.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes));
   if ((null != nssPoolNameFromReq) && (0 != nssPoolNameFromReq.length()))
   {
    try
    {
     nssPoolProps = nssStorage.getPoolDetails(nssServer, nssPoolNameFromReq);
    }
    catch (NSSClientException nssex)
    {
     cleanup(req);
     throw nssex;
    }
    catch (NSSException nssex)
    {
     cleanup(req);
     throw nssex;
    }
    // Bytes are converted to whole megabytes with truncation, so the expand page shows the
    // existing pool size in the same unit as the device sizes. For example, 2147483648 bytes gives
    // 2048, and 1572864 bytes gives 1 rather than 1.5.
    size = nssPoolProps.getTotalSize() / 1048576L;

    if (hasSharedDevice(devs))
    {
     boolean shared = false;
     ArrayList devsNonShared = new ArrayList();
     // A pool counts as shared only when its share state equals the localized "ShareState" string.
     // Only devices with the same shared flag as the pool are offered for expansion.
     if (nssPoolProps.getPoolShareState().equals(NSS.getString(nssSession, "ShareState")))
      shared = true;

     // Filter devs to appropriate set of (non-)shared devices
     for (int l=0; l < devs.size(); l++)
     {
      NSSDeviceFree devFree = (NSSDeviceFree)devs.get(l);
      if (devFree.getShared() == shared)
       devsNonShared.add(devFree);
     }
     devs = devsNonShared;
    }
   }
   else
   {
    try
    {
     // This validates the name and throws before the session is changed, so an invalid name leaves
     // no pool object behind. The catch then clears the session, so the next visit fetches the
     // devices again.
     createNewPool(req, nssServer, nssStorage); // saves off the new pool object
    }
    catch (NSSException nssex)
    {
     cleanup(req);
     throw nssex;
    }
    // must iterate through all devs setting usedSize to 0
    for (int j=0; j < devs.size(); j++)
    {
     NSSDeviceFree devFree = (NSSDeviceFree)devs.get(j);
     devFree.setUsedSizeInMB(0);
    }
    // If any shared device is present, cluster enable and NCP default to on. The user can clear
    // them later through setUsedSize.
    if (hasSharedDevice(devs))
    {
     NSSPool poolCreate = nssSession.getPoolCreate();
     poolCreate.setClusterEnable(true); // Set cluster checkbox to selected
     poolCreate.setClusterNCP(true);
     nssSession.setPoolCreate(poolCreate);
    }
   }
  }
  else // devices already in the session: sum the sizes chosen so far
  {
   for (int i=0; i < devs.size(); i++)
   {
    NSSDeviceFree devFree = (NSSDeviceFree)devs.get(i);
    size += devFree.getUsedSizeInMB();
   }
  }
  nssSession.setPoolsFreeSpace(devs);
  return serverFreeSpaceXML(devs, req, nssPoolNameFromReq, size);
 }

 public boolean hasSharedDevice(ArrayList devs)
 {
  boolean foundShared = false;

  // Look for any shared device
  for (int i=0; i < devs.size(); i++)
  {
   NSSDeviceFree devFree = (NSSDeviceFree)devs.get(i);
   if (devFree.getShared())
   {
    foundShared = true; // Found a shared device
    break;
    }
   }
   return foundShared;
 }

 public String getEnabledValue(ArrayList devs)
 {
  String enabledValue = null;
  
  // Find the 1st non-zero device and save it's enablement flag
  for (int i=0; i < devs.size(); i++)
  {
   NSSDeviceFree devFree = (NSSDeviceFree)devs.get(i);
   // This returns null when no device has a used size above 0.
   if (devFree.getUsedSizeInMB() > 0)
   {
    if (devFree.getShared())
     enabledValue = "shared";
    else
     enabledValue = "local";
    break;
   }
  }
  return enabledValue;
 }

 /**
  * serverFreeSpaceXML - Creates the XML for the free space devices, used by the Create Pool
  * Selection page and by the Expand Pool page, including any used-size values already chosen.
  */
 private String serverFreeSpaceXML(ArrayList devs, HttpServletRequest req, String nssPoolNameFromReq, long size)
 {
  boolean createPool = true;

  // Build all free space devs here
  StringBuffer xmlBuff = new StringBuffer();

  XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);
  XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLFREESPACE", xmlTagRes), xmlBuff);

  if ((null != nssPoolNameFromReq) && (0 != nssPoolNameFromReq.length()))
  {
   createPool = false;
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), nssPoolNameFromReq, xmlBuff);

   XmlUtil.writeStartTag(NSS.getXMLTag("TAG_EXPANDPOOL"), xmlBuff);
   XmlUtil.writeEndTag(NSS.getXMLTag("TAG_EXPANDPOOL"), xmlBuff);
  }
  else
  {
   String name = req.getParameter(NSS.getXMLTag("TAG_POOLNAME", xmlTagRes));
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), name, xmlBuff);
  }

  // Save the prior invoking page.
  XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xmlBuff);

  String enabledValue = null;
  boolean enableShared = false;
  NSSPool poolCreate = nssSession.getPoolCreate();

  // Begin adding set of possible shared disks
  if ((createPool) && hasSharedDevice(devs))
  {
   // Find the 1st non-zero device and save it's enabled flag
   enabledValue = getEnabledValue(devs);
   
   // Set the enabled shared flag for page use
   if (null != enabledValue && enabledValue.equals("shared"))
   {
    enableShared = true;
    xmlBuff.append("<");
    xmlBuff.append(NSS.getXMLTag("TAG_SHAREENABLED", xmlTagRes));
    xmlBuff.append("/>");
   }
   // Set the cluster checkbox up here
   if (null != poolCreate)
   {
    if (poolCreate.getClusterEnable())
    {
     XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ENABLECLUSTER", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlBuff);
    }
   }
   xmlBuff.append("<");
   xmlBuff.append(NSS.getXMLTag("TAG_SHARED"));
   xmlBuff.append("/>");
  }
  // End adding sets of possible shared disks

  for (int i=0; i < devs.size(); i++)
  {
   NSSDeviceFree devFree = (NSSDeviceFree)devs.get(i);

   XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xmlBuff);
   if (devFree.getUsedSizeInMB() > 0)
    XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICESELECTED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlBuff);
   if (createPool && hasSharedDevice(devs))
   {
    if (null != enabledValue)
    {
     // A device is marked disabled when its shared flag differs from the first selected device, so
     // the page can keep a selection to one kind.
     if (devFree.getShared() != enableShared)
     {
      xmlBuff.append("<");
      xmlBuff.append(NSS.getXMLTag("TAG_DEVICEDISABLED", xmlTagRes));
      xmlBuff.append("/>");
     }
    }
    if (devFree.getShared())
    {
     StringBuffer device = new StringBuffer();
     xmlBuff.append("<");
     xmlBuff.append(NSS.getXMLTag("TAG_DEVICESHARED"));
     xmlBuff.append("/>");
    }
   }
   // Write out the simple info
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"), NSS.toHexString(nssSession, devFree.getID()), xmlBuff);
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), devFree.getName(), xmlBuff);
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), Long.toString(devFree.getSizeInMB()), xmlBuff);
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), Long.toString(devFree.getUsedSizeInMB()), xmlBuff);
   if (devFree.getMirrored())
   {
    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_MIRRORED"), xmlBuff);
    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_MIRRORED"), xmlBuff);
   }
   XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xmlBuff);
  }
  if ((null != poolCreate) && poolCreate.getActivateNow())
   XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ACTIVATE"), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlBuff);

  // In expand mode this is the current pool size in MB. Otherwise it is the sum of the sizes
  // chosen so far, and 0 on the first visit.
  XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSIZE", xmlTagRes), Long.toString(size), xmlBuff); 

  XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLFREESPACE", xmlTagRes), xmlBuff);
  XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);

  // Return the xml page to be displayed
  return xmlBuff.toString();
 }

 public String performCreatePool(HttpServletRequest req, NSSServer nssServer, NSSStorageMain nssStorage)
                                                                    throws NSSClientException, NSSException
 {
  NSSPool pool = nssSession.getPoolCreate();
  ArrayList devFreeSpace = nssSession.getPoolsFreeSpace();
  ArrayList volDevs = new ArrayList();
  long size = 0;

  pool.getPoolName();
  // set 'volDevs' to the set of devices with 'usedSize' non-zero
  for (int i=0; i < devFreeSpace.size(); i++)
  {
   NSSDeviceFree devFree = (NSSDeviceFree)devFreeSpace.get(i);
   // Only devices with a non-zero used size are passed to createPool.
   if (devFree.getUsedSizeInBytes() > 0)
   {
    size += devFree.getUsedSizeInMB();
    volDevs.add(devFree);
   }
  }

  try
  {
   nssStorage.createPool(nssServer, pool, pool.getIgnoreShareState(), volDevs);
  }
  catch (NSSClientException nssex)
  {
   cleanup(req);
   throw nssex;
  }
  catch (NSSException nssex)
  {
   cleanup(req);
   throw nssex;
  }

  // The session wizard state is cleared on success as well as on failure, so the next wizard
  // starts from a fresh device list.
  cleanup(req);
  String tempstr = nssSession.getFromGadget();
  String xmlOut = null;
  // If the wizard was started from the volume free space page, it returns there with a refresh.
  // Otherwise it returns to the pool main page.
  if ((null != tempstr) && (tempstr.equals(NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes))))
    xmlOut = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes), true);
  else
   xmlOut = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
 return xmlOut;
}

 public String performRenamePool(HttpServletRequest req, NSSServer nssServer, NSSStorageMain nssStorage)
                 throws NSSClientException, NSSException
 {
  // get pool name
  String oldName = req.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes));
  // A missing or empty current name fails with code 30230 before anything is sent to the server.
  if ((null != oldName) && (oldName.length() > 0))
  {
   String newName = req.getParameter(NSS.getXMLTag("TAG_POOLNAME", xmlTagRes));

   // check if name is unique.  If it is not unique an NSSException is thrown
   try
   {
    // Validation runs first, so a bad or duplicate name aborts before the rename. The session name
    // changes only after the rename succeeds.
    validatePoolName(newName, nssServer, nssStorage);
    nssStorage.buildServerMessage.renamePool(nssServer, oldName, newName, false);
   }
   catch (NSSClientException nssex)
   {
    throw nssex; // Let the top level really handle the exception
   }
   catch (NSSException nssex)
   {
    throw nssex; // Let the top level really handle the exception
   }
   nssSession.setPoolName(newName);
   return Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
  }
  else // throw an NSS Exception
   throw new NSSException(30230);
 }

 public String performExpandPool(HttpServletRequest req, NSSServer nssServer, NSSStorageMain nssStorage)
                                                                  throws NSSClientException, NSSException
 {
  // get pool name
  String name = req.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes));
  ArrayList allDevs = nssSession.getPoolsFreeSpace();
  ArrayList volDevs = new ArrayList();

  if ((null != name) && (name.length() > 0))
  {
   // set 'volDevs' to the set of devices with 'usedSize' non-zero
   for (int i=0; i < allDevs.size(); i++)
   {
    NSSDeviceFree devFree = (NSSDeviceFree)allDevs.get(i);
    if (devFree.getUsedSizeInBytes() > 0)
     volDevs.add(devFree);
   }
   try
   {
    nssStorage.buildServerMessage.changePoolSize(nssServer, name, volDevs);
   }
   catch (NSSClientException nssex)
   {
    cleanup(req);
    throw nssex; // Let the top level really handle the exception
   }
   catch (NSSException nssex)
   {
    cleanup(req);
    throw nssex; // Let the top level really handle the exception
   }
   // The reply is built before cleanup. Cleanup runs on every exit path of this method.
   String tempstr = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
   cleanup(req);
   return tempstr;
  }
  else // throw an NSS Exception
  {
    cleanup(req);
    throw new NSSException(30230);
  }
 }

 /**
  * validatePoolName(String) calls validNameSyntax and then isUniquePoolName
  * if any of them fail then an NSSException is thrown.  Note: that isUniquePoolName can throw an
  * an NSSException.
  */
 private void validatePoolName(String nssPoolName, NSSServer nssServer, NSSStorageMain nssStorage) throws NSSException
 {
  // Change pool name to upper case
  nssPoolName = nssPoolName.toUpperCase().trim();

  // validate syntax
  int rc = NSS.validNameSyntax(nssPoolName);

  // Any result other than 30000 is thrown as the exception code.
  if (rc != 30000)
   throw new NSSException(rc);

  // validate that name doesn't already exist
  if (!NSS.isUniquePoolName(nssPoolName, nssServer, nssStorage))
  {
   throw new NSSException(30007);
  }
 }

 public void cleanup(HttpServletRequest req)
 {
  // Clear the wizard state kept in the session
  nssSession.clearPoolCreate();
  nssSession.clearPoolsFreeSpace();
 }
}
