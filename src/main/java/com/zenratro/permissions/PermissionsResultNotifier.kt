package com.zenratro.permissions

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the listeners that a permission request of [PermissionsActivity] has finished.
 */
object PermissionsResultNotifier {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    @JvmStatic
    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyResult() {
        listeners.forEach { it.run() }
    }
}
