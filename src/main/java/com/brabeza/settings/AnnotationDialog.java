package com.brabeza.settings;

import com.brabeza.ChangeEvent;
import com.brabeza.spv.data.shadowData.Annotation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Manages the creation, editing, and removal of annotations
 */
public class AnnotationDialog extends JDialog implements ActionListener {

    private static AnnotationDialog instance = null;

    private static JPanel contentPanel = null;

    private static JComboBox iconCombo = null;

    private static JTextArea descriptionArea = null;

    /**
     * 2 for the change button, 1 for the cancel button, and 3 for the remove button
     */
    public static int choice = 2;

    private ChangeEvent target;

    private Annotation annotation;

    private JButton removeButton;

    private static final String[] strings = {
        decodeString(xorChars("\u001b3\u0007I?*")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?xY")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?xX")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?x[")),
        decodeString(xorChars("\u001b3\u0007I?*")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?xZ")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?x]")),
        decodeString(xorChars("\u000b9\u001cI2")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?x\\")),
        decodeString(xorChars("\u00198\u0007R.9\"\u0000R4\u001c?\u0008Q5?x_")),
    };

    /** Holds the names of all annotation icons. */
    private final static String[] iconNames = new String[]{
        decodeString(xorChars("+\"\u0008Ot(8\u000e")),
        decodeString(xorChars(">:\u0008Zt(8\u000e")),
        decodeString(xorChars(";>\u000c^1v&\u0007Z")),
        decodeString(xorChars(";$\u0006N)v&\u0007Z")),
        decodeString(xorChars("/7\u001bS361GM4?")),
        decodeString(xorChars("18\u000fRt(8\u000e")),
        decodeString(xorChars(")#\u000cN.19\u0007\u0013*61")),
        decodeString(xorChars("=.\nQ;57\u001dT56x\u0019S=")),
        decodeString(xorChars("03\u0008O.v&\u0007Z")),
        decodeString(xorChars(":3\u0005Qt(8\u000e")),
        decodeString(xorChars(":9\u0006V79$\u0002\u0013*61")),
        decodeString(xorChars(";:\u0006^1v&\u0007Z")),
        decodeString(xorChars("49\nVt(8\u000e")),
        decodeString(xorChars("33\u0010\u0013*61")),
        decodeString(xorChars("57\u0000Qt(8\u000e")),
        decodeString(xorChars("(>\u0006S?v&\u0007Z")),
        decodeString(xorChars("(?\u0007\u0013*61")),
        decodeString(xorChars(",7\u000e\u0013*61")),
        decodeString(xorChars("-%\u000cOt(8\u000e")),
        decodeString(xorChars(":#\u000e\u0013*61")),
        decodeString(xorChars("4?\u000eU.v&\u0007Z")),
        decodeString(xorChars("69\u001dXt(8\u000e")),
        decodeString(xorChars(">?\u001bXt(8\u000e")),
        decodeString(xorChars("9$\u001bR-v&\u0007Z")),
    };

    /** Contains the images of all annotation icons. */
    private static ImageIcon[] icons = null;

    public AnnotationDialog() throws HeadlessException {
        super(SPVFrame.instance);
        setModal(true);
        setResizable(false);
        // use build layout method
        buildLayout();
        getContentPane().add(contentPanel, strings[0]);
        pack();
        setSize((int) getSize().getWidth() + 25, (int) getSize().getHeight());
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }

    private void buildLayout() {
        contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // create a horizontal panel for the icon combo box
        JLabel label = new JLabel(Messages2.getString(strings[6]));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);

        // make sure the icon combo is initiated
        if (iconCombo == null) createIconCombo();
        iconCombo.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(label);
        panel.add(Box.createHorizontalStrut(10));
        panel.add(iconCombo);
        panel.add(Box.createHorizontalGlue());

        contentPanel.add(Box.createVerticalStrut(10));
        contentPanel.add(panel);
        contentPanel.add(Box.createVerticalStrut(10));

        // create the description area on first use
        if (descriptionArea == null) descriptionArea = new JTextArea(5, 40);
        JLabel descrLabel = new JLabel(Messages2.getString(strings[5]));
        descrLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JScrollPane scrollPane = new JScrollPane(descriptionArea);
        scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(descrLabel);
        panel.add(Box.createVerticalStrut(5));
        panel.add(scrollPane);

        contentPanel.add(panel);
        contentPanel.add(Box.createVerticalStrut(10));

        // buttons
        JButton changeButton = AppUtils.createButton(Messages2.getString(strings[1]), this);
        JButton cancelButton = AppUtils.createButton(Messages2.getString(strings[3]), this);
        removeButton = AppUtils.createButton(Messages2.getString(strings[2]), this);

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        panel.add(Box.createHorizontalGlue());
        panel.add(cancelButton);
        panel.add(Box.createRigidArea(new Dimension(10, 0)));
        panel.add(removeButton);
        panel.add(Box.createRigidArea(new Dimension(10, 0)));
        panel.add(changeButton);
        panel.add(Box.createHorizontalGlue());

        // fill the content pane
        Container container = getContentPane();
        container.add(contentPanel, strings[4]);
        container.add(panel, strings[7]);

        getRootPane().setDefaultButton(cancelButton);
    }

