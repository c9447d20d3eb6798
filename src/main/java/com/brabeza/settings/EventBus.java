/*
 * Keeps one shared list of listeners and calls each of them, in registration order, when items
 * change or records load.
 */
package com.brabeza.settings;

import java.util.ArrayList;
import java.util.List;

import com.brabeza.ChangeEvent;
import com.brabeza.LogRecord;

/**
 * Hands what the document does on to every registered listener.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    private final List<FilterListener> listeners = new ArrayList<FilterListener>();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(FilterListener listener) {
        // Duplicates are kept, so a listener registered twice is called twice; registering from
        // inside a callback makes the dispatch loop throw ConcurrentModificationException.
        listeners.add(listener);
    }

    public void itemsChanged(ChangeEvent ce, List<ChangeEvent> added) {
        for (FilterListener listener : listeners) {
            listener.onItemsChanged(ce, added);
        }
    }

    public void recordsLoaded(List<LogRecord> records) {
        for (FilterListener listener : listeners) {
            listener.onRecordsLoaded(records);
        }
    }
}
