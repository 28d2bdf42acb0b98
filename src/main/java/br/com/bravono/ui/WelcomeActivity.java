/*
 * Entry screen that records a launch and makes sure the app holds its three location and
 * phone-state permissions before moving on. If all of them are already held, it goes straight to
 * CallTaxiActivity. Otherwise the button asks for them, and the answer either opens
 * CallTaxiActivity or keeps the user here with an error toast.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ride.call.CallTaxiActivity;

public class WelcomeActivity extends AppCompatActivity {

    private static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * Returned in onRequestPermissionsResult, so only answers to this request are acted on.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        EasyTracker.getInstance().trackLaunch();

        Button btnPermissions = (Button) findViewById(R.id.btn_permissions);
        btnPermissions.setOnClickListener(WelcomeClickListener.create(this));

        if (hasAllPermissions()) {
            // When every permission is already held, the screen moves straight to CallTaxiActivity
            // without waiting for the button.
            openCallTaxi();
        }
    }

    void onPermissionsButtonClicked(View view) {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            boolean hasPermissionDenied = grantResults.length == 0;

            // One denial is enough to stay here. An empty result, as on a cancelled request,
            // counts as a denial and stays here too.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDenied = true;
                    break;
                }
            }

            if (hasPermissionDenied) {
                // After a denial the button is still there, so the user can ask again.
                Toast.makeText(this, R.string.permissions_error, Toast.LENGTH_LONG).show();
            } else {
                openCallTaxi();
            }
        }
    }

    private void openCallTaxi() {
        startActivity(new Intent(this, CallTaxiActivity.class));
        // finish removes this screen, so back from CallTaxiActivity doesn't return to it.
        finish();
    }

    private boolean hasAllPermissions() {
        boolean hasPermission;
        for (String permission : REQUIRED_PERMISSIONS) {
            // Anything other than PERMISSION_DENIED counts as held; the loop returns false at the
            // first missing permission.
            hasPermission = ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_DENIED;
            if (!hasPermission) {
                return false;
            }
        }

        return true;
    }
}
