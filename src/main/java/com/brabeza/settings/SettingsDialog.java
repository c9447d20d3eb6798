package com.brabeza.settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.DateStyle;
import com.brabeza.FilterFactory;

/**
 * Modal settings dialog with a section list on the left and one page per section.
 */
public class SettingsDialog
    extends JDialog
    implements ActionListener, ListSelectionListener {
    private static SettingsDialog instance;
    private static JList sectionList;

    public static int dialogResult = 2;

    private static final String cancelCommand;

    private static final String okCommand;

    private static final String resetCommand;

    private static final String iconNameOne;
    private static final String iconNameTwo;
    private static final String iconNameThree;

    private static JPanel currentPage = null;
    private static BasePanel firstPage = null;
    private static BasePanel secondPage = null;
    private static BasePanel thirdPage = null;
    private static BasePanel fourthPage = null;

    private static BasePanel labelColumn = null;
    private static BasePanel fieldColumn = null;
    private static BasePanel formPanel = null;

    private static int pageIndex = 0;

    private static NumberField amountField = null;
    private static JRadioButton firstModeRadio = null;
    private static JRadioButton secondModeRadio = null;
    private static NumberField secondAmountField = null;
    private static JComboBox unitCombo = null;
    private static ButtonGroup modeGroup = null;
    private static JCheckBox featureCheck = null;
    private static JComboBox choiceCombo = null;
    private static JCheckBox optionCheck = null;
    private static JLabel iconLabel = null;
    private static JRadioButton styleRadio1 = null;
    private static JRadioButton styleRadio2 = null;
    private static JRadioButton styleRadio3 = null;
    private static JRadioButton styleRadio4 = null;
    private static ButtonGroup styleGroup = null;
    private static JComboBox separatorCombo = null;
    private static JComboBox dateFormatCombo = null;
    private static JRadioButton dayFirstRadio = null;
    private static JRadioButton monthFirstRadio = null;
    private static JRadioButton yearFirstRadio = null;
    private static ButtonGroup orderGroup = null;
    private static JCheckBox confirmCheck = null;
    private static JCheckBox lockStyleCheck = null;
    private static JCheckBox extraCheck = null;
    private static InputField keyField = null;
    private static InputField tokenField = null;
    private static InputField countField = null;
    private static JPasswordField passwordField = null;
    private static JCheckBox savePasswordCheck = null;
    private static JLabel passwordHintLabel = null;
    private static Dimension fieldSize = new Dimension(180, 20);

    private static String modeCommand;
    private static int amount;
    private static int firstAmount;
    private static int secondAmount;
    private static String choiceValue;
    private static boolean optionFlag;
    private static boolean featureFlag;
    private static String styleValue;
    private static boolean lockStyleFlag;
    private static boolean extraFlag;
    private static String dateFormat;
    private static String formatType;
    private static String dateSeparator;
    private static boolean confirmFlag;
    private static String keyText;
    private static String tokenText;
    private static int countValue;
    private static String passwordValue;
    private static boolean strictValidation = false;

    private static final String dayFirstLabel;
    private static final String monthFirstLabel;
    private static final String yearFirstLabel;

    private static final String[] texts;

    static {
        cancelCommand = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001a")));
        okCommand = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001b")));
        resetCommand = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u0018")));
        iconNameOne = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u0019")));
        iconNameTwo = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001e")));
        iconNameThree = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001f")));
        dayFirstLabel = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001c")));
        monthFirstLabel = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u001d")));
        yearFirstLabel = Messages2.getString(decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu\u0012")));

        texts = new String[] {
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGp")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGu")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGv")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGw")),
            decodeChars(prepareChars("\u0013")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGy")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u001a")), decodeChars(prepareChars("7O2\u0016\u001a")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u0018")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u0019")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u001e")), decodeChars(prepareChars("$K.\u000e")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u001c")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u001d")),
            decodeChars(prepareChars("$K#\u001cF3^6\u000fG0D0")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGq\u0013")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001a")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001b")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u0018")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u0019")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001e")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001f")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001c")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u001d")),
            decodeChars(prepareChars("\u0014B2]\u001a4S;\u0018I)Yw\u0011\u0006#A2\u0019I!D3]\n!D9\u0012\u001d`H2]\n(K9\u001a\u000c$\u0004")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGr\u0013")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u001a")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u001b")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u0018")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u0019")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u001e")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGs\u001f")),
            decodeChars(prepareChars("\u0003O9\u0009\u000c2")), decodeChars(prepareChars("-N.")),
            decodeChars(prepareChars("\u0010F2\u001c\u001a%\n2\u0013\u001d%Xw\u001cI,C4\u0018\u0007#Ow\u0016\u000c9\n8\u001bI!^w\u0011\u000c!Y#]_`I?\u001c\u001b!I#\u0018\u001b3\n6\u0013\r`Kw\u0013\u0008-Ow\u0012\u000f`K#]\u0005%K$\u0009Is\u0004")), decodeChars(prepareChars("9G3")),
            decodeChars(prepareChars("$G.")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt\u001b")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt\u0018")), decodeChars(prepareChars("\u0013O'\u001c\u001b!^8\u000fS`")),
            decodeChars(prepareChars("\u0015Y2]\u001d(Ow\u0019\u00084Ow\u000e\u001d9F2]\u0006&\n#\u0015\u000c`N8\u001e\u001c-O9\u0009")), decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt\u001f")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt\u001c")), decodeChars(prepareChars("\u0013E\"\u0009\u0001")),
            decodeChars(prepareChars("\u0013O#\u0009\u0000.M$9\u0000!F8\u001aGt\u0012")), decodeChars(prepareChars("\u0017O$\u0009")),
        };
    }

    public static boolean showDialog(Frame owner) {
        return showDialog(owner, 0);
    }

    public static boolean showDialog(Frame owner, int mode) {
        if (dialogResult == 0) {
            return true;
        }

        if (!loadSettings()) {
            dialogResult = 2;
            return false;
        }

        dialogResult = 0;
        if (instance == null) {
            instance = new SettingsDialog(owner);
            if (RuntimeFlags.active) {
                refreshControls();
            }
        } else {
            refreshControls();
        }

        if (mode == 3) {
            strictValidation = true;
        }

        instance.showPage(mode);
        instance.setLocationRelativeTo(owner);
        instance.setVisible(true);
        return true;
    }

    private SettingsDialog(Frame parent) {
        super(parent, Messages2.getString(texts[29]), true);
        buildUi();
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                actionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, cancelCommand));
            }
        });
    }

    private static boolean loadSettings() {
        boolean flag = RuntimeFlags.active;
        modeCommand = AppSettings.mode().getValue();
        amount = AppSettings.amount().getValue();
        firstAmount = AppSettings.firstAmount().getValue();
        secondAmount = AppSettings.secondAmount().getValue();
        choiceValue = AppSettings.choice().getValue();
        optionFlag = AppSettings.option().getValue();
        featureFlag = AppSettings.feature().getValue();
        styleValue = AppSettings.style().getValue();
        lockStyleFlag = AppSettings.lockStyle().getValue();
        extraFlag = AppSettings.extra().getValue();
        confirmFlag = AppSettings.confirm().getValue();

        FilterFactory filterFactory = SPVFrame.getFilterFactory();
        if (confirmFlag && filterFactory != null) {
            DateStyle style = filterFactory.getDateStyle();
            String key;
            formatChosen : {
                toYearFirst : {
                    switch (FormatMap.formatFirst[style.getOrder().ordinal()]) {
                        case 1 :
                            key = dayFirstLabel;
                            formatType = texts[40];
                            if (flag) {
                                break;
                            }
                            break formatChosen;
                        case 2 :
                            break;
                        default :
                            break toYearFirst;
                    }
                    key = monthFirstLabel;
                    formatType = texts[37];
                    if (!flag) {
                        break formatChosen;
                    }
                }
                key = yearFirstLabel;
                formatType = texts[39];
            }
            dateFormat = DateFormats.patternFor(style.getValue(), key);
            dateSeparator = style.getDateSeparator();
            if (flag) {
                dateFormat = AppSettings.dateFormat().getValue();
                dateSeparator = AppSettings.dateSeparator().getValue();
                formatType = AppSettings.formatType().getValue();
            }
        } else {
            dateFormat = AppSettings.dateFormat().getValue();
            dateSeparator = AppSettings.dateSeparator().getValue();
            formatType = AppSettings.formatType().getValue();
        }

        keyText = AppSettings.keyText().getValue();
        tokenText = AppSettings.tokenText().getValue();
        countValue = AppSettings.countValue().getValue();
        passwordValue = AppSettings.passwordValue().getValue();
        refreshDateFormats();
        return true;
    }

    private static boolean saveSettings() {
        boolean flag = RuntimeFlags.active;
        keyText = keyField.getText();
        tokenText = tokenField.getText();
        try {
            countValue = Integer.parseInt(countField.getText());
        } catch (NumberFormatException exception) {
            Messages.show(20, Messages2.getString("SettingsDialog.59")); //$NON-NLS-1$
            return false;
        }

        if (strictValidation
            && (AppSettings.keyText().isDefault() || keyText.length() < 6
                || tokenText.length() < 3)) {
            Messages.show(20, texts[38]);
            return false;
        }

        if (savePasswordCheck.isSelected()) {
            passwordValue = new String(passwordField.getPassword());
            if (flag) {
                passwordValue = AppSettings.passwordValue().getDefaultValue();
            }
        } else {
            passwordValue = AppSettings.passwordValue().getDefaultValue();
        }

        modeCommand = modeGroup.getSelection().getActionCommand();
        if (modeCommand.equals(Messages2.getString(texts[3]))) {
            String unit = (String) unitCombo.getSelectedItem();
            String amountText = secondAmountField.getText();
            if (unit.equals(Messages2.getString(texts[4]))) {
                firstAmount = amountText.length() > 0 ? Integer.parseInt(amountText) : 1;
                modeCommand = texts[11];
                if (flag) {
                    secondAmount = amountText.length() > 0 ? Integer.parseInt(amountText) : 1;
                    modeCommand = texts[15];
                }
            } else {
                secondAmount = amountText.length() > 0 ? Integer.parseInt(amountText) : 1;
                modeCommand = texts[15];
            }
        }

        amount = Integer.parseInt(amountField.getText());
        choiceValue = (String) choiceCombo.getSelectedItem();
        optionFlag = optionCheck.isSelected();
        featureFlag = featureCheck.isSelected();
        styleValue = styleGroup.getSelection().getActionCommand();
        lockStyleFlag = lockStyleCheck.isSelected();
        extraFlag = extraCheck.isSelected();

        formatType = orderGroup.getSelection().getActionCommand();
        String command;
        commandChosen : {
            if (formatType.equals(dayFirstLabel)) {
                command = texts[40];
                if (!flag) {
                    break commandChosen;
                }
            }
            if (formatType.equals(monthFirstLabel)) {
                command = texts[37];
                if (flag) {
                    command = texts[39];
                }
            } else {
                command = texts[39];
            }
        }

        AppSettings.formatType().setValue(command);
        dateFormat = DateFormats.patternFor(
                dateFormatCombo.getSelectedIndex(),
                command);
        dateSeparator = (String) separatorCombo.getSelectedItem();
        confirmFlag = confirmCheck.isSelected();

        amountClamped : {
            if (amount < 1) {
                amount = 1;
                if (!flag) {
                    break amountClamped;
                }
            }
            if (amount > 100) {
                amount = 100;
            }
        }

        firstAmount = firstAmount < 1 ? 1 : firstAmount;
        secondAmount = secondAmount < 1 ? 1 : secondAmount;

        AppSettings.mode().setValue(modeCommand);
        AppSettings.amount().setValue(amount);
        AppSettings.firstAmount().setValue(firstAmount);
        AppSettings.secondAmount().setValue(secondAmount);
        AppSettings.choice().setValue(choiceValue);
        AppSettings.option().setValue(optionFlag);
        AppSettings.feature().setValue(featureFlag);
        AppSettings.style().setValue(styleValue);
        AppSettings.dateFormat().setValue(dateFormat);
        AppSettings.dateSeparator().setValue(dateSeparator);
        AppSettings.dateSeparator().setValue(dateSeparator);
        AppSettings.confirm().setValue(confirmFlag);
        AppSettings.lockStyle().setValue(lockStyleFlag);
        AppSettings.extra().setValue(extraFlag);
        AppSettings.keyText().setValue(keyText);
        AppSettings.tokenText().setValue(tokenText);
        AppSettings.countValue().setValue(countValue);
        AppSettings.passwordValue().setValue(passwordValue);
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        boolean flag = RuntimeFlags.active;
        String action = event.getActionCommand();
        handled : {
            if (action.equals(cancelCommand)) {
                strictValidation = false;
                separatorCombo.setSelectedItem(AppSettings.dateSeparator().getValue());
                setVisible(false);
                dialogResult = 2;
                if (!flag) {
                    break handled;
                }
            }

            if (action.equals(okCommand)) {
                if (!saveSettings()) {
                    break handled;
                }
                strictValidation = false;
                setVisible(false);
                dialogResult = 1;
                if (!flag) {
                    break handled;
                }
            }

            if (action.equals(resetCommand)) {
                strictValidation = false;
                String prompt = Messages2.getString(texts[25]);
                int answer = JOptionPane.showConfirmDialog(this, prompt
                        + Messages2.getString(texts[27]),
                        Messages2.getString(texts[26]), JOptionPane.YES_NO_CANCEL_OPTION);
                if (answer == JOptionPane.OK_OPTION) {
                    resetPage(0);
                    resetPage(1);
                    resetPage(2);
                    resetPage(3);
                    currentPage.revalidate();
                    currentPage.repaint();
                    if (flag) {
                        resetPage(pageIndex);
                        currentPage.revalidate();
                        currentPage.repaint();
                    }
                } else if (answer == JOptionPane.NO_OPTION) {
                    resetPage(pageIndex);
                    currentPage.revalidate();
                    currentPage.repaint();
                }
                if (!flag) {
                    break handled;
                }
            }

            if (action.equals(Messages2.getString(texts[19]))) {
                setStyleEnabled();
                if (lockStyleCheck.isSelected()) {
                    Messages.show(10, texts[28]);
                }
            }
        }
    }

    private static void setStyleEnabled() {
        boolean enabled = !lockStyleCheck.isSelected();
        styleRadio1.setEnabled(enabled);
        styleRadio2.setEnabled(enabled);
        styleRadio3.setEnabled(enabled);
        styleRadio4.setEnabled(enabled);
    }

    private void showPage(int page) {
        boolean flag = RuntimeFlags.active;
        if (null != currentPage) {
            getContentPane().remove(currentPage);
        }

        pageIndex = page;
        pageChosen : {
            toFourthPage : {
                toThirdPage : {
                    switch (pageIndex) {
                        case 0 :
                            currentPage = firstPage;
                            if (flag) {
                                break;
                            }
                            break pageChosen;
                        case 1 :
                            break;
                        case 2 :
                            break toThirdPage;
                        case 3 :
                            break toFourthPage;
                        default :
                            break pageChosen;
                    }
                    currentPage = secondPage;
                    if (!flag) {
                        break pageChosen;
                    }
                }
                currentPage = thirdPage;
                if (!flag) {
                    break pageChosen;
                }
            }

            currentPage = fourthPage;
        }

        getContentPane().add(currentPage, texts[36]);
        sectionList.setSelectedIndex(pageIndex);
        currentPage.revalidate();
        currentPage.repaint();
    }

    public void valueChanged(ListSelectionEvent event) {
        showPage(sectionList.getSelectedIndex());
    }

    private void resetPage(int page) {
        boolean flag = RuntimeFlags.active;
        groupReset : {
            unknownGroup : {
                switch (page) {
                    case 0 :
                        AppSettings.mode().reset();
                        AppSettings.amount().reset();
                        AppSettings.firstAmount().reset();
                        AppSettings.secondAmount().reset();
                        AppSettings.choice().reset();
                        AppSettings.option().reset();
                        AppSettings.feature().reset();
                        if (flag) {
                            // fallthrough
                        } else {
                            break groupReset;
                        }
                    case 1 :
                        AppSettings.style().reset();
                        AppSettings.lockStyle().reset();
                        AppSettings.extra().reset();
                        if (flag) {
                            // fallthrough
                        } else {
                            break groupReset;
                        }
                    case 2 :
                        AppSettings.dateFormat().reset();
                        AppSettings.confirm().reset();
                        if (flag) {
                            // fallthrough
                        } else {
                            break groupReset;
                        }
                    case 3 :
                        AppSettings.keyText().reset();
                        AppSettings.tokenText().reset();
                        AppSettings.countValue().reset();
                        AppSettings.passwordValue().reset();
                        break;
                    default :
                        break unknownGroup;
                }
            }

            loadSettings();
            refreshControls();
            return;
        }

        loadSettings();
        refreshControls();
    }

    private static void refreshControls() {
        boolean flag = RuntimeFlags.active;
        boolean modeOne = modeCommand.equals(Messages2.getString(texts[5]));
        firstModeRadio.setSelected(modeOne);
        secondModeRadio.setSelected(!modeOne);

        amountField.setText(Integer.toString(amount));
        String unitValue;
        if (modeCommand.equals(texts[15])) {
            secondAmountField.setText(Integer.toString(secondAmount));
            unitValue = texts[15];
            unitCombo.setSelectedItem(unitValue);
            if (flag) {
                secondAmountField.setText(Integer.toString(firstAmount));
                unitValue = texts[11];
                unitCombo.setSelectedItem(unitValue);
            }
        } else {
            secondAmountField.setText(Integer.toString(firstAmount));
            unitValue = texts[11];
            unitCombo.setSelectedItem(unitValue);
        }

        choiceCombo.setSelectedItem(choiceValue);
        optionCheck.setSelected(optionFlag);
        featureCheck.setSelected(featureFlag);
        styleChosen : {
            if (styleValue.equals(Messages2.getString(texts[23]))) {
                styleRadio2.setSelected(true);
                if (!flag) {
                    break styleChosen;
                }
            }

            if (styleValue.equals(Messages2.getString(texts[17]))) {
                styleRadio3.setSelected(true);
                if (!flag) {
                    break styleChosen;
                }
            }

            if (styleValue.equals(Messages2.getString(texts[24]))) {
                styleRadio4.setSelected(true);
                if (flag) {
                    styleRadio1.setSelected(true);
                }
            } else {
                styleRadio1.setSelected(true);
            }
        }

        String formatValue = AppSettings.formatType().getValue();
        dayFirstRadio.setSelected(formatValue.equals(texts[40]));
        monthFirstRadio.setSelected(formatValue.equals(texts[37]));
        yearFirstRadio.setSelected(formatValue.equals(texts[39]));

        int currentIndex = DateFormats.detectCurrentCode();
        if (currentIndex != -1) {
            dateFormatCombo.setSelectedIndex(currentIndex);
            if (flag) {
                formatValue = AppSettings.formatType().getValue();
                unitValue = DateFormats.defaultPattern(formatValue);
                dateFormatCombo.setSelectedItem(unitValue);
            }
        } else {
            formatValue = AppSettings.formatType().getValue();
            unitValue = DateFormats.defaultPattern(formatValue);
            dateFormatCombo.setSelectedItem(unitValue);
        }

        unitValue = AppSettings.dateSeparator().getValue();
        separatorCombo.setSelectedItem(unitValue);
        lockStyleCheck.setSelected(lockStyleFlag);
        setStyleEnabled();
        extraCheck.setSelected(extraFlag);
        keyField.setText(keyText);
        tokenField.setText(tokenText);
        countField.setText(Integer.toString(countValue));

        if (AppSettings.passwordValue().isDefault()) {
            passwordValue = "";
        }
        savePasswordCheck.setSelected(!passwordValue.equals(""));
        passwordField.setText(passwordValue);
        updatePasswordRow();
    }

    private void buildUi() {
        setResizable(false);
        setSize((int) AppUtils.scaleByFontScale(430.0F),
            (int) AppUtils.scaleByFontScale(320.0F));

        Vector sections = new Vector();
        sections.add(Messages2.getString(texts[46]));
        sections.add(Messages2.getString(texts[45]));
        sections.add(Messages2.getString(texts[41]));
        sections.add(Messages2.getString(texts[33]));
        sectionList = new JList(sections);
        JScrollPane scrollPane = new JScrollPane(sectionList);
        scrollPane.setPreferredSize(new Dimension(120, 40));
        scrollPane.setAlignmentX(LEFT_ALIGNMENT);

        JPanel sidebar = new JPanel();
        sidebar.setLayout(new BoxLayout(sidebar, BoxLayout.PAGE_AXIS));
        JLabel sidebarLabel = new JLabel(Messages2.getString(texts[48]));
        sidebarLabel.setLabelFor(sectionList);
        sidebar.add(sidebarLabel);
        sidebar.add(Box.createRigidArea(new Dimension(0, 5)));
        sidebar.add(scrollPane);
        sidebar.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        buildPages();
        showPage(0);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());

        JButton resetButton = createButton(resetCommand);
        JButton cancelButton = createButton(cancelCommand);
        JButton okButton = createButton(okCommand);
        buttonPanel.add(resetButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        Container content = getContentPane();
        content.add(sidebar, texts[49]);
        content.add(currentPage, texts[36]);
        content.add(buttonPanel, texts[47]);

        sectionList.addListSelectionListener(this);
        getRootPane().setDefaultButton(okButton);
        refreshControls();
    }

    private void buildPages() {
        double pageFactor = AppUtils.isLocaleSupported() ? 1.3 : 1.0;
        Dimension rowSize = new Dimension(
                (int) (AppUtils.scaleByFontScale(220.0F) * pageFactor),
                30);
        buildModePage(rowSize, 12);
        buildStylePage(rowSize, 12);
        buildDatePage(rowSize, 12);
        buildFieldsPage(rowSize, 12);
    }

    private void buildFieldsPage(Dimension base, int spacing) {
        fourthPage = createPagePanel();
        int labelWidth = (int) AppUtils.scaleByFontScale(65.0F);
        int fieldWidth = (int) AppUtils.scaleByFontScale(160.0F);
        int columnHeight = (int) AppUtils.scaleByFontScale(150.0F);
        int gap = (int) AppUtils.scaleByFontScale(15.0F);

        labelColumn = new BasePanel(new Dimension(labelWidth, columnHeight), BoxLayout.Y_AXIS);
        fieldColumn = new BasePanel(new Dimension(fieldWidth, columnHeight), BoxLayout.Y_AXIS);
        formPanel = new BasePanel(new Dimension((int) base.getWidth(), 200), BoxLayout.X_AXIS);

        labelColumn.addComponent(AppUtils.verticalGap((int) AppUtils.scaleByFontScale(4.0F)));
        labelColumn.addLabel(Messages2.getString(texts[32]));
        labelColumn.addComponent(AppUtils.verticalGap(gap));
        keyField = new InputField(this, null);
        fieldColumn.addComponent(keyField);
        fieldColumn.addComponent(AppUtils.mediumVerticalGap());

        labelColumn.addLabel(Messages2.getString(texts[31]));
        labelColumn.addComponent(AppUtils.verticalGap(gap));
        tokenField = new InputField(this, null);
        fieldColumn.addComponent(tokenField);
        fieldColumn.addComponent(AppUtils.mediumVerticalGap());

        labelColumn.addLabel(Messages2.getString(texts[35]));
        labelColumn.addComponent(AppUtils.verticalGap(gap));
        countField = new InputField(this, null);
        fieldColumn.addComponent(countField);
        fieldColumn.addComponent(AppUtils.mediumVerticalGap());

        passwordField = new PasswordInputField(this, null);
        passwordField.enableInputMethods(true);
        savePasswordCheck = new JCheckBox(Messages2.getString(texts[34]));
        ToggleListener toggle = new ToggleListener(this);
        savePasswordCheck.addActionListener(toggle);
        passwordHintLabel = new JLabel(Messages2.getString(texts[30]) + texts[8]);

        formPanel.addComponent(labelColumn);
        formPanel.addComponent(fieldColumn);

        fourthPage.addComponents(new Component[] {
            createBoldLabel(Messages2.getString(texts[33])),
            Box.createVerticalStrut(spacing),
            formPanel,
            savePasswordCheck
        });
    }

    private static void updatePasswordRow() {
        if (savePasswordCheck.isSelected()) {
            labelColumn.addComponent(passwordHintLabel);
            fieldColumn.addComponent(passwordField);
            if (RuntimeFlags.active) {
                labelColumn.remove(passwordHintLabel);
                fieldColumn.remove(passwordField);
            }
        } else {
            labelColumn.remove(passwordHintLabel);
            fieldColumn.remove(passwordField);
        }

        labelColumn.revalidate();
        labelColumn.repaint();
        formPanel.revalidate();
        formPanel.repaint();
    }

    private void buildModePage(Dimension base, int spacing) {
        firstPage = createPagePanel();
        BasePanel modePanel = new BasePanel(base, BoxLayout.X_AXIS);
        BasePanel periodPanel = new BasePanel(base, BoxLayout.X_AXIS);
        BasePanel featurePanel = new BasePanel(base, BoxLayout.X_AXIS);
        BasePanel presetPanel = new BasePanel(base, BoxLayout.X_AXIS);
        BasePanel optionPanel = new BasePanel(base, BoxLayout.X_AXIS);

        firstModeRadio = modePanel.addRadio(
                Messages2.getString(texts[5]),
                modeCommand.equals(Messages2.getString(texts[5])));
        StringBuffer label = new StringBuffer(firstModeRadio.getText());
        label.append(texts[8]);
        firstModeRadio.setText(label.toString());
        modePanel.addLabel(Messages2.getString(texts[12]));
        amountField = modePanel.addNumberField(Integer.toString(amount), 1, 100, 3);
        modePanel.addLabel(Messages2.getString(texts[1]));
        modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.X_AXIS));

        firstAmount = firstAmount < 1 ? 0 : firstAmount;
        secondAmount = secondAmount < 1 ? 0 : secondAmount;
        secondModeRadio = periodPanel.addRadio(
                Messages2.getString(texts[3]),
                modeCommand.equals(texts[11]) || modeCommand.equals(texts[15]));
        label = new StringBuffer(secondModeRadio.getText());
        label.append(texts[8]);
        secondModeRadio.setText(label.toString());
        periodPanel.addLabel(Messages2.getString(texts[9]));

        Vector units = new Vector();
        units.add(Messages2.getString(texts[4]));
        units.add(Messages2.getString(texts[0]));
        String defaultText = Integer.toString(firstAmount);
        String defaultUnit = Messages2.getString(texts[4]);
        if (modeCommand.equals(texts[15])) {
            defaultText = Integer.toString(secondAmount);
            defaultUnit = Messages2.getString(texts[0]);
            if (RuntimeFlags.active) {
                defaultText = Integer.toString(firstAmount);
                defaultUnit = Messages2.getString(texts[4]);
            }
        }
        secondAmountField = periodPanel.addNumberField(defaultText, 1, 100, 3);
        periodPanel.addLabel(" ");
        unitCombo = periodPanel.addChoice(units, defaultUnit);
        ChoiceListener choiceListener = new ChoiceListener(this);
        unitCombo.addItemListener(choiceListener);

        boolean isFirst = modeCommand.equals(Messages2.getString(texts[5]));
        firstModeRadio.setSelected(isFirst);
        secondModeRadio.setSelected(!isFirst);
        modeGroup = new ButtonGroup();
        modeGroup.add(firstModeRadio);
        modeGroup.add(secondModeRadio);

        featureCheck = featurePanel.addCheckBox(
                Messages2.getString(texts[14]),
                featureFlag);

        Vector choiceValues = new Vector();
        choiceValues.add(Messages2.getString(texts[13]));
        choiceValues.add(Messages2.getString(texts[7]));
        presetPanel.addLabel(Messages2.getString(texts[2]));
        choiceCombo = presetPanel.addChoice(choiceValues, choiceValue);
        presetPanel.addLabel(Messages2.getString(texts[10]));

        optionCheck = optionPanel.addCheckBox(
                Messages2.getString(texts[6]),
                optionFlag);

        firstPage.addComponents(new Component[] {
            createBoldLabel(Messages2.getString(texts[16])),
            Box.createVerticalStrut(spacing),
            modePanel,
            periodPanel,
            featurePanel,
            presetPanel,
            optionPanel
        });
    }

    private void buildStylePage(Dimension base, int spacing) {
        boolean flag = RuntimeFlags.active;
        secondPage = createPagePanel();
        BasePanel previewPanel = new BasePanel(base, BoxLayout.X_AXIS);

        String labelOne = Messages2.getString(texts[21]);
        String labelTwo = Messages2.getString(texts[23]);
        String labelThree = Messages2.getString(texts[17]);
        String labelFour = Messages2.getString(texts[24]);
        String iconText = "";
        iconChosen : {
            if (styleValue.equals(labelOne)) {
                iconText = "";
                if (!flag) {
                    break iconChosen;
                }
            }
            if (styleValue.equals(labelTwo)) {
                iconText = iconNameOne;
                if (!flag) {
                    break iconChosen;
                }
            }
            if (styleValue.equals(labelThree)) {
                iconText = iconNameTwo;
                if (!flag) {
                    break iconChosen;
                }
            }
            if (styleValue.equals(labelFour)) {
                iconText = iconNameThree;
            }
        }

        iconLabel = previewPanel.addIconLabel(iconText,
                new ImageIcon(AppUtils.getAppDir() + texts[18]));
        styleRadio1 = previewPanel.addRadio(labelOne, styleValue.equals(labelOne));
        styleRadio2 = previewPanel.addRadio(labelTwo, styleValue.equals(labelTwo));
        styleRadio3 = previewPanel.addRadio(labelThree, styleValue.equals(labelThree));
        styleRadio4 = previewPanel.addRadio(labelFour, styleValue.equals(labelFour));
        styleGroup = new ButtonGroup();
        styleGroup.add(styleRadio1);
        styleGroup.add(styleRadio2);
        styleGroup.add(styleRadio3);
        styleGroup.add(styleRadio4);

        styleRadio1.addActionListener(new StyleListener1(this));
        styleRadio2.addActionListener(new StyleListener2(this));
        styleRadio3.addActionListener(new StyleListener3(this));
        styleRadio4.addActionListener(new StyleListener4(this));

        BasePanel lockPanel = new BasePanel(base, BoxLayout.X_AXIS);
        lockStyleCheck = lockPanel.addCheckBox(
                Messages2.getString(texts[19]),
                lockStyleFlag);
        lockStyleCheck.addActionListener(this);

        BasePanel extraPanel = new BasePanel(base, BoxLayout.X_AXIS);
        extraCheck = extraPanel.addCheckBox(
                Messages2.getString(texts[20]),
                extraFlag);

        secondPage.addComponents(new Component[] {
            createBoldLabel(Messages2.getString(texts[22])),
            Box.createVerticalStrut(spacing),
            iconLabel,
            styleRadio1,
            styleRadio2,
            styleRadio3,
            styleRadio4,
            lockPanel,
            extraPanel
        });
    }

    private void buildDatePage(Dimension base, int spacing) {
        thirdPage = createPagePanel();
        thirdPage.add(createBoldLabel(Messages2.getString(texts[41])));
        thirdPage.add(Box.createVerticalStrut(spacing));
        thirdPage.addLabel(Messages2.getString(texts[42]));

        dayFirstRadio = thirdPage.addRadio(dayFirstLabel, false);
        monthFirstRadio = thirdPage.addRadio(monthFirstLabel, false);
        yearFirstRadio = thirdPage.addRadio(yearFirstLabel, false);
        FormatListener formatListener = new FormatListener(this);
        dayFirstRadio.addActionListener(formatListener);
        monthFirstRadio.addActionListener(formatListener);
        yearFirstRadio.addActionListener(formatListener);
        orderGroup = new ButtonGroup();
        orderGroup.add(dayFirstRadio);
        orderGroup.add(monthFirstRadio);
        orderGroup.add(yearFirstRadio);

        String pattern = AppSettings.dateFormat().getValue();
        String separator = AppSettings.dateSeparator().getValue();
        Vector patterns = DateFormats.formatAllPatterns(Calendar.getInstance().getTime(),
                AppSettings.formatType().getValue());

        BasePanel comboPanel = new BasePanel(base, BoxLayout.X_AXIS);
        dateFormatCombo = comboPanel.addChoice(patterns, pattern);

        BasePanel separatorPanel = new BasePanel(base, BoxLayout.X_AXIS);
        separatorPanel.addLabel(texts[43]);
        separatorCombo = separatorPanel.addChoice(Messages2.dateSeparators, separator);
        separatorCombo.addItemListener(new DateListener(this, separator));

        thirdPage.add(separatorPanel);
        thirdPage.add(comboPanel);
        thirdPage.add(Box.createVerticalStrut(spacing));

        BasePanel confirmPanel = new BasePanel(base, BoxLayout.X_AXIS);
        confirmCheck = confirmPanel.addCheckBox(texts[44], confirmFlag);
        thirdPage.add(confirmCheck);
    }

    private BasePanel createPagePanel() {
        BasePanel panel = new BasePanel(new Dimension(240, 200), BoxLayout.Y_AXIS);
        panel.setBorder(BorderFactory.createEmptyBorder(25, 10, 10, 10));
        return panel;
    }

    private JButton createButton(String label) {
        JButton button = new JButton(label);
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;
    }

    private JLabel createBoldLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font(label.getFont().getName(), Font.BOLD,
                label.getFont().getSize()));
        return label;
    }

    // Single-character strings get their only character XOR-ed with 0x69; longer ones pass unchanged.
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        int key = 0x69;
        int len;
        do {
            len = chars.length;
            if (len >= 2) {
                return chars;
            }
        } while (len == 0);

        chars[0] = (char) (chars[0] ^ key);
        return chars;
    }

    // XOR-unmasks every character with a rotating five-value key.
    private static String decodeChars(char[] chars) {
        int i = 0;
        do {
            char mask;
            switch (i % 5) {
                case 0 :
                    mask = 0x40;
                    break;
                case 1 :
                    mask = 0x2a;
                    break;
                case 2 :
                    mask = 0x57;
                    break;
                case 3 :
                    mask = 0x7d;
                    break;
                default :
                    mask = 0x69;
                    break;
            }

            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);

        return new String(chars).intern();
    }

    private static void refreshDateFormats() {
        boolean flag = RuntimeFlags.active;
        if (null != dateFormatCombo) {
            String formatType;
            typeChosen : {
                if (dayFirstRadio.isSelected()) {
                    formatType = texts[40];
                    if (!flag) {
                        break typeChosen;
                    }
                }
                if (monthFirstRadio.isSelected()) {
                    formatType = texts[37];
                    if (flag) {
                        formatType = texts[39];
                    }
                } else {
                    formatType = texts[39];
                }
            }

            int current = dateFormatCombo.getSelectedIndex();
            dateFormatCombo.removeAllItems();
            Calendar calendar = Calendar.getInstance();
            Vector patterns = DateFormats.formatAllPatterns(calendar.getTime(), formatType);
            Iterator iterator = patterns.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String pattern = (String) iterator.next();
                    dateFormatCombo.addItem(pattern);
                    if (flag) {
                        break;
                    }
                    if (!flag) {
                        continue;
                    }
                }

                if (current != -1) {
                    dateFormatCombo.setSelectedIndex(current);
                    if (!flag) {
                        return;
                    }
                }
                break;
            }

            String defaultPattern = DateFormats.defaultPattern(formatType);
            dateFormatCombo.setSelectedItem(defaultPattern);
        }
    }

    static void refreshPasswordRow() {
        updatePasswordRow();
    }

    static int getSecondAmount() {
        return secondAmount;
    }

    static NumberField getSecondAmountField() {
        return secondAmountField;
    }

    static int getFirstAmount() {
        return firstAmount;
    }

    static JLabel getIconLabel() {
        return iconLabel;
    }

    static String getIconNameOne() {
        return iconNameOne;
    }

    static String getIconNameTwo() {
        return iconNameTwo;
    }

    static String getIconNameThree() {
        return iconNameThree;
    }

    static void reloadDateFormats() {
        refreshDateFormats();
    }

    static JComboBox getSeparatorCombo() {
        return separatorCombo;
    }

    static Dimension getFieldSize() {
        return fieldSize;
    }
}
