/*
 * Renders a JSP custom tag as a scrolling HTML table whose rows are drawn by the supplied table
 * cells, plus client script that reads the chosen radio row or enables and disables the table.
 * doAfterBody evaluates the EL attributes inherited from iManDataTableTag and hands everything to
 * the static outputNSSRadioTable, which writes to the enclosing page output. That method writes,
 * in order, the optional script functions, a titled outer table, a sortable header row, one row
 * per data row or an empty-table message, and a script array named after the id holding every cell
 * value. The generated getRadioSelectedRow reads that array, so both must be emitted with the same
 * id.
 */
package com.novell.nss.gadgets.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.TableColumnHeader;
import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManStringTag;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * This tabular view displays data in rows and columns. Each row is to have a radio button in the
 * first column of a table.
 * 
 * @param form The name of the form the table is in. This is required in order to do some of the
 *            Javascript processing.
 * @param id The unique identifier for this table. This value is also used when generating
 *            the Javascript data array for the table.
 * @param titleKey The resource key of the text that is to be used to describe the table. This may
 *            optionally be set.
 * @param width The width of the table. If this attribute is not set the table width will be 100%.
 * @param height The maximum height of the scrolling table area. If this attribute is not set the
 *            table height will be 276px.
 * 
 */
public class nssRadioTableTag extends iManDataTableTag {

	private static final long serialVersionUID = 820959091634689238L;

