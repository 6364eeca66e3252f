package com.novell.nss.gadgets.tags;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nss.nssGadgetLib.NSSLib;
import com.novell.nss.nssGadgetLib.NSSLibSession;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class nssImageTag extends TagSupport{
	private static final long serialVersionUID = 264043440350963003L;
	String name = "";
	String key = "";
	String onClick = "";
	String location = "";
	String type = "";
	String altKey= "";
	String height="";
	String width="";
	String border="";
	String defClass="";
	String moduleID = "";
	String modulePath = null;
	String imanPath = null;
	
	
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getBorder() {
		return border;
	}
	public void setBorder(String border) {
		this.border = border;
	}
	
	
	
	public String getAltKey() {
		return altKey;
	}
	public void setAltKey(String altKey) {
		this.altKey = altKey;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * @return the onClick
	 */
	public String getOnClick() {
		return onClick;
	}
	/**
	 * @param onClick the onClick to set
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}
	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}
	/**
	 * @return the defClass
	 */
	public String getDefClass() {
		return defClass;
	}
	/**
	 * @param defClass the defClass to set
	 */
	public void setDefClass(String defClass) {
		this.defClass = defClass;
	}
	/**
	 * @return the moduleID
	 */
	public String getModuleID() {
		return moduleID;
	}
	/**
	 * @param moduleID the moduleID to set
	 */
	public void setModuleID(String moduleID) {
		this.moduleID = moduleID;
	}
    /*
     * This begins writing out the tag
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
	public int doStartTag() throws JspException {

		// Writes an IMG or image input, optionally wrapped in an anchor. modulePath and imanPath
		// are recomputed on every call, so the fields hold the values from the latest call.
		TaskContext task = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
		JspWriter out = pageContext.getOut();
		String iManPath = task.getModulesPath();
		// if moduleID is set and not empty string build module path else use default nss module to get images
		if(moduleID!=null && !moduleID.equals("")){
			modulePath = iManPath+"/"+moduleID+"/images/";
		}
		else {
			modulePath = iManPath+"/nss/images/";
		}
		imanPath = iManPath+"/dev/images/";
		try{		
			 
			// The anchor opens only for a non-empty onClick. The check at the end must match so
			// the A element stays balanced.
			if(onClick!=null){
				if(!onClick.equals("")){
					out.print("<A href=\"#\" onClick=\""+onClick+"\" >");
				}
			}	
			// type and location must not be null. Their "" defaults select the IMG form and the
			// module image path; location "iman" switches to dev/images.
			if(type.equals("input")){
				out.print("<input type=image ");
			}
			else {
				out.print("<IMG class=\"img_padding\" ");
			}
			if(defClass!=null){
				if(defClass.equalsIgnoreCase("true")){
					out.print("class=\"margin2\" ");
				}
			}
			out.print("align=\"absmiddle\" ");
			if(name!=null){
				out.print("name=\""+name+"\" ");
			}
			NSSLibSession nssLibSession = (NSSLibSession)this.pageContext.getRequest().getAttribute("nssLibSession");
			// key and altKey are resource keys resolved through the NSSLibSession in the request.
			// alt and title get the same text.
			String imgSrc = NSSLib.getString(nssLibSession, key);
			String altTag = NSSLib.getString(nssLibSession, altKey);
			String path = modulePath;
			if(!location.equals("iman")){
				path = modulePath;
			}
			else{
				path = imanPath;
			}
			out.print("src=\""+path+imgSrc+"\" alt=\""+altTag+"\" title=\""+altTag+"\"");
			// height and width are written only when non-empty.
			if(height!=null){
				if(!height.equals("")){
					out.print(" height=\""+height+"\"");
				}
			}
			if(width!=null){
				if(!width.equals("")){
					out.print(" width=\""+width+"\"");
				}
			}
			// Every branch ends the element with "/>", so border is always the last attribute. A
			// blank or null border gives 0.
			if(border!=null){
				if(!border.equals("")){
					out.print(" border=\""+border+"\"/>");
				}
				else{
					out.print(" border=\"0\"/>");
				}
			}
			else{
				out.print(" border=\"0\"/>");
			}
			if(onClick!=null){
				if(!onClick.equals("")){
					out.print("</A>"); 
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new JspException(e.toString());
		}
		return SKIP_BODY;
	}

	public int doEndTag(){
		return 6;
	}
}
