/*
 * Single-method interface for components that can redraw themselves on request.
 */
package com.brabeza.settings;

/**
 * A view that can be drawn again.
 */
public interface Refreshable {
    void refresh();
}
