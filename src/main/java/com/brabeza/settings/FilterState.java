/*
 * Pairs a name with a list of string values, copying any list it is given so the caller's list is
 * not shared.
 */
package com.brabeza.settings;

import java.util.ArrayList;

/**
 * A named set of filter toolbar values, one for each column.
 */
public class FilterState {
    private String name;
    private ArrayList<String> values;

    public FilterState(String name, ArrayList<String> values) {
        this.name = name;
        this.values = new ArrayList<String>(values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so changes made through it alter this state.
     */
    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = new ArrayList<String>(values);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** @return the name and the values, separated by commas */
    public String getText() {
        StringBuilder text = new StringBuilder(name);
        for (String value : values) {
            // A comma goes before a value only when text is already present: name "A" with values
            // "x" and "y" gives "A, x, y", and an empty name gives "x, y".
            text.append(text.length() == 0 ? "" : ", ").append(value); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return text.toString();
    }
}
