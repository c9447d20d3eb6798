/*
 * On any action, sets SettingsDialog's icon label to the text from getIconNameTwo(); the dialog
 * passed to the constructor is not kept.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the text of style 3 beside the style icon.
 */
public class StyleListener3 implements ActionListener {
    public StyleListener3(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getIconNameTwo());
    }
}
