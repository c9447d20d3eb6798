/*
 * Tests the find command on the sample document. Each search goes through the find dialog, fills
 * the frame's find view with the matching records and updates the status line. Selecting a row
 * loads its text into the editor, where the navigator highlights the current match; next and
 * previous wrap around at the ends, and a position in the text picks a match.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.text.Highlighter;

import org.junit.Test;

public class FindTest {
    /**
     * Opens the find dialog through the frame, types the word, confirms, waits for the dialog to
     * hide and returns the frame's find view, which the search has filled.
     */
    private static ResultListener find(SPVFrame window, String word) throws Exception {
        JDialog ask = Gui.open(window::find);
        Gui.run(() -> Gui.all(ask, JTextField.class).get(0).setText(word));
        Gui.click(ask, "OK");
        Gui.closed(ask);
        return window.findView;
    }

    /** @return where the current match starts, or -1 */
    private static int current(ResultListener view) {
        // Only the highlight painted by MatchPainter marks the current match, so other highlights
        // are skipped and the first such painter found gives the start.
        for (Highlighter.Highlight highlight : view.editor.getHighlighter().getHighlights()) {
            if (highlight.getPainter() instanceof MatchPainter) {
                return highlight.getStartOffset();
            }
        }
        return -1;
    }

    @Test
    public void findListsTheRecordsHoldingTheWord() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        ResultListener view = find(window, "disk");
        // Five records hold the word; the first row shows the record's date in short form and its
        // resource, and the status text comes from formatCount with the hit count.
        assertEquals(5, view.model.getRowCount());
        assertEquals("14/03/22", view.model.getValueAt(0, 0));
        assertEquals("db1", view.model.getValueAt(0, 1));
        assertEquals(Messages2.formatCount(1, 5), window.statusLine.getText());

        // A word with no hits empties the table instead of keeping the earlier rows.
        find(window, "nowhere");
        assertEquals(0, view.model.getRowCount());
        assertEquals(Messages2.formatCount(1, 0), window.statusLine.getText());
    }

    @Test
    public void nextAndPreviousWrapAndAClickPicksTheMatchUnderIt() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        ResultListener view = find(window, "replica");
        // Selecting the first row loads its text into the editor; there the word occurs twice,
        // first at offset 0.
        Gui.run(() -> view.table.setRowSelectionInterval(0, 0));
        String text = view.editor.getText();
        int second = text.lastIndexOf("replica");
        assertEquals(2, view.navigator.getMatches().size());
        assertEquals(0, current(view));

        // Next from the last match wraps to the first, and previous from the first wraps back to
        // the last.
        Gui.run(view::selectNext);
        assertEquals(second, current(view));
        Gui.run(view::selectNext);
        assertEquals(0, current(view));
        Gui.run(view::selectPrevious);
        assertEquals(second, current(view));

        // An offset inside a match selects that match, and an offset between matches keeps the one
        // before it: 3 and second-3 both give the first match, and second+2 gives the second,
        // which is index 1.
        Gui.run(() -> view.navigator.selectAt(view.editor, 3));
        assertEquals(0, current(view));
        Gui.run(() -> view.navigator.selectAt(view.editor, second - 3));
        assertEquals(0, current(view));
        Gui.run(() -> view.navigator.selectAt(view.editor, second + 2));
        assertEquals(second, current(view));
        assertEquals(1, view.navigator.getCurrentIndex());
    }
}
