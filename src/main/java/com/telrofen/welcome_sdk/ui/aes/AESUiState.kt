package com.telrofen.welcome_sdk.ui.aes

import android.net.Uri
import okhttp3.RequestBody

/**
 * What the AES screen shows: its state, the documents, the three check boxes and the PDF to upload.
 */
internal data class AESUiState(
    val aesScreenState: AESScreenState = AESScreenState.FetchingUnsignedDocuments,
    val uploadDocument: Boolean = false,
    val downloadDocument: Boolean = false,
    val pdfDocuments: List<DocumentState> = emptyList(),
    val termsAndConditionsChecked: Boolean = false,
    val generateCertificateChecked: Boolean = false,
    val legalBindingChecked: Boolean = false,
    val pdfToUpload: Uri = Uri.EMPTY,
    val uploadUrl: String? = null,
    val requestBody: RequestBody? = null
) {
    val isContinueButtonEnabled: Boolean
        get() = termsAndConditionsChecked && generateCertificateChecked && legalBindingChecked

    val isAesUploadContinueBtnEnabled: Boolean
        get() = pdfToUpload != Uri.EMPTY
}
