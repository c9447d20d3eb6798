package com.brabeza.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Function;

/**
 * Contains the manager for system specific properties. Provides a simple method to get a setting,
 * as well as retrieve the filepath to the user specific property file.
 */
public class AppSettings {

    private static Properties loadProperties = null;

    private static boolean loaded = false;

    private static String baseName = decodeString(xorChars("x;?8Pp*")),
        extension = decodeString(xorChars("2.+6Uy,-0@o"));

    private static final String[] strings = {
        decodeString(xorChars("i-<+\u000bt14<")),
        decodeString(xorChars("2<+8Gy$8")),
        decodeString(xorChars("i-<+")),
        decodeString(xorChars("\u0017")),
        decodeString(xorChars("i-<+\u000br?4<")),
        decodeString(xorChars("].)\n@h*07Bopi")),
        decodeString(xorChars("z;8-Pn;")),
        decodeString(xorChars("z?5*@")),
        decodeString(xorChars("p7:<K\u007f;\u001d0W")),
        decodeString(xorChars("\r")),
        decodeString(xorChars("o66.qu.*")),
        decodeString(xorChars("p?*-cu2-<W")),
        decodeString(xorChars("\u007f660Fy")),
        decodeString(xorChars("n;>0Vh,8-Ls0\u00178Hy")),
        decodeString(xorChars("q1=<")),
        decodeString(xorChars("o;:6Kx\u001f46Pr*")),
        decodeString(xorChars("p?7>P}9<")),
        decodeString(xorChars("k77=Jk\u00090=Qt")),
        decodeString(xorChars("s.-0Jr")),
        decodeString(xorChars("*ni")),
        decodeString(xorChars("\u007f1,7Q")),
        decodeString(xorChars("$ni")),
        decodeString(xorChars("n;>0Vh,8-Ls0\u0012<\\")),
        decodeString(xorChars("\u0009")),
        decodeString(xorChars("z7+*Q]36,Kh")),
        decodeString(xorChars("x?-8")),
        decodeString(xorChars("y0")),
        decodeString(xorChars("p?*-au,<:Qs, ")),
        decodeString(xorChars("p?*-as=,4@r*")),
        decodeString(xorChars("z17-k}3<")),
        decodeString(xorChars("h,,<")),
        decodeString(xorChars("l?**Rs,=")),
        decodeString(xorChars("x3 ")),
        decodeString(xorChars("-n")),
        decodeString(xorChars("p7:<K\u007f;\u001f6Ix;+")),
        decodeString(xorChars("k77=Jk\u0016<0Bt*")),
        decodeString(xorChars("-l")),
        decodeString(xorChars("k77=Jk\u0006")),
        decodeString(xorChars("-ni")),
        decodeString(xorChars("o* 5@")),
        decodeString(xorChars("p?*-vy?+:M")),
        decodeString(xorChars("-ni")),
        decodeString(xorChars("p?*-dr06-Dh767l\u007f17")),
        decodeString(xorChars("h7)\u0010Kx;!")),
        decodeString(xorChars("x?-<cs,48Q")),
        decodeString(xorChars("\u0016")),
        decodeString(xorChars("p1:2vh'5<")),
        decodeString(xorChars("y&-+D")),
        decodeString(xorChars("z17-vu$<")),
        decodeString(xorChars("\u007f17?Ln3")),
        decodeString(xorChars("\u0009")),
        decodeString(xorChars("f164iy(<5")),
        decodeString(xorChars(".n")),
        decodeString(xorChars("l,6!\\T1*-")),
        decodeString(xorChars("x?-<jn:<+")),
        decodeString(xorChars("x:v\u0014h3' ")),
        decodeString(xorChars("x?-<vy.8+Dh1+")),
        decodeString(xorChars("l,6!\\I-<+")),
        decodeString(xorChars("}36,Kh")),
        decodeString(xorChars("\u0008")),
        decodeString(xorChars("k77=Jk\u0007")),
        decodeString(xorChars("p?*-`d.6+Q")),
        decodeString(xorChars("t7*-Jn'\n0_y")),
        decodeString(xorChars("n;:<Kh\u001d6,Kh")),
        decodeString(xorChars("~,8;@f?w0Ku")),
        decodeString(xorChars("n;:<Kh\u001805@-")),
        decodeString(xorChars("q?!0Hu$<=")),
        decodeString(xorChars("x7/0Ay,\u00156F}*06K")),
        decodeString(xorChars("h165G},\u000f0Vu<5<")),
        decodeString(xorChars("o*8-Po\u00080*L~2<")),
        decodeString(xorChars("p?*-u}9<")),
        decodeString(xorChars("n;:<Kh\u001805@/")),
        decodeString(xorChars("o1+-fs2,4K")),
        decodeString(xorChars("o1+-jn:<+")),
        decodeString(xorChars("\u007f15,Hr\u00090=Qt-")),
        decodeString(xorChars("\u007f15,Hr\u0011+=@n")),
        decodeString(xorChars("n;:<Kh\u001805@(")),
        decodeString(xorChars("l,07Qy,")),
        decodeString(xorChars("l?)<WO7#<")),
        decodeString(xorChars("n;:<Kh\u001805@.")),
        decodeString(xorChars("].)\n@h*07Boph")),
        decodeString(xorChars("&~")),
    };

