/*
 * Forwards the ride screens' tracking calls to the EasyTracker singleton and fills in values the
 * screens don't pass. The current ride comes from the app's ride manager and the email from the
 * customer repository's stored customer. One shared instance is created lazily and keeps no state
 * of its own. Opening and closing the waiting screen are reported as the start and end of waiting
 * time.
 */
package br.com.bravono.tracking;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;

/**
 * The G2 screens' tracking calls, handed on to the app's analytics tracker.
 */
public class Tracker {

    private static Tracker instance;

    /**
     * Synchronized so that two threads calling first at once can't each create an instance.
     */
    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void trackScreen(String screenName, String trackingInfo) {
        EasyTracker.getInstance().setScreenNameAndDimension(screenName, trackingInfo);
    }

    public void trackRideCancelled(String customerId, String rideId) {
        // The tracker takes the ride id before the customer id, the reverse of this method's
        // parameters, with null as the third value.
        EasyTracker.getInstance().trackRideCancelledByPassenger(rideId, customerId, null);
    }

    /** A third value (the ride's phone) is not tracked by the analytics tracker. */
    public void trackRideCancelled(String customerId, String rideId, String phone) {
        trackRideCancelled(customerId, rideId);
    }

    public void trackWaitingScreenOpened() {
        EasyTracker.getInstance().trackStartWaitingTime();
    }

    public void trackWaitingScreenClosed() {
        EasyTracker.getInstance().trackEndWaitingTime();
    }

    public void trackCallDriver() {
        RideRequest ride = EasyApp.getInstance().rideManager.getRideRequest();
        // With no current ride a null id is sent rather than failing on ride.id.
        EasyTracker.getInstance().trackCallDriver(ride == null ? null : ride.id, email());
    }

    public void trackSlideToCancel() {
        EasyTracker.getInstance().trackAnalyticsAction("waiting", "slide_to_cancel");
    }

    public void trackConfirmDialogShown() {
        EasyTracker.getInstance().trackAnalyticsAction("waiting", "confirm_dialog");
    }

    public void trackTaxiArrived() {
        EasyTracker.getInstance().trackDriverArrived(EasyApp.getInstance().rideManager.getRideRequest(), null, email());
    }

    public void trackRide(String rideId, RideRequest ride, String driverLatitude, String driverLongitude) {
        // The ride id and driver position go as one string, e.g. "r1 -23.5,-46.6" for rideId "r1",
        // latitude "-23.5", longitude "-46.6".
        EasyTracker.getInstance().trackDriverAssigned(ride, rideId + " " + driverLatitude + "," + driverLongitude, email());
    }

    public void trackInTrip() {
        EasyTracker.getInstance().trackEnterInTrip(EasyApp.getInstance().rideManager.getRideRequest(), null, email());
    }

    /**
     * Null when no customer is stored, so every event can still be sent without an email.
     */
    private static String email() {
        Customer customer = CustomerRepository.getInstance().getCustomer();
        return customer == null ? null : customer.email;
    }
}
