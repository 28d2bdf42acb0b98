/*
 * Passes the app's ride, card, one-tap, search, timing and smart-lock events to one
 * AnalyticsTracker, with one method for each event. Ride and one-tap events get the current area
 * code, read from AreaCodeStore on every call, and the customer's e-mail. Card and search events
 * get the area but not the e-mail. Timing, destination, magnet, experiment and smart-lock events
 * go through unchanged. The only state is the shared tracker and the area store, so calls need no
 * set-up order.
 */
package br.com.bravono.analytics.events;

import br.com.bravono.analytics2.AnalyticsTracker;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.tracking.answers.AreaCodeStore;

import java.util.List;

/**
 * The event backend of EasyTracker: each event goes to the Flurry events of analytics2's
 * AnalyticsTracker, with the current area and the customer's e-mail as passenger.
 */
public class EventTracker {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Fetched once, when INSTANCE is built, and kept for the life of the process.
     */
    private final AnalyticsTracker events = AnalyticsTracker.getInstance();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Read again for each event rather than cached, so an area change shows up in the very next
     * event.
     */
    private static String area() {
        return AreaCodeStore.getInstance().getAreaCode();
    }

    public void trackRideCanceled(RideRequest request, String email, String schedule) {
        events.logRideCanceled(request, area(), email);
    }

    public void trackRideExpired(RideRequest request, String email, String schedule) {
        events.logRideExpired(request, area(), email);
    }

    public void trackRideCanceledByServer(RideRequest request, String email, String schedule) {
        // A cancel by the server is logged as analytics2's secondary expiry event, not as a cancel
        // event.
        events.logRideExpiredSecondary(request, area(), email);
    }

    public void trackRideCanceledByDriver(RideRequest request, String email, String schedule) {
        events.logRideCanceledByDriver(request, area(), email);
    }

    public void trackCardFocused(String tag, String message, int eta, int nearbyVehicles, List<String> serviceTypes, String email) {
        // The card's position is its tag's index in serviceTypes, and the total is the list's
        // size. For example, tag "b" in [a, b, c] logs position 1 of 3, while a tag that is not in
        // the list logs -1. The eta is sent as text.
        events.logCardFocusedConfirmation(tag, String.valueOf(eta), serviceTypes.indexOf(tag), serviceTypes.size(), area());
    }

    public void trackCardFocusedConfirmation(String tag, String message, int eta, int nearbyVehicles, String email) {
        // The card is always logged as position 0 of 1.
        events.logCardFocusedConfirmation(tag, String.valueOf(eta), 0, 1, area());
    }

    public void trackCardTapped(String tag, String message, int eta, int nearbyVehicles, List<String> serviceTypes, String email) {
        // A tap is logged with the same event and the same arguments as trackCardFocused.
        events.logCardFocusedConfirmation(tag, String.valueOf(eta), serviceTypes.indexOf(tag), serviceTypes.size(), area());
    }

    public void trackOneTapRideShortcutSelected(ServiceFilter filter, String message, String email) {
        events.logOneTapRideShortcutSelected(filter, area(), email);
    }

    public void trackOneTapShortcutDisplayed(ServiceFilter filter, String message, String email) {
        events.logOneTapShortcutDisplayed(filter, area(), email);
    }

    public void trackOneTapRideDisplayed(ServiceFilter filter, String message, String email) {
        events.logOneTapRideDisplayed(filter, area(), email);
    }

    public void trackOneTapRideDismissed(ServiceFilter filter, String message, String email) {
        events.logOneTapRideDismissed(filter, area(), email);
    }

    public void trackRideRequest(RideRequest request, String email, int driverCount, String message) {
        events.logRideRequested(request, area(), driverCount, email);
    }

    public void trackDriverAssigned(RideRequest request, String message, String email) {
        events.logDriverAssigned(request, area(), email);
    }

    public void setExperiment(String name, String variation) {
        // The arguments go in the opposite order: variation first, then name.
        events.setExperiment(variation, name);
    }

