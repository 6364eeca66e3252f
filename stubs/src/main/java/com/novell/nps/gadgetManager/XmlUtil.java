// Stand-in for the portal's XML writing helper (com.novell.nps.gadgetManager.XmlUtil).
package com.novell.nps.gadgetManager;

public class XmlUtil
{
	public static void writeStartTag(String tag, StringBuffer sb) { sb.append('<').append(tag).append('>'); }

	public static void writeEndTag(String tag, StringBuffer sb) { sb.append("</").append(tag).append('>'); }

	public static void writeTag(String tag, String value, StringBuffer sb)
	{
		writeStartTag(tag, sb);
		sb.append(escape(value));
		writeEndTag(tag, sb);
	}

	public static void writeCDataTag(String tag, String value, StringBuffer sb)
	{
		writeStartTag(tag, sb);
		if (value != null)
			sb.append("<![CDATA[").append(value.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
		writeEndTag(tag, sb);
	}

	static String escape(String s)
	{
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
