/*
 * Shows an error dialog whose text comes from the key "ExitPolicy." plus the code, then ends the
 * process with that code as its exit status.
 */
package com.brabeza.settings;

/**
 * Ends the program when the licence check fails and the caller asks to abort.
 */
public class ExitPolicy {
    /**
     * Shows the failure for its code (1 no licence file, 2 refused, 3 expired, 4 forced,
     * 7 restricted) and ends the program.
     */
    public static boolean onFailure(int code) {
        Messages.showError(Messages2.getString("ExitPolicy." + code)); //$NON-NLS-1$
        System.exit(code);
        return false;
    }
}
