/*
 * Click listener from create that forwards every click, with the clicked view, to onOkClicked of
 * the RememberYourPinActivity it was built with.
 */
package br.com.bravono.ui;

import android.view.View;

final class RememberYourPinClickListener implements View.OnClickListener {
  public static View.OnClickListener create(RememberYourPinActivity activity) {
    return new RememberYourPinClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onOkClicked(view);
  }

  private final RememberYourPinActivity activity;

  private RememberYourPinClickListener(RememberYourPinActivity activity) {
    this.activity = activity;
  }
}
