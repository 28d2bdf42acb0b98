package com.cydaza.rider.presentation.utils

import android.app.Activity

object ActivityUtils {
    /** Runs the block while the activity is neither finishing nor destroyed. */
    fun <T : Activity> withActivity(activity: T, block: T.() -> Unit) = activity.withActivity(block)
}
