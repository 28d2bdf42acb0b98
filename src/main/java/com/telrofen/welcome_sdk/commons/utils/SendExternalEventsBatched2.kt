/*
 * Sends a list of interview events through the repository and attaches a per-item callback to what
 * comes back. invoke hands the list to sendBatch, which calls repository.sendEvents and registers
 * a handler through doOnNext. That handler routes each ResponseSuccess through notifyBatch to a
 * SendExternalEventsBatched2Consumer built from the same list. The companion's stateA and stateB
 * are shared by every instance and are rewritten modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import hb0.v_2

internal class SendExternalEventsBatched2(private val repository: IncodeWelcomeRepository) :
    Function1<List<InterviewEvent>, v_2<out ResponseSuccess>> {
    private fun sendBatch(list: List<InterviewEvent>): v_2<out ResponseSuccess> {
        val events = repository.sendEvents(list)
        // The consumer is built with the list just sent, so each response is handled together with
        // the events it belongs to.
        val onSent: Function1<ResponseSuccess, Unit> = SendExternalEventsBatched2Consumer(list)
        val observable = events.doOnNext {
            notifyBatch(onSent, it)
        }
        // Worked example: with stateA at 1, stateB becomes (1 + 65) % 128 = 66.
        stateB = (stateA + 65) % 128
        return observable
    }

    companion object {
        /**
         * Shared counters that every method rewrites modulo 128, so each stays within 0..127.
         */
        private var stateB: Int = 0
        private var stateA: Int = 1

        private fun notifyBatch(callback: Function1<ResponseSuccess, Unit>, item: ResponseSuccess) {
            stateB = (stateA + 19) % 128
            callback.invoke(
                item
            )
            stateA = (stateB + 29) % 128
        }
    }

    override fun invoke(list: List<InterviewEvent>): v_2<out ResponseSuccess> {
        val counter = stateB + 23
        stateA = counter % 128
        if (counter % 2 == 0) {
            sendBatch(list)
            throw NullPointerException()
        }
        val result = sendBatch(list)
        val next = stateA + 93
        stateB = next % 128
        if (next % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val zero = 56 / 0
        }
        return result
    }
}
