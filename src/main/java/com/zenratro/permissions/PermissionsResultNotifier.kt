package com.zenratro.permissions

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the listeners that a permission request of [PermissionsActivity] has finished, with the
 * status of each permission in the order requested.
 */
object PermissionsResultNotifier {
    private val listeners = CopyOnWriteArrayList<(List<PermissionStatus>) -> Unit>()

    @JvmStatic
    fun addListener(listener: (List<PermissionStatus>) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (List<PermissionStatus>) -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyResult(statuses: List<PermissionStatus>) {
        listeners.forEach { it(statuses) }
    }
}
