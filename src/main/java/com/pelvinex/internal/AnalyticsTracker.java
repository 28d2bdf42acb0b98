/*
 * Collects checkout analytics: each track method builds one JSON event string with EventBuilder
 * from a category, action, label, the shared dimension map and the visit id, then hands it to
 * enqueue. enqueue pushes the event and at once flushes everything pending to ApiClient.send as
 * newline-separated text. Dimensions live in one static map keyed "cd" plus the key's index, so
 * values set by setDimension, initDimensions or earlier track calls ride along on every later
 * event until reset or clearProperties empties the map. initDimensions reads the merchant code,
 * purchase info and profile from AuthSession, and it is the only place the visit id is set. The
 * instance is a lazily built singleton that onCleared discards, while the static dimensions
 * survive.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.utils.AnalyticsKey;
import com.pelvinex.checkout.utils.AnalyticsValues.AbandonmentType;
import com.pelvinex.checkout.utils.AnalyticsValues.ActionResult;
import com.pelvinex.checkout.utils.AnalyticsValues.ButtonState;
import com.pelvinex.checkout.utils.AnalyticsValues.ChannelType;
import com.pelvinex.checkout.utils.AnalyticsValues.CheckboxState;
import com.pelvinex.checkout.utils.AnalyticsValues.EmailOrMobile;
import com.pelvinex.checkout.utils.AnalyticsValues.ErrorType;
import com.pelvinex.checkout.utils.AnalyticsValues.IntegrationModeType;
import com.pelvinex.checkout.utils.AnalyticsValues.IntegrationSdkType;
import com.pelvinex.checkout.utils.AnalyticsValues.RememberAction;
import com.pelvinex.checkout.utils.AnalyticsValues.ScreenAction;
import com.pelvinex.checkout.utils.AnalyticsValues.SelectorType;
import com.pelvinex.checkout.utils.AnalyticsValues.UserFlow;
import com.pelvinex.checkout.utils.AnalyticsValues.VisitorType;
import com.pelvinex.checkout.utils.AnalyticsValues.YesNo;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.EventBuilder;
import com.pelvinex.checkout.utils.FieldValidator;
import com.pelvinex.checkout.utils.Preferences;

import java.util.HashMap;
import java.util.Stack;

/**
 * The track methods return the shared instance so calls can be chained, e.g.
 * getInstance().setScreen(s).trackButtonClick(t).
 */
public class AnalyticsTracker extends FragmentNavigator {
    /**
     * getInstance creates this on first use, and onCleared sets it back to null so the next call
     * builds a fresh tracker.
     */
    private static volatile AnalyticsTracker instance;
    /**
     * Filled once by the static initializer and read only by unscramble, which walks its entries
     * from index 4 to the end.
     */
    private static byte[] decodeTable;
    public static final String TAG;
    /**
     * Static, so every instance shares it and it outlives onCleared; keys are "cd" followed by an
     * AnalyticsKey index, e.g. index 5 gives "cd5".
     */
    private static HashMap<String, String> dimensions;
    /**
     * Stays null until initDimensions runs; every event attaches whatever value this holds when
     * the event is built.
     */
    private String visitId;
    /**
     * Default screen name is {@link ScreenName#MERCHANT_SITE}
     */
    private ScreenName currentScreen = ScreenName.MERCHANT_SITE;

    /**
     * Stack of pending events to be flushed
     */
    private Stack pendingEvents;

    // size of pending events in KB
    private double payloadKb;

    // last event enqueued by tracker
    private byte[] lastPayload;

    /**
     * Default private constructor retained as singleton
     */
    private AnalyticsTracker() {
        // Starts empty; enqueue fills it and flush drains it.
        pendingEvents = new Stack();
    }

