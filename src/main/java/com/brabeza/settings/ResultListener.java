/*
 * Non-modal dialog pairing a table of found records with a read-only editor. Choosing a row loads
 * that record's text from the document, highlights every case-insensitive match of the search word
 * and builds a navigator over the matches. Clicks in the editor, selectNext and selectPrevious
 * then move between those matches.
 */
package com.brabeza.settings;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

import com.brabeza.ChangeEvent;

/**
 * The find view: the records found, and below them the chosen record's text with every match
 * highlighted. It hears the table's model and gives the count on the status line.
 */
public class ResultListener extends JDialog implements TableModelListener {
    public static int flag = 0;

    final ResultTableModel model = new ResultTableModel(this);
    final JTable table = new JTable(model);
    final JEditorPane editor = new JEditorPane();
    HighlightNavigator navigator = null;
    private String word = ""; //$NON-NLS-1$

    public ResultListener(Frame owner) {
        super(owner, Messages2.getString("ResultListener.0"), false); //$NON-NLS-1$
        editor.setEditable(false);
        editor.setHighlighter(new SearchHighlighter());
        editor.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                if (navigator != null) {
                    // viewToModel2D turns the click point into a text offset for the navigator.
                    navigator.selectAt(editor, editor.viewToModel2D(event.getPoint()));
                }
            }
        });
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(event -> {
            // Skips the events sent while the selection is still moving, so each settled choice
            // loads its record once.
            if (!event.getValueIsAdjusting()) {
                showRecord(table.getSelectedRow());
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JScrollPane(editor));
        split.setDividerLocation(150);
        getContentPane().add(split);
        setSize(600, 400);
    }

    /** Lists the records found for the word. */
    void showResults(ChangeEvent results, String word) {
        this.word = word;
        // Drops the old navigator and text before loading, so matches from the previous record
        // cannot be stepped through.
        navigator = null;
        editor.setText(""); //$NON-NLS-1$
        model.loadResults(results);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /**
     * Any change in the model puts its row count on the status line through Messages2.formatCount
     * with 1.
     */
    public void tableChanged(TableModelEvent event) {
        Messages.status(Messages2.formatCount(1, model.getRowCount()));
    }

    /** Shows a found record's text with every match highlighted, the first one current. */
    private void showRecord(int row) {
        // -1 means that no row is selected.
        if (row < 0) {
            return;
        }
        // Column 2 of the result row holds the event id, and value 2 of that event is read as the
        // text shown.
        String text = (String) SPVFrame.getDocument().getEvent((Integer) model.getValueAt(row, 2)).getValue(2);
        SearchHighlighter highlighter = (SearchHighlighter) editor.getHighlighter();
        highlighter.removeAllHighlights();
        editor.setText(text);
        Vector<SearchMatch> matches = new Vector<SearchMatch>();
        String lower = text.toLowerCase();
        // Both texts are lower-cased for a case-insensitive search, and each search starts one
        // past the last hit, so overlapping matches count: "aa" in "aaa" matches at 0 and 1.
        for (int at = lower.indexOf(word.toLowerCase()); at >= 0; at = lower.indexOf(word.toLowerCase(), at + 1)) {
            // The match keeps the letter case of the record's own text.
            matches.add(new SearchMatch(at, at + word.length(), text.substring(at, at + word.length())));
            try {
                highlighter.addHighlight(at, at + word.length(), DefaultHighlighter.DefaultPainter);
            } catch (BadLocationException e) {
                Messages.logError(e.getMessage());
            }
        }
        navigator = new HighlightNavigator(matches);
        // With no matches the navigator is empty and nothing is selected, so selectNext and
        // selectPrevious do nothing.
        if (!matches.isEmpty()) {
            navigator.selectMatch(editor, 0);
        }
    }

    void selectNext() {
        if (navigator != null && !navigator.getMatches().isEmpty()) {
            navigator.selectNext(editor);
        }
    }

    void selectPrevious() {
        if (navigator != null && !navigator.getMatches().isEmpty()) {
            navigator.selectPrevious(editor);
        }
    }
}
