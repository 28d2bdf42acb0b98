package com.telrofen.welcome_sdk.analytics

import yj0.a_2

private class ExternalEventErrorLogger(val receiver: a_2.b_2) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    receiver.e(error)
  }
}
