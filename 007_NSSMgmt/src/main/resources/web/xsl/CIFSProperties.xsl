<?xml version="1.0" encoding="UTF-8"?>
<!-- CIFSProperties.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- CIFS / AFP server properties: the server and authentication views. -->
  <xsl:template match="CIFSProperties" mode="form">
    <p><a href="{$link}NPAction=SetCIFSProperties&amp;NPState=CIFSProperties&amp;nextState=CIFSProperties&amp;nssViewName=server">server</a> |
       <a href="{$link}NPAction=SetCIFSProperties&amp;NPState=CIFSProperties&amp;nextState=CIFSProperties&amp;nssViewName=authentication">authentication</a></p>
    <xsl:choose>
      <xsl:when test="nssViewName = 'authentication'">
        <xsl:call-template name="field"><xsl:with-param name="label" select="'Authentication mode (local|domain)'"/><xsl:with-param name="name" select="'authMode'"/><xsl:with-param name="value" select="authMode"/></xsl:call-template>
        <xsl:call-template name="field"><xsl:with-param name="label" select="'Group'"/><xsl:with-param name="name" select="'groupName'"/><xsl:with-param name="value" select="groupName"/></xsl:call-template>
        <xsl:call-template name="field"><xsl:with-param name="label" select="'Domain controller'"/><xsl:with-param name="name" select="'pdcName'"/><xsl:with-param name="value" select="pdcName"/></xsl:call-template>
        <div>Domain controller address:
          <input type="text" size="3" name="authIPField1" value="{authIPField1}"/>.<input type="text" size="3" name="authIPField2" value="{authIPField2}"/>.<input type="text" size="3" name="authIPField3" value="{authIPField3}"/>.<input type="text" size="3" name="authIPField4" value="{authIPField4}"/></div>
        <xsl:call-template name="check"><xsl:with-param name="label" select="'Login scripts'"/><xsl:with-param name="name" select="'loginScriptsEnabled'"/><xsl:with-param name="on" select="boolean(loginScriptsEnabled)"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="check"><xsl:with-param name="label" select="'AFP enabled'"/><xsl:with-param name="name" select="'afpEnabled'"/><xsl:with-param name="on" select="boolean(afpEnabled)"/></xsl:call-template>
        <xsl:call-template name="check"><xsl:with-param name="label" select="'CIFS enabled'"/><xsl:with-param name="name" select="'cifsEnabled'"/><xsl:with-param name="on" select="boolean(cifsEnabled)"/></xsl:call-template>
        <xsl:call-template name="field"><xsl:with-param name="label" select="'CIFS server name'"/><xsl:with-param name="name" select="'cifsServerName'"/><xsl:with-param name="value" select="cifsServerName"/></xsl:call-template>
        <xsl:call-template name="field"><xsl:with-param name="label" select="'Comment'"/><xsl:with-param name="name" select="'comment'"/><xsl:with-param name="value" select="comment"/></xsl:call-template>
        <div>WINS address:
          <input type="text" size="3" name="srvIPField1" value="{srvIPField1}"/>.<input type="text" size="3" name="srvIPField2" value="{srvIPField2}"/>.<input type="text" size="3" name="srvIPField3" value="{srvIPField3}"/>.<input type="text" size="3" name="srvIPField4" value="{srvIPField4}"/></div>
        <xsl:call-template name="check"><xsl:with-param name="label" select="'DFS'"/><xsl:with-param name="name" select="'dfsEnabled'"/><xsl:with-param name="on" select="boolean(dfsEnabled)"/></xsl:call-template>
        <xsl:call-template name="check"><xsl:with-param name="label" select="'Oplocks'"/><xsl:with-param name="name" select="'oplocksEnabled'"/><xsl:with-param name="on" select="boolean(oplocksEnabled)"/></xsl:call-template>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Apply'"/><xsl:with-param name="state" select="'ApplyCIFSProperties'"/><xsl:with-param name="next" select="'CIFSSaveEnabled'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'SetCIFSProperties'"/><xsl:with-param name="next" select="'CIFSSaveProperties'"/></xsl:call-template>
  </xsl:template>

  <!-- AFP on / off (task nss.AFP). -->
  <xsl:template match="AFPMainPageContent" mode="form">
    <xsl:call-template name="check"><xsl:with-param name="label" select="'AFP enabled'"/><xsl:with-param name="name" select="'afpEnabled'"/><xsl:with-param name="on" select="string(afpEnabled) = 'true' or string(afpEnabled) = 'checked'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Apply'"/><xsl:with-param name="state" select="'AFPSaveProperties'"/><xsl:with-param name="extra" select="'nssAction=apply'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'OK'"/><xsl:with-param name="state" select="'AFPSaveProperties'"/><xsl:with-param name="extra" select="'nssAction=ok'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
