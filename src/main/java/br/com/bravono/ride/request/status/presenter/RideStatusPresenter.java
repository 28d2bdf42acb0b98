/*
 * Turns ride-state changes into status screens. setState picks a message list, a single message, a
 * driver view or a PIN view for the new state. The driver comes from request updates delivered
 * through a cards listener. That listener is installed only while no driver is known, and its
 * updates fill mCurrentDriver and mIsPaymentWithPinAllowed, which later state changes reuse. The
 * cards interactor also receives this presenter as its callback, so full requests reach the view
 * as cards, and onDestroy expands the cards.
 */
package br.com.bravono.ride.request.status.presenter;

import br.com.bravono.R;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.RideState;
import br.com.bravono.ride.request.status.RideStatusContract;
import br.com.bravono.utils.core.StringUtils;

import java.util.Arrays;

public class RideStatusPresenter implements RideStatusContract.Presenter, RideStatusContract.CardsContract.CardsCallback {

    private RideStatusContract.CardsContract mInteractor;

    private RideStatusContract.RideStatusView mView;

    /**
     * Null until a cards update arrives in the waiting or trip states, and reset by the searching
     * and auction states; being null is what makes those states install a new listener.
     */
    private Driver mCurrentDriver;

    /**
     * Holds the last computed PIN-payment flag, reused when the driver is shown again without a
     * fresh update.
     */
    private boolean mIsPaymentWithPinAllowed;

    private RideState mCurrentState;

    public RideStatusPresenter(RideStatusContract.RideStatusView view,
                               RideStatusContract.CardsContract cardsContract) {
        mInteractor = cardsContract;
        mView = view;
    }

    @Override
    public RideState getState() {
        return mCurrentState;
    }

    /**
     * Only the first call applies the given state. After that, setState receives the state already
     * held, which matches and so does nothing, and the call only re-registers this presenter as
     * the cards callback.
     */
    @Override
    public void updateState(RideState state) {
        if (getState() == null) {
            setState(state);
        } else {
            setState(getState());
        }
        mInteractor.setCardsCallback(this);
    }

    @Override
    public void setState(RideState state) {
        // state must be non-null, since equals is called on it. Repeating the current state
        // returns early, so the same screen is never redrawn twice.
        if (!state.equals(mCurrentState)) {
            mCurrentState = state;
            switch (mCurrentState) {
                case SEARCHING_DRIVERS:
                    showSearchingDrivers();
                    break;
                case WAITING_RIDE_AUCTION:
                    showRideAuction();
                    break;
                case WAITING_DRIVER:
                    showWaitingDriver();
                    break;
                case IN_TRIP:
                    showTrip();
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestReceived(RideRequest request) {
        mView.showCards(request);
    }

    @Override
    public void onCardsClosed() {
        //do nothing
    }


    private void showSearchingDrivers() {
        mCurrentDriver = null;
        mView.showStatusMessages(Arrays.asList(
                R.string.ride_status_searching_drivers_message,
                R.string.ride_status_sending_ride_to_drivers_message,
                R.string.ride_status_waiting_drivers_acceptance_message
        ));
    }

    private void showRideAuction() {
        mCurrentDriver = null;
        mView.showStatusMessage(R.string.ride_status_doing_ride_auction_across_drivers_message);
    }

    /**
     * Example: the first entry with no driver only installs a listener, and the first update then
     * shows the driver and phone button. A later entry with a driver already known shows both at
     * once.
     */
    private void showWaitingDriver() {
        if (mCurrentDriver == null) {
            mInteractor.setCardsListener(new RideStatusContract.CardsContract.CardsListener() {

                @Override
                public void onCardsOpened() {
                    //do nothing
                }

                @Override
                public void onRequestUpdate(RideRequest request, boolean paymentWithPinEnabled) {
                    mCurrentDriver = request.driver;
                    // True only when the update enables PIN payment and StringUtils.isNotEmpty
                    // accepts the interactor title; an enabled update with a title that check
                    // rejects gives false.
                    mIsPaymentWithPinAllowed = paymentWithPinEnabled && StringUtils.isNotEmpty(mInteractor.getTitle());
                    mView.showDriver(mCurrentDriver, mInteractor.getTitle(), mIsPaymentWithPinAllowed);
                    mView.showPhoneButton();
                }
            });
        } else {
            mView.showDriver(mCurrentDriver, mInteractor.getTitle(), mIsPaymentWithPinAllowed);
            mView.showPhoneButton();
        }
    }

    /**
     * Mirrors showWaitingDriver but shows the PIN code instead of the phone button. With a driver
     * already known, only the PIN is shown.
     */
    private void showTrip() {
        if (mCurrentDriver == null) {
            mInteractor.setCardsListener(new RideStatusContract.CardsContract.CardsListener() {

                @Override
                public void onCardsOpened() {
                    //do nothing
                }

                @Override
                public void onRequestUpdate(RideRequest request, boolean paymentWithPinEnabled) {
                    mCurrentDriver = request.driver;
                    mIsPaymentWithPinAllowed = paymentWithPinEnabled && StringUtils.isNotEmpty(mInteractor.getTitle());
                    mView.showDriver(mCurrentDriver, mInteractor.getTitle(), mIsPaymentWithPinAllowed);
                    mView.showPinCode();
                }
            });
        } else {
            mView.showPinCode();
        }
    }

    @Override
    public void onDestroy() {
        mInteractor.expandCards();
    }
}
