package com.telrofen.welcome_sdk.data.remote.beans

/**
 * Where an e-KYC/e-KYB field's value comes from, as the server names it.
 */
class EKYCFieldSource private constructor(val value: String) {

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun fromValue(value: String): EKYCFieldSource = EKYCFieldSource(value)
    }
}
