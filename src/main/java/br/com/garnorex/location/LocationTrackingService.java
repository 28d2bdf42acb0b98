/*
 * Runs a background service that keeps the latest device location. On creation it picks the Play
 * Services provider when available and the legacy one otherwise, and it learns of each fix through
 * LocationReceivedEvent published on EventManager. A watchdog runnable rebuilds the provider when
 * no fix arrives or the last one is over a minute old. The service stops itself five minutes after
 * each start command, and each getLatestLocation call moves that stop to three minutes ahead.
 */
package br.com.garnorex.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import br.com.garnorex.event.EventListener;
import br.com.garnorex.event.EventManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationTrackingService extends Service implements EventListener {
    private static final String TAG = LocationTrackingService.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy; the static helpers reach the running service
     * through it and do nothing when it is null.
     */
    private static LocationTrackingService mInstance;

    private Location mLocation;
    private Handler mHandler;
    private Runnable mAutoRestarter;
    private Runnable mScheduledStop;
    private LocationProvider mCurrentProvider;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initLocationProvider, which passes mInstance as the Context to the
        // providers and to the Play Services check.
        mInstance = this;
        EventManager.getInstance().register(this);
        mHandler = new Handler();
        mAutoRestarter = new LocationServiceRestarter();
        initLocationProvider();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null) {
            stopSelf();
        }

        // Each start command replaces any pending stop with one 300000 ms (5 min) from now.
        stopDelayed(300000);
        // NOT_STICKY: the system does not recreate the service after killing it, so only a later
        // startInBackground call brings it back.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister(this);
        // Pending runnables are removed before the handler is dropped, so none runs on a destroyed
        // service.
        mHandler.removeCallbacks(mAutoRestarter);
        mHandler.removeCallbacks(mScheduledStop);
        mHandler = null;

        if(mCurrentProvider != null) {
            mCurrentProvider.stop();
            mCurrentProvider = null;
        }

        mInstance = null;
        super.onDestroy();
    }

    private void initLocationProvider() {
        // Refuses a second provider; restartService clears the field first so a rebuild can pass
        // this check.
        if(mCurrentProvider != null) {
            Log.w(TAG, "Couldn't init provider: a provider is already available");
            return;
        }

        // Starts as a value other than SUCCESS, so if the availability check throws, the legacy
        // provider is chosen.
        int googlePlayStatus = 1;
        try {
            googlePlayStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mInstance);
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        if(googlePlayStatus == ConnectionResult.SUCCESS) {
            mCurrentProvider = new GmsLocationProvider(mInstance);
        } else {
            mCurrentProvider = new LegacyLocationProvider(mInstance);
        }
        mCurrentProvider.start();
    }

    @Override
    public void onEventPublished(Object event) {
        if(event instanceof LocationReceivedEvent) {
            LocationReceivedEvent receivedEvent = (LocationReceivedEvent) event;
            mLocation = receivedEvent.getLocation();
            // Each event cancels the pending watchdog check and schedules a new one.
            mHandler.removeCallbacks(mAutoRestarter);

            if(mLocation != null) {
                // With a fix, the freshness check runs 60000 ms later; without one, it runs at
                // once, which rebuilds the provider.
                mHandler.postDelayed(mAutoRestarter, 1 /* 1 min */ * 60000);
            } else {
                mHandler.post(mAutoRestarter);
            }
        }
    }

    private class LocationServiceRestarter implements Runnable {

        @Override
        public void run() {
            if(mCurrentProvider == null) {
                return;
            }

            // A provider that does not report itself started is left alone.
            if(!mCurrentProvider.isStarted()) {
                return;
            }

            if(mLocation != null) {
                long lastFixTime = mLocation.getTime(); //Last fix obtained by provider
                long currentTime = System.currentTimeMillis(); //Time when the loop is being executed
                // Example: a fix stamped 5 s before it was received is checked 65000 ms after its
                // stamp; 65000 > 60000, so the provider is rebuilt. A newer fix arriving meanwhile
                // would have rescheduled the check.
                if((currentTime - lastFixTime) > 1 /* 1 min */ * 60000) {
                    restartService();
                }
            } else {
                restartService();
            }
        }

        /**
         * Stops and drops the current provider before init, since initLocationProvider does
         * nothing while a provider is set. The watchdog is not rescheduled here; the next
         * LocationReceivedEvent does that.
         */
        private void restartService() {
            if(mCurrentProvider != null) {
                mCurrentProvider.stop();
                mCurrentProvider = null;
            }
            initLocationProvider();
        }
    }

    //Interface Methods ----------------------------------------------------------------------------
    public static synchronized LocationTrackingService getInstance() {
        return mInstance;
    }

    public static void startInBackground(Context context) {
        Intent intent = new Intent(context, LocationTrackingService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, LocationTrackingService.class);
        context.stopService(intent);
    }

    private static void stopDelayed(int time) {
        // Works on the running instance; with no service running, the request is ignored.
        final LocationTrackingService service = getInstance();
        if(service != null) {
            Log.d(TAG, "Scheduling stop in " + time + "ms");
            // Only one scheduled stop exists at a time: the previous one is cancelled before it is
            // replaced.
            service.mHandler.removeCallbacks(service.mScheduledStop);
            service.mScheduledStop = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "Stopping GPS service after scheduled stop");
                    try {
                        service.stopSelf();
                    } catch (Exception e) {
                        Log.e(TAG, "Couldn't stop GPS service after scheduled time", e);
                    }
                }
            };

            service.mHandler.postDelayed(service.mScheduledStop, time);
        }
    }

    public static Location getLatestLocation() {
        Location currentLocation = null;
        if(mInstance != null) {
            // Reading the location pushes the auto-stop to 180000 ms from now, which can also
            // shorten an earlier one. Example: a start at t=0 schedules a stop at 300000, and a
            // read at t=10000 moves it to 190000.
            stopDelayed(180000 /* 3 min */);
            currentLocation = mInstance.mLocation;
        }
        // Returns null when the service is not running or has no fix yet.
        return currentLocation;
    }
}
