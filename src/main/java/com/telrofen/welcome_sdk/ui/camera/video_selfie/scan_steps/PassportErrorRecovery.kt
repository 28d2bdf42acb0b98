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

  override fun invoke(p1: Throwable): ScanResult {
    counterA = (counterB + 83) % 128
    val mView = recover(p1)
    counterB = (counterA + 109) % 128
    return mView
  }

  private fun recover(@Suppress("UNUSED_PARAMETER") err: Throwable): ScanResult {
    val i = counterB + 117
    counterA = i % 128
    val blockingFirst = passport.handleError(
      Passport.ScanError.UNKNOWN,
      ValidationFeedback.GENERIC
    ).blockingFirst()
    if (i % 2 != 0) {
      throw ArithmeticException("/ by zero")
    }

    return blockingFirst
  }
}
