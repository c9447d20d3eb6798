/*
 * A file chooser filter for .txt files with a localized description.
 */
package com.brabeza.settings;

/**
 * The documents' files.
 */
public class SaveFileFilter extends ExtensionFileFilter {
    public SaveFileFilter() {
        super(".txt", Messages2.getString("SaveFileFilter.0")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
