/*
 * Looks up display strings, objects, XML tags, images and icons for the admin snapins. Translated
 * and untranslated entries come from two resource bundles loaded when the class loads. A lookup
 * that misses there falls back to the shared NSSTools resources and ends in an empty string or
 * null when neither has the key. Callers create instances, but every lookup except getImage is
 * static.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.NSSTools;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class NSSAdminTools 
{   
    // To retrieve resources that might be translated, look in transRes. 
	private static final ResourceBundle transRes =
            ResourceBundle.getBundle("com.novell.nss.admin.resources.NSSResourceBundle");
	
	//Do not translate resources
    private static final ResourceBundle noTransRes = 
               ResourceBundle.getBundle("com.novell.nss.admin.resources.NSSResDontTranslate"); 
    
    // Reference to localizable resources in c1common
    private  static final NSSTools            c1LibRes = 
                                              new NSSTools();
    
  /**
     * Given the full name of the NSS object return the FQN
     * 
     *
     * @param fullName is the full name of the object
     * 
     */
    public static String getFqnFromFullName(String fullName)
    {
    	// Returns the text after the first slash, so "a/b/c" gives "b/c". With no slash, indexOf
    	// gives -1, the start becomes 0 and the whole name is returned.
    	return fullName.substring(fullName.indexOf("/") + 1);
    }
    
    /**
     * A key missing from both sources gives an empty string, so callers never receive null but
     * cannot tell a missing key from an empty value.
     */
    public static String getString(String tag)
    {
        String          response = "";

        // look for tag in admin
        try {
        	response = transRes.getString(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
         	try {
            	response = c1LibRes.getString(tag);
            }
            catch(MissingResourceException mrEx3)
            {
                response = "";
            }
       	}

       	return response;
    }

    public static Object getObject(String tag)
    {
        Object          response = null;

        // look for tag in admin
        try {
        	response = transRes.getObject(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
         	try {
            	response = c1LibRes.getObject(tag);
            }
            catch(MissingResourceException mrEx3)
            {
                response = null;
            }
       	}

       	return response;
    }

    /**
     * Reads the untranslated bundle first, but then falls back to the same NSSTools string lookup
     * that getString uses.
     */
    public static String getNonTransString(String tag)
    {
        String          response = "";

        // look for tag in admin
        try {
        	response = noTransRes.getString(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
         	try {
            	response = c1LibRes.getString(tag);
            }
            catch(MissingResourceException mrEx3)
            {
                response = "";
            }
       	}

       	return response;
    }

    public static Object getNonTransObject(String tag)
    {
        Object          response = null;

        // look for tag in admin
        try {
        	response = noTransRes.getObject(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
         	try {
            	response = c1LibRes.getObject(tag);
            }
            catch(MissingResourceException mrEx3)
            {
                response = null;
            }
       	}

       	return response;
    }


    /**
     * XML tags are looked up only in NSSTools; a missing tag yields an empty string.
     */
    public static String getXMLTag(String tag)
    {
        String          response = "";

        // look for tag in c1common
        try {
             response = c1LibRes.getXMLTag(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
                response = "";
        }

       	return response;
    }

    public static Object getXMLTagObject(String tag)
    {
        Object          response = null;

        // look for tag in c1common
        try {
             response = c1LibRes.getXMLTagObject(tag);
       	}
        catch(MissingResourceException mrEx2)
        {
                response = null;
        }

       	return response;
    }

    public  Image getImage(String file)
    {
        Image               image = null;
        // The relative path resolves against this class's package, so the image must sit in an
        // images folder beside it. Otherwise NSSTools supplies the image. Toolkit.getImage may
        // return before the image data has loaded.
        URL theURL = getClass().getResource("images/"+file);
        if (theURL != null){
            image = Toolkit.getDefaultToolkit().getImage(theURL);
        }
        else{
            image = c1LibRes.getImage(file);
        }
        return image;
    }

    /**
     * Delegates entirely to NSSTools, passing the instance and component through unchanged.
     */
    public static Icon getIcon(Object instance, Component component, String name)
    {
    	return c1LibRes.getIcon(instance, component, name);
    }
    
}
