/*
 * File chooser filter that lets through every folder, so the user can browse, and every file whose
 * lower-cased name ends with the given extension.
 */
package com.brabeza.settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the folders and the files of one extension in a file chooser.
 */
public class ExtensionFileFilter extends FileFilter {
    private final String extension;
    private final String description;

    public ExtensionFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || hasExtension(file.getName());
    }

    @Override
    public String getDescription() {
        return description;
    }

    public boolean hasExtension(String fileName) {
        // Only the file name is lower-cased, so the extension must be given in lower case: ".log"
        // matches "A.LOG", while "LOG" matches nothing.
        return fileName.toLowerCase().endsWith(extension);
    }

    public String getExtension() {
        return extension;
    }
}
