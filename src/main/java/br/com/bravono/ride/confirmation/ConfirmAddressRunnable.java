/*
 * Wraps ConfirmAddressActivity.showEasyShareInfo in a Runnable, obtained only through create, so
 * the call can be posted or scheduled.
 */
package br.com.bravono.ride.confirmation;

final class ConfirmAddressRunnable implements Runnable {
  private final ConfirmAddressActivity activity;

  private ConfirmAddressRunnable(ConfirmAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.showEasyShareInfo();
  }

  public static Runnable create(ConfirmAddressActivity activity) {
    return new ConfirmAddressRunnable(activity);
  }
}
