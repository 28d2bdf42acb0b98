package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import io.reactivex.exceptions.CompositeException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * Reads the error code of a failed call: the `status` the server puts in an error body, else the
 * HTTP status, else [UNKNOWN_ERROR_CODE]. Face checks the server refuses carry their own codes.
 */
object ErrorUtils {
    const val UNKNOWN_ERROR_CODE = -1
    const val LENSES_ERROR_CODE = 4019
    const val FACE_MASK_ERROR_CODE = 4077
    const val CLOSED_EYES_ERROR_CODE = 4078

    @JvmStatic
    fun getLensesErrorCode(): Int = LENSES_ERROR_CODE

    @JvmStatic
    fun getMaskErrorCode(): Int = FACE_MASK_ERROR_CODE

    /** The closed-eyes code (the call form the selfie step uses). */
    @JvmStatic
    fun dispatch(args: Array<Any?>, code: Int, inverse: Int, identity: Int): Any = CLOSED_EYES_ERROR_CODE

    @JvmStatic
    fun getErrorCode(throwable: Throwable): Int = parseError(unwrap(throwable))

    /** The error inside the wrappers Rx puts around it. */
    @JvmStatic
    fun unwrap(throwable: Throwable): Throwable {
        var error = throwable
        while (true) {
            error = when {
                error is CompositeException && error.exceptions.isNotEmpty() -> error.exceptions[0]
                error is RuntimeException && error.javaClass == RuntimeException::class.java && error.cause != null -> error.cause!!
                else -> return error
            }
        }
    }

    @JvmStatic
    fun parseError(throwable: Throwable): Int {
        if (throwable !is HttpException) {
            return UNKNOWN_ERROR_CODE
        }
        val body = try {
            throwable.response()?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        if (!body.isNullOrBlank()) {
            try {
                val status = JSONObject(body).optInt("status", UNKNOWN_ERROR_CODE)
                if (status != UNKNOWN_ERROR_CODE) {
                    return status
                }
            } catch (e: org.json.JSONException) {
                // not a JSON body: the HTTP status stands
            }
        }
        return throwable.code()
    }

    @JvmStatic
    fun isConnectionError(throwable: Throwable): Boolean =
        throwable is NoConnectivityException || throwable is IOException

    /** A refusal that sending the same request again won't change (4xx but timeouts and throttling). */
    @JvmStatic
    fun isFinalError(errorCode: Int): Boolean =
        errorCode >= 400 && errorCode !in 500..599 && errorCode != 408 && errorCode != 429

    /** The server already holds this step's result: repeating it fails the same way. */
    @JvmStatic
    fun isRepeatableException(errorCode: Int): Boolean = isFinalError(errorCode)

    @JvmStatic
    fun getErrorMessage(errorCode: Int): Int = when (errorCode) {
        LENSES_ERROR_CODE -> R.string.onboard_sdk_feedback_remove_lenses
        FACE_MASK_ERROR_CODE -> R.string.onboard_sdk_feedback_face_mask_detected
        CLOSED_EYES_ERROR_CODE -> R.string.onboard_sdk_feedback_open_eyes
        else -> R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue
    }
}
