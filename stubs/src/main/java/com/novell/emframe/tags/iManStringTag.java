// Stand-in for the framework's string tag (com.novell.emframe.tags.iManStringTag): looks a key up in the page's resource bundle,
// the one the page names with JSTL's <fmt:setBundle> (or the context parameter javax.servlet.jsp.jstl.fmt.localizationContext).
package com.novell.emframe.tags;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.TagSupport;

public class iManStringTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	/** The text of key in the page's bundle; the key itself when the page has no bundle or the bundle lacks it. */
	public static String findResource(PageContext pageContext, String key)
	{
		if (key == null || key.length() == 0)
			return "";
		Object context = Config.find(pageContext, Config.FMT_LOCALIZATION_CONTEXT);
		ResourceBundle bundle = null;
		if (context instanceof LocalizationContext)
			bundle = ((LocalizationContext) context).getResourceBundle();
		else if (context instanceof String)
			bundle = ResourceBundle.getBundle((String) context, pageContext.getRequest().getLocale());
		if (bundle == null)
			return key;
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}
}
