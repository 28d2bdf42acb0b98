/*
 * Turns the server's compare_id response for an ID scan into the next step of the scan, as an
 * observable of ScanResult. The instance works as a function, so it can be passed where a
 * (ResponseCompareId) -> ObservableSource is expected, such as an Rx flatMap. It keeps the
 * Passport step and the OCR value. A good match goes on to compareOcr. An inactive response or a
 * low ratio goes to Passport.handleError with the matching error and feedback codes.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda

// Compare_id response handler for ID scan
internal class PassportCompareIdHandler(
  private val passport: Passport,
  private val ocrValue: String
) : Lambda<ObservableSource<out ScanResult>>(1), (ResponseCompareId) -> ObservableSource<out ScanResult> {
  companion object {
    private var counterA = 0
    private var counterB = 1
  }

  override fun invoke(response: ResponseCompareId): ObservableSource<out ScanResult> {
    val i = counterA + 29
    counterB = i % 128
    val parity = i % 2
    val result = compareId(response)
    if (parity == 0) {
      throw ArithmeticException("/ by zero")
    }
    val after = counterA + 81
    counterB = after % 128
    if (after % 2 == 0) {
      throw ArithmeticException("/ by zero")
    }
    return result

  }

  /**
   * Checks run in this order: inactive first, then a ratio below 1.0, then OCR comparison. For
   * example, an active response with ratio 0.8 gives MATCH_SCORE_TOO_LOW, and one with ratio 1.0
   * goes on to compareOcr.
   */
  private fun compareId(response: ResponseCompareId): ObservableSource<out ScanResult> {
    // An inactive response is reported as ID_NOT_MATCHED with ID_MISMATCH feedback, whatever its
    // ratio.
    if (!response.isActive) {
      counterB = (counterA + 93) % 128
      val result = passport.handleError(
        Passport.ScanError.ID_NOT_MATCHED,
        ValidationFeedback.ID_MISMATCH
      )
      val i = counterB + 27
      counterA = i % 128
      if (i % 2 != 0) {
        throw ArithmeticException("/ by zero")
      }
      return result
    } else if (response.ratio < 1.0) {
      val i = counterA + 65
      counterB = i % 128
      if (i % 2 == 0) {
        passport.handleError(
          Passport.ScanError.MATCH_SCORE_TOO_LOW,
          ValidationFeedback.LOW_MATCH_SCORE
        )
        throw NullPointerException()
      }
    } else return passport.compareOcr(
      ocrValue
    )
    // The low-score path ends here and returns the observable from handleError.
    return passport.handleError(
      Passport.ScanError.MATCH_SCORE_TOO_LOW,
      ValidationFeedback.LOW_MATCH_SCORE
    )

  }
}
