package br.com.bravono.tracking;

import br.com.bravono.analytics.EasyTracker;

/**
 * The G2 screens' tracking calls, handed on to the app's analytics tracker.
 */
public class Tracker {

    private static Tracker instance;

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
        EasyTracker.getInstance().trackRideCancelledByPassenger(rideId, customerId, null);
    }
}
