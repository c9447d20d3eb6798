/*
 * A view that is zoomed in steps and whose current level can be read.
 */
package com.brabeza.settings;

/**
 * A view that zooms in and out in steps.
 */
public interface Zoomable {
    /** True indicates zoom out, false indicates zoom in. */
    void zoomStep(boolean out);

    int getZoomLevel();
}
