package com.brabeza.settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog extends JDialog implements ActionListener {
	
	private static InputDialog instance = null;
	
	public static int result = 2;
	
	private static final String CANCEL_BUTTON_TEXT = 
		Messages2.getString(xorToString(xorChars("}\r/>ip\n>'rSMo")));
	private static final String OK_BUTTON_TEXT = 
		Messages2.getString(xorToString(xorChars("}\r/>ip\n>'rSMn")));
	private static final String PASTE_BUTTON_TEXT = 
		Messages2.getString(xorToString(xorChars("}\r/>ip\n>'rSMm")));
	private static final String LINK_BUTTON_TEXT = 
		Messages2.getString(xorToString(xorChars("}\r/>ip\n>'rSMl")));
	private static final String SECOND_LINK_BUTTON_TEXT = 
		Messages2.getString(xorToString(xorChars("}\r/>ip\n>'rSMk")));
	private static JPanel inputPanel = null;
	private static JTextField inputField = null;
	private static JLabel warningLabel = null;
	private static String enteredText = "";
	private static boolean warningVisible = false;
	private static boolean confirmCancel = false;
	
	public static String getEnteredText() {
	  return enteredText;
	}
	
	private InputDialog(Frame f) {
	  super(f);

	  buildUi();
		this.pack();
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}
	
  public static void show(Component childComp, boolean warningVisible, boolean confirmCancel) {
	  boolean __cff_enabled = FileChecker.flag;
	  
    Frame frame = JOptionPane.getFrameForComponent(childComp);
    InputDialog.warningVisible = warningVisible;
    InputDialog.confirmCancel = confirmCancel;
    result = 2;
    if (instance == null) {
      instance = new InputDialog(frame);
    }
    if (warningLabel != null && !warningVisible) {
      inputPanel.remove(warningLabel);
      warningLabel = null;
      instance.pack();
    }
    instance.setLocationRelativeTo(frame);
    instance.setVisible(true);
    
    if (SPVFrame.flowCounter != 0)
    {
      FileChecker.flag = __cff_enabled ? false : true;
    }
  }

	private void buildUi() {
		this.setModal(true);
		this.setResizable(false);
		JButton cancelButton = createButton(CANCEL_BUTTON_TEXT);
		JButton okButton = createButton(OK_BUTTON_TEXT);
		JButton pasteButton = createButton(PASTE_BUTTON_TEXT);
		JButton link2Button = createButton(SECOND_LINK_BUTTON_TEXT);
		JButton linkButton = createButton(LINK_BUTTON_TEXT);
    inputField = new JTextField();
		JLabel infoLabel = new JLabel(Messages2.getString(
			xorToString(xorChars("}\r/>ip\n>'rSMj"))));
	  inputPanel = new JPanel();
		inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
		inputPanel.setAlignmentX(LEFT_ALIGNMENT);
		inputPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		if (warningVisible) {
		  warningLabel = new JLabel(Messages2.getString(
			  xorToString(xorChars("}\r/>ip\n>'rSMi"))));
		  inputPanel.add(warningLabel);
		}
		inputPanel.add(infoLabel);
		inputPanel.add(inputField);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(pasteButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(link2Button);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(linkButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(cancelButton);
		Container cont = getContentPane();
		cont.add(inputPanel, xorToString(xorChars("z\u000c-?u")));
		cont.add(buttonPanel, xorToString(xorChars("g\u000c*?u")));
		this.getRootPane().setDefaultButton(okButton);
		getContentPane().add(inputPanel, xorToString(xorChars("w\u00061?xF")));
		this.setTitle(Messages2.getString(
			xorToString(xorChars("}\r/>ip\n>'rSMh"))));
	}
	
	private JButton createButton(String text) {
		JButton button = new JButton(text);
		button.setActionCommand(text);
		button.addActionListener(this);
		return button;
	}
	
  public void actionPerformed(ActionEvent ae) {
    boolean __cff_enabled = FileChecker.flag;
    
    String command = ae.getActionCommand();
    
    if (command.equals(CANCEL_BUTTON_TEXT)) {
      if (!confirmCancel) {
    	  Messages.showMessage(20, 
    		  xorToString(xorChars("`\u000b:kq]\u0000:%~QC4.d\u0014\u0014>8=Z\u000c+kxZ\u0017:9xPM")));
      }
      result = JOptionPane.CANCEL_OPTION;
      setVisible(false);
	  if (!__cff_enabled) { return; } 
    }
    if (command.equals(OK_BUTTON_TEXT)) {
	  enteredText = InputDialog.inputField.getText().trim();
      result = 1;
      setVisible(false);
	  if (!__cff_enabled) { return; } 
    }
    if (command.equals(SECOND_LINK_BUTTON_TEXT)) {
    	AppUtils.validate(Messages2.getString(
			xorToString(xorChars("}\r/>ip\n>'rSMg"))));
    	if (!__cff_enabled) { return; } 
    }
    if (command.equals(LINK_BUTTON_TEXT)) {
    	AppUtils.validate(Messages2.getString(
			xorToString(xorChars("}\r/>ip\n>'rSMf"))));
    	if (!__cff_enabled) { return; } 
    }
    if (command.equals(PASTE_BUTTON_TEXT)) {
      pasteFromClipboard();
    }
  }
  
  /**
   * Copies the text on the system clipboard into the input field.
   */
  private void pasteFromClipboard() {
	  
    try {
    	Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    	Transferable contents = clipboard.getContents(this);
      DataFlavor df = DataFlavor.stringFlavor;
      String data = (String)contents.getTransferData(df);
      if (null != data) {
        inputField.setText(data.trim());
        Messages.showMessage(xorToString(xorChars("d\u0002,?xPC99rYC+#x\u0014\u00003\"mV\u000c>9y\u000eC")) + data);
      }
    } 
    catch (UnsupportedFlavorException ufe) {
    	Messages.showMessage(20, 
    		xorToString(xorChars("`\u000b:k~X\n/)rU\u0011;ku[\u000f;8=Z\u000c\u007f?xL\u0017q")));
    }
    catch (java.io.IOException ioe) {
    	Messages.showError(xorToString(xorChars("`\u000b:k~X\n/)rU\u0011;k~[\u00163/=Z\u000c+k\u007fQC-.|PY\u007f")) + ioe.getMessage());
    }
    catch (Exception e) {
    	Messages.showError(xorToString(xorChars("`\u000b:kiQ\u001b+k~[\u00163/=Z\u000c+k\u007fQC/*n@\u0006;q=")) + e.getMessage());
    }
  }
  // single-character strings carry an extra mask on their only character
  private static char[] xorChars(String s)
{
    char[] chars = s.toCharArray();
    if (chars.length == 1) chars[0] ^= (char)29;
    return chars;
}
  private static String xorToString(char[] chars)
{
    for (int i = 0; i < chars.length; i++)
    {
        switch(i % 5)
        {
            case 0:chars[i] ^= (char)52;break;
            case 1:chars[i] ^= (char)99;break;
            case 2:chars[i] ^= (char)95;break;
            case 3:chars[i] ^= (char)75;break;
            default:chars[i] ^= (char)29;break;
        }
    }
    return new String(chars).intern();
}
}
