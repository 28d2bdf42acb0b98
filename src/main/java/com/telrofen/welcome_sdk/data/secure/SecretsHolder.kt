/*
 * Holds the lines that loadSecrets reads through FileHelper.readAssetLines and hands them out by
 * index through secret. loadSecrets must run first, since secret reads the lateinit array
 * directly.
 */
package com.telrofen.welcome_sdk.data.secure

import android.content.Context
import java.io.IOException

object SecretsHolder {

    /**
     * Calling secret before loadSecrets throws UninitializedPropertyAccessException.
     */
    private lateinit var secrets: Array<String>
    private var stateA = 0
    private var stateB = 1

    init {
        stateA = 0
        stateB = 1
        stateB = (stateA + 11) % 128
    }

    @JvmStatic
    @Throws(IOException::class)
    fun loadSecrets(context: Context, secretsPath: String) {
        val next = stateA + 107
        stateB = next % 128
        if (next % 2 == 0) {
            secrets = FileHelper.readAssetLines(context, secretsPath)
            throw NullPointerException()
        }
        // A later call replaces the whole array; an IOException from the reader leaves the earlier
        // array in place.
        secrets = FileHelper.readAssetLines(context, secretsPath)
        stateB = (stateA + 53) % 128
    }

    @JvmStatic
    fun secret(i: Int): String {
        val next = stateA + 91
        stateB = next % 128
        if (next % 2 == 0) {
            val dummy = 70 / 0
        }
        // An index outside the loaded array throws ArrayIndexOutOfBoundsException.
        val res = secrets[i]
        val v = stateB + 9
        stateA = v % 128
        return res
    }
}
