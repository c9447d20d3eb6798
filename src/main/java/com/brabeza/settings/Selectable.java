/*
 * The actions a view offers to copy, to select all and to hand on a chosen record.
 */
package com.brabeza.settings;

import com.brabeza.ChangeEvent;

/**
 * A view whose cells are selected, copied and handed on.
 */
public interface Selectable {
    void copySelection();

    void selectAll();

    void onRowSelected(ChangeEvent ce);
}
