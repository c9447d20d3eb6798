/*
 * Non-modal dialog that lists, one label per filter column, the column's title and its value from
 * a filter state, with the condition marks taken out.
 */
package com.brabeza.settings;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the filter about to apply, a line for each column.
 */
public class FilterDialog extends JDialog {
    public FilterDialog(Frame owner, FilterState state) {
        super(owner, Messages2.getString("FilterDialog.0"), false); //$NON-NLS-1$
        JPanel lines = new JPanel(new java.awt.GridLayout(0, 1));
        lines.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Reads the value at each column's ordinal, so the state needs at least five values; label
        // keys run from "FilterDialog.1" for STATUS to "FilterDialog.5" for RESOURCE.
        for (FilterColumn column : FilterColumn.values()) {
            lines.add(new JLabel(Messages2.getString("FilterDialog." + (column.ordinal() + 1)) //$NON-NLS-1$
                + " " + readable(state.getValues().get(column.ordinal())))); //$NON-NLS-1$
        }
        getContentPane().add(lines, BorderLayout.CENTER);
        pack();
    }

    /** @return a column's value without the marks of its conditions */
    private static String readable(String value) {
        // "*" shows as the all option; otherwise each "=" at the start or after ";" is dropped, so
        // "=a;=b" becomes "a;b".
        return value.equals("*") ? FilterToolBar.ALL_OPTION : value.replaceAll("(^|;)=", "$1"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
