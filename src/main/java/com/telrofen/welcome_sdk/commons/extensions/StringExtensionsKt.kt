/*
 * String helpers that run a block for non-blank or non-empty text and turn hex or Base64 text into
 * bytes.
 */
package com.telrofen.welcome_sdk.commons.extensions

public inline fun String?.letIfNotBlank(block: (String) -> Unit): Unit? {
    if (!isNullOrBlank()) {
        block(this)
        // Returning Unit rather than null lets callers use ?: to handle blank or null input.
        return kotlin.Unit
    }
    return null
}

/**
 * Two hex digits make each byte, so "0aff" gives bytes 10 and -1.
 */
public fun String.hexToBytes(): ByteArray =
    chunked(2).map { it.toInt(16).toByte() }.toByteArray()

public fun String.toDecodedBytes(): ByteArray = android.util.Base64.decode(this, android.util.Base64.NO_WRAP)

/**
 * Runs [block] with the string when it holds any character.
 */
public inline fun String?.ifNotEmpty(block: (String) -> Unit) {
    if (!isNullOrEmpty()) block(this)
}
