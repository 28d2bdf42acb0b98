package com.telrofen.welcome_sdk.data.local

/** What an ID-scan upload classifies the captured document as. */
enum class TypeOfID {
    ID,
    PASSPORT,
    DOCUMENT
}
