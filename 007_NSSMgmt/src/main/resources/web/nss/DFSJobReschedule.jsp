<%@ taglib prefix="nss" uri="/nss-tags" %><nss:dateTimeScripts/><%@ include file="/nss/page.jspf" %>
