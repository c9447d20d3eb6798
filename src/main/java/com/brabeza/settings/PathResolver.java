/*
 * The base is used only if it exists as a folder; a missing base, or one naming a file, gives the
 * relative name made absolute against the working folder.
 */
package com.brabeza.settings;

import java.io.File;

/**
 * Finds a folder: the base folder where it exists, else the relative one below the working folder.
 */
public class PathResolver {
    private final String base;
    private final String relative;

    public PathResolver(String base, String relative) {
        this.base = base;
        this.relative = relative;
    }

    public String getPath() {
        return new File(base).isDirectory() ? base : new File(relative).getAbsolutePath();
    }
}
