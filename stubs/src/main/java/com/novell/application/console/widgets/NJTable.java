/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NJTable (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class NJTable extends JTable {
    public NJTable(TableModel model) {
        super(model);
    }
}
