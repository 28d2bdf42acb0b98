/*
 * Click listener from create that forwards every click, with the clicked view, to onSkipClicked of
 * the PaymentReceiptActivity it was built with.
 */
package br.com.bravono.ui;

import android.view.View;

final class PaymentReceiptClickListener implements View.OnClickListener {
  public static View.OnClickListener create(PaymentReceiptActivity activity) {
    return new PaymentReceiptClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onSkipClicked(view);
  }

  private final PaymentReceiptActivity activity;

  private PaymentReceiptClickListener(PaymentReceiptActivity activity) {
    this.activity = activity;
  }
}
