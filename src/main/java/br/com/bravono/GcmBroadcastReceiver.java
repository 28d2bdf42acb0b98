package br.com.bravono;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the pushes (com.google.android.c2dm.intent.RECEIVE) and hands each to the App-era
 * GcmIntentService under a wake lock, which the service releases when it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, new Intent(intent).setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
