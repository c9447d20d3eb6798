/*
 * Holds one record's fields as read from a document file. FilterFactory gives the record its
 * 1-based position among the records as its id, and filters read its fields through getValue.
 */
package com.brabeza;

import java.util.Date;

/**
 * One record of a document: when it happened, its status, type, level, resource and text.
 */
public class LogRecord {
    private final int id;
    private final Date date;
    private final String status;
    private final String type;
    private final int level;
    private final String name;
    private final String text;

    public LogRecord(int id, Date date, String status, String type, int level, String name, String text) {
        this.id = id;
        this.date = date;
        this.status = status;
        this.type = type;
        this.level = level;
        this.name = name;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    /** @return the name of the record's resource */
    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    /**
     * @param column a filter column: 0 status, 1 type, 2 date, 3 level, 4 resource
     * @return the value the record holds in that column
     */
    public Object getValue(int column) {
        // Level comes back as text so that IS_EQUAL conditions, which compare strings, can match
        // it. The date stays a Date for between and before conditions. Column 4, and any other
        // number, gives the resource name.
        switch (column) {
            case 0:
                return status;
            case 1:
                return type;
            case 2:
                return date;
            case 3:
                return Integer.toString(level);
            default:
                return name;
        }
    }
}
