/*
 * Runs as a Swing action: shows an input dialog over the entry panel, prefilled with the note in
 * Settings, then stores the trimmed answer and updates the active label.
 */
package com.brabeza.settings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The note button of the entry panel: asks for the entry's note and keeps it.
 */
public class ClearAction extends AbstractAction {
    private final EntryPanel panel;

    public ClearAction(EntryPanel panel, String label) {
        super(label);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        String note = JOptionPane.showInputDialog(panel, Messages2.getString("ClearAction.0"), Settings.getNote()); //$NON-NLS-1$
        // Cancel gives null, which leaves the note and the label as they were.
        if (note != null) {
            Settings.setNote(note.trim());
            // The label is marked active only when the trimmed note is not empty.
            EntryPanel.setActiveLabel(note.trim().length() > 0);
        }
    }
}
