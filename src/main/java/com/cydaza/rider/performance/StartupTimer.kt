package com.cydaza.rider.performance

import android.content.Context
import android.os.SystemClock
import android.util.Log

/**
 * Startup time: from the first provider's creation to the first main-looper turn after it.
 */
object StartupTimer {
    private var startedAt = 0L

    fun initialize(context: Context) {
        startedAt = SystemClock.elapsedRealtime()
        Log.i(StartupTimer::class.simpleName, "Startup of ${context.packageName} measured")
    }

    object Starter : Runnable {
        override fun run() {
            Log.i(StartupTimer::class.simpleName, "Startup took ${SystemClock.elapsedRealtime() - startedAt} ms")
        }
    }
}
