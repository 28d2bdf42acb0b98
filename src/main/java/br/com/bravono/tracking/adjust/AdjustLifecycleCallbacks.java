/*
 * Reports each activity resume and pause to the Adjust SDK, which times sessions from these pairs;
 * the other lifecycle callbacks do nothing. The callbacks only take effect once registered with
 * the Application.
 */
package br.com.bravono.tracking.adjust;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells Adjust when an activity comes to the front and when it leaves, so sessions are measured.
 */
class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        com.adjust.sdk.Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        com.adjust.sdk.Adjust.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
