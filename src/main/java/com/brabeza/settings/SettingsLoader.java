/*
 * Implemented by whatever takes in the settings a FilterFactory holds.
 */
package com.brabeza.settings;

import com.brabeza.FilterFactory;

/**
 * Takes the settings a document holds.
 */
public interface SettingsLoader {
    void loadSettings(FilterFactory filterFactory);
}