    public static final String fileSeparator = System.getProperty(decodeString(xorChars("z75<\u000bo;)8W}*6+")));

    public static final String[] fileNames = new String[]{ strings[65], strings[79], strings[71], strings[76] };

    /**
     * defaultMode
     */
    public static final String defaultMode = Messages2.getString(decodeString(xorChars("O;--Lr9*\u001dL}26>\u000b)")));

    /**
     * defaultStyle
     */
    public static final String defaultStyle = Messages2.getString(decodeString(xorChars("O;--Lr9*\u001dL}26>\u000b.o")));

    /**
     * defaultChoice
     */
    public static final String defaultChoice = Messages2.getString(decodeString(xorChars("O;--Lr9*\u001dL}26>\u000b-m")));

    /**
     * 0
     */
    public static final String zeroValue = Integer.toString(0);

    private static final Vector<Observer> entries = new Vector<Observer>();
    private static final Map<String, Vector<Observer>> entryMap = new HashMap<String, Vector<Observer>>();

    public static boolean enabled = false;

    /**
     * Retrieve a setting with the supplied key. Loads the file if it has not already been loaded.
     * <p/>
     * If there is no setting with the supplied key, the default is stored in the loaded settings
     * and then returned.
     *
     * @param key
     * @return
     */
    public static String getSetting(String key) {
        try {
            return loadSetting(key);
        } catch (Exception exception) {
            Messages.log(Messages2.getString(strings[80]) + strings[81] + key);
            return "";
        }
    }

    /**
     * @param key
     * @return
     * @throws Exception
     */
    private static String loadSetting(String key) throws Exception {
        if (!isKnownKey(key)) {
            StringBuffer buffer = new StringBuffer(Messages2.getString(strings[5]));
            buffer.append(key);
            throw new Exception(buffer.toString());
        } else {
            if (loadProperties == null) {
                loadProperties = new Properties();
                try {
                    load();
                } catch (IOException exception) {
                }
            }
            if (!loadProperties.containsKey(key)) {
                storeDefault(key);
            }
            return loadProperties.getProperty(key);
        }
    }

    /**
     * @param key
     * @return
     */
    private static boolean isKnownKey(String key) {
        return key.equals(strings[67]) ||
            key.equals(strings[68]) ||
            key.equals(strings[78]) ||
            key.equals(strings[20]) ||
            key.equals(strings[61]) ||
            key.equals(strings[8]) ||
            key.equals(strings[34]) ||
            key.equals(strings[66]) ||
            key.equals(strings[73]) ||
            key.equals(strings[69]) ||
            key.equals(strings[72]) ||
            key.equals(strings[74]) ||
            key.equals(strings[28]) ||
            key.equals(strings[22]) ||
            key.equals(strings[16]) ||
            key.equals(strings[29]) ||
            key.equals(strings[53]) ||
            key.equals(strings[39]) ||
            key.equals(strings[13]) ||
            key.equals(strings[57]) ||
            key.equals(strings[12]) ||
            key.equals(strings[14]) ||
            key.equals(strings[65]) ||
            key.equals(strings[79]) ||
            key.equals(strings[71]) ||
            key.equals(strings[76]) ||
            key.equals(strings[44]) ||
            key.equals(strings[56]) ||
            key.equals(strings[24]) ||
            key.equals(strings[15]) ||
            key.equals(strings[54]) ||
            key.equals(strings[48]) ||
            key.equals(strings[11]) ||
            key.equals(strings[18]) ||
            key.equals(strings[6]) ||
            key.equals(strings[46]) ||
            key.equals(strings[47]) ||
            key.equals(strings[49]) ||
            key.equals(strings[10]) ||
            key.equals(strings[60]) ||
            key.equals(strings[51]) ||
            key.equals(strings[62]) ||
            key.equals(strings[17]) ||
            key.equals(strings[37]) ||
            key.equals(strings[35]) ||
            key.equals(strings[40]) ||
            key.equals(strings[58]) ||
            key.equals(strings[75]) ||
            key.equals(strings[63]) ||
            key.equals(strings[70]) ||
            key.equals(strings[77]) ||
            key.equals(strings[42]) ||
            key.equals(strings[31]) ||
            key.equals(strings[27]) ||
            key.equals(strings[43]);
    }

