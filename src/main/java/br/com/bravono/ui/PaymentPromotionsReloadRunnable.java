/*
 * Runnable that, each time it runs, calls collapseVoucherMessage on the
 * PaymentAndPromotionsActivity passed to create; it holds that activity for as long as it lives.
 */
package br.com.bravono.ui;

final class PaymentPromotionsReloadRunnable implements Runnable {
  public static Runnable create(PaymentAndPromotionsActivity activity) {
    return new PaymentPromotionsReloadRunnable(activity);
  }

  @Override public void run() {
    activity.collapseVoucherMessage();
  }

  private final PaymentAndPromotionsActivity activity;

  private PaymentPromotionsReloadRunnable(PaymentAndPromotionsActivity activity) {
    this.activity = activity;
  }
}
