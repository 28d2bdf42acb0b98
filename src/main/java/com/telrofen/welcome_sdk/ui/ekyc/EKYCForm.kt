package com.telrofen.welcome_sdk.ui.ekyc

/**
 * The e-KYC form's entries, sent to the server for the external checks.
 */
data class EKYCForm(
    val firstName: String?,
    val lastName: String?,
    val street: String?,
    val houseNumber: String?,
    val postalCode: String?,
    val state: String?,
    val city: String?,
    val country: String?,
    val phone: String?,
    val email: String?,
    val taxId: String?,
    val dateOfBirth: String?,
    val nationality: String?,
)
