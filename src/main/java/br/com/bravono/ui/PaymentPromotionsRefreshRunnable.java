/*
 * Runnable that, each time it runs, calls expandVoucherMessage on the PaymentAndPromotionsActivity
 * passed to create; it holds that activity for as long as it lives.
 */
package br.com.bravono.ui;

final class PaymentPromotionsRefreshRunnable implements Runnable {
  public static Runnable create(PaymentAndPromotionsActivity activity) {
    return new PaymentPromotionsRefreshRunnable(activity);
  }

  @Override public void run() {
    activity.expandVoucherMessage();
  }

  private final PaymentAndPromotionsActivity activity;

  private PaymentPromotionsRefreshRunnable(PaymentAndPromotionsActivity activity) {
    this.activity = activity;
  }
}
