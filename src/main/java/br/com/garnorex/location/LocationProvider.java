package br.com.garnorex.location;

import android.content.Context;
import android.location.Location;

import br.com.garnorex.event.EventManager;

/**
 * A source of fixes for LocationTrackingService: once started, each fix is published as a
 * LocationReceivedEvent.
 */
public abstract class LocationProvider {

    protected final Context mContext;
    private boolean mStarted;

    protected LocationProvider(Context context) {
        mContext = context;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    protected void publish(Location location) {
        EventManager.getInstance().publish(new LocationReceivedEvent(location));
    }
}
