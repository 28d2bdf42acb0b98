/*
 * Binder that looks up the checkout button in the inflated view, assigns it to the fragment's
 * field, and clears the field on unbind. unbind works once; a second call throws
 * IllegalStateException because the target reference is cleared the first time.
 */
package br.com.bravono.paymentmethods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinex.checkout.widget.VisaExpressCheckoutButton;

public class VisaCheckoutFragment_ViewBinding implements Unbinder {
  private VisaCheckoutFragment target;

  @UiThread
  public VisaCheckoutFragment_ViewBinding(VisaCheckoutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks visa_checkout_button or that view has
    // another type.
    target.mVisaCheckoutButton = Utils.findRequiredViewAsType(source, R.id.visa_checkout_button, "field 'mVisaCheckoutButton'", VisaExpressCheckoutButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisaCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisaCheckoutButton = null;
  }
}
