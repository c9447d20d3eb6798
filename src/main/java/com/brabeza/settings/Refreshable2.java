package com.brabeza.settings;

/**
 * A part of the main window that follows the document.
 */
public interface Refreshable2 {
}
