/*
 * Builds the row header table on a RowHeaderModel and sizes its columns to the zoom level; copy()
 * puts the shown row numbers on the clipboard.
 */
package com.brabeza.settings;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

/**
 * The numbered row header beside the records, with each record's annotation icon.
 */
public class RowHeaderTable extends JTable {
    public RowHeaderTable(DataViewPanel panel) {
        super(new RowHeaderModel());
        // Without auto-resize the table keeps the widths set below instead of stretching to fill
        // its viewport.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setZoomLevel(0);
    }

    /** @return the width of a row header column at a zoom level */
    static int columnWidth(int level) {
        // Grows by 15 pixels a level: level 0 gives 40 and level 4 gives 100.
        return 40 + 15 * level;
    }

    public void setZoomLevel(int level) {
        for (int i = 0; i < getColumnCount(); i++) {
            getColumnModel().getColumn(i).setMaxWidth(columnWidth(level));
            getColumnModel().getColumn(i).setPreferredWidth(columnWidth(level));
        }
        revalidate();
        repaint();
    }

    /** Puts the numbers of the selected rows on the clipboard, one a line. */
    public void copy() {
        StringBuilder text = new StringBuilder();
        for (int row : getSelectedRows()) {
            text.append(getValueAt(row, 0)).append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }
}
