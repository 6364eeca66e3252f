<?xml version="1.0" encoding="UTF-8"?>
<!-- NSSGeneral.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- Devices: select, initialize, mark (not) shareable, multipath I/O, partitions (nss.Devices). -->
  <xsl:template match="DeviceMainPage/DeviceList" mode="data">
    <xsl:call-template name="item">
      <xsl:with-param name="select" select="'Devices'"/>
      <xsl:with-param name="show" select="'nssDeviceName'"/>
      <xsl:with-param name="state" select="'DeviceMainPage'"/>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="DeviceMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Initialize'"/><xsl:with-param name="state" select="'DeviceInitialize'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Shareable'"/><xsl:with-param name="state" select="'DeviceUpdateShare'"/><xsl:with-param name="extra" select="'nssShareState=1'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Not shareable'"/><xsl:with-param name="state" select="'DeviceUpdateShare'"/><xsl:with-param name="extra" select="'nssShareState=0'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Multipath'"/><xsl:with-param name="state" select="'DeviceMultiPath'"/><xsl:with-param name="action" select="'DeviceMultiPath'"/></xsl:call-template>
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Partitions'"/><xsl:with-param name="task" select="'nss.Devices'"/><xsl:with-param name="open" select="concat('DeviceMainPage&amp;nssDeviceName=', nssDeviceName)"/><xsl:with-param name="next" select="'ShowPartition'"/><xsl:with-param name="extra" select="concat('nssFromGadget=DeviceMainPage&amp;nssDeviceName=', nssDeviceName)"/></xsl:call-template>
  </xsl:template>

  <!-- Multipath I/O of the selected device. -->
  <xsl:template match="DeviceMultiPath/PathList" mode="data">
    <div><a href="{$link}NPAction=DeviceMultiPath&amp;NPState=DeviceMultiPath&amp;nextState=DeviceMultiPath&amp;nssPathID={pathID}">path <xsl:value-of select="pathID"/></a></div>
  </xsl:template>
  <xsl:template match="DeviceMultiPath" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Select path'"/><xsl:with-param name="state" select="'SelectMultiPath'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Path up'"/><xsl:with-param name="state" select="'SetPathState'"/><xsl:with-param name="extra" select="'nssPathState=up'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Path down'"/><xsl:with-param name="state" select="'SetPathState'"/><xsl:with-param name="extra" select="'nssPathState=down'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Priority'"/><xsl:with-param name="state" select="'PathPriority'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Default path'"/><xsl:with-param name="state" select="'SetDefaultPath'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Reset registry'"/><xsl:with-param name="state" select="'ResetRegistry'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="DevicePathPriority" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Priority'"/><xsl:with-param name="name" select="'PathPriority'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'SetPathPriority'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'DeviceMultiPath'"/></xsl:call-template>
  </xsl:template>

  <!-- Scan for devices. -->
  <xsl:template match="ScanDeviceMainPage" mode="form">
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Scan'"/><xsl:with-param name="task" select="'nss.ScanForDevices'"/><xsl:with-param name="next" select="'ScanDevices'"/></xsl:call-template>
  </xsl:template>
  <!-- Software RAID: select; create (wizard), expand, rename, delete, restripe, remove segment. -->
  <xsl:template match="VirtualDeviceMainPage/DeviceList" mode="data">
    <xsl:call-template name="item">
      <xsl:with-param name="select" select="'Devices'"/>
      <xsl:with-param name="show" select="'Devices'"/>
      <xsl:with-param name="state" select="'VirtualDeviceMainPage'"/>
    </xsl:call-template>
  </xsl:template>
  <!-- A segment of the shown RAID device: a link to the device's segments (the task's ShowPartition),
       where each is inspected and deleted; the gadget opens the task's page of the device first. -->
  <xsl:template match="VirtualDeviceMainPage/segmentID" mode="data">
    <xsl:variable name="to"><xsl:choose>
      <xsl:when test="$mode = 'task'"><xsl:value-of select="concat($link, 'nextState=ShowPartition&amp;nssFromGadget=VirtualDeviceMainPage&amp;nssDeviceName=')"/></xsl:when>
      <xsl:otherwise>frameservice?taskId=nss.SoftwareRAIDs&amp;nextState=VirtualDeviceMainPage&amp;Devices=</xsl:otherwise></xsl:choose></xsl:variable>
    <div><b>segmentID</b>: <a href="{$to}{../nssDeviceName}"><span class="segmentID"><xsl:value-of select="."/></span></a></div>
  </xsl:template>
  <xsl:template match="VirtualDeviceMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'New RAID'"/><xsl:with-param name="state" select="'VirtualDeviceWizardName'"/><xsl:with-param name="action" select="'VirtualDeviceCleanup'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="'nssCleanup=VirtualDeviceCleanup'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Expand'"/><xsl:with-param name="state" select="'VirtualDeviceFreeSpace'"/><xsl:with-param name="action" select="'VirtualDeviceCleanup'"/><xsl:with-param name="wiz" select="'start'"/><xsl:with-param name="extra" select="concat('nssCleanup=VirtualDeviceCleanup&amp;nssDeviceName=', nssDeviceName)"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="concat('New name of ', name)"/><xsl:with-param name="name" select="'VirtualDeviceName'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Rename'"/><xsl:with-param name="state" select="'VirtualDeviceRename'"/><xsl:with-param name="extra" select="concat('nssVirtualDeviceName=', nssDeviceName)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'VirtualDeviceDelete'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Restripe'"/><xsl:with-param name="state" select="'VirtualDeviceRestripe'"/></xsl:call-template>
    <xsl:if test="$mode = 'gadget'">
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Remove segment'"/><xsl:with-param name="state" select="'VirtualDeviceRemoveSegment'"/></xsl:call-template>
    </xsl:if>
  </xsl:template>
  <xsl:template match="VirtualDeviceWizardName" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Name'"/><xsl:with-param name="name" select="'VirtualDeviceName'"/><xsl:with-param name="value" select="VirtualDeviceName"/></xsl:call-template>
    <div>RAID type: <select name="raidType"><option value="0">RAID 0</option><option value="1">RAID 1</option><option value="5">RAID 5</option></select></div>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VirtualDeviceFreeSpace'"/><xsl:with-param name="action" select="'VirtualDeviceWizardName'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VirtualDeviceMainPage'"/><xsl:with-param name="action" select="'VirtualDeviceCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VirtualDeviceCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VirtualDeviceFreeSpace/deviceSimpleInfo" mode="data">
    <div><label><input type="checkbox" name="deviceCheckbox{name}" value="on"/>
      <xsl:value-of select="concat(name, ' ', deviceName, ' (', size, ' MB free)')"/></label></div>
  </xsl:template>
  <xsl:template match="VirtualDeviceFreeSpace" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Segment size (MB)'"/><xsl:with-param name="name" select="'RaidSegmentSize'"/><xsl:with-param name="value" select="RaidSegmentSize"/></xsl:call-template>
    <xsl:choose>
      <xsl:when test="VirtualDeviceExpand">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'VirtualDeviceExpand'"/><xsl:with-param name="action" select="'VirtualDeviceFreeSpace'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VirtualDeviceStripeSize'"/><xsl:with-param name="action" select="'VirtualDeviceFreeSpace'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VirtualDeviceMainPage'"/><xsl:with-param name="action" select="'VirtualDeviceCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VirtualDeviceCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VirtualDeviceStripeSize" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Stripe size (KB)'"/><xsl:with-param name="name" select="'stripeSize'"/><xsl:with-param name="value" select="stripeSize"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'VirtualDeviceCreate'"/><xsl:with-param name="action" select="'VirtualDeviceStripeSize'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VirtualDeviceMainPage'"/><xsl:with-param name="action" select="'VirtualDeviceCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VirtualDeviceCleanup'"/></xsl:call-template>
  </xsl:template>
  <!-- Partitions (task): select, show details, modify (label), delete. -->
  <xsl:template match="PartitionMainPage/PartitionList" mode="data">
    <div><input type="checkbox" name="objCkbox-{objectID}" value="on"><xsl:if test="selected = 'true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
      <input type="radio" name="nssPartitionID" value="{objectID}"/>
      <xsl:for-each select="*[not(self::rowNumber or self::selected)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></div>
  </xsl:template>
  <xsl:template match="PartitionMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Details'"/><xsl:with-param name="state" select="'PartitionDetailsPage'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Modify'"/><xsl:with-param name="state" select="'PartitionModify'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'PartitionDoAction'"/><xsl:with-param name="extra" select="'nssAction=delete'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="PartitionWizardPage[nssAction = 'edit']" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Label'"/><xsl:with-param name="name" select="'label'"/><xsl:with-param name="value" select="label"/></xsl:call-template>
    <xsl:if test="growable = 'true'"><xsl:call-template name="field"><xsl:with-param name="label" select="'Grow (MB)'"/><xsl:with-param name="name" select="'growSize'"/><xsl:with-param name="value" select="growSize"/></xsl:call-template></xsl:if>
    <xsl:if test="shrinkable = 'true'"><xsl:call-template name="field"><xsl:with-param name="label" select="'Shrink (MB)'"/><xsl:with-param name="name" select="'shrinkSize'"/></xsl:call-template></xsl:if>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'PartitionDoAction'"/><xsl:with-param name="extra" select="'nssAction=edit'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'PartitionMainPage'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
