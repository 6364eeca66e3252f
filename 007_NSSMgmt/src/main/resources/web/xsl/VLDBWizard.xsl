<?xml version="1.0" encoding="UTF-8"?>
<!-- VLDBWizard.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- New management context (replica site, then database location) and the repair level. -->
  <xsl:template match="VLDBWizardReplicaSite" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Replica sites'"/><xsl:with-param name="name" select="'replicaSites'"/><xsl:with-param name="value" select="replicaSites"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Container'"/><xsl:with-param name="name" select="'vldbContainer'"/><xsl:with-param name="value" select="concat(nssManagementContext, vldbContainer)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VLDBWizardDBLoc'"/><xsl:with-param name="next" select="'DFSWizardVLDB'"/><xsl:with-param name="action" select="'VLDBWizardReplicaSite'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VLDBMainPage'"/><xsl:with-param name="next" select="'ReplicaSitesContent'"/><xsl:with-param name="action" select="'VLDBCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=DFSWizardCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VLDBWizardDBLoc" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Database path'"/><xsl:with-param name="name" select="'backEndDatabasePath'"/><xsl:with-param name="value" select="backEndDatabasePath"/></xsl:call-template>
    <xsl:call-template name="check"><xsl:with-param name="label" select="'Load at start'"/><xsl:with-param name="name" select="'autoLoadVLDB'"/><xsl:with-param name="value" select="'true'"/><xsl:with-param name="on" select="boolean(autoLoadVLDB)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'VLDBCreateManagementContext'"/><xsl:with-param name="next" select="'CreateMgmtContext'"/><xsl:with-param name="action" select="'VLDBWizardDBLoc'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VLDBMainPage'"/><xsl:with-param name="next" select="'ReplicaSitesContent'"/><xsl:with-param name="action" select="'VLDBCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=DFSWizardCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VLDBWizardRepairLevel" mode="form">
    <div>Repair level: <select name="nssRepairLevel"><option value="1">Low Level</option><option value="2">Get database from another replica</option><option value="3">Rebuild database</option></select></div>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Repair'"/><xsl:with-param name="state" select="'VLDBRepair'"/><xsl:with-param name="next" select="'VLDBDoRepair'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VLDBMainPage'"/><xsl:with-param name="next" select="'ReplicaSitesContent'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
