/*
 * Stand-in for Play services' Wearable MessageApi (not served): see Wearable.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public interface MessageApi {

    interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    void addListener(GoogleApiClient client, MessageListener listener);

    void removeListener(GoogleApiClient client, MessageListener listener);

    void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);

    /** Messages of the in-process layer: one sent to the other side's node reaches the app's listeners. */
    class InProcess implements MessageApi {

        @Override
        public void addListener(GoogleApiClient client, MessageListener listener) {
            InProcessLayer.messageListeners.add(listener);
        }

        @Override
        public void removeListener(GoogleApiClient client, MessageListener listener) {
            InProcessLayer.messageListeners.remove(listener);
        }

        /** A node id other than the connected node's reaches no one, as with a node that left. */
        @Override
        public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            if (InProcessLayer.PEER.getId().equals(nodeId)) {
                InProcessLayer.deliverMessage(path, data);
            }
        }
    }
}
