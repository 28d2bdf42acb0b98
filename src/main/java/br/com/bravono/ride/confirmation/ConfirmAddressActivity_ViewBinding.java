/*
 * Binds ConfirmAddressActivity's views and click handlers in the Butter Knife style. The
 * constructor looks up each view by id under a root view, assigns it to the activity's field, and
 * wires four clickable views to activity methods. The binding keeps the activity and those four
 * views so that unbind can later clear every field and remove each listener. The constructor must
 * run on the UI thread after the layout is inflated, and unbind may run only once.
 */
package br.com.bravono.ride.confirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.ui.widgets.SearchAddressLayout;
import br.com.bravono.ui.widgets.TipView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already unbound.
   */
  private ConfirmAddressActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View easyShareContainer;

  private View carTypeContainer;

  private View paymentContainer;

  private View requestButton;

  @UiThread
  public ConfirmAddressActivity_ViewBinding(ConfirmAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmAddressActivity_ViewBinding(final ConfirmAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchAddressLayout = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchAddressLayout'", SearchAddressLayout.class);
    target.mEasyShareSwitch = Utils.findRequiredViewAsType(source, R.id.easy_share_switch, "field 'mEasyShareSwitch'", SwitchCompat.class);
    target.mViewPaymentLabel = Utils.findRequiredViewAsType(source, R.id.confirm_payment_name, "field 'mViewPaymentLabel'", TextView.class);
    target.mReferenceEditText = Utils.findRequiredViewAsType(source, R.id.confirm_reference_edit_text, "field 'mReferenceEditText'", EditText.class);
    target.mCarOption = Utils.findRequiredViewAsType(source, R.id.confirm_car_type_name, "field 'mCarOption'", TextView.class);
    // The easy-share container is both a field and a click target, so it is found once, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.easy_share_container, "field 'mEasyShareContainer' and method 'OnClickEasyShare'");
    target.mEasyShareContainer = Utils.castView(view, R.id.easy_share_container, "field 'mEasyShareContainer'", RelativeLayout.class);
    easyShareContainer = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEasyShare();
      }
    });
    target.mDriverContainer = Utils.findRequiredViewAsType(source, R.id.confirm_driver_container, "field 'mDriverContainer'", RelativeLayout.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.confirm_driver_name, "field 'mDriverName'", TextView.class);
    target.mDriverCarPlate = Utils.findRequiredViewAsType(source, R.id.confirm_driver_car_plate, "field 'mDriverCarPlate'", TextView.class);
    target.mDriverRating = Utils.findRequiredViewAsType(source, R.id.confirm_driver_rating, "field 'mDriverRating'", TextView.class);
    target.mDriverCarModel = Utils.findRequiredViewAsType(source, R.id.confirm_driver_car_model, "field 'mDriverCarModel'", TextView.class);
    target.mDriverImage = Utils.findRequiredViewAsType(source, R.id.confirm_driver_image, "field 'mDriverImage'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mVoucherLabel = Utils.findRequiredViewAsType(source, R.id.confirm_voucher_name, "field 'mVoucherLabel'", TextView.class);
    // The car type, payment and request views are bound only for their clicks; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.confirm_car_type_container, "method 'onClickCarOption'");
    carTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_payment_container, "method 'startPaymentAndPromotionsActivity'");
    paymentContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPaymentAndPromotionsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_request_button, "method 'onClickRequestRide'");
    requestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRequestRide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddressActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected; any later use of them fails with
    // a NullPointerException.
    target.mToolbar = null;
    target.mSearchAddressLayout = null;
    target.mEasyShareSwitch = null;
    target.mViewPaymentLabel = null;
    target.mReferenceEditText = null;
    target.mCarOption = null;
    target.mEasyShareContainer = null;
    target.mDriverContainer = null;
    target.mDriverName = null;
    target.mDriverCarPlate = null;
    target.mDriverRating = null;
    target.mDriverCarModel = null;
    target.mDriverImage = null;
    target.mTipView = null;
    target.mVoucherLabel = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the unbound activity.
    easyShareContainer.setOnClickListener(null);
    easyShareContainer = null;
    carTypeContainer.setOnClickListener(null);
    carTypeContainer = null;
    paymentContainer.setOnClickListener(null);
    paymentContainer = null;
    requestButton.setOnClickListener(null);
    requestButton = null;
  }
}
