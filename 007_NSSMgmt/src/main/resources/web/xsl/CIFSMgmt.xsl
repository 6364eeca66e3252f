<?xml version="1.0" encoding="UTF-8"?>
<!-- CIFSMgmt.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- CIFS shares: select one to see its details, create, delete; server properties. -->
  <xsl:template match="CIFSMainPage/ShareList" mode="data">
    <div><input type="checkbox" name="Shares" value="{name}"/>
      <a href="{$link}NPAction=CIFSMainPage&amp;NPState=CIFSMainPage&amp;nextState=CIFSMainPageContent&amp;shares={name}"><xsl:value-of select="name"/></a></div>
  </xsl:template>
  <xsl:template match="CIFSMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'New share'"/><xsl:with-param name="state" select="'CIFSWizardName'"/><xsl:with-param name="next" select="'CIFSWizard'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'CIFSDelete'"/><xsl:with-param name="next" select="'CIFSDeleteShare'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Properties'"/><xsl:with-param name="state" select="'CIFSProperties'"/><xsl:with-param name="action" select="'SetCIFSProperties'"/><xsl:with-param name="extra" select="'nssViewName=server'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
