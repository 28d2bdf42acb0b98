package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/**
 * An error of the video selfie, told to the host with its message.
 */
open class VideoSelfieException(message: String?) : Exception(message)
