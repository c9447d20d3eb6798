package com.brabeza.settings;

/**
 * Something that watches settings.
 */
public interface Observer {
}
