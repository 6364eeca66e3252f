package com.novell.nss.c1common;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Resource access for c1common and the snap-ins built on it: the translatable strings, the XML
 * tag names of the server requests, and the images in the images folder beside this class.
 * getString and getXMLTag throw MissingResourceException for an unknown key; the snap-ins' own
 * tools classes catch it.
 */
public class NSSTools
{
	private static final ResourceBundle transRes =
		ResourceBundle.getBundle("com.novell.nss.c1common.resources.NSSCommonResourceBundle");

	private static final ResourceBundle xmlTagRes =
		ResourceBundle.getBundle("com.novell.nss.c1common.resources.NSSXmlTagsDontTranslate");

	public NSSTools()
	{
	}

	public String getString(String tag)
	{
		return transRes.getString(tag);
	}

	public Object getObject(String tag)
	{
		return transRes.getObject(tag);
	}

	public String getXMLTag(String tag)
	{
		return xmlTagRes.getString(tag);
	}

	public Object getXMLTagObject(String tag)
	{
		return xmlTagRes.getObject(tag);
	}

	/**
	 * The image "images/" + file beside this class, or null if there is none.
	 */
	public Image getImage(String file)
	{
		URL theURL = NSSTools.class.getResource("images/" + file);
		return (theURL == null) ? null : Toolkit.getDefaultToolkit().getImage(theURL);
	}

	/**
	 * The icon "images/" + name beside the caller's class (instance), else beside this class;
	 * loaded completely before it is returned. Null when there is no such image.
	 */
	public Icon getIcon(Object instance, Component component, String name)
	{
		URL theURL = (instance == null) ? null : instance.getClass().getResource("images/" + name);
		if (theURL == null)
			theURL = NSSTools.class.getResource("images/" + name);
		if (theURL == null)
			return null;

		Image image = Toolkit.getDefaultToolkit().getImage(theURL);
		if (component != null)
		{
			MediaTracker tracker = new MediaTracker(component);
			tracker.addImage(image, 0);
			try
			{
				tracker.waitForID(0);
			}
			catch (InterruptedException e)
			{
			}
		}
		return new ImageIcon(image);
	}
}
