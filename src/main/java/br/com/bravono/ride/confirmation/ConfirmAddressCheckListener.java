/*
 * Adapts a switch change into ConfirmAddressActivity.onShareSwitchChanged, passing the button and
 * its new state unchanged; create is the only way to obtain one because the constructor is
 * private.
 */
package br.com.bravono.ride.confirmation;

import android.widget.CompoundButton;

final class ConfirmAddressCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final ConfirmAddressActivity activity;

  private ConfirmAddressCheckListener(ConfirmAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    activity.onShareSwitchChanged(compoundButton, isChecked);
  }

  public static CompoundButton.OnCheckedChangeListener create(ConfirmAddressActivity activity) {
    return new ConfirmAddressCheckListener(activity);
  }
}
