package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

/**
 * The video's selfie didn't match the user's face on the last allowed attempt.
 */
class SelfieNotMatchedException : VideoSelfieException(null)
