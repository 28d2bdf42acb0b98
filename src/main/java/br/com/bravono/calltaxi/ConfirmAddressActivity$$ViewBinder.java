/*
 * Binds the views of ConfirmAddressActivity and wires five click handlers to it. bind looks up
 * each view by resource id in source, casts it to the type of the matching activity field and
 * stores it there. For five ids it also sets a debouncing click listener that calls an activity
 * method. bind must run before the activity reads any of these fields. unbind nulls the same
 * seventeen fields but leaves the click listeners on the views.
 */
package br.com.bravono.calltaxi;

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

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is the activity type, so the binder also accepts subclasses of ConfirmAddressActivity and can
 * write their package-visible fields directly.
 */
public class ConfirmAddressActivity$$ViewBinder<T extends ConfirmAddressActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.search, "field 'mSearchAddressLayout'");
        target.mSearchAddressLayout = finder.castView(view, R.id.search, "field 'mSearchAddressLayout'");
        view = finder.findRequiredView(source, R.id.easy_share_switch, "field 'mEasyShareSwitch'");
        target.mEasyShareSwitch = finder.castView(view, R.id.easy_share_switch, "field 'mEasyShareSwitch'");
        view = finder.findRequiredView(source, R.id.confirm_payment_name, "field 'mViewPaymentLabel'");
        target.mViewPaymentLabel = finder.castView(view, R.id.confirm_payment_name, "field 'mViewPaymentLabel'");
        view = finder.findRequiredView(source, R.id.confirm_reference_edit_text, "field 'mReferenceEditText'");
        target.mReferenceEditText = finder.castView(view, R.id.confirm_reference_edit_text, "field 'mReferenceEditText'");
        view = finder.findRequiredView(source, R.id.confirm_car_type_name, "field 'mCarOption'");
        target.mCarOption = finder.castView(view, R.id.confirm_car_type_name, "field 'mCarOption'");
        // One lookup serves both the field and the click handler, so the same view instance is
        // stored in mEasyShareContainer and given the listener.
        view = finder.findRequiredView(source, R.id.easy_share_container, "field 'mEasyShareContainer' and method 'OnClickEasyShare'");
        target.mEasyShareContainer = finder.castView(view, R.id.easy_share_container, "field 'mEasyShareContainer'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being handled, so a double tap does not open the info dialog
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEasyShare();
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_driver_container, "field 'mDriverContainer'");
        target.mDriverContainer = finder.castView(view, R.id.confirm_driver_container, "field 'mDriverContainer'");
        view = finder.findRequiredView(source, R.id.confirm_driver_name, "field 'mDriverName'");
        target.mDriverName = finder.castView(view, R.id.confirm_driver_name, "field 'mDriverName'");
        view = finder.findRequiredView(source, R.id.confirm_driver_car_plate, "field 'mDriverCarPlate'");
        target.mDriverCarPlate = finder.castView(view, R.id.confirm_driver_car_plate, "field 'mDriverCarPlate'");
        view = finder.findRequiredView(source, R.id.confirm_driver_rating, "field 'mDriverRating'");
        target.mDriverRating = finder.castView(view, R.id.confirm_driver_rating, "field 'mDriverRating'");
        view = finder.findRequiredView(source, R.id.confirm_driver_car_model, "field 'mDriverCarModel'");
        target.mDriverCarModel = finder.castView(view, R.id.confirm_driver_car_model, "field 'mDriverCarModel'");
        view = finder.findRequiredView(source, R.id.confirm_driver_image, "field 'mDriverImage'");
        target.mDriverImage = finder.castView(view, R.id.confirm_driver_image, "field 'mDriverImage'");
        view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
        target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
        // The booking container is both stored and clickable, so startRideBookingActivity runs on
        // the same view that updateBookingInfo later shows or hides.
        view = finder.findRequiredView(source, R.id.confirm_booking_container, "field 'mBookingContainer' and method 'startRideBookingActivity'");
        target.mBookingContainer = finder.castView(view, R.id.confirm_booking_container, "field 'mBookingContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startRideBookingActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_booking_info, "field 'mBookingInfo'");
        target.mBookingInfo = finder.castView(view, R.id.confirm_booking_info, "field 'mBookingInfo'");
        view = finder.findRequiredView(source, R.id.confirm_voucher_name, "field 'mVoucherLabel'");
        target.mVoucherLabel = finder.castView(view, R.id.confirm_voucher_name, "field 'mVoucherLabel'");
        // No field is bound for this container; it is only looked up to attach the click listener
        // that opens the car option list.
        view = finder.findRequiredView(source, R.id.confirm_car_type_container, "method 'onClickCarOption'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCarOption();
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_payment_container, "method 'startPaymentAndPromotionsActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPaymentAndPromotionsActivity();
            }
        });
        // The request button has no field; its only binding is the click that calls
        // onClickRequestRide.
        view = finder.findRequiredView(source, R.id.confirm_request_button, "method 'onClickRequestRide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRequestRide();
            }
        });
    }

    /**
     * Only the field references are cleared; click listeners set in bind stay on the views and
     * still hold the target.
     */
    @Override
    public void unbind(final T target) {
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
        target.mBookingContainer = null;
        target.mBookingInfo = null;
        target.mVoucherLabel = null;
    }
}
