package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for Google Cloud Messaging (a push service that was shut down; play-services-gcm is not
 * used): registration fails as it does on a device without the service. A push that a server
 * stand-in sends ({@link #deliver}) reaches the app in this process as GCM hands it on: a
 * com.google.android.c2dm.intent.RECEIVE broadcast to the app's package, the push's data as extras.
 */
public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private Context context;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Hands the push (its data) to the app's receiver. */
    public void deliver(Map<String, String> data) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            push.putExtra(entry.getKey(), entry.getValue());
        }
        context.sendBroadcast(push);
    }
}
