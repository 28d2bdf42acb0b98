package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The type of a custom field as the server names it.
 */
class FieldType private constructor(val value: String) {

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): FieldType = FieldType(value)
    }
}
