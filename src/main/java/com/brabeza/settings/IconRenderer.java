/*
 * List cell renderer that reuses one label to show each value's annotation icon beside its name,
 * in the list's selection colours when selected.
 */
package com.brabeza.settings;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows an annotation icon with its name in the icon combo.
 */
public class IconRenderer extends JLabel implements ListCellRenderer {
    public IconRenderer() {
        // A label is transparent by default, and without this the selection background would not
        // be painted.
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
        boolean cellHasFocus) {
        // String.valueOf turns a null item into the text "null", which is then shown and used for
        // the icon lookup.
        String name = String.valueOf(value);
        setIcon(AnnotationDialog.getIcon(name));
        setText(name);
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }
}
