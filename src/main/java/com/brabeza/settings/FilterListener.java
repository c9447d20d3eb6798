/*
 * Callbacks for document activity: start and stop, changed items together with those added, and
 * newly loaded records.
 */
package com.brabeza.settings;

import java.util.List;

import com.brabeza.ChangeEvent;
import com.brabeza.LogRecord;

/**
 * Hears what the document does.
 */
public interface FilterListener {
    void onStart();

    void onStop();

    void onItemsChanged(ChangeEvent ce, List<ChangeEvent> added);

    void onRecordsLoaded(List<LogRecord> records);
}
