/*
 * Checks the licence file again, through LicenseState, each time isActive is called.
 */
package com.brabeza.settings;

/**
 * A restricted licence keeps saved filter states from being restored.
 */
public class ReadOnlyMode {
    public static boolean isActive() {
        return LicenseState.isRestricted();
    }
}
