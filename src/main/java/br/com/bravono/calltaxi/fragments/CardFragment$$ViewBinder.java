/*
 * Binds CardFragment's view fields to the views with matching ids in the inflated card layout and
 * routes clicks on the main card to onCardClick. unbind nulls the same eight fields. bind has to
 * run on a fully inflated card view, and unbind once that view is gone, so that no field points
 * into a discarded layout. The quoted text in each call names the field, and the method where
 * there is one, for the error raised when a required id is missing.
 */
package br.com.bravono.calltaxi.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_card_main, "field 'mServiceCard' and method 'onCardClick'");
    target.mServiceCard = finder.castView(view, R.id.service_card_main, "field 'mServiceCard'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a quick double tap calls onCardClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'");
    target.mServiceIllustrativeCostView = finder.castView(view, R.id.card_illustrative_cost, "field 'mServiceIllustrativeCostView'");
    view = finder.findRequiredView(source, R.id.card_icon, "field 'mServiceIcon'");
    target.mServiceIcon = finder.castView(view, R.id.card_icon, "field 'mServiceIcon'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'mServiceNameView'");
    target.mServiceNameView = finder.castView(view, R.id.card_name, "field 'mServiceNameView'");
    view = finder.findRequiredView(source, R.id.card_eta, "field 'mServiceEtaView'");
    target.mServiceEtaView = finder.castView(view, R.id.card_eta, "field 'mServiceEtaView'");
    view = finder.findRequiredView(source, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'");
    target.mServiceFareEstimateView = finder.castView(view, R.id.card_fare_estimate, "field 'mServiceFareEstimateView'");
    view = finder.findRequiredView(source, R.id.surge_price_card, "field 'mSurgePriceCard'");
    // The field is a plain View, so the found view is stored without a cast.
    target.mSurgePriceCard = view;
    view = finder.findRequiredView(source, R.id.high_demand_text, "field 'mHighDemandView'");
    target.mHighDemandView = finder.castView(view, R.id.high_demand_text, "field 'mHighDemandView'");
  }

  /**
   * Clears each field that bind set. The click listener stays attached to the card view itself.
   */
  @Override public void unbind(T target) {
    target.mServiceCard = null;
    target.mServiceIllustrativeCostView = null;
    target.mServiceIcon = null;
    target.mServiceNameView = null;
    target.mServiceEtaView = null;
    target.mServiceFareEstimateView = null;
    target.mSurgePriceCard = null;
    target.mHighDemandView = null;
  }
}
