// Stand-in for the framework's XML writing helper (com.novell.emframe.dev.XmlUtils); writes as the portal's XmlUtil.
package com.novell.emframe.dev;

import com.novell.nps.gadgetManager.XmlUtil;

public class XmlUtils
{
	public static void writeStartTag(String tag, StringBuffer sb) { XmlUtil.writeStartTag(tag, sb); }

	public static void writeEndTag(String tag, StringBuffer sb) { XmlUtil.writeEndTag(tag, sb); }

	public static void writeTag(String tag, String value, StringBuffer sb) { XmlUtil.writeTag(tag, value, sb); }

	public static void writeCDataTag(String tag, String value, StringBuffer sb) { XmlUtil.writeCDataTag(tag, value, sb); }
}
