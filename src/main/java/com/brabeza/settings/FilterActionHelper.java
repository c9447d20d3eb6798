/*
 * Keeps a package-visible reference to one filter toolbar for the code that uses it.
 */
package com.brabeza.settings;

/**
 * Holds the toolbar whose actions it serves.
 */
public class FilterActionHelper {
    final FilterToolBar toolBar;

    public FilterActionHelper(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }
}
