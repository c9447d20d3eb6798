package com.brabeza.settings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.FilterFactory;
import com.brabeza.SaveException;

/**
 * Various static utility methods.
 *
 */
public class AppUtils implements SettingsLoader {
	
	public final static Color defaultBackground = Color.lightGray;
	
	public final static Color highlightColor = Color.blue;
	
	private static Font currentFont = null;
	private static float fontScale = 1.0f;
	
    private static final String basePath = decodeString(decodeChars("\u0019ZBR"))
            + Messages2.fileSeparator;

	private static Vector<java.util.Locale> supportedLocales = new Vector<java.util.Locale>();
	
	private static ArrayList<Integer> disabledIds = new ArrayList<Integer>();
	
	private static boolean optionEnabled = false;
	
	/** Flag indicating if application is running in debug mode. */
	private static boolean debugMode = false;
	
	private static final String[] encodedStrings = {
			decodeString(decodeChars("h")), // 0
			decodeString(decodeChars("T\r\u001e")), // 1
            decodeString(decodeChars("\u0018\\AL\u0018\u0001QI")), // 2
            decodeString(decodeChars("\u001dPMCZ\u0014\u0011MDQ")), // 3
			decodeString(decodeChars("h")), // 4

            decodeString(decodeChars("2P[P_\u0014M\u000elS\u0006")), // 5
            decodeString(decodeChars("0MGCZ")), // 6
            decodeString(decodeChars("3JZVY\u001f\u0011HMX\u0005")), // 7
            decodeString(decodeChars("%PIEZ\u0014}[VB\u001eQ\u0000DY\u001fK")), // 8
            decodeString(decodeChars("#^JKY3JZVY\u001f\u0011HMX\u0005")), // 9

            decodeString(decodeChars("2WKA]3PV\u000cP\u001eQZ")), // 10
            decodeString(decodeChars("2PBMD2WAME\u0014M\u0000DY\u001fK")), // 11
            decodeString(decodeChars("2PC@Y3PV\u000cP\u001eQZ")), // 12
            decodeString(decodeChars("=V]V\u0018\u0017P@V")), // 13
            decodeString(decodeChars("6JBK[")), // 14

            decodeString(decodeChars("<Z@Wt\u0010M\u0000DY\u001fK")), // 15
            decodeString(decodeChars("%MK@C\u0012WKV\u0016<l")), // 16
            decodeString(decodeChars("<Z@W\u007f\u0005ZC\u000cP\u001eQZ")), // 17
            decodeString(decodeChars("=JMKR\u0010\u001fiPW\u001f[K")), // 18
            decodeString(decodeChars("0MGCZQj@KU\u001e[K\u0002{\"")), // 19

            decodeString(decodeChars("#^JKY3JZVY\u001frKLC8KKO\u0018\u0017P@V")), // 20
            decodeString(decodeChars("2WKA]3PVoS\u001fJgVS\u001c\u0011HMX\u0005")), // 21
            decodeString(decodeChars("<Z@W\u0018\u0017P@V")), // 22
            decodeString(decodeChars("!P^WF<Z@W\u0018\u0017P@V")), // 23
            decodeString(decodeChars(">OZKY\u001foOLS_YALB")), // 24

            decodeString(decodeChars("!^@GZ_YALB")), // 25
            decodeString(decodeChars("!MAED\u0014L]`W\u0003\u0011HMX\u0005")), // 26
            decodeString(decodeChars("\"\\\\MZ\u001doOLS_YALB")), // 27
            decodeString(decodeChars("'VKUF\u001eMZ\u000cP\u001eQZ")), // 28
            decodeString(decodeChars("%^L@S\u0015oOLS_YALB")), // 29

            decodeString(decodeChars("%^LNS_YALB")), // 30
            decodeString(decodeChars("%^LNS9ZOFS\u0003\u0011HMX\u0005")), // 31
            decodeString(decodeChars("%ZVVp\u0018ZBF\u0018\u0017P@V")), // 32
            decodeString(decodeChars("!^]QA\u001eMJd_\u0014SJ\u000cP\u001eQZ")), // 33
            decodeString(decodeChars("%ZVVw\u0003ZO\u000cP\u001eQZ")), // 34

            decodeString(decodeChars("<l\u000ew\u007fQxAV^\u0018\\")), // 35
            decodeString(decodeChars("\"ZIMSQjg")), // 36
            decodeString(decodeChars("<VMPY\u0002PHV\u0016\"^@Q\u0016\"Z\\KP")), // 37
            decodeString(decodeChars("5ZDC`\u0004\u001f}CX\u0002")), // 38
            decodeString(decodeChars("=^LGZ_YALB")), // 39

            decodeString(decodeChars("%ZVVf\u0010QK\u000cP\u001eQZ")), // 40
            decodeString(decodeChars("=JMKR\u0010\u001f}CX\u0002")), // 41
            decodeString(decodeChars("4[GVY\u0003oOLS_YALB")), // 42
            decodeString(decodeChars("%VZNS\u0015}APR\u0014M\u0000DY\u001fK")), // 43
            decodeString(decodeChars("%^FM[\u0010")), // 44

            decodeString(decodeChars("%PANt\u0010M\u0000DY\u001fK")), // 45
            decodeString(decodeChars("%PANb\u0018O\u0000DY\u001fK")), // 46
            decodeString(decodeChars("%MKG\u0018\u0017P@V")), // 47
            decodeString(decodeChars("\"OGLX\u0014M\u0000DY\u001fK")), // 48
            decodeString(decodeChars("7P\\OW\u0005KKFb\u0014GZd_\u0014SJ\u000cP\u001eQZ")), // 49

            decodeString(decodeChars("8QZGD\u001f^BdD\u0010RK\u000cB\u0018KBGp\u001eQZ")), // 50
            decodeString(decodeChars(">OZKY\u001foOLS_RKQE\u0010XKdY\u001fK")), // 51
            decodeString(decodeChars(">OZKY\u001foOLS_][VB\u001eQhMX\u0005")), // 52
            decodeString(decodeChars("'Z\\FW\u001f^")), // 53
            decodeString(decodeChars("5VONY\u0016")), // 54

            decodeString(decodeChars("<Z@W\u0018\u0010\\MGZ\u0014MOVY\u0003yALB")), // 55
            decodeString(decodeChars("<Z@W\u007f\u0005ZC\u000cW\u0012\\KNS\u0003^ZMD7P@V")), // 56
            decodeString(decodeChars("2WKA]3PVoS\u001fJgVS\u001c\u0011OAU\u0014SKPW\u0005P\\dY\u001fK")), // 57
            decodeString(decodeChars("\u001b^XC\u0018\u0019PCG")), // 58
            decodeString(decodeChars("\u0015Z")), // 59

            decodeString(decodeChars("\u0017M")), // 60
            decodeString(decodeChars("\u0014Q")), // 61
            decodeString(decodeChars("\u0017VBG\u000c")), // 62
            decodeString(decodeChars("\u0018K")), // 63
            decodeString(decodeChars("\u0019KCN")), // 64

            decodeString(decodeChars("\u001b^XC\u0018\u0012SOQE_OOV^")), // 65
            decodeString(decodeChars("\u0001MAED\u0010R\u0000NY\u0016")), // 66
            decodeString(decodeChars("?P\u000eN_\u0012Z@ASQYGNSQ^Z\u0002")), // 67
            decodeString(decodeChars("\u0004LKP\u0018\u0019PCG")), // 68
            decodeString(decodeChars("\u001dVMGX\u0012Z\u0000IS\u0008")), // 69

            decodeString(decodeChars("=VMGX\u0012Z\u000eD_\u001dZ\u000eDY\u0004QJ\u0002_\u001f\u001fZJSQWAOSQYANR\u0014M\u0000")), // 70
            decodeString(decodeChars("_]\\CT\u0014EO")), // 71
            decodeString(decodeChars("=VMGX\u0012Z\u000eD_\u001dZ\u000eDY\u0004QJ\u0002_\u001f\u001fZJSQ[OVWQYANR\u0014M\u0000")), // 72
            decodeString(decodeChars("\u0006V@FY\u0006L")), // 73
            decodeString(decodeChars("\u001eL\u0000LW\u001cZ")), // 74

            decodeString(decodeChars("\u0001MAED\u0010R\u0000AP\u0016")), // 75
            decodeString(decodeChars("\u0015^ZC\u0019")), // 76
            decodeString(decodeChars("2P[NRQQAV\u0016\u001eOKL\u0016\u0005WK\u0002W\u0015[\\GE\u0002\u0011")), // 77
            decodeString(decodeChars("\u0019KZR\u000c^\u0010")), // 78
            decodeString(decodeChars("0O^wB\u0018S]\u000c\u0006")), // 79

            decodeString(decodeChars("0O^wB\u0018S]\u000c\u0007")), // 80
            decodeString(decodeChars("\u001eQ")), // 81
            decodeString(decodeChars("\u0010HZ\u000cC\u0002Z}[E\u0005ZCcw7P@Ve\u0014KZKX\u0016L")), // 82
            decodeString(decodeChars("\u0002J@\u000c\\\u0010IO\u0010R_QAFR\u0003^Y")), // 83
            decodeString(decodeChars("\u0005M[G")), // 84

            decodeString(decodeChars("\u0018K")), // 85
            decodeString(decodeChars("\u0017M")), // 86
            decodeString(decodeChars("\u0015Z")), // 87
            decodeString(decodeChars("\u0014Q")), // 88
            decodeString(decodeChars("5ZLWQQRAFSQV]\u0002Y\u001f\u0011")), // 89

            decodeString(decodeChars("5ZLWQQRAFSQV]\u0002Y\u0017Y\u0000")), // 90
            decodeString(decodeChars("\u0019V]VY\u0003F\u0000VN\u0005")), // 91
            decodeString(decodeChars("\u001aZW\u000cB\u0009K")), // 92
		
	};