    public void trackVerifyMagnet(MagnetPinChange pinState) {
        events.logVerifyMagnet(pinState);
    }

    public void trackDriverArrived(RideRequest request, String message, String email) {
        events.logRideDriverArrived(request, area(), email);
    }

    public void trackPassengerBoarded(RideRequest request, String message, String email) {
        events.logPassengerBoarded(request, area(), email);
    }

    public void trackEnterInTrip(RideRequest request, String message, String email) {
        events.logInTrip(request, area(), email);
    }

    public void trackStartConfirmationTime() {
        // Paired with trackEndConfirmationTime, which calls endConfirmAddressTimer; the timed span
        // runs between the two calls.
        events.logConfirmAddressTimeSpentStart();
    }

    public void trackEndConfirmationTime() {
        events.endConfirmAddressTimer();
    }

    public void trackStartWaitingTime() {
        // Paired in the same way with trackEndWaitingTime.
        events.logWaitingScreenTimeSpentStart();
    }

    public void trackEndWaitingTime() {
        events.endWaitingScreenTimer();
    }

    public void trackDestinationTappedHome() {
        events.logDestinationTapped();
    }

    public void trackDestinationTappedConfirmation() {
        events.logDestinationTappedConfirmation();
    }

    public void trackDestinationRemovedHome() {
        events.logDestinationRemoved();
    }

    public void trackDestinationRemovedConfirmation() {
        events.logDestinationRemovedConfirmation();
    }

    public void trackSearchAddressTabTapped(String tappedTabLabel, String selectedTabLabel, String isFavorited) {
        // Arguments are passed in this order: tapped tab, area, selected tab.
        events.logSearchAddressTabTapped(tappedTabLabel, area(), selectedTabLabel);
    }

    public void trackCloseSearchAddress(String selectedTabLabel, String isFavorited) {
        events.logSearchAddressCloseTapped(area(), selectedTabLabel);
    }

    public void trackSearchResultSelected(boolean isDestination, String index, boolean isCurrentLocationSelected,
                                          boolean isSuggestionSelected, boolean isFavoriteListSelected,
                                          boolean isHistoryListSelected, String selectedResultIsFavorite, int count) {
        // Only the direction is logged, as "destination" or "origin". This is the same edit-tapped
        // event that footer selections use.
        events.logSearchAddressEditTapped(area(), isDestination ? "destination" : "origin");
    }

    public void trackOriginSearchTapped(String isDestinationChanged) {
        events.logSearchAddressOriginTapped(area());
    }

    public void trackFooterResultSelected(String addressRegistered, String hasResult) {
        // A footer pick logs the edit-tapped event with "footer" in place of a direction.
        events.logSearchAddressEditTapped(area(), "footer");
    }

    public void trackFavoriteSearchTapped(boolean isTurnedOn, String message, String email) {
        // Logs the star's new state and the message with the area.
        events.logSearchAddressFavoriteStarTapped(isTurnedOn, message, area());
    }

    public void trackReassignAlertDisplayed(RideRequest request, String message, String email) {
        events.logAlertDriverReassign(request, area(), email);
    }

    public void trackRideReassigned(RideRequest request, String message, String email) {
        events.logRideReassigned(request, area(), email);
    }

    public void trackCarServiceAlertDisplayed(RideRequest request, String message, String email) {
        events.logCarServiceAlertDisplayed(request, area(), email);
    }

    public void smartLockLoginAutomatic() {
        // The smart-lock events carry no area, only the tracer where there is one.
        events.logSmartLockLoginAutomatic();
    }

    public void smartLockSelected(String tracer) {
        events.logSmartLockSelected(tracer);
    }

    public void smartLockCanceled(String tracer) {
        events.logSmartLockCanceled(tracer);
    }

    public void smartLockLoginSaved() {
        events.logSmartLockLoginSaved();
    }

    public void smartLockLoginNeverSave() {
        events.logSmartLockLoginNeverSave();
    }
}
