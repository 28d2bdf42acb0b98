package com.telrofen.welcome_sdk.ui.camera.id_validation

internal class ProcessIdPresenterInterruptIfEmulator3(
    private val receiver: yj0.a_2.b_2
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }
}
