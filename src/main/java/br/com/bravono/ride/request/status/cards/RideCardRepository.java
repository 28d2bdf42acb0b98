/*
 * Relays ride request changes from the app-wide RideManager to a single RideCardListener.
 * subscribe stores the listener, registers with the manager and starts status polling; unsubscribe
 * removes the registration and drops the listener. State changes and errors are ignored.
 */
package br.com.bravono.ride.request.status.cards;

import br.com.bravono.EasyApp;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;

public class RideCardRepository implements RideManager.RideListener, RideCardContract.RideCardDataSource {

    private RideCardListener listener;

    @Override
    public void subscribe(RideCardListener listener) {
        this.listener = listener;
        EasyApp.getInstance().rideManager.addListener(this);
        EasyApp.getInstance().rideManager.startStatusPolling();
    }

    @Override
    public void onStateChanged(RideRequest request, RideManager.RideState state) {
        // Nothing
    }

    @Override
    public void onRequestChanged(RideRequest request) {
        // Changes arriving after unsubscribe, or before any subscribe, are dropped.
        if (listener != null) {
            listener.onRideReceived(request);
        }
    }

    @Override
    public void onError(int errorId, RideManager.RideState state) {
        // Nothing
    }

    @Override
    public void unsubscribe() {
        // The check makes a repeated unsubscribe, or one with no subscribe before it, do nothing.
        if (listener != null) {
            EasyApp.getInstance().rideManager.removeListener(this);
            listener = null;
        }
    }
}
