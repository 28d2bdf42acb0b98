package com.cydaza.rider.presentation.selfieverification.capture.module

import com.telrofen.welcome_sdk.IncodeWelcome
import flow.FlowListener
import verification.ScanStepType
import verification.VerificationResult

/**
 * A verification step that talks to the onboarding SDK; it reports its end to the flow listener.
 */
abstract class VerificationStepModule(
    private val resultBuilder: VerificationResult.ResultBuilder,
    private val listener: FlowListener
) {
    abstract fun getStep(): ScanStepType

    abstract fun start()

    fun getResultBuilder(): VerificationResult.ResultBuilder = resultBuilder

    fun getListener(): FlowListener = listener

    fun complete() {
        listener.onCompleted(getStep())
    }

    /**
     * The SDK, or null after reporting SdkNotInitializedException when the host hasn't set it up.
     */
    fun getIncodeWelcome(): IncodeWelcome? {
        if (!IncodeWelcome.isInitialized()) {
            listener.onError(getStep(), SdkNotInitializedException())
            return null
        }
        return IncodeWelcome.getInstance()
    }
}
