/*
 * Connects this app to the Wearable Data, Message and Node APIs of Google Play services and passes
 * what arrives to the listener supplied at construction. initGooglePlay builds the client and
 * connectGooglePlay connects it, building it first if needed; once connected, the
 * CustomConnectionCallbacks register this object for data, node and message events and then look
 * up a node id. Every failure, from missing Play services to a suspended connection, goes through
 * onError, which logs, alerts the user, tells the listener and clears mNodeId. Outgoing messages
 * go through FastMessage rather than mGoogleApiClient, so sending does not need this object's
 * client to be connected.
 */
package br.com.bravono.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import br.com.bravono.ApplicationData;
import br.com.bravono.R;
import br.com.bravono.listener.OnGoogleApiEventLocalListener;
import br.com.bravono.service.FastMessage;
import br.com.bravono.wearlib.dto.ApplicationStatus.ApplicationStatusType;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

public class CommunicationLayer implements DataApi.DataListener, MessageApi.MessageListener, NodeApi.NodeListener {

    /**
     * Derived from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private final Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private final OnGoogleApiEventLocalListener mEventListener;
    /**
     * Set from the first connected node in retrieveNodeId and reset to null by every onError call.
     */
    private String mNodeId;

    //Construtor
    public CommunicationLayer(Context context, OnGoogleApiEventLocalListener listener) {
        mContext = context;
        mEventListener = listener;
    }

