/*
 * Clears a document scan's saved path by writing an updated row through the repository database's
 * document scan DAO.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import io.reactivex.Completable


/** Stores the document scan again with its file path cleared. */
internal class DeleteDocumentsRemovePathFromDb(
    private val repository: DelayedOnboardingRepository,
) : (DocumentScanEntity) -> Completable {

    /**
     * The update receives a copy with documentPath null, so this method leaves the caller's own
     * entity unchanged.
     */
    override operator fun invoke(documentScan: DocumentScanEntity):
            Completable =
                repository.database.documentScanDao()
                .update(documentScan.copy(documentPath = null))
}
