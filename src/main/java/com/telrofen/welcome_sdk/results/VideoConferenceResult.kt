package com.telrofen.welcome_sdk.results

/**
 * The outcome of the video conference, with the error when it broke off.
 */
class VideoConferenceResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null
) : BaseResult(resultCode, error)
