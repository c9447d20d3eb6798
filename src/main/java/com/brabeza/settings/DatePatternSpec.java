/*
 * Holds a day-first and a month-first date pattern with a code, and picks one of them for a date
 * order through FormatMap.
 */
package com.brabeza.settings;

/**
 * A date format: its day-first and month-first patterns and its code.
 */
class DatePatternSpec {
    private final String dayFirst;
    private final String monthFirst;
    private final int code;

    DatePatternSpec(String dayFirst, String monthFirst, int code) {
        this.dayFirst = dayFirst;
        this.monthFirst = monthFirst;
        this.code = code;
    }

    /** @return the pattern for an order (dmy, mdy, ymd); year first puts the year where the day is */
    String pattern(String order) {
        switch (FormatMap.formatFirst[DateFormats.orderFor(order).ordinal()]) {
            case 1:
                return dayFirst;
            case 2:
                return monthFirst;
            default:
                // Any other order swaps the first run of d with the next run of y: "dd.MM.yyyy"
                // gives "yyyy.MM.dd", and a pattern without that sequence is returned unchanged.
                return dayFirst.replaceFirst("(d+)(.*?)(y+)", "$3$2$1"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    int getCode() {
        return code;
    }
}
