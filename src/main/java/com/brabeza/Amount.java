/*
 * Holds a number with a PeriodUnit and prints them together, using the unit's name.
 */
package com.brabeza;

/**
 * An amount of time, such as 2 months, within a document.
 */
public class Amount {
    private final double value;
    private final PeriodUnit unit;

    public Amount(double value, PeriodUnit unit, FilterFactory document) {
        this.value = value;
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    public PeriodUnit getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // Whole numbers print without a decimal part: 2.0 gives "2", while 2.5 stays "2.5".
        String number = value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
        return number + " " + unit.getName();
    }
}
