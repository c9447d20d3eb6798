package com.brabeza.settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class DateInputDialog extends JDialog implements ActionListener {
    private static DateInputDialog instance = null;

    private static final String cancelCommand;
    private static final String okCommand;
    // 2 after cancel, 1 after a valid date was confirmed
    public static int result = 2;

    private static final String invalidDateMessage;

    private JPanel inputPanel;
    private static JTextField dateField;
    private JLabel messageLabel;
    private JLabel hintLabel;

    private static SimpleDateFormat dateFormat;

    private static final String[] stringTable;
    static {
        stringTable = new String[] {
                decodeString(prepareChars("\u000bt\u000faf:")),
                decodeString(prepareChars("\u001b~\u0014ak")),
                decodeString(prepareChars("k")),
                decodeString(prepareChars("\u000cp\u0015pJ&a\u0014aG!p\rzdf!")),
                decodeString(prepareChars("r1")),
                decodeString(prepareChars("\u000bt\u000faf:"))};
        cancelCommand = Messages2.getString(decodeString(prepareChars("\u000cp\u0015pJ&a\u0014aG!p\rzdf ")));
        okCommand = Messages2.getString(decodeString(prepareChars("\u000cp\u0015pJ&a\u0014aG!p\rzdf#")));
        invalidDateMessage = Messages2.getString(decodeString(prepareChars("\u000cp\u0015pJ&a\u0014aG!p\rzdf\"")));
    }

    public DateInputDialog() throws HeadlessException {
        super(SPVFrame.mainFrame);
        setModal(true);
        setResizable(false);
        buildUi();
        this.getContentPane().add(inputPanel, stringTable[5]);
        this.pack();
        this.setSize((int)getSize().getWidth() + 25, (int)getSize().getHeight());
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    private void buildUi() {
        inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
        inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        messageLabel = new JLabel();
        messageLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        inputPanel.add(messageLabel);

        inputPanel.add(Box.createVerticalStrut(5));

        dateField = new JTextField();
        inputPanel.add(dateField);
        dateField.setAlignmentX(Component.LEFT_ALIGNMENT);

        inputPanel.add(Box.createVerticalStrut(5));

        hintLabel = new JLabel(stringTable[2]);
        Font labelFont = hintLabel.getFont();
        Font italicFont = new Font(labelFont.getName(), Font.ITALIC, labelFont.getSize());
        hintLabel.setFont(italicFont);
        inputPanel.add(hintLabel);

        inputPanel.add(Box.createVerticalStrut(15));

        //Create the buttons
        JButton cancelButton = AppUtils.createButton(cancelCommand, this);
        JButton okButton = AppUtils.createButton(okCommand, this);

        // lay them out horizontally on one single line.
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(okButton);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(cancelButton);

        Container contentPane = getContentPane();
        contentPane.add(inputPanel, stringTable[0]);
        contentPane.add(buttonPane, stringTable[1]);
        // enter triggers the ok button
        this.getRootPane().setDefaultButton(okButton);
    }

    public static Date getDate() {
        Date date = null;
        String text = dateField.getText();
        if (text != null) {
            try {
                date = dateFormat.parse(text);
            } catch (ParseException e) {
                //date is null
            }
        }
        return date;
    }

    private void updateHint() {
        Calendar sampleDate = Calendar.getInstance();
        sampleDate.set(2007, Calendar.DECEMBER, 30);
        hintLabel.setText(Messages2.getString(stringTable[3]) +
                stringTable[4] + dateFormat.format(sampleDate.getTime()));
    }

    // implementing Action Listener
    public void actionPerformed(ActionEvent ae) {
        String command = ae.getActionCommand();
        if (command.equals(cancelCommand)) {
            result = 2;
            if (Flags.mode == 0) {
                setVisible(false);
                return;
            }
        }
        if (command.equals(okCommand)) {
            // check the input
            if(!isDateValid()) {
                JOptionPane.showMessageDialog(SPVFrame.mainFrame, invalidDateMessage);
                return;
            }
            result = 1;
        }
        setVisible(false);
    }

    private boolean isDateValid() {
        ParsePosition position = new ParsePosition(0);
        dateFormat.parse(dateField.getText(), position);
        return position.getIndex() == dateField.getText().length() && position.getErrorIndex() < 0;
    }

    public static void showDialog(Date date, String title) {
        if (instance == null) {
            instance = new DateInputDialog();
        }
        dateFormat = new SimpleDateFormat(DateSettings.getInstance().getDatePattern());
        dateFormat.setLenient(false);
        result = 2;
        instance.updateHint();
        instance.messageLabel.setText(title);
        dateField.setText(date == null ? "" : dateFormat.format(date));

        Frame frame = JOptionPane.getFrameForComponent(SPVFrame.mainFrame);
        instance.setLocationRelativeTo(frame);
        instance.setVisible(true);
    }

    private static char[] prepareChars(String value) {
        char[] charArray = value.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 3;
        }
        return charArray;
    }

    private static String decodeString(char[] input) {
        for (int i = 0; i < input.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 3;
                    break;
            }
            input[i] = (char) (input[i] ^ key);
        }
        return new String(input).intern();
    }
}