    /**
     * @param key
     * @return
     */
    public static String defaultValue(String key) {
        if (key.equals(strings[61]) ||
            key.equals(strings[28])) return "";
        if (key.equals(strings[58])) return strings[33];
        if (key.equals(strings[42])) return "";
        if (key.equals(strings[20])) return zeroValue;
        if (key.equals(strings[34])) return strings[25];
        if (key.equals(strings[8])) return PathResolver2.resolve(strings[25]);
        if (key.equals(strings[22]) ||
            key.equals(strings[13]) ||
            key.equals(strings[31]) ||
            key.equals(strings[27])) return "";
        if (key.equals(strings[16])) return strings[26];
        if (key.equals(strings[39])) return defaultStyle;
        if (key.equals(strings[12])) return defaultChoice;
        if (key.equals(strings[29]) ||
            key.equals(strings[53])) return "";
        if (key.equals(strings[14])) return defaultMode;
        if (key.equals(strings[18])) return strings[7];
        if (key.equals(strings[6])) return strings[30];
        if (key.equals(strings[46])) return strings[7];
        if (key.equals(strings[47])) return strings[30];
        if (key.equals(strings[49])) return strings[7];
        if (key.equals(strings[10])) return strings[30];
        if (key.equals(strings[44])) return strings[55];
        if (key.equals(strings[56])) return strings[45];
        if (key.equals(strings[24])) return strings[59];
        if (key.equals(strings[15])) return strings[59];
        if (key.equals(strings[54])) return strings[32];
        if (key.equals(strings[48])) return strings[36];
        if (key.equals(strings[11])) return "";
        if (key.equals(strings[60])) return strings[38];
        if (key.equals(strings[51])) return strings[23];
        if (key.equals(strings[62])) return strings[52];
        if (key.equals(strings[17])) return strings[21];
        if (key.equals(strings[37])) return strings[41];
        if (key.equals(strings[35])) return strings[19];
        if (key.equals(strings[57])) return "";
        if (key.equals(strings[40])) return "";
        if (key.equals(strings[63])) return strings[9];
        if (key.equals(strings[43])) return strings[50];
        return "";
    }

    static void storeDefault(String key) {
        loadProperties.setProperty(key, defaultValue(key));
    }

    private static void load() throws IOException {
        File configFile = new File(getConfigPath(false));
        if (!configFile.exists()) {
            // move an old settings file to the current location
            File oldFile = new File(strings[64]);
            if (oldFile.exists()) {
                configFile.getParentFile().mkdirs();
                oldFile.renameTo(configFile);
            }
        }

        try (FileInputStream in = new FileInputStream(getConfigPath(true))) {
            loadProperties.load(in);
        }
    }

    /**
     * Remove any spaces in a string
     *
     * @param string
     * @return
     */
    private static String stripSpaces(String string) {
        StringBuffer buffer = new StringBuffer();
        char character;
        int length = string.length();
        for (int index = 0; index < length; index++) {
            character = string.charAt(index);
            if (character != ' ') {
                buffer.append(character);
            }
        }
        return buffer.toString();
    }

