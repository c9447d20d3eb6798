/*
 * On any action, asks SettingsDialog to refresh its password row; the dialog passed to the
 * constructor is not kept.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the password row of the settings dialog.
 */
public class ToggleListener implements ActionListener {
    public ToggleListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.refreshPasswordRow();
    }
}
