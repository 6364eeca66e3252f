<?xml version="1.0" encoding="UTF-8"?>
<!-- NSS.xsl: the fields and buttons of the pool and volume pages (mode "form"); their data is
     shown by the generic page of NSSMgmt.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
</xsl:stylesheet>
