/*
 * Fixed Locale constants grouped by use: German, French and Italian help locales, German given as
 * country, as language alone and with the Austrian region, plus font languages.
 */
package com.brabeza.settings;

import java.util.Locale;

/**
 * The locales the program knows: for its configuration, its help and its fonts.
 */
public class LocaleConfig {
    public static final Locale CONFIG_LOCALE = Locale.ENGLISH;
    public static final Locale PRIMARY_HELP_LOCALE = Locale.GERMANY;
    public static final Locale PRIMARY_HELP_LOCALE_ALT = Locale.GERMAN;
    public static final Locale PRIMARY_HELP_LOCALE_REGION = new Locale("de", "AT"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final Locale SECONDARY_HELP_LOCALE = Locale.FRANCE;
    public static final Locale SECONDARY_HELP_LOCALE_ALT = Locale.FRENCH;
    public static final Locale TERTIARY_HELP_LOCALE = Locale.ITALY;
    public static final Locale JAPANESE = Locale.JAPANESE;
    public static final Locale KOREAN = Locale.KOREAN;
    /**
     * Languages without a Locale constant are built from their language code alone, so they carry
     * no country.
     */
    public static final Locale CZECH = new Locale("cs"); //$NON-NLS-1$
    public static final Locale HUNGARIAN = new Locale("hu"); //$NON-NLS-1$
    public static final Locale POLISH = new Locale("pl"); //$NON-NLS-1$
    public static final Locale TURKISH = new Locale("tr"); //$NON-NLS-1$
    public static final Locale GREEK = new Locale("el"); //$NON-NLS-1$
    public static final Locale RUSSIAN = new Locale("ru"); //$NON-NLS-1$
    /**
     * Language and country are both set here, so under Locale.equals this differs from RUSSIAN,
     * which has no country.
     */
    public static final Locale RUSSIA = new Locale("ru", "RU"); //$NON-NLS-1$ //$NON-NLS-2$
    /** The texts of this locale's bundle are read again in the bundle's charset. */
    public static final Locale recodedLocale = RUSSIA;
}
