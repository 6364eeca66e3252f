<?xml version="1.0" encoding="UTF-8"?>
<!-- NSSCalendar.xsl: templates of its pages, included in the NSS stylesheet set. The generic page of
     NSSMgmt.xsl shows every page that has none of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <!-- The calendar of the move / split wizard: change year or month, pick the start day. -->
  <xsl:template match="nssShowMonthCalendar/Calendar" mode="data">
    <table border="1">
      <tr><th>Su</th><th>Mo</th><th>Tu</th><th>We</th><th>Th</th><th>Fr</th><th>Sa</th></tr>
      <xsl:for-each select="WeekList">
        <tr><xsl:for-each select="DayList">
          <td><xsl:if test="value != -1">
            <a href="{$link}NPState=CalendarChangeDate&amp;nssSelectedDay={value}">
              <xsl:choose>
                <xsl:when test="value = ../../../nssSelectedDay"><b><xsl:value-of select="value"/></b></xsl:when>
                <xsl:otherwise><xsl:value-of select="value"/></xsl:otherwise>
              </xsl:choose></a></xsl:if></td>
        </xsl:for-each></tr>
      </xsl:for-each>
    </table>
  </xsl:template>
  <xsl:template match="nssShowMonthCalendar" mode="form">
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Previous year'"/><xsl:with-param name="state" select="'CalendarChangeYear'"/><xsl:with-param name="extra" select="'nssAction=decrement&amp;nssFromGadget=VolumeLocAndTime'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Previous month'"/><xsl:with-param name="state" select="'CalendarChangeMonth'"/><xsl:with-param name="extra" select="'nssAction=decrement&amp;nssFromGadget=VolumeLocAndTime'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next month'"/><xsl:with-param name="state" select="'CalendarChangeMonth'"/><xsl:with-param name="extra" select="'nssAction=increment&amp;nssFromGadget=VolumeLocAndTime'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Next year'"/><xsl:with-param name="state" select="'CalendarChangeYear'"/><xsl:with-param name="extra" select="'nssAction=increment&amp;nssFromGadget=VolumeLocAndTime'"/></xsl:call-template>
    <xsl:call-template name="button"><xsl:with-param name="label" select="'Back'"/><xsl:with-param name="state" select="'VolumeLocAndTime'"/></xsl:call-template>
  </xsl:template>
</xsl:stylesheet>
