/*
 * On any action, empties the text of SettingsDialog's icon label; the dialog passed to the
 * constructor is not kept.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the text of style 1 beside the style icon.
 */
public class StyleListener1 implements ActionListener {
    public StyleListener1(SettingsDialog dialog) {
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog.getIconLabel().setText("");
    }
}
