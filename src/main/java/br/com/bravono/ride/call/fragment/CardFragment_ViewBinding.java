/*
 * Binds CardFragment's view fields for ButterKnife: the constructor looks up each required view by
 * id in the inflated root, checks its type, assigns it to the fragment and wires a debouncing
 * click listener on the card to onCardClick. unbind reverses this by nulling every field and
 * removing the listener, and may be called only once.
 */
package br.com.bravono.ride.call.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View serviceCardView;

  /**
   * Must run on the UI thread; a missing or wrongly typed view throws, with the quoted field
   * description used in the error message.
   */
  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.service_card_main, "field 'mServiceCard' and method 'onCardClick'");
    target.mServiceCard = Utils.castView(view, R.id.service_card_main, "field 'mServiceCard'", CardView.class);
    serviceCardView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onCardClick is not fired twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCardClick(clickedView);
      }
    });
    target.mServiceIllustrativeCostView = Utils.findRequiredViewAsType(source, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'", TextView.class);
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'mServiceIcon'", ImageView.class);
    target.mServiceNameView = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mServiceNameView'", TextView.class);
    target.mServiceEtaView = Utils.findRequiredViewAsType(source, R.id.card_eta, "field 'mServiceEtaView'", TextView.class);
    target.mServiceFareEstimateView = Utils.findRequiredViewAsType(source, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'", TextView.class);
    target.mServiceFareEstimateLabelView = Utils.findRequiredViewAsType(source, R.id.card_fare_estimate_label, "field 'mServiceFareEstimateLabelView'", TextView.class);
    // The surge banner is bound as a plain View with no cast, matching the fragment's field type.
    target.mSurgePriceCard = Utils.findRequiredView(source, R.id.surge_price_card, "field 'mSurgePriceCard'");
    target.mHighDemandView = Utils.findRequiredViewAsType(source, R.id.high_demand_text, "field 'mHighDemandView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceCard = null;
    target.mServiceIllustrativeCostView = null;
    target.mServiceIcon = null;
    target.mServiceNameView = null;
    target.mServiceEtaView = null;
    target.mServiceFareEstimateView = null;
    target.mServiceFareEstimateLabelView = null;
    target.mSurgePriceCard = null;
    target.mHighDemandView = null;

    // Removing the listener drops the view's reference to this binding and through it to the
    // fragment.
    serviceCardView.setOnClickListener(null);
    serviceCardView = null;
  }
}
