package com.brabeza.settings;

/**
 * A date format: its day-first and month-first patterns and its code.
 */
class DatePatternSpec {
    private final String first;
    private final String second;
    private final int code;

    DatePatternSpec(String first, String second, int code) {
        this.first = first;
        this.second = second;
        this.code = code;
    }

    /** @return the pattern for an order (dmy, mdy, ymd); year first puts the year where the day is */
    String pattern(String order) {
        switch (FormatMap.formatFirst[DateFormats.orderFor(order).ordinal()]) {
            case 1:
                return first;
            case 2:
                return second;
            default:
                return first.replaceFirst("(d+)(.*?)(y+)", "$3$2$1"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    int getCode() {
        return code;
    }
}
