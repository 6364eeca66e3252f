/*
 * Renders an Object Selector field for a form, with the behaviour set by tagType: server, user,
 * container, replicaSite or newLocationServer. doStartTag picks the selector settings and writes
 * client script. It then writes hidden fields and the visible objectName text input. It stores the
 * settings as request attributes and only then includes the selector page, so they are in place
 * while that page runs. For the server type, changing the text calls the generated SelectServer,
 * which copies the choice into nssServerName and submits the form.
 */
package com.novell.nss.gadgets.tags;

import com.novell.nps.utils.Utils;
import com.novell.nss.managelib.DFSVolmn;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSSession;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class nssOSTag extends TagSupport {
	
	/**
	 * tagType is required: doStartTag calls equalsIgnoreCase on it, so a null value throws.
	 */
	String tagType;
	/**
	 * The name of the HTML form that the generated script reads and submits.
	 */
	String form;
	/**
	 * nextState and fromGadget are written into the form's nextState and nssFromGadget fields
	 * before the server form is submitted.
	 */
	String nextState;
	/**
	 * The starting text of the field; the server and newLocationServer types replace it with
	 * values taken from the session.
	 */
	String value;
	String fromGadget;
	
	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getNextState() {
		return nextState;
	}

	public void setNextState(String nextState) {
		this.nextState = nextState;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFromGadget() {
		return fromGadget;
	}

	public void setFromGadget(String fromGadget) {
		this.fromGadget = fromGadget;
	}

	/**
	 * Replaces the five characters that are special in HTML with entities so that the value fits
	 * inside a double-quoted attribute. Example: a"b&c becomes a&quot;b&amp;c. A null argument
	 * throws.
	 */
	private static String escapeAttr(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Evaluates a non-empty value as a JSTL expression and stores the result under id. attrName is
	 * used only as the attribute name when the evaluator reports errors. A null or empty value
	 * stores nothing, so an earlier attribute under that id stays in the request.
	 */
	private final void stuffEvaluatedValueInRequest(final String attrName, final String id, final String value) throws JspException
	{
		if (value != null && value.length() >0)
		{
			String valueStr = (String)ExpressionEvaluatorManager.evaluate(
					attrName, value, String.class,this, pageContext);
			pageContext.getRequest().setAttribute(id, valueStr);
		}
	}
	
	/**
	 * Writes the client callback postOS(controlName), with the osType for this tag fixed in the
	 * script at render time. For the server type it always calls SelectServer. Otherwise it
	 * refreshes the property buttons for jobServerName or jobContextName, or the basic config
	 * buttons for arkVolumeName.
	 */
	private void buildPostOSFunction() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			out.print("\r\n");		
			out.print("\r\n");		
			out.print("\t// This function will get called from the Object Selector when the\r\n");
			out.print("\t// user selects an object. It will not get called if the user closes\r\n");
			out.print("\t// the Object Selector window.\r\n");
			out.print("\tfunction postOS(controlName)\r\n");
			out.print("\t{\r\n");
			out.print("\t\tvar osType = \"" + tagType + "\";\r\n");
			out.print("\t\tif (osType == \"server\")\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\tSelectServer();\r\n");
			out.print("\t\t}\r\n");
			
			// Change the object administration buttons if the job context or server name was set.
			out.print("\t\telse if (controlName == \"jobServerName\" || controlName == \"jobContextName\")\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\tupdatePropButtons();\r\n");
			out.print("\t\t}\r\n");

			// Change the action buttons if the volume was modified.
			out.print("\t\telse if (controlName == \"arkVolumeName\")\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\tupdateCfgBasicButtons();\r\n");
			out.print("\t\t}\r\n");
			
			out.print("\t}\r\n");
		}
		catch (IOException e) {
			throw new JspException(e.getMessage());
		}
		
	}
	
	/**
	 * Writes SelectServer, which returns false without submitting when objectName is empty or
	 * names the current server ignoring case. Otherwise it copies objectName into nssServerName,
	 * sets nextState, nssFromGadget and nssConnect="true", and submits. The form must contain all
	 * of these elements.
	 */
	private void buildSelectServerFunction() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try {
			out.print("\r\n");
			out.print("\r\n");
			out.print("\t// This function will set parameters for SelectServer.\r\n");
			out.print("\tfunction SelectServer()\r\n");
			out.print("\t{\r\n");
			out.print("//alert(\"SelectServer -TOP\");\r\n");
			
			out.print("\t\tvar osType = \"" + tagType + "\";\r\n");
			
			out.print("\r\n");
			out.print("\t\tif (osType == \"server\")\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\t" + "hiddenField = \"nssServerName\";\r\n");
			out.print("\t\t}\r\n");
			
			out.print("\t\tif (document.forms[\"" + form + "\"].elements[\"objectName\"].value == \"\")\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\t// Nothing entered.\r\n");
			out.print("\t\t\treturn false;\r\n");
			out.print("\t\t}\r\n");
			out.print("\r\n");
			
			out.print("\t\tif ((document.forms[\"" + form + "\"].elements[\"nssServerName\"].value == document.forms[\"" + form + "\"].elements[\"objectName\"].value) ||\r\n");
			// Example: "SRV1" and "srv1" pass this upper-case test and count as the same server,
			// so no submit happens.
			out.print("\t\t\t(document.forms[\"" + form + "\"].elements[\"nssServerName\"].value.toUpperCase() == document.forms[\"" + form + "\"].elements[\"objectName\"].value.toUpperCase()))\r\n");
			out.print("\t\t{\r\n");
			out.print("\t\t\t// Same server was selected.\r\n");
			out.print("\t\t\treturn false;\r\n");
			out.print("\t\t}\r\n");
			out.print("\r\n");
			
			out.print("\t\t// Set up all of the form fields.\r\n");
			out.print("\t\tdocument.forms[\"" + form + "\"].elements[\"nssServerName\"].value =\r\n");
			out.print("\t\t\tdocument.forms[\"" + form + "\"].elements[\"objectName\"].value;\r\n");
			out.print("\t\tdocument.forms[\"" + form + "\"].elements[\"nextState\"].value = \"" + nextState + "\";\r\n");
			out.print("\t\tdocument.forms[\"" + form + "\"].elements[\"nssFromGadget\"].value = \"" + fromGadget + "\";\r\n");
			out.print("\t\tdocument.forms[\"" + form + "\"].elements[\"nssConnect\"].value = \"true\";\r\n");
			
			out.print("\t\tdocument.forms[\"" + form + "\"].submit();\r\n");
			out.print("\t}\r\n");
		}
		catch (IOException e) {
			throw new JspException(e.getMessage());
		}
	}
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();

		String typeFilter = null;
		// control is always "objectName", which matches the text input written below.
		String control = "objectName";
		String history = null;
		String initialContext = null;
		String mode = "Browse";
		String multiSelect = null;
		String windowed = null;
		String onChange = null;
		String label = null;
		// The local copy starts as the tag's value attribute; the user, container and replicaSite
		// types keep it unchanged.
		String value = this.value;

		try {			
			//grab the NSS session
			NSSSession nssSession = (NSSSession)
				((HttpServletRequest)pageContext.getRequest()).getAttribute("nssSession");
		    
			if (tagType.equalsIgnoreCase("server"))
			{
				/*
				 * Valid formats are: NetWare Server NCP Server NCS:NetWare Cluster
				 * Server
				 */
		        typeFilter = "NCP Server,NCS:NetWare Cluster,Server";
					history = "true";
					windowed = "false";
					multiSelect = "false";
					// Only the server type sets onChange, so only its text input calls
					// SelectServer when edited.
					onChange = "SelectServer()";
				label = NSS.getString(nssSession, "serverLabel");

				// Default to the currently connected server.
				value = nssSession.getServer();
			}
			else if (tagType.equalsIgnoreCase("user"))
			{
				typeFilter = "User";
				history = "true";
				windowed = "true";
				mode = "Browse";
				multiSelect = "true";
			}
			else if (tagType.equalsIgnoreCase("container"))
			{
				typeFilter = "Organization,Organizational Unit";
				history = "false";
				windowed = "true";
				mode = "Browse";
				multiSelect = "false";
			}
			else if (tagType.equalsIgnoreCase("replicaSite"))
			{
				typeFilter = "NCP Server,NCS:NetWare Cluster,Server";
				mode = "Browse";
				multiSelect = "true";
				history = "true";
				windowed = "true";
			}
			else if (tagType.equalsIgnoreCase("newLocationServer"))
			{
				/*
				 * Valid formats are: NetWare Server NCP Server NCS:NetWare Cluster
				 * Server
				 */
				typeFilter = "NCP Server,NCS:NetWare Cluster,Server";
				history = "true";
				windowed = "true";
				multiSelect = "false";			
				label = NSS.getString(nssSession, "newLocationLabel");
				
				// Get the new location server if it is set.
				DFSVolmn vol = nssSession.getDFSVolumeOperation();

				// The pending DFS operation supplies the new location; when it is absent or the
				// location is empty, the session's server is used instead.
				if (vol != null)
				{
					value = vol.getNewLocation();
				}

				// Default to the existing server name.
				if (value == null || value.length() < 1)
				{
					value = nssSession.getServer();
				}
			}
			
			out.print("\r\n<!-- nss os code -->\r\n");
			out.print ("<script Language=\"javascript\">\r\n");
			
			// SelectServer is written only for the server type, while postOS is written for every
			// type.
			if (tagType.equalsIgnoreCase("server"))
				buildSelectServerFunction();
			
			buildPostOSFunction();

		    out.print("</script>\r\n");

		    if (tagType.equalsIgnoreCase("server"))
			{
				out.print("<div class=\"margintop3\">\r\n"
						+ "<span class=\"mediumtext\"><b>" + label + "</b></span>\r\n");
				
				// The hidden nssServerName holds the connected server, which SelectServer compares
				// against and overwrites.
				out.print("<input type=\"hidden\" name=\"nssServerName\" id=\"nssServerName\" ");
				if (value != null && value.length() > 0) {
					out.print(" value=\"" + escapeAttr(value) + "\" />\r\n");
				} else
					out.print(" />\r\n");
				
			}
			else if(tagType.equalsIgnoreCase("newLocationServer"))
			{
				out.print("<div class=\"margintop3\">\r\n"
						+"<span class=\"mediumtext\">" + label + "</span>\r\n");
				
            	out.print("<span class=\"marginleft1\">\r\n");

				// newLocationServer keeps its starting value in nssNewLocationName rather than in
				// nssServerName.
				out.print("<input type=\"hidden\" name=\"nssNewLocationName\" id=\"nssNewLocationName\" ");
				if (value != null && value.length() > 0) {
					out.print(" value=\"" + escapeAttr(value) + "\" />\r\n");
				} else
					out.print(" />\r\n");
				
            	out.print("</span>\r\n");
			}
		    
			
            out.print("<span class=\"marginleft1\">\r\n");
			out.print("<input type=\"text\" name=\"objectName\" id=\"objectName\" ");
			if(onChange != null && !onChange.equals(""))
			{
				out.print("onChange=\"" + onChange + "\"");
			}
			if (value != null && value.length() > 0) {
				out.print(" value=\"" + escapeAttr(value) + "\"");
			}
			out.print(" size=\"42\" style=\"width:264\" border=\"0\" hspace=\"4\" />\r\n");
			out.print("</span>\r\n");

			// Pass the Object Selector settings through the request.
			stuffEvaluatedValueInRequest("typeFilter", "OS.TypeFilter", typeFilter);
			stuffEvaluatedValueInRequest("control", "OS.Control", control);
			stuffEvaluatedValueInRequest("history", "OS.History", history);
			stuffEvaluatedValueInRequest("initialContext", "OS.InitialContext", initialContext);
			stuffEvaluatedValueInRequest("mode", "OS.Mode", mode);
			stuffEvaluatedValueInRequest("multiSelect", "OS.MultiSelect", multiSelect);
			stuffEvaluatedValueInRequest("windowed", "OS.Windowed", windowed);
			
			// Utils builds the include path for "dev/OS_inc.jsp" from the request.
			String truePath = (new Utils((HttpServletRequest)pageContext.getRequest())).getPath("dev/OS_inc.jsp");
			
			pageContext.include(truePath);
			
			out.print("</div>\r\n");

			out.print("<!--end of nss os code -->\r\n");
		}
		catch(IOException e) {
			throw new JspException(e.getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new JspTagException(getClass().getName() + ": " + e.getMessage());
		}
		
		return SKIP_BODY;
		
	}
	
	public int doEndTag()
	{
		return EVAL_PAGE;
	}

}
