/*
 * Each constant's ordinal indexes the toolbar values and the dialog labels.
 */
package com.brabeza.settings;

/**
 * The columns of the filter toolbar, in the order of its values.
 */
public enum FilterColumn {
    STATUS, TYPE, DATE, LEVEL, RESOURCE
}
