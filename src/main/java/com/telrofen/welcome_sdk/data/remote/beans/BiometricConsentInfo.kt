package com.telrofen.welcome_sdk.data.remote.beans

/**
 * Whether the ID scan needs a biometric consent, and which one.
 */
class BiometricConsentInfo(val consentType: String, val isConsentRequired: Boolean)
