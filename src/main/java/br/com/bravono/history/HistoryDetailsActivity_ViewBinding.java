/*
 * Connects each @BindView field of HistoryDetailsActivity to its view by resource id, and later
 * clears those references. The one-argument constructor searches from the window's decor view, so
 * it has to be used after setContentView. Each lookup is required and typed: a missing id or a
 * view of another class fails at once with a message naming the field. unbind nulls the target and
 * every bound field, and a second unbind throws.
 */
package br.com.bravono.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HistoryDetailsActivity mTarget;

  @UiThread
  public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target) {
    // Delegates using the decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target, View source) {
    this.mTarget = target;

    // Butter Knife's required lookup casts the view to the given class. When the view is absent or
    // of another type it throws, quoting the field name given here.
    target.mDriverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_ride_detail_driver_photo, "field 'mDriverPhoto'", ImageView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_driver_name, "field 'mDriverName'", TextView.class);
    target.mDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_driver_phone, "field 'mDriverPhone'", TextView.class);
    target.mDriverCar = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_driver_car, "field 'mDriverCar'", TextView.class);
    // The destination layout is bound as a RelativeLayout; showRoute only toggles its visibility.
    target.mDestinationLayout = Utils.findRequiredViewAsType(source, R.id.rl_ride_detail_to_layout, "field 'mDestinationLayout'", RelativeLayout.class);
    target.mRidePickup = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_from_content, "field 'mRidePickup'", TextView.class);
    target.mRideDestination = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_to_content, "field 'mRideDestination'", TextView.class);
    target.mRidePaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_payment_content, "field 'mRidePaymentMethod'", TextView.class);
    target.mRideValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_ride_value_content, "field 'mRideValue'", TextView.class);
    target.mRideExtraValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_additional_charge_content, "field 'mRideExtraValue'", TextView.class);
    target.mRideExtraValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_additional_charge_label, "field 'mRideExtraValueLabel'", TextView.class);
    target.mPromotionContainer = Utils.findRequiredViewAsType(source, R.id.rl_ride_detail_promotion, "field 'mPromotionContainer'", RelativeLayout.class);
    target.mPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_promotion_content, "field 'mPromotionName'", TextView.class);
    target.mDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_discount_label, "field 'mDiscountLabel'", TextView.class);
    target.mDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_discount_content, "field 'mDiscountValue'", TextView.class);
    target.mRideTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_total_content, "field 'mRideTotalValue'", TextView.class);
    target.mSummaryDate = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_date, "field 'mSummaryDate'", TextView.class);
    target.mSummaryValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_value, "field 'mSummaryValue'", TextView.class);
    target.mMoreInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_ride_detail_2, "field 'mMoreInfoContainer'", RelativeLayout.class);
    // The header is bound so that positionDriverPhoto can read its measured height.
    target.mRideDetailHeader = Utils.findRequiredViewAsType(source, R.id.rl_ride_detail_header, "field 'mRideDetailHeader'", RelativeLayout.class);
    // The rating container is bound here. The fragment transaction in setRating reaches it by id,
    // not through this field.
    target.mRatingContainer = Utils.findRequiredViewAsType(source, R.id.fl_rating_container, "field 'mRatingContainer'", FrameLayout.class);
    target.mVoucherContainer = Utils.findRequiredViewAsType(source, R.id.rl_ride_detail_voucher, "field 'mVoucherContainer'", RelativeLayout.class);
    target.mVoucherCode = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_voucher_content, "field 'mVoucherCode'", TextView.class);
    target.mVoucherDiscount = Utils.findRequiredViewAsType(source, R.id.tv_ride_detail_voucher_discount_content, "field 'mVoucherDiscount'", TextView.class);
    // The driver container is bound as a LinearLayout; showDriver hides it when there is no
    // driver.
    target.mDriverInfoContainer = Utils.findRequiredViewAsType(source, R.id.driver_info_container, "field 'mDriverInfoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailsActivity target = this.mTarget;
    // Throws if bindings were already cleared, so unbind works only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a failure below leaves this binding marked
    // as unbound.
    this.mTarget = null;

    // Dropping the view references stops the activity fields from holding views after unbind. Any
    // later access to these fields sees null.
    target.mDriverPhoto = null;
    target.mDriverName = null;
    target.mDriverPhone = null;
    target.mDriverCar = null;
    target.mDestinationLayout = null;
    target.mRidePickup = null;
    target.mRideDestination = null;
    target.mRidePaymentMethod = null;
    target.mRideValue = null;
    target.mRideExtraValue = null;
    target.mRideExtraValueLabel = null;
    target.mPromotionContainer = null;
    target.mPromotionName = null;
    target.mDiscountLabel = null;
    target.mDiscountValue = null;
    target.mRideTotalValue = null;
    target.mSummaryDate = null;
    target.mSummaryValue = null;
    target.mMoreInfoContainer = null;
    target.mRideDetailHeader = null;
    target.mRatingContainer = null;
    target.mVoucherContainer = null;
    target.mVoucherCode = null;
    target.mVoucherDiscount = null;
    target.mDriverInfoContainer = null;
  }
}
