/*
 * Runs a face-match step: it shows a generated initial view state or a progress indicator, waits
 * for screen recordings to finish, then has the repository match the face on the IO scheduler. It
 * plays the result and the liveness check on the UI scheduler and finally publishes a
 * FaceMatchResult to the result bus. startProcessing builds this whole chain and keeps its
 * subscription in disposables until onDestroy. Any error before the animation becomes an ERROR
 * result instead of ending the chain. handleUserCancelled publishes straight to the bus and
 * bypasses the chain.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import androidx.annotation.VisibleForTesting
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FaceMatchPresenter(
    private val faceMatchView: FaceMatchContract.View,
    private val repository: IncodeWelcomeRepository,
    private val spoofAttempt: Boolean,
    private val isSubmitOnlyMode: Boolean,
    private val isTestMode: Boolean,
    private val resultBus: Subject<FaceMatchResult>,
    private val faceMatch: FaceMatch,
    private val viewStateGenerator: FaceMatchViewStateGenerator = FaceMatchViewStateGenerator(
        repository
    ),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val ioScheduler: Scheduler = Schedulers.io()
) : BaseModulePresenter(faceMatchView), FaceMatchContract.Presenter {

    @VisibleForTesting
    val disposables = CompositeDisposable()
    private var savedProcessIdResult = false
    /**
     * True in submit-only mode or when animation is off, and then only the progress indicator is
     * shown. For example, animation on and submit-only off gives false, so the generator runs.
     */
    private val skipInitialViewState = isSubmitOnlyMode || !faceMatch.isAnimationEnabled

    fun handleUserCancelled() {
        // Scores are 0.0 here, while emulatorResult uses -1.0.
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
        // Cancels the chain that is still running, so no pending timer, view call or publish fires
        // after destruction.
        disposables.dispose()
    }

    fun startProcessing() {
        // The order of steps matters: the view is set up first, then recordings are awaited, and
        // only then does the repository call start. The onErrorResumeNext covers all three steps,
        // but errors during the animation phase go only to Timber.
        disposables.add(
            setupInitialViewState()
                .andThen(
                    VideoRecordingStatus.awaitRecordings(
                        listOf(ScreenRecordModule.MODULE)
                    )
                )
                .andThen(processFace().subscribeOn(ioScheduler))
                .onErrorResumeNext { error: Throwable ->
                    Single.just(FaceMatchResult(ResultCode.ERROR, error))
                }
                .observeOn(uiScheduler)
                .flatMap { result: FaceMatchResult ->
                    // Without animation the result is only held back for a second
                    (if (!faceMatch.isAnimationEnabled) {
                        // There is no startAnimation or showResult call on this branch, so the
                        // view never shows the result before it is published.
                        Completable.timer(1L, TimeUnit.SECONDS)
                    } else {
                        // The result is published only after the animation, showResult, one
                        // second, the liveness check and resultTimeout seconds have all passed.
                        faceMatchView.startAnimation()
                            .andThen(proceedWithResults(result))
                    })
                        .andThen(Single.just(result))
                }
                .subscribe(::publishResultOrDefaultToTestModeIfEnabled, Timber::e)
        )
    }

    private fun setupInitialViewState(): Completable {
        return if (!skipInitialViewState) {
            viewStateGenerator.generate(faceMatch)
                .observeOn(uiScheduler)
                .doOnSuccess(faceMatchView::setupInitialViewState)
                .ignoreElement()
        } else {
            // Wrapped in a Completable so the view call runs on the UI scheduler within the same
            // chain.
            Completable.fromAction(::showProgress)
                .subscribeOn(uiScheduler)
        }
    }

    private fun showProgress() {
        // Passes true exactly when animation is disabled.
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
        // Reports a passed liveness check only when no spoof attempt was flagged.
        faceMatchView.showLivenessCheckResult(!spoofAttempt)
    }

    /**
     * Each delay postpones completion, not the action. So showResult runs at once,
     * showLivenessCheck runs 1s later, and completion comes 1s or 3s after that: 2s in total
     * normally, 4s in submit-only mode.
     */
    private fun proceedWithResults(result: FaceMatchResult): Completable {
        return Completable.fromAction {
            showResult(result)
        }
            .delay(
                1,
                TimeUnit.SECONDS,
                uiScheduler
            )
            .doOnComplete(::showLivenessCheck)
            .delay(
                resultTimeout(),
                TimeUnit.SECONDS,
                uiScheduler
            )
    }

    // Longer delay in submit only mode
    private fun resultTimeout() = if (isSubmitOnlyMode) 3L else 1L

    /**
     * Lazy, so it is built only if test mode actually publishes it.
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
        // In test mode the real outcome, even an ERROR result, is replaced.
        val resultToPublish = if (isTestMode) emulatorResult else result
        publish(resultToPublish)
    }

    private fun processFace(): Single<FaceMatchResult> {
        return when {
            // Both calls must succeed for zipWith to emit, so a failure in either one turns into
            // an ERROR result upstream.
            faceMatch.idCategories.size > 1 -> {
                val firstIdMatch = repository.processFace(faceMatch.matchType, false)
                val secondIdMatch = repository.processFace(faceMatch.matchType, true)

                // With more than one category both requests run; the second ID's confidence joins
                // the first's result
                firstIdMatch.zipWith(secondIdMatch) { first, second ->
                    first.toFaceMatchResult(faceMatch.idCategories, faceMatch.matchType, second.confidence)
                }
            }

            // A single FIRST category calls the repository with false. Any other single category,
            // or an empty list, falls to the else branch and calls it with true.
            faceMatch.idCategories.contains(IdCategory.FIRST) -> {
                repository.processFace(faceMatch.matchType, false)
                    .flatMap { result -> Single.just(result.toFaceMatchResult(faceMatch.idCategories, faceMatch.matchType)) }
            }

            else -> repository.processFace(faceMatch.matchType, true)
                .flatMap { result -> Single.just(result.toFaceMatchResult(faceMatch.idCategories, faceMatch.matchType)) }
        }
    }
}
