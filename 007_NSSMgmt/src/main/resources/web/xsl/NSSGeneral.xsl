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
    <xsl:call-template name="wizard"><xsl:with-param name="label" select="'Partitions'"/><xsl:with-param name="task" select="'nss.Devices'"/><xsl:with-param name="next" select="'ShowPartition'"/><xsl:with-param name="extra" select="concat('nssFromGadget=DeviceMainPage&amp;nssDeviceName=', nssDeviceName)"/></xsl:call-template>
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
</xsl:stylesheet>