    /**
     * Provides singleton instance to the {@link AnalyticsTracker}
     * @return {@link AnalyticsTracker} instance
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();

            // Only a newly built instance sets the screen-name dimension, so a tracker recreated
            // after onCleared restores the merchant-site name even though the other dimensions
            // carry over.
            instance.setDimension(AnalyticsKey.SCREEN_NAME, ScreenName.MERCHANT_SITE.getDisplayName());
        }

        return instance;

    }

    /**
     * Sets {@link #currentScreen} screen name
     * @param s {@link #currentScreen} value
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker setScreen(ScreenName s) {
        // Null and UNDEFINED are ignored and leave both the current screen and its dimension
        // unchanged, so this method never stores either of them.
        if (s == ScreenName.UNDEFINED || s == null) {
            return instance;
        }
        this.currentScreen = s;

        // The dimension is updated before the page view is built, so this event and every later
        // one carry the new screen name.
        setDimension(AnalyticsKey.SCREEN_NAME, s.getDisplayName());

        if( !s.equals(ScreenName.UNDEFINED)){
            // slot a page view event
            String payload = new EventBuilder()
                    .setCategory(s.getDisplayName())
                    .setAction(s.getDisplayName() + " Load")
                    .setLabel(s.getDisplayName() + " Screen Load")
                    .setDimensions(dimensions)
                    .setVisitId(visitId)
                    .build();

            // enqueue flushes at once, so each accepted screen change costs one ApiClient send.
            enqueue(payload);
        }

        return instance;
    }

    /**
     * Slots a button impression event
     * @param type {@link IntegrationModeType} value
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackButtonImpression(IntegrationModeType type) {
        // The button type stays in the shared map, so it appears on all later events, not only on
        // this impression.
        setDimension(AnalyticsKey.BUTTON_TYPE, type.getValue());
        // Referrer flow joins the current FLOW dimension and the button type with an underscore,
        // e.g. flow "A" and type "B" give "A_B"; if FLOW was never set, the map returns null and
        // the text begins "null_".
        setDimension(AnalyticsKey.REFERRER_FLOW, dimensions.get("cd" + AnalyticsKey.FLOW.getIndex()) + "_" + type.getValue());

        // Button state is always reported as enabled here.
        String payload = new EventBuilder()
                .putDimension(AnalyticsKey.BUTTON_STATE, ButtonState.ENABLED.getValue())
                .setCategory(ScreenName.MERCHANT_SITE.getDisplayName())
                .setAction(ScreenName.MERCHANT_SITE.getDisplayName() + " Button Impression")
                .setLabel(ScreenName.MERCHANT_SITE.getDisplayName() + " Button")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Slots a button click impression event
     * @param sdkType {@link IntegrationSdkType} value
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackButtonClick(IntegrationSdkType sdkType) {
        // The category is the current screen, so setScreen must run first for the click to be
        // filed under the right screen.
        String payload = new EventBuilder()
                .putDimension(AnalyticsKey.BUTTON_STATE, ButtonState.ENABLED.getValue())
                .setCategory(currentScreen.getDisplayName())
                .setAction(sdkType.getValue() + " Button Click")
                .setLabel(sdkType.getValue() + " Button ")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Slots a link click event
     * @param screenAction {@link ScreenAction} value
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackLinkClick(ScreenAction screenAction) {
        // Action and label come from the screen action's value, e.g. a value "Terms" gives the
        // action "Terms Link Click" and the label "Terms Link".
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(screenAction.getValue() + " Link Click")
                .setLabel(screenAction.getValue() + " Link")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Slots a checkbox click event which could be remember me
     * or terms and conditions
     * @param action {@link RememberAction}
     * @param defaultSelectedStatus default {@link CheckboxState}
     * @param currentSelectedState current {@link CheckboxState}
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackCheckbox(RememberAction action, boolean defaultSelectedStatus,
                                            boolean currentSelectedState) {
        // Default state is reported as checked or unchecked, and the updated flag is "True" only
        // when the two booleans differ, e.g. default false and current true give "True", while
        // both true give "False".
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(action.getValue() + " Checkbox Selected")
                .setLabel(action.getValue() + " Checkbox")
                .putDimension(AnalyticsKey.CHECKBOX_DEFAULT_STATE, defaultSelectedStatus ?
                        CheckboxState.CHECKED.getValue() : CheckboxState.UNCHECKED.getValue())
                .putDimension(AnalyticsKey.CHECKBOX_STATE_UPDATED, defaultSelectedStatus != currentSelectedState ? "True" : "False")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        // The remembered-username dimension changes only after the payload string is built, so
        // this event carries the old value and later events carry the new one.
        if (action == RememberAction.REMEMBER_USERNAME) {
            setDimension(AnalyticsKey.USERNAME_REMEMBERED, currentSelectedState ? YesNo.YES.getValue()
                    : YesNo.NO.getValue());
        }

        return instance;
    }

    /**
     * Slots a selector event
     * @param selectorType {@link SelectorType}
     * @param selectedValue the value that was selected
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackSelector(SelectorType selectorType, String selectedValue) {
        // The selected value goes only into this event's own dimension; it is not written to the
        // shared map.
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(selectorType.getName() + " Selector Selected")
                .setLabel(selectorType.getName() + " Selector")
                .putDimension(AnalyticsKey.DROP_DOWN_VALUE, selectedValue)
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Slot an abandonment event
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackAbandonment() {
        // The category becomes the timeout value when the current screen's display name matches
        // UNDEFINED's; otherwise it is the screen's own name.
        String abandonmentScreen = TextUtils.equals(ScreenName.UNDEFINED.getDisplayName(), currentScreen.getDisplayName())
                ? AbandonmentType.TIMEOUT.getValue() : currentScreen.getDisplayName();

        // Type and element are chosen by a null test of currentScreen: a non-null screen gives
        // INTENTIONAL with its display name as the element.
        AbandonmentType type = currentScreen != null ? AbandonmentType.INTENTIONAL : AbandonmentType.TIMEOUT;
        String element = currentScreen != null ? currentScreen.getDisplayName() : "undefined";

        String payload = new EventBuilder()
                .setAction("Abandonment")
                .setLabel("Abandonment")
                .setCategory(abandonmentScreen)
                .putDimension(AnalyticsKey.ABANDONMENT_TYPE, type.getValue())
                .putDimension(AnalyticsKey.ABANDONMENT_ELEMENT, element)
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Tracks error event
     * @param errorType {@link ErrorType} value
     * @param responseCode error run time statusCode
     * @param message error message
     * @param errorCode run time error code
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackError(ErrorType errorType, int responseCode, String message,
                                         String errorCode) {
        // The message fills both the label and the error-message dimension. The status is the
        // decimal text of responseCode, e.g. 404 gives "404". The error id is always "undefined",
        // and a null errorType also becomes "undefined".
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(currentScreen.getDisplayName() + " Error")
                .setLabel(message)
                .putDimension(AnalyticsKey.ERROR_MESSAGE, message)
                .putDimension(AnalyticsKey.ERROR_ID, "undefined")
                .putDimension(AnalyticsKey.ERROR_STATUS, String.valueOf(responseCode))
                .putDimension(AnalyticsKey.ERROR_CODE, errorCode)
                .putDimension(AnalyticsKey.ERROR_TYPE, errorType != null ? errorType.getValue() : "undefined")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Tracks an action that finished successfully
     * @param result {@link ActionResult}
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackSuccess(ActionResult result) {
        // Action and label append " Successfully" and " Successful" to the result's name, e.g. a
        // name "Login" gives the action "Login Successfully".
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(result.getName() + " Successfully")
                .setLabel(result.getName() + " Successful")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Tracks an action that finished unsuccessfully
     * @param result {@link ActionResult}
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackFailure(ActionResult result) {
        // Mirrors trackSuccess, with " Unsuccessfully" and " Unsuccessful" as the suffixes.
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(result.getName() + " Unsuccessfully")
                .setLabel(result.getName() + " Unsuccessful")
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Tracks VCO credit card product type
     * @param cardBrand brand of card
     * @return {@link AnalyticsTracker} instance
     */
    public final AnalyticsTracker trackCardProduct(CardBrand cardBrand) {
        // Stored in the shared map before building, so the card product type stays on every later
        // event as well as on this one.
        setDimension(AnalyticsKey.CARD_PRODUCT_TYPE, cardBrand.name());

        // The action is the enum constant's name and the label is its card title.
        String payload = new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(cardBrand.name())
                .setLabel(cardBrand.getCardTitle())
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .putDimension(AnalyticsKey.CARD_PRODUCT_TYPE, cardBrand.name())
                .build();

        enqueue(payload);

        return instance;
    }

