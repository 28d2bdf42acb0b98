/*
 * Sends Google Analytics hits through one Tracker that every method shares. Each event method
 * fills a HitBuilders event with a category, an action and an optional label, and passes the
 * builder to sendBuilder. sendBuilder builds the parameter map and hands it to sendMap, which
 * catches any Exception from the send and passes it to CrashReporter. Screen views go through
 * sendWithDimension instead, which sets the screen name on the shared tracker before sending. The
 * private constructor leaves getInstance as the only way in, and it creates the tracker on the
 * first call.
 */
package br.com.bravono.analytics;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.TrackingConstants.Category;
import br.com.bravono.analytics.TrackingConstants.Label;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Package-private, so code outside this package reaches these hits only through EasyTracker or
 * other classes in the package.
 */
class AnalyticsTracker {
    /**
     * Null until the first getInstance call and never reset, so one tracker serves the whole
     * process.
     */
    private static AnalyticsTracker instance;
    /**
     * Assigned once by initTracker. Values set on it with set or setScreenName stay on it and are
     * added to later hits, not only the next one.
     */
    private Tracker tracker;

    /**
     * Creates the instance and its tracker together on the first call, so tracker is set before
     * any method can use it. Later calls return the same object.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
            instance.initTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
    }

    private void initTracker() {
        // The tracker is built from the R.xml.global_tracker configuration, with the application
        // object from EasyApp as context.
        tracker = GoogleAnalytics.getInstance(EasyApp.getInstance()).newTracker(R.xml.global_tracker);
    }

    /**
     * Every event method in this class ends here. build() turns the builder into the hit parameter
     * map.
     */
    private void sendBuilder(HitBuilders.EventBuilder builder) {
        sendMap(builder.build());
    }

    /**
     * The screen name must be set before the send, because it is stored on the tracker and not in
     * the builder's map. It then also stays on later hits until another screen name is set.
     */
    private void sendWithDimension(HitBuilders.ScreenViewBuilder builder, String screenName) {
        tracker.setScreenName(screenName);
        sendMap(builder.build());
    }

    /**
     * An Exception thrown by send is reported and then dropped, so a failed hit never reaches the
     * caller.
     */
    private void sendMap(Map<String, String> params) {
        try {
            tracker.send(params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * "&cd1" is custom dimension 1. It is set on the tracker, so it tags every later hit until it
     * is set again. The dimension 3 from trackScreenAndDimension is added to one screen view only.
     */
    void setScreenDimension(String areaCode) {
        try {
            tracker.set("&cd1", areaCode);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Example: ("Home", "11") sends a screen view for "Home" carrying custom dimension 3 = "11".
     * If StringUtils.isNotEmpty rejects areaCode, the view is still sent but without dimension 3.
     */
    void trackScreenAndDimension(String screen, String areaCode) {
        HitBuilders.ScreenViewBuilder view = new HitBuilders.ScreenViewBuilder();

        if (StringUtils.isNotEmpty(areaCode)) {
            view.setCustomDimension(3, areaCode);
        }
        sendWithDimension(view, screen);
    }

    /**
     * The category is fixed to Push Notification. objectId becomes the action and message becomes
     * the label.
     */
    void trackPushNotification(String objectId, String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PUSH_NOTIFICATION)
                .setAction(objectId)
                .setLabel(message));
    }

    /**
     * The only event method whose category comes from the caller instead of from
     * TrackingConstants.
     */
    void trackEvent(String categoryId, String objectId, String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(categoryId)
                .setAction(objectId)
                .setLabel(message));
    }

    /**
     * The action is always AndroidPassenger. Only the label changes from call to call.
     */
    void trackExternalApp(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.EXTERNAL_APP)
                .setAction(Label.ANDROID_PASSENGER)
                .setLabel(message));
    }

