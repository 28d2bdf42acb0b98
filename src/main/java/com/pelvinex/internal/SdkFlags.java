package com.pelvinex.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The session service AuthSession starts once the user is signed in, with the SDK's run flags:
 * {@link #active} while a checkout flow runs, {@link #running} while the session service runs.
 */
public class SdkFlags extends Service {
    public static boolean active;
    public static boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
