/*
 * Turns a click into a call to CreateAccountActivity.onCompleteClick. That method is
 * package-private, so this listener lives in the same package.
 */
package br.com.bravono.account.create;

import android.view.View;

final class CompleteClickListener implements View.OnClickListener {
  private final CreateAccountActivity activity;

  private CompleteClickListener(CreateAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCompleteClick(view);
  }

  /**
   * Factory method; the constructor is private.
   */
  public static View.OnClickListener create(CreateAccountActivity activity) {
    return new CompleteClickListener(activity);
  }
}
