/*
 * Three shared objects each wrap one stored string setting (separator, date format, format type),
 * and a pending value set through setPattern takes precedence over the stored one. Static helpers
 * read the licence state, the registration key and the two folders used to find the licence file,
 * and a nested object reads and writes the last save folder.
 */
package com.brabeza.settings;

/**
 * The date settings: the separator (getInstance), the chosen date pattern (getSystem) and the
 * order of day, month and year (getShort); with the licence state and the folders they use.
 */
public class DateSettings {
    /**
     * All three objects are built when the class loads, so AppSettings must be usable by then.
     */
    private static final DateSettings instance = new DateSettings(AppSettings.dateSeparator());
    private static final DateSettings system = new DateSettings(AppSettings.dateFormat());
    private static final DateSettings shortSettings = new DateSettings(AppSettings.formatType());
    private static final FileSettings fileSettings = new FileSettings();

    private final AppSettings.Setting<String> setting;

    /** A value chosen in the settings dialog and not saved yet. */
    private String pattern = null;

    private DateSettings(AppSettings.Setting<String> setting) {
        this.setting = setting;
    }

    public static DateSettings getInstance() {
        return instance;
    }

    public static DateSettings getSystem() {
        return system;
    }

    public static DateSettings getShort() {
        return shortSettings;
    }

    public String getPattern() {
        // Example: with a stored "." and no pending value this returns "."; after setPattern("-")
        // it returns "-".
        return pattern != null ? pattern : setting.getValue();
    }

    /**
     * Package-private, so only code in this package, such as the settings dialog's listeners, can
     * set a pending value.
     */
    void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /** @return the pattern dates are typed in: the short date format */
    public String getDatePattern() {
        return DateFormats.shortDateFormat().toPattern();
    }

    /** @return whether the licence check fails */
    public boolean isExpired() {
        return !AppUtils.checkFileState(false, 0, false);
    }

    /** @return the registration key */
    public String getLicenseKey() {
        return AppSettings.keyText().getValue();
    }

    public static FileSettings getFileSettings() {
        return fileSettings;
    }

    /** @return the folder the licence file is looked for in first */
    public static String getBaseDir() {
        return AppSettings.baseDir().getValue();
    }

    /** @return the folder, below the working folder, the licence file is looked for in without the first */
    public static String getRelativeDir() {
        return AppSettings.relativeDir().getValue();
    }

    /**
     * The last folder a document was saved in.
     */
    public static class FileSettings {
        /**
         * Reads the setting on every call, so a value set elsewhere shows at once.
         */
        public String getLastDirectory() {
            return AppSettings.lastDirectory().getValue();
        }

        public void setLastDirectory(String path) {
            AppSettings.lastDirectory().setValue(path);
        }
    }
}
