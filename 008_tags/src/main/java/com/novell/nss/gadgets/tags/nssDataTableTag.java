/*
 * Renders a JSP data table as HTML plus the JavaScript that supports row selection, sort links, a
 * menu bar and a client-side copy of the cell values. doStartTag stores an empty menu item list on
 * the request under "nss.menuItems". doAfterBody reads that list back, evaluates the expression
 * attributes and passes everything to the static outputNSSTable, which writes the markup to the
 * enclosing writer. The generated JavaScript finds rows and checkboxes by element ids built from
 * the table id and row index, so the id patterns written by outputNSSTable and those searched in
 * buildJavaScriptFunctions must stay in step. The static outputNSSTable methods can also be called
 * directly with a page context and a writer.
 */
package com.novell.nss.gadgets.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.Menu;
import com.novell.emframe.fw.MenuItem;
import com.novell.emframe.fw.TableColumnHeader;
import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.nss.nssGadgetLib.NSSMenuItem;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Adds string attributes to the inherited table tag. Each value is stored raw and only becomes a
 * flag inside outputNSSTable, through case-insensitive comparisons with "true", "false" and "".
 */
public class nssDataTableTag extends iManDataTableTag {
    /**
     * Every attribute field defaults to "" rather than null, and that changes the flags. An unset
     * hasMenuItems or selectAll counts as enabled, an unset includeJS still emits the script, and
     * an unset useInReport or emptyTable stays off. A direct caller of outputNSSTable that passes
     * null gets menus and the select-all box turned off instead.
     */
    String titleValue = "";
    String rowCheckBox = "";
    /**
     * Sets the width of both the outer div and the outer table; ignored in report layout, which
     * always uses 100%.
     */
    String width = "";
    /**
     * Becomes the CSS max-height of the scrolling container, or 276px when empty; only used
     * outside report layout.
     */
    String height = "";
    String indentClass = "";
    String hasMenuItems = "";
    String selectAll = "";
    String includeJS = "";
    /**
     * Turns on report layout: no menu bar, no checkboxes, full width and no scrolling container.
     */
    String useInReport = "";
    String moduleID = "";
    /**
     * Only "true", ignoring case, marks the table empty, which hides every checkbox, the item
     * count and the no-items message.
     */
    String emptyTable = "";
    
	private static final long serialVersionUID = -1622028441158983989L;


	public String getHasMenuItems() {
        return hasMenuItems;
    }

    public void setHasMenuItems(String hasMenuItems) {
        this.hasMenuItems = hasMenuItems;
    }

    public String getRowCheckBox() {
        return rowCheckBox;
    }

