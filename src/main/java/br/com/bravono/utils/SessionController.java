/*
 * Keeps the signed-in session and customer config in sync with the server for one activity.
 * validateSession and fetchCustomerData start requests whose responses return through
 * SessionValidateListener and CustomerUpdateListener to the package-private handlers, which may
 * log out, open the store, show an update dialog or resume a ride. Config results are written into
 * the app singleton, card records and the favorites provider before a CustomerUpdatedEvent is
 * posted.
 */
package br.com.bravono.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import br.com.bravono.EasyApp;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.config.ConfigEndpoint;
import br.com.bravono.endpoints.config.ConfigResponse;
import br.com.bravono.endpoints.customer.ReferralResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.holders.CustomerUpdatedEvent;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.RideRequest;
import br.com.bravono.provider.favorite.FavoriteContract;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ui.dialogs.NewVersionDialog;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

public class SessionController {

    /**
     * Minimum spacing between validation requests; calls closer together are dropped.
     */
    private static final long SESSION_MIN_INTERVAL_MS =
            TimeUnit.SECONDS.toMillis(15);

    private final FragmentActivity activity;
    private SessionEndpoint sessionEndpoint = new SessionEndpoint();
    private ConfigEndpoint customerEndpoint = new ConfigEndpoint();

    public SessionController(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Zero means no validation yet; kept per instance, so each controller throttles separately.
     */
    private long lastValidationTime;

    public void validateSession() {
        Customer customer = CustomerRepository.getInstance().getCustomer();
        if (customer.hasToken()) {
            final long timeDiff = System.currentTimeMillis() - lastValidationTime;
            if (lastValidationTime == 0 || timeDiff > SESSION_MIN_INTERVAL_MS) {
                // The timestamp is set before the request, so a call 10 s later is dropped even if
                // no response has arrived, while one at 16 s goes through.
                lastValidationTime = System.currentTimeMillis();
                sessionEndpoint.validateSession(customer, SessionValidateListener.create(this));
            } else {
                DebugLog.debug("[Session] Session validate aborted: minimum interval exceeded");
            }
        }
    }

    void handleSessionError(ReferralResponse response) {
        if (response.isSuccess()) {
            if (response.nextResponse != null) {
                openRideRequest(response.nextResponse);
            }
            return;
        }
        // Only these failure codes act; any other status is ignored.
        switch (response.getStatusCode()) {
            case 403:
            case 1000:
                SessionManager.getInstance().logout(activity);
                break;
            case 415:
                AppUtils.openPlayStore();
                break;
        }
    }

    public void fetchCustomerData() {
        customerEndpoint.getGlobalConfig(CustomerUpdateListener.create(this));
    }

    void handleCustomerResponse(ConfigResponse response) {
        if (response.isSuccess()) {
            final EasyApp app = EasyApp.getInstance();
            final BookingData config = response.config;

            // Stored cards are replaced only when the config carries some; otherwise the existing
            // records are left alone.
            if (config.hasCreditCards()) {
                CreditCardRecord.replaceAll(config.customer.creditCards);
            }
            app.appConfig = config;

            if (config.hasCustomer() && config.customer.favorites != null) {
                final ContentResolver resolver = EasyApp.getInstance().getContentResolver();
                // Delete then bulk insert makes the provider mirror the server list; an empty
                // non-null list clears all favorites.
                resolver.delete(FavoriteContract.Favorites.CONTENT_URI, null, null);
                resolver.bulkInsert(FavoriteContract.Favorites.CONTENT_URI, Favorite.toContentValuesArray(response.config.customer.favorites));
            }

            // A failure here, such as a non-numeric minVersion or missing package info, is
            // reported without stopping the update event below.
            try {
                applyCustomerSettings(config, app);
            } catch (Exception e) {
                CrashReporter.report(e).send();
            }

            EventBus.getDefault().post(new CustomerUpdatedEvent());
        } else {
            // On failure only 403 logs out; other errors leave the session untouched.
            if (response.getStatusCode() == 403) {
                SessionManager.getInstance().logout(activity);
            }
        }
    }

    private void applyCustomerSettings(BookingData config, EasyApp app)
            throws PackageManager.NameNotFoundException {
        final int versionCode = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), 0).versionCode;

        if (config.state != null && config.state.blockedVersions != null) {
            for (final String version : config.state.blockedVersions) {

                final String v = versionCode + "";
                // Comparison is exact string equality with the decimal versionCode, so " 42" does
                // not match 42; each matching entry opens the store listing again.
                if (v.equals(version)) {
                    AppUtils.openOwnStoreListing(activity);
                }
            }
        }

        if (config.state != null && config.state.minVersion != null) {
            // Example: versionCode 41 against minVersion " 42 " compares below zero, so the dialog
            // appears when forceUpdate is set.
            final int resultCompare = Integer.valueOf(versionCode)
                    .compareTo(Integer.valueOf(config.state.minVersion.trim()));

            if (resultCompare < 0 && config.state.forceUpdate) {
                final NewVersionDialog dialog = new NewVersionDialog();
                final String tag = dialog.getClass().getName();
                dialog.show(activity.getSupportFragmentManager(), tag);
            }
        }
    }

    private void openRideRequest(RideRequest request) {
        if (request.id != null) {
            final Intent requestIntent = new Intent(activity, RideActivity.class);

            // Ride state is restored from the server copy before the activity starts, and requests
            // without an id are skipped.
            EasyApp.getInstance().rideManager.restoreFromServer(request);
            requestIntent.putExtra("br.com.bravono.extra.RIDE_REQUEST", request);

            activity.startActivity(requestIntent);
        }
    }
}
