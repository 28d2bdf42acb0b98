package com.telrofen.welcome_sdk.ui.id_info

/**
 * The ID's data as the user confirmed or edited it on the ID-info screen; sent as the editable
 * OCR data.
 */
data class IdInfoModel(
    val fullName: String?,
    val address: String?,
    val documentNumber: String?,
    val dateOfBirth: String?,
    val expiryDate: String?,
    val gender: String?
)
