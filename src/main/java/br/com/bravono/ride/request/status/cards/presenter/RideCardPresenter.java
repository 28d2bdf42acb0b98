/*
 * Connects a ride-card data source to a view. start registers this presenter as the source's
 * listener, and each ride it delivers is passed unchanged to the view's onRideRequest. stop calls
 * unsubscribe, which takes no listener argument.
 */
package br.com.bravono.ride.request.status.cards.presenter;

import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.status.cards.RideCardContract;

public class RideCardPresenter implements RideCardContract.Presenter, RideCardContract.RideCardDataSource.RideCardListener {

    private RideCardContract.RideCardDataSource mInteractor;
    private RideCardContract.RideRequestView mView;

    public RideCardPresenter(RideCardContract.RideRequestView view, RideCardContract.RideCardDataSource rideCardDataSource) {
        mInteractor = rideCardDataSource;
        mView = view;
    }

    @Override
    public void start() {
        // From here on, rides arrive through onRideReceived until stop is called.
        mInteractor.subscribe(this);
    }

    @Override
    public void onRideReceived(RideRequest ride) {
        mView.onRideRequest(ride);
    }

    @Override
    public void stop() {
        mInteractor.unsubscribe();
    }
}
