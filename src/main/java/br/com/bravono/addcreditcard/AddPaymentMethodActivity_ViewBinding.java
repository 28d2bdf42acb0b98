/*
 * Connects the activity's annotated fields to views found under a root view. Wires the card number
 * focus handler and the save click handler to the activity's methods. Each required lookup fails
 * with a message naming the field or method when the id is missing. unbind clears the fields and
 * listeners and may run only once.
 */
package br.com.bravono.addcreditcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPaymentMethodActivity_ViewBinding implements Unbinder {
  private AddPaymentMethodActivity target;

  private View cardNumberView;

  private View saveButtonView;

  @UiThread
  public AddPaymentMethodActivity_ViewBinding(AddPaymentMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPaymentMethodActivity_ViewBinding(final AddPaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    target.mViewExpireCard = Utils.findRequiredViewAsType(source, R.id.expireCard, "field 'mViewExpireCard'", EditText.class);
    target.mCheckAcceptTermsOfUse = Utils.findRequiredViewAsType(source, R.id.radioCheck, "field 'mCheckAcceptTermsOfUse'", CheckBox.class);
    // The view is kept in a field so unbind can remove its focus listener.
    view = Utils.findRequiredView(source, R.id.cardNumber, "field 'mNumberText' and method 'onFocusNumberTextChanged'");
    target.mNumberText = Utils.castView(view, R.id.cardNumber, "field 'mNumberText'", EditText.class);
    cardNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusNumberTextChanged(v, hasFocus);
      }
    });
    target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.cardFlagImg, "field 'mBrandImage'", ImageView.class);
    target.mExtraFieldsLayout = Utils.findRequiredViewAsType(source, R.id.container_extra_fields, "field 'mExtraFieldsLayout'", LinearLayout.class);
    target.mBoxTermsOfUse = Utils.findRequiredViewAsType(source, R.id.check, "field 'mBoxTermsOfUse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onSaveClick'");
    saveButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap yields a single save
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPaymentMethodActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewExpireCard = null;
    target.mCheckAcceptTermsOfUse = null;
    target.mNumberText = null;
    target.mBrandImage = null;
    target.mExtraFieldsLayout = null;
    target.mBoxTermsOfUse = null;

    cardNumberView.setOnFocusChangeListener(null);
    cardNumberView = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
