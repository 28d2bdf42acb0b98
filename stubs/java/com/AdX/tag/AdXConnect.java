/*
 * Stand-in for the AdX conversion-tracking SDK (an ad service, not served): an event is logged and
 * sent nowhere.
 */
package com.AdX.tag;

import android.content.Context;
import android.util.Log;

public class AdXConnect {

    public static void getAdXConnectEventInstance(Context context, String event, String data, String currency, String customData) {
        Log.d("AdX", event + " " + customData);
    }
}
