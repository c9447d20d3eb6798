/*
 * On any action, sets SettingsDialog's icon label to the text from getIconNameOne(); the dialog
 * passed to the constructor is not kept.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the text of style 2 beside the style icon.
 */
public class StyleListener2 implements ActionListener {
    public StyleListener2(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getIconNameOne());
    }
}
