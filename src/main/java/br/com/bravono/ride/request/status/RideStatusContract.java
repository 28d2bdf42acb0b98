/*
 * Declares the interfaces that connect the ride status screen to the code behind it. Presenter
 * keeps the RideState and updates it. RideStatusView shows the driver, pin, phone button, status
 * messages and cards. CardsContract pairs a listener for open and update events with a callback
 * for close and receive events.
 */
package br.com.bravono.ride.request.status;

import android.support.annotation.StringRes;

import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.RideState;

import java.io.Serializable;
import java.util.List;

public interface RideStatusContract {

    /**
     * Because this extends Serializable, an implementation can be stored in serialized state only
     * if all of its fields are serializable too.
     */
    public interface Presenter extends Serializable {

        void updateState(RideState state);

        RideState getState();

        void setState(RideState state);

        void onDestroy();
    }

    public interface RideStatusView {

        void showDriver(Driver driver, String pin, boolean hasPin);

        void setRideState(RideState state);

        /**
         * The fragment treats a null resource as an instruction to blank the message text.
         */
        void showStatusMessage(@StringRes Integer statusMessageRes);

        /**
         * Each entry is a string resource id, and the fragment shows the entries one after another
         * in a loop.
         */
        void showStatusMessages(List<Integer> statusMessages);

        void showPhoneButton();

        void showPinCode();

        void showCards(RideRequest rideRequest);

        void toggleCardsPanel();
    }

    public interface CardsContract {

        void expandCards();

        void setCardsListener(CardsListener cardsListener);

        void setCardsCallback(CardsCallback callback);

        String getTitle();

        public interface CardsListener {
            void onCardsOpened();
            void onRequestUpdate(RideRequest rideRequest, boolean hasPaymentMethod);
        }

        public interface CardsCallback {
            void onCardsClosed();
            void onRequestReceived(RideRequest rideRequest);
        }
    }
}
