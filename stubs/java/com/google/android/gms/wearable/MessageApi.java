/*
 * Stand-in for Play services' Wearable MessageApi (not served): see Wearable.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public interface MessageApi {

    interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    void addListener(GoogleApiClient client, MessageListener listener);

    void removeListener(GoogleApiClient client, MessageListener listener);

    void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);

    /** Holds the listeners; with no watch, no message arrives for them. */
    class Listeners implements MessageApi {
        final List<MessageListener> listeners = new ArrayList<MessageListener>();

        @Override
        public void addListener(GoogleApiClient client, MessageListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(GoogleApiClient client, MessageListener listener) {
            listeners.remove(listener);
        }

        /** No watch: nothing is sent. */
        @Override
        public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        }
    }
}
