/*
 * Pairs a setting key with a string value and exposes the key through `Keyed`; `equals`,
 * `hashCode` and `toString` all use both fields.
 */
package com.cydaza.rider.domain.remotesettings

import nl.Keyed

class LocalRemoteSetting(override val key: String, val value: String) : Keyed<String> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocalRemoteSetting) {
            return false
        }
        if (key != other.key) {
            return false
        }
        // A setting with the same key but a different value is not equal.
        return if (value != other.value) {
            false
        } else true

    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalRemoteSetting(key=$key, value=$value)"
    }

}
