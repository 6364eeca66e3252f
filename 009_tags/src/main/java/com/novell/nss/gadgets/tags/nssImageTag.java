/*
 * Writes one image, either an IMG element or an image-type input, optionally wrapped in an anchor
 * with an onClick script. The file name and the alt/title text are localized strings looked up
 * from the session by key. The image comes from one of two fixed folders picked by location.
 * Height and width default to 16 and the border to 0 when not given.
 */
package com.novell.nss.gadgets.tags;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSSession;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class nssImageTag extends TagSupport {
	
	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	public String getHeight()
	{
		return height;
	}

	public void setHeight(String height)
	{
		this.height = height;
	}
	
	public String getBorder()
	{
		return border;
	}

	public void setBorder(String border)
	{
		this.border = border;
	}

	public String getAltKey()
	{
		return altKey;
	}

	public void setAltKey(String altKey)
	{
		this.altKey = altKey;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getOnClick()
	{
		return onClick;
	}

	public void setOnClick(String onClick)
	{
		this.onClick = onClick;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getDefClass()
	{
		return defClass;
	}

	public void setDefClass(String defClass)
	{
		this.defClass = defClass;
	}
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try {
			if(onClick != null && !onClick.equals("")) {
				out.print("<A href=\"#\" onClick=\"" + onClick + "\" >");
			}

			if(type.equals("input")) {
				out.print("<input type=image ");
			} else {
				out.print("<IMG ");
			}
			
			// The "margin2" class is written only when defClass equals "true", ignoring case;
			// otherwise no class attribute is written.
			if (defClass != null && defClass.equalsIgnoreCase("true"))
				out.print("class=\"margin2\" ");

			out.print("align=\"absmiddle\" ");
			
			// With the default "", the element still gets an empty name attribute; only an
			// explicit null suppresses it.
			if(name != null) {
				out.print("name=\"" + name + "\" ");
			}

			//grab request & NSS session
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			NSSSession nssSession = (NSSSession)
				((HttpServletRequest)pageContext.getRequest()).getAttribute("nssSession");
			String imageName = NSS.getString(nssSession, key);
			String altValue = NSS.getString(nssSession, altKey);
			// Only the exact value "iman" selects the dev folder; any other value, including the
			// default "", uses the nss folder. A null location would throw.
			String path = nssPath;
			if (!location.equals("iman"))
				path = nssPath;
			else
				path = imanPath;

			// No language folder is inserted; the looked-up name is appended straight after the
			// folder. Example: "icon.gif" with location "iman" gives
			// "<context>/portal/modules/dev/images/icon.gif".
			out.print("src=\"" + (request.getContextPath() + path) + imageName + "\" alt=\"" + altValue + "\" title=\"" + altValue + "\"");
			
			// An empty height or width falls back to 16, so an image with no size given renders at
			// 16x16.
			if(height != null && !height.equals(""))
				out.print(" height=\"" + height + "\"");
			else
				out.print(" height=\"16\"");
			
			if(width != null && !width.equals(""))
				out.print(" width=\"" + width + "\"");
			else
				out.print(" width=\"16\"");
				
			// The border attribute also closes the element, so it must stay the last attribute
			// written before the closing anchor.
			if(border != null && !border.equals(""))
				out.print(" border=\"" + border + "\"/>");
			else
				out.print(" border=\"0\"/>");
			
			if(onClick != null && !onClick.equals("")) {
				out.print("</A>");
			}
			
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}		
		return SKIP_BODY;
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	String name = "";
	String key = "";
	String onClick = "";
	String location = "";
	String type = "";
	String altKey = "";
	String height = "";
	String width = "";
	String border = "";
	String defClass = "";
	/**
	 * Both folder prefixes end in a slash and are relative to the context path, so the image name
	 * can be appended directly.
	 */
	String nssPath = "/portal/modules/nss/images/";
	String imanPath = "/portal/modules/dev/images/";
}
