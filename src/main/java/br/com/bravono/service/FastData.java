/*
 * Connects a short-lived Google API client with the Wearable API, gives it to the subclass through
 * onGoogleConnected, and disconnects it one second later. The constructor posts Connect to the
 * main looper, and Connect builds and connects the client only when Play services report SUCCESS.
 * onConnected then calls the subclass and schedules run, which disconnects.
 */
package br.com.bravono.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

/**
 * The <code>FastData</code> class provides an easy way to write data to wearable node.
 */

public abstract class FastData implements
        GoogleApiClient.ConnectionCallbacks,
        Runnable {

    private Context mContext = null;
    private Handler mHandler = null;

    protected GoogleApiClient mGoogleApiClient = null;

    public FastData(Context context) {

        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Connect());
    }

    /**
     * Milliseconds between onGoogleConnected returning and the scheduled disconnect.
     */
    private final static int DISCONNECT_GOOGLE_DELAY = 1000;

    @Override
    public final void onConnected(Bundle bundle) {

        onGoogleConnected(mGoogleApiClient);
        mHandler.postDelayed(this, DISCONNECT_GOOGLE_DELAY);
    }

    @Override
    public void onConnectionSuspended(int cause) {

        // A suspension is handled like a connection: the subclass is called again with the client,
        // and another disconnect is scheduled.
        onConnected(null);
    }

    private class Connect implements Runnable {
        @Override
        public void run() {

            // When Play services are unavailable, no client is built, no callbacks fire and
            // mGoogleApiClient stays null.
            final int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            if (availability == ConnectionResult.SUCCESS) {

                final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mContext);
                builder.addConnectionCallbacks(FastData.this);
                builder.addApi(Wearable.API);
                mGoogleApiClient = builder.build();
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public final void run() {
        mGoogleApiClient.disconnect();
    }

    public abstract void onGoogleConnected(GoogleApiClient gac);
}
