package com.telrofen.welcome_sdk.ui.camera.id_validation

import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.R

/**
 * What the user is told when the server turns down a captured ID.
 */
enum class ValidationFeedback(@StringRes val message: Int) {
    GENERIC(R.string.onboard_sdk_validation_passport_scan_failure),
    ID_MISMATCH(R.string.onboard_sdk_validation_feedback_id_mismatch),
    LOW_MATCH_SCORE(R.string.onboard_sdk_validation_feedback_low_match_score)
}
