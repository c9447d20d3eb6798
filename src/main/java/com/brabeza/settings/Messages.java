/*
 * Every public method ends in write, which appends a timestamped line titled by kind to the log
 * file, in show, which opens a dialog over the main frame, or in showStatus, which prefers the
 * status line. Kinds are compared by threshold rather than equality, so anything at or above 30
 * counts as an error and 20 to 29 as a warning.
 */
package com.brabeza.settings;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Where the program tells things: the log (or the error stream when the log cannot be written),
 * the main window's status line, and message dialogs. A kind is 10 for information, 20 for a
 * warning and 30 for an error.
 */
public class Messages {
    public static void log(String text) {
        write(10, text);
    }

    public static void logError(String text) {
        write(30, text);
    }

    public static void info(String text) {
        write(10, text);
    }

    public static void info(int kind, String text) {
        write(kind, text);
    }

    public static void warning(String text) {
        write(20, text);
    }

    /** Logs the text and shows it on the status line. */
    public static void warning(int kind, String text) {
        write(kind, text);
        showStatus(kind, text);
    }

    public static void status(String text) {
        showStatus(10, text);
    }

    public static void showStatus(int kind, String text) {
        // Once the window exists the text goes only to the status line and is not logged; before
        // that it is logged instead.
        if (SPVFrame.instance != null) {
            SPVFrame.instance.statusLine.setText(text);
        } else {
            write(kind, text);
        }
    }

    public static void show(int kind, String text) {
        // Example: kind 25 gives a warning dialog, and kind 0 an information dialog.
        int type = kind >= 30 ? JOptionPane.ERROR_MESSAGE
            : kind >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        JOptionPane.showMessageDialog(SPVFrame.mainFrame, text, title(kind), type);
    }

    public static void showMessage(int kind, String text) {
        show(kind, text);
    }

    public static void showMessage(String text) {
        show(10, text);
    }

    public static void showError(String text) {
        show(30, text);
    }

    public static void showWarning(String text) {
        show(20, text);
    }

    private static String title(int kind) {
        return Messages2.getString(kind >= 30 ? "Messages.2" : kind >= 20 ? "Messages.1" : "Messages.0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Synchronized so that lines from several threads are appended whole and one after another;
     * the file is opened in append mode and closed on every call.
     */
    private static synchronized void write(int kind, String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) //$NON-NLS-1$
            + " " + title(kind) + ": " + text; //$NON-NLS-1$ //$NON-NLS-2$
        try (FileWriter log = new FileWriter(AppUtils.getLogPath(), true)) {
            log.write(line + System.lineSeparator());
        } catch (IOException e) {
            // If the log cannot be opened or written, the same line goes to the error stream so it
            // is not lost.
            System.err.println(line);
        }
    }
}