    void trackBannerPromotion(String label) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PROMOTION)
                .setAction(Label.BANNER)
                .setLabel(label));
    }

    /**
     * No label is set, so the hit carries only a category and an action.
     */
    void trackSurveyCancel() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_CANCELATION)
                .setAction(Label.CANCEL));
    }

    void trackSurveyCancelReason() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_CANCELATION)
                .setAction(Label.REASON));
    }

    void trackSurveyCommentStarted() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_RECEIPT)
                .setAction(Label.COMMENT)
                .setLabel(Label.STARTED_TYPING_COMMENT));
    }

    void trackSurveySend(String rating) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_RECEIPT)
                .setAction(Label.SEND)
                .setLabel(rating));
    }

    void trackSurveySkip() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_RECEIPT)
                .setAction(Label.SKIP_BUTTON));
    }

    void trackSurveyShareLove(String rateAndReview) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_RECEIPT)
                .setAction(Label.SHARE_YOUR_LOVE)
                .setLabel(rateAndReview));
    }

    void trackSurveyReceiptDetails() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.SURVEY_RECEIPT)
                .setAction(Label.RECEIPT_MORE_DETAILS));
    }

    void trackAddCard(String cardBrand) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PAYMENT)
                .setAction(Label.ADD_CARD)
                .setLabel(cardBrand));
    }

    void trackFailedCard(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PAYMENT)
                .setAction(Label.FAILED_CARD)
                .setLabel(message));
    }

    void trackEnteredAddCardScreen(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PAYMENT)
                .setAction(Label.ENTERED_ADD_CARD_SCREEN)
                .setLabel(message));
    }

    void trackRemoveCard(String cardBrand) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.PAYMENT)
                .setAction(Label.REMOVE_CARD)
                .setLabel(cardBrand));
    }

    void trackEditUser() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.USER)
                .setAction(Label.EDIT));
    }

    void trackSignIn() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.USER)
                .setAction(Label.SIGN_IN));
    }

    /**
     * cust must be non-null. Example: with ringcaptcha true and origin "facebook", the hit is User
     * / "SignUp Ringcaptcha" / "facebook". With ringcaptcha false, the action is "SignUp".
     */
    void trackSignUp(Customer cust) {
        String label;

        if (cust.ringcaptcha) {
            label = Label.SIGN_UP_RINGCAPTCHA;
        } else {
            label = Label.SIGN_UP;
        }
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.USER)
                .setAction(label)
                .setLabel(cust.origin));
    }

    /**
     * The string passed in is sent as the label as it is.
     */
    void trackGooglePlayServices(String isAvailable) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.USER)
                .setAction(Label.GOOGLE_PLAY_SERVICES)
                .setLabel(isAvailable));
    }

    void trackForgot() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.USER)
                .setAction(Label.FORGOT));
    }

    void trackFilterChoiceOthers() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.FILTER_CHOICE)
                .setLabel(Label.OTHERS));
    }

    void trackFilterChoicePayment() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.FILTER_CHOICE)
                .setLabel(Label.PAYMENT));
    }

    void trackUserCancelButton() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.USER_CANCELATION)
                .setLabel(Label.USER_CANCEL_BUTTON));
    }

    void trackConfirmation() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.CONFIRMATION));
    }

    void trackFilterSelected(String category) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.FILTER)
                .setLabel(category));
    }

    /**
     * Sends the same category, action and label as trackFilterSelected for the same argument, so
     * reports cannot tell the two apart.
     */
    void trackFilterApplied(String category) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.FILTER)
                .setLabel(category));
    }

    void trackManualType() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.TYPE)
                .setLabel(Label.MANUAL));
    }

    /**
     * The label "Button" is the same string as USER_CANCEL_BUTTON. Only the Server Cancelation
     * action tells this hit apart from a user cancel.
     */
    void trackServerCancelButton() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.SERVER_CANCEL_BUTTON));
    }

    void trackServerCancelNoTaxi() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.NO_TAXI));
    }

    void trackServerCancelOutOfArea() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.OUT_OF_AREA));
    }

    void trackServerCancelNoFilters() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.NO_FILTERS));
    }

    void trackServerCancelInvalidAddress() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.REQUEST)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.INVALID_ADDRESS));
    }

    /**
     * Filed under the Ride category, with the same Server Cancelation action that the
     * Request-category server cancels use. The label Driver marks it.
     */
    void trackDriverCancel() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.SERVER_CANCELATION)
                .setLabel(Label.DRIVER));
    }

    void trackMessageReceived(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.MESSAGE_RECEIVED)
                .setLabel(message));
    }

    void trackMessageSent(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.MESSAGE_SENT)
                .setLabel(message));
    }

    void trackMessageSentReceived(String message) {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.MESSAGE_SENT_WAS_RECEIVED)
                .setLabel(message));
    }

    /**
     * Same action and label as trackUserCancelButton. Only the Ride category, against Request
     * there, tells the two apart.
     */
    void trackRideUserCancel() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.USER_CANCELATION)
                .setLabel(Label.USER_CANCEL_BUTTON));
    }

    void trackCallFollowing() {
        sendBuilder(new HitBuilders.EventBuilder()
                .setCategory(Category.RIDE)
                .setAction(Label.CALL)
                .setLabel(Label.FOLLOWING));
    }
}
