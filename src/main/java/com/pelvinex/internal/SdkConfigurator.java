package com.pelvinex.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the SDK up for a checkout flow and collects the merchant app events the screens log.
 */
public enum SdkConfigurator {
    INSTANCE;

    private final List<String> pendingEvents = new ArrayList<>();

    /**
     * Starts a flow: it is active from here, and the sign-in event shows the first screen once the
     * activity has laid out its fragment holder (VisaActivity calls this before loadLayout).
     */
    public void configure() {
        SdkFlags.active = true;
        FlowStateMachine.INSTANCE.reset();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FlowStateMachine.INSTANCE.transition(new SignInEvent(null, false));
            }
        });
    }

    public void logEvent(String eventName) {
        pendingEvents.add(eventName);
    }

    public void flush() {
        pendingEvents.clear();
    }
}
