/*
 * Status listener for the level column of the filter toolbar, with the any-level choice as its
 * catch-all.
 */
package com.brabeza.settings;

/**
 * Applies the level chosen in the filter toolbar; "no level" stands for level 0.
 */
public class LevelListener extends StatusListener {
    public LevelListener(FilterToolBar toolBar) {
        super(toolBar, FilterToolBar.ANY_LEVEL, FilterColumn.LEVEL);
    }

    @Override
    String valueOf(String selected) {
        // Every other choice passes through unchanged.
        return selected.equals(FilterToolBar.NONE_LEVEL) ? "0" : selected; //$NON-NLS-1$
    }
}
