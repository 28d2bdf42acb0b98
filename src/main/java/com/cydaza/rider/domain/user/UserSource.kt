/*
 * The four sources a user account can come from.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class UserSource {
    CYDAZA, EASY, TAPPSI, MOVO
}
