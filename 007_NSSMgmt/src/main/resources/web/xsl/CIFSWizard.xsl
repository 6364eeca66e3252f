<?xml version="1.0" encoding="UTF-8"?>
<!-- CIFSWizard.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- New CIFS share: name, path (VOLUME:/path) and comment. -->
  <xsl:template match="CIFSWizardName" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Share name'"/><xsl:with-param name="name" select="'nssShareName'"/><xsl:with-param name="value" select="nssShareName"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Path'"/><xsl:with-param name="name" select="'pathName'"/><xsl:with-param name="value" select="pathName"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Comment'"/><xsl:with-param name="name" select="'comment'"/><xsl:with-param name="value" select="comment"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'ShareCreate'"/><xsl:with-param name="next" select="'CIFSFinishWizard'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'CIFSMainPage'"/><xsl:with-param name="action" select="'CIFSCleanup'"/><xsl:with-param name="next" select="'CIFSMainPageContent'"/><xsl:with-param name="extra" select="'nssCleanup=CIFSCleanup'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
