/*
 * The status listener's behaviour, bound to the TYPE column of the filter toolbar.
 */
package com.brabeza.settings;

/**
 * Applies the type chosen in the filter toolbar.
 */
public class TypeListener extends StatusListener {
    public TypeListener(FilterToolBar toolBar, String anyValue) {
        super(toolBar, anyValue, FilterColumn.TYPE);
    }
}
