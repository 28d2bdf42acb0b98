package br.com.bravono.ui.booking;

import java.util.Calendar;
import java.util.Date;

/**
 * The dates a ride can be booked for: from now to the end of tomorrow (the confirmation screen tells a
 * booking as "today" or "tomorrow").
 */
public class RideBookingModel {

  public Date getEarliestDate() {
    // The pickers hold minutes: the current minute is still bookable.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  public Date getLatestDate() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    return calendar.getTime();
  }
}
