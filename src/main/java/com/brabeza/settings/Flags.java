/*
 * Holds one public static int that any code can read or change.
 */
package com.brabeza.settings;

/**
 * A switch that is never set: it keeps its default 0.
 */
public class Flags {
    public static int mode = 0;
}
