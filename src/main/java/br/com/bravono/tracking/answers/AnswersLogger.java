package br.com.bravono.tracking.answers;

import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.utils.core.CrashReporter;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Central tracking controller for Crashlytics Answers.
 * <p>
 * track:
 * <ul>
 * <li>Confirm Address Screen Opened: logAddressScreenOpened</li>
 * <li>Load Area Dialog: logLoadAreaDialog</li>
 * <li>Area Loaded: logAreaLoaded</li>
 * <li>Token (restored/published): logTokenRestored, logTokenPublished;</li>
 * </ul>
 * </p>
 * <p>
 * Issue tracking from: easy-locus is reported here.
 * </p>
 */
public final class AnswersLogger {

    /**
     * Created on the first getInstance call. There is only one instance, so areaDelayLogged holds
     * for the whole process.
     */
    private static AnswersLogger instance;

    /**
     * Once set, logAreaLoaded ignores every later call for the rest of the process.
     */
    private boolean areaDelayLogged = false;

    public static AnswersLogger getInstance() {
        if (instance == null) {
            instance = new AnswersLogger();
        }
        return instance;
    }

    private AnswersLogger() {}

    /**
     * Track "Confirm Address Screen Opened"
     */
    public void logAddressScreenOpened() {
        try {
            Area area = AreaManager.getInstance().getArea();
            // HAS_AREA is "NO" when AreaManager has no area, and "YES" otherwise.
            Answers.getInstance().logCustom(new CustomEvent(AnswersConstants.EventNames.CONFIRM_ADDRESS_SCREEN_OPENED)
                          .putCustomAttribute(AnswersConstants.AnswerKeys.HAS_AREA, area == null ? AnswersConstants.AnswerValues.NO : AnswersConstants.AnswerValues.YES));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Load Area Dialog"
     *
     * @param outcome the dialog result.
     */
    public void logLoadAreaDialog(String outcome) {
        // Not wrapped in a try, unlike most methods here. An exception from Answers reaches the
        // caller; the same holds for the two token methods.
        Answers.getInstance().logCustom(new CustomEvent(AnswersConstants.EventNames.LOAD_AREA_DIALOG).putCustomAttribute(AnswersConstants.AnswerKeys.OUTCOME, outcome));
    }

    /**
     * Track "Token" (published)
     */
    public void logTokenPublished() {
        Answers.getInstance().logCustom(new CustomEvent(AnswersConstants.EventNames.TOKEN).putCustomAttribute(AnswersConstants.AnswerKeys.OPERATION, AnswersConstants.AnswerValues.PUBLISHED));
    }

    /**
     * Track "Token" (restored)
     */
    public void logTokenRestored() {
        Answers.getInstance().logCustom(new CustomEvent(AnswersConstants.EventNames.TOKEN).putCustomAttribute(AnswersConstants.AnswerKeys.OPERATION, AnswersConstants.AnswerValues.RESTORED));
    }

    /**
     * Track "getNearbyPlaceFailed"
     *
     * @param content    the error content.
     * @param statusCode the status code returned by the server.
     * @param latitude   the location latitude.
     * @param longitude  the location longitude.
     */
    public void logNearbyPlaceFailed(String content, int statusCode, double latitude, double longitude) {
        try {
            CustomEvent answers = new CustomEvent(AnswersConstants.EventNames.NEARBY_PLACE_FAILED);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.CONTENT, content);
            // The int is passed as a number attribute, not as a string.
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.STATUS_CODE, statusCode);
            // Locale.US keeps a dot as the decimal separator, so the comma only splits the two
            // values. E.g. -23.5505 and -46.6333 give "-23.550500,-46.633300".
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.POSITION, String.format(Locale.US, AnswersConstants.POSITION_FORMAT, latitude, longitude));
            Answers.getInstance().logCustom(answers);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "onSearchFailed"
     *
     * @param content    the error content.
     * @param statusCode the status code returned by the server.
     * @param type       the place type.
     * @param latitude   the location latitude.
     * @param longitude  the location longitude.
     * @param query      the place query.
     */
    public void logSearchFailed(String content, int statusCode, String type, double latitude, double longitude, String query) {
        try {
            CustomEvent answers = new CustomEvent(AnswersConstants.EventNames.SEARCH_FAILED);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.CONTENT, content);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.STATUS_CODE, statusCode);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.TYPE, type);
            // A null query is sent as an empty string. Content and type are passed as given.
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.QUERY, query == null ? "" : query);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.POSITION, String.format(Locale.US, AnswersConstants.POSITION_FORMAT, latitude, longitude));
            Answers.getInstance().logCustom(answers);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "getDirectionFailed"
     *
     * @param hasContent whether the response has content or not.
     * @param statusCode the status code returned by the server.
     */
    public void logDirectionFailed(String hasContent, int statusCode) {
        try {
            CustomEvent answers = new CustomEvent(AnswersConstants.EventNames.DIRECTION_FAILED);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.HAS_CONTENT, hasContent);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.STATUS_CODE, statusCode);
            Answers.getInstance().logCustom(answers);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "getLocationFailed"
     *
     * @param statusCode the status code returned by the server.
     * @param latitude   the location latitude.
     * @param longitude  the location longitude.
     */
    public void logLocationFailed(int statusCode, double latitude, double longitude) {
        try {
            CustomEvent answers = new CustomEvent(AnswersConstants.EventNames.LOCATION_FAILED);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.STATUS_CODE, statusCode);
            answers.putCustomAttribute(AnswersConstants.AnswerKeys.POSITION, String.format(Locale.US, AnswersConstants.POSITION_FORMAT, latitude, longitude));
            Answers.getInstance().logCustom(answers);
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Geolocation"
     *
     * @param latitude  the location latitude.
     * @param longitude the location longitude.
     * @param provider  the location provider.
     * @param result    the geolocation result.
     */
    public void logGeolocation(double latitude, double longitude, String provider, String result) {
        try {
            // Width 1 never pads, because six decimals are always longer. The output matches
            // POSITION_FORMAT, e.g. 1.5 gives "1.500000".
            String position = String.format(Locale.US, AnswersConstants.POSITION_FORMAT_WIDTH, latitude, longitude);
            // Sent through Answers.logSearch with a search event, not through logCustom like the other methods.
            Answers.getInstance().logSearch(new SearchEvent().putQuery(position).putCustomAttribute(AnswersConstants.AnswerKeys.PROVIDER, provider).putCustomAttribute(AnswersConstants.AnswerKeys.RESULT, result));
        } catch (Exception e) {
            CrashReporter.report(e).send();
        }
    }

    /**
     * Track "Area Loaded"
     *
     * @param delay the time delay to load the area.
     */
    public void logAreaLoaded(long delay) {
        if (!areaDelayLogged) {
            // The flag is set before logging, so a failed log is not retried.
            areaDelayLogged = true;
            try {
                Answers.getInstance().logCustom(new CustomEvent(AnswersConstants.EventNames.AREA_LOADED).putCustomAttribute(AnswersConstants.AnswerKeys.DELAY, delay));
            } catch (Exception e) {
                CrashReporter.report(e).send();
            }
        }
    }

    /**
     * SOURCE retention: the annotation is dropped at compile time and is never visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AnswersSource {}
}
