/*
 * Highlight painter that fills each highlighted range with Color.ORANGE.
 */
package com.brabeza.settings;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints the current match.
 */
public class MatchPainter extends DefaultHighlighter.DefaultHighlightPainter {
    public MatchPainter() {
        super(Color.ORANGE);
    }
}
