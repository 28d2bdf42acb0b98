/*
 * Interfaces for the ride summary card: a view that receives a RideRequest, a presenter with start
 * and stop, and a data source that pushes requests to one subscribed listener until unsubscribe.
 */
package br.com.bravono.ride.request.status.cards;

import br.com.bravono.models.RideRequest;

import java.io.Serializable;

public interface RideCardContract {

    interface RideRequestView {
        void onRideRequest(RideRequest rideRequest);
    }

    interface Presenter extends Serializable {
        void start();

        void stop();
    }

    interface RideCardDataSource {

        interface RideCardListener {
            void onRideReceived(RideRequest rideRequest);
        }

        void subscribe(RideCardListener callback);

        void unsubscribe();
    }

}