	/**
	 * Return the scale multiplier by which number should be multiplied in order to scale them
	 * by the currently active scale.
	 * 
	 * @return multiplier
	 */
	public static float getFontScale() {
		return fontScale;
	}
	
	/**
	 * Set font scale to the given value.
	 * 
	 * @param newScale
	 */
	protected static void setFontScale(final float newScale) {
		fontScale = newScale;
	}
	
	/**
	 * Scale given float value by the current font scale.
	 * 
	 * @param value - value to the multiplied by current scale
	 * 
	 * @return product of value and font scale
	 */
	public static float scaleByFontScale(float value) {
		return value * fontScale;
	}
		
	/**
	 * Strip last path segment from the given string.
	 * 
	 * @param aString
	 * @param includeDelimiter include delimiter in result?
	 * 
	 * @return result String of all but last path segment
	 */
	public static String stripLastSegment(final String aString,
			final boolean includeDelimiter) {
		try {
            final int lastIndex = aString.lastIndexOf(Messages2.fileSeparator);
			return aString.substring(0, lastIndex)
					+ (includeDelimiter ? Messages2.fileSeparator : "");
		}
		catch (Exception e) {
			return "";
		}
	}

	/**
	 * Return last path segment from the given string.
	 * 
	 * @param aString
	 * 
	 * @return last segment String
	 */
	public static String lastSegment(final String aString) {
		final int lastIndex = aString.lastIndexOf(Messages2.fileSeparator);
		
		if (lastIndex > -1) {
            String result = aString.substring(lastIndex + 1, aString.length());
			
			// Strip the trailing suffix as long as it is present
			while (result.endsWith(" ")) {
				result = result.substring(0, result.length() - 1);
			}
			return result;
		}
		
		return "";
	}
	
	
	/**
	 * Create a button with action command set to match button's text and add
	 * given action listener.
	 * 
	 * @param text String for button's text label
	 * @param cb   ActionListener to be added
	 * 
	 * @return created JButton
	 */
	public static JButton createButton(final String text, final ActionListener cb) {
        final JButton button = new JButton(text);

		button.setActionCommand(text);
		button.addActionListener(cb);
		
		return button;
	}
	
