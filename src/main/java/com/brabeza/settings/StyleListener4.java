/*
 * On any action, sets SettingsDialog's icon label to the text from getIconNameThree(); the dialog
 * passed to the constructor is not kept.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the text of style 4 beside the style icon.
 */
public class StyleListener4 implements ActionListener {
    public StyleListener4(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getIconNameThree());
    }
}
