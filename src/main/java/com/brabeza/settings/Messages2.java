package com.brabeza.settings;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Messages2 {
  static public Vector<String> dateSeparators = new Vector<String>();
  static public final String fileSeparator =
      System.getProperty(decodeString(decodeChars(",n\r189b\u00115d+s\u000e&")));
  static public boolean loopFlag;

  static {
    dateSeparators.add("/");
    dateSeparators.add("-");
    dateSeparators.add(".");
  }

  private static final String strings[] = {
      // 0
      decodeString(decodeChars("%")),
      // 1
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8z")),
      // 2
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8{")),
      // 3
      decodeString(decodeChars("\u0007n\u0012'\u007f$`A s2s[t")),
      // 4
      decodeString(decodeChars("\u000fu\u0013;d")),
      // 5
      decodeString(decodeChars(")h\u000czt8f\u00031l+)\u00121b>n\u000f3edj\u0004'e+`\u0004'")),
      // 6
      decodeString(decodeChars("\u0009f\u000f:y>'\u00131u%c\u0004tb\"bA s2s\u0012ty,'\u0015<sjk\u0000:q?f\u000616")),
      // 7
      decodeString(decodeChars("\u001fS'y.")),
      // 8
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8x")),
      // 9
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8y")),
      // 10
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8~")),
      // 11
      decodeString(decodeChars("\u0007b\u0012'w-b\u0012f8\u007f")), };

  public static String getString(String key) {
    try {
      ResourceBundle bundle = ResourceBundle.getBundle(strings[5]);
      String s = bundle.getString(key);
      if (null == s) {
        return ("");
      }
      Locale loc = bundle.getLocale();
      if (loc.equals(LocaleConfig.recodedLocale)) {
        try {
          s = new String(s.getBytes(), strings[7]);
        } catch (UnsupportedEncodingException e) {
          Messages.logError(strings[6] + loc.getLanguage());
        }
      }
      return s;
    } catch (MissingResourceException e) {
      JOptionPane.showMessageDialog(null, strings[3] + e.getMessage(), strings[4],
          JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
    return ("");
  }

  public static String formatCount(int type, int count) {
    String label =
        (type == 1 ? getString(strings[11])
            : type == 2 ? getString(strings[8])
            : type == 3 ? getString(strings[10]) : getString(strings[9]));

    return (label + " " + Integer.toString(count));
  }

  public static String booleanText(Boolean b) {
    return (b.booleanValue() ? getString(strings[1]) : getString(strings[2]));
  }

  public static boolean matchesYes(String text) {
    String s = text.toLowerCase();
    return (s.equals(getString(strings[1]).toLowerCase()) || s.equals(strings[0].toLowerCase()));
  }

  public static int indexOf(String[] array, String value) {
    if (null == array || null == value) {
      return (-1);
    }
    for (int i = 0; i < array.length; i++) {
      if (array[i].equals(value)) {
        return (i);
      }
    }
    return (-1);
  }

  private static char[] decodeChars(String msg) {
    char chMsg[] = msg.toCharArray();
    // xor
    if (chMsg.length < 2) {
      chMsg[0] ^= 0x16;
    }
    return chMsg;
  }

  private static String decodeString(char text[]) {
    int i = 0;
    do {
      if (i % 5 == 0) {
        text[i] ^= 'J';
      } else if (i % 5 == 1) {
        text[i] ^= 0x07;
      } else if (i % 5 == 2) {
        text[i] ^= 'a';
      } else if (i % 5 == 3) {
        text[i] ^= 'T';
      } else {
        text[i] ^= 0x16;
      }
      i++;
    } while (i < text.length);
    return new String(text).intern();
  }
}
