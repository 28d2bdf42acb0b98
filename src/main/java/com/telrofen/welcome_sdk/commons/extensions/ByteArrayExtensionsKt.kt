package com.telrofen.welcome_sdk.commons.extensions

/**
 * Converts a byte array to a hex string.
 */
fun ByteArray.toHexString(): String {
    return this.joinToString(separator = "") { eachByte ->
        "%02x".format(eachByte.toInt() and 0xff)
    }
}
