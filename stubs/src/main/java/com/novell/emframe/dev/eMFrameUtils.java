// Stand-in for the framework's utilities (com.novell.emframe.dev.eMFrameUtils).
package com.novell.emframe.dev;

public class eMFrameUtils
{
	/** Request attributes the web host shows on its message page. */
	public static final String MSG_TYPE = "GeneralMsg.Type", MSG_TITLE = "GeneralMsg.Title", MSG_TEXT = "GeneralMsg.Message";

	public static void setMessage(String type, String title, String message, TaskContext context)
	{
		context.getRequest().setAttribute(MSG_TYPE, type);
		context.getRequest().setAttribute(MSG_TITLE, title);
		context.getRequest().setAttribute(MSG_TEXT, message);
	}

	/** Escapes text for HTML display. */
	public static String toDisplay(String s)
	{
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Escapes text for a double-quoted JavaScript string. */
	public static String toScript(String s)
	{
		if (s == null)
			return "";
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/");
	}

	/** The text of key in the framework's bundle (e.g. "FwResources") for the task's locale. */
	public static String getLocalizedString(String bundle, String key, TaskContext context)
	{
		java.util.Locale locale = context == null || context.getLocale() == null ? java.util.Locale.getDefault() : context.getLocale();
		return java.util.ResourceBundle.getBundle(bundle, locale).getString(key);
	}

	/** Fills {0}, {1}, ... of pattern with args. */
	public static String formatMessage(String pattern, Object[] args)
	{
		return java.text.MessageFormat.format(pattern, args);
	}

	/** Splits a comma-packed list of values. */
	public static String[] unpack(String packed, TaskContext context)
	{
		return packed.split(",");
	}
}
