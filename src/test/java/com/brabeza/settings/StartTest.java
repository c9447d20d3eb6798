/*
 * Tests the program's start-up from main. main runs on its own thread, and the test then checks
 * the main window's parts, the tables filled from the sample file, the menus, the font and the
 * text shown. It then answers the licence notice and checks the settings dialog that follows. Gui
 * reads and clicks components through its helpers, and texts and assertReadable check every
 * visible label.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class StartTest {
    /** The start as main runs it: the window with its parts, then the licence notice and the registration page. */
    @Test
    public void mainOpensTheWindowThenTheRegistrationPage() throws Exception {
        // Any exception from main is rethrown as IllegalStateException on that thread, not on the
        // test thread.
        JDialog notice = Gui.open(() -> new Thread(() -> {
            try {
                SPVFrame.main(new String[] { "data/sample.txt" });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start());
        SPVFrame window = SPVFrame.instance;
        assertTrue(window.isShowing());
        // The tool bar must sit exactly four containers below the window.
        assertSame(window, window.toolBar.getParent().getParent().getParent().getParent());
        assertTrue(window.toolBar.isVisible());
        // The result table and its row header must agree, with 14 rows each for data/sample.txt.
        assertEquals(14, window.dataView.getResultTable().getRowCount());
        assertEquals(14, window.dataView.getRowHeaderTable().getRowCount());
        assertTrue(window.entryPanel.isShowing());
        assertTrue(window.statusLine.isShowing());
        assertEquals(4, window.getJMenuBar().getMenuCount());
        assertNotNull(AppUtils.getFont());
        assertSame(AppUtils.getFont(), window.getFont());
        assertEquals(1.2f, AppUtils.getFontScale(), 0.001f);
        assertReadable(Gui.call(() -> texts(window)));

        assertTrue(Gui.answer(notice, "OK").length() > 0);
        SettingsDialog settings = Gui.showing(SettingsDialog.class);
        // The settings dialog must open with the fourth entry of its first list selected.
        assertEquals(3, Gui.call(() -> Gui.all(settings, JList.class).get(0).getSelectedIndex()).intValue());
        assertReadable(Gui.call(() -> texts(settings)));
        Gui.click(settings, "Cancel");
        Gui.closed(settings);
    }

    private static List<String> texts(java.awt.Container container) {
        List<String> texts = new ArrayList<String>();
        for (Component c : Gui.all(container, Component.class)) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof AbstractButton) {
                texts.add(((AbstractButton) c).getText());
            }
        }
        // The instanceof test keeps this loop off dialogs. Menu items are not in the window's
        // component tree until their menu opens, so they are read here. The bound of 4 matches the
        // menu count checked in the test.
        for (int i = 0; container instanceof SPVFrame && i < 4; i++) {
            for (Component item : ((SPVFrame) container).getJMenuBar().getMenu(i).getMenuComponents()) {
                texts.add(((AbstractButton) item).getText());
            }
        }
        return texts;
    }

    /** No text is a bundle key or a hidden form: each is empty or has a readable word. */
    private static void assertReadable(List<String> texts) {
        for (String text : texts) {
            if (text != null && !text.trim().isEmpty()) {
                // A text such as "menu.3", a word, a dot and digits, fails here.
                assertFalse(text, text.matches("\\w+\\.\\d+"));
                // \p{Print} covers printable ASCII only, so "Öffnen" fails.
                assertTrue(text, text.matches(".*[A-Za-z0-9].*") && text.matches("[\\p{Print}]*"));
            }
        }
    }
}
