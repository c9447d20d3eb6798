/*
 * Collects the values of an entry through setters, each left null until it is set. check() then
 * lists why the values don't fit together, and describe() writes them as one line of text. Paired
 * values are compared only when both are set, and describe() leaves out every value that is null.
 */
package com.brabeza.settings;

import java.util.ArrayList;
import java.util.Date;

import com.brabeza.Amount;
import com.brabeza.ChangeEvent;

/**
 * Collects an entry from the entry panel, tells why it is invalid and describes it.
 */
public class TradeBuilder {
    private ChangeEvent source = null;
    private String note = ""; //$NON-NLS-1$
    private Date startDate = null;
    private Date endDate = null;
    private Date firstDate = null;
    private Date lastDate = null;
    /**
     * Integer rather than int, so that null can mean no count was given.
     */
    private Integer count = null;
    private Amount period = null;
    private Amount interval = null;
    private Amount length = null;

    public void setSource(ChangeEvent source) {
        this.source = source;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public void setEndDate(Date date) {
        endDate = date;
    }

    public void setFirstDate(Date date) {
        firstDate = date;
    }

    public void setLastDate(Date date) {
        lastDate = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPeriod(Amount amount) {
        period = amount;
    }

    public void setInterval(Amount amount) {
        interval = amount;
    }

    public void setLength(Amount amount) {
        length = amount;
    }

    /** @return the reasons the entry is invalid; none when it is valid */
    public ArrayList<String> check(ChangeEvent source) {
        ArrayList<String> reasons = new ArrayList<String>();
        // Every rule adds its own reason, so several can come back at once: an end date before the
        // start date together with a count of 0 gives two messages.
        if (startDate != null && endDate != null && endDate.before(startDate)) {
            reasons.add(Messages2.getString("TradeBuilder.0")); //$NON-NLS-1$
        }
        if (firstDate != null && lastDate != null && lastDate.before(firstDate)) {
            reasons.add(Messages2.getString("TradeBuilder.1")); //$NON-NLS-1$
        }
        if (count != null && count < 1) {
            reasons.add(Messages2.getString("TradeBuilder.2")); //$NON-NLS-1$
        }
        // The same message is added once for each amount below 1, so a period of 0 and a length of
        // 0 give it twice.
        for (Amount amount : new Amount[] { period, interval, length }) {
            if (amount != null && amount.getValue() < 1) {
                reasons.add(Messages2.getString("TradeBuilder.3")); //$NON-NLS-1$
            }
        }
        return reasons;
    }

    /** @return the entry in words, its dates in the short date format */
    public String describe() {
        StringBuilder text = new StringBuilder(Messages2.getString("TradeBuilder.4")); //$NON-NLS-1$
        // The start date is preferred to the first date here, just as the end date is preferred to
        // the last date below.
        text.append(' ').append(DateFormats.formatShortDate(startDate != null ? startDate : firstDate));
        append(text, "TradeBuilder.5", period); //$NON-NLS-1$
        append(text, "TradeBuilder.5", interval); //$NON-NLS-1$
        append(text, "TradeBuilder.6", endDate != null ? endDate : lastDate); //$NON-NLS-1$
        append(text, "TradeBuilder.7", length); //$NON-NLS-1$
        // A count of 3 appends a comma, the 3 and the TradeBuilder.8 text.
        if (count != null) {
            text.append(", ").append(count).append(' ').append(Messages2.getString("TradeBuilder.8")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        append(text, "TradeBuilder.9", source == null ? null : source.getValue(1)); //$NON-NLS-1$
        // An empty note is turned into null, so append leaves it out.
        append(text, "TradeBuilder.10", note.isEmpty() ? null : note); //$NON-NLS-1$
        return text.toString();
    }

    private static void append(StringBuilder text, String key, Object value) {
        // Adds a comma, the text for the key and the value, with dates in the short format; a null
        // value adds nothing.
        if (value != null) {
            text.append(", ").append(Messages2.getString(key)).append(' ') //$NON-NLS-1$
                .append(value instanceof Date ? DateFormats.formatShortDate((Date) value) : value);
        }
    }
}
