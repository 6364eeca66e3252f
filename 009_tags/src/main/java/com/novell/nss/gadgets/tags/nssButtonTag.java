/*
 * Writes one image button, either an IMG element or an image-type input. Its picture name and
 * alt/title text are localized strings looked up through NSS.getString with the session from the
 * request. It can be wrapped in an anchor whose onClick runs the given script. The setters receive
 * the tag attributes, and doStartTag builds the markup from them in a single pass, choosing the
 * image folder, the language suffix and the disabled variant.
 */
package com.novell.nss.gadgets.tags;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSSession;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class nssButtonTag extends TagSupport {
	
	public String getAltText()
	{
		return altText;
	}

	public void setAltText(String altText)
	{
		this.altText = altText;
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


	public String getDisabled()
	{
		return disabled;
	}

	public void setDisabled(String disabled)
	{
		this.disabled = disabled;
	}

	public String getImanButton()
	{
		return imanButton;
	}

	public void setImanButton(String imanButton)
	{
		this.imanButton = imanButton;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
        
		try {
			// The anchor opens only when onClick is non-empty; the closing tag further down uses
			// the same test, so the two always match.
			if(onClick != null && !onClick.equals("")) {
				out.print("<A href=\"#\" onClick=\"" + onClick + "\" >");
			}

			// Only the exact value "input" gives an input element; the default "" gives IMG. A
			// null type would throw here.
			if(type.equals("input")) {
				out.print("<input type=image ");
			} else {
				out.print("<IMG ");
			}
			
			// An empty or null className falls back to the "margin2" class.
			if (className != null && className.length() > 0)
				out.print("class=\"" + className + "\" ");
			else
				out.print("class=\"margin2\" ");

			if(name != null && name.length() > 0) {
				// The one name value is written as both the name and the ID.
				out.print("name=\"" + name + "\" ID=\"" + name + "\" ");
			}
			
			// Any non-empty value, even "false", marks the button disabled, and for iman buttons
			// it also selects the "_dis" image.
			if(disabled != null && disabled.length() > 0) {
				out.print("disabled=\"true\" ");
			}
			
			//grab the NSS session
			NSSSession nssSession = (NSSSession)
				((HttpServletRequest)pageContext.getRequest()).getAttribute("nssSession");
			String imageName = NSS.getString(nssSession, key);
			// ClientLocale is searched for across all page scopes, and its language code names
			// both the folder and the file suffix. If the attribute is missing, the Locale
			// constructor throws a NullPointerException.
			Locale locale = new Locale((String)pageContext.findAttribute("ClientLocale"));
			String language = locale.getLanguage();
			//grab request
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			String altTextValue = NSS.getString(nssSession, altText);			
			// A non-empty imanButton switches to the dev image folder, the only branch with a
			// disabled image variant.
			if((imanButton != null && imanButton.length() > 0)) {
				if(disabled != null && disabled.length() > 0) {
					// Example: imageName "apply", language "en", disabled gives
					// "<context>/portal/modules/dev/images/en/apply_en_dis.gif".
					out.print("src=\"" + (request.getContextPath() + "/portal/modules/dev/images/" + language + "/") + imageName + "_" + language + "_dis.gif" + "\" alt=\"" + altTextValue + "\" title=\"" + altTextValue + "\" border=\"0\"/>");
				} else {
					out.print("src=\"" + (request.getContextPath() + "/portal/modules/dev/images/" + language + "/") + imageName + "_" + language + ".gif" + "\" alt=\"" + altTextValue + "\" title=\"" + altTextValue + "\" border=\"0\"/>");
				}
			} else {
				// Example: imageName "apply", language "en" gives
				// "<context>/portal/modules/nss/images/en/apply_en.gif".
				out.print("src=\"" + (request.getContextPath() + "/portal/modules/nss/images/" + language + "/") + imageName + "_" + language + ".gif" + "\" alt=\"" + altTextValue + "\" title=\"" + altTextValue + "\" border=\"0\"/>");
			}
			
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

	/**
	 * Tag attribute values default to "" so that the empty checks above treat an unset attribute
	 * as absent.
	 */
	String name = "";
	String key = "";
	String onClick = "";
	String className = "";
	String type = "";
	String altText = "";
	String disabled = "";
	String imanButton = "";
}