	/**
	 * Generate empty horizontal gap of smaller length (5 px) which can be
	 * otherwise filled from left to right by other controls.
	 * 
	 * @return spacer component
	 */
	public static Component smallHorizontalGap() {
		return horizontalGap(5);
	}
	
	/**
	 * Generate empty horizontal gap of variable width which can be otherwise be
	 * filled from left to right by other controls.
	 * 
	 * @param width starting gap width
	 * 
	 * @return spacer component
	 */
	public static Component horizontalGap(final int width) {
		return Box.createRigidArea(new Dimension(width, 0));
	}
	
	/**
	 * Generate default (fixed) size vertical gap. Gap size is 10px multiplied by
	 * the current screen font scale. 
	 * 
	 * @return spacer component
	 */
	public static Component mediumVerticalGap() {
		return verticalGap((int) scaleByFontScale(10));
	}
	
	/**
	 * Generate empty vertical gap of variable height which can be otherwise be
	 * filled from top to bottom by other controls.
	 * 
	 * @param height gap height
	 * 
	 * @return spacer component
	 */
	public static Component verticalGap(final int height) {
		return Box.createRigidArea(new Dimension(0, height));
	}
	
	/**
	 * Get full path to the application directory.
	 * 
	 * @return string path to application directory
	 */
	public static String getAppDir() {
        return SPVFrame.getHomeDir() + encodedStrings[4];
	}
	
