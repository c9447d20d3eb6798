/*
 * Carries a list of record ids with any number of values, which readers fetch by position.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Hands records on: the ids of the records it is about, and the values shown for them.
 */
public class ChangeEvent {
    private final LinkedList<Integer> rowIds;
    private final Object[] values;

    public ChangeEvent(LinkedList<Integer> rowIds, Object... values) {
        // The id list and the values array are kept as passed, not copied.
        this.rowIds = rowIds;
        this.values = values;
    }

    public LinkedList<Integer> getRowIds() {
        return rowIds;
    }

    public Object getValue(int index) {
        return values[index];
    }
}