    /**
     * Return the filepath where the current user's properties are saved.
     *
     * @param checkExists when the user's file is missing, return the default settings file, or "" without one
     * @return
     */
    public static String getConfigPath(boolean checkExists) {
        String username = strings[2];
        try {
            username = System.getProperty(strings[4]);
        } catch (Exception exception) {
            // ignore exception
        }
        String basePath = getBasePath();
        String defaultPath = strings[3] + fileSeparator;
        String filePath = (basePath.equals("") ? defaultPath : basePath) + stripSpaces(username) + extension;
        File file = new File(filePath);
        if (checkExists) {
            if (!file.exists()) {
                File defaultFile = new File(defaultPath + baseName + extension);
                if (!defaultFile.exists()) return "";
                return defaultFile.getPath();
            }
        }
        /** @note else returns file path whether it exists or not */
        return filePath;
    }

    /**
     * @return
     */
    public static String getBasePath() {
        return System.getProperty(strings[0]) + fileSeparator + strings[1] + fileSeparator;
    }

    /**
     * Writes the loaded settings to the user's settings file.
     */
    private static void save() {
        File file = new File(getConfigPath(false));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            loadProperties.store(out, null);
        } catch (IOException exception) {
            Messages.logError(exception.getMessage());
        }
    }

    /**
     * A setting over one of the known keys, read as a String, an int or a boolean; setting or
     * resetting it writes the settings file.
     */
    public static class Setting<T> {
        private final String key;
        private final Function<String, T> parser;

        Setting(String key, Function<String, T> parser) {
            this.key = key;
            this.parser = parser;
        }

        public T getValue() {
            return parser.apply(getSetting(key));
        }

        public void setValue(T value) {
            getSetting(key);
            loadProperties.setProperty(key, String.valueOf(value));
            save();
        }

        public void reset() {
            getSetting(key);
            storeDefault(key);
            save();
        }

        public boolean isDefault() {
            return getSetting(key).equals(defaultValue(key));
        }

        public T getDefaultValue() {
            return parser.apply(defaultValue(key));
        }
    }

    public static Setting<String> mode() { return new Setting<String>(strings[14], String::valueOf); }
    public static Setting<Integer> amount() { return new Setting<Integer>(strings[58], Integer::valueOf); }
    public static Setting<Integer> firstAmount() { return new Setting<Integer>(strings[24], Integer::valueOf); }
    public static Setting<Integer> secondAmount() { return new Setting<Integer>(strings[15], Integer::valueOf); }
    public static Setting<String> choice() { return new Setting<String>(strings[12], String::valueOf); }
    public static Setting<Boolean> option() { return new Setting<Boolean>(strings[18], Boolean::valueOf); }
    public static Setting<Boolean> feature() { return new Setting<Boolean>(strings[6], Boolean::valueOf); }
    public static Setting<String> style() { return new Setting<String>(strings[39], String::valueOf); }
    public static Setting<Boolean> lockStyle() { return new Setting<Boolean>(strings[46], Boolean::valueOf); }
    public static Setting<Boolean> extra() { return new Setting<Boolean>(strings[47], Boolean::valueOf); }
    public static Setting<String> dateFormat() { return new Setting<String>(strings[44], String::valueOf); }
    public static Setting<String> dateSeparator() { return new Setting<String>(strings[56], String::valueOf); }
    public static Setting<Boolean> confirm() { return new Setting<Boolean>(strings[49], Boolean::valueOf); }
    public static Setting<String> formatType() { return new Setting<String>(strings[54], String::valueOf); }
    public static Setting<String> keyText() { return new Setting<String>(strings[22], String::valueOf); }
    public static Setting<String> tokenText() { return new Setting<String>(strings[13], String::valueOf); }
    public static Setting<Integer> countValue() { return new Setting<Integer>(strings[20], Integer::valueOf); }
    public static Setting<String> passwordValue() { return new Setting<String>(strings[31], String::valueOf); }
    public static Setting<String> fontName() { return new Setting<String>(strings[29], String::valueOf); }
    public static Setting<String> lastDirectory() { return new Setting<String>(strings[27], String::valueOf); }
    public static Setting<String> baseDir() { return new Setting<String>(strings[8], String::valueOf); }
    public static Setting<String> relativeDir() { return new Setting<String>(strings[34], String::valueOf); }

    /**
	 * @param string
	 * @return
	 */
	private static char[] xorChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x25;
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
					xorValue = 0x1c;
					break;
				case 1:
					xorValue = 0x5e;
					break;
				case 2:
					xorValue = 0x59;
					break;
				case 3:
					xorValue = 0x59;
					break;
				default:
					xorValue = 0x25;
					break;
			}
			chars[index] ^= xorValue;
		}
		return new String(chars).intern();
	}
}
