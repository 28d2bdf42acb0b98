/*
 * Forwards clicks on the confirm button of a CarServiceAlertDialog to its package-private
 * onConfirmClicked method.
 */
package br.com.bravono.ride.request.dialog;

import android.view.View;


final class CarServiceAlertClickListener implements View.OnClickListener {
  private final CarServiceAlertDialog dialog;

  private CarServiceAlertClickListener(CarServiceAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.onConfirmClicked(v);
  }

  /**
   * The only way to obtain an instance, because the constructor is private.
   */
  public static View.OnClickListener create(CarServiceAlertDialog dialog) {
    return new CarServiceAlertClickListener(dialog);
  }
}
