/*
 * Table indexed by DateOrder ordinal; every order other than DMY and MDY keeps Java's default 0.
 */
package com.brabeza.settings;

import com.brabeza.DateOrder;

/**
 * For each date order, which pattern of a pair comes first: 1 the day-first, 2 the month-first, 0 neither.
 */
class FormatMap {
    static final int[] formatFirst = new int[DateOrder.values().length];

    static {
        formatFirst[DateOrder.DMY.ordinal()] = 1;
        formatFirst[DateOrder.MDY.ordinal()] = 2;
    }
}
