package com.telrofen.welcome_sdk.analytics

import android.app.Activity
import android.os.Bundle

/**
 * Keeps track of all created and not yet destroyed activities, so that they can be finished
 */
class ActivityStackTracker : ActivityLifecycleListener() {

    private val activities = mutableListOf<Activity>()

    /**
     * @return `true` if any still not-finishing Activities were finished
     */
    fun finishActivities(): Boolean {
        var somethingFinished = false
        if (activities.size > 0) {
            activities.toList().forEach { activity ->
                if (!activity.isFinishing) {
                    activity.finish()
                    somethingFinished = true
                }
            }
            activities.clear()
        }
        return somethingFinished
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activities.remove(activity)
    }
}
