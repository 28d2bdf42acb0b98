@file:JvmName("Throwable_JourneyConflictKt")

package com.cydaza.rider.data.journey

import com.cydaza.api.exception.CydazaServerException
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import ud.JourneyResponse

/**
 * Returns null if the throwable is not a CydazaServerException, has no error body, or fails to
 * parse.
 */
internal fun Throwable.parseConflict(): JourneyResponse? =
    try {
        (this as? CydazaServerException)?.errorBody?.let {
            parseConflictJson(it)
        }
    } catch (e: Exception) {
        null
    }

/**
 * Dates in the body must include milliseconds and a numeric zone offset. Any other format throws,
 * and parseConflict turns that into null.
 */
private fun parseConflictJson(json: String): JourneyResponse = GsonBuilder()
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    .create()
    .fromJson(json, object : TypeToken<JourneyResponse>() {}.type)
