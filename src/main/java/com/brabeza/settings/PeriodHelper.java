/*
 * Runs two date dialogs in turn and keeps the answers in static fields, so one period is shared by
 * all callers and the last dates are preset on the next request.
 */
package com.brabeza.settings;

import java.awt.Frame;
import java.util.Date;

/**
 * Asks for a custom period: its first and its last date, each with the date input dialog.
 */
public class PeriodHelper {
    private static int result = 2;
    private static Date from = null;
    private static Date to = null;

    public static void showDialog(Frame owner) {
        // Reset first, so a cancelled run never reports an earlier success.
        result = 2;
        DateInputDialog.showDialog(from, Messages2.getString("PeriodHelper.0")); //$NON-NLS-1$
        if (DateInputDialog.result != 1) {
            return;
        }
        from = DateInputDialog.getDate();
        // The end date starts at the previous end, or at the new start if there is no end yet.
        DateInputDialog.showDialog(to != null ? to : from, Messages2.getString("PeriodHelper.1")); //$NON-NLS-1$
        // Cancelling here keeps the new start but the old end, and the result stays 2.
        if (DateInputDialog.result != 1) {
            return;
        }
        to = DateInputDialog.getDate();
        result = 1;
    }

    /** @return 1 when both dates were given, 2 otherwise */
    public static int getResult() {
        return result;
    }

    public static Date getFrom() {
        return from;
    }

    public static Date getTo() {
        return to;
    }
}
