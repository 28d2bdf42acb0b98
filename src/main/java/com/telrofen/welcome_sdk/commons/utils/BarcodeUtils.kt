/*
 * An empty singleton object with no members or behavior.
 */
package com.telrofen.welcome_sdk.commons.utils

object BarcodeUtils {
}
