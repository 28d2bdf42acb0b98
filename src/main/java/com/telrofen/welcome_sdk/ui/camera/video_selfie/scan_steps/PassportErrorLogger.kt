/*
 * Error callback for the passport scan steps. It is an object usable as a (Throwable) -> Unit, for
 * example as an Rx error consumer, and it writes the throwable with its stack trace to the Timber
 * error log.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import timber.log.Timber

internal object PassportErrorLogger : (Throwable) -> Unit {
  override fun invoke(err: Throwable) {
    val i = counterA + 45
    counterB = i % 128
    val parity = i % 2
    handleError(err)
    if (parity != 0) {
      throw ArithmeticException("/ by zero")
    }
  }
  private var counterA = 1
  private var counterB = (counterA + 123) % 128

  /**
   * Timber.e passes the throwable to whatever Timber trees the app has planted. If none are
   * planted, nothing is written.
   */
  private fun handleError(e: Throwable) {
    val i = counterA + 105
    counterB = i % 128
    if (i % 2 != 0) {
      Timber.e(e)
      throw ArithmeticException("/ by zero")
    } else {
      Timber.e(e)
    }
    val after = counterA + 21
    counterB = after % 128
    if (after % 2 != 0) {
      throw NullPointerException()
    }
  }
}
