package br.com.bravono.wear;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * The phone's side of the watch notifications: each ride change it is started with
 * (br.com.bravono.action.*) goes to the watch as a message whose path is the action. With no watch
 * connected, the change is dropped.
 */
public class WearableIntentService extends IntentService {

    private static final long CONNECT_TIMEOUT_SECONDS = 2;

    public WearableIntentService() {
        super("WearableIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        if (client.blockingConnect(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS).isSuccess()) {
            Wearable.MessageApi.sendMessage(client, null, intent.getAction(), null);
            client.disconnect();
        }
    }
}
