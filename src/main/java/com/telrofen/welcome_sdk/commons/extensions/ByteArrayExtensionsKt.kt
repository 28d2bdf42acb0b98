package com.telrofen.welcome_sdk.commons.extensions

/**
 * Converts a byte array to a hex string.
 */
fun ByteArray.toHexString(): String {
    return this.joinToString(separator = "") { eachByte ->
        "%02x".format(eachByte.toInt() and 0xff)
    }
}

/**
 * Encodes a byte array as a Base64 string on one line.
 */
fun ByteArray.toEncodedString(): String = android.util.Base64.encodeToString(this, android.util.Base64.NO_WRAP)
