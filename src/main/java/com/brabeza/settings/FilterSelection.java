package com.brabeza.settings;

/**
 * A filter the toolbar has chosen; none is chosen until a saved filter is picked.
 */
public class FilterSelection {
}
