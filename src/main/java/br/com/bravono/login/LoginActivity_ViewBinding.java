/*
 * Connects LoginActivity's annotated fields and click handlers to the views in its layout, and
 * disconnects them in unbind. The one-argument constructor binds against the activity's window
 * decor view. The two-argument constructor looks up each required view by id, casts it onto the
 * target's field, and attaches debouncing listeners that call forgotPasswordClick,
 * createAccountClick and signInClick. unbind clears those fields and listeners, and it can succeed
 * only once per binding.
 */
package br.com.bravono.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the create-account and sign-in
   * views have no field on the target.
   */
  private View viewForgotPassword;

  private View viewCreateAccount;

  private View viewSignIn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.login, "field 'mEmailView'", EditText.class);
    // forgot_password is both a bound field and a click target, so it is looked up once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mTvForgetPassword' and method 'forgotPasswordClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.forgot_password, "field 'mTvForgetPassword'", TextView.class);
    viewForgotPassword = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has settled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPasswordClick();
      }
    });
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'mLoginButton'", LoginButton.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.container_create_account, "method 'createAccountClick'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSend, "method 'signInClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailView = null;
    target.mTvForgetPassword = null;
    target.mLoginButton = null;
    target.mPasswordText = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
  }
}
