<?xml version="1.0" encoding="UTF-8"?>
<!-- NSSMgmt.xsl: the page frame of every NSS page, the generic page (the page XML's data shown
     readably in a form), messages and the refresh/close directives. The forms of the pool and
     volume pages are in NSS.xsl. Parameters from the host: mode (gadget|task), link (the URL
     start of this gadget instance or task, ending in "?" or "&"), gid (its id). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:param name="mode" select="'gadget'"/>
  <xsl:param name="link" select="'gadget?'"/>
  <xsl:param name="gid" select="''"/>

  <xsl:template match="/">
    <html>
      <!-- A task's links leave its frame set's frame, so a frame set page reached from its own
           content (a trail, Continue) does not open inside that frame. -->
      <head><title>Storage</title><xsl:if test="$mode = 'task'"><base target="_top"/></xsl:if></head>
      <body>
        <xsl:apply-templates select="*" mode="top"/>
        <xsl:if test="not(//nssMessage[string(nssContinueState)])">
          <xsl:choose>
            <xsl:when test="$mode = 'task'"><p><a href="frameservice?taskId=nss.Storage&amp;nextState=NSSMainPage">Storage</a></p></xsl:when>
            <xsl:otherwise><p><a href="{$link}NPState=NSSMainPage&amp;nextState=NSSMainPage">Storage</a></p></xsl:otherwise>
          </xsl:choose>
        </xsl:if>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="*" mode="top">
    <xsl:apply-templates select="*" mode="page"/>
  </xsl:template>
  <!-- A page given without the outer element (the task's storage main page). -->
  <xsl:template match="NSSMainPage" mode="top">
    <xsl:apply-templates select="." mode="page"/>
  </xsl:template>

  <!-- A page: its name, its data and the fields and buttons of its actions (mode "form"). -->
  <xsl:template match="*" mode="page">
    <h2><xsl:value-of select="name()"/></h2>
    <form method="post" action="{$link}">
      <xsl:apply-templates select="*" mode="data"/>
      <p><xsl:apply-templates select="." mode="form"/></p>
    </form>
  </xsl:template>
  <xsl:template match="*" mode="form"/>

  <!-- Data: a value as "name: value", a group as a box. -->
  <xsl:template match="*" mode="data">
    <div><b><xsl:value-of select="name()"/></b>: <span class="{name()}"><xsl:value-of select="."/></span></div>
  </xsl:template>
  <xsl:template match="*[*]" mode="data">
    <fieldset><legend><xsl:value-of select="name()"/></legend><xsl:apply-templates select="*" mode="data"/></fieldset>
  </xsl:template>

  <!-- The trail of the CIFS, move / split, junction and VLDB pages (nssBreadcrumb; a crumb's Link is
       "GI_ID=<id>&NPAction=<action>&NPState=<state>"), as links: the gadget follows the Link on this
       instance; a task asks itself for the state, the storage page being the task nss.Storage and the
       VLDB main page, which the DFS tasks lack, their state ReplicaSitesContent. A crumb of the page
       shown is no link (its Link lacks the values the page was asked with). -->
  <xsl:template match="nssBreadcrumb" mode="page">
    <xsl:variable name="page" select="name(../*[not(self::nssBreadcrumb)])"/>
    <p class="breadcrumb">
      <xsl:for-each select="*">
        <xsl:variable name="state" select="substring-before(concat(substring-after(Link, 'NPState='), '&amp;'), '&amp;')"/>
        <xsl:if test="position() &gt; 1"> &gt; </xsl:if>
        <xsl:if test="$state = $page"><xsl:value-of select="DisplayName"/></xsl:if>
        <xsl:if test="$state != $page"><a>
          <xsl:attribute name="href">
            <xsl:choose>
              <xsl:when test="$mode != 'task'"><xsl:value-of select="concat($link, substring-after(Link, '&amp;'))"/></xsl:when>
              <xsl:when test="$state = 'NSSMainPage'">frameservice?taskId=nss.Storage&amp;nextState=NSSMainPage</xsl:when>
              <xsl:when test="$state = 'VLDBMainPage'"><xsl:value-of select="concat($link, 'nextState=ReplicaSitesContent')"/></xsl:when>
              <xsl:otherwise><xsl:value-of select="concat($link, 'nextState=', $state)"/></xsl:otherwise>
            </xsl:choose>
          </xsl:attribute>
          <xsl:value-of select="DisplayName"/>
        </a></xsl:if>
      </xsl:for-each>
    </p>
  </xsl:template>

  <!-- A list entry that can be selected: a check box of its name under the request name the page
       reads, and a link that shows its details. -->
  <xsl:template name="item">
    <xsl:param name="select"/>
    <xsl:param name="show"/>
    <xsl:param name="state"/>
    <xsl:param name="action" select="$state"/>
    <div><input type="checkbox" name="{$select}" value="{name}"/>
      <a href="{$link}NPAction={$action}&amp;NPState={$state}&amp;nextState={$state}&amp;{$show}={name}"><xsl:value-of select="name"/></a>
      <xsl:for-each select="*[not(self::name)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each>
    </div>
  </xsl:template>

  <!-- A button: gadget mode runs on<action>Action and shows state; task mode asks for nextState
       (next, default the state) with nssWizardAction=wiz; extra is added to both. -->
  <xsl:template name="button">
    <xsl:param name="label"/>
    <xsl:param name="state"/>
    <xsl:param name="action" select="''"/>
    <xsl:param name="next" select="$state"/>
    <xsl:param name="wiz" select="''"/>
    <xsl:param name="extra" select="''"/>
    <xsl:variable name="go">
      <xsl:choose>
        <xsl:when test="$mode = 'task'">nextState=<xsl:value-of select="$next"/>&amp;nssWizardAction=<xsl:value-of select="$wiz"/></xsl:when>
        <xsl:otherwise>NPAction=<xsl:value-of select="$action"/>&amp;NPState=<xsl:value-of select="$state"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <button type="submit" name="go" value="{$label}" formaction="{$link}{$go}&amp;{$extra}"><xsl:value-of select="$label"/></button>
    <xsl:text> </xsl:text>
  </xsl:template>

  <!-- A text field. -->
  <xsl:template name="field">
    <xsl:param name="label"/>
    <xsl:param name="name"/>
    <xsl:param name="value" select="''"/>
    <div><label><xsl:value-of select="$label"/>: <input type="text" name="{$name}" value="{$value}"/></label></div>
  </xsl:template>

  <!-- A check box. -->
  <xsl:template name="check">
    <xsl:param name="label"/>
    <xsl:param name="name"/>
    <xsl:param name="on" select="false()"/>
    <xsl:param name="value" select="'on'"/>
    <div><label><input type="checkbox" name="{$name}" value="{$value}">
      <xsl:if test="$on"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
      <xsl:value-of select="$label"/></label></div>
  </xsl:template>

  <!-- Messages and directives. -->
  <!-- A message: Continue goes on to nssContinueState; OK (Cancel) goes back to the next state
       or the page it came from (else the cancel state), running the cleanup it names (nssCleanup,
       else the cancel state; gadget: as action). A message with Continue offers only these two
       answers (the page frame leaves out its Storage link). -->
  <xsl:template match="nssMessage" mode="page">
    <h2><xsl:value-of select="type"/></h2>
    <p class="message"><xsl:value-of select="message"/></p>
    <xsl:variable name="clean" select="concat(nssCancelState[not(string(../nssCleanup))], nssCleanup)"/>
    <form method="post" action="{$link}">
      <xsl:if test="string(nssContinueState)">
        <xsl:call-template name="button">
          <xsl:with-param name="label" select="'Continue'"/>
          <xsl:with-param name="state" select="nssContinueState"/>
        </xsl:call-template>
      </xsl:if>
      <xsl:call-template name="button">
        <xsl:with-param name="label"><xsl:choose><xsl:when test="string(nssContinueState)">Cancel</xsl:when><xsl:otherwise>OK</xsl:otherwise></xsl:choose></xsl:with-param>
        <xsl:with-param name="state" select="concat(nextState, nssFromGadget[not(string(../nextState))], nssCancelState[not(string(../nextState) or string(../nssFromGadget))])"/>
        <xsl:with-param name="action" select="$clean"/>
        <xsl:with-param name="extra" select="concat('nssCleanup=', $clean)"/>
      </xsl:call-template>
    </form>
  </xsl:template>
  <xsl:template match="nssError" mode="page">
    <h2>error</h2>
    <xsl:for-each select="ERROR"><p class="message"><xsl:value-of select="."/></p></xsl:for-each>
    <p><a href="{$link}NPState={nssReturnGadget}&amp;nextState={nssReturnGadget}">OK</a></p>
  </xsl:template>
  <xsl:template match="nssRefreshPage" mode="page">
    <p class="done">Done. <a href="{$link}NPState={nssNextState}&amp;nextState={nssNextState}">Continue</a></p>
  </xsl:template>
  <xsl:template match="nssRefreshParent|nssCloseRefreshParent" mode="page">
    <p class="done">Done. <a href="{$link}NPState={nssFromGadget}&amp;nextState={nssFromGadget}">Continue</a></p>
  </xsl:template>
  <xsl:template match="nssRefreshGadget" mode="page">
    <p class="done">Done. <a href="{$link}NPState={nssNextState}&amp;nextState={nssNextState}">Continue</a></p>
  </xsl:template>
  <xsl:template match="nssCloseRefreshGadget" mode="page">
    <p class="done">Done.</p>
  </xsl:template>

  <!-- The storage main page: the areas. -->
  <xsl:template match="NSSMainPage" mode="page">
    <h2>Storage</h2>
    <form method="post" action="{$link}">
      <xsl:call-template name="field"><xsl:with-param name="label" select="'Server'"/><xsl:with-param name="name" select="'nssServerName'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Pools'"/><xsl:with-param name="state" select="'PoolMainPage'"/><xsl:with-param name="action" select="'PoolSelectServer'"/><xsl:with-param name="next" select="'PoolSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Volumes'"/><xsl:with-param name="state" select="'VolumeMainPage'"/><xsl:with-param name="action" select="'VolumeSelectServer'"/><xsl:with-param name="next" select="'VolumeSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Devices'"/><xsl:with-param name="state" select="'DeviceMainPage'"/><xsl:with-param name="action" select="'DeviceSelectServer'"/><xsl:with-param name="next" select="'DeviceSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Software RAID'"/><xsl:with-param name="state" select="'VirtualDeviceMainPage'"/><xsl:with-param name="action" select="'VirtualDeviceSelectServer'"/><xsl:with-param name="next" select="'VirtualDeviceSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      <xsl:call-template name="button"><xsl:with-param name="label" select="'Scan for devices'"/><xsl:with-param name="state" select="'ScanDeviceMainPage'"/><xsl:with-param name="action" select="'ScanDeviceSelectServer'"/><xsl:with-param name="next" select="'ScanDeviceSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      <xsl:if test="$mode = 'task'">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Partitions'"/><xsl:with-param name="state" select="'PartitionSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      </xsl:if>
      <xsl:if test="$mode = 'gadget'">
        <xsl:call-template name="button"><xsl:with-param name="label" select="'CIFS / AFP'"/><xsl:with-param name="state" select="'CIFSMainPage'"/><xsl:with-param name="action" select="'CIFSSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Move / split jobs'"/><xsl:with-param name="state" select="'DFSVolmnStatusMainPage'"/><xsl:with-param name="action" select="'DFSVolmnStatusSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'VLDB'"/><xsl:with-param name="state" select="'VLDBMainPage'"/><xsl:with-param name="action" select="'VLDBSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'Junctions'"/><xsl:with-param name="state" select="'JunctionMainPage'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
        <xsl:call-template name="button"><xsl:with-param name="label" select="'iSCSI LUNs'"/><xsl:with-param name="state" select="'ISCSILUNMainPage'"/><xsl:with-param name="action" select="'ISCSILUNSelectServer'"/><xsl:with-param name="extra" select="'nssConnect=true'"/></xsl:call-template>
      </xsl:if>
    </form>
  </xsl:template>
</xsl:stylesheet>
