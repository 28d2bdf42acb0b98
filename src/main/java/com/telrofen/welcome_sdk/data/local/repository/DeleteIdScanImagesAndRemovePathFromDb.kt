/*
 * Clears both saved ID image paths by writing an updated scan through the repository database's ID
 * scan DAO.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import io.reactivex.Completable


/** Stores the ID scan again with both image paths cleared. */
internal class DeleteIdScanImagesAndRemovePathFromDb(
    private val repository: DelayedOnboardingRepository,
) : (IdScanEntity) -> Completable {

    /**
     * Both paths are set to null in one copy, so one update call writes them together and the
     * passed entity is left unchanged.
     */
    override operator fun invoke(scan: IdScanEntity):
            Completable =
                repository.database.idScanDao()
                .update(scan.copy(frontIdImagePath = null, backIdImagePath = null))
}
