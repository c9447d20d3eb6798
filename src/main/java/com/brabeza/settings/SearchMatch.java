/*
 * Holds one match found in a text: its start and end offsets and the text, all fixed once the
 * object is made.
 */
package com.brabeza.settings;

/**
 * One place in a text where the word looked for stands.
 */
public class SearchMatch {
    private final int start;
    private final int end;
    private final String text;

    public SearchMatch(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}
