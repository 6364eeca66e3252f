/*
 * Builds menu entries into a List kept in the request attribute "nss.menuItems", letting tags
 * nest. Each opening tag saves the enclosing list and installs an empty one for its body. The
 * closing tag then adds either a submenu made from the collected children or a single item to the
 * saved list, and puts that list back. An enclosing tag must have set the attribute first.
 */
package com.novell.nss.gadgets.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.Menu;
import com.novell.emframe.tags.iManStringTag;
import com.novell.nss.nssGadgetLib.NSSMenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class nssMenuItemTag extends BodyTagSupport {
	
	private static final long serialVersionUID = -3356879808359171932L;
	public static final String MENU_ITEMS_KEY = "fw.menuItems";
	String textKey = null;
	String id = null;
	List parentMenuItems = null;
	String selectedItem = null;
	
	public void setTextKey(String textKey) { this.textKey = textKey; }
	public void setId(String id) { this.id = id; }
	public String getSelectedItem() {return selectedItem;}
	public void setSelectedItem(String selectedItem) {this.selectedItem = selectedItem;}
	
	public int doStartTag() throws JspException { // this is called at the opening tag
		
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Saved in a field so doEndTag can append to it after the nested body has replaced the
		// attribute.
		parentMenuItems = (List) request.getAttribute("nss.menuItems");
		D.assrt(parentMenuItems!=null, "nss:menuItem must be called from within a iman:dataTable or iman:menubar");
		
		// Nested menu item tags in the body append to this fresh list rather than to the parent.
		request.setAttribute("nss.menuItems", new ArrayList());
		return EVAL_BODY_BUFFERED;
	}
	
	public int doEndTag() throws JspException  { // this is called at the closing tag in all case

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Holds whatever items nested tags added during the body; an empty list means this tag is
		// a leaf.
		List<NSSMenuItem> menuItems = (List<NSSMenuItem>) request.getAttribute("nss.menuItems");	
		// get the values from the object properties or context values
		String textKeyValue = 
			(String) ExpressionEvaluatorManager.evaluate(
					"textKey", textKey, String.class, this, pageContext);

		String idValue =
			(String) ExpressionEvaluatorManager.evaluate("id", id, String.class, this, pageContext);
		// Defaults to the empty string so the expression evaluation below receives a non-null
		// expression.
		if(selectedItem==null){
			selectedItem="";
		}
		String selectedValue =
			(String) ExpressionEvaluatorManager.evaluate("selectedItem", selectedItem, Object.class, this, pageContext);
		if(menuItems != null && menuItems.size()>0 ){
			String text = iManStringTag.findResource(pageContext, textKeyValue);
			// Create the Menu with sub menu items
			Menu submenu = new Menu(text, idValue);
			// Add sub menu items
			for ( NSSMenuItem mi : menuItems ) {
				// Null children are skipped, and each remaining child is copied into a new
				// NSSMenuItem.
				if (mi != null) {
					submenu.add(new NSSMenuItem(mi.getText(), mi.getId(), mi.getSelected()));
				}
			}
			// add the sub menu to the parent menu 
			parentMenuItems.add(submenu);
		} else {
			// Add just the single menu item
			String text = iManStringTag.findResource(pageContext, textKeyValue);
			String selectedVal="false";
			if(selectedValue!=null){
				// Selection compares against the resolved display text, not the ID. For example,
				// selectedItem "Volumes" marks the item whose resource text is "Volumes".
				if(selectedValue.equals(text)){
					selectedVal="true";
				}
			}
			NSSMenuItem menuItem = new NSSMenuItem(text, idValue, selectedVal);
			parentMenuItems.add(menuItem);
		}
		// Restores the enclosing list so sibling tags and the outer tag keep adding to it.
		request.setAttribute("nss.menuItems", parentMenuItems);
		
		return EVAL_PAGE;
	}
}
