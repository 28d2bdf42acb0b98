/*
 * Verification step that asks the SDK to open an onboarding session with the given SessionConfig
 * and reports the outcome through the FlowListener. When the session has an interview ID, the step
 * stores that ID in the shared result builder and then completes. A missing ID, an SDK error or a
 * user cancel goes to the listener instead, and the step does not complete.
 */
package com.cydaza.rider.presentation.selfieverification.capture.module

import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import flow.FlowListener
import util.ThreadHelper
import verification.ScanStepType
import verification.VerificationResult

class SetupSessionModule(
    private val sessionConfig: SessionConfig,
    resultBuilder: VerificationResult.ResultBuilder,
    listener: FlowListener
) : VerificationStepModule(resultBuilder, listener) {

    private val step = ScanStepType.SETUP_SESSION

    override fun getStep(): ScanStepType = step

    override fun start() {
        // If getIncodeWelcome() returns null, the safe call does nothing and no listener callback
        // fires.
        getIncodeWelcome()?.setupOnboardingSession(sessionConfig, object : OnboardingSessionListener {
            override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                ThreadHelper.of(this).log {
                    "INCODE onOnboardingSessionCreated() -> result: interviewId: $interviewId, region $region"
                }
                // Token and region are only logged. A session without an interviewId is treated as
                // a failure.
                if (interviewId != null) {
                    getResultBuilder().setInterviewId(interviewId)
                    complete()
                } else {
                    getListener().onError(getStep(), FailedToCreateSessionException)
                }
            }

            override fun onError(throwable: Throwable) {
                getListener().onError(getStep(), throwable)
            }

            override fun onUserCancelled() {
                getListener().onCancelled(getStep())
            }
        })
    }

    object FailedToCreateSessionException : Exception("Failed to create Session")
}
