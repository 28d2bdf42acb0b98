package br.com.bravono.tracking.adjust;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.models.Address;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.CrashReporter;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Central tracking controller for Adjust.
 * <p>
 * track:
 * <ul>
 * <li>trackDefault: (e0ed5j)</li>
 * <li>trackUser: (ay98dj)</li>
 * <li>trackRideRequest: (kktkwc)</li>
 * <li>trackPaymentOption: (owfwpp)</li>
 * </ul>
 * </p>
 */
public class AdjustTracker {

    /**
     * Created on the first getInstance call and kept for the life of the process. The tracker
     * holds no state of its own.
     */
    private static AdjustTracker instance;

    public static AdjustTracker getInstance() {
        if (instance == null) {
            instance = new AdjustTracker();
        }
        return instance;
    }

    private AdjustTracker() {}

    /**
     * Initializes the Adjust.
     *
     * @param app the application instance.
     */
    public static void initialize(Application app) {
        // Logging is suppressed and the environment is always "production", so events from every
        // build go to the production data.
        LogLevel logLevel = LogLevel.SUPRESS;
        AdjustConfig config = new AdjustConfig(app, app.getString(R.string.adjust_token), "production");
        config.setLogLevel(logLevel);
        // With buffering on, the SDK may hold events and send them in batches instead of one by
        // one.
        config.setEventBufferingEnabled(true);
        Adjust.onCreate(config);
        // The SDK is configured before the lifecycle callbacks are registered, so the first
        // callback already finds it set up.
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Track the default event.
     */
    public void trackDefault() {
        // Every track method has this shape: a failure while building params or sending is
        // reported to CrashReporter and swallowed, so tracking never throws to the caller.
        try {
            sendEvent(AdjustConstants.EventTokens.DEFAULT_EVENT, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track the user event.
     *
     * @param userId the logged user's id.
     */
    public void trackUser(String userId) {
        try {
            sendEvent(AdjustConstants.EventTokens.USER_EVENT, buildUserParams(userId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track the user event (ALT)
     *
     * @param userId the logged user's id.
     */
    public void trackUserAlt(String userId) {
        try {
            sendEvent(AdjustConstants.EventTokens.USER_ALT_EVENT, buildUserParams(userId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track the user event (Other)
     *
     * @param userId the logged user's id.
     */
    public void trackUserOther(String userId) {
        try {
            sendEvent(AdjustConstants.EventTokens.USER_OTHER_EVENT, buildUserParams(userId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Basic event - K"
     */
    public void trackBasicK() {
        try {
            sendEvent(AdjustConstants.EventTokens.BASIC_EVENT_K, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Basic event - L"
     */
    public void trackBasicL() {
        try {
            sendEvent(AdjustConstants.EventTokens.BASIC_EVENT_L, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Basic event - M"
     */
    public void trackBasicM() {
        try {
            sendEvent(AdjustConstants.EventTokens.BASIC_EVENT_M, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Basic event - N"
     */
    public void trackBasicN() {
        try {
            sendEvent(AdjustConstants.EventTokens.BASIC_EVENT_N, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Basic event - O"
     */
    public void trackBasicO() {
        try {
            sendEvent(AdjustConstants.EventTokens.BASIC_EVENT_O, buildDefaultParams());
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Ride Request"
     *
     * @param request the ride request to be tracked
     */
    public void trackRideRequest(RideRequest request) {
        try {
            // Nothing is sent for a customer that is not enabled. A null customer, request or
            // address throws inside the try and ends up in the crash report.
            boolean isEnabled = CustomerRepository.getInstance().getCustomer().isLoggedIn();
            if (isEnabled) {
                // A null driver list counts as 0 taxis.
                int calledDrivers = request.driversCalled != null ? request.driversCalled.size() : 0;
                Map<String, String> params = buildDefaultParams();
                params.put(AdjustConstants.ParamKeys.PAYMENT_OPTION, String.valueOf(request.paymentType));
                params.put(AdjustConstants.ParamKeys.LATITUDE, String.valueOf(request.address.latitude));
                params.put(AdjustConstants.ParamKeys.LONGITUDE, String.valueOf(request.address.longitude));
                params.put(AdjustConstants.ParamKeys.AMOUNT_TAXIS, String.valueOf(calledDrivers));
                // Region, city and location are added only when this address exists. LOCATION
                // joins state and country, e.g. "SP" and "BR" give "SP,BR".
                Address place = EasyApp.getInstance().rideManager.getRideRequest().address;
                if (place != null) {
                    params.put(AdjustConstants.ParamKeys.REGION, place.neighborhood);
                    params.put(AdjustConstants.ParamKeys.CITY, place.city);
                    params.put(AdjustConstants.ParamKeys.LOCATION, place.state + "," + place.country);
                }
                sendEvent(AdjustConstants.EventTokens.RIDE_REQUEST_EVENT, params);
            }
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Payment Option"
     *
     * @param userId        the logged user's id.
     * @param paymentOption the selected payment option.
     */
    public void trackPaymentOption(String userId, String paymentOption) {
        try {
            Map<String, String> params = buildUserParams(userId);
            params.put(AdjustConstants.ParamKeys.PAYMENT_OPTION, paymentOption);
            sendEvent(AdjustConstants.EventTokens.PAYMENT_OPTION_EVENT, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Payment Option (ride)"
     *
     * @param userId        the logged user's id.
     * @param paymentOption the selected payment option.
     * @param rideId        the ride's id.
     */
    public void trackPaymentOptionForRide(String userId, String paymentOption, String rideId) {
        try {
            // Both ids go through buildParams, which leaves out whichever one is null.
            Map<String, String> params = buildParams(userId, rideId);
            params.put(AdjustConstants.ParamKeys.PAYMENT_OPTION, paymentOption);
            sendEvent(AdjustConstants.EventTokens.PAYMENT_OPTION_RIDE_EVENT, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Card Type"
     *
     * @param userId   the logged user's id.
     * @param cardType the type of the selected card type.
     */
    public void trackCardType(String userId, String cardType) {
        try {
            Map<String, String> params = buildUserParams(userId);
            params.put(AdjustConstants.ParamKeys.CARD_TYPE, cardType);
            sendEvent(AdjustConstants.EventTokens.CARD_TYPE_EVENT, params);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Ride (user)"
     *
     * @param userId the logged user's id.
     * @param rideId the ride's id.
     */
    public void trackRideUser(String userId, String rideId) {
        try {
            sendEvent(AdjustConstants.EventTokens.RIDE_USER_EVENT, buildParams(userId, rideId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Ride"
     *
     * @param userId the logged user's id.
     * @param rideId the ride's id.
     */
    public void trackRide(String userId, String rideId) {
        try {
            sendEvent(AdjustConstants.EventTokens.RIDE_EVENT, buildParams(userId, rideId));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    // region PRIVATE

    /**
     * Build default params, without user or ride.
     *
     * @return a map of params.
     */
    private Map<String, String> buildDefaultParams() {
        // Both ids are null, so USER_ID and RIDE_ID never appear in this map.
        return buildParams(null, null);
    }

    /**
     * Build params for user related analytics.
     *
     * @param userId the logged user's id.
     * @return a map of params.
     */
    private Map<String, String> buildUserParams(String userId) {
        return buildParams(userId, null);
    }

    /**
     * Build ride and user analytics related params.
     *
     * @param userId the logged user's id.
     * @param rideId the requested ride's id.
     * @return a map of params.
     */
    private Map<String, String> buildParams(String userId, String rideId) {
        // A new map on every call, so callers can add keys without touching other events.
        Map<String, String> params = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) EasyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // The network ISO code is upper-cased, e.g. "br" becomes "BR". An empty code is still
        // stored, as an empty string.
        if (tm.getNetworkCountryIso() != null) {
            params.put(AdjustConstants.ParamKeys.SHOP_COUNTRY, tm.getNetworkCountryIso().toUpperCase(Locale.getDefault()));
        }
        if (userId != null) {
            params.put(AdjustConstants.ParamKeys.USER_ID, userId);
        }
        if (rideId != null) {
            params.put(AdjustConstants.ParamKeys.RIDE_ID, rideId);
        }
        params.put(AdjustConstants.ParamKeys.APP_VERSION, AppUtils.getAppVersion());
        params.put(AdjustConstants.ParamKeys.DISPLAY_SIZE, AppUtils.getScreenDiagonalInches());
        params.put(AdjustConstants.ParamKeys.DEVICE_MANUFACTURER, AppUtils.getManufacturer());
        params.put(AdjustConstants.ParamKeys.DEVICE_MODEL, AppUtils.getModel());
        params.put(AdjustConstants.ParamKeys.DEVICE, AppUtils.getDevice());
        // GEOLOCATION is left out whenever no location JSON could be built.
        String locationJson = getLocationJson();
        if (locationJson != null) {
            params.put(AdjustConstants.ParamKeys.GEOLOCATION, locationJson);
        }
        return params;
    }

    /**
     * Build locations parameter for Adjust.
     *
     * @return a JSON serialized location parameter.
     */
    private String getLocationJson() {
        // Any failure, including a null last location, gives null. Errors are caught as well as
        // exceptions, so a location problem never stops the event from being built.
        try {
            Location location = LocationTrackingService.getLastLocation();
            // Coordinates are stored as strings, e.g. {"latitude":"-23.5","longitude":"-46.6"}.
            return new JSONObject()
                   .put(AdjustConstants.ParamKeys.LATITUDE, String.valueOf(location.getLatitude()))
                   .put(AdjustConstants.ParamKeys.LONGITUDE, String.valueOf(location.getLongitude()))
                   .toString();
        } catch (Exception e) {
            CrashReporter.report("Exception on getLocation").send();
        } catch (Error e) {
            CrashReporter.report("Error on getLocation").send();
        }
        return null;
    }

    /**
     * Sends an event to Adjust.
     *
     * @param token  the analytic token
     * @param params the params related with the analytic.
     */
    private void sendEvent(String token, Map<String, String> params) {
        // With null params the event is sent with no parameters.
        AdjustEvent event = new AdjustEvent(token);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each map entry becomes one parameter on the event.
                event.addCallbackParameter(entry.getKey(), entry.getValue());
            }
        }
        Adjust.trackEvent(event);
    }
    // endregion
}
