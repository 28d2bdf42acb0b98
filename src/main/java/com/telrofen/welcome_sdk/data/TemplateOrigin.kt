package com.telrofen.welcome_sdk.data

/**
 * Where a face template comes from (the face-template endpoint's "origin" parameter).
 */
enum class TemplateOrigin(val value: String) {
    APPROVAL("APPROVAL")
}
