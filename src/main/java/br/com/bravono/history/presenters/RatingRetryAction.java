/*
 * Carries the presenter and the submitted rating so that, when the data source reports the rating
 * as stored, the presenter is told with the same value it sent.
 */
package br.com.bravono.history.presenters;

import br.com.bravono.history.data.RideRatingDataSource;

final class RatingRetryAction implements RideRatingDataSource.RatingCallback {

    private final RatingPresenter presenter;
    private final float rating;

    private RatingRetryAction(RatingPresenter presenter, float rating) {
        this.presenter = presenter;
        this.rating = rating;
    }

    public static RideRatingDataSource.RatingCallback create(RatingPresenter presenter, float rating) {
        return new RatingRetryAction(presenter, rating);
    }

    @Override
    public void onRated() {
        presenter.onRatingSent(rating);
    }
}
