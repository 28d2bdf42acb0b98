/*
 * Lets the user pick a booking date and time within a window, passes the choice to a presenter and
 * returns it to the calling activity. onCreate builds the presenter and asks it for dates using
 * the millisecond extra, which is 0 when absent. The presenter answers through showBookingDates,
 * which fills the pickers and stores the window. The accept menu item submits the picked time with
 * the flag false, requestBooking resubmits the stored time with true, and the finish methods
 * return the result as a millisecond extra.
 */
package br.com.bravono.ui.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.dialogs.BookingConfirmationDialog;
import br.com.bravono.utils.core.DateFormats;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;

public class RideBookingActivity extends BaseActivity implements RideBookingContract.BookingView, BookingConfirmationDialog.Listener {
  /**
   * Key of the booked time in epoch milliseconds, used both for the incoming extra and for the
   * returned result.
   */
  public static final String EXTRA_BOOKED_DATE = "bookedDate";

  @Bind(R.id.datePicker)  DatePicker mDatePicker;
  @Bind(R.id.timePicker)  TimePicker mTimePicker;
  @Bind(R.id.btDelete)    TextView mDeleteView;

  private RideBookingContract.Presenter presenter;
  private Date bookingDate;
  private Date earliestDate;
  private Date latestDate;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ride_booking);
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    presenter = new RideBookingPresenter(this, new RideBookingModel());
    long initialDate = getIntent().getLongExtra(EXTRA_BOOKED_DATE, 0);
    presenter.loadBookingDates(initialDate);
  }

  @Override
  public void showBookingDates(Date initialDate, Date earliestDate, Date latestDate) {
    // A null initial date means nothing is booked yet, so the delete link is hidden and the
    // pickers start at the earliest allowed date.
    if (initialDate == null) {
      mDeleteView.setVisibility(View.GONE);
      mDeleteView.setOnClickListener(null);
    } else {
      mDeleteView.setVisibility(View.VISIBLE);
      // OR-ing in the underline flag keeps any paint flags already set on the text.
      mDeleteView.setPaintFlags(mDeleteView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      mDeleteView.setOnClickListener(this::onDeleteClicked);
    }
    this.bookingDate = initialDate != null ? initialDate : earliestDate;
    this.earliestDate = earliestDate;
    this.latestDate = latestDate;

    // DatePicker and Calendar both count months from 0, so the month passes through unchanged.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(bookingDate);
    mDatePicker.updateDate(calendar.get(Calendar.YEAR),
                           calendar.get(Calendar.MONTH),
                           calendar.get(Calendar.DAY_OF_MONTH));
    mTimePicker.setIs24HourView(true);
    mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
    mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
  }

  void onDeleteClicked(View v) {
    presenter.deleteBooking();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_ride_booking, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        consumed = true;
        break;

      case R.id.menu_accept:
        // Starts from now and overwrites the day, month, year, hour, minute and second, so picking
        // 5 March at 14:30 yields 14:30:00 on that day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, mDatePicker.getDayOfMonth());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        // Stored so that requestBooking can resubmit exactly this time later.
        bookingDate = calendar.getTime();

        presenter.submitBooking(calendar.getTime(), false);
        consumed = true;
        break;

      default:
        consumed = super.onOptionsItemSelected(item);
    }

    return consumed;
  }

  @Override
  public void showInvalidDateError() {
    // Relies on showBookingDates having stored the window, and shows its earliest and latest ends
    // in the message.
    Toast.makeText(this,
        getString(R.string.book_ride_invalid_date,
                  DateFormats.LOCALIZED_DATE_TIME_FORMAT.format(earliestDate),
                  DateFormats.LOCALIZED_DATE_TIME_FORMAT.format(latestDate)),
        Toast.LENGTH_LONG).show();
  }

  @Override
  public void showConfirmDialog() {
    BookingConfirmationDialog dialog = new BookingConfirmationDialog();
    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
  }

  @Override
  public void finishWithDate(Date date) {
    Intent data = new Intent();
    data.putExtra(EXTRA_BOOKED_DATE, date.getTime());
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * Also reports RESULT_OK, so the caller tells a cleared booking apart only by the 0 in place of
   * a time.
   */
  @Override
  public void finishWithoutDate() {
    Intent data = new Intent();
    data.putExtra(EXTRA_BOOKED_DATE, 0L);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override public String getScreenName() {
    return "Request/Booking";
  }

  /**
   * Callback from the confirmation dialog; it differs from the accept menu's submission only by
   * the true flag and by reusing the stored time.
   */
  @Override public void requestBooking() {
    presenter.submitBooking(bookingDate, true);
  }
}
