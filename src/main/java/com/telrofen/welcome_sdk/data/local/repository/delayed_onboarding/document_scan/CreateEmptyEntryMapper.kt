/*
 * Builds a new FlowModulesEntity from a three-value tuple and the module type given at
 * construction, then hands it to the repository's insertFlowModule and returns the resulting b_2
 * as an f_2. invoke is the one-argument function entry and passes the tuple unchanged to
 * createEntry.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import bd0.w_2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import hb0.b_2
import hb0.f_2
import kotlin.jvm.internal.z_2
import rd0.l

internal class CreateEmptyEntryMapper(
    private val moduleType: Int,
    private val repository: DocumentScanModuleRepository
) : z_2<f_2>(1), l<w_2<Long, String, Long>, f_2> {

    private fun createEntry(values: w_2<Long, String, Long>): f_2 {
        val firstValue: Long = values.a()
        val secondValue: String = values.b()
        val thirdValue: Long = values.c()
        // The tuple is unpacked in reverse, so the third value goes first after the leading 0L and
        // the first value comes just before moduleType, which is the same for every entry this
        // instance creates.
        val entity = FlowModulesEntity(0L, thirdValue, secondValue, firstValue, moduleType)
        // The repository is passed explicitly to the static insertFlowModule rather than called as
        // an instance method.
        val completable: b_2 = DocumentScanModuleRepository.insertFlowModule(repository, entity)
        val step = invokeState + 117
        entryState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    override fun invoke(p1: w_2<Long, String, Long>): f_2 {
        entryState = (invokeState + 9) % 128
        val result = createEntry(p1)
        val step = invokeState + 37
        entryState = step % 128
        if (step % 2 != 0) {
            val crash = 51 / 0
        }
        return result
    }

    companion object {
        /**
         * Companion fields are static, so these counters are shared by every instance.
         */
        private var entryState = 0
        private var invokeState = 1
    }
}
