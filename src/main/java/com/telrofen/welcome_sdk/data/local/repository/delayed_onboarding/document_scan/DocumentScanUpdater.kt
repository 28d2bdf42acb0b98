/*
 * Writes an existing document scan back to the database, with its file path, document type and
 * label replaced by the values given at construction. invoke passes the entity to update, which
 * builds a changed copy through DocumentScanEntity.copyWithDefaults and returns the f_2 from
 * documentScanDao().update. Which branch fills the copy arguments depends on the shared static
 * counters.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import hb0.f_2
import java.io.File
import kotlin.jvm.internal.z_2
import rd0.l

internal class DocumentScanUpdater(
    private val database: DelayedOnboardingDatabase,
    private val file: File,
    private val type: DocumentType,
    private val label: String
) : z_2<f_2>(1), l<DocumentScanEntity, f_2> {

    private fun update(entity: DocumentScanEntity): f_2 {
        val step = invokeState + 23
        updateState = step % 128
        val dao: DocumentScanDao
        val absolutePath: String
        val documentType: DocumentType
        val currentLabel: String
        val keptFlag: Boolean
        val defaultMask: Int
        val keptId: Long
        val completed: Boolean
        // Both branches take the same DAO, path, type and label; only the id, flag, completed
        // value and mask differ: 79 with id 1L, flag true and completed false, versus 33 with id
        // 0L, flag false and completed true.
        if (step % 2 == 0) {
            dao = database.documentScanDao()
            // The absolute path is stored, so the saved value does not depend on the process's
            // working directory.
            absolutePath = file.absolutePath
            documentType = type
            currentLabel = label
            keptFlag = true
            defaultMask = 79
            keptId = 1L
            completed = false
        } else {
            dao = database.documentScanDao()
            absolutePath = file.absolutePath
            documentType = type
            currentLabel = label
            keptFlag = false
            defaultMask = 33
            keptId = 0L
            completed = true
        }
        // the mask selects the arguments that keep the entity's current values
        return dao.update(
            DocumentScanEntity.copyWithDefaults(
                entity, keptId, absolutePath, documentType, currentLabel, completed,
                keptFlag, defaultMask
            )
        )
    }

    override fun invoke(p1: DocumentScanEntity): f_2 {
        updateState = (invokeState + 65) % 128
        val result = update(p1)
        invokeState = (updateState + 107) % 128
        return result
    }

    companion object {
        /**
         * Static companion counters, shared by all instances.
         */
        private var updateState = 1
        private var invokeState = 0
    }
}
