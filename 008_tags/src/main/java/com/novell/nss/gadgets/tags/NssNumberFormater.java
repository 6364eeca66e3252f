package com.novell.nss.gadgets.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class NssNumberFormater extends TagSupport{

	/**
	 * NssNumberFormater to trim a decimal to a set number of decimal points
	 */
	private static final long serialVersionUID = 7686187523549016620L;
	private static final String ZEROS = "00000000";
	
	private Object value=0;
	private int precision;
	
	public NssNumberFormater() {
		precision = 2; // Max Number of places after the decimal
	}
	public Object getValue(){
		return value;
	}
	public void setValue(Object value){
		this.value=value;
	}
	public int getPrecision(){
		return precision;
	}
	public void setPrecision(int precision){
		this.precision = precision;
	}
	
	/**
	 * Prints the page attribute named by value, truncated (not rounded) to precision decimals. For
	 * example, "3.14159" with precision 2 prints "3.14", and "5" prints "5.00".
	 */
	public int doStartTag() throws JspException {
		
		JspWriter out = pageContext.getOut();
		
		/* value holds the name of a page attribute; look up the actual value in the pageContext */
		value = pageContext.getAttribute((String)value);
		try {
			//append Zeros so we know it has enough to trim no matter what
			StringBuffer dollarValue = new StringBuffer((String) value);
			int decPlacement = dollarValue.indexOf(".");
			if(decPlacement>-1){
				dollarValue.append(ZEROS);
			}
			else{
				dollarValue.append("."+ZEROS);
				decPlacement = dollarValue.indexOf(".");
			}
			/* Construct response by trimming to the precision after the decPlacement in the String */
			String formatedValue = dollarValue.substring(0,decPlacement+precision+1);
			out.print(formatedValue);
		} catch (IOException e) {
			throw new JspException("IO Exception has occured");
		}
		return SKIP_BODY;
	}
}
