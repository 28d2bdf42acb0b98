/*
 * Pairs a session token with a user id; its Keyed key is userId.
 */
package com.cydaza.rider.domain.easy

import com.cydaza.rider.domain.utils.DontObfuscate

import app.rider.domain.base.keys.Keyed

@DontObfuscate
data class EasySession(
    val token: String,
    val userId: String
) : Keyed<String> {
    override fun getKey(): String = userId
}
