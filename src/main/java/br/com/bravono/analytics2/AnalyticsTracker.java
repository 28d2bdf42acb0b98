/*
 * Sends the app's analytics events to Flurry. Each public log method builds a String-to-String
 * parameter map from its arguments with keys from AnalyticsKeys, then passes the map and an event
 * name to FlurryAgent. Ride events share buildRideParams, one-tap events share
 * buildServiceFilterParams, and destination events share buildScreenParams, so editing a helper
 * changes every event built on it. Most methods catch any exception and send it to CrashReporter
 * instead of throwing, but twelve call Flurry directly and let exceptions reach the caller. The
 * two timed screen events need their start call before their end call.
 */
package br.com.bravono.analytics2;

import android.app.Application;

import br.com.bravono.analytics2.AnalyticsKeys.RideEvents;
import br.com.bravono.analytics2.AnalyticsKeys.SearchAddressEvents;
import br.com.bravono.analytics2.AnalyticsKeys.SearchParams;
import br.com.bravono.models.Driver;
import br.com.bravono.models.Filter;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnalyticsTracker {

    /**
     * Bucket size for roundDriverCount; driver counts are reported rounded up to multiples of
     * this, hiding exact numbers.
     */
    private final static int driverCountStep = 5;

    /**
     * Created lazily by getInstance and reused afterwards; the class has no instance fields, so
     * the instance carries no state.
     */
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
    }

    /**
     * Flurry configuration.
     */
    public static void initFlurry(Application application) {
        // Flurry's own capture of uncaught exceptions is turned off.
        FlurryAgent.Builder builder = new FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(false);

        // If the app comes back within 15 minutes, Flurry continues the same session instead of
        // counting a new one.
        builder.withContinueSessionMillis(TimeUnit.MINUTES.toMillis(15));

        // Builds the agent for this application; every event logged by the methods below goes
        // through this agent.
        builder.build(application, "YOUR_FLURRY_API_KEY");
    }

    /**
     * User userId.
     */
    public void setUserId(String userId) {
        // Any failure is sent to CrashReporter and swallowed, so it does not propagate to the
        // caller; most methods below follow the same pattern.
        try {
            FlurryAgent.setUserId(userId);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Ride canceled.
     */
    public void logRideCanceled(RideRequest request, String area, String passengerId) {
        try {
            // A driver count of 0 keeps the number drivers showed param out of the map.
            Map<String, String> params = buildRideParams(request, area, 0, passengerId);
            Driver driver = request.driver;
            // The value is "true" only when a driver exists and has a non-empty rideId; a null
            // driver or an empty id gives "false".
            params.put(AnalyticsKeys.RideParams.isDriverAssigned,
                    String.valueOf(driver != null && StringUtils.isNotEmpty(driver.rideId)));
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideCanceled, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Ride expired.
     */
    public void logRideExpired(RideRequest request, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideExpired, buildRideParams(request, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Ride expired Secondary.
     */
    public void logRideExpiredSecondary(RideRequest request, String area, String passengerId) {
        try {
            // Sends the same event name and parameters as logRideExpired, so Flurry counts calls
            // to both methods as one event.
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideExpired, buildRideParams(request, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Ride canceled by driver.
     */
    public void logRideCanceledByDriver(RideRequest request, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideCanceledByDriver,
                    buildRideParams(request, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * In list, when the focus changes, this event is sent for the focused card.
     */
    public void logCardFocused(String cardParam, String cardEta, int cardIndex, int totalCards,
                               List<String> abTests, String area) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(AnalyticsKeys.cardParam, cardParam);
            params.put(AnalyticsKeys.cardEta, cardEta);
            params.put(AnalyticsKeys.cardIndex, String.valueOf(cardIndex));
            params.put(AnalyticsKeys.totalCards, String.valueOf(totalCards));
            // A null list is replaced by an empty one, so the ab tests param is always present as
            // JSON.
            params.put(AnalyticsKeys.abTests, ParserUtil.toJson(abTests == null ? Collections.<String>emptyList() : abTests));
            params.put(AnalyticsKeys.area, area);
            FlurryAgent.logEvent(AnalyticsKeys.cardFocused, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * At Confirmation screen, when a card is selected, this event is sent for the selected card.
     */
    public void logCardFocusedConfirmation(String cardParam, String cardEta, int cardIndex, int totalCards, String area) {
        try {
            // Carries the same params as logCardFocused except ab tests, under a separate event
            // name.
            Map<String, String> params = new HashMap<>();
            params.put(AnalyticsKeys.cardParam, cardParam);
            params.put(AnalyticsKeys.cardEta, cardEta);
            params.put(AnalyticsKeys.cardIndex, String.valueOf(cardIndex));
            params.put(AnalyticsKeys.totalCards, String.valueOf(totalCards));
            params.put(AnalyticsKeys.area, area);
            FlurryAgent.logEvent(AnalyticsKeys.cardFocusedConfirmation, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * When a card is tapped, this event is sent for the tapped card.
     */
    public void logCardTapped(String cardParam, String cardEta, int cardIndex, int totalCards,
                              List<String> abTests, String area) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(AnalyticsKeys.cardParam, cardParam);
            params.put(AnalyticsKeys.cardEta, cardEta);
            params.put(AnalyticsKeys.cardIndex, String.valueOf(cardIndex));
            params.put(AnalyticsKeys.totalCards, String.valueOf(totalCards));
            params.put(AnalyticsKeys.abTests, ParserUtil.toJson(abTests == null ? Collections.<String>emptyList() : abTests));
            params.put(AnalyticsKeys.area, area);
            FlurryAgent.logEvent(AnalyticsKeys.cardTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the `One Tap Ride` card is shown to the passenger.
     */
    public void logOneTapRideDisplayed(ServiceFilter serviceFilter, String area, String passengerId) {
        // There is no try/catch here. A null serviceFilter, or one with no payment method, makes
        // the helper throw, and that exception reaches the caller.
        Map<String, String> params = buildServiceFilterParams(serviceFilter);
        params.put(AnalyticsKeys.area, area);
        params.put(AnalyticsKeys.passengerId, passengerId);
        FlurryAgent.logEvent(AnalyticsKeys.oneTapRideDisplayed, params);
    }

    /**
     * This event is sent when the passenger select the shortcut
     */
    public void logOneTapRideShortcutSelected(ServiceFilter serviceFilter, String area, String passengerId) {
        try {
            // Same map as the other one-tap events; only the event name tells them apart.
            Map<String, String> params = buildServiceFilterParams(serviceFilter);
            params.put(AnalyticsKeys.area, area);
            params.put(AnalyticsKeys.passengerId, passengerId);
            FlurryAgent.logEvent(AnalyticsKeys.oneTapRideShortcutSelected, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the `One Tap Ride` shortcut is shown to the passenger.
     */
    public void logOneTapShortcutDisplayed(ServiceFilter serviceFilter, String area, String passengerId) {
        try {
            Map<String, String> params = buildServiceFilterParams(serviceFilter);
            params.put(AnalyticsKeys.area, area);
            params.put(AnalyticsKeys.passengerId, passengerId);
            FlurryAgent.logEvent(AnalyticsKeys.oneTapShortcutDisplayed, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the `One Tap Ride` is dismissed.
     */
    public void logOneTapRideDismissed(ServiceFilter serviceFilter, String area, String passengerId) {
        try {
            Map<String, String> params = buildServiceFilterParams(serviceFilter);
            params.put(AnalyticsKeys.area, area);
            params.put(AnalyticsKeys.passengerId, passengerId);
            FlurryAgent.logEvent(AnalyticsKeys.oneTapRideDismissed, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the ride is requested.
     */
    public void logRideRequested(RideRequest rideRequest, String area, int driverCount, String passengerId) {
        try {
            // This is the only ride event that passes a real driver count; buildRideParams rounds
            // it and adds it when it is positive.
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideRequested, buildRideParams(rideRequest, area, driverCount, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when a driver is assigned to the ride.
     */
    public void logDriverAssigned(RideRequest rideRequest, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.driverAssigned, buildRideParams(rideRequest, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Magnet data when the magnet is verified.
     */
    public void logVerifyMagnet(MagnetData magnet) {
        try {
            Map<String, String> params = new HashMap<>();
            // Each MagnetData field is converted with String.valueOf, because Flurry params are
            // strings.
            params.put(AnalyticsKeys.distanceNearestMarker, String.valueOf(magnet.distanceNearestMarker));
            params.put(AnalyticsKeys.distanceNearestFavorite, String.valueOf(magnet.distanceNearestFavorite));
            params.put(AnalyticsKeys.numberMarkers, String.valueOf(magnet.numberMarkers));
            params.put(AnalyticsKeys.hasMagnet, String.valueOf(magnet.hasMagnet));
            params.put(AnalyticsKeys.isFavorite, String.valueOf(magnet.isFavorite));
            params.put(AnalyticsKeys.gpsPrecision, String.valueOf(magnet.gpsPrecision));
            params.put(AnalyticsKeys.gpsSpeed, String.valueOf(magnet.gpsSpeed));
            FlurryAgent.logEvent(AnalyticsKeys.verifyMagnet, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the driver arrives at the pickup point.
     */
    public void logRideDriverArrived(RideRequest rideRequest, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.rideDriverArrived, buildRideParams(rideRequest, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent when the passenger has boarded.
     */
    public void logPassengerBoarded(RideRequest rideRequest, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.passengerBoarded, buildRideParams(rideRequest, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * This event is sent while the ride is in trip.
     */
    public void logInTrip(RideRequest rideRequest, String area, String passengerId) {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.RideEvents.inTrip, buildRideParams(rideRequest, area, 0, passengerId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Call this method to start timing spent on confirm address screen.
     * Needs a call to end timer to send the event.
     */
    public void logConfirmAddressTimeSpentStart() {
        try {
            // The third argument true makes this a timed event. Flurry starts timing now, and
            // endConfirmAddressTimer records the duration by ending the timer under the same event
            // name. The empty map means the event has no params.
            FlurryAgent.logEvent(AnalyticsKeys.confirmAddressTimeSpent, new HashMap<String, String>(), true);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Call this method to end the timing spent on confirm address screen and
     * send the event, if confirm address screen timer has already started.
     */
    public void endConfirmAddressTimer() {
        // Not wrapped in try/catch, so any exception from Flurry reaches the caller.
        FlurryAgent.endTimedEvent(AnalyticsKeys.confirmAddressTimeSpent);
    }

    /**
     * Call this method to start timing spent on waiting screen.
     * Needs a call to end timer to send the event.
     */
    public void logWaitingScreenTimeSpentStart() {
        try {
            // Timed like the confirm address event; endWaitingScreenTimer must use this same event
            // name to stop it.
            FlurryAgent.logEvent(AnalyticsKeys.waitingScreenTimeSpent, new HashMap<String, String>(), true);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Call this method to end the timing spent on waiting screen and
     * send the event, if waiting screen timer has already started.
     */
    public void endWaitingScreenTimer() {
        FlurryAgent.endTimedEvent(AnalyticsKeys.waitingScreenTimeSpent);
    }

    /**
     * The destination was tapped.
     */
    public void logDestinationTapped() {
        try {
            // Same event name as logDestinationTappedConfirmation; only the screen param value
            // ("Map" or "Confirmation") separates the two in reports.
            FlurryAgent.logEvent(AnalyticsKeys.destinationTapped, buildScreenParams(AnalyticsKeys.mapScreen));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * The destination was tapped, at confirmation state.
     */
    public void logDestinationTappedConfirmation() {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.destinationTapped, buildScreenParams(AnalyticsKeys.confirmationScreen));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * The destination was removed.
     */
    public void logDestinationRemoved() {
        try {
            // Same event name as logDestinationRemovedConfirmation; the screen param value is what
            // separates them.
            FlurryAgent.logEvent(AnalyticsKeys.destinationRemoved, buildScreenParams(AnalyticsKeys.mapScreen));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * The destination was removed, at confirmation state.
     */
    public void logDestinationRemovedConfirmation() {
        try {
            FlurryAgent.logEvent(AnalyticsKeys.destinationRemoved, buildScreenParams(AnalyticsKeys.confirmationScreen));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Search address tab tapped
     */
    public void logSearchAddressTabTapped(String tab, String area, String mode){
        try {
            Map<String, String> params = new HashMap<>();
            params.put(SearchParams.tab, tab);
            params.put(SearchParams.area, area);
            params.put(SearchParams.mode, mode);
            FlurryAgent.logEvent(SearchAddressEvents.searchAddressTabTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * User closed the search address screen
     */
    public void logSearchAddressCloseTapped(String area, String mode){
        try {
            Map<String, String> params = new HashMap<>();
            params.put(SearchParams.area, area);
            params.put(SearchParams.mode, mode);
            FlurryAgent.logEvent(SearchAddressEvents.searchAddressCloseTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * User selected an address at the list
     */
    public void logSearchAddressResultTapped(boolean isSearch, String tab, boolean isPlace, boolean hasNumber, boolean isDestination,
                                             boolean isFavorite, String area, int position){
        try {
            Map<String, String> params = new HashMap<>();
            // Here mode is derived, unlike the other search methods, which take it as a string:
            // isDestination true gives "destination", and false gives "pickup".
            String mode = isDestination ? "destination" : "pickup";

            params.put(SearchParams.area, area);
            params.put(SearchParams.tab, tab);
            params.put(SearchParams.mode, mode);
            params.put(SearchParams.hasNumber, String.valueOf(hasNumber));
            params.put(SearchParams.isFavorite, String.valueOf(isFavorite));
            params.put(SearchParams.isPlace, String.valueOf(isPlace));
            params.put(SearchParams.isSearch, String.valueOf(isSearch));
            // Position is sent as given, with no offset applied.
            params.put(SearchParams.position, String.valueOf(position));

            FlurryAgent.logEvent(SearchAddressEvents.searchAddressResultTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Origin button was tapped at search address screen
     */
    public void logSearchAddressOriginTapped(String area){
        try {
            Map<String, String> params = new HashMap<>();
            params.put(SearchParams.area, area);
            FlurryAgent.logEvent(SearchAddressEvents.searchAddressOriginTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * User tapped edit address
     */
    public void logSearchAddressEditTapped(String area, String mode){
        try {
            Map<String, String> params = new HashMap<>();
            params.put(SearchParams.area, area);
            params.put(SearchParams.mode, mode);
            FlurryAgent.logEvent(SearchAddressEvents.searchAddressEditTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * User tapped favorite star at a result in the list
     */
    public void logSearchAddressFavoriteStarTapped(boolean favoriteTurnOn, String mode, String area){
        try {
            Map<String, String> params = new HashMap<>();
            params.put(SearchParams.favoriteTurnOn, String.valueOf(favoriteTurnOn));
            params.put(SearchParams.mode, mode);
            params.put(SearchParams.area, area);
            FlurryAgent.logEvent(SearchAddressEvents.searchAddressFavoriteStarTapped, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * ab test session property with info of which experiment the user is participating in
     */
    public void setExperiment(String variant, String name) {
        // The variant fills the key and name is the value. For example, variant "B" and name
        // "blue" set the session property "experiment B" to "blue". Not wrapped in try/catch.
        FlurryAgent.addSessionProperty(String.format(AnalyticsKeys.experimentFormat, variant), name);
    }

    /**
     * Alerta passageiro para reatribuir corrida
     */
    public void logAlertDriverReassign(RideRequest request, String area, String passengerId){
        // There is no try/catch here, so an exception raised while building params reaches the
        // caller. A null request, in contrast, is only reported, and the event still carries area
        // and passengerId.
        FlurryAgent.logEvent(RideEvents.alertDriverReassign, buildRideParams(request, area, 0, passengerId));
    }

    /**
     * Ride reassigned
     */
    public void logRideReassigned(RideRequest request, String area, String passengerId){
        FlurryAgent.logEvent(RideEvents.rideReassigned, buildRideParams(request, area, 0, passengerId));
    }

    /**
     * Car service alert displayed
     */
    public void logCarServiceAlertDisplayed(RideRequest request, String area, String passengerId){
        FlurryAgent.logEvent(AnalyticsKeys.carServiceAlertDisplayed, buildRideParams(request, area, 0, passengerId));
    }

    /**
     * Event logged at smart lock flow
     */
    public void logSmartLockSelected(String screenState){
        Map<String, String> params = new HashMap<>();
        // screenState comes from the caller, so the value is not limited to mapScreen or
        // confirmationScreen.
        params.put(AnalyticsKeys.screen, screenState);
        FlurryAgent.logEvent(AnalyticsKeys.smartLockSelected, params);
    }

    /**
     * Event logged at smart lock flow
     */
    public void logSmartLockCanceled(String screenState){
        Map<String, String> params = new HashMap<>();
        params.put(AnalyticsKeys.screen, screenState);
        FlurryAgent.logEvent(AnalyticsKeys.smartLockCanceled, params);
    }

    /**
     * Event logged at smart lock flow
     */
    public void logSmartLockLoginAutomatic(){
        // Logged with no parameters, and exceptions are not caught.
        FlurryAgent.logEvent(AnalyticsKeys.smartLockLoginAutomatic);
    }

    /**
     * Event logged at smart lock flow
     */
    public void logSmartLockLoginSaved(){
        FlurryAgent.logEvent(AnalyticsKeys.smartLockLoginSaved);
    }

    /**
     * Event logged at smart lock flow
     */
    public void logSmartLockLoginNeverSave(){
        FlurryAgent.logEvent(AnalyticsKeys.smartLockLoginNeverSave);
    }

    /**
     * Build the common param to all ride events.
     */
    private Map<String, String> buildRideParams(RideRequest request, String area, int numberDriver, String passengerId) {
        // area and passengerId are always put, even when null or when request is null, so every
        // ride event carries both keys.
        Map<String, String> params = new HashMap<>();
        params.put(AnalyticsKeys.area, area);
        params.put(AnalyticsKeys.passengerId, passengerId);
        if (request != null) {
            params.put(AnalyticsKeys.RideParams.requestType, request.getRequestType());
            params.put(AnalyticsKeys.RideParams.paymentType, request.paymentType);
            // The origin geohash and address are put without emptiness checks, unlike the
            // destination keys below. request.address must be non-null, or getFullAddress throws
            // into the caller's catch.
            params.put(AnalyticsKeys.originGeohash, request.geohash);
            params.put(AnalyticsKeys.originFullAddress, request.address.getFullAddress());
            // Only the first value of the service filter becomes the service type; a missing
            // filter, or one without values, leaves the key out.
            Filter filters = request.getFilters() != null ? request.getFilters().service : null;
            if (filters != null && filters.hasValues()) {
                params.put(AnalyticsKeys.RideParams.serviceType, filters.values[0].param);
            }
            if (request.destination != null) {
                // Destination keys are added only when non-empty, so rides without a destination
                // simply lack them.
                if (StringUtils.isNotEmpty(request.destination.geohash)) {
                    params.put(AnalyticsKeys.destinationGeohash, request.destination.geohash);
                }
                String destinationFullAddr = request.destination.getFullAddress();
                if (StringUtils.isNotEmpty(destinationFullAddr)) {
                    params.put(AnalyticsKeys.destinationFullAddress, destinationFullAddr);
                }
            }
        } else {
            // A null request is reported as a message, not thrown, so the event still goes out
            // with only area, passengerId and any driver count.
            CrashReporter.report("RideRequest is null").send();
        }
        if (numberDriver > 0) {
            params.put(AnalyticsKeys.RideParams.numberDriversShowed, roundDriverCount(numberDriver));
        }

        return params;
    }

    /**
     * Build the common param to all `oneTapRide` events.
     */
    private Map<String, String> buildServiceFilterParams(ServiceFilter serviceFilter) {
        Map<String, String> params = new HashMap<>();
        // Each end's keys are added only when that end is set. A set end with a null geohash or
        // address still puts the key, with a null value.
        if (serviceFilter.origin != null) {
            params.put(AnalyticsKeys.originGeohash, serviceFilter.origin.geohash);
            params.put(AnalyticsKeys.originFullAddress, serviceFilter.origin.getFullAddress());
        }
        if (serviceFilter.destination != null) {
            params.put(AnalyticsKeys.destinationGeohash, serviceFilter.destination.geohash);
            params.put(AnalyticsKeys.destinationFullAddress, serviceFilter.destination.getFullAddress());
        }
        params.put(AnalyticsKeys.RideParams.serviceType, serviceFilter.code);
        // Only the first payment method's type is reported; paymentMethods must hold at least one
        // entry.
        params.put(AnalyticsKeys.RideParams.paymentType, serviceFilter.paymentMethods.get(0).type);
        return params;
    }

    /**
     * Round the driver count up to a multiple of `driverCountStep`.
     */
    private String roundDriverCount(int driverCount) {
        // The cast to double avoids integer division, which would turn 7/5 into 1 and lose the
        // ceiling. Worked values: 7 gives ceil(1.4)*5 = 10, 5 stays 5, 1 gives 5, and 11 gives 15.
        double d = Math.ceil(driverCount / ((double) driverCountStep)) * driverCountStep;
        return String.valueOf((int) d);
    }

    /**
     * Params common for all screen events.
     */
    private Map<String, String> buildScreenParams(String screenName) {
        // A single-key map, used so the map and confirmation variants share one event name.
        Map<String, String> params = new HashMap<>();
        params.put(AnalyticsKeys.screen, screenName);
        return params;
    }
}
