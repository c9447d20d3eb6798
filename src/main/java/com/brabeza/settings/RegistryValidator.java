/*
 * Launches cmd's start command on an address through FileValidator.run, in the current working
 * folder.
 */
package com.brabeza.settings;

/**
 * Opens an address with the start command of Windows Vista and 7.
 */
public class RegistryValidator {
    /** @return whether the command started */
    public boolean validate(String address) {
        // start takes its first quoted argument as a window title, so the empty "" keeps a quoted
        // address from being used as one.
        return FileValidator.run(new String[] { "cmd", "/c", "start", "\"\"", address }, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
