/*
 * Connects ShuttleServiceStandActivity's view fields and its confirm button to the inflated
 * layout. bind looks up each view by id through the ButterKnife Finder, casts it to the field's
 * type and assigns it. It then attaches a click listener that forwards to onRequestShuttleService,
 * and unbind clears the same nine fields.
 */
package br.com.bravono.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShuttleServiceStandActivity$$ViewBinder<T extends br.com.bravono.ui.ShuttleServiceStandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is absent from source, and the
   * quoted field name goes into that error message, so this must run after the content view is
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_shuttle_origin_layout, "field 'mPickupLayout'");
    target.mPickupLayout = finder.castView(view, R.id.ll_shuttle_origin_layout, "field 'mPickupLayout'");
    view = finder.findRequiredView(source, R.id.tv_origin, "field 'mPickUp'");
    target.mPickUp = finder.castView(view, R.id.tv_origin, "field 'mPickUp'");
    view = finder.findRequiredView(source, R.id.tv_origin_address, "field 'mPickUpAddress'");
    target.mPickUpAddress = finder.castView(view, R.id.tv_origin_address, "field 'mPickUpAddress'");
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'mDestination'");
    target.mDestination = finder.castView(view, R.id.tv_destination, "field 'mDestination'");
    view = finder.findRequiredView(source, R.id.tv_destination_address, "field 'mDestinationAddress'");
    target.mDestinationAddress = finder.castView(view, R.id.tv_destination_address, "field 'mDestinationAddress'");
    view = finder.findRequiredView(source, R.id.rl_departure_time, "field 'mDepartureTimeLayout'");
    target.mDepartureTimeLayout = finder.castView(view, R.id.rl_departure_time, "field 'mDepartureTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_departure_time, "field 'mDepartureTime'");
    target.mDepartureTime = finder.castView(view, R.id.tv_departure_time, "field 'mDepartureTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_eta, "field 'mETA'");
    target.mETA = finder.castView(view, R.id.tv_eta, "field 'mETA'");
    // The button is not stored in a field; only its listener holds a reference, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_confirm_join_shuttle, "method 'onRequestShuttleService'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onRequestShuttleService(v);
      }
    });
  }

  /**
   * Only field references are nulled; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.mPickupLayout = null;
    target.mPickUp = null;
    target.mPickUpAddress = null;
    target.mDestination = null;
    target.mDestinationAddress = null;
    target.mDepartureTimeLayout = null;
    target.mDepartureTime = null;
    target.mPrice = null;
    target.mETA = null;
  }
}
