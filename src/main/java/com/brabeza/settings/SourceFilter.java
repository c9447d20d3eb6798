package com.brabeza.settings;

/**
 * The source of the records a filter toolbar offers levels for.
 */
public interface SourceFilter {
    /** @return the highest level of the records */
    int getLevelCount();
}
