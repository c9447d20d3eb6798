/*
 * Tests Save As through the real file chooser. The helper posts saveFileAs, selects and approves a
 * file in the chooser, and waits for the dialog to close. The saved copy is compared line by line
 * with the sample and loaded again to check its records. A second save checks the folder the
 * chooser starts in and the extension handling, and a path that cannot be written must show the
 * save error in the status line.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

import com.brabeza.FilterFactory;
import com.brabeza.LogRecord;

public class SaveTest {
    /** Save As with the name typed in the file chooser; returns the folder the chooser opened in. */
    private static File saveAs(File file) throws Exception {
        JDialog dialog = Gui.open(AppUtils::saveFileAs);
        JFileChooser chooser = Gui.call(() -> Gui.all(dialog, JFileChooser.class).get(0));
        // The starting folder is read before a file is chosen, so it shows where the chooser
        // opened, not where it ends up.
        File opened = chooser.getCurrentDirectory();
        Gui.run(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        Gui.closed(dialog);
        return opened;
    }

    @Test
    public void saveAsWritesWhatTheProgramReadsBack() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        File folder = Files.createTempDirectory("saved").toFile();
        // A name with no extension is saved with .txt appended, and the status line ends with that
        // full path.
        saveAs(new File(folder, "copy"));
        File copy = new File(folder, "copy.txt");
        assertTrue(window.statusLine.getText().endsWith(copy.getPath()));
        assertEquals(Files.readAllLines(new File("data/sample.txt").toPath()), Files.readAllLines(copy.toPath()));

        FilterFactory read = new FilterFactory(copy.getPath());
        read.load();
        // Loading the copy gives the sample's 14 records, with db1 at level 4 first, and both
        // resource aliases.
        assertEquals(14, read.getFilteredRecords().size());
        LogRecord first = read.getFilteredRecords().getFirst();
        assertEquals("db1", first.getName());
        assertEquals(4, first.getLevel());
        assertEquals(2, read.getResourceAliases().size());

        // The second chooser opens in the folder of the last save, and a name that already ends in
        // .txt is kept without a second extension.
        assertEquals(folder, saveAs(new File(folder, "named.txt")));
        assertTrue(new File(folder, "named.txt").isFile());
        assertFalse(new File(folder, "named.txt.txt").exists());
    }

    @Test
    public void aFolderThatCannotBeWrittenShowsTheSaveError() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        // The parent folder does not exist, so the write fails and the status line shows the text
        // under AppUtils.1.
        saveAs(new File("/no-such-folder/copy"));
        assertEquals(Messages2.getString("AppUtils.1"), window.statusLine.getText());
    }
}
