/*
 * Contract for a component that shows a document's records: it builds its parts, hands out its
 * Swing component, is filled from a document and is emptied.
 */
package com.brabeza.settings;

import javax.swing.JComponent;

import com.brabeza.FilterFactory;

/**
 * A view of a document's records.
 */
public interface DataView {
    void buildComponents();

    JComponent getComponent();

    void setData(FilterFactory ff) throws OutOfMemoryError, Exception;

    void clearData();
}
