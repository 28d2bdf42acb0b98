/*
 * Click listener from create that forwards every click, with the clicked view, to
 * onPermissionsButtonClicked of the WelcomeActivity it was built with.
 */
package br.com.bravono.ui;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
  public static View.OnClickListener create(WelcomeActivity activity) {
    return new WelcomeClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onPermissionsButtonClicked(view);
  }

  private final WelcomeActivity activity;

  private WelcomeClickListener(WelcomeActivity activity) {
    this.activity = activity;
  }
}
