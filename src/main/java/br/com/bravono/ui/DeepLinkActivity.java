/*
 * Routes a URI that opened the app to a screen. Add-card and address links need a logged-in
 * customer: if there is none, LoginActivity is started for a result, and onActivityResult resumes
 * the pending action on RESULT_OK or falls back to CallTaxiActivity. Home links, other schemes and
 * unknown links go straight to CallTaxiActivity. Each route starts its screen in a new task with
 * CLEAR_TOP and then finishes this activity. An address link that cannot be parsed is reported and
 * closes without opening anything.
 */
package br.com.bravono.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.RideRequestBuilder;
import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.utils.DeepLinkMatcher;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

public class DeepLinkActivity extends Activity {

    /**
     * Request codes passed to LoginActivity. onActivityResult uses them to tell which action was
     * waiting for the login.
     */
    private static final int REQUEST_CODE_RIDE_REQUEST = 1;
    private static final int REQUEST_CODE_ADD_PAYMENT = 2;

    private DeepLinkMatcher link;
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the early return, so a recreated instance still has the URI when
        // openConfirmRide runs after the login result.
        uri = getIntent().getData();

        // A restored instance is already waiting for the login result.
        if (savedInstanceState != null) {
            return;
        }

        // Stays false for a null URI, another scheme or an unrecognised link, and those all fall
        // back to the home screen below.
        boolean match = false;
        if (uri != null) {
            link = new DeepLinkMatcher(uri);
            if (link.isAppScheme()) {
                if (link.isAddCardLink()) {
                    match = true;
                    if (!startLoginIfNeeded(REQUEST_CODE_ADD_PAYMENT)) {
                        openAddPaymentMethod();
                    }
                } else if (link.isAddressLink()) {
                    match = true;
                    if (!startLoginIfNeeded(REQUEST_CODE_RIDE_REQUEST)) {
                        openConfirmRide();
                    }
                } else if (link.isHomeLink()) {
                    match = true;
                    // The home link needs no login.
                    openActivityAndFinish(CallTaxiActivity.class);
                }
            }
        }

        if (!match) {
            openActivityAndFinish(CallTaxiActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: an add-card link while logged out starts LoginActivity with code 2. RESULT_OK
        // then opens the payment screen, while any other result opens CallTaxiActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_RIDE_REQUEST:
                    openConfirmRide();
                    break;
                case REQUEST_CODE_ADD_PAYMENT:
                    openAddPaymentMethod();
                    break;
            }

        } else {
            openActivityAndFinish(CallTaxiActivity.class);
        }

    }

    /**
     * Returns true when login was started, meaning the caller must wait for onActivityResult
     * instead of opening its screen now.
     */
    private boolean startLoginIfNeeded(int requestCode) {
        if (!CustomerRepository.getInstance().getCustomer().isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
            return true;
        }
        return false;
    }

    /**
     * NEW_TASK with CLEAR_TOP reuses an existing instance of the target where the stack already
     * has one, and finishing keeps this routing screen out of the back stack.
     */
    private void openActivityAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openAddPaymentMethod() {
        Intent intent = new Intent(this, AddPaymentMethodActivity.class);
        // Flag read by AddPaymentMethodActivity; set only on this deep-link path.
        intent.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openConfirmRide() {
        RideRequest request = null;
        try {
            // The parser signals a bad URI with IllegalArgumentException, which leaves request
            // null and leads to the report branch.
            request = new RideRequestBuilder.DeepLinkParser().parse(uri)
                    .toRideRequest();
        } catch (IllegalArgumentException ignored) {
        }

        if (request != null) {
            Intent intent = new Intent(this, ConfirmAddressActivity.class);
            intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", request);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            DebugLog.debug("URI: %s", uri.toString());
            // The activity finishes after reporting, so a bad address link shows no screen at all.
            CrashReporter.report("Invalid Ride Request").send();
            finish();
        }
    }

}
