/*
 * Keeps five shared units, each holding a message key; getName looks up the displayed name through
 * Messages2 on every call.
 */
package com.brabeza;

import com.brabeza.settings.Messages2;

/**
 * The unit of an amount of time: day, month, year, quarter or week.
 */
public final class PeriodUnit {
    private static final PeriodUnit[] units = {
        new PeriodUnit("PeriodUnit.0"), //$NON-NLS-1$
        new PeriodUnit("PeriodUnit.1"), //$NON-NLS-1$
        new PeriodUnit("PeriodUnit.2"), //$NON-NLS-1$
        new PeriodUnit("PeriodUnit.3"), //$NON-NLS-1$
        new PeriodUnit("PeriodUnit.4"), //$NON-NLS-1$
    };

    private final String key;

    private PeriodUnit(String key) {
        this.key = key;
    }

    /**
     * @param index 0 day, 1 month, 2 year, 3 quarter, 4 week
     */
    public static PeriodUnit getInstance(int index) {
        // Indices run day, month, year, quarter, week, unlike DateRangeList's units; an index
        // outside 0 to 4 throws.
        return units[index];
    }

    public String getName() {
        return Messages2.getString(key);
    }
}
