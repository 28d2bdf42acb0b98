/*
 * Runs one side of an ID document scan through the welcome SDK as a verification step. At
 * construction the module maps its ScanStepType to an SDK scan step and accepts only front or
 * back. createFlowConfig builds the SDK flow from that mapped step. start launches the flow with a
 * listener that logs each side's scan status and completes the module when the scan finishes.
 * getStep is final, so subclasses cannot change the step they report.
 */
package com.cydaza.rider.presentation.selfieverification.capture.module

import android.content.Context
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.results.IdScanResult
import flow.FlowListener
import util.ThreadHelper
import verification.ScanStepType
import verification.VerificationResult

abstract class IdScanModule(
    context: Context,
    resultBuilder: VerificationResult.ResultBuilder,
    private val step: ScanStepType,
    listener: FlowListener
) : IdScanModuleBase(context, resultBuilder, listener) {

    /**
     * This runs at construction, so building the module with any other step, such as
     * SETUP_SESSION, throws IdStepInvalidException at once.
     */
    private val scanStep = when (step) {
        ScanStepType.ID_SCAN_FRONT -> IdScan.ScanStep.FRONT
        ScanStepType.ID_SCAN_BACK -> IdScan.ScanStep.BACK
        else -> throw IdStepInvalidException
    }

    final override fun getStep(): ScanStepType = step

    override fun start() {
        startFlow(object : IdScanModuleBase.ScanListener(step, getListener()) {

            override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
                super.onIdBackCompleted(backIdScanResult)
                ThreadHelper.of(this).log {
                    "INCODE onIdBackCompleted() -> result: status ${backIdScanResult.scanStatus}"
                }
            }

            override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
                super.onIdFrontCompleted(frontIdScanResult)
                ThreadHelper.of(this).log {
                    "INCODE onIdFrontCompleted() -> result: status ${frontIdScanResult.scanStatus}"
                }
            }

            override fun onScanFinished() {
                // The label points the call at the enclosing module's complete rather than
                // resolving it on the anonymous listener.
                this@IdScanModule.complete()
            }
        })
    }

    @Throws(ModuleConfigurationException::class)
    override fun createFlowConfig(): FlowConfig {
        val flowConfigBuilder = FlowConfig.Builder()
            .setFlowTag(step.name)

        val idScanConfigBuilder = IdScan.Builder()
            .setIdType(IdScan.IdType.ID)
            .setScanStep(scanStep)
            .setShowIdTutorials(false)

        // BACK turns on the check for a front side shown in place of the back, while FRONT skips
        // it. BOTH is never produced by the mapping above.
        when (scanStep) {
            IdScan.ScanStep.BACK,
            IdScan.ScanStep.BOTH -> idScanConfigBuilder.setEnableFrontShownAsBackCheck(true)
            else -> Unit
        }

        return flowConfigBuilder.addID(idScanConfigBuilder.build()).build()
    }

    object IdStepInvalidException : Exception("Invalid ID Step")
}
