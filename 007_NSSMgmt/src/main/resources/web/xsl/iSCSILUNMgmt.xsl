<?xml version="1.0" encoding="UTF-8"?>
<!-- iSCSILUNMgmt.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- iSCSI LUNs: the partitions reserved for the iSCSI target; select one. -->
  <xsl:template match="ISCSILUNMainPage/ISCSIList" mode="data">
    <div><a href="{$link}NPAction=ISCSILUNMainPage&amp;NPState=ISCSILUNMainPage&amp;nssISCSILUNName={name}"><xsl:value-of select="name"/></a>
      <xsl:for-each select="*[not(self::name)]"> <xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></div>
  </xsl:template>
</xsl:stylesheet>
