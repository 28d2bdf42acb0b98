package com.telrofen.welcome_sdk.data

/**
 * The kind of template asked of the server's face-template endpoint (its "type" parameter).
 */
enum class TemplateType(val value: String) {
    FACE("FACE")
}
