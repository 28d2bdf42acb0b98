/*
 * Copies the date picker, time picker and delete view of a RideBookingActivity into its three
 * bound fields by looking each one up by id in the given source. findRequiredView fails with the
 * quoted field description if a view is absent, and unbind clears all three fields again.
 */
package br.com.bravono.ui.booking;

import android.view.View;

import br.com.bravono.R;

import butterknife.ButterKnife;

public class RideBookingActivity$$ViewBinder<T extends RideBookingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.datePicker, "field 'mDatePicker'");
    target.mDatePicker = finder.castView(view, R.id.datePicker, "field 'mDatePicker'");
    view = finder.findRequiredView(source, R.id.timePicker, "field 'mTimePicker'");
    target.mTimePicker = finder.castView(view, R.id.timePicker, "field 'mTimePicker'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'mDeleteView'");
    target.mDeleteView = finder.castView(view, R.id.btDelete, "field 'mDeleteView'");
  }

  @Override public void unbind(T target) {
    target.mDatePicker = null;
    target.mTimePicker = null;
    target.mDeleteView = null;
  }
}
