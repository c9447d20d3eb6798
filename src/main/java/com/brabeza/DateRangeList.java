/*
 * Builds, writes and reads back the conditions that filter records by column. The factory methods
 * wrap one condition in a list, and parse reads the text toString writes, with conditions joined
 * by ";". A relative condition keeps only an index into units and a count. Each time matches runs,
 * getPeriod turns those into bounds taken from the clock, so the condition moves as days pass. A
 * fixed condition keeps its from and to, which the constructor may first move back by one unit.
 */
package com.brabeza;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import com.brabeza.settings.CalendarUtil;

/**
 * One condition on a filter column: any value, one value, or a period of dates. A relative
 * period (this or the previous day, week, month, quarter or year) is counted from today each
 * time it is matched. A column's filter is a list of conditions, any of which may match.
 */
public class DateRangeList {
    /** Fixed dates. */
    public static final int FIXED = 0;
    /** The period that holds today, or the last days up to today. */
    public static final int THIS = 2;
    /** The period before the one that holds today. */
    public static final int PREVIOUS = 3;

    /**
     * Unit indices 0 to 4 shared by unit, add, startOf and unitOf; unitIndex matches by prefix, so
     * "days" also finds "day".
     */
    private static final String[] units = { "day", "week", "month", "quarter", "year" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    /**
     * Keeps seconds, so a day's last second is written and read back unchanged.
     */
    private static final String datePattern = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

    /**
     * Shared by every document; fromPeriod and forDate set it, and it stays null until one of them
     * runs.
     */
    private static LinkedList<DateRangeList> lastCustomRange = null;

    private final int relative;
    private final DateRangeKind kind;
    private final Date from;
    private final Date to;
    private String value = null;
    private int unit = 0;
    private int count = 1;

    /**
     * @param relative FIXED, THIS or PREVIOUS
     * @param kind the kind of condition
     * @param from first date of a fixed period
     * @param to last date of a fixed period
     * @param current for fixed dates: the period itself, or else the period of the same unit before it
     */
    public DateRangeList(int relative, DateRangeKind kind, Date from, Date to, boolean current) {
        this.relative = relative;
        this.kind = kind;
        // A previous fixed period takes the unit of its own length and ends one second before the
        // old start. Example: for the first to the last second of a 31-day month, unitOf gives 2,
        // so the new period starts one month before from.
        if (relative == FIXED && from != null && to != null && !current) {
            int u = unitOf(from, to);
            GregorianCalendar start = calendar(from);
            add(start, u, -1);
            this.from = start.getTime();
            this.to = new Date(from.getTime() - 1000);
        } else {
            this.from = from;
            this.to = to;
        }
    }

    private static DateRangeList relative(int relative, DateRangeKind kind, int unit, int count) {
        // Passing current as true keeps the constructor from shifting; unit and count have no
        // constructor parameters, so they are set afterwards.
        DateRangeList range = new DateRangeList(relative, kind, null, null, true);
        range.unit = unit;
        range.count = count;
        return range;
    }

    private static LinkedList<DateRangeList> list(DateRangeList range) {
        LinkedList<DateRangeList> list = new LinkedList<DateRangeList>();
        list.add(range);
        return list;
    }

    /** @return the fixed period from the start of the first day to the end of the last */
    public static LinkedList<DateRangeList> fromPeriod(Date from, Date to) {
        GregorianCalendar start = calendar(from);
        CalendarUtil.truncate(start, false);
        GregorianCalendar end = calendar(to);
        CalendarUtil.truncate(end, false);
        // Moving one day on and one second back makes the end the last second of the to day, so
        // the inclusive between test covers that whole day.
        end.add(Calendar.DAY_OF_YEAR, 1);
        end.add(Calendar.SECOND, -1);
        lastCustomRange = list(new DateRangeList(FIXED, DateRangeKind.IS_BETWEEN, start.getTime(), end.getTime(), true));
        return lastCustomRange;
    }

    /** @return the dates before the first day */
    public static LinkedList<DateRangeList> fromPeriodSpan(Date from, Date to) {
        GregorianCalendar start = calendar(from);
        // Only the truncated start counts: to plays no part in matching or in the written form.
        CalendarUtil.truncate(start, false);
        return forPeriodSpan(start.getTime(), to);
    }

    /** @return the fixed period, or the one of the same unit before it */
    public static LinkedList<DateRangeList> forPeriod(Date from, Date to, boolean current) {
        return list(new DateRangeList(FIXED, DateRangeKind.IS_BETWEEN, from, to, current));
    }

    /** @return this (2) or the previous (3) period of the unit of from..to, counted from today */
    public static LinkedList<DateRangeList> forRelativePeriod(int relative, Date from, Date to) {
        // The dates only choose the unit, through unitOf; their place in time is dropped.
        return list(relative(relative, DateRangeKind.IS_BETWEEN, unitOf(from, to), 1));
    }

    /** @return the dates before a fixed period */
    public static LinkedList<DateRangeList> forPeriodSpan(Date from, Date to) {
        return list(new DateRangeList(FIXED, DateRangeKind.IS_BEFORE, from, to, true));
    }

    /** @return the dates before this period of the unit of from..to, counted from today */
    public static LinkedList<DateRangeList> forRelativePeriodSpan(Date from, Date to) {
        return list(relative(THIS, DateRangeKind.IS_BEFORE, unitOf(from, to), 1));
    }

    /** @return the day of the date */
    public static LinkedList<DateRangeList> forDate(Date date) {
        return fromPeriod(date, date);
    }

    public static LinkedList<DateRangeList> todayRange() {
        return list(relative(THIS, DateRangeKind.IS_BETWEEN, 0, 1));
    }

    public static LinkedList<DateRangeList> yesterdayRange() {
        return list(relative(PREVIOUS, DateRangeKind.IS_BETWEEN, 0, 1));
    }

    public static LinkedList<DateRangeList> last7DaysRange() {
        // Unit 0 with count 7: getPeriod starts six days before today's midnight and ends at
        // today's last second, seven days in all.
        return list(relative(THIS, DateRangeKind.IS_BETWEEN, 0, 7));
    }

    public static LinkedList<DateRangeList> last30DaysRange() {
        return list(relative(THIS, DateRangeKind.IS_BETWEEN, 0, 30));
    }

    public static LinkedList<DateRangeList> last90DaysRange() {
        return list(relative(THIS, DateRangeKind.IS_BETWEEN, 0, 90));
    }

    /** @return the last custom period chosen, or any date when none was */
    public static LinkedList<DateRangeList> customPeriodRange() {
        return lastCustomRange != null ? lastCustomRange
            : list(new DateRangeList(FIXED, DateRangeKind.IS_ANY_VALUE, null, null, true));
    }

    /**
     * Reads conditions written by {@link #toString()}, separated by ";"; any other text is one value.
     *
     * @param alias whether the text names a resource alias, which stands for each of its resources
     */
    public static LinkedList<DateRangeList> parse(String text, boolean alias, FilterFactory document) {
        LinkedList<DateRangeList> list = new LinkedList<DateRangeList>();
        // The alias test comes first, so alias text becomes one IS_EQUAL per resource and the
        // column matches any of them; document is read only when alias is true.
        if (alias && document.getResourceAliases().contains(text)) {
            for (String resource : document.getAliasResources(text)) {
                list.add(equalTo(resource));
            }
            return list;
        }
        // parseItem never fails, so the list always holds one condition for each piece between
        // semicolons.
        for (String item : text.split(";")) { //$NON-NLS-1$
            list.add(parseItem(item));
        }
        return list;
    }

    private static DateRangeList equalTo(String value) {
        DateRangeList range = new DateRangeList(FIXED, DateRangeKind.IS_EQUAL, null, null, true);
        range.value = value;
        return range;
    }

    private static DateRangeList parseItem(String item) {
        try {
            if (item.equals("*")) { //$NON-NLS-1$
                return new DateRangeList(FIXED, DateRangeKind.IS_ANY_VALUE, null, null, true);
            }
            if (item.startsWith("=")) { //$NON-NLS-1$
                return equalTo(item.substring(1));
            }
            String[] words = item.split(" "); //$NON-NLS-1$
            // This test must come before the "before " test, or "before this week" would be read
            // as a date, fail, and become an equal-to value.
            if (item.startsWith("before this ")) { //$NON-NLS-1$
                return relative(THIS, DateRangeKind.IS_BEFORE, unitIndex(words[2]), 1);
            }
            if (item.startsWith("this ") || item.startsWith("previous ")) { //$NON-NLS-1$ //$NON-NLS-2$
                return relative(words[0].equals("this") ? THIS : PREVIOUS, DateRangeKind.IS_BETWEEN, unitIndex(words[1]), 1); //$NON-NLS-1$
            }
            if (item.startsWith("last ")) { //$NON-NLS-1$
                // The unit is always days and only the number is read: "last 30 days" gives count
                // 30 with unit 0.
                return relative(THIS, DateRangeKind.IS_BETWEEN, 0, Integer.parseInt(words[1]));
            }
            SimpleDateFormat format = new SimpleDateFormat(datePattern);
            if (item.startsWith("before ")) { //$NON-NLS-1$
                return new DateRangeList(FIXED, DateRangeKind.IS_BEFORE, format.parse(item.substring(7)), null, true);
            }
            // A between condition is two dates around " .. ", as toString writes them; any other
            // text falls through.
            String[] dates = item.split(" \\.\\. "); //$NON-NLS-1$
            if (dates.length == 2) {
                return new DateRangeList(FIXED, DateRangeKind.IS_BETWEEN, format.parse(dates[0]), format.parse(dates[1]), true);
            }
        } catch (ParseException | RuntimeException e) {
            // not a written condition: the text is a value
        }
        // Text that fits no written form or fails to read, such as an unknown unit word or a bad
        // number, is compared whole as a value.
        return equalTo(item);
    }

    private static int unitIndex(String name) {
        for (int i = 0; i < units.length; i++) {
            if (name.startsWith(units[i])) {
                return i;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** @return the unit whose length the period from..to has */
    private static int unitOf(Date from, Date to) {
        // Rounding to whole days lets a period that ends at its last second count in full: a
        // week's 6.99999 days rounds to 7, giving unit 1. Up to 31 days is a month, up to 92 a
        // quarter, and anything longer a year. A reversed pair gives unit 0.
        long days = Math.round((to.getTime() - from.getTime()) / 86400000.0);
        return days <= 1 ? 0 : days <= 7 ? 1 : days <= 31 ? 2 : days <= 92 ? 3 : 4;
    }

    private static GregorianCalendar calendar(Date date) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    private static void add(Calendar c, int unit, int amount) {
        switch (unit) {
            case 0:
                c.add(Calendar.DAY_OF_YEAR, amount);
                break;
            case 1:
                c.add(Calendar.DAY_OF_YEAR, 7 * amount);
                break;
            case 2:
                c.add(Calendar.MONTH, amount);
                break;
            case 3:
                c.add(Calendar.MONTH, 3 * amount);
                break;
            default:
                c.add(Calendar.YEAR, amount);
        }
    }

    /** @return the start of the period of the unit that holds the date */
    private static GregorianCalendar startOf(int unit, Date date) {
        GregorianCalendar c = calendar(date);
        if (unit == 1) {
            // Moves back to the locale's first weekday: with Monday first (2) on a Thursday (5),
            // (5 - 2 + 7) % 7 = 3 days back; the + 7 keeps the result non-negative.
            c.add(Calendar.DAY_OF_YEAR, -((c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7));
        }
        int month = c.get(Calendar.MONTH);
        // Month, quarter and year start on day 1; day and week only lose the time of day.
        CalendarUtil.truncate(c, unit >= 2);
        if (unit == 3) {
            // Sets the first month of the quarter: month 7 gives quarter 3, and 3 * 3 - 3 = 6.
            c.set(Calendar.MONTH, CalendarUtil.quarterOf(month) * 3 - 3);
        } else if (unit == 4) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        return c;
    }

    /** @return the first and last date of the condition's period, relative ones counted from now */
    private Date[] getPeriod(Date now) {
        if (relative == FIXED) {
            return new Date[] { from, to };
        }
        GregorianCalendar start = startOf(unit, now);
        GregorianCalendar end = (GregorianCalendar) start.clone();
        if (relative == PREVIOUS) {
            // The previous period runs from one unit before the current start up to that start;
            // count is ignored here.
            add(start, unit, -1);
        } else {
            // This period starts count - 1 units back, so a count of 1 keeps the current start; it
            // ends one unit after the current start.
            add(start, unit, 1 - count);
            add(end, unit, 1);
        }
        // Stepping back one second makes the end the period's last second, since matches includes
        // both bounds.
        end.add(Calendar.SECOND, -1);
        return new Date[] { start.getTime(), end.getTime() };
    }

    /** @return whether the value (a date, or the text of another column) meets the condition */
    public boolean matches(Object columnValue) {
        if (kind == DateRangeKind.IS_ANY_VALUE) {
            return true;
        }
        if (kind == DateRangeKind.IS_EQUAL) {
            // Compares strings: the value's string form must equal value, which is why a record's
            // level is given as text.
            return value.equals(String.valueOf(columnValue));
        }
        if (!(columnValue instanceof Date)) {
            return false;
        }
        Date date = (Date) columnValue;
        // The clock is read on each call, so relative conditions follow the current day.
        Date[] period = getPeriod(new Date());
        if (kind == DateRangeKind.IS_BEFORE) {
            return date.before(period[0]);
        }
        return !date.before(period[0]) && !date.after(period[1]);
    }

    @Override
    public String toString() {
        switch (kind) {
            case IS_ANY_VALUE:
                return "*"; //$NON-NLS-1$
            case IS_EQUAL:
                return "=" + value; //$NON-NLS-1$
            default:
                break;
        }
        if (relative == FIXED) {
            SimpleDateFormat format = new SimpleDateFormat(datePattern);
            // Fixed dates are written in datePattern so parseItem reads them back; a shifted
            // previous period is written as plain dates.
            return kind == DateRangeKind.IS_BEFORE ? "before " + format.format(from) //$NON-NLS-1$
                : format.format(from) + " .. " + format.format(to); //$NON-NLS-1$
        }
        if (kind == DateRangeKind.IS_BEFORE) {
            return "before this " + units[unit]; //$NON-NLS-1$
        }
        if (count > 1) {
            // In this class, counts above 1 only come with unit 0, written for instance as "last 7
            // days".
            return "last " + count + " " + units[unit] + "s"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return (relative == THIS ? "this " : "previous ") + units[unit]; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
