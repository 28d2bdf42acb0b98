/*
 * For the current calendar month and the two before it, asks the ride history loader whether rides
 * exist and, where they do, calls its loadRides with a null third argument. One loader is created
 * per instance and reused for all three checks.
 */
package br.com.bravono.models;

import br.com.bravono.history.data.RideHistoryLoader;

import java.util.Calendar;

public class HistoryCleaner {

    /**
     * Thirty days in milliseconds, 2,592,000,000; the final 1000L turns the product into a long
     * before it passes the int maximum.
     */
    public static final long MONTH_IN_MILLIS = 30 * 24 * 60 * 60 * 1000L;
    private static final int MONTHS_TO_CLEAR = 3;
    private RideHistoryLoader history;

    public HistoryCleaner() {
        history = new RideHistoryLoader();
    }

    public void clearOldMonths() {
        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        // Steps back 0, 1 and 2 calendar months from now, so each month is visited once.
        for (int i = 0; i < MONTHS_TO_CLEAR; i++) {
            calendar.setTimeInMillis(now);
            calendar.add(Calendar.MONTH, -i);
            // Calendar months are zero-based, so one is added; March yields "3".
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            if (history.hasRidesInMonth(month, year)) {
                history.loadRides(month, year, null);
            }
        }
    }
}
