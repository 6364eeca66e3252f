<?xml version="1.0" encoding="UTF-8"?>
<!-- JunctionMgmt.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- Junctions: create, delete, modify (directory as VOLUME:\path, the junction's name, its target volume). -->
  <xsl:template match="JunctionMainPage" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Create junction'"/><xsl:with-param name="state" select="'JunctionInfo'"/><xsl:with-param name="extra" select="'nssAction=JunctionCreate'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete junction'"/><xsl:with-param name="state" select="'JunctionInfo'"/><xsl:with-param name="extra" select="'nssAction=JunctionDelete'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Modify junction'"/><xsl:with-param name="state" select="'JunctionInfo'"/><xsl:with-param name="extra" select="'nssAction=JunctionModify'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="JunctionInfo|JunctionModifyInfo" mode="form">
    <input type="hidden" name="nssConnect" value="true"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Server'"/><xsl:with-param name="name" select="'nssServerName'"/><xsl:with-param name="value" select="nssServerName"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Directory'"/><xsl:with-param name="name" select="'directory'"/><xsl:with-param name="value" select="directory"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Name'"/><xsl:with-param name="name" select="'name'"/><xsl:with-param name="value" select="name"/></xsl:call-template>
    <xsl:if test="self::JunctionModifyInfo or nssAction = 'JunctionCreate'">
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Target volume'"/><xsl:with-param name="name" select="'targetVolume'"/><xsl:with-param name="value" select="targetVolume"/></xsl:call-template>
    </xsl:if>
    <xsl:choose>
      <xsl:when test="self::JunctionModifyInfo"><xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'JunctionModify'"/></xsl:call-template></xsl:when>
      <xsl:when test="nssAction = 'JunctionModify'"><xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'JunctionModifyInfo'"/></xsl:call-template></xsl:when>
      <xsl:otherwise><xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="nssAction"/></xsl:call-template></xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'JunctionMainPage'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