    /**
     * Initializes standard dimensions values
     * @param context Android context
     */
    public final void initDimensions(Context context) {
        // Each setDimension overwrites any earlier value under the same key, so calling this again
        // refreshes the map from the current preferences and session state.
        setDimension(AnalyticsKey.CHANNEL, ChannelType.CHECKOUT.getValue());

        setDimension(AnalyticsKey.RELEASE_VERSION, "4.6.2");

        // Device make and model are joined with a space.
        setDimension(AnalyticsKey.MODAL_NAME, Build.BRAND + " " + Build.MODEL);

        // The card-art flag is "No" when the preference is absent.
        setDimension(AnalyticsKey.CARD_ART_EXISTS,
                Preferences.getInstance().getBoolean2("vco_dynamic_card_art", false) ? "Yes" : "No");

        // A remembered username decides four dimensions. Without one, the user counts as not
        // remembered on the PAY_N_ENROLL flow. With one, the user counts as remembered on the EXO
        // flow, and the username type is email when it validates as an email address, mobile
        // otherwise.
        if (Preferences.getInstance().getString2("vco_rememberedUsername", null) == null) {
            setDimension(AnalyticsKey.USERNAME_REMEMBERED, YesNo.NO.getValue());
            setDimension(AnalyticsKey.FLOW, UserFlow.PAY_N_ENROLL.getValue());
        } else {
            String rememberedUsername = Preferences.getInstance().getString2("vco_rememberedUsername", null);
            setDimension(AnalyticsKey.USERNAME_REMEMBERED, YesNo.YES.getValue());
            setDimension(AnalyticsKey.USERNAME_TYPE, FieldValidator.isValidEmail(rememberedUsername)
                    ? EmailOrMobile.EMAIL.getValue() : EmailOrMobile.MOBILE.getValue());
            setDimension(AnalyticsKey.FLOW, UserFlow.EXO.getValue());
        }

        // Login status uses the same remembered-username test: existing visitor if a username is
        // stored, new otherwise.
        String visit = Preferences.getInstance().getString2("vco_rememberedUsername", null) != null ? VisitorType.EXISTING.getValue() : VisitorType.NEW.getValue();
        setDimension(AnalyticsKey.LOGIN_STATUS, visit);

        setDimension(AnalyticsKey.SOFTWARE_PLATFORM, "Android");
        // The correlation id is the merchant code from AuthSession, so that session must already
        // be populated.
        setDimension(AnalyticsKey.CORRELATION_ID, AuthSession.getInstance().getMerchantCode());
        getInstance();
        // SessionManager.init runs before its instance is read for the locale tag, and it is
        // called again before the country lookup.
        SessionManager.init();
        setDimension(AnalyticsKey.VISA_LOCALE, SessionManager.getInstance().getLocaleTag());

        // A null context falls back to "Mobile"; otherwise the tablet boolean resource decides.
        if (context != null && context.getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            setDimension(AnalyticsKey.SOFTWARE_DEVICE_EXPERIENCE, "Tablet");
        } else {
            setDimension(AnalyticsKey.SOFTWARE_DEVICE_EXPERIENCE, "Mobile");
        }

        // When the consent preference exists, both cookie dimensions follow its stored value; when
        // it has never been stored, both are "True".
        if (Preferences.getInstance().contains2("vco_cookie_policy_consent")) {
            setDimension(AnalyticsKey.COOKIE_POLICY_ACCEPTED, DensityUtils.toBooleanString(Preferences.getInstance().getBoolean2("vco_cookie_policy_consent", true)));
            setDimension(AnalyticsKey.CAN_DROP_ESSENTIAL_COOKIES, DensityUtils.toBooleanString(Preferences.getInstance().getBoolean2("vco_cookie_policy_consent", true)));
        } else {
            setDimension(AnalyticsKey.COOKIE_POLICY_ACCEPTED, "True");
            setDimension(AnalyticsKey.CAN_DROP_ESSENTIAL_COOKIES, "True");
        }

        SessionManager.init();
        setDimension(AnalyticsKey.USER_COUNTRY, SessionManager.getInstance().getLocale().getCountry().getCode());

        // without cookie consent a fresh visit id is built; otherwise the stored one is reused or created and stored
        String visitId;
        // getBoolean2 defaults to true here, so a missing consent key counts as consent. Only an
        // explicit false builds an id that is not stored, so such visitors get a new id on every
        // call.
        if (!Preferences.getInstance().getBoolean2("vco_cookie_policy_consent", true)) {
            // The pattern returned by unscramble is filled with the merchant code; intern returns
            // the pooled copy of the pattern string.
            visitId = String.format(unscramble().intern(), AuthSession.getInstance().getMerchantCode());
        } else if (!TextUtils.isEmpty(Preferences.getInstance().getString2("vco_visitor_id", ""))) {
            visitId = Preferences.getInstance().getString2("vco_visitor_id", "");
        } else {
            // On the first consenting run, the id built from the pattern and merchant code is
            // saved so that later runs reuse it.
            visitId = String.format(unscramble().intern(), AuthSession.getInstance().getMerchantCode());
            Preferences.getInstance().putString2("vco_visitor_id", visitId);
        }

        // Known user depends only on whether the authenticated flag was ever stored, not on its
        // value. A known user without a remembered username is labeled "Recognized - No Username".
        if (Preferences.getInstance().contains2("vco_hasUserEverAuthenticated")) {
            setDimension(AnalyticsKey.KNOWN_USER, "True");
            if (Preferences.getInstance().getString2("vco_rememberedUsername", null) == null) {
                setDimension(AnalyticsKey.USER_TYPE, "Recognized - No Username");
            } else {
                setDimension(AnalyticsKey.USER_TYPE, "Recognized");
            }
        } else {
            setDimension(AnalyticsKey.KNOWN_USER, "False");
            setDimension(AnalyticsKey.USER_TYPE, "Unrecognized");
        }

        // common dimension
        this.visitId = visitId;
        // The visit id is kept both in the field, for setVisitId on each event, and as a
        // dimension.
        setDimension(AnalyticsKey.SDK_VISITID, visitId);

        // Purchase dimensions are set only when AuthSession holds purchase info; otherwise any
        // earlier values stay in the map.
        PurchaseInfo purchaseInfo = AuthSession.getInstance().getPurchaseInfo();
        if (purchaseInfo != null) {
            setDimension(AnalyticsKey.CURRENCY_CD, purchaseInfo.getCurrency());
            setDimension(AnalyticsKey.CART_AMOUNT, purchaseInfo.getTotal().toString());

            // The purchase info is serialized with Gson and parsed back into a JsonObject so that
            // two fields can be dropped before the rest is stored as one JSON text dimension.
            String jsonString = new Gson().toJson(purchaseInfo);
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonString);
            jsonObject.remove("mVisaUserInfo");
            jsonObject.remove("mCustomData");
            String VInitValues = jsonObject.toString();

            setDimension(AnalyticsKey.VINIT, VInitValues);
            setDimension(AnalyticsKey.PAYMENT_MODE, purchaseInfo.getUserReviewAction());
            setDimension(AnalyticsKey.COLLECT_SHIPPING, DensityUtils.toBooleanString(purchaseInfo.isShippingAddressRequired()));
        }

