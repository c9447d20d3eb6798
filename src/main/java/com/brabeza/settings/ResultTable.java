/*
 * Shows the document's records in a table whose cells can be selected and whose header uses
 * HeaderRenderer. Each settled row selection sends that row's ChangeEvent to the DataViewPanel, or
 * null when no row is selected. copy() puts the selected cells on the system clipboard.
 */
package com.brabeza.settings;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

/**
 * The table of records. Selecting a row hands its record on to the panel.
 */
public class ResultTable extends JTable {
    public ResultTable(final DataViewPanel panel) {
        super(new DataModel());
        setCellSelectionEnabled(true);
        getTableHeader().setDefaultRenderer(new HeaderRenderer(SPVFrame.instance, 22));
        getSelectionModel().addListSelectionListener(event -> {
            // Skips the interim events of a drag, so the panel hears only the final selection.
            if (!event.getValueIsAdjusting()) {
                int row = getSelectedRow();
                panel.onRowSelected(row < 0 ? null : ((DataModel) getModel()).getEvent(row));
            }
        });
    }

    /** Puts the selected cells on the clipboard: tab-separated, one line a row. */
    public void copy() {
        StringBuilder text = new StringBuilder();
        for (int row : getSelectedRows()) {
            int[] columns = getSelectedColumns();
            for (int i = 0; i < columns.length; i++) {
                text.append(i == 0 ? "" : "\t").append(getValueAt(row, columns[i])); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Every row, the last one included, ends with a newline; with nothing selected the
            // clipboard gets an empty text.
            text.append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }
}
