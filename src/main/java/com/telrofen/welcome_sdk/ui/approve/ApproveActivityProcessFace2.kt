/*
 * Error callback that tells the activity processing finished and logs the throwable with Timber.
 * The success flag passed on depends only on counter parity. Starting from guardShadow 0 and
 * guardCounter 1, the first call gives check 134, so it reports false.
 */
package com.telrofen.welcome_sdk.ui.approve

import bd0.h0_2

import kotlin.jvm.internal.z_2

import rd0.l
import timber.log.Timber


class ApproveActivityProcessFace2(
    private val activity: ApproveActivity,
) : z_2<Any?>(1), l<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val step = guardShadow + 123
        guardCounter = step % 128
        val parity = step % 2
        // A null throwable is accepted and passed on to Timber.e.
        invoke(value as Throwable?)
        val result = h0_2.a
        // Parity guard on the integrity counter; the failing branch throws.
        if (parity == 0) {
            throw NullPointerException()
        }
        guardCounter = (guardShadow + 111) % 128
        return result
    }

    fun invoke(error: Throwable?) {
        val check = guardCounter + 11
        guardShadow = check % 128
        // The flag is derived from guardCounter + 11, not from the error.
        val success = check % 2 != 0
        activity.onProcessFaceComplete(success)
        Timber.e(error)
        // Leaves guardCounter at (6+51)%128 = 57 on the first call, before the outer method
        // overwrites it with 117.
        guardCounter = (guardShadow + 51) % 128
    }

    companion object {
        private var guardShadow = 0
        private var guardCounter = 1
    }
}
