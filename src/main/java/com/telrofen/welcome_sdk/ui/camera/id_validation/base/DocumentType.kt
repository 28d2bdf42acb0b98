package com.telrofen.welcome_sdk.ui.camera.id_validation.base

/**
 * The kinds of document the capture screens take, each with the file names its pictures are
 * stored under.
 */
enum class DocumentType {
    NONE,
    FRONT_ID,
    BACK_ID,
    PASSPORT,
    ADDRESS_STATEMENT,
    PAYMENT_PROOF,
    MEDICAL_DOC,
    OTHER_DOCUMENT_1,
    OTHER_DOCUMENT_2,
    OTHER_DOCUMENT_3,
    BANK_STATEMENT,
    INSURANCE_CARD,
    VD_ERROR_DOCUMENT;

    fun getImageFilename(): String = "${name.lowercase()}.png"

    fun getRoundedImageFilename(): String = "${name.lowercase()}_rounded.png"
}
