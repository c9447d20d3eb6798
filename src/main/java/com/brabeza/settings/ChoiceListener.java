/*
 * Refills the dialog's second amount field when the unit combo box changes.
 */
package com.brabeza.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Shows the amount that belongs to the unit chosen: the first unit's or the second's.
 */
public class ChoiceListener implements ItemListener {
    public ChoiceListener(SettingsDialog dialog) {
    }

    public void itemStateChanged(ItemEvent event) {
        // A combo box sends one event for the item left and one for the item picked; only the pick
        // is acted on.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            boolean first = ((JComboBox) event.getSource()).getSelectedIndex() == 0;
            // Index 0 shows the first amount; any other index shows the second.
            SettingsDialog.getSecondAmountField().setText(
                Integer.toString(first ? SettingsDialog.getFirstAmount() : SettingsDialog.getSecondAmount()));
        }
    }
}
