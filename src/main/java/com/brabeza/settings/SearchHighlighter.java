/*
 * Extends the default highlighter for the find view. highlightCurrent adds a highlight painted by
 * a new MatchPainter and returns its tag, which removeHighlight accepts to take it off again.
 */
package com.brabeza.settings;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * Highlights the matches in the find view's text, the current one with its own painter.
 */
public class SearchHighlighter extends DefaultHighlighter {
    public SearchHighlighter() {
        // paint in the order added, so that the current match lies over the others
        setDrawsLayeredHighlights(false);
    }

    public Object highlightCurrent(int start, int end) throws BadLocationException {
        return addHighlight(start, end, new MatchPainter());
    }
}
