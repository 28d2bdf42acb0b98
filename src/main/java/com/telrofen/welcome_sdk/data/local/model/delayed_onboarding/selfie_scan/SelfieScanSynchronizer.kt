/*
 * Uploads a stored selfie for delayed onboarding. The sync Single reads the image file, encodes it
 * to Base64 and sends it through addFace. The save Completable then stores the response under the
 * entity id. Missing files, bad requests and connection errors become a ResponseAddFace that
 * carries the error, so the stream does not fail.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

internal class SelfieScanSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: SelfieScanModuleRepository,
    private val entity: SelfieScanEntity
) : EntitySynchronizer<ResponseAddFace> {

    /**
     * The entity's synced flag is read once, at construction, so later changes to it do not affect
     * isSynced().
     */
    private val skipValidation = entity.isSynced

    override fun isSynced(): Boolean = skipValidation

    /**
     * Deferring moves the file check and encoding to subscription time, so each subscriber checks
     * the file again.
     */
    override fun syncFunction(): Single<ResponseAddFace> = Single.defer(::buildSyncSingle)

    override fun saveFunction(result: ResponseAddFace): Completable = saveFace(result)

    private fun buildSyncSingle(): Single<ResponseAddFace> {
        val imagePath = entity.imagePath
        // A null, empty or absent path gives a MissingFileException result without calling the
        // server.
        return if (imagePath.isNullOrEmpty() || !File(imagePath).exists()) {
            Single.just(ResponseAddFace(MissingFileException()))
        } else {
            Single.fromCallable { encodeImage(entity) }
                .onErrorResumeNext { e: Throwable -> Single.error(MissingFileException(e)) }
                .flatMap { base64Image ->
                    welcomeRepo.addFace(base64Image, entity.boundingBox, entity.captureType)
                        .firstOrError()
                }
                .onErrorResumeNext(::handleError)
        }
    }

    // Bad requests, the errors ErrorUtils recognises and missing files become a result instead of a failure.
    private fun handleError(e: Throwable): Single<out ResponseAddFace> =
        when {
            e.isBadRequestError() -> Single.just(ResponseAddFace(e))
            ErrorUtils.isConnectionError(ErrorUtils.unwrap(e)) -> Single.just(ResponseAddFace(e))
            e is MissingFileException -> Single.just(ResponseAddFace(e))
            else -> Single.error(e)
        }

    /**
     * Deferring means the repository save runs once per subscription, not at call time.
     */
    private fun saveFace(face: ResponseAddFace): Completable = Completable
        .defer { entityRepo.saveFace(face, entity.id) }

    companion object {
        /**
         * This is reached only after buildSyncSingle has found imagePath non-empty and existing.
         */
        private fun encodeImage(entity: SelfieScanEntity) =
            BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(File(entity.imagePath!!)))
    }
}
