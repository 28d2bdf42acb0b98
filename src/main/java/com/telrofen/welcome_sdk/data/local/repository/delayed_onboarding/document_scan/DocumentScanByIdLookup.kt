/*
 * Looks up one document scan by its id in the delayed-onboarding database and returns the DAO's
 * result, typed as o_2 of DocumentScanEntity. invoke is the one-argument function entry and
 * forwards the id unchanged to lookup, which calls documentScanDao().getDocumentScanById. The
 * counters in the companion object are static, so every instance reads and writes the same values.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import hb0.k_2
import hb0.o_2
import kotlin.jvm.internal.z_2
import rd0.l

internal class DocumentScanByIdLookup(private val database: DelayedOnboardingDatabase) :
    z_2<o_2<out DocumentScanEntity>>(1), l<Long, o_2<out DocumentScanEntity>> {

    private fun lookup(documentScanId: Long): o_2<out DocumentScanEntity> {
        val step = invokeState + 73
        lookupState = step % 128
        if (step % 2 != 0) {
            database.documentScanDao().getDocumentScanById(documentScanId)
            throw NullPointerException()
        }
        // The DAO's k_2 is returned without mapping or null checks, so what a missing id yields is
        // decided entirely by the DAO.
        val documentScan: k_2<DocumentScanEntity> = database.documentScanDao()
            .getDocumentScanById(documentScanId)
        invokeState = (lookupState + 77) % 128
        return documentScan
    }

    override fun invoke(p1: Long): o_2<out DocumentScanEntity> {
        val step = lookupState + 107
        invokeState = step % 128
        val parity = step % 2
        if (parity == 0) {
            lookup(p1)
            throw NullPointerException()
        }
        val result = lookup(p1)
        val endStep = lookupState + 111
        invokeState = endStep % 128
        if (endStep % 2 == 0) {
            val crash = 47 / 0
        }
        return result
    }

    companion object {
        private var lookupState = 0
        private var invokeState = 1
    }
}
