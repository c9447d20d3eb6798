/*
 * Static helpers that round a Calendar down and map months to quarters.
 */
package com.brabeza.settings;

import java.util.Calendar;

/**
 * Calendar arithmetic for the date filters.
 */
public class CalendarUtil {
    /** Sets the time to the start of its day, or of its month. */
    public static void truncate(Calendar cal, boolean toMonth) {
        // Only the day and time fields change, so month and year stay.
        if (toMonth) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** @return the quarter, 1 to 4, of a month (0 = January) */
    public static int quarterOf(int month) {
        // Months 0 to 2 give 1, and month 11 gives 4.
        return month / 3 + 1;
    }
}
