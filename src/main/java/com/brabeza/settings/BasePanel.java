/*
 * Stacks Swing controls in a BoxLayout panel: each add method creates a control, left-aligns it
 * through place and adds it in order. getMaximumSize stops a surrounding BoxLayout from stretching
 * the panel past its given size unless its contents prefer more. Several methods are plain aliases
 * of another.
 */
package com.brabeza.settings;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel that lays its controls out in a row (BoxLayout.X_AXIS) or a column (BoxLayout.Y_AXIS),
 * no larger than its size unless its controls need more.
 */
public class BasePanel extends JPanel {
    private final Dimension size;

    public BasePanel(Dimension size, int axis) {
        this.size = size;
        // Any axis other than X_AXIS gives a column.
        setLayout(new BoxLayout(this, axis == BoxLayout.X_AXIS ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        // Left alignment lines the panel up with left-aligned siblings in a parent column.
        setAlignmentX(LEFT_ALIGNMENT);
    }

    /**
     * @param height the height the panel grows to
     */
    public BasePanel(Dimension size, int axis, int height) {
        // Keeps the width of size and replaces its height.
        this(new Dimension(size.width, height), axis);
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension preferred = getPreferredSize();
        // Each side is the larger of the set size and the preferred one: a size of 200x30 with a
        // preferred 250x20 gives 250x30.
        return new Dimension(Math.max(size.width, preferred.width), Math.max(size.height, preferred.height));
    }

    private <T extends Component> T place(T component) {
        // Only JComponents carry an alignment, and BoxLayout offsets controls whose alignments
        // differ, so each one is set to the left.
        if (component instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) component).setAlignmentX(LEFT_ALIGNMENT);
        }
        add(component);
        return component;
    }

    /** @return a radio button whose action command is its text */
    public JRadioButton addRadio(String text, boolean selected) {
        JRadioButton radio = new JRadioButton(text, selected);
        // The action command lets a ButtonGroup's selected model report which text was chosen.
        radio.setActionCommand(text);
        return place(radio);
    }

    public JRadioButton addRadioButton(String text, boolean selected) {
        return addRadio(text, selected);
    }

    public JLabel addLabel(String text) {
        return place(new JLabel(text));
    }

    public JLabel addLabel(StyledLabel label) {
        return place(label);
    }

    public JLabel addText(String text) {
        return addLabel(text);
    }

    public JLabel addIconLabel(String text, Icon icon) {
        return place(new JLabel(text, icon, JLabel.LEADING));
    }

    public NumberField addNumberField(String text, int min, int max, int columns) {
        return place(new NumberField(text, min, max, columns));
    }

    public JComboBox addChoice(Vector items, Object selected) {
        JComboBox combo = new JComboBox(items);
        combo.setSelectedItem(selected);
        // Capping the maximum at the preferred size stops BoxLayout from stretching the box across
        // the row.
        combo.setMaximumSize(combo.getPreferredSize());
        return place(combo);
    }

    public JComboBox addComboBox(Vector items, Object selected) {
        return addChoice(items, selected);
    }

    public JCheckBox addCheckBox(String text, boolean selected) {
        return place(new JCheckBox(text, selected));
    }

    public void addComponent(Component component) {
        place(component);
    }

    public void addComponents(Component[] components) {
        for (Component component : components) {
            place(component);
        }
    }

    public void addSpacing() {
        // The gap goes in through add, not place, so its alignment is left as it was made.
        add(AppUtils.smallHorizontalGap());
    }
}
