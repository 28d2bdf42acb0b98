/*
 * One country entry: its code, name, dialing prefix and flag URL.
 */
package com.cydaza.rider.domain.mobiledata

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class PhoneCode(val code: String, val name: String, val prefix: String, val flagUrl: String)
