/*
 * Implemented by whatever reacts when a toolbar's filter values change.
 */
package com.brabeza.settings;

/**
 * Applies the values of a filter toolbar.
 */
public interface FilterOwner {
    void filterChanged(boolean restore, FilterToolBar toolBar);
}
