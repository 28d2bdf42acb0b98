/*
 * Finds the four input views of PreSignUpActivity by id and stores them in its fields. unbind
 * clears those fields again.
 */
package br.com.bravono.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreSignUpActivity_ViewBinding implements Unbinder {
  private PreSignUpActivity target;

  @UiThread
  public PreSignUpActivity_ViewBinding(PreSignUpActivity target) {
    // The window's decor view is the root, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSignUpActivity_ViewBinding(PreSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mConfirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPasswordView'", EditText.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneNumberView'", EditText.class);
    target.mPhoneDdiView = Utils.findRequiredViewAsType(source, R.id.input_ddi, "field 'mPhoneDdiView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSignUpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordView = null;
    target.mConfirmPasswordView = null;
    target.mPhoneNumberView = null;
    target.mPhoneDdiView = null;
  }
}
