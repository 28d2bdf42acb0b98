/*
 * Reads a boolean from a possibly null Bundle, treating a null bundle or a missing key as true.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.os.Bundle

fun Bundle?.getBooleanOrTrue(key: String): Boolean =
    this?.getBoolean(key, true) ?: true
