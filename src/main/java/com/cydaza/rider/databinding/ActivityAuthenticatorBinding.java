/*
 * Binds the sign-in form's layout, whose root is a LoginFormView, and exposes its email field,
 * password field, error text and sign-in button. getRoot returns the LoginFormView type, so
 * callers reach the form without a cast.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import login.LoginFormView;

/** View binding of layout activity_authenticator (written by hand: the build has no view binding generator). */
public final class ActivityAuthenticatorBinding implements ViewBinding {
  private final LoginFormView rootView;

  public final EditText loginEmail;

  public final EditText loginPassword;

  public final TextView loginError;

  public final Button loginSignIn;

  private ActivityAuthenticatorBinding(LoginFormView rootView) {
    this.rootView = rootView;
    this.loginEmail = rootView.findViewById(R.id.login_email);
    this.loginPassword = rootView.findViewById(R.id.login_password);
    this.loginError = rootView.findViewById(R.id.login_error);
    this.loginSignIn = rootView.findViewById(R.id.login_sign_in);
  }

  @Override
  public LoginFormView getRoot() {
    return rootView;
  }

  public static ActivityAuthenticatorBinding inflate(LayoutInflater inflater) {
    // The cast fails with ClassCastException when the layout root is not a LoginFormView, before
    // any child lookup runs.
    return new ActivityAuthenticatorBinding((LoginFormView) inflater.inflate(R.layout.activity_authenticator, null, false));
  }
}
