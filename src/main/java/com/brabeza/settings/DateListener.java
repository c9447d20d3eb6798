/*
 * Listens to a combo box: an action from the toolbar's date combo sets the date filter, and a
 * selection in the separator combo stores the new separator and lists the patterns again.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Follows a date choice: the filter toolbar's date combo, or the settings dialog's separator combo.
 */
public class DateListener implements ActionListener, ItemListener {
    private FilterToolBar toolBar = null;
    private String separator;

    public DateListener(FilterToolBar toolBar, String anyValue) {
        this.toolBar = toolBar;
    }

    public DateListener(SettingsDialog dialog, String separator) {
        this.separator = separator;
    }

    public void actionPerformed(ActionEvent event) {
        toolBar.applyDateFilter("", null); //$NON-NLS-1$
    }

    /** Keeps the chosen separator until the dialog saves it, and shows the patterns with it. */
    public void itemStateChanged(ItemEvent event) {
        // Combo boxes report the old item as DESELECTED and the new one as SELECTED; only the
        // latter goes on, and only when the separator really changed.
        if (event.getStateChange() == ItemEvent.SELECTED && !event.getItem().equals(separator)) {
            separator = (String) event.getItem();
            // Kept as a pending value in DateSettings rather than written to the setting, so
            // getPattern returns it until it is saved.
            DateSettings.getInstance().setPattern(separator);
            SettingsDialog.reloadDateFormats();
        }
    }
}