    /**
     * Builds the client but does not connect it, so connectGooglePlay must follow; when Play
     * services are not available it reports an error and mGoogleApiClient keeps its earlier value,
     * which may be null.
     */
    public void initGooglePlay() {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            GoogleApiClient.Builder googleApiClient = new GoogleApiClient.Builder(mContext);
            googleApiClient.addConnectionCallbacks(new CustomConnectionCallbacks());
            googleApiClient.addOnConnectionFailedListener(new CustomConnectionFailedListener());
            googleApiClient.addApi(Wearable.API);
            mGoogleApiClient = googleApiClient.build();
        } else {
            onError(mContext.getString(R.string.error_connection_generic), true, true);
        }
    }

    /**
     * An already built client is reused; otherwise the client is built and connected in one step.
     */
    public void connectGooglePlay() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            initAndConnectGooglePlay();
        }
    }

    private void initAndConnectGooglePlay() {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            GoogleApiClient.Builder googleApiClient = new GoogleApiClient.Builder(mContext);
            googleApiClient.addConnectionCallbacks(new CustomConnectionCallbacks());
            googleApiClient.addOnConnectionFailedListener(new CustomConnectionFailedListener());
            googleApiClient.addApi(Wearable.API);
            mGoogleApiClient = googleApiClient.build();

            if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            } else {
                onError(mContext.getString(R.string.error_connection_generic), true, true);
            }
        } else {
            onError(mContext.getString(R.string.error_connection_generic), true, true);
        }
    }

    /**
     * Removes the three listeners that onConnected added before disconnecting; calling this before
     * any client exists is reported through onError, which asks the listener to finish the
     * activity.
     */
    public void disconnectGooglePlay() {
        if (mGoogleApiClient != null) {
            Wearable.DataApi.removeListener(mGoogleApiClient, this);
            Wearable.NodeApi.removeListener(mGoogleApiClient, this);
            Wearable.MessageApi.removeListener(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        } else {
            onError(mContext.getString(R.string.error_connection_generic), true, true);
        }
    }

    private void retrieveNodeId() {
        Log.d(TAG, "Retrieving handheld node ID");
        // The lookup is asynchronous, so mNodeId stays unset until the callback below runs.
        PendingResult<NodeApi.GetConnectedNodesResult> result = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient);
        result.setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
            @Override
            public void onResult(NodeApi.GetConnectedNodesResult nodes) {
                if (nodes.getStatus().isSuccess()) {
                    if (nodes.getNodes().isEmpty()) {
                        onError(mContext.getString(R.string.error_no_nodes), true, true);
                    } else {
                        // When several nodes are connected, only the first one in the returned
                        // list is kept.
                        mNodeId = nodes.getNodes().get(0).getId();
                        Log.d(TAG, "Node ID is: " + mNodeId);
                    }
                } else {
                    onError(mContext.getString(R.string.error_connection_generic), true, true);
                }
            }
        });
    }

    /**
     * showNotification chooses between a notification and a long toast, while finishActivity is
     * only passed on to the listener; a null listener just skips that step.
     */
    public void onError(String message, boolean showNotification, boolean finishActivity) {
        Log.w(TAG, message);
        if (showNotification) {
            Notification.sendNotification(message, null);
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }

        if (mEventListener != null) {
            mEventListener.onGoogleErrorOccurred(message, finishActivity);
        }

        mNodeId = null;
    }

    /**
     * Matching is exact and case-sensitive against each constant's toString, for example
     * "TAXI_ARRIVED" gives TAXI_ARRIVED, while null, "taxi_arrived" or any other text falls back
     * to IDLE.
     */
    public ApplicationStatusType getStatusTypeFromString(String statusStr) {
        ApplicationStatusType status = ApplicationStatusType.IDLE;
        if (ApplicationStatusType.SEARCHING_TAXI.toString().equals(statusStr))
            status = ApplicationStatusType.SEARCHING_TAXI;
        else if (ApplicationStatusType.TAXI_ARRIVING.toString().equals(statusStr))
            status = ApplicationStatusType.TAXI_ARRIVING;
        else if (ApplicationStatusType.TAXI_ARRIVED.toString().equals(statusStr))
            status = ApplicationStatusType.TAXI_ARRIVED;
        return status;
    }

    /**
     * These requests carry no payload; only the path tells the receiving node what is asked.
     */
    public void checkIfLoggedIn() {
        sendMessage("/bravono/request_login_status", null);
    }

    public void checkStatus() {
        sendMessage("/bravono/status", null);
    }

    public void requestAddresses() {
        sendMessage("/bravono/address_list", null);
    }

    /**
     * FastMessage is given the application context instead of mContext; once it reports nodes, the
     * same path and bytes are sent to each of them and the send results are not checked.
     */
    public void sendMessage(final String uri, final byte[] data) {
        new FastMessage(ApplicationData.getAppContext()) {
            @Override
            public void onNodeAcquired(GoogleApiClient googleApiClient, List<Node> nodes) {
                // Either value may be null, in which case nothing is sent.
                if (googleApiClient != null && nodes != null) {
                    for (Node n : nodes) {
                        Wearable.MessageApi
                                .sendMessage(googleApiClient, n.getId(), uri, data);
                    }
                }
            }
        };
    }

    /**
     * Received messages and data changes are only forwarded; with a null listener they are
     * dropped.
     */
    @Override
    public void onMessageReceived(MessageEvent event) {
        if (mEventListener != null) {
            mEventListener.onGoogleMessageReceive(event);
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer event) {
        if (mEventListener != null) {
            mEventListener.onGoogleDataChanged(event);
        }
    }

    /**
     * Peer changes are logged only and do not update mNodeId.
     */
    @Override
    public void onPeerConnected(Node node) {
        Log.d(TAG, "Peer connected; id=" + node.getId() + ", displayName=" + node.getDisplayName());
    }

    @Override
    public void onPeerDisconnected(Node node) {
        Log.d(TAG, "Peer disconnected; id=" + node.getId() + ", displayName=" + node.getDisplayName());
    }

    private class CustomConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // The ConnectionResult is not inspected, so every kind of failure shows the same
            // generic message.
            onError(mContext.getString(R.string.error_connection_generic), true, true);
        }
    }

    private class CustomConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

        @Override
        public void onConnected(Bundle bundle) {
            Log.d(TAG, "Google Play Services successfuly connected");
            // Listeners are registered only after the connection succeeds, and the node lookup
            // needs a connected client, so this order must be kept.
            Wearable.DataApi.addListener(mGoogleApiClient, CommunicationLayer.this);
            Wearable.NodeApi.addListener(mGoogleApiClient, CommunicationLayer.this);
            Wearable.MessageApi.addListener(mGoogleApiClient, CommunicationLayer.this);
            retrieveNodeId();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // The cause code is ignored; any suspension is treated as an error that finishes the
            // activity.
            onError(mContext.getString(R.string.error_connection_suspend), true, true);
        }

    }
}