	/**
	 * Get full path to the application data directory.
	 * 
	 * @return string path to data directory
	 */
	public static String getDataDir() {
		return getAppDir() + encodedStrings[76];
	}
	
	/**
	 * Get full path to the install directory.
	 * 
	 * @return string path to install directory
	 */
	public static String getInstallDir() {
        return SPVFrame.getHomeDir() + encodedStrings[0];
	}
	
	/**
	 * Build launch command from a system property path and the current locale.
	 * 
	 * @return cmd
	 */
	public static String buildLaunchCommand() {
		final String javaHome = System.getProperty(encodedStrings[58]);
		String languageDir = encodedStrings[61];
		final java.util.Locale locale = java.util.Locale.getDefault();
		
		/*
		 * Choose appropriate Locale, use default if not found.
		 */
		if (locale.equals(LocaleConfig.PRIMARY_HELP_LOCALE)
				|| locale.equals(LocaleConfig.PRIMARY_HELP_LOCALE_ALT)
				|| locale.equals(LocaleConfig.PRIMARY_HELP_LOCALE_REGION)) {
			languageDir = encodedStrings[59];
		} else if (locale.equals(LocaleConfig.SECONDARY_HELP_LOCALE)
				|| locale.equals(LocaleConfig.SECONDARY_HELP_LOCALE_ALT)) {
			languageDir = encodedStrings[60];
		} else if (locale.equals(LocaleConfig.TERTIARY_HELP_LOCALE)) {
			languageDir = encodedStrings[63];
		}
		
        final String helpPath = (!javaHome.endsWith(Messages2.fileSeparator) ? (Messages2.fileSeparator) : "")
                + basePath + languageDir + Messages2.fileSeparator + encodedStrings[64]
				+ Messages2.fileSeparator;

		return encodedStrings[62] + javaHome + helpPath;
	}
	
	/**
	 * Find path to the data file. The file is first looked up relative to the
	 * resolved settings directory; otherwise the path below a system property
	 * directory is returned.
	 * 
	 * @return file path String to data file
	 */
	public static String findDataFile() {
		final PathResolver pathResolver = new PathResolver(DateSettings.getBaseDir(),
				DateSettings.getRelativeDir());
		final String spvpsLim1 = pathResolver.getPath();
		final File file1 = new File(spvpsLim1 + File.separator + encodedStrings[69]);

		if(file1.exists()) {
			Messages.info(encodedStrings[72]);
			return file1.getPath();
		} else {
			final String systemP =  File.separator;
			final String spvpsLim2 = System.getProperty(encodedStrings[68]) + systemP
					+ encodedStrings[71] + systemP +
					encodedStrings[69];
			final File file2 = new File(spvpsLim2);
			
			if (!file2.exists()) {
				Messages.warning(encodedStrings[67] + spvpsLim2);
				return spvpsLim2;
			}

			Messages.info(encodedStrings[70]);
			return spvpsLim2;
		}
	}
	
	public static String getConfigPath() {
		return getInstallDir() + encodedStrings[75];
	}
	
