/*
 * Starts a shell command that opens an address, optionally in a given start folder, and reports
 * only whether the process could be launched.
 */
package com.brabeza.settings;

import java.io.File;
import java.io.IOException;

/**
 * Opens an address with the start command of the older Windows versions.
 */
public class FileValidator {
    /**
     * @param extras the folder to start in, or empty
     * @return whether the command started
     */
    public boolean validate(String address, String extras) {
        // An empty extras gives a null folder, so the started process inherits this process's
        // working folder.
        return run(new String[] { "command.com", "/c", "start", address }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            extras.isEmpty() ? null : new File(extras));
    }

    static boolean run(String[] command, File folder) {
        try {
            Runtime.getRuntime().exec(command, null, folder);
            // True means only that the process started; its exit status is neither awaited nor
            // checked.
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
