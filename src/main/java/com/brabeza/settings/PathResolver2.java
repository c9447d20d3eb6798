/*
 * Joins a name onto SPVFrame.getHomeDir() and returns the combined path as a string.
 */
package com.brabeza.settings;

import java.io.File;

/**
 * Resolves a name below the program's folder.
 */
public class PathResolver2 {
    public static String resolve(String name) {
        return new File(SPVFrame.getHomeDir(), name).getPath();
    }
}
