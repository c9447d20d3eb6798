/*
 * Tests the settings dialog and the settings store. Before each test the user settings file is
 * deleted and the cached properties are cleared by reflection, so each test starts from defaults
 * read as a new start would read them. Tests cover saving with OK, the fallback files read when
 * the user file is missing, resetting one page or all pages, checks on the registration page, date
 * pattern order and separator, and cancelling with the close box or the Cancel button.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import com.brabeza.DateStyle;

public class SettingsDialogTest {
    @Before
    public void startFromDefaults() throws Exception {
        new File(AppSettings.getConfigPath(false)).delete();
        forgetLoadedSettings();
    }

    /** What a new start of the program reads: the settings file, not the settings in memory. */
    private static void forgetLoadedSettings() throws Exception {
        // Clearing the cached properties makes the next settings read go back to the file, as a
        // new start of the program would.
        Field loaded = AppSettings.class.getDeclaredField("loadProperties");
        loaded.setAccessible(true);
        loaded.set(null, null);
    }

    private static JTextField amountField(JDialog dialog) throws Exception {
        return Gui.call(() -> Gui.all(dialog, NumberField.class).get(0));
    }

    @Test
    public void okSavesTheValuesThatANewStartReads() throws Exception {
        JDialog dialog = Gui.open(() -> SettingsDialog.showDialog(null));
        Gui.run(() -> Gui.all(dialog, NumberField.class).get(0).setText("25"));
        // Clicking this checkbox turns off the feature setting, which is on by default.
        Gui.click(dialog, "Show the row numbers");
        Gui.click(dialog, "OK");
        Gui.closed(dialog);

        // The values are read after the cache is cleared, so they come from the file, which shows
        // that OK saved them.
        forgetLoadedSettings();
        assertEquals(25, AppSettings.amount().getValue().intValue());
        assertFalse(AppSettings.feature().getValue());
        JDialog again = Gui.open(() -> SettingsDialog.showDialog(null));
        assertEquals("25", amountField(again).getText());
        Gui.click(again, "Cancel");
        Gui.closed(again);
    }

    private static Object hidden(String name) throws Exception {
        Field field = AppSettings.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void withoutTheUsersFileANewStartReadsTheDefaultFileOrMovesTheOldOne() throws Exception {
        // The fallback file paths are built from the store's own private fields, so they match
        // what the loader looks for.
        String[] strings = (String[]) hidden("strings");
        File user = new File(AppSettings.getConfigPath(false));
        File defaults = new File(strings[3] + AppSettings.fileSeparator + hidden("baseName") + hidden("extension"));
        File old = new File(strings[64]);
        // Setting the value writes the user file, which the steps below move away.
        AppSettings.amount().setValue(33);
        try {
            // With the user file moved to the defaults path, a new read still finds 33 there.
            assertTrue(user.renameTo(defaults));
            forgetLoadedSettings();
            assertEquals(33, AppSettings.amount().getValue().intValue());

            // With the file moved to the old path and the user folder removed, a new read takes 33
            // from the old file and moves it back to the user path.
            assertTrue(defaults.renameTo(old));
            user.getParentFile().delete();
            forgetLoadedSettings();
            assertEquals(33, AppSettings.amount().getValue().intValue());
            assertTrue(user.exists());
            assertFalse(old.exists());
        } finally {
            defaults.delete();
            old.delete();
        }
    }

    @Test
    public void resetRestoresAllPagesOrThisPageOnly() throws Exception {
        AppSettings.amount().setValue(40);
        AppSettings.style().setValue(Messages2.getString("SettingsDialog.24"));
        JDialog dialog = Gui.open(() -> SettingsDialog.showDialog(null));
        // No resets only the current page, so the amount field shows its default of 10 while the
        // style keeps its value; Yes then resets every page.
        Gui.answer(Gui.openBy(dialog, "Reset"), "No");
        assertEquals("10", amountField(dialog).getText());
        assertTrue(AppSettings.amount().isDefault());
        assertFalse(AppSettings.style().isDefault());

        Gui.answer(Gui.openBy(dialog, "Reset"), "Yes");
        assertTrue(AppSettings.style().isDefault());
        Gui.click(dialog, "Cancel");
        Gui.closed(dialog);
    }

    @Test
    public void registrationPageRefusesAShortKeyOrACountThatIsNoNumber() throws Exception {
        // Page index 3 opens the registration page. The count is checked first, so a count that is
        // not a number is refused with the short key in place, and the short key is refused once
        // the count is valid. Both times the dialog stays open and nothing is stored.
        JDialog dialog = Gui.open(() -> SettingsDialog.showDialog(null, 3));
        Gui.run(() -> {
            Gui.all(dialog, InputField.class).get(0).setText("abc");
            Gui.all(dialog, InputField.class).get(1).setText("Someone");
            Gui.all(dialog, InputField.class).get(2).setText("two");
        });
        String message = Gui.answer(Gui.openBy(dialog, "OK"), "OK");
        assertTrue(message, message.contains("whole number"));
        assertTrue(dialog.isShowing());
        Gui.run(() -> Gui.all(dialog, InputField.class).get(2).setText("2"));
        message = Gui.answer(Gui.openBy(dialog, "OK"), "OK");
        assertTrue(message, message.contains("6"));
        assertTrue(dialog.isShowing());
        assertTrue(AppSettings.keyText().isDefault());
        Gui.click(dialog, "Cancel");
        Gui.closed(dialog);
    }

    @Test
    public void datePatternsFollowTheOrderAndTheSeparator() throws Exception {
        GregorianCalendar day = new GregorianCalendar(2026, Calendar.MARCH, 4);
        // There are 20 patterns, indexed by DateStyle value; the order argument moves the fields
        // of the same slot, giving month first for mdy and year first for ymd.
        Vector<String> dayFirst = DateFormats.formatAllPatterns(day.getTime(), "dmy");
        assertEquals(20, dayFirst.size());
        assertEquals("04/03/26", dayFirst.get(DateStyle.DD_MM_YY.getValue()));
        assertEquals("2026/03/04", dayFirst.get(DateStyle.YYYY_MM_DD.getValue()));
        assertEquals("03/04/26", DateFormats.formatAllPatterns(day.getTime(), "mdy").get(DateStyle.DD_MM_YY.getValue()));
        assertEquals("26/03/04", DateFormats.formatAllPatterns(day.getTime(), "ymd").get(DateStyle.DD_MM_YY.getValue()));
        try {
            // A separator set in the date settings replaces the slash in every pattern; the
            // finally block clears it and refreshes the cached patterns so later tests see the
            // slash again.
            DateSettings.getInstance().setPattern("-");
            Vector<String> dashed = DateFormats.formatAllPatterns(day.getTime(), "dmy");
            assertEquals("04-03-26", dashed.get(DateStyle.DD_MM_YY.getValue()));
            assertEquals("04-03-2026", dashed.get(DateStyle.DD_MM_YYYY.getValue()));
            assertEquals("2026-03-04", dashed.get(DateStyle.YYYY_MM_DD.getValue()));
        } finally {
            DateSettings.getInstance().setPattern(null);
            DateFormats.refreshPatterns();
        }
    }

    @Test
    public void theCloseBoxCancelsSoThatSettingsOpensAgainFromTheMenu() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        // The first menu's second item opens the settings dialog; closing it with the close box
        // sets dialogResult to 2, and the dialog can then be opened again.
        JMenuItem settings = window.getJMenuBar().getMenu(0).getItem(1);
        Gui.closeBox(Gui.open(settings::doClick));
        assertEquals(2, SettingsDialog.dialogResult);
        JDialog again = Gui.open(settings::doClick);
        Gui.click(again, "Cancel");
        Gui.closed(again);
    }

    @Test
    public void aSeparatorChosenAndCancelledLeavesDatesReadWithTheSavedOne() throws Exception {
        String saved = DateSettings.getInstance().getDatePattern();
        JDialog dialog = Gui.open(() -> SettingsDialog.showDialog(null));
        // Choosing a separator changes the short date format at once, while the dialog is still
        // open; Cancel brings back the saved pattern, both in the format and in the date settings.
        Gui.run(() -> SettingsDialog.getSeparatorCombo().setSelectedItem("."));
        assertEquals(saved.replace('/', '.'), DateFormats.shortDateFormat().toPattern());
        Gui.click(dialog, "Cancel");
        Gui.closed(dialog);
        assertEquals(saved, DateFormats.shortDateFormat().toPattern());
        assertEquals(saved, DateSettings.getInstance().getDatePattern());
    }
}
