package com.talbetro.vddocumentcapture.config

import android.content.res.Resources
import com.talbetro.vddocumentcapture.R
import u90.VDConfiguration

/**
 * Settings of the document capture: these defaults, then the host's overrides.
 */
class VDDocumentConfiguration(resources: Resources) : VDConfiguration(
    mapOf(
        "showtutorial" to "true",
        "screenorientation" to "portrait",
        "tutorialscreenorientation" to "portrait",
        "loggerfactoryclass" to "",
        "secondswithoutpicture" to "30",
        "tutorialtext" to resources.getString(R.string.capture_tutorial_text),
        "obversetext" to resources.getString(R.string.capture_obverse_text),
        "reversetext" to resources.getString(R.string.capture_reverse_text),
        "helptext" to resources.getString(R.string.capture_help_text)
    )
)
