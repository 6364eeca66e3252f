<?xml version="1.0" encoding="UTF-8"?>
<!-- VolMnStatusMgmt.xsl: the volume move / split pages: the location and time step of the wizard,
     the list of move and split jobs with their actions, and the frameset page of the tasks. The
     generic page of NSSMgmt.xsl shows their data. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <!-- A radio pair true / false. -->
  <xsl:template name="yesno">
    <xsl:param name="label"/>
    <xsl:param name="name"/>
    <xsl:param name="on"/>
    <div><xsl:value-of select="$label"/>:
      <label><input type="radio" name="{$name}" value="true"><xsl:if test="$on = 'true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>yes</label>
      <label><input type="radio" name="{$name}" value="false"><xsl:if test="$on != 'true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>no</label></div>
  </xsl:template>

  <!-- Move / split wizard: where to and when. -->
  <xsl:template match="VolumeLocAndTime" mode="form">
    <input type="hidden" name="nssAction" value="{nssAction}"/>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Target server'"/><xsl:with-param name="name" select="'nssNewLocationName'"/><xsl:with-param name="value" select="nssNewLocationName"/></xsl:call-template>
    <xsl:if test="nssAction = 'split'">
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Path to split off'"/><xsl:with-param name="name" select="'nssSplitPath'"/><xsl:with-param name="value" select="nssSplitPath"/></xsl:call-template>
    </xsl:if>
    <xsl:call-template name="yesno"><xsl:with-param name="label" select="'Start now'"/><xsl:with-param name="name" select="'StartNow'"/><xsl:with-param name="on" select="StartNow"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Start (yyyymmddhhmmss)'"/><xsl:with-param name="name" select="'nssStartDateTime'"/><xsl:with-param name="value" select="nssStartDateTime"/></xsl:call-template>
    <xsl:call-template name="yesno"><xsl:with-param name="label" select="'Purge the source at once'"/><xsl:with-param name="name" select="'nssImmediatePurge'"/><xsl:with-param name="on" select="immediatePurge"/></xsl:call-template>
    <xsl:if test="$mode = 'gadget'">
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Calendar'"/><xsl:with-param name="state" select="'ShowCalendar'"/><xsl:with-param name="action" select="'VolumeLocAndTime'"/></xsl:call-template>
    </xsl:if>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VolumeWizardName'"/><xsl:with-param name="action" select="'VolumeLocAndTime'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>

  <!-- The create-volume steps of a move or split end in the size test and the move / split job. -->
  <xsl:template match="VolumeFreeSpace[nssAction = 'move' or nssAction = 'split']" mode="form">
    <xsl:call-template name="check"><xsl:with-param name="label" select="'Unlimited quota'"/><xsl:with-param name="name" select="'UnlimitedQuota'"/><xsl:with-param name="on" select="boolean(UnlimitedQuota)"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Quota (MB)'"/><xsl:with-param name="name" select="'VolumeSize'"/><xsl:with-param name="value" select="VolumeSize"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next'"/><xsl:with-param name="state" select="'VolumeTestMoveSize'"/><xsl:with-param name="action" select="'VolumeFreeSpace'"/><xsl:with-param name="wiz" select="'next'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="VolumeAttribute[nssAction = 'move' or nssAction = 'split']" mode="form">
    <xsl:call-template name="attrs"/>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Finish'"/><xsl:with-param name="state" select="'VolmnOperation'"/><xsl:with-param name="action" select="'VolumeAttribute'"/><xsl:with-param name="wiz" select="'finish'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Cancel'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeCleanup'"/><xsl:with-param name="extra" select="'nssCleanup=VolumeCleanup'"/></xsl:call-template>
  </xsl:template>

  <!-- Move / split jobs: select jobs, then pause, resume, reschedule or delete them (the task: or show one's details). -->
  <xsl:template match="DFSVolmnStatusMainPage/JobList" mode="data">
    <div><input type="checkbox" name="jobCheckbox{id}" value="on"/>
      <xsl:for-each select="*"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></div>
  </xsl:template>
  <xsl:template match="DFSVolmnStatusMainPage" mode="form">
    <xsl:call-template name="field"><xsl:with-param name="label" select="'Pause comment'"/><xsl:with-param name="name" select="'newPauseComment'"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'New start date'"/><xsl:with-param name="name" select="'nssStartDate'"/><xsl:with-param name="value" select="nssStartDate"/></xsl:call-template>
    <xsl:call-template name="field"><xsl:with-param name="label" select="'New start time (hh:mm)'"/><xsl:with-param name="name" select="'nssStartTime'"/><xsl:with-param name="value" select="substring-before(concat(nssStartTime, ' '), ' ')"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Pause'"/><xsl:with-param name="state" select="'DFSVolmnJobOperation'"/><xsl:with-param name="action" select="'SetDFSVolmnJob'"/><xsl:with-param name="extra" select="'nssAction=pause'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Resume'"/><xsl:with-param name="state" select="'DFSVolmnJobOperation'"/><xsl:with-param name="action" select="'SetDFSVolmnJob'"/><xsl:with-param name="extra" select="'nssAction=resume'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Reschedule'"/><xsl:with-param name="state" select="'DFSVolmnJobOperation'"/><xsl:with-param name="action" select="'SetDFSVolmnJob'"/><xsl:with-param name="extra" select="'nssAction=reschedule&amp;StartNow=false'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Delete'"/><xsl:with-param name="state" select="'DFSVolmnJobOperation'"/><xsl:with-param name="action" select="'SetDFSVolmnJob'"/><xsl:with-param name="extra" select="'nssAction=delete'"/></xsl:call-template>
    <xsl:if test="$mode = 'task'">
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Details'"/><xsl:with-param name="state" select="'DFSVolMnDetails'"/></xsl:call-template>
    </xsl:if>
  </xsl:template>

  <!-- The frameset page of a task: its content page in a frame. -->
  <xsl:template match="NSSMgmt/nextState" mode="page">
    <iframe src="{$link}nextState={.}" width="100%" height="600"/>
    <p><a href="{$link}nextState={.}">Open the page without its frame</a></p>
  </xsl:template>
</xsl:stylesheet>
