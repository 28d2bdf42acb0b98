/*
 * Stand-in for Play services' WearableListenerService (not served): a service the manifest
 * declares with the action com.google.android.gms.wearable.BIND_LISTENER; the in-process layer
 * (see Wearable) creates it for each message or data change and hands it the event.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    public static final String BIND_LISTENER_INTENT_ACTION = "com.google.android.gms.wearable.BIND_LISTENER";

    /** The layer's share of Android's service start: the service gets the app as its context. */
    final void attachTo(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
