/*
 * Turns a click on the dial-code view into a call to CreateAccountActivity.onCountryCodeClick,
 * which is package-private.
 */
package br.com.bravono.account.create;

import android.view.View;

final class CountryCodeClickListener implements View.OnClickListener {
  private final CreateAccountActivity activity;

  private CountryCodeClickListener(CreateAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCountryCodeClick(view);
  }

  /**
   * Factory method; the constructor is private.
   */
  public static View.OnClickListener create(CreateAccountActivity activity) {
    return new CountryCodeClickListener(activity);
  }
}
