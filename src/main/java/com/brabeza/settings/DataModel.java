/*
 * Table model over its own copy of log records: it turns each record into six display columns and
 * maps a row back to its event through the document last given.
 */
package com.brabeza.settings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.FilterFactory;
import com.brabeza.LogRecord;

/**
 * The records shown: date, status, type, level, resource and text.
 */
public class DataModel extends AbstractTableModel {
    public static boolean enabled = false;

    private FilterFactory document = null;
    private List<LogRecord> rows = new ArrayList<LogRecord>();

    /**
     * @param records the records to show, or null for the document's filtered records
     */
    public void setData(FilterFactory document, List<LogRecord> records) {
        this.document = document;
        // Copies the list, so later changes to the caller's list or to the document's filtered
        // list do not reach the table; a null list needs a non-null document.
        rows = new ArrayList<LogRecord>(records != null ? records : document.getFilteredRecords());
        // Tells listening tables that every row may have changed, so they read the count and all
        // cells again.
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int column) {
        // Header texts come from the keys "DataModel.0" to "DataModel.5".
        return Messages2.getString("DataModel." + column); //$NON-NLS-1$
    }

    public Object getValueAt(int row, int column) {
        LogRecord record = rows.get(row);
        switch (column) {
            case 0:
                return DateFormats.formatWithSystemPattern(record.getDate());
            case 1:
                return record.getStatus();
            case 2:
                return record.getType();
            case 3:
                return record.getLevel();
            case 4:
                return record.getName();
            // Column 5, and any higher index, shows the record text.
            default:
                return record.getText();
        }
    }

    /** @return the event of the record in a row */
    public ChangeEvent getEvent(int row) {
        // Looks the row up by its record id in the document from the last setData, so setData must
        // have run first.
        return document.getEvent(rows.get(row).getId());
    }
}
