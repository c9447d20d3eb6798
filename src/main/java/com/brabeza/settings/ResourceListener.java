/*
 * Status listener for the resource column, with the any-resource choice as its catch-all.
 */
package com.brabeza.settings;

/**
 * Applies the resource, or the resource alias, chosen in the filter toolbar.
 */
public class ResourceListener extends StatusListener {
    public ResourceListener(FilterToolBar toolBar) {
        super(toolBar, FilterToolBar.ANY_RESOURCE, FilterColumn.RESOURCE);
    }
}
