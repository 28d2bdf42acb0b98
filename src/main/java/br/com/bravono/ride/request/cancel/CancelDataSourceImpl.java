/*
 * Supplies the cancellation survey's data. It reads reasons, the current ride request and the
 * customer from app-wide singletons, and sends the cancel call through a RideEndpoint. It also
 * reports analytics events. Loading the reasons also fires the passenger-cancelled tracking event,
 * so that event depends on how often getReasons is called.
 */
package br.com.bravono.ride.request.cancel;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import java.util.Arrays;
import java.util.List;

public class CancelDataSourceImpl implements CancelContract.CancelModel {

    private EasyApp app;
    private RideEndpoint cancelEndpoint;

    public CancelDataSourceImpl(){
        app = EasyApp.getInstance();
        cancelEndpoint = new RideEndpoint();
    }

    @Override
    public List<String> getReasons() {
        // The list the app returns is used as-is; only a null or empty result switches to the
        // three string resources below.
        List<String> reasons = app.getPaymentMethods();
        // Fall back to the built-in reasons when the app provides none
        if(reasons == null || reasons.isEmpty()){
            reasons = Arrays.asList(
                    app.getString(R.string.cancel_reason_could_not_wait),
                    app.getString(R.string.cancel_reason_too_far),
                    app.getString(R.string.cancel_reason_wrong_direction)
            );
        }
        // Runs on every call, after either source of reasons has been chosen, so each load of the
        // reason list records one ride-cancelled event when a customer and a request exist.
        trackCancellation();
        return reasons;
    }

    @Override
    public RideRequest getRideRequest() {
        return app.rideManager.getRideRequest();
    }

    @Override
    public void cancelRequest(String reason) {
        RideRequest rideRequest = getRideRequest();
        // With no current ride request, nothing is sent and the caller gets no sign of it.
        if(rideRequest != null){
            cancelEndpoint.cancelRide(rideRequest.id, reason);
        }
    }

    @Override
    public Customer getCustomer() {
        return CustomerRepository.getInstance().getCustomer();
    }

    @Override
    public void setCancelMode(boolean hasCanceled) {
        if (hasCanceled) {
            EasyTracker.getInstance().trackSurveyCancellationWithReason();
        }
        else {
            EasyTracker.getInstance().trackSurveyCancellation();
        }
    }

    /**
     * Sends the ride-cancelled-by-passenger event only when both a customer and a ride request
     * exist; otherwise it just writes a debug line.
     */
    public void trackCancellation() {
        Customer customer = getCustomer();
        RideRequest rideRequest = getRideRequest();

        if (customer != null && rideRequest != null) {
            try {
                String customerId = customer.getEmailHash();
                // String.valueOf turns each value into text, so a null reference becomes the text
                // "null" instead of throwing.
                String paymentType = String.valueOf(rideRequest.paymentType);
                String requestId = String.valueOf(rideRequest.id);
                EasyTracker.getInstance().trackRideCancelledByPassenger(customerId, paymentType, requestId);
            } catch (Exception e) {
                CrashReporter.report(e)
                        .withMessage("Problem when cancelling ride request")
                        .putKey("customer", customer)
                        .putKey("rideRequest", rideRequest)
                        .send();
            }
        } else {
            DebugLog.debug("No customer or no ride request found");
        }
    }
}
