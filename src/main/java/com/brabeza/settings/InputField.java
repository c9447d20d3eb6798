/*
 * Text field whose preferred and maximum sizes both come from the settings dialog, so box layouts
 * do not stretch it beyond that size.
 */
package com.brabeza.settings;

import java.awt.Component;

import javax.swing.JTextField;

/**
 * A text field of the settings' field size.
 */
public class InputField extends JTextField {
    /**
     * @param owner the component the field belongs to
     * @param text the first text, or null
     */
    public InputField(Component owner, String text) {
        super(text);
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
