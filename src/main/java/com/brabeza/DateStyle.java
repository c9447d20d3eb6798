/*
 * Pairs a format code with a day-month-year order and a separator. The twenty constants take codes
 * 0 to 19 through the private constructor, and each gets DMY order and "/". A style with another
 * order or separator, such as the document's year-first dashed one, is built with the public
 * constructor and may share a constant's code.
 */
package com.brabeza;

/**
 * A date style: the code of a date format (0..19, in the order of the settings' format list),
 * the order of its day, month and year, and its separator.
 */
public final class DateStyle {
    /**
     * DateStyle has no equals, so two styles with the same code are equal only when they are the
     * same object.
     */
    public static final DateStyle DD_MM_YY_HH_MM = new DateStyle(0);
    public static final DateStyle DD_MM_YY = new DateStyle(1);
    public static final DateStyle DD_MMMMM_YYYY_HH_MM = new DateStyle(2);
    public static final DateStyle DD_MMMMM_YYYY = new DateStyle(3);
    public static final DateStyle DD_MMM_HH_MM = new DateStyle(4);
    public static final DateStyle DD_MMM_YY = new DateStyle(5);
    public static final DateStyle DD_MMMMM = new DateStyle(6);
    public static final DateStyle DD_MMM = new DateStyle(7);
    public static final DateStyle EEE_DD_MM_YY_HH_MM = new DateStyle(8);
    public static final DateStyle EEE_DD_MM_YY = new DateStyle(9);
    public static final DateStyle EEE_DD_MMM_YY = new DateStyle(10);
    public static final DateStyle EEE_HH_MM = new DateStyle(11);
    public static final DateStyle DD_MM = new DateStyle(12);
    public static final DateStyle DD = new DateStyle(13);
    public static final DateStyle HH_MM = new DateStyle(14);
    public static final DateStyle EEE_DD_MMM = new DateStyle(15);
    public static final DateStyle EEE_DD_MM = new DateStyle(16);
    public static final DateStyle EEE_DD = new DateStyle(17);
    public static final DateStyle DD_MM_YYYY = new DateStyle(18);
    public static final DateStyle YYYY_MM_DD = new DateStyle(19);

    private final int value;
    private final DateOrder order;
    private final String dateSeparator;

    private DateStyle(int value) {
        this(value, DateOrder.DMY, "/");
    }

    public DateStyle(int value, DateOrder order, String dateSeparator) {
        // The code is stored as given; nothing checks that it lies in 0 to 19 or fits the order.
        this.value = value;
        this.order = order;
        this.dateSeparator = dateSeparator;
    }

    public int getValue() {
        return value;
    }

    public DateOrder getOrder() {
        return order;
    }

    public String getDateSeparator() {
        return dateSeparator;
    }
}
