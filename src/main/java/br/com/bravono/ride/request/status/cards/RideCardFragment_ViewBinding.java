/*
 * Binds the card's nine views into RideCardFragment's fields by id and clears them again on
 * unbind. The constructor finds each id in the source view and casts it with
 * findRequiredViewAsType, which fails when a view is missing or of another type; the quoted field
 * names go into that failure message. unbind nulls every field and the stored target, so calling
 * it a second time throws IllegalStateException.
 */
package br.com.bravono.ride.request.status.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RideCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private RideCardFragment target;

  @UiThread
  public RideCardFragment_ViewBinding(RideCardFragment target, View source) {
    this.target = target;

    target.mRideFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_ride_from_address, "field 'mRideFromAddress'", TextView.class);
    target.mRideToAddress = Utils.findRequiredViewAsType(source, R.id.tv_ride_to_address, "field 'mRideToAddress'", TextView.class);
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'mServiceIcon'", ImageView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceName'", TextView.class);
    target.mFareEstimateLabel = Utils.findRequiredViewAsType(source, R.id.tv_fare_estimate_label, "field 'mFareEstimateLabel'", TextView.class);
    target.mFareEstimate = Utils.findRequiredViewAsType(source, R.id.tv_fare_estimate, "field 'mFareEstimate'", TextView.class);
    target.mCreditCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_credit_card_icon, "field 'mCreditCardIcon'", ImageView.class);
    target.mCreditCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_credit_card_number, "field 'mCreditCardNumber'", TextView.class);
    target.mSimulateTransactionWarning = Utils.findRequiredViewAsType(source, R.id.tv_simulate_transaction_warning, "field 'mSimulateTransactionWarning'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    RideCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRideFromAddress = null;
    target.mRideToAddress = null;
    target.mServiceIcon = null;
    target.mServiceName = null;
    target.mFareEstimateLabel = null;
    target.mFareEstimate = null;
    target.mCreditCardIcon = null;
    target.mCreditCardNumber = null;
    target.mSimulateTransactionWarning = null;
  }
}
