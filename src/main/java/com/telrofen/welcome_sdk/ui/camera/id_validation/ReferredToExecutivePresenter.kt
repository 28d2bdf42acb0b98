/*
 * Serves the summary screen from the front and back ID scan results in the repository: each side's
 * status, the ID type to show, and each side's stored image.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import java.io.File
import javax.inject.Inject

class ReferredToExecutivePresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: ReferredToExecutiveContract.View
) : ReferredToExecutiveContract.Presenter {

    /**
     * This is read again on each access. A side with no result gives NOT_SCANNED (-1), which is
     * not the passed status 0.
     */
    override val frontIdResult: Int
        get() = repository.idFrontResult?.scanStatus ?: NOT_SCANNED

    override val backIdResult: Int
        get() = repository.idBackResult?.scanStatus ?: NOT_SCANNED

    override fun init() {
        // When there is no front result, the screen falls back to IdType.ID.
        view.showResults(repository.idFrontResult?.chosenIdType ?: IdScan.IdType.ID)
    }

    /**
     * The picture the scan of that side stored; a file that doesn't exist when the side has none.
     */
    override fun getImageFile(idType: IdScan.IdType, scanStep: IdScan.ScanStep): File {
        val result = if (scanStep == IdScan.ScanStep.BACK) repository.idBackResult else repository.idFrontResult
        // A missing result or path gives an empty path instead of null, so the return is never
        // null.
        return File(result?.idImagePath.orEmpty())
    }

    private companion object {
        const val NOT_SCANNED = -1
    }
}
