package com.novell.nss.gadgets.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 * The nssDateTimeScriptsTag class writes the script element that loads nssDateTimeScripts.js
 */
public class nssDateTimeScriptsTag extends TagSupport
{
	private static final long serialVersionUID = -1531467317105675454L;
	public nssDateTimeScriptsTag()
	{
	}
	public int doStartTag() throws JspException {
		
		try {
			//obtain the jsp writer
			JspWriter out = pageContext.getOut();
			// get the ContextPath attribute from the session
			String contextPath = (String)pageContext.getSession().getAttribute("ContextPath");		
			out.println("<SCRIPT LANGUAGE=\"JavaScript\" SRC=\""+contextPath+"/portal/modules/storage/javascripts/nssDateTimeScripts.js\"></SCRIPT>");
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
		}
		return SKIP_BODY;
	}
	
	public int doEndTag() {
		return EVAL_PAGE;
	}
}