    /**
     * Creates the combo box for choosing the icon of an annotation.
     */
    private static void createIconCombo() {
        iconCombo = new JComboBox();
        Dimension dimension = new Dimension(50, 20);
        iconCombo.setSize(dimension);
        iconCombo.setPreferredSize(dimension);
        iconCombo.setMaximumSize(dimension);

        IconRenderer renderer = new IconRenderer();
        renderer.setMaximumSize(dimension);
        renderer.setSize(dimension);
        renderer.setPreferredSize(dimension);

        iconCombo.setRenderer(renderer);

        loadIcons();
    }

    /**
     * Loads all the icon images and adds their names to the icon combo
     */
    private static void loadIcons() {
        String path = AppUtils.getDataDir();
        icons = new ImageIcon[iconNames.length];
        int index = 0;
        for (String string : iconNames) {
            icons[index++] = new ImageIcon(path + string);
            iconCombo.addItem(string);
        }
    }

    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (command.equals(Messages2.getString(strings[1]))) {
            choice = 2;
            setVisible(false);
            return;
        }
        if (command.equals(Messages2.getString(strings[3]))) {
            choice = 1;
            setVisible(false);
            return;
        }
        if (command.equals(Messages2.getString(strings[2]))) {
            choice = 3;
        }
        setVisible(false);
    }

    /**
     * Shows this dialog with the supplied annotation.
     *
     * @param changeEvent
     * @param annotation The annotation to be modified. Can be null.
     */
    public static void show(ChangeEvent changeEvent, Annotation annotation) {
        if (instance == null) instance = new AnnotationDialog();
        instance.setTarget(changeEvent);
        instance.setAnnotation(annotation);
        choice = 1;
        instance.setLocationRelativeTo(JOptionPane.getFrameForComponent(SPVFrame.instance));
        instance.setVisible(true);
    }

    /**
     * @param target
     */
    private void setTarget(ChangeEvent target) {
        this.target = target;
    }

    /**
     * @param annotation
     */
    private void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        setTitle(annotation == null ?
            Messages2.getString(strings[9]) : Messages2.getString(strings[8]));
        if (annotation != null) {
            for (int index = 0; index < iconCombo.getItemCount(); index++) {
                if (iconCombo.getItemAt(index).equals(annotation.getIcon())) {
                    iconCombo.setSelectedIndex(index);
                }
            }
            descriptionArea.setText(annotation.getDescription());
            removeButton.setEnabled(true);
        } else {
            // default values
            iconCombo.setSelectedIndex(0);
            descriptionArea.setText("");
            removeButton.setEnabled(false);
        }
    }

    /**
     * Returns the id of the annotation selected.
     *
     * @return The id of the annotation selected or 0 if a new annotation had been requested.
     */
    public static long getAnnotationId() {
        return instance.annotation == null ? 0 : instance.annotation.getId();
    }

    /**
     * @return
     */
    public static String getSelectedIcon() {
        return iconCombo.getSelectedItem().toString();
    }

    /**
     * @return
     */
    public static String getDescription() {
        return descriptionArea.getText();
    }

    /**
     * @param iconName
     * @return
     */
    public static ImageIcon getIcon(String iconName) {
        if (icons == null)
            createIconCombo();

        int index = 0;
        for (String string : iconNames) {
            if (string.equalsIgnoreCase(iconName)) {
                return icons[index];
            }
            index++;
        }
        return null;
    }

    /**
     * @return
     */
    static ImageIcon[] getIcons() {
        return icons;
    }

    /**
     * @return
     */
    static JComboBox getIconCombo() {
        return iconCombo;
    }

    /**
	 * @param string
	 * @return
	 */
	private static char[] xorChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5a;
		}
		return chars;
	}

	/**
	 * @param chars
	 * @return
	 */
	private static String decodeString(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int xorValue;
			switch (index % 5) {
				case 0:
					xorValue = 0x58;
					break;
				case 1:
					xorValue = 0x56;
					break;
				case 2:
					xorValue = 0x69;
					break;
				case 3:
					xorValue = 0x3d;
					break;
				default:
					xorValue = 0x5a;
					break;
			}
			chars[index] ^= xorValue;
		}
		return new String(chars).intern();
	}
}
