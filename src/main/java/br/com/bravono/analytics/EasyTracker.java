/*
 * Gives the rest of the app one entry point for analytics. Most public methods write a debug line
 * naming the event, then forward their arguments to one or two backends: AnalyticsTracker for
 * Google Analytics hits, AnswersLogger, AdjustTracker or EventTracker. The only state is the
 * lazily created singleton. Each backend is fetched through its own getInstance on every call.
 * Where a method feeds Google Analytics and a second backend, the Google Analytics hit is sent
 * first. The smart-lock methods at the end forward without a debug line.
 */
package br.com.bravono.analytics;

import br.com.bravono.tracking.adjust.AdjustTracker;
import br.com.bravono.tracking.answers.AnswersLogger;
import br.com.bravono.analytics.events.EventTracker;
import br.com.bravono.analytics.events.MagnetPinChange;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.utils.core.DebugLog;

import java.util.List;

/**
 * Holds no per-call state. Every method is a fixed mapping from an app event to backend calls.
 */
public class EasyTracker {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static EasyTracker instance;

    private EasyTracker() {}

    /**
     * Lazily creates the single instance. The constructor does no work, so creating it has no side
     * effects.
     */
    public static EasyTracker getInstance() {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * The five reverse-geocode methods call the same AnswersLogger method and differ only in the
     * outcome string they pass: Empty, OK, Invalid, Invalid format or Unknown.
     */
    public void trackReverseGeocodeEmpty(double latitude, double longitude, String body) {
        logTrackingEvent("trackOnReverseGeolocationEmptyResult");
        AnswersLogger.getInstance().logGeolocation(latitude, longitude, body, "Empty");
    }

    public void trackReverseGeocodeOk(double latitude, double longitude, String body) {
        logTrackingEvent("trackOnReverseGeolocationOkResult");
        AnswersLogger.getInstance().logGeolocation(latitude, longitude, body, "OK");
    }

    public void trackReverseGeocodeInvalid(double latitude, double longitude, String body) {
        logTrackingEvent("trackOnReverseGeolocationInvalidResult");
        AnswersLogger.getInstance().logGeolocation(latitude, longitude, body, "Invalid");
    }

    /**
     * Shares its debug name with trackReverseGeocodeInvalid and trackReverseGeocodeUnknown, so
     * only the "Invalid format" outcome string sent to AnswersLogger tells these three apart.
     */
    public void trackReverseGeocodeInvalidFormat(double lat, double lon, String body) {
        logTrackingEvent("trackOnReverseGeolocationInvalidResult");
        AnswersLogger.getInstance().logGeolocation(lat, lon, body, "Invalid format");
    }

    public void trackReverseGeocodeUnknown(double latitude, double longitude, String body) {
        logTrackingEvent("trackOnReverseGeolocationInvalidResult");
        AnswersLogger.getInstance().logGeolocation(latitude, longitude, body, "Unknown");
    }

    /**
     * timeInSec is passed on unchanged. The unit comes from the caller.
     */
    public void trackAreaLoaded(long timeInSec) {
        logTrackingEvent("trackAreaLoaded");
        AnswersLogger.getInstance().logAreaLoaded(timeInSec);
    }

    public void trackConfirmAddressOpened() {
        logTrackingEvent("trackConfirmAddressScreenOpened");
        AnswersLogger.getInstance().logAddressScreenOpened();
    }

    /**
     * The five load-area outcomes share sendLoadAreaOutcome and differ only in the string they
     * pass: Timeout, Cancelled, Success, Unnecessary or Device Issues.
     */
    public void trackLoadAreaTimeout() {
        logTrackingEvent("trackLoadAreaDialogOutcomeTimeout");
        sendLoadAreaOutcome("Timeout");
    }

    public void trackLoadAreaCanceled() {
        logTrackingEvent("trackLoadAreaDialogOutcomeCanceled");
        sendLoadAreaOutcome("Cancelled");
    }

    public void trackLoadAreaSuccess() {
        logTrackingEvent("trackLoadAreaDialogOutcomeSuccess");
        sendLoadAreaOutcome("Success");
    }

    public void trackLoadAreaUnnecessary() {
        logTrackingEvent("trackLoadAreaDialogOutcomeUnnecessary");
        sendLoadAreaOutcome("Unnecessary");
    }

    public void trackLoadAreaDeviceIssues() {
        logTrackingEvent("trackLoadAreaDialogOutcomeDeviceIssues");
        sendLoadAreaOutcome("Device Issues");
    }

    /**
     * The one place that sends load-area outcomes to AnswersLogger. The outcome string arrives
     * exactly as the caller wrote it.
     */
    private void sendLoadAreaOutcome(String outcome) {
        AnswersLogger.getInstance().logLoadAreaDialog(outcome);
    }

    public void trackTokenPublished() {
        logTrackingEvent("trackTokenPublished");
        AnswersLogger.getInstance().logTokenPublished();
    }

    public void trackTokenRestored() {
        logTrackingEvent("trackTokenRestored");
        AnswersLogger.getInstance().logTokenRestored();
    }

    /**
     * All six arguments go to logSearchFailed unchanged and in the same order. Swapping lat and
     * lon would go unnoticed by the compiler.
     */
    public void trackSearchPlaceFallback(String requestId, int code, String scope, double lat, double lon, String msg) {
        logTrackingEvent("trackSearchPlaceFallback");
        AnswersLogger.getInstance().logSearchFailed(requestId, code, scope, lat, lon, msg);
    }

    public void trackLocationFallback(int code, double lat, double lon) {
        logTrackingEvent("trackLocationFallback");
        AnswersLogger.getInstance().logLocationFailed(code, lat, lon);
    }
    /**
     * Arguments are passed through unchanged, like the other fallback methods.
     */
    public void trackNearbyPlaceFallback(String requestId, int code, double lat, double lon) {
        logTrackingEvent("trackNearbyPlaceFallback");
        AnswersLogger.getInstance().logNearbyPlaceFailed(requestId, code, lat, lon);
    }
    public void trackDirectionFallback(String url, int code) {
        logTrackingEvent("trackDirectionFallback");
        AnswersLogger.getInstance().logDirectionFailed(url, code);
    }

    /**
     * Sets custom dimension 1 on the shared Google Analytics tracker, so the code tags every later
     * hit and not only one screen view. setScreenNameAndDimension, by contrast, tags a single
     * view.
     */
    public void registerAreaCode(String code) {
        logTrackingEvent("registerAreaCode");
        AnalyticsTracker.getInstance().setScreenDimension(code);
    }

    /**
     * The four Visa Checkout methods map to trackBasicK, trackBasicL, trackBasicM and trackBasicN
     * in that order. Only the debug names show which outcome each one carries.
     */
    public void trackVisaCheckoutClick() {
        logTrackingEvent("trackVisaCheckoutButtonClick");
        AdjustTracker.getInstance().trackBasicK();
    }

    public void trackVisaCheckoutSuccess() {
        logTrackingEvent("trackVisaCheckoutSuccess");
        AdjustTracker.getInstance().trackBasicL();
    }

    public void trackVisaCheckoutCancel() {
        logTrackingEvent("trackVisaCheckoutCancel");
        AdjustTracker.getInstance().trackBasicM();
    }

    public void trackVisaCheckoutError() {
        logTrackingEvent("trackVisaCheckoutError");
        AdjustTracker.getInstance().trackBasicN();
    }

    /**
     * customer must be non-null because its email hash is read. The Google Analytics sign-in hit
     * carries no customer data. Only the Adjust call gets the hash.
     */
    public void trackLogin(Customer customer) {
        logTrackingEvent("onLogin");
        AnalyticsTracker.getInstance().trackSignIn();
        AdjustTracker.getInstance().trackUser(customer.getEmailHash());
    }

    /**
     * AnalyticsTracker picks the action from customer.ringcaptcha and the label from
     * customer.origin. Adjust receives the email hash through trackUserAlt, not the trackUser used
     * at login.
     */
    public void trackSignUp(Customer customer) {
        logTrackingEvent("onSignUp");
        AnalyticsTracker.getInstance().trackSignUp(customer);
        AdjustTracker.getInstance().trackUserAlt(customer.getEmailHash());
    }

    /**
     * Sends no Google Analytics hit. The username goes to Adjust as it is.
     */
    public void trackLogout(String username) {
        logTrackingEvent("trackLogout");
        AdjustTracker.getInstance().trackUserOther(username);
    }

    /**
     * The card brand goes to both backends, but the email hash comes from the customer held by
     * CustomerRepository, not from a parameter. getCustomer must return a non-null customer when
     * this runs.
     */
    public void trackAddCard(String cardBrand) {
        logTrackingEvent("onAddCard");
        AnalyticsTracker.getInstance().trackAddCard(cardBrand);
        AdjustTracker.getInstance().trackCardType(
                CustomerRepository.getInstance().getCustomer().getEmailHash(),
                cardBrand);
    }

    /**
     * cardBrand reaches only the Google Analytics label. The Adjust call takes no arguments.
     */
    public void trackRemoveCard(String cardBrand) {
        logTrackingEvent("onRemoveCard");
        AnalyticsTracker.getInstance().trackRemoveCard(cardBrand);
        AdjustTracker.getInstance().trackBasicO();
    }

    /**
     * Sends Ride / User Cancelation / Button to Google Analytics, then passes rideId, token and
     * reason to AdjustTracker.trackPaymentOptionForRide.
     */
    public void trackRideCancelledByPassenger(String rideId, String token, String reason) {
        logTrackingEvent("onRideCancelledByPassenger");
        AnalyticsTracker.getInstance().trackRideUserCancel();
        AdjustTracker.getInstance().trackPaymentOptionForRide(rideId, token, reason);
    }

    public void trackLaunch() {
        logTrackingEvent("trackLaunch");
        AdjustTracker.getInstance().trackDefault();
    }

    public void trackRideRequestSuccess(RideRequest req) {
        logTrackingEvent("trackRideRequestSuccess");
        AdjustTracker.getInstance().trackRideRequest(req);
    }

    public void trackCallDriver(String rideId, String token) {
        logTrackingEvent("trackCallDriver");
        AdjustTracker.getInstance().trackRideUser(rideId, token);
    }

    public void trackMessageDriver(String rideId, String token) {
        logTrackingEvent("trackMessageDriver");
        AdjustTracker.getInstance().trackRide(rideId, token);
    }

    /**
     * Sends Request / User Cancelation / Button. The Request category keeps this apart from the
     * in-ride cancel in trackRideCancelledByPassenger, which uses the same action and label.
     */
    public void trackCancelRequest(RideRequest request, String email, String schedule) {
        logTrackingEvent("onCancelRequest");
        AnalyticsTracker.getInstance().trackUserCancelButton();
        EventTracker.getInstance().trackRideCanceled(request, email, schedule);
    }

    /**
     * In EventTracker, a no-taxi cancel is recorded as trackRideExpired, not as a cancel.
     */
    public void trackRideCanceledNoTaxi(RideRequest request, String email, String schedule) {
        logTrackingEvent("onRideCanceledByNoTaxiFound");
        AnalyticsTracker.getInstance().trackServerCancelNoTaxi();
        EventTracker.getInstance().trackRideExpired(request, email, schedule);
    }

    /**
     * The Google Analytics hit is Request / Server Cancelation / Button.
     */
    public void trackRideCanceledServer(RideRequest request, String email, String schedule) {
        logTrackingEvent("onRideCanceledByServer");
        AnalyticsTracker.getInstance().trackServerCancelButton();
        EventTracker.getInstance().trackRideCanceledByServer(request, email, schedule);
    }

    /**
     * The Google Analytics hit is Ride / Server Cancelation / Driver.
     */
    public void trackRideCanceledDriver(RideRequest request, String email, String schedule) {
        logTrackingEvent("onRideCanceledByDriver");
        AnalyticsTracker.getInstance().trackDriverCancel();
        EventTracker.getInstance().trackRideCanceledByDriver(request, email, schedule);
    }

    /**
     * All arguments go to EventTracker unchanged. This variant carries serviceTypes, while the
     * confirmation variant does not.
     */
    public void trackCardFocused(String tag, String message, int eta, int currentNearbyVehicles, List<String> serviceTypes, String email) {
        logTrackingEvent("onCardFocused");
        EventTracker.getInstance().trackCardFocused(tag, message, eta, currentNearbyVehicles, serviceTypes, email);
    }

    public void trackCardFocusedConfirmation(String tag, String message, int eta, int currentNearbyVehicles, String email) {
        logTrackingEvent("onCardFocusedOnConfirmationScreen");
        EventTracker.getInstance().trackCardFocusedConfirmation(tag, message, eta, currentNearbyVehicles, email);
    }

    public void trackCardTapped(String tag, String message, int eta, int currentNearbyVehicles, List<String> serviceTypes, String email) {
        logTrackingEvent("onCardTapped");
        EventTracker.getInstance().trackCardTapped(tag, message, eta, currentNearbyVehicles, serviceTypes, email);
    }

    /**
     * The EventTracker names differ from these: tapped becomes trackOneTapRideShortcutSelected and
     * available becomes trackOneTapShortcutDisplayed.
     */
    public void trackOneTapBubbleTapped(ServiceFilter filter, String message, String email) {
        logTrackingEvent("onOneTapBubbleTapped");
        EventTracker.getInstance().trackOneTapRideShortcutSelected(filter, message, email);
    }

    public void trackOneTapBubbleAvailable(ServiceFilter filter, String message, String email) {
        logTrackingEvent("onOneTapBubbleAvailable");
        EventTracker.getInstance().trackOneTapShortcutDisplayed(filter, message, email);
    }

    public void trackOneTapScreenDisplayed(ServiceFilter filter, String message, String email) {
        logTrackingEvent("onOneTapScreenDisplayed");
        EventTracker.getInstance().trackOneTapRideDisplayed(filter, message, email);
    }

    public void trackOneTapScreenDismissed(ServiceFilter filter, String message, String email) {
        logTrackingEvent("onOneTapScreenDismissed");
        EventTracker.getInstance().trackOneTapRideDismissed(filter, message, email);
    }

    public void trackRideRequest(RideRequest req, String email, int count, String message) {
        logTrackingEvent("onRideRequest");
        EventTracker.getInstance().trackRideRequest(req, email, count, message);
    }

    public void trackDriverAssigned(RideRequest req, String message, String email) {
        logTrackingEvent("onDriverAssigned");
        EventTracker.getInstance().trackDriverAssigned(req, message, email);
    }

    /**
     * Forwards to EventTracker.setExperiment, with no Google Analytics or Adjust call.
     */
    public void addExperimentProperty(String name, String variation) {
        logTrackingEvent("addExperimentAsProperty");
        EventTracker.getInstance().setExperiment(name, variation);
    }

    public void trackMagnetPinChange(MagnetPinChange pinState) {
        logTrackingEvent("onMagnetPinChange");
        EventTracker.getInstance().trackVerifyMagnet(pinState);
    }

    public void trackDriverArrived(RideRequest req, String message, String email) {
        logTrackingEvent("onDriverArrived");
        EventTracker.getInstance().trackDriverArrived(req, message, email);
    }

    public void trackPassengerBoarded(RideRequest req, String message, String email) {
        logTrackingEvent("onPassengerBoarded");
        EventTracker.getInstance().trackPassengerBoarded(req, message, email);
    }

    public void trackEnterInTrip(RideRequest req, String message, String email) {
        logTrackingEvent("onEnterInTrip");
        EventTracker.getInstance().trackEnterInTrip(req, message, email);
    }

    /**
     * The start and end methods come in pairs by name. This class does not check their order; each
     * call is forwarded at once.
     */
    public void trackStartConfirmationTime() {
        logTrackingEvent("onStartTimeSpentOnConfirmationScreen");
        EventTracker.getInstance().trackStartConfirmationTime();
    }

    public void trackEndConfirmationTime() {
        logTrackingEvent("onEndTimeSpentOnConfirmationScreen");
        EventTracker.getInstance().trackEndConfirmationTime();
    }

    public void trackStartWaitingTime() {
        logTrackingEvent("onStartTimeSpentOnWaitingScreen");
        EventTracker.getInstance().trackStartWaitingTime();
    }

    public void trackEndWaitingTime() {
        logTrackingEvent("onEndTimeSpentOnWaitingScreen");
        EventTracker.getInstance().trackEndWaitingTime();
    }

    public void trackDestinationTappedHome() {
        logTrackingEvent("onDestinationTappedOnHome");
        EventTracker.getInstance().trackDestinationTappedHome();
    }

    public void trackDestinationTappedConfirmation() {
        logTrackingEvent("onDestinationTappedOnConfirmation");
        EventTracker.getInstance().trackDestinationTappedConfirmation();
    }

    public void trackDestinationRemovedHome() {
        logTrackingEvent("onDestinationRemovedOnHome");
        EventTracker.getInstance().trackDestinationRemovedHome();
    }

    public void trackDestinationRemovedConfirmation() {
        logTrackingEvent("onDestinationRemovedOnConfirmation");
        EventTracker.getInstance().trackDestinationRemovedConfirmation();
    }

    public void trackSearchAddressTabTapped(String tappedTabLabel, String selectedTabLabel, String isFavorited) {
        logTrackingEvent("onSearchAddressTabTapped");
        EventTracker.getInstance().trackSearchAddressTabTapped(tappedTabLabel, selectedTabLabel, isFavorited);
    }

    public void trackCloseSearchAddress(String selectedTabLabel, String isFavorited) {
        logTrackingEvent("onCloseSearchAddress");
        EventTracker.getInstance().trackCloseSearchAddress(selectedTabLabel, isFavorited);
    }

    /**
     * Eight positional arguments, five of them booleans, are passed in the same order. A swap
     * among same-typed ones would compile without error.
     */
    public void trackSearchResultSelected(boolean isDestination, String index, boolean isCurrentLocSelected, boolean isSuggestionSelected, boolean isFavListSelected, boolean isHistoryListSelected, String selectedResultIsFavorite, int count) {
        logTrackingEvent("onResultSearchAddressSelected");
        EventTracker.getInstance().trackSearchResultSelected(isDestination, index, isCurrentLocSelected, isSuggestionSelected, isFavListSelected, isHistoryListSelected, selectedResultIsFavorite, count);
    }

    public void trackOriginSearchTapped(String isDestinationChanged) {
        logTrackingEvent("onOriginSearchAddressTapped");
        EventTracker.getInstance().trackOriginSearchTapped(isDestinationChanged);
    }

    public void trackFooterResultSelected(String addressRegistered, String hasResult) {
        logTrackingEvent("onFooterResultOnSearchAddressSelected");
        EventTracker.getInstance().trackFooterResultSelected(addressRegistered, hasResult);
    }

    public void trackFavoriteSearchTapped(boolean isTurnedOn, String message, String email) {
        logTrackingEvent("onFavoriteSearchAddressTapped");
        EventTracker.getInstance().trackFavoriteSearchTapped(isTurnedOn, message, email);
    }

    public void trackReAssignAlertDisplayed(RideRequest req, String message, String email) {
        logTrackingEvent("onReAssignAlertDisplayed");
        EventTracker.getInstance().trackReassignAlertDisplayed(req, message, email);
    }

    public void trackRideReAssigned(RideRequest req, String message, String email) {
        logTrackingEvent("onRideReAssigned");
        EventTracker.getInstance().trackRideReassigned(req, message, email);
    }

    public void trackCarServiceAlertDisplayed(RideRequest req, String message, String email) {
        logTrackingEvent("onCarServiceAlertDisplayed");
        EventTracker.getInstance().trackCarServiceAlertDisplayed(req, message, email);
    }

    /**
     * The methods from here through trackOpenMessageScreen send only a Google Analytics hit.
     */
    public void trackForgotPassword() {
        logTrackingEvent("onForgotPassword");
        AnalyticsTracker.getInstance().trackForgot();
    }

    public void trackAddPaymentCardFail(String label) {
        logTrackingEvent("onAddPaymentCardFail");
        AnalyticsTracker.getInstance().trackFailedCard(label);
    }

    public void trackEnterAddPaymentScreen(String label) {
        logTrackingEvent("onEnterAddPaymentMethodScreen");
        AnalyticsTracker.getInstance().trackEnteredAddCardScreen(label);
    }

    public void trackPlayServicesVersion(String version) {
        logTrackingEvent("onPlayServicesVersionDetected");
        AnalyticsTracker.getInstance().trackGooglePlayServices(version);
    }

    public void trackExternalAppAction(String action) {
        logTrackingEvent("onExternalAppAction");
        AnalyticsTracker.getInstance().trackExternalApp(action);
    }

    /**
     * The hit uses the Push Notification category, with origin as its action and action as its
     * label.
     */
    public void trackAnalyticsAction(String origin, String action) {
        logTrackingEvent("onAnalyticsAction");
        AnalyticsTracker.getInstance().trackPushNotification(origin, action);
    }

    public void trackRequestTaxiConfirmation() {
        logTrackingEvent("onRequestTaxiConfirmation");
        AnalyticsTracker.getInstance().trackConfirmation();
    }

    /**
     * This method and trackServiceOnRideRequest both produce Request / Filter / category, so the
     * two calls give identical hits.
     */
    public void trackExtraFieldsOnRequestTaxi(String category) {
        logTrackingEvent("onExtraFieldsOnRequestTaxi");
        AnalyticsTracker.getInstance().trackFilterSelected(category);
    }

    public void trackServiceOnRideRequest(String category) {
        logTrackingEvent("onServiceOnRideRequest");
        AnalyticsTracker.getInstance().trackFilterApplied(category);
    }

    /**
     * The three PubNub methods send the message text itself as the label under the Ride category.
     */
    public void trackPubNubReceived(String msg) {
        logTrackingEvent("onPubNubMessageReceived");
        AnalyticsTracker.getInstance().trackMessageReceived(msg);
    }

    public void trackPubNubSent(String msg) {
        logTrackingEvent("onPubNubMessageSent");
        AnalyticsTracker.getInstance().trackMessageSent(msg);
    }

    public void trackPubNubSentReceived(String msg) {
        logTrackingEvent("onPubNubSentMessageReceived");
        AnalyticsTracker.getInstance().trackMessageSentReceived(msg);
    }

    /**
     * Sends Request / Filter Choice / Others.
     */
    public void trackOpenSetupFiltersScreen() {
        logTrackingEvent("onOpenSetupFiltersListScreen");
        AnalyticsTracker.getInstance().trackFilterChoiceOthers();
    }

    /**
     * The arguments shift roles. Example: ("Promo", "open", "t1") sends category "Promo", action
     * "open" and label "t1", because objectId is used as the category.
     */
    public void trackPushNotification(String objectId, String message, String tracer) {
        logTrackingEvent("onPushNotification");
        AnalyticsTracker.getInstance().trackEvent(objectId, message, tracer);
    }

    /**
     * The debug line includes the screen name. Example: name "Checkout" logs
     * "setScreenNameAndDimension - Checkout".
     */
    public void setScreenNameAndDimension(String name, String dimension) {
        logTrackingEvent(String.format("%s - %s", "setScreenNameAndDimension", name));
        AnalyticsTracker.getInstance().trackScreenAndDimension(name, dimension);
    }

    public void trackSurveyCancellation() {
        logTrackingEvent("onSurveyCancellation");
        AnalyticsTracker.getInstance().trackSurveyCancel();
    }

    /**
     * Only the Reason action is sent. No reason value reaches the hit.
     */
    public void trackSurveyCancellationWithReason() {
        logTrackingEvent("onSurveyCancellationWithReason");
        AnalyticsTracker.getInstance().trackSurveyCancelReason();
    }

    public void trackUpdateAccount() {
        logTrackingEvent("onUpdateAccount");
        AnalyticsTracker.getInstance().trackEditUser();
    }

    public void trackTypingCommentStarted() {
        logTrackingEvent("onTypingCommentStarted");
        AnalyticsTracker.getInstance().trackSurveyCommentStarted();
    }

    public void trackRating(String rating) {
        logTrackingEvent("onRating");
        AnalyticsTracker.getInstance().trackSurveySend(rating);
    }

    public void trackSurveySkip() {
        logTrackingEvent("onSurveySkip");
        AnalyticsTracker.getInstance().trackSurveySkip();
    }

    /**
     * Sends Request / Filter Choice / Payment, the same action as trackOpenSetupFiltersScreen with
     * a different label.
     */
    public void trackUpdatePaymentFilter() {
        logTrackingEvent("onUpdatePaymentFilter");
        AnalyticsTracker.getInstance().trackFilterChoicePayment();
    }

    public void trackSurveyReceipt(String label) {
        logTrackingEvent("onSurveyReceipt");
        AnalyticsTracker.getInstance().trackSurveyShareLove(label);
    }

    public void trackSurveyReceiptMoreDetails() {
        logTrackingEvent("onSurveyReceiptMoreDetails");
        AnalyticsTracker.getInstance().trackSurveyReceiptDetails();
    }

    public void trackOpenBannerScreen(String label) {
        logTrackingEvent("onOpenBannerScreen");
        AnalyticsTracker.getInstance().trackBannerPromotion(label);
    }

    /**
     * The hit is Request / Type / Manual.
     */
    public void trackRideCanceledDriverRetry() {
        logTrackingEvent("onRideCanceledByDriverRetry");
        AnalyticsTracker.getInstance().trackManualType();
    }

    /**
     * The hit is Request / Server Cancelation / Out of Area.
     */
    public void trackRideCanceledOutOfArea() {
        logTrackingEvent("onRideCanceledByOutOfArea");
        AnalyticsTracker.getInstance().trackServerCancelOutOfArea();
    }

    public void trackRideCanceledInvalidAddress() {
        logTrackingEvent("onRideCanceledByInvalidAddress");
        AnalyticsTracker.getInstance().trackServerCancelInvalidAddress();
    }

    /**
     * The hit is Ride / Call / Following.
     */
    public void trackOpenMessageScreen() {
        logTrackingEvent("onOpenMessageScreen");
        AnalyticsTracker.getInstance().trackCallFollowing();
    }

    /**
     * Every debug line starts with "[EasyTracker]", so this class's output can be filtered apart
     * from other logging.
     */
    private void logTrackingEvent(String eventName) {
        DebugLog.debug("[EasyTracker] %s", eventName);
    }

    /**
     * The smart-lock methods skip logTrackingEvent and only forward to EventTracker.
     */
    public void trackSmartLockLoginAutomatic() {
        EventTracker.getInstance().smartLockLoginAutomatic();
    }

    public void trackSmartLockSelected(String tracer) {
        EventTracker.getInstance().smartLockSelected(tracer);
    }

    public void trackSmartLockCanceled(String tracer) {
        EventTracker.getInstance().smartLockCanceled(tracer);
    }

    public void trackSmartLockLoginSaved() {
        EventTracker.getInstance().smartLockLoginSaved();
    }

    public void trackSmartLockLoginNeverSave() {
        EventTracker.getInstance().smartLockLoginNeverSave();
    }
}
