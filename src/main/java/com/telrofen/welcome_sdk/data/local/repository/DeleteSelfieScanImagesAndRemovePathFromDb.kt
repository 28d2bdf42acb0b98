/*
 * Clears a selfie scan's saved image path by writing an updated scan through the repository
 * database's selfie scan DAO.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import io.reactivex.Completable


/** Stores the selfie scan again with its image path cleared. */
internal class DeleteSelfieScanImagesAndRemovePathFromDb(
    private val repository: DelayedOnboardingRepository,
) : (SelfieScanEntity) -> Completable {

    /**
     * Only imagePath is set to null in the copy given to update, and the scan's other fields are
     * written back as they are.
     */
    override operator fun invoke(scan: SelfieScanEntity):
            Completable =
                repository.database.selfieScanDao()
                .update(scan.copy(imagePath = null))

}
