/*
 * Turns an editor action on the password field into a call to
 * CreateAccountActivity.onPasswordEditorAction.
 */
package br.com.bravono.account.create;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEditorListener implements TextView.OnEditorActionListener {
  private final CreateAccountActivity activity;

  private PasswordEditorListener(CreateAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The activity's return value passes through unchanged, so the activity decides whether the
    // action is consumed.
    return activity.onPasswordEditorAction(view, actionId, event);
  }

  /**
   * Factory method; the constructor is private.
   */
  public static TextView.OnEditorActionListener create(CreateAccountActivity activity) {
    return new PasswordEditorListener(activity);
  }
}
