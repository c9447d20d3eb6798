/*
 * Drives the annotation dialog through the main window on data/sample.txt and checks what the
 * document stores and what the row header shows. The first test stores, edits, cancels and removes
 * one annotation. The second checks that leaving the dialog by its close box neither adds an
 * annotation nor changes one.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

import com.brabeza.spv.data.shadowData.Annotation;

public class AnnotationTest {
    @Test
    public void annotateStoresChangesAndRemovesTheSelectedRecordsAnnotation() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        // With no record selected, annotate shows a message instead of the dialog; answering it
        // with OK returns the message text.
        assertTrue(Gui.answer(Gui.open(window::annotate), "OK").length() > 0);

        JTable table = window.dataView.getResultTable();
        // Row 1 of the table holds the record whose annotation is keyed 2, as the lookups below
        // show.
        Gui.run(() -> table.changeSelection(1, 1, false, false));
        JDialog dialog = Gui.open(window::annotate);
        JTextArea description = Gui.call(() -> Gui.all(dialog, JTextArea.class).get(0));
        Gui.run(() -> {
            Gui.all(dialog, JComboBox.class).get(0).setSelectedIndex(2);
            description.setText("checked");
        });
        Gui.click(dialog, "Store");
        Gui.closed(dialog);
        Annotation stored = SPVFrame.getDocument().getAnnotation(2);
        assertEquals("checked", stored.getDescription());
        assertEquals(AnnotationDialog.getIcon(stored.getIcon()), window.dataView.getRowHeaderTable().getValueAt(1, 1));
        assertNotNull(window.dataView.getRowHeaderTable().getValueAt(1, 1));

        // The dialog and text area captured earlier are used again, so the same dialog is expected
        // to reopen, now showing the stored description with Remove enabled.
        Gui.open(window::annotate);
        assertEquals("checked", description.getText());
        assertTrue(Gui.call(() -> Gui.all(dialog, javax.swing.JButton.class).stream()
            .filter(b -> b.getText().equals("Remove")).findFirst().get().isEnabled()));
        Gui.run(() -> description.setText("checked twice"));
        Gui.click(dialog, "Store");
        Gui.closed(dialog);
        // The lookup still equals the first stored annotation, now carrying the new description.
        assertEquals(stored, SPVFrame.getDocument().getAnnotation(2));
        assertEquals("checked twice", stored.getDescription());

        Gui.open(window::annotate);
        Gui.run(() -> description.setText("ignored"));
        Gui.click(dialog, "Cancel");
        Gui.closed(dialog);
        assertEquals("checked twice", stored.getDescription());

        Gui.open(window::annotate);
        Gui.click(dialog, "Remove");
        Gui.closed(dialog);
        assertNull(SPVFrame.getDocument().getAnnotation(2));
        // Removal clears both the document's entry and the icon in row 1 of the row header.
        assertNull(window.dataView.getRowHeaderTable().getValueAt(1, 1));
    }

    /** Selects the row, opens the annotation dialog and leaves it by the button, or by the close box without one. */
    private static void annotate(SPVFrame window, int row, String button) throws Exception {
        Gui.run(() -> window.dataView.getResultTable().changeSelection(row, 1, false, false));
        JDialog dialog = Gui.open(window::annotate);
        if (button == null) {
            Gui.closeBox(dialog);
        } else {
            Gui.click(dialog, button);
            Gui.closed(dialog);
        }
    }

    @Test
    public void theCloseBoxLeavesTheAnnotationAsItWas() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        // Rows 0 and 2 get annotations, while row 1, whose record is keyed 2, stays without one.
        annotate(window, 0, "Store");
        annotate(window, 2, "Store");
        Annotation stored = SPVFrame.getDocument().getAnnotation(1);
        // Leaving row 1's dialog by the close box must not create an annotation for it.
        annotate(window, 1, null);
        assertNull(SPVFrame.getDocument().getAnnotation(2));

        annotate(window, 2, "Remove");
        // After row 2's annotation is removed, the close box on row 0 must keep that row's
        // annotation and its icon.
        annotate(window, 0, null);
        assertEquals(stored, SPVFrame.getDocument().getAnnotation(1));
        assertNotNull(window.dataView.getRowHeaderTable().getValueAt(0, 1));
    }
}
