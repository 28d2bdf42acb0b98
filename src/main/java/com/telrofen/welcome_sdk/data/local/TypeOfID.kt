package com.telrofen.welcome_sdk.data.local

/**
 * What a scan step captures: an ID card, a passport or another document.
 */
enum class TypeOfID {
    ID,
    PASSPORT,
    DOCUMENT
}
