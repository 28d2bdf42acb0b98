package br.com.bravono.ui.booking;

import java.util.Date;

/**
 * The booking screen and its presenter: the presenter decides which dates are valid, the view shows them.
 */
public interface RideBookingContract {

  interface BookingView {
    void showBookingDates(Date initialDate, Date earliestDate, Date latestDate);

    void showInvalidDateError();

    void showConfirmDialog();

    void finishWithDate(Date date);

    void finishWithoutDate();
  }

  interface Presenter {
    void loadBookingDates(long initialDate);

    void submitBooking(Date date, boolean confirmed);

    void deleteBooking();
  }
}
