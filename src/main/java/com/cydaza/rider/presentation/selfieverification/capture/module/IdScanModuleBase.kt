/*
 * The base for verification steps that run an ID scan with the SDK. A subclass supplies the flow
 * configuration, startFlow starts the flow with a ScanListener, and that listener maps the SDK's
 * callbacks onto the FlowListener for its step. A missing SDK and configuration errors are
 * reported to the listener instead of thrown.
 */
package com.cydaza.rider.presentation.selfieverification.capture.module

import android.content.Context
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.results.IdScanResult
import flow.FlowListener
import verification.ScanStepType
import verification.VerificationResult

/**
 * A verification step that runs an ID scan flow of the onboarding SDK.
 */
abstract class IdScanModuleBase(
    private val context: Context,
    resultBuilder: VerificationResult.ResultBuilder,
    listener: FlowListener
) : VerificationStepModule(resultBuilder, listener) {

    /**
     * May throw ModuleConfigurationException; startFlow catches it and reports it as an error of
     * this step.
     */
    @Throws(ModuleConfigurationException::class)
    abstract fun createFlowConfig(): FlowConfig

    fun startFlow(scanListener: ScanListener) {
        // Returns quietly when the SDK isn't initialised, because getIncodeWelcome has already
        // reported the error.
        val incodeWelcome = getIncodeWelcome() ?: return
        try {
            // createFlowConfig runs inside the try, so its configuration exception is caught like
            // one thrown by startFlow.
            incodeWelcome.startFlow(context, createFlowConfig(), scanListener)
        } catch (exception: ModuleConfigurationException) {
            getListener().onError(getStep(), exception)
        }
    }

    /**
     * Hears the ID scan flow; the scan is finished when the side of its step is scanned.
     */
    abstract class ScanListener(
        private val step: ScanStepType,
        private val listener: FlowListener
    ) : IncodeWelcome.OnboardingListener() {

        abstract fun onScanFinished()

        /**
         * A completed front finishes only a front step; a back step keeps waiting.
         */
        override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
            if (step == ScanStepType.ID_SCAN_FRONT) {
                onScanFinished()
            }
        }

        override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
            if (step == ScanStepType.ID_SCAN_BACK) {
                onScanFinished()
            }
        }

        /**
         * Errors and cancellations are reported under the step given to this listener, not under
         * the module's getStep.
         */
        override fun onError(error: Throwable) {
            listener.onError(step, error)
        }

        override fun onUserCancelled() {
            listener.onCancelled(step)
        }
    }
}