	public static String getHistoryPath() {
		return getInstallDir() + encodedStrings[91];
	}

	public static String getLogPath() {
		return getInstallDir() + encodedStrings[66];
	}
	
	public static String getKeyPath() {
		return getInstallDir() + encodedStrings[92];
	}
	
	public static boolean canReadConfig() {
		try {
            new FileReader(getConfigPath()).close();
            return true;
		}
		catch (Exception e) {
            return false;
		}
	}
	
	public static boolean canReadKey() {
		try {
			new FileReader(getKeyPath()).close();
            return true;
		}
		catch (Exception e) {
            return false;
		}
	}
	
	public static boolean canReadHistory() {
		try {
			new FileReader(getHistoryPath()).close();
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static boolean canReadLog() {
		try {
			new FileReader(getLogPath()).close();
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Check if given id is enabled.
	 * 
	 * @param id Integer id to be checked
	 * 
	 * @return true if the id is not in the disabled list
	 */
	public static boolean isIdEnabled(final int id) {
		return !disabledIds.contains(id);
	}
	
	/**
	 * Check if option is enabled.
	 * 
	 * @return true if option is enabled
	 */
	public static boolean isOptionEnabled() {
		return optionEnabled;
	}
	
	/**
	 * Load given loaders settings.
	 * 
	 * @param filterFactory
	 */
	public void loadSettings(final FilterFactory filterFactory) {
		disabledIds.clear();
		optionEnabled = false;
		
		if (filterFactory != null) {
			disabledIds = filterFactory.getDisabledIds();
			optionEnabled = filterFactory.isOptionEnabled();
		}
	}
	
	/**
	 * Save the current document to a file chosen by the user.
	 */
	public static void saveFileAs() {
        final JFileChooser fc = new JFileChooser();
        final ExtensionFileFilter ff = new SaveFileFilter();
		String fileName;
		final String path = DateSettings.getFileSettings().getLastDirectory();
		
		if(path != null 
				&& path.length() > 0){
			fc.setCurrentDirectory(new File(path));
		}
		
		fc.setFileFilter(ff);
		int returnVal = fc.showSaveDialog(null);

		if(returnVal == JFileChooser.APPROVE_OPTION) {
            final String tmpFileName = fc.getSelectedFile().getAbsolutePath();
			DateSettings.getFileSettings().setLastDirectory(fc.getSelectedFile().getParent());
			if(!ff.hasExtension(tmpFileName)) {
				fileName = tmpFileName + ff.getExtension();
			}
			else{
				fileName = tmpFileName;
			}
			
			// save the file
			if (SPVFrame.getDocument() != null) {
				SPVFrame.stopEditing();
				try {
					SPVFrame.stopEditing();
					SPVFrame.getDocument().save(fileName);
					Messages.status(Messages2.getString(encodedStrings[79])
                            + fileName);
				} catch (SaveException e) {
					Messages.warning(30, Messages2.getString(encodedStrings[80]));
				}

                SPVFrame.refreshView(true);
			}
		}
   }
	
	/**
	 * Replace each space with the encoded space sequence.
	 * 
	 * @param aString
	 * 
	 * @return result
	 */
	public static String encodeSpaces(final String aString) {
        final StringBuffer result = new StringBuffer();
        int len = aString.length();

        for (int i = 0; i < len; i++) {
			final char ch = aString.charAt(i);
			
			if (ch == ' ') {
				result.append(encodedStrings[1]);
			} else {
				result.append(ch);
			}
		}
		
		return result.toString();
	}
	
	/**
	 * Check string with the validator that fits the detected system.
	 *  
	 * @param aString String to be validated
	 * @param extras additional locations to check
	 * 
	 * @return isValid
	 */
	public static boolean isValid(final String aString,
			final String extras) {
		boolean isValid = false;
        final OsDetector osDetector = new OsDetector();

        switch (osDetector.getOsType()) {
		case WINALL:
		case WIN95:
			isValid = new FileValidator().validate(aString, extras);
			break;
		case WINXP:
			isValid = new ServerValidator().validate(aString);
			break;
		case WINVISTA:
		case WIN7:
			isValid = new RegistryValidator().validate(aString);
			break;
		default:
			break;
		}
		
		return isValid;
	}
	
	/**
	 * Validate without additional locations.
	 * 
	 * @param aString
	 * 
	 * @return isValid
	 */
	public static boolean validate(final String aString) {
		return AppUtils.validateWithFallback(aString, "");
	}
	
	/**
	 * Validate the string, retrying with a prefixed form if the first check fails.
	 * 
	 * @param aString String to be validated
	 * @param fallbackPath additional locations to check
	 *  
	 * @return isValid
	 */
	public static boolean validateWithFallback(final String aString,
			final String fallbackPath) {
		boolean valid = AppUtils.isValid(aString, fallbackPath);
		
		if (!valid) {
			valid = AppUtils.isValid(encodedStrings[78] + aString, fallbackPath);
		}
		
		// Log failed validation:
		if (!valid) {
			Messages.info(20, encodedStrings[77]);
		}
		
		return valid;
	}
	
    static boolean checkFileState(final boolean forcedFail,
            final int failLogMsgId, final boolean abortOnFail) {
        int failLogMsgId2 = 4;
        if (forcedFail) {
			return abortOnFail && ExitPolicy.onFailure(failLogMsgId2);
		}
		
		if (!FileChecker.exists(AppUtils
				.findDataFile())) {
            failLogMsgId2 = 1;

			return abortOnFail && ExitPolicy.onFailure(failLogMsgId2);
		}
		
		String tmp = "";
		
		try {
			tmp = FileChecker.read(AppUtils
					.findDataFile());
		}
		catch (Exception ioe) {
            tmp = "";
		}
		
		if (FileChecker.isValid(tmp, failLogMsgId)) {
			if (FileChecker.isExpired(tmp)) {
                failLogMsgId2 = 3;
				
				return abortOnFail && ExitPolicy.onFailure(failLogMsgId2);
			}
			
			if (!FileChecker.isRestricted(tmp)) {
				return true;
			}
			
            failLogMsgId2 = 7;
		}
		else {
            failLogMsgId2 = 2;
        }

        return abortOnFail && ExitPolicy.onFailure(failLogMsgId2);
	}
	
	/**
	 * Return 0 if the checked system property is empty, otherwise 1.
	 * 
	 * @return resultFlag
	 */
	public static int getPropertyFlag() {
		if (System.getProperty(encodedStrings[65]).equals("")) {
			return 0;
		}
		else {
			return 1;
		}
	}
	
	/**
	 * Check if platform is Windows.
	 * 
	 * @return isWindows boolean flag
	 */
	public static boolean isWindows() {
        return System.getProperty(encodedStrings[74]).toLowerCase().startsWith(encodedStrings[73]);
	}

	/**
	 * Check if platform is Windows and using the system look and feel.
	 * 
	 * @return isSystem boolean flag
	 */
	public static boolean isSystemLookAndFeel() {
		return AppUtils.isWindows()
                && UIManager.getSystemLookAndFeelClassName().equals(
                        UIManager.getLookAndFeel().getClass().getName());
	}
	
	/**
	 * Read in locale setting from file.
	 * 
	 * @return locale setting String
	 */
	static String readLocaleFile() {
		String result = null;
        char[] cbuf = new char[80];
        int len;

        try (FileReader reader = new FileReader(encodedStrings[3])) {
            len = reader.read(cbuf);
		}
		catch (Exception e) {
            return "";
		}
		
		result = new String(cbuf, 0, Math.max(len, 0));

        return result.trim();
	}
	
	/**
	 * This initializes the UI Look and Feel used, required system properties,
	 * the default Locale and the list of supported locales.
	 */
	static void initLookAndFeel() {
        System.setProperty(encodedStrings[82], encodedStrings[81]);
		
		if (AppUtils.getPropertyFlag() == 0) {
			try {				
				UIManager.setLookAndFeel(SPVFrame.getLookAndFeel());
				
				/*
				 * Get one of the supported locales from cfg file
				 * or default system one:
				 */
				final String loc = AppUtils.readLocaleFile();
				
                if (loc.compareTo(encodedStrings[88]) == 0) {
					Locale.setDefault(LocaleConfig.CONFIG_LOCALE);
				}
				else if (loc.compareTo(encodedStrings[87]) == 0) {
					Locale.setDefault(LocaleConfig.PRIMARY_HELP_LOCALE);
				}
				else if (loc.compareTo(encodedStrings[86]) == 0) {
					Locale.setDefault(LocaleConfig.SECONDARY_HELP_LOCALE);
				}
				else if (loc.compareTo(encodedStrings[85]) == 0) {
					Locale.setDefault(LocaleConfig.TERTIARY_HELP_LOCALE);
				}
				else {
					// Default:
					Locale.setDefault(Locale.getDefault());
				}
			}
            // General exception:
            catch (Exception ue) {
                Messages.warning(ue.getMessage());
            }
		}
		else {
            setFontScale(1.2f);
		}

		supportedLocales.add(LocaleConfig.PRIMARY_HELP_LOCALE_ALT);
		supportedLocales.add(LocaleConfig.PRIMARY_HELP_LOCALE);
		supportedLocales.add(LocaleConfig.PRIMARY_HELP_LOCALE_REGION);
		supportedLocales.add(LocaleConfig.SECONDARY_HELP_LOCALE);
		supportedLocales.add(LocaleConfig.SECONDARY_HELP_LOCALE_ALT);
		supportedLocales.add(LocaleConfig.TERTIARY_HELP_LOCALE);

		if (AppUtils.isWindows()) {
            System.setProperty(encodedStrings[83], encodedStrings[84]);
		}

	}
	
	/**
	 * Check if current locale is supported.
	 * 
	 * @return isSupported boolean
	 */
	public static boolean isLocaleSupported() {
		return supportedLocales.contains(Locale.getDefault());
	}
	
	/**
	 * Apply a font chosen for the current locale globally throughout the application.
	 */
	static void applyFonts(SPVFrame frame) {
        Locale locale = Locale.getDefault();

        final Font baseFont = (Font) UIManager.get(encodedStrings[39]);
        
        try {
            currentFont = new Font(encodedStrings[44], Font.PLAIN, baseFont.getSize());
		}
		catch (Exception ex) {
            currentFont = new Font(encodedStrings[54], Font.PLAIN, baseFont.getSize());
        }
        
        GraphicsEnvironment ge = 
            GraphicsEnvironment.getLocalGraphicsEnvironment();
        
        final String[] fontNames = ge.getAvailableFontFamilyNames(Locale.US);
        
        String[] fontPriority;
        
        if (locale.equals(LocaleConfig.JAPANESE) 
                || locale.equals(LocaleConfig.KOREAN)) {
            fontPriority = new String[]{encodedStrings[44], encodedStrings[35],
                    encodedStrings[14], encodedStrings[19]};
        } else if (locale.equals(LocaleConfig.CZECH) 
                || locale.equals(LocaleConfig.HUNGARIAN)
                || locale.equals(LocaleConfig.POLISH)) {
            fontPriority = new String[]{encodedStrings[44], encodedStrings[6],
                    encodedStrings[53], encodedStrings[41]};
        } else if (locale.equals(LocaleConfig.TURKISH) 
                || locale.equals(LocaleConfig.GREEK)) {
            fontPriority = new String[]{encodedStrings[44], encodedStrings[36],
                    encodedStrings[16], encodedStrings[18]};
        } else if (locale.equals(LocaleConfig.RUSSIAN) 
                || locale.equals(LocaleConfig.RUSSIA)) {
            fontPriority = new String[]{encodedStrings[44], encodedStrings[37],
                    encodedStrings[5], encodedStrings[38]};
		}
		else {
            fontPriority = new String[]{encodedStrings[44], encodedStrings[54]};
		}

		// Find the first entry from the fontPriority list
		// that is installed in the user's system:
		for (int i = 0; i < fontPriority.length; i++) {
			if (Messages2.indexOf(fontNames, fontPriority[i]) > -1) {
				currentFont = new Font(fontPriority[i], Font.PLAIN, baseFont.getSize());
                break;
			}
		}

        UIManager.put(encodedStrings[21], currentFont);
        UIManager.put(encodedStrings[47], currentFont);
        UIManager.put(encodedStrings[30], currentFont);
        UIManager.put(encodedStrings[39], currentFont);
        UIManager.put(encodedStrings[20], currentFont);
        UIManager.put(encodedStrings[57], currentFont);
        UIManager.put(encodedStrings[26], currentFont);
        UIManager.put(encodedStrings[29], currentFont);
        UIManager.put(encodedStrings[9], currentFont);
        UIManager.put(encodedStrings[48], currentFont);
        UIManager.put(encodedStrings[27], currentFont);
        UIManager.put(encodedStrings[45], currentFont);
        UIManager.put(encodedStrings[28], currentFont);
        UIManager.put(encodedStrings[40], currentFont);
        UIManager.put(encodedStrings[55], currentFont);
        UIManager.put(encodedStrings[25], currentFont);
        UIManager.put(encodedStrings[7], currentFont);
        UIManager.put(encodedStrings[52], currentFont);
        UIManager.put(encodedStrings[22], currentFont);
        UIManager.put(encodedStrings[23], currentFont);
        UIManager.put(encodedStrings[51], currentFont);
        UIManager.put(encodedStrings[10], currentFont);
        UIManager.put(encodedStrings[31], currentFont);
        UIManager.put(encodedStrings[56], currentFont);
        UIManager.put(encodedStrings[11], currentFont);
        UIManager.put(encodedStrings[32], currentFont);
        UIManager.put(encodedStrings[50], currentFont);
        UIManager.put(encodedStrings[15], currentFont);
        UIManager.put(encodedStrings[13], currentFont);
        UIManager.put(encodedStrings[49], currentFont);
        UIManager.put(encodedStrings[24], currentFont);
        UIManager.put(encodedStrings[17], currentFont);
        UIManager.put(encodedStrings[46], currentFont);
        UIManager.put(encodedStrings[43], currentFont);
        UIManager.put(encodedStrings[34], currentFont);
        UIManager.put(encodedStrings[12], currentFont);
        UIManager.put(encodedStrings[33], currentFont);
        UIManager.put(encodedStrings[8], currentFont);
        UIManager.put(encodedStrings[42], currentFont);

        frame.setFont(currentFont);
		
		//---Save the font to settings for later reload---
		FilterFactory.saveFontName(currentFont.getName());
	}
	
	/**
	 * Return current Font based on current Locale.
	 * 
	 * @return currentFont
	 * 
	 * @see Font
	 */
	public static Font getFont() {
		return currentFont;
	}
	
	/**
	 * Return flag indicating if application is running in debug mode.
	 * 
	 * @return debugModeFlag
	 */
	public static boolean isDebugMode() {
		return debugMode;
	}
	
	/**
	 * Set debug mode flag.
	 * 
	 * @param debugModeFlag flag indicating if application is running in debug
	 *                      mode
	 */
	public static void setDebugMode(final boolean debugModeFlag) {
		debugMode = debugModeFlag;
		Messages.warning(10, debugMode ? encodedStrings[89] : encodedStrings[90]);
	}
	
	/**
     * Display a yes no dialog with message and title parameters.
     * 
     * @param message
     * @param title
     *
     * @return true when the Yes button is pressed
     */
    public static boolean confirm(final String message,
    		final String title) {
    	
    	return JOptionPane.showOptionDialog(SPVFrame.frame,
    			message, title,
                JOptionPane.YES_NO_OPTION,
    			JOptionPane.QUESTION_MESSAGE,
    			null, null,	null) == JOptionPane.YES_OPTION;		
    }
	
    /**
	 * Get application's icon image used mainly for frames.
	 * 
	 * @return icon
	 */
	public static Image getIcon() {
        return new ImageIcon(getAppDir() + encodedStrings[2]).getImage();
    }

    private static char[] decodeChars(String data) {
        char[] chars = data.toCharArray();
        switch (chars.length) {
            default:
            case 0: return chars;
            case 1: chars[0] ^= 0x36; return chars;
        }
    }

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0: chars[i] ^= 113; break;
                case 1: chars[i] ^= 63;  break;
                case 2: chars[i] ^= 46;  break;
                case 3: chars[i] ^= 34;  break;
                default: chars[i] ^= 54; break;
            }
        }
        return new String(chars).intern();
    }
}
