/*
 * Decides the restricted flag by finding the licence file, reading it and asking FileChecker both
 * to accept it and to find it restricted.
 */
package com.brabeza.settings;

import java.io.IOException;

/**
 * What the licence allows.
 */
public class LicenseState {
    /** @return whether a valid licence says it is restricted */
    public static boolean isRestricted() {
        String path = AppUtils.findDataFile();
        // A missing file and a failed read both count as not restricted.
        if (!FileChecker.exists(path)) {
            return false;
        }
        try {
            String content = FileChecker.read(path);
            return FileChecker.isValid(content, 0) && FileChecker.isRestricted(content);
        } catch (IOException e) {
            return false;
        }
    }
}
