/*
 * Forwards clicks on the OK button of a ReOfferRideAlertDialog to its package-private onOkClicked
 * method.
 */
package br.com.bravono.ride.request.dialog;

import android.view.View;


final class ReOfferRideClickListener implements View.OnClickListener {
  private final ReOfferRideAlertDialog fragment;

  private ReOfferRideClickListener(ReOfferRideAlertDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.onOkClicked(v);
  }

  /**
   * The constructor is private, so this factory is the only way to create an instance.
   */
  public static View.OnClickListener create(ReOfferRideAlertDialog fragment) {
    return new ReOfferRideClickListener(fragment);
  }
}
