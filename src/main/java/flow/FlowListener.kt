package flow

import verification.ScanStepType

/**
 * Hears how each step of a verification flow ends.
 */
interface FlowListener {
    fun onCompleted(step: ScanStepType)

    fun onError(step: ScanStepType, throwable: Throwable)

    fun onCancelled(step: ScanStepType)
}
