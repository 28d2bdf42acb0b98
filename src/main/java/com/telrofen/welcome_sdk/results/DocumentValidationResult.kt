package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * The outcome of a document scan: the captured file, its type, and what the server read from it.
 */
class DocumentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null
) : BaseResult(resultCode, error) {
    @JvmField
    var documentPath: String? = null

    @JvmField
    var mimeType: String? = null

    var documentType: DocumentType? = null
        private set

    var data: Any? = null
        private set

    fun setResult(documentType: DocumentType, data: Any?) {
        this.documentType = documentType
        this.data = data
    }
}
