/*
 * Supplies the status cards with the customer's name as title and with ride data from the app-wide
 * RideManager. setCardsListener pushes the current request and taxi flag once, synchronously.
 * setCardsCallback stores a callback and registers with the manager, so the next request change
 * reaches that callback once before it is dropped. expandCards removes the registration.
 */
package br.com.bravono.ride.request.status;

import br.com.bravono.EasyApp;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;

public class RideStatusPresenter2 implements RideManager.RideListener, RideStatusContract.CardsContract {

    private RideStatusContract.CardsContract.CardsCallback listener;

    public RideStatusPresenter2() {
    }

    @Override
    public String getTitle() {
        return CustomerRepository.getInstance().getCustomer().name;
    }

    @Override
    public void setCardsListener(RideStatusContract.CardsContract.CardsListener listener) {
        if (listener != null) {

            try {
                // Any exception while reading the current request or the taxi flag falls back to
                // onCardsOpened, so the listener gets exactly one of the two calls.
                listener.onRequestUpdate(EasyApp.getInstance().rideManager.getRideRequest(), EasyApp.getInstance().rideManager.isTaxiOnTheWay());
            } catch (Exception e) {
                listener.onCardsOpened();
            }
        }
    }

    @Override
    public void setCardsCallback(RideStatusContract.CardsContract.CardsCallback listener) {
        this.listener = listener;
        EasyApp.getInstance().rideManager.addListener(this);
    }

    @Override
    public void onStateChanged(RideRequest request, RideManager.RideState state) {

    }

    @Override
    public void onRequestChanged(RideRequest request) {
        if (this.listener != null) {
            this.listener.onRequestReceived(request);
            // Clearing the callback makes delivery one-shot: later changes are ignored until
            // setCardsCallback is called again, while the registration with the manager stays
            // until expandCards.
            this.listener = null;
        }
    }

    @Override
    public void onError(int errorId, RideManager.RideState state) {

    }

    @Override
    public void expandCards() {
        EasyApp.getInstance().rideManager.removeListener(this);
    }
}
