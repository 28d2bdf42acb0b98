/*
 * Fills the ride details view from one RideHistory and checks a submitted rating before handing it
 * to the details presenter, which sends it and reports back through a RatingRetryAction that calls
 * onRatingSent.
 */
package br.com.bravono.history.presenters;

import br.com.bravono.R;
import br.com.bravono.history.HistoryDetailsContract;
import br.com.bravono.models.Area;
import br.com.bravono.models.RideHistory;
import br.com.bravono.utils.core.StringUtils;

public class RatingPresenter implements HistoryDetailsContract.RideListView {

    public static final String OTHER_REASON = "other";

    private HistoryDetailsContract.DetailsPresenter rideProvider;
    private HistoryDetailsContract.DetailsView view;
    private RideHistory ride;

    public RatingPresenter(HistoryDetailsContract.DetailsView view,
                           HistoryDetailsContract.DetailsPresenter rideProvider,
                           RideHistory ride) {

        this.view = view;
        this.rideProvider = rideProvider;
        this.ride = ride;
    }

    @Override
    public void showRide(RideHistory rideHistory) {
        view.setRating(ride.rating.stars);
        view.showDriver(ride.driver);

        Area area = rideProvider.getArea();
        String paymentText = rideProvider.formatPayment(rideHistory.payment);
        view.showRoute(ride.address, ride.destination);
        view.setStatus(view.formatPayment(area, paymentText, ride.payment));
    }

    @Override
    public void showFare(float rating, String rateComment, String reason) {
        // Checks run in order and stop at the first failure: 0 stars, then fewer than 5 stars
        // without a reason, then a missing comment. For example 3 stars with reason "late" and no
        // comment is sent, while 1 star with a reason and no comment is refused.
        if (rating == 0) {
            view.showMessage(R.string.error_empty_rate);
        } else if (rating < 5 && StringUtils.isEmpty(reason)) {
            view.showMessage(R.string.rating_reasons_header);
        } else if ((rating == 1 || OTHER_REASON.equals(reason)) && StringUtils.isEmpty(rateComment)) {
            // The lowest rating and the "other" reason need a comment
            view.showMessage(R.string.rating_comment_required);
        } else {
            // The cast truncates, so 4.5 stars is sent as 4, while the float itself is kept for
            // the success callback.
            rideProvider.rateRide(ride.id, (int) rating, rateComment, reason,
                    RatingRetryAction.create(this, rating));
        }
    }

    void onRatingSent(float rating) {
        view.showMessage(R.string.rating_sent_successfully);
        view.updateRating(rating);
        view.notifyRated(rating);
    }

}
