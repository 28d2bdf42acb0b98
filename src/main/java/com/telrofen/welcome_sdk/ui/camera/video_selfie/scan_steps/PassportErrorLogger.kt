package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps

import yj0.a_2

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

  private fun handleError(e: Throwable) {
    val i = counterA + 105
    counterB = i % 128
    if (i % 2 != 0) {
      a_2.a.e(e)
      throw ArithmeticException("/ by zero")
    } else {
      a_2.a.e(e)
    }
    val i1 = counterA + 21
    counterB = i1 % 128
    if (i1 % 2 != 0) {
      throw NullPointerException()
    }
  }
}
