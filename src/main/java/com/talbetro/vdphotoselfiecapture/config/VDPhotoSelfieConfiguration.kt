package com.talbetro.vdphotoselfiecapture.config

import android.content.res.Resources
import com.talbetro.vddocumentcapture.R
import u90.VDConfiguration

/**
 * Settings of the photo-selfie capture: the challenge's help texts, then the host's overrides.
 */
class VDPhotoSelfieConfiguration(resources: Resources) : VDConfiguration(
    mapOf(
        "challengecentertext" to resources.getString(R.string.capture_challenge_center_text),
        "challengetoptext" to resources.getString(R.string.capture_challenge_top_text),
        "challengebottomtext" to resources.getString(R.string.capture_challenge_bottom_text),
        "challengelefttext" to resources.getString(R.string.capture_challenge_left_text),
        "challengerighttext" to resources.getString(R.string.capture_challenge_right_text)
    )
)
