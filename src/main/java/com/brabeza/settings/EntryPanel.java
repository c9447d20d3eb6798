package com.brabeza.settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.brabeza.Amount;
import com.brabeza.ChangeEvent;
import com.brabeza.PeriodUnit;

public class EntryPanel extends BasePanel implements ActionListener {

    public static int precision = 2;

    private final static String dailyCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$T")));
    private final static String weeklyCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$U")));
    private final static String monthlyCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$V")));
    private final static String backCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$W")));
    private final static String nextCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$P")));
    private final static String helpCommand = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$Q")));
    private final static String dayUnit = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$R")));
    private final static String monthUnit = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$S")));
    private final static String yearUnit = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$\\")));
    private final static String quarterUnit = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$]")));
    private final static String weekUnit = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UO")));

    private final static String labelNormal = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UN")));
    private final static String labelActive = Messages2.getString(xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UM")));

    private static Vector<String> unitItems;

    private static EntryPanel instance = null;

    private static BasePanel choicePage = null;
    private static BasePanel dailyPage = null;
    private static BasePanel weeklyPage = null;
    private static BasePanel monthlyPage = null;

    private static BasePanel buttonPanel = null;

    private static ButtonGroup modeGroup = null;

    private static JButton nextButton = null;
    private static JButton backButton = null;
    private static JButton helpButton = null;
    private static JButton noteButton = null;

    private static ChangeEvent source = null;
    private static int mode = 1;

    private static Dimension fieldSize = new Dimension(680, 22);

    private static BasePanel rowTitle = null;
    private static BasePanel rowModes = null;
    private static BasePanel rowDetails = null;
    private static BasePanel rowValues = null;
    private static BasePanel rowButtons = null;
    private static BasePanel rowHeader = null;

    private static InputField dateField = null;
    private static InputField secondDateField = null;
    private static NumberField amountField = null;
    private static NumberField quantityField = null;
    private static JComboBox unitCombo = new JComboBox();

    private static JLabel dateLabel = null;
    private static JLabel valueLabel = null;
    private static final Dimension labelSize = new Dimension((int) AppUtils.scaleByFontScale(180.0F), 22);
    private static final Dimension buttonSize = new Dimension((int) AppUtils.scaleByFontScale(60.0F), 22);

    private static final Dimension spacerSize = new Dimension(0, 3);

    public static boolean fallThrough = false;
    static {
        unitItems = new Vector<String>();
        unitItems.add(dayUnit);
        unitItems.add(monthUnit);
        unitItems.add(yearUnit);
        unitItems.add(quarterUnit);
        unitItems.add(weekUnit);
    }

    public EntryPanel(Dimension dim, int axis, int height) {
        super(dim, axis, height);

        choicePage = new BasePanel(new Dimension(1000, (int) dim.getHeight()), axis, height);
        dailyPage = new BasePanel(dim, axis, height);
        weeklyPage = new BasePanel(dim, axis, height);
        monthlyPage = new BasePanel(dim, axis, height);

        instance = this;

        dateField = new InputField(this, null);
        secondDateField = new InputField(this, null);

        buildUi();
    }

    private void buildUi() {
        rowTitle = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        rowModes = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        rowDetails = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        rowValues = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        rowButtons = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        rowHeader = new BasePanel(fieldSize, BoxLayout.X_AXIS);

        nextButton = AppUtils.createButton(nextCommand, this);
        buttonPanel = new BasePanel(fieldSize, BoxLayout.X_AXIS);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        ClearAction noteAction = new ClearAction(this, labelNormal);
        noteButton = new JButton(noteAction);
        helpButton = AppUtils.createButton(helpCommand, this);
        backButton = AppUtils.createButton(backCommand, this);

        mode = 0;
        refreshMode();

        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(helpButton);
    }

    private static String formatPattern() {
        SimpleDateFormat formatter = DateFormats.shortDateFormat();
        return encodedStrings[1] + formatter.toPattern().toLowerCase() + encodedStrings[0];
    }

    private static void refreshMode() {
        setMode(mode);
    }

    public static void setMode(int m) {
        boolean flag = fallThrough;
        mode = m;
        instance.setVisible(false);
        instance.removeAll();

        SimpleDateFormat formatter = DateFormats.shortDateFormat();
        String pattern = formatter.toPattern();
        dateLabel = new JLabel(encodedStrings[1] + pattern.toLowerCase() + encodedStrings[0]);
        valueLabel = new JLabel(encodedStrings[1] + pattern.toLowerCase() + encodedStrings[0]);

        rowHeader.removeAll();
        rowTitle.removeAll();
        rowModes.removeAll();
        rowDetails.removeAll();
        rowValues.removeAll();
        rowButtons.removeAll();
        clearNote();

        // with fallThrough set, each mode also builds the following ones
        switch ( m ) {
            case 0:
                buildChoicePage();
                if ( !flag )
                    break;
            case 1:
                buildDailyPage();
                if ( !flag )
                    break;
            case 2:
                buildWeeklyPage();
                if ( !flag )
                    break;
            case 3:
                buildMonthlyPage();
        }
        layoutButtons();
        instance.add(buttonPanel);
        instance.setVisible(true);
    }

    private Date parseDate(String s) {
        Date d = null;
        if (null != s && s.length() != 0) {
            SimpleDateFormat formatter = DateFormats.shortDateFormat();
            formatter.setLenient(false);
            try {
                ParsePosition position = new ParsePosition(0);
                Date parsed = formatter.parse(s, position);
                if ( position.getIndex() < s.length() )
                    throw new ParseException(s, position.getIndex());
                d = parsed;
            } catch ( ParseException pe ) {
                Messages.showWarning(Messages2.getString(encodedStrings[3]));
            }
        } else
            Messages.showWarning(Messages2.getString(encodedStrings[3]));
        return d;
    }

    private static void clearNote() {
        noteButton.setText(labelNormal);
        Settings.setNote("");
    }

    public static void checkLicense() {
        if (DateSettings.getInstance().isExpired() || DateSettings.getInstance().getLicenseKey().equals("")) {
            Messages.showMessage(20, encodedStrings[2]);
            SettingsDialog.showDialog(SPVFrame.mainFrame, 3);
        }
    }

    private static void buildChoicePage() {
        choicePage.removeAll();
        rowHeader.addText(Messages2.getString(encodedStrings[14]));
        rowHeader.addSpacing();
        Font f = rowHeader.getFont();
        Font bold = new Font(f.getName(), Font.BOLD, f.getSize());
        String documentName = SPVFrame.getDocument().getName();
        StyledLabel nameLabel = new StyledLabel(documentName, labelSize, bold);
        rowHeader.addLabel(nameLabel);
        Font italic = new Font(f.getName(), Font.ITALIC, f.getSize());
        StyledLabel titleLabel = new StyledLabel(Messages2.getString(encodedStrings[13]), labelSize, italic);
        rowTitle.addLabel(titleLabel);
        JRadioButton daily = rowModes.addRadioButton(dailyCommand, false);
        JRadioButton weekly = rowDetails.addRadioButton(weeklyCommand, false);
        JRadioButton monthly = rowValues.addRadioButton(monthlyCommand, false);

        modeGroup = new ButtonGroup();
        modeGroup.add(daily);
        modeGroup.add(weekly);
        modeGroup.add(monthly);

        choicePage.setLayout(new BoxLayout(choicePage, BoxLayout.Y_AXIS));
        choicePage.add(rowHeader);
        choicePage.add(rowTitle);
        choicePage.add(rowModes);
        choicePage.add(rowDetails);
        choicePage.add(rowValues);

        nextButton.setText(Messages2.getString(encodedStrings[12]));
        buttonPanel.add(backButton);

        instance.add(choicePage);
    }

    private static void buildDailyPage() {
        BasePanel panel = dailyPage;
        panel.removeAll();
        
        rowTitle.addText(Messages2.getString(encodedStrings[21]));
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.add(dateField);
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.addText( formatPattern() );

        rowModes.addText(Messages2.getString(encodedStrings[13]));
        JRadioButton firstChoice = rowDetails.addRadioButton(Messages2.getString(encodedStrings[9]), false);
        rowDetails.add(AppUtils.smallHorizontalGap());
        amountField = rowDetails.addNumberField("", 0,
                java.lang.Short.MAX_VALUE, 3);
        rowDetails.add(AppUtils.smallHorizontalGap());
        unitCombo = rowDetails.addComboBox(unitItems, monthUnit);
        JRadioButton secondChoice = rowValues.addRadioButton(Messages2.getString(encodedStrings[22]), false);
        quantityField = new NumberField("", 6);
        rowValues.add(AppUtils.smallHorizontalGap());
        rowValues.add(quantityField);
        rowValues.add(AppUtils.smallHorizontalGap());
        rowValues.add(valueLabel);

        modeGroup = new ButtonGroup();
        modeGroup.add(firstChoice);
        modeGroup.add(secondChoice);

        rowButtons.add(noteButton);

        panel.add(rowTitle);
        panel.add(rowModes);
        panel.add(rowDetails);
        panel.add(rowValues);
        panel.add(Box.createRigidArea(spacerSize));
        panel.add(rowButtons);

        nextButton.setText(nextCommand);
        buttonPanel.remove(backButton);
        instance.add(panel);
    }

    private static void buildWeeklyPage() {
        BasePanel panel = weeklyPage;
        panel.removeAll();
        
        rowTitle.addText(Messages2.getString(encodedStrings[20]));
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.add(dateField);
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.add(dateLabel);

        rowModes.addText(Messages2.getString(encodedStrings[13]));
        JRadioButton firstChoice = rowDetails.addRadioButton(Messages2.getString(encodedStrings[8]), false);
        rowDetails.add(AppUtils.smallHorizontalGap());
        amountField = rowDetails.addNumberField("", 0,
                100, 10);
        rowDetails.add(AppUtils.smallHorizontalGap());
        rowDetails.addText(Messages2.getString(encodedStrings[18]));

        JRadioButton secondChoice = rowValues.addRadioButton(Messages2.getString(encodedStrings[17]), false);
        rowValues.add(AppUtils.smallHorizontalGap());
        quantityField = rowValues.addNumberField("", 0,
                java.lang.Short.MAX_VALUE, 10);
        rowValues.add(AppUtils.smallHorizontalGap());
        rowValues.addText(Messages2.getString(encodedStrings[16]));
        rowValues.add(AppUtils.smallHorizontalGap());
        unitCombo = rowValues.addComboBox(unitItems, monthUnit);
        rowValues.add(AppUtils.smallHorizontalGap());
        rowValues.addText(Messages2.getString(encodedStrings[19]));

        modeGroup = new ButtonGroup();
        modeGroup.add(firstChoice);
        modeGroup.add(secondChoice);

        rowButtons.add(noteButton);

        panel.add(rowTitle);
        panel.add(rowModes);
        panel.add(rowDetails);
        panel.add(rowValues);
        panel.add(Box.createRigidArea(spacerSize));
        panel.add(rowButtons);

        nextButton.setText(nextCommand);
        buttonPanel.add(backButton);
        instance.add(panel);
    }

    private static void buildMonthlyPage() {
        BasePanel panel = monthlyPage;
        panel.removeAll();
        
        rowTitle.addText(Messages2.getString(encodedStrings[20]));
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.add(dateField);
        rowTitle.add(AppUtils.smallHorizontalGap());
        rowTitle.add(dateLabel);

        rowModes.addText(Messages2.getString(encodedStrings[13]));
        JRadioButton firstChoice = rowDetails.addRadioButton(Messages2.getString(encodedStrings[4]), false);
        rowDetails.add(AppUtils.smallHorizontalGap());
        rowDetails.add(secondDateField);
        rowDetails.add(AppUtils.smallHorizontalGap());
        rowDetails.add(valueLabel);

        JRadioButton secondChoice = rowValues.addRadioButton(Messages2.getString(encodedStrings[23]), false);
        rowValues.add(AppUtils.smallHorizontalGap());
        quantityField = rowValues.addNumberField("", 0,
                java.lang.Short.MAX_VALUE, 10);
        rowValues.add(AppUtils.smallHorizontalGap());
        unitCombo = rowValues.addComboBox(unitItems, monthUnit);

        modeGroup = new ButtonGroup();
        modeGroup.add(firstChoice);
        modeGroup.add(secondChoice);

        rowButtons.add(noteButton);

        panel.add(rowTitle);
        panel.add(rowModes);
        panel.add(rowDetails);
        panel.add(rowValues);
        panel.add(Box.createRigidArea(spacerSize));
        panel.add(rowButtons);

        nextButton.setText(nextCommand);
        buttonPanel.add(backButton);
        instance.add(panel);
    }

    public static void reset() {
        mode = 0;
        clearFields();
        refreshMode();
    }

    public static void setSource(ChangeEvent e) {
        source = e;
    }

    private static void clearFields() {
        if (null != dateField)
            dateField.setText("");

        if (null != secondDateField)
            secondDateField.setText("");

        if (null != amountField)
            amountField.setText("");

        if (null != quantityField)
            quantityField.setText("");

        if (null != unitCombo && unitCombo.getItemCount() > 0)
            unitCombo.setSelectedIndex(0);
    }

    private boolean submit() {
        boolean flag = fallThrough;
        TradeBuilder entry = new TradeBuilder();
        entry.setSource(source);
        Date d = parseDate(dateField.getText());
        ButtonModel m = modeGroup.getSelection();
        if (null == m) {
            Messages.showError(encodedStrings[6]);
            return false;
        }
        String sel = m.getActionCommand();
        if (null == sel)
            return false;

        if (null != d) {
            entry.setNote(Settings.getNote());
            // with fallThrough set, each mode also applies the following ones
            switch ( mode ) {
                case 1:
                    entry.setStartDate(d);
                    if (sel.equals(Messages2.getString(encodedStrings[9]))) {
                        PeriodUnit unit = PeriodUnit.getInstance(unitCombo.getSelectedIndex());
                        String amt = amountField.getText();
                        if (amt.length() == 0) {
                            Messages.showError(encodedStrings[10]);
                            amountField.requestFocusInWindow();
                            return false;
                        }
                        double period = Integer.parseInt(amt);
                        entry.setPeriod(new Amount(period, unit, SPVFrame.getDocument()));
                        if ( !flag ) break;
                    }
                    d = parseDate(quantityField.getText());
                    if (null == d) {
                        quantityField.requestFocusInWindow();
                        return false;
                    }
                    entry.setEndDate(d);
                    if ( !flag ) break;
                case 2:
                    entry.setFirstDate(d);
                    if (sel.equals(Messages2.getString(encodedStrings[8]))) {
                        String amt = amountField.getText();
                        if (amt.length() == 0) {
                            Messages.showError(encodedStrings[11]);
                            amountField.requestFocusInWindow();
                            return false;
                        }
                        entry.setCount(Integer.parseInt(amt));
                        if ( !flag ) break;
                    }
                    PeriodUnit unit = PeriodUnit.getInstance(unitCombo.getSelectedIndex());
                    String qty = quantityField.getText();
                    if (qty.length() == 0) {
                        Messages.showError(encodedStrings[10]);
                        quantityField.requestFocusInWindow();
                        return false;
                    }
                    double q = Double.parseDouble(qty);
                    entry.setInterval(new Amount(q, unit, SPVFrame.getDocument()));
                    if ( !flag ) break;
                case 3:
                    entry.setFirstDate(d);
                    if (sel.equals(Messages2.getString(encodedStrings[4]))) {
                        d = parseDate(secondDateField.getText());
                        if (null == d) {
                            secondDateField.requestFocusInWindow();
                            return false;
                        }
                        entry.setLastDate(d);
                        if ( !flag ) break;
                    }
                    unit = PeriodUnit.getInstance(unitCombo.getSelectedIndex());
                    qty = quantityField.getText();
                    if (qty.length() == 0) {
                        Messages.showError(encodedStrings[5]);
                        quantityField.requestFocusInWindow();
                        return false;
                    }
                    q = Double.parseDouble(qty);
                    entry.setLength(new Amount(q, unit, SPVFrame.getDocument()));
            }

            ArrayList<String> reasons = entry.check(source);
            if (reasons.isEmpty()) {
                Messages.showStatus(10, Messages2.getString(encodedStrings[7]) + " " + entry.describe());
                clearNote();
                return true;
            } else
                Messages.showStatus(10, reasons.get(0));
        } else
            dateField.requestFocusInWindow();
        return false;
    }

    public void actionPerformed(ActionEvent e) {
        boolean flag = fallThrough;
        SPVFrame.beginAction();
        String cmd = e.getActionCommand();
        if (cmd.equals(nextCommand)) {
            switch ( mode ) {
                case 0:
                    ButtonModel m = modeGroup.getSelection();
                    if (null == m)
                        break;
                    String sel = m.getActionCommand();
                    chosen: {
                        if (sel.equals(dailyCommand)) {
                            mode = 1;
                            if ( !flag ) break chosen;
                        }
                        if (sel.equals(weeklyCommand)) {
                            mode = 2;
                            if ( !flag ) break chosen;
                        }
                        if (!sel.equals(monthlyCommand))
                            break;
                        mode = 3;
                    }
                    refreshMode();
                    if ( !flag ) break;
                default:
                    if (submit())
                        reset();
                    break;
            }
            if ( !flag ) {
                SPVFrame.endAction();
                return;
            }
        }
        if (cmd.equals(backCommand)) {
            setMode(0);
            if ( !flag ) {
                SPVFrame.endAction();
                return;
            }
        }
        if (cmd.equals(helpCommand))
            AppUtils.validate(AppUtils.buildLaunchCommand() + encodedStrings[15]);

        SPVFrame.endAction();
    }

    private static void layoutButtons() {
        buttonPanel.removeAll();
        buttonPanel.add(Box.createHorizontalGlue());
        switch ( mode ) {
            case 1:
            case 2:
            case 3:
                buttonPanel.add(backButton);
                buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        }

        buttonPanel.add(helpButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(nextButton);
    }

    static void setActiveLabel(boolean hasNote) {
        noteButton.setText(hasNote ? labelActive : labelNormal);
    }

    static Dimension getButtonSize() {
        return buttonSize;
    }

    static private final String[] encodedStrings = {
            xorToString(toXorChars(":")), xorToString(toXorChars(";")),
            xorToString(toXorChars("^\u000c\u0016:9i\u000b\u000f09c\u0017_'v~D\r,~c\u0017\u000b,ko\u0000_0|~J_\u0019uo\u0005\u000c,9o\n\u000b,k*\u001d\u0010<k*\u0008\u0016*|d\u0007\u001airo\u001d_&w*\u0010\u0017,9x\u0001\u0018 j~\u0016\u001e=pe\n_9xm\u0001Q")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UL")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UK")), xorToString(toXorChars("Z\u0008\u001a(joD\u001a'mo\u0016_=qoD\u0013,wm\u0010\u0017g")),
            xorToString(toXorChars("Z\u0008\u001a(joD\u001c!ve\u0017\u001aivd\u0001_&\u007f*\u0010\u0017,9e\u0014\u000b vd\u0017Q")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UJ")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UI")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UH")),
            xorToString(toXorChars("Z\u0008\u001a(joD\u001a'mo\u0016_=qoD\u001e$v\u007f\n\u000bg")), xorToString(toXorChars("Z\u0008\u001a(joD\u001a'mo\u0016_=qoD\u001c&ld\u0010Q")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UG")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$UF")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VO")), xorToString(toXorChars("o\n\u000b;`$\u000c\u000b$u")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VN")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VM")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VL")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VK")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VJ")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VI")),
            xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VH")), xorToString(toXorChars("O\n\u000b;`Z\u0005\u0011,u$VG")),
    };

    // first decoding step: single-character strings get their only character flipped
    static private char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2)
                return chars;
        }
        while (length == 0);
        chars[0] ^= 25;
        return chars;
    }

    // second decoding step: XOR every character with a repeating five-value key
    static private String xorToString(char[] chars) {
        int length = chars.length;
        int i = 0;
        do {
            int xor = 0;
            switch (i % 5) {
                case 0:
                    xor = 10;
                    break;
                case 1:
                    xor = 100;
                    break;
                case 2:
                    xor = 127;
                    break;
                case 3:
                    xor = 73;
                    break;
                default:
                    xor = 25;
                    break;
            }
            chars[i] ^= xor;
            i++;
        }
        while (i < length);
        return new String(chars).intern();
    }
}
