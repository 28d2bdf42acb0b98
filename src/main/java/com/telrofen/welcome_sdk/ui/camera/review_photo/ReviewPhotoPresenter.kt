/*
 * Backs the photo review screen with file and analytics operations tied to the repository's images
 * directory. Supporting-document captures are deleted by their plain image filename, while the
 * image to show is resolved by the rounded filename. Events carry the screen name as their only
 * value.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

import java.io.File

import javax.inject.Inject

class ReviewPhotoPresenter @Inject constructor(private val repository: IncodeWelcomeRepository) :
    ReviewPhotoContract.Presenter {

    override fun deleteTempFiles(documentType: DocumentType) {
        when (documentType) {
            // Only these five supporting-document types delete their image; every other type falls
            // to the empty branch and keeps its files.
            DocumentType.ADDRESS_STATEMENT,
            DocumentType.MEDICAL_DOC,
            DocumentType.OTHER_DOCUMENT_1,
            DocumentType.OTHER_DOCUMENT_2,
            DocumentType.OTHER_DOCUMENT_3,
            ->
                FileUtils.deleteFile(
                    repository.getImagesDirectory(),
                    documentType.getImageFilename(),
                )
            else -> {}
        }
    }

    override fun getImageFile(documentType: DocumentType): File =
        FileUtils.resolveFile(
            repository.getImagesDirectory(),
            documentType.getRoundedImageFilename(),
        )

    override fun sendEvent(
        event: Event,
        module: Modules,
        screenName: ScreenName,
    ) {
        val values =
            hashMapOf<String, Any>().apply {
                // Stores the enum constant's name, not a display string, under the screen-name
                // key; no other value is added.
                this[EventValues.SCREEN_NAME.value] = screenName.name
            }

        EventUtils.sendEvent(
            repository,
            event,
            module,
            values,
        )
    }
}
