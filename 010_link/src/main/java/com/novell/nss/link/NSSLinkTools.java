package com.novell.nss.link;

import com.novell.nss.c1common.NSSTools;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class will use the translation resource bundle to load and manipulate 
 * snapin specific images and text. If the text or image is not found in the
 * snapin bundle, it will look in the default resource bundle
 */

public class NSSLinkTools
{
	/**
	 * Looks in the snapin bundle first, then the shared library; returns an empty string when
	 * neither has the key.
	 */
	public static String getString(final String key)
	{
		String val = "";
		try
		{
			val = transRes.getString(key);
		}
		catch (MissingResourceException mre)
		{
			try
			{
				val = c1LibRes.getString(key);
			}
			catch (MissingResourceException mre2)	{}
		}
		return val;
	}

	public static Object getObject(final String key)
	{
		Object obj = null;
		
		try
		{
			obj = transRes.getObject(key);
		}
		catch (MissingResourceException mre)
		{
			try
			{
				obj = c1LibRes.getObject(key);
			}
			catch (MissingResourceException mre2)	{}
		}
		return obj;
	}

	/**
	 * Consults only the shared library; a missing key yields an empty string.
	 */
	public static String getXMLTag(final String key)
	{
		String val = "";
		try
		{
			val = c1LibRes.getXMLTag(key);
		}
		catch (MissingResourceException mre)	{}
		
		return val;
	}

	public static Object getXMLTagObject(final String key)
	{
		Object val = null;
		try
		{
			val = c1LibRes.getXMLTagObject(key);
		}
		catch (MissingResourceException mre)	{}
		
		return val;
	}

	/**
	 *	Returns an image object to snapin.
	 *	@param image The name of the image.
	 *	@return the image from the snapin's images folder, otherwise from the shared library
	 */
	public Image getImage(final String image)
	{
		Image img = null;
		// The relative path resolves against this class's package, so the images folder sits
		// beside this class.
		URL url = this.getClass().getResource("images/"+image);
		
		if (url != null)
		{
			Toolkit tk = Toolkit.getDefaultToolkit();
			img = tk.getImage(url);
		}
		else
			img = c1LibRes.getImage(image);
		
		return img;
	}

	/**
	*  Loads the specified image so that its ready to be used.
	*  @param obj A Java object from this NConsoleX snap-in.
	*  @param parent A parent component of the object.
	*  @param name A name of the icon. 
	*  @return An image icon.
	*/
	public static Icon getIcon(final Object obj, final Component parent, final String name)
	{
		return c1LibRes.getIcon(obj, parent, name);
	}

	public static String getFqnFromFullName(final String fullName)
	{
		// Drops everything up to and including the first slash: "T/ou.o" gives "ou.o". With no
		// slash, indexOf is -1, so the whole name comes back.
		return fullName.substring(fullName.indexOf("/")+1); //strips off the tree name
	}

	// class variables
	private static final ResourceBundle transRes =
			ResourceBundle.getBundle("com.novell.nss.link.resources.NSSLinkResourceBundle");
	private static final NSSTools c1LibRes = new NSSTools();
}
