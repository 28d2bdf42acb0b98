/*
 * View model that keeps the selfie capture flow's intermediate results in a SavedStateHandle, so
 * they outlive recreation and process death. The results are image and video paths, the challenge
 * tokens, the screen orientation and the current action class. Every property is a plain getter
 * and setter over one fixed key, with no cached field. A key that was never set reads back as
 * null, and assigning null stores null.
 */
package com.talbetro.vdphotoselfiecapture.model

import android.content.res.Resources

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle

import com.talbetro.vdphotoselfiecapture.api.model.Token
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration
import viewmodel.BaseConfigurationViewModel


@Keep
class VDPhotoSelfieViewModel(
    resources: Resources,
    private val savedStateHandle: SavedStateHandle
) : BaseConfigurationViewModel<VDPhotoSelfieConfiguration>(resources, savedStateHandle) {

    var fullImagePath: String?
        get() = savedStateHandle["FULL_IMAGE_PATH"]
        set(value) = savedStateHandle.set("FULL_IMAGE_PATH", value)

    var frameImagePath: String?
        get() = savedStateHandle["FRAME_IMAGE_PATH"]
        set(value) = savedStateHandle.set("FRAME_IMAGE_PATH", value)

    var croppedFullImagePath: String?
        get() = savedStateHandle["CROPPED_FULL_IMAGE_PATH"]
        set(value) = savedStateHandle.set("CROPPED_FULL_IMAGE_PATH", value)

    var croppedFrameImagePath: String?
        get() = savedStateHandle["CROPPED_FRAME_IMAGE_PATH"]
        set(value) = savedStateHandle.set("CROPPED_FRAME_IMAGE_PATH", value)

    var challengeJWSToken: String?
        get() = savedStateHandle["CHALLENGE_JWS_TOKEN"]
        set(value) = savedStateHandle.set("CHALLENGE_JWS_TOKEN", value)

    /**
     * SavedStateHandle accepts only types a Bundle can hold, so Token must be one of those.
     */
    var challengeToken: Token?
        get() = savedStateHandle["CHALLENGE_TOKEN"]
        set(value) = savedStateHandle.set("CHALLENGE_TOKEN", value)

    var challengeVideoPath: String?
        get() = savedStateHandle["CHALLENGE_VIDEO_PATH"]
        set(value) = savedStateHandle.set("CHALLENGE_VIDEO_PATH", value)

    /**
     * Falls back to 0 when unset, so an unset value cannot be told apart from a stored 0.
     */
    var screenOrientation: Int
        get() = savedStateHandle.get<Int>("SCREEN_ORIENTATION") ?: 0
        set(value) = savedStateHandle.set("SCREEN_ORIENTATION", value)

    var currentAction: Class<*>?
        get() = savedStateHandle["CURRENT_ACTION"]
        set(value) = savedStateHandle.set("CURRENT_ACTION", value)
}
