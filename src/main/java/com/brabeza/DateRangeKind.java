/*
 * Each DateRangeList condition has exactly one kind, which decides how it matches a value.
 */
package com.brabeza;

/**
 * The kinds of condition a filter column can hold.
 */
public enum DateRangeKind {
    IS_ANY_VALUE, IS_EQUAL, IS_BETWEEN, IS_BEFORE
}
