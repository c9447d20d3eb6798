/*
 * Tests the trade entry builder's validation and summary text directly, then drives the entry
 * panel through the Gui helper. A weekly entry with a start date and Times chosen but no count is
 * refused with a message dialog. Once the count is filled, Next schedules the entry, reports it in
 * the status line and returns the panel to its first step.
 */
package com.brabeza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

import org.junit.Test;

import com.brabeza.Amount;
import com.brabeza.PeriodUnit;

public class EntryPanelTest {
    /**
     * Builds midnight of a day in one fixed month, so equal day numbers give equal Dates and start
     * and end compare by day only.
     */
    private static Date day(int dayOfMonth) {
        return new GregorianCalendar(2026, Calendar.DECEMBER, dayOfMonth).getTime();
    }

    @Test
    public void checkAcceptsAValidEntryAndNamesEachInvalidCase() {
        TradeBuilder valid = new TradeBuilder();
        valid.setStartDate(day(1));
        valid.setEndDate(day(1));
        valid.setPeriod(new Amount(2, PeriodUnit.getInstance(1), null));
        // A start equal to the end passes, so check returns an empty list; describe prints dates
        // day first in two-digit form, and the unit from getInstance(1) prints as months.
        assertEquals(0, valid.check(null).size());
        assertEquals("From 01/12/26, every 2 month(s), until 01/12/26", valid.describe());

        TradeBuilder early = new TradeBuilder();
        early.setStartDate(day(10));
        early.setEndDate(day(9));
        TradeBuilder last = new TradeBuilder();
        last.setFirstDate(day(10));
        last.setLastDate(day(2));
        TradeBuilder none = new TradeBuilder();
        none.setFirstDate(day(1));
        none.setCount(0);
        TradeBuilder empty = new TradeBuilder();
        empty.setFirstDate(day(1));
        empty.setLength(new Amount(0.5, PeriodUnit.getInstance(4), null));
        // Each builder breaks one rule only, so check returns exactly one message, and the four
        // different keys show that each case gets its own text.
        assertEquals(Arrays.asList(Messages2.getString("TradeBuilder.0")), early.check(null));
        assertEquals(Arrays.asList(Messages2.getString("TradeBuilder.1")), last.check(null));
        assertEquals(Arrays.asList(Messages2.getString("TradeBuilder.2")), none.check(null));
        assertEquals(Arrays.asList(Messages2.getString("TradeBuilder.3")), empty.check(null));
    }

    @Test
    public void nextWithTheFieldsFilledShowsTheEntryAndReturnsToStepOne() throws Exception {
        SPVFrame window = Gui.start("data/sample.txt");
        EntryPanel panel = window.entryPanel;
        Gui.click(panel, "Weekly");
        Gui.click(panel, "Start >");
        Gui.run(() -> Gui.all(panel, InputField.class).get(0).setText("01/12/26"));
        Gui.click(panel, "Times");
        // openBy waits for the message dialog that Next opens, and answer reads its text and then
        // presses OK, so a non-empty text means a reason was given for the refusal.
        String error = Gui.answer(Gui.openBy(panel, "Next >"), "OK");
        assertTrue(error, error.length() > 0);

        // The first NumberField in the panel is taken as the count, which appears once Times is
        // chosen.
        JTextField count = Gui.call(() -> Gui.all(panel, NumberField.class).get(0));
        Gui.run(() -> count.setText("3"));
        Gui.click(panel, "Next >");
        assertEquals("Entry scheduled: From 01/12/26, 3 times", window.statusLine.getText());
        // The first radio button reading Daily again is the sign that the panel went back to step
        // one after scheduling.
        assertTrue(Gui.call(() -> Gui.all(panel, javax.swing.JRadioButton.class).get(0).getText().equals("Daily")));
    }
}
