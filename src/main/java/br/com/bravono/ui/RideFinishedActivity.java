/*
 * Asks after a ride whether the customer boarded, reports the answer to the server, and then moves
 * on to a survey for yes or the taxi call screen for no. Each button shows a progress dialog and
 * sends its request with a BoardedHandler, whose result calls success() or failure(). A wearable
 * client listens for the same answer sent from a watch, which closes the screen without a server
 * request. Back is ignored, so the screen leaves only through one of these paths, and the wearable
 * listener is removed and the client disconnected on the way out.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.request.EasyHttpHandler;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

public class RideFinishedActivity extends EasyActivity implements
        MessageApi.MessageListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private ProgressDialog dialogGif;
    /**
     * Set before each request is sent, so that success() knows which answer the server confirmed.
     */
    private boolean clickedYes;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Dismisses the dialog, routes by the last answer, and clears "showedBoardedQuestion" so the
     * question is not marked as shown.
     */
    public void success() {
        dialogGif.dismiss();

        if (this.clickedYes) {
            Intent i = new Intent();
            i.setClass(this, SurveyActivity.class);
            startActivity(i);
        } else {
            startCallTaxiActivity();
        }
        DbSharedPreference.saveBoolean("showedBoardedQuestion", false, this);
        finishAndDisconnect();
    }

    /**
     * Only dismisses the dialog and warns; the screen stays open so the user can answer again.
     */
    public void failure( ){
        dialogGif.dismiss();

        Toast.makeText(this, getString(R.string.call_taxi_connection_issue), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ride_finished);
        final App app = (App) getApplication();
        final Customer customer = Customer.getFromPreferences();
        // Null when no ride id is saved, and passed on to the request as is.
        final String rideId = DbSharedPreference.getString("rideId", null, this);

        Button btYES = (Button) findViewById(R.id.btYES);
        btYES.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogGif = ProgressDialog.show(RideFinishedActivity.this, getString(R.string.waiting_confirmation), getString(R.string.forgot_processing));
                clickedYes = true;
                app.requestHandler.sendBorderNotification(rideId, customer.token, new BoardedHandler());
                EasyTracker.getInstance(RideFinishedActivity.this).send(MapBuilder.createEvent("Ride", "Boarded", "Following", null).build());
            }
        });

        Button btNO = (Button) findViewById(R.id.btNO);
        btNO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogGif = ProgressDialog.show(RideFinishedActivity.this, getString(R.string.waiting_confirmation), getString(R.string.forgot_processing));
                clickedYes = false;
                app.requestHandler.sendNotBorderNotification(rideId, customer.token, new BoardedHandler());
                ((App)RideFinishedActivity.this.getApplication()).rideManager.finish();
                EasyTracker.getInstance(RideFinishedActivity.this).send(MapBuilder.createEvent("Ride", "Not Boarded", "Following", null).build());
            }
        });

        // The message listener is attached in onConnected, after this asynchronous connect
        // succeeds.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    private void startCallTaxiActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, CallTaxiActivity.class);
        startActivity(intent);
    }

    /**
     * Left empty so back does nothing, and the user must choose yes or no.
     */
    @Override
    public void onBackPressed() {
        // Overriding the back event
    }

    @Override
    protected void onDestroy() {
        // The listener is removed only on a connected client, but disconnect runs in every case.
        if (mGoogleApiClient.isConnected()) {
            removeGoogleApiListeners();
        }
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    class BoardedHandler extends EasyHttpHandler {

        public BoardedHandler() {
            super(null);
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            success();
        }

        @Override
        public void onFailure(Throwable error, String content) {

            // Only the content "can't resolve host", matched without case, counts as failure; any
            // other error, including null content, continues as if the request succeeded.
            if (content != null && content.equalsIgnoreCase("can't resolve host")) {
                failure();
            } else {
                success();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "RideFinished";
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        final String messagePath = messageEvent.getPath();
        // A watch answer of either kind clears the saved ride id, marks the ride end as notified,
        // removes every notification of the app, and closes the screen.
        if (TextUtils.equals(messagePath, "/bravono/boarded_by_customer") ||
                TextUtils.equals(messagePath, "/bravono/not_boarded_by_customer")) {
            DbSharedPreference.removeString("rideId", this);
            DbSharedPreference.saveBoolean("showedBoardedQuestion", false, this);
            App.getInstance().rideManager.isRideEndNotified = true;
            cancelAllNotifications();
            finishAndDisconnect();
        }
    }

    private void cancelAllNotifications() {
        final NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Wearable.MessageApi.addListener(mGoogleApiClient, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Not required
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        removeGoogleApiListeners();
    }

    private void finishAndDisconnect() {
        removeGoogleApiListeners();
        mGoogleApiClient.disconnect();
        finish();
    }

    private void removeGoogleApiListeners() {
        if (Wearable.MessageApi != null) {
            Wearable.MessageApi.removeListener(mGoogleApiClient, this);
        }
    }
}
