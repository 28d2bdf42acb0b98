package br.com.bravono;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

/**
 * Receives the pushes (com.google.android.c2dm.intent.RECEIVE) and hands each to the App-era
 * GcmIntentService under a wake lock, which the service releases when it is done. A push that names
 * its type in "key" is the ride era's: receivers.GcmBroadcastReceiver hands that one on.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            return;
        }
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, new Intent(intent).setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
