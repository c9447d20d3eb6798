/*
 * Lays two title labels side by side with no gaps and gives both the row header's column width for
 * a zoom level.
 */
package com.brabeza.settings;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The column header of the row header: its titles widen with the zoom level.
 */
public class ColumnHeaderPanel extends JPanel {
    private final JLabel numberLabel = new JLabel(Messages2.getString("ColumnHeaderPanel.0")); //$NON-NLS-1$
    private final JLabel noteLabel = new JLabel(Messages2.getString("ColumnHeaderPanel.1")); //$NON-NLS-1$

    public ColumnHeaderPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(numberLabel);
        add(noteLabel);
        // Starts at zoom level 0, so the labels have a width before any zoom change.
        setZoomLevel(0);
    }

    public void setZoomLevel(int level) {
        Dimension size = new Dimension(RowHeaderTable.columnWidth(level), 20);
        numberLabel.setPreferredSize(size);
        noteLabel.setPreferredSize(size);
        // revalidate makes the layout take up the new preferred sizes, and repaint then redraws
        // the labels.
        revalidate();
        repaint();
    }
}
