/*
 * Connects a short-lived Wearable API client, looks up the connected nodes, passes them to the
 * subclass through onNodeAcquired and then disconnects one second later. The constructor posts
 * Connect to the main looper. After connecting, onConnected requests the node list with this
 * object as the result callback. onResult calls the subclass and schedules run to disconnect, so
 * the calls run in the order construct, connect, onConnected, onResult, run.
 */
package br.com.bravono.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * The <code>FastMessage</code> class provides an easy way to send message to handheld node functionality.
 */

public abstract class FastMessage implements
        GoogleApiClient.ConnectionCallbacks,
        Runnable,
        ResultCallback<NodeApi.GetConnectedNodesResult> {

    private Context mContext = null;
    private Handler mHandler = null;

    /**
     * Assigned on the main thread by Connect and read by the callbacks and run.
     */
    protected GoogleApiClient mGoogleApiClient = null;

    public FastMessage(Context context) {

        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Connect());
    }

    private final static int DISCONNECT_GOOGLE_DELAY = 1000;

    @Override
    public final void onConnected(Bundle connectionHint) {

        // The request is asynchronous; the node list arrives in onResult, with the same client
        // still connected.
        Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(this);
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult getConnectedNodesResult) {

        onNodeAcquired(mGoogleApiClient, getConnectedNodesResult.getNodes());
        mHandler.postDelayed(this, DISCONNECT_GOOGLE_DELAY);
    }

    @Override
    public void onConnectionSuspended(int cause) {

        // On suspension the subclass receives nulls instead of a node list, and no disconnect is
        // scheduled from this path.
        onNodeAcquired(null, null);
    }

    private class Connect implements Runnable {
        @Override
        public void run() {

            final int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            // When Play services are unavailable, no client is built, onNodeAcquired is never
            // called and the message is silently not sent.
            if (availability == ConnectionResult.SUCCESS) {

                final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mContext);
                builder.addConnectionCallbacks(FastMessage.this);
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

    public abstract void onNodeAcquired(GoogleApiClient googleApiClient, List<Node> nodeList);
}
