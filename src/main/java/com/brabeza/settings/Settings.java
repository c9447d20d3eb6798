/*
 * Keeps one program-wide note in a static field; it starts empty until setNote replaces it.
 */
package com.brabeza.settings;

/**
 * The note of the entry being made.
 */
public class Settings {
    private static String note = ""; //$NON-NLS-1$

    public static String getNote() {
        return note;
    }

    public static void setNote(String text) {
        note = text;
    }
}