	/**
	 * Form name spliced into the generated script as document.forms["..."], so it must match the
	 * enclosing form for row selection to work.
	 */
	String form = "";
	String width = "";
	String height = "";
	/**
	 * CSS class put on the outer div; an empty or null value leaves the div without a class
	 * attribute.
	 */
	String indentClass = "";
	/**
	 * Only the value "false", in any case, suppresses the script functions; empty, null or any
	 * other text keeps them.
	 */
	String includeJS = "";
	String titleClassName = "";

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}
	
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
	
	public String getIndentClass() {
		return indentClass;
	}

	public void setIndentClass(String indentClass) {
		this.indentClass = indentClass;
	}
	
	public String getIncludeJS() {
		return includeJS;
	}

	public void setIncludeJS(String includeJS) {
		this.includeJS = includeJS;
	}

	public String getTitleClassName() {
		return titleClassName;
	}

	public void setTitleClassName(String titleClassName) {
		this.titleClassName = titleClassName;
	}

	
	public int doStartTag() throws JspException {
		return super.doStartTag();
	}

	/**
	 * Runs once after the body, evaluates the EL-bound attributes against the page context and
	 * writes the whole table, so nothing is emitted before the body is processed.
	 */
	public int doAfterBody() throws JspException {
		try {
			// Evaluate the EL expressions.
			TableCell[][] tableData = (TableCell[][]) ExpressionEvaluatorManager
					.evaluate("tableData", getTableData(), Object.class, this,
							pageContext);

			// Headers come from the parent's list and are copied into an array because
			// outputNSSRadioTable indexes them by column number and uses their count for colspans.
			List colHeadersList = getColumnHeadersList();
			TableColumnHeader[] colHeaders = (TableColumnHeader[]) colHeadersList
					.toArray(new TableColumnHeader[colHeadersList.size()]);
			String sortHandler = (String) ExpressionEvaluatorManager.evaluate(
					"sortHandler", getSortHandler(), String.class, this,
					pageContext);
			String sortedColumn = (String) ExpressionEvaluatorManager.evaluate(
					"sortedColumn", getSortedColumn(), String.class, this,
					pageContext);
			String sortedDirection = (String) ExpressionEvaluatorManager.evaluate(
					"sortedDirection", getSortedDirection(), String.class, this,
					pageContext);
	
			// Writes to the enclosing writer rather than the body content, so the table lands
			// directly in the page output.
			PrintWriter writer = new PrintWriter(getPreviousOut());

			// Now output the radio table to the page
			String titleText = getTitleKey();
			// The title is passed as a resource key; outputNSSRadioTable resolves it to display
			// text and omits the title row when the key is null.
			outputNSSRadioTable(id, titleText, colHeaders, tableData, form, sortHandler, sortedColumn, sortedDirection, width, height, indentClass, includeJS, titleClassName, pageContext, writer);
		} catch (Throwable t) {
			// Any failure, including a non-numeric sortedColumn, is logged and rethrown as a
			// JspTagException carrying only the class name and the original message.
			D.log(t);
			throw new JspTagException(getClass().getName() + ": "
					+ t.getMessage());
		}

		// SKIP_BODY keeps the body from being evaluated again, so the table is written only once.
		return SKIP_BODY;
	}

	/**
	 * Escapes a cell value for use inside a double-quoted script literal; a null value becomes the
	 * text "null" through String.valueOf.
	 */
	private static String escapeJavaScriptString(Object value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029')
					{
						String hex = Integer.toHexString(c);
						sb.append("\\u");
						for (int p = hex.length(); p < 4; p++)
						{
							sb.append('0');
						}
						sb.append(hex);
					}
					else
					{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Emits client functions that address radio inputs named "radio_" plus the id within the named
	 * form, and read the idData array written at the end of outputNSSRadioTable.
	 */
	private static void buildJavaScriptFunctions(PrintWriter writer, String id, String tagFormName, TableCell[][] tableData)
	{
		writer.println("");
		writer.println("");
		writer.println("\t\t<!-- Background colors  - These should match the ones defined in iManager's SimpleTableView.js -->");
		writer.println("\t\tvar COLOR_SEL = \"#f1f1c4\"; // f0f0f0");
		writer.println("\t\tvar COLOR_NORMAL = \"#ffffff\";");
		writer.println("\t\tvar TEXT_NORMAL = \"#000000\";");
		writer.println("\t\tvar TEXT_HILITE = \"#000000\";");
		writer.println("");
		writer.println("");
		writer.println("\t\t// Use this function to get the selected row number in a table.");
		writer.println("\t\tfunction getRadioSelectedRowNumber()");
		writer.println("\t\t{");
		writer.println("\t\t\tvar i=0;");
		writer.println("\t\t\tvar cb;");
		writer.println("\t\t\tvar rowSelected;");
		
		// The server-side row count is baked into the script, so the functions only match the rows
		// rendered on this request; null data yields 0 and the loop never runs, returning -1.
		int tableDataRows = (tableData != null) ? tableData.length : 0;
		writer.println("\t\t\tvar numItems = "+ tableDataRows +";");
		writer.println("\t\t\tvar selNum = -1;");
		
		String checkboxId = "radio_"+ id;
		writer.println("");
		// With exactly one row the script returns 0 without checking the button, because a single
		// radio input is not reached as an indexed collection in the form.
		writer.println("\t\t\tif (numItems != 1)");
		writer.println("\t\t\t{");
		writer.println("\t\t\t\twhile(i < numItems)");
		writer.println("\t\t\t\t{");
		writer.println("\t\t\t\t\trowSelected = (document.forms[\"" + tagFormName + "\"]." + checkboxId + "[i]).checked ? true : false;");
		writer.println("\t\t\t\t\tif (rowSelected)");
		writer.println("\t\t\t\t\t{");
		writer.println("\t\t\t\t\t\t<!-- Found the selected radio button. -->");
		writer.println("\t\t\t\t\t\tselNum = i;");
		writer.println("\t\t\t\t\t\tbreak;");
		writer.println("\t\t\t\t\t}");
		writer.println("");
		writer.println("\t\t\t\ti++;");
		writer.println("\t\t\t\t}");
		writer.println("\t\t\t}");
		writer.println("\t\t\telse");
		writer.println("\t\t\t{");
		writer.println("\t\t\t\tselNum = 0;");
		writer.println("\t\t\t}");
		writer.println("");
		writer.println("\t\t\treturn selNum;");
		writer.println("\t\t}");
		writer.println("");
		writer.println("");
		writer.println("\t\t// Use this function to get the selected item in a table.");
		writer.println("\t\tfunction getRadioSelectedRow()");
		writer.println("\t\t{");
		writer.println("\t\t\tvar list = new Array();");
		writer.println("\t\t\tvar selNum = getRadioSelectedRowNumber();");
		writer.println("\t\t\tif (selNum != -1)");
		writer.println("\t\t\t{");
		writer.println("\t\t\t\t<!-- Found the selected radio button, put it in the array list then we are done. -->");
		// Returns the value at index 1 of the selected row in the data array, the second cell's
		// value, wrapped in a one-element array, or an empty array when nothing is selected.
		String dataArrayName = id +"Data";
		writer.println("\t\t\t\t\tlist[list.length] = " + dataArrayName + "[selNum][1];");
		writer.println("\t\t\t}");
		writer.println("");
		writer.println("\t\t\treturn list;");
		writer.println("\t\t}");
		writer.println("");
		writer.println("");
		writer.println("");
		writer.println("");
		
		writer.println("\t\t<!-- This function is used to enable or disable the table. -->");
		writer.println("\t\t<!-- tableId\t\t- The name of the table. This should match the nss:dataTable \"id\" value that was defined. -->");
		writer.println("\t\t<!-- disabled\t\t- This will determine if the table is enabled or disabled. Valid entries are true and false. -->");
		// Walks elements with ids cb_<tableId>_0_<i> from i = 0 and stops at the first missing
		// one, so a gap in numbering leaves later rows untouched.
		writer.println("\t\tfunction enableNSSRadioTable(tableId, disabled)");
		writer.println("\t\t{");
		writer.println("\t\t\tvar i=0;");
		writer.println("\t\t\tvar cb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
		writer.println("");
		writer.println("\t\t\twhile(cb)");
		writer.println("\t\t\t{");
		writer.println("\t\t\t\tcb.disabled = disabled;");
		writer.println("\t\t\t\ti++;");
		writer.println("\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
		writer.println("\t\t\t}");
		writer.println("\t\t}");
		writer.println("");
		writer.println("");
	}

	/**
	 * The title row, the body cell and the empty message span the header count plus two columns,
	 * so three headers give colspan 5. Every row of tableData must hold at least one non-null
	 * cell, since the last cell is read directly and an empty row throws.
	 */
	public static void outputNSSRadioTable(String id, String titleKey, 
			TableColumnHeader[] colHeaders, TableCell[][] tableData, String tagFormName, String sortHandler, String sortedColumn, String sortedDirection, String width, String height, String indentClass, String includeJS, String titleClassName, 
			PageContext pageContext, PrintWriter writer
			)
	{
		writer.println("");
		writer.println("");
		writer.println("");
		writer.println("<!-- START - nssRadioTableTag code -->");
		writer.println("");
		
		TaskContext taskContext = eMFrameFactory
				.getTaskContext((HttpServletRequest) pageContext.getRequest());
		String imagePath = (String) pageContext
				.findAttribute("ModulesPath");
		
		// Only null, empty, "Ascending" or "Descending" in any case pass the assertion.
		D.assrt(sortedDirection == null || sortedDirection.equals("") || sortedDirection.equalsIgnoreCase("Descending") || sortedDirection.equalsIgnoreCase("Ascending"),
				"nss:radioTable - invalid value for sortedDirection attribute.  Must be Descending or Ascending.  Value = " + sortedDirection);

		int sortedColumnNum = -1;
		if (sortedColumn != null && !sortedColumn.equals(""))
		{
			try
			{
				// A non-numeric value propagates NumberFormatException after logging; an empty or
				// null value leaves -1, which matches no column, so every header then offers
				// Ascending.
				sortedColumnNum = Integer.parseInt(sortedColumn);
			} catch (NumberFormatException e)
			{
				D.log(e);
				throw e;
			}
		}

		// Number of columns spanned by the title and the table body
		int numColumns = colHeaders.length + 2;
		
		// Determine if the Javascript functions should be created
		boolean createJS = true;
		if ((includeJS != null) && (includeJS.equalsIgnoreCase("false")))
		{
			createJS = false;
		}
	
		// The functions are written before the table, but getRadioSelectedRow only works after the
		// trailing data array has loaded.
		if (createJS == true)
		{
			writer.println("	<script language=\"JavaScript\">");	
			buildJavaScriptFunctions(writer, id, tagFormName, tableData);
			writer.println("	</script >");
			writer.println("");
			writer.println("");
		}
		
		//  Calculate the width  
		String widthAttr = (width != null && width.length() > 0) ? width : "100%";

		//  Calculate the height  
		String heightAttr = (height != null && height.length() > 0) ? height : "276px";

		// Null table data is treated as zero rows, which selects the empty-table message below.
		int rows = tableData != null ? tableData.length : 0;

		writer.print("<div ");
		if( (indentClass != null) && (indentClass.length() >0) )
		{
			writer.print("class=\""+indentClass+"\" ");
		}
		// Width goes on both the div and the outer table, defaulting to 100%; the height default
		// of 276px becomes the max-height of the scrolling div.
		writer.println("id=\"packagetable"+ id + "\" width=\"" + widthAttr + "\"  style=\"padding-top:20px\" >");
		
		writer.println("\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"" + widthAttr + "\">");
		
		// The title row class falls back to tablehead1 when titleClassName is null or empty.
		if (titleKey != null) {
			String titleText = iManStringTag.findResource(pageContext,
					titleKey);
			
			writer.print("\t\t<tr");
			if( (titleClassName != null) && (titleClassName.length() >0) )
			{
				writer.print(" class=\""+titleClassName+"\" ");
			}
			else
			{
				writer.print(" class=\"tablehead1\" ");
			}
			writer.print(" >");

		
			writer.println("			<td colspan=\"" + numColumns
					+ "\">"
					+ titleText
					+ "</td>");
			writer.println("		</tr>");
		}

		writer.println("		<tr>");
		writer.println("			<td colspan=\"" + numColumns
				+ "\">");

		writer.println("				<div style=\"max-height:" + heightAttr
				+ "; overflow:auto\">");

		writer.println("					<table cellpadding='2' cellspacing='0' width=\"100%\">");

		// With no headers the header row is skipped entirely, though the data rows are still
		// written.
		if (colHeaders.length > 0) {
			writer.println("						<tr class=\"tablecolumnhead1link\" style=\"font-weight: normal\" >");

			// The sort link on the currently sorted column requests the
			// opposite of the current sort direction
			for (int headerCol = 0; headerCol < colHeaders.length; headerCol++) {
				writer
						.println("							<td align=\"center\" style=\"padding-right: 50px\"  nowrap>");

				// This needs to be done for all columns
				if (rows == 0) {
					// Pads each header with spaces when there are no rows, keeping the header row
					// from collapsing.
					writer
							.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

				}

				String direction = null;

				// Only the currently sorted column flips: with sortedColumn "1" and Ascending,
				// header 1 links to Descending and all others to Ascending.
				if (headerCol == sortedColumnNum && sortedDirection != null
						&& sortedDirection.equalsIgnoreCase("Ascending")) {
					direction = "Descending";
				} else {
					direction = "Ascending";
				}

				writer.print("&nbsp;"
						+ eMFrameUtils.toDisplay(colHeaders[headerCol]
								.getText()) + "&nbsp;");

				boolean sortColumn = (sortHandler != null
						&& sortHandler.length() > 0
						&& colHeaders[headerCol].getText() != null
						&& colHeaders[headerCol].getText().length() > 0 && colHeaders[headerCol]
						.isSortable()) ? true
						: false;
				// The sort link and arrow appear on a column only if it has header text, is
				// sortable and a handler is set.
				if (sortColumn) 
				{
					// The handler is called as handler(id, column, direction, window.tableData)
					// and returns false so the href is not followed.
					writer.print("<a href=\"#\" onClick=\"" + sortHandler
							+ "('" + id + "', '" + headerCol + "', '"
							+ direction + "',window.tableData); return false\">");
					
					writer.print("<img style=\"height: 8px; width: 8px\" src=\""
							+ imagePath
							+ "/dev/images/menu_down_arrow.gif\" alt=\"\" align=\"absmiddle\" border=\"0\"/>");

					writer.print("</a>");
				}

				writer.println("</td>");
			}
	
			writer.println("						</tr>");
		}

		// Each row gets id table_row_<id>_<row> so client code can find it by index.
		for (int row = 0; row < rows; row++) 
		{
			writer.println("						<tr id=\"table_row_" + id + "_"
					+ row + "\" >");

			// Table cells
			int col;
			// All cells but the last render themselves with a context carrying the table id,
			// column and row; the loop leaves col on the last index for the step below.
			for (col = 0; col < (tableData[row].length - 1); col++) 
			{
				TableCellContext context = new TableCellContext(id, "", "",
						col, row);
				tableData[row][col].render(writer, context);
			}

			// Format the last column to fill remaining space
			if (tableData[row][col] instanceof com.novell.emframe.dev.dataTable.TextTableCell) {
				// A text cell in the last column is written directly with colspan 2, taking up the
				// extra column the table spans.
				writer
						.println("							<td class=\"myDataCell\" colspan='2' nowrap><nobr><label>&nbsp;"
								+ eMFrameUtils
										.toDisplay(((TextTableCell) tableData[row][col])
												.getText()) + "&nbsp;</label></nobr></td>");
			}

			else {
				// Any other last cell renders itself and is followed by a full-width blank cell,
				// filling the same extra column.
				TableCellContext context = new TableCellContext(id, "", "",
						col, row);
				tableData[row][col].render(writer, context);
				writer
						.println("							<td width=\"100%\">&nbsp;</td>");
			}

			writer.println("						</tr>");
		}

		 // Print message if zero items in table
        if (rows == 0) 
        {
     		// The localized no-items text from FwResources spans all columns and is framed by
     		// blank spacer rows.
     		writer.println("						<tr><td> </td></tr>");
     		writer.println("						<tr>");
     		writer.println("							<td colspan='"+ numColumns +"' align='left'>");
     		writer.println("								<span style='font-style:italic'>");
     		writer.println("									<label>");
     		writer.println("										&nbsp;&nbsp;&nbsp;" + eMFrameUtils.getLocalizedString(
							"FwResources", "SimpleTableView.noItems",
							taskContext));
     		writer.println("									</label>");
       		writer.println("								</span>");
       		writer.println("							</td>");
       		writer.println("						</tr>");
     		writer.println("						<tr><td> </td></tr>");
        }

		writer.println("					</table>");

		writer.println("				</div>");
		writer.println("			</td>");
		writer.println("		</tr>");
		writer.println("	</table>");
		writer.println("</div>");
		
		writer.println("<script>");
		// Declares the array <id>Data that getRadioSelectedRow reads; with zero rows it is empty.
		writer.println("var " + id + "Data = [");
		
		for (int row = 0; row < rows; row++) 
		{
			writer.print("[");
			for (int col = 0; col < tableData[row].length; col++) 
			{
				// Each cell value is quoted and escaped, so two rows of two cells produce
				// [["a","b"], ["c","d"]].
				writer.print("\""+escapeJavaScriptString(tableData[row][col].getValue()) + "\"");
				writer.print((col+1 < tableData[row].length) ? "," : "");
				
			}
			// Commas go only between rows and between cells, so the literal has no trailing comma.
			writer.println((row+1 < rows) ? "]," : "]");
		}
		writer.println("];");
		writer.println("</script>");
		

		writer.println("");
		writer.println("<!-- END - nssRadioTableTag code -->");
	}
}
