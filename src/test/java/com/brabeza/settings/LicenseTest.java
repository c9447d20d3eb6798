/*
 * Tests the licence check with and without a licence file, and the licence key dialog. The file
 * path comes from AppUtils, and the file is written as key=value lines and deleted afterwards. The
 * dialog is checked for a typed key with surrounding spaces, a key pasted from the system
 * clipboard, and the close box, which must store nothing.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class LicenseTest {
    @Test
    public void theCheckFailsWithoutALicenceFileAndWithOne() throws Exception {
        File licence = new File(AppUtils.findDataFile());
        // Deleting the file first makes the no-licence case independent of earlier runs.
        licence.delete();
        // checkFileState returns false in both cases; the cases differ in the expiry and
        // restriction states that follow.
        assertFalse(AppUtils.checkFileState(false, 0, false));
        assertTrue(DateSettings.getInstance().isExpired());

        licence.getParentFile().mkdirs();
        Files.write(licence.toPath(), "expires=2099-12-31\nrestricted=false\n".getBytes("UTF-8"));
        try {
            assertTrue(FileChecker.exists(AppUtils.findDataFile()));
            assertFalse(FileChecker.isExpired(FileChecker.read(licence.getPath())));
            assertFalse(AppUtils.checkFileState(false, 0, false));
            assertFalse(LicenseState.isRestricted());
        } finally {
            licence.delete();
        }
    }

    @Test
    public void theLicenceKeyDialogStoresWhatWasTypedOrPasted() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        JDialog dialog = Gui.open(window::enterLicenseKey);
        File log = new File(AppUtils.getLogPath());
        // The log size is taken before the press, so growth of the log file shows that pressing
        // the link button was handled.
        long logged = log.length();
        Gui.click(dialog, "Buy a licence");
        assertTrue("the link is logged as not opened", log.length() > logged);
        // The spaces around the typed key are trimmed when OK stores it, in both the key setting
        // and the date settings.
        Gui.run(() -> Gui.all(dialog, JTextField.class).get(0).setText("  typed-key-1 "));
        Gui.click(dialog, "OK");
        Gui.closed(dialog);
        assertEquals("typed-key-1", AppSettings.keyText().getValue());
        assertEquals("typed-key-1", DateSettings.getInstance().getLicenseKey());

        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("pasted-key-2"), null);
        JDialog again = Gui.open(window::enterLicenseKey);
        // Paste opens a message dialog that must be answered before OK; the clipboard text then
        // becomes the stored key.
        Gui.answer(Gui.openBy(again, "Paste"), "OK");
        Gui.click(again, "OK");
        Gui.closed(again);
        assertEquals("pasted-key-2", AppSettings.keyText().getValue());

        Gui.run(() -> window.statusLine.setText(""));
        JDialog closed = Gui.open(window::enterLicenseKey);
        Gui.run(() -> Gui.all(closed, JTextField.class).get(0).setText("not-this-key"));
        // The close box discards the typed text, so neither the status line nor the stored key
        // changes; the reset at the end returns the key to its default for later tests.
        Gui.closeBox(closed);
        assertEquals("", window.statusLine.getText());
        assertEquals("pasted-key-2", AppSettings.keyText().getValue());
        AppSettings.keyText().reset();
    }
}
