/*
 * Feeds the row header table two columns for the document's filtered records: column 0 is the row
 * number counted from 1, column 1 is the icon of the record's annotation. setData must run before
 * any icon is asked for, since the lookup goes through the document it stores. clearRows empties
 * the rows but keeps that document.
 */
package com.brabeza.settings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import com.brabeza.FilterFactory;
import com.brabeza.LogRecord;
import com.brabeza.spv.data.shadowData.Annotation;

/**
 * The row header of the records shown: a row number and the icon of the record's annotation.
 */
public class RowHeaderModel extends AbstractTableModel {
    private FilterFactory document = null;
    private List<LogRecord> rows = new ArrayList<LogRecord>();

    public void setData(FilterFactory document) {
        this.document = document;
        rows = document.getFilteredRecords();
        fireTableDataChanged();
    }

    public void clearRows() {
        rows = new ArrayList<LogRecord>();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Integer.class : Icon.class;
    }

    public Object getValueAt(int row, int column) {
        if (column == 0) {
            // Numbers start at 1, so row 13 shows 14.
            return row + 1;
        }
        Annotation annotation = document.getAnnotation(rows.get(row).getId());
        return annotation == null ? null : AnnotationDialog.getIcon(annotation.getIcon());
    }
}
