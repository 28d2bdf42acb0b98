package com.cydaza.rider.navigator

import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/** Moves the rider between screens from the screen it was built for. */
class ActivityNavigator @Inject constructor(private val activity: AppCompatActivity) {
    fun close() = activity.finish()
}
