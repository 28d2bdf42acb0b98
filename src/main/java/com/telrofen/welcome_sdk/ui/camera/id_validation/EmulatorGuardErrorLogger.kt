/*
 * A function object that logs each throwable it gets as an error to the given Timber tree.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

internal class EmulatorGuardErrorLogger(
    private val receiver: timber.log.Timber.Tree
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}
