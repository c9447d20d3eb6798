/*
 * Hands out one shared instance whose getView reads SPVFrame.instance afresh on each call, so it
 * returns whatever window is current then.
 */
package com.brabeza.settings;

/**
 * Gives the main window to the parts that need it.
 */
public class ClientContext {
    private static final ClientContext instance = new ClientContext();

    public static ClientContext getInstance() {
        return instance;
    }

    public SPVFrame getView() {
        return SPVFrame.instance;
    }
}
