package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import hb0.b_2
import hb0.z_2
import java.io.File

internal class SelfieScanSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: SelfieScanModuleRepository,
    private val entity: SelfieScanEntity
) : EntitySynchronizer {

    /**
     * Read once at construction, so isSynced keeps this value even if the entity changes later.
     */
    private val skipValidation = entity.skipCurrentValidationPhase()

    override fun isSynced(): Boolean = skipValidation

    override fun syncFunction(): z_2<ResponseAddFace> = z_2.h(::buildSyncSingle)

    /**
     * syncData must be the ResponseAddFace from syncFunction; any other type throws
     * ClassCastException here.
     */
    override fun saveFunction(syncData: Any): b_2 = saveFace(syncData as ResponseAddFace)

    private fun buildSyncSingle(): z_2<ResponseAddFace> {
        val imagePath = entity.imagePath()
        // A null, empty or missing image path yields a result wrapping MissingFileException, and
        // the file is never read.
        return if (imagePath.isNullOrEmpty() || !File(imagePath).exists()) {
            z_2.E(ResponseAddFace(MissingFileException()))
        } else {
            z_2.A { encodeImage(entity) }
                .I { e -> z_2.t(MissingFileException(e)) }
                .w { base64Image ->
                    welcomeRepo.addFace(base64Image, entity.toParamMap(), entity.requestParams())
                        .firstOrError()
                }
                .I(::handleError)
        }
    }

    // Bad requests, the errors ErrorUtils recognises and missing files become a result instead of a failure.
    private fun handleError(e: Throwable): z_2<out ResponseAddFace> =
        when {
            e.isBadRequestError() -> z_2.E(ResponseAddFace(e))
            // Only this check uses the unwrapped error; the other two test e as received.
            ErrorUtils.isConnectionError(ErrorUtils.unwrap(e)) -> z_2.E(ResponseAddFace(e))
            e is MissingFileException -> z_2.E(ResponseAddFace(e))
            else -> z_2.t(e)
        }

    private fun saveFace(face: ResponseAddFace): b_2 = b_2
        .l { entityRepo.saveFace(face, entity.getEntityId()) }

    companion object {
        /**
         * The !! relies on buildSyncSingle having checked the path is non-empty before calling
         * this.
         */
        private fun encodeImage(entity: SelfieScanEntity) =
            BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(File(entity.imagePath()!!)))
    }
}