    public void setRowCheckBox(String rowCheckBox) {
        this.rowCheckBox = rowCheckBox;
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

    public String getSelectAll() {
        return selectAll;
    }

    public void setSelectAll(String selectAll) {
        this.selectAll = selectAll;
    }

    public String getIncludeJS() {
        return includeJS;
    }

    public void setIncludeJS(String includeJS) {
        this.includeJS = includeJS;
    }

    public String getUseInReport() {
        return useInReport;
    }

    public void setUseInReport(String useInReport) {
        this.useInReport = useInReport;
    }
    
    public String getModuleID() {
      return moduleID;
    }

    public void setModuleID(String moduleID) {
      this.moduleID = moduleID;
    }

    public String getemptyTable() {
        return emptyTable;
    }

    public void setemptyTable(String emptyTable) {
        this.emptyTable = emptyTable;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public int doStartTag () throws JspException {

		
		// Runs the inherited start logic first and returns its result unchanged, so the parent
		// still decides how the body is handled.
		int startTagResult = super.doStartTag();
		
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		// A fresh list is stored on every start, so items from an earlier table in the same
		// request are not carried over; doAfterBody turns whatever the list holds at that point
		// into the menu bar.
		List menuItemList = new ArrayList();
		request.setAttribute("nss.menuItems", menuItemList);	
		
		return startTagResult;
		
	}
	
	


    /**
     * Rendering happens here, after the body, so the list stored in doStartTag holds whatever was
     * added to it while the body ran.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public int doAfterBody() throws JspException {

        
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        try {
            
            
            
            
            // The tableData attribute is evaluated as an expression and must yield a
            // TableCell[][]; any other type fails the cast and ends in the catch below as a
            // JspTagException.
            TableCell[][] tableData = (TableCell[][])ExpressionEvaluatorManager.evaluate("tableData", getTableData(), Object.class, this,
                                                                       pageContext);
            
            // Reads back the list created in doStartTag; every entry must be a MenuItem or toArray
            // throws an ArrayStoreException.
            List menuItemList = (List) request.getAttribute("nss.menuItems");
            MenuItem[] menuItems = (MenuItem[]) menuItemList.toArray(new MenuItem[menuItemList.size()]);
            
            
            // Headers come from the inherited tag and must all be TableColumnHeader objects, for
            // the same reason.
            List columnHeadeList = getColumnHeadersList();
     
     
            TableColumnHeader[] colHeaders = (TableColumnHeader[])columnHeadeList.toArray(new TableColumnHeader[columnHeadeList.size()]);
            
            
            // Each handler and sort attribute is evaluated to a String before it is written into
            // the markup; sortedColumn stays a string here and is parsed to an int only inside
            // outputNSSTable.
            String sortHandler = (String)ExpressionEvaluatorManager.evaluate("sortHandler", this.
                                                                          getSortHandler(), String.
                                                                          class,
                                                                          this, pageContext);
            String sortedColumn = (String)ExpressionEvaluatorManager.
                                  evaluate("sortedColumn", this.
                                           getSortedColumn(),
                                           String.class,
                                           this, pageContext);
            String linkActionHandler = (String)ExpressionEvaluatorManager.
                                       evaluate("linkActionHandler", this.
                                                getLinkActionHandler(),
                                                String.class,
                                                this, pageContext);
            String menuActionHandler = (String)ExpressionEvaluatorManager.
                                       evaluate("menuActionHandler", this.
                                                getMenuActionHandler(),
                                                String.class, this,
                                                pageContext);
            String sortedDirection = (String)ExpressionEvaluatorManager.
                                     evaluate("sortedDirection",
                                              this.
                                              getSortedDirection(),
                                              String.class, this,
                                              pageContext);
            // Output goes to the writer that was current before the body was buffered, and the
            // body content itself is never written, so only the generated table reaches the page.
            PrintWriter out = new PrintWriter(getPreviousOut());
     
     
     
            String titleKey = getTitleKey();
            // This local shadows the field. The check reads the field, while evaluation runs on
            // the copy from the getter, so only a non-empty attribute is evaluated and an empty
            // one passes through as "".
            String titleValue = getTitleValue();
            if (null != this.titleValue && this.titleValue.length() > 0)
                titleValue = (String) ExpressionEvaluatorManager.evaluate("titleValue", titleValue, String.class, this, pageContext);
            
            
            
     
            // id is the tag's inherited id attribute. It prefixes every generated element id and
            // JavaScript variable name, so two tables on one page need different ids.
            outputNSSTable(id, titleKey, titleValue, menuItems, colHeaders, tableData, 
                           linkActionHandler, menuActionHandler,
                           sortHandler, sortedColumn, sortedDirection, 
                           hasMenuItems, selectAll, rowCheckBox, width, height, indentClass, includeJS, useInReport, moduleID, emptyTable,
                           pageContext, out);
            
            
            
            
            // The table is rendered exactly once; SKIP_BODY stops any further body pass.
            return SKIP_BODY;
            
        } catch (Throwable e) {
            
            // Every failure is logged and rethrown as a JspTagException holding the class name and
            // the original message. This covers runtime errors from the static renderer and a
            // non-numeric sortedColumn.
            D.log(e);
     
            throw new JspTagException(getClass().getName() + ": " +
                                      e.getMessage());
            
        }
     
    }
    
    
    
    
    /**
     * This method creates the javascript functions that are shared among multiple nss:dataTable objects.
     * 
     * @param out - The print writer.
     */
    private static void buildJavaScriptFunctions(PrintWriter out) {
        
        // Writes bare script text that the caller wraps in a script element. The caller does this
        // for each table unless includeJS is "false", so a page with several tables defines the
        // same global functions and colours again, and later definitions replace earlier ones.
        out.println("");
        out.println("");        
        out.println("\t\t<!-- These funcitons were copied and then modified from iManager's SimpleTableView.js. -->");
        out.println("");
        // Background Colors
        out.println("\t\t<!-- Background colors  - These should match the ones defined in iManager's SimpleTableView.js -->");
        // Row highlight colours used by the selection functions below: checked rows get COLOR_SEL
        // and unchecked rows COLOR_NORMAL.
        out.println("\t\tvar COLOR_SEL = \"#f1f1c4\"; // f0f0f0");
        out.println("\t\tvar COLOR_NORMAL = \"#ffffff\";");
        out.println("\t\tvar TEXT_NORMAL = \"#000000\";");
        out.println("\t\tvar TEXT_HILITE = \"#000000\";");
        out.println("");
        // the select all function.
        out.println("\t\t<!-- This function is called when the Select All checkbox is clicked. -->");
        // Two id schemes run through every function here. With row checkboxes, the box for row i
        // is table_cb_<tableId>_<i>; otherwise it is looked up as cb_<tableId>_0_<i>, an id
        // outputNSSTable does not write itself. The loop counts i up from 0 and stops at the first
        // index with no element, so it only sees a gap-free run of rows.
        out.println("\t\tfunction selectAllNSSRows(masterCheckbox, tableId, rowCheckbox)");
        out.println("\t\t{");
        out.println("\t\t\tvar i=0;");
        out.println("\t\t\tvar cb;");
        out.println("");
        out.println("\t\t\tif (rowCheckbox == \"true\" || rowCheckbox == true)");
        out.println("\t\t\t{");        
        out.println("\t\t\t\tcb = document.getElementById(\"table_cb_\" + tableId + \"_\" + i);");
        out.println("\t\t\t}");
        out.println("\t\t\telse");
        out.println("\t\t\t{");
        out.println("\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\twhile(cb)");
        out.println("\t\t\t{");
        out.println("");
        out.println("\t\t\t\t// Only process if the checkbox is not disabled.");
        // Disabled boxes are skipped, so they keep both their checked state and their row colour
        // when the master box changes.
        out.println("\t\t\t\tif (!cb.disabled)");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tcb.checked = masterCheckbox.checked;");
        out.println("\t\t\t\t\tselectNSSRow(i, tableId, masterCheckbox.checked, rowCheckbox);");
        out.println("\t\t\t\t}");
        out.println("");
        out.println("\t\t\t\ti++;");
        out.println("\t\t\t\tif (rowCheckbox == \"true\" || rowCheckbox == true)");
        out.println("\t\t\t\t{");        
        out.println("\t\t\t\t\tcb = document.getElementById(\"table_cb_\" + tableId + \"_\" + i);");
        out.println("\t\t\t\t}");
        out.println("\t\t\t\telse");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
        out.println("\t\t\t\t}");
        out.println("\t\t\t}");
        out.println("\t\t}");
        out.println("");
        // called from selectAllNSSRows.
        out.println("\t\t<!-- This function is called from selectAllNSSRows. It is used to highlight the row and text. -->");
        // With checkboxes this colours the tr with id table_row_<tableId>_<index>; otherwise it
        // colours the cb_ element itself.
        out.println("\t\tfunction selectNSSRow(index, tableId, isChecked, hasCheckBox)");
        out.println("\t\t{");
        out.println("\t\t\tvar row;");
        out.println("");
        out.println("\t\t\tif (hasCheckBox == \"true\" || hasCheckBox == true)");
        out.println("\t\t\t{");        
        out.println("\t\t\t\trow = document.getElementById(\"table_row_\" + tableId + \"_\" + index);");
        out.println("\t\t\t}");
        out.println("\t\t\telse");
        out.println("\t\t\t{");
        out.println("\t\t\t\trow = document.getElementById(\"cb_\" + tableId + \"_0_\" + index);");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\tif (isChecked)");
        out.println("\t\t\t{");
        out.println("\t\t\t\trow.bgColor=COLOR_SEL;");
        out.println("\t\t\t\trow.style.color=TEXT_HILITE;");
        out.println("\t\t\t}");
        out.println("\t\t\telse");
        out.println("\t\t\t{");
        out.println("\t\t\t\trow.bgColor=COLOR_NORMAL;");
        out.println("\t\t\t\trow.style.color=TEXT_NORMAL;");
        out.println("\t\t\t}");
        out.println("\t\t}");
        out.println("");
        // the javascript function to collect the indexes of the checked rows.
        out.println("\t\t<!-- Use this function to get and pack the selected items indexes in a table. -->");
        out.println("\t\t<!-- tableId - The name of the table. This should match the nss:dataTable \"id\" value that was defined. -->");
        out.println("\t\t<!-- rowCheckbox - If this table has rowCheckboxes. This should match the nss:dataTable \"rowCheckBox\" value that was defined. -->");
        // Returns the indices of checked boxes in ascending order, walking from 0 to the first
        // missing id. For example, boxes 0 and 2 checked out of three give [0, 2].
        out.println("\t\tfunction getSelectedRows(tableId, rowCheckbox)");
        out.println("\t\t{");
        out.println("\t\t\tvar list = new Array();");
        out.println("\t\t\tvar i=0;");
        out.println("\t\t\tvar cb;");
        out.println("");
        out.println("\t\t\twhile(true)");
        out.println("\t\t\t{");
        out.println("\t\t\t\t<!-- build the row's name. -->");        
        out.println("\t\t\t\tif (rowCheckbox == \"true\" || rowCheckbox == true)");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tcb = document.getElementById(\"table_cb_\" + tableId + \"_\" + i);");
        out.println("\t\t\t\t}");
        out.println("\t\t\t\telse");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
        out.println("\t\t\t\t}");
        out.println("");
        out.println("\t\t\t\tif (!cb)");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tbreak;");
        out.println("\t\t\t\t}");
        out.println("");
        out.println("\t\t\t\tif(cb.checked)");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tlist[list.length] = i;");
        out.println("\t\t\t\t}");
        out.println("");
        out.println("\t\t\t\t\ti++;");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\treturn list;");
        out.println("\t\t}");
        out.println("");
        out.println("\t\t<!-- This function is called when the user clicks a row checkbox. -->");
        out.println("\t\t<!-- cb - The checkbox that was clicked. -->");
        out.println("\t\t<!-- index - The index in the table.-->");
        out.println("\t\t<!-- tableId - The name of the table. This should match the nss:dataTable \"id\" value that was defined. -->");
        out.println("\t\t<!-- rowCheckbox - If this table has rowCheckboxes. This should match the nss:dataTable \"rowCheckBox\" value that was defined. -->");
        out.println("\t\t<!-- numItems - The number of items in the table. -->");
        // Always finds the row by its table_row_ id, whatever rowCheckbox says. It then syncs the
        // master box, whose id is the table id followed by Checkbox, the id outputNSSTable gives
        // the select-all box. The master is checked only when numItems is non-zero and equals the
        // number selected: with numItems 3 and two rows selected, it is cleared.
        out.println("\t\tfunction toggleNSSCheckbox(cb, index, tableId, rowCheckbox, numItems)");
        out.println("\t\t{");
        out.println("\t\t\tvar row;");
        out.println("");
        out.println("\t\t\t<!-- build the row's name. -->");        
        
        out.println("\t\t\trow = document.getElementById(\"table_row_\" + tableId + \"_\" + index);");
        out.println("");
        out.println("\t\t\tif(cb.checked)");
        out.println("\t\t\t{");
        out.println("\t\t\t\trow.bgColor=COLOR_SEL;");
        out.println("\t\t\t\trow.style.color=TEXT_HILITE;");
        out.println("\t\t\t}");
        out.println("\t\t\telse");
        out.println("\t\t\t{");
        out.println("\t\t\t\trow.bgColor=COLOR_NORMAL;");
        out.println("\t\t\t\trow.style.color=TEXT_NORMAL;");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\t<!-- Get the number of selected rows. -->");
        out.println("\t\t\tvar selRows = getSelectedRows(tableId, rowCheckbox);");
        out.println("");
        out.println("\t\t\t<!-- Compare the number of selected rows with the number of items in the table. -->");
        out.println("\t\t\t<!-- If they are the same need to check the selectAll checkbox, otherwise uncheck the selectAll Checkbox. -->");
        out.println("\t\t\tvar masterCB = document.getElementById(tableId + \"Checkbox\");");
        out.println("\t\t\tif(masterCB != null)");
        out.println("\t\t\t{");
        out.println("\t\t\t\tmasterCB.checked = (numItems != 0 && selRows != null && selRows.length == numItems) ? true : false;");
        out.println("\t\t\t}");
        out.println("\t\t}");
        out.println("");
        // disable the table
        out.println("\t\t<!-- This function is used to enable or disable the table. -->");
        out.println("\t\t<!-- tableId\t\t- The name of the table. This should match the nss:dataTable \"id\" value that was defined. -->");
        out.println("\t\t<!-- masterCheckbox - The name of the table's master checkbox. If this is null, there is no master checkbox. -->");
        out.println("\t\t<!-- rowCheckbox\t- If this table has rowCheckboxes. This should match the nss:dataTable \"rowCheckBox\" value that was defined. -->");
        out.println("\t\t<!-- disabled\t\t- This will determine if the table is enabled or disabled. Valid entries are true and false. -->");
        // Sets disabled on the master box (when its id is given) and on every row box found by the
        // same gap-free walk; row colours and checked states are left alone.
        out.println("\t\tfunction enableNSSTable(tableId, masterCheckbox, rowCheckbox, disabled)");
        out.println("\t\t{");
        out.println("\t\t\t// Enable / Disable the master checkbox");
        out.println("\t\t\tif (masterCheckbox != null)");
        out.println("\t\t\t{");
        out.println("\t\t\t\tdocument.getElementById(masterCheckbox).disabled = disabled;");
        out.println("\t\t\t}");
        out.println("");
        // loop through each row
        out.println("\t\t\tvar i=0;");
        out.println("\t\t\tvar cb;");
        out.println("");
        out.println("\t\t\tif (rowCheckbox == \"true\" || rowCheckbox == true)");
        out.println("\t\t\t{");        
        out.println("\t\t\t\tcb = document.getElementById(\"table_cb_\" + tableId + \"_\" + i);");
        out.println("\t\t\t}");
        out.println("\t\t\telse");
        out.println("\t\t\t{");
        out.println("\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\twhile(cb)");
        out.println("\t\t\t{");
        out.println("\t\t\t\tcb.disabled = disabled;");
        out.println("\t\t\t\ti++;");
        out.println("\t\t\t\tif (rowCheckbox == \"true\" || rowCheckbox == true)");
        out.println("\t\t\t\t{");        
        out.println("\t\t\t\t\tcb = document.getElementById(\"table_cb_\" + tableId + \"_\" + i);");
        out.println("\t\t\t\t}");
        out.println("\t\t\t\telse");
        out.println("\t\t\t\t{");
        out.println("\t\t\t\t\tcb = document.getElementById(\"cb_\" + tableId + \"_0_\" + i);");
        out.println("\t\t\t\t}");        
        out.println("\t\t\t}");
        out.println("\t\t}");
        out.println("");
        // get the selected indices.
        out.println("\t\t<!-- This function will have an array of indices. We do not want -->");
        out.println("\t\t<!-- to compare the displayed values because they can be -->");
        out.println("\t\t<!-- localized. -->");
        out.println("\t\t<!-- tableId\t- The name of the table. This should match the nss:dataTable \"id\" value that was defined. -->");
        // Always reads the cb_ id scheme by passing "false", and returns a copy of the index array
        // rather than the array itself.
        out.println("\t\tfunction getSelectedIndices(tableId)");
        out.println("\t\t{");
        out.println("\t\t\t// getSelectedRows() is written in the nss:dataTable widget.");
        out.println("\t\t\tvar selectedIndices = getSelectedRows(tableId, \"false\");");
        out.println("\t\t\tvar selItems = new Array(selectedIndices.length);");
        out.println("");
        out.println("\t\t\tfor(var i=0; i < selectedIndices.length; i++)");
        out.println("\t\t\t{");
        out.println("\t\t\t\tselItems[i] = selectedIndices[i];");
        out.println("\t\t\t}");
        out.println("");
        out.println("\t\t\treturn selItems;");
        out.println("\t\t}");
    }
    
    
    /**
     * Outputs the table without a title value; only the title key is used.
     */
    public static void outputNSSTable(String id, String titleKey, MenuItem[] menuItems, 
            TableColumnHeader[] columnHeaders, TableCell[][] tableData, 
            String linkActionHandler,
            String menuActionHandler,
            String sortHandler, String sortedColumn, String sortedDirection,
            String hasMenuItems, String selectAll, String rowCheckBox, 
            String width, String height, String indentClass, String includeJS,
            String useInReport, String moduleID, String emptyTable, 
            PageContext pageContext, PrintWriter out) {
        
        // Passes a null title value, so a title row appears only when titleKey is non-null.
        outputNSSTable(id, titleKey, (String) null, menuItems, columnHeaders, tableData, 
                linkActionHandler, menuActionHandler, sortHandler, sortedColumn, sortedDirection,
                hasMenuItems, selectAll, rowCheckBox, width, height, indentClass, includeJS, useInReport, moduleID, emptyTable, pageContext, out);
    }
    
 
    /**
     * Writes the whole table in a fixed order. That order is: optional script, wrapper div and
     * outer table, title row, menu bar, then the body cell with its header row, data rows and
     * no-items message, and finally the <id>Data array and menu arrays. Every flag is derived up
     * front from the string attributes.
     */
    public static void outputNSSTable(String id, String titleKey, String titleValue, MenuItem[] menuItems, 
                        TableColumnHeader[] columnHeaders, TableCell[][] tableData, 
                        String linkActionHandler,
                        String menuActionHandler,
                        String sortHandler, String sortedColumn, String sortedDirection,
                        String hasMenuItems, String selectAll, String rowCheckBox, 
                        String width, String height, String indentClass, String includeJS,
                        String useInReport, String moduleID, String emptyTable, PageContext pageContext, PrintWriter out) {
            
            out.println("");
            out.println("");
            out.println("");
            out.println("<!-- START - nssDataTableTag code -->");
            out.println("");
            
                // The task context supplies the localized strings and the modules path written
                // into the menu script.
                TaskContext taskContext = eMFrameFactory.getTaskContext((HttpServletRequest)pageContext.getRequest());
     
                /////////////////////////////////////////////////////////////
                // determine the path where the icons should be found
                /////////////////////////////////////////////////////////////
                String modulesPath = (String)pageContext.findAttribute("ModulesPath");
     
                /////////////////////////////////////////////////////////////
                // input parameter checking
                /////////////////////////////////////////////////////////////
                D.assrt(sortedDirection == null || sortedDirection.equals("") || 
                        sortedDirection.equalsIgnoreCase("Descending") || 
                        sortedDirection.equalsIgnoreCase("Ascending"), 
                        "nss:dataTable - invalid value for sortedDirection attribute.  Must be Descending or Ascending.  Value = " + sortedDirection);
     
                // -1 matches no column index, so without a sortedColumn every sort link asks for
                // Ascending. "2" makes column 2 the sorted one. A non-numeric value is logged and
                // rethrown, which stops the whole render.
                int sortedColval = -1;
                if (sortedColumn != null && !sortedColumn.equals("")) {
                    try {
                        sortedColval = Integer.parseInt(sortedColumn);
                    } catch (NumberFormatException ne) {
                        D.log(ne);  
                        throw ne;
                    }
                }
     
                // Counts every entry of tableData, including null or empty rows that the row loop
                // later skips; the item count and the numItems passed to toggleNSSCheckbox use
                // this figure.
                int numbrrows = (tableData != null) ? tableData.length : 0;
     
     
                // Column span for the title, menu, body and no-items rows: the header count plus 2
                // when there are headers, else 3. Four headers give 6; none gives 3.
                int numbrcols = (columnHeaders.length > 0) ? columnHeaders.length +
                                    2 : columnHeaders.length + 3;
     
                // The script is included unless includeJS equals "false" ignoring case; null,
                // empty or any other value keeps it.
                boolean scriptok = (includeJS != null && includeJS.equalsIgnoreCase("false")) ? false : true;

                boolean isTableEmpty = (emptyTable != null && emptyTable.equalsIgnoreCase("true"))? true : false;
                
                // Null, "" and "false" mean normal layout; any other value, such as "yes", selects
                // report layout.
                boolean isReport = (useInReport != null && !useInReport.equalsIgnoreCase("") && !useInReport.equalsIgnoreCase("false")) ? true : false;

                // Menus need a non-report table and a hasMenuItems of "" or "true"; null or any
                // other value, including "yes", turns them off.
                boolean isMenuOK = !isReport && (hasMenuItems != null &&
                                    (hasMenuItems.equalsIgnoreCase("") || hasMenuItems.equalsIgnoreCase("true")))? true : false;
     
     
                // Row checkboxes are the default: only a rowCheckBox of "false", report layout or
                // an empty table removes them. This flag is also passed to the scripts as
                // rowCheckbox, so it picks which id scheme they search.
                boolean isCheckBoxOk = !isReport && !isTableEmpty && (rowCheckBox == null || !rowCheckBox.equalsIgnoreCase("false")) ? true : false;

     
                boolean isSACBOk = false;
                // Unlike row checkboxes, the select-all box needs an explicit "" or "true"; a null
                // selectAll hides it.
                isSACBOk = !isReport && !isTableEmpty && (selectAll != null &&
                             (selectAll.equalsIgnoreCase("") || selectAll.equalsIgnoreCase("true"))) ? 
                             true : false;
         
                
                
                if (scriptok) {
                    
                    out.println("\t<script language=\"JavaScript\">");
                    buildJavaScriptFunctions(out);
                    out.println("\t</script >");
                    out.println("");
                    out.println("");

                }
                
                // Report tables always span 100%; other tables use width when given and 100%
                // otherwise.
                String wstring = !isReport && width != null && width.length() > 0 ? width : "100%";
                String hString = height != null && height.length() > 0 ? height : "276px"; // in pixel
     
     
     
                // The wrapper's id is packagetable followed by the table id; the indent class,
                // when given, is applied only here.
                out.print("<div ");
                if (indentClass != null && indentClass.length() > 0)
                    out.print("class=\"" + indentClass + "\" ");
                out.println("id=\"packagetable" + id + "\" " + "width=\"" + wstring + 
                            "\" >");
                out.print("\t<table ");
                // Report layout turns off wrapping and uses wider cell padding.
                if (!isReport)
                    out.print("cellpadding=\"0\" ");
                else
                    out.print(" style=\"white-space: nowrap\" cellpadding=\"3\" ");

                out.println("border=\"0\" cellspacing=\"0\"  width=\"" + wstring + 
                            "\" >");
                
                
                
                
                
                
     
                // A title row is written when either title is non-null, even an empty string.
                // titleKey wins and is looked up as a resource; titleValue is written as given.
                if (titleKey != null || titleValue != null) {
     
                    String pValue = (titleKey != null) ? iManStringTag.findResource(pageContext, titleKey) : titleValue;
     
                    if (!isReport) {
                        out.println("\t\t<tr class=\"tablehead1\">");
     
                        out.print("\t\t\t<td ");
                    } else {
                        out.print("\t\t<tr class=\"head4margin4\" >");
                        out.print("\t\t\t<td class=\"padding4\" valign=\"top\" ");
                    }
     
                    out.println("colspan=\"" + numbrcols + "\">" + pValue + 
                                "</td>");
                    out.println("\t\t</tr>");
     
                }
     
     
                if (isMenuOK) {
     
     
                    out.println("\t\t<tr class=\"tablesubhead1\">");
     
                    out.println("\t\t\t<td colspan=\"" + numbrcols + "\" nowrap >");
                    out.println("\t\t\t\t<table cellpadding=\"0\" cellspacing=\"0\">");
                    out.println("\t\t\t\t\t<tr>");
                    out.println("\t\t\t\t\t\t<td nowrap>");
     
                    // Each top-level item becomes one link. The index j identifies a Menu both
                    // here and in its menu_<id>_<j> array written near the end, so both loops must
                    // visit the items in the same order.
                    for (int j = 0; j < menuItems.length; j++) {
     
                        // A Menu becomes a drop-down link. Nothing is written when getItems
                        // returns null, though the separator after it still is.
                        if (menuItems[j] instanceof Menu) {
     
                            List menuItemList =
     
                                ((Menu)menuItems[j]).getItems();
     
                            if (menuItemList != null) {
     
                                out.print("\t\t\t\t\t\t\t<a href=\"#\"  ");
     
                                // Only the first sub-item's type picks the client function that
                                // opens the drop-down: showNSSSubMenu for an NSSMenuItem,
                                // showSubMenu for anything else.
                                MenuItem item = (MenuItem)menuItemList.get(0);
     
                                if (item instanceof NSSMenuItem) {
     
                                    if(null == moduleID || 0 == moduleID.length() )
                                        moduleID = "nss";
                                    
                                    out.print("onClick=\"showNSSSubMenu(event, " + j + 
                                              ", '" + id + "')\" ");
     
                                    
                                } else {
     
                                    out.print("onClick=\"showSubMenu(event, " + j + 
                                              ", '" + id + "')\" ");
     
                                }
     
                                out.print(">&nbsp;" + menuItems[j].getText() + 
                                          "<img src=\"" + pageContext.findAttribute("ModulesPath") + 
                                          "/dev/images/menu_down_arrow.gif\" alt=\"\" height=\"7\" width=\"9\" align=\"absmiddle\" border=\"0\"/>&nbsp;</a>");
                            }
     
                        } else {
     
                            // A plain item calls menuActionHandler with its id, the selected row
                            // indices and window.tableData. With row checkboxes the indices come
                            // from getSelectedTableRows; otherwise getSelectedRows is called with
                            // false, which reads the cb_ id scheme.
                            out.print("\t\t\t\t\t\t\t<a href=\"#\"  ");
     
                            if (isCheckBoxOk) {
                                out.print("onClick=\"" + menuActionHandler + 
                                                 "('" + menuItems[j].getId() + "', " +
                                                 "getSelectedTableRows('" + 
                                                 id + "'), window.tableData)");
                               
                            } else {
                       
                               out.print("onClick=\"" + menuActionHandler + 
                                         "('" + menuItems[j].getId() + "', " +
                                         "getSelectedRows('" + id + "', false), window.tableData)");
                                 
                            }

                            out.print("\">&nbsp;" + menuItems[j].getText() + 
                                      "&nbsp;</a>");
                        }
     
                        // Two non-breaking spaces separate items; none follow the last.
                        out.println((j + 1          < menuItems.length) ?
                                    "&nbsp;&nbsp;" :
     
                                    "");
                    }
                    
                    
                    // The count is shown only with a title and a non-empty table. The localized
                    // DataTable.items pattern gets the row count as its single argument, so 5 rows
                    // supply "5".
                    String translatedString = eMFrameUtils.getLocalizedString("FwResources", "DataTable.items", taskContext);
                    String itemsTitle = "";
                    
                    // If title key or value is not defined then do not display the message.
                    if ((titleKey != null || titleValue != null) && !isTableEmpty)
                    {
                        itemsTitle = eMFrameUtils.formatMessage(translatedString, new String[] 
                           {numbrrows+""});
                    }

     
                    out.println("\t\t\t\t\t\t</td>");
                    // This cell takes the remaining width, so the count sits at the right end of
                    // the menu bar; it holds only a space when no count is shown.
                    out.println("\t\t\t\t\t\t<td width=\"100%\" align=\"right\">" +
     
                    itemsTitle +
     
     
                                "&nbsp;</td>");
                    out.println("\t\t\t\t\t</tr>");
                    out.println("\t\t\t\t</table>");
                    out.println("\t\t\t</td>");
                    out.println("\t\t</tr>");
     
                }
                
                // A single cell spanning all columns holds the inner data table.
                out.println("\t\t<tr>");
                out.println("\t\t\t<td colspan=\"" + numbrcols + "\">");
                
                // Outside report layout, the inner table sits in a div with max-height hString and
                // overflow auto, so long tables scroll in place.
                if (!isReport) {
                    
                    out.println("\t\t\t\t<div style=\"max-height:" + hString + "; overflow:auto\">");
                    out.println("\t\t\t\t\t<table class=\"dataTablerow\" cellpadding='2' cellspacing='0' >");
                }
                else {
                    
                    out.println("\t\t\t\t\t<table style=\"white-space: nowrap\" cellpadding='3' cellspacing='0' width=\"100%\">");
                }

                
                // A header row is written when report layout, the select-all box or column headers
                // apply. So a report with no headers still gets a header row holding only the
                // trailing filler cell.
                if (isReport || isSACBOk || columnHeaders.length > 0) {
                    
                    if (!isReport)
                        out.println("\t\t\t\t\t\t<tr class=\"tablecolumnhead1link\" style=\"font-weight: " +
                                    "normal\" >");
                    else
                        out.println("\t\t\t\t\t\t<tr class=\"tablesubhead1\" style=\"border-bottom: 1px solid black\">");
                        
                    // The select-all box's id is the table id plus Checkbox, the id
                    // toggleNSSCheckbox looks up. It passes isCheckBoxOk, so selectAllNSSRows
                    // walks the matching id scheme.
                    if (isSACBOk) { // yes, add the select all checkbox

                            out.println("\t\t\t\t\t\t\t<td valign=\"middle\">");
                            out.println("\t\t\t\t\t\t\t\t<input type=\"checkbox\"" + 
                                        " name=\"" + id + "Checkbox\"" + " id=\"" +
                                        id + "Checkbox\"" + " value=\"checkboxValue\"" +
                                        " onClick=\"selectAllNSSRows(this, '"  +
                                        id + "', " + isCheckBoxOk + ")\"" + " />");
                            out.println("\t\t\t\t\t\t\t</td>");
                            
                    }
                
                    for (int i = 0; i < columnHeaders.length; i++) {
                        
    
                
     
                        out.println("\t\t\t\t\t\t\t<td nowrap style=\"padding-right: 50px\">");
                        

                        // no data, put special characters.
                        if (numbrrows == 0)
                            out.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

                        
                        // Only the column that is currently sorted ascending requests Descending;
                        // every other column, including a column sorted descending, requests
                        // Ascending. With sortedColumn "1" and "Ascending", column 1 asks for
                        // Descending and column 0 for Ascending.
                        String inverseDirection = null;
                        
                        if (i == sortedColval && sortedDirection != null && sortedDirection.equalsIgnoreCase("Ascending"))
                        {
                            inverseDirection = "Descending";
                        }
                        else
                        {
                            inverseDirection = "Ascending";
                        }
     
                        // add a space for a tad of column spacing

                        out.print("&nbsp;" + eMFrameUtils.toDisplay(columnHeaders[i].getText()) + 
                                  "&nbsp;");
                        
                        
                        
                        // is the current column eligible for sorting
                        boolean isSortable =
                            (sortHandler != null && sortHandler.length() > 0) && 
                             (columnHeaders[i].getText() != null && columnHeaders[i].getText().length() > 0) &&
                            (columnHeaders[i].isSortable()? true: false);
     
                        if (isSortable) {
     
                            // The handler gets the table id, the column index as a string, the
                            // requested direction and window.tableData; return false stops the "#"
                            // link from navigating.
                            out.print("<a href=\"#\" onClick=\"" + sortHandler + 
                                      "('" + id + "', '" + i + "', '" + inverseDirection +
                                      "',window.tableData); return false\">");
     
                            out.print("<img   style=\"height: 8px; width: 8px\" src=\"" +
     
                                      modulesPath + "/dev/images/menu_down_arrow.gif\" alt=\"\" align=\"absmiddle\" border=\"0\"/>");
                           
                            out.print("</a>");
     
                        }
     
                        out.println("</td>");
                    }
                    // The trailing filler cell takes the remaining width; the last cell of each
                    // data row covers this column too.
                    out.println("\t\t\t\t\t\t\t<td width=\"100%\">&nbsp;</td>");
                    out.println("\t\t\t\t\t\t</tr>");              
                }

                
                // Null or empty rows are skipped without renumbering, so ids and checkbox values
                // keep each row's position in tableData. A skipped index leaves a gap where the
                // JavaScript row walks stop.
                for (int i = 0; i < numbrrows; i++) {
     
                    if (tableData[i] == null || tableData[i].length == 0)
                        continue;
                            
     
                    // selectNSSRow and toggleNSSCheckbox colour the row through this id.
                    out.println("\t\t\t\t\t\t<tr id=\"table_row_" + id + "_" + i + "\" >");
     
 
                    //*****************************************************
                    // is there a row selection checkbox
                    //*****************************************************
                    if (isCheckBoxOk) {
     
     
                        out.println("\t\t\t\t\t\t\t<td>");
                        // The JavaScript walks look for the id table_cb_<id>_<i>. The box's value
                        // is the row index, and numbrrows is passed as numItems for the select-all
                        // sync.
                        out.print("\t\t\t\t\t\t\t\t<input type=\"checkbox\"" + 
                                  " id=\"table_cb_" + id + "_" + i + "\" name=\"plugin_cb_" + i +
                                  "\" onClick=\"toggleNSSCheckbox(this, " + i + 
                                  ", '" + id + "', " + isCheckBoxOk + ", " + numbrrows + ")\" " +
                                  "value=\"" + i + "\" />");
                        out.println("\t\t\t\t\t\t\t</td>");
                    }
                    //*****************************************************
     
                    int j = 0;
                    // Every cell but the last renders itself, given a context with the table id,
                    // both handlers, then the column index j and the row index i.
                    for (; j < tableData[i].length - 1; j++) {
     
                        // columns with an action applied
                        TableCellContext cellContext = new TableCellContext(id, linkActionHandler,
                                menuActionHandler, j, i);
                        
                        tableData[i][j].render(out, cellContext);
     
                    }
                   
                    // After the loop, j is the last index, tableData[i].length - 1, and this cell
                    // must also cover the header's filler column. A TextTableCell is written
                    // inline with colspan 2 and its text passed through toDisplay. Any other cell
                    // renders itself and is followed by a 100%-width filler cell.
                    if (tableData[i][j] instanceof TextTableCell) {
                        out.print("\t\t\t\t\t\t\t<td ");
                        if (!isReport)
                            out.print("class=\"myDataCell\" ");
                        out.println("colspan='2' nowrap>");
                        out.println("\t\t\t\t\t\t\t\t<nobr>");
                        out.println("\t\t\t\t\t\t\t\t\t<label>");
                        out.println("\t\t\t\t\t\t\t\t\t\t&nbsp;" + eMFrameUtils.toDisplay(((TextTableCell)tableData[i][j]).getText()) + 
                                    "&nbsp;");
                        out.println("\t\t\t\t\t\t\t\t\t</label>");
                        out.println("\t\t\t\t\t\t\t\t</nobr>");
                        out.println("\t\t\t\t\t\t\t</td>");
     
     
                     
                    } else {
     
                        // render this cell
                        TableCellContext cellContext = new TableCellContext(id, linkActionHandler,
                                menuActionHandler, j, i);
                        tableData[i][j].render(out, cellContext);
                        out.print("\t\t\t\t\t\t\t<td ");          
                        out.println("width=\"100%\">&nbsp;</td>");
                     
                    }
     
                    out.println("\t\t\t\t\t\t</tr>");
                }
     
                // With no rows, the localized SimpleTableView.noItems message is shown between
                // blank rows, unless the table was declared empty, in which case nothing appears.
                if (numbrrows == 0 && !isTableEmpty) {
     
                    out.println("\t\t\t\t\t\t<tr><td> </td></tr>");
                    out.println("\t\t\t\t\t\t<tr>");
                    out.println("\t\t\t\t\t\t\t<td colspan='" + numbrcols + 
                                "' align='left'>");
                    out.println("\t\t\t\t\t\t\t\t<span style='font-style:italic'>");
                    out.println("\t\t\t\t\t\t\t\t\t<label>");
                    out.println("\t\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;" + eMFrameUtils.getLocalizedString("FwResources", "SimpleTableView.noItems", taskContext));
                    out.println("\t\t\t\t\t\t\t\t\t</label>");
                    out.println("\t\t\t\t\t\t\t\t</span>");
                    out.println("\t\t\t\t\t\t\t</td>");
                    out.println("\t\t\t\t\t\t</tr>");
                    out.println("\t\t\t\t\t\t<tr><td> </td></tr>");
                    
                }
            
                    // Closes the inner table and the elements opened around it above, in reverse
                    // order.
                    out.println("\t\t\t\t\t</table>");
                    out.println("\t\t\t\t</div>");
     
                    out.println("\t\t\t</td>");
                    out.println("\t\t</tr>");
     
                    out.println("\t</table>");
                    out.println("</div>");
                    out.println("<script>");
                    // Writes the cell values as a global JavaScript array named <id>Data, one
                    // inner array per rendered row, each value escaped by toScript and quoted. Two
                    // rows of two cells give [["a","b"],["c","d"]].
                    out.println("var " + id + "Data = [");
                    for (int i = 0; i < numbrrows; i++) {
     
                        if (tableData[i] == null || tableData[i].length == 0)
                            continue;
                        out.print("[");
                        for (int j = 0; j < tableData[i].length; j++) {
     
                            // escape the cell value for the script array
                            String scrub = eMFrameUtils.toScript(tableData[i][j].getValue());
                            out.print("\"" + scrub + "\"");
                            // Commas go between cells but not after the last one; a row gets a
                            // trailing comma unless it is the last index of tableData.
                            out.print((j + 1            < tableData[i].length) ?
                                      "," :
     
                                      "");
                        }
     
                        out.println((i + 1 < numbrrows) ? "]," : "]");
     
                    }
     
                    out.println("];");
     
                    out.println("</script>");
     
     
                    // The menu arrays are written only when the menu bar was, since its drop-down
                    // links refer to them by index.
                    if (isMenuOK) {
                        out.println("<script>");
                        
                        // This path comes from the task context, not from the ModulesPath page
                        // attribute used for the images above.
                        String wcPath = taskContext.getModulesPath();
                        
                        out.println("var modulePath=\"" + wcPath + "\";");
                        
                        for (int j = 0; j < menuItems.length; j++) {
     
                            // Plain items get no array, but j still counts them, so each array
                            // name matches the index passed in the menu bar's onClick.
                            if (!(menuItems[j] instanceof Menu))
                                continue;
     
                            Menu menu = (Menu)menuItems[j];
                            String mname = id + "_" + j;
                            // Each Menu gets a global array named menu_<id>_<j>, with one entry
                            // per sub-item.
                            out.println("   menu_" + mname + " =");
                            out.println("      [");
                            List menuItemList = menu.getItems();
                            MenuItem[] subItems =
                                (MenuItem[])menuItemList.toArray(new MenuItem[menuItemList.size()]);
                            for (int k = 0; k < subItems.length; k++) {
     
                                // An NSSMenuItem entry has a third string: "true" when getSelected
                                // equals "true" ignoring case, "false" otherwise. Other items
                                // carry just the text and the handler call. Every handler call
                                // here uses getSelectedTableRows, whatever the checkbox setting.
                                if (subItems[k] instanceof NSSMenuItem) {
                                
                                    NSSMenuItem nssSubItem = (NSSMenuItem)subItems[k];
                                    
                                    String selected = nssSubItem.getSelected();
                                    
                                    if(null != selected && selected.equalsIgnoreCase("true"))
                                    {
                                        out.print("      [\"" + nssSubItem.getText() + 
                                                  "\"" + ", " + "\"" + menuActionHandler + 
                                                  "('" + nssSubItem.getId() + "', " +
                                                  "getSelectedTableRows('" + id + "'), window.tableData)" + 
                                                  "\", \"true\"]");
                                    }
                                    else
                                    {
                                        out.print("      [\"" + nssSubItem.getText() + 
                                          "\"" + ", " + "\"" + menuActionHandler + 
                                          "('" + nssSubItem.getId() + "', " +
                                          "getSelectedTableRows('" + id + "'), window.tableData)" + 
                                          "\", \"false\"]");
                                        
                                    }

     
                                } else {
                                    MenuItem subItem =
                                        subItems[k];
                                    
                                    out.print("      [\"" + subItem.getText() + 
                                              "\"" + ", " + "\"" + menuActionHandler + 
                                              "('" + subItem.getId() + "', " +
                                              "getSelectedTableRows('" + id + "'), window.tableData)" +
                                              "\"]");
     
                                }
                                
                                
                                // Entries are separated by commas, with none after the last.
                                out.println((k != subItems.length - 1) ? 
                                             "," : 
                                             "");
     
                            }
                            
                            out.println("      ];");
                        }
                        
                        out.println("</script>");
     
                        out.println("<div id=\"menuDivs_" + id + "\"></div>");
                    }
     
            out.println("");
            out.println("<!-- END of nssDataTableTag code -->");
            out.println("");

        }
    
    
}
