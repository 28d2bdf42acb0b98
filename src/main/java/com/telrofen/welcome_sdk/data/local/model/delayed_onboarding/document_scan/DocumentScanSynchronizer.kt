/*
 * Uploads one locally stored document scan and records the result. syncFunction builds the upload
 * lazily. A missing file becomes a wrapped failure with no network call. Otherwise the file is
 * sent, and after a successful upload of a medical document or address statement a follow-up
 * request adds extra data to the result. Errors are either turned into wrapped failures or passed
 * on, and saveFunction stores whatever wrapped result it receives under the entity's id.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

@StabilityInferred(parameters = 0)
class DocumentScanSynchronizer(
    private val welcomeRepository: IncodeWelcomeRepository,
    private val entityRepository: DocumentScanModuleRepository,
    private val entity: DocumentScanEntity
) : EntitySynchronizer<WrappedResponseDocumentScan> {

    // Sync state is captured once, when the synchronizer is created
    private val synced: Boolean = entity.isSynced

    // the document's type as the entity stores it, by name
    private val documentType: DocumentType? = entity.documentType?.let { DocumentType.valueOf(it) }

    override fun isSynced(): Boolean {
        return synced
    }

    override fun saveFunction(wrappedResponse: WrappedResponseDocumentScan): Completable {
        return saveDocumentScan(wrappedResponse)
    }

    /**
     * Uses the interface's default implementation unchanged.
     */
    override fun sync(): Completable = super.sync()

    override fun syncFunction(): Single<out WrappedResponseDocumentScan> {
        // Because of defer, the file check and upload run on each subscription rather than when
        // syncFunction is called, so a file deleted in between is noticed.
        return Single.defer { buildSync() }
    }

    private fun buildSync(): Single<WrappedResponseDocumentScan> {
        // A null or empty path, or a path whose file no longer exists, gives a wrapped
        // MissingFileException instead of an error signal.
        return if (entity.documentPath.isNullOrEmpty() || !File(entity.documentPath).exists()) {
            Single.just(
                WrappedResponseDocumentScan(
                    failure = MissingFileException()
                )
            )
        } else {
            // singleOrError takes the first emission, and an upload stream that completes empty
            // becomes a NoSuchElementException. Because onErrorResumeNext comes after flatMap,
            // errors from the follow-up requests also pass through errorToSingle.
            welcomeRepository.sendDocumentScan(
                documentType,
                File(entity.documentPath),
                entity.hashKeyPresetValue,
                null,
                0
            ).singleOrError()
                .flatMap {
                    checkSuccess(it)
                }.onErrorResumeNext {
                    errorToSingle(it)
                }
        }
    }

    private fun checkSuccess(response: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        // Unsuccessful responses, an unknown type and other document types return the upload
        // response with null extra data. Only MEDICAL_DOC and ADDRESS_STATEMENT trigger a second
        // request.
        if (!response.isSuccess()) {
            return Single.just(WrappedResponseDocumentScan(Pair(response, null)))
        } else if (documentType == null) {
            return Single.just(WrappedResponseDocumentScan(Pair(response, null)))
        } else {
            return when (documentType) {
                DocumentType.MEDICAL_DOC -> medicalDocumentSingle(response)
                DocumentType.ADDRESS_STATEMENT -> addressDocumentSingle(response)
                else -> Single.just(WrappedResponseDocumentScan(Pair(response, null)))
            }
        }
    }

    private fun addressDocumentSingle(response: ResponseSuccess) = processAddressDocument(response)

    /**
     * The first emission of processMedicalDoc becomes the second element of the pair.
     */
    private fun medicalDocumentSingle(
        response: ResponseSuccess
    ) = welcomeRepository.processMedicalDoc()
        .singleOrError()
        .map { doc -> WrappedResponseDocumentScan(Pair(response, doc)) }

    // Bad requests and final errors become a failed result; any other error is propagated
    private fun errorToSingle(throwable: Throwable): Single<WrappedResponseDocumentScan> = when {
        // For example, a bad-request error yields a successful Single whose failure field holds
        // the throwable. An error that is neither a bad request nor final makes the whole sync
        // Single fail.
        throwable.isBadRequestError() || ErrorUtils.isFinalError(ErrorUtils.parseError(throwable)) ->
            Single.just(WrappedResponseDocumentScan(failure = throwable))

        else -> Single.error(throwable)
    }

    /**
     * The result pairs the first upload response with the OCR data. The statement-processing
     * response is used only to trigger the OCR fetch.
     */
    private fun processAddressDocument(responseSuccess: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        return welcomeRepository.processAddressStatement()
            .singleOrError()
            .flatMap { fetchAddressOcr(it) }
            .map { ocrData -> WrappedResponseDocumentScan(Pair(responseSuccess, ocrData)) }
    }

    private fun fetchAddressOcr(responseSuccess: ResponseSuccess): Single<ResponseOCRData> {
        return welcomeRepository.fetchOCRData(
            welcomeRepository.token
        ).singleOrError()
    }

    /**
     * defer delays the repository call until subscription; the type stored is the one parsed when
     * this synchronizer was built.
     */
    private fun saveDocumentScan(
        wrappedResponseDocumentScan: WrappedResponseDocumentScan
    ): Completable = Completable.defer {
        entityRepository.saveDocumentScanResult(entity.id, documentType, wrappedResponseDocumentScan)
    }

}
