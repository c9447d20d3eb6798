/*
 * A label made with a text, a font and a preferred size, which layouts may still override.
 */
package com.brabeza.settings;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label of a given size and font.
 */
public class StyledLabel extends JLabel {
    public StyledLabel(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        setPreferredSize(size);
    }
}
