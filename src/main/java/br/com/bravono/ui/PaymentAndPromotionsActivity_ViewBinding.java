/*
 * Connects the activity's annotated fields and click handlers to views in its layout, then
 * detaches them again. The constructors look up each view by id under the source view, which
 * defaults to the window's decor view, and fail if a required view is absent. The clear and save
 * buttons get debounced listeners that call clearAction and manageData. unbind reverses all of
 * this and can run only once.
 */
package br.com.bravono.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentAndPromotionsActivity_ViewBinding implements Unbinder {
  private PaymentAndPromotionsActivity target;

  private View viewClear;

  private View viewSaveChanges;

  @UiThread
  public PaymentAndPromotionsActivity_ViewBinding(PaymentAndPromotionsActivity target) {
    // Uses the whole window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAndPromotionsActivity_ViewBinding(final PaymentAndPromotionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its type; the quoted text names
    // the field in the error.
    target.mViewVoucher = Utils.findRequiredViewAsType(source, R.id.et_voucher, "field 'mViewVoucher'", EditText.class);
    target.mViewPaymentMethods = Utils.findRequiredViewAsType(source, R.id.lv_payment_methods, "field 'mViewPaymentMethods'", ListView.class);
    target.mViewVoucherMessage = Utils.findRequiredViewAsType(source, R.id.tv_voucher_info, "field 'mViewVoucherMessage'", TextView.class);
    target.mViewPaymentMethodInfo = Utils.findRequiredView(source, R.id.tv_payment_method_message, "field 'mViewPaymentMethodInfo'");
    target.mViewTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mViewTop'");
    target.mViewServicesAllowedByVoucher = Utils.findRequiredViewAsType(source, R.id.tv_service_allowed_voucher, "field 'mViewServicesAllowedByVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "method 'clearAction'");
    viewClear = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap produces a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_changes, "method 'manageData'");
    viewSaveChanges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.manageData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAndPromotionsActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewVoucher = null;
    target.mViewPaymentMethods = null;
    target.mViewVoucherMessage = null;
    target.mViewPaymentMethodInfo = null;
    target.mViewTop = null;
    target.mViewServicesAllowedByVoucher = null;

    // Removing the listeners stops the views from calling into the released activity.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSaveChanges.setOnClickListener(null);
    viewSaveChanges = null;
  }
}
