/*
 * Fallback for failures during the ID comparison. Used as a (Throwable) -> ScanResult, for example
 * in Rx onErrorReturn, it turns any error into the result that Passport.handleError gives for an
 * UNKNOWN scan error with GENERIC feedback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import kotlin.jvm.internal.Lambda

// Maps any error of the ID comparison to an unknown scan error result
internal class PassportErrorRecovery(
  private val passport: Passport
) : Lambda<ScanResult>(1), (Throwable) -> ScanResult {
  companion object {
    private var counterA = 0
    private var counterB = 1
  }

  override fun invoke(error: Throwable): ScanResult {
    counterA = (counterB + 83) % 128
    val result = recover(error)
    counterB = (counterA + 109) % 128
    return result
  }

  /**
   * The error itself is ignored, so every failure leads to the same outcome.
   */
  private fun recover(@Suppress("UNUSED_PARAMETER") err: Throwable): ScanResult {
    val i = counterB + 117
    counterA = i % 128
    // blockingFirst waits on the calling thread for the first item handleError emits. It throws if
    // that observable completes empty or signals an error.
    val result = passport.handleError(
      Passport.ScanError.UNKNOWN,
      ValidationFeedback.GENERIC
    ).blockingFirst()
    if (i % 2 != 0) {
      throw ArithmeticException("/ by zero")
    }

    return result
  }
}
