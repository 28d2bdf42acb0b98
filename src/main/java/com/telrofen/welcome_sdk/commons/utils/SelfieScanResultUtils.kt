/*
 * Builds a successful SelfieScanResult for face login by putting the given faceId into a
 * FaceLoginResult whose first flag is true. The outer createResult only passes the call on to the
 * nested Companion.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.results.FaceLoginResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult

object SelfieScanResultUtils {
    @JvmStatic
    fun createResult(faceId: String?) = Companion.createResult(faceId)

    object Companion {
        // Every other nullable argument is null, and faceId is passed on as given, so a null
        // faceId still gives a SUCCESS result.
        fun createResult(faceId: String?) =
            SelfieScanResult(
                ResultCode.SUCCESS,
                null,
                -1.0,
                null,
                -1.0,
                null,
                -1.0,
                null,
                null,
                null,
                9,
                null,
                null,
                null,
                null,
                FaceLoginResult(
                    true,
                    null,
                    null,
                    null,
                    null,
                    faceId
                )
            )
    }
}
