package com.cydaza.rider.domain.easy

import com.cydaza.rider.domain.utils.DontObfuscate

import app.rider.domain.base.keys.Keyed as e_2

@DontObfuscate
data class EasySession(
    val token: String,
    val userId: String
) : e_2<String> {
    /**
     * The key is userId, not token, so sessions for one user share a key.
     */
    override fun getKey(): String = userId
}
