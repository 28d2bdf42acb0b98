/*
 * Stand-in for Play services' Wearable DataApi (not served): data items of the in-process layer
 * (see Wearable). Each put is handed to the listeners as a change.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public interface DataApi {

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    void addListener(GoogleApiClient client, DataListener listener);

    void removeListener(GoogleApiClient client, DataListener listener);

    void putDataItem(GoogleApiClient client, PutDataRequest request);

    class InProcess implements DataApi {

        @Override
        public void addListener(GoogleApiClient client, DataListener listener) {
            InProcessLayer.dataListeners.add(listener);
        }

        @Override
        public void removeListener(GoogleApiClient client, DataListener listener) {
            InProcessLayer.dataListeners.remove(listener);
        }

        @Override
        public void putDataItem(GoogleApiClient client, PutDataRequest request) {
            InProcessLayer.deliverData(request.getUri(), request.getData());
        }
    }
}
