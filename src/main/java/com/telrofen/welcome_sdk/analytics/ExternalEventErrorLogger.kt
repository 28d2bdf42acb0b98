/*
 * Logs each received throwable at error level through the supplied Timber tree.
 */
package com.telrofen.welcome_sdk.analytics

import timber.log.Timber

private class ExternalEventErrorLogger(val receiver: Timber.Tree) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    receiver.e(error)
  }
}
