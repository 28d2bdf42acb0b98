/*
 * Finds the nine views of CreateAccountActivity by id and stores them in its fields. unbind sets
 * those fields back to null.
 */
package br.com.bravono.account.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // The window's decor view is the root, so views anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // any of these nine views fails here.
    target.mTvDDI = Utils.findRequiredViewAsType(source, R.id.ddi, "field 'mTvDDI'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.user, "field 'mNameText'", EditText.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailText'", EditText.class);
    target.mTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'mTermsOfUse'", TextView.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", EditText.class);
    target.mPasswordImage = Utils.findRequiredViewAsType(source, R.id.ic_password, "field 'mPasswordImage'", ImageView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneText'", EditText.class);
    target.mCompleteButton = Utils.findRequiredViewAsType(source, R.id.btComplete, "field 'mCompleteButton'", Button.class);
    target.mFacebookConnectView = Utils.findRequiredViewAsType(source, R.id.fb_sign_up, "field 'mFacebookConnectView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTvDDI = null;
    target.mNameText = null;
    target.mEmailText = null;
    target.mTermsOfUse = null;
    target.mPasswordText = null;
    target.mPasswordImage = null;
    target.mPhoneText = null;
    target.mCompleteButton = null;
    target.mFacebookConnectView = null;
  }
}
