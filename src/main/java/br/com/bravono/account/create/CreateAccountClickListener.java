/*
 * Click listener that sends every click to the activity's onFacebookClick, whichever view was
 * tapped, and passes the clicked view along. It keeps only the activity it was created with.
 */
package br.com.bravono.account.create;

import android.view.View;

final class CreateAccountClickListener implements View.OnClickListener{
  private final CreateAccountActivity activity;

  private CreateAccountClickListener(CreateAccountActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CreateAccountActivity activity) {
    return new CreateAccountClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    activity.onFacebookClick(view);
  }
}
