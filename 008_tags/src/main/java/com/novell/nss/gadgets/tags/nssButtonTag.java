package com.novell.nss.gadgets.tags;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.tags.iManStringTag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class nssButtonTag extends TagSupport{

	private static final long serialVersionUID = -3308738687310535797L;

	String name = "";
	String key = "";
	String onClick = "";
	String className = "";
	String type = "";
	String altText = "";
	String disabled = "";
	String imanButton = "";
	String moduleID;
	public final static String DISABLED = "Disabled";

	/**
	 * @return String altText
	 */
	public String getAltText() {
		return altText;
	}
	/**
	 * Set altText for the button
	 * @param altText the altText to set
	 */
	public void setAltText(String altText) {
		this.altText = altText;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * Set name for the button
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
	 * Set key for the button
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
	 * Set onClick for the button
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
	 * Set type for the button
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the disabled
	 */
	public String getDisabled() {
		return disabled;
	}
	/**
	 * Set disabled for the button
	 * @param disabled the disabled to set
	 */
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}
	/**
	 * @return the imanButton
	 */
	public String getImanButton() {
		return imanButton;
	}
	/**
	 * Set imanButton for the button
	 * @param imanButton the imanButton to set
	 */
	public void setImanButton(String imanButton) {
		this.imanButton = imanButton;
	}
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * Set className for the button
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return the moduleID
	 */
	public String getModuleID() {
		return moduleID;
	}
	/**
	 * Set moduleID for the button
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

		// Writes an image input when type is "input", otherwise an IMG wrapped in an anchor when
		// onClick is non-empty. type must not be null; its "" default gives the IMG form.
		JspWriter out = pageContext.getOut();
		try{			 
			if(type.equals("input")){
				// In the input form onClick is always written, even when empty, and no anchor is
				// used.
				out.print("<input type=image onClick=\""+onClick+"\"");
			}
			else{
				if( onClick!=null){
					if(!onClick.equals("")){
						out.print("<A href=\"#\" onClick=\""+onClick +"\" >");
					}
				}
				out.print("<IMG ");
			}
			if(className!= null && className.length()>0){
				out.print("class=\""+className+"\" ");
			}
			else {
				// Without a className the margin2 class is used.
				out.print("class=\"margin2\" ");
			}
			if( name!=null){
				if(name.length()>0){
					out.print("name=\""+name+"\" ID=\""+name+"\" ");
				}
			}
			if(disabled!=null){
				if(disabled.length()>0){
					// Any non-empty disabled value, including "false", renders the button
					// disabled.
					out.print("disabled=\"true\" ");
				}
			}
			// get the image resource property value 
			String imgName = iManStringTag.findResource(pageContext, key);
			// The "nss" default is stored back into the field.
			if(moduleID == null || moduleID.length() <1){
				moduleID = "nss";
			}
			// get the current task 
			TaskContext task = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
			// get the image alt text from its resource key
			String altKey = iManStringTag.findResource(pageContext, altText);
			// Buttons flagged imanButton take images from dev/images. When also disabled they use
			// the key with "Disabled" appended, e.g. "save" becomes "saveDisabled".
			if(imanButton!=null && imanButton.length()>0 ) {
				if(disabled!=null){
					if(disabled.length()>0 ) {
						imgName = iManStringTag.findResource(pageContext, key+DISABLED);
					}
				}
				out.print("src=\""+task.getModulesPath()+"/dev/images/"+imgName+"\" alt=\""+altKey+"\" title=\""+altKey+"\" border=\"0\"/>");
			}
			else {
				out.print("src=\""+task.getModulesPath()+"/"+moduleID+"/images/"+imgName+"\" alt=\""+altKey+"\" title=\""+altKey+"\" border=\"0\"/>");
			}
			// Must test the same conditions as the opening anchor, so the A element is closed only
			// when it was opened.
			if(!type.equals("input")){
				if(onClick!=null){
					if(!onClick.equals("")){
						out.print("</A>"); 
					}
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
