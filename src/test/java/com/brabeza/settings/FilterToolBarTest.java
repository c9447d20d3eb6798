/*
 * Tests the filter toolbar's date presets against a fixed reference time, the relative date ranges
 * against a file of records dated back from today, the status, resource and level combos against
 * the sample document's table, and the specific-date and custom-range dialogs. Presets are checked
 * through the text the toolbar keeps for the date column. Combo tests set items on the event
 * thread and then read the table's row count, because each selection applies its filter before the
 * event returns. The week case switches the default locale and restores it afterwards, because the
 * first day of the week comes from it.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.brabeza.DateRangeList;
import com.brabeza.FilterFactory;
import com.brabeza.LogRecord;

public class FilterToolBarTest {
    /**
     * Applies one named preset against the reference and returns the toolbar's date-column text,
     * which is the form a user sees and the form the filter is parsed from.
     */
    private static String period(FilterToolBar toolBar, String option, GregorianCalendar reference) {
        toolBar.applyDateFilter(option, reference);
        return toolBar.getValues().get(FilterColumn.DATE.ordinal());
    }

    @Test
    public void eachPeriodIsCountedFromTheReferenceDate() throws Exception {
        Gui.start("data/sample.txt");
        // A frame is started first so the look and feel is set; the toolbar is built on the event
        // thread with a listener that does nothing, so applying presets updates only its own
        // values.
        FilterToolBar toolBar = Gui.call(() -> new FilterToolBar("all", (restore, bar) -> { }, false));
        // Every expected range starts at 00:00:00 and ends at 23:59:59, so the half past ten time
        // of day is dropped from both bounds.
        GregorianCalendar wednesday = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 10, 30);
        assertEquals("2026-12-16 00:00:00 .. 2026-12-16 23:59:59", period(toolBar, FilterToolBar.THIS_DAY, wednesday));
        assertEquals("2026-12-15 00:00:00 .. 2026-12-15 23:59:59", period(toolBar, FilterToolBar.PREV_DAY, wednesday));
        // Under the default locale used here the week runs Sunday to Saturday, so the Wednesday
        // lies in the Sunday before to the Saturday after, and the previous week is the seven days
        // ending the Saturday before.
        assertEquals("2026-12-13 00:00:00 .. 2026-12-19 23:59:59", period(toolBar, FilterToolBar.THIS_WEEK, wednesday));
        assertEquals("2026-12-06 00:00:00 .. 2026-12-12 23:59:59", period(toolBar, FilterToolBar.PREV_WEEK, wednesday));
        assertEquals("2026-12-01 00:00:00 .. 2026-12-31 23:59:59", period(toolBar, FilterToolBar.THIS_MONTH, wednesday));
        assertEquals("2026-11-01 00:00:00 .. 2026-11-30 23:59:59", period(toolBar, FilterToolBar.PREV_MONTH, wednesday));
        // Quarters are three-month blocks counted from January: the reference month lies in the
        // fourth, so the previous quarter is July to September.
        assertEquals("2026-10-01 00:00:00 .. 2026-12-31 23:59:59", period(toolBar, FilterToolBar.THIS_QUARTER, wednesday));
        assertEquals("2026-07-01 00:00:00 .. 2026-09-30 23:59:59", period(toolBar, FilterToolBar.PREV_QUARTER, wednesday));
        assertEquals("2026-01-01 00:00:00 .. 2026-12-31 23:59:59", period(toolBar, FilterToolBar.THIS_YEAR, wednesday));
        assertEquals("2025-01-01 00:00:00 .. 2025-12-31 23:59:59", period(toolBar, FilterToolBar.PREV_YEAR, wednesday));
        // This preset has a single open bound: the first instant of the week that THIS_WEEK starts
        // with. ANY_DATE gives the wildcard instead of a range.
        assertEquals("before 2026-12-13 00:00:00", period(toolBar, FilterToolBar.BEFORE_THIS_WEEK, wednesday));
        assertEquals("*", period(toolBar, FilterToolBar.ANY_DATE, wednesday));

        // The week start is read from the default locale when the preset is applied; Germany
        // starts weeks on Monday, so a Sunday closes its week instead of opening the next. The
        // finally block puts the previous locale back for later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            GregorianCalendar sunday = new GregorianCalendar(2026, Calendar.DECEMBER, 20, 10, 30);
            assertEquals("2026-12-14 00:00:00 .. 2026-12-20 23:59:59", period(toolBar, FilterToolBar.THIS_WEEK, sunday));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void periodsWithoutAReferenceAreCountedFromToday() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder text = new StringBuilder();
        // Writes one tab-separated record for each of 0, 1, 20, 60 and 400 days before today, and
        // each record's text starts with its day count so the kept records can be named.
        for (int daysAgo : new int[] { 0, 1, 20, 60, 400 }) {
            GregorianCalendar day = new GregorianCalendar();
            day.add(Calendar.DAY_OF_YEAR, -daysAgo);
            // Zeroing the hour keeps each record at the start of its day, so the day-based ranges
            // do not depend on the hour the test runs.
            day.set(Calendar.HOUR_OF_DAY, 0);
            text.append(format.format(day.getTime())).append("\tOpen\tNote\t1\thost\t").append(daysAgo).append(" days ago\n");
        }
        File file = File.createTempFile("dated", ".txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        FilterFactory document = new FilterFactory(file.getPath());
        document.load();
        // Each pair holds a range text made by the document's own rangesToString and the day
        // counts it must keep: 60 days is inside only the 90-day range, and 400 days is inside
        // none.
        String[][] expected = {
            { document.rangesToString(DateRangeList.todayRange()), "0" },
            { document.rangesToString(DateRangeList.yesterdayRange()), "1" },
            { document.rangesToString(DateRangeList.last30DaysRange()), "0 1 20" },
            { document.rangesToString(DateRangeList.last90DaysRange()), "0 1 20 60" },
        };
        for (String[] filter : expected) {
            // The text is parsed back into a filter, so the text-to-range round trip is exercised
            // as well as the range itself.
            document.setFilter(FilterColumn.DATE.ordinal(), DateRangeList.parse(filter[0], false, document));
            StringBuilder found = new StringBuilder();
            for (LogRecord record : document.getFilteredRecords()) {
                // The first word of each kept record's text is its day count, so the joined string
                // reads, for example, 0 1 20 in record order.
                found.append(found.length() == 0 ? "" : " ").append(record.getText().split(" ")[0]);
            }
            assertEquals(filter[0], filter[1], found.toString());
        }
        file.delete();
    }

    private static void choose(JComboBox box, Object item) throws Exception {
        // The combo's listener reapplies the filter during this event, so the table can be read as
        // soon as invokeAndWait returns.
        Gui.run(() -> box.setSelectedItem(item));
    }

    @Test
    public void theCombosFilterByStatusResourceAliasAndLevel() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        FilterToolBar toolBar = window.toolBar;
        JTable table = window.dataView.getResultTable();
        // Plain resource names follow ANY_RESOURCE in sorted order and the aliases come last; the
        // level box lists ANY, NONE and then levels 1 to 5.
        assertEquals(Arrays.asList(FilterToolBar.ANY_RESOURCE, "db1", "mail", "server1", "server2", "web1",
            "Alias: Servers", "Alias: Databases"), items(toolBar.getResourceBox()));
        assertEquals(Arrays.asList(FilterToolBar.ANY_LEVEL, FilterToolBar.NONE_LEVEL, "1", "2", "3", "4", "5"),
            items(toolBar.getLevelBox()));

        // The filters combine: open status gives 3 rows, and the Servers alias narrows that to 2.
        // Clearing the status then widens to 6 rows for the alias, db1 gives 3, and level 4 on db1
        // gives 2.
        choose(toolBar.getStatusBox(), FilterToolBar.STATUS_OPEN);
        assertEquals(3, table.getRowCount());
        choose(toolBar.getResourceBox(), "Alias: Servers");
        assertEquals(2, table.getRowCount());
        choose(toolBar.getStatusBox(), FilterToolBar.ANY_STATUS);
        assertEquals(6, table.getRowCount());
        choose(toolBar.getResourceBox(), "db1");
        assertEquals(3, table.getRowCount());
        choose(toolBar.getLevelBox(), "4");
        assertEquals(2, table.getRowCount());
        choose(toolBar.getResourceBox(), FilterToolBar.ANY_RESOURCE);
        // With any resource, only one record has no level, and its resource in column 4 is web1;
        // any level afterwards brings back all 14 sample rows.
        choose(toolBar.getLevelBox(), FilterToolBar.NONE_LEVEL);
        assertEquals(1, table.getRowCount());
        assertEquals("web1", table.getValueAt(0, 4));
        choose(toolBar.getLevelBox(), FilterToolBar.ANY_LEVEL);
        assertEquals(14, table.getRowCount());
    }

    private static LinkedList<Object> items(JComboBox box) {
        // Copies the entries in box order, so the list comparisons check the order as well as the
        // content.
        LinkedList<Object> items = new LinkedList<Object>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    private static String dateFilter(SPVFrame window) {
        // Joins the date filter text with the row count, so a single equality shows that neither
        // the filter nor the table changed.
        return window.toolBar.getValues().get(FilterColumn.DATE.ordinal()) + ", rows: " + window.dataView.getResultTable().getRowCount();
    }

    @Test
    public void theDateDialogsRefuseAMistypedDateAndTheirCloseBoxKeepsTheFilter() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        JDialog ask = Gui.open(() -> window.toolBar.getDateBox().setSelectedItem(FilterToolBar.SPECIFIC_DATE));
        JTextField field = Gui.call(() -> Gui.all(ask, JTextField.class).get(0));
        Gui.run(() -> field.setText("27.11.x"));
        // The mistyped date opens an error message dialog; answering it closes only that dialog,
        // so the input dialog is still showing.
        Gui.answer(Gui.openBy(ask, "OK"), "OK");
        assertTrue(ask.isShowing());
        Gui.run(() -> field.setText("27/11/26"));
        Gui.click(ask, "OK");
        Gui.closed(ask);
        JTable table = window.dataView.getResultTable();
        assertEquals(1, table.getRowCount());
        assertEquals("Monitoring agent installed", table.getValueAt(0, 5));
        String specificDate = dateFilter(window);
        // Dismissing the dialog with the close box must leave the earlier date filter and its
        // single row in place.
        Gui.closeBox(Gui.open(() -> window.toolBar.getDateBox().setSelectedItem(FilterToolBar.SPECIFIC_DATE)));
        assertEquals(specificDate, dateFilter(window));

        // The custom range reuses the same dialog and field: the first OK takes the start date,
        // the second the end date, and only after that does the dialog hide.
        Gui.open(() -> window.toolBar.getDateBox().setSelectedItem(FilterToolBar.CUSTOM_RANGE));
        Gui.run(() -> field.setText("01/01/25"));
        Gui.click(ask, "OK");
        Gui.run(() -> field.setText("31/12/25"));
        Gui.click(ask, "OK");
        Gui.closed(ask);
        // Three records fall within that year's range.
        assertEquals(3, table.getRowCount());
        String customRange = dateFilter(window);
        Gui.closeBox(Gui.open(() -> window.toolBar.getDateBox().setSelectedItem(FilterToolBar.CUSTOM_RANGE)));
        assertEquals(customRange, dateFilter(window));
    }
}
