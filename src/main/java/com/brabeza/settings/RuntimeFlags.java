/*
 * Two program-wide static switches, both starting false.
 */
package com.brabeza.settings;

/**
 * Switches that are never set: they keep their default false.
 */
public class RuntimeFlags {
    public static boolean active = false;
    public static boolean flag = false;
}
