/*
 * Turns a combo box choice in the filter toolbar into a filter on one column, STATUS by default,
 * or another column for subclasses such as TypeListener. The chosen item is mapped by valueOf,
 * parsed into ranges and applied through FilterToolBar.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Applies the status chosen in the filter toolbar; the other columns' listeners extend it.
 */
public class StatusListener extends AbstractAction {
    final FilterToolBar toolBar;
    final String anyValue;
    final FilterColumn column;

    public StatusListener(FilterToolBar toolBar, String anyValue) {
        this(toolBar, anyValue, FilterColumn.STATUS);
    }

    StatusListener(FilterToolBar toolBar, String anyValue, FilterColumn column) {
        this.toolBar = toolBar;
        this.anyValue = anyValue;
        this.column = column;
    }

    public void actionPerformed(ActionEvent event) {
        String selected = (String) ((JComboBox) event.getSource()).getSelectedItem();
        // No filter is applied for a null choice, while the toolbar is refreshing, or when
        // checkPermissionOf returns true.
        if (selected == null || FilterToolBar.isRefreshing(toolBar) || FilterToolBar.checkPermissionOf(toolBar)) {
            return;
        }
        FilterToolBar.applyRange(toolBar, column,
            selected.equals(anyValue) ? null : FilterToolBar.parseRangesOf(toolBar, valueOf(selected)));
    }

    /** @return the value that a chosen item stands for */
    String valueOf(String selected) {
        return selected;
    }
}
