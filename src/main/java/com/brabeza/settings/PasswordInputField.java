/*
 * Password field whose preferred and maximum sizes both come from the settings dialog's field
 * size, like InputField, so layouts keep it at that size.
 */
package com.brabeza.settings;

import java.awt.Component;

import javax.swing.JPasswordField;

/**
 * A password field of the settings' field size.
 */
public class PasswordInputField extends JPasswordField {
    /**
     * @param owner the component the field belongs to
     * @param text the first text, or null
     */
    public PasswordInputField(Component owner, String text) {
        super(text);
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
