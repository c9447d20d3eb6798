/*
 * Checks the data view built on data/sample.txt: the records and row numbers shown, copying and
 * selecting cells, and how zoom steps widen the row header. The zoom test compares the laid-out
 * widths with RowHeaderTable.columnWidth for levels that stop at 0 and at 4.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import org.junit.Test;

public class DataViewTest {
    private static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    public void theTableShowsTheDocumentsRecords() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        JTable table = window.dataView.getResultTable();
        assertEquals(14, table.getRowCount());
        assertEquals("14/03/22", table.getValueAt(0, 0));
        assertEquals("Closed", table.getValueAt(0, 1));
        assertEquals("db1", table.getValueAt(0, 4));
        assertEquals("Disk usage at 85 percent", table.getValueAt(13, 5));
        assertEquals(14, window.dataView.getRowHeaderTable().getValueAt(13, 0));
    }

    @Test
    public void copyPutsTheSelectedCellsOnTheClipboard() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        JTable table = window.dataView.getResultTable();
        Gui.run(() -> {
            table.setRowSelectionInterval(1, 2);
            table.setColumnSelectionInterval(1, 2);
            window.dataView.copySelection();
        });
        // Rows 1 and 2 with columns 1 and 2 give two tab-separated cells a line, and each line
        // ends in a newline.
        assertEquals("Closed\tWarning\nOpen\tNote\n", clipboard());

        Gui.run(table::clearSelection);
        // With nothing selected, copying shows a message, which is answered with OK.
        String message = Gui.answer(Gui.open(window.dataView::copySelection), "OK");
        assertTrue(message, message.length() > 0);

        Gui.run(window.dataView::selectAll);
        assertEquals(14, table.getSelectedRowCount());
    }

    /** The widths of the row header's columns and of the titles above them, as laid out on screen. */
    private static String shownWidths(DataViewPanel view) throws Exception {
        Gui.run(() -> { });
        return Gui.call(() -> {
            StringBuilder widths = new StringBuilder();
            TableColumnModel columns = view.getRowHeaderTable().getColumnModel();
            for (int i = 0; i < columns.getColumnCount(); i++) {
                widths.append(columns.getColumn(i).getWidth()).append(' ');
            }
            // The titles over the row header are read after the two column widths, so each level
            // expects four equal numbers.
            for (Component title : view.getColumnHeader().getComponents()) {
                widths.append(title.getWidth()).append(' ');
            }
            return widths.toString();
        });
    }

    private static String widthsAt(int level) {
        int width = RowHeaderTable.columnWidth(level);
        // At level 2 this gives "70 70 70 70 ": two columns and two titles, each followed by a
        // space.
        return width + " " + width + " " + width + " " + width + " ";
    }

    @Test
    public void zoomWidensTheRowHeaderColumnsAndStopsAtItsBounds() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        DataViewPanel view = window.dataView;
        assertEquals(widthsAt(0), shownWidths(view));
        // Six steps zoom past the bound: from step 5 on, the level stays at 4 and the width at
        // 100.
        for (int i = 1; i <= 6; i++) {
            Gui.run(() -> view.zoomStep(false));
            assertEquals(widthsAt(Math.min(i, 4)), shownWidths(view));
        }
        assertEquals(4, view.getZoomLevel());
        // Six steps back lower the level one at a time and stop at 0, where the width is 40.
        for (int i = 1; i <= 6; i++) {
            Gui.run(() -> view.zoomStep(true));
            assertEquals(widthsAt(Math.max(4 - i, 0)), shownWidths(view));
        }
        assertEquals(0, view.getZoomLevel());
    }
}
