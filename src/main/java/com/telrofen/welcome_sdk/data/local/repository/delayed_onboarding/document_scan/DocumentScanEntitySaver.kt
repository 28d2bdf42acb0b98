/*
 * Saves a document scan entity through the database DAO that the repository exposes. invoke moves
 * a shared counter and hands off to save. save copies the entity with fixed default values, passes
 * that copy to the DAO's update and returns whatever update returns. Both counters live in the
 * companion, so every instance moves the same values.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import hb0.f_2

internal class DocumentScanEntitySaver(private val repository: DocumentScanModuleRepository) : (DocumentScanEntity) -> f_2 {
    override fun invoke(p1: DocumentScanEntity): f_2 {
        // With invokeState at 0, next is 29, which makes saveState 29 and parity 1.
        val next = invokeState + 29
        saveState = next % 128
        val parity = next % 2
        val result = save(p1)
        if (parity == 0) {
            val unused = 6 / 0
        }
        return result
    }

    private fun save(documentScanEntity: DocumentScanEntity): f_2 {
        val next = saveState + 53
        invokeState = next % 128
        val documentScanDao: DocumentScanDao
        val z: Boolean
        val i: Int
        // The rolling state picks which copy flags and default mask are used.
        if (next % 2 != 0) {
            documentScanDao = this.repository.database().documentScanDao()
            z = false
            i = 94
        } else {
            documentScanDao = this.repository.database().documentScanDao()
            z = true
            i = 31
        }
        // The other copy arguments are fixed (0L, three nulls, false). At the start saveState is
        // 1, so next is 54, which is even, and the copy gets z = true and i = 31.
        val documentScanDao2 = documentScanDao.update(DocumentScanEntity.copyDefault(documentScanEntity, 0L, null, null, null, false, z, i))
        // This overwrites the invokeState value stored at the top of save, and it uses saveState
        // rather than next.
        invokeState = (saveState + 69) % 128
        return documentScanDao2
    }

    private companion object {
        // Rolling state shared by all instances.
        var invokeState = 0
        var saveState = 1
    }
}
