/*
 * Lets callers register success callbacks, then passes each result given to onSuccess to every
 * registered listener in the order they were added.
 */
package com.telrofen.welcome_sdk.ui.geolocation.helpers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Task<T> {
    /**
     * Duplicates are kept, so a listener added twice runs twice per result.
     */
    private val listeners: MutableList<OnSuccessListener<T>> = ArrayList()

    fun addOnSuccessListener(onSuccessListener: OnSuccessListener<T>) {
        listeners.add(onSuccessListener)
    }

    private fun notifyListeners(result: T) {
        val iterator: Iterator<OnSuccessListener<T>> = listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onSuccess(result)
        }
    }

    /**
     * The result is not stored, so listeners added afterwards never receive it.
     */
    fun onSuccess(result: T) {
        notifyListeners(result)
    }

    fun interface OnSuccessListener<T> {
        fun onSuccess(result: T)
    }
}
