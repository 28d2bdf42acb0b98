/*
 * Gives each Application.ActivityLifecycleCallbacks method an empty body, so a subclass overrides
 * only the events it cares about; ActivityStackTracker, for example, overrides only creation and
 * destruction.
 */
package com.telrofen.welcome_sdk.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Convenience class for the Activity Lifecycle Events
 */
abstract class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    /**
     * Empty bodies mean a call to super from an override does nothing, so it may come before or
     * after the subclass's own work.
     */
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
