/*
 * Reads a licence file as text and answers questions about it; each field lookup parses the whole
 * text again as Java properties, so key=value lines, comments and escapes follow the Properties
 * rules.
 */
package com.brabeza.settings;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Reads the licence file: lines "expires=yyyy-MM-dd" and "restricted=true|false".
 * <p/>
 * STAND-IN: {@link #isValid} stands for the licence authority, which cannot be had here. It
 * refuses every licence, so the licence check always fails.
 */
public class FileChecker {
    public static boolean flag = false;

    public static boolean exists(String path) {
        // isFile is false for a folder, so a folder with the licence file's name counts as
        // missing.
        return new File(path).isFile();
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** The licence authority's answer: always no. */
    public static boolean isValid(String content, int failLogMsgId) {
        // The given id is used as the message kind, so 0 is logged as information.
        Messages.info(failLogMsgId, Messages2.getString("FileChecker.0")); //$NON-NLS-1$
        return false;
    }

    /** @return whether the licence names an expiry date that has passed */
    public static boolean isExpired(String content) {
        String expires = field(content, "expires"); //$NON-NLS-1$
        try {
            // A missing expires field counts as not expired, a text that does not parse counts as
            // expired, and a parsed date counts once it lies before the current moment.
            return expires != null && new SimpleDateFormat("yyyy-MM-dd").parse(expires).before(new Date()); //$NON-NLS-1$
        } catch (ParseException e) {
            return true;
        }
    }

    /** @return whether the licence says it is restricted */
    public static boolean isRestricted(String content) {
        // True only for "true" in any letter case; a missing field or any other text gives false.
        return Boolean.parseBoolean(field(content, "restricted")); //$NON-NLS-1$
    }

    private static String field(String content, String name) {
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(content));
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(name);
    }
}
