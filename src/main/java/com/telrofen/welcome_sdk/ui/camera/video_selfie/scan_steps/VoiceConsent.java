/*
 * A video-selfie scan step that shows a voice consent prompt and waits; it processes no camera
 * frames. In capture-only mode it shows the text given at construction at once. Otherwise it shows
 * a processing indicator until a stream supplies the consent text, then renders that text on the
 * main thread. Cleanup closes the progress step, hides the consent UI and disposes the
 * subscription before running the caller's callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.SharedVideoRecordingView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

public class VoiceConsent extends IScanStep<Void, Void> {

    /**
     * Read once from the singleton when the step is built, and it decides which input start()
     * uses. In capture-only mode the step needs the text constructor; otherwise it needs the
     * stream constructor. With the wrong one, start() gets a null initialText or consentStream.
     */
    private final boolean captureOnlyMode = IncodeWelcome.getInstance().isCaptureOnlyMode();
    private final boolean submitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
    private final SharedVideoRecordingView view;
    private String initialText;
    private BehaviorSubject<String> consentStream;
    private String consentText;
    private CompositeDisposable subscriptions;
    private boolean complete;

    public VoiceConsent(SharedVideoRecordingView view, String consentText, int currentPhase) {
        super(currentPhase, view);
        this.complete = false;
        this.view = view;
        this.subscriptions = new CompositeDisposable();
        this.initialText = consentText;
    }

    public VoiceConsent(SharedVideoRecordingView view, BehaviorSubject<String> consentStream,
                        int currentPhase) {
        super(currentPhase, view);
        this.complete = false;
        this.view = view;
        this.subscriptions = new CompositeDisposable();
        this.consentStream = consentStream;
    }
    private void showTapToAnswer(String s) {
        view.playWaveformAnimation(true);
        view.setTapToAnswerLayoutVisible(true);
        view.setTapToAnswerContentVisible(true);
        view.setTapToAnswerButtonText(R.string.onboard_sdk_video_selfie_tap_to_speak);
        view.setVoiceConsentText(s);
    }

    /**
     * The new UI shows the consent text as it is, while the older UI inserts it into a formatted
     * string resource.
     */
    private void showConsentFeedback(String s) {
        if(isNewVideoSelfieUI()){
            view.showFeedbackCenter(s);
        }else{
            view.showFeedbackCenter(view.getContext().getString(R.string.onboard_sdk_video_selfie_feedback_voice_consent, s));
        }
    }

    /**
     * Runs for each value the stream emits, so a later emission replaces the text on screen. It
     * also hides the processing UI that start() may have shown.
     */
    private void onConsentText(String text) throws Exception {
        this.consentText = text;
        if(isNewVideoSelfieUI()) {
            showTapToAnswer(consentText);
        }
        view.hideProcessingUi();
        view.setFeedbackCenterVisible(true);
        view.setVoiceConsentUiDone(false);
        view.setVoiceConsentUiVisible(true);
        showConsentFeedback(consentText);
    }

    @Override
    public void start() {
        view.startVideoSelfieProgressStep(VideoSelfieScanState.VOICE_CONSENT);
        view.setBackgroundFullscreenOverlayVisible(true);
        if (captureOnlyMode) {
            if (isNewVideoSelfieUI()) {
                showTapToAnswer(initialText);
            }
            view.setFeedbackCenterVisible(true);
            view.setVoiceConsentUiDone(false);
            view.setVoiceConsentUiVisible(true);
            showConsentFeedback(initialText);
        } else {
            // A BehaviorSubject replays its latest value to new subscribers. If the text has
            // already arrived, the indicator is skipped and the text appears right after
            // subscribing.
            if (!consentStream.hasValue()) { // consent text not received yet
                view.showProcessingUi();
            }
            // Kept in the composite so cleanup can dispose it, and stream errors go to the view's
            // error handler.
            subscriptions.add(consentStream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConsentText, view::onError));
        }
    }

    @Override
    public boolean processesFrames() {
        return false;
    }

    @Override
    public void showWinState() {
        view.setVoiceConsentUiDone(true);
    }

    @Override
    public void cleanup(Runnable onCleaned) {

        view.finishVideoSelfieProgressStep(VideoSelfieScanState.VOICE_CONSENT);
        view.setFeedbackCenterVisible(false);
        if(isNewVideoSelfieUI()) {
            view.playWaveformAnimation(false);
            view.setTapToAnswerContentVisible(false);
            view.setTapToAnswerResultVisible(false);
        }
        // Disposing before the callback stops late emissions from touching the view after cleanup.
        // A disposed CompositeDisposable also disposes anything added later, so a second start()
        // on this instance would show nothing from the stream.
        subscriptions.dispose();

        onCleaned.run();
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public void logServerEvent(IncodeWelcomeRepository repository) {
        // Sends the terms-accepted event under the video onboarding module, with the current
        // screen's enum name as metadata.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put(EventValues.SCREEN_NAME.getValue(), repository.getCurrentScreenName().name());
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_TOS_ACCEPTED, Modules.VIDEO_ONBOARDING, metadata);
    }

}
