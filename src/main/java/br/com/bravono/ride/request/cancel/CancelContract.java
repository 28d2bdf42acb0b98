/*
 * Defines the three roles of the ride-cancellation survey screen: the view that shows reasons and
 * leaves the screen, the model that fetches data, cancels and tracks, and the presenter that
 * connects them.
 */
package br.com.bravono.ride.request.cancel;

import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;

import java.util.List;

public interface CancelContract {
    interface CancelView {
        void showReasons(List<String> reasons);

        void onCancelFinished(RideRequest rideRequest);
    }

    interface CancelModel {
        List<String> getReasons();

        void cancelRequest(String reason);

        /**
         * True means a reason was sent and false means the screen was dismissed without one; the
         * implementation tracks a different survey event for each.
         */
        void setCancelMode(boolean hasCancelled);

        RideRequest getRideRequest();

        Customer getCustomer();
    }

    interface CancelPresenter {
        void loadReasons();

        void sendReason(String reason);

        void dismissCancel();

    }
}
