package br.com.bravono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Application the Wear code names: its context, its strings and the one handler its
 * notification timers share. App (and so EasyApp, the manifest's Application) derives from it, so
 * the one Application object answers it too.
 */
public class ApplicationData extends com.cydaza.rider.RiderApplication {

    private static ApplicationData instance;
    private static Handler handler;

    @Override
    public void onCreate() {
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        super.onCreate();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }

    public static Handler getHandler() {
        return handler;
    }
}
