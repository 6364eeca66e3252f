/*
 * Renders the breadcrumb trail stored on the request's NSSLibSession as a div of links to
 * frameservice, one per entry, with a separator between entries. The last list entry is never
 * rendered, and nothing is written unless the list holds at least two entries. Each field from an
 * entry is HTML-escaped by escapeHtml before it goes into the markup.
 */
package com.novell.nss.gadgets.tags;

import com.novell.nss.nssGadgetLib.Breadcrumb;
import com.novell.nss.nssGadgetLib.NSSLibSession;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class nssBreadcrumbTag extends TagSupport{

    private static final long serialVersionUID = 5799669346052588960L;
    
    public nssBreadcrumbTag()
    {
    }

    public int doStartTag() throws JspException
    {
        JspWriter out = pageContext.getOut();
        ArrayList breadcrumbs = null;
        try
        {
        	// The request must already carry an NSSLibSession under "nssLibSession"; a missing
        	// attribute leaves nssLibSession null before getBreadcrumbs is called.
        	NSSLibSession nssLibSession = (NSSLibSession)this.pageContext.getRequest().getAttribute("nssLibSession");
            breadcrumbs = nssLibSession.getBreadcrumbs();
            if(breadcrumbs != null && breadcrumbs.size() > 1)
            {        
	            String breadcrumbtag = "\r\n";
	            breadcrumbtag = breadcrumbtag + "<!-- "+"nss Breadcrumb code -->\r\n";
	            breadcrumbtag = breadcrumbtag + "\t\t<div class=\"breadcrumb\">";
	            out.print(breadcrumbtag);  
	            breadcrumbtag = null;
	            // The loop stops before the final entry. For example, with 4 entries, indices 0, 1
	            // and 2 are written.
	            for(int i=0;i<breadcrumbs.size()-1;i++)
	            {
	            	Breadcrumb breadcrumb = (Breadcrumb)breadcrumbs.get(i);
	            	// Null entries are skipped entirely, so they produce neither a link nor a
	            	// separator.
	            	if(breadcrumb != null)
	            	{
		            	String displayName = escapeHtml(breadcrumb.getDisplayName());
		            	String link = escapeHtml(breadcrumb.getLink());
		            	String instanceId = escapeHtml(breadcrumb.getInstanceID());
		            	// Only entries before the second-to-last get a trailing separator. With 4
		            	// entries, 0 and 1 are followed by the separator and 2 closes the trail
		            	// without one.
		            	if(i < breadcrumbs.size()-2)
		            	{	            		
		            		// The href is built by appending the link string directly after the
		            		// escaped instance ID.
		            		out.print("\t\t\t<a style=\"text-decoration: none\" href=\"frameservice?taskId="+instanceId+link+"\" >\r\n");
		            		out.print("\t\t\t\t"+displayName+"\r\n");
		            		out.print("\t\t\t</a>\r\n");
		            		out.print("\t\t\t&nbsp;&gt;&nbsp;\r\n");
		            		out.print("\r\n");
		            	}
		            	else
		            	{
		            		out.print("\t\t\t<a style=\"text-decoration: none\" href=\"frameservice?taskId="+instanceId+link+"\" >\r\n");
		            		out.print("\t\t\t"+displayName+"\r\n");
		            		out.print("\t\t\t</a>\r\n");
		            	}            	
	            	}
	            }
	            breadcrumbs = null;
	            out.print("\t\t</div>");
	            out.print("\r\n<!-- end of nss Breadcrumb code -->\r\n");
            }
        }
        catch(IOException e)
        {
        	e.printStackTrace();
        	throw new JspException(e.toString());
        }
        return SKIP_BODY;        
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes with entity
     * references and copies every other character unchanged; a null input returns null.
     */
    private static String escapeHtml(String s)
    {
        if(s == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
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

    //**************************************************************************************************
    // doEndTag() - continue evaluating the page
    //**************************************************************************************************
    public int doEndTag()
    {
        // 6 is the value of the Tag.EVAL_PAGE constant.
        return 6;
    }
}
