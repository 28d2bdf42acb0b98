/*
 * Adds detection, quality, failure and success messages to the base validation screen, which
 * already words the scan prompts, the in-progress states and the uploads. Each state report first
 * runs the base handler and then may overwrite its text, so any state this screen leaves unmapped
 * keeps whatever the base showed.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState

/**
 * The SDK's own ID validation screen: besides the scanning and upload states of its base it tells
 * the user what the preview shows and why a picture was refused.
 */
class ValidationActivity : BaseValidationActivity() {

    /**
     * Picks a string for each state: for example ID_BACK_GLARE_ERROR and PASSPORT_GLARE_ERROR both
     * give the glare message, while SCAN_ID_FRONT falls to null here and keeps the prompt the base
     * just set.
     */
    override fun onValidationStateChanged(validationState: ValidationState) {
        // Runs before the lookup below so that, for any state both handle, the text chosen here is
        // the one left on screen.
        super.onValidationStateChanged(validationState)
        val message = when (validationState) {
            // Detecting any side asks the user to hold still, the same text the base shows when
            // the autocapture UI appears.
            ValidationState.ID_FRONT_DETECTED,
            ValidationState.ID_BACK_DETECTED,
            ValidationState.PASSPORT_DETECTED -> R.string.onboard_sdk_validation_hold_still
            ValidationState.ID_PROCESSING_TOO_DARK -> R.string.onboard_sdk_validation_too_dark
            ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED -> R.string.onboard_sdk_validation_move_closer
            ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED -> R.string.onboard_sdk_validation_move_away
            ValidationState.ID_PROCESSING_BLURRED,
            ValidationState.ID_FRONT_SHARPNESS_ERROR,
            ValidationState.ID_BACK_SHARPNESS_ERROR,
            ValidationState.PASSPORT_SHARPNESS_ERROR -> R.string.onboard_sdk_validation_blurred
            ValidationState.ID_PROCESSING_GLARE_DETECTED,
            ValidationState.ID_FRONT_GLARE_ERROR,
            ValidationState.ID_BACK_GLARE_ERROR,
            ValidationState.PASSPORT_GLARE_ERROR -> R.string.onboard_sdk_validation_glare
            ValidationState.ID_FRONT_SHADOW_ERROR,
            ValidationState.ID_BACK_SHADOW_ERROR,
            ValidationState.PASSPORT_SHADOW_ERROR -> R.string.onboard_sdk_validation_shadow
            ValidationState.ID_FRONT_BACK_ID_DETECTED -> R.string.onboard_sdk_validation_turn_to_front
            ValidationState.ID_BACK_FRONT_ID_DETECTED -> R.string.onboard_sdk_validation_turn_to_back
            ValidationState.ID_TYPE_UNACCEPTABLE -> R.string.onboard_sdk_validation_id_type_unacceptable
            ValidationState.ID_FRONT_NO_FACES_FOUND -> R.string.onboard_sdk_validation_no_face
            // Every front failure, whether classification, readability, validation or total, gets
            // one shared front scan failure message; back, passport and document failures are
            // grouped the same way below.
            ValidationState.ID_FRONT_CLASSIFICATION_ERROR,
            ValidationState.ID_FRONT_READABILITY_ERROR,
            ValidationState.ID_FRONT_VALIDATION_ERROR,
            ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE -> R.string.onboard_sdk_validation_front_id_scan_failure
            ValidationState.ID_BACK_CLASSIFICATION_ERROR,
            ValidationState.ID_BACK_READABILITY_ERROR,
            ValidationState.ID_BACK_VALIDATION_ERROR,
            ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE -> R.string.onboard_sdk_validation_back_id_scan_failure
            ValidationState.PASSPORT_CLASSIFICATION_ERROR,
            ValidationState.PASSPORT_READABILITY_ERROR,
            ValidationState.PASSPORT_VALIDATION_ERROR,
            ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE -> R.string.onboard_sdk_validation_passport_scan_failure
            ValidationState.DOCUMENT_VALIDATION_ERROR,
            ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE -> R.string.onboard_sdk_validation_document_scan_failure
            ValidationState.ID_FRONT_VALIDATION_COMPLETED -> R.string.onboard_sdk_validation_front_id_scan_success
            ValidationState.ID_BACK_VALIDATION_COMPLETED -> R.string.onboard_sdk_validation_back_id_scan_success
            ValidationState.PASSPORT_VALIDATION_COMPLETED -> R.string.onboard_sdk_validation_passport_scan_success
            ValidationState.DOCUMENT_VALIDATION_COMPLETED -> R.string.onboard_sdk_validation_document_scan_success
            else -> null
        }
        // A null result leaves messageView untouched rather than clearing it.
        message?.let { messageView.setText(it) }
    }
}
