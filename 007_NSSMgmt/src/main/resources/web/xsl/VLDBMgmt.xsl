<?xml version="1.0" encoding="UTF-8"?>
<!-- VLDBMgmt.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- VLDB: replica sites; configuration, statistics, load / unload, start / stop, remove replica,
       repair, new management context. -->
  <xsl:template match="VLDBMainPage/replicaSiteList" mode="data">
    <div><a href="{$link}NPAction=VLDBMainPage&amp;NPState=VLDBMainPage&amp;nextState=ReplicaSitesContent&amp;ReplicaSites={name}"><xsl:value-of select="name"/></a></div>
  </xsl:template>
  <xsl:template match="VLDBMainPage" mode="form">
    <!-- a server that holds no replica (no site listed): its buttons act on the server itself -->
    <input type="hidden" name="nssReplicaSite" value="{nssReplicaSite}{nssServerName[not(../nssReplicaSite)]}"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Database path'"/><xsl:with-param name="name" select="'backEndDatabasePath'"/><xsl:with-param name="value" select="backEndDatabasePath"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Threads (1-16)'"/><xsl:with-param name="name" select="'numProcessThreads'"/><xsl:with-param name="value" select="numProcessThreads"/></xsl:call-template>
    <xsl:call-template name="check"><xsl:with-param name="label" select="'Load at start'"/><xsl:with-param name="name" select="'autoLoadVLDB'"/><xsl:with-param name="value" select="'true'"/><xsl:with-param name="on" select="boolean(autoLoadVLDB)"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Save'"/><xsl:with-param name="state" select="'VLDBUpdate'"/><xsl:with-param name="next" select="'VLDBDoEdit'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Statistics'"/><xsl:with-param name="state" select="'VLDBStatistics'"/><xsl:with-param name="next" select="'ReplicaSiteDetails'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Load VLDB'"/><xsl:with-param name="state" select="'VLDBStartUp'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Unload VLDB'"/><xsl:with-param name="state" select="'VLDBShutDown'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Start service'"/><xsl:with-param name="state" select="'VLDBStartService'"/><xsl:with-param name="next" select="'VLDBActivate'"/></xsl:call-template>
    <xsl:if test="$mode = 'gadget'"><xsl:call-template name="button"><xsl:with-param name="label" select="'Stop service'"/><xsl:with-param name="state" select="'VLDBStopService'"/></xsl:call-template></xsl:if>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Remove replica'"/><xsl:with-param name="state" select="'VLDBRemoveReplica'"/><xsl:with-param name="next" select="'dfsRemoveReplica'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Repair'"/><xsl:with-param name="state" select="'VLDBStartRepair'"/><xsl:with-param name="next" select="'VLDBRepair'"/></xsl:call-template>
    <xsl:if test="$gid = 'nss.DeleteDFSMgmtContext'"><xsl:call-template name="button"><xsl:with-param name="label" select="'Delete management context'"/><xsl:with-param name="state" select="'VLDBRemoveReplica'"/><xsl:with-param name="next" select="'dfsRemoveMgmtContext'"/></xsl:call-template></xsl:if>
    <!-- the container of a new context (the wizard's vldbContainer), its first replica site this page's (replicaSites); nssManagementContext names an existing one, to add replicas to -->
    <input type="hidden" name="replicaSites" value="{nssReplicaSite}{nssServerName[not(../nssReplicaSite)]}"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'New management context'"/><xsl:with-param name="name" select="'vldbContainer'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'New management context'"/><xsl:with-param name="state" select="'VLDBWizardReplicaSite'"/><xsl:with-param name="action" select="'VLDBWizardReplicaSite'"/><xsl:with-param name="next" select="'NewMgmtCxtContent'"/></xsl:call-template>
  </xsl:template>
  <!-- The DFS tasks have no state VLDBMainPage: there Continue (an error's OK) reloads the task's first
       page; the wizard's first step is their state NewMgmtCxtContent. -->
  <xsl:template match="nssRefreshParent[nssFromGadget = 'VLDBMainPage']|nssCloseRefreshParent[nssFromGadget = 'VLDBMainPage']" mode="page">
    <p class="done">Done. <a href="{$link}NPState=VLDBMainPage&amp;nextState=initialState">Continue</a></p>
  </xsl:template>
  <xsl:template match="nssError[nssReturnGadget = 'VLDBMainPage' or nssReturnGadget = 'VLDBWizardReplicaSite']" mode="page">
    <h2>error</h2>
    <xsl:for-each select="ERROR"><p class="message"><xsl:value-of select="."/></p></xsl:for-each>
    <xsl:variable name="next"><xsl:choose><xsl:when test="nssReturnGadget = 'VLDBMainPage'">initialState</xsl:when><xsl:otherwise>NewMgmtCxtContent</xsl:otherwise></xsl:choose></xsl:variable>
    <p><a href="{$link}NPState={nssReturnGadget}&amp;nextState={$next}">OK</a></p>
  </xsl:template>
</xsl:stylesheet>
