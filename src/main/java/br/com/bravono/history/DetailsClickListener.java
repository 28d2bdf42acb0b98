/*
 * Forwards the rating fragment's view-created notification to the history details activity as
 * onRatingClick, passing the fragment's view along; instances come only from the static create
 * factory.
 */
package br.com.bravono.history;

import android.view.View;

import br.com.bravono.ride.rating.RatingFragment;

final class DetailsClickListener implements RatingFragment.RatingViewListener {

  private final HistoryDetailsActivity activity;

  private DetailsClickListener(HistoryDetailsActivity activity) {
    this.activity = activity;
  }

  public static RatingFragment.RatingViewListener create(HistoryDetailsActivity activity) {
    return new DetailsClickListener(activity);
  }

  @Override
  public void onFragmentViewCreated(View view) {
    activity.onRatingClick(view);
  }
}
