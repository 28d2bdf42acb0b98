package br.com.bravono.ui.booking;

import java.util.Date;

/**
 * Checks a picked booking date against the model's window; a valid one is confirmed by the user before the
 * screen returns it.
 */
public class RideBookingPresenter implements RideBookingContract.Presenter {

  private final RideBookingContract.BookingView view;
  private final RideBookingModel model;

  public RideBookingPresenter(RideBookingContract.BookingView view, RideBookingModel model) {
    this.view = view;
    this.model = model;
  }

  @Override
  public void loadBookingDates(long initialDate) {
    // 0 means that no booking is set.
    view.showBookingDates(initialDate == 0 ? null : new Date(initialDate),
        model.getEarliestDate(), model.getLatestDate());
  }

  @Override
  public void submitBooking(Date date, boolean confirmed) {
    if (date.before(model.getEarliestDate()) || date.after(model.getLatestDate())) {
      view.showInvalidDateError();
    } else if (!confirmed) {
      view.showConfirmDialog();
    } else {
      view.finishWithDate(date);
    }
  }

  @Override
  public void deleteBooking() {
    view.finishWithoutDate();
  }
}
