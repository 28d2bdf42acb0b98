package com.telrofen.welcome_sdk.ui.selfie_result

import androidx.annotation.VisibleForTesting
import cd0.t_2
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import hb0.y_2
import hb0.z_2
import jc0.e_2
import java.util.concurrent.TimeUnit
import lb0.b_2

class FaceMatchPresenter(
    private val faceMatchView: FaceMatchContract.View,
    private val repository: IncodeWelcomeRepository,
    private val spoofAttempt: Boolean,
    private val isSubmitOnlyMode: Boolean,
    private val isTestMode: Boolean,
    private val resultBus: e_2<FaceMatchResult>,
    private val faceMatch: FaceMatch,
    private val viewStateGenerator: FaceMatchViewStateGenerator = FaceMatchViewStateGenerator(
        repository
    ),
    private val uiScheduler: y_2 = kb0.a_2.a(),
    private val ioScheduler: y_2 = ic0.a_2.c()
) : BaseModulePresenter(faceMatchView), FaceMatchContract.Presenter {

    @VisibleForTesting
    val disposables = b_2()
    private var savedProcessIdResult = false
    /**
     * When true, no generated view state is set up and only the progress view appears.
     */
    private val skipInitialViewState = isSubmitOnlyMode || !faceMatch.isAnimationEnabled

    fun handleUserCancelled() {
        // A cancel still reports the configured id categories, with all scores at 0.0.
        val canceledResult =
            FaceMatchResult(
                ResultCode.USER_CANCELLED,
                null,
                0.0,
                0.0,
                0.0,
                0.0,
                false,
                faceMatch.idCategories,
                false,
                null,
                false
            )
        publish(canceledResult)
    }

    override fun onDestroy() {
        disposables.d()
    }

    fun startProcessing() {
        disposables.a(
            setupInitialViewState()
                .c(
                    VideoRecordingStatus.checkRecording(
                        t_2.e(ScreenRecordModule.MODULE)
                    )
                )
                .e(processFace().Q(ioScheduler))
                .I { error: Throwable ->
                    z_2.E(FaceMatchResult(ResultCode.ERROR, error))
                }
                .G(uiScheduler)
                .w { result: FaceMatchResult ->
                    // Without animation the result is only held back for a second
                    (if (!faceMatch.isAnimationEnabled) {
                        hb0.b_2.Q(1L, TimeUnit.SECONDS)
                    } else {
                        faceMatchView.startAnimation()
                            .c(proceedWithResults(result))
                    })
                        .e(z_2.E(result))
                }
                .O(::publishResultOrDefaultToTestModeIfEnabled, yj0.a_2.a::e)
        )
    }

    private fun setupInitialViewState(): hb0.b_2 {
        return if (!skipInitialViewState) {
            viewStateGenerator.generate(faceMatch)
                .G(uiScheduler)
                .r(faceMatchView::setupInitialViewState)
                .D()
        } else {
            hb0.b_2.w(::showProgress)
                .M(uiScheduler)
        }
    }

    private fun showProgress() {
        faceMatchView.showProgressWithoutAnimation(!faceMatch.isAnimationEnabled)
    }

    private fun showResult(result: FaceMatchResult) {
        if (isSubmitOnlyMode) {
            faceMatchView.showResultSubmitOnlyMode(result)
            return
        }

        faceMatchView.showResultAnimationMode(result)
    }

    private fun showLivenessCheck() {
        // The liveness check shows as passed exactly when no spoof attempt was flagged.
        faceMatchView.showLivenessCheckResult(!spoofAttempt)
    }

    /**
     * The result shows first, then the liveness check 1 second later, then resultTimeout() more
     * seconds pass. That is 2 seconds in all normally and 4 in submit-only mode.
     */
    private fun proceedWithResults(result: FaceMatchResult): hb0.b_2 {
        return hb0.b_2.w {
            showResult(result)
        }
            .n(
                1,
                TimeUnit.SECONDS,
                uiScheduler
            )
            .q(::showLivenessCheck)
            .n(
                resultTimeout(),
                TimeUnit.SECONDS,
                uiScheduler
            )
    }

    // Longer delay in submit only mode
    private fun resultTimeout() = if (isSubmitOnlyMode) 3L else 1L

    /**
     * Built only once it is first needed; its scores are -1.0, whereas a cancelled result carries
     * 0.0.
     */
    private val emulatorResult by lazy {
        FaceMatchResult(
            ResultCode.EMULATOR_DETECTED,
            null,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            false,
            faceMatch.idCategories,
            false,
            null,
            false
        )
    }

    private fun publish(result: FaceMatchResult) {
        publishResult(resultBus, result)
    }

    private fun publishResultOrDefaultToTestModeIfEnabled(result: FaceMatchResult) {
        // In test mode the emulator result replaces the computed one, so the real outcome is never
        // published.
        val resultToPublish = if (isTestMode) emulatorResult else result
        publish(resultToPublish)
    }

    private fun processFace(): z_2<FaceMatchResult> {
        return when {
            faceMatch.idCategories.size > 1 -> {
                val s1 = repository.processFace(faceMatch.matchType, false)
                val s2 = repository.processFace(faceMatch.matchType, true)

                // With more than one category both requests run, but only the result of the call
                // with false is kept; the other call's result is dropped.
                s1.a0(s2) { first, _ -> first }
            }

            faceMatch.idCategories.contains(IdCategory.FIRST) -> {
                repository.processFace(faceMatch.matchType, false)
                    .w { result -> z_2.E(result) }
            }

            else -> repository.processFace(faceMatch.matchType, true)
                .w { result -> z_2.E(result) }
        }
    }
}
