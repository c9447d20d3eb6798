/*
 * Action listener that makes the settings dialog list its date patterns again, so they follow a
 * newly chosen order.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lists the date patterns again in the order chosen.
 */
public class FormatListener implements ActionListener {
    public FormatListener(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.reloadDateFormats();
    }
}
