package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Bitmap
import android.graphics.Rect
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.IScanStep
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Passport
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Selfie
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.VoiceConsent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Runs the video selfie's scan steps in order of priority: the selfie, the passport when the flow
 * scans an ID, the voice consent when it asks for one. A step that processes frames gets each frame
 * until it is done; the voice consent is done when the user goes on. When all are done the screen
 * is told.
 */
class VideoRecordingPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val idCaptureKitAndroidObservable: Observable<IdCaptureKitAndroid>,
    private val selfieFaceDetector: IncodeSelfieFaceDetector,
    private val view: VideoRecordingContract.View,
    private val recogManager: RecogManager
) : CameraPresenter(view, repository), VideoRecordingContract.Presenter {

    private val subscriptions = CompositeDisposable()
    private val steps = ArrayList<IScanStep<Any?, Any?>>()
    private var currentStep: IScanStep<Any?, Any?>? = null
    private var processing = false
    private var faceArea: Rect? = null
    private var screenWidth = 0
    private var screenHeight = 0

    @Suppress("UNCHECKED_CAST")
    override fun start(videoSelfie: VideoSelfie) {
        val scanSteps = ArrayList<IScanStep<*, *>>()
        scanSteps.add(
            Selfie(
                view, this, repository, selfieFaceDetector, videoSelfie.isLivenessEnabled,
                videoSelfie.isEyesClosedCheckEnabled, videoSelfie.isLensesCheckEnabled, videoSelfie.isMaskCheckEnabled,
                videoSelfie.selfieMode, SELFIE_PRIORITY, recogManager
            )
        )
        if (videoSelfie.isIdScanEnabled) {
            scanSteps.add(Passport(view, repository, PASSPORT_PRIORITY))
        }
        if (videoSelfie.isVoiceConsentEnabled) {
            scanSteps.add(voiceConsent())
        }
        steps.addAll(scanSteps.sortedBy { it.priority }.map { it as IScanStep<Any?, Any?> })
        startNextStep()
    }

    /**
     * In capture-only mode the consent text is the SDK's own; otherwise the server gives it as the
     * voice-consent question.
     */
    private fun voiceConsent(): VoiceConsent {
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            return VoiceConsent(view, view.context.getString(R.string.onboard_sdk_video_selfie_voice_consent_question), VOICE_CONSENT_PRIORITY)
        }
        val consentText = BehaviorSubject.create<String>()
        subscriptions.add(
            repository.getQuestionAndAnswer(0, true)
                .map { it.questions.first().fieldOne }
                .subscribeOn(Schedulers.io())
                .subscribe(consentText::onNext, consentText::onError)
        )
        return VoiceConsent(view, consentText, VOICE_CONSENT_PRIORITY)
    }

    override fun setFaceArea(area: Rect, screenWidth: Int, screenHeight: Int) {
        faceArea = Rect(area)
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
    }

    /** The face area mapped onto [frame], which shows what the screen shows. */
    private fun constraintFor(frame: Bitmap): FacePositionConstraint? {
        val area = faceArea ?: return null
        if (screenWidth == 0 || screenHeight == 0) {
            return null
        }
        val scaleX = frame.width.toFloat() / screenWidth
        val scaleY = frame.height.toFloat() / screenHeight
        return FacePositionConstraint(
            Rect((area.left * scaleX).toInt(), (area.top * scaleY).toInt(), (area.right * scaleX).toInt(), (area.bottom * scaleY).toInt())
        )
    }

    override fun processFrame(frame: Bitmap) {
        val step = currentStep ?: return
        if (processing || !step.processesFrames()) {
            return
        }
        val found = step.find(frame, constraintFor(frame))
        val detected = found.value
        if (detected == null) {
            found.extra?.let {
                step.showRealtimeFeedback(it)
                step.addProcessingErrorState(it)
            }
            return
        }
        processing = true
        subscriptions.add(
            Single.fromCallable { step.process(detected) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProcessed(step, it) }, {
                    view.onError(it)
                    onProcessed(step, ScanResult.ERROR)
                })
        )
    }

    private fun onProcessed(step: IScanStep<Any?, Any?>, result: ScanResult) {
        processing = false
        when (result) {
            ScanResult.SUCCESS, ScanResult.COMPLETED_WITH_WARNINGS -> {
                step.showWinState()
                step.logServerEvent(repository)
                finishStep(step)
            }
            ScanResult.ERROR -> {
                step.showDoneStateWithError()
                finishStep(step)
            }
            ScanResult.RETRY -> Unit
        }
    }

    override fun onContinueClicked() {
        val step = currentStep ?: return
        if (!step.processesFrames()) {
            step.showWinState()
            step.logServerEvent(repository)
            finishStep(step)
        }
    }

    private fun finishStep(step: IScanStep<Any?, Any?>) {
        step.logProcessingEvents(repository)
        currentStep = null
        step.cleanup { startNextStep() }
    }

    private fun startNextStep() {
        val step = steps.removeFirstOrNull()
        currentStep = step
        if (step == null) {
            view.onRecordingFinished()
        } else {
            step.start()
        }
    }

    override fun onDestroy() {
        subscriptions.dispose()
    }

    private companion object {
        const val SELFIE_PRIORITY = 0
        const val PASSPORT_PRIORITY = 1
        const val VOICE_CONSENT_PRIORITY = 2
    }
}
