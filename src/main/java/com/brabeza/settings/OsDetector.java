/*
 * Maps the os.name system property to a coarse system type by exact, case-sensitive name match.
 */
package com.brabeza.settings;

/**
 * Tells which system the program runs on, from "os.name".
 */
public class OsDetector {
    public enum OsType {
        WINALL, WIN95, WINXP, WINVISTA, WIN7, OTHER
    }

    public OsType getOsType() {
        String name = System.getProperty("os.name"); //$NON-NLS-1$
        // Any name not starting with "Windows" gives OTHER, and a Windows name not listed below,
        // such as "Windows 10", gives WINALL.
        if (!name.startsWith("Windows")) { //$NON-NLS-1$
            return OsType.OTHER;
        }
        if (name.equals("Windows 95") || name.equals("Windows 98") || name.equals("Windows Me")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return OsType.WIN95;
        }
        if (name.equals("Windows XP")) { //$NON-NLS-1$
            return OsType.WINXP;
        }
        if (name.equals("Windows Vista")) { //$NON-NLS-1$
            return OsType.WINVISTA;
        }
        if (name.equals("Windows 7")) { //$NON-NLS-1$
            return OsType.WIN7;
        }
        return OsType.WINALL;
    }
}
