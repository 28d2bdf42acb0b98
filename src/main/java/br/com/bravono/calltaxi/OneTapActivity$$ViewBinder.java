/*
 * Connects the layout's views to OneTapActivity's annotated fields and releases them again. bind
 * looks up each id through the finder, which throws with the quoted field description when the
 * view is missing, then casts the view to the field's declared type. unbind sets the same fields
 * back to null so the activity no longer references its views. Both methods must cover the same
 * set of fields, and bind needs the activity's content view to be set first.
 */
package br.com.bravono.calltaxi;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.ButterKnife;

/**
 * Typed on T so the same binder also serves subclasses of OneTapActivity; it is reached through
 * ButterKnife.bind(this) in the activity's onCreate.
 */
public class OneTapActivity$$ViewBinder<T extends OneTapActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each result is stored in the target before the
		// next lookup overwrites it.
		View view;
		// The description string only appears in the error raised when the id is absent, so it
		// should match the field name for that failure to be traceable.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.one_tap_card, "field 'mOneTapCard'");
		target.mOneTapCard = finder.castView(view, R.id.one_tap_card, "field 'mOneTapCard'");
		view = finder.findRequiredView(source, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'");
		target.mServiceIllustrativeCostView = finder.castView(view, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'");
		view = finder.findRequiredView(source, R.id.card_icon, "field 'mServiceIcon'");
		target.mServiceIcon = finder.castView(view, R.id.card_icon, "field 'mServiceIcon'");
		view = finder.findRequiredView(source, R.id.card_name, "field 'mServiceNameView'");
		target.mServiceNameView = finder.castView(view, R.id.card_name, "field 'mServiceNameView'");
		view = finder.findRequiredView(source, R.id.card_eta, "field 'mServiceEtaView'");
		target.mServiceEtaView = finder.castView(view, R.id.card_eta, "field 'mServiceEtaView'");
		view = finder.findRequiredView(source, R.id.one_tap_eta_container, "field 'mEtaContainer'");
		target.mEtaContainer = finder.castView(view, R.id.one_tap_eta_container, "field 'mEtaContainer'");
		view = finder.findRequiredView(source, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'");
		target.mServiceFareEstimateView = finder.castView(view, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'");
		view = finder.findRequiredView(source, R.id.one_tap_destination_label, "field 'mDestinationAddressView'");
		target.mDestinationAddressView = finder.castView(view, R.id.one_tap_destination_label, "field 'mDestinationAddressView'");
		view = finder.findRequiredView(source, R.id.one_tap_pickup_label, "field 'mPickupAddressView'");
		target.mPickupAddressView = finder.castView(view, R.id.one_tap_pickup_label, "field 'mPickupAddressView'");
		view = finder.findRequiredView(source, R.id.one_tap_payment_value, "field 'mPaymentMethodView'");
		target.mPaymentMethodView = finder.castView(view, R.id.one_tap_payment_value, "field 'mPaymentMethodView'");
		view = finder.findRequiredView(source, R.id.one_tap_way_2, "field 'mOneTapMap'");
		target.mOneTapMap = finder.castView(view, R.id.one_tap_way_2, "field 'mOneTapMap'");
		view = finder.findRequiredView(source, R.id.one_tap_label, "field 'mOneTapLabel'");
		target.mOneTapLabel = finder.castView(view, R.id.one_tap_label, "field 'mOneTapLabel'");
		view = finder.findRequiredView(source, R.id.one_tap_pin_pickup, "field 'mPickup'");
		target.mPickup = finder.castView(view, R.id.one_tap_pin_pickup, "field 'mPickup'");
		view = finder.findRequiredView(source, R.id.one_tap_route, "field 'mOneTapRoute'");
		target.mOneTapRoute = finder.castView(view, R.id.one_tap_route, "field 'mOneTapRoute'");
		view = finder.findRequiredView(source, R.id.one_tap_pin_destination, "field 'mOneTapDestination'");
		target.mOneTapDestination = finder.castView(view, R.id.one_tap_pin_destination, "field 'mOneTapDestination'");
		// The confirmation field is a plain View, so the looked-up view is assigned directly with
		// no cast.
		view = finder.findRequiredView(source, R.id.confirm_request_button, "field 'mConfirmationContainer'");
		target.mConfirmationContainer = view;
	}

	@Override
	public void unbind(T target) {
		target.mToolbar = null;
		target.mOneTapCard = null;
		target.mServiceIllustrativeCostView = null;
		target.mServiceIcon = null;
		target.mServiceNameView = null;
		target.mServiceEtaView = null;
		target.mEtaContainer = null;
		target.mServiceFareEstimateView = null;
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
