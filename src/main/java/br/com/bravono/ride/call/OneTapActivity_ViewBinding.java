/*
 * Connects OneTapActivity's view fields to the views in its layout and later clears them. The
 * first constructor takes the activity window's decor view as the root and hands over to the
 * second, which looks up each id under that root and assigns the view to the matching field.
 * unbind then sets every one of those fields to null. Binding must happen after the layout is set,
 * because every lookup is required.
 */
package br.com.bravono.ride.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OneTapActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which activity to clear; it is null after unbind.
     */
    private OneTapActivity target;

    @UiThread
    public OneTapActivity_ViewBinding(OneTapActivity target) {
        // The decor view contains the whole window content, so every id placed by setContentView
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneTapActivity_ViewBinding(OneTapActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has a different type, so a layout change shows up at bind time rather than as a
        // later null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mOneTapCard = Utils.findRequiredViewAsType(source, R.id.one_tap_card, "field 'mOneTapCard'", CardView.class);
        target.mServiceIllustrativeCostView = Utils.findRequiredViewAsType(source, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'", TextView.class);
        target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'mServiceIcon'", ImageView.class);
        target.mServiceNameView = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mServiceNameView'", TextView.class);
        target.mServiceEtaView = Utils.findRequiredViewAsType(source, R.id.card_eta, "field 'mServiceEtaView'", TextView.class);
        target.mEtaContainer = Utils.findRequiredViewAsType(source, R.id.one_tap_eta_container, "field 'mEtaContainer'", LinearLayout.class);
        target.mServiceFareEstimateView = Utils.findRequiredViewAsType(source, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'", TextView.class);
        target.mServiceFareEstimateLabelView = Utils.findRequiredViewAsType(source, R.id.card_fare_estimate_label, "field 'mServiceFareEstimateLabelView'", TextView.class);
        target.mDestinationAddressView = Utils.findRequiredViewAsType(source, R.id.one_tap_destination_label, "field 'mDestinationAddressView'", TextView.class);
        target.mPickupAddressView = Utils.findRequiredViewAsType(source, R.id.one_tap_pickup_label, "field 'mPickupAddressView'", TextView.class);
        target.mPaymentMethodView = Utils.findRequiredViewAsType(source, R.id.one_tap_payment_value, "field 'mPaymentMethodView'", TextView.class);
        target.mOneTapMap = Utils.findRequiredViewAsType(source, R.id.one_tap_way_2, "field 'mOneTapMap'", RelativeLayout.class);
        target.mOneTapLabel = Utils.findRequiredViewAsType(source, R.id.one_tap_label, "field 'mOneTapLabel'", TextView.class);
        target.mPickup = Utils.findRequiredViewAsType(source, R.id.one_tap_pin_pickup, "field 'mPickup'", ImageView.class);
        target.mOneTapRoute = Utils.findRequiredViewAsType(source, R.id.one_tap_route, "field 'mOneTapRoute'", ImageView.class);
        target.mOneTapDestination = Utils.findRequiredViewAsType(source, R.id.one_tap_pin_destination, "field 'mOneTapDestination'", ImageView.class);
        // The confirm button is bound as a plain View, matching the field's type, so no cast is
        // needed.
        target.mConfirmationContainer = Utils.findRequiredView(source, R.id.confirm_request_button, "field 'mConfirmationContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OneTapActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer keeps the activity
        // reachable.
        this.target = null;

        // Nulling each field lets the views be released even while the activity object is still
        // referenced.
        target.mToolbar = null;
        target.mOneTapCard = null;
        target.mServiceIllustrativeCostView = null;
        target.mServiceIcon = null;
        target.mServiceNameView = null;
        target.mServiceEtaView = null;
        target.mEtaContainer = null;
        target.mServiceFareEstimateView = null;
        target.mServiceFareEstimateLabelView = null;
        target.mDestinationAddressView = null;
        target.mPickupAddressView = null;
        target.mPaymentMethodView = null;
        target.mOneTapMap = null;
        target.mOneTapLabel = null;
        target.mPickup = null;
        target.mOneTapRoute = null;
        target.mOneTapDestination = null;
        target.mConfirmationContainer = null;
    }
}