        // The profile is read without a null test, so AuthSession must hold one before this runs.
        Profile profile = AuthSession.getInstance().getProfile();
        // The same API key is stored under two keys.
        setDimension(AnalyticsKey.MERCHANT_API_KEY, profile.getApiKey());

        // this is just api key
        setDimension(AnalyticsKey.API_KEY, profile.getApiKey());

        // The display name is written only when present, so a null leaves any earlier value in
        // place; a missing external client id becomes "undefined".
        if (profile.getDisplayName() != null) {
            setDimension(AnalyticsKey.MERCHANT_DISPLAY_NAME, profile.getDisplayName());
        }

        setDimension(AnalyticsKey.EXTERNAL_CLIENT_ID, profile.getExternalClientId() == null ? "undefined" : profile.getExternalClientId());
        // Guest checkout and cookie banner are always reported as "False" from here.
        setDimension(AnalyticsKey.GUEST_CHECKOUT, "False");
        setDimension(AnalyticsKey.MERCHANT_PROFILE_NAME, profile.getProfileName());
        setDimension(AnalyticsKey.COOKIE_BANNER_DISPLAYED, "False");
    }

    /** The categories of the plain events trackEvent sends. */
    public enum Category {
        /**
         * trackEvent sends the constant's name as the category, e.g. LOGIN.
         */
        LOGIN,
        ADD_PAYMENT_INSTRUMENT
    }

    /** Sets how the merchant integrated the checkout; later events carry it. */
    public final void setIntegrationMode(IntegrationModeType type) {
        // Writes only the dimension; unlike trackButtonImpression, it queues no event.
        setDimension(AnalyticsKey.BUTTON_TYPE, type.getValue());
    }

    /** Sets which SDK integration started the checkout; later events carry it. */
    public final void setIntegrationSdkType(IntegrationSdkType type) {
        // The SDK type is stored under FLOW, overwriting the flow set by initDimensions, and
        // trackButtonImpression later reads it to build the referrer flow.
        setDimension(AnalyticsKey.FLOW, type.getValue());
    }

    /** Sends the events still pending. */
    public final void send() {
        // enqueue already flushes each event, so this often finds the stack empty and still calls
        // ApiClient.send with an empty string.
        flush();
    }

    /** Sends a page view of the current screen. */
    public final AnalyticsTracker trackScreen() {
        // Reuses setScreen with the current screen, which re-sets the screen dimension and queues
        // a page view. The screen is never UNDEFINED or null here, because setScreen refuses both.
        return setScreen(currentScreen);
    }

    /** Sends a page view of the current screen that names the step the user reached. */
    public final AnalyticsTracker trackScreen(ScreenAction screenAction) {
        // Unlike setScreen, this leaves currentScreen and the screen dimension alone; action and
        // label come from the screen action.
        enqueue(new EventBuilder()
                .setCategory(currentScreen.getDisplayName())
                .setAction(screenAction.getValue() + " Load")
                .setLabel(screenAction.getValue())
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build());
        return instance;
    }

    /** Called when a screen starts: it sends the screen's page view. */
    public final void onScreenStart() {
        trackScreen();
    }

    /** Sends a plain event of a category with its action and label. */
    public final AnalyticsTracker trackEvent(Category category, String action, String label) {
        // The category is the enum constant's name, e.g. ADD_PAYMENT_INSTRUMENT, while action and
        // label pass through as given.
        enqueue(new EventBuilder()
                .setCategory(category.name())
                .setAction(action)
                .setLabel(label)
                .setDimensions(dimensions)
                .setVisitId(visitId)
                .build());
        return instance;
    }

    /** The same as setDimension, under the name some callers use. */
    public static void setProperty(final AnalyticsKey key, final String value) {
        setDimension(key, value);
    }

    /** Drops every dimension set so far. */
    public static void clearProperties() {
        // Leaves the visit id and current screen as they are; later events carry only the
        // dimensions set after this call.
        dimensions.clear();
    }

    /**
     * Adds custom dimension to events
     * @param key {@link AnalyticsKey} value
     * @param value dimension value
     */
    public static void setDimension(final AnalyticsKey key, final String value) {
        // Static, so it works before any instance exists; the map is created in the static
        // initializer.
        dimensions.put("cd" + key.getIndex(), value);
    }

    /**
     * Slots a payload to be sent out
     * @param payload JSON event as string
     */
    private void enqueue(final String payload) {
        // The event is pushed and then flushed at once, so in single-threaded use the stack holds
        // only this event when flush runs.
        pendingEvents.add(payload);
        // getBytes uses the platform default charset; the byte length feeds the size counter.
        lastPayload = payload.getBytes();
        // Size is counted in KB as a fraction, e.g. a 512-byte payload adds 0.5; flush sets the
        // counter back to zero.
        payloadKb += lastPayload.length / 1024.0;

        flush();
    }

    /**
     * Flushes all pending events
     */
    private void flush() {
        StringBuilder events = new StringBuilder();
        // pop returns the most recently pushed event first, so several pending events go out
        // newest first, one per line.
        while (!pendingEvents.isEmpty()) {
            events.append(pendingEvents.pop());
            events.append("\n");
        }
        // The events are already off the stack when this is called, and both callbacks only pass
        // the response on to the parent callback.
        ApiClient.send(events.toString()).execute(new ResponseCallback() {
            @Override
            public final void onSuccess(ApiResponse response) {
                super.onSuccess(response);
            }

            @Override
            public final void onFailure(ApiResponse response) {
                super.onFailure(response);
            }
        });

        // The counter is zeroed right after the send is started, whatever the send's outcome.
        payloadKb = 0;
    }
    
    /**
     * Flushes first so that pending events go out before the dimensions are cleared; the visit id
     * and current screen are kept.
     */
    public final void reset() {
        flush();
        
        dimensions.clear();
    }

    @Override
    public final void onCleared() {
        // Dropping the instance makes the next getInstance build a new tracker, whose stack starts
        // empty and whose visit id stays null until initDimensions runs again. The static
        // dimension map keeps its contents.
        super.onCleared();

        instance = null;
    }

    // Decodes the format string used to build a visit id
    private static String unscramble() {
        // Builds 14 bytes. The first byte is 86, and each next one adds decodeTable[i3] + 10 to a
        // running int, with i3 going from 4 to 16, so entries 0 to 3 are never read. The cast to
        // byte keeps only the low 8 bits.
        byte[] bArr = new byte[14];
        int i = -1;
        int i2 = 86;
        int i3 = 4;
        while (true) {
            int i4 = i + 1;
            bArr[i4] = (byte) i2;
            // The loop ends after writing index 13, the last slot.
            if (i4 != 13) {
                i2 += decodeTable[i3] + 10;
                i3++;
                i = i4;
            } else {
                // This String constructor uses the given 0 as each char's high byte, so each byte
                // becomes one char from 0 to 255.
                return new String(bArr, 0);
            }
        }
    }

    /**
     * Runs once from the static initializer, before unscramble can be called.
     */
    private static void initDecodeTable() {
        byte[] bArr = new byte[17];
        bArr[0] = 31;
        bArr[1] = 91;
        bArr[2] = -5;
        bArr[3] = 122;
        bArr[4] = -29;
        bArr[5] = 2;
        bArr[6] = 6;
        bArr[7] = -40;
        bArr[8] = 3;
        bArr[9] = -20;
        bArr[10] = 4;
        bArr[11] = -13;
        bArr[12] = -16;
        bArr[13] = -15;
        bArr[14] = 17;
        bArr[15] = -68;
        bArr[16] = 68;
        decodeTable = bArr;
    }

    static {
        // Everything here runs before any static method is used, so setDimension and unscramble
        // find their map and table in place.
        initDecodeTable();
        TAG = AnalyticsTracker.class.getSimpleName();
        dimensions = new HashMap<>();
    }
}
