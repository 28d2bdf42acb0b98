/*
 * A no-argument function object that returns a new CompositeDisposable on each call, with one
 * shared instance built in the companion init. guardShadow is never assigned, so every parity sum
 * is fixed: 27 in init and 51 in createDisposable. Both are odd, so the checks pass.
 */
package com.telrofen.welcome_sdk.ui.approve

import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.z_2


import rd0.a_2

class ApproveActivityMCompositeDisposable2 : z_2<Any?>(0), a_2<Any?> {

    /**
     * Each call returns a separate disposable, so callers that call twice hold two independent
     * containers.
     */
    override fun invoke(): Any? {
        guardCounter = (guardShadow + 101) % 128
        val disposable = createDisposable()
        guardCounter = (guardShadow + 69) % 128
        return disposable
    }

    fun createDisposable(): CompositeDisposable {
        val disposable = CompositeDisposable()
        val check = guardShadow + 51
        guardCounter = check % 128
        // Parity guard on the integrity counter; the failing branch divides by zero.
        if (check % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 0 / 0
        }
        return disposable
    }

    companion object {
        private var guardShadow = 0

        @JvmField
        val instance: ApproveActivityMCompositeDisposable2

        private var guardCounter = 0

        /**
         * guardCounter is set before instance exists, and the check runs after it is built.
         */
        init {
            guardCounter = 1
            instance = ApproveActivityMCompositeDisposable2()
            val check = guardShadow + 27
            guardCounter = check % 128
            if (check % 2 == 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 62 / 0
            }
        }
    }
}
